/*
 * Holds the per-tab flags stored with each IndexAllTab row; cantDrag and isMyChannel decide
 * whether a newly seen tab is saved as a home-page tab.
 */
package com.norrilin.nnleraylib.bean.menu;

import com.norrilin.nnleraylib.bean.LrLitePalSupport;

import java.io.Serializable;

public class TabData extends LrLitePalSupport implements Serializable{

	private  boolean cantDrag;
	/**
	 * All three flags read false unless set.
	 */
	private boolean isHot=false;
    private  boolean isMyChannel;

    public boolean isCantDrag() {
        return cantDrag;
    }

    public void setCantDrag(boolean cantDrag) {
        this.cantDrag = cantDrag;
    }

    public boolean isHot() {
        return isHot;
    }

    public void setHot(boolean hot) {
        isHot = hot;
    }

    public boolean isMyChannel() {
        return isMyChannel;
    }

    public void setMyChannel(boolean myChannel) {
        isMyChannel = myChannel;
    }
}
