/*
 * Hosts a horizontal strip of data tabs above a pager, with one DataScendView page per tab.
 * initData fetches the tab list for the stored CUSTOMTYPE value, caches it in the startup bean,
 * fills mTabList, rebuilds viewList and selects index 0. Tapping a tab moves the pager, and each
 * page change runs selectItem, which marks the tab, centres the strip, reports the tab's
 * completion id through the callback and reloads that page's menu data. mClickItem is the shared
 * index into both lists, and tvSwitch toggles the current page between two display modes.
 */
package com.norrilin.nnleraylib.lrnative.activity.data;

import android.view.View;
import android.widget.RelativeLayout;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.index.IndexStartUp_2;
import com.norrilin.nnleraylib.bean.index.IndexTabsBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.data.adpater.DataTabAdapter;
import com.norrilin.nnleraylib.lrnative.activity.data.adpater.DatasViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.lrnative.view.CustomBugViewPager;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.CacheManager;
import com.norrilin.nnleraylib.view.Custom_RecycleView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class DataFirstView extends BaseView {
    private Custom_RecycleView TabRv;
    private LRTextView tvSwitch;
    private CustomBugViewPager vpBottomView;
    private DatasViewAdapter viewAdapter;
    /**
     * Holds one page per tab in the same order as mTabList, so a tab index is also its page index.
     */
    private List<DataScendView> viewList = new ArrayList<>();
    private DataTabAdapter mTabRvAdapter;
    private List<IndexTabsBean.DataBean> mTabList = new ArrayList<>();
    /**
     * Index of the selected tab in mTabList and viewList; only selectTab changes it.
     */
    private int mClickItem = 0;
    private BaseActivity mContext;
    private com.norrilin.nnleraylib.interfaces.CommonCallback callback;


    public DataFirstView(BaseActivity context1, IndexTabsBean.DataBean bean, com.norrilin.nnleraylib.interfaces.CommonCallback callback1) {
        super(context1);
        callback = callback1;
        mContext = context1;
        // The layout must be inflated before initView, because initView looks up every child view
        // in rootView.
        rootView = View.inflate(context1, R.layout.data_first_item, null);
        initView();
        initData();
    }

    private void initView() {
        TabRv = (Custom_RecycleView) rootView.findViewById(R.id.tab_recyclerview);
        rlNoInternet = (RelativeLayout) rootView.findViewById(R.id.ui_RlNotInternet);
        rlNullData = (RelativeLayout) rootView.findViewById(R.id.ui_RlNull);
        MethodBean.setRvHorizontal(TabRv, mContext);
        MethodBean.setViewWidthAndHeightRelativeLayout(TabRv, 0, style_2.DP_42);
        mTabRvAdapter = new DataTabAdapter(mContext, mTabList, 13, style_2.DP_5);
        mTabRvAdapter.setWidth(WxApplication.WIDTH);
        TabRv.setAdapter(mTabRvAdapter);
        // A tab tap only moves the pager; the selection work then runs through onPageSelected, so
        // both input paths share one route.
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

        tvSwitch = (LRTextView) rootView.findViewById(R.id.tvSwitch);
        MethodBean.setLayoutSize(tvSwitch, style_2.DP_50, style_2.DP_50);
        MethodBean.setTextViewSize_28(tvSwitch);
        // Flips the label between "多" and "单" and passes the new label to the page at mClickItem,
        // so this needs the pages to have been built by a successful tab load.
        tvSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("多".equals(tvSwitch.getOrignalString())) {
                    tvSwitch.setText("单");
                    viewList.get(mClickItem).switchManySingle("单");
                } else {
                    tvSwitch.setText("多");
                    viewList.get(mClickItem).switchManySingle("多");
                }
            }
        });

        // The adapter is given viewList itself, so later clear and add calls plus
        // notifyDataSetChanged are what refresh the pager.
        viewAdapter = new DatasViewAdapter(viewList);
        vpBottomView.setAdapter(viewAdapter);
    }

    /**
     * Expects a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void setSwitchVisible(int visible){
        tvSwitch.setVisibility(visible);
    }

    public void initData() {
        hasLoad = true;
        // Falls back to an empty string when no CUSTOMTYPE value has been stored.
        String ctype = mContext.mShareUtil.getValue("CUSTOMTYPE", "");
        NetWorkFactory_2.getDataTabs(mContext, ctype, new RequestService.ObjectCallBack<IndexStartUp_2.DataTabsBean>() {
            @Override
            public void onWin(BaseBean<IndexStartUp_2.DataTabsBean> bean) {
                // Only a response with at least one tab replaces the current state; any null level
                // or an empty list shows the empty-data layout instead.
                if (bean != null && bean.getData() != null && bean.getData().getTabsList() != null && bean.getData().getTabsList().size() > 0) {
                    updateSaveBeans(bean.getData());
                    mTabList.clear();
                    mTabList.addAll(bean.getData().getTabsList());
                    setTabWidth();
                    mTabRvAdapter.notifyDataSetChanged();
                    // The pages are built after mTabList is filled because one page is created per
                    // tab, and selectItem(0) comes last because it indexes viewList.
                    initViewPagerSize();
                    selectItem(0);
                } else {
                    rlNullData.setVisibility(View.VISIBLE);
                }
                closeRefresh();
            }

            @Override
            public void onFailed(Throwable e, boolean isOnCallback) {
                // On failure, tabs from an earlier load stay shown; the empty-data layout appears
                // only when none were ever loaded.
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
     * Reads the cached startup bean, or starts a new one if none is cached, and replaces only its
     * data tabs, so its other cached fields are saved back unchanged.
     */
    private void updateSaveBeans(IndexStartUp_2.DataTabsBean dataTabs) {
        IndexStartUp_2 startUp = CacheManager.getStartUp();
        if (startUp == null) {
            startUp = new IndexStartUp_2();
        }
        startUp.setDataTabs(dataTabs);
        CacheManager.saveStartUp(startUp, mContext);
    }

    private void initViewPagerSize() {
        if (mTabList.size() > 0) {
            viewList.clear();
            for (int i = 0; i < mTabList.size(); i++) {
                viewList.add(new DataScendView(mContext, mTabList.get(i), this));
            }
            viewAdapter.notifyDataSetChanged();
        }
    }

    private void selectItem(int i) {
        if (mTabList.size() == 0) {
            return;
        }
        selectTab(i);
        // Every selection shows loading and fetches the page's menu data again, even for a page
        // that loaded before.
        viewList.get(i).showLoading();
        viewList.get(i).getMenuData();
    }

    /**
     * 设置tab选中
     */
    private void selectTab(int i) {
        // Clears the flag on the old tab before moving mClickItem, so only one tab is flagged at a
        // time.
        if (mTabList != null && mTabList.size() != 0) {
            mTabList.get(mClickItem).setClick(false);
            mClickItem = i;
            mTabList.get(mClickItem).setClick(true);
        }
        // When centring reports false, the strip first scrolls the tab into view and retries
        // centring 100 ms later.
        if (!TabRv.smoothToCenter(i)) {
            TabRv.smoothScrollToPosition(i);
            TabRv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Reads mClickItem when the runnable runs, so it centres the newest selection,
                    // not necessarily index i.
                    TabRv.smoothToCenter(mClickItem);
                }
            }, 100);
        }
        if (callback != null){
            callback.callback(mTabList.get(mClickItem).getCompletionId());
        }
        // Redraws the strip so the changed click flags show.
        mTabRvAdapter.notifyDataSetChanged();
    }

    @Override
    public View getView() {
        return rootView;
    }

    /**
     * Returns the completion id of the selected tab, or 0 while no tabs are loaded.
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
