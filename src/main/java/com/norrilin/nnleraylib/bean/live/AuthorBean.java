/*
 * Holds an author's id, userId, authorName, photo and profile strings plus two ints, fansCount and
 * isFlow. Only fansCount and isFlow have setters, so they can change in place while the identity
 * fields stay read-only. The setters check no bounds, so fansCount can go negative if a caller
 * decrements it past zero.
 */
package com.norrilin.nnleraylib.bean.live;

import java.io.Serializable;

public class AuthorBean implements Serializable {
    private String id;
    private String userId;
    private String authorName;
    private String photo;
    private String profile;
    private int fansCount;
    private int isFlow;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getPhoto() {
        return photo;
    }

    public String getProfile() {
        return profile;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getIsFlow() {
        return isFlow;
    }

    public void setIsFlow(int isFlow) {
        this.isFlow = isFlow;
    }
}
