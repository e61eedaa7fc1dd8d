/*
 * Holds one team row of a score ranking: rank and team id as ints, names and logo addresses as
 * Strings, and the score as text. Each field has a getter and a setter, and none of them checks
 * its value.
 */
package com.norrilin.nnleraylib.bean.data;

public class DataRankingScoreRankBean {
    private int rank;
    private int teamID;
    private String teamName;
    private String teamLogo;
    private String countryLogo;
    /**
     * The score stays a String, so comparing two rows by it compares text, not numbers; "100"
     * sorts before "20".
     */
    private String score;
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
    public String getCountryLogo() {
        return countryLogo;
    }
    public void setCountryLogo(String countryLogo) {
        this.countryLogo = countryLogo;
    }
    public String getScore() {
        return score;
    }
    public void setScore(String score) {
        this.score = score;
    }
}
