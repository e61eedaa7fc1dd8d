/*
 * A plain pair of the entering user's id and nickname, both null until set.
 */
package com.live.bean;

/**
 * A user entering the room.
 */
public class LiveEnterRoomBean {
    private String userId;
    private String nickName;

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
}
