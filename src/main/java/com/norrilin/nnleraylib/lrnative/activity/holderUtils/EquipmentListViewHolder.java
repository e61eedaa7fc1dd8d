package com.norrilin.nnleraylib.lrnative.activity.holderUtils;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.MultiImageBean;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.LeRayIndexAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.lrnative.adapter.LeRayViewHolder;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.utlis.LRImgLoadUtil;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 装备列表: the pictures of a set of equipment in a sideways strip under its title; any picture opens it.
 */
public class EquipmentListViewHolder extends LeRayViewHolder {
    private final LRTextView tvTitle;
    private final RecyclerView rvItems;
    private final List<MultiImageBean> images = new ArrayList<>();
    private final BaseRecycleViewAdapter<MultiImageBean> mAdapter;
    private DisplayDatas dataBean;
    private LeRayIndexAdapter indexAdapter;

    public EquipmentListViewHolder(View view) {
        super(view);
        tvTitle = (LRTextView) view.findViewById(R.id.bigpic_title);
        rvItems = (RecyclerView) view.findViewById(R.id.answer_recycler);
        MethodBean.setRvHorizontal(rvItems, mContext);
        mAdapter = new BaseRecycleViewAdapter<MultiImageBean>(mContext, R.layout.item_roll, images) {
            @Override
            public void convert(BaseViewHolder holder, MultiImageBean image) {
                LRImgLoadUtil.loadByDisplayType((LRImageView) holder.getView(R.id.ivRoll), image.getLittleImg(), displayType);
                holder.getView(R.id.play).setVisibility(View.GONE);
            }
        };
        mAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                if (dataBean != null) OperationManagementTools.jumpToView(mContext, dataBean, indexAdapter);
            }
        });
        rvItems.setAdapter(mAdapter);
    }

    @Override
    public void initDatas(DisplayDatas dis, LeRayIndexAdapter adapter) {
        dataBean = dis;
        indexAdapter = adapter;
        tvTitle.setText(dis.getTitle());
        images.clear();
        if (dis.getMediaList() != null) images.addAll(dis.getMediaList());
        mAdapter.notifyDataSetChanged();
    }
}
