/*
 * Shows one day's football results in a pull-to-refresh list and keeps that list in step with live
 * pushes. initDatas fetches the day's schedule into two lists: mNetList holds every fetched match,
 * and mFootList holds the shown set that the adapter is bound to. selectFootMatch then redraws the
 * list and scrolls it to the top. updateMatchList narrows mFootList to the competitions checked in
 * a filter list, always rebuilding it from mNetList. The live add and remove handlers flag and
 * re-sort both lists, and score pushes rebind only the visible rows when the visible range is
 * valid.
 */
package valmenex.com.leray.view.match.football;

import android.app.Activity;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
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
import com.norrilin.nnleraylib.utlis.SharePreUtil;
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

public class Foot_ResultItemView extends BaseView implements View.OnClickListener {
    private RecyclerView mRecycler;
    /**
     * Rows the adapter shows. The adapter is built on this same list object, so it is cleared and
     * refilled in place and never reassigned.
     */
    private List<MatchBean> mFootList = new ArrayList<>();
    /**
     * Every match fetched for the day, kept so a filter can be rebuilt or undone. It holds the
     * same MatchBean objects as mFootList.
     */
    private List<MatchBean> mNetList = new ArrayList<>();
    private ScoreFootAdapter footAdapter;
    private LinearLayoutManager linearLayoutManager=null;
    /**
     * Last filter list passed to updateMatchList. It is null until then, and a header reload
     * empties it.
     */
    private List<FilterMatchBean> mList;
    private SmartRefreshLayout srRefresh;
    private ItemTabBean netDate;
    private String tabId;
    private int tabType;
    private HashMap<String, Object> sxType =new HashMap<>();//筛选
    public int currentIndex =0;
    private String  selectKey;
    /**
     * netDate is the day this page shows, and initDatas takes the request date from it. If a
     * hot-only state was saved, the page calls switchAllHot with 热门 before any data is loaded.
     */
    public Foot_ResultItemView(Activity context, ItemTabBean netDate,String tabId,int tabType) {
        super(context);
        this.netDate=netDate;
        this.tabType=tabType;
        this.tabId=tabId;

        if(netDate!=null){
            selectKey=selectKey+"_"+netDate.getTitle()+"-"+netDate.getDate();
        }
        // Inflated before initView, because initView looks up every child view inside rootView.
        rootView = LayoutInflater.from(context).inflate(R.layout.result_itemview, null);
        initView();
        //如果存入了状态
        if(new SharePreUtil(context).isMatchListOnlyHot(selectKey)){
            super.switchAllHot("热门");
        }
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void initDatas(boolean isHeader) {
        // When isHeader is true, a successful reply replaces both lists (first load or
        // pull-to-refresh). When it is false, the new matches are appended to what is already
        // there.
        NetWorkFactory_2.getESMatchSchedule(mContext,tabId,netDate.getYdm(),1,"",new RequestService.ListCallBack<MatchBean>() {
            @Override
            public void onWin(BaseListBean<MatchBean> bean) {
                closeRefresh();
                // A null, missing or empty page shows the no-data view but leaves any matches
                // already listed untouched.
                boolean isOk=((bean!=null&&bean.getData()!=null&&bean.getData().size()>0)? true:false);
                if(!isOk){//为空展示
                    rlNullData.setVisibility(View.VISIBLE);
                }else{
                    // Foot_ResultView reads hasLoad to skip loading this page again when its tab
                    // is reselected.
                    hasLoad=true;//设置为已经加载过
                    if(isHeader){
                        mFootList.clear();
                        mNetList.clear();
                        if(mList!=null){
                            mList.clear();
                        }
                    }
                    mFootList.addAll(bean.getData());
                    mNetList.addAll(bean.getData());
                    //设置该赛程的tabId
                    for(MatchBean tempMatch:bean.getData()){
                        if(tempMatch!=null){
                            tempMatch.setTabId(tabId);
                        }
                    }
                    selectFootMatch();
                }
            }

            @Override
            public void onFailed(Throwable hessian, boolean isOnCallback) {
                // On failure the no-data view appears only when nothing is listed yet, so a failed
                // refresh keeps the old rows visible.
                closeRefresh();
                if (mFootList.size() <= 0) {
                    rlNullData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onDone() {

            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public boolean onObjectCache(BaseListBean<MatchBean> bean) {
                return false;
            }
        });

    }

    @Override
    public void closeRefresh() {
        super.closeRefresh();
        if (srRefresh != null) {
            srRefresh.finishRefresh();
            srRefresh.finishLoadMore();
            // After one second the layout is marked as having no more data, so its footer shows
            // the end state instead of offering another load.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    srRefresh.setNoMoreData(true);
                }
            }, 1000);

        }
        // Both the success and the failure callbacks come through here, so the stop broadcast goes
        // out either way.
        BroadCastUtils.sendLiveRefreshStop(mContext);
    }

    @Override
    public void notiftyAdapter() {
        selectFootMatch();
    }

    private void initView() {
        RelativeLayout rlTeam =  rootView.findViewById(R.id.ui_rlTeam);
        rlNullData =  rlTeam.findViewById(R.id.ui_RlNull);
        rlNullData.setOnClickListener(this);
        rlNoInternet =  rlTeam.findViewById(R.id.ui_RlNotInternet);
        tvReload =  rlNoInternet.findViewById(R.id.tvReload);
        llLoading =  rlTeam.findViewById(R.id.ui_Loading);
        MethodBean.roundRotate();
        srRefresh =  rootView.findViewById(R.id.srRefresh);
        srRefresh.setEnableRefresh(true);//是否启用下拉刷新功能
        srRefresh.setEnableLoadMore(true);//是否启用上拉加载功能
        srRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initDatas(true);
            }
        });
        mRecycler = rootView.findViewById(R.id.match_lvshow);
        // Kept in a field so the score-change handlers can check that the list has been set up.
        linearLayoutManager= MethodBean.setRvVertical(mRecycler, mContext);
        footAdapter = new ScoreFootAdapter(mFootList ,mContext,1,tabType);
        footAdapter.setOnItemClickListener(new ScoreFootAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes mFootList, the same list the adapter draws, so a filtered
                // row opens the match it actually shows.
                DjfLiveActivity.lauch(mContext, mFootList.get(position));
            }
        });
        mRecycler.setAdapter(footAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ui_RlNull:
                // Tapping the no-data view reloads the day from scratch.
                initDatas(true);
                break;
        }
    }

    private void selectFootMatch(){

        // The listener removes itself on its first call, so the jump to the top happens once,
        // after the layout that follows this data change.
        ViewTreeObserver vto = mRecycler.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mRecycler.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                LinearLayoutManager manager = (LinearLayoutManager) mRecycler.getLayoutManager();
                manager.scrollToPositionWithOffset(0, 0);
            }
        });
        footAdapter.notifyDataSetChanged();
        // The no-data view tracks the shown list, so a filter that leaves nothing checked also
        // shows it.
        if (mFootList.size() <= 0) {//显示没有比赛
            rlNullData.setVisibility(View.VISIBLE);
        } else {
            rlNullData.setVisibility(View.GONE);
        }
    }

    @Override
    public void notifyData() {
        if (footAdapter != null) {
            footAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void switchAllHot(String s) {
        super.switchAllHot(s);
    }

    private void setSXHot(boolean hasFilter,List<ScoreSelectBean> sxList){
        if(sxList!=null){
            for (ScoreSelectBean sbox : sxList) {
                boolean isHotBean=" 热门赛事".equals(sbox.getStrTitle());//热门赛事需要特殊处理与过滤
                List<ScoreSelectSaveBean> selBoxes = sbox.getScoreList();
                if (selBoxes != null) {
                    for (ScoreSelectSaveBean tempScore : selBoxes) {
                        if(tempScore!=null){
                            if(!hasFilter||isHotBean){//筛选时只添加热门赛事,未筛选时全部添加
                                sxType.put(tempScore.getComId()+","+tempScore.getComName(), tempScore);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void processLiveMatchRemove(String matchId) {
        super.processLiveMatchRemove(matchId);
        // The match is looked up in the push cache. On removal its row gets isFav 2 and is
        // re-sorted with the comparator for its category, which moves the row within the list.
        MatchBean oldBean= PushUtils.I().getMatch(matchId);
        if(oldBean!=null&&mFootList.contains(oldBean)){
            int index= mFootList.indexOf(oldBean);
            if(index>=0){
                mFootList.get(index).setIsFav(2);
                Collections.sort(mFootList, MatchBean.MatchBeanSort.I(oldBean.getEsCategory()));
                if(footAdapter!=null){
                    footAdapter.notifyDataSetChanged();
                }

            }
        }
        // mNetList is re-sorted too, so a later filter rebuild keeps the same order. No notify is
        // needed because nothing draws mNetList directly.
        if(oldBean!=null&&mNetList.contains(oldBean)){
            int index= mNetList.indexOf(oldBean);
            if(index>=0){
                mNetList.get(index).setIsFav(2);
                Collections.sort(mNetList, MatchBean.MatchBeanSort.I(oldBean.getEsCategory()));

            }
        }
    }

    @Override
    public void processLiveMatchAdd(String matchId) {
        super.processLiveMatchAdd(matchId);
        // Mirror of processLiveMatchRemove, except that isFav is set to 1.
        MatchBean oldBean= PushUtils.I().getMatch(matchId);
        if(oldBean!=null&&mFootList.contains(oldBean)) {
            int index= mFootList.indexOf(oldBean);
            if(index>=0) {
                mFootList.get(index).setIsFav(1);
                Collections.sort(mFootList, MatchBean.MatchBeanSort.I(oldBean.getEsCategory()));
                if(footAdapter!=null){
                    footAdapter.notifyDataSetChanged();
                }
            }
        }
        if(oldBean!=null&&mNetList.contains(oldBean)) {
            int index= mNetList.indexOf(oldBean);
            if(index>=0) {
                mNetList.get(index).setIsFav(1);
                Collections.sort(mNetList, MatchBean.MatchBeanSort.I(oldBean.getEsCategory()));
            }
        }
    }


    /**
     * Returns the stored filter list if it has entries. Otherwise it builds a fresh list from all
     * fetched matches.
     */
    public List<FilterMatchBean> getListData(){
        if(mList!=null&&mList.size()>0){
            return mList;
        }
        return IndexLayoutCreaterManager.filterMatchData(mNetList);
    }

    /**
     * newList must not be null. The rebuilt list follows the filter order first and then the
     * mNetList order: with checked competitions A then B, every A match comes first, then every B
     * match.
     */
    public void updateMatchList(List<FilterMatchBean> newList){
        mList=newList;
        mFootList.clear();
        for(FilterMatchBean filterBean:newList) {
            if(filterBean.isCheck()){
                for(MatchBean temp: this.mNetList){
                    if(temp.getCompetitionID()==filterBean.getCompetitionID()){
                        mFootList.add(temp);
                    }
                }
            }
        }
        footAdapter.notifyDataSetChanged();
    }


    @Override
    public void processLiveMatchScroceChanged(String matchId) {
        if (footAdapter != null && linearLayoutManager != null) {
            if (mFootList.size() > 0) {
                RecyclerView.LayoutManager layoutManager = mRecycler.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager lm = (LinearLayoutManager) layoutManager;
                    int firstVisibleItem = lm.findFirstVisibleItemPosition();
                    int lastVisibleItem = lm.findLastVisibleItemPosition();
                    // Example: if rows 3 to 8 are visible, the count is 8 - 3 + 1 = 6, so rows 3
                    // to 8 are rebound with the payload. If the range is invalid (-1 while laid
                    // out, or past the end after the list shrank), the whole list is refreshed
                    // instead.
                    int visibleCount=lastVisibleItem-firstVisibleItem+1;
                    if(firstVisibleItem>=0&&lastVisibleItem>=0&&visibleCount>0&&lastVisibleItem<mFootList.size()){
                        footAdapter.notifyItemRangeChanged(firstVisibleItem,visibleCount,"faa");
                    }else {
                        footAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public void processLiveMatchScroceChanged() {
        if (footAdapter != null && linearLayoutManager != null) {
            if (mFootList.size() > 0) {
                RecyclerView.LayoutManager layoutManager = mRecycler.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager lm = (LinearLayoutManager) layoutManager;
                    int firstVisibleItem = lm.findFirstVisibleItemPosition();
                    int lastVisibleItem = lm.findLastVisibleItemPosition();
                    int visibleCount=lastVisibleItem-firstVisibleItem+1;
                    if(firstVisibleItem>=0&&lastVisibleItem>=0&&visibleCount>0&&lastVisibleItem<mFootList.size()){
                        footAdapter.notifyItemRangeChanged(firstVisibleItem,visibleCount,"fresult");
                    }else {
                        footAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }
}
