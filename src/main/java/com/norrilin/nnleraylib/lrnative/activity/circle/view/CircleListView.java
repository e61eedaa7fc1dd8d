/*
 * Builds a pull-to-refresh circle feed: a RecyclerView whose adapter reads the shared allList.
 * After a refresh response, index 0 holds a header entry (display type 1), followed by post
 * entries or by one empty-state entry (display type 3). Refresh and load-more from
 * SmartRefreshLayout, the adapter's sort callback and setHeadCircle all lead into initDatas.
 * initDatas requests a page for circleId, getType and sortType, then rebuilds or extends allList.
 * The minTime/maxTime paging cursors are overwritten only when a page returns posts. Lifecycle
 * hooks pause and resume the shared VideoPlayerManager, and like taps launch a particle burst on
 * the overlay layout.
 */
package com.norrilin.nnleraylib.lrnative.activity.circle.view;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.circle.AllCircleDetailListBean;
import com.norrilin.nnleraylib.bean.circle.TeamCircleBean;
import com.norrilin.nnleraylib.bean.circle.TeamCirclePageBean;
import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.find.TeamCircleActivity;
import com.norrilin.nnleraylib.lrnative.activity.find.TeamCircleAdapter;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.FishDynamicAdapter;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.view.BitmapProviderFactory;
import com.norrilin.nnleraylib.view.video.VideoPlayerManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sum.slike.SuperLikeLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 圈子列表
 */

public class CircleListView extends BaseView {

    private RecyclerView rvTeamCircle;
    private TeamCircleAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private SuperLikeLayout superLikeLayout;

    /**
     * Backing list shared by reference with TeamCircleAdapter; every change to it here is followed
     * by a notify call so the adapter sees it.
     */
    private List<TeamCirclePageBean> allList = new ArrayList<>();
    /**
     * Single header entry reused across refreshes, so the circle set through setHeadCircle
     * survives each rebuild of allList.
     */
    private TeamCirclePageBean headeBean;
    /**
     * Placeholder row added after the header when a refresh returns no posts; load-more is
     * disabled while it is shown, so no posts get appended after it.
     */
    private TeamCirclePageBean emptyBean = null;
    /**
     * Passed unchanged to getCircleDynamicList on every request.
     */
    public int getType = 0;
    private int sortType = 0;
    private String circleId;

    /**
     * Prepares the header and empty entries and the views and shows the loading layout, but sends
     * no request; the first load comes from setHeadCircle or an outside initDatas call.
     */
    public CircleListView(Activity mContext, String circleId, int getType) {
        super(mContext);
        this.circleId = circleId;
        this.getType = getType;
        headeBean = new TeamCirclePageBean();
        TeamCircleBean teamCircleBean = new TeamCircleBean();
        headeBean.setHeaderData(teamCircleBean);
        headeBean.setDisplayType(1);
        emptyBean = new TeamCirclePageBean();
        emptyBean.setDisplayType(3);
        initView();
        llLoading.setVisibility(View.VISIBLE);
    }


    /**
     * Stores the circle on the shared header entry and then refreshes, so the header row is
     * redrawn together with the first page of posts.
     */
    public void setHeadCircle(AllCircleDetailListBean circle){
        headeBean.getHeaderData().setCircle(circle);
        initDatas(true);
    }


    private void initView() {
        rootView = View.inflate(mContext, R.layout.circlelist_view, null);
        rlNullData = (RelativeLayout) rootView.findViewById(R.id.ui_RlNull);
        llLoading = (LinearLayout) rootView.findViewById(R.id.ui_Loading);
        rlNoInternet = (RelativeLayout) rootView.findViewById(R.id.ui_RlNotInternet);

        //粒子动画
        superLikeLayout = (SuperLikeLayout) rootView.findViewById(R.id.super_like_layout);
        superLikeLayout.setProvider(BitmapProviderFactory.getHDProvider(mContext));

        /** 初始化列表 */
        rvTeamCircle = (RecyclerView) rootView.findViewById(R.id.rvTeamCircle);
        MethodBean.setRvNoExceptionVertical(rvTeamCircle,mContext);

        adapter = new TeamCircleAdapter((BaseActivity) mContext, allList);
        //圈子tab的点击监听
        adapter.setClickTabListener(new TeamCircleActivity.ClickTabListener() {
            @Override
            public void onShow() {
            }

            @Override
            public void onHide() {
            }
        });

        //点赞的监听
        adapter.setOnLikeListner(new FishDynamicAdapter.OnLikeListner() {
            @Override
            public void onLiikeListener(View view) {
                int[] location = new int[2];
                int[] lo = new int[2];
                view.getLocationOnScreen(location);//获取点击view在屏幕坐标
                superLikeLayout.getLocationOnScreen(lo);//获取粒子view在屏幕中的坐标

                // Only y is shifted into the particle layout's coordinates by subtracting its
                // on-screen top. For example, a 40 px tall view at screen y 800 over a layout
                // whose top is at 200 bursts at y = 800 - 200 + 20 = 620. x stays the view's
                // horizontal center in screen coordinates.
                int x = location[0] + view.getWidth() / 2;
                int y = location[1] - lo[1] + view.getHeight() / 2;
                superLikeLayout.launch(x, y);
            }
        });

        adapter.setSortListener(new TeamCircleAdapter.OnSortListener() {
            @Override
            public void onSort(int sortType) {
                // A new sort order triggers a refresh, which requests without the stored cursors.
                CircleListView.this.sortType = sortType;
                initDatas(true);
            }
        });

        rvTeamCircle.setAdapter(adapter);

        refreshLayout = rootView.findViewById(R.id.refreshlayout);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initDatas(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                initDatas(false);
            }
        });

    }


    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void initDatas(boolean isF5) {

        // Refresh sends empty time cursors so the request carries no paging bound. Load-more
        // reuses the cursors stored by the last page that had data.
        String reqMinTime = minTime;
        String reqMaxTime = maxTime;
        if (isF5) {
            //刷新
            reqMinTime = "";
            reqMaxTime = "";
        }

        NetWorkFactory_2.getCircleDynamicList(mContext, circleId, getType, reqMinTime, reqMaxTime, sortType, new RequestService.ObjectCallBack<IndexDataBean>() {
            @Override
            public void onWin(BaseBean<IndexDataBean> result) {
                closeRefresh();
                // A page counts as usable only with code 200, non-null data and a non-empty list;
                // any other result is handled like an empty page.
                boolean iscanLoad = (result != null && result.getCode() == 200 && result.getData() != null && result.getData().getList() != null && result.getData().getList().size() > 0);

                if (isF5) {
                    allList.clear();
                    // The header is re-added first on each refresh, so post rows start at position
                    // 1.
                    allList.add(headeBean);
                    if (iscanLoad) {
                        for (int i = 0; i < result.getData().getList().size(); i++) {
                            TeamCirclePageBean bean = new TeamCirclePageBean();
                            bean.setItemBean(result.getData().getList().get(i));
                            allList.add(bean);
                        }
                        adapter.notifyDataSetChanged();
                        refreshLayout.setEnableLoadMore(true);

                        // Cursors are replaced only when posts arrived, so an empty or failed
                        // response leaves the last good cursors in place.
                        minTime = result.getData().getMinTime();
                        maxTime = result.getData().getMaxTime();


                    } else {
                        //加载空数据的时候添加一个空数据的布局
                        allList.add(emptyBean);
                        adapter.notifyDataSetChanged();
                        refreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    //加载
                    if (iscanLoad) {
                        // start is the list size before appending, and the second argument of
                        // notifyItemRangeInserted is the count. With the header plus 10 posts
                        // (size 11) and a 5-post page, rows 11 to 15 are announced as inserted.
                        int start = allList.size();
                        int end = result.getData().getList().size();
                        for (int i = 0; i < end; i++) {
                            TeamCirclePageBean bean = new TeamCirclePageBean();
                            bean.setItemBean(result.getData().getList().get(i));
                            allList.add(bean);
                        }
                        adapter.notifyItemRangeInserted(start, end);

                        minTime = result.getData().getMinTime();
                        maxTime = result.getData().getMaxTime();

                    } else {
                        // An empty load-more page leaves the list and cursors untouched and only
                        // tells the user there is no more data.
                        showToast("暂无更多数据");
                    }

                } }



            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                // Called first in both outcomes so the refresh and load-more spinners stop
                // whatever the request returned.
                closeRefresh();

                // The null-data layout appears only when the adapter has no rows at all, so a
                // failed refresh or load-more keeps whatever is already listed.
                if (adapter.getItemCount()<=0) {
                    rlNullData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public void onDone() {

            }

            @Override
            public boolean onObjectCache(BaseBean<IndexDataBean> result) {
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        {
            // Resumes the shared player on return. If playback finished or the player was left,
            // the row at the player's current position is rebound with payload 10001, the same
            // update onBackPressed sends.
            VideoPlayerManager.instance().resumeVideoPlayer(true);
            if (VideoPlayerManager.instance().isComplete() ||VideoPlayerManager.instance().isLeaved()) {
                //已经播放完成则重置界面
                if (adapter != null) {
                    adapter.notifyItemChanged(VideoPlayerManager.instance().getCurrentVideoPlayerPosition(), 10001);
                }
            }
        }
    }

    @Override
    public void onPause() {
        {
            VideoPlayerManager.instance().pauseVideoPlayer();
        }
    }

    public void onBackPressed() {
        if (adapter != null) {
            adapter.notifyItemChanged(VideoPlayerManager.instance().getCurrentVideoPlayerPosition(), 10001);
        }
    }

    /**
     * Finishes both refresh and load-more because initDatas serves both gestures through this one
     * method.
     */
    @Override
    public void closeRefresh() {
        super.closeRefresh();
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }
}
