/*
 * Plain holder for one download address string, set and read through its accessors.
 */
package com.live.music;

/**
 * Download address of one searched music (Livemusic.getDownurl).
 */
public class LiveMusicUrlListBean {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
