/*
 * Maps a push payload that is nested two levels deep: an outer data list whose items each wrap one
 * MessageBean in their own data field. Reaching a message's text takes
 * getData().get(i).getData().getContent(). The list, any item or its inner bean may be null, so
 * each level needs a check.
 */
package com.norrilin.nnleraylib.bean.user;

import java.io.Serializable;
import java.util.List;

/**
 * A websocket "Message" push: private messages sent to this user.
 */
public class WsPushMessage implements Serializable {
    private List<WsMessage> data;

    public List<WsMessage> getData() {
        return data;
    }

    public void setData(List<WsMessage> data) {
        this.data = data;
    }

    /**
     * Wraps exactly one MessageBean, which gives the nested data field of each list item a type to
     * map onto.
     */
    public static class WsMessage implements Serializable {
        private MessageBean data;

        public MessageBean getData() {
            return data;
        }

        public void setData(MessageBean data) {
            this.data = data;
        }
    }

    /**
     * All fields are text. sendTime is stored as received and is not parsed here.
     */
    public static class MessageBean implements Serializable {
        private String id;
        private String userId;
        private String headImageUrl;
        private String content;
        private String sendTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public void setHeadImageUrl(String headImageUrl) {
            this.headImageUrl = headImageUrl;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getSendTime() {
            return sendTime;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }
    }
}
