/*
 * A bottom-sheet dialog fragment listing one author's contributors page by page. show(authorId,
 * ...) stores the author before the fragment shows. onActivityCreated sets up the views and starts
 * the first load. loadData requests one page. Its callback passes the result to handleResult,
 * which replaces or extends the adapter data, or to showEmptyContent, which switches the empty
 * view and the refresh and load-more states. Pull to refresh, load more and a tap on the empty
 * view all go through loadData.
 */
package com.norrilin.nnleraylib.view;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.live.dialog.AbsDialogFragment;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseListBean;
import com.norrilin.nnleraylib.bean.circle.ContributionListBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.bean.util.TimeUtils;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.lrnative.activity.circle.adapter.ContributionListAdapter;
import com.norrilin.nnleraylib.lrnative.activity.circle.view.SpacesItemDecoration;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.xutils.common.Callback;

/**
 * 类描述：贡献榜
 */
public class ContributionListDialog extends AbsDialogFragment implements View.OnClickListener, OnRefreshLoadMoreListener {
    private RecyclerView rvData;
    private LRTextView tvUpdatedDate;
    protected LinearLayout llLoading; //加载中
    protected RelativeLayout rlNullData; //空数据
    protected LRTextView tvNull; //空数据提示语
    protected LRTextView tvReload; //重新加载

    private SmartRefreshLayout refreshLayout;
    /**
     * The next page to request. A refresh resets it to 1, and each request post-increments it, so
     * after a refresh's request it holds 2.
     */
    private int page;
    private ContributionListAdapter mAdapter;
    /**
     * Set only by show(String, FragmentManager, String). It is read when the first load starts.
     */
    private String authorId;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_contribution_list;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.BottomSheetDialogStyle;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WxApplication.WIDTH;
        // Covers about two thirds of the screen, rounded up. For example, a HEIGHT of 1920 gives
        // 1286.4, which becomes 1287.
        layoutParams.height = (int) Math.ceil(WxApplication.HEIGHT * .67f);
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        StyleNumbers NUMBERS = StyleNumbers.I();

        llLoading = (LinearLayout) findViewById(R.id.ui_Loading);
        rlNullData = (RelativeLayout) findViewById(R.id.ui_RlNull);
        // The empty view starts visible and is hidden once a non-empty page arrives.
        rlNullData.setVisibility(View.VISIBLE);

        View vBg = findViewById(R.id.v_bg);
        MethodBean.setLayoutSize(vBg, -1, NUMBERS.DP_80);

        LRTextView tvTitle = (LRTextView) findViewById(R.id.tv_contribution);
        MethodBean.setTextViewSize_34(tvTitle);
        MethodBean.setMargin(tvTitle, NUMBERS.DP_15, NUMBERS.DP_18, 0, 0);

        tvUpdatedDate = (LRTextView) findViewById(R.id.tv_updated_time);
        MethodBean.setTextViewSize_24(tvUpdatedDate);
        MethodBean.setMargin(tvUpdatedDate, 0, NUMBERS.DP_8, 0, 0);

        rvData = (RecyclerView) findViewById(R.id.rv_data);
        MethodBean.setMargin(rvData, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, NUMBERS.DP_12, 0, NUMBERS.DP_12, 0, true);
        rvData.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        rvData.addItemDecoration(new SpacesItemDecoration(mContext, 1));

        ImageView ivX = (ImageView) findViewById(R.id.iv_x);
        MethodBean.setMargin(ivX, NUMBERS.DP_24, NUMBERS.DP_24, 0, NUMBERS.DP_12, NUMBERS.DP_8, 0, true);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshLoadMoreListener(this);

        rlNullData.setOnClickListener(this);
        ivX.setClickable(true);
        ivX.setFocusable(true);
        ivX.setOnClickListener(this);

        // The time is stamped once, when the dialog opens. Refreshing does not update it.
        tvUpdatedDate.setText("最后更新于 " + TimeUtils.getDate());

        loadData(true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Tapping the empty view retries from page 1.
        if (id == R.id.ui_RlNull) {
            loadData(true);
        } else if (id == R.id.iv_x) {
            dismiss();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadData(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadData(true);
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    /**
     * authorId must be assigned before super.show, because showing leads to onActivityCreated,
     * which loads data with it.
     */
    public void show(String authorId, FragmentManager manager, String tag) {
        this.authorId = authorId;
        super.show(manager, tag);
    }

    private void loadData(final boolean isRefresh) {
        // A refresh starts again from page 1. A load-more keeps the running counter.
        if (isRefresh) {
            page = 1;
        }

        // The loading overlay appears only while the list is empty. With rows present, the refresh
        // or load-more animation shows progress instead.
        if (mAdapter == null || mAdapter.getItemCount() == 0) {
            if (llLoading != null) {
                llLoading.setVisibility(View.VISIBLE);
            }
        }
        // page++ sends the current page and advances the counter as soon as the request is made,
        // whatever the outcome.
        NetWorkFactory_2.getESAnchorContribute(mContext, authorId, page++, 0, new RequestService.ListCallBack<ContributionListBean>() {
            @Override
            public void onWin(BaseListBean<ContributionListBean> result) {
                // Hides the overlay and ends both animations, because this callback does not know
                // whether a refresh or a load-more started the request.
                if (llLoading != null && llLoading.getVisibility() == View.VISIBLE) {
                    llLoading.setVisibility(View.GONE);
                }
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
                handleResult(result, isRefresh);

            }

            @Override
            public void onFailed(Throwable throwable, boolean b) {
                if (llLoading != null && llLoading.getVisibility() == View.VISIBLE) {
                    llLoading.setVisibility(View.GONE);
                }
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
                // Any failure goes straight to the empty-state handling, which keeps existing rows
                // if there are any.
                showEmptyContent();
            }

            @Override
            public void onCancel(Callback.CancelledException e) {
            }

            @Override
            public void onDone() {
            }

            @Override
            public boolean onObjectCache(BaseListBean<ContributionListBean> content) {
                return false;
            }
        });
    }

    private void initAdapter() {
        // The adapter is created lazily, on the first page that has data.
        if (mAdapter == null) {
            mAdapter = new ContributionListAdapter(mContext);
            rvData.setAdapter(mAdapter);
        }
    }

    private void handleResult(BaseListBean<ContributionListBean> bean, boolean isRefresh) {
        // A result counts only if it is non-null, has code 200 and holds a non-empty list. An
        // empty later page therefore goes to showEmptyContent and ends paging.
        boolean check = bean != null && bean.getCode() == 200 && bean.getData() != null && !bean.getData().isEmpty();
        if (check) {
            initAdapter();
            if (isRefresh) {
                mAdapter.setNewData(bean.getData());
            } else {
                mAdapter.addData(bean.getData());
            }
            if (rlNullData != null) {
                rlNullData.setVisibility(View.GONE);
            }
            if (refreshLayout != null) {
                refreshLayout.setEnableRefresh(true);
                // Only a refresh clears the no-more-data flag and re-enables load-more, since
                // showEmptyContent may have turned them off.
                if (isRefresh) {
                    refreshLayout.setNoMoreData(false);
                    refreshLayout.setEnableLoadMore(true);
                }
            }
        } else {
            showEmptyContent();
        }
    }

    private void showEmptyContent() {
        // An empty list shows the empty view and disables refresh and load-more, leaving a tap on
        // the empty view as the only retry. A list with rows keeps them and marks no more data.
        // For example, if page 3 comes back empty, the rows from pages 1 and 2 stay and load-more
        // stops.
        if (mAdapter == null || mAdapter.getItemCount() == 0) {
            rlNullData.setVisibility(View.VISIBLE);
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setEnableRefresh(false);
        } else {
            refreshLayout.setEnableRefresh(true);
            rlNullData.setVisibility(View.GONE);
            refreshLayout.setNoMoreData(true);
            refreshLayout.setEnableLoadMore(false);
        }
    }
}
