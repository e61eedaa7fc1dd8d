/*
 * Shows the list of hot matches in a single request with pull-to-refresh, without paging.
 * getHotMathData fetches the list and hands it to HotMatchRecyclerAdapter.setNewData, which
 * replaces all rows. A tap on a row opens DjfLiveActivity for that match. The empty view shows
 * when the request fails, returns a code other than 200, or returns no matches, and tapping it
 * retries.
 */
package com.norrilin.nnleraylib.lrnative.activity.index;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseListBean;
import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.match.DjfLiveActivity;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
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
 * 热门比赛列表
 */
public class HotMatchActivity extends BaseActivity implements View.OnClickListener {
    private ImageView back;
    private RecyclerView liveRecycler;
    private HotMatchRecyclerAdapter mAdapter;
    /**
     * getHotMathData clears this list, but the adapter keeps its own rows through setNewData.
     */
    private List<IndexDataBean.DisplaytypeBean> mDataList = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    private LRTextView tvTitle;

    public static void launch(Context context) {
        Intent intent = new Intent(context, HotMatchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_hot_live_more);
        initViews();
        getHotMathData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.ui_RlNull) {
            // Retrying from the empty view shows the loading view again until the response
            // arrives.
            llLoading.setVisibility(View.VISIBLE);
            getHotMathData();
        }
    }

    @Override
    protected void closeRefresh() {
        super.closeRefresh();
        // Both animations are stopped, since this is called once per response whether it came from
        // a pull or from the first load.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    private void initViews() {
        RelativeLayout llInputHeader = (RelativeLayout) findViewById(R.id.llInputHeader);
        MethodBean.setViewMarginWithRelative(true, llInputHeader, 0, style_2.DP_45, style_2.DP_4, style_2.statusBarHeight, style_2.DP_13, 0);

        back = (ImageView) findViewById(R.id.back);
        MethodBean.setMargin(back, style_2.DP_8, 0, style_2.DP_8, 0);
        back.setOnClickListener(this);
        tvTitle = (LRTextView) findViewById(R.id.tvTitle);
        MethodBean.setTextViewSize_32(tvTitle);
        tvTitle.setText("热门比赛");
        rlNullData = (RelativeLayout) findViewById(R.id.ui_RlNull);
        rlNullData.setOnClickListener(this);
        llLoading = (LinearLayout) findViewById(R.id.ui_Loading);
        rlNoInternet = (RelativeLayout) findViewById(R.id.rlNoInternet);
        llLoading.setVisibility(View.VISIBLE);

        liveRecycler = (RecyclerView) findViewById(R.id.live_recycler);
        MethodBean.setRvNoExceptionVertical(liveRecycler, mContext);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(true);//启用下拉刷新
        // Load-more is off because the request takes no page, so onLoadMore below does nothing.
        refreshLayout.setEnableLoadMore(false);//禁用上拉加载更多
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull fetches the whole list again, and setNewData replaces the rows rather
                // than adding to them.
                getHotMathData();
            }

        });

        mAdapter = new HotMatchRecyclerAdapter(mContext);
        liveRecycler.setAdapter(mAdapter);
        liveRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The first row gets a larger top gap. Each row also adds DP_4 above and DP_4
                // below, so two neighbouring rows are DP_4 + DP_4 apart.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = style_2.DP_12;
                } else {
                    outRect.top = style_2.DP_4;
                }
                outRect.left = style_2.DP_14;
                outRect.right = style_2.DP_14;
                outRect.bottom = style_2.DP_4;
            }
        });

        mAdapter.setItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // getItem returns null for a position outside the rows, such as -1 when the row is
                // no longer bound, so no screen opens then.
                if (mAdapter.getItem(position) != null)
                    DjfLiveActivity.lauch(mContext,mAdapter.getItem(position));
            }
        });
        llLoading.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化数据
     */
    private void getHotMathData() {
        NetWorkFactory_2.getESMatchList(this, null, new RequestService.ListCallBack<MatchBean>() {
            @Override
            public void onWin(BaseListBean<MatchBean> bean) {
                // Refresh and loading indicators are ended before the result is checked, so they
                // stop for every code.
                closeRefresh();
                llLoading.setVisibility(View.GONE);
                if (bean.getCode() == 200) {
                    mDataList.clear();
                    // Only a non-empty list hides the empty view; a null or empty list leaves the
                    // previous rows in the adapter.
                    if (bean.getData() != null && !bean.getData().isEmpty()) {
                        rlNullData.setVisibility(View.GONE);
                        mAdapter.setNewData(bean.getData());
                    } else {
                        rlNullData.setVisibility(View.VISIBLE);
                    }
                } else {
                    rlNullData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public boolean onObjectCache(BaseListBean<MatchBean> baseListBean) {
                return false;
            }

            @Override
            public void onFailed(Throwable throwable, boolean b) {
                // On failure only the empty view is shown; the refresh and loading state are not
                // ended here.
                rlNullData.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDone() {

            }

            @Override
            public void onCancel(Callback.CancelledException e) {

            }
        });
    }
}
