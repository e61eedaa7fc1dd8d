/*
 * Serializable, read-only record of one match for display. It holds the home and away team names,
 * the competition name and colour, the game and lottery type labels and the match date, all as
 * strings. There are no setters, so the fields are filled outside these accessors and returned
 * unchanged.
 */
package com.norrilin.nnleraylib.bean.yuliao;

import java.io.Serializable;

public class YuliaoMatchBean implements Serializable {
    private String homeTeamName;
    private String awayTeamName;
    private String competitionName;
    private String competitionColor;
    private String gameTypeStr;
    private String lotteryTypeStr;
    private String matchDate;

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public String getAwayTeamName() {
        return awayTeamName;
    }

    public String getCompetitionName() {
        return competitionName;
    }

    public String getCompetitionColor() {
        return competitionColor;
    }

    public String getGameTypeStr() {
        return gameTypeStr;
    }

    public String getLotteryTypeStr() {
        return lotteryTypeStr;
    }

    public String getMatchDate() {
        return matchDate;
    }
}
