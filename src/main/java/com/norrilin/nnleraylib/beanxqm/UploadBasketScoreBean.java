/*
 * Holds one basketball match result as plain fields with getters and setters and no logic: a match
 * id, umpire staff, one score object per quarter, one for overtime, one for the total, a winner
 * id, a court and a status code. Nothing here checks that the quarter scores add up to ScoreAll or
 * that WinningParty agrees with them, so callers must fill the fields consistently.
 */
package com.norrilin.nnleraylib.beanxqm;

import java.io.Serializable;

/**
 * Because it implements Serializable, Java serialization of an instance also needs every non-null
 * StaffUmpireBean, ScoreBean and CourtBean it references to be serializable.
 */
public class UploadBasketScoreBean implements Serializable {

    private long MatchID;
    private StaffUmpireBean StaffUmpire;
    private ScoreBean ScoreOne;
    private ScoreBean ScoreTwo;
    private ScoreBean ScoreThree;
    private ScoreBean ScoreFour;
    /**
     * Stays null until set, unlike the long and int fields, which default to 0.
     */
    private ScoreBean ScoreOT;
    private ScoreBean ScoreAll;
    private long WinningParty;
    private CourtBean Court;
    private int Status;

    public long getMatchID() {
        return MatchID;
    }

    public void setMatchID(long MatchID) {
        this.MatchID = MatchID;
    }

    public StaffUmpireBean getStaffUmpire() {
        return StaffUmpire;
    }

    public void setStaffUmpire(StaffUmpireBean StaffUmpire) {
        this.StaffUmpire = StaffUmpire;
    }

    public ScoreBean getScoreOne() {
        return ScoreOne;
    }

    public void setScoreOne(ScoreBean ScoreOne) {
        this.ScoreOne = ScoreOne;
    }

    public ScoreBean getScoreTwo() {
        return ScoreTwo;
    }

    public void setScoreTwo(ScoreBean ScoreTwo) {
        this.ScoreTwo = ScoreTwo;
    }

    public ScoreBean getScoreThree() {
        return ScoreThree;
    }

    public void setScoreThree(ScoreBean ScoreThree) {
        this.ScoreThree = ScoreThree;
    }

    public ScoreBean getScoreFour() {
        return ScoreFour;
    }

    public void setScoreFour(ScoreBean ScoreFour) {
        this.ScoreFour = ScoreFour;
    }

    public ScoreBean getScoreOT() {
        return ScoreOT;
    }

    public void setScoreOT(ScoreBean ScoreOT) {
        this.ScoreOT = ScoreOT;
    }

    public ScoreBean getScoreAll() {
        return ScoreAll;
    }

    public void setScoreAll(ScoreBean ScoreAll) {
        this.ScoreAll = ScoreAll;
    }

    public long getWinningParty() {
        return WinningParty;
    }

    public void setWinningParty(long WinningParty) {
        this.WinningParty = WinningParty;
    }

    public CourtBean getCourt() {
        return Court;
    }

    public void setCourt(CourtBean Court) {
        this.Court = Court;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }


}
