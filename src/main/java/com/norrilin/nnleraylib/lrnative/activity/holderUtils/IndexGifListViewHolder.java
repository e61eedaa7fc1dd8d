/*
 * Shows a block's pictures in a horizontal strip under the block's title. initData replaces the
 * shared items list and refreshes the adapter. A tap builds the list of all picture URLs in strip
 * order and hands it, with the tapped picture's URL, to the image viewer, so the viewer can page
 * through the whole set.
 */
package com.norrilin.nnleraylib.lrnative.activity.holderUtils;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.lrnative.adapter.LeRayViewHolder;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.utlis.LRImgLoadUtil;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.view.LRImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled strip of animated pictures; a tap opens the viewer over all of them.
 */
public class IndexGifListViewHolder extends LeRayViewHolder {
    private final TextView tvTypeName;
    private final List<DisplayDatas> items = new ArrayList<>();
    private final BaseRecycleViewAdapter<DisplayDatas> mAdapter;

    public IndexGifListViewHolder(View view) {
        super(view);
        tvTypeName = (TextView) view.findViewById(R.id.tvItemType);
        RecyclerView rvItems = (RecyclerView) view.findViewById(R.id.answer_recycler);
        MethodBean.setRvHorizontal(rvItems, mContext);
        mAdapter = new BaseRecycleViewAdapter<DisplayDatas>(mContext, R.layout.item_roll, items) {
            @Override
            public void convert(BaseViewHolder holder, DisplayDatas datas) {
                LRImgLoadUtil.load((LRImageView) holder.getView(R.id.ivRoll), datas.getIconUrl());
                // The roll layout's play mark is always hidden in this strip.
                holder.getView(R.id.play).setVisibility(View.GONE);
            }
        };
        mAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Built at tap time from the current items, so the viewer gets the strip's order;
                // with three items it gets three URLs, and the tapped one is passed separately.
                List<String> urls = new ArrayList<>();
                for (DisplayDatas datas : items) urls.add(datas.getIconUrl());
                OperationManagementTools.jumpToImageActivity(mContext, items.get(postion).getIconUrl(), urls);
            }
        });
        rvItems.setAdapter(mAdapter);
    }

    @Override
    public void initData(IndexDataBean.DisplaytypeBean data) {
        tvTypeName.setText(data.getDisplayTypeDes());
        // Cleared before the refill so a recycled row shows only this block; a null data list
        // leaves the strip empty.
        items.clear();
        if (data.getDisplayDatas() != null) items.addAll(data.getDisplayDatas());
        mAdapter.notifyDataSetChanged();
    }
}
