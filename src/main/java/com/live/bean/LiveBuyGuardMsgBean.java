/*
 * A plain holder for one guard purchase; guardType and guardNum stay 0 and uid and votes stay null
 * until set.
 */
package com.live.bean;

/**
 * A guard bought in the room: the buyer, the guard type, the room's guard count and votes after it.
 */
public class LiveBuyGuardMsgBean {
    private String uid;
    private int guardType;
    private int guardNum;
    /**
     * Kept as text, so the value is shown as received without any number parsing.
     */
    private String votes;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getGuardType() {
        return guardType;
    }

    public void setGuardType(int guardType) {
        this.guardType = guardType;
    }

    public int getGuardNum() {
        return guardNum;
    }

    public void setGuardNum(int guardNum) {
        this.guardNum = guardNum;
    }

    public String getVotes() {
        return votes;
    }

    public void setVotes(String votes) {
        this.votes = votes;
    }
}
