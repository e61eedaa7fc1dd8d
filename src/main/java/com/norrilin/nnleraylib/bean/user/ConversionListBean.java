/*
 * A flat holder of six fields with plain accessors. Only noReadCount is numeric, and the rest are
 * Strings.
 */
package com.norrilin.nnleraylib.bean.user;

import java.io.Serializable;

/**
 * One private conversation in the list: the other user, the last message and the unread count.
 */
public class ConversionListBean implements Serializable {
    private String userId;
    private String nickName;
    private String headImageUrl;
    private String msg;
    /**
     * sendTime is a String, so ordering conversations by it needs parsing unless the text already
     * sorts correctly as given.
     */
    private String sendTime;
    /**
     * noReadCount is an int that starts at 0. Nothing here stops it going negative or ties it to
     * msg, so callers must keep it in step when they mark messages read.
     */
    private int noReadCount;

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

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public int getNoReadCount() {
        return noReadCount;
    }

    public void setNoReadCount(int noReadCount) {
        this.noReadCount = noReadCount;
    }
}
