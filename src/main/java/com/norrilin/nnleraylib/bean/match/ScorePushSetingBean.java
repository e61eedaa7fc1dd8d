/*
 * Stores score-screen display and push-alert preferences as a mutable bean typed on itself through
 * LyBaseBean. Goal, red-card and per-period alerts each have separate voice, popup and vibration
 * switches, alongside display toggles, layout and language selectors held as ints, and a sport
 * type. Every accessor is a direct field read or write with no checks, so the only behaviour lies
 * in the initial values: voice and popup switches start on, goal, red-card and basketball
 * vibration start off, but per-period vibration starts on.
 */
package com.norrilin.nnleraylib.bean.match;

import com.norrilin.nnleraylib.bean.LyBaseBean;

public class ScorePushSetingBean extends LyBaseBean<ScorePushSetingBean> {
    /**
     * Plain int codes 0 and 1 for callers; this class stores and returns its ints without checking
     * them against these values.
     */
    public static final int GOALTX_ALL = 0;
    public static final int GOALTX_ATTENT = 1;

    private boolean showCard = true;//显示红黄牌
    private boolean panKou = true;//显示盘口
    private boolean basketScoreVoice = true;//篮球得分语音播报
    private boolean basketScoreShock = false;//篮球得分震动
    private boolean isGoalVoiceTips = true;//进球语音播报
    private boolean isGoalPopTips = true;//进球消息弹出
    /**
     * No initialiser, so goal vibration starts false, unlike the voice and popup switches beside
     * it; red-card vibration below works the same way.
     */
    private boolean isGoalShockTips;//进球震动提醒
    private boolean isRedVoiceTips = true;//红牌语音播报
    private boolean isRedPopTips = true;//红牌消息弹出
    private boolean isRedShockTips;//红牌震动提醒

    /**
     * Getter names follow the is-prefix convention, so isBasketScoreShock() reads basketScoreShock
     * and isGoalVoiceTips() reads the field isGoalVoiceTips.
     */
    public boolean isBasketScoreShock() {
        return basketScoreShock;
    }

    public void setBasketScoreShock(boolean basketScoreShock) {
        this.basketScoreShock = basketScoreShock;
    }

    public boolean isGoalVoiceTips() {
        return isGoalVoiceTips;
    }

    public void setGoalVoiceTips(boolean goalVoiceTips) {
        isGoalVoiceTips = goalVoiceTips;
    }

    public boolean isGoalPopTips() {
        return isGoalPopTips;
    }

    public void setGoalPopTips(boolean goalPopTips) {
        isGoalPopTips = goalPopTips;
    }

    public boolean isGoalShockTips() {
        return isGoalShockTips;
    }

    public void setGoalShockTips(boolean goalShockTips) {
        isGoalShockTips = goalShockTips;
    }

    public boolean isRedVoiceTips() {
        return isRedVoiceTips;
    }

    public void setRedVoiceTips(boolean redVoiceTips) {
        isRedVoiceTips = redVoiceTips;
    }

    public boolean isRedPopTips() {
        return isRedPopTips;
    }

    public void setRedPopTips(boolean redPopTips) {
        isRedPopTips = redPopTips;
    }

    public boolean isRedShockTips() {
        return isRedShockTips;
    }

    public void setRedShockTips(boolean redShockTips) {
        isRedShockTips = redShockTips;
    }

    /**
     * These three ints start at 0 and accept any value; nothing here maps a number to a particular
     * layout or language.
     */
    private int soreLayoutType;//比分布局类型
    private int matchLayoutType;//赛程布局类型
    private int languageType;//语言

    /**
     * Also starts at 0; setTipsType stores the value without any range check.
     */
    private int tipsType;//消息推送类型
    private boolean isSubsectionVoiceTips = true;//分段推送语音
    private boolean isSubsectionPopTips = true;//分段推送弹窗
    /**
     * Per-period vibration starts true, the reverse of the goal and red-card vibration defaults.
     */
    private boolean isSubsectionShockTips = true;//分段推送震动
    private boolean topAttent = true;//置顶关注
    private boolean teamRank = true;//球队排名
    /**
     * displayRemarks and pushTips have no initialiser, so both start false; sportType below starts
     * at 0.
     */
    private boolean displayRemarks;
    private boolean pushTips;
    private int sportType;
    public boolean isSubsectionVoiceTips() {
        return isSubsectionVoiceTips;
    }

    public void setSubsectionVoiceTips(boolean subsectionVoiceTips) {
        isSubsectionVoiceTips = subsectionVoiceTips;
    }

    public boolean isSubsectionPopTips() {
        return isSubsectionPopTips;
    }

    public void setSubsectionPopTips(boolean subsectionPopTips) {
        isSubsectionPopTips = subsectionPopTips;
    }

    public boolean isSubsectionShockTips() {
        return isSubsectionShockTips;
    }

    public void setSubsectionShockTips(boolean subsectionShockTips) {
        isSubsectionShockTips = subsectionShockTips;
    }

    public boolean isTopAttent() {
        return topAttent;
    }

    public void setTopAttent(boolean topAttent) {
        this.topAttent = topAttent;
    }

    public boolean isTeamRank() {
        return teamRank;
    }

    public void setTeamRank(boolean teamRank) {
        this.teamRank = teamRank;
    }

    public int getSoreLayoutType() {
        return soreLayoutType;
    }

    public void setSoreLayoutType(int soreLayoutType) {
        this.soreLayoutType = soreLayoutType;
    }

    public int getMatchLayoutType() {
        return matchLayoutType;
    }

    public void setMatchLayoutType(int matchLayoutType) {
        this.matchLayoutType = matchLayoutType;
    }

    public int getLanguageType() {
        return languageType;
    }

    public void setLanguageType(int languageType) {
        this.languageType = languageType;
    }

    public int getTipsType() {
        return tipsType;
    }

    public void setTipsType(int tipsType) {
        this.tipsType = tipsType;
    }

    public boolean isDisplayRemarks() {
        return displayRemarks;
    }

    public void setDisplayRemarks(boolean displayRemarks) {
        this.displayRemarks = displayRemarks;
    }

    public boolean isPushTips() {
        return pushTips;
    }

    public void setPushTips(boolean pushTips) {
        this.pushTips = pushTips;
    }

    public boolean isBasketScoreVoice() {
        return basketScoreVoice;
    }

    public void setBasketScoreVoice(boolean basketScoreVoice) {
        this.basketScoreVoice = basketScoreVoice;
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public boolean isShowCard() {
        return showCard;
    }

    public void setShowCard(boolean showCard) {
        this.showCard = showCard;
    }

    public boolean isPanKou() {
        return panKou;
    }

    public void setPanKou(boolean panKou) {
        this.panKou = panKou;
    }
}
