/*
 * Binds one feed item (a DisplayDatas) into a card that shows a title, a cover image, like and
 * share counters, an author row and an inline video player. initDatas sets the card margin and
 * calls initData, which fills the views and sets the click listeners again on each bind. Tapping
 * the play icon sends the first media entry down one of three routes, chosen by its isOurSource
 * flag: inline playback, a web view, or an external ACTION_VIEW intent. Inline playback creates an
 * AliPlayer, registers this player view and its adapter position with the VideoPlayerManager
 * singleton, and asks the video-state listener to stop any other item's player first.
 * releasePlayer puts the cover and play icon back and also runs when playback completes, while
 * like taps toggle the shared bean's like state after OperationManagementTools.clickLike succeeds.
 */
package com.norrilin.nnleraylib.lrnative.activity.holderUtils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.IPlayer;
import com.aliyun.player.source.UrlSource;
import com.aliyun.svideo.common.utils.ToastUtils;
import com.aliyun.vodplayerview.listener.OnScreenModeClickListener;
import com.bumptech.glide.Glide;
import com.lihang.ShadowLayout;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.MultiImageBean;
import com.norrilin.nnleraylib.bean.ThirdShareBean;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.lrnative.activity.WebViewActivity;
import com.norrilin.nnleraylib.lrnative.activity.my.AccountActivity;
import com.norrilin.nnleraylib.lrnative.activity.user.PersonalActivity;
import com.norrilin.nnleraylib.lrnative.activity.video.VideoPlayerActivity;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.LeRayIndexAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.LeRayViewHolder;
import com.norrilin.nnleraylib.lrnative.share.CustorSharePopuView;
import com.norrilin.nnleraylib.lrnative.view.ActionCallBack;
import com.norrilin.nnleraylib.utlis.LRImgLoadUtil;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.utlis.UserDataManager;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;
import com.norrilin.nnleraylib.view.video.VideoControlView;
import com.norrilin.nnleraylib.view.video.VideoPlayerManager;
import com.norrilin.nnleraylib.view.video.VideoPlayerView;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The implemented callbacks come from the player view and its controls: full or small screen
 * changes, the "more" button (opens the share sheet), the mobile-network tip options (continue or
 * stop) and the screen-mode button (opens VideoPlayerActivity).
 */
public class HomeBigImageVideoHolder extends LeRayViewHolder implements VideoPlayerView.OnFullSmallListener, VideoControlView.OnShowMoreClickListener, VideoPlayerView.OnNetTipsOptionClickListener, OnScreenModeClickListener {
    private LRTextView title, comment, tvReplay, tvShareNum, tvLikeNum, tvVideoLength,tvUserName;
    private LRImageView ivReview, ivCover, ivUserIcon;
    private LRImageView ivLike;
    private ProgressBar pbLike;
    private LRImageView ivShare;
    private RelativeLayout rlImage, rlMain;
    private ImageView ivPlay;
    /**
     * The item currently bound; the click listeners read this field when they fire rather than the
     * value they captured at bind time, so after a rebind they act on the new item.
     */
    private DisplayDatas dataBean;
    private VideoPlayerView mPlayerView;
    /**
     * A new player is built on each initPlayerView call; releasePlayer releases it.
     */
    private AliPlayer mPlayer;
    private DynamicViewHolder.OnLikeClickListener mLikeClickListener;
    /**
     * When false, tapping play on an own-source video performs the card click instead of playing
     * inline.
     */
    private boolean canPlayInList = true;
    /**
     * Typed with BigImageVideoHolder's listener interface, not the nested one declared below.
     */
    private BigImageVideoHolder.OnVideoStateChangedListener mVideoStateChangedListener;
    private LinearLayout llComment;
    /**
     * Only LAYOUT_TYPE_SHADOW changes construction; any other value, including 0, skips the shadow
     * setup.
     */
    public static final int LAYOUT_TYPE_UNSPECIFIED = 0;
    public static final int LAYOUT_TYPE_SHADOW = 2;
    private int layoutType;
    private View mainView;

    /**
     * Kept only in source and allowed on parameters and fields, so it has no effect at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER, ElementType.FIELD})
    @interface LayoutType {
    }

    /**
     * Uses the unspecified layout type, so the shadow container is not configured.
     */
    public HomeBigImageVideoHolder(View view) {
        this(view, LAYOUT_TYPE_UNSPECIFIED);
    }

    public HomeBigImageVideoHolder(View view, int layoutType) {
        super(view);
        this.mainView = view;
        this.layoutType = layoutType;

        // The sl_container lookup only happens in this branch, so other layouts need not contain
        // it.
        if (layoutType == LAYOUT_TYPE_SHADOW) {
            ShadowLayout slContainer = view.findViewById(R.id.sl_container);
            slContainer.setmShadowLimit(style.DP_6);
            slContainer.setmCornerRadius(style.DP_6);
            // The top and bottom margins are DP_6 when getAdapterPosition() reports 0 and 0
            // otherwise.
            MethodBean.setMargin(slContainer, 0, getAdapterPosition() == 0 ? style.DP_6 : 0, 0, getAdapterPosition() == 0 ? style.DP_6 : 0);
        }

        CardView cvContent = view.findViewById(R.id.cv_content);
        cvContent.setRadius(style.DP_6);

        title = view.findViewById(R.id.bigpic_title);
        tvVideoLength = view.findViewById(R.id.tv_video_length);
        // The length label is sized but kept hidden; nothing later in this holder shows it.
        MethodBean.setTextViewSize_20(tvVideoLength);
        tvVideoLength.setVisibility(View.GONE);
        MethodBean.setMargin(title, -1, -2, style.DP_15, style.DP_15, style.DP_15, 0, true);
        MethodBean.setTextViewSize_32(title);
        rlImage = view.findViewById(R.id.rlImgLayout);
        // The width is the smaller screen side minus calWidth(52), so it stays at portrait width
        // in landscape; the height comes from StyleNumbers bigimage_height.
        MethodBean.setViewMarginWithRelative(true, rlImage, Math.min(WxApplication.WIDTH, WxApplication.HEIGHT) - MethodBean.calWidth(52), StyleNumbers.getInstance().bigimage_height, 0, 0, 0, 0);
        rlMain = view.findViewById(R.id.mainlayout);
        MethodBean.setViewMarginWithLinear(false, rlMain, 0, 0, 0, 0, 0, 0);
        comment = view.findViewById(R.id.new_comment);
        MethodBean.setTextViewSize_26(comment);

        MethodBean.setMargin(comment, -2, -2, style.DP_6, 0, style.DP_10, 0, true);
        tvReplay = view.findViewById(R.id.tvReplay);
        MethodBean.setTextViewSize_18(tvReplay);
        // INVISIBLE rather than GONE, so the replay label still takes up its space in the layout.
        tvReplay.setVisibility(View.INVISIBLE);

        ivReview = view.findViewById(R.id.review);
        MethodBean.setMargin(ivReview, style.DP_17, style.DP_17, 0, 0, 0, 0, true);

        ivLike = view.findViewById(R.id.iv_thumb);
        MethodBean.setLayoutSize(ivLike, style.DP_17, style.DP_17);
        tvLikeNum = view.findViewById(R.id.tv_thumb_num);
        MethodBean.setTextViewSize_26(tvLikeNum);
        MethodBean.setMargin(tvLikeNum, style.DP_6, 0, style.DP_10, 0);

        pbLike = view.findViewById(R.id.pb_like);
        MethodBean.setLayoutSize(pbLike, style.DP_17, style.DP_17);

        // Shown only while a like request is in flight, in place of the like icon.
        pbLike.setVisibility(View.GONE);

        ivShare = view.findViewById(R.id.iv_share);
        MethodBean.setLayoutSize(ivShare, style.DP_17, style.DP_17);
        tvShareNum = view.findViewById(R.id.tv_share_num);
        MethodBean.setTextViewSize_26(tvShareNum);
        MethodBean.setMargin(tvShareNum, style.DP_6, 0, style.DP_15, 0);

        ivCover = view.findViewById(R.id.iv_cover);
        // The placeholder stays until initData starts loading the real cover.
        ivCover.setImageResource(R.drawable.nodata);
        ivPlay = view.findViewById(R.id.iv_play);
        MethodBean.setLayoutSize(ivPlay, style.DP_28, style.DP_28);

        mPlayerView = view.findViewById(R.id.video_view);
        // The player height is fixed at DP_349 so that it fills the cover area when shown.
        MethodBean.setLayoutSize(mPlayerView, 0, style.DP_349);
        // Routes the screen-mode button to onScreenModeClick, which opens a separate player
        // screen.
        mPlayerView.setOnScreenModeClickListener(this);

        llComment = view.findViewById(R.id.ll_comment);
        MethodBean.setMargin(llComment, -2, -2, 0, 0, 0, 0, true);
        llComment.setPadding(0, style.DP_10, 0, style.DP_12);


        View vShadow = view.findViewById(R.id.v_bg_shadow);
        MethodBean.setLayoutSize(vShadow, -1, style.DP_80);
        ivUserIcon = view.findViewById(R.id.iv_user_icon);
        MethodBean.setMargin(ivUserIcon, style.DP_28, style.DP_28, style.DP_15, 0, style.DP_8, 0, true);
        tvUserName = view.findViewById(R.id.tv_user_name);
        tvUserName.setTextColor(Color.parseColor("#9094A2"));
        MethodBean.setTextViewSize_28(tvUserName);
        MethodBean.setMargin(tvUserName, 0, 0, style.DP_16, 0);
    }

    @Override
    public void initDatas(DisplayDatas dataBean, int position, LeRayIndexAdapter displayAdapter) {
        // The first row gets a DP_10 top margin and every other row DP_2, which leaves a larger
        // gap above the first card.
        MethodBean.setMargin(itemView, style.DP_12, getAdapterPosition() == 0 ? style.DP_10 : style.DP_2, style.DP_12, style.DP_2);
        initData(dataBean, displayAdapter);
    }

    /**
     * Holders are recycled, so every view state and listener set here is reset on each bind,
     * including cover and play visibility and the hidden player.
     */
    public void initData(final DisplayDatas dataBean, final RecyclerView.Adapter adapter) {
        // 点击其他区域-中屏浏览
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks that arrive before any item is bound are ignored.
                if (HomeBigImageVideoHolder.this.dataBean == null)
                    return;
                OperationManagementTools.jumpToView(mContext, HomeBigImageVideoHolder.this.dataBean, adapter);
                int position = getAdapterPosition();
                // Rebinds this row after the jump so it shows any change jumpToView made.
                adapter.notifyItemChanged(position);
            }
        });
        this.dataBean = dataBean;
        title.setClickWeb(true);
        title.setText(dataBean.getTitle());
        title.setLinlClick(mainView);

        comment.setText(dataBean.getComments());
        comment.setVisibility(View.VISIBLE);
        ivReview.setVisibility(View.VISIBLE);
        // The raw count is shown here even when it is 0, while a successful like toggle shows 0 as
        // an empty label.
        tvLikeNum.setText(String.valueOf(this.dataBean.getLikeCount()));
        switchThumbsUpIcon(this.dataBean.getIsLike() == 1);
        ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleThumbUpClick();
            }
        });
        // The share counter shows the hits count.
        tvShareNum.setText(String.valueOf(this.dataBean.getHitsCount()));

        // Asks for a 750x500 variant of the icon URL, with nodata as the placeholder; 400 and 200
        // are passed on to the loader.
        LRImgLoadUtil.load(ivCover, LRImgLoadUtil.getRealLoadUrl(this.dataBean.getIconUrl(), 750, 500), R.drawable.nodata, 400, 200);
        ivCover.setVisibility(View.VISIBLE);
        ivPlay.setVisibility(View.VISIBLE);
        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plays only when the media list has a non-null first entry; otherwise a toast
                // reports that there is no video source.
                if (HomeBigImageVideoHolder.this.dataBean.getMediaList() != null && HomeBigImageVideoHolder.this.dataBean.getMediaList().size() > 0 && HomeBigImageVideoHolder.this.dataBean.getMediaList().get(0) != null)
                    playVideo(HomeBigImageVideoHolder.this.dataBean.getMediaList().get(0));
                else
                    ToastUtils.show(mContext, "非常抱歉，暂无视频源...");
            }
        });
        // Hidden on every bind so that a recycled holder shows the cover, not a previous item's
        // player.
        mPlayerView.setVisibility(View.GONE);

        if (this.dataBean.getUser() != null) {
            LRImgLoadUtil.loadCircle(ivUserIcon, this.dataBean.getUser().getHeadImageUrl(), R.drawable.user_icon);
            tvUserName.setText(this.dataBean.getUser().getNickName() == null ? "" : this.dataBean.getUser().getNickName());

            // One listener is shared by the avatar and the name, and both open the author's
            // personal page.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PersonalActivity.lauch(mContext, HomeBigImageVideoHolder.this.dataBean.getUser().getUserId());
                }
            };
            ivUserIcon.setOnClickListener(onClickListener);
            tvUserName.setOnClickListener(onClickListener);
        } else {
            // Cleared so that a recycled holder does not keep a previous author's click handler.
            ivUserIcon.setOnClickListener(null);
            tvUserName.setOnClickListener(null);
        }

    }


    /**
     * Builds share params from the bound item: the description falls back to the title when
     * contentTxt is empty, the H5 content URL fills the three URL slots, and the image is the
     * first media's little image, or the icon URL when there is no media.
     */
    private void shareMethod(final Context mContext) {
        if (dataBean != null) {
            String shareDesc = TextUtils.isEmpty(dataBean.getContentTxt()) ? dataBean.getTitle() : dataBean.getContentTxt();
            Platform.ShareParams params = OperationManagementTools.getShareParams(dataBean.getTitle(), dataBean.getH5ContentUrl(), dataBean.getH5ContentUrl(), shareDesc, dataBean.getH5ContentUrl(), dataBean.getMediaList() == null || dataBean.getMediaList().size() == 0 ? dataBean.getIconUrl() : dataBean.getMediaList().get(0).getLittleImg());
            CustorSharePopuView shareView = new CustorSharePopuView(mContext, params, false);
            shareView.setShareID(dataBean.getContentid());
            shareView.setShareType(0);
            shareView.setBackInfoListener(new CustorSharePopuView.BackInfoListener() {
                @Override
                public void onBack(final String errorInfo) {
                    Activity p = null;
                    // Resolves an Activity either directly or from a ContextWrapper's base
                    // context, so the error toast can be posted with runOnUiThread; no Activity
                    // means no toast.
                    if (mContext instanceof Activity) {
                        p = (Activity) mContext;
                    } else if (mContext instanceof ContextWrapper) {
                        p = (Activity) ((ContextWrapper) mContext).getBaseContext();
                    }
                    if (p != null) {
                        p.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mContext, errorInfo, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            });
            // The dismiss callback has no action.
            shareView.setOnDisMissListener(new CustorSharePopuView.onPPDisMissListener() {
                @Override
                public void onDissmiss() {
                }
            });
        } else {
            // Shown only when no item has been bound yet.
            Toast.makeText(mContext, "分享数据有误!", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void showMore() {
        shareMethod(mContext);
    }

    @Override
    public boolean onContinuePlay() {
        // Sets a static flag that later initPlayerView calls pass to setNeverShowNetChangeTips, so
        // the mobile-network tip is not shown again for any item.
        MethodBean.canMobileNetPlayVideo = true;
        return false;
    }

    @Override
    public boolean onStopPlay() {
        // Notifies the listener with this row's own position, then stops the player view.
        if (mVideoStateChangedListener != null)
            mVideoStateChangedListener.onVideoStateChanged(getAdapterPosition());
        if (mPlayerView != null)
            mPlayerView.onStop();
        return true;
    }

    /**
     * No action when switching to full screen.
     */
    @Override
    public void onFull() {

    }

    /**
     * No action when switching to small screen.
     */
    @Override
    public void onSmall() {

    }

    @Override
    public boolean onScreenModeClick(View v) {
        // Opens VideoPlayerActivity with the item id and share data only when a first media entry
        // exists; true is returned in both cases.
        if (dataBean.getMediaList() != null && dataBean.getMediaList().size() > 0 && dataBean.getMediaList().get(0) != null) {
            String shareDesc = TextUtils.isEmpty(dataBean.getContentTxt()) ? dataBean.getTitle() : dataBean.getContentTxt();
            ThirdShareBean shareParam = new ThirdShareBean();
            shareParam.setTitle(dataBean.getTitle());
            shareParam.setContentUrl(dataBean.getH5ContentUrl());
            shareParam.setContent(shareDesc);
            shareParam.setShareType(0);
            shareParam.setIconUrl(dataBean.getMediaList() == null && dataBean.getMediaList().size() > 0 ? dataBean.getIconUrl() : dataBean.getMediaList().get(0).getLittleImg());
            VideoPlayerActivity.launch(mContext, dataBean.getId(), shareParam);
        }
        return true;
    }

    @Override
    public void release() {
        if (ivReview != null)
            Glide.with(mContext).clear(ivReview);
        if (ivCover != null)
            Glide.with(mContext).clear(ivCover);
        if (mPlayerView != null)
            mPlayerView.onDestroy();
    }

    /**
     * The video-state listener is told which adapter position's player should stop.
     */
    public void setVideoStateChangedListener(BigImageVideoHolder.OnVideoStateChangedListener videoStateChangedListener) {
        mVideoStateChangedListener = videoStateChangedListener;
    }

    /**
     * The like listener is notified only when a like is added, not when it is removed.
     */
    public void setOnLikeClickListener(DynamicViewHolder.OnLikeClickListener likeClickListener) {
        mLikeClickListener = likeClickListener;
    }

    /**
     * The listener field and setter above use BigImageVideoHolder.OnVideoStateChangedListener
     * rather than this interface.
     */
    public interface OnVideoStateChangedListener {

        void onVideoStateChanged(int position);
    }


    public boolean isCanPlayInList() {
        return canPlayInList;
    }

    /**
     * Read by playVideo at tap time, so a change applies to the next play tap.
     */
    public void setCanPlayInList(boolean canPlayInList) {
        this.canPlayInList = canPlayInList;
    }

    @Override
    public void releasePlayer() {
        if (mPlayerView != null) {
            mPlayerView.onDestroy();
            mPlayerView.reset();
            mPlayerView.setVisibility(View.INVISIBLE);
            if (ivCover != null)
                ivCover.setVisibility(View.VISIBLE);
            if (ivPlay != null)
                ivPlay.setVisibility(View.VISIBLE);
        }

        // Releases the AliPlayer built by the last initPlayerView; that field is not cleared
        // afterwards.
        if (mPlayer != null) {
            mPlayer.release();
        }
    }

    /**
     * Must run before playVideo builds the URL source, because it creates the AliPlayer and hands
     * it to initVideoView; each call makes a new player.
     */
    private void initPlayerView() {
        mPlayerView.setOnShowMoreClickListener(this);
        mPlayerView.setNeverShowNetChangeTips(MethodBean.canMobileNetPlayVideo);
        mPlayerView.setOnNetTipsOptionClickListener(this);
        mPlayerView.setNeverShowNetChangeTips(MethodBean.canMobileNetPlayVideo);
        mPlayerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // The play icon stays hidden once the video is prepared.
                ivPlay.setVisibility(View.GONE);
            }
        });
        mPlayer = VideoPlayerManager.instance().buildAliPlayer(mContext);
        mPlayer.setLoop(false);
        mPlayerView.initVideoView(mPlayer);

        mPlayerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // When playback ends, the card is restored and the manager's global player slot is
                // released, so no row stays registered as playing.
                releasePlayer();
                VideoPlayerManager.instance().releaseVideoPlayer();
            }
        });

        mPlayerView.setControlBarCanShow(true);
        mPlayerView.setTitleBarCanShow(false);
        mPlayerView.setPlayButtonImageRes(R.drawable.play, R.drawable.video_click_pause_selector);
        mPlayerView.setPlayButtonSize(style.DP_28, style.DP_28);
        mPlayerView.setTitleBarTopMargin(style.DP_24);
        mPlayerView.setBackButtonImageRes(R.drawable.video_back);
        // The control bar's buttons are shrunk to DP_16 and padded by DP_16 to keep a larger touch
        // area.
        MethodBean.setLayoutSize(mPlayerView.getControlView().getPlayStateButton(), style.DP_16, style.DP_16);
        MethodBean.setLayoutSize(mPlayerView.getControlView().getBackButton(), style.DP_16, style.DP_16);
        MethodBean.setTextViewSize_28(mPlayerView.getControlView().getTitleTextView());
        mPlayerView.getControlView().getScreenCastButton().setPadding(style.DP_16, style.DP_16, style.DP_16, style.DP_16);
        mPlayerView.getControlView().getShowMoreButton().setPadding(style.DP_16, style.DP_16, style.DP_16, style.DP_16);
    }

    /**
     * isOurSource 1 plays inline, 2 opens a WebViewActivity in video mode, and any other value
     * hands the URL to an external app.
     */
    private void playVideo(MultiImageBean mediaBean) {
        if (mediaBean.getIsOurSource() == 1) {
            // With in-list playback off, performClick runs the card listener, which opens the item
            // through jumpToView.
            if (!canPlayInList) {
                itemView.performClick();
                return;
            }
            // Order matters: the player view is shown and its player initialised before the
            // source, content id and loading state are set.
            ivPlay.setVisibility(View.GONE);
            mPlayerView.setVisibility(View.VISIBLE);
            initPlayerView();
            UrlSource urlSource = mPlayerView.buildUrlSource(mediaBean.getVideoUrl(), dataBean.getIconUrl(), mediaBean.getTitle());
            mPlayerView.setUrlSource(urlSource);
            mPlayerView.setContentId(dataBean.getContentid(), dataBean.getPubtime());
            mPlayerView.showLoading();
            mPlayerView.hideOrShowSmallInfoBar(true);
            // another item's player is active: let the listener stop it
            if (mVideoStateChangedListener != null && VideoPlayerManager.instance().getCurrentVideoPlayerPosition() > -1 && VideoPlayerManager.instance().getCurrentVideoPlayerPosition() != getAdapterPosition())
                mVideoStateChangedListener.onVideoStateChanged(VideoPlayerManager.instance().getCurrentVideoPlayerPosition());
            // Example: the player for row 3 is active and row 5 is tapped, so the listener above
            // gets 3, then the manager records row 5 as current.
            VideoPlayerManager.instance().setCurrentVideoPlayer(mPlayerView, getAdapterPosition());
            VideoPlayerManager.instance().setSource(urlSource);
        } else if (mediaBean.getIsOurSource() == 2) {
            WebViewActivity.lauch(mContext, mediaBean.getVideoUrl(), mediaBean.getTitle(), WebViewActivity.TYPE_VIDEO);
        } else {
            String url = mediaBean.getVideoUrl();
            // An empty URL does nothing.
            if (TextUtils.isEmpty(url))
                return;

            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://" + url;
            }

            // Any exception from parsing or starting the activity, such as having no app that can
            // handle the URL, is caught and ignored with no message.
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                mContext.startActivity(intent);
            } catch (Exception e) {

            }
        }
    }

    /**
     * A logged-in user sees the progress bar in place of the icon while clickLike runs; a
     * logged-out user is sent to AccountActivity.
     */
    private void handleThumbUpClick() {
        if (UserDataManager.isLogin()) {
            ivLike.setVisibility(View.INVISIBLE);
            pbLike.setVisibility(View.VISIBLE);
            // Captures the tapped item so the response updates that bean even if the holder is
            // rebound before it arrives.
            final DisplayDatas likedBean = dataBean;
            OperationManagementTools.clickLike(mContext, likedBean.getContentid(), likedBean.getPubtime(), "", new ActionCallBack() {
                @Override
                public void onSuccess(String data) {
                    ivLike.setVisibility(View.VISIBLE);
                    pbLike.setVisibility(View.GONE);
                    // Toggles the state: 0 becomes 1 with the count plus one, and 1 becomes 0 with
                    // the count minus one, never below 0; for example, a liked item with count 5
                    // drops to 4.
                    switch (likedBean.getIsLike()) {
                        case 0:
                            likedBean.setIsLike(1);
                            likedBean.setLikeCount(likedBean.getLikeCount() + 1);
                            if (mLikeClickListener != null)
                                mLikeClickListener.onLickClick(ivLike);
                            break;
                        case 1:
                            likedBean.setIsLike(0);
                            if (likedBean.getLikeCount() > 0) {
                                likedBean.setLikeCount(likedBean.getLikeCount() - 1);
                            }
                            break;
                    }
                    // The views are refreshed only if this holder still shows the same item.
                    if (likedBean == dataBean) {
                        String likeCount = likedBean.getLikeCount() + "";
                        // A count of 0 is shown as an empty label.
                        tvLikeNum.setText(likeCount.equals("0") ? "" : likeCount);
                        switchThumbsUpIcon(likedBean.getIsLike() == 1);
                    }
                }

                @Override
                public void onFailed(String error) {
                    // On failure the icon is restored, the error is shown, and the like state and
                    // count stay unchanged.
                    pbLike.setVisibility(View.GONE);
                    ivLike.setVisibility(View.VISIBLE);
                    Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            AccountActivity.lauch(mContext);
        }
    }

    private void switchThumbsUpIcon(boolean isThumbUp) {
        // Liked items show the dynamic_islike icon and others show dynamic_nolike.
        ivLike.setImageResource(isThumbUp ? R.drawable.dynamic_islike : R.drawable.dynamic_nolike);
    }
}
