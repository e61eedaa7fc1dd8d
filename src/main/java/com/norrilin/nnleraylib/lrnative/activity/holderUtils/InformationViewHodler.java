/*
 * Binds one information item: its title, thumbnail, comment count, tags, video marker and divider.
 * Taps on the row go to OperationManagementTools.jumpToView. The constructor sizes and places the
 * views once. initDatas sets every view from the bean on each bind: search mode (inType 2) changes
 * the title text and font sizes, and inType 5 or 3 uses its own video-icon rule. release cancels
 * the Glide loads on the three image views.
 */
package com.norrilin.nnleraylib.lrnative.activity.holderUtils;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.LeRayIndexAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.LeRayViewHolder;
import com.norrilin.nnleraylib.utlis.IndexLayoutCreaterManager;
import com.norrilin.nnleraylib.utlis.LRImgLoadUtil;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

public class InformationViewHodler extends LeRayViewHolder {
    private LRTextView title;
    private LRImageView image;
    private LRTextView comment;
    private LinearLayout llTag;
    private View mainView;
    private LRImageView ivVideoIcon;
    private ImageView ivReview;
    private LRTextView tvLine;
    private RelativeLayout rlInformationBottom;
    private LinearLayout llComment;

    public InformationViewHodler(View view) {
        super(view);
        mainView = view;
        title = (LRTextView) view.findViewById(R.id.news_title);
        MethodBean.setTextViewSize_32(title);
        rlInformationBottom = (RelativeLayout) view.findViewById(R.id.rlInformationBottom);
        MethodBean.setViewMarginWithRelative(true, rlInformationBottom, 0, style.index_140,
                style.index_comment_26, style.index_30, style.dip13, style.index_30);
        llTag = (LinearLayout) view.findViewById(R.id.llBigpicTag);
        image = (LRImageView) view.findViewById(R.id.news_icon);
        MethodBean.setViewMarginWithRelative(true, image, style.index_210, style.index_140,
                style.dip13, style.index_30, style.index_comment_26, style.index_30);
        comment = (LRTextView) view.findViewById(R.id.new_comment);
        MethodBean.setTextViewSize_26(comment);
        ivReview = (ImageView) itemView.findViewById(R.id.review);
        // Hidden here, and initDatas never shows it again.
        ivReview.setVisibility(View.GONE);
        MethodBean.setMargin(ivReview, style.DP_15, style.DP_15, style.DP_6, style.DP_1_5, style.DP_6, 0, true);
        ivVideoIcon = (LRImageView)view.findViewById(R.id.ivVideoIcon);
        MethodBean.setVideoPic(ivVideoIcon);
        tvLine = (LRTextView)view.findViewById(R.id.tvPostDetailNewLine);
        llComment = (LinearLayout) itemView.findViewById(R.id.ll_comment);
        // Stays hidden until initDatas finds a comment count other than "0".
        llComment.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initDatas(final DisplayDatas dataBean, int act, int inType, String searchPostName, final LeRayIndexAdapter adapter) {

        // Colors the title from the bean's clicked flag. The rebind after a tap, further down,
        // lets this run again with the current flag.
        OperationManagementTools.changeClickColor(mContext, dataBean.isCLick(), title);
        // Set again below by the same rule, and replaced for inType 5 or 3.
        if (act == 8 || act == 9 || act == 51) {
            ivVideoIcon.setVisibility(View.VISIBLE);
        } else {
            ivVideoIcon.setVisibility(View.INVISIBLE);
        }
        // An item with an empty title falls back to its content text.
        String titles = TextUtils.isEmpty(dataBean.getTitle()) ? dataBean.getContentTxt() : dataBean.getTitle();
        titles = MethodBean.searchSeting(titles, inType, searchPostName);
        // Search mode (inType 2) uses a smaller comment size; other modes do not restore it on
        // a reused holder.
        if(inType == IndexLayoutCreaterManager.IN_SEARCH){
            MethodBean.setTextViewSize_32(title);
            MethodBean.setTextViewSize_22(comment);
        }
        title.setClickWeb(true);
        title.setText(titles);
        title.setLinlClick(mainView);
        LRImgLoadUtil.loadByDisplayType(image, dataBean.getIconUrl(), 4);
        if (act == 8 || act == 9 ||act == 51) {
            ivVideoIcon.setVisibility(View.VISIBLE);
        } else {
            ivVideoIcon.setVisibility(View.INVISIBLE);
        }
        String comments;
        // getComments must not be null here. A count of "0" shows only " 评论" and hides llComment;
        // "12" gives "12 评论" with llComment visible.
        if (dataBean.getComments().equals("0")) {
            comments = "";
            llComment.setVisibility(View.INVISIBLE);
        } else {
            comments = dataBean.getComments();
            llComment.setVisibility(View.VISIBLE);
        }
        comment.setText(new StringBuilder().append(comments).append(" 评论").toString());
        // Old tag views are removed first so that a reused holder does not add to the previous
        // item's tags.
        if (llTag != null) llTag.removeAllViews();
        // There are four cases, by whether the tag list is non-empty and whether contentTag is
        // non-empty. A missing tag list is passed as null and a missing contentTag as "", and
        // setIndexSearchTags is called in every case.
        if (dataBean.getTags() != null && dataBean.getTags().size() > 0 && !TextUtils.isEmpty(dataBean.getContentTag())) {
            MethodBean.setIndexSearchTags(llTag, dataBean.getTags(), dataBean.getContentTag(), mContext, inType, searchPostName, dataBean.getTopic(),"");
        } else if (!TextUtils.isEmpty(dataBean.getContentTag())) {
            MethodBean.setIndexSearchTags(llTag, null, dataBean.getContentTag(), mContext, inType, searchPostName, dataBean.getTopic(),"");
        } else if (dataBean.getTags() != null && dataBean.getTags().size() > 0) {
            MethodBean.setIndexSearchTags(llTag, dataBean.getTags(), "", mContext, inType, searchPostName, dataBean.getTopic(),"");
        } else {
            MethodBean.setIndexSearchTags(llTag, null, "", mContext, inType, searchPostName, dataBean.getTopic(),"");
        }
        // For inType 5 or 3 this replaces the choice above: it reads the bean's own act, also
        // counts 10, and uses GONE so the icon frees its space.
        if ((inType == IndexLayoutCreaterManager.IN_ABOUT || inType == IndexLayoutCreaterManager.IN_PROSPECT) ) {
            if (dataBean.getAct() == 10 || dataBean.getAct() == 9 || dataBean.getAct() == 8 || dataBean.getAct() == 51) {
                ivVideoIcon.setVisibility(View.VISIBLE);
            } else {
                ivVideoIcon.setVisibility(View.GONE);
            }
        }
        if(dataBean.isDisplayLine()){
            tvLine.setVisibility(View.VISIBLE);
        } else {
            tvLine.setVisibility(View.GONE);
        }
        // A new listener is set on each bind and captures this bean and adapter.
        mainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataBean != null) {
                    OperationManagementTools.jumpToView(mContext, dataBean, adapter);
                    // After the jump the row is rebound, so changeClickColor runs again with the
                    // bean's current flag.
                    adapter.notifyItemChanged(getAdapterPosition());
                }
            }
        });
    }

    /**
     * Clears the Glide requests on the thumbnail, the video icon and the review image, each only
     * when it is non-null, using the item view's context.
     */
    @Override
    public void release() {
        if (image != null){
            Glide.with(itemView.getContext()).clear(image);
        }
        if (ivVideoIcon != null){
            Glide.with(itemView.getContext()).clear(ivVideoIcon);
        }
        if(ivReview != null){
            Glide.with(itemView.getContext()).clear(ivReview);
        }
    }
}
