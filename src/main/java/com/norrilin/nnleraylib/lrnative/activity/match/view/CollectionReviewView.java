/*
 * Builds a list page with no request of its own. The constructor inflates live_list_view, turns
 * off pull-to-refresh and load-more, and binds an adapter to the view's own mList. Each time the
 * parent calls updatas, the contents of mList are replaced in place, the adapter is notified and
 * the loading and empty views are switched. getCollectionAdapter is static, so the same row layout
 * and click handling can be built over any list.
 */
package com.norrilin.nnleraylib.lrnative.activity.match.view;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.match.LiveDetailDataBean.LookBackDataBean.CollectionDataBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.match.LiveActivity;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the collection tab: type 0 the collected videos, type 1 the replays. The parent
 * loads both and hands each page its list through updatas; a tap plays the video through the
 * listener.
 */
public class CollectionReviewView extends BaseView {
    private int type;
    /**
     * Owned by this view and handed to the adapter once; it is only ever cleared and refilled,
     * never replaced, so the adapter keeps seeing it.
     */
    private List<CollectionDataBean> mList = new ArrayList<>();
    private BaseRecycleViewAdapter<CollectionDataBean> adapter;

    public CollectionReviewView(Activity context, int type, LiveActivity.OnBackClickLisenter lisenter) {
        super(context);
        this.type = type;
        rootView = View.inflate(context, R.layout.live_list_view, null);
        llLoading = (LinearLayout) rootView.findViewById(R.id.ui_Loading);
        rlNullData = (RelativeLayout) rootView.findViewById(R.id.ui_RlNull);
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        // Both gestures are turned off because this class has no fetch for them to trigger; the
        // parent supplies the data.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        RecyclerView rvList = (RecyclerView) rootView.findViewById(R.id.rvList);
        MethodBean.setRvNoExceptionVertical(rvList, context);
        adapter = getCollectionAdapter(context, mList, lisenter);
        rvList.setAdapter(adapter);
    }

    /**
     * Video rows with cover and name; a tap goes to the listener.
     */
    public static BaseRecycleViewAdapter<CollectionDataBean> getCollectionAdapter(Activity context, final List<CollectionDataBean> list, final LiveActivity.OnBackClickLisenter lisenter) {
        // Rows use item_live_collection, with nodata as the fallback cover.
        BaseRecycleViewAdapter<CollectionDataBean> adapter = new BaseRecycleViewAdapter<CollectionDataBean>(context, R.layout.item_live_collection, list) {
            @Override
            public void convert(BaseViewHolder holder, CollectionDataBean bean) {
                LRImageView ivPic = (LRImageView) holder.getView(R.id.ivPic);
                ivPic.loadImageWithDefault(bean.getCollectPic(), R.drawable.nodata);
                LRTextView tvName = (LRTextView) holder.getView(R.id.tvName);
                MethodBean.setTextViewSize_26(tvName);
                tvName.setText(bean.getCollectName());
            }
        };
        adapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The bound check uses the list the adapter was built on, so an out-of-range or -1
                // position from a stale tap is dropped.
                if (lisenter != null && position >= 0 && position < list.size()) {
                    lisenter.onClick(list.get(position));
                }
            }
        });
        return adapter;
    }

    public void updatas(List<CollectionDataBean> list) {
        // Marks the page as loaded and hides the spinner even when the list is null or empty.
        hasLoad = true;
        llLoading.setVisibility(View.GONE);
        mList.clear();
        // A null list leaves mList empty, which then shows the empty-data view.
        if (list != null) {
            mList.addAll(list);
        }
        // Notified after the refill and before the empty check, so the list and the empty view
        // agree.
        adapter.notifyDataSetChanged();
        rlNullData.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public View getView() {
        return rootView;
    }
}
