/*
 * Holds one row of timed values: elapsed time, score, three values named home, flat and away, and
 * a change time. All of them are kept as Strings with plain accessors.
 */
package com.norrilin.nnleraylib.bean.data;

public class LiveExponentRightBean {
    /**
     * The times are Strings, and nothing in this class parses them, so ordering rows by them
     * compares text.
     */
    private String timeElapsed;
    private String score;
    private String home;
    private String flat;
    private String away;
    private String changeTime;
    public String getTimeElapsed() {
        return timeElapsed;
    }
    public void setTimeElapsed(String timeElapsed) {
        this.timeElapsed = timeElapsed;
    }
    public String getScore() {
        return score;
    }
    public void setScore(String score) {
        this.score = score;
    }
    public String getHome() {
        return home;
    }
    public void setHome(String home) {
        this.home = home;
    }
    public String getFlat() {
        return flat;
    }
    public void setFlat(String flat) {
        this.flat = flat;
    }
    public String getAway() {
        return away;
    }
    public void setAway(String away) {
        this.away = away;
    }
    public String getChangeTime() {
        return changeTime;
    }
    public void setChangeTime(String changeTime) {
        this.changeTime = changeTime;
    }
}
