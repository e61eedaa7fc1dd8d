/*
 * Hosts a horizontal strip of game tabs above a pager that holds one DataBonusScendView per tab.
 * initData fetches the tab list using a type stored in shared preferences. It writes that list
 * into the cached startup object, puts a built-in "all games" tab with completion id 0 in front,
 * and rebuilds every page. Tapping a tab only moves the pager. The pager's page-selected event
 * then drives selectItem and selectTab, which move the highlight, scroll the strip, load a page
 * not loaded yet and report the chosen completion id through the callback.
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
import com.norrilin.nnleraylib.interfaces.CommonCallback;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.data.adpater.DataTabAdapter;
import com.norrilin.nnleraylib.lrnative.activity.data.adpater.DatasFirstViewAdapter;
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

public class DataBonusView extends BaseView {
    private DataTabAdapter mTabRvAdapter;
    private CustomBugViewPager vpBottomView;
    private DatasFirstViewAdapter viewAdapter;
    private Custom_RecycleView TabRv;
    /**
     * One page per tab at the same index as mTabList, and it is the list the pager adapter
     * renders.
     */
    private List<BaseView> viewList = new ArrayList<>();
    private List<IndexTabsBean.DataBean> mTabList = new ArrayList<>();
    private BaseActivity mContext;
    private IndexTabsBean.DataBean tabBean;
    /**
     * Index in mTabList of the highlighted tab, and selectTab uses it to clear the old highlight
     * before moving it.
     */
    private int mClickItem = 0;
    /**
     * Receives the completion id of each tab the user moves to. It may be null, and selectTab
     * checks for that.
     */
    private CommonCallback callback;

    public DataBonusView(final BaseActivity context, IndexTabsBean.DataBean tabBean, CommonCallback callback) {
        super(context);
        this.callback = callback;
        this.mContext = context;
        this.tabBean = tabBean;
        rootView = View.inflate(context, R.layout.data_bonus_view, null);
        initView();
        initData();

    }

    private void initView() {

        TabRv = (Custom_RecycleView) rootView.findViewById(R.id.tab_recyclerview);
        llLoading = (LinearLayout) rootView.findViewById(R.id.ui_Loading);
        rlNoInternet = (RelativeLayout) rootView.findViewById(R.id.ui_RlNotInternet);
        rlNullData = (RelativeLayout) rootView.findViewById(R.id.ui_RlNull);

        // 联赛类型
        MethodBean.setRvHorizontal(TabRv, mContext);
        MethodBean.setViewWidthAndHeightRelativeLayout(TabRv, 0, style_2.DP_42);
        int magin = style_2.DP_5;
        mTabRvAdapter = new DataTabAdapter(mContext, mTabList, 13, magin);
        mTabRvAdapter.setWidth(WxApplication.WIDTH);
        TabRv.setAdapter(mTabRvAdapter);

        // Tab clicks only move the pager, and the highlight changes later through onPageSelected
        // and selectItem.
        mTabRvAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                vpBottomView.setCurrentItem(postion);
            }
        });
        vpBottomView = (CustomBugViewPager) rootView.findViewById(R.id.datas_frag);


        vpBottomView.addOnPageChangeListener(new CustomBugViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {//监听当前选中的界面
                selectItem(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {//滑动ViewPager的时候动态的显示的数据

            }

            @Override
            public void onPageScrollStateChanged(int state) {//界面的状态

            }
        });

        // The pager adapter is given viewList itself, so initViewPagerSize can refill that list
        // and notify.
        viewAdapter = new DatasFirstViewAdapter(viewList);
        vpBottomView.setAdapter(viewAdapter);
    }

    public void initData() {
        // Sets the loaded flag that selectItem also reads on each child page.
        hasLoad = true;
        // Reads the stored type under the key "CUSTOMTYPE", with an empty string when nothing is
        // stored.
        String customType = mContext.mShareUtil.getValue("CUSTOMTYPE", "");
        NetWorkFactory_2.getDataTabs(mContext, customType, new RequestService.ObjectCallBack<IndexStartUp_2.DataTabsBean>() {

            @Override
            public void onWin(BaseBean<IndexStartUp_2.DataTabsBean> bean) {
                // Success needs a non-empty tab list. Otherwise the empty placeholder is shown and
                // the tabs already present are left unchanged.
                boolean showData = (bean != null && bean.getData() != null && bean.getData().getTabsList() != null && bean.getData().getTabsList().size() > 0);
                if(showData){
                    // 缓存
                    updateSaveBeans(bean.getData());
                    rlNullData.setVisibility(View.GONE);
                    mTabList.clear();
                    // The selection is reset because the list is rebuilt, and an old index could
                    // be beyond the new size.
                    mClickItem = 0;


                    // A built-in first tab with completion id 0 is added and highlighted. If the
                    // server returns 3 tabs, the strip and the pager each end up with 4.
                    IndexTabsBean.DataBean defbean = new IndexTabsBean.DataBean();
                    defbean.setTabName("全部游戏");
                    defbean.setCompletionId(0);
                    defbean.setClick(true);
                    mTabList.add(defbean);
                    mTabList.addAll(bean.getData().getTabsList());
                    setTabWidth();
                    mTabRvAdapter.notifyDataSetChanged();
                    // Runs only after mTabList is complete, because it creates one page per tab
                    // and each page requests its first data page in its constructor.
                    initViewPagerSize();
                    vpBottomView.setCurrentItem(0);
                }
                else {
                    rlNullData.setVisibility(View.VISIBLE);
                }
                // Runs on both branches, so the loading view is hidden whether or not tabs
                // arrived.
                closeRefresh();
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                closeRefresh();
                // The placeholder is shown on failure only when no tabs exist from an earlier
                // successful load.
                if(mTabList.size() <= 0){
                    rlNullData.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public boolean onObjectCache(BaseBean<IndexStartUp_2.DataTabsBean> result) {
                return false;
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public void onDone() {
            }
        });
    }


    /**
     * 缓存
     *
     * @param data
     */
    private void updateSaveBeans(IndexStartUp_2.DataTabsBean data) {
        // Reads the cached startup object, or creates one if none is cached, then replaces only
        // its data tabs before saving it back.
        IndexStartUp_2 indexstartup = CacheManager.getStartUp();
        if(indexstartup == null){
            indexstartup = new IndexStartUp_2();
        }
        indexstartup.setDataTabs(data);

        CacheManager.saveStartUp(indexstartup, mContext);
    }

    /**************** 当数据请求成功后，需要刷新控件 *******************/
    private void initViewPagerSize() {
        // Cleared first so a reload replaces the pages instead of adding a second set.
        viewList.clear();
        if (mTabList.size() > 0) {
            for (int i = 0; i < mTabList.size(); i++) {
                DataBonusScendView view = new DataBonusScendView(mContext, mTabList.get(i));
                viewList.add(view);
            }
            viewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 页面之间的切换时，更新
     *
     * @param postion
     */
    private void selectItem(int postion) {
        // Before the tabs load, both lists are empty, so any index would be out of range.
        if (mTabList.size() == 0) {//防止空指针
            return;
        }
        selectTab(postion);
        // A page not marked as loaded gets the loading indicator and a data request.
        if (!viewList.get(postion).hasLoad) {
            viewList.get(postion).showLoading();
            viewList.get(postion).initDatas();
        }
    }

    /**
     * 切换Tab
     *
     * @param position
     */
    private void selectTab(int position) {
        if (mTabList != null && mTabList.size() != 0) {
            // The old tab is un-highlighted using the previous mClickItem before it is replaced.
            mTabList.get(mClickItem).setClick(false);
            mClickItem = position;
            mTabList.get(position).setClick(true);
        }
        // If centering is not done, the strip first scrolls to the tab. It tries centering again
        // after 100 ms and reads mClickItem then, so the latest selection wins.
        if(!TabRv.smoothToCenter(position)){
            TabRv.smoothScrollToPosition(position);
            TabRv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    TabRv.smoothToCenter(mClickItem);
                }
            }, 100);
        }

        if (callback != null) {
            // Reports the id only after mClickItem has been updated, so the receiver gets the
            // newly selected tab.
            callback.callback(mTabList.get(mClickItem).getCompletionId());
        }
        // Redraws the strip so the changed click flags show as the new highlight.
        mTabRvAdapter.notifyDataSetChanged();
    }

    @Override
    public View getView() {
        return rootView;
    }

    public int getCurrentType() {
        // Returns 0 when no tabs are loaded, which is also the id of the built-in "all games" tab.
        if (mTabList != null && mTabList.size() > 0) {
            return mTabList.get(mClickItem).getCompletionId();
        }
        return 0;
    }

    private void setTabWidth() {

    }
}
