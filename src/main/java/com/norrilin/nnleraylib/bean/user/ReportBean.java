/*
 * Records one report by content id, comment id, user id and an int type, and inherits whatever
 * LrLitePalSupport provides.
 */
package com.norrilin.nnleraylib.bean.user;

import com.norrilin.nnleraylib.bean.LrLitePalSupport;

/**
 * A report the user made, stored so the content is hidden for that user.
 */
public class ReportBean extends LrLitePalSupport {
    private String contentId;
    /**
     * contentId and commentId are separate Strings. Either one may stay null, and nothing here
     * requires either of them to be set.
     */
    private String commentId;
    private String userId;
    /**
     * type is a bare int with no constants defined here.
     */
    private int type;

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
