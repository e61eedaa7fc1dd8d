/*
 * Shows one recommended-live card in a two-column grid: a cover image, title, author name, a
 * formatted hot count and a row of tag chips. initView sizes and spaces the child views once per
 * holder, and initData fills them on each bind, clearing anything a reused holder could otherwise
 * carry over. Tag chips are inflated fresh into the FlowLayout on every bind. The nested
 * HotLiveItemDecoration supplies the gaps between columns and between rows, while initData gives
 * the first row its top gap through the card margin.
 */
package com.norrilin.nnleraylib.lrnative.activity.holderUtils;

import android.graphics.Rect;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nex3z.flowlayout.FlowLayout;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.adapter.LeRayViewHolder;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.List;

public class RecommendLiveViewHolder extends LeRayViewHolder {
    private CardView cardItem;
    private LRImageView ivLiveImg;
    private LinearLayout layoutLiveStatus, llGoodLive;
    private LRImageView iconLiving;
    private LRTextView tvTitle;
    private LinearLayout llAuthorInfo;
    private LRTextView tvName;
    private LinearLayout llHotCount;
    private LRTextView tvHotCount;
    private FlowLayout flowTag;
    private DisplayDatas mDataBean;

    public RecommendLiveViewHolder(View itemView) {
        super(itemView);
        initView();
    }


    private void initView() {
        cardItem = itemView.findViewById(R.id.card_item);
        cardItem.setCardElevation(0.1f);
        cardItem.setContentPadding(0, 0, 0, style.DP_2);
        cardItem.setRadius(style.DP_6);

        ivLiveImg = itemView.findViewById(R.id.ivLiveImg);
        MethodBean.setLayoutSize(ivLiveImg, ViewGroup.LayoutParams.MATCH_PARENT, style.DP_94_5);

        layoutLiveStatus = itemView.findViewById(R.id.layoutLiveStatus);
        layoutLiveStatus.setVisibility(View.GONE);
        MethodBean.setLayoutMargin(layoutLiveStatus, style.DP_5, style.DP_5, 0, 0);
        iconLiving = itemView.findViewById(R.id.iconliving);
        MethodBean.setLayoutSize(iconLiving, style.DP_12, style.DP_12);
        LRTextView liveStatusText = itemView.findViewById(R.id.tvStatusText);
        MethodBean.setTextViewSize_20(liveStatusText);

        tvTitle = itemView.findViewById(R.id.tvTitle);
        MethodBean.setMargin(tvTitle, style.DP_10, style.DP_8, style.DP_10, style.DP_4);
        MethodBean.setTextViewSize_24(tvTitle);
        llAuthorInfo = itemView.findViewById(R.id.ll_author_info);
        MethodBean.setMargin(llAuthorInfo, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, style.DP_10, style.DP_8, style.DP_10, style.DP_8, true);
        tvName = itemView.findViewById(R.id.tvName);
        MethodBean.setTextViewSize_20(tvName);
        llHotCount = itemView.findViewById(R.id.ll_hot_count);
        MethodBean.setMargin(llHotCount, style.DP_4, 0, 0, 0);
        tvHotCount = itemView.findViewById(R.id.tv_hot_count);
        MethodBean.setTextViewSize_20(tvHotCount);
        flowTag = itemView.findViewById(R.id.flow_live_tags);
        MethodBean.setMargin(flowTag, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, style.DP_4, style.DP_8, style.DP_6, true);
        llGoodLive = itemView.findViewById(R.id.ll_good_live);
        MethodBean.setMargin(llGoodLive, style.DP_10, 0, style.DP_10, style.DP_10);

        ImageView ivFlag = itemView.findViewById(R.id.iv_flag);
        MethodBean.setLayoutSize(ivFlag, style.DP_11, style.DP_11);
        MethodBean.setMargin(ivFlag, style.DP_11, style.DP_11, style.DP_14, 0, 0, 0, true);
        TextView tvFlag = itemView.findViewById(R.id.tvFlag);
        MethodBean.setTextViewSize_22(tvFlag);
        MethodBean.setMargin(tvFlag, style.DP_4, style.DP_4, style.DP_14, style.DP_4);
    }


    @Override
    public void initData(DisplayDatas displayDatas) {
        // Positions 0 and 1 form the first row of the grid; HotLiveItemDecoration adds a top
        // offset only from position 2 on, so the first row gets its DP_10 top gap from the card
        // margin instead. The else branch resets the margin because holders are recycled across
        // positions.
        if (getAdapterPosition() < 2) {
            MethodBean.setMargin(cardItem, 0, style.DP_10, 0, 0);
        } else {
            MethodBean.setMargin(cardItem, 0, 0, 0, 0);
        }
        mDataBean = displayDatas;
        ivLiveImg.loadRadiuImage(displayDatas.getIconUrl(), R.drawable.nodata1, false, false, true, true, 4f, style.DP_168, style.DP_94_5);
        tvTitle.setText(displayDatas.getTitle());
        tvHotCount.setText(MethodBean.getNumFormatW(displayDatas.getHotCount()));
        // without a user the name is cleared, so a reused holder does not keep the previous name
        if (displayDatas.getUser() != null) {
            tvName.setText(displayDatas.getUser().getNickName());
        } else {
            tvName.setText("");
        }
        setShownTags(flowTag, displayDatas.getTags());
    }

    private void setShownTags(FlowLayout flowLayout, List<String> tags) {
        // Existing chips are removed first, since a recycled holder still holds the previous
        // item's tags.
        flowLayout.removeAllViews();
        // A null or empty list hides the layout and builds no chips.
        if (tags == null || tags.isEmpty()) {
            flowLayout.setVisibility(View.GONE);
            return;
        }
        for (String tag : tags) {
            TextView tagView = buildTagView(tag);
            // buildTagView returns null for null or empty strings, so those tags add no chip.
            if (tagView != null) flowLayout.addView(tagView);
        }
        // Visibility follows the chips actually added: tags ["", "Live"] give one chip and a
        // visible layout, while [""] gives none and hides it.
        if (flowLayout.getChildCount() > 0) {
            flowLayout.setVisibility(View.VISIBLE);
        } else {
            flowLayout.setVisibility(View.GONE);
        }
    }

    private TextView buildTagView(String tag) {
        TextView tagView;
        if (TextUtils.isEmpty(tag)) {
            return null;
        }
        // Each chip is inflated from item_live_tag without a parent, and its root must be a
        // TextView for the cast to succeed; text size and padding are then set in code.
        tagView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_live_tag, null, false);
        MethodBean.setTextViewSize_22(tagView);
        MethodBean.setMargin(tagView, 0, 0, 0, 0);
        tagView.setPadding(style.DP_9, style.DP_3, style.DP_9, style.DP_3);
        tagView.setText(tag);
        return tagView;
    }

    /**
     * Splits the column gap evenly: with an interval of DP_5, the left card of a row (even
     * position) gets DP_5 on its right and the right card (odd position) gets DP_5 on its left, so
     * the two cards sit DP_10 apart.
     */
    public static class HotLiveItemDecoration extends RecyclerView.ItemDecoration {
        StyleNumbers style = StyleNumbers.I();

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int interval = style.DP_5;
            // getChildAdapterPosition returns -1 for a view with no adapter position; in Java -1 %
            // 2 is -1, so such a view takes the even branch and only gets a right offset.
            int itemPosition = parent.getChildAdapterPosition(view);
            if (itemPosition % 2 == 1) {
                outRect.left = interval;
                // Rows after the first get DP_10 above them; for example, position 3 gets left
                // DP_5 and top DP_10, while position 0 gets only right DP_5.
                if (itemPosition > 1) {
                    outRect.top = style.DP_10;
                }
            } else {
                outRect.right = interval;
                if (itemPosition > 1) {
                    outRect.top = style.DP_10;
                }
            }
        }
    }
}
