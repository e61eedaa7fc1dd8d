/*
 * A serializable holder of everything one share needs, filled through setters and read back
 * through getters. Serializable lets it travel in Intent or Bundle extras.
 */
package com.norrilin.nnleraylib.bean;

import java.io.Serializable;

/**
 * What is shared to another app: title, text, links and picture.
 */
public class ThirdShareBean implements Serializable {
    /**
     * Every text field starts null and shareType starts at 0; nothing here checks which fields are
     * filled before a share.
     */
    private String shareId;
    private String title;
    private String content;
    private String contentUrl;
    private String titleUrl;
    private String iconUrl;
    private String site;
    private int shareType;

    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getTitleUrl() {
        return titleUrl;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }
}
