/*
 * Base for titled horizontal strips: it finds the title and the strip, hides the more area, and
 * builds an adapter over the protected items list. Subclasses fill it through setItems. They
 * change what a tap does by overriding onItemOpen, which the click listener calls with the tapped
 * item. The items list, adapter and more area are protected so subclasses can reach them.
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
 * A titled section with its items in a sideways strip (picture and title); a tap opens the item.
 */
public class ProspectViewHolder extends LeRayViewHolder {
    protected final TextView tvTypeName;
    protected final View rlMore;
    protected final List<DisplayDatas> items = new ArrayList<>();
    protected final BaseRecycleViewAdapter<DisplayDatas> mAdapter;

    public ProspectViewHolder(View view) {
        super(view);
        tvTypeName = (TextView) view.findViewById(R.id.tvItemType);
        MethodBean.setTextViewSize_32(tvTypeName);
        rlMore = view.findViewById(R.id.moveLayout);
        // Hidden by default; a subclass that wants a more link shows it again after this
        // constructor has run.
        rlMore.setVisibility(View.GONE);
        RecyclerView rvItems = (RecyclerView) view.findViewById(R.id.answer_recycler);
        MethodBean.setRvHorizontal(rvItems, mContext);
        mAdapter = new BaseRecycleViewAdapter<DisplayDatas>(mContext, R.layout.item_index_special1, items) {
            @Override
            public void convert(BaseViewHolder holder, DisplayDatas datas) {
                // The picture is loaded according to this holder's displayType, so the one layout
                // serves every subclass.
                LRImgLoadUtil.loadByDisplayType((LRImageView) holder.getView(R.id.column_img), datas.getIconUrl(), displayType);
                holder.setText(R.id.tvSpecialistDesc, datas.getTitle());
                // A missing publish time shows blank.
                holder.setText(R.id.tvPublishTime, datas.getPubTimeStr() == null ? "" : datas.getPubTimeStr());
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
        // By default the tapped item and this strip's adapter are handed to jumpToView.
        OperationManagementTools.jumpToView(mContext, datas, mAdapter);
    }

    /**
     * Replaces the items in place and refreshes the adapter. It hides the whole row when the list
     * is null or empty and shows it again once items arrive.
     */
    protected void setItems(String title, List<DisplayDatas> list) {
        tvTypeName.setText(title);
        items.clear();
        if (list != null) items.addAll(list);
        mAdapter.notifyDataSetChanged();
        itemView.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initData(IndexDataBean.DisplaytypeBean data) {
        setItems(data.getDisplayTypeDes(), data.getDisplayDatas());
    }
}
