/*
 * Shows news rows from DisplayDatas: a title with search highlighting, a thumbnail, a
 * tag-and-comment strip and an optional divider. A video badge is chosen by the adapter-wide
 * displayType and, on the about and prospect screens, by each item's act. Holders size their views
 * once in initView and fill them in setDatas on every bind, so anything setDatas sets must be set
 * on every path for recycled rows. Recycling clears Glide requests on the three image views. A
 * click opens the item through OperationManagementTools.jumpToView and then rebinds the row.
 */
package com.norrilin.nnleraylib.lrnative.activity.viewmodel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.adapter.LeyuViewHolder;
import com.norrilin.nnleraylib.utlis.IndexLayoutCreaterManager;
import com.norrilin.nnleraylib.utlis.LRImgLoadUtil;
import com.norrilin.nnleraylib.utlis.LogUtils;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.List;

public class InformationAdapter extends RecyclerView.Adapter {
    private List<DisplayDatas> mList;
    private int displayType = 0;
    /**
     * The shared layout-dimension instance supplies the sizes and margins that initView applies.
     */
    private StyleNumbers style = StyleNumbers.getInstance();//获取布局设置类
    private String searchTitle;
    private int inType;
    private Context mContext;

    /**
     * displayType is fixed for the whole adapter. inType selects screen-specific behaviour such as
     * search text sizes, the act-based badge and the divider rule.
     */
    public InformationAdapter(Context context, List<DisplayDatas> mlist, int displayType, int inType, String searchTitle) {
        this.mList = mlist;
        this.mContext = context;
        this.searchTitle = searchTitle;
        this.inType = inType;
        this.displayType = displayType;
    }


    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Clearing the Glide targets cancels pending loads, so an image started for the old item
        // cannot land in the holder after it is rebound.
        if (holder instanceof InformationViewHodler) {
            InformationViewHodler viewHolder = (InformationViewHodler) holder;
            if (viewHolder.image != null) {
                Glide.with(mContext).clear(((InformationViewHodler) holder).image);
            }
            if (viewHolder.ivVideoIcon != null) {
                Glide.with(mContext).clear(((InformationViewHodler) holder).ivVideoIcon);
            }
            if (viewHolder.ivReview != null) {
                Glide.with(mContext).clear(((InformationViewHodler) holder).ivReview);
            }
        LogUtils.e("clear","infor img");
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View infomationView = View.inflate(parent.getContext(), R.layout.newslayout, null);
        return new InformationViewHodler(infomationView, mContext);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InformationViewHodler itemHolder = (InformationViewHodler) holder;
        // For a position past the end of mList nothing is bound, and the holder keeps its previous
        // content.
        if (position < mList.size()) {//保护，有可能的越界
            DisplayDatas data = mList.get(position);
            itemHolder.setDatas(data);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class InformationViewHodler extends LeyuViewHolder implements View.OnClickListener {
        LRImageView image;
        LRTextView title, comment;
        private View mainView;
        private DisplayDatas bean;
        private LinearLayout llTag;
        LRImageView ivVideoIcon = null;
        private RelativeLayout rlInformationBottom;
        private LRTextView tvLine;
        private ImageView ivReview;

        public InformationViewHodler(View infomationView, Context mContext) {
            super(infomationView, mContext);
            initView(infomationView);
        }

        public void initView(View infomationView) {
            mainView = infomationView;
            title = (LRTextView) infomationView.findViewById(R.id.news_title);
            MethodBean.setTextViewSize_32(title);
            rlInformationBottom = (RelativeLayout) infomationView.findViewById(R.id.rlInformationBottom);
            MethodBean.setViewMarginWithRelative(true, rlInformationBottom, 0, style.index_140, style.index_comment_26, style.index_30, style.dip13, style.index_30);
            llTag = (LinearLayout) infomationView.findViewById(R.id.llBigpicTag);
            image = (LRImageView) infomationView.findViewById(R.id.news_icon);
            MethodBean.setViewMarginWithRelative(true, image, style.index_210, style.index_140, style.dip13, style.index_30, style.index_comment_26, style.index_30);
            comment = (LRTextView) infomationView.findViewById(R.id.new_comment);
            MethodBean.setIndexCommentSize(comment);
            ivReview = (ImageView) itemView.findViewById(R.id.review);
            // The review view starts hidden and is then handed to MethodBean.setItemReView with
            // displayType, which sets it up from there.
            ivReview.setVisibility(View.GONE);
            MethodBean.setItemReView(ivReview, displayType);

            ivVideoIcon = (LRImageView) infomationView.findViewById(R.id.ivVideoIcon);
            MethodBean.setVideoPic(ivVideoIcon);
            // Badge visibility for displayType 8, 9 or 51 is set here and set again in setDatas.
            // For other types, INVISIBLE keeps the badge's space.
            if (displayType == 8 || displayType == 9|| displayType==51) {
                ivVideoIcon.setVisibility(View.VISIBLE);
            } else {
                ivVideoIcon.setVisibility(View.INVISIBLE);
            }

            tvLine = (LRTextView) infomationView.findViewById(R.id.tvPostDetailNewLine);
            infomationView.setOnClickListener(this);
        }

        public void setDatas(DisplayDatas data) {
            // The title colour follows the item's clicked state; the rebind in onClick is what
            // makes a change visible.
            OperationManagementTools.changeClickColor(mContext, data.isCLick(), title);
            bean = data;
            // A null or empty title falls back to the content text before search highlighting is
            // applied.
            String titletxt = TextUtils.isEmpty(data.getTitle()) ? data.getContentTxt() : data.getTitle();
            titletxt = MethodBean.searchSeting(titletxt, inType, searchTitle);
            // On the search screen the title and comment sizes are reapplied on each bind.
            if (inType == IndexLayoutCreaterManager.IN_SEARCH) {
                MethodBean.setTextViewSize_32(title);
                MethodBean.setTextViewSize_22(comment);
            }
            title.setClickWeb(true);
            title.setText(titletxt);
            title.setLinlClick(mainView);

            LRImgLoadUtil.loadByDisplayType(image, data.getIconUrl(), 4);
            if (displayType == 8 || displayType == 9||displayType==51) {
                ivVideoIcon.setVisibility(View.VISIBLE);
            } else {
                ivVideoIcon.setVisibility(View.INVISIBLE);
            }
            String commentNum = data.getComments();
            // getComments must be non-null here. A count of "0" is passed on as an empty string,
            // so no zero appears.
            if (data.getComments().equals("0")) {//评论数量为0时
                commentNum = "";//不显示0
            }
            //处理标签和评论数量
            if(llTag!=null)     llTag.removeAllViews();
            // Four cases decide what reaches setIndexSearchTags: both a tag list and a content
            // tag, only the content tag, only the tag list, or neither. A missing list is passed
            // as null and a missing content tag as "". For example, an empty tag list with content
            // tag "X" takes the second branch.
            if (data.getTags() != null && data.getTags().size() > 0 && !TextUtils.isEmpty(data.getContentTag())) {
                MethodBean.setIndexSearchTags(llTag, data.getTags(), data.getContentTag(), mContext, inType, searchTitle, data.getTopic(), commentNum);
            } else if (!TextUtils.isEmpty(data.getContentTag())) {
                MethodBean.setIndexSearchTags(llTag, null, data.getContentTag(), mContext, inType, searchTitle, data.getTopic(), commentNum);
            } else if (data.getTags() != null && data.getTags().size() > 0) {
                MethodBean.setIndexSearchTags(llTag, data.getTags(), "", mContext, inType, searchTitle, data.getTopic(), commentNum);
            } else {
                MethodBean.setIndexSearchTags(llTag, null, "", mContext, inType, searchTitle, data.getTopic(), commentNum);
            }

            // On these two screens the item's act overrides the displayType choice. Acts 8, 9, 10
            // and 51 show the badge, and any other act removes it with GONE.
            if (inType == IndexLayoutCreaterManager.IN_ABOUT || inType == IndexLayoutCreaterManager.IN_PROSPECT) {
                if (data.getAct() == 10 || data.getAct() == 9 || data.getAct() == 8 || data.getAct() == 51) {
                    ivVideoIcon.setVisibility(View.VISIBLE);

                } else {
                    ivVideoIcon.setVisibility(View.GONE);
                }
            }
            if (inType == IndexLayoutCreaterManager.IN_ABOUT) {
                // On the about screen the divider follows position: with 5 items, the row at
                // adapter position 4 hides it and the others show it. On other screens the item's
                // isDisplayLine flag decides.
                if (mList.size() - 1 == getAdapterPosition()) {//最后一个item无分割线
                    tvLine.setVisibility(View.GONE);
                } else {
                    tvLine.setVisibility(View.VISIBLE);
                }
            } else {
                if (data.isDisplayLine()) {
                    tvLine.setVisibility(View.VISIBLE);
                } else {
                    tvLine.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onClick(View view) {
            // Clicks before the first bind have no bean and are ignored.
            if (bean != null) {
                OperationManagementTools.jumpToView(mContext, bean, InformationAdapter.this);
                int position = getAdapterPosition();
                // Rebinding the clicked row makes setDatas redraw it, including the title colour
                // from isCLick.
                InformationAdapter.this.notifyItemChanged(position);
            }
        }

    }
}
