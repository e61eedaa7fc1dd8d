/*
 * Holds one player row of a ranking: rank, player id, name, logo, team name and a statistic value.
 * Only plain accessors are provided, and the rank is set from outside rather than computed from
 * statsValue.
 */
package com.norrilin.nnleraylib.bean.data;

public class DataRankingPlayerBean {
    private int rank;
    private int playerID;
    private String playerName;
    private String playerLogo;
    private String teamName;
    /**
     * The value is a String, so something like "12.5" is shown as given and is never parsed here.
     */
    private String statsValue;
    public int getRank() {
        return rank;
    }
    public void setRank(int rank) {
        this.rank = rank;
    }
    public int getPlayerID() {
        return playerID;
    }
    public void setPlayerID(int playerID) {
        this.playerID = playerID;
    }
    public String getPlayerName() {
        return playerName;
    }
    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }
    public String getPlayerLogo() {
        return playerLogo;
    }
    public void setPlayerLogo(String playerLogo) {
        this.playerLogo = playerLogo;
    }
    public String getTeamName() {
        return teamName;
    }
    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }
    public String getStatsValue() {
        return statsValue;
    }
    public void setStatsValue(String statsValue) {
        this.statsValue = statsValue;
    }
}
