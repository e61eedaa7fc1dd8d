/*
 * Holds one tab's title, click flag, count, date, ydm and type. An instance is built either empty
 * or from title, click and count.
 */
package com.norrilin.nnleraylib.bean.menu;

import java.io.Serializable;

public class ItemTabBean implements Serializable {
    private String title;
    private boolean click;
    private String count;
    private String date;
    private String ydm;
    private int type;

    public ItemTabBean() {
    }

    /**
     * Leaves date and ydm null and type at 0, so set date and ydm afterwards if they are needed.
     */
    public ItemTabBean(String title, boolean click, String count) {
        this.title = title;
        this.click = click;
        this.count = count;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    /**
     * count has no setter, so only the three-argument constructor assigns it within this class.
     * type is never assigned here and always reads 0.
     */
    public String getCount() {
        return count;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getYdm() {
        return ydm;
    }

    public void setYdm(String ydm) {
        this.ydm = ydm;
    }

    public int getType() {
        return type;
    }
}
