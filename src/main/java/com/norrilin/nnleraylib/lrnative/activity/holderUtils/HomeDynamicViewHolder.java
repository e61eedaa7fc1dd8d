/*
 * Binds one post card of the home feed and handles the taps on it. initData resets every view,
 * because the holder is reused, then builds the hot-comment line and fills the header, title, text
 * and counters. It then picks a media layout from the size of the media list: an inline video, one
 * sized picture, or a grid of two to six pictures inflated into llImage. Taps on the item or the
 * text go to OnItemClickListener, and the name opens a profile. The like button sends clickLike
 * and updates the bound DisplayDatas. The play button builds an AliPlayer, registers it with
 * SVideoPlayerManager and reports the previously playing position, and release and releasePlayer
 * undo this when the card is recycled.
 */
package com.norrilin.nnleraylib.lrnative.activity.holderUtils;

import android.app.Activity;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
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
 * 首页动态部分的item控件
 * <p/>
 * 1.文本贴
 * 2.单图
 * 3.多图，两张、三张、四张、五张、六张
 * 4.小视频类
 * 5.横向大图
 * 6.纵向大图
 */
public class HomeDynamicViewHolder extends LeRayViewHolder {
    private ImageView ivTriangle;//热评标识
    private LRTextView tvHotComment;//最热评论内容
    private LRImageView ivHome;//团队头像
    private LRTextView huatiName;//话题名
    private LRTextView huatiTime;//话题时间
    private LRTextView title;//标题
    private LRTextView content;//内容
    private ProgressBar proFishIndexGood;//点赞加载动画
    private TextView thumbsup;// 点赞数
    /**
     * Caps the height/width ratio used by set1Img: an image 600 wide and 1200 tall has ratio 2.0,
     * which is cut to 1.1, so the box is only 10% taller than it is wide.
     */
    private float maxRate = 1.1f;//支持的最大高宽比
    private LRTextView replies;//评论数
    private LinearLayout llImage;//相关图片布局

    /**
     * The image fields below are reassigned each time a grid or single-image layout is inflated,
     * so they point at the views of the last layout built; release clears Glide loads on whichever
     * views they last held, and stays null-safe for cards that never showed pictures.
     */
    private LRImageView ivImage;
    private LRImageView ivImage2;
    private LRImageView ivImage3;
    private LRImageView ivImage4;
    private LRImageView ivImage5;
    private LRImageView ivImage6;
    private ImageView ivPlay;
    private LRImageView ivCover;
    private SeekBar sbProgress;
    /**
     * The player view is looked up once in initView and kept for the life of the holder; mPlayer,
     * by contrast, is recreated by initPlayer on every playVideo call that does not just resume a
     * paused view.
     */
    private SVideoPlayerView mPlayerView;
    private AliPlayer mPlayer;
    /**
     * Set to the first DisplayDatas of the bound item on every initData; click handlers read it at
     * click time rather than at bind time, so they always act on the post the holder shows at that
     * moment.
     */
    public DisplayDatas dataBean;


    /**
     * May stay null; mItemViewClickListener checks for that before forwarding the adapter
     * position.
     */
    private OnItemClickListener mItemClickListener;

    //点赞监听
    private OnLikeClickListener mLikeClickListener;

    //视频状态改变监听
    private OnVideoStateChangedListener mVideoStateChangedListener;


    /**
     * mContext must be set before initView, which uses it through getComponentDrawable, and
     * initView must run before setListeners, which dereferences the content view that initView
     * looks up.
     */
    public HomeDynamicViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        initView();
        setListeners();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * The like listener is only called after a successful like that turns the state from 0 to 1,
     * and it receives the like-count view.
     */
    public void setOnLikeClickListener(OnLikeClickListener likeClickListener) {
        this.mLikeClickListener = likeClickListener;
    }

    /**
     * 初始化
     */
    private void initView() {
        // Applies shadow, corner and outer margins to the card; the top and bottom margins are
        // DP_6 only when getAdapterPosition reports 0 at this moment, otherwise they are 0.
        ShadowLayout slContainer = itemView.findViewById(R.id.sl_container);
        slContainer.setmShadowLimit(style.DP_6);
        slContainer.setmCornerRadius(style.DP_6);
        MethodBean.setMargin(slContainer, style.DP_6, getAdapterPosition() == 0 ? style.DP_6 : 0, style.DP_6, getAdapterPosition() == 0 ? style.DP_6 : 0);
        LinearLayout llContainer = itemView.findViewById(R.id.ll_container);
        llContainer.setPadding(style.DP_15, style.DP_16, style.DP_15, style.DP_20);
        ivTriangle = itemView.findViewById(R.id.ivTriangle);
        MethodBean.setMargin(ivTriangle, style.DP_21, style.DP_3, 0, 0);
        tvHotComment = itemView.findViewById(R.id.tvHotComment);
        tvHotComment.setPadding(style.DP_11, style.DP_10, style.DP_15, style.DP_10);
        MethodBean.setMargin(tvHotComment, 0, style.DP_6, 0, style.DP_5);
        ivHome = itemView.findViewById(R.id.ivHomeTeam);
        huatiName = itemView.findViewById(R.id.huati_name);
        MethodBean.setTextViewSize_28(huatiName);
        huatiTime = itemView.findViewById(R.id.huati_time);
        MethodBean.setTextViewSize_24(huatiTime);
        title = itemView.findViewById(R.id.dynamic_title);
        MethodBean.setTextViewSize_30(title);
        content = itemView.findViewById(R.id.dynamic_content);
        MethodBean.setTextViewSize_26(content);
        MethodBean.setMargin(content, 0, style.DP_5, 0, 0);
        View rlHuatiDetail = itemView.findViewById(R.id.dynamic_titileLayout);
        MethodBean.setLayoutMargin(rlHuatiDetail, 0, 0, 0, 0);
        View dynamicImgVideoLayout = itemView.findViewById(R.id.dynamic_imgVideoLayout);
        MethodBean.setLayoutMargin(dynamicImgVideoLayout, 0, style.DP_12, 0, style.DP_6);
        View llHandleContainer = itemView.findViewById(R.id.ll);
        MethodBean.setLayoutMargin(llHandleContainer, 0, style.DP_8, 0, 0);
        View layoutHotComment = itemView.findViewById(R.id.layoutHotComment);
        MethodBean.setLayoutMargin(layoutHotComment, 0, 0, 0, 0);
        thumbsup = itemView.findViewById(R.id.dynamic_thumbsup);
        MethodBean.setTextViewSize_26(thumbsup);
        thumbsup.setCompoundDrawablePadding(style.DP_7);
        // Sets the not-liked icon so the button has a drawable before any data is bound; initData
        // replaces it with the real state.
        switchThumbsUpIcon(false);
        // The like counter shares onItemClick, which dispatches on the view id and sends
        // dynamic_thumbsup to handleThumbUpClick.
        thumbsup.setOnClickListener(onItemClick);
        replies = itemView.findViewById(R.id.dynamic_replies);
        replies.setCompoundDrawablePadding(style.DP_7);
        // getComponentDrawable sets the drawable bounds first, because setCompoundDrawables draws
        // nothing for a drawable whose bounds were never set.
        replies.setCompoundDrawables(getComponentDrawable(R.drawable.icon_huati_comment, style.DP_16, style.DP_16), null, null, null);
        MethodBean.setTextViewSize_26(replies);
        proFishIndexGood = itemView.findViewById(R.id.proFishIndexGood);
        llImage = itemView.findViewById(R.id.llImage);

        // The seek bar is hidden, disabled and made non-focusable so it only displays progress; it
        // becomes visible from the first-frame callback set in setSmallVideo, and releasePlayer
        // hides and zeroes it again.
        sbProgress = itemView.findViewById(R.id.seekbar);
        sbProgress.setVisibility(View.GONE);
        sbProgress.setPadding(0, 0, 0, 0);
        sbProgress.setClickable(false);
        sbProgress.setEnabled(false);
        sbProgress.setFocusable(false);
        sbProgress.setTranslationY(style.DP_3);
        mPlayerView = itemView.findViewById(R.id.gsy_svideo);
        mPlayerView.setVisibility(View.GONE);
        MethodBean.setLayoutSize(mPlayerView, 0, style.DP_349);
        // Handles the view's own network-change prompt: stop resets the player view and shows the
        // play button again so the user can retry; the true and false return values are
        // interpreted by SVideoPlayerView.
        mPlayerView.setNetChangeOptionClickListener(new NetChangeOptionsListener() {
            @Override
            public boolean onStopClick() {
                mPlayerView.reset();
                ivPlay.setVisibility(View.VISIBLE);
                return true;
            }

            @Override
            public boolean onContinueClick() {
                return false;
            }
        });
        // The player view receives the seek bar here, so this must happen after the seek bar is
        // looked up and configured above.
        mPlayerView.setsVideoSeekBar(sbProgress);
        // The name tap goes to onItemClick, whose huati_name branch opens a personal or column
        // page.
        huatiName.setOnClickListener(onItemClick);
        // ivPlay is looked up only after the network listener above refers to it; that works
        // because the listener reads the field when it is clicked, not when it is created.
        ivPlay = itemView.findViewById(R.id.iv_play);
        ivPlay.setVisibility(View.GONE);
        // The play icon is handed to the player view after lookup; setSmallVideo later attaches
        // the tap handler that starts playback.
        mPlayerView.setIconPlay(ivPlay);
        MethodBean.setLayoutSize(ivPlay, style.DP_42, style.DP_45);
        ivPlay.setClickable(true);
        ivPlay.setFocusable(true);
        ivCover = itemView.findViewById(R.id.iv_cover);
        ivCover.setVisibility(View.GONE);
        MethodBean.setLayoutSize(ivCover, 0, style.DP_349);
    }

    /**
     * 放入数据
     *
     * @param datas
     * @param position
     */
    @Override
    public void initData(IndexDataBean.DisplaytypeBean datas, int position) {
        //重置
        ivPlay.setVisibility(View.GONE);
        // Every media area is hidden first because the holder is recycled; without this a video or
        // grid from the previously bound post could stay visible on a text-only post.
        ivCover.setVisibility(View.GONE);
        mPlayerView.setVisibility(View.GONE);
        llImage.setVisibility(View.GONE);
        // Only the first entry of getDisplayDatas is used, so the list must hold at least one item
        // or get(0) throws.
        dataBean = datas.getDisplayDatas().get(0);
        ivTriangle.setVisibility(View.GONE);
        tvHotComment.setVisibility(View.GONE);
        // The hot comment text is the publisher, a colon and a space, then each segment in order:
        // type 1 adds its text and any other type adds the placeholder "[图片]"; for example
        // publisher "P" with a text segment "hi" and one picture segment gives "P: hi[图片]".
        if (dataBean.getHotComment() != null) {
            StringBuilder commentBuilder = new StringBuilder();
            String publisher = dataBean.getHotComment().getPublisher();
            if (!TextUtils.isEmpty(publisher)) {
                commentBuilder.append(publisher).append(": ");
            }
            if (dataBean.getHotComment().getContentDatas() != null) {
                for (DisplayDatas.HotCommentBean.ContentDatasBean commentDataBean : dataBean.getHotComment().getContentDatas()) {
                    switch (commentDataBean.getType()) {
                        case 1:
                            commentBuilder.append(commentDataBean.getContent());
                            break;
                        default:
                            commentBuilder.append("[图片]");
                            break;
                    }
                }
            }
            // The triangle and comment view stay hidden when the builder is empty, which happens
            // when there is no publisher and no segments.
            if (commentBuilder.length() > 0) {
                ivTriangle.setVisibility(View.VISIBLE);
                tvHotComment.setVisibility(View.VISIBLE);
                String commentStr = MethodBean.getClickableHtml(commentBuilder.toString());
                // The pattern matches one bracketed token with no brackets inside it, such as
                // "[图片]"; ExpressionUtil looks for these tokens in the comment text.
                String regularexpression = "\\[[^\\[\\]]*\\]";
                SpannableString spannableString = ExpressionUtil.getExpressionString(
                        mContext, commentStr, regularexpression,
                        1001, 13f);
                // Greys the publisher and the colon: a publisher of length 3 gives span 0 to 4;
                // the offsets are counted on the raw builder text, so they only line up while the
                // publisher stays at the start after the clickable-HTML and expression passes.
                if (!TextUtils.isEmpty(publisher)) {
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_999999)),
                            0, publisher.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tvHotComment.setText(spannableString);
            }
        }
        // Text fields are cleared before refilling because not every branch below writes every
        // view.
        huatiTime.setText("");
        title.setText("");
        thumbsup.setText("0");
        replies.setText("0");
        content.setText("");
        content.setVisibility(View.GONE);
        // Two lines is the default body limit, and display type 43 raises it to three; both are
        // reset on every bind so the limit from a previous post never carries over.
        content.setMaxLines(2);
        MethodBean.setTextEllipsize(title);
        MethodBean.setTextEllipsize(content);
        if (datas.getDisplayType() == 43) {
            content.setMaxLines(3);
        }
        // The line under the name shows the user's validTitle when there is one, otherwise the
        // publish time string.
        if (dataBean.getUser() != null && !TextUtils.isEmpty(dataBean.getUser().getValidTitle())) {
            huatiTime.setText(dataBean.getUser().getValidTitle());
        } else {
            huatiTime.setText(dataBean.getPubTimeStr());
        }
        // An empty title hides the view entirely rather than leaving a blank line; a present title
        // is set up through LRTextView's own setClickWeb and setLinlClick with the item view.
        if (!TextUtils.isEmpty(dataBean.getTitle())) {
            title.setVisibility(View.VISIBLE);
            title.setClickWeb(true);
            title.setText(dataBean.getTitle());
            title.setLinlClick(itemView);
        } else {
            title.setVisibility(View.GONE);
        }
        // The reply count is shown as the raw string from getComments, so unlike the like count a
        // zero is not blanked here.
        String replies_str = dataBean.getComments();
        replies.setText(replies_str);
        // Body text is shown only when it is non-empty and the post's act value is not 51; in
        // every other case it stays hidden from the reset above.
        if (!TextUtils.isEmpty(dataBean.getContentTxt()) && dataBean.getAct() != 51) {
            content.setVisibility(View.VISIBLE);
            content.setText(dataBean.getContentTxt());
        }
        if (dataBean.getUser() != null) {
            huatiName.setText(dataBean.getUser().getNickName());
        }
        // Old grid views are removed first so layouts do not pile up across binds; with a null
        // list nothing is inflated and llImage stays hidden from the reset.
        if (dataBean.getMediaList() != null) {
            llImage.removeAllViews();
            switch (dataBean.getMediaList().size()) {
                case 0:
                    llImage.setVisibility(View.GONE);
                    break;
                case 1:
                    // A single media entry becomes an inline video only when the display type is
                    // 51; otherwise it is drawn as one sized picture.
                    if (datas.getDisplayType() == 51) {
                        setSmallVideo();
                    } else {
                        llImage.setVisibility(View.VISIBLE);
                        set1Img();
                    }
                    break;
                case 2:
                    llImage.setVisibility(View.VISIBLE);
                    set2Img();
                    break;
                case 3:
                    llImage.setVisibility(View.VISIBLE);
                    set3Img();
                    break;
                case 4:
                    llImage.setVisibility(View.VISIBLE);
                    set4Img();
                    break;
                case 5:
                    llImage.setVisibility(View.VISIBLE);
                    set5Img();
                    break;
                case 6:
                    llImage.setVisibility(View.VISIBLE);
                    set6Img();
                    break;
                // Lists longer than six still use the six-picture grid, so only the first six
                // entries are shown, though each tap still passes the whole list to the viewer.
                default:
                    llImage.setVisibility(View.VISIBLE);
                    set6Img();
                    break;
            }
        }
        // A post marked liked with a count of zero or less is forced to a count of 1 in the bean
        // itself, so the counter never shows blank next to a filled icon.
        if (dataBean.getIsLike() == 1) {
            if (dataBean.getLikeCount() <= 0) {
                dataBean.setLikeCount(1);
            }
            switchThumbsUpIcon(true);
        } else {
            switchThumbsUpIcon(false);
        }
        // A count of 0 is shown as an empty string rather than "0"; for example a count of 12
        // shows "12".
        String thumbsup_str = dataBean.getLikeCount() + "";
        if (thumbsup_str.equals("0")) {
            thumbsup_str = "";
        }
        thumbsup.setText(thumbsup_str);
        //动态点击颜色
        OperationManagementTools.changeClickColor(mContext, dataBean.isCLick(), title);
    }

    /**
     * Turns the card into a video preview: the media grid is hidden, the player view, play button
     * and cover are shown, and the cover uses the first entry's thumbnail with nodata1 as
     * fallback.
     */
    private void setSmallVideo() {
        llImage.setVisibility(View.GONE);
        mPlayerView.setVisibility(View.VISIBLE);
        ivPlay.setVisibility(View.VISIBLE);
        ivCover.setVisibility(View.VISIBLE);
        ivCover.loadImageWithDefault(dataBean.getMediaList().get(0).getLittleImg(), R.drawable.nodata1);
        // When the first frame renders, the cover is hidden to reveal the video and the progress
        // bar is shown; until then the cover sits over the player.
        mPlayerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                ivCover.setVisibility(View.GONE);
                sbProgress.setVisibility(View.VISIBLE);
            }
        });
        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The media list is checked again at tap time because dataBean may have been
                // rebound since setSmallVideo ran.
                if (dataBean.getMediaList() != null && dataBean.getMediaList().size() > 0 && dataBean.getMediaList().get(0) != null) {
                    ivPlay.setVisibility(View.GONE);
                    // Playback starts directly on Wi-Fi, or on any network when the player view
                    // reports no tips are needed; otherwise the mobile-network warning is shown
                    // first.
                    if (NetworkUtil.isWifi(mContext) || !mPlayerView.shouldShowNetChangeTips()) {
                        playVideo(dataBean.getMediaList().get(0).getVideoUrl());
                    } else {
                        mPlayerView.showMobileNetworkWarning(new NetChangeView.OnNetChangeClickListener() {
                            @Override
                            public void onContinuePlay() {
                                // Choosing to continue sets a static flag on MethodBean, so the
                                // choice is visible to code outside this card, before playback
                                // starts.
                                MethodBean.canMobileNetPlayVideo = true;
                                playVideo(dataBean.getMediaList().get(0).getVideoUrl());
                            }

                            @Override
                            public void onStopPlay() {
                                // Stopping from the warning resets the player view and brings the
                                // play button back so the user can tap again.
                                mPlayerView.reset();
                                ivPlay.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                } else {
                    // Shown when the post has no usable first media entry, so there is no URL to
                    // play.
                    Toast.makeText(mContext, "视频格式出错，请与我们联系！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Builds the six-picture grid; the media list must hold at least six entries or the get calls
     * throw. Each slot gets its own container, image, GIF tag and progress ring, and taps open the
     * image viewer at that slot.
     */
    private void set6Img() {
        View view = View.inflate(mContext, R.layout.item_image6, null);
        RelativeLayout rlImgView1 = view.findViewById(R.id.rlImgView1);
        ivImage = view.findViewById(R.id.ivImage);
        LRTextView tvImgType1 = view.findViewById(R.id.tvImgType);
        // The GIF tag is set to INVISIBLE rather than GONE when the thumbnail is not a GIF, so it
        // keeps its space and the slot layout does not shift.
        if (LRImgLoadUtil.isUrlGif(dataBean.getMediaList().get(0).getLittleImg())) {
            tvImgType1.setVisibility(View.VISIBLE);
        } else {
            tvImgType1.setVisibility(View.INVISIBLE);
        }
        RelativeLayout rlImgView2 = view.findViewById(R.id.rlImgView2);
        ivImage2 = view.findViewById(R.id.ivImage2);
        LRTextView tvImgType2 = view.findViewById(R.id.tvImgType2);
        if (LRImgLoadUtil.isUrlGif(dataBean.getMediaList().get(1).getLittleImg())) {
            tvImgType2.setVisibility(View.VISIBLE);
        } else {
            tvImgType2.setVisibility(View.INVISIBLE);
        }
        RelativeLayout rlImgView3 = view.findViewById(R.id.rlImgView3);
        ivImage3 = view.findViewById(R.id.ivImage3);
        LRTextView tvImgType3 = view.findViewById(R.id.tvImgType3);
        if (LRImgLoadUtil.isUrlGif(dataBean.getMediaList().get(2).getLittleImg())) {
            tvImgType3.setVisibility(View.VISIBLE);
        } else {
            tvImgType3.setVisibility(View.INVISIBLE);
        }
        RelativeLayout rlImgView4 = view.findViewById(R.id.rlImgView4);
        ivImage4 = view.findViewById(R.id.ivImage4);
        LRTextView tvImgType4 = view.findViewById(R.id.tvImgType4);
        if (LRImgLoadUtil.isUrlGif(dataBean.getMediaList().get(3).getLittleImg())) {
            tvImgType4.setVisibility(View.VISIBLE);
        } else {
            tvImgType4.setVisibility(View.INVISIBLE);
        }
        RelativeLayout rlImgView5 = view.findViewById(R.id.rlImgView5);
        ivImage5 = view.findViewById(R.id.ivImage5);
        LRTextView tvImgType5 = view.findViewById(R.id.tvImgType5);
        if (LRImgLoadUtil.isUrlGif(dataBean.getMediaList().get(4).getLittleImg())) {
            tvImgType5.setVisibility(View.VISIBLE);
        } else {
            tvImgType5.setVisibility(View.INVISIBLE);
        }
        RelativeLayout rlImgView6 = view.findViewById(R.id.rlImgView6);
        ivImage6 = view.findViewById(R.id.ivImage6);
        LRTextView tvImgType6 = view.findViewById(R.id.tvImgType6);
        if (LRImgLoadUtil.isUrlGif(dataBean.getMediaList().get(5).getLittleImg())) {
            tvImgType6.setVisibility(View.VISIBLE);
        } else {
            tvImgType6.setVisibility(View.INVISIBLE);
        }
        // Every container and image is a square of style.someImgWidth, with a gap of
        // getRealSize(8) at the end; a top margin of the same size is set for the containers of
        // the second row.
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(style.someImgWidth, style.someImgWidth);
        params1.setMarginEnd(style.getRealSize(8));
        rlImgView1.setLayoutParams(params1);
        rlImgView2.setLayoutParams(params1);
        rlImgView3.setLayoutParams(params1);
        params1.setMargins(0, style.getRealSize(8), 0, 0);
        rlImgView4.setLayoutParams(params1);
        rlImgView5.setLayoutParams(params1);
        rlImgView6.setLayoutParams(params1);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(style.someImgWidth, style.someImgWidth);
        ivImage.setLayoutParams(layoutParams);
        ivImage2.setLayoutParams(layoutParams);
        ivImage3.setLayoutParams(layoutParams);
        ivImage4.setLayoutParams(layoutParams);
        ivImage5.setLayoutParams(layoutParams);
        ivImage6.setLayoutParams(layoutParams);
        DonutProgress donutProgress = view.findViewById(R.id.donut_progress1);
        LoadImageWithZip.initDonutProgressParams(donutProgress, mContext);
        DonutProgress donutProgress2 = view.findViewById(R.id.donut_progress2);
        LoadImageWithZip.initDonutProgressParams(donutProgress2, mContext);
        DonutProgress donutProgress3 = view.findViewById(R.id.donut_progress3);
        LoadImageWithZip.initDonutProgressParams(donutProgress3, mContext);
        DonutProgress donutProgress4 = view.findViewById(R.id.donut_progress4);
        LoadImageWithZip.initDonutProgressParams(donutProgress4, mContext);
        DonutProgress donutProgress5 = view.findViewById(R.id.donut_progress5);
        LoadImageWithZip.initDonutProgressParams(donutProgress5, mContext);
        DonutProgress donutProgress6 = view.findViewById(R.id.donut_progress6);
        LoadImageWithZip.initDonutProgressParams(donutProgress6, mContext);

        // Each picture loads its thumbnail with its own progress ring and square_nodata as the
        // placeholder, sized to the same square as its slot.
        LRImgLoadUtil.loadWithProgress(ivImage, donutProgress, dataBean.getMediaList().get(0).getLittleImg(), R.drawable.square_nodata, style.someImgWidth, style.someImgWidth);
        LRImgLoadUtil.loadWithProgress(ivImage2, donutProgress2, dataBean.getMediaList().get(1).getLittleImg(), R.drawable.square_nodata, style.someImgWidth, style.someImgWidth);
        LRImgLoadUtil.loadWithProgress(ivImage3, donutProgress3, dataBean.getMediaList().get(2).getLittleImg(), R.drawable.square_nodata, style.someImgWidth, style.someImgWidth);
        LRImgLoadUtil.loadWithProgress(ivImage4, donutProgress4, dataBean.getMediaList().get(3).getLittleImg(), R.drawable.square_nodata, style.someImgWidth, style.someImgWidth);
        LRImgLoadUtil.loadWithProgress(ivImage5, donutProgress5, dataBean.getMediaList().get(4).getLittleImg(), R.drawable.square_nodata, style.someImgWidth, style.someImgWidth);
        LRImgLoadUtil.loadWithProgress(ivImage6, donutProgress6, dataBean.getMediaList().get(5).getLittleImg(), R.drawable.square_nodata, style.someImgWidth, style.someImgWidth);
        // Each slot passes its own media entry and the full list, so the viewer can open on the
        // tapped picture; dataBean is read at tap time.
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
        // The grid is added after all slots are set up; initData has already emptied llImage and
        // made it visible.
        llImage.addView(view);
    }

    /**
     * Five-picture version of the grid: needs at least five entries, uses the same square size,
     * GIF tags, progress rings and tap handling, and gives the last two containers the second-row
     * top margin.
     */
    private void set5Img() {
        View view = View.inflate(mContext, R.layout.item_image5, null);
        RelativeLayout rlImgView1 = view.findViewById(R.id.rlImgView1);
        ivImage = view.findViewById(R.id.ivImage);
        LRTextView tvImgType1 = view.findViewById(R.id.tvImgType);
        if (LRImgLoadUtil.isUrlGif(dataBean.getMediaList().get(0).getLittleImg())) {
            tvImgType1.setVisibility(View.VISIBLE);
        } else {
            tvImgType1.setVisibility(View.INVISIBLE);
        }
        RelativeLayout rlImgView2 = view.findViewById(R.id.rlImgView2);
        ivImage2 = view.findViewById(R.id.ivImage2);
        LRTextView tvImgType2 = view.findViewById(R.id.tvImgType2);
        if (LRImgLoadUtil.isUrlGif(dataBean.getMediaList().get(1).getLittleImg())) {
            tvImgType2.setVisibility(View.VISIBLE);
        } else {
            tvImgType2.setVisibility(View.INVISIBLE);
        }
        RelativeLayout rlImgView3 = view.findViewById(R.id.rlImgView3);
        ivImage3 = view.findViewById(R.id.ivImage3);
        LRTextView tvImgType3 = view.findViewById(R.id.tvImgType3);
        if (LRImgLoadUtil.isUrlGif(dataBean.getMediaList().get(2).getLittleImg())) {
            tvImgType3.setVisibility(View.VISIBLE);
        } else {
            tvImgType3.setVisibility(View.INVISIBLE);
        }
        RelativeLayout rlImgView4 = view.findViewById(R.id.rlImgView4);
        ivImage4 = view.findViewById(R.id.ivImage4);
        LRTextView tvImgType4 = view.findViewById(R.id.tvImgType4);
        if (LRImgLoadUtil.isUrlGif(dataBean.getMediaList().get(3).getLittleImg())) {
            tvImgType4.setVisibility(View.VISIBLE);
        } else {
            tvImgType4.setVisibility(View.INVISIBLE);
        }
        RelativeLayout rlImgView5 = view.findViewById(R.id.rlImgView5);
        ivImage5 = view.findViewById(R.id.ivImage5);
        LRTextView tvImgType5 = view.findViewById(R.id.tvImgType5);
        if (LRImgLoadUtil.isUrlGif(dataBean.getMediaList().get(4).getLittleImg())) {
            tvImgType5.setVisibility(View.VISIBLE);
        } else {
            tvImgType5.setVisibility(View.INVISIBLE);
        }
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(style.someImgWidth, style.someImgWidth);
        params1.setMarginEnd(style.getRealSize(8));
        rlImgView1.setLayoutParams(params1);
        rlImgView2.setLayoutParams(params1);
        rlImgView3.setLayoutParams(params1);
        params1.setMargins(0, style.getRealSize(8), 0, 0);
        rlImgView4.setLayoutParams(params1);
        rlImgView5.setLayoutParams(params1);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(style.someImgWidth, style.someImgWidth);
        ivImage.setLayoutParams(layoutParams);
        ivImage2.setLayoutParams(layoutParams);
        ivImage3.setLayoutParams(layoutParams);
        ivImage4.setLayoutParams(layoutParams);
        ivImage5.setLayoutParams(layoutParams);
        DonutProgress donutProgress = view.findViewById(R.id.donut_progress1);
        LoadImageWithZip.initDonutProgressParams(donutProgress, mContext);
        DonutProgress donutProgress2 = view.findViewById(R.id.donut_progress2);
        LoadImageWithZip.initDonutProgressParams(donutProgress2, mContext);
        DonutProgress donutProgress3 = view.findViewById(R.id.donut_progress3);
        LoadImageWithZip.initDonutProgressParams(donutProgress3, mContext);
        DonutProgress donutProgress4 = view.findViewById(R.id.donut_progress4);
        LoadImageWithZip.initDonutProgressParams(donutProgress4, mContext);
        DonutProgress donutProgress5 = view.findViewById(R.id.donut_progress5);
        LoadImageWithZip.initDonutProgressParams(donutProgress5, mContext);

        LRImgLoadUtil.loadWithProgress(ivImage, donutProgress, dataBean.getMediaList().get(0).getLittleImg(), R.drawable.square_nodata, style.someImgWidth, style.someImgWidth);
        LRImgLoadUtil.loadWithProgress(ivImage2, donutProgress2, dataBean.getMediaList().get(1).getLittleImg(), R.drawable.square_nodata, style.someImgWidth, style.someImgWidth);
        LRImgLoadUtil.loadWithProgress(ivImage3, donutProgress3, dataBean.getMediaList().get(2).getLittleImg(), R.drawable.square_nodata, style.someImgWidth, style.someImgWidth);
        LRImgLoadUtil.loadWithProgress(ivImage4, donutProgress4, dataBean.getMediaList().get(3).getLittleImg(), R.drawable.square_nodata, style.someImgWidth, style.someImgWidth);
        LRImgLoadUtil.loadWithProgress(ivImage5, donutProgress5, dataBean.getMediaList().get(4).getLittleImg(), R.drawable.square_nodata, style.someImgWidth, style.someImgWidth);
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
        llImage.addView(view);
    }

    /**
     * Four-picture version: two containers per row, with the top margin set before the third and
     * fourth containers get their parameters; it needs at least four entries.
     */
    private void set4Img() {
        View view = View.inflate(mContext, R.layout.item_image4, null);
        RelativeLayout rlImgView1 = view.findViewById(R.id.rlImgView1);
        ivImage = view.findViewById(R.id.ivImage);
        LRTextView tvImgType1 = view.findViewById(R.id.tvImgType);
        if (LRImgLoadUtil.isUrlGif(dataBean.getMediaList().get(0).getLittleImg())) {
            tvImgType1.setVisibility(View.VISIBLE);
        } else {
            tvImgType1.setVisibility(View.INVISIBLE);
        }
        RelativeLayout rlImgView2 = view.findViewById(R.id.rlImgView2);
        ivImage2 = view.findViewById(R.id.ivImage2);
        LRTextView tvImgType2 = view.findViewById(R.id.tvImgType2);
        if (LRImgLoadUtil.isUrlGif(dataBean.getMediaList().get(1).getLittleImg())) {
            tvImgType2.setVisibility(View.VISIBLE);
        } else {
            tvImgType2.setVisibility(View.INVISIBLE);
        }
        RelativeLayout rlImgView3 = view.findViewById(R.id.rlImgView3);
        ivImage3 = view.findViewById(R.id.ivImage3);
        LRTextView tvImgType3 = view.findViewById(R.id.tvImgType3);
        if (LRImgLoadUtil.isUrlGif(dataBean.getMediaList().get(2).getLittleImg())) {
            tvImgType3.setVisibility(View.VISIBLE);
        } else {
            tvImgType3.setVisibility(View.INVISIBLE);
        }
        RelativeLayout rlImgView4 = view.findViewById(R.id.rlImgView4);
        ivImage4 = view.findViewById(R.id.ivImage4);
        LRTextView tvImgType4 = view.findViewById(R.id.tvImgType4);
        if (LRImgLoadUtil.isUrlGif(dataBean.getMediaList().get(3).getLittleImg())) {
            tvImgType4.setVisibility(View.VISIBLE);
        } else {
            tvImgType4.setVisibility(View.INVISIBLE);
        }
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(style.someImgWidth, style.someImgWidth);
        params1.setMarginEnd(style.getRealSize(8));
        rlImgView1.setLayoutParams(params1);
        rlImgView2.setLayoutParams(params1);
        params1.setMargins(0, style.getRealSize(8), 0, 0);
        rlImgView3.setLayoutParams(params1);
        rlImgView4.setLayoutParams(params1);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(style.someImgWidth, style.someImgWidth);
        ivImage.setLayoutParams(layoutParams);
        ivImage2.setLayoutParams(layoutParams);
        ivImage3.setLayoutParams(layoutParams);
        ivImage4.setLayoutParams(layoutParams);
        DonutProgress donutProgress = view.findViewById(R.id.donut_progress1);
        LoadImageWithZip.initDonutProgressParams(donutProgress, mContext);
        DonutProgress donutProgress2 = view.findViewById(R.id.donut_progress2);
        LoadImageWithZip.initDonutProgressParams(donutProgress2, mContext);
        DonutProgress donutProgress3 = view.findViewById(R.id.donut_progress3);
        LoadImageWithZip.initDonutProgressParams(donutProgress3, mContext);
        DonutProgress donutProgress4 = view.findViewById(R.id.donut_progress4);
        LoadImageWithZip.initDonutProgressParams(donutProgress4, mContext);

        LRImgLoadUtil.loadWithProgress(ivImage, donutProgress, dataBean.getMediaList().get(0).getLittleImg(), R.drawable.square_nodata, style.someImgWidth, style.someImgWidth);
        LRImgLoadUtil.loadWithProgress(ivImage2, donutProgress2, dataBean.getMediaList().get(1).getLittleImg(), R.drawable.square_nodata, style.someImgWidth, style.someImgWidth);
        LRImgLoadUtil.loadWithProgress(ivImage3, donutProgress3, dataBean.getMediaList().get(2).getLittleImg(), R.drawable.square_nodata, style.someImgWidth, style.someImgWidth);
        LRImgLoadUtil.loadWithProgress(ivImage4, donutProgress4, dataBean.getMediaList().get(3).getLittleImg(), R.drawable.square_nodata, style.someImgWidth, style.someImgWidth);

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
        llImage.addView(view);
    }

    /**
     * Three-picture version laid out in a single row; it needs at least three entries and uses the
     * same square size, GIF tags and viewer taps as the larger grids.
     */
    private void set3Img() {
        View view = View.inflate(mContext, R.layout.item_image3, null);
        RelativeLayout rlImgView1 = view.findViewById(R.id.rlImgView1);
        ivImage = view.findViewById(R.id.ivImage);
        LRTextView tvImgType1 = view.findViewById(R.id.tvImgType);
        if (LRImgLoadUtil.isUrlGif(dataBean.getMediaList().get(0).getLittleImg())) {
            tvImgType1.setVisibility(View.VISIBLE);
        } else {
            tvImgType1.setVisibility(View.INVISIBLE);
        }
        RelativeLayout rlImgView2 = view.findViewById(R.id.rlImgView2);
        ivImage2 = view.findViewById(R.id.ivImage2);
        LRTextView tvImgType2 = view.findViewById(R.id.tvImgType2);
        if (LRImgLoadUtil.isUrlGif(dataBean.getMediaList().get(1).getLittleImg())) {
            tvImgType2.setVisibility(View.VISIBLE);
        } else {
            tvImgType2.setVisibility(View.INVISIBLE);
        }
        RelativeLayout rlImgView3 = view.findViewById(R.id.rlImgView3);
        ivImage3 = view.findViewById(R.id.ivImage3);
        LRTextView tvImgType3 = view.findViewById(R.id.tvImgType3);
        if (LRImgLoadUtil.isUrlGif(dataBean.getMediaList().get(2).getLittleImg())) {
            tvImgType3.setVisibility(View.VISIBLE);
        } else {
            tvImgType3.setVisibility(View.INVISIBLE);
        }
        // A single LayoutParams object is assigned to all three containers, with the end margin
        // set after the third container has been given it.
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(style.someImgWidth, style.someImgWidth);
        rlImgView3.setLayoutParams(params1);
        params1.setMarginEnd(style.getRealSize(8));
        rlImgView1.setLayoutParams(params1);
        rlImgView2.setLayoutParams(params1);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(style.someImgWidth, style.someImgWidth);
        ivImage.setLayoutParams(layoutParams);
        ivImage2.setLayoutParams(layoutParams);
        ivImage3.setLayoutParams(layoutParams);
        DonutProgress donutProgress = view.findViewById(R.id.donut_progress1);
        LoadImageWithZip.initDonutProgressParams(donutProgress, mContext);
        DonutProgress donutProgress2 = view.findViewById(R.id.donut_progress2);
        LoadImageWithZip.initDonutProgressParams(donutProgress2, mContext);
        DonutProgress donutProgress3 = view.findViewById(R.id.donut_progress3);
        LoadImageWithZip.initDonutProgressParams(donutProgress3, mContext);
        LRImgLoadUtil.loadWithProgress(ivImage, donutProgress, dataBean.getMediaList().get(0).getLittleImg(), R.drawable.square_nodata, style.someImgWidth, style.someImgWidth);
        LRImgLoadUtil.loadWithProgress(ivImage2, donutProgress2, dataBean.getMediaList().get(1).getLittleImg(), R.drawable.square_nodata, style.someImgWidth, style.someImgWidth);
        LRImgLoadUtil.loadWithProgress(ivImage3, donutProgress3, dataBean.getMediaList().get(2).getLittleImg(), R.drawable.square_nodata, style.someImgWidth, style.someImgWidth);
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
        llImage.addView(view);
    }

    /**
     * Two-picture version: both containers get the same square parameters and end margin, and each
     * opens the viewer on its own entry.
     */
    private void set2Img() {
        View view = View.inflate(mContext, R.layout.item_image2, null);
        RelativeLayout rlImgView1 = view.findViewById(R.id.rlImgView1);
        ivImage = view.findViewById(R.id.ivImage);
        LRTextView tvImgType = view.findViewById(R.id.tvImgType);
        if (LRImgLoadUtil.isUrlGif(dataBean.getMediaList().get(0).getLittleImg())) {
            tvImgType.setVisibility(View.VISIBLE);
        } else {
            tvImgType.setVisibility(View.INVISIBLE);
        }
        RelativeLayout rlImgView2 = view.findViewById(R.id.rlImgView2);
        ivImage2 = view.findViewById(R.id.ivImage2);
        LRTextView tvImgType2 = view.findViewById(R.id.tvImgType2);
        if (LRImgLoadUtil.isUrlGif(dataBean.getMediaList().get(1).getLittleImg())) {
            tvImgType2.setVisibility(View.VISIBLE);
        } else {
            tvImgType2.setVisibility(View.INVISIBLE);
        }
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(style.someImgWidth, style.someImgWidth);
        params1.setMarginEnd(style.getRealSize(8));
        rlImgView1.setLayoutParams(params1);
        rlImgView2.setLayoutParams(params1);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(style.someImgWidth, style.someImgWidth);
        ivImage.setLayoutParams(layoutParams);
        ivImage2.setLayoutParams(layoutParams);
        DonutProgress donutProgress = view.findViewById(R.id.donut_progress1);
        LoadImageWithZip.initDonutProgressParams(donutProgress, mContext);
        DonutProgress donutProgress2 = view.findViewById(R.id.donut_progress2);
        LoadImageWithZip.initDonutProgressParams(donutProgress2, mContext);
        LRImgLoadUtil.loadWithProgress(ivImage, donutProgress, dataBean.getMediaList().get(0).getLittleImg(), R.drawable.square_nodata, style.someImgWidth, style.someImgWidth);
        LRImgLoadUtil.loadWithProgress(ivImage2, donutProgress2, dataBean.getMediaList().get(1).getLittleImg(), R.drawable.square_nodata, style.someImgWidth, style.someImgWidth);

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
        llImage.addView(view);
    }

    /**
     * Shows one picture sized from its reported dimensions; it needs at least one media entry, and
     * the container and image share one set of parameters so they always match in size.
     */
    private void set1Img() {
        View view = View.inflate(mContext, R.layout.item_image1, null);
        RelativeLayout rlImgView1 = view.findViewById(R.id.rlImgView1);
        DonutProgress donutProgress = view.findViewById(R.id.donut_progress);
        LoadImageWithZip.initDonutProgressParams(donutProgress, mContext);
        ivImage = view.findViewById(R.id.ivImage);
        LRTextView tvImgType = view.findViewById(R.id.tvImgType);
        MultiImageBean videoBean = dataBean.getMediaList().get(0);
        if (LRImgLoadUtil.isUrlGif(dataBean.getMediaList().get(0).getLittleImg())) {
            tvImgType.setVisibility(View.VISIBLE);
        } else {
            tvImgType.setVisibility(View.INVISIBLE);
        }
        // Unknown size, where width or height is 0, falls back to a fixed 3:4 box: with
        // WxApplication.WIDTH 1080, width is (1080-32)/1.5 = 698 and height is 1048/2 = 524.
        if (videoBean.getWidth() == 0 || videoBean.getHeight() == 0) {
            int width = (int) ((WxApplication.WIDTH - 32) / 1.5);
            int height = (WxApplication.WIDTH - 32) / 2;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
            rlImgView1.setLayoutParams(layoutParams);
            ivImage.setLayoutParams(layoutParams);
            LRImgLoadUtil.loadByDisplayType(ivImage, donutProgress, dataBean.getMediaList().get(0).getLittleImg(), -198, R.drawable.nodata);
            // The progress ring is made visible only on this branch; the sized branch leaves it as
            // the layout and loader set it.
            donutProgress.setVisibility(View.VISIBLE);
        } else {
            // Known size keeps the same width and derives the height from the image ratio, capped
            // by maxRate: 1200x600 gives ratio 0.5 and height 349 on a 1080 screen, while 600x1200
            // gives 2.0, capped to 1.1, so height 767.
            int width = (int) ((WxApplication.WIDTH - 32) / 1.5);
            float rate = videoBean.getHeight() * 1.0f / videoBean.getWidth() * 1.0f;
            int height = (int) (width * Math.min(maxRate, rate));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
            rlImgView1.setLayoutParams(layoutParams);
            ivImage.setLayoutParams(layoutParams);
            // Pictures taller than wide use the -199 display type, and all others the -198 type
            // that the unknown-size branch also uses; both pass the computed width and height to
            // the loader.
            if (videoBean.getHeight() > videoBean.getWidth()) {
                LRImgLoadUtil.loadByDisplayType(ivImage, donutProgress, dataBean.getMediaList().get(0).getLittleImg(), -199, R.drawable.nodata, width, height);
            } else {
                LRImgLoadUtil.loadByDisplayType(ivImage, donutProgress, dataBean.getMediaList().get(0).getLittleImg(), -198, R.drawable.nodata, width, height);
            }
        }
        rlImgView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OperationManagementTools.jumpToImageActivity(mContext, dataBean.getMediaList().get(0), dataBean.getMediaList());
            }
        });
        llImage.addView(view);
    }


    /**
     * 设置监听
     */
    private void setListeners() {
        // The whole card and the body text both forward to the item listener; the text view needs
        // its own handler because its own clicks are not passed up to itemView.
        itemView.setOnClickListener(mItemViewClickListener);
        content.setOnClickListener(mItemViewClickListener);
    }

    /**
     * Dispatches the card's inner taps by view id; each branch reads dataBean at tap time, and ids
     * that match no branch are ignored.
     */
    private View.OnClickListener onItemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Avatar and name ids open a page only when the user has a non-empty id: userType 2
            // opens the column detail page, and every other type opens the personal page.
            if (id == R.id.dynamic_icon || id == R.id.dynamic_name || id == R.id.huati_icon || id == R.id.huati_name) {
                // 跳转到个人或专栏页面
                if (dataBean.getUser() != null && !TextUtils.isEmpty(dataBean.getUser().getUserId())) {
                    if (dataBean.getUser().getUserType() == 2) {
                        IndexColumnDetailActiviy.luach(mContext, dataBean.getUser().getUserId());
                    } else {
                        PersonalActivity.lauch(mContext, dataBean.getUser().getUserId());
                    }
                }
            } else if (id == R.id.rlMainPic) {
                // The main picture behaves like a tap on the card and reports the adapter
                // position.
                mItemViewClickListener.onClick(v);
            } else if (id == R.id.dynamic_shareLayout) {
                handleShareClick();
            } else if (id == R.id.dynamic_thumbsup) {
                handleThumbUpClick();
            }
        }
    };
    /**
     * item的点击事件
     */
    private View.OnClickListener mItemViewClickListener = new View.OnClickListener() {
        // As a field initializer, this runs before the constructor body, so it is already set when
        // setListeners uses it; the position is read at tap time, so it matches where the card is
        // after any moves.
        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    };


    /**
     * 处理分享
     */
    private void handleShareClick() {
        // Builds share parameters from the post: the title, the H5 URL in several slots and the
        // body text, with the first media thumbnail as the image, or the icon URL when the list is
        // null or empty.
        if (dataBean != null) {
            Platform.ShareParams shareParams = OperationManagementTools.getShareParams(dataBean.getTitle(),
                    dataBean.getH5ContentUrl(), dataBean.getH5ContentUrl(), dataBean.getContentTxt(), dataBean.getH5ContentUrl(),
                    dataBean.getMediaList() != null && dataBean.getMediaList().size() > 0 ? dataBean.getMediaList().get(0).getLittleImg()
                            : dataBean.getIconUrl());
            // The popup receives the post's content id and share type 0 before the result listener
            // is attached.
            CustorSharePopuView customerSharePopuWindow = new CustorSharePopuView(mContext, shareParams, true);
            customerSharePopuWindow.setShareID(dataBean.getContentid());
            customerSharePopuWindow.setShareType(0);
            // Share errors may arrive off the main thread, so the toast is posted through an
            // Activity's runOnUiThread; the Activity is mContext itself or the base context of a
            // ContextWrapper, and the message is dropped when neither yields one.
            customerSharePopuWindow.setBackInfoListener(new CustorSharePopuView.BackInfoListener() {
                @Override
                public void onBack(final String errorInfo) {
                    Activity activity = null;
                    if (mContext instanceof Activity) {
                        activity = (Activity) mContext;
                    } else if (mContext instanceof ContextWrapper) {
                        activity = (Activity) ((ContextWrapper) mContext).getBaseContext();
                    }
                    if (activity != null) {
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
            Toast.makeText(mContext, "分享数据有误!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 处理点赞
     */
    private void handleThumbUpClick() {
        // Signed-out users are sent to the account page instead; only signed-in users reach the
        // like request.
        if (UserDataManager.isLogin()) {
            // The spinner shows while the request is in flight, and both callbacks hide it.
            proFishIndexGood.setVisibility(View.VISIBLE);
            // The bean is captured at tap time so the result updates the post that was tapped,
            // even if the holder has been rebound to another post before the callback arrives.
            final DisplayDatas likedBean = dataBean;
            OperationManagementTools.clickLike(mContext, dataBean.getContentid(),
                    dataBean.getPubtime(), "", new ActionCallBack() {
                        @Override
                        public void onSuccess(String code) {
                            proFishIndexGood.setVisibility(View.GONE);
                            // Toggles the captured bean: 0 becomes 1 with the count plus one and
                            // the like listener notified, and 1 becomes 0 with the count minus one
                            // but never below zero; any other isLike value leaves the bean
                            // unchanged.
                            switch (likedBean.getIsLike()) {
                                case 0:
                                    likedBean.setIsLike(1);
                                    likedBean.setLikeCount(likedBean.getLikeCount() + 1);
                                    if (mLikeClickListener != null) {
                                        mLikeClickListener.onLickClick(thumbsup);
                                    }
                                    break;
                                case 1:
                                    likedBean.setIsLike(0);
                                    if (likedBean.getLikeCount() > 0) {
                                        likedBean.setLikeCount(likedBean.getLikeCount() - 1);
                                    }
                                    break;
                            }
                            // When the holder now shows a different post, only the data is updated
                            // and the views are left alone, because they belong to that other
                            // post.
                            if (dataBean != likedBean) {
                                return;
                            }
                            // Redraws the counter with the same zero-to-blank rule as initData,
                            // then sets the icon from the new isLike value.
                            String thumbsup_str = likedBean.getLikeCount() + "";
                            if (thumbsup_str.equals("0")) {
                                thumbsup_str = "";
                            }
                            thumbsup.setText(thumbsup_str);
                            if (likedBean.getIsLike() == 1) {
                                switchThumbsUpIcon(true);
                            } else {
                                switchThumbsUpIcon(false);
                            }
                        }

                        @Override
                        public void onFailed(String code) {
                            // On failure the bean is left untouched and the returned code string
                            // is shown as a toast.
                            proFishIndexGood.setVisibility(View.GONE);
                            Toast.makeText(mContext, code, Toast.LENGTH_SHORT).show();
                        }
                    });
        } else {
            AccountActivity.lauch(mContext);
        }
    }

    /**
     * Cancels Glide loads for the avatar, the cover and every image field that has been assigned,
     * after the base class's own release.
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

    @Override
    public void releasePlayer() {
        // Whether this is a video card is read from the player view's visibility before any
        // teardown, and it decides at the end whether the play button and cover come back.
        boolean isVideoCard = mPlayerView != null && mPlayerView.getVisibility() == View.VISIBLE;
        if (sbProgress != null) {
            sbProgress.setProgress(0);
            sbProgress.setVisibility(View.GONE);
        }
        // Pauses and destroys the player view, then releases the native player if one was created;
        // playVideo creates a new one through initPlayer on the next non-resume play.
        if (mPlayerView != null) {
            mPlayerView.pause();
            mPlayerView.onDestroy();
        }
        if (mPlayer != null) {
            mPlayer.release();
        }
        // Video cards get the play button and cover back so they look as they did before playback;
        // other cards keep them hidden.
        if (ivPlay != null) {
            ivPlay.setVisibility(isVideoCard ? View.VISIBLE : View.GONE);
        }
        if (ivCover != null) {
            ivCover.setVisibility(isVideoCard ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 初始化播放器
     */
    private void initPlayer() {
        // Creates a new list player with the application context, so the player holds no reference
        // to the Activity.
        mPlayer = AliPlayerFactory.createAliListPlayer(mContext.getApplicationContext());
        // Turns on the player's disk cache in ConstantsBean.CATCH_PATH_SVIDEO with a duration
        // limit of 500 and a size limit of 200.
        CacheConfig cacheConfig = new CacheConfig();
        cacheConfig.mEnable = true;
        cacheConfig.mMaxDurationS = 500;
        cacheConfig.mDir = ConstantsBean.CATCH_PATH_SVIDEO;
        cacheConfig.mMaxSizeMB = 200;
        //设置缓存
        mPlayer.setCacheConfig(cacheConfig);
        // Reads the player's current config, changes the network and buffer values, and writes it
        // back with setConfig; the changes have no effect until setConfig is called.
        PlayerConfig config = mPlayer.getConfig();
        //网络超时时间
        config.mNetworkTimeout = 5000;
        //网络重试次数
        config.mNetworkRetryCount = 2;
        //最大延迟时间
        config.mMaxDelayTime = 5000;
        // Buffer settings: maximum 50000, high-water 3000, start 500, set in the same call as the
        // network values above.
        config.mMaxBufferDuration = 50000;
        config.mHighBufferDuration = 3000;
        config.mStartBufferDuration = 500;
        // 是否清除渲染画布
        config.mClearFrameWhenStop = true;
        // 设置属性
        mPlayer.setConfig(config);
        // 设置是否准备好即刻播放
        mPlayer.setAutoPlay(true);
        // 设置是否循环播放
        mPlayer.setLoop(true);
        // With autoplay on, the prepare call in playVideo starts playback when it is ready, and
        // loop makes the clip repeat.
        mPlayer.enableHardwareDecoder(true);
    }

    /**
     * 播放显示video
     *
     * @param videoUrl
     */
    private void playVideo(String videoUrl) {
        // A paused view with a state other than -1 is resumed in place; no new player is built in
        // that case.
        if (mPlayerView != null && mPlayerView.getPlayerState() != -1 && mPlayerView.isPaused()) {
            mPlayerView.start();
            return;
        }
        // Otherwise a new player is built and configured, given the URL, prepared and attached to
        // the view; because autoplay is on, it starts once it is ready.
        initPlayer();
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(videoUrl);
        mPlayer.setDataSource(urlSource);
        mPlayer.prepare();
        mPlayerView.initVideoView(mPlayer);
        //通知上一个播放位置
        if (mVideoStateChangedListener != null && SVideoPlayerManager.instance().getCurrentVideoPlayerPosition() > -1
                && SVideoPlayerManager.instance().getCurrentVideoPlayerPosition() != getAdapterPosition()) {
            mVideoStateChangedListener.onVideoStateChanged(SVideoPlayerManager.instance().getCurrentVideoPlayerPosition());
        }
        // Records this view and its adapter position as the one now playing, which the next card
        // to play will read.
        SVideoPlayerManager.instance().setCurrentVideoPlayer(mPlayerView, getAdapterPosition());
    }

    /**
     * The video listener may stay null; playVideo then skips reporting the previous position.
     */
    public void setmVideoStateChangedListener(OnVideoStateChangedListener mVideoStateChangedListener) {
        this.mVideoStateChangedListener = mVideoStateChangedListener;
    }

    /**
     * 点赞后切换图标
     */
    private void switchThumbsUpIcon(boolean currentChecked) {
        // Picks the liked or not-liked icon and sets it at 16x16 on the left of the counter; the
        // other three sides are cleared.
        thumbsup.setCompoundDrawables(getComponentDrawable(currentChecked ? R.drawable.dynamic_islike : R.drawable.dynamic_nolike, style.DP_16, style.DP_16)
                , null, null, null);
    }

    /**
     * 给组件使用的图标
     */
    private Drawable getComponentDrawable(int drawableId, int width, int height) {
        // Returns the drawable with its bounds set to the given size, or null if the resource
        // cannot be loaded, in which case no bounds are set.
        Drawable drawable = ContextCompat.getDrawable(mContext, drawableId);
        if (drawable != null) {
            drawable.setBounds(0, 0, width, height);
        }
        return drawable;
    }

    /**
     * item的点击监听
     */
    public interface OnItemClickListener {
        /**
         * Receives the adapter position of the tapped card, read at tap time.
         */
        void onItemClick(int position);
    }

    public interface OnVideoStateChangedListener {
        /**
         * Receives the adapter position of the card that was playing before this one started, so
         * the receiver can reset it.
         */
        void onVideoStateChanged(int position);
    }

    /**
     * 点赞按钮点击监听
     */
    public interface OnLikeClickListener {
        /**
         * Called with the like-count view after a successful like that turns the state from 0 to
         * 1, and not on unlike or failure.
         */
        void onLickClick(View view);
    }
}
