/*
 * Records one received gift event: who sent it (userId, nickName, headImage, level), which gift
 * (id, icon, URL, type, mark), how many, the combo and luckTime counters, and a votes string.
 * Every field is a plain mutable value with no checks. An int field reads 0 when never set and a
 * string field reads null, so display code must tell an unset value from a real zero.
 */
package com.norrilin.nnleraylib.bean.match;

import java.io.Serializable;

/**
 * Serializable with only String and int fields, so the whole record survives serialization, unlike
 * the transient view in LiveGiftBean.
 */
public class LiveGiftReceivedBean implements Serializable {
    private String userId;
    private String nickName;
    private String headImage;
    private int level;
    private String giftId;
    private String giftIcon;
    private String giftUrl;
    private int giftType;
    private int giftMark;
    private int giftCount;
    private int combo;
    private int luckTime;
    /**
     * votes is a String while the counts beside it are ints, so any arithmetic on it needs parsing
     * by the caller, and that parse can fail on empty or non-numeric text.
     */
    private String votes;
    public String getUserId() {
        return userId;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }
    public String getNickName() {
        return nickName;
    }
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
    public String getHeadImage() {
        return headImage;
    }
    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }
    public int getLevel() {
        return level;
    }
    public void setLevel(int level) {
        this.level = level;
    }
    public String getGiftId() {
        return giftId;
    }
    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }
    public String getGiftIcon() {
        return giftIcon;
    }
    public void setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
    }
    public String getGiftUrl() {
        return giftUrl;
    }
    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }
    public int getGiftType() {
        return giftType;
    }
    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }
    public int getGiftMark() {
        return giftMark;
    }
    public void setGiftMark(int giftMark) {
        this.giftMark = giftMark;
    }
    public int getGiftCount() {
        return giftCount;
    }
    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }
    public int getCombo() {
        return combo;
    }
    public void setCombo(int combo) {
        this.combo = combo;
    }
    public int getLuckTime() {
        return luckTime;
    }
    public void setLuckTime(int luckTime) {
        this.luckTime = luckTime;
    }
    public String getVotes() {
        return votes;
    }
    public void setVotes(String votes) {
        this.votes = votes;
    }
}
