/*
 * Wraps pushed chat-room messages: each DataBeanX pairs a DataID with one DataBean message, and
 * toChatRoom turns that message into an HxHistoryList record. DataBean is declared beside
 * DataBeanX rather than inside it, and its fields are copied straight across without checks.
 */
package com.norrilin.nnleraylib.bean.match;

import com.norrilin.nnleraylib.bean.user.HxHistoryList;
import java.util.List;

public class PushChatRoom {
    private List<DataBeanX> Data;
    public static class DataBeanX {
        private String DataID;
        private DataBean Data;
        public String getDataID() {
            return DataID;
        }
        public void setDataID(String DataID) {
            this.DataID = DataID;
        }
        public DataBean getData() {
            return Data;
        }
        public void setData(DataBean Data) {
            this.Data = Data;
        }
    }
    public static class DataBean {
        private String msgId;
        private String userId;
        private String nickName;
        private String chatMsg;
        private String chatRoomId;
        /**
         * sendTime is a string and is passed through as is, with no parsing or format check.
         */
        private String sendTime;
        /**
         * Builds a fresh HxHistoryList on each call and copies every field. msgId is written both
         * as the id and as the msgId, so the record's id equals the message id, and a null msgId
         * makes both null.
         */
        public HxHistoryList toChatRoom() {
            HxHistoryList history = new HxHistoryList();
            history.setId(msgId);
            history.setMsgId(msgId);
            history.setUserId(userId);
            history.setNickName(nickName);
            history.setChatMsg(chatMsg);
            history.setChatRoomId(chatRoomId);
            history.setSendTime(sendTime);
            return history;
        }
        public String getMsgId() {
            return msgId;
        }
        public void setMsgId(String msgId) {
            this.msgId = msgId;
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
        public String getChatRoomId() {
            return chatRoomId;
        }
        public void setChatRoomId(String chatRoomId) {
            this.chatRoomId = chatRoomId;
        }
        public String getSendTime() {
            return sendTime;
        }
        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }
    }
    public List<DataBeanX> getData() {
        return Data;
    }
    public void setData(List<DataBeanX> Data) {
        this.Data = Data;
    }
}
