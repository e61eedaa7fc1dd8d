/*
 * Builds a page that lists the videos related to one piece of content, for use inside a detail
 * screen. The constructor inflates the layout, wires pull-to-refresh to initDatas and loads right
 * away if the detail bean is already known; otherwise updateData starts the load later. Both the
 * success and the failure path of initDatas end in done, which hides the loading views and shows
 * the empty state when no rows are held. The adapter shares mList, so the list is changed in place
 * and then notified.
 */
package com.norrilin.nnleraylib.lrnative.activity.video;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.king.view.superswiperefreshlayout.SuperSwipeRefreshLayout;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseListBean;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.index.IndexDetailPageBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.InformationAdapter;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.lrnative.view.VerticalSwipeRefreshLayout;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;

import java.util.ArrayList;
import java.util.List;

/**
 * 相关视频: the videos related to the one being watched; a tap opens that video.
 */
public class AboutVideoView extends BaseView {
    private final String contentId;
    private final String pubTime;
    private final VerticalSwipeRefreshLayout verCommon;
    /**
     * Shared with mAdapter by reference. It is cleared and refilled, never replaced, or the
     * adapter would keep drawing the old list.
     */
    private final List<DisplayDatas> mList = new ArrayList<>();
    private final InformationAdapter mAdapter;

    public AboutVideoView(Activity activity, IndexDetailPageBean.DataBean dataBean, String contentId, String pubTime) {
        super(activity);
        this.contentId = contentId;
        this.pubTime = pubTime;
        rootView = View.inflate(activity, R.layout.layout_view_common_recycle, null);
        rlNullData = (RelativeLayout) rootView.findViewById(R.id.ui_RlNull);
        llLoading = (LinearLayout) rootView.findViewById(R.id.ui_Loading);
        verCommon = (VerticalSwipeRefreshLayout) rootView.findViewById(R.id.verCommon);
        // Only the top direction is set, so there is no paging and onUpLoad is left empty. Each
        // pull reloads the whole list.
        verCommon.setDirection(SuperSwipeRefreshLayout.Direction.TOP);
        verCommon.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener2() {
            @Override
            public void onRefresh() {
                initDatas();
            }

            @Override
            public void onUpLoad() {
            }
        });
        RecyclerView rvCommon = (RecyclerView) rootView.findViewById(R.id.rvCommon);
        MethodBean.setRvNoExceptionVertical(rvCommon, activity);
        mAdapter = new InformationAdapter(activity, mList, 8, 1, "");
        rvCommon.setAdapter(mAdapter);
        // With a null bean nothing loads until updateData is called.
        if (dataBean != null) updateData(dataBean);
    }

    /**
     * Called when the video's detail has arrived; the related videos are then asked for.
     */
    public void updateData(IndexDetailPageBean.DataBean dataBean) {
        // hasLoad is set only after a successful load. Repeated updateData calls skip loading once
        // rows are in, but after a failed load the next call tries again.
        if (!hasLoad) initDatas();
    }

    @Override
    public void initDatas() {
        NetWorkFactory_2.getDetailDataRelatedNews(mContext, contentId, pubTime, new RequestService.ListCallBack<DisplayDatas>() {
            @Override
            public void onWin(BaseListBean<DisplayDatas> result) {
                // Clearing before adding makes a refresh replace the rows. A null result or null
                // data leaves the list empty, so the empty view shows.
                mList.clear();
                if (result != null && result.getData() != null) mList.addAll(result.getData());
                hasLoad = true;
                mAdapter.notifyDataSetChanged();
                done();
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                // A failure keeps the rows from before, so the empty view shows only if nothing
                // had loaded yet.
                done();
            }
        });
    }

    private void done() {
        hideLoading();
        verCommon.setRefreshing(false);
        // The check uses the list after the change; for example, a reply with zero related videos
        // makes rlNullData visible.
        rlNullData.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public View getView() {
        return rootView;
    }
}
