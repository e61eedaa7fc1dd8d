/*
 * Shows one index section as a titled header above a horizontal row of small video cards. The
 * constructor builds the styled header and a single inner adapter once. Each initData call swaps
 * that adapter's list and installs a fresh click listener. A tap opens the player with the
 * section's list, the tapped card's index and this section's own adapter position. notifyVideoData
 * refreshes a range of cards in place, while release and the adapter's onViewRecycled clear
 * pending image loads on card images.
 */
package com.norrilin.nnleraylib.lrnative.activity.holderUtils;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.MultiImageBean;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.circle.SVideoPlayerActivity;
import com.norrilin.nnleraylib.lrnative.adapter.LeRayViewHolder;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.utlis.LRImgLoadUtil;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.ArrayList;
import java.util.List;

public class HorizontalVideoViewHolder extends LeRayViewHolder {
    private TextView tvTypeName;
    private RecyclerView rvItems;
    private View vLine;
    /**
     * Created once per outer holder and kept across binds, so binding another section replaces its
     * data, not the adapter.
     */
    private SmallVideoRecyclerAdapter videoAdapter;

    public HorizontalVideoViewHolder(View itemView) {
        super(itemView);
        RelativeLayout rlSpecialLayout = (RelativeLayout) itemView.findViewById(R.id.rlSpecialLayout);
        ImageView answerPic = (ImageView) itemView.findViewById(R.id.answer_pic);
        tvTypeName = (TextView) itemView.findViewById(R.id.tvItemType);
        RelativeLayout moveLayout = (RelativeLayout) itemView.findViewById(R.id.moveLayout);
        TextView moveText = (TextView) itemView.findViewById(R.id.moveText);
        ImageView moreImg = (ImageView) itemView.findViewById(R.id.more_img);
        rvItems = (RecyclerView) itemView.findViewById(R.id.answer_recycler);
        vLine = itemView.findViewById(R.id.line);

        //样式处理
        MethodBean.setLayoutSize(rlSpecialLayout, 0, StyleNumbers.I().index_102);
        answerPic.setImageResource(R.drawable.icon_vedio_1);
        MethodBean.setTextViewSize_32(tvTypeName);
        MethodBean.setTextViewSize_24(moveText);
        moreImg.setImageResource(R.drawable.icon_right_cb);
        MethodBean.setLayoutSize(moreImg, StyleNumbers.I().DP_12, StyleNumbers.I().DP_12);
        MethodBean.setLayoutMargin(moreImg, StyleNumbers.I().DP_1, 0, StyleNumbers.I().DP_17, 0);

        MethodBean.setRvHorizontal(rvItems, mContext);
        MethodBean.setLayoutMargin(rvItems, 0, 0, 0, StyleNumbers.I().DP_18);
        // Attached before any data exists, so the row stays empty until initData calls setNewData.
        videoAdapter = new SmallVideoRecyclerAdapter(mContext);
        rvItems.setAdapter(videoAdapter);

        moveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header link opens the player with only a context, unlike a card tap, which
                // also passes the list and positions.
                SVideoPlayerActivity.launch(mContext);
            }
        });
    }

    @Override
    public void initData(final IndexDataBean.DisplaytypeBean displayTypeBean) {
        tvTypeName.setText(displayTypeBean.getDisplayTypeDes());
        // setNewData copies the elements into the adapter's own list, so adding to or removing
        // from the bean's list later is not seen until the next call.
        videoAdapter.setNewData(displayTypeBean.getDisplayDatas());
        // Inner item holders copy this listener when they are created in onCreateViewHolder and
        // again on every bind, so holders that already exist pick up the current one.
        videoAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // getAdapterPosition() is this section's place in the outer list, read at tap
                // time; it is -1 (RecyclerView.NO_POSITION) if the section is being removed.
                SVideoPlayerActivity.launch(mContext, displayTypeBean.getDisplayDatas(), position,getAdapterPosition());
            }
        });
    }

    /**
     * positionStart is the first changed index and num the count; datas goes through as the change payload.
     */
    public void notifyVideoData(int positionStart, int num, List<DisplayDatas> datas) {
        if(videoAdapter != null) {
            // The adapter does not override the payload overload of onBindViewHolder, so
            // RecyclerView's default rebinds each card in range from mData and datas is not
            // stored. mData holds the same element objects that were given to setNewData, so edits
            // to those objects show up. Example: positionStart 2 and num 3 rebind cards 2, 3 and
            // 4.
            videoAdapter.notifyItemRangeChanged(positionStart, num, datas);
        }
    }

    @Override
    public void release() {
        super.release();
        if(rvItems != null) {
            // Only cards currently attached to the row are visited; cards RecyclerView keeps
            // off-screen are cleared when they pass through onViewRecycled.
            int wListCnt = rvItems.getChildCount();
            for (int i = 0; i < wListCnt; i++) {
                View contentView = rvItems.getChildAt(i);
                if(contentView != null) {
                    LRImageView ivImage = (LRImageView) contentView.findViewById(R.id.ivImage);
                    if(ivImage != null) {
                        Glide.with(mContext).clear(ivImage);
                    }
                }
            }
        }

    }

    private static class SmallVideoRecyclerAdapter extends RecyclerView.Adapter<SmallVideoRecyclerAdapter.ViewHolder> {

        private Context mContext;
        /**
         * Never null in this code and starts empty, so getItemCount is 0 before the first
         * setNewData.
         */
        private List<DisplayDatas> mData = new ArrayList<>();
        private MyItemClickListener mItemClickListener;

        public SmallVideoRecyclerAdapter(Context context) {
            mContext = context;
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.leray_item_small_video, parent, false));
            holder.setOnItemClickListener(mItemClickListener);
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Example with five cards: positions 0 to 3 pass 0 in the fifth spacing slot, and
            // position 4 passes DP_13 there, so only the last card gets that extra spacing.
            if (position == getItemCount() - 1) {
                MethodBean.setMargin(holder.itemView, StyleNumbers.I().DP_210, StyleNumbers.I().DP_298, StyleNumbers.I().DP_13, 0, StyleNumbers.I().DP_13, 0, true);
            } else {
                MethodBean.setMargin(holder.itemView, StyleNumbers.I().DP_210, StyleNumbers.I().DP_298, StyleNumbers.I().DP_13, 0, 0, 0, true);
            }
            // Only the first media entry's little image is used, and only when the media list is
            // non-null and non-empty.
            boolean hasMedia = ((mData.get(position).getMediaList() != null && mData.get(position).getMediaList().size() > 0));
            if (hasMedia && !TextUtils.isEmpty(mData.get(position).getMediaList().get(0).getLittleImg())) {
                LRImgLoadUtil.loadByDisplayType(holder.ivImage, mData.get(position).getMediaList().get(0).getLittleImg(), 54);
            } else {
                // With no media or an empty URL the loader is still called, with an empty URL, so
                // every bind makes a load call on the reused image view.
                LRImgLoadUtil.loadByDisplayType(holder.ivImage, "", 54);
            }
            holder.tvTitle.setText(mData.get(position).getTitle());
            holder.setOnItemClickListener(mItemClickListener);
        }

        @Override
        public void onViewRecycled(ViewHolder holder) {
            // Clears Glide's request when the card goes back to the pool, so a late load does not
            // land on a view now showing another item.
            super.onViewRecycled(holder);
            if(holder.ivImage != null){
                Glide.with(mContext).clear(holder.ivImage);
            }
        }

        static class ViewHolder extends LeRayViewHolder {

            private MyItemClickListener itemClickListener;
            CardView cardContainer;
            LRTextView tvTitle;
            LRImageView ivImage;

            public ViewHolder(View itemView) {
                super(itemView);
                cardContainer = (CardView) itemView.findViewById(R.id.cv_container);
                cardContainer.setRadius(StyleNumbers.I().DP_4);

                tvTitle = (LRTextView) itemView.findViewById(R.id.tvTitle);
                tvTitle.setIgnoreHuati(true);
                tvTitle.setPadding(StyleNumbers.I().DP_8, StyleNumbers.I().DP_5, StyleNumbers.I().DP_8, StyleNumbers.I().DP_8);
                MethodBean.setTextViewSize_26(tvTitle);
                ivImage = (LRImageView) itemView.findViewById(R.id.ivImage);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(itemClickListener != null){
                            // Position is read at tap time, so it matches the card's current place
                            // in mData; a -1 during removal is passed on unchecked.
                            itemClickListener.onItemClick(v, getAdapterPosition());
                        }
                    }
                });
            }

            public void setOnItemClickListener(MyItemClickListener listener) {
                itemClickListener = listener;
            }
        }

        public void setOnItemClickListener(MyItemClickListener listener) {
            mItemClickListener = listener;
        }

        public void setNewData(List<DisplayDatas> list) {
            if (mData == null) {
                mData = new ArrayList<>();
            }
            mData.clear();
            // A null or empty list leaves the adapter empty instead of failing; otherwise elements
            // are copied, so mData never aliases the caller's list.
            if (list != null && !list.isEmpty()) {
                mData.addAll(list);
            }
            notifyDataSetChanged();
        }


    }
}
