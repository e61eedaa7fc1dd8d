/*
 * Sets up the header, the empty, loading and no-network views, the list and the pull-to-refresh
 * layout, then makes the first request itself once initPage has run. Subclasses implement
 * request(isRefresh), and can pass feedCallBack(isRefresh) as its callback. That callback checks
 * the screen can still use its views, then routes a 200 answer with data to showRows and anything
 * else to showFailed. Both of those end the refresh and load-more animations and show the empty
 * view only while no rows are held. page, maxTime and minTime are updated in showRows for the
 * subclass to use in its next request.
 */
package com.norrilin.nnleraylib.lrnative.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.LeRayIndexAdapter;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.IndexLayoutCreaterManager;
import com.norrilin.nnleraylib.view.LRTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled page of feed rows that pulls down to refresh and up to load the next page, laid out as
 * the all-lives page. Each screen names its request; pages are counted from 1 and the time bounds
 * of the rows loaded so far are kept for requests that page by time.
 */
public abstract class BaseFeedListActivity extends BaseActivity {
    /**
     * Shared with the adapter built in createAdapter, so it is changed in place and never
     * reassigned; every change is followed by notifyDataSetChanged.
     */
    protected final List<IndexDataBean.DisplaytypeBean> dataList = new ArrayList<>();
    protected RecyclerView.Adapter mAdapter;
    protected RecyclerView recyclerView;
    protected SmartRefreshLayout refreshLayout;
    protected LRTextView tvTitle;
    /**
     * Next page to ask for: a refresh resets it to 1, and every page that brings rows raises it by
     * one, so after the first page of rows it is 2.
     */
    protected int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        RelativeLayout llInputHeader = (RelativeLayout) findViewById(R.id.llInputHeader);
        MethodBean.setMargin(llInputHeader, -1, style_2.DP_45, style_2.DP_4, style_2.statusBarHeight, style_2.DP_13, 0, true);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle = (LRTextView) findViewById(R.id.tvTitle);
        MethodBean.setTextViewSize_32(tvTitle);
        rlNullData = (RelativeLayout) findViewById(R.id.ui_RlNull);
        llLoading = (LinearLayout) findViewById(R.id.ui_Loading);
        rlNoInternet = (RelativeLayout) findViewById(R.id.rlNoInternet);
        // Tapping the empty view retries from the first page, with the loading view shown.
        rlNullData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llLoading.setVisibility(View.VISIBLE);
                request(true);
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.live_recycler);
        MethodBean.setRvNoExceptionVertical(recyclerView, mContext);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                request(false);
            }

            @Override
            public void onRefresh(RefreshLayout layout) {
                request(true);
            }
        });
        // The adapter is built only after recyclerView is found, because the default adapter is
        // handed the recycler view.
        mAdapter = createAdapter();
        recyclerView.setAdapter(mAdapter);
        // initPage runs after the list is wired and before request(true), so request can rely on
        // whatever initPage prepared.
        initPage();
        llLoading.setVisibility(View.VISIBLE);
        request(true);
    }

    /**
     * An override must use a layout holding every id looked up in onCreate, or findViewById
     * returns null and onCreate fails.
     */
    protected int getLayoutId() {
        return R.layout.activity_all_live;
    }

    protected RecyclerView.Adapter createAdapter() {
        return new LeRayIndexAdapter(mContext, dataList, recyclerView, IndexLayoutCreaterManager.IN_INDEX);
    }

    /**
     * Sets the title and anything else the page shows before its first request.
     */
    protected abstract void initPage();

    protected abstract void request(boolean isRefresh);

    /**
     * Puts a page of rows in the list: a refresh replaces the rows, a later page adds to them. An
     * empty first page shows the empty view and an empty later page ends loading more.
     */
    protected void showRows(List<IndexDataBean.DisplaytypeBean> rows, boolean isRefresh) {
        closeRefresh();
        // A null list counts as empty.
        boolean hasData = rows != null && rows.size() > 0;
        if (isRefresh) {
            dataList.clear();
            // Example: a refresh with 20 rows sets page to 1, then 2. A following load-more with
            // 20 rows makes it 3, and one with no rows leaves it at 3 and turns on no-more-data.
            page = 1;
            // Re-enables loading more, which an earlier empty page may have switched off.
            refreshLayout.setNoMoreData(false);
        }
        if (hasData) {
            dataList.addAll(rows);
            page++;
            // Run on the whole list rather than the new rows, so maxTime comes from the first row
            // shown and minTime from the last.
            getMaxTimeAndMinTime(dataList);
        } else if (!isRefresh) {
            refreshLayout.setNoMoreData(true);
        }
        mAdapter.notifyDataSetChanged();
        rlNullData.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * A failed request keeps the rows already shown.
     */
    protected void showFailed() {
        closeRefresh();
        rlNullData.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Reads the pubtime of the first display item of the first row and of the last row. A row with
     * no display items leaves that bound at its earlier value. Only called after rows were added,
     * so get(0) is in range.
     */
    private void getMaxTimeAndMinTime(List<IndexDataBean.DisplaytypeBean> rows) {
        if (rows.get(0).getDisplayDatas() != null && !rows.get(0).getDisplayDatas().isEmpty()) {
            maxTime = rows.get(0).getDisplayDatas().get(0).getPubtime();
        }
        IndexDataBean.DisplaytypeBean last = rows.get(rows.size() - 1);
        if (last.getDisplayDatas() != null && !last.getDisplayDatas().isEmpty()) {
            minTime = last.getDisplayDatas().get(0).getPubtime();
        }
    }

    /**
     * The answer of a feed request: its rows go to showRows.
     */
    protected RequestService.ObjectCallBack<IndexDataBean> feedCallBack(final boolean isRefresh) {
        return new RequestService.ObjectCallBack<IndexDataBean>() {
            @Override
            public void onWin(BaseBean<IndexDataBean> result) {
                // When canUseUI reports false, the answer is dropped without touching any view.
                if (!canUseUI()) return;
                // A 200 whose data holds a null list still goes to showRows and is treated as an
                // empty page.
                if (result != null && result.getCode() == 200 && result.getData() != null) {
                    showRows(result.getData().getList(), isRefresh);
                } else {
                    showFailed();
                }
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                // The same check as onWin keeps a late failure from touching views.
                if (canUseUI()) showFailed();
            }
        };
    }

    @Override
    protected void closeRefresh() {
        // Stops both indicators of the refresh layout, so the spinner ends whether the call was a
        // refresh or a load-more.
        super.closeRefresh();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
