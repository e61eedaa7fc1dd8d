/*
 * A flat record of one chat-room message with plain accessors: its ids, the room, the sender, the
 * text, the send time, a type code and the sender's level. It also inherits whatever
 * LrLitePalSupport provides.
 */
package com.norrilin.nnleraylib.bean.user;

import com.norrilin.nnleraylib.bean.LrLitePalSupport;
import java.io.Serializable;

/**
 * One chat-room message (history from the server, pushed or sent); type -1 is a local status line.
 */
public class HxHistoryList extends LrLitePalSupport implements Serializable {
    /**
     * id and msgId are separate String fields, and nothing here keeps them equal, so code that
     * matches messages must pick one of them and use it consistently.
     */
    private String id;
    private String msgId;
    private String chatRoomId;
    private String userId;
    private String nickName;
    private String chatMsg;
    /**
     * sendTime is a String, so sorting messages by it depends on its text format.
     */
    private String sendTime;
    /**
     * type is a bare int with no constants here. The -1 marker in the class comment is the only
     * documented value, and any other value passes unchecked.
     */
    private int type;
    private int userLevel;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getChatRoomId() {
        return chatRoomId;
    }

    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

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

    public String getChatMsg() {
        return chatMsg;
    }

    public void setChatMsg(String chatMsg) {
        this.chatMsg = chatMsg;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }
}
