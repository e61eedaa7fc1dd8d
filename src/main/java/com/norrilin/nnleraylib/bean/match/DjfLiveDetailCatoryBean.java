/*
 * Carries a serializable tree of per-mode match data: a top-level modeType and two lists of
 * ModeDataListBean. Each entry holds one mode's map names, home and away side details, player
 * lists and a list of DjfLiveDetailDataBean. Apart from plain accessors, the only logic is in the
 * name helpers, which all go through firstNonEmpty to pick the first usable string from an ordered
 * set of fields. Setters store the caller's list references as they are, and getters return those
 * same references, so a list changed through one holder is changed for every holder sharing it.
 */
package com.norrilin.nnleraylib.bean.match;

import android.text.TextUtils;
import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Adding, removing or
 * retyping a field makes instances serialized earlier fail to read back.
 */
public class DjfLiveDetailCatoryBean implements Serializable {
    private int modeType;
    /**
     * modeDataList and modeDataEventList share one element type, so the same accessors and name
     * helpers apply to entries of either list. Nothing here keeps the two lists in step or stops
     * one entry from appearing in both.
     */
    private List<ModeDataListBean> modeDataList;
    private List<ModeDataListBean> modeDataEventList;
    /**
     * Every list field stays null until its setter is called, so callers must null-check before
     * iterating. Serializing an instance succeeds only if the list objects and their
     * DjfLivePlayerBean and DjfLiveDetailDataBean elements are serializable too.
     */
    public static class ModeDataListBean implements Serializable {
        private String modeName;
        private String modeNum;
        private String mapName;
        private String mapEnName;
        private int singleStatus;
        private String times;
        private int homeId;
        private String homeName;
        private String homeEnName;
        private String homeShortName;
        private String homeLogo;
        private int homeScore;
        private int homeSide;
        /**
         * homeWin and awayWin are stored independently and are not derived from the scores, so
         * nothing here stops both being true or both being false.
         */
        private boolean homeWin;
        private String homePosition;
        private String homeRank;
        private List<DjfLivePlayerBean> homePlayers;
        private int awayId;
        private String awayName;
        private String awayEnName;
        private String awayShortName;
        private String awayLogo;
        private int awayScore;
        private int awaySide;
        private boolean awayWin;
        private String awayPosition;
        private String awayRank;
        private List<DjfLivePlayerBean> awayPlayers;
        private List<DjfLiveDetailDataBean> modeData;
        /**
         * click is a plain mutable flag with no link to any other field; it is false until
         * setClick changes it.
         */
        private boolean click;
        /**
         * Prefers the local name, then the short name, then the English name. For example,
         * homeName "" with homeShortName "ABC" gives "ABC", and all three null gives "" rather
         * than null.
         */
        public String getActualHomeName() {
            return firstNonEmpty(homeName, homeShortName, homeEnName);
        }
        public String getActualAwayName() {
            return firstNonEmpty(awayName, awayShortName, awayEnName);
        }
        /**
         * Has only two fallbacks: mapName first, then mapEnName, and "" when both are empty.
         */
        public String getActualMapName() {
            return firstNonEmpty(mapName, mapEnName);
        }
        /**
         * Reads the same three home fields as getActualHomeName but in the opposite order, English
         * name first, so the two getters return different strings whenever both names are set.
         */
        public String getHomeShownEnName() {
            return firstNonEmpty(homeEnName, homeShortName, homeName);
        }
        public String getAwayShownEnName() {
            return firstNonEmpty(awayEnName, awayShortName, awayName);
        }
        /**
         * Scans the arguments left to right and returns the first that is neither null nor
         * zero-length. TextUtils.isEmpty does not trim, so a string of spaces counts as a name and
         * beats later fields. When nothing matches the result is always "", never null.
         */
        private static String firstNonEmpty(String... names) {
            for (String n : names) {
                if (!TextUtils.isEmpty(n)) {
                    return n;
                }
            }
            return "";
        }
        public String getModeName() {
            return modeName;
        }
        public void setModeName(String modeName) {
            this.modeName = modeName;
        }
        public String getModeNum() {
            return modeNum;
        }
        public void setModeNum(String modeNum) {
            this.modeNum = modeNum;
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
        public int getSingleStatus() {
            return singleStatus;
        }
        public void setSingleStatus(int singleStatus) {
            this.singleStatus = singleStatus;
        }
        public String getTimes() {
            return times;
        }
        public void setTimes(String times) {
            this.times = times;
        }
        public int getHomeId() {
            return homeId;
        }
        public void setHomeId(int homeId) {
            this.homeId = homeId;
        }
        public String getHomeName() {
            return homeName;
        }
        public void setHomeName(String homeName) {
            this.homeName = homeName;
        }
        public String getHomeEnName() {
            return homeEnName;
        }
        public void setHomeEnName(String homeEnName) {
            this.homeEnName = homeEnName;
        }
        public String getHomeShortName() {
            return homeShortName;
        }
        public void setHomeShortName(String homeShortName) {
            this.homeShortName = homeShortName;
        }
        public String getHomeLogo() {
            return homeLogo;
        }
        public void setHomeLogo(String homeLogo) {
            this.homeLogo = homeLogo;
        }
        public int getHomeScore() {
            return homeScore;
        }
        public void setHomeScore(int homeScore) {
            this.homeScore = homeScore;
        }
        public int getHomeSide() {
            return homeSide;
        }
        public void setHomeSide(int homeSide) {
            this.homeSide = homeSide;
        }
        public boolean isHomeWin() {
            return homeWin;
        }
        public void setHomeWin(boolean homeWin) {
            this.homeWin = homeWin;
        }
        public String getHomePosition() {
            return homePosition;
        }
        public void setHomePosition(String homePosition) {
            this.homePosition = homePosition;
        }
        public String getHomeRank() {
            return homeRank;
        }
        public void setHomeRank(String homeRank) {
            this.homeRank = homeRank;
        }
        public List<DjfLivePlayerBean> getHomePlayers() {
            return homePlayers;
        }
        public void setHomePlayers(List<DjfLivePlayerBean> homePlayers) {
            this.homePlayers = homePlayers;
        }
        public int getAwayId() {
            return awayId;
        }
        public void setAwayId(int awayId) {
            this.awayId = awayId;
        }
        public String getAwayName() {
            return awayName;
        }
        public void setAwayName(String awayName) {
            this.awayName = awayName;
        }
        public String getAwayEnName() {
            return awayEnName;
        }
        public void setAwayEnName(String awayEnName) {
            this.awayEnName = awayEnName;
        }
        public String getAwayShortName() {
            return awayShortName;
        }
        public void setAwayShortName(String awayShortName) {
            this.awayShortName = awayShortName;
        }
        public String getAwayLogo() {
            return awayLogo;
        }
        public void setAwayLogo(String awayLogo) {
            this.awayLogo = awayLogo;
        }
        public int getAwayScore() {
            return awayScore;
        }
        public void setAwayScore(int awayScore) {
            this.awayScore = awayScore;
        }
        public int getAwaySide() {
            return awaySide;
        }
        public void setAwaySide(int awaySide) {
            this.awaySide = awaySide;
        }
        public boolean isAwayWin() {
            return awayWin;
        }
        public void setAwayWin(boolean awayWin) {
            this.awayWin = awayWin;
        }
        public String getAwayPosition() {
            return awayPosition;
        }
        public void setAwayPosition(String awayPosition) {
            this.awayPosition = awayPosition;
        }
        public String getAwayRank() {
            return awayRank;
        }
        public void setAwayRank(String awayRank) {
            this.awayRank = awayRank;
        }
        public List<DjfLivePlayerBean> getAwayPlayers() {
            return awayPlayers;
        }
        public void setAwayPlayers(List<DjfLivePlayerBean> awayPlayers) {
            this.awayPlayers = awayPlayers;
        }
        public List<DjfLiveDetailDataBean> getModeData() {
            return modeData;
        }
        public void setModeData(List<DjfLiveDetailDataBean> modeData) {
            this.modeData = modeData;
        }
        public boolean isClick() {
            return click;
        }
        public void setClick(boolean click) {
            this.click = click;
        }
    }
    /**
     * modeType is an int code with no meaning fixed in this class; it is stored and returned
     * without any check.
     */
    public int getModeType() {
        return modeType;
    }
    public void setModeType(int modeType) {
        this.modeType = modeType;
    }
    public List<ModeDataListBean> getModeDataList() {
        return modeDataList;
    }
    public void setModeDataList(List<ModeDataListBean> modeDataList) {
        this.modeDataList = modeDataList;
    }
    public List<ModeDataListBean> getModeDataEventList() {
        return modeDataEventList;
    }
    public void setModeDataEventList(List<ModeDataListBean> modeDataEventList) {
        this.modeDataEventList = modeDataEventList;
    }
}
