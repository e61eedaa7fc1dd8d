/*
 * Binds one feed card that shows a user's post: user header, title, text, an optional highlighted
 * hot comment, a like counter, and either an image grid of one to six cells or a single inline
 * video. The constructor wires views and listeners once, and initData is then called for each item
 * the holder is rebound to. It stores the item in dataBean, which the click handlers and media
 * builders read later. Likes go through OperationManagementTools.clickLike and update the bean
 * before the UI. Video playback creates an AliPlayer on demand and registers this card with
 * SVideoPlayerManager as the current player, and releasePlayer and release tear that state down
 * again.
 */
package com.norrilin.nnleraylib.lrnative.activity.holderUtils;

import android.app.Activity;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.aliyun.vodplayerview.listener.NetChangeOptionsListener;
import com.aliyun.vodplayerview.view.manager.SVideoPlayerManager;
import com.aliyun.vodplayerview.view.tipsview.NetChangeView;
import com.aliyun.vodplayerview.widget.SVideoPlayerView;
import com.bumptech.glide.Glide;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.lihang.ShadowLayout;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.ConstantsBean;
import com.norrilin.nnleraylib.bean.MultiImageBean;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.lrnative.activity.my.AccountActivity;
import com.norrilin.nnleraylib.lrnative.activity.user.IndexColumnDetailActiviy;
import com.norrilin.nnleraylib.lrnative.activity.user.PersonalActivity;
import com.norrilin.nnleraylib.lrnative.adapter.LeRayViewHolder;
import com.norrilin.nnleraylib.lrnative.share.CustorSharePopuView;
import com.norrilin.nnleraylib.lrnative.view.ActionCallBack;
import com.norrilin.nnleraylib.net.NetworkUtil;
import com.norrilin.nnleraylib.utlis.ExpressionUtil;
import com.norrilin.nnleraylib.utlis.LRImgLoadUtil;
import com.norrilin.nnleraylib.utlis.LoadImageWithZip;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.utlis.UserDataManager;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

/**
 * Card holder for one post item. The shared style and mContext members come from LeRayViewHolder,
 * and every view lookup assumes the card layout contains the listed ids.
 */
public class AnchorDynamicViewHolder extends LeRayViewHolder {
    /**
     * ivImage through ivImage6 stay null until a grid builder assigns them, and release clears
     * Glide only on those already assigned. Each rebind overwrites them with the cells of the
     * newly inflated grid.
     */
    private LRImageView ivHome,ivCover,ivImage,ivImage2,ivImage3,ivImage4,ivImage5,ivImage6;
    /**
     * replies shows the comment count string as given, and huatiTime shows either the user's valid
     * title or the publish time.
     */
    private LRTextView huatiName, huatiTime, title, content, tvUserLevel, replies;//回复
    private LinearLayout llImage;
    private TextView thumbsup;//点赞数
    /**
     * Made visible while a like request is in flight and hidden again in both the success and
     * failure callbacks.
     */
    private ProgressBar proFishIndexGood;//点赞loading
    private SVideoPlayerView mPlayerView;//视频
    /**
     * Replaced by a new list player each time playVideo starts a fresh playback, and released in
     * releasePlayer.
     */
    private AliPlayer mPlayer;
    private SeekBar sbProgress;
    private ImageView ivPlay,ivTriangle;
    /**
     * The item currently bound. Click handlers and the media grid listeners read this field at
     * click time, so they always act on the latest bound item, not the one present when the
     * listener was created.
     */
    public DisplayDatas dataBean;
    private OnItemClickListener mItemClickListener;
    /**
     * Told the adapter position of the card that held the current video player before this card
     * takes over playback.
     */
    private OnVideoStateChangedListener mVideoStateChangedListener;
    private OnLikeClickListener mLikeClickListener;//点赞点击
    private LRImageView ivUserIcon;
    private LRTextView tvHotComment;
    private RelativeLayout rlHotComment;
    /**
     * Example: an image 600 wide and 900 high has a ratio of 1.5, which is capped to 1.1, so its
     * cell is only 1.1 times as tall as it is wide.
     */
    private float maxRate = 1.1f;//最大高宽比

    /**
     * Views are looked up and styled once here. Per-item content is applied later in initData.
     */
    public AnchorDynamicViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        // initView must run before setListeners, because setListeners attaches to content, which
        // is only assigned inside initView.
        initView();
        setListeners();
    }

    /**
     * Resets every view the holder may have changed for an earlier item, then fills it from the
     * first display datum. It picks between the hot comment, text, media grid or video, and like
     * state. Order matters: the visibility resets come first so that branches which are skipped
     * leave views hidden, not showing stale content.
     */
    @Override
    public void initData(IndexDataBean.DisplaytypeBean itemBean) {
        // Hides all media containers up front, so a card rebound from a video item to an image
        // item, or the other way round, never shows both.
        ivPlay.setVisibility(View.GONE);
        ivCover.setVisibility(View.GONE);
        mPlayerView.setVisibility(View.GONE);
        llImage.setVisibility(View.GONE);

        // Only the first entry of the display data list is rendered on this card.
        dataBean = itemBean.getDisplayDatas().get(0);

        ivTriangle.setVisibility(View.GONE);
        tvHotComment.setVisibility(View.GONE);
        rlHotComment.setVisibility(View.GONE);
        // The hot comment row appears only when the item carries a hot comment. Its text view and
        // pointer triangle stay hidden unless some text is actually built below.
        if (dataBean.getHotComment() != null) {
            rlHotComment.setVisibility(View.VISIBLE);

            // Builds "publisher: text". Example: publisher "Tom" plus a type 1 part "hi" gives
            // "Tom: hi".
            StringBuilder sb = new StringBuilder();
            String publisher = dataBean.getHotComment().getPublisher();
            if (!TextUtils.isEmpty(publisher)) {
                sb.append(publisher + ": ");
            }

            if (dataBean.getHotComment().getContentDatas() != null) {
                for (DisplayDatas.HotCommentBean.ContentDatasBean contentDatasBean : dataBean.getHotComment().getContentDatas()) {
                    // Parts of type 1 contribute their text. Any other type is replaced by a
                    // bracketed placeholder, so image replies still read as something in one line.
                    if (contentDatasBean.getType() == 1) {
                        sb.append(contentDatasBean.getContent());
                    } else {
                        sb.append("[图片]");
                    }
                }
            }

            // With no publisher and no content parts, the builder is empty and the row stays
            // visible but without text or triangle.
            if (sb.length() > 0) {
                ivTriangle.setVisibility(View.VISIBLE);
                tvHotComment.setVisibility(View.VISIBLE);
                //表情
                String commentStr = sb.toString();
                // The regex matches bracketed tokens with no nested brackets, such as the
                // placeholder appended above, and ExpressionUtil turns matches into expression
                // spans on the HTML-processed text.
                SpannableString textSpannable = ExpressionUtil.getExpressionString(mContext,MethodBean.getClickableHtml(commentStr), "\\[[^\\[\\]]*\\]", 1001,13);
                if (!TextUtils.isEmpty(publisher)) {
                    // Greys the first publisher.length() + 1 characters. For "Tom: hi" that is
                    // indices 0 to 4 exclusive, covering "Tom:" but not the following space.
                    textSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_999999)), 0, publisher.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tvHotComment.setText(textSpannable);
            }
        }
        // Default text values so that fields missing from the new item do not keep the previous
        // item's values.
        huatiTime.setText("");
        title.setText("");
        thumbsup.setText("0");
        replies.setText("0");
        content.setText("");

        // Placeholder level and avatar, overwritten below only when the item has a user.
        tvUserLevel.setText("Lv.0");
        ivUserIcon.setImageResource(R.drawable.user_icon);

        content.setVisibility(View.GONE);
        // Two lines by default. Display type 43 raises this to three just below, and both rely on
        // the ellipsize setup that follows.
        content.setMaxLines(2);
        MethodBean.setTextEllipsize(title);
        MethodBean.setTextEllipsize(content);

        if (itemBean.getDisplayType() == 43) {//3行显示
            content.setMaxLines(3);
        }

        // A non-empty valid title on the user takes precedence over the publish time in the same
        // text view.
        if (dataBean.getUser() != null && !TextUtils.isEmpty(dataBean.getUser().getValidTitle())) {//头衔优先于发表时间
            huatiTime.setText(dataBean.getUser().getValidTitle());
        } else {
            huatiTime.setText(dataBean.getPubTimeStr());
        }

        // A card without a title hides the title view completely so it takes no vertical space.
        if (!TextUtils.isEmpty(dataBean.getTitle())) {
            title.setVisibility(View.VISIBLE);
            title.setClickWeb(true);
            title.setText(dataBean.getTitle());
            title.setLinlClick(itemView);
        } else {
            title.setVisibility(View.GONE);
        }

        // Overwrites the "0" default with whatever string the item holds, including null or empty.
        String comments = dataBean.getComments();
        replies.setText(comments);

        // Body text is shown only when it is non-empty and the item's act is not 51. Otherwise
        // content stays GONE from the reset above.
        if (!TextUtils.isEmpty(dataBean.getContentTxt()) && dataBean.getAct() != 51) {
            content.setVisibility(View.VISIBLE);
            content.setText(dataBean.getContentTxt());
        }

        // Without a user the card keeps the default avatar, "Lv.0" and whatever text huatiName
        // last held.
        if (dataBean.getUser() != null) {
            huatiName.setText(dataBean.getUser().getNickName());
            LRImgLoadUtil.loadCircle(ivUserIcon, dataBean.getUser().getHeadImageUrl(), R.drawable.user_icon);
            tvUserLevel.setText("Lv." + dataBean.getUser().getLevel());
        }

        // A null media list skips this block, so llImage stays GONE from the reset at the top.
        if (dataBean.getMediaList() != null) {
            // Clears the previous grid so that rebinding does not stack one inflated grid on top
            // of another.
            llImage.removeAllViews();
            // The list size chooses the layout. Example: 4 items inflate the four-cell grid, and 9
            // items fall to the default branch, which shows only the first six.
            switch (dataBean.getMediaList().size()) {
                case 0:
                    llImage.setVisibility(View.GONE);
                    break;
                case 1://图片或视频
                    // One media item is treated as a video only for display type 51. Any other
                    // type renders it as a single sized image.
                    if (itemBean.getDisplayType() == 51) {//视频
                        setSmallVideo();
                    } else {//图片
                        llImage.setVisibility(View.VISIBLE);
                        set1Img();
                    }
                    break;
                case 2://2张图片
                    llImage.setVisibility(View.VISIBLE);
                    set2Img();
                    break;
                case 3://3张图片
                    llImage.setVisibility(View.VISIBLE);
                    set3Img();
                    break;
                case 4://4张图片
                    llImage.setVisibility(View.VISIBLE);
                    set4Img();
                    break;
                case 5://5张图片
                    llImage.setVisibility(View.VISIBLE);
                    set5Img();
                    break;
                default://6张图片
                    llImage.setVisibility(View.VISIBLE);
                    set6Img();
                    break;
            }
        }

        // A liked item whose count is 0 or negative is shown with a count of 1, so the highlighted
        // icon never sits next to an empty counter. This also writes the corrected count back into
        // the bean.
        if (dataBean.getIsLike() == 1) {
            if (dataBean.getLikeCount() <= 0) {
                dataBean.setLikeCount(1);
            }

            switchThumbsUpIcon(true);
        } else {
            switchThumbsUpIcon(false);
        }
        // A zero count is shown as an empty string, so the icon appears without a number.
        String likeCountStr = "" + dataBean.getLikeCount();
        if (likeCountStr.equals("0")) likeCountStr = "";
        thumbsup.setText(likeCountStr);
        // Lets OperationManagementTools color the title according to the item's clicked flag.
        OperationManagementTools.changeClickColor(mContext, dataBean.isCLick(), title);
    }

    /**
     * Receives the adapter position whenever the card body or its text is tapped.
     */
    public  void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mItemClickListener = onItemClickListener;
    }

    /**
     * Called only after a successful like, not after an unlike.
     */
    public void setOnLikeClickListener(OnLikeClickListener onLikeClickListener) {
        this.mLikeClickListener = onLikeClickListener;
    }

    /**
     * Applies fixed sizes, margins and paddings from style to the card's views. It also connects
     * the video view to its seek bar and play icon, and registers the click handlers that do not
     * depend on item data.
     */
    private void initView() {
        ShadowLayout shadowLayout = itemView.findViewById(R.id.sl_container);
        // The shadow limit and corner radius use the same 6 dp value.
        shadowLayout.setmShadowLimit(style.DP_6);
        shadowLayout.setmCornerRadius(style.DP_6);

        LinearLayout llContainer = itemView.findViewById(R.id.ll_container);
        llContainer.setPadding(style.DP_15, style.DP_16, style.DP_15, style.DP_15);

        LinearLayout llUserInfo = itemView.findViewById(R.id.ll_user_info);
        MethodBean.setMargin(llUserInfo, 0, 0, 0, style.DP_14);

        ivUserIcon = itemView.findViewById(R.id.iv_user_head);
        MethodBean.setLayoutSize(ivUserIcon, style.DP_32, style.DP_32);
        tvUserLevel = itemView.findViewById(R.id.tv_user_level);
        MethodBean.setTextViewSize_24(tvUserLevel);

        // The triangle is offset to sit under the header, pointing at the hot comment text below
        // it.
        ivTriangle = itemView.findViewById(R.id.ivTriangle);
        MethodBean.setMargin(ivTriangle, style.DP_21, style.DP_3, 0, 0);
        tvHotComment = itemView.findViewById(R.id.tvHotComment);
        tvHotComment.setPadding(style.DP_15, style.DP_10, style.DP_15, style.DP_10);
        MethodBean.setMargin(tvHotComment, 0, style.DP_6, 0, style.DP_5);

        ivHome = itemView.findViewById(R.id.ivHomeTeam);

        huatiName = itemView.findViewById(R.id.huati_name);
        MethodBean.setTextViewSize_28(huatiName);
        MethodBean.setMargin(huatiName, style.DP_12, 0, style.DP_8, 0);
        huatiTime = itemView.findViewById(R.id.huati_time);
        MethodBean.setTextViewSize_24(huatiTime);
        title = itemView.findViewById(R.id.dynamic_title);
        MethodBean.setTextViewSize_30(title);
        content = itemView.findViewById(R.id.dynamic_content);
        MethodBean.setTextViewSize_26(content);
        MethodBean.setMargin(content, 0, style.DP_5, 0, 0);

        View view_titleLayout = itemView.findViewById(R.id.dynamic_titileLayout);
        MethodBean.setLayoutMargin(view_titleLayout, 0, 0, 0, 0);

        View view_imgVideoLayout = itemView.findViewById(R.id.dynamic_imgVideoLayout);
        MethodBean.setLayoutMargin(view_imgVideoLayout, 0, style.DP_12, 0, 0);

        View view_ll = itemView.findViewById(R.id.ll);
        MethodBean.setLayoutMargin(view_ll, 0, style.DP_16, 0, 0);

        rlHotComment = itemView.findViewById(R.id.layoutHotComment);
        MethodBean.setLayoutMargin(rlHotComment, 0, style.DP_14, 0, 0);
        rlHotComment.setVisibility(View.GONE);

        thumbsup = itemView.findViewById(R.id.dynamic_thumbsup);
        MethodBean.setTextViewSize_26(thumbsup);
        thumbsup.setCompoundDrawablePadding(style.DP_7);
        // Starts with the unliked icon so the counter has a drawable before the first bind.
        switchThumbsUpIcon(false);
        // Like taps go through onItemClick, which routes them by view id to handleThumbUpClick.
        thumbsup.setOnClickListener(onItemClick);

        replies = itemView.findViewById(R.id.dynamic_replies);
        replies.setCompoundDrawablePadding(style.DP_7);
        replies.setCompoundDrawables(getComponentDrawable(R.drawable.icon_huati_comment, style.DP_16, style.DP_16), null, null, null);
        MethodBean.setTextViewSize_26(replies);

        proFishIndexGood = itemView.findViewById(R.id.proFishIndexGood);

        llImage = itemView.findViewById(R.id.llImage);
        sbProgress = itemView.findViewById(R.id.seekbar);
        // The seek bar only displays progress. Touch, click and focus are disabled, and it stays
        // hidden until the first video frame renders.
        sbProgress.setVisibility(View.GONE);
        sbProgress.setPadding(0,0,0,0);
        sbProgress.setClickable(false);
        sbProgress.setEnabled(false);
        sbProgress.setFocusable(false);
        // Shifted down by 3 dp, so it overlaps the bottom edge of the player area.
        sbProgress.setTranslationY(style.DP_3);
        mPlayerView = itemView.findViewById(R.id.gsy_svideo);
        mPlayerView.setVisibility(View.GONE);

        MethodBean.setLayoutSize(mPlayerView, 0, style.DP_349);

        // Network-change prompt from the player view. Stopping resets the player and brings back
        // the play icon, so the user can start again.
        mPlayerView.setNetChangeOptionClickListener(new NetChangeOptionsListener() {
            @Override
            public boolean onContinueClick() {
                return false;
            }

            @Override
            public boolean onStopClick() {
                mPlayerView.reset();
                ivPlay.setVisibility(View.VISIBLE);
                return true;
            }

        });
        // The player view drives this seek bar's progress during playback, which is why
        // releasePlayer resets it to 0.
        mPlayerView.setsVideoSeekBar(sbProgress);

        // Tapping the nickname is routed by id to open the user's page.
        huatiName.setOnClickListener(onItemClick);

        ivPlay = itemView.findViewById(R.id.iv_play);
        ivPlay.setVisibility(View.GONE);
        // The player view also receives the play icon, alongside the click listener set in
        // setSmallVideo.
        mPlayerView.setIconPlay(ivPlay);
        MethodBean.setLayoutSize(ivPlay, style.DP_42, style.DP_45);
        ivPlay.setClickable(true);
        ivPlay.setFocusable(true);

        // The cover shares the player's size and sits over it until the first frame renders.
        ivCover = itemView.findViewById(R.id.iv_cover);
        ivCover.setVisibility(View.GONE);
        MethodBean.setLayoutSize(ivCover, 0, style.DP_349);
    }

    /**
     * Card body and text both report an item click. Other views use onItemClick, which is set in
     * initView.
     */
    private void setListeners() {
        itemView.setOnClickListener(mItemViewClickListener);
        content.setOnClickListener(mItemViewClickListener);
    }

    /**
     * Single click handler that dispatches on the view id. Ids it is not attached to simply never
     * reach it.
     */
    private View.OnClickListener onItemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Avatar and name taps open a page only when the user has a non-empty id.
            if (id == R.id.dynamic_icon || id == R.id.dynamic_name
                    || id == R.id.huati_icon || id == R.id.huati_name) {//头像，昵称
                if (dataBean.getUser() != null && !TextUtils.isEmpty(dataBean.getUser().getUserId())) {
                    // User type 2 opens the column detail page. Every other type opens the
                    // personal page.
                    if (dataBean.getUser().getUserType() == 2) {//专栏作家
                        IndexColumnDetailActiviy.luach(mContext, dataBean.getUser().getUserId());
                    } else {
                        PersonalActivity.lauch(mContext, dataBean.getUser().getUserId());
                    }
                }
            } else if (id == R.id.rlMainPic) {
                mItemViewClickListener.onClick(v);
            } else if (id == R.id.dynamic_shareLayout) {//分享
                handleShareClick();
            } else if (id == R.id.dynamic_thumbsup) {//点赞
                handleThumbUpClick();
            }
        }
    };

    /**
     * Reports the adapter position at click time. It does nothing when no item listener has been
     * set.
     */
    private View.OnClickListener mItemViewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    };

    /**
     * Builds share parameters from the bound item and opens the share popup. A missing item shows
     * an error toast instead.
     */
    private void handleShareClick() {
        if (dataBean != null) {
            // The H5 content URL is passed in three argument positions. The share image is the
            // first media item's small image, or the item's icon URL when the list is null or
            // empty.
            Platform.ShareParams sp = OperationManagementTools.getShareParams(dataBean.getTitle(), dataBean.getH5ContentUrl(), dataBean.getH5ContentUrl(),
                    dataBean.getContentTxt(), dataBean.getH5ContentUrl(), dataBean.getMediaList() != null && dataBean.getMediaList().size() > 0 ? dataBean.getMediaList().get(0).getLittleImg() : dataBean.getIconUrl());

            // Tags the popup with the item's content id and share type 0, so the share can be
            // reported against this item.
            CustorSharePopuView csp = new CustorSharePopuView(mContext, sp, true);
            csp.setShareID(dataBean.getContentid());
            csp.setShareType(0);
            csp.setBackInfoListener(new CustorSharePopuView.BackInfoListener() {
                @Override
                public void onBack(final String errorInfo) {
                    // Resolves an Activity from the context itself, or from a wrapper's base
                    // context, to get runOnUiThread.
                    Activity activity = null;
                    if (mContext instanceof Activity)
                        activity = (Activity) mContext;
                    else if (mContext instanceof ContextWrapper)
                        activity = (Activity) ((ContextWrapper) mContext).getBaseContext();

                    if (activity != null) {
                        // Posts the toast to the UI thread, whichever thread calls onBack. If no
                        // Activity was resolved, the error is dropped.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mContext, errorInfo, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            });
        } else {
            // Shown when share is tapped before any item has been bound.
            Toast.makeText(mContext, "分享数据有误!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Toggles the like state on the server, then mirrors it locally. Users who are not logged in
     * are sent to the account screen and no request is made.
     */
    private void handleThumbUpClick() {
        if (UserDataManager.isLogin()) {
            proFishIndexGood.setVisibility(View.VISIBLE);
            // Captures the bean at tap time. If the holder is rebound to another item before the
            // callback runs, the toggle is still applied to the item that was tapped.
            final DisplayDatas likedBean = dataBean;
            // The fourth argument is an empty string. Both outcomes hide the loading spinner.
            OperationManagementTools.clickLike(mContext, dataBean.getContentid(), dataBean.getPubtime(), "",
                    new ActionCallBack() {
                        @Override
                        public void onSuccess(String msg) {
                            proFishIndexGood.setVisibility(View.GONE);

                            // Works from the bean's previous state: 0 becomes 1 with count + 1,
                            // and 1 becomes 0 with count − 1 but never below 0. Any other isLike
                            // value changes nothing.
                            switch (likedBean.getIsLike()) {
                                case 0://点赞
                                    likedBean.setIsLike(1);
                                    likedBean.setLikeCount(likedBean.getLikeCount() + 1);

                                    // The like listener gets the counter view, so the caller can
                                    // attach its feedback to it, and only for a new like.
                                    if (mLikeClickListener != null) {
                                        mLikeClickListener.onLickClick(thumbsup);
                                    }
                                    break;

                                case 1://取消点赞
                                    likedBean.setIsLike(0);
                                    if (likedBean.getLikeCount() > 0) {
                                        likedBean.setLikeCount(likedBean.getLikeCount() - 1);
                                    }
                                    break;
                            }
                            // The bean is updated whatever happens, but the views are touched only
                            // if they still show that bean. Otherwise they would show another
                            // item's count.
                            if (dataBean != likedBean) {
                                return;
                            }
                            // Same zero-to-empty rule as initData. For example, unliking a count
                            // of 1 leaves an empty counter.
                            String likeCountStr = "" + likedBean.getLikeCount();
                            if (likeCountStr.equals("0")) likeCountStr = "";
                            thumbsup.setText(likeCountStr);

                            if (likedBean.getIsLike() == 1) {
                                switchThumbsUpIcon(true);
                            } else {
                                switchThumbsUpIcon(false);
                            }
                        }

                        @Override
                        public void onFailed(String msg) {
                            // The bean is left as it was and the server message is shown as a
                            // toast.
                            proFishIndexGood.setVisibility(View.GONE);
                            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                        }
                    });
        } else {
            // Not logged in, so the account screen opens and no like request is sent.
            AccountActivity.lauch(mContext);
        }
    }

    /**
     * Cancels pending or finished Glide loads on every image view assigned so far, so the bitmaps
     * are no longer bound to views of a recycled card.
     */
    @Override
    public void release() {
        super.release();
        if (ivHome != null) {
            Glide.with(mContext).clear(ivHome);
        }
        if (ivCover != null) {
            Glide.with(mContext).clear(ivCover);
        }
        if (ivImage != null) {
            Glide.with(mContext).clear(ivImage);
        }
        if (ivImage2 != null) {
            Glide.with(mContext).clear(ivImage2);
        }
        if (ivImage3 != null) {
            Glide.with(mContext).clear(ivImage3);
        }
        if (ivImage4 != null) {
            Glide.with(mContext).clear(ivImage4);
        }
        if (ivImage5 != null) {
            Glide.with(mContext).clear(ivImage5);
        }
        if (ivImage6 != null) {
            Glide.with(mContext).clear(ivImage6);
        }
    }

    /**
     * Stops and destroys playback and resets the progress bar. It then puts the play icon and
     * cover back only if this card was showing the player, so an image card does not gain them.
     */
    @Override
    public void releasePlayer() {
        // Read before the player is torn down, so it records whether this card was showing video
        // when release began.
        boolean isVideoCard = mPlayerView != null && mPlayerView.getVisibility() == View.VISIBLE;
        if (sbProgress != null) {
            sbProgress.setProgress(0);
            sbProgress.setVisibility(View.GONE);
        }
        // The player view is paused before it is destroyed.
        if (mPlayerView != null) {
            mPlayerView.pause();
            mPlayerView.onDestroy();
        }

        // The AliPlayer is released separately from the view that rendered it.
        if (mPlayer != null) {
            mPlayer.release();
        }

        if (ivPlay != null) {
            ivPlay.setVisibility(isVideoCard ? View.VISIBLE : View.GONE);
        }
        if (ivCover != null) {
            ivCover.setVisibility(isVideoCard ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Creates a list player with a disk cache, network and buffering limits, auto-play, looping
     * and hardware decoding. It is called from playVideo before every fresh playback.
     */
    private void initPlayer() {
        // The application context is used, so the player does not hold on to the Activity.
        mPlayer = AliPlayerFactory.createAliListPlayer(mContext.getApplicationContext());
        //设置缓存
        CacheConfig cacheConfig = new CacheConfig();
        // Cache entries go to ConstantsBean.CATCH_PATH_SVIDEO, with a duration cap of 500 and the
        // size cap below.
        cacheConfig.mEnable = true;
        //设置缓存目录（这个目录应用需要有读写权限）
        cacheConfig.mDir = ConstantsBean.CATCH_PATH_SVIDEO;
        cacheConfig.mMaxDurationS = 500;
        //设置缓存大小，单位：MB
        cacheConfig.mMaxSizeMB = 200;
        mPlayer.setCacheConfig(cacheConfig);

        // Changes the config returned by getConfig, then applies it with setConfig. Changes to the
        // object alone would not take effect without that second call.
        PlayerConfig config = mPlayer.getConfig();

        config.mNetworkTimeout = 5000;
        config.mNetworkRetryCount = 2;
        config.mMaxDelayTime = 5000;
        config.mMaxBufferDuration = 50000;
        config.mHighBufferDuration = 3000;
        config.mStartBufferDuration = 500;
        config.mClearFrameWhenStop = true;
        mPlayer.setConfig(config);

        // With auto-play on, prepare in playVideo starts playback without a separate start call,
        // and looping restarts the clip at its end.
        mPlayer.setAutoPlay(true);
        mPlayer.setLoop(true);
        mPlayer.enableHardwareDecoder(true);
    }

    /**
     * Resumes a paused player in place. Otherwise it builds a new player for the URL, binds it to
     * the view and makes this card the manager's current video.
     */
    private void playVideo(String url) {
        //已暂停时直接继续播放
        if (mPlayerView != null && mPlayerView.getPlayerState() != -1 && mPlayerView.isPaused()) {
            mPlayerView.start();
            return;
        }
        // Not resumed, so a new player is created. Each fresh play replaces mPlayer with a new
        // instance.
        initPlayer();
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(url);
        // The URL source must be set before prepare, and prepare must come before the view is
        // bound to the player.
        mPlayer.setDataSource(urlSource);
        mPlayer.prepare();
        mPlayerView.initVideoView(mPlayer);

        // Notifies the listener only when another card, at a different adapter position, holds the
        // current player. For example, if card 2 is playing and card 5 starts, the listener
        // receives 2.
        if (mVideoStateChangedListener != null && SVideoPlayerManager.instance().getCurrentVideoPlayerPosition() > -1
                && SVideoPlayerManager.instance().getCurrentVideoPlayerPosition() != getAdapterPosition()) {
            mVideoStateChangedListener.onVideoStateChanged(SVideoPlayerManager.instance().getCurrentVideoPlayerPosition());
        }
        // Registered after the notification, so the listener above still sees the previous
        // position.
        SVideoPlayerManager.instance().setCurrentVideoPlayer(mPlayerView, getAdapterPosition());
    }

    /**
     * Without this listener, a new playback starts without telling the caller which card held the
     * player before.
     */
    public void setmVideoStateChangedListener(OnVideoStateChangedListener mVideoStateChangedListener) {
        this.mVideoStateChangedListener = mVideoStateChangedListener;
    }

    /**
     * Receives the like counter view after a successful like.
     */
    public interface OnLikeClickListener {
        void onLickClick(View view);
    }

    /**
     * Receives the adapter position of the tapped card.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Receives the adapter position of the card that held the current player before this one.
     */
    public interface OnVideoStateChangedListener {
        void onVideoStateChanged(int adapterPosition);
    }

    /**
     * Both states use a 16 dp square icon on the left side of the counter.
     */
    private void switchThumbsUpIcon(boolean isLike) {
        if (isLike) {
            thumbsup.setCompoundDrawables(getComponentDrawable(R.drawable.dynamic_islike, style.DP_16, style.DP_16), null, null, null);
        } else {
            thumbsup.setCompoundDrawables(getComponentDrawable(R.drawable.dynamic_nolike, style.DP_16, style.DP_16), null, null, null);
        }
    }

    /**
     * Sets explicit bounds because setCompoundDrawables draws a drawable at its current bounds. A
     * null drawable is returned as is and shows no icon.
     */
    private Drawable getComponentDrawable(int drawableId, int width, int height) {
        Drawable drawable_thumbsUp = ContextCompat.getDrawable(mContext, drawableId);
        if (drawable_thumbsUp != null) {
            drawable_thumbsUp.setBounds(0, 0, width, height);
        }
        return drawable_thumbsUp;
    }

    /**
     * Sets the card up as a video card: the cover image and play icon are shown over the player
     * view, and playback starts only when the play icon is tapped.
     */
    private void setSmallVideo() {
        llImage.setVisibility(View.GONE);
        mPlayerView.setVisibility(View.VISIBLE);
        ivPlay.setVisibility(View.VISIBLE);
        ivCover.setVisibility(View.VISIBLE);
        // The first media item's small image is the cover, with a fallback drawable.
        ivCover.loadImageWithDefault(dataBean.getMediaList().get(0).getLittleImg(), R.drawable.nodata1);

        // When the first frame renders, the cover is hidden and the progress bar appears. Before
        // that, the cover hides the blank player.
        mPlayerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                ivCover.setVisibility(View.GONE);
                sbProgress.setVisibility(View.VISIBLE);
            }
        });
        // Each tap hides the play icon and plays the first media item's video URL, either directly
        // or after the mobile network prompt.
        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing or empty media list shows an error toast instead of playing.
                if (dataBean.getMediaList() != null && dataBean.getMediaList().size() > 0 && dataBean.getMediaList().get(0) != null) {
                    ivPlay.setVisibility(View.GONE);
                    //判断MobileNet下是否能播放
                    if (!NetworkUtil.isWifi(mContext) && mPlayerView.shouldShowNetChangeTips()) {
                        // On a non-Wi-Fi network the player view may ask for confirmation first.
                        // Continuing sets the shared MethodBean.canMobileNetPlayVideo flag, so
                        // later checks can read it.
                        mPlayerView.showMobileNetworkWarning(new NetChangeView.OnNetChangeClickListener() {
                            @Override
                            public void onContinuePlay() {
                                MethodBean.canMobileNetPlayVideo = true;
                                playVideo(dataBean.getMediaList().get(0).getVideoUrl());
                            }

                            @Override
                            public void onStopPlay() {
                                // Declining resets the player view and restores the play icon, so
                                // the user can tap again.
                                mPlayerView.reset();
                                ivPlay.setVisibility(View.VISIBLE);
                            }
                        });
                    } else {
                        playVideo(dataBean.getMediaList().get(0).getVideoUrl());
                    }
                } else {
                    Toast.makeText(mContext, "视频格式出错，请与我们联系！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Inflates the six-cell grid and binds media items 0 to 5 to it. Each cell gets a square size,
     * a GIF tag, a loading ring and a tap that opens the image viewer. This is only called when
     * the list has at least six items.
     */
    private void set6Img() {
        View view6 = View.inflate(mContext, R.layout.item_image6, null);

        RelativeLayout rlImgView1 = view6.findViewById(R.id.rlImgView1);
        ivImage = view6.findViewById(R.id.ivImage);
        LRTextView tvImgType = view6.findViewById(R.id.tvImgType);
        // The GIF tag uses INVISIBLE, not GONE, so it keeps its layout space and the cell looks
        // the same either way.
        if (LRImgLoadUtil.isUrlGif(dataBean.getMediaList().get(0).getLittleImg())) {
            tvImgType.setVisibility(View.VISIBLE);
        } else {
            tvImgType.setVisibility(View.INVISIBLE);
        }
        RelativeLayout rlImgView2 = view6.findViewById(R.id.rlImgView2);
        ivImage2 = view6.findViewById(R.id.ivImage2);
        LRTextView tvImgType2 = view6.findViewById(R.id.tvImgType2);
        if (LRImgLoadUtil.isUrlGif(dataBean.getMediaList().get(1).getLittleImg())) {
            tvImgType2.setVisibility(View.VISIBLE);
        } else {
            tvImgType2.setVisibility(View.INVISIBLE);
        }

        RelativeLayout rlImgView3 = view6.findViewById(R.id.rlImgView3);
        ivImage3 = view6.findViewById(R.id.ivImage3);
        LRTextView tvImgType3 = view6.findViewById(R.id.tvImgType3);
        if (LRImgLoadUtil.isUrlGif(dataBean.getMediaList().get(2).getLittleImg())) {
            tvImgType3.setVisibility(View.VISIBLE);
        } else {
            tvImgType3.setVisibility(View.INVISIBLE);
        }

        RelativeLayout rlImgView4 = view6.findViewById(R.id.rlImgView4);
        ivImage4 = view6.findViewById(R.id.ivImage4);
        LRTextView tvImgType4 = view6.findViewById(R.id.tvImgType4);
        if (LRImgLoadUtil.isUrlGif(dataBean.getMediaList().get(3).getLittleImg())) {
            tvImgType4.setVisibility(View.VISIBLE);
        } else {
            tvImgType4.setVisibility(View.INVISIBLE);
        }

        RelativeLayout rlImgView5 = view6.findViewById(R.id.rlImgView5);
        ivImage5 = view6.findViewById(R.id.ivImage5);
        LRTextView tvImgType5 = view6.findViewById(R.id.tvImgType5);
        if (LRImgLoadUtil.isUrlGif(dataBean.getMediaList().get(4).getLittleImg())) {
            tvImgType5.setVisibility(View.VISIBLE);
        } else {
            tvImgType5.setVisibility(View.INVISIBLE);
        }

        RelativeLayout rlImgView6 = view6.findViewById(R.id.rlImgView6);
        ivImage6 = view6.findViewById(R.id.ivImage6);
        LRTextView tvImgType6 = view6.findViewById(R.id.tvImgType6);
        if (LRImgLoadUtil.isUrlGif(dataBean.getMediaList().get(5).getLittleImg())) {
            tvImgType6.setVisibility(View.VISIBLE);
        } else {
            tvImgType6.setVisibility(View.INVISIBLE);
        }

        // Every cell is a square of style.someImgWidth, with an 8-unit gap produced by
        // style.getRealSize.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(style.someImgWidth, style.someImgWidth);
        params.setMarginEnd(style.getRealSize(8));
        rlImgView1.setLayoutParams(params);
        rlImgView2.setLayoutParams(params);
        rlImgView3.setLayoutParams(params);

        params.setMargins(0, style.getRealSize(8), 0, 0);
        rlImgView4.setLayoutParams(params);
        rlImgView5.setLayoutParams(params);
        rlImgView6.setLayoutParams(params);

        // Each image view gets the same square size as its cell, so the loader can request images
        // at exactly that size.
        RelativeLayout.LayoutParams imageView = new RelativeLayout.LayoutParams(style.someImgWidth, style.someImgWidth);
        ivImage.setLayoutParams(imageView);
        ivImage2.setLayoutParams(imageView);
        ivImage3.setLayoutParams(imageView);
        ivImage4.setLayoutParams(imageView);
        ivImage5.setLayoutParams(imageView);
        ivImage6.setLayoutParams(imageView);

        // Each cell has its own progress ring, and the loads below feed it.
        DonutProgress donutProgress1 = view6.findViewById(R.id.donut_progress1);
        LoadImageWithZip.initDonutProgressParams(donutProgress1, mContext);
        DonutProgress donutProgress2 = view6.findViewById(R.id.donut_progress2);
        LoadImageWithZip.initDonutProgressParams(donutProgress2, mContext);
        DonutProgress donutProgress3 = view6.findViewById(R.id.donut_progress3);
        LoadImageWithZip.initDonutProgressParams(donutProgress3, mContext);
        DonutProgress donutProgress4 = view6.findViewById(R.id.donut_progress4);
        LoadImageWithZip.initDonutProgressParams(donutProgress4, mContext);
        DonutProgress donutProgress5 = view6.findViewById(R.id.donut_progress5);
        LoadImageWithZip.initDonutProgressParams(donutProgress5, mContext);
        DonutProgress donutProgress6 = view6.findViewById(R.id.donut_progress6);
        LoadImageWithZip.initDonutProgressParams(donutProgress6, mContext);

        // Loads each small image at the cell size, with a square fallback drawable.
        LRImgLoadUtil.loadWithProgress(ivImage, donutProgress1, dataBean.getMediaList().get(0).getLittleImg(),
                R.drawable.square_nodata, style.someImgWidth, style.someImgWidth);
        LRImgLoadUtil.loadWithProgress(ivImage2, donutProgress2, dataBean.getMediaList().get(1).getLittleImg(),
                R.drawable.square_nodata, style.someImgWidth, style.someImgWidth);
        LRImgLoadUtil.loadWithProgress(ivImage3, donutProgress3, dataBean.getMediaList().get(2).getLittleImg(),
                R.drawable.square_nodata, style.someImgWidth, style.someImgWidth);
        LRImgLoadUtil.loadWithProgress(ivImage4, donutProgress4, dataBean.getMediaList().get(3).getLittleImg(),
                R.drawable.square_nodata, style.someImgWidth, style.someImgWidth);
        LRImgLoadUtil.loadWithProgress(ivImage5, donutProgress5, dataBean.getMediaList().get(4).getLittleImg(),
                R.drawable.square_nodata, style.someImgWidth, style.someImgWidth);
        LRImgLoadUtil.loadWithProgress(ivImage6, donutProgress6, dataBean.getMediaList().get(5).getLittleImg(),
                R.drawable.square_nodata, style.someImgWidth, style.someImgWidth);

        // Each cell opens the image viewer at its own item and passes the full media list.
        rlImgView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OperationManagementTools.jumpToImageActivity(mContext, dataBean.getMediaList().get(0), dataBean.getMediaList());
            }
        });
        rlImgView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OperationManagementTools.jumpToImageActivity(mContext, dataBean.getMediaList().get(1), dataBean.getMediaList());
            }
        });
        rlImgView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OperationManagementTools.jumpToImageActivity(mContext, dataBean.getMediaList().get(2), dataBean.getMediaList());
            }
        });
        rlImgView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OperationManagementTools.jumpToImageActivity(mContext, dataBean.getMediaList().get(3), dataBean.getMediaList());
            }
        });
        rlImgView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OperationManagementTools.jumpToImageActivity(mContext, dataBean.getMediaList().get(4), dataBean.getMediaList());
            }
        });
        rlImgView6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OperationManagementTools.jumpToImageActivity(mContext, dataBean.getMediaList().get(5), dataBean.getMediaList());
            }
        });
        // Added to llImage, which initData made visible and cleared before this call.
        llImage.addView(view6);
    }

    /**
     * Same as the six-cell builder, but for five items: indices 0 to 4 on the five-cell layout.
     */
    private void set5Img() {
        View view5 = View.inflate(mContext, R.layout.item_image5, null);

        RelativeLayout rlImgView1 = view5.findViewById(R.id.rlImgView1);
        ivImage = view5.findViewById(R.id.ivImage);
        LRTextView tvImgType = view5.findViewById(R.id.tvImgType);
        if (LRImgLoadUtil.isUrlGif(dataBean.getMediaList().get(0).getLittleImg())) {
            tvImgType.setVisibility(View.VISIBLE);
        } else {
            tvImgType.setVisibility(View.INVISIBLE);
        }
        RelativeLayout rlImgView2 = view5.findViewById(R.id.rlImgView2);
        ivImage2 = view5.findViewById(R.id.ivImage2);
        LRTextView tvImgType2 = view5.findViewById(R.id.tvImgType2);
        if (LRImgLoadUtil.isUrlGif(dataBean.getMediaList().get(1).getLittleImg())) {
            tvImgType2.setVisibility(View.VISIBLE);
        } else {
            tvImgType2.setVisibility(View.INVISIBLE);
        }

        RelativeLayout rlImgView3 = view5.findViewById(R.id.rlImgView3);
        ivImage3 = view5.findViewById(R.id.ivImage3);
        LRTextView tvImgType3 = view5.findViewById(R.id.tvImgType3);
        if (LRImgLoadUtil.isUrlGif(dataBean.getMediaList().get(2).getLittleImg())) {
            tvImgType3.setVisibility(View.VISIBLE);
        } else {
            tvImgType3.setVisibility(View.INVISIBLE);
        }

        RelativeLayout rlImgView4 = view5.findViewById(R.id.rlImgView4);
        ivImage4 = view5.findViewById(R.id.ivImage4);
        LRTextView tvImgType4 = view5.findViewById(R.id.tvImgType4);
        if (LRImgLoadUtil.isUrlGif(dataBean.getMediaList().get(3).getLittleImg())) {
            tvImgType4.setVisibility(View.VISIBLE);
        } else {
            tvImgType4.setVisibility(View.INVISIBLE);
        }

        RelativeLayout rlImgView5 = view5.findViewById(R.id.rlImgView5);
        ivImage5 = view5.findViewById(R.id.ivImage5);
        LRTextView tvImgType5 = view5.findViewById(R.id.tvImgType5);
        if (LRImgLoadUtil.isUrlGif(dataBean.getMediaList().get(4).getLittleImg())) {
            tvImgType5.setVisibility(View.VISIBLE);
        } else {
            tvImgType5.setVisibility(View.INVISIBLE);
        }

        // Cells are squares of style.someImgWidth with 8-unit gaps, in the same layout scheme as
        // the six-cell grid.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(style.someImgWidth, style.someImgWidth);
        params.setMarginEnd(style.getRealSize(8));
        rlImgView1.setLayoutParams(params);
        rlImgView2.setLayoutParams(params);
        rlImgView3.setLayoutParams(params);

        params.setMargins(0, style.getRealSize(8), 0, 0);
        rlImgView4.setLayoutParams(params);
        rlImgView5.setLayoutParams(params);

        RelativeLayout.LayoutParams imageView = new RelativeLayout.LayoutParams(style.someImgWidth, style.someImgWidth);
        ivImage.setLayoutParams(imageView);
        ivImage2.setLayoutParams(imageView);
        ivImage3.setLayoutParams(imageView);
        ivImage4.setLayoutParams(imageView);
        ivImage5.setLayoutParams(imageView);
        DonutProgress donutProgress1 = view5.findViewById(R.id.donut_progress1);
        LoadImageWithZip.initDonutProgressParams(donutProgress1, mContext);
        DonutProgress donutProgress2 = view5.findViewById(R.id.donut_progress2);
        LoadImageWithZip.initDonutProgressParams(donutProgress2, mContext);
        DonutProgress donutProgress3 = view5.findViewById(R.id.donut_progress3);
        LoadImageWithZip.initDonutProgressParams(donutProgress3, mContext);
        DonutProgress donutProgress4 = view5.findViewById(R.id.donut_progress4);
        LoadImageWithZip.initDonutProgressParams(donutProgress4, mContext);
        DonutProgress donutProgress5 = view5.findViewById(R.id.donut_progress5);
        LoadImageWithZip.initDonutProgressParams(donutProgress5, mContext);

        LRImgLoadUtil.loadWithProgress(ivImage, donutProgress1, dataBean.getMediaList().get(0).getLittleImg(),
                R.drawable.square_nodata, style.someImgWidth, style.someImgWidth);
        LRImgLoadUtil.loadWithProgress(ivImage2, donutProgress2, dataBean.getMediaList().get(1).getLittleImg(),
                R.drawable.square_nodata, style.someImgWidth, style.someImgWidth);
        LRImgLoadUtil.loadWithProgress(ivImage3, donutProgress3, dataBean.getMediaList().get(2).getLittleImg(),
                R.drawable.square_nodata, style.someImgWidth, style.someImgWidth);
        LRImgLoadUtil.loadWithProgress(ivImage4, donutProgress4, dataBean.getMediaList().get(3).getLittleImg(),
                R.drawable.square_nodata, style.someImgWidth, style.someImgWidth);
        LRImgLoadUtil.loadWithProgress(ivImage5, donutProgress5, dataBean.getMediaList().get(4).getLittleImg(),
                R.drawable.square_nodata, style.someImgWidth, style.someImgWidth);

        rlImgView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OperationManagementTools.jumpToImageActivity(mContext, dataBean.getMediaList().get(0), dataBean.getMediaList());
            }
        });
        rlImgView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OperationManagementTools.jumpToImageActivity(mContext, dataBean.getMediaList().get(1), dataBean.getMediaList());
            }
        });
        rlImgView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OperationManagementTools.jumpToImageActivity(mContext, dataBean.getMediaList().get(2), dataBean.getMediaList());
            }
        });
        rlImgView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OperationManagementTools.jumpToImageActivity(mContext, dataBean.getMediaList().get(3), dataBean.getMediaList());
            }
        });
        rlImgView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OperationManagementTools.jumpToImageActivity(mContext, dataBean.getMediaList().get(4), dataBean.getMediaList());
            }
        });
        llImage.addView(view5);
    }

    /**
     * Same steps for exactly four items on the four-cell layout.
     */
    private void set4Img() {
        View view4 = View.inflate(mContext, R.layout.item_image4, null);

        RelativeLayout rlImgView1 = view4.findViewById(R.id.rlImgView1);
        ivImage = view4.findViewById(R.id.ivImage);
        LRTextView tvImgType = view4.findViewById(R.id.tvImgType);
        if (LRImgLoadUtil.isUrlGif(dataBean.getMediaList().get(0).getLittleImg())) {
            tvImgType.setVisibility(View.VISIBLE);
        } else {
            tvImgType.setVisibility(View.INVISIBLE);
        }
        RelativeLayout rlImgView2 = view4.findViewById(R.id.rlImgView2);
        ivImage2 = view4.findViewById(R.id.ivImage2);
        LRTextView tvImgType2 = view4.findViewById(R.id.tvImgType2);
        if (LRImgLoadUtil.isUrlGif(dataBean.getMediaList().get(1).getLittleImg())) {
            tvImgType2.setVisibility(View.VISIBLE);
        } else {
            tvImgType2.setVisibility(View.INVISIBLE);
        }

        RelativeLayout rlImgView3 = view4.findViewById(R.id.rlImgView3);
        ivImage3 = view4.findViewById(R.id.ivImage3);
        LRTextView tvImgType3 = view4.findViewById(R.id.tvImgType3);
        if (LRImgLoadUtil.isUrlGif(dataBean.getMediaList().get(2).getLittleImg())) {
            tvImgType3.setVisibility(View.VISIBLE);
        } else {
            tvImgType3.setVisibility(View.INVISIBLE);
        }

        RelativeLayout rlImgView4 = view4.findViewById(R.id.rlImgView4);
        ivImage4 = view4.findViewById(R.id.ivImage4);
        LRTextView tvImgType4 = view4.findViewById(R.id.tvImgType4);
        if (LRImgLoadUtil.isUrlGif(dataBean.getMediaList().get(3).getLittleImg())) {
            tvImgType4.setVisibility(View.VISIBLE);
        } else {
            tvImgType4.setVisibility(View.INVISIBLE);
        }

        // Four equal squares, laid out with the same sizes and gaps as the larger grids.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(style.someImgWidth, style.someImgWidth);
        params.setMarginEnd(style.getRealSize(8));
        rlImgView1.setLayoutParams(params);
        rlImgView2.setLayoutParams(params);

        params.setMargins(0, style.getRealSize(8), 0, 0);
        rlImgView3.setLayoutParams(params);
        rlImgView4.setLayoutParams(params);

        RelativeLayout.LayoutParams imageView = new RelativeLayout.LayoutParams(style.someImgWidth, style.someImgWidth);
        ivImage.setLayoutParams(imageView);
        ivImage2.setLayoutParams(imageView);
        ivImage3.setLayoutParams(imageView);
        ivImage4.setLayoutParams(imageView);

        DonutProgress donutProgress1 = view4.findViewById(R.id.donut_progress1);
        LoadImageWithZip.initDonutProgressParams(donutProgress1, mContext);
        DonutProgress donutProgress2 = view4.findViewById(R.id.donut_progress2);
        LoadImageWithZip.initDonutProgressParams(donutProgress2, mContext);
        DonutProgress donutProgress3 = view4.findViewById(R.id.donut_progress3);
        LoadImageWithZip.initDonutProgressParams(donutProgress3, mContext);
        DonutProgress donutProgress4 = view4.findViewById(R.id.donut_progress4);
        LoadImageWithZip.initDonutProgressParams(donutProgress4, mContext);

        LRImgLoadUtil.loadWithProgress(ivImage, donutProgress1, dataBean.getMediaList().get(0).getLittleImg(),
                R.drawable.square_nodata, style.someImgWidth, style.someImgWidth);
        LRImgLoadUtil.loadWithProgress(ivImage2, donutProgress2, dataBean.getMediaList().get(1).getLittleImg(),
                R.drawable.square_nodata, style.someImgWidth, style.someImgWidth);
        LRImgLoadUtil.loadWithProgress(ivImage3, donutProgress3, dataBean.getMediaList().get(2).getLittleImg(),
                R.drawable.square_nodata, style.someImgWidth, style.someImgWidth);
        LRImgLoadUtil.loadWithProgress(ivImage4, donutProgress4, dataBean.getMediaList().get(3).getLittleImg(),
                R.drawable.square_nodata, style.someImgWidth, style.someImgWidth);

        rlImgView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OperationManagementTools.jumpToImageActivity(mContext, dataBean.getMediaList().get(0), dataBean.getMediaList());
            }
        });
        rlImgView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OperationManagementTools.jumpToImageActivity(mContext, dataBean.getMediaList().get(1), dataBean.getMediaList());
            }
        });
        rlImgView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OperationManagementTools.jumpToImageActivity(mContext, dataBean.getMediaList().get(2), dataBean.getMediaList());
            }
        });
        rlImgView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OperationManagementTools.jumpToImageActivity(mContext, dataBean.getMediaList().get(3), dataBean.getMediaList());
            }
        });

        llImage.addView(view4);
    }

    /**
     * Same steps for exactly three items on the three-cell layout.
     */
    private void set3Img() {
        //三张图
        View view3 = View.inflate(mContext, R.layout.item_image3, null);

        RelativeLayout rlImgView1 = view3.findViewById(R.id.rlImgView1);
        ivImage = view3.findViewById(R.id.ivImage);
        LRTextView tvImgType = view3.findViewById(R.id.tvImgType);
        if (LRImgLoadUtil.isUrlGif(dataBean.getMediaList().get(0).getLittleImg())) {
            tvImgType.setVisibility(View.VISIBLE);
        } else {
            tvImgType.setVisibility(View.INVISIBLE);
        }
        RelativeLayout rlImgView2 = view3.findViewById(R.id.rlImgView2);
        ivImage2 = view3.findViewById(R.id.ivImage2);
        LRTextView tvImgType2 = view3.findViewById(R.id.tvImgType2);
        if (LRImgLoadUtil.isUrlGif(dataBean.getMediaList().get(1).getLittleImg())) {
            tvImgType2.setVisibility(View.VISIBLE);
        } else {
            tvImgType2.setVisibility(View.INVISIBLE);
        }

        RelativeLayout rlImgView3 = view3.findViewById(R.id.rlImgView3);
        ivImage3 = view3.findViewById(R.id.ivImage3);
        LRTextView tvImgType3 = view3.findViewById(R.id.tvImgType3);
        if (LRImgLoadUtil.isUrlGif(dataBean.getMediaList().get(2).getLittleImg())) {
            tvImgType3.setVisibility(View.VISIBLE);
        } else {
            tvImgType3.setVisibility(View.INVISIBLE);
        }

        // A single params instance is shared by all three cells, and all are squares of
        // style.someImgWidth.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(style.someImgWidth, style.someImgWidth);
        rlImgView3.setLayoutParams(params);
        params.setMarginEnd(style.getRealSize(8));
        rlImgView1.setLayoutParams(params);
        rlImgView2.setLayoutParams(params);

        RelativeLayout.LayoutParams imageView = new RelativeLayout.LayoutParams(style.someImgWidth, style.someImgWidth);
        ivImage.setLayoutParams(imageView);
        ivImage2.setLayoutParams(imageView);
        ivImage3.setLayoutParams(imageView);

        DonutProgress donutProgress1 = view3.findViewById(R.id.donut_progress1);
        LoadImageWithZip.initDonutProgressParams(donutProgress1, mContext);
        DonutProgress donutProgress2 = view3.findViewById(R.id.donut_progress2);
        LoadImageWithZip.initDonutProgressParams(donutProgress2, mContext);
        DonutProgress donutProgress3 = view3.findViewById(R.id.donut_progress3);
        LoadImageWithZip.initDonutProgressParams(donutProgress3, mContext);

        LRImgLoadUtil.loadWithProgress(ivImage, donutProgress1, dataBean.getMediaList().get(0).getLittleImg(),
                R.drawable.square_nodata, style.someImgWidth, style.someImgWidth);
        LRImgLoadUtil.loadWithProgress(ivImage2, donutProgress2, dataBean.getMediaList().get(1).getLittleImg(),
                R.drawable.square_nodata, style.someImgWidth, style.someImgWidth);
        LRImgLoadUtil.loadWithProgress(ivImage3, donutProgress3, dataBean.getMediaList().get(2).getLittleImg(),
                R.drawable.square_nodata, style.someImgWidth, style.someImgWidth);

        rlImgView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OperationManagementTools.jumpToImageActivity(mContext, dataBean.getMediaList().get(0), dataBean.getMediaList());
            }
        });
        rlImgView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OperationManagementTools.jumpToImageActivity(mContext, dataBean.getMediaList().get(1), dataBean.getMediaList());
            }
        });
        rlImgView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OperationManagementTools.jumpToImageActivity(mContext, dataBean.getMediaList().get(2), dataBean.getMediaList());
            }
        });

        llImage.addView(view3);
    }

    /**
     * Same steps for exactly two items on the two-cell layout.
     */
    private void set2Img() {
        View view2 = View.inflate(mContext, R.layout.item_image2, null);

        RelativeLayout rlImgView1 = view2.findViewById(R.id.rlImgView1);
        ivImage = view2.findViewById(R.id.ivImage);
        LRTextView tvImgType = view2.findViewById(R.id.tvImgType);
        if (LRImgLoadUtil.isUrlGif(dataBean.getMediaList().get(0).getLittleImg())) {
            tvImgType.setVisibility(View.VISIBLE);
        } else {
            tvImgType.setVisibility(View.INVISIBLE);
        }
        RelativeLayout rlImgView2 = view2.findViewById(R.id.rlImgView2);
        ivImage2 = view2.findViewById(R.id.ivImage2);
        LRTextView tvImgType2 = view2.findViewById(R.id.tvImgType2);
        if (LRImgLoadUtil.isUrlGif(dataBean.getMediaList().get(1).getLittleImg())) {
            tvImgType2.setVisibility(View.VISIBLE);
        } else {
            tvImgType2.setVisibility(View.INVISIBLE);
        }
        // Both cells use one square params instance with an 8-unit end margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(style.someImgWidth, style.someImgWidth);
        params.setMarginEnd(style.getRealSize(8));
        rlImgView1.setLayoutParams(params);
        rlImgView2.setLayoutParams(params);

        RelativeLayout.LayoutParams imageView = new RelativeLayout.LayoutParams(style.someImgWidth, style.someImgWidth);
        ivImage.setLayoutParams(imageView);
        ivImage2.setLayoutParams(imageView);

        DonutProgress donutProgress1 = view2.findViewById(R.id.donut_progress1);
        LoadImageWithZip.initDonutProgressParams(donutProgress1, mContext);
        DonutProgress donutProgress2 = view2.findViewById(R.id.donut_progress2);
        LoadImageWithZip.initDonutProgressParams(donutProgress2, mContext);
        LRImgLoadUtil.loadWithProgress(ivImage, donutProgress1, dataBean.getMediaList().get(0).getLittleImg(),
                R.drawable.square_nodata, style.someImgWidth, style.someImgWidth);

        LRImgLoadUtil.loadWithProgress(ivImage2, donutProgress2, dataBean.getMediaList().get(1).getLittleImg(),
                R.drawable.square_nodata, style.someImgWidth, style.someImgWidth);

        rlImgView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OperationManagementTools.jumpToImageActivity(mContext, dataBean.getMediaList().get(0), dataBean.getMediaList());
            }
        });
        rlImgView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OperationManagementTools.jumpToImageActivity(mContext, dataBean.getMediaList().get(1), dataBean.getMediaList());
            }
        });

        llImage.addView(view2);
    }

    /**
     * Shows a single image sized from its own dimensions when they are known, and falls back to a
     * fixed size when they are not. Tapping it opens the image viewer.
     */
    private void set1Img() {
        View view1 = View.inflate(mContext, R.layout.item_image1, null);
        RelativeLayout rlImgView1 = view1.findViewById(R.id.rlImgView1);
        DonutProgress donutProgress = view1.findViewById(R.id.donut_progress);
        LoadImageWithZip.initDonutProgressParams(donutProgress, mContext);

        ivImage = view1.findViewById(R.id.ivImage);
        LRTextView tvImgType = view1.findViewById(R.id.tvImgType);
        // The first item drives both the size calculation and the load.
        MultiImageBean curImgBean = dataBean.getMediaList().get(0);
        if (LRImgLoadUtil.isUrlGif(dataBean.getMediaList().get(0).getLittleImg())) {
            tvImgType.setVisibility(View.VISIBLE);
        } else {
            tvImgType.setVisibility(View.INVISIBLE);
        }
        // Uses the real aspect ratio only when both width and height are non-zero. This also
        // avoids dividing by a zero width.
        if (curImgBean.getWidth() != 0 && curImgBean.getHeight() != 0) {
            // Available width is the screen width from WxApplication minus 32.
            int maxWidth = WxApplication.WIDTH - 32;
            // Height divided by width as a float. For example, 900 high and 600 wide gives 1.5.
            float actualHWRate = curImgBean.getHeight() * 1.0f / curImgBean.getWidth() * 1.0f;//实际长宽比
            // The image takes two thirds of the available width. With WIDTH 1080, maxWidth is 1048
            // and width is (int) 698.67 = 698.
            int width = (int) (maxWidth / 1.5);
            // Tall images are capped at maxRate. In the example, min(1.1, 1.5) gives height (int)
            // 767.8 = 767, and an 800 × 400 image gives 698 × 0.5 = 349.
            int height = (int) (width * Math.min(maxRate, actualHWRate));//取最大宽度与实际长宽比和最大长宽比阈值计算
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
            rlImgView1.setLayoutParams(params);
            ivImage.setLayoutParams(params);

            // Portrait images pass −199 and all others pass −198 to the loader, together with the
            // computed size.
            if (curImgBean.getHeight() > curImgBean.getWidth()) {
                LRImgLoadUtil.loadByDisplayType(ivImage, donutProgress,
                        dataBean.getMediaList().get(0).getLittleImg(), -199,
                        R.drawable.nodata, width, height);
            } else {
                LRImgLoadUtil.loadByDisplayType(ivImage, donutProgress,
                        dataBean.getMediaList().get(0).getLittleImg(), -198,
                        R.drawable.nodata, width, height);
            }
        } else {
            //无宽高信息时使用默认尺寸
            int maxWidth = WxApplication.WIDTH - 32;
            // Without dimensions the width still uses two thirds of maxWidth. With WIDTH 1080 that
            // is 698.
            int width = (int) (maxWidth / 1.5);
            // The height is half of maxWidth using integer division. With WIDTH 1080 that is 1048
            // / 2 = 524.
            int height = maxWidth / 2;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
            rlImgView1.setLayoutParams(params);
            ivImage.setLayoutParams(params);

            // Uses the loader overload without a target size, passing the same −198 value as the
            // non-portrait branch.
            LRImgLoadUtil.loadByDisplayType(ivImage, donutProgress, curImgBean.getLittleImg(),
                    -198, R.drawable.nodata);
            // The progress ring is shown explicitly in this branch only.
            donutProgress.setVisibility(View.VISIBLE);
        }

        // Opens the image viewer on the first item with the whole media list.
        rlImgView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OperationManagementTools.jumpToImageActivity(mContext, dataBean.getMediaList().get(0), dataBean.getMediaList());
            }
        });

        // Added to llImage, which initData made visible and cleared before this call.
        llImage.addView(view1);
    }
}
