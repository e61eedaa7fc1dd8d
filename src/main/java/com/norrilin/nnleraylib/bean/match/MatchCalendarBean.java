/*
 * Pairs a date string with the number of matches on it; the date is never parsed, and matchCount
 * reads 0 when unset.
 */
package com.norrilin.nnleraylib.bean.match;

public class MatchCalendarBean {
    private String date;
    private int matchCount;
    public String getDate() {
        return date;
    }
    public void setDate(String date) {
        this.date = date;
    }
    public int getMatchCount() {
        return matchCount;
    }
    public void setMatchCount(int matchCount) {
        this.matchCount = matchCount;
    }
}
