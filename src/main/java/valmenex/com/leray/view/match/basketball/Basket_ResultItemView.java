/*
 * Shows one day's basketball results in a pull-to-refresh list. The constructor builds the views
 * and the adapter, and initDatas asks the server for the tab's day, replacing the rows on success.
 * The adapter is given mList itself, so every update refills that list in place and then notifies.
 * Pull-to-refresh and a tap on the empty-state panel both reload, and a row tap opens the live
 * screen for that match. The score-change hooks only redraw the list and send no new request.
 */
package valmenex.com.leray.view.match.basketball;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.bean.match.ScoreComAndResBean;
import com.norrilin.nnleraylib.bean.menu.ItemTabBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.match.LiveActivity;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import valmenex.com.leray.R;
import valmenex.com.leray.match.adapter.ScoreFootAdapter;

/**
 * One day's basketball results: the matches of the tab's date, asked for with the sport type and
 * list kind the results page gives. A row opens the match detail.
 */
public class Basket_ResultItemView extends BaseView implements View.OnClickListener {
    private ItemTabBean netDate;
    private int sportType;
    private int kind;
    /**
     * Read by the adapter and never reassigned, only cleared and refilled, so the adapter keeps
     * seeing the current rows.
     */
    private List<MatchBean> mList = new ArrayList<>();
    private ScoreFootAdapter adapter;
    private SmartRefreshLayout srRefresh;

    public Basket_ResultItemView(Activity context, ItemTabBean netDate, int sportType, int kind) {
        super(context);
        this.netDate = netDate;
        this.sportType = sportType;
        this.kind = kind;
        // Inflated without a parent; getView hands this root to whoever places the page.
        rootView = LayoutInflater.from(context).inflate(R.layout.result_itemview, null);
        RelativeLayout rlTeam = (RelativeLayout) rootView.findViewById(R.id.ui_rlTeam);
        rlNullData = (RelativeLayout) rlTeam.findViewById(R.id.ui_RlNull);
        rlNullData.setOnClickListener(this);
        llLoading = (LinearLayout) rlTeam.findViewById(R.id.ui_Loading);
        srRefresh = (SmartRefreshLayout) rootView.findViewById(R.id.srRefresh);
        // Only pull-down refresh is used, because a day's results come in one request with no
        // paging.
        srRefresh.setEnableLoadMore(false);
        srRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initDatas(true);
            }
        });
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.match_lvshow);
        MethodBean.setRvVertical(recyclerView, mContext);
        adapter = new ScoreFootAdapter(mList, mContext, 1, sportType);
        adapter.setOnItemClickListener(new ScoreFootAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Guards against a click on a position that is no longer in the list, for example
                // after a refresh emptied it.
                if (position >= 0 && position < mList.size()) {
                    LiveActivity.lauch(mContext, mList.get(position));
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void initDatas(boolean isHeader) {
        // The factory fills, in order: the sport type, the day, the list kind and the time line.
        NetWorkFactory_2.LiveScoreMatchesBasket(mContext, sportType, netDate.getYdm(), kind, "", new RequestService.ObjectCallBack<ScoreComAndResBean>() {
            @Override
            public void onWin(BaseBean<ScoreComAndResBean> result) {
                closeRefresh();
                // A reply that lacks data or a list keeps the rows already shown instead of
                // clearing them; hasLoad is set only on a usable reply.
                if (result != null && result.getData() != null && result.getData().getList() != null) {
                    hasLoad = true;
                    mList.clear();
                    mList.addAll(result.getData().getList());
                    adapter.notifyDataSetChanged();
                }
                // Runs on both paths. The empty panel shows whenever no rows are held, for example
                // when the server sends an empty list or the first load fails.
                rlNullData.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                // A failure keeps earlier rows, so the panel appears only if nothing was loaded
                // before.
                closeRefresh();
                rlNullData.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the empty-state panel is registered with this listener, and a tap on it retries the
        // load.
        if (v == rlNullData) {
            initDatas(true);
        }
    }

    @Override
    public void closeRefresh() {
        super.closeRefresh();
        // Also stops the spinner of this page's SmartRefreshLayout after a pull-down.
        srRefresh.finishRefresh();
    }

    @Override
    public void notiftyAdapter() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void notifyData() {
        adapter.notifyDataSetChanged();
    }

    /**
     * The changed match id is not used; the whole list is redrawn from the rows already held.
     */
    @Override
    public void processLiveMatchScroceChanged(String matchId) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void processLiveMatchScroceChanged() {
        adapter.notifyDataSetChanged();
    }
}
