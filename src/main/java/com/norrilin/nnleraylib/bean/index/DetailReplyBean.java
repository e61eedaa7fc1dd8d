/*
 * Holds one comment with its replies, both typed as IndexDetailComent, plus a minTime string. All
 * three can only be read here.
 */
package com.norrilin.nnleraylib.bean.index;

import java.io.Serializable;
import java.util.List;

public class DetailReplyBean implements Serializable {
    private String minTime;
    private IndexDetailComent commentInfo;
    private List<IndexDetailComent> replyData;

    public String getMinTime() {
        return minTime;
    }

    public IndexDetailComent getCommentInfo() {
        return commentInfo;
    }

    /**
     * The list is null until it is filled, so check it before iterating.
     */
    public List<IndexDetailComent> getReplyData() {
        return replyData;
    }
}
