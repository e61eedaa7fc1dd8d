/*
 * Shows an esports match analysis as a RecyclerView over mList, filled by two chained requests.
 * initDatas empties the list and requests the match detail. Whether that succeeds or fails, it
 * goes on to the competition rank request. Sections from the detail are added in the first
 * callback, and one section per rank group is added in the second, which refreshes the adapter and
 * ends the loading state. Three tab labels restyle themselves and scroll the list to fixed
 * positions 0, 2 and 4, with currentPos recording the chosen tab.
 */
package com.norrilin.nnleraylib.lrnative.activity.match.view;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.BaseListBean;
import com.norrilin.nnleraylib.bean.data.DjyDataLeagueBean;
import com.norrilin.nnleraylib.bean.match.DjfLiveDetailCatoryBean;
import com.norrilin.nnleraylib.bean.match.DjfLiveDetailDataBean;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.match.adapter.DjyLiveDetailAdapter;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class DjfAnalyzeView extends BaseView implements View.OnClickListener {

    private RecyclerView rvAnalyze;
    private MatchBean dataBean;
    private BaseActivity mContext;
    /**
     * The adapter holds this same list, so every change here must be followed by
     * notifyDataSetChanged.
     */
    List<DjfLiveDetailDataBean> mList = new ArrayList<>();
    private DjyLiveDetailAdapter adapter;
    private LRTextView tvFightData;
    private LRTextView tvRecentData;
    private LRTextView tvOutsData;

    /**
     * Chosen tab, 0 to 2, starting at 0 for the fight-data tab.
     */
    private int currentPos = 0;

    public DjfAnalyzeView(BaseActivity mContext, MatchBean dataBean) {
        super(mContext);
        this.mContext = mContext;
        this.dataBean = dataBean;
        rootView = View.inflate(mContext, R.layout.djf_analyze_view, null);
        initViews();
    }

    private void initViews(){
        llLoading = (LinearLayout) rootView.findViewById(R.id.ui_Loading);
        rlNullData = (RelativeLayout) rootView.findViewById(R.id.ui_RlNull);

        View viewTop = rootView.findViewById(R.id.layoutTop);
        MethodBean.setMargin(viewTop, style_2.DP_15, style_2.DP_15, style_2.DP_15, style_2.DP_10);

        tvFightData = (LRTextView) rootView.findViewById(R.id.tvFightData);
        MethodBean.setTextViewSize_28(tvFightData);
        tvFightData.setOnClickListener(this);

        tvRecentData = (LRTextView) rootView.findViewById(R.id.tvRecentData);
        MethodBean.setTextViewSize_28(tvRecentData);
        tvRecentData.setOnClickListener(this);

        tvOutsData = (LRTextView) rootView.findViewById(R.id.tvOutsData);
        MethodBean.setTextViewSize_28(tvOutsData);
        tvOutsData.setOnClickListener(this);

        rvAnalyze = (RecyclerView) rootView.findViewById(R.id.rvAnalyze);
        MethodBean.setRvNoExceptionVertical(rvAnalyze,mContext);

        adapter = new DjyLiveDetailAdapter(mContext,mList,dataBean);
        rvAnalyze.setAdapter(adapter);
    }


    @Override
    public void initDatas() {
        super.initDatas();
        // The list is emptied and the adapter notified before the request, so old rows disappear
        // while reloading.
        mList.clear();
        adapter.notifyDataSetChanged();
        NetWorkFactory_2.getESMatchDetail(mContext, dataBean.getMatchId(), 4, new RequestService.ObjectCallBack<DjfLiveDetailCatoryBean>() {

            @Override
            public void onWin(BaseBean<DjfLiveDetailCatoryBean> result) {
              // The rank request starts whatever this response contains. onFailed starts it too,
              // so the chain always reaches the second step after either result.
              getESDataCompetitionRank();
              if(result!=null&&result.getData()!=null){
                  if(result.getData().getModeDataList()!=null&&result.getData().getModeDataList().size()>0){
                      // Only the first mode-data block is used, and only when it has entries.
                      // These rows are added without a notify and appear when the rank callback
                      // refreshes the adapter.
                      if(result.getData().getModeDataList().get(0)!=null&&result.getData().getModeDataList().get(0).getModeData().size()>0){
                          mList.addAll(result.getData().getModeDataList().get(0).getModeData());
                      }
                  }
              }
            }

            @Override
            public boolean onObjectCache(BaseBean<DjfLiveDetailCatoryBean> result) {
                return false;
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
              getESDataCompetitionRank();
            }

            @Override
            public void onDone() {

            }
        });
    }
    private void getESDataCompetitionRank(){
        NetWorkFactory_2.getESDataCompetitionRank(mContext, dataBean.getCompetitionID(), new RequestService.ListCallBack<DjyDataLeagueBean>() {
            @Override
            public void onWin(BaseListBean<DjyDataLeagueBean> result) {
                // Ends the loading state for the whole two-step chain.
                closeRefresh();
                for (DjyDataLeagueBean leagueBean : result.getData()) {
                    // Each rank group becomes one section of type 23, named after the group and
                    // carrying its ranks, appended after any detail sections.
                    DjfLiveDetailDataBean iBean = new DjfLiveDetailDataBean();
                    iBean.setSectionType(23);
                    iBean.setSectionName(leagueBean.getGroupName());
                    iBean.setMatchOutsList(leagueBean.getRanks());
                    mList.add(iBean);
                }
                adapter.notifyDataSetChanged();
                // Checked after both steps. For example, no detail sections and no rank groups
                // leave the list empty, so the empty-data view is shown.
                if(mList==null||mList.size()<=0){
                    rlNullData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public boolean onObjectCache(BaseListBean<DjyDataLeagueBean> result) {
                return false;
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                closeRefresh();
                // Rows already added from the detail response are still shown by this notify.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onDone() {

            }
        });
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tvFightData){
            // Each tab returns early if already chosen. Otherwise it highlights itself, resets the
            // other two and scrolls to a fixed position: 0 here, 2 for recent data and 4 for outs
            // data, whatever rows the list holds.
            if(currentPos == 0){
                return;
            }
            currentPos = 0;
            tvRecentData.setBackground(null);
            tvOutsData.setBackground(null);
            tvFightData.setBackgroundResource(R.drawable.bg_good_live_flag);
            rvAnalyze.scrollToPosition(0);
            tvFightData.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextSelected));
            tvRecentData.setTextColor(ContextCompat.getColor(mContext, R.color.color_9093a2));
            tvOutsData.setTextColor(ContextCompat.getColor(mContext, R.color.color_9093a2));
        }else if(v.getId() == R.id.tvRecentData){
            if(currentPos == 1){
                return;
            }
            currentPos = 1;
            tvRecentData.setBackgroundResource(R.drawable.bg_good_live_flag);
            tvOutsData.setBackground(null);
            tvFightData.setBackground(null);
            rvAnalyze.scrollToPosition(2);
            tvRecentData.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextSelected));
            tvOutsData.setTextColor(ContextCompat.getColor(mContext, R.color.color_9093a2));
            tvFightData.setTextColor(ContextCompat.getColor(mContext, R.color.color_9093a2));
        }else if(v.getId() == R.id.tvOutsData){
            if(currentPos == 2){
                return;
            }
            currentPos = 2;
            tvRecentData.setBackground(null);
            tvOutsData.setBackgroundResource(R.drawable.bg_good_live_flag);
            tvFightData.setBackground(null);
            rvAnalyze.scrollToPosition(4);
            tvOutsData.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextSelected));
            tvFightData.setTextColor(ContextCompat.getColor(mContext, R.color.color_9093a2));
            tvRecentData.setTextColor(ContextCompat.getColor(mContext, R.color.color_9093a2));
        }
    }
}
