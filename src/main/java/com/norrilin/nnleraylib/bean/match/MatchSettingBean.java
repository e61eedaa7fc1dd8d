/*
 * Holds one user's match-view and alert preferences as a mutable bean: boolean switches for which
 * in-game events raise alerts, plus two ints for the selected tab and the displayed match type.
 * Each accessor reads or writes its own field directly, with no validation and no effect on any
 * other field, so switches can be set in any order. Defaults come only from the field
 * initialisers, so a fresh instance has every boolean on except isShowAllNic.
 */
package com.norrilin.nnleraylib.bean.match;

import com.norrilin.nnleraylib.bean.LyBaseBean;

public class MatchSettingBean extends LyBaseBean {
    private boolean isTopAttent = true;//置顶关注
    private boolean isShowAllNic = false;//是否显示所有昵称
    /**
     * Left at the int default of 0 until setTabType is called; any int is accepted and returned
     * unchanged.
     */
    private int tabType;//选中的tab
    private boolean isEventPop = true;//赛事事件弹出
    private boolean isShock = true;//震动提醒
    private boolean isWin = true;//胜利
    private boolean isOneBlood = true;//首滴血
    private boolean isOneTa = true;//首防
    private boolean isFiveKills = true;//五杀
    private boolean isTenKills = true;//十杀
    /**
     * isGun and isGun16 carry no description here; like the neighbouring switches they start true
     * and change only through setGun and setGun16.
     */
    private boolean isGun = true;
    private boolean isGun16 = true;
    private boolean isXiaoLong = true;//小龙
    private boolean isDaLong = true;//大龙
    private boolean isStartTips = true;//开赛提醒
    private boolean isScorePush = true;//比分推送
    private boolean isEndTips = true;//完赛提醒
    /**
     * Starts at 0 like tabType; the class attaches no meaning to any particular value.
     */
    private int showMatchType;//显示赛事类型
    /**
     * Boolean accessors drop the is prefix of the field name, so isTopAttent() and
     * setTopAttent(boolean) both act on the field isTopAttent; the same pattern holds for every
     * switch below.
     */
    public boolean isTopAttent() {
        return isTopAttent;
    }

    public void setTopAttent(boolean topAttent) {
        isTopAttent = topAttent;
    }

    public boolean isStartTips() {
        return isStartTips;
    }

    public void setStartTips(boolean startTips) {
        isStartTips = startTips;
    }

    public boolean isScorePush() {
        return isScorePush;
    }

    public void setScorePush(boolean scorePush) {
        isScorePush = scorePush;
    }

    public boolean isEndTips() {
        return isEndTips;
    }

    public void setEndTips(boolean endTips) {
        isEndTips = endTips;
    }

    public boolean isGun() {
        return isGun;
    }

    public void setGun(boolean gun) {
        isGun = gun;
    }

    public boolean isGun16() {
        return isGun16;
    }

    public void setGun16(boolean gun16) {
        isGun16 = gun16;
    }

    public boolean isXiaoLong() {
        return isXiaoLong;
    }

    public void setXiaoLong(boolean xiaoLong) {
        isXiaoLong = xiaoLong;
    }

    public boolean isDaLong() {
        return isDaLong;
    }

    public void setDaLong(boolean daLong) {
        isDaLong = daLong;
    }

    public boolean isShowAllNic() {
        return isShowAllNic;
    }

    public void setShowAllNic(boolean showAllNic) {
        isShowAllNic = showAllNic;
    }

    public int getTabType() {
        return tabType;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    public boolean isEventPop() {
        return isEventPop;
    }

    public void setEventPop(boolean eventPop) {
        isEventPop = eventPop;
    }

    public boolean isShock() {
        return isShock;
    }

    public void setShock(boolean shock) {
        isShock = shock;
    }

    public boolean isWin() {
        return isWin;
    }

    public void setWin(boolean win) {
        isWin = win;
    }

    public boolean isOneBlood() {
        return isOneBlood;
    }

    public void setOneBlood(boolean oneBlood) {
        isOneBlood = oneBlood;
    }

    public boolean isOneTa() {
        return isOneTa;
    }

    public void setOneTa(boolean oneTa) {
        isOneTa = oneTa;
    }

    public boolean isFiveKills() {
        return isFiveKills;
    }

    public void setFiveKills(boolean fiveKills) {
        isFiveKills = fiveKills;
    }

    public boolean isTenKills() {
        return isTenKills;
    }

    public void setTenKills(boolean tenKills) {
        isTenKills = tenKills;
    }

    public int getShowMatchType() {
        return showMatchType;
    }

    public void setShowMatchType(int showMatchType) {
        this.showMatchType = showMatchType;
    }
}
