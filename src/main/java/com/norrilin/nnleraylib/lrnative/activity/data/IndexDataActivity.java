/*
 * Shows a data screen with a season picker, a row of tabs for the chosen season and a pager that
 * holds one IndexScendBottomView page per tab. onCreate reads the tab bean and the starting tab
 * index from the intent. getTabData then fetches the season menu, caches it, fills mSeasonList and
 * mTabs from the season at seasonPos, sizes the pager and selects the starting tab. A tab click
 * moves the pager, and its page listener calls selectItem, which marks the tab and has that page
 * load data for the current season's competition ID. A player menu row mirrors the selected tab's
 * sub-tabs and passes the chosen index to the current page.
 */
package com.norrilin.nnleraylib.lrnative.activity.data;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.index.IndexTabsBean;
import com.norrilin.nnleraylib.bean.menu.ESDataCompListBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.data.adpater.DataMenuItemAdapter;
import com.norrilin.nnleraylib.lrnative.activity.data.adpater.IndexScendViewAdapter;
import com.norrilin.nnleraylib.lrnative.activity.data.view.IndexScendBottomView;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.lrnative.view.CustomBugViewPager;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.CacheManager;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.view.CustomGridView;
import com.norrilin.nnleraylib.view.CustomTitleBar;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.ArrayList;
import java.util.List;

public class IndexDataActivity extends BaseActivity {
    public static final int JIFEN = 0;//积分
    public static final int PLAYER = 1;//球员
    public static final int PLAYTEAM = 2;//球队
    public static final int MATCH = 3;//赛程
    private CustomGridView gvTabs;
    private DataMenuItemAdapter gvTabsAdapter;
    /**
     * Tabs of the selected season. gvTabsAdapter is built on this same list object, so the list is
     * cleared and refilled in place and never reassigned.
     */
    private List<ESDataCompListBean.CompetitionsBean.TabsBean> mTabs = new ArrayList<>();
    private CustomBugViewPager vpDataShow;
    /**
     * Pages of the pager. viewAdapter holds this same list, so setViewPgerSize changes it in place
     * and then notifies the adapter.
     */
    private List<IndexScendBottomView> viewList = new ArrayList<>();
    private IndexScendViewAdapter viewAdapter;
    private RelativeLayout rlNotWork;
    private RelativeLayout rlNetWork;
    private RelativeLayout rlNull;
    private LinearLayout rlDate;
    private LRTextView tvCompetition;
    private IndexTabsBean.DataBean tabBean;
    /**
     * Index of the selected tab, used for both mTabs and viewList. It starts from the intent's
     * "presentPos" value.
     */
    private int mClickItem = 0;
    /**
     * Index into mPlayerMenuTabs. It is kept when the tab changes, and setPlayHeadVisible applies
     * it again to the new tab's menu.
     */
    private int mPlayerClickItem;
    /**
     * Sub-tabs of the selected tab, copied from its nextTabs. playerMenuAdapter holds this list
     * object.
     */
    private List<ESDataCompListBean.CompetitionsBean.TabsBean> mPlayerMenuTabs = new ArrayList<>();
    private CustomGridView typPlayGridview;
    private List<ESDataCompListBean.CompetitionsBean> mSeasonList = new ArrayList<>();
    /**
     * getTabData reads the season at this index without a range check, so the fetched list needs
     * more than seasonPos entries.
     */
    private int seasonPos = 0; //顶部选择的第几个赛季
    //赛季下的玩法菜单
    private View rlPlayerMenu;
    private DataMenuItemAdapter playerMenuAdapter;
    private View rlPlayerSelect;
    private LRTextView tvPlayerSelect;//下拉框标题

    /**
     * The extra keys "TabId" and "presentPos" must match the ones onCreate reads. The bean must be
     * Serializable because it is read back with getSerializableExtra.
     */
    public static void lauch(Context context, IndexTabsBean.DataBean tabId, int presentPos) {
        Intent intent = new Intent(context, IndexDataActivity.class);
        intent.putExtra("TabId", tabId);
        intent.putExtra("presentPos", presentPos);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_data_module);
        // The views must exist before getTabData, because its callback fills the grids and the
        // pager.
        initView();
        tabBean = (IndexTabsBean.DataBean) getIntent().getSerializableExtra("TabId");
        mClickItem = getIntent().getIntExtra("presentPos", 0);
        // tabBean is used without a null check, so this screen has to be started with the "TabId"
        // extra, as lauch does.
        titleBar.setTitle(tabBean.getTabName());
        getTabData();
    }

    /**
     * Keeps one page per current tab, so viewList index i belongs to mTabs index i. selectItem,
     * clickPlayerMenuTab and the filter click all index viewList with mClickItem.
     */
    private void setViewPgerSize() {
        for (int i = viewList.size(); i < mTabs.size(); i++) {
            viewList.add(new IndexScendBottomView(this, tabBean));
        }
        if (viewList.size() > mTabs.size()) {
            // The pager keeps pages past the new count, so it lets go of all pages first and takes
            // them again from page 0.
            vpDataShow.setAdapter(null);
            while (viewList.size() > mTabs.size()) {
                viewList.remove(viewList.size() - 1);
            }
            vpDataShow.setAdapter(viewAdapter);
        }
        viewAdapter.notifyDataSetChanged();
    }

    /**
     * The row is hidden only when both lists are null. A non-null empty list still shows the row.
     * For example, with an empty positionTabs and four nextTabs, the filter box becomes INVISIBLE
     * and the grid gets a left margin of DP_16. Each menu item is then (WIDTH - DP_25) / 4 wide.
     */
    public void setPlayHeadVisible() {
        if (mTabs.get(mClickItem).getPositionTabs() == null && mTabs.get(mClickItem).getNextTabs() == null) {
            rlPlayerMenu.setVisibility(View.GONE);
        } else {
            rlPlayerMenu.setVisibility(View.VISIBLE);
            if (mTabs.get(mClickItem).getPositionTabs() != null && mTabs.get(mClickItem).getPositionTabs().size() > 0) {
                // The filter title goes back to "全部" each time a tab with position filters is
                // shown.
                tvPlayerSelect.setText("全部");
                rlPlayerSelect.setVisibility(View.VISIBLE);

            } else {
                rlPlayerSelect.setVisibility(View.INVISIBLE);
            }

            if (mTabs.get(mClickItem).getNextTabs() != null && mTabs.get(mClickItem).getNextTabs().size() > 0) {
                typPlayGridview.setVisibility(View.VISIBLE);
                mPlayerMenuTabs.clear();
                mPlayerMenuTabs.addAll(mTabs.get(mClickItem).getNextTabs());
                typPlayGridview.setNumColumns(mPlayerMenuTabs.size());
                // This reads the visibility set a few lines above. When the filter box is shown,
                // the grid shares the row and each item gets DP_200 / n.
                if (rlPlayerSelect.getVisibility() == View.VISIBLE) {
                    MethodBean.setMargin(typPlayGridview, 0, 0, style_2.DP_9, 0);
                    playerMenuAdapter.setitemWidth(style_2.DP_200 / mPlayerMenuTabs.size());
                } else {
                    MethodBean.setMargin(typPlayGridview, style_2.DP_16, 0, style_2.DP_9, 0);
                    playerMenuAdapter.setitemWidth((WxApplication.WIDTH - style_2.DP_25) / mPlayerMenuTabs.size());
                }
                playerMenuAdapter.notifyDataSetChanged();
                // Reapplies the remembered player-menu index to this tab's menu. An index past the
                // end of the new mPlayerMenuTabs falls back to the first item.
                clickPlayerMenuTab(mPlayerClickItem < mPlayerMenuTabs.size() ? mPlayerClickItem : 0);
            } else {
                typPlayGridview.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows or hides the whole player menu row without changing what it contains.
     */
    public void setPlayMenuVisible(int visibility) {
        rlPlayerMenu.setVisibility(visibility);
    }

    /**
     * 赛季菜单栏
     */
    private void getTabData() {
        // Loads the season list and tabs for tabBean's tab ID. It runs at start-up and again from
        // the reload button.
        NetWorkFactory_2.getDataScendMenu(mContext, tabBean.getTabId(), new RequestService.ObjectCallBack<ESDataCompListBean>() {
            @Override
            public void onWin(BaseBean<ESDataCompListBean> response) {
                if (response != null && response.getData() != null) {
                    // The response is cached before the screen uses it.
                    CacheManager.saveDataMenu(response.getData(), tabBean);
                    rlNetWork.setVisibility(View.VISIBLE);
                    rlNotWork.setVisibility(View.GONE);
                    //二级目录
                    if (mTabs.size() != 0) {
                        mTabs.clear();
                    }
                    List<ESDataCompListBean.CompetitionsBean> competitions = response.getData().getCompetitions();
                    if (competitions != null && competitions.size() != 0) {
                        mSeasonList.clear();
                        mSeasonList.addAll(competitions);
                        tvCompetition.setText(mSeasonList.get(seasonPos).getCompetitionName()); //显示当前赛季名称
                        List<ESDataCompListBean.CompetitionsBean.TabsBean> tabs = mSeasonList.get(seasonPos).getTabs();
                        if (tabs != null && tabs.size() != 0) {
                            mTabs.addAll(tabs);
                            // One column per tab, each DP_200 / n wide, which matches the DP_200
                            // grid width set in initView. With 4 tabs, each is DP_200 / 4.
                            gvTabs.setNumColumns(mTabs.size());
                            gvTabsAdapter.setitemWidth(style_2.DP_200 / mTabs.size());
                            // The pages are sized before selection so that viewList has an entry
                            // at mClickItem.
                            setViewPgerSize();
                            // Index 0 calls the listener directly. Any other index goes through
                            // the pager, whose page change reaches selectItem through
                            // onPageListener.
                            if (mClickItem == 0) {
                                onPageListener.onPageSelected(mClickItem);
                            } else {
                                vpDataShow.setCurrentItem(mClickItem);
                            }
                        }
                    }
                } else {
                    // A response with no data shows the empty layout and leaves the network
                    // layouts unchanged.
                    rlNull.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCancel(org.xutils.common.Callback.CancelledException cex) {
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                // On failure the content is swapped for the no-network layout. Its reload button
                // calls getTabData again.
                mContext.showToast(ex.getMessage());
                rlNotWork.setVisibility(View.VISIBLE);
                rlNetWork.setVisibility(View.GONE);
            }

            @Override
            public void onDone() {
            }

            @Override
            public boolean onObjectCache(BaseBean<ESDataCompListBean> result) {
                return false;
            }
        });

    }


    /**
     * Looks up and sizes the views and wires the click handlers. All sizes come from style_2
     * dimensions.
     */
    private void initView() {
        titleBar = (CustomTitleBar) findViewById(R.id.titleBar);
        titleBar.getBack().setImageResource(R.drawable.icon_back_black);
        titleBar.autoSize();

        rlNotWork = (RelativeLayout) findViewById(R.id.rlNoInternet);
        rlNetWork = (RelativeLayout) findViewById(R.id.llNetWork);
        rlNull = (RelativeLayout) findViewById(R.id.rlNull);
        LRTextView tvReload = (LRTextView) rlNotWork.findViewById(R.id.tvReload);
        tvReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTabData();
            }
        });

        RelativeLayout rlMenuItem = (RelativeLayout) findViewById(R.id.rlMenuItem);
        MethodBean.setViewWidthAndHeightLinearLayout(rlMenuItem, 0, style_2.DP_24);
        rlDate = (LinearLayout) findViewById(R.id.rlDate);
        rlDate.setPadding(style_2.DP_7, 0, style_2.DP_7, 0);
        MethodBean.setLayoutSize(rlDate, style_2.DP_139, style_2.DP_25);
        MethodBean.setLayoutMargin(rlDate, style_2.DP_16, 0, style_2.DP_9, 0);
        LRImageView ivImgShow = (LRImageView) findViewById(R.id.ivImgShow);
        MethodBean.setLayoutSize(ivImgShow, style_2.DP_9, style_2.DP_5);
        MethodBean.setLayoutMargin(ivImgShow, style_2.DP_6, 0, style_2.DP_12, 0);
        tvCompetition = (LRTextView) findViewById(R.id.tvCompetition);
        MethodBean.setTextViewSize_24(tvCompetition);

        rlPlayerMenu = findViewById(R.id.rlPlayerMenu);
        MethodBean.setLayoutSize(rlPlayerMenu, 0, style_2.DP_24);
        rlPlayerSelect = findViewById(R.id.rlPlayerSelect);
        MethodBean.setLayoutSize(findViewById(R.id.ivPlayerImgShow), style_2.DP_9, style_2.DP_5);
        MethodBean.setLayoutMargin(findViewById(R.id.ivPlayerImgShow), style_2.DP_6, 0, style_2.DP_12, 0);
        rlPlayerSelect.setPadding(style_2.DP_7, 0, style_2.DP_7, 0);
        rlPlayerSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //打开当前页的球员筛选
                // Opens the filter of the page at mClickItem.
                viewList.get(mClickItem).setPlayerSelect();
            }
        });
        MethodBean.setLayoutSize(rlPlayerSelect, style_2.DP_139, style_2.DP_25);
        MethodBean.setLayoutMargin(rlPlayerSelect, style_2.DP_16, 0, style_2.DP_9, 0);
        tvPlayerSelect = (LRTextView) findViewById(R.id.tvPlayerSelect);
        MethodBean.setTextViewSize_26(tvPlayerSelect); //设置文字大小


        typPlayGridview = (CustomGridView) findViewById(R.id.type_play_gridview);
        playerMenuAdapter = new DataMenuItemAdapter(mPlayerMenuTabs, mContext);
        typPlayGridview.setAdapter(playerMenuAdapter);
        playerMenuAdapter.setOnItemClickLister(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                clickPlayerMenuTab(postion);
            }
        });

        rlDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking a season replaces the tabs and selects the first one.
                OperationManagementTools.showDatePickerView(mContext, seasonPos, mSeasonList, new MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int postion) {
                        ESDataCompListBean.CompetitionsBean competitionsBean = mSeasonList.get(postion);
                        seasonPos = postion;
                        // A season with no tabs leaves mTabs and mClickItem as they were for the
                        // previous season.
                        if (competitionsBean.getTabs() != null && competitionsBean.getTabs().size() > 0) { //切换赛季后选中第一个菜单
                            mTabs.clear();
                            mTabs.addAll(competitionsBean.getTabs());
                            gvTabs.setNumColumns(mTabs.size());
                            gvTabsAdapter.setitemWidth(style_2.DP_200 / mTabs.size());
                            selectItem(0);
                        }
                        // Matches the number of pages to the new tab count.
                        setViewPgerSize();
                        tvCompetition.setText(competitionsBean.getCompetitionName());
                        // Loads the current tab for the new season's competition ID with the last
                        // argument false, where selectItem passes true.
                        viewList.get(mClickItem).getDataShow(mTabs.get(mClickItem), mSeasonList.get(seasonPos).getCompetitionID(), false);
                    }
                });
            }
        });

        gvTabs = (CustomGridView) findViewById(R.id.type_gridview);
        MethodBean.setViewWidthAndHeightRelativeLayout(gvTabs, style_2.DP_200, 0);
        gvTabsAdapter = new DataMenuItemAdapter(mTabs, mContext);
        gvTabs.setAdapter(gvTabsAdapter);
        gvTabsAdapter.setOnItemClickLister(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // A tab click only moves the pager. The tab itself is selected through
                // onPageSelected.
                vpDataShow.setCurrentItem(postion);
            }
        });

        vpDataShow = (CustomBugViewPager) findViewById(R.id.vpDataShow);
        vpDataShow.addOnPageChangeListener(onPageListener);
        viewAdapter = new IndexScendViewAdapter(viewList);
        // The adapter shares viewList, so later changes to the list reach the pager through
        // notifyDataSetChanged.
        vpDataShow.setAdapter(viewAdapter);
    }

    /**
     * 点击球员筛选框的下拉item
     */
    private void clickPlayerMenuTab(int pos) {
        // Clears every highlight and then marks pos, so at most one menu item is marked. pos must
        // be a valid index into mPlayerMenuTabs.
        for (ESDataCompListBean.CompetitionsBean.TabsBean tabsBean : mPlayerMenuTabs) {
            tabsBean.setClick(false);
        }
        mPlayerClickItem = pos;
        mPlayerMenuTabs.get(mPlayerClickItem).setClick(true);
        playerMenuAdapter.notifyDataSetChanged();
        // Passes the chosen index to the page of the selected tab.
        viewList.get(mClickItem).setPlayerSelectAdapter(mPlayerClickItem);
    }

    /**
     * 选中二级菜单并加载对应页面数据
     */
    private void selectItem(int pos) {
        // Every old highlight is cleared before mClickItem moves, so at most one tab is marked.
        for (ESDataCompListBean.CompetitionsBean.TabsBean tabsBean : mTabs) {
            tabsBean.setClick(false);
        }
        mClickItem = pos;
        mTabs.get(mClickItem).setClick(true);
        gvTabsAdapter.notifyDataSetChanged();
        // Loads the selected tab's page for the competition ID of the season at seasonPos, passing
        // true as the last argument.
        viewList.get(mClickItem).getDataShow(mTabs.get(mClickItem), mSeasonList.get(seasonPos).getCompetitionID(), true);
    }

    /**
     * Only onPageSelected does work. Each selected page, whether reached by swiping, by a tab
     * click or by setCurrentItem, goes through selectItem.
     */
    private CustomBugViewPager.OnPageChangeListener onPageListener = new CustomBugViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectItem(position);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };

    /**
     * Replaces the filter title that setPlayHeadVisible resets to "全部".
     */
    public void setPlayerSelectName(String name) {
        tvPlayerSelect.setText(name);
    }

    /**
     * Shows or hides the empty-data layout, the same one getTabData shows for a response with no
     * data.
     */
    public void setNullMenu(int visibility) {
        rlNull.setVisibility(visibility);
    }
}
