/*
 * Sets up a refreshable list of index items for one user and one tab type (TAB_TYPE_MOMENT or
 * TAB_TYPE_VIDEO). The constructor stores the userId and the tab, inflates the layout, wires the
 * views, then calls initData(true). Pull-to-refresh, load-more and a tap on the empty view all go
 * to initData, which clears mData and the minTime cursor on refresh and shows the loading view
 * while isFirstLoad is set. closeRefresh ends both the refresh and the load-more animations.
 */
package com.norrilin.nnleraylib.lrnative.activity.circle.view;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.LeRayIndexAdapter;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class LiveDetailAuthorTabView extends BaseView implements OnRefreshLoadMoreListener, View.OnClickListener {
    public static final int TAB_TYPE_MOMENT = 0;
    public static final int TAB_TYPE_VIDEO = 1;
    private RecyclerView rvData;
    private SmartRefreshLayout refreshLayout;
    private LeRayIndexAdapter mAdapter;
    private List<IndexDataBean.DisplaytypeBean> mData = new ArrayList<>();
    /**
     * Set from the constructor's tab argument and expected to hold one of the TAB_TYPE constants.
     */
    private int mDataType;
    private String mUserId;
    /**
     * Only read in initData, where it decides whether the loading view is shown.
     */
    private boolean isFirstLoad = true;

    public LiveDetailAuthorTabView(Activity context, String userId, int tab) {
        super(context);
        mDataType = tab;
        mUserId = userId;
        mContext = context;
        // Inflated without a parent; the host attaches rootView through getView.
        rootView = LayoutInflater.from(mContext).inflate(R.layout.view_recyclerview, null, false);
        initView();
        initData(true);
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        initData(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        initData(true);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ui_RlNull) {
            initData(true);
        }
    }

    private void initView() {
        llLoading = findView(R.id.ui_Loading);
        rlNullData = findView(R.id.ui_RlNull);
        // The empty view starts visible, and tapping it triggers a full refresh through onClick.
        rlNullData.setVisibility(View.VISIBLE);
        rlNullData.setOnClickListener(this);
        rlNoInternet = (RelativeLayout) findView(R.id.rlNoInternet);
        refreshLayout = findView(R.id.refresh_layout);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Load-more starts disabled, so only refresh can request data until something enables it.
        refreshLayout.setEnableLoadMore(false);

        rvData = findView(R.id.rv_data);
        rvData.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        // The adapter gets the mData instance itself, so initData's clear acts on the adapter's
        // backing list.
        mAdapter = new LeRayIndexAdapter(mContext, mData, rvData, 0);
        rvData.setAdapter(mAdapter);

    }

    private void initData(boolean isRefresh) {
        if (isRefresh) {
            mData.clear();
            minTime = "";
        }
        if (isFirstLoad) {
            llLoading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void closeRefresh() {
        // The base behavior runs first, then both animations are finished, since either a refresh
        // or a load-more may be pending.
        super.closeRefresh();
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Generic so callers can assign the result without a cast; it searches rootView, so it works
     * only after the constructor has inflated it.
     */
    private <T extends View> T findView(int layoutId) {
        return rootView.findViewById(layoutId);
    }

}
