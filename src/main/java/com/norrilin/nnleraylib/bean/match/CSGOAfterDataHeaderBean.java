/*
 * Pairs a title string with an int background, each with a getter and setter; background defaults
 * to 0 until set.
 */
package com.norrilin.nnleraylib.bean.match;

public class CSGOAfterDataHeaderBean {
    private String title;
    private int background;
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public int getBackground() {
        return background;
    }
    public void setBackground(int background) {
        this.background = background;
    }
}
