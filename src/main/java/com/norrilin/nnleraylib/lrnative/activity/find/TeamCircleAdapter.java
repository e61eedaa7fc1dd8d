/*
 * Binds a circle page list to a RecyclerView with three view types, taken from each
 * TeamCirclePageBean's display type: 1 is a banner header with a sort popup, 2 is a post card, and
 * 3 is an empty placeholder sized to the screen. onBindViewHolder stores the bean in the holder's
 * mData and then calls initData, which dispatches on the type; post cards read the first
 * DisplayDatas of the item bean and fill in text, an image grid or a small video player. Each
 * holder routes its clicks through one OnClickListener that branches first on view type and then
 * on view id. Sort choices go to OnSortListener, and likes go to the FishDynamicAdapter like
 * listener. Players are released when a card detaches, when it is recycled, or when a 10001
 * payload arrives.
 */
package com.norrilin.nnleraylib.lrnative.activity.find;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.aliyun.vodplayerview.listener.OnScreenModeClickListener;
import com.aliyun.vodplayerview.view.manager.SVideoPlayerManager;
import com.aliyun.vodplayerview.view.tipsview.NetChangeView;
import com.aliyun.vodplayerview.widget.SVideoPlayerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.lihang.ShadowLayout;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.ConstantsBean;
import com.norrilin.nnleraylib.bean.MultiImageBean;
import com.norrilin.nnleraylib.bean.circle.AllCircleDetailListBean;
import com.norrilin.nnleraylib.bean.circle.TeamCirclePageBean;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.match.TeamBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.my.AccountActivity;
import com.norrilin.nnleraylib.lrnative.activity.user.PersonalActivity;
import com.norrilin.nnleraylib.lrnative.activity.video.VideoPlayerActivity;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.FishDynamicAdapter;
import com.norrilin.nnleraylib.lrnative.share.CustorSharePopuView;
import com.norrilin.nnleraylib.lrnative.view.ActionCallBack;
import com.norrilin.nnleraylib.lrnative.view.CustomDimPopupWindow;
import com.norrilin.nnleraylib.lrnative.view.CustomPopupWindow;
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
import com.norrilin.nnleraylib.view.video.VideoPlayerManager;
import com.norrilin.nnleraylib.view.video.VideoPlayerView;

import java.util.List;

public class TeamCircleAdapter  extends RecyclerView.Adapter<TeamCircleAdapter.TeamCircleViewHolder> {
    private BaseActivity mContext;
    private List<TeamCirclePageBean> dataList;
    private boolean hasSetHeader = false;
    /**
     * Inflated only the first time a type-1 holder is created and handed back for every later one,
     * so all header holders share this single view and its children.
     */
    private View headerView = null;
    /**
     * Singleton that supplies the scaled pixel sizes (DP_* fields, someImgWidth, getRealSize) used
     * for every margin, padding and size set in this adapter.
     */
    private StyleNumbers style = StyleNumbers.getInstance();
    private float maxRate = 1.1f;
    /**
     * Called from the like success callback only when a post changes from not liked to liked, with
     * the tapped like view as argument.
     */
    private FishDynamicAdapter.OnLikeListner onLikeListner;
    public void setOnLikeListner(FishDynamicAdapter.OnLikeListner onLikeListner) {
        this.onLikeListner = onLikeListner;
    }
    /**
     * Receives sort type 0 or 1 from the header popup through onSort; when it is null, choosing a
     * sort only changes the header label.
     */
    private OnSortListener sortListener;

    public void setSortListener(OnSortListener listener) {
        this.sortListener = listener;
    }

    /**
     * Forwards the choice to sortListener; the header's onNew item calls it with 0 and onTake with
     * 1, and with no listener set the call does nothing.
     */
    private void onSort(int sortType) {
        if (null != sortListener) {
            sortListener.onSort(sortType);
        }
    }

    /**
     * The caller's list reference is kept as it is, so later changes the caller makes to it appear
     * once a notify method is called; a null list gives zero items in getItemCount.
     */
    public TeamCircleAdapter(final BaseActivity context, List<TeamCirclePageBean> teamCirclePageBeans) {
        mContext = context;
        dataList = teamCirclePageBeans;
    }

    /**
     * Told the adapter position of the card that was playing when another card starts a video;
     * playVideo fires it only when that position is above -1 and differs from the new card's
     * position.
     */
    public interface OnVideoStateChangedListener{
        void onVideoStateChanged(int lastVideoPlayerPosition);
    }

    /**
     * Type 1 reuses the cached header view, type 2 inflates a post card and type 3 the empty
     * layout. Any other type leaves rootView null, which the RecyclerView.ViewHolder constructor
     * rejects with an exception, so getItemViewType must return only 1, 2 or 3. View.inflate with
     * a null parent means the XML root's layout params are not applied to the new view.
     */
    @NonNull
    @Override
    public TeamCircleViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View rootView = null;
        switch (viewType) {
            case 1:
                if(headerView==null)
                   headerView = View.inflate(mContext, R.layout.circle_list_headview, null);
                rootView = headerView;
                break;
            case 2:
                rootView = View.inflate(mContext, R.layout.fish_dynamic_shadow_item, null);
                break;
            case 3:
                rootView = View.inflate(mContext, R.layout.teamcircle_null, null);
                break;
        }
        return new TeamCircleViewHolder(rootView, viewType);
    }
    /**
     * Handles partial updates. With no payload, or a null first payload, it falls back to super,
     * which runs the full two-argument bind. If the first payload is the Integer 10001, only the
     * player is released and the rest of the view is left as it is; other payloads, and any
     * payload after the first, are ignored.
     */
    @Override
    public void onBindViewHolder(TeamCircleViewHolder holder, final int pos, List<Object> payloads) {
        if (payloads.isEmpty() || payloads.get(0) == null) {
            super.onBindViewHolder(holder, pos, payloads);
        } else {
            Object payload = payloads.get(0);
            if (payload instanceof Integer) {
                switch ((int) payload) {
                    case 10001:
                        holder.releasePlayer();
                        break;
                    default:
                        break;
                }
            }
        }
    }
    /**
     * Runs a full bind: mData must be set before initData because every branch of initData reads
     * it. The network tip listener is replaced on each bind and captures pos; onContinuePlay sets
     * the global MethodBean.canMobileNetPlayVideo flag, and onStopPlay re-binds the item at the
     * captured position and then releases the shared VideoPlayerManager player. Both return false.
     */
    @Override
    public void onBindViewHolder(TeamCircleViewHolder holder, final int pos) {
        if (holder != null) {
            holder.mData = dataList.get(pos);
            holder.initData();
            holder.onNetTipsOptionClickListener = new VideoPlayerView.OnNetTipsOptionClickListener() {
                @Override
                public boolean onContinuePlay() {
                    MethodBean.canMobileNetPlayVideo = true;
                    return false;
                }
                @Override
                public boolean onStopPlay() {
                    notifyItemChanged(pos);
                    VideoPlayerManager.instance().releaseVideoPlayer();
                    return false;
                }
            };
        }
    }

    @Override
    public int getItemCount() {
        return null == dataList ? 0 : dataList.size();
    }

    /**
     * Returns the bean's display type as it is, so the data list decides which of the three
     * layouts onCreateViewHolder builds.
     */
    @Override
    public int getItemViewType(int position) {
        return dataList.get(position).getDisplayType();
    }

    /**
     * Stops playback as soon as a card scrolls off screen: the holder's own AliPlayer and view are
     * released first, then the global VideoPlayerManager player.
     */
    @Override
    public void onViewDetachedFromWindow(TeamCircleViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.releasePlayer();
        VideoPlayerManager.instance().releaseVideoPlayer();
    }

    /**
     * On top of what detaching does, release() clears the cover image's Glide request and calls
     * releasePlayer again, so a reused holder starts with no cover load and no player.
     */
    @Override
    public void onViewRecycled(TeamCircleViewHolder holder) {
        super.onViewRecycled(holder);
        holder.releasePlayer();
        VideoPlayerManager.instance().releaseVideoPlayer();
        holder.release();
    }
    /**
     * Told onShow when the sort popup opens and onHide when it is dismissed; the arrow icon next
     * to the sort label changes only when this listener is set.
     */
    private TeamCircleActivity.ClickTabListener clickTabListener;
    public void setClickTabListener(TeamCircleActivity.ClickTabListener clickTabListener) {
        this.clickTabListener = clickTabListener;
    }
    /**
     * Holds the views for one of the three layouts. Fields that belong to the other layouts stay
     * null, which is why releasePlayer and release check each view before using it. The holder
     * also acts as the network tip and screen mode listener for its player view.
     */
    class TeamCircleViewHolder extends RecyclerView.ViewHolder implements VideoPlayerView.OnNetTipsOptionClickListener, OnScreenModeClickListener {
        private RelativeLayout rlNullLayout = null;
        /**
         * Caps the height-to-width ratio in set1Img; for example, a 600 by 1500 image has ratio
         * 2.5, which is cut to 1.1, so the cell is only 1.1 times as tall as it is wide.
         */
        private float maxRate = 1.1f;

        /**
         * Looks up and sizes views once per holder, based on the view type the holder was created
         * for; data-dependent work happens later in initData on every bind.
         */
        public TeamCircleViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            switch (viewType){
                case 1:
                    ivBanner = this.itemView.findViewById(R.id.iv_banner);
                    MethodBean.setLayoutSize(ivBanner, style.DP_345, style.DP_100);
                    MethodBean.setLayoutMargin(ivBanner, style.DP_15, style.DP_15, style.DP_15, 0);
                    tvSelectRefresh = this.itemView.findViewById(R.id.tvSelectRefresh);
                    MethodBean.setTextViewSize_24(tvSelectRefresh);
                    ivSelectRefresh = this.itemView.findViewById(R.id.ivSelectRefresh);
                    MethodBean.setLayoutMargin(this.itemView.findViewById(R.id.ll_select),
                            style.DP_15, style.DP_15, style.DP_20, style.DP_12);
                    rlSelectMenu = this.itemView.findViewById(R.id.rlSelectMenu);
                    MethodBean.setLayoutSize(rlSelectMenu, style.DP_95,style.DP_28);
                    rlSelectMenu.setOnClickListener(onItemClick);
                    // The popup content is inflated here, and its two sort items share onItemClick
                    // with the header menu; the holder's view type is 1, so their clicks fall into
                    // the header branch.
                    View view = View.inflate(mContext, R.layout.trigon_popuwindow,null);
                     // The popup is 240 by 169 in the style's live and index sizes, is focusable
                     // (true), and is set to dim the activity's decor view by 0.3 while it shows.
                     popupWindow = new CustomDimPopupWindow(view,
                             StyleNumbers.getInstance().live_style_240, StyleNumbers.getInstance().index_169,
                            true)
                            .setDimRootView((ViewGroup) mContext.getWindow().getDecorView())
                            .setDimAmount(0.3f);
                    popupWindow.setOutSideDismiss(R.id.rlMainLayout);
                    // Runs on every dismissal, including the one that follows choosing a sort, so
                    // the arrow returns to its down state whichever way the popup closes.
                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            if(clickTabListener!=null){
                                clickTabListener.onHide();
                                ivSelectRefresh.setImageResource(R.drawable.arrow1);
                            }
                        }
                    });
                    onNew = view.findViewById(R.id.onNew);
                    MethodBean.setTextViewSize_22(onNew);
                    onNew.setOnClickListener(onItemClick);
                    onTake = view.findViewById(R.id.onTake);
                    MethodBean.setTextViewSize_22(onTake);
                    onTake.setOnClickListener(onItemClick);
                    break;
                case 2:
                    initCircleItemView();
                    break;
                case 3:
                    // The empty placeholder fills the screen width and the screen height minus
                    // 230dp converted to pixels; for example, if 230dp converts to 690px on a
                    // 1920px-high screen, the placeholder is 1230px tall. initData repeats this
                    // sizing on every bind.
                    rlNullLayout = itemView.findViewById(R.id.rlNull);
                    rlNullLayout.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)rlNullLayout.getLayoutParams();
                    params.width = WxApplication.WIDTH;
                    params.height = WxApplication.HEIGHT- MethodBean.dip2px(mContext,230);
                    rlNullLayout.setLayoutParams(params);
                    break;
            }
        }

        private LRTextView tvHotComment, address, replies, name, title,time,content,tvTopic,tvUserLevel;
        private RelativeLayout rlHotComment ,rlBottomTab,rlShare,rlFishIndexGood;
        private LRImageView ivBanner,ivHome,ivCover,icon;
        private LinearLayout llImage;
        private ImageView ivPlay,ivTriangle,ivHeaderTag, ivShenFen ,ivFishIndexGood;
        private TextView thumbsup;
        private IconTextView tvIcon;
        private ProgressBar proFishIndexGood;
        private LRTextView tvShare;
        /**
         * Set by initCircleItemData to the same DisplayDatas object as itemBean, so changes made
         * through either field, such as like state, are seen through both.
         */
        public DisplayDatas dataBean;
        private DisplayDatas itemBean;
        private AllCircleDetailListBean headBean;
        /**
         * Assigned by the adapter just before initData on each bind; every data method in the
         * holder reads it.
         */
        public TeamCirclePageBean mData;
        private LRTextView tvSelectRefresh;
        private ImageView ivSelectRefresh;
        private RelativeLayout rlSelectMenu;
        private CustomPopupWindow popupWindow;
        private LRTextView onNew;
        private LRTextView onTake;
        private SeekBar sbProgress;
        private SVideoPlayerView mPlayerView;
        /**
         * Replaced by a new list player each time playVideo starts a fresh video, and released in
         * releasePlayer.
         */
        private AliPlayer mPlayer;
        private OnVideoStateChangedListener mVideoStateChangedListener;
        /**
         * Set by the adapter on every bind; onContinuePlay and onStopPlay below forward to it and
         * return false when it is null.
         */
        VideoPlayerView.OnNetTipsOptionClickListener onNetTipsOptionClickListener;
        /**
         * Resolves and styles the post card views once. The shared click listener is attached here
         * to the like area, avatar, name, main picture area and share layout, so it survives
         * rebinds; listeners that depend on the post are attached in initCircleItemData on each
         * bind instead.
         */
        private void initCircleItemView() {
            ShadowLayout constraintLayout = itemView.findViewById(R.id.sl_container);
            constraintLayout.setmShadowLimit(style.DP_6);
            constraintLayout.setmCornerRadius(style.DP_6);
            MethodBean.setMargin(constraintLayout, style.DP_6, 0, style.DP_6, 0);
            ivTriangle = itemView.findViewById(R.id.ivTriangle);
            MethodBean.setMargin(ivTriangle, style.DP_21, style.DP_3, 0, 0);
            tvHotComment = itemView.findViewById(R.id.tvHotComment);
            tvHotComment.setPadding(style.DP_11,style.DP_10,style.DP_15,style.DP_10);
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
            MethodBean.setLayoutMargin(itemView.findViewById(R.id.dynamic_headerLayout), style.DP_13, style.DP_16, 0, 0);
            MethodBean.setLayoutMargin(itemView.findViewById(R.id.dynamic_titileLayout), style.DP_13, style.DP_15, style.DP_13, 0);
            MethodBean.setLayoutMargin(itemView.findViewById(R.id.dynamic_imgVideoLayout), style.DP_13, style.DP_11, style.DP_13, style.DP_3);
            MethodBean.setLayoutMargin(itemView.findViewById(R.id.ll), style.DP_13, 0, style.DP_13, 0);
            MethodBean.setLayoutMargin(itemView.findViewById(R.id.layoutHotComment), style.DP_13, 0, style.DP_13, 0);
            ImageView replayImageView = itemView.findViewById(R.id.iv_replayies);
            MethodBean.setItemReView(replayImageView, 0);
            thumbsup = itemView.findViewById(R.id.dynamic_thumbsup);
            MethodBean.setTextViewSize_26(thumbsup);
            replies = itemView.findViewById(R.id.dynamic_replies);
            MethodBean.setTextViewSize_26(replies);
            rlFishIndexGood = itemView.findViewById(R.id.rlFishIndexGood);
            ivFishIndexGood = itemView.findViewById(R.id.ivFishIndexGood);
            proFishIndexGood = itemView.findViewById(R.id.proFishIndexGood);

            View share = itemView.findViewById(R.id.dynamic_share);
            MethodBean.setLayoutSize(share, style.DP_4, style.DP_12);
            RelativeLayout dynamic_shareLayout = itemView.findViewById(R.id.dynamic_shareLayout);
            MethodBean.setViewMarginWithRelative(true, dynamic_shareLayout, style.DP_20, 0, style.DP_5, 0, style.DP_13, 0);

            RelativeLayout rlImage = itemView.findViewById(R.id.rlMainPic);
            llImage = itemView.findViewById(R.id.llImage);
            mPlayerView = itemView.findViewById(R.id.gsy_svideo);
            sbProgress = itemView.findViewById(R.id.seekbar);
            // The seek bar only shows playback position: it is hidden until the first video frame
            // renders, takes no clicks, focus or touches, has no padding, and is shifted down by
            // DP_3.
            sbProgress.setVisibility(View.GONE);
            sbProgress.setPadding(0, 0, 0, 0);
            sbProgress.setClickable(false);
            sbProgress.setEnabled(false);
            sbProgress.setFocusable(false);
            sbProgress.setTranslationY(style.DP_3);
            ivPlay = itemView.findViewById(R.id.iv_play);
            // Passes the play icon to the player view as its play button; the icon's visibility is
            // then driven both here and in setSmallVideo and releasePlayer.
            mPlayerView.setIconPlay(ivPlay);
            MethodBean.setLayoutSize(ivPlay, style.DP_42, style.DP_45);
            ivPlay.setClickable(true);
            ivPlay.setFocusable(true);
            ivCover = itemView.findViewById(R.id.iv_cover);
            MethodBean.setLayoutSize(ivCover, 0, style.DP_349);
            rlFishIndexGood.setOnClickListener(onItemClick);
            icon.setOnClickListener(onItemClick);
            name.setOnClickListener(onItemClick);
            rlImage.setOnClickListener(onItemClick);
            dynamic_shareLayout.setOnClickListener(onItemClick);
            tvTopic = itemView.findViewById(R.id.tv_topic);
            MethodBean.setTextViewSize_28(tvTopic);
            tvUserLevel = itemView.findViewById(R.id.tv_user_level);
            MethodBean.setTextViewSize_24(tvUserLevel);
            rlHotComment = itemView.findViewById(R.id.layoutHotComment);
        }
        /**
         * Shared click handler. getItemViewType() returns this holder's view type, so header views
         * and post views take separate branches even though they reuse one listener object.
         */
        private OnClickListener onItemClick = new OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                int displayType = getItemViewType();
                switch (displayType) {
                    case 1:
                        // Acts as a toggle: a second tap on the menu closes the open popup, and
                        // the first tap shows it below the sort label and switches the arrow to
                        // its up image when a tab listener exists.
                        if (R.id.rlSelectMenu == id) {
                            if (popupWindow.isShowing()){
                                popupWindow.dismiss();
                            }else {
                                popupWindow.showAsDropDown(tvSelectRefresh);
                                if(clickTabListener!=null){
                                    clickTabListener.onShow();
                                    ivSelectRefresh.setImageResource(R.drawable.arrow1_up);
                                }

                            }
                        } else if (R.id.ivAttent == id) {
                            // This branch only warns when the network is down and does nothing
                            // when it is up.
                            if (!NetworkUtil.isNetworkAvailable(mContext)) {
                                mContext.showToast("请检查网络...");
                            }
                        }else if (R.id.onNew == id) {
                            // Sort type 0 goes to the listener, then the label is changed and the
                            // popup closed; the dismiss also triggers onHide through the dismiss
                            // listener.
                            onSort(0);
                            tvSelectRefresh.setText("按最新发表");
                            popupWindow.dismiss();
                        }else if (R.id.onTake == id) {
                            // Sort type 1 follows the same order as type 0, with its own label.
                            onSort(1);
                            tvSelectRefresh.setText("按最新回复");
                            popupWindow.dismiss();
                        }

                        break;
                    case 2:
                        // itemBean is null until the first bind of a post card, so clicks before
                        // that are dropped.
                        if (itemBean == null) {
                            return;
                        }
                        if (id == R.id.dynamic_icon || id == R.id.dynamic_name ||
                                id == R.id.iv_user_head || id == R.id.huati_name) {
                            // Opens the author's page only when the post has a user with a
                            // non-empty id; otherwise the tap does nothing.
                            if(itemBean.getUser()!=null&&!TextUtils.isEmpty(itemBean.getUser().getUserId())){
                                PersonalActivity.lauch(mContext, itemBean.getUser().getUserId());
                            }

                        }else if (R.id.rlMainPic == id || R.id.sl_container==id) {
                            // After opening the post, the card is re-bound at its current adapter
                            // position so any state the jump changed on the bean is redrawn.
                            OperationManagementTools.jumpToView(mContext, itemBean,TeamCircleAdapter.this);
                            int removeAdapterPosition = TeamCircleViewHolder.this.getAdapterPosition();
                            notifyItemChanged(removeAdapterPosition);
                        }else if (R.id.dynamic_shareLayout == id) {
                            // Builds share parameters from the title, the text and the H5 content
                            // URL, which is passed for every URL slot including the image slot,
                            // with share type 0; share errors are shown as a toast.
                            Platform.ShareParams shareParams = OperationManagementTools.getShareParams(itemBean.getTitle(),
                                    itemBean.getH5ContentUrl(), itemBean.getH5ContentUrl(), itemBean.getContentTxt(),
                                    itemBean.getH5ContentUrl(),itemBean.getH5ContentUrl());
                            CustorSharePopuView wetChatShareView = new CustorSharePopuView(mContext, shareParams, true);
                            wetChatShareView.setShareID(itemBean.getContentid());
                            wetChatShareView.setShareType(0);
                            wetChatShareView.setBackInfoListener(new CustorSharePopuView.BackInfoListener() {
                                @Override
                                public void onBack(final String errorInfo) {
                                    mContext.showToast(errorInfo);
                                }
                            });
                        } else if (id == R.id.rlFishIndexGood) {
                            // Logged-in users see the progress spinner while clickLike runs;
                            // anyone else is sent to the account screen and nothing is changed.
                            if (UserDataManager.isLogin()) {
                                thumbsup.setVisibility(View.VISIBLE);
                                proFishIndexGood.setVisibility(View.VISIBLE);
                                final View finalV = v;
                                OperationManagementTools.clickLike(mContext, itemBean.getContentid(), itemBean.getPubtime(), "", new ActionCallBack() {
                                    @Override
                                    public void onFailed(String mess) {
                                        proFishIndexGood.setVisibility(View.GONE);
                                        thumbsup.setVisibility(View.VISIBLE);
                                        Toast.makeText(mContext, mess, Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onSuccess(String mess) {
                                        thumbsup.setVisibility(View.VISIBLE);
                                        proFishIndexGood.setVisibility(View.GONE);
                                        // The local state is flipped without a reload: for
                                        // example, isLike 0 with count 5 becomes isLike 1 with
                                        // count 6, and isLike 1 with count 0 becomes isLike 0 with
                                        // count still 0, since the count never goes below zero.
                                        switch (itemBean.getIsLike()) {
                                            case 0:
                                                itemBean.setIsLike(1);
                                                itemBean.setLikeCount(itemBean.getLikeCount() + 1);
                                                thumbsup.setText("" + itemBean.getLikeCount());
                                                if (onLikeListner != null) {
                                                    onLikeListner.onLiikeListener(finalV);
                                                }
                                                break;
                                            case 1:
                                                itemBean.setIsLike(0);
                                                if (itemBean.getLikeCount() > 0) {
                                                    itemBean.setLikeCount(itemBean.getLikeCount() - 1);
                                                }
                                                thumbsup.setText("" + itemBean.getLikeCount());
                                                break;
                                        }
                                        // dataBean is the same object as itemBean, so this reads
                                        // the state that was just flipped and the heart matches
                                        // the new count.
                                        if (dataBean.getIsLike() == 1) {
                                            ivFishIndexGood.setImageResource(R.drawable.dynamic_islike);
                                        } else {
                                            ivFishIndexGood.setImageResource(R.drawable.dynamic_nolike);
                                        }
                                    }
                                });
                            } else {
                                AccountActivity.lauch(mContext);
                            }
                        }
                        break;
                }
            }
        };

        /**
         * Puts a DP_16-square like or not-like drawable on the left of the count text, picking the
         * resource from the flag.
         */
        private void switchThumbsUpIcon(boolean isLike) {
            int resId = isLike ? R.drawable.dynamic_islike : R.drawable.dynamic_nolike;
            thumbsup.setCompoundDrawables(getComponentDrawable(resId, style.DP_16, style.DP_16), null, null, null);
        }

        /**
         * Sets bounds because TextView.setCompoundDrawables draws each drawable at its bounds;
         * without them the icon would have zero size. A null drawable from ContextCompat is
         * returned as null.
         */
        private Drawable getComponentDrawable(int resId, int width, int height) {
            Drawable drawable = ContextCompat.getDrawable(mContext, resId);
            if (drawable != null) {
                drawable.setBounds(0, 0, width, height);
            }
            return drawable;
        }
        /**
         * Fills a post card from the first DisplayDatas of the item bean, so that list must not be
         * empty. Because holders are reused, every optional view is hidden and every text cleared
         * first; without that reset, a card would keep the previous post's hot comment, cover or
         * texts.
         */
        private void initCircleItemData() {
            itemBean = dataBean = mData.getItemBean().getDisplayDatas().get(0);
            ivTriangle.setVisibility(View.GONE);
            tvHotComment.setVisibility(View.GONE);
            ivCover.setVisibility(View.GONE);
            ivPlay.setVisibility(View.GONE);
            mPlayerView.setVisibility(View.GONE);
            sbProgress.setVisibility(View.GONE);
            // Builds the hot comment as the publisher name followed by a colon and a space, then
            // each text part as it is and each non-text part as a bracketed placeholder. For
            // example, publisher Ann, one text part hi and one image part give Ann: hi followed by
            // the placeholder.
            if (dataBean.getHotComment() != null) {
                StringBuilder sb = new StringBuilder();
                String name = dataBean.getHotComment().getPublisher();
                if (!TextUtils.isEmpty(name)) {
                    sb.append(name+ ": ");
                }

                if (dataBean.getHotComment().getContentDatas() != null) {
                    for (DisplayDatas.HotCommentBean.ContentDatasBean contentDatasBean : dataBean.getHotComment().getContentDatas()) {
                        if (contentDatasBean.getType() == 1) {
                            sb.append(contentDatasBean.getContent());
                        } else {
                            sb.append("[图片]");
                        }
                    }

                }
                // The triangle and comment box become visible only when something was built; a hot
                // comment with no publisher and no parts stays hidden.
                if(sb.length()>0) {
                    ivTriangle.setVisibility(View.VISIBLE);
                    tvHotComment.setVisibility(View.VISIBLE);
                    // The text passes through MethodBean.getClickableHtml and then ExpressionUtil
                    // with a pattern matching bracketed tokens containing no nested brackets,
                    // along with 1001 and a 13.0f size.
                    SpannableString expressionString = ExpressionUtil.getExpressionString(mContext, MethodBean.getClickableHtml(sb.toString()), "\\[[^\\[\\]]*\\]", 1001, 13.0f);
                    if(!TextUtils.isEmpty(name)) {
                        // Greys the name and the colon: the span ends at name.length() + 1, so for
                        // Ann it covers offsets 0 to 4, which is Ann plus the colon but not the
                        // space after it.
                        expressionString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_999999)), 0, name.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    tvHotComment.setText(expressionString);
                }
            }
            // Tapping anywhere on the card opens the post and then re-binds this position, just as
            // the main picture and content clicks do.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OperationManagementTools.jumpToView(mContext, dataBean, TeamCircleAdapter.this);
                    int removeAdapterPosition = TeamCircleViewHolder.this.getAdapterPosition();
                    notifyItemChanged(removeAdapterPosition);
                }
            });
            time.setText("");
            title.setText("");
            address.setText("");
            thumbsup.setText("");
            replies.setText("");
            content.setText("");
            tvTopic.setText("");
            tvUserLevel.setText("Lv.0");
            content.setVisibility(View.GONE);
            // Two lines is the default; display type 43 raises it to three in the switch below.
            content.setMaxLines(2);
            content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //跳转文章详情页
                    OperationManagementTools.jumpToView(mContext, dataBean, TeamCircleAdapter.this);
                    int removeAdapterPosition = TeamCircleViewHolder.this.getAdapterPosition();
                    notifyItemChanged(removeAdapterPosition);
                }
            });
            MethodBean.setTextEllipsize(title);
            MethodBean.setTextEllipsize(content);
            // The item bean's display type picks the footer: 23 and 33 show the source name
            // instead of the share row, and 40 and 43 show the share row instead. Any other type
            // leaves both views as they were before this bind.
            switch (mData.getItemBean().getDisplayType()) {
                case 33:
                    rlShare.setVisibility(View.GONE);
                    address.setVisibility(View.VISIBLE);
                    break;
                case 23:
                    rlShare.setVisibility(View.GONE);
                    address.setVisibility(View.VISIBLE);
                    break;
                case 40:
                    rlShare.setVisibility(View.VISIBLE);
                    address.setVisibility(View.GONE);
                    break;
                case 43:
                    rlShare.setVisibility(View.VISIBLE);
                    address.setVisibility(View.GONE);
                    content.setMaxLines(3);
                    break;
                default:
                    break;
            }
            // Only display types 40, 43 and 51 share from the bottom bar. The share image is the
            // first media item's small image, or the post's icon URL when there is no media; share
            // type is 3. Any other type makes the tap do nothing.
            rlBottomTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int displayType1=mData.getItemBean().getDisplayType();
                    if (displayType1 == 40 || displayType1 == 43 || displayType1 == 51) {
                        if (dataBean != null){
                            Platform.ShareParams shareParams = OperationManagementTools.getShareParams(dataBean.getTitle(),
                                    dataBean.getH5ContentUrl(),dataBean.getH5ContentUrl(),dataBean.getContentTxt(),
                                    dataBean.getH5ContentUrl(),dataBean.getMediaList()!=null&&!dataBean.getMediaList().isEmpty() ?
                                            dataBean.getMediaList().get(0).getLittleImg() : dataBean.getIconUrl());
                            CustorSharePopuView wetChatShareView = new CustorSharePopuView(mContext, shareParams,true);
                            wetChatShareView.setShareID(dataBean.getContentid());
                            wetChatShareView.setShareType(3);
                            wetChatShareView.setBackInfoListener(new CustorSharePopuView.BackInfoListener() {
                                @Override
                                public void onBack(final String errorInfo) {
                                    // The toast is posted through runOnUiThread only when this
                                    // context check yields a non-null value.
                                    Context context = mContext instanceof Activity ? mContext : mContext instanceof ContextWrapper ? (Activity) mContext.getBaseContext() : null;
                                    if (context != null) {
                                        mContext.runOnUiThread(new Runnable() {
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
                }
            });

            // The text avatar starts hidden and appears only if the image load fails for a post
            // that has a user; it then shows the nickname as icon text. Both callbacks return
            // false, so Glide still does its own handling of the result.
            tvIcon.setVisibility(View.GONE);
            LRImgLoadUtil.loadUserHeadImage(icon, dataBean.getUser() != null ? dataBean.getUser().getHeadImageUrl() : null, new RequestListener() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object o, Target target, boolean b) {
                    if (dataBean.getUser() == null) {
                        return false;
                    }
                    tvIcon.setVisibility(View.VISIBLE);
                    tvIcon.setIconText(dataBean.getUser().getNickName());
                    return false;
                }

                @Override
                public boolean onResourceReady(Object o, Object o2, Target target, DataSource dataSource, boolean b) {
                    return false;
                }
            });
            // Users of type 1 or 2 get the header tag; these are the same two types that get an
            // identity badge below.
            if (dataBean.getUser()!=null&&(dataBean.getUser().getUserType()==1||dataBean.getUser().getUserType()==2)){
                ivHeaderTag.setVisibility(View.VISIBLE);
            }else {
                ivHeaderTag.setVisibility(View.GONE);
            }
            // The line under the name shows the user's valid title when one exists, otherwise the
            // publish time, and then the hit count with a read label after two spaces.
            if(dataBean.getUser()!=null&&!TextUtils.isEmpty(dataBean.getUser().getValidTitle())){
                time.setText(dataBean.getUser().getValidTitle());
            }else {
                time.setText(dataBean.getPubTimeStr());
            }
            time.append("  "+dataBean.getHitsCount()+"阅读");
            if (!TextUtils.isEmpty(dataBean.getTitle())) {
                title.setVisibility(View.VISIBLE);
                title.setClickWeb(true);
                title.setText(dataBean.getTitle());
                title.setLinlClick(itemView);
            } else {
                title.setVisibility(View.GONE);
            }

            address.setText(dataBean.getSrcName());
            // Despite the variable name, this holds the comment count; getComments() must not
            // return null because equals is called on it, and a count of 0 is shown as blank
            // rather than 0.
            String thumsUpTxt = dataBean.getComments();
            if (thumsUpTxt.equals("0")) {
                thumsUpTxt = "";
            }
            replies.setText(MethodBean.getNumFormatW(thumsUpTxt));
            if (!TextUtils.isEmpty(dataBean.getContentTxt())) {
                // Content text stays hidden for posts whose act is 51, even when text exists.
                if (dataBean.getAct()!=51){
                    content.setVisibility(View.VISIBLE);
                    content.setText(dataBean.getContentTxt());
                }
            }
            // The level, name, badge and home team update only when the post has a user; without
            // one the level keeps the Lv.0 set above.
            if(dataBean.getUser()!=null){
                tvUserLevel.setText("Lv."+dataBean.getUser().getLevel());
                name.setNoChanged(true);
                name.setText(dataBean.getUser().getNickName());
                // Cleared first so a recycled card never keeps the previous author's badge when
                // the new user type is neither 1 nor 2.
                ivShenFen.setImageDrawable(null);
                switch (dataBean.getUser().getUserType()) {
                    case 1:
                        ivShenFen.setImageResource(R.drawable.shiming);
                        break;
                    case 2:
                        ivShenFen.setImageResource(R.drawable.zhuanjiarenzheng);
                        break;
                    default:
                        break;
                }
                TeamBean teamBean = dataBean.getUser().getHomeTeam();
                if (teamBean != null && !TextUtils.isEmpty(teamBean.getLogo())) {
                    ivHome.setVisibility(View.VISIBLE);
                    String logoUrl=teamBean.getLogo();
                    // Asks LRImgLoadUtil for a 25 by 25 variant of the logo URL, then shows it as
                    // a circle crop at DP_26 with the default home icon.
                    logoUrl = LRImgLoadUtil.getRealLoadUrl(logoUrl, 25, 25);
                    LRImgLoadUtil.loadCircleCrop(ivHome, logoUrl, ConstantsBean.DEFEULT_HOMEICON,style.DP_26 ,style.DP_26);
                } else {
                    ivHome.setVisibility(View.GONE);
                }
            }

            // The number of media items picks the layout: 2 to 6 get a grid of that size, more
            // than 6 use the six-cell grid with the first six items, and exactly one item is a
            // small video when the item bean's display type is 51, or a single image otherwise. A
            // null media list leaves llImage untouched.
            if (dataBean.getMediaList() != null) {
                // Each grid method inflates and adds a new layout, so old cells must be removed
                // first or grids would stack up across rebinds.
                llImage.removeAllViews();
                switch (dataBean.getMediaList().size()) {
                    case 6:
                        llImage.setVisibility(View.VISIBLE);
                        set6Img();
                        break;
                    case 5:
                        llImage.setVisibility(View.VISIBLE);
                        set5Img();
                        break;
                    case 4:
                        llImage.setVisibility(View.VISIBLE);
                        set4Img();
                        break;
                    case 3:
                        llImage.setVisibility(View.VISIBLE);
                        set3Img();
                        break;
                    case 2:
                        llImage.setVisibility(View.VISIBLE);
                        set2Img();
                        break;
                    case 1:
                        if (mData.getItemBean().getDisplayType() == 51) {
                            setSmallVideo();
                        } else {
                            llImage.setVisibility(View.VISIBLE);
                            set1Img();
                        }
                        break;
                    case 0:
                        llImage.setVisibility(View.GONE);
                        break;
                    default:
                        llImage.setVisibility(View.VISIBLE);
                        set6Img();
                        break;
                }
            }

            if (dataBean.getIsLike() == 1) {
                // A liked post that reports zero likes is stored with count 1, so the number next
                // to a filled heart is never blank.
                if (dataBean.getLikeCount() <= 0) {
                    dataBean.setLikeCount(1);
                }
                ivFishIndexGood.setImageResource(R.drawable.dynamic_islike);
            } else {
                ivFishIndexGood.setImageResource(R.drawable.dynamic_nolike);
            }
            String thumsUpTxt2 = "" + dataBean.getLikeCount();
            // A count of 0 shows nothing; other counts go through MethodBean.getNumFormatW.
            if (thumsUpTxt2.equals("0")) {
                thumsUpTxt2 = "";
            }
            thumbsup.setText(MethodBean.getNumFormatW(thumsUpTxt2));
            OperationManagementTools.changeClickColor(mContext, dataBean.isCLick(), title);

            // Shows the source name wrapped in hash signs, for example #Fans#, or an empty string
            // when the name is null; tapping it opens the post's circle page.
            String topicText = dataBean.getSrcName()!=null?String.format("#%s#",dataBean.getSrcName()):"";
            tvTopic.setText(topicText);
            tvTopic.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    TeamCircleActivity.lauch(mContext,dataBean.getCircle());
                }
            });
        }
        /**
         * Runs after mData is set on each bind. Type 1 loads the circle banner with rounded
         * corners of DP_5 and icon_circle_top_bg as default, type 2 fills a post card, and type 3
         * resizes the placeholder again.
         */
        public void initData() {
            int displayType = mData.getDisplayType();
            switch (displayType){
                case 1:
                    headBean = mData.getHeaderData().getCircle();
                    ivBanner.loadRadiuImage(headBean.getBanner(),R.drawable.icon_circle_top_bg,false,
                            false,false,false, style.DP_5);
                    break;
                case 2:
                    initCircleItemData();
                    break;
                case 3:
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)rlNullLayout.getLayoutParams();
                    params.width = WxApplication.WIDTH;
                    params.height = WxApplication.HEIGHT- MethodBean.dip2px(mContext,230);
                    rlNullLayout.setLayoutParams(params);
                    break;
            }
        }

        /**
         * Needs at least six media items, since indexes 0 to 5 are read directly. Each cell shows
         * a GIF label when its small image URL is a GIF, is sized to a square of
         * style.someImgWidth, and loads its small and big image URLs with mode -198, the mode
         * set1Img uses for images of equal width and height.
         */
        private void set6Img() {
            View includeView = View.inflate(TeamCircleAdapter.this.mContext, R.layout.item_image6, null);
            RelativeLayout rlImgView1 = includeView.findViewById(R.id.rlImgView1);
            LRImageView ivImage = includeView.findViewById(R.id.ivImage);
            LRTextView tvImgType = includeView.findViewById(R.id.tvImgType);
            if (LRImgLoadUtil.isUrlGif(itemBean.getMediaList().get(0).getLittleImg())) {
                tvImgType.setVisibility(View.VISIBLE);
            } else {
                tvImgType.setVisibility(View.INVISIBLE);
            }

            RelativeLayout rlImgView2 = includeView.findViewById(R.id.rlImgView2);
            LRImageView ivImage2 = includeView.findViewById(R.id.ivImage2);
            LRTextView tvImgType2 = includeView.findViewById(R.id.tvImgType2);
            if (LRImgLoadUtil.isUrlGif(itemBean.getMediaList().get(1).getLittleImg())) {
                tvImgType2.setVisibility(View.VISIBLE);
            } else {
                tvImgType2.setVisibility(View.INVISIBLE);
            }

            RelativeLayout rlImgView3 = includeView.findViewById(R.id.rlImgView3);
            LRImageView ivImage3 = includeView.findViewById(R.id.ivImage3);
            LRTextView tvImgType3 = includeView.findViewById(R.id.tvImgType3);
            if (LRImgLoadUtil.isUrlGif(itemBean.getMediaList().get(2).getLittleImg())) {
                tvImgType3.setVisibility(View.VISIBLE);
            } else {
                tvImgType3.setVisibility(View.INVISIBLE);
            }
            RelativeLayout rlImgView4 = includeView.findViewById(R.id.rlImgView4);
            LRImageView ivImage4 = includeView.findViewById(R.id.ivImage4);
            LRTextView tvImgType4 = includeView.findViewById(R.id.tvImgType4);
            if (LRImgLoadUtil.isUrlGif(itemBean.getMediaList().get(3).getLittleImg())) {
                tvImgType4.setVisibility(View.VISIBLE);
            } else {
                tvImgType4.setVisibility(View.INVISIBLE);
            }
            RelativeLayout rlImgView5 = includeView.findViewById(R.id.rlImgView5);
            LRImageView ivImage5 = includeView.findViewById(R.id.ivImage5);
            LRTextView tvImgType5 = includeView.findViewById(R.id.tvImgType5);
            if (LRImgLoadUtil.isUrlGif(itemBean.getMediaList().get(4).getLittleImg())) {
                tvImgType5.setVisibility(View.VISIBLE);
            } else {
                tvImgType5.setVisibility(View.INVISIBLE);
            }
            RelativeLayout rlImgView6 = includeView.findViewById(R.id.rlImgView6);
            LRImageView ivImage6 = includeView.findViewById(R.id.ivImage6);
            LRTextView tvImgType6 = includeView.findViewById(R.id.tvImgType6);
            if (LRImgLoadUtil.isUrlGif(itemBean.getMediaList().get(5).getLittleImg())) {
                tvImgType6.setVisibility(View.VISIBLE);
            } else {
                tvImgType6.setVisibility(View.INVISIBLE);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(style.someImgWidth, style.someImgWidth);
            layoutParams.setMarginEnd(style.getRealSize(8));
            rlImgView1.setLayoutParams(layoutParams);
            rlImgView2.setLayoutParams(layoutParams);
            rlImgView3.setLayoutParams(layoutParams);
            layoutParams.setMargins(0, style.getRealSize(8), 0, 0);
            rlImgView4.setLayoutParams(layoutParams);
            rlImgView5.setLayoutParams(layoutParams);
            rlImgView6.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(style.someImgWidth, style.someImgWidth);
            ivImage.setLayoutParams(params);
            ivImage2.setLayoutParams(params);
            ivImage3.setLayoutParams(params);
            ivImage4.setLayoutParams(params);
            ivImage5.setLayoutParams(params);
            ivImage6.setLayoutParams(params);
            // Each cell gets its own DonutProgress, prepared by LoadImageWithZip, which the load
            // call then receives together with that cell's image view.
            DonutProgress progress1 = includeView.findViewById(R.id.donut_progress1);
            LoadImageWithZip.initDonutProgressParams(progress1, mContext);

            DonutProgress progress2 = includeView.findViewById(R.id.donut_progress2);
            LoadImageWithZip.initDonutProgressParams(progress2, mContext);

            DonutProgress progress3 = includeView.findViewById(R.id.donut_progress3);
            LoadImageWithZip.initDonutProgressParams(progress3, mContext);

            DonutProgress progress4 = includeView.findViewById(R.id.donut_progress4);
            LoadImageWithZip.initDonutProgressParams(progress4, mContext);

            DonutProgress progress5 = includeView.findViewById(R.id.donut_progress5);
            LoadImageWithZip.initDonutProgressParams(progress5, mContext);

            DonutProgress progress6 = includeView.findViewById(R.id.donut_progress6);
            LoadImageWithZip.initDonutProgressParams(progress6, mContext);


            LoadImageWithZip.loadImageUrlByDisplayType(ivImage, progress1, itemBean.getMediaList().get(0).getLittleImg(), itemBean.getMediaList().get(0).getBigImg(), -198);
            LoadImageWithZip.loadImageUrlByDisplayType(ivImage2, progress2, itemBean.getMediaList().get(1).getLittleImg(), itemBean.getMediaList().get(1).getBigImg(), -198);
            LoadImageWithZip.loadImageUrlByDisplayType(ivImage3, progress3, itemBean.getMediaList().get(2).getLittleImg(), itemBean.getMediaList().get(2).getBigImg(), -198);
            LoadImageWithZip.loadImageUrlByDisplayType(ivImage4, progress4, itemBean.getMediaList().get(3).getLittleImg(), itemBean.getMediaList().get(3).getBigImg(), -198);
            LoadImageWithZip.loadImageUrlByDisplayType(ivImage5, progress5, itemBean.getMediaList().get(4).getLittleImg(), itemBean.getMediaList().get(4).getBigImg(), -198);
            LoadImageWithZip.loadImageUrlByDisplayType(ivImage6, progress6, itemBean.getMediaList().get(5).getLittleImg(), itemBean.getMediaList().get(5).getBigImg(), -198);

            // Each cell opens the image viewer at its own media item while passing the full list,
            // so a viewer opened from cell one can still reach every image, including any beyond
            // the sixth.
            rlImgView1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    OperationManagementTools.jumpToImageActivity(mContext, itemBean.getMediaList().get(0), itemBean.getMediaList());
                }
            });
            rlImgView2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    OperationManagementTools.jumpToImageActivity(mContext, itemBean.getMediaList().get(1), itemBean.getMediaList());
                }
            });
            rlImgView3.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    OperationManagementTools.jumpToImageActivity(mContext, itemBean.getMediaList().get(2), itemBean.getMediaList());
                }
            });

            rlImgView4.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    OperationManagementTools.jumpToImageActivity(mContext, itemBean.getMediaList().get(3), itemBean.getMediaList());
                }
            });
            rlImgView5.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    OperationManagementTools.jumpToImageActivity(mContext, itemBean.getMediaList().get(4), itemBean.getMediaList());
                }
            });
            rlImgView6.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    OperationManagementTools.jumpToImageActivity(mContext, itemBean.getMediaList().get(5), itemBean.getMediaList());
                }
            });
            llImage.addView(includeView);
        }

        /**
         * Same structure as the six-cell grid using the item_image5 layout: it needs at least five
         * media items and reads indexes 0 to 4, each with its own GIF label, progress ring, -198
         * load and click into the image viewer.
         */
        private void set5Img() {
            View includeView = View.inflate(TeamCircleAdapter.this.mContext, R.layout.item_image5, null);
            RelativeLayout rlImgView1 = includeView.findViewById(R.id.rlImgView1);
            LRImageView ivImage = includeView.findViewById(R.id.ivImage);
            LRTextView tvImgType = includeView.findViewById(R.id.tvImgType);
            if (LRImgLoadUtil.isUrlGif(itemBean.getMediaList().get(0).getLittleImg())) {
                tvImgType.setVisibility(View.VISIBLE);
            } else {
                tvImgType.setVisibility(View.INVISIBLE);
            }

            RelativeLayout rlImgView2 = includeView.findViewById(R.id.rlImgView2);
            LRImageView ivImage2 = includeView.findViewById(R.id.ivImage2);
            LRTextView tvImgType2 = includeView.findViewById(R.id.tvImgType2);
            if (LRImgLoadUtil.isUrlGif(itemBean.getMediaList().get(1).getLittleImg())) {
                tvImgType2.setVisibility(View.VISIBLE);
            } else {
                tvImgType2.setVisibility(View.INVISIBLE);
            }

            RelativeLayout rlImgView3 = includeView.findViewById(R.id.rlImgView3);
            LRImageView ivImage3 = includeView.findViewById(R.id.ivImage3);
            LRTextView tvImgType3 = includeView.findViewById(R.id.tvImgType3);
            if (LRImgLoadUtil.isUrlGif(itemBean.getMediaList().get(2).getLittleImg())) {
                tvImgType3.setVisibility(View.VISIBLE);
            } else {
                tvImgType3.setVisibility(View.INVISIBLE);
            }
            RelativeLayout rlImgView4 = includeView.findViewById(R.id.rlImgView4);
            LRImageView ivImage4 = includeView.findViewById(R.id.ivImage4);
            LRTextView tvImgType4 = includeView.findViewById(R.id.tvImgType4);
            if (LRImgLoadUtil.isUrlGif(itemBean.getMediaList().get(3).getLittleImg())) {
                tvImgType4.setVisibility(View.VISIBLE);
            } else {
                tvImgType4.setVisibility(View.INVISIBLE);
            }
            RelativeLayout rlImgView5 = includeView.findViewById(R.id.rlImgView5);
            LRImageView ivImage5 = includeView.findViewById(R.id.ivImage5);
            LRTextView tvImgType5 = includeView.findViewById(R.id.tvImgType5);
            if (LRImgLoadUtil.isUrlGif(itemBean.getMediaList().get(4).getLittleImg())) {
                tvImgType5.setVisibility(View.VISIBLE);
            } else {
                tvImgType5.setVisibility(View.INVISIBLE);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(style.someImgWidth, style.someImgWidth);
            layoutParams.setMarginEnd(style.getRealSize(8));
            rlImgView1.setLayoutParams(layoutParams);
            rlImgView2.setLayoutParams(layoutParams);
            rlImgView3.setLayoutParams(layoutParams);
            layoutParams.setMargins(0, style.getRealSize(8), 0, 0);
            rlImgView4.setLayoutParams(layoutParams);
            rlImgView5.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(style.someImgWidth, style.someImgWidth);
            ivImage.setLayoutParams(params);
            ivImage2.setLayoutParams(params);
            ivImage3.setLayoutParams(params);
            ivImage4.setLayoutParams(params);
            ivImage5.setLayoutParams(params);
            DonutProgress progress1 = includeView.findViewById(R.id.donut_progress1);
            LoadImageWithZip.initDonutProgressParams(progress1, mContext);

            DonutProgress progress2 = includeView.findViewById(R.id.donut_progress2);
            LoadImageWithZip.initDonutProgressParams(progress2, mContext);

            DonutProgress progress3 = includeView.findViewById(R.id.donut_progress3);
            LoadImageWithZip.initDonutProgressParams(progress3, mContext);

            DonutProgress progress4 = includeView.findViewById(R.id.donut_progress4);
            LoadImageWithZip.initDonutProgressParams(progress4, mContext);

            DonutProgress progress5 = includeView.findViewById(R.id.donut_progress5);
            LoadImageWithZip.initDonutProgressParams(progress5, mContext);


            LoadImageWithZip.loadImageUrlByDisplayType(ivImage, progress1, itemBean.getMediaList().get(0).getLittleImg(), itemBean.getMediaList().get(0).getBigImg(), -198);
            LoadImageWithZip.loadImageUrlByDisplayType(ivImage2, progress2, itemBean.getMediaList().get(1).getLittleImg(), itemBean.getMediaList().get(1).getBigImg(), -198);
            LoadImageWithZip.loadImageUrlByDisplayType(ivImage3, progress3, itemBean.getMediaList().get(2).getLittleImg(), itemBean.getMediaList().get(2).getBigImg(), -198);
            LoadImageWithZip.loadImageUrlByDisplayType(ivImage4, progress4, itemBean.getMediaList().get(3).getLittleImg(), itemBean.getMediaList().get(3).getBigImg(), -198);
            LoadImageWithZip.loadImageUrlByDisplayType(ivImage5, progress5, itemBean.getMediaList().get(4).getLittleImg(), itemBean.getMediaList().get(4).getBigImg(), -198);

            rlImgView1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    OperationManagementTools.jumpToImageActivity(mContext, itemBean.getMediaList().get(0), itemBean.getMediaList());
                }
            });
            rlImgView2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    OperationManagementTools.jumpToImageActivity(mContext, itemBean.getMediaList().get(1), itemBean.getMediaList());
                }
            });
            rlImgView3.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    OperationManagementTools.jumpToImageActivity(mContext, itemBean.getMediaList().get(2), itemBean.getMediaList());
                }
            });

            rlImgView4.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    OperationManagementTools.jumpToImageActivity(mContext, itemBean.getMediaList().get(3), itemBean.getMediaList());
                }
            });
            rlImgView5.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    OperationManagementTools.jumpToImageActivity(mContext, itemBean.getMediaList().get(4), itemBean.getMediaList());
                }
            });
            llImage.addView(includeView);
        }

        /**
         * Four-cell version with the item_image4 layout; it needs at least four media items, and
         * its first two cells get the end margin while the last two get the top margin.
         */
        private void set4Img() {
            View includeView = View.inflate(TeamCircleAdapter.this.mContext, R.layout.item_image4, null);
            RelativeLayout rlImgView1 = includeView.findViewById(R.id.rlImgView1);
            LRImageView ivImage = includeView.findViewById(R.id.ivImage);
            LRTextView tvImgType = includeView.findViewById(R.id.tvImgType);
            if (LRImgLoadUtil.isUrlGif(itemBean.getMediaList().get(0).getLittleImg())) {
                tvImgType.setVisibility(View.VISIBLE);
            } else {
                tvImgType.setVisibility(View.INVISIBLE);
            }

            RelativeLayout rlImgView2 = includeView.findViewById(R.id.rlImgView2);
            LRImageView ivImage2 = includeView.findViewById(R.id.ivImage2);
            LRTextView tvImgType2 = includeView.findViewById(R.id.tvImgType2);
            if (LRImgLoadUtil.isUrlGif(itemBean.getMediaList().get(1).getLittleImg())) {
                tvImgType2.setVisibility(View.VISIBLE);
            } else {
                tvImgType2.setVisibility(View.INVISIBLE);
            }

            RelativeLayout rlImgView3 = includeView.findViewById(R.id.rlImgView3);
            LRImageView ivImage3 = includeView.findViewById(R.id.ivImage3);
            LRTextView tvImgType3 = includeView.findViewById(R.id.tvImgType3);
            if (LRImgLoadUtil.isUrlGif(itemBean.getMediaList().get(2).getLittleImg())) {
                tvImgType3.setVisibility(View.VISIBLE);
            } else {
                tvImgType3.setVisibility(View.INVISIBLE);
            }
            RelativeLayout rlImgView4 = includeView.findViewById(R.id.rlImgView4);
            LRImageView ivImage4 = includeView.findViewById(R.id.ivImage4);
            LRTextView tvImgType4 = includeView.findViewById(R.id.tvImgType4);
            if (LRImgLoadUtil.isUrlGif(itemBean.getMediaList().get(3).getLittleImg())) {
                tvImgType4.setVisibility(View.VISIBLE);
            } else {
                tvImgType4.setVisibility(View.INVISIBLE);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(style.someImgWidth, style.someImgWidth);
            layoutParams.setMarginEnd(style.getRealSize(8));
            rlImgView1.setLayoutParams(layoutParams);
            rlImgView2.setLayoutParams(layoutParams);
            layoutParams.setMargins(0, style.getRealSize(8), 0, 0);
            rlImgView3.setLayoutParams(layoutParams);
            rlImgView4.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(style.someImgWidth, style.someImgWidth);
            ivImage.setLayoutParams(params);
            ivImage2.setLayoutParams(params);
            ivImage3.setLayoutParams(params);
            ivImage4.setLayoutParams(params);
            DonutProgress progress1 = includeView.findViewById(R.id.donut_progress1);
            LoadImageWithZip.initDonutProgressParams(progress1, mContext);

            DonutProgress progress2 = includeView.findViewById(R.id.donut_progress2);
            LoadImageWithZip.initDonutProgressParams(progress2, mContext);

            DonutProgress progress3 = includeView.findViewById(R.id.donut_progress3);
            LoadImageWithZip.initDonutProgressParams(progress3, mContext);

            DonutProgress progress4 = includeView.findViewById(R.id.donut_progress4);
            LoadImageWithZip.initDonutProgressParams(progress4, mContext);


            LoadImageWithZip.loadImageUrlByDisplayType(ivImage, progress1, itemBean.getMediaList().get(0).getLittleImg(), itemBean.getMediaList().get(0).getBigImg(), -198);
            LoadImageWithZip.loadImageUrlByDisplayType(ivImage2, progress2, itemBean.getMediaList().get(1).getLittleImg(), itemBean.getMediaList().get(1).getBigImg(), -198);
            LoadImageWithZip.loadImageUrlByDisplayType(ivImage3, progress3, itemBean.getMediaList().get(2).getLittleImg(), itemBean.getMediaList().get(2).getBigImg(), -198);
            LoadImageWithZip.loadImageUrlByDisplayType(ivImage4, progress4, itemBean.getMediaList().get(3).getLittleImg(), itemBean.getMediaList().get(3).getBigImg(), -198);

            rlImgView1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    OperationManagementTools.jumpToImageActivity(mContext, itemBean.getMediaList().get(0), itemBean.getMediaList());
                }
            });
            rlImgView2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    OperationManagementTools.jumpToImageActivity(mContext, itemBean.getMediaList().get(1), itemBean.getMediaList());
                }
            });
            rlImgView3.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    OperationManagementTools.jumpToImageActivity(mContext, itemBean.getMediaList().get(2), itemBean.getMediaList());
                }
            });

            rlImgView4.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    OperationManagementTools.jumpToImageActivity(mContext, itemBean.getMediaList().get(3), itemBean.getMediaList());
                }
            });
            llImage.addView(includeView);
        }

        /**
         * Three-cell version with the item_image3 layout; it needs at least three media items. The
         * third cell gets its params before the end margin is added, and the first two after.
         */
        private void set3Img() {
            View includeView = View.inflate(TeamCircleAdapter.this.mContext, R.layout.item_image3, null);
            RelativeLayout rlImgView1 = includeView.findViewById(R.id.rlImgView1);
            LRImageView ivImage = includeView.findViewById(R.id.ivImage);
            LRTextView tvImgType = includeView.findViewById(R.id.tvImgType);
            if (LRImgLoadUtil.isUrlGif(itemBean.getMediaList().get(0).getLittleImg())) {
                tvImgType.setVisibility(View.VISIBLE);
            } else {
                tvImgType.setVisibility(View.INVISIBLE);
            }

            RelativeLayout rlImgView2 = includeView.findViewById(R.id.rlImgView2);
            LRImageView ivImage2 = includeView.findViewById(R.id.ivImage2);
            LRTextView tvImgType2 = includeView.findViewById(R.id.tvImgType2);
            if (LRImgLoadUtil.isUrlGif(itemBean.getMediaList().get(1).getLittleImg())) {
                tvImgType2.setVisibility(View.VISIBLE);
            } else {
                tvImgType2.setVisibility(View.INVISIBLE);
            }

            RelativeLayout rlImgView3 = includeView.findViewById(R.id.rlImgView3);
            LRImageView ivImage3 = includeView.findViewById(R.id.ivImage3);
            LRTextView tvImgType3 = includeView.findViewById(R.id.tvImgType3);
            if (LRImgLoadUtil.isUrlGif(itemBean.getMediaList().get(2).getLittleImg())) {
                tvImgType3.setVisibility(View.VISIBLE);
            } else {
                tvImgType3.setVisibility(View.INVISIBLE);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(style.someImgWidth, style.someImgWidth);
            rlImgView3.setLayoutParams(layoutParams);
            layoutParams.setMarginEnd(style.getRealSize(8));
            rlImgView1.setLayoutParams(layoutParams);
            rlImgView2.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(style.someImgWidth, style.someImgWidth);
            ivImage.setLayoutParams(params);
            ivImage2.setLayoutParams(params);
            ivImage3.setLayoutParams(params);
            DonutProgress progress1 = includeView.findViewById(R.id.donut_progress1);
            LoadImageWithZip.initDonutProgressParams(progress1, mContext);

            DonutProgress progress2 = includeView.findViewById(R.id.donut_progress2);
            LoadImageWithZip.initDonutProgressParams(progress2, mContext);

            DonutProgress progress3 = includeView.findViewById(R.id.donut_progress3);
            LoadImageWithZip.initDonutProgressParams(progress3, mContext);


            LoadImageWithZip.loadImageUrlByDisplayType(ivImage, progress1, itemBean.getMediaList().get(0).getLittleImg(), itemBean.getMediaList().get(0).getBigImg(), -198);
            LoadImageWithZip.loadImageUrlByDisplayType(ivImage2, progress2, itemBean.getMediaList().get(1).getLittleImg(), itemBean.getMediaList().get(1).getBigImg(), -198);
            LoadImageWithZip.loadImageUrlByDisplayType(ivImage3, progress3, itemBean.getMediaList().get(2).getLittleImg(), itemBean.getMediaList().get(2).getBigImg(), -198);

            rlImgView1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    OperationManagementTools.jumpToImageActivity(mContext, itemBean.getMediaList().get(0), itemBean.getMediaList());

                }
            });
            rlImgView2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    OperationManagementTools.jumpToImageActivity(mContext, itemBean.getMediaList().get(1), itemBean.getMediaList());

                }
            });
            rlImgView3.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    OperationManagementTools.jumpToImageActivity(mContext, itemBean.getMediaList().get(2), itemBean.getMediaList());

                }
            });
            llImage.addView(includeView);
        }

        /**
         * Two-cell version with the item_image2 layout; it needs at least two media items, and
         * both cells share one square size with the end margin.
         */
        private void set2Img() {
            View includeView = View.inflate(TeamCircleAdapter.this.mContext, R.layout.item_image2, null);
            RelativeLayout rlImgView1 = includeView.findViewById(R.id.rlImgView1);
            LRImageView ivImage = includeView.findViewById(R.id.ivImage);
            LRTextView tvImgType = includeView.findViewById(R.id.tvImgType);
            if (LRImgLoadUtil.isUrlGif(itemBean.getMediaList().get(0).getLittleImg())) {
                tvImgType.setVisibility(View.VISIBLE);
            } else {
                tvImgType.setVisibility(View.INVISIBLE);
            }

            RelativeLayout rlImgView2 = includeView.findViewById(R.id.rlImgView2);
            LRImageView ivImage2 = includeView.findViewById(R.id.ivImage2);
            LRTextView tvImgType2 = includeView.findViewById(R.id.tvImgType2);
            if (LRImgLoadUtil.isUrlGif(itemBean.getMediaList().get(1).getLittleImg()))
                tvImgType2.setVisibility(View.VISIBLE);
            else
                tvImgType2.setVisibility(View.INVISIBLE);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(style.someImgWidth, style.someImgWidth);
            layoutParams.setMarginEnd(style.getRealSize(8));
            rlImgView1.setLayoutParams(layoutParams);
            rlImgView2.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(style.someImgWidth, style.someImgWidth);
            ivImage.setLayoutParams(params);
            ivImage2.setLayoutParams(params);
            DonutProgress progress1 = includeView.findViewById(R.id.donut_progress1);
            LoadImageWithZip.initDonutProgressParams(progress1, mContext);

            DonutProgress progress2 = includeView.findViewById(R.id.donut_progress2);
            LoadImageWithZip.initDonutProgressParams(progress2, mContext);
            LoadImageWithZip.loadImageUrlByDisplayType(ivImage, progress1, itemBean.getMediaList().get(0).getLittleImg(), itemBean.getMediaList().get(0).getBigImg(), -198);
            LoadImageWithZip.loadImageUrlByDisplayType(ivImage2, progress2, itemBean.getMediaList().get(1).getLittleImg(), itemBean.getMediaList().get(1).getBigImg(), -198);

            rlImgView1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    OperationManagementTools.jumpToImageActivity(mContext, itemBean.getMediaList().get(0), itemBean.getMediaList());

                }
            });
            rlImgView2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    OperationManagementTools.jumpToImageActivity(mContext, itemBean.getMediaList().get(1), itemBean.getMediaList());

                }
            });
            llImage.addView(includeView);
        }

        /**
         * Shows a single image whose size follows its aspect ratio. The width is the screen width
         * minus 32, divided by 1.5; for example, 1080 gives 1048 / 1.5 = 698.67, cast to 698.
         */
        private void set1Img() {
            View includeView = View.inflate(TeamCircleAdapter.this.mContext, R.layout.item_image1, null);
            final RelativeLayout rlImgView = includeView.findViewById(R.id.rlImgView1);
            final DonutProgress loadingLayout = includeView.findViewById(R.id.donut_progress);
            LoadImageWithZip.initDonutProgressParams(loadingLayout, mContext);
            final LRImageView ivImage = includeView.findViewById(R.id.ivImage);
            final LRTextView tvImgType = includeView.findViewById(R.id.tvImgType);
            MultiImageBean multiImageBean = itemBean.getMediaList().get(0);
            if (LRImgLoadUtil.isUrlGif(itemBean.getMediaList().get(0).getLittleImg())) {
                tvImgType.setVisibility(View.VISIBLE);
            } else {
                tvImgType.setVisibility(View.INVISIBLE);
            }
            double imgMaxMin = WxApplication.WIDTH - 16 * 2;
            final int imgMaxWidth = (int) (imgMaxMin / 1.5);
            // When the bean reports both dimensions, the cell is sized straight away. A ratio
            // above 2 on a non-GIF image changes the label to the long image text, and the ratio
            // is then capped at maxRate. For example, 600 by 1500 gives 2.5, which is labeled and
            // capped to 1.1, so height = (int)(698 * 1.1) = 767. The load mode is chosen from
            // which side is longer.
            if (multiImageBean.getWidth() != 0 && multiImageBean.getHeight() != 0) {
                float ratio = (multiImageBean.getHeight() * 1.0f / multiImageBean.getWidth()) * 1.0f;
                if (ratio > 2&&!LRImgLoadUtil.isUrlGif(itemBean.getMediaList().get(0).getLittleImg())) {
                    tvImgType.setVisibility(View.VISIBLE);
                    tvImgType.setText("长图");
                }
                ratio = Math.min(maxRate, ratio);
                int height = (int) (imgMaxWidth * ratio);
                MethodBean.setLayoutSize(rlImgView, imgMaxWidth, height);
                MethodBean.setLayoutSize(ivImage, imgMaxWidth, height);
                if (multiImageBean.getHeight() > multiImageBean.getWidth()) {
                    LoadImageWithZip.loadImageUrlByDisplayType(ivImage, loadingLayout, itemBean.getMediaList().get(0).getLittleImg(), itemBean.getMediaList().get(0).getBigImg(), -199);//竖图
                } else if (multiImageBean.getHeight() == multiImageBean.getWidth()) {
                    LoadImageWithZip.loadImageUrlByDisplayType(ivImage, loadingLayout, itemBean.getMediaList().get(0).getLittleImg(), itemBean.getMediaList().get(0).getBigImg(), -198);//正方形
                } else {
                    LoadImageWithZip.loadImageUrlByDisplayType(ivImage, loadingLayout, itemBean.getMediaList().get(0).getLittleImg(), itemBean.getMediaList().get(0).getBigImg(), 33);//横向图
                }
            } else {
                // With unknown dimensions, the cell starts at half the screen width minus 32; for
                // 1080 that is 524 high by 698 wide. The big image is then fetched with progress
                // so the real size can correct the layout once it is known.
                int defultImg = (WxApplication.WIDTH - 16 * 2) / 2;
                MethodBean.setLayoutSize(rlImgView, imgMaxWidth, defultImg);
                MethodBean.setLayoutSize(ivImage, imgMaxWidth, defultImg);
                LoadImageWithZip.loadImageUrlByDisplayType(ivImage, loadingLayout, itemBean.getMediaList().get(0).getLittleImg(), itemBean.getMediaList().get(0).getBigImg(), 33);
                loadingLayout.setVisibility(View.VISIBLE);
                ivImage.loadImg(itemBean.getMediaList().get(0).getBigImg(), 6, new LRImageView.LoadImgListenerBack() {
                    @Override
                    public void onProgress(int progress) {
                        if (loadingLayout != null) {
                            // Progress is posted to the ring's own view so the update runs on the
                            // UI thread, since View.post queues the Runnable on the main looper.
                            loadingLayout.post(new Runnable() {
                                @Override
                                public void run() {
                                    loadingLayout.setProgress(progress);
                                    loadingLayout.setDonut_progress("" + progress);
                                }
                            });

                        }
                    }

                    @Override
                    public void onDone(int imgWidth, int imgHeight) {
                        loadingLayout.setVisibility(View.GONE);
                        if (imgWidth != 0 && imgHeight != 0) {
                            float ratio = (imgHeight * 1.0f / imgWidth) * 1.0f;
                            if (ratio > 2&&!LRImgLoadUtil.isUrlGif(itemBean.getMediaList().get(0).getLittleImg())) {
                                tvImgType.setVisibility(View.VISIBLE);
                                tvImgType.setText("长图");
                            }
                            ratio = Math.min(maxRate, ratio);
                            int height = (int) (imgMaxWidth * ratio);
                            MethodBean.setLayoutSize(rlImgView, imgMaxWidth, height);
                            MethodBean.setLayoutSize(ivImage, imgMaxWidth, height);
                            if (imgHeight > imgWidth) {
                                LoadImageWithZip.loadImageUrlByDisplayType(ivImage, loadingLayout, itemBean.getMediaList().get(0).getLittleImg(), itemBean.getMediaList().get(0).getBigImg(), -199);//竖图
                            } else if (imgWidth == imgHeight) {
                                LoadImageWithZip.loadImageUrlByDisplayType(ivImage, loadingLayout, itemBean.getMediaList().get(0).getLittleImg(), itemBean.getMediaList().get(0).getBigImg(), -198);//正方形
                            } else {
                                LoadImageWithZip.loadImageUrlByDisplayType(ivImage, loadingLayout, itemBean.getMediaList().get(0).getLittleImg(), itemBean.getMediaList().get(0).getBigImg(), 33);//横向图
                            }
                        } else {
                            int defultImg = (WxApplication.WIDTH - 16 * 2) / 2;
                            MethodBean.setLayoutSize(rlImgView, imgMaxWidth, defultImg);
                            MethodBean.setLayoutSize(ivImage, imgMaxWidth, defultImg);
                            LoadImageWithZip.loadImageUrlByDisplayType(ivImage, loadingLayout, itemBean.getMediaList().get(0).getLittleImg(), itemBean.getMediaList().get(0).getBigImg(), 33);//横向图
                        }
                    }

                    @Override
                    public void onFail() {
                        loadingLayout.setVisibility(View.GONE);
                    }
                });
            }

            // This click checks the media list again before opening the viewer, since the listener
            // can fire after a rebind has replaced itemBean.
            rlImgView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemBean != null && itemBean.getMediaList() != null && itemBean.getMediaList().size() != 0) {
                        OperationManagementTools.jumpToImageActivity(mContext, itemBean.getMediaList().get(0), itemBean.getMediaList());
                    }
                }
            });
            llImage.addView(includeView);
        }

        @Override
        public boolean onContinuePlay() {
            if(onNetTipsOptionClickListener!= null){
               return onNetTipsOptionClickListener.onContinuePlay();
            }
            return false;
        }

        @Override
        public boolean onStopPlay() {
            if(onNetTipsOptionClickListener!= null){
                return onNetTipsOptionClickListener.onStopPlay();
            }
            return false;
        }

        @Override
        public boolean onScreenModeClick(View currentMode) {
            VideoPlayerActivity.launch(mContext, null,null);
            return true;
        }

        /**
         * Builds a fresh list player on the application context, so the player does not hold the
         * activity. Caching is on, capped at 500 seconds and 200 MB in
         * ConstantsBean.CATCH_PATH_SVIDEO; the network timeout is 5000 ms with 2 retries, and the
         * maximum delay is 5000. The player starts as soon as it is prepared, loops, and uses the
         * hardware decoder.
         */
        private void initPlayer() {
            mPlayer = AliPlayerFactory.createAliListPlayer(mContext.getApplicationContext());
            CacheConfig mCacheConfig = new CacheConfig();
            mCacheConfig.mEnable = true;
            mCacheConfig.mMaxDurationS = 500;
            mCacheConfig.mDir = ConstantsBean.CATCH_PATH_SVIDEO;
            mCacheConfig.mMaxSizeMB = 200;
            mPlayer.setCacheConfig(mCacheConfig);
            PlayerConfig config = mPlayer.getConfig();
            config.mNetworkTimeout = 5000;
            config.mNetworkRetryCount = 2;
            config.mMaxDelayTime = 5000;
            // 最大缓存
            config.mMaxBufferDuration = 50000;
            // 高缓冲时长
            config.mHighBufferDuration = 3000;
            // 起播缓冲区时长
            config.mStartBufferDuration = 500;
            // Clears the last frame when playback stops, so a stopped view shows no stale frame;
            // the cover image fills that place.
            config.mClearFrameWhenStop = true;
            mPlayer.setConfig(config);
            mPlayer.setAutoPlay(true);
            mPlayer.setLoop(true);
            mPlayer.enableHardwareDecoder(true);

        }

        /**
         * Resumes instead of rebuilding when the player view has a state other than -1 and is
         * paused. Otherwise a new player is created and prepared, attached to the view and
         * registered with SVideoPlayerManager under this adapter position. The listener is told
         * about the previous position before the manager's current player is replaced, because
         * after that the old position can no longer be read.
         */
        private void playVideo(String videoUrl) {
            if (mPlayerView != null&&mPlayerView.getPlayerState()!=-1) {
                if (mPlayerView.isPaused()) {
                    mPlayerView.start();
                    return;
                }
            }
            initPlayer();
            UrlSource urlSource=new UrlSource();
            urlSource.setUri(videoUrl);
            mPlayer.setDataSource(urlSource);
            mPlayer.prepare();
            mPlayerView.initVideoView(mPlayer);
            if (mVideoStateChangedListener != null) {
                if (SVideoPlayerManager.instance().getCurrentVideoPlayerPosition() > -1
                        && SVideoPlayerManager.instance().getCurrentVideoPlayerPosition() != getAdapterPosition()) {
                    mVideoStateChangedListener.onVideoStateChanged(SVideoPlayerManager.instance().getCurrentVideoPlayerPosition());
                }
            }
            SVideoPlayerManager.instance().setCurrentVideoPlayer(mPlayerView, getAdapterPosition());
        }

        /**
         * 小视频
         */
        private void setSmallVideo() {
            // Used only for a single-media post whose item display type is 51. The grid is hidden
            // and the cover, play icon and player view are shown; the cover stays until the first
            // frame renders, then it is hidden and the progress bar shown.
            llImage.setVisibility(View.GONE);
            mPlayerView.setVisibility(View.VISIBLE);
            ivPlay.setVisibility(View.VISIBLE);
            ivCover.setVisibility(View.VISIBLE);
            ivCover.loadImageWithDefault(dataBean.getMediaList().get(0).getLittleImg(), R.drawable.nodata1);
            mPlayerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
                @Override
                public void onRenderingStart() {
                    ivCover.setVisibility(View.GONE);
                    sbProgress.setVisibility(View.VISIBLE);
                }
            });
            ivPlay.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The list is checked again at tap time, because the card may have been
                    // re-bound to other data since setSmallVideo ran.
                    if (dataBean.getMediaList() == null || dataBean.getMediaList().size() <= 0 || dataBean.getMediaList().get(0) == null) {
                        Toast.makeText(mContext, "视频格式出错，请与我们联系！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ivPlay.setVisibility(View.GONE);
                    // Off Wi-Fi, and only when the player view says the tip should show, playback
                    // waits for the user's choice. Continuing sets the global
                    // MethodBean.canMobileNetPlayVideo flag and then plays, while stopping resets
                    // the view and shows the play icon again.
                    if (!NetworkUtil.isWifi(mContext) && mPlayerView.shouldShowNetChangeTips()) {
                        mPlayerView.showMobileNetworkWarning(new NetChangeView.OnNetChangeClickListener() {
                            @Override
                            public void onContinuePlay() {
                                MethodBean.canMobileNetPlayVideo = true;
                                playVideo(dataBean.getMediaList().get(0).getVideoUrl());
                            }
                            @Override
                            public void onStopPlay() {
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
         * Sets the listener that playVideo notifies with the previously playing position; nothing
         * in the adapter calls this, so it stays null unless set from outside.
         */
        public void setmVideoStateChangedListener(OnVideoStateChangedListener videoStateChangedListener) {
            mVideoStateChangedListener = videoStateChangedListener;
        }

        /**
         * Called by the adapter's onViewRecycled; it cancels the cover's Glide request before the
         * player is torn down, so a late image load cannot land on a recycled card.
         */
        public void release() {
            if (ivCover != null) {
                Glide.with(mContext).clear(ivCover);
            }
            releasePlayer();
        }

        /**
         * This resets the progress bar and pauses and destroys the player view before the player
         * itself is released. A video card then shows its play button and cover again, other cards
         * keep them hidden; every step checks for null, since only post cards have these views.
         */
        public void releasePlayer() {
            // setSmallVideo makes the player view visible, and initCircleItemData hides it again
            // at the start of each bind, so this visibility marks a small-video card. It is read
            // before the player view is paused and destroyed.
            boolean isVideoCard = mPlayerView != null && mPlayerView.getVisibility() == View.VISIBLE;
            if (sbProgress != null) {
                sbProgress.setProgress(0);
                sbProgress.setVisibility(View.GONE);
            }
            if (mPlayerView != null) {
                mPlayerView.pause();
                mPlayerView.onDestroy();
            }
            if (mPlayer != null) {
                mPlayer.release();
            }
            if (ivPlay != null)
                ivPlay.setVisibility(isVideoCard ? View.VISIBLE : View.GONE);
            if (ivCover != null)
                ivCover.setVisibility(isVideoCard ? View.VISIBLE : View.GONE);
        }


    }
    public interface OnLikeListner {
        void onLiikeListener(View view);
    }
    public interface OnSortListener {
        /**
         * Receives 0 for the newest-post sort and 1 for the newest-reply sort, as sent from the
         * header popup.
         */
        void onSort(int type);
    }
}
