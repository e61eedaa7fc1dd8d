/*
 * Holds one team row of a ranking: rank, team id, name, logo, earnings total and category name,
 * all through plain getters and setters with no checks. It does not implement Serializable, so it
 * cannot go through Java object serialization as it stands.
 */
package com.norrilin.nnleraylib.bean.data;

public class DataBonusSecondBean {
    private int rank;
    private int teamID;
    private String teamName;
    private String teamLogo;
    /**
     * The total is kept as a String, so no arithmetic is done on it here and its text is shown
     * exactly as stored.
     */
    private String totalEarnings;
    private String categoryName;
    public int getRank() {
        return rank;
    }
    public void setRank(int rank) {
        this.rank = rank;
    }
    public int getTeamID() {
        return teamID;
    }
    public void setTeamID(int teamID) {
        this.teamID = teamID;
    }
    public String getTeamName() {
        return teamName;
    }
    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }
    public String getTeamLogo() {
        return teamLogo;
    }
    public void setTeamLogo(String teamLogo) {
        this.teamLogo = teamLogo;
    }
    public String getTotalEarnings() {
        return totalEarnings;
    }
    public void setTotalEarnings(String totalEarnings) {
        this.totalEarnings = totalEarnings;
    }
    public String getCategoryName() {
        return categoryName;
    }
    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
