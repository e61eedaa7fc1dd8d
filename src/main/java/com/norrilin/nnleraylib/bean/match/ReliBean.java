/*
 * Holds the home side's left, middle and right values and the away side's values in six
 * independent String fields with plain accessors.
 */
package com.norrilin.nnleraylib.bean.match;

/**
 * Ball path of a football match: the share of attacks down the left, the middle and the right
 * for each team.
 */
public class ReliBean {
    /**
     * Each value is a String, so nothing here checks that it is a number or that a side's three
     * values add up to a whole. Parse and validate them before charting.
     */
    private String homeLeft;
    private String homeMiddle;
    private String homeRight;
    /**
     * The away fields mirror the home ones, and a missing value reads as null.
     */
    private String awayLeft;
    private String awayMiddle;
    private String awayRight;
    public String getHomeLeft() {
        return homeLeft;
    }
    public void setHomeLeft(String homeLeft) {
        this.homeLeft = homeLeft;
    }
    public String getHomeMiddle() {
        return homeMiddle;
    }
    public void setHomeMiddle(String homeMiddle) {
        this.homeMiddle = homeMiddle;
    }
    public String getHomeRight() {
        return homeRight;
    }
    public void setHomeRight(String homeRight) {
        this.homeRight = homeRight;
    }
    public String getAwayLeft() {
        return awayLeft;
    }
    public void setAwayLeft(String awayLeft) {
        this.awayLeft = awayLeft;
    }
    public String getAwayMiddle() {
        return awayMiddle;
    }
    public void setAwayMiddle(String awayMiddle) {
        this.awayMiddle = awayMiddle;
    }
    public String getAwayRight() {
        return awayRight;
    }
    public void setAwayRight(String awayRight) {
        this.awayRight = awayRight;
    }
}
