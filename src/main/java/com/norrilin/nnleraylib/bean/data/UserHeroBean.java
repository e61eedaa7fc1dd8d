/*
 * Joins two lists. useHeroGroups groups heroes under position names, and playerDatas lists results
 * per player, each row tagged with a heroID. That heroID string is the only link between the two
 * lists, so finding the players for a chosen hero means scanning playerDatas for rows whose heroID
 * equals the hero's heroID. Both lists are stored by reference and stay null until their setters
 * run.
 */
package com.norrilin.nnleraylib.bean.data;

import java.util.List;

public class UserHeroBean {
    private List<UseHeroGroupsBean> useHeroGroups;
    private List<PlayerDatasBean> playerDatas;
    public static class UseHeroGroupsBean {
        private String positionName;
        private List<HeroListBean> heroList;
        public static class HeroListBean {
            private String heroID;
            private String heroName;
            /**
             * This is the selection state for one hero, and it starts false. Setting it on one
             * hero does not unset it on the others.
             */
            private boolean isclick;
            public String getHeroID() {
                return heroID;
            }
            public void setHeroID(String heroID) {
                this.heroID = heroID;
            }
            public String getHeroName() {
                return heroName;
            }
            public void setHeroName(String heroName) {
                this.heroName = heroName;
            }
            public boolean isIsclick() {
                return isclick;
            }
            public void setIsclick(boolean isclick) {
                this.isclick = isclick;
            }
        }
        public String getPositionName() {
            return positionName;
        }
        public void setPositionName(String positionName) {
            this.positionName = positionName;
        }
        public List<HeroListBean> getHeroList() {
            return heroList;
        }
        public void setHeroList(List<HeroListBean> heroList) {
            this.heroList = heroList;
        }
    }
    public static class PlayerDatasBean {
        /**
         * A row matches a HeroListBean only by string equality of heroID, so a difference in case
         * or spacing means no match.
         */
        private String heroID;
        private int playerID;
        private String playerName;
        private String playerLogo;
        /**
         * The KDA and the win rate are doubles supplied from outside, and neither one is computed
         * here.
         */
        private double playerKDA;
        private double winRate;
        /**
         * For example, win 6 and lost 4 give a share of 0.6. winRate, however, keeps whatever
         * value was set, so it can disagree with these counts.
         */
        private int win;
        private int lost;
        public String getHeroID() {
            return heroID;
        }
        public void setHeroID(String heroID) {
            this.heroID = heroID;
        }
        public int getPlayerID() {
            return playerID;
        }
        public void setPlayerID(int playerID) {
            this.playerID = playerID;
        }
        public String getPlayerName() {
            return playerName;
        }
        public void setPlayerName(String playerName) {
            this.playerName = playerName;
        }
        public String getPlayerLogo() {
            return playerLogo;
        }
        public void setPlayerLogo(String playerLogo) {
            this.playerLogo = playerLogo;
        }
        public double getPlayerKDA() {
            return playerKDA;
        }
        public void setPlayerKDA(double playerKDA) {
            this.playerKDA = playerKDA;
        }
        public double getWinRate() {
            return winRate;
        }
        public void setWinRate(double winRate) {
            this.winRate = winRate;
        }
        public int getWin() {
            return win;
        }
        public void setWin(int win) {
            this.win = win;
        }
        public int getLost() {
            return lost;
        }
        public void setLost(int lost) {
            this.lost = lost;
        }
    }
    public List<UseHeroGroupsBean> getUseHeroGroups() {
        return useHeroGroups;
    }
    public void setUseHeroGroups(List<UseHeroGroupsBean> useHeroGroups) {
        this.useHeroGroups = useHeroGroups;
    }
    public List<PlayerDatasBean> getPlayerDatas() {
        return playerDatas;
    }
    public void setPlayerDatas(List<PlayerDatasBean> playerDatas) {
        this.playerDatas = playerDatas;
    }
}
