/*
 * Holds the details of one live room as values that can only be read: identifiers, display text, a
 * stream address, counters, an author and a list of further rooms. Every field is private and
 * nothing in this class assigns one, so values arrive only through code that writes the fields
 * directly.
 */
package com.norrilin.nnleraylib.bean.circle;

import com.norrilin.nnleraylib.bean.live.AuthorBean;
import java.io.Serializable;
import java.util.List;

public class CirlcleLiveDetailBean implements Serializable {
    private String id;
    private String matchID;
    private String roomName;
    private String coverPhoto;
    private String explain;
    private String tag;
    private String pullUrl;
    private int hotCount;
    private int isLike;
    private int sportType;
    private boolean isOnline;
    private AuthorBean author;
    /**
     * Each recommended room is itself a CirlcleLiveDetailBean, so the structure can nest to any
     * depth. The list stays null when nothing filled it.
     */
    private List<CirlcleLiveDetailBean> recommendLives;

    /**
     * This is the boolean getter for isOnline. The doubled prefix comes from putting the usual
     * "is" in front of a field name that already starts with it.
     */
    public boolean isIsOnline() {
        return isOnline;
    }

    public String getId() {
        return id;
    }

    public String getMatchID() {
        return matchID;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getCoverPhoto() {
        return coverPhoto;
    }

    public String getExplain() {
        return explain;
    }

    public String getTag() {
        return tag;
    }

    public String getPullUrl() {
        return pullUrl;
    }

    public int getHotCount() {
        return hotCount;
    }

    public int getIsLike() {
        return isLike;
    }

    public int getSportType() {
        return sportType;
    }

    public AuthorBean getAuthor() {
        return author;
    }

    public List<CirlcleLiveDetailBean> getRecommendLives() {
        return recommendLives;
    }
}
