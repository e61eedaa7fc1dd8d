package com.norrilin.nnleraylib.utlis;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.nex3z.flowlayout.FlowLayout;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.index.IndexDetailComent;
import com.norrilin.nnleraylib.bean.user.ReportBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.bean.util.TimeUtils;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.NewsDetailCommentHolder;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.FishDynamicAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.lrnative.adapter.DetailPostAdapter;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;
import java.util.List;

import org.litepal.LitePal;

public class IndexLayoutCreaterManager {
    private static StyleNumbers style_2 = StyleNumbers.getInstance();

    public static BaseRecycleViewAdapter<DisplayDatas> createAdapter(final Context context, List<DisplayDatas> list, final int shownType, final boolean needCity) {
        return new BaseRecycleViewAdapter<DisplayDatas>(context, R.layout.item_recommend_live, list) {
            @Override
            public void convert(BaseViewHolder holder, DisplayDatas datas) {
                View v = holder.itemView;
                CardView card_item = v.findViewById(R.id.card_item);
                card_item.setCardElevation(.1f);
                card_item.setContentPadding(0, 0, 0, style_2.DP_2);
                card_item.setRadius(style_2.DP_6);
                //前两个条目顶部多添加一部分margin值
                if (holder.getAdapterPosition() < 2) {
                    MethodBean.setMargin(card_item, 0, style_2.DP_10, 0, 0);
                } else {
                    // The margin is reset to zero here because a recycled view from one of the
                    // first two rows would otherwise keep its extra top margin.
                    MethodBean.setMargin(card_item, 0, 0, 0, 0);
                }

                LRImageView imageInfo = v.findViewById(R.id.ivLiveImg);
                MethodBean.setLayoutSize(imageInfo, ViewGroup.LayoutParams.MATCH_PARENT, style_2.DP_94_5);

                LinearLayout layoutLiveStatus = v.findViewById(R.id.layoutLiveStatus);
                // The live status block is always hidden in this adapter.
                layoutLiveStatus.setVisibility(View.GONE);
                MethodBean.setLayoutMargin(layoutLiveStatus, style_2.DP_5, style_2.DP_5, 0, 0);

                LRImageView iconliving = v.findViewById(R.id.iconliving);
                MethodBean.setLayoutSize(iconliving, style_2.DP_12, style_2.DP_12);

                LRTextView tvStatusText = v.findViewById(R.id.tvStatusText);
                MethodBean.setTextViewSize_20(tvStatusText);


                LRTextView tvHotLiveTag = v.findViewById(R.id.tv_hot_live_tag);
                MethodBean.setTextViewSize_20(tvHotLiveTag);
                tvHotLiveTag.setPadding(style_2.DP_4, 0, style_2.DP_5, 0);
                tvHotLiveTag.setCompoundDrawablePadding(style_2.DP_3);
                Drawable tvHotLiveDrawable = ContextCompat.getDrawable(mContext, R.drawable.ic_live_list_tag);
                if (tvHotLiveDrawable != null) {
                    tvHotLiveDrawable.setBounds(0, 0, style_2.DP_9, style_2.DP_9);
                }
                tvHotLiveTag.setCompoundDrawables(tvHotLiveDrawable, null, null, null);
                MethodBean.setMargin(tvHotLiveTag, 0, style_2.DP_5, style_2.DP_5, 0);

                LinearLayout ll_red_pack = v.findViewById(R.id.ll_red_pack);
                MethodBean.setMargin(ll_red_pack, 0, style_2.DP_5, style_2.DP_5, 0);

                ImageView iv_red_pack = v.findViewById(R.id.iv_red_pack);
                MethodBean.setLayoutSize(iv_red_pack, style_2.DP_14, style_2.DP_14);

                LRTextView tv_red_pack_num = v.findViewById(R.id.tv_red_pack_num);
                MethodBean.setTextViewSize_20(tv_red_pack_num);
                MethodBean.setMargin(tv_red_pack_num, style_2.DP_3, 0, 0, 0);
                tv_red_pack_num.setMinWidth(style_2.DP_29);
                tv_red_pack_num.setPadding(style_2.DP_4, 0, style_2.DP_4, 0);

                LRTextView title = v.findViewById(R.id.tvTitle);
                MethodBean.setMargin(title, style_2.DP_10, style_2.DP_8, style_2.DP_10, style_2.DP_4);
                MethodBean.setTextViewSize_28(title);

                LRTextView name = v.findViewById(R.id.tvName);
                MethodBean.setTextViewSize_20(name);
                MethodBean.setMargin(name, style_2.DP_10, style_2.DP_10, 0, style_2.DP_8);
                LRImageView ivChoose = v.findViewById(R.id.ivChoose);
                MethodBean.setViewMarginWithRelative(true, ivChoose, StyleNumbers.getInstance().DP_20, StyleNumbers.getInstance().DP_20, 0, style_2.DP_10, style_2.DP_10, 0);
                if (isDelete) {
                    ivChoose.setVisibility(View.VISIBLE);
                } else {
                    ivChoose.setVisibility(View.GONE);
                }
                LinearLayout llHotCount = v.findViewById(R.id.ll_hot_count);
                MethodBean.setMargin(llHotCount, style_2.DP_4, style_2.DP_10, style_2.DP_10, style_2.DP_8);

                View ivUsers = v.findViewById(R.id.iv_users);
                MethodBean.setLayoutSize(ivUsers, style_2.DP_10, style_2.DP_10);

                LRTextView hotCount = v.findViewById(R.id.tv_hot_count);
                MethodBean.setTextViewSize_22(hotCount);
                MethodBean.setMargin(hotCount, style_2.DP_6, 0, 0, 0);
                FlowLayout flow_live_tags = (FlowLayout) v.findViewById(R.id.flow_live_tags);
                flow_live_tags.setVisibility(View.GONE);
                // The tags start hidden and are shown later only if the rules at the end of
                // convert allow it.
                MethodBean.setMargin(flow_live_tags, -1, -2, 0, 0, style_2.DP_8, style_2.DP_6, true);

                //热门直播

                LinearLayout llGoodLive = (LinearLayout) v.findViewById(R.id.ll_good_live);
                MethodBean.setMargin(llGoodLive, style_2.DP_10, style_2.DP_2, style_2.DP_10, style_2.DP_8);

                ImageView ivFalg = v.findViewById(R.id.iv_flag);
                MethodBean.setMargin(ivFalg, style_2.DP_11, style_2.DP_11, style_2.DP_7, 0, 0, 0, true);

                TextView goodTitle = v.findViewById(R.id.tvFlag);
                MethodBean.setTextViewSize_22(goodTitle);
                MethodBean.setMargin(goodTitle, style_2.DP_2, style_2.DP_2, style_2.DP_7, style_2.DP_2);

                LinearLayout ll_author_info = v.findViewById(R.id.ll_author_info);

                LRTextView tv_extra_info = v.findViewById(R.id.tv_extra_info);
                MethodBean.setTextViewSize_20(tv_extra_info);

                // Types 3 and 4 load the image with a fixed 168 by 94.5 dp size and use the
                // square-edged shadow background. All other types use a 6 dp rounded load and the
                // r8 background.
                if (shownType == 4 || shownType == 3) {
                    imageInfo.loadRadiuImage(datas.getIconUrl(), R.drawable.nodata_4_3, false, false, true, true, 4, style_2.DP_168, style_2.DP_94_5);//有圆角
                    ll_author_info.setBackgroundResource(R.drawable.bg_text_shadow_gradient);
                } else {
                    LRImgLoadUtil.loadRoundedCorners(imageInfo, datas.getIconUrl(), R.drawable.nodata_4_3, style_2.DP_6);//有圆角
                    ll_author_info.setBackgroundResource(R.drawable.bg_text_shadow_gradient_r8);
                }

                //右上角标签
                if (!TextUtils.isEmpty(datas.getRightTopTag())) {
                    // Both corner badges are hidden first. If the tag is neither a red packet
                    // count nor contains "平台小时榜", both stay hidden.
                    tvHotLiveTag.setVisibility(View.GONE);
                    ll_red_pack.setVisibility(View.GONE);
                    if (datas.isHasRedPacket()) {
                        ll_red_pack.setVisibility(View.VISIBLE);
                        tv_red_pack_num.setText(datas.getRightTopTag());
                    } else if (datas.getRightTopTag().contains("平台小时榜")) {
                        tvHotLiveTag.setVisibility(View.VISIBLE);
                        tvHotLiveTag.setText(datas.getRightTopTag());
                    }
                }
                if (mIsDeleteItemListener != null) {
                    // An empty URL makes the view show the fallback resource, so the picked
                    // drawable alone reflects whether this position is marked for deletion.
                    ivChoose.loadImageWithDefault("", mIsDeleteItemListener.isDeleteItem(holder.getAdapterPosition()) ? R.drawable.selected : R.drawable.choice);
                }
                title.setText(datas.getTitle());
                hotCount.setText(MethodBean.getNumFormatW(datas.getHotCount()));
                int showTag = 0;
                if (shownType == 1) {
                    showTag = 1;
                }
                if (datas.getUser() != null) {
                    name.setText(datas.getUser().getNickName());
                    // Types 1 and 2 never show the valid-title badge, even when the user has one.
                    if (shownType != 1 && shownType != 2 && !TextUtils.isEmpty(datas.getUser().getValidTitle())) {
                        llGoodLive.setVisibility(View.VISIBLE);
                        goodTitle.setText(datas.getUser().getValidTitle());
                        showTag = 0;
                    } else {
                        llGoodLive.setVisibility(View.GONE);
                    }
                    View ll_city = v.findViewById(R.id.ll_city);
                    if (needCity && !TextUtils.isEmpty(datas.getUser().getCity())) {
                        ll_city.setVisibility(View.VISIBLE);
                        MethodBean.setLayoutMargin(ll_city, 0, style_2.DP_5, style_2.DP_9, 0);
                        ll_city.setPadding(style_2.DP_6, style_2.DP_2, style_2.DP_6, style_2.DP_2);
                        MethodBean.setLayoutSize(v.findViewById(R.id.iv_city), style_2.DP_8, style_2.DP_10);
                        LRTextView tv_city = v.findViewById(R.id.tv_city);
                        MethodBean.setLayoutMargin(tv_city, style_2.DP_2, 0, 0, 0);
                        MethodBean.setTextViewSize_20(tv_city);
                        tv_city.setText(datas.getUser().getCity());
                    } else {
                        ll_city.setVisibility(View.GONE);
                    }
                }
                // Only shownType 1 sets showTag to 1, so the extra info line is visible for that
                // type alone. For the other types it is still filled with the short publish date
                // but stays hidden.
                tv_extra_info.setVisibility(showTag != 0 ? View.VISIBLE : View.GONE);
                if (shownType == 1) {
                    if (datas.getTags() != null && !datas.getTags().isEmpty()) {
                        // The first tag is used. A null first entry becomes an empty string, and
                        // an empty or null list leaves the text unchanged.
                        tv_extra_info.setText(datas.getTags().get(0) != null ? datas.getTags().get(0) : "");
                    }
                } else {
                    tv_extra_info.setText(TimeUtils.getShortDate(datas.getPubtime()));
                }
                // This must run after the user block, because it reads the visibility of
                // llGoodLive that the block just set. The tag row shows only when shownType is
                // neither 1 nor 2 and the good-live badge is hidden.
                if (llGoodLive.getVisibility() == View.VISIBLE || shownType == 2 || shownType == 1) {
                    flow_live_tags.setVisibility(View.GONE);
                } else {
                    flow_live_tags.setVisibility(View.VISIBLE);
                    setShownTags(flow_live_tags, datas.getTags());
                }

            }
            // Old tag views are removed first, since a recycled FlowLayout still holds the
            // previous item's tags. The layout is shown only when at least one non-empty tag
            // produced a child view.
            private void setShownTags(FlowLayout flLayout, List<String> tags) {
                flLayout.removeAllViews();
                if (tags != null && !tags.isEmpty()) {
                    for (String tag : tags) {
                        TextView tview = createTagTextView(tag);
                        if (tview != null) {
                            flLayout.addView(tview);
                        }
                    }
                    if (flLayout.getChildCount() > 0) {
                        flLayout.setVisibility(View.VISIBLE);
                    } else {
                        flLayout.setVisibility(View.GONE);
                    }
                } else {
                    flLayout.setVisibility(View.GONE);
                }
            }

            // Returns null for a null or empty tag, and the caller skips it. The view is inflated
            // without a parent, so it gets its layout params when it is added to the FlowLayout.
            private TextView createTagTextView(String tag) {

                if (!TextUtils.isEmpty(tag)) {
                    TextView view = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_live_tag, null, false);
                    MethodBean.setTextViewSize_22(view);
                    MethodBean.setMargin(view, 0, 0, 0, 0);
                    view.setPadding(style_2.DP_9, style_2.DP_3, style_2.DP_9, style_2.DP_3);
                    view.setText(tag);
                    return view;
                }
                return null;
            }
        };
    }


    /**
     * Returns true when a stored ReportBean matches all four fields. type is bound as its decimal
     * string, for example 2 becomes "2".
     */
    public static boolean reportMethond(int type, String contentId, String commentId, String userId) {
        ReportBean bean = LitePal.where("contentId = ? and type = ? and commentId = ? and userId = ?", contentId, type + "", commentId, userId).findFirst(ReportBean.class);
        if (bean != null) {
            return true;
        }
        return false;
    }

    /**
     * This is the same lookup without commentId, so a stored row with any commentId, including a
     * comment report, counts as a match.
     */
    public static boolean reportMethond(int type, String contentId, String userId) {
        ReportBean bean = LitePal.where("contentId = ? and type = ? and userId = ?", contentId, type + "", userId).findFirst(ReportBean.class);
        if (bean != null) {
            return true;
        }
        return false;
    }

    /**
     * Unlike the other methods, this one needs an instance of the manager. The adapter shares
     * pubTime, type and both callbacks across all comment rows.
     */
    public BaseRecycleViewAdapter<IndexDetailComent> getCommentsAdapter(final Context context, List<IndexDetailComent> commentList, final String detaiContentID, final String pubTime, final int type, final DetailPostAdapter.PushCallBack pushCallBack, final FishDynamicAdapter.OnLikeListner mOnLikeListner) {
        return new BaseRecycleViewAdapter<IndexDetailComent>(context, com.norrilin.nnleraylib.R.layout.item_detailpost_comment, commentList) {

            @Override
            public void convert(BaseViewHolder holder, IndexDetailComent dataBean) {

                // A new helper holder is built on every bind. It is configured in full before
                // initData, which receives the current adapter position.
                NewsDetailCommentHolder commentHolder = new NewsDetailCommentHolder(context, holder.itemView);
                holder.setSubHolder(holder);
                commentHolder.setDataBean(dataBean);
                commentHolder.setIndexPos(holder.getAdapterPosition());
                commentHolder.setPubTime(pubTime);
                commentHolder.setPushCallBack(pushCallBack);
                commentHolder.setDetailContentID(detaiContentID);
                commentHolder.setType(type);
                commentHolder.setOnLikeClickListener(mOnLikeListner);
                commentHolder.setItemChangedListener(new NewsDetailCommentHolder.OnItemChangedListener() {
                    @Override
                    public void onItemChanged(int position) {
                        // The holder reports a position, and only that row is rebound, not the
                        // whole list.
                        notifyItemChanged(position);
                    }
                });
                commentHolder.initData(dataBean, detaiContentID, holder.getAdapterPosition());
            }
        };
    }
}
