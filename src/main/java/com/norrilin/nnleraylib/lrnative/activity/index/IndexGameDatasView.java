/*
 * Shows one sub-tab page of the index screen as a pull-to-refresh RecyclerView fed from a single
 * flat list, notGroupList, that the adapter and the header touch listener share by reference.
 * getGameData requests pages by parent and sub-tab id, using page and minTime as cursors; a
 * refresh resets them, and load-more appends. Grouped responses (styles 2 to 5) are flattened into
 * synthetic header rows followed by their items. hasLoad and isLoadingData gate requests,
 * checkData switches the empty placeholder, and saveIndexData and restoreIndexData keep the list
 * and cursors in IndexDataMgr under the sub-tab id, so a page can be rebuilt without a new
 * request.
 */
package com.norrilin.nnleraylib.lrnative.activity.index;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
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
import com.norrilin.nnleraylib.utlis.IndexDataMgr;
import com.norrilin.nnleraylib.utlis.IndexLayoutCreaterManager;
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

/**
 * 分页的子view
 */


public class IndexGameDatasView extends BaseView implements View.OnClickListener {

    /**
     * Root of the inflated layout; getView returns it to the host.
     */
    private View mRootView;

    private RecyclerView rvMain;
    /**
     * Set by the MethodBean helper; notiftyPlayer reads the manager back from rvMain instead of
     * using this field.
     */
    private LinearLayoutManager rvMainManager;
    private SmartRefreshLayout refreshLayout;
    /**
     * Container that holds the empty-data, no-network and loading sub-views that initView looks
     * up.
     */
    private RelativeLayout uiError;
    private View nestedScrollView;


    /**
     * The one adapter for both the flat and the grouped styles; it holds notGroupList, so every
     * change to that list must be followed by a notify call on this adapter.
     */
    private LeRayIndexAdapter notGroupAdapter;

    /**
     * Body of the last successful response; its style picks the layout, and checkData treats null
     * as no data.
     */
    private IndexDataBean data;
    /**
     * Told the previous maxTime at the start of each pull-to-refresh.
     */
    private MaxTimeRefreshListenr refreshListenr;

    private View vRefresh;
    /**
     * Duration in milliseconds of the refresh banner's slide-in.
     */
    private final long STR_REFRESH_TX=300;
    /**
     * 210dp converted to pixels; the banner's slide starts this far above its resting place.
     */
    private float refreshWindownHeight;
    private LRTextView tvRefresh1;
    private LRTextView index_bottom_line;
    /**
     * Running sum of every dy from onScrolled, saved into the cache as a pixel offset.
     */
    private int scrollY;//滚动了多高

    /**
     * Row count of notGroupList after the last load that added rows; the end of the inserted range
     * on load-more.
     */
    private int loadSize=0;


    /**
     * Holds real rows and synthetic group header rows (display type -100) in display order.
     */
    private List<IndexDataBean.DisplaytypeBean> notGroupList=new ArrayList<>();//分组内的数据

    /**
     * Passed to the adapter's setToutiao: initView sets isToutiao, then setRecyclerViewIsGroup
     * switches it to noToutiao once a response or a restored cache arrives.
     */
    public static final boolean isToutiao=true;
    public static final boolean noToutiao=false;


    /**
     * Attached only while the current style is not 1, together with lineTouchListener.
     */
    private StickyItemDecoration stickyItemDecoration;
    private IndexItemLineTouchListener lineTouchListener;//点击事件
    /**
     * Passed to every request; only restoreIndexData assigns it, always to 0.
     */
    private int getType;//获取数据的方式

    private IndexTabsBean.DataBean parentTab;//当前的父tab
    private IndexTabsBean.DataBean subTab;//当前选中的子tab
    /**
     * Starts at 1, is reset to 1 on refresh and goes up by one only after a response whose list is
     * non-empty.
     */
    private int page=1;//当前要访问第几页数据
    /**
     * Set just before a request and cleared in onWin and onFailed; while true, getGameData sends
     * nothing.
     */
    public boolean isLoadingData=false;
    private List<MyNoticeBean> noticeBeanList;
    private SuperLikeLayout superLikeLayout;

    /**
     * subTab must not be null here, because initView reads its tab type right away.
     */
    public IndexGameDatasView(Activity mContext, IndexTabsBean.DataBean parentTab, IndexTabsBean.DataBean subTab){
        super(mContext);
        this.parentTab=parentTab;//赋值主标签
        this.subTab=subTab;//赋值当前刷新的子tab
        this.mContext=mContext;
        initView();
    }


    /**
     * Builds the view tree and wires it in order: the header listener and the adapter both get
     * notGroupList before the adapter goes on rvMain, then the refresh layout, the banner and the
     * like animation are set up.
     */
    public void initView() {
        mRootView=View.inflate(mContext, R.layout.indexgamedata_view, null);
        uiError = mRootView.findViewById(R.id.ui_indexdata);
        nestedScrollView=mRootView.findViewById(R.id.nestedscrollview);
        rlNullData = uiError.findViewById(R.id.ui_RlNull);
        rlNoInternet = uiError.findViewById(R.id.ui_RlNotInternet);
        llLoading = uiError.findViewById(R.id.ui_Loading);
        rlNullData.setOnClickListener(this);
        index_bottom_line=mRootView.findViewById(R.id.index_bottom_line);

        rvMain=mRootView.findViewById(R.id.recycler_view);

        rvMain.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View childView) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {

            }
        });


        rvMain.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Calls the adapter's conditional refresh only when scrolling comes to rest, not
                // on each scrolled frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&notGroupAdapter != null) {
                    notGroupAdapter.notifyDataSetOnlineIfNeed();
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive when scrolling down, so the sum grows as content moves up.
                scrollY += dy;//获取滚動的距離
            }
        });//设置滚动的监听

        stickyItemDecoration=new StickyItemDecoration();
        // position indexes notGroupList directly, so the decoration's header positions must match
        // the list's rows.
        lineTouchListener = new IndexItemLineTouchListener(rvMain,stickyItemDecoration) {
            @Override
            protected void onHeaderClick(int position) {
                //点击了header
                if(data.getStyle()==4||data.getStyle()==5){
                    SpecialTopicHomeActivity.lauch(mContext,notGroupList.get(position).getGroupKey());//专题首页
                }

            }
        };//添加点击事件
        // Shared by reference, so the later clear and addAll calls on notGroupList reach the
        // listener without another call.
        lineTouchListener.setDatas( notGroupList);//添加数据

        notGroupAdapter = new LeRayIndexAdapter(mContext, notGroupList, rvMain,IndexLayoutCreaterManager.IN_INDEX);
        notGroupAdapter.setNeedScrollMatch(true);
        notGroupAdapter.setShowTitle(true);//支持topbar的显示
        notGroupAdapter.setToutiao(IndexGameDatasView.isToutiao);
        // Tab type 1 switches the adapter's video mode and type 3 its circle mode;
        // restoreIndexData sets both again from the same tab.
        notGroupAdapter.setVideoTab(subTab.getTabType()==1);
        notGroupAdapter.setCircleTab(subTab.getTabType()==3);//圈子styletab
        notGroupAdapter.setOnLikeListner(new FishDynamicAdapter.OnLikeListner() {
            @Override
            public void onLiikeListener(View view) {
                // Works out the tapped view's centre relative to superLikeLayout: x is the screen
                // x plus half the width, y is the screen y less the layout's top plus half the
                // height; e.g. a 40x40 view at (100, 600) over a layout whose top is at 200 gives
                // launch(120, 420).
                int[] ls = new int[2];
                /*** 获取动画左上顶点坐标  **/
                int[] la = new int[2];
                view.getLocationOnScreen(ls);
                superLikeLayout.getLocationOnScreen(la);
                int x = ls[0] + view.getWidth() / 2;
                int y = ls[1] -la[1]+ view.getHeight() / 2;
                superLikeLayout.launch(x,y);
            }
        });

        rvMain.setAdapter(notGroupAdapter);
        // White for circle tabs (type 3), light grey for all others.
        rvMain.setBackgroundColor(subTab.getTabType()==3?Color.WHITE:Color.parseColor("#EEEFF1"));
        ((SimpleItemAnimator)rvMain.getItemAnimator()).setSupportsChangeAnimations(false);
        rvMainManager= MethodBean.setRvNoExceptionVertical(rvMain,getContext());
        refreshLayout = mRootView.findViewById(R.id.freshlayout);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Cleared first because getGameData returns at once while hasLoad is true.
                hasLoad=false;
                if(refreshListenr!=null) {
                    // Reports the maxTime of the previous load, before the new response overwrites
                    // it.
                    refreshListenr.onRefresh(maxTime);//通知刷新时的最高時間
                }
                getGameData(getType,true);


            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Same gate reset for load-more; isRefresh=false keeps the cursors and appends
                // rows.
                hasLoad=false;
                getGameData(getType,false);

            }
        });

        // Stays hidden until showRefreshTx slides it in.
        vRefresh = mRootView.findViewById(R.id.rlRefreshTx);//默认view不显示
        vRefresh.setVisibility(View.GONE);
        tvRefresh1 =vRefresh.findViewById(R.id.tvRefresh1);
        MethodBean.setTextViewSize_28(tvRefresh1);

        refreshWindownHeight= MethodBean.dip2px(mContext,210);
        superLikeLayout = mRootView.findViewById(R.id.super_like_layout);
        superLikeLayout.setProvider(BitmapProviderFactory.getHDProvider(mContext));
    }

    /**
     * Footer with an icon that spins 360 degrees every 800 ms; a repeat count of -1 makes it spin
     * without end.
     */
    private View createFooterView() {
        View view = View.inflate(mContext,  R.layout.index_foot_load_view, null);
        ImageView ivLoad = view.findViewById(R.id.ivLoad);
        RotateAnimation rotateAnimation =new RotateAnimation(0,360, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        rotateAnimation.setDuration(800);
        rotateAnimation.setRepeatCount(-1);//无限次
        ivLoad.startAnimation(rotateAnimation);
        return view;
    }

    /**
     * Header that plays the dropdown GIF through Glide, skipping the memory cache.
     */
    private View createHeaderView() {
        View view = View.inflate(mContext,  R.layout.index_head_load_view, null);
        LRImageView ivLoad = view.findViewById(R.id.iv);
        Glide.with(this).asGif().load(R.drawable.dropdown_anim).apply(new RequestOptions().skipMemoryCache(true)).into(ivLoad);
        return view;
    }

    /**
     * Moves from y = -refreshWindownHeight to 0 over STR_REFRESH_TX ms, so the banner slides down
     * into place.
     */
    private TranslateAnimation newOpenAni(){
        //B.view（1）首先，明确出现的动画起始位置应该是在第一个视图上方，也就是X(0 - 0)，Y(-A - 0);
        //（2）动画结束的位置应该就是在初始位置也就是(0 - 0)
        TranslateAnimation translateAnimation=new TranslateAnimation(Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f,Animation.ABSOLUTE, -refreshWindownHeight,Animation.ABSOLUTE, 0f);
        translateAnimation.setDuration(STR_REFRESH_TX);
        return translateAnimation;
    }

    /**
     * 設置顯示是對話框
     */
    public void showDialog(){
        // Shows the container first; the loading spinner appears only while hasLoad is false, so a
        // page that has data gets no spinner.
        if (uiError != null) {
            uiError.setVisibility(View.VISIBLE);
        }
        if (llLoading != null&&!hasLoad) {
            llLoading.setVisibility(VISIBLE);
            nestedScrollView.setVisibility(VISIBLE);
        }
    }



    @Override
    public View getView() {
        return mRootView;
    }

    /**
     * 获取当前tab的数据
     * @param isRefresh
     */
    public void getGameData(int type,final boolean isRefresh) {
        // Runs before the guards, so even a refresh that is then dropped still scrolls to the top.
        if (isRefresh) {
            scrollToTop(rvMain);
        }
        // Both tabs are needed for the request ids.
        if(parentTab==null||subTab==null)return;
        if(hasLoad)return;
        // Refresh resets the cursors to page 1 and an empty minTime, and empties the list with a
        // notify, so old rows disappear while the request runs.
        if (isRefresh) {
            loadSize = 0;
            page=1;
            minTime = "";
            if (notGroupList != null) {
                notGroupList.clear();
                notGroupAdapter.notifyDataSetChanged();
            }
        }
        // Checked after the reset, so a refresh sent while a load is in flight still empties the
        // list but sends no second request.
        if (isLoadingData) {
            return;//正在加载
        }
        isLoadingData = true;
        // Request keyed by both tab ids, with minTime and page as the paging cursors and type as
        // the fetch mode.
        NetWorkFactory_2.getESIndexDataByTab(mContext, parentTab.getTabId(), subTab.getTabId(), minTime, page, type,new RequestService.ObjectCallBack<IndexDataBean>(){
            @Override
            public void onWin(BaseBean<IndexDataBean> baseBean) {
                // Flags and spinners are cleared first, whatever the response holds.
                isLoadingData = false;
                closeRefresh();
                currentLoad++;//加载次数++
                // Success needs a non-null body, code 200 and non-null data; anything else takes
                // the failure branch below.
                boolean hasData = baseBean != null && baseBean.getCode() == 200 && baseBean.getData() != null;
                // Row count before this response; load-more uses it as the start of the inserted
                // range.
                int tempLoadSize=notGroupList.size();//原有数据
                if (hasData) {
                    data = baseBean.getData();//数据
                    // Load-more stays on only when exactly 10 items came back; e.g. 7 items turns
                    // it off, taking the page as the last one.
                    if (data.getList()!=null&&data.getList().size()==10) {//满十条才可加载更多
                        refreshLayout.setEnableLoadMore(true);//加载更多
                    } else {
                        refreshLayout.setEnableLoadMore(false);
                    }
                    hasLoad = true;
                    data.getNewBean();
                    // Reattaches or drops the sticky headers to match the new style before rows
                    // are added.
                    setRecyclerViewIsGroup();//刷新时都做一次

                    int realLoadSize=0;//加载的实际数据
                    // Style 1 is a flat list and styles 2 to 5 are grouped; any other style adds
                    // nothing, and realLoadSize stays 0.
                    switch (data.getStyle()) {
                        case 1:
                            // realLoadSize is only a 0/1 flag for whether anything may be added,
                            // not a count.
                            realLoadSize=data.getList()!=null&&data.getList().size()>0?1:0;//大于0才加载
                            if(realLoadSize>0){
                                if(isRefresh){//是刷新的
                                    // On refresh, matches from the new list are recorded in
                                    // PushUtils before the old rows are replaced.
                                    saveShareMapMatches(data.getList());//保存已经出现的比赛
                                    notGroupList.clear();
                                    tempLoadSize=0;
                                    loadSize = 0;
                                }
                                for(IndexDataBean.DisplaytypeBean bean:data.getList()){
                                    // Rows without display data are skipped.
                                    if(bean.getDisplayDatas()!=null&&bean.getDisplayDatas().size()>0) {
                                        notGroupList.add(bean);
                                    }
                                }

                            }
                            break;

                        case 2:
                        case 3:
                        case 4:
                        case 5:
                            realLoadSize=data.getGroupData()!=null&&data.getGroupData().size()>0?1:0;//大于0才加载
                           if(realLoadSize>0) {
                               if (isRefresh) {
                                   notGroupList.clear();
                                   tempLoadSize=0;
                                   loadSize = 0;
                               }
                               //全部加进去
                               for (IndexDataBean.GroupDataBean bean : data.getGroupData()) {
                                   // Synthetic header row carrying the group's key, date, id and
                                   // name, with display type -100, followed by all of the group's
                                   // rows; e.g. two groups of three items give eight rows.
                                   IndexDataBean.DisplaytypeBean bean1 = new IndexDataBean.DisplaytypeBean();
                                   bean1.setGroupKey(bean.getGroupKey());
                                   bean1.setGroupDate(bean.getGroupDate());
                                   bean1.setGroupId(bean.getGroupId());
                                   bean1.setGoupName(bean.getGoupName());
                                   bean1.setDisplayType(-100);//分组
                                   notGroupList.add(bean1);
                                   notGroupList.addAll(bean.getList());
                               }
                           }
                            break;
                    }
                    // The list must be non-empty as well, since style 1 can filter out every row.
                    if(realLoadSize>0&&notGroupList.size() > 0) {

                        // New total; e.g. 10 rows before and 18 after gives
                        // notifyItemRangeInserted(10, 8).
                        loadSize=notGroupList.size();//修改loadSize
                        if (isRefresh) {
                            // Scroll matching is on only for the flat style 1.
                            notGroupAdapter.setNeedScrollMatch(data.getStyle() == 1 ? true : false);
                            notGroupAdapter.notifyDataSetChanged();//刷新
                        } else {
                            notGroupAdapter.notifyItemRangeInserted(tempLoadSize,loadSize-tempLoadSize);/// 调用notifyItemInserted方法来实现item插入的动画
                            // One-shot listener: it removes itself on the first layout pass, then
                            // scrolls down by calWidth(80) so the appended rows come into view.
                            rvMain.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                                @Override
                                public void onGlobalLayout() {
                                    rvMain.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    rvMain.smoothScrollBy(0, MethodBean.calWidth(80));
                                }
                            });//布局完成后向下滚动一点
                        }
                        if (isRefresh) {
                            // Scrolls to the top a second time, now that the new rows are bound.
                            scrollToTop(rvMain);
                            //将刷新的比赛记录下来
                            if (data.getList() != null && data.getList().size() >= 2) {//只取前2个的比赛
                                for (int i = 0; i < 2; i++) {
                                    IndexDataBean.DisplaytypeBean bean = data.getList().get(i);
                                    if (bean.getDisplayDatas() != null && bean.getDisplayType() == 3) {
                                        if (bean.getDisplayDatas().size() > 0) {
                                            List<DisplayDatas> list = bean.getDisplayDatas();
                                            for (int j = 0; j < list.size(); j++) {
                                                PushUtils.I().addMatch(list.get(j).getMatch(), 1);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }else{//没有更多数据

                        // An empty refresh is left to checkData to show the placeholder; only
                        // load-more shows the toast.
                        if(!isRefresh){
                            showToast("没有更多数据了");
                        }

                    }
                }
                else{
                    // A failed or non-200 response turns off load-more; a refresh shows the empty
                    // layout.
                    refreshLayout.setEnableLoadMore(false);
                    if(isRefresh) {
                        rlNullData.setVisibility(VISIBLE);//如果第一次获取失败
                        nestedScrollView.setVisibility(VISIBLE);
                    }
                    else{
                        showToast("没有更多数据了");
                    }
                }
                // Cursors move only when getList() is non-empty; grouped data by itself does not
                // move maxTime, minTime or page.
                if(hasData){
                    if(baseBean.getData().getList()!=null&&baseBean.getData().getList().size()>0) {
                        maxTime = baseBean.getData().getMaxTime();
                        minTime = baseBean.getData().getMinTime();//记录最低时间，为加载更多做准备
                        page += 1;
                    }
                }
                // checkData sets the placeholder, then saveIndexData caches the page if hasLoad is
                // set and the list is non-empty.
                checkData();//检查数据
                saveIndexData();
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                // Clears hasLoad so a retry can pass the gate; the list already shown is left as
                // it is.
                hasLoad = false;
                closeRefresh();
                currentLoad = 0;//数据加载异常之后，清0
                isLoadingData=false;
                checkData();
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public boolean onObjectCache(BaseBean<IndexDataBean> baseBean) {
                return false;
            }

            @Override
            public void onDone() {

            }
        });

    }

    /*** 滚动到顶部*/
    private void scrollToTop(RecyclerView rv) {
        // Null check, since rvMain may not exist yet.
        if (rv != null) {
            rv.scrollToPosition(0);
        }
    }

    /**
     * Needs data to be non-null, because the banner text comes from it.
     */
    private void showRefreshTx() {
        vRefresh.clearAnimation();
        TranslateAnimation translateAnimation = newOpenAni();
        vRefresh.setAnimation(translateAnimation);
        tvRefresh1.setText(data.getStrRefresh());
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setAlphaLowly();//设置透明度
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // Made visible and fully opaque before starting, so an earlier fade does not leave the
        // banner see-through.
        vRefresh.setVisibility(View.VISIBLE);
        vRefresh.setAlpha(1);
        translateAnimation.start();

    }

    /**
     * 是 A View1从透明到完全消失
     的动画慢慢减少
     */

    private void setAlphaLowly(){
        if (mContext != null) {
            // Assumes the host Activity is a BaseActivity; the cast throws otherwise.
            BaseActivity activity = (BaseActivity) mContext;
            if (activity.myHandler != null&&alphaRunable != null) {
                // Posts the fade only while the activity reports that its UI can be used.
                if(activity.canUseUI())
                activity.myHandler.postDelayed(alphaRunable, 500);//500毫秒后执行Runnable
            }
        }
    }

    /**
     * 初始化runnable
     */
    private Runnable alphaRunable = new Runnable() {
        // Each run cancels pending copies of itself, lowers alpha by 0.04 and posts again after
        // 100 ms; from 1 this takes about 25 steps, roughly 2.5 s after the first 500 ms delay.
        @Override
        public void run() {
            if (mContext != null) {
                BaseActivity activity = (BaseActivity) mContext;
                if (activity.myHandler != null) {
                    // Removing pending callbacks first keeps a second post from running two fades
                    // at once.
                    activity.myHandler.removeCallbacks(alphaRunable);
                }
            }
            float mAlpha = (float) (vRefresh.getAlpha()-0.04);
            // At or below zero the banner is hidden and no further run is posted.
            if(mAlpha <= 0) {
                vRefresh.setVisibility(View.GONE);//移除view
                mAlpha = 0;
            }else{
                if (mContext != null) {
                    BaseActivity activity = (BaseActivity) mContext;
                    if (activity.myHandler != null) {
                        activity.myHandler.postDelayed(alphaRunable, 100);//100毫秒后执行
                    }
                }
            }
            vRefresh.setAlpha(mAlpha);
        }
    };






    /*** 保存已经比赛的的重复数据*/
    private void saveShareMapMatches(List<IndexDataBean.DisplaytypeBean> list){
        // Handles only the first row of display type 3, then breaks; matches with status 3 or 4
        // are left out.
        for(int i=0;i<list.size();i++){
            if(list.get(i).getDisplayType()==3){
                //缓存的ID
                for(int j=0;list.get(i).getDisplayDatas()!=null&&j<list.get(i).getDisplayDatas().size();j++){
                    if(list.get(i).getDisplayDatas().get(j).getMatch()!=null&&list.get(i).getDisplayDatas().get(j).getMatch().getStatus()!=3
                            &&list.get(i).getDisplayDatas().get(j).getMatch().getStatus()!=4) {//状态为3和4的比赛不添加
                        PushUtils.I().addMatch(list.get(i).getDisplayDatas().get(j).getMatch(), 1);
                    }
                }
                break;
            }
        }

    }
    /**
     * 檢查數據的list是否為空
     */
    private void checkData(){
        //如果為空的話 顯示刷新，不為空的話 不顯示
        if(data==null){

            // With no response body yet, the empty layout is shown so the user can tap to retry.
            rlNullData.setVisibility(VISIBLE);
            nestedScrollView.setVisibility(VISIBLE);
        }
        else{
            // With a body but no rows (for example, every style-1 row was filtered out), the empty
            // layout is shown as well.
            if(notGroupList==null||notGroupList.size()==0){

                rlNullData.setVisibility(VISIBLE);
                nestedScrollView.setVisibility(VISIBLE);

            }else{

                // Rows are present, so both the placeholder and its scroll wrapper are hidden.
                rlNullData.setVisibility(View.GONE);
                nestedScrollView.setVisibility(View.GONE);
            }
        }

    }



    /**
     * 關閉下刷新和上拉加載
     */
    public void closeRefresh() {
        // Hides the spinner and ends both the refresh and load-more states; called on success,
        // failure and restore.
        llLoading.setVisibility(View.GONE);
        nestedScrollView.setVisibility(View.GONE);
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();

    }

    /**
     * 刷新第一个比赛类型的item
     */
    public void updateMatchList(){
       // Needs at least two rows, then redraws only the first match row (display type 3), passing
       // its index as a string payload.
       if(notGroupAdapter==null||notGroupList==null||1>=notGroupList.size())return;

        int index=-1;
        for(int i=0;i<notGroupList.size();i++){
            if(3==notGroupList.get(i).getDisplayType()){
                index=i;
                break;
            }
        }

        if(-1!=index) notGroupAdapter.notifyItemChanged(index,index+"");
    }

    @Override
    public void onClick(View view) {
        // Retry from the empty placeholder: both gates are cleared so that getGameData sends a
        // fresh refresh request.
        if (view.getId() == R.id.ui_RlNull) {//重新刷新的处理
            rlNullData.setVisibility(View.GONE);
            llLoading.setVisibility(VISIBLE);
            hasLoad=false;isLoadingData=false;
            getGameData(getType,true);
        }else if(view.getId()==R.id.search_layout){
            //搜索点击
            SearchActivity.lauch(getContext(),"");//搜索的点击跳转

        } else if (view.getId() == R.id.llNotification) {//通知的点击

        } else if (view.getId() == R.id.llHomeLayout) {//江湖点击
            // Opens the team home screen from this page's context.
            HomeTeamActivity.lauch(mContext);//跳转

        }
    }


    @Override
    public void notiftyPlayer() {//刷新一些球员数据
        if(notGroupAdapter!=null) {
            // Redraws only the visible rows, with the "player" payload; e.g. first 3 and last 7
            // gives a range of 5 rows.
            LinearLayoutManager manager = (LinearLayoutManager) rvMain.getLayoutManager();
            int lastVisibleItemPosition= manager.findLastVisibleItemPosition();
            int firstVisibleItemPosition=manager .findFirstVisibleItemPosition();
            notGroupAdapter.notifyItemRangeChanged(firstVisibleItemPosition,lastVisibleItemPosition-firstVisibleItemPosition+1,"player");
        }
    }

    /**
     * Callback that receives the maxTime in effect when a pull-to-refresh starts.
     */
    public interface MaxTimeRefreshListenr{
        void onRefresh(String maxTime);
    }
    public void setMaxTimeRefreshListenr(MaxTimeRefreshListenr refreshListenr){
        this.refreshListenr=refreshListenr;
    }


    /**
     * visble must be one of the View visibility constants.
     */
    public void setLineVisble(int visble){
        index_bottom_line.setVisibility(visble);
    }



    @Override
    public void notifyData() {
        // Rebinds every row from the current notGroupList.
        if(notGroupAdapter!=null){
            notGroupAdapter.notifyDataSetChanged();//更新数据
        }
    }

    @Override
    public void forResult(int requestCode, int resultCode, Intent data) {
        super.forResult(requestCode, resultCode, data);
        // Only results returned with RESULT_OK are handled.
        if(resultCode!= Activity.RESULT_OK)return;
        switch (requestCode){
            case SVideoPlayerActivity.REQUEST_CODE:
                //閱讀后更改不同的動漫列表
                if(data==null)return;
                // The video screen returns the updated item list, the row it belongs to, and an
                // inclusive start and end range.
                List<DisplayDatas> displayDatas= (List<DisplayDatas>) data.getSerializableExtra("bean_list");
                int notGroupPosition=data.getIntExtra("groupPosition",-1);
                int startPosition=data.getIntExtra("start_pos",0);
                int endPosition=data.getIntExtra("end_pos",0);

                // Gives up on an empty list or an out-of-range row, so the get below cannot go out
                // of bounds.
                if(displayDatas==null||!(displayDatas.size()>0)||!(notGroupPosition>=0)||!(notGroupList.size()>0)||notGroupPosition>=notGroupList.size())return;
                notGroupList.get(notGroupPosition).setDisplayDatas(displayDatas);//更换数据
                if(notGroupAdapter!=null){
                    // end is inclusive, so the count is end-start+1 and the sublist ends at end+1;
                    // e.g. start 2 and end 4 give 3 items, subList(2, 5).
                    notGroupAdapter.notityVideoDatas(startPosition,endPosition-startPosition+1,displayDatas.subList(startPosition,endPosition+1));//更改数据
                }

                break;
        }
    }


    /***
     * 保存数据等着回来用
     */
    public void saveIndexData(){
        // Saves only after a successful load that left rows, so an empty page never overwrites a
        // cached one.
        if(!hasLoad)return;
        if(notGroupList.isEmpty()){
          return;//这个页面没有数据将不会被保存。
        }
        String saveKey=getTabKey();
        // Reuses the cached model when there is one and overwrites all its fields; isRecycled=true
        // marks it as saved and not yet taken back.
        IndexDataMgr.DataModel dataModel= IndexDataMgr.I().getDataModel(saveKey);
        if(dataModel==null){
            dataModel=new IndexDataMgr.DataModel();
        }
        dataModel.dataBeanList.clear();
        // The rows are copied into the model's own list, so later changes to notGroupList do not
        // change what was saved.
        dataModel.dataBeanList.addAll(notGroupList);
        dataModel.scrollY=scrollY;
        dataModel.hasLoad=hasLoad;
        dataModel.loadSize=loadSize;
        dataModel.minTime=minTime;
        dataModel.maxTime=maxTime;
        dataModel.page=page;
        dataModel.data=data;//数据

        dataModel.isRecycled=true;
        IndexDataMgr.I().saveDataModel(saveKey,dataModel);
    }


    /***
     * 直接获取缓存数据
     */
    @Override
    public void restoreIndexData(IndexTabsBean.DataBean dataBean, int type) {
        // The type argument is ignored; later requests from this page use type 0.
        getType=0;//不管type是什么都重置为0

        String saveKey=getTabKey();
        IndexDataMgr.DataModel dataModel= IndexDataMgr.I().getDataModel(saveKey);
        // Restores only when the cache has rows and a response body, since style and cursors come
        // from data.
        if(dataModel!=null&&!dataModel.dataBeanList.isEmpty()&&dataModel.data!=null){
            if(llLoading!=null) {
                llLoading.setVisibility(View.VISIBLE);
                nestedScrollView.setVisibility(View.VISIBLE);
            }
            // Cursors and hasLoad come back from the cache, so the next load-more continues where
            // the saved page stopped.
            hasLoad=dataModel.hasLoad;
            loadSize=dataModel.loadSize;
            minTime=dataModel.minTime;
            maxTime=dataModel.maxTime;
            //最高時間，為刷新做準備
            page=dataModel.page;
            data=dataModel.data;
            isLoadingData=false;
            // The contents are replaced but the list object is kept, so the adapter and the touch
            // listener still see the same list.
            notGroupList.clear();
            notGroupList.addAll(dataModel.dataBeanList);


            notGroupAdapter.setVideoTab(subTab.getTabType()==1);
            notGroupAdapter.setCircleTab(subTab.getTabType()==3);

            notGroupAdapter.setNeedScrollMatch(data.getStyle() == 1 ? true : false);//是否需要滚动
            // Reattaches the sticky headers for the restored style before the rows are bound.
            setRecyclerViewIsGroup();//刷新时都做一次
            notGroupAdapter.notifyDataSetChanged();//刷新


            // Replays the saved pixel offset to return to where the user left off.
            rvMain.scrollBy(0, dataModel.scrollY);//恢复滚动位置

            closeRefresh();//关闭刷新的提示;
            checkData();

            // isRecycled=false marks the cached model as taken back into use.
            dataModel.isRecycled=false;
            IndexDataMgr.I().saveDataModel(saveKey,dataModel);
        } else {
            // No cache and nothing loaded: show the spinner and fetch a fresh first page.
            if(!hasLoad){//没有缓存数据，ui更新
                isLoadingData=false;//确保数据为在加载
                showDialog();//显示

                getGameData(getType, true);//获取数据
            }

        }

    }

    private String getTabKey() {
        // Cache key is the sub-tab id only, so two pages with the same sub-tab id share a cache
        // entry.
        return subTab.getTabId();
    }

    @Override
    public void notifyRecyclerItemChanged(int index, Object value) {
        // The payload lets the adapter update part of a row instead of rebinding all of it.
        if (notGroupAdapter != null) {
            notGroupAdapter.notifyItemChanged(index, value);
        }
    }

    /***
     * 是否由分组和设置穿插
     */
    private void setRecyclerViewIsGroup() {

        // No response yet means no style to apply.
        if(data == null) return;

        //非头条的标识
        notGroupAdapter.setToutiao(IndexGameDatasView.noToutiao);
        notGroupAdapter.setGroupStyle(data.getStyle());
        // Removing before adding keeps repeated calls from stacking duplicate decorations and
        // listeners.
        rvMain.removeItemDecoration(stickyItemDecoration);
        rvMain.removeOnItemTouchListener(lineTouchListener);

        // Grouped styles get sticky headers and header clicks; the flat style 1 gets neither.
        if(data.getStyle() != 1) {
            rvMain.addItemDecoration(stickyItemDecoration);
            rvMain.addOnItemTouchListener(lineTouchListener);
        }

    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }


}
