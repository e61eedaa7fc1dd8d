/*
 * Shows one top-level index tab: it fetches that tab's sub-tabs and an optional rolling headline
 * banner, builds one ViewPager page per sub-tab, and shows a circle header while a type 3 sub-tab
 * is selected. The constructor calls initView, then getContentTab; a successful response fills
 * midTabsList, asks getCircleInfo for the first type 3 tab, and initPagerData builds mViewList in
 * the same order as midTabsList before selecting page 0. mClickItem ties the tab strip, the pager
 * and the page list together, and pager changes reach selectItem through the page listener.
 * saveIndexData and restoreIndexData keep tabs and circle data in IndexDataMgr under the parent
 * tab id. Follow state is kept in step through attention broadcasts, registered in initView and
 * unregistered in onDestroy.
 */
package valmenex.com.leray.index;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.norrilin.nnleraylib.adapter.BaseViewPagerAdapter;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.circle.AllCircleDetailListBean;
import com.norrilin.nnleraylib.bean.circle.TeamCircleBean;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.index.IndexStartUp_2;
import com.norrilin.nnleraylib.bean.index.IndexTabsBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.find.TeamCircleActivity;
import com.norrilin.nnleraylib.lrnative.activity.index.IndexGameDatasView;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.RollAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.GameTabsAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.IndexTopTabsAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.lrnative.view.ActionCallBack;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.BroadCastUtils;
import com.norrilin.nnleraylib.utlis.CacheManager;
import com.norrilin.nnleraylib.utlis.IndexDataMgr;
import com.norrilin.nnleraylib.utlis.LRImgLoadUtil;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.view.FollowButton;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;
import com.norrilin.nnleraylib.view.video.VideoPlayerManager;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

import valmenex.com.leray.R;
import valmenex.com.leray.view.match.football.Foot_ImmediateView;

/**
 * hasLoad, mContext, llLoading and closeRefresh are not declared here and come from BaseView;
 * hasLoad guards against fetching the sub-tabs twice.
 */
public class IndexGameView extends BaseView {
    private LRTextView tvCircleName, tvCirclePostFans;
    private View llLunbo;
    private View flMidCircle, circleInfoView;
    private ViewPager viewpager;
    private ViewPager vpRoll;
    private LRTextView tvIndexRoll;
    private RecyclerView rvRoll;
    private RelativeLayout rlPoint;
    private RelativeLayout rollLayout;
    private ImageView ivRoolBottom, ivRoolBottom2;
    private RecyclerView rvMidTab;
    private LRImageView ivCircle;//圆角图片
    private FollowButton btnFollow;
    private RecyclerView rvCircleTab;//圈子中间的tablayout

    private GameTabsAdapter midTabsAdapter;
    /**
     * Sub-tabs from the server or the cache; entry i describes page i of mViewList, and after
     * selectItem only the selected entry has its click flag set.
     */
    private List<IndexTabsBean.DataBean> midTabsList = new ArrayList<>();
    /**
     * Three fixed local sort tabs built in initView; the selected index is passed to the current
     * page's getGameData.
     */
    private List<IndexTabsBean.DataBean> circleTabsList = new ArrayList<>();

    private View mRootView;
    /**
     * One page per midTabsList entry, in the same order, rebuilt as a whole by initPagerData.
     */
    private List<BaseView> mViewList = new ArrayList<>();
    /**
     * Index of the selected sub-tab and page; notifyReleaseVideo and switchCircleTab read it to
     * find the current page.
     */
    private int mClickItem = 0;
    private IndexTopTabsAdapter circleTabsAdapter;
    /**
     * Starts at 0 to match the first circle tab, which initView marks as clicked.
     */
    private int mCircleClickItem = 0;

    /**
     * Keeps the follow button in step when a follow or unfollow of the shown circle is broadcast,
     * including the ones this view sends itself from setCircleInfo.
     */
    BroadcastReceiver recevier = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Nothing to update until circle data has arrived from getCircleInfo or a restored
            // model.
            if (intent == null||teamCircleBean==null||teamCircleBean.getCircle()==null)
                return;
            // The sender puts the changed circle under this key; an intent without it is ignored.
            AllCircleDetailListBean bean = (AllCircleDetailListBean)intent.getSerializableExtra("ATTENTION_CIRCLE");
            if (bean == null)
                return;
            switch (intent.getAction()){
                case "ATTENTION_CIRCLE_ADD":
                    // Only a broadcast for the circle now shown changes state; the model flag and
                    // the button are both set so a later click sends the right request.
                    if(bean.getCircleId().equals(teamCircleBean.getCircle().getCircleId())){
                        teamCircleBean.getCircle().setIsFlow(1);
                        btnFollow.setChecked(true);
                    }
                    break;
                case "ATTENTION_CIRCLE_DEL":
                    if(bean.getCircleId().equals(teamCircleBean.getCircle().getCircleId())){
                        teamCircleBean.getCircle().setIsFlow(0);
                        btnFollow.setChecked(false);
                    }
                    break;
            }
        }
    };
    /**
     * Banner items, reused across fetches; each successful response clears and refills it before a
     * new RollAdapter is built over it.
     */
    private List<DisplayDatas> rollList = new ArrayList<>();
    /**
     * Null until getCircleInfo succeeds or restoreIndexData brings it back; read by the receiver,
     * selectItem and setCircleInfo.
     */
    TeamCircleBean teamCircleBean;
    /**
     * Owning top-level tab; its tab id keys the sub-tab request, the cache model and the pages
     * built for it.
     */
    IndexTabsBean.DataBean parentTabBean;

    /**
     * initView must run before getContentTab, since the response handler fills the views it looks
     * up. The selectItem call here returns at once, because midTabsList is still empty.
     */
    public IndexGameView(Activity mContext, IndexTabsBean.DataBean bean) {
        super(mContext);
        this.parentTabBean = bean;
        mRootView = View.inflate(mContext, R.layout.index_game_view, null);
        initView();
        selectItem(mClickItem);
        getContentTab();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView; without it the receiver would keep updating a
        // destroyed view.
        BroadCastUtils.unRegist(mContext,recevier);
    }

    @Override
    public View getView() {
        return mRootView;
    }

    @Override
    public void notifyRecyclerItemChanged(int position, Object payload) {
        // Forwards to the sub-tab strip's adapter, not to the pages in mViewList.
        if(midTabsAdapter!=null)
            midTabsAdapter.notifyItemChanged(position, payload);
    }

    private AppBarLayout appBarLayout;

    private void initView() {
        // Registered once per view; the actions come from BroadCastUtils, and the receiver handles
        // the two attention actions.
        IntentFilter filter = new IntentFilter();
        BroadCastUtils.addAttentAction(filter);
        BroadCastUtils.regist(mContext,recevier,filter);
        llLunbo = mRootView.findViewById(R.id.ll_lunbo);
        appBarLayout = mRootView.findViewById(R.id.appbarlayout);
        MethodBean.setLayoutSize(llLunbo, 0, style_2.DP_118);
        MethodBean.setLayoutMargin(llLunbo, style_2.DP_15, style_2.DP_5, style_2.DP_15, style_2.DP_30);
        vpRoll = mRootView.findViewById(R.id.vpIndexRoll);
        vpRoll.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
        tvIndexRoll = mRootView.findViewById(R.id.tvIndexRoll);
        rvRoll = mRootView.findViewById(R.id.rvIndexRoll_Point);
        rlPoint = mRootView.findViewById(R.id.rlPoint);
        ivRoolBottom2 = mRootView.findViewById(R.id.ivRoolBottom2);
        ivRoolBottom2.setVisibility(View.GONE);
        ivRoolBottom = mRootView.findViewById(R.id.ivRoolBottom);
        ivRoolBottom.setVisibility(View.GONE);
        rollLayout = mRootView.findViewById(R.id.rlIndexRoll);
        MethodBean.setHeightLayoutParams(rollLayout, 2);
        MethodBean.setViewMarginWithRelative(false, rlPoint, 0, 0, 0, 0, 0, 0);
        MethodBean.setLayoutMargin(tvIndexRoll, style_2.index_20, 0, style_2.index_20, 0);
        // setClipToOutline exists only from API 21, so older devices keep the banner unclipped.
        if (Build.VERSION.SDK_INT >= 21) {
            rollLayout.setClipToOutline(true);
        }
        // If the banner pager already holds a RollAdapter, it is stopped before a new one is set
        // in getContentTab.
        PagerAdapter adapter = vpRoll.getAdapter();
        if (adapter != null && adapter instanceof RollAdapter) {
            ((RollAdapter) adapter).stop();
        }

        rvMidTab = mRootView.findViewById(R.id.rvTab);
        flMidCircle = mRootView.findViewById(R.id.fl_circle_top);
        View vCircleShadow = mRootView.findViewById(R.id.v_circle_shadow);
        MethodBean.setLayoutSize(vCircleShadow, -1, style_2.DP_22);
        LinearLayout llCircletop = mRootView.findViewById(R.id.ll_circletop);
        MethodBean.setMargin(llCircletop, -1, -2, 0, 0, 0, 0, true);
        ivCircle = mRootView.findViewById(R.id.iv_circle);
        btnFollow = mRootView.findViewById(R.id.btn_follow);
        MethodBean.setTextViewSize_28(btnFollow);
        btnFollow.setCompoundDrawablePadding(style_2.DP_4);
        btnFollow.setPadding(style_2.DP_15, 0, style_2.DP_15, 0);
        btnFollow.setIconSize(style_2.DP_10, style_2.DP_10);
        btnFollow.setChecked(false);
        circleInfoView = mRootView.findViewById(R.id.ll_circleinfo);
        MethodBean.setLayoutMargin(circleInfoView, style_2.DP_20, style_2.DP_22, style_2.DP_20, 0);
        MethodBean.setLayoutSize(circleInfoView, 0, style_2.DP_57);
        MethodBean.setLayoutSize(ivCircle, style_2.DP_57, style_2.DP_57);
        MethodBean.setLayoutMargin(ivCircle, 0, 0, style_2.DP_8, 0);
        MethodBean.setMargin(btnFollow, -2, style_2.DP_32, 0, 0, 0, 0, true);
        rvCircleTab = mRootView.findViewById(R.id.rv_circletop);

        // Both tab strips are laid out as horizontal lists through the same MethodBean helper.
        MethodBean.setRvHorizontalNoScroll(rvMidTab, mContext);
        MethodBean.setMargin(rvCircleTab, 0, style_2.DP_20, 0, 0);
        tvCircleName = mRootView.findViewById(R.id.tvCircleName);
        tvCirclePostFans = mRootView.findViewById(R.id.tvCirclePostFans);
        MethodBean.setLayoutMargin(tvCirclePostFans, 0, style_2.DP_10, 0, 0);
        MethodBean.setTextViewSize_36(tvCircleName);
        MethodBean.setTextViewSize_24(tvCirclePostFans);
        MethodBean.setRvHorizontalNoScroll(rvCircleTab, mContext);

        MethodBean.setLayoutSize(mRootView.findViewById(R.id.v_shadow), -1, style_2.DP_28);
        viewpager = (ViewPager) mRootView.findViewById(R.id.viewpager);
        //添加圈子中间的tab
        IndexTabsBean.DataBean bean = new IndexTabsBean.DataBean();
        // Only the first local tab starts clicked, which matches mCircleClickItem being 0.
        bean.setTabName("最新");
        bean.setClick(true);
        IndexTabsBean.DataBean bean1 = new IndexTabsBean.DataBean();
        bean1.setTabName("热门");
        IndexTabsBean.DataBean bean2 = new IndexTabsBean.DataBean();
        bean2.setTabName("精华");
        circleTabsList.add(bean);
        circleTabsList.add(bean1);
        circleTabsList.add(bean2);

        midTabsAdapter = new GameTabsAdapter(mContext, midTabsList);
        rvMidTab.setAdapter(midTabsAdapter);
        midTabsAdapter.setItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Only moves the pager; when the page changes, onPageSelected calls selectItem,
                // which updates the flags and the page.
                viewpager.setCurrentItem(pos);
            }
        });
        circleTabsAdapter = new IndexTopTabsAdapter(mContext, circleTabsList);
        circleTabsAdapter.setNormal(383);
        // First circle tab gets a DP_21 left inset and the rest none; every tab gets a DP_11 right
        // inset, so three tabs take one left inset and three right insets.
        rvCircleTab.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int p = parent.getChildLayoutPosition(view);
                if(p == 0)
                    outRect.left = style_2.DP_21;
                else
                    outRect.left = 0;
                outRect.right = style_2.DP_11;
            }
        });
        rvCircleTab.setAdapter(circleTabsAdapter);

        circleTabsAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Clicks on the tab already selected or outside the list are ignored. Example:
                // moving from 0 to 2 clears entry 0, sets entry 2, stores 2 and reloads the
                // current page with 2.
                if (mCircleClickItem != pos && pos >= 0 && pos < circleTabsList.size()) {
                    circleTabsList.get(mCircleClickItem).setClick(false);
                    circleTabsList.get(pos).setClick(true);
                    circleTabsAdapter.notifyDataSetChanged();
                    mCircleClickItem = pos;
                    switchCircleTab(pos);
                }
            }
        });

        // Only onPageSelected is used, so swipes and tab clicks both end in selectItem.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int pos) {
                selectItem(pos);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 选择当前tab切换content view
     *
     * @param pos
     */
    private void selectItem(int pos) {
        // Covers an empty list too, which is how the constructor's early call returns without
        // touching mViewList.
        if (pos >= midTabsList.size() || pos < 0)
            return;
        for (IndexTabsBean.DataBean bean1 : midTabsList)
            bean1.setClick(false);
        // Runs while mClickItem still holds the old index, so the video is released in the page
        // being left.
        notifyReleaseVideo();
        mClickItem = pos;
        midTabsList.get(pos).setClick(true);

        // Pages load lazily, the first time they are selected, using their own tab bean and index.
        if (!mViewList.get(mClickItem).hasLoad) {
            mViewList.get(mClickItem).restoreIndexData(
                    midTabsList.get(mClickItem), mClickItem);
        }
        midTabsAdapter.notifyDataSetChanged();

        // Type 3 tabs show the circle header; the info block inside it needs circle data, so it
        // stays hidden until getCircleInfo has filled it.
        if (midTabsList.get(mClickItem).getTabType() == 3) {
            if(teamCircleBean!=null&&teamCircleBean.getCircle()!=null)
                circleInfoView.setVisibility(View.VISIBLE);
            else
                circleInfoView.setVisibility(View.GONE);
            flMidCircle.setVisibility(View.VISIBLE);
        } else {
            flMidCircle.setVisibility(View.GONE);
        }
    }

    @Override
    public void processLiveMatchAdd(String matchId) {
        // Live match changes go only to the live-score pages; the data pages are skipped.
        super.processLiveMatchAdd(matchId);
        if (mViewList != null) {
            for(int i = 0; i < mViewList.size(); i++) {
                BaseView tempView = mViewList.get(i);
                if (tempView != null && tempView instanceof Foot_ImmediateView)
                    tempView.processLiveMatchAdd(matchId);
            }
        }
    }

    @Override
    public void processLiveMatchRemove(String matchId) {
        super.processLiveMatchRemove(matchId);
        if (mViewList != null) {
            for(int i = 0; i < mViewList.size(); i++) {
                BaseView tempView = mViewList.get(i);
                if (tempView != null && tempView instanceof Foot_ImmediateView)
                    tempView.processLiveMatchRemove(matchId);
            }
        }
    }

    /**
     * ---------------------------------------------板块reload
     * 分割线-----------------------------------
     */
    private void switchCircleTab(int pos) {
        // Reloads only the current page, and only if it is an IndexGameDatasView; a live-score
        // page ignores the circle tab.
        BaseView view = mViewList.get(mClickItem);
        if (view instanceof IndexGameDatasView) {
            // Marked unloaded before the reload so selectItem will restore it again if this load
            // is lost.
            view.hasLoad = false;
            ((IndexGameDatasView) view).getGameData(pos, true);
        }
    }

    @Override
    public void restoreIndexData(IndexTabsBean.DataBean cls, int position) {
        // The bean passed in replaces the one from the constructor, so later requests and cache
        // lookups use its tab id.
        this.parentTabBean = cls;

        IndexDataMgr.DataModel model = IndexDataMgr.I().getDataModel(
                parentTabBean.getTabId());
        // With no cached tabs, a fetch starts unless one is running or has succeeded, since
        // getContentTab sets hasLoad before its request.
        if (model == null || model.midTabsList.isEmpty()) {
            if (!hasLoad) {
                getContentTab();
            }
            return;
        }

        // Only a model marked recycled by saveIndexData is rebuilt; a cached model not marked
        // recycled leaves the view as it is.
        if (model.isRecycled) {
            if (llLoading != null)
                llLoading.setVisibility(View.VISIBLE);

            hasLoad = model.hasLoad;
            midTabsList.clear();
            midTabsList.addAll(model.midTabsList);
            teamCircleBean = model.teamCircleBean;
            setCircleInfo();
            // Rebuilds the pages from the cached tabs and selects page 0; setCircleInfo runs first
            // so the header holds the restored circle.
            initPagerData();
            closeRefresh();
            // Clearing the flag and saving stops a second restore from rebuilding the pages again
            // until the next saveIndexData.
            model.isRecycled = false;
            IndexDataMgr.I().saveDataModel(parentTabBean.getTabId(), model);
        }
    }

    public void saveIndexData() {
        // Nothing is cached before a successful load; an empty tab list would be skipped by
        // restoreIndexData anyway.
        if (!hasLoad || midTabsList.isEmpty()) {
            return;
        }

        IndexDataMgr.DataModel model = IndexDataMgr.I().getDataModel(
                parentTabBean.getTabId());
        if (model == null) {
            model = new IndexDataMgr.DataModel();
        }

        model.midTabsList.clear();
        model.midTabsList.addAll(midTabsList);
        model.hasLoad = hasLoad;
        // Marks the model so the next restoreIndexData rebuilds the view from it.
        model.isRecycled = true;
        model.teamCircleBean = teamCircleBean;
        IndexDataMgr.I().saveDataModel(parentTabBean.getTabId(), model);
    }

    @Override
    public void notifyReleaseVideo() {
        // Releases the shared player first, then tells the current page to refresh the row at the
        // player's position with the 10001 payload.
        VideoPlayerManager.instance().releaseVideoPlayer();
        if (mViewList != null && mViewList.size() > 0) {
            // mClickItem may point past a list that has just been cleared, so the bounds are
            // checked first.
            if (mClickItem < mViewList.size() && mViewList.get(mClickItem) != null) {
                BaseView view = mViewList.get(mClickItem);
                view.notifyRecyclerItemChanged(VideoPlayerManager.instance().getCurrentVideoPlayerPosition(), 10001);
            }
        }
    }

    /**
     * 在Tab加载完后加载ViewPager
     */
    private void initPagerData() {
        // Old pages are dropped; each tab gets a new page, so page i always matches tab i.
        mViewList.clear();
        for (IndexTabsBean.DataBean bean : midTabsList) {
            // Type 2 tabs get the live-score page built from the parent tab's ids; every other
            // type gets a data page for that tab.
            if (bean.getTabType() == 2) {
                Foot_ImmediateView view = new Foot_ImmediateView(mContext, parentTabBean.getTabId(), null, parentTabBean.getCompletionId());
                mViewList.add(view);
            } else {
                IndexGameDatasView view = new IndexGameDatasView(mContext, parentTabBean, bean);
                mViewList.add(view);
            }
        }
        viewpager.setAdapter(new BaseViewPagerAdapter(mViewList));
        // Selecting 0 marks the first tab and loads its page, since a newly set adapter shows page
        // 0 without firing onPageSelected.
        selectItem(0);
    }

    private void getContentTab() {
        // Set before the request so restoreIndexData will not start a second fetch while this one
        // runs. A failed request clears it again, so the next restoreIndexData fetches anew.
        hasLoad = true;
        NetWorkFactory_2.getESIndexTabs(mContext
                , parentTabBean.getTabId()
                , new RequestService.ObjectCallBack<IndexStartUp_2.IndexTabs>() {
                    @Override
                    public void onWin(BaseBean<IndexStartUp_2.IndexTabs> baseBean) {
                        // A response counts as success only with a non-empty tab list; the banner
                        // is read only then.
                        boolean success = (baseBean != null
                                && baseBean.getData() != null
                                && baseBean.getData().getTabsList() != null
                                && baseBean.getData().getTabsList().size() > 0);
                        if (success) {
                            rollList.clear();// 点roll的项目
                            // Only the first loop list entry is used, and only when its display
                            // type is 1; otherwise the banner is hidden below.
                            if (baseBean.getData().getLoopList() != null
                                    && baseBean.getData().getLoopList().getList() != null
                                    && baseBean.getData().getLoopList().getList().size() > 0
                                    && baseBean.getData().getLoopList().getList().get(0).getDisplayType() == 1) {// 头条滚动
                                rollList.addAll(baseBean.getData().getLoopList().getList().get(0).getDisplayDatas());
                            }
                            if (rollList != null && rollList.size() > 0) {
                                // The adapter takes rollList itself, with the dots list, titles
                                // and automatic rolling set on it next.
                                RollAdapter<DisplayDatas> adapter = new RollAdapter<DisplayDatas>(mContext, rollList, true) {
                                    @Override
                                    public void loadImage(View rootView, int position, DisplayDatas data, boolean isCanClick) {
                                        // Each item is handed to CacheManager when its page is
                                        // drawn, then the icon is loaded center-cropped with 5
                                        // pixel corners, falling back to roll_toutiao.
                                        CacheManager.saveIndexItemModel(data);
                                        LRImgLoadUtil.load((LRImageView) rootView.findViewById(R.id.ivRoll), data.getIconUrl(), R.drawable.roll_toutiao, new Transformation[]{new CenterCrop(), new RoundedCorners(5)});
                                        LRImageView playView = (LRImageView) rootView.findViewById(R.id.play);
                                        MethodBean.setViewMarginWithRelative(true, playView, style_2.bigvideo_play_size92, style_2.bigvideo_play_size92, 0, 0, 0, 0);
                                        // The play icon shows for act 8, 9 or 10; INVISIBLE keeps
                                        // its space so the layout does not shift between items.
                                        if (data.getAct() == 8 || data.getAct() == 9 || data.getAct() == 10)
                                            playView.setVisibility(View.VISIBLE);
                                        else
                                            playView.setVisibility(View.INVISIBLE);
                                    }
                                };
                                vpRoll.setAdapter(adapter);
                                adapter.setPoint(rvRoll);
                                adapter.setShowTitle(true);
                                adapter.setTitle(tvIndexRoll, rollList);
                                adapter.setStartRoll(vpRoll);
                                llLunbo.setVisibility(View.VISIBLE);
                            } else {
                                llLunbo.setVisibility(View.GONE);
                            }

                            // The server's tabs replace the old list in full before any page is
                            // built from them.
                            midTabsList.clear();
                            midTabsList.addAll(baseBean.getData().getTabsList());

                            // Only the first type 3 tab gets circle data; later type 3 tabs share
                            // that header.
                            for (IndexTabsBean.DataBean data : midTabsList) {
                                if (data.getTabType() == 3) {
                                    getCircleInfo(data.getTabId());
                                    break;
                                }
                            }
                            // Pages are built without waiting for getCircleInfo, whose result
                            // fills the header later.
                            initPagerData();
                        }
                    }

                    @Override
                    public boolean onObjectCache(BaseBean<IndexStartUp_2.IndexTabs> baseBean) {
                        // Returning false here leaves the handling of cached data to
                        // RequestService.
                        return false;
                    }

                    @Override
                    public void onFailed(Throwable e, boolean b) {
                        // Lets the next restoreIndexData retry the fetch.
                        hasLoad = false;
                    }

                    @Override
                    public void onDone() {
                    }

                    @Override
                    public void onCancel(Callback.CancelledException e) {
                    }
                }
        );
    }

    private void getCircleInfo(String tabId) {
        // Fetches circle header data for the given type 3 tab id; the result is kept in
        // teamCircleBean.
        NetWorkFactory_2.getCircleTopHeaderByTabid(mContext, tabId, new RequestService.ObjectCallBack<TeamCircleBean>() {
            @Override
            public boolean onObjectCache(BaseBean<TeamCircleBean> baseBean) {
                return false;
            }

            @Override
            public void onFailed(Throwable throwable, boolean b) {

            }

            @Override
            public void onWin(BaseBean<TeamCircleBean> baseBean) {
                if (baseBean != null && baseBean.getData() != null) {
                    // Circle data may arrive after the pages are built. setCircleInfo fills the
                    // header then, and the info block is shown here as selectItem would show it;
                    // the header around it shows only while a type 3 tab is selected.
                    teamCircleBean = baseBean.getData();
                    setCircleInfo();
                    circleInfoView.setVisibility(teamCircleBean.getCircle() != null ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onCancel(Callback.CancelledException e) {

            }

            @Override
            public void onDone() {

            }
        });
    }

    private void setCircleInfo() {
        // Without a circle, the else branch hides the follow button and clears the image and
        // texts.
        if (teamCircleBean != null&&teamCircleBean.getCircle()!=null) {

            final AllCircleDetailListBean bean = teamCircleBean.getCircle();
            LRImgLoadUtil.loadRoundedCorners(ivCircle, bean.getCirclePic(), R.drawable.square_nodata, style_2.DP_10);

            ivCircle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads teamCircleBean at click time, so it opens the circle stored then, not
                    // the one captured here.
                    TeamCircleActivity.lauch(mContext, teamCircleBean.getCircle());
                }
            });
            tvCircleName.setText(bean.getCircleName());
            String postCount = bean.getPostCount();
            String followCount = bean.getFollowCount();
            // Empty or "-1" counts show as 0; for postCount "-1" and followCount "12" the text
            // reads 帖子 0/粉丝 12.
            if (TextUtils.isEmpty(postCount) || "-1".equals(postCount))
                postCount = "0";
            if (TextUtils.isEmpty(followCount) || "-1".equals(followCount))
                followCount = "0";
            tvCirclePostFans.setText("帖子 " + postCount + "/粉丝 " + followCount);
            // The button starts from the model's flag, where 1 means followed.
            btnFollow.setChecked(bean.getIsFlow() == 1);
            btnFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current follow state is sent with the request, so the server is asked to
                    // undo it.
                    OperationManagementTools.userFarouriteAction(mContext, bean.getCircleId(), 202,
                            bean.getIsFlow() == 1, "",
                            new ActionCallBack() {
                                @Override
                                public void onSuccess(String flow) {
                                    // The flag is flipped only after success, and the broadcast
                                    // action matches the new state, so the receiver and other
                                    // listeners see the same value.
                                    if (bean.getIsFlow() == 1) {// 取消关注
                                        bean.setIsFlow(0);
                                        btnFollow.setChecked(false);
                                        BroadCastUtils.sendAttentRefresh(mContext,"ATTENTION_CIRCLE_DEL",bean);
                                    } else {
                                        btnFollow.setChecked(true);
                                        bean.setIsFlow(1);
                                        BroadCastUtils.sendAttentRefresh(mContext,"ATTENTION_CIRCLE_ADD",bean);
                                    }
                                }

                                @Override
                                public void onFailed(String msg) {
                                    ((BaseActivity) mContext).showToast(msg);
                                }
                            });
                }
            });
        } else {
            btnFollow.setVisibility(View.GONE);
            // Passing an empty string loads the default round image through LRImageView.
            ivCircle.loadRoundImageWithDefault("");
            tvCircleName.setText("");
            tvCirclePostFans.setText("");
        }
    }
}
