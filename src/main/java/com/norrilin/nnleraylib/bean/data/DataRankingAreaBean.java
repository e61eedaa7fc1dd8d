/*
 * Describes one region choice by id, name and English name, and keeps a click flag with the data
 * so the chosen state travels with the object.
 */
package com.norrilin.nnleraylib.bean.data;

public class DataRankingAreaBean {
    private String regionID;
    private String regionName;
    private String regionEnName;
    /**
     * The flag defaults to false. Nothing here clears the flags of other regions, so keeping a
     * single region selected is up to the caller.
     */
    private boolean click;
    public String getRegionID() {
        return regionID;
    }
    public void setRegionID(String regionID) {
        this.regionID = regionID;
    }
    public String getRegionName() {
        return regionName;
    }
    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }
    public String getRegionEnName() {
        return regionEnName;
    }
    public void setRegionEnName(String regionEnName) {
        this.regionEnName = regionEnName;
    }
    public boolean isClick() {
        return click;
    }
    public void setClick(boolean click) {
        this.click = click;
    }
}
