/*
 * Shows a game home screen for one tab id: a title bar, an optional image carousel, a row of
 * content tabs driving a ViewPager of pages, and a circle header with a follow button. onCreate
 * builds the views, then getContentTab fetches the tab list. Its success callback fills the
 * carousel and rebuilds midTabsList, and initPagerData creates one page per tab, so midTabsList
 * and mViewList share indices. Tab clicks move the pager, and page changes flow back through
 * selectItem, which marks the tab, loads the page once and shows the circle header only at index
 * 3. When any tab has type 2, getCircleInfo fetches the header data on its own and setCircleInfo
 * binds it.
 */
package valmenex.com.leray.index.acticity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.norrilin.nnleraylib.adapter.BaseViewPagerAdapter;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.circle.AllCircleDetailListBean;
import com.norrilin.nnleraylib.bean.circle.TeamCircleBean;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import com.norrilin.nnleraylib.bean.index.IndexStartUp_2;
import com.norrilin.nnleraylib.bean.index.IndexTabsBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.index.IndexGameDatasView;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.RollAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.IndexTopTabsAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.lrnative.view.ActionCallBack;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.BroadCastUtils;
import com.norrilin.nnleraylib.utlis.CacheManager;
import com.norrilin.nnleraylib.utlis.LRImgLoadUtil;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.view.CustomTitleBar;
import com.norrilin.nnleraylib.view.FollowButton;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;
import com.norrilin.nnleraylib.view.video.VideoPlayerManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import valmenex.com.leray.R;
import valmenex.com.leray.view.match.football.Foot_ImmediateView;

public class GameHomeActivity extends BaseActivity {

    /**
     * Holds one page per entry of midTabsList; its adapter is replaced on every initPagerData
     * call.
     */
    private ViewPager viewpager;
    private static final String KEY_TITLE = "KEY_TITLE";
    private static final String KEY_ID = "KEY_ID";

    /**
     * Carries only the tab id from the launching intent; it is handed to each page and is the key
     * for both network requests.
     */
    IndexTabsBean.DataBean parentTabBean;
    private AppBarLayout appBarLayout;
    private View llLunbo;
    private View llMidCircle;
    private RecyclerView rvMidTab;
    private IndexTopTabsAdapter circleTabsAdapter;
    private IndexTopTabsAdapter midTabsAdapter;
    TeamCircleBean teamCircleBean;

    private RelativeLayout rollLayout;
    private ViewPager vpRoll;
    private LRTextView tvIndexRoll;
    private RecyclerView rvRoll;
    private RelativeLayout rlPoint;
    private ImageView ivRoolBottom2;
    private ImageView ivRoolBottom;
    /**
     * Tabs from the server; position i here matches page i in mViewList, which selectItem and
     * switchCircleTab rely on.
     */
    private List<IndexTabsBean.DataBean> midTabsList = new ArrayList<>();
    /**
     * Three fixed local tabs for the circle header; their index is passed as-is to
     * IndexGameDatasView.getGameData.
     */
    private List<IndexTabsBean.DataBean> circleTabsList = new ArrayList<>();
    private List<BaseView> mViewList = new ArrayList<>();
    /**
     * Index of the selected content page; it starts at 0, so the offset listener and
     * switchCircleTab read page 0 until selectItem runs.
     */
    private int mClickItem = 0;
    /**
     * Index of the highlighted circle tab, matching the tab created with setClick(true) at
     * position 0.
     */
    private int mCircleClickItem = 0;
    /**
     * Carousel entries, cleared and refilled on each tab response; the RollAdapter receives this
     * same list object.
     */
    private List<DisplayDatas> rollList = new ArrayList<>();
    private RecyclerView rvCircleTab;
    private LRImageView ivCircle;
    private FollowButton btnFollow;
    private LRTextView tvCircleName;
    private LRTextView tvCirclePostFans;

    /**
     * Stores the id under KEY_ID, which onCreate reads back into parentTabBean.
     */
    public static void launch(Context context, String id) {
        Intent intent = new Intent(context, GameHomeActivity.class);
        intent.putExtra(KEY_ID, id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_home);

        String id = getIntent().getStringExtra(KEY_ID);
        String title = getIntent().getStringExtra(KEY_TITLE);
        // Builds a bare tab bean holding just the id, since the id and title are the only values
        // read from the intent.
        parentTabBean = new IndexTabsBean.DataBean();
        parentTabBean.setTabId(id);

        // Views and adapters must exist before getContentTab, because its callback writes into
        // midTabsList, the carousel views and the pager.
        initView(title);
        getContentTab();
    }

    private void initView(String title) {
        CustomTitleBar titleBar = (CustomTitleBar) findViewById(R.id.titlebar);
        titleBar.setTitle(title);
        titleBar.getBack().setImageResource(R.drawable.icon_back_black);
        titleBar.autoSize();

        llLunbo = findViewById(R.id.ll_lunbo);
        appBarLayout = (AppBarLayout) findViewById(R.id.appbarlayout);
        MethodBean.setLayoutSize(llLunbo, 0, style_2.DP_118);
        MethodBean.setLayoutMargin(llLunbo, style_2.DP_15, 0, style_2.DP_15, style_2.DP_30);
        // Only allow refresh when fully expanded and load-more when fully collapsed
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The size check skips all work before initPagerData has filled mViewList, and the
                // null check covers pages without a refresh layout.
                if (mViewList.size() > mClickItem) {
                    SmartRefreshLayout smartRefreshLayout = mViewList.get(mClickItem).getRefreshLayout();
                    if (smartRefreshLayout != null) {
                        if (i == 0) {
                            smartRefreshLayout.setEnableRefresh(true);
                            smartRefreshLayout.setEnableLoadMore(false);
                        } else if (appBarLayout.getTotalScrollRange() + i == 0) {
                            smartRefreshLayout.setEnableRefresh(false);
                            smartRefreshLayout.setEnableLoadMore(true);
                        } else {
                            smartRefreshLayout.setEnableRefresh(false);
                            smartRefreshLayout.setEnableLoadMore(false);
                        }
                    }


                }

            }
        });

        vpRoll = (ViewPager) findViewById(R.id.vpIndexRoll);
        vpRoll.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));

        tvIndexRoll = (LRTextView) findViewById(R.id.tvIndexRoll);
        rvRoll = (RecyclerView) findViewById(R.id.rvIndexRoll_Point);
        rlPoint = (RelativeLayout) findViewById(R.id.rlPoint);
        ivRoolBottom2 = (ImageView) findViewById(R.id.ivRoolBottom2);
        ivRoolBottom2.setVisibility(View.GONE);
        ivRoolBottom = (ImageView) findViewById(R.id.ivRoolBottom);
        ivRoolBottom.setVisibility(View.GONE);
        rollLayout = (RelativeLayout) findViewById(R.id.rlIndexRoll);
        MethodBean.setHeightLayoutParams(rollLayout, 2);
        MethodBean.setViewMarginWithRelative(false, rlPoint, 0, 0, 0, 0, 0, 0);
        MethodBean.setLayoutMargin(tvIndexRoll, style_2.index_20, 0, style_2.index_20, 0);
        // Clipping to the outline needs API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            rollLayout.setClipToOutline(true);
        }
        // Stops auto-rolling if the carousel pager already holds a RollAdapter.
        PagerAdapter adapter = vpRoll.getAdapter();
        if (adapter != null && adapter instanceof RollAdapter) {
            ((RollAdapter) adapter).stop();
        }

        rvMidTab = (RecyclerView) findViewById(R.id.rvTab);
        MethodBean.setLayoutSize(rvMidTab, 0, style_2.DP_53);

        llMidCircle = findViewById(R.id.ll_circletop);
        MethodBean.setLayoutSize(llMidCircle, 0, style_2.DP_145);
        ivCircle = (LRImageView) findViewById(R.id.iv_circle);
        btnFollow = (FollowButton) findViewById(R.id.btn_follow);
        MethodBean.setTextViewSize_28(btnFollow);
        btnFollow.setCompoundDrawablePadding(style_2.DP_4);
        btnFollow.setPadding(style_2.DP_15, 0, style_2.DP_15, 0);
        btnFollow.setIconSize(style_2.DP_10, style_2.DP_10);
        btnFollow.setChecked(false);
        MethodBean.setMargin(btnFollow, -2, style_2.DP_32, 0, 0, 0, 0, true);
        View viewInfo = findViewById(R.id.ll_circleinfo);
        MethodBean.setLayoutMargin(viewInfo, style_2.DP_20, style_2.DP_22, style_2.DP_20, 0);
        MethodBean.setLayoutSize(viewInfo, 0, style_2.DP_57);
        MethodBean.setLayoutSize(ivCircle, style_2.DP_57, style_2.DP_57);
        MethodBean.setLayoutMargin(ivCircle, 0, 0, style_2.DP_8, 0);
        rvCircleTab = (RecyclerView) findViewById(R.id.rv_circletop);
        MethodBean.setRvHorizontalNoScroll(rvMidTab, mContext);
        tvCircleName = (LRTextView) findViewById(R.id.tvCircleName);
        tvCirclePostFans = (LRTextView) findViewById(R.id.tvCirclePostFans);
        MethodBean.setLayoutMargin(tvCirclePostFans, 0, style_2.DP_10, 0, 0);
        MethodBean.setTextViewSize_36(tvCircleName);
        MethodBean.setTextViewSize_24(tvCircleName);

        MethodBean.setRvHorizontalNoScroll(rvCircleTab, mContext);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        // Builds the three local circle tabs; only the first starts selected, in step with
        // mCircleClickItem = 0.
        IndexTabsBean.DataBean latestTab = new IndexTabsBean.DataBean();
        latestTab.setTabName("最新");
        latestTab.setClick(true);
        IndexTabsBean.DataBean hotTab = new IndexTabsBean.DataBean();
        hotTab.setTabName("热门");
        IndexTabsBean.DataBean essenceTab = new IndexTabsBean.DataBean();
        essenceTab.setTabName("精华");
        circleTabsList.add(latestTab);
        circleTabsList.add(hotTab);
        circleTabsList.add(essenceTab);

        midTabsAdapter = new IndexTopTabsAdapter(mContext, midTabsList);
        midTabsAdapter.setNormal(383);
        midTabsAdapter.setShowRoundBg(ContextCompat.getDrawable(mContext, R.drawable.icon_title_bg));
        midTabsAdapter.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextSelected), ContextCompat.getColor(mContext, R.color.color_2C3039));
        // Gives each tab item a left gap and a smaller right gap; the same spacing is applied to
        // rvCircleTab below.
        rvMidTab.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.left = style_2.DP_25;
                outRect.right = style_2.DP_12;
            }
        });
        rvMidTab.setAdapter(midTabsAdapter);

        // A click only moves the pager; highlighting and loading happen in onPageSelected through
        // selectItem, so the tab state always follows the page.
        midTabsAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                viewpager.setCurrentItem(position);
            }
        });

        circleTabsAdapter = new IndexTopTabsAdapter(mContext, circleTabsList);
        circleTabsAdapter.setNormal(383);
        rvCircleTab.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.left = style_2.DP_25;
                outRect.right = style_2.DP_12;
            }
        });
        rvCircleTab.setAdapter(circleTabsAdapter);

        circleTabsAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Ignores a repeat click on the current tab and any out-of-range position.
                // Otherwise it clears the old flag, sets the new one, redraws, records the index
                // and reloads the current page; clicking the second tab (1) after the first (0)
                // ends with mCircleClickItem = 1 and getGameData(1, true).
                if (mCircleClickItem != position && position >= 0 && position < circleTabsList.size()) {
                    circleTabsList.get(mCircleClickItem).setClick(false);
                    circleTabsList.get(position).setClick(true);
                    circleTabsAdapter.notifyDataSetChanged();
                    mCircleClickItem = position;
                    switchCircleTab(position);
                }
            }
        });

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selectItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


    }

    /**
     * Marks the tab at position as the only selected one and loads its page if it has not loaded
     * yet.
     */
    private void selectItem(int position) {
        // Releases the video player first so a clip from the previous page does not keep playing.
        VideoPlayerManager.instance().releaseVideoPlayer();
        // Out-of-range positions do nothing; a valid position must also exist in mViewList, which
        // initPagerData ensures by building one page per tab.
        if (position < midTabsList.size() && position >= 0) {
            for (IndexTabsBean.DataBean dataBean : midTabsList) {
                dataBean.setClick(false);
            }
            mClickItem = position;
            midTabsList.get(position).setClick(true);
            // hasLoad is checked so a page revisited by swiping keeps its data instead of fetching
            // again.
            if (!mViewList.get(mClickItem).hasLoad) {
                mViewList.get(mClickItem).restoreIndexData(midTabsList.get(mClickItem), mClickItem);
            }

            midTabsAdapter.notifyDataSetChanged();

            // The circle header is tied to page index 3, not to the tab type; selecting index 2 or
            // 4 hides it.
            if (mClickItem == 3) {
                llMidCircle.setVisibility(View.VISIBLE);
            } else {
                llMidCircle.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Forces the current content page to reload with the chosen circle tab index; pages that are
     * not IndexGameDatasView are left alone.
     */
    private void switchCircleTab(int position) {
        BaseView view = mViewList.get(mClickItem);
        if (view instanceof IndexGameDatasView) {
            // hasLoad is reset before the fetch, so the page counts as unloaded until getGameData
            // marks it again.
            view.hasLoad = false;
            IndexGameDatasView gameDatasView = (IndexGameDatasView) view;
            gameDatasView.getGameData(position, true);
        }

    }


    /**
     * Rebuilds every page from midTabsList: type 2 tabs get a Foot_ImmediateView built from the
     * parent id and completion id, other tabs get an IndexGameDatasView for that tab.
     */
    private void initPagerData() {

        mViewList.clear();
        for (IndexTabsBean.DataBean dataBean : midTabsList) {
            if (dataBean.getTabType() == 2) {
                Foot_ImmediateView immediateView = new Foot_ImmediateView(mContext, parentTabBean.getTabId(), null, parentTabBean.getCompletionId());
                mViewList.add(immediateView);
            } else {
                IndexGameDatasView gameDatasView = new IndexGameDatasView(mContext, parentTabBean, dataBean);
                mViewList.add(gameDatasView);
            }
        }
        // A new adapter replaces the old one, so pages from an earlier response are dropped along
        // with the cleared list.
        viewpager.setAdapter(new BaseViewPagerAdapter(mViewList));
        // Setting an adapter does not fire onPageSelected for the first page, so selectItem(0) is
        // called directly to highlight and load it.
        selectItem(0);
    }

    /**
     * Requests the tab list for the parent id; carousel, tabs and pages all depend on this one
     * response.
     */
    private void getContentTab() {


        NetWorkFactory_2.getESIndexTabs(mContext, parentTabBean.getTabId(), new RequestService.ObjectCallBack<IndexStartUp_2.IndexTabs>() {
            @Override
            public void onWin(BaseBean<IndexStartUp_2.IndexTabs> BaseBean) {

                // A null body or an empty tab list returns early, leaving the carousel, tabs and
                // pages untouched.
                if (BaseBean != null && BaseBean.getData() != null && BaseBean.getData().getTabsList() != null && BaseBean.getData().getTabsList().size() > 0) {
                } else {
                    return;
                }

                rollList.clear();
                // Only the first loop group is read, and only when its display type is 1; any
                // other type leaves rollList empty and the carousel hidden.
                if (BaseBean.getData().getLoopList() != null && BaseBean.getData().getLoopList().getList() != null && BaseBean.getData().getLoopList().getList().size() > 0) {
                    IndexDataBean.DisplaytypeBean displaytypeBean = BaseBean.getData().getLoopList().getList().get(0);
                    if (displaytypeBean.getDisplayType() == 1) {
                        rollList.addAll(BaseBean.getData().getLoopList().getList().get(0).getDisplayDatas());
                    }
                }

                if (rollList != null && rollList.size() > 0) {

                    RollAdapter<DisplayDatas> pageAdapter = new RollAdapter<DisplayDatas>(mContext, rollList, true) {
                        @Override
                        public void loadImage(View view, int position, DisplayDatas datas, boolean isLoop) {
                            CacheManager.saveIndexItemModel(datas);
                            LRImgLoadUtil.load((LRImageView) view.findViewById(R.id.ivRoll), datas.getIconUrl(), R.drawable.roll_toutiao, new Transformation[]{new CenterCrop(), new RoundedCorners(5)});

                            LRImageView videoIcon = (LRImageView) view.findViewById(R.id.play);
                            MethodBean.setViewMarginWithRelative(true, videoIcon, style_2.bigvideo_play_size92, style_2.bigvideo_play_size92, 0, 0, 0, 0);
                            // Acts 8, 9 and 10 show the play icon; INVISIBLE rather than GONE
                            // keeps the icon's space in the layout for other acts.
                            if (datas.getAct() == 8 || datas.getAct() == 9 || datas.getAct() == 10) {
                                videoIcon.setVisibility(View.VISIBLE);
                            } else
                                videoIcon.setVisibility(View.INVISIBLE);
                        }
                    };
                    // The adapter is attached to the pager before its indicator, title and
                    // auto-roll are set up.
                    vpRoll.setAdapter(pageAdapter);
                    pageAdapter.setPoint(rvRoll);
                    pageAdapter.setShowTitle(true);
                    pageAdapter.setTitle(tvIndexRoll, rollList);
                    pageAdapter.setStartRoll(vpRoll);
                } else
                    llLunbo.setVisibility(View.GONE);

                // Replaces the tab list in place, since midTabsAdapter holds this same list
                // object.
                midTabsList.clear();
                midTabsList.addAll(BaseBean.getData().getTabsList());
                // A tab of type 2 is the signal to fetch the circle header; that request runs
                // while initPagerData goes on, so the header may fill in after the pages appear.
                boolean isHasCircle = false;
                for (IndexTabsBean.DataBean dataBean : midTabsList) {
                    if (dataBean.getTabType() == 2) {
                        isHasCircle = true;
                        break;
                    }
                }
                if (isHasCircle) {
                    getCircleInfo();
                }
                initPagerData();
            }

            @Override
            public boolean onObjectCache(BaseBean<IndexStartUp_2.IndexTabs> BaseBean) {
                return false;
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
     * Fetches the circle header for the parent id and binds it when the response has data; a null
     * response keeps the current header.
     */
    private void getCircleInfo() {
        NetWorkFactory_2.getCircleTopHeaderByTabid(mContext, parentTabBean.getTabId(), new RequestService.ObjectCallBack<TeamCircleBean>() {
            @Override
            public boolean onObjectCache(BaseBean<TeamCircleBean> BaseBean) {
                return false;
            }

            @Override
            public void onWin(BaseBean<TeamCircleBean> BaseBean) {
                if (BaseBean != null && BaseBean.getData() != null) {
                    teamCircleBean = BaseBean.getData();
                    setCircleInfo();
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
     * Fills the header from teamCircleBean; without a circle it hides the follow button and clears
     * the image and texts.
     */
    private void setCircleInfo() {
        if (teamCircleBean != null && teamCircleBean.getCircle() != null) {
            AllCircleDetailListBean circle = teamCircleBean.getCircle();
            ivCircle.loadRoundImageWithDefault(circle.getCirclePic());
            tvCircleName.setText(circle.getCircleName());
            String post = circle.getPostCount();
            String fans = circle.getFollowCount();
            // Empty or "-1" counts show as 0; post "-1" with fans "12" gives a text with 0 posts
            // and 12 fans.
            if (TextUtils.isEmpty(post) || "-1".equals(post)) {
                post = "0";
            }
            if (TextUtils.isEmpty(fans) || "-1".equals(fans)) {
                fans = "0";
            }
            tvCirclePostFans.setText("帖子 " + post + "/粉丝 " + fans);
            btnFollow.setChecked(circle.getIsFlow() == 1);
            btnFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current follow state is sent with the circle id, so the same button both
                    // follows and unfollows.
                    OperationManagementTools.userFarouriteAction(mContext, circle.getCircleId(), 202, circle.getIsFlow() == 1, "", new ActionCallBack() {
                        @Override
                        public void onSuccess(String returnData) {
                            // On success the local flag and the button flip together, and a
                            // broadcast carrying the circle is sent with the matching add or
                            // delete action.
                            if (circle.getIsFlow() == 1) {
                                circle.setIsFlow(0);
                                btnFollow.setChecked(false);
                                BroadCastUtils.sendAttentRefresh(mContext, "ATTENTION_CIRCLE_DEL", circle);
                            } else {
                                btnFollow.setChecked(true);
                                circle.setIsFlow(1);
                                BroadCastUtils.sendAttentRefresh(mContext, "ATTENTION_CIRCLE_ADD", circle);
                            }
                        }

                        @Override
                        public void onFailed(String info) {
                            // On failure the flag and button stay as they were and the returned
                            // message is shown as a toast.
                            mContext.showToast(info);
                        }
                    });
                }
            });
        } else {
            btnFollow.setVisibility(View.GONE);
            ivCircle.loadRoundImageWithDefault("");
            tvCircleName.setText("");
            tvCirclePostFans.setText("");
        }

    }
}
