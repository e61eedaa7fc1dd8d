/*
 * Builds and drives the home screen: a header with avatar, search, history and notice entries, a
 * horizontal tab row in a RecyclerView, and a ViewPager whose pages are BaseView instances
 * supplied by IndexViewAdapter. Tabs come from a local cache through IndexAllTab or from the
 * network in initDatas, and addTabList or customBean then refill mTabsList, refresh the location
 * tab's name and rebuild the pager adapter. Every page switch, whether from a swipe, a tab tap or
 * showTabById, goes through selectItem, which keeps mClickItem and the beans' click flags in step,
 * releases video, recolours the header through changedBgColor and restores the page's data. Both
 * adapters are built from the same mTabsList, so a rebuild must notify the tab adapter and call
 * setViewPagerSize together. Lifecycle, activity-result, live-match and video events are forwarded
 * to the current page or to pages of a matching type.
 */
package valmenex.com.leray.index;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.model.GuidePage;
import com.baidu.location.BDLocation;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.BaseListBean;
import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import com.norrilin.nnleraylib.bean.index.IndexStartUp_2;
import com.norrilin.nnleraylib.bean.index.IndexTabsBean;
import com.norrilin.nnleraylib.bean.menu.IndexAllTab;
import com.norrilin.nnleraylib.bean.user.MyNoticeBean;
import com.norrilin.nnleraylib.bean.user.UserBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.index.IndexDatasView_news;
import com.norrilin.nnleraylib.lrnative.activity.search.SearchActivity;
import com.norrilin.nnleraylib.lrnative.adapter.IndexTopTabsAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.BroadCastUtils;
import com.norrilin.nnleraylib.utlis.CornerTransform;
import com.norrilin.nnleraylib.utlis.LRImgLoadUtil;
import com.norrilin.nnleraylib.utlis.NumberUtils;
import com.norrilin.nnleraylib.utlis.SharePreUtil;
import com.norrilin.nnleraylib.utlis.UserDataManager;
import com.norrilin.nnleraylib.view.CommonNoticeDialog;
import com.norrilin.nnleraylib.view.Custom_RecycleView;
import com.norrilin.nnleraylib.view.IconTextView;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;
import com.norrilin.nnleraylib.view.video.VideoPlayerManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import valmenex.com.leray.R;
import valmenex.com.leray.activity.IndexActivity;
import valmenex.com.leray.app.LyApplication;
import valmenex.com.leray.index.acticity.ChangeCityActivity;
import valmenex.com.leray.index.acticity.IndexTabActivity;
import valmenex.com.leray.index.adapter.IndexViewAdapter;
import valmenex.com.leray.my.activity.HistoryRecordActivity;
import valmenex.com.leray.my.activity.MyCenterActivity;
import valmenex.com.leray.my.activity.MyNewsActivity;

import org.litepal.LitePal;
import org.xutils.common.Callback;

public class MainIndexView extends BaseView implements View.OnClickListener {
    /**
     * Host activity; besides launching screens it supplies mShareUtil, the preference store read
     * for CUSTOMTYPE, STARTUP_TYPE5_URL and showGuide.
     */
    private BaseActivity mContext;
    private Custom_RecycleView rvTabs;
    /**
     * Index into mTabsList of the selected tab. It starts at 0 and is changed only in selectItem,
     * which clears the old bean's click flag before setting the new one.
     */
    private int mClickItem = 0;
    private ViewPager vpIndex;
    /**
     * Tab beans shown in the tab row and handed to the pager adapter; cleared and refilled by
     * addTabList and customBean rather than replaced.
     */
    private List<IndexTabsBean.DataBean> mTabsList = new ArrayList<>();
    private List<IndexTabsBean.DataBean> mUnTabList = new ArrayList<>();
    private LinearLayoutManager linearManager;
    private RelativeLayout rlSearchLayout;
    private LRImageView ivIndexMsg;
    private LRImageView ivUserIcon;
    private IconTextView tvUserIcon;
    private LRTextView tvIndexMsgCount;
    private LRImageView ivIndexHomeTeam;
    private ImageView ivIndexSearchIcon;
    private LRTextView tvIndexSearch;
    private IndexViewAdapter viewAdapter;
    private IndexTopTabsAdapter mTabsAdapter;
    private int flag = 2;
    private int menuInterval = 50;
    /**
     * Starts as a dp count and is overwritten in initView with the pixel value of 40 dp; whbig
     * likewise becomes the pixel value of 50 dp.
     */
    int wh = 40;
    int whbig = 50;
    /**
     * True only when the stored startup URL starts with "http", in which case that image replaces
     * the default header background.
     */
    private boolean hasType5Url = false;
    private IndexDataBean.DisplaytypeBean homeTeamBean;
    private View headLayout;
    private List<MyNoticeBean> noticeBean;
    /**
     * Tab group key persisted under CUSTOMTYPE; refreshAll accepts "", "leray_1" or "leray_2", and
     * customBean maps each to a LitePal groupType.
     */
    private String strCurrentCustom;
    private RelativeLayout index_layout;
    private View indexTopBgMask;
    private boolean isOperationMenu = false;
    /**
     * Latches after the first usable location fix, so updateLocationTab(false) acts on a fix at
     * most once per instance.
     */
    private boolean hasReceivedLocation = false;
    /**
     * Drawable id of the header scheme last applied. It starts as the gradient scheme, so the
     * first changedBgColor call on tab 0 sees a different value and applies the white scheme in
     * full.
     */
    private int currentBgColor = R.drawable.jianbian_index_bg;
    private RelativeLayout intentLayout;
    private LRImageView intentItem;
    private View bgLayout;
    private LRImageView indexTopBg;

    /**
     * Only inflates the root layout; view fields stay null until initView runs, and several
     * methods below use those fields without a null check.
     */
    public MainIndexView(BaseActivity mContext) {
        super(mContext);
        cornerTransform = LRImgLoadUtil.getCornerTransform(this.mContext, true, true, false, false, style_2.DP_30);
        this.mContext = mContext;
        this.rootView = View.inflate(mContext, R.layout.indexfragiew, null);
    }

    /**
     * Looks up and sizes the header views, wires the click, page-change and tab-click listeners,
     * then loads tabs: the cached list for the current custom type if it is non-empty, otherwise a
     * network fetch with the loading view shown.
     */
    public void initView() {
        hasLoad = true;
        // Custom type is read before any tab loading because both the cache lookup and initDatas
        // key on it.
        strCurrentCustom = mContext.mShareUtil.getValue("CUSTOMTYPE", "");
        rlNullData = (RelativeLayout) rootView.findViewById(R.id.ui_RlNull);
        rlNullData.setOnClickListener(this);
        llLoading = (LinearLayout) rootView.findViewById(R.id.ui_Loading);
        rlSearchNull = rootView.findViewById(R.id.rlSearchNull);
        index_layout = (RelativeLayout) rootView.findViewById(R.id.index_layout);
        rlSearchLayout = (RelativeLayout) rootView.findViewById(R.id.rlSearchLayout);
        MethodBean.setLayoutSize(rlSearchLayout, 0, style_2.DP_32);
        rlSearchLayout.setPadding(style_2.DP_13, style_2.DP_1, style_2.DP_8, style_2.DP_5);
        ivIndexMsg = (LRImageView) rootView.findViewById(R.id.ivNocation);
        MethodBean.setLayoutSize(ivIndexMsg, style_2.DP_20, style_2.DP_20);
        tvIndexMsgCount   = (LRTextView) rootView.findViewById(R.id.tvMsgCount);
        MethodBean.setTextViewSize_16(tvIndexMsgCount);

        ivIndexHomeTeam = (LRImageView) rootView.findViewById(R.id.ivHomeTeam);
        MethodBean.setLayoutSize(ivIndexHomeTeam, style_2.DP_20, style_2.DP_20);
        ivIndexSearchIcon = (ImageView) rootView.findViewById(R.id.ivImgShow);
        MethodBean.setLayoutSize(ivIndexSearchIcon, style_2.DP_14, style_2.DP_14);
        MethodBean.setLayoutMargin(ivIndexSearchIcon, style_2.DP_12, 0, style_2.DP_8, 0);

        tvIndexSearch = (LRTextView) rootView.findViewById(R.id.etSearch);
        MethodBean.setTextViewSize_24(tvIndexSearch);
        MethodBean.setLayoutSize(rootView.findViewById(R.id.llNotification), style_2.DP_30, 0);
        MethodBean.setViewMarginWithRelative(true, rootView.findViewById(R.id.layout1), style_2.DP_28, 0, 0, 0, style_2.DP_2, 0);
        MethodBean.setLayoutSize(rootView.findViewById(R.id.llHomeLayout), style_2.DP_28, 0);
        MethodBean.setLayoutMargin(rootView.findViewById(R.id.llHomeLayout), style_2.DP_5, 0, style_2.DP_15, 0);
        MethodBean.setLayoutMargin(rootView.findViewById(R.id.search_layout), 0, 0, style_2.DP_5, 0);
        rootView.findViewById(R.id.search_layout).setOnClickListener(this);
        rootView.findViewById(R.id.llNotification).setOnClickListener(this);
        rootView.findViewById(R.id.llHomeLayout).setOnClickListener(this);
        indexTopBg = (LRImageView) rootView.findViewById(R.id.index_topbg);
        indexTopBgMask = rootView.findViewById(R.id.index_topbg_Bottom);
        bgLayout = rootView.findViewById(R.id.index_topbg_layout);
        // Header background spans DP_234 plus the status bar height; changedBgColor later switches
        // it between this height and DP_442 depending on the selected tab.
        MethodBean.setLayoutSize(bgLayout, 0, style_2.DP_234 + style_2.statusBarHeight);
        String startupType5Url = mContext.mShareUtil.getValue("STARTUP_TYPE5_URL", "");
        if (startupType5Url != null && startupType5Url.length() > 0 && startupType5Url.startsWith("http")) {
            hasType5Url = true;
        } else {
            hasType5Url = false;
        }
        if (hasType5Url) {
            indexTopBg.loadImageWithDefault(startupType5Url, R.drawable.shouyebeijing_default);
            // The bottom mask is hidden whenever the downloaded background is used.
            indexTopBgMask.setVisibility(View.GONE);
        }
        rvTabs = (Custom_RecycleView) rootView.findViewById(R.id.rvIndexTab);
        MethodBean.setViewMarginWithRelative(true, rvTabs, 0, style_2.DP_24, 0, style_2.DP_10, 0, style_2.DP_10);
        intentLayout = (RelativeLayout) rootView.findViewById(R.id.intent_layout);
        MethodBean.setViewMarginWithRelative(false, intentLayout, style_2.DP_23, style_2.DP_23, style_2.index_comment_25, 0, style_2.index_comment_26, style_2.index_19);
        intentLayout.setOnClickListener(this);
        intentItem = (LRImageView) rootView.findViewById(R.id.intent_item);
        MethodBean.setViewWidthAndHeightRelativeLayout(intentItem, style_2.DP_20, style_2.DP_20);
        RelativeLayout rlIndexTabLayout = (RelativeLayout) rootView.findViewById(R.id.rlIndexTabLayout);
        MethodBean.setLayoutSize(rlIndexTabLayout, 0, style_2.DP_32);
        // Tab row top margin equals the status bar height plus DP_13; showGuide uses the same sum
        // as searchTY to line its highlights up with this row.
        MethodBean.setLayoutMargin(rlIndexTabLayout, 0, style_2.statusBarHeight + style_2.DP_13, 0, 0);
        headLayout = rootView.findViewById(R.id.bg_head_layout);
        MethodBean.setLayoutSize(headLayout, style_2.DP_28, style_2.DP_28);
        MethodBean.setLayoutMargin(headLayout, style_2.DP_13, 0, 0, 0);
        headLayout.setBackground(MethodBean.getHeadBgWhite());
        headLayout.setPadding(style_2.DP_1, style_2.DP_1, style_2.DP_1, style_2.DP_1);
        ivUserIcon = (LRImageView) rootView.findViewById(R.id.ivUserIcon);
        tvUserIcon = (IconTextView) rootView.findViewById(R.id.tvUserIcon);
        rootView.findViewById(R.id.rlUserIcon).setOnClickListener(this);


        vpIndex = (ViewPager) rootView.findViewById(R.id.datas_frag);
        // The returned layout manager is kept so selectItem can reuse it instead of creating
        // another.
        linearManager = MethodBean.setRvHorizontal(rvTabs, getContext());
        // Every tab item gets DP_13 on its left and DP_8 on its right, whatever its position.
        rvTabs.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.left = style_2.DP_13;
                outRect.right = style_2.DP_8;
            }
        });
        mTabsAdapter = new IndexTopTabsAdapter(getContext(), mTabsList);
        rvTabs.setAdapter(mTabsAdapter);
        vpIndex.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // When the new page is an IndexDatasView_news it is resumed; otherwise every other
                // page of that type is paused. Other news pages are not paused when a news page is
                // selected.
                BaseView baseView = viewAdapter.getView(position);
                if (baseView != null && baseView instanceof IndexDatasView_news) {
                    baseView.onResume();
                } else {
                    for (int i = 0; i < viewAdapter.getCount(); i++) {
                        if (i != position) {
                            if (viewAdapter.getView(i) instanceof IndexDatasView_news) {
                                viewAdapter.getView(i).onPause();
                            }
                        }
                    }
                }
                // selectItem runs changedBgColor first, so currentBgColor already reflects the new
                // page when the avatar ring colour is chosen below.
                selectItem(position);
                // On page 0 the avatar ring is grey over the white scheme and white over the
                // gradient; every other page gets the grey ring.
                if (position == 0) {
                    if (currentBgColor == R.drawable.jianbian_index_bg_white) {
                        headLayout.setBackground(MethodBean.getHeadBgGrey());
                    } else {
                        headLayout.setBackground(MethodBean.getHeadBgWhite());
                    }

                } else {
                    headLayout.setBackground(MethodBean.getHeadBgGrey());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mTabsAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Tapping the first tab while it is already selected opens the city picker; any
                // other tap, including the first tab while another is selected, just switches the
                // pager.
                if (postion == 0 && mClickItem == 0) {
                    ChangeCityActivity.launch(mContext);
                } else {
                    vpIndex.setCurrentItem(postion);
                }
            }
        });
        wh = MethodBean.dip2px(mContext, 40.0F);
        whbig = MethodBean.dip2px(getContext(), 50.0F);

        // On the first initView viewAdapter is still null, so this returns before any request is
        // made.
        updateMyAttention();
        // When logged in, the badge starts from the cached user's unread count; otherwise it is
        // hidden.
        if (WxApplication.isLogin()) {
            setNotice();
        } else {
            tvIndexMsgCount.setVisibility(View.GONE);
        }

        refreshUserIcon();
        // Cache lookup for the current custom type; a null or empty result triggers the network
        // path.
        List<IndexTabsBean.DataBean> tabsList = IndexAllTab.getCustomList(strCurrentCustom, 1);
        if (tabsList != null && tabsList.size() > 0) {
            addTabList(tabsList);
        } else {
            llLoading.setVisibility(View.VISIBLE);
            initDatas();
        }
    }

    /**
     * Does nothing until the pager has pages or when tabId is empty; otherwise switches to the
     * first tab whose id matches and, if none matches, leaves the selection unchanged.
     */
    public void showTabById(final String tabId) {
        if (vpIndex == null || viewAdapter == null || viewAdapter.getCount() == 0 || TextUtils.isEmpty(tabId)) {
            return;
        }
        for (int i = 0; i < mTabsList.size(); i++) {
            if (tabId.equals(mTabsList.get(i).getTabId())) {
                // Copied into a final local because the anonymous Runnable can only capture
                // effectively final variables.
                final int finalTab = i;
                vpIndex.setCurrentItem(i);
                // Centring is posted 500 ms later, after setCurrentItem has already driven
                // selectItem's own scroll.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rvTabs.smoothToCenter(finalTab);
                    }
                }, 500);
                break;
            }
        }
    }

    /**
     * Central selection step. Positions past the end of mTabsList are ignored, so a stale index
     * cannot throw.
     */
    private void selectItem(int position) {
        if (position >= mTabsList.size()) {
            return;
        }
        // The old index may exceed a shrunken list, for example mClickItem 7 after a reload to 5
        // tabs; clearing its flag is then skipped.
        if (mClickItem < mTabsList.size()) {
            mTabsList.get(mClickItem).setClick(false);
        }
        // Video playback is released before mClickItem changes, so the release targets the page
        // being left.
        notifyReleaseVideo();
        mClickItem = position;
        mTabsList.get(mClickItem).setClick(true);
        mTabsAdapter.notifyDataSetChanged();
        changedBgColor(false);
        // When smoothToCenter reports false, the row first scrolls the tab into view and then
        // retries centring 100 ms later.
        if (!rvTabs.smoothToCenter(mClickItem)) {
            if (linearManager == null) {
                linearManager = MethodBean.setRvHorizontal(rvTabs, getContext());
            }
            rvTabs.smoothScrollToPosition(mClickItem);
            rvTabs.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rvTabs.smoothToCenter(mClickItem);
                }
            }, 100);
        }
        // Re-read from preferences because refreshAll can change the stored type while this view
        // stays alive.
        strCurrentCustom = mContext.mShareUtil.getValue("CUSTOMTYPE", "");
        String value = "";
        if (IndexActivity.customMap.get(strCurrentCustom) != null) {
            value = IndexActivity.customMap.get(strCurrentCustom);
        }
        if (viewAdapter != null) {
            BaseView baseView = viewAdapter.getView(mClickItem);
            if (baseView != null) {
                // Restores the page's content for its tab bean, then refreshes its recycler row at
                // the player's current position with code 10001.
                baseView.restoreIndexData(mTabsList.get(mClickItem), mClickItem);
                baseView.notifyRecyclerItemChanged(VideoPlayerManager.instance().getCurrentVideoPlayerPosition(), 10001);
            }
        }
        changeMatchStatus();
    }

    /**
     * Creates a fresh pager adapter for the current mTabsList and jumps to page 0; calling
     * selectItem(0) directly sets up the first tab's state, colours and data without depending on
     * the page-change listener.
     */
    private void setViewPagerSize() {
        llLoading.setVisibility(View.VISIBLE);
        viewAdapter = new IndexViewAdapter(getContext(), mTabsList);
        vpIndex.setAdapter(viewAdapter);
        closeRefresh();
        vpIndex.setCurrentItem(0);
        selectItem(0);
    }

    /**
     * Routes header taps to their screens; tapping the empty-data view broadcasts a tab refresh
     * request instead of reloading here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.intent_layout:
                IndexTabActivity.lauch(mContext);
                break;

            case R.id.llHomeLayout:
                HistoryRecordActivity.lauch(mContext);
                break;

            case R.id.rlUserIcon:
                MyCenterActivity.launch(mContext);
                break;
            case R.id.search_layout:
                SearchActivity.lauch(mContext, "");
                break;
            case R.id.llNotification:
                MyNewsActivity.lauch(mContext);
                break;
            case R.id.ui_RlNull:
                BroadCastUtils.sendIndexTabRefresh(getContext());
                break;
        }
    }

    /**
     * Only "", "leray_1" and "leray_2" change strCurrentCustom; any other value keeps the previous
     * type, which is still persisted and broadcast. A null type throws, since a Java switch on a
     * null String raises NullPointerException.
     */
    public void refreshAll(String type) {
        switch (type) {
            case "":
                strCurrentCustom = type;
                break;
            case "leray_2":
                strCurrentCustom = type;
                break;
            case "leray_1":
                strCurrentCustom = type;
                break;
        }
        mContext.mShareUtil.setValue("CUSTOMTYPE", strCurrentCustom);
        // The stored last tab index is reset to 0 whenever the custom type is re-applied.
        mContext.mShareUtil.setValue("score_last_tab", 0);
        final Intent intent = new Intent("CUSTOM_REFRESH");
        BroadCastUtils.sendCustomRefresh(getContext(), intent);
    }

    /**
     * Fetches the tab list for strCurrentCustom. A non-empty result is cached through saveIndexTab
     * before addTabList shows it, so the next initView can skip the request.
     */
    @Override
    public void initDatas() {
        NetWorkFactory_2.getIndexTabList(getContext(), strCurrentCustom, new RequestService.ObjectCallBack<IndexStartUp_2.IndexTabs>() {

            @Override
            public void onWin(BaseBean<IndexStartUp_2.IndexTabs> result) {
                closeRefresh();
                boolean hasList = (result != null && result.getData() != null && result.getData().getTabsList() != null && result.getData().getTabsList().size() > 0);
                if (hasList) {
                    IndexAllTab.saveIndexTab(result.getData().getTabsList(), strCurrentCustom);
                    addTabList(result.getData().getTabsList());
                } else {
                    // An empty result shows the server message, when one exists, and always
                    // reveals the empty-data view.
                    if (result != null) {
                        showToast(result.getMsg());
                    }
                    rlNullData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(Throwable ex, boolean hasNet) {
                closeRefresh();
                // On failure the empty-data view appears only when no tabs are already on screen,
                // so a failed refresh keeps existing tabs visible.
                if (mTabsList.size() == 0) {
                    rlNullData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public boolean onObjectCache(BaseBean<IndexStartUp_2.IndexTabs> result) {
                return false;
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {
                closeRefresh();
            }

            @Override
            public void onDone() {

            }
        });
    }

    /**
     * Synthetic tab with type -1 and id "-1", created lazily by addLocationTab and then reused;
     * updateLocationTab and changeCity only rename it.
     */
    private IndexTabsBean.DataBean locationTab;

    /**
     * Name precedence: the saved selected city; if that is empty, a fixed default label, replaced
     * by the located city when the location service has one. Example: no saved city and a fix with
     * a city gives getCityName of that city.
     */
    private void addLocationTab() {
        if (locationTab == null) {
            locationTab = new IndexTabsBean.DataBean();
            locationTab.setTabType(-1);
            locationTab.setTabId("-1");
        }
        SharePreUtil sharedTab = new SharePreUtil(mContext);
        String locCity = sharedTab.getSelectCityName();
        BDLocation location = WxApplication.getInstance().locationInfo;
        locationTab.setTabName(locCity);
        if (TextUtils.isEmpty(locCity)) {
            locationTab.setTabName("定位");
            if (location != null && !TextUtils.isEmpty(location.getCity())) {
                locationTab.setTabName(MethodBean.getCityName(location.getCity()));
            }
        }
    }

    /**
     * Does nothing until addLocationTab has created the tab. With hasCheckCity true the saved
     * selected city is applied at once; otherwise the first usable location fix is compared with
     * the saved cities.
     */
    public void updateLocationTab(boolean hasCheckCity) {
        if (locationTab == null) {
            return;
        }
        SharePreUtil sharedTab = new SharePreUtil(mContext);
        String locCity = sharedTab.getSelectCityName();
        if (hasCheckCity) {
            changeCity(locCity);
        } else {
            // Once a fix has been handled, later calls without hasCheckCity return here.
            if (hasReceivedLocation) return;
            BDLocation location = WxApplication.getInstance().locationInfo;
            if (location == null || TextUtils.isEmpty(location.getCity())) {
                return;
            }

            // Set only after the null checks above, so a call that finds no usable fix leaves a
            // later call free to retry.
            hasReceivedLocation = true;
            final String locCityName = MethodBean.getCityName(location.getCity());
            String lastCityName = new SharePreUtil(mContext).getLastLocationCityName();
            // With no city chosen yet, the located city is adopted without asking and also
            // recorded as the last location.
            if (TextUtils.isEmpty(locCity)) {

                new SharePreUtil(mContext).setSelectCityName(locCityName);
                new SharePreUtil(mContext).setLastLocationCityName(locCityName);
                changeCity(locCityName);
            } else {
                // Example: selected city A, last location A, new fix B gives B recorded as the
                // last location and a prompt. With last location B and fix B, nothing happens and
                // no prompt appears.
                boolean isDifferentFromTabName = !locCityName.equals(locationTab.getTabName());
                boolean isDifferentFromLastLocation = !locCityName.equals(lastCityName);
                if (isDifferentFromLastLocation) {
                    new SharePreUtil(mContext).setLastLocationCityName(locCityName);
                    if (isDifferentFromTabName) {
                        final CommonNoticeDialog dialog = new CommonNoticeDialog(mContext);
                        dialog.setContent("您的位置信息发生变化，是否切换到“" + locCityName + "”").setLeftContent("取消").setRightContent("确定")
                                .setOnLeftClickListener(new CommonNoticeDialog.OnDialogClickListener() {
                                    @Override
                                    public void OnClick(View v) {
                                        dialog.dismiss();
                                    }
                                }).setOnRightClickListener(new CommonNoticeDialog.OnDialogClickListener() {
                            @Override
                            public void OnClick(View v) {
                                dialog.dismiss();

                                // Confirming saves the new city before changeCity renames the tab
                                // and reloads the first page.
                                new SharePreUtil(mContext).setSelectCityName(locCityName);

                                changeCity(locCityName);

                            }
                        }).show();
                    }
                }

            }
        }
    }

    /**
     * Callers reach this only after confirming locationTab is non-null. Only tab-row item 0 is
     * redrawn, and page 0 reloads through initDatas(true).
     */
    private void changeCity(String locCityName) {
        locationTab.setTabName(locCityName);
        mTabsAdapter.notifyItemChanged(0);

        if (viewAdapter != null && viewAdapter.getView(0) != null) {
            viewAdapter.getView(0).initDatas(true);
        }
    }

    /**
     * Clearing before addAll keeps repeated loads from stacking duplicate tabs; an empty list
     * instead reveals the empty-data view and leaves the current tabs untouched.
     */
    private void addTabList(List<IndexTabsBean.DataBean> tabsList) {
        if (tabsList != null && tabsList.size() > 0) {
            mTabsList.clear();
            addLocationTab();
            mTabsList.addAll(tabsList);
            mTabsAdapter.notifyDataSetChanged();
            setViewPagerSize();
        } else {
            rlNullData.setVisibility(View.VISIBLE);
        }
        // The guide block runs even when the list was empty. The flag is cleared at once so the
        // guide shows once, and the layout listener removes itself before showGuide so it fires
        // only for the first layout of the tab row.
        if (mContext.mShareUtil.getValue("showGuide", true)) {
            mContext.mShareUtil.setValue("showGuide", false);
            rvTabs.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    rvTabs.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    showGuide();
                }
            });
        }
    }

    /**
     * Asks the selected page to refresh its match list; nothing happens while the adapter or that
     * page is missing.
     */
    public void changeMatchStatus() {
        if (mClickItem != -1 && viewAdapter != null && viewAdapter.getView(mClickItem) != null) {
            viewAdapter.getView(mClickItem).updateMatchList();
        }
    }

    /**
     * Forces the selected page to reload: its hasLoad flag is cleared and it gets the value mapped
     * to the current custom type in IndexActivity.customMap, or an empty string when none is
     * mapped, as its max time.
     */
    public void refreshPos() {
        strCurrentCustom = mContext.mShareUtil.getValue("CUSTOMTYPE", "");
        String value = "";
        if (IndexActivity.customMap.get(strCurrentCustom) != null) {
            value = IndexActivity.customMap.get(strCurrentCustom);
        }
        if (viewAdapter != null) {
            BaseView baseView = viewAdapter.getView(mClickItem);
            if (baseView != null) {
                baseView.hasLoad = false;
                baseView.setMaxTime(value);
                baseView.initDatas(true);
            }
        }
    }

    /**
     * Rebuilds tabs from LitePal rows with isCustom "1" and groupType chosen by custom type:
     * "leray_2" gives "4", "leray_1" gives "2", "" gives "1". Any other type leaves tabsList null,
     * and an empty query result also changes nothing.
     */
    public void customBean() {

        strCurrentCustom = mContext.mShareUtil.getValue("CUSTOMTYPE", "");
        List<IndexAllTab> tabsList = null;
        switch (strCurrentCustom) {
            case "leray_2":
                tabsList = LitePal.where("groupType=? and isCustom=?", "4", "1").find(IndexAllTab.class);
                break;
            case "leray_1":
                tabsList = LitePal.where("groupType=? and isCustom=?", "2", "1").find(IndexAllTab.class);
                break;
            case "":
                tabsList = LitePal.where("groupType=? and isCustom=?", "1", "1").find(IndexAllTab.class);
                break;
        }
        if (tabsList != null && tabsList.size() > 0) {
            mTabsList.clear();
            addLocationTab();
            // Each stored row is copied field by field into a new DataBean, so the tab adapter and
            // pager receive beans of the same type whichever source the tabs came from.
            for (int i = 0; i < tabsList.size(); i++) {
                IndexTabsBean.DataBean dataBean = new IndexTabsBean.DataBean();
                IndexAllTab allTab = tabsList.get(i);
                dataBean.setCompletionId(allTab.getCompletionId());
                dataBean.setTabId(allTab.getTabId());
                dataBean.setTabName(allTab.getTabName());
                dataBean.setTabType(allTab.getTabType());
                dataBean.setTabIcon(allTab.getTabIcon());
                dataBean.setSportType(allTab.getSportType());
                mTabsList.add(dataBean);
            }
            mTabsAdapter.notifyDataSetChanged();
            setViewPagerSize();
        }
    }

    @Override
    public View getView() {
        return rootView;
    }

    /**
     * Forwarded only to the selected page.
     */
    @Override
    public void notiftyPlayer() {
        if (viewAdapter != null && viewAdapter.getView(mClickItem) != null) {
            viewAdapter.getView(mClickItem).notiftyPlayer();
        }
    }

    /**
     * After the base handling, the match id is passed to every IndexGameView page the adapter
     * holds, not just the visible one.
     */
    @Override
    public void processLiveMatchAdd(String matchId) {
        super.processLiveMatchAdd(matchId);
        if (viewAdapter != null) {
            for (int i = 0; i < viewAdapter.getCount(); i++) {
                BaseView baseView = viewAdapter.getView(i);
                if (baseView != null && baseView instanceof IndexGameView) {
                    baseView.processLiveMatchAdd(matchId);
                }
            }
        }
    }

    /**
     * Mirrors processLiveMatchAdd for removal, reaching every IndexGameView page.
     */
    @Override
    public void processLiveMatchRemove(String matchId) {
        super.processLiveMatchRemove(matchId);
        if (viewAdapter != null) {
            for (int i = 0; i < viewAdapter.getCount(); i++) {
                BaseView baseView = viewAdapter.getView(i);
                if (baseView != null && baseView instanceof IndexGameView) {
                    baseView.processLiveMatchRemove(matchId);
                }
            }
        }
    }

    /**
     * Places each guide image from the same metrics used to lay out the header. Example with
     * illustrative pixels WIDTH 1080, DP_13 39, DP_8 24, DP_28 84: searchW is 1080 - 117 - 24 -
     * 168 = 771.
     */
    private void showGuide() {
        final int searchTY = style_2.statusBarHeight + style_2.DP_13;
        final int searchW = LyApplication.WIDTH - style_2.DP_13 * 3 - style_2.DP_8 - style_2.DP_28 * 2;

        // Vertical anchor DP_76 below the header row, used by the refresh guide page.
        final int lunboBY = style_2.DP_76 + searchTY;
        GuidePage slideGuide = GuidePage.newInstance()
                .setLayoutRes(R.layout.layout_guide_denglu, R.id.iv)
                .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                    @Override
                    public void onLayoutInflated(View view, Controller controller) {
                        MethodBean.setLayoutMargin(view.findViewById(R.id.iv), style_2.DP_5, searchTY - style_2.DP_5, 0, 0);
                    }
                })
                .setEverywhereCancelable(true);
        GuidePage catenaryGuide = GuidePage.newInstance()
                .setLayoutRes(R.layout.layout_guide_channel, R.id.iv)
                .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                    @Override
                    public void onLayoutInflated(View view, Controller controller) {
                        MethodBean.setLayoutMargin(view.findViewById(R.id.iv), 0, searchTY + style_2.DP_38, style_2.DP_8, 0);
                    }
                })
                .setEverywhereCancelable(true);
        GuidePage lotGuide = GuidePage.newInstance()
                .setLayoutRes(R.layout.layout_guide_search, R.id.iv)
                .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                    @Override
                    public void onLayoutInflated(View view, Controller controller) {

                        View iv = view.findViewById(R.id.iv);
                        // Height keeps a 361:595 ratio to the search width; with searchW 771 that
                        // is 278331 / 595, truncated to 467.
                        MethodBean.setLayoutSize(iv, searchW, searchW * 361 / 595);
                        MethodBean.setLayoutMargin(iv, style_2.DP_54, searchTY - style_2.DP_2, style_2.DP_13 + style_2.DP_28 * 2, 0);
                    }
                })
                .setEverywhereCancelable(true);
        GuidePage compareGuide = GuidePage.newInstance()
                .setLayoutRes(R.layout.layout_guide_xiaoxi, R.id.iv)
                .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                    @Override
                    public void onLayoutInflated(View view, Controller controller) {
                        MethodBean.setLayoutMargin(view.findViewById(R.id.iv), 0, searchTY, style_2.DP_6, 0);
                    }
                })
                .setEverywhereCancelable(true);
        GuidePage chartGuide = GuidePage.newInstance()
                .setLayoutRes(R.layout.layout_guide_refresh, R.id.iv)
                .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                    @Override
                    public void onLayoutInflated(View view, Controller controller) {
                        MethodBean.setLayoutMargin(view.findViewById(R.id.iv), 0, lunboBY, 0, 0);
                    }
                })
                .setEverywhereCancelable(true);
        GuidePage gifGuide = GuidePage.newInstance()
                .setLayoutRes(R.layout.layout_guide_shouye, R.id.iv)
                .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                    @Override
                    public void onLayoutInflated(View view, Controller controller) {
                        // Centres an image of getDensitySize(100) within the first fifth of the
                        // screen width; with WIDTH 1080 and a size of 150 the side margin is (216
                        // - 150) / 2 = 33.
                        MethodBean.setViewMarginWithLinear(false, view.findViewById(R.id.iv), 0, 0, (LyApplication.WIDTH / 5 - MethodBean.getDensitySize(100)) / 2, 0, 0, style_2.DP_10);
                    }
                })
                .setEverywhereCancelable(true);
        // Pages appear in the order added here, which differs from the order they are built above:
        // slide, compare, catenary, lot, chart, then gif.
        NewbieGuide.with(mContext).setLabel("guide")
                .addGuidePage(slideGuide)
                .addGuidePage(compareGuide)
                .addGuidePage(catenaryGuide)
                .addGuidePage(lotGuide)
                .addGuidePage(chartGuide)
                .addGuidePage(gifGuide)
                .show();
    }

    /**
     * Tab 0 gets the white scheme with the grey image and the taller DP_442 background; other tabs
     * get the gradient scheme at the normal height with the mask hidden. The layout step runs on
     * every call, but colours are reapplied only when the scheme changes or forceChange is set.
     */
    public void changedBgColor(boolean forceChange) {
        if (viewAdapter == null || mTabsList == null || mTabsList.size() <= mClickItem || mClickItem < 0) {
            return;
        }
        int currentBgColorTemp = R.drawable.jianbian_index_bg_white;
        if (mClickItem == 0 || mClickItem==0) {
            indexTopBg.setVisibility(View.VISIBLE);
            index_layout.setBackgroundColor(Color.TRANSPARENT);
            indexTopBg.setImageResource(R.drawable.index_bg_grey);
            MethodBean.setLayoutSize(bgLayout, 0, style_2.DP_442);
        } else {

            MethodBean.setLayoutSize(bgLayout, 0, style_2.DP_234 + style_2.statusBarHeight);
            currentBgColorTemp = R.drawable.jianbian_index_bg;
            indexTopBg.setVisibility(View.VISIBLE);
            indexTopBg.setImageResource(R.drawable.backgroundmy);
            indexTopBgMask.setVisibility(View.GONE);
            index_layout.setBackgroundColor(Color.TRANSPARENT);

        }

        // Example: moving from tab 2 to tab 3 keeps the gradient scheme, so the call returns here
        // after the layout step.
        if (!forceChange && currentBgColor == currentBgColorTemp) {
            return;
        }
        currentBgColor = currentBgColorTemp;
        try {


            if (currentBgColor == R.drawable.jianbian_index_bg_white) {
                mTabsAdapter.setNormal(383);
                mTabsAdapter.setShowRoundBg(ContextCompat.getDrawable(mContext, R.drawable.icon_title_bg));
                mTabsAdapter.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextSelected), ContextCompat.getColor(mContext, R.color.color_2C3039));
                intentItem.setBackgroundResource(R.drawable.ic_filter_gray);
                // The first page's news view and the avatar ring are adjusted only while tab 0 is
                // selected.
                if (mClickItem == 0 ) {
                    IndexDatasView_news videoView = viewAdapter.getToutiaoView();
                    if (videoView != null) {
                        videoView.setLineVisble(View.INVISIBLE);
                        videoView.setSearchColor(false);
                    }
                    headLayout.setBackground(MethodBean.getHeadBgGrey());
                }


                BaseActivity.setStatusBarColor(mContext, R.color.white, false);
                setSearchColor(false);
            } else {
                mTabsAdapter.setNormal(22);
                mTabsAdapter.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextSelected), ContextCompat.getColor(mContext, R.color.white));
                intentItem.setBackgroundResource(R.drawable.ic_filter_white);
                if (mClickItem == 0 ) {
                    IndexDatasView_news videoView = viewAdapter.getToutiaoView();
                    if (videoView != null) {
                        videoView.setLineVisble(View.INVISIBLE);
                        videoView.setSearchColor(true);
                    }
                    headLayout.setBackground(MethodBean.getHeadBgWhite());
                }
                BaseActivity.setStatusBarColor(mContext, R.color.default_tab_bg, true);
                setSearchColor(true);
            }
        } catch (Exception ex) {
            Log.e("ex:", ex.getMessage());
        }
    }

    /**
     * true switches the header icons and search text to white for the gradient scheme; false
     * switches them to grey. The search bar background is transparent either way.
     */
    public void setSearchColor(boolean white) {
        if (white) {
            rlSearchLayout.setBackgroundColor(Color.TRANSPARENT);
            ivIndexMsg.loadImageWithDefault("", R.drawable.ic_comment_white_20);
            ivIndexHomeTeam.loadImageWithDefault("", R.drawable.ic_tv_white);
            ivIndexSearchIcon.setImageResource(R.drawable.index_search_w);
            tvIndexSearch.setTextColor(0xffffffff);
        } else {
            rlSearchLayout.setBackgroundColor(Color.TRANSPARENT);
            ivIndexMsg.loadImageWithDefault("", R.drawable.ic_comment_gray_20);
            ivIndexHomeTeam.loadImageWithDefault("", R.drawable.ic_video_gray);
            ivIndexSearchIcon.setImageResource(R.drawable.index_search_b);
            tvIndexSearch.setTextColor(ContextCompat.getColor(mContext, R.color.color_565656));
        }
    }

    /**
     * Forwarded only while tab 0 is selected and its news view exists.
     */
    public void setLunboColor(int currentLunboColor) {
        if (mClickItem == 0 && viewAdapter != null && viewAdapter.getToutiaoView() != null) {
            viewAdapter.getToutiaoView().setCurrentLunboColor(currentLunboColor);
        }
    }

    /**
     * Needs the pager adapter, because results go to its news view. Logged out, that view is
     * cleared with null; logged in, favourites are fetched and a non-empty list is stored in
     * homeTeamBean and passed on. Failures and cancellations leave the view as it was.
     */
    public void updateMyAttention() {
        if (viewAdapter == null) {
            return;
        }
        if (!WxApplication.isLogin()) {
            if (viewAdapter.getToutiaoView() != null) {
                viewAdapter.getToutiaoView().updateMyAttention(null);
            }
            return;
        }
        NetWorkFactory_2.getFavTeamOrPlayers(mContext, new RequestService.ObjectCallBack<IndexDataBean.DisplaytypeBean>() {
            @Override
            public void onWin(BaseBean<IndexDataBean.DisplaytypeBean> result) {
                boolean hasList = (result != null && result.getData() != null && result.getData().getDisplayDatas() != null && result.getData().getDisplayDatas().size() > 0);
                IndexDatasView_news videoView = viewAdapter.getToutiaoView();
                if (videoView == null) return;
                if (hasList) {
                    homeTeamBean = result.getData();
                    videoView.updateMyAttention(homeTeamBean);
                } else {
                    videoView.updateMyAttention(null);
                }
            }

            @Override
            public void onFailed(Throwable ex, boolean hasNet) {

            }

            @Override
            public boolean onObjectCache(BaseBean<IndexDataBean.DisplaytypeBean> result) {
                return false;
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
     * Badge rules: 0 or less hides it; 1 to 9 uses size 18; 10 to 99 uses size 14; above 99 shows
     * "99+" at size 12. Example: 150 shows "99+". Logged-out users never see the badge.
     */
    public void updateNoticeForPush(int noticeCount) {
        if (UserDataManager.isLogin()) {
            if (noticeCount <= 0) {
                tvIndexMsgCount.setVisibility(View.GONE);
                return;
            }
            tvIndexMsgCount.setVisibility(View.VISIBLE);
            if (noticeCount > 99) {
                tvIndexMsgCount.setText("99+");
                MethodBean.setTextViewSize_12(tvIndexMsgCount);
            } else {
                if (noticeCount > 9) {
                    MethodBean.setTextViewSize_14(tvIndexMsgCount);
                } else {

                    MethodBean.setTextViewSize_18(tvIndexMsgCount);
                }
                tvIndexMsgCount.setText(noticeCount + "");
            }
        } else {
            tvIndexMsgCount.setVisibility(View.GONE);
        }
    }

    /**
     * Requires the pager adapter. Logged out, the news view's notice is cleared; logged in, the
     * notice list is fetched and its unread counts are summed into the badge.
     */
    public void updateNotice() {
        if (viewAdapter == null) {
            return;
        }
        if (!UserDataManager.isLogin()) {
            if (viewAdapter.getToutiaoView() != null) {
                viewAdapter.getToutiaoView().updateNotice(null);
            }
            return;
        }
        NetWorkFactory_2.getMyNewList(mContext, 0, 1, new RequestService.ListCallBack<MyNoticeBean>() {
            @Override
            public boolean onObjectCache(BaseListBean<MyNoticeBean> result) {
                return false;
            }

            @Override
            public void onWin(BaseListBean<MyNoticeBean> result) {
                boolean hasList = (result != null && result.getData() != null && result.getData().size() > 0);
                // All stored MyNoticeBean rows are deleted on every successful response, before
                // checking whether the list or the news view exists.
                LitePal.deleteAll(MyNoticeBean.class);
                if (viewAdapter.getToutiaoView() == null) return;
                if (hasList) {
                    noticeBean = result.getData();
                    sendMsgCount(noticeBean);
                } else {
                    tvIndexMsgCount.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(Throwable ex, boolean hasNet) {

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
     * The badge is made visible before the list is checked, so an empty list leaves it shown with
     * its previous text.
     */
    private void sendMsgCount(List<MyNoticeBean> data) {
        if (tvIndexMsgCount == null) {
            return;
        }
        tvIndexMsgCount.setVisibility(View.VISIBLE);
        if (data == null || data.isEmpty()) {
            return;
        }
        int noMsgCount = 0;
        // Entries equal to "0" or not numeric are skipped. Example: "3", "0", "abc", "12" sum to
        // 15, shown as "15" at size 14.
        for (int i = 0; i < data.size(); i++) {
            String count = data.get(i).getNoReadCount();
            if (count.equals("0")) {
                continue;
            }
            if (!NumberUtils.isNumber(count)) {
                continue;
            } else {
                int c = Integer.parseInt(count);
                noMsgCount = noMsgCount + c;
            }
        }
        if (noMsgCount > 99) {
            tvIndexMsgCount.setText("99+");
            MethodBean.setTextViewSize_12(tvIndexMsgCount);
        } else {
            if (noMsgCount > 9) {
                MethodBean.setTextViewSize_14(tvIndexMsgCount);
            } else {
                MethodBean.setTextViewSize_18(tvIndexMsgCount);
            }
            tvIndexMsgCount.setText(noMsgCount + "");
        }
    }

    /**
     * Resets the first page's paging by clearing its min and max times and hasLoad, then reloads
     * it from scratch.
     */
    public void updateToutiao() {
        if (mTabsList.size() > 0 && viewAdapter != null) {
            IndexDatasView_news videoView = viewAdapter.getToutiaoView();
            if (videoView != null) {
                videoView.hasLoad = false;
                videoView.setMinTime("");
                videoView.setMaxTime("");
                videoView.initDatas(true);
            }
        }
    }

    /**
     * Redraws the tab row and calls notifyData on every page held in the adapter's view map, not
     * just the visible one.
     */
    @Override
    public void notifyData() {
        if (mTabsAdapter != null) {
            mTabsAdapter.notifyDataSetChanged();
        }
        if (viewAdapter != null && viewAdapter.getCount() > 0) {
            Collection<BaseView> views = viewAdapter.getViewMap().values();
            for (BaseView baseView : views) {
                baseView.notifyData();
            }
        }
    }

    /**
     * The text fallback is hidden first so an earlier load failure does not leave the nickname
     * showing over a new avatar.
     */
    public void refreshUserIcon() {
        rootView.findViewById(R.id.rlUserIcon).setVisibility(View.VISIBLE);
        if (tvUserIcon != null) {
            tvUserIcon.setVisibility(View.GONE);
        }
        final UserBean user = UserDataManager.getInstance().getUserData();
        // Logged out or without cached user data, the default avatar drawable is shown.
        if (!WxApplication.isLogin() || user == null) {
            if (ivUserIcon != null) {
                ivUserIcon.loadRoundImageWithDefault("", R.drawable.user_icon);
            }
        } else {
            String headUrl = user.getHeadImageUrl();
            if (ivUserIcon != null) {
                // Returning true from onLoadFailed tells Glide the failure is handled, so the
                // target does not apply its own error handling; returning false from
                // onResourceReady lets Glide set the image as usual.
                ivUserIcon.loadCircleHeadWithListener(headUrl, new RequestListener() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                        // fall back to the nickname text when the avatar cannot be loaded
                        tvUserIcon.setVisibility(View.VISIBLE);
                        tvUserIcon.setIconText18(user.getNickName());
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                });
            }
        }
    }

    private CornerTransform cornerTransform;

    /**
     * After the base handling, the result is forwarded only to the page currently shown.
     */
    @Override
    public void forResult(int requestCode, int resultCode, Intent data) {
        super.forResult(requestCode, resultCode, data);

        if (vpIndex == null || viewAdapter == null || viewAdapter.getCount() == 0) {
            return;
        }
        BaseView indexFragment = viewAdapter.getView(vpIndex.getCurrentItem());
        if (indexFragment != null) {
            indexFragment.forResult(requestCode, resultCode, data);
        }
    }

    /**
     * Switches to the first tab whose type is 5; with no such tab the pager is left where it is.
     */
    public void showVideoTab() {
        if (vpIndex == null || viewAdapter == null || viewAdapter.getCount() == 0) {
            return;
        }
        int pos = 0;
        boolean hasVideoTab = false;
        for (int i = 0; i < mTabsList.size(); i++) {
            if (mTabsList.get(i).getTabType() == 5) {
                hasVideoTab = true;
                pos = i;
                break;
            }
        }
        if (hasVideoTab) {
            vpIndex.setCurrentItem(pos);
        }
    }

    /**
     * Always targets index 0, once the pager has pages.
     */
    public void showToutiaoTab() {
        if (vpIndex == null || viewAdapter == null || viewAdapter.getCount() == 0) {
            return;
        }
        int pos = 0;

        vpIndex.setCurrentItem(pos);
    }

    /**
     * Only an IndexDatasView_news page is resumed; other page types get no resume call from here.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (viewAdapter != null && vpIndex != null) {
            BaseView baseView = viewAdapter.getView(vpIndex.getCurrentItem());
            if (baseView != null && baseView instanceof IndexDatasView_news) {
                baseView.onResume();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (viewAdapter != null && vpIndex != null) {
            BaseView baseView = viewAdapter.getView(vpIndex.getCurrentItem());
            if (baseView != null && baseView instanceof IndexDatasView_news) {
                baseView.onPause();
            }
        }
    }

    /**
     * Releases the shared player first, then lets the current page drop its video and redraw the
     * row at the player's reported position.
     */
    @Override
    public void notifyReleaseVideo() {
        VideoPlayerManager.instance().releaseVideoPlayer();
        if (viewAdapter != null && viewAdapter.getCount() > 0) {
            if (vpIndex != null && viewAdapter.getView(vpIndex.getCurrentItem()) != null) {
                viewAdapter.getView(vpIndex.getCurrentItem()).notifyReleaseVideo();
                viewAdapter.getView(vpIndex.getCurrentItem()).notifyRecyclerItemChanged(VideoPlayerManager.instance().getCurrentVideoPlayerPosition(), 10001);
            }
        }
    }

    /**
     * Badge count comes from the cached user; a non-numeric unread count becomes 0, which hides
     * the badge. With no cached user nothing changes.
     */
    public void setNotice() {
        UserBean userBean = UserDataManager.getInstance().getUserData();
        if (userBean != null) {
            int msgCount = NumberUtils.isNumber(userBean.getNoReadCount()) ? Integer.parseInt(userBean.getNoReadCount()) : 0;
            updateNoticeForPush(msgCount);
        }
    }
}
