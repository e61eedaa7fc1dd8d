/*
 * Fills one card from the first entry of a block: its picture, loaded with the fixed display type
 * 27, and its title. It sets no click listener itself, and a block without entries returns before
 * any view is touched.
 */
package com.norrilin.nnleraylib.lrnative.activity.holderUtils;

import android.view.View;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import com.norrilin.nnleraylib.lrnative.adapter.LeRayViewHolder;
import com.norrilin.nnleraylib.utlis.LRImgLoadUtil;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

/**
 * One special topic as a card: its picture and title. The list opens the topic on a tap.
 */
public class SpecialTopic2ViewHolder extends LeRayViewHolder {
    private final LRImageView ivBigImg;
    private final LRTextView tvTitle;

    public SpecialTopic2ViewHolder(View view) {
        super(view);
        ivBigImg = (LRImageView) view.findViewById(R.id.ivBigImg);
        tvTitle = (LRTextView) view.findViewById(R.id.bigpic_title);
    }

    @Override
    public void initData(IndexDataBean.DisplaytypeBean data) {
        if (data.getDisplayDatas() == null || data.getDisplayDatas().isEmpty()) return;
        // Only the first entry is shown; any further entries in the block are ignored.
        DisplayDatas datas = data.getDisplayDatas().get(0);
        LRImgLoadUtil.loadByDisplayType(ivBigImg, datas.getIconUrl(), 27);
        tvTitle.setText(datas.getTitle());
    }
}
