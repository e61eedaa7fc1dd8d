/*
 * Holds three int values for one live-room function: an ID, an icon and a name, all set by the
 * constructor and changeable through setters.
 */
package com.live.bean;

public class LiveFunctionBean {

    private int mID;
    private int mIcon;
    /**
     * The name is kept as an int like the icon, so this class holds no text for it.
     */
    private int mName;

    public LiveFunctionBean(int mID, int mIcon, int mName) {
        this.mID = mID;
        this.mIcon = mIcon;
        this.mName = mName;
    }

    public int getID() {
        return mID;
    }

    public void setID(int mID) {
        this.mID = mID;
    }

    public int getIcon() {
        return mIcon;
    }

    public void setIcon(int mIcon) {
        this.mIcon = mIcon;
    }

    public int getName() {
        return mName;
    }

    public void setName(int mName) {
        this.mName = mName;
    }
}
