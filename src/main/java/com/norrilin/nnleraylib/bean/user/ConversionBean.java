/*
 * Holds one message's id, time and text, three UserBean references (sender, own and other) and a
 * showTime flag, all set independently.
 */
package com.norrilin.nnleraylib.bean.user;

import java.io.Serializable;

/**
 * One private message; it is drawn on the left when the sender is the other user.
 */
public class ConversionBean implements Serializable {
    private String msgId;
    private String msgTime;
    private String msg;
    /**
     * sender is kept apart from own and other. Telling which side sent the message means comparing
     * sender with them, which this class does not do.
     */
    private UserBean sender;
    private UserBean own;
    private UserBean other;
    /**
     * showTime is a plain flag that defaults to false, and nothing here derives it from msgTime.
     */
    private boolean showTime;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(String msgTime) {
        this.msgTime = msgTime;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public UserBean getSender() {
        return sender;
    }

    public void setSender(UserBean sender) {
        this.sender = sender;
    }

    public UserBean getOwn() {
        return own;
    }

    public void setOwn(UserBean own) {
        this.own = own;
    }

    public UserBean getOther() {
        return other;
    }

    public void setOther(UserBean other) {
        this.other = other;
    }

    public boolean isShowTime() {
        return showTime;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }
}
