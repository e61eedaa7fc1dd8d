/*
 * Paged ranking list for an author, with three tabs: daily (1) and weekly (2) call the
 * contribution endpoint with the tab type as its type argument, and fans (3) calls the fans
 * endpoint. The constructor only inflates and wires the views, so nothing loads until initDatas
 * runs through refresh, load-more, an empty-view tap or the host. initDatas(boolean) records the
 * mode, and initDatas() resets paging on refresh and increments page before each request. Both
 * endpoints report to the shared mListDataCallback, which ends the animations and hands the result
 * to handleResult; there the adapter is created the first time a non-empty page arrives, then
 * replaced or appended. onDestroy drops the callback reference.
 */
package com.norrilin.nnleraylib.lrnative.activity.circle.view;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseListBean;
import com.norrilin.nnleraylib.bean.circle.ContributionListBean;
import com.norrilin.nnleraylib.bean.live.AuthorBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.circle.adapter.ContributionListAdapter;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.xutils.common.Callback;

public class RankingListTabView extends BaseView implements View.OnClickListener, OnRefreshLoadMoreListener {
    public static final int TAB_TYPE_DAILY = 1;
    public static final int TAB_TYPE_WEEKLY = 2;
    public static final int TAB_TYPE_FANS = 3;
    private AuthorBean authorBean;
    private RecyclerView rvData;
    private SmartRefreshLayout refreshLayout;
    private int tabType;
    private ContributionListAdapter mAdapter;
    /**
     * Incremented before every request, so a refresh that resets it to 0 fetches page 1, and each
     * load-more after that fetches 2, 3 and so on.
     */
    private int page;
    /**
     * Starts true so the first initDatas() call replaces the data; it is also read when a response
     * arrives, to choose between replacing and appending.
     */
    private boolean isRefresh = true;

    public RankingListTabView(Activity context, int type, AuthorBean authorBean) {
        super(context);
        this.authorBean = authorBean;
        tabType = type;
        rootView = LayoutInflater.from(context).inflate(R.layout.view_refreshing_recyclerview, null, false);
        initView();
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ui_RlNull) {
            // Uses isRefresh as it stands: after a load-more, a tap on the empty view requests the
            // next page instead of restarting at page 1.
            initDatas();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        initDatas(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        initDatas(true);
    }

    @Override
    public void closeRefresh() {
        // Runs before each response is handled, hiding the loading and search-empty views and
        // ending both animations whatever the outcome.
        if (null != llLoading) llLoading.setVisibility(View.GONE);
        if (rlSearchNull != null) {
            rlSearchNull.setVisibility(View.GONE);
        }
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void initDatas(boolean isRefresh) {
        super.initDatas(isRefresh);
        // The mode is stored before delegating, because the no-argument initDatas and the later
        // response handling both read the field.
        this.isRefresh = isRefresh;
        initDatas();
    }

    @Override
    public void initDatas() {
        super.initDatas();
        if (isRefresh) {
            minTime = "";
            maxTime = "";
            page = 0;
            // Re-enabled and the no-more-data mark cleared, because showEmptyContent sets both once
            // a page comes back empty.
            refreshLayout.setNoMoreData(false);
            refreshLayout.setEnableLoadMore(true);
        }
        page++;

        // Without an author id the empty view is shown and no request is made; page has already
        // been incremented at this point.
        if (authorBean == null || TextUtils.isEmpty(authorBean.getUserId())) {
            rlNullData.setVisibility(View.VISIBLE);
            return;
        }
        // The full-screen loading view is shown only while the list is empty, so load-more over
        // existing rows does not cover them.
        if ((mAdapter == null || mAdapter.getItemCount() == 0) && llLoading != null) {
            llLoading.setVisibility(View.VISIBLE);
        }

        // Fans uses its own endpoint; every other tabType is passed through as the contribution
        // type.
        if (tabType == TAB_TYPE_FANS) {
            initFansList();
        } else {
            initContributionList(tabType);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mListDataCallback = null;
    }

    private void initView() {
        llLoading = rootView.findViewById(R.id.ui_Loading);
        rlNullData = rootView.findViewById(R.id.ui_RlNull);
        rlNullData.setVisibility(View.VISIBLE);
        rlNullData.setOnClickListener(this);
        rlNoInternet = rootView.findViewById(R.id.rlNoInternet);

        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        refreshLayout.setNestedScrollingEnabled(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);

        rvData = rootView.findViewById(R.id.rv_data);
        // Sizes the list to match its parent, with DP_12 horizontal margins.
        MethodBean.setMargin(rvData, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, style_2.DP_12, 0, style_2.DP_12, 0, true);
        rvData.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        rvData.addItemDecoration(new SpacesItemDecoration(mContext, 1));
    }

    private void showEmptyContent() {
        // With no adapter or no rows, the empty view is shown; with rows present, the empty view
        // is hidden and load-more is stopped, which only a refresh through initDatas(true) turns
        // back on.
        if (mAdapter == null || mAdapter.getItemCount() == 0) {
            rlNullData.setVisibility(View.VISIBLE);
        } else {
            rlNullData.setVisibility(View.VISIBLE);
            rlNullData.setVisibility(View.GONE);
            refreshLayout.setNoMoreData(true);
            refreshLayout.setEnableLoadMore(false);
        }
    }

    private void initAdapter() {
        // The adapter is created once, on the first non-empty response, so until then rvData has
        // no adapter, and checks elsewhere guard against a null mAdapter.
        if (mAdapter == null) {
            mAdapter = new ContributionListAdapter(mContext);
            rvData.setAdapter(mAdapter);
        }
    }

    private void initFansList() {
        NetWorkFactory_2.getESAnchorFans(mContext, authorBean.getUserId(), page, mListDataCallback);
    }

    private void initContributionList(int type) {
        NetWorkFactory_2.getESAnchorContribute(mContext, authorBean.getUserId(), page, type, mListDataCallback);
    }

    private void handleResult(BaseListBean<ContributionListBean> response) {
        // A null response, a non-200 code, null data or an empty list all count as empty.
        boolean noBg = (response == null || response.getCode() != 200 || response.getData() == null || response.getData().isEmpty());
        if (!noBg) {
            initAdapter();
            // A refresh replaces the adapter's data; a load-more appends the page to it.
            if (isRefresh) {
                mAdapter.setNewData(response.getData());
            } else {
                mAdapter.addData(response.getData());
            }
            if (rlNullData != null) {
                rlNullData.setVisibility(View.GONE);
            }
        } else {
            showEmptyContent();
        }

    }

    /**
     * One callback instance serves both endpoints, so a response is always interpreted with the
     * isRefresh value at the time it arrives.
     */
    private RequestService.ListCallBack<ContributionListBean> mListDataCallback = new RequestService.ListCallBack<ContributionListBean>() {
        @Override
        public void onWin(BaseListBean<ContributionListBean> response) {
            closeRefresh();
            handleResult(response);
        }

        @Override
        public void onFailed(Throwable errMessage, boolean isOnCallBack) {
            closeRefresh();
            showEmptyContent();
        }

        @Override
        public void onCancel(Callback.CancelledException cex) {
        }

        @Override
        public void onDone() {
        }

        @Override
        public boolean onObjectCache(BaseListBean<ContributionListBean> cache) {
            return false;
        }
    };
}
