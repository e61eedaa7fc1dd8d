/*
 * Shows a horizontal tab strip over a pager whose pages are DataRankingScendView instances, one
 * per tab. initData requests the tab list for the stored CUSTOMTYPE value, saves it into the
 * cached startup bean, refills mTabList, rebuilds viewList and selects the first tab. Tab taps set
 * the pager item, and the pager's onPageSelected calls selectItem, which updates the tab flags
 * through selectTab, reports the chosen completion id to the callback and loads the page only the
 * first time it is shown. mClickItem is the index shared by mTabList and viewList.
 */
package com.norrilin.nnleraylib.lrnative.activity.data;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.index.IndexStartUp_2;
import com.norrilin.nnleraylib.bean.index.IndexTabsBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.data.adpater.DataTabAdapter;
import com.norrilin.nnleraylib.lrnative.activity.data.adpater.DatasFirstViewAdapter;
import com.norrilin.nnleraylib.lrnative.activity.data.view.DataRankingScendView;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.lrnative.view.CustomBugViewPager;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.CacheManager;
import com.norrilin.nnleraylib.view.Custom_RecycleView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class DataRankingView extends BaseView {
    private Custom_RecycleView TabRv;
    private CustomBugViewPager vpBottomView;
    private DatasFirstViewAdapter viewAdapter;
    /**
     * Pages in tab order; selectItem uses a tab index directly as a page index.
     */
    private List<BaseView> viewList = new ArrayList<>();
    private com.norrilin.nnleraylib.lrnative.activity.data.adpater.DataTabAdapter mTabRvAdapter;
    private List<IndexTabsBean.DataBean> mTabList = new ArrayList<>();
    /**
     * Selected position in mTabList and viewList, changed only in selectTab.
     */
    private int mClickItem = 0;
    private BaseActivity mContext;
    /**
     * Optional listener given each selected tab's completion id; null disables it.
     */
    private com.norrilin.nnleraylib.interfaces.CommonCallback callback;
    private IndexTabsBean.DataBean tabBean;


    public DataRankingView(BaseActivity context, IndexTabsBean.DataBean bean, com.norrilin.nnleraylib.interfaces.CommonCallback callback) {
        super(context);
        this.callback = callback;
        mContext = context;
        tabBean = bean;
        // Inflated before initView so that the view lookups there find their children.
        rootView = View.inflate(context, R.layout.data_ranking_view, null);
        initView();
        initData();
    }


    /**
     * 初始化view
     */
    private void initView() {
        TabRv = (Custom_RecycleView) rootView.findViewById(R.id.tab_recyclerview);
        llLoading = (LinearLayout) rootView.findViewById(R.id.ui_Loading);
        rlNoInternet = (RelativeLayout) rootView.findViewById(R.id.ui_RlNotInternet);
        rlNullData = (RelativeLayout) rootView.findViewById(R.id.ui_RlNull);
        MethodBean.setRvHorizontal(TabRv, mContext);
        MethodBean.setViewWidthAndHeightRelativeLayout(TabRv, 0, style_2.DP_42);
        mTabRvAdapter = new DataTabAdapter(mContext, mTabList, 13,style_2.DP_5);
        TabRv.setAdapter(mTabRvAdapter);
        mTabRvAdapter.setWidth(WxApplication.WIDTH);
        // Tapping a tab only changes the pager item; the pager's onPageSelected then performs the
        // selection.
        mTabRvAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                vpBottomView.setCurrentItem(postion);
            }
        });

        vpBottomView = (CustomBugViewPager) rootView.findViewById(R.id.datas_frag);
        vpBottomView.addOnPageChangeListener(new CustomBugViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The adapter keeps viewList itself, so rebuilding that list and notifying the adapter
        // updates the pager.
        viewAdapter = new DatasFirstViewAdapter(viewList);
        vpBottomView.setAdapter(viewAdapter);
    }


    public void initData() {
        hasLoad = true;
        // Empty string is used when CUSTOMTYPE has not been stored.
        String ctype = mContext.mShareUtil.getValue("CUSTOMTYPE", "");
        NetWorkFactory_2.getDataTabs(mContext, ctype, new RequestService.ObjectCallBack<IndexStartUp_2.DataTabsBean>() {
            @Override
            public void onWin(BaseBean<IndexStartUp_2.DataTabsBean> bean) {
                // Requires a non-null bean, data and tab list with at least one entry; otherwise
                // the empty-data layout is shown and the current tabs are kept.
                if (bean != null && bean.getData() != null && bean.getData().getTabsList() != null && bean.getData().getTabsList().size() > 0) {
                    updateSaveBeans(bean.getData());
                    mTabList.clear();
                    mTabList.addAll(bean.getData().getTabsList());
                    setTabWidth();
                    mTabRvAdapter.notifyDataSetChanged();
                    // Pages are rebuilt from the new mTabList before selectItem(0), which reads
                    // viewList by index.
                    initViewPagerSize();
                    selectItem(0);
                } else {
                    rlNullData.setVisibility(View.VISIBLE);
                }
                closeRefresh();
            }

            @Override
            public void onFailed(Throwable e, boolean isOnCallback) {
                // Earlier tabs survive a failed request; the empty-data layout is only shown if
                // the list is still empty.
                closeRefresh();
                if (mTabList.size() <= 0) {
                    rlNullData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCancel(Callback.CancelledException e) {

            }

            @Override
            public void onDone() {

            }

            @Override
            public boolean onObjectCache(BaseBean<IndexStartUp_2.DataTabsBean> resultBeans) {
                return false;
            }
        });
    }

    /**
     * Merges the new data tabs into the cached startup bean, creating one if the cache holds none,
     * then writes the whole bean back.
     */
    private void updateSaveBeans(IndexStartUp_2.DataTabsBean dataTabs) {
        IndexStartUp_2 startUp = CacheManager.getStartUp();
        if (startUp == null) {
            startUp = new IndexStartUp_2();
        }
        startUp.setDataTabs(dataTabs);
        CacheManager.saveStartUp(startUp,mContext);
    }

    private void initViewPagerSize() {
        if (mTabList.size() > 0) {
            viewList.clear();
            for (int i = 0; i < mTabList.size(); i++) {
                viewList.add(new DataRankingScendView(mContext,mTabList.get(i)));
            }
            viewAdapter.notifyDataSetChanged();
        }
    }

    private void selectItem(int i) {
        if (mTabList.size() == 0) {
            return;
        }
        selectTab(i);
        // hasLoad marks a page that has already begun loading, so returning to a page keeps its
        // content instead of requesting it again.
        if(viewList.get(i).hasLoad) {
        } else {
            viewList.get(i).showLoading();
            viewList.get(i).initDatas();
        }
    }

    /**
     * 设置tab选中
     */
    private void selectTab(int i) {
        // Unflags the previously selected tab before moving mClickItem, keeping exactly one
        // flagged tab.
        if (mTabList != null && mTabList.size() != 0) {
            mTabList.get(mClickItem).setClick(false);
            mClickItem = i;
            mTabList.get(mClickItem).setClick(true);
        }
        // If centring reports false, the tab is scrolled into view and centring is tried again
        // after 100 ms.
        if (!TabRv.smoothToCenter(i)) {
            TabRv.smoothScrollToPosition(i);
            TabRv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Uses mClickItem as it stands when the delay ends, so a newer selection wins
                    // over i.
                    TabRv.smoothToCenter(mClickItem);
                }
            }, 100);
        }
        if (callback != null){
            callback.callback(mTabList.get(mClickItem).getCompletionId());
        }
        // Rebinds the tab rows so the new click flags are drawn.
        mTabRvAdapter.notifyDataSetChanged();
    }

    @Override
    public View getView() {
        return rootView;
    }



    /**
     * Gives the selected tab's completion id, or 0 when no tabs have loaded yet.
     */
    public int getCurrentType(){
        if (mTabList != null && mTabList.size() > 0){
            return mTabList.get(mClickItem).getCompletionId();
        }else {
            return 0;
        }
    }

    private void setTabWidth() {
    }
}
