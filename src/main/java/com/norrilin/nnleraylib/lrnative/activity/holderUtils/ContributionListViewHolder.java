/*
 * Binds one row of a contribution ranking list. A row shows a medal icon or rank number, an avatar
 * with a coloured ring for the first three positions, a nickname, a fan-level pill, an optional
 * badge, a contribution total and a rank-change arrow. The constructor inflates its own row
 * layout, and initView finds and sizes every view once. initData stores the bean and then runs the
 * five setters in order, each reading mBean. release clears Glide requests on the two network
 * images.
 */
package com.norrilin.nnleraylib.lrnative.activity.holderUtils;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.circle.ContributionListBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.adapter.LeRayViewHolder;
import com.norrilin.nnleraylib.utlis.LRImgLoadUtil;
import com.norrilin.nnleraylib.utlis.NumberUtils;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

public class ContributionListViewHolder extends LeRayViewHolder {
    /**
     * 默认等级颜色值
     */
    private static final int[] DEFAULT_LEVEL_COLOR = new int[]{
            R.color.color_52CC9D,
            R.color.color_66CCFC,
            R.color.color_3E95F5,
            R.color.color_F96267,
            R.color.color_FB71E1,
            R.color.color_9965EE,
            R.color.color_FBAA43
    };

    /**
     * Bean of the current bind, set by initData. Every private setter reads it and is only reached
     * after the null check.
     */
    private ContributionListBean mBean;
    private LRImageView ivSortIcon;
    private LRTextView tvSortNum;
    private LRImageView ivUserHead;
    private RelativeLayout rlUserInfo;
    private LRTextView tvUserName;
    private LRImageView ivBadge;
    private LRTextView tvLevel;
    private LRImageView ivLevelIcon;
    private LinearLayout llLevel;
    private LRTextView tvContribution;
    private LRImageView ivChangedStatus;

    public ContributionListViewHolder(View view) {
        // The row is inflated here from item_live_rank_list with no parent. The passed view only
        // supplies the Context.
        super(LayoutInflater.from(view.getContext()).inflate(R.layout.item_live_rank_list, null, false));
        initView();
    }

    private void initView() {
        itemView.setPadding(0, style.DP_16, 0, style.DP_16);
        ivSortIcon = itemView.findViewById(R.id.iv_rank_sort_icon);
        MethodBean.setLayoutSize(ivSortIcon, style.DP_30, style.DP_30);
        // The medal icon starts hidden; setSortNumber shows it only for ranks 1 to 3.
        ivSortIcon.setVisibility(View.GONE);

        tvSortNum = itemView.findViewById(R.id.tv_rank_sort_num);
        MethodBean.setLayoutSize(tvSortNum, style.DP_30, style.DP_30);
        MethodBean.setTextViewSize_28(tvSortNum);

        ivUserHead = itemView.findViewById(R.id.iv_user_head);
        MethodBean.setMargin(ivUserHead, style.DP_48, style.DP_48, style.DP_13, 0, 0, 0, true);

        rlUserInfo = itemView.findViewById(R.id.rl_user_info);
        MethodBean.setMargin(rlUserInfo, 0, LinearLayout.LayoutParams.WRAP_CONTENT, style.DP_13, 0, style.DP_13, 0, true);

        tvUserName = itemView.findViewById(R.id.tv_user_name);
        MethodBean.setTextViewSize_28(tvUserName);
        MethodBean.setMargin(tvUserName, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0, 0, style.DP_6, 0, true);

        ivBadge = itemView.findViewById(R.id.iv_rank_badge);
        MethodBean.setMargin(ivBadge, style.DP_20, style.DP_20, 0, 0, 0, 0, true);

        tvLevel = itemView.findViewById(R.id.tv_rank_level);
        MethodBean.setTextViewSize_24(tvLevel);
        MethodBean.setMargin(tvLevel, style.DP_3, 0, 0, 0);

        ivLevelIcon = itemView.findViewById(R.id.iv_level_icon);
        MethodBean.setMargin(ivLevelIcon, style.DP_12, style.DP_12, 0, 0, 0, 0, true);

        llLevel = itemView.findViewById(R.id.ll_level);
        llLevel.setPadding(style.DP_2, 0, style.DP_2, 0);
        MethodBean.setMargin(llLevel, style.DP_2, 0, 0, 0);

        tvContribution = itemView.findViewById(R.id.tv_contribution);
        MethodBean.setMargin(tvContribution, 0, LinearLayout.LayoutParams.WRAP_CONTENT, 0, style.DP_5, 0, 0, true);
        MethodBean.setTextViewSize_24(tvContribution);

        ivChangedStatus = itemView.findViewById(R.id.iv_rank_changed_status);
        MethodBean.setLayoutSize(ivChangedStatus, style.DP_16, style.DP_16);
    }

    public void initData(ContributionListBean bean){
        this.mBean = bean;
        // A null bean is still stored but nothing is bound, so the views keep the content of the
        // previous bind.
        if(mBean == null) return;
        setSortNumber();
        setLevel();
        setUserInfo();
        setSortStatus();
        setShownBadge();
    }

    @Override
    public void release() {
        super.release();
        if(ivBadge!=null){
            // Clearing the Glide targets stops a recycled row from later showing an image
            // requested for an earlier bean.
            Glide.with(mContext).clear(ivBadge);
        }

        if(ivUserHead != null){
            Glide.with(mContext).clear(ivUserHead);
        }
    }

    private void setSortNumber(){
        // The number is hidden first and shown again only in the default branch, so ranks 1 to 3
        // show only their medal icon.
        tvSortNum.setVisibility(View.GONE);
        switch (mBean.getRank()) {
            case 1:
                ivSortIcon.setVisibility(View.VISIBLE);
                ivSortIcon.setImageResource(R.drawable.ic_rank_no1);
                break;
            case 2:
                ivSortIcon.setVisibility(View.VISIBLE);
                ivSortIcon.setImageResource(R.drawable.ic_rank_no2);
                break;
            case 3:
                ivSortIcon.setVisibility(View.VISIBLE);
                ivSortIcon.setImageResource(R.drawable.ic_rank_no3);
                break;
            default:
                tvSortNum.setVisibility(View.VISIBLE);
                ivSortIcon.setVisibility(View.GONE);
                // Any rank other than 1 to 3 is overwritten in the bean with the adapter position
                // plus one, so a row at position 7 becomes rank 8. This changes the bean object
                // itself.
                mBean.setRank(getAdapterPosition() + 1);
        }

        // The text is set in every case, but for ranks 1 to 3 it stays hidden.
        tvSortNum.setText(String.valueOf(mBean.getRank()));
    }

    private void setLevel(){
        // An empty level shows "0". The raw string also goes through NumberUtils.toInt to choose
        // the pill's default colour.
        tvLevel.setText(TextUtils.isEmpty(mBean.getLevel()) ? "0" : mBean.getLevel());

        llLevel.setBackground(getFansLevelBackgroundDrawable(mBean.getLevel_colour(), NumberUtils.toInt(mBean.getLevel())));

        LRImgLoadUtil.load(ivLevelIcon, mBean.getLevel_thumb(), 0);
    }

    private void setUserInfo(){
        Drawable background = null;
        // The ring depends on the adapter position, not on mBean.getRank(). Positions 0, 1 and 2
        // get yellow, gray and pink backgrounds, with 2dp padding so the ring shows around the
        // avatar.
        if(getAdapterPosition() < 3){
            ivUserHead.setPadding(style.DP_2, style.DP_2, style.DP_2, style.DP_2);
            switch (getAdapterPosition()) {
                case 0:
                    background = ContextCompat.getDrawable(mContext, R.drawable.bg_circle_yellow);
                    break;
                case 1:
                    background = ContextCompat.getDrawable(mContext, R.drawable.bg_circle_gray);
                    break;
                case 2:
                    background = ContextCompat.getDrawable(mContext, R.drawable.bg_circle_pink);
                    break;
            }
        }else{
            // Other positions get zero padding and, below, a null background. This undoes what a
            // top-three bind left on the same view.
            ivUserHead.setPadding(0, 0, 0, 0);
        }

        ivUserHead.setBackgroundDrawable(background);
        LRImgLoadUtil.loadCircleCrop(ivUserHead, mBean.getAvatar_thumb(), R.drawable.user_icon);
        tvUserName.setText(TextUtils.isEmpty(mBean.getUser_nicename()) ? "" : mBean.getUser_nicename());
        // The contribution text is a fixed label followed by the total, or "0" when the total is
        // empty.
        tvContribution.setText("贡献 " + (TextUtils.isEmpty(mBean.getTotalcoin()) ? "0" : mBean.getTotalcoin()));
    }

    private void setSortStatus(){
        int res;
        // upDown 1 shows the up arrow, 2 shows the down arrow, and any other value shows the
        // no-change icon.
        switch (mBean.getUpDown()){
            case 1:
                res = R.drawable.ic_rank_up;
                break;
            case 2:
                res = R.drawable.ic_rank_down;
                break;
            default:
                res = R.drawable.ic_rank_no_changed;
                break;
        }

        ivChangedStatus.setImageResource(res);
    }

    private void setShownBadge(){
        // With no mark URL the badge is set to GONE, so a reused row does not keep a previous
        // badge visible.
        if(TextUtils.isEmpty(mBean.getLevel_thumb_mark())){
            ivBadge.setVisibility(View.GONE);
        }else {
            ivBadge.setVisibility(View.VISIBLE);
            LRImgLoadUtil.load(ivBadge, mBean.getLevel_thumb_mark(), 0);
        }
    }

    private GradientDrawable getFansLevelBackgroundDrawable(String fancolor, int level) {
        GradientDrawable gd = new GradientDrawable();
        // The pill is 34dp by 14dp with 2dp corners, and a new drawable is built on every bind.
        gd.setSize(style.DP_34, style.DP_14);
        gd.setCornerRadius(style.DP_2);

        // one default color per five levels, higher levels use the last one
        int index = level / 5;
        // For example, level 12 gives index 2 (color_3E95F5), and level 40 gives 8, which is
        // clamped to 6 (color_FBAA43).
        if(index >= DEFAULT_LEVEL_COLOR.length){
            index = DEFAULT_LEVEL_COLOR.length - 1;
        }
        if (TextUtils.isEmpty(fancolor)) {
            gd.setColor(ContextCompat.getColor(mContext, DEFAULT_LEVEL_COLOR[index]));
        } else {
            // A colour without a leading "#" gets one first, so "FF8800" becomes "#FF8800" before
            // Color.parseColor.
            if(!fancolor.startsWith("#")){
                fancolor = "#" + fancolor;
            }

            try {
                int defaultColor = Color.parseColor(fancolor);
                gd.setColor(defaultColor);
            }catch (Exception e){
                gd.setColor(ContextCompat.getColor(mContext, DEFAULT_LEVEL_COLOR[index]));
            }
        }
        return gd;
    }

}
