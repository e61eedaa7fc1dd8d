/*
 * A mutable holder that the filter reads and flips. The only default is the ticked state; every
 * other field stays zero or null until it is set.
 */
package com.norrilin.nnleraylib.bean.match;

import java.util.List;

/**
 * One competition in the match filter: its matches, how many are live, and whether it is ticked.
 * A competition starts ticked, since the list starts showing every match.
 */
public class FilterMatchBean {
    private String title;
    private int competitionID;
    /**
     * onLiveCount is stored, not counted from matchList, so whoever fills matchList must also set
     * this count for the two to agree.
     */
    private int onLiveCount;
    private boolean check = true;
    /**
     * matchList is kept by reference and is null until set.
     */
    private List<MatchBean> matchList;
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public int getCompetitionID() {
        return competitionID;
    }
    public void setCompetitionID(int competitionID) {
        this.competitionID = competitionID;
    }
    public int getOnLiveCount() {
        return onLiveCount;
    }
    public void setOnLiveCount(int onLiveCount) {
        this.onLiveCount = onLiveCount;
    }
    public boolean isCheck() {
        return check;
    }
    public void setCheck(boolean check) {
        this.check = check;
    }
    public List<MatchBean> getMatchList() {
        return matchList;
    }
    public void setMatchList(List<MatchBean> matchList) {
        this.matchList = matchList;
    }
}
