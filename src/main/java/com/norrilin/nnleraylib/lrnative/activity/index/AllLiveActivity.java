/*
 * Shows a paged list of live rooms with pull-to-refresh and pull-up loading. initData is the
 * single loading path: a refresh resets to page 1 and replaces the rows, and a load-more requests
 * the next page and appends. The activity itself and the listener registered on refreshLayout both
 * route refresh and load-more into initData with the matching flag. Every network result ends in
 * closeRefresh, which hides the loading and no-internet views and stops both refresh animations.
 * setShowNullView then shows the empty view only while the adapter has no rows.
 */
package com.norrilin.nnleraylib.lrnative.activity.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.LeRayIndexAdapter;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.view.LRTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部直播，分页
 */
public class AllLiveActivity extends BaseActivity implements View.OnClickListener, OnRefreshLoadMoreListener {

    private ImageView back;
    private RecyclerView liveRecycler;
    private LeRayIndexAdapter mAdapter;
    /**
     * Rows shown by mAdapter; initData edits this list in place and reports the changed ranges to
     * the adapter.
     */
    private List<IndexDataBean.DisplaytypeBean> dataList = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    private LRTextView tvTitle;
    /**
     * Last page requested, starting at 1; initData changes it before each request.
     */
    private int page = 1;

    public static void launch(Context context) {
        Intent intent = new Intent(context, AllLiveActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_live);
        initView();
        initData(true);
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
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.ui_RlNull) {
            llLoading.setVisibility(View.VISIBLE);
            initData(true);
        }
    }

    @Override
    protected void closeRefresh() {
        // Stops both the refresh and load-more animations whichever one started, so one method
        // serves every request outcome.
        super.closeRefresh();
        if (null != llLoading) {
            llLoading.setVisibility(View.GONE);
        }
        if (null != rlNoInternet) {
            rlNoInternet.setVisibility(View.GONE);
        }
        if (null != refreshLayout) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    private void initView() {
        RelativeLayout llInputHeader = (RelativeLayout) findViewById(R.id.llInputHeader);
        MethodBean.setMargin(llInputHeader, -1, style_2.DP_45, style_2.DP_4, style_2.statusBarHeight, style_2.DP_13, 0, true);
        back = (ImageView) findViewById(R.id.back);
        MethodBean.setMargin(back, style_2.DP_8, 0, style_2.DP_8, 0);
        back.setOnClickListener(this);
        tvTitle = (LRTextView) findViewById(R.id.tvTitle);
        MethodBean.setTextViewSize_32(tvTitle);
        tvTitle.setText("全部直播");
        // rlNullData, llLoading and rlNoInternet are inherited fields; closeRefresh and
        // setShowNullView use them, so they must be assigned here before the first request in
        // onCreate.
        rlNullData = (RelativeLayout) findViewById(R.id.ui_RlNull);
        rlNullData.setOnClickListener(this);
        llLoading = (LinearLayout) findViewById(R.id.ui_Loading);
        rlNoInternet = (RelativeLayout) findViewById(R.id.rlNoInternet);
        llLoading.setVisibility(View.VISIBLE);

        liveRecycler = (RecyclerView) findViewById(R.id.live_recycler);
        MethodBean.setRvNoExceptionVertical(liveRecycler, mContext);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(true);//启用下拉刷新
        refreshLayout.setEnableLoadMore(true);//启用上拉加载更多
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                initData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData(true);
            }
        });

        // The adapter is built over dataList up front, so an empty list gives zero rows until the
        // first page arrives.
        mAdapter = new LeRayIndexAdapter(mContext, dataList, liveRecycler, 0);
        liveRecycler.setAdapter(mAdapter);
        llLoading.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化数据
     */
    private void initData(final boolean isRefresh) {
        // Example: a refresh sets page to 1, and two later load-mores request pages 2 and 3.
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        NetWorkFactory_2.getESLiveRoom(mContext, page, new RequestService.ObjectCallBack<IndexDataBean>() {
            @Override
            public void onWin(BaseBean<IndexDataBean> bean) {
                // A null bean, a code other than 200, or missing data all fall through to the
                // empty-view branch.
                boolean hasData = null != bean && bean.getCode() == 200 && null != bean.getData();
                if (hasData) {
                    if (isRefresh) {
                        // The count is taken before clear(), because afterwards the size is 0;
                        // with 30 rows held, this reports notifyItemRangeRemoved(0, 30).
                        int removedCount = dataList.size();
                        dataList.clear();
                        if (null != mAdapter && removedCount > 0) {
                            mAdapter.notifyItemRangeRemoved(0, removedCount);
                        }
                    }
                    // New rows go after the existing ones. Example: with 20 rows held and 20
                    // returned, the insert covers positions 20 to 39.
                    int positionStart = dataList.size();
                    // Rows are appended only when the list is non-null and isSuccess() is false.
                    // Otherwise the empty view may be shown and further pull-up loading is turned
                    // off through setNoMoreData.
                    if (null != bean.getData().getList() && !bean.getData().isSuccess()) {
                        dataList.addAll(bean.getData().getList());
                        // If mAdapter is null, it is rebuilt over the same dataList before the
                        // insert is reported.
                        if (mAdapter == null) {
                            mAdapter = new LeRayIndexAdapter(mContext, dataList, liveRecycler, 0);
                            if (null != liveRecycler) {
                                liveRecycler.setAdapter(mAdapter);
                            }
                        }
                        mAdapter.notifyItemRangeInserted(positionStart, bean.getData().getList().size());
                    } else {
                        setShowNullView(true);
                        if (null != refreshLayout) {
                            refreshLayout.setNoMoreData(true);
                        }
                    }
                } else {
                    setShowNullView(true);
                }
                // Runs after each success path, with or without rows, to end the loading state.
                closeRefresh();
            }

            @Override
            public void onFailed(Throwable throwable, boolean b) {
                // A failed request clears the loading state, then shows the empty view if no rows
                // are held.
                closeRefresh();
                setShowNullView(true);
            }

            @Override
            public void onCancel(Callback.CancelledException e) {

            }

            @Override
            public boolean onObjectCache(BaseBean<IndexDataBean> bean) {
                // Returning false here means no cached copy is used.
                return false;
            }

            @Override
            public void onDone() {

            }
        });
    }

    /**
     * Passing false hides the empty view first, but an empty or missing adapter shows it again.
     * Passing true shows it only when there are no rows, so a failed load-more keeps the rows
     * visible.
     */
    private void setShowNullView(boolean isShow) {
        if (!isShow) {
            if (null != rlNullData) {
                rlNullData.setVisibility(View.GONE);
            }
        }
        if (null == mAdapter || mAdapter.getItemCount() == 0) {
            if (null != rlNullData) {
                rlNullData.setVisibility(View.VISIBLE);
            }
        }
    }
}
