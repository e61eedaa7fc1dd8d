/*
 * Stores one chart point's details: a times string, home and guest names and logos, and two
 * floats, ecoDiff and expDiff. The floats are stored as given with no sign or range check, so a
 * negative difference passes through unchanged, and both default to 0.0f. Unlike ChartPoint,
 * nothing here parses strings, so times stays as text.
 */
package com.norrilin.nnleraylib.bean.match;

public class ChartPointInfoBean {
    private String times;
    private String homeName;
    private String homeLogo;
    private String guestName;
    private String guestLogo;
    private float ecoDiff;
    private float expDiff;
    public String getTimes() {
        return times;
    }
    public void setTimes(String times) {
        this.times = times;
    }
    public String getHomeName() {
        return homeName;
    }
    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }
    public String getHomeLogo() {
        return homeLogo;
    }
    public void setHomeLogo(String homeLogo) {
        this.homeLogo = homeLogo;
    }
    public String getGuestName() {
        return guestName;
    }
    public void setGuestName(String guestName) {
        this.guestName = guestName;
    }
    public String getGuestLogo() {
        return guestLogo;
    }
    public void setGuestLogo(String guestLogo) {
        this.guestLogo = guestLogo;
    }
    public float getEcoDiff() {
        return ecoDiff;
    }
    public void setEcoDiff(float ecoDiff) {
        this.ecoDiff = ecoDiff;
    }
    public float getExpDiff() {
        return expDiff;
    }
    public void setExpDiff(float expDiff) {
        this.expDiff = expDiff;
    }
}
