/*
 * Holds one event row for a match, keyed by the string matchId together with an int sportType,
 * plus the minute, a score string and a player name. It extends LrLitePalSupport and adds only
 * plain accessors.
 */
package com.norrilin.nnleraylib.bean.match;

import com.norrilin.nnleraylib.bean.LrLitePalSupport;

public class GoalBean extends LrLitePalSupport {
    private String matchId;
    private int sportType;
    /**
     * sort, event and classify are bare int codes that are stored and returned unchecked; any
     * ordering by sort is left to the caller.
     */
    private int sort;
    private int event;
    private int classify;
    private int minute;
    /**
     * score is kept as text rather than two numbers, so it is shown as given and cannot be
     * compared numerically without parsing.
     */
    private String score;
    private String playerName;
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
    public int getEvent() {
        return event;
    }
    public void setEvent(int event) {
        this.event = event;
    }
    public int getClassify() {
        return classify;
    }
    public void setClassify(int classify) {
        this.classify = classify;
    }
    public int getMinute() {
        return minute;
    }
    public void setMinute(int minute) {
        this.minute = minute;
    }
    public String getScore() {
        return score;
    }
    public void setScore(String score) {
        this.score = score;
    }
    public String getPlayerName() {
        return playerName;
    }
    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }
}
