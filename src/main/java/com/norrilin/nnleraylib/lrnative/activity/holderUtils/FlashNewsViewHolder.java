/*
 * initData hands the row's items to a VerticalTextView that rolls them, and keeps the same list so
 * a tapped position picks the matching item. A tapped item with a web URL opens in
 * YTWebViewActivity; otherwise it goes to jumpToView with no outer adapter. The first bind starts
 * auto-scroll. A rebind while scrolling stops it first and restarts with the new list from the
 * stop callback.
 */
package com.norrilin.nnleraylib.lrnative.activity.holderUtils;

import android.text.TextUtils;
import android.view.View;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import com.norrilin.nnleraylib.lrnative.activity.find.YTWebViewActivity;
import com.norrilin.nnleraylib.lrnative.view.VerticalTextView;
import com.norrilin.nnleraylib.lrnative.adapter.LeRayViewHolder;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;

import java.util.List;

/**
 * 滚动快讯: news titles rolling upwards one at a time; a tap opens the news shown.
 */
public class FlashNewsViewHolder extends LeRayViewHolder {
    private final VerticalTextView looperTextView;
    private List<DisplayDatas> items;

    public FlashNewsViewHolder(View view) {
        super(view);
        looperTextView = (VerticalTextView) view.findViewById(R.id.looperTextView);
        looperTextView.setOnItemClickListener(new VerticalTextView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // This guard covers a tap before any bind, after a bind with a null list, or after
                // a rebind to a shorter list.
                if (items == null || position >= items.size()) return;
                DisplayDatas datas = items.get(position);
                if (!TextUtils.isEmpty(datas.getWebUrl())) {
                    YTWebViewActivity.lauchYT(mContext, datas.getWebUrl());
                } else {
                    OperationManagementTools.jumpToView(mContext, datas, null);
                }
            }
        });
    }

    @Override
    public void initData(IndexDataBean.DisplaytypeBean data) {
        items = data.getDisplayDatas();
        // A null list leaves the rolling text unchanged, but items is now null, so taps are
        // ignored.
        if (items == null) return;
        // If the view is not scrolling yet, the list and timings are set and scrolling starts. If
        // it is, the new list is applied only inside the stop callback, not at once.
        if (!looperTextView.isStart()) {
            looperTextView.setTextList(items);
            looperTextView.setAnimTime(1000, 150f);
            looperTextView.setTextStillTime(3000);
            looperTextView.startAutoScroll();
        } else {
            looperTextView.stopAutoScroll(new VerticalTextView.OnStopListener() {
                @Override
                public void stop(VerticalTextView v) {
                    // items is read when the callback runs, so if another bind happened in the
                    // meantime, the newest list is the one used.
                    v.setTextList(items);
                    v.startAutoScroll();
                }
            });
        }
    }
}
