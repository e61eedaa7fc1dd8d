/*
 * Shows one match's live-detail screen. lauch starts it with a serialized MatchBean, which becomes
 * the shared dataBean. onCreate reads that bean, then initView wires the views and registers
 * mBroadcast, initWebSocket subscribes the match to push channels by sport type, and getNewInfo
 * fetches the server copy, whose arrival drives initTopData, setVideoLive and setTabAndViewPager
 * in that order. Push broadcasts and network callbacks replace or patch dataBean, redraw the
 * header through setWebSocketTop and initTopData, and forward updates to the page views held in
 * fields. mTabList and viewList are kept index-aligned, so a tab position is also a pager
 * position. finish and onDestroy release the push channels, the chat room, the player, the web
 * view and every page.
 */
package com.norrilin.nnleraylib.lrnative.activity.match;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.svideo.common.utils.NotchScreenUtil;
import com.aliyun.vodplayerview.listener.OnRePlayListener;
import com.aliyun.vodplayerview.listener.OnStoppedListener;
import com.aliyun.vodplayerview.theme.Theme;
import com.aliyun.vodplayerview.view.control.ControlView;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.bumptech.glide.Glide;
import com.liuwei.android.upnpcast.NLDeviceRegistryListener;
import com.liuwei.android.upnpcast.NLUpnpCastManager;
import com.liuwei.android.upnpcast.controller.CastObject;
import com.liuwei.android.upnpcast.device.CastDevice;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.BaseListBean;
import com.norrilin.nnleraylib.bean.ConstantsBean;
import com.norrilin.nnleraylib.bean.index.IndexTabsBean;
import com.norrilin.nnleraylib.bean.match.BasketStatBean;
import com.norrilin.nnleraylib.bean.match.LiveDetailDataBean;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.bean.match.RefreshMatchSourece;
import com.norrilin.nnleraylib.bean.match.ScorePushSetingBean;
import com.norrilin.nnleraylib.bean.match.TeamBean;
import com.norrilin.nnleraylib.bean.user.HxHistoryList;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.WebViewActivity;
import com.norrilin.nnleraylib.lrnative.activity.circle.HuatiDetailActivity;
import com.norrilin.nnleraylib.lrnative.activity.match.adapter.LiveDetailTabAdapter;
import com.norrilin.nnleraylib.lrnative.activity.match.adapter.LiveVpAdapter;
import com.norrilin.nnleraylib.lrnative.activity.match.view.AnalyzeView;
import com.norrilin.nnleraylib.lrnative.activity.match.view.ChatRoomView;
import com.norrilin.nnleraylib.lrnative.activity.match.view.CollectionView;
import com.norrilin.nnleraylib.lrnative.activity.match.view.ExponentFragment;
import com.norrilin.nnleraylib.lrnative.activity.match.view.FangAnView;
import com.norrilin.nnleraylib.lrnative.activity.match.view.LiveDataView;
import com.norrilin.nnleraylib.lrnative.activity.match.view.LivePushFragment;
import com.norrilin.nnleraylib.lrnative.activity.match.view.LookBackFragment;
import com.norrilin.nnleraylib.lrnative.activity.match.view.MatchIntelligenceView;
import com.norrilin.nnleraylib.lrnative.activity.match.view.MatchOutsView;
import com.norrilin.nnleraylib.lrnative.activity.match.view.RecommendView;
import com.norrilin.nnleraylib.lrnative.activity.match.view.ReportView;
import com.norrilin.nnleraylib.lrnative.activity.match.view.StatisticsView;
import com.norrilin.nnleraylib.lrnative.activity.match.view.WarReportView;
import com.norrilin.nnleraylib.lrnative.activity.team.PlayerActivity;
import com.norrilin.nnleraylib.lrnative.activity.team.TeamDataActivity;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.LiveLayoutCreaterManager;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.lrnative.share.CustorSharePopuView;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.lrnative.view.MyWebview;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.PushUtils;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.BroadCastUtils;
import com.norrilin.nnleraylib.utlis.CacheManager;
import com.norrilin.nnleraylib.utlis.CertifiUtils;
import com.norrilin.nnleraylib.utlis.NumberUtils;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.view.Custom_RecycleView;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;
import com.norrilin.nnleraylib.view.ScratchTextView;
import com.norrilin.nnleraylib.view.match.ZhenrongView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.litepal.LitePal;
import org.xutils.common.Callback;

/**
 * Gets its own view clicks through onClick, where the share, scratch, back, attention, animation
 * and video controls are told apart by view id. It also gets cast-device registry events through
 * onDeviceAdded and onDeviceRemoved once initView registers it with NLUpnpCastManager; onDestroy
 * removes that registration.
 */
public class LiveActivity extends BaseActivity implements View.OnClickListener,
        NLDeviceRegistryListener.OnRegistryDeviceListener {
    /**
     * Animated indicator loaded once with Glide in initView. initTopData shows it only for the
     * in-play statusAll codes of each sport that also report elapsed play time, and hides it for
     * every other state.
     */
    private ImageView ivMatchGif;

    private Toolbar toolbar;
    private View collapsingToolbar;
    private AppBarLayout appBarLayout;
    private RelativeLayout rlNoStartBackLayout;
    private RelativeLayout rlTitleHeader;
    private RelativeLayout llWebLoading;
    private ImageView ivWebLoding;
    private ImageView ivWebLodeType;
    private RelativeLayout rlViewpager;
    private FrameLayout webViewContainer;
    private WebView webAnimation;
    /**
     * The source whose sourceType is 1, split out of the match's source list by setWebSocketTop
     * (first such entry) or setVideoLive (last such entry). Its URL is what the animation entry
     * loads into webAnimation; a null value or one without a URL makes that entry do nothing.
     */
    private MatchBean.SourcesBean animationSourcesBean;

    /**
     * Holds the scratch dialog from the latest showScratchDialog call. onBackPressed dismisses it
     * before leaving the screen, and onDestroy dismisses it if it is still showing.
     */
    private Dialog dialog;
    private RelativeLayout rlNotBeginWatchLive;
    private RelativeLayout rlVideoClick;
    private RelativeLayout rlNotBeginAnimationLive;
    private RelativeLayout rlAniClick;
    private RelativeLayout rlHeaderTime;
    private RelativeLayout rlHeaderLayout;
    private CoordinatorLayout llLiveMatchLayout;
    private com.norrilin.nnleraylib.view.LRImageView ivNotBeginHomeLogo;
    private com.norrilin.nnleraylib.view.LRImageView ivNotBeginAwayLogo;
    private com.norrilin.nnleraylib.view.LRTextView tvNotBeginStatus;
    private com.norrilin.nnleraylib.view.LRTextView tvNotBeginTime;
    private com.norrilin.nnleraylib.view.LRTextView tvNotBeginHomeName;
    private com.norrilin.nnleraylib.view.LRTextView tvNotBeginAwayName;
    private com.norrilin.nnleraylib.view.LRTextView tvNotBeginType;
    private com.norrilin.nnleraylib.view.LRTextView tvNotBeginLiveScore;
    private com.norrilin.nnleraylib.view.LRTextView tvNotBeginVerticalDivider;
    private ImageView ivAttention;
    public ViewPager mViewpager;

    private com.norrilin.nnleraylib.view.LRImageView ivToolbarHomeLogo;
    private com.norrilin.nnleraylib.view.LRImageView ivToolbarAwayLogo;
    private com.norrilin.nnleraylib.view.LRTextView tvToolbarHomeScore;
    private com.norrilin.nnleraylib.view.LRTextView tvToolbarAwayScore;
    private com.norrilin.nnleraylib.view.LRTextView tvToolbarStatus;
    private ImageView ivToolbarBack;
    private ImageView ivToolbarMore;

    /**
     * Built over mTabList itself, so the tab strip reflects changes to that list once
     * notifyDataSetChanged runs; the list is edited in place and never replaced.
     */
    private LiveDetailTabAdapter tabAdapter;

    private View vCover;
    private Custom_RecycleView rvTab;
    private View line;
    private View topView;
    /**
     * Extra key under which a ChatRoom broadcast carries its HxHistoryList payload for the chat
     * page.
     */
    public static final String ConversionItem = "ConversionItem";
    /**
     * Measured in a runnable posted after the first layout: app bar height plus pager height minus
     * the screen height from WxApplication.HEIGHT.
     */
    private int mTotalScrollRange;

    private ChatRoomView chatFragment;
    private LiveDataView dataFrag;
    private WarReportView warReportFragment;
    private MatchIntelligenceView intelligenceFragment;
    private com.norrilin.nnleraylib.view.LRTextView tvLiveTitle;
    /**
     * Current match, and the state most methods read. onCreate takes it from the intent and
     * getNewInfo replaces it with the server copy. The Match_Time_Changed and attention broadcasts
     * may replace it with the copy PushUtils holds. Each replacement is followed by a header
     * redraw.
     */
    private MatchBean dataBean;
    private ZhenrongView zhenrongView;
    private LivePushFragment fragLive;
    /**
     * Index into mTabList of the tab whose click flag is set. changeClick and selectTab clear that
     * tab before marking a new one, and finish clears it when it is still in range.
     */
    private int lastSelectedPosition = 0;
    /**
     * Pages shown by the pager, kept position-for-position with mTabList: index i of one list
     * belongs to index i of the other. onPageSelected, changeClick, selectTab and onActivityResult
     * rely on this.
     */
    public List<BaseView> viewList = new ArrayList<>();
    private List<IndexTabsBean.DataBean> mTabList = new ArrayList<>();
    private TranslateAnimation animation;
    /**
     * Push receiver registered in initView and unregistered in onDestroy. Nothing is done until
     * dataBean exists. Most branches first check that the payload's key or id belongs to this
     * match, so updates for other matches sent on the same actions are dropped.
     */
    private BroadcastReceiver mBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            if (dataBean == null) {
                return;
            }
            // requireNonNull turns an intent without an action into a NullPointerException rather
            // than a silent fall through to default.
            switch (Objects.requireNonNull(intent.getAction())) {
                case "Match_Goal": {
                    String key = intent.getStringExtra("LIVEGOAL");
                    // The goal page is refreshed only for this match's key; hasAdd defaults to
                    // false when the extra is absent.
                    if (dataBean.getKey().equals(key)) {
                        if (outsFragment != null) {
                            outsFragment.refreshGoal(intent.getBooleanExtra("hasAdd", false));
                        }
                    }
                    break;
                }
                case "ChatRoom": {
                    // Without a chat page there is nothing to refresh, so the whole broadcast ends
                    // here.
                    if (chatFragment == null) {
                        return;
                    }
                    Serializable historyList = intent.getSerializableExtra(ConversionItem);
                    if (historyList != null) {
                        HxHistoryList list = (HxHistoryList) historyList;
                        chatFragment.refreshList(list);
                    }
                    break;
                }
                case "LIVEDETAIL_LIVETXT":
                    if (fragLive != null) {
                        String liveBean = intent.getStringExtra("LIVETXT");
                        // The payload is matched as a whole against matchId, a comma and
                        // getMatchSportType. For match id 123 and sport type 1 only the text 123,1
                        // passes; any other value, or an empty one, is ignored.
                        if (!TextUtils.isEmpty(liveBean) && (dataBean.getMatchId() + "," + dataBean.getMatchSportType()).equals(liveBean)) {
                            fragLive.newsTxt(liveBean);
                        }
                    }
                    break;
                case "Match_Time_Changed":
                    // Only a match in status 1, the state that shows the play clock, takes the new
                    // time. The PushUtils copy, when present, replaces dataBean before the header
                    // is redrawn.
                    if (dataBean.getStatus() == 1) {
                        MatchBean match = PushUtils.I().getMatch(dataBean.getKey());
                        if (match != null) {
                            // the pushed match may lack the share url, keep the current one
                            if (TextUtils.isEmpty(match.getShareH5UrlOriginal())) {
                                match.setShareH5Url(dataBean.getShareH5Url());
                            }
                            dataBean = match;
                        }
                        setWebSocketTop();
                        initTopData();
                    }
                    break;
                case "LIVEDETAIL_BASKETSTAT":
                    Serializable basketStat = intent.getSerializableExtra("baseket_stat");
                    if (basketStat != null) {
                        BasketStatBean.DataBeanX stat = (BasketStatBean.DataBeanX) basketStat;
                        // Applied only when the stat payload's data id equals this match's id. It
                        // then goes to both pages that show basketball player stats, each only if
                        // it was built.
                        if (stat.getData() != null && stat.getDataID().equals(dataBean.getMatchId())) {
                            if (outsFragment != null && dataBean != null) {
                                outsFragment.convertBasketStatBean(stat.getData());
                            }
                            if (statisticsView != null && dataBean != null) {
                                statisticsView.updatePlayerStatis(stat.getData());
                            }
                        }
                    }
                    break;
                case "LOGIN":
                    // After a login the chat page rejoins its room. The room id is the match id
                    // with the sport type appended, so 123 and 1 give 1231, the same id finish
                    // releases.
                    if (chatFragment != null)
                        chatFragment.joinChatRoom(dataBean.getMatchId() + dataBean.getSportType());
                    break;
                case "Match_Stat":
                    String key = intent.getStringExtra("LIVEBEAN_KEY");
                    // A stat refresh for this match goes to the data page and the goal page; each
                    // page is skipped if its tab was never built.
                    if (dataBean.getKey().equals(key)) {
                        if (dataFrag != null) {
                            dataFrag.refreshStat();
                        }
                        if (outsFragment != null) {
                            outsFragment.updateStat();
                        }
                    }
                    break;
                case "valmenex.com.leray.matchlive.MATCHLIVEATTENTION":
                    int sportType = dataBean.getSportType();
                    String matchkey = "";
                    // Only sport types 0 and 1 read the key, so for any other sport matchkey stays
                    // empty and the return below drops the broadcast.
                    switch (sportType) {
                        case 0:
                            matchkey = intent.getStringExtra("LIVEBEAN_KEY");
                            break;
                        case 1:
                            matchkey = intent.getStringExtra("LIVEBEAN_KEY");
                            break;
                        default:
                            break;
                    }
                    if (TextUtils.isEmpty(matchkey) || !matchkey.equals(dataBean.getKey())) {
                        return;
                    }
                    // Copy of the match held by PushUtils; when it exists it replaces dataBean.
                    // The data, goal and text-live pages are then given the current dataBean
                    // before setWebSocketTop and initTopData redraw the header.
                    MatchBean match_attention = PushUtils.I().getMatch(matchkey);
                    if (match_attention != null) {
                        // the pushed match may lack the share url, keep the current one
                        if (TextUtils.isEmpty(match_attention.getShareH5UrlOriginal())) {
                            match_attention.setShareH5Url(dataBean.getShareH5Url());
                        }
                        dataBean = match_attention;
                    }
                    if (dataFrag != null && dataBean != null) {
                        dataFrag.setMatchResult(dataBean);
                    }
                    if (outsFragment != null && dataBean != null) {
                        outsFragment.changeScore(dataBean);
                    }
                    if (fragLive != null && dataBean != null) {
                        fragLive.statusShow(dataBean);
                    }
                    setWebSocketTop();
                    initTopData();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Player view found in initAliyunPlayerView. finish destroys it and sets this field to null,
     * so the network and player callbacks check it before use.
     */
    private AliyunVodPlayerView mAliyunVodPlayerView = null;
    private LRTextView tvRankHome;
    private LRTextView tvRankAway;
    /**
     * Entry target read from the launching MatchBean. A value of 1 opens the tab of type 15 and 2
     * the tab of type 18; any other value lets the match status decide in setTabAndViewPager.
     */
    private int firstOpenIntent;
    private Dialog tvDialog;
    private RelativeLayout rllPlayToTv;
    /**
     * Cast devices found so far. onDeviceAdded appends to it and it backs the device list in
     * showPlayToTv, so devices stay listed across dialog openings.
     */
    private List<CastDevice> mDeviceList = new ArrayList<>();
    private BaseRecycleViewAdapter tvAdapter;
    /**
     * Last stream URL handed to the player or resolved for casting; playCurrent sends it back
     * through getMatchNewSource before casting.
     */
    private String mPlayUrl;
    /**
     * Spinner animations on the refresh icons of the source popup and the cast dialog. Each is
     * cancelled before a new one starts, so only one runs per icon.
     */
    private Animation mAnimation;
    private Animation mAnimationTv;
    private ImageView refreshSourceImg;
    private ImageView refreshSourceImgTv;

    /**
     * Starts this screen for a match; a null match starts nothing. The bean travels as a
     * serializable extra under MatchHeaderBean, the key onCreate reads back, and a missing extra
     * makes onCreate finish at once.
     */
    public static void lauch(Context context, MatchBean rightBean) {
        if (rightBean == null) {
            return;
        }
        Intent intent = new Intent(context, LiveActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("MatchHeaderBean", rightBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Redraws the header after a push and rebuilds sourcesBeanList from dataBean. Unlike
     * initTopData it leaves logos, names and ranks alone. For haveLiveType values other than 2, 3
     * and 4 it leaves the live-entry rows as they were.
     */
    private void setWebSocketTop() {
        tvNotBeginType.setText(MethodBean.getMatchName(dataBean, setBean));
        tvNotBeginTime.setText(dataBean.getBeginTime(4));
        // The status text is reset to the small size first; statuses 1 and 2 then switch to the
        // large size because they show only a dash or VS.
        MethodBean.setTextViewSize_18(tvToolbarStatus);
        // Status 1 shows the play time with the score, and 2 shows the not-started label with VS.
        // Status 3 shows the ended label with the score and also drops the push channels through
        // quitWebSocket. Status 4 leaves the labels to setException.
        switch (dataBean.getStatus()) {
            case 1:
                MethodBean.setTextViewSize_40(tvToolbarStatus);
                if (dataBean.getSportType() != 0) {
                    tvNotBeginStatus.setText(dataBean.playTime(1));
                    tvToolbarStatus.setText("-");
                } else {
                    tvNotBeginStatus.setText(dataBean.playTime(1));
                    tvToolbarStatus.setText("-");
                }
                tvNotBeginLiveScore.setText(dataBean.getHome().getScore() + " - " + dataBean.getAway().getScore());
                tvToolbarHomeScore.setText(dataBean.getHome().getScore());
                tvToolbarAwayScore.setText(dataBean.getAway().getScore());
                break;
            case 2:
                if (dataBean.getIsFav() != 1) {
                    ivAttention.setImageResource(R.drawable.remind);
                } else {
                    ivAttention.setImageResource(R.drawable.remind_hover);
                }
                tvNotBeginStatus.setText("未开始");
                MethodBean.setTextViewSize_40(tvToolbarStatus);
                tvNotBeginLiveScore.setText("VS");
                tvToolbarStatus.setText("VS");
                tvToolbarHomeScore.setText("");
                tvToolbarAwayScore.setText("");
                break;
            case 3:
                tvNotBeginStatus.setText("已结束");
                tvToolbarStatus.setText("已结束");
                tvNotBeginLiveScore.setText(dataBean.getHome().getScore() + " - " + dataBean.getAway().getScore());
                tvToolbarHomeScore.setText(dataBean.getHome().getScore());
                tvToolbarAwayScore.setText(dataBean.getAway().getScore());
                quitWebSocket();
                break;
            case 4:
                setException();
                break;
        }
        // haveLiveType 2 shows only the video entry, 3 only the animation entry, and 4 both with
        // the divider between them.
        switch (dataBean.getHaveLiveType()) {
            case 2:
                rlNotBeginWatchLive.setVisibility(View.VISIBLE);
                rlVideoClick.setVisibility(View.VISIBLE);
                tvNotBeginVerticalDivider.setVisibility(View.GONE);
                rlNotBeginAnimationLive.setVisibility(View.GONE);
                rlAniClick.setVisibility(View.GONE);
                break;
            case 3:
                rlNotBeginWatchLive.setVisibility(View.GONE);
                rlVideoClick.setVisibility(View.GONE);
                tvNotBeginVerticalDivider.setVisibility(View.GONE);
                rlNotBeginAnimationLive.setVisibility(View.VISIBLE);
                rlAniClick.setVisibility(View.VISIBLE);
                break;
            case 4:
                rlNotBeginWatchLive.setVisibility(View.VISIBLE);
                rlVideoClick.setVisibility(View.VISIBLE);
                tvNotBeginVerticalDivider.setVisibility(View.VISIBLE);
                rlNotBeginAnimationLive.setVisibility(View.VISIBLE);
                rlAniClick.setVisibility(View.VISIBLE);
                break;
        }

        // The list is cleared and refilled in place because videoAdapter was built over this same
        // list object. Trace: sources [A type 0, B type 1, C type 0] set animationSourcesBean to B
        // and leave [A, C]. Only the first type-1 entry is removed here.
        sourcesBeanList.clear();
        if (dataBean.getSources() != null && dataBean.getSources().size() > 0) {
            int aniPosition = -1;
            for (int i = 0; i < dataBean.getSources().size(); i++) {
                if (dataBean.getSources().get(i) != null && dataBean.getSources().get(i).getSourceType() == 1) {
                    animationSourcesBean = dataBean.getSources().get(i);
                    aniPosition = i;
                    break;
                }
            }
            sourcesBeanList.addAll(dataBean.getSources());
            if (aniPosition != -1) {
                sourcesBeanList.remove(aniPosition);
            }
        }
        // A match with more live options gets a synthetic last entry with isWeb -2; the popup's
        // item click opens a topic page for it instead of playing.
        if (dataBean != null && dataBean.isMoreLive()) {
            MatchBean.SourcesBean moreLiveBean = new MatchBean.SourcesBean();
            moreLiveBean.setIsWeb(-2);
            moreLiveBean.setSourceName("在哪儿看直播");
            sourcesBeanList.add(moreLiveBean);
        }
    }

    /**
     * Builds a new bottom dialog each time, lists mDeviceList in it, and starts a DMR device
     * search one second after showing. Devices reported later arrive through onDeviceAdded, which
     * refreshes tvAdapter. The dialog's refresh row only restarts the spinner on its icon.
     */
    private void showPlayToTv() {
        tvDialog = new Dialog(mContext);
        View view = View.inflate(mContext, R.layout.tv_dialog_layout, null);
        TextView tvCancel = view.findViewById(R.id.tvCancel);
        TextView tvTitle = view.findViewById(R.id.dlg_title_show);
        tvTitle.setText("请选择以下发现的投屏设备");
        RelativeLayout rlVideoList = view.findViewById(R.id.rlVideoList);
        refreshSourceImgTv = view.findViewById(R.id.ivRefurbish);
        rlVideoList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAnimationTv != null) {
                    mAnimationTv.cancel();
                    if (refreshSourceImgTv != null) {
                        refreshSourceImgTv.clearAnimation();
                    }
                }
                mAnimationTv = AnimationUtils.loadAnimation(mContext, R.anim.round_repeat);
                refreshSourceImgTv.startAnimation(mAnimationTv);

            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvDialog.dismiss();
            }
        });
        rvSource = view.findViewById(R.id.rvSource);
        // The device list is fixed at three rows of 38.5dp each, whatever the number of devices;
        // longer lists scroll inside it.
        int listHeight = 3 * MethodBean.dip2px(mContext, 38.5f);
        MethodBean.setRvNoExceptionVertical(rvSource, mContext);
        tvAdapter = LiveLayoutCreaterManager.getI().getLiveDetailTVAdapter(mContext, R.layout.item_live_source, mDeviceList);
        // A tap closes the dialog. With a device already connected it casts at once through
        // playCurrent; otherwise it connects to the chosen device, and onConnetTv below also ends
        // in playCurrent.
        tvAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (tvDialog != null && tvDialog.isShowing()) {
                    tvDialog.dismiss();
                }
                if (NLUpnpCastManager.getInstance().isConnected()) {
                    playCurrent();
                } else {
                    NLUpnpCastManager.getInstance().connect(mDeviceList.get(position));
                }
            }
        });
        rvSource.setAdapter(tvAdapter);
        tvDialog.setContentView(view);
        tvDialog.setCancelable(true);
        // The window is anchored to the bottom with a white background and stretched to the
        // display width before it is shown.
        Window dialogWindow = tvDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setBackgroundDrawableResource(R.color.white);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        WindowManager m = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        ViewGroup.LayoutParams linearParams = rvSource.getLayoutParams();
        linearParams.height = listHeight;
        rvSource.setLayoutParams(linearParams);
        lp.width = m.getDefaultDisplay().getWidth();
        dialogWindow.setAttributes(lp);
        if (tvDialog != null && tvDialog.isShowing()) {
            tvDialog.dismiss();
        }
        tvDialog.show();
        // The search starts a second after the dialog appears; 120 is passed through to search
        // unchanged.
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                NLUpnpCastManager.getInstance().search(NLUpnpCastManager.DEVICE_TYPE_DMR, 120);
            }
        }, 1000);
    }

    /**
     * Null devices and devices already in the list (by CastDevice equality) are not added, but the
     * adapter is notified in every case once it exists.
     */
    @Override
    public void onDeviceAdded(final CastDevice device) {
        if (device != null) {
            if (!mDeviceList.contains(device)) {
                mDeviceList.add(device);
            }
        }
        if (tvAdapter != null) {
            tvAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDeviceRemoved(final CastDevice device) {
    }

    /**
     * Re-resolves mPlayUrl through getMatchNewSource and casts the first URL returned, with the
     * current time in milliseconds as the cast object's id. An empty result casts nothing and
     * shows no message. A failed request hides the player's loading view and shows a failure
     * toast.
     */
    private void playCurrent() {
        ArrayList<String> list = new ArrayList<>();
        list.add(mPlayUrl);
        NetWorkFactory_2.getMatchNewSource(mContext, list, new RequestService.ListCallBack<String>() {
            @Override
            public boolean onObjectCache(BaseListBean<String> objBase) {
                return false;
            }

            @Override
            public void onWin(BaseListBean<String> objBase) {
                if (objBase != null && objBase.getData() != null && objBase.getData().size() > 0) {
                    mPlayUrl = objBase.getData().get(0);
                    // The resolved URL also replaces mPlayUrl, so a later cast resolves from it
                    // rather than from the first source URL.
                    NLUpnpCastManager.getInstance().cast(CastObject.newInstance(mPlayUrl, System.currentTimeMillis() + "", ""));
                    showToast("投屏成功");
                }
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                if (mAliyunVodPlayerView != null) {
                    mAliyunVodPlayerView.hideLoading();
                }
                showToast("获取投屏资源失败");
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {
            }

            @Override
            public void onDone() {
            }
        });
    }

    /**
     * Order matters here. dataBean must be set before initView, which picks the background and
     * loading icon from its sport type, and before initWebSocket and getNewInfo, which use its
     * match id. canPlayList is turned off for this screen and back on in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_1);
        canPlayList = false;

        Serializable intent = getIntent().getSerializableExtra("MatchHeaderBean");
        // Without a match there is nothing to show. The overridden finish still runs, and its
        // quitWebSocket returns at once because dataBean is null.
        if (intent == null) {
            finish();
            return;
        }
        MethodBean.keepScreenLongLight(this, true);
        dataBean = (MatchBean) intent;
        firstOpenIntent = dataBean.getCurrentIntent();
        currentIsMatch = dataBean.getIsMatch();
        // Per-sport push settings row stored with LitePal and looked up by the sport type as text.
        // It may be null when no row matches; it is passed on to MethodBean.getMatchName and
        // getTeamName.
        setBean = LitePal.where("sportType = ?", dataBean.getSportType() + "").findFirst(ScorePushSetingBean.class);
        initView();
        initWebSocket();
        getNewInfo();
    }

    private ScorePushSetingBean setBean;

    /**
     * Full header render from dataBean: logos, names, ranks, score, time, live indicator, status
     * text and live entries. It returns early when canUseUI is false. With no match it shows the
     * empty view and hides the tabs, divider and pager.
     */
    private void initTopData() {
        if (!canUseUI()) {
            return;
        }
        // The null check runs on a local snapshot; later lines read the field directly.
        MatchBean snapshot_dataBean = dataBean;
        if (snapshot_dataBean == null) {
            rlNullData.setVisibility(View.VISIBLE);
            rvTab.setVisibility(View.INVISIBLE);
            line.setVisibility(View.INVISIBLE);
            mViewpager.setVisibility(View.INVISIBLE);
            return;
        }

        // Copy of this match held by PushUtils, used only to fill in team ranks the current bean
        // lacks.
        MatchBean matchBean = PushUtils.I().getMatch(snapshot_dataBean.getKey());

        if (snapshot_dataBean.getHome() != null) {
            ivNotBeginHomeLogo.loadImageWithDefault(LRImageView.getRealLoadImage(dataBean.getHome().getLogo(), 300, 300), ConstantsBean.DEFEULT_HOMEICON);
            ivToolbarHomeLogo.loadImageWithDefault(LRImageView.getRealLoadImage(dataBean.getHome().getLogo(), 300, 300), ConstantsBean.DEFEULT_HOMEICON);
            tvNotBeginHomeName.setText(MethodBean.getTeamName(dataBean.getHome(), setBean));

            // An empty home rank is taken from the PushUtils copy and written back into dataBean,
            // so later renders find it without the lookup.
            String rank = dataBean.getHome().getRank();
            if (TextUtils.isEmpty(rank)) {
                if (matchBean != null && matchBean.getHome() != null && !TextUtils.isEmpty(matchBean.getHome().getRank())) {
                    rank = matchBean.getHome().getRank();
                    dataBean.getHome().setRank(rank);
                }
            }

            if (!TextUtils.isEmpty(rank)) {
                tvRankHome.setVisibility(View.VISIBLE);
                // A numeric rank gets the competition short name and the character 第 before it, so
                // short name X and rank 3 render as X第3. Any other text is shown unchanged, and an
                // empty rank hides the label.
                if (NumberUtils.isNumericFloat(rank) || NumberUtils.isNumeric(rank)) {
                    tvRankHome.setText(dataBean.getCompetetionShortName() + "第" + rank);
                } else {
                    tvRankHome.setText(rank);
                }
            } else {
                tvRankHome.setVisibility(View.GONE);
            }
        }
        // isFav 2 shows remind and any other value remind_hover. For status 2 the status switch
        // below repaints the icon with a different test, so isFav 0 shows remind_hover here and
        // then remind there.
        if (dataBean.getIsFav() == 2) {
            ivAttention.setImageResource(R.drawable.remind);
        } else {
            ivAttention.setImageResource(R.drawable.remind_hover);
        }
        if (dataBean.getAway() != null) {
            ivNotBeginAwayLogo.loadImageWithDefaultCenterInside(LRImageView.getRealLoadImage(dataBean.getAway().getLogo(), 300, 300), ConstantsBean.DEFEULT_AWAYICON);
            ivToolbarAwayLogo.loadImageWithDefaultCenterInside(LRImageView.getRealLoadImage(dataBean.getAway().getLogo(), 300, 300), ConstantsBean.DEFEULT_AWAYICON);
            tvNotBeginAwayName.setText(MethodBean.getTeamName(dataBean.getAway(), setBean));

            String rank = dataBean.getAway().getRank();
            if (TextUtils.isEmpty(rank)) {
                if (matchBean != null && matchBean.getAway() != null && !TextUtils.isEmpty(matchBean.getAway().getRank())) {
                    rank = matchBean.getAway().getRank();
                    dataBean.getAway().setRank(rank);
                }
            }

            if (!TextUtils.isEmpty(rank)) {
                tvRankAway.setVisibility(View.VISIBLE);
                if (NumberUtils.isNumericFloat(rank) || NumberUtils.isNumeric(rank)) {
                    tvRankAway.setText(dataBean.getCompetetionShortName() + "第" + rank);
                } else {
                    tvRankAway.setText(rank);
                }
            } else {
                tvRankAway.setVisibility(View.GONE);
            }
        }
        // Scores need both teams. Statuses 1 and 3 show them, status 2 shows VS with the toolbar
        // scores blank, and any other status keeps the previous text.
        if (dataBean.getHome() != null && dataBean.getAway() != null) {
            switch (dataBean.getStatus()) {
                case 1:
                case 3:
                    tvNotBeginLiveScore.setText(dataBean.getHome().getScore() + " - " + dataBean.getAway().getScore());
                    tvToolbarHomeScore.setText(dataBean.getHome().getScore());
                    tvToolbarAwayScore.setText(dataBean.getAway().getScore());
                    break;
                case 2:
                    tvNotBeginLiveScore.setText("VS");
                    tvToolbarHomeScore.setText("");
                    tvToolbarAwayScore.setText("");
                    break;
            }
        }
        tvNotBeginType.setText(MethodBean.getMatchName(dataBean, setBean));
        tvNotBeginTime.setText(dataBean.getBeginTimeDt(4));

        // Runs before the status switch so the time row and the app bar scroll flags follow
        // whether the player or the animation is on screen.
        updateHeaderTimeVisibility();

        // The indicator rules differ per sport. For a non-zero sport type it shows for statusAll
        // 1, 3, 5, 7 or 10 when getHasPlayedTime is not the text 0. For sport type 0 it shows for
        // statusAll 1, 3, 8 or 9 when gettStartTime is non-zero. Everything else hides it.
        if (dataBean.getSportType() != 0) {
            switch (dataBean.getStatusAll()) {
                case 1:
                case 3:
                case 5:
                case 7:
                case 10:
                    if (dataBean.getHasPlayedTime().equals("0")) {
                        ivMatchGif.setVisibility(View.INVISIBLE);
                    } else {
                        ivMatchGif.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    ivMatchGif.setVisibility(View.INVISIBLE);
                    break;
            }
        } else {
            switch (dataBean.getStatusAll()) {
                case 1:
                case 3:
                case 8:
                case 9:
                    if (dataBean.gettStartTime() == 0) {
                        ivMatchGif.setVisibility(View.INVISIBLE);
                    } else {
                        ivMatchGif.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    ivMatchGif.setVisibility(View.INVISIBLE);
                    break;
            }
        }
        MethodBean.setTextViewSize_18(tvToolbarStatus);
        // Status 3 also hides the indicator, drops the push channels and tells the chat page the
        // match has ended; status 4 hands the labels to setException.
        switch (dataBean.getStatus()) {
            case 1:
                MethodBean.setTextViewSize_40(tvToolbarStatus);
                tvNotBeginStatus.setText(dataBean.playTime(1));
                tvToolbarStatus.setText("-");
                break;
            case 2:
                if (dataBean.getIsFav() != 1) {
                    ivAttention.setImageResource(R.drawable.remind);
                } else {
                    ivAttention.setImageResource(R.drawable.remind_hover);
                }
                tvNotBeginStatus.setText("未开始");
                MethodBean.setTextViewSize_40(tvToolbarStatus);
                tvToolbarStatus.setText("VS");
                break;
            case 3:
                tvNotBeginStatus.setText("已结束");
                tvToolbarStatus.setText("已结束");
                ivMatchGif.setVisibility(View.INVISIBLE);
                quitWebSocket();
                if (chatFragment != null) {
                    chatFragment.isEnd();
                }
                break;
            case 4:
                setException();
                break;
        }
        int haveLiveType = dataBean.getHaveLiveType();
        // Values 0 and 1 hide both live entries and the divider. Values 2, 3 and 4 match
        // setWebSocketTop, and other values leave the rows as they are.
        if (haveLiveType == 0 || haveLiveType == 1) {
            tvNotBeginVerticalDivider.setVisibility(View.GONE);
            rlNotBeginAnimationLive.setVisibility(View.GONE);
            rlAniClick.setVisibility(View.GONE);
            rlNotBeginWatchLive.setVisibility(View.GONE);
            rlVideoClick.setVisibility(View.GONE);
        } else if (haveLiveType == 2) {
            rlNotBeginWatchLive.setVisibility(View.VISIBLE);
            rlVideoClick.setVisibility(View.VISIBLE);
            tvNotBeginVerticalDivider.setVisibility(View.GONE);
            rlNotBeginAnimationLive.setVisibility(View.GONE);
            rlAniClick.setVisibility(View.GONE);
        } else if (haveLiveType == 3) {
            rlNotBeginWatchLive.setVisibility(View.GONE);
            rlVideoClick.setVisibility(View.GONE);
            tvNotBeginVerticalDivider.setVisibility(View.GONE);
            rlNotBeginAnimationLive.setVisibility(View.VISIBLE);
            rlAniClick.setVisibility(View.VISIBLE);
        } else if (haveLiveType == 4) {
            rlNotBeginWatchLive.setVisibility(View.VISIBLE);
            rlVideoClick.setVisibility(View.VISIBLE);
            tvNotBeginVerticalDivider.setVisibility(View.VISIBLE);
            rlNotBeginAnimationLive.setVisibility(View.VISIBLE);
            rlAniClick.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds sourcesBeanList in place from dataBean and notifies videoAdapter. Every type-1
     * source is kept out of the list, and the last one becomes animationSourcesBean. Every other
     * entry, null ones included, is kept in order.
     */
    private void setVideoLive() {
        sourcesBeanList.clear();
        if (dataBean.getSources() != null && dataBean.getSources().size() > 0) {
            for (int i = 0; i < dataBean.getSources().size(); i++) {
                if (dataBean.getSources().get(i) != null && dataBean.getSources().get(i).getSourceType() == 1) {
                    animationSourcesBean = dataBean.getSources().get(i);
                } else {
                    sourcesBeanList.add(dataBean.getSources().get(i));
                }
            }
        }
        // With more live options a synthetic isWeb -2 entry is appended. Otherwise a trailing
        // isWeb -2 entry, if present, is removed, so only the last row can be the topic link.
        if (dataBean != null) {
            if (dataBean.isMoreLive()) {
                MatchBean.SourcesBean moreLiveBean = new MatchBean.SourcesBean();
                moreLiveBean.setIsWeb(-2);
                moreLiveBean.setSourceName("在哪儿看直播");
                sourcesBeanList.add(moreLiveBean);
            } else {
                if (sourcesBeanList.size() > 0) {
                    if (sourcesBeanList.get(sourcesBeanList.size() - 1).getIsWeb() == -2) {
                        sourcesBeanList.remove(sourcesBeanList.size() - 1);
                    }
                }
            }
        }
        if (videoAdapter != null) {
            videoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the score in both header places and picks the abnormal-state label from statusAll,
     * whose codes differ per sport. A non-zero sport type uses 12 to 17; sport type 0 uses 5, 6,
     * 13, 14, 15, 18 and 19. Any other code keeps the previous label.
     */
    private void setException() {
        tvToolbarHomeScore.setText(dataBean.getHome().getScore());
        tvToolbarAwayScore.setText(dataBean.getAway().getScore());
        tvNotBeginLiveScore.setText(dataBean.getHome().getScore() + " - " + dataBean.getAway().getScore());
        // The labels read interrupted, cancelled, postponed, abandoned midway, to be decided and
        // abnormal match; the sport 0 branch adds a deleted-match label for 19.
        if (dataBean.getSportType() != 0) {
            switch (dataBean.getStatusAll()) {
                case 12:
                    tvNotBeginStatus.setText("中断");
                    tvToolbarStatus.setText("中断");
                    break;
                case 13:
                    tvNotBeginStatus.setText("取消");
                    tvToolbarStatus.setText("取消");
                    break;
                case 14:
                    tvNotBeginStatus.setText("延期");
                    tvToolbarStatus.setText("延期");
                    break;
                case 15:
                    tvNotBeginStatus.setText("腰斩");
                    tvToolbarStatus.setText("腰斩");
                    break;
                case 16:
                    tvNotBeginStatus.setText("待定");
                    tvToolbarStatus.setText("待定");
                    break;
                case 17:
                    tvNotBeginStatus.setText("比赛异常");
                    tvToolbarStatus.setText("比赛异常");
                    break;
            }
        } else {
            switch (dataBean.getStatusAll()) {
                case 5:
                    tvNotBeginStatus.setText("中断");
                    tvToolbarStatus.setText("中断");
                    break;
                case 6:
                    tvNotBeginStatus.setText("取消");
                    tvToolbarStatus.setText("取消");
                    break;
                case 13:
                    tvNotBeginStatus.setText("延期");
                    tvToolbarStatus.setText("延期");
                    break;
                case 14:
                    tvNotBeginStatus.setText("腰斩");
                    tvToolbarStatus.setText("腰斩");
                    break;
                case 15:
                    tvNotBeginStatus.setText("待定");
                    tvToolbarStatus.setText("待定");
                    break;
                case 18:
                    tvNotBeginStatus.setText("比赛异常");
                    tvToolbarStatus.setText("比赛异常");
                    break;
                case 19:
                    tvNotBeginStatus.setText("比赛删除");
                    tvToolbarStatus.setText("比赛删除");
                    break;
            }
        }
    }

    /**
     * Fetches the server copy of the match by id. On a 200 response with data it replaces
     * dataBean, syncs status 1 and 2 matches into PushUtils, then renders header, sources and tabs
     * in that order. Any other code renders from the bean already held. A failure stops the source
     * spinner, renders if a bean exists, and toasts the error message.
     */
    private void getNewInfo() {
        NetWorkFactory_2.getESMatchInfo(mContext, dataBean.getMatchId(), new RequestService.ObjectCallBack<MatchBean>() {
            @Override
            public boolean onObjectCache(BaseBean<MatchBean> objBase) {
                return false;
            }

            @Override
            public void onWin(BaseBean<MatchBean> objBase) {
                if (objBase.getCode() == 200) {
                    boolean hasData = objBase != null && objBase.getData() != null;
                    // A 200 response without data shows the empty view, hides the pager, tabs and
                    // divider, toasts the server message, and stops.
                    if (!hasData) {
                        rlNullData.setVisibility(View.VISIBLE);
                        mViewpager.setVisibility(View.INVISIBLE);
                        rvTab.setVisibility(View.INVISIBLE);
                        line.setVisibility(View.INVISIBLE);
                        if (objBase != null) {
                            showToast(objBase.getMsg());
                        }
                        return;
                    }
                    mViewpager.setVisibility(View.VISIBLE);
                    rvTab.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                    rlNullData.setVisibility(View.INVISIBLE);
                    dataBean = objBase.getData();

                    // Only status 1 and status 2 (not started) matches are synced with the
                    // PushUtils copy.
                    if (dataBean.getStatus() == 2 || dataBean.getStatus() == 1) {
                        MatchBean match = PushUtils.I().getMatch(dataBean.getKey());
                        // A match PushUtils does not know yet is added with the isMatch flag from
                        // the launching bean, and one broadcast announces its key.
                        if (match == null) {
                            dataBean.setIsMatch(LiveActivity.this.currentIsMatch);
                            PushUtils.I().addMatch(dataBean, 1);
                            Intent intent1 = new Intent();
                            intent1.putExtra("LIVEBEAN_KEY", dataBean.getKey());
                            BroadCastUtils.sendMatchAction(mContext, intent1);
                        } else {
                            List<String> list = new ArrayList<>();
                            list.add(dataBean.getMatchId());

                            match.setHaveLiveType(dataBean.getHaveLiveType());

                            boolean send_broadcast = false;
                            if (dataBean.getHome() != null && dataBean.getAway() != null) {
                                // A score is copied to the PushUtils copy only when the server
                                // sent one and it differs. For example, server home score 2
                                // against a held 1 updates the copy and marks a broadcast. A copy
                                // with no team object gets an empty TeamBean first.
                                if (dataBean.getHome().getScore() != null && (match.getHome() == null || !dataBean.getHome().getScore().equals(match.getHome().getScore()))) {
                                    if (match.getHome() == null) {
                                        match.setHome(new TeamBean());
                                    }
                                    match.getHome().setScore(dataBean.getHome().getScore());
                                    send_broadcast = true;
                                }

                                if (dataBean.getAway().getScore() != null && (match.getAway() == null || !dataBean.getAway().getScore().equals(match.getAway().getScore()))) {
                                    if (match.getAway() == null) {
                                        match.setAway(new TeamBean());
                                    }
                                    match.getAway().setScore(dataBean.getAway().getScore());
                                    send_broadcast = true;
                                }
                            }

                            // statusAll is synced the same way. One broadcast covers any number of
                            // changed fields, and nothing is sent when all of them match.
                            if (match.getStatusAll() != dataBean.getStatusAll()) {
                                match.setStatusAll(dataBean.getStatusAll());
                                send_broadcast = true;
                            }

                            if (send_broadcast) {
                                Intent intent = new Intent();
                                intent.putExtra("LIVEBEAN_KEY", match.getKey());
                                BroadCastUtils.sendMatchAction(mContext, intent);
                            }
                        }

                    }
                    initTopData();
                    setVideoLive();
                    setTabAndViewPager();
                } else {
                    initTopData();
                    setTabAndViewPager();
                }
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                if (refreshSourceImg != null)
                    refreshSourceImg.clearAnimation();

                if (dataBean != null) {
                    initTopData();
                    setTabAndViewPager();
                }

                showToast(ex.getMessage());
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {
            }

            @Override
            public void onDone() {
            }
        });
    }

    /**
     * Releases the push channels that initWebSocket opened for this match id. Any non-zero sport
     * type releases the basket text and stat channels; sport type 0 releases the football event,
     * text and stat channels. A null dataBean releases nothing.
     */
    private void quitWebSocket() {
        if (dataBean == null) {
            return;
        }
        List<String> strings = new ArrayList<>();
        strings.add(dataBean.getMatchId());
        if (dataBean.getSportType() != 0) {
            PushUtils.releaseBasketTxt(strings);
            PushUtils.releaseBasketStat(strings);
        } else {
            PushUtils.I().backWebSocketFbEvent(strings);
            PushUtils.releaseFootTxt(strings);
            PushUtils.releaseStat(strings);
        }
    }

    /**
     * Subscribes this match id to push channels by sport type. Sport 0 gets the football event,
     * text and stat feeds, sport 1 the basket text and stat feeds, and any other sport none of
     * these. Every sport type is subscribed to goal pushes.
     */
    private void initWebSocket() {
        List<String> list = new ArrayList<>();
        list.add(dataBean.getMatchId());
        switch (dataBean.getSportType()) {
            case 0:
                PushUtils.I().sendWebSocketFbEvent(list);
                PushUtils.I().sendSoccerLiveTxt(list);
                PushUtils.I().sendStat(list);
                break;
            case 1:
                PushUtils.I().sendBtbLiveTxt(list);
                PushUtils.I().sendBasketStat(list);
                break;
            default:
                break;
        }
        PushUtils.I().sendMatchGoal(list);

    }

    /**
     * Results that are not RESULT_OK, or that come with no data, are dropped. The rest go to the
     * page at the pager's current position, which is the right one because viewList and mTabList
     * share indexes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        int currentItem = mViewpager.getCurrentItem();
        BaseView baseView = viewList.get(currentItem);
        if (baseView != null) {
            baseView.forResult(requestCode, resultCode, data);
        }
    }

    /**
     * Builds tabs and pages once the tab list arrives from CacheManager. The current status picks
     * which tabs apply, offline mode drops tab type 7, and each remaining tab gets its page. Tabs
     * without a page are removed, and finally the starting tab is selected. A null tab list or an
     * error leaves the screen unchanged.
     */
    private void setTabAndViewPager() {
        if (!canUseUI()) {
            return;
        }
        CacheManager.getLiveDetailTab(this, new CacheManager.LiveTabListener() {
            @Override
            public void onDone(List<IndexTabsBean.DataBean> tabs) {
                if (tabs != null) {
                    mTabList.clear();
                    // Status 1 keeps tabs flagged with bit 1, and statuses 2 and 4 use bit 4 (see
                    // getCurrentTab); status 3 uses the fixed endTabs order instead.
                    switch (dataBean.getStatus()) {
                        case 1:
                            getCurrentTab(1, tabs);
                            break;
                        case 2:
                            getCurrentTab(4, tabs);
                            break;
                        case 3:
                            // For each type in endTabs, the first tab of that type is taken from a
                            // copy and removed from it, so duplicates of a type are skipped and
                            // the order follows endTabs. Trace: tabs of types 1, 3 and 9 become 9,
                            // 3, 1. The inner break ends the loop right after the removal, before
                            // the iterator is used again.
                            List<IndexTabsBean.DataBean> temp = new ArrayList<>();
                            temp.addAll(tabs);
                            for (int i : endTabs) {
                                for (IndexTabsBean.DataBean dataBean : temp) {
                                    if (dataBean.getTabType() == i) {
                                        mTabList.add(dataBean);
                                        temp.remove(dataBean);
                                        break;
                                    }
                                }
                            }
                            break;
                        case 4:
                            getCurrentTab(4, tabs);
                            break;
                    }

                    // When WxApplication.isOnline is false the tab of type 7 is removed; if
                    // several tabs have that type, only the last one found goes.
                    if (!WxApplication.isOnline) {
                        IndexTabsBean.DataBean item_shutdown = null;
                        for (IndexTabsBean.DataBean itemData : mTabList) {
                            if (itemData.getTabType() == 7) {
                                item_shutdown = itemData;
                            }
                        }
                        if (item_shutdown != null)
                            mTabList.remove(item_shutdown);
                    }
                    tabAdapter.notifyDataSetChanged();
                    // Pages are rebuilt from scratch, and the page fields point at the newest page
                    // of each kind.
                    viewList.clear();
                    // Pages are built in the same order as mTabList because onPageSelected,
                    // changeClick and selectTab index both lists with one position. Tabs that add
                    // no page are dropped, so tabs and pages keep matching positions.
                    for (int i = 0; i < mTabList.size(); i++) {
                        int viewCount = viewList.size();
                        switch (mTabList.get(i).getTabType()) {
                            case 1:
                                fragLive = new LivePushFragment(mContext, dataBean);
                                viewList.add(fragLive);
                                break;
                            case 2:
                                chatFragment = new ChatRoomView(mContext, dataBean);
                                viewList.add(chatFragment);
                                break;
                            case 3:
                                dataFrag = new LiveDataView(mContext, dataBean);
                                viewList.add(dataFrag);
                                break;
                            case 4:
                                viewList.add(new AnalyzeView(mContext, dataBean, prospectLisenter));
                                break;
                            case 5:
                                viewList.add(new ReportView(mContext, dataBean));
                                break;
                            case 6:
                                lookBackFragment = new LookBackFragment(mContext, dataBean, huiguLisenter);
                                viewList.add(lookBackFragment);
                                break;
                            case 7:
                                viewList.add(new ExponentFragment(mContext, dataBean));
                                break;
                            case 8:
                                zhenrongView = new ZhenrongView(mContext, dataBean);
                                viewList.add(zhenrongView);
                                break;
                            case 9:
                                outsFragment = new MatchOutsView(mContext, dataBean, huiguLisenter);
                                viewList.add(outsFragment);
                                break;
                            case 10:
                                intelligenceFragment = new MatchIntelligenceView(mContext, dataBean);
                                viewList.add(intelligenceFragment);
                                break;
                            case 12:
                                statisticsView = new StatisticsView(mContext, dataBean);
                                viewList.add(statisticsView);
                                break;
                            case 14:
                                warReportFragment = new WarReportView(mContext, dataBean);
                                viewList.add(warReportFragment);
                                break;
                            case 15:
                                viewList.add(new FangAnView(mContext, dataBean));
                                break;
                            case 16:
                                collectionView = new CollectionView(mContext, dataBean, huiguLisenter);
                                viewList.add(collectionView);
                                break;
                            case 18:
                                RecommendView recommendView = new RecommendView(mContext, dataBean);
                                viewList.add(recommendView);
                                break;
                        }
                        // Trace: tabs of types 9, 11 and 3 build pages for 9 and 3. At i = 1 no
                        // page was added, so tab 11 is removed and i steps back, and the next pass
                        // reads type 3 at the same index.
                        if (viewList.size() == viewCount) {
                            mTabList.remove(i);
                            i--;
                        }
                    }
                    tabAdapter.notifyDataSetChanged();
                    // A new adapter is set each time, so the pager shows exactly the pages just
                    // built.
                    vpAdapter = new LiveVpAdapter(viewList);
                    mViewpager.setAdapter(vpAdapter);

                    // Starting tab: entry target 1 opens type 15 and 2 opens type 18. Otherwise
                    // statuses 1 and 3 open type 9 and the rest open type 3. If the wanted type is
                    // absent, selectTab changes nothing.
                    if (firstOpenIntent == 1) {
                        selectTab(15);
                    } else if (firstOpenIntent == 2) {
                        //推荐
                        selectTab(18);
                    } else {
                        switch (dataBean.getStatus()) {
                            case 1:
                            case 3:
                                selectTab(9);
                                break;
                            default:
                                selectTab(3);
                                break;
                        }
                    }
                }
            }

            @Override
            public void onError() {

            }
        });

    }

    /**
     * Adds to mTabList every tab whose getTabMobileType shares a bit with status, skipping types
     * 12 and 10. With status 4, a tab lacking bit 4 is still kept when it has bit 1. Trace: mobile
     * type 5 passes for status 1 (5 & 1 = 1); mobile type 1 with status 4 gives 0 but passes the
     * bit-1 fallback; mobile type 2 with status 4 is dropped.
     */
    private void getCurrentTab(int status, List<IndexTabsBean.DataBean> tabs) {
        IndexTabsBean.DataBean recommendBean = null;

        // The loop variable shadows the field, so inside the loop the match is reached as
        // this.dataBean.
        for (IndexTabsBean.DataBean dataBean : tabs) {
            if (dataBean.getTabType() == 12 || dataBean.getTabType() == 10) {
                continue;
            }
            if ((dataBean.getTabMobileType() & status) <= 0) {
                if (status != 4) {
                    continue;
                }
                if ((dataBean.getTabMobileType() & 1) > 0) {
                    // For a match in status 3 the type 1 tab is held back and appended after all
                    // others, and a type 8 tab is left out when the sport type is also 1.
                    if (dataBean.getTabType() == 1 && this.dataBean.getStatus() == 3) {//比赛已经结束
                        recommendBean = dataBean;
                        continue;
                    }
                    if (dataBean.getTabType() == 8 && this.dataBean.getStatus() == 3 && this.dataBean.getSportType() == 1) {
                        continue;
                    }
                    mTabList.add(dataBean);
                }
            } else {
                if (dataBean.getTabType() == 1 && this.dataBean.getStatus() == 3) {//比赛已经结束
                    recommendBean = dataBean;
                    continue;
                }
                if (dataBean.getTabType() == 8 && this.dataBean.getStatus() == 3 && this.dataBean.getSportType() == 1) {
                    continue;
                }
                mTabList.add(dataBean);
            }
        }
        // Only the last held-back type 1 tab is appended.
        if (recommendBean != null) {
            mTabList.add(recommendBean);
        }
    }

    /**
     * Opens the first tab of the given type. Position 0 is handled by hand because ViewPager does
     * not call onPageSelected when setCurrentItem targets the item it already shows, so the
     * highlight and initDatas would not happen. Any other position goes through setCurrentItem,
     * then onPageSelected and changeClick.
     */
    private void selectTab(int type) {
        for (int i = 0; i < mTabList.size(); i++) {
            if (mTabList.get(i).getTabType() == type) {
                if (i == 0) {
                    currentChildPage = i;
                    mTabList.get(lastSelectedPosition).setClick(false);
                    lastSelectedPosition = 0;
                    mTabList.get(0).setClick(true);
                    tabAdapter.notifyDataSetChanged();
                    // Here the first page always loads, even if it has loaded before, and with the
                    // no-argument initDatas.
                    viewList.get(i).initDatas();
                } else {
                    mViewpager.setCurrentItem(i);
                }
                break;
            }
        }
    }

    /**
     * Order of the tabs shown for a status 3 match; tab types missing from the server list are
     * skipped.
     */
    private int[] endTabs = new int[]{9, 16, 3, 18, 8, 7, 1};

    /**
     * Moves the highlight from lastSelectedPosition to position and loads that page the first time
     * it is shown. The loading view appears, then initDatas runs, with true for the text-live
     * page. The tab strip centres the tab 100 ms later.
     */
    private void changeClick(final int position) {
        mTabList.get(lastSelectedPosition).setClick(false);
        lastSelectedPosition = position;
        mTabList.get(position).setClick(true);
        tabAdapter.notifyDataSetChanged();
        if (!viewList.get(position).hasLoad) {
            viewList.get(position).showLoading();
            if (viewList.get(position) == fragLive) {
                viewList.get(position).initDatas(true);
            } else {
                viewList.get(position).initDatas();
            }
        }
        rvTab.postDelayed(new Runnable() {
            @Override
            public void run() {
                rvTab.smoothToCenter(position);
            }
        }, 100);
    }

    /**
     * Floating scratch button: a tap opens showScratchDialog and a long press makes it draggable.
     */
    private ImageView ivScratch;
    /**
     * Width and height of the scratch button in pixels, also used to clamp its position while
     * dragging.
     */
    private int wbig;
    private int hbig;
    /**
     * Largest top margin the scratch button may take while dragged: the screen height from
     * WxApplication.HEIGHT minus getDensitySize(245).
     */
    private int maxFloatTopmargin;
    private View vBackground;

    /**
     * Wires every view, registers the push receiver for all handled actions, and builds the source
     * popup, the web animation view and the player. onCreate has already set dataBean, so the
     * sport-specific icon and background are chosen here.
     */
    private void initView() {
        IntentFilter filter = new IntentFilter();
        BroadCastUtils.addChatRoom(filter);
        BroadCastUtils.addMatchTxt(filter);
        BroadCastUtils.addMatchAction(filter);
        BroadCastUtils.addMatchBasketStat(filter);
        BroadCastUtils.addMatchStat(filter);
        BroadCastUtils.addMatchGoal(filter);
        BroadCastUtils.addMatchTimeChaned(filter);
        BroadCastUtils.addLoginAction(filter);

        // Registered before any view is found. The receiver returns early while dataBean is null,
        // and each branch checks its page for null.
        BroadCastUtils.regist(this, mBroadcast, filter);

        optimizeCutoutScreen();

        ivScratch = findViewById(R.id.ivScratch);

        wbig = style_2.DP_116;
        hbig = style_2.DP_66;
        MethodBean.setViewMarginWithRelative(true, ivScratch, wbig, hbig, 0, 0, style_2.DP_15, style_2.DP_82);

        maxFloatTopmargin = WxApplication.HEIGHT - MethodBean.getDensitySize(245);
        vCover = findViewById(R.id.v_cover);
        vCover.setVisibility(View.GONE);
        // A long press installs a touch listener that moves the button with the finger until it is
        // lifted. On ACTION_UP the listener removes itself and saves the last left and top margins
        // under leftMargin and topMargin. Lifting without a move saves 0 and 0.
        ivScratch.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ivScratch.setOnTouchListener(new View.OnTouchListener() {
                    int xDelta;
                    int yDelta;
                    int left = 0;
                    int top = 0;

                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        int x = (int) event.getRawX();
                        int y = (int) event.getRawY();
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                                // Offset between the finger and the button's margins, kept so the
                                // button does not jump under the finger on the first move.
                                xDelta = x - lParams.leftMargin;
                                yDelta = y - lParams.topMargin;
                                break;
                            case MotionEvent.ACTION_UP:
                                ivScratch.setOnTouchListener(null);
                                //最左边距
                                mContext.mShareUtil.setValue("leftMargin", left);
                                //最顶边距
                                mContext.mShareUtil.setValue("topMargin", top);
                                break;
                            case MotionEvent.ACTION_MOVE:
                                // Each move gets fresh params of the fixed size. Left is clamped
                                // to [0, WIDTH − wbig] and top to [hbig, maxFloatTopmargin]. With
                                // WIDTH 1080 and wbig 300, a move to x 900 is held at 780.
                                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(wbig, hbig);
                                int x_cord = x - xDelta;
                                int y_cord = y - yDelta;
                                //屏幕左和屏幕右
                                if (x_cord >= WxApplication.WIDTH - wbig) {
                                    x_cord = WxApplication.WIDTH - wbig;
                                } else if (x_cord <= 0) {
                                    x_cord = 0;
                                }
                                //超出手机屏幕高度的处理
                                if (y_cord >= maxFloatTopmargin) {
                                    y_cord = maxFloatTopmargin;
                                } else if (y_cord <= hbig) {
                                    y_cord = hbig;
                                }
                                layoutParams.leftMargin = x_cord;
                                layoutParams.topMargin = y_cord;

                                left = x_cord;
                                top = y_cord;
                                ivScratch.setLayoutParams(layoutParams);
                                break;
                        }
                        // Every event is consumed while dragging, so the drag gesture does not
                        // also fire the button's click.
                        return true;
                    }
                });
                return true;
            }
        });
        ivScratch.setOnClickListener(this);

        tvRankHome = findViewById(R.id.tvRankHome);
        tvRankAway = findViewById(R.id.tvRankAway);
        MethodBean.setTextViewSize_18(tvRankHome);
        MethodBean.setTextViewSize_18(tvRankAway);

        tvNotBeginType = findViewById(R.id.tvNotBeginType);
        tvNotBeginTime = findViewById(R.id.tvNotBeginTime);

        ivNotBeginAwayLogo = findViewById(R.id.ivNotBeginAwayLogo);
        // Away logos in the header and toolbar open PlayerActivity with the away team id and 0.
        // Home logos open TeamDataActivity with the home team id and category. Both do nothing
        // without team data.
        ivNotBeginAwayLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataBean == null || dataBean.getAway() == null) {
                    return;
                }
                PlayerActivity.lauch(mContext, dataBean.getSportType(), dataBean.getAway().getId(), 0);
            }
        });
        ivToolbarAwayLogo = findViewById(R.id.ivToolbarAwayLogo);
        ivToolbarAwayLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataBean == null || dataBean.getAway() == null) {
                    return;
                }
                PlayerActivity.lauch(mContext, dataBean.getSportType(), dataBean.getAway().getId(), 0);
            }
        });

        ivNotBeginHomeLogo = findViewById(R.id.ivNotBeginHomeLogo);
        ivNotBeginHomeLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataBean == null || dataBean.getHome() == null) {
                    return;
                }
                TeamDataActivity.launch(mContext, dataBean.getHome().getTeamId(), dataBean.getEsCategory());
            }
        });
        ivToolbarHomeLogo = findViewById(R.id.ivToolbarHomeLogo);
        ivToolbarHomeLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataBean == null || dataBean.getHome() == null) {
                    return;
                }
                TeamDataActivity.launch(mContext, dataBean.getHome().getTeamId(), dataBean.getEsCategory());
            }
        });

        tvNotBeginHomeName = findViewById(R.id.tvNotBeginHomeName);
        tvNotBeginHomeName.setNoChanged(true);
        MethodBean.setLayoutMargin(tvNotBeginHomeName, style_2.DP_10, style_2.DP_5, 0, 0);
        tvNotBeginAwayName = findViewById(R.id.tvNotBeginAwayName);
        tvNotBeginAwayName.setNoChanged(true);
        MethodBean.setLayoutMargin(tvNotBeginAwayName, 0, style_2.DP_5, style_2.DP_10, 0);
        MethodBean.setTextViewSize_30(tvNotBeginHomeName);
        MethodBean.setTextViewSize_30(tvNotBeginAwayName);

        rllPlayToTv = findViewById(R.id.rlLivePlayToTv);
        rllPlayToTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPlayToTv();
            }
        });
        // The cast button starts hidden and is shown only while the player is fullscreen, through
        // onfull.
        rllPlayToTv.setVisibility(View.GONE);

        llLiveMatchLayout = findViewById(R.id.llLiveMatchLayout);
        rlNullData = findViewById(R.id.rlNull);
        topView = findViewById(R.id.ll_top);
        MethodBean.setLayoutSize(topView, WxApplication.WIDTH, style_2.live_titleLayout_height);

        flVideo = findViewById(R.id.fl_video);
        // Top padding of the status bar height keeps the video below the status bar in small mode;
        // changeVideoOptionButtonMargin adjusts it later.
        flVideo.setPadding(0, style_2.statusBarHeight, 0, 0);

        collapsingToolbar = findViewById(R.id.collapsingToolbar);
        vBackground = findViewById(R.id.v_background);
        MethodBean.setLayoutSize(vBackground, WxApplication.WIDTH, style_2.live_titleLayout_height);
        tvLiveTitle = findViewById(R.id.tvLiveTitle);
        rlHeaderTime = findViewById(R.id.rlHeaderTime);

        llWebLoading = findViewById(R.id.noStartWebView);
        ivWebLoding = findViewById(R.id.ivLoding);
        ivWebLodeType = findViewById(R.id.ivLodeType);
        ivWebLoding.setImageResource(R.drawable.live_ani_load);
        // onCreate sets dataBean before calling initView, so the loading icon follows the sport:
        // football for type 0, basketball otherwise.
        if (dataBean != null) {
            if (dataBean.getSportType() == 0) {
                //足球
                ivWebLodeType.setImageResource(R.drawable.live_ani_foot);
            } else {
                ivWebLodeType.setImageResource(R.drawable.live_ani_basket);

            }
        }

        webViewContainer = findViewById(R.id.webViewContainer);

        // Created in code with the application context and added to its container here;
        // clearWebView later removes and destroys it.
        webAnimation = new MyWebview(getApplicationContext());
        webAnimation.setVisibility(View.GONE);
        webAnimation.setVerticalScrollBarEnabled(false);
        webAnimation.setHorizontalScrollBarEnabled(false);
        webViewContainer.addView(
                webAnimation,
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));

        MethodBean.WebViewSeting(webAnimation);
        // The container's height comes from live_style_420, and its top margin leaves room for the
        // status bar.
        MethodBean.setLayoutSize(webViewContainer, 0, style_2.live_style_420);
        MethodBean.setLayoutMargin(webViewContainer, 0, style_2.statusBarHeight, 0, 0);

        // A touch-down on the animation toggles the title bar; showing it also queues the delayed
        // hide in hideTitleLayout. Only ACTION_DOWN is consumed, and later events of the same
        // gesture return false.
        webAnimation.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (rlTitleHeader.getVisibility() == View.VISIBLE) {
                        rlTitleHeader.setVisibility(View.GONE);
                    } else {
                        rlTitleHeader.setVisibility(View.VISIBLE);
                        hideTitleLayout();
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });

        webAnimation.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At full progress the loading overlay, if still up, is swapped for the web view;
                // this is what finally shows the animation after the entry tap.
                if (newProgress == 100) {
                    if (llWebLoading.getVisibility() == View.VISIBLE) {
                        llWebLoading.setVisibility(View.GONE);
                        webAnimation.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        webAnimation.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // SSL errors are decided by CertifiUtils, given the handler and the page's current
                // URL.
                CertifiUtils.OnCertificateOfVerification(handler, view.getUrl());
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        rlTitleHeader = findViewById(R.id.rlLiveTitleLayout);
        rlTitleHeader.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        MethodBean.setViewMarginWithRelative(true, rlTitleHeader, 0, style_2.live_style_100, 0, style_2.statusBarHeight, 0, 0);

        rvTab = findViewById(R.id.rvLiveDetail_Tab);
        MethodBean.setRvHorizontal(rvTab, mContext);
        tabAdapter = new LiveDetailTabAdapter(this, mTabList);
        // Tab taps only move the pager; the highlight and lazy loading follow from onPageSelected
        // calling changeClick.
        tabAdapter.setItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                mViewpager.setCurrentItem(position);
            }
        });
        rvTab.setAdapter(tabAdapter);
        line = findViewById(R.id.line);

        rlViewpager = findViewById(R.id.rl_viewpager);

        mViewpager = findViewById(R.id.vpLiveDetail);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int clickPosition) {
                // Keeps currentChildPage in step with the pager, then updates the highlight and
                // loads the page if needed.
                currentChildPage = clickPosition;
                changeClick(clickPosition);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        ivAttention = findViewById(R.id.ivLiveAttention);
        ivAttention.setOnClickListener(this);

        RelativeLayout rlLiveMoreLayout = findViewById(R.id.rlLiveMoreLayout);
        rlLiveMoreLayout.setOnClickListener(this);

        ivToolbarMore = findViewById(R.id.ivToolbarMore);
        ivToolbarMore.setOnClickListener(this);

        toolbar = findViewById(R.id.toolbar);
        // The toolbar starts invisible and fades in as the app bar collapses.
        toolbar.setAlpha(0);
        toolbar.setVisibility(View.GONE);
        appBarLayout = findViewById(R.id.app_layout);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            int oldOffset = 0;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                Log.e("scroll", verticalOffset + "");
                // Repeated reports of the same offset are ignored, so alpha and refresh state
                // change only on real movement.
                if (oldOffset == verticalOffset) {
                    return;
                }
                // Alpha is the collapse distance in dp divided by 120. Trace: an offset worth −96
                // dp gives 0.8, so the toolbar shows at 0.8 and the top view fades to 0.2; −60 dp
                // gives 0.5 and the toolbar is hidden.
                float dx = MethodBean.px2dip(mContext, verticalOffset);
                float alpha = Math.abs(dx / 120f);
                if (alpha > 0.7f) {
                    toolbar.setVisibility(View.VISIBLE);
                } else {
                    toolbar.setVisibility(View.GONE);
                }
                toolbar.setAlpha(alpha);
                topView.setAlpha(1 - alpha);

                // Pull-to-refresh on the current page is allowed only while the app bar is fully
                // expanded (offset 0); any collapse turns it off. The bounds check covers the time
                // before pages exist.
                int currentItem = mViewpager.getCurrentItem();
                if (!(viewList.size() <= currentItem) && viewList.get(currentItem) != null) {
                    if (verticalOffset >= 0) {
                        viewList.get(currentItem).setRefreshEnabled(true);
                    } else {
                        viewList.get(currentItem).setRefreshEnabled(false);
                    }
                }
                oldOffset = verticalOffset;
            }
        });
        // Posted so the heights are read after layout; removing the callback from inside the
        // runnable leaves no repeat queued.
        appBarLayout.post(new Runnable() {
            @Override
            public void run() {
                mTotalScrollRange = appBarLayout.getHeight() + mViewpager.getHeight() - WxApplication.HEIGHT;
                appBarLayout.removeCallbacks(this);
            }
        });

        rlNoStartBackLayout = findViewById(R.id.rlLiveBackLayout);
        ImageView circleLeftBack = findViewById(R.id.circleLeftBack);
        rlNoStartBackLayout.setPadding(style_2.DP_5, style_2.DP_5, style_2.DP_5, style_2.DP_5);
        MethodBean.setViewWidthAndHeightRelativeLayout(circleLeftBack, style_2.detailpost_21, style_2.detailpost_39);
        rlNoStartBackLayout.setOnClickListener(this);

        ivToolbarBack = findViewById(R.id.ivToolbarBack);
        ivToolbarBack.setOnClickListener(this);

        tvNotBeginStatus = findViewById(R.id.tvNotBeginStatus);
        tvToolbarStatus = findViewById(R.id.tvToolbarStatus);
        MethodBean.setTextViewSize_18(tvToolbarStatus);
        tvNotBeginLiveScore = findViewById(R.id.tvNotBeginLiveScore);
        tvToolbarHomeScore = findViewById(R.id.tvToolbarHomeScore);
        MethodBean.setTextViewSize_40(tvToolbarHomeScore);
        tvToolbarAwayScore = findViewById(R.id.tvToolbarAwayScore);
        MethodBean.setTextViewSize_40(tvToolbarHomeScore);
        tvNotBeginVerticalDivider = findViewById(R.id.tvNotBeginVerticalDivider);
        rlNotBeginWatchLive = findViewById(R.id.rlNotBeginWatchLive);
        rlNotBeginWatchLive.setOnClickListener(this);
        rlVideoClick = findViewById(R.id.rlVideoClick);
        rlVideoClick.setOnClickListener(this);
        rlNotBeginAnimationLive = findViewById(R.id.rlNotBeginAnimationLive);
        rlNotBeginAnimationLive.setOnClickListener(this);
        rlAniClick = findViewById(R.id.rlAniClick);
        rlAniClick.setOnClickListener(this);

        rlHeaderLayout = findViewById(R.id.rlHeaderLayout);

        if (mContext != null)
            setStatusBarColor(mContext, 0, true);
        if (dataBean != null) {
            setBackGround();
        } else {
            vBackground.setBackgroundResource(R.drawable.backgroundlive);
        }
        // Bottom popup listing the playable sources. addMoreLive sizes and shows it, and
        // dismissing it restores the window alpha and hides vCover.
        videoListView = new PopupWindow(mContext);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.source_dialog_layout, null);
        videoListView.setContentView(view);
        videoListView.setWidth(WxApplication.WIDTH);
        videoListView.setFocusable(true);
        videoListView.setOutsideTouchable(true);

        videoListView.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.color.color_20000));
        videoListView.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
                vCover.setVisibility(View.GONE);
            }
        });
        LRTextView tvCancel = view.findViewById(R.id.tvCancel);
        RelativeLayout rlVideoList = view.findViewById(R.id.rlVideoList);
        refreshSourceImg = view.findViewById(R.id.ivRefurbish);
        // The refresh row spins its icon and, 100 ms later, reloads the sources with
        // getLiveSource, whose callbacks stop the spin.
        rlVideoList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAnimation != null) {
                    mAnimation.cancel();
                    if (refreshSourceImg != null)
                        refreshSourceImg.clearAnimation();
                }
                mAnimation = AnimationUtils.loadAnimation(mContext, R.anim.round_repeat);
                refreshSourceImg.startAnimation(mAnimation);
                myHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getLiveSource();
                    }
                }, 100);

            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoListView.dismiss();
            }
        });
        rvSource = view.findViewById(R.id.rvSource);
        // sourcesBeanList is still empty at this point, because sources are filled in after
        // getNewInfo. listHeight is therefore 0 and the list keeps its layout height; addMoreLive
        // sets the real height each time the popup opens.
        int listHeight = 0;
        if (sourcesBeanList != null) {
            listHeight = sourcesBeanList.size() * MethodBean.dip2px(mContext, 38.5f);
        }
        MethodBean.setRvNoExceptionVertical(rvSource, mContext);
        videoAdapter = LiveLayoutCreaterManager.getI().getLiveDetailVideoAdapter(mContext, R.layout.item_live_source, sourcesBeanList);
        // A tap closes the popup. A real source plays through playVideo with its position; the
        // synthetic isWeb -2 entry, or a position past the list end, opens the topic page instead.
        videoAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (videoListView.isShowing()) {
                    videoListView.dismiss();
                }
                if (sourcesBeanList.size() > position && sourcesBeanList.get(position).getIsWeb() != -2) {
                    playVideo(sourcesBeanList.get(position), position);
                } else {
                    HuatiDetailActivity.lauch(mContext, "在哪儿看视频直播");
                }
            }
        });
        rvSource.setAdapter(videoAdapter);
        int height = MethodBean.dip2px(mContext, 160f);
        ViewGroup.LayoutParams linearParams = rvSource.getLayoutParams();
        linearParams.width = WxApplication.WIDTH;

        if (listHeight > height) {
            linearParams.height = height;
        }

        rvSource.setLayoutParams(linearParams);
        if (videoListView.isShowing()) {
            videoListView.dismiss();
        }

        ivMatchGif = findViewById(R.id.ivMatchGif);
        Glide.with(mContext).load(R.drawable.miao).into(ivMatchGif);
        ivMatchGif.setVisibility(View.INVISIBLE);
        initAliyunPlayerView();

        optimizeCutoutScreen();

        // Registers for cast device events; onDestroy removes this registration.
        NLUpnpCastManager.getInstance().addRegistryDeviceListener(this);
    }

    /**
     * Header background by sport: type 0 gets the football image, any other type the basketball
     * image.
     */
    private void setBackGround() {
        if (dataBean.getSportType() == 0) {
            vBackground.setBackgroundResource(R.drawable.bg_living_football);
        } else {
            vBackground.setBackgroundResource(R.drawable.bg_living_basketball);
        }
    }


    /**
     * Refreshes only the source list. The server's moreLive flag and sources replace those in
     * dataBean, then setVideoLive rebuilds the popup list. Without a match id no request is made.
     */
    private void getLiveSource() {
        if (dataBean != null && !TextUtils.isEmpty(dataBean.getMatchId())) {
            NetWorkFactory_2.getMatchSources(mContext, dataBean.getMatchId(), dataBean.getSportType(), new RequestService.ObjectCallBack<RefreshMatchSourece>() {
                @Override
                public boolean onObjectCache(BaseBean<RefreshMatchSourece> objBase) {
                    return false;
                }

                @Override
                public void onWin(BaseBean<RefreshMatchSourece> objBase) {
                    if (refreshSourceImg != null)
                        refreshSourceImg.clearAnimation();
                    boolean hasData = objBase != null && objBase.getData() != null;
                    if (!hasData) {
                        return;
                    }
                    RefreshMatchSourece data = objBase.getData();
                    if (dataBean != null) {
                        dataBean.setMoreLive(data.isMoreLive());
                        dataBean.setSources(data.getSources());
                        setVideoLive();
                    }
                }

                @Override
                public void onFailed(Throwable ex, boolean isOnCallback) {
                    if (refreshSourceImg != null)
                        refreshSourceImg.clearAnimation();
                }

                @Override
                public void onCancel(Callback.CancelledException cex) {
                }

                @Override
                public void onDone() {
                }
            });
        }
    }

    /**
     * Sources shown in the popup. videoAdapter holds this list object, so every rebuild clears and
     * refills it rather than assigning a new list.
     */
    private List<MatchBean.SourcesBean> sourcesBeanList = new ArrayList<>();
    /**
     * Newest look-back and collection pages, set in setTabAndViewPager.
     */
    private LookBackFragment lookBackFragment;
    private CollectionView collectionView;
    public LiveVpAdapter vpAdapter;

    /**
     * Re-queues hideBack 1500 ms ahead after dropping any pending run, so repeated taps restart
     * the countdown instead of stacking.
     */
    private void hideTitleLayout() {
        myHandler.removeCallbacks(hideBack);
        myHandler.postDelayed(hideBack, 1500);
    }

    private Runnable hideBack = new Runnable() {
        @Override
        public void run() {
            // The title bar is hidden only when the animation web view is gone.
            if (webAnimation.getVisibility() == View.GONE) {
                rlTitleHeader.setVisibility(View.GONE);
            }
        }
    };
    private PopupWindow videoListView;
    /**
     * Set in initView to the source popup's list, and set again by showPlayToTv to the cast
     * dialog's list.
     */
    private RecyclerView rvSource;

    /**
     * Builds share parameters from the competition name, the share URL, a home VS away title and
     * the home logo. It then opens the share popup with share type 3 and toasts whatever message
     * the popup reports back. Missing team data shows an error toast instead.
     */
    private void shareMethoud() {
        if (dataBean == null || dataBean.getHome() == null || dataBean.getAway() == null) {
            Toast.makeText(mContext, "分享数据有误!", Toast.LENGTH_SHORT).show();
            return;
        }
        String shareTitle = dataBean.getHome().getName() + "VS" + dataBean.getAway().getName();
        Platform.ShareParams shareParams = OperationManagementTools.getShareParams(dataBean.getCompetetionName(),
                dataBean.getShareH5Url(), dataBean.getShareH5Url(), shareTitle,
                shareTitle, dataBean.getHome().getLogo());
        CustorSharePopuView mCustorPopuView = new CustorSharePopuView(mContext, shareParams, false);
        mCustorPopuView.setShareID(dataBean.getContentId());
        mCustorPopuView.setShareType(3);
        mCustorPopuView.setBackInfoListener(new CustorSharePopuView.BackInfoListener() {
            @Override
            public void onBack(String message) {
                showToast(message);
            }
        });
    }

    /**
     * isMatch flag from the launching bean; getNewInfo copies it onto the server bean before
     * adding that bean to PushUtils.
     */
    private int currentIsMatch = 0;

    /**
     * Clears the header for full-width playback. The header, player, video frame, web animation,
     * title and time rows and attention icon are hidden, and the scroll flags are cleared so the
     * app bar stops collapsing. The pager padding is reset. Callers make the player or the
     * animation visible again afterwards.
     */
    private void hideHeaderLayout() {
        rlHeaderLayout.setVisibility(View.GONE);
        mAliyunVodPlayerView.setVisibility(View.GONE);
        flVideo.setVisibility(mAliyunVodPlayerView.getVisibility());
        webAnimation.setVisibility(View.GONE);
        tvLiveTitle.setVisibility(View.GONE);
        rlHeaderTime.setVisibility(View.GONE);
        ((AppBarLayout.LayoutParams) appBarLayout.getChildAt(0).getLayoutParams())
                .setScrollFlags(0);
        rlViewpager.setPadding(0, 0, 0, 0);
        ivAttention.setVisibility(View.GONE);
    }

    /**
     * Returns to the normal header after playback. It cancels the pending title hide, shows the
     * header, title bar and attention icon, and lets updateHeaderTimeVisibility restore the time
     * row and scroll flags.
     */
    private void showNormalHeaderLayout() {
        myHandler.removeCallbacks(hideBack);
        rlHeaderLayout.setVisibility(View.VISIBLE);
        updateHeaderTimeVisibility();
        ivAttention.setVisibility(View.VISIBLE);
        tvLiveTitle.setVisibility(View.GONE);
        rlTitleHeader.setVisibility(View.VISIBLE);
    }

    /**
     * Treats the screen as fullscreen when the player is visible, or when the web container and
     * the animation are both visible. Fullscreen hides the time row and clears the scroll flags;
     * otherwise the header scrolls and exits until collapsed. setLayoutParams is called again so
     * the app bar takes the new flags.
     */
    private void updateHeaderTimeVisibility() {
        boolean videoVisible = mAliyunVodPlayerView != null && mAliyunVodPlayerView.getVisibility() == View.VISIBLE;
        boolean webVisible = webViewContainer.getVisibility() == View.VISIBLE && webAnimation.getVisibility() == View.VISIBLE;
        boolean fullscreenVisible = videoVisible || webVisible;
        rlHeaderTime.setVisibility(fullscreenVisible ? View.GONE : View.VISIBLE);
        View childAt = appBarLayout.getChildAt(0);
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) childAt.getLayoutParams();
        if (fullscreenVisible) {
            layoutParams.setScrollFlags(0);
        } else {
            layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        }
        childAt.setLayoutParams(layoutParams);
    }

    /**
     * Back is handled in priority order: a visible player, the chat keyboard, the web animation,
     * the scratch dialog, the chat dialog, and only then the screen itself.
     */
    @Override
    public void onBackPressed() {
        if (mAliyunVodPlayerView != null && mAliyunVodPlayerView.getVisibility() == View.VISIBLE) {
            myHandler.removeCallbacks(hideBack);
            // When the player takes the back key, portrait stops and hides it and restores the
            // header and pager padding. Landscape presses the screen-mode button to return to
            // small mode.
            if (mAliyunVodPlayerView.onKeyDown(KeyEvent.KEYCODE_BACK, null)) {
                int orientation = getResources().getConfiguration().orientation;
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    mAliyunVodPlayerView.stop();
                    mAliyunVodPlayerView.setVisibility(View.GONE);
                    flVideo.setVisibility(mAliyunVodPlayerView.getVisibility());
                    showNormalHeaderLayout();
                    updateViewpagerPaddingBottom();
                } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    mAliyunVodPlayerView.getControView().getScreenModeBtn().performClick();
                }
            }
        } else if (chatFragment != null && chatFragment.hideKeyLayout()) {
            //聊天键盘隐藏，不退出
        } else if (webAnimation.getVisibility() == View.VISIBLE) {
            // Closing the animation brings back the title bar, time row, attention icon, header
            // and sport background, and recomputes the pager padding.
            webAnimation.setVisibility(View.GONE);
            rlTitleHeader.setVisibility(View.VISIBLE);
            updateHeaderTimeVisibility();
            ivAttention.setVisibility(View.VISIBLE);
            rlHeaderLayout.setVisibility(View.VISIBLE);
            setBackGround();
            myHandler.removeCallbacks(hideBack);
            updateViewpagerPaddingBottom();
        } else if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        } else if (chatFragment != null && chatFragment.hideDialog()) {
            // chat dialog closed, stay on the page
        } else {
            super.onBackPressed();
            List<String> iteams = new ArrayList<>();
            iteams.add(dataBean.getMatchId());
            // Below API 21, finish is posted to the main handler rather than called directly.
            if (Build.VERSION.SDK_INT >= 21) {
                super.onBackPressed();
            } else {
                myHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Runs on every exit, including the early one in onCreate. It releases the push channels and
     * the chat room (match id with the sport type appended), and clears the text-live list and the
     * selected tab's flag. It deletes all stored HxHistoryList rows and destroys the player; the
     * field is nulled so later callbacks skip it.
     */
    @Override
    public void finish() {
        quitWebSocket();
        List<String> list = new ArrayList<>();
        if (dataBean != null)
            list.add(dataBean.getMatchId() + dataBean.getSportType());
        PushUtils.releaseChatRoom(list);
        if (fragLive != null) {
            fragLive.clearList();
        }
        if (mTabList != null && mTabList.size() > lastSelectedPosition) {
            mTabList.get(lastSelectedPosition).setClick(false);
        }
        LitePal.deleteAll(HxHistoryList.class);
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.setOnShowHideListener(null);
            mAliyunVodPlayerView.onDestroy();
            mAliyunVodPlayerView = null;
        }
        super.finish();
    }

    /**
     * Builds a new bottom dialog with a scratch card each time and stores it in dialog, which back
     * and onDestroy close; the close button dismisses it. Full screen width is applied through the
     * window attributes after show.
     */
    private void showScratchDialog() {
        View view = View.inflate(mContext, R.layout.pop_my_scratch, null);
        LRTextView tvTitle = view.findViewById(R.id.tvTitle);
        MethodBean.setTextViewSize_32(tvTitle);
        MethodBean.setLayoutMargin(tvTitle, 0, style_2.DP_15, 0, style_2.DP_15);
        ScratchTextView scratchView = view.findViewById(R.id.scratch_view);
        MethodBean.setLayoutMargin(scratchView, style_2.DP_26, style_2.DP_39, style_2.DP_26, style_2.DP_39);
        TextView tvExplain = view.findViewById(R.id.tvExplain);
        MethodBean.setLayoutMargin(tvExplain, style_2.DP_20, style_2.DP_18, style_2.DP_20, style_2.DP_4);
        MethodBean.setTextViewSize_24(tvExplain);
        TextView tvExplainContent1 = view.findViewById(R.id.tvExplainContent1);
        MethodBean.setTextViewSize_24(tvExplainContent1);
        TextView tvExplainContent2 = view.findViewById(R.id.tvExplainContent2);
        MethodBean.setLayoutMargin(tvExplainContent2, 0, style_2.DP_4, 0, style_2.DP_29);
        MethodBean.setTextViewSize_24(tvExplainContent2);
        if (scratchView != null) {
            scratchView.setRevealListener(new ScratchTextView.IRevealListener() {
                @Override
                public void onRevealed(ScratchTextView tv) {
                }

                @Override
                public void onRevealPercentChangedListener(ScratchTextView stv, float percent) {
                }
            });
        }
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.MyAlertDialog)
                .setView(view);
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WxApplication.WIDTH;
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Adapter over sourcesBeanList built in initView; setVideoLive and addMoreLive notify it after
     * changing the list.
     */
    private BaseRecycleViewAdapter<MatchBean.SourcesBean> videoAdapter;

    /**
     * Single click handler for the views that registered this activity, told apart by id.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Sharing needs both teams. The popup gets a home VS away title with spaces and share type
        // 5, and its reported message is toasted.
        if (id == R.id.rlLiveMoreLayout || id == R.id.ivToolbarMore) {
            if (dataBean == null || dataBean.getHome() == null || dataBean.getAway() == null) {
                return;
            }
            Platform.ShareParams shareParams = OperationManagementTools.getShareParams(dataBean.getCompetetionName(),
                    dataBean.getShareH5Url(), dataBean.getShareH5Url(), dataBean.getHome().getName() + " VS " + dataBean.getAway().getName(),
                    dataBean.getShareH5Url(), dataBean.getHome().getLogo());
            CustorSharePopuView mCustorPopuView = new CustorSharePopuView(LiveActivity.this, shareParams, true);
            mCustorPopuView.setShareID(dataBean.getContentId());
            mCustorPopuView.setShareType(5);
            mCustorPopuView.setBackInfoListener(new CustorSharePopuView.BackInfoListener() {
                @Override
                public void onBack(String message) {
                    showToast(message);
                }
            });
        } else if (id == R.id.ivScratch) {
            showScratchDialog();
        } else if (id == R.id.rlLiveBackLayout || id == R.id.ivToolbarBack) {
            // The back arrow first closes the animation: hideHeaderLayout hides the web view, then
            // the header pieces are restored. Next it takes a fullscreen player back to small
            // mode, and otherwise behaves like the system back key.
            if (webAnimation.getVisibility() == View.VISIBLE) {
                hideHeaderLayout();
                myHandler.removeCallbacks(hideBack);
                rlHeaderLayout.setVisibility(View.VISIBLE);
                updateHeaderTimeVisibility();
                ivAttention.setVisibility(View.VISIBLE);
                setBackGround();
                updateViewpagerPaddingBottom();
            } else if (mAliyunVodPlayerView != null && mAliyunVodPlayerView.getVisibility() == View.VISIBLE && mAliyunVodPlayerView.getScreenMode() == AliyunScreenMode.Full) {
                mAliyunVodPlayerView.changeScreenMode(AliyunScreenMode.Small, false);
            } else {
                onBackPressed();
            }
        } else if (id == R.id.ivLiveAttention) {
            // The attention icon calls sendYuyue on the match, passing null as the second
            // argument.
            dataBean.sendYuyue(mContext, null);
        } else if (id == R.id.rlAniClick || id == R.id.rlNotBeginAnimationLive) {//动画
            // Without a type-1 source URL the tap does nothing. Otherwise the header is cleared,
            // the background turns black, the loading overlay shows, and the URL loads; the web
            // view itself becomes visible when progress reaches 100.
            rlTitleHeader.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
            if (animationSourcesBean == null || TextUtils.isEmpty(animationSourcesBean.getSourceUrl())) {
                return;
            }
            hideHeaderLayout();
            vBackground.setBackgroundResource(R.color.black);
            llWebLoading.setVisibility(View.VISIBLE);
            webAnimation.loadUrl(animationSourcesBean.getSourceUrl());
            rlViewpager.setPadding(0, 0, 0, 0);
        } else if (id == R.id.rlVideoClick || id == R.id.rlNotBeginWatchLive) {//视频
            // A match in status 3 gets the ended toast and no popup.
            if (dataBean.getStatus() == 3) {
                showToast("比赛已结束");
                return;
            }
            // Any type-1 entry still in the list is removed first, so the animation is not offered
            // as a video source; addMoreLive then opens the popup when entries remain.
            int aniPosition = -1;

            if (sourcesBeanList.size() > 0) {
                for (int i = 0; i < sourcesBeanList.size(); i++) {
                    if (sourcesBeanList.get(i) != null && sourcesBeanList.get(i).getSourceType() == 1) {
                        aniPosition = i;
                        break;
                    }
                }
                if (aniPosition != -1) {
                    sourcesBeanList.remove(aniPosition);
                }
            }
            addMoreLive();
            // An empty list after addMoreLive means no popup was shown, so a no-video-source toast
            // appears instead.
            if (sourcesBeanList.size() == 0) {
                showToast("非常抱歉，暂无视频源...");
            }
        }
    }

    /**
     * Does nothing for an empty list. Otherwise it makes the trailing isWeb -2 entry match
     * isMoreLive and refreshes the adapter. If entries remain, it sizes the popup and shows it at
     * the bottom with vCover over the page.
     */
    private void addMoreLive() {
        if (sourcesBeanList.size() > 0) {
            if (dataBean != null && dataBean.isMoreLive()) {
                if (sourcesBeanList.get(sourcesBeanList.size() - 1).getIsWeb() != -2) {
                    MatchBean.SourcesBean moreLiveBean = new MatchBean.SourcesBean();
                    moreLiveBean.setIsWeb(-2);
                    moreLiveBean.setSourceName("在哪儿看直播");
                    sourcesBeanList.add(moreLiveBean);
                }
            }
            // Trace: a list holding only the -2 entry, with isMoreLive false, loses that entry;
            // the size check below then fails and no popup appears.
            if (dataBean != null && !dataBean.isMoreLive()) {
                if (sourcesBeanList.get(sourcesBeanList.size() - 1).getIsWeb() == -2) {
                    sourcesBeanList.remove(sourcesBeanList.size() - 1);
                }
            }
            if (videoAdapter != null) {
                videoAdapter.notifyDataSetChanged();
            }
            if (sourcesBeanList.size() > 0) {
                // Rows are 38.5dp each and the list is capped at 160dp; the popup adds 37.5dp and
                // 38.5dp to the list and is capped at 236dp. Trace, if dip2px gives 77 px for
                // 38.5dp at density 2: three rows are 231 px, under the 320 px cap, and the popup
                // is 231 + 75 + 77 = 383 px, under the 472 px cap.
                int listHeight = 0;
                if (sourcesBeanList != null) {
                    listHeight = sourcesBeanList.size() * MethodBean.dip2px(mContext, 38.5f);
                }
                ViewGroup.LayoutParams linearParams = rvSource.getLayoutParams();
                if (listHeight > MethodBean.dip2px(mContext, 160f)) {
                    linearParams.height = MethodBean.dip2px(mContext, 160f);
                } else {
                    linearParams.height = listHeight;
                }
                rvSource.setLayoutParams(linearParams);
                int height = listHeight + MethodBean.dip2px(mContext, 37.5f) + MethodBean.dip2px(mContext, 38.5f);
                if (height > MethodBean.dip2px(mContext, 236f)) {
                    height = MethodBean.dip2px(mContext, 236f);
                }
                videoListView.setHeight(height);
                videoListView.showAtLocation(llLiveMatchLayout, Gravity.BOTTOM, 0, 0);
                vCover.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Plays one chosen source. isWeb 1 plays in the app player, but only when the player is
     * hidden, so a pick while it is playing is ignored. Other sources open in WebViewActivity when
     * displayType is 0, or in an outside app through ACTION_VIEW otherwise.
     */
    private void playVideo(MatchBean.SourcesBean bean, int position) {
        // The player's mobile-network tip follows the flag set by the tip's continue and stop
        // buttons in initAliyunPlayerView.
        mAliyunVodPlayerView.setNeverShowNetTipsView(MethodBean.canMobileNetPlayVideo);
        if (bean.getIsWeb() == 1) {
            if (mAliyunVodPlayerView.getVisibility() == View.GONE) {
                hideHeaderLayout();

                // The title prefers home VS away and falls back to the source name when team data
                // is missing.
                String title = bean.getSourceName();
                if (dataBean != null && dataBean.getHome() != null && dataBean.getAway() != null) {
                    title = dataBean.getHome().getName() + " VS " + dataBean.getAway().getName();
                }

                playLocalSource(bean.getSourceUrl(), title, position);
                mAliyunVodPlayerView.setVisibility(View.VISIBLE);
                flVideo.setVisibility(mAliyunVodPlayerView.getVisibility());
            }
        } else {
            if (bean.getDisplayType() == 0) {
                WebViewActivity.lauch(this, bean.getSourceUrl(), bean.getSourceUrl(), bean.getSourceUrl(),
                        bean.getSourceName(), "", "", WebViewActivity.TYPE_VIDEO);
            } else {
                String url = bean.getSourceUrl();
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    url = "http://" + url;
                }
                // Failures from parsing or from starting the outside app, such as no app handling
                // the URL, are swallowed.
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception ignore) {
                }
            }
        }
    }

    /**
     * Reapplies the portrait window mode, resumes the player only if it is on screen, and resumes
     * the chat page.
     */
    @Override
    protected void onResume() {
        super.onResume();
        updatePlayerViewMode();
        if (mAliyunVodPlayerView != null && mAliyunVodPlayerView.getVisibility() == View.VISIBLE)
            mAliyunVodPlayerView.onResume();
        if (chatFragment != null) {
            chatFragment.onResume();
        }
    }

    /**
     * Stops the player whenever the screen stops; onResume resumes it only if it is visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mAliyunVodPlayerView != null)
            mAliyunVodPlayerView.onStop();
    }

    /**
     * Unregisters the receiver and the cast listener before tearing down, so no push or device
     * event reaches views being destroyed. The pager adapter is cleared before each page's
     * onDestroy runs, and mContext is nulled last, just before the base class runs.
     */
    @Override
    protected void onDestroy() {
        BroadCastUtils.unRegist(this, mBroadcast);
        NLUpnpCastManager.getInstance().removeRegistryListener(this);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        clearWebView(webAnimation);
        if (chatFragment != null) {
            chatFragment.hideDialog();
        }
        // Restores the base flag that onCreate turned off.
        canPlayList = true;
        if (mViewpager != null) {
            mViewpager.setAdapter(null);
        }
        if (viewList != null && viewList.size() > 0) {
            for (BaseView baseView : viewList) {
                baseView.onDestroy();
            }
        }
        mContext=null;
        super.onDestroy();
    }

    /**
     * 清理WebView。
     */
    private void clearWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        //WebView只能在主线程释放。
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            return;
        }
        webView.stopLoading();
        if (webView.getHandler() != null) {
            webView.getHandler().removeCallbacksAndMessages(null);
        }
        webView.removeAllViews();
        if (webViewContainer != null) {
            webViewContainer.removeAllViews();
        }
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null) {
            parent.removeView(webView);
        }
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.setTag(null);
        webView.clearHistory();
        webView.destroy();
    }

    /**
     * Runs the base handling, then casts the current URL through playCurrent.
     */
    @Override
    public void onConnetTv() {
        super.onConnetTv();
        playCurrent();
    }

    /**
     * Newest goal page and statistics page from setTabAndViewPager; the broadcast receiver reaches
     * them through these fields.
     */
    private MatchOutsView outsFragment;
    private boolean isPlay;
    private FrameLayout flVideo;
    private StatisticsView statisticsView;
    private View popupView;
    /**
     * Handed to AnalyzeView pages; each prospect click goes to clickProspect.
     */
    private OnProspectClickLisenter prospectLisenter = new OnProspectClickLisenter() {
        @Override
        public void onClick(LiveDetailDataBean.ProspectData dataBean) {
            clickProspect(dataBean);
        }
    };
    /**
     * isOurSource 1 plays the collected URL in the app player when the player is hidden, with
     * position -1 so the URL plays without being resolved. Value 2 opens it in WebViewActivity,
     * and other values do nothing.
     */
    private void clickProspect(LiveDetailDataBean.ProspectData dataBean) {
        switch (dataBean.getIsOurSource()) {
            case 1://自己
                if (mAliyunVodPlayerView.getVisibility() == View.GONE) {
                    hideHeaderLayout();
                    playLocalSource(dataBean.getCollectUrl(), dataBean.getCollectName(), -1);
                    rlTitleHeader.setVisibility(View.GONE);
                    mAliyunVodPlayerView.setVisibility(View.VISIBLE);
                    flVideo.setVisibility(mAliyunVodPlayerView.getVisibility());
                }
                break;
            case 2://他们的
                WebViewActivity.lauch(mContext, dataBean.getCollectUrl(), dataBean.getCollectName(), WebViewActivity.TYPE_VIDEO);
                break;
        }
    }
    /**
     * Handed to LookBackFragment, MatchOutsView and CollectionView pages. Own sources (1) play in
     * the app player with position -1, even if it is already showing. Outside sources (2) open
     * WebViewActivity with the collected URL, or with the look-back URL when the collected one is
     * empty.
     */
    private OnBackClickLisenter huiguLisenter = new OnBackClickLisenter() {
        @Override
        public void onClick(LiveDetailDataBean.LookBackDataBean.CollectionDataBean dataBean) {
            switch (dataBean.getIsOurSource()) {
                case 1://自己
                    hideHeaderLayout();
                    playLocalSource(dataBean.getCollectUrl(), dataBean.getCollectName(), -1);
                    rlTitleHeader.setVisibility(View.GONE);
                    mAliyunVodPlayerView.setVisibility(View.VISIBLE);
                    flVideo.setVisibility(mAliyunVodPlayerView.getVisibility());
                    break;
                case 2://他们的
                    if (!TextUtils.isEmpty(dataBean.getCollectUrl())) {//收集的地址
                        WebViewActivity.lauch(mContext, dataBean.getCollectUrl(), dataBean.getCollectName(), WebViewActivity.TYPE_VIDEO);
                    } else {//收集的地址为空，就用回放地址
                        WebViewActivity.lauch(mContext, dataBean.getLookPlayUrl(), dataBean.getCollectName(), WebViewActivity.TYPE_VIDEO);
                    }
                    break;
            }
        }
    };


    /**
     * Callback from the analysis page for a prospect item.
     */
    public interface OnProspectClickLisenter {
        void onClick(LiveDetailDataBean.ProspectData dataBean);
    }

    /**
     * Callback from the look-back, goal and collection pages for a collected clip.
     */
    public interface OnBackClickLisenter {
        void onClick(LiveDetailDataBean.LookBackDataBean.CollectionDataBean dataBean);
    }

    private void initVideoTitleView() {
    }

    /**
     * Serializable holder grouping a match, its content id, sport type and tab set; the code here
     * only stores and returns these values.
     */
    public static class ForWeexMatchDetail implements Serializable {
        private TabWeexMatch matchDetailTabs;
        private String contentId;
        private int sportType;
        private MatchBean matchDic;

        public TabWeexMatch getMatchDetailTabs() {
            return matchDetailTabs;
        }

        public void setMatchDetailTabs(TabWeexMatch matchDetailTabs) {
            this.matchDetailTabs = matchDetailTabs;
        }

        public String getContentId() {
            return contentId;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public int getSportType() {
            return sportType;
        }

        public void setSportType(int sportType) {
            this.sportType = sportType;
        }

        public MatchBean getMatchDic() {
            return matchDic;
        }

        public void setMatchDic(MatchBean matchDic) {
            this.matchDic = matchDic;
        }

        /**
         * Tab count and tab list are stored separately; nothing here keeps tabsCount equal to the
         * list size.
         */
        public static class TabWeexMatch implements Serializable {

            private int tabsCount;
            private List<IndexTabsBean.DataBean> tabsList;

            public int getTabsCount() {
                return tabsCount;
            }

            public void setTabsCount(int tabsCount) {
                this.tabsCount = tabsCount;
            }

            public List<IndexTabsBean.DataBean> getTabsList() {
                return tabsList;
            }

            public void setTabsList(List<IndexTabsBean.DataBean> tabsList) {
                this.tabsList = tabsList;
            }
        }

    }

    /**
     * Starts in-app playback of playUrl; an empty URL is ignored. Position -1 plays the URL as
     * given and clears the replay hook. Any other position first resolves the URL through
     * getMatchNewSource, writes the resolved URL back into that source entry, and plays it. A
     * replay request repeats this with the last played URL.
     */
    private void playLocalSource(final String playUrl, final String title, final int position) {
        if (TextUtils.isEmpty(playUrl))
            return;

        // The header labels switch to playback mode: the title is shown, and the time row and
        // attention icon are hidden.
        if (-1 == position) {
            mAliyunVodPlayerView.setmOnRePlayListener(null);
            mPlayUrl = playUrl;
            UrlSource urlSource = new UrlSource();
            urlSource.setUri(mPlayUrl);
            urlSource.setTitle("");
            tvLiveTitle.setText(title);
            tvLiveTitle.setVisibility(View.VISIBLE);
            rlHeaderTime.setVisibility(View.GONE);
            ivAttention.setVisibility(View.GONE);
            mAliyunVodPlayerView.showLoading();
            mAliyunVodPlayerView.setLocalSource(urlSource);
        } else {
            mAliyunVodPlayerView.setmOnRePlayListener(new OnRePlayListener() {
                @Override
                public void rePlay() {
                    playLocalSource(mPlayUrl, title, position);
                }
            });

            mAliyunVodPlayerView.showLoading();
            ArrayList<String> strings = new ArrayList<>();
            strings.add(playUrl);
            // The loading view is hidden when the answer arrives, then shown again while the
            // resolved stream prepares; a failed request just hides it.
            NetWorkFactory_2.getMatchNewSource(mContext, strings, new RequestService.ListCallBack<String>() {
                @Override
                public boolean onObjectCache(BaseListBean<String> objBase) {
                    return false;
                }

                @Override
                public void onWin(BaseListBean<String> objBase) {
                    if (mAliyunVodPlayerView != null)
                        mAliyunVodPlayerView.hideLoading();
                    if (objBase != null && objBase.getData() != null && objBase.getData().size() > 0) {
                        // finish may have destroyed the player while the request was running.
                        if (mAliyunVodPlayerView == null)
                            return;
                        // The resolved URL replaces the entry's URL only when the position is
                        // still inside the list.
                        if (sourcesBeanList.size() > position) {
                            sourcesBeanList.get(position).setSourceUrl(objBase.getData().get(0));
                        }
                        mPlayUrl = objBase.getData().get(0);
                        UrlSource urlSource = new UrlSource();
                        urlSource.setUri(mPlayUrl);
                        urlSource.setTitle("");
                        tvLiveTitle.setText(title);
                        tvLiveTitle.setVisibility(View.VISIBLE);
                        rlHeaderTime.setVisibility(View.GONE);
                        ivAttention.setVisibility(View.GONE);
                        mAliyunVodPlayerView.showLoading();
                        mAliyunVodPlayerView.setLocalSource(urlSource);
                    }
                }

                @Override
                public void onFailed(Throwable ex, boolean isOnCallback) {
                    if (mAliyunVodPlayerView != null)
                        mAliyunVodPlayerView.hideLoading();
                }

                @Override
                public void onCancel(Callback.CancelledException cex) {
                }

                @Override
                public void onDone() {
                }
            });
        }

    }

    /**
     * True for a fixed set of Build.DEVICE codes. Since && binds tighter than ||, the last two
     * codes count only together with their matching Build.MANUFACTURER.
     */
    protected boolean isStrangePhone() {
        return "mx5".equalsIgnoreCase(android.os.Build.DEVICE)
                || "Redmi Note2".equalsIgnoreCase(android.os.Build.DEVICE)
                || "Z00A_1".equalsIgnoreCase(android.os.Build.DEVICE)
                || "hwH60-L02".equalsIgnoreCase(android.os.Build.DEVICE)
                || "hermes".equalsIgnoreCase(android.os.Build.DEVICE)
                || "V4".equalsIgnoreCase(android.os.Build.DEVICE) && "Meitu".equalsIgnoreCase(android.os.Build.MANUFACTURER)
                || "m1metal".equalsIgnoreCase(android.os.Build.DEVICE) && "Meizu".equalsIgnoreCase(android.os.Build.MANUFACTURER);
    }


    /**
     * Configures the player view once from initView: controls and info bar trimmed, autoplay on,
     * loading image set. Its listeners tie loading, errors, the header and fullscreen mode to the
     * rest of the screen.
     */
    private void initAliyunPlayerView() {
        mAliyunVodPlayerView = (AliyunVodPlayerView) findViewById(R.id.video_view);

        // When the player's controls appear, the system UI follows fullscreen mode and the title
        // bar and attention icon come back. When the controls hide, those are hidden too while the
        // player is visible.
        mAliyunVodPlayerView.setOnShowHideListener(new AliyunVodPlayerView.OnShowHideListener() {
            @Override
            public void onShow() {
                if (mAliyunVodPlayerView != null) {
                    mAliyunVodPlayerView.showSystemUI(mAliyunVodPlayerView.isFullScreenMode());
                }
                rlTitleHeader.setVisibility(View.VISIBLE);
                rlHeaderTime.setVisibility(View.GONE);
                ivAttention.setVisibility(View.VISIBLE);
            }

            @Override
            public void onHide() {
                if (mAliyunVodPlayerView == null)
                    return;
                mAliyunVodPlayerView.hideSystemUI(mAliyunVodPlayerView.isFullScreenMode());
                if (mAliyunVodPlayerView.getVisibility() == View.VISIBLE) {
                    rlTitleHeader.setVisibility(View.GONE);
                    rlHeaderTime.setVisibility(View.GONE);
                    ivAttention.setVisibility(View.GONE);
                }
            }
        });

        // The net-tip buttons set the shared MethodBean.canMobileNetPlayVideo flag, which
        // playVideo passes back to the player. Stopping also runs onBackPressed, which closes the
        // visible player.
        mAliyunVodPlayerView.setOnNetTipsOptionClickListener(new AliyunVodPlayerView.OnNetTipsOptionClickListener() {
            @Override
            public boolean onContinuePlay() {
                MethodBean.canMobileNetPlayVideo = true;
                return false;
            }

            @Override
            public boolean onStopPlay() {
                MethodBean.canMobileNetPlayVideo = false;
                onBackPressed();
                return true;
            }
        });

        mAliyunVodPlayerView.setKeepScreenOn(true);
        mAliyunVodPlayerView.getControView().hideBackButton();
        mAliyunVodPlayerView.getControView().hideMoreButton();
        mAliyunVodPlayerView.getControView().getRightTimeTextView().setVisibility(View.GONE);
        mAliyunVodPlayerView.setPlayingCache(false, ConstantsBean.CATCH_PATH_LIVE, 60 * 60, 300);
        mAliyunVodPlayerView.setTheme(Theme.Blue);
        mAliyunVodPlayerView.setAutoPlay(true);
        mAliyunVodPlayerView.setAlwaysHideInfoBar(true);
        mAliyunVodPlayerView.setNetLoadingResId(R.drawable.bg_video_loading, true);
        // Loading is shown while preparing and hidden once the stream is prepared, stopped or
        // failed; an error also brings back the title bar.
        mAliyunVodPlayerView.setmOnPreparingListener(new AliyunVodPlayerView.OnPreparingListener() {

            @Override
            public void onPreparing() {
                mAliyunVodPlayerView.showLoading();
            }
        });

        mAliyunVodPlayerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {

            @Override
            public void onPrepared() {
                mAliyunVodPlayerView.hideLoading();
            }
        });
        mAliyunVodPlayerView.setNetConnectedListener(new AliyunVodPlayerView.NetConnectedListener() {
            @Override
            public void onNetUnConnected() {
            }

            @Override
            public void onReNetConnected(boolean isReconnect) {
            }
        });
        mAliyunVodPlayerView.setOnStoppedListener(new OnStoppedListener() {
            @Override
            public void onStop() {
                mAliyunVodPlayerView.hideLoading();
            }
        });
        mAliyunVodPlayerView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                mAliyunVodPlayerView.hideLoading();
                if (rlTitleHeader != null)
                    rlTitleHeader.setVisibility(View.VISIBLE);
            }
        });
        mAliyunVodPlayerView.setmOnPlayerViewClickListener(new AliyunVodPlayerView.OnPlayerViewClickListener() {
            @Override
            public void onClick(AliyunScreenMode screenMode, AliyunVodPlayerView.PlayViewType viewType) {
            }
        });
        mAliyunVodPlayerView.setOnShowMoreClickListener(new ControlView.OnShowMoreClickListener() {
            @Override
            public void showMore() {
            }
        });
        // Fullscreen disables swipe-back, resizes the top view to full width with
        // WxApplication.WIDTH as its height, shows the cast button and moves the controls. Small
        // mode undoes each step.
        mAliyunVodPlayerView.setOnFullSmallListener(new AliyunVodPlayerView.OnFullSmallListener() {
            @Override
            public void onfull() {
                disableSwipeBack();
                ViewGroup.LayoutParams lParams = topView.getLayoutParams();
                lParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lParams.height = WxApplication.WIDTH;
                topView.setLayoutParams(lParams);
                rllPlayToTv.setVisibility(View.VISIBLE);
                changeVideoOptionButtonMargin(true);

            }

            @Override
            public void onSmall() {
                enableSwipeBack();
                ViewGroup.LayoutParams lParams = topView.getLayoutParams();
                lParams.width = WxApplication.WIDTH;
                lParams.height = style_2.live_titleLayout_height;
                topView.setLayoutParams(lParams);
                rllPlayToTv.setVisibility(View.GONE);
                changeVideoOptionButtonMargin(false);
            }
        });
        mAliyunVodPlayerView.disableNativeLog();
    }

    /**
     * Set by optimizeCutoutScreen after the window is laid out; false until then.
     */
    private boolean hasCutout = false;

    /**
     * Posted to the decor view so the root window insets are available. On API 28 and up the
     * window lays out into the short-edge cutout, and cutout presence comes from the insets there
     * or from NotchScreenUtil on any version. Small-mode margins are applied afterwards.
     */
    private void optimizeCutoutScreen() {
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                hasCutout = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && getWindow().getDecorView().getRootWindowInsets().getDisplayCutout() != null) || NotchScreenUtil.checkNotchScreen(getApplicationContext());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    WindowManager.LayoutParams attributes = getWindow().getAttributes();
                    attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                    getWindow().setAttributes(attributes);
                }
                changeVideoOptionButtonMargin(false);
            }
        });
    }

    /**
     * The title bar always keeps a top margin of the status bar height. In small mode the video
     * frame gets top padding of that height only on cutout screens.
     */
    private void changeVideoOptionButtonMargin(boolean isFull) {
        if (isFull) {
            MethodBean.setLayoutMargin(rlTitleHeader, 0, style_2.statusBarHeight, 0, 0);
            if (hasCutout) {
                flVideo.setPadding(style_2.statusBarHeight, 0, 0, 0);
            }
            flVideo.setPadding(0, 0, 0, 0);
        } else {
            if (hasCutout) {
                flVideo.setPadding(0, style_2.statusBarHeight, 0, 0);
                MethodBean.setLayoutMargin(rlTitleHeader, 0, style_2.statusBarHeight, 0, 0);
            } else {
                flVideo.setPadding(0, 0, 0, 0);
                MethodBean.setLayoutMargin(rlTitleHeader, 0, style_2.statusBarHeight, 0, 0);
            }
        }
    }

    /**
     * Posted so the heights are measured. The bottom padding is app bar height plus pager
     * container height minus the screen height, less the status bar on cutout screens. Trace: 600
     * + 1500 − 1920 = 180 px, or 120 px with a 60 px status bar and a cutout.
     */
    private void updateViewpagerPaddingBottom() {
        appBarLayout.post(new Runnable() {
            @Override
            public void run() {
                if (appBarLayout != null && rlViewpager != null) {
                    int paddingBottom = appBarLayout.getHeight() + rlViewpager.getHeight() - getResources().getDisplayMetrics().heightPixels;
                    if (hasCutout) {
                        paddingBottom -= style_2.statusBarHeight;
                    }
                    rlViewpager.setPadding(0, 0, 0, paddingBottom);
                    appBarLayout.removeCallbacks(this);
                }
            }
        });
    }


    /**
     * In portrait only, clears the fullscreen window flag and resets the player's system UI
     * visibility; it runs on resume and on every focus change.
     */
    private void updatePlayerViewMode() {
        if (mAliyunVodPlayerView != null) {
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mAliyunVodPlayerView.setSystemUiVisibility(View.VISIBLE);

                ViewGroup.LayoutParams layoutParams = mAliyunVodPlayerView.getLayoutParams();
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        updatePlayerViewMode();
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }
}
