/*
 * Binds the expert-recommendation section. The constructor only finds the views and wires the
 * "more" row to a fixed web route. initData styles the header and the list on every bind and
 * attaches a new adapter built by createAdapter. Each expert card shows a streak badge, a name, a
 * title, a round avatar and a follow button; the button toggles the follow state through
 * OperationManagementTools and redraws the list on success. Tapping a card opens that expert's web
 * detail page, and release clears the avatar loads on the cards that are currently attached.
 */
package com.norrilin.nnleraylib.lrnative.activity.holderUtils;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.bean.yuliao.YuliaoExpertBean;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.lrnative.activity.find.YTWebViewActivity;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.lrnative.adapter.LeRayViewHolder;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.lrnative.view.ActionCallBack;
import com.norrilin.nnleraylib.utlis.LRImgLoadUtil;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

public class YuLiaoViewHolder extends LeRayViewHolder {
    private RelativeLayout rlSpecialLayout;
    private ImageView ivIcon;
    private TextView tvTypeName;
    private RelativeLayout rlMore;
    private TextView tvMore;
    private ImageView ivMore;
    private RecyclerView rvItems;
    private View vLine;

    public YuLiaoViewHolder(View itemView) {
        super(itemView);
        rlSpecialLayout = itemView.findViewById(R.id.rlSpecialLayout);
        ivIcon = itemView.findViewById(R.id.answer_pic);
        tvTypeName = itemView.findViewById(R.id.tvItemType);
        rlMore = itemView.findViewById(R.id.moveLayout);
        tvMore = itemView.findViewById(R.id.moveText);
        ivMore = itemView.findViewById(R.id.more_img);
        rvItems = itemView.findViewById(R.id.answer_recycler);
        vLine = itemView.findViewById(R.id.line);

        // Listeners are attached once here, because the target of the "more" row does not depend
        // on the bound data.
        setListeners();
    }

    @Override
    public void initData(IndexDataBean.DisplaytypeBean displayTypeBean) {
        // All of the sizing, styling and layout-manager setup below runs on every bind, not once
        // in the constructor.
        MethodBean.setLayoutSize(rlSpecialLayout, 0, style.index_102);
        MethodBean.setTextViewSize_32(tvTypeName);
        // The header text is a fixed string, and the bean's description is not used.
        tvTypeName.setText("专家推荐");
        MethodBean.setTextViewSize_24(tvMore);
        ivMore.setImageResource(R.drawable.icon_right_cb);
        MethodBean.setLayoutSize(ivMore, style.DP_12, style.DP_12);
        MethodBean.setLayoutMargin(ivMore, style.DP_1, 0, style.DP_17, 0);
        ivIcon.setImageResource(R.drawable.icon_master);
        rvItems.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_F2F2F2));
        MethodBean.setViewMarginWithLinear(false, rvItems, 0, 0, 0, 0, 0, style.getRealSize(36));
        MethodBean.setRvHorizontal(rvItems, mContext);
        BaseRecycleViewAdapter<DisplayDatas> adapter = createAdapter(displayTypeBean);
        adapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Taps outside the bean's list are ignored. Nothing opens when the item has no
                // expert or the expert has no id.
                if (postion < 0 || postion >= displayTypeBean.getDisplayDatas().size()) {
                    return;
                }
                DisplayDatas displayDatas = displayTypeBean.getDisplayDatas().get(postion);
                YuliaoExpertBean currtentBean = displayDatas.getExpert();
                if (currtentBean != null && currtentBean.getId() != null) {
                    YTWebViewActivity.lauchYTExpertDetail(mContext, currtentBean.getId());
                }
            }
        });
        rvItems.setAdapter(adapter);
    }

    private void setListeners() {
        rlMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YTWebViewActivity.lauchYT(mContext, "tipsList/index.html#/pages/Common/Expert/Expert");
            }
        });
    }

    /**
     * 创建专家的adapter
     */
    private BaseRecycleViewAdapter<DisplayDatas> createAdapter(IndexDataBean.DisplaytypeBean displayTypeBean) {
        // Subtracts the first card's DP_13 left margin, two DP_8 gaps and DP_20 from
        // WxApplication.WIDTH, then divides what remains by three, truncating to an integer. For
        // example, with WIDTH 1080, DP_13 39, DP_8 24 and DP_20 60, this gives (1080 − 39 − 48 −
        // 60) / 3 = 311.
        int itemW = (WxApplication.WIDTH - style.DP_13 - style.DP_8 * 2 - style.DP_20) / 3;

        return new BaseRecycleViewAdapter<DisplayDatas>(mContext, R.layout.item_index_yuliao_expert, displayTypeBean.getDisplayDatas()) {
            @Override
            public void convert(BaseViewHolder baseViewHolder, DisplayDatas displayDatas) {
                LRTextView tvLianHong = baseViewHolder.getView(R.id.tv_lianhong);
                LRTextView tvName = baseViewHolder.getView(R.id.tv_name);
                LRTextView tvDes = baseViewHolder.getView(R.id.tv_des);
                LRImageView ivHead = baseViewHolder.getView(R.id.iv_head);
                ImageView btn = baseViewHolder.getView(R.id.btn);
                //头像
                MethodBean.setLayoutSize(ivHead, style.DP_48, style.DP_48);
                MethodBean.setLayoutMargin(ivHead, 0, style.DP_10, 0, style.DP_5);
                // 连红漂浮UI
                tvLianHong.setPadding(style.DP_4, style.DP_1, style.DP_4, style.DP_1);
                MethodBean.setTextViewSize_20(tvLianHong);
                //名称
                MethodBean.setTextViewSize_24(tvName);
                //描述
                MethodBean.setTextViewSize_20(tvDes);
                MethodBean.setLayoutMargin(tvDes, 0, style.DP_10, 0, style.DP_15);
                //按钮
                MethodBean.setLayoutSize(btn, style.DP_58, style.DP_22);

                YuliaoExpertBean currtentBean = displayDatas.getExpert();
                // When the item has no expert, none of the card's text, avatar or button listener
                // is set in this bind.
                if (currtentBean != null) {
                    // The badge shows the count followed by 连红 only when the count is positive,
                    // and is set to GONE otherwise so it takes no space.
                    if (currtentBean.getTipsConsecutiveHitCount() > 0) {
                        tvLianHong.setText(currtentBean.getTipsConsecutiveHitCount() + "连红");
                        tvLianHong.setVisibility(View.VISIBLE);
                    } else {
                        tvLianHong.setVisibility(View.GONE);
                    }

                    tvName.setText(currtentBean.getName());
                    tvDes.setText(currtentBean.getTitle());
                    LRImgLoadUtil.loadCircle(ivHead, currtentBean.getPhoto(), R.drawable.default_head, style.DP_48, style.DP_48);
                    //是否关注专家
                    if (currtentBean.getIsFlow() == 1) {
                        btn.setImageResource(R.drawable.icon_followed);
                    } else {
                        btn.setImageResource(R.drawable.attention_blue);
                    }

                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The click acts on the bean captured at bind time. On success the
                            // flag is inverted on that shared bean, and notifyDataSetChanged
                            // rebinds every card so the icon matches. A failed call leaves both
                            // the flag and the icon unchanged.
                            OperationManagementTools.userFarouriteAction(mContext,
                                    currtentBean.getId(),
                                    201, currtentBean.getIsFlow() == 1, "", new ActionCallBack() {
                                        @Override
                                        public void onSuccess(String msg) {
                                            if (currtentBean.getIsFlow() == 1) {
                                                currtentBean.setIsFlow(0);
                                            } else {
                                                currtentBean.setIsFlow(1);
                                            }
                                            notifyDataSetChanged();
                                        }

                                        @Override
                                        public void onFailed(String msg) {

                                        }
                                    });
                        }
                    });
                }
                // Margins depend on layout position. The first card gets DP_13 on the left and
                // DP_8 on the right, the last card gets DP_13 on the right, and every other card
                // gets DP_8 on the right. A single-item list only takes the first branch, so its
                // card ends with DP_8 rather than DP_13.
                View rootView = baseViewHolder.getView(R.id.rootView);
                MethodBean.setLayoutSize(rootView, itemW, style.DP_152);
                if (baseViewHolder.getLayoutPosition() == 0) {
                    MethodBean.setLayoutMargin(rootView, style.DP_13, 0, style.DP_8, 0);
                } else if (baseViewHolder.getLayoutPosition() == displayTypeBean.getDisplayDatas().size() - 1) {
                    MethodBean.setLayoutMargin(rootView, 0, 0, style.DP_13, 0);
                } else {
                    MethodBean.setLayoutMargin(rootView, 0, 0, style.DP_8, 0);
                }
            }
        };

    }

    @Override
    public void release() {
        super.release();
        // Only the children currently attached to the list are visited. Each avatar found among
        // them has its Glide request cleared through mContext.
        if (rvItems != null) {
            // 清除各子项头像的图片加载
            int childCount = rvItems.getChildCount();
            for (int i = 0; i < childCount; i++) {
                if (rvItems.getChildAt(i) != null) {
                    LRImageView ivHead = rvItems.getChildAt(i).findViewById(R.id.iv_head);
                    if (ivHead != null) {
                        Glide.with(mContext).clear(ivHead);
                    }
                }
            }
        }
    }

}
