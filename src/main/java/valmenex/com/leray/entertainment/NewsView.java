/*
 * Shows a pull-to-refresh news list in a tab. initDatas requests a page from
 * NetWorkFactory_2.getESAmuseNews, using minTime as the cursor, and the success callback hands the
 * body to saveAndSetData. That method stores it in data, reconfigures the sticky group headers for
 * the response's style, and flattens the response into mList. isRefresh is set by onRefresh,
 * onLoadMore or initDatas(boolean) before each request, and it decides whether mList is cleared
 * and the list scrolled to the top or the new rows are appended. mList is shared by reference with
 * the adapter and the header touch listener, so it is changed in place and each change is followed
 * by a notify call.
 */
package valmenex.com.leray.entertainment;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.user.SpecialTopicHomeActivity;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.FishDynamicAdapter;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.HeadlinesAdapter;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.IndexItemLineTouchListener;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.LeRayIndexAdapter;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.lrnative.view.StickyItemDecoration;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.IndexLayoutCreaterManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sum.slike.SuperLikeLayout;

import java.util.ArrayList;
import java.util.List;

import valmenex.com.leray.R;
import valmenex.com.leray.find.activity.ExpertJieduActivity;

import org.xutils.common.Callback;

/**
 * Implements both listener interfaces so the one instance can be registered on the refresh layout
 * and on the empty-state view in initView.
 */
public class NewsView extends BaseView implements OnRefreshLoadMoreListener, View.OnClickListener {
    private BaseActivity mContext;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private LeRayIndexAdapter mAdapter;                                         // 主页列表数据适配器
    /**
     * The same instance is handed to the adapter and to lineTouchListener in initView, so it must
     * be cleared and filled in place and never reassigned, or those objects would keep showing the
     * old list.
     */
    private List<IndexDataBean.DisplaytypeBean> mList = new ArrayList<>();      // 主页列表数据
    /**
     * Last successful response body, null until the first one arrives; its style picks the
     * grouping mode in setRecyclerViewIsGroup, handleDataGroup and the header-click handler.
     */
    private IndexDataBean data;
    private StickyItemDecoration stickyItemDecoration;                          // 分组效果装饰类
    private IndexItemLineTouchListener lineTouchListener;                       // 分组效果RvItem事件监听类

    /**
     * Starts true so the first request resets the cursors; onLoadMore sets it false so results are
     * appended instead of replacing mList.
     */
    private boolean isRefresh = true;// 是否刷新
    private boolean isFirst = true;// 是否首次加载
    protected int page = 1;
    private SuperLikeLayout superLisk;

    //点赞动画的监听
    private FishDynamicAdapter.OnLikeListner likeListener = new FishDynamicAdapter.OnLikeListner() {
        @Override
        public void onLiikeListener(View imageView) {
            int[] start_location = new int[2];
            int[] end_location = new int[2];
            imageView.getLocationOnScreen(start_location);
            superLisk.getLocationOnScreen(end_location);
            // x is the tapped view's horizontal centre on screen; y is its vertical centre minus
            // the like layout's top, which puts it in that layout's coordinates. Example: a 40px
            // icon at screen (100, 500) with the layout top at 200 launches at (120, 320).
            int startX = start_location[0] + imageView.getWidth() / 2;
            int startY = start_location[1] - end_location[1] + imageView.getHeight() / 2;
            superLisk.launch(startX, startY);
        }
    };


    public NewsView(BaseActivity mContext) {
        super(mContext);
        this.mContext = mContext;
        // initView runs after mContext is stored because it inflates the layout and builds the
        // adapter with that context.
        initView();
    }


    @Override
    public void initDatas() {
        super.initDatas();
        // A refresh clears both cursors and hasLoad so the request starts from the newest items; a
        // load-more keeps minTime from the previous response and sends it as the cursor.
        if (isRefresh) {
            minTime = "";
            maxTime = "";
            hasLoad = false;
        }
        // Only minTime and isRefresh go into the request; maxTime is recorded from responses but
        // not sent here.
        NetWorkFactory_2.getESAmuseNews(mContext, minTime, isRefresh, new RequestService.ObjectCallBack<IndexDataBean>() {
            @Override
            public void onWin(BaseBean<IndexDataBean> IndexDataBean) {
                // Ending the spinners also hides the empty view, so each branch below only has to
                // show it again when it applies.
                closeRefresh();
                // A null body keeps any rows already on screen; the empty view appears only when
                // nothing has been loaded yet.
                if (IndexDataBean == null) {
                    if (mList == null || mList.isEmpty()) {
                        rlNullData.setVisibility(View.VISIBLE);
                    }
                    return;
                }
                // Any code other than 200 shows the server message and leaves mList and both
                // cursors unchanged.
                if (IndexDataBean.getCode() != 200) {
                    showToast(IndexDataBean.getMsg());
                    return;
                }
                // A 200 without data means an empty first page when refreshing, or the end of the
                // list when loading more.
                if (IndexDataBean.getData() == null) {
                    if (isRefresh) {
                        rlNullData.setVisibility(View.VISIBLE);
                    } else {
                        showToast("没有更多数据了");
                    }
                    return;
                }
                saveAndSetData(IndexDataBean);
                // The cursors are updated after the list is built; minTime only moves when the
                // server sends a non-empty value, so a blank one keeps the previous cursor for the
                // next load-more.
                maxTime = IndexDataBean.getData().getMaxTime();
                if (!TextUtils.isEmpty(IndexDataBean.getData().getMinTime())) {
                    minTime = IndexDataBean.getData().getMinTime();
                }
            }

            @Override
            public boolean onObjectCache(BaseBean<IndexDataBean> IndexDataBean) {
                return false;
            }

            @Override
            public void onFailed(Throwable throwable, boolean b) {
                closeRefresh();
                // A failure keeps existing rows; the empty view, whose click retries, shows only
                // when the list is empty.
                if (mList == null || mList.isEmpty()) {
                    rlNullData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCancel(Callback.CancelledException e) {
                closeRefresh();
            }

            @Override
            public void onDone() {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Tapping the empty-state view retries with cleared cursors; isRefresh keeps its last
        // value, which still decides whether the results replace or append.
        if (v.getId() == R.id.ui_RlNull) {
            hasLoad = false;
            clearTime();
            initDatas();
        }
    }

    @Override
    public View getView() {
        return rootView;
    }


    /**
     * 是否刷新界面
     *
     * @param isRefresh
     */
    @Override
    public void initDatas(boolean isRefresh) {
        super.initDatas(isRefresh);
        // Lets the host choose refresh or append before requesting; hasLoad is cleared here and
        // set again by saveAndSetData on success.
        hasLoad = false;
        this.isRefresh = isRefresh;
        initDatas();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Append mode: the cursors are kept, so initDatas sends the last minTime received.
        isRefresh = false;
        initDatas();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Replace mode with cleared cursors, so the request starts from the newest items and the
        // callback clears mList before refilling it.
        isRefresh = true;
        clearTime();
        initDatas();
    }

    @Override
    public void closeRefresh() {
        super.closeRefresh();
        // Both finish calls are made because the caller may be either a pull-down refresh or a
        // load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (llLoading.getVisibility() == View.VISIBLE) {
            llLoading.setVisibility(View.GONE);
        }
        rlNullData.setVisibility(View.GONE);
    }

    @Override
    public void notifyData() {
        // Full redraw; setDataList uses it after a refresh cleared mList and the response added
        // nothing.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 停止视频播放
     */
    @Override
    public void notifyReleaseVideo() {
        super.notifyReleaseVideo();
    }

    @Override
    public void notifyRecyclerItemChanged(int position, Object payload) {
        if (mAdapter != null) {
            // position is an index into mList, which includes the synthetic group header rows.
            mAdapter.notifyItemChanged(position, payload);
        }
    }

    /**
     * Empties both cursors so the next request starts from the newest items.
     */
    public void clearTime() {
        minTime = "";
        maxTime = "";
    }

    /**
     * 列表界面初始化
     */
    private void initView() {
        // Binds every view before any request can run; the callbacks use refreshLayout, llLoading
        // and rlNullData without null checks.
        rootView = View.inflate(mContext, R.layout.view_entertainment_tab, null);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_entertainment);
        llLoading = (LinearLayout) rootView.findViewById(R.id.ui_Loading);
        rlNullData = (RelativeLayout) rootView.findViewById(R.id.ui_RlNull);
        rlNullData.setOnClickListener(this);
        rlNoInternet = (RelativeLayout) findViewById(R.id.rlNoInternet);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshLoadMoreListener(this);

        stickyItemDecoration = new StickyItemDecoration();

        // For styles 4 and 5 a tap on a sticky header opens the topic page keyed by that row's
        // group key; position indexes mList, where handleDataGroup placed the header row.
        lineTouchListener = new IndexItemLineTouchListener(recyclerView, stickyItemDecoration) {
            @Override
            protected void onHeaderClick(int position) { // 点击分组跳转专题
                if (data.getStyle() == 4 || data.getStyle() == 5) {
                    SpecialTopicHomeActivity.lauch(mContext, mList.get(position).getGroupKey());
                }
            }
        };
        lineTouchListener.setDatas(mList);  // 设置点击查看专题点击监听数据来源

        // The adapter is created here, so the else branch in setAdapterData only runs if mAdapter
        // is null at that point.
        mAdapter = new LeRayIndexAdapter(mContext, mList, recyclerView, 17);
        mAdapter.setOnLikeListner(likeListener);
        MethodBean.setRvGridLayout(recyclerView, mContext, 1);
        recyclerView.setAdapter(mAdapter);
        // Attached up front; setRecyclerViewIsGroup removes it and adds it back for each response
        // according to the style.
        recyclerView.addItemDecoration(stickyItemDecoration);

        this.superLisk = (SuperLikeLayout) this.rootView.findViewById(R.id.super_like_layout);
        superLisk.setVisibility(View.VISIBLE);
    }


    /**
     * 根据接口数据判断是否滑动时悬浮头部分组效果
     */
    private void setRecyclerViewIsGroup() {
        if (data == null) return; // 防止不必要的option

        mAdapter.setToutiao(false);
        mAdapter.setGroupStyle(data.getStyle());
        // Removing both first keeps at most one copy of each attached as responses repeat; style 1
        // is the flat list and gets neither sticky headers nor header taps.
        recyclerView.removeItemDecoration(stickyItemDecoration);
        recyclerView.removeOnItemTouchListener(lineTouchListener);
        if (data.getStyle() != 1) {
            recyclerView.addItemDecoration(stickyItemDecoration);
            recyclerView.addOnItemTouchListener(lineTouchListener);
        }
    }


    /**
     * 回顶
     *
     * @param rv
     */
    private void scrollToTop(RecyclerView rv) {
        if (rv != null) {
            rv.scrollToPosition(0);
        }
    }


    /**
     * 保存并设置接口返回的数据
     *
     * @param IndexDataBean
     */
    private void saveAndSetData(BaseBean<IndexDataBean> IndexDataBean) {
        // data must be stored before setRecyclerViewIsGroup and setDataList, since both read its
        // style.
        data = IndexDataBean.getData();
        hasLoad = true;
        data.getNewBean();// 快讯待处理
        setRecyclerViewIsGroup();
        setDataList();
    }

    /**
     * 设置内容列表
     */
    private void setDataList() {
        if (isRefresh) {
            mList.clear();
        }
        // startPos is 0 after a refresh, or the old size when appending, so setAdapterData can
        // notify only the new range. Example: 20 rows plus a load-more adding one header and 5
        // items gives startPos 20 and a range of 6.
        int startPos = mList.size();
        // With no usable rows, a refresh redraws the cleared list; then an empty list shows the
        // empty view, and a non-empty one means load-more reached the end.
        if (!handleDataGroup()) {
            if (isRefresh) {
                notifyData();
            }
            if (mList.isEmpty()) {
                rlNullData.setVisibility(View.VISIBLE);
            } else {
                showToast("没有更多数据了");
            }
            return;
        }
        setAdapterData(startPos);
    }

    /**
     * 根据不同Style处理列表数据
     *
     * @return
     */
    private boolean handleDataGroup() {
        List<IndexDataBean.DisplaytypeBean> dataList;       // 普通列表数据
        List<IndexDataBean.GroupDataBean> groupDataList;    // 分组列表数据
        boolean canForward = false;                         // 是否可以继续执行

        // Style 1 copies the list entries that have display data; styles 2 to 5 flatten groupData
        // into a header row followed by that group's items; any other style adds nothing and
        // returns false.
        switch (data.getStyle()) {
            case 1:
                dataList = data.getList();
                if (dataList != null && dataList.size() > 0) {
                    // canForward depends only on the server list being non-empty, so a style-1
                    // page whose entries all lack display data still returns true with nothing
                    // added.
                    canForward = true;
                }
                if (canForward) {
                    for (IndexDataBean.DisplaytypeBean datasBean : dataList) {
                        if (datasBean.getDisplayDatas() != null && datasBean.getDisplayDatas().size() > 0) {
                            mList.add(datasBean);
                        }
                    }
                }
                break;
            case 2:
            case 3:
            case 4:
            case 5:
                groupDataList = data.getGroupData();
                if (groupDataList != null && groupDataList.size() > 0) {
                    canForward = true;
                }
                if (canForward) {
                    for (IndexDataBean.GroupDataBean groupDataBean : groupDataList) {
                        IndexDataBean.DisplaytypeBean fenzuBean = new IndexDataBean.DisplaytypeBean();
                        fenzuBean.setGroupKey(groupDataBean.getGroupKey());
                        fenzuBean.setGroupDate(groupDataBean.getGroupDate());
                        fenzuBean.setGroupId(groupDataBean.getGroupId());
                        fenzuBean.setGoupName(groupDataBean.getGoupName());
                        // Each synthesized group row gets display type -100 and the group's key,
                        // date, id and name, and the group's own items follow it directly.
                        fenzuBean.setDisplayType(-100);
                        mList.add(fenzuBean);
                        mList.addAll(groupDataBean.getList());
                    }
                }
                break;
        }
        return canForward;
    }

    /**
     * 刷新列表数据
     *
     * @param startPos 新数据在列表中的起始位置
     */
    private void setAdapterData(int startPos) {
        if (mAdapter != null) {
            // Appends notify just the inserted range, from startPos to the end of mList.
            mAdapter.notifyItemRangeInserted(startPos, mList.size() - startPos);
        } else {
            // Builds an adapter with titles hidden, scroll matching on, the expert callback that
            // opens ExpertJieduActivity, and the like listener.
            mAdapter = new LeRayIndexAdapter(mContext, mList, recyclerView, IndexLayoutCreaterManager.IN_YULIAO);
            mAdapter.setShowTitle(false);
            mAdapter.setNeedScrollMatch(true);//设置是否需要滑动匹配 false 不进行滚动匹配 true 进行滚动匹配
            mAdapter.setExpertYuliaoCallBack(new HeadlinesAdapter.ExpertYuliaoCallBack() {
                @Override
                public void click() {
                    ExpertJieduActivity.launch(mContext);
                }
            });
            mAdapter.setOnLikeListner(likeListener);
            recyclerView.setAdapter(mAdapter);
        }
        // A refresh also scrolls to the top, enables scroll matching only for style 1, and redraws
        // everything because the old rows were cleared.
        if (isRefresh) {
            scrollToTop(recyclerView);
            mAdapter.setNeedScrollMatch(data.getStyle() == 1 ? true : false);//设置是否需要滑动匹配 false 不进行滚动匹配 true 进行滚动匹配
            mAdapter.notifyDataSetChanged();
        }
    }


}
