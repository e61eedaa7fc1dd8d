/*
 * Shows a team's match list under two tabs, recent (position 0) and future (position 1), with
 * refresh and load-more. Each tab keeps its own cache, recentList or futureList. selectPosition
 * copies the active cache into mList, the list the adapter draws. initDatas requests the page for
 * currentPos starting at matchTime. An empty matchTime means the first page, and a successful
 * response then clears that tab's cache; load-more instead sets matchTime to the match date of the
 * cache's last item. onClick switches tabs and fetches only when the chosen tab's cache is empty.
 */
package com.norrilin.nnleraylib.lrnative.activity.match.view;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseListBean;
import com.norrilin.nnleraylib.bean.match.TeamDetailsMatchBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.match.adapter.TeamDetailsMatchAdapter;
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

/**
 * description：电竞-俱乐部-最近比赛/未来比赛
 */

public class TeamDetailsMatchView extends BaseView implements View.OnClickListener {

    private RecyclerView rvMatch;
    private LRTextView tvFuture, tvRecent;
    /**
     * Holds the activity as BaseActivity for the adapter, colours and requests.
     */
    private BaseActivity mContext;
    private SmartRefreshLayout refreshLayout;
    private TeamDetailsMatchAdapter adapter;
    /**
     * Paging cursor. An empty value means the first page; otherwise it is the match date of the
     * last cached item of the active tab.
     */
    private String matchTime;
    /**
     * Active tab, 0 for recent and 1 for future; it is also passed to getESTeamMatch with each
     * request.
     */
    private int currentPos = 0;
    /**
     * Adapter's list. selectPosition refills it from one of the two caches rather than replacing
     * it.
     */
    private List<TeamDetailsMatchBean> mList = new ArrayList<>();
    private List<TeamDetailsMatchBean> recentList = new ArrayList<>();
    private List<TeamDetailsMatchBean> futureList = new ArrayList<>();
    private String teamId;
    private int esCategory;

    public TeamDetailsMatchView(BaseActivity context, String teamId, int esCategory) {
        super(context);
        this.mContext = context;
        this.teamId = teamId;
        this.esCategory = esCategory;
        rootView = View.inflate(mContext, R.layout.team_details_match_view, null);
        initViews();
    }

    private void initViews() {
        llLoading = rootView.findViewById(R.id.ui_Loading);
        rlNullData = rootView.findViewById(R.id.ui_RlNull);
        rlNullData.setOnClickListener(this);
        tvFuture = rootView.findViewById(R.id.tvFuture);
        MethodBean.setTextViewSize_28(tvFuture);
        tvRecent = rootView.findViewById(R.id.tvRecent);
        MethodBean.setTextViewSize_28(tvRecent);
        MethodBean.setMargin(rootView.findViewById(R.id.layoutTop), style_2.DP_15, style_2.DP_15, style_2.DP_15, style_2.DP_10);
        rvMatch = rootView.findViewById(R.id.rvMatch);
        MethodBean.setRvNoExceptionVertical(rvMatch, mContext);
        adapter = new TeamDetailsMatchAdapter(mContext, mList, 0);
        adapter.setEsCategory(esCategory);
        rvMatch.setAdapter(adapter);
        tvRecent.setOnClickListener(this);
        tvFuture.setOnClickListener(this);

        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With nothing cached there is no last match date to page from, so the load-more
                // spinner is closed at once.
                if ((currentPos == 0 ? recentList : futureList).isEmpty()) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                hasLoad = false;
                if (currentPos == 0) {
                    // The next page starts from the date of the last match already held for that
                    // tab.
                    matchTime = recentList.get(recentList.size() - 1).getMatchDate();
                } else {
                    matchTime = futureList.get(futureList.size() - 1).getMatchDate();
                }
                initDatas();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                hasLoad = false;
                // Clearing the cursor makes the response replace the tab's cache.
                matchTime = "";
                initDatas();
            }
        });
    }

    @Override
    public void closeRefresh() {
        super.closeRefresh();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void initDatas() {
        // Captures the tab and cursor now. A response that arrives after the user has switched
        // tabs or paged again still goes to the cache it was requested for.
        final int pos = currentPos;
        final String time = matchTime;
        NetWorkFactory_2.getESTeamMatch(mContext, teamId, pos, time, new RequestService.ListCallBack<TeamDetailsMatchBean>() {
            @Override
            public void onWin(BaseListBean<TeamDetailsMatchBean> bean) {
                closeRefresh();
                // First page: the old cache is dropped before adding, so a refresh replaces rather
                // than duplicates. This happens even when the response is empty.
                if (TextUtils.isEmpty(time)) {
                    if (pos == 0) {
                        recentList.clear();
                    } else {
                        futureList.clear();
                    }
                }
                boolean hasDatas = false;
                if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                    hasDatas = true;
                }
                if (hasDatas) {
                    if (pos == 0) {
                        recentList.addAll(bean.getData());
                    } else {
                        futureList.addAll(bean.getData());
                    }
                    // Repaints only when the response belongs to the tab still on screen;
                    // otherwise it just fills the other cache.
                    if (pos == currentPos) {
                        selectPosition(pos);
                    }
                } else {
                    // An empty page ends quietly when it belongs to another tab or when that tab
                    // already has items, as at the end of paging. The empty view appears only when
                    // the visible tab has nothing at all.
                    if (pos != currentPos || (pos == 0 && recentList.size() > 0) || (pos != 0 && futureList.size() > 0)) {
                        return;
                    }
                    showUINull();
                }
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                // A failure only stops the spinners; the cached lists and the empty view stay as
                // they were.
                closeRefresh();
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public void onDone() {

            }

            @Override
            public boolean onObjectCache(BaseListBean<TeamDetailsMatchBean> cacheInfo) {
                return false;
            }
        });
    }

    /**
     * Copies the chosen cache into mList. Paging therefore appends to the cache first, and the
     * view then shows the whole copy.
     */
    private void selectPosition(int pos) {
        mList.clear();
        if (pos == 0) {
            mList.addAll(recentList);
            adapter.setIsRecent(true);
            adapter.notifyDataSetChanged();
        } else {
            mList.addAll(futureList);
            adapter.setIsRecent(false);
            adapter.notifyDataSetChanged();
        }
        setCurrentSelectedTab(pos);
        // Falls back to the empty view when the adapter reports no items.
        if (adapter.getItemCount() == 0) {
            showUINull();
        }
    }

    /**
     * Gives the chosen tab the highlight colour and title background and greys the other; resource
     * 0 clears its background.
     */
    private void setCurrentSelectedTab(int pos) {
        if (pos == 0) {
            tvRecent.setTextColor(ContextCompat.getColor(mContext, R.color.color_fffc00));
            tvFuture.setTextColor(ContextCompat.getColor(mContext, R.color.color_9093a2));
            tvRecent.setBackgroundResource(R.drawable.icon_title_bg);
            tvFuture.setBackgroundResource(0);
        } else {
            tvFuture.setTextColor(ContextCompat.getColor(mContext, R.color.color_fffc00));
            tvRecent.setTextColor(ContextCompat.getColor(mContext, R.color.color_9093a2));
            tvRecent.setBackgroundResource(0);
            tvFuture.setBackgroundResource(R.drawable.icon_title_bg);
        }
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvRecent) {
            // The tab is highlighted before any data arrives. An empty cache starts a first-page
            // request for this tab, while a filled one is shown from memory. Tapping the tab
            // already on screen does nothing.
            setCurrentSelectedTab(0);
            if (recentList.size() <= 0) {
                currentPos = 0;
                matchTime = "";
                showLoading();
                initDatas();
            } else {
                if (currentPos == 0) return;
                hideAllUINullView();
                currentPos = 0;
                selectPosition(0);
            }
        } else if (v.getId() == R.id.tvFuture) {
            setCurrentSelectedTab(1);
            if (futureList.size() <= 0) {
                currentPos = 1;
                matchTime = "";
                showLoading();
                initDatas();
            } else {
                if (currentPos == 1) return;
                hideAllUINullView();
                currentPos = 1;
                selectPosition(1);
            }
        } else if (v.getId() == R.id.ui_RlNull) {
            // Retrying from the empty view repeats the request for the current tab and cursor.
            showLoading();
            initDatas();
        }
    }
}
