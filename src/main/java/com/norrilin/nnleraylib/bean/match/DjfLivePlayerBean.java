/*
 * Describes one player by a string id, name and logo, together with that player's statistics split
 * into named groups. Each PlayerModeData pairs a groupName with a list of DjfLiveDetailDataBean,
 * the same element type ModeDataListBean uses for its mode data. The class is serializable so it
 * can travel inside DjfLiveDetailCatoryBean, and all of its lists stay null until set.
 */
package com.norrilin.nnleraylib.bean.match;

import java.io.Serializable;
import java.util.List;

public class DjfLivePlayerBean implements Serializable {
    private String playerId;
    private String name;
    private String logo;
    /**
     * Groups keep the order of the list as it was set; nothing sorts them or removes duplicates by
     * groupName.
     */
    private List<PlayerModeData> playerModeData;
    public static class PlayerModeData implements Serializable {
        private String groupName;
        private List<DjfLiveDetailDataBean> modeData;
        public String getGroupName() {
            return groupName;
        }
        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }
        public List<DjfLiveDetailDataBean> getModeData() {
            return modeData;
        }
        public void setModeData(List<DjfLiveDetailDataBean> modeData) {
            this.modeData = modeData;
        }
    }
    public String getPlayerId() {
        return playerId;
    }
    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getLogo() {
        return logo;
    }
    public void setLogo(String logo) {
        this.logo = logo;
    }
    public List<PlayerModeData> getPlayerModeData() {
        return playerModeData;
    }
    public void setPlayerModeData(List<PlayerModeData> playerModeData) {
        this.playerModeData = playerModeData;
    }
}
