/*
 * Stores one live-commentary line per row through LrLitePalSupport, with the same ten fields as
 * LivePushDataBean, which fills and saves it in saveList. Rows are looked up by the triple of
 * sort, matchId and sportType, so those three fields act as its key even though nothing here
 * enforces uniqueness.
 */
package com.norrilin.nnleraylib.bean.match;

import com.norrilin.nnleraylib.bean.LrLitePalSupport;

/**
 * Field names matter here because LitePal maps them to columns. The query string in saveList names
 * sort, matchId and sportType, so renaming those fields would break that lookup.
 */
public class LivePushDetailDataBean extends LrLitePalSupport {
    private String matchId;
    private int sportType;
    private int sort;
    /**
     * The remaining fields are written once at save and carry no constraints, and the int fields
     * default to 0.
     */
    private String title;
    private String content;
    private String teamScore;
    private String homeOrAway;
    private int eventType;
    private String quarter;
    private String anchorIcon;
    public String getMatchId() {
        return matchId;
    }
    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }
    public int getSportType() {
        return sportType;
    }
    public void setSportType(int sportType) {
        this.sportType = sportType;
    }
    public int getSort() {
        return sort;
    }
    public void setSort(int sort) {
        this.sort = sort;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getContent() {
        return content;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public String getTeamScore() {
        return teamScore;
    }
    public void setTeamScore(String teamScore) {
        this.teamScore = teamScore;
    }
    public String getHomeOrAway() {
        return homeOrAway;
    }
    public void setHomeOrAway(String homeOrAway) {
        this.homeOrAway = homeOrAway;
    }
    public int getEventType() {
        return eventType;
    }
    public void setEventType(int eventType) {
        this.eventType = eventType;
    }
    public String getQuarter() {
        return quarter;
    }
    public void setQuarter(String quarter) {
        this.quarter = quarter;
    }
    public String getAnchorIcon() {
        return anchorIcon;
    }
    public void setAnchorIcon(String anchorIcon) {
        this.anchorIcon = anchorIcon;
    }
}
