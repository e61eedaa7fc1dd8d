/*
 * Binds an author header: avatar, name, follow and fan counts, an expandable announcement, a
 * follow button and two tabs. The holder only displays data and forwards events. initData copies
 * an AuthorBean into the views; tab taps restyle the tabs and report the index to
 * OnTabClickListener; a click on ll_follow and a FollowButton check change both go to
 * OnFollowButtonClickListener. The follow button's checked state is set through
 * changeFollowButton, from initData or from the caller.
 */
package com.norrilin.nnleraylib.lrnative.activity.holderUtils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.live.AuthorBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.adapter.LeRayViewHolder;
import com.norrilin.nnleraylib.utlis.LRImgLoadUtil;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.ExpandableTextView;
import com.norrilin.nnleraylib.view.FollowButton;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.Locale;

public class LiveDetailAuthorInfoHolder extends LeRayViewHolder implements View.OnClickListener {

    /**
     * Public so callers can compare them with the index passed to OnTabClickListener.onTabClick.
     */
    public static final int PAGE_MOMENT = 0;
    public static final int PAGE_VIDEOS = 1;

    private AuthorBean mDataBean;

    private OnFollowButtonClickListener onFollowButtonClickListener;

    /**
     * Pass attachToRoot as false when the view goes to a RecyclerView, because the RecyclerView
     * attaches item views itself.
     */
    public static View createItemView(Context context, ViewGroup parent, boolean attachToRoot) {
        return LayoutInflater.from(context).inflate(R.layout.header_live_author_info, parent, attachToRoot);
    }

    private LRImageView ivUserIcon;
    private LRTextView tvUserName;
    private LRTextView tvFollowInfo;
    private ExpandableTextView etvAnnouncement;
    private FollowButton btnFollow;

    private LRTextView tvTabMoment;
    private LRTextView tvTabVideo;
    private View vTabMomentLine;
    private View vTabVideoLine;

    public LiveDetailAuthorInfoHolder(View itemView) {
        super(itemView);
        MethodBean.setMargin(itemView, 0, style.DP_12, 0, 0);
        ivUserIcon = (LRImageView) itemView.findViewById(R.id.iv_user_icon);
        MethodBean.setLayoutSize(ivUserIcon, style.DP_56, style.DP_56);
        LinearLayout llProfile = (LinearLayout) itemView.findViewById(R.id.ll_user_profile);
        MethodBean.setMargin(llProfile, -2, -2, style.DP_12, 0, style.DP_12, 0, true);
        tvUserName = (LRTextView) itemView.findViewById(R.id.tv_user_name);
        MethodBean.setTextViewSize_36(tvUserName);
        tvFollowInfo = (LRTextView) itemView.findViewById(R.id.tv_follow_info);
        MethodBean.setTextViewSize_24(tvFollowInfo);
        MethodBean.setMargin(tvFollowInfo, -1, -2, 0, style.DP_8, 0, 0, true);
        LRTextView tvAnnouncement = (LRTextView) itemView.findViewById(R.id.tv_announcement);
        MethodBean.setTextViewSize_24(tvAnnouncement);
        MethodBean.setMargin(tvAnnouncement, 0, style.DP_12, 0, 0);
        etvAnnouncement = (ExpandableTextView) itemView.findViewById(R.id.etv_announcement);
        MethodBean.setTextViewSize_24(etvAnnouncement);
        initFollowButton();
        initTab();
        // Must follow initTab because setSelectedTab styles the tab views; onTabClickListener is
        // still null here, so no callback fires during construction.
        setSelectedTab(PAGE_MOMENT);
    }

    @Override
    public void release() {
        super.release();
        // Cancels any pending Glide load into the avatar, so a reused holder does not later show
        // the previous author's image.
        if (ivUserIcon != null) Glide.with(ivUserIcon).clear(ivUserIcon);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Tab taps here only restyle and notify the listener; this class switches no pager.
        if (id == R.id.tv_tab_moment) {
            setSelectedTab(PAGE_MOMENT);
        } else if (id == R.id.tv_tab_video) {
            setSelectedTab(PAGE_VIDEOS);
        } else if (id == R.id.ll_follow) {
            if (onFollowButtonClickListener != null) {
                onFollowButtonClickListener.onFollowButtonClick(v);
            }
        }
    }

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }

    private OnTabClickListener onTabClickListener;

    public void setOnFollowButtonClickListener(OnFollowButtonClickListener onFollowButtonClickListener) {
        this.onFollowButtonClickListener = onFollowButtonClickListener;
    }

    public void initData(AuthorBean dataBean) {
        // Null input is ignored, and the views keep whatever they were bound to before.
        if (dataBean == null) return;
        mDataBean = dataBean;
        LRImgLoadUtil.loadCircleCropEtag(ivUserIcon, mDataBean.getPhoto(), R.drawable.user_icon);
        tvUserName.setText(mDataBean.getAuthorName());
        // The first %d always gets the literal 0 and the second gets getFansCount(); a bean with
        // 12 fans shows 关注0/粉丝12.
        tvFollowInfo.setText(String.format(Locale.getDefault(), "关注%d/粉丝%d", 0, mDataBean.getFansCount()));
        etvAnnouncement.setText(mDataBean.getProfile());
        // Only getIsFlow() equal to 1 shows the followed state; 0 or any other value shows
        // unfollowed.
        changeFollowButton(mDataBean.getIsFlow() == 1);
    }

    public void changeFollowButton(boolean isFollowed) {
        btnFollow.setChecked(isFollowed);
    }

    /**
     * 改变TAB选中状态
     */
    public void setSelectedTab(int index) {
        // The listener is notified first, before any restyling, on every call: the constructor's
        // call, repeat taps on the same tab and outside callers. A listener that calls
        // setSelectedTab back will recurse.
        if (onTabClickListener != null) onTabClickListener.onTabClick(index);

        if (index == PAGE_MOMENT) {
            MethodBean.setTextViewSize_40(tvTabMoment);
            // While width is 0 the underline width is recomputed: the pixel width of the
            // two-character sample text in tvTabMoment's current paint, minus DP_5, raised to at
            // least DP_10. With a 60 px measure and DP_5 of 10 the width is 50; a 12 px measure
            // would fall to DP_10. Here the label has just been set to size 40, so the measure
            // uses the larger size.
            if (width == 0) {
                int lineWidth = (int) tvTabMoment.getPaint().measureText("视频") - StyleNumbers.I().DP_5;
                if (lineWidth < StyleNumbers.I().DP_10) lineWidth = StyleNumbers.I().DP_10;
                // Both underlines get the same width so they match whichever tab is active.
                MethodBean.setViewMarginWithRelative(true, vTabMomentLine, lineWidth,
                        StyleNumbers.I().DP_7, 0, StyleNumbers.getInstance().DP_4, 0, 0);
                MethodBean.setViewMarginWithRelative(true, vTabVideoLine, lineWidth,
                        StyleNumbers.I().DP_7, 0, StyleNumbers.getInstance().DP_4, 0, 0);
            }
            MethodBean.setTextViewSize_34(tvTabVideo);
            vTabMomentLine.setVisibility(View.VISIBLE);
            vTabVideoLine.setVisibility(View.INVISIBLE);
            tvTabMoment.setTypeface(Typeface.DEFAULT_BOLD);
            tvTabVideo.setTypeface(Typeface.DEFAULT);
            tvTabMoment.setTextColor(Color.BLACK);
            tvTabVideo.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
        } else {
            // In this branch tvTabMoment is measured before it shrinks to 34, so the width uses
            // whatever size the label had from the previous call.
            if (width == 0) {
                int lineWidth = (int) tvTabMoment.getPaint().measureText("视频") - StyleNumbers.I().DP_5;
                if (lineWidth < StyleNumbers.I().DP_10) lineWidth = StyleNumbers.I().DP_10;
                MethodBean.setViewMarginWithRelative(true, vTabMomentLine, lineWidth,
                        StyleNumbers.I().DP_7, 0, StyleNumbers.getInstance().DP_4, 0, 0);
                MethodBean.setViewMarginWithRelative(true, vTabVideoLine, lineWidth,
                        StyleNumbers.I().DP_7, 0, StyleNumbers.getInstance().DP_4, 0, 0);
            }
            MethodBean.setTextViewSize_34(tvTabMoment);
            MethodBean.setTextViewSize_40(tvTabVideo);
            vTabMomentLine.setVisibility(View.INVISIBLE);
            vTabVideoLine.setVisibility(View.VISIBLE);
            tvTabVideo.setTypeface(Typeface.DEFAULT_BOLD);
            tvTabMoment.setTypeface(Typeface.DEFAULT);
            tvTabVideo.setTextColor(Color.BLACK);
            tvTabMoment.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
        }
    }

    /**
     * Only compared with 0 in setSelectedTab; while it stays 0, every tab change remeasures the
     * underline width.
     */
    private int width;

    private void initFollowButton() {
        btnFollow = (FollowButton) itemView.findViewById(R.id.btn_follow);
        MethodBean.setLayoutSize(btnFollow, -2, style.DP_32);
        btnFollow.setIconSize(style.DP_10, style.DP_10);
        btnFollow.setCompoundDrawablePadding(style.DP_4);
        btnFollow.setPadding(style.DP_15, 0, style.DP_15, 0);
        // Turned off and paired with changeFollowButton, which is how initData and callers set the
        // checked state.
        btnFollow.setAutoChangeState(false);
        btnFollow.setOnCheckChangedListener(new FollowButton.OnCheckChangedListener() {
            @Override
            public void onCheckChanged(boolean isChecked) {
                if (onFollowButtonClickListener != null) {
                    // Passes btnFollow itself, so the listener gets the button view whichever way
                    // the check change arose.
                    onFollowButtonClickListener.onFollowButtonClick(btnFollow);
                }
            }
        });
        // Starts unfollowed until initData supplies getIsFlow().
        changeFollowButton(false);
    }

    private void initTab() {
        tvTabMoment = (LRTextView) itemView.findViewById(R.id.tv_tab_moment);
        MethodBean.setTextViewSize_34(tvTabMoment);
        MethodBean.setMargin(tvTabMoment, -2, -2, 0, style.DP_18, 0, 0, true);
        vTabMomentLine = itemView.findViewById(R.id.v_tab_moment_line);
        MethodBean.setMargin(vTabMomentLine, style.DP_14, style.DP_4, style.DP_2, style.DP_6, 0, 0, true);
        tvTabMoment.setOnClickListener(this);
        tvTabVideo = (LRTextView) itemView.findViewById(R.id.tv_tab_video);
        MethodBean.setTextViewSize_34(tvTabVideo);
        MethodBean.setMargin(tvTabVideo, -2, -2, style.DP_24, 0, 0, 0, true);
        vTabVideoLine = itemView.findViewById(R.id.v_tab_video_line);
        MethodBean.setMargin(vTabVideoLine, style.DP_14, style.DP_4, style.DP_2, style.DP_6, 0, 0, true);
        tvTabVideo.setOnClickListener(this);
    }

    /**
     * Receives the index on every setSelectedTab call, whether it comes from a tap, the
     * constructor or an outside caller.
     */
    public interface OnTabClickListener {
        void onTabClick(int index);
    }

    public interface OnFollowButtonClickListener {
        void onFollowButtonClick(View v);
    }

}
