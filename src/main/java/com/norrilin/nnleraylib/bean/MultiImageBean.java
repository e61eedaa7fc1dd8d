/*
 * A serializable media item with plain accessors; nothing here checks that the urls are set or
 * that the size is known.
 */
package com.norrilin.nnleraylib.bean;

import java.io.Serializable;

/**
 * One picture or video of a post: thumbnail, full picture, video address, size, and whether it is the app's own (isOurSource).
 */
public class MultiImageBean implements Serializable {
    private String title;
    private String littleImg;
    private String bigImg;
    private String videoUrl;
    /**
     * width and height default to 0, so an aspect ratio taken from them needs a zero check.
     */
    private int width;
    private int height;
    /**
     * An int, not a boolean, so callers compare it against a number.
     */
    private int isOurSource;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLittleImg() {
        return littleImg;
    }

    public void setLittleImg(String littleImg) {
        this.littleImg = littleImg;
    }

    public String getBigImg() {
        return bigImg;
    }

    public void setBigImg(String bigImg) {
        this.bigImg = bigImg;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getIsOurSource() {
        return isOurSource;
    }

    public void setIsOurSource(int isOurSource) {
        this.isOurSource = isOurSource;
    }
}
