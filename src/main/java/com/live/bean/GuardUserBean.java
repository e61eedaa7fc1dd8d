/*
 * Holds one row of the list LiveGuardDialogFragment shows: the avatar from headImageUrl, the name
 * from nickName and the contribution as a line under it.
 */
package com.live.bean;

/**
 * One guard of an anchor (ESLiveGuardList).
 */
public class GuardUserBean {
    private String userId;
    private String nickName;
    private String headImageUrl;
    private int guardType;
    /**
     * Kept as text and shown as given after a label; when it is null the dialog shows an empty
     * line instead.
     */
    private String contribution;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public int getGuardType() {
        return guardType;
    }

    public void setGuardType(int guardType) {
        this.guardType = guardType;
    }

    public String getContribution() {
        return contribution;
    }

    public void setContribution(String contribution) {
        this.contribution = contribution;
    }
}
