/*
 * Builds one home-list section: a heading, an optional "more" link and a grid of live match cards.
 * The constructor styles the section once and sets the grid spacing. initData fills the heading
 * and installs a fresh VedioItemAdapter for the section's items, and release clears Glide requests
 * on the cards that are attached. Tapping a card opens DjfLiveActivity for that card's match, and
 * tapping "more" opens HotMatchActivity.
 */
package com.norrilin.nnleraylib.lrnative.activity.holderUtils;

import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bumptech.glide.Glide;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.lrnative.activity.index.HotMatchActivity;
import com.norrilin.nnleraylib.lrnative.activity.match.DjfLiveActivity;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.VedioItemAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.LeRayViewHolder;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

/**
 * 类描述：Hotmatch
 */

public class HotMatchViewHolder extends LeRayViewHolder {

    private RecyclerView liveRecycler;
    private LRTextView tvTypeName;
    private View lineView;
    private LRTextView tvMore;
    /**
     * Read by initData when it creates the card adapter; only setToutiao writes it, and the
     * constructor argument of the same name does not.
     */
    private boolean isToutiao;

    public void setToutiao(boolean toutiao) {
        isToutiao = toutiao;
    }

    public HotMatchViewHolder(View itemView, boolean isToutiao) {
        super(itemView);
        itemView.findViewById(R.id.rootView).setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_F2F2F2));
        itemView.findViewById(R.id.rlSpecialLayout).setVisibility(View.GONE);
        MethodBean.setViewMarginWithLinear(true, itemView.findViewById(R.id.rlSpecialLayout), 0, style.index_102, style.DP_13, 0, style.DP_17, 0);
        tvTypeName = (LRTextView) itemView.findViewById(R.id.tvItemType);
        MethodBean.setTextViewSize_32(tvTypeName);
        tvMore = (LRTextView) itemView.findViewById(R.id.moveText);
        MethodBean.setTextViewSize_24(tvMore);
        tvMore.setPadding(style.DP_5, style.DP_5, style.DP_5, style.DP_5);
        tvMore.setOnClickListener(view -> {
            HotMatchActivity.launch(mContext);
        });
        liveRecycler = (RecyclerView) itemView.findViewById(R.id.live_recycler);
        liveRecycler.addItemDecoration(new HotLiveItemDecoration());
        MethodBean.setMargin(liveRecycler, style.DP_13, 0, style.DP_13, 0);
        MethodBean.setRvGridLayoutNoScroll(liveRecycler, mContext, 2);
        // This uses the constructor argument, so the link's visibility is fixed when the holder is
        // created and setToutiao does not change it later.
        if (isToutiao) {
            tvMore.setVisibility(View.VISIBLE);
        } else {
            tvMore.setVisibility(View.GONE);
        }
        lineView = itemView.findViewById(R.id.line);
        MethodBean.setLayoutSize(lineView, 0, style.DP_25);
        lineView.setBackgroundResource(R.drawable.jianbian_bg_white);
        lineView.setVisibility(View.VISIBLE);
    }

    /**
     * @param displayTypeBean 数据源
     */
    @Override
    public void initData(final IndexDataBean.DisplaytypeBean displayTypeBean) {
        tvTypeName.setText(displayTypeBean.getDisplayTypeDes());
        // A new adapter is made on each bind, so a reused holder never shows the previous
        // section's cards.
        VedioItemAdapter vedioItemAdapter = new VedioItemAdapter(mContext, displayTypeBean.getDisplayDatas(), isToutiao);
        vedioItemAdapter.setOnItemClickLisenter(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The list is read again when the card is tapped, and position is the adapter
                // position inside this inner grid, so it indexes the same items the adapter was
                // built from.
                DjfLiveActivity.lauch(mContext, displayTypeBean.getDisplayDatas().get(position).getMatch());
            }
        });
        liveRecycler.setAdapter(vedioItemAdapter);
    }

    @Override
    public void release() {
        if (liveRecycler != null) {
            // Only the child views attached to the grid are visited. Each card's ivLiveImg, when
            // present, has its Glide request cleared.
            for (int i = 0; i < liveRecycler.getChildCount(); i++) {
                View childAt = liveRecycler.getChildAt(i);
                if (childAt != null) {
                    LRImageView ivLiveImg = (LRImageView) childAt.findViewById(R.id.ivLiveImg);
                    if (ivLiveImg != null)
                        Glide.with(mContext).clear(ivLiveImg);
                }
            }
        }
    }

    /**
     * Spaces items as two per row. Odd adapter positions sit in the right column and get a left
     * gap, even positions get a right gap, and every row after the first gets a small top gap.
     */
    private class HotLiveItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Half of the width left after the outer margins, both cards and their borders. For
            // example, if 40 px are left, each side of the gutter gets 20 px.
            int space = (WxApplication.WIDTH - style.DP_26 - style.DP_168 * 2 - style.data_style_4 * 2) / 2;
            int p = parent.getChildAdapterPosition(view);
            if (p % 2 == 1) {
                outRect.left = space;
                // Positions 0 and 1 form the first row and get no top gap; position 2 and later
                // get DP_5 above them.
                if (p > 1)
                    outRect.top = style.DP_5;
            } else {
                outRect.right = space;
                if (p > 1)
                    outRect.top = style.DP_5;
            }
        }
    }

}
