package com.norrilin.nnleraylib.utlis;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.match.FilterMatchBean;
import com.norrilin.nnleraylib.bean.menu.ItemTabBean;
import com.norrilin.nnleraylib.bean.user.ConversionBean;
import com.norrilin.nnleraylib.bean.user.ConversionListBean;
import com.norrilin.nnleraylib.bean.user.UserBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.bean.util.TimeUtils;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.view.IconTextView;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;
import java.util.List;

public class IndexLayoutCreaterManager {

    private static StyleNumbers style_2 = StyleNumbers.getInstance();

    /**
     * 首页消息列表
     */
    public static BaseRecycleViewAdapter<ConversionListBean> getChatListAdapter(final Context context, List<ConversionListBean> list, final MyItemClickListener clickListener){
        return new BaseRecycleViewAdapter<ConversionListBean>(context, R.layout.item_sysmsg, list){

            @Override
            public void convert(final BaseViewHolder holder, ConversionListBean item) {
                final View llContent = holder.getView(R.id.ll_content);
                MethodBean.setLayoutSize(llContent,0,style_2.DP_65);
                llContent.setPadding(style_2.DP_14, style_2.DP_12, style_2.DP_14, style_2.DP_12);

                final LRImageView ivHead = (LRImageView) holder.getView(R.id.image);
                MethodBean.setLayoutSize(ivHead,style_2.DP_40, style_2.DP_40);
                final IconTextView tvUserIcon = (IconTextView) holder.getView(R.id.icon_txt);
                MethodBean.setLayoutSize(tvUserIcon,style_2.DP_40, style_2.DP_40);

                MethodBean.setLayoutMargin(holder.getView(R.id.ll_right),style_2.DP_10, 0, 0, 0);

                LRTextView tvCount = (LRTextView) holder.getView(R.id.tv_count);
                MethodBean.setTextViewSize_22(tvCount);

                LRTextView tvType = (LRTextView) holder.getView(R.id.tv_type);
                MethodBean.setTextViewSize_30(tvType);

                LRTextView tvTime = (LRTextView) holder.getView(R.id.tv_time);
                MethodBean.setTextViewSize_24(tvTime);

                LRTextView tvMsg = (LRTextView) holder.getView(R.id.tv_msg);
                MethodBean.setTextViewSize_24(tvMsg);

                setUnreadCount(tvCount, String.valueOf(item.getNoReadCount()));

                final String strName = item.getNickName();
                tvType.setText(strName);
                tvMsg.setText(item.getMsg());

                // Rows are recycled, so the fallback icon is hidden first. It is shown again only
                // when there is no image URL, or when the image load fails.
                tvUserIcon.setVisibility(View.GONE);
                if(TextUtils.isEmpty(item.getHeadImageUrl()) && !TextUtils.isEmpty(strName)){
                    tvUserIcon.setVisibility(View.VISIBLE);
                    tvUserIcon.setIconText(strName);
                }else{
                    ivHead.setVisibility(View.VISIBLE);
                    ivHead.loadCircleHeadWithListener(item.getHeadImageUrl(), new RequestListener() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                            tvUserIcon.setVisibility(View.VISIBLE);
                            tvUserIcon.setIconText(strName);
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide put the loaded image into the view as
                            // usual.
                            return false;
                        }
                    });
                }

                if(!TextUtils.isEmpty(item.getSendTime())){
                    tvTime.setText(TimeUtils.getComentTime(item.getSendTime(), 0));
                }

                llContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(clickListener!=null){
                            // The position is read when the click happens, not when the row is
                            // bound, so it follows later inserts and removals. It can be
                            // RecyclerView.NO_POSITION if the row is being removed.
                            clickListener.onItemClick(v, holder.getAdapterPosition());
                        }
                    }
                });
            }
        };
    }

    /**
     * 设置消息视图
     */
    private static void setUnreadCount(TextView tvCount, String count){
        int length = 0;
        if(!TextUtils.isEmpty(count) && !count.equals("0")){
            tvCount.setVisibility(View.VISIBLE);
            length = count.length();
            if(length==1){
                tvCount.setPadding(style_2.DP_5,0, style_2.DP_5,0);
            }else if(length==2){
                tvCount.setPadding(style_2.DP_4,0, style_2.DP_4,0);
            }else{
                tvCount.setPadding(style_2.DP_3,0, style_2.DP_3,0);
                count = "99+";
            }
        }else {
            tvCount.setVisibility(View.GONE);
            count = "";
        }
        // The text is always set, including "" when hidden, so a recycled badge never keeps an
        // older count.
        tvCount.setText(count);
    }

    /**
     * 聊天界面adapter
     */
    public static BaseRecycleViewAdapter<ConversionBean> getConversionAdapter(Context context, List<ConversionBean> list){
        return new BaseRecycleViewAdapter<ConversionBean>(context, R.layout.item_conversion, list) {
            @Override
            public void convert(BaseViewHolder holder, ConversionBean item) {
                LRTextView tvTime = (LRTextView) holder.getView(R.id.tv_time);
                MethodBean.setTextViewSize_28(tvTime);
                MethodBean.setLayoutMargin(tvTime,0,style_2.DP_7,0,style_2.DP_19);

                final View llLeft = holder.getView(R.id.ll_left);
                final View llRight = holder.getView(R.id.ll_right);
                MethodBean.setLayoutMargin(llLeft,style_2.DP_13,0,0,style_2.DP_25);
                MethodBean.setLayoutMargin(llRight,0,0,style_2.DP_13,style_2.DP_25);

                View llLeftHead = holder.getView(R.id.ll_left_head);
                View llRightHead = holder.getView(R.id.ll_right_head);
                MethodBean.setLayoutSize(llLeftHead,style_2.DP_30,style_2.DP_30);
                MethodBean.setLayoutSize(llRightHead,style_2.DP_30,style_2.DP_30);

                final LRImageView ivLeftHead = (LRImageView) holder.getView(R.id.iv_left_head);
                final IconTextView iconLeftHead = (IconTextView) holder.getView(R.id.icon_left_head);
                final LRImageView ivRightHead = (LRImageView) holder.getView(R.id.iv_right_head);
                final IconTextView iconRightHead = (IconTextView) holder.getView(R.id.icon_right_head);

                View llLeftContent = holder.getView(R.id.ll_left_content);
                View llRightContent = holder.getView(R.id.ll_right_content);
                llLeftContent.setPadding(style_2.DP_10,style_2.DP_7,style_2.DP_10,style_2.DP_7);
                llRightContent.setPadding(style_2.DP_10,style_2.DP_7,style_2.DP_10,style_2.DP_7);
                MethodBean.setLayoutMargin(llLeftContent,style_2.DP_10,0,0,0);
                MethodBean.setLayoutMargin(llRightContent,0,0,style_2.DP_10,0);

                LRTextView txtLeft = (LRTextView) holder.getView(R.id.txt_left);
                LRTextView txtRight = (LRTextView) holder.getView(R.id.txt_right);
                MethodBean.setTextViewSize_26(txtLeft);
                MethodBean.setTextViewSize_26(txtRight);
                // Caps bubble width so long messages wrap instead of pushing past the head image.
                txtLeft.setMaxWidth(style_2.DP_240);
                txtRight.setMaxWidth(style_2.DP_240);

                final UserBean own = item.getOwn();
                final UserBean other = item.getOther();
                //发送者
                final UserBean sender = item.getSender();

                // Both branches set visibility and text, so a recycled row never shows a previous
                // message's time.
                if(item.isShowTime()){
                    tvTime.setVisibility(View.VISIBLE);
                    tvTime.setText(TimeUtils.getChatTime(item.getMsgTime()));
                }else {
                    tvTime.setVisibility(View.GONE);
                    tvTime.setText("");
                }

                //判断消息来源
                if(other.getUserId().equals(sender.getUserId())){
                    //消息来自other
                    llLeft.setVisibility(View.VISIBLE);
                    llRight.setVisibility(View.GONE);
                    // The recycled icon is reset before deciding between image and name icon.
                    iconLeftHead.setVisibility(View.GONE);
                    txtLeft.setText(item.getMsg());

                    if(TextUtils.isEmpty(other.getHeadImageUrl()) && !TextUtils.isEmpty(other.getNickName())){
                        iconLeftHead.setVisibility(View.VISIBLE);
                        iconLeftHead.setIconText20(other.getNickName());
                    }else{
                        ivLeftHead.loadCircleHeadWithListener(other.getHeadImageUrl(), new RequestListener() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                                iconLeftHead.setVisibility(View.VISIBLE);
                                iconLeftHead.setIconText20(other.getNickName());
                                // Handles the failure so the nickname icon replaces the missing
                                // head image instead of Glide's error drawable.
                                return true;
                            }

                            @Override
                            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        });
                    }
                }else{
                    //消息来自own
                    llLeft.setVisibility(View.GONE);
                    llRight.setVisibility(View.VISIBLE);
                    // Mirrors the left side: reset the recycled icon before choosing image or name
                    // icon.
                    iconRightHead.setVisibility(View.GONE);
                    txtRight.setText(item.getMsg());

                    if(TextUtils.isEmpty(own.getHeadImageUrl()) && !TextUtils.isEmpty(own.getNickName())){
                        iconRightHead.setVisibility(View.VISIBLE);
                        iconRightHead.setIconText20(own.getNickName());
                    }else{
                        ivRightHead.loadCircleHeadWithListener(own.getHeadImageUrl(), new RequestListener() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                                iconRightHead.setVisibility(View.VISIBLE);
                                iconRightHead.setIconText20(own.getNickName());
                                return true;
                            }

                            @Override
                            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        });
                    }
                }
            }
        };
    }

    /**
     * 比赛选项职业收藏
     */
    public static BaseRecycleViewAdapter<ItemTabBean> getItemTabAdapter(Context context, List<ItemTabBean> list, final int tabItemHeight){
        return new BaseRecycleViewAdapter<ItemTabBean>(context, R.layout.collect_tabitem, list) {

            // These fields are shared by every row of this adapter. They only refer to the current
            // row's views during a single convert call.
            private LRTextView tvCollectTab;
            private LRTextView tvItemColor;
            // Colors are resolved once per adapter instance, not on every bind.
            private int isClickColor = ContextCompat.getColor(mContext, R.color.color_222222);
            private int noClickColor = ContextCompat.getColor(mContext, R.color.color_666666);

            @Override
            public void convert(BaseViewHolder holder, ItemTabBean item) {
                View llContent = holder.getView(R.id.ll_content);
                // A tabItemHeight of zero or less falls back to DP_35.
                MethodBean.setLayoutSize(llContent,0,tabItemHeight<=0?(style_2.DP_35):tabItemHeight);

                tvCollectTab = (LRTextView) holder.getView(R.id.tvCollectTab);
                // Size 28 is applied on every bind so a recycled, previously selected tab does not
                // keep the larger size 30.
                MethodBean.setTextViewSize_28(tvCollectTab);
                tvCollectTab.setText(item.getTitle());

                tvItemColor = (LRTextView) holder.getView(R.id.tvCollectColor);

                if(item.isClick()){
                    tvCollectTab.setTextColor(isClickColor);
                    tvItemColor.setVisibility(View.VISIBLE);
                    MethodBean.setTextViewSize_30(tvCollectTab);
                    // The underline width comes from the fixed two-character string at the
                    // selected size, not from the tab's title, so every selected tab gets the same
                    // underline. It is that width minus DP_5, but never less than DP_10. For
                    // example, 40px of text with DP_5 = 5 gives 35.
                    int textWidth = (int)tvCollectTab.getPaint().measureText("发表");
                    int lineWidth = textWidth-StyleNumbers.I().DP_5;
                    if(lineWidth<StyleNumbers.I().DP_10){
                        lineWidth = StyleNumbers.I().DP_10;
                    }
                    MethodBean.setViewMarginWithRelative(true,tvItemColor,lineWidth,style_2.DP_4,0, StyleNumbers.getInstance().DP_4,0,0);
                }else {
                    tvCollectTab.setTextColor(noClickColor);
                    // INVISIBLE rather than GONE keeps the underline's space, so tabs do not shift
                    // height when selection changes.
                    tvItemColor.setVisibility(View.INVISIBLE);
                }
            }
        };
    }

    /**
     * Callback that receives the filter list when the filter popup is dismissed.
     */
    public interface onFilterMatchPopDissmissListener{
        void onDissmiss(List<FilterMatchBean> data);
    }

    public interface onPPviewDissmissListener{
        void onDissmiss();
    }

}
