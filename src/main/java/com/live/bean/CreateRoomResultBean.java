/*
 * A plain holder of two strings, each with a getter and setter; both stay null until set.
 */
package com.live.bean;

/**
 * The room an anchor has opened (CirlcleLiveOpen): its id and the address to push the stream to.
 */
public class CreateRoomResultBean {
    private String id;
    private String push;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPush() {
        return push;
    }

    public void setPush(String push) {
        this.push = push;
    }
}
