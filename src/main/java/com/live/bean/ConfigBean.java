/*
 * A plain holder with a getter and setter per field. Fields left unset keep Java's defaults: false
 * for appletsSwitch, so the switch reads as off, and null for both share texts.
 */
package com.live.bean;

/**
 * The live-room settings stored as the "config" string (read by LiveConfig): the mini-program
 * switch and the texts of a shared live room.
 */
public class ConfigBean {
    private boolean appletsSwitch;
    private String liveShareTitle;
    private String liveShareDes;

    public boolean getAppletsSwitch() {
        return appletsSwitch;
    }

    public void setAppletsSwitch(boolean appletsSwitch) {
        this.appletsSwitch = appletsSwitch;
    }

    public String getLiveShareTitle() {
        return liveShareTitle;
    }

    public void setLiveShareTitle(String liveShareTitle) {
        this.liveShareTitle = liveShareTitle;
    }

    public String getLiveShareDes() {
        return liveShareDes;
    }

    public void setLiveShareDes(String liveShareDes) {
        this.liveShareDes = liveShareDes;
    }
}
