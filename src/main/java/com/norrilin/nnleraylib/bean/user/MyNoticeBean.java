/*
 * Holds a notice's id, title, desc, time, url, unread count and displayType with plain accessors,
 * and inherits whatever LrLitePalSupport provides.
 */
package com.norrilin.nnleraylib.bean.user;

import com.norrilin.nnleraylib.bean.LrLitePalSupport;
import java.io.Serializable;

/**
 * A notice group (displayType 1 system, 3 official) or one system message, with its unread count.
 */
public class MyNoticeBean extends LrLitePalSupport implements Serializable {
    private String id;
    private String title;
    private String desc;
    private String time;
    /**
     * url is stored as given, and nothing here validates it.
     */
    private String url;
    /**
     * noReadCount is a String here, unlike the int count in ConversionListBean. Numeric use
     * therefore needs parsing and a plan for null or non-numeric text.
     */
    private String noReadCount;
    /**
     * displayType is a bare int, and values other than those in the class comment are accepted
     * unchecked.
     */
    private int displayType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getNoReadCount() {
        return noReadCount;
    }

    public void setNoReadCount(String noReadCount) {
        this.noReadCount = noReadCount;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }
}
