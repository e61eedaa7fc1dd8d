/*
 * Shows one live room: a video player above a three-page pager of chat, host introduction and
 * match schedule, plus a follow button and a row of recommended rooms. onCreate reads the live id
 * from extras or a deep link, then initViews registers the broadcast receiver and requests the
 * room detail. When that detail arrives, setViews builds the pages, and then play resolves and
 * starts the stream or, for an offline room, the recommendation row is shown instead. respBean
 * holds the detail and gates most handlers, while mTabList, mTabHolders and viewList share one
 * index per tab. Broadcasts feed chat messages, chat-room rejoins and gift animations; a back
 * press may hand the stream to a floating window, and a chained timer meters watch time while teen
 * mode is on.
 */
package com.norrilin.nnleraylib.lrnative.activity.circle;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.sharesdk.framework.Platform;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.UrlSource;
import com.aliyun.svideo.common.utils.NotchScreenUtil;
import com.aliyun.vodplayerview.listener.OnRePlayListener;
import com.aliyun.vodplayerview.listener.OnStoppedListener;
import com.aliyun.vodplayerview.theme.Theme;
import com.aliyun.vodplayerview.view.control.ControlView;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.live.viewholder.LiveGiftAnimViewHolder;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.BaseListBean;
import com.norrilin.nnleraylib.bean.ConstantsBean;
import com.norrilin.nnleraylib.bean.circle.CirlcleLiveDetailBean;
import com.norrilin.nnleraylib.bean.index.IndexTabsBean;
import com.norrilin.nnleraylib.bean.live.AuthorBean;
import com.norrilin.nnleraylib.bean.match.LiveGiftReceivedBean;
import com.norrilin.nnleraylib.bean.user.HxHistoryList;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.circle.view.ChatRoomLiveView;
import com.norrilin.nnleraylib.lrnative.activity.circle.view.IntroductionView;
import com.norrilin.nnleraylib.lrnative.activity.circle.view.ScheduledMatchView;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.TabItemViewHolder;
import com.norrilin.nnleraylib.lrnative.activity.match.adapter.LiveVpAdapter;
import com.norrilin.nnleraylib.lrnative.activity.my.AccountActivity;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.lrnative.share.CustorSharePopuView;
import com.norrilin.nnleraylib.lrnative.view.ActionCallBack;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.net.Apiconst;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.PushUtils;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.BroadCastUtils;
import com.norrilin.nnleraylib.utlis.IndexLayoutCreaterManager;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.utlis.UserDataManager;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;
import com.norrilin.nnleraylib.view.remindialog.AlertWindowReminderDialog;
import com.norrilin.nnleraylib.view.remindialog.OnNegativeClickListener;
import com.norrilin.nnleraylib.view.remindialog.OnPositiveClickListener;
import com.norrilin.nnleraylib.view.remindialog.ReminderDialog;
import com.norrilin.nnleraylib.view.video.FloatingVideoManager;
import com.yhao.floatwindow.PermissionListener;
import com.yhao.floatwindow.PermissionUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.litepal.LitePal;
import org.xutils.common.Callback;

/**
 * Handles its own clicks for the back, share and follow views, and acts as the tab-click target
 * for each TabItemViewHolder built in initTab, which forwards into the pager.
 */
public class SLivePlayerDetailsActivity2 extends BaseActivity implements View.OnClickListener, TabItemViewHolder.OnTabClickListener {
    /**
     * Built lazily on the first back press made without overlay permission, then reused by later
     * back presses rather than rebuilt.
     */
    private ReminderDialog mReminderDialog;//创建小窗的弹框

    private AliyunVodPlayerView mAliyunVodPlayerView;//阿里云播放器视图
    /**
     * Room detail from the server; null until the detail request succeeds with code 200, so the
     * receiver, share, quitWebSocket and initWebSocket all return early while it is null.
     */
    private CirlcleLiveDetailBean respBean;
    /**
     * Comes from the launch extra or the deep-link query; it is reused for the detail request, the
     * visit report, the share link and the chat-room release in finish.
     */
    private String liveId;
    /**
     * Overwritten from respBean.getMatchID() in setViews, so a deep-link value only lasts until
     * the detail loads.
     */
    private String matchId;
    /**
     * Only the value "1" has an effect: setViews then opens the host tab instead of chat.
     */
    private String pos;
    /**
     * Index i here, in mTabHolders and in viewList all refer to the same tab, so the three lists
     * must be filled in the same order.
     */
    private List<IndexTabsBean.DataBean> mTabList = new ArrayList<>();
    private SparseArray<TabItemViewHolder> mTabHolders = new SparseArray<>();
    /**
     * Index of the highlighted tab; changeClick and selectTab keep it in step with the click flags
     * in mTabList.
     */
    private int lastSelectedPosition;

    public LiveVpAdapter vpAdapter;
    private ViewPager mViewpager;

    private View circleLeftBack;
    private View share;

    private LinearLayout llTab;
    private LiveGiftAnimViewHolder giftAnimViewHolder;
    private FrameLayout flLiveGift;
    //视频的直播状态 true:直播中，false：未开始直播或直播断流
    private boolean isLiveOnAir = false;
    //是否是有缺口的屏，没有缺口是false；有缺口是true
    private boolean hasCutout = false;
    /**
     * Epoch milliseconds when the stream became prepared; 0 means no interval is being counted for
     * teen-mode watch time.
     */
    private long playStartTime = 0;

    private int nWidthInterval = 0;
    private int nWidthLeft = 0;
    private int nWidthRight = 0;
    
    /**
     * Pager pages in the order chat, introduction, schedule, matching the order of tabs created in
     * initTab.
     */
    private List<BaseView> viewList = new ArrayList<>();
    private ChatRoomLiveView chatFragment;
    private IntroductionView introductionView;
    /**
     * Backing list shared with otherAdapter; recommended rooms are appended to it when the room is
     * offline.
     */
    private List<CirlcleLiveDetailBean> mList = new ArrayList<>();
    private RecyclerView rvOther;
    private LRTextView tvOtherTitle;
    private BaseRecycleViewAdapter<CirlcleLiveDetailBean> otherAdapter;
    /**
     * When true, a back press never offers the floating-window player.
     */
    private boolean isFromLiveAuthorList;

    /**
     * Opens the room with the floating-window offer enabled on back press.
     */
    public static void launch(Context context, String liveId) {
        launch(context,liveId,false);
    }

    /**
     * The extras written here are read back in onCreate under the same keys.
     */
    public static void launch(Context context, String liveId, boolean isFromLiveAuthorList) {
        Intent intent = new Intent(context, SLivePlayerDetailsActivity2.class);
        intent.putExtra("liveId", liveId);
        intent.putExtra("fromLiveAuthor", isFromLiveAuthorList);
        context.startActivity(intent);
    }

    /**
     * Leaves the fromLiveAuthor extra unset, so isFromLiveAuthorList stays false; pos "1" opens
     * the host tab.
     */
    public static void launch(Context context, String liveId, String pos) {
        Intent intent = new Intent(context, SLivePlayerDetailsActivity2.class);
        intent.putExtra("liveId", liveId);
        intent.putExtra("pos", pos);
        context.startActivity(intent);
    }
    
    /**
     * Deep-link values are read first, so any extras present afterwards replace them. initViews
     * issues the detail request before initTab fills mTabList, and the request's reply runs
     * selectTab on that list. initWebSocket returns without subscribing while respBean is still
     * null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_s_live_play_details_2);
        getH5Data();
        if (getIntent().hasExtra("liveId")) {
            liveId = getIntent().getStringExtra("liveId");
        }
        if (getIntent().hasExtra("matchId")) {
            matchId = getIntent().getStringExtra("matchId");
        }
        if(getIntent().hasExtra("fromLiveAuthor")) {
            isFromLiveAuthorList = getIntent().getBooleanExtra("fromLiveAuthor", false);
        }
        if (getIntent().hasExtra("pos")) {
            pos = getIntent().getStringExtra("pos");
        }
        // A colour string with zero alpha makes the status bar fully transparent over the video.
        setStatusBarColor(mContext, Color.parseColor("#00000000"), true);
        initViews();
        initTab();
        initAliyunPlayerView();
        initWebSocket();
        startQsnTimer();
    }

    /**
     * Only moves the pager; the page-change listener set in setViews then runs changeClick to
     * restyle the tabs and load the page.
     */
    @Override
    public void onTabClicked(View v, int position) {
        if (mViewpager != null) {
            mViewpager.setCurrentItem(position);
        }
    }

    /**
     * For a deep-link launch, both ids come from the URI query; a parameter missing from the URI
     * sets the field to null.
     */
    private void getH5Data() {
        Uri uri = getIntent().getData();
        String id;
        if (uri != null) {
            id = uri.getQueryParameter("matchId");
            matchId = id;
            id = uri.getQueryParameter("liveId");
            liveId = id;
        }
    }

    /**
     * Captured from the detail response; the collect action in the share menu uses its user id.
     */
    private AuthorBean authorBean;

    /**
     * Runs after each successful detail load. It clears and rebuilds viewList so a repeat call
     * does not duplicate pages, and it re-subscribes the gift push for this room. With pos "1",
     * selectTab(1) finds tab type 1 at index 1 and moves the pager, whose listener calls
     * changeClick(1); otherwise selectTab(0) selects the first page directly.
     */
    private void setViews() {
        if (respBean == null) return;
        //发送打赏数据
        PushUtils.I().sendLiveGift(respBean.getId());
        if (viewList != null && viewList.size() > 0) {
            viewList.clear();
        }
        matchId = respBean.getMatchID();
        chatFragment = new ChatRoomLiveView(mContext, respBean);
        viewList.add(chatFragment);
        introductionView = new IntroductionView(mContext, respBean.getAuthor());
        introductionView.setFollowButtonUpdatedCallback(new IntroductionView.FollowButtonUpdateCallback() {
            @Override
            public void onFollowButtonUpdated(boolean isFollowButtonOn) {
                changeFollowButton(isFollowButtonOn);
            }
        });
        viewList.add(introductionView);
        ScheduledMatchView scheduledMatchView = new ScheduledMatchView(mContext, liveId);
        viewList.add(scheduledMatchView);

        MethodBean.setLayoutSize(findViewById(R.id.v_shadow), ViewGroup.LayoutParams.MATCH_PARENT, style_2.DP_18);


        mViewpager = findViewById(R.id.vpLiveDetail);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentChildPage = position;
                changeClick(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        vpAdapter = new LiveVpAdapter(viewList);
        mViewpager.setAdapter(vpAdapter);
        // TextUtils.isEmpty guards the null pos of a launch without that extra before the string
        // is compared.
        if (!TextUtils.isEmpty(pos) && pos.equals("1")) {
            selectTab(1);
        } else {
            selectTab(0);
        }
        // Passing the author's current follow state leaves the fans count unchanged, because
        // changeFollowButton only shifts the count when that state flips; the call only applies
        // the matching button style.
        if (respBean.getAuthor() != null) {
            changeFollowButton(respBean.getAuthor().getIsFlow()==1);
            tvFansCount.setText(MethodBean.getNumFormatW(String.valueOf(respBean.getAuthor().getFansCount())));
        } else {
            tvFansCount.setText("0");
            changeFollowButton(false);
        }
    }

    /**
     * On code 200 the response replaces respBean and rebuilds the pages. An online room then
     * plays; an offline room with recommendations hides the player and fills the horizontal row
     * instead. Any other code shows the server message as a toast, and a failed or cancelled
     * request leaves the screen as it was.
     */
    private void getCirlcleLiveDetailData() {
        NetWorkFactory_2.getCirlcleLiveDetailData(this, liveId, new RequestService.ObjectCallBack<CirlcleLiveDetailBean>() {
            @Override
            public boolean onObjectCache(BaseBean<CirlcleLiveDetailBean> cacheBean) {
                return false;
            }

            @Override
            public void onWin(BaseBean<CirlcleLiveDetailBean> resultBean) {
                if (resultBean.getCode() == 200) {
                    respBean = resultBean.getData();
                    if (respBean != null) {
                        authorBean = respBean.getAuthor();
                    }
                    setViews();
                    // setViews also returns early on null, so a 200 reply without data leaves the
                    // screen empty and starts no playback.
                    if (respBean == null) return;
                    if (respBean.isIsOnline()) {
                        play();
                    } else {
                        if(respBean.getRecommendLives() != null && respBean.getRecommendLives().size()>0){
                            mAliyunVodPlayerView.setVisibility(View.INVISIBLE);
                            // Appends rather than replaces, so mList grows if this reply is
                            // handled more than once.
                            mList.addAll(respBean.getRecommendLives());
                            otherAdapter.notifyDataSetChanged();
                            tvOtherTitle.setVisibility(View.VISIBLE);
                            rvOther.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    showToast(resultBean.getMsg());
                }
            }

            @Override
            public void onFailed(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancel(Callback.CancelledException e) {

            }

            @Override
            public void onDone() {

            }
        });
    }

    /**
     * Matches by tab type rather than by index: the types are 0, 1 and 3, so type 3 sits at index
     * 2. For index 0, the pager already shows page 0 after setAdapter, so the flags are set and
     * the page's data loaded by hand here; any other match moves the pager and lets changeClick
     * finish the work. A type with no tab does nothing.
     */
    private void selectTab(int type) {
        for (int i = 0; i < mTabList.size(); i++) {
            IndexTabsBean.DataBean dataBean = mTabList.get(i);
            if (dataBean.getTabType() == type) {
                if (i == 0) {
                    currentChildPage = i;
                    mTabList.get(lastSelectedPosition).setClick(false);
                    lastSelectedPosition = 0;
                    mTabList.get(0).setClick(true);
                    viewList.get(i).initDatas();
                } else {
                    mViewpager.setCurrentItem(i);
                }
                return;
            }
        }
    }

    /**
     * Example: going from tab 0 to tab 2 shrinks holder 0 to text size 34, grows holder 2 to 40,
     * sets lastSelectedPosition to 2 and calls initDatas on the schedule page. initDatas therefore
     * runs each time a page becomes selected, not only the first time. Selecting the tab that is
     * already current returns at once.
     */
    private void changeClick(int index) {
        if (index == lastSelectedPosition) {
            return;
        }
        // The styling branch runs only when the old index has a holder; the click flags and the
        // page load below run either way.
        if (lastSelectedPosition >= 0 && lastSelectedPosition < mTabHolders.size()) {
            TabItemViewHolder holder = mTabHolders.get(lastSelectedPosition);
            // 修改点击的颜色和大小
            MethodBean.setTextViewSize_34(holder.getTvTitle());
            holder.changeSelectedState(false);
            TabItemViewHolder tabItemViewHolder = mTabHolders.get(index);
            // 修改要切换颜色和大小
            MethodBean.setTextViewSize_40(tabItemViewHolder.getTvTitle());
            tabItemViewHolder.changeSelectedState(true);
            if (mViewpager != null) {
                mViewpager.setCurrentItem(index);
            }
        }
        mTabList.get(lastSelectedPosition).setClick(false);
        lastSelectedPosition = index;
        mTabList.get(index).setClick(true);
        viewList.get(index).initDatas();
    }

    private FrameLayout flVideo;
    /**
     * Ignores every broadcast until respBean exists. A null action throws from requireNonNull. The
     * ChatRoom extra must be an HxHistoryList, since it is cast without a type check.
     */
    private BroadcastReceiver mBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            if (respBean == null) return;
            switch (Objects.requireNonNull(intent.getAction())) {
                case "ChatRoom":
                    if (chatFragment == null) return;
                    Serializable data = intent.getSerializableExtra("ConversionItem");
                    if (data != null) {
                        HxHistoryList ballTextBean = (HxHistoryList) data;
                        chatFragment.refreshList(ballTextBean);
                    }
                    break;
                case "LOGIN":
                // Login and socket reconnection both rejoin the chat room under the match id from
                // the loaded detail.
                case "socket_re_connect":
                    if (chatFragment != null) {
                        chatFragment.joinChatRoom(respBean.getMatchID());
                    }
                    break;
                case "receive_live_gift":
                    handleReceivedGift(intent);
                    break;
                // Teen-mode close goes through finish, so the push and chat-room release there
                // still runs.
                case "qsn_close":
                    finish();
                    break;
            }
        }
    };

    /**
     * Registers the receiver and lays out the header before anything else, builds the
     * recommendation row, and only then starts the detail request, because the reply writes into
     * otherAdapter, rvOther, tvOtherTitle and the follow views created here. initFollowView must
     * run before the request, since setViews writes to tvFansCount.
     */
    private void initViews() {
        MethodBean.setLayoutSize(findViewById(R.id.layoutUser), 0, style_2.DP_44);
        IntentFilter intentFilter = new IntentFilter();
        BroadCastUtils.addChatRoom(intentFilter);
        BroadCastUtils.addLoginAction(intentFilter);
        BroadCastUtils.addLiveGiftReceived(intentFilter);
        BroadCastUtils.addQsn(intentFilter);
        BroadCastUtils.addSocketReConnect(intentFilter);
        BroadCastUtils.regist(this, mBroadcast, intentFilter);
        circleLeftBack = findViewById(R.id.circleLeftBack);
        share = findViewById(R.id.share);

        MethodBean.setViewMarginWithRelative(true, circleLeftBack, 0, style_2.DP_44, 0, style_2.statusBarHeight, style_2.DP_5, 0);
        MethodBean.setViewMarginWithRelative(true, share, 0, style_2.DP_44, style_2.DP_5, style_2.statusBarHeight, style_2.DP_5, 0);
        initFollowView();
        circleLeftBack.setPadding(style_2.DP_10, 0, style_2.DP_10, 0);
        circleLeftBack.setOnClickListener(this);
        share.setOnClickListener(this);
        share.setPadding(style_2.DP_10, 0, style_2.DP_10, 0);

        flVideo = findViewById(R.id.fl_video);
        flVideo.setPadding(0, 0, 0, 0);

        rvOther = findViewById(R.id.rvOther);
        MethodBean.setRvHorizontal(rvOther,mContext);
        tvOtherTitle =  findViewById(R.id.tvOtherTitle);
        MethodBean.setTextViewSize_24(tvOtherTitle);
        // Binds one recommended room: a 4:3 fallback image for the cover, the formatted hot count,
        // the host name or an empty string when there is none, and the room name.
        otherAdapter = new BaseRecycleViewAdapter<CirlcleLiveDetailBean>(mContext,R.layout.live_other_recommend_item,mList) {
            @Override
            public void convert(BaseViewHolder holder, final CirlcleLiveDetailBean bean) {
                LRImageView ivCover = (LRImageView) holder.getView(R.id.ivCover);
                MethodBean.setLayoutSize(ivCover,style_2.DP_152,style_2.DP_94);
                ivCover.loadImageWithDefault(bean.getCoverPhoto(), R.drawable.nodata_4_3);
                LRTextView tvPlay = (LRTextView) holder.getView(R.id.tvPlay);
                MethodBean.setTextViewSize_22(tvPlay);
                tvPlay.setText(MethodBean.getNumFormatW(bean.getHotCount()+""));
                LRTextView tvDesc = (LRTextView) holder.getView(R.id.tvDesc);
                MethodBean.setTextViewSize_22(tvDesc);
                if(bean.getAuthor() != null && !TextUtils.isEmpty(bean.getAuthor().getAuthorName())){
                    tvDesc.setText(bean.getAuthor().getAuthorName());
                }else {
                    tvDesc.setText("");
                }
                LRTextView tvTitle = (LRTextView) holder.getView(R.id.tvTitle);
                MethodBean.setTextViewSize_24(tvTitle);
                tvTitle.setText(bean.getRoomName());
                // Items after the first get a DP_10 left margin to space the cards; the first
                // stays flush with the row's start.
                if(holder.getAdapterPosition() > 0){
                    MethodBean.setMargin(holder.itemView,style_2.DP_10,0,0,0);
                }else {
                    MethodBean.setMargin(holder.itemView,0,0,0,0);
                }
            }
        };
        rvOther.setAdapter(otherAdapter);
        // Starts a new instance of this activity for the chosen room, using the two-argument
        // launch, so the floating-window offer is enabled there.
        otherAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                launch(mContext,mList.get(postion).getId());
            }
        });
        flLiveGift = findViewById(R.id.fl_live_gift);

        // Cutout detection is posted to the decor view; it must run before any full/small switch
        // so that hasCutout is set when the margins are computed.
        optimizeCutoutScreen();

        getCirlcleLiveDetailData();
    }

    /**
     * Creates three equal-width tabs labelled chat, host and schedule with types 0, 1 and 3; the
     * holder at currentChildPage starts enlarged and selected. Each holder is stored under its
     * index for changeClick to restyle later.
     */
    private void initTab() {
        mTabHolders.clear();
        llTab = findViewById(R.id.ll_tab);
        MethodBean.setMargin(llTab,style_2.DP_16,0,0,0);
        IndexTabsBean.DataBean dataBean = new IndexTabsBean.DataBean();
        dataBean.setTabType(0);
        dataBean.setTabName("聊天");
        mTabList.add(dataBean);

        dataBean = new IndexTabsBean.DataBean();
        dataBean.setTabType(1);
        dataBean.setTabName("主播");
        mTabList.add(dataBean);

        dataBean = new IndexTabsBean.DataBean();
        dataBean.setTabType(3);
        dataBean.setTabName("赛程");
        mTabList.add(dataBean);

        for (int i = 0; i < mTabList.size(); i++) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.item_tab, llTab, false);
            LinearLayout llTabItem = v.findViewById(R.id.ll_tab_item);
            // Width 0 with weight 1 splits the tab row evenly among the tabs.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.weight = 1;
            llTabItem.setLayoutParams(layoutParams);
            TabItemViewHolder holder = new TabItemViewHolder(v, i);
            holder.setColorSelected(Color.BLACK);
            holder.setColorNormal(Color.parseColor("#5C5D61"));
            holder.setIndicatorDrawable(R.drawable.index_lines_yellow);
            holder.initData(mTabList.get(i).getTabName());
            if (i == currentChildPage) {
                MethodBean.setTextViewSize_40(holder.getTvTitle());
                holder.changeSelectedState(true);
            } else {
                MethodBean.setTextViewSize_34(holder.getTvTitle());
            }
            holder.getTvTitle().setGravity(Gravity.CENTER_VERTICAL);
            holder.setOnTabClickListener(this);
            llTab.addView(v);
            mTabHolders.put(i, holder);
        }
    }

    /**
     * Sets up the player's callbacks. Showing or hiding the controls also toggles the back and
     * share overlays and the system bars. Reaching the prepared state marks the room live, reports
     * the visit and starts teen-mode timing. An error marks it off air, keeps back and share
     * visible and stops timing. The full/small callbacks switch between filling the screen and a
     * DP_210-high strip.
     */
    private void initAliyunPlayerView() {
        mAliyunVodPlayerView = (AliyunVodPlayerView) findViewById(R.id.video_view);
        mAliyunVodPlayerView.setOnShowHideListener(new AliyunVodPlayerView.OnShowHideListener() {
            @Override
            public void onShow() {
                if(mAliyunVodPlayerView != null)
                    mAliyunVodPlayerView.showSystemUI(mAliyunVodPlayerView.isFullScreenMode());
                circleLeftBack.setVisibility(View.VISIBLE);
                share.setVisibility(View.VISIBLE);
            }

            @Override
            public void onHide() {
                if(mAliyunVodPlayerView != null)
                    mAliyunVodPlayerView.hideSystemUI(mAliyunVodPlayerView.isFullScreenMode());
                circleLeftBack.setVisibility(View.GONE);
                share.setVisibility(View.GONE);
            }
        });
        MethodBean.setLayoutSize(mAliyunVodPlayerView, 0, style_2.DP_210);
        mAliyunVodPlayerView.setKeepScreenOn(true);
        ControlView controlView = mAliyunVodPlayerView.getControView();
        // The player's own back and more buttons are hidden; this activity's back and share views
        // take their place over the video.
        controlView.hideBackButton();
        controlView.hideMoreButton();
        mAliyunVodPlayerView.setOnShowMoreClickListener(new ControlView.OnShowMoreClickListener() {

            @Override
            public void showMore() {
                share();
            }
        });
        controlView.getRightTimeTextView().setVisibility(View.GONE);
        mAliyunVodPlayerView.setPlayingCache(false, ConstantsBean.CATCH_PATH_LIVE, 60 * 60, 300);
        mAliyunVodPlayerView.setTheme(Theme.Blue);
        mAliyunVodPlayerView.setAutoPlay(true);
        mAliyunVodPlayerView.setAlwaysHideInfoBar(true);
        mAliyunVodPlayerView.setmOnPreparingListener(new AliyunVodPlayerView.OnPreparingListener() {
            @Override
            public void onPreparing() {
                mAliyunVodPlayerView.showLoading();
            }
        });
        mAliyunVodPlayerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // Prepared is the point at which the back press may offer the floating window,
                // since onBackPressed requires isLiveOnAir.
                isLiveOnAir = true;
                mAliyunVodPlayerView.hideLoading();
                setVisitLive();
                // Starts the interval that saveQsnPlayTime measures and adds to teen-mode watch
                // time.
                playStartTime = System.currentTimeMillis();
            }
        });
        mAliyunVodPlayerView.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                if (infoBean.getCode() == InfoCode.AutoPlayStart) {
                    isLiveOnAir = true;
                }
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
                isLiveOnAir = false;
                if (mAliyunVodPlayerView != null) {
                    mAliyunVodPlayerView.hideLoading();
                    mAliyunVodPlayerView.setTitleBarCanShow(false);
                }
                if (share != null) {
                    share.setVisibility(View.VISIBLE);
                }
                if (circleLeftBack != null) {
                    circleLeftBack.setVisibility(View.VISIBLE);
                }
                // Passing true adds the time watched so far and resets playStartTime to 0, so no
                // more time is counted until the stream prepares again.
                saveQsnPlayTime(true);
            }
        });
        mAliyunVodPlayerView.setmOnPlayerViewClickListener(new AliyunVodPlayerView.OnPlayerViewClickListener() {
            @Override
            public void onClick(AliyunScreenMode screenMode, AliyunVodPlayerView.PlayViewType playViewType) {
            }
        });
        mAliyunVodPlayerView.setOrientationChangeListener(new AliyunVodPlayerView.OnOrientationChangeListener() {
            @Override
            public void orientationChange(boolean from, AliyunScreenMode currentMode) {
            }
        });
        mAliyunVodPlayerView.setOnFullSmallListener(new AliyunVodPlayerView.OnFullSmallListener() {
            @Override
            public void onfull() {
                // Entering full screen closes any open soft keyboard from the chat page and keeps
                // it hidden, turns off swipe-back, and stretches the player to fill its parent.
                InputMethodManager imm = (InputMethodManager) SLivePlayerDetailsActivity2.this.getSystemService(INPUT_METHOD_SERVICE);
                View shadowView = SLivePlayerDetailsActivity2.this.getWindow().peekDecorView();
                if (imm != null && null != shadowView) {
                    imm.hideSoftInputFromWindow(shadowView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    SLivePlayerDetailsActivity2.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                }
                disableSwipeBack();
                mAliyunVodPlayerView.showSystemUI(true);
                MethodBean.setLayoutSize(mAliyunVodPlayerView,-1,-1,true);
                changeVideoOptionButtonMargin(true);
            }

            @Override
            public void onSmall() {
                // Leaving full screen restores swipe-back and the DP_210 player height, and puts
                // the overlay buttons back at their small-screen margins.
                enableSwipeBack();
                mAliyunVodPlayerView.showSystemUI(false);
                MethodBean.setLayoutSize(mAliyunVodPlayerView,-1,style_2.DP_210,true);
                changeVideoOptionButtonMargin(false);
            }
        });
        mAliyunVodPlayerView.disableNativeLog();
    }

    /**
     * Reports a visit to this room once playback is prepared; the reply and any failure are
     * ignored.
     */
    private void setVisitLive() {
        NetWorkFactory_2.setVisitLive(mContext, liveId, new RequestService.ObjectCallBack<Objects>() {
            @Override
            public boolean onObjectCache(BaseBean<Objects> cacheBean) {
                return false;
            }

            @Override
            public void onWin(BaseBean<Objects> resultBean) {
            }

            @Override
            public void onFailed(Throwable throwable, boolean b) {
            }

            @Override
            public void onCancel(Callback.CancelledException e) {

            }

            @Override
            public void onDone() {

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Teardown: unsubscribes the match and gift pushes (skipped if the detail never loaded),
     * releases the chat room by liveId, clears the tab's click flag and deletes every stored
     * HxHistoryList row. It then destroys the player and nulls it so the null checks in later
     * callbacks skip it, detaches the floating-window listener, closes out teen-mode time and
     * dismisses the teen-mode limit dialog.
     */
    @Override
    public void finish() {
        quitWebSocket();
        List<String> list = new ArrayList<>();
        list.add(liveId);
        PushUtils.releaseChatRoom(list);
        // Bounds check keeps the flag reset from throwing when the tabs were never created.
        if (mTabList != null && mTabList.size() > lastSelectedPosition) {
            mTabList.get(lastSelectedPosition).setClick(false);
        }
        LitePal.deleteAll(HxHistoryList.class);
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onDestroy();
            mAliyunVodPlayerView = null;
        }
        FloatingVideoManager.instance().setPermissionListener(null);
        saveQsnPlayTime(true);
        disQsnLimitDialog();
        super.finish();
    }

    /**
     * Returns true only when the reminder dialog was shown, which tells onBackPressed the press is
     * consumed. A stored "floatingVideo" preference of false (default true) means no offer.
     * Without overlay permission, the dialog either opens the floating player or turns the
     * preference off and closes. With permission it returns what showFloatingVideo returns, which
     * is false, so the back press carries on through the rest of onBackPressed.
     */
    private boolean showFloatingVideoOnBackPressed() {
        if (!mShareUtil.getValue("floatingVideo", true)) {
            return false;
        }
        if (!PermissionUtil.hasPermission(mContext)) {
            if (mReminderDialog == null) {
                mReminderDialog = new AlertWindowReminderDialog(this)
                        .setOnPositiveClickListener(new OnPositiveClickListener() {
                            @Override
                            public void onPositiveClick(Dialog dialog) {
                                dialog.dismiss();
                                showFloatingVideo();

                            }
                        })
                        .setOnNegativeClickListener(new OnNegativeClickListener() {
                            @Override
                            public void onNegativeClick(Dialog dialog) {
                                // Declining stores the preference as false, so later back presses
                                // skip the offer and leave normally.
                                if (mShareUtil != null) {
                                    mShareUtil.setValue("floatingVideo", false);
                                }
                                dialog.dismiss();
                                finish();
                            }
                        });
            }
            mReminderDialog.show();
            return true;
        } else {
            return showFloatingVideo();
        }
    }

    /**
     * Hands the pull URL and an intent that reopens this room to the floating-window manager. When
     * the permission check succeeds this activity finishes and the small window takes over; when
     * it fails, a toast says the small window can be switched on or off in the personal-centre
     * settings, and the activity still finishes. respBean must be non-null, which onBackPressed
     * checks before reaching here.
     */
    private boolean showFloatingVideo() {
        Intent intent = new Intent(mContext, SLivePlayerDetailsActivity2.class);
        intent.putExtra("liveId", liveId);
        FloatingVideoManager.instance().setPermissionListener(new PermissionListener() {
            @Override
            public void onSuccess() {
                finish();
            }

            @Override
            public void onFail() {
                if (mReminderDialog != null) {
                    mReminderDialog.dismiss();
                }
                showToast("权限获取失败，小窗播放功能可以在\"个人中心-设置\"中开启和关闭。");
                finish();
            }
        }).show(respBean.getPullUrl(),intent);
        return false;
    }

    /**
     * Any non-zero sport type releases the basketball text and stats feeds, while type 0 releases
     * the football ones; the gift feed for this room is released in both cases.
     */
    private void quitWebSocket() {
        if (respBean == null) return;
        List<String> list = new ArrayList<>();
        list.add(respBean.getMatchID());
        if (respBean.getSportType() != 0) {
            PushUtils.releaseBasketTxt(list);
            PushUtils.releaseBasketStat(list);
        } else {
            PushUtils.releaseFootTxt(list);
            PushUtils.releaseStat(list);
        }
        PushUtils.I().releaseLiveGift(respBean.getId());
    }

    /**
     * Sport type 0 subscribes football text and stats and type 1 basketball; other types get only
     * the goal feed. The match id from the loaded detail is the only key sent.
     */
    private void initWebSocket() {
        if (respBean == null) return;
        List<String> list = new ArrayList<>();
        list.add(respBean.getMatchID());
        switch (respBean.getSportType()) {
            case 0:
                PushUtils.I().sendSoccerLiveTxt(list);
                PushUtils.I().sendStat(list);
                break;
            case 1:
                PushUtils.I().sendBtbLiveTxt(list);
                PushUtils.I().sendBasketStat(list);
                break;
        }
        PushUtils.I().sendMatchGoal(list);
    }

    /**
     * Restores portrait bars first, then resumes the player and the chat page, each only if it
     * exists.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //调整布局
        updatePlayerViewMode();
        if (mAliyunVodPlayerView != null) {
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
     * Unregisters the receiver registered in initViews, closes the chat page's keyboard area and
     * dialog, and detaches the gift animator from the lifecycle it joined when it was created.
     */
    @Override
    protected void onDestroy() {
        BroadCastUtils.unRegist(this, mBroadcast);
        if (chatFragment != null) {
            chatFragment.hideKeyLayout();
        }
        if (chatFragment != null) {
            chatFragment.hideDialog();
        }
        canPlayList = true;
        if (giftAnimViewHolder != null) {
            giftAnimViewHolder.unSubscribeActivityLifeCycle();
        }
        super.onDestroy();
    }

    /**
     * Handles a back press in this order: offer the floating window if the room is loaded, live,
     * not opened from the author list and not in full screen; leave full screen by clicking the
     * screen-mode button; close the chat key layout; close the chat dialog; otherwise stop the
     * player and leave.
     */
    @Override
    public void onBackPressed() {
        if (respBean != null && isLiveOnAir && !isFromLiveAuthorList && !mAliyunVodPlayerView.isFullScreenMode()) {
            boolean hasSmallFloat = showFloatingVideoOnBackPressed();
            if (hasSmallFloat) {
                return;
            }
        }
        if (mAliyunVodPlayerView != null) {
            if (mAliyunVodPlayerView.isFullScreenMode()) {
                ImageView ivmore = mAliyunVodPlayerView.getControView().getScreenModeBtn();
                ivmore.performClick();
                return;
            }
        } if (chatFragment != null && chatFragment.hideKeyLayout()) {

        } else if (chatFragment != null && chatFragment.hideDialog()) {

        } else {
            if (mAliyunVodPlayerView != null) {
                mAliyunVodPlayerView.stop();
            }
            super.onBackPressed();
            ArrayList<String> list = new ArrayList<>();

            if (respBean != null) {
                list.add(respBean.getMatchID());
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                super.onBackPressed();
            } else {
                // Before Lollipop, finish is posted to the handler so it runs after the current
                // back dispatch returns.
                myHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        }
    }

    /**
     * 播放视频
     */
    private void play() {
        // The retry listener calls play again, which re-resolves the pull URL each time. The
        // mobile-network choice is kept in the static MethodBean.canMobileNetPlayVideo, so it
        // carries over to later players. respBean must be non-null; only the detail callback calls
        // this after checking it.
        mAliyunVodPlayerView.setNeverShowNetTipsView(MethodBean.canMobileNetPlayVideo);
        mAliyunVodPlayerView.setmOnRePlayListener(new OnRePlayListener() {
            @Override
            public void rePlay() {
                play();
            }
        });
        //添加全局的移动网络播放观察者
        mAliyunVodPlayerView.setOnNetTipsOptionClickListener(new AliyunVodPlayerView.OnNetTipsOptionClickListener() {
            @Override
            public boolean onStopPlay() {
                MethodBean.canMobileNetPlayVideo = false;
                return false;
            }

            @Override
            public boolean onContinuePlay() {
                MethodBean.canMobileNetPlayVideo = true;
                return false;
            }
        });

        // The spinner shows while the source is resolved, is hidden when the reply arrives, then
        // shows again until onPrepared hides it.
        mAliyunVodPlayerView.showLoading();
        ArrayList<String> list = new ArrayList<>();
        list.add(respBean.getPullUrl());
        // Sends the pull URL to the server and plays the first URL returned; an empty or missing
        // list leaves the player idle with the spinner hidden.
        NetWorkFactory_2.getMatchNewSource(mContext, list,
                new RequestService.ListCallBack<String>() {
                    @Override
                    public boolean onObjectCache(BaseListBean<String> cacheBean) {
                        return false;
                    }

                    @Override
                    public void onWin(BaseListBean<String> resultBean) {
                        if (mAliyunVodPlayerView != null)
                            mAliyunVodPlayerView.hideLoading();
                        // The player may already be destroyed by finish when the reply arrives;
                        // the null check skips playback in that case.
                        if (resultBean != null && resultBean.getData() != null && resultBean.getData().size() > 0 && mAliyunVodPlayerView != null) {
                            UrlSource urlSource = new UrlSource();
                            urlSource.setUri(resultBean.getData().get(0));
                            urlSource.setTitle("");
                            mAliyunVodPlayerView.showLoading();
                            mAliyunVodPlayerView.setLocalSource(urlSource);
                        }
                    }

                    @Override
                    public void onFailed(Throwable throwable, boolean b) {
                        if (mAliyunVodPlayerView != null)
                            mAliyunVodPlayerView.hideLoading();
                    }

                    @Override
                    public void onCancel(Callback.CancelledException e) {

                    }

                    @Override
                    public void onDone() {

                    }
                });
    }

    /**
     * In portrait it clears the full-screen window flag and makes the system bars visible again;
     * other orientations are left to the player's full-screen handling. Both onResume and focus
     * changes call it so the bars come back after returning to the screen.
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
     * 判断是否为需要特殊处理的机型
     */
    protected boolean isStrangePhone() {
        // Compares Build.DEVICE, ignoring case, against a fixed list of device names, two of which
        // must also match a manufacturer.
        return "mx5".equalsIgnoreCase(android.os.Build.DEVICE)
                || "Redmi Note2".equalsIgnoreCase(android.os.Build.DEVICE)
                || "Z00A_1".equalsIgnoreCase(android.os.Build.DEVICE)
                || "hwH60-L02".equalsIgnoreCase(android.os.Build.DEVICE)
                || "hermes".equalsIgnoreCase(android.os.Build.DEVICE)
                || "V4".equalsIgnoreCase(android.os.Build.DEVICE) && "Meitu".equalsIgnoreCase(android.os.Build.MANUFACTURER)
                || "m1metal".equalsIgnoreCase(android.os.Build.DEVICE) && "Meizu".equalsIgnoreCase(android.os.Build.MANUFACTURER);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplies the portrait layout whenever focus changes, such as after a dialog or the
        // floating window closes.
        updatePlayerViewMode();
    }

    /**
     * 分享
     */
    private void share() {
        // Builds an H5 link carrying matchId and liveId. The title falls back to a default "live
        // details share" text when the room has no name, and the description to the tag when there
        // is no explain text. The popup is typed 3 with the live id, and its menu offers report
        // (which needs an author) and collect (which needs login).
        if (respBean == null) return;
        String url = Apiconst.LY_H5_SERVER+"openApp/index.html#/pages/openApp/openApp?matchId=" + matchId + "&liveId=" + liveId + "&pageurl=openlivedetails2";
        Platform.ShareParams shareParams = OperationManagementTools.getShareParams((TextUtils.isEmpty(respBean.getRoomName())) ? "直播详情分享" : respBean.getRoomName(),
                url, url,
                (TextUtils.isEmpty(respBean.getExplain())) ? respBean.getTag() : respBean.getExplain(), "", "");
        final CustorSharePopuView popuView = new CustorSharePopuView(mContext, shareParams, (respBean == null) ? 0 : respBean.getIsLike());
        popuView.setBackInfoListener(new CustorSharePopuView.BackInfoListener() {
            @Override
            public void onBack(String number) {
                showToast(number);
            }
        });
        popuView.setShareType(3);
        popuView.setShareID(liveId);
        popuView.setReportCallBack(new CustorSharePopuView.ReportCallBack() {
            @Override
            public void reportBack() {
                if (respBean != null && respBean.getAuthor() != null) {
                    // Opens the report window anchored to the player, with type 5, the room id and
                    // the author's user id.
                    IndexLayoutCreaterManager.showPopupWindow(mContext, mAliyunVodPlayerView, 5, respBean.getId(), "", "", respBean.getAuthor().getUserId(), new IndexLayoutCreaterManager.onPPviewDissmissListener() {
                        @Override
                        public void onDissmiss() {
                        }
                    });
                }
            }

            @Override
            public void collectBack() {
                if (UserDataManager.isLogin()) {
                    if (authorBean != null) {
                        // Collects the author using code 201, the same code the follow button
                        // sends.
                        popuView.doCollect(authorBean.getUserId(), 201);
                    }
                } else {
                    AccountActivity.lauch(mContext);
                }
            }

            //不感兴趣
            @Override
            public void noInsBack() {

            }

            //屏蔽赛事
            @Override
            public void shieldBack() {

            }

            //屏蔽赛事主播
            @Override
            public void shieldUserBack() {

            }

        });
    }

    /**
     * The back view first drops full screen back to small and only acts as back when already
     * small. Follow needs login and an author: isCancle is true when already following, so the
     * request unfollows; on success both this button and the introduction page flip to the new
     * state.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.share) {
            share();
        } else if (id == R.id.circleLeftBack) {
            if (mAliyunVodPlayerView != null && mAliyunVodPlayerView.getScreenMode() == AliyunScreenMode.Full) {
                this.mAliyunVodPlayerView.changeScreenMode(AliyunScreenMode.Small, false);
                return;
            }
            onBackPressed();
        } else if (id == R.id.ll_follow) {
            if (!WxApplication.isLogin()) {
                AccountActivity.lauch(mContext);
                return;
            }
            if (respBean != null && respBean.getAuthor() != null) {
                // Example: getIsFlow() of 1 gives isCancle true, the request unfollows, and
                // onSuccess calls changeFollowButton(false), which lowers the fans count by one.
                final boolean isCancle = (respBean.getAuthor().getIsFlow()==1) ? true : false;
                OperationManagementTools.userFarouriteAction(mContext, respBean.getAuthor().getUserId(), 201, isCancle, "", new ActionCallBack() {
                    @Override
                    public void onSuccess(String msg) {
                        changeFollowButton(!isCancle);
                        if (introductionView != null) {
                            introductionView.updateFollowButton(!isCancle);
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        showToast(message);
                    }
                });
            }
        }
    }

    private LinearLayout llFollow; // 关注布局
    private ImageView ivFollowIcon; // 关注+号icon
    private LRTextView tvFollow; // 关注文字
    private LRTextView tvFansCount; // 粉丝数量

    /**
     * Finds the follow area and sizes its text; the whole follow area is the click target handled
     * in onClick.
     */
    private void initFollowView() {
        llFollow = findViewById(R.id.ll_follow);
        MethodBean.setLayoutSize(llFollow, ViewGroup.LayoutParams.WRAP_CONTENT, -1);
        llFollow.setOnClickListener(this);

        LinearLayout llFollowButton = findViewById(R.id.ll_follow_button);
        MethodBean.setMargin(llFollowButton,-2,-2,style_2.DP_16,0,style_2.DP_16,0,true);
        ivFollowIcon = findViewById(R.id.iv_follow_icon);
        tvFollow = findViewById(R.id.ivAttent);
        MethodBean.setTextViewSize_26(tvFollow);
        MethodBean.setViewMarginWithLinear(true, tvFollow, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, style_2.DP_4, 0, 0, 0);

        tvFansCount = findViewById(R.id.tv_fans_count);
        MethodBean.setTextViewSize_24(tvFansCount);
        MethodBean.setMargin(tvFansCount, -1, -2, 0, style_2.DP_2, 0, 0, true);
    }

    /**
     * Requires respBean to be non-null. When an author is present, a change of state shifts the
     * author's fans count by one, up for follow and down for unfollow, and refreshes the label.
     */
    private void changeFollowButton(boolean isFollow) {
        // Must not be called before respBean is set, as respBean is used without a null check
        // here.
        if (isFollow) {
            if (respBean.getAuthor() != null) {
                // Counting only on a real change keeps repeat calls from double counting. Example:
                // 10 fans with isFlow 0, follow gives 11 and isFlow 1; a second follow call leaves
                // 11.
                if (respBean.getAuthor().getIsFlow() != 1)
                respBean.getAuthor().setFansCount(respBean.getAuthor().getFansCount()+1);
                respBean.getAuthor().setIsFlow(1);
            }
            llFollow.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_F2F2F2));
            tvFollow.setText("已关注");
            tvFollow.setTextColor(ContextCompat.getColor(mContext, R.color.color_c0c0c0));
            tvFansCount.setTextColor(tvFollow.getCurrentTextColor());
            ivFollowIcon.setVisibility(View.GONE);
        } else {
            if (respBean.getAuthor() != null) {
                // Example: 11 fans with isFlow 1, unfollow gives 10 and isFlow 0; a second
                // unfollow call leaves 10.
                if (respBean.getAuthor().getIsFlow() == 1)
                respBean.getAuthor().setFansCount(respBean.getAuthor().getFansCount()-1);
                respBean.getAuthor().setIsFlow(0);
            }

            llFollow.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorTheme));
            ivFollowIcon.setVisibility(View.VISIBLE);
            tvFollow.setText("关注");
            tvFollow.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextSelected));
            tvFansCount.setTextColor(tvFollow.getCurrentTextColor());
            ivFollowIcon.setImageResource(R.drawable.ic_follow_add_golden);
        }
        if (respBean.getAuthor() != null) {
            setFollowCount();
        }
    }

    /**
     * 设置关注按钮数据
     */
    public void setFollowCount(){
        // Needs respBean and its author to be non-null; changeFollowButton calls this only when an
        // author exists.
        tvFansCount.setText(MethodBean.getNumFormatW(String.valueOf(respBean.getAuthor().getFansCount())));
    }

    /**
     * 优化刘海屏全面屏手机显示
     */
    private void optimizeCutoutScreen() {
        // 以状态栏高度作为刘海屏的安全区域适配
        getWindow().getDecorView().post(new Runnable() {
            // Runs after the decor view is attached, when getRootWindowInsets can return insets.
            // On API 28 and up, a cutout is a non-null DisplayCutout; on any version
            // NotchScreenUtil can also report one. With a cutout, the video container is padded
            // down by the status-bar height, and the overlay buttons are then laid out for the
            // small player.
            @Override
            public void run() {
                // API 28以上用DisplayCutout判断刘海，其余情况用NotchScreenUtil判断
                hasCutout = Build.VERSION.SDK_INT >= 28 && getWindow().getDecorView().getRootWindowInsets().getDisplayCutout() != null || NotchScreenUtil.checkNotchScreen(getApplicationContext());
                // 28以上需要额外设置layoutInDisplayCutoutMode，使在小屏时，让内容进入到刘海区域
                if (Build.VERSION.SDK_INT >= 28) {
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                    getWindow().setAttributes(lp);
                }
                if (hasCutout) {
                    flVideo.setPadding(0, style_2.statusBarHeight, 0, 0);
                } else {
                    flVideo.setPadding(0, 0, 0, 0);
                }
                changeVideoOptionButtonMargin(false);
            }
        });
    }

    /**
     * Shared by the cutout setup and the full/small switch. In full screen with a cutout, the
     * video container is padded on the left by the status-bar height instead of the top, and the
     * back button's margins change to match. In small mode the share button gets the same margins
     * with or without a cutout.
     */
    private void changeVideoOptionButtonMargin(boolean isFullScreen){
        if (isFullScreen) { // 全屏
            MethodBean.setViewMarginWithRelative(false, share, 0, style_2.DP_44, style_2.DP_5, style_2.DP_18, style_2.DP_5, 0);

            if (hasCutout) {
                flVideo.setPadding(style_2.statusBarHeight, 0, 0, 0);
                MethodBean.setViewMarginWithRelative(false, circleLeftBack, 0, style_2.DP_44, style_2.statusBarHeight, style_2.DP_18, style_2.DP_5, 0);
            } else {
                MethodBean.setViewMarginWithRelative(false, circleLeftBack, 0, style_2.DP_44, 0, style_2.statusBarHeight, style_2.DP_5, 0);
            }
        } else { // 小屏
            if (hasCutout) {
                flVideo.setPadding(0, style_2.statusBarHeight, 0, 0);
                MethodBean.setViewMarginWithRelative(false, circleLeftBack, 0, style_2.DP_44, 0, style_2.statusBarHeight, style_2.DP_5, 0);
                MethodBean.setViewMarginWithRelative(false, share, 0, style_2.DP_44, style_2.DP_5, style_2.statusBarHeight, style_2.DP_5, 0);
            } else {
                flVideo.setPadding(0, 0, 0, 0);
                MethodBean.setViewMarginWithRelative(false, circleLeftBack, 0, style_2.DP_44, 0, style_2.statusBarHeight, style_2.DP_5, 0);
                MethodBean.setViewMarginWithRelative(false, share, 0, style_2.DP_44, style_2.DP_5, style_2.statusBarHeight, style_2.DP_5, 0);
            }
        }
    }

    /**
     * The instanceof test covers both a missing extra and an extra of another type, either of
     * which shows nothing.
     */
    private void handleReceivedGift(Intent intent) {
        Serializable data = intent.getSerializableExtra("live_gift");
        if (data instanceof LiveGiftReceivedBean) {
            LiveGiftReceivedBean liveGiftReceivedBean = (LiveGiftReceivedBean) data;
            showReceivedGift(liveGiftReceivedBean);
        }
    }
    /**
     * The gift animator is made on the first gift, attached to flLiveGift and tied to the activity
     * lifecycle; onDestroy detaches it, and later gifts reuse it.
     */
    private void showReceivedGift(LiveGiftReceivedBean liveGiftReceivedBean) {
        if (liveGiftReceivedBean == null) {
            return;
        }
        if (giftAnimViewHolder == null) {
            giftAnimViewHolder = new LiveGiftAnimViewHolder(mContext, flLiveGift);
            giftAnimViewHolder.addToParent();
            giftAnimViewHolder.subscribeActivityLifeCycle();
        }
        giftAnimViewHolder.showGiftMessage(liveGiftReceivedBean);
    }

    /**
     * 保存青少年模式下，时长和起始时间
     */
    private void saveQsnPlayTime(boolean stop) {
        // Does nothing unless teen mode is on. Example: playStartTime 100000 and now 105000 adds
        // 5000 ms to the stored watch time. With stop, counting ends until the next onPrepared.
        // Otherwise the start moves to now and another timer tick is scheduled.
        if (!WxApplication.isQsnOpen) return;
        long currentTime = System.currentTimeMillis();
        long time = currentTime - playStartTime;
        // Skips adding when playback never started (playStartTime 0) or the clock went backwards.
        if (playStartTime > 0 && time > 0) {
            mShareUtil.addQsnWatchTime(time);
        }

        if (stop) {
            playStartTime = 0;
        } else {
            // Moves the start only while counting, so a zero start stays zero and the ticks before
            // playback add nothing.
            if (playStartTime > 0) {
                playStartTime = currentTime;
            }
            startQsnTimer();
        }
    }

    /**
     * 每隔5秒钟触发一次定时器，用于记录时间和检查是否触发青少年时间
     */
    private void startQsnTimer() {
        // A one-shot delayed post that keeps itself going through saveQsnPlayTime(false). Started
        // in onCreate, it ticks before playback too, but adds no time until playStartTime is set.
        // Once the stored time passes the limit it shows the limit prompt and schedules no further
        // tick.
        if (!WxApplication.isQsnOpen) return;
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //观看时长超过40分钟时提示青少年模式限制
                if (mShareUtil.getQsnWatchedTime() > 2_400_000) {
                    showQsnLimit();
                } else {
                    saveQsnPlayTime(false);
                }
            }
        },  5000);
    }
}
