/*
 * Binds one live section as an optional header, with a title and a "more" link, above a two-column
 * grid that does not scroll. initData picks a display mode from isToutiao and the section title.
 * That mode drives the divider, the header's visibility, the background colour and the adapter
 * that IndexLayoutCreaterManager builds. setToutiao and setShowCity therefore take effect only if
 * called before initData. A grid tap opens the live detail screen, while "more" opens either a tab
 * activity or the full live list.
 */
package com.norrilin.nnleraylib.lrnative.activity.holderUtils;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.lrnative.activity.circle.SLivePlayerDetailsActivity2;
import com.norrilin.nnleraylib.lrnative.activity.index.AllLiveActivity;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.LeRayViewHolder;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.utlis.IndexLayoutCreaterManager;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

/**
 * 直播 viewHolder
 */
public class HotLiveViewHolder extends LeRayViewHolder {
    public boolean showCity = false;
    public static final int SHOWN_TYPE_INDEX_HOT_LIVE_MULTI = 1;   //首页多个热门直播
    public static final int SHOWN_TYPE_INDEX_HOT_LIVE_SPEC = 2;     //首页特别直播
    public static final int SHOWN_TYPE_INDEX_LIVE = 3;
    public static final int SHOWN_TYPE_RECOMMEND_LIVE = 4;  //推荐直播

    private View vLine;
    private RelativeLayout rlSpecialLayout;
    private LRTextView tvTypeName;
    private LRTextView tvMore;
    private RecyclerView liveRecycler;

    private int shownType;
    private boolean isToutiao;

    public HotLiveViewHolder(View itemView, boolean showMoreLayout) {
        super(itemView);
        vLine = itemView.findViewById(R.id.v_line);
        MethodBean.setLayoutSize(vLine, LinearLayout.LayoutParams.MATCH_PARENT, StyleNumbers.I().DP_6);
        rlSpecialLayout = (RelativeLayout) itemView.findViewById(R.id.rlSpecialLayout);
        MethodBean.setMargin(rlSpecialLayout, LinearLayout.LayoutParams.MATCH_PARENT, style.DP_36, style.DP_13, style.DP_10, style.DP_17, 0, true);
        tvTypeName = (LRTextView) itemView.findViewById(R.id.tvItemType);
        MethodBean.setTextViewSize_32(tvTypeName);
        tvMore = (LRTextView) itemView.findViewById(R.id.moveText);
        MethodBean.setTextViewSize_24(tvMore);
        tvMore.setPadding(style.DP_5, style.DP_5, style.DP_5, style.DP_5);
        liveRecycler = (RecyclerView) itemView.findViewById(R.id.live_recycler);
        // Added once here, because adding it in initData would stack another set of offsets on
        // every bind.
        liveRecycler.addItemDecoration(new HotLiveItemDecoration());
        MethodBean.setMargin(liveRecycler, style.DP_10, 0, style.DP_10, style.DP_10);
        MethodBean.setRvGridLayoutNoScroll(liveRecycler, mContext, 2);

        if (showMoreLayout) {
            tvMore.setVisibility(View.VISIBLE);
        } else {
            tvMore.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData(final IndexDataBean.DisplaytypeBean displayTypeBean) {
        tvTypeName.setText(displayTypeBean.getDisplayTypeDes());
        // Reset to visible first, so a recycled holder that last showed the hot-live section does
        // not keep its divider hidden.
        vLine.setVisibility(View.VISIBLE);
        // Example: isToutiao true with title 热门直播 gives MULTI, hides the divider and shows the
        // header on white. isToutiao true with any other title gives SPEC, with divider, header
        // and white. isToutiao false gives RECOMMEND, with no header on a transparent background.
        // Any value given to setShownType is overwritten here.
        if (isToutiao) {
            if ("热门直播".equals(displayTypeBean.getDisplayTypeDes())) {
                shownType = SHOWN_TYPE_INDEX_HOT_LIVE_MULTI;
                vLine.setVisibility(View.GONE);
            } else {
                shownType = SHOWN_TYPE_INDEX_HOT_LIVE_SPEC;
            }
        } else {
            shownType = SHOWN_TYPE_RECOMMEND_LIVE;
        }
        itemView.setBackgroundColor(getBackgroundColor());
        rlSpecialLayout.setVisibility((shownType == SHOWN_TYPE_INDEX_HOT_LIVE_MULTI || shownType == SHOWN_TYPE_INDEX_HOT_LIVE_SPEC ? View.VISIBLE : View.GONE));
        // A new adapter is built on every bind from the current shownType and showCity and
        // replaces the previous one.
        BaseRecycleViewAdapter<DisplayDatas> adapter = IndexLayoutCreaterManager.createAdapter(mContext, displayTypeBean.getDisplayDatas(), shownType, showCity);
        adapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                SLivePlayerDetailsActivity2.launch(mContext, displayTypeBean.getDisplayDatas().get(position).getContentid());
            }
        });
        liveRecycler.setAdapter(adapter);

        tvMore.setOnClickListener(v -> {
                    // Example: tab id "5" with a title other than 热门直播 starts the activity named
                    // by the class string, passing KEY_ID and KEY_TITLE. An empty tab id, or the
                    // hot-live title, opens AllLiveActivity instead.
                    if (!TextUtils.isEmpty(displayTypeBean.getTabId()) && !"热门直播".equals(displayTypeBean.getDisplayTypeDes())) {
                        Intent intent = new Intent();
                        intent.setClassName(mContext, "valmenex.com.leray.index.acticity.GameHomeActivity");
                        intent.putExtra("KEY_ID", displayTypeBean.getTabId());
                        intent.putExtra("KEY_TITLE", displayTypeBean.getDisplayTypeDes());
                        mContext.startActivity(intent);
                    } else {
                        AllLiveActivity.launch(mContext);
                    }
                }
        );
    }

    public int getShownType() {
        return shownType;
    }

    public void setShownType(int shownType) {
        this.shownType = shownType;
    }

    public boolean isToutiao() {
        return isToutiao;
    }

    public void setToutiao(boolean toutiao) {
        isToutiao = toutiao;
    }

    public void setShowCity(boolean showCity) {
        this.showCity = showCity;
    }

    /**
     * RECOMMEND and INDEX_LIVE give a transparent row, and any other value gives white.
     */
    int getBackgroundColor() {
        if (shownType == SHOWN_TYPE_RECOMMEND_LIVE || shownType == SHOWN_TYPE_INDEX_LIVE)
            return Color.TRANSPARENT;
        return Color.WHITE;
    }

    @Override
    public void release() {
        // Only grid children that are currently attached are visited, and each one's cover image
        // has its Glide request cleared.
        if (liveRecycler != null) {
            int wListCnt = liveRecycler.getChildCount();
            for (int i = 0; i < wListCnt; i++) {
                View contentView = liveRecycler.getChildAt(i);
                if (contentView != null) {
                    LRImageView ivLiveImg = (LRImageView) contentView.findViewById(R.id.ivLiveImg);
                    if (ivLiveImg != null) {
                        Glide.with(mContext).clear(ivLiveImg);
                    }
                }
            }
        }
    }

    private class HotLiveItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Takes the width left after DP_26, two DP_168 items and two data_style_4 values and
            // halves it with integer division. Example: if 81 px remain, interval is 40, so the
            // two items in a row sit 80 px apart.
            int interval = (WxApplication.WIDTH - style.DP_26 - style.DP_168 * 2 - style.data_style_4 * 2) / 2;
            int itemPosition = parent.getChildAdapterPosition(view);
            // Odd positions get the left offset and even ones the right. Positions 0 and 1 get no
            // top offset, and later positions get DP_5. NO_POSITION (-1) gives -1 % 2 == -1, so it
            // takes the else branch with no top offset.
            if (itemPosition % 2 == 1) {
                outRect.left = interval;
                if(itemPosition > 1) {
                    outRect.top = style.DP_5;
                }
            } else {
                outRect.right = interval;
                if(itemPosition > 1) {
                    outRect.top = style.DP_5;
                }
            }
        }
    }

}
