/*
 * Holds one football match result for upload as plain bean fields: a match id, umpire staff, a
 * half-time score, a full score and a third score, a winner id and a status code. Setters store
 * values unchecked, and unlike the basketball result it carries no court field.
 */
package com.norrilin.nnleraylib.beanxqm;

import java.io.Serializable;

public class UploadFootScoreBean implements Serializable {

    private long MatchID;
    private StaffUmpireBean StaffUmpire;
    private ScoreBean ScoreHalf;
    private ScoreBean ScoreAll;
    /**
     * A third ScoreBean beside ScoreHalf and ScoreAll; the class sets no relation among the three.
     */
    private ScoreBean Score;
    private long WinningParty;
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

    public ScoreBean getScoreHalf() {
        return ScoreHalf;
    }

    public void setScoreHalf(ScoreBean ScoreHalf) {
        this.ScoreHalf = ScoreHalf;
    }

    public ScoreBean getScoreAll() {
        return ScoreAll;
    }

    public void setScoreAll(ScoreBean ScoreAll) {
        this.ScoreAll = ScoreAll;
    }

    public ScoreBean getScore() {
        return Score;
    }

    public void setScore(ScoreBean Score) {
        this.Score = Score;
    }

    public long getWinningParty() {
        return WinningParty;
    }

    public void setWinningParty(long WinningParty) {
        this.WinningParty = WinningParty;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }


}
