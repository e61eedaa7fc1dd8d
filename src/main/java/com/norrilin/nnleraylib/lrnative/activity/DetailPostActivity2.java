/*
 * Shows one content item's detail screen as a single RecyclerView list and handles its like,
 * collect, follow, comment, reply, share and reward actions. Loading runs as a chain. A successful
 * detail request fills the head, content and bottom rows. Related items, hot comments and the
 * first page of latest comments are then appended in that order, and each later step starts the
 * next whether it succeeds or fails. Pull-up paging resumes the chain or pages latest comments by
 * the minTime cursor. dataList is shared with DetailPostAdapter, and the stored indices bottomPos,
 * commentPos, commentLayoutPos and indexComment point into it, so every insert or removal must
 * keep them in step.
 */
package com.norrilin.nnleraylib.lrnative.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.BaseListBean;
import com.norrilin.nnleraylib.bean.index.DetailPostBean;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.index.IndexDetailComent;
import com.norrilin.nnleraylib.bean.index.IndexDetailPageBean;
import com.norrilin.nnleraylib.bean.user.UserBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.bean.util.TimeUtils;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.lrnative.activity.find.TeamCircleActivity;
import com.norrilin.nnleraylib.lrnative.activity.my.ChongzhiActivity;
import com.norrilin.nnleraylib.lrnative.activity.user.PersonalActivity;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.FishDynamicAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.DetailPostAdapter;
import com.norrilin.nnleraylib.lrnative.share.CustorSharePopuView;
import com.norrilin.nnleraylib.lrnative.view.ActionCallBack;
import com.norrilin.nnleraylib.lrnative.view.CustomCommentWindow;
import com.norrilin.nnleraylib.lrnative.view.CustomPopupWindow;
import com.norrilin.nnleraylib.lrnative.view.DetailReplyPopView;
import com.norrilin.nnleraylib.lrnative.view.LinearLayoutManagerWithSmoothScroller;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.NetworkException;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.BroadCastUtils;
import com.norrilin.nnleraylib.utlis.HtmlText;
import com.norrilin.nnleraylib.utlis.IndexLayoutCreaterManager;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.utlis.ShareListener;
import com.norrilin.nnleraylib.utlis.StringUtil;
import com.norrilin.nnleraylib.utlis.UserDataManager;
import com.norrilin.nnleraylib.view.BitmapProviderFactory;
import com.norrilin.nnleraylib.view.CommonNoticeDialog;
import com.norrilin.nnleraylib.view.FollowButton;
import com.norrilin.nnleraylib.view.IconTextView;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;
import com.norrilin.nnleraylib.view.video.VideoPlayerManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sum.slike.SuperLikeLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Implements View.OnClickListener so the title bar, comment bar, adapter rows and the reply
 * popup's share button all go through one onClick dispatcher keyed by view id. It also implements
 * the collection-state listener so the reply popup can push collect changes back to the title-bar
 * icon.
 */
public class DetailPostActivity2 extends BaseActivity implements View.OnClickListener, DetailReplyPopView.OnCollectionStateChangedListener {
    private RecyclerView recyclerView;
    private LinearLayoutManagerWithSmoothScroller linearLayoutManager;
    private SmartRefreshLayout svScroll;
    /**
     * Adapter of the screen that opened this one, polled in onCreate. It is notified after like
     * and comment changes are written into oldBean. When null, those write-backs are skipped.
     */
    private RecyclerView.Adapter oldAdapter;
    private DisplayDatas oldBean; //首页图文列表数据，为了修改该父数据
    private DetailPostAdapter adapter;
    /**
     * Backing list shared with the adapter; each entry has a view type: 1 head, 2 content block, 3
     * bottom action row, 4 related item, 5 comment, 6 empty-comment placeholder. The load chain
     * only appends, while commitPush may insert a comment or remove the placeholder.
     */
    private List<DetailPostBean> dataList = new ArrayList<>();
    /**
     * Keys sent with every network request for this detail; pubTime falls back to the current time
     * in onCreate when the launcher passes none.
     */
    private String pubTime, contentId;
    /**
     * Index of the type-3 row, taken as the list size right after the head and content rows are
     * added; a head plus three content blocks gives rows 0 to 3 and bottomPos 4. With no head, no
     * bottom row is added and this index addresses the next appended row instead.
     */
    private int bottomPos;//底部操作
    /**
     * Counts the latest comments loaded page by page plus those posted here, and feeds the
     * latest-comments title; the count shown in the top comment badge comes from infoBean instead.
     */
    private int commentCount;//评论总条数
    /**
     * Holds the index of the first latest comment or of the empty placeholder. It stays 0 until
     * comments load, and the comment buttons then scroll to the last row instead.
     */
    private int commentLayoutPos;//滑动到评论位置使用
    /**
     * 0 means no latest comment is listed yet; commitPush uses this to choose between inserting
     * above the current first comment and appending in place of the placeholder.
     */
    private int commentPos;//最新评论标题位置，新增评论时使用
    /**
     * Read from the showType extra, -1 when absent; besides hiding sharing for 2, collectDetail
     * maps it to a collect action code.
     */
    private int type;//区分详情内容，2问答
    /**
     * Status bar plus tab height, applied to the top layout so the title bar sits below the
     * transparent status bar.
     */
    private int titleBarHeight;
    /**
     * Detail payload from the last successful detail request; getData resets it to null, so code
     * reached before it loads must guard against null.
     */
    private IndexDetailPageBean.DataBean infoBean;
    /**
     * Set by any comment post response and toggled by each successful like while inType is set and
     * is not circle_tj_top_head, so two likes in a row leave it false again. When true with a
     * non-empty inType, leaving sends an update-comment broadcast carrying inType.
     */
    private boolean hasChange;

    //顶部控件
    private View rlEditLayout;
    private View rlTopShare;
    private View rllTitleHead;
    private FollowButton tvTitleAttention;
    private LRImageView ivTitleHead;
    private IconTextView tvTitleIcon;
    private LRTextView tvTitleUserName;
    private ProgressBar prCollect;
    private ImageView ivHouse, ivDetailTitleShare;
    private LRTextView tvTitle, ivCount;
    private FrameLayout flComment;
    private LRTextView tvAsk;
    private SuperLikeLayout superLikeLayout;
    /**
     * Once set, later scrolls to the bottom row report nothing more; getData does not clear it, so
     * a pull-to-refresh does not send a second visit.
     */
    private boolean sendVisit = false;// 标记是否阅读
    /**
     * needUpdateUserInfo is set when the recharge screen is opened so onResume refreshes user data
     * on return; isRewarding blocks a second reward request while one is in flight.
     */
    private boolean needUpdateUserInfo = false, isRewarding = false;

    /**
     * Refreshes the balance text in the reward popup when a REFRESH_HEADER broadcast arrives and
     * ignores other actions; registered in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            if (intent.getAction() == null) return;
            String action = intent.getAction();
            switch (action) {
                case "REFRESH_HEADER":
                    updateRewardLyb();
                    break;
            }
        }
    };

    /**
     * Starts the detail screen with id, pubTime and showType extras. When called from a detail
     * screen, that screen is finished first, so detail pages replace each other instead of
     * stacking.
     */
    public static void lauch(Context context, String pubTime, String contentId, int type) {
        if (context instanceof DetailPostActivity2) {
            ((DetailPostActivity2) context).finish();
        }
        Intent intent = new Intent(context, DetailPostActivity2.class);
        intent.putExtra("id", contentId);
        intent.putExtra("pubTime", pubTime);
        intent.putExtra("showType", type);
        context.startActivity(intent);
    }

    /**
     * Caller tag from the inType extra; it is null unless the five-argument launcher is used, and
     * then no update broadcast is sent on leaving.
     */
    private String inType;

    /**
     * Same as the four-argument launcher but also passes inType, which enables the update
     * broadcast on leaving.
     */
    public static void lauch(Context context, String pubTime, String contentId, int type, String inType) {
        if (context instanceof DetailPostActivity2) {
            ((DetailPostActivity2) context).finish();
        }
        Intent intent = new Intent(context, DetailPostActivity2.class);
        intent.putExtra("id", contentId);
        intent.putExtra("pubTime", pubTime);
        intent.putExtra("showType", type);
        intent.putExtra("inType", inType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_post2);
        contentId = getIntent().getStringExtra("id");
        pubTime = getIntent().getStringExtra("pubTime");
        if (TextUtils.isEmpty(pubTime)) {
            // Without a publish time the current time is formatted in its place so requests still
            // carry a value.
            pubTime = TimeUtils.timeStampToString(System.currentTimeMillis(), "yyyy-MM-dd    hh:mm:ss");
        }
        type = getIntent().getIntExtra("showType", -1);
        inType = getIntent().getStringExtra("inType");
        setStatusBarColor(mContext, Color.parseColor("#00000000"), false);
        // Takes the list bean and adapter handed over by the opening screen; like and comment
        // results are copied into them later so that screen shows the new counts.
        oldBean = OperationManagementTools.DATABEANS.poll();
        oldAdapter = OperationManagementTools.DATAADAPTERS.poll();

        // initView must run before getData: getData shows llLoading, and the load callbacks write
        // into the views and the adapter that initView creates.
        initView();
        getData();

        // The filter gets the refresh-header action from BroadCastUtils, matching the
        // REFRESH_HEADER case in the receiver.
        IntentFilter filter = new IntentFilter();
        BroadCastUtils.addRefreshHeaderAction(filter);
        BroadCastUtils.regist(this, broadcastReceiver, filter);
    }

    /**
     * Binds and sizes every title-bar and comment-bar view, wires their clicks to onClick, sets up
     * the refresh layout's load chain and finally builds the list.
     */
    private void initView() {
        titleBarHeight = style_2.tabHeight + style_2.statusBarHeight;
        MethodBean.setLayoutSize(findViewById(R.id.rlDetailPostLayout), 0, titleBarHeight);
        MethodBean.setLayoutSize(findViewById(R.id.rlDetailTitle), 0, style_2.tabHeight);
        View detailBack = findViewById(R.id.rlDetailBack);
        MethodBean.setLayoutSize(detailBack, style_2.detailpost_60, 0);
        detailBack.setOnClickListener(this);
        // Binds this layout's empty, loading and no-network views; tapping the empty view reloads
        // through onClick.
        rlNullData = findViewById(R.id.ui_RlNull);
        rlNullData.setOnClickListener(this);
        llLoading = findViewById(R.id.ui_Loading);
        rlNoInternet = findViewById(R.id.rlNoInternet);


        tvTitle = findViewById(R.id.tv_toolbar_title);
        MethodBean.setTextViewSize_36(tvTitle);
        rlEditLayout = findViewById(R.id.edit_layout);
        MethodBean.setLayoutSize(rlEditLayout, ViewGroup.LayoutParams.MATCH_PARENT, style_2.DP_50);

        rllTitleHead = findViewById(R.id.ivDetailTitleHeadr);
        // The title-bar author avatar, name, follow button and header container start fully
        // transparent; hideOrShowTitle makes them opaque once the list scrolls past its first row.
        rllTitleHead.setAlpha(0);

        tvTitleAttention = findViewById(R.id.tvDetailTitleAttention);
        tvTitleAttention.setCompoundDrawablePadding(style_2.DP_4);
        tvTitleAttention.setPadding(style_2.DP_14,0, style_2.DP_14,0);
        tvTitleAttention.setIconSize(style_2.DP_8, style_2.DP_8);
        tvTitleAttention.setOnClickListener(this);
        tvTitleAttention.setAlpha(0);
        tvTitleAttention.setVisibility(View.VISIBLE);
        MethodBean.setMargin(tvTitleAttention, ViewGroup.LayoutParams.WRAP_CONTENT, style_2.DP_22, 0, 0, style_2.DP_13, 0, true);
        MethodBean.setTextViewSize_22(tvTitleAttention);


        ivTitleHead = findViewById(R.id.ivDetailTitleHead);
        ivTitleHead.setOnClickListener(this);
        ivTitleHead.setAlpha(0);
        ivTitleHead.setVisibility(View.VISIBLE);
        tvTitleIcon = findViewById(R.id.tvTitleIcon);
        tvTitleIcon.setOnClickListener(this);

        ivCount = findViewById(R.id.comment_count);
        MethodBean.setTextViewSize_18(ivCount);
        ivCount.setOnClickListener(this);
        flComment = findViewById(R.id.flComment);
        MethodBean.setMargin(flComment, ViewGroup.LayoutParams.WRAP_CONTENT, style_2.DP_14, style_2.DP_13, -style_2.DP_5, 0, 0, true);

        tvTitleUserName = findViewById(R.id.tvDetailTitleName);
        MethodBean.setTextViewSize_24(tvTitleUserName);
        tvTitleUserName.setSelected(true);
        MethodBean.setLayoutMargin(tvTitleUserName,style_2.detailpost_30,0,style_2.detailpost_30,0);
        tvTitleUserName.setAlpha(0);
        tvTitleUserName.setVisibility(View.VISIBLE);

        prCollect = findViewById(R.id.prCollect);

        RelativeLayout rlHouse = findViewById(R.id.rlhouse);
        MethodBean.setMargin(rlHouse, style_2.DP_22, style_2.DP_22, 0, 0, style_2.DP_24, 0, true);
        ivHouse = findViewById(R.id.house);
        ivHouse.setOnClickListener(this);

        superLikeLayout = findViewById(R.id.super_like_layout);
        superLikeLayout.setProvider(BitmapProviderFactory.getHDProvider(mContext));

        rlTopShare = findViewById(R.id.rlDetailTitleShare);
        rlTopShare.setOnClickListener(this);
        ImageView ivShare = findViewById(R.id.ivShare);
        MethodBean.setMargin(ivShare, style_2.DP_22, style_2.DP_22, 0, 0, style_2.DP_20, 0, true);
        ivShare.setOnClickListener(this);

        final LRTextView edBottom = findViewById(R.id.etComments);
        MethodBean.setTextViewSize_28(edBottom);
        edBottom.setOnClickListener(this);
        // Treats send, done or an Enter key-down as submit, but only shows a toast for non-empty
        // text. Returning true consumes every editor action, so the input method's default
        // handling never runs.
        edBottom.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {

                    String etString = edBottom.getText().toString();
                    if (!TextUtils.isEmpty(etString)) {
                        showToast("发送情报");
                    }
                }
                return true;
            }
        });
        ImageView ivExpression = findViewById(R.id.commentNums);
        MethodBean.setMargin(ivExpression, style_2.DP_22, style_2.DP_22, 0, 0, style_2.DP_24, 0, true);
        ivExpression.setOnClickListener(this);
        ImageView ivDetailPostExpression = findViewById(R.id.ivDetailPostExpression);
        ivDetailPostExpression.setOnClickListener(this);
        ivDetailTitleShare = findViewById(R.id.ivDetailTitleShare);
        tvAsk = findViewById(R.id.tvAsk);
        // Content kind 2 shows the ask label and hides the title-bar share icon; the share clicks
        // in onClick are also skipped for this kind.
        if (type == 2) {//问答
            tvAsk.setVisibility(View.VISIBLE);
            ivDetailTitleShare.setVisibility(View.GONE);
        } else {
            tvAsk.setVisibility(View.GONE);
            ivDetailTitleShare.setVisibility(View.VISIBLE);
        }

        svScroll = findViewById(R.id.scroll_view);
        // Pull-to-refresh reloads everything. Load-more starts disabled and is switched on only
        // after a latest-comments request returns, so paging cannot run before the chain reaches
        // comments.
        svScroll.setEnableRefresh(true);
        svScroll.setEnableLoadMore(false);
        svScroll.setEnableNestedScroll(true);
        svScroll.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Resumes the chain at the first stage not yet started: related items, then hot
                // comments, then latest comments. Once both flags are set, each pull fetches the
                // next page of latest comments. Nothing happens while infoBean is null.
                if (infoBean != null) {
                    if (hasLoadRelated) { //相关资讯
                        if (hasLoadHotcom) { //热门评论
                            getComment();
                        } else {
                            getHotComment();
                        }
                    } else {
                        getRelatedNews();
                    }
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getData();
            }
        });

        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.recyclerview);
        linearLayoutManager = MethodBean.setRvSmoothVertical(recyclerView, this);
        // The adapter keeps the same dataList instance, so every change to the list here must be
        // followed by a matching notify call.
        adapter = new DetailPostAdapter(mContext, dataList);
        adapter.setContentId(contentId, pubTime);
        adapter.setOnClickListener(this);
        adapter.setShareListener(new ShareListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });
        adapter.setOnLikeListner(new FishDynamicAdapter.OnLikeListner() {
            @Override
            public void onLiikeListener(View v) {
                // Starts the like burst at the centre of the tapped view; x is the view's screen x
                // plus half its width, and y is made relative to the like layout's top. A 40x40
                // view at screen (100, 800) with the layout top at 50 gives x 120 and y 770.
                int[] editLocation = new int[2];
                int[] titleLayoutLocation = new int[2];

                v.getLocationOnScreen(editLocation);
                superLikeLayout.getLocationOnScreen(titleLayoutLocation);

                int x = editLocation[0] + v.getWidth() / 2;
                int y = editLocation[1] - titleLayoutLocation[1] + v.getHeight() / 2;
                superLikeLayout.launch(x, y);
            }
        });
        adapter.setPushCallBack(new DetailPostAdapter.PushCallBack() {
            @Override
            public void shouCommentWindow(final int inWitch, final int requestCode, String id, String replyId, String atUserId) {
                // Keeps the popup in window so onActivityResult, the back key and onDestroy can
                // reach it; its result is posted through commitPush with the row's own
                // requestCode.
                window = new CustomCommentWindow(mContext, inWitch, requestCode, id, replyId, atUserId);
                window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // On dismiss the keyboard is hidden from the decor view's token; the soft
                        // input mode is then set to always hidden so the keyboard does not reopen
                        // when this window regains focus.
                        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                        View currentFocusedView = getWindow().peekDecorView();
                        if (imm != null && currentFocusedView != null) {
                            imm.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                        }
                    }
                });
                window.setCallBack(new CustomCommentWindow.ResultCallBack() {
                    @Override
                    public void resultCallBack(Intent data) {
                        commitPush(data, requestCode);
                    }
                });
            }
        });
        adapter.setOnCommentReplyClickListener(new DetailPostAdapter.OnCommentReplyClickListener() {
            @Override
            public void onCommentReplyClick(IndexDetailComent bean, String bottomId, String pubTime, int requestCode) {
                // Opens the reply popup for one comment with the loaded detail and content kind;
                // requestCode 0 maps to push type 3 and any other value to 6. Collect changes come
                // back through onCollectionStateChanged and share clicks through onClick.
                mReplyPopView = new XPopup.Builder(mContext)
                        .moveUpToKeyboard(false)
                        .asCustom(new DetailReplyPopView(mContext)
                                .setDataBean(infoBean)
                                .setBean(bean)
                                .setPushType(requestCode == 0 ? 3 : 6)
                                .setPubTime(pubTime)
                                .setContentType(type)
                                .setOnCollectionStateChangedListener(DetailPostActivity2.this)
                                .setShareButtonClickListener(DetailPostActivity2.this));
                mReplyPopView.show();
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisibleItem;
            int firstVisibleItem;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The visible range is recomputed on every scroll event and drives both the title
                // bar and the visit report.
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                // The title is switched only while the refresh layout is idle, not during a pull
                // or load. It is hidden while row 0 is the first visible row and fully shown
                // otherwise, with no gradual fade in between.
                if (svScroll.getState() == RefreshState.None) {
                    if (firstVisibleItem == 0) {
                        hideOrShowTitle(0);
                    } else {
                        hideOrShowTitle(1);
                    }
                }

                // Reports the visit once, the first time the bottom action row is the last visible
                // row while a user is logged in.
                if (lastVisibleItem == bottomPos && !sendVisit && UserDataManager.isLogin()) {
                    sendVisit = true;
                    visitDetail();
                }
            }
        });
    }

    /**
     * Resets all per-load state before refetching: minTime is cleared so the first latest-comments
     * page is requested again, and the two flags let onLoadMore restart the chain from related
     * items.
     */
    private void getData() {
        minTime = "";//热门评论和评论公用
        infoBean = null;
        hasLoadRelated = false;
        hasLoadHotcom = false;
        dataList.clear();
        commentPos = 0;
        commentLayoutPos = 0;
        commentCount = 0;
        llLoading.setVisibility(View.VISIBLE);

        getDetailInfo();
    }

    /**
     * 隐藏或显示标题
     */
    private void hideOrShowTitle(float alpha) {
        // Receives only 0 or 1 from onScrolled: the author block takes that alpha and the plain
        // title the opposite, so with 1 the author shows, the title hides and the share icon is
        // turned 90 degrees.
        tvTitleAttention.setAlpha(alpha);
        ivTitleHead.setAlpha(alpha);
        tvTitleUserName.setAlpha(alpha);
        rllTitleHead.setAlpha(alpha);
        ivDetailTitleShare.setRotation(90 * alpha);
        if (alpha >= 1) {
            tvTitleUserName.setSelected(true);
        }
        tvTitle.setAlpha(1 - alpha);
    }


    @Override
    protected void closeRefresh() {
        // Called by each load-chain callback; besides the base behaviour it ends whichever of the
        // refresh and load-more animations is running.
        super.closeRefresh();
        svScroll.finishRefresh();
        svScroll.finishLoadMore();
    }

    @Override
    protected void onResume() {
        // Refreshes user data once after returning from the recharge screen, then clears the flag
        // so later resumes skip it.
        if (needUpdateUserInfo) {
            NetWorkFactory_2.upUserDatas(mContext);
            needUpdateUserInfo = false;
        }
        VideoPlayerManager.instance().resumeVideoPlayer(true);
        // A finished or left video row is refreshed with payload 10001 at the player's current
        // position.
        if (VideoPlayerManager.instance().isComplete() || VideoPlayerManager.instance().isLeaved()) {
            adapter.notifyItemChanged(VideoPlayerManager.instance().getCurrentVideoPlayerPosition(), 10001);
        }
        setStatusBarColor(mContext, Color.parseColor("#00000000"), false);
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        setStatusBarColor(mContext, Color.parseColor("#00000000"), false);
        VideoPlayerManager.instance().pauseVideoPlayer();
    }

    @Override
    public void finish() {
        if (rewardWindow != null) {
            rewardWindow.dismiss();
        }
        if (noticeDialog != null) {
            noticeDialog.cancel();
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver, releases the player and the comment popup, and detaches the
        // adapter from the list before releasing it.
        BroadCastUtils.unRegist(this, broadcastReceiver);
        VideoPlayerManager.instance().releaseVideoPlayer();
        if (window != null) {
            window.diss();
            window.release();
        }
        oldBean = null;
        oldAdapter = null;
        mContext = null;
        myHandler = null;
        recyclerView.setAdapter(null);
        if (adapter != null) {
            adapter.release();
        }
        if (mReplyPopView != null) {
            mReplyPopView.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (window != null) {
            window.diss();
        }
        if (VideoPlayerManager.instance().isCurrentPlaying()) {
            VideoPlayerManager.instance().releaseVideoPlayer();
            if (adapter != null)
                adapter.notifyItemChanged(VideoPlayerManager.instance().getCurrentVideoPlayerPosition(), 10001);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                super.onBackPressed();
            } else {
                myHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (hasChange && !TextUtils.isEmpty(inType)) {
                            Intent intent = new Intent();
                            intent.putExtra("inType", inType);
                            BroadCastUtils.sendUpdateComment(mContext, intent);
                        }
                        finish();
                    }
                });
            }
        }
    }

    //============================================================================================================
    //-------------------------------------------点击事件---------------------------------------------------------
    //============================================================================================================
    @Override
    public void onClick(final View v) {
        // One dispatcher for title-bar, comment-bar, adapter-row and popup views, chosen by view
        // id; ids with no branch are ignored.
        int viewId = v.getId();
        if (viewId == R.id.ui_RlNull) {
            llLoading.setVisibility(View.VISIBLE);
            getData();
        } else if (viewId == R.id.rlDetailBack) {
            // The back view sends the update-comment broadcast carrying inType when anything
            // changed, then finishes.
            if (hasChange && !TextUtils.isEmpty(inType)) {
                Intent intent = new Intent();
                intent.putExtra("inType", inType);
                BroadCastUtils.sendUpdateComment(mContext, intent);
            }
            finish();
        } else if (viewId == R.id.rlDetailCircleTitle) {//所属圈子
            if (infoBean.getHeadList() == null || infoBean.getHeadList().getCommunityInfo() == null) return;
            TeamCircleActivity.lauch(mContext, infoBean.getHeadList().getCommunityInfo());
        } else if (viewId == R.id.comment_count || viewId == R.id.commentNums) {//滑动到评论列表位置
            // Scrolls to the first latest comment or the placeholder when commentLayoutPos is a
            // valid index above 0, otherwise to the last row.
            if (commentLayoutPos > 0 && commentLayoutPos < dataList.size()) {
                recyclerView.smoothScrollToPosition(commentLayoutPos);
            } else {
                recyclerView.smoothScrollToPosition(dataList.size() - 1);
            }
        } else if (viewId == R.id.house || viewId == R.id.rlhouse) {//收藏
            if (infoBean == null) return;
            if (!UserDataManager.isLogin()) {
                OperationManagementTools.noticeLogin(this);
            } else {
                collectDetail();
            }
        } else if (viewId == R.id.tvDetailTitleAttention || viewId == R.id.tvDetailAttetion) {//关注
            if (!UserDataManager.isLogin()) {
                OperationManagementTools.noticeLogin(this);
            } else {
                if (infoBean == null || infoBean.getHeadList() == null || infoBean.getHeadList().getUser() == null)
                    return;
                // actionType is 201 for every user type except 2, which uses 11; the current
                // follow flag is passed on so attendUser can flip it after success.
                String userId = infoBean.getHeadList().getUser().getUserId();
                int isFollow = infoBean.getHeadList().getUser().getIsFlow();
                int userType = infoBean.getHeadList().getUser().getUserType();//1个人 2专栏
                int actionType = 201;
                if (userType != 1 && userType == 2) {
                    actionType = 11;
                }
                attendUser(actionType, userId, isFollow);
            }
        } else if (viewId == R.id.ivDetailTitleHead || viewId == R.id.ivDetailUserHead || viewId == R.id.tvTitleIcon || viewId == R.id.tvDetailIcon) {//头像
            if (infoBean == null || infoBean.getHeadList() == null || infoBean.getHeadList().getUser() == null) return;
            UserBean userBean = infoBean.getHeadList().getUser();
            int userType = userBean.getUserType();//1个人 2专栏
            // Types 0 and 1 open the personal page, 2 opens the column detail, and any other type
            // does nothing.
            switch (userType) {
                case 0:
                case 1://个人
                    PersonalActivity.lauch(this, userBean.getUserId());
                    break;
                case 2://专栏
                    OperationManagementTools.skipColumnDetailAcitvity(mContext, userBean.getUserId());
                    break;
            }
        } else if (viewId == R.id.ivShare || viewId == R.id.rlDetailTitleShare) {//分享
            if (type != 2) {
                showShareDialog();
            }
        } else if (viewId == R.id.ivDetailPostExpression) {
            // Both entries open the comment window after a login check; the expression button
            // passes 22 and the input field 21 as the window's first argument.
            checkIsLogin(22);
        } else if (viewId == R.id.etComments) {//评论
            checkIsLogin(21);
        } else if (viewId == R.id.tvReportArticle || viewId == R.id.tvDetailReport || viewId == R.id.rlDetailReport) {
            // Falls back to empty detail id and publish time when nothing has loaded; this local
            // pubTime comes from the head, not from the field. Closing the report popup refreshes
            // the bottom row.
            String detailId = infoBean != null ? infoBean.getDetailId() : "";
            String pubTime = (infoBean != null && infoBean.getHeadList() != null) ? infoBean.getHeadList().getPubTime() : "";
            IndexLayoutCreaterManager.showPopupWindow(this, adapter.getTvReportArticle(),
                    2, detailId, pubTime, "", "", new IndexLayoutCreaterManager.onPPviewDissmissListener() {
                        @Override
                        public void onDissmiss() {
                            adapter.notifyItemChanged(bottomPos);
                        }
                    });
        } else if (viewId == R.id.rlDetailLike) {//喜欢
            if (infoBean == null || TextUtils.isEmpty(infoBean.getDetailId())) return;
            if (!UserDataManager.isLogin()) {
                OperationManagementTools.noticeLogin(mContext);
            } else {
                OperationManagementTools.clickLike(this, infoBean.getDetailId(), pubTime, "", new ActionCallBack() {
                    @Override
                    public void onSuccess(String message) {
                        // Toggles hasChange instead of setting it, so a like followed by an unlike
                        // counts as no change.
                        if (!TextUtils.isEmpty(inType) && !inType.equals("circle_tj_top_head")) {
                            if (hasChange) {
                                hasChange = false;
                            } else {
                                hasChange = true;
                            }
                        }
                        if (infoBean != null && infoBean.getHeadList() != null) {
                            // Flips the like flag and adjusts the count locally without
                            // refetching, never going below 0; liked with 5 becomes unliked with
                            // 4, and unliked with 4 becomes liked with 5.
                            if (infoBean.getHeadList().getIsLike() == 1) {
                                infoBean.getHeadList().setIsLike(0);
                                if (infoBean.getHeadList().getLikeCount() > 0) {
                                    infoBean.getHeadList().setLikeCount(infoBean.getHeadList().getLikeCount() - 1);
                                }
                            } else {
                                infoBean.getHeadList().setIsLike(1);
                                infoBean.getHeadList().setLikeCount(infoBean.getHeadList().getLikeCount() + 1);
                            }
                            // Copies the new state into the opening screen's bean so its list
                            // shows it without a reload.
                            if (oldBean != null && oldAdapter != null) {
                                oldBean.setIsLike(infoBean.getHeadList().getIsLike());
                                oldBean.setLikeCount(infoBean.getHeadList().getLikeCount());
                                oldAdapter.notifyDataSetChanged();
                            }

                            // The burst plays only for a new like, using the same centre
                            // calculation as the adapter's like listener.
                            if (infoBean.getHeadList().getIsLike() == 1) {
                                int[] editLocation = new int[2];
                                int[] titleLayoutLocation = new int[2];

                                v.getLocationOnScreen(editLocation);
                                superLikeLayout.getLocationOnScreen(titleLayoutLocation);

                                int x = editLocation[0] + v.getWidth() / 2;
                                int y = editLocation[1] - titleLayoutLocation[1] + v.getHeight() / 2;
                                superLikeLayout.launch(x, y);
                            }
                        }
                        adapter.notifyItemChanged(bottomPos);
                    }

                    @Override
                    public void onFailed(String message) {
                        showToast("操作失败");
                    }
                });
            }
        } else if (viewId == R.id.rlDetail_pyq) {
            // Both share rows go straight to the platform with getShareParams, without the share
            // popup.
            shareToWechatFriend();
        } else if (viewId == R.id.rlDetail_wx) {
            shareToWechat();
        } else if (viewId == R.id.btn_reward) {
            // Opening the reward popup needs a logged-in user; otherwise the login notice is
            // shown.
            if (UserDataManager.isLogin()) {
                showReward();
            } else {
                OperationManagementTools.noticeLogin(mContext);
            }
        }
    }

    /**
     * 获取正文
     */
    private void getDetailInfo() {
        // Load-more is switched off while the detail loads so a pull-up cannot start the comment
        // chain early; getComment switches it back on.
        disableLoadMore();
        NetWorkFactory_2.getDetailDataInfo(mContext, contentId, pubTime, new RequestService.ObjectCallBack<IndexDetailPageBean.DataBean>() {
            @Override
            public void onCancel(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onWin(BaseBean<IndexDetailPageBean.DataBean> bean) {
                closeRefresh();
                // Rows are built in order: head (type 1), one type-2 row per content block, then
                // the bottom row (type 3), which reuses the head object.
                if (bean != null && bean.getData() != null) {
                    infoBean = bean.getData();
                    IndexDetailPageBean.DataBean.HeadListBean head = infoBean.getHeadList();
                    List<IndexDetailPageBean.ContentDatasBean> content = infoBean.getContentDatas();
                    adapter.setDataBean(infoBean);
                    adapter.setContentBeanList(content);
                    if (head != null) {//head
                        DetailPostBean postBean = new DetailPostBean();
                        postBean.setDataObject(head);
                        postBean.setViewType(1);
                        dataList.add(postBean);
                    }
                    if (content != null) {//content
                        for (IndexDetailPageBean.ContentDatasBean bean1 : content) {
                            DetailPostBean bean2 = new DetailPostBean();
                            bean2.setDataObject(bean1);
                            bean2.setViewType(2);
                            dataList.add(bean2);
                        }
                    }
                    bottomPos = dataList.size();
                    if (head != null) {//bottom
                        DetailPostBean postBean = new DetailPostBean();
                        postBean.setDataObject(head);
                        postBean.setViewType(3);
                        dataList.add(postBean);
                    }
                    // attentionUser and setTitleBottom read the head's user, so they need a
                    // non-null head.
                    attentionUser();
                    changeCollectStatus();
                    setTitleBottom();
                    adapter.notifyDataSetChanged();
                    rlEditLayout.setVisibility(View.VISIBLE);
                    // Reserves DP_47 at the bottom of the main area for the comment bar that just
                    // became visible; the failure branch resets it to 0.
                    MethodBean.setMargin(findViewById(R.id.rlDetail_PostMain), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0, 0, style_2.DP_47, true);
                    rlTopShare.setVisibility(View.VISIBLE);
                } else {
                    // With no data the follow button, comment bar and share view are hidden and
                    // the empty view is shown.
                    tvTitleAttention.setVisibility(View.GONE);
                    rlNullData.setVisibility(View.VISIBLE);
                    rlEditLayout.setVisibility(View.GONE);
                    MethodBean.setMargin(findViewById(R.id.rlDetail_PostMain), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0, 0, 0, true);
                    rlTopShare.setVisibility(View.GONE);
                }
                // Only a success response continues to related items. A non-success response with
                // a body shows its message, and the chain stops with load-more still disabled.
                if (bean != null && bean.isSuccess()) {
                    getRelatedNews();//获取相关推荐
                } else if (bean != null) {
                    showToast(bean.getMsg());
                }
            }

            @Override
            public boolean onObjectCache(BaseBean<IndexDetailPageBean.DataBean> bean) {
                return false;
            }

            @Override
            public void onDone() {

            }

            @Override
            public void onFailed(Throwable e, boolean isOnCallback) {
                // Shows the no-network view for a NetworkException and the empty view for any
                // other error, but only while no detail is held.
                closeRefresh();
                if (infoBean == null) {
                    if (e instanceof NetworkException) {
                        rlNoInternet.setVisibility(View.VISIBLE);
                    } else {
                        rlNullData.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Built on first use and reused after that; cancelled in finish.
     */
    private CommonNoticeDialog noticeDialog;

    /**
     * Offers recharge when the balance is too low for the chosen reward; the right button cancels
     * the dialog and goes to recharge.
     */
    private void showChongzhi() {
        if (noticeDialog == null) {
            noticeDialog = new CommonNoticeDialog(mContext);
            noticeDialog.setContent("您的乐鱼币不足");
            noticeDialog.setLeftContent("取消");
            noticeDialog.setRightContent("去充值");
            noticeDialog.setOnLeftClickListener(new CommonNoticeDialog.OnDialogClickListener() {
                @Override
                public void OnClick(View view) {
                    noticeDialog.cancel();
                }
            });
            noticeDialog.setOnRightClickListener(new CommonNoticeDialog.OnDialogClickListener() {
                @Override
                public void OnClick(View view) {
                    noticeDialog.cancel();
                    goChongzhi();
                }
            });
        }
        noticeDialog.show();
    }

    /**
     * Marks needUpdateUserInfo so onResume reloads the balance when the user comes back from
     * recharging.
     */
    private void goChongzhi() {
        if (UserDataManager.isLogin()) {
            ChongzhiActivity.launch(mContext);
            needUpdateUserInfo = true;
        } else {
            OperationManagementTools.noticeLogin(mContext);
        }
    }

    private void setTitleBottom() {
        // Fills the title bar from the head's user. The image-load failure listener switches to
        // the nickname icon, and returning true tells Glide the failure was handled.
        if (infoBean.getHeadList().getUser() != null) {
            final UserBean user = infoBean.getHeadList().getUser();
            ivTitleHead.loadCircleHeadWithListener(user.getHeadImageUrl(), new RequestListener() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                    tvTitleIcon.setIconText18(user.getNickName());
                    tvTitleIcon.setVisibility(View.VISIBLE);
                    return true;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            });
            // The follow button is hidden for the logged-in user's own content; INVISIBLE keeps
            // its space so the title layout does not shift.
            if (UserDataManager.isLogin() && UserDataManager.getInstance().getUserData().getUserId().equals(user.getUserId())) {
                tvTitleAttention.setVisibility(View.INVISIBLE);
            } else {
                tvTitleAttention.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(user.getNickName())) {
                tvTitleUserName.setText(user.getNickName());
            }
        }
        // The badge is capped, so a count of 1200 shows 999+, 42 shows 42, and 0 hides the badge
        // while keeping its space.
        if (infoBean.getCount() > 0) {
            flComment.setVisibility(View.VISIBLE);
            if (infoBean.getCount() > 999) {
                ivCount.setText("999+");
            } else {
                ivCount.setText(infoBean.getCount() + "");
            }
        } else {
            flComment.setVisibility(View.INVISIBLE);
        }
    }

    private void disableLoadMore() {
        // Guarded for a null refresh layout, since these can run from network callbacks.
        if (svScroll != null) {
            svScroll.setEnableLoadMore(false);
        }
    }

    private void enableLoadMore() {
        if (svScroll != null) {
            svScroll.setEnableLoadMore(true);
        }
    }

    /**
     * Each flag is set when its request starts, not when it finishes, so onLoadMore never restarts
     * a stage already underway; getData clears both.
     */
    private boolean hasLoadRelated, hasLoadHotcom; //是否加载过相关资讯和热门评论

    /**
     * 相关资讯
     */
    private void getRelatedNews() {
        // Appends related items with a title on the first one, then always continues to hot
        // comments, whether this request succeeds or fails.
        hasLoadRelated = true;
        NetWorkFactory_2.getDetailDataRelatedNews(mContext, contentId, pubTime, new RequestService.ListCallBack<DisplayDatas>() {
            @Override
            public void onCancel(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onWin(BaseListBean<DisplayDatas> bean) {
                closeRefresh();
                boolean hasData = (bean != null && bean.getData() != null && bean.getData().size() > 0);
                if (hasData) {
                    // pos is where the block starts and i ends equal to the number added; three
                    // items appended to a list of 5 occupy rows 5 to 7, with the title on row 5.
                    int pos = dataList.size();
                    int i = 0;
                    for (DisplayDatas displayDatas : bean.getData()) {
                        DetailPostBean postBean = new DetailPostBean();
                        postBean.setDataObject(displayDatas);
                        postBean.setViewType(4);
                        if (++i == 1) {//title
                            postBean.setTypeTitle("相关资讯");
                        }
                        dataList.add(postBean);
                    }
                    adapter.notifyItemRangeInserted(pos, i);
                }
                getHotComment();//获取热门评论
            }

            @Override
            public boolean onObjectCache(BaseListBean<DisplayDatas> bean) {
                return false;
            }

            @Override
            public void onDone() {

            }

            @Override
            public void onFailed(Throwable e, boolean isOnCallback) {
                closeRefresh();
                getHotComment();
            }
        });
    }

    /**
     * 热门评论
     */
    private void getHotComment() {
        // Hot comments come in one request with an empty cursor, so minTime is cleared here and
        // getComment starts from the first page.
        hasLoadHotcom = true;
        minTime = "";//热门评论不分页
        NetWorkFactory_2.getDetailDataComnments(mContext, contentId, pubTime, true, "", new RequestService.ListCallBack<IndexDetailComent>() {
            @Override
            public void onCancel(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onWin(BaseListBean<IndexDetailComent> bean) {
                closeRefresh();
                boolean hasData = (bean != null && bean.getData() != null && bean.getData().size() > 0);
                if (hasData) {
                    int pos = dataList.size();
                    int i = 0;
                    for (IndexDetailComent coment : bean.getData()) {
                        DetailPostBean postBean = new DetailPostBean();
                        postBean.setDataObject(coment);
                        postBean.setViewType(5);
                        if (++i == 1) {//title
                            // The title count is the number of hot comments returned, not a server
                            // total.
                            postBean.setTypeTitle(String.format(Locale.getDefault(), "热门评论(%d)", bean.getData().size()));
                        }
                        dataList.add(postBean);
                    }
                    adapter.notifyItemRangeInserted(pos, i);
                }
                getComment();
            }

            @Override
            public boolean onObjectCache(BaseListBean<IndexDetailComent> bean) {
                return false;
            }

            @Override
            public void onDone() {

            }

            @Override
            public void onFailed(Throwable e, boolean isOnCallback) {
                closeRefresh();
                getComment();
            }
        });
    }

    private int indexComment;//最新评论标题所在位置

    /**
     * 评论
     */
    private void getComment() {
        // Fetches one page of latest comments using minTime as the cursor; an empty minTime means
        // the first page.
        NetWorkFactory_2.getDetailDataComnments(mContext, contentId, pubTime, false, minTime, new RequestService.ListCallBack<IndexDetailComent>() {
            @Override
            public void onCancel(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onWin(BaseListBean<IndexDetailComent> bean) {
                // Load-more is enabled on every answer so the next pull fetches the following
                // page; an empty page then sets no-more-data.
                enableLoadMore();//能刷新，告诉刷新控制器还可以加载下一页
                closeRefresh();
                svScroll.setEnableLoadMore(true);
                boolean hasData = (bean != null && bean.getData() != null && bean.getData().size() > 0);
                int pos = dataList.size();
                int i = 0;
                if (hasData) {
                    commentCount += bean.getData().size();
                    for (IndexDetailComent coment : bean.getData()) {
                        DetailPostBean postBean = new DetailPostBean();
                        postBean.setDataObject(coment);
                        postBean.setViewType(5);
                        // Only the first item of the first page carries the title; its index is
                        // stored in commentPos, commentLayoutPos and indexComment, which are equal
                        // at this point.
                        if (++i == 1 && TextUtils.isEmpty(minTime)) {//title
                            postBean.setTypeTitle("最新评论（" + commentCount + "）");
                            commentPos = pos;
                            commentLayoutPos = pos;
                            indexComment = dataList.size();
                        }
                        dataList.add(postBean);
                    }
                    // Later pages update the existing title's count; a first page of 20 gives a
                    // count of 20 at indexComment, and a second page of 15 rewrites it to 35.
                    if (!TextUtils.isEmpty(minTime)) {
                        dataList.get(indexComment).setTypeTitle("最新评论（" + commentCount + "）");
                        adapter.notifyItemChanged(indexComment);
                    }
                    // The last appended row is a comment, and its post date becomes the cursor for
                    // the next page.
                    minTime = dataList.get(dataList.size() - 1).getComment().getPostdate();
                    adapter.notifyItemRangeInserted(pos, i);
                } else {
                    // An empty first page adds the placeholder and points commentLayoutPos at it
                    // with commentPos 0; an empty later page only stops paging.
                    if (TextUtils.isEmpty(minTime)) {
                        DetailPostBean postBean = new DetailPostBean();
                        postBean.setViewType(6);//item_null_comment
                        dataList.add(postBean);
                        adapter.notifyItemInserted(dataList.size() - 1);
                        commentPos = 0;
                        commentLayoutPos = pos;
                    }
                    svScroll.setNoMoreData(true);
                }
            }

            @Override
            public boolean onObjectCache(BaseListBean<IndexDetailComent> bean) {
                return false;
            }

            @Override
            public void onDone() {

            }

            @Override
            public void onFailed(Throwable e, boolean isOnCallback) {
                // On failure load-more is re-enabled so the same page can be retried with another
                // pull; minTime is left unchanged.
                closeRefresh();
                enableLoadMore();
                svScroll.setEnableLoadMore(true);
            }
        });
    }

    /**
     * 访问详情
     */
    private void visitDetail() {
        // Reports one read of this detail; every callback is empty, so the result is ignored.
        NetWorkFactory_2.visitDetail(mContext, contentId, pubTime, new RequestService.ObjectCallBack<BaseBean>() {
            @Override
            public void onCancel(org.xutils.common.Callback.CancelledException cex) {
            }

            @Override
            public void onWin(BaseBean<BaseBean> bean) {

            }

            @Override
            public boolean onObjectCache(BaseBean<BaseBean> bean) {
                return false;
            }

            @Override
            public void onDone() {

            }

            @Override
            public void onFailed(Throwable e, boolean isOnCallback) {
            }
        });
    }

    /**
     * 分享
     */
    private void showShareDialog() {
        // Builds the share popup from the current share params with this content id and share type
        // 0; info messages from the popup are shown as toasts.
        CustorSharePopuView popuView = new CustorSharePopuView(this, getShareParams(), true);
        popuView.setShareID(contentId);
        popuView.setShareType(0);
        popuView.setBackInfoListener(new CustorSharePopuView.BackInfoListener() {
            @Override
            public void onBack(String info) {
                showToast(info);
            }
        });
    }

    /**
     * 设置分享参数
     */
    private Platform.ShareParams getShareParams() {
        Platform.ShareParams sp = new Platform.ShareParams();
        // Without a loaded head only the site name and share type are set.
        if (infoBean != null && infoBean.getHeadList() != null) {
            IndexDetailPageBean.DataBean.HeadListBean headListBean = infoBean.getHeadList();
            sp.setTitle(headListBean.getHtmlTitle());
            sp.setUrl(headListBean.getWebUrl());
            sp.setTitleUrl(headListBean.getH5ContentUrl());
            // When there is no HTML body the title doubles as the text; otherwise tags are
            // stripped and Html.fromHtml turns the rest into plain text.
            if (TextUtils.isEmpty(headListBean.getHtmlContent())) {
                sp.setText(headListBean.getHtmlTitle());
            } else {
                sp.setText(Html.fromHtml(HtmlText.delHTMLTag(headListBean.getHtmlContent())).toString());
            }
            sp.setImageUrl(headListBean.getHtmlTitleImg());
            sp.setSiteUrl(headListBean.getWebUrl());
        }
        sp.setSite("电竞鱼应用");
        sp.setShareType(4);
        return sp;
    }


    private void collectDetail() {
        // The icon is swapped for the progress bar until the action's callback restores it.
        prCollect.setVisibility(View.VISIBLE);
        ivHouse.setVisibility(View.GONE);
        String pubTime = infoBean.getHeadList() != null ? infoBean.getHeadList().getPubTime() : null;
        // Maps the content kind to an action code: 0 and any unlisted kind use 2, 1 and 4 use 4,
        // and 5 uses 3. The caller has already checked infoBean for null.
        switch (type) {
            case 0:
                operationMethod(2, contentId, infoBean.getIsCollect(), pubTime);
                break;
            case 1:
            case 4:
                operationMethod(4, contentId, infoBean.getIsCollect(), pubTime);
                break;
            case 5:
                operationMethod(3, contentId, infoBean.getIsCollect(), pubTime);
                break;
            default:
                operationMethod(2, contentId, infoBean.getIsCollect(), pubTime);
        }
    }

    /**
     * The type parameter is the action code, not the content kind held in the field of the same
     * name; the current collect flag is passed as a boolean.
     */
    private void operationMethod(final int type, String sid, int isCollect, String pubTime) {
        OperationManagementTools.userFarouriteAction(this, sid, type, isCollect == 1 ? true : false, pubTime, new ActionCallBack() {
            @Override
            public void onSuccess(String message) {
                prCollect.setVisibility(View.INVISIBLE);
                ivHouse.setVisibility(View.VISIBLE);
                changeViewStatus(type);
            }

            @Override
            public void onFailed(String message) {
                prCollect.setVisibility(View.INVISIBLE);
                ivHouse.setVisibility(View.VISIBLE);
                showToast(message);
            }
        });
    }

    /**
     * 修改view样式
     */
    private void changeViewStatus(int type) {
        // Flips the local collect flag only for codes 1, 2 and 4, so code 3 (content kind 5)
        // leaves the icon as it was.
        switch (type) {
            case 1:
            case 2:
            case 4:
                if (infoBean.getIsCollect() == 1) {
                    infoBean.setIsCollect(0);
                } else {
                    infoBean.setIsCollect(1);
                }
                changeCollectStatus();
                break;
        }
    }

    /**
     * 修改文字收藏图标
     */
    private void changeCollectStatus() {
        // Always hides the progress bar, then picks the outline icon for not collected and the
        // filled icon otherwise.
        prCollect.setVisibility(View.GONE);
        ivHouse.setVisibility(View.VISIBLE);
        if (infoBean.getIsCollect() == 0) {//收藏
            ivHouse.setImageResource(R.drawable.ic_comment_editor_collection);
        } else {//已收藏
            ivHouse.setImageResource(R.drawable.ic_comment_collected_orange);
        }
    }

    /**
     * 关注按钮状态修改
     */
    private void attendUser(final int type, String sid, final int isFollow) {
        // Same favourite action as collecting, with a follow code and the author's id; the collect
        // spinner is also reset in both callbacks.
        OperationManagementTools.userFarouriteAction(this, sid, type, isFollow == 1 ? true : false, pubTime, new ActionCallBack() {
            @Override
            public void onSuccess(String message) {
                prCollect.setVisibility(View.INVISIBLE);
                ivHouse.setVisibility(View.VISIBLE);
                // Flips the follow flag locally and broadcasts an add or remove so other screens
                // can update their follow lists.
                if (isFollow == 1) {//已关注
                    BroadCastUtils.sendAttentCircleDel(mContext);
                    infoBean.getHeadList().getUser().setIsFlow(0);
                } else {//未关注
                    BroadCastUtils.sendAttentCircleAdd(mContext);
                    infoBean.getHeadList().getUser().setIsFlow(1);
                }
                attentionUser();
                // Row 0 is the head, which also shows the follow state.
                adapter.notifyItemChanged(0);
            }

            @Override
            public void onFailed(String message) {
                prCollect.setVisibility(View.INVISIBLE);
                ivHouse.setVisibility(View.VISIBLE);
                showToast(message);
            }
        });
    }

    /**
     * 修改文字关注图标
     */
    private void attentionUser() {
        // Types 0 and 1 get follow labels and 2 gets subscribe labels; any other type leaves the
        // button's text and checked state unchanged.
        int userType = infoBean.getHeadList().getUser().getUserType();//1个人 2专栏
        switch (userType) {
            case 0:
            case 1:
                tvTitleAttention.setFollowText("关注");
                tvTitleAttention.setFollowedText("已关注");
                tvTitleAttention.setChecked(infoBean.getHeadList().getUser().getIsFlow() == 1 ? true : false);
                break;
            case 2:
                tvTitleAttention.setFollowText("订阅");
                tvTitleAttention.setFollowedText("已订阅");
                tvTitleAttention.setChecked(infoBean.getHeadList().getUser().getIsFlow() == 1 ? true : false);
                break;
        }
    }

    /**
     * The most recent comment popup, replaced each time one is opened; onActivityResult forwards
     * results to it, and back and onDestroy dismiss it.
     */
    private CustomCommentWindow window;

    /**
     * 检查是否登录，登录后弹出评论输入窗口
     */
    private void checkIsLogin(final int requestCode) {
        // Needs a logged-in user and a loaded detail id; the popup's result is always posted as a
        // top-level comment (code 2), whatever requestCode was passed in.
        if (UserDataManager.isLogin()) {
            if (infoBean == null || TextUtils.isEmpty(infoBean.getDetailId())) return;
            window = new CustomCommentWindow(this, requestCode, 2, infoBean.getDetailId(), "");
            window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    View currentFocusedView = getWindow().peekDecorView();
                    if (imm != null && currentFocusedView != null) {
                        imm.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    }
                }
            });
            window.setCallBack(new CustomCommentWindow.ResultCallBack() {
                @Override
                public void resultCallBack(Intent data) {
                    commitPush(data, 2);
                }
            });
        } else {
            OperationManagementTools.noticeLogin(this);
        }
    }

    /**
     * 提交评论或回复，2评论，3回复
     */
    private void commitPush(Intent data, final int requestCode) {
        // Reads contentJson, detailId and commentId from the popup result; codes other than 2 and
        // 3 are ignored.
        if (data == null) return;
        String content = data.getStringExtra("contentJson");
        String id = data.getStringExtra("detailId");
        final String commentId = data.getStringExtra("commentId");
        switch (requestCode) {
            case 2://评论提交
            case 3://回复提交
                NetWorkFactory_2.publishComment(this, id, pubTime, content, commentId, "CMS", "", new RequestService.ObjectCallBack<IndexDetailComent>() {
                    @Override
                    public void onCancel(org.xutils.common.Callback.CancelledException cex) {

                    }

                    @Override
                    public void onWin(BaseBean<IndexDetailComent> bean) {
                        boolean hasData = (bean != null && bean.getData() != null);
                        // Marks a change on any response, even one with an error code.
                        hasChange = true;
                        if (hasData) {
                            if (bean.getCode() != 200) {
                                showToast(bean.getMsg());
                            } else {
                                switch (requestCode) {
                                    case 2://评论
                                        showOperationSucceedToast("评论成功");
                                        IndexDetailComent coment = bean.getData();
                                        DetailPostBean dbean = new DetailPostBean();
                                        dbean.setDataObject(coment);
                                        dbean.setViewType(5);
                                        // The count is incremented before use, so with 4 comments
                                        // listed the new title reads 5.
                                        dbean.setTypeTitle("最新评论（" + (++commentCount) + "）");
                                        if (dataList.size() > 0) {
                                            // With comments listed, the new comment goes in at
                                            // commentPos and takes the title. If commentPos is 12,
                                            // the new row is 12 and the old first comment moves to
                                            // 13 with its title cleared.
                                            if (commentPos > 0) {//已有评论
                                                dataList.get(commentPos).setTypeTitle(null);
                                                dataList.add(commentPos, dbean);
                                                adapter.notifyItemInserted(commentPos);
                                                adapter.notifyItemChanged(commentPos + 1);
                                            } else {
                                                // With none listed, a trailing placeholder is
                                                // removed and the comment is appended in its place,
                                                // so commentPos equals the new row's index, and its
                                                // post date becomes the cursor.
                                                int size = dataList.size() - 1;
                                                if (dataList.get(size).getViewType() == 6) {//空评论占位
                                                    dataList.remove(size);
                                                }
                                                dataList.add(dbean);
                                                commentPos = size;
                                                minTime = coment.getPostdate();
                                                adapter.notifyItemChanged(commentPos);
                                            }
                                            // The badge follows the detail's own count, and the
                                            // opening screen's bean gets the same number.
                                            if (infoBean != null) {
                                                infoBean.setCount(infoBean.getCount() + 1);
                                                flComment.setVisibility(View.VISIBLE);
                                                if (infoBean.getCount() > 999) {
                                                    ivCount.setText("999+");
                                                } else {
                                                    ivCount.setText(infoBean.getCount() + "");
                                                }
                                                if (oldBean != null && oldAdapter != null) {
                                                    oldBean.setCommentCount(infoBean.getCount());
                                                    oldAdapter.notifyDataSetChanged();
                                                }
                                            }
                                        }
                                        break;
                                    case 3://回复评论
                                        showOperationSucceedToast("回复成功");
                                        // Every comment row with this id is updated, so a comment
                                        // listed both under hot and latest gets both copies' reply
                                        // counts raised.
                                        for (int i = 0; i < dataList.size(); i++) {
                                            DetailPostBean postBean = dataList.get(i);
                                            if (postBean.getViewType() == 5 && postBean.getComment().getId().equals(commentId)) {
                                                postBean.getComment().setAnswerCount(postBean.getComment().getAnswerCount() + 1);
                                                adapter.notifyItemChanged(i);
                                            }
                                        }
                                        break;
                                    default:
                                        showToast(bean.getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public boolean onObjectCache(BaseBean<IndexDetailComent> bean) {
                        return false;
                    }

                    @Override
                    public void onDone() {

                    }

                    @Override
                    public void onFailed(Throwable e, boolean isOnCallback) {
                        showToast(e.getMessage());
                    }
                });
                break;
        }
    }

    /**
     * 分享到微信朋友
     */
    private void shareToWechatFriend() {
        // Shares to the WechatMoments platform and reports code 4; shareToWechat uses the Wechat
        // platform and code 2. Cancelling reports nothing.
        Platform wechat = ShareSDK.getPlatform(WechatMoments.NAME);
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                shareSuccess(4);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                showInfo(throwable);
            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        wechat.share(getShareParams());
    }

    /**
     * 分享到微信
     */
    private void shareToWechat() {
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                shareSuccess(2);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                showInfo(throwable);
            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        wechat.share(getShareParams());
    }

    /**
     * Matches the error by its simple class name, so a missing-client error for a given platform
     * gets its install hint; any other error shows a generic failure message.
     */
    private void showInfo(Throwable throwable) {
        String name = throwable.getClass().getSimpleName();
        String error;
        switch (name) {
            case "WechatClientNotExistException":
                error = "请先安装微信...";
                break;
            case "QQClientNotExistException":
                error = "请先安装QQ...";
                break;
            case "QQZoneClientNotExistException":
                error = "请先安装QQ空間...";
                break;
            case "SinalWeboClientNotExistException":
                error = "请先安装新浪...";
                break;
            default:
                error = "分享失败";
                break;
        }
        showToast(error);
    }

    /**
     * Non-OK results are dropped. An open comment popup gets the result first; otherwise a result
     * carrying contentJson is posted directly with the request code as the comment or reply code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (window != null) {
            window.onActivityResult(requestCode, resultCode, data);
        } else if (data != null && data.hasExtra("contentJson")) {
            commitPush(data, requestCode);
        }
    }

    /**
     * 分享成功回调
     */
    private void shareSuccess(int type) {
        // Skipped when there is no content id; the share channel code comes from the caller.
        if (!TextUtils.isEmpty(contentId)) {
            NetWorkFactory_2.shareSuccess(mContext, contentId, 0, type);
        }
    }

    /**
     * 收藏状态变化回调
     */
    @Override
    public void onCollectionStateChanged(boolean isCollect) {
        // The reply popup reports the new collect state, and it is written into infoBean so the
        // title-bar icon matches.
        if (infoBean != null) {
            infoBean.setIsCollect(isCollect ? 1 : 0);
            changeCollectStatus();
        }
    }

    /**
     * Reward popup built on first use and reused; dismissed after a successful reward and in
     * finish.
     */
    private CustomPopupWindow rewardWindow;

    /**
     * Builds and sizes the reward popup once, then on every call refreshes the shown balance and
     * opens it full screen over the decor view.
     */
    private void showReward() {
        if (rewardWindow == null) {
            rewardWindow = new CustomPopupWindow(mContext, R.layout.pop_reward, WxApplication.WIDTH, WxApplication.HEIGHT);
            rewardWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(mContext, R.color.thirty_transparent)));
            rewardWindow.setClickDismiss(R.id.rootView);

            rewardWindow.getView(R.id.ll_content).setPadding(style_2.DP_15, style_2.DP_13, style_2.DP_15, style_2.DP_20);

            MethodBean.setLayoutSize(rewardWindow.getView(R.id.iv_like), style_2.DP_25, style_2.DP_25);
            MethodBean.setLayoutMargin(rewardWindow.getView(R.id.iv_like), 0, 0, style_2.DP_12, 0);
            MethodBean.setTextViewSize_32((LRTextView) rewardWindow.getView(R.id.tv_title));

            MethodBean.setLayoutSize(rewardWindow.getView(R.id.ll_money1), 0, style_2.DP_61);
            MethodBean.setLayoutMargin(rewardWindow.getView(R.id.ll_money1), 0, style_2.DP_14, 0, 0);
            MethodBean.setLayoutSize(rewardWindow.getView(R.id.ll_money2), 0, style_2.DP_61);
            MethodBean.setLayoutMargin(rewardWindow.getView(R.id.ll_money2), 0, style_2.DP_7, 0, style_2.DP_18);
            final LRTextView tvMoney1 = (LRTextView) rewardWindow.getView(R.id.tv_money1);
            final LRTextView tvMoney2 = (LRTextView) rewardWindow.getView(R.id.tv_money2);
            final LRTextView tvMoney3 = (LRTextView) rewardWindow.getView(R.id.tv_money3);
            final LRTextView tvMoney4 = (LRTextView) rewardWindow.getView(R.id.tv_money4);
            final LRTextView tvMoney5 = (LRTextView) rewardWindow.getView(R.id.tv_money5);
            final LRTextView tvMoney6 = (LRTextView) rewardWindow.getView(R.id.tv_money6);
            MethodBean.setTextViewSize_38(tvMoney1);
            MethodBean.setTextViewSize_38(tvMoney2);
            MethodBean.setTextViewSize_38(tvMoney3);
            MethodBean.setTextViewSize_38(tvMoney4);
            MethodBean.setTextViewSize_38(tvMoney5);
            MethodBean.setTextViewSize_38(tvMoney6);
            MethodBean.setLayoutMargin(tvMoney2, style_2.DP_8, 0, style_2.DP_8, 0);
            MethodBean.setLayoutMargin(tvMoney5, style_2.DP_8, 0, style_2.DP_8, 0);

            LRTextView btnReward = (LRTextView) rewardWindow.getView(R.id.btn_reward);
            MethodBean.setTextViewSize_30(btnReward);
            MethodBean.setLayoutSize(btnReward, style_2.DP_92, style_2.DP_36);
            MethodBean.setLayoutMargin(btnReward, style_2.DP_19, 0, 0, 0);

            MethodBean.setLayoutSize(rewardWindow.getView(R.id.iv_lyb), style_2.DP_18, style_2.DP_18);
            LRTextView tvLyb = (LRTextView) rewardWindow.getView(R.id.tv_lyb);
            MethodBean.setTextViewSize_32(tvLyb);
            MethodBean.setTextViewSize_26((LRTextView) rewardWindow.getView(R.id.tv_congzhi));
            MethodBean.setLayoutMargin(tvLyb, style_2.DP_7, 0, style_2.DP_7, 0);
            MethodBean.setTextViewSize_28((LRTextView) rewardWindow.getView(R.id.tv_tip));
            final LRTextView tvTipCount = (LRTextView) rewardWindow.getView(R.id.tv_tip_count);
            MethodBean.setTextViewSize_32(tvTipCount);

            // The third amount is preselected. The tip count only changes when an amount is
            // tapped, so it starts with whatever text the layout gives it.
            tvMoney3.setSelected(true);
            // Single-choice amount picker: clears all six, selects the tapped one and copies its
            // original text into the tip count, which the reward button parses.
            class MoneyClickListener implements View.OnClickListener {
                @Override
                public void onClick(View view) {
                    tvMoney1.setSelected(false);
                    tvMoney2.setSelected(false);
                    tvMoney3.setSelected(false);
                    tvMoney4.setSelected(false);
                    tvMoney5.setSelected(false);
                    tvMoney6.setSelected(false);
                    view.setSelected(true);
                    LRTextView tvMoney = (LRTextView) view;
                    tvTipCount.setText(tvMoney.getOrignalString());
                }
            }
            MoneyClickListener listener = new MoneyClickListener();
            tvMoney1.setOnClickListener(listener);
            tvMoney2.setOnClickListener(listener);
            tvMoney3.setOnClickListener(listener);
            tvMoney4.setOnClickListener(listener);
            tvMoney5.setOnClickListener(listener);
            tvMoney6.setOnClickListener(listener);

            rewardWindow.getView(R.id.ll_lyb).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goChongzhi();
                }
            });
            btnReward.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignored while a reward request is in flight.
                    if (isRewarding) return;
                    String moneyString = tvTipCount.getOrignalString();
                    if (moneyString != null) {
                        String userLyb = UserDataManager.getInstance().getUserData().getLerayCurrency();
                        int money = 0;
                        boolean enough = false;
                        try {
                            money = Integer.parseInt(moneyString);
                            BigDecimal bigDecimalUser = new BigDecimal(userLyb);
                            BigDecimal bigDecimalWant = new BigDecimal(money);
                            // The balance must be strictly greater than the amount; a balance of
                            // 50 with an amount of 50 compares as 0 and leads to the recharge
                            // dialog.
                            if (bigDecimalUser.compareTo(bigDecimalWant) > 0) {
                                enough = true;
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        if (money <= 0 || !enough) {
                            showChongzhi();
                        } else {
                            reward(money);
                        }
                    }
                }
            });
        }

        // The balance is refreshed each time the popup opens, as the broadcast receiver also does.
        updateRewardLyb();
        rewardWindow.showFullScreen(getWindow().getDecorView());
    }

    /**
     * Does nothing until the reward popup has been built; the balance is shown in short form.
     */
    private void updateRewardLyb() {
        if (rewardWindow != null) {
            LRTextView tvLyb = (LRTextView) rewardWindow.getView(R.id.tv_lyb);
            tvLyb.setText(StringUtil.getShortNum(UserDataManager.getInstance().getUserData().getLerayCurrency()));
        }
    }

    /**
     * Does nothing without an author. isRewarding is cleared in both callbacks, and user data is
     * reloaded in both so the shown balance follows the server.
     */
    private void reward(final int money) {
        if (infoBean != null && infoBean.getHeadList() != null && infoBean.getHeadList().getUser() != null) {
            isRewarding = true;
            String userId = infoBean.getHeadList().getUser().getUserId();
            NetWorkFactory_2.userReward(mContext, userId, contentId, money, new RequestService.ObjectCallBack<BaseBean>() {
                @Override
                public void onCancel(org.xutils.common.Callback.CancelledException cex) {

                }

                @Override
                public void onWin(BaseBean<BaseBean> bean) {
                    NetWorkFactory_2.upUserDatas(mContext);
                    if (bean != null) {
                        showToast(bean.getMsg());
                    }
                    if (rewardWindow != null) {
                        rewardWindow.dismiss();
                    }
                    isRewarding = false;
                }

                @Override
                public boolean onObjectCache(BaseBean<BaseBean> bean) {
                    return false;
                }

                @Override
                public void onDone() {

                }

                @Override
                public void onFailed(Throwable e, boolean isOnCallback) {
                    NetWorkFactory_2.upUserDatas(mContext);
                    if (e != null) {
                        showToast(e.getMessage());
                    }
                    isRewarding = false;
                }
            });
        }
    }

    /**
     * The current reply popup; dismissed in onDestroy.
     */
    private BasePopupView mReplyPopView;

    /**
     * Returns true unconditionally to this hook.
     */
    @Override
    public boolean keepOrientationRequest() {
        return true;
    }
}
