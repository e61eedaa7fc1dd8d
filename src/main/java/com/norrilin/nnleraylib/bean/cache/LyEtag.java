/*
 * A LitePal row that pairs one request key with the stored response text and updateTime; each
 * field maps to a column.
 */
package com.norrilin.nnleraylib.bean.cache;

import com.norrilin.nnleraylib.bean.LrLitePalSupport;

/**
 * A stored response of a cached request (RequestService.requestDataWithCache), keyed by the
 * request; rows older than a week are deleted at start.
 */
public class LyEtag extends LrLitePalSupport {
    /**
     * No unique constraint is declared, so two rows with the same key can exist unless callers
     * prevent it.
     */
    private String requestKey;
    private String content;
    private long updateTime;

    public String getRequestKey() {
        return requestKey;
    }

    public void setRequestKey(String requestKey) {
        this.requestKey = requestKey;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
