/*
 * Names one competition by a numeric id and a display name, and is Serializable so it can travel
 * through Java serialization.
 */
package com.norrilin.nnleraylib.bean.match;

import java.io.Serializable;

public class ScoreComBean implements Serializable {
    /**
     * competitionID is an int, so an unset value reads as 0.
     */
    private int competitionID;
    private String competitionName;
    public int getCompetitionID() {
        return competitionID;
    }
    public void setCompetitionID(int competitionID) {
        this.competitionID = competitionID;
    }
    public String getCompetitionName() {
        return competitionName;
    }
    public void setCompetitionName(String competitionName) {
        this.competitionName = competitionName;
    }
}
