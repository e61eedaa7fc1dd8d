/*
 * Plain data holder for one row of a circle contribution ranking. It carries an int rank, user id,
 * nickname and avatar, several level display strings, totalcoin and isAttention strings, and two
 * int flags whose allowed values are named by the class constants. It has no logic beyond getters
 * and setters.
 */
package com.norrilin.nnleraylib.bean.circle;

import com.norrilin.nnleraylib.bean.BaseBean;

/**
 * 圈子 贡献榜 数据
 */
public class ContributionListBean extends BaseBean {
    /**
     * The value of isUnknown for a user whose data is not defined. It equals LEVEL_UP numerically,
     * so compare it only against isUnknown, never against upDown.
     */
    public static final int ID_UNKNOWN = 1;
    /**
     * The three LEVEL constants are the values upDown takes; upDown is a plain int, so its setter
     * accepts any other number without complaint.
     */
    public static final int LEVEL_UP = 1;
    public static final int LEVEL_NO_CHANGED = 0;
    public static final int LEVEL_DOWN = -1;

    /**
     * An int, so a row that never had its rank set reads 0.
     */
    private int rank;
    private String uid;
    private String user_nicename;
    private String avatar_thumb;
    private String level;
    private String level_anchor;
    private String level_name;
    private String level_thumb;
    private String level_colour;
    private String level_thumb_mark;
    /**
     * Defaults to 0, which by the getter's own comment marks defined data, so a row built without
     * setting this flag counts as known.
     */
    private int isUnknown;
    /**
     * Defaults to 0, the same value as LEVEL_NO_CHANGED, so an unset row reads as unchanged.
     */
    private int upDown;
    /**
     * Kept as a String, so sorting or summing coin totals requires parsing the text first.
     */
    private String totalcoin;
    private String isAttention;

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getUser_nicename() {
        return user_nicename;
    }

    public void setUser_nicename(String user_nicename) {
        this.user_nicename = user_nicename;
    }

    public String getAvatar_thumb() {
        return avatar_thumb;
    }

    public void setAvatar_thumb(String avatar_thumb) {
        this.avatar_thumb = avatar_thumb;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLevel_anchor() {
        return level_anchor;
    }

    public void setLevel_anchor(String level_anchor) {
        this.level_anchor = level_anchor;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public String getLevel_thumb() {
        return level_thumb;
    }

    public void setLevel_thumb(String level_thumb) {
        this.level_thumb = level_thumb;
    }

    public String getLevel_colour() {
        return level_colour;
    }

    public void setLevel_colour(String level_colour) {
        this.level_colour = level_colour;
    }

    public String getLevel_thumb_mark() {
        return level_thumb_mark;
    }

    public void setLevel_thumb_mark(String level_thumb_mark) {
        this.level_thumb_mark = level_thumb_mark;
    }

    //用于判断用户的值是否已被定义，0表示用户值已定义，1表示用户值未定义
    public int getIsUnknown() {
        return isUnknown;
    }

    public void setIsUnknown(int isUnknown) {
        this.isUnknown = isUnknown;
    }
    //用于判断用户榜单排名的变化：1 上升, 0 持平, -1 下降
    public int getUpDown() {
        return upDown;
    }

    public void setUpDown(int upDown) {
        this.upDown = upDown;
    }

    public String getTotalcoin() {
        return totalcoin;
    }

    public void setTotalcoin(String totalcoin) {
        this.totalcoin = totalcoin;
    }

    public String getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(String isAttention) {
        this.isAttention = isAttention;
    }
}
