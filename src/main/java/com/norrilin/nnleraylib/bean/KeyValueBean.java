/*
 * A plain serializable holder whose key, val and append are strings, so a numeric statistic must
 * be parsed before any arithmetic.
 */
package com.norrilin.nnleraylib.bean;

import java.io.Serializable;

/**
 * A named statistic: its name (key), value (val) and second value (append); selected when picked in a filter.
 */
public class KeyValueBean implements Serializable {
    private String key;
    private String val;
    private String append;
    /**
     * False until setSelected(true).
     */
    private boolean selected;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }

    public String getAppend() {
        return append;
    }

    public void setAppend(String append) {
        this.append = append;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
