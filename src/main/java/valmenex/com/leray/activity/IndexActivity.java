/*
 * Hosts the home screen: a pager that cannot be swiped, holding five page views (index, match,
 * entertainment, circle, data), with a bottom bar whose selected icon grows and animates. If
 * MainActivity3 has not been shown yet, onCreate parks any push payload or deep-link URI in
 * WxApplication statics, forwards to MainActivity3 and finishes. On a later creation it builds the
 * pages, registers one receiver for many app broadcasts plus a network receiver, and routes the
 * parked or incoming push or URI to detail, match, circle or live screens. Startup also chains
 * permission requests into device-ID setup and a delayed version check, whose update dialog
 * downloads an APK, verifies its signature and hands it to the installer. A one-minute handler
 * timer refreshes server time, restarts push when its socket has stopped and sends reminder
 * broadcasts. finish() removes the handler callbacks and nulls myHandler, which the timer and
 * several later posts check before use.
 */
package valmenex.com.leray.activity;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.vodplayerview.view.manager.SVideoPlayerManager;
import com.google.gson.Gson;
import com.liuwei.android.upnpcast.NLUpnpCastManager;
import com.liuwei.android.upnpcast.controller.CastObject;
import com.live.activity.LiveAudienceActivity;
import com.norrilin.nnleraylib.lrnative.adapter.BaseVpAdapter;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.BaseListBean;
import com.norrilin.nnleraylib.bean.ConstantsBean;
import com.norrilin.nnleraylib.bean.LeyuViewJsonBean;
import com.norrilin.nnleraylib.bean.circle.AllCircleDetailListBean;
import com.norrilin.nnleraylib.bean.index.IndexBottomTab;
import com.norrilin.nnleraylib.bean.index.IndexStartUp_2;
import com.norrilin.nnleraylib.bean.match.LivePushDetailDataBean;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.bean.match.MatchSettingBean;
import com.norrilin.nnleraylib.bean.user.SignResult;
import com.norrilin.nnleraylib.bean.user.UserBean;
import com.norrilin.nnleraylib.bean.util.LoginUtils;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.bean.util.UriBean;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.DetailPostActivity2;
import com.norrilin.nnleraylib.lrnative.activity.VideoDetailActivity;
import com.norrilin.nnleraylib.lrnative.activity.circle.SLivePlayerDetailsActivity2;
import com.norrilin.nnleraylib.lrnative.activity.circle.SVideoPlayerActivity;
import com.norrilin.nnleraylib.lrnative.activity.find.TeamCircleActivity;
import com.norrilin.nnleraylib.lrnative.activity.find.YTWebViewActivity;
import com.norrilin.nnleraylib.lrnative.activity.match.LiveActivity;
import com.norrilin.nnleraylib.lrnative.activity.user.SpecialTopicHomeActivity;
import com.norrilin.nnleraylib.lrnative.activity.video.VideoListActivity;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.net.LerayWebSocket;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.NetworkUtil;
import com.norrilin.nnleraylib.net.PushUtils;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.BroadCastUtils;
import com.norrilin.nnleraylib.utlis.CacheManager;
import com.norrilin.nnleraylib.utlis.ExpressionUtil;
import com.norrilin.nnleraylib.utlis.IndexDataMgr;
import com.norrilin.nnleraylib.utlis.IndexLayoutCreaterManager;
import com.norrilin.nnleraylib.utlis.LocationService;
import com.norrilin.nnleraylib.utlis.LogUtils;
import com.norrilin.nnleraylib.utlis.NetworkChange;
import com.norrilin.nnleraylib.utlis.NotificationUtils;
import com.norrilin.nnleraylib.utlis.OneClickLoginHelper;
import com.norrilin.nnleraylib.utlis.SharePreUtil;
import com.norrilin.nnleraylib.utlis.StringUtil;
import com.norrilin.nnleraylib.utlis.ThreadTool;
import com.norrilin.nnleraylib.utlis.UserDataManager;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;
import com.norrilin.nnleraylib.view.LerayNoDataView;
import com.norrilin.nnleraylib.view.NoScrollViewPager;
import com.norrilin.nnleraylib.view.video.FloatingVideoManager;
import com.norrilin.nnleraylib.view.video.VideoPlayerManager;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yhao.floatwindow.Miui;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Random;

import valmenex.com.leray.R;
import valmenex.com.leray.app.LyApplication;
import valmenex.com.leray.bean.ADBean;
import valmenex.com.leray.bean.VersionBean;
import valmenex.com.leray.circle.MainCircleView;
import valmenex.com.leray.entertainment.MainEntertainmentView;
import valmenex.com.leray.index.MainIndexView;
import valmenex.com.leray.match.MainMatchView;
import valmenex.com.leray.my.MainDataView;
import valmenex.com.leray.my.activity.QsnContentActivity;
import valmenex.com.leray.receiver.LoadingService;
import valmenex.com.leray.util.DeviceUtils;

import org.litepal.LitePal;
import org.xutils.common.util.MD5;

/**
 * Implements View.OnClickListener for the five bottom-bar containers wired in initCLick. A tab tap
 * calls vpMain.setCurrentItem, and the page listener added in initViewPager then calls setSelect,
 * so the page change and the bar highlight stay in step.
 */
public class IndexActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Page positions in vpMain. They follow the order in which initViewPager adds views (index,
     * match, entertainment, circle, data). Reordering either side breaks setSelect, setIndexColor,
     * onClick and the tab routing in onNewIntent.
     */
    public static final int INDEX = 0;
    public static final int COMPETITION = 1;
    public static final int FIND = 2;
    public static final int CIRCLE = 3;
    public static final int DATA = 4;
    private static final int MATCH_LIST = 1;
    private static final int DATA_DETAIL = 2;
    private static final int WX_WEB = 3;
    private static final int WX_NEWS = 4;
    private static final int WX_VIDEO_DT = 5;
    private static final int WX_BIG_IMG = 6;
    /**
     * Latest server version data. newApkFile sets it only when the server code exceeds
     * versionCode, and showDialog reads it for the change notes and the download URL.
     */
    public static VersionBean.DataBean versionBean;
    /**
     * Build number compared against the server's version code: a server code of 3 shows the update
     * dialog, while 2 or lower shows nothing. onCreate also copies it into
     * YTWebViewActivity.versionCode.
     */
    public static final int versionCode = 2;
    /**
     * Period of lerayTimer: 1 × 60 × 1000 = 60000 ms.
     */
    private static final long lLerayTime = 1 * 60 * 1000;
    /**
     * Preference key that becomes true only when the user taps OK on the privacy prompt in
     * showPermission. Until then the prompt appears on every creation.
     */
    private static final String strPermission = "strPermission";
    static {
        // Runs once when the class is loaded, before any instance exists. LRImageView and
        // LerayNoDataView therefore hold their drawable tables before onCreate inflates a layout
        // that uses them.
        int i = 0;

        Integer[] ids = {//注意与LRImageView中的资源文件对应
                R.drawable.nodata, R.drawable.default_head, R.drawable.nodata
                , R.drawable.home_null, R.drawable.away_null, R.drawable.player_header, R.drawable.nodata
                , R.drawable.system_messages, R.drawable.tournament, R.drawable.playback, R.drawable.remind2, R.drawable.remind_hover2, R.drawable.cartoon6
                , R.drawable.image_text2, R.drawable.live_goal, R.drawable.live_owngoal, R.drawable.live_penaltykick
                , R.drawable.live_zhugong, R.drawable.live_fumble, R.drawable.live_recard, R.drawable.live_yellowcard, R.drawable.live_swapin
                , R.drawable.live_swapout, R.drawable.live_punish, R.drawable.image_text6, R.drawable.video3, R.drawable.animation, R.drawable.live
                , R.drawable.function, R.drawable.refreshteamcircle, R.drawable.pinglun, R.drawable.start_1
                , R.drawable.invaliding, R.drawable.suspend, R.drawable.icon_back_white
                , R.drawable.remind, R.drawable.remind_hover, R.drawable.specialtopic_imge, R.drawable.jijin_hover
                , R.drawable.playback_hover, R.drawable.attention_blue, R.drawable.jijin_noclick, R.drawable.playback_noclick, R.drawable.football, R.drawable.basketball, R.drawable.basketball_fu
                , R.drawable.footboll_fu
        };
        LRImageView.setIconResource(ids);
        // The post-increments below fill all sixteen slots. In the chained assignment the array
        // index on the left is evaluated first, so slot 1 receives the value just stored into slot
        // 2, and both hold detail_nulldata. The following lines continue from slot 3 through slot
        // 15.
        Integer[] resId = new Integer[16];
        resId[i++] = R.drawable.bg_empty_normal;
        resId[i++] = resId[i++] = R.drawable.detail_nulldata;
        resId[i++] = R.drawable.null_f_chatroom;
        resId[i++] = R.drawable.null_bchatroom;
        resId[i++] = R.drawable.bg_empty_circle;
        resId[i++] = R.drawable.video_null;
        resId[i++] = R.drawable.collect_null;
        resId[i++] = R.drawable.search_null;
        resId[i++] = R.drawable.live_txtlive_null;
        resId[i++] = R.drawable.not_collect;
        resId[i++] = R.drawable.live_player;
        resId[i++] = R.drawable.zhishu;
        resId[i++] = R.drawable.zhenrong_foot;
        resId[i++] = R.drawable.zhenrong_baseket;
        resId[i++] = R.drawable.null_notifacation;
        LerayNoDataView.setResource(resId);
    }

    private LRTextView tvCenter, tvIndex, tvMatch, tvCircle, tvFind, tvData, tv_quanxian;
    /**
     * Page views in pager order. BaseVpAdapter is built from this list, and the default case of
     * onActivityResult forwards results to every entry. initViewPager clears and refills it on
     * each rebuild.
     */
    private List<BaseView> mViewList = new ArrayList<>();
    private NoScrollViewPager vpMain;
    public MainMatchView matchView;
    private MainEntertainmentView yuliaoView;
    private MainCircleView circleView;
    private MainDataView dataView;
    private MainIndexView indexView;
    /**
     * Selected and unselected bottom-bar icons, loaded once in initView. setIndexColor swaps
     * between them as pages change.
     */
    private Drawable clickIndex, clickFind, clickData, clickMatch, clickCircle, notClickIndex, notClickMatch, notClickFind, notClickCircle, notClickData;
    private RelativeLayout ll_Index, ll_Match, ll_Find, ll_Yuba, ll_Data, rlMainProgress, rlIndexMain;
    private ImageView indexImage, findImage, dataImage, circleImage, matchImage;
    private boolean hasClick = false;
    /**
     * Tab configuration from CacheManager.getIndexBottom. onCreate sorts its entries by tab type
     * into indexTab through myTab.
     */
    private List<IndexBottomTab.TabsListBean> bottomTab;
    private IndexStartUp_2.ConfigDataBean appUpdate;
    private long firstTime, secondTime;
    /**
     * Counter for the back-press exit. At 1 the next press shows a toast and raises it; above 1
     * the next press finishes the activity. A post 2000 ms after the toast sets it back to 1.
     */
    private int exitFlag=1;
    /**
     * Selects what the centre button of the permission dialog does. 0 asks for permissions again
     * through upVersion. 1 opens this app's system settings page under REQUEST_PERMISSION_SETTING.
     */
    private int isSavePermiss = 0;
    private RelativeLayout rlprogress;
    private LRTextView mProgressPercent;
    /**
     * Download progress dialog. initView creates it through showProgressDialog, so it exists
     * before the update button or a LOAD_APP broadcast can use it.
     */
    private Dialog progressDialog = null;
    private ImageView cancelDownload;
    /**
     * Bottom permission dialog built in getPremisstionPPView. upVersion and getDevice set its
     * texts and isSavePermiss before they show it.
     */
    private Dialog permissDiglog;
    /**
     * Static map that onCreate clears, so each IndexActivity instance starts with it empty; finish
     * clears it again.
     */
    public static LinkedHashMap<String, String> customMap = new LinkedHashMap<>();
    /**
     * Handle of the running APK download returned by LoadingService.updateApk. The cancel icon on
     * the progress dialog uses it to stop the transfer.
     */
    private org.xutils.common.Callback.Cancelable mCancelable;

    /**
     * Double-tap flags, one per tab that refreshes. onClick sets a flag on each tap of its tab,
     * and the matching runnable clears it 500 ms later. Only a second tap inside that window on
     * the already current page refreshes it.
     */
    private boolean isIndexRefresh = false, isFindRefresh = false, isCircleRefresh = false;
    /**
     * Last circle carried by an ATTENTION_CIRCLE_ADD or ATTENTION_CIRCLE_DEL broadcast. It is kept
     * as received and then cast to AllCircleDetailListBean.
     */
    private Object circleBean;
    private AllCircleDetailListBean intentCircleBean;
    /**
     * Taken from WxApplication the first time requestLocation runs. It is started only after the
     * location permission is granted.
     */
    private LocationService locationService;

    /**
     * Clears isIndexRefresh and removes every pending copy of itself from myHandler. A reset
     * posted immediately therefore also cancels the delayed reset that onClick queued.
     */
    private Runnable indexClickRefresh = new Runnable() {
        @Override
        public void run() {
            isIndexRefresh = false;
            if (myHandler != null && indexClickRefresh != null)
                myHandler.removeCallbacks(indexClickRefresh);
        }
    };
    /**
     * Same reset as indexClickRefresh, for the circle tab's double-tap flag.
     */
    private Runnable circleClickRefresh = new Runnable() {
        @Override
        public void run() {
            isCircleRefresh = false;
            if (myHandler != null && circleClickRefresh != null)
                myHandler.removeCallbacks(circleClickRefresh);
        }
    };
    /**
     * Same reset as indexClickRefresh, for the find tab's double-tap flag.
     */
    private Runnable findClickRefresh = new Runnable() {
        @Override
        public void run() {
            isFindRefresh = false;
            if (myHandler != null && findClickRefresh != null)
                myHandler.removeCallbacks(findClickRefresh);
        }
    };
    /**
     * Page currently shown in vpMain. It stays -1 until initViewPager calls setSelect(INDEX,
     * true). onClick, onPause, onResume and the score-pop decision in the receiver all read it.
     */
    private int currentPos = -1;
    /**
     * Debounce flags for setSelect. After a first initView call on the match or entertainment page
     * while hasLoad is still false, they block another call for 300 ms and 400 ms respectively.
     */
    private boolean isSelectingMatch = false;
    private boolean isSelectingFind = false;
    /**
     * Queued 20 to 60 s after creation when system notifications are off. It sends the
     * notification-prompt broadcast only while WxApplication.isIndexLive is still true. finish
     * removes it, so it does not run after the activity closes.
     */
    private Runnable notifyPopRunnable = new Runnable() {
        @Override
        public void run() {
            if (WxApplication.isIndexLive) {
                BroadCastUtils.sendBaseNotifyPop(mContext, new Intent());
            }
        }
    };

    /**
     * Starting point from other screens. It sets the isFrist preference to false and starts this
     * activity, adding the ad bean as the adBean extra only when one is given. onCreate later
     * reads that extra with getBundleExtra.
     */
    public static void lauch(Context mContext, ADBean o) {
        SharePreUtil util = new SharePreUtil(mContext);
        util.setValue("isFrist", false);
        Intent intent = new Intent(mContext, IndexActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        if (o != null)
            intent.putExtra("adBean", o);
        mContext.startActivity(intent);
    }

    /**
     * Returns the entertainment page, which sits at the FIND position. setSelect and the TXT_TYPE
     * broadcast reach that page through this accessor.
     */
    private BaseView getFXView() {
        return yuliaoView;
    }

    /**
     * Bottom-tab entries that onCreate picks out of bottomTab by tab types 1 to 5. An entry with
     * any other type is skipped, and a type with no entry leaves its field null.
     */
    private IndexBottomTab.TabsListBean indexTab = null;
    private IndexBottomTab.TabsListBean matchTab = null;
    private IndexBottomTab.TabsListBean findTab = null;
    private IndexBottomTab.TabsListBean circleTab = null;
    private IndexBottomTab.TabsListBean myTab = null;

    /**
     * Sets WxApplication.isIndexLive and activityName before super.onCreate runs. If MainActivity3
     * has not been shown yet, this instance parks the intent data and returns at once, and the
     * next instance reads them back at the end of this method. Otherwise order matters: initView
     * must create the views and both dialogs before setBottomTab, initCLick, the receivers and
     * upVersion use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        WxApplication.isIndexLive = true;
        activityName = "IndexActivity";
        super.onCreate(savedInstanceState);
        if (!WxApplication.isMainActivityShowed) {
            // Parks the deep-link URI and any non-empty push extra in WxApplication. This instance
            // finishes right away, and the next creation picks them up through the routing at the
            // end of this method.
            WxApplication.indexActivityUri=getIntent().getData();
            String pushExt= getIntent().getStringExtra("key_push_ext");
            if(!TextUtils.isEmpty(pushExt)) {
                WxApplication.indexPushJson=pushExt;
            }
            startActivity(new Intent(this, MainActivity3.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_index);
        // Initialises one-click login and prefetches a phone number only where the helper reports
        // a supported CPU architecture. onDestroy releases the helper.
        if(OneClickLoginHelper.I().isCpuArcSupported()) {
            OneClickLoginHelper.I().init(getApplicationContext());
            OneClickLoginHelper.I().preFetchPhoneNumber(null);
        }
        // Lets the in-app web screen see the same build number that newApkFile compares against
        // the server.
        YTWebViewActivity.versionCode = versionCode;
        // A failure to bind the casting service is ignored, so the screen still opens without
        // casting. onDestroy unbinds in the same tolerant way.
        try {
            NLUpnpCastManager.getInstance().bindUpnpCastService(this);
        } catch (Exception e) {
        }
        // Restores the in-memory token from the stored user when the token is empty. onResume
        // repeats this check.
        if (TextUtils.isEmpty(WxApplication.userToken) && UserDataManager.getInstance().getUserData() != null) {
            WxApplication.userToken = UserDataManager.getInstance().getUserData().getUserToken();
        }
        getNetTime(null);
        // Example: entries with tab types 1, 2 and 5 fill indexTab, matchTab and myTab, and leave
        // findTab and circleTab null.
        bottomTab = CacheManager.getIndexBottom();
        for (int i = 0; i < bottomTab.size(); i++) {
            switch (bottomTab.get(i).getTabType()){
                case 1:
                    indexTab=bottomTab.get(i);
                    break;
                case 2:
                    matchTab=bottomTab.get(i);
                    break;
                case 3:
                    findTab=bottomTab.get(i);
                    break;
                case 4:
                    circleTab=bottomTab.get(i);
                    break;
                case 5:
                    myTab=bottomTab.get(i);
                    break;
            }
        }
        LRTextView.initEmojo(this);

        customMap.clear();
        // PushUtils receives myHandler here. The first lerayTimer run is queued 60000 ms out, and
        // the timer then reschedules itself.
        PushUtils.I().init(mContext, myHandler);
        myHandler.postDelayed(lerayTimer, lLerayTime);
        // Adds six host entries to WxApplication.blacklistMap, each with the value "11". onDestroy
        // clears the whole map.
        WxApplication.blacklistMap.put("jak.wgzsf.cn", "11");
        WxApplication.blacklistMap.put("cheng.vcynm.cn", "11");
        WxApplication.blacklistMap.put("shuo.91zixue.cn", "11");
        WxApplication.blacklistMap.put("pos.baidu.com", "11");
        WxApplication.blacklistMap.put("boardx.huanqiu.com", "11");
        WxApplication.blacklistMap.put("activity.clotfun.xyz", "11");

        Bundle mBundle = getIntent().getBundleExtra("adBean");
        ADBean bean = null;
        if (mBundle != null) {
            bean = (ADBean) (Object) mBundle;
        }
        // The Wi-Fi playback preference defaults to true, and mobile-network playback is stored as
        // its inverse. Exactly one of the two flags is therefore true.
        MethodBean.canWifiPlayer = mShareUtil.getValue("canWifiPlayer", true);
        MethodBean.canMobileNetPlayVideo = !MethodBean.canWifiPlayer;
        // A saved checkBAP value wins. Without one, the default is true only on a ROM that the
        // floatwindow helper recognises and that has not allowed activities to start from the
        // background.
        MethodBean.checkBackgroundActivityPermission=mShareUtil.getValue("checkBAP",Miui.rom()&&!Miui.checkAllowedStartActivityInBackground(mContext));
        MethodBean.initCustom(mContext);
        initView();
        setBottomTab();
        initScoreSeting();

        // One filter collects every action that broadcastReceiver handles. The network-status
        // action goes to a separate filter for the NetworkChange singleton. onDestroy unregisters
        // both receivers.
        IntentFilter filter = new IntentFilter();
        BroadCastUtils.addUpdataComment(filter);
        BroadCastUtils.addLiveScoreRefreshAni(filter);
        BroadCastUtils.addYuyueNotification(filter);
        BroadCastUtils.addLoginAction(filter);
        BroadCastUtils.addIndexPageRefresh(filter);
        BroadCastUtils.addCustomRefresh(filter);
        BroadCastUtils.addLogoutAction(filter);
        BroadCastUtils.addMatchStartNotification(filter);
        BroadCastUtils.addMatchEndNotification(filter);
        BroadCastUtils.addNoticeCount(filter);
        BroadCastUtils.addRefreshAllCircle(filter);
        BroadCastUtils.addRefreshFishGz(filter);
        BroadCastUtils.addUpdateNotice(filter);
        BroadCastUtils.addLoginAction(filter);
        BroadCastUtils.addLoadAppTotal(filter);
        BroadCastUtils.addRefreshHeaderAction(filter);
        BroadCastUtils.addMatchAction(filter);
        BroadCastUtils.addSetHomeTeamAction(filter);
        BroadCastUtils.addHxRefresh(filter);
        BroadCastUtils.addAttentAction(filter);
        BroadCastUtils.addInformRefresh(filter);
        BroadCastUtils.addRemoveYuyue(filter);
        BroadCastUtils.addAddYuYue(filter);
        BroadCastUtils.addRemoveWxYuyue(filter);
        BroadCastUtils.addAddWxYuYue(filter);
        BroadCastUtils.addVideoPlay(filter);
        BroadCastUtils.addTabColorChaned(filter);
        BroadCastUtils.addLunboColorChaned(filter);
        BroadCastUtils.addRemoveHuati(filter);
        BroadCastUtils.addHuati(filter);
        BroadCastUtils.addUpdateHomeMyAttention(filter);
        BroadCastUtils.addWIFIStatus(filter);
        BroadCastUtils.addTxtType(filter);
        BroadCastUtils.addRemoveFishImage(filter);
        BroadCastUtils.addNotifyTipsExpert(filter);
        BroadCastUtils.addLocationSuccess(filter);
        BroadCastUtils.addCitySelectChanged(filter);
        BroadCastUtils.addQsn(filter);
        BroadCastUtils.regist(this, broadcastReceiver, filter);

        IntentFilter wifiFilter = new IntentFilter();
        BroadCastUtils.addNETStatus(wifiFilter);
        BroadCastUtils.regist(this, NetworkChange.getInstance(), wifiFilter);

        // wifiCallBck updates WxApplication.isWifi on each network change. onDestroy removes it
        // from the singleton.
        NetworkChange.getInstance().setOnNetWorkChange(wifiCallBck);

        initCLick();

        // Starts the permission chain. It ends in getDeviceID and then, 2000 ms later, in the
        // version check.
        upVersion();

        // Both the privacy prompt and the user-data upload wait for the first global layout of
        // rlIndexMain before they act.
        showPermission();

        upUserDatas();

        // When system notifications are off and the preference asks for a prompt, the delay is 20
        // + nextInt(41) seconds. That gives 20 s for a draw of 0 and 60 s for a draw of 40.
        if (!NotificationUtils.isSysNotifyEnabled(mContext)&&mShareUtil.isNeedPopNotify()) {
            int time = new Random().nextInt(41) + 20;
            myHandler.postDelayed(notifyPopRunnable, time * 1000);
        }

        // Sends the index-open broadcast 300 ms after creation, after both receivers above are
        // registered.
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                BroadCastUtils.sendActivityIndexOpen(mContext, new Intent());
            }
        }, 300);

        requestLocation();
        // Qsn mode opens its content screen and skips deep links entirely. Otherwise a parked push
        // payload wins, then this intent's data URI, then a URI parked before the forward to
        // MainActivity3. processPush and processH5Uri each clear their WxApplication field, so
        // each is handled once.
        if(WxApplication.isQsnOpen){
            QsnContentActivity.launch(mContext);
        }else {
            Uri uri=getIntent().getData();
            if(WxApplication.indexPushJson!=null){
                processPush(WxApplication.indexPushJson);
            }else if(uri!=null) {
                processH5Uri(uri);
            }else if(WxApplication.indexActivityUri!=null){
                processH5Uri(WxApplication.indexActivityUri);
            }
        }

    }

    /**
     * A parked push payload takes priority over the new intent. Otherwise a push extra is handled
     * first, then a data URI, then the tab extra. Tab values here are not page constants. 100
     * opens an index tab by id, 2 the index video tab, 1 and 4 the circle page, and 3 the match
     * page. Any other value, including the default INDEX (0), calls showToutiaoTab on the index
     * page.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(WxApplication.indexPushJson!=null){
            processPush(WxApplication.indexPushJson);
        }else if(intent!=null){
            int tabType=intent.getIntExtra("tab",INDEX);
            String pushExtension=intent.getStringExtra("key_push_ext");
            Uri uri=intent.getData();

            if(!TextUtils.isEmpty(pushExtension)){
                processPush(pushExtension);
            }else if(uri!=null) {
                processH5Uri(uri);
            }else {
                switch (tabType){
                    case 100:
                        vpMain.setCurrentItem(INDEX);
                        String type= intent.getStringExtra("tabId");
                        if(indexView!=null)
                            indexView.showTabById(type);
                        break;
                    case 2:
                        vpMain.setCurrentItem(INDEX);
                        if(indexView!=null)
                            indexView.showVideoTab();
                        break;
                    case 1:
                        // setOpenTab receives the value 1 before the page switch, so the circle
                        // page is told which tab to open before it becomes current.
                        if(circleView!=null)
                            circleView.setOpenTab(tabType);
                        vpMain.setCurrentItem(CIRCLE);
                        break;
                    case 4:
                        vpMain.setCurrentItem(CIRCLE);
                        break;
                    case 3:
                        vpMain.setCurrentItem(COMPETITION);
                        break;
                    default:
                        vpMain.setCurrentItem(INDEX);
                        if(indexView!=null)
                            indexView.showToutiaoTab();
                        break;
                }
            }
        }
    }

    /**
     * Reads act from the query string. A missing act opens nothing, and a non-numeric act becomes
     * -1 and falls to default. Example: act=200&matchId=9&sportType=2 builds a MatchBean with id 9
     * and sport type 2 and opens LiveActivity, while a non-numeric sportType leaves it 0. The
     * parked URI is cleared whether or not anything opened.
     */
    private void processH5Uri(Uri uri){
        if(uri==null)
            return;
        String aType = uri.getQueryParameter("act");
        if (!TextUtils.isEmpty(aType)) {
            int type = -1;
            try {
                type = Integer.parseInt(aType);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            switch (type){
                // Types 0, 1, 4 and 5 read infoId and publishDate. Type 5 opens the video detail
                // screen, and the others open the post detail with act passed on as its type.
                case 0:
                case 1:
                case 4:
                case 5:
                    //跳转频道、资讯详情
                    String infoId = uri.getQueryParameter("infoId");
                    String publishTime = uri.getQueryParameter("publishDate");
                    if(type==5) {
                        //视频
                        VideoDetailActivity.lauch(mContext, infoId, publishTime, "", "");
                    }else {
                        //资讯/文章
                        DetailPostActivity2.lauch(mContext, publishTime, infoId, type);
                    }
                    break;
                case 100:
                    //跳转球队圈
                    String circleId = uri.getQueryParameter("circleID");
                    TeamCircleActivity.lauch(mContext, circleId,"","");

                    break;
                case 200:
                    //跳转比赛、直播页
                    String matchId = uri.getQueryParameter("matchId");
                    String sportType = uri.getQueryParameter("sportType");
                    int sportT = 0;
                    if(!TextUtils.isEmpty(sportType)){
                        try {
                            sportT = Integer.parseInt(sportType);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    MatchBean matchBean = new MatchBean();
                    matchBean.setMatchId(matchId);
                    matchBean.setSportType(sportT);
                    LiveActivity.lauch(mContext, matchBean);
                    break;
                default:
                    break;
            }
        }

        WxApplication.indexActivityUri=null;
    }
    /**
     * Parses the payload with fastjson and merges the PushHotspot and PushLivingRoom arrays, in
     * that order, into UriBean objects. A missing array is skipped. Each bean then goes through
     * parsePush, and the parked payload is cleared. Text that is not a JSON object makes
     * parseObject fail before the clearing step, which leaves indexPushJson set.
     */
    private void processPush(String pushJson){
        JSONObject pushData= JSONObject.parseObject(pushJson);
        JSONArray hotsList=pushData.getJSONArray("PushHotspot");
        JSONArray noticeList=pushData.getJSONArray("PushLivingRoom");
        List<UriBean> list=new ArrayList<>();
        if(hotsList!=null) {
            List<UriBean> hotList=JSON.parseArray(hotsList.toJSONString(),UriBean.class);
            if(hotList!=null)
                list.addAll(hotList);
        }
        if(noticeList!=null) {
            List<UriBean> lRoom= JSON.parseArray(noticeList.toJSONString(),UriBean.class);
            if(lRoom!=null)
                list.addAll(lRoom);
        }
        for (UriBean uriBean:list){
            parsePush(uriBean);
        }
        WxApplication.indexPushJson=null;
    }
    /**
     * Walks the inner items that have a non-empty action and parses each action as a URI whose
     * host picks the target. Content uses pd, cid and dt. LivingRoomBegin opens
     * SLivePlayerDetailsActivity2 when at is "1" or LiveAudienceActivity when at is "2", with rd
     * as the stream id. Other hosts, and other at values, open nothing.
     */
    private void parsePush(UriBean data) {
        if(data!=null&&data.getData()!=null&&data.getData().size()>0){
            for (int i = 0; i < data.getData().size(); i++) {
                if(data.getData().get(i)!=null&& data.getData().get(i).getData()!=null&&!TextUtils.isEmpty(data.getData().get(i).getData().getAction())){
                    String action = data.getData().get(i).getData().getAction();
                    if (!TextUtils.isEmpty(action)) {
                        Uri uri=Uri.parse(action);
                        switch (uri.getHost()){
                            case "Content":{
                                String conInpubTime=uri.getQueryParameter("pd");
                                String conInId=uri.getQueryParameter("cid");
                                String dataType=uri.getQueryParameter("dt");
                                // With no dt the post detail opens with type 0. Example:
                                // Content?cid=5&pd=t opens DetailPostActivity2 with id 5, pubTime
                                // t and showType 0.
                                if(TextUtils.isEmpty(dataType)){
                                    showDetailPostActivity(conInId,0,conInpubTime);
                                }else try {
                                    int dt = Integer.parseInt(dataType);
                                    if(dt==44){
                                        String matchId=uri.getQueryParameter("mid");
                                        String sportType=uri.getQueryParameter("st");
                                        // dt 44 opens the match only when mid and st are both
                                        // present and mid is not "0". Otherwise the detail opens,
                                        // and the return leaves parsePush altogether, so the
                                        // remaining items of this UriBean are not visited.
                                        if(!TextUtils.isEmpty(matchId)&&!TextUtils.isEmpty(sportType)&&!"0".equals(matchId)) {
                                            try {
                                                int st = Integer.parseInt(sportType);
                                                showMatch(matchId, st);
                                            } catch (Exception ex) {
                                                showDetailPostActivity(conInId, dt, conInpubTime);
                                            }
                                        }else {
                                            showDetailPostActivity(conInId,dt,conInpubTime);
                                            return;
                                        }
                                    }else {
                                        // Every dt other than 44 goes to the mapping in
                                        // openDetailsIntent.
                                        showDetailPostActivity(conInId,dt,conInpubTime);
                                    }

                                } catch (Exception e){}
                                break;
                            }
                            case "LivingRoomBegin":{
                                String livingStreamId= uri.getQueryParameter("rd");
                                String authType = uri.getQueryParameter("at");
                                if ("1".equals(authType)) {
                                    SLivePlayerDetailsActivity2.launch(mContext, livingStreamId);
                                } else if ("2".equals(authType)) {
                                    LiveAudienceActivity.launch(mContext, livingStreamId);
                                }
                                break;
                            }
                        }



                    }
                }
            }
        }

    }
    /**
     * Opens the screen chosen by openDetailsIntent. The fallback to DetailPostActivity2 with the
     * same extras applies only when that method returns null.
     */
    private void showDetailPostActivity(String conInId,int dataType,String conInpubTime){
        Intent intent = openDetailsIntent(conInId, conInpubTime, dataType);
        if(intent==null){
            intent = new Intent(mContext, DetailPostActivity2.class);
            intent.putExtra("id", conInId);
            intent.putExtra("pubTime", conInpubTime);
            intent.putExtra("showType", dataType);
        }
        startActivity(intent);
    }

    /**
     * Maps a content data type to a target screen. 22 opens the video list by completionid. 8 to
     * 10 open the video detail. 23 and 33 open the post detail with showType 4. 27 opens the
     * special topic by subID. 51 opens the short-video player. Any other value opens the post
     * detail with showType 0. Example: dataType 9 gives VideoDetailActivity with id and pubTime.
     */
    private Intent openDetailsIntent(String id,String pubTime,int dataType){
        Intent intent = null;

            switch (dataType) {
                case 22:
                    //视频合集
                    intent=new Intent(mContext, VideoListActivity.class);
                    intent.putExtra("completionid", id);
                    intent.putExtra("title", "");
                    break;
                case 8:
                case 9:
                case 10:
                    //视频
                    intent = new Intent(mContext, VideoDetailActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("pubTime", pubTime);
                    break;
                case 33:
                case 23:
                    intent = new Intent(mContext, DetailPostActivity2.class);
                    intent.putExtra("id", id);
                    intent.putExtra("pubTime", pubTime);
                    intent.putExtra("showType", 4);
                    break;
                case 27:
                    //专题
                    intent = new Intent(mContext, SpecialTopicHomeActivity.class);
                    intent.putExtra("subID", id);
                    break;
                case 51:
                    //短视频
                    intent = new Intent(mContext, SVideoPlayerActivity.class);
                    intent.putExtra("contentId", id);
                    intent.putExtra("pubTime",pubTime);
                    break;
                default:
                    intent = new Intent(mContext, DetailPostActivity2.class);
                    intent.putExtra("id", id);
                    intent.putExtra("pubTime", pubTime);
                    intent.putExtra("showType", 0);
                    break;

            }

        return intent;
    }

    /**
     * Passes a MatchBean holding only the id and sport type under the MatchHeaderBean key.
     * processH5Uri reaches the same screen through LiveActivity.lauch instead.
     */
    private void showMatch(String matchId, int sportType) {
        Intent intent = new Intent(this, LiveActivity.class);
        Bundle bundle = new Bundle();
        MatchBean success = new MatchBean();
        success.setMatchId(matchId);
        success.setSportType(sportType);
        bundle.putSerializable("MatchHeaderBean", success);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Shows the daily sign-in reminder only when all of these hold: the user is logged in, the
     * signremind_state preference is on (default true), sign_lasttime is not today, and the user
     * has not signed today. Storing the current time in sign_lasttime once the reminder shows
     * limits it to one appearance per day. The sign button dismisses the dialog and calls
     * requestSign.
     */
    private void showSignRemind() {
        if (!LyApplication.isLogin()) return;
        boolean needRemind = mShareUtil.getValue("signremind_state", true);
        long remindTime = mShareUtil.getValue("sign_lasttime", 0l);
        boolean alreadySign = UserDataManager.getInstance().getUserData(mContext).isTodaySign();
        if (!needRemind || MethodBean.isToday(remindTime) || alreadySign)
            return;
        Dialog remindDialog = new Dialog(mContext);
        remindDialog.setCanceledOnTouchOutside(false);
        remindDialog.setContentView(R.layout.pop_signremind);
        remindDialog.show();
        View tv_close = remindDialog.findViewById(R.id.iv_close);
        View root_view = remindDialog.findViewById(R.id.llroot);
        View btn_sign = remindDialog.findViewById(R.id.iv_btn);
        Window mWindow = remindDialog.getWindow();
        // Makes the window background transparent and sets its width to LyApplication.WIDTH, so
        // only the views sized below are visible.
        mWindow.setBackgroundDrawableResource(R.color.transparent);
        mWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams mLayoutParams = mWindow.getAttributes();
        mLayoutParams.width = LyApplication.WIDTH;
        mWindow.setAttributes(mLayoutParams);

        MethodBean.setLayoutSize(tv_close, style_2.DP_20, style_2.DP_20);
        MethodBean.setLayoutMargin(tv_close, style_2.DP_15, style_2.DP_10, style_2.DP_15, style_2.DP_15);
        MethodBean.setLayoutSize(root_view, style_2.DP_305, style_2.DP_481);
        MethodBean.setLayoutSize(btn_sign, style_2.DP_226, style_2.DP_40);
        MethodBean.setLayoutMargin(btn_sign, 0, 0, 0, style_2.DP_21);
        mShareUtil.setValue("sign_lasttime", System.currentTimeMillis());

        remindDialog.findViewById(R.id.ll_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remindDialog.cancel();
            }
        });
        btn_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remindDialog.dismiss();
                requestSign();
            }
        });
    }

    /**
     * Builds the success text from the server result. The dialog closes itself after 2000 ms
     * unless the close icon closes it first.
     */
    private void showSignSuccess(SignResult signResult) {
        final Dialog remindDialog = new Dialog(mContext);
        remindDialog.setCanceledOnTouchOutside(false);
        remindDialog.setContentView(R.layout.pop_signsuccess);
        remindDialog.show();
        Window mWindow = remindDialog.getWindow();
        mWindow.setBackgroundDrawableResource(R.color.transparent);
        mWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams mLayoutParams = mWindow.getAttributes();
        mLayoutParams.width = LyApplication.WIDTH;
        mLayoutParams.height = LyApplication.HEIGHT;
        mWindow.setAttributes(mLayoutParams);

        LRTextView tvSignText = (LRTextView) remindDialog.findViewById(R.id.tvSignText);
        MethodBean.setTextViewSize_28(tvSignText);
        // The size and colour spans run from length-2 to length-1, which is the character just
        // before the final one. For 7 days the text has 7 characters, and the spans cover the "7"
        // at index 5.
        String signCount = "已连续签到" + signResult.getContinueDays() + "天";
        SpannableString text = new SpannableString(signCount);
        AbsoluteSizeSpan mSpan = new AbsoluteSizeSpan(14, true);//单位dp
        text.setSpan(mSpan, text.length() - 2, text.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int color = ContextCompat.getColor(mContext, R.color.color_fcb806);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
        text.setSpan(foregroundColorSpan, text.length() - 2, text.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvSignText.setText(text);
        MethodBean.setMargin(tvSignText, 0, style_2.DP_156, 0, style_2.DP_10);
        LRTextView tvJinBi = (LRTextView) remindDialog.findViewById(R.id.tvJinBi);
        MethodBean.setTextViewSize_70(tvJinBi);
        ImageView ivJinBi = (ImageView) remindDialog.findViewById(R.id.ivJinBi);
        MethodBean.setViewMarginWithLinear(true, ivJinBi, style_2.DP_71, style_2.DP_71, 0, style_2.DP_10, 0, style_2.DP_30);

        ImageView ivClose = (ImageView) remindDialog.findViewById(R.id.ivClose);
        MethodBean.setLayoutSize(ivClose, style_2.DP_58, style_2.DP_58);
        ivClose.setPadding(style_2.DP_10, style_2.DP_10, style_2.DP_10, style_2.DP_10);
        // The 23 dp span covers the last two characters, the unit word after the space. The number
        // itself is shortened by StringUtil.getShortNum.
        String signGold = "+" + StringUtil.getShortNum(signResult.getScore()) + " 金币";
        text = new SpannableString(signGold);
        mSpan = new AbsoluteSizeSpan(23, true);//单位dp
        int len = text.length();
        text.setSpan(mSpan, len - 2, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvJinBi.setText(text);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remindDialog.cancel();
            }
        });
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                remindDialog.cancel();
            }
        }, 2000);

    }

    /**
     * Declines the cached response. A null response toasts a fixed failure message. A response
     * that failed or carries no data toasts the server's message. Success opens showSignSuccess,
     * and a transport failure toasts the exception's localized message.
     */
    private void requestSign() {
        NetWorkFactory_2.userSign(mContext, new RequestService.ObjectCallBack<SignResult>() {
            @Override
            public boolean onObjectCache(BaseBean<SignResult> bean) {
                return false;
            }

            @Override
            public void onWin(BaseBean<SignResult> signInMessageBaseBean) {
                if (signInMessageBaseBean != null) {
                    if (!signInMessageBaseBean.isSuccess() || signInMessageBaseBean.getData() == null) {
                        showToast(signInMessageBaseBean.getMsg());
                    } else {
                        showSignSuccess(signInMessageBaseBean.getData());
                    }
                } else
                    showToast("签到失败");
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                showToast(ex.getLocalizedMessage());
            }

            @Override
            public void onCancel(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onDone() {

            }
        });

    }

    /**
     * Waits for the first global layout of the root and removes the listener so the body runs
     * once. For a logged-in user it then uploads user data and checks expert tips. Exceptions from
     * either call are dropped.
     */
    private void upUserDatas() {
        rlIndexMain.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rlIndexMain.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (UserDataManager.isLogin()) {
                    try {
                        NetWorkFactory_2.upUserDatas(mContext);
                        NetWorkFactory_2.tipsExpertExists(mContext);
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    /**
     * Returns at once after the user has accepted. Cancel only dismisses, so the prompt comes back
     * on the next creation, while OK stores the key. When the textType preference is 2, the prompt
     * passes through ExpressionUtil.changeJ2F; any other value uses it as written. Each of the two
     * spans opens an in-app web page through YTWebViewActivity.lauchYT.
     */
    private void showPermission() {
        if (mShareUtil.getValue(strPermission, false)) {
            return;
        }
        Dialog dialog = new Dialog(mContext);
        View view = View.inflate(mContext, R.layout.index_permission, null);
        RelativeLayout indexPeimissionPP = (RelativeLayout) view.findViewById(R.id.indexPeimissionPP);
        MethodBean.setLayoutSize(indexPeimissionPP, style_2.DP_270, style_2.DP_389);
        LRTextView tvCancel = (LRTextView) view.findViewById(R.id.tvPermissionCancel);
        LRTextView tvOk = (LRTextView) view.findViewById(R.id.tvPermissionCenter);
        LRTextView tvContent = (LRTextView) view.findViewById(R.id.tvPermissionContent);
        String show = "";
        int type = mShareUtil.getValue("textType", 1);
        if (type == 2) {
            String str = "欢迎使用赛事通！我们将通过《隐私政策》和《赛事通APP许可及服务协议》帮助您了解我们手机、使用、存储和共享个人信息的情况，特别是我们所采集的个人信息与用途的对应关系。\n\n此外，您还能了解到您所享有的相关权利及实现途径，以及我们为保护好您的个人信息所采用的安全技术。\n\n如您同意，请点击下方按钮开始接受我们的服务。";
            show = ExpressionUtil.changeJ2F(str);
        } else {
            show = "欢迎使用赛事通！我们将通过《隐私政策》和《赛事通APP许可及服务协议》帮助您了解我们手机、使用、存储和共享个人信息的情况，特别是我们所采集的个人信息与用途的对应关系。\n\n" +
                    "此外，您还能了解到您所享有的相关权利及实现途径，以及我们为保护好您的个人信息所采用的安全技术。\n\n" +
                    "如您同意，请点击下方按钮开始接受我们的服务。";

        }
        SpannableString spannableString = new SpannableString(show);
        // The link spans use fixed character offsets into the prompt text, 14–18 and 21–34. Any
        // change to the wording, or to the output of changeJ2F for type 2, needs these offsets
        // recomputed.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(mContext, R.color.color_333333));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {
                YTWebViewActivity.lauchYT(mContext, "djySinglePage/index.html#/pages/PrivacyClause/privacyClause");
            }
        }, 14, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(mContext, R.color.color_333333));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {
                YTWebViewActivity.lauchYT(mContext, "djySinglePage/index.html#/pages/ServiceCaluse/serviceCaluse");
            }
        }, 21, 34, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A transparent highlight hides the tap flash. LinkMovementMethod is needed for the
        // ClickableSpans to receive taps at all.
        tvContent.setHighlightColor(Color.TRANSPARENT);
        tvContent.setText(spannableString);
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                mShareUtil.setValue(strPermission, true);
            }
        });

        // Showing waits for the first layout pass so the activity window is attached. A failure to
        // show is ignored.
        rlIndexMain.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rlIndexMain.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                try {
                    dialog.show();
                } catch (Exception e) {
                }
            }
        });


    }

    /**
     * Ensures one MatchSettingBean row exists in LitePal for each tab type from 1 to 4, creating
     * only the missing rows, so repeated calls add nothing. Any database exception is swallowed.
     */
    private void initScoreSeting() {
        try {
            MatchSettingBean bean = LitePal.where("tabType = ?", "1").findFirst(MatchSettingBean.class);
            if (bean == null) {
                bean = new MatchSettingBean();
                bean.setTabType(1);
                bean.save();
            }
            MatchSettingBean bean2 = LitePal.where("tabType = ?", "2").findFirst(MatchSettingBean.class);
            if (bean2 == null) {
                bean2 = new MatchSettingBean();
                bean2.setTabType(2);
                bean2.save();
            }
            MatchSettingBean bean3 = LitePal.where("tabType = ?", "3").findFirst(MatchSettingBean.class);
            if (bean3 == null) {
                bean3 = new MatchSettingBean();
                bean3.setTabType(3);
                bean3.save();
            }
            MatchSettingBean bean4 = LitePal.where("tabType = ?", "4").findFirst(MatchSettingBean.class);
            if (bean4 == null) {
                bean4 = new MatchSettingBean();
                bean4.setTabType(4);
                bean4.save();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sets the starting bar state: index icon and text selected, the other four unselected.
     * setIndexColor takes over afterwards using currentPost, which also starts at INDEX.
     */
    private void setBottomTab() {
        indexImage.setBackground(null);
        indexImage.setBackground(clickIndex);
        tvIndex.setTextColor(isClickColor);

        matchImage.setBackground(null);
        matchImage.setBackground(notClickMatch);
        tvMatch.setTextColor(notClickColor);

        findImage.setBackground(null);
        findImage.setBackground(notClickFind);
        tvFind.setTextColor(notClickColor);

        circleImage.setBackground(null);
        circleImage.setBackground(notClickCircle);
        tvCircle.setTextColor(notClickColor);

        dataImage.setBackground(notClickData);
        tvData.setTextColor(notClickColor);
    }

    /**
     * Asks for coarse and fine location through AndPermission. On grant the shared location
     * service starts; on denial only a log line is written.
     */
    private void requestLocation() {
        if (locationService == null)
            locationService = WxApplication.getInstance().locationService;
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        LogUtils.e("TTT", "LOCATION   onGranted");
                        locationService.start();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        LogUtils.e("TTT", "LOCATION   onDenied");
                    }
                })
                .start();

    }

    /**
     * First step of the permission chain. With storage granted, SDK levels above P go straight to
     * getDeviceID, and older ones ask for phone state through getDevice first. On denial the loop
     * stops at the write-storage entry and shows permissDiglog with a retry or settings button.
     * Returning from the settings page calls upVersion again through onActivityResult.
     */
    private void upVersion() {
        AndPermission.with(this)
                .runtime()
                .permission(Permission.Group.STORAGE)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                            getDeviceID();
                        else
                            getDevice();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        for (int i = 0; i < data.size(); i++) {
                            // shouldShowRequestPermissionRationale returns true after an ordinary
                            // denial and false once the user has chosen never to be asked again.
                            // That result decides between retrying and opening settings.
                            boolean flag = ActivityCompat.shouldShowRequestPermissionRationale(IndexActivity.this, data.get(i));
                            if (data.get(i) == Manifest.permission.WRITE_EXTERNAL_STORAGE) {
                                if (flag) {
                                    isSavePermiss = 0;
                                    tvCenter.setText("确定");
                                } else {
                                    isSavePermiss = 1;
                                    tvCenter.setText("设置");
                                }
                                permissDiglog.show();
                                break;
                            }
                        }
                    }
                }).start();
    }

    /**
     * Asks for phone state. When granted, it goes on to getDeviceID. When denied with a rationale
     * still available, it shows the dialog with a device-id message and a retry button. When
     * denied without one, it sets isSavePermiss to 1 and still continues to getDeviceID.
     */
    private void getDevice() {
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.READ_PHONE_STATE)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        getDeviceID();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        for (int i = 0; i < data.size(); i++) {
                            boolean flag = ActivityCompat.shouldShowRequestPermissionRationale(IndexActivity.this, data.get(i));
                            if (data.get(i) == Manifest.permission.READ_PHONE_STATE) {
                                if (flag) {
                                    isSavePermiss = 0;
                                    tvCenter.setText("确定");
                                    tv_quanxian.setText("赛事通需要使用您的设备id来进行标识用户才能继续正常使用");
                                    permissDiglog.show();
                                } else {
                                    isSavePermiss = 1;
                                    getDeviceID();
                                }
                                break;
                            }
                        }
                    }
                }).start();
    }

    /**
     * Fills three static identifiers in LyApplication, each only while empty and each in its own
     * guard so one failure does not stop the next. The unique code is read from UNIQUE_CODE first
     * and created with DeviceUtils.getOnlyCode only when that preference is empty too. The version
     * check follows 2000 ms later if myHandler still exists.
     */
    private void getDeviceID() {
        try {
            // Only on SDK P and lower: DeviceUtils.getRandom plus the current value is hashed with
            // MD5, hashed again, and saved as LYIMEI.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                if (TextUtils.isEmpty(LyApplication.IMEI)) {
                    LyApplication.IMEI = MD5.md5(DeviceUtils.getRandom() + LyApplication.IMEI);
                    if (!TextUtils.isEmpty(LyApplication.IMEI)) {
                        LyApplication.IMEI = MD5.md5(LyApplication.IMEI);
                        mShareUtil.setValue("LYIMEI", LyApplication.IMEI);
                    }
                }
            }
        } catch (Exception e) {
        }
        try {
            // The Android ID is combined with DeviceUtils.getRandom, hashed, upper-cased and saved
            // as LYANDROD_ID. An empty Android ID leaves the field empty and saves nothing.
            if (TextUtils.isEmpty(LyApplication.ANDROID_ID)) {
                LyApplication.ANDROID_ID = DeviceUtils.getAndroidId(this);
                if (!TextUtils.isEmpty(LyApplication.ANDROID_ID)) {
                    LyApplication.ANDROID_ID = MD5.md5(DeviceUtils.getRandom() + LyApplication.ANDROID_ID);
                    if (!TextUtils.isEmpty(LyApplication.ANDROID_ID))
                        LyApplication.ANDROID_ID = LyApplication.ANDROID_ID.toUpperCase();
                    mShareUtil.setValue("LYANDROD_ID", LyApplication.ANDROID_ID);
                }
            }
        } catch (Exception e) {
        }
        if (TextUtils.isEmpty(LyApplication.singleCode)) {
            LyApplication.singleCode = mShareUtil.getValue("UNIQUE_CODE", "");
            if (TextUtils.isEmpty(LyApplication.singleCode)) {
                LyApplication.singleCode = DeviceUtils.getOnlyCode();
                mShareUtil.setValue("UNIQUE_CODE", LyApplication.singleCode);
            }
        }

        if (myHandler != null)
            myHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    newApkFile();
                }
            }, 2000);

    }

    //newapk
    final void newApkFile() {
        // Creates the cache directory when it is missing; mkdir creates one level only. The
        // download target is fixed as 611.apk inside it, and installApk later reads that same path
        // from LoadingService.locaUri. The request then fetches the version JSON, and an error is
        // only logged.
        final File file = new File(ConstantsBean.CATCH_PATH_BASE);
        if (!file.exists()) {
            file.mkdir();
        }
        LoadingService.locaUri = ConstantsBean.CATCH_PATH_BASE + File.separator + "611.apk";
        NetWorkFactory_2.getVersionCode(mContext, new org.xutils.common.Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                return false;
            }

            @Override
            public void onSuccess(String result) {
                try {
                    result = new String(result.getBytes(), "utf-8");
                    if (!TextUtils.isEmpty(result)) {
                        Gson gson = new Gson();
                        VersionBean appBean = gson.fromJson(result, VersionBean.class);
                        // Example: with versionCode 2, a response whose data.code is 3 stores the
                        // data in versionBean and opens showDialog. A code of 2, or a body without
                        // data, does nothing.
                        if (appBean != null && appBean.getData() != null && versionCode < appBean.getData().getCode()) {
                            versionBean = appBean.getData();
                            showDialog();
                        }
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("index", String.valueOf(ex.getMessage()));
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Lists the change notes from versionBean. Update opens the progress dialog and starts the
     * download, and Ignore only dismisses. The dialog can be closed with back but not by touching
     * outside it.
     */
    private void showDialog() {
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        View view = getLayoutInflater().inflate(R.layout.version_update, null);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        MethodBean.setMargin(recyclerView, style_2.DP_49, style_2.DP_111, style_2.DP_49, style_2.DP_10);
        LRTextView tvUpdate = view.findViewById(R.id.tvUpdate);
        MethodBean.setTextViewSize_22(tvUpdate);
        MethodBean.setMargin(tvUpdate, style_2.DP_25, 0, style_2.DP_25, 0);
        LRTextView tvIgnore = view.findViewById(R.id.tvIgnore);
        MethodBean.setTextViewSize_22(tvIgnore);
        MethodBean.setMargin(tvIgnore, style_2.DP_25, style_2.DP_5, style_2.DP_25, style_2.DP_14);

        // When the content is empty or versionBean is null, four built-in lines are used instead.
        String str = versionBean == null ? "" : versionBean.getContent();
        if (TextUtils.isEmpty(str)) {
            str = "全面优化界面，给你更好的体验\n" +
                    "优化比赛页，增加比分页\n" +
                    "海量短视频，动态实时更新\n" +
                    "增加图片社，让你的图片会说话";
        }
        // Splits on \n\r, \r\n, a lone \r or \n, and <br>, <br/> or <br />, then drops empty
        // pieces. Example: "a\r\nb<br/>c" gives a, b and c, and "a\n\nb" gives a and b.
        String splitStr[] = str.split("(\\n\\r)|(\\r\\n)|\\r|\\n|<br\\s*/?>");
        List<String> contentList = new ArrayList<>();
        for (String temp : splitStr) {
            if (!TextUtils.isEmpty(temp)) {
                contentList.add(temp);
            }
        }

        MethodBean.setRvNoExceptionVertical(recyclerView, mContext);
        recyclerView.setAdapter(new BaseRecycleViewAdapter<String>(mContext, R.layout.item_appupdate, contentList) {
            @Override
            public void convert(BaseViewHolder helper, String item) {
                MethodBean.setLayoutSize(helper.getView(R.id.image), IndexActivity.this.style_2.DP_10, IndexActivity.this.style_2.DP_10);
                LRTextView tvContent = (LRTextView) helper.getView(R.id.tvContent);
                MethodBean.setTextViewSize_20(tvContent);
                MethodBean.setLayoutMargin(tvContent, IndexActivity.this.style_2.DP_10, 0, 0, 0);
                tvContent.setText(item);
            }
        });

        // Requests FEATURE_NO_TITLE before setContentView below, because Android requires window
        // features to be requested before the content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        tvIgnore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The progress dialog opens before the URL is checked. The handle from updateApk
                // is kept in mCancelable for the cancel icon.
                progressDialog.show();
                if (versionBean != null) {
                    if (TextUtils.isEmpty(versionBean.getLoadUrl())) {
                        showToast("apk下载路径出错");
                        return;
                    }
                    showToast("开始下载...");
                    mCancelable = LoadingService.updateApk(IndexActivity.this, versionBean.getLoadUrl());
                }
            }
        });

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.setContentView(view);
        WindowManager.LayoutParams attributs = window.getAttributes();
        attributs.width = style_2.DP_266;
        attributs.height = style_2.DP_277;
        window.setAttributes(attributs);
        dialog.show();
    }

    /**
     * Builds the non-cancelable bottom permission dialog and binds tvCenter and tv_quanxian, which
     * upVersion and getDevice set before showing it. The centre button acts on isSavePermiss, and
     * the finish button closes both the dialog and the activity.
     */
    private void getPremisstionPPView() {
        permissDiglog = new Dialog(this);
        View view = View.inflate(mContext, R.layout.layout_wuxian, null);
        tvCenter = view.findViewById(R.id.tvCenter);
        tv_quanxian = view.findViewById(R.id.tv_quanxian);
        tvCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSavePermiss == 0) {
                    upVersion();
                } else {
                    // Opens this app's details page in system settings. On return,
                    // onActivityResult runs upVersion again.
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivityForResult(intent, REQUEST_PERMISSION_SETTING);
                }
                permissDiglog.dismiss();
            }
        });
        LRTextView tvCancel = view.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        LRTextView tvFinish = view.findViewById(R.id.tvFinish);
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                permissDiglog.dismiss();
                finish();
            }
        });

        permissDiglog.setContentView(view);
        // Not cancelable, so back and outside taps cannot close the dialog; only its buttons do.
        permissDiglog.setCancelable(false);
        Window window;
        window = permissDiglog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(R.color.transparent);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        //Dialog宽度取屏幕宽度的十分之九
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        // Uses integer division: a 1080 px display gives 1080 / 10 × 9 = 972 px, and a 1085 px
        // display gives 108 × 9 = 972 px as well.
        layoutParams.width = wm.getDefaultDisplay().getWidth() / 10 * 9;
        window.setAttributes(layoutParams);
    }

    /**
     * Rejects the downloaded file unless hasSameSigner matches it to the installed app. From SDK O
     * it uses the install-package action. From SDK N the file is shared as a FileProvider content
     * URI, because file URIs may not be passed to other apps there. If building that URI fails, a
     * web download page opens instead. The activity finishes after the install screen starts.
     */
    protected void installApk() {
        File file = new File(LoadingService.locaUri);//文件的本地下载路径
        if (!hasSameSigner(file)) {
            showToast("安装包校验失败");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri uri = FileProvider.getUriForFile(mContext, "com.syriza.sport.provider", file);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
            } catch (Exception e) {
                Uri downloadUri = Uri.parse("https://downloads.example/app/latest.apk");
                intent = new Intent(Intent.ACTION_VIEW, downloadUri);
                startActivity(intent);
            }
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        startActivity(intent);
        finish();
    }

    /**
     * Returns true only when the archive parses with at least one signature and its signature
     * array equals the installed package's, compared element by element in order. An unparsable
     * archive, or any exception, gives false.
     */
    private boolean hasSameSigner(File apk) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo self = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return archive != null && archive.signatures != null && archive.signatures.length > 0
                    && self != null && self.signatures != null
                    && Arrays.equals(archive.signatures, self.signatures);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Builds the non-cancelable download dialog and keeps rlprogress, rlMainProgress and
     * mProgressPercent for LOAD_APP progress updates. The cancel icon dismisses the dialog and
     * cancels the download if it is still running, ignoring a cancellation exception.
     */
    private void showProgressDialog() {
        progressDialog = new Dialog(this);
        View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).
                inflate(R.layout.version_progress, null, false);
        rlprogress = view.findViewById(R.id.progress);
        rlMainProgress = view.findViewById(R.id.rlMainProgress);
        mProgressPercent = view.findViewById(R.id.progress_percent);
        MethodBean.setTextViewSize_16(mProgressPercent);
        progressDialog.setContentView(view);
        progressDialog.setCancelable(false);

        cancelDownload = (ImageView) view.findViewById(R.id.cancel_download);
        cancelDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog.dismiss();
                try{
                    if(mCancelable!=null&&!mCancelable.isCancelled())
                        mCancelable.cancel();
                }catch (org.xutils.common.Callback.CancelledException e){}
            }
        });

        Window window;
        window = progressDialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        //Dialog宽度取屏幕宽度的十分之九
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        layoutParams.width = wm.getDefaultDisplay().getWidth() / 10 * 9;
        window.setAttributes(layoutParams);
    }


    /**
     * Routes taps on all five bottom containers to onClick.
     */
    private void initCLick() {
        ll_Index.setOnClickListener(this);
        ll_Match.setOnClickListener(this);
        ll_Data.setOnClickListener(this);
        ll_Find.setOnClickListener(this);
        ll_Yuba.setOnClickListener(this);
    }

    /**
     * Bottom-icon metrics. Unselected icons are style_2.DP_30 square with a DP_13 top margin; the
     * selected icon is DP_50 with no margin.
     */
    private int isClickColor, notClickColor;
    private int notClickSize = style_2.DP_30;
    private int clickSize = style_2.DP_50;
    private int notClickMargin = style_2.DP_13;

    /**
     * Finds and sizes the bottom bar, creates the progress dialog, builds the pages, and builds
     * the permission dialog last. onCreate relies on all of these existing before upVersion and
     * the receivers can touch them.
     */
    private void initView() {
        tvIndex = (LRTextView) findViewById(R.id.tvIndex);
        tvMatch = (LRTextView) findViewById(R.id.tvMatch);
        tvFind = (LRTextView) findViewById(R.id.tvFind);
        tvData = (LRTextView) findViewById(R.id.tvData);
        tvCircle = (LRTextView) findViewById(R.id.tvMy);

//选中
        clickIndex = ContextCompat.getDrawable(mContext, R.drawable.index_hover);
//未选中
        notClickIndex = ContextCompat.getDrawable(mContext, R.drawable.index);
//未选中
        notClickMatch = ContextCompat.getDrawable(mContext, R.drawable.match);
//选中
        clickMatch = ContextCompat.getDrawable(mContext, R.drawable.match_hover);
//选中
        clickFind = ContextCompat.getDrawable(mContext, R.drawable.find_hover);
//未选中
        notClickFind = ContextCompat.getDrawable(mContext, R.drawable.find);
//未选中
        notClickCircle = ContextCompat.getDrawable(mContext, R.drawable.fish);
//选中
        clickCircle = ContextCompat.getDrawable(mContext, R.drawable.fish_hover);

//选中
        clickData = ContextCompat.getDrawable(mContext, R.drawable.indexdata_hover);

//未选中
        notClickData = ContextCompat.getDrawable(mContext, R.drawable.indexdata);

        rlIndexMain = findViewById(R.id.rlIndexMain);

        isClickColor = ContextCompat.getColor(mContext, R.color.black);
        notClickColor = ContextCompat.getColor(mContext, R.color.color_a9b2bf);

        ll_Index = (RelativeLayout) findViewById(R.id.ll_Index);
        ll_Match = (RelativeLayout) findViewById(R.id.ll_Match);
        ll_Yuba = (RelativeLayout) findViewById(R.id.ll_Yuba);
        ll_Find = (RelativeLayout) findViewById(R.id.ll_Find);
        ll_Data = (RelativeLayout) findViewById(R.id.ll_Data);
        findImage = (ImageView) findViewById(R.id.ivFind);
        indexImage = (ImageView) findViewById(R.id.ivIndex);
        matchImage = (ImageView) findViewById(R.id.ivMatch);
        dataImage = (ImageView) findViewById(R.id.ivData);
        circleImage = (ImageView) findViewById(R.id.ivYb);


        MethodBean.setTextViewSize_22(tvIndex);
        MethodBean.setTextViewSize_22(tvMatch);
        MethodBean.setTextViewSize_22(tvFind);
        MethodBean.setTextViewSize_22(tvData);
        MethodBean.setTextViewSize_22(tvCircle);
        MethodBean.setLayoutSize(indexImage, notClickSize, notClickSize);
        MethodBean.setLayoutSize(matchImage, notClickSize, notClickSize);
        MethodBean.setLayoutSize(findImage, notClickSize, notClickSize);
        MethodBean.setLayoutSize(dataImage, notClickSize, notClickSize);
        MethodBean.setLayoutSize(circleImage, notClickSize, notClickSize);

        MethodBean.setLayoutMargin(indexImage, 0, notClickMargin, 0, 0);
        MethodBean.setLayoutMargin(matchImage, 0, notClickMargin, 0, 0);
        MethodBean.setLayoutMargin(findImage, 0, notClickMargin, 0, 0);
        MethodBean.setLayoutMargin(dataImage, 0, notClickMargin, 0, 0);
        MethodBean.setLayoutMargin(circleImage, 0, notClickMargin, 0, 0);
        showProgressDialog();
        vpMain = (NoScrollViewPager) findViewById(R.id.vpMainView);
        MethodBean.setLayoutSize(findViewById(R.id.llIndexBottom), 0, style_2.DP_60);
        findViewById(R.id.llIndexBottom).setPadding(0, 0, 0, style_2.DP_4);
        // A negative DP_13 bottom margin extends the pager that far past its normal bottom edge.
        MethodBean.setLayoutMargin(vpMain, 0, 0, 0, -style_2.DP_13);
        initViewPager();
        getPremisstionPPView();
    }

    /**
     * Single receiver for the actions registered in onCreate. Each case forwards to whichever page
     * views exist, and actions not listed fall through to the empty default.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                String action = intent.getAction();
                switch (action) {
                    // Marks COMPETITION through setSelect without calling vpMain.setCurrentItem.
                    case "SELECT_COM":
                        setSelect(COMPETITION, false);
                        break;
                    case "LOAD_APP": {
                        // LOAD_APP status values: 1, which is also the default when the extra is
                        // missing, reports an error. 2 means the download finished and moves to
                        // the install check. 3 updates the progress bar.
                        long total = intent.getLongExtra("KEY_TOTAL", -1);
                        long current = intent.getLongExtra("KEY_CURRENT", -1);
                        int status = intent.getIntExtra("KEY_STATUS", 1);
                        switch (status) {
                            case 1:
                                progressDialog.dismiss();
                                showToast("下载出错!");
                                break;
                            case 2:
                                progressDialog.dismiss();
                                judgeVersion_8();
                                break;

                            case 3:
                                double currentBytes = current;
                                double totalBytes = total;
                                // Example: 512 of 2048 bytes gives 25 %, and with an 800 px track
                                // the bar becomes 800 × 25 / 100 = 200 px. The percent text
                                // changes only once the bar is wider than the current text
                                // measured at textsize_26px.
                                int progress = (int) ((currentBytes / totalBytes) * 100);

                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlprogress.getLayoutParams();
                                int width = rlMainProgress.getWidth() * progress / 100;
                                params.width = width;
                                rlprogress.setLayoutParams(params);
                                boolean isbig = width > MethodBean.getTextWidth(mContext, mProgressPercent.getText().toString(), style_2.textsize_26px);
                                if (isbig) {
                                    mProgressPercent.setText(progress + "%");
                                }

                                break;
                        }
                        break;
                    }

                    case "SHOW_YUYUENOTIFACATION": {
                        // Reservation, start and end broadcasts pass kinds 0, 1 and 2 to
                        // IndexLayoutCreaterManager.showNotification. A missing match bean shows
                        // nothing.
                        MatchBean endBean = (MatchBean) intent.getSerializableExtra("NOTIFICATION_YUYUE");
                        if (endBean != null)
                            IndexLayoutCreaterManager.showNotification(mContext, endBean, 0);
                        break;
                    }
                    case "match_start": {
                        MatchBean startBean = (MatchBean) intent.getSerializableExtra("NOTIFICATION_YUYUE");
                        if (startBean != null)
                            IndexLayoutCreaterManager.showNotification(mContext, startBean, 1);
                        break;
                    }
                    case "match_end": {
                        MatchBean endBean = (MatchBean) intent.getSerializableExtra("NOTIFICATION_YUYUE");
                        if (endBean != null)
                            IndexLayoutCreaterManager.showNotification(mContext, endBean, 2);
                        break;
                    }
                    case "CUSTOM_REFRESH": {
                        // Clears cached index data, rebuilds all five page views and the adapter,
                        // and reselects INDEX.
                        IndexDataMgr.I().clearAll();
                        initViewPager();
                        break;
                    }
                    case "LOGIN": {
                        // After login it checks expert tips and resends the push registration. It
                        // refreshes headers and syncs matches and notices, reloads followed
                        // circles and users, and clears the token-lost flag. It then refreshes the
                        // index and circle pages and closes the login screen.
                        NetWorkFactory_2.tipsExpertExists(mContext);
                        PushUtils.I().sendNoticePush();
                        BroadCastUtils.sendUpdateHeaderAction(mContext);

                        LoginUtils.synchronizationMatch(mContext);
                        BroadCastUtils.sendInformRefresh(mContext);
                        getHuatiAttent();
                        reWriteLoginType();
                        if (indexView != null) {
                            indexView.updateToutiao();
                            indexView.updateMyAttention();
                            indexView.setNotice();
                        }
                        if (circleView != null) {
                            circleView.refreshAllView();
                        }
                        BroadCastUtils.sendRemoveLoginActivity(mContext);
                        break;
                    }
                    case "INDEX_PAGE_REFRESH": {
                        if (indexView != null) {
                            indexView.customBean();
                        }
                        break;
                    }
                    case "LOGOUT": {
                        // Logout turns expert tips off, refreshes the index page's attention and
                        // passes 0 to its notice update, then refreshes the circle page.
                        UserDataManager.getInstance().setTipsExpert(false);
                        if (indexView != null) {
                            indexView.updateToutiao();
                            indexView.updateMyAttention();
                            indexView.updateNoticeForPush(0);
                        }
                        if (circleView != null) {
                            circleView.refreshAllView();
                        }
                        break;
                    }
                    case "notice_update": {
                        if (indexView != null) {
                            indexView.updateNotice();
                        }
                        break;
                    }
                    case "notice_count_change": {
                        // Only a positive count updates the index page's notice badge.
                        int count = intent.getIntExtra("notice_count", 0);
                        if (indexView != null && count > 0) {
                            indexView.updateNoticeForPush(count);
                        }
                        break;
                    }
                    case "notice_tipsexpert": {
                        if (yuliaoView != null) {
                        }
                        break;
                    }
                    case "ATTENTION_REMOVE": {
                        // Both add and remove read the match id from KEY_ATTENTIONREMOVE. An empty
                        // id changes nothing.
                        String matchId = intent.getStringExtra("KEY_ATTENTIONREMOVE");
                        if (matchView != null && !TextUtils.isEmpty(matchId)) {
                            matchView.processLiveMatchYuyueRemove(matchId);
                        }
                        if (indexView != null && !TextUtils.isEmpty(matchId)) {
                            indexView.processLiveMatchRemove(matchId);
                        }
                        break;
                    }
                    case "ATTENTION_ADD": {
                        // Before following a match, sends the user to notification settings when
                        // system notifications are off.
                        if (!NotificationUtils.isSysNotifyEnabled(mContext)) {
                            NotificationUtils.MySettingAction(IndexActivity.this.getPackageName(), IndexActivity.this);
                        }
                        String matchId = intent.getStringExtra("KEY_ATTENTIONREMOVE");
                        if (matchView != null && !TextUtils.isEmpty(matchId)) {
                            matchView.processLiveMatchYuyueAdd(matchId);
                        }
                        if (indexView != null && !TextUtils.isEmpty(matchId)) {
                            indexView.processLiveMatchAdd(matchId);
                        }
                        break;
                    }
                    case "REMOVE_HUATI": {
                        String huati = intent.getStringExtra("HUATI_TITLE");
                        if (circleView != null) {
                            circleView.removeHuati(huati);
                            circleView.updateCommentCount();
                        }
                        break;
                    }
                    case "ADD_HUATI": {
                        String huati = intent.getStringExtra("HUATI_TITLE");
                        if (circleView != null) {
                            circleView.addHuatiItem(huati);
                            circleView.updateCommentCount();
                        }
                        break;
                    }
                    case "LIVE_SCORE_REFRESH": {
                        if (matchView != null) {
                            matchView.closeRefreshAni();
                        }
                        if (yuliaoView != null) {
                        }
                        break;
                    }

                    case "valmenex.com.leray.matchlive.MATCHLIVEATTENTION": {
                        // The index match status is refreshed first, then the match page. For a
                        // match id that PushUtils knows, the in-page pop shows only while
                        // COMPETITION is current. needScoreTx gets isOther true on any other page
                        // and decides the app-wide score pop.
                        processLiveMatchAttention(intent);
                        String matchBean = intent.getStringExtra("LIVEBEAN_KEY");
                        if (matchView != null) {
                            if (TextUtils.isEmpty(matchBean)) {
                                matchView.processLiveMatchScroceChanged();
                            } else {
                                matchView.processLiveMatchScroceChanged(matchBean);
                                MatchBean bean = PushUtils.I().getMatch(matchBean);
                                if (bean != null) {
                                    if (currentPos == COMPETITION)
                                        matchView.showMatchPop(matchBean);
                                    boolean isOther = currentPos != COMPETITION;
                                    boolean needScoreTx = matchView.needScoreTx(bean, isOther);
                                    if (needScoreTx) {
                                        BroadCastUtils.sendBaseScorePop(mContext, intent);
                                    }
                                }
                            }
                        }
                        break;
                    }
                    case "UPDATEMATCH":
                        if (indexView != null) {
                            indexView.changeMatchStatus();
                        }
                        break;
                    case "KEY_FISHGZ_MODEL":
                        if (circleView != null) {
                            circleView.refreshFishGz();
                        }
                        break;
                    case "KEY_ALLCIRCLE_MODEL":
                        if (circleView != null) {
                            circleView.refreshAllCircle();
                        }
                        break;
                    case "REFRESH_HEADER": {
                        if (indexView != null)
                            indexView.refreshUserIcon();
                        if (circleView != null)
                            circleView.refreshUserIcon();
                        if (yuliaoView != null)
                            yuliaoView.refreshUserIcon();
                        if (matchView != null)
                            matchView.refreshUserIcon();
                        if (dataView != null)
                            dataView.refreshUserIcon();
                        break;
                    }

                    case "UPDATE_HOME_MY_ATTENTION": {
                        if (indexView != null) {
                            indexView.updateMyAttention();
                        }
                        break;
                    }
                    case "update_comment_count":
                        if (intent == null) {
                            return;
                        }
                        String from = intent.getStringExtra("inType");
                        if (!TextUtils.isEmpty(from)) {
                            if (from.equals("circle_tj_top_head")) {
                                if (circleView != null) {
                                    circleView.updateCommentCount();
                                }
                            }
                        }
                        break;
                    case "ATTENTION_CIRCLE_ADD":
                        // Add and delete both read ATTENTION_CIRCLE. A missing extra returns from
                        // onReceive without touching the circle page.
                        circleBean = intent.getSerializableExtra("ATTENTION_CIRCLE");
                        if (circleBean == null) {
                            return;
                        }
                        intentCircleBean = (AllCircleDetailListBean) circleBean;
                        if (circleView != null) {
                            circleView.addCircleRefresh(intentCircleBean);
                        }
                        break;
                    case "ATTENTION_CIRCLE_DEL":
                        circleBean = intent.getSerializableExtra("ATTENTION_CIRCLE");
                        if (circleBean == null) {
                            return;
                        }
                        intentCircleBean = (AllCircleDetailListBean) circleBean;
                        if (circleView != null) {
                            circleView.delCircleRefresh(intentCircleBean);
                        }
                        break;
                    case "VIDEO_PLAY": {
                        // Acts only when auto-play to TV is on (default true) and a cast device is
                        // connected. It stops the current cast and casts the new URL, using the
                        // current time in milliseconds as its id.
                        if (mShareUtil.getValue("AUTO_PLAY_TV", true)) {

                            String url = intent.getStringExtra("playUrl");
                            String mTitle = intent.getStringExtra("mTitle");
                            if (NLUpnpCastManager.getInstance().isConnected()) {
                                NLUpnpCastManager.getInstance().stop();
                                NLUpnpCastManager.getInstance().cast(CastObject.newInstance(url, System.currentTimeMillis() + "", mTitle));
                            }
                        }
                        break;
                    }
                    case "TABCOLORCHANED": {
                        if (indexView != null) {
                        }
                        break;
                    }
                    case "LUNBO_COLOR_CHANGED": {
                        if (indexView != null) {
                            int closeMyAtt = intent.getIntExtra("LUNBO_COLOR_CHANGED", -1);
                            indexView.setLunboColor(closeMyAtt);
                        }
                        break;
                    }
                    case "remove_fish_image": {
                        String detailsId = intent.getStringExtra("detailsId");
                        if (circleView != null && !TextUtils.isEmpty(detailsId)) {
                            circleView.removeFishImage(detailsId);
                        }

                        break;
                    }
                    case "TXT_TYPE": {
                        // A text-type change makes every bottom label and every page view re-read
                        // its text.
                        if (tvCircle != null) {
                            tvCircle.notifyData();//刷新
                        }
                        if (tvIndex != null) {
                            tvIndex.notifyData();//刷新
                        }
                        if (tvFind != null) {
                            tvFind.notifyData();//刷新
                        }
                        if (tvMatch != null) {
                            tvMatch.notifyData();
                        }
                        if (tvData != null) {
                            tvData.notifyData();
                        }
                        if (indexView != null)
                            indexView.notifyData();
                        if (matchView != null)
                            matchView.notifTxtData();
                        if (getFXView() != null)
                            getFXView().notifyData();
                        if (circleView != null)
                            circleView.notifTxtData();
                        if (dataView != null)
                            dataView.notifyData();
                        break;
                    }
                    case "location_success":
                    case "city_select_changed":{
                        if(indexView!=null) {
                            // The flag passed to the index page is true for a city selection and
                            // false for a location result.
                            indexView.updateLocationTab(intent.getAction().equals("city_select_changed"));
                        }
                        break;
                    }
                    case "qsn_open":{
                        QsnContentActivity.launch(mContext);
                        break;
                    }
                    case "HX_LOGIN":
                    case "REFRESH_INFORM":
                    default:
                        break;
                }
            }
        }
    };


    /**
     * Rebuilds the five pages in the order of the position constants, sets a new adapter and page
     * listener, and selects INDEX with isInit true. The INDEX setup therefore runs even when INDEX
     * was already current.
     */
    private void initViewPager() {

        mViewList.clear();

        vpMain.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // One-shot listener: it records the pager height in
                // LyApplication.indexContentHeight after the first layout, then removes itself.
                vpMain.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                LyApplication.indexContentHeight = vpMain.getHeight();
            }
        });


        indexView = new MainIndexView(mContext);
        mViewList.add(indexView);
        matchView = new MainMatchView(mContext);
        mViewList.add(matchView);
        yuliaoView = new MainEntertainmentView(mContext);
        mViewList.add(yuliaoView);
        circleView = new MainCircleView(mContext);
        mViewList.add(circleView);
        dataView = new MainDataView(mContext);
        mViewList.add(dataView);
        BaseVpAdapter pagerAdapter = new BaseVpAdapter(mViewList);
        vpMain.setAdapter(pagerAdapter);
        vpMain.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setSelect(position, false);
            }


            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        setSelect(INDEX, true);
        indexView.updateMyAttention();
    }

    /**
     * Index, find and circle taps switch to their page when it is not current; on the current page
     * a second tap within 500 ms calls refreshPos. Trace on index: a tap at 0 ms sets the flag and
     * queues a reset at 500 ms. A tap at 300 ms finds it true, posts the reset now and refreshes.
     * That reset runs after this handler, clearing the flag and removing queued copies, so the
     * next refresh needs two more taps. Match and data taps only switch pages.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_Index:
                if (currentPos != INDEX)
                    vpMain.setCurrentItem(INDEX);
                else if (isIndexRefresh) {
                    if (indexView != null) {
                        if (myHandler != null && indexClickRefresh != null) {
                            myHandler.post(indexClickRefresh);
                        }
                        indexView.refreshPos();
                    }
                }
                if (myHandler != null && indexClickRefresh != null)
                    myHandler.postDelayed(indexClickRefresh, 500);
                isIndexRefresh = true;
                break;
            case R.id.ll_Match:
                vpMain.setCurrentItem(COMPETITION);

                break;
            case R.id.ll_Find:
                if (currentPos != FIND)
                    vpMain.setCurrentItem(FIND);
                else if (isFindRefresh) {
                    if (yuliaoView != null) {
                        if (myHandler != null && findClickRefresh != null) {
                            myHandler.post(findClickRefresh);
                        }
                        yuliaoView.refreshPos();
                    }
                }
                if (myHandler != null && findClickRefresh != null)
                    myHandler.postDelayed(findClickRefresh, 500);
                isFindRefresh = true;
                break;
            case R.id.ll_Data:
                vpMain.setCurrentItem(DATA);
                break;
            case R.id.ll_Yuba:
                if (currentPos != CIRCLE)
                    vpMain.setCurrentItem(CIRCLE);
                else if (isCircleRefresh) {
                    if (circleView != null) {
                        if (myHandler != null && circleClickRefresh != null) {
                            myHandler.post(circleClickRefresh);
                        }
                        circleView.refreshPos();
                    }
                }
                if (myHandler != null && circleClickRefresh != null)
                    myHandler.postDelayed(circleClickRefresh, 500);
                isCircleRefresh = true;
                break;
        }
    }

    /**
     * Acts only when the position changes or isInit is true. It pauses the short-video player and
     * releases inline video on the index, entertainment and circle pages. It destroys the floating
     * video unless FIND is chosen, recolours the bar, and loads the chosen page once through its
     * hasLoad flag.
     */
    public void setSelect(int pos, boolean isInit) {
        if (isInit || currentPos != pos) {
            currentPos = pos;
            SVideoPlayerManager.instance().pauseVideoPlayer();
            indexView.notifyReleaseVideo();
            yuliaoView.notifyReleaseVideo();
            circleView.notifyReleaseVideo();
            if(currentPos!=FIND){
                FloatingVideoManager.instance().destroy();
            }
            switch (currentPos) {
                case IndexActivity.INDEX:
                    setIndexColor(INDEX);
                    if (indexView != null && !indexView.hasLoad) {
                        indexView.initView();
                    }
                    break;
                case IndexActivity.DATA:
                    setIndexColor(DATA);
                    // setIndexColor(DATA) above has already set the status bar with true. This
                    // later call passes false and is the one applied last.
                    setStatusBarColor(mContext, Color.parseColor("#00000000"), false);
                    if (!dataView.hasLoad) {
                        dataView.initData();
                    }
                    break;
                case COMPETITION:
                    setIndexColor(COMPETITION);
                    // isSelectingMatch stays true for 300 ms, so a repeated call before hasLoad
                    // changes cannot run initView a second time.
                    if (!matchView.hasLoad && !isSelectingMatch && myHandler != null) {
                        isSelectingMatch = true;
                        matchView.initView();
                        myHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isSelectingMatch = false;
                            }
                        }, 300);
                    }
                    break;
                case IndexActivity.FIND:
                    setIndexColor(FIND);
                    // Same guard as for the match page, held for 400 ms; getFXView and yuliaoView
                    // refer to the same view.
                    if (!getFXView().hasLoad && !isSelectingFind && myHandler != null) {
                        isSelectingFind = true;
                        yuliaoView.initView();
                        myHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isSelectingFind = false;
                            }
                        }, 400);
                    }
                    break;
                case CIRCLE:
                    setIndexColor(CIRCLE);
                    if (!circleView.hasLoad) {
                        circleView.initView();
                    }
                    break;
            }
        }
    }

    /**
     * Bottom tab currently drawn as selected, used only by setIndexColor. It is separate from
     * currentPos and starts at INDEX to match setBottomTab.
     */
    private int currentPost = 0;//当前

    /**
     * Returns the previously highlighted tab to its small unselected look, records pos, then
     * enlarges, recolours and animates the new one. Match, find, circle and data also set the
     * status bar. Example: going from INDEX to CIRCLE, the index icon shrinks to DP_30 with its
     * DP_13 margin and the circle icon grows to DP_50 with no margin.
     */
    private void setIndexColor(int pos) {
        switch (currentPost) {
            case IndexActivity.INDEX:
                indexImage.setBackground(notClickIndex);
                MethodBean.setLayoutSize(indexImage, notClickSize, notClickSize);
                MethodBean.setLayoutMargin(indexImage, 0, notClickMargin, 0, 0);
                tvIndex.setTextColor(notClickColor);
                clearBottomAni(indexImage);
                if (indexView != null) {
                    indexView.changedBgColor(true);
                }
                break;
            case IndexActivity.DATA:
                dataImage.setBackground(notClickData);
                MethodBean.setLayoutSize(dataImage, notClickSize, notClickSize);
                MethodBean.setLayoutMargin(dataImage, 0, notClickMargin, 0, 0);
                tvData.setTextColor(notClickColor);
                clearBottomAni(dataImage);
                break;
            case IndexActivity.CIRCLE:
                circleImage.setBackground(notClickCircle);
                MethodBean.setLayoutSize(circleImage, notClickSize, notClickSize);
                MethodBean.setLayoutMargin(circleImage, 0, notClickMargin, 0, 0);
                tvCircle.setTextColor(notClickColor);
                clearBottomAni(circleImage);
                break;
            case IndexActivity.FIND:
                findImage.setBackground(notClickFind);
                MethodBean.setLayoutSize(findImage, notClickSize, notClickSize);
                MethodBean.setLayoutMargin(findImage, 0, notClickMargin, 0, 0);
                tvFind.setTextColor(notClickColor);
                clearBottomAni(findImage);
                break;
            case COMPETITION:
                matchImage.setBackground(notClickMatch);
                MethodBean.setLayoutSize(matchImage, notClickSize, notClickSize);
                MethodBean.setLayoutMargin(matchImage, 0, notClickMargin, 0, 0);
                tvMatch.setTextColor(notClickColor);
                clearBottomAni(matchImage);
                break;
        }
        currentPost = pos;
        switch (currentPost) {

            case IndexActivity.INDEX:
                indexImage.setBackground(clickIndex);
                MethodBean.setLayoutSize(indexImage, clickSize, clickSize);
                MethodBean.setLayoutMargin(indexImage, 0, 0, 0, 0);
                tvIndex.setTextColor(isClickColor);
                startBottomAni(indexImage);
                if (indexView != null) {
                    indexView.changedBgColor(true);
                }
                break;
            case COMPETITION:
                matchImage.setBackground(clickMatch);
                MethodBean.setLayoutSize(matchImage, clickSize, clickSize);
                MethodBean.setLayoutMargin(matchImage, 0, 0, 0, 0);
                tvMatch.setTextColor(isClickColor);
                startBottomAni(matchImage);
                setStatusBarColor(mContext, Color.parseColor("#00000000"), false);
                break;
            case IndexActivity.FIND:
                setStatusBarColor(mContext, Color.parseColor("#00000000"), false);
                findImage.setBackground(clickFind);
                MethodBean.setLayoutSize(findImage, clickSize, clickSize);
                MethodBean.setLayoutMargin(findImage, 0, 0, 0, 0);
                tvFind.setTextColor(isClickColor);
                startBottomAni(findImage);
                break;
            case IndexActivity.CIRCLE:
                circleImage.setBackground(clickCircle);
                MethodBean.setLayoutSize(circleImage, clickSize, clickSize);
                MethodBean.setLayoutMargin(circleImage, 0, 0, 0, 0);
                tvCircle.setTextColor(isClickColor);
                startBottomAni(circleImage);
                setStatusBarColor(mContext, Color.parseColor("#00000000"), false);
                break;
            case IndexActivity.DATA:
                dataImage.setBackground(clickData);
                MethodBean.setLayoutSize(dataImage, clickSize, clickSize);
                MethodBean.setLayoutMargin(dataImage, 0, 0, 0, 0);
                tvData.setTextColor(isClickColor);
                startBottomAni(dataImage);
                setStatusBarColor(mContext, Color.parseColor("#00000000"), true);
                break;
        }
    }

    /**
     * Animates scale back to 1 and the vertical offset back to 0 over 200 ms, undoing
     * startBottomAni. Exceptions are ignored.
     */
    private void clearBottomAni(ImageView view) {
        try {
            ObjectAnimator reAnimator1 = ObjectAnimator.ofFloat(view, "scaleY", 1f);
            ObjectAnimator reAnimator2 = ObjectAnimator.ofFloat(view, "scaleX", 1f);
            ObjectAnimator reAnimator3 = ObjectAnimator.ofFloat(view, "TranslationY", MethodBean.dip2px(mContext, 0));

            AnimatorSet reAnimatorSet = new AnimatorSet();
            reAnimatorSet.playTogether(reAnimator1, reAnimator3, reAnimator2);
            reAnimatorSet.setDuration(200);
            reAnimatorSet.start();

            view.clearAnimation();
        } catch (Exception e) {
        }
    }

    /**
     * Over 200 ms it scales Y through 1, 0.75 and 0.9 and scales X to 0.9 while animating
     * TranslationY. The icon stays at 0.9 scale until clearBottomAni resets it.
     */
    private void startBottomAni(ImageView view) {
        try {
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, "scaleY", 1f, .75f, .9f);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "scaleX", .9f);
            ObjectAnimator animator3 = ObjectAnimator.ofFloat(view, "TranslationY", MethodBean.dip2px(mContext, -1.5f));
            ObjectAnimator animator4 = ObjectAnimator.ofFloat(view, "TranslationY", MethodBean.dip2px(mContext, 3));

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(animator1, animator3, animator2, animator4);
            animatorSet.setDuration(200);
            animatorSet.start();

        } catch (Exception e) {

        }
    }

    /**
     * After super.finish it clears both live flags and removes and nulls the notify and timer
     * runnables. It then nulls myHandler, so the timer cannot reschedule and code that checks
     * myHandler skips pending work. customMap and the thread tool are also cleared and released.
     */
    @Override
    public void finish() {
        super.finish();
        WxApplication.isMainActivityShowed = false;
        WxApplication.isIndexLive = false;
        if (myHandler != null) {
            if (notifyPopRunnable != null) {
                myHandler.removeCallbacks(notifyPopRunnable);
                notifyPopRunnable = null;
            }
            if (lerayTimer != null) {
                myHandler.removeCallbacks(lerayTimer);
                lerayTimer = null;
            }
            myHandler = null;
        }
        customMap.clear();
        ThreadTool.I().release();
    }

    /**
     * Fetches followed circles (type 2, page 1, from minTime) after login. Followed users are
     * fetched next whether this request succeeds or fails.
     */
    private void getHuatiAttent() {
        NetWorkFactory_2.getMyAttentList(mContext, 2, 1, minTime, new RequestService.ListCallBack<AllCircleDetailListBean>() {
            @Override
            public boolean onObjectCache(BaseListBean<AllCircleDetailListBean> result) {
                return false;
            }

            @Override
            public void onWin(BaseListBean<AllCircleDetailListBean> result) {
                boolean hasData = result != null && result.getData() != null && result.getData().size() > 0;
                List<AllCircleDetailListBean> list = new ArrayList<>();
                if (hasData) {
                    list.addAll(result.getData());
                    for (final AllCircleDetailListBean tempBean : list) {
                        if (myHandler == null)
                            break;
                        // Each save runs later as its own main-thread message. Inside it, a circle
                        // is saved with saveType 2 and the current time only if no row with that
                        // circleId and saveType 2 exists yet. Posting stops once myHandler is
                        // gone.
                        myHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                AllCircleDetailListBean tempBean1 = LitePal.where("circleId = ? and saveType = ?", tempBean.getCircleId(), "2").findFirst(AllCircleDetailListBean.class);
                                if (tempBean1 == null) {
                                    tempBean.setCurrentTime(System.currentTimeMillis());
                                    tempBean.setSaveType(2);
                                    tempBean.save();
                                }
                            }
                        });
                    }
                }

                getPresonAttent();
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                getPresonAttent();
            }

            @Override
            public void onCancel(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onDone() {

            }
        });
    }

    /**
     * Saves each followed user whose userId has no LitePal row yet, stamping it with the current
     * time. Unlike the circle saves, the lookup and save run directly inside this callback.
     * Failures are ignored.
     */
    private void getPresonAttent() {
        NetWorkFactory_2.getMyAttentPresonList(mContext, 0, 1, minTime, new RequestService.ListCallBack<UserBean>() {
            @Override
            public boolean onObjectCache(BaseListBean<UserBean> result) {
                return false;
            }

            @Override
            public void onWin(BaseListBean<UserBean> result) {
                boolean hasData = result != null && result.getData() != null && result.getData().size() > 0;
                List<UserBean> list = new ArrayList<>();
                if (hasData) {
                    list.addAll(result.getData());
                    for (UserBean bean : list) {
                        UserBean tempBean = LitePal.where("userId=? ", bean.getUserId()).findFirst(UserBean.class);
                        if (tempBean == null) {
                            bean.setCurrentTime(System.currentTimeMillis());
                            bean.save();
                        }
                    }
                }
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancel(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onDone() {

            }
        });
    }

    /**
     * Clears the token-lost flag in the cached startup config and saves it, but only when that
     * flag is set.
     */
    private void reWriteLoginType() {
        IndexStartUp_2 localBean = CacheManager.getStartUp();
        if (localBean != null && localBean.getConfigData() != null && localBean.getConfigData().isTokenIsLose()) {
            localBean.getConfigData().setTokenIsLose(false);
            CacheManager.saveStartUp(localBean, mContext);
        }
    }

    /**
     * Releases the video players, push, casting, one-click login and the floating video.
     * Unregisters both receivers and the network callback, and clears WxApplication's blacklist
     * and page cache. Database cleanup errors are ignored so the rest still runs; super.onDestroy
     * comes last.
     */
    @Override
    protected void onDestroy() {
        OneClickLoginHelper.I().release();
        SVideoPlayerManager.instance().releaseVideoPlayer();
        VideoPlayerManager.instance().releaseVideoPlayer();
        BroadCastUtils.unRegist(this, broadcastReceiver);
        BroadCastUtils.unRegist(this, NetworkChange.getInstance());
        NetworkChange.getInstance().delOnNetWorkChange(wifiCallBck);
        PushUtils.I().releaseNoticePush();
        PushUtils.I().releasePushHotspot();
        try {
            LitePal.where("model=? ", "21").find(LeyuViewJsonBean.class).clear();
            // Deletes every stored LivePushDetailDataBean row on each destroy.
            LitePal.deleteAll(LivePushDetailDataBean.class);
        } catch (Exception e) {

        }

        PushUtils.I().release();
        WxApplication.blacklistMap.clear();
        WxApplication.WX_PAGE_CACHE.clear();
        ThreadTool.I().release();
        try {
            NLUpnpCastManager.getInstance().unbindUpnpCastService(this);
        } catch (Exception e) {

        }
        FloatingVideoManager.instance().destroy();
        super.onDestroy();
    }
    private void getTVOverLay() {
    }
    /**
     * Runs every 60000 ms while myHandler exists. It drops any queued copy, refreshes server time,
     * restarts push when the socket has stopped and the network is up, and updates live matches.
     * Each cached match goes to CacheManager.removeOutTimeMatch and is then broadcast as a
     * notification, and the runnable queues itself again. finish nulls myHandler and this field,
     * which ends the cycle.
     */
    private Runnable lerayTimer = new Runnable() {
        @Override
        public void run() {
            if (myHandler != null) {
                if (lerayTimer != null) {
                    myHandler.removeCallbacks(lerayTimer);
                }
                getNetTime(null);
                if (LerayWebSocket.getInstance().isStop() && NetworkUtil.isNetworkAvailable(mContext)) {
                    PushUtils.I().init(mContext, myHandler);
                }
                processLiveMatch();
                List<MatchBean> bean = CacheManager.getMatchItems();
                if (bean != null && bean.size() > 0) {
                    for (int i = 0; i < bean.size(); i++) {
                        CacheManager.removeOutTimeMatch(bean.get(i));
                        Intent intent = new Intent();
                        intent.putExtra("NOTIFICATION_YUYUE", bean.get(i));
                        BroadCastUtils.sendNotification(mContext, intent);
                    }
                }
                myHandler.postDelayed(lerayTimer, lLerayTime);
            }
        }
    };

    public boolean isWifiConnect() {
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns whether the Wi-Fi network info reports a connection. wifiCallBck copies the
        // result into WxApplication.isWifi.
        return connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();
    }

    private NetworkChange.OnNetWorkChange wifiCallBck = new NetworkChange.OnNetWorkChange() {
        @Override
        public void onChange(int callBackStaus, int netType, int connectStaus, int connectServerType, int netLevel) {
            WxApplication.isWifi = isWifiConnect();
        }

    };
    /**
     * 505 marks the return from app settings, which runs upVersion again. 506 marks the return
     * from the unknown-sources screen, which runs judgeVersion_8 again.
     */
    private final int REQUEST_PERMISSION_SETTING = 505;
    private final int INSTALL_PACKAGES_REQUEST_CODE = 506;

    /**
     * Returns from settings and from the install-permission screen re-run their checks. 2022 with
     * RESULT_OK refreshes the match adapter. A short-video result goes to the circle, index and
     * entertainment pages only, and any other code goes to every page in mViewList.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_PERMISSION_SETTING:
                upVersion();
                break;
            case 2022:
                if (resultCode == RESULT_OK) {
                    if (matchView != null)
                        matchView.notiftyAdapter();
                }
                break;
            case 316:
                if (resultCode == RESULT_OK) {
                    if (yuliaoView != null) {
                    }
                }
                break;
            case INSTALL_PACKAGES_REQUEST_CODE:
                judgeVersion_8();
                break;
            case SVideoPlayerActivity.REQUEST_CODE:
                for (BaseView baseView : mViewList) {
                    if (baseView instanceof MainCircleView)
                        if (circleView != null)
                            circleView.forResult(requestCode, resultCode, data);
                    if (baseView instanceof MainIndexView)
                        if (indexView != null)
                            indexView.forResult(requestCode, resultCode, data);
                    if (baseView instanceof MainEntertainmentView)
                        if (yuliaoView != null)
                            yuliaoView.forResult(requestCode, resultCode, data);
                }
                break;
            default:
                for (int i = 0; i < mViewList.size(); i++) {
                    mViewList.get(i).forResult(requestCode, resultCode, data);
                }
                break;
        }
    }

    /**
     * From SDK O it installs only when this app may request package installs; otherwise it opens
     * the unknown-sources setting for this package. Each return from that screen re-enters this
     * method, so it opens again until the permission is granted. Older SDK levels install
     * directly.
     */
    private void judgeVersion_8() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean b = getPackageManager().canRequestPackageInstalls();
            if (b) {
                installApk();//安装应用
            } else {
                //请求安装未知应用来源的权限
                Uri packageUri = Uri.parse("package:" + getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                startActivityForResult(intent, INSTALL_PACKAGES_REQUEST_CODE);
            }
        } else {
            installApk();
        }
    }

    /**
     * If inline video is playing and the index page exists, the video is released and the press is
     * consumed. Otherwise the first press shows the toast and sets exitFlag to 2 for 2000 ms, and
     * a second press within that time finishes. With myHandler gone, the default back handling
     * runs.
     */
    @Override
    public void onBackPressed() {
        if (VideoPlayerManager.instance().isCurrentPlaying()) {
            if (indexView != null) {
                indexView.notifyReleaseVideo();
                return;
            }
        }
        if (exitFlag > 1) {
            finish();
        } else if (myHandler != null && exitFlag == 1) {
            showToast("再按一次退出程序");
            exitFlag++;
            myHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (myHandler != null) {
                        myHandler.removeCallbacks(this);
                        exitFlag = 1;
                    }
                }
            }, 2000);
        } else super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses both players, and pauses the index page only while it is the current page.
        SVideoPlayerManager.instance().pauseVideoPlayer();
        VideoPlayerManager.instance().pauseVideoPlayer();
        if (currentPos == INDEX && indexView != null) {
            indexView.onPause();
        }
    }

    /**
     * Resumes both players and releases inline video that finished or was left. Then restores the
     * token if needed, refreshes match scores, and lets the index page recolour and resume when it
     * is current.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SVideoPlayerManager.instance().resumeVideoPlayer();
        VideoPlayerManager.instance().resumeVideoPlayer(true);
        if(VideoPlayerManager.instance().isComplete()||VideoPlayerManager.instance().isLeaved()){
            if(indexView!=null){
                indexView.notifyReleaseVideo();
            }
        }
        if (TextUtils.isEmpty(WxApplication.userToken) && UserDataManager.getInstance().getUserData() != null) {
            WxApplication.userToken = UserDataManager.getInstance().getUserData().getUserToken();
        }
        if (matchView != null) {
            matchView.processLiveMatchScroceChanged();
        }
        if (currentPos == INDEX && indexView != null) {
            indexView.changedBgColor(true);
            indexView.onResume();
        }
    }

    /**
     * Throttled to one run per 60000 ms through lastUpdateTime, which starts at 0 so the first
     * call runs. Example: a call 59 s after the last update does nothing; at 60 s it updates the
     * index and match pages and broadcasts Match_Time_Changed.
     */
    public void processLiveMatch() {
        if (System.currentTimeMillis() - lastUpdateTime >= 60 * 1000) {
            lastUpdateTime = System.currentTimeMillis();
            if (indexView != null)
                indexView.changeMatchStatus();
            if (matchView != null)
                matchView.processLiveMatchScroceChanged();
            if (mContext != null) {
                Intent intent = new Intent("Match_Time_Changed");
                mContext.sendBroadcast(intent);
            }
        }
    }

    private long lastUpdateTime = 0;

    /**
     * Refreshes the index match status on every call. For a match that PushUtils knows, status 3
     * schedules its removal from PushUtils after 60000 ms. Status 4 refreshes the match page only
     * when lastStatus differs from the current status.
     */
    public void processLiveMatchAttention(Intent intent) {
        String matchId = intent.getStringExtra("LIVEBEAN_KEY");
        if (TextUtils.isEmpty(matchId))
            matchId = intent.getStringExtra("LIVEBEAN_KEY");
        if (indexView != null)
            indexView.changeMatchStatus();
        if (!TextUtils.isEmpty(matchId)) {
            MatchBean match = PushUtils.I().getMatch(matchId);
            if (match != null && myHandler != null) {
                if (3 == match.getStatus()) {
                    final String removeKey = matchId;
                    myHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            PushUtils.I().reMove(removeKey);
                        }
                    }, 1 * 60 * 1000l);
                } else if (4 == match.getStatus()) {
                    if (match.lastStatus != match.getStatus()) {
                        if (matchView != null)
                            matchView.refreshStatus();
                    }
                }
            }
        }
    }

}
