/*
 * Shows esports rankings from three paged requests: the area list, the team score ranking for one
 * area, and the player rating ranking. initDatas loads the areas first and puts a "全球" entry with
 * an empty region ID at the front. It then loads team scores for the selected area, or, when
 * completionId is 2, goes through setSelect, which can also switch to the player list. Team and
 * player lists each keep their own page counter; refresh resets it to 1 and clears the list, and
 * load-more raises it by one and appends the response. Every response callback ends with
 * closeRefresh, which stops both refresh layouts.
 */
package com.norrilin.nnleraylib.lrnative.activity.data.view;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.adapter.DataRankPlayerAdapter;
import com.norrilin.nnleraylib.adapter.DataRankScoreAdapter;
import com.norrilin.nnleraylib.adapter.DataRankingAreaAdapter;
import com.norrilin.nnleraylib.bean.BaseListBean;
import com.norrilin.nnleraylib.bean.data.DataRankingAreaBean;
import com.norrilin.nnleraylib.bean.data.DataRankingPlayerBean;
import com.norrilin.nnleraylib.bean.data.DataRankingScoreRankBean;
import com.norrilin.nnleraylib.bean.index.IndexTabsBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.view.LRTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class DataRankingScendView extends BaseView implements View.OnClickListener {

    private RecyclerView rvTab, rvTeam, rvPlayer;
    private List<DataRankingAreaBean> areaList = new ArrayList<>();
    private DataRankingAreaAdapter areaAdapter;
    private List<DataRankingScoreRankBean> scoreList = new ArrayList<>();
    private DataRankScoreAdapter scoreAdapter;
    private List<DataRankingPlayerBean> playerList = new ArrayList<>();
    private DataRankPlayerAdapter playerAdapter;
    private BaseActivity mContext;
    private IndexTabsBean.DataBean tabBean;
    /**
     * Index into areaList of the highlighted area; index 0 is always the "全球" entry added in
     * initDatas.
     */
    private int selectPos = 0;
    /**
     * Next page to request for each list; results are appended, so after a refresh and two
     * load-mores the team list holds pages 1 to 3.
     */
    private int scorePage = 1, playerPage = 1;
    private LinearLayout layoutSelect;
    private LRTextView tvSelectTeam, tvSelectPlayer;
    /**
     * Which ranking is shown: 0 for teams and 1 for players. It changes only through taps on the
     * two selector labels.
     */
    private int currentPos = 0;
    private LRTextView tvSort, tvTeam, tvArea, tvValue;
    private SmartRefreshLayout teamFresh, playerFresh;

    public DataRankingScendView(BaseActivity mContext, IndexTabsBean.DataBean tabBean) {
        super(mContext);
        this.mContext = mContext;
        this.tabBean = tabBean;
        rootView = View.inflate(mContext, R.layout.data_ranking_view2, null);
        initViews();
    }

    private void initViews() {
        layoutSelect = (LinearLayout) rootView.findViewById(R.id.layoutSelect);
        MethodBean.setViewMarginWithRelative(true, layoutSelect, 0, style_2.DP_22, style_2.DP_15, style_2.DP_8, style_2.DP_15, 0);
        tvSelectTeam = (LRTextView) rootView.findViewById(R.id.tvSelectTeam);
        MethodBean.setTextViewSize_26(tvSelectTeam);
        tvSelectTeam.setOnClickListener(this);
        tvSelectPlayer = (LRTextView) rootView.findViewById(R.id.tvSelectPlayer);
        MethodBean.setTextViewSize_26(tvSelectPlayer);
        tvSelectPlayer.setOnClickListener(this);
        MethodBean.setMargin(rootView.findViewById(R.id.layoutTitle), 0, style_2.DP_10, 0, 0);
        rlNullData = (RelativeLayout) rootView.findViewById(R.id.ui_RlNull);
        llLoading = (LinearLayout) rootView.findViewById(R.id.ui_Loading);
        rvTab = (RecyclerView) rootView.findViewById(R.id.rvTab);
        MethodBean.setMargin(rvTab, style_2.DP_15, style_2.DP_6, style_2.DP_15, 0);
        MethodBean.setRvHorizontal(rvTab, mContext);
        rvTeam = (RecyclerView) rootView.findViewById(R.id.rvTeam);
        MethodBean.setRvNoExceptionVertical(rvTeam, mContext);
        areaAdapter = new DataRankingAreaAdapter(mContext, areaList);
        rvTab.setAdapter(areaAdapter);
        // Tapping an area sets isClick on that entry only, empties the team list at once, and
        // reloads page 1 for that area's region ID. With three areas returned, areaList has four
        // entries, so a tap on index 2 loads the second area from the response.
        areaAdapter.setItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectPos = position;
                for (int i = 0; i < areaList.size(); i++) {
                    if (i == selectPos) {
                        areaList.get(i).setClick(true);
                    } else {
                        areaList.get(i).setClick(false);
                    }
                }
                areaAdapter.notifyDataSetChanged();
                scoreList.clear();
                scoreAdapter.notifyDataSetChanged();
                scorePage = 1;
                getESTeamScoreRank(areaList.get(selectPos).getRegionID());
            }
        });
        scoreAdapter = new DataRankScoreAdapter(mContext, scoreList, tabBean.getCompletionId());
        rvTeam.setAdapter(scoreAdapter);
        tvSort = (LRTextView) rootView.findViewById(R.id.tvSort);
        MethodBean.setTextViewSize_22(tvSort);
        tvTeam = (LRTextView) rootView.findViewById(R.id.tvTeam);
        MethodBean.setTextViewSize_22(tvTeam);
        MethodBean.setViewMarginWithLinear(true, rootView.findViewById(R.id.ivTeam), style_2.DP_23, style_2.DP_23, 0, 0, style_2.DP_10, 0);
        tvArea = (LRTextView) rootView.findViewById(R.id.tvArea);
        MethodBean.setTextViewSize_22(tvArea);
        tvValue = (LRTextView) rootView.findViewById(R.id.tvValue);
        MethodBean.setTextViewSize_22(tvValue);
        teamFresh = (SmartRefreshLayout) rootView.findViewById(R.id.teamFresh);
        teamFresh.setEnableLoadMore(true);
        teamFresh.setEnableRefresh(true);
        teamFresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                scoreList.clear();
                scorePage = 1;
                // With no areas loaded there is no region to query, so a pull-to-refresh goes back
                // to initDatas to fetch the areas first.
                if (areaList.isEmpty()) {
                    initDatas();
                    return;
                }
                getESTeamScoreRank(areaList.get(selectPos).getRegionID());
            }
        });
        teamFresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Without areas there is nothing to page through, so only the loading animation is
                // stopped.
                if (areaList.isEmpty()) {
                    closeRefresh();
                    return;
                }
                // The counter is raised before the request, so that request asks for the next
                // page.
                scorePage++;
                getESTeamScoreRank(areaList.get(selectPos).getRegionID());
            }
        });
        playerFresh = (SmartRefreshLayout) rootView.findViewById(R.id.playerFresh);
        playerFresh.setEnableLoadMore(true);
        playerFresh.setEnableRefresh(true);
        playerFresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The player ranking is not split by area, so a refresh only resets its list and
                // page.
                playerList.clear();
                playerPage = 1;
                getESPlayerRatingRank();
            }
        });
        playerFresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                playerPage++;
                getESPlayerRatingRank();
            }
        });
        rvPlayer = (RecyclerView) rootView.findViewById(R.id.rvPlayer);
        MethodBean.setRvNoExceptionVertical(rvPlayer, mContext);
        playerAdapter = new DataRankPlayerAdapter(mContext, playerList, tabBean.getCompletionId());
        rvPlayer.setAdapter(playerAdapter);
        // The team/player selector is shown only for completionId 2; other ids always show the
        // team ranking.
        if (tabBean.getCompletionId() == 2) {
            layoutSelect.setVisibility(View.VISIBLE);
        } else {
            layoutSelect.setVisibility(View.GONE);
        }
    }

    /**
     * Stops the spinners on both layouts, including the hidden one, so any request can call it
     * whatever list is showing.
     */
    @Override
    public void closeRefresh() {
        llLoading.setVisibility(View.GONE);
        teamFresh.finishRefresh();
        teamFresh.finishLoadMore();
        playerFresh.finishRefresh();
        playerFresh.finishLoadMore();
    }

    @Override
    public void initDatas() {
        super.initDatas();
        NetWorkFactory_2.getESTeamRankArea(mContext, tabBean.getCompletionId(), new RequestService.ListCallBack<DataRankingAreaBean>() {

            @Override
            public boolean onObjectCache(BaseListBean<DataRankingAreaBean> baseData) {
                return false;
            }

            @Override
            public void onWin(BaseListBean<DataRankingAreaBean> baseData) {
                // hasData is true when the response holds at least one area, and false when it is
                // null, has null data, or has an empty list.
                boolean hasData = !((baseData == null) || (baseData.getData() == null) || (baseData.getData().size() <= 0));
                // The area list is rebuilt from scratch on each successful response, and the "全球"
                // entry with an empty region ID is added only when the response holds at least one
                // area.
                areaList.clear();
                if (hasData) {
                    DataRankingAreaBean bean = new DataRankingAreaBean();
                    bean.setRegionID("");
                    bean.setRegionName("全球");
                    bean.setRegionEnName("Global");
                    areaList.add(bean);
                    areaList.addAll(baseData.getData());
                    areaList.get(0).setClick(true);
                    areaAdapter.notifyDataSetChanged();
                    // For completionId 2 the team tab goes through setSelect, which sets its own
                    // column titles. Ids 1 and 3 set only the value column title here, and any
                    // other id keeps the layout's title.
                    if (tabBean.getCompletionId() == 2) {
                        setSelect(0);
                    } else {
                        if (tabBean.getCompletionId() == 1) {
                            tvValue.setText("战力值");
                        } else if (tabBean.getCompletionId() == 3) {
                            tvValue.setText("TI积分");
                        }
                        scorePage = 1;
                        // selectPos is not reset here, so after a reload the team request uses the
                        // previously selected index even though entry 0 is the one marked as
                        // clicked.
                        getESTeamScoreRank(areaList.get(selectPos).getRegionID());
                    }
                } else {
                    // An empty or missing area response shows the empty view and stops the
                    // spinners.
                    rlNullData.setVisibility(View.VISIBLE);
                    closeRefresh();
                }
            }

            @Override
            public void onFailed(Throwable e, boolean b) {
                closeRefresh();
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
     * Requests one page of the team score ranking for completionId, scorePage and the given region
     * ID, and appends it to scoreList.
     */
    private void getESTeamScoreRank(String areaId) {
        NetWorkFactory_2.getESTeamScoreRank(mContext, tabBean.getCompletionId(), scorePage, areaId, new RequestService.ListCallBack<DataRankingScoreRankBean>() {

            @Override
            public boolean onObjectCache(BaseListBean<DataRankingScoreRankBean> baseData) {
                return false;
            }

            @Override
            public void onWin(BaseListBean<DataRankingScoreRankBean> baseData) {
                // The spinners are stopped before the data is checked, so they also stop when a
                // page comes back empty.
                closeRefresh();
                boolean hasData = !((baseData == null) || (baseData.getData() == null) || (baseData.getData().size() <= 0));
                if (hasData) {
                    hasLoad = true;
                    scoreList.addAll(baseData.getData());
                    scoreAdapter.notifyDataSetChanged();
                }
                // The empty view is shown only when nothing has been loaded at all, and hidden once rows are
                // shown. An empty later page leaves the rows already shown in place.
                rlNullData.setVisibility(scoreList.size() <= 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailed(Throwable e, boolean b) {
                closeRefresh();
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public void onDone() {

            }
        });
    }

    @Override
    public View getView() {
        return rootView;
    }

    /**
     * A tap on the selector that is already active is ignored, so the list is not re-requested.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tvSelectTeam) {
            if (currentPos == 0) {
                return;
            }
            currentPos = 0;
            setSelect(currentPos);
        } else if (view.getId() == R.id.tvSelectPlayer) {
            if (currentPos == 1) {
                return;
            }
            currentPos = 1;
            setSelect(currentPos);
        }
    }

    /**
     * Switches column titles, colors, highlights and visible lists between the team ranking (0)
     * and the player ranking (any other value). A list is requested only when it is empty, so
     * switching back keeps the rows and page already loaded.
     */
    public void setSelect(int pos) {
        if (pos == 0) {
            rvTab.setVisibility(View.VISIBLE);
            teamFresh.setVisibility(View.VISIBLE);
            playerFresh.setVisibility(View.GONE);
            tvValue.setText("积分");
            tvTeam.setText("战队");
            tvArea.setText("国家/地区");
            tvSelectTeam.setTextColor(ContextCompat.getColor(mContext, R.color.color_fffc00));
            tvSelectPlayer.setTextColor(ContextCompat.getColor(mContext, R.color.color_8e949f));
            tvSelectTeam.setBackgroundResource(R.drawable.bg_good_live_flag);
            tvSelectPlayer.setBackgroundColor(0);
            // When the team list is empty the request uses areaList at selectPos, so the areas
            // must already be loaded.
            if (scoreList.size() <= 0) {
                getESTeamScoreRank(areaList.get(selectPos).getRegionID());
            } else {
                // 列表已有数据时不再请求，空数据层随显示的列表隐藏
                rlNullData.setVisibility(View.GONE);
            }
        } else {
            tvTeam.setText("选手");
            tvArea.setText("战队");
            tvValue.setText("Major Rating");
            rvTab.setVisibility(View.GONE);
            teamFresh.setVisibility(View.GONE);
            playerFresh.setVisibility(View.VISIBLE);
            tvSelectTeam.setBackgroundColor(0);
            tvSelectTeam.setTextColor(ContextCompat.getColor(mContext, R.color.color_8e949f));
            tvSelectPlayer.setTextColor(ContextCompat.getColor(mContext, R.color.color_fffc00));
            tvSelectPlayer.setBackgroundResource(R.drawable.bg_good_live_flag);
            if (playerList.size() <= 0) {
                getESPlayerRatingRank();
            } else {
                rlNullData.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 选手榜
     */
    private void getESPlayerRatingRank() {
        // Requests one page of the player rating ranking for completionId and playerPage; no area
        // is sent.
        NetWorkFactory_2.getESPlayerRatingRank(mContext, tabBean.getCompletionId(), playerPage, new RequestService.ListCallBack<DataRankingPlayerBean>() {

            @Override
            public boolean onObjectCache(BaseListBean<DataRankingPlayerBean> baseData) {
                return false;
            }

            @Override
            public void onWin(BaseListBean<DataRankingPlayerBean> baseData) {
                // Like the team request, the spinners stop first and the empty view then follows
                // whether playerList holds any rows.
                closeRefresh();
                boolean hasData = !((baseData == null) || (baseData.getData() == null) || (baseData.getData().size() <= 0));
                if (hasData) {
                    // Rows are appended, so an empty later page keeps the rows that were already
                    // loaded.
                    playerList.addAll(baseData.getData());
                    playerAdapter.notifyDataSetChanged();
                }
                rlNullData.setVisibility(playerList.size() <= 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailed(Throwable e, boolean b) {
                closeRefresh();
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public void onDone() {

            }
        });
    }

}
