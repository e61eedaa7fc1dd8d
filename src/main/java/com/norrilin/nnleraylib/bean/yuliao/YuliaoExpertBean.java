/*
 * Serializable holder for one expert entry: id, name, photo, title, a rate kept as text with its
 * label, a list of tags, and the integers danType, isFlow and tipsConsecutiveHitCount. Only id and
 * isFlow have setters, so those are the two values a caller can change once the object is filled.
 * The rest are read-only through the getters. The rate stays a string, so any numeric use needs
 * parsing by the caller.
 */
package com.norrilin.nnleraylib.bean.yuliao;

import java.io.Serializable;
import java.util.List;

public class YuliaoExpertBean implements Serializable {
    private String id;
    private String name;
    private String photo;
    private String title;
    private String rate;
    private String rateName;
    private List<String> tags;
    private int danType;
    private int isFlow;
    private int tipsConsecutiveHitCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getTitle() {
        return title;
    }

    public String getRate() {
        return rate;
    }

    public String getRateName() {
        return rateName;
    }

    public List<String> getTags() {
        return tags;
    }

    public int getDanType() {
        return danType;
    }

    public int getIsFlow() {
        return isFlow;
    }

    public void setIsFlow(int isFlow) {
        this.isFlow = isFlow;
    }

    public int getTipsConsecutiveHitCount() {
        return tipsConsecutiveHitCount;
    }
}
