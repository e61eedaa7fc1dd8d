/*
 * Lets screens notify each other of app events through Android broadcasts, using string action
 * names. Each event has a send method and a matching add method. The send method builds or reuses
 * an Intent, sets the action and any extras, and calls sendBroadcast. The add method puts the same
 * action on an IntentFilter. A listening screen builds one IntentFilter, calls several add methods
 * on it, then passes it with its BroadcastReceiver to regist, and later passes the receiver to
 * unRegist. Action names and extra keys live in the nested BroadCast and MatchLiveKeys interfaces,
 * so senders and receivers stay in step only when both use those constants. sendAttentRefresh also
 * writes followed-circle changes to the local LitePal database before it broadcasts.
 */
package com.norrilin.nnleraylib.utlis;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.norrilin.nnleraylib.bean.AliPayResult;
import com.norrilin.nnleraylib.bean.ESRoundDTO;
import com.norrilin.nnleraylib.bean.circle.AllCircleDetailListBean;
import com.norrilin.nnleraylib.bean.index.IndexDetailPageBean;
import com.norrilin.nnleraylib.bean.match.LiveGiftReceivedBean;
import com.norrilin.nnleraylib.bean.match.TeamBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;

import org.litepal.LitePal;

/**
 * Holds only static methods and constants and keeps no mutable state of its own, so each call
 * stands alone; the one thing callers share is the set of action and key strings.
 */
public class BroadCastUtils {

    /**
     * Extra key under which sendLiveGiftReceived stores the gift bean; a receiver of
     * LIVE_GIFT_RECEIVED must read it back with this same key.
     */
    public static final String EXTRA_LIVE_GIFT = "live_gift";

    /**
     * Extra key for the ESRoundDTO that sendSportRound attaches to the SPORT_ROUND action.
     */
    public static final String EXTRA_SPORT_ROUND = "sport_round";

    /**
     * Extra key for the title string carried by both ADD_HUATI and REMOVE_HUATI, so one receiver
     * can handle both and tell them apart only by the action.
     */
    public static final String HUATI_TITLE = "HUATI_TITLE";
    /**
     * Extra key for the count in MY_READNEWS broadcasts; the value is stored as an int, so it must
     * be read with getIntExtra.
     */
    public static final String READCOUNT = "READCOUNT";
    /**
     * Extra key for the TeamBean in attentTeamBean broadcasts; its value differs from the field
     * name, so receivers must use this constant rather than a literal.
     */
    public static final String AddTeam = "AddHomeTeam";
    /**
     * Extra key for the TeamBean in removeTeamBean broadcasts, the counterpart of AddTeam for the
     * opposite event.
     */
    public static final String removeTeam = "removeTeam";
    public static String DEL_ATTENT_HT = "DEL_ATTENT_HT";

    /**
     * 刷新猜圈子界面
     *
     * @param context
     */
    public static void sendRefreshAllCircle(Context context) {
        // A fresh Intent carries only the action, so receivers of KEY_ALLCIRCLE_MODEL get no
        // extras and must reload whatever they show.
        Intent intent = new Intent();
        intent.setAction(BroadCast.KEY_ALLCIRCLE_MODEL);
        context.sendBroadcast(intent);
    }

    public static void sendMyCollect(Activity activity, IndexDetailPageBean.DataBean bean, boolean isCancel) {
    }

    public static void addHxRefresh(IntentFilter intentFilter) {
        // Like every add method here, this only appends an action to a filter the caller owns. The
        // filter has no effect until it is passed to regist with a receiver, and one filter may
        // collect actions from several add methods.
        intentFilter.addAction(BroadCast.HX_REFRESH);
    }

    /**
     * 刷新猜界面收藏
     *
     * @param activity
     */
    public static void sendRefreshFishGz(Activity activity, String userid, boolean add) {
        Intent intent = new Intent();
        intent.setAction(BroadCast.KEY_FISHGZ_MODEL);
        // Receivers read these extras with the literal keys "userid" (String) and "add" (boolean).
        // These keys are not in BroadCast, so both sides must spell them exactly the same.
        intent.putExtra("userid", userid);
        intent.putExtra("add", add);
        activity.sendBroadcast(intent);
    }

    public static void sendLiveStatPush(Activity activity, Intent intent) {
        // Replaces any action already on the caller's Intent and keeps its extras; the caller's
        // Intent object itself is changed. sendMatchStat sets the same Match_Stat action, so
        // receivers registered through addMatchStat cannot tell which of the two methods sent it.
        intent.setAction(BroadCast.Match_Stat);
        activity.sendBroadcast(intent);
    }


    /**
     * 刷新猜界面收藏
     */
    public static void addRefreshFishGz(IntentFilter intentFilter) {
        intentFilter.addAction(BroadCast.KEY_FISHGZ_MODEL);
    }

    /**
     * 刷新猜圈子
     *
     * @param intentFilter
     */
    public static void addRefreshAllCircle(IntentFilter intentFilter) {
        intentFilter.addAction(BroadCast.KEY_ALLCIRCLE_MODEL);
    }


    /**
     * 取消预约
     *
     * @param intentFilter
     */

    public static void addRemoveYuyue(IntentFilter intentFilter) {
        intentFilter.addAction(BroadCast.ATTENTION_REMOVE);
    }

    /**
     * 添加预约
     *
     * @param intentFilter
     */
    public static void addAddYuYue(IntentFilter intentFilter) {
        intentFilter.addAction(BroadCast.ATTENTION_ADD);
    }

    public static void addDelPulish(IntentFilter intentFilter) {
        intentFilter.addAction(BroadCast.DEL_POST);
    }


    public static void sendDelPost(Activity activity, Intent intent) {
        // As with the other Intent-taking senders, the caller fills in the extras and this method
        // only stamps the action, here DEL_POST, which addDelPulish listens for.
        intent.setAction(BroadCast.DEL_POST);
        activity.sendBroadcast(intent);
    }

    public static void addInformRefresh(IntentFilter intentFilter) {
        intentFilter.addAction(BroadCast.REFRESH_INFORM);
    }

    public static void sendInformRefresh(BaseActivity activity) {
        // Only sendBroadcast is called on the BaseActivity, so any screen of that type can trigger
        // the refresh.
        Intent intent = new Intent();
        intent.setAction(BroadCast.REFRESH_INFORM);
        activity.sendBroadcast(intent);
    }

    public static void addIndexPageRefresh(IntentFilter intentFilter) {
        intentFilter.addAction(BroadCast.INDEX_PAGE_REFRESH);
    }

    public static void sendIndexTabRefresh(Context context) {
        // The Intent(String) constructor sets the action directly, the same as new Intent()
        // followed by setAction.
        context.sendBroadcast(new Intent(BroadCast.INDEX_PAGE_REFRESH));
    }


    public static void addCustomRefresh(IntentFilter intentFilter) {
        intentFilter.addAction(BroadCast.CUSTOM_REFRESH);
    }

    public static void sendCustomRefresh(Context context, Intent intent) {
        // Sends the Intent unchanged. Unlike most senders it sets no action, so the caller must
        // already have set CUSTOM_REFRESH for receivers built with addCustomRefresh to match.
        context.sendBroadcast(intent);
    }

    public static void sendNotification(Context context, Intent intent) {
        // Overwrites the caller's action with SHOW_YUYUENOTIFACATION and keeps the extras the
        // caller attached.
        intent.setAction(BroadCast.SHOW_YUYUENOTIFACATION);
        context.sendBroadcast(intent);
    }

    public static void addYuyueNotification(IntentFilter intentFilter) {
        intentFilter.addAction(BroadCast.SHOW_YUYUENOTIFACATION);
    }

    public static void addMatchTxt(IntentFilter intentFilter) {
        intentFilter.addAction(BroadCast.LIVEDETAIL_LIVETXT);
    }


    public static void addMatchBasketStat(IntentFilter intentFilter) {
        intentFilter.addAction(BroadCast.LIVEDETAIL_BASKETSTAT);
    }

    public static void sendBasketStat(Activity activity, Intent intent) {
        intent.setAction(BroadCast.LIVEDETAIL_BASKETSTAT);
        activity.sendBroadcast(intent);
    }

    public static void sendMatchTxt(Context context, Intent intent) {
        // Stamps LIVEDETAIL_LIVETXT onto the caller's Intent; the payload is whatever extras the
        // caller put in, and addMatchTxt is the matching filter method.
        intent.setAction(BroadCast.LIVEDETAIL_LIVETXT);
        context.sendBroadcast(intent);
    }

    public static void sendYuyueUpdateMatch(Context context, String id) {
        Intent intent = new Intent();
        intent.setAction(BroadCast.UPDATEMATCH);
        // The match id travels under KEY_ATTENTIONREMOVE, the same key that sendRemoveAttention
        // and sendAddMatchYuyue use. A receiver built with addMatchAction also gets this
        // UPDATEMATCH broadcast and can read the id the same way.
        intent.putExtra(BroadCast.KEY_ATTENTIONREMOVE, id);
        context.sendBroadcast(intent);
    }

    public static void addLoadAppTotal(IntentFilter intentFilter) {
        intentFilter.addAction(BroadCast.LOAD_APP);
    }

    /**
     * Progress is sent as raw numbers, not a percentage. For example, total 1000 and current 250
     * arrive as two longs, and a receiver can work out 25% from them. Receivers must read
     * KEY_TOTAL and KEY_CURRENT with getLongExtra, because reading a long extra as an int returns
     * the default value instead.
     */
    public static void sendLoadAppTotal(Context context, long total, long current, int status) {
        Intent intent = new Intent();
        intent.setAction(BroadCast.LOAD_APP);
        intent.putExtra(BroadCast.KEY_TOTAL, total);
        intent.putExtra(BroadCast.KEY_CURRENT, current);
        intent.putExtra(BroadCast.KEY_STATUS, status);
        context.sendBroadcast(intent);

    }

    public static void sendRemoveLoginActivity(BaseActivity activity) {
        Intent intent = new Intent();
        // Sends ATTENTION_CIRCLE_DEL, the same string as BroadCast.REMOVE_LOGIN. It therefore
        // reaches receivers built with addRemoveLoginActivity and also those built with
        // addAttentAction, which listen for that action too.
        intent.setAction(BroadCast.ATTENTION_CIRCLE_DEL);
        activity.sendBroadcast(intent);
    }

    public static void addRemoveLoginActivity(IntentFilter intentFilter) {
        intentFilter.addAction(BroadCast.ATTENTION_CIRCLE_DEL);
    }

    public static void addBindPhone(IntentFilter intentFilter) {
        intentFilter.addAction(BroadCast.BIND_PHONE);
    }

    public static void sendBindPhone(BaseActivity activity) {
        Intent intent = new Intent();
        intent.setAction(BroadCast.ATTENTION_CIRCLE_DEL);
        activity.sendBroadcast(intent);
    }

    public static void addRemoveWxYuyue(IntentFilter intentFilter) {
        intentFilter.addAction(BroadCast.WxYuYue_Remove);
    }

    public static void sendRemoveWxYuyue(Context context, Intent intent) {
        // Sent exactly as passed in; the caller must set the WxYuYue_Remove action for
        // addRemoveWxYuyue receivers to match.
        context.sendBroadcast(intent);
    }

    public static void addAddWxYuYue(IntentFilter intentFilter) {
        intentFilter.addAction(BroadCast.WxYuYue_ADD);
    }

    public static void addSelectCom(IntentFilter intentFilter) {
        intentFilter.addAction(BroadCast.SELECT_COM);
    }

    public static void addVideoPlay(IntentFilter intentFilter) {
        intentFilter.addAction(BroadCast.VIDEO_PLAY);
    }

    public static void sendAddWxYuYue(Context context, Intent intent) {
        // Sent exactly as passed in; the caller must set WxYuYue_ADD itself for addAddWxYuYue
        // receivers to match.
        context.sendBroadcast(intent);
    }

    public static void addSetHomeTeamAction(IntentFilter intentFilter) {
        intentFilter.addAction(BroadCast.selectHomeTeam);
    }

    public static void sendSetHomeTeamAction(Context context, Intent intent) {
        // Replaces the caller's action with selectHomeTeam; the selected team data is whatever
        // extras the caller attached.
        intent.setAction(BroadCast.selectHomeTeam);
        context.sendBroadcast(intent);
    }

    public static void sendRemoveHomeTeamAction(Context context) {
        // No extras are attached, so receivers only learn that a home team was removed, not which
        // one.
        Intent intent = new Intent();
        intent.setAction(BroadCast.removeHomeTeam);
        context.sendBroadcast(intent);
    }

    public static void addRemoveHomeTeamAction(IntentFilter intentFilter) {
        intentFilter.addAction(BroadCast.removeHomeTeam);
    }

    public static void addAttentTeamBean(IntentFilter intentFilter) {
        intentFilter.addAction(BroadCast.attentTeamBean);
    }

    public static void sendRestPsd(BaseActivity activity) {
        Intent intent = new Intent();
        intent.setAction(BroadCast.RESTPSD);
        activity.sendBroadcast(intent);
    }

    public static void addRemoveResetPsdActivity(IntentFilter intentFilter) {
        intentFilter.addAction(BroadCast.RESTPSD);
    }

    public static void sendAttentTeamBean(Context context, TeamBean teamBeans) {
        Intent intent = new Intent();
        // Storing TeamBean with putExtra compiles only because TeamBean is Parcelable or
        // Serializable; receivers get it back under the AddTeam key.
        intent.putExtra(AddTeam, teamBeans);
        intent.setAction(BroadCast.attentTeamBean);
        context.sendBroadcast(intent);
    }

    public static void addRemoveTeamBean(IntentFilter intentFilter) {
        intentFilter.addAction(BroadCast.removeTeamBean);
    }

    public static void sendRemoveTeamBean(Context context, TeamBean teamBeans) {
        Intent intent = new Intent();
        // Same shape as sendAttentTeamBean but under the removeTeam key and the removeTeamBean
        // action, so add and remove can share one receiver that branches on the action.
        intent.putExtra(removeTeam, teamBeans);
        intent.setAction(BroadCast.removeTeamBean);
        context.sendBroadcast(intent);
    }

    public static void sendOrderRefresh(Context context) {
        Intent intent = new Intent();
        // Uses ATTENTION_CIRCLE_DEL with no extras, so every receiver listening for that action
        // runs on each call, including those built with addAttentAction.
        intent.setAction(BroadCast.ATTENTION_CIRCLE_DEL);
        context.sendBroadcast(intent);
    }

    public static void addXiuGaiSearch(IntentFilter intentFilter) {
        intentFilter.addAction(BroadCast.searchRefresh);
    }

    public static void sendXiuGaiSearch(Context context) {
        Intent intent = new Intent();
        intent.setAction(BroadCast.searchRefresh);
        context.sendBroadcast(intent);
    }

    public static void sendMatchGoal(Activity activity, Intent intent) {
        // Stamps Match_Goal onto the caller's Intent; addMatchGoal is the matching filter method.
        intent.setAction(BroadCast.Match_Goal);
        activity.sendBroadcast(intent);
    }


    public static void addMatchGoal(IntentFilter intentFilter) {
        intentFilter.addAction(BroadCast.Match_Goal);
    }


    public static void addMatchTimeChaned(IntentFilter intentFilter) {
        intentFilter.addAction(BroadCast.Match_Time_Changed);
    }

    public static void sendMatchStat(Activity activiy, Intent intent) {
        intent.setAction(BroadCast.Match_Stat);
        activiy.sendBroadcast(intent);
    }

    public static void addMatchStat(IntentFilter intentFilter) {
        intentFilter.addAction(BroadCast.Match_Stat);
    }

    public static void addChatRoom(IntentFilter intentFilter) {
        intentFilter.addAction(BroadCast.ChatRoom);
    }

    /**
     * The parameter order is reversed from the other senders here (Intent first, then Context),
     * which matters when changing call sites.
     */
    public static void sendChatRoom(Intent intent, Context activity) {
        intent.setAction(BroadCast.ChatRoom);
        activity.sendBroadcast(intent);

    }

    public static void addLiveScoreRefreshAni(IntentFilter intentFilter) {
        intentFilter.addAction(BroadCast.LIVE_SCORE_REFRESH);
    }

    public static void sendLiveRefreshStop(Activity activity) {
        // An empty LIVE_SCORE_REFRESH broadcast; receivers built with addLiveScoreRefreshAni get
        // no extras.
        activity.sendBroadcast(new Intent(BroadCast.LIVE_SCORE_REFRESH));
    }

    public static void sendSystemNews(Activity activiy, int count) {
        // The action value is spelled differently from the constant name, so receivers must
        // compare against BroadCast.MY_READNEWS rather than a typed string.
        Intent intent = new Intent(BroadCast.MY_READNEWS);
        intent.putExtra(READCOUNT, count);
        activiy.sendBroadcast(intent);
    }

    public static void addSystemNews(IntentFilter intentFilter) {
        intentFilter.addAction(BroadCast.MY_READNEWS);
    }


    public static void sendRemoveHuati(Context activity, String title) {
        // Carries the title under HUATI_TITLE; paired with addRemoveHuati.
        Intent intent = new Intent(BroadCast.REMOVE_HUATI);
        intent.putExtra(HUATI_TITLE, title);
        activity.sendBroadcast(intent);
    }

    public static void sendAddHuati(Context activity, String title) {
        // Mirror of sendRemoveHuati under ADD_HUATI; a receiver built with both addHuati and
        // addRemoveHuati reads the same extra key in either case.
        Intent intent = new Intent(BroadCast.ADD_HUATI);
        intent.putExtra(HUATI_TITLE, title);
        activity.sendBroadcast(intent);

    }

    public static void addRemoveHuati(IntentFilter intentFilter) {
        intentFilter.addAction(BroadCast.REMOVE_HUATI);
    }

    public static void addHuati(IntentFilter intenFilter) {
        intenFilter.addAction(BroadCast.ADD_HUATI);
    }

    public static void sendBasketballAction(BaseActivity activity) {
        // Pairs with addBoardBasketAction, whose name differs but which registers the same
        // ADD_BASKET_BALL action.
        activity.sendBroadcast(new Intent(BroadCast.ADD_BASKET_BALL));

    }

    public static void addBoardBasketAction(IntentFilter intentFilter) {
        intentFilter.addAction(BroadCast.ADD_BASKET_BALL);
    }


    public static void sendFootballAction(BaseActivity activity) {
        activity.sendBroadcast(new Intent(BroadCast.ADD_FOOT_BALL));

    }

    public static void addFootBallAction(IntentFilter intentFilter) {
        intentFilter.addAction(BroadCast.ADD_FOOT_BALL);
    }

    public static void addWIFIStatus(IntentFilter intentFilter) {
        intentFilter.addAction(BroadCast.WIFISTATUS);
    }

    public static void sendWIFIStatus(BaseActivity activity) {
        // Sends the app's own WIFISTATUS action with no extras; this is separate from the platform
        // connectivity broadcast that addNETStatus subscribes to.
        activity.sendBroadcast(new Intent(BroadCast.WIFISTATUS));

    }

    public static void addNETStatus(IntentFilter intentFilterNet) {
        // Subscribes to the platform's connectivity-change broadcast, which the system sends
        // rather than any method here. A receiver can combine it with WIFISTATUS in one filter and
        // branch on the action.
        intentFilterNet.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    }

    public static void addTxtType(IntentFilter intentFilterTxt) {
        intentFilterTxt.addAction(BroadCast.TXT_TYPE);
    }

    public static void sendTxtType(Context activity) {
        // Per the TXT_TYPE comment, this signals that the message-board text or image count
        // changed; no count travels with it, so receivers must recount.
        activity.sendBroadcast(new Intent(BroadCast.TXT_TYPE));

    }


    public static void sendNoticeCount(Activity activity, Intent intent) {
        // Stamps NOTICE_COUNT_CHANGE onto the caller's Intent; any count travels in extras the
        // caller chose.
        intent.setAction(BroadCast.NOTICE_COUNT_CHANGE);
        activity.sendBroadcast(intent);
    }

    public static void addNoticeCount(IntentFilter intentFilter) {
        intentFilter.addAction(BroadCast.NOTICE_COUNT_CHANGE);
    }


    public static void sendUpdateNotice(Activity activity) {
        Intent intent = new Intent();
        intent.setAction(BroadCast.NOTICE_UPDATE);
        activity.sendBroadcast(intent);
    }

    public static void addUpdateNotice(IntentFilter intentFilter) {
        intentFilter.addAction(BroadCast.NOTICE_UPDATE);
    }


    public static void addUpdataComment(IntentFilter intentFilter) {
        intentFilter.addAction(BroadCast.UPDATE_COMMENT_COUNT);
    }


    public static void sendUpdateComment(Activity activity, Intent intent) {
        // Stamps UPDATE_COMMENT_COUNT onto the caller's Intent; addUpdataComment registers the
        // same action.
        intent.setAction(BroadCast.UPDATE_COMMENT_COUNT);
        activity.sendBroadcast(intent);
    }


    public static void sendCommentDelete(Context context, Intent intent) {
        intent.setAction(BroadCast.COMMENT_DELETE);
        context.sendBroadcast(intent);
    }

    public static void addCommentDelete(IntentFilter intentFilter) {
        intentFilter.addAction(BroadCast.COMMENT_DELETE);
    }


    public static void sendRemoveFishImage(Context context, Intent intent) {
        intent.setAction(BroadCast.REMOVE_FISH_IMAGE);
        context.sendBroadcast(intent);
    }

    public static void addRemoveFishImage(IntentFilter intentFilter) {

        intentFilter.addAction(BroadCast.REMOVE_FISH_IMAGE);
    }


    public static void sendFilterImageUpdate(Context context, Intent intent) {
        intent.setAction(BroadCast.FILTER_IMAGE_UPDATE);
        context.sendBroadcast(intent);
    }

    public static void addFilterImageUpdate(IntentFilter intentFilter) {
        intentFilter.addAction(BroadCast.FILTER_IMAGE_UPDATE);
    }


    public static void removeActivityAboutLogin(BaseActivity activity, Intent intent) {
        // Uses REMOVE_LOGIN_ABOUT, a different string from REMOVE_LOGIN, so receivers built with
        // addRemoveLoginActivity do not get this broadcast.
        intent.setAction(BroadCast.REMOVE_LOGIN_ABOUT);
        activity.sendBroadcast(intent);
    }

    public static void addRemoveLoginAbout(IntentFilter intentFilter) {
        intentFilter.addAction(BroadCast.REMOVE_LOGIN_ABOUT);

    }


    public static void sendMatchStartNotification(Context context, Intent intent) {
        // NOTIFICATION_START's value is "match_start"; receivers should compare against the
        // constant, not the name.
        intent.setAction(BroadCast.NOTIFICATION_START);
        context.sendBroadcast(intent);
    }


    public static void addMatchStartNotification(IntentFilter intentFilter) {
        intentFilter.addAction(BroadCast.NOTIFICATION_START);
    }


    public static void sendMatchEndNotification(Context context, Intent intent) {
        intent.setAction(BroadCast.NOTIFICATION_END);
        context.sendBroadcast(intent);
    }

    public static void addMatchEndNotification(IntentFilter intentFilter) {
        intentFilter.addAction(BroadCast.NOTIFICATION_END);
    }

    public static void addSysnoticeOpened(IntentFilter intentFilter) {

        intentFilter.addAction(BroadCast.SYSNOTICE_OPENED);
    }

    public static void sendSysnoticeOpened(Context context, Intent intent) {
        intent.setAction(BroadCast.SYSNOTICE_OPENED);
        context.sendBroadcast(intent);
    }

    public static void addWsMessage(IntentFilter intentFilter) {
        intentFilter.addAction(BroadCast.WS_MESSAGE);
    }

    public static void sendWsMessage(Context context, Intent intent) {
        intent.setAction(BroadCast.WS_MESSAGE);
        context.sendBroadcast(intent);
    }

    public static void addQsn(IntentFilter intentFilter) {
        // One call registers both QSN_OPEN and QSN_CLOSE, so the receiver must branch on
        // intent.getAction() to tell opening from closing.
        intentFilter.addAction(BroadCast.QSN_OPEN);
        intentFilter.addAction(BroadCast.QSN_CLOSE);
    }

    public static void sendQsnOpen(Context context, Intent intent) {
        intent.setAction(BroadCast.QSN_OPEN);
        context.sendBroadcast(intent);
    }

    public static void sendQsnClose(Context context, Intent intent) {
        intent.setAction(BroadCast.QSN_CLOSE);
        context.sendBroadcast(intent);
    }

    public static void addLocationSuccess(IntentFilter intentFilter) {
        intentFilter.addAction(BroadCast.LOCATION_SUCCESS);
    }

    public static void sendLocationSuccess(Context context, Intent intent) {
        intent.setAction(BroadCast.LOCATION_SUCCESS);
        context.sendBroadcast(intent);
    }

    public static void addCitySelectChanged(IntentFilter intentFilter) {
        intentFilter.addAction(BroadCast.CITY_SELECT_CHANGED);
    }

    public static void sendCitySelectChanged(Context context, Intent intent) {
        intent.setAction(BroadCast.CITY_SELECT_CHANGED);
        context.sendBroadcast(intent);
    }

    public static void addActivityIndexOpen(IntentFilter intentFilter) {
        intentFilter.addAction(BroadCast.ACTIVITY_INDEX_OPEN);
    }

    public static void sendActivityIndexOpen(Context context, Intent intent) {
        intent.setAction(BroadCast.ACTIVITY_INDEX_OPEN);
        context.sendBroadcast(intent);
    }

    public static void addActivityCustomOpen(IntentFilter intentFilter) {
        intentFilter.addAction(BroadCast.ACTIVITY_CUSTOM_OPEN);
    }

    public static void sendActivityCustomOpen(Context context, Intent intent) {
        intent.setAction(BroadCast.ACTIVITY_CUSTOM_OPEN);
        context.sendBroadcast(intent);
    }

    public static void addNotifyTipsExpert(IntentFilter intentFilter) {
        intentFilter.addAction(BroadCast.NOTICE_TIPSEXPERT);
    }

    public static void sendNotifyTipsExpert(Context context, Intent intent) {
        intent.setAction(BroadCast.NOTICE_TIPSEXPERT);
        context.sendBroadcast(intent);
    }

    public static void addBaseRewardPop(IntentFilter intentFilter) {
        intentFilter.addAction(BroadCast.BASE_REWARD_POP);
    }

    public static void sendBaseREwardPop(Context context, Intent intent) {
        intent.setAction(BroadCast.BASE_REWARD_POP);
        context.sendBroadcast(intent);
    }

    public static void addBaseNotifyPop(IntentFilter intentFilter) {
        intentFilter.addAction(BroadCast.BASE_NOTIFY_POP);
    }

    public static void sendBaseNotifyPop(Context context, Intent intent) {
        intent.setAction(BroadCast.BASE_NOTIFY_POP);
        context.sendBroadcast(intent);
    }

    public static void addBaseScorePop(IntentFilter intentFilter) {
        intentFilter.addAction(BroadCast.BASE_SCORE_POP);
    }

    public static void sendBaseScorePop(Context context, Intent intent) {
        intent.setAction(BroadCast.BASE_SCORE_POP);
        context.sendBroadcast(intent);
    }

    public static void sendSocketReConnect(Context context) {
        // Carries no extras; receivers built with addSocketReConnect only learn that a reconnect
        // was requested.
        Intent intent = new Intent();
        intent.setAction(BroadCast.SOCKET_RE_CONNECT);
        context.sendBroadcast(intent);
    }


    public static void addSocketReConnect(IntentFilter intentFilter) {
        intentFilter.addAction(BroadCast.SOCKET_RE_CONNECT);
    }

    public static void addMatchAction(IntentFilter intentFilter) {
        // Covers two actions: MATCHLIVE_ATTENTION from sendMatchAction and UPDATEMATCH from
        // sendYuyueUpdateMatch. The receiver must check the action, because the extras differ
        // between the two.
        intentFilter.addAction(BroadCast.MATCHLIVE_ATTENTION);
        intentFilter.addAction(BroadCast.UPDATEMATCH);

    }

    public static void sendMatchAction(Context act, Intent intent) {
        intent.setAction(BroadCast.MATCHLIVE_ATTENTION);
        act.sendBroadcast(intent);
    }


    public static void addJPushLiveMsg(IntentFilter intentFilter) {
        intentFilter.addAction(BroadCast.JG_TALK_LIVE_ROOM_ACTION);
    }

    public static void addLoginAction(IntentFilter intentFilter) {
        intentFilter.addAction(BroadCast.LOGIN);
    }

    public static void addLogoutAction(IntentFilter intentFilter) {
        intentFilter.addAction(BroadCast.LOGOUT);
    }

    public static void addRefreshHeaderAction(IntentFilter intentFilter) {
        intentFilter.addAction(BroadCast.REFRESH_HEADER);
    }

    public static void addAttentAction(IntentFilter intentFilter) {
        // Listens for both follow and unfollow. ATTENTION_CIRCLE_DEL is also sent by
        // sendRemoveLoginActivity, sendBindPhone and sendOrderRefresh, so this receiver must cope
        // with an intent that has no ATTENTION_CIRCLE extra.
        intentFilter.addAction(BroadCast.ATTENTION_CIRCLE_ADD);
        intentFilter.addAction(BroadCast.ATTENTION_CIRCLE_DEL);

    }

    public static void addDelAttentHuati(IntentFilter intentFilter) {
        intentFilter.addAction(BroadCast.ATTENTION_POST_DEL);

    }

    public static void addSubScription(IntentFilter intentFilter) {
        intentFilter.addAction(BroadCast.SUB);
    }

    public static void sendPostAttent(Context activity, Intent intent) {
        // Stamps ATTENTION_POST_DEL, which is what addDelAttentHuati listens for.
        intent.setAction(BroadCast.ATTENTION_POST_DEL);
        activity.sendBroadcast(intent);
    }

    public static void sendSubScription(Context activity, Intent intent) {
        intent.setAction(BroadCast.SUB);
        activity.sendBroadcast(intent);
    }

    public static void regist(Activity activity, BroadcastReceiver receiver, IntentFilter filter) {
        try {
            // Any exception from registerReceiver is swallowed without logging, so a failed
            // registration leaves the receiver silent instead of crashing. The receiver is tied to
            // this Activity's context and should be released through unRegist on the same
            // Activity.
            activity.registerReceiver(receiver, filter);
        } catch (Exception e) {
        }
    }

    public static void unRegist(Activity activity, BroadcastReceiver receiver) {
        try {
            // Android's unregisterReceiver throws IllegalArgumentException for a receiver not
            // registered on this context. The exception is caught and ignored here, so calling
            // this twice, or without a prior regist, does not crash the caller.
            activity.unregisterReceiver(receiver);
        } catch (Exception e) {
        }
    }

    public static void sendUpdateHeaderAction(Activity activity) {
        Intent intent = new Intent();
        intent.setAction(BroadCast.REFRESH_HEADER);
        activity.sendBroadcast(intent);
    }

    public static void sendLogoutAction(Activity activity) {
        Intent intent = new Intent();
        intent.setAction(BroadCast.LOGOUT);
        activity.sendBroadcast(intent);
    }

    public static void sendLoginAction(Activity activity) {
        // Returns silently on a null activity. Senders without this check would throw
        // NullPointerException when calling sendBroadcast on null.
        if (activity == null) return;
        Intent intent = new Intent();
        intent.setAction(BroadCast.LOGIN);
        activity.sendBroadcast(intent);
    }


    public static void sendUpdateUserProfileAction(Activity activity) {
        if (activity == null) return;
        Intent intent = new Intent();
        intent.setAction(BroadCast.UPDATE_USER_PROFILE);
        activity.sendBroadcast(intent);
    }

    public static void sendAttentCircleAdd(Context activity) {
        Intent intent = new Intent();
        intent.setAction(BroadCast.ATTENTION_CIRCLE_ADD);
        activity.sendBroadcast(intent);
    }

    public static void sendAttentCircleDel(Context activity) {
        Intent intent = new Intent();
        intent.setAction(BroadCast.ATTENTION_CIRCLE_DEL);
        activity.sendBroadcast(intent);
    }

    public static void sendAttentRefresh(Context activity, String actionStr, AllCircleDetailListBean model) {
        // Stops before any database work or broadcast when the model is null or its circleId is
        // null or empty, since TextUtils.isEmpty is true for both.
        if (model == null || TextUtils.isEmpty(model.getCircleId())) return;
        Intent intent = new Intent();
        // actionStr is also the switch subject below. A null actionStr gets past setAction, but
        // switching on a null String throws NullPointerException.
        intent.setAction(actionStr);
        // The bean is attached whichever action is used, so every receiver can read the circle
        // under "ATTENTION_CIRCLE". The putExtra overload requires the bean to be Parcelable or
        // Serializable.
        intent.putExtra("ATTENTION_CIRCLE", model);
        // Only the two circle-follow actions touch the database. Any other action string matches
        // neither case and is broadcast with the model and no storage change.
        switch (actionStr) {
            case BroadCast.ATTENTION_CIRCLE_ADD:
                try {
                    // Stores the bean through LitePal. A failure is only printed, and the
                    // broadcast still goes out, so receivers can hear of an add that was not
                    // stored.
                    model.save();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case BroadCast.ATTENTION_CIRCLE_DEL:
                try {
                    // Deletes every stored AllCircleDetailListBean whose id column equals the
                    // model's circleId, which is passed as the bound argument of "id=?". For
                    // example, circleId "42" removes the row with id 42. Failures are printed, and
                    // the broadcast still follows.
                    LitePal.deleteAll(AllCircleDetailListBean.class, "id=?", model.getCircleId());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
        // The broadcast is sent after the database step, so a receiver that queries LitePal when
        // the broadcast arrives sees any change that succeeded.
        activity.sendBroadcast(intent);
    }

    public static void addCollectActionAdu(IntentFilter intentFilter) {
        intentFilter.addAction(BroadCast.BROADCODE_COLLECT);
    }


    public static void sendHxNewsRefresh(Context activity, int size) {

        Intent intent = new Intent();
        // The count uses the literal key "messages.size" as an int; receivers built with
        // addHxRefresh must read it with getIntExtra.
        intent.putExtra("messages.size", size);
        intent.setAction(BroadCast.HX_REFRESH);
        activity.sendBroadcast(intent);

    }

    //我的页面取消比赛收藏广播
    public static void sendRemoveAttention(Context activity, String id) {
        Intent intent = new Intent(BroadCast.ATTENTION_REMOVE);
        // Matched by addRemoveYuyue. The id goes under KEY_ATTENTIONREMOVE even for removals, so
        // receivers read the same key for remove, add and UPDATEMATCH.
        intent.putExtra(BroadCast.KEY_ATTENTIONREMOVE, id);
        activity.sendBroadcast(intent);
    }

    //添加预约
    public static void sendAddMatchYuyue(Context activity, String id) {
        Intent intent = new Intent(BroadCast.ATTENTION_ADD);
        // Matched by addAddYuYue; the key is named for removal but carries the id being added.
        intent.putExtra(BroadCast.KEY_ATTENTIONREMOVE, id);
        activity.sendBroadcast(intent);
    }

    public static void sendSeletCom(Context activity) {
        activity.sendBroadcast(new Intent(BroadCast.SELECT_COM));
    }

    public static void addTabColorChaned(IntentFilter intentFilter) {
        intentFilter.addAction(BroadCast.TABCOLORCHANED);
    }

    public static void sendTabColorChaned(Context activity) {
        activity.sendBroadcast(new Intent(BroadCast.TABCOLORCHANED));
    }

    public static void addLunboColorChaned(IntentFilter intentFilter) {
        intentFilter.addAction(BroadCast.LUNBO_COLOR_CHANGED);
    }

    public static void sendLunboColorChanged(Context context, int color) {
        Intent intent = new Intent(BroadCast.LUNBO_COLOR_CHANGED);
        // The extra key and the action are the same string. Intent actions and extra keys are
        // looked up separately, so the color is read with getIntExtra(KEY_LUNBO_COLOR, default).
        intent.putExtra(BroadCast.KEY_LUNBO_COLOR, color);
        context.sendBroadcast(intent);
    }


    public static void sendUpdateHomeMyAttention(Context context) {
        context.sendBroadcast(new Intent(BroadCast.UPDATE_HOME_MY_ATTENTION));

    }

    public static void addUpdateHomeMyAttention(IntentFilter intentFilter) {
        intentFilter.addAction(BroadCast.UPDATE_HOME_MY_ATTENTION);
    }

    public static void addWeixinPayResp(IntentFilter intentFilter) {
        intentFilter.addAction(BroadCast.WEIXIN_PAY_RESP);
    }

    public static void sendWeixinPayResp(Context context, int code) {
        Intent intent = new Intent(BroadCast.WEIXIN_PAY_RESP);
        // The payment response code is stored as an int; receivers built with addWeixinPayResp
        // read it with getIntExtra and must supply a default for when it is missing.
        intent.putExtra(BroadCast.KEY_WEIXIN_PAY_RESPCODE, code);
        context.sendBroadcast(intent);
    }

    public static void addAliPayResp(IntentFilter intentFilter) {
        intentFilter.addAction(BroadCast.ALIPAY_RESP);
    }

    public static void sendAliPayResp(Context context, AliPayResult aliPayResult) {
        Intent intent = new Intent(BroadCast.ALIPAY_RESP);
        // The result object travels whole under KEY_ALIPAY_RESULT, so AliPayResult must be
        // Parcelable or Serializable for this overload.
        intent.putExtra(BroadCast.KEY_ALIPAY_RESULT, aliPayResult);
        context.sendBroadcast(intent);
    }

    public static void addH5ExpertFlowChange(IntentFilter intentFilter) {
        intentFilter.addAction(BroadCast.H5_EXPERT_FLOW_CHANGE);
    }

    public static void sendH5ExpertFlowChange(Context context, String flow) {
        Intent intent = new Intent(BroadCast.H5_EXPERT_FLOW_CHANGE);
        // The flow is a String under H5_KEY_EXPERT_FLOW_CHANGE; a null flow is stored as a null
        // extra rather than rejected.
        intent.putExtra(BroadCast.H5_KEY_EXPERT_FLOW_CHANGE, flow);
        context.sendBroadcast(intent);
    }

    public static void addLiveGiftReceived(IntentFilter intentFilter) {
        // Unlike most add methods, a null filter is ignored here instead of causing a
        // NullPointerException.
        if (intentFilter != null) {
            intentFilter.addAction(BroadCast.LIVE_GIFT_RECEIVED);
        }
    }

    public static void sendLiveGiftReceived(Context context, LiveGiftReceivedBean bean) {
        Intent intent = new Intent(BroadCast.LIVE_GIFT_RECEIVED);
        intent.putExtra(EXTRA_LIVE_GIFT, bean);
        context.sendBroadcast(intent);
    }


    public static void addLiveHongbao(IntentFilter intentFilter) {
        intentFilter.addAction(BroadCast.LIVE_HONGBAO);
    }

    public static void sendLiveHongbao(Context context, Intent i) {
        // Stamps LIVE_HONGBAO onto the caller's Intent, which carries the red-envelope data as
        // extras.
        i.setAction(BroadCast.LIVE_HONGBAO);
        context.sendBroadcast(i);
    }

    public static void addSportRound(IntentFilter intentFilter) {
        // Null-tolerant like addLiveGiftReceived; SPORT_ROUND's value differs from the constant
        // name, so receivers must compare against the constant.
        if (intentFilter != null) {
            intentFilter.addAction(BroadCast.SPORT_ROUND);
        }
    }

    public static void sendSportRound(Context context, ESRoundDTO sportRoundDTO) {
        Intent intent = new Intent(BroadCast.SPORT_ROUND);
        intent.putExtra(EXTRA_SPORT_ROUND, sportRoundDTO);
        context.sendBroadcast(intent);
    }


    /**
     * Interface fields are implicitly public static final, so these act as shared extra keys.
     * CONTENTID has the same value as BroadCast.KEY_contentId, so either constant reads the same
     * extra.
     */
    public interface MatchLiveKeys {
        String TABID = "TABID";
        String CONTENTID = "contentId";
        String MENUTYPE = "MENUTYPE";
        String ACTIONTYPE = "ACTIONTYPE";
        String LIVETYPE = "LIVETYPE";
    }

    /**
     * Mixes action names and extra keys. IntentFilter matches actions by exact string, so
     * constants with equal values act as one broadcast. Several values also differ from their
     * constant names, which is why both sides should refer only to the constants.
     */
    public interface BroadCast {
        String selectHomeTeam = "selectHomeTeam";
        String removeHomeTeam = "removeHomeTeam";
        String HX_LOGIN = "HX_LOGIN";
        String HX_REFRESH = "HX_REFRESH";
        String attentTeamBean = "attentTeamBean";
        String removeTeamBean = "removeTeamBean";
        String ATTENT_HOMETEAM = "ATTENT_HOMETEAM";
        String searchRefresh = "searchRefresh";
        String KEY_contentId = "contentId";
        String KEY_competetionId = "competetionId";
        String KEY_ATTENTIONREMOVE = "KEY_ATTENTIONREMOVE";
        String KEY_FISHGZ_MODEL = "KEY_FISHGZ_MODEL";
        String KEY_ALLCIRCLE_MODEL = "KEY_ALLCIRCLE_MODEL";
        //留言栏文字或者图片条数发生变化时更新数量。
        String TXT_TYPE = "TXT_TYPE";
        String ATTENTION_CIRCLE_ADD = "ATTENTION_CIRCLE_ADD";
        String ATTENTION_CIRCLE_DEL = "ATTENTION_CIRCLE_DEL";
        String ATTENTION_POST_DEL = "ATTENTION_POST_DEL";
        String SHOW_YUYUENOTIFACATION = "SHOW_YUYUENOTIFACATION";
        String KEY_WEIXIN_PAY_RESPCODE = "key_weixin_pay_respcode";
        String WEIXIN_PAY_RESP = "weixin_pay_resp";
        //红包信息
        String LIVE_HONGBAO = "live_hongbao";
        String LIVE_GIFT_RECEIVED = "receive_live_gift";
        //赛事轮次
        String SPORT_ROUND = "e_sport_round";
        String H5_KEY_EXPERT_FLOW_CHANGE = "h5_key_expert_flow_change";
        String H5_EXPERT_FLOW_CHANGE = "h5_expert_flow_change";
        String KEY_ALIPAY_RESULT = "key_alipay_result";
        String ALIPAY_RESP = "alipay_resp";
        String KEY_MyCollectBean = "MyCollectBean";
        String KEY_JG_TALK_LIVE_ROOM_ACTION = "com.leyu.KEY_JG_TALK_LIVE_ROOM_ACTION";
        String KEY_WS_MESSAGE = "key_ws_message";

        String KEY_LUNBO_COLOR = "LUNBO_COLOR_CHANGED";
        String LUNBO_COLOR_CHANGED = "LUNBO_COLOR_CHANGED";
        String KEY_isCancel="KEY_isCancel";

        String KEY_TOTAL = "KEY_TOTAL";
        String KEY_CURRENT = "KEY_CURRENT";
        String KEY_STATUS = "KEY_STATUS";

        /**
         * Prefixed action strings are matched in full, so a receiver for
         * MATCHLIVE_ATTENTION_FROMLIST does not get MATCHLIVE_ATTENTION.
         */
        String MATCHLIVE_ATTENTION = "valmenex.com.leray.matchlive.MATCHLIVEATTENTION";

        String MATCHLIVE_ATTENTION_FROMLIST = "valmenex.com.leray.matchlive.MATCHLIVE_ATTENTION_FROMLIST";


        String JG_TALK_LIVE_ROOM_ACTION = "com.leyu.JG_TALK_LIVE_ROOM_ACTION";
        String SOCKET_RE_CONNECT = "socket_re_connect";
        String BASE_REWARD_POP = "base_reward_pop";
        String BASE_NOTIFY_POP = "base_notify_pop";
        String BASE_SCORE_POP = "base_score_pop";
        String ACTIVITY_INDEX_OPEN = "activity_index_open";
        String ACTIVITY_CUSTOM_OPEN = "activity_custom_open";
        String NOTICE_TIPSEXPERT = "notice_tipsexpert";
        String CITY_SELECT_CHANGED = "city_select_changed";
        String LOCATION_SUCCESS = "location_success";
        String QSN_OPEN = "qsn_open";
        String QSN_CLOSE = "qsn_close";
        String WS_MESSAGE = "ws_message";
        String SYSNOTICE_OPENED = "sysnotice_opened";
        String NOTIFICATION_START = "match_start";
        String NOTIFICATION_END = "match_end";
        /**
         * Same value as ATTENTION_CIRCLE_DEL, so a filter built with either constant receives
         * broadcasts sent with the other.
         */
        String REMOVE_LOGIN = "ATTENTION_CIRCLE_DEL";
        String REMOVE_LOGIN_ABOUT = "remove_login_about";
        String FILTER_IMAGE_UPDATE = "filter_image_update";
        String REMOVE_FISH_IMAGE = "remove_fish_image";
        String COMMENT_DELETE = "comment_delete";
        String UPDATE_COMMENT_COUNT = "update_comment_count";
        String NOTICE_COUNT_CHANGE = "notice_count_change";
        String NOTICE_UPDATE = "notice_update";
        String WIFISTATUS = "检测网络是否是wifi还是移动网络";
        String LOGIN = "LOGIN";
        String LOGOUT = "LOGOUT";
        String REFRESH_HEADER = "REFRESH_HEADER";
        String ADD_FOOT_BALL = "ADD_FOOT_BALL";
        // 添加篮球
        String ADD_BASKET_BALL = "ADD_BASKET_BALL";
        //添加预约
        String ATTENTION_ADD = "ATTENTION_ADD";
        //取消预约
        String ATTENTION_REMOVE = "ATTENTION_REMOVE";
        //比赛直播
        String LIVE_SCORE_REFRESH = "LIVE_SCORE_REFRESH";
        String Match_Time_Changed = "Match_Time_Changed";
        String Match_Goal = "Match_Goal";
        String WxYuYue_Remove = "WxYuYue_Remove";
        String WxYuYue_ADD = "WxYuYue_ADD";
        /**
         * The value is spelled differently from the constant name; only the value matters when
         * filters are matched.
         */
        String MY_READNEWS = "MY_RENDNEWS";

        String TABCOLORCHANED = "TABCOLORCHANED";


        String CUSTOM_REFRESH = "CUSTOM_REFRESH";

        String UPDATEMATCH = "UPDATEMATCH";
        String Match_Stat = "Match_Stat";
        String ChatRoom = "ChatRoom";

        String LOAD_APP = "LOAD_APP";

        String LIVEDETAIL_BASKETSTAT = "LIVEDETAIL_BASKETSTAT";
        String LIVEDETAIL_LIVETXT = "LIVEDETAIL_LIVETXT";

        //添加
        String ADD_HUATI = "ADD_HUATI";
        //移除
        String REMOVE_HUATI = "REMOVE_HUATI";
        //绑定手机号
        String BIND_PHONE = "BIND_PHONE";
        //重置密码
        String RESTPSD = "RESETPSD";
        //在话题中选组
        String SELECT_COM = "SELECT_COM";
        //点击播放视频
        String VIDEO_PLAY = "VIDEO_PLAY";
        /**
         * Registered by addCollectActionAdu; receivers match on the value "operCollect", not on
         * the constant's name.
         */
        String BROADCODE_COLLECT = "operCollect";

        String BROADCODE_GETATTENT = "getAttentHomeTeamList";

        String REFRESH_INFORM = "REFRESH_INFORM";
        String INDEX_PAGE_REFRESH = "INDEX_PAGE_REFRESH";

        String UPDATE_HOME_MY_ATTENTION = "UPDATE_HOME_MY_ATTENTION";
        String UPDATE_USER_PROFILE = "UPDATE_USER_PROFILE";
        String SUB = "Sub";
        String DEL_POST = "DEL_POST";
    }
}
