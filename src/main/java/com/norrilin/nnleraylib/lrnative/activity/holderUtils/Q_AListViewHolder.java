/*
 * Base for vertical topic lists: a title, a non-scrolling list of topic names, and a click path
 * through onItemOpen, which subclasses override to change what a tap opens. setItems is the single
 * fill path. initDatas titles the list "话题", while subclasses such as HotTopicViewHolder call
 * setItems with their own title.
 */
package com.norrilin.nnleraylib.lrnative.activity.holderUtils;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.lrnative.adapter.LeRayViewHolder;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题列表: the topics one under another; a tap opens the topic.
 */
public class Q_AListViewHolder extends LeRayViewHolder {
    protected final TextView tvTypeName;
    protected final List<DisplayDatas> items = new ArrayList<>();
    protected final BaseRecycleViewAdapter<DisplayDatas> mAdapter;

    public Q_AListViewHolder(View view) {
        super(view);
        tvTypeName = (TextView) view.findViewById(R.id.tvItemType);
        RecyclerView rvItems = (RecyclerView) view.findViewById(R.id.answer_recycler);
        MethodBean.setRvVerticalNoScroll(rvItems, mContext);
        mAdapter = new BaseRecycleViewAdapter<DisplayDatas>(mContext, R.layout.item_huati_attent, items) {
            @Override
            public void convert(BaseViewHolder holder, DisplayDatas datas) {
                // Only the title is drawn on each row.
                holder.setText(R.id.tvHuatiName, datas.getTitle());
            }
        };
        mAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                onItemOpen(items.get(postion));
            }
        });
        rvItems.setAdapter(mAdapter);
    }

    protected void onItemOpen(DisplayDatas datas) {
        // By default the tapped item and this list's adapter are handed to jumpToView.
        OperationManagementTools.jumpToView(mContext, datas, mAdapter);
    }

    /**
     * Unlike the strip base, an empty list leaves the row visible, with only its title.
     */
    protected void setItems(String title, List<DisplayDatas> list) {
        tvTypeName.setText(title);
        items.clear();
        // Null input leaves the list empty instead of failing.
        if (list != null) items.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void initDatas(List<DisplayDatas> dis) {
        setItems("话题", dis);
    }
}
