package com.norrilin.nnleraylib.lrnative.activity.index;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import com.norrilin.nnleraylib.bean.index.IndexTabsBean;
import com.norrilin.nnleraylib.bean.user.MyNoticeBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.circle.SVideoPlayerActivity;
import com.norrilin.nnleraylib.lrnative.activity.search.SearchActivity;
import com.norrilin.nnleraylib.lrnative.activity.team.HomeTeamActivity;
import com.norrilin.nnleraylib.lrnative.activity.user.SpecialTopicHomeActivity;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.FishDynamicAdapter;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.IndexItemLineTouchListener;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.LeRayIndexAdapter;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.lrnative.view.StickyItemDecoration;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.PushUtils;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.BroadCastUtils;
import com.norrilin.nnleraylib.utlis.CacheManager;
import com.norrilin.nnleraylib.utlis.IndexDataMgr;
import com.norrilin.nnleraylib.utlis.IndexLayoutCreaterManager;
import com.norrilin.nnleraylib.utlis.NumberUtils;
import com.norrilin.nnleraylib.utlis.SharePreUtil;
import com.norrilin.nnleraylib.view.BitmapProviderFactory;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sum.slike.SuperLikeLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class IndexDatasView_news extends BaseView implements View.OnClickListener {
    public static final boolean isToutiao = true;
    public static final boolean noToutiao = false;
    private MaxTimeRefreshListenr refreshListenr;
    private final long STR_REFRESH_TX = 300;//新消息显示的动画事件 毫秒
    private SmartRefreshLayout refreshLayout;
    private View vRefresh, mRootView;
    private LinearLayoutManager rvMainManager;
    public static final int PosTouTiao = 0;//位置是头条
    public static final int POS_CITY_LIVE = 0;
    public boolean isLoadingData;
    private List<IndexDataBean.DisplaytypeBean> notGroupList;
    private RecyclerView rvMain;
    private LeRayIndexAdapter notGroupAdapter;
    private int loadSize = 0;
    private float refreshWindownHeight;//轮播图的高度，下拉刷新控件的高度是和轮播图高度嚓嚓的
    private RelativeLayout uiError;
    private RelativeLayout rlSearchLayout;
    private boolean lunbotuVisible;//轮播图是否可见
    private LRTextView tvRefresh1, tvTeamCount, tvIndexMsg, tvIndexHomeTeam, tvIndexSearch, tvIndexMsgCount;
    private ImageView ivIndexSearchIcon;
    private LRImageView ivIndexMsg, ivIndexHomeTeam;
    private LRTextView index_bottom_line;

    private List<MyNoticeBean> noticeBeanList;
    public interface MaxTimeRefreshListenr {
        void onRefresh(String s);
    }

    public void setMaxTimeRefreshListenr(MaxTimeRefreshListenr refreshListenr) {
        this.refreshListenr = refreshListenr;
    }
    public void setLineVisble(int visibility) {
        this.index_bottom_line.setVisibility(visibility);
    }
    public void updateMyAttention(IndexDataBean.DisplaytypeBean displaytypeBean) {
        if(tvTeamCount == null){
            return;
        }
        tvTeamCount.setVisibility(View.GONE);
        homeTeam = null;
        if(displaytypeBean != null && displaytypeBean.getDisplayDatas() != null && displaytypeBean.getDisplayDatas().size() > 0){
            homeTeam = displaytypeBean.getDisplayDatas().get(0);
        }
        // Only the first display datum counts. An empty or "0" hot count leaves the badge hidden.
        if(homeTeam == null || TextUtils.isEmpty(homeTeam.getHotCount()) || "0".equals(homeTeam.getHotCount())){
            setSearchColor(searchBgTransparent);
            return;
        }
        // Three or more characters show "99+". Two characters use size 14 and one uses size 18.
        if(homeTeam.getHotCount().length() > 2){
            tvTeamCount.setText("99+");
            MethodBean.setTextViewSize_12(tvTeamCount);
        }else{
            if(homeTeam.getHotCount().length() > 1){
                MethodBean.setTextViewSize_14(tvTeamCount);
            }else{
                MethodBean.setTextViewSize_18(tvTeamCount);
            }
            tvTeamCount.setText(homeTeam.getHotCount());
        }

        tvTeamCount.setVisibility(View.VISIBLE);
        setSearchColor(searchBgTransparent);
    }

    public void updateNotice(List<MyNoticeBean> noticeBeans) {
        if(tvIndexMsgCount == null){
            return;
        }
        tvIndexMsgCount.setVisibility(View.GONE);
        if(noticeBeans == null || noticeBeans.isEmpty()){
            return;
        }
        // Kept so updateNoticeForPush can add the stored unread count to a pushed one.
        this.noticeBeanList = noticeBeans;
        for(int i = 0; i < noticeBeans.size(); i++){
            String noticeCount = noticeBeans.get(i).getNoReadCount();
            // Only the first entry with a non-"0" count is shown.
            if(noticeCount.equals("0")){//当前未读消息是0 去找下一个不是0 数量的进行显示
                continue;
            }
            tvIndexMsgCount.setVisibility(View.VISIBLE);
            if(noticeCount.length() > 2){
                tvIndexMsgCount.setText("99+");
                MethodBean.setTextViewSize_12(tvIndexMsgCount);
            }else{
                if(noticeCount.length() > 1){
                    MethodBean.setTextViewSize_14(tvIndexMsgCount);
                }else{
                    MethodBean.setTextViewSize_18(tvIndexMsgCount);
                }
                tvIndexMsgCount.setText(noticeCount);
            }
            break;
        }
    }

    public interface MsgLaunchCallback {
        void launch();
    }
    private MsgLaunchCallback msgLaunchCallback;
    private int scrollY;//此参数为单位为pix的recycleview的滑动轴距离，记录用户离开时的数据，目的是恢复进度
    private int mViewPos = PosTouTiao;
    private boolean hasLunbotu, hasBgColor;
    private int currentLunboColor = Color.WHITE;
    private boolean searchBgTransparent = true;
    private IndexItemLineTouchListener lineTouchListener;
    private DisplayDatas homeTeam;
    public void updateNoticeForPush(int noticeCount) {
        if(tvIndexMsgCount == null){
            return;
        }
        tvIndexMsgCount.setVisibility(View.GONE);
        if(noticeBeanList == null || noticeBeanList.size() <= 0){
            return;
        }
        for(int i = 0; i < noticeBeanList.size(); i++){
            String noReadCount = noticeBeanList.get(i).getNoReadCount();
            if(noReadCount.equals("0")){//当前未读消息是0 去找下一个不是0 数量的进行显示
                continue;
            }
            if(NumberUtils.isNumericFloat(noReadCount) || NumberUtils.isNumeric(noReadCount)){
                // Adds only the first non-"0" stored count. Example: a pushed 5 plus a stored "12"
                // shows 17 at size 14.
                noticeCount += Integer.valueOf(noReadCount).intValue();
            }
            break;
        }
        if(noticeCount > 0){
            tvIndexMsgCount.setVisibility(View.VISIBLE);
        }
        // Above 99 shows "99+". 10 to 99 uses size 14 and 0 to 9 uses size 18.
        if(noticeCount > 99){
            tvIndexMsgCount.setText("99+");
            MethodBean.setTextViewSize_12(tvIndexMsgCount);
        }else if(noticeCount > 9){
            MethodBean.setTextViewSize_14(tvIndexMsgCount);
            tvIndexMsgCount.setText("" + noticeCount);
        }else{
            MethodBean.setTextViewSize_18(tvIndexMsgCount);
            tvIndexMsgCount.setText("" + noticeCount);
        }
    }

    private Runnable alphaRunable = new Runnable() {
        @Override
        public void run() {
            if (mContext != null) {
                BaseActivity baseActivity = (BaseActivity) mContext;
                // Removing itself first keeps only one fade step pending on the handler at a time.
                if (baseActivity.myHandler != null) {
                    baseActivity.myHandler.removeCallbacks(alphaRunable);
                }
            }

            // Fades by 0.04 every 100 ms, so a full fade from alpha 1 takes about 25 steps,
            // roughly 2.5 s. The alpha is clamped to 0 and the view is hidden at the end.
            float currentAlapha = (float) (vRefresh.getAlpha() - 0.04);
            if (currentAlapha <= 0.0f) {
                vRefresh.setVisibility(View.GONE);
                currentAlapha = 0;
            } else {
                if (mContext != null) {
                    BaseActivity baseActivity = (BaseActivity) mContext;
                    if (baseActivity.myHandler != null) {
                        baseActivity.myHandler.postDelayed(alphaRunable, 100);
                    }
                }
            }
            vRefresh.setAlpha(currentAlapha);
        }
    };

    public IndexDatasView_news(IndexTabsBean.DataBean dataBean, Activity context, int pos) {
        super(context);
        // mTabBean must be set before initView, which reads its tab type.
        this.mTabBean = dataBean;
        this.mContext = context;
        this.mViewPos = pos;
        notGroupList = new ArrayList<>();
        initView();
        if (mViewPos != PosTouTiao) {
            setSearchColor(noToutiao);
        }
    }

    public IndexTabsBean.DataBean getmTabBean() {
        return mTabBean;
    }

    public int getmViewPos() {
        return mViewPos;
    }

    private IndexTabsBean.DataBean mTabBean;

    public void initView() {
        mRootView = View.inflate(mContext, R.layout.indexdata_view, null);
        tvTeamCount = (LRTextView) mRootView.findViewById(R.id.tvTeamCount);
        MethodBean.setLayoutMargin(tvTeamCount, 0, style_2.DP_2,style_2.DP_1,0);
        uiError = (RelativeLayout) mRootView.findViewById(R.id.ui_indexdata);
        rlNullData = (RelativeLayout) uiError.findViewById(R.id.ui_RlNull);
        rlNoInternet = (RelativeLayout) uiError.findViewById(R.id.ui_RlNotInternet);
        llLoading = (LinearLayout) uiError.findViewById(R.id.ui_Loading);
        rlNullData.setOnClickListener(this);

        rlSearchLayout = (RelativeLayout) mRootView.findViewById(R.id.rlSearchLayout);
        MethodBean.setLayoutSize(rlSearchLayout,0,style_2.DP_45);
        rlSearchLayout.setPadding(style_2.DP_13 , style_2.DP_1 , style_2.DP_8 , style_2.DP_5);
        rlSearchLayout.setVisibility(View.GONE);
        index_bottom_line = (LRTextView) mRootView.findViewById(R.id.index_bottom_line);

        ivIndexMsg = (LRImageView) mRootView.findViewById(R.id.ivNocation);// 右边的消息icon
        MethodBean.setLayoutSize(ivIndexMsg, style_2.DP_21, style_2.DP_21);
        tvIndexMsgCount = (LRTextView) mRootView.findViewById(R.id.tvMsgCount);//对应消息icon右上角的数量
        MethodBean.setLayoutMargin(tvIndexMsgCount, 0,style_2.DP_2,style_2.DP_5,0);
        MethodBean.setTextViewSize_16(tvIndexMsgCount);
        tvIndexMsg = (LRTextView) mRootView.findViewById(R.id.tv_index_msg);//对应-首页右上角的-消息id
        MethodBean.setTextViewSize_18(tvIndexMsg);

        ivIndexHomeTeam = (LRImageView) mRootView.findViewById(R.id.ivHomeTeam);//首页关注队logo
        MethodBean.setLayoutSize(ivIndexHomeTeam, style_2.DP_21, style_2.DP_21);
        ivIndexHomeTeam.loadImageWithDefault("", R.drawable.index_teamlogo_w);
        tvIndexHomeTeam = (LRTextView) mRootView.findViewById(R.id.tvHomeTeam);//首页关注队名字
        MethodBean.setTextViewSize_18(tvIndexHomeTeam);

        ivIndexSearchIcon = (ImageView) mRootView.findViewById(R.id.ivImgShow);//首页search点击位置，实际点击位置是tvIndexSearch和search_layout
        MethodBean.setLayoutSize(ivIndexSearchIcon,style_2.DP_14,style_2.DP_14);
        MethodBean.setLayoutMargin(ivIndexSearchIcon,style_2.DP_12,0,style_2.DP_8,0);
        tvIndexSearch = (LRTextView) mRootView.findViewById(R.id.etSearch);//首页search点击位置，实际点击位置是ivIndexSearchIcon和search_layout
        MethodBean.setTextViewSize_24(tvIndexSearch);

        MethodBean.setLayoutSize(mRootView.findViewById(R.id.llNotification),style_2.DP_28,0);
        MethodBean.setLayoutSize(mRootView.findViewById(R.id.llHomeLayout),style_2.DP_28,0);

        MethodBean.setLayoutMargin(mRootView.findViewById(R.id.llHomeLayout),style_2.DP_5,0,style_2.DP_15,0);

        MethodBean.setLayoutMargin(mRootView.findViewById(R.id.search_layout),0,style_2.DP_2,style_2.DP_5,style_2.DP_3);
        mRootView.findViewById(R.id.search_layout).setOnClickListener(this);
        mRootView.findViewById(R.id.llNotification).setOnClickListener(this);
        mRootView.findViewById(R.id.llHomeLayout).setOnClickListener(this);

        rvMain = (RecyclerView) mRootView.findViewById(R.id.recycler_view);
        rvMain.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
        rvMain.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Deferred adapter updates are flushed only once scrolling has settled.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && notGroupAdapter != null) {
                    notGroupAdapter.notifyDataSetOnlineIfNeed();
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Running total of vertical scroll in pixels. saveIndexData stores it and
                // restoreIndexData replays it with scrollBy.
                scrollY += dy;
                // The carousel counts as visible only while row 0 is the first visible row.
                lunbotuVisible = rvMainManager.findFirstVisibleItemPosition() == 0;
                if(mViewPos == PosTouTiao){
                    // Sent on every scroll event of the headline tab so the tab bar can recolour
                    // itself.
                    BroadCastUtils.sendTabColorChaned(mContext);
                }
            }
        });
        setRvMainBackgroundColor();
        stickyItemDecoration = new StickyItemDecoration();
        lineTouchListener = new IndexItemLineTouchListener(rvMain , stickyItemDecoration) {
            @Override
            protected void onHeaderClick(int position) {
                // Header clicks open a topic page only for styles 4 and 5. The position indexes
                // notGroupList, so it must point at a -100 header row.
                if (data.getStyle() == 4 || data.getStyle() == 5) {
                    SpecialTopicHomeActivity.lauch(mContext, notGroupList.get(position).getGroupKey());
                }
            }
        };
        lineTouchListener.setDatas(notGroupList);
        notGroupAdapter = new LeRayIndexAdapter(mContext, notGroupList, rvMain, IndexLayoutCreaterManager.IN_INDEX);
        notGroupAdapter.setNeedScrollMatch(true);
        notGroupAdapter.setShowTitle(true);
        notGroupAdapter.setVideoTab(mTabBean.getTabType() == 5);
        notGroupAdapter.setOnLikeListner(new FishDynamicAdapter.OnLikeListner() {
            @Override
            public void onLiikeListener(View view) {
                int[] location = new int[2];
                int[] superLocation = new int[2];
                view.getLocationOnScreen(location);//获取点在屏幕中的绝对坐标
                superLikeLayout.getLocationOnScreen(superLocation);//获取点在屏幕中的绝对坐标
                int x=location[0]+view.getWidth()/2;
                // y is made relative to the like layout's top edge. Example: view top at screen
                // 900, layout top at 200, height 40 gives 900 - 200 + 20 = 720.
                int y=location[1]-superLocation[1]+view.getHeight()/2;
                superLikeLayout.launch(x,y);
            }
        });
        rvMain.setAdapter(notGroupAdapter);
        ((SimpleItemAnimator) rvMain.getItemAnimator()).setSupportsChangeAnimations(false);
        rvMainManager = MethodBean.setRvNoExceptionVertical(rvMain, getContext());

        refreshLayout = (SmartRefreshLayout) mRootView.findViewById(R.id.freshlayout);
        refreshLayout.setEnableLoadMore(true);
        // 刷新和加载的监听
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                hasLoad = false;
                initDatas(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                hasLoad = false;
                if (refreshListenr != null) {
                    refreshListenr.onRefresh(maxTime);
                }
                initDatas(true);
            }
        });
        vRefresh = mRootView.findViewById(R.id.rlRefreshTx);
        vRefresh.setVisibility(View.GONE);
        tvRefresh1 = (LRTextView) vRefresh.findViewById(R.id.tvRefresh1);
        MethodBean.setTextViewSize_28(tvRefresh1);
        refreshWindownHeight = MethodBean.dip2px(mContext, 210);

        superLikeLayout = (SuperLikeLayout) mRootView.findViewById(R.id.super_like_layout);
        superLikeLayout.setProvider(BitmapProviderFactory.getHDProvider(mContext));
    }

    private SuperLikeLayout superLikeLayout;

    private StickyItemDecoration stickyItemDecoration;

    /**
     * 创建滑动到底部的加载控件
     */
    private View createFooterView() {
        View footerView = View.inflate(mContext, R.layout.index_foot_load_view, null);
        ImageView ivLoad = (ImageView) footerView.findViewById(R.id.ivLoad);
        RotateAnimation anim = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // One full turn around the centre every 800 ms, repeating until the view is dropped.
        anim.setDuration(800);
        anim.setRepeatCount(Animation.INFINITE);
        ivLoad.startAnimation(anim);
        return footerView;
    }

    private View createHeaderView() {
        View headerView = View.inflate(mContext, R.layout.index_head_load_view, null);
        LRImageView ivHeader = (LRImageView) headerView.findViewById(R.id.iv);
        Glide.with(this)
                .asGif()
                .load(R.drawable.dropdown_anim)
                .apply(new RequestOptions().skipMemoryCache(true))
                .into(ivHeader);
        return headerView;
    }

    /**
     * 刷新提示从顶部滑入的位移动画
     */
    private TranslateAnimation newOpenAni() {
        // Slides the banner down from refreshWindownHeight above its position (210 dp in pixels)
        // to 0 over 300 ms.
        TranslateAnimation trans = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -refreshWindownHeight, Animation.ABSOLUTE, 0);
        trans.setDuration(300);
        return trans;
    }

    public void showDialog() {
        if (uiError != null) {
            uiError.setVisibility(View.VISIBLE);
        }
        // The loading indicator appears only before the first successful load.
        if (llLoading != null && !hasLoad) {
            llLoading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View getView() {
        return mRootView;
    }

    private int page = 1;//加载城市信息的分页
    private IndexDataBean data;

    /**
     * 初始化默认数据
     */
    @Override
    public void initDatas(boolean isRefresh) {
        if (isRefresh) {
            // Refresh clears the lower cursor so tab type 0 requests start from the newest items.
            minTime = "";
        }
        RequestService.ObjectCallBack<IndexDataBean> callBack = new RequestService.ObjectCallBack<IndexDataBean>() {
            @Override
            public void onWin(BaseBean<IndexDataBean> result) {
                handleDataResult(result, isRefresh);
            }

            @Override
            public boolean onObjectCache(BaseBean<IndexDataBean> result) {
                return false;
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                // A failure resets the loading flags so the next refresh or load-more can run.
                // checkData shows the empty view if nothing was ever loaded.
                hasLoad = false;
                closeRefresh();
                currentLoad = 0;
                isLoadingData = false;
                checkData();
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {
            }

            @Override
            public void onDone() {
            }

        };
        if (mTabBean.getTabType() == 0) {
            // Tab type 0 skips the hasLoad and isLoadingData guards below. Its offset is 0 on
            // refresh and the current row count on load-more, for example 30 after three pages of
            // 10.
            NetWorkFactory_2.getIndexData(mContext, mTabBean.getTabId(), isRefresh, isRefresh ? 0 : notGroupList.size(), minTime, callBack);
        } else {
            if (isRefresh) {
                scrollToTop(rvMain);
                hasLoad = false;
            }
            if (mTabBean == null) {
                return;
            }
            // hasLoad is set after a successful result. Refresh, load-more and the empty-view
            // click clear it first so a new request can go through.
            if (hasLoad) {
                // 数据加载过了
                return;
            }

            if (isRefresh) {
                loadSize = 0;
                page = 1;
                hasLunbotu = false;
                hasBgColor = false;
                lunbotuVisible = false;
                currentLunboColor = Color.WHITE;
                maxTime = null;
                minTime = null;
                // This branch only runs when the tab type is not 0, so a refresh always re-enables
                // load-more after an empty page has turned it off.
                refreshLayout.setEnableLoadMore(mTabBean.getTabType() == 0 ? false : true);
            }
            // Blocks overlapping requests. The flag is cleared only in handleDataResult or
            // onFailed, so a request that never calls back leaves this tab unable to load.
            if (isLoadingData) {
                return;
            }
            isLoadingData = true;
            if (mTabBean.getTabType() == -1) {
                //首页城市直播信息列表
                notGroupAdapter.setShowCity(true);
                NetWorkFactory_2.getCityLive(mContext, page, new SharePreUtil(mContext).getSelectCityName(), callBack);
            } else {
                //新闻、视频等
                NetWorkFactory_2.getESIndexTabsData(mContext, mTabBean.getTabId(), maxTime, minTime, isRefresh, callBack);
            }
        }
        // When logged out, the followed-team data is dropped on every load.
        if (!WxApplication.isLogin()) {
            homeTeam = null;
            setSearchColor(searchBgTransparent);
        }
    }

    private void handleDataResult(BaseBean<IndexDataBean> result, boolean isRefresh) {
        isLoadingData = false;
        closeRefresh();
        currentLoad++;
        boolean hasData = result != null && result.getCode() == 200 && result.getData() != null;
        // Captured before any clearing. A refresh resets it to 0 below, so the insert range for a
        // load-more always starts at the old end of the list.
        int size = notGroupList.size();

        if (hasData) {
            data = result.getData();
            hasLoad = true;
            data.getNewBean();

            // The refresh banner is shown only on a refresh, only on the headline tab, and only
            // when the server sent text for it.
            if (isRefresh && !TextUtils.isEmpty(data.getStrRefresh()) && mViewPos == PosTouTiao) {
                showRefreshTx();
            }

            boolean hasDatas;
            setRecyclerViewIsGroup();
            switch (data.getStyle()) {
                case 2://按照时间分组
                case 3://按照赛事分组
                case 4://国际足联专区
                case 5://国际足联专区
                    hasDatas = data.getGroupData() != null && data.getGroupData().size() > 0;
                    if (isRefresh) {
                        notGroupList.clear();
                        loadSize = size = 0;
                    }
                    if (hasDatas) {
                        // Inside this loop, data is the group bean and hides the field of the same
                        // name. Each group becomes one header row followed by that group's items.
                        for (IndexDataBean.GroupDataBean data : data.getGroupData()) {
                            IndexDataBean.DisplaytypeBean displaytypeBean = new IndexDataBean.DisplaytypeBean();
                            displaytypeBean.setGroupKey(data.getGroupKey());
                            displaytypeBean.setGroupDate(data.getGroupDate());
                            displaytypeBean.setGroupId(data.getGroupId());
                            displaytypeBean.setGoupName(data.getGoupName());
                            // -100 marks a header row that carries only the group key, date, id
                            // and name. The header click below reads getGroupKey() from such a
                            // row.
                            displaytypeBean.setDisplayType(-100);//特殊标记
                            notGroupList.add(displaytypeBean);
                            notGroupList.addAll(data.getList());
                        }
                    }
                    break;
                case 1://不分组
                    hasDatas = data.getList() != null && data.getList().size() > 0;
                    if (isRefresh) {
                        // Runs before the list is cleared. Only the first displayType 3 entry is
                        // scanned, and matches with status 3 or 4 are skipped.
                        saveShareMapMatches(data.getList());//记录未完场的赛事提醒数据
                        notGroupList.clear();
                        loadSize = size = 0;
                    }
                    if (hasDatas) {
                        for (IndexDataBean.DisplaytypeBean type : data.getList()) {
                            // Entries with no display data are dropped, so notGroupList can be
                            // shorter than the server list.
                            if (type.getDisplayDatas() != null && type.getDisplayDatas().size() > 0) {
                                if (type.getDisplayType() == 1) {// 1  表示为轮播图类型轮播图背景色
                                    hasLunbotu = true;
                                    lunbotuVisible = true;
                                    String backgroundColor = type.getDisplayDatas().get(0).getBackgroundColor();
                                    if (!TextUtils.isEmpty(backgroundColor)) {
                                        try {
                                            hasBgColor = true;
                                            // A colour string that Color.parseColor rejects throws
                                            // IllegalArgumentException. It is caught here, and
                                            // currentLunboColor keeps its previous value.
                                            currentLunboColor = Color.parseColor(backgroundColor);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                notGroupList.add(type);
                            }
                        }
                    }
                    break;
                default:
                    hasDatas = false;
                    break;
            }
            if (hasDatas && notGroupList.size() > 0) {
                loadSize = notGroupList.size();
                notGroupAdapter.setVideoTab(mTabBean.getTabType() == 5);
                if (isRefresh) {
                    // Scroll matching is enabled only for the ungrouped style 1.
                    notGroupAdapter.setNeedScrollMatch(data.getStyle() == 1);
                    notGroupAdapter.notifyDataSetChanged();
                } else {
                    // On load-more, size still holds the row count from before this page, so the
                    // new rows are announced as one inserted range. Example: 20 rows before and 30
                    // after gives notifyItemRangeInserted(20, 10).
                    notGroupAdapter.notifyItemRangeInserted(size, loadSize - size);
                    rvMain.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            rvMain.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            // After a load-more, the list nudges down by a width-scaled 80 once
                            // the new rows are laid out. The listener removes itself so this
                            // happens once per page.
                            rvMain.smoothScrollBy(0, MethodBean.calWidth(80));
                        }
                    });
                }
                if (isRefresh) {
                    scrollToTop(rvMain);
                    //记录可以与直播推荐的赛事列表
                    if (data.getList() != null && data.getList().size() >= 2) {
                        for (int i = 0; i < 2; i++) {
                            IndexDataBean.DisplaytypeBean displaytypeBean = data.getList().get(i);
                            if (displaytypeBean.getDisplayDatas() != null && displaytypeBean.getDisplayType() == 3 && displaytypeBean.getDisplayDatas().size() > 0) {
                                List<DisplayDatas> displayDatas = displaytypeBean.getDisplayDatas();
                                for (int j = 0; j < displayDatas.size(); j++) {
                                    PushUtils.I().addMatch(displayDatas.get(j).getMatch(), 1);
                                }
                            }
                        }
                    }
                    CacheManager.saveIndexTabList(mTabBean, result.getData());
                }
            } else {
                if (isRefresh) {
                    // An empty or failed refresh shows the empty view. An empty or failed
                    // load-more disables further load-more until the next refresh.
                    rlNullData.setVisibility(View.VISIBLE);
                } else {
                    showToast("没有更多数据了");
                    refreshLayout.setEnableLoadMore(false);
                }
            }
        } else {
            if (isRefresh) {
                rlNullData.setVisibility(View.VISIBLE);
            } else {
                showToast("没有更多数据了");
                refreshLayout.setEnableLoadMore(false);
            }
        }

        // The paging cursors and page number move only on a successful response, so a failed
        // load-more retries the same page.
        if (hasData) {
            maxTime = result.getData().getMaxTime();
            minTime = result.getData().getMinTime();
            page++;
        }
        checkData();
    }

    private void scrollToTop(RecyclerView rv) {
        if (rv != null) {
            rv.scrollToPosition(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (notGroupAdapter != null) {
            notGroupAdapter.onStart();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (notGroupAdapter != null) {
            notGroupAdapter.onStop();
        }
    }

    /**
     * 显示刷新提示的动画
     */
    private void showRefreshTx() {
        vRefresh.clearAnimation();
        TranslateAnimation anim = newOpenAni();
        vRefresh.setAnimation(anim);
        tvRefresh1.setText(data.getStrRefresh());
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setAlphaLowly();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        vRefresh.setVisibility(View.VISIBLE);
        // Resets alpha because an earlier fade may have left the banner partly transparent.
        vRefresh.setAlpha(1f);
        anim.start();
    }

    private void setAlphaLowly() {
        if (mContext != null) {
            BaseActivity baseActivity = (BaseActivity) mContext;
            if (baseActivity.myHandler != null) {
                if (baseActivity.canUseUI()) {
                    if (alphaRunable != null) {
                        // The fade starts 500 ms after the slide-in ends, and only while the
                        // activity reports it can still touch the UI.
                        baseActivity.myHandler.postDelayed(alphaRunable, 500/*毫秒*/);
                    }
                }
            }
        }

    }

    private void saveShareMapMatches(List<IndexDataBean.DisplaytypeBean> displaytypes) {
        for (int i = 0; i < displaytypes.size(); i++) {
            if (displaytypes.get(i).getDisplayType() != 3) {
                continue;
            }
            for (int j = 0; displaytypes.get(i).getDisplayDatas() != null && j < displaytypes.get(i).getDisplayDatas().size(); j++) {
                if (displaytypes.get(i).getDisplayDatas().get(j).getMatch() != null &&
                        displaytypes.get(i).getDisplayDatas().get(j).getMatch().getStatus() != 3 &&
                        displaytypes.get(i).getDisplayDatas().get(j).getMatch().getStatus() != 4) {
                    PushUtils.I().addMatch(displaytypes.get(i).getDisplayDatas().get(j).getMatch(), 1);
                }
            }
            // Stops after the first displayType 3 entry. Later entries of that type are never
            // recorded.
            break;
        }
    }

    private void checkData() {
        // data stays null until the first successful load, so the empty view shows even if rows
        // are present.
        if (data == null) {
            rlNullData.setVisibility(View.VISIBLE);
            return;
        }
        if (notGroupList != null && notGroupList.size() != 0) {
            rlNullData.setVisibility(View.GONE);
        } else {
            rlNullData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void closeRefresh() {
        llLoading.setVisibility(View.GONE);
        // Both are finished because either a refresh or a load-more may be in progress.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    /**
     * 更新赛事
     */
    @Override
    public void updateMatchList() {
        // Needs at least two rows. Only the first displayType 3 row is refreshed, with its own
        // index as a string payload.
        if (notGroupAdapter == null || notGroupList == null || !(1 < notGroupList.size())) {
            return;
        }

        int position = -1;
        for (int i = 0; i < notGroupList.size(); i++) {
            if (3 == notGroupList.get(i).getDisplayType()) {
                position = i;
                break;
            }
        }
        if (position != -1) {
            notGroupAdapter.notifyItemChanged(position, "" + position);
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ui_RlNull) {
            rlNullData.setVisibility(View.GONE);
            llLoading.setVisibility(View.VISIBLE);
            // Clears both guards so the retry is not blocked by a previous load.
            hasLoad = false;
            isLoadingData = false;
            initDatas(true);
        } else if (v.getId() == R.id.search_layout) {
            SearchActivity.lauch(getContext(),"");

        } else if (v.getId() == R.id.llNotification) {
            if (msgLaunchCallback != null) {
                msgLaunchCallback.launch();
            }

        } else if (v.getId() == R.id.llHomeLayout) {
            HomeTeamActivity.lauch(mContext);
        }
    }

    @Override
    public void notiftyPlayer() {
        if (notGroupAdapter != null) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rvMain.getLayoutManager();
            int lastItem = linearLayoutManager.findLastVisibleItemPosition();
            int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
            // The count is last minus first plus one, so the range runs from first to last. First
            // 3 and last 7 updates rows 3 to 7.
            notGroupAdapter.notifyItemRangeChanged(firstItem, lastItem - firstItem + 1, "player");
        }
    }


    /**
     * 更新所有数据
     */
    @Override
    public void notifyData() {
        if (notGroupAdapter != null) {
            notGroupAdapter.notifyDataSetChanged();
        }
        if (tvIndexSearch != null) {
            tvIndexSearch.notifyData();
        }
    }

    public void setMsgLaunchCallback(MsgLaunchCallback msgLaunchCallback) {
        this.msgLaunchCallback = msgLaunchCallback;
    }

    @Override
    public void forResult(int requestCode, int resultCode, Intent data) {
        super.forResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case SVideoPlayerActivity.REQUEST_CODE:
                if (data == null) {
                    return;
                }
                List<DisplayDatas> displayDatas = (List<DisplayDatas>) data.getSerializableExtra("bean_list");
                int groupIndex = data.getIntExtra("groupPosition", -1);
                int start_pos = data.getIntExtra("start_pos",0);
                int end_pos = data.getIntExtra("end_pos",0);
                if (displayDatas != null && displayDatas.size() > 0 && groupIndex >= 0) {
                    // groupIndex must address an existing row. The whole display list of that row
                    // is replaced.
                    if (notGroupList.size() > 0 && groupIndex < notGroupList.size()) {
                        notGroupList.get(groupIndex).setDisplayDatas(displayDatas);
                        if (notGroupAdapter != null) {
                            // start_pos and end_pos are inclusive. Start 2 and end 5 gives 4 rows
                            // and subList(2, 6), so end_pos must be below the size of the returned
                            // list or subList throws.
                            notGroupAdapter.notityVideoDatas(start_pos,end_pos - start_pos + 1,displayDatas.subList(start_pos,end_pos + 1));
                        }
                    }
                }
                break;
        }
    }

    /**
     * 获取当前界面背景色
     */
    public int getCurrentBgGround() {
        // On the headline tab, the carousel gradient is used while the top row is a displayType 1
        // row at position 0. It is also used before any data arrives.
        if (data != null && mViewPos == PosTouTiao) {
            RecyclerView.LayoutManager layoutManager = rvMain.getLayoutManager();
            if (layoutManager != null) {
                int firstItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                if (firstItem == 0 && notGroupList.size() > 0 && notGroupList.get(0).getDisplayType() == 1) {
                    return R.drawable.jianbian_index_bg;//轮播图
                } else {
                    return R.drawable.jianbian_index_bg_white;//灰色常规
                }
            } else {
                return R.drawable.jianbian_index_bg;//轮播图
            }
        } else {
            if (mViewPos == PosTouTiao) {
                return R.drawable.jianbian_index_bg;//轮播图
            }
            return R.drawable.jianbian_index_bg_white;//灰色常规
        }
    }

    /**
     * 头条是否有背景色
     */
    public boolean isHasBgColor() {
        return hasBgColor;
    }

    /**
     * 头条是否有轮播图
     */
    public boolean getHasLunbotu() {
        return hasLunbotu;
    }

    public void setSearchColor(boolean transparent) {
    }

    /**
     * 轮播图背景色
     */
    public int getCurrentLunboColor() {
        return currentLunboColor;
    }

    public void setCurrentLunboColor(int currentLunboColor) {
        this.currentLunboColor = currentLunboColor;
    }

    public boolean isLunboVisible() {
        return lunbotuVisible;
    }

    public void saveIndexData() {
        // A snapshot is taken only after a successful load with rows present. Otherwise the live
        // state is left alone.
        if (!hasLoad || notGroupList.isEmpty()) {
            return;
        }
        String tabKey = getTabKey();
        IndexDataMgr.DataModel dataModel = IndexDataMgr.I().getDataModel(tabKey);
        if (dataModel == null) {
            dataModel = new IndexDataMgr.DataModel();
        }
        dataModel.dataBeanList.clear();
        dataModel.dataBeanList.addAll(notGroupList);
        dataModel.scrollY = scrollY;
        dataModel.hasLoad = hasLoad;
        dataModel.loadSize = loadSize;
        dataModel.minTime = minTime;
        dataModel.maxTime = maxTime;
        dataModel.page = page;
        dataModel.currentLunboColor = currentLunboColor;
        dataModel.hasBgColor = hasBgColor;
        dataModel.hasLunbotu = hasLunbotu;
        dataModel.lunbotuVisible = lunbotuVisible;
        dataModel.data = data;
        // isRecycled tells restoreIndexData that this snapshot has not been restored yet.
        dataModel.isRecycled = true;
        IndexDataMgr.I().saveDataModel(tabKey, dataModel);
        rvMain.setBackgroundColor(Color.WHITE);
        rlSearchLayout.setVisibility(View.GONE);
        // Clearing and notifying after saving leaves the view holding no rows until the next
        // restore.
        notGroupList.clear();

        notGroupAdapter.notifyDataSetChanged();
    }

    private void setRvMainBackgroundColor(){
        // The headline tab is transparent so the gradient behind it shows. Tab type 5, the same
        // type that sets the video flag, gets a grey background.
        if (mViewPos == PosTouTiao) {//头条tab透明，其它的tab白色背景
            rvMain.setBackgroundColor(Color.TRANSPARENT);
        } else {
            if(mTabBean.getTabType() == 5){
                rvMain.setBackgroundColor(Color.parseColor("#EEEFF1"));
            }else{
                rvMain.setBackgroundColor(Color.WHITE);
            }
        }
    }
    @Override
    public void restoreIndexData(IndexTabsBean.DataBean tabBean, int pos) {
        mTabBean = tabBean;
        mViewPos = pos;
        rlSearchLayout.setVisibility(View.GONE);
        if (mViewPos != PosTouTiao) {
            setSearchColor(noToutiao);
        }
        setRvMainBackgroundColor();
        String tabKey = getTabKey();
        IndexDataMgr.DataModel dataModel = IndexDataMgr.I().getDataModel(tabKey);
        if (dataModel == null || dataModel.dataBeanList.isEmpty() || dataModel.data == null) {
            // Without a usable snapshot, a fresh load starts unless this view already loaded.
            if (!hasLoad) {
                isLoadingData = false;
                showDialog();
                initDatas(true);
            }
            return;
        }
        // A snapshot that was already restored is not applied again. The rows currently held stay
        // as they are.
        if (!dataModel.isRecycled) {
            return;
        }
        if (llLoading != null) {
            llLoading.setVisibility(View.VISIBLE);
        }

        hasLoad = dataModel.hasLoad;
        loadSize = dataModel.loadSize;
        minTime = dataModel.minTime;
        maxTime = dataModel.maxTime;
        page = dataModel.page;
        currentLunboColor = dataModel.currentLunboColor;
        hasBgColor = dataModel.hasBgColor;
        hasLunbotu = dataModel.hasLunbotu;
        lunbotuVisible = dataModel.lunbotuVisible;
        // data must be assigned before setNeedScrollMatch and setRecyclerViewIsGroup, since both
        // read its style.
        data = dataModel.data;
        isLoadingData = false;
        notGroupList.clear();
        notGroupList.addAll(dataModel.dataBeanList);
        if (!WxApplication.isLogin()) {
            homeTeam = null;
            setSearchColor(searchBgTransparent);
        }
        notGroupAdapter.setVideoTab(this.mTabBean.getTabType() == 5);
        notGroupAdapter.setNeedScrollMatch(data.getStyle() == 1);
        setRecyclerViewIsGroup();
        notGroupAdapter.notifyDataSetChanged();
        checkData();
        // Runs after notifyDataSetChanged so the restored rows exist to scroll through. The offset
        // is the total saved by onScrolled.
        rvMain.scrollBy(0, dataModel.scrollY);
        closeRefresh();

        // Marks the snapshot as consumed so a later restore does not reapply it.
        dataModel.isRecycled = false;
        IndexDataMgr.I().saveDataModel(tabKey, dataModel);
    }

    private String getTabKey() {
        return mTabBean.getTabId();
    }

    @Override
    public void notifyRecyclerItemChanged(int pos, Object payload) {
        if (notGroupAdapter != null) {
            notGroupAdapter.notifyItemChanged(pos, payload);
        }
    }

    private void setRecyclerViewIsGroup() {
        if (data == null) {
            return;
        }
        // Only the headline tab is flagged here. The adapter uses the flag to hide the video play
        // button.
        notGroupAdapter.setToutiao(mViewPos == PosTouTiao);//头条tab来隐藏视频播放按钮
        notGroupAdapter.setScaleImage(true);
        notGroupAdapter.setTabBean(mTabBean);
        //按时间分组和赛事
        notGroupAdapter.setGroupStyle(data.getStyle());
        // Removing before adding keeps the decoration and touch listener from being registered
        // twice across refreshes and restores. Sticky headers exist only for the grouped styles,
        // not for style 1.
        rvMain.removeItemDecoration(stickyItemDecoration);
        rvMain.removeOnItemTouchListener(lineTouchListener);
        if (data.getStyle() != 1) {
            rvMain.addItemDecoration(stickyItemDecoration);
            rvMain.addOnItemTouchListener(lineTouchListener);
        }
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }
}
