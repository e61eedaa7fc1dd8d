/*
 * The tab is a RecyclerView of posts fed by getTopicHome, using the topic name, the tab's type and
 * currentCustom. initDatas is the only loading entry. A non-LoadMore load runs until the first
 * answer arrives; after that hasLoad blocks it, and only LoadMore, started by pulling up, goes on
 * to append rows. Every answer, success or failure, ends in done, which stops the spinners, shows
 * rlNullData when the list is empty and tells doneLisetner. rootView, rlNullData, llLoading,
 * currentCustom, hasLoad, isLoading and minTime are inherited from BaseView.
 */
package com.norrilin.nnleraylib.lrnative.activity.circle.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.king.view.superswiperefreshlayout.SuperSwipeRefreshLayout;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.LeRayIndexAdapter;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.lrnative.view.VerticalSwipeRefreshLayout;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.IndexLayoutCreaterManager;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of a topic's page: the topic's posts of the tab's kind, in the order the page has chosen
 * (currentCustom). A refresh starts from the newest; pulling up goes on from the oldest shown.
 */
public class HuatiView extends BaseView {
    private final BaseActivity activity;
    private final int type;
    private final String name;
    private final OnRefreshDoneLisetner doneLisetner;
    private final VerticalSwipeRefreshLayout verCommon;
    /**
     * This list is only changed in place and is always followed by notifyDataSetChanged on
     * mAdapter, which was built over it.
     */
    private final List<IndexDataBean.DisplaytypeBean> mList = new ArrayList<>();
    private final LeRayIndexAdapter mAdapter;

    public HuatiView(BaseActivity activity, int type, String name, int currentCustom, OnRefreshDoneLisetner doneLisetner) {
        super(activity);
        this.activity = activity;
        this.type = type;
        this.name = name;
        this.currentCustom = currentCustom;
        this.doneLisetner = doneLisetner;
        rootView = View.inflate(activity, R.layout.layout_view_common_recycle, null);
        rlNullData = (RelativeLayout) rootView.findViewById(R.id.ui_RlNull);
        llLoading = (LinearLayout) rootView.findViewById(R.id.ui_Loading);
        verCommon = (VerticalSwipeRefreshLayout) rootView.findViewById(R.id.verCommon);
        // With direction BOTTOM only the pull-up gesture is used. onRefresh is left empty, so the
        // tab has no pull-down refresh.
        verCommon.setDirection(SuperSwipeRefreshLayout.Direction.BOTTOM);
        verCommon.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener2() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onUpLoad() {
                // The title argument is not read by initDatas, so an empty string is passed.
                initDatas(LoadMore, "");
            }
        });
        RecyclerView rvCommon = (RecyclerView) rootView.findViewById(R.id.rvCommon);
        MethodBean.setRvNoExceptionVertical(rvCommon, activity);
        mAdapter = new LeRayIndexAdapter(activity, mList, rvCommon, IndexLayoutCreaterManager.IN_HUATI);
        rvCommon.setAdapter(mAdapter);
    }

    @Override
    public void initDatas(final int loadType, String title) {
        // After the first answer, refreshes are ignored and only LoadMore passes. A failed first
        // load leaves hasLoad false, so it can be tried again.
        if (hasLoad && loadType != LoadMore) return;
        isLoading = true;
        // Any loadType other than LoadMore counts as a refresh: rows are replaced rather than
        // appended, and no time bound is sent.
        final boolean isRefresh = loadType != LoadMore;
        // The full spinner shows only for AllRefresh on an empty list. Otherwise the current rows
        // stay visible while loading.
        if (loadType == AllRefresh && mList.isEmpty()) showLoading();
        // A load-more sends minTime, which getMaxTimeAndMinTime keeps from the shown rows, so
        // paging continues from the oldest row. A refresh sends an empty string to start from the
        // newest.
        NetWorkFactory_2.getTopicHome(activity, name, type, currentCustom, isRefresh ? "" : minTime, "", new RequestService.ObjectCallBack<IndexDataBean>() {
            @Override
            public void onWin(BaseBean<IndexDataBean> result) {
                // A non-200 code or missing data is handled as an empty page, not as a failure. On
                // a refresh this still empties the list.
                List<IndexDataBean.DisplaytypeBean> rows = result != null && result.getCode() == 200 && result.getData() != null ? result.getData().getList() : null;
                // The list is cleared only once the answer has arrived, so old rows stay on screen
                // during the request.
                if (isRefresh) mList.clear();
                if (rows != null && !rows.isEmpty()) {
                    mList.addAll(rows);
                    getMaxTimeAndMinTime(mList);
                } else if (!isRefresh) {
                    // This toast appears only when a load-more comes back empty. An empty refresh
                    // shows rlNullData through done instead.
                    showToast("暂无更多数据");
                }
                // hasLoad is set on every answer, even an empty or non-200 one, so all later
                // refreshes are blocked.
                hasLoad = true;
                mAdapter.notifyDataSetChanged();
                done();
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                // A failure leaves mList and hasLoad as they were and only ends the loading state.
                done();
            }
        });
    }

    /**
     * isLoading is cleared only here, so both callbacks must reach done.
     */
    private void done() {
        isLoading = false;
        hideLoading();
        verCommon.setRefreshing(false);
        rlNullData.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
        if (doneLisetner != null) doneLisetner.onDone();
    }

    @Override
    public View getView() {
        return rootView;
    }

    public interface OnRefreshDoneLisetner {
        void onDone();
    }
}
