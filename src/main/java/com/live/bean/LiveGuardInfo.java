/*
 * Both guard dialogs read it behind a null check, and a missing instance counts as zero guards and
 * no guard.
 */
package com.live.bean;

/**
 * The guards of the room: how many there are and the current user's guard type (0 = none).
 */
public class LiveGuardInfo {
    private int guardNum;
    /**
     * The dialogs treat any value above 0 as being a guard.
     */
    private int myGuardType;

    public int getGuardNum() {
        return guardNum;
    }

    public void setGuardNum(int guardNum) {
        this.guardNum = guardNum;
    }

    public int getMyGuardType() {
        return myGuardType;
    }

    public void setMyGuardType(int myGuardType) {
        this.myGuardType = myGuardType;
    }
}
