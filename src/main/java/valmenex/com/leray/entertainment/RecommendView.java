/*
 * Shows the recommended list for one entertainment tab, fetched page by page with the tab's id
 * from NetWorkFactory_2.getEntertainmentRecommends. Three flags steer each request. onRefresh and
 * initDatas(boolean) set isFirst so the callback clears mList, onLoadMore clears isFirst and
 * isRefresh and advances page, and initDatas resets page to 1 whenever isRefresh is true. The
 * callback appends server rows to mList, which the adapter holds by reference, then notifies the
 * adapter; a failure or a cancel steps page back. minTime and maxTime are recorded from responses
 * but not sent with the request.
 */
package valmenex.com.leray.entertainment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import com.norrilin.nnleraylib.bean.index.IndexTabsBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.MenuViewHolder;
import com.norrilin.nnleraylib.lrnative.activity.my.AccountActivity;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.FishDynamicAdapter;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.HeadlinesAdapter;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.LeRayIndexAdapter;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.IndexLayoutCreaterManager;
import com.norrilin.nnleraylib.utlis.UserDataManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sum.slike.SuperLikeLayout;

import java.util.ArrayList;
import java.util.List;

import valmenex.com.leray.R;
import valmenex.com.leray.find.activity.ExpertJieduActivity;
import valmenex.com.leray.my.activity.MyNewsActivity;

import org.xutils.common.Callback;

/**
 * Registered both on the refresh layout and as the click handler of the empty-state view.
 */
public class RecommendView extends BaseView implements OnRefreshLoadMoreListener, View.OnClickListener {
    private BaseActivity mContext;
    protected SmartRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;

    private LeRayIndexAdapter mAdapter;                            // 主页列表数据适配器

    private boolean isRefresh = true;// 是否刷新
    /**
     * Defaults to false; when true the next successful response replaces mList, otherwise it
     * appends and a leading display-type-2 row is dropped.
     */
    private boolean isFirst;// 是否首次加载
    /**
     * Page index sent with each request, starting at 1; onLoadMore increments it before
     * requesting, and onFailed or onCancel decrement it again.
     */
    private int page = 1;

    /**
     * Tab whose getTabId is sent with every request; initDatas dereferences it, so it must not be
     * null.
     */
    private IndexTabsBean.DataBean dataBean;
    private SuperLikeLayout superLikeLayout;

    //点赞动画的监听
    private FishDynamicAdapter.OnLikeListner likeListener = new FishDynamicAdapter.OnLikeListner() {
        @Override
        public void onLiikeListener(View imageView) {
            int[] start_location = new int[2];
            int[] end_location = new int[2];
            imageView.getLocationOnScreen(start_location);
            superLikeLayout.getLocationOnScreen(end_location);
            // Converts the tapped view's centre into the like layout's coordinates: the horizontal
            // centre on screen, and the vertical centre minus the layout's top on screen.
            int startX = start_location[0] + imageView.getWidth() / 2;
            int startY = start_location[1] - end_location[1] + imageView.getHeight() / 2;
            superLikeLayout.launch(startX, startY);
        }
    };

    public RecommendView(BaseActivity mContext, IndexTabsBean.DataBean tabBean) {
        super(mContext);
        this.mContext = mContext;
        this.dataBean = tabBean;
        initView();
    }

    @Override
    public View getView() {
        return rootView;
    }


    @Override
    public void initDatas() {
        super.initDatas();
        // A refresh restarts at page 1 with cleared cursors before the request is sent.
        if (isRefresh) {
            minTime = "";
            maxTime = "";
            page = 1;
            hasLoad = false;
        }
        NetWorkFactory_2.getEntertainmentRecommends(mContext, dataBean.getTabId(), page, new RequestService.ObjectCallBack<IndexDataBean>() {

            @Override
            public void onDone() {

            }

            @Override
            public void onWin(BaseBean<IndexDataBean> IndexDataBean) {
                closeRefresh();
                // A null body keeps current rows; the empty view appears only if nothing is
                // loaded.
                if (IndexDataBean == null) {
                    if (mList.size() <= 0) {
                        rlNullData.setVisibility(View.VISIBLE);
                    }
                    return;
                }
                if (IndexDataBean.getCode() == 200) {
                    // If data or its list is missing, nothing changes; the empty view shows only
                    // when mList is empty, and existing rows stay otherwise.
                    if (IndexDataBean.getData() == null || IndexDataBean.getData().getList() == null) {
                        if (mList.size() <= 0) {
                            rlNullData.setVisibility(View.VISIBLE);
                            return;
                        }
                    } else {
                        // isFirst, not isRefresh, decides whether rows are replaced; position is
                        // taken after the clear, so it is 0 on a first page and the old size on a
                        // load-more.
                        if (isFirst) {
                            mList.clear();
                        }
                        int position = mList.size();
                        // On later pages a display-type-2 row at the head of the response is
                        // removed before appending; only the first element is checked.
                        if (isFirst == false && !IndexDataBean.getData().getList().isEmpty()) {
                            IndexDataBean.DisplaytypeBean bean = IndexDataBean.getData().getList().get(0);
                            if (bean != null && bean.getDisplayType() == 2) {
                                IndexDataBean.getData().getList().remove(0);
                            }
                        }
                        // An empty load-more page ends paging: the footer switches to no-more-data
                        // and mList is left unchanged.
                        if (isRefresh != true && IndexDataBean.getData().getList().isEmpty()) {
                            if (refreshLayout != null)
                                refreshLayout.setNoMoreData(true);
                            if (mAdapter != null)
                                mAdapter.notifyDataSetChanged();
                            return;
                        }
                        mList.addAll(IndexDataBean.getData().getList());
                        // hasLoad becomes true once any row is present.
                        hasLoad = mList.size() > 0 ? true : false;
                        if (mAdapter != null) {
                            mAdapter.notifyItemRangeInserted(position, mList.size());
                            mAdapter.setNeedScrollMatch(true);//设置是否需要滑动匹配 false 不进行滚动匹配 true 进行滚动匹配
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // Fallback used only when mAdapter is null; it sets toutiao false and
                            // adds the expert and like callbacks, but not the menu callback that
                            // initView sets.
                            mAdapter = new LeRayIndexAdapter(mContext, mList, recyclerView, IndexLayoutCreaterManager.IN_ENTERTAINMENT_RECOMMEND);
                            mAdapter.setToutiao(false);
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
                        // maxTime comes only from a first page, while minTime is overwritten by
                        // every successful page.
                        if (isFirst) {
                            maxTime = IndexDataBean.getData().getMaxTime();
                        }
                        minTime = IndexDataBean.getData().getMinTime();
                    }
                } else {
                    // Any code other than 200 shows the server message and leaves the list
                    // untouched.
                    showToast(IndexDataBean.getMsg());
                }
            }

            @Override
            public boolean onObjectCache(BaseBean<IndexDataBean> IndexDataBean) {
                return false;
            }

            @Override
            public void onFailed(Throwable throwable, boolean b) {
                closeRefresh();
                // Undoes onLoadMore's increment so the same page is asked for next time; page 1 is
                // never decremented.
                if (!isFirst && page > 1) {
                    page--;
                }
                if (rlNullData != null && mList.isEmpty()) {
                    rlNullData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCancel(Callback.CancelledException e) {
                closeRefresh();
                if (!isFirst && page > 1) {
                    page--;
                }
            }


        });

    }

    /**
     * 是否刷新界面
     *
     * @param isRefresh
     */
    @Override
    public void initDatas(boolean isRefresh) {
        super.initDatas(isRefresh);
        // Forces a replacing load: isFirst makes the callback clear mList, the list jumps to the
        // top at once, and page resets to 1 only when isRefresh is true.
        hasLoad = true;
        isFirst = true;
        this.isRefresh = isRefresh;
        recyclerView.scrollToPosition(0);
        initDatas();
    }

    @Override
    public void onClick(View v) {
        // An empty-view tap retries with cleared cursors; page, isFirst and isRefresh keep their
        // last values.
        if (v.getId() == R.id.ui_RlNull) {
            hasLoad = false;
            clearTime();
            initDatas();
        }
    }

    @Override
    public void closeRefresh() {
        // Ends both the refresh and load-more states and hides the loading and empty views; the
        // callbacks then show the empty view again where needed.
        super.closeRefresh();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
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

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        hasLoad = false;
        isFirst = false;
        isRefresh = false;
        page++;
        initDatas();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Sets every flag for a replacing load from page 1 with cleared cursors.
        hasLoad = false;
        isRefresh = true;
        isFirst = true;
        page = 1;
        clearTime();
        initDatas();
    }

    public void clearTime() {
        minTime = "";
        maxTime = "";
    }


    /**
     * 列表界面初始化
     */
    private void initView() {
        // Binds all views before the first request; the callbacks use refreshLayout, llLoading and
        // rlNullData without null checks.
        rootView = View.inflate(mContext, R.layout.view_entertainment_tab, null);

        superLikeLayout = (SuperLikeLayout) rootView.findViewById(R.id.super_like_layout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_entertainment);
        llLoading = (LinearLayout) rootView.findViewById(R.id.ui_Loading);
        rlNullData = (RelativeLayout) rootView.findViewById(R.id.ui_RlNull);
        rlNullData.setOnClickListener(this);
        rlNoInternet = (RelativeLayout) findViewById(R.id.rlNoInternet);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshLoadMoreListener(this);

        mAdapter = new LeRayIndexAdapter(mContext, mList, recyclerView, IndexLayoutCreaterManager.IN_ENTERTAINMENT_RECOMMEND);
        // The menu row's action opens MyNewsActivity when UserDataManager.isLogin() is true,
        // otherwise AccountActivity.
        mAdapter.setMenuCallback(new MenuViewHolder.MenuCallback() {
            @Override
            public void showMenuMsg() {
                if (UserDataManager.isLogin()) {
                    MyNewsActivity.lauch(mContext);
                } else {
                    AccountActivity.lauch(mContext);
                }
            }
        });
        mAdapter.setShowTitle(false);
        mAdapter.setNeedScrollMatch(true);//设置是否需要滑动匹配 false 不进行滚动匹配 true 进行滚动匹配
        mAdapter.setExpertYuliaoCallBack(new HeadlinesAdapter.ExpertYuliaoCallBack() {
            @Override
            public void click() {
                ExpertJieduActivity.launch(mContext);
            }
        });
        mAdapter.setOnLikeListner(likeListener);
        // A vertical, non-reversed linear layout, so new pages appear below existing rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Declared after initView but initialised with the instance, so it exists by the time the
     * constructor calls initView; the adapter keeps this reference, so it is only changed in
     * place.
     */
    private List<IndexDataBean.DisplaytypeBean> mList = new ArrayList<>();

    /**
     * Appends an entry titled 更多 with act 30 to the display data of every type-2 row that has
     * non-empty data; each call adds another such entry, as nothing checks for an existing one.
     */
    private void handleRecommendMenuItem() {
        if (mList.isEmpty()) return;
        for (IndexDataBean.DisplaytypeBean bean : mList) {
            if (bean == null || bean.getDisplayType() != 2) continue;
            List<DisplayDatas> menuList = bean.getDisplayDatas();
            if (menuList == null || menuList.isEmpty()) continue;
            DisplayDatas more = new DisplayDatas();
            more.setTitle("更多");
            more.setAct(30);
            menuList.add(more);
        }
    }
}
