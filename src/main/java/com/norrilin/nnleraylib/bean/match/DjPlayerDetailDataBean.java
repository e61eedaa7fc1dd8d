/*
 * Models one player's detail data: identity and team fields at the top, then a groupDataList in
 * which each GroupDataListBean bundles one PlayerDataBean summary with three lists of
 * PlayerDataListBean rows, PlayerHeroListBean per-hero stats and PlayerWeaponListBean per-weapon
 * stats. Every class is serializable, and every field has a getter and a setter that store values
 * unchanged. No field is derived from another, so values such as kda, winRate and the win and loss
 * counts agree only if whoever fills them makes them agree.
 */
package com.norrilin.nnleraylib.bean.match;

import java.io.Serializable;
import java.util.List;

public class DjPlayerDetailDataBean implements Serializable {
    /**
     * playerId is an int, while ids in other beans such as ESTeamInfoBean are strings, so
     * comparing them needs a conversion by the caller.
     */
    private int playerId;
    private String name;
    private String logo;
    /**
     * position and esCategory are plain ints with no range check; 0 is both the default and a
     * storable value, so an unset field cannot be told apart from a stored 0.
     */
    private int position;
    private int esCategory;
    private String countryName;
    private String countryLogo;
    private String teamName;
    private String teamLogo;
    private boolean fav;
    private List<GroupDataListBean> groupDataList;
    /**
     * One group of data labelled by groupID and groupName; playerData and each of the three lists
     * may be null, so readers check each one before use.
     */
    public static class GroupDataListBean implements Serializable {
        private String groupID;
        private String groupName;
        private PlayerDataBean playerData;
        private List<PlayerDataListBean> playerDataList;
        private List<PlayerHeroListBean> playerHeroList;
        private List<PlayerWeaponListBean> playerWeaponList;
        public String getGroupID() {
            return groupID;
        }
        public void setGroupID(String groupID) {
            this.groupID = groupID;
        }
        public String getGroupName() {
            return groupName;
        }
        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }
        public PlayerDataBean getPlayerData() {
            return playerData;
        }
        public void setPlayerData(PlayerDataBean playerData) {
            this.playerData = playerData;
        }
        public List<PlayerDataListBean> getPlayerDataList() {
            return playerDataList;
        }
        public void setPlayerDataList(List<PlayerDataListBean> playerDataList) {
            this.playerDataList = playerDataList;
        }
        public List<PlayerHeroListBean> getPlayerHeroList() {
            return playerHeroList;
        }
        public void setPlayerHeroList(List<PlayerHeroListBean> playerHeroList) {
            this.playerHeroList = playerHeroList;
        }
        public List<PlayerWeaponListBean> getPlayerWeaponList() {
            return playerWeaponList;
        }
        public void setPlayerWeaponList(List<PlayerWeaponListBean> playerWeaponList) {
            this.playerWeaponList = playerWeaponList;
        }
    }
    /**
     * Summary totals for a group. kda, rating and adr are strings while kill, die and assists are
     * ints, and kda is never recomputed from the counts: kill 20, die 10 and assists 5 can sit
     * beside any kda text.
     */
    public static class PlayerDataBean implements Serializable {
        private String kda;
        private int kill;
        private int die;
        private int assists;
        private int winCount;
        private int lossCount;
        private String rating;
        private String adr;
        /**
         * headShotRate, winRate and warRate are doubles stored as given, with no scaling; winRate
         * is not derived from winCount and lossCount, so 6 wins and 4 losses do not set it to 0.6
         * or 60.
         */
        private double headShotRate;
        private double winRate;
        private double warRate;
        public String getKda() {
            return kda;
        }
        public void setKda(String kda) {
            this.kda = kda;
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
        public int getWinCount() {
            return winCount;
        }
        public void setWinCount(int winCount) {
            this.winCount = winCount;
        }
        public int getLossCount() {
            return lossCount;
        }
        public void setLossCount(int lossCount) {
            this.lossCount = lossCount;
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
        public double getHeadShotRate() {
            return headShotRate;
        }
        public void setHeadShotRate(double headShotRate) {
            this.headShotRate = headShotRate;
        }
        public double getWinRate() {
            return winRate;
        }
        public void setWinRate(double winRate) {
            this.winRate = winRate;
        }
        public double getWarRate() {
            return warRate;
        }
        public void setWarRate(double warRate) {
            this.warRate = warRate;
        }
    }
    /**
     * One row of data: key labels it, val holds a float, and val1, append and append1 hold further
     * strings. val and val1 are independent, so setting val to 1.5f leaves val1 unchanged.
     */
    public static class PlayerDataListBean implements Serializable {
        private String key;
        private float val;
        private String val1;
        private String append;
        private String append1;
        public String getKey() {
            return key;
        }
        public void setKey(String key) {
            this.key = key;
        }
        public float getVal() {
            return val;
        }
        public void setVal(float val) {
            this.val = val;
        }
        public String getVal1() {
            return val1;
        }
        public void setVal1(String val1) {
            this.val1 = val1;
        }
        public String getAppend() {
            return append;
        }
        public void setAppend(String append) {
            this.append = append;
        }
        public String getAppend1() {
            return append1;
        }
        public void setAppend1(String append1) {
            this.append1 = append1;
        }
    }
    /**
     * Per-hero stats for a player. Here kda is a double, unlike the string kda in PlayerDataBean,
     * so code that formats both must convert one side.
     */
    public static class PlayerHeroListBean implements Serializable {
        private String heroName;
        private String heroLogo;
        /**
         * heroPlayedCount, winCount and lossCount are separate ints with no check that wins plus
         * losses equal games played: played 10 with 7 wins and 2 losses is stored as given.
         */
        private int heroPlayedCount;
        private double winRate;
        private int winCount;
        private int lossCount;
        private double kda;
        private int kill;
        private int die;
        private int assists;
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
        public int getHeroPlayedCount() {
            return heroPlayedCount;
        }
        public void setHeroPlayedCount(int heroPlayedCount) {
            this.heroPlayedCount = heroPlayedCount;
        }
        public double getWinRate() {
            return winRate;
        }
        public void setWinRate(double winRate) {
            this.winRate = winRate;
        }
        public int getWinCount() {
            return winCount;
        }
        public void setWinCount(int winCount) {
            this.winCount = winCount;
        }
        public int getLossCount() {
            return lossCount;
        }
        public void setLossCount(int lossCount) {
            this.lossCount = lossCount;
        }
        public double getKda() {
            return kda;
        }
        public void setKda(double kda) {
            this.kda = kda;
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
    }
    /**
     * Per-weapon stats with an int rank, logo and enName strings, an int kill and a double
     * killRate. A list of these keeps the order it was given and is never re-sorted by rank here,
     * so readers needing rank order must sort it themselves.
     */
    public static class PlayerWeaponListBean implements Serializable {
        private int rank;
        private String logo;
        private String enName;
        private int kill;
        private double killRate;
        public int getRank() {
            return rank;
        }
        public void setRank(int rank) {
            this.rank = rank;
        }
        public String getLogo() {
            return logo;
        }
        public void setLogo(String logo) {
            this.logo = logo;
        }
        public String getEnName() {
            return enName;
        }
        public void setEnName(String enName) {
            this.enName = enName;
        }
        public int getKill() {
            return kill;
        }
        public void setKill(int kill) {
            this.kill = kill;
        }
        public double getKillRate() {
            return killRate;
        }
        public void setKillRate(double killRate) {
            this.killRate = killRate;
        }
    }
    public int getPlayerId() {
        return playerId;
    }
    public void setPlayerId(int playerId) {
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
    public int getPosition() {
        return position;
    }
    public void setPosition(int position) {
        this.position = position;
    }
    public int getEsCategory() {
        return esCategory;
    }
    public void setEsCategory(int esCategory) {
        this.esCategory = esCategory;
    }
    public String getCountryName() {
        return countryName;
    }
    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }
    public String getCountryLogo() {
        return countryLogo;
    }
    public void setCountryLogo(String countryLogo) {
        this.countryLogo = countryLogo;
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
    public boolean isFav() {
        return fav;
    }
    public void setFav(boolean fav) {
        this.fav = fav;
    }
    /**
     * getGroupDataList returns the stored list itself, so adding or removing groups through it
     * changes this bean; setGroupDataList keeps the passed reference without copying.
     */
    public List<GroupDataListBean> getGroupDataList() {
        return groupDataList;
    }
    public void setGroupDataList(List<GroupDataListBean> groupDataList) {
        this.groupDataList = groupDataList;
    }
}
