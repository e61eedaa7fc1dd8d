/*
 * Binds one list item made of a single large image with a title, a comment count, tags and an
 * optional divider line. The constructor looks up most views once and sets their sizes, margins
 * and text sizes. initDatas fills them for each item and stores the item in dataBean, which the
 * click handler reads at tap time. A tap navigates through OperationManagementTools and asks the
 * adapter to rebind this row. release stops Glide work on the two image views when the holder is
 * recycled.
 */
package com.norrilin.nnleraylib.lrnative.activity.holderUtils;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.LeRayIndexAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.LeRayViewHolder;
import com.norrilin.nnleraylib.utlis.CacheManager;
import com.norrilin.nnleraylib.utlis.LRImgLoadUtil;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

/**
 * 一图
 */
public class OnePickViewHolder extends LeRayViewHolder{
    /**
     * The row's root view, also passed to the title so link taps in it are tied to the whole row.
     */
    private View mainView;
    private LRImageView ivReview;  //正方形图片
    private LRTextView title;  //一张图 标题
    private LinearLayout leftBottomTagVideo = null;
    private LRImageView ivBigImg;
    /**
     * The item from the latest bind; the click handler uses it, not the item from when the handler
     * was created.
     */
    private DisplayDatas dataBean;
    private LinearLayout llComment;
    private LRTextView comment;  //评论数
    private View tvLine;
    public OnePickViewHolder(View itemView) {
        super(itemView);
        this.mainView = itemView;
        title = (LRTextView) itemView.findViewById(R.id.bigpic_title);
        tvLine = itemView.findViewById(R.id.tvPostDetailNewLine);
        MethodBean.setViewMarginWithRelative(false, title, 0, 0, 0, MethodBean.calWidth(26), 0, MethodBean.calWidth(26));
        MethodBean.setTextViewSize_32(title);
        RelativeLayout rlImage = (RelativeLayout) itemView.findViewById(R.id.rlImgLayout);
        // The image box width is the shorter screen side minus calWidth(52), which equals the two
        // calWidth(26) side margins set on mainlayout just below, so the image spans the padded
        // width. Its height comes from StyleNumbers.
        MethodBean.setViewMarginWithRelative(true, rlImage, Math.min(WxApplication.WIDTH, WxApplication.HEIGHT) - MethodBean.calWidth(52)
                , StyleNumbers.getInstance().bigimage_height, 0, 0, 0, 0);
        MethodBean.setViewMarginWithLinear(false, (RelativeLayout) itemView.findViewById(R.id.mainlayout), 0, 0, MethodBean.calWidth(26), 0,
                MethodBean.calWidth(26), 0);
        comment = (LRTextView) itemView.findViewById(R.id.new_comment);
        comment.setTextColor(Color.parseColor("#9093A2"));
        MethodBean.setTextViewSize_26(comment);
        MethodBean.setMargin(comment, -2, -2, style.DP_6,0, style.DP_5,0, true);
        LRTextView tvReview = (LRTextView) itemView.findViewById(R.id.tvReplay);
        MethodBean.setTextViewSize_18(tvReview);
        // INVISIBLE, not GONE, so the replay label keeps its space in the layout.
        tvReview.setVisibility(View.INVISIBLE);
        ivReview = (LRImageView) itemView.findViewById(R.id.review);
        MethodBean.setMargin(ivReview, style.DP_15, style.DP_15, 0,style.DP_1, 0,0, true);
        leftBottomTagVideo = (LinearLayout) itemView.findViewById(R.id.tag_item_bigvideo);
        MethodBean.setViewMarginWithRelative(false, leftBottomTagVideo, 0, 0, 0, MethodBean.calWidth(20), 0, MethodBean.calWidth(20));
        llComment = (LinearLayout) itemView.findViewById(R.id.ll_comment);
        MethodBean.setViewMarginWithRelative(false, llComment, 0, 0, 0, MethodBean.calWidth(20), 0, MethodBean.calWidth(20));

    }

    @Override
    public void initDatas(DisplayDatas datas,final int position, final LeRayIndexAdapter adapter) {
        // A fresh listener is set on each bind. It checks dataBean before use, then rebinds this
        // row so the title color from changeClickColor is worked out again from the item's click
        // flag.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dataBean != null) {
                    OperationManagementTools.jumpToView(mContext, dataBean,adapter);
                    int pos = getAdapterPosition();
                    adapter.notifyItemChanged(pos);
                }
            }
        });
        MethodBean.setItemReView(ivReview, position);
        // Each bound item is passed to the cache, once per bind.
        CacheManager.saveIndexItemModel(datas);
        OperationManagementTools.changeClickColor(mContext,datas.isCLick(),title);
        dataBean = datas;
        // The big image is looked up here, not in the constructor, so ivBigImg stays null until
        // the first bind; release checks for that.
        ivBigImg = (LRImageView) itemView.findViewById(R.id.ivBigImg);
        ivBigImg.setVisibility(View.VISIBLE);
        // Display type 7 selects how LRImgLoadUtil loads and shapes this big image.
        LRImgLoadUtil.loadByDisplayType(ivBigImg,dataBean.getIconUrl(),7);
        title.setClickWeb(true);//加载的网页链接
        title.setText(datas.getTitle());
        title.setLinlClick(mainView);
        // A count of exactly "0" hides the comment label; any other string is shown as given.
        if (!datas.getComments().equals("0")) {
            comment.setText(datas.getComments());
            comment.setVisibility(View.VISIBLE);
        } else {
            comment.setVisibility(View.GONE);
        }
        ivReview.setVisibility(View.VISIBLE);
        MethodBean.setIndexSearchTags(leftBottomTagVideo,dataBean.getTags(),dataBean.getContentTag(),mContext,1,"",dataBean.getTopic(),"");
        // Each item says whether it draws a divider, so the line is set on every bind and reused
        // holders do not keep a stale one.
        if(dataBean.isDisplayLine()){
            tvLine.setVisibility(View.VISIBLE);
        }else{
            tvLine.setVisibility(View.GONE);
        }
    }

    @Override
    public void release() {
        // Clearing both image views stops pending loads into a recycled holder; either may still
        // be null before the first bind.
        if(ivReview!=null){
            Glide.with(mContext).clear(ivReview);
        }
        if(ivBigImg!=null){
            Glide.with(mContext).clear(ivBigImg);
        }
    }
}
