/*
 * Shows a live stream's match schedule in a pull-to-refresh list. Refresh, a tap on the empty view
 * and initDatas all call loadData, which requests the schedule for liveId and, on success,
 * replaces or appends rows in the adapter. closeRefresh ends the spinner after every success or
 * failure. The empty view appears when a response carries no matches, when a request fails while
 * the list is empty, or when the adapter ends up with no rows. Tapping a row opens that match's
 * live room.
 */
package com.norrilin.nnleraylib.lrnative.activity.circle.view;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseListBean;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.lrnative.activity.circle.adapter.ScheduledMatchRecyclerAdapter;
import com.norrilin.nnleraylib.lrnative.activity.match.DjfLiveActivity;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.xutils.common.Callback;

public class ScheduledMatchView extends BaseView implements OnRefreshLoadMoreListener, View.OnClickListener {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvData;
    private ScheduledMatchRecyclerAdapter mAdapter;
    private String liveId;

    /**
     * liveId is stored before initView so that every later request uses it. No data is loaded
     * here; loading starts from initDatas or a refresh.
     */
    public ScheduledMatchView(Activity activity, String liveId) {
        super(activity);
        this.liveId = liveId;
        rootView = LayoutInflater.from(activity).inflate(R.layout.view_refreshing_recyclerview, null);
        initView();
    }

    @Override
    public View getView() {
        return rootView;
    }


    private void initView() {
        // The empty-data view must exist before its click listener is set. Tapping it shows
        // loading and reloads from scratch.
        initUINullDataView();
        rlNullData.setOnClickListener(this);

        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refresh_layout);
        // Load-more is switched off, so the layout triggers only onRefresh. onLoadMore stays wired
        // to an appending load.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(this);

        rvData = (RecyclerView) rootView.findViewById(R.id.rv_data);
        rvData.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mAdapter = new ScheduledMatchRecyclerAdapter(mContext);
        mAdapter.setItemClickListener(new ScheduledMatchRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, MatchBean matchBean, int position) {
                // 进入比赛直播间
                DjfLiveActivity.lauch(mContext, matchBean);
            }
        });
        rvData.setAdapter(mAdapter);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        loadData(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        loadData(false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ui_RlNull) {
            //重新刷新
            showLoading();
            loadData(true);
        }
    }

    @Override
    public void closeRefresh() {
        super.closeRefresh();
        // closeRefresh is called the same way after either kind of request, so both animations are
        // ended.
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void initDatas() {
        super.initDatas();
        // Every call replaces the list, since the schedule request is not paged and returns the
        // whole list each time.
        initDatas(true);
    }

    @Override
    public void initDatas(boolean isRefresh) {
        super.initDatas(isRefresh);
        loadData(isRefresh);
    }

    /**
     * 加载数据
     */
    private void loadData(final boolean isRefresh) {
        // A refresh resets minTime to empty.
        if (isRefresh) minTime = "";
        NetWorkFactory_2.getESLiveMatchSchedule(mContext, liveId, new RequestService.ListCallBack<MatchBean>() {
            @Override
            public void onWin(BaseListBean<MatchBean> value) {
                closeRefresh();
                // A null body or an empty list counts as no data. The empty view is shown but the
                // adapter is left alone, so rows from an earlier load stay in the adapter.
                boolean isSuccess = value != null && value.getData() != null && value.getData().size() > 0;
                if (isSuccess) {
                    hasLoad = true;
                    setListData(value.getData(), isRefresh);
                } else {
                    rlNullData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                closeRefresh();
                // On failure existing rows are kept, and the empty view appears only if there are
                // none.
                if (mAdapter != null && mAdapter.getItemCount() <= 0) {
                    rlNullData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {
            }

            @Override
            public void onDone() {
            }

            @Override
            public boolean onObjectCache(BaseListBean<MatchBean> value) {
                return false;
            }
        });
    }

    /**
     * 设置listData
     */
    private void setListData(List<MatchBean> mList, boolean isRefresh) {
        if (mAdapter == null) {
            rlNullData.setVisibility(View.VISIBLE);
            return;
        }
        if (isRefresh) {
            // A refresh replaces all rows; otherwise the new rows are appended, for example 5
            // existing plus 3 new gives 8.
            mAdapter.setNewData(mList);
        } else {
            mAdapter.addData(mList);
        }
        ifShowEmptyContent();
    }

    /**
     * 无内容时显示
     */
    private void ifShowEmptyContent() {
        if (mAdapter == null) return;
        int count = mAdapter.getItemCount();
        boolean isEmpty = count <= 0;
        // With zero rows, no-more-data is set and the empty view is shown; with at least one row
        // both are cleared.
        refreshLayout.setNoMoreData(isEmpty);
        rlNullData.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }
}
