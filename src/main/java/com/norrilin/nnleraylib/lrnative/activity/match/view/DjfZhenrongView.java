/*
 * Shows a row of tabs and, below it, the detail rows of the selected tab for one match. initDatas
 * requests the detail data, makes every entry of the returned mode list a tab, and lays the tab
 * strip out as one grid row of equal widths. clickMenuTab moves the selection: it swaps the click
 * flags, saves the chosen tab through TeamInfoData and copies that tab's rows into mList for the
 * detail adapter. The value 8 is used for the request, the adapter and the save alike.
 */
package com.norrilin.nnleraylib.lrnative.activity.match.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.match.DjfLiveDetailCatoryBean;
import com.norrilin.nnleraylib.bean.match.DjfLiveDetailDataBean;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.data.adpater.ZhengRongTabAdapter;
import com.norrilin.nnleraylib.lrnative.activity.match.adapter.DjyLiveDetailAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.TeamInfoData;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class DjfZhenrongView  extends BaseView implements View.OnClickListener{

    private BaseActivity mContext ;
    List<DjfLiveDetailDataBean> mList = new ArrayList<DjfLiveDetailDataBean>();
    private DjyLiveDetailAdapter adapter ;
    private MatchBean dataBean ;

    private RecyclerView rvTab ;
    private ZhengRongTabAdapter tabAdapter;
    private RecyclerView rvZhenRong;
    /**
     * One tab per entry of the returned mode list; ZhengRongTabAdapter draws from it, and
     * clickMenuTab reads and flags its entries.
     */
    private List<DjfLiveDetailCatoryBean.ModeDataListBean> mMenuTabs = new ArrayList<>();
    /**
     * Index into mMenuTabs of the selected tab; it survives reloads and is clamped when a reply
     * has fewer tabs.
     */
    private int selectPos = 0 ;
    private LinearLayout layoutNull;
    private DjfLiveDetailCatoryBean.ModeDataListBean currentTab;

    public DjfZhenrongView (BaseActivity mContext, MatchBean dataBean) {
        super(mContext);
        this.mContext = mContext ;
        this.dataBean = dataBean ;
        rootView = View.inflate(mContext , R.layout.djf_zhenrong_view , null);
        initViews();
    }

    private void initViews() {
        layoutNull = rootView.findViewById(R.id.layoutNull);
        rvTab = rootView.findViewById(R.id.rvTab);
        MethodBean.setViewMarginWithRelative(true , rvTab , 0 , style_2.DP_32 , style_2.DP_15 , style_2.DP_15 , style_2.DP_15, style_2.DP_10);

        tabAdapter = new ZhengRongTabAdapter(mMenuTabs, mContext);
        rvTab.setAdapter(tabAdapter);
        tabAdapter.setOnItemClickLister(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping the tab that is already selected does nothing, so the rows are not
                // rebuilt and TeamInfoData is not saved again.
                if(selectPos == position){
                    return;
                }
                clickMenuTab(position);
            }
        });

        rvZhenRong=rootView.findViewById(R.id.rvZhenRong);
        MethodBean.setRvNoExceptionVertical(rvZhenRong ,mContext );
        adapter = new DjyLiveDetailAdapter(mContext , mList , dataBean ,8);
        rvZhenRong.setAdapter(adapter);
    }

    private void clickMenuTab(int position) {
        // The old selectPos must still index mMenuTabs, since its flag is cleared before selectPos
        // moves; the clamp in onWin keeps that true after a reload.
        mMenuTabs.get(selectPos).setClick(false);
        selectPos = position ;
        mMenuTabs.get(selectPos).setClick(true);
        tabAdapter.notifyDataSetChanged();

        currentTab = mMenuTabs.get(selectPos);
        // Each selection, including the one made after every successful reply, stores the current
        // tab together with the match and the value 8.
        TeamInfoData.instance().saveTeamInfo(currentTab,dataBean,8);

        mList.clear();
        // A null tab entry leaves the list empty and shows layoutNull instead of rows.
        if(currentTab != null){
            mList.addAll(currentTab.getModeData());
            layoutNull.setVisibility(View.GONE);
        }else {
            layoutNull.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initDatas() {
        super.initDatas();
        NetWorkFactory_2.getESMatchDetail(mContext, dataBean.getMatchId(), 8, new RequestService.ObjectCallBack<DjfLiveDetailCatoryBean>() {

            @Override
            public boolean onObjectCache(BaseBean<DjfLiveDetailCatoryBean> result) {
                return false;
            }

            @Override
            public void onWin(BaseBean<DjfLiveDetailCatoryBean> result) {
                closeRefresh();
                if(null!=result&&null!=result.getData()&&null!=result.getData().getModeDataList()&&
                        result.getData().getModeDataList().size()>0
                        &&result.getData().getModeDataList().get(0)!=null && result.getData().getModeDataList().get(0).getModeData().size()>0) {
                    mMenuTabs.clear();
                    mMenuTabs.addAll(result.getData().getModeDataList());
                    // The grid gets one column per tab, so all tabs share a single row.
                    MethodBean.setRvGridLayoutNoScroll(rvTab , mContext,mMenuTabs.size());
                    // Tabs share the screen width minus style_2.DP_30 equally; for example, 990
                    // pixels left over and 3 tabs give each tab 330 pixels.
                    tabAdapter.setitemWidth((WxApplication.WIDTH - style_2.DP_30) / mMenuTabs.size()  );

                    // Keeps the earlier selection when it still exists; if index 2 was selected
                    // and the reply has two tabs, selectPos becomes 1. The check above guarantees
                    // at least one entry, so the result is never negative.
                    if (selectPos >= mMenuTabs.size()) selectPos = mMenuTabs.size() - 1;
                    currentTab = result.getData().getModeDataList().get(selectPos);

                    mList.clear();

                   if (currentTab != null){
                       mList.addAll(currentTab.getModeData());
                   }

                    adapter.notifyDataSetChanged();
                    // Called with the current selectPos, so it clears and sets the same tab's flag
                    // and redraws the tabs. It also saves that tab and rebuilds mList from it
                    // again.
                    clickMenuTab(selectPos);
                    layoutNull.setVisibility(View.GONE);
                }else{
                    layoutNull.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                // A failure only closes the refresh; the tabs, the rows and layoutNull keep their
                // previous state.
                closeRefresh();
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
        return rootView;
    }

    @Override
    public void onClick(View v) {

    }
}
