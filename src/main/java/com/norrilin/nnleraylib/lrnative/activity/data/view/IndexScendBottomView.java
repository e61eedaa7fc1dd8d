/*
 * Shows e-sports statistics for one competition under five tabs: league standings as a single list
 * (tab 0), and player, team, hero or map rankings (tabs 1–4) as two columns, with stat categories
 * on the left and entries sorted by the chosen category on the right. getDataShow is the entry
 * point: it picks the tab, reuses the per-tab caches when they are filled, and otherwise fetches
 * through NetWorkFactory_2. Each successful fetch fills a cache and calls selectRightItem, which
 * copies the cache into the shared display lists and posts a handler runnable that sorts them and
 * refreshes the adapter. On tab 1, a second mode chosen through setPlayerSelectAdapter shows
 * hero-usage data instead: heroes on the left and the players who used the selected hero, sorted
 * by KDA, on the right. getDataShow must run once before a swipe refresh, setPlayerSelect or
 * setPlayerSelectAdapter, because those read currentTab, which starts out null.
 */
package com.norrilin.nnleraylib.lrnative.activity.data.view;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.BaseListBean;
import com.norrilin.nnleraylib.bean.data.DataCompetitionRoundItemBean;
import com.norrilin.nnleraylib.bean.data.DataLeagueBean;
import com.norrilin.nnleraylib.bean.data.DjyDataLeagueBean;
import com.norrilin.nnleraylib.bean.data.DjyDataPlayerBean;
import com.norrilin.nnleraylib.bean.data.UserHeroBean;
import com.norrilin.nnleraylib.bean.index.IndexTabsBean;
import com.norrilin.nnleraylib.bean.menu.ESDataCompListBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.data.IndexDataActivity;
import com.norrilin.nnleraylib.lrnative.activity.data.adpater.DataFootBallPlayerLeftDataAdapter;
import com.norrilin.nnleraylib.lrnative.activity.data.adpater.DataLeaguaAdapter;
import com.norrilin.nnleraylib.lrnative.activity.data.adpater.DataUserHeroPlayerLeftAdapter;
import com.norrilin.nnleraylib.lrnative.activity.data.adpater.DataUserHeroPlayerRightAdapter;
import com.norrilin.nnleraylib.lrnative.activity.data.adpater.LeagueAdapter;
import com.norrilin.nnleraylib.lrnative.activity.data.adpater.PlayerRightItemAdapter;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.CircleLayoutCreaterManager;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.lrnative.view.X5WebView;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.NumberUtils;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.xutils.common.Callback;

/**
 * Also serves as the click listener for its own sort icons, round buttons and the category header
 * cell; onClick tells the sources apart by view id.
 */
public class IndexScendBottomView extends BaseView implements View.OnClickListener {
    private View mRootView;
    private IndexDataActivity activity;
    private ImageView ivSortUserHero;
    private LRTextView sortUserHero, rankUserHero, playerUserHero, winPUserHero;
    private UserHeroBean userHeroBean;
    private LinearLayout userHerolayout, layout4;
    private SwipeRefreshLayout swSingleRefresh, swCoupleRefresh;
    private RecyclerView rvMain, rvLeft, rvRight;
    private RelativeLayout rlSingle, rlSingleHeader, rlRight, rlRightData, rlRightNull;
    private LinearLayout llLeagua, llRightLoading;
    private LinearLayout rlCouple, layout3;
    private int competitionID;
    private X5WebView x5WebView;
    private RelativeLayout rlCom, rlCompetitionLastRound, rlCompetitionNextRound;
    private LRTextView tvTeam, tvComLast, tvComNext, playerTeam4;
    private LRTextView tvInletOrOutle, tvMatch, tvHitrate, tvIntegral, tvRanking, tvRound;
    private LRTextView playerRank4, playerName4, playerGoal4;
    private LRTextView playerRank3, playerName3, playerGoal3;
    private int tabId;
    private DataFootBallPlayerLeftDataAdapter leftDataAdapter;
    private DataUserHeroPlayerLeftAdapter leftUserHeroAdapter;
    private DataUserHeroPlayerRightAdapter rightUserHeroAdapter;

    /**
     * Per-tab caches of left-column stat categories, one list per tab 1–4. Each fetch refills them
     * from the first returned entry, and an empty cache is what makes getDataShow request the data
     * again.
     */
    private List<DjyDataPlayerBean.LeftTabBean> mLeftPalyerList = new ArrayList<>();
    private List<DjyDataPlayerBean.LeftTabBean> mLeftTeamList = new ArrayList<>();
    private List<DjyDataPlayerBean.LeftTabBean> mLeftheroList = new ArrayList<>();
    private List<DjyDataPlayerBean.LeftTabBean> mLeftMapList = new ArrayList<>();
    /**
     * Left-column list given to leftDataAdapter; selectRightItem refills it from whichever per-tab
     * cache matches the tab. It holds the same bean objects as the caches, so isclick flags set
     * through it persist on the cached beans.
     */
    private List<DjyDataPlayerBean.LeftTabBean> mLeftDataList = new ArrayList<>();

    /**
     * Per-tab caches of right-column entries in server order; filtering and sorting happen only on
     * mRightDataList, so these keep the full unsorted set.
     */
    private List<DjyDataPlayerBean> mRightPalyerList = new ArrayList<>();
    private List<DjyDataPlayerBean> mRightTeamList = new ArrayList<>();
    private List<DjyDataPlayerBean> mRightHeroList = new ArrayList<>();
    private List<DjyDataPlayerBean> mRightMapList = new ArrayList<>();
    /**
     * Right-column list given to rightItemAdapter: the active tab's entries, filtered by position
     * and sorted by delayRunnable.
     */
    private List<DjyDataPlayerBean> mRightDataList = new ArrayList<>();
    private PlayerRightItemAdapter rightItemAdapter;
    /**
     * Index of the selected left category. delayRunnable uses it to index every right entry's
     * getLeftTabBeanList(), so all entries must list their categories in the same order.
     */
    private int currentLeftItem = 0;
    private LeagueAdapter mLeagueAdapter;
    private List<DataLeagueBean.LeagueMatchListDataBean.LeagueMatchListBean> mBasketSeanList = new ArrayList<>();
    private LRImageView ivSort;
    /**
     * Display mode. 0 means category rankings; any other value means the hero-usage view, which
     * only tab 1 supports. The other tabs show the empty menu in that mode.
     */
    private int mPlayerClickItem;
    private List<UserHeroBean.PlayerDatasBean> mRightUserHeroPalyerList = new ArrayList<>();
    /**
     * Sort direction for the hero-usage list: true sorts KDA descending.
     */
    private boolean isUseHeroSort = true;
    /**
     * True while a ranking re-sort is pending. The left-column tap handlers ignore taps while it
     * is set, and the two delayed runnables clear it.
     */
    private boolean isLoad;

    private IndexTabsBean.DataBean mTab;
    private List<UserHeroBean.UseHeroGroupsBean.HeroListBean> mLeftUserHeroPalyerList = new ArrayList<>();
    /**
     * Index of the selected hero within mLeftUserHeroPalyerList.
     */
    private int leftUserHeroSelectPos;

    private List<DataCompetitionRoundItemBean> mComList = new ArrayList<>();

    /**
     * The tab last passed to getDataShow. Its getTabId() drives every later switch, and it stays
     * null until getDataShow first runs.
     */
    private ESDataCompListBean.CompetitionsBean.TabsBean currentTab = null;
    /**
     * Sort direction for the ranking list: true makes delayRunnable order values descending.
     */
    private boolean isSort = true;

    /**
     * Index of the selected hero group in userHeroBean.getUseHeroGroups(); it picks the heroes
     * shown in the left column.
     */
    private int userHeroSelectPos;
    /**
     * Index into listPositionTabs of the active position filter. getDataShow resets it to 0, which
     * setPlayerSelect fills with the "全部" entry (id -100), meaning no filter.
     */
    private int selectPos = 0;
    /**
     * Position filter choices for the picker, rebuilt on each setPlayerSelect call with a
     * synthetic id -100 entry first, followed by currentTab's position tabs.
     */
    private List<ESDataCompListBean.CompetitionsBean.TabsBean> listPositionTabs = new ArrayList<>();


    public IndexScendBottomView(IndexDataActivity activity, IndexTabsBean.DataBean mTab) {
        super(activity);
        this.activity = activity;
        this.mTab = mTab;
        initView();
    }

    /**
     * Inflates the layout, sizes the text and container views, and builds the four adapters. Only
     * the two ranking adapters are attached here; setPlayerSelectAdapter swaps in the hero-usage
     * pair when that mode is chosen.
     */
    private void initView() {
        mRootView = View.inflate(mContext, R.layout.index_scendview, null);
        RelativeLayout rlNullAll = mRootView.findViewById(R.id.mainNullLayout);
        rlNullData = rlNullAll.findViewById(R.id.ui_RlNull);
        llLoading = rlNullAll.findViewById(R.id.ui_Loading);
        swSingleRefresh = mRootView.findViewById(R.id.singleRefresh);
        // Both refresh gestures reload the stored tab without clearing. If that tab's caches are
        // already filled, getDataShow reuses them and sends no request.
        swSingleRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getDataShow(currentTab, competitionID, false);
            }
        });
        ivSort = mRootView.findViewById(R.id.iv_sort);
        ivSort.setOnClickListener(this);
        // The starting icon follows isSort, which is true on creation, so icon_sort_a stands for
        // descending order.
        if (isSort) {
            ivSort.setImageResource(R.drawable.icon_sort_a);
        } else {
            ivSort.setImageResource(R.drawable.icon_sort_d);
        }
        swCoupleRefresh = mRootView.findViewById(R.id.swCoupleRefresh);
        swCoupleRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getDataShow(currentTab, competitionID, false);
            }
        });

        rvMain = mRootView.findViewById(R.id.rvMain);
        MethodBean.setRvVertical(rvMain, mContext);
        rlSingle = mRootView.findViewById(R.id.rlSingle);
        rlSingleHeader = mRootView.findViewById(R.id.rlMid);
        llLeagua = mRootView.findViewById(R.id.rlLeagua);


        rlCouple = mRootView.findViewById(R.id.rlHorizontalCouple);

        rlRightData = mRootView.findViewById(R.id.rlRightData);
        rlRightNull = mRootView.findViewById(R.id.Right_nullData);
        llRightLoading = mRootView.findViewById(R.id.llRightLoading);
        tvRanking = mRootView.findViewById(R.id.tvRankingOf_B);
        MethodBean.setTextViewSize_24(tvRanking);
        tvTeam = mRootView.findViewById(R.id.tvTeamOf_B);
        MethodBean.setTextViewSize_24(tvTeam);
        tvIntegral = mRootView.findViewById(R.id.tvIntegral);
        MethodBean.setTextViewSize_24(tvIntegral);
        tvHitrate = mRootView.findViewById(R.id.tvHitrate);
        MethodBean.setTextViewSize_24(tvHitrate);
        tvMatch = mRootView.findViewById(R.id.tvMatch);
        MethodBean.setTextViewSize_24(tvMatch);
        tvInletOrOutle = mRootView.findViewById(R.id.tvInletOrOutle);
        MethodBean.setTextViewSize_24(tvInletOrOutle);
        rvLeft = mRootView.findViewById(R.id.rvLeft);

        MethodBean.setViewWidthAndHeightLinearLayout(rvLeft, style_2.data_style_140, 0);
        MethodBean.setRvVertical(rvLeft, mContext);
        rlRight = mRootView.findViewById(R.id.rlRight);
        MethodBean.setLayoutSize(rlRight, 0, style_2.data_style_84);

        layout3 = mRootView.findViewById(R.id.threelayout);
        playerRank3 = mRootView.findViewById(R.id.three_ranking);
        MethodBean.setTextViewSize_24(playerRank3);
        playerName3 = mRootView.findViewById(R.id.three_player);
        MethodBean.setTextViewSize_24(playerName3);
        playerGoal3 = mRootView.findViewById(R.id.three_right_goal_boll);
        MethodBean.setTextViewSize_24(playerGoal3);
        layout4 = mRootView.findViewById(R.id.fourlayout);
        playerRank4 = mRootView.findViewById(R.id.ranking);
        MethodBean.setTextViewSize_24(playerRank4);
        playerName4 = mRootView.findViewById(R.id.player);
        MethodBean.setTextViewSize_24(playerName4);
        playerTeam4 = mRootView.findViewById(R.id.team);
        MethodBean.setTextViewSize_24(playerTeam4);
        playerGoal4 = mRootView.findViewById(R.id.right_goal_boll);
        MethodBean.setTextViewSize_24(playerGoal4);
        // The category header cell also toggles the sort direction, through the same onClick
        // branch as iv_sort.
        playerGoal4.setOnClickListener(this::onClick);

        //游戏英雄
        userHerolayout = mRootView.findViewById(R.id.userHerolayout);
        MethodBean.setViewMarginWithRelative(true, userHerolayout, 0, style_2.data_style_84, 0, 0, 0, 0);
        rankUserHero = mRootView.findViewById(R.id.rankUserHero);
        MethodBean.setTextViewSize_24(rankUserHero);
        playerUserHero = mRootView.findViewById(R.id.playerUserHero);
        MethodBean.setTextViewSize_24(playerUserHero);
        sortUserHero = mRootView.findViewById(R.id.sortUserHero);
        MethodBean.setTextViewSize_24(sortUserHero);
        winPUserHero = mRootView.findViewById(R.id.winPUserHero);
        MethodBean.setTextViewSize_24(winPUserHero);
        sortUserHero.setOnClickListener(this::onClick);

        ivSortUserHero = mRootView.findViewById(R.id.ivSortUserHero);
        ivSortUserHero.setOnClickListener(this::onClick);

        // Same icon rule as the ranking sort: icon_sort_a while isUseHeroSort is true, which means
        // descending by KDA.
        if (isUseHeroSort) {
            ivSortUserHero.setImageResource(R.drawable.icon_sort_a);
        } else {
            ivSortUserHero.setImageResource(R.drawable.icon_sort_d);
        }


        rvRight = mRootView.findViewById(R.id.rvRight);
        MethodBean.setRvVertical(rvRight, mContext);

        rlCom = mRootView.findViewById(R.id.rlCom);
        MethodBean.setViewWidthAndHeightRelativeLayout(rlCom, 0, style_2.data_style_96);
        tvRound = mRootView.findViewById(R.id.com_round_basket);
        MethodBean.setTextViewSize_22(tvRound);
        RelativeLayout rlDataCompetitionRoundSelect = mRootView.findViewById(R.id.rlDataCompetitionRoundSelect);
        MethodBean.setViewWidthAndHeightRelativeLayout(rlDataCompetitionRoundSelect, style_2.data_style_300, style_2.data_style_54);
        rlDataCompetitionRoundSelect.setOnClickListener(this);
        rlCompetitionLastRound = mRootView.findViewById(R.id.rlCompetitionLastRound);
        MethodBean.setViewWidthAndHeightRelativeLayout(rlCompetitionLastRound, style_2.data_style_160, style_2.data_style_54);
        rlCompetitionLastRound.setOnClickListener(this);
        tvComNext = mRootView.findViewById(R.id.tvComNext);
        MethodBean.setTextViewSize_22(tvComNext);
        rlCompetitionNextRound = mRootView.findViewById(R.id.rlCompetitionNextRound);
        MethodBean.setViewWidthAndHeightRelativeLayout(rlCompetitionNextRound, style_2.data_style_160, style_2.data_style_54);
        rlCompetitionNextRound.setOnClickListener(this);
        tvComLast = mRootView.findViewById(R.id.tvComLast);
        MethodBean.setTextViewSize_22(tvComLast);
        // Both round buttons start disabled, so their onClick branches run only if they are
        // enabled later.
        rlCompetitionLastRound.setEnabled(false);
        rlCompetitionNextRound.setEnabled(false);
        x5WebView = mRootView.findViewById(R.id.x5WebView);
        // Tapping a category re-runs selectRightItem for that index, which re-sorts the right
        // column by it.
        leftDataAdapter = CircleLayoutCreaterManager.getInstance().getFootLeftTabAdapter(mLeftDataList, mContext, new DataFootBallPlayerLeftDataAdapter.DataPlayerLeftTab() {
            @Override
            public void onClick(DjyDataPlayerBean.LeftTabBean tab, int position) {
                // Setting isLoad here blocks further taps until delayRunnable clears it, about 300
                // ms later.
                if (isLoad == true) {
                    return;
                }
                isLoad = true;
                selectRightItem(position, currentTab.getTabId());
            }
        });
        rvLeft.setAdapter(leftDataAdapter);
        rightItemAdapter = CircleLayoutCreaterManager.getInstance().getFootPlayerRightAdapter(mRightDataList, mContext, 0);
        rvRight.setAdapter(rightItemAdapter);

        //游戏英雄
        leftUserHeroAdapter = CircleLayoutCreaterManager.getInstance().getDataLeftUserHeroAdapter(mContext, mLeftUserHeroPalyerList, new DataUserHeroPlayerLeftAdapter.DataPlayerLeftTab() {
            @Override
            public void onClick(UserHeroBean.UseHeroGroupsBean.HeroListBean tab, int position) {
                if (isLoad == true) {
                    return;
                }
                // Clears the old flag first, because the beans belong to userHeroBean and keep the
                // flag across refills.
                if (mLeftUserHeroPalyerList != null && mLeftUserHeroPalyerList.size() > leftUserHeroSelectPos) {
                    mLeftUserHeroPalyerList.get(leftUserHeroSelectPos).setIsclick(false);
                }
                leftUserHeroSelectPos = position;
                // Falls back to the first hero when the tapped index is past the end of the list.
                // For example, position 5 in a list of 3 becomes 0.
                if (mLeftUserHeroPalyerList.size() <= leftUserHeroSelectPos) {
                    leftUserHeroSelectPos = 0;
                }
                mLeftUserHeroPalyerList.get(leftUserHeroSelectPos).setIsclick(true);
                mRightUserHeroPalyerList.clear();
                // The filter uses equals on getHeroID, so the IDs must be objects that compare by
                // value.
                for (UserHeroBean.PlayerDatasBean item : userHeroBean.getPlayerDatas()) {
                    if (item.getHeroID().equals(mLeftUserHeroPalyerList.get(leftUserHeroSelectPos).getHeroID())) {
                        mRightUserHeroPalyerList.add(item);
                    }
                }
                leftUserHeroAdapter.notifyDataSetChanged();
                // With matches, the sort and adapter refresh run 10 ms later in
                // delayUserHeroRunnable. With none, the emptied list is shown at once and the
                // activity's empty menu gets 0, which equals View.VISIBLE.
                if (mRightUserHeroPalyerList.size() > 0) {
                    handler.postDelayed(delayUserHeroRunnable, 10);
                } else {
                    rightUserHeroAdapter.notifyDataSetChanged();
                    activity.setNullMenu(0);
                }
            }
        });
        // The right hero-usage adapter is built with the competition kind from mTab.
        rightUserHeroAdapter = CircleLayoutCreaterManager.getInstance().getDataRightUserHeroPlayerRightAdapter(mRightUserHeroPalyerList, mContext, mTab.getCompletionId());
    }

    @Override
    public View getView() {
        return mRootView;
    }

    /**
     * Records the tab and competition, resets the shared panels, and routes by tab id. Tab 0
     * always fetches standings. Tabs 1–4 reuse their cached lists when both are non-empty and
     * fetch otherwise. The isClear flag empties only the display lists, not the per-tab caches, so
     * switching back to a tab shows its cached data without a request.
     */
    public void getDataShow(ESDataCompListBean.CompetitionsBean.TabsBean currentTab, int competitionID, boolean isClear) {
        this.currentTab = currentTab;
        tabId = currentTab.getTabId();
        this.competitionID = competitionID;
        // After this clear, the selection scan in case 1 finds no flagged hero, and
        // leftUserHeroSelectPos keeps its previous value.
        if (isClear) {
            mLeftDataList.clear();
            mLeftUserHeroPalyerList.clear();
        }
        // Both right-column headers and the empty menu are hidden here; each branch below shows
        // the one it needs.
        layout4.setVisibility(View.GONE);
        userHerolayout.setVisibility(View.GONE);
        activity.setNullMenu(View.GONE);
        rlSingleHeader.setVisibility(View.VISIBLE);
        // Each call resets the position filter to its first entry, the "all" choice.
        selectPos = 0;
        switch (tabId) {
            // Standings use rvMain. Clearing its adapter first keeps the previous standings off
            // screen while the request runs.
            case 0:// 联赛
                llLeagua.setVisibility(View.GONE);
                activity.setPlayMenuVisible(View.GONE);
                rvMain.setAdapter(null);
                rvMain.setVisibility(View.VISIBLE);
                parLeaguaJson();
                break;
            case 1:// 选手
                // The activity is asked to show its player header only on a clearing switch, not
                // on refreshes.
                if (isClear) {
                    activity.setPlayHeadVisible();
                }
                // Ranking mode on tab 1. Fetching resets the selection to the first category, and
                // reuse keeps currentLeftItem from the last visit.
                if (mPlayerClickItem == 0) {
                    layout4.setVisibility(View.VISIBLE);
                    if (mLeftPalyerList == null || mLeftPalyerList.size() <= 0 || mRightPalyerList == null || mRightPalyerList.size() <= 0) {
                        currentLeftItem = 0;
                        parPlayerJson();
                    } else {
                        selectRightItem(currentLeftItem, 1);
                    }
                } else {
                    userHerolayout.setVisibility(View.VISIBLE);
                    // Refetches when there is no hero-usage data yet or the selected group has no
                    // heroes. This condition calls get(userHeroSelectPos), so that index must lie
                    // within the stored groups.
                    if (userHeroBean == null
                            || userHeroBean.getUseHeroGroups().get(userHeroSelectPos).getHeroList() == null
                            || userHeroBean.getUseHeroGroups().get(userHeroSelectPos).getHeroList().size() <= 0) {
                        leftUserHeroSelectPos = 0;
                        parUserHeroPlayer();
                    } else {
                        // Recovers the highlighted hero from the isclick flags; when more than one
                        // is flagged, the last one wins.
                        for (int i = 0; i < mLeftUserHeroPalyerList.size(); i++) {
                            if (mLeftUserHeroPalyerList.get(i).isIsclick()) {
                                leftUserHeroSelectPos = i;
                            }
                        }
                        selectRightItem(leftUserHeroSelectPos, 1);
                    }

                }
                break;
            case 2:// 战队
                if (isClear) {
                    activity.setPlayHeadVisible();
                }
                if (mPlayerClickItem == 0) {
                    // Teams follow the same reuse-or-fetch rule as players, with their own caches.
                    if (mLeftTeamList == null || mLeftTeamList.size() <= 0 || mRightTeamList == null || mRightTeamList.size() <= 0) {
                        currentLeftItem = 0;
                        parTeamJson();
                    } else {
                        selectRightItem(currentLeftItem, 2);
                    }
                } else {
                    // Teams, heroes and maps have no hero-usage view, so that mode shows the empty
                    // menu by passing 0, which equals View.VISIBLE.
                    activity.setNullMenu(0);
                }
                break;
            case 3:// 英雄
                if (isClear) {
                    activity.setPlayHeadVisible();
                }
                if (mPlayerClickItem == 0) {
                    // Heroes tab: the same reuse-or-fetch rule, with the hero caches.
                    if (mLeftheroList == null || mLeftheroList.size() <= 0 || mRightHeroList == null || mRightHeroList.size() <= 0) {
                        currentLeftItem = 0;
                        parHeroJson();
                    } else {
                        selectRightItem(currentLeftItem, 3);
                    }
                } else {
                    activity.setNullMenu(0);
                }

                break;
            case 4:// 地图
                if (isClear) {
                    activity.setPlayHeadVisible();
                }
                if (mPlayerClickItem == 0) {
                    // Maps tab: the same reuse-or-fetch rule, with the map caches.
                    if (mLeftMapList == null || mLeftMapList.size() <= 0 || mRightMapList == null || mRightMapList.size() <= 0) {
                        currentLeftItem = 0;
                        parMapJson();
                    } else {
                        selectRightItem(currentLeftItem, 4);
                    }
                } else {
                    activity.setNullMenu(0);
                }
                break;
        }
    }

    /**
     * Hides the single and two-column panes together with the shared loading and empty views
     * before a result is drawn.
     */
    private void hideDataShowVisity() {
        rlSingle.setVisibility(View.GONE);
        rlCouple.setVisibility(View.GONE);
        llLoading.setVisibility(View.GONE);
        rlNullData.setVisibility(View.GONE);
    }

    /**
     * Fetches map rankings. A non-empty response replaces both map caches and then draws them
     * through selectRightItem with tab 4. An empty one clears both caches, so the next getDataShow
     * asks again, and shows the empty view.
     */
    private void parMapJson() {
        llLoading.setVisibility(View.VISIBLE);
        NetWorkFactory_2.getESDataMapRank(mContext, competitionID, new RequestService.ListCallBack<DjyDataPlayerBean>() {
            @Override
            public void onWin(BaseListBean<DjyDataPlayerBean> result) {
                closeRefresh();
                // Data counts as present only when the result, its list and at least one entry all
                // exist. A null or empty response takes the empty branch.
                boolean isData = result != null && result.getData() != null && result.getData().size() > 0;
                hideDataShowVisity();
                if (isData) {
                    mLeftMapList.clear();
                    // The category list comes from the first entry only, since every entry is
                    // expected to carry the same categories in the same order.
                    mLeftMapList.addAll(result.getData().get(0).getLeftTabBeanList());
                    mRightMapList.clear();
                    mRightMapList.addAll(result.getData());
                    selectRightItem(currentLeftItem, 4);
                } else {
                    // Clearing on an empty response keeps stale data from a previous competition
                    // from being reused.
                    mLeftMapList.clear();
                    mRightMapList.clear();
                    rlNullData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                // On failure the caches are left untouched, and notNetShow stops the spinners and
                // shows the error text.
                notNetShow(ex.getMessage());
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {
            }

            @Override
            public void onDone() {
            }

            @Override
            public boolean onObjectCache(BaseListBean<DjyDataPlayerBean> result) {
                return false;
            }
        });
    }


    /**
     * Fetches hero rankings into the hero caches and draws them with tab 3. The empty and failure
     * handling match the map fetch.
     */
    private void parHeroJson() {
        llLoading.setVisibility(View.VISIBLE);
        NetWorkFactory_2.getESDataHeroRank(mContext, competitionID, new RequestService.ListCallBack<DjyDataPlayerBean>() {
            @Override
            public void onWin(BaseListBean<DjyDataPlayerBean> result) {
                closeRefresh();
                boolean isData = result != null && result.getData() != null && result.getData().size() > 0;
                hideDataShowVisity();
                if (isData) {
                    mLeftheroList.clear();
                    mLeftheroList.addAll(result.getData().get(0).getLeftTabBeanList());
                    mRightHeroList.clear();
                    mRightHeroList.addAll(result.getData());
                    selectRightItem(currentLeftItem, 3);
                } else {
                    mLeftheroList.clear();
                    mRightHeroList.clear();
                    rlNullData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                notNetShow(ex.getMessage());
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public void onDone() {
            }

            @Override
            public boolean onObjectCache(BaseListBean<DjyDataPlayerBean> result) {
                return false;
            }
        });
    }

    /**
     * Fetches team rankings into the team caches and draws them with tab 2. The empty and failure
     * handling match the map fetch.
     */
    private void parTeamJson() {
        llLoading.setVisibility(View.VISIBLE);
        NetWorkFactory_2.getESDataTeamRankData(mContext, competitionID, new RequestService.ListCallBack<DjyDataPlayerBean>() {
            @Override
            public void onWin(BaseListBean<DjyDataPlayerBean> result) {
                closeRefresh();
                boolean isData = result != null && result.getData() != null && result.getData().size() > 0;
                hideDataShowVisity();
                if (isData) {
                    mLeftTeamList.clear();
                    mLeftTeamList.addAll(result.getData().get(0).getLeftTabBeanList());
                    mRightTeamList.clear();
                    mRightTeamList.addAll(result.getData());
                    selectRightItem(currentLeftItem, 2);
                } else {
                    mLeftTeamList.clear();
                    mRightTeamList.clear();
                    rlNullData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                notNetShow(ex.getMessage());
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public void onDone() {
            }

            @Override
            public boolean onObjectCache(BaseListBean<DjyDataPlayerBean> result) {
                return false;
            }
        });
    }


    /**
     * Fetches player rankings into the player caches and draws them with tab 1. The empty and
     * failure handling match the map fetch.
     */
    private void parPlayerJson() {
        llLoading.setVisibility(View.VISIBLE);
        NetWorkFactory_2.getESDataPlayerRankData(mContext, competitionID, new RequestService.ListCallBack<DjyDataPlayerBean>() {
            @Override
            public void onWin(BaseListBean<DjyDataPlayerBean> result) {
                closeRefresh();
                boolean isData = result != null && result.getData() != null && result.getData().size() > 0;
                hideDataShowVisity();
                if (isData) {
                    mLeftPalyerList.clear();
                    mLeftPalyerList.addAll(result.getData().get(0).getLeftTabBeanList());
                    mRightPalyerList.clear();
                    mRightPalyerList.addAll(result.getData());
                    selectRightItem(currentLeftItem, 1);
                } else {
                    mLeftPalyerList.clear();
                    mRightPalyerList.clear();
                    rlNullData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                notNetShow(ex.getMessage());
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public void onDone() {
            }

            @Override
            public boolean onObjectCache(BaseListBean<DjyDataPlayerBean> result) {
                return false;
            }
        });
    }


    /**
     * The failure path: it ends any refresh or loading indicator, shows the right-column empty
     * view and toasts the exception's message.
     */
    private void notNetShow(String msg) {
        closeRefresh();
        rlRightNull.setVisibility(View.VISIBLE);
        showToast(msg);
    }

    /**
     * Builds the two-column display for tabId from its cache. It copies the categories and marks
     * the selected one, copies the right entries through the position filter, and then posts the
     * sort. In hero-usage mode it instead rebuilds the hero list of the current group and filters
     * players by the selected hero.
     */
    private void selectRightItem(int pos, int tabId) {
        setGoneTopItemView();
        rlCouple.setVisibility(View.VISIBLE);
        // The old selection is unflagged before the list is cleared, because the flag lives on the
        // cached bean and would otherwise stay set when the tab is shown again.
        if (mLeftDataList != null && mLeftDataList.size() > currentLeftItem) {
            mLeftDataList.get(currentLeftItem).setIsclick(false);
        }
        // In ranking mode pos replaces the selection for every tab, and each tab clamps it back to
        // 0 when it exceeds the refilled list.
        if (mPlayerClickItem == 0) {
            currentLeftItem = pos;
        }
        // Only the lists of the active mode are emptied, so switching modes leaves the other
        // mode's lists as they were.
        if (mPlayerClickItem == 0) {
            layout4.setVisibility(View.VISIBLE);
            mLeftDataList.clear();
            mRightDataList.clear();
        } else {
            userHerolayout.setVisibility(View.VISIBLE);
            mLeftUserHeroPalyerList.clear();
            mRightUserHeroPalyerList.clear();
        }
        llRightLoading.setVisibility(View.VISIBLE);
        switch (tabId) {
            case 1:
                if (mPlayerClickItem == 0) {
                    playerRank4.setText("");
                    playerName4.setText("队员");
                    // For competition kind 2 the third header is left blank; for other kinds it
                    // reads "位置".
                    if (mTab.getCompletionId() == 2) {
                        playerTeam4.setText("");
                    } else {
                        playerTeam4.setText("位置");
                    }
                    mLeftDataList.addAll(mLeftPalyerList);
                    // An empty category list shows the empty view instead of marking a selection.
                    if (mLeftDataList != null && mLeftDataList.size() > 0) {
                        // Clamps a stale selection. For example, index 6 left over from a tab with
                        // 8 categories becomes 0 when this list has only 4.
                        if (currentLeftItem > mLeftDataList.size() - 1) {
                            currentLeftItem = 0;
                        }
                        mLeftDataList.get(currentLeftItem).setIsclick(true);
                    } else {
                        rlNullData.setVisibility(View.VISIBLE);
                    }
                    // A valid filter index with an id other than -100 keeps only the entries whose
                    // getPosition() equals that id; otherwise every entry is copied.
                    if (listPositionTabs != null && listPositionTabs.size() > selectPos && listPositionTabs.get(selectPos).getTabId() != -100) {
                        for (DjyDataPlayerBean dataBean : mRightPalyerList) {
                            if (dataBean.getPosition() == listPositionTabs.get(selectPos).getTabId()) {
                                mRightDataList.add(dataBean);
                            }
                        }
                    } else {
                        mRightDataList.addAll(mRightPalyerList);
                    }
                } else {
                    // Hero-usage refill. It needs userHeroBean, an in-range userHeroSelectPos and
                    // a leftUserHeroSelectPos within that group's hero list, since nothing clamps
                    // the index here.
                    mLeftUserHeroPalyerList.addAll(userHeroBean.getUseHeroGroups().get(userHeroSelectPos).getHeroList());
                    mLeftUserHeroPalyerList.get(leftUserHeroSelectPos).setIsclick(true);
                    leftUserHeroAdapter.notifyDataSetChanged();
                    rankUserHero.setText("");
                    playerUserHero.setText("队员");
                    winPUserHero.setText("胜率(胜负场)");
                    // Player rows are matched to the selected hero by ID, as in the left-column
                    // tap handler.
                    for (UserHeroBean.PlayerDatasBean item : userHeroBean.getPlayerDatas()) {
                        if (item.getHeroID().equals(mLeftUserHeroPalyerList.get(leftUserHeroSelectPos).getHeroID())) {
                            mRightUserHeroPalyerList.add(item);
                        }
                    }
                    if (mRightUserHeroPalyerList.size() > 0) {
                        handler.postDelayed(delayUserHeroRunnable, 10);
                    } else {
                        rightUserHeroAdapter.notifyDataSetChanged();
                        activity.setNullMenu(0);
                    }
                }

                break;
            case 2:
                playerRank4.setText("");
                playerName4.setText("队员");
                playerTeam4.setText("");
                mLeftDataList.addAll(mLeftTeamList);
                // Unlike tab 1, this clamp has no empty check, so get(currentLeftItem) needs at
                // least one team category.
                if (currentLeftItem > mLeftDataList.size() - 1) {
                    currentLeftItem = 0;
                }
                mLeftDataList.get(currentLeftItem).setIsclick(true);
                if (listPositionTabs != null && listPositionTabs.size() > selectPos && listPositionTabs.get(selectPos).getTabId() != -100) {
                    for (DjyDataPlayerBean dataBean : mRightTeamList) {
                        if (dataBean.getPosition() == listPositionTabs.get(selectPos).getTabId()) {
                            mRightDataList.add(dataBean);
                        }
                    }
                } else {
                    mRightDataList.addAll(mRightTeamList);
                }
                break;
            case 3:
                playerRank4.setText("");
                playerName4.setText("英雄");
                playerTeam4.setText("");
                mLeftDataList.addAll(mLeftheroList);
                // Heroes tab: the same copy, clamp and filter as teams, using the hero caches.
                if (currentLeftItem > mLeftDataList.size() - 1) {
                    currentLeftItem = 0;
                }
                mLeftDataList.get(currentLeftItem).setIsclick(true);
                if (listPositionTabs != null && listPositionTabs.size() > selectPos && listPositionTabs.get(selectPos).getTabId() != -100) {
                    for (DjyDataPlayerBean dataBean : mRightHeroList) {
                        if (dataBean.getPosition() == listPositionTabs.get(selectPos).getTabId()) {
                            mRightDataList.add(dataBean);
                        }
                    }
                } else {
                    mRightDataList.addAll(mRightHeroList);
                }
                break;
            case 4:
                playerRank4.setText("");
                playerName4.setText("地图");
                playerTeam4.setText("");
                mLeftDataList.addAll(mLeftMapList);
                // Maps tab: the same copy, clamp and filter, using the map caches.
                if (currentLeftItem > mLeftDataList.size() - 1) {
                    currentLeftItem = 0;
                }
                mLeftDataList.get(currentLeftItem).setIsclick(true);
                if (listPositionTabs != null && listPositionTabs.size() > selectPos && listPositionTabs.get(selectPos).getTabId() != -100) {
                    for (DjyDataPlayerBean dataBean : mRightMapList) {
                        if (dataBean.getPosition() == listPositionTabs.get(selectPos).getTabId()) {
                            mRightDataList.add(dataBean);
                        }
                    }
                } else {
                    mRightDataList.addAll(mRightMapList);
                }
                break;
        }

        if (mPlayerClickItem == 0) {
            // The selected category's name becomes the header over the value column.
            playerGoal4.setText(mLeftDataList.get(currentLeftItem).getName());
            leftDataAdapter.notifyDataSetChanged();
            // Sorting and the adapter refresh happen later on the handler. In ranking mode the
            // right-column loading view shown above stays visible until delayRunnable hides it.
            handler.postDelayed(delayRunnable, 300);
        } else {
            // Hero-usage mode hides the right-column loading view right away; its sort runs in
            // delayUserHeroRunnable.
            llRightLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the two right-column headers and the right-column empty view before selectRightItem
     * shows the one it needs.
     */
    private void setGoneTopItemView() {
        layout4.setVisibility(View.GONE);
        layout3.setVisibility(View.GONE);
        rlRightNull.setVisibility(View.GONE);
    }

    //联赛
    private void parLeaguaJson() {
        // Fetches league standings and binds them to rvMain through a new DataLeaguaAdapter built
        // from a fresh copy of the result on every success. Nothing is cached, so tab 0 always
        // requests again.
        llLoading.setVisibility(View.VISIBLE);
        NetWorkFactory_2.getESDataCompetitionRank(mContext, competitionID, new RequestService.ListCallBack<DjyDataLeagueBean>() {
            @Override
            public void onWin(BaseListBean<DjyDataLeagueBean> result) {
                closeRefresh();
                boolean isData = result != null && result.getData() != null && result.getData().size() > 0;
                if (isData) {
                    // Copying the result gives the adapter a list that no later response changes.
                    List<DjyDataLeagueBean> list = new ArrayList<>();
                    list.addAll(result.getData());
                    DataLeaguaAdapter mLeaguaAdapter = new DataLeaguaAdapter(list, mContext, mTab);
                    rvMain.setAdapter(mLeaguaAdapter);
                } else {
                    // An empty response shows the shared empty view. rvMain keeps the null adapter
                    // that getDataShow set.
                    rlNullData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                notNetShow(ex.getMessage());
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {
            }

            @Override
            public void onDone() {
            }

            @Override
            public boolean onObjectCache(BaseListBean<DjyDataLeagueBean> result) {
                return false;
            }
        });
    }

    /**
     * Besides the base behaviour, this stops whichever swipe layout is refreshing and hides the
     * shared loading view. Every fetch success and notNetShow end here.
     */
    @Override
    public void closeRefresh() {
        super.closeRefresh();
        if (swSingleRefresh != null) {
            if (swSingleRefresh.isRefreshing()) {
                swSingleRefresh.setRefreshing(false);
            }
        }
        if (swCoupleRefresh != null) {
            if (swCoupleRefresh.isRefreshing()) {
                swCoupleRefresh.setRefreshing(false);
            }
        }
        llLoading.setVisibility(View.GONE);
    }

    //初始化主面板参数
    private void showSingleHeader() {
        // The order matters: setSingleHeaderVisbility also hides rvMain, so rvMain must be made
        // visible after it.
        setCoupleOrSingleVisibity();
        rlSingle.setVisibility(View.VISIBLE);
        setSingleHeaderVisbility();
        rvMain.setVisibility(View.VISIBLE);
    }

    /**
     * Hides both the single-list and the two-column panes.
     */
    private void setCoupleOrSingleVisibity() {
        rlSingle.setVisibility(View.GONE);
        rlCouple.setVisibility(View.GONE);
    }

    /**
     * Hides every child of the single-list header area, rvMain included.
     */
    private void setSingleHeaderVisbility() {
        rlCom.setVisibility(View.GONE);
        llLeagua.setVisibility(View.GONE);
        x5WebView.setVisibility(View.GONE);
        rvMain.setVisibility(View.GONE);
    }

    /**
     * Hides every right-column state: both headers, the empty view, the data area and the loading
     * view.
     */
    private void setRightHeaderVisibity() {
        layout4.setVisibility(View.GONE);
        layout3.setVisibility(View.GONE);
        rlRightNull.setVisibility(View.GONE);
        rlRightData.setVisibility(View.GONE);
        llRightLoading.setVisibility(View.GONE);
    }

    /**
     * Dispatches by view id. The sort toggles re-sort the current lists without refetching, and
     * the round buttons only show the loading overlay.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rlDataCompetitionRoundSelect) {//切换选项卡
        } else if (id == R.id.tvReload) {
            // This branch broadcasts an intent with the action "getDataNetData" and fetches
            // nothing in this view.
            Intent intent = new Intent("getDataNetData");
            mContext.sendBroadcast(intent);
        } else if (id == R.id.rlCompetitionNextRound) {//切换至下一轮
            // Next round and previous round share the same action: they show the dimmed loading
            // overlay.
            setDataComBackgroundColor();
        } else if (id == R.id.rlCompetitionLastRound) {//切换至上一轮
            setDataComBackgroundColor();
        } else if (id == R.id.iv_sort || id == R.id.right_goal_boll) {
            // Flipping isSort and its icon, then re-running delayRunnable, re-orders
            // mRightDataList by the same category in the other direction.
            if (isSort) {
                isSort = false;
                ivSort.setImageResource(R.drawable.icon_sort_d);
            } else {
                isSort = true;
                ivSort.setImageResource(R.drawable.icon_sort_a);
            }
            handler.postDelayed(delayRunnable, 10);
        } else if (id == R.id.ivSortUserHero || id == R.id.sortUserHero) {
            // Same toggle for the hero-usage list, re-sorted by KDA in delayUserHeroRunnable.
            if (isUseHeroSort) {
                isUseHeroSort = false;
                ivSortUserHero.setImageResource(R.drawable.icon_sort_d);
            } else {
                isUseHeroSort = true;
                ivSortUserHero.setImageResource(R.drawable.icon_sort_a);
            }
            handler.postDelayed(delayUserHeroRunnable, 10);
        }

    }

    /**
     * Shows the shared loading view over a half-transparent background so the content beneath
     * stays visible.
     */
    private void setDataComBackgroundColor() {
        llLoading.setVisibility(View.VISIBLE);
        llLoading.setBackgroundColor(ContextCompat.getColor(mContext, R.color.half_transparent));
    }

    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructs
     * this view. The sorts and adapter refreshes below run on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Sorts mRightDataList by the selected category, tells rightItemAdapter which category to
     * display, clears isLoad and hides the right-column loading view.
     */
    private Runnable delayRunnable = new Runnable() {
        @Override

        public void run() {
            // Removing pending copies of this runnable means several quick posts, such as a
            // category tap followed by a sort toggle, produce a single run.
            handler.removeCallbacks(delayRunnable);
            Collections.sort(mRightDataList, new Comparator<DjyDataPlayerBean>() {
                @Override
                public int compare(DjyDataPlayerBean t1, DjyDataPlayerBean t2) {
                    // Both values must parse as numbers. With isSort true, "10" and "3" compare as
                    // 10 against 3, so the entry holding 10 comes first.
                    if (NumberUtils.isNumber(t1.getLeftTabBeanList().get(currentLeftItem).getValue()) &&
                            NumberUtils.isNumber(t2.getLeftTabBeanList().get(currentLeftItem).getValue())) {
                        if (isSort) {
                            return new BigDecimal(t2.getLeftTabBeanList().get(currentLeftItem).getValue()).compareTo(new BigDecimal(t1.getLeftTabBeanList().get(currentLeftItem).getValue()));
                        } else {
                            return new BigDecimal(t1.getLeftTabBeanList().get(currentLeftItem).getValue()).compareTo(new BigDecimal(t2.getLeftTabBeanList().get(currentLeftItem).getValue()));
                        }
                    } else {
                        // Pairs with a non-numeric value count as equal, and since
                        // Collections.sort is stable they keep their order relative to each other.
                        return 0;
                    }
                }
            });
            // Passes the current category index and the tab id to the adapter, with "0" as the
            // third argument.
            rightItemAdapter.setCurrentLeftItem(currentLeftItem, currentTab.getTabId(), "0");
            isLoad = false;
            llRightLoading.setVisibility(View.GONE);
        }
    };
    /**
     * The hero-usage counterpart of delayRunnable: it sorts players by KDA, updates the adapter
     * with the selected hero index, clears isLoad and hides the loading view.
     */
    private Runnable delayUserHeroRunnable = new Runnable() {
        @Override

        public void run() {
            handler.removeCallbacks(delayUserHeroRunnable);
            Collections.sort(mRightUserHeroPalyerList, new Comparator<UserHeroBean.PlayerDatasBean>() {
                @Override
                public int compare(UserHeroBean.PlayerDatasBean t1, UserHeroBean.PlayerDatasBean t2) {
                    // With isUseHeroSort true the comparison is reversed, so higher KDA comes
                    // first. For example, 4.5 sorts before 2.0.
                    if (isUseHeroSort) {
                        return new BigDecimal(t2.getPlayerKDA()).compareTo(new BigDecimal(t1.getPlayerKDA()));
                    } else {
                        return new BigDecimal(t1.getPlayerKDA()).compareTo(new BigDecimal(t2.getPlayerKDA()));
                    }
                }
            });
            // Passes the selected hero index and tab id; the two 0.0 values are fixed arguments.
            rightUserHeroAdapter.setCurrentLeftItem(leftUserHeroSelectPos, currentTab.getTabId(), 0.0, 0.0);
            isLoad = false;
            llRightLoading.setVisibility(View.GONE);
        }
    };

    /**
     * Opens the filter picker for the current mode. Ranking mode picks a position and filters the
     * right column. Hero-usage mode picks a hero group, reloads its heroes and selects the first
     * one.
     */
    public void setPlayerSelect() {
        if (mPlayerClickItem == 0) {
            // The list is rebuilt on every call, so its entries always match currentTab's position
            // tabs with the "all" entry at index 0.
            listPositionTabs.clear();
            ESDataCompListBean.CompetitionsBean.TabsBean tab = new ESDataCompListBean.CompetitionsBean.TabsBean();
            tab.setTabId(-100);
            tab.setTabName("全部");
            listPositionTabs.add(tab);
            listPositionTabs.addAll(currentTab.getPositionTabs());
            OperationManagementTools.showPositionPickerView(mContext, selectPos, listPositionTabs, new MyItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    // On a pick, the filter is applied straight from the caches of the current
                    // tab; nothing is fetched.
                    if (listPositionTabs != null && listPositionTabs.size() >= position) {
                        selectPos = position;
                        activity.setPlayerSelectName(listPositionTabs.get(position).getTabName());
                        int positionTab = listPositionTabs.get(position).getTabId();
                        mRightDataList.clear();
                        switch (currentTab.getTabId()) {
                            case 1:
                                // The id -100 is the synthetic "all" entry, and it copies every
                                // cached entry unfiltered.
                                if (positionTab == -100) {
                                    mRightDataList.addAll(mRightPalyerList);
                                } else {
                                    for (DjyDataPlayerBean dataBean : mRightPalyerList) {
                                        if (dataBean.getPosition() == positionTab) {
                                            mRightDataList.add(dataBean);
                                        }
                                    }
                                }
                                break;
                            case 2:
                                if (positionTab == -100) {
                                    mRightDataList.addAll(mRightTeamList);
                                } else {
                                    for (DjyDataPlayerBean dataBean : mRightTeamList) {
                                        if (dataBean.getPosition() == positionTab) {
                                            mRightDataList.add(dataBean);
                                        }
                                    }
                                }
                                break;
                            case 3:
                                if (positionTab == -100) {
                                    mRightDataList.addAll(mRightHeroList);
                                } else {
                                    for (DjyDataPlayerBean dataBean : mRightHeroList) {
                                        if (dataBean.getPosition() == positionTab) {
                                            mRightDataList.add(dataBean);
                                        }
                                    }
                                }
                                break;
                            case 4:
                                if (positionTab == -100) {
                                    mRightDataList.addAll(mRightMapList);
                                } else {
                                    for (DjyDataPlayerBean dataBean : mRightMapList) {
                                        if (dataBean.getPosition() == positionTab) {
                                            mRightDataList.add(dataBean);
                                        }
                                    }
                                }

                                break;
                        }
                        // Only a non-empty result is sorted. An empty one shows the empty view
                        // after the adapter is told the list was emptied.
                        if (mRightDataList.size() > 0) {
                            rlNullData.setVisibility(View.GONE);
                            handler.postDelayed(delayRunnable, 10);
                        } else {
                            rightItemAdapter.notifyDataSetChanged();
                            rlNullData.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        } else {
            // Without hero-usage data there are no groups to offer, so no picker opens.
            if (userHeroBean == null) {
                return;
            }
            OperationManagementTools.showUserHeroPositionPickerView(mContext, selectPos, userHeroBean.getUseHeroGroups(), new MyItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    // Choosing a group resets the hero selection to the first hero of that group.
                    userHeroSelectPos = position;
                    leftUserHeroSelectPos = 0;
                    activity.setPlayerSelectName(userHeroBean.getUseHeroGroups().get(position).getPositionName());
                    mLeftUserHeroPalyerList.clear();
                    mLeftUserHeroPalyerList.addAll(userHeroBean.getUseHeroGroups().get(position).getHeroList());
                    // Flagging index 0 requires the chosen group to have at least one hero.
                    mLeftUserHeroPalyerList.get(leftUserHeroSelectPos).setIsclick(true);
                    mRightUserHeroPalyerList.clear();
                    for (UserHeroBean.PlayerDatasBean item : userHeroBean.getPlayerDatas()) {
                        if (item.getHeroID().equals(mLeftUserHeroPalyerList.get(leftUserHeroSelectPos).getHeroID())) {
                            mRightUserHeroPalyerList.add(item);
                        }
                    }
                    leftUserHeroAdapter.notifyDataSetChanged();
                    // The same hand-off as the hero tap: sort later when there are matches,
                    // otherwise show the empty list and menu.
                    if (mRightUserHeroPalyerList.size() > 0) {
                        handler.postDelayed(delayUserHeroRunnable, 10);
                    } else {
                        rightUserHeroAdapter.notifyDataSetChanged();
                        activity.setNullMenu(0);
                    }
                }
            });
        }

    }

    /**
     * Switches display mode and attaches that mode's adapters to both columns. In ranking mode
     * getDataShow runs before the adapters are swapped; in hero-usage mode it runs after.
     */
    public void setPlayerSelectAdapter(int pos) {
        mPlayerClickItem = pos;
        if (mPlayerClickItem == 0) {
            getDataShow(currentTab, competitionID, false);
            // Clearing the adapter first makes the RecyclerView drop the views bound by whichever
            // adapter was attached before, even when the same adapter is set again.
            rvLeft.setAdapter(null);
            rvLeft.setAdapter(leftDataAdapter);
            rvRight.setAdapter(null);
            rvRight.setAdapter(rightItemAdapter);
            layout4.setVisibility(View.VISIBLE);
            userHerolayout.setVisibility(View.GONE);
        } else {
            layout4.setVisibility(View.GONE);
            userHerolayout.setVisibility(View.VISIBLE);
            rvLeft.setAdapter(null);
            rvLeft.setAdapter(leftUserHeroAdapter);
            rvRight.setAdapter(null);
            rvRight.setAdapter(rightUserHeroAdapter);
            getDataShow(currentTab, competitionID, false);
        }
    }

    /**
     * Fetches hero-usage data for the competition and its kind. On success it stores the data and
     * draws it through selectRightItem; otherwise it clears both hero-usage lists and shows the
     * empty menu.
     */
    private void parUserHeroPlayer() {
        llLoading.setVisibility(View.VISIBLE);
        NetWorkFactory_2.getESDataPlayerUseHero(mContext, competitionID, mTab.getCompletionId(), new RequestService.ObjectCallBack<UserHeroBean>() {
            @Override
            public void onWin(BaseBean<UserHeroBean> result) {
                closeRefresh();
                // Data counts as present only when the result holds at least one hero group.
                boolean isData = result != null && result.getData() != null && result.getData().getUseHeroGroups() != null
                        && result.getData().getUseHeroGroups().size() > 0;
                rlSingle.setVisibility(View.GONE);
                activity.setNullMenu(View.GONE);
                if (isData) {
                    // The adapter is told the current hero index before the data is stored and
                    // drawn.
                    rightUserHeroAdapter.setCurrentLeftItem(leftUserHeroSelectPos, currentTab.getTabId(), 0.0, 0.0);
                    // userHeroBean must be set before selectRightItem, which reads its groups and
                    // player rows.
                    userHeroBean = result.getData();
                    selectRightItem(leftUserHeroSelectPos, currentTab.getTabId());
                } else {
                    // The hero-usage lists are cleared, but userHeroBean keeps any earlier data.
                    mLeftUserHeroPalyerList.clear();
                    mRightUserHeroPalyerList.clear();
                    activity.setNullMenu(0);
                }
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                notNetShow(ex.getMessage());
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {
            }

            @Override
            public void onDone() {
            }

            @Override
            public boolean onObjectCache(BaseBean<UserHeroBean> result) {
                return false;
            }
        });
    }
}
