/*
 * Shows a list of DisplayDatas as news rows in a RecyclerView, each with a title, picture, comment
 * count, tag strip, optional video badge and divider line. onCreateViewHolder inflates
 * newslayout1, and the holder's initView sizes and places the views once using the adapter's
 * displayType and margins. onBindViewHolder then hands one item to setDatas, which fills the views
 * on every bind. In search mode, titles go through MethodBean.searchSeting and the text sizes
 * change; in about mode, the badge and divider follow other rules. A tap opens the item and
 * rebinds its row.
 */
package com.norrilin.nnleraylib.lrnative.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.utlis.IndexLayoutCreaterManager;
import com.norrilin.nnleraylib.utlis.LRImgLoadUtil;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.List;

public class InformationAdapter extends RecyclerView.Adapter {
    private List<DisplayDatas> mList;
    private Context mContext;
    /*检索的关键字*/
    private String searchTitle;
    /*检索的类型*/
    private int inType;
    /**
     * Values 8 and 9 show the video badge on every row and any other value hides it, though about
     * mode can override this per item.
     */
    private int displayType = 0;
    private StyleNumbers style = StyleNumbers.getInstance();
    /**
     * -1 means no custom margin was given, so initView falls back to style defaults; only the
     * seven-argument constructor sets these.
     */
    private int marginLeft = -1;
    private int marginRight = -1;

    public InformationAdapter(Context context, List<DisplayDatas> bean, int displayType, int inType, String searchTitle) {
        mList = bean;
        mContext = context;
        this.searchTitle = searchTitle;
        this.inType = inType;
        this.displayType = displayType;
    }

    public InformationAdapter(Context context, List<DisplayDatas> bean, int displayType, int inType, String searchTitle, int marginLeft, int marginRight) {
        mList = bean;
        mContext = context;
        this.searchTitle = searchTitle;
        this.inType = inType;
        this.displayType = displayType;
        this.marginLeft = marginLeft;
        this.marginRight = marginRight;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = View.inflate(viewGroup.getContext(), R.layout.newslayout1, null);
        return new InformationViewHodler(view,mContext);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {

        InformationViewHodler hodler = (InformationViewHodler) viewHolder;
        if (pos <= mList.size()) {
            hodler.setDatas(mList.get(pos));
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class InformationViewHodler extends LeyuViewHolder implements View.OnClickListener {
        LRTextView title;
        LRImageView image;
        LRTextView comment;
        private DisplayDatas bean;
        private LinearLayout llTag;
        private RelativeLayout rlInformationBottom;
        //视频播放icon
        LRImageView ivVideoIcon = null;
        private LRTextView tvLine;

        public InformationViewHodler(View view, Context context){
            super(view,context);
            initView(view);
        }

        public void initView(View v) {
            title = v.findViewById(R.id.news_title);
            MethodBean.setTextViewSize_32(title);
            rlInformationBottom = v.findViewById(R.id.rlInformationBottom);
            // Left and right margins of the bottom block come from marginLeft and marginRight when
            // set, else style.index_comment_26 and style.dip13; e.g. marginLeft 20 gives 20,
            // marginLeft -1 gives index_comment_26.
            MethodBean.setViewMarginWithRelative(true,rlInformationBottom,0,style.index_140,marginLeft==-1? style.index_comment_26:marginLeft,style.index_30,marginRight==-1?style.dip13:marginRight,style.index_30);
            llTag = v.findViewById(R.id.llBigpicTag);
            image = (LRImageView) v.findViewById(R.id.news_icon);
            MethodBean.setViewMarginWithRelative(true,image,style.index_210,style.index_140,style.dip13,style.index_30,style.index_comment_26,style.index_30);
            comment = v.findViewById(R.id.new_comment);
            MethodBean.setIndexCommentSize(comment);
            ivVideoIcon = (LRImageView) v.findViewById(R.id.ivVideoIcon);
            MethodBean.setVideoPic(ivVideoIcon);
            if(displayType==8||displayType==9){
                ivVideoIcon.setVisibility(View.VISIBLE);
            }else {
                // INVISIBLE rather than GONE, so the badge still takes up its space in the layout.
                ivVideoIcon.setVisibility(View.INVISIBLE);
            }
            tvLine = v.findViewById(R.id.tvPostDetailNewLine);
            v.setOnClickListener(this);
        }

        public void setDatas(DisplayDatas bean) {
            //判断点击颜色
            OperationManagementTools.changeClickColor(mContext,bean.isCLick(), title);
            this.bean = bean;
            String indexSearchTitle = MethodBean.searchSeting(bean.getTitle(),inType,searchTitle);
            if(inType == IndexLayoutCreaterManager.IN_SEARCH){
                MethodBean.setTextViewSize_32(title);
                MethodBean.setTextViewSize_22(comment);
            }
            title.setText(indexSearchTitle);
            LRImgLoadUtil.loadByDisplayType(image, bean.getIconUrl(),4);
            if(displayType==8||displayType==9){
                ivVideoIcon.setVisibility(View.VISIBLE);
            }else {
                ivVideoIcon.setVisibility(View.INVISIBLE);
            }
            // A count of exactly "0" clears the text; any other value, e.g. "12", shows as "12
            // 评论".
            if (bean.getComments().equals("0")) {
                comment.setText("");
            } else {
                comment.setText(bean.getComments()+" 评论");
            }
            if(llTag!=null){
                // Holders are reused, so the tag strip is emptied before this item's tags are
                // added.
                llTag.removeAllViews();
            }
            // When the item has neither a tag list nor a content tag, null is passed as the tag
            // list; otherwise the item's own list goes through.
            if(bean.getTags()==null&&TextUtils.isEmpty(bean.getContentTag())){
                MethodBean.setIndexSearchTags(llTag, null, bean.getContentTag(), mContext, inType, searchTitle, bean.getTopic(),"");
            }else{
                MethodBean.setIndexSearchTags(llTag, bean.getTags(), bean.getContentTag(), mContext, inType, searchTitle, bean.getTopic(),"");
            }
            if(inType == IndexLayoutCreaterManager.IN_ABOUT){
                // In about mode the badge follows the item's act instead: 8, 9 or 10 show it, and
                // anything else removes it with GONE.
                if((bean.getAct()==10||bean.getAct()==9||bean.getAct()==8)){
                    ivVideoIcon.setVisibility(View.VISIBLE);
                }else {
                    ivVideoIcon.setVisibility(View.GONE);
                }
            }
            if(inType == IndexLayoutCreaterManager.IN_ABOUT){
                // In about mode only the last row drops its divider, e.g. with 5 items position 4
                // hides it; elsewhere the item's isDisplayLine flag decides.
                if((mList.size()-1)==getAdapterPosition()){
                    tvLine.setVisibility(View.GONE);
                }else {
                    tvLine.setVisibility(View.VISIBLE);
                }
            }else {
                if(bean.isDisplayLine()){
                    tvLine.setVisibility(View.VISIBLE);
                }else{
                    tvLine.setVisibility(View.GONE);
                }
            }

        }


        @Override
        public void onClick(View view) {
            if (bean != null) {
                // The adapter is passed along, then the row is rebound so setDatas reapplies the
                // click colour from the item's state.
                OperationManagementTools.jumpToView(mContext, bean, InformationAdapter.this);
                int position = getAdapterPosition();
                notifyItemChanged(position);
            }

        }
    }
}
