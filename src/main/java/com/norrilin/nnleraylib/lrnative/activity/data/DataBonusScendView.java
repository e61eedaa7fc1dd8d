/*
 * Shows a paged ranking of team bonus earnings for one tab, and the tab's completion id selects
 * which ranking is fetched. The constructor inflates the layout, initViews wires the header, the
 * refresh layout and a row adapter over mList, and initDatas then requests page 1 at once.
 * Pull-to-refresh and load-more both change page and call initDatas again. The callback merges
 * each result into mList and tells the adapter, and closeRefresh stops the indicators after
 * success or failure. Tapping a row opens that team's data screen.
 */
package com.norrilin.nnleraylib.lrnative.activity.data;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseListBean;
import com.norrilin.nnleraylib.bean.data.DataBonusSecondBean;
import com.norrilin.nnleraylib.bean.index.IndexTabsBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.team.TeamDataActivity;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class DataBonusScendView extends BaseView implements View.OnClickListener {

    /**
     * Kept as the activity so it can serve as context for inflation, the network call and the
     * launch of the team screen.
     */
    private BaseActivity mContext;
    private LRTextView tvSort;
    private LRTextView tvDesc;
    private LRTextView tvTeam;
    private LRTextView tvBonus,tvGame;
    private RecyclerView rvData;
    private SmartRefreshLayout refreshLayout;
    /**
     * One-based page index: load-more raises it, refresh sets it back to 1, and a failed load-more
     * lowers it again.
     */
    private int page = 1;
    /**
     * The same list object the adapter renders and the click listener indexes, so it must only
     * change together with a matching notify call.
     */
    private List<DataBonusSecondBean> mList = new ArrayList<>();
    private BaseRecycleViewAdapter<DataBonusSecondBean> adapter;
    /**
     * Its completion id is sent with each request and decides whether the game column is shown.
     */
    private IndexTabsBean.DataBean tabBean;

    public DataBonusScendView(final BaseActivity context, IndexTabsBean.DataBean tabBean) {
        super(context);

        this.mContext = context;
        this.tabBean = tabBean;
        // rootView must exist before initViews, because every findViewById below runs against it.
        rootView = View.inflate(context, R.layout.data_bonus_second_view, null);
        initViews();
        // Loads page 1 as part of construction, so a new page starts its request immediately.
        initDatas();
    }

    private void initViews() {
        tvDesc = (LRTextView) rootView.findViewById(R.id.tvDesc);
        MethodBean.setTextViewSize_22(tvDesc);

        MethodBean.setMargin(tvDesc,0,style_2.DP_8,0,style_2.DP_15);
        rlNullData = (RelativeLayout) rootView.findViewById(R.id.ui_RlNull);
        llLoading = (LinearLayout) rootView.findViewById(R.id.ui_Loading);
        tvSort = (LRTextView) rootView.findViewById(R.id.tvSort);
        View img = rootView.findViewById(R.id.ivTeam);
        MethodBean.setViewMarginWithLinear(true,img,style_2.DP_23,style_2.DP_23,0,0,style_2.DP_10,0);
        MethodBean.setTextViewSize_22(tvSort);
        tvTeam = (LRTextView) rootView.findViewById(R.id.tvTeam);
        MethodBean.setTextViewSize_22(tvTeam);
        tvBonus = (LRTextView) rootView.findViewById(R.id.tvBonus);
        MethodBean.setTextViewSize_22(tvBonus);
        tvGame = (LRTextView) rootView.findViewById(R.id.tvGame);

        MethodBean.setTextViewSize_22(tvGame);

        // The game column is shown only when the completion id is 0, and convert applies the same
        // rule to each row so the header and the rows line up.
        if(tabBean.getCompletionId() == 0){
            tvGame.setVisibility(View.VISIBLE);
        }
        else {
            tvGame.setVisibility(View.GONE);
        }

        rvData = (RecyclerView) rootView.findViewById(R.id.rvData);
        MethodBean.setRvNoExceptionVertical(rvData, mContext);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances to the next page before fetching, so onWin appends the new rows instead
                // of clearing the list.
                page++;
                initDatas();

            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Setting page back to 1 makes onWin clear mList before it adds the fresh first
                // page.
                page = 1;
                initDatas();
            }
        });

        // The adapter is built over mList itself rather than a copy, which is why onWin can change
        // mList and then only notify.
        adapter = new BaseRecycleViewAdapter<DataBonusSecondBean>(mContext, R.layout.data_bonus_item, mList) {
            @Override
            public void convert(BaseViewHolder holder, DataBonusSecondBean bean) {
                MethodBean.setMargin(holder.getView(R.id.layoutTitle),0,style_2.DP_10,0,style_2.DP_10);
                LRTextView tvSort = (LRTextView) holder.getView(R.id.tvSort);
                MethodBean.setLayoutSize(tvSort, style_2.DP_20, style_2.DP_20);
                MethodBean.setTextViewSize_22(tvSort);
                // Ranks 1 to 3 get a medal drawable with empty text. Any other rank clears the
                // background with 0 and shows its number, so rank 7 shows "7". Both branches set
                // both properties because holders are recycled, and a reused rank-1 row would
                // otherwise keep its medal.
                if (bean.getRank() == 1) {
                    tvSort.setBackgroundResource(R.drawable.icon_rank_1);
                    tvSort.setText("");
                } else if (bean.getRank() == 2) {
                    tvSort.setBackgroundResource(R.drawable.icon_rank_2);
                    tvSort.setText("");
                } else if (bean.getRank() == 3) {
                    tvSort.setBackgroundResource(R.drawable.icon_rank_3);
                    tvSort.setText("");
                } else {
                    tvSort.setBackgroundResource(0);
                    tvSort.setText("" + bean.getRank());
                }
                LRImageView img = (LRImageView) holder.getView(R.id.ivTeam);
                MethodBean.setViewMarginWithLinear(true,img,style_2.DP_23,style_2.DP_23,0,0,style_2.DP_10,0);
                img.loadImageWithDefault(bean.getTeamLogo());

                LRTextView tvTeam = (LRTextView) holder.getView(R.id.tvTeam);

                MethodBean.setTextViewSize_22(tvTeam);
                tvTeam.setText(bean.getTeamName());
                LRTextView tvBonus = (LRTextView) holder.getView(R.id.tvBonus);
                MethodBean.setTextViewSize_22(tvBonus);
                tvBonus.setText(bean.getTotalEarnings());

                LRTextView tvGame = (LRTextView) holder.getView(R.id.tvGame);
                MethodBean.setTextViewSize_22(tvGame);
                tvGame.setText(bean.getCategoryName());

                // Set on every bind for the same recycling reason: a reused holder keeps whatever
                // visibility it had before.
                if(tabBean.getCompletionId() == 0){
                    tvGame.setVisibility(View.VISIBLE);
                }
                else {
                    tvGame.setVisibility(View.GONE);
                }
            }
        };
        rvData.setAdapter(adapter);
        adapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // The click position indexes mList directly. The team id is passed as a string,
                // together with this tab's completion id.
                TeamDataActivity.launch(mContext, "" + mList.get(postion).getTeamID(), tabBean.getCompletionId());
            }
        });
    }

    @Override
    public void closeRefresh() {
        llLoading.setVisibility(View.GONE);
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }


    @Override
    public void initDatas() {
        super.initDatas();
        NetWorkFactory_2.getESTeamBonusRank(mContext, tabBean.getCompletionId(), page, new RequestService.ListCallBack<DataBonusSecondBean>() {

            @Override
            public void onWin(BaseListBean<DataBonusSecondBean> bean) {
                closeRefresh();

                // The list is cleared on page 1 even when the response is empty, so a refresh that
                // returns nothing leaves an empty list.
                if (page == 1) {
                    mList.clear();
                }
                boolean showData = (bean != null && bean.getData() != null && bean.getData().size() > 0);

                if (showData) {
                    // The old size is recorded so only the appended range is announced. With 20
                    // rows and 20 new ones, this becomes notifyItemRangeInserted(20, 20).
                    int old = mList.size();
                    mList.addAll(bean.getData());
                    if (page == 1) {
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.notifyItemRangeInserted(old, mList.size() - old);
                    }
                } else if (page == 1) {
                    adapter.notifyDataSetChanged();
                }
                // Shows the empty placeholder whenever no rows remain after merging.
                if (mList.size() <= 0) {
                    rlNullData.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                // On failure the rows already shown are kept, the indicators are stopped and a
                // failed load-more page is requested again next time.
                if (page > 1) {
                    page--;
                }
                closeRefresh();

            }

            @Override
            public boolean onObjectCache(BaseListBean<DataBonusSecondBean> result) {
                return false;
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public void onDone() {
            }
        });
    }


    @Override
    public View getView() {
        // Returns the view inflated in the constructor, which the hosting pager displays as this
        // page.
        return rootView;
    }

    @Override
    public void onClick(View v) {

    }



}
