/*
 * A plain holder pairing a level number with its badge image; the int level stays 0 until set.
 */
package com.live.bean;

/**
 * A level of the users or anchors (the "level" and "levelanchor" lists of the stored config): its number and badge.
 */
public class LevelBean {
    private int level;
    private String thumbIcon;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getThumbIcon() {
        return thumbIcon;
    }

    public void setThumbIcon(String thumbIcon) {
        this.thumbIcon = thumbIcon;
    }
}
