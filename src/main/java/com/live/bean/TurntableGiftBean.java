/*
 * A plain holder of a gift's name, icon and how many were won; count stays 0 and the strings stay
 * null until set.
 */
package com.live.bean;

/**
 * A gift won on the luck wheel.
 */
public class TurntableGiftBean {
    private String name;
    private String icon;
    private int count;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
