/*
 * Builds a two-level data screen whose top tabs come from a per-season menu response, fetches
 * rankings for the chosen tab and shows them either as a left stat-column list beside a sorted
 * right list or, when onlySingle is set, as a sortable TableView. getMenuData or sonValuesData
 * feed initMenuTabs and clickMenuTab, which set currentTab and call showData; showData dispatches
 * on tab id 0 to 4, fetching through a par...Json request when that tab's cached lists are empty
 * and otherwise calling selectRightItem directly. selectRightItem fills the shown lists from the
 * caches and calls setSort, which either rebuilds the table at once or posts a Runnable on handler
 * that sorts in place and hands precomputed third-rank thresholds to the right adapter. Shared
 * state such as currentTab, mPlayerClickItem, currentLeftItem, seasonPos and the values cache ties
 * these steps together, so most actions assume the menu has been loaded first.
 */
package com.norrilin.nnleraylib.lrnative.activity.data;

import android.graphics.Color;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evrencoskun.tableview.TableView;
import com.evrencoskun.tableview.listener.ITableViewListener;
import com.evrencoskun.tableview.sort.SortState;
import com.king.view.superswiperefreshlayout.SuperSwipeRefreshLayout;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.BaseListBean;
import com.norrilin.nnleraylib.bean.data.DataCompetitionRoundItemBean;
import com.norrilin.nnleraylib.bean.data.DataCompetitionRoundListBean;
import com.norrilin.nnleraylib.bean.data.DataFootPlayerLeftItem;
import com.norrilin.nnleraylib.bean.data.DataLeagueBean;
import com.norrilin.nnleraylib.bean.data.DataLeftTabBean;
import com.norrilin.nnleraylib.bean.data.DjyDataGroupBean;
import com.norrilin.nnleraylib.bean.data.DjyDataLeagueBean;
import com.norrilin.nnleraylib.bean.data.DjyDataPlayerBean;
import com.norrilin.nnleraylib.bean.data.UserHeroBean;
import com.norrilin.nnleraylib.bean.index.IndexTabsBean;
import com.norrilin.nnleraylib.bean.menu.ESDataCompListBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.data.adpater.DataFootBallPlayerLeftDataAdapter;
import com.norrilin.nnleraylib.lrnative.activity.data.adpater.DataGroupLeftAdapter;
import com.norrilin.nnleraylib.lrnative.activity.data.adpater.DataGroupRightAdapter;
import com.norrilin.nnleraylib.lrnative.activity.data.adpater.DataLeaguaAdapter;
import com.norrilin.nnleraylib.lrnative.activity.data.adpater.DataMenuItemAdapter;
import com.norrilin.nnleraylib.lrnative.activity.data.adpater.DataSingleLeftAdapter;
import com.norrilin.nnleraylib.lrnative.activity.data.adpater.DataSingleRightAdapter;
import com.norrilin.nnleraylib.lrnative.activity.data.adpater.DataUserHeroPlayerLeftAdapter;
import com.norrilin.nnleraylib.lrnative.activity.data.adpater.DataUserHeroPlayerRightAdapter;
import com.norrilin.nnleraylib.lrnative.activity.data.adpater.LeagueAdapter;
import com.norrilin.nnleraylib.lrnative.activity.data.adpater.PlayerRightItemAdapter;
import com.norrilin.nnleraylib.lrnative.activity.data.adpater.RegularAdapter;
import com.norrilin.nnleraylib.lrnative.activity.data.adpater.TeamRightItemAdapter;
import com.norrilin.nnleraylib.lrnative.activity.match.DjPlayerDetailActivity;
import com.norrilin.nnleraylib.lrnative.activity.team.TeamDataActivity;
import com.norrilin.nnleraylib.lrnative.activity.team.table.DataSingleTableAdapter;
import com.norrilin.nnleraylib.lrnative.activity.team.table.model.ColumnHeaderModel;
import com.norrilin.nnleraylib.lrnative.activity.team.table.model.DataSingleCellModel;
import com.norrilin.nnleraylib.lrnative.activity.team.table.model.DataSingleRowHeaderModel;
import com.norrilin.nnleraylib.lrnative.activity.team.table.viewholder.DataSingleColumnHeaderHolder;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.CircleLayoutCreaterManager;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.lrnative.view.VerticalSwipeRefreshLayout;
import com.norrilin.nnleraylib.lrnative.view.X5WebView;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.CacheManager;
import com.norrilin.nnleraylib.utlis.NumberUtils;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.view.CustomGridView;
import com.norrilin.nnleraylib.view.LRTextView;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.xutils.common.Callback;

/**
 * One View.OnClickListener serves the reload link, round arrows and sort headers registered in
 * onCreateView; onClick tells them apart by view id.
 */
public class DataScendView extends BaseView implements View.OnClickListener {
    private BaseActivity mContext;
    private IndexTabsBean.DataBean mTabData;//标题Tab bean
    private View rlPlayerSelect;
    private LRTextView tvPlayerSelect;
    private CustomGridView typPlayGridview;
    private View viewRoot = null;
    /**
     * Backing list of dataMenuAdapter; it is cleared and refilled in place rather than replaced,
     * so the adapter keeps seeing the current season's top tabs.
     */
    private List<ESDataCompListBean.CompetitionsBean.TabsBean> mMenuTabs = new ArrayList<>();
    /**
     * Second-level tabs copied from currentTab.getNextTabs(); index 0 selects the plain ranking
     * list, any other index switches the layout to group lists for tabs 2 and 3 and to the
     * user-hero list otherwise, though tab 4 data is still shown as a ranking list.
     */
    private List<ESDataCompListBean.CompetitionsBean.TabsBean> mPlayerMenuTabs = new ArrayList<>();
    private ESDataCompListBean.CompetitionsBean.TabsBean currentTab = null;//当前选中的菜单tab,数据源
    /**
     * Seasons from the menu response, indexed by seasonPos; every ranking request takes its
     * competition id from mSeasonList.get(seasonPos), so initMenuTabs must fill it before showData
     * can fetch.
     */
    private List<ESDataCompListBean.CompetitionsBean> mSeasonList = new ArrayList<>();
    private int seasonPos = 0;//当前赛季
    /**
     * Index in mMenuTabs of the selected top tab. clickMenuTab updates it, the season picker
     * recomputes it from isClick flags, and switchManySingle reads currentTab back from it.
     */
    private int mClickItem = 0;
    /**
     * True after switchManySingle receives "单"; then every tab's rows go into mSingleList and the
     * TableView instead of the left/right lists, and the second-level menu bar is hidden.
     */
    private boolean onlySingle;

    /**
     * Last menu response given to initMenuTabs; clickMenuTab writes a copy of the tab list, with
     * its isClick flags, back into the current season here, so this must be non-null before the
     * first clickMenuTab.
     */
    private ESDataCompListBean mTabsBean;
    private DataMenuItemAdapter playerMenuAdapter;
    private CustomGridView mGridView;
    private DataMenuItemAdapter dataMenuAdapter;

    private RecyclerView rvCoupleLeft;
    private RecyclerView rvRight, rvSingleData;
    private RelativeLayout rlSingle, rlSingleHeadler;
    private LinearLayout rlCouple;
    private LinearLayout rlDate;
    private LRTextView tvCompetition;
    private View rlPlayerMenu;
    private RelativeLayout rlNetWorkMenu, rlNullMenu;//页面网络异常\数据异常
    private RelativeLayout singleNull;
    private int showFlag = 0;
    private boolean tabRefresh = false;

    /****************************** 联赛数据 *****************************/
    private LinearLayout rlLeagua;
    private LRTextView tvInletOrOutle;
    private LRTextView tvMatch;
    private LRTextView tvTeam;
    private LRTextView tvScoreLeague;
    private LRTextView tvIntegral;
    private LRTextView tvRanking;

    private X5WebView x5WebView;
    private RelativeLayout rlCompetitionLastRound, rlCompetitionNextRound;
    private LinearLayout llLoadMenu;
    private LinearLayout singleRefresh, llRightRefresh;
    private VerticalSwipeRefreshLayout swSingleRefresh;
    private List<DataLeagueBean.LeagueMatchListDataBean.LeagueMatchListBean> mLeagueBean = new ArrayList<>();
    /**
     * Every player row from the last player request, kept unfiltered so the position picker and
     * later showData calls can refilter without a new request.
     */
    private List<DjyDataPlayerBean> mRightPalyerList = new ArrayList<>();
    private List<UserHeroBean.PlayerDatasBean> mRightUserHeroPalyerList = new ArrayList<>();
    private List<DataLeftTabBean> mLeftTabList = new ArrayList<>();

    /**
     * Index of the selected stat column. It indexes both the left tab list and each row's
     * getLeftTabBeanList(), so those two must list columns in the same order; the group lists
     * reuse it as the selected group index.
     */
    private int currentLeftItem = 0;//show right
    /**
     * Team, hero and map row caches, filled by parTeamJson, parHeroJson and parMapJson the same
     * way mRightPalyerList is filled by parPlayerJson.
     */
    private List<DjyDataPlayerBean> mRightTeamList = new ArrayList<>();
    private List<DjyDataPlayerBean> mRightHeroList = new ArrayList<>();
    private List<DjyDataPlayerBean> mRightMapList = new ArrayList<>();

    /**
     * Rows shown on the right in list mode: rebuilt from one of the caches, optionally filtered by
     * position, then sorted in place by delayRunnable; getValues also reads it when onlySingle is
     * false.
     */
    private List<DjyDataPlayerBean> mRightDataList = new ArrayList<>();
    /**
     * Group data for the two group lists; mLeftGroupList is refilled from teamGroupBean or
     * heroGroupBean, and mRightGroupList from the selected group's getGroupData().
     */
    private List<DjyDataGroupBean> mLeftGroupList = new ArrayList<>();
    private List<DjyDataGroupBean.GroupDataBean> mRightGroupList = new ArrayList<>();
    private List<DataCompetitionRoundListBean.ListDataBean> mComRoundList = new ArrayList<>();
    private List<DataCompetitionRoundItemBean> mComList = new ArrayList<>();
    private RelativeLayout rlCom;
    private LRTextView tvRound;
    private int currentRoundIndex;
    /**
     * Left-list taps are ignored while this is true; each sort Runnable sets it back to false
     * after binding data. Local variables named isLoad in the request callbacks do not touch it.
     */
    private boolean isLoad;

    private LinearLayout llHeaderofBasketTeam, rlFourBasket;
    private LRTextView tvTypeOfBasketTeam, tvNameOfBasketTeam, tvRankingOfBasketTeam;
    private LRTextView tvName4, tvReason4, tvDate4, tvType4;

    //分组
    private DataGroupLeftAdapter leftGroupAdapter;
    private DataGroupRightAdapter rightGroupAdapter;

    /*********************** 足球 *********************/
    private LinearLayout layout3;
    private LRTextView playerRank3, playerName3, playerGoal3;
    private LinearLayout layout4;
    private LRTextView playerRank4, playerName4, playerTeam4, playerGoal4;

    //winning rate
    private LinearLayout userHerolayout;
    private LRTextView rankUserHero, playerUserHero, sortUserHero, winPUserHero;
    private ImageView ivSortUserHero;
    /**
     * KDA sort direction for the user-hero list: true orders high to low. Its initial value
     * decides which arrow icon onCreateView shows.
     */
    private boolean isUseHeroSort = true;
    /**
     * Win-rate sort direction; it starts false, so the first tap on the win-rate header flips it
     * to true and sorts high to low.
     */
    private boolean isUseHeroWinSort = false;
    //group
    private LinearLayout grouplayout;
    private LRTextView rankgroup, playergroup, sortgroup, winPgroup;
    private List<DataFootPlayerLeftItem.DataBean.ListDataBean.ListBean.GroupDataBean> mBasketList_bTeam = new ArrayList<>();

    /**
     * Stat column tabs for the player tab, copied from the first row of the player response;
     * showData treats an empty list as not loaded and requests again.
     */
    private List<DjyDataPlayerBean.LeftTabBean> mLeftPalyerList = new ArrayList<>();

    /**
     * Heroes of the selected position group, shown in the left list in user-hero mode;
     * leftUserHeroSelectPos indexes it, and the hero flagged isIsclick decides which player rows
     * appear on the right.
     */
    private List<UserHeroBean.UseHeroGroupsBean.HeroListBean> mLeftUserHeroPalyerList = new ArrayList<>();
    private int leftUserHeroSelectPos;

    private List<DjyDataPlayerBean.LeftTabBean> mLeftTeamList = new ArrayList<>();
    private List<DjyDataPlayerBean.LeftTabBean> mLeftheroList = new ArrayList<>();
    private List<DjyDataPlayerBean.LeftTabBean> mLeftMapList = new ArrayList<>();
    private List<DjyDataPlayerBean.LeftTabBean> mLeftDataList = new ArrayList<>();
    private DataFootBallPlayerLeftDataAdapter leftDataAdapter;
    private PlayerRightItemAdapter rightItemAdapter;
    private DataUserHeroPlayerLeftAdapter leftUserHeroAdapter;
    private DataUserHeroPlayerRightAdapter rightUserHeroAdapter;
    private TeamRightItemAdapter mTRAdapter;
    /**
     * Index into userHeroBean.getUseHeroGroups() of the chosen position group, set by the
     * user-hero picker and read by showData and selectRightItem.
     */
    private int userHeroSelectPos;
    private UserHeroBean userHeroBean;//英雄userHero

    /**
     * Per-column threshold values built lazily by getValues, one string per column in column
     * order. Anything that changes the row set clears it, and lastType records which tab it was
     * built for.
     */
    List<String> values = new ArrayList<>();
    /**
     * Tab id the values cache belongs to; -1 matches no tab, so the next showData pass clears
     * values for whichever tab it shows.
     */
    private int lastType = -1;
    private HashMap<String, Integer> indexMap = new HashMap<>();

    //英雄组合
    private List<DjyDataGroupBean> heroGroupBean = new ArrayList<>();
    //战队组合
    private List<DjyDataGroupBean> teamGroupBean = new ArrayList<>();

    private int selectPos;//选择position
    /**
     * Options for the position picker: a synthetic "全部" entry with tab id -100 first, then
     * currentTab's position tabs. selectPos indexes this list and selectRightItem filters rows by
     * the chosen entry's tab id.
     */
    private List<ESDataCompListBean.CompetitionsBean.TabsBean> listPositionTabs = new ArrayList<>();
    /**
     * Created on the first setSingleData call and reused afterwards; later calls only clear the
     * table's selection before loading new items.
     */
    private DataSingleTableAdapter mSingleTableAdapter;
    private RelativeLayout rlRightNull;
    /************************************** 足球单管表*******************************************/
    private int selectedColumn;
    /**
     * Rows of the single table; the TableView model and the single left/right adapters all read
     * it, so singleRightRunnable sorts it in place and notifies both adapters.
     */
    private List<DjyDataPlayerBean> mSingleList = new ArrayList<>();
    private TableView singleTable;
    private DataSingleLeftAdapter singleLeftAdapter;
    private DataSingleRightAdapter singleRightAdapter;
    /*********************************************************/
    private int groupType;
    private List<DataLeagueBean.CupGroupDataBean> cupList;
    private StickyRecyclerHeadersDecoration headersDecor;
    private LeagueAdapter leagueAdapter;
    private RegularAdapter regularAdapter;
    private int mBasketDisplayType;
    private DataLeagueBean.LeagueMatchListDataBean.LeagueMatchListBean mBasketSeanData;
    private int option;

    /**
     * The view tree is built in onCreateView, so every view field is set before any public method
     * runs; no data is loaded until getMenuData or sonValuesData is called.
     */
    public DataScendView(BaseActivity context, IndexTabsBean.DataBean mTabData
            , DataFirstView dataFirstView) {
        super(context);
        this.mContext = context;
        this.mTabData = mTabData;
        this.dataFirstView = dataFirstView;
        onCreateView();
    }

    /**
     * May be null; showData checks it before toggling the switch visibility on it.
     */
    private DataFirstView dataFirstView;

    /**
     * Inflates the layout, binds views, sizes them with the style_2 dimensions, wires all
     * listeners and creates the adapters over the shared lists. The adapters are handed those list
     * objects, so the rest of the class must clear and refill the lists, not reassign them, for
     * changes to show.
     */
    private void onCreateView() {
        viewRoot = View.inflate(getContext(), R.layout.datalayout_football, null);
        RelativeLayout viewWrap = viewRoot.findViewById(R.id.ui_dataMain_null);
        // Loading, no-internet and empty placeholders of the outer wrapper; getMenuData and
        // closeMainUI toggle them around the menu request.
        llLoading = viewWrap.findViewById(R.id.ui_Loading);
        rlNoInternet = viewWrap.findViewById(R.id.ui_RlNotInternet);
        rlNullData = viewWrap.findViewById(R.id.ui_RlNull);
        rlNoInternet.setOnClickListener(this);
        // Tapping the empty placeholder reruns showData for the current tab; it does not request
        // the menu again and does nothing while currentTab is still null.
        rlNullData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showData();
            }
        });
        LRTextView tvReload = rlNoInternet.findViewById(R.id.tvReload);
        // The reload link inside the no-internet page repeats the menu request.
        tvReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getMenuData();
            }
        });

        singleTable = viewRoot.findViewById(R.id.singleTable);
        {//table
            singleTable = viewRoot.findViewById(R.id.singleTable);
            singleTable.setSelectedColor(Color.WHITE);
            singleTable.setRowHeaderWidth(style_2.DP_128);
            singleTable.setColumnHeaderHeight(style_2.DP_37);
            singleTable.setShadowColor(Color.WHITE);//无边框
            singleTable.setIsCellChangeHead(false);

            // Only cell taps and column header taps act; long presses and row header taps are left
            // empty.
            singleTable.setTableViewListener(new ITableViewListener() {
                @Override
                public void onCellClicked(RecyclerView.ViewHolder cellView, int column, int row) {
                    // The id is the tapped cell's own, so it follows the sorted rows. Tab 1 opens
                    // player detail and tab 2 opens team data; taps on cells of other tabs do nothing.
                    int tabId = currentTab.getTabId();
                    String id = mSingleTableAdapter.getCellItems().get(row).get(column).getPlayerId();
                    switch (tabId) {
                        case 1:
                            DjPlayerDetailActivity.launch(mContext, mTabData.getCompletionId(), id);
                            break;
                        case 2:
                            TeamDataActivity.launch(mContext, id, mTabData.getCompletionId());
                            break;
                    }
                }

                @Override
                public void onCellLongPressed(RecyclerView.ViewHolder cellView, int column, int row) {
                }

                @Override
                public void onColumnHeaderClicked(RecyclerView.ViewHolder columnHeaderView, int
                        column) {
                    // Selection is cleared only when a different column is tapped, so repeated
                    // taps on one column keep its highlight while its direction changes.
                    if (selectedColumn != column) {
                        singleTable.getSelectionHandler().clearSelection();
                    }
                    DataSingleColumnHeaderHolder sortableView = (DataSingleColumnHeaderHolder) columnHeaderView;
                    // Direction rules: tapping an unselected header sorts it descending and makes
                    // it the selected column; tapping the selected column again flips descending
                    // to ascending and ascending to descending; a selected holder whose column
                    // differs from selectedColumn is sorted descending. Example: tap column 2
                    // (descending), again (ascending), again (descending).
                    if (sortableView.isSelected()) {
                        if (sortableView.getSortState() != SortState.ASCENDING) {//降序排列
                            if (selectedColumn == column) {
                                singleTable.sortColumn(column, SortState.ASCENDING);
                            } else {
                                singleTable.sortColumn(column, SortState.DESCENDING);
                            }
                        } else {
                            singleTable.sortColumn(column, SortState.DESCENDING);
                        }
                    } else {
                        singleTable.sortColumn(column, SortState.DESCENDING);
                        selectedColumn = column;
                        singleTable.setSelectedColumn(column);
                    }
                    // Sorting reorders rows, so the row header adapter is notified and both
                    // recycler views scroll back to the first row, showing the top of the new
                    // order.
                    singleTable.getRowHeaderRecyclerView().getAdapter().notifyDataSetChanged();
                    singleTable.getRowHeaderRecyclerView().scrollToPosition(0);
                    singleTable.getCellRecyclerView().scrollToPosition(0);

                }

                @Override
                public void onColumnHeaderLongPressed(RecyclerView.ViewHolder columnHeaderView, int
                        column) {
                }

                @Override
                public void onRowHeaderClicked(RecyclerView.ViewHolder rowHeaderView, int
                        position) {
                }

                @Override
                public void onRowHeaderLongPressed(RecyclerView.ViewHolder rowHeaderView, int
                        position) {
                }
            });
        }

        mGridView = viewRoot.findViewById(R.id.type_gridview);
        // The top-tab grid width is fixed; the per-item width is later this same dimension divided
        // by the tab count.
        MethodBean.setLayoutSize(mGridView, style_2.DP_218, 0);
        dataMenuAdapter = new DataMenuItemAdapter(mMenuTabs, mContext);
        mGridView.setAdapter(dataMenuAdapter);

        rlPlayerMenu = viewRoot.findViewById(R.id.rlPlayerMenu);
        MethodBean.setLayoutSize(rlPlayerMenu, 0, style_2.DP_24);
        rlPlayerSelect = viewRoot.findViewById(R.id.rlPlayerSelect);

        MethodBean.setLayoutSize(viewRoot.findViewById(R.id.ivPlayerImgShow), style_2.DP_9, style_2.DP_5);
        MethodBean.setLayoutMargin(viewRoot.findViewById(R.id.ivPlayerImgShow), style_2.DP_6, 0, style_2.DP_12, 0);

        rlPlayerSelect.setPadding(style_2.DP_7, 0, style_2.DP_7, 0);
        // Position picker. Clearing values and resetting lastType forces thresholds to be
        // recomputed, because the filtered row set differs from the one they were built from.
        rlPlayerSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lastType = -1;
                values.clear();
                // With the first second-level tab selected the picker filters rows by position;
                // otherwise it picks a user-hero position group.
                if (mPlayerClickItem == 0) {
                    // The option list is rebuilt on every open from currentTab, so it follows the
                    // current top tab, with "全部" (id -100) at index 0.
                    listPositionTabs.clear();
                    ESDataCompListBean.CompetitionsBean.TabsBean bean = new ESDataCompListBean.CompetitionsBean.TabsBean();
                    bean.setTabId(-100);
                    bean.setTabName("全部");
                    listPositionTabs.add(bean);
                    listPositionTabs.addAll(currentTab.getPositionTabs());
                    OperationManagementTools.showPositionPickerView(mContext, selectPos, listPositionTabs, new MyItemClickListener() {
                        @Override
                        public void onItemClick(View v, int position) {
                            if (listPositionTabs == null || listPositionTabs.size() < position) return;
                            selectPos = position;
                            tvPlayerSelect.setText(listPositionTabs.get(position).getTabName());
                            // An id of -100 copies the whole cache; any other id keeps rows whose
                            // getPosition() equals it. Example: an entry with tab id 3 keeps only
                            // rows with position 3, so mRightDataList can end up empty, and
                            // delayRunnable then shows the right-side empty view.
                            int positionId = listPositionTabs.get(position).getTabId();
                            mRightDataList.clear();
                            int tabId = currentTab.getTabId();
                            // The current top tab decides which cache is filtered; for a tab id
                            // outside 1 to 4 mRightDataList stays empty after the clear above.
                            switch (tabId) {
                                case 1:
                                    if (positionId == -100) {
                                        mRightDataList.addAll(mRightPalyerList);
                                    } else {
                                        for (DjyDataPlayerBean bean : mRightPalyerList) {
                                            if (bean.getPosition() == positionId) {
                                                mRightDataList.add(bean);
                                            }
                                        }
                                    }
                                    break;
                                case 2:
                                    if (positionId == -100) {
                                        mRightDataList.addAll(mRightTeamList);
                                    } else {
                                        for (DjyDataPlayerBean bean : mRightTeamList) {
                                            if (bean.getPosition() == positionId) {
                                                mRightDataList.add(bean);
                                            }
                                        }
                                    }
                                    break;
                                case 3:
                                    if (positionId == -100) {
                                        mRightDataList.addAll(mRightHeroList);
                                    } else {
                                        for (DjyDataPlayerBean bean : mRightHeroList) {
                                            if (bean.getPosition() == positionId) {
                                                mRightDataList.add(bean);
                                            }
                                        }
                                    }
                                    break;
                                case 4:
                                    if (positionId == -100) {
                                        mRightDataList.addAll(mRightMapList);
                                    } else {
                                        for (DjyDataPlayerBean bean : mRightMapList) {
                                            if (bean.getPosition() == positionId) {
                                                mRightDataList.add(bean);
                                            }
                                        }
                                    }
                                    break;
                            }
                            // Sorting and binding happen later in delayRunnable; the left column
                            // selection is untouched, so the rows are re-sorted by the same stat.
                            setSort(1);
                        }
                    });
                } else { //user hero
                    // Without loaded user-hero data the picker is not opened at all.
                    if (userHeroBean == null) return;
                    // selectPos is passed as the initial picker selection here too, while the
                    // chosen index is stored in userHeroSelectPos.
                    OperationManagementTools.showUserHeroPositionPickerView(mContext, selectPos, userHeroBean.getUseHeroGroups(), new MyItemClickListener() {
                        @Override
                        public void onItemClick(View v, int position) {
                            // Picking a group resets the hero selection to its first hero, then
                            // the right list is rebuilt from every player row whose hero id equals
                            // that hero's id. The group needs at least one hero, since index 0 is
                            // flagged directly.
                            userHeroSelectPos = position;
                            leftUserHeroSelectPos = 0;
                            tvPlayerSelect.setText(userHeroBean.getUseHeroGroups().get(position).getPositionName());
                            mLeftUserHeroPalyerList.clear();
                            mLeftUserHeroPalyerList.addAll(userHeroBean.getUseHeroGroups().get(position).getHeroList());
                            mLeftUserHeroPalyerList.get(leftUserHeroSelectPos).setIsclick(true);
                            mRightUserHeroPalyerList.clear();
                            for (UserHeroBean.PlayerDatasBean bean : userHeroBean.getPlayerDatas()) {
                                if (bean.getHeroID().equals(mLeftUserHeroPalyerList.get(leftUserHeroSelectPos).getHeroID())) {
                                    mRightUserHeroPalyerList.add(bean);
                                }
                            }
                            // Thresholds are recomputed from the new right rows before setSort(2)
                            // posts the KDA sort.
                            getUserHeroValue();
                            leftUserHeroAdapter.notifyDataSetChanged();
                            setSort(2);
                        }
                    });
                }
            }
        });

        MethodBean.setLayoutSize(rlPlayerSelect, style_2.DP_125, style_2.DP_25);
        MethodBean.setLayoutMargin(rlPlayerSelect, style_2.DP_16, 0, style_2.DP_9, 0);
        tvPlayerSelect = viewRoot.findViewById(R.id.tvPlayerSelect);
        MethodBean.setTextViewSize_26(tvPlayerSelect);
        typPlayGridview = viewRoot.findViewById(R.id.type_play_gridview);
        playerMenuAdapter = new DataMenuItemAdapter(mPlayerMenuTabs, mContext);
        typPlayGridview.setAdapter(playerMenuAdapter);
        // A second-level tab tap invalidates the threshold cache, then clickPlayerMenuTab switches
        // layout and reloads through showData.
        playerMenuAdapter.setOnItemClickLister(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                lastType = -1;
                values.clear();
                clickPlayerMenuTab(postion);
            }
        });

        RelativeLayout menuRelative = viewRoot.findViewById(R.id.ui_dataMenu_null);
        llLoadMenu = menuRelative.findViewById(R.id.ui_Loading);
        rlNullMenu = menuRelative.findViewById(R.id.ui_RlNull);
        rlNetWorkMenu = menuRelative.findViewById(R.id.ui_RlNotInternet);
        LRTextView tvReload1 = rlNetWorkMenu.findViewById(R.id.tvReload);
        // The reload link in the menu-level no-internet view routes to onClick, whose tvReload
        // branch reruns showData for the current tab instead of repeating the menu request.
        tvReload1.setOnClickListener(this::onClick);

        tvCompetition = viewRoot.findViewById(R.id.tvCompetition);
        rlDate = viewRoot.findViewById(R.id.rlDate);

        MethodBean.setLayoutSize(viewRoot.findViewById(R.id.ivImgShow), style_2.DP_9, style_2.DP_5);
        MethodBean.setLayoutMargin(viewRoot.findViewById(R.id.ivImgShow), style_2.DP_6, 0, style_2.DP_12, 0);

        rlDate.setPadding(style_2.DP_7, 0, style_2.DP_7, 0);
        MethodBean.setLayoutSize(rlDate, style_2.DP_125, style_2.DP_25);
        MethodBean.setLayoutMargin(rlDate, style_2.DP_16, 0, style_2.DP_9, 0);

        View rlMenuItem = viewRoot.findViewById(R.id.rlMenuItem);
        MethodBean.setViewWidthAndHeightLinearLayout(rlMenuItem, 0, style_2.DP_24);
        // Season picker. After a pick the cached tab data is dropped, the chosen season's tabs
        // replace mMenuTabs and the tab flagged isClick in that season is reopened; clickMenuTab
        // stores those flags back on the season object, so each season remembers its own last tab.
        rlDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OperationManagementTools.showDatePickerView(mContext, seasonPos, mSeasonList, new MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        values.clear();
                        lastType = -1;
                        ESDataCompListBean.CompetitionsBean seasonData = mSeasonList.get(position);
                        seasonPos = position;
                        // clearData empties the left caches and the group and user-hero data; that
                        // alone forces new requests, because showData fetches whenever either the
                        // left or the right cache of a tab is empty.
                        clearData();
                        // A season with no tabs keeps the previous tabs on screen, with only the
                        // competition name updated.
                        if (seasonData.getTabs().size() > 0) {
                            mMenuTabs.clear();
                            mMenuTabs.addAll(seasonData.getTabs());
                            mGridView.setNumColumns(mMenuTabs.size());
                            // Integer division spreads the fixed grid width across the tabs; for
                            // example a width of 654 px over 4 tabs gives items of 163 px, the 2
                            // px remainder dropped.
                            dataMenuAdapter.setitemWidth(style_2.DP_218 / mMenuTabs.size());
                            // If several tabs are flagged the last flagged one wins; if none is
                            // flagged mClickItem keeps its previous value.
                            for (int i = 0; i < mMenuTabs.size(); i++) {
                                if (mMenuTabs.get(i).isClick()) {
                                    mClickItem = i;
                                }
                            }
                            clickMenuTab(mClickItem);
                        }
                        tvCompetition.setText(seasonData.getCompetitionName());
                    }
                });
            }
        });

        /****************************** 单管表 *********************************/
        rlSingle = viewRoot.findViewById(R.id.rlSingle);
        rlSingleHeadler = viewRoot.findViewById(R.id.rlMid);
        rvLayout = viewRoot.findViewById(R.id.rvLayout);
        rvSingleData = viewRoot.findViewById(R.id.rvMain);
        MethodBean.setRvNoExceptionVertical(rvSingleData, mContext);
        RelativeLayout ui_data_headertabBottom = (RelativeLayout) viewRoot.findViewById(R.id.ui_data_headertabBottom);
        singleRefresh = ui_data_headertabBottom.findViewById(R.id.ui_Loading);
        singleNull = ui_data_headertabBottom.findViewById(R.id.ui_RlNull);
        // Tapping the table's empty placeholder hides every loading and empty view and then shows
        // the table loader; it sends no request itself.
        singleNull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeRefresh();
                singleRefresh.setVisibility(View.VISIBLE);
            }
        });

        swSingleRefresh = viewRoot.findViewById(R.id.swSingleRefresh);
        swSingleRefresh.setDirection(SuperSwipeRefreshLayout.Direction.TOP);
        // Pulling down from the top reloads the current tab through showData; before the menu is
        // loaded currentTab is null and the pull is ignored.
        swSingleRefresh.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SuperSwipeRefreshLayout.Direction direction) {
                if (direction == SuperSwipeRefreshLayout.Direction.TOP && currentTab != null) {
                    showData();
                }
            }
        });

        rlCouple = viewRoot.findViewById(R.id.rlCouple);
        rvCoupleLeft = viewRoot.findViewById(R.id.rvLeft);
        // The left stat column gets a fixed width; both recycler views are set up with the same
        // vertical helper.
        MethodBean.setViewWidthAndHeightLinearLayout(rvCoupleLeft, style_2.data_style_140, 0);
        MethodBean.setRvNoExceptionVertical(rvCoupleLeft, mContext);
        rlRightNull = viewRoot.findViewById(R.id.Right_nullData);
        llRightRefresh = viewRoot.findViewById(R.id.coupleRightRefresh);
        rvRight = viewRoot.findViewById(R.id.rvRight);
        MethodBean.setRvNoExceptionVertical(rvRight, mContext);

        // A top-tab tap invalidates the threshold cache before switching tabs.
        dataMenuAdapter.setOnItemClickLister(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                values.clear();
                lastType = -1;
                clickMenuTab(postion);
            }
        });
        x5WebView = viewRoot.findViewById(R.id.x5WebView);
        /************************ 联赛数据 **************************/
        rlLeagua = viewRoot.findViewById(R.id.rlLeagua);
        tvRanking = viewRoot.findViewById(R.id.tvRankingOf_F_Integral);
        MethodBean.setTextViewSize_22(tvRanking);
        tvTeam = viewRoot.findViewById(R.id.tvTeamOf_F_Integral);
        MethodBean.setTextViewSize_22(tvTeam);
        tvIntegral = viewRoot.findViewById(R.id.tvIntegral);
        MethodBean.setTextViewSize_22(tvIntegral);
        tvScoreLeague = viewRoot.findViewById(R.id.tvScoreLeague);
        MethodBean.setTextViewSize_22(tvScoreLeague);
        tvMatch = viewRoot.findViewById(R.id.tvMatch);
        MethodBean.setTextViewSize_22(tvMatch);
        tvInletOrOutle = viewRoot.findViewById(R.id.tvInletOrOutle);
        MethodBean.setTextViewSize_22(tvInletOrOutle);

        /****************************** 三，四管表头 ********************************/
        layout3 = viewRoot.findViewById(R.id.threelayout);
        playerRank3 = viewRoot.findViewById(R.id.three_ranking);
        MethodBean.setTextViewSize_22(playerRank3);
        playerName3 = viewRoot.findViewById(R.id.three_player);
        MethodBean.setTextViewSize_22(playerName3);
        playerGoal3 = viewRoot.findViewById(R.id.three_right_goal_boll);
        MethodBean.setTextViewSize_22(playerGoal3);

        layout4 = viewRoot.findViewById(R.id.fourlayout);
        // The list headers get a top margin equal to the height given to rlRight further down.
        MethodBean.setViewMarginWithRelative(true, layout4, 0, style_2.data_style_84, 0, 0, 0, 0);
        playerRank4 = viewRoot.findViewById(R.id.ranking);
        MethodBean.setTextViewSize_22(playerRank4);
        playerName4 = viewRoot.findViewById(R.id.player);
        MethodBean.setTextViewSize_22(playerName4);
        playerTeam4 = viewRoot.findViewById(R.id.team);
        MethodBean.setTextViewSize_22(playerTeam4);
        playerGoal4 = viewRoot.findViewById(R.id.right_goal_boll);
        MethodBean.setTextViewSize_22(playerGoal4);
        playerGoal4.setOnClickListener(this);
        // Field initializers run before the constructor body, so isSort is already true here and
        // the descending icon is shown first; the same holds for isGroupSort and isUseHeroSort
        // below.
        if (isSort) {
            playerGoal4.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_d, 0);
        } else {
            playerGoal4.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_a, 0);
        }

        //user hero
        userHerolayout = viewRoot.findViewById(R.id.userHerolayout);
        MethodBean.setViewMarginWithRelative(true, userHerolayout, 0, style_2.data_style_84, 0, 0, 0, 0);
        rankUserHero = viewRoot.findViewById(R.id.rankUserHero);
        MethodBean.setTextViewSize_22(rankUserHero);
        playerUserHero = viewRoot.findViewById(R.id.playerUserHero);
        MethodBean.setTextViewSize_22(playerUserHero);
        sortUserHero = viewRoot.findViewById(R.id.sortUserHero);
        MethodBean.setTextViewSize_22(sortUserHero);
        winPUserHero = viewRoot.findViewById(R.id.winPUserHero);
        MethodBean.setTextViewSize_22(winPUserHero);
        //group
        grouplayout = viewRoot.findViewById(R.id.grouplayout);
        MethodBean.setViewMarginWithRelative(true, grouplayout, 0, style_2.data_style_84, 0, 0, 0, 0);
        rankgroup = viewRoot.findViewById(R.id.rankgroup);
        MethodBean.setTextViewSize_22(rankgroup);
        playergroup = viewRoot.findViewById(R.id.playergroup);
        MethodBean.setTextViewSize_22(playergroup);
        sortgroup = viewRoot.findViewById(R.id.sortgroup);
        MethodBean.setTextViewSize_22(sortgroup);
        winPgroup = viewRoot.findViewById(R.id.winPgroup);
        MethodBean.setTextViewSize_22(winPgroup);
        // Both group headers share isGroupSort; groupType records which one was tapped last.
        sortgroup.setOnClickListener(this);
        winPgroup.setOnClickListener(this);
        if (isGroupSort) {
            sortgroup.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_d, 0);
        } else {
            sortgroup.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_a, 0);
        }

        winPUserHero.setOnClickListener(this);//胜率排序
        sortUserHero.setOnClickListener(this);

        ivSortUserHero = viewRoot.findViewById(R.id.ivSortUserHero);
        ivSortUserHero.setOnClickListener(this);
        if (isUseHeroSort) {
            ivSortUserHero.setImageResource(R.drawable.icon_sort_d);
        } else {
            ivSortUserHero.setImageResource(R.drawable.icon_sort_a);
        }

        /********************** 赛程 ***************************/
        rlCom = viewRoot.findViewById(R.id.rlCom);
        tvRound = viewRoot.findViewById(R.id.com_round_basket);
        MethodBean.setTextViewSize_24(tvRound);
        RelativeLayout rlDataCompetitionRoundSelect = viewRoot.findViewById(R.id.rlDataCompetitionRoundSelect);
        rlDataCompetitionRoundSelect.setOnClickListener(this);//轮次点击
        rlCompetitionLastRound = viewRoot.findViewById(R.id.rlCompetitionLastRound);//上一轮次
        rlCompetitionLastRound.setOnClickListener(this);
        tvComNext = viewRoot.findViewById(R.id.tvComNext);//下一轮显示文字
        MethodBean.setTextViewSize_24(tvComNext);
        rlCompetitionNextRound = viewRoot.findViewById(R.id.rlCompetitionNextRound);//下一轮次
        rlCompetitionNextRound.setOnClickListener(this);

        tvComLast = viewRoot.findViewById(R.id.tvComLast);//上一轮显示文字
        MethodBean.setTextViewSize_24(tvComLast);
        // Round arrows start disabled and grey, although onClick has branches that move
        // currentRoundIndex.
        rlCompetitionLastRound.setEnabled(false);
        rlCompetitionNextRound.setEnabled(false);
        tvComLast.setTextColor(ContextCompat.getColor(mContext, R.color.color_cccccc));
        tvComNext.setTextColor(ContextCompat.getColor(mContext, R.color.color_cccccc));

        llHeaderofBasketTeam = viewRoot.findViewById(R.id.llHeaderofBasketTeam);
        tvRankingOfBasketTeam = viewRoot.findViewById(R.id.tvRankingOfBasketTeam);
        tvNameOfBasketTeam = viewRoot.findViewById(R.id.tvNameOfBasketTeam);
        tvTypeOfBasketTeam = viewRoot.findViewById(R.id.tvTypeOfBasketTeam);

        rlFourBasket = viewRoot.findViewById(R.id.b_fourlayout);
        tvName4 = viewRoot.findViewById(R.id.tvRankingOf_B);
        tvReason4 = viewRoot.findViewById(R.id.reasonshow);
        tvDate4 = viewRoot.findViewById(R.id.tvTeamOf_B);
        tvType4 = viewRoot.findViewById(R.id.tvTypeOf_B);

        View rlRight = viewRoot.findViewById(R.id.rlRight);
        // rlRight's height is the same dimension used as the top margin of the list headers above.
        MethodBean.setLayoutSize(rlRight, 0, style_2.data_style_84);

        // Left stat tabs for ranking lists. A tap selects that column and re-sorts through
        // selectRightItem, unless isLoad is true.
        leftDataAdapter = CircleLayoutCreaterManager.getInstance().getFootLeftTabAdapter(this.mLeftDataList, mContext, new DataFootBallPlayerLeftDataAdapter.DataPlayerLeftTab() {
            @Override
            public void onClick(DjyDataPlayerBean.LeftTabBean bean, int pos) {
                if (!isLoad)
                    selectRightItem(pos, currentTab.getTabId());
            }
        });

        // Left group list; a tap selects that group through selectRightItem with the current top
        // tab id.
        leftGroupAdapter = new DataGroupLeftAdapter(this.mLeftGroupList, mContext, new DataGroupLeftAdapter.DataPlayerLeftTab() {
            @Override
            public void onClick(DjyDataGroupBean bean, int pos) {
                if (!isLoad)
                    selectRightItem(pos, currentTab.getTabId());
            }
        });
        rightGroupAdapter = new DataGroupRightAdapter(this.mRightGroupList, mContext, mTabData.getCompletionId());

        // During construction currentTab is still null and mSingleList empty, so the guarded setup
        // calls here and below do nothing when reached from the constructor.
        singleLeftAdapter = CircleLayoutCreaterManager.getInstance().getDataSingleLeftAdapter(mContext, this.mSingleList, mTabData.getCompletionId());
        if (currentTab != null) singleLeftAdapter.setCurrentLeftItem(currentTab.getTabId());

        // Header taps in the single right list report a column and a direction; they are stored
        // and singleRightRunnable is posted with a 1 ms delay, so the sort runs after the current
        // touch event returns.
        singleRightAdapter = CircleLayoutCreaterManager.getInstance().getDataSingleRightAdapter(mContext, this.mSingleList, mTabData.getCompletionId(), new DataSingleRightAdapter.DataSingleRightCallback() {
            @Override
            public void callback(boolean isSort, int pos) {
                singleRightPos = pos;
                isSingleRightSort = isSort;
                handler.postDelayed(singleRightRunnable, 1);
            }
        });

        if (mSingleList != null && mSingleList.size() > 0) {
            singleRightAdapter.setTabWidth(mSingleList.get(0).getLeftTabBeanList());
        }
        if (currentTab != null) singleRightAdapter.setCurrentLeftItem(currentTab.getTabId());

        // User-hero left tap: unflag the previous hero, select the tapped one (falling back to 0
        // when out of range), rebuild the right rows from player data with the same hero id,
        // recompute thresholds, then post the KDA sort.
        leftUserHeroAdapter = CircleLayoutCreaterManager.getInstance().getDataLeftUserHeroAdapter(mContext, mLeftUserHeroPalyerList, new DataUserHeroPlayerLeftAdapter.DataPlayerLeftTab() {
            @Override
            public void onClick(UserHeroBean.UseHeroGroupsBean.HeroListBean bean, int pos) {
                if (!isLoad) {
                    // The size check guards the unflag step in case the list was refilled and
                    // shortened since the last selection.
                    if (mLeftUserHeroPalyerList != null && mLeftUserHeroPalyerList.size() > leftUserHeroSelectPos) {
                        mLeftUserHeroPalyerList.get(leftUserHeroSelectPos).setIsclick(false);
                    }
                    leftUserHeroSelectPos = pos;
                    if (mLeftUserHeroPalyerList.size() <= leftUserHeroSelectPos) {
                        leftUserHeroSelectPos = 0;
                    }
                    mLeftUserHeroPalyerList.get(leftUserHeroSelectPos).setIsclick(true);
                    mRightUserHeroPalyerList.clear();
                    for (UserHeroBean.PlayerDatasBean tempBean : userHeroBean.getPlayerDatas()) {
                        if (tempBean.getHeroID().equals(mLeftUserHeroPalyerList.get(leftUserHeroSelectPos).getHeroID())) {
                            mRightUserHeroPalyerList.add(tempBean);
                        }
                    }
                    getUserHeroValue();
                    leftUserHeroAdapter.notifyDataSetChanged();
                    setSort(2);
                }
            }
        });

        // Ranking adapters are attached first; switchManySingle and clickPlayerMenuTab swap in
        // group or user-hero adapters when another second-level tab is chosen.
        rvCoupleLeft.setAdapter(leftDataAdapter);
        rightItemAdapter = CircleLayoutCreaterManager.getInstance().getFootPlayerRightAdapter(mRightDataList, mContext, mTabData.getCompletionId());
        rvRight.setAdapter(rightItemAdapter);

        // Created now but attached to rvRight only when the user-hero view is selected.
        rightUserHeroAdapter = CircleLayoutCreaterManager.getInstance().getDataRightUserHeroPlayerRightAdapter(mRightUserHeroPalyerList, mContext, mTabData.getCompletionId());

    }

    /**
     * Sets kdaValue and winValue, the thresholds given to rightUserHeroAdapter. A copy of the
     * right rows is sorted high to low, then walked, taking each value not above the current one
     * and counting until the count reaches 3. Because the test is >=, equal values also count: KDA
     * values 5, 4, 3 give 4, and 5, 5, 3 give 5. An empty list leaves both at 0 and a single row
     * gives its own value.
     */
    private void getUserHeroValue() {
        kdaValue = 0;
        winValue = 0;


        List<UserHeroBean.PlayerDatasBean> temp = new ArrayList<>();
        temp.addAll(mRightUserHeroPalyerList);
        // BigDecimal gives a numeric order; the arguments are swapped so larger values come first.
        Collections.sort(temp, new Comparator<UserHeroBean.PlayerDatasBean>() {
            @Override
            public int compare(UserHeroBean.PlayerDatasBean playerBean1, UserHeroBean.PlayerDatasBean playerBean2) {
                BigDecimal val1 = new BigDecimal(playerBean2.getPlayerKDA());
                BigDecimal val2 = new BigDecimal(playerBean1.getPlayerKDA());
                return val1.compareTo(val2);
            }
        });
        // The outer loop repeats the same walk once per row, each pass starting again from the
        // first row, so the result equals a single pass.
        for (int i = 0; i < temp.size(); i++) {
            kdaValue = temp.get(0).getPlayerKDA();
            int ranking = 1;
            for (int j = 0; j < temp.size(); j++) {
                if (kdaValue >= temp.get(j).getPlayerKDA()) {
                    kdaValue = temp.get(j).getPlayerKDA();
                    ranking++;
                }
                if (ranking == 3)//第三名
                    break;
            }
        }
        // The same copy is re-sorted by win rate and the same walk sets winValue.
        Collections.sort(temp, new Comparator<UserHeroBean.PlayerDatasBean>() {
            @Override
            public int compare(UserHeroBean.PlayerDatasBean playerBean1, UserHeroBean.PlayerDatasBean playerBean2) {
                BigDecimal val1 = new BigDecimal(playerBean2.getWinRate());
                BigDecimal val2 = new BigDecimal(playerBean1.getWinRate());
                return val1.compareTo(val2);
            }
        });
        for (int i = 0; i < temp.size(); i++) {
            winValue = temp.get(0).getWinRate();
            int ranking = 1;
            for (int j = 0; j < temp.size(); j++) {
                if (winValue >= temp.get(j).getWinRate()) {
                    winValue = temp.get(j).getWinRate();
                    ranking++;
                }
                if (ranking == 3)//第三名
                    break;
            }
        }
    }

    //清空已加载的数据
    private void clearData() {
        // Drops the left caches and the group and user-hero data of the season being left; right
        // caches stay but are reloaded anyway, since showData requests again when a left cache is
        // empty.
        mLeftPalyerList.clear();
        mLeftTeamList.clear();
        mLeftheroList.clear();
        mLeftMapList.clear();
        teamGroupBean.clear();
        heroGroupBean.clear();
        userHeroBean = null;
    }

    /**
     * Types 1, 2, 4 and 5 post their sort Runnable 10 ms later on handler, so the sort runs after
     * the current call returns; type 3 rebuilds the table at once. Any other type does nothing.
     */
    private void setSort(int type) {
        switch (type) {
            case 1://play
                handler.postDelayed(delayRunnable, 10);
                break;
            case 2: //userHero
                handler.postDelayed(delayUserHeroRunnable, 10);
                break;
            case 3: //singl
                singleTable.setVisibility(View.VISIBLE);
                setSingleData();
                break;
            case 4: //userherowin
                handler.postDelayed(delayUserHeroWinRunnable, 10);
                break;
            case 5:// group
                handler.postDelayed(delayGroupRunnable, 10);
                break;
        }

    }

    /**
     * Returns the cached thresholds, building them when empty. For each column a copy of the rows
     * is sorted high to low and walked while counting distinct values; the value where the count
     * reaches 3 is stored, or the last value when there are fewer than 3 distinct ones.
     * Distinctness uses string equality, so "7" and "7.0" count as different. At least one row is
     * required.
     */
    private List<String> getValues() {
        if (values == null || values.size() <= 0) {
            List<DjyDataPlayerBean> temp = new ArrayList<>();
            temp.addAll(onlySingle ? mSingleList : mRightDataList);
            // The column count comes from the first row; every row needs at least that many
            // entries.
            for (int j = 0; j < temp.get(0).getLeftTabBeanList().size(); j++) {
                final int column = j;
                // Pairs where either value is not numeric compare as equal; BigDecimal keeps "10"
                // above "9", which a string order would not.
                Collections.sort(temp, new Comparator<DjyDataPlayerBean>() {
                    @Override
                    public int compare(DjyDataPlayerBean playerBean1, DjyDataPlayerBean playerBean2) {
                        if (NumberUtils.isNumber(playerBean2.getLeftTabBeanList().get(column).getValue()) && NumberUtils.isNumber(playerBean1.getLeftTabBeanList().get(column).getValue())) {
                            BigDecimal val1 = new BigDecimal(playerBean2.getLeftTabBeanList().get(column).getValue());
                            BigDecimal val2 = new BigDecimal(playerBean1.getLeftTabBeanList().get(column).getValue());
                            return val1.compareTo(val2);
                        }
                        return 0;
                    }
                });
                // Trace for one column: values 9, 9, 7, 5 give 9 (count 1), 7 (count 2), 5 (count
                // 3) and store "5"; values 9, 7 reach the last row at count 2 and store "7".
                String value = temp.get(0).getLeftTabBeanList().get(j).getValue();
                int ranking = 1;
                for (int i = 0; i < temp.size(); i++) {
                    if (!value.equals(temp.get(i).getLeftTabBeanList().get(j).getValue())) {
                        value = temp.get(i).getLeftTabBeanList().get(j).getValue();
                        ranking++;
                    }
                    if (ranking == 3) {//第三名
                        // Exactly one entry is added per column, at index j, so after the loop
                        // values.get(j) is column j's threshold.
                        values.add(j, value);
                        break;
                    }
                    if (i == temp.size() - 1) {
                        values.add(j, value);
                    }
                }

            }
        }
        return values;
    }

    /**
     * Rebuilds the single table from mSingleList: column titles from the first row's tab names,
     * one row header per bean and one cell per tab value. The adapter gets the thresholds and all
     * items, then the table opens sorted descending on column 0.
     */
    private void setSingleData() {
        // The loader is shown first and hidden again only on the non-empty path.
        llLoadMenu.setVisibility(View.VISIBLE);

        if (mSingleList != null && mSingleList.size() > 0) {
            int rowSize = mSingleList.size();
            // create table model
            List<ColumnHeaderModel> columnHeaders = new ArrayList<>();
            List<List<DataSingleCellModel>> cells = new ArrayList<>();
            List<DataSingleRowHeaderModel> rowHeaders = new ArrayList<>();

            // Column Headers
            for (int i = 0; i < mSingleList.get(0).getLeftTabBeanList().size(); i++) {
                // Column headers come from the first row alone, so every row needs the same tab
                // list in the same order for cells to line up under the right titles.
                ColumnHeaderModel columnHeader = new ColumnHeaderModel();
                columnHeader.setTitle(mSingleList.get(0).getLeftTabBeanList().get(i).getName());
                columnHeader.setId("column_" + i);
                columnHeaders.add(columnHeader);
            }

            // row Headers
            for (int i = 0; i < rowSize; i++) {
                DjyDataPlayerBean bean = mSingleList.get(i);
                DataSingleRowHeaderModel rowHeader = new DataSingleRowHeaderModel();
                rowHeader.setName(bean.getName());
                rowHeader.setLogo(bean.getLogo());
                rowHeader.setPositionName(bean.getPositionName());
                // The row's id is stored as a string on the row header and on every cell; the cell
                // tap handler reads it back to open detail screens.
                rowHeader.setPlayerId(bean.getId() + "");
                rowHeaders.add(rowHeader);
                // Create Cell
                List<DataSingleCellModel> list = new ArrayList<>();
                for (int j = 0; j < bean.getLeftTabBeanList().size(); j++) {
                    DataSingleCellModel cell = new DataSingleCellModel();
                    cell.setPlayerId(bean.getId() + "");
                    cell.setName(bean.getLeftTabBeanList().get(j).getName());
                    cell.setData(bean.getLeftTabBeanList().get(j).getValue());
                    // Cell ids join the row and column indices as text; for example row 2, column
                    // 3 gives "23".
                    cell.setId(i + "" + j);
                    // Only cells of the last row get a non-negative value, (j + 1) * i; with 5
                    // rows (i = 4) column 0 gives 4 and column 2 gives 12, while every earlier row
                    // gets -1.
                    cell.setLastRowIndex(i == mSingleList.size() - 1 ? (j+1) * i : -1);
                    list.add(cell);
                }
                cells.add(list);
            }
            // Create Adapter
            if (mSingleTableAdapter != null) {
                // A reused adapter keeps the previous column selection, so it is cleared before
                // new items are loaded.
                singleTable.getSelectionHandler().clearSelection();
            } else {
                mSingleTableAdapter = new DataSingleTableAdapter(mContext, mTabData.getCompletionId());
                singleTable.setAdapter(mSingleTableAdapter);
            }

            // setDisplayType runs before setAllItems, with thresholds built from mSingleList
            // because onlySingle is true whenever setSort(3) is reached.
            mSingleTableAdapter.setDisplayType(currentTab.getTabId(), getValues());
            mSingleTableAdapter.setAllItems(columnHeaders, rowHeaders, cells);
            // Animations are switched off so the sort below reorders rows without animated moves.
            disableSortedAnimation();
            singleTable.setColumnHeaderHeight(style_2.DP_37);
            mSingleTableAdapter.setColumnHeaderHeight(style_2.DP_37);
            // Column 0 becomes both selectedColumn and the table's selected column, matching what
            // the header listener compares against on the next tap.
            selectedColumn = 0;
            singleTable.getSelectionHandler().setSelectedColumnPosition(selectedColumn);
            singleTable.sortColumn(selectedColumn, SortState.DESCENDING);
            singleTable.setVisibility(View.VISIBLE);
            llLoadMenu.setVisibility(View.GONE);
        } else {
            // With no rows the menu-level empty view is shown; the loader shown at the start stays
            // visible on this path.
            rlNullMenu.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets change, add, move and remove durations to 0 on the cell and row header recycler views,
     * each only when it has an item animator.
     */
    private void disableSortedAnimation() {
        if (singleTable.getCellRecyclerView() != null && singleTable.getCellRecyclerView().getItemAnimator() != null) {
            singleTable.getCellRecyclerView().getItemAnimator().setChangeDuration(0);
            singleTable.getCellRecyclerView().getItemAnimator().setAddDuration(0);
            singleTable.getCellRecyclerView().getItemAnimator().setMoveDuration(0);
            singleTable.getCellRecyclerView().getItemAnimator().setRemoveDuration(0);
        }
        if (singleTable.getRowHeaderRecyclerView() != null && singleTable.getRowHeaderRecyclerView().getItemAnimator() != null) {
            singleTable.getRowHeaderRecyclerView().getItemAnimator().setChangeDuration(0);
            singleTable.getRowHeaderRecyclerView().getItemAnimator().setAddDuration(0);
            singleTable.getRowHeaderRecyclerView().getItemAnimator().setMoveDuration(0);
            singleTable.getRowHeaderRecyclerView().getItemAnimator().setRemoveDuration(0);
        }
    }

    /**
     * Switches between the single table ("单") and the list view (any other text), then reselects
     * the current top tab and reloads. mMenuTabs must be non-empty, since currentTab is read
     * straight from it.
     */
    public void switchManySingle(String text) {
        if ("单".equals(text)) {
            onlySingle = true;
        } else {
            onlySingle = false;
        }
        currentTab = mMenuTabs.get(mClickItem);
        userHerolayout.setVisibility(View.GONE);
        grouplayout.setVisibility(View.GONE);
        // The league tab (id 0) needs no list headers or adapter swap.
        if (currentTab != null && currentTab.getTabId() != 0) {
            if (onlySingle) {
                layout4.setVisibility(View.GONE);
            } else {
                if (mPlayerClickItem == 0) {
                    // Adapters are swapped only when the attached one has another type, so a
                    // repeated switch keeps the current adapters.
                    if (!(rvCoupleLeft.getAdapter() instanceof DataFootBallPlayerLeftDataAdapter)) {
                        rvCoupleLeft.setAdapter(null);
                        rvCoupleLeft.setAdapter(leftDataAdapter);
                        rvRight.setAdapter(null);
                        rvRight.setAdapter(rightItemAdapter);
                    }
                    layout4.setVisibility(View.VISIBLE);
                } else {
                    // Tabs 2 and 3 use the group lists for second-level tabs; other tabs use the
                    // user-hero lists.
                    if (currentTab.getTabId() == 2 || currentTab.getTabId() == 3) {
                        grouplayout.setVisibility(View.VISIBLE);
                        if (!(rvCoupleLeft.getAdapter() instanceof DataGroupLeftAdapter)) {
                            rvCoupleLeft.setAdapter(null);
                            rvCoupleLeft.setAdapter(leftGroupAdapter);
                            rvRight.setAdapter(null);
                            rvRight.setAdapter(rightGroupAdapter);
                        }
                    } else {
                        if (!(rvCoupleLeft.getAdapter() instanceof DataUserHeroPlayerLeftAdapter)) {
                            rvCoupleLeft.setAdapter(null);
                            rvCoupleLeft.setAdapter(leftUserHeroAdapter);
                            rvRight.setAdapter(null);
                            rvRight.setAdapter(rightUserHeroAdapter);
                        }
                        userHerolayout.setVisibility(View.VISIBLE);
                    }
                    layout4.setVisibility(View.GONE);
                }
            }
        }
        // setPlayHeadVisible calls showData through clickPlayerMenuTab when the tab has
        // second-level tabs, so in that case showData runs twice in a row.
        setPlayHeadVisible();
        showData();

    }

    /**
     * Flags the chosen second-level tab, picks the header row and adapter pair for it and reloads
     * through showData. For index 0 showData runs before the adapter swap, for other indexes after
     * it.
     */
    private void clickPlayerMenuTab(int position) {
        for (ESDataCompListBean.CompetitionsBean.TabsBean t : mPlayerMenuTabs) {
            t.setClick(false);
        }
        grouplayout.setVisibility(View.GONE);
        userHerolayout.setVisibility(View.GONE);

        // Out-of-range positions fall back to 0; for example with 2 second-level tabs a stored
        // position of 3 becomes 0.
        mPlayerClickItem = position < mPlayerMenuTabs.size() ? position : 0;
        mPlayerMenuTabs.get(mPlayerClickItem).setClick(true);
        playerMenuAdapter.notifyDataSetChanged();
        if (mPlayerClickItem == 0) {
            showData();
            if (!(rvCoupleLeft.getAdapter() instanceof DataFootBallPlayerLeftDataAdapter)) {
                rvCoupleLeft.setAdapter(null);
                rvCoupleLeft.setAdapter(leftDataAdapter);
                rvRight.setAdapter(null);
                rvRight.setAdapter(rightItemAdapter);
            }
            layout4.setVisibility(View.VISIBLE);
        } else {
            layout4.setVisibility(View.GONE);
            // Tabs 2 and 3 show groups; every other tab shows the user-hero list with its own
            // header row.
            if (currentTab.getTabId() == 2 || currentTab.getTabId() == 3) {
                grouplayout.setVisibility(View.VISIBLE);
                if (!(rvCoupleLeft.getAdapter() instanceof DataGroupLeftAdapter)) {
                    rvCoupleLeft.setAdapter(null);
                    rvCoupleLeft.setAdapter(leftGroupAdapter);
                    rvRight.setAdapter(null);
                    rvRight.setAdapter(rightGroupAdapter);
                }
            } else {
                userHerolayout.setVisibility(View.VISIBLE);
                if (!(rvCoupleLeft.getAdapter() instanceof DataUserHeroPlayerLeftAdapter)) {
                    rvCoupleLeft.setAdapter(null);
                    rvCoupleLeft.setAdapter(leftUserHeroAdapter);
                    rvRight.setAdapter(null);
                    rvRight.setAdapter(rightUserHeroAdapter);
                }
            }

            showData();
        }
    }

    /**
     * Requests user-hero data for the current season's competition and mTabData's completion id.
     * On success it hides the table area and loaders and clears both user-hero lists; a response
     * with at least one group is stored in userHeroBean and shown through selectRightItem,
     * otherwise the empty view appears.
     */
    private void parUserHeroPlayer() {
        NetWorkFactory_2.getESDataPlayerUseHero(mContext, mSeasonList.get(seasonPos).getCompetitionID(), mTabData.getCompletionId(), new RequestService.ObjectCallBack<UserHeroBean>() {
            @Override
            public void onWin(BaseBean<UserHeroBean> baseBean) {
                closeRefresh();
                // This local isLoad only reports whether the response has groups; the field of the
                // same name is not changed here.
                boolean isLoad = (baseBean != null && baseBean.getData() != null
                        && baseBean.getData().getUseHeroGroups() != null && baseBean.getData().getUseHeroGroups().size() > 0);
                rlSingle.setVisibility(View.GONE);
                llLoadMenu.setVisibility(View.GONE);
                rlNullMenu.setVisibility(View.GONE);
                mLeftUserHeroPalyerList.clear();
                mRightUserHeroPalyerList.clear();
                if (isLoad) {
                    userHeroBean = baseBean.getData();
                    // showData reset leftUserHeroSelectPos to 0 before sending the request, so the
                    // first hero of the chosen group is selected.
                    selectRightItem(leftUserHeroSelectPos, currentTab.getTabId());
                } else {
                    rlNullMenu.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(Throwable throwable, boolean b) {
                // Failure closes loaders, shows the message and the no-internet view; the
                // previously cached data is left as it was.
                notNetShow(throwable.getMessage());
            }

            @Override
            public void onCancel(Callback.CancelledException e) {

            }

            @Override
            public void onDone() {

            }

            @Override
            public boolean onObjectCache(BaseBean<UserHeroBean> baseBeans) {
                return false;
            }
        });
    }

    /**
     * Moves the isClick flag to the chosen tab, makes it currentTab, clears the shown left lists,
     * updates the second-level bar and reloads. A copy of mMenuTabs with the new flags is stored
     * on the current season; mSeasonList holds the same season objects, so the season picker later
     * sees these flags.
     */
    private void clickMenuTab(int position) {
        int lastPos = mClickItem;
        if (lastPos != position) {
            // Example: moving from tab 0 to tab 2 clears tab 0's flag and sets tab 2's; tapping
            // the selected tab just keeps its flag set.
            mMenuTabs.get(lastPos).setClick(false);
            mClickItem = position;
            mMenuTabs.get(position).setClick(true);
        } else {
            mMenuTabs.get(lastPos).setClick(true);
        }
        dataMenuAdapter.notifyDataSetChanged();
        currentTab = mMenuTabs.get(position);
        // Clearing these shown lists leaves the caches intact, so showData can still reuse cached
        // rows for the new tab.
        mLeftDataList.clear();
        mLeftUserHeroPalyerList.clear();
        setPlayHeadVisible();
        showData();
        List<ESDataCompListBean.CompetitionsBean.TabsBean> mMenuTabsTemp = new ArrayList<>();
        mMenuTabsTemp.addAll(mMenuTabs);
        mTabsBean.getCompetitions().get(seasonPos).setTabs(mMenuTabsTemp);

    }

    /**
     * Called when a request finishes or a placeholder is tapped. Besides hiding each loader and
     * the table empty view it clears the threshold cache and lastType, so the next getValues call
     * rebuilds thresholds from the rows then shown.
     */
    @Override
    public void closeRefresh() {
        values.clear();
        lastType = -1;
        if (swSingleRefresh.isRefreshing()) {
            swSingleRefresh.setRefreshing(false);
        }
        if (llRightRefresh.getVisibility() == View.VISIBLE) {
            llRightRefresh.setVisibility(View.GONE);
        }
        if (singleRefresh.getVisibility() == View.VISIBLE) {
            singleRefresh.setVisibility(View.GONE);
        }
        if (llLoadMenu.getVisibility() == View.VISIBLE) {
            llLoadMenu.setVisibility(View.GONE);
        }
        if (singleNull.getVisibility() == View.VISIBLE) {
            singleNull.setVisibility(View.GONE);
        }

    }

    /**
     * Selected second-level tab index; 0 means ranking lists, and it is not reset when the top tab
     * or season changes.
     */
    private int mPlayerClickItem = 0;

    /**
     * Central dispatcher for currentTab. It hides all data areas and headers and resets the
     * position filter index, then per tab id either requests data when the needed cache is empty
     * or reuses the cache, restoring the left selection from the entries' click flags and calling
     * selectRightItem.
     */
    public void showData() {
        if (currentTab == null) return;
        hideDataShowVisity();//隐藏界面
        hideSingleHeaderVisbility();//head bar消失
        // selectPos back to 0 returns the position filter to "全部" each time data is reshown.
        selectPos = 0;
        layout4.setVisibility(View.GONE);
        grouplayout.setVisibility(View.GONE);
        userHerolayout.setVisibility(View.GONE);
        rlNullMenu.setVisibility(View.GONE);

        switch (currentTab.getTabId()) {
            // The league tab uses the single recycler view; its adapter is removed now and
            // replaced when parLeaguaJson succeeds.
            case 0: //联赛数据
                if (dataFirstView != null)
                    dataFirstView.setSwitchVisible(View.GONE);
                singleTable.setVisibility(View.GONE);
                rvSingleData.setAdapter(null);
                rlSingle.setVisibility(View.VISIBLE);
                notDataRefresh();
                parLeaguaJson();
                rlPlayerMenu.setVisibility(View.GONE);
                break;
            case 1: //选手
                if (dataFirstView != null)
                    dataFirstView.setSwitchVisible(View.VISIBLE);
                // The single table uses the ranking data even when another second-level tab is
                // chosen.
                if (mPlayerClickItem == 0 || onlySingle) {//选手
                    if (onlySingle) {
                        layout4.setVisibility(View.GONE);//显示头部
                    } else {
                        layout4.setVisibility(View.VISIBLE);//显示头部
                    }
                    // Either side empty counts as not loaded; currentLeftItem is reset so freshly
                    // fetched data opens on its first column.
                    if (mLeftPalyerList == null || mLeftPalyerList.size() <= 0 || mRightPalyerList == null || mRightPalyerList.size() <= 0) {
                        currentLeftItem = 0;
                        notDataRefresh();
                        parPlayerJson();
                    } else {
                        // The last entry flagged as clicked gives the restored column; with none
                        // flagged currentLeftItem keeps its old value.
                        for (int i = 0; i < mLeftPalyerList.size(); i++) {//获取当前选择的左侧tab
                            if (mLeftPalyerList.get(i).isIsclick()) {
                                currentLeftItem = i;
                            }
                        }
                        // Thresholds are cleared only when coming from another tab type; repeating
                        // the same type keeps the cache.
                        if (lastType != 1) {
                            values.clear();
                        }
                        lastType = 1;
                        selectRightItem(currentLeftItem, 1);
                    }
                } else {//英雄圈
                    userHerolayout.setVisibility(View.VISIBLE);
                    // Data is requested again when there is no user-hero bean or the group at
                    // userHeroSelectPos has no heroes; that index must be valid for the loaded
                    // groups.
                    if (userHeroBean == null || userHeroBean.getUseHeroGroups().get(userHeroSelectPos).getHeroList() == null || userHeroBean.getUseHeroGroups().get(userHeroSelectPos).getHeroList().size() <= 0) {
                        leftUserHeroSelectPos = 0;
                        notDataRefresh();
                        parUserHeroPlayer();
                    } else {
                        for (int i = 0; i < mLeftUserHeroPalyerList.size(); i++) {//获取当前选择的左侧tab
                            if (mLeftUserHeroPalyerList.get(i).isIsclick()) {
                                leftUserHeroSelectPos = i;
                            }
                        }
                        if (lastType != 1) {
                            values.clear();
                        }
                        lastType = 1;
                        selectRightItem(leftUserHeroSelectPos, 1);
                    }
                }
                break;
            case 2: //战队
                if (dataFirstView != null)
                    dataFirstView.setSwitchVisible(View.VISIBLE);
                if (mPlayerClickItem == 0 || onlySingle) {
                    if (mLeftTeamList == null || mLeftTeamList.size() <= 0 || mRightTeamList == null || mRightTeamList.size() <= 0) {
                        currentLeftItem = 0;
                        notDataRefresh();
                        parTeamJson();
                    } else {
                        for (int i = 0; i < mLeftTeamList.size(); i++) {//获取当前选择的左侧tab
                            if (mLeftTeamList.get(i).isIsclick()) {
                                currentLeftItem = i;
                            }
                        }
                        if (lastType != 2) {
                            values.clear();
                        }
                        lastType = 2;
                        selectRightItem(currentLeftItem, 2);
                    }
                } else {
                    // Team groups are fetched once into teamGroupBean, then the flagged group is
                    // restored from the cache.
                    grouplayout.setVisibility(View.VISIBLE);
                    if (teamGroupBean == null || teamGroupBean.size() <= 0) {
                        currentLeftItem = 0;
                        notDataRefresh();
                        parTeamGroupJson();
                    } else {
                        for (int i = 0; i < teamGroupBean.size(); i++) {//获取当前选择的左侧tab
                            if (teamGroupBean.get(i).isIsclick()) {
                                currentLeftItem = i;
                            }
                        }
                        if (lastType != 2) {
                            values.clear();
                        }
                        lastType = 2;
                        selectRightItem(currentLeftItem, 2);
                    }
                }
                break;
            case 3: //英雄
                if (dataFirstView != null)
                    dataFirstView.setSwitchVisible(View.VISIBLE);
                // Same pattern as the player tab, with hero groups for second-level tabs.
                if (mPlayerClickItem == 0 || onlySingle) {
                    if (mLeftheroList == null || mLeftheroList.size() <= 0 || mRightHeroList == null || mRightHeroList.size() <= 0) {
                        currentLeftItem = 0;
                        notDataRefresh();
                        parHeroJson();
                    } else {
                        for (int i = 0; i < mLeftheroList.size(); i++) {//获取当前选择的左侧tab
                            if (mLeftheroList.get(i).isIsclick()) {
                                currentLeftItem = i;
                            }
                        }
                        if (lastType != 3) {
                            values.clear();
                        }
                        lastType = 3;
                        selectRightItem(currentLeftItem, 3);
                    }
                } else {
                    grouplayout.setVisibility(View.VISIBLE);
                    if (heroGroupBean == null || heroGroupBean.size() <= 0) {
                        currentLeftItem = 0;
                        notDataRefresh();
                        parHeroGroupJson();
                    } else {
                        for (int i = 0; i < heroGroupBean.size(); i++) {//获取当前选择的左侧tab
                            if (heroGroupBean.get(i).isIsclick()) {
                                currentLeftItem = i;
                            }
                        }
                        if (lastType != 3) {
                            values.clear();
                        }
                        lastType = 3;
                        selectRightItem(currentLeftItem, 3);
                    }
                }
                break;
            // The map tab has no group or user-hero branch; it goes through the ranking list
            // whatever the second-level tab.
            case 4: //地图
                if (dataFirstView != null)
                    dataFirstView.setSwitchVisible(View.VISIBLE);
                if (mLeftMapList == null || mLeftMapList.size() <= 0 || mRightMapList == null || mRightMapList.size() <= 0) {
                    currentLeftItem = 0;
                    notDataRefresh();
                    parMapJson();
                } else {
                    for (int i = 0; i < mLeftMapList.size(); i++) {//获取当前选择的左侧tab
                        if (mLeftMapList.get(i).isIsclick()) {
                            currentLeftItem = i;
                        }
                    }
                    if (lastType != 4) {
                        values.clear();
                    }
                    lastType = 4;
                    selectRightItem(currentLeftItem, 4);
                }
                break;
        }
    }

    /**
     * Fetches hero groups for the current competition. A 200 code replaces heroGroupBean and shows
     * the group at currentLeftItem (reset to 0 by showData) or the empty view; another code shows
     * the server message as a toast. The failure, cancel and done callbacks take no action.
     */
    private void parHeroGroupJson() {
        NetWorkFactory_2.parHeroGroupJson(mContext, mSeasonList.get(seasonPos).getCompetitionID(), new RequestService.ListCallBack<DjyDataGroupBean>() {
            @Override
            public void onWin(BaseListBean<DjyDataGroupBean> baseListBeans) {
                heroGroupBean.clear();
                if (baseListBeans.getCode() == 200) {
                    if (baseListBeans.getData() != null) {
                        heroGroupBean.addAll(baseListBeans.getData());
                    }
                    if (heroGroupBean != null && heroGroupBean.size() > 0) {
                        selectRightItem(currentLeftItem, 3);
                    } else {
                        rlNullMenu.setVisibility(View.VISIBLE);
                    }
                } else {
                    showToast(baseListBeans.getMsg());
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

            @Override
            public boolean onObjectCache(BaseListBean<DjyDataGroupBean> baseListBeans) {
                return false;
            }
        });
    }

    /**
     * Team-group counterpart of parHeroGroupJson, storing into teamGroupBean and showing type 2.
     */
    private void parTeamGroupJson() {
        NetWorkFactory_2.parTeamGroupJson(mContext, mSeasonList.get(seasonPos).getCompetitionID(), new RequestService.ListCallBack<DjyDataGroupBean>() {
            @Override
            public void onWin(BaseListBean<DjyDataGroupBean> baseListBeans) {
                teamGroupBean.clear();
                if (baseListBeans.getCode() == 200) {
                    if (baseListBeans.getData() != null) {
                        teamGroupBean.addAll(baseListBeans.getData());
                    }
                    if (teamGroupBean != null && teamGroupBean.size() > 0) {
                        selectRightItem(currentLeftItem, 2);
                    } else {
                        rlNullMenu.setVisibility(View.VISIBLE);
                    }
                } else {
                    showToast(baseListBeans.getMsg());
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

            @Override
            public boolean onObjectCache(BaseListBean<DjyDataGroupBean> baseListBeans) {
                return false;
            }
        });
    }

    /**
     * Shows or hides the second-level bar. By Java precedence the test reads (no position tabs and
     * no next tabs) or onlySingle. With next tabs it refills mPlayerMenuTabs, sizes the items and
     * re-applies the current second-level tab through clickPlayerMenuTab, which calls showData.
     */
    private void setPlayHeadVisible() {
        if (currentTab.getPositionTabs() == null && currentTab.getNextTabs() == null || onlySingle) {
            rlPlayerMenu.setVisibility(View.GONE);
        } else {
            rlPlayerMenu.setVisibility(View.VISIBLE);
            // A non-empty position list shows the picker with its text reset to "全部".
            if (currentTab.getPositionTabs() != null && currentTab.getPositionTabs().size() > 0) {
                tvPlayerSelect.setText("全部");
                rlPlayerSelect.setVisibility(View.VISIBLE);
            } else {
                rlPlayerSelect.setVisibility(View.GONE);
            }
            if (currentTab.getNextTabs() != null && currentTab.getNextTabs().size() > 0) {
                typPlayGridview.setVisibility(View.VISIBLE);
                mPlayerMenuTabs.clear();
                mPlayerMenuTabs.addAll(currentTab.getNextTabs());

                typPlayGridview.setNumColumns(mPlayerMenuTabs.size());
                // Item width depends on whether the position picker shares the row: the fixed grid
                // width divided by the tab count when it does, otherwise the screen width minus a
                // margin, divided by the tab count.
                if (rlPlayerSelect.getVisibility() == View.VISIBLE) {
                    MethodBean.setMargin(typPlayGridview, 0, 0, style_2.DP_9, 0);
                    playerMenuAdapter.setitemWidth(style_2.DP_218 / mPlayerMenuTabs.size());
                } else {
                    MethodBean.setMargin(typPlayGridview, style_2.DP_16, 0, style_2.DP_9, 0);
                    playerMenuAdapter.setitemWidth((WxApplication.WIDTH - style_2.DP_25) / mPlayerMenuTabs.size());
                }
                playerMenuAdapter.notifyDataSetChanged();
                // This call reloads data through showData; setPlayHeadVisible2 is the variant
                // without it.
                clickPlayerMenuTab(mPlayerClickItem);
            } else {
                typPlayGridview.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same layout work as setPlayHeadVisible but without clickPlayerMenuTab. selectRightItem uses
     * it because clickPlayerMenuTab calls showData, which calls selectRightItem again whenever
     * data is cached.
     */
    private void setPlayHeadVisible2() {
        if (currentTab.getPositionTabs() == null && currentTab.getNextTabs() == null || onlySingle) {
            rlPlayerMenu.setVisibility(View.GONE);
        } else {
            rlPlayerMenu.setVisibility(View.VISIBLE);
            if (currentTab.getPositionTabs() != null && currentTab.getPositionTabs().size() > 0) {
                tvPlayerSelect.setText("全部");
                rlPlayerSelect.setVisibility(View.VISIBLE);
            } else {
                rlPlayerSelect.setVisibility(View.GONE);
            }
            if (currentTab.getNextTabs() != null && currentTab.getNextTabs().size() > 0) {
                typPlayGridview.setVisibility(View.VISIBLE);
                mPlayerMenuTabs.clear();
                mPlayerMenuTabs.addAll(currentTab.getNextTabs());

                typPlayGridview.setNumColumns(mPlayerMenuTabs.size());
                if (rlPlayerSelect.getVisibility() == View.VISIBLE) {
                    MethodBean.setMargin(typPlayGridview, 0, 0, style_2.DP_9, 0);
                    playerMenuAdapter.setitemWidth(style_2.DP_218 / mPlayerMenuTabs.size());
                } else {
                    MethodBean.setMargin(typPlayGridview, style_2.DP_16, 0, style_2.DP_9, 0);
                    playerMenuAdapter.setitemWidth((WxApplication.WIDTH - style_2.DP_25) / mPlayerMenuTabs.size());
                }
                playerMenuAdapter.notifyDataSetChanged();
            } else {
                typPlayGridview.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fetches map rankings. Each row carries its stat columns; the first row's columns become the
     * left tabs and all rows the right cache, then type 4 is shown at currentLeftItem. A missing
     * or empty list shows the empty view; failure shows the no-internet view.
     */
    private void parMapJson() {
        NetWorkFactory_2.getESDataMapRank(mContext, mSeasonList.get(seasonPos).getCompetitionID(), new RequestService.ListCallBack<DjyDataPlayerBean>() {
            @Override
            public void onWin(BaseListBean<DjyDataPlayerBean> baseListBeans) {
                closeRefresh();
                boolean isLoad = (baseListBeans != null && baseListBeans.getData() != null
                        && baseListBeans.getData().size() > 0);
                // Data areas are hidden here and made visible again by the sort Runnable once rows
                // are bound.
                hideDataShowVisity();//隐藏页面
                mLeftMapList.clear();
                mRightMapList.clear();
                if (isLoad) {
                    mLeftMapList.addAll(baseListBeans.getData().get(0).getLeftTabBeanList()); //Map left
                    mRightMapList.addAll(baseListBeans.getData()); //Map right
                    selectRightItem(currentLeftItem, 4);
                } else {
                    rlNullMenu.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailed(Throwable throwable, boolean b) {
                notNetShow(throwable.getMessage());
            }

            @Override
            public void onCancel(Callback.CancelledException e) {

            }

            @Override
            public void onDone() {

            }

            @Override
            public boolean onObjectCache(BaseListBean<DjyDataPlayerBean> baseListBeans) {
                return false;
            }
        });
    }

    /**
     * Hero counterpart of parMapJson, filling mLeftheroList and mRightHeroList and showing type 3.
     */
    private void parHeroJson() {
        NetWorkFactory_2.getESDataHeroRank(mContext, mSeasonList.get(seasonPos).getCompetitionID(), new RequestService.ListCallBack<DjyDataPlayerBean>() {
            @Override
            public void onWin(BaseListBean<DjyDataPlayerBean> baseListBeans) {
                closeRefresh();
                boolean isLoad = (baseListBeans != null && baseListBeans.getData() != null
                        && baseListBeans.getData().size() > 0);
                hideDataShowVisity();//隐藏页面
                mLeftheroList.clear();
                mRightHeroList.clear();
                if (isLoad) {
                    mLeftheroList.addAll(baseListBeans.getData().get(0).getLeftTabBeanList()); //Hero left
                    mRightHeroList.addAll(baseListBeans.getData()); //hero right
                    selectRightItem(currentLeftItem, 3);
                } else {
                    rlNullMenu.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(Throwable throwable, boolean b) {
                notNetShow(throwable.getMessage());
            }

            @Override
            public void onCancel(Callback.CancelledException e) {

            }

            @Override
            public void onDone() {

            }

            @Override
            public boolean onObjectCache(BaseListBean<DjyDataPlayerBean> baseListBeans) {
                return false;
            }
        });
    }

    /**
     * Team counterpart of parMapJson, filling mLeftTeamList and mRightTeamList and showing type 2.
     */
    private void parTeamJson() {
        NetWorkFactory_2.getESDataTeamRankData(mContext, mSeasonList.get(seasonPos).getCompetitionID(), new RequestService.ListCallBack<DjyDataPlayerBean>() {
            @Override
            public void onWin(BaseListBean<DjyDataPlayerBean> baseListBeans) {
                closeRefresh();
                boolean isLoad = (baseListBeans != null && baseListBeans.getData() != null
                        && baseListBeans.getData().size() > 0);
                hideDataShowVisity();//隐藏页面
                mLeftTeamList.clear();
                mRightTeamList.clear();
                if (isLoad) {
                    mLeftTeamList.addAll(baseListBeans.getData().get(0).getLeftTabBeanList()); //teamleft
                    mRightTeamList.addAll(baseListBeans.getData()); //teamright
                    selectRightItem(currentLeftItem, 2);
                } else {
                    rlNullMenu.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailed(Throwable throwable, boolean b) {
                notNetShow(throwable.getMessage());
            }

            @Override
            public void onCancel(Callback.CancelledException e) {

            }

            @Override
            public void onDone() {

            }

            @Override
            public boolean onObjectCache(BaseListBean<DjyDataPlayerBean> baseListBeans) {
                return false;
            }
        });
    }

    /**
     * Player counterpart of parMapJson, filling mLeftPalyerList and mRightPalyerList and showing
     * type 1.
     */
    private void parPlayerJson() {
        NetWorkFactory_2.getESDataPlayerRankData(mContext, mSeasonList.get(seasonPos).getCompetitionID(), new RequestService.ListCallBack<DjyDataPlayerBean>() {
            @Override
            public void onWin(BaseListBean<DjyDataPlayerBean> baseListBeans) {
                closeRefresh();
                boolean isLoad = (baseListBeans != null && baseListBeans.getData() != null
                        && baseListBeans.getData().size() > 0);
                hideDataShowVisity();//隐藏页面
                mLeftPalyerList.clear();
                mRightPalyerList.clear();
                if (isLoad) {
                    mLeftPalyerList.addAll(baseListBeans.getData().get(0).getLeftTabBeanList()); //left
                    mRightPalyerList.addAll(baseListBeans.getData()); //Play right
                    selectRightItem(currentLeftItem, 1);
                } else {
                    rlNullMenu.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailed(Throwable throwable, boolean b) {
                notNetShow(throwable.getMessage());
            }

            @Override
            public void onCancel(Callback.CancelledException e) {

            }

            @Override
            public void onDone() {

            }

            @Override
            public boolean onObjectCache(BaseListBean<DjyDataPlayerBean> baseListBeans) {
                return false;
            }
        });
    }

    /**
     * Fills the shown lists for tab type currentType from the caches and starts sorting; position
     * is the left entry to select, reset to 0 when out of range. In table mode the cache goes to
     * mSingleList and setSort(3); in list mode header texts are set, rows are filtered by the
     * position picker entry, and the tail marks the selected column and posts the sort.
     */
    private void selectRightItem(int position, int currentType) {
        setGoneTopItemView();
        if (onlySingle) {
            rlCouple.setVisibility(View.GONE);
            mSingleList.clear();
        } else {
            singleTable.setVisibility(View.GONE);
            // Type 4 goes through the ranking list whatever the second-level tab.
            if (mPlayerClickItem == 0 || currentType == 4) {
                layout4.setVisibility(View.VISIBLE);
                mLeftDataList.clear();
                mRightDataList.clear();
            } else {
                // Tabs 2 and 3 show the group header row; other tabs show the user-hero header
                // row.
                if (currentTab.getTabId() == 2 || currentTab.getTabId() == 3) {
                    grouplayout.setVisibility(View.VISIBLE);
                } else {
                    userHerolayout.setVisibility(View.VISIBLE);
                }
                mLeftUserHeroPalyerList.clear();
                mRightUserHeroPalyerList.clear();
            }
        }
        // The right loader stays visible until a posted sort Runnable hides it.
        llRightRefresh.setVisibility(View.VISIBLE);
        switch (currentType) {
            case 1: //选手
                if (onlySingle) {
                    mSingleList.addAll(mRightPalyerList);
                    setSort(3);
                } else {
                    setPlayHeadVisible2();
                    if (mPlayerClickItem == 0) {
                        playerRank4.setText("");
                        playerName4.setText("队员");
                        // For completion id 2 the third header is left blank; otherwise it reads
                        // "位置".
                        if (mTabData.getCompletionId() == 2) {
                            playerTeam4.setText("");
                        } else {
                            playerTeam4.setText("位置");
                        }
                        mLeftDataList.addAll(mLeftPalyerList);
                        // A picker entry other than "全部" keeps only rows with that position id;
                        // the size check covers a list that is empty or shorter than selectPos.
                        if (listPositionTabs != null && listPositionTabs.size() > selectPos && listPositionTabs.get(selectPos).getTabId() != -100) {
                            for (DjyDataPlayerBean bean : mRightPalyerList) {
                                if (bean.getPosition() == listPositionTabs.get(selectPos).getTabId()) {
                                    mRightDataList.add(bean);
                                }
                            }
                        } else {
                            mRightDataList.addAll(mRightPalyerList);
                        }
                    } else { //use hero
                        // Requires userHeroBean to be loaded and the selected group to have more
                        // than leftUserHeroSelectPos heroes.
                        mLeftUserHeroPalyerList.addAll(userHeroBean.getUseHeroGroups().get(userHeroSelectPos).getHeroList());
                        mLeftUserHeroPalyerList.get(leftUserHeroSelectPos).setIsclick(true);
                        leftUserHeroAdapter.notifyDataSetChanged();
                        rankUserHero.setText("");
                        sortUserHero.setText("KDA");
                        playerUserHero.setText("队员");
                        winPUserHero.setText("胜率(胜负场)");
                        for (UserHeroBean.PlayerDatasBean bean : userHeroBean.getPlayerDatas()) {
                            if (bean.getHeroID().equals(mLeftUserHeroPalyerList.get(leftUserHeroSelectPos).getHeroID())) {
                                mRightUserHeroPalyerList.add(bean);
                            }
                        }
                        // Thresholds are computed before setSort(2) so the posted Runnable can
                        // pass them to the adapter.
                        getUserHeroValue();
                        setSort(2);
                    }
                }
                break;
            case 2: //战队
                if (onlySingle) {
                    mSingleList.addAll(mRightTeamList);
                    setSort(3);
                } else {
                    setPlayHeadVisible2();
                    if (mPlayerClickItem == 0) {
                        playerRank4.setText("");
                        playerName4.setText("战队");
                        playerTeam4.setText("");
                        mLeftDataList.addAll(mLeftTeamList);
                        if (listPositionTabs != null && listPositionTabs.size() > selectPos && listPositionTabs.get(selectPos).getTabId() != -100) {
                            for (DjyDataPlayerBean bean : mRightTeamList) {
                                if (bean.getPosition() == listPositionTabs.get(selectPos).getTabId()) {
                                    mRightDataList.add(bean);
                                }
                            }
                        } else {
                            mRightDataList.addAll(mRightTeamList);
                        }
                    } else {
                        // Team groups: the sort header shows the selected group's name and the
                        // rate header reads "团队占比".
                        rankgroup.setText("");
                        playergroup.setText("队员组合");
                        winPgroup.setText("团队占比");
                        mLeftGroupList.clear();
                        mLeftGroupList.addAll(teamGroupBean);
                        for (DjyDataGroupBean bean : mLeftGroupList) {
                            bean.setIsclick(false);
                        }

                        // Example: with 3 groups and position 5, group 0 is selected.
                        currentLeftItem = position;
                        if (mLeftGroupList.size() <= currentLeftItem) {
                            currentLeftItem = 0;
                        }
                        mLeftGroupList.get(currentLeftItem).setIsclick(true);
                        sortgroup.setText(mLeftGroupList.get(currentLeftItem).getGroupName());
                        mRightGroupList.clear();
                        mRightGroupList.addAll(mLeftGroupList.get(currentLeftItem).getGroupData());
                        getGroupValue();
                        leftGroupAdapter.notifyDataSetChanged();
                        setSort(5);
                    }
                }
                break;

            case 3: //英雄
                if (onlySingle) {
                    mSingleList.addAll(mRightHeroList);
                    setSort(3);
                } else {
                    setPlayHeadVisible2();
                    if (mPlayerClickItem == 0) {
                        playerRank4.setText("");
                        playerName4.setText("英雄");
                        playerTeam4.setText("");
                        mLeftDataList.addAll(mLeftheroList);
                        if (listPositionTabs != null && listPositionTabs.size() > selectPos && listPositionTabs.get(selectPos).getTabId() != -100) {
                            for (DjyDataPlayerBean bean : mRightHeroList) {
                                if (bean.getPosition() == listPositionTabs.get(selectPos).getTabId()) {
                                    mRightDataList.add(bean);
                                }
                            }
                        } else {
                            mRightDataList.addAll(mRightHeroList);
                        }
                    } else {
                        rankgroup.setText("");
                        playergroup.setText("英雄组合");
                        winPgroup.setText("胜率");
                        // Hero groups use fixed labels; the sort header reads "场次" instead of a
                        // group name.
                        sortgroup.setText("场次");
                        mLeftGroupList.clear();
                        mLeftGroupList.addAll(heroGroupBean);
                        for (DjyDataGroupBean bean : mLeftGroupList) {
                            bean.setIsclick(false);
                        }
                        currentLeftItem = position;
                        if (mLeftGroupList.size() <= currentLeftItem) {
                            currentLeftItem = 0;
                        }
                        mLeftGroupList.get(currentLeftItem).setIsclick(true);
                        mRightGroupList.clear();
                        mRightGroupList.addAll(mLeftGroupList.get(currentLeftItem).getGroupData());
                        getGroupValue();
                        leftGroupAdapter.notifyDataSetChanged();
                        setSort(5);
                    }
                }
                break;
            case 4: //地图
                if (onlySingle) {
                    mSingleList.addAll(mRightMapList);
                    setSort(3);
                } else {
                    playerRank4.setText("");
                    playerName4.setText("地图");
                    playerTeam4.setText("");
                    mLeftDataList.addAll(mLeftMapList);
                    // Unlike the other types, map header texts are set before setPlayHeadVisible2
                    // runs.
                    setPlayHeadVisible2();
                    if (listPositionTabs != null && listPositionTabs.size() > selectPos && listPositionTabs.get(selectPos).getTabId() != -100) {
                        for (DjyDataPlayerBean bean : mRightMapList) {
                            if (bean.getPosition() == listPositionTabs.get(selectPos).getTabId()) {
                                mRightDataList.add(bean);
                            }
                        }
                    } else {
                        mRightDataList.addAll(mRightMapList);
                    }
                }
                break;
        }
        // Shared tail for ranking lists: clear every left flag, select position (0 if out of
        // range), show that column's name in the sort header and post the sort. mLeftDataList
        // needs at least one entry here.
        if ((mPlayerClickItem == 0 || currentType == 4) && !onlySingle) {
            for (DjyDataPlayerBean.LeftTabBean bean : mLeftDataList) {
                bean.setIsclick(false);
            }
            // Example: with 6 stat columns and position 2, column 2 is flagged and delayRunnable
            // sorts by each row's third value.
            currentLeftItem = position;
            if (mLeftDataList.size() <= currentLeftItem) {
                currentLeftItem = 0;
            }
            mLeftDataList.get(currentLeftItem).setIsclick(true);
            playerGoal4.setText(mLeftDataList.get(currentLeftItem).getName());
            leftDataAdapter.notifyDataSetChanged();
            setSort(1);
        }
    }


    /**
     * Sets groupValue, the threshold given to rightGroupAdapter. Team groups (tab 2) use getVal,
     * other tabs getGameNum. A copy is sorted high to low and walked counting only strict drops,
     * so the value at count 3 is the third distinct value. Example: 10, 8, 8, 6 gives 6; 10, 10
     * gives 10; an empty list leaves 0.
     */
    private void getGroupValue() {
        groupValue = 0;
        List<DjyDataGroupBean.GroupDataBean> temp = new ArrayList<>();
        temp.addAll(mRightGroupList);
        Collections.sort(temp, new Comparator<DjyDataGroupBean.GroupDataBean>() {
            @Override
            public int compare(DjyDataGroupBean.GroupDataBean playerBean1, DjyDataGroupBean.GroupDataBean playerBean2) {
                BigDecimal val1 = new BigDecimal(currentTab.getTabId() == 2 ? playerBean2.getVal() : playerBean2.getGameNum());
                BigDecimal val2 = new BigDecimal(currentTab.getTabId() == 2 ? playerBean1.getVal() : playerBean1.getGameNum());
                return val1.compareTo(val2);
            }
        });
        // The outer loop repeats the same walk once per element with the same result.
        for (int i = 0; i < temp.size(); i++) {
            groupValue = currentTab.getTabId() == 2 ? temp.get(0).getVal() : temp.get(0).getGameNum();
            int ranking = 1;
            for (int j = 0; j < temp.size(); j++) {
                float tempvalue = currentTab.getTabId() == 2 ? temp.get(j).getVal() : temp.get(j).getGameNum();
                if (groupValue > tempvalue) {
                    groupValue = tempvalue;
                    ranking++;
                }
                if (ranking == 3)//第三名
                    break;
            }
        }
    }

    /**
     * Hides every list header variant and the right empty view before selectRightItem decides
     * which to show.
     */
    private void setGoneTopItemView() {
        rlFourBasket.setVisibility(View.GONE);
        rlFourBasket.setVisibility(View.GONE);
        layout4.setVisibility(View.GONE);
        layout3.setVisibility(View.GONE);
        rlRightNull.setVisibility(View.GONE);
        llHeaderofBasketTeam.setVisibility(View.GONE);
    }

    /**
     * Switches to the loader only when an error or empty view is showing; otherwise the loader
     * state is left as it is.
     */
    private void notDataRefresh() {
        if (rlNetWorkMenu.getVisibility() == View.VISIBLE || rlNullMenu.getVisibility() == View.VISIBLE) {
            rlNullMenu.setVisibility(View.GONE);
            rlNetWorkMenu.setVisibility(View.GONE);
            llLoadMenu.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public View getView() {
        return viewRoot;
    }

    /**
     * Requests the menu for mTabData's tab id. Success hands the response to
     * CacheManager.saveDataMenu and loads it; failure shows the no-internet view only when no tabs
     * are on screen yet; cancel shows the empty view. A success without data leaves all three
     * wrapper views hidden.
     */
    public void getMenuData() {
        NetWorkFactory_2.getDataScendMenu(mContext, mTabData.getTabId(), new RequestService.ObjectCallBack<ESDataCompListBean>() {
            @Override
            public void onWin(BaseBean<ESDataCompListBean> baseBeans) {
                closeMainUI();
                boolean isLoad = (baseBeans != null && baseBeans.getData() != null);
                if (isLoad) {
                    CacheManager.saveDataMenu(baseBeans.getData(), mTabData);
                    sonValuesData(baseBeans.getData());
                }
            }

            @Override
            public void onFailed(Throwable throwable, boolean b) {
                closeMainUI();
                if (mMenuTabs != null && mMenuTabs.size() > 0) {
                    return;
                }
                rlNoInternet.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancel(Callback.CancelledException e) {
                closeMainUI();
                rlNullData.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDone() {
            }

            @Override
            public boolean onObjectCache(BaseBean<ESDataCompListBean> baseBeans) {
                return false;
            }
        });
    }


    /**
     * Public entry point for a menu from the network or any other source; null shows the empty
     * view. clickMenuTab(0) then opens the first tab and needs mMenuTabs to be non-empty.
     */
    public void sonValuesData(ESDataCompListBean data) {
        closeMainUI();
        if (data == null) {
            rlNullData.setVisibility(View.VISIBLE);
            return;
        }
        initMenuTabs(data);
        clickMenuTab(0);
    }

    /**
     * Stores the response, then copies its seasons into mSeasonList and the tabs of the season at
     * seasonPos into mMenuTabs. A missing or empty level returns early, leaving the previous
     * seasons or tabs in place. seasonPos is not reset, so a reload keeps the season index.
     */
    private void initMenuTabs(ESDataCompListBean bean) {
        mTabsBean = bean;
        if (bean == null || bean.getCompetitions() == null) {
            return;
        } else {
            List<ESDataCompListBean.CompetitionsBean> seasonBeanList = bean.getCompetitions();
            if (seasonBeanList == null || seasonBeanList.size() == 0) {
                return;
            }
            mSeasonList.clear();
            mSeasonList.addAll(seasonBeanList);
            tvCompetition.setText(mSeasonList.get(seasonPos).getCompetitionName());
            MethodBean.setTextViewSize_26(tvCompetition);

            List<ESDataCompListBean.CompetitionsBean.TabsBean> menuTabs = mSeasonList.get(seasonPos).getTabs();
            if (menuTabs == null || menuTabs.size() == 0) {
                return;
            }
            mMenuTabs.clear();
            mMenuTabs.addAll(menuTabs);
            mGridView.setNumColumns(mMenuTabs.size());
            // The size check above keeps this division away from zero.
            dataMenuAdapter.setitemWidth(style_2.DP_218 / mMenuTabs.size());
        }
    }

    /**
     * Hides the wrapper's loading, empty and no-internet views used by the menu request.
     */
    private void closeMainUI() {
        rlNullData.setVisibility(View.GONE);
        rlNoInternet.setVisibility(View.GONE);
        llLoading.setVisibility(View.GONE);
    }

    //隐藏数据展示界面
    private void hideDataShowVisity() {
        // Also hides the menu-level loader and empty view, not only the two data layouts.
        rlSingle.setVisibility(View.GONE);
        rlCouple.setVisibility(View.GONE);
        llLoadMenu.setVisibility(View.GONE);
        rlNullMenu.setVisibility(View.GONE);
    }

    //展示单管表头
    private void showSingleView() {
        rlSingle.setVisibility(View.VISIBLE);
        rlSingleHeadler.setVisibility(View.VISIBLE);
    }

    //隐藏header title
    private void hideSingleHeaderVisbility() {
        rlCom.setVisibility(View.GONE);
        rlLeagua.setVisibility(View.GONE);
        x5WebView.setVisibility(View.GONE);
    }

    private String currentRoundID;
    /**
     * Direction of ranking lists: true sorts high to low and shows the descending icon.
     */
    private boolean isSort = true;
    /**
     * Direction shared by both group headers, so moving from one header to the other also flips it
     * rather than starting again at high to low.
     */
    private boolean isGroupSort = true;
    private View rvLayout;
    private LRTextView tvComNext, tvComLast;

    /**
     * Handles every click registered with this listener; the round selector branch is left empty.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rlDataCompetitionRoundSelect) {
            // 轮次选择不做处理
        } else if (id == R.id.tvReload) {
            // Menu-level reload: shows the loader and reloads the current tab.
            llLoadMenu.setVisibility(View.VISIBLE);
            showData();
        } else if (id == R.id.rlCompetitionNextRound) {
            // The round arrows only change currentRoundIndex and show the overlay loader.
            currentRoundIndex++;
            setDataComBackgroundColor();
        } else if (id == R.id.rlCompetitionLastRound) {
            currentRoundIndex--;
            setDataComBackgroundColor();
        } else if (id == R.id.right_goal_boll) { //切换排序
            // Flips the ranking direction and its icon, then re-sorts the shown rows.
            if (isSort) {
                isSort = false;
                playerGoal4.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_a, 0);
            } else {
                isSort = true;
                playerGoal4.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_d, 0);
            }
            setSort(1);
        } else if (id == R.id.ivSortUserHero || id == R.id.sortUserHero) {//user hero( sort)
            // KDA header tap: highlight it, show its arrow, clear the win-rate icon, flip
            // isUseHeroSort and post the KDA sort.
            winPUserHero.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
            sortUserHero.setTextColor(ContextCompat.getColor(mContext, R.color.color_47a7ff));
            ivSortUserHero.setVisibility(View.VISIBLE);
            winPUserHero.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            if (isUseHeroSort) { //user hero 排序
                isUseHeroSort = false;
                ivSortUserHero.setImageResource(R.drawable.icon_sort_a);
            } else {
                isUseHeroSort = true;
                ivSortUserHero.setImageResource(R.drawable.icon_sort_d);
            }
            setSort(2);
        } else if (id == R.id.winPUserHero) {// user hero（win sort）
            // Win-rate header tap: highlight it, hide the KDA arrow, flip isUseHeroWinSort and
            // post the win-rate sort through setSort(4).
            winPUserHero.setTextColor(ContextCompat.getColor(mContext, R.color.color_47a7ff));
            sortUserHero.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
            ivSortUserHero.setVisibility(View.GONE);

            if (isUseHeroWinSort) {
                isUseHeroWinSort = false;
                winPUserHero.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_a, 0);
            } else {
                isUseHeroWinSort = true;
                winPUserHero.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_d, 0);
            }
            setSort(4);
        } else if (id == R.id.sortgroup) { //group (sort)
            winPgroup.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
            sortgroup.setTextColor(ContextCompat.getColor(mContext, R.color.color_47a7ff));
            winPgroup.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            // groupType 0 makes delayGroupRunnable sort by the primary value; the win header below
            // sets 1 for rates.
            groupType = 0;
            if (isGroupSort) {
                isGroupSort = false;
                sortgroup.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_a, 0);
            } else {
                isGroupSort = true;
                sortgroup.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_d, 0);
            }
            setSort(5);

        } else if (id == R.id.winPgroup) { //group (win sort)
            winPgroup.setTextColor(ContextCompat.getColor(mContext, R.color.color_47a7ff));
            sortgroup.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
            sortgroup.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            groupType = 1;
            if (isGroupSort) {
                isGroupSort = false;
                winPgroup.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_a, 0);
            } else {
                isGroupSort = true;
                winPgroup.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_d, 0);
            }
            setSort(5);
        }
    }


    /**
     * Shows the table loader over a half-transparent background; closeRefresh hides it again.
     */
    private void setDataComBackgroundColor() {
        singleRefresh.setVisibility(View.VISIBLE);//刷新状态
        singleRefresh.setBackgroundColor(ContextCompat.getColor(mContext, R.color.half_transparent));
    }


    //***************************联赛数据 ********************************
    private void parLeaguaJson() {
        // Fetches league rankings for the current competition and puts a new DataLeaguaAdapter
        // over a copy of the rows into the single recycler view; an empty list shows the empty
        // view and failure the no-internet view.
        NetWorkFactory_2.getESDataCompetitionRank(mContext, mSeasonList.get(seasonPos).getCompetitionID(), new RequestService.ListCallBack<DjyDataLeagueBean>() {
            @Override
            public void onWin(BaseListBean<DjyDataLeagueBean> basePlayerBeans) {
                closeRefresh();
                boolean isLoad = (basePlayerBeans != null && basePlayerBeans.getData() != null
                        && basePlayerBeans.getData().size() > 0);
                if (isLoad) {
                    List<DjyDataLeagueBean> temp = new ArrayList<>();
                    temp.addAll(basePlayerBeans.getData());
                    DataLeaguaAdapter leaguaAdapter = new DataLeaguaAdapter(temp, mContext, mTabData);
                    rvSingleData.setAdapter(leaguaAdapter);
                } else {
                    rlNullMenu.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(Throwable throwable, boolean b) {
                notNetShow(throwable.getMessage());
            }

            @Override
            public void onCancel(Callback.CancelledException e) {
            }

            @Override
            public void onDone() {
            }

            @Override
            public boolean onObjectCache(BaseListBean<DjyDataLeagueBean> baseListBeanOld) {
                return false;
            }
        });
    }

    /**
     * Shared failure path: close loaders, show the message as a toast and show the menu-level
     * no-internet view.
     */
    private void notNetShow(String msg) {
        closeRefresh();
        showToast(msg);
        rlNetWorkMenu.setVisibility(View.VISIBLE);
    }

    /**
     * Handler() binds to the Looper of the thread creating this view, so every posted sort
     * Runnable runs on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Sorts the shown ranking rows by the selected column and binds them. The Runnable first
     * removes any other queued copy of itself, so several setSort(1) calls within the delay end in
     * a single sort. With no rows the right empty view is shown instead.
     */
    private Runnable delayRunnable = new Runnable() {
        @Override
        public void run() {
            llRightRefresh.setVisibility(View.GONE);
            handler.removeCallbacks(delayRunnable);
            if (mRightDataList != null && mRightDataList.size() > 0) {
                // isSort true orders high to low by comparing the second row against the first.
                // Values parsed as BigDecimal order numerically, so "12.5" comes before "9"; pairs
                // with a non-numeric value compare as equal.
                Collections.sort(mRightDataList, new Comparator<DjyDataPlayerBean>() {
                    @Override
                    public int compare(DjyDataPlayerBean playerBean1, DjyDataPlayerBean playerBean2) {
                        if (NumberUtils.isNumber(playerBean2.getLeftTabBeanList().get(currentLeftItem).getValue()) && NumberUtils.isNumber(playerBean1.getLeftTabBeanList().get(currentLeftItem).getValue())) {
                            if (isSort) {
                                BigDecimal val1 = new BigDecimal(playerBean2.getLeftTabBeanList().get(currentLeftItem).getValue());
                                BigDecimal val2 = new BigDecimal(playerBean1.getLeftTabBeanList().get(currentLeftItem).getValue());
                                return val1.compareTo(val2);
                            } else {
                                BigDecimal val1 = new BigDecimal(playerBean1.getLeftTabBeanList().get(currentLeftItem).getValue());
                                BigDecimal val2 = new BigDecimal(playerBean2.getLeftTabBeanList().get(currentLeftItem).getValue());
                                return val1.compareTo(val2);
                            }

                        }
                        return 0;
                    }
                });
                rlCouple.setVisibility(View.VISIBLE);

                // getValues sorts its own copy, so it leaves the order just set intact; the
                // adapter receives the threshold of the selected column.
                rightItemAdapter.setCurrentLeftItem(currentLeftItem, currentTab.getTabId(), getValues().get(currentLeftItem));//设置右侧数据展示
                isLoad = false;
            } else {
                rlRightNull.setVisibility(View.VISIBLE);
            }
        }
    };
    private boolean isSingleRightSort = true;//true,从高分获取低分
    /**
     * Sorts mSingleList by the column reported by the single right adapter and refreshes both
     * single adapters, which read the same list. isSingleRightSort true sorts high to low; the
     * loader is shown during the sort and hidden again when there were rows.
     */
    private Runnable singleRightRunnable = new Runnable() {
        @Override
        public void run() {
            llRightRefresh.setVisibility(View.GONE);
            llLoadMenu.setVisibility(View.VISIBLE);
            handler.removeCallbacks(singleRightRunnable);
            // Timestamps are logged before and after the sort.
            Log.d("----------->>11", System.currentTimeMillis() + "");
            if (mSingleList != null && mSingleList.size() > 0) {
                Collections.sort(mSingleList, new Comparator<DjyDataPlayerBean>() {
                    @Override
                    public int compare(DjyDataPlayerBean playerBean1, DjyDataPlayerBean playerBean2) {
                        // singleRightPos is reset to 0 when it is greater than the row's column
                        // count.
                        if (singleRightPos > playerBean1.getLeftTabBeanList().size()) {
                            singleRightPos = 0;
                        }
                        if (NumberUtils.isNumber(playerBean2.getLeftTabBeanList().get(singleRightPos).getValue()) && NumberUtils.isNumber(playerBean1.getLeftTabBeanList().get(singleRightPos).getValue())) {
                            if (isSingleRightSort) {
                                BigDecimal val1 = new BigDecimal(playerBean2.getLeftTabBeanList().get(singleRightPos).getValue());
                                BigDecimal val2 = new BigDecimal(playerBean1.getLeftTabBeanList().get(singleRightPos).getValue());
                                return val1.compareTo(val2);
                            } else {
                                BigDecimal val1 = new BigDecimal(playerBean1.getLeftTabBeanList().get(singleRightPos).getValue());
                                BigDecimal val2 = new BigDecimal(playerBean2.getLeftTabBeanList().get(singleRightPos).getValue());
                                return val1.compareTo(val2);
                            }
                        }
                        return 0;
                    }
                });
                // Both adapters are notified over their full range, since any row may have moved.
                if (singleLeftAdapter != null)
                    singleLeftAdapter.notifyItemRangeChanged(0, singleLeftAdapter.getItemCount());
                if (singleRightAdapter != null) {
                    singleRightAdapter.notifyItemRangeChanged(0, singleRightAdapter.getItemCount());
                }
                Log.d("----------->>22", System.currentTimeMillis() + "");
                llLoadMenu.setVisibility(View.GONE);
            }

        }
    };

    private int singleRightPos;
    /**
     * Sorts user-hero rows by KDA, high to low when isUseHeroSort is true, and passes the selected
     * hero index and both thresholds to rightUserHeroAdapter.
     */
    private Runnable delayUserHeroRunnable = new Runnable() {
        @Override
        public void run() {
            llRightRefresh.setVisibility(View.GONE);
            handler.removeCallbacks(delayUserHeroRunnable);
            if (mRightUserHeroPalyerList != null && mRightUserHeroPalyerList.size() > 0) {
                Collections.sort(mRightUserHeroPalyerList, new Comparator<UserHeroBean.PlayerDatasBean>() {
                    @Override
                    public int compare(UserHeroBean.PlayerDatasBean playerBean1, UserHeroBean.PlayerDatasBean playerBean2) {
                        if (isUseHeroSort) {
                            BigDecimal val1 = new BigDecimal(playerBean2.getPlayerKDA());
                            BigDecimal val2 = new BigDecimal(playerBean1.getPlayerKDA());
                            return val1.compareTo(val2);
                        } else {
                            BigDecimal val1 = new BigDecimal(playerBean1.getPlayerKDA());
                            BigDecimal val2 = new BigDecimal(playerBean2.getPlayerKDA());
                            return val1.compareTo(val2);
                        }

                    }
                });
                rlCouple.setVisibility(View.VISIBLE);

                rightUserHeroAdapter.setCurrentLeftItem(leftUserHeroSelectPos, currentTab.getTabId(), kdaValue, winValue);//设置右侧数据展示
                isLoad = false;
            } else {
                rlRightNull.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Same as delayUserHeroRunnable but ordered by win rate under isUseHeroWinSort.
     */
    private Runnable delayUserHeroWinRunnable = new Runnable() {
        @Override
        public void run() {
            llRightRefresh.setVisibility(View.GONE);
            handler.removeCallbacks(delayUserHeroWinRunnable);
            if (mRightUserHeroPalyerList != null && mRightUserHeroPalyerList.size() > 0) {
                Collections.sort(mRightUserHeroPalyerList, new Comparator<UserHeroBean.PlayerDatasBean>() {
                    @Override
                    public int compare(UserHeroBean.PlayerDatasBean playerBean1, UserHeroBean.PlayerDatasBean playerBean2) {
                        if (isUseHeroWinSort) {
                            BigDecimal val1 = new BigDecimal(playerBean2.getWinRate());
                            BigDecimal val2 = new BigDecimal(playerBean1.getWinRate());
                            return val1.compareTo(val2);
                        } else {
                            BigDecimal val1 = new BigDecimal(playerBean1.getWinRate());
                            BigDecimal val2 = new BigDecimal(playerBean2.getWinRate());
                            return val1.compareTo(val2);
                        }

                    }
                });
                rlCouple.setVisibility(View.VISIBLE);

                rightUserHeroAdapter.setCurrentLeftItem(leftUserHeroSelectPos, currentTab.getTabId(), kdaValue, winValue);//设置右侧数据展示
                isLoad = false;
            } else {
                rlRightNull.setVisibility(View.VISIBLE);
            }
        }
    };
    /**
     * Sorts group rows and passes groupValue to rightGroupAdapter. The key depends on tab and
     * groupType: team (tab 2) uses getVal or getTeamRate, other tabs getGameNum or getWinRate, for
     * groupType 0 or 1. isGroupSort true orders high to low. Example: tab 3, groupType 1,
     * isGroupSort false orders by win rate low to high.
     */
    private Runnable delayGroupRunnable = new Runnable() {
        @Override
        public void run() {
            llRightRefresh.setVisibility(View.GONE);
            handler.removeCallbacks(delayGroupRunnable);
            if (mRightGroupList != null && mRightGroupList.size() > 0) {
                Collections.sort(mRightGroupList, new Comparator<DjyDataGroupBean.GroupDataBean>() {
                    @Override
                    public int compare(DjyDataGroupBean.GroupDataBean playerBean1, DjyDataGroupBean.GroupDataBean playerBean2) {
                        if (isGroupSort) {
                            if (currentTab.getTabId() == 2) { //team
                                BigDecimal val1 = new BigDecimal(groupType == 0 ? playerBean2.getVal() : playerBean2.getTeamRate());
                                BigDecimal val2 = new BigDecimal(groupType == 0 ? playerBean1.getVal() : playerBean1.getTeamRate());
                                return val1.compareTo(val2);
                            } else { //hero
                                BigDecimal val1 = new BigDecimal(groupType == 0 ? playerBean2.getGameNum() : playerBean2.getWinRate());
                                BigDecimal val2 = new BigDecimal(groupType == 0 ? playerBean1.getGameNum() : playerBean1.getWinRate());
                                return val1.compareTo(val2);
                            }

                        } else {
                            if (currentTab.getTabId() == 2) { //team
                                BigDecimal val1 = new BigDecimal(groupType == 0 ? playerBean1.getVal() : playerBean1.getTeamRate());
                                BigDecimal val2 = new BigDecimal(groupType == 0 ? playerBean2.getVal() : playerBean2.getTeamRate());
                                return val1.compareTo(val2);
                            } else {
                                BigDecimal val1 = new BigDecimal(groupType == 0 ? playerBean1.getGameNum() : playerBean1.getWinRate());
                                BigDecimal val2 = new BigDecimal(groupType == 0 ? playerBean2.getGameNum() : playerBean2.getWinRate());
                                return val1.compareTo(val2);
                            }

                        }

                    }
                });
                rlCouple.setVisibility(View.VISIBLE);

                rightGroupAdapter.setTabId(currentTab.getTabId(), groupValue);//设置右侧数据展示
                isLoad = false;
            } else {
                rlRightNull.setVisibility(View.VISIBLE);
            }
        }
    };
    /**
     * Thresholds written by getGroupValue and getUserHeroValue and read by the group and user-hero
     * Runnables; each computation starts them again from 0.
     */
    private float groupValue;
    private double kdaValue;
    private double winValue;

    /**
     * Calls the base refresh, then notifyData on each header text view that is set and
     * notifyDataSetChanged on the top menu adapter and on whatever adapters the three recycler
     * views currently hold.
     */
    @Override
    public void notifyData() {
        super.notifyData();
        if (tvRanking != null) {
            tvRanking.notifyData();
        }
        if (tvTeam != null) {
            tvTeam.notifyData();
        }
        if (tvIntegral != null) {
            tvIntegral.notifyData();
        }
        if (tvScoreLeague != null) {
            tvScoreLeague.notifyData();
        }
        if (tvMatch != null) {
            tvMatch.notifyData();
        }
        if (tvInletOrOutle != null) {
            tvInletOrOutle.notifyData();
        }

        if (tvName4 != null) {
            tvName4.notifyData();
        }
        if (playerRank3 != null) {
            playerRank3.notifyData();
        }
        if (playerName3 != null) {
            playerName3.notifyData();
        }
        if (playerGoal3 != null) {
            playerGoal3.notifyData();
        }

        if (tvComNext != null) {
            tvComNext.notifyData();
        }

        if (tvComLast != null) {
            tvComLast.notifyData();
        }

        if (playerRank4 != null) {
            playerRank4.notifyData();
        }
        if (playerName4 != null) {
            playerName4.notifyData();
        }
        if (playerTeam4 != null) {
            playerTeam4.notifyData();
        }
        if (playerGoal4 != null) {
            playerGoal4.notifyData();
        }
        if (tvRound != null) {
            tvRound.notifyData();
        }

        if (tvCompetition != null) {
            tvCompetition.notifyData();
        }

        // Only adapters currently attached are notified; swapped-out group, user-hero or table
        // adapters are not.
        if (dataMenuAdapter != null) {
            dataMenuAdapter.notifyDataSetChanged();
        }
        if (rvSingleData != null && rvSingleData.getAdapter() != null) {
            rvSingleData.getAdapter().notifyDataSetChanged();
        }
        if (rvCoupleLeft != null && rvCoupleLeft.getAdapter() != null) {
            rvCoupleLeft.getAdapter().notifyDataSetChanged();
        }
        if (rvRight != null && rvRight.getAdapter() != null) {
            rvRight.getAdapter().notifyDataSetChanged();
        }


    }
}
