/*
 * Stores one team's id, an int esCategory, logo, shownName, countryName, makeTime, worldRank,
 * score and a boolean fav, each with a plain getter and setter. makeTime, worldRank and score are
 * strings, so sorting them as stored compares text, not numbers: "10" sorts before "9". Every
 * setter stores its argument unchanged, with no null or format check.
 */
package com.norrilin.nnleraylib.bean.mainteam;

public class ESTeamInfoBean {
    private String id;
    private int esCategory;
    private String logo;
    private String shownName;
    private String countryName;
    private String makeTime;
    private String worldRank;
    private String score;
    /**
     * fav defaults to false; isFav and setFav follow the bean naming pattern for a boolean
     * property.
     */
    private boolean fav;
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public int getEsCategory() {
        return esCategory;
    }
    public void setEsCategory(int esCategory) {
        this.esCategory = esCategory;
    }
    public String getLogo() {
        return logo;
    }
    public void setLogo(String logo) {
        this.logo = logo;
    }
    public String getShownName() {
        return shownName;
    }
    public void setShownName(String shownName) {
        this.shownName = shownName;
    }
    public String getCountryName() {
        return countryName;
    }
    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }
    public String getMakeTime() {
        return makeTime;
    }
    public void setMakeTime(String makeTime) {
        this.makeTime = makeTime;
    }
    public String getWorldRank() {
        return worldRank;
    }
    public void setWorldRank(String worldRank) {
        this.worldRank = worldRank;
    }
    public String getScore() {
        return score;
    }
    public void setScore(String score) {
        this.score = score;
    }
    public boolean isFav() {
        return fav;
    }
    public void setFav(boolean fav) {
        this.fav = fav;
    }
}
