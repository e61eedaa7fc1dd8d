/*
 * Holds one match as the server and the local cache see it: ids, competition, teams and scores,
 * raw status codes, live-source flags, odds and booking state. getStatus folds the sport-specific
 * statusAll code into a coarse status of 1 live, 2 not started, 3 finished or 4 abnormal, and that
 * status picks the branch in the text builders and in the view binders setMatchStatus,
 * setIndexFootBoll and setIndexBasketBoll. storeCache merges a bean into a shared
 * ConcurrentHashMap under getKey, asking the push socket to follow a match when it is first seen
 * live or upcoming, and otherwise copying live fields in through copyLiveValue. Teams and sources
 * are excluded as LitePal columns and travel as JSON strings written by saveJson and read back by
 * getInfoFromJson. sendYuyue toggles a booking through a server call, then updates the cached copy
 * and broadcasts the change.
 */
package com.norrilin.nnleraylib.bean.match;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.LyBaseBean;
import com.norrilin.nnleraylib.bean.util.TimeUtils;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.my.AccountActivity;
import com.norrilin.nnleraylib.net.PushUtils;
import com.norrilin.nnleraylib.utlis.BroadCastUtils;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.utlis.YuYueCallBack;
import com.norrilin.nnleraylib.view.LRTextView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import org.litepal.LitePal;
import org.litepal.annotation.Column;

/**
 * LyBaseBean is parameterized on this class itself, and storeCache below overrides its cache hook;
 * the LiveListener interface ties the bean to live-data updates.
 */
public class MatchBean extends LyBaseBean<MatchBean> implements LiveDataBean.LiveListener {
    public static final int ACTION_ATTENT = 1;
    public static final int ACTION_CANCEL = 2;
    public static final int ATTENTION = 1;
    public static final int NOATTENTION = 0;
    /**
     * Use codes passed to storeCache and copyLiveValue; only MATCH_USE changes behaviour there,
     * switching basketball scores to the first entry of the btbScore list.
     */
    public static final int INDEX_USE = 1;
    public static final int MATCH_USE = 2;
    public static final int SCORE_USE = 3;
    public static final int LIVEDETAIL_USE = 4;
    /**
     * Set when a booking request starts in sendYuyue and cleared in its success and failure
     * callbacks, so a second tap while a request is in flight returns at once.
     */
    private boolean isLoading;
    //是否是置顶
    public boolean isTop = false;
    //是否是底部的历史记录按钮
    public boolean isBottom = false;
    private int isMatch = 1;
    /**
     * 进球
     */
    private boolean isScoreChange = false;
    private boolean hasXjResult = false;
    /**
     * 进球之前的比分
     */
    @Column(ignore = true)
    private int scoreThen = 0;

    /**
     * 红黄牌信息
     */
    private boolean hasHomeRed = false;
    private boolean hasHomeYellow = false;
    private boolean hasAwayRed = false;
    private boolean hasAwayYellow = false;

    /**
     * Clears all four card flags; isHasRed, isHasYellow and isHasRedYellow are derived from them,
     * so they all turn false afterwards.
     */
    public void resetCardFlag(){
        hasHomeRed = false;
        hasHomeYellow = false;
        hasAwayRed = false;
        hasAwayYellow = false;
    }

    public boolean isHasHomeRed() {
        return hasHomeRed;
    }

    public void setHasHomeRed(boolean hasHomeRed) {
        this.hasHomeRed = hasHomeRed;
    }

    public boolean isHasHomeYellow() {
        return hasHomeYellow;
    }

    public void setHasHomeYellow(boolean hasHomeYellow) {
        this.hasHomeYellow = hasHomeYellow;
    }

    public boolean isHasAwayRed() {
        return hasAwayRed;
    }

    public void setHasAwayRed(boolean hasAwayRed) {
        this.hasAwayRed = hasAwayRed;
    }

    public boolean isHasAwayYellow() {
        return hasAwayYellow;
    }

    public void setHasAwayYellow(boolean hasAwayYellow) {
        this.hasAwayYellow = hasAwayYellow;
    }

    /**
     * True when either side has the red flag; isHasYellow does the same for yellow and
     * isHasRedYellow combines the two.
     */
    public boolean isHasRed() {
        return hasHomeRed || hasAwayRed;
    }

    public boolean isHasYellow() {
        return hasHomeYellow || hasAwayYellow;
    }

    public boolean isHasRedYellow() {
        return isHasRed() || isHasYellow();
    }

    public int getQuarter() {
        return quarter;
    }

    public void setQuarter(int quarter) {
        this.quarter = quarter;
    }

    /**
     * 是节目
     */
    private boolean isProgram;
    private int quarter;

    public boolean isProgram() {
        return isProgram;
    }

    public void setProgram(boolean program) {
        isProgram = program;
    }

    private String tipsContCount;
    private boolean hasAnimation;
    /**
     * 赔率数据
     */
    private String jc;
    private String beiDan;
    private String zuCai;

    public String getTipsContCount() {
        return tipsContCount;
    }

    public void setTipsContCount(String tipsContCount) {
        this.tipsContCount = tipsContCount;
    }

    public String getJc() {
        return jc;
    }

    public void setJc(String jc) {
        this.jc = jc;
    }

    public String getBeiDan() {
        return beiDan;
    }

    public void setBeiDan(String beiDan) {
        this.beiDan = beiDan;
    }

    public String getZuCai() {
        return zuCai;
    }

    public void setZuCai(String zuCai) {
        this.zuCai = zuCai;
    }

    /**
     * Excluded from the LitePal table, so the value lives only in memory and is false again after
     * a bean is loaded from the database.
     */
    @Column(ignore = true)
    private boolean isChange;
    public int getScoreThen() {
        return scoreThen;
    }

    public void setScoreThen(int scoreThen) {
        this.scoreThen = scoreThen;
    }

    public boolean isHasXjResult() {
        return hasXjResult;
    }

    public void setHasXjResult(boolean hasXjResult) {
        this.hasXjResult = hasXjResult;
    }

    public boolean isScoreChange() {
        return isScoreChange;
    }

    public void setScoreChange(boolean scoreChange) {
        isScoreChange = scoreChange;
    }

    public boolean isChange() {
        return isChange;
    }

    public void setChange(boolean change) {
        isChange = change;
    }

    public int getIsMatch() {
        return isMatch;
    }

    public void setIsMatch(int isMatch) {
        this.isMatch = isMatch;
    }

    /**
     * Merges a fresher copy of the same match into this cached bean. Status, played time, start
     * time, begin timestamp and booking state are written from melDateBean on every call, while
     * colour, tips count, intelligence flag, team ranks and the three odds blocks are filled only
     * when this bean lacks them, so a sparse update cannot erase data already held. Scores depend
     * on sportType and the use code.
     */
    public void copyLiveValue(MatchBean melDateBean,int use) {
        // The raw status is taken as is; getStatus derives the coarse status from it on demand.
        setStatusAll(melDateBean.getStatusAll());
        // A team object is created first so the score writes below have somewhere to go even when
        // this bean arrived without teams.
        if(getHome()==null){
            setHome(new TeamBean());
        }
        if (melDateBean.getHome() != null) {
            // Any sport other than 1 copies the plain score string.
            if(sportType!=1) {
                getHome().setScore(melDateBean.getHome().getScore());
            }else {
                // Basketball outside the match list also copies the plain score.
                if(use!=MatchBean.MATCH_USE) {
                    getHome().setScore(melDateBean.getHome().getScore());
                }else {
                    // In the match list a basketball score comes from the first btbScore entry,
                    // and the whole list is copied too; for a list such as ["98", "24"] the score
                    // becomes "98". A null or empty list leaves the current score untouched.
                    if(sportType==1 && melDateBean.getHome().getBtbScore()!=null && melDateBean.getHome().getBtbScore().size()>0) {
                        getHome().setScore(melDateBean.getHome().getBtbScore().get(0));
                        getHome().setBtbScore(melDateBean.getHome().getBtbScore());
                    }
                }
            }
        }
        if(getAway()==null){
            setAway(new TeamBean());
        }
        if (melDateBean.getAway() != null) {
            if(sportType!=1) {
                getAway().setScore(melDateBean.getAway().getScore());
            }else {
                if(use!=MatchBean.MATCH_USE) {
                    getAway().setScore(melDateBean.getAway().getScore());
                }else {
                    if(sportType==1 && melDateBean.getAway().getBtbScore()!=null && melDateBean.getAway().getBtbScore().size()>0) {
                        getAway().setScore(melDateBean.getAway().getBtbScore().get(0));
                        getAway().setBtbScore(melDateBean.getAway().getBtbScore());
                    }
                }
            }
        }
        // settStartTime refuses smaller values, so an update carrying an older start time leaves
        // the kernel-off time where it was.
        setHasPlayedTime(melDateBean.getHasPlayedTime());
        settStartTime(melDateBean.gettStartTime());
        // The stored timestamp only matters while matchDate is empty, because getBeginTimeStamp
        // re-parses matchDate whenever it has text.
        setBeginTimeStamp(melDateBean.getBeginTimeStamp());
        // getIsFav on the source resolves its booking state from strFav if it has not been derived
        // yet, so the copy receives 0 or 1 rather than -1.
        setIsFav(melDateBean.getIsFav());
        if (TextUtils.isEmpty(this.competitionColor) && !TextUtils.isEmpty(melDateBean.competitionColor)) {
            setColor(melDateBean.competitionColor);
        }
        // An empty or "0" tips count counts as missing and is replaced; a non-zero count already
        // held is kept.
        if(TextUtils.isEmpty(this.tipsContCount) || "0".equals(this.tipsContCount)) {
            this.tipsContCount = melDateBean.tipsContCount;
        }
        // A zero intelligence flag is replaced by the incoming one; a non-zero flag is kept.
        if (this.hasIntelligence == 0) {
            this.hasIntelligence = melDateBean.hasIntelligence;
        }
        // Ranks are copied only when ours is empty and the incoming one is not, so an incoming
        // empty rank never wipes a known one.
        if (home != null && melDateBean.home != null) {
            boolean homeXS = TextUtils.isEmpty(home.getRank());
            boolean newhomeXS = TextUtils.isEmpty(melDateBean.home.getRank());
            if (homeXS && !newhomeXS) {
                home.setRank(melDateBean.home.getRank());
            }
        }
        if (away != null && melDateBean.away != null) {
            boolean awayXS = TextUtils.isEmpty(away.getRank());
            boolean newawayXS = TextUtils.isEmpty(melDateBean.away.getRank());
            if (awayXS && !newawayXS) {
                away.setRank(melDateBean.away.getRank());
            }
        }
        // Odds are first-wins: once a block is set, later updates do not replace it through this
        // method.
        if(oddsInfo==null && melDateBean.oddsInfo!=null){
            oddsInfo = melDateBean.oddsInfo;
        }

        if(euOddsInfo==null && melDateBean.euOddsInfo!=null){
            euOddsInfo = melDateBean.euOddsInfo;
        }

        if(ballOddsInfo==null && melDateBean.ballOddsInfo!=null){
            ballOddsInfo = melDateBean.ballOddsInfo;
        }
    }

    /**
     * Delegates to the superclass clone; fields are not deep-copied here.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    private String contentId;

    private int competitionID;
    private int favCount;
    /**
     * 轮次
     */
    private int currentRound;
    private String competetionLogo;
    private int esCategory;//电竞类型 0:全部 1:lol 2:csgo 3:dota2 4:kog
    public static final int ES_TYPE_ALL = 0;
    public static final int ES_TYPE_LOL = 1;
    public static final int ES_TYPE_CS_GO = 2;
    public static final int ES_TYPE_DOTA2 = 3;
    public static final int ES_TYPE_KOG = 4;

    private String boxVal;

    /**
     * 当前轮次名称
     */
    private String currentRoundName;
    /**
     * 当前轮次时长
     */
    private int currentRoundMinute;
    public String getCompetetionLogo() {
        return competetionLogo;
    }

    public void setCompetetionLogo(String competetionLogo) {
        this.competetionLogo = competetionLogo;
    }

    public int getEsCategory() {
        return esCategory;
    }

    public void setEsCategory(int esCategory) {
        this.esCategory = esCategory;
    }

    public String getBoxVal() {
        return boxVal;
    }

    public void setBoxVal(String boxVal) {
        this.boxVal = boxVal;
    }

    public String getCurrentRoundName() {
        return currentRoundName;
    }

    public void setCurrentRoundName(String currentRoundName) {
        this.currentRoundName = currentRoundName;
    }

    public int getCurrentRoundMinute() {
        return currentRoundMinute;
    }

    public void setCurrentRoundMinute(int currentRoundMinute) {
        postTime();
        this.currentRoundMinute = currentRoundMinute;
    }

    private String tabId;

    public int getCompetitionID() {
        return competitionID;
    }

    private boolean isBP;
    private String week;
    private String day;

    public int getFavCount() {
        return favCount;
    }

    public void setFavCount(int favCount) {
        this.favCount = favCount;
    }

    public void setCompetitionID(int competitionID) {
        this.competitionID = competitionID;
    }

    public int getCurrentRound() {
        return currentRound;
    }

    public void setCurrentRound(int currentRound) {
        this.currentRound = currentRound;
    }

    public String getTabId() {
        return tabId;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public boolean isBP() {
        return isBP;
    }

    public void setBP(boolean BP) {
        isBP = BP;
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

    /**
     * Gson fills this field from the JSON key "matchID", separately from matchId; getNewMatchId
     * and getMatchId fill each other when one is empty.
     */
    @SerializedName("matchID")
    private String newMatchId;
    private boolean hasTxtLive;
    private boolean hasLive;

    private boolean moreLive;//不止一条地址

    public boolean isHasTxtLive() {
        return hasTxtLive;
    }

    public void setHasTxtLive(boolean hasTxtLive) {
        this.hasTxtLive = hasTxtLive;
    }

    public boolean isHasAnimation() {
        return hasAnimation;
    }

    public void setHasAnimation(boolean hasAnimation) {
        this.hasAnimation = hasAnimation;
    }

    public boolean isHasLive() {
        return hasLive;
    }

    public void setHasLive(boolean hasLive) {
        this.hasLive = hasLive;
    }

    private ScoreComBean comp;
    private int hasIntelligence;


    public boolean isMoreLive() {
        return moreLive;
    }

    public void setMoreLive(boolean moreLive) {
        this.moreLive = moreLive;
    }

    public ScoreComBean getComp() {
        return comp;
    }

    public int getHasIntelligence() {
        return hasIntelligence;
    }

    public void setHasIntelligence(int hasIntelligence) {
        this.hasIntelligence = hasIntelligence;
    }

    public void setComp(ScoreComBean comp) {
        this.comp = comp;
    }

    private List<LiveDetailDataBean.ProspectData> prospectList;
    public List<LiveDetailDataBean.ProspectData> getProspectList() {
        return prospectList;
    }

    public void setProspectList(List<LiveDetailDataBean.ProspectData> prospectList) {
        this.prospectList = prospectList;
    }

    /**
     * The cache key is the match id plus ",2", whatever the sport, so id "1234" gives "1234,2".
     * storeCache, the push cache lookups and the booking broadcasts all use this string.
     */
    public String getKey() {
        return getMatchId() + ",2";
    }
    /**
     * Stores the same string getKey computes in the key field.
     */
    public void setKey() {
        key = getMatchId() + ",2";
    }
    /**
     * Falls back from newMatchId to matchId and then to contentId, storing the chosen value so
     * later calls return it directly; if all three are empty it returns contentId as it is.
     */
    public String getNewMatchId() {
        if (TextUtils.isEmpty(newMatchId) && !TextUtils.isEmpty(matchId)) {
            newMatchId = this.matchId;
        }
        if (TextUtils.isEmpty(newMatchId)) {
            newMatchId = this.contentId;
        }
        return newMatchId;
    }

    public void setNewMatchId(String newMatchId) {
        this.newMatchId = newMatchId;
    }

    /**
     * 直播间及分享 url
     */
    private String shareH5Url;

    private LiveDetailDataBean.OddsListBean euOddsInfo;

    private LiveDetailDataBean.OddsListBean ballOddsInfo;
    private LiveDetailDataBean.OddsListBean oddsInfo;

    /**
     * Returns a fixed default address when no share URL is set; getShareH5UrlOriginal gives the
     * raw field, which may be null or empty.
     */
    public String getShareH5Url() {
        if (TextUtils.isEmpty(shareH5Url)) {
            return "https://www.share.example/";
        }
        return shareH5Url;
    }
    public String getShareH5UrlOriginal() {
        return shareH5Url;
    }
    public LiveDetailDataBean.OddsListBean getOddsInfo() {
        return oddsInfo;
    }

    public void setOddsInfo(LiveDetailDataBean.OddsListBean oddsInfo) {
        this.oddsInfo = oddsInfo;
    }

    public LiveDetailDataBean.OddsListBean getEuOddsInfo() {
        return euOddsInfo;
    }

    public void setEuOddsInfo(LiveDetailDataBean.OddsListBean euOddsInfo) {
        this.euOddsInfo = euOddsInfo;
    }

    public LiveDetailDataBean.OddsListBean getBallOddsInfo() {
        return ballOddsInfo;
    }

    public void setBallOddsInfo(LiveDetailDataBean.OddsListBean ballOddsInfo) {
        this.ballOddsInfo = ballOddsInfo;
    }

    public void setShareH5Url(String shareH5Url) {
        this.shareH5Url = shareH5Url;
    }

    public long gettStartTime() {
        return tStartTime;
    }

    /**
     * The start time only moves forward: with 1000 stored, a call with 900 is ignored and a call
     * with 1100 is kept. The initial 0 lets the first positive value through.
     */
    public void settStartTime(long tStartTime) {
        if(this.tStartTime < tStartTime) {
            this.tStartTime = tStartTime;
        }
    }

    private long tStartTime = 0;
    private int status;
    private String matchId;
    private String attetionTime;
    private String competetionId;
    private String competetionName;
    private String competetionShortName;

    /**
     * A separate field from tStartTime, excluded from the table; only getTStartTime and
     * setTStartTime touch it.
     */
    @Column(ignore = true)
    private long TStartTime = 0;

    /**
     * 是否收藏
     */
    private int hasCollection;
    /**
     * 是否回顾
     */
    private String hasRecord;
    /**
     * 直播类型 0:无 1:文字 2:视频 3:动画 4:视频与动画
     */
    private int haveLiveType = 0;
    @Column(ignore = true)
    private int currentIntent = 0;
    /**
     * 比分
     */
    private String strResult;

    /**
     * One live source for a match. equals and hashCode use the same five fields, sourceName,
     * sourceId, sourceUrl, isWeb and sourceType, so the icon and displayType do not affect
     * equality and equal beans hash alike.
     */
    public static class SourcesBean extends BaseBean implements Cloneable, Serializable {
        public static final int VIDEO_TYPE = 0;
        public static final int ANIMATION_TYPE = 1;
        private String sourceName;
        private String sourceIcon;
        private String sourceId;
        private String sourceUrl;
        private int isWeb;
        /**
         * 0视频 1动图
         */
        private int displayType = 0;
        private int sourceType;


        public String getSourceIcon() {
            return sourceIcon;
        }

        public void setSourceIcon(String sourceIcon) {
            this.sourceIcon = sourceIcon;
        }

        /**
         * Delegates to the superclass clone.
         */
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        public int getDisplayType() {
            return displayType;
        }

        public void setDisplayType(int displayType) {
            this.displayType = displayType;
        }

        public int getSourceType() {
            return sourceType;
        }

        public void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }

        public int getIsWeb() {
            return isWeb;
        }

        public void setIsWeb(int isWeb) {
            this.isWeb = isWeb;
        }

        public String getSourceName() {
            return sourceName;
        }

        public void setSourceName(String sourceName) {
            this.sourceName = sourceName;
        }

        public String getSourceId() {
            return sourceId;
        }

        public void setSourceId(String sourceId) {
            this.sourceId = sourceId;
        }

        public String getSourceUrl() {
            return sourceUrl;
        }

        public void setSourceUrl(String sourceUrl) {
            this.sourceUrl = sourceUrl;
        }

        /**
         * Two sources match only if they have the same class and agree on isWeb, sourceType and
         * the three strings.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            SourcesBean that = (SourcesBean) o;
            return isWeb == that.isWeb &&
                    sourceType == that.sourceType &&
                    sourceName.equals(that.sourceName) &&
                    sourceId.equals(that.sourceId) &&
                    sourceUrl.equals(that.sourceUrl);
        }

        @Override
        public int hashCode() {
            return Objects.hash(sourceName, sourceId, sourceUrl, isWeb, sourceType);
        }

        @Override
        public String toString() {
            // Prints name, id, URL and isWeb; sourceType, displayType and the icon are left out.
            return "{" +
                    "sourceName='" + sourceName + '\'' +
                    ", sourceId='" + sourceId + '\'' +
                    ", sourceUrl='" + sourceUrl + '\'' +
                    ", isWeb='" + isWeb + '\'' +
                    '}';
        }
    }
    /**
     * 是否需要上传
     */
    private boolean isNeedUpLoad;
    /**
     * 年月日
     */
    private String groupName;
    /**
     * 星期
     */
    private String weekDay;
    /**
     * 13位时间戳
     */
    private String millinsecond;

    /**
     * Raw booking value from the JSON key "isFav"; getIsFav turns "1" or "true" into 1 and
     * anything else into 0.
     */
    @SerializedName("isFav")
    private String strFav;

    /**
     * Public field starting at -1 before any status has been recorded.
     */
    public int lastStatus = -1;

    /**
     * Raw, sport-specific status code from the server; the views and the sorter read it through
     * getStatus or directly.
     */
    private int statusAll;
    /**
     * Defaults to 2; only 0 and 1 have their own branches in getStatus, playTime, storeCache and
     * noBeginDispaly, so a bean left at 2 takes the default path in each.
     */
    private int sportType = 2;

    private String note;//	备注（可为空）
    private String matchDate;
    private long beginTimeStamp;
    private String beginTS;
    private List<AuthorsBean> authors;

    private String homeJson;

    public String getHomeJson() {
        return homeJson;
    }

    /**
     * Serializes home with fastjson only when it is non-null, so a null team keeps whatever JSON
     * was stored before; setAwayJson and setSourcesJson follow the same rule.
     */
    public void setHomeJson() {
        if(home!=null) {
            this.homeJson = JSON.toJSONString(home);
        }
    }

    private String awayJson;
    public String getAwayJson() {
        return awayJson;
    }

    public void setAwayJson() {
        if(away!=null) {
            this.awayJson = JSON.toJSONString(away);
        }
    }

    private String sourcesJson;
    public String getSourcesJson() {
        return sourcesJson;
    }

    public void setSourcesJson() {
        if(sources!=null) {
            this.sourcesJson = JSON.toJSONString(sources);
        }
    }

    /**
     * Recomputes the type from the flags by priority and stores it: video with animation gives 4,
     * video alone 2, animation 3, text 1, none 0. With hasLive and hasTxtLive both true the result
     * is 2. setMatchStatus reads the field directly, so it sees the last value set or computed
     * here.
     */
    public int getHaveLiveType() {
        if(hasLive && hasAnimation){ //同时拥有视频直播与动画直播
            haveLiveType = 4;
        }else if(hasLive){//直播
            haveLiveType = 2;
        }else if(hasAnimation){//动画直播
            haveLiveType = 3;
        }else if(hasTxtLive){//文字直播
            haveLiveType = 1;
        }else{//无直播
            haveLiveType = 0;
        }
        return haveLiveType;
    }

    public void setHaveLiveType(int haveLiveType) {
        this.haveLiveType = haveLiveType;
    }

    /**
     * Falls back from matchId to newMatchId and then to contentId, storing the result; equals,
     * hashCode and getKey all go through here, so they see the same id once it is filled.
     */
    public String getMatchId() {
        if(TextUtils.isEmpty(matchId) && !TextUtils.isEmpty(newMatchId)){
            matchId = newMatchId;
        }
        if(TextUtils.isEmpty(matchId)) {
            matchId = contentId;
        }
        return matchId;
    }
    public long getTStartTime() {
        return TStartTime;
    }

    public void setTStartTime(long TStartTime) {
        this.TStartTime = TStartTime;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    /**
     * Returns an empty string instead of null, so callers can concatenate without a null check.
     */
    public String getCompetetionRound() {
        if (!TextUtils.isEmpty(competetionRound)) {
            return this.competetionRound;
        }
        return "";
    }

    public void setCompetetionRound(String competetionRound) {
        this.competetionRound = competetionRound;
    }

    private String competetionRound;


    /**
     * Teams and sources are excluded from the LitePal table; they are stored through homeJson,
     * awayJson and sourcesJson instead.
     */
    @Column(ignore = true)
    private List<SourcesBean> sources;
    @Column(ignore = true)
    private TeamBean home;
    @Column(ignore = true)
    private TeamBean away;

    /**
     * Football abnormal-state text keyed on statusAll: 5, 6, 13, 14, 15, 18 and 19 have their own
     * labels, 4 yields an empty string, and any other code falls to the unknown-error label.
     */
    public String footballExceptionDispaly() {
        StringBuilder stringBuilder = new StringBuilder();
        switch (statusAll) {
            case 4:
                break;
            case 5:
                stringBuilder.append("中断");
                break;
            case 6:
                stringBuilder.append("取消");
                break;
            case 13:
                stringBuilder.append("延期");
                break;
            case 14:
                stringBuilder.append("腰斩");
                break;
            case 15:
                stringBuilder.append("待定");
                break;
            case 19:
                stringBuilder.append("比赛删除");
                break;
            case 18:
                stringBuilder.append("比赛异常");
                break;
            default:
                stringBuilder.append("未知异常");
                break;
        }
        return stringBuilder.toString();
    }

    /**
     * Basketball counterpart, covering codes 12 to 17; any other code gives the unknown-error
     * label.
     */
    public String basketExceptionDispaly() {
        StringBuilder stringBuilder = new StringBuilder();
        switch (statusAll) {
            case 12:
                stringBuilder.append("中断");
                break;
            case 13:
                stringBuilder.append("取消");
                break;
            case 14:
                stringBuilder.append("延期");
                break;
            case 15:
                stringBuilder.append("腰斩");
                break;
            case 16:
                stringBuilder.append("待定");
                break;
            case 17:
                stringBuilder.append("比赛异常");
                break;
            default:
                stringBuilder.append("未知异常");
                break;
        }
        return stringBuilder.toString();
    }

    /**
     * Sport-neutral table in which -1 means a deleted match and 11 to 15 have their own labels.
     */
    public String exceptionDispaly() {
        StringBuilder stringBuilder = new StringBuilder();
        switch (statusAll) {
            case -1:
                stringBuilder.append("比赛删除");
                break;
            case 11:
                stringBuilder.append("中断");
                break;
            case 12:
                stringBuilder.append("取消");
                break;
            case 13:
                stringBuilder.append("延期");
                break;
            case 14:
                stringBuilder.append("腰斩");
                break;
            case 15:
                stringBuilder.append("待定");
                break;
            default:
                stringBuilder.append("未知异常");
                break;
        }
        return stringBuilder.toString();
    }

    /**
     * True for a not-started exceptional state: football codes 6, 13 and 15, basketball codes 13,
     * 14 and 16. Any other sportType, including the default 2, gives false.
     */
    public boolean noBeginDispaly() { //该比赛未开赛状态的异常（取消、延期、待定）状态
        switch (sportType) {
            case 0:
                return footballNoBeginExceptionDispaly();
            case 1:
                return basketNoBeginExceptionDispaly();
        }
        return false;
    }

    public boolean footballNoBeginExceptionDispaly() {
        switch (statusAll) {
            case 6:
            case 13:
            case 15:
                return true;
        }
        return false;
    }

    public boolean basketNoBeginExceptionDispaly() {
        switch (statusAll) {
            case 16:
            case 14:
            case 13:
                return true;
        }
        return false;
    }

    /**
     * When matchDate has text it is parsed on every call with the 24-hour pattern and the stored
     * timestamp is overwritten, so setBeginTimeStamp only sticks while matchDate is empty.
     */
    public long getBeginTimeStamp() {
        if (!TextUtils.isEmpty(getMatchDate())) {
            beginTimeStamp = TimeUtils.getStringToDate(getMatchDate(), "yyyy-MM-dd HH:mm:ss");
        }
        return beginTimeStamp;
    }

    public String getBeginTS() {
        return beginTS;
    }

    public void setBeginTS(String beginTS) {
        this.beginTS = beginTS;
    }

    public void setBeginTimeStamp(long beginTimeStamp) {
        this.beginTimeStamp = beginTimeStamp;
    }

    public boolean isNeedUpLoad() {
        return isNeedUpLoad;
    }

    public void setNeedUpLoad(boolean needUpLoad) {
        isNeedUpLoad = needUpLoad;
    }

    /**
     * Uses the sportType field, not getSportType.
     */
    public int getStatus() {
        return getStatus(sportType);
    }

    // status 1:进行中 2:未开赛 3:已完场 4:异常
    public int getStatus(int sportType) {
        switch (sportType) {
            case 0:
                switch (statusAll) {
                    case 0:
                    case 17:
                        status = 2;
                        break;
                    case 1:
                    case 2:
                    case 3:
                    case 7:
                    case 8:
                    case 9:
                    case 11:
                    case 16:
                        status = 1;
                        break;
                    case 4:
                    case 10:
                        status = 3;
                        break;
                    default:
                        status = 4;
                        break;
                }
                break;
            case 1:
                switch (statusAll) {
                    case 0:
                        status = 2;
                        break;
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 10:
                        status = 1;
                        break;
                    case 9:
                    case 11:
                        status = 3;
                        break;
                    default:
                        status = 4;
                        break;
                }
                break;

            default:
                break;
        }
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * -1 marks a booking state not yet derived from strFav; getIsFav fills it on first use.
     */
    private int isfav = -1;

    public String getWeekDay() {
        return weekDay;
    }

    public void setWeekDay(String weekDay) {
        this.weekDay = weekDay;
    }

    public int getHasCollection() {
        return hasCollection;
    }

    public void setHasCollection(int hasCollection) {
        this.hasCollection = hasCollection;
    }

    /**
     * True only for the strings "true" and "1"; null, empty or anything else gives false.
     */
    public boolean getHasRecord() {
        return !TextUtils.isEmpty(hasRecord) && (hasRecord.equals("true") || hasRecord.equals("1"));
    }

    public void setHasRecord(String hasRecord) {
        this.hasRecord = hasRecord;
    }

    public String getAttetionTime() {
        return attetionTime;
    }

    public void setAttetionTime(String attetionTime) {
        this.attetionTime = attetionTime;
    }

    public int getSportType() {
        return 2;
    }

    /**
     * The sport of the match itself (0 football, 1 basketball) as the server or a link gives it;
     * getSportType() answers 2 for every match.
     */
    public int getMatchSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public String getCompetetionId() {
        return competetionId;
    }

    public void setCompetetionId(String competetionId) {
        this.competetionId = competetionId;
    }

    /**
     * Falls back from competetionName to compName and then to the short name, which itself falls
     * back to compSName.
     */
    public String getCompetetionName() {
        if(TextUtils.isEmpty(competetionName)){
            if(TextUtils.isEmpty(compName)){
                return getCompetetionShortName();
            }
            return compName;
        }
        return competetionName;
    }

    public void setCompetetionName(String competetionName) {
        this.competetionName = competetionName;
    }

    public String getCompetetionShortName() {
        if(TextUtils.isEmpty(competetionShortName)){
            return compSName;
        }
        return competetionShortName;
    }

    public void setCompetetionShortName(String competetionShortName) {
        this.competetionShortName = competetionShortName;
    }

    /**
     * Derived from strFav once and then cached, so a later setStrFav changes nothing until isfav
     * is set back to -1. sendYuyue stores 2 on cancel, and the views treat every value other than
     * 1 as not booked.
     */
    public int getIsFav() {
        if (isfav == -1) {
            this.isfav = (TextUtils.isEmpty(strFav) || !(strFav.equals("1") || strFav.equals("true"))) ? 0 : 1;
        }
        return isfav;
    }

    public void setIsFav(int isfav) {
        this.isfav = isfav;
    }

    public String getStrFav() {
        return strFav;
    }

    public void setStrFav(String strFav) {
        this.strFav = strFav;
    }

    /**
     * Prefers hasPlayedTime and falls back to playedTime; an empty or "0" result comes back as
     * "0", so the return value is never null or empty.
     */
    public String getHasPlayedTime() {
        String time;
        if (TextUtils.isEmpty(hasPlayedTime)) {
            time = playedTime;
        } else {
            time = hasPlayedTime;
        }
        if ("0".equals(time) || TextUtils.isEmpty(time)) {
            return "0";
        }
        return time;
    }

    /**
     * Builds the football clock text from the minutes elapsed since tStartTime by currentNetTime.
     * When where is neither 0 nor 1, or tStartTime cannot be formatted, only the phase label for
     * statusAll is produced.
     */
    public String footballTime(int where) {
        StringBuilder stringBuilder = new StringBuilder();
        boolean isDisplay = where == 0 || where == 1;//0 角落状态 1 主页面
        long currentTime = currentNetTime;
        long setTime = tStartTime;
        // The formatted value is only used as a check that tStartTime yields a usable time.
        String s = TimeUtils.getTimeByStampSafe("mm:ss", setTime);
        if (!isDisplay || TextUtils.isEmpty(s)) {
            switch (statusAll) {
                case 1:
                    stringBuilder.append("上半场");
                    break;
                case 2:
                    stringBuilder.append("中场");
                    break;
                case 3:
                    stringBuilder.append("下半场");
                    break;
                case 7:
                    stringBuilder.append("加时");
                    stringBuilder.append("加时赛");
                    break;
                case 8:
                case 9:
                    stringBuilder.append("加时赛");
                    break;
                case 10:
                    stringBuilder.append("完场");
                    // Reaching the full-time code also forces the cached status to finished.
                    status = 3;
                    break;
                case 11:
                    stringBuilder.append("点球大战");
                default:
                    stringBuilder.append("");
                    break;
            }
        } else {
            // Only the main page, where 1, puts the phase name before the minute.
            boolean nowShowTime = where == 1;
            // 已进行的分钟数
            long socketTime = (currentTime - setTime) / 1000 / 60;
            switch (statusAll) {
                case 1:
                    if (nowShowTime) {
                        stringBuilder.append("上半场 ");
                    }
                    // First half: more than 45 minutes shows "45+", 1 to 45 shows the number, and
                    // zero or negative shows "1"; 30 minutes in gives "30".
                    if (socketTime > 45) {
                        stringBuilder.append("45+");
                    } else if(socketTime > 0){
                        stringBuilder.append(socketTime);
                    } else {
                        stringBuilder.append("1");
                    }
                    break;
                case 2:
                    stringBuilder.append("中场");
                    break;
                case 3:
                    if (nowShowTime) {
                        stringBuilder.append("下半场 ");
                    }
                    // Second half adds 45 to the elapsed minutes: 20 gives "65", 50 gives 95 and
                    // so "90+", while 60 or more, or zero or less, shows "46".
                    if (socketTime + 45 >= 105) {
                        stringBuilder.append("46");
                    } else if (socketTime + 45> 90) {
                        stringBuilder.append("90+");
                    } else if (socketTime + 45> 45) {
                        stringBuilder.append(socketTime + 45);
                    } else {
                        stringBuilder.append("46");
                    }
                    break;
                case 7:
                    stringBuilder.append("加时");
                    break;
                case 8:
                    if (nowShowTime) {
                        stringBuilder.append("加时赛 ");
                    }
                    // Code 8 compares the raw elapsed minutes: 95 gives "95", 110 gives "105+",
                    // and 90 or less gives "91".
                    if (socketTime > 105) {
                        stringBuilder.append("105+");
                    } else if (socketTime > 90) {
                        stringBuilder.append(socketTime);
                    } else {
                        stringBuilder.append("91");
                    }
                    break;
                case 9:
                    if (nowShowTime) {
                        stringBuilder.append("加时赛 ");
                    }
                    // Code 9 shows 106 to 120 as is, more than 120 as "120+", and anything lower
                    // as "106".
                    if (socketTime  >  105 && socketTime <= 120) {
                        stringBuilder.append(socketTime);
                    } else if (socketTime > 120) {
                        stringBuilder.append("120+");
                    } else {
                        stringBuilder.append("106");
                    }
                    break;
                case 10:
                    stringBuilder.append("完场");
                    status = 3;
                    break;
                case 11:
                    stringBuilder.append("点");
                    stringBuilder.append("");
                    break;
                default:
                    stringBuilder.append("");
                    break;
            }
        }
        return stringBuilder.toString();
    }

    private String playedTime;

    /**
     * Splits getHasPlayedTime by 60 into two zero-padded fields with a leading space: 125 gives "
     * 02:05" and 45 gives " 00:45". Non-numeric, zero or negative values give an empty string.
     */
    public String basketTime() {
        if (TextUtils.isEmpty(getHasPlayedTime())) {
            return "";
        }
        try {
            String semicolon = ":";
            String zero = "0";
            String stringTime = "";
            int hasPlayedTime = Integer.parseInt(getHasPlayedTime());
            if(hasPlayedTime<=0){
                return "";
            }
            stringTime = "" + hasPlayedTime % 60;
            if(hasPlayedTime>60) {
                String stringTimeHour = "" + hasPlayedTime / 60;
                String timeHour = stringTimeHour.length() < 2 ? zero + stringTimeHour : stringTimeHour;
                String timeMinAndSec = stringTime.length() < 2 ? zero + stringTime : stringTime;
                return " " + timeHour + semicolon + timeMinAndSec;
            }else
                return " 00:" + (stringTime.length() < 2 ? zero + stringTime : stringTime);
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Picks the clock text by the sportType field: football uses footballTime, basketball uses
     * disPlayBasketOnline, and any other sport gets an empty string.
     */
    public String playTime(int where) {
        String s = "";
        switch (sportType) {
            case 0:
                s = footballTime(where);
                break;
            case 1:
                s = disPlayBasketOnline(where);
                break;
            default:
                s = "";
                break;
        }
        return s;
    }

    /**
     * Minutes from matchDate to currentNetTime, truncated, with "1" shown for zero or negative
     * values.
     */
    public String playTime() {
        String s = "";
        StringBuilder stringBuilder = new StringBuilder();
        long currentTime = LyBaseBean.currentNetTime;
        long setTime = TimeUtils.getStringToDate(matchDate, "yyyy-MM-dd hh:mm:ss");
        long socketTime = (currentTime - setTime) / 1000 / 60;
        if (socketTime > 0) {
            stringBuilder.append(socketTime);
        } else {
            stringBuilder.append("1");
        }
        return stringBuilder.toString();
    }

    /**
     * Fixed when the bean is constructed; postTime counts minutes from here.
     */
    private long currentTime = System.currentTimeMillis();

    /**
     * Minutes since construction plus currentRoundMinute divided by 60: three minutes after
     * creation with currentRoundMinute 600 gives "13". A quotient below zero gives "0".
     */
    public String postTime() {
        long playedTime = (System.currentTimeMillis() - currentTime)/ 1000 / 60;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(currentRoundMinute/60 < 0 ? 0 : playedTime+(currentRoundMinute)/60);
        return stringBuilder.toString();
    }

    /**
     * Basketball phase text: where 0 gives the clock alone, where 1 the quarter label followed by
     * the clock (such as a first-quarter label and " 02:05"), and any other value the label alone.
     * Odd codes 1 to 7 are running quarters, even codes 2 to 8 finished quarters, 10 overtime and
     * 11 overtime finished; other codes give an empty label.
     */
    public String disPlayBasketOnline(int where) {
        StringBuilder stringBuilder = new StringBuilder();

        switch (where) {
            case 0:
                stringBuilder.append(basketTime());
                break;
            case 1://带比赛时间
                switch (statusAll) {
                    case 1:
                        stringBuilder.append("第一节" + basketTime());
                        break;
                    case 2:
                        stringBuilder.append("第一节 完");
                        break;
                    case 3:
                        stringBuilder.append("第二节" + basketTime());
                        break;
                    case 4:
                        stringBuilder.append("第二节 完");
                        break;
                    case 5:
                        stringBuilder.append("第三节" + basketTime());
                        break;
                    case 6:
                        stringBuilder.append("第三节 完");
                        break;
                    case 7:
                        stringBuilder.append("第四节" + basketTime());
                        break;
                    case 8:
                        stringBuilder.append("第四节 完");
                        break;
                    case 10:
                        stringBuilder.append("加时赛" + basketTime());
                        break;
                    case 11:
                        stringBuilder.append("加时赛 完");
                        // Finished overtime also forces the cached status to finished.
                        status = 3;
                        break;
                }
                break;
            default:
                switch (statusAll) {
                    case 1:
                        stringBuilder.append("第一节");
                        break;
                    case 2:
                        stringBuilder.append("第一节 完");
                        break;
                    case 3:
                        stringBuilder.append("第二节");
                        break;
                    case 4:
                        stringBuilder.append("第二节 完");
                        break;
                    case 5:
                        stringBuilder.append("第三节");
                        break;
                    case 6:
                        stringBuilder.append("第三节 完");
                        break;
                    case 7:
                        stringBuilder.append("第四节");
                        break;
                    case 8:
                        stringBuilder.append("第四节 完");
                        break;
                    case 10:
                        stringBuilder.append("加时赛");
                        break;
                    case 11:
                        stringBuilder.append("加时赛 完");
                        status = 3;
                        break;
                }
                break;

        }
        return stringBuilder.toString();
    }

    public void setHasPlayedTime(String hasPlayedTime) {
        this.hasPlayedTime = hasPlayedTime;
    }

    public String getHasPlayedPart() {
        return hasPlayedPart;
    }

    public void setHasPlayedPart(String hasPlayedPart) {
        this.hasPlayedPart = hasPlayedPart;
    }

    private String hasPlayedPart;
    private String hasPlayedTime;

    /**
     * Returns the cached beginTime unless where is 3, which always recomputes. Because the first
     * formatted text is cached, a later call with a different where other than 3 returns text in
     * the first call's format. beginTS is preferred as the source, then getBeginTimeStamp.
     */
    public String getBeginTime(int where) {
        if (!TextUtils.isEmpty(beginTime) && where != 3) {
            return beginTime;
        }
        if (!TextUtils.isEmpty(beginTS)) {
            beginTime = getShowTime(beginTS, where);
            return beginTime;
        } else if (!TextUtils.isEmpty(getBeginTimeStamp() + "")) {
            beginTime = getShowTime(getBeginTimeStamp() + "", where);
            return beginTime;
        }
        return "-";
    }

    /**
     * Like getBeginTime but recomputes on every call and overwrites the cached beginTime.
     */
    public String getBeginTimeDt(int where) {
        if (!TextUtils.isEmpty(beginTS)) {
            beginTime = getShowTime(beginTS, where);
            return beginTime;
        } else if (!TextUtils.isEmpty(getBeginTimeStamp() + "")) {
            beginTime = getShowTime(getBeginTimeStamp() + "", where);
            return beginTime;
        }
        return "-";
    }


    private String beginTime;
    private String beginTimeNoDate = "";

    /**
     * Yesterday, today and tomorrow get a word prefix before HH:mm; other days show MM-dd HH:mm.
     */
    public String getDataTime(long tsStamp) {
        if (isToday(tsStamp, -1)) {
            return "昨天 " + IndexShowTime("HH:mm", tsStamp + "");
        }
        if (isToday(tsStamp, 0)) {
            return "今天 " + IndexShowTime("HH:mm", tsStamp + "");
        }
        if (isToday(tsStamp, 1)) {
            return "明天 " + IndexShowTime("HH:mm", tsStamp + "");
        }
        return IndexShowTime("MM-dd HH:mm", tsStamp + "");
    }
    public String getDataTimeHM(long tsStamp) {
        return  IndexShowTime("HH:mm", tsStamp + "");
    }

    /**
     * where 4 always gives MM-dd HH:mm. Otherwise yesterday, today and tomorrow get a
     * one-character prefix before HH:mm, and other days give HH:mm for where 3 or MM-dd for any
     * other where; a match two days ahead with where 1 shows just MM-dd.
     */
    private String getShowTime(String tsStamp, int where) {
        if (where == 4) {
            return IndexShowTime("MM-dd HH:mm", tsStamp);
        }
        if (isToday(tsStamp, -1)) {
            return "昨 " + IndexShowTime("HH:mm", tsStamp);
        }
        if (isToday(tsStamp, 0)) {
            return "今 " + IndexShowTime("HH:mm", tsStamp);
        }
        if (isToday(tsStamp, 1)) {
            return "明 " + IndexShowTime("HH:mm", tsStamp);
        }
        switch (where) {
            case 1:
            case 2:
            default:
                return IndexShowTime("MM-dd", tsStamp);
            case 3:
                return IndexShowTime("HH:mm", tsStamp);
        }
    }

    public String getShowMatchDate() {
        return getIndexMatchDate(getBeginTimeStamp() + "");
    }

    /**
     * Only today and tomorrow get a word; yesterday and other days show MM-dd.
     */
    private String getIndexMatchDate(String tsStamp) {
        if (isToday(tsStamp, 0)) {
            return "今天";
        }
        if (isToday(tsStamp, 1)) {
            return "明天";
        }
        return IndexShowTime("MM-dd", tsStamp);
    }

    private String getIndexMatchTime(String tsStamp) {
        return IndexShowTime("HH:mm", tsStamp);
    }

    /**
     * Parses tsStamp as epoch milliseconds and formats it with a SimpleDateFormat built for the
     * pattern, which uses the device's default time zone. Any exception is swallowed and the
     * result is an empty string. The method may also write the beginTS field depending on the
     * length of tsStamp.
     */
    private String IndexShowTime(String pattern, String tsStamp) {
        String time = "";
        try {
            int count = 13 - tsStamp.length();
            if (count > 0) {
                //不是13位数 补时间戳
                beginTS = tsStamp.substring(0, 13);
            } else if (count < 0) {
                for (int i = 0; i < Math.abs(count); i++) {
                    beginTS = tsStamp + "0";
                }
            }
            long ts = Long.parseLong(tsStamp);
            Date date = new Date(ts);
            Calendar calendar = Calendar.getInstance();
            TimeZone timeZone = TimeZone.getTimeZone("GMT");
            calendar.setTimeZone(timeZone);
            calendar.setTime(date);
            SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
            time = dateFormat.format(date);
        } catch (Exception e) {

        }
        return time;
    }

    /**
     * True when the timestamp falls on the local calendar day that is today shifted by now days:
     * -1 checks yesterday and 1 tomorrow. Both dates are cut to midnight before comparing, and a
     * non-numeric string gives false.
     */
    private boolean isToday(String tsStamp, int now) {
        boolean today = false;
        try {
            long times = Long.parseLong(tsStamp);
            Calendar calendar = Calendar.getInstance();
            clearCalendar(calendar, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND);
            calendar.add(Calendar.DATE, now);
            long start = calendar.getTimeInMillis();
            calendar.setTimeInMillis(times);
            clearCalendar(calendar, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND);
            long time = calendar.getTimeInMillis();
            today = start == time;
        } catch (Exception e) {

        }
        return today;
    }

    /**
     * Same check for a numeric timestamp.
     */
    private boolean isToday(long times, int now) {
        boolean today = false;
        try {
            Calendar calendar = Calendar.getInstance();
            clearCalendar(calendar, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND);
            calendar.add(Calendar.DATE, now);
            long start = calendar.getTimeInMillis();
            calendar.setTimeInMillis(times);
            clearCalendar(calendar, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND);
            long time = calendar.getTimeInMillis();
            today = start == time;
        } catch (Exception e) {

        }
        return today;
    }

    /**
     * Sets each listed calendar field to 0, which the day checks use to truncate a time to
     * midnight.
     */
    private static void clearCalendar(Calendar calendar, int... fields) {
        for (int i : fields) {
            calendar.set(i, 0);
        }
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public TeamBean getHome() {
        return home;
    }

    public void setHome(TeamBean home) {
        this.home = home;
    }

    public TeamBean getAway() {
        return away;
    }

    public void setAway(TeamBean away) {
        this.away = away;
    }

    public List<SourcesBean> getSources() {
        return sources;
    }

    public void setSources(List<SourcesBean> sources) {
        this.sources = sources;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getMillinsecond() {
        return millinsecond;
    }

    public void setMillinsecond(String millinsecond) {
        this.millinsecond = millinsecond;
    }

    /**
     * Equal when the sport codes match and the match ids are equal and non-empty. Beans with empty
     * ids equal only themselves. getMatchId may fill matchId as a side effect. hashCode hashes the
     * same two values, so equal beans hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MatchBean matchBean = (MatchBean) o;
        return sportType == matchBean.sportType &&
                 !TextUtils.isEmpty(getMatchId()) && getMatchId().equals(matchBean.getMatchId());
    }

    @Override
    public int hashCode() {
        return Objects.hash(sportType, getMatchId());
    }

    /**
     * The subscription helpers run before the map is touched because they check that the key is
     * absent; doing the put first would make every bean look already known, and no subscription
     * would be sent. After that, a new key stores this bean, while an existing entry absorbs this
     * bean's live fields, so the first instance stays in the map.
     */
    @Override
    public void storeCache(ConcurrentHashMap<String, MatchBean> mapData,int use) {
        switch (sportType) {
            case 0:
                addFootBall(mapData);
                break;
            case 1:
                addBasketBall(mapData);
                break;
            default:
                addMatch(mapData);
                break;
        }
        MatchBean matchBean =  mapData.get(getKey());
        if(matchBean ==null){
            mapData.put(getKey(),this);
        }else{
            matchBean.copyLiveValue(this,use);
        }

    }

    /**
     * Sends a one-id subscription for a basketball match when the status field is 1 or 2 and the
     * key is not yet cached.
     */
    private void addBasketBall(ConcurrentHashMap<String, MatchBean> playingMap) {
        if (status == 1 || status == 2) {
            if (playingMap.get(getKey()) == null) {
                List<String> matches = new ArrayList<>();
                matches.add(getMatchId());
                PushUtils.I().sendWebSocketBasketSoccerLive(matches);
            }
        }
    }

    /**
     * Football counterpart, using the status field in the same way.
     */
    private void addFootBall(ConcurrentHashMap<String, MatchBean> playingMap) {
        List<String> matches = new ArrayList<>();
        if (status == 1 || status == 2) {
            if (playingMap.get(getKey()) == null) {
                matches.add(getMatchId());
                PushUtils.I().sendWebSocketSoccerLive(matches);
            }
        }
    }


    /**
     * For other sports the raw statusAll, not the coarse status, decides whether to subscribe.
     */
    private void addMatch(ConcurrentHashMap<String, MatchBean> playingMap) {
        List<String> matches = new ArrayList<>();
        if (getStatusAll() == 1 || getStatusAll() == 2) {
            if (playingMap.get(getKey()) == null) {
                matches.add(getMatchId());
                PushUtils.I().sendWebSocketSoccerLive(matches);
            }
        }
    }

    /**
     * 排序 未完场在上 完场在下 可选关注置顶
     */
    public static class MatchBeanSort implements Comparator<MatchBean> {
        /**
         * favTop is only set by the I(int) factory, which reads the isTopAttent setting of the
         * MatchSettingBean whose tabType equals esType; I() leaves it false.
         */
        boolean favTop;
        int esType;
        public static MatchBeanSort I(){
            return new MatchBeanSort();
        }
        public static MatchBeanSort I(int esType){
            return new MatchBeanSort(esType);
        }
        private MatchBeanSort(){
        }
        private MatchBeanSort(int esType){
            this.esType = esType;
            MatchSettingBean matchSettingBean = LitePal.where("tabType = ?", esType + "").findFirst(MatchSettingBean.class);
            this.favTop = matchSettingBean.isTopAttent();
        }
        /**
         * Either bean being null compares as equal. With favTop, a booked match goes before an
         * unbooked one, while two booked matches fall through to the status rule. Raw statusAll
         * then orders 2 before 1 before 3 before any other code, and equal codes sort by begin
         * time. With o1 at 1 and o2 at 2 the result is 1, so o2 comes first.
         */
        @Override
        public int compare(MatchBean o1, MatchBean o2) {
            if (o1 == null || o2 == null) {
                return 0;
            }
            if (favTop) {
                if (o1.getIsFav() == 1) {
                    if (o2.getIsFav() != 1) {
                        return -1;
                    }
                }else if(o2.getIsFav() == 1){
                    return 1;
                }
            }
            if (o1.statusAll == 2) {
                if (o2.statusAll == 2) {
                    return sortBeginTime(o1, o2);
                } else if (o2.statusAll == 1) {
                    return -1;
                } else if (o2.statusAll == 3) {
                    return -1;
                } else {
                    return -1;
                }
            } else if (o1.statusAll == 1) {
                if (o2.statusAll == 2) {
                    return 1;
                } else if (o2.statusAll == 1) {
                    return sortBeginTime(o1, o2);
                } else if (o2.statusAll == 3) {
                    return -1;
                } else {
                    return -1;
                }
            } else if (o1.statusAll == 3) {
                if (o2.statusAll == 2) {
                    return 1;
                } else if (o2.statusAll == 1) {
                    return 1;
                } else if (o2.statusAll == 3) {
                    return sortBeginTime(o1, o2);
                } else {
                    return -1;
                }
            } else {
                if (o2.statusAll == 2) {
                    return 1;
                } else if (o2.statusAll == 1) {
                    return 1;
                } else if (o2.statusAll == 3) {
                    return 1;
                } else {
                    return sortBeginTime(o1, o2);
                }
            }

        }


        /**
         * Earlier begin time first; equal timestamps compare as 0. getBeginTimeStamp re-parses
         * matchDate on each call.
         */
        private int sortBeginTime(MatchBean o1, MatchBean o2) {
            if (o2.getBeginTimeStamp() == o1.getBeginTimeStamp()) {
                return 0;
            } else if (o2.getBeginTimeStamp() < o1.getBeginTimeStamp()) {
                return 1;
            } else {
                return -1;
            }
        }

    }

    public String getStrResult() {
        return strResult;
    }

    public void setStrResult(String strResult) {
        this.strResult = strResult;
    }

    public void setCurrentIntent(int currentIntent) {
        this.currentIntent = currentIntent;
    }

    public int getCurrentIntent() {
        return currentIntent;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getMatchDate() {
        return matchDate;
    }

    public void setMatchDate(String matchDate) {
        this.matchDate = matchDate;
    }

    public int getStatusAll() {
        return statusAll;
    }

    public void setStatusAll(int statusAll) {
        this.statusAll = statusAll;
    }

    /**
     * When empty, contentId is filled from getMatchId as a string and kept.
     */
    public String getContentId() {
        if (TextUtils.isEmpty(contentId)) {
            contentId = "" + getMatchId();
        }
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    /**
     * Fallbacks used by getCompetetionName and getCompetetionShortName when the main names are
     * empty.
     */
    private String compName;
    private String compSName;

    public List<AuthorsBean> getAuthors() {
        return authors;
    }

    public void setAuthors(List<AuthorsBean> authors) {
        this.authors = authors;
    }

    /**
     * Gson maps the JSON keys "matchId" and "sportType" onto the X-suffixed fields, the first as
     * an int.
     */
    public static class AuthorsBean extends BaseBean<AuthorsBean> implements Serializable {
        private String userId;
        private String photo;
        @SerializedName("matchId")
        private int matchIdX;
        @SerializedName("sportType")
        private int sportTypeX;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public int getMatchIdX() {
            return matchIdX;
        }

        public void setMatchIdX(int matchIdX) {
            this.matchIdX = matchIdX;
        }

        public int getSportTypeX() {
            return sportTypeX;
        }

        public void setSportTypeX(int sportTypeX) {
            this.sportTypeX = sportTypeX;
        }
    }

    /**
     * Toggles a booking. A logged-out user is sent to the account screen and nothing else happens.
     * isLoading drops a repeated call while one is running. The two branches make the same request
     * and differ in that the program branch also shows a success toast through BaseActivity.
     * context is cast to Activity in both branches on success.
     */
    public void sendYuyue(final Context context,YuYueListener listener){
        if(!WxApplication.isLogin()){
            AccountActivity.lauch(context);
            return;
        }
        if(isLoading){
            return;
        }
        isLoading = true;
        if(isProgram){
            // The flag passed says whether the match is booked now, so the server call either
            // books or cancels.
            OperationManagementTools.sendESMatchFav(context, getIsFav() == 1, getMatchId(), matchDate, new YuYueCallBack() {
                @Override
                public void success(String msg,boolean isFav) {
                    // The listener hears of success before the bean's own state changes.
                    if(listener != null){
                        listener.onDone();
                    }
                    // getIsFav still holds the state from before the request here: 1 means this
                    // call cancelled the booking, so 2 is stored; anything else means it booked,
                    // so 1 is stored.
                    if(getIsFav() == 1){
                        //取消预约
                        setIsFav(2);
                        // needUpLoad is true only when the user is no longer logged in by the time
                        // the reply arrives.
                        if(WxApplication.isLogin()){
                            setNeedUpLoad(false);
                        }else{
                            setNeedUpLoad(true);
                        }
                        PushUtils.I().updateYuyueMatch(MatchBean.this,false);
                        BroadCastUtils.sendRemoveAttention(context,getKey());
                    }else{
                        //预约
                        setIsFav(1);
                        if(WxApplication.isLogin()){
                            setNeedUpLoad(false);
                        }else{
                            setNeedUpLoad(true);
                        }
                        PushUtils.I().updateYuyueMatch(MatchBean.this,true);
                        BroadCastUtils.sendAddMatchYuyue(context,getKey());
                    }
                    // Keeps the copy held by PushUtils in step with this bean, or registers this
                    // bean there if none is cached.
                    MatchBean matchBean = PushUtils.I().getMatch(getKey());
                    if (matchBean != null) {
                        matchBean.setIsFav(getIsFav());
                        matchBean.setNeedUpLoad(isNeedUpLoad());
                    }else{
                        PushUtils.I().addMatch(MatchBean.this,false);
                    }
                    Intent intent = new Intent();
                    switch (getSportType()) {
                        case 0:
                        case 1:
                            intent.putExtra("LIVEBEAN_KEY", getKey());
                            break;
                    }
                    BroadCastUtils.sendMatchAction((Activity) context, intent);
                    isLoading = false;
                    ((BaseActivity)context).showToast(msg);
                }

                // On failure the booking state is untouched; the listener is told, the guard is
                // cleared and the server message is shown.
                @Override
                public void failed(String msg,boolean isFav) {
                    if(listener != null){
                        listener.onError();
                    }
                    isLoading = false;
                    Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
                }
            });
        }else{
            // Same flow as the program branch above, without the success toast.
            OperationManagementTools.sendESMatchFav(context, getIsFav() == 1, getMatchId(), matchDate, new YuYueCallBack() {
                @Override
                public void success(String msg,boolean isFav) {
                    if(listener != null){
                        listener.onDone();
                    }
                    if(getIsFav() == 1){
                        //取消预约
                        setIsFav(2);
                        if(WxApplication.isLogin()){
                            setNeedUpLoad(false);
                        }else{
                            setNeedUpLoad(true);
                        }
                        PushUtils.I().updateYuyueMatch(MatchBean.this,false);
                        BroadCastUtils.sendRemoveAttention(context,getKey());
                    }else{
                        //预约
                        setIsFav(1);
                        if(WxApplication.isLogin()){
                            setNeedUpLoad(false);
                        }else{
                            setNeedUpLoad(true);
                        }
                        PushUtils.I().updateYuyueMatch(MatchBean.this,true);
                        BroadCastUtils.sendAddMatchYuyue(context,getKey());
                    }
                    MatchBean matchBean = PushUtils.I().getMatch(getKey());
                    if (matchBean != null) {
                        matchBean.setNeedUpLoad(isNeedUpLoad());
                        matchBean.setIsFav(getIsFav());
                    }else{
                        PushUtils.I().addMatch(MatchBean.this,false);
                    }
                    Intent intent = new Intent();
                    switch (getSportType()) {
                        case 0:
                        case 1:
                            intent.putExtra("LIVEBEAN_KEY", getKey());
                            break;
                    }
                    BroadCastUtils.sendMatchAction((Activity) context, intent);
                    isLoading = false;
                }

                @Override
                public void failed(String msg,boolean isFav) {
                    if(listener != null){
                        listener.onError();
                    }
                    isLoading = false;
                    Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Only a booking state of 1 shows the booked style; 0 and 2 both show the book button.
     */
    public void setTextStatus(LRTextView lrTextView) {
        if (getIsFav() == 1) {
            lrTextView.setTextColor(ContextCompat.getColor(lrTextView.getContext(), R.color.white));
            lrTextView.setBackgroundResource(R.drawable.bg_blue_body_radius);
            lrTextView.setText("已预约");
        } else {
            lrTextView.setTextColor(ContextCompat.getColor(lrTextView.getContext(), R.color.color_50abff));
            lrTextView.setBackgroundResource(R.drawable.bg_gray_body_radius);
            lrTextView.setText("预约");
        }
    }

    public static final String NONE_TIME = "0";

    /**
     * Writes the JSON strings of the bean passed in, which need not be this one.
     */
    public void saveJson(final MatchBean matchBean) {
        //整转成json
        matchBean.setHomeJson();
        matchBean.setAwayJson();
        matchBean.setSourcesJson();
    }

    /**
     * Restores teams and sources from the JSON strings that a prior saveJson wrote; the source
     * list is parsed with fastjson using a Gson TypeToken for the element type.
     */
    public void getInfoFromJson() {
        setHome(JSON.parseObject(getHomeJson(), TeamBean.class));
        setAway(JSON.parseObject(getAwayJson(), TeamBean.class));
        setSources(JSON.parseObject(getSourcesJson(), new TypeToken<List<SourcesBean>>(){}.getType()));
    }

    /**
     * Builds the aggregate-score line. When both teams have a previous-leg score of 0 or more, it
     * gives the two-leg label and penalties plus previous score plus current score, after any
     * penalty text: scores 2-1, previous legs 1-2 and penalties 4-3 make the penalty text "4-3"
     * followed by the two-leg total "7-6". Otherwise, when both penalty strings are set, it shows
     * the penalties and then current score plus penalties, so 4-3 on penalties after 1-1 gives 4-3
     * and a total of 5-4. Missing teams give an empty string.
     */
    public String getTwoScore() {
        String score = "";
        if (home != null && away != null) {
            int homePoint = 0;
            String scoreSpan = "";
            if (!TextUtils.isEmpty(home.getScorePoint())) {
                try {
                    homePoint = Integer.parseInt(home.getScorePoint());
                    scoreSpan = "点球 " + homePoint;
                } catch (Exception e) {

                }
            }
            int awayPoint = 0;
            if (!TextUtils.isEmpty(away.getScorePoint())) {
                try {
                    awayPoint = Integer.parseInt(away.getScorePoint());
                    if (!TextUtils.isEmpty(scoreSpan)) {
                        scoreSpan = scoreSpan + "-" + awayPoint;
                    }
                } catch (Exception e) {

                }
                // The penalty part is added here only when the away penalty string is non-empty.
                score = score + scoreSpan;
            }
            int homeScore = 0;
            if (!TextUtils.isEmpty(home.getScore())) {
                try {
                    homeScore = Integer.parseInt(home.getScore());
                } catch (Exception e) {

                }
            }
            int awayScore = 0;
            if (!TextUtils.isEmpty(away.getScore())) {
                try {
                    awayScore = Integer.parseInt(away.getScore());
                } catch (Exception e) {

                }
            }
            if (home.getScorePrev() >= 0 && away.getScorePrev() >= 0) {
                String sum = "两回合 ";
                score = score + sum;
                homePoint = homePoint + home.getScorePrev() + homeScore;
                awayPoint = awayPoint + away.getScorePrev() + awayScore;
                score = score + homePoint + "-" + awayPoint;
            } else {
                if (!TextUtils.isEmpty(home.getScorePoint()) && !TextUtils.isEmpty(away.getScorePoint())) {
                    String sum = "点球 ";
                    score = sum;
                    score = score + homePoint + "-" + awayPoint;
                    score = score + " 总分 ";
                    homePoint = homeScore + homePoint;
                    awayPoint = awayPoint + awayScore;
                    score = score + homePoint + "-" + awayPoint;
                }
            }
        }
        return score;
    }

    @Override
    public String toString() {
        return "{" +
                "contentId='" + contentId + '\'' +
                ", sportType=" + sportType +
                ", attetionTime='" + attetionTime + '\'' +
                ", competetionId='" + competetionId + '\'' +
                ", competetionName='" + competetionName + '\'' +
                ", competetionShortName='" + competetionShortName + '\'' +
                ", isFav=" + getIsFav() +
                ", hasCollection=" + hasCollection +
                ", hasRecord=" + getHasRecord() +
                ", hasPlayedTime='" + hasPlayedTime + '\'' +
                ", hasPlayedPart='" + hasPlayedPart + '\'' +
                ", beginTime='" + beginTime + '\'' +
                ", home=" + home +
                ", away=" + away +
                ", sources=" + sources +
                '}';
    }

    /**
     * HH:mm parsed from matchDate and cached; if formatting yields nothing, the raw matchDate is
     * returned and nothing is cached, so the parse is retried next time.
     */
    public String getBeginTimeNoDate() {
        if (TextUtils.isEmpty(beginTimeNoDate)) {
            String time = TimeUtils.getTimeByStampSafe("HH:mm", TimeUtils.getStringToDate(matchDate, "yyyy-MM-dd HH:mm:ss"));
            if (TextUtils.isEmpty(time)) {
                return matchDate;
            }
            beginTimeNoDate = time;
        }
        return beginTimeNoDate;
    }

    /**
     * Binds a list row. Without both teams it returns before touching any view. Otherwise it first
     * resets scores, colours, win flags, texts and visibility, so nothing from an earlier bind
     * survives, then fills the views according to getStatus.
     */
    public void setMatchStatus(LRTextView tvHomeScore, LRTextView tvAwayScore, ImageView ivLiveType, LRTextView tvMatchState,
                               LRTextView tvMatchDate, LRTextView tvMatchTime, View homeWinFlag, View awayWinFlag) {
        if (home == null || away == null) {
            return;
        }
        tvHomeScore.setTextColor(ContextCompat.getColor(tvHomeScore.getContext(), R.color.color_111111));
        tvAwayScore.setTextColor(ContextCompat.getColor(tvHomeScore.getContext(), R.color.color_111111));
        tvMatchTime.setTextColor(ContextCompat.getColor(tvMatchTime.getContext(), R.color.color_111111));
        tvHomeScore.setText("-");
        tvAwayScore.setText("-");
        homeWinFlag.setVisibility(View.GONE);
        awayWinFlag.setVisibility(View.GONE);
        tvMatchState.setText("");
        tvMatchDate.setText("");
        tvMatchTime.setText("");
        tvMatchDate.setVisibility(View.VISIBLE);
        tvMatchTime.setVisibility(View.VISIBLE);
        // Uses the stored haveLiveType, not getHaveLiveType, to choose the icon.
        switch (haveLiveType) {
            case 1:
                ivLiveType.setImageResource(R.drawable.icon_imglive);
                break;
            case 2:
            case 4:
                ivLiveType.setImageResource(R.drawable.icon_video);
                break;
            case 3:
                ivLiveType.setImageResource(R.drawable.icon_animlive);
                break;
            default:
                ivLiveType.setImageDrawable(null);
                break;
        }
        switch (getStatus()) {
            case 1:
                tvHomeScore.setText(home.getScore());
                tvAwayScore.setText(away.getScore());
                tvHomeScore.setTextColor(ContextCompat.getColor(tvHomeScore.getContext(), R.color.color_fb4b4b));
                tvAwayScore.setTextColor(ContextCompat.getColor(tvHomeScore.getContext(), R.color.color_fb4b4b));
                // Live matches get a minute mark appended in running phases: basketball codes 1,
                // 3, 5, 7 and 10 with a non-zero played time, or football codes 1, 3, 8 and 9 with
                // a start time set. Football code 1 thirty minutes in reads as the first-half
                // label, "30" and the mark.
                String s = playTime(1);
                if (1 == sportType) {
                    if ((statusAll == 1 || statusAll == 3 || statusAll == 5 || statusAll == 7 || statusAll == 10)
                            && !"0".equals(getHasPlayedTime())) {
                        s = playTime(1) + " '";
                    }
                } else {
                    if ((statusAll == 1 || statusAll == 3 || statusAll == 8 || statusAll == 9) && gettStartTime() != 0L) {
                        s = playTime(1) + " '";
                    }
                }
                tvMatchState.setText(s);
                tvMatchDate.setVisibility(View.GONE);
                tvMatchTime.setVisibility(View.GONE);
                // While live, the icon is replaced with the live-state set of drawables.
                switch (haveLiveType) {
                    case 1:
                        ivLiveType.setImageResource(R.drawable.image_text6);
                        break;
                    case 2:
                    case 4:
                        ivLiveType.setImageResource(R.drawable.live_type_video);
                        break;
                    case 3:
                        ivLiveType.setImageResource(R.drawable.live_anima);
                        break;
                    default:
                        ivLiveType.setImageDrawable(null);
                        break;
                }
                break;
            case 2:
                tvMatchDate.setText(getIndexMatchDate(String.valueOf(getBeginTimeStamp())));
                tvMatchTime.setText(getIndexMatchTime(String.valueOf(getBeginTimeStamp())));
                break;
            // Finished: the loser's score is greyed and the winner's flag shown; a draw greys both
            // and shows no flag. Non-numeric scores keep the default colours and leave the flags
            // hidden from the reset above.
            case 3:
                tvHomeScore.setText(home.getScore());
                tvAwayScore.setText(away.getScore());
                try {
                    int homeScore = Integer.parseInt(home.getScore());
                    int awayScore = Integer.parseInt(away.getScore());
                    if (homeScore < awayScore) {
                        homeWinFlag.setVisibility(View.GONE);
                        awayWinFlag.setVisibility(View.VISIBLE);
                        tvHomeScore.setTextColor(ContextCompat.getColor(tvHomeScore.getContext(), R.color.color_999999));
                    } else if (homeScore > awayScore) {
                        homeWinFlag.setVisibility(View.VISIBLE);
                        awayWinFlag.setVisibility(View.GONE);
                        tvAwayScore.setTextColor(ContextCompat.getColor(tvHomeScore.getContext(), R.color.color_999999));
                    } else {
                        homeWinFlag.setVisibility(View.GONE);
                        awayWinFlag.setVisibility(View.GONE);
                        tvHomeScore.setTextColor(ContextCompat.getColor(tvHomeScore.getContext(), R.color.color_999999));
                        tvAwayScore.setTextColor(ContextCompat.getColor(tvHomeScore.getContext(), R.color.color_999999));
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                tvMatchDate.setText(getIndexMatchDate(String.valueOf(getBeginTimeStamp())));
                tvMatchTime.setText(getIndexMatchTime(String.valueOf(getBeginTimeStamp())));
                // A collection value of 2 replaces the kick-off time with the highlights label in
                // blue.
                if (getHasCollection() == 2) {
                    tvMatchTime.setText("集锦");
                    tvMatchTime.setTextColor(ContextCompat.getColor(tvMatchTime.getContext(), R.color.color_50abff));
                }
                break;
            // Abnormal matches use the football text for sportType 0 and the basketball text for
            // any other sport.
            case 4:
                if (sportType == 0) {
                    tvMatchState.setText(footballExceptionDispaly());
                } else {
                    tvMatchState.setText(basketExceptionDispaly());
                }
                break;
            default:
                tvMatchState.setText("未知异常");
                break;
        }
    }

    /**
     * Competition colour; copyLiveValue fills it only while it is empty.
     */
    private String competitionColor;
    private String key;
    public String getColor() {
        return competitionColor;
    }

    public void setColor(String color) {
        this.competitionColor = color;
    }

    /**
     * Binds a home-page card for football. The competition name uses the short-name field
     * directly, so the compSName fallback does not apply. Live matches show a red score and
     * playTime(3), which for football gives the plain phase label because where is neither 0 nor
     * 1.
     */
    public void setIndexFootBoll(final LRTextView tvMatchGoal, final LRTextView tvGameStatus, final LinearLayout gameStatus, final LRTextView tvCompetetionName) {
        tvCompetetionName.setText(competetionShortName);
        tvMatchGoal.setTextColor(ContextCompat.getColor(tvMatchGoal.getContext(), R.color.color_333333));
        switch (getStatus()) {
            case 1:
                if (home != null && away != null) {
                    tvMatchGoal.setTextColor(ContextCompat.getColor(tvMatchGoal.getContext(), R.color.text_red));
                    tvMatchGoal.setText(home.getScore() + " - " + away.getScore());
                }
                gameStatus.setBackgroundResource(R.drawable.bg_red_body_radius);
                tvGameStatus.setTextColor(ContextCompat.getColor(tvGameStatus.getContext(), R.color.white));
                tvGameStatus.setText(playTime(3));
                break;
            case 2:
                // beginTS is preferred, then the parsed timestamp, and getShowTime with where 0
                // adds a day word or falls back to MM-dd.
                String tsStamp = "";
                if (!TextUtils.isEmpty(beginTS)) {
                    tsStamp = beginTS;
                } else if (!TextUtils.isEmpty("" + getBeginTimeStamp())) {
                    tsStamp = "" + getBeginTimeStamp();
                }
                tvMatchGoal.setText(getShowTime(tsStamp, 0));
                // The booking button text and style follow getIsFav, with 1 shown as booked.
                if (getIsFav() == 1) {
                    tvGameStatus.setTextColor(ContextCompat.getColor(tvGameStatus.getContext(), R.color.white));
                    gameStatus.setBackgroundResource(R.drawable.bg_blue_body_radius);
                    tvGameStatus.setText("已预约");
                } else {
                    tvGameStatus.setTextColor(ContextCompat.getColor(tvGameStatus.getContext(), R.color.color_50abff));
                    gameStatus.setBackgroundResource(R.drawable.bg_gray_body_radius);
                    tvGameStatus.setText("预约");
                }

                break;
            // Finished: the spannable score greys the loser, and a collection value of 2 turns the
            // status pill into the highlights label.
            case 3:
                if (home != null && away != null) {
                    tvMatchGoal.setText(getSpannableScore(tvMatchGoal.getContext(), home.getScore(), away.getScore()));
                }
                tvGameStatus.setText("完场");
                gameStatus.setBackgroundResource(R.drawable.bg_gray_body_radius);
                tvGameStatus.setTextColor(ContextCompat.getColor(tvGameStatus.getContext(), R.color.color_50abff));
                if (getHasCollection() == 2) {
                    tvGameStatus.setText("集锦");
                    gameStatus.setBackgroundResource(R.drawable.bg_blue_body_radius);
                    tvGameStatus.setTextColor(ContextCompat.getColor(tvGameStatus.getContext(), R.color.white));
                }
                break;
            case 4:
                tvMatchGoal.setText(getBeginTime(1));
                tvGameStatus.setTextColor(ContextCompat.getColor(tvGameStatus.getContext(), R.color.color_FF0000));
                tvGameStatus.setText(footballExceptionDispaly());
                break;
            default:
                tvMatchGoal.setText("-");
                tvGameStatus.setText("未知异常");
                break;
        }
    }

    /**
     * Basketball counterpart of setIndexFootBoll. Live cards show the quarter label without the
     * clock, because where 3 takes the label-only branch, and not-started cards use
     * getBeginTime(1), which may return earlier cached text.
     */
    public void setIndexBasketBoll(LRTextView tvMatchGoal, LRTextView tvGameStatus, LinearLayout gameStatus, LRTextView tvCompetetionName) {
        tvCompetetionName.setText(competetionShortName);
        tvMatchGoal.setTextColor(ContextCompat.getColor(tvMatchGoal.getContext(), R.color.color_333333));
        switch (getStatus()) {
            case 1:
                if (getAway() != null && getHome() != null) {
                    tvMatchGoal.setTextColor(ContextCompat.getColor(tvMatchGoal.getContext(), R.color.text_red));
                    tvMatchGoal.setText(home.getScore() + " - " + away.getScore());
                }
                gameStatus.setBackgroundResource(R.drawable.bg_red_body_radius);
                tvGameStatus.setTextColor(ContextCompat.getColor(tvGameStatus.getContext(), R.color.white));
                tvGameStatus.setText(disPlayBasketOnline(3));
                break;
            case 2:
                tvMatchGoal.setText(getBeginTime(1));
                if (getIsFav() == 1) {
                    tvGameStatus.setTextColor(ContextCompat.getColor(tvGameStatus.getContext(), R.color.white));
                    gameStatus.setBackgroundResource(R.drawable.bg_blue_body_radius);
                    tvGameStatus.setText("已预约");
                } else {
                    tvGameStatus.setTextColor(ContextCompat.getColor(tvGameStatus.getContext(), R.color.color_50abff));
                    gameStatus.setBackgroundResource(R.drawable.bg_gray_body_radius);
                    tvGameStatus.setText("预约");
                }

                break;
            case 3:
                if (home != null && away != null) {
                    tvMatchGoal.setText(getSpannableScore(tvMatchGoal.getContext(), home.getScore(), away.getScore()));
                }
                tvGameStatus.setText("完场");
                gameStatus.setBackgroundResource(R.drawable.bg_gray_body_radius);
                tvGameStatus.setTextColor(ContextCompat.getColor(tvGameStatus.getContext(), R.color.color_50abff));
                if (getHasCollection() == 2) {
                    tvGameStatus.setText("集锦");
                    gameStatus.setBackgroundResource(R.drawable.bg_blue_body_radius);
                    tvGameStatus.setTextColor(ContextCompat.getColor(tvGameStatus.getContext(), R.color.white));
                }
                break;
            case 4:
                tvMatchGoal.setText(getBeginTime(1));
                tvGameStatus.setTextColor(ContextCompat.getColor(tvGameStatus.getContext(), R.color.color_FF0000));
                tvGameStatus.setText(basketExceptionDispaly());
                break;
            default:
                tvMatchGoal.setText("-");
                tvGameStatus.setText("未知异常");
                break;
        }
    }

    /**
     * Greys the loser's number in "home - away": for "3 - 5" the span covers just the "3", and for
     * "5 - 3" it covers the trailing "3". A draw or a non-numeric score leaves the text
     * uncoloured.
     */
    private SpannableString getSpannableScore(Context context, String home, String away) {
        SpannableString ss = new SpannableString(home + " - " + away);
        ForegroundColorSpan loserSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_707070));
        try {
            int homeScore = Integer.parseInt(home);
            int awayScore = Integer.parseInt(away);
            if (homeScore < awayScore) {
                ss.setSpan(loserSpan, 0, home.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            } else if (homeScore > awayScore) {
                ss.setSpan(loserSpan, ss.length() - away.length(), ss.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return ss;
    }

    /**
     * Callback for sendYuyue: onDone fires on success before the bean changes, onError on failure.
     */
    public interface YuYueListener {
        void onDone();

        void onError();
    }
}
