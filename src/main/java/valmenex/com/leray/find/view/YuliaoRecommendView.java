/*
 * Shows a paged recommendation feed for one tab in a RecyclerView, with pull-to-refresh, load-more
 * and an overlay for loading and empty states. initDatas, pull-to-refresh and load-more each set
 * isFirst and isRefresh and then call getYuliaoRecommendData. That method sends the tab id, both
 * flags, the maxTime/minTime cursors and a stored custom type to NetWorkFactory_2. On a 200
 * response the first page replaces mList, later pages append to it, and the cursors are updated
 * for the next request. onWin, onFailed and onCancel all call closeRefresh, so the indicators
 * stop; the empty view appears only when nothing arrives and the list is still empty.
 */
package valmenex.com.leray.find.view;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.RelativeLayout;

import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import com.norrilin.nnleraylib.bean.index.IndexTabsBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.MenuViewHolder;
import com.norrilin.nnleraylib.lrnative.activity.my.AccountActivity;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.FishDynamicAdapter;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.HeadlinesAdapter;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.LeRayIndexAdapter;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.IndexLayoutCreaterManager;
import com.norrilin.nnleraylib.utlis.SharePreUtil;
import com.norrilin.nnleraylib.utlis.UserDataManager;
import com.norrilin.nnleraylib.view.BitmapProviderFactory;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sum.slike.SuperLikeLayout;

import java.util.ArrayList;
import java.util.List;

import valmenex.com.leray.R;
import valmenex.com.leray.find.activity.ExpertJieduActivity;
import valmenex.com.leray.my.activity.MyNewsActivity;

import org.xutils.common.Callback;

public class YuliaoRecommendView extends BaseView implements View.OnClickListener{

    /**
     * Container of the empty, no-internet and loading views, which are looked up inside it rather
     * than in rootView.
     */
    private RelativeLayout uiError;
    private SmartRefreshLayout freshLayout;
    /**
     * isFirst decides whether a successful response replaces or appends to mList, and whether
     * maxTime is recorded; isRefresh decides whether both cursors are cleared before the request.
     * Both are also sent with the request.
     */
    private boolean isFirst,isRefresh;

    private RecyclerView recyclerRecommend;
    private List<IndexDataBean.DisplaytypeBean> mList = new ArrayList<>();
    private LeRayIndexAdapter notGroupAdapter;
    /**
     * Overlay that plays the like animation at the point computed in the like listener.
     */
    private SuperLikeLayout superLisk;

    /**
     * Supplies the tab id for every request, so it must not be null when a load starts.
     */
    private IndexTabsBean.DataBean dataBean;

    @Override
    public View getView() {
        return rootView;
    }

    public YuliaoRecommendView(Activity context, IndexTabsBean.DataBean dataBean) {
        super(context);
        this.dataBean =dataBean;
        rootView = View.inflate(mContext, R.layout.layout_yuliao_recommend, null);
        initViews();
    }

    private LinearLayoutManager rvMainManager;

    private void initViews() {
        uiError = rootView.findViewById(R.id.ui_indexdata);
        rlNullData = uiError.findViewById(R.id.ui_RlNull);
        rlNoInternet = uiError.findViewById(R.id.ui_RlNotInternet);
        llLoading = uiError.findViewById(R.id.ui_Loading);
        // Only the empty view takes clicks; a click retries a full load through onClick.
        rlNullData.setOnClickListener(this);

        freshLayout = rootView.findViewById(R.id.freshlayout);
        freshLayout.setEnableRefresh(true);
        freshLayout.setEnableLoadMore(true);
        // Pull-to-refresh starts over from the first page: isRefresh clears the cursors and
        // isFirst makes the response replace the list.
        freshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                hasLoad = false;
                isFirst = true;
                isRefresh = true;
                getYuliaoRecommendData();
            }
        });
        // Load-more keeps both cursors and appends, because isFirst and isRefresh are both false.
        freshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                hasLoad = false;
                isFirst = false;
                isRefresh=false;
                getYuliaoRecommendData();
            }
        });
        recyclerRecommend = rootView.findViewById(R.id.recyclerRecommend);
        ((SimpleItemAnimator) recyclerRecommend.getItemAnimator()).setSupportsChangeAnimations(false);
        rvMainManager = MethodBean.setRvNoExceptionVertical(recyclerRecommend,getContext());
        recyclerRecommend.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The adapter is asked to update only once scrolling settles, not on every scroll
                // frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (notGroupAdapter != null) {
                        notGroupAdapter.notifyDataSetOnlineIfNeed();
                    }
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        recyclerRecommend.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {

            }
        });
        superLisk = rootView.findViewById(R.id.super_like_layout);
        superLisk.setProvider(BitmapProviderFactory.getHDProvider(mContext));
        notGroupAdapter = new LeRayIndexAdapter(mContext, mList, recyclerRecommend, IndexLayoutCreaterManager.IN_YULIAO);
        // The menu opens the messages screen for a logged-in user and the login screen otherwise.
        notGroupAdapter.setMenuCallback(new MenuViewHolder.MenuCallback() {
            @Override
            public void showMenuMsg() {
                if (UserDataManager.isLogin()) {
                    MyNewsActivity.lauch(mContext);
                } else {
                    AccountActivity.lauch(mContext);
                }
            }
        });
        notGroupAdapter.setShowTitle(false);
        notGroupAdapter.setNeedScrollMatch(true);
        //专家解读点击
        notGroupAdapter.setExpertYuliaoCallBack(new HeadlinesAdapter.ExpertYuliaoCallBack() {
            @Override
            public void click() {
                ExpertJieduActivity.launch(mContext);
            }
        });
        notGroupAdapter.setOnLikeListner(new FishDynamicAdapter.OnLikeListner() {
            @Override
            public void onLiikeListener(View v) {
                // Centre of the tapped view, with y made relative to the overlay's top; e.g. a
                // 60x40 view at screen (100, 800) and an overlay top at 200 give x = 100 + 30 =
                // 130 and y = 800 - 200 + 20 = 620.
                int[] l1 = new int[2];
                int[] l2 = new int[2];
                v.getLocationOnScreen(l1);
                superLisk.getLocationOnScreen(l2);
                int x = l1[0] + v.getWidth() / 2;
                int y = l1[1] - l2[1] + v.getHeight() / 2;
                superLisk.launch(x, y);
            }
        });
        recyclerRecommend.setAdapter(notGroupAdapter);
    }

    @Override
    public void onClick(View v) {
        // Swaps the empty view for the loading view, then reloads from the first page with cleared
        // cursors.
        if (v.getId() == R.id.ui_RlNull) {
            rlNullData.setVisibility(View.GONE);
            llLoading.setVisibility(View.VISIBLE);
            initDatas(true);
        }
    }

    @Override
    public void closeRefresh() {
        super.closeRefresh();
        llLoading.setVisibility(View.GONE);
        freshLayout.finishRefresh();
        freshLayout.finishLoadMore();
    }

    @Override
    public void initDatas(boolean isRefresh) {
        super.initDatas();
        hasLoad = true;
        isFirst = true;
        this.isRefresh = isRefresh;
        recyclerRecommend.scrollToPosition(0);
        getYuliaoRecommendData();
    }

    private void getYuliaoRecommendData(){
        if (isRefresh) {
            // A refresh clears both cursors so the request is not tied to the previous page range.
            maxTime = "";
            minTime = "";
        }
        SharePreUtil util = new SharePreUtil(mContext);
        // The stored custom type defaults to an empty string when nothing has been saved.
        String customType = util.getValue("CUSTOMTYPE", "");
        NetWorkFactory_2.getYuliaoRecommendData(mContext, dataBean.getTabId(),isFirst,isRefresh,maxTime,minTime,customType, new RequestService.ObjectCallBack<IndexDataBean>() {

            @Override
            public boolean onObjectCache(BaseBean<IndexDataBean> baseBean) {
                return false;
            }

            @Override
            public void onWin(BaseBean<IndexDataBean> maps) {
                closeRefresh();
                if (maps == null) {
                    // A null response leaves any items already shown in place; the empty view
                    // appears only when nothing is displayed.
                    if (mList.size() <= 0) {
                        rlNullData.setVisibility(View.VISIBLE);
                    }
                    return;
                }
                if (maps.getCode() == 200) {
                    boolean hasList =maps.getData() != null && maps.getData().getList() != null;
                    // A 200 response without data or without a list is treated like a null
                    // response.
                    if (!hasList) {
                        if (mList.size() <= 0) {
                            rlNullData.setVisibility(View.VISIBLE);
                        }
                        return;
                    }
                    // Only a first-page load drops the old items; load-more keeps them and
                    // appends.
                    if (isFirst) {
                        mList.clear();
                    }
                    // positionStart is the index where the new items begin, taken before they are
                    // added.
                    int positionStart = mList.size();
                    mList.addAll(maps.getData().getList());
                    if (notGroupAdapter != null) {
                        notGroupAdapter.notifyItemRangeInserted(positionStart, mList.size());
                        notGroupAdapter.setNeedScrollMatch(true);
                        notGroupAdapter.notifyDataSetChanged();
                    }else {
                        notGroupAdapter = new LeRayIndexAdapter(mContext, mList, recyclerRecommend, IndexLayoutCreaterManager.IN_YULIAO);
                        notGroupAdapter.setShowTitle(false);
                        notGroupAdapter.setNeedScrollMatch(true);
                        notGroupAdapter.setExpertYuliaoCallBack(new HeadlinesAdapter.ExpertYuliaoCallBack() {
                            @Override
                            public void click() {
                                ExpertJieduActivity.launch(mContext);
                            }
                        });
                        notGroupAdapter.setOnLikeListner(new FishDynamicAdapter.OnLikeListner() {
                            @Override
                            public void onLiikeListener(View v) {
                                int[] l1 = new int[2];
                                int[] l2 = new int[2];
                                v.getLocationOnScreen(l1);
                                superLisk.getLocationOnScreen(l2);
                                int x = l1[0] + v.getWidth() / 2;
                                int y = l1[1] - l2[1] + v.getHeight() / 2;
                                superLisk.launch(x, y);
                            }
                        });
                        recyclerRecommend.setAdapter(notGroupAdapter);
                    }
                    // maxTime is taken only from a first page, while minTime follows every page,
                    // so load-more moves the lower cursor and keeps the upper one from the first
                    // page.
                    if (isFirst) {
                        maxTime = maps.getData().getMaxTime();
                    }
                    minTime = maps.getData().getMinTime();
                } else {
                    // For any code other than 200, the server message is shown and the list and
                    // cursors stay unchanged.
                    showToast(maps.getMsg());
                }
            }

            @Override
            public void onFailed(Throwable throwable, boolean b) {
                // A failure or cancel only stops the indicators; the empty view is not shown, so a
                // list that was empty stays blank.
                closeRefresh();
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

}
