/*
 * Stores schedule data as a JSON string keyed by a time string in the xUtils "LiveData" table,
 * next to Gson-parsed lists of MatchBean and ProgramListBean. The static replaceFootBean merges a
 * freshly pushed MatchBean into the copy that PushUtils holds for the same id. It copies changed
 * fields one by one and raises the change and score-change flags on that stored copy. It may then
 * broadcast start or end notifications according to the MatchSettingBean stored in LitePal for the
 * match's category, and writes the merged copy back to PushUtils. The nested types carry program
 * entries with their sources, a cache callback, and a push wrapper with param and data matches.
 */
package com.norrilin.nnleraylib.bean.match;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.LyBaseBean;
import com.norrilin.nnleraylib.bean.util.TimeUtils;
import com.norrilin.nnleraylib.net.PushUtils;
import com.norrilin.nnleraylib.utlis.BroadCastUtils;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.litepal.LitePal;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "LiveData")
public class LiveDataBean extends BaseBean {
    @Column(name = "json")
    private String jsonResult;
    /**
     * The time string is the row id, so each stored row needs a distinct time value.
     */
    @Column(isId = true, name = "time")
    private String time;
    private List<MatchBean> list;
    private String week;
    private String day;
    private String groupName;
    private String weekDay;
    private String millinsecond;
    private List<ProgramListBean> programList;
    /**
     * Starts as an empty string rather than null, so getMac returns "" until setMac is called.
     */
    private String mac = "";

    public LiveDataBean() {
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getJsonResult() {
        return jsonResult;
    }

    public void setJsonResult(String jsonResult) {
        this.jsonResult = jsonResult;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getWeekDay() {
        return weekDay;
    }

    public void setWeekDay(String weekDay) {
        this.weekDay = weekDay;
    }

    public String getMillinsecond() {
        return millinsecond;
    }

    public void setMillinsecond(String millinsecond) {
        this.millinsecond = millinsecond;
    }

    public List<MatchBean> getList() {
        return list;
    }

    public void setList(List<MatchBean> list) {
        this.list = list;
    }

    public List<LiveDataBean.ProgramListBean> getProgramList() {
        return this.programList;
    }

    public void setProgramList(List<LiveDataBean.ProgramListBean> programList) {
        this.programList = programList;
    }

    /**
     * Returns the stored bean for id after merging baseCenterBean into it, or null when PushUtils
     * has nothing under id or the update is null. The caller's update object is only read and is
     * never stored itself. The update must carry non-null home and away teams, because their
     * getters are dereferenced without checks.
     */
    public static MatchBean replaceFootBean(MatchBean baseCenterBean, String id, Context context) {
        MatchBean oldBaseCenterBean = PushUtils.I().getMatch(id);
        if (oldBaseCenterBean != null && baseCenterBean != null) {
            // Snapshots the status before it may be overwritten, so the notification checks
            // further down can compare the previous value with the current one.
            oldBaseCenterBean.lastStatus = oldBaseCenterBean.getStatusAll();
            // An update carrying the deleted status (-1) is ignored here, so the stored bean keeps
            // its previous status.
            if (baseCenterBean.getStatusAll() != LiveType.STATUS_ALL_DELETED) {
                oldBaseCenterBean.setStatusAll(baseCenterBean.getStatusAll());
            }

            // Null-aware change test: it copies when the stored value is null and the new one is
            // not, or when both are non-null and differ. A null in the update never clears a
            // stored value. Economic and position below use the same pattern.
            if (oldBaseCenterBean.getCurrentRoundName() == null && baseCenterBean.getCurrentRoundName() != null || oldBaseCenterBean.getCurrentRoundName() != null && baseCenterBean.getCurrentRoundName() != null && !oldBaseCenterBean.getCurrentRoundName().equals(baseCenterBean.getCurrentRoundName())) {
                oldBaseCenterBean.setChange(true);
                oldBaseCenterBean.setCurrentRoundName(baseCenterBean.getCurrentRoundName());
            }

            // Copied on every merge without raising the change flag; this value also selects the
            // settings row in the notification step.
            oldBaseCenterBean.setEsCategory(baseCenterBean.getEsCategory());
            if (oldBaseCenterBean.isBP() != baseCenterBean.isBP()) {
                oldBaseCenterBean.setChange(true);
                oldBaseCenterBean.setBP(baseCenterBean.isBP());
            }

            // The start time is taken only if it formats to a non-empty "mm:ss" string and lies
            // strictly before LyBaseBean.currentNetTime. For example, with currentNetTime 1000, a
            // start of 1200 gives -200, which is not above 0, so the stored start time stays.
            if (!TextUtils.isEmpty(TimeUtils.getTimeByStampSafe("mm:ss", baseCenterBean.getTStartTime())) && LyBaseBean.currentNetTime - baseCenterBean.getTStartTime() > 0L) {
                oldBaseCenterBean.settStartTime(baseCenterBean.getTStartTime());
            }

            // Creates a home team when missing so the setters below have a target; later getHome()
            // calls on the stored bean return this same object.
            TeamBean home = oldBaseCenterBean.getHome();
            if (home == null) {
                home = new TeamBean();
                oldBaseCenterBean.setHome(home);
            }

            if (oldBaseCenterBean.getHome().getScore() != baseCenterBean.getHome().getScore()) {
                oldBaseCenterBean.setChange(true);
                home.setScore(baseCenterBean.getHome().getScore());
            }

            // A round score is accepted only from a strictly later update: a higher current round,
            // or the same round with a larger minute. For example, stored round 2 minute 10
            // against update round 2 minute 12 is copied, while update round 2 minute 10 is
            // ignored. This sets scoreChange, not change, and relies on the round and minute not
            // yet being updated.
            if (oldBaseCenterBean.getHome().getRoundScore() != baseCenterBean.getHome().getRoundScore() && (oldBaseCenterBean.getCurrentRound() < baseCenterBean.getCurrentRound() || oldBaseCenterBean.getCurrentRound() == baseCenterBean.getCurrentRound() && oldBaseCenterBean.getCurrentRoundMinute() < baseCenterBean.getCurrentRoundMinute())) {
                oldBaseCenterBean.setScoreChange(true);
                home.setRoundScore(baseCenterBean.getHome().getRoundScore());
            }

            if (oldBaseCenterBean.getHome().getEconomic() == null && baseCenterBean.getHome().getEconomic() != null || oldBaseCenterBean.getHome().getEconomic() != null && baseCenterBean.getHome().getEconomic() != null && !oldBaseCenterBean.getHome().getEconomic().equals(baseCenterBean.getHome().getEconomic())) {
                oldBaseCenterBean.setChange(true);
                home.setEconomic(baseCenterBean.getHome().getEconomic());
            }

            // If the update has more icons than stored (null counts as 0), the new list goes to
            // newStatsIcons and statsIcons keeps the old list. Otherwise newStatsIcons is cleared
            // and statsIcons is replaced, possibly with null. For example, stored 2 and update 3
            // gives newStatsIcons of 3 with statsIcons still 2.
            if (baseCenterBean.getHome().getStatsIcons() != null && baseCenterBean.getHome().getStatsIcons().size() > (home.getStatsIcons() == null ? 0 : home.getStatsIcons().size())) {
                home.setNewStatsIcons(baseCenterBean.getHome().getStatsIcons());
            } else {
                home.setNewStatsIcons(null);
                home.setStatsIcons(baseCenterBean.getHome().getStatsIcons());
            }

            // This and the following home fields are compared with != and, when they differ, are
            // copied and raise the change flag.
            if (oldBaseCenterBean.getHome().isIsWin() != baseCenterBean.getHome().isIsWin()) {
                oldBaseCenterBean.setChange(true);
                home.setIsWin(baseCenterBean.getHome().isIsWin());
            }

            if (oldBaseCenterBean.getHome().getPosition() == null && baseCenterBean.getHome().getPosition() != null || oldBaseCenterBean.getHome().getPosition() != null && baseCenterBean.getHome().getPosition() != null && !oldBaseCenterBean.getHome().getPosition().equals(baseCenterBean.getHome().getPosition())) {
                oldBaseCenterBean.setChange(true);
                home.setPosition(baseCenterBean.getHome().getPosition());
            }

            if (oldBaseCenterBean.getHome().getSide() != baseCenterBean.getHome().getSide()) {
                oldBaseCenterBean.setChange(true);
                home.setSide(baseCenterBean.getHome().getSide());
            }

            if (oldBaseCenterBean.getHome().getExperience() != baseCenterBean.getHome().getExperience()) {
                oldBaseCenterBean.setChange(true);
                home.setExperience(baseCenterBean.getHome().getExperience());
            }

            if (oldBaseCenterBean.getHome().getTowers() != baseCenterBean.getHome().getTowers()) {
                oldBaseCenterBean.setChange(true);
                home.setTowers(baseCenterBean.getHome().getTowers());
            }

            if (oldBaseCenterBean.getHome().getCrystal() != baseCenterBean.getHome().getCrystal()) {
                oldBaseCenterBean.setChange(true);
                home.setCrystal(baseCenterBean.getHome().getCrystal());
            }

            if (oldBaseCenterBean.getHome().getBigDragons() != baseCenterBean.getHome().getBigDragons()) {
                oldBaseCenterBean.setChange(true);
                home.setBigDragons(baseCenterBean.getHome().getBigDragons());
            }

            if (oldBaseCenterBean.getHome().getSmallDragons() != baseCenterBean.getHome().getSmallDragons()) {
                oldBaseCenterBean.setChange(true);
                home.setSmallDragons(baseCenterBean.getHome().getSmallDragons());
            }

            if (oldBaseCenterBean.getHome().getTyrants() != baseCenterBean.getHome().getTyrants()) {
                oldBaseCenterBean.setChange(true);
                home.setTyrants(baseCenterBean.getHome().getTyrants());
            }

            if (oldBaseCenterBean.getHome().getDominates() != baseCenterBean.getHome().getDominates()) {
                oldBaseCenterBean.setChange(true);
                home.setDominates(baseCenterBean.getHome().getDominates());
            }

            // Mirrors the home block for the away team, with the same creation-if-missing,
            // ordering and icon rules.
            TeamBean away = oldBaseCenterBean.getAway();
            if (away == null) {
                away = new TeamBean();
                oldBaseCenterBean.setAway(away);
            }

            if (oldBaseCenterBean.getAway().getScore() != baseCenterBean.getAway().getScore()) {
                oldBaseCenterBean.setChange(true);
                away.setScore(baseCenterBean.getAway().getScore());
            }

            // Uses the same strictly-later rule as the home round score, again against the stored
            // round and minute that are still unchanged.
            if (oldBaseCenterBean.getAway().getRoundScore() != baseCenterBean.getAway().getRoundScore() && (oldBaseCenterBean.getCurrentRound() < baseCenterBean.getCurrentRound() || oldBaseCenterBean.getCurrentRound() == baseCenterBean.getCurrentRound() && oldBaseCenterBean.getCurrentRoundMinute() < baseCenterBean.getCurrentRoundMinute())) {
                oldBaseCenterBean.setScoreChange(true);
                away.setRoundScore(baseCenterBean.getAway().getRoundScore());
            }

            if (oldBaseCenterBean.getAway().getEconomic() == null && baseCenterBean.getAway().getEconomic() != null || oldBaseCenterBean.getAway().getEconomic() != null && baseCenterBean.getAway().getEconomic() != null && !oldBaseCenterBean.getAway().getEconomic().equals(baseCenterBean.getAway().getEconomic())) {
                oldBaseCenterBean.setChange(true);
                away.setEconomic(baseCenterBean.getAway().getEconomic());
            }

            // Same icon-count comparison as for home: a longer incoming list is parked in
            // newStatsIcons, anything else replaces statsIcons.
            if (baseCenterBean.getAway().getStatsIcons() != null && baseCenterBean.getAway().getStatsIcons().size() > (away.getStatsIcons() == null ? 0 : away.getStatsIcons().size())) {
                away.setNewStatsIcons(baseCenterBean.getAway().getStatsIcons());
            } else {
                away.setNewStatsIcons(null);
                away.setStatsIcons(baseCenterBean.getAway().getStatsIcons());
            }

            if (oldBaseCenterBean.getAway().isIsWin() != baseCenterBean.getAway().isIsWin()) {
                oldBaseCenterBean.setChange(true);
                away.setIsWin(baseCenterBean.getAway().isIsWin());
            }

            if (oldBaseCenterBean.getAway().getPosition() == null && baseCenterBean.getAway().getPosition() != null || oldBaseCenterBean.getAway().getPosition() != null && baseCenterBean.getAway().getPosition() != null && !oldBaseCenterBean.getAway().getPosition().equals(baseCenterBean.getAway().getPosition())) {
                oldBaseCenterBean.setChange(true);
                away.setPosition(baseCenterBean.getAway().getPosition());
            }

            if (oldBaseCenterBean.getAway().getSide() != baseCenterBean.getAway().getSide()) {
                oldBaseCenterBean.setChange(true);
                away.setSide(baseCenterBean.getAway().getSide());
            }

            if (oldBaseCenterBean.getAway().getExperience() != baseCenterBean.getAway().getExperience()) {
                oldBaseCenterBean.setChange(true);
                away.setExperience(baseCenterBean.getAway().getExperience());
            }

            if (oldBaseCenterBean.getAway().getTowers() != baseCenterBean.getAway().getTowers()) {
                oldBaseCenterBean.setChange(true);
                away.setTowers(baseCenterBean.getAway().getTowers());
            }

            if (oldBaseCenterBean.getAway().getCrystal() != baseCenterBean.getAway().getCrystal()) {
                oldBaseCenterBean.setChange(true);
                away.setCrystal(baseCenterBean.getAway().getCrystal());
            }

            if (oldBaseCenterBean.getAway().getBigDragons() != baseCenterBean.getAway().getBigDragons()) {
                oldBaseCenterBean.setChange(true);
                away.setBigDragons(baseCenterBean.getAway().getBigDragons());
            }

            if (oldBaseCenterBean.getAway().getSmallDragons() != baseCenterBean.getAway().getSmallDragons()) {
                oldBaseCenterBean.setChange(true);
                away.setSmallDragons(baseCenterBean.getAway().getSmallDragons());
            }

            if (oldBaseCenterBean.getAway().getTyrants() != baseCenterBean.getAway().getTyrants()) {
                oldBaseCenterBean.setChange(true);
                away.setTyrants(baseCenterBean.getAway().getTyrants());
            }

            if (oldBaseCenterBean.getAway().getDominates() != baseCenterBean.getAway().getDominates()) {
                oldBaseCenterBean.setChange(true);
                away.setDominates(baseCenterBean.getAway().getDominates());
            }

            // The round is updated only after both round-score checks, which need the old stored
            // round to decide whether the update is later.
            if (oldBaseCenterBean.getCurrentRound() != baseCenterBean.getCurrentRound()) {
                oldBaseCenterBean.setChange(true);
                oldBaseCenterBean.setCurrentRound(baseCenterBean.getCurrentRound());
            }

            // The minute is copied on every merge without raising change, and also only after the
            // round-score checks have read the old value.
            oldBaseCenterBean.setCurrentRoundMinute(baseCenterBean.getCurrentRoundMinute());

            // Any exception in the settings lookup or the broadcasts is swallowed, for example
            // when no settings row exists, so notifications are skipped but the merged bean is
            // still stored and returned.
            try {
                // Takes the last MatchSettingBean whose tabType equals the category as a string;
                // its start and end switches gate the two notifications.
                MatchSettingBean e = LitePal.where("tabType=?", oldBaseCenterBean.getEsCategory() + "").findLast(MatchSettingBean.class);
                Intent intent;
                // A start notice fires when start tips are on and the status went from lastStatus
                // 1 to getStatus() 2. A favourite (isFav 1) goes through sendNotification and any
                // other match through sendMatchStartNotification; both carry the merged bean under
                // "NOTIFICATION_YUYUE".
                if (e.isStartTips() && oldBaseCenterBean.lastStatus == 1 && oldBaseCenterBean.getStatus() == 2) {
                    if (oldBaseCenterBean.getIsFav() == 1) {
                        intent = new Intent();
                        intent.putExtra("NOTIFICATION_YUYUE", oldBaseCenterBean);
                        BroadCastUtils.sendNotification(context, intent);
                    } else {
                        intent = new Intent();
                        intent.putExtra("NOTIFICATION_YUYUE", oldBaseCenterBean);
                        BroadCastUtils.sendMatchStartNotification(context, intent);
                    }
                }

                // An end notice fires when end tips are on and both the previous and the current
                // status are 3, so consecutive merges of a match in that state each send it.
                if (e.isEndTips() && oldBaseCenterBean.lastStatus == 3 && oldBaseCenterBean.getStatus() == 3) {
                    intent = new Intent();
                    intent.putExtra("NOTIFICATION_YUYUE", oldBaseCenterBean);
                    BroadCastUtils.sendMatchEndNotification(context, intent);
                }
            } catch (Exception ignored) {
            }

            // Writes the merged bean back under id, so the next update for this match is compared
            // against it.
            PushUtils.I().setMatch(id, oldBaseCenterBean);
            return oldBaseCenterBean;
        } else {
            return null;
        }
    }

    public static class ProgramListBean {
        private String beginTime;
        private long beginTimeStamp;
        private boolean isHaveLive;
        @SerializedName("groupName")
        private String groupNameX;
        private int haveLiveType;
        private int liveStatus;
        private String id;
        private String name;
        private String tag;
        @SerializedName("weekDay")
        private String weekDayX;
        @SerializedName("millinsecond")
        private String millinsecondX;
        private int sportType;
        private int isFav = 0;
        private  List<SourcesBean> sources;

        public int getIsFav() {
            return isFav;
        }

        public void setIsFav(int isFav) {
            this.isFav = isFav;
        }

        public String getId() {
            return this.id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return this.name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBeginTime() {
            return this.beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public long getBeginTimeStamp() {
            return this.beginTimeStamp;
        }

        public void setBeginTimeStamp(long beginTimeStamp) {
            this.beginTimeStamp = beginTimeStamp;
        }

        public String getTag() {
            return this.tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public boolean isIsHaveLive() {
            return this.isHaveLive;
        }

        public void setIsHaveLive(boolean isHaveLive) {
            this.isHaveLive = isHaveLive;
        }

        public int getHaveLiveType() {
            return this.haveLiveType;
        }

        public void setHaveLiveType(int haveLiveType) {
            this.haveLiveType = haveLiveType;
        }

        public int getLiveStatus() {
            return this.liveStatus;
        }

        public void setLiveStatus(int liveStatus) {
            this.liveStatus = liveStatus;
        }

        public String getGroupNameX() {
            return this.groupNameX;
        }

        public void setGroupNameX(String groupNameX) {
            this.groupNameX = groupNameX;
        }

        public String getWeekDayX() {
            return this.weekDayX;
        }

        public void setWeekDayX(String weekDayX) {
            this.weekDayX = weekDayX;
        }

        public String getMillinsecondX() {
            return this.millinsecondX;
        }

        public void setMillinsecondX(String millinsecondX) {
            this.millinsecondX = millinsecondX;
        }

        public int getSportType() {
            return this.sportType;
        }

        public void setSportType(int sportType) {
            this.sportType = sportType;
        }

        public List<ProgramListBean.SourcesBean> getSources() {
            return this.sources;
        }

        public void setSources(List<ProgramListBean.SourcesBean> sources) {
            this.sources = sources;
        }

        /**
         * A source entry for a program; the JSON key "id" is read into idX.
         */
        public static class SourcesBean {
            @SerializedName("id")
            private String idX;
            private String url;
            private String liveRoomID;

            public SourcesBean() {
            }

            public String getIdX() {
                return this.idX;
            }

            public void setIdX(String idX) {
                this.idX = idX;
            }

            public String getUrl() {
                return this.url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getLiveRoomID() {
                return this.liveRoomID;
            }

            public void setLiveRoomID(String liveRoomID) {
                this.liveRoomID = liveRoomID;
            }

        }
    }

    /**
     * Callback that receives a concurrent map of MatchBean keyed by string, together with an int
     * type chosen by the caller.
     */
    public interface LiveListener {
        void storeCache(ConcurrentHashMap<String, MatchBean> cache, int type);
    }

    /**
     * Push message shape holding two MatchBeans, param and data, on top of the fields inherited
     * from LyBaseBean.
     */
    public static class PushLiveBean extends LyBaseBean {
        private MatchBean param;
        private MatchBean data;

        public MatchBean getParam() {
            return this.param;
        }

        public void setParam(MatchBean param) {
            this.param = param;
        }

        public MatchBean getData() {
            return this.data;
        }

        public void setData(MatchBean data) {
            this.data = data;
        }

    }
}
