/*
 * Feeds a RecyclerView with a mixed feed: each IndexDataBean.DisplaytypeBean in mList becomes a
 * normal post card, a hot-post card, a hot-topic grid or an empty row, picked from its display
 * type. When fishCircleList has entries, an extra first row shows them as a horizontal strip.
 * Every later adapter position then maps to mList index position minus one, and getItemViewType,
 * onBindViewHolder and getItemCount all apply this same shift. Post cards lay out up to six
 * images, or an inline short video for display type 51 with one media item, and handle like, share
 * and navigation clicks. Any video on a post card is stopped and released when that card leaves
 * the window.
 */
package com.norrilin.nnleraylib.lrnative.activity.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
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
import com.aliyun.vodplayerview.view.manager.SVideoPlayerManager;
import com.aliyun.vodplayerview.view.tipsview.NetChangeView;
import com.aliyun.vodplayerview.widget.SVideoPlayerView;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.ConstantsBean;
import com.norrilin.nnleraylib.bean.MultiImageBean;
import com.norrilin.nnleraylib.bean.circle.CirlcleFavoriteDataBean;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import com.norrilin.nnleraylib.bean.match.TeamBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.lrnative.activity.DetailPostActivity2;
import com.norrilin.nnleraylib.lrnative.activity.circle.HuatiDetailActivity;
import com.norrilin.nnleraylib.lrnative.activity.circle.HuatiListSelectActivity;
import com.norrilin.nnleraylib.lrnative.activity.find.TeamCircleActivity;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.NullViewHolder;
import com.norrilin.nnleraylib.lrnative.activity.my.AccountActivity;
import com.norrilin.nnleraylib.lrnative.activity.user.IndexColumnDetailActiviy;
import com.norrilin.nnleraylib.lrnative.activity.user.PersonalActivity;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.lrnative.share.CustorSharePopuView;
import com.norrilin.nnleraylib.lrnative.view.ActionCallBack;
import com.norrilin.nnleraylib.net.NetworkUtil;
import com.norrilin.nnleraylib.utlis.ExpressionUtil;
import com.norrilin.nnleraylib.utlis.LRImgLoadUtil;
import com.norrilin.nnleraylib.utlis.LoadImageWithZip;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.utlis.UserDataManager;
import com.norrilin.nnleraylib.view.IconTextView;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 热点的 适配器
 */
public class FishDynamicDJAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to inflate every row and nested layout, to start screens, to show toasts, and by the
     * share callbacks to look up an Activity to post their toast on.
     */
    private Context mContext;
    /**
     * Feed items, kept as the caller's own list object. Items added or removed by the caller
     * appear only after the caller notifies this adapter, and positions in it are shifted by one
     * whenever the circle header row is present.
     */
    private List<IndexDataBean.DisplaytypeBean> mList;
    /**
     * Shared singleton of size constants (the DP_ fields, someImgWidth, getRealSize) used by every
     * holder below for text sizes, margins and image boxes.
     */
    private StyleNumbers style = StyleNumbers.getInstance();
    /**
     * Optional callback that a post card fires only when a like is switched on, not when it is
     * removed; setOnLikeListner sets it and null turns it off.
     */
    private FishDynamicAdapter.OnLikeListner onLikeListner;
    /**
     * Followed circles for the header strip. CircleGZHolder builds its inner adapter on this very
     * list object, so addFishCircleList and clearFishCircleList change what the strip shows; in
     * this class the list is only filled and cleared, never replaced.
     */
    private List<CirlcleFavoriteDataBean> fishCircleList = new ArrayList<>();

    public FishDynamicDJAdapter(Context context, List<IndexDataBean.DisplaytypeBean> mList) {
        this.mContext = context;
        this.mList = mList;
    }

    /**
     * Appends to the header list without notifying anything. The caller must notify afterwards,
     * because once the list turns non-empty the item count grows by one and every mList item moves
     * down one position. Passing null makes addAll throw a NullPointerException.
     */
    public void addFishCircleList(List<CirlcleFavoriteDataBean> fishCircleList) {
        this.fishCircleList.addAll(fishCircleList);
    }

    /**
     * Empties the header list, again without notifying; once it is empty the header row disappears
     * and adapter positions map straight onto mList indexes.
     */
    public void clearFishCircleList() {
        if (fishCircleList.size() > 0)
            fishCircleList.clear();
    }

    /**
     * Turns the type from getItemViewType into a layout and holder: 0 is a post card, 2 a hot
     * post, 3 a hot-topic grid and 4 the followed-circle strip. The only other type
     * getItemViewType returns is 54, which lands in the last branch and gets an empty
     * NullViewHolder. Rows are inflated with a null parent, so the root layout params written in
     * each XML file are not applied.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = View.inflate(mContext, R.layout.fish_dynamic_item, null);
            return new MyViewHolder(view);
        } else if (viewType == 2) {
            View view = View.inflate(mContext, R.layout.circle_hot_post_item_2, null);
            return new MyHotsPostViewHolder(view);
        } else if (viewType == 3) {
            View view = View.inflate(mContext, R.layout.circle_hot_topic_item_2, null);
            return new MyHotTopicViewHolder(view);
        } else if (viewType == 4) {
            View view = View.inflate(mContext, R.layout.fish_gz_item, null);
            return new CircleGZHolder(view);
        } else {
            View view = View.inflate(mContext, R.layout.mew_layout, null);
            return new NullViewHolder(view);
        }
    }

    /**
     * Detaching a post card stops and frees its video, so playback does not go on for a card the
     * user has scrolled away from. The other holder types own no player and need no cleanup here.
     */
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof MyViewHolder) {
            ((MyViewHolder) holder).releasePlayer();
        }
    }

    /**
     * Each mList-backed type first undoes the header shift; without it the first feed item would
     * be skipped and the last row would read one past the end of mList. Type 4 has no mList item
     * and only refreshes the strip, and type 54 binds nothing.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        // Post card: the text views are cleared first because initData fills some of them only
        // under conditions (the name only when a user is present), so a recycled card would
        // otherwise keep the previous post's text.
        if (getItemViewType(position) == 0) {
            if (fishCircleList.size() > 0)
                position--;
            MyViewHolder holder = (MyViewHolder) holder1;
            holder.name.setText("");
            holder.content.setText("");
            holder.time.setText("");
            holder.address.setText("");
            holder.thumbsup.setText("");
            holder.replies.setText("");
            // dataBean must be set before initData runs, because initData and every click listener
            // read dataBean rather than the DisplaytypeBean passed in. Only the first entry of
            // getDisplayDatas is ever shown on a post card.
            holder.dataBean = mList.get(position).getDisplayDatas().get(0);
            holder.initData(mList.get(position));
        } else if (getItemViewType(position) == 2) {
            if (fishCircleList.size() > 0)
                position--;
            MyHotsPostViewHolder holder = (MyHotsPostViewHolder) holder1;
            // A hot-post card likewise shows only the first display data of its feed item.
            holder.initData(mList.get(position).getDisplayDatas().get(0));
        } else if (getItemViewType(position) == 3) {

            if (fishCircleList.size() > 0)
                position--;
            MyHotTopicViewHolder holder = (MyHotTopicViewHolder) holder1;
            // A hot-topic card gets the whole display data list, one grid cell per entry.
            holder.initDatas(mList.get(position).getDisplayDatas());
        } else if (getItemViewType(position) == 4) {

            CircleGZHolder holder = (CircleGZHolder) holder1;
            // The strip reads fishCircleList directly, so binding it only asks its inner adapter
            // to refresh; there is no position shift here because the header is position 0 itself.
            holder.initData();
        }
    }

    /**
     * One extra row for the circle header when there are circles. For example 10 feed items and 3
     * followed circles give 11 rows; with no circles the count is simply 10.
     */
    @Override
    public int getItemCount() {
        if (fishCircleList.size() > 0)
            return mList.size() + 1;
        return mList.size();
    }

    /**
     * Worked example with circles present: position 0 is type 4, and position 1 reads
     * mList.get(0); if that bean has display type 32 the row is type 2, 37 gives 3, 54 is returned
     * unchanged, and any other display type gives the post card type 0.
     */
    @Override
    public int getItemViewType(int position) {
        // 有关注的圈子时，第一项为圈子列表
        if (fishCircleList.size() > 0 && position == 0) {
            return 4;
        }
        if (fishCircleList.size() > 0)
            position--;
        if (mList.get(position).getDisplayType() == 32) {
            return 2;
        } else if (mList.get(position).getDisplayType() == 37) {
            return 3;
        } else if (mList.get(position).getDisplayType() == 54) {
            return 54;
        } else {
            return 0;
        }
    }

    /**
     * Holder for an ordinary post card. Its widgets are found and sized once in the constructor,
     * initData fills them for whatever post is bound, and the same holder can show an image grid
     * or an inline video whose player releasePlayer tears down.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private LRImageView icon;
        private LRTextView name;
        private LRTextView address; //地点
        private LRTextView time; //时间
        private LRTextView title; //文章的标题
        private LRTextView content;
        private TextView thumbsup;  //点赞的数量
        private LRTextView replies; //评论的数量
        private LRTextView tvShare; //分享
        private LRImageView ivHome; //来自哪一个队伍
        private LinearLayout llImage; //显示图片的布局
        /**
         * Post currently bound to this card, set by onBindViewHolder just before initData. Click
         * listeners read this field at click time, so after a rebind they act on the newly bound
         * post.
         */
        public DisplayDatas dataBean;
        private ImageView ivShenFen;//身份
        private RelativeLayout rlFishIndexGood;
        private ImageView ivFishIndexGood;
        private ProgressBar proFishIndexGood;
        private LRTextView tvTopic;
        private LRTextView tvHotComment;
        private ImageView ivTriangle;
        private LRTextView tvUserLevel;
        private RelativeLayout rlShare;
        private RelativeLayout rlBottomTab;
        private IconTextView tvIcon;
        private ImageView ivHeaderTag;
        private ImageView ivPlay;
        private LRImageView ivCover;
        private SVideoPlayerView mPlayerView;
        private SeekBar sbProgress;
        /**
         * Player behind the current video. initPlayer assigns a new instance each time playback
         * starts from scratch, and releasePlayer releases it.
         */
        private AliPlayer mPlayer;

        /**
         * Upper limit of height divided by width for the single-image card: any taller image gets
         * a box 1.1 times as high as it is wide.
         */
        float maxRate = 1.1f;

        /**
         * Java runs field initializers before this constructor body, so onItemClick already exists
         * when initView attaches it to views.
         */
        public MyViewHolder(View view) {
            super(view);
            initView();

        }

        /**
         * Finds each widget once and applies scaled text sizes, paddings and margins from
         * StyleNumbers; nothing in here depends on which post is bound, so it never needs to run
         * again when the holder is recycled.
         */
        private void initView() {
            ivTriangle = itemView.findViewById(R.id.ivTriangle);
            MethodBean.setMargin(ivTriangle, style.DP_21, style.DP_3, 0, 0);
            tvHotComment = itemView.findViewById(R.id.tvHotComment);
            tvHotComment.setPadding(style.DP_11, style.DP_10, style.DP_15, style.DP_10);
            MethodBean.setMargin(tvHotComment, 0, style.DP_6, 0, style.DP_5);
            MethodBean.setTextViewSize_24(tvHotComment);

            rlShare = itemView.findViewById(R.id.rlHuati_share);
            rlBottomTab = itemView.findViewById(R.id.rlBottomTab);

            address = itemView.findViewById(R.id.dynamic_address);
            MethodBean.setTextViewSize_26(address);

            tvIcon = itemView.findViewById(R.id.tvIcon);

            tvShare = itemView.findViewById(R.id.tvHuati_share);
            MethodBean.setTextViewSize_26(tvShare);
            ivHome = itemView.findViewById(R.id.ivHomeTeam);
            ivShenFen = itemView.findViewById(R.id.ivZhuanjia);
            icon = itemView.findViewById(R.id.dynamic_icon);
            ivHeaderTag = itemView.findViewById(R.id.ivHeader_tag);
            name = itemView.findViewById(R.id.dynamic_name);
            MethodBean.setTextViewSize_28(name);
            time = itemView.findViewById(R.id.dynamic_time);
            MethodBean.setTextViewSize_24(time);
            title = itemView.findViewById(R.id.dynamic_title);
            MethodBean.setTextViewSize_32(title);
            content = itemView.findViewById(R.id.dynamic_content);
            MethodBean.setTextViewSize_26(content);

            MethodBean.setLayoutMargin(itemView.findViewById(R.id.dynamic_headerLayout),
                    style.DP_13, style.DP_16, 0, 0);
            MethodBean.setLayoutMargin(itemView.findViewById(R.id.dynamic_titileLayout), style.DP_13, style.DP_15, style.DP_13, 0);
            MethodBean.setLayoutMargin(itemView.findViewById(R.id.dynamic_imgVideoLayout), style.DP_13, style.DP_11, style.DP_13, style.DP_3);
            MethodBean.setLayoutMargin(itemView.findViewById(R.id.ll), style.DP_13, 0, style.DP_13, 0);
            MethodBean.setLayoutMargin(itemView.findViewById(R.id.layoutHotComment), style.DP_13, 0, style.DP_13, 0);
            MethodBean.setItemReView((ImageView) itemView.findViewById(R.id.iv_replayies), 0);
            thumbsup = itemView.findViewById(R.id.dynamic_thumbsup);
            MethodBean.setTextViewSize_26(thumbsup);

            replies = itemView.findViewById(R.id.dynamic_replies);
            MethodBean.setTextViewSize_26(replies);
            rlFishIndexGood = itemView.findViewById(R.id.rlFishIndexGood);
            ivFishIndexGood = itemView.findViewById(R.id.ivFishIndexGood);
            proFishIndexGood = itemView.findViewById(R.id.proFishIndexGood);
            MethodBean.setLayoutSize(itemView.findViewById(R.id.dynamic_share), style.DP_4, style.DP_12);
            RelativeLayout dynamic_shareLayout = itemView.findViewById(R.id.dynamic_shareLayout);
            MethodBean.setViewMarginWithRelative(true, dynamic_shareLayout, style.DP_20, 0, style.DP_5, 0, style.DP_13, 0);
            RelativeLayout rlMainPic = this.itemView.findViewById(R.id.rlMainPic);
            llImage = (LinearLayout) itemView.findViewById(R.id.llImage);
            mPlayerView = (SVideoPlayerView) itemView.findViewById(R.id.gsy_svideo);
            sbProgress = (SeekBar) itemView.findViewById(R.id.seekbar);
            // The progress bar starts hidden and cannot be touched or focused; it is only made
            // visible after a video renders its first frame, and releasePlayer hides it again.
            sbProgress.setVisibility(View.GONE);
            sbProgress.setPadding(0, 0, 0, 0);
            sbProgress.setClickable(false);
            sbProgress.setEnabled(false);
            sbProgress.setFocusable(false);
            sbProgress.setTranslationY(style.DP_3);
            ivPlay = (ImageView) itemView.findViewById(R.id.iv_play);
            // The play button is registered with the player view here, and setSmallVideo later
            // gives the same button its click listener.
            mPlayerView.setIconPlay(ivPlay);
            MethodBean.setLayoutSize(ivPlay, style.DP_42, style.DP_45);
            ivPlay.setClickable(true);
            ivPlay.setFocusable(true);
            ivCover = itemView.findViewById(R.id.iv_cover);
            MethodBean.setLayoutSize(ivCover, 0, style.DP_349);

            // These five views share the one listener below, which tells them apart by view id.
            rlFishIndexGood.setOnClickListener(onItemClick);
            icon.setOnClickListener(onItemClick);
            name.setOnClickListener(onItemClick);
            rlMainPic.setOnClickListener(onItemClick);
            dynamic_shareLayout.setOnClickListener(onItemClick);


            tvTopic = itemView.findViewById(R.id.tv_topic);
            MethodBean.setTextViewSize_28(tvTopic);

            tvUserLevel = itemView.findViewById(R.id.tv_user_level);
            MethodBean.setTextViewSize_24(tvUserLevel);
        }

        /**
         * Shared click handler for the avatar, name, main picture area, share area and like
         * button, branching on the clicked view's id; a view with any other id does nothing. It
         * reads dataBean at click time.
         */
        private View.OnClickListener onItemClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final int id = view.getId();
                // Opens the author's page only when there is a user with a non-empty id: user type
                // 2 opens the column detail screen, every other type the personal page.
                if (id == R.id.dynamic_icon || id == R.id.dynamic_name) {
                    if (dataBean.getUser() != null) {
                        if (!TextUtils.isEmpty(dataBean.getUser().getUserId())) {
                            if (dataBean.getUser().getUserType() == 2) {
                                IndexColumnDetailActiviy.luach(mContext, dataBean.getUser().getUserId());
                            } else {
                                PersonalActivity.lauch(mContext, dataBean.getUser().getUserId());
                            }
                        }
                    }
                } else if (id == R.id.rlMainPic) {
                    // Opens the post, then rebinds this row so initData runs again and redraws any
                    // change jumpToView made to dataBean.
                    OperationManagementTools.jumpToView(mContext, dataBean, FishDynamicDJAdapter.this);
                    int position1 = getAdapterPosition();
                    FishDynamicDJAdapter.this.notifyItemChanged(position1);
                } else if (id == R.id.dynamic_shareLayout) {
                    if (dataBean != null) {
                        // Share content: the post title and text, the H5 content url for three of
                        // the parameters, and as image the first media item's small image when the
                        // post has media, otherwise the post icon url.
                        Platform.ShareParams shareParams = OperationManagementTools.getShareParams(
                                dataBean.getTitle(),
                                dataBean.getH5ContentUrl(),
                                dataBean.getH5ContentUrl(),
                                dataBean.getContentTxt(),
                                dataBean.getH5ContentUrl(),
                                (dataBean.getMediaList() != null && dataBean.getMediaList().size() > 0) ? dataBean.getMediaList().get(0).getLittleImg() : dataBean.getIconUrl());
                        CustorSharePopuView customShar = new CustorSharePopuView(mContext, shareParams, true);
                        customShar.setShareID(dataBean.getContentid());
                        // Share type 0 is used for shares started from this share area; the bottom
                        // tab of the card passes 3 instead.
                        customShar.setShareType(0);
                        customShar.setBackInfoListener(new CustorSharePopuView.BackInfoListener() {
                            @Override
                            public void onBack(final String errorInfo) {
                                // runOnUiThread shows the error toast on the main thread whichever
                                // thread calls onBack. An Activity context is used as it is; for
                                // any other ContextWrapper the base context is cast to Activity,
                                // which throws ClassCastException if it is not one. Any context
                                // that is not a ContextWrapper gets no toast.
                                Activity activity = null;
                                if (mContext instanceof Activity) {
                                    activity = (Activity) mContext;
                                } else if (mContext instanceof ContextWrapper) {
                                    ContextWrapper wrapper = (ContextWrapper) mContext;
                                    activity = (Activity) wrapper.getBaseContext();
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
                } else if (id == R.id.rlFishIndexGood) {
                    // Guests are sent to the account screen instead. For logged-in users the heart
                    // icon is swapped for a spinner while the request runs, and both the success
                    // and failure callbacks put the heart back.
                    if (UserDataManager.isLogin()) {
                        ivFishIndexGood.setVisibility(View.INVISIBLE);
                        proFishIndexGood.setVisibility(View.VISIBLE);
                        OperationManagementTools.clickLike(mContext,
                                dataBean.getContentid(),
                                dataBean.getPubtime(),
                                "",
                                new ActionCallBack() {
                                    @Override
                                    public void onSuccess(String msg) {
                                        ivFishIndexGood.setVisibility(View.VISIBLE);
                                        proFishIndexGood.setVisibility(View.GONE);
                                        // Flips the local like state: isLike 0 with 5 likes
                                        // becomes 1 with 6 and fires onLikeListner; isLike 1 with
                                        // 6 becomes 0 with 5, while a count already at 0 stays 0.
                                        // Any other isLike value leaves the data unchanged but
                                        // still redraws the count and icon.
                                        int isLiks = dataBean.getIsLike();
                                        switch (isLiks) {
                                            case 0:
                                                dataBean.setIsLike(1);
                                                dataBean.setLikeCount(dataBean.getLikeCount() + 1);
                                                if (onLikeListner != null) {
                                                    onLikeListner.onLiikeListener(view);
                                                }
                                                break;
                                            case 1:
                                                dataBean.setIsLike(0);
                                                if (dataBean.getLikeCount() > 0) {
                                                    dataBean.setLikeCount(dataBean.getLikeCount() - 1);
                                                }
                                                break;

                                        }
                                        // A count of zero is shown as blank text rather than "0",
                                        // and the heart image follows the new isLike value.
                                        String likeCount = dataBean.getLikeCount() + "";
                                        if (likeCount.equals("0"))
                                            likeCount = "";
                                        thumbsup.setText(likeCount);
                                        if (dataBean.getIsLike() == 1) {
                                            ivFishIndexGood.setImageResource(R.drawable.dynamic_islike);
                                        } else {
                                            ivFishIndexGood.setImageResource(R.drawable.dynamic_nolike);
                                        }
                                    }

                                    @Override
                                    public void onFailed(String msg) {
                                        proFishIndexGood.setVisibility(View.GONE);
                                        ivFishIndexGood.setVisibility(View.VISIBLE);
                                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                                    }
                                });
                    } else {
                        AccountActivity.lauch(mContext);
                    }
                }
            }
        };

        /**
         * Binds one post: hides the hot comment, cover, play button, player and progress bar, then
         * fills header, title, body, counts and media from dataBean. mainBean only supplies the
         * display type, which picks share or address visibility, whether the bottom tab shares,
         * and video versus images. dataBean must be set first, since it is read here before any
         * null check.
         */
        public void initData(final IndexDataBean.DisplaytypeBean mainBean) {
            ivTriangle.setVisibility(View.GONE);
            tvHotComment.setVisibility(View.GONE);

            ivCover.setVisibility(View.GONE);
            ivPlay.setVisibility(View.GONE);
            mPlayerView.setVisibility(View.GONE);
            sbProgress.setVisibility(View.GONE);

            // Builds the hot comment line as "publisher: " followed by every content part, where
            // type 1 parts add their text and any other type adds [图片]; for publisher P with parts
            // "nice" and one picture the result is "P: nice[图片]". If nothing was collected the
            // line and its triangle stay hidden.
            DisplayDatas.HotCommentBean hotComment = dataBean.getHotComment();
            if (hotComment != null) {
                StringBuilder hotCommentBuilder = new StringBuilder();
                String publisher = dataBean.getHotComment().getPublisher();
                if (!TextUtils.isEmpty(publisher)) {
                    hotCommentBuilder.append(publisher + ": ");
                }
                if (dataBean.getHotComment().getContentDatas() != null) {
                    for (DisplayDatas.HotCommentBean.ContentDatasBean contentDatasBean : dataBean.getHotComment().getContentDatas()) {
                        if (contentDatasBean.getType() == 1) {
                            hotCommentBuilder.append(contentDatasBean.getContent());
                        } else {
                            hotCommentBuilder.append("[图片]");
                        }
                    }
                }

                if (hotCommentBuilder.length() > 0) {
                    ivTriangle.setVisibility(View.VISIBLE);
                    tvHotComment.setVisibility(View.VISIBLE);
                    String commentContent = MethodBean.getClickableHtml(hotCommentBuilder.toString());
                    // The text first passes through getClickableHtml, then ExpressionUtil turns it
                    // into the SpannableString that is shown; the pattern matches any bracketed
                    // token with no brackets inside, such as [图片].
                    SpannableString spannableString = ExpressionUtil.getExpressionString(mContext,
                            commentContent, "\\[[^\\[\\]]*\\]",
                            1001, 13.0f);
                    // Greys the publisher name and the colon after it: the span runs from 0 to
                    // publisher.length() + 1, so for a three-letter name it covers indices 0 to 3,
                    // the name plus the colon, and leaves the space and comment text in the normal
                    // color.
                    if (!TextUtils.isEmpty(publisher)) {
                        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_999999)), 0, publisher.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    tvHotComment.setText(spannableString);
                }
            }
            // Tapping anywhere on the card opens the post, then rebinds the row the same way as
            // the main picture click does.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OperationManagementTools.jumpToView(mContext, dataBean, FishDynamicDJAdapter.this);
                    int position = getAdapterPosition();
                    FishDynamicDJAdapter.this.notifyItemChanged(position);
                }
            });
            // These texts are cleared again here because the fields below fill them only in some
            // cases.
            time.setText("");
            title.setText("");
            address.setText("");
            thumbsup.setText("");
            replies.setText("");
            content.setText("");

            tvTopic.setText("");
            // Level text shown when the post has no user; replaced with the user's real level
            // further down.
            tvUserLevel.setText("Lv.0");

            // Body text starts hidden with two lines on every bind, and is shown further down only
            // when there is text to show; display type 43 raises the limit to three lines.
            content.setVisibility(View.GONE);
            content.setMaxLines(2);
            content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OperationManagementTools.jumpToView(mContext, dataBean, FishDynamicDJAdapter.this);
                    int position = getAdapterPosition();
                    FishDynamicDJAdapter.this.notifyItemChanged(position);
                }
            });
            MethodBean.setTextEllipsize(title);
            MethodBean.setTextEllipsize(content);
            // Display types 23 and 33 show the source address and hide the share area; 40 and 43
            // do the reverse. For any other display type these two views keep whatever visibility
            // they had from an earlier bind of this holder.
            switch (mainBean.getDisplayType()) {
                case 23:
                case 33:
                    rlShare.setVisibility(View.GONE);
                    address.setVisibility(View.VISIBLE);
                    break;
                case 40:
                    address.setVisibility(View.GONE);
                    rlShare.setVisibility(View.VISIBLE);
                    break;
                case 43:
                    address.setVisibility(View.GONE);
                    rlShare.setVisibility(View.VISIBLE);
                    content.setMaxLines(3);
                    break;
            }
            // The bottom tab shares only for display types 40, 43 and 51, with share type 3 and
            // the same share content as the share area above; for other types a tap does nothing.
            rlBottomTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (mainBean.getDisplayType()) {
                        case 40:
                        case 43:
                        case 51:
                            if (dataBean != null) {
                                Platform.ShareParams shareParams = OperationManagementTools.getShareParams(
                                        dataBean.getTitle(),
                                        dataBean.getH5ContentUrl(),
                                        dataBean.getH5ContentUrl(),
                                        dataBean.getContentTxt(),
                                        dataBean.getH5ContentUrl(),
                                        (dataBean.getMediaList() != null && dataBean.getMediaList().size() > 0) ? dataBean.getMediaList().get(0).getLittleImg() : dataBean.getIconUrl());
                                CustorSharePopuView customShar = new CustorSharePopuView(mContext, shareParams, true);
                                customShar.setShareID(dataBean.getContentid());
                                customShar.setShareType(3);
                                customShar.setBackInfoListener(new CustorSharePopuView.BackInfoListener() {
                                    @Override
                                    public void onBack(final String errorInfo) {
                                        Activity activity = null;
                                        if (mContext instanceof Activity) {
                                            activity = (Activity) mContext;
                                        } else if (mContext instanceof ContextWrapper) {
                                            ContextWrapper wrapper = (ContextWrapper) mContext;
                                            activity = (Activity) wrapper.getBaseContext();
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
                            break;
                    }
                }
            });
            // The text icon stays hidden unless loading the avatar fails, in which case it shows
            // the user's nickname. When the post has no user no avatar load is started at all, so
            // the icon stays hidden.
            tvIcon.setVisibility(View.GONE);
            if (dataBean.getUser() != null)
            LRImgLoadUtil.loadUserHeadImage(icon, dataBean.getUser().getHeadImageUrl(), new RequestListener() {
                // Returning false from both callbacks lets Glide go on and update the target the
                // usual way.
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                    tvIcon.setVisibility(View.VISIBLE);
                    tvIcon.setIconText(dataBean.getUser().getNickName());
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            });
            // Header tag shows only for user types 1 and 2.
            if (dataBean.getUser() != null && (dataBean.getUser().getUserType() == 1 || dataBean.getUser().getUserType() == 2)) {
                ivHeaderTag.setVisibility(View.VISIBLE);
            } else {
                ivHeaderTag.setVisibility(View.GONE);
            }
            // The subtitle uses the user's valid title when there is one, otherwise the publish
            // time text, and then appends two spaces, the hit count and 阅读, for example a time
            // followed by "  120阅读".
            if (dataBean.getUser() != null && !TextUtils.isEmpty(dataBean.getUser().getValidTitle())) {
                time.setText(dataBean.getUser().getValidTitle());
            } else {
                time.setText(dataBean.getPubTimeStr());
            }
            time.append("  " + dataBean.getHitsCount() + "阅读");
            if (!TextUtils.isEmpty(dataBean.getTitle())) {
                title.setVisibility(View.VISIBLE);
                title.setClickWeb(true);
                title.setText(dataBean.getTitle());
                title.setLinlClick(itemView);
            } else {
                title.setVisibility(View.GONE);
            }
            // The address line shows the source name; it is visible only for the display types
            // that show the address.
            address.setText(dataBean.getSrcName());
            // A comment count of "0" is blanked before formatting; getComments must not return
            // null, because equals is called on it directly.
            String comments = dataBean.getComments();
            if (comments.equals("0")) {
                comments = "";
            }
            replies.setText(MethodBean.getNumFormatW(comments));
            // Body text appears only when it is non-empty and the post's act value is not 51.
            if (!TextUtils.isEmpty(dataBean.getContentTxt()) && dataBean.getAct() != 51) {
                content.setVisibility(View.VISIBLE);
                content.setText(dataBean.getContentTxt());
            }
            //设置身份图片
            ivShenFen.setVisibility(View.GONE);
            // With a user present: level text, nickname, and an identity badge where user type 1
            // and type 2 each get their own drawable and any other type shows none.
            if (dataBean.getUser() != null) {
                tvUserLevel.setText("Lv." + dataBean.getUser().getLevel());
                name.setNoChanged(true);
                name.setText(dataBean.getUser().getNickName());
                switch (dataBean.getUser().getUserType()) {
                    case 1:
                        ivShenFen.setVisibility(View.VISIBLE);
                        ivShenFen.setImageResource(R.drawable.shiming);
                        break;
                    case 2:
                        ivShenFen.setVisibility(View.VISIBLE);
                        ivShenFen.setImageResource(R.drawable.zhuanjiarenzheng);
                        break;
                }

                // The home-team logo shows only when the team has a non-empty logo url; it is
                // requested through getRealLoadUrl with 25 and 25, cropped to a circle in a DP_26
                // box, with a default icon as fallback.
                TeamBean homeTeam = dataBean.getUser().getHomeTeam();
                if (homeTeam != null && !TextUtils.isEmpty(homeTeam.getLogo())) {
                    ivHome.setVisibility(View.VISIBLE);
                    LRImgLoadUtil.loadCircleCrop(ivHome, LRImgLoadUtil.getRealLoadUrl(homeTeam.getLogo(), 25, 25), ConstantsBean.DEFEULT_HOMEICON, style.DP_26, style.DP_26);
                } else {
                    ivHome.setVisibility(View.GONE);
                }
            }
            //加载图片或视图
            if (dataBean.getMediaList() != null) {
                // Media area: 0 items hide it; 1 item shows a video for display type 51 and a
                // single image otherwise; 2 to 5 items use the matching grid; more than 5 fall to
                // set6Img, which shows only the first six. Old media views are removed first so a
                // recycled card does not stack two grids.
                llImage.removeAllViews();
                switch (dataBean.getMediaList().size()) {
                    case 0:
                        llImage.setVisibility(View.GONE);
                        break;
                    case 1:
                        if (mainBean.getDisplayType() == 51) {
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
                    default:
                        llImage.setVisibility(View.VISIBLE);
                        set6Img();
                        break;
                }
            }
            // A liked post always shows at least one like: a count of 0 or less is raised to 1 in
            // dataBean itself, not just on screen.
            if (dataBean.getIsLike() == 1) {
                if (dataBean.getLikeCount() <= 0) {
                    dataBean.setLikeCount(1);
                }
                ivFishIndexGood.setImageResource(R.drawable.dynamic_islike);
            } else {
                ivFishIndexGood.setImageResource(R.drawable.dynamic_nolike);
            }
            // A count of zero shows blank; any other count is formatted by getNumFormatW.
            String likeCount = dataBean.getLikeCount() + "";
            if (likeCount.equals("0"))
                likeCount = "";
            thumbsup.setText(MethodBean.getNumFormatW(likeCount));
            // The title color follows dataBean.isCLick.
            OperationManagementTools.changeClickColor(mContext, dataBean.isCLick(), title);
            // The topic label wraps the source name in #, so a source name abc shows as #abc#; a
            // null name leaves the label blank, and a tap still opens the team circle screen with
            // dataBean.getCircle().
            tvTopic.setText(dataBean.getSrcName() != null ? String.format("#%s#", dataBean.getSrcName()) : "");
            tvTopic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TeamCircleActivity.lauch(mContext, dataBean.getCircle());
                }
            });
        }

        /**
         * 设置一个图片
         */
        private void set1Img() {
            // Single-image layout. The box is (screen width - 32) / 1.5 wide, so a WIDTH of 1080
            // gives 1048 / 1.5 = 698. If the media item carries its size, the height follows its
            // aspect ratio right away; otherwise a provisional box is used and resized when the
            // image reports its size.
            View imgView = View.inflate(mContext, R.layout.item_image1, null);
            RelativeLayout rlImgView1 = (RelativeLayout) imgView.findViewById(R.id.rlImgView1);
            final DonutProgress loadingLayout = imgView.findViewById(R.id.donut_progress);
            LoadImageWithZip.initDonutProgressParams(loadingLayout, mContext);
            final LRImageView ivImage = imgView.findViewById(R.id.ivImage);
            final LRTextView tvImgType = imgView.findViewById(R.id.tvImgType);
            final MultiImageBean imageBean = dataBean.getMediaList().get(0);
            // The 动图 label is decided from the small image url alone; other images hide it with
            // INVISIBLE so it still takes up its space.
            if (LRImgLoadUtil.isUrlGif(dataBean.getMediaList().get(0).getLittleImg())) {
                tvImgType.setText("动图");
                tvImgType.setVisibility(View.VISIBLE);
            } else {
                tvImgType.setVisibility(View.INVISIBLE);
            }
            int eachWidth = (int) ((WxApplication.WIDTH - 32) / 1.5);
            // Unknown size: the provisional box is half of (WIDTH - 32) high, 524 for a 1080
            // screen, and the progress ring is shown while the image loads.
            if (imageBean.getWidth() == 0 || imageBean.getHeight() == 0) {
                int eachHeight = (WxApplication.WIDTH - 32) / 2;
                RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(eachWidth, eachHeight);
                rlImgView1.setLayoutParams(param);
                ivImage.setLayoutParams(param);
                loadingLayout.setVisibility(View.VISIBLE);
                String smallImg = dataBean.getMediaList().get(0).getLittleImg();
                // Loads the small image, or the big image when the small url is empty, with a
                // corner value of 6 and a callback that drives the ring and resizes the box.
                LRImgLoadUtil.loadRoundedWithCallback(ivImage, TextUtils.isEmpty(smallImg) ? dataBean.getMediaList().get(0).getBigImg() : smallImg, 6, new LRImageView.LoadImgListenerBack() {
                    @Override
                    public void onProgress(final int progress) {
                        // Progress is posted to the ring's view queue, so the ring is updated on
                        // the main thread whichever thread reports progress.
                        if (loadingLayout != null) {
                            loadingLayout.post(new Runnable() {
                                @Override
                                public void run() {
                                    loadingLayout.setProgress(progress);
                                    loadingLayout.setDonut_progress(progress + "");
                                }
                            });
                        }
                    }

                    @Override
                    public void onDone(int width, int height) {
                        loadingLayout.setVisibility(View.GONE);
                        // If the loaded image also reports no size, the box becomes the width by
                        // width * 1.1, 698 by 767 on a 1080 screen, and the final load is asked
                        // for 80 percent of that box.
                        if (width == 0 || height == 0) {
                            int twidth = (int) ((WxApplication.WIDTH - 32) / 1.5);
                            int eachHeight = (int) (twidth * maxRate);
                            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(twidth, eachHeight);
                            rlImgView1.setLayoutParams(param);
                            ivImage.setLayoutParams(param);
                            if (dataBean.getMediaList() != null && !dataBean.getMediaList().isEmpty()) {
                                LRImgLoadUtil.loadByDisplayType(ivImage, loadingLayout, dataBean.getMediaList().get(0).getLittleImg(), dataBean.getMediaList().get(0).getBigImg(), 33, R.drawable.nodata, (int) (twidth * 0.8), (int) (eachHeight * 0.8));
                            }
                        } else {
                            // Otherwise the ratio is height / width, capped at 1.1: a 600 by 900
                            // image gives 1.5 and a 698 by 767 box, a 900 by 600 image gives 0.667
                            // and 698 by 465. Here the final load is asked for 80 percent of the
                            // image's own size, not of the box.
                            int eachWidth = (int) ((WxApplication.WIDTH - 32) / 1.5);
                            float rate = height * 1.0f / width * 1.0f;
                            int eachHeight = (int) (eachWidth * rate);
                            if (rate > maxRate) {
                                eachHeight = (int) (eachWidth * maxRate);
                            }
                            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(eachWidth, eachHeight);
                            rlImgView1.setLayoutParams(param);
                            ivImage.setLayoutParams(param);
                            // A ratio over 2 on an image that is not a GIF adds the 长图 label, for
                            // example 1000 by 2500 gives 2.5.
                            if (rate > 2 && !LRImgLoadUtil.isUrlGif(dataBean.getMediaList().get(0).getLittleImg())) {
                                tvImgType.setVisibility(View.VISIBLE);
                                tvImgType.setText("长图");
                            }
                            LRImgLoadUtil.loadByDisplayType(ivImage, loadingLayout, dataBean.getMediaList().get(0).getLittleImg(), dataBean.getMediaList().get(0).getBigImg(), 33, R.drawable.nodata, (int) (width * 0.8), (int) (height * 0.8));
                        }
                    }

                    @Override
                    public void onFail() {
                        loadingLayout.setVisibility(View.GONE);
                    }
                });
            } else {
                // Known size: the same capped ratio is applied without waiting, for example 1000
                // by 3000 gives 3.0, a 698 by 767 box and the 长图 label when the url is not a GIF.
                // The load is then asked for 80 percent of the box.
                float rate = imageBean.getHeight() * 1.0f / imageBean.getWidth() * 1.0f;
                int eachHeight = (int) (eachWidth * rate);
                if (rate > maxRate) {
                    eachHeight = (int) (eachWidth * maxRate);
                }
                RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(eachWidth, eachHeight);
                rlImgView1.setLayoutParams(param);
                ivImage.setLayoutParams(param);
                if (rate > 2 && !LRImgLoadUtil.isUrlGif(dataBean.getMediaList().get(0).getLittleImg())) {
                    tvImgType.setVisibility(View.VISIBLE);
                    tvImgType.setText("长图");
                }
                LRImgLoadUtil.loadByDisplayType(ivImage, loadingLayout, dataBean.getMediaList().get(0).getLittleImg(), dataBean.getMediaList().get(0).getBigImg(), 33, R.drawable.nodata, (int) (eachWidth * 0.8), (int) (eachHeight * 0.8));
            }
            // Tapping the image opens the image viewer at item 0 with the whole media list.
            rlImgView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OperationManagementTools.jumpToImageActivity(mContext, dataBean.getMediaList().get(0), dataBean.getMediaList());
                }
            });
            // The finished view goes into llImage, which initData emptied before calling this.
            llImage.addView(imgView);
        }

        /**
         * 设置两个图片
         */
        private void set2Img() {
            // Two-image layout. Each cell is a someImgWidth square, each small url decides its own
            // GIF label, and each image loads its small and big url with display type -198 and its
            // own progress ring. initData calls this only when the media list has exactly two
            // items.
            View imgView = View.inflate(mContext, R.layout.item_image2, null);
            RelativeLayout rlImgView1 = (RelativeLayout) imgView.findViewById(R.id.rlImgView1);
            LRImageView ivImage1 = imgView.findViewById(R.id.ivImage);
            LRTextView tvImgType1 = imgView.findViewById(R.id.tvImgType);

            if (LRImgLoadUtil.isUrlGif(dataBean.getMediaList().get(0).getLittleImg())) {
                tvImgType1.setVisibility(View.VISIBLE);
            } else {
                tvImgType1.setVisibility(View.INVISIBLE);
            }
            RelativeLayout rlImgView2 = (RelativeLayout) imgView.findViewById(R.id.rlImgView2);
            LRImageView ivImage2 = (LRImageView) imgView.findViewById(R.id.ivImage2);
            LRTextView tvImgType2 = imgView.findViewById(R.id.tvImgType2);
            if (LRImgLoadUtil.isUrlGif(dataBean.getMediaList().get(1).getLittleImg())) {
                tvImgType2.setVisibility(View.VISIBLE);
            } else {
                tvImgType2.setVisibility(View.INVISIBLE);
            }
            // One LinearLayout params object, a square with an end margin of getRealSize(8), is
            // given to both cells; the image views inside get a separate square RelativeLayout
            // params of the same size.
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(style.someImgWidth, style.someImgWidth);
            param.setMarginEnd(style.getRealSize(8));
            rlImgView1.setLayoutParams(param);
            rlImgView2.setLayoutParams(param);
            RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(style.someImgWidth, style.someImgWidth);
            ivImage1.setLayoutParams(param1);
            ivImage2.setLayoutParams(param1);

            DonutProgress progress1 = imgView.findViewById(R.id.donut_progress1);
            LoadImageWithZip.initDonutProgressParams(progress1, mContext);
            DonutProgress progress2 = imgView.findViewById(R.id.donut_progress2);
            LoadImageWithZip.initDonutProgressParams(progress2, mContext);
            LRImgLoadUtil.loadByDisplayType(
                    ivImage1,
                    progress1,
                    dataBean.getMediaList().get(0).getLittleImg(),
                    dataBean.getMediaList().get(0).getBigImg(),
                    -198);
            LRImgLoadUtil.loadByDisplayType(
                    ivImage2,
                    progress2,
                    dataBean.getMediaList().get(1).getLittleImg(),
                    dataBean.getMediaList().get(1).getBigImg(),
                    -198);
            // Each cell opens the image viewer at its own index with the full media list.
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
            llImage.addView(imgView);
        }

        /**
         * 设置三个图片
         */
        private void set3Img() {
            // Three-image layout, built the same way as the two-image one with a third cell;
            // called only when the media list has exactly three items, since it reads indexes 0 to
            // 2.
            View imgView = View.inflate(mContext, R.layout.item_image3, null);
            RelativeLayout rlImgView1 = (RelativeLayout) imgView.findViewById(R.id.rlImgView1);
            LRImageView ivImage1 = imgView.findViewById(R.id.ivImage);
            LRTextView tvImgType1 = imgView.findViewById(R.id.tvImgType);

            if (LRImgLoadUtil.isUrlGif(dataBean.getMediaList().get(0).getLittleImg())) {
                tvImgType1.setVisibility(View.VISIBLE);
            } else {
                tvImgType1.setVisibility(View.INVISIBLE);
            }
            RelativeLayout rlImgView2 = (RelativeLayout) imgView.findViewById(R.id.rlImgView2);
            LRImageView ivImage2 = (LRImageView) imgView.findViewById(R.id.ivImage2);
            LRTextView tvImgType2 = imgView.findViewById(R.id.tvImgType2);
            if (LRImgLoadUtil.isUrlGif(dataBean.getMediaList().get(1).getLittleImg())) {
                tvImgType2.setVisibility(View.VISIBLE);
            } else {
                tvImgType2.setVisibility(View.INVISIBLE);
            }
            RelativeLayout rlImgView3 = (RelativeLayout) imgView.findViewById(R.id.rlImgView3);
            LRImageView ivImage3 = (LRImageView) imgView.findViewById(R.id.ivImage3);
            LRTextView tvImgType3 = imgView.findViewById(R.id.tvImgType3);
            if (LRImgLoadUtil.isUrlGif(dataBean.getMediaList().get(2).getLittleImg())) {
                tvImgType3.setVisibility(View.VISIBLE);
            } else {
                tvImgType3.setVisibility(View.INVISIBLE);
            }
            // All three cells get this same params instance; the end margin is set on it after it
            // was handed to the third cell, and because the object is shared that change is part
            // of the third cell's params as well.
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(style.someImgWidth, style.someImgWidth);
            rlImgView3.setLayoutParams(param);
            param.setMarginEnd(style.getRealSize(8));
            rlImgView1.setLayoutParams(param);
            rlImgView2.setLayoutParams(param);
            RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(style.someImgWidth, style.someImgWidth);
            ivImage1.setLayoutParams(param1);
            ivImage2.setLayoutParams(param1);
            ivImage3.setLayoutParams(param1);

            DonutProgress progress1 = imgView.findViewById(R.id.donut_progress1);
            LoadImageWithZip.initDonutProgressParams(progress1, mContext);
            DonutProgress progress2 = imgView.findViewById(R.id.donut_progress2);
            LoadImageWithZip.initDonutProgressParams(progress2, mContext);
            DonutProgress progress3 = imgView.findViewById(R.id.donut_progress3);
            LoadImageWithZip.initDonutProgressParams(progress3, mContext);
            LRImgLoadUtil.loadByDisplayType(
                    ivImage1,
                    progress1,
                    dataBean.getMediaList().get(0).getLittleImg(),
                    dataBean.getMediaList().get(0).getBigImg(),
                    -198);
            LRImgLoadUtil.loadByDisplayType(
                    ivImage2,
                    progress2,
                    dataBean.getMediaList().get(1).getLittleImg(),
                    dataBean.getMediaList().get(1).getBigImg(),
                    -198);
            LRImgLoadUtil.loadByDisplayType(
                    ivImage3,
                    progress3,
                    dataBean.getMediaList().get(2).getLittleImg(),
                    dataBean.getMediaList().get(2).getBigImg(),
                    -198);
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
            llImage.addView(imgView);
        }

        /**
         * 设置四个图片
         */
        private void set4Img() {
            // Four-image layout, built like the others with cells one to four; called only when
            // the media list has exactly four items, since it reads indexes 0 to 3.
            View imgView = View.inflate(mContext, R.layout.item_image4, null);
            RelativeLayout rlImgView1 = (RelativeLayout) imgView.findViewById(R.id.rlImgView1);
            LRImageView ivImage1 = imgView.findViewById(R.id.ivImage);
            LRTextView tvImgType1 = imgView.findViewById(R.id.tvImgType);

            if (LRImgLoadUtil.isUrlGif(dataBean.getMediaList().get(0).getLittleImg())) {
                tvImgType1.setVisibility(View.VISIBLE);
            } else {
                tvImgType1.setVisibility(View.INVISIBLE);
            }
            RelativeLayout rlImgView2 = (RelativeLayout) imgView.findViewById(R.id.rlImgView2);
            LRImageView ivImage2 = (LRImageView) imgView.findViewById(R.id.ivImage2);
            LRTextView tvImgType2 = imgView.findViewById(R.id.tvImgType2);
            if (LRImgLoadUtil.isUrlGif(dataBean.getMediaList().get(1).getLittleImg())) {
                tvImgType2.setVisibility(View.VISIBLE);
            } else {
                tvImgType2.setVisibility(View.INVISIBLE);
            }
            RelativeLayout rlImgView3 = (RelativeLayout) imgView.findViewById(R.id.rlImgView3);
            LRImageView ivImage3 = (LRImageView) imgView.findViewById(R.id.ivImage3);
            LRTextView tvImgType3 = imgView.findViewById(R.id.tvImgType3);
            if (LRImgLoadUtil.isUrlGif(dataBean.getMediaList().get(2).getLittleImg())) {
                tvImgType3.setVisibility(View.VISIBLE);
            } else {
                tvImgType3.setVisibility(View.INVISIBLE);
            }
            RelativeLayout rlImgView4 = (RelativeLayout) imgView.findViewById(R.id.rlImgView4);
            LRImageView ivImage4 = (LRImageView) imgView.findViewById(R.id.ivImage4);
            LRTextView tvImgType4 = imgView.findViewById(R.id.tvImgType4);
            if (LRImgLoadUtil.isUrlGif(dataBean.getMediaList().get(3).getLittleImg())) {
                tvImgType4.setVisibility(View.VISIBLE);
            } else {
                tvImgType4.setVisibility(View.INVISIBLE);
            }
            //设置属性
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(style.someImgWidth, style.someImgWidth);
            // The shared params get an end margin of getRealSize(8) for the first two cells, then
            // setMargins with a top margin of getRealSize(8) before the last two are set; all four
            // cells hold this single object.
            param.setMarginEnd(style.getRealSize(8));
            rlImgView1.setLayoutParams(param);
            rlImgView2.setLayoutParams(param);
            param.setMargins(0, style.getRealSize(8), 0, 0);
            rlImgView3.setLayoutParams(param);
            rlImgView4.setLayoutParams(param);
            //设置imgView属性
            RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(style.someImgWidth, style.someImgWidth);
            ivImage1.setLayoutParams(param1);
            ivImage2.setLayoutParams(param1);
            ivImage3.setLayoutParams(param1);
            ivImage4.setLayoutParams(param1);

            DonutProgress progress1 = imgView.findViewById(R.id.donut_progress1);
            LoadImageWithZip.initDonutProgressParams(progress1, mContext);
            DonutProgress progress2 = imgView.findViewById(R.id.donut_progress2);
            LoadImageWithZip.initDonutProgressParams(progress2, mContext);
            DonutProgress progress3 = imgView.findViewById(R.id.donut_progress3);
            LoadImageWithZip.initDonutProgressParams(progress3, mContext);
            DonutProgress progress4 = imgView.findViewById(R.id.donut_progress4);
            LoadImageWithZip.initDonutProgressParams(progress4, mContext);
            LRImgLoadUtil.loadByDisplayType(
                    ivImage1,
                    progress1,
                    dataBean.getMediaList().get(0).getLittleImg(),
                    dataBean.getMediaList().get(0).getBigImg(),
                    -198);
            LRImgLoadUtil.loadByDisplayType(
                    ivImage2,
                    progress2,
                    dataBean.getMediaList().get(1).getLittleImg(),
                    dataBean.getMediaList().get(1).getBigImg(),
                    -198);
            LRImgLoadUtil.loadByDisplayType(
                    ivImage3,
                    progress3,
                    dataBean.getMediaList().get(2).getLittleImg(),
                    dataBean.getMediaList().get(2).getBigImg(),
                    -198);
            LRImgLoadUtil.loadByDisplayType(
                    ivImage4,
                    progress4,
                    dataBean.getMediaList().get(3).getLittleImg(),
                    dataBean.getMediaList().get(3).getBigImg(),
                    -198);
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
            llImage.addView(imgView);
        }

        /**
         * 设置五张  图片
         */
        private void set5Img() {
            // Five-image layout with cells one to five, sized, labelled, loaded and wired the same
            // way; called only when the media list has exactly five items, since it reads indexes
            // 0 to 4.
            View imgView = View.inflate(mContext, R.layout.item_image5, null);
            RelativeLayout rlImgView1 = (RelativeLayout) imgView.findViewById(R.id.rlImgView1);
            LRImageView ivImage1 = imgView.findViewById(R.id.ivImage);
            LRTextView tvImgType1 = imgView.findViewById(R.id.tvImgType);

            if (LRImgLoadUtil.isUrlGif(dataBean.getMediaList().get(0).getLittleImg())) {
                tvImgType1.setVisibility(View.VISIBLE);
            } else {
                tvImgType1.setVisibility(View.INVISIBLE);
            }
            RelativeLayout rlImgView2 = (RelativeLayout) imgView.findViewById(R.id.rlImgView2);
            LRImageView ivImage2 = (LRImageView) imgView.findViewById(R.id.ivImage2);
            LRTextView tvImgType2 = imgView.findViewById(R.id.tvImgType2);
            if (LRImgLoadUtil.isUrlGif(dataBean.getMediaList().get(1).getLittleImg())) {
                tvImgType2.setVisibility(View.VISIBLE);
            } else {
                tvImgType2.setVisibility(View.INVISIBLE);
            }
            RelativeLayout rlImgView3 = (RelativeLayout) imgView.findViewById(R.id.rlImgView3);
            LRImageView ivImage3 = (LRImageView) imgView.findViewById(R.id.ivImage3);
            LRTextView tvImgType3 = imgView.findViewById(R.id.tvImgType3);
            if (LRImgLoadUtil.isUrlGif(dataBean.getMediaList().get(2).getLittleImg())) {
                tvImgType3.setVisibility(View.VISIBLE);
            } else {
                tvImgType3.setVisibility(View.INVISIBLE);
            }
            RelativeLayout rlImgView4 = (RelativeLayout) imgView.findViewById(R.id.rlImgView4);
            LRImageView ivImage4 = (LRImageView) imgView.findViewById(R.id.ivImage4);
            LRTextView tvImgType4 = imgView.findViewById(R.id.tvImgType4);
            if (LRImgLoadUtil.isUrlGif(dataBean.getMediaList().get(3).getLittleImg())) {
                tvImgType4.setVisibility(View.VISIBLE);
            } else {
                tvImgType4.setVisibility(View.INVISIBLE);
            }

            RelativeLayout rlImgView5 = (RelativeLayout) imgView.findViewById(R.id.rlImgView5);
            LRImageView ivImage5 = (LRImageView) imgView.findViewById(R.id.ivImage5);
            LRTextView tvImgType5 = imgView.findViewById(R.id.tvImgType5);
            if (LRImgLoadUtil.isUrlGif(dataBean.getMediaList().get(4).getLittleImg())) {
                tvImgType5.setVisibility(View.VISIBLE);
            } else {
                tvImgType5.setVisibility(View.INVISIBLE);
            }
            //设置属性
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(style.someImgWidth, style.someImgWidth);
            param.setMarginEnd(style.getRealSize(8));
            rlImgView1.setLayoutParams(param);
            rlImgView2.setLayoutParams(param);
            rlImgView3.setLayoutParams(param);
            // From here the shared params also carry a top margin of getRealSize(8); cells four
            // and five are set after this call, cells one to three before it.
            param.setMargins(0, style.getRealSize(8), 0, 0);
            rlImgView4.setLayoutParams(param);
            rlImgView5.setLayoutParams(param);
            //设置imgView属性
            RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(style.someImgWidth, style.someImgWidth);
            ivImage1.setLayoutParams(param1);
            ivImage2.setLayoutParams(param1);
            ivImage3.setLayoutParams(param1);
            ivImage4.setLayoutParams(param1);
            ivImage5.setLayoutParams(param1);

            DonutProgress progress1 = imgView.findViewById(R.id.donut_progress1);
            LoadImageWithZip.initDonutProgressParams(progress1, mContext);
            DonutProgress progress2 = imgView.findViewById(R.id.donut_progress2);
            LoadImageWithZip.initDonutProgressParams(progress2, mContext);
            DonutProgress progress3 = imgView.findViewById(R.id.donut_progress3);
            LoadImageWithZip.initDonutProgressParams(progress3, mContext);
            DonutProgress progress4 = imgView.findViewById(R.id.donut_progress4);
            LoadImageWithZip.initDonutProgressParams(progress4, mContext);
            DonutProgress progress5 = imgView.findViewById(R.id.donut_progress5);
            LoadImageWithZip.initDonutProgressParams(progress5, mContext);
            LRImgLoadUtil.loadByDisplayType(
                    ivImage1,
                    progress1,
                    dataBean.getMediaList().get(0).getLittleImg(),
                    dataBean.getMediaList().get(0).getBigImg(),
                    -198);
            LRImgLoadUtil.loadByDisplayType(
                    ivImage2,
                    progress2,
                    dataBean.getMediaList().get(1).getLittleImg(),
                    dataBean.getMediaList().get(1).getBigImg(),
                    -198);
            LRImgLoadUtil.loadByDisplayType(
                    ivImage3,
                    progress3,
                    dataBean.getMediaList().get(2).getLittleImg(),
                    dataBean.getMediaList().get(2).getBigImg(),
                    -198);
            LRImgLoadUtil.loadByDisplayType(
                    ivImage4,
                    progress4,
                    dataBean.getMediaList().get(3).getLittleImg(),
                    dataBean.getMediaList().get(3).getBigImg(),
                    -198);
            LRImgLoadUtil.loadByDisplayType(
                    ivImage5,
                    progress5,
                    dataBean.getMediaList().get(4).getLittleImg(),
                    dataBean.getMediaList().get(4).getBigImg(),
                    -198);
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
            llImage.addView(imgView);
        }

        /**
         * 设置六张图片
         */
        private void set6Img() {
            // Six-image layout, also used for lists longer than six: it reads indexes 0 to 5 only,
            // so any further media items are not shown on the card but are still passed whole to
            // the image viewer when a cell is tapped.
            View imgView = View.inflate(mContext, R.layout.item_image6, null);
            RelativeLayout rlImgView1 = (RelativeLayout) imgView.findViewById(R.id.rlImgView1);
            LRImageView ivImage1 = imgView.findViewById(R.id.ivImage);
            LRTextView tvImgType1 = imgView.findViewById(R.id.tvImgType);

            if (LRImgLoadUtil.isUrlGif(dataBean.getMediaList().get(0).getLittleImg())) {
                tvImgType1.setVisibility(View.VISIBLE);
            } else {
                tvImgType1.setVisibility(View.INVISIBLE);
            }
            RelativeLayout rlImgView2 = (RelativeLayout) imgView.findViewById(R.id.rlImgView2);
            LRImageView ivImage2 = (LRImageView) imgView.findViewById(R.id.ivImage2);
            LRTextView tvImgType2 = imgView.findViewById(R.id.tvImgType2);
            if (LRImgLoadUtil.isUrlGif(dataBean.getMediaList().get(1).getLittleImg())) {
                tvImgType2.setVisibility(View.VISIBLE);
            } else {
                tvImgType2.setVisibility(View.INVISIBLE);
            }
            RelativeLayout rlImgView3 = (RelativeLayout) imgView.findViewById(R.id.rlImgView3);
            LRImageView ivImage3 = (LRImageView) imgView.findViewById(R.id.ivImage3);
            LRTextView tvImgType3 = imgView.findViewById(R.id.tvImgType3);
            if (LRImgLoadUtil.isUrlGif(dataBean.getMediaList().get(2).getLittleImg())) {
                tvImgType3.setVisibility(View.VISIBLE);
            } else {
                tvImgType3.setVisibility(View.INVISIBLE);
            }
            RelativeLayout rlImgView4 = (RelativeLayout) imgView.findViewById(R.id.rlImgView4);
            LRImageView ivImage4 = (LRImageView) imgView.findViewById(R.id.ivImage4);
            LRTextView tvImgType4 = imgView.findViewById(R.id.tvImgType4);
            if (LRImgLoadUtil.isUrlGif(dataBean.getMediaList().get(3).getLittleImg())) {
                tvImgType4.setVisibility(View.VISIBLE);
            } else {
                tvImgType4.setVisibility(View.INVISIBLE);
            }

            RelativeLayout rlImgView5 = (RelativeLayout) imgView.findViewById(R.id.rlImgView5);
            LRImageView ivImage5 = (LRImageView) imgView.findViewById(R.id.ivImage5);
            LRTextView tvImgType5 = imgView.findViewById(R.id.tvImgType5);
            if (LRImgLoadUtil.isUrlGif(dataBean.getMediaList().get(4).getLittleImg())) {
                tvImgType5.setVisibility(View.VISIBLE);
            } else {
                tvImgType5.setVisibility(View.INVISIBLE);
            }

            RelativeLayout rlImgView6 = (RelativeLayout) imgView.findViewById(R.id.rlImgView6);
            LRImageView ivImage6 = (LRImageView) imgView.findViewById(R.id.ivImage6);
            LRTextView tvImgType6 = imgView.findViewById(R.id.tvImgType6);
            if (LRImgLoadUtil.isUrlGif(dataBean.getMediaList().get(5).getLittleImg())) {
                tvImgType6.setVisibility(View.VISIBLE);
            } else {
                tvImgType6.setVisibility(View.INVISIBLE);
            }
            //设置属性
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(style.someImgWidth, style.someImgWidth);
            param.setMarginEnd(style.getRealSize(8));
            rlImgView1.setLayoutParams(param);
            rlImgView2.setLayoutParams(param);
            rlImgView3.setLayoutParams(param);
            // Cells four to six are set after this top margin is applied to the shared params, the
            // first three before it.
            param.setMargins(0, style.getRealSize(8), 0, 0);
            rlImgView4.setLayoutParams(param);
            rlImgView5.setLayoutParams(param);
            rlImgView6.setLayoutParams(param);
            //设置imgView属性
            RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(style.someImgWidth, style.someImgWidth);
            ivImage1.setLayoutParams(param1);
            ivImage2.setLayoutParams(param1);
            ivImage3.setLayoutParams(param1);
            ivImage4.setLayoutParams(param1);
            ivImage5.setLayoutParams(param1);
            ivImage6.setLayoutParams(param1);

            DonutProgress progress1 = imgView.findViewById(R.id.donut_progress1);
            LoadImageWithZip.initDonutProgressParams(progress1, mContext);
            DonutProgress progress2 = imgView.findViewById(R.id.donut_progress2);
            LoadImageWithZip.initDonutProgressParams(progress2, mContext);
            DonutProgress progress3 = imgView.findViewById(R.id.donut_progress3);
            LoadImageWithZip.initDonutProgressParams(progress3, mContext);
            DonutProgress progress4 = imgView.findViewById(R.id.donut_progress4);
            LoadImageWithZip.initDonutProgressParams(progress4, mContext);
            DonutProgress progress5 = imgView.findViewById(R.id.donut_progress5);
            LoadImageWithZip.initDonutProgressParams(progress5, mContext);
            DonutProgress progress6 = imgView.findViewById(R.id.donut_progress6);
            LoadImageWithZip.initDonutProgressParams(progress6, mContext);
            LRImgLoadUtil.loadByDisplayType(
                    ivImage1,
                    progress1,
                    dataBean.getMediaList().get(0).getLittleImg(),
                    dataBean.getMediaList().get(0).getBigImg(),
                    -198);
            LRImgLoadUtil.loadByDisplayType(
                    ivImage2,
                    progress2,
                    dataBean.getMediaList().get(1).getLittleImg(),
                    dataBean.getMediaList().get(1).getBigImg(),
                    -198);
            LRImgLoadUtil.loadByDisplayType(
                    ivImage3,
                    progress3,
                    dataBean.getMediaList().get(2).getLittleImg(),
                    dataBean.getMediaList().get(2).getBigImg(),
                    -198);
            LRImgLoadUtil.loadByDisplayType(
                    ivImage4,
                    progress4,
                    dataBean.getMediaList().get(3).getLittleImg(),
                    dataBean.getMediaList().get(3).getBigImg(),
                    -198);
            LRImgLoadUtil.loadByDisplayType(
                    ivImage5,
                    progress5,
                    dataBean.getMediaList().get(4).getLittleImg(),
                    dataBean.getMediaList().get(4).getBigImg(),
                    -198);
            LRImgLoadUtil.loadByDisplayType(
                    ivImage6,
                    progress6,
                    dataBean.getMediaList().get(5).getLittleImg(),
                    dataBean.getMediaList().get(5).getBigImg(),
                    -198);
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
            llImage.addView(imgView);
        }

        private void setSmallVideo() {
            // Prepares the card for an inline video instead of images: the player view is sized
            // through setLayoutSize with height DP_349, the image row is hidden, and the cover
            // (the first media item's small image) and the play button are shown.
            mPlayerView.setVisibility(View.VISIBLE);
            llImage.setVisibility(View.GONE);
            MethodBean.setLayoutSize(mPlayerView, 0, style.DP_349);
            ivPlay.setVisibility(View.VISIBLE);
            ivCover.setVisibility(View.VISIBLE);
            ivCover.loadImageWithDefault(dataBean.getMediaList().get(0).getLittleImg(), R.drawable.nodata);
            // When the first frame renders, the cover is hidden and the progress bar appears;
            // releasePlayer reverses both.
            mPlayerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
                @Override
                public void onRenderingStart() {
                    ivCover.setVisibility(View.GONE);
                    sbProgress.setVisibility(View.VISIBLE);
                }
            });
            ivPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A missing first media item gives an error toast and leaves the play button
                    // visible.
                    if (dataBean.getMediaList() == null || dataBean.getMediaList().size() <= 0 || dataBean.getMediaList().get(0) == null) {
                        Toast.makeText(mContext, "视频格式出错，请与我们联系！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ivPlay.setVisibility(View.GONE);
                    // Off Wi-Fi, when the player view says the mobile data tip should show,
                    // playback waits for the user's choice; on Wi-Fi, or when no tip is needed, it
                    // plays right away.
                    if (!NetworkUtil.isWifi(mContext) && mPlayerView.shouldShowNetChangeTips()) {
                        mPlayerView.showMobileNetworkWarning(new NetChangeView.OnNetChangeClickListener() {
                            @Override
                            public void onContinuePlay() {
                                // Continuing sets the global MethodBean.canMobileNetPlayVideo flag
                                // before playing, so the choice is stored outside this card.
                                MethodBean.canMobileNetPlayVideo = true;
                                playVideo(dataBean.getMediaList().get(0).getVideoUrl());
                            }

                            @Override
                            public void onStopPlay() {
                                // Stopping resets the player view and shows the play button again
                                // so the user can retry.
                                mPlayerView.reset();
                                ivPlay.setVisibility(View.VISIBLE);
                            }
                        });
                    } else {
                        playVideo(dataBean.getMediaList().get(0).getVideoUrl());
                    }
                }
            });

        }

        /**
         * Plays the given url on this card's player view. A paused player whose state is not -1 is
         * simply resumed. Otherwise a new player is built, given the url and prepared; with
         * auto-play on it starts on its own once ready.
         */
        private void playVideo(String vid) {
            if (mPlayerView != null && mPlayerView.getPlayerState() != -1 && mPlayerView.isPaused()) {
                mPlayerView.start();
                return;
            }

            initPlayer();
            UrlSource urlSource = new UrlSource();
            urlSource.setUri(vid);
            mPlayer.setDataSource(urlSource);
            mPlayer.prepare();
            mPlayerView.initVideoView(mPlayer);
            // The row of the previously current player is notified before this view registers
            // itself, so that row, not this one, is rebound; swapping the two calls would notify
            // this card's own position instead.
            FishDynamicDJAdapter.this.notifyItemChanged(SVideoPlayerManager.instance().getCurrentVideoPlayerPosition());
            SVideoPlayerManager.instance().setCurrentVideoPlayer(mPlayerView, getAdapterPosition());
        }


        /**
         * Stops playback and frees the player, and returns the card to its pre-play state: the
         * progress bar is hidden, and a video card shows its cover and play button again. It is
         * safe to call when no video was ever started.
         */
        public void releasePlayer() {
            // Read before anything is changed, because the visibilities set below are restored
            // from it: a card that was showing its player keeps the player, cover and play button
            // visible, and any other card hides all three.
            boolean isVideoCard = mPlayerView != null && mPlayerView.getVisibility() == View.VISIBLE;
            if (sbProgress != null) {
                sbProgress.setProgress(0);
                sbProgress.setVisibility(View.GONE);
            }
            if (mPlayerView != null) {
                // The view is paused and destroyed here, and the AliPlayer instance is released
                // separately below; mPlayer keeps pointing at the released instance after this.
                mPlayerView.pause();
                mPlayerView.onDestroy();
                mPlayerView.setVisibility(isVideoCard ? View.VISIBLE : View.GONE);
            }
            // No player exists until the first play, so a card that never played skips this step.
            if (mPlayer != null) {
                mPlayer.release();
            }

            if (ivCover != null) {
                ivCover.setVisibility(isVideoCard ? View.VISIBLE : View.GONE);
            }

            if (ivPlay != null) {
                ivPlay.setVisibility(isVideoCard ? View.VISIBLE : View.GONE);
            }
        }

        private void initPlayer() {
            // A new list player is created on the application context rather than on mContext, and
            // it replaces whatever mPlayer held before.
            mPlayer = AliPlayerFactory.createAliListPlayer(mContext.getApplicationContext());

            // Caching is turned on in ConstantsBean.CATCH_PATH_SVIDEO with a size limit of 200 and
            // a max duration limit of 500.
            String savePath = ConstantsBean.CATCH_PATH_SVIDEO;
            CacheConfig cacheConfig = new CacheConfig();
            //打开缓存
            cacheConfig.mEnable = true;
            //设置缓存目录
            cacheConfig.mDir = savePath;
            //设置缓存大小，单位MB
            cacheConfig.mMaxSizeMB = 200;
            cacheConfig.mMaxDurationS = 500;
            mPlayer.setCacheConfig(cacheConfig);

            // Network settings: a timeout of 5000 with 2 retries. Buffering: start 500, high 3000,
            // max 50000, plus a max delay of 5000. mClearFrameWhenStop clears the last frame when
            // playback stops.
            PlayerConfig mConfig = mPlayer.getConfig();
            mConfig.mNetworkTimeout = 5000;
            mConfig.mNetworkRetryCount = 2;
            mConfig.mMaxDelayTime = 5000;
            mConfig.mMaxBufferDuration = 50000;
            mConfig.mHighBufferDuration = 3000;
            mConfig.mStartBufferDuration = 500;
            mConfig.mClearFrameWhenStop = true;
            mPlayer.setConfig(mConfig);

            // Auto-play makes prepare() in playVideo start playback without a separate start call,
            // and loop repeats the clip until the player is paused or released.
            mPlayer.setAutoPlay(true);
            mPlayer.setLoop(true);
            // 开启硬件解码
            mPlayer.enableHardwareDecoder(true);
            // Aspect-fill scaling fills the whole view, cropping whatever does not fit.
            mPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
        }
    }

    /**
     * Sets the callback that post cards fire when a like is switched on; null turns it off.
     */
    public void setOnLikeListner(FishDynamicAdapter.OnLikeListner onLikeListner) {
        this.onLikeListner = onLikeListner;
    }

    /**
     * Hot-topic card: a title, a more link that opens the topic list screen, and a non-scrolling
     * grid of topics two columns wide.
     */
    private class MyHotTopicViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;

        public MyHotTopicViewHolder(View itemView) {
            super(itemView);
            initViews(itemView);
        }

        private void initViews(View view) {
            MethodBean.setTextViewSize_32((TextView) itemView.findViewById(R.id.tvAllTalk));
            MethodBean.setLayoutMargin(itemView.findViewById(R.id.layoutTop), style.DP_13, style.DP_12, style.DP_13, style.DP_3);
            recyclerView = itemView.findViewById(R.id.recycler_view);
            MethodBean.setLayoutMargin(recyclerView, style.DP_13, 0, style.DP_13, style.DP_16);
            itemView.findViewById(R.id.more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HuatiListSelectActivity.lauch(mContext);
                }
            });
            MethodBean.setRvGridLayoutNoScroll(recyclerView, mContext, 2);
        }

        public void initDatas(final List<DisplayDatas> displayDatas) {
            // A new inner adapter is built on every bind over the given list. Each cell shows the
            // topic icon, title and hot count, where the count passes through getNumFormatW and is
            // followed by 热度.
            BaseRecycleViewAdapter<DisplayDatas> baseAdapter = new BaseRecycleViewAdapter<DisplayDatas>(mContext, R.layout.topic_item_1, displayDatas) {
                @Override
                public void convert(BaseViewHolder holder, DisplayDatas bean) {
                    MethodBean.setMargin(holder.itemView, 0, style.DP_10, 0, 0);
                    LRImageView ivHead = holder.getView(R.id.ivHead);
                    MethodBean.setLayoutSize(ivHead, style.DP_40, style.DP_40);
                    LRTextView tvName = holder.getView(R.id.tvName);

                    MethodBean.setMargin(tvName, style.DP_12, style.DP_3, 0, 0);
                    MethodBean.setTextViewSize_28(tvName);
                    LRTextView tvHotCount = holder.getView(R.id.tvHotCount);
                    MethodBean.setTextViewSize_24(tvHotCount);
                    MethodBean.setMargin(tvHotCount, style.DP_12, 0, 0, style.DP_3);
                    ivHead.loadImageWithDefault(bean.getIconUrl(), R.drawable.nodata, style.DP_6);
                    tvName.setText(bean.getTitle());
                    tvHotCount.setText(MethodBean.getNumFormatW(bean.getHotCount()) + "热度");
                }
            };
            recyclerView.setAdapter(baseAdapter);
            // Tapping a cell opens the topic detail screen for that entry.
            baseAdapter.setOnItemClickListener(new MyItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    StringBuffer stringBuffer = new StringBuffer();
                    // 判断以什么开头
                    if (!displayDatas.get(position).getTitle().startsWith("#")) {
                        stringBuffer.append("#");
                    }
                    stringBuffer.append(displayDatas.get(position).getTitle());
                    // 判断以什么结尾
                    if (!displayDatas.get(position).getTitle().endsWith("#")) {
                        stringBuffer.append("#");
                    }
                    // The detail screen receives the entry's title exactly as stored.
                    HuatiDetailActivity.lauch(mContext, displayDatas.get(position).getTitle());
                }
            });
        }
    }

    /**
     * Header strip of followed circles, shown as a horizontal list with a DP_6 gap to the right of
     * each item. Its adapter wraps fishCircleList itself, so binding only has to refresh it.
     */
    class CircleGZHolder extends RecyclerView.ViewHolder {

        private final RecyclerView rvCircle;
        private final BaseRecycleViewAdapter circleAdapter;
        /**
         * Loaded once per holder and may be null; the constructor gives it DP_10 square bounds
         * because setCompoundDrawables draws a drawable at its own bounds.
         */
        private Drawable topicIcon = ContextCompat.getDrawable(mContext, R.drawable.ic_circle_topic);

        public CircleGZHolder(View view) {
            super(view);
            if (topicIcon != null) {
                topicIcon.setBounds(0, 0, style.DP_10, style.DP_10);
            }
            rvCircle = (RecyclerView) view.findViewById(R.id.rvCircle);
            rvCircle.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.right = style.DP_6;
                }
            });
            MethodBean.setRvHorizontal(rvCircle, mContext);
            circleAdapter = new BaseRecycleViewAdapter<CirlcleFavoriteDataBean>(mContext,
                    R.layout.circle_dj_my_item,
                    fishCircleList) {
                @Override
                public void convert(BaseViewHolder baseViewHolder, final CirlcleFavoriteDataBean cirlcleFavoriteDataBean) {
                    LRTextView tvTitle = baseViewHolder.getView(R.id.tvTitle);
                    tvTitle.setCompoundDrawables(topicIcon, null, null, null);
                    tvTitle.setPadding(style.DP_14, 0, style.DP_15, 0);


                    tvTitle.setCompoundDrawablePadding(style.DP_7);
                    MethodBean.setTextViewSize_22(tvTitle);
                    // Wraps the circle name in # without doubling any: abc becomes #abc#, #abc
                    // becomes #abc#, and #abc# stays as it is; an empty name gives empty text.
                    StringBuilder stringBuilder = new StringBuilder();
                    if (!TextUtils.isEmpty(cirlcleFavoriteDataBean.getFlowName())) {
                        // 判断以什么开头
                        if (!cirlcleFavoriteDataBean.getFlowName().startsWith("#")) {
                            stringBuilder.append("#");
                        }
                        stringBuilder.append(cirlcleFavoriteDataBean.getFlowName());
                        // 判断以什么结尾
                        if (!cirlcleFavoriteDataBean.getFlowName().endsWith("#")) {
                            stringBuilder.append("#");
                        }
                    }

                    tvTitle.setHtColor(R.color.color_9093a2);
                    tvTitle.setText(stringBuilder.toString());
                }
            };
            rvCircle.setAdapter(circleAdapter);
            circleAdapter.setOnItemClickListener(new MyItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Ignores a click on a position the list no longer has. Flow type 202 opens
                    // the team circle with id, name and photo; 203 opens topic detail by name; 11
                    // opens the column detail by id; every other type opens the personal page by
                    // id.
                    if (fishCircleList.size() > position) {
                        CirlcleFavoriteDataBean data = fishCircleList.get(position);
                        if (data.getFlowType() == 202) {
                            TeamCircleActivity.lauch(mContext, data.getFlowId(), data.getFlowName(), data.getFlowPhoto());
                        } else if (data.getFlowType() == 203) {
                            HuatiDetailActivity.lauch(mContext, data.getFlowName());
                        } else if (data.getFlowType() == 11) {
                            IndexColumnDetailActiviy.luach(mContext, data.getFlowId());
                        } else {
                            PersonalActivity.lauch(mContext, data.getFlowId());
                        }
                    }
                }
            });
        }

        /**
         * Called on each bind of row 0 so the strip picks up any changes made to fishCircleList.
         */
        public void initData() {
            circleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Hot-post card with a title, comment count, thumbnail and first topic tag; tapping it opens
     * DetailPostActivity2 with the post's pubtime and content id, 0, and the fixed source tag
     * circle_tj_top_head.
     */
    private class MyHotsPostViewHolder extends RecyclerView.ViewHolder {

        private LRTextView tvTitle;
        private LRTextView tvHot;
        private LRTextView tvCount;
        private LRImageView ivImage;

        public MyHotsPostViewHolder(View view) {
            super(view);
            initViews(view);
        }

        private void initViews(View view) {
            tvTitle = view.findViewById(R.id.tvTitle);
            tvCount = view.findViewById(R.id.tvCount);
            tvHot = view.findViewById(R.id.tvHot);
            MethodBean.setTextViewSize_20(tvHot);
            ivImage = view.findViewById(R.id.ivImage);
            TextView tvTop = view.findViewById(R.id.tvTop);
            MethodBean.setTextViewSize_20(tvTop);
            MethodBean.setItemReView((ImageView) view.findViewById(R.id.ivComment), 0);
            MethodBean.setLayoutMargin(tvCount, style.DP_18, 0, 0, 0);
            MethodBean.setLayoutMargin(tvHot, style.DP_18, 0, 0, 0);
            MethodBean.setTextViewSize_26(tvCount);
            MethodBean.setTextViewSize_32(tvTitle);
            MethodBean.setLayoutMargin(tvTitle, style.DP_13, style.DP_12, 0, 0);
            MethodBean.setViewMarginWithRelative(true, ivImage, style.DP_105, style.DP_70, style.DP_12, style.DP_15, style.DP_13, style.DP_15);
        }

        /**
         * Fills the card from one display data entry; the click listener is set again on every
         * bind so it always opens the post currently bound.
         */
        public void initData(final DisplayDatas displayDatas) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DetailPostActivity2.lauch(mContext, displayDatas.getPubtime(), displayDatas.getContentid(), 0, "circle_tj_top_head");
                }
            });

            tvTitle.setText(displayDatas.getTitle());
            // The comment count shows only when above zero, for example 12 gives "12 评论";
            // otherwise it is hidden.
            if (displayDatas.getCommentCount() > 0) {
                tvCount.setVisibility(View.VISIBLE);
                tvCount.setText((displayDatas.getCommentCount()) + " 评论");
            } else {
                tvCount.setVisibility(View.GONE);
            }
            ivImage.loadImageWithDefault(displayDatas.getIconUrl(), R.drawable.nodata);
            tvHot.setHtColor(R.color.ff8600);
            // Only the first topic is shown, wrapped in # the same way as circle names, so abc
            // becomes #abc#; a null or empty topic list hides the tag.
            if (displayDatas.getTopics() != null && displayDatas.getTopics().size() > 0) {
                tvHot.setVisibility(View.VISIBLE);
                String topic = displayDatas.getTopics().get(0);
                // 判断以什么开头
                if (!topic.startsWith("#")) {
                    topic = "#" + topic;
                }
                // 判断以什么结尾
                if (!topic.endsWith("#")) {
                    topic = topic + "#";
                }
                tvHot.setText(topic);
            } else {
                tvHot.setVisibility(View.GONE);
            }
        }
    }
}
