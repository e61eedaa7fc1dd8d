/*
 * Holds a rule's title and des text with a mutable open flag. open starts false, so every rule
 * begins collapsed.
 */
package com.norrilin.nnleraylib.bean.user;

import java.io.Serializable;

/**
 * One rule of the level page; open = expanded.
 */
public class LevelRuleBean implements Serializable {
    private String title;
    private String des;
    /**
     * open has a setter, so a list can toggle it in place.
     */
    private boolean open;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
