/*
 * Shows in-play football matches that a caller supplies through setOnlineData; initDatas is empty,
 * so the view never fetches on its own. setOnlineData copies the given list into mFootList, and
 * selectFootMatch redraws it in the order given, since nothing here sorts. Push callbacks either
 * toggle a match's favourite flag or rebind the visible rows. Pull-to-refresh only ends its own
 * animation.
 */
package valmenex.com.leray.view.match.football;

import android.app.Activity;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.match.DjfLiveActivity;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.net.PushUtils;
import com.norrilin.nnleraylib.utlis.BroadCastUtils;
import com.norrilin.nnleraylib.view.LRTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import valmenex.com.leray.R;
import valmenex.com.leray.match.adapter.ScoreFootAdapter;

public class Foot_PlayIngView extends BaseView implements View.OnClickListener {

    private RecyclerView mRecycler;
    /**
     * Instance given to ScoreFootAdapter, so it is only changed in place through clear and addAll.
     */
    private List<MatchBean> mFootList = new ArrayList<>();
    private ScoreFootAdapter footAdapter;
    private LinearLayoutManager linearLayoutManager = null;
    private HashMap<String, Object> sxType = new HashMap<>();
    private SmartRefreshLayout srRefresh;

    public Foot_PlayIngView(Activity context) {
        super(context);
        rootView = View.inflate(mContext, R.layout.playing_view, null);
        initView();
    }

    @Override
    public View getView() {
        return rootView;
    }

    public int currentIndex = 0;

    @Override
    public void notiftyAdapter() {
        selectFootMatch();
    }

    @Override
    public void initDatas(boolean isRefresh) {
    }

    @Override
    public void closeRefresh() {
        super.closeRefresh();
        if (srRefresh != null) {
            srRefresh.finishRefresh();
            srRefresh.finishLoadMore();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    srRefresh.setNoMoreData(true);
                }
            }, 1000);
        }
        BroadCastUtils.sendLiveRefreshStop(mContext);
    }

    @Override
    public void processLiveMatchScroceChanged() {
        // Delegates with an empty id; the one-argument handler never reads matchId, so both
        // variants do the same work.
        processLiveMatchScroceChanged("");
    }

    @Override
    public void processLiveMatchScroceChanged(String matchId) {
        // Rebinds only the visible rows with the "fcm" payload, without sorting. Example: visible
        // positions 2 to 5 give itemCount 4. A -1 position, or a last position past the list end,
        // triggers a full redraw instead.
        if (footAdapter != null && linearLayoutManager != null && mFootList.size() > 0) {
            RecyclerView.LayoutManager layoutManager = mRecycler.getLayoutManager();
            if (!(layoutManager instanceof LinearLayoutManager)) {
                return;
            }
            LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
            // 获取可视的第一个view
            int firstVisibleItemPosition = linearManager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = linearManager.findLastVisibleItemPosition();
            int itemCount = lastVisibleItemPosition - firstVisibleItemPosition + 1;
            if (firstVisibleItemPosition < 0 || lastVisibleItemPosition < 0 || itemCount <= 0 || lastVisibleItemPosition >= mFootList.size()) {
                footAdapter.notifyDataSetChanged();
            } else {
                footAdapter.notifyItemRangeChanged(firstVisibleItemPosition, itemCount, "fcm");
            }
        }
    }

    private void initView() {
        // Marked as loaded from the start, since this view has no fetch of its own.
        hasLoad = true;
        RelativeLayout rlTeam = (RelativeLayout) rootView.findViewById(R.id.ui_rlTeam);
        rlNullData = (RelativeLayout) rlTeam.findViewById(R.id.ui_RlNull);
        rlNullData.setOnClickListener(this);
        rlNoInternet = (RelativeLayout) rlTeam.findViewById(R.id.ui_RlNotInternet);
        tvReload = (LRTextView) rlNoInternet.findViewById(R.id.tvReload);
        llLoading = (LinearLayout) rlTeam.findViewById(R.id.ui_Loading);
        MethodBean.roundRotate();

        srRefresh = (SmartRefreshLayout) rootView.findViewById(R.id.srRefresh);
        srRefresh.setEnableRefresh(true);
        srRefresh.setEnableLoadMore(true);
        srRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initDatas(true);
                // The refresh is finished right away because initDatas here does no work and
                // nothing else would end it.
                refreshlayout.finishRefresh();
            }
        });
        mRecycler = (RecyclerView) rootView.findViewById(R.id.match_lvshow);
        // The returned manager is kept for the non-null check in the score-change handler.
        linearLayoutManager = MethodBean.setRvVertical(mRecycler, mContext);
        footAdapter = new ScoreFootAdapter(mFootList, mContext, 2, 0);
        footAdapter.setOnItemClickListener(new ScoreFootAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                DjfLiveActivity.lauch(mContext, mFootList.get(position));
            }
        });
        mRecycler.setAdapter(footAdapter);
        // At construction the list is empty, so this hides the loading view and shows the empty
        // view.
        selectFootMatch();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ui_RlNull:
                initDatas(true);
                break;
        }
    }

    /**
     * Registers a one-shot scroll to the top for the next layout pass, removing itself so later
     * layouts don't jump. It then hides the loading view, redraws and toggles the empty view by
     * list size.
     */
    private void selectFootMatch() {

        mRecycler.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mRecycler.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                LinearLayoutManager manager = (LinearLayoutManager) mRecycler.getLayoutManager();
                manager.scrollToPositionWithOffset(0, 0);
            }
        });

        llLoading.setVisibility(View.GONE);
        footAdapter.notifyDataSetChanged();
        if (mFootList.size() <= 0) {
            rlNullData.setVisibility(View.VISIBLE);
        } else {
            rlNullData.setVisibility(View.GONE);
        }
    }

    @Override
    public void notifyData() {
        // Redraws without re-sorting; the order stays as set by setOnlineData.
        if (footAdapter != null) {
            footAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void processLiveMatchRemove(String matchId) {
        super.processLiveMatchRemove(matchId);
        MatchBean matchBean = PushUtils.I().getMatch(matchId);
        if (matchBean != null) {
            if (mFootList.contains(matchBean)) {
                int index = mFootList.indexOf(matchBean);
                if (index >= 0) {
                    MatchBean _bean = mFootList.get(index);
                    _bean.setIsFav(0);
                    if (footAdapter != null) {
                        footAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }
    @Override
    public void processLiveMatchAdd(String matchId) {
        super.processLiveMatchAdd(matchId);
        MatchBean matchBean = PushUtils.I().getMatch(matchId);
        if (matchBean != null) {
            if (mFootList.contains(matchBean)) {
                int index = mFootList.indexOf(matchBean);
                if (index >= 0) {
                    MatchBean _bean = mFootList.get(index);
                    _bean.setIsFav(1);
                    if (footAdapter != null) {
                        footAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }
    /**
     * list must be non-null. Its items are copied into mFootList, so later structural changes to
     * the caller's list are not reflected until the next call.
     */
    public void setOnlineData(List<MatchBean> list) {
        mFootList.clear();
        mFootList.addAll(list);
        selectFootMatch();
    }
}
