/*
 * Shows one esports match: a collapsible header with teams, logos, score, status and a pre-start
 * countdown, a tab strip over a ViewPager of per-tab views, and playback through an embedded video
 * player, an animation WebView or a UPnP TV cast. onCreate takes the MatchBean from the launch
 * intent, subscribes to its pushes through PushUtils and fetches fresh data. That result runs
 * initTopData, setVideoLive and setTabAndViewPager in that order. Broadcasts and a SportRoundEvent
 * then keep dataBean and the header current. finish and onDestroy release the subscription, chat
 * room, player, WebView and tab views.
 */
package com.norrilin.nnleraylib.lrnative.activity.match;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.live.viewholder.LiveGiftAnimViewHolder;
import com.nex3z.flowlayout.FlowLayout;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.BaseListBean;
import com.norrilin.nnleraylib.bean.ConstantsBean;
import com.norrilin.nnleraylib.bean.ESRoundDTO;
import com.norrilin.nnleraylib.bean.index.IndexTabsBean;
import com.norrilin.nnleraylib.bean.match.BasketStatBean;
import com.norrilin.nnleraylib.bean.match.LiveDetailDataBean;
import com.norrilin.nnleraylib.bean.match.LiveGiftReceivedBean;
import com.norrilin.nnleraylib.bean.match.LiveType;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.bean.match.RefreshMatchSourece;
import com.norrilin.nnleraylib.bean.match.TeamBean;
import com.norrilin.nnleraylib.bean.match.TeamDetailTabType;
import com.norrilin.nnleraylib.bean.user.HxHistoryList;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.bean.util.TimeUtils;
import com.norrilin.nnleraylib.event.SportRoundEvent;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.WebViewActivity;
import com.norrilin.nnleraylib.lrnative.activity.circle.HuatiDetailActivity;
import com.norrilin.nnleraylib.lrnative.activity.match.adapter.LiveDetailTabAdapter;
import com.norrilin.nnleraylib.lrnative.activity.match.adapter.LiveVpAdapter;
import com.norrilin.nnleraylib.lrnative.activity.match.view.DjfAnalyzeView;
import com.norrilin.nnleraylib.lrnative.activity.match.view.DjfCSPlayerView;
import com.norrilin.nnleraylib.lrnative.activity.match.view.DjfChatRoomView;
import com.norrilin.nnleraylib.lrnative.activity.match.view.DjfDotaPlayerView;
import com.norrilin.nnleraylib.lrnative.activity.match.view.DjfLiveDataView;
import com.norrilin.nnleraylib.lrnative.activity.match.view.DjfMapView;
import com.norrilin.nnleraylib.lrnative.activity.match.view.DjfZhenrongView;
import com.norrilin.nnleraylib.lrnative.activity.match.view.LookBackFragment;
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
import com.norrilin.nnleraylib.utlis.TeamInfoData;
import com.norrilin.nnleraylib.view.Custom_RecycleView;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;
import com.norrilin.nnleraylib.view.ScratchTextView;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;
import org.xutils.common.Callback;

/**
 * Besides header clicks, which all reach onClick by view id, the activity listens for UPnP device
 * discovery. Found cast devices arrive through onDeviceAdded and fill the list that showPlayToTv
 * displays.
 */
public class DjfLiveActivity extends BaseActivity implements View.OnClickListener, NLDeviceRegistryListener.OnRegistryDeviceListener {
    /**
     * Extra key under which the ChatRoom broadcast carries a serialized HxHistoryList. The
     * receiver below reads it with getSerializableExtra and casts it to that type.
     */
    public static final String ConversionItem = "ConversionItem";
    private CoordinatorLayout llLiveMatchLayout;
    private ImageView ivScratch;
    private int wbig;
    /**
     * Strip under the score for positions, economy, round score and tag icons. initTopData hides
     * it, and it is shown again only by onMatchStateChanged for a match in progress.
     */
    private View layoutHeadBottom;
    private LRTextView tvNotBeginType, tvNotBeginTime;
    private LRImageView ivNotBeginAwayLogo, ivToolbarAwayLogo, ivNotBeginHomeLogo, ivToolbarHomeLogo;
    private LRTextView tvNotBeginHomeName, tvNotBeginAwayName;
    private FrameLayout flVideo;
    private AppBarLayout appBarLayout;// 控制滑动的时候放大操作变化
    private FrameLayout webViewContainer;
    private WebView webAnimation;
    private RelativeLayout rlTitleHeader, llWebLoading, rlViewpager;
    private ImageView ivWebLoding, ivWebLodeType;
    private LRTextView tvLiveTitle;
    private Custom_RecycleView rvTab;
    private LiveDetailTabAdapter tabAdapter;
    /**
     * Replaced by a new adapter over viewList each time setTabAndViewPager receives tab data.
     */
    public LiveVpAdapter vpAdapter;

    private View collapsingToolbar;
    private ImageView ivToolbarBack;
    private RelativeLayout rlNoStartBackLayout;
    private View topView;

    private LRTextView tvNotBeginStatus;
    private LinearLayout layoutDay;
    private LRTextView tvDay;
    private LRTextView tvFinish;
    private LRTextView tvNotBeginLiveScore, tvToolbarHomeScore, tvToolbarAwayScore;

    private LinearLayout llVideoLive, llAnimateLive;

    private RelativeLayout rlHeaderLayout;
    private View vBackground;
    public ViewPager mViewpager;
    /**
     * The match on screen. It starts as the bean from the launch intent and is replaced by the
     * getESMatchInfo result and by push-cache entries in several broadcast cases. Most header
     * methods read it and its home and away teams without null checks, so they must run only after
     * onCreate has set it.
     */
    private MatchBean dataBean;
    private Dialog dialog;
    private PopupWindow videoListView;
    private LRTextView tvHomeBottom, tvAwayBottom;
    private ImageView ivMatchGif;
    private ImageView refreshSourceImg, refreshSourceImgTv;
    private LRImageView ivHomeBottom, ivAwayBottom;
    private LRTextView tvHomeResult, tvAwayResult;
    private LRTextView tvHomeResultScore, tvAwayResultScore;
    private FlowLayout flHomeTag, flAwayTag;
    private DjfZhenrongView zhenrongView;
    private DjfLiveDataView dataFrag;
    private DjfChatRoomView chatFragment;
    private DjfCSPlayerView csPlayerView;
    private DjfMapView mapView;
    private DjfDotaPlayerView dotaPlayerView;

    /**
     * Page views for the pager, kept index-aligned with mTabList by setTabAndViewPager.
     * onActivityResult, changeClick, selectTab and the app bar listener all index it with a tab or
     * pager position.
     */
    public List<BaseView> viewList = new ArrayList<>();
    /**
     * Tabs in the strip. The same list object backs LiveDetailTabAdapter, so it is cleared and
     * refilled in place and then the adapter is notified rather than replaced.
     */
    private List<IndexTabsBean.DataBean> mTabList = new ArrayList<>();
    /**
     * Handles the actions registered in initView and ignores every broadcast until dataBean is
     * set. The switch passes the action through Objects.requireNonNull, so an intent with no
     * action throws a NullPointerException here.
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
            switch (Objects.requireNonNull(intent.getAction())) {
                // Score popup for a pushed match. The key is looked up in the PushUtils cache.
                // showScoreTx runs only when that match has the same esports category as this one
                // and the embedded player exists and is not playing. With no player, nothing is
                // shown.
                case "base_score_pop":
                    String liveKey = intent.getStringExtra("LIVEBEAN_KEY");
                    if (TextUtils.isEmpty(liveKey)) {

                        return;
                    }
                    MatchBean matchBean = PushUtils.I().getMatch(liveKey);
                    if (matchBean == null) {

                        return;
                    }
                    // 如果是同一个项目的
                    if (matchBean.getEsCategory() == dataBean.getEsCategory()) {
                        if (mAliyunVodPlayerView != null && !mAliyunVodPlayerView.isPlaying()) {
                            showScoreTx(liveKey);
                        }

                    }
                    break;
                // Stats push: the stats tab refreshes only when the pushed key equals this match's
                // key. dataBean.getKey() is dereferenced directly, so it must not be null.
                case "Match_Stat":
                    String key = intent.getStringExtra("LIVEBEAN_KEY");

                    if (dataBean.getKey().equals(key)) {// 更新统计
                        if (dataFrag != null) {

                            dataFrag.refreshStat();
                        }
                    }
                    break;
                case "Match_Goal":
                    intent.getStringExtra("LIVEGOAL");

                    break;
                // Chat history push, forwarded only when the chat tab exists. The extra is cast to
                // HxHistoryList, so any other serialized type throws ClassCastException.
                case "ChatRoom":
                    if (chatFragment == null) {

                        return;
                    }
                    Serializable item = intent.getSerializableExtra(ConversionItem);
                    if (item != null) {
                        HxHistoryList historyList = (HxHistoryList) item;
                        chatFragment.refreshList(historyList);
                    }
                    break;
                // Only matters while the match is running. The cached match replaces dataBean,
                // keeping the current share URL when the cached copy has no original share URL.
                // setWebSocketTop then redraws from the new bean, and initTopData repeats the
                // logo, rank and score work.
                case "Match_Time_Changed":

                    if (dataBean.getStatusAll() == LiveType.STATUS_ALL_PLAYING) {
                        MatchBean matchBean1 = PushUtils.I().getMatch(dataBean.getKey());
                        if (matchBean1 != null) {
                            if (TextUtils.isEmpty(matchBean1.getShareH5UrlOriginal())) {
                                matchBean1.setShareH5Url(dataBean.getShareH5Url());
                            }
                            dataBean = matchBean1;
                        }
                        setWebSocketTop();
                        initTopData();
                    }
                    break;
                // Login and socket reconnect both rejoin the chat room. Its id is the match id
                // with the character 2 appended, so match id 123 gives 1232.
                case "LOGIN":
                case "socket_re_connect":
                    if (chatFragment != null) {
                        chatFragment.joinChatRoom(dataBean.getMatchId() + "2");
                    }
                    break;
                case "LIVEDETAIL_LIVETXT":
                    break;
                // Attention change for this match only; keys for other matches are ignored.
                // dataBean is swapped for the cached copy, keeping the share URL as above. The
                // data tab then gets the new result and the header is redrawn.
                case "valmenex.com.leray.matchlive.MATCHLIVEATTENTION":
                    String relative = intent.getStringExtra("LIVEBEAN_KEY");
                    if (!TextUtils.isEmpty(relative)) {
                        if (relative.equals(dataBean.getKey())) {
                            MatchBean matchBean1 = PushUtils.I().getMatch(relative);
                            if (matchBean1 != null) {
                                if (TextUtils.isEmpty(matchBean1.getShareH5UrlOriginal())) {
                                    matchBean1.setShareH5Url(dataBean.getShareH5Url());
                                }
                                dataBean = matchBean1;
                            }
                            if (dataFrag != null) {
                                if (dataBean != null) {
                                    dataFrag.setMatchResult(dataBean);
                                }
                            }
                            setWebSocketTop();
                            initTopData();
                        }
                    }
                    break;
                case "LIVEDETAIL_BASKETSTAT":
                    Serializable basketStat = intent.getSerializableExtra("baseket_stat");
                    if (basketStat != null) {
                        BasketStatBean.DataBeanX bean = (BasketStatBean.DataBeanX) basketStat;
                        if (bean.getData() != null) {
                            bean.getDataID().equals(dataBean.getMatchId());
                        }
                    }
                    break;
                // Gift push; handleReceivedGift checks the extra's type before showing anything.
                case "receive_live_gift":
                    handleReceivedGift(intent);
                    break;
                default:
                    break;
            }
        }
    };

    private int[] endTabs = {9, 16, 3, 18, 8, 7, 1};

    /**
     * Relays a prospect item click from a tab view to clickProspect.
     */
    private LiveActivity.OnProspectClickLisenter prospectLisenter = new LiveActivity.OnProspectClickLisenter() {
        @Override
        public void onClick(LiveDetailDataBean.ProspectData data) {
            clickProspect(data);
        }
    };

    /**
     * Replay item click. isOurSource 1 hides the title header and plays the collect URL in the
     * embedded player with item -1, so playLocalSource uses the URL as given without resolving it.
     * isOurSource 2 opens WebViewActivity with the collect URL, or with lookPlayUrl when the
     * collect URL is empty. Other values do nothing.
     */
    private LiveActivity.OnBackClickLisenter huiguLisenter = new LiveActivity.OnBackClickLisenter() {
        @Override
        public void onClick(LiveDetailDataBean.LookBackDataBean.CollectionDataBean bean) {
            switch (bean.getIsOurSource()) {
                case 1:
                    hideHeaderLayout();
                    playLocalSource(bean.getCollectUrl(), bean.getCollectName(), -1);
                    rlTitleHeader.setVisibility(View.GONE);
                    mAliyunVodPlayerView.setVisibility(View.VISIBLE);
                    flVideo.setVisibility(mAliyunVodPlayerView.getVisibility());
                    break;
                case 2:
                    if (!TextUtils.isEmpty(bean.getCollectUrl())) {
                        WebViewActivity.lauch(mContext, bean.getCollectUrl(), bean.getCollectName(), WebViewActivity.TYPE_VIDEO);
                    } else {
                        WebViewActivity.lauch(mContext, bean.getLookPlayUrl(), bean.getCollectName(), WebViewActivity.TYPE_VIDEO);
                    }
                    break;
            }
        }
    };

    /**
     * Redraws the header after a push. dBean is computed once per activity. On that first pass the
     * countdown shows totalTime as it stands, because this method does not read getTotalMin.
     * Scores, status text, live buttons and the video source list are then rebuilt from dataBean.
     */
    private void setWebSocketTop() {
        if (dBean == null) {
            dBean = TimeUtils.getDayFromDistance(dataBean.getMatchDate());
            if (totalTime < 0) {
                tvNotBeginLiveScore.setText("未开始");
            } else {
                tvNotBeginLiveScore.setText(TimeUtils.getTimeByhms(totalTime));
                downCountHandler.removeCallbacks(downCountRunnable);
                downCountHandler.postDelayed(downCountRunnable, 1000);
            }
        }
        // Any status other than not started removes the queued countdown tick, so the score text
        // is no longer overwritten each second.
        if (dataBean.getStatusAll() != LiveType.STATUS_ALL_NOT_BEGIN) {
            downCountHandler.removeCallbacks(downCountRunnable);
        }
        tvNotBeginType.setText(dataBean.getCompetetionName());
        layoutDay.setVisibility(View.GONE);
        // A non-empty getBoxVal follows the formatted time after four &nbsp; entities. An empty
        // box value leaves only the time.
        tvNotBeginTime.setText(dataBean.getDataTime(TimeUtils.getStringToDate(dataBean.getMatchDate(), "yyyy-MM-dd HH:mm:ss")) + (TextUtils.isEmpty(dataBean.getBoxVal()) ? "" : "&nbsp;&nbsp;&nbsp;&nbsp;" + dataBean.getBoxVal()));
        MethodBean.setTextViewSize_18(tvToolbarStatus);
        MethodBean.setTextViewSize_60(tvNotBeginLiveScore);
        layoutHeadBottom.setVisibility(View.GONE);
        // Favourite flag 1 shows the collected icon; any other value shows the empty one.
        if (dataBean.getIsFav() == 1) {
            ivAttention.setImageResource(R.drawable.icon_collect_big);
        } else {
            ivAttention.setImageResource(R.drawable.icon_un_collect_big);
        }

        // res is positive only when the day count from getDayFromDistance is above zero. It gates
        // the days badge and hides both live buttons below.
        int res = new BigDecimal(dBean.getDay()).compareTo(new BigDecimal("0"));
        // Statuses 1, 2 and 3 are handled here, and any other status goes to setException. Status
        // 2 shows the BP text without the running icon while isBP() is true. Otherwise it shows
        // the round name, or a first-round default, plus postTime. Status 3 also unsubscribes from
        // round pushes.
        switch (dataBean.getStatusAll()) {
            case 1:// 未开始
                tvNotBeginStatus.setText("未开始");
                MethodBean.setTextViewSize_40(tvToolbarStatus);
                MethodBean.setTextViewSize_48(tvNotBeginLiveScore);
                if (res > 0) {
                    layoutDay.setVisibility(View.VISIBLE);
                    tvDay.setText(dBean.getDay() + "天");
                }
                tvToolbarStatus.setText("VS");
                tvToolbarHomeScore.setText("");
                tvToolbarAwayScore.setText("");
                break;
            case 2:// 已开始
                layoutHeadBottom.setVisibility(View.VISIBLE);
                MethodBean.setTextViewSize_40(tvToolbarStatus);
                if (dataBean.isBP()) {
                    ivMatchGif.setVisibility(View.INVISIBLE);
                    tvNotBeginStatus.setText(TextUtils.isEmpty(dataBean.getCurrentRoundName()) ? "BP中" : dataBean.getCurrentRoundName() + " BP中");
                } else {
                    ivMatchGif.setVisibility(View.VISIBLE);
                    tvNotBeginStatus.setText((TextUtils.isEmpty(dataBean.getCurrentRoundName()) ? "第一局 " : dataBean.getCurrentRoundName() + " ") + dataBean.postTime());
                }
                tvToolbarStatus.setText("-");
                tvNotBeginLiveScore.setText(dataBean.getHome().getScore() + " - " + dataBean.getAway().getScore());
                tvToolbarHomeScore.setText(dataBean.getHome().getScore());
                tvToolbarAwayScore.setText(dataBean.getAway().getScore());
                break;
            case 3:// 已结束
                tvNotBeginStatus.setText("已结束");
                tvToolbarStatus.setText("已结束");
                tvNotBeginLiveScore.setText(dataBean.getHome().getScore() + " - " + dataBean.getAway().getScore());
                tvToolbarHomeScore.setText(dataBean.getHome().getScore());
                tvToolbarAwayScore.setText(dataBean.getAway().getScore());
                quitWebSocket();
                break;
            default:
                setException();
                break;
        }

        // With the match one or more days away, both live buttons are hidden. Otherwise
        // getHaveLiveType chooses: 0 and 1 show neither, 2 video only, 3 animation only, 4 both.
        // Any other value leaves their visibility as it was.
        if (res > 0) {
            llVideoLive.setVisibility(View.GONE);
            llAnimateLive.setVisibility(View.GONE);
        } else {
            switch (dataBean.getHaveLiveType()) {
                case 0:
                case 1:
                    llVideoLive.setVisibility(View.GONE);
                    llAnimateLive.setVisibility(View.GONE);
                    break;
                case 2:
                    llVideoLive.setVisibility(View.VISIBLE);
                    llAnimateLive.setVisibility(View.GONE);
                    break;
                case 3:
                    llVideoLive.setVisibility(View.GONE);
                    llAnimateLive.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    llVideoLive.setVisibility(View.VISIBLE);
                    llAnimateLive.setVisibility(View.VISIBLE);
                    break;
            }
        }

        // Only the first sourceType 1 entry becomes the animation source; later type-1 entries
        // stay listed. For sources [A type 0, B type 1, C type 1] the animation source is B and
        // the list is [A, C]. The list was just cleared, so the index found before addAll points
        // at the same entry. setVideoLive instead removes every type-1 source.
        sourcesBeanList.clear();
        if (dataBean.getSources() != null && dataBean.getSources().size() > 0) {
            // 第一个 sourceType 为 1 的源作为动画直播，不放入视频源列表
            int index = -1;
            for (int i = 0; i < dataBean.getSources().size(); i++) {
                if (dataBean.getSources().get(i) != null && dataBean.getSources().get(i).getSourceType() == 1) {
                    index = i;
                    animationSourcesBean = dataBean.getSources().get(i);
                    break;
                }
            }
            sourcesBeanList.addAll(dataBean.getSources());
            if (index != -1) {
                sourcesBeanList.remove(index);
            }
        }
        // The entry with isWeb -2 has no URL. The source click handler opens the where-to-watch
        // topic for it instead of playing it, and addMoreLive expects it to be last.
        if (dataBean != null && dataBean.isMoreLive()) {
            MatchBean.SourcesBean sourcesBean = new MatchBean.SourcesBean();
            sourcesBean.setIsWeb(-2);
            sourcesBean.setSourceName("在哪儿看直播");
            sourcesBeanList.add(sourcesBean);
        }
    }

    /**
     * Starts this screen for a match; a null bean starts nothing. The bean travels as a
     * Serializable under MatchHeaderBean, the key onCreate reads, and onCreate finishes at once
     * without it.
     */
    public static void lauch(Context context, MatchBean bean) {
        if (bean == null) {
            return;
        }
        Intent intent = new Intent(context, DjfLiveActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("MatchHeaderBean", bean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Same as above but also passes pos. setTabAndViewPager hands it to the data tab through
     * getIntExtra, with -1 as the default.
     */
    public static void lauch(Context context, MatchBean bean, int pos) {
        if (bean == null) {
            return;
        }
        Intent intent = new Intent(context, DjfLiveActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("MatchHeaderBean", bean);
        intent.putExtras(bundle);
        intent.putExtra("pos", pos);
        context.startActivity(intent);
    }

    /**
     * Order matters. initView binds every view, the player, the popup and the receiver that later
     * calls and network callbacks use. initWebSocket then subscribes this match to pushes, and
     * getNewInfo fetches fresh data. canPlayList is cleared here and set back in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_djf_live);
        canPlayList = false;
        Serializable header_bean = getIntent().getSerializableExtra("MatchHeaderBean");
        if (header_bean == null) {
            finish();
            return;
        }
        MethodBean.keepScreenLongLight(this, true);
        dataBean = (MatchBean) header_bean;
        // firstOpenIntent and currentIsMatch keep values from the launch bean, since getNewInfo
        // replaces dataBean. currentIsMatch is copied onto the fresh bean when it is first added
        // to the push cache.
        firstOpenIntent = dataBean.getCurrentIntent();
        currentIsMatch = dataBean.getIsMatch();
        initView();
        initWebSocket();
        getNewInfo();
    }

    /**
     * Round pushes arrive through EventBus on the main thread. Only the big score text changes,
     * and only when the event's relative id equals this match id; the toolbar scores stay as they
     * are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSportRoundUpdateEvent(SportRoundEvent event) {
        if (event == null || event.getData() == null) return;
        ESRoundDTO data = event.getData();
        if (dataBean != null && dataBean.getMatchId() != null && dataBean.getMatchId().equals(event.getRelativeId())) {
            // 是这个比赛数据 ，设置数据
            tvNotBeginLiveScore.setText(data.getHomeScore() + " - " + data.getAwayScore());
        }
    }

    /**
     * Draws the header from dataBean. It returns when canUseUI is false, and a null dataBean shows
     * the empty view and hides tabs and pager. For a not-started match the countdown starts once,
     * on the first call, from dBean.getTotalMin(). A negative value shows the not-started label
     * instead.
     */
    private void initTopData() {
        if (!canUseUI()) {
            return;
        }
        if (dataBean == null) {
            rlNullData.setVisibility(View.VISIBLE);
            rvTab.setVisibility(View.INVISIBLE);
            mViewpager.setVisibility(View.INVISIBLE);
            return;
        }
        if (dBean == null) {
            dBean = TimeUtils.getDayFromDistance(dataBean.getMatchDate());
            if (dataBean.getStatusAll() == LiveType.STATUS_ALL_NOT_BEGIN) {
                totalTime = dBean.getTotalMin();
                if (totalTime < 0) {
                    tvNotBeginLiveScore.setText("未开始");
                } else {
                    tvNotBeginLiveScore.setText(TimeUtils.getTimeByhms(totalTime));
                    downCountHandler.removeCallbacks(downCountRunnable);
                    downCountHandler.postDelayed(downCountRunnable, 1000);
                }
            }
        }
        // Cached copy of this match from the push layer, used here only to fill a missing team
        // rank.
        MatchBean matchBean = PushUtils.I().getMatch(dataBean.getKey());

        float homeEconomic = 0;
        if (dataBean.getHome() != null) {

            // The name view's tag remembers the logo URL last loaded, so the three logo images
            // reload only when the URL changes. With the tag at logo X and a push still carrying
            // X, nothing reloads; a new logo Y reloads all three and stores Y.
            if (tvNotBeginHomeName.getTag() == null || !tvNotBeginHomeName.getTag().equals(dataBean.getHome().getLogo())) {
                ivHomeBottom.loadImageWithDefaultCenterInside(LRImageView.getRealLoadImage(dataBean.getHome().getLogo(), 300, 300), ConstantsBean.DEFEULT_TEAM_ICON);

                ivNotBeginHomeLogo.loadImageWithDefaultCenterInside(LRImageView.getRealLoadImage(dataBean.getHome().getLogo(), 300, 300), ConstantsBean.DEFEULT_TEAM_ICON);
                ivToolbarHomeLogo.loadImageWithDefaultCenterInside(LRImageView.getRealLoadImage(dataBean.getHome().getLogo(), 300, 300), ConstantsBean.DEFEULT_TEAM_ICON);
                tvNotBeginHomeName.setTag(dataBean.getHome().getLogo());
            }

            tvNotBeginHomeName.setText(dataBean.getHome().getName());

            // 排名为空时取推送缓存中的排名
            if (TextUtils.isEmpty(dataBean.getHome().getRank())) {
                // The cached rank is copied only when dataBean's own rank is empty and the cached
                // team has one, so a non-empty rank is never overwritten.
                if (matchBean != null && matchBean.getHome() != null && !TextUtils.isEmpty(matchBean.getHome().getRank())) {
                    String rank1 = matchBean.getHome().getRank();
                    dataBean.getHome().setRank(rank1);
                }
            }
            // Economy parsed as a float; 0 later hides the home economy view.
            homeEconomic = NumberUtils.toFloat(dataBean.getHome().getEconomic());
            setHomeRoundData(dataBean.getHome());
            // Position shows as a tag. Side 0 uses the left-side background and any other value
            // the right-side one. An empty position makes the tag INVISIBLE, so it keeps its
            // space.
            if (TextUtils.isEmpty(dataBean.getHome().getPosition())) {
                tvHomeBottom.setVisibility(View.INVISIBLE);
            } else {
                tvHomeBottom.setVisibility(View.VISIBLE);
                if (dataBean.getHome().getSide() == 0) {
                    tvHomeBottom.setBackgroundResource(R.drawable.bg_left_side_tag);
                } else {
                    tvHomeBottom.setBackgroundResource(R.drawable.bg_right_side_tag);
                }
                tvHomeBottom.setText(dataBean.getHome().getPosition());
            }
        }
        if (dataBean.getIsFav() == 1) {
            ivAttention.setImageResource(R.drawable.icon_collect_big);
        } else {
            ivAttention.setImageResource(R.drawable.icon_un_collect_big);
        }

        float awayEconomic = 0;
        if (dataBean.getAway() != null) {

            if (tvNotBeginAwayName.getTag() == null || !tvNotBeginAwayName.getTag().equals(dataBean.getAway().getLogo())) {
                ivAwayBottom.loadImageWithDefaultCenterInside(LRImageView.getRealLoadImage(dataBean.getAway().getLogo(), 300, 300), ConstantsBean.DEFEULT_TEAM_ICON);

                ivNotBeginAwayLogo.loadImageWithDefaultCenterInside(LRImageView.getRealLoadImage(dataBean.getAway().getLogo(), 300, 300), ConstantsBean.DEFEULT_TEAM_ICON);
                ivToolbarAwayLogo.loadImageWithDefaultCenterInside(LRImageView.getRealLoadImage(dataBean.getAway().getLogo(), 300, 300), ConstantsBean.DEFEULT_TEAM_ICON);
                tvNotBeginAwayName.setTag(dataBean.getAway().getLogo());
            }
            tvNotBeginAwayName.setText(dataBean.getAway().getName());

            // 排名为空时取推送缓存中的排名
            if (TextUtils.isEmpty(dataBean.getAway().getRank())) {
                if (matchBean != null && matchBean.getAway() != null && !TextUtils.isEmpty(matchBean.getAway().getRank())) {
                    String rank1 = matchBean.getAway().getRank();
                    dataBean.getAway().setRank(rank1);
                }
            }
            awayEconomic = NumberUtils.toFloat(dataBean.getAway().getEconomic());
            setAwayRoundData(dataBean.getAway());
            if (TextUtils.isEmpty(dataBean.getAway().getPosition())) {
                tvAwayBottom.setVisibility(View.INVISIBLE);
            } else {
                tvAwayBottom.setVisibility(View.VISIBLE);
                if (dataBean.getAway().getSide() == 0) {
                    tvAwayBottom.setBackgroundResource(R.drawable.bg_left_side_tag);
                } else {
                    tvAwayBottom.setBackgroundResource(R.drawable.bg_right_side_tag);
                }
                tvAwayBottom.setText(dataBean.getAway().getPosition());
            }
        }
        // Economy views show only for non-zero economy. When a team is missing its value stays 0,
        // so the view is hidden.
        if (homeEconomic != 0) {
            tvHomeResult.setVisibility(View.VISIBLE);
        } else {
            tvHomeResult.setVisibility(View.GONE);
        }
        if (awayEconomic != 0) {
            tvAwayResult.setVisibility(View.VISIBLE);
        } else {
            tvAwayResult.setVisibility(View.GONE);
        }
        // Defaults are reset before the status switch: days badge hidden and score text at size
        // 60, reduced to 48 below for a not-started match.
        layoutDay.setVisibility(View.GONE);
        MethodBean.setTextViewSize_60(tvNotBeginLiveScore);

        int res = new BigDecimal(dBean.getDay()).compareTo(new BigDecimal("0"));
        // Scores are written only when both teams exist. A not-started match clears the toolbar
        // scores and, when res is positive, shows the days badge, such as 3 plus the day unit for
        // a match three days out. Started and ended matches show home - away, for example 2 - 1.
        if (dataBean.getHome() != null && dataBean.getAway() != null) {
            switch (dataBean.getStatusAll()) {
                case 1:// 未开始
                    MethodBean.setTextViewSize_48(tvNotBeginLiveScore);
                    if (res > 0) {
                        layoutDay.setVisibility(View.VISIBLE);
                        tvDay.setText(dBean.getDay() + "天");
                    }

                    tvToolbarHomeScore.setText("");
                    tvToolbarAwayScore.setText("");
                    break;
                case 2:// 已开始
                case 3:// 已结束
                    tvNotBeginLiveScore.setText(dataBean.getHome().getScore() + " - " + dataBean.getAway().getScore());
                    tvToolbarHomeScore.setText(dataBean.getHome().getScore());
                    tvToolbarAwayScore.setText(dataBean.getAway().getScore());
                    break;
                default:
                    break;
            }
        }
        tvNotBeginType.setText(dataBean.getCompetetionName());
        // Time and type texts are set here, then updateHeaderTimeVisibility hides them again when
        // the player or animation is on screen.
        tvNotBeginTime.setText(dataBean.getDataTime(TimeUtils.getStringToDate(dataBean.getMatchDate(), "yyyy-MM-dd HH:mm:ss")) + (TextUtils.isEmpty(dataBean.getBoxVal()) ? "" : "&nbsp;&nbsp;&nbsp;&nbsp;" + dataBean.getBoxVal()));
        updateHeaderTimeVisibility();
        // The bottom strip and finished badge are hidden here, and onMatchStateChanged re-shows
        // them for statuses 2 and 3. It must therefore run after these resets.
        layoutHeadBottom.setVisibility(View.GONE);
        MethodBean.setTextViewSize_18(tvToolbarStatus);
        tvFinish.setVisibility(View.INVISIBLE);
        onMatchStateChanged();

        // Same live-button mapping as in setWebSocketTop; res above zero hides both.
        if (res > 0) {
            llVideoLive.setVisibility(View.GONE);
            llAnimateLive.setVisibility(View.GONE);
        } else {
            switch (dataBean.getHaveLiveType()) {
                case 0:
                    llAnimateLive.setVisibility(View.GONE);
                    llVideoLive.setVisibility(View.GONE);
                    break;
                case 1:
                    llAnimateLive.setVisibility(View.GONE);
                    llVideoLive.setVisibility(View.GONE);
                    break;
                case 2:
                    llVideoLive.setVisibility(View.VISIBLE);
                    llAnimateLive.setVisibility(View.GONE);
                    break;
                case 3:
                    llVideoLive.setVisibility(View.GONE);
                    llAnimateLive.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    llVideoLive.setVisibility(View.VISIBLE);
                    llAnimateLive.setVisibility(View.VISIBLE);
                    break;

            }
        }

    }

    /**
     * Applies the status texts and side effects. Status 3 also unsubscribes round pushes, shows
     * the finished badge and tells the chat tab the match has ended. Unknown statuses go to
     * setException.
     */
    private void onMatchStateChanged() {
        switch (dataBean.getStatusAll()) {
            case 1:// 未开始
                tvNotBeginStatus.setText("未开始");
                MethodBean.setTextViewSize_40(tvToolbarStatus);
                tvToolbarStatus.setText("VS");
                break;
            case 2:// 已开始
                layoutHeadBottom.setVisibility(View.VISIBLE);
                MethodBean.setTextViewSize_40(tvToolbarStatus);
                if (dataBean.isBP()) {
                    ivMatchGif.setVisibility(View.INVISIBLE);
                    tvNotBeginStatus.setText(TextUtils.isEmpty(dataBean.getCurrentRoundName()) ? "BP中" : dataBean.getCurrentRoundName() + " BP中");
                } else {
                    ivMatchGif.setVisibility(View.VISIBLE);
                    tvNotBeginStatus.setText((TextUtils.isEmpty(dataBean.getCurrentRoundName()) ? "第一局 " : dataBean.getCurrentRoundName() + " ") + dataBean.postTime());
                }
                tvToolbarStatus.setText("-");
                break;
            case 3:// 已结束
                tvNotBeginStatus.setText("已结束");
                tvToolbarStatus.setText("已结束");
                ivMatchGif.setVisibility(View.INVISIBLE);
                tvFinish.setVisibility(View.VISIBLE);
                quitWebSocket();
                if (chatFragment != null) {
                    chatFragment.isEnd();
                }
                break;
            default:
                setException();
                break;
        }
    }

    /**
     * Fills the home bottom strip: the round score, the economy through NumberUtils.formatNumToK,
     * and tag icons. The icons come from getNewStatsIcons when that list is non-empty, else from
     * getStatsIcons.
     */
    private void setHomeRoundData(TeamBean team) {
        if (team.getRoundScore() < 10) {
            tvHomeResultScore.setText("" + team.getRoundScore());
        } else {
            tvHomeResultScore.setText(String.valueOf(team.getRoundScore()));
        }
        tvHomeResult.setText(NumberUtils.formatNumToK(team.getEconomic()));
        setGameTagIcon(flHomeTag, (team.getNewStatsIcons() != null && team.getNewStatsIcons().size() > 0) ? team.getNewStatsIcons() : team.getStatsIcons());
    }

    /**
     * Away counterpart of setHomeRoundData with the same rules.
     */
    private void setAwayRoundData(TeamBean team) {
        if (team.getRoundScore() < 10) {
            tvAwayResultScore.setText("" + team.getRoundScore());
        } else {
            tvAwayResultScore.setText(String.valueOf(team.getRoundScore()));
        }
        tvAwayResult.setText(NumberUtils.formatNumToK(team.getEconomic()));
        setGameTagIcon(flAwayTag, (team.getNewStatsIcons() != null && team.getNewStatsIcons().size() > 0) ? team.getNewStatsIcons() : team.getStatsIcons());
    }

    /**
     * Cast button, shown only while the player is full screen; see the full/small listener in
     * initAliyunPlayerView.
     */
    private RelativeLayout rllPlayToTv;

    /**
     * Devices found by the UPnP search. onDeviceAdded appends each one once, and the TV dialog's
     * adapter displays this same list.
     */
    private List<CastDevice> mDeviceList = new ArrayList<>();
    /**
     * Embedded player bound in initView. Many methods call it without a null check and rely on
     * initView having run. finish destroys it and sets it to null, after which the null-checked
     * callbacks skip their work.
     */
    private AliyunVodPlayerView mAliyunVodPlayerView = null;

    /**
     * 视频列表
     */
    private RecyclerView rvSource;
    /**
     * Adapter over sourcesBeanList for the source popup. It holds that list object, so the list is
     * cleared and refilled in place.
     */
    private BaseRecycleViewAdapter<MatchBean.SourcesBean> videoAdapter;
    /**
     * Adapter over mDeviceList, created by showPlayToTv. It is null until then, which
     * onDeviceAdded checks.
     */
    private BaseRecycleViewAdapter tvAdapter;

    private int firstOpenIntent;
    private int currentIsMatch = 0;

    /**
     * Rebuilds the popup's source list from dataBean. Every sourceType 1 entry is left out, and
     * the last one seen becomes animationSourcesBean; with none present, the earlier animation
     * source is kept. For [A type 1, B type 0, C type 1] the list is [B] and the animation source
     * is C. The where-to-watch entry is appended when isMoreLive is true.
     */
    private void setVideoLive() {

        sourcesBeanList.clear();
        if (dataBean.getSources() != null && dataBean.getSources().size() > 0) {
            // 视频源列表中剔除 sourceType 为 1 的源，该源作为动画直播
            for (int i = 0; i < dataBean.getSources().size(); i++) {
                if (dataBean.getSources().get(i) != null && dataBean.getSources().get(i).getSourceType() == 1) {
                    animationSourcesBean = dataBean.getSources().get(i);
                } else {
                    sourcesBeanList.add(dataBean.getSources().get(i));
                }
            }
        }
        if (dataBean != null) {
            if (dataBean.isMoreLive()) {
                MatchBean.SourcesBean sourcesBean = new MatchBean.SourcesBean();
                sourcesBean.setIsWeb(-2);
                sourcesBean.setSourceName("在哪儿看直播");
                sourcesBeanList.add(sourcesBean);
            } else {
                // With more-live off, a trailing isWeb -2 entry is dropped, so the list does not
                // end with that link.
                if (sourcesBeanList.size() > 0) {
                    if (sourcesBeanList.get(sourcesBeanList.size() - 1).getIsWeb() == -2) {
                        sourcesBeanList.remove(sourcesBeanList.size() - 1);
                    }
                }
            }
        }

        // Only the adapter is notified; addMoreLive computes the popup height when the popup
        // opens.
        if (videoAdapter != null) {
            videoAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Used for statuses outside 1 to 3. It writes the scores first, which needs both teams
     * non-null, then puts a fixed label in both status views for -1 and 11 to 15. Other codes get
     * scores only.
     */
    private void setException() {
        MethodBean.setTextViewSize_60(tvNotBeginLiveScore);
        tvToolbarHomeScore.setText(dataBean.getHome().getScore());
        tvToolbarAwayScore.setText(dataBean.getAway().getScore());
        tvNotBeginLiveScore.setText(dataBean.getHome().getScore() + " - " + dataBean.getAway().getScore());
        switch (dataBean.getStatusAll()) {
            case -1:
                tvNotBeginStatus.setText("比赛删除");
                tvToolbarStatus.setText("比赛删除");
                break;
            case 11:
                tvNotBeginStatus.setText("中断");
                tvToolbarStatus.setText("中断");
                break;
            case 12:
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
            default:
                break;
        }
    }

    /**
     * Fetches fresh match data. A non-200 code keeps the current dataBean and still builds header
     * and tabs. A null result or missing data shows the empty view, with a toast only when a
     * result exists. On success the fresh bean replaces dataBean, is synced into the push cache
     * while not started or running, and the header, sources and tabs are rebuilt.
     */
    private void getNewInfo() {
        NetWorkFactory_2.getESMatchInfo(mContext, dataBean.getMatchId(), new RequestService.ObjectCallBack<MatchBean>() {
            @Override
            public void onWin(BaseBean<MatchBean> result) {
                if (result != null && result.getCode() != 200) {
                    initTopData();
                    setTabAndViewPager();
                    return;
                }
                if (result != null && result.getData() != null) {
                    rlNullData.setVisibility(View.INVISIBLE);
                    mViewpager.setVisibility(View.VISIBLE);
                    rvTab.setVisibility(View.VISIBLE);
                } else {
                    rlNullData.setVisibility(View.VISIBLE);
                    mViewpager.setVisibility(View.INVISIBLE);
                    rvTab.setVisibility(View.INVISIBLE);
                    if (result != null) {
                        showToast(result.getMsg());
                    }
                    return;
                }

                dataBean = result.getData();
                // Only not-started and running matches go into the push cache; an ended match is
                // neither added nor updated here.
                if (dataBean.getStatusAll() == LiveType.STATUS_ALL_NOT_BEGIN || dataBean.getStatusAll() == LiveType.STATUS_ALL_PLAYING) {
                    MatchBean match = PushUtils.I().getMatch(dataBean.getKey());
                    // First sight of this match: it is added to the cache with the launch bean's
                    // isMatch, and a match action broadcast carries its key.
                    if (match == null) {
                        dataBean.setIsMatch(currentIsMatch);
                        PushUtils.I().addMatch(dataBean, 1);
                        Intent beginSuccess = new Intent();
                        beginSuccess.putExtra("LIVEBEAN_KEY", dataBean.getKey());
                        BroadCastUtils.sendMatchAction(mContext, beginSuccess);
                    } else {
                        PushUtils.I().setMatch(dataBean.getKey(), dataBean);
                        List<String> ids = new ArrayList<>();
                        ids.add(dataBean.getMatchId());

                        boolean isChanged = false;

                        match.setHaveLiveType(dataBean.getHaveLiveType());
                        if (dataBean.getHome() != null && dataBean.getAway() != null) {
                            if (dataBean.getHome().getScore() != null && (match.getHome() == null || !dataBean.getHome().getScore().equals(match.getHome().getScore()))) {
                                if (match.getHome() == null) {
                                    match.setHome(new TeamBean());
                                }
                                match.getHome().setScore(dataBean.getHome().getScore());
                                isChanged = true;
                            }
                            if (dataBean.getAway().getScore() != null && (match.getAway() == null || !dataBean.getAway().getScore().equals(match.getAway().getScore()))) {
                                if (match.getAway() == null) {
                                    match.setAway(new TeamBean());
                                }
                                match.getAway().setScore(dataBean.getAway().getScore());
                                isChanged = true;
                            }
                        }
                        if (match.getStatusAll() != dataBean.getStatusAll()) {
                            match.setStatusAll(dataBean.getStatusAll());
                            isChanged = true;
                        }
                        if (isChanged) {
                            Intent intent = new Intent();
                            intent.putExtra("LIVEBEAN_KEY", match.getKey());
                            BroadCastUtils.sendMatchAction(mContext, intent);
                        }
                    }
                }
                // Header first, then the source list the live buttons depend on, then tabs, which
                // read the final dataBean.
                initTopData();
                setVideoLive();
                setTabAndViewPager();
            }

            // On failure the refresh spinner stops. With the intent's bean still in dataBean,
            // header and tabs are built from it before the error message is shown.
            @Override
            public void onFailed(Throwable e, boolean isCallbackError) {
                if (refreshSourceImg != null) {
                    refreshSourceImg.clearAnimation();
                }
                if (dataBean != null) {
                    initTopData();
                    setTabAndViewPager();
                }
                showToast(e.getMessage());
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {
            }

            @Override
            public boolean onObjectCache(BaseBean<MatchBean> head) {
                return false;
            }

            @Override
            public void onDone() {
            }
        });

    }

    /**
     * Stops round pushes for this match. It runs on finish and when the match turns to status 3,
     * and does nothing while dataBean is null.
     */
    private void quitWebSocket() {
        if (dataBean == null) {
            return;
        }
        List<String> ids = new ArrayList<>();
        ids.add(dataBean.getMatchId());
        PushUtils.I().unRegSportRound(dataBean.getMatchId());

    }

    /**
     * Subscribes to live pushes and round pushes for this one match id. dataBean must be set,
     * which is why onCreate calls it right after initView.
     */
    private void initWebSocket() {
        List<String> ids = new ArrayList<>();
        ids.add(dataBean.getMatchId());
        PushUtils.I().sendWebSocketSoccerLive(ids);
        PushUtils.I().regSportRound(dataBean.getMatchId());

    }

    /**
     * Passes successful results that carry data to the page on screen. The pager's current item
     * must be a valid index into viewList.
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

        BaseView baseView = viewList.get(mViewpager.getCurrentItem());
        if (baseView != null) {
            baseView.forResult(requestCode, resultCode, data);
        }
    }

    /**
     * Loads the tab configuration from CacheManager and rebuilds tabs and pages. Tabs are filtered
     * by category: ES_TYPE_KOG drops players, lineup and map; ES_TYPE_CS_GO drops lineup; any
     * other category drops map. When WxApplication.isOnline is false, tab type 7 is removed too. A
     * cache error leaves the current tabs unchanged.
     */
    private void setTabAndViewPager() {

        if (!canUseUI()) {
            return;
        }

        CacheManager.getLiveDetailTab(this, new CacheManager.LiveTabListener() {
            @Override
            public void onDone(List<IndexTabsBean.DataBean> data) {
                if (data != null) {
                    mTabList.clear();
                    boolean isRemove = false;
                    IndexTabsBean.DataBean removeBean = null;
                    for (IndexTabsBean.DataBean bean : data) {
                        isRemove = false;
                        if (dataBean.getEsCategory() == MatchBean.ES_TYPE_KOG) {
                            if (bean.getTabType() == TeamDetailTabType.PLAYERS || bean.getTabType() == TeamDetailTabType.LINEUP || bean.getTabType() == TeamDetailTabType.MAP) {
                                isRemove = true;
                            }
                        } else if (dataBean.getEsCategory() == MatchBean.ES_TYPE_CS_GO) {
                            if (bean.getTabType() == TeamDetailTabType.LINEUP) {
                                isRemove = true;
                            }
                        } else if (dataBean.getEsCategory() != MatchBean.ES_TYPE_CS_GO) {
                            if (bean.getTabType() == TeamDetailTabType.MAP) {
                                isRemove = true;
                            }
                        }
                        if (isRemove) {
                            continue;
                        }
                        mTabList.add(bean);
                    }

                    if (!WxApplication.isOnline) {
                        removeBean = null;
                        // This loop variable is named dataBean and shadows the match field inside
                        // the loop only. If several tabs have type 7, only the last one found is
                        // removed.
                        for (IndexTabsBean.DataBean dataBean : mTabList) {
                            if (dataBean.getTabType() == 7) {
                                removeBean = dataBean;
                            }
                        }
                        if (removeBean != null) {
                            mTabList.remove(removeBean);
                        }
                    }

                    tabAdapter.notifyDataSetChanged();
                    viewList.clear();
                    // Tab types without a case here add no page, and type 19 adds one only for
                    // categories 1, 2 and 3. Tabs that produce no view are dropped so that
                    // mTabList and viewList keep matching positions.
                    for (int i = 0; i < mTabList.size(); i++) {
                        int viewCount = viewList.size();
                        switch (mTabList.get(i).getTabType()) {
                            case TeamDetailTabType.CHAT_ROOM:// 聊天室
                                chatFragment = new DjfChatRoomView(mContext, dataBean);
                                viewList.add(chatFragment);
                                break;
                            case TeamDetailTabType.DATA:// 数据统计
                                // The data tab receives the pos extra from lauch, or -1 when the
                                // screen was started without it.
                                dataFrag = new DjfLiveDataView(mContext, dataBean, getIntent().getIntExtra("pos", -1));
                                viewList.add(dataFrag);
                                break;
                            case TeamDetailTabType.ANALYSIS:
                                viewList.add(new DjfAnalyzeView(mContext, dataBean));
                                break;
                            case TeamDetailTabType.LINEUP:// 阵容
                                zhenrongView = new DjfZhenrongView(mContext, dataBean);
                                viewList.add(zhenrongView);
                                break;
                            // The players tab gets a view only for ES_TYPE_CS_GO, ES_TYPE_DOTA2
                            // and ES_TYPE_LOL. For other categories no view is added, so the tab
                            // is dropped below.
                            case TeamDetailTabType.PLAYERS:
                                if (dataBean.getEsCategory() == MatchBean.ES_TYPE_CS_GO) {
                                    csPlayerView = new DjfCSPlayerView(mContext, dataBean);
                                    viewList.add(csPlayerView);
                                } else if (dataBean.getEsCategory() == MatchBean.ES_TYPE_DOTA2 || dataBean.getEsCategory() == MatchBean.ES_TYPE_LOL) {
                                    dotaPlayerView = new DjfDotaPlayerView(mContext, dataBean, dataBean.getEsCategory());
                                    viewList.add(dotaPlayerView);
                                }
                                break;
                            case TeamDetailTabType.MAP:// 地图
                                mapView = new DjfMapView(mContext, dataBean);
                                viewList.add(mapView);
                                break;
                        }
                        if (viewList.size() == viewCount) {
                            mTabList.remove(i);
                            i--;
                        }
                    }
                    tabAdapter.notifyDataSetChanged();
                    // A fresh adapter is set each time over the newly built viewList.
                    vpAdapter = new LiveVpAdapter(viewList);
                    mViewpager.setAdapter(vpAdapter);

                    // Opens the tab of type 3 when one exists; without it the pager stays where
                    // setAdapter left it.
                    selectTab(3);
                }
            }

            @Override
            public void onError() {

            }
        });

    }

    /**
     * Appends to mTabList the tabs whose getTabMobileType shares a bit with type; for type 4, tabs
     * with bit 1 are also taken. Tab types 12 and 10 are skipped. After the match ends, tab type 8
     * is dropped for sport type 1, and tab type 1 is held back and added last. For type 4 and mask
     * 1, 1 & 4 is 0 but 1 & 1 is 1, so the tab is added. Only the last qualifying type-1 tab is
     * kept.
     */
    private void getCurrentTab(int type, List<IndexTabsBean.DataBean> mList) {
        IndexTabsBean.DataBean removeBean = null;
        for (IndexTabsBean.DataBean bean : mList) {
            if (bean.getTabType() == 12 || bean.getTabType() == 10) {
                continue;
            }
            if ((bean.getTabMobileType() & type) > 0) {
                if (bean.getTabType() == 1 && dataBean.getStatusAll() == LiveType.STATUS_ALL_END) {
                    removeBean = bean;
                } else if (bean.getTabType() == 8 && dataBean.getStatusAll() == LiveType.STATUS_ALL_END && dataBean.getSportType() == 1) {
                    continue;
                } else {
                    mTabList.add(bean);
                }
            } else if (type == 4 && (bean.getTabMobileType() & 1) > 0) {

                if (bean.getTabType() == 1 && dataBean.getStatusAll() == LiveType.STATUS_ALL_END) {
                    removeBean = bean;
                } else if (bean.getTabType() == 8 && dataBean.getStatusAll() == LiveType.STATUS_ALL_END && dataBean.getSportType() == 1) {
                    continue;
                } else {
                    mTabList.add(bean);
                }
            }
        }
        if (removeBean != null) {
            mTabList.add(removeBean);
        }
    }

    /**
     * Index in mTabList of the highlighted tab. changeClick and selectTab move it, and finish
     * checks it is in range before clearing the highlight.
     */
    private int lastSelectedPosition = 0;

    /**
     * Selects the first tab of the given type; an absent type selects nothing. At position 0 the
     * pager is already on item 0, so the tab is marked and its page loaded directly. Any other
     * position is set on the pager, whose onPageSelected listener then calls changeClick.
     */
    private void selectTab(int tabType) {
        for (int i = 0; i < mTabList.size(); i++) {
            if (mTabList.get(i).getTabType() == tabType) {
                if (i == 0) {
                    currentChildPage = i;
                    mTabList.get(lastSelectedPosition).setClick(false);
                    lastSelectedPosition = 0;
                    mTabList.get(0).setClick(true);
                    tabAdapter.notifyDataSetChanged();
                    // initDatas runs here without the hasLoad check that changeClick applies.
                    viewList.get(i).initDatas();
                } else {
                    mViewpager.setCurrentItem(i);
                }
                break;
            }
        }
    }

    /**
     * Moves the highlight from lastSelectedPosition to position, which must still index mTabList.
     * A page whose hasLoad is false then shows its loading state and calls initDatas, so each page
     * loads once. The strip is centred on the tab 100 ms later.
     */
    private void changeClick(final int position) {
        mTabList.get(lastSelectedPosition).setClick(false);
        lastSelectedPosition = position;
        mTabList.get(position).setClick(true);
        tabAdapter.notifyDataSetChanged();
        if (!viewList.get(position).hasLoad) {
            viewList.get(position).showLoading();
            viewList.get(position).initDatas();
        }
        rvTab.postDelayed(new Runnable() {
            @Override
            public void run() {
                rvTab.smoothToCenter(position);
            }
        }, 100);

    }

    /**
     * Back is consumed in steps: a visible player first, then the chat keyboard, the animation
     * WebView, the scratch dialog and a chat dialog. Only when none applies does the activity
     * close. When the player's own back handling returns true, portrait stops and hides it and
     * restores the header. Landscape presses the screen mode button to return to small mode.
     */
    @Override
    public void onBackPressed() {
        if (mAliyunVodPlayerView != null && mAliyunVodPlayerView.getVisibility() == View.VISIBLE) {
            myHandler.removeCallbacks(hideBack);
            if (mAliyunVodPlayerView.onKeyDown(KeyEvent.KEYCODE_BACK, null)) {
                int orientation = getResources().getConfiguration().orientation;
                switch (orientation) {
                    case Configuration.ORIENTATION_PORTRAIT:// 竖屏播放器消失
                        mAliyunVodPlayerView.stop();
                        mAliyunVodPlayerView.setVisibility(View.GONE);
                        flVideo.setVisibility(mAliyunVodPlayerView.getVisibility());
                        showNormalHeaderLayout();
                        updateViewpagerPaddingBottom();
                        break;
                    case Configuration.ORIENTATION_LANDSCAPE:// 横屏到竖屏
                        mAliyunVodPlayerView.getControView().getScreenModeBtn().performClick();
                        break;
                    default:
                        break;
                }
            }
            return;
        }
        if (chatFragment != null && chatFragment.hideKeyLayout()) {
            return;
        }
        // Closing the animation restores title, header and follow icon, cancels the pending title
        // hide and recomputes the pager's bottom padding.
        if (webAnimation.getVisibility() == View.VISIBLE) {
            webAnimation.setVisibility(View.GONE);
            rlTitleHeader.setVisibility(View.VISIBLE);
            updateHeaderTimeVisibility();
            ivAttention.setVisibility(View.VISIBLE);
            rlHeaderLayout.setVisibility(View.VISIBLE);
            myHandler.removeCallbacks(hideBack);
            updateViewpagerPaddingBottom();
            return;
        }

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            return;
        }
        if (chatFragment != null && chatFragment.hideDialog()) {
            return;
        }

        super.onBackPressed();
        List<String> ids = new ArrayList<>();
        ids.add(dataBean.getMatchId());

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

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Cleanup, in order: stop round pushes, release the chat room keyed by match id plus sport
     * type, clear the tab highlight, and delete every stored HxHistoryList row. The player is then
     * destroyed and set to null, and TeamInfoData is cleared. When onCreate finishes for lack of a
     * match, dataBean is null, so quitWebSocket returns at once and the chat room list is empty.
     */
    @Override
    public void finish() {
        quitWebSocket();
        List<String> ids = new ArrayList<>();
        if (dataBean != null) {
            ids.add(dataBean.getMatchId() + dataBean.getSportType());
        }
        PushUtils.releaseChatRoom(ids);
        if (mTabList != null && mTabList.size() > lastSelectedPosition) {
            mTabList.get(lastSelectedPosition).setClick(false);
        }
        // LitePal.deleteAll with no conditions removes all HxHistoryList rows, not just this
        // match's.
        LitePal.deleteAll(HxHistoryList.class);
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.setOnShowHideListener(null);
            mAliyunVodPlayerView.onDestroy();
            mAliyunVodPlayerView = null;
        }
        TeamInfoData.instance().clearData();
        super.finish();
    }

    /**
     * After the base class version runs, the current stream is resolved and cast through
     * playCurrent.
     */
    @Override
    public void onConnetTv() {
        super.onConnetTv();
        playCurrent();
    }

    /**
     * Dispatches the header clicks by view id.
     */
    @SuppressWarnings({"unchecked", "deprecation"})
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rlLiveMoreLayout || id == R.id.ivToolbarMore) {
            // Sharing needs both teams. The title is home VS away, the share URL fills three
            // slots, and the home logo is the image. The popup gets the content id and share type
            // 5, and its messages show as toasts.
            if (dataBean != null && dataBean.getHome() != null && dataBean.getAway() != null) {
                Platform.ShareParams sp = OperationManagementTools.getShareParams(dataBean.getCompetetionName(), dataBean.getShareH5Url(), dataBean.getShareH5Url(), dataBean.getHome().getName()
                        + " VS " + dataBean.getAway().getName(), dataBean.getShareH5Url(), dataBean.getHome().getLogo());
                CustorSharePopuView sharePopuView = new CustorSharePopuView(DjfLiveActivity.this, sp, true);
                sharePopuView.setShareID(dataBean.getContentId());
                sharePopuView.setShareType(5);
                sharePopuView.setBackInfoListener(new CustorSharePopuView.BackInfoListener() {
                    @Override
                    public void onBack(String backString) {
                        showToast(backString);
                    }
                });
            }
        } else if (id == R.id.ivLiveAttention) {

            // Follow toggle: sendYuyue sends the request. onDone shows the un-collected icon when
            // getIsFav() is 1 and the collected one otherwise, the reverse of the mapping in
            // initTopData. Errors change nothing.
            dataBean.sendYuyue(mContext, new MatchBean.YuYueListener() {
                @Override
                public void onDone() {
                    ivAttention.setImageResource(dataBean.getIsFav() == 1 ? R.drawable.icon_un_collect_big : R.drawable.icon_collect_big);
                }

                @Override
                public void onError() {
                }
            });

        } else if (id == R.id.tvAnimationLive || id == R.id.ll_live_animate) {
            // Animation button; without an animation source URL nothing more happens. Otherwise
            // the header collapses, the background turns black, the loading overlay shows and the
            // URL loads. The WebChromeClient swaps the overlay for the WebView at 100 percent
            // progress.
            rlTitleHeader.setBackgroundColor(ContextCompat.getColor(DjfLiveActivity.this, R.color.transparent));

            if (animationSourcesBean == null || TextUtils.isEmpty(animationSourcesBean.getSourceUrl())) {
                return;
            }
            hideHeaderLayout();
            vBackground.setBackgroundResource(R.color.black);
            llWebLoading.setVisibility(View.VISIBLE);
            webAnimation.loadUrl(animationSourcesBean.getSourceUrl());
            rlViewpager.setPadding(0, 0, 0, 0);
        } else if (id == R.id.rlLiveBackLayout || id == R.id.ivToolbarBack) {
            // Back icon. On the animation it restores the header, and hideHeaderLayout also hides
            // the WebView. On a full screen player it returns to small mode. Otherwise it acts as
            // system back.
            if (webAnimation.getVisibility() == View.VISIBLE) {
                hideHeaderLayout();
                vBackground.setBackgroundResource(R.drawable.icon_live_bg);
                myHandler.removeCallbacks(hideBack);
                rlHeaderLayout.setVisibility(View.VISIBLE);
                updateHeaderTimeVisibility();
                ivAttention.setVisibility(View.VISIBLE);
                updateViewpagerPaddingBottom();
            } else if (mAliyunVodPlayerView != null && mAliyunVodPlayerView.getVisibility() == View.VISIBLE) {
                if (mAliyunVodPlayerView.getScreenMode() == AliyunScreenMode.Full) {
                    mAliyunVodPlayerView.changeScreenMode(AliyunScreenMode.Small, false);
                } else {
                    onBackPressed();

                }
            } else {
                onBackPressed();
            }
        } else if (id == R.id.ivScratch) {
            showScratchDialog();
        } else if (id == R.id.tvVideoLive || id == R.id.ll_live_video) {
            // Video button, blocked for an ended match. The first sourceType 1 entry is removed
            // once more. addMoreLive then fixes the trailing link entry and opens the popup when
            // the list has entries, and an empty list gets a toast.
            if (dataBean.getStatusAll() == LiveType.STATUS_ALL_END) {
                showToast("比赛已结束");
                return;
            }
            int index = -1;
            if (sourcesBeanList.size() > 0) {
                for (int i = 0; i < sourcesBeanList.size(); i++) {
                    if (sourcesBeanList.get(i) != null && sourcesBeanList.get(i).getSourceType() == 1) {
                        index = i;
                        break;
                    }
                }
                if (index != -1) {
                    sourcesBeanList.remove(index);
                }
            }
            addMoreLive();

            if (sourcesBeanList.size() == 0) {
                showToast("非常抱歉，暂无视频源...");

            }
        }
    }

    /**
     * Every focus change reapplies the portrait window flags through updatePlayerViewMode.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        updatePlayerViewMode();
    }

    /**
     * Sets the whole window's alpha; the source popup's dismiss listener resets it to 1.0.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //透明度
        getWindow().setAttributes(lp);
    }

    /**
     * The player is resumed only when it is on screen; the chat tab is resumed whenever it exists.
     */
    @Override
    protected void onResume() {
        super.onResume();
        updatePlayerViewMode();
        if (mAliyunVodPlayerView != null && mAliyunVodPlayerView.getVisibility() == View.VISIBLE) {
            mAliyunVodPlayerView.onResume();
        }
        if (chatFragment != null) {
            chatFragment.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onStop();
        }
    }

    /**
     * Teardown: the receiver and cast listener are removed, the dialogs dismissed, the countdown
     * stopped, the WebView destroyed and canPlayList restored. The pager adapter is detached
     * before each page view's onDestroy runs. mContext is set to null last, so code that reads it
     * afterwards gets null.
     */
    @Override
    protected void onDestroy() {
        BroadCastUtils.unRegist(this, mBroadcast);
        NLUpnpCastManager.getInstance().removeRegistryListener(this);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        downCountHandler.removeCallbacks(downCountRunnable);
        clearWebView(webAnimation);
        if (chatFragment != null) {
            chatFragment.hideDialog();
        }
        canPlayList = true;

        if (mViewpager != null) {
            mViewpager.setAdapter(null);
        }
        if (viewList != null && viewList.size() > 0) {
            for (BaseView baseView : viewList) {
                baseView.onDestroy();
            }
        }
        mContext = null;
        super.onDestroy();
    }

    /**
     * Registers the broadcast actions, binds and sizes the header, tab strip, pager, WebView,
     * source popup and player, and sets the click handlers. Sizes come from style_2 values and
     * MethodBean helpers. It must run before any method that touches these views.
     */
    private void initView() {
        IntentFilter intentFilter = new IntentFilter();
        BroadCastUtils.addBaseScorePop(intentFilter);
        BroadCastUtils.addChatRoom(intentFilter);
        BroadCastUtils.addMatchTxt(intentFilter);
        BroadCastUtils.addMatchAction(intentFilter);
        BroadCastUtils.addMatchBasketStat(intentFilter);
        BroadCastUtils.addMatchStat(intentFilter);
        BroadCastUtils.addMatchGoal(intentFilter);
        BroadCastUtils.addMatchTimeChaned(intentFilter);
        BroadCastUtils.addLoginAction(intentFilter);
        BroadCastUtils.addSocketReConnect(intentFilter);
        BroadCastUtils.regist(this, mBroadcast, intentFilter);

        optimizeCutoutScreen();

        View v_bottom = findViewById(R.id.v_shadow);
        MethodBean.setLayoutSize(v_bottom, ViewGroup.LayoutParams.MATCH_PARENT, style_2.DP_40);
        initBottomDataView();

        ivScratch = (ImageView) findViewById(R.id.ivScratch);
        // wbig and hbig size the scratch icon and also bound its drag. maxFloatTopmargin is the
        // screen height less MethodBean.getDensitySize(245).
        wbig = style_2.DP_116;
        hbig = style_2.DP_66;
        MethodBean.setViewMarginWithRelative(true, ivScratch, wbig, hbig, 0, 0, style_2.DP_15, style_2.DP_82);
        maxFloatTopmargin = WxApplication.HEIGHT - MethodBean.getDensitySize(245);
        vCover = findViewById(R.id.v_cover);
        vCover.setVisibility(View.GONE);
        // A long press turns on dragging by installing a touch listener for the rest of the
        // gesture. Each move places the icon at the finger minus the offset taken at press,
        // clamped to leftMargin 0 to WIDTH minus wbig and topMargin hbig to maxFloatTopmargin.
        // With WIDTH 1080 and wbig 348 the left margin stops at 732. Release removes the listener
        // and saves both margins.
        ivScratch.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ivScratch.setOnTouchListener(new View.OnTouchListener() {
                    int leftMargin = 0;
                    int topMargin = 0;
                    int xDelta;
                    int yDelta;

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        final int X = (int) event.getRawX();
                        final int Y = (int) event.getRawY();
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                android.widget.RelativeLayout.LayoutParams lParams = (android.widget.RelativeLayout.LayoutParams) ivScratch
                                        .getLayoutParams();
                                xDelta = X - lParams.leftMargin;
                                yDelta = Y - lParams.topMargin;
                                break;
                            case MotionEvent.ACTION_UP:
                                ivScratch.setOnTouchListener(null);
                                mContext.mShareUtil.setValue("leftMargin", leftMargin);
                                mContext.mShareUtil.setValue("topMargin", topMargin);
                                break;
                            case MotionEvent.ACTION_MOVE:
                                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                        wbig, hbig);
                                leftMargin = X - xDelta;
                                topMargin = Y - yDelta;
                                if (leftMargin >= (WxApplication.WIDTH - wbig)) {
                                    leftMargin = (WxApplication.WIDTH - wbig);
                                } else if (leftMargin <= 0) {
                                    leftMargin = 0;
                                }
                                if (topMargin >= maxFloatTopmargin) {
                                    topMargin = maxFloatTopmargin;
                                } else if (topMargin <= hbig) {
                                    topMargin = hbig;
                                }
                                layoutParams.leftMargin = leftMargin;
                                layoutParams.topMargin = topMargin;
                                ivScratch.setLayoutParams(layoutParams);
                                break;
                        }
                        return true;
                    }
                });
                return true;
            }
        });

        ivScratch.setOnClickListener(this);

        tvNotBeginType = (LRTextView) findViewById(R.id.tvNotBeginType);
        tvNotBeginTime = (LRTextView) findViewById(R.id.tvNotBeginTime);
        MethodBean.setTextViewSize_24(tvNotBeginTime);
        MethodBean.setTextViewSize_34(tvNotBeginType);
        MethodBean.setMargin(tvNotBeginType, style_2.DP_64, 0, style_2.DP_12, 0);
        ivNotBeginAwayLogo = (LRImageView) findViewById(R.id.ivNotBeginAwayLogo);
        MethodBean.setViewMarginWithRelative(true, ivNotBeginAwayLogo,
                style_2.DP_72, style_2.DP_72, 0, 0, style_2.DP_35, 0);
        ivNotBeginAwayLogo.setPadding(style_2.DP_13, style_2.DP_13, style_2.DP_13, style_2.DP_13);
        // Team logo taps open that team's data page for this esports category; the toolbar logos
        // below forward to these through performClick.
        ivNotBeginAwayLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataBean == null || dataBean.getAway() == null) {
                    return;
                }
                TeamDataActivity.launch(mContext, dataBean.getAway().getId(), dataBean.getEsCategory());
            }
        });
        ivToolbarAwayLogo = (LRImageView) findViewById(R.id.ivToolbarAwayLogo);
        ivToolbarAwayLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ivNotBeginAwayLogo != null) {
                    ivNotBeginAwayLogo.performClick();
                }
            }
        });
        ivNotBeginHomeLogo = (LRImageView) findViewById(R.id.ivNotBeginHomeLogo);
        ivNotBeginHomeLogo.setPadding(style_2.DP_13, style_2.DP_13, style_2.DP_13, style_2.DP_13);
        MethodBean.setViewMarginWithRelative(true, ivNotBeginHomeLogo,
                style_2.DP_72, style_2.DP_72, style_2.DP_35, 0, 0, 0);
        ivNotBeginHomeLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataBean == null || dataBean.getHome() == null) {
                    return;
                }
                TeamDataActivity.launch(mContext, dataBean.getHome().getId(), dataBean.getEsCategory());
            }
        });
        ivToolbarHomeLogo = (LRImageView) findViewById(R.id.ivToolbarHomeLogo);
        ivToolbarHomeLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ivNotBeginHomeLogo != null) {
                    ivNotBeginHomeLogo.performClick();
                }
            }
        });
        tvNotBeginHomeName = (LRTextView) findViewById(R.id.tvNotBeginHomeName);
        tvNotBeginHomeName.setNoChanged(true);
        MethodBean.setMargin(tvNotBeginHomeName, style_2.DP_60, ViewGroup.LayoutParams.WRAP_CONTENT, style_2.DP_41, style_2.DP_10, 0, 0, true);
        tvNotBeginAwayName = (LRTextView) findViewById(R.id.tvNotBeginAwayName);
        tvNotBeginAwayName.setNoChanged(true);
        MethodBean.setMargin(tvNotBeginAwayName, style_2.DP_60, ViewGroup.LayoutParams.WRAP_CONTENT, 0, style_2.DP_10, style_2.DP_41, 0, true);
        MethodBean.setTextViewSize_30(tvNotBeginHomeName);
        MethodBean.setTextViewSize_30(tvNotBeginAwayName);

        // Cast button; hidden until the player goes full screen.
        rllPlayToTv = (RelativeLayout) findViewById(R.id.rlLivePlayToTv);
        rllPlayToTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPlayToTv();
            }
        });
        rllPlayToTv.setVisibility(View.GONE);
        llLiveMatchLayout = (CoordinatorLayout) findViewById(R.id.llLiveMatchLayout);
        rlNullData = (RelativeLayout) findViewById(R.id.rlNull);
        RelativeLayout llLiveDetailTeam = (RelativeLayout) findViewById(R.id.llLiveDetailTeam);
        MethodBean.setMargin(llLiveDetailTeam, 0, style_2.DP_25, 0, 0);
        topView = findViewById(R.id.ll_top);
        MethodBean.setLayoutSize(topView, WxApplication.WIDTH, style_2.live_titleLayout_height);
        flVideo = (FrameLayout) findViewById(R.id.fl_video);
        flVideo.setPadding(0, style_2.statusBarHeight, 0, 0);
        collapsingToolbar = findViewById(R.id.collapsingToolbar);
        vBackground = findViewById(R.id.v_background);
        MethodBean.setLayoutSize(vBackground, WxApplication.WIDTH, style_2.live_titleLayout_height);

        tvLiveTitle = (LRTextView) findViewById(R.id.tvLiveTitle);
        MethodBean.setTextViewSize_32(tvLiveTitle);
        llWebLoading = (RelativeLayout) findViewById(R.id.noStartWebView);
        ivWebLoding = (ImageView) findViewById(R.id.ivLoding);
        ivWebLodeType = (ImageView) findViewById(R.id.ivLodeType);
        ivWebLoding.setImageResource(R.drawable.live_ani_load);
        webViewContainer = (FrameLayout) findViewById(R.id.webViewContainer);
        // The animation WebView is created in code with the application context and added to its
        // container, so clearWebView can remove and destroy it on exit. JavaScript is enabled for
        // the animation page.
        webAnimation = new MyWebview(getApplicationContext());
        webAnimation.setVisibility(View.GONE);
        webAnimation.setVerticalScrollBarEnabled(false);
        webAnimation.setHorizontalScrollBarEnabled(false);
        webAnimation.getSettings().setJavaScriptEnabled(true);
        webViewContainer.addView(webAnimation, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        MethodBean.WebViewSeting(webAnimation);
        MethodBean.setLayoutSize(webViewContainer, 0,
                style_2.live_style_420 + style_2.statusBarHeight);
        MethodBean.setLayoutSize(llWebLoading, 0,
                style_2.live_style_420 + style_2.statusBarHeight);
        // A tap on the animation toggles the title bar, and showing it schedules hideBack after
        // 1.5 s. Returning false lets the WebView still receive the touch.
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
                }
                return false;
            }
        });
        // The overlay is swapped for the WebView only at 100 percent and only while the overlay is
        // visible, so later page loads do not toggle it again.
        webAnimation.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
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
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                CertifiUtils.OnCertificateOfVerification(sslErrorHandler, webView.getUrl());
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }
        });
        rlTitleHeader = (RelativeLayout) findViewById(R.id.rlLiveTitleLayout);
        rlTitleHeader.setBackgroundColor(ContextCompat.getColor(DjfLiveActivity.this, R.color.transparent));
        MethodBean.setViewMarginWithRelative(true, rlTitleHeader, 0,
                style_2.DP_26, 0, style_2.DP_15 + style_2.statusBarHeight, 0, 0);
        rvTab = (Custom_RecycleView) findViewById(R.id.rvLiveDetail_Tab);
        MethodBean.setRvHorizontal(rvTab, mContext);
        tabAdapter = new LiveDetailTabAdapter(DjfLiveActivity.this, mTabList);
        // Tab taps only move the pager; highlight and loading happen in onPageSelected through
        // changeClick.
        tabAdapter.setItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mViewpager.setCurrentItem(position);
            }
        });
        rvTab.setAdapter(tabAdapter);
        rlViewpager = (RelativeLayout) findViewById(R.id.rl_viewpager);
        mViewpager = (ViewPager) findViewById(R.id.vpLiveDetail);
        // Page changes record currentChildPage and run changeClick, which highlights the tab and
        // loads the page once.
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                currentChildPage = position;
                changeClick(position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        ivAttention = (ImageView) findViewById(R.id.ivLiveAttention);
        MethodBean.setMargin(ivAttention, style_2.DP_23, style_2.DP_22, 0, 0, style_2.DP_14, 0, true);
        ivAttention.setOnClickListener(this);
        RelativeLayout rlLiveMoreLayout = (RelativeLayout) findViewById(R.id.rlLiveMoreLayout);
        ImageView ivShare = findViewById(R.id.iv_share);
        MethodBean.setMargin(ivShare, style_2.DP_20, style_2.DP_20, 0, 0, style_2.DP_17, 0, true);
        rlLiveMoreLayout.setOnClickListener(this);

        ivToolbarMore = (ImageView) findViewById(R.id.ivToolbarMore);
        MethodBean.setMargin(ivToolbarMore, style_2.DP_20, style_2.DP_20, 0, 0, style_2.DP_17, 0, true);
        ivToolbarMore.setOnClickListener(this);
        // The collapsed toolbar starts hidden and fully transparent; the app bar listener fades it
        // in.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        MethodBean.setMargin(toolbar, 0, style_2.statusBarHeight, 0, 0);
        toolbar.setAlpha(0f);
        toolbar.setVisibility(View.GONE);

        appBarLayout = (AppBarLayout) findViewById(R.id.app_layout);
        // Collapse feedback. scale is the offset converted by px2dip, divided by 120 and made
        // positive; if that gives 100, scale is 0.83. Above 0.7 the toolbar shows, its alpha
        // following scale while the top view fades the opposite way. Pull-to-refresh on the
        // current page is allowed only when fully expanded at offset 0. A repeated identical
        // offset is ignored.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            int oldOffset = 0;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                Log.e("scroll", i + "");
                if (oldOffset == i) {
                    return;
                }
                final float scale = Math.abs(MethodBean.px2dip(mContext, i) / 120.0f);
                if (scale > 0.7f) {
                    toolbar.setVisibility(View.VISIBLE);
                } else {
                    toolbar.setVisibility(View.GONE);
                }

                toolbar.setAlpha(scale);
                topView.setAlpha(1 - scale);

                int i1 = mViewpager.getCurrentItem();
                if (viewList.size() > i1 && viewList.get(i1) != null) {
                    if (i >= 0) {
                        //完全展开
                        viewList.get(i1).setRefreshEnabled(true);
                    } else {
                        viewList.get(i1).setRefreshEnabled(false);
                    }
                }
                oldOffset = i;
            }
        });
        appBarLayout.post(new Runnable() {
            @Override
            public void run() {
                appBarLayout.removeCallbacks(this);
            }
        });
        rlNoStartBackLayout = (RelativeLayout) findViewById(R.id.rlLiveBackLayout);
        ImageView circleLeftBack = (ImageView) findViewById(R.id.circleLeftBack);
        rlNoStartBackLayout.setPadding(style_2.DP_5, style_2.DP_5, style_2.DP_5,
                style_2.DP_5);
        MethodBean.setViewWidthAndHeightRelativeLayout(circleLeftBack,
                style_2.detailpost_21, style_2.detailpost_39);
        rlNoStartBackLayout.setOnClickListener(this);
        ivToolbarBack = (ImageView) findViewById(R.id.ivToolbarBack);
        ivToolbarBack.setOnClickListener(this);
        tvToolbarStatus = (LRTextView) findViewById(R.id.tvToolbarStatus);
        MethodBean.setTextViewSize_20(tvToolbarStatus);
        layoutDay = (LinearLayout) findViewById(R.id.layoutDay);
        tvDay = (LRTextView) findViewById(R.id.tvDay);
        MethodBean.setTextViewSize_28(tvDay);
        tvFinish = (LRTextView) findViewById(R.id.tv_finish);
        MethodBean.setTextViewSize_24(tvFinish);

        tvNotBeginLiveScore = (LRTextView) findViewById(R.id.tvNotBeginLiveScore);
        tvNotBeginLiveScore.setPadding(0, style_2.DP_10, 0, 0);
        MethodBean.setTextViewSize_60(tvNotBeginLiveScore);
        tvToolbarHomeScore = (LRTextView) findViewById(R.id.tvToolbarHomeScore);
        tvToolbarAwayScore = (LRTextView) findViewById(R.id.tvToolbarAwayScore);
        MethodBean.setTextViewSize_40(tvToolbarHomeScore);

        LRTextView tvVideoLive = (LRTextView) findViewById(R.id.tvVideoLive);
        MethodBean.setTextViewSize_22(tvVideoLive);
        llVideoLive = (LinearLayout) findViewById(R.id.ll_live_video);
        MethodBean.setMargin(llVideoLive, style_2.DP_75, style_2.DP_24,
                style_2.DP_1, 0, style_2.DP_2, 0, true);
        ImageView ivLiveVideo = (ImageView) findViewById(R.id.iv_live_video);
        MethodBean.setLayoutSize(ivLiveVideo, style_2.DP_10, style_2.DP_10);
        MethodBean.setMargin(tvVideoLive, 0, -1, style_2.DP_2, 0, 0, 0, true);
        tvVideoLive.setOnClickListener(this);
        LRTextView tvAnimationLive = (LRTextView) findViewById(R.id.tvAnimationLive);
        MethodBean.setTextViewSize_22(tvAnimationLive);
        llAnimateLive = (LinearLayout) findViewById(R.id.ll_live_animate);
        MethodBean.setMargin(llAnimateLive, style_2.DP_75,
                style_2.DP_24, style_2.DP_2, 0, style_2.DP_1, 0, true);
        ImageView ivLiveAnimate = (ImageView) findViewById(R.id.iv_live_animate);

        MethodBean.setLayoutSize(ivLiveAnimate, style_2.DP_10, style_2.DP_10);
        MethodBean.setMargin(tvAnimationLive, 0, -1, style_2.DP_2, 0, 0, 0, true);
        tvAnimationLive.setOnClickListener(this);
        rlHeaderLayout = (RelativeLayout) findViewById(R.id.rlHeaderLayout);
        if (mContext != null) {
            setStatusBarColor(mContext, 0, true);
        }

        vBackground.setBackgroundResource(R.drawable.icon_live_bg);
        // Source popup, screen wide, focusable and dismissed by an outside touch. Dismissing
        // restores the window alpha and hides the dim cover that addMoreLive shows.
        videoListView = new PopupWindow(mContext);
        View v = LayoutInflater.from(mContext).inflate(
                R.layout.source_dialog_layout, null);
        videoListView.setContentView(v);
        videoListView.setWidth(WxApplication.WIDTH);
        videoListView.setFocusable(true);
        videoListView.setOutsideTouchable(true);
        videoListView.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.color.color_20000));
        videoListView.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
                vCover.setVisibility(View.GONE);
            }
        });
        LRTextView tvCancel = (LRTextView) v.findViewById(R.id.tvCancel);
        RelativeLayout rlVideoList = (RelativeLayout) v.findViewById(R.id.rlVideoList);
        refreshSourceImg = (ImageView) v.findViewById(R.id.ivRefurbish);
        // Refresh row: restarts the spinner and asks for sources 100 ms later. getLiveSource stops
        // the spinner when its request returns.
        rlVideoList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mAnimation != null) {
                    mAnimation.cancel();
                    if (refreshSourceImg != null) {
                        refreshSourceImg.clearAnimation();
                    }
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

        rvSource = (RecyclerView) v.findViewById(R.id.rvSource);
        // sourcesBeanList is still empty here, so height is 0 and the cap below does not apply.
        // addMoreLive sets the real height when the popup opens.
        int height = 0;
        if (sourcesBeanList != null) {
            height = sourcesBeanList.size() * MethodBean.dip2px(mContext, 38.5f);
        }

        MethodBean.setRvNoExceptionVertical(rvSource, mContext);

        videoAdapter = LiveLayoutCreaterManager.getI().getLiveDetailVideoAdapter(mContext, R.layout.item_live_source, sourcesBeanList);
        // Source tap: closes the popup, then plays a real source. The isWeb -2 entry, or an
        // out-of-range position, opens the where-to-watch topic instead.
        videoAdapter.setOnItemClickListener(new MyItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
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

        int maxHeight = MethodBean.dip2px(mContext, 160);
        ViewGroup.LayoutParams layoutParams = rvSource.getLayoutParams();
        layoutParams.width = WxApplication.WIDTH;

        if (height > maxHeight) {
            layoutParams.height = maxHeight;
        }
        rvSource.setLayoutParams(layoutParams);

        if (videoListView.isShowing()) {
            videoListView.dismiss();
        }
        // Player setup and cutout handling need the header views bound above.
        initAliyunPlayerView();
        optimizeCutoutScreen();
        NLUpnpCastManager.getInstance().addRegistryDeviceListener(this);
        flLiveGift = (FrameLayout) findViewById(R.id.fl_live_gift);
    }

    /**
     * Binds and sizes the bottom strip and status row. The running icon is loaded with Glide and
     * stays hidden until a started, non-BP match shows it. Both tag flows are limited to one row.
     */
    private void initBottomDataView() {
        layoutHeadBottom = findViewById(R.id.v_head_bottom);
        MethodBean.setLayoutSize(layoutHeadBottom, ViewGroup.LayoutParams.MATCH_PARENT, style_2.DP_56);

        ivHomeBottom = (LRImageView) layoutHeadBottom.findViewById(R.id.ivHomeBottom);
        ivHomeBottom.setPadding(style_2.DP_4, style_2.DP_4, style_2.DP_4, style_2.DP_4);
        MethodBean.setMargin(ivHomeBottom, style_2.DP_28, style_2.DP_28, style_2.DP_14, style_2.DP_12, 0, -style_2.DP_5, true);

        ivAwayBottom = (LRImageView) layoutHeadBottom.findViewById(R.id.ivAwayBottom);
        ivAwayBottom.setPadding(style_2.DP_4, style_2.DP_4, style_2.DP_4, style_2.DP_4);
        MethodBean.setMargin(ivAwayBottom, style_2.DP_28, style_2.DP_28, 0, style_2.DP_12, style_2.DP_14, -style_2.DP_5, true);

        tvHomeBottom = (LRTextView) layoutHeadBottom.findViewById(R.id.tvHomeBottom);
        MethodBean.setMargin(tvHomeBottom, style_2.DP_30, style_2.DP_12, style_2.DP_13, -style_2.DP_2, 0, 0, true);
        MethodBean.setTextViewSize_18(tvHomeBottom);

        tvAwayBottom = (LRTextView) layoutHeadBottom.findViewById(R.id.tvAwayBottom);
        MethodBean.setMargin(tvAwayBottom, style_2.DP_30, style_2.DP_12, 0, -style_2.DP_2, style_2.DP_13, 0, true);
        MethodBean.setTextViewSize_18(tvAwayBottom);

        LinearLayout rlTime = (LinearLayout) findViewById(R.id.rl_time);
        MethodBean.setMargin(rlTime, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, style_2.DP_8, 0, style_2.DP_8, 0, true);
        tvNotBeginStatus = (LRTextView) findViewById(R.id.tvNotBeginStatus);
        MethodBean.setTextViewSize_20(tvNotBeginStatus);

        ivMatchGif = (ImageView) findViewById(R.id.ivMatchGif);
        MethodBean.setLayoutSize(ivMatchGif, style_2.DP_3, style_2.DP_4);
        Glide.with(mContext).load(Integer.valueOf(R.drawable.miao)).into(ivMatchGif);
        ivMatchGif.setVisibility(View.INVISIBLE);

        tvHomeResult = (LRTextView) layoutHeadBottom.findViewById(R.id.tvHomeResult);
        MethodBean.setTextViewSize_22(tvHomeResult);
        tvHomeResult.setCompoundDrawables(getComponentDrawable(R.drawable.icon_result, style_2.DP_12, style_2.DP_12), null, getComponentDrawable(R.drawable.icon_result_a, style_2.DP_7, style_2.DP_7), null);

        tvAwayResult = (LRTextView) layoutHeadBottom.findViewById(R.id.tvAwayResult);
        MethodBean.setTextViewSize_22(tvAwayResult);
        tvAwayResult.setCompoundDrawables(getComponentDrawable(R.drawable.icon_result, style_2.DP_12, style_2.DP_12), null, getComponentDrawable(R.drawable.icon_result_a, style_2.DP_7, style_2.DP_7), null);

        LinearLayout layoutScore = (LinearLayout) findViewById(R.id.layoutScore);
        MethodBean.setMargin(layoutScore, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, style_2.DP_6, 0, 0, true);
        tvHomeResultScore = (LRTextView) layoutHeadBottom.findViewById(R.id.tvHomeResultScore);
        MethodBean.setTextViewSize_24(tvHomeResultScore);
        tvHomeResultScore.setGravity(Gravity.CENTER);
        tvHomeResultScore.setMinWidth(style_2.DP_20);
        tvAwayResultScore = (LRTextView) layoutHeadBottom.findViewById(R.id.tvAwayResultScore);
        MethodBean.setTextViewSize_24(tvAwayResultScore);
        tvAwayResultScore.setGravity(Gravity.CENTER);
        tvAwayResultScore.setMinWidth(style_2.DP_20);
        View vSeparator = layoutHeadBottom.findViewById(R.id.v_score_separator);
        MethodBean.setMargin(vSeparator, style_2.DP_9, style_2.DP_1_5, style_2.DP_8, 0, style_2.DP_8, 0, true);
        flHomeTag = (FlowLayout) layoutHeadBottom.findViewById(R.id.flow_home_tag);
        flHomeTag.setMaxRows(1);
        flHomeTag.setGravity(Gravity.CENTER_VERTICAL);
        flHomeTag.setChildSpacing(style_2.DP_3);
        flAwayTag = (FlowLayout) layoutHeadBottom.findViewById(R.id.flow_away_tag);
        flAwayTag.setMaxRows(1);
        flAwayTag.setGravity(Gravity.CENTER_VERTICAL);
        flAwayTag.setChildSpacing(style_2.DP_3);
        MethodBean.setMargin(flAwayTag, style_2.DP_3, 0, 0, 0);
    }

    /**
     * Refetches the source list for this match and sport type; an empty match id sends nothing. A
     * result with data sets isMoreLive and the sources on dataBean and rebuilds the list through
     * setVideoLive. The spinner stops on success or failure.
     */
    private void getLiveSource() {
        if (dataBean == null || TextUtils.isEmpty(dataBean.getMatchId())) {
            return;
        }
        NetWorkFactory_2.getMatchSources(mContext, dataBean.getMatchId(), dataBean.getSportType(), new RequestService.ObjectCallBack<RefreshMatchSourece>() {
            @Override
            public void onWin(BaseBean<RefreshMatchSourece> result) {
                if (refreshSourceImg != null) {
                    refreshSourceImg.clearAnimation();
                }
                if (result != null && result.getData() != null) {
                    RefreshMatchSourece sources = result.getData();
                    if (dataBean != null) {
                        dataBean.setMoreLive(sources.isMoreLive());
                        dataBean.setSources(sources.getSources());
                        setVideoLive();
                    }
                }
            }

            @Override
            public void onFailed(Throwable e, boolean isCallbackError) {
                if (refreshSourceImg != null) {
                    refreshSourceImg.clearAnimation();
                }
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public void onDone() {

            }

            @Override
            public boolean onObjectCache(BaseBean<RefreshMatchSourece> head) {
                return false;
            }

        });
    }

    /**
     * A 12 dp square icon view for one tag.
     */
    private ImageView getTagIcon(int res) {
        ImageView iv = new ImageView(this);
        MethodBean.setLayoutSize(iv, style_2.DP_12, style_2.DP_12);
        iv.setImageResource(res);
        return iv;
    }

    /**
     * Replaces the flow's icons with one per recognised code. Codes 5 to 8 and 11 to 17 each map
     * to a drawable, and other codes add nothing. A null list leaves the flow empty. For the codes
     * 5, 9 and 17, two icons are added.
     */
    private void setGameTagIcon(FlowLayout rvTag, List<String> gameTag) {
        if (rvTag == null) return;
        rvTag.removeAllViews();
        if (gameTag == null) return;
        for (String status : gameTag) {
            switch (status) {
                case "7":
                    rvTag.addView(getTagIcon(R.drawable.icon_lol_di));
                    break;
                case "8":
                    rvTag.addView(getTagIcon(R.drawable.icon_djy_4));
                    break;
                case "11":
                    rvTag.addView(getTagIcon(R.drawable.icon_jian5));
                    break;
                case "12":
                    rvTag.addView(getTagIcon(R.drawable.icon_jian10));
                    break;
                case "13":
                    rvTag.addView(getTagIcon(R.drawable.icon_cs_fivekills));
                    break;
                case "14":
                    rvTag.addView(getTagIcon(R.drawable.icon_cs_tenkills));
                    break;
                case "15":
                    rvTag.addView(getTagIcon(R.drawable.icon_cs_gun));
                    break;
                case "16":
                    rvTag.addView(getTagIcon(R.drawable.icon_cs_gun16));
                    break;
                case "17":
                    rvTag.addView(getTagIcon(R.drawable.icon_win));
                    break;
                case "5":
                    rvTag.addView(getTagIcon(R.drawable.icon_lol_dalong));
                    break;
                case "6":
                    rvTag.addView(getTagIcon(R.drawable.icon_lol_xiao));
                    break;
            }
        }
    }

    /**
     * Builds the scratch card dialog at the screen bottom, a new one on each tap, and stores it in
     * dialog so onBackPressed and onDestroy can dismiss it. Its width is set to the screen width
     * after show().
     */
    private void showScratchDialog() {
        View dialogView = View.inflate(mContext, R.layout.pop_my_scratch, null);
        LRTextView mTvTitle = (LRTextView) dialogView.findViewById(R.id.tvTitle);
        MethodBean.setTextViewSize_32(mTvTitle);
        MethodBean.setLayoutMargin(mTvTitle, 0, style_2.DP_15, 0, style_2.DP_15);

        ScratchTextView scratchCardView = (ScratchTextView) dialogView.findViewById(R.id.scratch_view);
        MethodBean.setLayoutMargin(scratchCardView, style_2.DP_26, style_2.DP_39, style_2.DP_26, style_2.DP_39);

        TextView mTvExplain = (TextView) dialogView.findViewById(R.id.tvExplain);
        MethodBean.setLayoutMargin(mTvExplain, style_2.DP_20, style_2.DP_18, style_2.DP_20, style_2.DP_4);
        MethodBean.setTextViewSize_24(mTvExplain);

        TextView mTvExplainContent1 = (TextView) dialogView.findViewById(R.id.tvExplainContent1);
        MethodBean.setTextViewSize_24(mTvExplainContent1);
        TextView mTvExplainContent2 = (TextView) dialogView.findViewById(R.id.tvExplainContent2);
        MethodBean.setLayoutMargin(mTvExplainContent2, 0, style_2.DP_4, 0, style_2.DP_29);
        MethodBean.setTextViewSize_24(mTvExplainContent2);

        if (scratchCardView != null) {
            scratchCardView.setRevealListener(new ScratchTextView.IRevealListener() {
                @Override
                public void onRevealed(ScratchTextView tv) {
                }

                @Override
                public void onRevealPercentChangedListener(ScratchTextView stv, float percent) {

                }
            });
        }
        dialogView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog = new AlertDialog.Builder(mContext, R.style.MyAlertDialog)
                .setView(dialogView)
                .create();

        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        dialog.show();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WxApplication.WIDTH;
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Restarts the 1.5 s hideBack timer. Calling it again before it fires pushes the hide back by
     * another 1.5 s.
     */
    private void hideTitleLayout() {

        myHandler.removeCallbacks(hideBack);
        myHandler.postDelayed(hideBack, 1500);

    }

    /**
     * Collapses the header for playback. It hides header, player, animation WebView, title and
     * follow icon, clears the app bar scroll flags and zeroes the pager padding. The player must
     * exist. Callers then show whichever surface they start.
     */
    private void hideHeaderLayout() {
        rlHeaderLayout.setVisibility(View.GONE);
        mAliyunVodPlayerView.setVisibility(View.GONE);
        flVideo.setVisibility(mAliyunVodPlayerView.getVisibility());
        webAnimation.setVisibility(View.GONE);
        tvLiveTitle.setVisibility(View.GONE);
        tvNotBeginTime.setVisibility(View.GONE);
        tvNotBeginType.setVisibility(View.GONE);
        AppBarLayout.LayoutParams toolbarLayoutParams = (AppBarLayout.LayoutParams) appBarLayout.getChildAt(0).getLayoutParams();
        toolbarLayoutParams.setScrollFlags(0);
        rlViewpager.setPadding(0, 0, 0, 0);
        ivAttention.setVisibility(View.GONE);

    }

    /**
     * Restores the normal header after the player closes: cancels the pending title hide and shows
     * header, follow icon and title bar. The time texts follow updateHeaderTimeVisibility.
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
     * While the player or the animation WebView is on screen, the time and type texts hide and the
     * app bar stops scrolling. Otherwise it scrolls and exits until collapsed. setLayoutParams is
     * needed for the new flags to take effect.
     */
    private void updateHeaderTimeVisibility() {
        boolean showReplay = false;
        if (mAliyunVodPlayerView != null && mAliyunVodPlayerView.getVisibility() == View.VISIBLE) {
            showReplay = true;
        }
        if (webViewContainer.getVisibility() == View.VISIBLE && webAnimation.getVisibility() == View.VISIBLE) {
            showReplay = true;
        }
        tvNotBeginTime.setVisibility(showReplay ? View.GONE : View.VISIBLE);
        tvNotBeginType.setVisibility(showReplay ? View.GONE : View.VISIBLE);
        View child = appBarLayout.getChildAt(0);
        AppBarLayout.LayoutParams toolbarLayoutParams = (AppBarLayout.LayoutParams) child.getLayoutParams();
        if (showReplay) {
            toolbarLayoutParams.setScrollFlags(0);
        } else {
            toolbarLayoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        }
        child.setLayoutParams(toolbarLayoutParams);
    }

    /**
     * Makes the trailing where-to-watch entry match isMoreLive, then sizes and shows the popup; an
     * empty list shows nothing. Rows count 38.5 dp each and the list is capped at 160 dp. The
     * popup adds 37.5 dp and 38.5 dp to the uncapped list height, capped at 236 dp. If dip2px
     * gives 77, 75, 320 and 472, five rows make a 385 list shown at 320, and a 537 popup cut to
     * 472.
     */
    private void addMoreLive() {
        if (sourcesBeanList.size() > 0) {
            if (dataBean != null && dataBean.isMoreLive()) {
                if (sourcesBeanList.get(sourcesBeanList.size() - 1).getIsWeb() != -2) {
                    MatchBean.SourcesBean sourcesBean = new MatchBean.SourcesBean();
                    sourcesBean.setIsWeb(-2);
                    sourcesBean.setSourceName("在哪儿看直播");
                    sourcesBeanList.add(sourcesBean);
                }
            }
            if (dataBean != null && !dataBean.isMoreLive()) {
                if (sourcesBeanList.get(sourcesBeanList.size() - 1).getIsWeb() == -2) {
                    sourcesBeanList.remove(sourcesBeanList.size() - 1);
                }

            }

            if (videoAdapter != null) {
                videoAdapter.notifyDataSetChanged();
            }
            if (sourcesBeanList.size() > 0) {
                int height = 0;
                if (sourcesBeanList != null) {
                    height = sourcesBeanList.size() * MethodBean.dip2px(mContext, 38.5f);
                }
                ViewGroup.LayoutParams layoutParams = rvSource.getLayoutParams();
                if (height > MethodBean.dip2px(mContext, 160)) {
                    layoutParams.height = MethodBean.dip2px(mContext, 160);
                } else {
                    layoutParams.height = height;
                }
                rvSource.setLayoutParams(layoutParams);
                height += MethodBean.dip2px(mContext, 37.5f) + MethodBean.dip2px(mContext, 38.5f);
                int maxHeight = MethodBean.dip2px(mContext, 236);
                if (height > maxHeight) {
                    height = maxHeight;
                }
                videoListView.setHeight(height);
                videoListView.showAtLocation(llLiveMatchLayout, Gravity.BOTTOM, 0, 0);
                vCover.setVisibility(View.VISIBLE);
            }
        }

    }

    private void playVideo(MatchBean.SourcesBean sourcesBean, int position) {
        mAliyunVodPlayerView.setNeverShowNetTipsView(MethodBean.canMobileNetPlayVideo);
        if (sourcesBean.getIsWeb() == 1) {
            if (mAliyunVodPlayerView.getVisibility() == View.GONE) {
                hideHeaderLayout();
                String title = sourcesBean.getSourceName();
                if (dataBean != null) {
                    if (dataBean.getHome() != null && dataBean.getAway() != null) {
                        title = dataBean.getHome().getName() + " VS " + dataBean.getAway().getName();
                    }
                }
                playLocalSource(sourcesBean.getSourceUrl(), title, position);
                mAliyunVodPlayerView.setVisibility(View.VISIBLE);
                flVideo.setVisibility(mAliyunVodPlayerView.getVisibility());
            }
        } else {
            if (sourcesBean.getDisplayType() == 0) {
                WebViewActivity.lauch(this, sourcesBean.getSourceUrl(), sourcesBean.getSourceUrl(), sourcesBean.getSourceUrl(), sourcesBean.getSourceName(), "", "", WebViewActivity.TYPE_VIDEO);
            } else {
                String url = sourcesBean.getSourceUrl();
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    url = "http://" + url;
                }// 打开链接
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Hides the title bar only while the animation WebView is gone; when the WebView is visible
     * this does nothing.
     */
    private Runnable hideBack = new Runnable() {

        @Override
        public void run() {
            if (webAnimation.getVisibility() == View.GONE) {
                rlTitleHeader.setVisibility(View.GONE);
            }

        }
    };

    /**
     * Tears the WebView down, on the main thread only; off it, nothing happens. Loading and queued
     * messages stop, and the container is emptied and the view detached from any parent. Only then
     * are its clients cleared and destroy called.
     */
    private void clearWebView(WebView webView) {
        if (webView == null) {
            return;
        }

        if (Looper.myLooper() != Looper.getMainLooper()) {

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

        ViewParent parent = webView.getParent();

        if (parent != null) {
            ((ViewGroup) parent).removeView(webView);

        }
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.setTag(null);
        webView.clearHistory();
        webView.destroy();
    }

    /**
     * Counts down one unit per second. totalTime 2 shows 1 after a second, then 0, then the
     * not-started label, at which point the ticking stops.
     */
    private Runnable downCountRunnable = new Runnable() {
        @Override
        public void run() {
            if (totalTime == 0) {
                tvNotBeginLiveScore.setText("未开始");
                downCountHandler.removeCallbacks(downCountRunnable);
            } else {
                totalTime--;
                tvNotBeginLiveScore.setText(TimeUtils.getTimeByhms(totalTime));
                downCountHandler.postDelayed(downCountRunnable, 1000);
            }
        }
    };
    /**
     * Countdown value from dBean.getTotalMin(), shown through getTimeByhms. initTopData sets it
     * and the runnable decrements it.
     */
    int totalTime = 0;
    /**
     * Date distance for the match. It is computed once, by whichever of initTopData or
     * setWebSocketTop runs first, and kept for the activity's life.
     */
    private TimeUtils.DateBean dBean;
    /**
     * Bound to the looper of the thread that constructs the activity, so countdown ticks run
     * there.
     */
    private Handler downCountHandler = new Handler();

    /**
     * Source opened by the animation button. setVideoLive and setWebSocketTop take it from
     * sourceType 1 entries.
     */
    private MatchBean.SourcesBean animationSourcesBean;
    /**
     * Video sources for the popup, with the isWeb -2 link entry last when present. The same object
     * backs videoAdapter.
     */
    private List<MatchBean.SourcesBean> sourcesBeanList = new ArrayList<>();
    private LookBackFragment lookBackFragment = null;

    /**
     * Prospect item. isOurSource 1 plays the collect URL as given in the embedded player, only
     * while the player is hidden. 2 opens the collect URL in WebViewActivity. Other values do
     * nothing.
     */
    private void clickProspect(LiveDetailDataBean.ProspectData data) {

        switch (data.getIsOurSource()) {
            case 1:
                if (mAliyunVodPlayerView.getVisibility() == View.GONE) {
                    hideHeaderLayout();
                    playLocalSource(data.getCollectUrl(), data.getCollectName(), -1);
                    rlTitleHeader.setVisibility(View.GONE);
                    mAliyunVodPlayerView.setVisibility(View.VISIBLE);
                    flVideo.setVisibility(mAliyunVodPlayerView.getVisibility());
                }
                break;
            case 2:
                WebViewActivity.lauch(mContext, data.getCollectUrl(), data.getCollectName(), WebViewActivity.TYPE_VIDEO);
                break;
        }
    }

    /**
     * Configures the embedded player. The title and follow icon follow its control bar, and the
     * mobile-network prompt sets MethodBean.canMobileNetPlayVideo. Loading shows from preparing
     * until prepared, stop or error. Full and small mode resize the top view and show or hide the
     * cast button.
     */
    private void initAliyunPlayerView() {
        mAliyunVodPlayerView = (AliyunVodPlayerView) findViewById(R.id.video_view);
        mAliyunVodPlayerView.setOnShowHideListener(new AliyunVodPlayerView.OnShowHideListener() {
            @Override
            public void onShow() {
                if (mAliyunVodPlayerView != null) {
                    mAliyunVodPlayerView.showSystemUI(mAliyunVodPlayerView.isFullScreenMode());
                }
                rlTitleHeader.setVisibility(View.VISIBLE);
                tvNotBeginTime.setVisibility(View.GONE);
                tvNotBeginType.setVisibility(View.GONE);
                ivAttention.setVisibility(View.VISIBLE);
            }

            @Override
            public void onHide() {
                if (mAliyunVodPlayerView == null) {
                    return;
                }

                // When controls hide while the player is on screen, the title bar and follow icon
                // hide with them.
                mAliyunVodPlayerView.hideSystemUI(mAliyunVodPlayerView.isFullScreenMode());
                if (mAliyunVodPlayerView.getVisibility() == View.VISIBLE) {
                    rlTitleHeader.setVisibility(View.GONE);
                    tvNotBeginTime.setVisibility(View.GONE);
                    tvNotBeginType.setVisibility(View.GONE);
                    ivAttention.setVisibility(View.GONE);
                }
            }
        });

        // 网络环境监听
        mAliyunVodPlayerView.setOnNetTipsOptionClickListener(new AliyunVodPlayerView.OnNetTipsOptionClickListener() {
            @Override
            public boolean onContinuePlay() {
                // Continue records that mobile data may be used. Stop records the refusal and runs
                // onBackPressed, which in portrait stops and hides the player.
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

        // 保持屏幕敞亮
        mAliyunVodPlayerView.setKeepScreenOn(true);
        // 隐藏返回、更多按钮和右侧时间
        mAliyunVodPlayerView.getControView().hideBackButton();
        mAliyunVodPlayerView.getControView().hideMoreButton();
        mAliyunVodPlayerView.getControView().getRightTimeTextView().setVisibility(View.GONE);
        // 缓存相关设置
        mAliyunVodPlayerView.setPlayingCache(false, ConstantsBean.CATCH_PATH_LIVE, 3600, 300);
        // 主题
        mAliyunVodPlayerView.setTheme(Theme.Blue);

        mAliyunVodPlayerView.setAutoPlay(true);
        mAliyunVodPlayerView.setAlwaysHideInfoBar(true);

        // 网络中断的图标设置
        mAliyunVodPlayerView.setNetLoadingResId(R.drawable.nodata, true);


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
            public void onReNetConnected(boolean isReconnect) {

            }

            @Override
            public void onNetUnConnected() {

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
                // Errors hide the loading view and bring back the title bar.
                mAliyunVodPlayerView.hideLoading();
                if (rlTitleHeader != null) {
                    rlTitleHeader.setVisibility(View.VISIBLE);
                }
            }
        });
        mAliyunVodPlayerView.setmOnPlayerViewClickListener(
                new AliyunVodPlayerView.OnPlayerViewClickListener() {
                    @Override
                    public void onClick(AliyunScreenMode screenMode, AliyunVodPlayerView.PlayViewType viewType) {
                    }
                });

        mAliyunVodPlayerView.setOnShowMoreClickListener(new ControlView.OnShowMoreClickListener() {
            @Override
            public void showMore() {

            }
        });
        // Full screen disables swipe back, makes the top view as tall as the portrait screen
        // width, shows the cast button and applies full screen margins. Small mode reverses each
        // step.
        mAliyunVodPlayerView.setOnFullSmallListener(new AliyunVodPlayerView.OnFullSmallListener() {
            @Override
            public void onfull() {
                disableSwipeBack();
                ViewGroup.LayoutParams layoutParams = topView.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = WxApplication.WIDTH;
                topView.setLayoutParams(layoutParams);

                rllPlayToTv.setVisibility(View.VISIBLE);
                changeVideoOptionButtonMargin(true);
            }

            @Override
            public void onSmall() {
                enableSwipeBack();

                ViewGroup.LayoutParams layoutParams = topView.getLayoutParams();
                layoutParams.width = WxApplication.WIDTH;
                layoutParams.height = style_2.live_titleLayout_height;
                topView.setLayoutParams(layoutParams);
                rllPlayToTv.setVisibility(View.GONE);
                changeVideoOptionButtonMargin(false);
            }
        });

        mAliyunVodPlayerView.disableNativeLog();
    }

    /**
     * URL last played or cast. playLocalSource stores the resolved URL here, and replay and
     * playCurrent send it to getMatchNewSource again.
     */
    private String mPlayUrl;

    /**
     * With item -1 the path is played as given, and any replay listener is cleared. Otherwise the
     * path is sent to getMatchNewSource. The first returned URL is played, stored in mPlayUrl, and
     * written back into the video source list entry at the same index. An empty path is ignored in
     * both cases.
     */
    private void playLocalSource(String path, String title, final int item) {
        if (TextUtils.isEmpty(path)) {
            return;
        }

        if (-1 == item) {
            mAliyunVodPlayerView.setmOnRePlayListener(null);
            mPlayUrl = path;
            UrlSource mSource = new UrlSource();
            mSource.setUri(mPlayUrl);
            mSource.setTitle("");

            tvLiveTitle.setText(title);
            tvLiveTitle.setVisibility(View.VISIBLE);
            tvNotBeginTime.setVisibility(View.GONE);
            tvNotBeginType.setVisibility(View.GONE);
            ivAttention.setVisibility(View.GONE);
            mAliyunVodPlayerView.showLoading();
            mAliyunVodPlayerView.setLocalSource(mSource);
        } else {
            // Replay reruns this method with mPlayUrl and the same item, so the last resolved URL
            // goes back through getMatchNewSource.
            mAliyunVodPlayerView.setmOnRePlayListener(new OnRePlayListener() {
                @Override
                public void rePlay() {
                    playLocalSource(mPlayUrl, title, item);
                }
            });
            mAliyunVodPlayerView.showLoading();
            ArrayList<String> idList = new ArrayList<>();
            idList.add(path);
            NetWorkFactory_2.getMatchNewSource(mContext, idList, new RequestService.ListCallBack<String>() {
                @Override
                public void onWin(BaseListBean<String> result) {
                    if (mAliyunVodPlayerView != null) {
                        mAliyunVodPlayerView.hideLoading();
                    }
                    if (result != null && result.getData() != null && result.getData().size() > 0 && mAliyunVodPlayerView != null) {
                        // The resolved URL is written back only when item is a valid index, so
                        // later plays of that entry start from the new URL.
                        if (sourcesBeanList.size() > item) {
                            sourcesBeanList.get(item).setSourceUrl(result.getData().get(0));
                        }
                        mPlayUrl = result.getData().get(0);
                        UrlSource mSource = new UrlSource();
                        mSource.setUri(mPlayUrl);
                        mSource.setTitle("");
                        tvLiveTitle.setText(title);
                        tvLiveTitle.setVisibility(View.VISIBLE);
                        tvNotBeginTime.setVisibility(View.GONE);
                        tvNotBeginType.setVisibility(View.GONE);
                        ivAttention.setVisibility(View.GONE);
                        mAliyunVodPlayerView.showLoading();
                        mAliyunVodPlayerView.setLocalSource(mSource);
                    }
                }

                @Override
                public void onFailed(Throwable ex, boolean isCallbackError) {
                    if (mAliyunVodPlayerView != null) {
                        mAliyunVodPlayerView.hideLoading();
                    }
                }

                @Override
                public void onCancel(Callback.CancelledException cex) {

                }

                @Override
                public void onDone() {

                }

                @Override
                public boolean onObjectCache(BaseListBean<String> head) {
                    return false;
                }
            });
        }
    }

    /**
     * In portrait it clears the full screen flag and shows the system bars on the player;
     * landscape is left to the player.
     */
    private void updatePlayerViewMode() {
        if (mAliyunVodPlayerView != null) {
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                mAliyunVodPlayerView.getLayoutParams();
            }
        }
    }

    /**
     * 优化刘海屏全屏效果
     */
    private boolean hasCutout = false;

    /**
     * The work is posted to the decor view, so it runs once the view is attached and its root
     * insets can be read. hasCutout is true when API 28 or later reports a display cutout, or
     * NotchScreenUtil finds a notch. On API 28 and later, content may extend into short-edge
     * cutouts. Small-mode margins are then applied.
     */
    private void optimizeCutoutScreen() {
        //通知系统应用界面内容可以覆盖刘海区域
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                hasCutout = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                        && getWindow().getDecorView().getRootWindowInsets().getDisplayCutout() != null)
                        || NotchScreenUtil.checkNotchScreen(getApplicationContext());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    WindowManager.LayoutParams p = getWindow().getAttributes();
                    p.layoutInDisplayCutoutMode =
                            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                    getWindow().setAttributes(p);
                }
                // 设置刘海屏边距
                changeVideoOptionButtonMargin(false);
            }
        });
    }

    /**
     * 设置刘海屏边距
     *
     * @param isFull 是否全屏
     */
    private void changeVideoOptionButtonMargin(boolean isFull) {
        // The title bar top margin is set to the status bar height in every case. Only small mode
        // on a cutout screen pads the video frame's top by that height; otherwise the frame's
        // padding ends at zero.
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
     * Recomputes the pager's bottom padding after layout: app bar height plus pager height minus
     * screen height, less the status bar height on cutout screens. With 600 + 1800 on a 2000 px
     * screen that is 400, or 320 with an 80 px status bar and a cutout.
     */
    private void updateViewpagerPaddingBottom() {
        appBarLayout.post(new Runnable() {

            @Override
            public void run() {
                if (appBarLayout == null || rlViewpager == null) {
                    return;
                }
                int padding_buttom = appBarLayout.getHeight() + rlViewpager.getHeight() - getResources().getDisplayMetrics().heightPixels;
                padding_buttom = hasCutout ? padding_buttom - style_2.statusBarHeight : padding_buttom;
                rlViewpager.setPadding(0, 0, 0, padding_buttom);
                appBarLayout.removeCallbacks(this);
            }
        });

    }

    /**
     * Adds each new device once, compared by equals, and refreshes the TV list when its adapter
     * exists. Removed devices stay in mDeviceList.
     */
    @Override
    public void onDeviceAdded(CastDevice device) {
        if (device != null && !mDeviceList.contains(device)) {
            mDeviceList.add(device);
        }
        if (tvAdapter != null) {
            tvAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDeviceRemoved(CastDevice device) {

    }

    /**
     * Dim layer shown while the source popup is open and hidden when it is dismissed.
     */
    private View vCover;
    /**
     * Largest top margin allowed for the dragged scratch icon.
     */
    private int maxFloatTopmargin;
    /**
     * Scratch icon height, which is also its smallest top margin while dragged.
     */
    private int hbig;
    private ImageView ivAttention;
    private LRTextView tvToolbarStatus;
    private ImageView ivToolbarMore;
    private Toolbar toolbar;
    /**
     * Device dialog from showPlayToTv, replaced on every call.
     */
    private Dialog tvDialog;

    /**
     * Builds a new device dialog each time, its list three rows high over mDeviceList. Picking a
     * device while already connected casts the current stream; otherwise NLUpnpCastManager is
     * asked to connect to that device. A DEVICE_TYPE_DMR search starts one second after the dialog
     * shows. The refresh row only spins its icon.
     */
    private void showPlayToTv() {
        tvDialog = new Dialog(mContext);
        View v = View.inflate(mContext, R.layout.tv_dialog_layout, null);
        TextView tvCancel = (TextView) v.findViewById(R.id.tvCancel);
        TextView dlg_title_show = (TextView) v.findViewById(R.id.dlg_title_show);
        dlg_title_show.setText("请选择以下发现的投屏设备");
        RelativeLayout rlVideoList = (RelativeLayout) v.findViewById(R.id.rlVideoList);
        refreshSourceImgTv = (ImageView) v.findViewById(R.id.ivRefurbish);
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

        rvSource = (RecyclerView) v.findViewById(R.id.rvSource);
        int maxHeight = 3 * MethodBean.dip2px(mContext, 38.5f);
        MethodBean.setRvNoExceptionVertical(rvSource, mContext);
        tvAdapter = LiveLayoutCreaterManager.getI().getLiveDetailTVAdapter(mContext, R.layout.item_live_source, mDeviceList);
        tvAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (tvDialog != null) {
                    if (tvDialog.isShowing()) {
                        tvDialog.dismiss();
                    }
                }
                if (NLUpnpCastManager.getInstance().isConnected()) {
                    playCurrent();
                } else {
                    NLUpnpCastManager.getInstance().connect(mDeviceList.get(position));
                }
            }
        });
        rvSource.setAdapter(tvAdapter);
        tvDialog.setContentView(v);
        tvDialog.setCancelable(true);
        Window window = tvDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(R.color.white);
        WindowManager.LayoutParams attributes = window.getAttributes();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        ViewGroup.LayoutParams layoutParams = rvSource.getLayoutParams();
        layoutParams.height = maxHeight;
        rvSource.setLayoutParams(layoutParams);
        attributes.width = wm.getDefaultDisplay().getWidth();
        window.setAttributes(attributes);
        if (tvDialog != null) {
            if (tvDialog.isShowing()) {
                tvDialog.dismiss();
            }
        }
        tvDialog.show();
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                NLUpnpCastManager.getInstance().search(NLUpnpCastManager.DEVICE_TYPE_DMR, 120);
            }
        }, 1000);
    }

    /**
     * Resolves mPlayUrl again through getMatchNewSource and casts the first returned URL, with the
     * current time in milliseconds as its id. The resolved URL replaces mPlayUrl. A failure hides
     * the player's loading view and shows a toast; an empty result does nothing.
     */
    private void playCurrent() {
        ArrayList<String> idList = new ArrayList<>();
        idList.add(mPlayUrl);
        NetWorkFactory_2.getMatchNewSource(mContext, idList, new RequestService.ListCallBack<String>() {
            @Override
            public void onWin(BaseListBean<String> result) {
                if (result != null && result.getData() != null && result.getData().size() > 0) {
                    mPlayUrl = result.getData().get(0);
                    NLUpnpCastManager.getInstance().cast(CastObject.newInstance(
                            mPlayUrl,
                            System.currentTimeMillis() + "",
                            ""
                    ));
                    showToast("投屏成功");
                }
            }

            @Override
            public void onFailed(Throwable ex, boolean isCallbackError) {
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

            @Override
            public boolean onObjectCache(BaseListBean<String> head) {
                return false;
            }
        });
    }

    /**
     * Spinner animations for the source popup and the TV dialog. Each refresh cancels the previous
     * one before starting again.
     */
    private Animation mAnimationTv;
    private Animation mAnimation;

    /**
     * Gift overlay holder, created on the first gift and reused afterwards.
     */
    private LiveGiftAnimViewHolder giftAnimViewHolder;
    private FrameLayout flLiveGift;

    /**
     * Builds one gift with fixed fields and, five seconds later, shows it four times in a row
     * through showReceivedGift.
     */
    private void testData() {
        LiveGiftReceivedBean giftReceived = new LiveGiftReceivedBean();
        giftReceived.setCombo(1);
        giftReceived.setGiftCount(1);
        giftReceived.setGiftIcon("http://img.example/gift_91.png?e=1601005764&token=YOUR_ACCESS_KEY:YOUR_SIGNATURE");
        giftReceived.setGiftId("91");
        giftReceived.setGiftMark(1);
        giftReceived.setGiftType(0);
        giftReceived.setGiftUrl("http://img.example/gift_gif_91.svga?e=1602318952&token=YOUR_ACCESS_KEY:YOUR_SIGNATURE");
        giftReceived.setHeadImage("http://203.0.113.53/default.jpg?e=1601002832&token=YOUR_ACCESS_KEY:YOUR_SIGNATURE");
        giftReceived.setNickName("TestUser");
        giftReceived.setUserId("10001");
        giftReceived.setLevel(19);
        giftReceived.setLuckTime(0);

        flLiveGift.postDelayed(new Runnable() {
            @Override
            public void run() {
                showReceivedGift(giftReceived);
                showReceivedGift(giftReceived);
                showReceivedGift(giftReceived);
                showReceivedGift(giftReceived);
            }
        }, 5000);
    }

    /**
     * instanceof also rejects a missing extra, so a gift broadcast without one shows nothing.
     */
    private void handleReceivedGift(Intent intent) {
        Serializable live_gift = intent.getSerializableExtra("live_gift");
        if (live_gift instanceof LiveGiftReceivedBean) {
            LiveGiftReceivedBean giftReceived = (LiveGiftReceivedBean) live_gift;
            showReceivedGift(giftReceived);
        }
    }

    /**
     * Creates the overlay on first use, attaches it to flLiveGift and ties it to the activity
     * lifecycle once. Every gift then goes to showGiftMessage.
     */
    private void showReceivedGift(LiveGiftReceivedBean giftReceived) {
        if (giftReceived == null) return;
        if (giftAnimViewHolder == null) {
            giftAnimViewHolder = new LiveGiftAnimViewHolder(mContext, flLiveGift);
            giftAnimViewHolder.addToParent();
            giftAnimViewHolder.subscribeActivityLifeCycle();
        }
        giftAnimViewHolder.showGiftMessage(giftReceived);
    }

    /**
     * Loads a drawable and sets its bounds to w by h, which setCompoundDrawables needs to draw it
     * at that size. A missing resource returns null.
     */
    private Drawable getComponentDrawable(int id, int w, int h) {
        Drawable drawable = ContextCompat.getDrawable(mContext, id);
        if (drawable != null) {
            int minimumWidth = w;
            int minimumHeight = h;
            drawable.setBounds(0, 0, minimumWidth, minimumHeight);
        }
        return drawable;
    }
}
