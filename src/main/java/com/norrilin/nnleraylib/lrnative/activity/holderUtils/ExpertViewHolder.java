/*
 * Binds the home page column section: a titled header with a "more" link and a horizontal list of
 * expert posts. The constructor fixes sizes and text and attaches one adapter for the holder's
 * whole lifetime. initData either hides the section when there is no data, or hands the list to
 * the adapter and installs a click handler. Clicking "more" opens ProfessorActivity, and clicking
 * a post jumps through OperationManagementTools and then rebinds that post. release and
 * onViewRecycled cancel Glide loads so that reused views do not get stale images.
 */
package com.norrilin.nnleraylib.lrnative.activity.holderUtils;

import android.content.Context;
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
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.user.ProfessorActivity;
import com.norrilin.nnleraylib.lrnative.adapter.LeRayViewHolder;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.utlis.LRImgLoadUtil;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页专栏view holder
 *
 */
public class ExpertViewHolder extends LeRayViewHolder {

    private RecyclerView rvItems;

    private View vLine;



    private TextView tvTypeName;
    private TextView tvMore;
    private ImageView ivMore;
    private ImageView ivIcon;
    private RelativeLayout rlSpecialLayout;
    /**
     * Created once in the constructor and kept; initData only replaces its data and listener.
     */
    private ExpertRecyclerAdapter specialistAdapter;

    public ExpertViewHolder(View itemView) {
        super(itemView);
        rlSpecialLayout = itemView.findViewById(R.id.rlSpecialLayout);
        ivIcon = itemView.findViewById(R.id.answer_pic);
        tvTypeName = (TextView) itemView.findViewById(R.id.tvItemType);
        RelativeLayout moveLayout = (RelativeLayout) itemView.findViewById(R.id.moveLayout);
        tvMore = (TextView) itemView.findViewById(R.id.moveText);
        ivMore = (ImageView) itemView.findViewById(R.id.more_img);
        rvItems = (RecyclerView) itemView.findViewById(R.id.answer_recycler);
        vLine = itemView.findViewById(R.id.line);

        MethodBean.setTextViewSize_32(tvTypeName);
        tvTypeName.setText("专栏");
        MethodBean.setTextViewSize_24(tvMore);
        ivMore.setImageResource(R.drawable.icon_right_cb);
        MethodBean.setLayoutSize(ivMore, StyleNumbers.I().DP_12, StyleNumbers.I().DP_12);
        MethodBean.setLayoutMargin(ivMore, StyleNumbers.I().DP_1, 0, StyleNumbers.I().DP_17, 0);
        MethodBean.setViewMarginWithLinear(false, rvItems, 0, 0, 0, 0, 0, StyleNumbers.I().getRealSize(36));
        ivIcon.setImageResource(R.drawable.column2);
        MethodBean.setRvHorizontal(rvItems, mContext);
        specialistAdapter = new ExpertRecyclerAdapter(mContext);
        rvItems.setAdapter(specialistAdapter);
        // Opens the expert screen whether or not any data is bound.
        moveLayout.setOnClickListener(view -> {

            ProfessorActivity.lauch(mContext);
        });
    }

    /**
     * Null or empty display data hides the whole section rather than showing an empty list.
     * Otherwise each call installs a fresh listener, replacing the previous one.
     */
    @Override
    public void initData(IndexDataBean.DisplaytypeBean displayTypeBean) {
        if (displayTypeBean.getDisplayDatas() == null || displayTypeBean.getDisplayDatas().size() == 0) {
            rlSpecialLayout.setVisibility(View.GONE);
        } else {
            rlSpecialLayout.setVisibility(View.VISIBLE);
            specialistAdapter.setNewData(displayTypeBean.getDisplayDatas());

            // Installed after setNewData. notifyDataSetChanged defers rebinding to the next layout
            // pass, and onBindViewHolder then copies this listener into each holder, so every
            // visible item gets it.
            specialistAdapter.setOnItemClickListener(new MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    // getAdapterPosition returns NO_POSITION (-1) when a holder has no valid
                    // position, for example during a pending data change. Without this check,
                    // get(-1) would throw.
                    if (postion == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The post is read from the captured bean's list, which holds the same items
                    // just copied into the adapter, so the positions line up.
                    OperationManagementTools.jumpToView(mContext, displayTypeBean.getDisplayDatas().get(postion),
                            specialistAdapter);
                    // Rebinds only the clicked post after the jump.
                    specialistAdapter.notifyItemChanged(postion);
                }
            });
        }
    }

    /**
     * Walks only the currently attached children and cancels the Glide load into each column
     * image. Views that are not attached are handled by onViewRecycled when they are recycled.
     */
    @Override
    public void release() {
        super.release();
        if (rvItems != null) {
            int childCount = rvItems.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View item = rvItems.getChildAt(i);
                if (item != null) {
                    LRImageView ivColumn = item.findViewById(R.id.column_img);
                    if (ivColumn != null) {
                        Glide.with(mContext).clear(ivColumn);
                    }
                }
            }
        }
    }

    /**
     * Keeps its own copy of the posts, so changes to the caller's list do not show until
     * setNewData is called again.
     */
    private static class ExpertRecyclerAdapter extends RecyclerView.Adapter<ExpertRecyclerAdapter.ViewHolder> {

        private List<DisplayDatas> mData = new ArrayList<>();
        private Context mContext;
        private MyItemClickListener itemClickListener;

        public ExpertRecyclerAdapter(Context mContext) {
            this.mContext = mContext;
        }


        @Override
        public void onBindViewHolder(final ExpertRecyclerAdapter.ViewHolder holder, final int position) {
            holder.setOnItemClickListener(itemClickListener);
            // First item gets data_style_26 on the left. The last item gets dip13 on the left and
            // data_style_26 on the right. Others get dip13 on the left only. A single item takes
            // the first branch, so it has no right margin.
            if (position == 0) {
                MethodBean.setMargin(holder.itemView, StyleNumbers.I().data_style_26, 0, 0, 0);
            } else if (position == getItemCount() - 1) {
                MethodBean.setMargin(holder.itemView, StyleNumbers.I().dip13, 0, StyleNumbers.I().data_style_26, 0);
            } else {
                MethodBean.setMargin(holder.itemView, StyleNumbers.I().dip13, 0, 0, 0);
            }
            if (mData.get(position).getUser() != null) {
                LRImgLoadUtil.loadUserHeadImage(holder.columnImage, mData.get(position).getUser().getHeadImageUrl());
                if (!TextUtils.isEmpty(mData.get(position).getUser().getNickName())) {
                    holder.tvSpecialListName.setText(mData.get(position).getUser().getNickname());
                }
            }
            holder.tvSpecialistDesc.setText(mData.get(position).getTitle());
            holder.tvPublishTime.setText(mData.get(position).getPubTimeStr());
            // Appending an empty string turns the count into text; passing the int alone to
            // setText would be read as a string resource id.
            holder.tvSpecialListCount.setText(mData.get(position).getCommentCount() + "");
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        @Override
        public ExpertRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_index_specialist, parent, false));
            // The listener is set here and again at bind, so holders created before
            // setOnItemClickListener still receive the current listener.
            holder.setOnItemClickListener(itemClickListener);
            return holder;
        }

        @Override
        public void onViewRecycled(ViewHolder holder) {
            super.onViewRecycled(holder);
            if (holder.ivSpecialListReview != null) {
                Glide.with(mContext).clear(holder.ivSpecialListReview);
            }
            if (holder.columnImage != null) {
                Glide.with(mContext).clear(holder.columnImage);
            }
        }

        public void setOnItemClickListener(MyItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        /**
         * Clears and then copies the list; a null or empty list leaves the adapter empty. Every
         * call redraws the whole list.
         */
        public void setNewData(List<DisplayDatas> rowsBeanList) {
            if (mData == null) {
                mData = new ArrayList<>();
            }
            mData.clear();
            if (rowsBeanList != null && !rowsBeanList.isEmpty()) {
                mData.addAll(rowsBeanList);
            }
            notifyDataSetChanged();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            LRTextView tvSpecialListName;
            LRTextView tvSpecialistDesc;
            LRTextView tvPublishTime;
            LRTextView tvSpecialListCount;
            LRImageView ivSpecialListReview;
            LRImageView columnImage;
            private MyItemClickListener mItemClickListener;

            public ViewHolder(View itemView) {
                super(itemView);

                tvSpecialListName = (LRTextView) itemView.findViewById(R.id.tvSpecialListName);
            MethodBean.setTextViewSize_24(tvSpecialListName);

                tvSpecialistDesc = (LRTextView) itemView.findViewById(R.id.tvSpecialistDesc);
            MethodBean.setTextViewSize_28(tvSpecialistDesc);

                tvPublishTime = (LRTextView) itemView.findViewById(R.id.tvPublishTime);
            MethodBean.setTextViewSize_18(tvPublishTime);

                tvSpecialListCount = (LRTextView) itemView.findViewById(R.id.tvSpecialListCount);
                MethodBean.setIndexCommentSize(tvSpecialListCount);

                ivSpecialListReview = (LRImageView) itemView.findViewById(R.id.ivSpecialListReview);
            MethodBean.setLayoutSize(ivSpecialListReview, StyleNumbers.I().DP_8, StyleNumbers.I().DP_8);

                columnImage = (LRImageView) itemView.findViewById(R.id.column_img);


                // Reads the listener field when the click happens, so a listener assigned after
                // construction still takes effect.
                itemView.setOnClickListener(v -> {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(v, getAdapterPosition());
                    }
                });
            }

            /**
             * Only the adapter calls this, when the holder is created or bound.
             */
            public void setOnItemClickListener(MyItemClickListener itemClickListener) {
                mItemClickListener = itemClickListener;
            }
        }
    }
}
