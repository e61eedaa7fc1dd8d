/*
 * Stores one chat message's id, senderID, receiverID and sendTime, all strings with plain getters
 * and setters. sendTime is never parsed, so ordering messages by it compares text and depends on
 * the format the caller supplies.
 */
package com.norrilin.nnleraylib.bean.match;

public class ChatBean {
    private String id;
    private String senderID;
    private String receiverID;
    private String sendTime;
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getSenderID() {
        return senderID;
    }
    public void setSenderID(String senderID) {
        this.senderID = senderID;
    }
    public String getReceiverID() {
        return receiverID;
    }
    public void setReceiverID(String receiverID) {
        this.receiverID = receiverID;
    }
    public String getSendTime() {
        return sendTime;
    }
    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }
}
