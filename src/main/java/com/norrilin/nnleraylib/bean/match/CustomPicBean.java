/*
 * Pairs an int picResoue with a picTitle string. Declaring the two-argument constructor removes
 * Java's default no-argument one, so every instance must be built with both values, though the
 * setters can change them afterwards.
 */
package com.norrilin.nnleraylib.bean.match;

public class CustomPicBean {
    private int picResoue;
    private String picTitle;
    public CustomPicBean(int picResoue, String picTitle) {
        this.picResoue = picResoue;
        this.picTitle = picTitle;
    }
    public int getPicResoue() {
        return picResoue;
    }
    public void setPicResoue(int picResoue) {
        this.picResoue = picResoue;
    }
    public String getPicTitle() {
        return picTitle;
    }
    public void setPicTitle(String picTitle) {
        this.picTitle = picTitle;
    }
}
