/*
 * A plain holder of three strings, all null until set.
 */
package com.live.bean;

/**
 * A danmu shown across the room: sender, text and the room's votes after it.
 */
public class LiveDanMuBean {
    private String userNiceName;
    private String content;
    /**
     * Text rather than a number, like votes in LiveBuyGuardMsgBean, so the value is kept exactly
     * as sent.
     */
    private String votes;

    public String getUserNiceName() {
        return userNiceName;
    }

    public void setUserNiceName(String userNiceName) {
        this.userNiceName = userNiceName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getVotes() {
        return votes;
    }

    public void setVotes(String votes) {
        this.votes = votes;
    }
}
