/*
 * Provides an abstract, pageable tab view that lists items in a RecyclerView inside a swipe layout
 * that refreshes from both the top and the bottom. The constructor inflates the view, binds the
 * adapter to mList and asks the subclass for its layout manager. Pulling from the top resets
 * paging, time bounds and the first-request flag before reloading, while pulling from the bottom
 * moves to the next page. Subclasses supply the layout manager and the actual loading behind
 * initDatas.
 */
package valmenex.com.leray.entertainment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.king.view.superswiperefreshlayout.SuperSwipeRefreshLayout;
import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.LeRayIndexAdapter;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.lrnative.view.VerticalSwipeRefreshLayout;
import com.norrilin.nnleraylib.utlis.StyleNumbers;

import java.util.ArrayList;
import java.util.List;

import valmenex.com.leray.R;

public abstract class EntertainmentTabView extends BaseView implements SuperSwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    protected StyleNumbers style = StyleNumbers.getInstance();
//下拉刷新控件
    protected VerticalSwipeRefreshLayout refreshLayout;
    protected RecyclerView rvEntertainment;

    protected LeRayIndexAdapter mAdapter;

    /**
     * One-based page index: it is reset to 1 on a top refresh and incremented on each bottom
     * refresh, so after two bottom pulls it is 3.
     */
    protected int page = 1;

    /**
     * The adapter is built over this exact list, so loaded items must be added to it in place for
     * them to appear.
     */
    protected List<IndexDataBean.DisplaytypeBean> mList=new ArrayList<>();
    protected boolean isRefresh = true;
    protected boolean isFirst = true;//是否是第一次请求时间间隔第一页数据
    //跳转详情的依据标示
    protected int mTabType=0;

    protected BaseActivity mContext;

    //获取正确的layoutmanager 不能重复渲染布局

    abstract RecyclerView.LayoutManager getRecyclerViewLayoutManager();

    public EntertainmentTabView(BaseActivity context, int tabType) {
        super(context);
        mContext=context;
        this.mTabType=tabType;
        initView();
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void onRefresh(SuperSwipeRefreshLayout.Direction direction) {
        hasLoad = false;
        if (direction == SuperSwipeRefreshLayout.Direction.TOP) {
            hasLoad = false;
            isRefresh = true;
            isFirst = true;
            page = 1;
            // A top refresh drops both time bounds so the new request starts unbounded, unlike a
            // bottom refresh, which keeps them for paging.
            clearTime();
            initDatas();
        } else if (direction == SuperSwipeRefreshLayout.Direction.BOTTOM) {
            hasLoad = false;
            isRefresh = false;
            isFirst = false;
            // A bottom pull keeps isRefresh false so loaded items are expected to be appended
            // rather than replacing the list.
            page++;
            initDatas();
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping the empty-data view retries with cleared time bounds but keeps the current page.
        if (v.getId() == R.id.ui_RlNull) {
            hasLoad = false;
            clearTime();
            initDatas();
        }
    }

    @Override
    public void initDatas() {
        super.initDatas();
        if (hasLoad) {
        }
    }

    @Override
    public void initDatas(boolean isShowLoad) {
        super.initDatas(isShowLoad);
        hasLoad = false;
        // The flag passed in becomes isRefresh before reloading, so passing true makes the next
        // load behave like a top refresh.
        this.isRefresh = isShowLoad;
        initDatas();
    }

    /**
     * 关闭刷新
     */
    @Override
    public void closeRefresh() {
        super.closeRefresh();
        // Stops the swipe spinner and hides both the loading indicator and the empty-data view.
        refreshLayout.setRefreshing(false);
        if (llLoading.getVisibility() == View.VISIBLE) {
            llLoading.setVisibility(View.GONE);
        }
        rlNullData.setVisibility(View.GONE);
    }

    @Override
    public void notifyData() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void clearTime() {
        minTime = "";
        maxTime = "";
    }

    protected void initView() {
        rootView = View.inflate(mContext, R.layout.view_entertainment_tab, null);
        rvEntertainment=rootView.findViewById(R.id.rv_entertainment);
        llLoading = rootView.findViewById(R.id.ui_Loading);
        rlNullData = rootView.findViewById(R.id.ui_RlNull);
        rlNullData.setOnClickListener(this);
        rlNoInternet =findViewById(R.id.rlNoInternet);
        // The tab type given to the constructor is passed on to the adapter.
        mAdapter =new LeRayIndexAdapter(mContext,mList,rvEntertainment,mTabType);
        rvEntertainment.setLayoutManager(getRecyclerViewLayoutManager());
        rvEntertainment.setAdapter(mAdapter);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        // BOTH lets onRefresh receive both TOP and BOTTOM pulls, which drive reloading and paging
        // respectively.
        refreshLayout.setDirection(SuperSwipeRefreshLayout.Direction.BOTH);
        refreshLayout.setOnRefreshListener(this);
    }


}
