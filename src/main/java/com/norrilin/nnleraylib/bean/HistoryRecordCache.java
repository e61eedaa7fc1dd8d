/*
 * A LitePal row for one user's opened item, with plain getters and setters. LitePal maps each
 * field to a column, so renaming or retyping a field changes the stored table.
 */
package com.norrilin.nnleraylib.bean;

/**
 * An item the user opened, kept for the watch history: its tab (msgType) and the item as JSON.
 */
public class HistoryRecordCache extends LrLitePalSupport {
    private String userId;
    private String contentid;
    private int msgType;
    private String jsonStr;
    private long updateTime;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getContentid() {
        return contentid;
    }

    public void setContentid(String contentid) {
        this.contentid = contentid;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getJsonStr() {
        return jsonStr;
    }

    public void setJsonStr(String jsonStr) {
        this.jsonStr = jsonStr;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
