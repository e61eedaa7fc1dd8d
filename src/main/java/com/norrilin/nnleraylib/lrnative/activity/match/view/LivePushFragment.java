/*
 * Shows a match's text-live lines from the local LitePal store, newest first by sort, and tops
 * them up from the server. initDatas first shows what is stored, then asks only for lines after
 * the highest stored sort, saves the answer through LivePushDataBean.saveList and reads the store
 * again. Pushed lines arrive through newsTxt, which also just rereads. The store is therefore the
 * single source of the list, and mList is only a copy of the last query, rebuilt after every save;
 * statusShow keeps the header text and dataBean in step with the match.
 */
package com.norrilin.nnleraylib.lrnative.activity.match.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseListBean;
import com.norrilin.nnleraylib.bean.match.LivePushDataBean;
import com.norrilin.nnleraylib.bean.match.LivePushDetailDataBean;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.match.adapter.RvLivePushAdapter;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.view.LRTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播 tab of a football or basketball match: the text live, newest line first. Lines are kept
 * in LitePal per match (the pushed ones by PushUtils, the fetched ones by LivePushDataBean) and
 * the list shows what is stored.
 */
public class LivePushFragment extends BaseView {
    private MatchBean dataBean;
    /**
     * Filled only by showStored in descending sort order, so index 0 is always the newest stored
     * line.
     */
    private List<LivePushDetailDataBean> mList = new ArrayList<>();
    private RvLivePushAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private LRTextView tvTopInfo;

    public LivePushFragment(BaseActivity context, MatchBean dataBean) {
        super(context);
        this.dataBean = dataBean;
        rootView = View.inflate(context, R.layout.live_list_view, null);
        llLoading = (LinearLayout) rootView.findViewById(R.id.ui_Loading);
        rlNullData = (RelativeLayout) rootView.findViewById(R.id.ui_RlNull);
        tvTopInfo = (LRTextView) rootView.findViewById(R.id.tvTopInfo);
        MethodBean.setTextViewSize_26(tvTopInfo);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        // Lines only grow at the top, so there is no older page to load.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                initDatas(true);
            }
        });
        RecyclerView rvList = (RecyclerView) rootView.findViewById(R.id.rvList);
        MethodBean.setRvNoExceptionVertical(rvList, context);
        adapter = new RvLivePushAdapter(context, mList, dataBean.getSportType());
        rvList.setAdapter(adapter);
        // Called last so that tvTopInfo has already been found and sized before it gets the
        // initial match state.
        statusShow(dataBean);
    }

    @Override
    public View getView() {
        return rootView;
    }

    /**
     * Shows the stored lines, then asks the server for the lines after the newest stored one.
     */
    @Override
    public void initDatas(boolean noLoading) {
        showStored();
        // The newest stored sort becomes the cursor; for example, stored sorts 12, 11, 10 give 12,
        // and the server then sends only lines after it.
        long lastSort = mList.isEmpty() ? -1 : mList.get(0).getSort();
        // The factory's second parameter goes out as the sport type; -1 asks from the start.
        NetWorkFactory_2.getTextLive(mContext, dataBean.getMatchId(), String.valueOf(dataBean.getMatchSportType()), lastSort, new RequestService.ListCallBack<LivePushDataBean>() {
            @Override
            public void onWin(BaseListBean<LivePushDataBean> result) {
                closeRefresh();
                // Set before showStored so that an empty store after a successful answer shows the
                // empty view.
                hasLoad = true;
                if (result != null && result.getData() != null) {
                    for (LivePushDataBean bean : result.getData()) {
                        // Lines without a matchId get this match's id and sport, so that the query
                        // in showStored finds them after saving.
                        if (bean.getMatchId() == null) {
                            bean.setMatchId(dataBean.getMatchId());
                            bean.setSportType(dataBean.getMatchSportType());
                        }
                    }
                    LivePushDataBean.saveList(result.getData());
                }
                showStored();
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                closeRefresh();
                // On failure the stored lines are shown anyway, so a match keeps what was saved
                // before even when the request fails.
                showStored();
            }
        });
    }

    private void showStored() {
        // PushUtils stores football lines with sportType 0 and basketball ones with 1, the match's own sport
        List<LivePushDetailDataBean> stored = LitePal.where("matchId=? and sportType=?", dataBean.getMatchId(), dataBean.getMatchSportType() + "")
                .order("sort desc").find(LivePushDetailDataBean.class);
        // The shown list is replaced as a whole each time, so it mirrors exactly what the query
        // returned.
        mList.clear();
        if (stored != null) {
            mList.addAll(stored);
        }
        adapter.notifyDataSetChanged();
        // The empty view needs at least one answer, so on first start with an empty store it stays
        // hidden while the request runs.
        rlNullData.setVisibility(mList.isEmpty() && hasLoad ? View.VISIBLE : View.GONE);
    }

    /**
     * A text line for this match was pushed and stored; the list is shown again.
     */
    public void newsTxt(String key) {
        // key is not read; the whole store for the match is queried again.
        showStored();
    }

    /**
     * Shows the match state above the lines.
     */
    public void statusShow(MatchBean match) {
        if (match == null) {
            return;
        }
        // Replaces the match used by later requests and queries, so the next initDatas goes by the
        // new match's id and sport.
        this.dataBean = match;
        tvTopInfo.setVisibility(View.VISIBLE);
        // The score is shown only when both teams are present, for example as " 2 - 1" after the
        // state text.
        String score = match.getHome() == null || match.getAway() == null ? ""
                : " " + match.getHome().getScore() + " - " + match.getAway().getScore();
        // Status 1 and 3 carry the score; every other value, including unknown ones, shows the
        // not-started text without it.
        switch (match.getStatus()) {
            case 1:
                tvTopInfo.setText("比赛进行中" + score);
                break;
            case 3:
                tvTopInfo.setText("比赛已结束" + score);
                break;
            default:
                tvTopInfo.setText("比赛未开始");
                break;
        }
    }

    public void clearList() {
        // Only the shown copy is cleared; the stored lines remain and come back at the next
        // showStored.
        mList.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setRefreshEnabled(boolean enable) {
        super.setRefreshEnabled(enable);
        refreshLayout.setEnableRefresh(enable);
    }

    @Override
    public void closeRefresh() {
        super.closeRefresh();
        // Only the refresh is finished, since load-more is switched off.
        refreshLayout.finishRefresh();
    }
}
