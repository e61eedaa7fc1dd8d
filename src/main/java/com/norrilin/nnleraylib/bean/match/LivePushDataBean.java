/*
 * Carries one pushed live-commentary line for a match and moves such lines into local LitePal
 * storage. saveList walks a received list and skips anything unusable or already stored. It copies
 * each remaining bean field by field into a new LivePushDetailDataBean before saving it, so the
 * stored rows mirror this class exactly.
 */
package com.norrilin.nnleraylib.bean.match;

import java.util.List;
import org.litepal.LitePal;

public class LivePushDataBean {
    private String matchId;
    private int sportType;
    private int sort;
    private String title;
    private String content;
    private String teamScore;
    private String homeOrAway;
    private int eventType;
    private String quarter;
    private String anchorIcon;
    /** Stores each line not yet kept for its match, keyed like the pushed lines by (sort, matchId, sportType). */
    public static void saveList(List<LivePushDataBean> list) {
        // A null list is a no-op rather than an error.
        if (list == null) {
            return;
        }
        for (LivePushDataBean bean : list) {
            // Null entries and entries without a matchId are skipped and never stored, since
            // matchId is part of the key used for the lookup below.
            if (bean == null || bean.matchId == null) {
                continue;
            }
            // The int key parts become strings with + "" because the where arguments are strings:
            // sort 12, matchId "m1" and sportType 1 query with "12", "m1" and "1". Each save
            // happens before the next entry is checked, so a key repeated inside the same list is
            // stored only once.
            if (LitePal.where("sort=? and matchId=? and sportType=?", bean.sort + "", bean.matchId, bean.sportType + "").findFirst(LivePushDetailDataBean.class) != null) {
                continue;
            }
            LivePushDetailDataBean detail = new LivePushDetailDataBean();
            detail.setMatchId(bean.matchId);
            detail.setSportType(bean.sportType);
            detail.setSort(bean.sort);
            detail.setTitle(bean.title);
            detail.setContent(bean.content);
            detail.setTeamScore(bean.teamScore);
            detail.setHomeOrAway(bean.homeOrAway);
            detail.setEventType(bean.eventType);
            detail.setQuarter(bean.quarter);
            detail.setAnchorIcon(bean.anchorIcon);
            // Every field is copied before save(), so a field added to one class but not copied
            // here is lost from storage.
            detail.save();
        }
    }
    public String getMatchId() {
        return matchId;
    }
    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }
    public int getSportType() {
        return sportType;
    }
    public void setSportType(int sportType) {
        this.sportType = sportType;
    }
    public int getSort() {
        return sort;
    }
    public void setSort(int sort) {
        this.sort = sort;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getContent() {
        return content;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public String getTeamScore() {
        return teamScore;
    }
    public void setTeamScore(String teamScore) {
        this.teamScore = teamScore;
    }
    public String getHomeOrAway() {
        return homeOrAway;
    }
    public void setHomeOrAway(String homeOrAway) {
        this.homeOrAway = homeOrAway;
    }
    public int getEventType() {
        return eventType;
    }
    public void setEventType(int eventType) {
        this.eventType = eventType;
    }
    public String getQuarter() {
        return quarter;
    }
    public void setQuarter(String quarter) {
        this.quarter = quarter;
    }
    public String getAnchorIcon() {
        return anchorIcon;
    }
    public void setAnchorIcon(String anchorIcon) {
        this.anchorIcon = anchorIcon;
    }
}
