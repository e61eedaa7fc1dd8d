/*
 * BaseAdapter that lists the communities of a detail page's publisher, each with a logo, a name
 * and a follow button. getView reuses rows through a holder kept in the view tag, loads the logo
 * and sets the button from isFlow. A logo tap opens TeamCircleActivity for that community. A
 * button tap sends a follow or unfollow through OperationManagementTools.userFarouriteAction; on
 * success the code updates isFlow in the bean, sends a broadcast so the main page can update its
 * circles, changes the button and calls notifyDataSetChanged.
 */
package com.norrilin.nnleraylib.lrnative.activity.circle.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.index.IndexDetailPageBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.find.TeamCircleActivity;
import com.norrilin.nnleraylib.lrnative.view.ActionCallBack;
import com.norrilin.nnleraylib.utlis.BroadCastUtils;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.List;

/**
 * 发布者圈子适配器
 */

public class DetailPublisherCircleAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The caller's list is used directly, and follow results are written back into its beans.
     */
    private List<IndexDetailPageBean.DataBean.HeadListBean.CommunityBean> communityBeanList;
    private String userID;
    /**
     * userID is the publisher's user id.
     */
    public DetailPublisherCircleAdapter(Context mContext, List<IndexDetailPageBean.DataBean.HeadListBean.CommunityBean> communityBeanList, String userID) {
        this.mContext = mContext;
        this.communityBeanList = communityBeanList;
        this.userID=userID;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return communityBeanList==null?0:communityBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return communityBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final DetailCircleAttentionViewHolder viewHolder;
        // A row is inflated and its text sizes set only when no view is offered for reuse; a
        // reused view brings its holder back from its tag.
        if(view==null){
            view=View.inflate(mContext, R.layout.item_detail_publishercircle,null);
            viewHolder=new DetailCircleAttentionViewHolder();
            viewHolder.ivCircleLogo= (LRImageView) view.findViewById(R.id.ivItemDetailCircle);
            viewHolder.ivCircleAttention= (LRTextView) view.findViewById(R.id.ivDetailCircleAttention);
            MethodBean.setTextViewSize_24(viewHolder.ivCircleAttention);
            viewHolder.tvCircleName= (LRTextView) view.findViewById(R.id.tvDetailCircleName);
            MethodBean.setTextViewSize_26(viewHolder.tvCircleName);
            view.setTag(viewHolder);
        }else{
            viewHolder= (DetailCircleAttentionViewHolder) view.getTag();

        }
        IndexDetailPageBean.DataBean.HeadListBean.CommunityBean circleBean=communityBeanList.get(position);
        // nodata is the fallback image for the logo load.
        viewHolder.ivCircleLogo.loadImageWithDefault(circleBean.getCommunityLogo(), R.drawable.nodata);
        //圈子图标点击
        viewHolder.ivCircleLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the id, name and logo of the community at the clicked position into a
                // DisplayDatas, whose getCircle result is passed to TeamCircleActivity.
                DisplayDatas iconUserBean = new DisplayDatas();
                iconUserBean.setCommunityId(communityBeanList.get(position).getCommunityID());
                iconUserBean.setCommunityName(communityBeanList.get(position).getCommunityName());
                iconUserBean.setIconUrl(communityBeanList.get(position).getCommunityLogo());
                TeamCircleActivity.lauch(mContext, iconUserBean.getCircle());
            }
        });

        //圈子关注状态
        final boolean  finalCancel;
        // isFlow 1 means followed: the button shows attention1_red and the next tap unfollows. Any
        // other value shows shape_color_47a7ff_32 and the next tap follows. Both states clear the
        // button text.
        if(circleBean.getIsFlow()==1){
            finalCancel=true;
            viewHolder.ivCircleAttention.setText("");
            viewHolder.ivCircleAttention.setBackgroundResource(R.drawable.attention1_red)  ;
        }else{
            finalCancel=false;
            viewHolder.ivCircleAttention.setText("");
            viewHolder.ivCircleAttention.setBackgroundResource(R.drawable.shape_color_47a7ff_32)  ;
        }
        // finalCancel and finalHolder are fixed at bind time. A successful action stores the new
        // state in the bean and rebinds, so the next tap uses the new state.
        final DetailCircleAttentionViewHolder finalHolder=viewHolder;
        viewHolder.ivCircleAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 202 and the empty string are passed as given; finalCancel tells the call whether
                // to cancel the follow.
                OperationManagementTools.userFarouriteAction(mContext, communityBeanList.get(position).getCommunityID(), 202, finalCancel, "", new ActionCallBack() {
                    @Override
                    public void onSuccess(String success) {
                        // The bean change makes the next bind show the new state, e.g. with isFlow
                        // 1 a tap unfollows, sets isFlow to 0 and sends the delete broadcast.
                        if(finalCancel){//取消
                            communityBeanList.get(position).setIsFlow(0);
                            //发送广播 主页面更新圈子
                            BroadCastUtils.sendAttentCircleDel(mContext);
                            finalHolder.ivCircleAttention.setText("");
                            finalHolder.ivCircleAttention.setBackgroundResource(R.drawable.shape_color_47a7ff_32);
                        }else{//关注
                            communityBeanList.get(position).setIsFlow(1);
                            //发送广播 主页面更新圈子
                            BroadCastUtils.sendAttentCircleAdd(mContext);
                            finalHolder.ivCircleAttention.setText("");
                            finalHolder.ivCircleAttention.setBackgroundResource(R.drawable.attention1_red);
                        }
                        // notifyDataSetChanged redraws every row, so each button is set again from
                        // the updated bean.
                        notifyDataSetChanged();
                    }

                    // On failure the bean and button stay as they were and the error is shown as a
                    // toast; mContext must be a BaseActivity for this cast to succeed.
                    @Override
                    public void onFailed(String errorMsg) {
                        ((BaseActivity)mContext).showToast(errorMsg);
                    }
                });
            }
        });

        viewHolder.tvCircleName.setText(circleBean.getCommunityName());
        return view;
    }

    /**
     * Holds the three views of a row and is stored as that row view's tag.
     */
    public class DetailCircleAttentionViewHolder {
        private LRImageView ivCircleLogo;//圈子
        private LRTextView ivCircleAttention;//圈子关注
        private LRTextView tvCircleName;//圈子名称
    }
}
