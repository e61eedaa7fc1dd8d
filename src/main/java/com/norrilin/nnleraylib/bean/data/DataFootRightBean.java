/*
 * Models a two-level table. The outer bean keeps a list of ListBean, each ListBean keeps a list of
 * GroupDataBean rows, and each row describes one player with a team and a list of values. Reading
 * a cell means walking getList, then getGroupData, then getValue, and any level may be null if it
 * was never set. Every setter stores the caller's list object itself, so later edits to that list
 * show through the bean.
 */
package com.norrilin.nnleraylib.bean.data;

import java.util.List;

public class DataFootRightBean {
    private List<ListBean> list;
    public static class ListBean {
        private List<GroupDataBean> groupData;
        /**
         * Each row repeats its groupTitle, because the group itself holds no title of its own.
         */
        public static class GroupDataBean {
            private String groupTitle;
            /**
             * The ranking and the ids are Strings, so comparing them as strings puts "10" before
             * "9". Parse them first if numeric order is needed.
             */
            private String ranking;
            private String playerId;
            private String playerName;
            private String playerIcon;
            private String teamId;
            private String teamLogo;
            /**
             * The values carry no labels, so a reader can match them to columns only by their
             * position in the list.
             */
            private List<String> value;
            public String getGroupTitle() {
                return groupTitle;
            }
            public void setGroupTitle(String groupTitle) {
                this.groupTitle = groupTitle;
            }
            public String getRanking() {
                return ranking;
            }
            public void setRanking(String ranking) {
                this.ranking = ranking;
            }
            public String getPlayerId() {
                return playerId;
            }
            public void setPlayerId(String playerId) {
                this.playerId = playerId;
            }
            public String getPlayerName() {
                return playerName;
            }
            public void setPlayerName(String playerName) {
                this.playerName = playerName;
            }
            public String getPlayerIcon() {
                return playerIcon;
            }
            public void setPlayerIcon(String playerIcon) {
                this.playerIcon = playerIcon;
            }
            public String getTeamId() {
                return teamId;
            }
            public void setTeamId(String teamId) {
                this.teamId = teamId;
            }
            public String getTeamLogo() {
                return teamLogo;
            }
            public void setTeamLogo(String teamLogo) {
                this.teamLogo = teamLogo;
            }
            public List<String> getValue() {
                return value;
            }
            public void setValue(List<String> value) {
                this.value = value;
            }
        }
        public List<GroupDataBean> getGroupData() {
            return groupData;
        }
        public void setGroupData(List<GroupDataBean> groupData) {
            this.groupData = groupData;
        }
    }
    public List<ListBean> getList() {
        return list;
    }
    public void setList(List<ListBean> list) {
        this.list = list;
    }
}
