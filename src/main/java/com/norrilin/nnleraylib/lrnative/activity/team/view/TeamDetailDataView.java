/*
 * Builds a scrolling team statistics page and fills it from one network request per data type. The
 * constructor inflates the layout and wires every section. initDatas fetches the team data, and
 * setOtherData then pushes the first returned group into the summary grid, the radar chart, and
 * either the map list or the hero table. A filter dialog and two mirrored sort bars (inline and
 * pinned) let the user switch between the two data types, which forces a refetch, or between
 * groups, which redraws from the cached list through changeDataSource. mDataList and mCurrentData
 * hold the fetched groups and the one on screen, and both sort bars always show the same labels.
 */
package com.norrilin.nnleraylib.lrnative.activity.team.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evrencoskun.tableview.TableView;
import com.evrencoskun.tableview.listener.ITableViewListener;
import com.evrencoskun.tableview.sort.SortState;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.KeyValueBean;
import com.norrilin.nnleraylib.bean.mainteam.DjfTeamDataBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.bean.util.TimeUtils;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.match.DjPlayerDetailActivity;
import com.norrilin.nnleraylib.lrnative.activity.team.adapter.TeamDataGridAdapter;
import com.norrilin.nnleraylib.lrnative.activity.team.adapter.TeamDataMapAdapter;
import com.norrilin.nnleraylib.lrnative.activity.team.adapter.TeamLineupRecyclerAdapter;
import com.norrilin.nnleraylib.lrnative.activity.team.table.HeroTableAdapter;
import com.norrilin.nnleraylib.lrnative.activity.team.table.model.CellModel;
import com.norrilin.nnleraylib.lrnative.activity.team.table.model.ColumnHeaderModel;
import com.norrilin.nnleraylib.lrnative.activity.team.table.model.RowHeaderModel;
import com.norrilin.nnleraylib.lrnative.activity.team.table.viewholder.ColumnHeaderHolder;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.NumberUtils;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;
import com.norrilin.nnleraylib.view.match.MyRadarChartView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.xutils.common.Callback;

public class TeamDetailDataView extends BaseView implements View.OnClickListener, FilterSelectionDialog.OnItemSelectedListener {
    /**
     * Sent to getESTeamData as the request type; onClick toggles between only these two values and
     * setOtherData uses them to pick the average label.
     */
    private final static int DATA_BY_ROUND_TIMES = 0;
    private final static int DATA_BY_EVENT = 1;
    /**
     * Column order here fixes the meaning of each index in getCellModelList's switch, so a reorder
     * or insertion must be matched there; ten titles give column indexes 0 to 9.
     */
    private final static String[] HERO_TABLE_HEADER = {"出场次数", "胜率", "一血率", "一塔率", "五杀率", "十杀率", "场均时长", "场均击杀", "场均助攻", "场均死亡"};
    private LinearLayout llSortType;
    private LRTextView tvSortType;
    private LRImageView ivSortIcon;
    private LRTextView tvSortName;
    private LRImageView ivArrow;
    private LinearLayout llTopSortType;
    private LRTextView tvTopSortType;
    private LRImageView ivTopSortIcon;
    private LRTextView tvTopSortName;
    private LRImageView ivTopArrow;
    private LinearLayout llExpend;
    private LRImageView ivExpand;
    private LRTextView tvExpand;
    private LRTextView tvData1;
    private LRTextView tvData2;
    private MyRadarChartView mChart;
    private LRTextView tvSectionMap, tvSectionHero;
    private TableView mHeroTable;
    private RecyclerView rvMap;
    private TeamLineupRecyclerAdapter mLineUpAdapter;
    private TeamDataGridAdapter mDataGridAdapter;
    private TeamDataMapAdapter mMapAdapter;
    private HeroTableAdapter mHeroTableAdapter;
    private View vSortTop,vLineHero, vLineMap;
    /**
     * Starts at the round-based type; onClick flips it and the next initDatas(true) fetches with
     * the new value.
     */
    private int mCurrentDataType = DATA_BY_ROUND_TIMES;
    /**
     * Column the hero table was last sorted by; -1 until setHeroData sets it to 0, which lets
     * onColumnHeaderClicked tell a repeat click from a new column.
     */
    private int selectedColumn = -1;
    private FrameLayout flTopSort;
    private String teamId;
    private int mEsCategory;
    /**
     * Groups from the last successful response; the filter dialog and changeDataSource both index
     * into it, and onFailed checks it to decide whether the empty view is needed.
     */
    private List<DjfTeamDataBean.TeamDataListBean> mDataList;
    private DjfTeamDataBean.TeamDataListBean mCurrentData;
    private FilterSelectionDialog mFilterDialog;
    private RotateAnimation rotateAnimation;

    /**
     * Layout is inflated without a parent, so getView returns a detached root for the host to
     * attach. initViews must run before initNullDataView and before any load, because the
     * callbacks touch the views it assigns.
     */
    public TeamDetailDataView(Activity mContext, String teamId, int esCategory) {
        super(mContext);
        this.rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_team_detail_data, null);
        this.teamId = teamId;
        this.mEsCategory = esCategory;
        initViews();
        initNullDataView();
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void initDatas(boolean isFirst) {
        super.initDatas(isFirst);
        if (isFirst) hasLoad = false;
        initDatas();
    }

    @Override
    public void initDatas() {
        super.initDatas();
        if (hasLoad) return;
        if (mDataList == null || mDataList.isEmpty()) {
            showLoading();
        }
        NetWorkFactory_2.getESTeamData((BaseActivity) mContext, teamId, mCurrentDataType, new RequestService.ObjectCallBack<DjfTeamDataBean>() {
            @Override
            public void onWin(BaseBean<DjfTeamDataBean> bean) {
                // The sort icons stop and the toggles become clickable again before anything else,
                // whatever the reply contains.
                stopRotate();
                hideLoading();
                if (bean != null && bean.getCode() == 200 && bean.getData() != null) {
                    if (rlNullData != null) rlNullData.setVisibility(View.GONE);
                    hasLoad = true;
                    setPlayerListData(bean.getData().getPlayerList());
                    if (bean.getData().getTeamDataList() != null && !bean.getData().getTeamDataList().isEmpty()) {
                        mDataList = bean.getData().getTeamDataList();
                        initSelectionDialog(bean.getData().getTeamDataList());
                        if (mDataList.size() > 0) {
                            mCurrentData = bean.getData().getTeamDataList().get(0);
                            setOtherData(mCurrentData);
                        }
                    }
                } else {
                    if (rlNullData != null) rlNullData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public boolean onObjectCache(BaseBean<DjfTeamDataBean> bean) {
                return false;
            }

            @Override
            public void onDone() {

            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                stopRotate();
                hideLoading();
                int visibility = mDataList != null && mDataList.size() > 0 ? View.GONE : View.VISIBLE;
                if (rlNullData != null) rlNullData.setVisibility(visibility);
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }
        });
    }

    /**
     * Looks up the inherited empty, loading and no-network views; tvReload is searched inside
     * rlNoInternet, so that layout must contain it. Both retry targets route to onClick.
     */
    private void initNullDataView() {
        rlNullData = (RelativeLayout) rootView.findViewById(R.id.ui_RlNull);
        llLoading = (LinearLayout) rootView.findViewById(R.id.ui_Loading);
        rlNoInternet = (RelativeLayout) rootView.findViewById(R.id.ui_RlNotInternet);
        tvReload = (LRTextView) rlNoInternet.findViewById(R.id.tvReload);
        rlNullData.setOnClickListener(this);
        tvReload.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.ll_sort_type || i == R.id.ll_top_sort_type) {
            startRotate();
            if (mCurrentDataType == DATA_BY_ROUND_TIMES) {
                tvSortType.setText("按赛事");
                mCurrentDataType = DATA_BY_EVENT;
            } else {
                tvSortType.setText("按场次");
                mCurrentDataType = DATA_BY_ROUND_TIMES;
            }
            // The pinned bar copies the inline text rather than setting its own, so the two cannot
            // drift.
            tvTopSortType.setText(tvSortType.getText());
            initDatas(true);
        } else if (i == R.id.iv_arrow || i == R.id.tv_sort_type_name || i == R.id.iv_top_arrow || i == R.id.tv_top_sort_type_name) {
            showSelectionDialog();
        } else if (i == R.id.ll_expend) {
            if (mDataGridAdapter != null) {
                mDataGridAdapter.changeExpandState();
            }
        } else if (i == R.id.ui_RlNull || i == R.id.tvReload) {
            isLoading = false;
            initDatas(true);
        }
    }

    private void initViews() {
        // Section setup order follows the page from top to bottom; initLineUpView assigns
        // vSortTop, which the scroll listener reads only once scrolling starts.
        NestedScrollView nsvContainer = (NestedScrollView) rootView.findViewById(R.id.nsv_container);
        // Show the pinned sort bar once the inline one scrolls out of view
        nsvContainer.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // getLocalVisibleRect returns false once vSortTop has no visible part, which is
                // the moment the pinned copy of the sort bar is shown over the content.
                Rect bounds = new Rect();
                v.getHitRect(bounds);
                if (vSortTop.getLocalVisibleRect(bounds)) {
                    flTopSort.setVisibility(View.GONE);
                } else {
                    flTopSort.setVisibility(View.VISIBLE);
                }
            }
        });
        initTopSortView();
        initLineUpView();
        initDataGridView();
        initAbilityDiagram();
        initCommonlyUseView();
        initMapView();
    }

    /**
     * Pinned sort bar at the top of the page; its views mirror the inline bar built in
     * initLineUpView and share the same click handling in onClick.
     */
    private void initTopSortView() {
        flTopSort = (FrameLayout) rootView.findViewById(R.id.fl_top_sort);
        LinearLayout llTopSort = (LinearLayout) rootView.findViewById(R.id.ll_top_sort);
        MethodBean.setMargin(llTopSort, -1, style_2.DP_34, style_2.DP_15, style_2.DP_16, style_2.DP_15, style_2.DP_12, true);
        llTopSortType = (LinearLayout) rootView.findViewById(R.id.ll_top_sort_type);
        llTopSortType.setOnClickListener(this);
        tvTopSortType = (LRTextView) rootView.findViewById(R.id.tv_top_sort_type);
        MethodBean.setTextViewSize_26(tvTopSortType);
        MethodBean.setMargin(tvTopSortType, -2, -1, style_2.DP_14, 0, style_2.DP_6, 0, true);
        ivTopSortIcon = (LRImageView) rootView.findViewById(R.id.iv_top_sort_type);
        MethodBean.setMargin(ivTopSortIcon, style_2.DP_14, style_2.DP_14, 0, 0, style_2.DP_16, 0, true);
        tvTopSortName = (LRTextView) rootView.findViewById(R.id.tv_top_sort_type_name);
        tvTopSortName.setOnClickListener(this);
        MethodBean.setTextViewSize_26(tvTopSortName);
        ivTopArrow = (LRImageView) rootView.findViewById(R.id.iv_top_arrow);
        MethodBean.setLayoutSize(ivTopArrow, style_2.DP_40, -1);
        ivTopArrow.setOnClickListener(this);
    }

    /**
     * Sets up the horizontal player strip, whose items open the player detail page for the tapped
     * id, and then the inline sort bar that sits below it.
     */
    private void initLineUpView() {
        LRTextView tvSectionLineup = (LRTextView) rootView.findViewById(R.id.tv_section_lineup);
        tvSectionLineup.setText("战队阵容");
        tvSectionLineup.setPadding(style_2.DP_15, style_2.DP_15, style_2.DP_15, style_2.DP_20);
        MethodBean.setTextViewSize_28(tvSectionLineup);
        RecyclerView rvPlayers = (RecyclerView) rootView.findViewById(R.id.rv_players);
        rvPlayers.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mLineUpAdapter = new TeamLineupRecyclerAdapter();
        mLineUpAdapter.setEsCategory(mEsCategory);
        mLineUpAdapter.setOnItemClickListener(new TeamLineupRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, String id, int position) {
                DjPlayerDetailActivity.launch(mContext, mEsCategory, id);
            }
        });
        rvPlayers.setAdapter(mLineUpAdapter);
        rvPlayers.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Outer edges get 14 dp and every inner gap is 13 + 13 = 26 dp. With one player,
                // position 0 wins, giving 14 dp left and 13 dp right.
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.left = style_2.DP_14;
                    outRect.right = style_2.DP_13;
                } else if (position == state.getItemCount() - 1) {
                    outRect.left = style_2.DP_13;
                    outRect.right = style_2.DP_14;
                } else {
                    outRect.left = style_2.DP_13;
                    outRect.right = outRect.left;
                }
            }
        });
        // Thin marker whose visibility in the scroll listener decides whether the pinned sort bar
        // appears.
        vSortTop = rootView.findViewById(R.id.v_sort_top);
        MethodBean.setLayoutSize(vSortTop, -1, style_2.DP_0_5);
        LinearLayout llSort = (LinearLayout) rootView.findViewById(R.id.ll_sort);
        MethodBean.setMargin(llSort, -1, style_2.DP_34, style_2.DP_15, style_2.DP_16, style_2.DP_15, style_2.DP_12, true);
        llSortType = (LinearLayout) rootView.findViewById(R.id.ll_sort_type);
        llSortType.setOnClickListener(this);
        tvSortType = (LRTextView) rootView.findViewById(R.id.tv_sort_type);
        MethodBean.setTextViewSize_26(tvSortType);
        MethodBean.setMargin(tvSortType, -2, -1, style_2.DP_14, 0, style_2.DP_6, 0, true);
        ivSortIcon = (LRImageView) rootView.findViewById(R.id.iv_sort_type);
        MethodBean.setMargin(ivSortIcon, style_2.DP_14, style_2.DP_14, 0, 0, style_2.DP_16, 0, true);
        tvSortName = (LRTextView) rootView.findViewById(R.id.tv_sort_type_name);
        tvSortName.setOnClickListener(this);
        MethodBean.setTextViewSize_26(tvSortName);
        ivArrow = (LRImageView) rootView.findViewById(R.id.iv_arrow);
        MethodBean.setLayoutSize(ivArrow, style_2.DP_40, -1);
        ivArrow.setOnClickListener(this);
    }

    /**
     * Listeners are attached only the first time; afterwards only the options are replaced. The
     * arrows turn to 180 degrees while the dialog is shown and back to 0 on dismiss, with the
     * pinned arrow copying the inline one.
     */
    private void initSelectionDialog(List<DjfTeamDataBean.TeamDataListBean> data) {
        if (mFilterDialog == null) {
            mFilterDialog = new FilterSelectionDialog(mContext);
            mFilterDialog.setItemSelectedListener(this);
            mFilterDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (ivArrow != null) {
                        ivArrow.setRotation(0.0f);
                        ivTopArrow.setRotation(ivArrow.getRotation());
                    }
                }
            });
            mFilterDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    if (ivArrow != null) {
                        ivArrow.setRotation(180.0f);
                        ivTopArrow.setRotation(ivArrow.getRotation());
                    }
                }
            });
        }
        // Each option's key is its list index as text and its value the group name; only index 0
        // is marked selected, which matches onWin drawing group 0. A null or empty list leaves the
        // existing options.
        if (data != null && !data.isEmpty()) {
            List<KeyValueBean> values = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                KeyValueBean temp = new KeyValueBean();
                temp.setKey(String.valueOf(i));
                temp.setVal(data.get(i).getGroupName());
                temp.setSelected(i == 0);
                values.add(temp);
            }
            mFilterDialog.setSelections(values);
        }
    }

    /**
     * Four-column summary grid that does not scroll itself, so the outer NestedScrollView scrolls
     * the page.
     */
    private void initDataGridView() {
        LRTextView tvSectionData = (LRTextView) rootView.findViewById(R.id.tv_section_data);
        tvSectionData.setText("战队数据");
        tvSectionData.setPadding(style_2.DP_15, style_2.DP_15, style_2.DP_15, style_2.DP_6);
        MethodBean.setTextViewSize_28(tvSectionData);
        RecyclerView rvTeamData = (RecyclerView) rootView.findViewById(R.id.rv_team_data);
        rvTeamData.setPadding(style_2.DP_12, 0, style_2.DP_12, style_2.DP_8);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvTeamData.setLayoutManager(gridLayoutManager);
        mDataGridAdapter = new TeamDataGridAdapter();
        mDataGridAdapter.setOnExpandStateChangedListener(new TeamDataGridAdapter.OnExpandStateChangedListener() {
            @Override
            public void onExpandStateChanged(boolean isExpanded) {
                // Keeps the toggle row in step with the adapter: arrow turned and collapse text
                // when expanded, arrow reset and details text when collapsed.
                if (isExpanded) {
                    ivExpand.setRotation(180f);
                    tvExpand.setText("收起");
                } else {
                    ivExpand.setRotation(0f);
                    tvExpand.setText("详情");
                }
            }
        });
        // Eight items is two full rows of four shown while collapsed; setGridData sets it again
        // for each new group.
        mDataGridAdapter.setCollapsingItemCount(8);
        rvTeamData.setAdapter(mDataGridAdapter);
        rvTeamData.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every cell gets 2 dp on all sides, so neighbouring cells sit 4 dp apart.
                outRect.left = StyleNumbers.I().DP_2;
                outRect.right = StyleNumbers.I().DP_2;
                outRect.top = StyleNumbers.I().DP_2;
                outRect.bottom = StyleNumbers.I().DP_2;
            }
        });
        llExpend = (LinearLayout) rootView.findViewById(R.id.ll_expend);
        MethodBean.setMargin(llExpend, -1, -2, 0, 0, 0, style_2.DP_8, true);
        llExpend.setOnClickListener(this);
        tvExpand = (LRTextView) rootView.findViewById(R.id.tv_expand);
        MethodBean.setTextViewSize_26(tvExpand);
        ivExpand = (LRImageView) rootView.findViewById(R.id.iv_expand);
        MethodBean.setMargin(ivExpand, style_2.DP_8, style_2.DP_8, style_2.DP_6, 0, 0, 0, true);
    }

    /**
     * Radar chart section with a two-entry legend: tvData1 shows the team name from setTeamName
     * beside a blue square, tvData2 the average label beside a gray one.
     */
    private void initAbilityDiagram() {
        LRTextView tvSectionChart = (LRTextView) rootView.findViewById(R.id.tv_section_chart);
        tvSectionChart.setText("能力谱图");
        tvSectionChart.setPadding(style_2.DP_15, style_2.DP_15, style_2.DP_15, style_2.DP_11);
        MethodBean.setTextViewSize_28(tvSectionChart);
        tvData1 = (LRTextView) rootView.findViewById(R.id.tv_data1);
        MethodBean.setTextViewSize_24(tvData1);
        MethodBean.setMargin(tvData1, 0, 0, style_2.DP_14, 0);
        tvData1.setCompoundDrawablePadding(style_2.DP_4);
        // Swatch colour matches the team data set colour in getRadarDataSets; the gray one below
        // matches the average set's fill.
        GradientDrawable blueDrawable = getDrawable(style_2.DP_8, style_2.DP_8, Color.parseColor("#4E84F2"));
        tvData1.setCompoundDrawablesWithIntrinsicBounds(blueDrawable, null, null, null);
        tvData2 = (LRTextView) rootView.findViewById(R.id.tv_data2);
        MethodBean.setTextViewSize_24(tvData2);
        MethodBean.setMargin(tvData2, style_2.DP_14, 0, 0, 0);
        tvData2.setCompoundDrawablePadding(style_2.DP_4);
        tvData2.setText("战队平均值");
        GradientDrawable grayDrawable = getDrawable(style_2.DP_8, style_2.DP_8, Color.parseColor("#EBE9E9"));
        tvData2.setCompoundDrawablesWithIntrinsicBounds(grayDrawable, null, null, null);
        mChart = (MyRadarChartView) rootView.findViewById(R.id.radar_chart);
        mChart.setBackgroundColor(Color.WHITE);
        MethodBean.setLayoutSize(mChart, -1, style_2.DP_240);
        mChart.setLabelSpacing(style_2.DP_10);
    }

    /**
     * Hero table is styled with transparent selection and shadow colours. Its header clicks drive
     * sorting, and the other table events do nothing.
     */
    private void initCommonlyUseView() {
        tvSectionHero = (LRTextView) rootView.findViewById(R.id.tv_section_hero);
        tvSectionHero.setText("常用英雄");
        tvSectionHero.setPadding(style_2.DP_15, style_2.DP_15, style_2.DP_15, style_2.DP_11);
        MethodBean.setTextViewSize_28(tvSectionHero);
        vLineHero = rootView.findViewById(R.id.line_hero);
        MethodBean.setLayoutSize(vLineHero, -1, style_2.DP_7);
        mHeroTable = (TableView) rootView.findViewById(R.id.table_hero);
        mHeroTable.setSelectedColor(Color.TRANSPARENT);
        mHeroTable.setRowHeaderWidth(style_2.DP_148);
        mHeroTable.setColumnHeaderHeight(style_2.DP_37);
        mHeroTable.setShadowColor(Color.TRANSPARENT);
        mHeroTable.setTableViewListener(new ITableViewListener() {
            @Override
            public void onCellClicked(RecyclerView.ViewHolder cellView, int column, int row) {

            }

            @Override
            public void onCellLongPressed(RecyclerView.ViewHolder cellView, int column, int row) {

            }

            @Override
            public void onColumnHeaderClicked(RecyclerView.ViewHolder columnHeaderView, int column) {
                // A click on another column clears the old highlight. On an already selected
                // header, a repeat click on the same column flips to ascending unless it is
                // already ascending, in which case it goes back to descending. An unselected
                // header always sorts descending and becomes the remembered, highlighted column.
                if (selectedColumn != column) {
                    mHeroTable.getSelectionHandler().clearSelection();
                }
                ColumnHeaderHolder columnTempHolder = ((ColumnHeaderHolder) columnHeaderView);
                if (columnTempHolder.isSelected()) {
                    if (columnTempHolder.getSortState() != SortState.ASCENDING
                            && selectedColumn == column) {
                        mHeroTable.sortColumn(column, SortState.ASCENDING);
                    } else {
                        mHeroTable.sortColumn(column, SortState.DESCENDING);
                    }
                } else {
                    mHeroTable.sortColumn(column, SortState.DESCENDING);
                    selectedColumn = column;
                    mHeroTable.setSelectedColumn(column);
                }
            }

            @Override
            public void onColumnHeaderLongPressed(RecyclerView.ViewHolder columnHeaderView, int column) {

            }

            @Override
            public void onRowHeaderClicked(RecyclerView.ViewHolder rowHeaderView, int row) {

            }

            @Override
            public void onRowHeaderLongPressed(RecyclerView.ViewHolder rowHeaderView, int row) {

            }
        });
    }

    /**
     * Vertical map list that does not scroll itself. Its divider is a white drawable as wide as
     * WxApplication.WIDTH and 9 dp tall, so rows are separated by blank space rather than a
     * visible line.
     */
    private void initMapView() {
        rvMap = (RecyclerView) rootView.findViewById(R.id.rv_map);
        rvMap.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        DividerItemDecoration divider = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        divider.setDrawable(getDrawable(WxApplication.WIDTH, style_2.DP_9, Color.WHITE));
        rvMap.addItemDecoration(divider);
        MethodBean.setMargin(rvMap, -1, -2, style_2.DP_15, 0, style_2.DP_15, 0, true);
        vLineMap = rootView.findViewById(R.id.line_map);
        MethodBean.setLayoutSize(vLineMap, -1, style_2.DP_7);
        tvSectionMap = (LRTextView) rootView.findViewById(R.id.tv_section_map);
        tvSectionMap.setText("地图数据");
        tvSectionMap.setPadding(style_2.DP_15, style_2.DP_15, style_2.DP_15, style_2.DP_11);
        MethodBean.setTextViewSize_28(tvSectionMap);
    }

    /**
     * A null or empty list leaves the previous lineup in place instead of clearing it.
     */
    private void setPlayerListData(List<DjfTeamDataBean.PlayerListBean> list) {
        if (list == null || list.isEmpty()) return;
        if (mLineUpAdapter != null) {
            mLineUpAdapter.setNewData(list);
        }
    }

    /**
     * Everything else on the page comes from one group, both on first load and after a dialog
     * pick. The average legend label depends on the current data type, and category 2 fills the
     * map list while any other category fills the hero table.
     */
    private void setOtherData(DjfTeamDataBean.TeamDataListBean data) {
        if (data == null) return;
        tvSortName.setText(TextUtils.isEmpty(data.getGroupName()) ? "" : data.getGroupName());
        tvTopSortName.setText(tvSortName.getText());
        setGridData(data.getTeamStatsList());
        tvData2.setText(mCurrentDataType == DATA_BY_ROUND_TIMES ? "战队平均值" : "联赛平均值");
        setAbilityData(data.getTeamAilityList());
        if (mEsCategory == 2) {
            setMapData(data.getTeamMapList());
        } else {
            setHeroData(data.getTeamHeroList());
        }
    }

    /**
     * A null list hides the expand row and keeps the old grid. Otherwise the grid restarts
     * collapsed at eight items and the toggle appears only when there are more; for example, 10
     * items show it and 8 hide it.
     */
    private void setGridData(List<KeyValueBean> list) {
        if (list == null) {
            llExpend.setVisibility(View.GONE);
            return;
        } else {
            mDataGridAdapter.setCollapsingItemCount(8);
            mDataGridAdapter.setNewData(list);
        }
        if (llExpend != null) {
            llExpend.setVisibility(list.size() > 8 ? View.VISIBLE : View.GONE);
        }
    }

    private void showSelectionDialog() {
        if (mFilterDialog == null) initSelectionDialog(mDataList);
        mFilterDialog.show();
    }

    /**
     * Each label reads "team/average". Time keys pass both values through
     * TimeUtils.getTimeBySeconds, and an empty result falls back to "00:00" for the duration key
     * or "0" for the rounds key. Other keys get a percent sign on each side, so val "55" and
     * append "50" give "55%/50%". A null or empty list returns early and leaves the previous
     * chart.
     */
    private void setAbilityData(List<KeyValueBean> dataList) {
        if (dataList == null || dataList.isEmpty()) return;
        boolean isTime;
        List<MyRadarChartView.LabelBean> labels = new ArrayList<>();
        for (KeyValueBean bean : dataList) {
            MyRadarChartView.LabelBean labelBean = new MyRadarChartView.LabelBean();
            labelBean.setTypeName(bean.getKey());
            int timeType = 0;
            if ("场均时长".equals(bean.getKey())) {
                isTime = true;
                timeType = 1;
            } else if ("场均回合".equals(bean.getKey())) {
                timeType = 2;
                isTime = true;
            } else isTime = false;
            if (isTime) {
                String val1 = TimeUtils.getTimeBySeconds(bean.getVal());
                String val2 = TimeUtils.getTimeBySeconds(bean.getAppend());
                labelBean.setData(String.format(Locale.getDefault(), "%s/%s", TextUtils.isEmpty(val1) ? (timeType == 1 ? "00:00" : "0") : val1,
                        TextUtils.isEmpty(val2) ? (timeType == 1 ? "00:00" : "0") : val2));
            } else
                labelBean.setData(String.format(Locale.getDefault(), "%s%%/%s%%", TextUtils.isEmpty(bean.getVal()) ? "0" :
                                bean.getVal(),
                        TextUtils.isEmpty(bean.getAppend()) ? "0" : bean.getAppend()));
            labels.add(labelBean);
        }
        mChart.setLabels(labels);
        // Entries come from the same list in the same order, so each axis lines up with its label.
        mChart.setData(getRadarDataSets(dataList));
        mChart.requestLayout();
    }

    /**
     * Time keys are divided by 3600 and multiplied by 100 to fit the percent axis, so 1800 becomes
     * 50. All other values are plotted as parsed.
     */
    private ArrayList<IRadarDataSet> getRadarDataSets(List<KeyValueBean> data) {
        float max = 3600;
        ArrayList<RadarEntry> minatiYao = new ArrayList<RadarEntry>();
        ArrayList<RadarEntry> avage = new ArrayList<RadarEntry>();
        for (KeyValueBean bean : data) {
            if ("场均时长".equals(bean.getKey()) || "场均回合".equals(bean.getKey())) {
                minatiYao.add(new RadarEntry(NumberUtils.toFloat(bean.getVal()) / max * 100));
                avage.add(new RadarEntry(NumberUtils.toFloat(bean.getAppend()) / max * 100));
            } else {
                minatiYao.add(new RadarEntry(NumberUtils.toFloat(bean.getVal())));
                avage.add(new RadarEntry(NumberUtils.toFloat(bean.getAppend())));
            }
        }
        RadarDataSet set1 = new RadarDataSet(minatiYao, "Brave");
        set1.setColor(Color.parseColor("#4E84F2"));
        set1.setFillColor(Color.parseColor("#4E84F2"));
        set1.setDrawFilled(true);
        set1.setFillAlpha(110);
        set1.setLineWidth(0.5f);
        set1.setDrawHighlightCircleEnabled(false);
        set1.setDrawHighlightIndicators(false);
        RadarDataSet set2 = new RadarDataSet(avage, "战队均值");
        set2.setColor(Color.parseColor("#CACBCC"));
        set2.setFillColor(Color.parseColor("#EBE9E9"));
        set2.setDrawFilled(true);
        set2.setFillAlpha(140);
        set2.setLineWidth(0.5f);
        set2.setDrawHighlightCircleEnabled(false);
        set2.setDrawHighlightIndicators(false);

        // The average set is added first and the team set second, so the team shape is drawn over
        // the averages.
        ArrayList<IRadarDataSet> sets = new ArrayList<IRadarDataSet>();
        sets.add(set2);
        sets.add(set1);
        return sets;
    }

    /**
     * An empty list hides the table together with its divider and title. Otherwise the three are
     * shown, the adapter is created once and reused, and an old selection is cleared before the
     * rows are replaced.
     */
    private void setHeroData(List<DjfTeamDataBean.TeamDataListBean.TeamHeroListBean> list) {
        if (list == null || list.isEmpty()) {
            mHeroTable.setVisibility(View.GONE);
            vLineHero.setVisibility(mHeroTable.getVisibility());
            tvSectionHero.setVisibility(mHeroTable.getVisibility());
            return;
        } else mHeroTable.setVisibility(View.VISIBLE);
        vLineHero.setVisibility(mHeroTable.getVisibility());
        tvSectionHero.setVisibility(mHeroTable.getVisibility());
        if (mHeroTableAdapter == null) {
            mHeroTableAdapter = new HeroTableAdapter(mContext);
            mHeroTable.setAdapter(mHeroTableAdapter);
        } else {
            mHeroTable.getSelectionHandler().clearSelection();
        }
        List<RowHeaderModel> rowList = new ArrayList<>();
        List<ColumnHeaderModel> columnList = new ArrayList<>();
        List<List<CellModel>> cellList = new ArrayList<>();
        for (int c = 0; c < HERO_TABLE_HEADER.length; c++) {
            columnList.add(getColumnHeaderModel(c));
        }
        // Each row header carries the hero's names and logo. A null entry still adds an empty row
        // header but no cell row.
        for (int i = 0, heroListSize = list.size(); i < heroListSize; i++) {
            DjfTeamDataBean.TeamDataListBean.TeamHeroListBean rawData = list.get(i);
            RowHeaderModel row = new RowHeaderModel();
            if (rawData != null) {
                row.setHeroEnName(rawData.getHeroEnName());
                row.setHeroName(rawData.getHeroName());
                row.setHeroLogo(rawData.getHeroLogo());
                cellList.add(getCellModelList(i, rawData, i == list.size() - 1));
            }
            rowList.add(row);
        }
        // After the data is set, animations are turned off and the header height is applied to
        // both the table and adapter. The table then starts sorted descending on column 0, the
        // played count, with that column recorded so the next header click on it flips the order.
        mHeroTableAdapter.setAllItems(columnList, rowList, cellList);
        disableSortedAnimation();
        mHeroTable.setColumnHeaderHeight(style_2.DP_37);
        mHeroTableAdapter.setColumnHeaderHeight(style_2.DP_37);
        selectedColumn = 0;
        mHeroTable.getSelectionHandler().setSelectedColumnPosition(selectedColumn);
        mHeroTable.sortColumn(selectedColumn, SortState.DESCENDING);
    }

    /**
     * This is to disable all animations when sorting is running.
     */
    private void disableSortedAnimation() {
        // Cells and row headers are separate RecyclerViews, so both animators are zeroed for the
        // row names to move together with their cells.
        if (mHeroTable.getCellRecyclerView() != null) {
            if (mHeroTable.getCellRecyclerView().getItemAnimator() != null) {
                mHeroTable.getCellRecyclerView().getItemAnimator().setChangeDuration(0);
                mHeroTable.getCellRecyclerView().getItemAnimator().setAddDuration(0);
                mHeroTable.getCellRecyclerView().getItemAnimator().setMoveDuration(0);
                mHeroTable.getCellRecyclerView().getItemAnimator().setRemoveDuration(0);
            }
        }
        if (mHeroTable.getRowHeaderRecyclerView() != null) {
            if (mHeroTable.getRowHeaderRecyclerView().getItemAnimator() != null) {
                mHeroTable.getRowHeaderRecyclerView().getItemAnimator().setChangeDuration(0);
                mHeroTable.getRowHeaderRecyclerView().getItemAnimator().setAddDuration(0);
                mHeroTable.getRowHeaderRecyclerView().getItemAnimator().setMoveDuration(0);
                mHeroTable.getRowHeaderRecyclerView().getItemAnimator().setRemoveDuration(0);
            }
        }
    }

    /**
     * A position outside the header array yields a model with no title or id; valid positions get
     * ids such as "column_3".
     */
    private ColumnHeaderModel getColumnHeaderModel(int columnPosition) {
        ColumnHeaderModel columnHeaderModel = new ColumnHeaderModel();
        if (columnPosition >= 0 && columnPosition < HERO_TABLE_HEADER.length) {
            columnHeaderModel.setTitle(HERO_TABLE_HEADER[columnPosition]);
            columnHeaderModel.setId("column_" + columnPosition);
        }
        return columnHeaderModel;
    }

    /**
     * Each cell has two values: the shown text, and a data value used for sorting. Played count
     * and duration sort on their own numeric fields, rate columns sort on the parsed fraction
     * while showing a percentage, and the rest parse the shown text.
     */
    private List<CellModel> getCellModelList(int rowPosition, DjfTeamDataBean.TeamDataListBean.TeamHeroListBean data, boolean isLastRow) {
        List<CellModel> list = new ArrayList<>();
        for (int i = 0; i < HERO_TABLE_HEADER.length; i++) {
            CellModel cell = new CellModel();
            String showText;
            Object data1;
            DecimalFormat df = new DecimalFormat("#.#");
            switch (i) {
                case 0:
                    data1 = data.getHeroPlayedCount();
                    showText = String.valueOf(data.getHeroPlayedCount());
                    break;
                case 1:
                    showText = data.getWinRate();
                    data1 = NumberUtils.toFloat(showText);
                    break;
                case 2:
                    // Rates arrive as fraction strings and are shown with at most one decimal, so
                    // "0.456" becomes "45.6%". The sort value is the numeric rate itself.
                    showText = df.format(NumberUtils.toFloat(data.getFirstBloodsRate()) * 100) + "%";
                    data1 = NumberUtils.toFloat(data.getFirstBloodsRate());
                    break;
                case 3:
                    showText = df.format(NumberUtils.toFloat(data.getFirstTowersRate()) * 100) + "%";
                    data1 = NumberUtils.toFloat(data.getFirstTowersRate());
                    break;
                case 4:
                    showText = df.format(NumberUtils.toFloat(data.getFiveKillsRate()) * 100) + "%";
                    data1 = NumberUtils.toFloat(data.getFiveKillsRate());
                    break;
                case 5:
                    showText = df.format(NumberUtils.toFloat(data.getTenKillsRate()) * 100) + "%";
                    data1 = NumberUtils.toFloat(data.getTenKillsRate());
                    break;
                case 6:
                    showText = data.getTimes();
                    data1 = data.getTimeNum();
                    break;
                case 7:
                    showText = data.getKill();
                    data1 = NumberUtils.toFloat(showText);
                    break;
                case 8:
                    showText = data.getAssists();
                    data1 = NumberUtils.toFloat(showText);
                    break;
                case 9:
                    showText = data.getDie();
                    data1 = NumberUtils.toFloat(showText);
                    break;
                default:
                    showText = "-";
                    data1 = "-";
            }
            // Ids are the row number followed by the single column digit, for example row 4 column
            // 2 gives "42". Columns stop at 9, so no two cells share an id.
            cell.setId("" + rowPosition + i);
            cell.setData(data1);
            cell.setShownData(showText);
            // Only the last row gets a value here: (column + 1) times the row index, so column 2
            // of row 4 gives 12. Every other row gets -1.
            cell.setLastRowIndex(isLastRow ? (i + 1) * rowPosition : -1);
            list.add(cell);
        }
        return list;
    }

    /**
     * Only a null list hides the section; an empty list still shows the title and divider over an
     * empty list. The adapter is built from the first list and later lists are swapped in.
     */
    private void setMapData(List<DjfTeamDataBean.TeamDataListBean.TeamMapListBean> list) {
        if (list == null) {
            rvMap.setVisibility(View.GONE);
            vLineMap.setVisibility(rvMap.getVisibility());
            tvSectionMap.setVisibility(rvMap.getVisibility());
            return;
        } else {
            rvMap.setVisibility(View.VISIBLE);
            vLineMap.setVisibility(rvMap.getVisibility());
            tvSectionMap.setVisibility(rvMap.getVisibility());
        }
        if (mMapAdapter == null) {
            mMapAdapter = new TeamDataMapAdapter(list);
            rvMap.setAdapter(mMapAdapter);
        } else {
            mMapAdapter.setNewData(list);
        }
    }

    @Override
    public void onItemSelected(View itemView, KeyValueBean selectedItem, int position) {
        if (mFilterDialog != null) mFilterDialog.dismiss();
        if (selectedItem != null) {
            tvSortName.setText(selectedItem.getVal());
            tvTopSortName.setText(tvSortName.getText());
            changeDataSource(selectedItem.getVal());
        }
    }

    /**
     * The first group whose name equals the pick becomes current, so duplicate names always
     * resolve to the earliest. With no match, mCurrentData stays as it was and is redrawn.
     */
    private void changeDataSource(String userSelectName) {
        if (mDataList != null && !mDataList.isEmpty()) {
            for (DjfTeamDataBean.TeamDataListBean bean : mDataList) {
                if (bean != null && !TextUtils.isEmpty(userSelectName) && userSelectName.equals(bean.getGroupName())) {
                    mCurrentData = bean;
                    break;
                }
            }
            setOtherData(mCurrentData);
        } else return;
    }

    /**
     * setSize gives the shape an intrinsic size, which the compound-drawable call and the divider
     * use because they have no bounds of their own.
     */
    private GradientDrawable getDrawable(int width, int height, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setSize(width, height);
        return drawable;
    }

    /**
     * One animation, 500 ms per full turn about the icon centre and repeating forever, is built
     * lazily and shared by both icons. Both type toggles are made unclickable so a second switch
     * cannot start while a fetch is running.
     */
    private void startRotate() {
        if (rotateAnimation == null) {
            rotateAnimation = new RotateAnimation(0f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(500);
            rotateAnimation.setRepeatCount(RotateAnimation.INFINITE);
            rotateAnimation.setFillAfter(true);
        }
        llSortType.setClickable(false);
        llTopSortType.setClickable(false);
        ivTopSortIcon.startAnimation(rotateAnimation);
        ivSortIcon.startAnimation(rotateAnimation);
    }

    /**
     * Called from both request callbacks; cancelling the shared animation stops both icons and the
     * toggles accept clicks again.
     */
    private void stopRotate() {
        llSortType.setClickable(true);
        llTopSortType.setClickable(true);
        if (rotateAnimation != null) rotateAnimation.cancel();
    }

    /**
     * Sets the legend text for the team series in the radar chart.
     */
    public void setTeamName(String teamName) {
        tvData1.setText(teamName);
    }
}
