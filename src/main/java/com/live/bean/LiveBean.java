/*
 * Implements Serializable, so a whole room can be written into a Bundle or Intent extra. Every
 * field type, including AuthorBean, must then be serializable too, or writing the room fails.
 */
package com.live.bean;

import com.norrilin.nnleraylib.bean.live.AuthorBean;

import java.io.Serializable;

/**
 * A live room as shown to its audience (CirlcleLiveDetail): room, stream address and anchor.
 */
public class LiveBean implements Serializable {
    private String id;
    private String roomName;
    private String explain;
    private String tag;
    private String thumb;
    /**
     * The address the stream is read from, the audience counterpart of the push address in
     * CreateRoomResultBean.
     */
    private String pull;
    private String avatar;
    private String userNiceName;
    /**
     * The anchor as a nested object, serialized along with the room; a null author stays null
     * after reading.
     */
    private AuthorBean author;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getPull() {
        return pull;
    }

    public void setPull(String pull) {
        this.pull = pull;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUserNiceName() {
        return userNiceName;
    }

    public void setUserNiceName(String userNiceName) {
        this.userNiceName = userNiceName;
    }

    public AuthorBean getAuthor() {
        return author;
    }

    public void setAuthor(AuthorBean author) {
        this.author = author;
    }
}
