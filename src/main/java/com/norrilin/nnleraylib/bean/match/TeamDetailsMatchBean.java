/*
 * Models a three-level tree of match data. The outer object holds a date, a competition name and a
 * list of MatchListBean. Each match holds two TeamScoreBean sides and a list of RoundListBean, and
 * each round holds per-round scores, hero and player statistics and two lists of EquipmentsBean.
 * Every type is a plain holder, and each getter returns the stored object or list itself, so edits
 * made through a returned list change this tree. All the types implement Serializable, so the
 * whole tree can be serialized as long as the list implementations are serializable too.
 */
package com.norrilin.nnleraylib.bean.match;

import java.io.Serializable;
import java.util.List;

public class TeamDetailsMatchBean implements Serializable {
    /**
     * The outer matchDate is kept apart from each MatchListBean.matchDate, and nothing copies one
     * into the other.
     */
    private String matchDate;
    private String comptionName;
    /**
     * This stays null until it is set, so code that iterates the matches should guard against a
     * missing list.
     */
    private List<MatchListBean> matchList;
    /**
     * One entry of matchList. Its own matchDate, scores and flags are independent of the enclosing
     * object's fields.
     */
    public static class MatchListBean implements Serializable {
        private int matchID;
        private String matchDate;
        private int esCategory;
        /**
         * currentRound is a plain int and is never checked against the size of roundList.
         */
        private int currentRound;
        /**
         * Because the field is named isFav, the accessors are isIsFav and setIsFav, and bean tools
         * read them as a property named isFav.
         */
        private boolean isFav;
        /**
         * home and away share the TeamScoreBean type, so both sides carry the same id, name, logo
         * and score fields.
         */
        private TeamScoreBean home;
        private TeamScoreBean away;
        private List<RoundListBean> roundList;
        /**
         * One round of a match. Its homeScore and awayScore are separate from the match-level
         * scores held in TeamScoreBean.
         */
        public static class RoundListBean implements Serializable {
            private String roundName;
            private boolean isWin;
            private int homeScore;
            private int awayScore;
            private String heroName;
            private String heroLogo;
            /**
             * kill, die and assists are ints, while kda, rating, adr and avg are Strings. Nothing
             * here computes kda from the three counts, so the two can disagree.
             */
            private int kill;
            private int die;
            private int assists;
            private String kda;
            private String rating;
            private String adr;
            private String avg;
            /**
             * statsIcons holds plain Strings, and this class does not interpret them.
             */
            private List<String> statsIcons;
            /**
             * equipments and spells both reuse EquipmentsBean, so each entry in either list
             * carries only a logo String.
             */
            private List<EquipmentsBean> equipments;
            private List<EquipmentsBean> spells;
            public static class EquipmentsBean implements Serializable {
                private String logo;
                public String getLogo() {
                    return logo;
                }
                public void setLogo(String logo) {
                    this.logo = logo;
                }
            }
            public String getRoundName() {
                return roundName;
            }
            public void setRoundName(String roundName) {
                this.roundName = roundName;
            }
            /**
             * Named isIsWin after the isWin field. Bean introspection strips the is prefix once,
             * which gives a property called isWin.
             */
            public boolean isIsWin() {
                return isWin;
            }
            public void setIsWin(boolean isWin) {
                this.isWin = isWin;
            }
            public int getHomeScore() {
                return homeScore;
            }
            public void setHomeScore(int homeScore) {
                this.homeScore = homeScore;
            }
            public int getAwayScore() {
                return awayScore;
            }
            public void setAwayScore(int awayScore) {
                this.awayScore = awayScore;
            }
            public String getHeroName() {
                return heroName;
            }
            public void setHeroName(String heroName) {
                this.heroName = heroName;
            }
            public String getHeroLogo() {
                return heroLogo;
            }
            public void setHeroLogo(String heroLogo) {
                this.heroLogo = heroLogo;
            }
            public int getKill() {
                return kill;
            }
            public void setKill(int kill) {
                this.kill = kill;
            }
            public int getDie() {
                return die;
            }
            public void setDie(int die) {
                this.die = die;
            }
            public int getAssists() {
                return assists;
            }
            public void setAssists(int assists) {
                this.assists = assists;
            }
            public String getKda() {
                return kda;
            }
            public void setKda(String kda) {
                this.kda = kda;
            }
            public String getRating() {
                return rating;
            }
            public void setRating(String rating) {
                this.rating = rating;
            }
            public String getAdr() {
                return adr;
            }
            public void setAdr(String adr) {
                this.adr = adr;
            }
            public String getAvg() {
                return avg;
            }
            public void setAvg(String avg) {
                this.avg = avg;
            }
            public List<String> getStatsIcons() {
                return statsIcons;
            }
            public void setStatsIcons(List<String> statsIcons) {
                this.statsIcons = statsIcons;
            }
            /**
             * Returns the live list, not a copy, so adding or removing entries through it alters
             * this round.
             */
            public List<EquipmentsBean> getEquipments() {
                return equipments;
            }
            public void setEquipments(List<EquipmentsBean> equipments) {
                this.equipments = equipments;
            }
            public List<EquipmentsBean> getSpells() {
                return spells;
            }
            public void setSpells(List<EquipmentsBean> spells) {
                this.spells = spells;
            }
        }
        public int getMatchID() {
            return matchID;
        }
        public void setMatchID(int matchID) {
            this.matchID = matchID;
        }
        public String getMatchDate() {
            return matchDate;
        }
        public void setMatchDate(String matchDate) {
            this.matchDate = matchDate;
        }
        public int getEsCategory() {
            return esCategory;
        }
        public void setEsCategory(int esCategory) {
            this.esCategory = esCategory;
        }
        public int getCurrentRound() {
            return currentRound;
        }
        public void setCurrentRound(int currentRound) {
            this.currentRound = currentRound;
        }
        public boolean isIsFav() {
            return isFav;
        }
        public void setIsFav(boolean isFav) {
            this.isFav = isFav;
        }
        public TeamScoreBean getHome() {
            return home;
        }
        public void setHome(TeamScoreBean home) {
            this.home = home;
        }
        public TeamScoreBean getAway() {
            return away;
        }
        public void setAway(TeamScoreBean away) {
            this.away = away;
        }
        public List<RoundListBean> getRoundList() {
            return roundList;
        }
        public void setRoundList(List<RoundListBean> roundList) {
            // Stores the caller's list reference, so later changes the caller makes to that list
            // show through getRoundList.
            this.roundList = roundList;
        }
    }
    /**
     * Shared by the home and away sides in MatchListBean. A team's score is an int that reads 0
     * until it is set.
     */
    public static class TeamScoreBean implements Serializable {
        private int id;
        private String name;
        private String logo;
        private int score;
        public int getId() {
            return id;
        }
        public void setId(int id) {
            this.id = id;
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
        public int getScore() {
            return score;
        }
        public void setScore(int score) {
            this.score = score;
        }
    }
    public String getMatchDate() {
        return matchDate;
    }
    public void setMatchDate(String matchDate) {
        this.matchDate = matchDate;
    }
    public String getComptionName() {
        return comptionName;
    }
    public void setComptionName(String comptionName) {
        this.comptionName = comptionName;
    }
    public List<MatchListBean> getMatchList() {
        return matchList;
    }
    public void setMatchList(List<MatchListBean> matchList) {
        this.matchList = matchList;
    }
}
