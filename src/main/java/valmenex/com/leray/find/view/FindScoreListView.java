/*
 * Fetches tips pages for the sport set in saixuan.gameType, keeps the first item of each returned
 * row in mList and shows them through YuliaoAdapter. Pulling down calls initDatas(true) and
 * pulling up calls initDatas(false). Both replies end in done, which settles the loading, refresh
 * and empty views.
 */
package valmenex.com.leray.find.view;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.king.view.superswiperefreshlayout.SuperSwipeRefreshLayout;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.bean.yuliao.YuliaoSaixuan;
import com.norrilin.nnleraylib.lrnative.activity.find.YTWebViewActivity;
import com.norrilin.nnleraylib.lrnative.activity.find.YuliaoAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.lrnative.view.VerticalSwipeRefreshLayout;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;

import java.util.ArrayList;
import java.util.List;

import valmenex.com.leray.R;

/**
 * The experts' tips for one sport (0 football, 1 basketball), page by page; a tap opens the tip.
 */
public class FindScoreListView extends BaseView {
    private final YuliaoSaixuan saixuan = new YuliaoSaixuan();
    private final VerticalSwipeRefreshLayout verCommon;
    private final List<DisplayDatas> mList = new ArrayList<>();
    private final YuliaoAdapter mAdapter;
    /**
     * Next page to request when loading more; it moves on only after a page that returned rows.
     */
    private int page = 1;

    public FindScoreListView(Activity context, int sportType) {
        super(context);
        // gameType is one above the sport number: football 0 gives 1 and basketball 1 gives 2.
        saixuan.gameType = sportType + 1;
        rootView = View.inflate(context, R.layout.layout_view_common_recycle, null);
        rlNullData = (RelativeLayout) rootView.findViewById(R.id.ui_RlNull);
        llLoading = (LinearLayout) rootView.findViewById(R.id.ui_Loading);
        verCommon = (VerticalSwipeRefreshLayout) rootView.findViewById(R.id.verCommon);
        // BOTH lets the layout fire onRefresh on a pull down and onUpLoad on a pull up.
        verCommon.setDirection(SuperSwipeRefreshLayout.Direction.BOTH);
        verCommon.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener2() {
            @Override
            public void onRefresh() {
                initDatas(true);
            }

            @Override
            public void onUpLoad() {
                initDatas(false);
            }
        });
        RecyclerView rvCommon = (RecyclerView) rootView.findViewById(R.id.rvCommon);
        MethodBean.setRvNoExceptionVertical(rvCommon, context);
        mAdapter = new YuliaoAdapter(context, R.layout.layout_yuliao_item, mList);
        mAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                DisplayDatas datas = mList.get(position);
                YTWebViewActivity.lauchYTYuliaoDetail(mContext, datas.getContentid(), datas.getPubtime());
            }
        });
        rvCommon.setAdapter(mAdapter);
    }

    @Override
    public void initDatas(final boolean isRefresh) {
        // -1 is the type the expert screen sends for its all tab, so the sport is chosen by
        // saixuan alone. A refresh asks for page 1.
        NetWorkFactory_2.tipsPondCont(mContext, -1, saixuan, isRefresh ? 1 : page, new RequestService.ObjectCallBack<IndexDataBean>() {
            @Override
            public void onWin(BaseBean<IndexDataBean> result) {
                List<IndexDataBean.DisplaytypeBean> rows = result != null && result.getCode() == 200 && result.getData() != null ? result.getData().getList() : null;
                // Old items are dropped only once a reply arrives, so a failed refresh keeps them
                // on screen.
                if (isRefresh) {
                    mList.clear();
                    page = 1;
                }
                if (rows != null && !rows.isEmpty()) {
                    for (IndexDataBean.DisplaytypeBean row : rows) {
                        // Only the first item of each row is shown, and rows with no items are
                        // skipped.
                        if (row.getDisplayDatas() != null && !row.getDisplayDatas().isEmpty()) {
                            mList.add(row.getDisplayDatas().get(0));
                        }
                    }
                    // Example: a refresh that returns rows requests page 1 and leaves page at 2,
                    // so the next pull up asks for page 2.
                    page++;
                } else if (!isRefresh) {
                    // An empty refresh shows no toast; done shows the empty view instead.
                    showToast("暂无更多数据");
                }
                hasLoad = true;
                mAdapter.notifyDataSetChanged();
                done();
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                done();
            }
        });
    }

    private void done() {
        hideLoading();
        verCommon.setRefreshing(false);
        // Runs after success and failure alike, so the empty view always matches the list as it
        // now stands.
        rlNullData.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void notiftyAdapter() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public View getView() {
        return rootView;
    }
}
