/*
 * Models named groups of statistics. Each DjyDataGroupBean has a name, a click flag and a list of
 * GroupDataBean entries, and each entry carries float counts and rates plus lists of players and
 * heroes. The nested types are static, so each level can be built and filled on its own and then
 * attached with its setter. Nothing here computes or checks values, and every list is stored by
 * reference and may be null.
 */
package com.norrilin.nnleraylib.bean.data;

import java.util.List;

public class DjyDataGroupBean {
    private String groupName;
    /**
     * This selection state is kept beside the data. It starts false and changes only through
     * setIsclick.
     */
    private boolean isclick;
    private List<GroupDataBean> groupData;
    public static class GroupDataBean {
        /**
         * The count is stored as a float, so a whole count of 12 reads back as 12.0. Whole numbers
         * above 16,777,216 can no longer be held exactly.
         */
        private float gameNum;
        private float val;
        private float teamRate;
        /**
         * No range is enforced, so the same field may hold 0.55 or 55, depending on what the
         * writer supplied. Display code has to agree on the scale.
         */
        private float winRate;
        private List<PlayersBean> players;
        private List<HerosBean> heros;
        /**
         * Only a logo and an English name are kept for each player, with no id, so two players can
         * be told apart only by these strings.
         */
        public static class PlayersBean {
            private String playerLogo;
            private String playerEnName;
            public String getPlayerLogo() {
                return playerLogo;
            }
            public void setPlayerLogo(String playerLogo) {
                this.playerLogo = playerLogo;
            }
            public String getPlayerEnName() {
                return playerEnName;
            }
            public void setPlayerEnName(String playerEnName) {
                this.playerEnName = playerEnName;
            }
        }
        /**
         * Only a logo address is kept for each hero.
         */
        public static class HerosBean {
            private String heroLogo;
            public String getHeroLogo() {
                return heroLogo;
            }
            public void setHeroLogo(String heroLogo) {
                this.heroLogo = heroLogo;
            }
        }
        public float getGameNum() {
            return gameNum;
        }
        public void setGameNum(float gameNum) {
            this.gameNum = gameNum;
        }
        public float getVal() {
            return val;
        }
        public void setVal(float val) {
            this.val = val;
        }
        public float getTeamRate() {
            return teamRate;
        }
        public void setTeamRate(float teamRate) {
            this.teamRate = teamRate;
        }
        public float getWinRate() {
            return winRate;
        }
        public void setWinRate(float winRate) {
            this.winRate = winRate;
        }
        public List<PlayersBean> getPlayers() {
            return players;
        }
        public void setPlayers(List<PlayersBean> players) {
            this.players = players;
        }
        public List<HerosBean> getHeros() {
            return heros;
        }
        public void setHeros(List<HerosBean> heros) {
            this.heros = heros;
        }
    }
    public String getGroupName() {
        return groupName;
    }
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
    public boolean isIsclick() {
        return isclick;
    }
    public void setIsclick(boolean isclick) {
        this.isclick = isclick;
    }
    public List<GroupDataBean> getGroupData() {
        return groupData;
    }
    public void setGroupData(List<GroupDataBean> groupData) {
        this.groupData = groupData;
    }
}
