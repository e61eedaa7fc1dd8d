/*
 * Shows one day's football matches in a pull-to-refresh RecyclerView. initDatas requests the
 * schedule for the tab's date and stores each result twice: mNetList keeps the unfiltered rows,
 * while mFootList is the list the adapter displays, and selectFootMatch sorts it and shows or
 * hides the empty view. updateMatchList rebuilds mFootList from mNetList using the competitions
 * the user checked, and getListData supplies those filter rows. Live-score and favourite events
 * re-sort mFootList in place and refresh rows, so initView must run first because every path uses
 * mRecycler, footAdapter or rlNullData.
 */
package valmenex.com.leray.view.match.football;

import android.app.Activity;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norrilin.nnleraylib.bean.BaseListBean;
import com.norrilin.nnleraylib.bean.match.FilterMatchBean;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.bean.menu.ItemTabBean;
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
import valmenex.com.leray.match.adapter.ScoreFootAdapter;

import org.xutils.common.Callback;

public class Foot_ComItemView extends BaseView implements View.OnClickListener{
    private RecyclerView mRecycler;
    /**
     * Competition filter rows last passed to updateMatchList; null until then and cleared on a
     * refresh, so getListData falls back to building them from mNetList.
     */
    private List<FilterMatchBean> mList;	
    private ScoreFootAdapter footAdapter;
    /**
     * Handed by reference to ScoreFootAdapter, so click and notify positions index into it; it is
     * only ever mutated in place, never reassigned.
     */
    private List<MatchBean> mFootList = new ArrayList<>();
    private List<MatchBean> mNetList = new ArrayList<>();    // 保存未筛选的原始数据

    private LinearLayoutManager linearLayoutManager = null;
    private SmartRefreshLayout srRefresh;
    private HashMap<String, Object> sxType = new HashMap<>();
    public int currentIndex = 0;
    private ItemTabBean netDate;
    private String tabId;
    private int tabType;

    /**
     * netDate supplies the date sent with the request, tabId is sent too and stamped on each
     * loaded match, and tabType picks both the sort order and the adapter mode.
     */
    public Foot_ComItemView(Activity context,ItemTabBean itemTabBean, String tabId, int tabType) {
        super(context);
        this.netDate = itemTabBean;
        this.tabId = tabId;
        this.tabType = tabType;
        rootView = LayoutInflater.from(context).inflate(R.layout.result_itemview, null);
        initView();
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void initDatas(final boolean isRefresh) {
        NetWorkFactory_2.getESMatchSchedule(mContext, tabId, netDate.getYdm(), 0, "", new RequestService.ListCallBack<MatchBean>() {
            @Override
            public void onWin(BaseListBean<MatchBean> bean) {
                closeRefresh();
                // A null bean, null data or an empty list all count as no data: whatever is
                // already held stays, and only the empty view is shown.
                boolean netData = (bean != null && bean.getData() != null  && bean.getData().size() > 0);
                if (netData) {
                    hasLoad = true;
                    // With isRefresh false the new rows are appended to those already held instead
                    // of replacing them.
                    if (isRefresh) {
                        mFootList.clear();
                        mNetList.clear();
                        // Dropping the old filter rows makes getListData rebuild them from the new
                        // mNetList.
                        if (mList != null) {
                            mList.clear();
                        }
                    }

                    mFootList.addAll(bean.getData());
                    mNetList.addAll(bean.getData());
                    // Both lists received the same object references, so stamping tabId here
                    // affects the rows in mFootList and mNetList alike.
                    for (MatchBean l : bean.getData()) {
                        if (l != null) {
                            l.setTabId(tabId);
                        }
                    }
                    selectFootMatch();
                } else {
                    rlNullData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(Throwable e, boolean b) {
                closeRefresh();
                // Earlier rows stay visible after a failed request; the empty view appears only
                // when nothing has been loaded yet.
                if (mFootList.size() <= 0) {
                    rlNullData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public boolean onObjectCache(BaseListBean<MatchBean> bean) {
                return false;
            }

            @Override
            public void onCancel(Callback.CancelledException e) {

            }

            @Override
            public void onDone() {

            }
        });
    }

    @Override
    public void closeRefresh() {
        super.closeRefresh();

        if(srRefresh != null){
            srRefresh.finishRefresh();
            srRefresh.finishLoadMore();
            // Refresh and load-more are ended at once, and one second later the layout is marked
            // as having no more data, so load-more never leads to another request; the Handler
            // binds to the calling thread's looper.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    srRefresh.setNoMoreData(true);
                }
            }, 1000);
        }
        BroadCastUtils.sendLiveRefreshStop(mContext);

    }

    @Override
    public void notiftyAdapter() {
        selectFootMatch();
    }

    @Override
    public void processLiveMatchScroceChanged(String matchId) {
        // The list is re-sorted because a score change can move matches, then only the visible
        // rows are notified with the "fcm" payload; e.g. first=3, last=9 gives count=7 and rows 3
        // to 9. If a position is -1 or the range runs past the list, every row is refreshed
        // instead.
        if(footAdapter != null && linearLayoutManager != null && mFootList.size() > 0 ){
            Collections.sort(mFootList, MatchBean.MatchBeanSort.I(tabType));
            RecyclerView.LayoutManager manager = mRecycler.getLayoutManager();
            if(manager instanceof LinearLayoutManager){
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager)manager;
                int first = linearLayoutManager.findFirstVisibleItemPosition();
                int last = linearLayoutManager.findLastVisibleItemPosition();
                int count = last - first + 1;
                if(first >= 0 && last >= 0 && count > 0 && last < mFootList.size()) {
                    footAdapter.notifyItemRangeChanged(first, count, "fcm");
                } else {
                    footAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void processLiveMatchScroceChanged() {
        // Same refresh as the overload taking a match id, which does not use that id either.
        if( footAdapter != null && linearLayoutManager != null && mFootList.size() > 0 ){
            Collections.sort(mFootList, MatchBean.MatchBeanSort.I(tabType));
            RecyclerView.LayoutManager manager = mRecycler.getLayoutManager();
            if(manager instanceof LinearLayoutManager){
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager)manager;
                int first = linearLayoutManager.findFirstVisibleItemPosition();
                int last = linearLayoutManager.findLastVisibleItemPosition();
                int count = last - first + 1;
                if(first >= 0 && last >= 0 && count > 0 && last < mFootList.size()){
                    footAdapter.notifyItemRangeChanged(first,count,"fcm");
                } else {
                    footAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    private void initView() {
        RelativeLayout  rlResult = (RelativeLayout) rootView.findViewById(R.id.ui_rlTeam);

        rlNullData = (RelativeLayout) rlResult.findViewById(R.id.ui_RlNull);
        rlNullData.setOnClickListener(this);
        rlNoInternet = (RelativeLayout) rlResult.findViewById(R.id.ui_RlNotInternet);
        tvReload =(LRTextView) rlNoInternet.findViewById(R.id.tvReload);
        llLoading = (LinearLayout) rlResult.findViewById(R.id.ui_Loading);
        MethodBean.roundRotate();


        srRefresh = (SmartRefreshLayout) rootView.findViewById(R.id.srRefresh);
        srRefresh.setEnableRefresh(true);
        // Load-more is enabled here, but closeRefresh marks it as having no more data after each
        // load.
        srRefresh.setEnableLoadMore(true);
        srRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                initDatas(true);
            }
        });

        mRecycler = (RecyclerView) rootView.findViewById(R.id.match_lvshow);
        linearLayoutManager = MethodBean.setRvVertical(mRecycler, mContext);

        footAdapter = new ScoreFootAdapter(mFootList, mContext, 2, tabType);

        footAdapter.setOnItemClickListener(new ScoreFootAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes mFootList, the adapter's own list, so the match opened is the
                // one shown in that row.
                DjfLiveActivity.lauch(mContext, mFootList.get(position));
            }
        });
        mRecycler.setAdapter(footAdapter);
    }

    @Override
    public void onClick(View v) {
        // Tapping the empty view retries the load as a full refresh.
        if(v.getId() == R.id.ui_RlNull){
            initDatas(true);
        }
    }

    /**
     * Adds a one-shot layout listener that scrolls back to the first row after the next layout
     * pass, so a reloaded list starts at the top; the listener removes itself first so it fires
     * only once. It then sorts, refreshes every row and shows the empty view only when nothing is
     * displayed.
     */
    private void selectFootMatch( ){
        mRecycler.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mRecycler.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ((LinearLayoutManager)(mRecycler.getLayoutManager())).scrollToPositionWithOffset(0, 0);
            }
        });
        Collections.sort(mFootList, MatchBean.MatchBeanSort.I(tabType));
        footAdapter.notifyDataSetChanged();

        if(mFootList.size() <= 0){
            rlNullData.setVisibility(View.VISIBLE);
        }else{
            rlNullData.setVisibility(View.GONE);
        }
    }

    @Override
    public void notifyData() {
        // Re-sorts and redraws all rows, but leaves the scroll position and the empty view as they
        // are.
        if( footAdapter != null){
            Collections.sort(mFootList, MatchBean.MatchBeanSort.I(tabType));
            footAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void processLiveMatchRemove(String id) {
        super.processLiveMatchRemove(id);
        // contains and indexOf compare with MatchBean.equals, so the flag is set on the list's own
        // element, which need not be the object PushUtils returned.
        MatchBean match = PushUtils.I().getMatch(id);
        if(match != null && mFootList.contains(match)){
            int index = mFootList.indexOf(match);
            if(index >= 0){
                mFootList.get(index).setIsFav(0);
                Collections.sort(mFootList, MatchBean.MatchBeanSort.I(tabType));
                if(footAdapter!= null){
                    footAdapter.notifyDataSetChanged();
                }
            }
        }
        // mNetList is updated separately because, while a filter is active, it holds matches that
        // mFootList lacks; it is not displayed, so no adapter refresh is needed.
        if(match != null && mNetList.contains(match)){
            int index = mNetList.indexOf(match);
            if(index >= 0){
                mNetList.get(index).setIsFav(0);
            }
        }
    }

    @Override
    public void processLiveMatchAdd(String id) {
        super.processLiveMatchAdd(id);
        // Mirrors processLiveMatchRemove, but sets the favourite flag to 1 instead of 0.
        MatchBean match = PushUtils.I().getMatch(id);
        if(match != null && mFootList.contains(match)){
            int index = mFootList.indexOf(match);
            if(index >= 0){
                mFootList.get(index).setIsFav(1);
                Collections.sort(mFootList, MatchBean.MatchBeanSort.I(tabType));
                if(footAdapter!= null){
                    footAdapter.notifyDataSetChanged();
                }
            }
        }
        if(match != null && mNetList.contains(match)){
            int index = mNetList.indexOf(match);
            if(index >= 0){
                mNetList.get(index).setIsFav(1);
            }
        }
    }

    /**
     * Returns the user's current filter state when there is any; a null or empty mList yields
     * fresh filter rows built from every loaded match.
     */
    public List<FilterMatchBean> getListData() {
        if(mList != null && mList.size() > 0){
            return mList;
        }else{
            return IndexLayoutCreaterManager.filterMatchData(mNetList);
        }
    }

    /**
     * For each checked filter row, every match in mNetList with an equal competition ID is
     * appended in filter order and then sorted; e.g. with A checked and B unchecked only A's
     * matches remain. With nothing checked the list ends empty, and neither the empty view nor the
     * scroll position is changed here.
     */
    public void updateMatchList(List<FilterMatchBean> list) {
        mList = list;
        mFootList.clear();
        for(FilterMatchBean gf : list){
            if(gf.isCheck()){
                for(MatchBean ms : mNetList){
                    if(ms.getCompetitionID()==gf.getCompetitionID()){
                        mFootList.add(ms);
                    }
                }
            }
        }

        Collections.sort(mFootList, MatchBean.MatchBeanSort.I(tabType));
        footAdapter.notifyDataSetChanged();
    }
}
