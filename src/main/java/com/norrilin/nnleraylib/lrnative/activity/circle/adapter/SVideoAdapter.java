/*
 * Drives a vertically paged short-video feed in which one shared AliListPlayer plays whichever
 * page is currently selected. addPlayerUrl registers one player entry per item, keyed by content
 * id. onBindViewHolder fills each recycled page with title, topics, counts and author, and wires
 * like, collect, follow, share and comment actions. The paging base class calls onPageSelected and
 * onPageOut to attach and detach the shared player. mCurrentPosition and mCurrentHolder track the
 * playing page, and the like and collect flows report to the host through ClickListener and to an
 * open CommentPopWindow.
 */
package com.norrilin.nnleraylib.lrnative.activity.circle.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.aliyun.player.AliListPlayer;
import com.aliyun.player.IPlayer;
import com.aliyun.vodplayerview.view.tipsview.NetChangeView;
import com.aliyun.vodplayerview.widget.SVideoPlayerView;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.MultiImageBean;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.index.IndexDetailComent;
import com.norrilin.nnleraylib.bean.user.UserBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.circle.HuatiDetailActivity;
import com.norrilin.nnleraylib.lrnative.activity.circle.svideo.LikeRelativeLayout;
import com.norrilin.nnleraylib.lrnative.activity.circle.svideo.VideoPlayAdapter;
import com.norrilin.nnleraylib.lrnative.activity.circle.view.CommentPopWindow;
import com.norrilin.nnleraylib.lrnative.activity.user.PersonalActivity;
import com.norrilin.nnleraylib.lrnative.view.ActionCallBack;
import com.norrilin.nnleraylib.net.NetworkUtil;
import com.norrilin.nnleraylib.utlis.BroadCastUtils;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.utlis.UserDataManager;
import com.norrilin.nnleraylib.view.IconTextView;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;
import com.norrilin.nnleraylib.view.XCFlowLayout;
import com.norrilin.nnleraylib.view.progressbar.VideoLoadingBar;

import java.util.List;

/**
 * Holds a single AliListPlayer passed in by the host and moves it between pages, so at most one
 * page's player view renders video at a time.
 */
public class SVideoAdapter extends VideoPlayAdapter<SVideoAdapter.ViewHolder> {
    private String TAG = SVideoAdapter.class.getSimpleName();
    private Context mContext;
    private List<DisplayDatas> dataList;
    private AliListPlayer player;
    protected StyleNumbers style = StyleNumbers.getInstance();
    /**
     * Index of the item last passed to playVideo; it stays 0 until a page is first played, and
     * getCurrentData, the comment and input callbacks and addComment all read it.
     */
    private int mCurrentPosition;
    /**
     * Built from the selected page's view in onPageSelected, not taken from RecyclerView, so it is
     * replaced on every page change and is null before the first selection.
     */
    private ViewHolder mCurrentHolder;
    /**
     * Holds the most recently created comment popup; it is replaced each time showComment runs and
     * is never cleared, so it can refer to a popup that is no longer showing.
     */
    private CommentPopWindow commentDialog;
    /**
     * Shared by every page: while one like request is in flight, like taps on any page, double
     * taps on the video and likes from the popup are all ignored.
     */
    private boolean isLiking = false;
    /**
     * Shared across pages like isLiking, so only one collect request can be outstanding at a time.
     */
    private boolean isCollecting = false;
    private ClickListener mClickListener;

    public interface ClickListener {
        /**
         * type is 21 when the input comes from the page itself; when it comes from the comment
         * popup, the popup's own int is forwarded in this slot.
         */
        void onInput(int type, int position, View commentView);

        void onShare(DisplayDatas data);

        void onPlay(SVideoPlayerView playerView, int position);

        void onReply(int type, int position, String catenId, String id, String content);
    }

    public SVideoAdapter(Context context, List<DisplayDatas> dataList, AliListPlayer player) {
        this.mContext = context;
        this.dataList = dataList;
        this.player = player;
    }

    /**
     * Items without a usable video URL are still registered with an empty URL, so every content id
     * later passed to moveTo in playVideo has been added to the player.
     */
    public void addPlayerUrl(List<DisplayDatas> newData) {
        for (DisplayDatas ddata : newData) {
            // Reads only the first media item; any further media in the list is not sent to the
            // player.
            if (hasVideoUrl(ddata))
                player.addUrl(ddata.getMediaList().get(0).getVideoUrl(), ddata.getContentid());
            else
                player.addUrl("", ddata.getContentid());
        }
    }

    /**
     * Returns false for a null or empty media list, for a null first media item, or for an empty
     * video URL on the first media item.
     */
    private boolean hasVideoUrl(DisplayDatas data) {
        // The checks run left to right, so getMediaList().get(0) is only reached once the list is
        // known to be non-null and non-empty.
        return !(data.getMediaList() == null || data.getMediaList().size() == 0) && data.getMediaList().get(0) != null && !TextUtils.isEmpty(data.getMediaList().get(0).getVideoUrl());
    }

    public DisplayDatas getCurrentData() {
        // Returns the item being played, or item 0 if nothing has played yet; it returns null only
        // when no list was supplied.
        return dataList != null ? dataList.get(mCurrentPosition) : null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_svideo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        final DisplayDatas displayDatas = dataList.get(position);
        // Holders are recycled, so the player view, follow button and topic row are reset to
        // defaults before this item's values are applied.
        viewHolder.playerView.reset();
        // Starts from the unfollowed look; it switches to the followed look below only when the
        // author's isFlow is 1.
        viewHolder.ivFollow.setText("+ 关注");
        viewHolder.ivFollow.setBackgroundResource(R.drawable.shape_color_47a7ff_32);
        viewHolder.tvTitle.setText(displayDatas.getTitle());
        MethodBean.setSpecialClick(viewHolder.tvTitle, viewHolder.itemView);
        viewHolder.llTopPic.removeAllViews();
        // The topic row stays hidden when the item has no topics, so a recycled holder never shows
        // the previous item's tags.
        viewHolder.llTopPic.setVisibility(View.GONE);
        if (displayDatas.getTopics() != null && displayDatas.getTopics().size() > 0) {
            viewHolder.llTopPic.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams linearParams = new ViewGroup.MarginLayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, MethodBean.dip2px(mContext, 20));
            linearParams.rightMargin = style.DP_15;
            // Blank topic strings are skipped, so the row can stay visible with fewer tags than
            // the list holds, or with none at all.
            for (int i = 0; i < displayDatas.getTopics().size(); i++) {
                if (!TextUtils.isEmpty(displayDatas.getTopics().get(i))) {
                    // The index is copied into a final local so the click listener can read the
                    // original topic text at the time of the click.
                    final int finalI = i;
                    View clickView = View.inflate(mContext, R.layout.index_toppic_tag, null);
                    clickView.findViewById(R.id.rll_topic).setBackgroundColor(Color.TRANSPARENT);
                    LRTextView textView = (LRTextView) clickView.findViewById(R.id.tag_item);
                    textView.setNoChanged(true);
                    String text = displayDatas.getTopics().get(i);
                    // Normalises the tag to start with '#' and drops a single trailing '#': "abc#"
                    // becomes "#abc#" and then "#abc". The length check protects very short tags,
                    // so "#" and "##" stay as they are.
                    if (!text.startsWith("#")) {
                        text = "#" + text;
                    }
                    if (text.endsWith("#") && text.length() > 2) {
                        text = text.substring(0, text.length() - 1);
                    }
                    // Only the first character, the leading '#', is drawn in the accent color; the
                    // rest uses the grey set on the next lines.
                    SpannableStringBuilder ssb = new SpannableStringBuilder(text);
                    ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_FFD301)),
                            0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    textView.setText(ssb);
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_c0c0c0));
                    MethodBean.setTextViewSize_24(textView);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The click reads the topic from the list as it is now, without the
                            // '#' added above, and opens the topic detail screen for it.
                            HuatiDetailActivity.lauch(mContext, displayDatas.getTopics().get(finalI));
                        }
                    });
                    viewHolder.llTopPic.addView(clickView, linearParams);
                }
            }
            viewHolder.llTopPic.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // When the flow layout has laid out with zero height, its height is
                            // forced to line count times 20dp. For example, tags that wrap onto 2
                            // lines get a height of 40dp in pixels, matching the 20dp row height
                            // used for each tag.
                            if (viewHolder.llTopPic.getHeight() == 0) {
                                int height = viewHolder.llTopPic.getLines() * MethodBean.dip2px(mContext, 20);
                                MethodBean.setLayoutSize(viewHolder.llTopPic, 0, height);
                            }
                        }
                    });
        }
        // Negative counts from the data are clamped to 0 and written back, so the later like and
        // unlike steps in doLike start from a value that is not negative.
        if (displayDatas.getLikeCount() < 0)
            displayDatas.setLikeCount(0);
        viewHolder.tvLikeCount.setText(MethodBean.getNumFormatW(String.valueOf(displayDatas.getLikeCount())));
        viewHolder.tvCommentCount.setText(MethodBean.getNumFormatW(String.valueOf(displayDatas.getCommentCount())));
        // An isFlow of 1 on the content item means it is collected; any other value shows the
        // uncollected icon.
        if (displayDatas.getIsFlow() == 1) {
            viewHolder.ivCollect.setImageResource(R.drawable.icon_collect_big_full);
        } else {
            viewHolder.ivCollect.setImageResource(R.drawable.ic_svideo_collection_white);
        }
        if (displayDatas.getIsLike() == 1) {
            viewHolder.ivLike.setImageResource(R.drawable.ic_svideo_liked_red);
        } else {
            viewHolder.ivLike.setImageResource(R.drawable.ic_svideo_like_white);
        }
        // The cover uses the first media item's large image; a missing list or a null first item
        // loads an empty URL, so only the transparent default is shown.
        if (displayDatas.getMediaList() != null && displayDatas.getMediaList().size() > 0) {
            MultiImageBean mediaData = displayDatas.getMediaList().get(0);
            if (mediaData != null) {
                viewHolder.ivCover.loadImageWithDefaultCenterInside(mediaData.getBigImg(), R.drawable.bg_transparent);
            } else {
                viewHolder.ivCover.loadImageWithDefaultCenterInside("", R.drawable.bg_transparent);
            }
        } else {
            viewHolder.ivCover.loadImageWithDefaultCenterInside("", R.drawable.bg_transparent);
        }
        final UserBean userBean = displayDatas.getUser();
        viewHolder.tvHead.setVisibility(View.GONE);
        if (userBean != null) {
            // If the avatar fails to load, the nickname is drawn in tvHead over the head slot.
            // Returning false from both callbacks lets Glide carry on with its normal failure and
            // success handling.
            viewHolder.ivHead.loadCircleHeadWithListener(userBean.getHeadImageUrl(), new RequestListener() {
                @Override
                public boolean onLoadFailed(GlideException arg0, Object arg1, Target arg2, boolean arg3) {
                    viewHolder.tvHead.setVisibility(View.VISIBLE);
                    // 加头像字
                    viewHolder.tvHead.setIconText18(userBean.getNickName());
                    return false;
                }

                @Override
                public boolean onResourceReady(Object arg0, Object arg1, Target arg2, DataSource arg3, boolean arg4) {
                    return false;
                }
            });
            viewHolder.tvName.setText(userBean.getNickName());
            // For the author, an isFlow of 1 means already followed: the text is cleared and the
            // followed drawable replaces the default button set above.
            if (userBean.getIsFlow() == 1) {
                viewHolder.ivFollow.setText("");
                viewHolder.ivFollow.setBackgroundResource(R.drawable.icon_follow_already);
            }
            viewHolder.ivFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doFollow(userBean, position, viewHolder);
                }
            });
            // Opens the profile using the user read from displayDatas at the time of the click,
            // not the userBean captured during binding.
            viewHolder.llUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PersonalActivity.lauch(mContext, displayDatas.getUser().getUserId());
                }
            });

        }
        viewHolder.itemView.findViewById(R.id.ll_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null)
                    mClickListener.onShare(displayDatas);
            }
        });
        // With existing comments, the comment popup opens. With none, the host is asked to open
        // input straight away, for the playing position rather than this holder's bound position.
        viewHolder.itemView.findViewById(R.id.ll_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (displayDatas.getCommentCount() > 0)
                    showComment(viewHolder, displayDatas);
                else if (mClickListener != null) {
                    mClickListener.onInput(21, mCurrentPosition, null);
                }
            }
        });
        viewHolder.itemView.findViewById(R.id.ll_like).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are dropped while any like request is pending, and the button's on-screen
                // position is passed as the origin for the like animation.
                if (isLiking)
                    return;
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                doLike(displayDatas, position, viewHolder, location[0], location[1]);
            }
        });
        viewHolder.itemView.findViewById(R.id.ll_collect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isCollecting)
                    return;
                doCollect(displayDatas, position, viewHolder);
            }
        });
        viewHolder.itemView.findViewById(R.id.ll_input).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickListener != null) {
                    mClickListener.onInput(21, mCurrentPosition, null);
                }
            }
        });
        // The listener does nothing, but setting it makes the bottom bar clickable, so taps on it
        // are consumed there instead of reaching views behind it.
        viewHolder.itemView.findViewById(R.id.ll_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the pager shows no pages instead of failing.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public void onPageSelected(final int itemPosition, View view) {
        // Wraps the page's view in a fresh ViewHolder, which runs all the lookups and sizing in
        // the constructor again, then attaches the shared player to this page's player view.
        mCurrentHolder = new ViewHolder(view);
        mCurrentHolder.playerView.initVideoView(player);
        // The cover stays visible over the player until the first frame renders; the listener then
        // hides the cover, the play icon and the loading bar.
        mCurrentHolder.ivCover.setVisibility(View.VISIBLE);
        mCurrentHolder.playerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                mCurrentHolder.lbLoading.setLoading(false);
                mCurrentHolder.ivCover.setVisibility(View.GONE);
                mCurrentHolder.ivPlay.setVisibility(View.GONE);
            }
        });
        // The warning is enabled only while MethodBean.canMobileNetPlayVideo is false. Off Wi-Fi
        // it blocks playback until the user chooses; on Wi-Fi, or once allowed, the page plays at
        // once.
        mCurrentHolder.playerView.setShouldShowNetChangeTips(!MethodBean.canMobileNetPlayVideo);
        if (!NetworkUtil.isWifi(mContext) && mCurrentHolder.playerView.shouldShowNetChangeTips()) {
            mCurrentHolder.playerView.showMobileNetworkWarning(new NetChangeView.OnNetChangeClickListener() {
                @Override
                public void onContinuePlay() {
                    // Choosing to continue sets the shared static flag, so later pages skip the
                    // warning. Choosing to stop finishes the host, which assumes mContext is an
                    // Activity.
                    MethodBean.canMobileNetPlayVideo = true;
                    playVideo(itemPosition);
                }

                @Override
                public void onStopPlay() {
                    ((Activity) mContext).finish();
                }
            });
        } else {
            playVideo(itemPosition);
        }
    }

    /**
     * Must run after onPageSelected has set mCurrentHolder, since every step here works on that
     * holder.
     */
    private void playVideo(final int itemPosition) {
        mCurrentHolder.lbLoading.setLoading(true);
        // Switches the shared player to the entry that addPlayerUrl registered under this content
        // id; then mCurrentPosition is updated, so onPlay and later callbacks see the new
        // position.
        player.moveTo(dataList.get(itemPosition).getContentid());
        mCurrentPosition = itemPosition;
        if (mClickListener != null)
            mClickListener.onPlay(mCurrentHolder.playerView, mCurrentPosition);
        // The player view's loading state appears only for items with a real URL; for items
        // registered with an empty URL the cover stays up.
        if (hasVideoUrl(dataList.get(itemPosition)))
            mCurrentHolder.playerView.showLoading();
        mCurrentHolder.playerView.setGestureCallback(new SVideoPlayerView.GestureCallback() {
            @Override
            public void onDoubleTap(MotionEvent event) {
                if (isLiking)
                    return;
                // A double tap likes the playing item and starts the animation offset up and to
                // the left of the touch by half of DP_40. For example, if DP_40 were 120 pixels, a
                // tap at (500, 800) would animate from (440, 740).
                doLike(dataList.get(itemPosition), itemPosition, mCurrentHolder,
                        event.getX() - style.DP_40 / 2,
                        event.getY() - style.DP_40 / 2);
            }
        });
    }

    @Override
    public void onPageOut(int itemPosition, View view) {
        // Builds a temporary holder on the page leaving the screen. It resets the view, zeroes the
        // progress bar, detaches the shared player and shows the cover again, so the page starts
        // covered if it is selected again.
        ViewHolder holder = new ViewHolder(view);
        holder.playerView.reset();
        holder.seekBar.setProgress(0);
        holder.playerView.setPlayer(null);
        holder.ivCover.setVisibility(View.VISIBLE);
    }

    /**
     * Besides finding views, the constructor sizes and spaces them from StyleNumbers values; the
     * same setup runs for pages created by the adapter and for the temporary holders made in
     * onPageSelected and onPageOut.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private SVideoPlayerView playerView;
        private LRImageView ivCover;
        private ImageView ivCollect, ivLike;
        private LRImageView ivHead;
        private IconTextView tvHead;
        private LRTextView ivFollow;
        private LRTextView tvTitle;
        private LRTextView tvName;
        private SeekBar seekBar;
        private LRTextView tvInput;
        private LRTextView tvLikeCount, tvCommentCount;
        private LRTextView tvCollect, tvShare;
        private ImageView ivPlay;
        private XCFlowLayout llTopPic;
        private VideoLoadingBar lbLoading;
        private LikeRelativeLayout likeLayout;
        private View llUser;

        ViewHolder(View itemView) {
            super(itemView);
            likeLayout = (LikeRelativeLayout) itemView.findViewById(R.id.likeLayout);
            playerView = (SVideoPlayerView) itemView.findViewById(R.id.playerview);
            ivCover = (LRImageView) itemView.findViewById(R.id.iv_cover);
            ivCollect = (ImageView) itemView.findViewById(R.id.iv_collect);
            ivLike = (ImageView) itemView.findViewById(R.id.iv_like);
            ivHead = (LRImageView) itemView.findViewById(R.id.iv_head);
            tvHead = (IconTextView) itemView.findViewById(R.id.tv_head);
            ivFollow = (LRTextView) itemView.findViewById(R.id.iv_follow);
            MethodBean.setTextViewSize_24(ivFollow);
            tvName = (LRTextView) itemView.findViewById(R.id.tv_name);
            tvTitle = (LRTextView) itemView.findViewById(R.id.tv_title);
            seekBar = (SeekBar) itemView.findViewById(R.id.seekbar);
            tvInput = (LRTextView) itemView.findViewById(R.id.tv_input);
            tvLikeCount = (LRTextView) itemView.findViewById(R.id.tv_like);
            tvCommentCount = (LRTextView) itemView.findViewById(R.id.tv_comment);
            ivPlay = (ImageView) itemView.findViewById(R.id.iv_play);
            llUser = itemView.findViewById(R.id.ll_user);
            tvCollect = (LRTextView) itemView.findViewById(R.id.tv_collect);
            tvShare = (LRTextView) itemView.findViewById(R.id.tv_share);
            llTopPic = (XCFlowLayout) itemView.findViewById(R.id.ll_topic);
            lbLoading = (VideoLoadingBar) itemView.findViewById(R.id.vlb_loading);

            MethodBean.setLayoutMargin(itemView.findViewById(R.id.ll_right), 0, 0, style.DP_16, style.DP_44 + style.DP_12);
            MethodBean.setLayoutMargin(llUser, style.DP_15, 0, 0, 0);
            tvName.setMaxWidth(style.DP_195);
            MethodBean.setTextViewSize_32(tvName);
            MethodBean.setLayoutMargin(tvName, style.DP_8, 0, style.DP_15, 0);
            MethodBean.setLayoutSize(ivHead, style.DP_36, style.DP_36);
            MethodBean.setLayoutSize(tvHead, style.DP_36, style.DP_36);
            MethodBean.setLayoutSize(ivFollow, style.DP_48, style.DP_23);
            MethodBean.setTextViewSize_28(tvTitle);
            MethodBean.setLayoutSize(ivPlay, style.DP_72, style.DP_75);
            MethodBean.setLayoutMargin(tvTitle, style.DP_15, style.DP_15, style.DP_65, style.DP_10);
            tvTitle.setIgnoreHuati(true);
            seekBar.setPadding(0, 0, 0, 0);
            MethodBean.setTextViewSize_24(tvInput);
            MethodBean.setTextViewSize_24(tvLikeCount);
            MethodBean.setTextViewSize_24(tvCommentCount);
            MethodBean.setTextViewSize_24(tvCollect);
            MethodBean.setTextViewSize_24(tvShare);
            MethodBean.setMargin(tvCollect, 0, style.DP_10, 0, 0);
            MethodBean.setMargin(tvCommentCount, 0, style.DP_10, 0, 0);
            MethodBean.setMargin(tvLikeCount, 0, style.DP_10, 0, 0);
            MethodBean.setMargin(tvShare, 0, style.DP_10, 0, 0);
            MethodBean.setLayoutSize(ivCollect, style.DP_25, style.DP_25);
            MethodBean.setLayoutSize(ivLike, style.DP_25, style.DP_25);
            MethodBean.setLayoutSize(itemView.findViewById(R.id.iv_comment), style.DP_25, style.DP_25);
            MethodBean.setLayoutSize(itemView.findViewById(R.id.iv_share), style.DP_25, style.DP_25);
            MethodBean.setMargin((LinearLayout) itemView.findViewById(R.id.ll_input), -1, -2, 0, style.DP_20, 0, style.DP_12, true);
            MethodBean.setLayoutSize(itemView.findViewById(R.id.fl_progress_bar), -1, style.DP_2, true);
            // The player view and the cover get the same bottom margin, so the cover image lines
            // up with the area where video renders.
            MethodBean.setMargin(playerView, 0, 0, 0, style.DP_46);
            MethodBean.setMargin(ivCover, 0, 0, 0, style.DP_46);
            MethodBean.setLayoutMargin(llTopPic, style.DP_15, 0, style.DP_65, 0);

            // The seek bar only shows progress: it cannot be clicked, focused or dragged, and the
            // player view updates it after it is handed over on the next line.
            seekBar.setClickable(false);
            seekBar.setEnabled(false);
            seekBar.setFocusable(false);
            playerView.setsVideoSeekBar(seekBar);
            playerView.setIconPlay(ivPlay);
        }
    }

    public void setClickListener(ClickListener listener) {
        mClickListener = listener;
    }

    public View getCommentView() {
        // Returns null until a comment popup has been created at least once.
        return commentDialog != null ? commentDialog.getContentLayout() : null;
    }

    /**
     * Adds the comment to the popup only if it is open. The count label is refreshed only when
     * position matches the playing item, and it shows whatever commentCount the data already
     * holds, since this method does not change it.
     */
    public void addComment(IndexDetailComent data, int position) {
        if (commentDialog != null && commentDialog.isShow())
            commentDialog.addComment(data);
        if (position == mCurrentPosition) {
            mCurrentHolder.tvCommentCount.setText(MethodBean.getNumFormatW(String.valueOf(dataList.get(mCurrentPosition).getCommentCount())));
        }
    }

    /**
     * Does nothing unless the most recent popup is currently showing.
     */
    public void updateReply(String content) {
        if (commentDialog != null && commentDialog.isShow())
            commentDialog.updateReply(content);
    }

    /**
     * A new popup is built on each open. Its collect and like actions go through the same
     * in-flight guards as the page buttons and act on the playing position, not on the holder's
     * bound position.
     */
    private void showComment(final ViewHolder holder, final DisplayDatas data) {
        commentDialog = new CommentPopWindow(mContext, data);
        commentDialog.setCallback(new CommentPopWindow.Callback() {
            @Override
            public void onShare() {
                if (mClickListener != null)
                    mClickListener.onShare(data);
            }

            @Override
            public void onCollect() {
                if (isCollecting)
                    return;
                doCollect(data, mCurrentPosition, holder);
            }

            @Override
            public void onLike() {
                if (isLiking)
                    return;
                // Passing -1 for both coordinates tells doLike to skip the like animation, because
                // the popup covers the video.
                doLike(data, mCurrentPosition, holder, -1, -1);
            }

            @Override
            public void onInput(int position) {
                if (mClickListener != null)
                    mClickListener.onInput(position, mCurrentPosition, commentDialog.getContentLayout());
            }

            @Override
            public void onReply(int type, int position, String catenId, String id, String content) {
                if (mClickListener != null)
                    mClickListener.onReply(type, position, catenId, id, content);
            }
        });
        // moveUpToKeyboard(false) keeps the popup from being shifted up when the soft keyboard
        // opens.
        new XPopup.Builder(mContext).moveUpToKeyboard(false).asCustom(commentDialog).show();
    }

    private void doCollect(final DisplayDatas data, final int position, final ViewHolder holder) {
        // Users who are not logged in get a login prompt and no request is sent; isCollecting is
        // left false in that case.
        if (UserDataManager.isLogin()) {
            isCollecting = true;
            // The cancel flag is the current collected state, so the request removes the
            // collection if isFlow is 1 and adds it otherwise; the local state flips only after
            // success.
            OperationManagementTools.userFarouriteAction(mContext, data.getContentid(), 3, data.getIsFlow() == 1, "", new ActionCallBack() {
                @Override
                public void onSuccess(String str) {
                    if (data.getIsFlow() == 1) {
                        data.setIsFlow(0);
                        holder.ivCollect.setImageResource(R.drawable.ic_svideo_collection_white);
                    } else {
                        data.setIsFlow(1);
                        holder.ivCollect.setImageResource(R.drawable.icon_collect_big_full);
                    }
                    if (commentDialog != null && commentDialog.isShow())
                        commentDialog.updateView(data);
                    // The guard is cleared on both success and failure, so a failed request does
                    // not block later collect taps.
                    isCollecting = false;
                }

                @Override
                public void onFailed(String error) {
                    isCollecting = false;
                    ToastUtils.show(error);
                }
            });
        } else {
            OperationManagementTools.noticeLogin(mContext);
        }
    }

    private void doLike(final DisplayDatas data, final int position, final ViewHolder holder, final float left, final float top) {
        // Like collect, it requires login; without it, only the login prompt is shown and isLiking
        // is never set.
        if (UserDataManager.isLogin()) {
            isLiking = true;
            OperationManagementTools.clickLike(mContext, data.getContentid(), data.getPubtime(), "", new ActionCallBack() {
                @Override
                public void onSuccess(String str) {
                    // The guard is cleared before the UI update, on success as well as failure.
                    isLiking = false;
                    // Toggles from the local isLike: liking adds 1 to the count, and unliking
                    // subtracts 1 only when the count is above 0. For example, a count of 0 stays
                    // 0 after unliking instead of showing -1.
                    if (data.getIsLike() == 0) {
                        data.setIsLike(1);
                        data.setLikeCount(data.getLikeCount() + 1);
                        holder.ivLike.setImageResource(R.drawable.ic_svideo_liked_red);
                        if (left != -1) {
                            // The animation plays on the current page's like layout, whichever
                            // holder was passed in, and only when real coordinates were supplied.
                            mCurrentHolder.likeLayout.setLikeAnimation(left, top);
                        }
                    } else {
                        data.setIsLike(0);
                        if (data.getLikeCount() > 0)
                            data.setLikeCount(data.getLikeCount() - 1);
                        holder.ivLike.setImageResource(R.drawable.ic_svideo_like_white);
                    }
                    holder.tvLikeCount.setText(MethodBean.getNumFormatW(String.valueOf(data.getLikeCount())));
                    // Keeps an open popup's like and collect display in sync with the changed data
                    // item.
                    if (commentDialog != null && commentDialog.isShow())
                        commentDialog.updateView(data);
                }

                @Override
                public void onFailed(String error) {
                    ToastUtils.show(error);
                    isLiking = false;
                }
            });
        } else {
            OperationManagementTools.noticeLogin(mContext);
        }
    }

    private void doFollow(final UserBean userBean, final int position, final ViewHolder holder) {
        // The current follow state decides whether the request follows or unfollows; on success
        // the state is flipped and a follow-added or follow-removed broadcast is sent.
        final boolean isCancle = userBean.getIsFlow() == 1;
        OperationManagementTools.userFarouriteAction(mContext, userBean.getUserId(), 201, isCancle, "", new ActionCallBack() {
            @Override
            public void onSuccess(String str) {
                if (isCancle) {
                    BroadCastUtils.sendAttentCircleDel(mContext);
                    holder.ivFollow.setText("+ 关注");
                    userBean.setIsFlow(0);
                    holder.ivFollow.setBackgroundResource(R.drawable.shape_color_47a7ff_32);
                } else {
                    BroadCastUtils.sendAttentCircleAdd(mContext);
                    holder.ivFollow.setText("");
                    holder.ivFollow.setBackgroundResource(R.drawable.icon_follow_already);
                    userBean.setIsFlow(1);
                }
            }

            @Override
            public void onFailed(String error) {
                ToastUtils.show(error);
            }
        });
    }
}
