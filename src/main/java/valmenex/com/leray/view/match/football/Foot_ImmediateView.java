/*
 * Shows one tab of football matches in a RecyclerView, fed by NetWorkFactory_2.getESMatchList for
 * tabId. mNetList holds every fetched match, while mFootList is the displayed subset the adapter
 * reads. updateMatchList rebuilds that subset from mNetList using checked competition filters, and
 * getListData hands those filters back out. Push callbacks look the match up in PushUtils, patch
 * the matching entry in both lists, re-sort mFootList with the tabType comparator and redraw.
 * Pull-to-refresh and a tap on the empty view both call initDatas(true), which clears the lists
 * before adding the response.
 */
package valmenex.com.leray.view.match.football;

import android.app.Activity;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norrilin.nnleraylib.bean.BaseListBean;
import com.norrilin.nnleraylib.bean.index.IndexTabsBean;
import com.norrilin.nnleraylib.bean.match.FilterMatchBean;
import com.norrilin.nnleraylib.bean.match.LiveType;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.match.DjfLiveActivity;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.PushUtils;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.BroadCastUtils;
import com.norrilin.nnleraylib.utlis.IndexLayoutCreaterManager;
import com.norrilin.nnleraylib.view.LRTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import valmenex.com.leray.R;
import valmenex.com.leray.bean.match.ScoreSelectBean;
import valmenex.com.leray.bean.match.ScoreSelectSaveBean;
import valmenex.com.leray.match.adapter.ScoreFootAdapter;

import org.xutils.common.Callback;

public class Foot_ImmediateView extends BaseView implements View.OnClickListener {

    private RecyclerView mRecycler;
    /**
     * Displayed rows. This is the instance handed to ScoreFootAdapter, so it is only changed in
     * place with clear, add and sort and is never reassigned.
     */
    private List<MatchBean> mFootList = new ArrayList<>();
    /**
     * Unfiltered matches from the fetches since the last refresh. updateMatchList picks rows from
     * it, and getListData derives filters from it when no filter list is set.
     */
    private List<MatchBean> mNetList = new ArrayList<>();
    private ScoreFootAdapter footAdapter;
    /**
     * Assigned in initView; the score-change handlers do nothing while it is null.
     */
    private LinearLayoutManager linearLayoutManager = null;
    private HashMap<String, Object> sxType = new HashMap<>();
    /**
     * Matched with equals against ScoreSelectBean titles in setSXHot, so the leading space must
     * match exactly.
     */
    public static final String STR_HOT = " 热门赛事";

    private SmartRefreshLayout srRefresh;
    private String tabId;
    private int tabType;
    private FootSocreView footSocreView;

    /**
     * Filter list last passed to updateMatchList. A refresh empties it in place, which makes
     * getListData rebuild filters from mNetList.
     */
    private List<FilterMatchBean> mList;

    public Foot_ImmediateView(Activity mContext, String id, FootSocreView view, int type) {
        super(mContext);
        this.footSocreView = view;
        this.tabId = id;
        this.tabType = type;
        rootView = LayoutInflater.from(mContext).inflate(R.layout.immediate_view, null);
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

    /**
     * Registers a one-shot scroll to the top for the next layout pass, sorts, resets the adapter's
     * score key, redraws and shows the empty view only when no rows remain.
     */
    private void selectFootMatch() {
        mRecycler.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so it fires once; if it stayed registered,
                // every later layout would jump the list back to the top.
                mRecycler.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                LinearLayoutManager manager = (LinearLayoutManager) mRecycler.getLayoutManager();
                manager.scrollToPositionWithOffset(0, 0);
            }
        });
        Collections.sort(mFootList, MatchBean.MatchBeanSort.I(tabType));
        footAdapter.scoreKey("");
        footAdapter.notifyDataSetChanged();
        if (mFootList.size() <= 0) {
            rlNullData.setVisibility(View.VISIBLE);
        } else {
            rlNullData.setVisibility(View.GONE);
        }
    }

    @Override
    public void initDatas(final boolean isRefresh) {
        NetWorkFactory_2.getESMatchList(mContext, tabId, new RequestService.ListCallBack<MatchBean>() {
            @Override
            public boolean onObjectCache(BaseListBean<MatchBean> data) {
                return false;
            }

            @Override
            public void onWin(BaseListBean<MatchBean> bean) {
                // Runs before any data handling, so the refresh spinner stops on success as well
                // as on failure.
                closeRefresh();
                // hasData is true only when the response has at least one item. A null or empty
                // response takes the else branch and leaves hasLoad unchanged.
                boolean hasData = bean == null || bean.getData() == null || bean.getData().size() == 0 ? false : true;
                // A refresh replaces the content; with isRefresh false the response is appended to
                // the rows already held.
                if (isRefresh) {
                    mFootList.clear();
                    mNetList.clear();
                    // mList is emptied rather than nulled, so getListData's size check sees zero
                    // and rebuilds the filters from the new mNetList.
                    if (mList != null && mList != null) {
                        mList.clear();
                    }
                }
                if (hasData) {
                    hasLoad = true;
                    List<MatchBean> playingList = new ArrayList<>();
                    for (MatchBean matchBean : bean.getData()) {
                        // Each item is registered with PushUtils, which the push handlers below
                        // query by match id through getMatch.
                        PushUtils.I().addMatch(matchBean, 1);
                        if (matchBean != null) {
                            matchBean.setTabId(tabId);
                            if (matchBean.getStatusAll() == LiveType.STATUS_ALL_PLAYING) {
                                playingList.add(matchBean);
                            }
                        }
                    }
                    mNetList.addAll(bean.getData());
                    // The whole response goes to the displayed list, so a filter chosen before the
                    // fetch is not reapplied here.
                    mFootList.addAll(bean.getData());
                    selectFootMatch();
                } else {
                    // With no data, a refresh has already cleared the lists, so this redraw leaves
                    // an empty list behind the empty view.
                    footAdapter.notifyDataSetChanged();
                    rlNullData.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onDone() {
            }

            @Override
            public void onFailed(Throwable e, boolean isOnCallback) {
                closeRefresh();
                // A failure shows the empty view and resets hasLoad only when nothing is
                // displayed; rows already on screen stay.
                if (mFootList.size() <= 0) {
                    rlNullData.setVisibility(View.VISIBLE);
                    hasLoad = false;
                }
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {
            }
        });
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
        if (footAdapter != null && linearLayoutManager != null && mFootList.size() > 0) {
            Collections.sort(mFootList, MatchBean.MatchBeanSort.I(tabType));

            RecyclerView.LayoutManager layoutManager = mRecycler.getLayoutManager();
            if (!(layoutManager instanceof LinearLayoutManager)) {
                footAdapter.notifyDataSetChanged();
                return;
            }
            LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
            // 获取可视的第一个view
            int firstVisibleItemPosition = linearManager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = linearManager.findLastVisibleItemPosition();
            // Example: first visible 3 and last visible 9 give itemCount 7, so positions 3 to 9
            // are rebound. With no visible item both finders return -1 and the full redraw runs; a
            // last position at or beyond the list size, after the list shrank, also takes the full
            // path.
            int itemCount = lastVisibleItemPosition - firstVisibleItemPosition + 1;
            if (firstVisibleItemPosition < 0 || lastVisibleItemPosition < 0 || itemCount <= 0 || lastVisibleItemPosition >= mFootList.size()) {
                footAdapter.notifyDataSetChanged();
            } else {
                footAdapter.notifyItemRangeChanged(firstVisibleItemPosition, itemCount, "foot");
            }
        }
    }


    @Override
    public void processLiveMatchScroceChanged(String matchId) {
        MatchBean matchBean = PushUtils.I().getMatch(matchId);
        if (!hasMatch(matchBean)) return;
        if (matchBean != null && matchBean.getStatus() == 3) {
            for (int i = 0; i < mFootList.size(); i++) {
                MatchBean _bean = mFootList.get(i);
                // Uses MatchBean.equals, so the pushed bean need not be the same object as the
                // listed one.
                if (_bean.equals(matchBean)) {
                    mFootList.get(i).setStatusAll(matchBean.getStatusAll());
                    Collections.sort(mFootList, MatchBean.MatchBeanSort.I(tabType));
                    footAdapter.notifyDataSetChanged();
                    break;
                }
            }
            // mNetList is patched too, so rows that updateMatchList later draws from it carry the
            // new status.
            for (MatchBean _bean : mNetList) {
                if (_bean.equals(matchBean)) {
                    _bean.setStatusAll(matchBean.getStatusAll());
                    break;
                }
            }
            return;
        }
        footAdapter.scoreKey(matchId);
        if (footAdapter != null && linearLayoutManager != null && mFootList.size() > 0) {
            Collections.sort(mFootList, MatchBean.MatchBeanSort.I(tabType));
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
                footAdapter.notifyItemRangeChanged(firstVisibleItemPosition, itemCount, "fim");
            }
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
                    Collections.sort(mFootList, MatchBean.MatchBeanSort.I(tabType));
                    if (footAdapter != null) {
                        footAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
        if (matchBean != null) {
            if (mNetList.contains(matchBean)) {
                int index = mNetList.indexOf(matchBean);
                if (index >= 0) {
                    MatchBean _bean = mNetList.get(index);
                    _bean.setIsFav(0);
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
                    Collections.sort(mFootList, MatchBean.MatchBeanSort.I(tabType));
                    if (footAdapter != null) {
                        footAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
        if (matchBean != null) {
            if (mNetList.contains(matchBean)) {
                int index = mNetList.indexOf(matchBean);
                if (index >= 0) {
                    MatchBean _bean = mNetList.get(index);
                    _bean.setIsFav(1);
                }
            }
        }
    }

    /**
     * rlNullData, rlNoInternet, tvReload and llLoading are inherited fields; they are looked up
     * inside the ui_rlTeam container.
     */
    private void initView() {
        //初始化数据控件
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
            }
        });
        mRecycler = (RecyclerView) rootView.findViewById(R.id.match_lvshow);
        // The returned manager is kept for the non-null check in the score-change handlers.
        linearLayoutManager = MethodBean.setRvNoExceptionVertical(mRecycler, mContext);
        footAdapter = new ScoreFootAdapter(mFootList, mContext, 0, tabType);
        footAdapter.setOnItemClickListener(new ScoreFootAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Negative or out-of-range positions are ignored, which covers clicks that arrive
                // after the list has shrunk.
                if (position < 0) return;
                if (mFootList.size() > position) {
                    DjfLiveActivity.lauch(mContext, mFootList.get(position));
                }

            }
        });
        mRecycler.setAdapter(footAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ui_RlNull:
                initDatas(true);
                break;
        }
    }

    @Override
    public void notifyData() {
        if (footAdapter != null) {
            Collections.sort(mFootList, MatchBean.MatchBeanSort.I(tabType));
            footAdapter.notifyDataSetChanged();
        }
    }

    //把筛选项存入 sxType，onlyHot 为 true 时只取热门赛事
    private void setSXHot(boolean onlyHot, List<ScoreSelectBean> list) {
        // Keys are "comId,comName", so a competition seen twice overwrites its earlier entry.
        // sxType is not cleared first, so repeated calls accumulate entries. With onlyHot true,
        // only items under the STR_HOT title are stored.
        if (list != null) {
            for (ScoreSelectBean bean : list) {
                boolean isHot = STR_HOT.equals(bean.getStrTitle()) ? true : false;
                List<ScoreSelectSaveBean> rlist = bean.getScoreList();
                if (rlist != null) {
                    for (ScoreSelectSaveBean rsbean : rlist) {
                        if (rsbean != null) {

                            if (onlyHot && !isHot)
                                continue;
                            sxType.put(rsbean.getComId() + "," + rsbean.getComName(), rsbean);
                        }
                    }
                }
            }
        }

    }

    @Override
    public boolean hasMatch(MatchBean bean) {
        if (bean == null)
            return false;
        if (mFootList.size() > 0 && !TextUtils.isEmpty(bean.getMatchId())) {
            for (MatchBean item : mFootList) {
                if (bean.getMatchId().equals(item.getMatchId())) {
                    return true;
                }
            }
        }
        return super.hasMatch(bean);
    }


    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return srRefresh;
    }

    @Override
    public void restoreIndexData(IndexTabsBean.DataBean tabsData, int lastIndex) {
        initDatas(true);
    }

    /**
     * Prefers the filter list from updateMatchList; when it is null or emptied by a refresh, it
     * builds a new one from all fetched matches.
     */
    public List<FilterMatchBean> getListData() {
        if(mList != null && mList.size()>0){
            return mList;
        }else{
            return IndexLayoutCreaterManager.filterMatchData(mNetList);
        }
    }

    /**
     * list must be non-null. For each checked filter, it adds every match from mNetList with the
     * same competition ID, then sorts. Example: with filter A checked and B unchecked, only A's
     * matches remain. A competition ID repeated across two checked filters would add its matches
     * twice.
     */
    public void updateMatchList(List<FilterMatchBean> list) {
        mList = list;
        mFootList.clear();
        for (FilterMatchBean filter : list) {
            if (filter.isCheck()) {
                for (MatchBean matchBean : mNetList) {
                    if(matchBean.getCompetitionID()==filter.getCompetitionID()){
                        mFootList.add(matchBean);
                    }
                }
            }
        }
        Collections.sort(mFootList, MatchBean.MatchBeanSort.I(tabType));
        footAdapter.notifyDataSetChanged();
    }
}
