/*
 * Binds a multi-picture list item from a DisplayDatas record: title, tag row, a horizontal strip
 * of images, a picture count and a comment count. initDatas runs on every bind and resets the
 * views it changes, because the holder is reused for other rows. A tap on a picture opens
 * ImageActivity with the whole media list, and a tap on the row navigates through
 * OperationManagementTools, then asks the adapter to redraw this row. release clears Glide
 * requests on the two icons and on each image currently laid out in the strip.
 */
package com.norrilin.nnleraylib.lrnative.activity.holderUtils;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.MultiImageBean;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.ImageActivity;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.LeRayIndexAdapter;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.PicRecyclerAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.LeRayViewHolder;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.utlis.CacheManager;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.ArrayList;
import java.util.List;

public class MatchPicViewHolder extends LeRayViewHolder {
    private ImageView ivReview;

    private ImageView ivComment;
    private LRTextView title,
            comment, picnumstvshow, count;
    private LinearLayout lltag;
    private View mainView;
    private DisplayDatas datas;
    private RelativeLayout rootView;
    private RecyclerView duotuRv;

    public MatchPicViewHolder(View itemView) {
        super(itemView);
        mainView = itemView;
        ivReview = (ImageView) itemView.findViewById(R.id.review);
        rootView = (RelativeLayout) itemView.findViewById(R.id.rll_root_view);
        MethodBean.setViewMarginWithRelative(false, rootView, 0, 0,
                MethodBean.calWidth(20), 0, MethodBean.calWidth(20), 0);
        picnumstvshow = (LRTextView) itemView.findViewById(R.id.tvIndexRightNum);
        title = (LRTextView) itemView.findViewById(R.id.title);
        lltag = (LinearLayout) itemView.findViewById(R.id.lltag);
        MethodBean.setTextViewSize_32(title);
        MethodBean.setViewMarginWithRelative(false, title, 0, 0, 0, 34, 0, 28);
        duotuRv = (RecyclerView) itemView.findViewById(R.id.match_pic);
        // Lays the picture strip out horizontally, so the images scroll sideways inside the item.
        MethodBean.setRvHorizontal(duotuRv, itemView.getContext());


        comment = (LRTextView) itemView.findViewById(R.id.new_comment);
        MethodBean.setTextViewSize_24(comment);
        ivComment = (ImageView) itemView.findViewById(R.id.iv_comment);
        count = (LRTextView) itemView.findViewById(R.id.tv_count);
        MethodBean.setTextViewSize_24(count);

    }

    @Override
    public void initDatas(final DisplayDatas displayDatas, int viewType, final LeRayIndexAdapter adapter) {
        // Set on each bind so both icons follow the current row's viewType.
        MethodBean.setItemReView(ivReview, viewType);
        MethodBean.setItemReView(ivComment, viewType);

        // The bound record is cached before any view work.
        CacheManager.saveIndexItemModel(displayDatas);
        datas = displayDatas;
        title.setClickWeb(true);
        title.setText(displayDatas.getTitle());
        title.setLinlClick(mainView);
        // If the media list is null, the label, strip and count are cleared, because holders are
        // recycled.
        if (displayDatas.getMediaList() != null && displayDatas.getMediaList().size() >= 0) {
            picnumstvshow.setText(displayDatas.getMediaList().size() + "图");
            PicRecyclerAdapter picAdapter = new PicRecyclerAdapter(displayDatas.getMediaList());
            picAdapter.setItemClickListener(new MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    // The list is read from displayDatas at tap time and indexed by the tapped
                    // position, and the viewer gets both the tapped item and the whole list.
                    ImageActivity.lauch(mContext, displayDatas.getMediaList().get(postion), displayDatas.getMediaList());
                }
            });
            duotuRv.setAdapter(picAdapter);
            count.setVisibility(View.VISIBLE);
            // The same size appears twice: picnumstvshow adds the 图 suffix and count shows the
            // bare number, so 5 images give 5图 and 5.
            count.setText(displayDatas.getMediaList().size() + "");
        } else {
            picnumstvshow.setText("");
            duotuRv.setAdapter(null);
            count.setVisibility(View.GONE);
        }
        // Both comment views are hidden first and shown only for a positive count, so a reused
        // holder never keeps a previous row's number; a count of 0 or less leaves them hidden.
        comment.setVisibility(View.GONE);
        ivComment.setVisibility(View.GONE);
        if (displayDatas.getCommentCount() > 0) {
            ivComment.setVisibility(View.VISIBLE);
            comment.setVisibility(View.VISIBLE);
            comment.setText(String.valueOf(displayDatas.getCommentCount()));
        }
        List<String> list = new ArrayList<>();

        // Only viewType 6 adds the fixed 图集 tag and passes the topic; every other type passes a
        // null list and an empty topic.
        if (viewType == 6) {
            list.add("图集");
            MethodBean.setIndexSearchTags(lltag, list, datas.getContentTag(), mContext, 0, "", datas.getTopic(), "");
        } else {
            MethodBean.setIndexSearchTags(lltag, null, datas.getContentTag(), mContext, 0, "", "", "");
        }
        // A new listener on each bind captures this bind's adapter; datas is a field, so the click
        // acts on the record from the latest bind.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OperationManagementTools.jumpToView(mContext, datas, adapter);
                // Uses the adapter position at click time, not at bind time, to refresh this row
                // after navigation.
                int postion=getAdapterPosition();
                adapter.notifyItemChanged(postion);
            }
        });
        // Type 57 hides the count and the review icon after the earlier steps may have shown them,
        // so this check has to stay after them.
        if ((viewType ==57)) {
            count.setVisibility(View.GONE);
            ivReview.setVisibility(View.GONE);
        }
    }

    @Override
    public void release() {
        if (ivReview != null) Glide.with(mContext).clear(ivReview);
        if (ivComment != null) Glide.with(mContext).clear(ivComment);
        // Only children currently attached to the strip are visited; items the inner RecyclerView
        // has already recycled are not.
        if (duotuRv != null) {
            int childcount = duotuRv.getChildCount();
            for (int i = 0; i < childcount; i++) {
                View childView = duotuRv.getChildAt(i);
                // Children without a matchpic_item view are skipped.
                if (childView == null) continue;
                LRImageView imageView = (LRImageView) childView.findViewById(R.id.matchpic_item);
                if (imageView != null) Glide.with(mContext).clear(imageView);
            }
        }
    }
}
