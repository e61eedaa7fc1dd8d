/*
 * Holds a league table for one group: a group name and a list of RanksBean rows, one per team.
 * Both the outer type and the row type implement Serializable, so a whole table can go through
 * Java serialization as long as the list object given to setRanks is serializable too.
 */
package com.norrilin.nnleraylib.bean.data;

import java.io.Serializable;
import java.util.List;

public class DjyDataLeagueBean implements Serializable {
    private String groupName;
    /**
     * Rows keep the order of the list passed to setRanks; nothing here sorts them by score.
     */
    private List<RanksBean> ranks;
    public static class RanksBean implements Serializable {
        private int teamID;
        private String teamName;
        private String teamLogo;
        /**
         * The win, equal and lose counts are independent ints, and changing any of them leaves
         * score untouched.
         */
        private int win;
        private int equal;
        private int lose;
        /**
         * The score is set from outside and is never derived here. With win 3, equal 1 and lose 0,
         * the score still stays at whatever value setScore last stored.
         */
        private int score;
        public int getTeamID() {
            return teamID;
        }
        public void setTeamID(int teamID) {
            this.teamID = teamID;
        }
        public String getTeamName() {
            return teamName;
        }
        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }
        public String getTeamLogo() {
            return teamLogo;
        }
        public void setTeamLogo(String teamLogo) {
            this.teamLogo = teamLogo;
        }
        public int getWin() {
            return win;
        }
        public void setWin(int win) {
            this.win = win;
        }
        public int getEqual() {
            return equal;
        }
        public void setEqual(int equal) {
            this.equal = equal;
        }
        public int getLose() {
            return lose;
        }
        public void setLose(int lose) {
            this.lose = lose;
        }
        public int getScore() {
            return score;
        }
        public void setScore(int score) {
            this.score = score;
        }
    }
    public String getGroupName() {
        return groupName;
    }
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
    public List<RanksBean> getRanks() {
        return ranks;
    }
    public void setRanks(List<RanksBean> ranks) {
        this.ranks = ranks;
    }
}
