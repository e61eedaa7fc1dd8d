/*
 * Shows column entries as a vertical, non-scrolling list. initData stores the entry mode and
 * search words, replaces the shared items and refreshes the adapter. convert reads those stored
 * values to mark matches in the title, and the click listener reads the same items to open the
 * tapped column. The second line shows the entry's sub name in the publish-time view of the shared
 * layout.
 */
package com.norrilin.nnleraylib.lrnative.activity.holderUtils;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.lrnative.adapter.LeRayViewHolder;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.utlis.IndexLayoutCreaterManager;
import com.norrilin.nnleraylib.utlis.LRImgLoadUtil;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Columns one under another (picture, name, description); in search results the searched words
 * are marked. A tap opens the column.
 */
public class SpecialColumnList2ViewHolder extends LeRayViewHolder {
    private final List<DisplayDatas> items = new ArrayList<>();
    private final BaseRecycleViewAdapter<DisplayDatas> mAdapter;
    /**
     * Set by initData before the refresh so convert sees the values of the current block.
     */
    private int inType;
    private String searchName;

    public SpecialColumnList2ViewHolder(View view) {
        super(view);
        RecyclerView rvItems = (RecyclerView) view.findViewById(R.id.answer_recycler);
        MethodBean.setRvVerticalNoScroll(rvItems, mContext);
        mAdapter = new BaseRecycleViewAdapter<DisplayDatas>(mContext, R.layout.item_index_special1, items) {
            @Override
            public void convert(BaseViewHolder holder, DisplayDatas datas) {
                // Pictures are loaded with the fixed display type 47.
                LRImgLoadUtil.loadByDisplayType((LRImageView) holder.getView(R.id.column_img), datas.getIconUrl(), 47);
                LRTextView tvName = holder.getView(R.id.tvSpecialistDesc);
                // A null title becomes empty so the lower-case match cannot fail.
                String title = datas.getTitle() == null ? "" : datas.getTitle();
                // Case is ignored: the title "Tactics Weekly" with search "weekly" is marked, but
                // only when inType is IN_SEARCH and the search is non-empty.
                if (inType == IndexLayoutCreaterManager.IN_SEARCH && !TextUtils.isEmpty(searchName) && title.toLowerCase().contains(searchName.toLowerCase())) {
                    tvName.setText(Html.fromHtml(MethodBean.getSearchHtml(title, searchName)));
                } else {
                    tvName.setText(title);
                }
                holder.setText(R.id.tvPublishTime, datas.getSubName() == null ? "" : datas.getSubName());
            }
        };
        mAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                DisplayDatas datas = items.get(postion);
                // A subject id opens the column page directly; without one, the entry takes the
                // generic jumpToView path with this adapter.
                if (!TextUtils.isEmpty(datas.getSubjectId())) {
                    OperationManagementTools.skipColumnDetailAcitvity(mContext, datas.getSubjectId());
                } else {
                    OperationManagementTools.jumpToView(mContext, datas, mAdapter);
                }
            }
        });
        rvItems.setAdapter(mAdapter);
    }

    @Override
    public void initData(IndexDataBean.DisplaytypeBean data, int inType, String searchName) {
        this.inType = inType;
        this.searchName = searchName;
        // Cleared first so a recycled row drops the previous block's columns.
        items.clear();
        if (data.getDisplayDatas() != null) items.addAll(data.getDisplayDatas());
        mAdapter.notifyDataSetChanged();
    }
}
