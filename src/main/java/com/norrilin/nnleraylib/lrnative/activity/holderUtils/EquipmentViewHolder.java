/*
 * Binding loads the picture with display type 17, sets the name, hides it when empty, and points
 * the row's tap at OperationManagementTools.jumpToView with the outer adapter.
 */
package com.norrilin.nnleraylib.lrnative.activity.holderUtils;

import android.view.View;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.LeRayIndexAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.LeRayViewHolder;
import com.norrilin.nnleraylib.utlis.LRImgLoadUtil;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

/**
 * 装备: one piece of equipment, its picture and name; a tap opens it.
 */
public class EquipmentViewHolder extends LeRayViewHolder {
    private final LRImageView ivBigImg;
    private final LRTextView tvTitle;

    public EquipmentViewHolder(View view) {
        super(view);
        ivBigImg = (LRImageView) view.findViewById(R.id.ivBigImg);
        tvTitle = (LRTextView) view.findViewById(R.id.bigpic_title);
    }

    @Override
    public void initDatas(final DisplayDatas dis, final LeRayIndexAdapter adapter) {
        LRImgLoadUtil.loadByDisplayType(ivBigImg, dis.getIconUrl(), 17);
        tvTitle.setText(dis.getTitle());
        // A null or empty name hides the text view, leaving only the picture.
        tvTitle.setVisibility(dis.getTitle() == null || dis.getTitle().isEmpty() ? View.GONE : View.VISIBLE);
        // The listener is set again on each bind so it holds the current item, which matters when
        // rows are recycled.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OperationManagementTools.jumpToView(mContext, dis, adapter);
            }
        });
    }
}
