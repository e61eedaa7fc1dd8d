/*
 * Comment list adapter built on BaseRecycleViewAdapter. convert wraps each bound item view in a
 * new NewsDetailCommentHolder and hands it the values stored on this adapter. The chained setters
 * only store values, so they must be called before rows bind; a row already bound picks up a new
 * value only when it is rebound. The holder can ask for a row to be redrawn through the
 * item-changed listener, which calls notifyItemChanged.
 */
package com.norrilin.nnleraylib.lrnative.activity.circle.adapter;

import android.content.Context;

import com.norrilin.nnleraylib.bean.index.IndexDetailComent;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.NewsDetailCommentHolder;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.FishDynamicAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.lrnative.adapter.DetailPostAdapter;

import java.util.List;

public class DetailCommentAdapter  extends BaseRecycleViewAdapter<IndexDetailComent> {
    private String detaiContentID;       //详情页所请求与发送评论,产生动态的公用详情id
    private String pubTime;            //详情页时间
    private int type;        //类型
    private String commentTypeTitle;
    private DetailPostAdapter.OnCommentReplyClickListener mCommentReplyClickListener;

    private DetailPostAdapter.PushCallBack pushCallBack;
    private FishDynamicAdapter.OnLikeListner mOnLikeClickListener;  //点赞需要传递的值


    /**
     * layoutId and datas go straight to BaseRecycleViewAdapter; all other fields stay null or 0
     * until their setters run.
     */
    public DetailCommentAdapter(Context context, int layoutId, List<IndexDetailComent> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(BaseViewHolder holder, IndexDetailComent item) {
        // A new NewsDetailCommentHolder is made on every bind, so it carries no state from earlier
        // binds of this view.
        NewsDetailCommentHolder commentHolder = new NewsDetailCommentHolder(mContext, holder.itemView);
        holder.setSubHolder(holder);
        // The adapter position is read at bind time and passed twice, to setIndexPos and to
        // initData, together with detaiContentID.
        commentHolder.setDataBean(item).setIndexPos(holder.getAdapterPosition())
                .setPubTime(pubTime)
                .setPushCallBack(pushCallBack)
                .setType(type)
                .setOnLikeClickListener(mOnLikeClickListener)
                .setCommentReplyClickListener(mCommentReplyClickListener)
                .setItemChangedListener(new NewsDetailCommentHolder.OnItemChangedListener() {
                    @Override
                    public void onItemChanged(int index) {
                        // Asks the RecyclerView to rebind the row at the index the holder reports.
                        notifyItemChanged(index);
                    }
                })
                .initData(item,detaiContentID,holder.getAdapterPosition());

    }
    public String getDetailContentID() {
        return detaiContentID;
    }

    /**
     * Each setter returns this, so an adapter can be configured in one chain.
     */
    public DetailCommentAdapter setDetailContentID(String detaiContentID) {
        this.detaiContentID = detaiContentID;
        return this;
    }

    public String getPubTime() {
        return pubTime;
    }

    public DetailCommentAdapter setPubTime(String pubTime) {
        this.pubTime = pubTime;
        return this;
    }

    public int getType() {
        return type;
    }

    public DetailCommentAdapter setType(int type) {
        this.type = type;
        return this;
    }

    public String getCommentTypeTitle() {
        return commentTypeTitle;
    }

    public DetailCommentAdapter setCommentTypeTitle(String commentTypeTitle) {
        this.commentTypeTitle = commentTypeTitle;
        return this;
    }

    public DetailCommentAdapter setCommentReplyClickListener(DetailPostAdapter.OnCommentReplyClickListener mCommentReplyClickListener) {
        this.mCommentReplyClickListener = mCommentReplyClickListener;
        return this;
    }

    public DetailCommentAdapter setPushCallBack(DetailPostAdapter.PushCallBack pushCallBack) {
        this.pushCallBack = pushCallBack;
        return this;
    }

    public DetailCommentAdapter setOnLikeClickListener(FishDynamicAdapter.OnLikeListner mOnLikeClickListener) {
        this.mOnLikeClickListener = mOnLikeClickListener;
        return this;
    }
}
