/*
 * Shows a paged feed of index items in a pull-to-refresh list and leaves the actual request to a
 * subclass through request. Pull down calls initDatas(true), which clears minTime so the newest
 * page comes back and replaces mList. Pull up calls initDatas(false), which sends the minTime of
 * the last answer so the next older page is appended. The adapter wraps mList itself, so every
 * change to the list is followed by notifyDataSetChanged, and closeRefresh ends both animations
 * whatever the outcome.
 */
package com.norrilin.nnleraylib.lrnative.activity.match.view;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.LeRayIndexAdapter;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.IndexLayoutCreaterManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the match tabs that show a feed list (intelligence, expert plans): pull to refresh asks
 * for the newest page, pulling up asks for the page after the oldest item (minTime).
 */
public abstract class LiveFeedListView extends BaseView {
    /**
     * Backing list of the adapter; the same instance is kept for the view's life and only cleared
     * and refilled, since the adapter was built around it.
     */
    protected List<IndexDataBean.DisplaytypeBean> mList = new ArrayList<>();
    protected LeRayIndexAdapter adapter;
    protected SmartRefreshLayout refreshLayout;
    /**
     * Records whether the request in flight was a refresh; the callback reads it to decide whether
     * to clear the list and whether an empty answer means there is no more data.
     */
    private boolean isRefresh = true;

    public LiveFeedListView(Activity context) {
        super(context);
        rootView = View.inflate(context, R.layout.live_list_view, null);
        llLoading = (LinearLayout) rootView.findViewById(R.id.ui_Loading);
        rlNullData = (RelativeLayout) rootView.findViewById(R.id.ui_RlNull);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                initDatas(true);
            }

            @Override
            public void onLoadMore(RefreshLayout layout) {
                initDatas(false);
            }
        });
        RecyclerView rvList = (RecyclerView) rootView.findViewById(R.id.rvList);
        MethodBean.setRvNoExceptionVertical(rvList, context);
        // Built with the IN_YULIAO layout kind, and section titles are switched off just below.
        adapter = new LeRayIndexAdapter(context, mList, rvList, IndexLayoutCreaterManager.IN_YULIAO);
        adapter.setShowTitle(false);
        rvList.setAdapter(adapter);
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void initDatas() {
        initDatas(true);
    }

    /**
     * true loads the newest page and replaces the list; false appends the next older page.
     */
    @Override
    public void initDatas(boolean refresh) {
        isRefresh = refresh;
        if (refresh) {
            // An empty minTime asks for the newest page; the null check below also sends an empty
            // string when minTime was never set.
            minTime = "";
        }
        request(minTime == null ? "" : minTime, new RequestService.ObjectCallBack<IndexDataBean>() {
            @Override
            public void onWin(BaseBean<IndexDataBean> result) {
                closeRefresh();
                boolean hasData = result != null && result.getData() != null && result.getData().getList() != null
                        && !result.getData().getList().isEmpty();
                if (isRefresh) {
                    // The list is cleared only once the answer arrives, so old items stay visible
                    // while a refresh runs; an empty refresh answer leaves an empty list and the
                    // empty view.
                    mList.clear();
                }
                if (hasData) {
                    hasLoad = true;
                    mList.addAll(result.getData().getList());
                    // The cursor moves only when items arrived; for example, an answer of 20 items
                    // sets minTime from that answer, and the next pull up asks for items before
                    // it.
                    minTime = result.getData().getMinTime();
                } else if (!isRefresh) {
                    // An empty answer to a load-more turns off further pull-ups; after an empty
                    // refresh, load-more stays on.
                    refreshLayout.setNoMoreData(true);
                }
                adapter.notifyDataSetChanged();
                // The empty view follows the list size rather than the answer, so a load-more that
                // brings nothing over existing items keeps them shown.
                rlNullData.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
                onLoaded();
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                closeRefresh();
                // A failure leaves both mList and minTime untouched, so the next pull asks for the
                // same page again.
                rlNullData.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Subclasses send the request with the given minTime ("" for the newest page) and pass the
     * callback through unchanged so the list gets filled.
     */
    protected abstract void request(String minTime, RequestService.ObjectCallBack<IndexDataBean> callBack);

    /**
     * Called after each answer was put in the list.
     */
    protected void onLoaded() {
    }

    public int getCount() {
        return mList.size();
    }

    @Override
    public void setRefreshEnabled(boolean enable) {
        super.setRefreshEnabled(enable);
        refreshLayout.setEnableRefresh(enable);
    }

    @Override
    public void closeRefresh() {
        super.closeRefresh();
        refreshLayout.finishRefresh();
        // Both are finished because this one method closes refresh and load-more answers alike.
        refreshLayout.finishLoadMore();
    }
}
