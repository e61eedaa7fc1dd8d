/*
 * Holds one row of a contribution ranking: the ranked user, their rank position, contribution
 * value and badge and trend display data, exposed through plain getters and setters with no
 * checks. The nested BadgeType and SortStatus interfaces name the int codes stored in badgeType
 * and sortStatus.
 */
package com.norrilin.nnleraylib.bean.live;

import com.norrilin.nnleraylib.bean.user.UserBean;

public class ContributionBean {
    /**
     * May be null when never set; no getter here substitutes a default.
     */
    private UserBean userInfo;//用户信息
    private int rankSort;//用户排位
    private int contribution;//用户贡献值
    private int sortType;
    private int level;
    private String badgeIcon;
    private int sortStatus;//排名上升状态：0不变，1上升，2下降
    private int badgeType;//头衔类型：0无头衔，1金牌，2银牌，3铜牌

    public UserBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserBean userInfo) {
        this.userInfo = userInfo;
    }

    public int getRankSort() {
        return rankSort;
    }

    public void setRankSort(int rankSort) {
        this.rankSort = rankSort;
    }

    public int getContribution() {
        return contribution;
    }

    public void setContribution(int contribution) {
        this.contribution = contribution;
    }

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getBadgeIcon() {
        return badgeIcon;
    }

    public void setBadgeIcon(String badgeIcon) {
        this.badgeIcon = badgeIcon;
    }

    public int getSortStatus() {
        return sortStatus;
    }

    public void setSortStatus(int sortStatus) {
        this.sortStatus = sortStatus;
    }

    public int getBadgeType() {
        return badgeType;
    }

    public void setBadgeType(int badgeType) {
        this.badgeType = badgeType;
    }

    /**
     * Named values for badgeType; an unset field reads 0, which equals NO_BADGE.
     */
    public interface BadgeType {
        int NO_BADGE = 0;  //无头衔
        int BADGE_GOLDEN = 1;  //金牌
        int BADGE_SILVER = 2;  //银牌
        int BADGE_BRONZE = 3;  //铜牌
    }

    /**
     * Named values for sortStatus; an unset field reads 0, which equals NOT_CHANGED.
     */
    public interface SortStatus {
        int NOT_CHANGED = 0; //无变趋势
        int RAISE_UP = 1;    //上升趋势
        int FALL_DOWN = 2;   //下降趋势
    }
}
