/*
 * Binds one DisplayDatas item into a large-image card. The card holds an author nickname, a title,
 * a comment count, a big image, a corner tag and a review icon. The constructor sizes the views
 * once. initDatas fills them for each bind, records the item through CacheManager and installs a
 * click handler. That handler jumps through OperationManagementTools and then asks the adapter to
 * rebind this row. release cancels Glide loads on both image views.
 */
package com.norrilin.nnleraylib.lrnative.activity.holderUtils;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.LeRayIndexAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.LeRayViewHolder;
import com.norrilin.nnleraylib.lrnative.view.RotateTextView;
import com.norrilin.nnleraylib.utlis.CacheManager;
import com.norrilin.nnleraylib.utlis.LRImgLoadUtil;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

/**
 * 描述：------大图展示--------
 */
public class SpecialColumnViewHolder extends LeRayViewHolder {
    private View mainView;
    private RelativeLayout rlMainLayout;
    private LRTextView name;
    private RotateTextView ivLeftTopTag;
    private LRImageView img;
    private ImageView ivReview;
    private LRTextView comment;
    private LRTextView tvLine;
    private LRTextView title;
    private RelativeLayout rlMid;
    private LRTextView type01;
    private LRTextView type02;

    /**
     * Item from the latest bind. The click listener reads this field, not the parameter, so a
     * reused holder always jumps with its current item.
     */
    private DisplayDatas dataBean;

    public SpecialColumnViewHolder(View mainView) {
        super(mainView);
        this.mainView = mainView;
        rlMainLayout = (RelativeLayout) mainView.findViewById(R.id.rlMainLayout);
        tvLine = (LRTextView) mainView.findViewById(R.id.tvLine);
        MethodBean.setViewMarginWithRelative(false, tvLine, 0, 0, 0, StyleNumbers.getInstance().index_22, 0, 0);
        rlMid = (RelativeLayout) mainView.findViewById(R.id.rlMid);

        // Gives the card a calWidth(26) margin on each side.
        MethodBean.setViewMarginWithRelative(false, rlMainLayout, 0, 0, MethodBean.calWidth(26), StyleNumbers.getInstance().index_22, MethodBean.calWidth(26), 0);

        name = (LRTextView) mainView.findViewById(R.id.name);
        title = (LRTextView) mainView.findViewById(R.id.bigpic_title);
        img = (LRImageView) mainView.findViewById(R.id.ivBigImg);
        // Image width is the shorter screen side minus calWidth(52), which is the 26 on each side
        // of the card. This makes the image span the card in either orientation.
        MethodBean.setViewMarginWithRelative(true, img, Math.min(WxApplication.WIDTH, WxApplication.HEIGHT) - MethodBean.calWidth(52), StyleNumbers.getInstance().bigimage_height, 0, 0, 0, 0);
        ivLeftTopTag = (RotateTextView) mainView.findViewById(R.id.ivleftTopTag);
        ivReview = (ImageView) mainView.findViewById(R.id.review);
        MethodBean.setViewMarginWithRelative(true, ivReview, StyleNumbers.getInstance().index_comment_25, StyleNumbers.getInstance().index_comment_26, 0, MethodBean.calWidth(20), 0, 0);
        comment = (LRTextView) mainView.findViewById(R.id.new_comment);
        MethodBean.setTextViewSize_26(comment);
        MethodBean.setLayoutMargin(comment, 0, StyleNumbers.I().DP_16, 0, 0);

        MethodBean.setIndexCommentSize(name);

        MethodBean.setViewMarginWithRelative(false, comment, 0, 0, MethodBean.calWidth(16), MethodBean.calWidth(20), MethodBean.dip2px(mainView.getContext(), 4.0F), 0);
        type01 = (LRTextView) mainView.findViewById(R.id.conment_type01);
        type02 = (LRTextView) mainView.findViewById(R.id.conment_type02);
    }

    @Override
    public void initDatas(final DisplayDatas dataBean, final LeRayIndexAdapter adapter) {
        // The review icon and the cache record are updated before the field is replaced, so both
        // see the incoming item.
        MethodBean.setItemReView(ivReview, dataBean.getAct());
        CacheManager.saveIndexItemModel(dataBean);
        this.dataBean = dataBean;
        // With no user the name is blanked, so a reused holder never shows the previous item's
        // nickname.
        if (dataBean.getUser() != null) {
            name.setText(dataBean.getUser().getNickname());
        } else {
            name.setText("");
        }

        title.setClickWeb(true);
        title.setText(dataBean.getTitle());
        title.setLinlClick(mainView);
        // The count is hidden when it is null, empty or exactly "0". A value such as "00" is still
        // shown. INVISIBLE keeps the layout from shifting.
        if (TextUtils.isEmpty(dataBean.getComments()) || dataBean.getComments().equals("0")) {
            comment.setVisibility(View.INVISIBLE);
        } else {
            comment.setVisibility(View.VISIBLE);
            comment.setText(dataBean.getComments());
        }

        LRImgLoadUtil.loadByDisplayType(img, dataBean.getIconUrl(),15);
        dataBean.setLeftTopTagHot(ivLeftTopTag);

        // A new listener replaces the old one on each bind. After the jump, notifyItemChanged at
        // the holder's current adapter position makes the adapter bind this row again.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OperationManagementTools.jumpToView(mContext, SpecialColumnViewHolder.this.dataBean, adapter);
                int itemPostion = getAdapterPosition();
                adapter.notifyItemChanged(itemPostion);
            }
        });
    }

    @Override
    public void release() {
        // Clears pending or finished Glide requests so a recycled card does not show or keep
        // loading old images.
        if (null != img) {
            Glide.with(mContext).clear(img);
        }
        if (null != ivReview) {
            Glide.with(mContext).clear(ivReview);
        }
    }


}
