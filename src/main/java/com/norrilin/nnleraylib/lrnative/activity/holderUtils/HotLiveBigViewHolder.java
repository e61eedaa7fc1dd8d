/*
 * Binds one live item as a large card showing a rounded cover image, an online badge, the title, a
 * formatted hot count and the user's nickname. Tapping the card opens the live detail screen for
 * the item's content id. The constructor finds and sizes every view once, initData fills them for
 * each item, and release clears the cover's Glide load.
 */
package com.norrilin.nnleraylib.lrnative.activity.holderUtils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.circle.SLivePlayerDetailsActivity2;
import com.norrilin.nnleraylib.lrnative.adapter.LeRayViewHolder;
import com.norrilin.nnleraylib.utlis.LRImgLoadUtil;
import com.norrilin.nnleraylib.view.IconTextView;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

public class HotLiveBigViewHolder extends LeRayViewHolder {
    private LRImageView ivLiveImg;
    private LinearLayout layoutLiveStatus;
    private LRTextView tvTitle, tvHotCount, tvName;
    private LRImageView ivHead;
    private IconTextView tvHead;
    private LRImageView iconLiving;

    public HotLiveBigViewHolder(View itemView) {
        super(itemView);
        MethodBean.setMargin(itemView, style.DP_13, style.DP_14, style.DP_13, style.DP_16);
        ivLiveImg = (LRImageView) itemView.findViewById(R.id.ivLiveImg);
        MethodBean.setLayoutSize(ivLiveImg, style.DP_349, style.DP_196_5);
        layoutLiveStatus = (LinearLayout) itemView.findViewById(R.id.layoutLiveStatus);
        TextView tvStatusText = (TextView) itemView.findViewById(R.id.tvStatusText);
        MethodBean.setTextViewSize_20(tvStatusText);
        tvTitle = (LRTextView) itemView.findViewById(R.id.tvTitle);
        MethodBean.setMargin(tvTitle, style.DP_4, style.DP_8, style.DP_4, style.DP_4);
        MethodBean.setTextViewSize_32(tvTitle);
        tvHotCount = (LRTextView) itemView.findViewById(R.id.tvHotCount);
        MethodBean.setTextViewSize_20(tvHotCount);
        MethodBean.setViewMarginWithRelative(true, tvHotCount, 0, style.DP_20, 0, 0, style.DP_8, style.DP_9);
        tvName = (LRTextView) itemView.findViewById(R.id.tvName);
        MethodBean.setTextViewSize_20(tvName);
        MethodBean.setMargin(tvName, style.DP_4, 0, style.DP_8, 0);
        ivHead = (LRImageView) itemView.findViewById(R.id.ivHead);
        MethodBean.setViewMarginWithRelative(true, ivHead, style.DP_20, style.DP_20, style.DP_4, 0, 0, 0);
        tvHead = (IconTextView) itemView.findViewById(R.id.tvHead);
        MethodBean.setViewMarginWithRelative(true, tvHead, style.DP_20, style.DP_20, style.DP_4, 0, 0, 0);
        iconLiving = (LRImageView) itemView.findViewById(R.id.iconliving);
        MethodBean.setLayoutSize(iconLiving, style.DP_12, style.DP_12);
        // The head image is hidden once here and never shown again by this holder, while tvHead
        // keeps its laid-out visibility.
        ivHead.setVisibility(View.GONE);
    }

    @Override
    public void initData(final DisplayDatas displayDatas) {
        // The cover is requested at DP_349 by DP_196_5, the same size given to ivLiveImg in the
        // constructor.
        ivLiveImg.loadRadiuImage(displayDatas.getIconUrl(), R.drawable.default_video_h, false, false, true, true, 4.0F, style.DP_349, style.DP_196_5);
        // Both branches set the status layout, so a recycled holder never keeps the previous
        // item's badge; the living icon is only loaded when the badge shows.
        if (displayDatas.isOnline()) {
            LRImgLoadUtil.loadLocal(iconLiving, R.drawable.icon_living);
            layoutLiveStatus.setVisibility(View.VISIBLE);
        } else {
            layoutLiveStatus.setVisibility(View.GONE);
        }
        tvTitle.setText(displayDatas.getTitle());
        tvHotCount.setText(MethodBean.getNumFormatW(displayDatas.getHotCount()));
        // With no user, tvName is cleared, so a reused holder does not keep the previous name.
        if (displayDatas.getUser() != null) {
            tvName.setText(displayDatas.getUser().getNickName());
        } else {
            tvName.setText("");
        }
        // Each bind replaces the listener, and the new one captures this displayDatas, so a tap
        // always opens the item bound last.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SLivePlayerDetailsActivity2.launch(mContext, displayDatas.getContentid());
            }
        });
    }

    @Override
    public void release() {
        // Only the cover's Glide request is cleared here.
        if(ivLiveImg != null) {
            Glide.with(mContext).clear(ivLiveImg);
        }
    }
}
