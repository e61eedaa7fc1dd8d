/*
 * Shows one tab's football matches, loaded by a schedule request and kept current by live push
 * events. Each fetched match goes into two lists: mNetList keeps everything the server returned,
 * and mFootList holds what the adapter draws, which updateMatchList can narrow to checked leagues.
 * Push handlers for score changes, additions and removals edit mFootList in place, re-sort it with
 * the tab's comparator and notify the adapter. Loads, additions and removals report the displayed
 * count through AttentionCallback. Pull-to-refresh, load-more and a tap on the empty placeholder
 * all lead to initDatas.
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
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import valmenex.com.leray.R;
import valmenex.com.leray.match.adapter.ScoreFootAdapter;

import org.xutils.common.Callback;

public class Foot_AttentionView extends BaseView implements View.OnClickListener{
    public static final String STR_HOT = " 热门赛事";
    private RecyclerView mRecycler;
    /**
     * Rows shown by the adapter; this same list object is handed to ScoreFootAdapter, and every
     * method here clears and refills it instead of assigning a new list.
     */
    private List<MatchBean> mFootList = new ArrayList<>();
    private ScoreFootAdapter footAdapter;
    /**
     * Every match received from the server, unfiltered; updateMatchList rebuilds mFootList from it
     * and getListData derives league filters from it.
     */
    private List<MatchBean> mNetList = new ArrayList<>();
    /**
     * League selections stored by updateMatchList; null until that is first called.
     */
    private List<FilterMatchBean> mList;
    private String tabId;
    private SmartRefreshLayout srRefresh;
    private LinearLayoutManager linearLayoutManager = null;
    private AttentionCallback attentionCallback;
    private int tabType;
    /**
     * Inflates the layout and wires the views, but loads nothing; initDatas must be called before
     * any rows appear.
     */
    public Foot_AttentionView(Activity context, String tabId,int tabType) {
        super(context);
        this.tabId=tabId;
        this.tabType=tabType;
        this.rootView = LayoutInflater.from(context).inflate(R.layout.immediate_view, null);
        initView();
    }
    @Override
    public View getView() {
        return rootView;
    }
    /***
     * 加载数据
     */
    @Override
    public void initDatas(final boolean isRefresh){
        // A refresh empties the lists and redraws before the request, so old rows vanish at once
        // instead of when the reply arrives.
        if (isRefresh){
            minTime="";
            mFootList.clear();
            mNetList.clear();
            if (mList != null){
                mList.clear();
            }
            footAdapter.notifyDataSetChanged();
        }
        NetWorkFactory_2.getESMatchSchedule(mContext, tabId, "", 2, "",
                new RequestService.ListCallBack<MatchBean>() {
            @Override
            public boolean onObjectCache(BaseListBean<MatchBean> result) {
                return false;
            }
            @Override
            public void onWin(BaseListBean<MatchBean> result) {
                closeRefresh();
                boolean isSuccess = (result!=null&&result.getData()!=null&&result.getData().size()>0)?true :false;
                if (isSuccess){
                    // Cleared again on success, so anything added while the request was pending,
                    // for example by processLiveMatchAdd, is not mixed into the fresh result.
                    if (isRefresh){
                        mFootList.clear();
                        mNetList.clear();
                        if (mList != null){
                            mList.clear();
                        }
                    }
                    hasLoad=true;
                    // Tags each match with this tab and registers it with PushUtils, which is what
                    // lets later push handlers look it up by key through getMatch.
                    for (MatchBean t:result.getData()) {
                        if (t!=null){
                            t.setTabId(tabId);
                            PushUtils.I().addMatch(t,1);
                        }
                    }
                    // Both lists receive the same MatchBean objects, so later edits through one
                    // list are visible through the other.
                    mFootList.addAll(result.getData());
                    mNetList.addAll(result.getData());
                    selectFootMatch(isRefresh);
                }else{
                    // An empty reply means "nothing at all" on refresh, which shows the
                    // placeholder, but only "no further page" on load-more, which leaves the shown
                    // rows alone.
                    if (isRefresh){
                        hasLoad=false;
                        rlNullData.setVisibility(View.VISIBLE);
                    }else {
                        showToast("暂无更多数据");
                        srRefresh.setNoMoreData(true);
                    }
                }
                if (attentionCallback != null){
                    attentionCallback.update(mFootList.size());
                }
            }

            @Override
            public void onFailed(Throwable arg0, boolean onCallback) {
                closeRefresh();
                // The placeholder appears only if no rows are shown, so a failed load-more keeps
                // the existing list visible.
                if(mFootList.size()<=0) {
                    rlNullData.setVisibility(View.VISIBLE);
                    hasLoad=false;
                }
                if (attentionCallback != null){
                    attentionCallback.update(mFootList.size());
                }
            }


            @Override
            public void onCancel(Callback.CancelledException arg0) {

            }

            @Override
            public void onDone() {

            }
        });
    }
    /**************************************关闭刷新设置*****************************************/
    @Override
    public void closeRefresh(){
        super.closeRefresh();
        // Ends both spinners, then after one second marks the layout as having no more data, so
        // this happens after every finished request, successful or not.
        if (srRefresh!=null){
            srRefresh.finishRefresh();
            srRefresh.finishLoadMore();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    srRefresh.setNoMoreData(true);
                }
            },1000);
        }
        BroadCastUtils.sendLiveRefreshStop(mContext);
    }
    /*************************************刷新可见的item*******************************************/
    @Override
    public void processLiveMatchScroceChanged() {
        // Re-sorts and then repaints only the visible rows with payload "fat". Example: first
        // visible 3, last visible 8 gives count 6, so rows 3 to 8 are notified. When no rows are
        // laid out the positions are -1, or the last visible index can lie past the list's end;
        // either case falls back to a full refresh.
        if(footAdapter!=null&&linearLayoutManager!=null&& mFootList.size()>0){
            Collections.sort(mFootList, MatchBean.MatchBeanSort.I(tabType));
            RecyclerView.LayoutManager layoutManager = mRecycler.getLayoutManager();
            int count= 0;
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                int firstPos = manager.findFirstVisibleItemPosition();
                int lastPos = manager.findLastVisibleItemPosition();
                count = lastPos - firstPos + 1;
                if (firstPos >= 0&&lastPos>=0&&count>0&&lastPos<mFootList.size()) {
                    footAdapter.notifyItemRangeChanged(firstPos, count, "fat");
                }else{
                    footAdapter.notifyDataSetChanged();
                }
            }
        }
    }
    private void initView(){
        // rlNullData, rlNoInternet, tvReload and llLoading are assigned here but not declared in
        // this class.
        RelativeLayout rlFoot = (RelativeLayout) rootView.findViewById(R.id.ui_rlTeam);
        rlNullData = (RelativeLayout) rlFoot.findViewById(R.id.ui_RlNull);
        rlNullData.setOnClickListener(this);
        rlNoInternet= (RelativeLayout) rlFoot.findViewById(R.id.ui_RlNotInternet);
        tvReload= (LRTextView) rlNoInternet.findViewById(R.id.tvReload);
        llLoading= (LinearLayout) rlFoot.findViewById(R.id.ui_Loading);
        MethodBean.roundRotate();
        srRefresh= (SmartRefreshLayout) rootView.findViewById(R.id.srRefresh);
        srRefresh.setEnableRefresh(true);
        srRefresh.setEnableLoadMore(true);
        // Both gestures share initDatas: the pull gesture resets the lists, while load-more
        // appends to what is shown.
        srRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                initDatas(false);
            }
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initDatas(true);
            }
        });
        mRecycler = (RecyclerView) rootView.findViewById(R.id.match_lvshow);
        // linearLayoutManager must be set here; the visible-range repaint methods skip all work
        // while it is null.
        linearLayoutManager=MethodBean.setRvVertical(mRecycler,mContext);
        footAdapter = new ScoreFootAdapter(mFootList, mContext, 3,tabType);
        footAdapter.setOnItemClickListener(new ScoreFootAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes mFootList directly, so the list and the adapter must stay
                // in step after every sort, add or remove.
                DjfLiveActivity.lauch(mContext,mFootList.get(position));

            }
        });
        mRecycler.setAdapter(footAdapter);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ui_RlNull:
                initDatas(true);
                break;
        }
    }
    @Override
    public void notiftyAdapter(){
        mFootList.clear();
        mNetList.clear();
        if (mList != null){
            mList.clear();
        }
        footAdapter.notifyDataSetChanged();
        selectFootMatch(false);
        if (attentionCallback != null){
            attentionCallback.update(mFootList.size());
        }
    }
    private void selectFootMatch(boolean isRefresh){
        // With data present, the placeholder is hidden and the list sorted. A refresh also redraws
        // everything and scrolls to the top once layout completes. Otherwise only the visible rows
        // are repainted.
        if (mFootList.size()==0 && isRefresh){
            rlNullData.setVisibility(View.VISIBLE);
        }
        if (mFootList.size()>0){
            rlNullData.setVisibility(View.GONE);
            Collections.sort(mFootList, MatchBean.MatchBeanSort.I(tabType));
            if (isRefresh){
                mRecycler.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself on its first run; left attached, it would
                        // jump back to the top on every later layout pass.
                        mRecycler.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecycler.getLayoutManager();
                        layoutManager.scrollToPositionWithOffset(0, 0);
                    }
                });
                footAdapter.notifyDataSetChanged();
            }else {
                processLiveMatchScroceChanged();
            }
        }else{
            rlNullData.setVisibility(View.VISIBLE);
        }
    }
    /***
     * 推送通知具体key的赛事比分有变化
     */
    @Override
    public void processLiveMatchScroceChanged(String key){
        MatchBean match = PushUtils.I().getMatch(key);
        if(!hasMatch(match)){return;}
        // For status 3, the pushed statusAll is copied onto the equal entry in each list and the
        // whole list is redrawn, because re-sorting can move that row anywhere. Any other status
        // passes the key to the adapter and repaints only the visible rows with payload "fim".
        if(match!=null&&match.getStatus()==3){
            for (int i = 0; i< mFootList.size(); i++) {
                // Matching uses MatchBean.equals, and the loop stops at the first hit, so at most
                // one row per list is updated.
                if(mFootList.get(i).equals(match)){
                    mFootList.get(i).setStatusAll(match.getStatusAll());
                    Collections.sort(mFootList, MatchBean.MatchBeanSort.I(tabType));
                    footAdapter.notifyDataSetChanged();
                    break;
                }
            }
            for (MatchBean t:mNetList) {
                if(t.equals(match)){
                    t.setStatusAll(match.getStatusAll());
                    break;
                }
            }
        }else{
            footAdapter.scoreKey(key);
            if(footAdapter!=null&&linearLayoutManager!=null&& mFootList.size()>0){
                Collections.sort(mFootList, MatchBean.MatchBeanSort.I(tabType));
                RecyclerView.LayoutManager layoutManager = mRecycler.getLayoutManager();
                int count= 0;
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                    int firstPos = manager.findFirstVisibleItemPosition();
                    int lastPos = manager.findLastVisibleItemPosition();
                    count = lastPos - firstPos + 1;
                    if (firstPos >= 0&&lastPos>=0&&count>0&&lastPos<mFootList.size()) {
                        footAdapter.notifyItemRangeChanged(firstPos, count, "fim");
                    }else{
                        footAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }
    @Override
    public void processLiveMatchRemove(String key){
        if(mFootList.size()>0){
            for (int i = 0; i < mFootList.size(); i++) {
                // Removes only the first displayed row with this key, but every entry with that
                // key in mNetList. The iterator's own remove lets mNetList be edited while it is
                // being walked.
                if(mFootList.get(i).getKey().equals(key)){
                    mFootList.remove(i);
                    Iterator<MatchBean> iterator = mNetList.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().getKey().equals(key)){
                            iterator.remove();
                        }
                    }
                    // Here i is the index the row held before removal, which is the position the
                    // adapter expects for notifyItemRemoved.
                    footAdapter.notifyItemRemoved(i);
                    if(mFootList.size()==0){
                        rlNullData.setVisibility(View.VISIBLE);
                    }
                    if (attentionCallback != null){
                        attentionCallback.update(mFootList.size());
                    }
                    break;
                }
            }
        }
        // Reached whether or not the key was found, so the callback always gets the current count.
        if (attentionCallback != null){
            attentionCallback.update(mFootList.size());
        }
    }
    @Override
    public void processLiveMatchAdd(String key){
        MatchBean match = PushUtils.I().getMatch(key);
        // contains relies on MatchBean.equals, so a match that is already shown is not added
        // twice.
        if(match!=null&&!mFootList.contains(match)) {
            // Added to mFootList only; a later updateMatchList rebuilds from mNetList and will not
            // contain this match.
            mFootList.add(match);
            Collections.sort(mFootList, MatchBean.MatchBeanSort.I(tabType));
            footAdapter.notifyDataSetChanged();
            rlNullData.setVisibility(View.GONE);
            if (attentionCallback != null){
                attentionCallback.update(mFootList.size());
            }
        }
    }

    @Override
    public void notifyData() {
        if(footAdapter!=null) {
            Collections.sort(mFootList, MatchBean.MatchBeanSort.I(tabType));
            footAdapter.notifyDataSetChanged();
        }
    }
    /**
     * 返回已选的联赛，没有时由mNetList生成
     */
    public List<FilterMatchBean> getListData(){
        // Stored selections win; otherwise a new filter list is built from mNetList on every call,
        // so selections made on it are only kept once passed to updateMatchList.
        if(mList!=null&&mList.size()>0){
            return mList;
        }else {
            return IndexLayoutCreaterManager.filterMatchData(mNetList);
        }
    }

    /**
     * Keeps each match from mNetList whose competition ID equals that of a checked entry, then
     * sorts. Example: league A checked with 3 matches, league B unchecked with 2 matches, leaves 3
     * rows.
     */
    public void updateMatchList(List<FilterMatchBean> list){
        this.mList = list;
        mFootList.clear();
        for (FilterMatchBean fbean:list) {
            if (fbean.isCheck()){
                for (MatchBean match:mNetList){
                    if (match.getCompetitionID() == fbean.getCompetitionID()){
                        mFootList.add(match);
                    }
                }
            }
        }
        Collections.sort(mFootList, MatchBean.MatchBeanSort.I(tabType));
        footAdapter.notifyDataSetChanged();
    }

    public void setAttentionCallback(AttentionCallback attentionCallback) {
        this.attentionCallback = attentionCallback;
    }

    /**
     * Receives the number of rows currently shown after loads, additions and removals.
     */
    public interface AttentionCallback{
        void update(int count);
    }
}
