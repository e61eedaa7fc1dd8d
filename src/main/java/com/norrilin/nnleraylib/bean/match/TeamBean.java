/*
 * Models one team or player in a match, with identity, names in several scripts, scores, card and
 * corner counts, esports objective tallies and UI selection and follow flags. Several getters fill
 * gaps: names fall back from name to teamName, the logo falls back to icon and then to a URL built
 * by MethodBean.pingJieImage, and ids and score never come back null. Some fallbacks write the
 * chosen value back into the field, so setters should run before those getters are first called.
 * Equality and hashing use sport type, the derived team-or-player flag, id and teamId.
 */
package com.norrilin.nnleraylib.bean.match;

import android.text.TextUtils;

import com.norrilin.nnleraylib.bean.LyBaseBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;

import java.io.Serializable;
import java.util.List;

public class TeamBean extends LyBaseBean<TeamBean> {
    /**
     * Int codes for sport and entity kind; sportType and teamOrPlayer are kept as plain ints and
     * the class never compares them with these constants.
     */
    public static final int BASKETBALL_PLAYER = 8;
    public static final int BASKETBALL_TEAM = 7;
    public static final int FOOTBALL_PLAYER = 6;
    public static final int FOOTBALL_TEAM = 5;

    /**
     * Values for the follow state; getIsAttention and setIsAttention pass any int through without
     * checking it against these.
     */
    public static final int NO_ATTENTION = 0;
    public static final int ATTENTION = 1;
    public static final int PROCESSING = 2;


    private String desc;//介绍
    private List<TabsBean> tabs;//广场入口tab
    private int teamOrPlayer;
    private String logo;
    private String teamName;
    private String shortName;//简称
    private String name;//队名
    private String icon;
    private String zhtName;//队名繁体
    private String enName;//队名英文
    private String id;
    private String teamId;
    private String rank;//排名
    private boolean isWin;//是否胜利
    private String score;//当前分数
    private String totalScore;//总分
    private String corner;//角球
    private String yellow;//黄牌
    private String red;//红牌
    private String position;
    private String shirtNo;//号码
    private String showName;//名字
    private int towers;//防御塔
    private int crystal;//水晶
    private int bigDragons;//大龙
    private int smallDragons;//小龙
    private int tyrants;//暴君
    private int dominates;//统治
    private double experience;//经验
    private boolean isClick = false;//是否选中
    private String communityId;//队伍对应的社区id
    /**
     * -1 means not set: isTeamLocal then decides from teamOrPlayer, while 1 forces team and any
     * other value means not a team.
     */
    private int isTeam = -1;
    /**
     * scorePoint starts as an empty string rather than null, and scorePrev starts at -1.
     */
    private String scorePoint="";
    private int scorePrev=-1;//前一次比分
    private int homeOrAway=0;
    private String economic;//经济
    private int side;
    private int roundScore;//回合比分
    private List<String> newStatsIcons;
    private List<String> btbScore;//每局比分
    private List<String> statsIcons;//统计图标
    private List<Integer> scoreData;//得分图数据
    private int scoreValue;//分值
    private int sportType;
    private int isAttention;

    public List<String> getNewStatsIcons() {
        return newStatsIcons;
    }

    public void setNewStatsIcons(List<String> newStatsIcons) {
        this.newStatsIcons = newStatsIcons;
    }

    public int getSide() {
        return side;
    }

    public void setSide(int side) {
        this.side = side;
    }

    public int getRoundScore() {
        return roundScore;
    }

    public void setRoundScore(int roundScore) {
        this.roundScore = roundScore;
    }

    public String getEconomic() {
        return economic;
    }

    public void setEconomic(String economic) {
        this.economic = economic;
    }

    public List<String> getStatsIcons() {
        return statsIcons;
    }

    public void setStatsIcons(List<String> statsIcons) {
        this.statsIcons = statsIcons;
    }

    public TeamBean() {
    }

    /**
     * Sets only id; every other field keeps its initialiser, so isTeam is -1 and isTeamLocal() is
     * true until isTeam or teamOrPlayer change.
     */
    public TeamBean(String id){
        this.id=id;
    }

    /**
     * Does not read the icon field itself but delegates to getLogo, which returns icon only while
     * logo is empty; calling it can therefore also fill in and cache logo.
     */
    public String getIcon() {
        return getLogo();
    }
    public int getHomeOrAway() {
        return homeOrAway;
    }
    public void setHomeOrAway(int homeOrAway) {
        this.homeOrAway = homeOrAway;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Lazily fills shortName from name, or from teamName when name is empty, and stores the
     * result. Example: shortName null, name empty, teamName "Alpha" gives "Alpha" and caches it,
     * so a later setName("Beta") no longer changes it. If teamName is empty too, nothing non-empty
     * is cached and the check repeats on the next call.
     */
    public String getShortName() {
        if (TextUtils.isEmpty(shortName)){
            if (TextUtils.isEmpty(name)){
                shortName=teamName;
            }else {
                shortName=name;
            }
        }
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public String getScorePoint() {
        return scorePoint;
    }

    public void setScorePoint(String scorePoint) {
        this.scorePoint = scorePoint;
    }

    public int getScorePrev() {
        return scorePrev;
    }

    public void setScorePrev(int scorePrev) {
        this.scorePrev = scorePrev;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public int getScoreValue() {
        return scoreValue;
    }

    public void setScoreValue(int scoreValue) {
        this.scoreValue = scoreValue;
    }

    public List<Integer> getScoreData() {
        return scoreData;
    }

    public void setScoreData(List<Integer> scoreData) {
        this.scoreData = scoreData;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public List<String> getBtbScore() {
        return btbScore;
    }

    public void setBtbScore(List<String> btbScore) {
        this.btbScore = btbScore;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public List<TabsBean> getTabs() {
        return tabs;
    }

    public void setTabs(List<TabsBean> tabs) {
        this.tabs = tabs;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    /**
     * Returns an empty string for a null or empty id so equals and hashCode can use it without a
     * null check; a null id and an empty id therefore compare equal.
     */
    public String getId() {
        if (TextUtils.isEmpty(id)){
            return "";
        }
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    /**
     * Never null: a missing or empty score comes back as an empty string.
     */
    public String getScore() {
        if (TextUtils.isEmpty(score)){
            return "";
        }
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getIsTeam() {
        return isTeam;
    }


    /**
     * True when isTeam is 1, or when isTeam is still the unset -1 and teamOrPlayer is 0. Examples:
     * the defaults (-1, 0) give true; isTeam 0 gives false whatever teamOrPlayer is; isTeam -1
     * with teamOrPlayer 1 gives false.
     */
    public boolean isTeamLocal() {
        return getIsTeam() == 1 || (getIsTeam() == -1 && getTeamOrPlayer() == 0);
    }

    public void setIsTeam(int isTeam) {
        this.isTeam = isTeam;
    }

    public String getRed() {
        return red;
    }

    /**
     * Same lazy fill and caching as getShortName but for showName: whichever of name or teamName
     * is non-empty at the first call sticks, with name checked first.
     */
    public String getShowName() {
        if (TextUtils.isEmpty(showName)){
            if (TextUtils.isEmpty(name)){
                showName=teamName;
            }else {
                showName=name;
            }
        }
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getShirtNo() {
        return shirtNo;
    }

    public void setShirtNo(String shirtNo) {
        this.shirtNo = shirtNo;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setRed(String red) {
        this.red = red;
    }

    public String getYellow() {
        return yellow;
    }

    public void setYellow(String yellow) {
        this.yellow = yellow;
    }

    public String getCorner() {
        // Turns both an empty value and the value -1 into an empty string and writes that back, so
        // after this call the field itself no longer holds -1 or null.
        if (TextUtils.isEmpty(corner) || corner.equals("-1")){
            corner="";
        }
        return corner;
    }

    /**
     * Two beans match when sport type, isTeamLocal result, id and teamId all agree, with null and
     * empty ids counting as equal. The getClass check means a subclass instance never equals a
     * plain TeamBean. Every compared field has a setter, so changing one after the bean is placed
     * in a hash-based collection leaves it filed under its old hash.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TeamBean teamBean = (TeamBean) o;
        return sportType == teamBean.sportType && isTeamLocal() == teamBean.isTeamLocal() && getId().equals(teamBean.getId())
                && getTeamId().equals(teamBean.getTeamId());
    }

    /**
     * Combines the same four values as equals with the usual multiply-by-31 scheme, so equal beans
     * always share a hash. Example: sportType 1, team local, id and teamId both empty gives
     * ((31*1+1)*31+0)*31+0 = 30752.
     */
    @Override
    public int hashCode() {
        int result = sportType;
        result = 31 * result + (isTeamLocal() ? 1 : 0);
        result = 31 * result + getId().hashCode();
        result = 31 * result + getTeamId().hashCode();
        return result;
    }

    public void setCorner(String corner) {
        this.corner = corner;
    }

    /**
     * Unlike getShortName this does not cache: it returns name, else teamName, else an empty
     * string, so it reflects later setter calls.
     */
    public String getName() {
        if (TextUtils.isEmpty(name)){
            if (TextUtils.isEmpty(teamName)){
                return "";
            }else {
                return teamName;
            }
        }
        return name;
    }

    /**
     * Falls back to getName when zhtName is empty; getEngName below does the same for enName.
     */
    public String getZhtName() {
        if (TextUtils.isEmpty(zhtName)){
            return getName();
        }
        return zhtName;
    }

    public String getEngName() {
        if (TextUtils.isEmpty(enName)){
            return getName();
        }
        return enName;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * While logo is empty, a non-empty icon is returned without being stored, so logo stays empty.
     * Only when icon is empty too is a URL built from sportType, the constant 2 and the raw id
     * field, then cached in logo; that cached URL wins over any icon set later and reflects the id
     * and sportType present at that first call.
     */
    public String getLogo() {
        if (TextUtils.isEmpty(logo)) {
            if (!TextUtils.isEmpty(icon)) {
                return icon;
            }

            logo = MethodBean.pingJieImage(sportType, 2, id);
        }
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public int getTeamOrPlayer() {
        return teamOrPlayer;
    }

    public void setTeamOrPlayer(int teamOrPlayer) {
        this.teamOrPlayer = teamOrPlayer;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }

    /**
     * Never null, like getId; equals and hashCode depend on that.
     */
    public String getTeamId() {
        if (TextUtils.isEmpty(teamId)){
            return "";
        }
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public boolean isIsWin() {
        return isWin;
    }

    public void setIsWin(boolean isWin) {
        this.isWin = isWin;
    }

    public double getExperience() {
        return experience;
    }

    public void setExperience(double experience) {
        this.experience = experience;
    }

    public int getTowers() {
        return towers;
    }

    public void setTowers(int towers) {
        this.towers = towers;
    }

    public int getCrystal() {
        return crystal;
    }

    public void setCrystal(int crystal) {
        this.crystal = crystal;
    }

    public int getBigDragons() {
        return bigDragons;
    }

    public void setBigDragons(int bigDragons) {
        this.bigDragons = bigDragons;
    }

    public int getSmallDragons() {
        return smallDragons;
    }

    public void setSmallDragons(int smallDragons) {
        this.smallDragons = smallDragons;
    }

    public int getTyrants() {
        return tyrants;
    }

    public void setTyrants(int tyrants) {
        this.tyrants = tyrants;
    }

    public int getDominates() {
        return dominates;
    }

    public void setDominates(int dominates) {
        this.dominates = dominates;
    }

    /**
     * Describes one entry tab; as a static nested class it holds no reference to an enclosing
     * TeamBean and is Serializable in its own right.
     */
    public static class TabsBean implements Serializable {
        private String tabId;
        private String tabName;
        private int tabType;
        private boolean isClick;

        public String getWebUrl() {
            return webUrl;
        }

        public void setWebUrl(String webUrl) {
            this.webUrl = webUrl;
        }

        private String webUrl;

        public boolean isClick() {
            return isClick;
        }

        public void setClick(boolean click) {
            isClick = click;
        }

        public String getTabId() {
            return tabId;
        }

        public void setTabId(String tabId) {
            this.tabId = tabId;
        }

        public String getTabName() {
            return tabName;
        }

        public void setTabName(String tabName) {
            this.tabName = tabName;
        }

        public int getTabType() {
            return tabType;
        }

        public void setTabType(int tabType) {
            this.tabType = tabType;
        }
    }
}
