/*
 * Holds the data for one single of a match: home and away score strings, map names and images,
 * status and timing strings, two ChartPoint series, and a nested ESMatchTeamModel for each side.
 * Each team model holds BPDataItem lists for bans and picks, two TeamWinIcon lists and per-team
 * stat strings. Almost every member is a plain accessor that stores and returns references as
 * given. The only computed results are isDirty, which compares the two single counters, and
 * BPDataItem.compareTo, which orders hero entries by their logo string. The chart lists, both team
 * models and the ban and pick lists start non-null, so a freshly built object can be read without
 * null checks; the fields noted further down start null.
 */
package com.norrilin.nnleraylib.bean;

import com.norrilin.nnleraylib.bean.match.ChartPoint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ESRoundDTO implements Serializable {
    /**
     * roundNum is a String, unlike the two int single counters below, so it plays no part in
     * isDirty and nothing here parses it.
     */
    private String roundNum;//回合次数
    /**
     * Both counters default to 0 and have no range check; isDirty compares them, so a fresh object
     * is not dirty until singleNum is set above currentSingleNum.
     */
    private int currentSingleNum;
    private int singleNum;
    private String singleName;
    /**
     * Every score is kept as a String and nothing in this class parses, sums or checks it, so its
     * format is whatever the setter was given; the five home score fields are mirrored one-for-one
     * by the five away fields below.
     */
    private String homeScore;
    private String homeRoundScore;
    private String homeFHScore;
    private String homeSHScore;
    private String homeOverTimeScore;
    private String awayScore;
    private String awayRoundScore;
    private String awayFHScore;
    private String awaySHScore;
    private String awayOverTimeScore;
    /**
     * singleTime, matchStatus, timeDifference and singleStatus are plain strings with no parsing
     * or checks here; any value the setter is given is stored and returned unchanged.
     */
    private String singleTime;
    private String matchStatus;
    private String timeDifference;//时间差
    private String singleStatus;
    /**
     * The four map fields are independent strings; none of them falls back to another when it is
     * null.
     */
    private String mapName;
    private String mapEnName;
    private String mapLogo;
    private String mapCover;
    private boolean isGoWatch;//是否围观
    private boolean isCountDown;
    /**
     * The chart lists start empty, so their getters return a non-null list unless a setter is
     * passed null; the setters keep the caller's list reference, so later changes to that list
     * show through this object.
     */
    private List<ChartPoint> economyLines = new ArrayList<>();
    private List<ChartPoint> experienceLines = new ArrayList<>();
    private String singleId;
    /**
     * Each side starts with its own empty team model, so callers can fill getHome().getBan() and
     * similar lists without first calling setHome.
     */
    private ESMatchTeamModel home = new ESMatchTeamModel();
    private ESMatchTeamModel away = new ESMatchTeamModel();

    /**
     * areaId defaults to 0 when it is never set.
     */
    private int areaId;

    public List<ChartPoint> getEconomyLines() {
        return economyLines;
    }

    public void setEconomyLines(List<ChartPoint> economyLines) {
        this.economyLines = economyLines;
    }

    public List<ChartPoint> getExperienceLines() {
        return experienceLines;
    }

    public void setExperienceLines(List<ChartPoint> experienceLines) {
        this.experienceLines = experienceLines;
    }

    public ESMatchTeamModel getHome() {
        return home;
    }

    public void setHome(ESMatchTeamModel home) {
        this.home = home;
    }

    public ESMatchTeamModel getAway() {
        return away;
    }

    public void setAway(ESMatchTeamModel away) {
        this.away = away;
    }

    public boolean isGoWatch() {
        return isGoWatch;
    }

    public void setGoWatch(boolean goWatch) {
        isGoWatch = goWatch;
    }

    public boolean isCountDown() {
        return isCountDown;
    }

    public void setCountDown(boolean countDown) {
        isCountDown = countDown;
    }

    public String getMapName() {
        return mapName;
    }

    public void setMapName(String mapName) {
        this.mapName = mapName;
    }

    public String getMapEnName() {
        return mapEnName;
    }

    public void setMapEnName(String mapEnName) {
        this.mapEnName = mapEnName;
    }

    public String getMapLogo() {
        return mapLogo;
    }

    public void setMapLogo(String mapLogo) {
        this.mapLogo = mapLogo;
    }

    public String getMapCover() {
        return mapCover;
    }

    public void setMapCover(String mapCover) {
        this.mapCover = mapCover;
    }

    /**
     * Second accessor pair over isGoWatch: it reads and writes the same field as isGoWatch and
     * setGoWatch above, so calls through either pair see each other's writes and the later setter
     * decides the value.
     */
    public boolean isIsGoWatch() {
        return isGoWatch;
    }

    public void setIsGoWatch(boolean isGoWatch) {
        this.isGoWatch = isGoWatch;
    }

    /**
     * The same aliasing applies to isCountDown: setCountDown and setIsCountDown both write the one
     * field, and either getter returns it.
     */
    public boolean isIsCountDown() {
        return isCountDown;
    }

    public void setIsCountDown(boolean isCountDown) {
        this.isCountDown = isCountDown;
    }

    public String getSingleId() {
        return singleId;
    }

    public void setSingleId(String singleId) {
        this.singleId = singleId;
    }

    /**
     * The getters for these two counters appear further down, next to getAreaId; the setters
     * accept any int and do not check how the two values relate.
     */
    public void setCurrentSingleNum(int currentSingleNum) {
        this.currentSingleNum = currentSingleNum;
    }

    public void setSingleNum(int singleNum) {
        this.singleNum = singleNum;
    }

    public String getSingleName() {
        return singleName;
    }

    public void setSingleName(String singleName) {
        this.singleName = singleName;
    }

    public String getHomeScore() {
        return homeScore;
    }

    public void setHomeScore(String homeScore) {
        this.homeScore = homeScore;
    }

    public String getHomeRoundScore() {
        return homeRoundScore;
    }

    public void setHomeRoundScore(String homeRoundScore) {
        this.homeRoundScore = homeRoundScore;
    }

    public String getHomeFHScore() {
        return homeFHScore;
    }

    public void setHomeFHScore(String homeFHScore) {
        this.homeFHScore = homeFHScore;
    }

    public String getHomeSHScore() {
        return homeSHScore;
    }

    public void setHomeSHScore(String homeSHScore) {
        this.homeSHScore = homeSHScore;
    }

    public String getHomeOverTimeScore() {
        return homeOverTimeScore;
    }

    public void setHomeOverTimeScore(String homeOverTimeScore) {
        this.homeOverTimeScore = homeOverTimeScore;
    }

    public String getAwayRoundScore() {
        return awayRoundScore;
    }

    public void setAwayRoundScore(String awayRoundScore) {
        this.awayRoundScore = awayRoundScore;
    }

    public String getAwayScore() {
        return awayScore;
    }

    public void setAwayScore(String awayScore) {
        this.awayScore = awayScore;
    }

    public String getAwayFHScore() {
        return awayFHScore;
    }

    public void setAwayFHScore(String awayFHScore) {
        this.awayFHScore = awayFHScore;
    }

    public String getAwaySHScore() {
        return awaySHScore;
    }

    public void setAwaySHScore(String awaySHScore) {
        this.awaySHScore = awaySHScore;
    }

    public String getAwayOverTimeScore() {
        return awayOverTimeScore;
    }

    public void setAwayOverTimeScore(String awayOverTimeScore) {
        this.awayOverTimeScore = awayOverTimeScore;
    }

    public String getSingleTime() {
        return singleTime;
    }

    public void setSingleTime(String singleTime) {
        this.singleTime = singleTime;
    }

    public String getMatchStatus() {
        return matchStatus;
    }

    public void setMatchStatus(String matchStatus) {
        this.matchStatus = matchStatus;
    }

    public String getTimeDifference() {
        return timeDifference;
    }

    public void setTimeDifference(String timeDifference) {
        this.timeDifference = timeDifference;
    }

    public String getSingleStatus() {
        return singleStatus;
    }

    public void setSingleStatus(String singleStatus) {
        this.singleStatus = singleStatus;
    }

    public String getRoundNum() {
        return roundNum;
    }

    public void setRoundNum(String roundNum) {
        this.roundNum = roundNum;
    }

    public int getCurrentSingleNum() {
        return currentSingleNum;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public int getSingleNum() {
        return singleNum;
    }


    /**
     * singleNum 大于 currentSingleNum 时视为脏数据
     */
    public boolean isDirty() {
        // Example: singleNum 5 with currentSingleNum 4 gives true; equal values, such as 0 and 0
        // on an unfilled object, give false, and so does a singleNum below currentSingleNum.
        return singleNum > currentSingleNum;
    }

    /**
     * A hero entry used in the ban and pick lists. Its natural order uses heroLogo alone, so
     * sorting a list of these entries orders them by logo text and ignores all four name fields.
     */
    public static class BPDataItem implements Comparable<BPDataItem>, Serializable {
        private String heroName;// 最长的英雄名字
        private String heroEnName;// 最长的英雄名字
        private String heroShortName;// 短的英雄名字
        private String heroShortEnName;// 短的英雄名字
        private String heroLogo;

        public String getHeroName() {
            return heroName;
        }

        public void setHeroName(String heroName) {
            this.heroName = heroName;
        }

        public String getHeroEnName() {
            return heroEnName;
        }

        public void setHeroEnName(String heroEnName) {
            this.heroEnName = heroEnName;
        }

        public String getHeroShortName() {
            return heroShortName;
        }

        public void setHeroShortName(String heroShortName) {
            this.heroShortName = heroShortName;
        }

        public String getHeroShortEnName() {
            return heroShortEnName;
        }

        public void setHeroShortEnName(String heroShortEnName) {
            this.heroShortEnName = heroShortEnName;
        }

        public String getHeroLogo() {
            return heroLogo;
        }

        public void setHeroLogo(String heroLogo) {
            this.heroLogo = heroLogo;
        }

        @Override
        public int compareTo(BPDataItem bpDataItem) {
            // Two items with null logos compare as equal, and a null logo sorts before any other.
            // These tests must run before the equals call below, which is made on the argument's logo.
            if (bpDataItem.getHeroLogo() == null && getHeroLogo() == null) {
                return 0;
            }
            if (bpDataItem.getHeroLogo() == null || getHeroLogo() == null) {
                return getHeroLogo() == null ? -1 : 1;
            }
            // Matching logo strings return 0 here; any other pair falls through to
            // String.compareTo, which gives the lexicographic difference.
            if (bpDataItem.getHeroLogo().equals(getHeroLogo())) {
                return 0;
            } else {
                // Example: this logo "a.png" compared with "b.png" gives 'a' minus 'b', which is
                // -1, so this entry sorts first.
                return getHeroLogo().compareTo(bpDataItem.getHeroLogo());
            }
        }
    }

    /**
     * Per-side state for one team: side and position markers, ban and pick hero lists, two
     * TeamWinIcon lists and stat strings. ESRoundDTO holds one instance for home and one for away.
     */
    public static class ESMatchTeamModel implements Serializable {
        /**
         * 当前阵营参照颜色 0-蓝，1-红
         */

        private int side;//1 主队；0 客队
        /**
         * position is free text stored separately from side; setting one never updates the other.
         */
        private String position;//客队：red  主队：blue
        /**
         * 禁用
         */
        private List<BPDataItem> ban = new ArrayList<>();
        /**
         * 选用
         */
        private List<BPDataItem> pick = new ArrayList<>();

        public int getSide() {
            return side;
        }

        public void setSide(int side) {
            this.side = side;
        }


        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }


        public List<TeamWinIcon> getfHwin() {
            return fHwin;
        }

        public void setfHwin(List<TeamWinIcon> fHwin) {
            this.fHwin = fHwin;
        }

        public List<TeamWinIcon> getsHwin() {
            return sHwin;
        }

        public void setsHwin(List<TeamWinIcon> sHwin) {
            this.sHwin = sHwin;
        }

        public List<BPDataItem> getBan() {
            return ban;
        }

        public void setBan(List<BPDataItem> ban) {
            this.ban = ban;
        }

        public List<BPDataItem> getPick() {
            return pick;
        }

        public void setPick(List<BPDataItem> pick) {
            this.pick = pick;
        }


        /**
         * Unlike ban and pick, these two lists have no initializer, so getfHwin and getsHwin
         * return null until their setters run, and callers must check for null before iterating.
         */
        private List<TeamWinIcon> fHwin;
        private List<TeamWinIcon> sHwin;

        private String roundScore;
        /**
         * isWin is reached through two accessor pairs, isWin/setWin and isIsWin/setIsWin, which
         * all read and write this one field.
         */
        private boolean isWin;
        /**
         * The team stats are plain strings; nothing here converts, compares or validates them.
         */
        private String experience;
        private String economic;
        private String towers;
        private String crystal;
        private String bigDragons;
        private String smallDragons;
        private String tyrants;
        private String dominates;
        private String id;
        /**
         * statsIcons also has no initializer and stays null until setStatsIcons runs.
         */
        private List<String> statsIcons;//技能icon

        public String getRoundScore() {
            return roundScore;
        }

        public boolean isIsWin() {
            return isWin;
        }

        public void setIsWin(boolean win) {
            isWin = win;
        }

        public boolean isWin() {
            return isWin;
        }

        public void setWin(boolean win) {
            isWin = win;
        }

        public String getExperience() {
            return experience;
        }

        public void setExperience(String experience) {
            this.experience = experience;
        }

        public String getEconomic() {
            return economic;
        }

        public void setEconomic(String economic) {
            this.economic = economic;
        }

        public void setRoundScore(String roundScore) {
            this.roundScore = roundScore;
        }

        public String getTowers() {
            return towers;
        }

        public void setTowers(String towers) {
            this.towers = towers;
        }

        public String getCrystal() {
            return crystal;
        }

        public void setCrystal(String crystal) {
            this.crystal = crystal;
        }

        public String getBigDragons() {
            return bigDragons;
        }

        public void setBigDragons(String bigDragons) {
            this.bigDragons = bigDragons;
        }

        public String getSmallDragons() {
            return smallDragons;
        }

        public void setSmallDragons(String smallDragons) {
            this.smallDragons = smallDragons;
        }

        public String getTyrants() {
            return tyrants;
        }

        public void setTyrants(String tyrants) {
            this.tyrants = tyrants;
        }

        public String getDominates() {
            return dominates;
        }

        public void setDominates(String dominates) {
            this.dominates = dominates;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<String> getStatsIcons() {
            return statsIcons;
        }

        public void setStatsIcons(List<String> statsIcons) {
            this.statsIcons = statsIcons;
        }
    }


    /**
     * Pairs a display name with an int type for one win icon; neither field is checked, so any
     * string or int is accepted and returned unchanged.
     */
    public static class TeamWinIcon implements Serializable {
        private String winName;//REDBUFF
        private int winType;// 4 红buff  3 蓝buff

        public String getWinName() {
            return winName;
        }

        public void setWinName(String winName) {
            this.winName = winName;
        }

        public int getWinType() {
            return winType;
        }

        public void setWinType(int winType) {
            this.winType = winType;
        }
    }
}
