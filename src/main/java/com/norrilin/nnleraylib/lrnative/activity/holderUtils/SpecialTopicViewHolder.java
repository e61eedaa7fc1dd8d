/*
 * Shows a titled section holding a RecyclerView strip of topic items. The strip appears only when
 * the bound DisplaytypeBean has items. The constructor builds the header once, wires its "more"
 * area to SpecialActivity, and creates one nested adapter per holder. initData hides the section
 * or pushes the item list into that adapter, together with a listener that opens
 * SpecialTopicHomeActivity for the clicked item's subject id. The nested adapter copies its
 * current listener into each item holder on create and on bind. Item images are cleared through
 * Glide when items are recycled and in release.
 */
package com.norrilin.nnleraylib.lrnative.activity.holderUtils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.user.SpecialActivity;
import com.norrilin.nnleraylib.lrnative.activity.user.SpecialTopicHomeActivity;
import com.norrilin.nnleraylib.lrnative.adapter.LeRayViewHolder;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.utlis.LRImgLoadUtil;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：--专题栏目 RecyclerView--------
 */
public class SpecialTopicViewHolder extends LeRayViewHolder {
    /**
     * Created once in the constructor and reused; later binds only swap its data and click
     * listener.
     */
    private SpecialTopicRecyclerAdapter mAdapter;

    private RelativeLayout rlSpecialLayout;
    private TextView tvTypeName;
    private ImageView ivIcon;
    private TextView tvMore;
    private RelativeLayout rlMore;
    private ImageView ivMore;
    private View vLine;

    private RecyclerView rvItems;

    public SpecialTopicViewHolder(View view) {
        super(view);
        rlSpecialLayout = (RelativeLayout) view.findViewById(R.id.rlSpecialLayout);
        MethodBean.setViewMarginWithLinear(true, rlSpecialLayout, 0, style.index_102, 0, 0, 0, 0);
        ivIcon = (ImageView) view.findViewById(R.id.answer_pic);
        ivIcon.setImageResource(R.drawable.column);
        tvTypeName = (TextView) view.findViewById(R.id.tvItemType);
        MethodBean.setTextViewSize_32(tvTypeName);
        rlMore = (RelativeLayout) view.findViewById(R.id.moveLayout);
        // Launches the same SpecialActivity call whatever data is bound.
        rlMore.setOnClickListener(v -> SpecialActivity.lauch(0, mContext, "专题"));
        tvMore = (TextView) view.findViewById(R.id.moveText);
        MethodBean.setTextViewSize_24(tvMore);
        ivMore = (ImageView) view.findViewById(R.id.more_img);
        ivMore.setImageResource(R.drawable.icon_right_cb);
        MethodBean.setLayoutSize(ivMore, style.DP_12, style.DP_12);
        MethodBean.setLayoutMargin(ivMore, style.DP_1, 0, style.DP_17, 0);
        rvItems = (RecyclerView) view.findViewById(R.id.answer_recycler);
        rvItems.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_F2F2F2));
        MethodBean.setViewMarginWithLinear(false, rvItems, 0, 0, 0, 0, 0, style.getRealSize(36));
        MethodBean.setRvHorizontal(rvItems, mContext);
        mAdapter=new SpecialTopicRecyclerAdapter(mContext);
        rvItems.setAdapter(mAdapter);
        vLine=view.findViewById(R.id.line);
    }


    @Override
    public void initData(final IndexDataBean.DisplaytypeBean displaytypeBean) {
        // A null or empty list hides the whole section with GONE. The adapter is not updated, so
        // it keeps the previous list while hidden.
        if (displaytypeBean.getDisplayDatas() == null || displaytypeBean.getDisplayDatas().size() == 0) {
            rlSpecialLayout.setVisibility(View.GONE);
        } else {
            rlSpecialLayout.setVisibility(View.VISIBLE);
            tvTypeName.setText("专题");
            mAdapter.setNewData(displaytypeBean.getDisplayDatas());
            // The lambda reads displaytypeBean's list at click time, not the adapter's copy. The
            // listener reaches existing item holders because notifyDataSetChanged in setNewData
            // makes them rebind, and onBindViewHolder hands over the current listener.
            mAdapter.setItemClickListener((view, position) -> SpecialTopicHomeActivity.lauch(mContext, displaytypeBean.getDisplayDatas().get(position).getSubjectId()));
        }
    }

    @Override
    public void release() {
        super.release();
        if (null != rvItems) {
            // Covers only the children currently attached; views already recycled were cleared by
            // onViewRecycled.
            int count = rvItems.getChildCount();
            for (int i = 0; i < count; i++) {
                if (rvItems.getChildAt(i) != null) {
                    LRImageView ivBigImg = (LRImageView) rvItems.getChildAt(i).findViewById(R.id.column_img);
                    if (ivBigImg != null) {
                        Glide.with(mContext).clear(ivBigImg);
                    }
                }
            }
        }
    }


    private static class SpecialTopicRecyclerAdapter extends RecyclerView.Adapter<SpecialTopicRecyclerAdapter.ViewHolder> {
        /**
         * Owned by the adapter and never null. setNewData replaces its contents instead of keeping
         * the caller's list.
         */
        private List<DisplayDatas> mData = null;
        private Context mContext;
        private MyItemClickListener itemClickListener;

        public SpecialTopicRecyclerAdapter(Context mContext) {
            this.mData = new ArrayList<>();
            this.mContext = mContext;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_index_special1, parent, false));
            // Each holder copies the listener current at creation, and again at every bind.
            holder.setOnItemClickListener(itemClickListener);
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Every item gets the zhuanti width and height. The first item gets a data_style_26
            // leading margin. The last gets a dip13 leading margin plus a data_style_26 trailing
            // margin. Others get only dip13. With three items, positions 0, 1 and 2 take the
            // first, middle and last branches. A single item takes only the first branch, so it
            // has no trailing margin.
            if (position == 0) {
                MethodBean.setMargin(holder.itemView, StyleNumbers.I().zhuantiWidth, StyleNumbers.I().zhuantiheight, StyleNumbers.I().data_style_26, 0, 0, 0, true);
            } else if (position == getItemCount() - 1) {
                MethodBean.setMargin(holder.itemView, StyleNumbers.I().zhuantiWidth, StyleNumbers.I().zhuantiheight, StyleNumbers.I().dip13, 0, StyleNumbers.I().data_style_26, 0, true);
            } else {
                MethodBean.setMargin(holder.itemView, StyleNumbers.I().zhuantiWidth, StyleNumbers.I().zhuantiheight, StyleNumbers.I().dip13, 0, 0, 0, true);
            }
            LRImgLoadUtil.loadByDisplayType(holder.columnImage, mData.get(position).getIconUrl(), 25);
            // tvPublishTime shows the item's title.
            holder.tvSpecialistDesc.setText(mData.get(position).getSubName());
            holder.tvPublishTime.setText(mData.get(position).getTitle());
            holder.setOnItemClickListener(itemClickListener);
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        @Override
        public void onViewRecycled(ViewHolder holder) {
            super.onViewRecycled(holder);
            if (null != holder.columnImage) {
                Glide.with(mContext).clear(holder.columnImage);
            }
        }

        public void setItemClickListener(MyItemClickListener listener) {
            this.itemClickListener = listener;
        }


        /**
         * Clears first, so a null or empty argument leaves the adapter empty. It notifies in every
         * case.
         */
        public void setNewData(List<DisplayDatas> data) {
            mData.clear();
            if (data != null && !data.isEmpty()) {
                mData.addAll(data);
            }
            notifyDataSetChanged();
        }

        /**
         * Holds its own copy of the listener; the click handler reads that field when the click
         * happens.
         */
        static class ViewHolder extends RecyclerView.ViewHolder {
            LRTextView tvSpecialListName;
            LRTextView tvSpecialistDesc;
            LRTextView tvSpecialListCount;
            LRTextView tvPublishTime;
            LRImageView columnImage;
            private MyItemClickListener mItemClickLIstener;

            public ViewHolder(View itemView) {
                super(itemView);
                tvSpecialListName = (LRTextView) itemView.findViewById(R.id.tvSpecialListName);
                MethodBean.setTextViewSize_24(tvSpecialListName);
                tvSpecialistDesc = (LRTextView) itemView.findViewById(R.id.tvSpecialistDesc);
                MethodBean.setTextViewSize_26(tvSpecialistDesc);
                MethodBean.setViewMarginWithRelative(false, tvSpecialistDesc, 0, 0, StyleNumbers.I().index_14, 0, StyleNumbers.I().index_14, StyleNumbers.I().index_22);
                tvPublishTime = (LRTextView) itemView.findViewById(R.id.tvPublishTime);
                MethodBean.setTextViewSize_22(tvPublishTime);
                MethodBean.setViewMarginWithRelative(false, tvPublishTime, 0, 0, StyleNumbers.I().index_14, 0, StyleNumbers.I().index_14, StyleNumbers.I().index_14);
                tvPublishTime.setClickWeb(true);
                tvPublishTime.setLinlClick(itemView);
                tvSpecialListCount = (LRTextView) itemView.findViewById(R.id.tvSpecialListCount);
                MethodBean.setIndexCommentSize(tvSpecialListCount);

                columnImage = (LRImageView) itemView.findViewById(R.id.column_img);
                MethodBean.setViewMarginWithRelative(true, columnImage, StyleNumbers.I().zhuantiImgWidth, StyleNumbers.I().zhuantiimgheight,
                        StyleNumbers.I().index_14, StyleNumbers.I().index_14, StyleNumbers.I().index_14, StyleNumbers.I().index_22);

                // Reports the holder's current adapter position, which is used to index the bound
                // list.
                itemView.setOnClickListener(v -> {
                    if (mItemClickLIstener != null) {
                        mItemClickLIstener.onItemClick(v, getAdapterPosition());
                    }
                });
            }

            public void setOnItemClickListener(MyItemClickListener listener) {
                this.mItemClickLIstener = listener;
            }
        }
    }
}
