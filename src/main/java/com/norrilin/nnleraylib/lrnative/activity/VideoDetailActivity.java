/*
 * Shows a video detail screen. The activity reads an id, publish time, icon URL and title from its
 * launch Intent, renders counts and collect state from cached detail data at once, then requests
 * fresh data, picks the video to show and fills two ViewPager pages (video detail and related
 * videos). One AliPlayer is built in initPlayer and bound to the VideoPlayerView in
 * initPlayerView; on Wi-Fi playback starts at once, otherwise the source is set and a cover image
 * with a play button waits for a tap. The fields dataBean and videoBean are shared by the network
 * callback, click handlers, share, comment and collect actions. The player view's full-screen and
 * small callbacks resize the player and cover and adjust paddings for notched screens.
 */
package com.norrilin.nnleraylib.lrnative.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.svideo.common.utils.NotchScreenUtil;
import com.aliyun.svideo.common.utils.ToastUtils;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.ConstantsBean;
import com.norrilin.nnleraylib.bean.MultiImageBean;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.index.IndexDetailComent;
import com.norrilin.nnleraylib.bean.index.IndexDetailPageBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.lrnative.activity.video.AboutVideoView;
import com.norrilin.nnleraylib.lrnative.activity.video.DetailVideoView;
import com.norrilin.nnleraylib.lrnative.activity.video.LiveDetailVPNewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.DetailPostAdapter;
import com.norrilin.nnleraylib.lrnative.share.CustorSharePopuView;
import com.norrilin.nnleraylib.lrnative.view.ActionCallBack;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.lrnative.view.CustomBugViewPager;
import com.norrilin.nnleraylib.lrnative.view.CustomCommentWindow;
import com.norrilin.nnleraylib.lrnative.view.DetailReplyPopView;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.NetworkException;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.CacheManager;
import com.norrilin.nnleraylib.utlis.HtmlText;
import com.norrilin.nnleraylib.utlis.LRImgLoadUtil;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.utlis.UserDataManager;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;
import com.norrilin.nnleraylib.view.video.VideoControlView;
import com.norrilin.nnleraylib.view.video.VideoPlayerManager;
import com.norrilin.nnleraylib.view.video.VideoPlayerView;
import com.norrilin.nnleraylib.view.video.VideoTipsView;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * 跳转新详情页面----视频类型
 */
public class VideoDetailActivity extends BaseActivity implements View.OnClickListener
        , VideoControlView.OnShowMoreClickListener,
        VideoPlayerView.OnNetTipsOptionClickListener, VideoPlayerView.OnFullSmallListener, VideoControlView.OnVisibilityChangedListener
        , DetailPostAdapter.OnCommentReplyClickListener, DetailReplyPopView.OnCollectionStateChangedListener {
    /**
     * Back and options icons in the overlay title bar; the options icon opens the same share flow
     * as the bottom share button.
     */
    private ImageView ivBack, ivOptions;
    private String pubTime;
    /**
     * Detail id from the launch Intent. It keys the cache lookup, the detail request, the share id
     * and the player content id, and an empty value stops onCreate before any view is set up.
     */
    private String id_2;
    //页面对象
    private DetailVideoView detailVideoView;
    private AboutVideoView aboutVideoView;
    /**
     * A new popup is stored here on every share action; finish() dismisses the latest one.
     */
    private CustorSharePopuView sharePopuView;
    /**
     * Pages handed to the pager adapter. initViewPagerAdapter clears it and adds exactly two
     * pages, so index 0 is the detail page and index 1 the related page, which the page listener
     * and the tab clicks rely on.
     */
    private List<BaseView> viewList = new ArrayList<>();//存放页面
    private CustomBugViewPager vpDetailVideo;
    private LiveDetailVPNewAdapter vpAdapter;
    /**
     * Fallback title for the player. onCreate replaces it with the intent extra, and a refresh
     * replaces it with the server HTML title when that is not empty.
     */
    private String title = "";
    //中间界面title
    private LRTextView tvDetailVideo, tvDetailLine, tvAboutVideo, tvAboutLine;
    //Video playerView
    private VideoPlayerView mPlayerView;
    //cover
    private LRImageView ivCover;
    //play
    private ImageView ivPlay;
    /**
     * ivHouse (collect icon) and prCollect (spinner) are shown alternately: a collect tap hides
     * the icon and shows the spinner until the request reports back.
     */
    private ImageView ivHouse;
    private ProgressBar prCollect;
    private LRTextView tvCount;
    /**
     * Comment input popup. Once created it takes over onActivityResult and is dismissed on back
     * press and destroy.
     */
    private CustomCommentWindow window;
    //edit_layout
    private RelativeLayout rlEditLayout;

    /**
     * Image items (content type 2) gathered on each refresh; the list is cleared before every
     * refill.
     */
    List<IndexDetailPageBean.ContentDatasBean> imgeUrls = new ArrayList<>();

    /**
     * Height of the small player and cover. initView recomputes it from the screen width, so this
     * starting value only holds until then.
     */
    private int videoLayoutHeight = style_2.DP_349;

    /**
     * 是否为刘海屏
     **/
    private boolean hasCutout = false;
    /**
     * Overlay title bar over the video area; it is shown while the cover is up and hidden once
     * frames render.
     */
    private FrameLayout titleBar;
    /**
     * Reply popup kept so onDestroy can dismiss it.
     */
    private BasePopupView mReplyPopView;

    /**
     * If started from another VideoDetailActivity, that one is finished first, so these screens do
     * not stack. The four strings travel as extras named id, pubTime, iconUrl and title, which
     * onCreate reads back.
     */
    public static void lauch(Context context, String id, String pubTime, String iconUrl, String title) {
        if (context instanceof VideoDetailActivity) ((VideoDetailActivity) context).finish();

        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("pubTime", pubTime);
        intent.putExtra("iconUrl", iconUrl);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    private String iconUrl;

    private FrameLayout flVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail);
        pubTime = getIntent().getStringExtra("pubTime");
        id_2 = getIntent().getStringExtra("id");
        iconUrl = getIntent().getStringExtra("iconUrl");
        title = getIntent().getStringExtra("title");

        // Takes one pending item from each shared queue; poll yields null when a queue is empty.
        // Both are consumed before the id check, and they are handed to the detail page.
        oldBean = OperationManagementTools.DATABEANS.poll();
        oldAdapter = OperationManagementTools.DATAADAPTERS.poll();

        // With no id the method returns before any view, player or request is set up; the
        // lifecycle methods below check mPlayerView and window for null before use.
        if (TextUtils.isEmpty(id_2)) {
            return;
        }
        setStatusBarColor(this, 0, true);
        // initView must run first because it binds mPlayerView and ivCover, which initPlayerView
        // and initData use. initView already calls initPlayer, so the next call finds mPlayer set
        // and returns.
        initView();//初始化状态栏,初始化控件
        initPlayer();
        initPlayerView();
        initData();
    }

    @Override
    public void finish() {
        if (sharePopuView != null) {
            sharePopuView.dismiss();
        }
        super.finish();
    }

    /**
     * 评论回复弹层
     *
     * @param bean            评论bean
     * @param replySubject
     * @param iconUrl         作为发布时间传入弹层
     * @param subCommentCount 为0时推送类型为3，否则为6
     */
    @Override
    public void onCommentReplyClick(IndexDetailComent bean, String replySubject, String iconUrl, int subCommentCount) {
        // The popup receives the current dataBean, which can still be null before data loads. The
        // activity is registered as collect listener, so changes come back through
        // onCollectionStateChanged, and it is also given as the share button listener.
        mReplyPopView = new XPopup.Builder(mContext)
                .moveUpToKeyboard(false)
                .asCustom(new DetailReplyPopView(mContext)
                        .setDataBean(dataBean)
                        .setBean(bean)
                        .setPubTime(iconUrl)
                        .setPushType(subCommentCount == 0 ? 3 : 6)
                        .setContentType(5)
                        .setOnCollectionStateChangedListener(this)
                        .setShareButtonClickListener(this))
                .show();
    }

    /**
     * 弹层内部收藏状态改变
     *
     * @param collectStatus
     */
    @Override
    public void onCollectionStateChanged(boolean collectStatus) {
        // Mirrors the popup's collect state into dataBean as 1 or 0 and redraws the collect icon;
        // ignored while no data has loaded.
        if (dataBean != null) {
            dataBean.setIsCollect(collectStatus ? 1 : 0);
            changeCollectStatus();
        }
    }

    /**
     * 旧数据  oldBeam
     * 旧RecyclerView  oldAdapter
     */
    private DisplayDatas oldBean;
    /**
     * Both are handed unchanged to DetailVideoView when the pages are built.
     */
    private RecyclerView.Adapter oldAdapter;

    /**
     * First type-4 content item of the latest refresh; it is not cleared when a later refresh has
     * no video.
     */
    private IndexDetailPageBean.ContentDatasBean videoBean;//视频数据
    /**
     * Latest detail data, from cache first and then from the network; null until either supplies
     * it.
     */
    private IndexDetailPageBean.DataBean dataBean;//返回数据


    /**
     * Set by onFull and onSmall; passed to the share popup.
     */
    private boolean isVideoFullScreen = false;//是否全屏

    /**
     * Chooses what the video area shows after fresh data arrives: first videoBean, else the first
     * head media entry, else a "no source" toast. It returns early when dataBean or its head list
     * is missing, even if videoBean is set.
     */
    private void initVideoPlayer() {
        if (dataBean == null || dataBean.getHeadList() == null) {
            return;
        }
        if (videoBean != null && videoBean.getVideo() != null) {
            // The cover uses the video's own icon, or the launch icon when that is empty.
            ivCover.loadImageWithDefault((TextUtils.isEmpty(videoBean.getIcon())) ? iconUrl : videoBean.getIcon(), ConstantsBean.DEFAULTE_IMAGE);
            mPlayerView.setCoverUri(videoBean.getIcon(), 400, 200, style_2.DP_1);
            //视频第一帧开始渲染，隐藏播放按钮和标题栏
            mPlayerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
                @Override
                public void onRenderingStart() {
                    ivPlay.setVisibility(View.GONE);
                    titleBar.setVisibility(View.GONE);//隐藏标题栏
                    isPlayingComplete = false;//播放状态
                }
            });
            // 设置 视频资源
            if (videoBean.getIsOurSource() == 1) { //自有能播放资源
                mPlayerView.setVisibility(View.VISIBLE);
                ivPlay.setVisibility(View.GONE);
                titleBar.setVisibility(View.GONE);
                if (WxApplication.isWifi) {
                    playVideo(videoBean.getVideo(), videoBean.getIcon(), videoBean.getDesc());
                } else {
                    if (videoBean.getVideo() != null) {
                        setVideoSourceOnly(videoBean.getVideo(), videoBean.getIcon(), videoBean.getDesc());
                    }
                    mPlayerView.setVisibility(View.GONE);
                    ivCover.setVisibility(View.VISIBLE);
                    titleBar.setVisibility(View.VISIBLE);
                    ivCover.loadImageWithDefault(videoBean.getIcon(), ConstantsBean.DEFAULTE_IMAGE);
                    ivPlay.setVisibility(View.VISIBLE);
                }
            } else {//自有不能播放资源
                mPlayerView.setVisibility(View.GONE);
                ivCover.setVisibility(View.VISIBLE);
                titleBar.setVisibility(View.VISIBLE);
                ivCover.loadImageWithDefault(videoBean.getIcon(), ConstantsBean.DEFAULTE_IMAGE);
                ivPlay.setVisibility(View.VISIBLE);
            }
        } else if (dataBean.getHeadList().getMediaUrls() != null
                && dataBean.getHeadList().getMediaUrls().size() > 0
                && dataBean.getHeadList().getMediaUrls().get(0) != null) {//头部第一个视频数据
            MultiImageBean bean = dataBean.getHeadList().getMediaUrls().get(0);
            ivCover.loadImageWithDefault((TextUtils.isEmpty(bean.getBigImg())) ? iconUrl : bean.getBigImg(), ConstantsBean.DEFAULTE_IMAGE);
            if (bean.getIsOurSource() == 1) {
                mPlayerView.setVisibility(View.VISIBLE);
                ivPlay.setVisibility(View.GONE);
                titleBar.setVisibility(View.GONE);
                if (WxApplication.isWifi) {
                    playVideo(bean.getVideoUrl(), bean.getBigImg(), (TextUtils.isEmpty(bean.getTitle())) ? title : bean.getTitle());
                } else {
                    setVideoSourceOnly(bean.getVideoUrl(), bean.getBigImg(), (TextUtils.isEmpty(bean.getTitle())) ? title : bean.getTitle());
                }
            } else {
                if (mPlayerView != null) {
                    mPlayerView.onDestroy();
                    mPlayerView.setVisibility(View.GONE);
                }
                ivCover.setVisibility(View.VISIBLE);
                titleBar.setVisibility(View.VISIBLE);
                LRImgLoadUtil.load(ivCover, bean.getBigImg(), 270, 180);
                ivPlay.setVisibility(View.VISIBLE);
            }
        } else {
            // No usable source at all: the title bar stays visible, the player controls are hidden
            // and a toast explains.
            ivPlay.setVisibility(View.GONE);
            titleBar.setVisibility(View.VISIBLE);
            if (mPlayerView != null) {
                mPlayerView.hideAllControlView();
            }
            showToast("非常抱歉，暂无视频源...");
        }
    }

    /**
     * Shows the loading view. Cached data for type 5 only feeds showData (count and collect icon);
     * the player and the pages wait for the network response. A request is made whether or not the
     * cache hit.
     */
    private void initData() {
        llLoading.setVisibility(View.VISIBLE);
        dataBean = CacheManager.getDetailCacheData(id_2, 5);
        if (dataBean != null) {
            showData();
        }
        getRequestData(true);
    }

    /**
     * Requests detail type 5 for id_2. When isRefresh is false a successful response only replaces
     * dataBean, and nothing is redrawn.
     */
    public void getRequestData(final boolean isRefresh) {
        NetWorkFactory_2.getDetailData(this, 5, id_2, pubTime, minTime, new RequestService.ObjectCallBack<IndexDetailPageBean.DataBean>() {
            @Override
            public void onWin(BaseBean<IndexDetailPageBean.DataBean> bean) {
                boolean isWin = true;
                if (bean == null || bean.getData() == null) {
                    isWin = false;
                }
                closeRefresh();
                // A null body, or a UI that can no longer be used, shows the empty-data view and
                // leaves the previous dataBean in place.
                if (!isWin || !canUseUI()) {
                    rlNullData.setVisibility(View.VISIBLE);
                    return;
                }
                dataBean = bean.getData();
                if (isRefresh) {
                    List<IndexDetailPageBean.ContentDatasBean> list = dataBean.getContentDatas();
                    List<IndexDetailPageBean.ContentDatasBean> videos = new ArrayList<>();
                    imgeUrls.clear();
                    // Splits content by type: 4 goes to the video candidates and 2 to imgeUrls;
                    // other types are left alone.
                    for (IndexDetailPageBean.ContentDatasBean bean1 : list) {
                        switch (bean1.getType()) {
                            case 4://视频--------------------------
                                videos.add(bean1);
                                break;
                            case 2://imageBean--------------------------
                                imgeUrls.add(bean1);
                                break;
                        }
                    }

                    // Only the first video becomes videoBean, and every video item is removed from
                    // the list returned by getContentDatas. Example: [text, video A, image, video
                    // B] gives videoBean A and leaves [text, image].
                    if (videos.size() > 0) {//1个是第一条视频，其他删除
                        videoBean = videos.get(0);
                        for (IndexDetailPageBean.ContentDatasBean bean1 : videos) {
                            list.remove(bean1);
                        }
                    }
                    // Saves the response under type 5, the same type initData reads with
                    // getDetailCacheData.
                    CacheManager.saveDetailInfo(bean, 5);
                    if (dataBean.getHeadList() != null && !TextUtils.isEmpty(dataBean.getHeadList().getHtmlTitle())) {
                        title = dataBean.getHeadList().getHtmlTitle();
                    }
                    // A video item without its own icon borrows the head title image, so the cover
                    // and player have a picture.
                    if (videoBean != null && dataBean.getHeadList() != null && TextUtils.isEmpty(videoBean.getIcon())) {
                        videoBean.setIcon(dataBean.getHeadList().getHtmlTitleImg());
                    }
                    // Order: counts and collect icon first, then the video area (which needs
                    // videoBean from above), then both pages, which were built with a null
                    // dataBean in initView.
                    showData();
                    initVideoPlayer();
                    detailVideoView.updateData(dataBean);
                    aboutVideoView.updateData(dataBean);
                }
            }

            @Override
            public void onFailed(Throwable e, boolean b) {
                // The no-internet view appears only when nothing has been shown yet, not even from
                // cache, and the error is a NetworkException; other failures leave the screen as
                // it is.
                closeRefresh();
                if (dataBean == null) {
                    if (e instanceof NetworkException) {
                        rlNoInternet.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onCancel(Callback.CancelledException e) {
            }

            @Override
            public void onDone() {
            }

            @Override
            public boolean onObjectCache(BaseBean<IndexDetailPageBean.DataBean> bean) {
                return false;
            }
        });
    }

    /**
     * Stops playback, both in the view and in the shared player manager, and returns the area to
     * the cover state with the play button and title bar; always returns true.
     */
    @Override
    public boolean onStopPlay() {
        if (mPlayerView != null) {
            mPlayerView.stop();
            mPlayerView.setVisibility(View.INVISIBLE);
            VideoPlayerManager.instance().stopVideoPlayer();
        }

        if (ivCover != null) {
            ivCover.setVisibility(View.VISIBLE);
        }

        if (ivPlay != null) {
            ivPlay.setVisibility(View.VISIBLE);
        }
        if (titleBar != null) {
            titleBar.setVisibility(View.VISIBLE);
        }
        return true;
    }

    /**
     * 显示数据
     */
    private void showData() {
        String mainImg = "";
        if (dataBean.getHeadList() != null && dataBean.getHeadList().getMediaUrls() != null && dataBean.getHeadList().getMediaUrls().size() != 0) {
            if (!TextUtils.isEmpty(dataBean.getHeadList().getMediaUrls().get(0).getBigImg()))
                mainImg = dataBean.getHeadList().getMediaUrls().get(0).getBigImg();
        }

        if (dataBean == null) {
            tvCount.setVisibility(View.GONE);
            return;
        }
        // Example: 1500 shows "999+", 42 shows "42", and 0 or less hides the badge.
        if (dataBean.getCount() > 0) {
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setText(dataBean.getCount() + "");
            if (dataBean.getCount() > 999) {
                tvCount.setText("999+");
            }
        } else {
            tvCount.setVisibility(View.GONE);
        }
        changeCollectStatus();
    }

    /**
     * Binds and sizes all views, registers this activity for clicks, then builds the pager pages
     * and the player.
     */
    private void initView() {
        flVideo = findViewById(R.id.fl_video);
        titleBar = findViewById(R.id.fl_title);
        // The title bar starts hidden.
        titleBar.setVisibility(View.GONE);
        MethodBean.setMargin(titleBar, FrameLayout.LayoutParams.MATCH_PARENT, WxApplication.topbarHeight, 0,
                style_2.statusBarHeight + style_2.DP_8, 0, 0, true);

        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(view -> onBackPressed());
        ivOptions = findViewById(R.id.iv_options);
        ivOptions.setOnClickListener(view -> {
            shareMethoud();//分享
        });

        rlNoInternet = findViewById(R.id.ui_RlNotInternet);
        llLoading = findViewById(R.id.ui_Loading);
        rlNullData = findViewById(R.id.ui_RlNull);
        vpDetailVideo = findViewById(R.id.vpDetailVideo);
        viewList = new ArrayList<>();
        RelativeLayout llAboutVideo = findViewById(R.id.llAboutVideo);
        llAboutVideo.setOnClickListener(this);
        RelativeLayout llDetailVideo = findViewById(R.id.llDetailVideo);
        llDetailVideo.setOnClickListener(this);
        tvDetailVideo = findViewById(R.id.tvDetailVideo);
        MethodBean.setTextViewSize_28(tvDetailVideo);
        tvDetailLine = findViewById(R.id.tvDetailLine);
        tvAboutVideo = findViewById(R.id.tvAboutVideo);
        MethodBean.setTextViewSize_28(tvAboutVideo);
        tvAboutLine = findViewById(R.id.tvAboutLine);
        /**
         * 添加,,,宽高数据为 视频详情 汉字的宽度
         */
        float titleWidth = tvDetailVideo.getPaint().measureText("视频详情");
        int shorterWidth = (int) titleWidth - StyleNumbers.I().DP_5;
        int lineWidth = shorterWidth < StyleNumbers.I().DP_10 ? StyleNumbers.I().DP_10 : shorterWidth;
        MethodBean.setLayoutSize(tvDetailLine, lineWidth, StyleNumbers.I().DP_4);
        MethodBean.setLayoutSize(tvAboutLine, lineWidth, StyleNumbers.I().DP_4);

        mPlayerView = findViewById(R.id.jcDetailPlayer);
        mPlayerView.setNeverShowNetChangeTips(MethodBean.canMobileNetPlayVideo);
        // The small player keeps a 375:210 ratio to screen width. Example: a 1080 px wide screen
        // gives 1080*210/375 = 604 px after integer division.
        videoLayoutHeight = WxApplication.WIDTH * 210 / 375;
        MethodBean.setLayoutSize(mPlayerView, 0, videoLayoutHeight);
        mPlayerView.setOnFullSmallListener(VideoDetailActivity.this);
        mPlayerView.setVisibility(View.GONE);

        ivCover = findViewById(R.id.iv_cover);
        ivCover.setVisibility(View.VISIBLE);
        ivCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Placeholder image until a cover URL is loaded.
        ivCover.setImageResource(R.drawable.nodata);
        MethodBean.setLayoutSize(ivCover, 0, videoLayoutHeight);

        ivPlay = findViewById(R.id.iv_play);
        ivPlay.setOnClickListener(this);
        ivPlay.setVisibility(View.VISIBLE);

        LRTextView etComments = findViewById(R.id.etComments);
        MethodBean.setTextViewSize_18(etComments);
        etComments.setOnClickListener(this);
        ivHouse = findViewById(R.id.house);
        ivHouse.setOnClickListener(this);
        prCollect = findViewById(R.id.prCollect);
        ImageView ivShare = findViewById(R.id.ivShare);
        ivShare.setOnClickListener(this);
        tvCount = findViewById(R.id.comment_count);
        MethodBean.setTextViewSize_14(tvCount);
        tvCount.setOnClickListener(this);
        rlEditLayout = findViewById(R.id.edit_layout);
        ImageView ivNums = findViewById(R.id.commentNums);
        ivNums.setOnClickListener(this);

        // Deferred through a post, so it runs after the views below are set up.
        optimizeCutoutScreen();//优化刘海屏，全面屏

        // The pages are built while dataBean is still null and receive data later through
        // updateData. initPlayer builds the shared player here, before onCreate's own call.
        initViewPagerAdapter();
        initPlayer();
    }

    /**
     * 分享
     */
    private void shareMethoud() {
        // Share needs loaded data with a head list; otherwise a toast is shown.
        if (dataBean == null || dataBean.getHeadList() == null) {
            Toast.makeText(mContext, "分享数据有误!", Toast.LENGTH_SHORT).show();
            return;
        }
        IndexDetailPageBean.DataBean.HeadListBean t = dataBean.getHeadList();
        // The description is the HTML content with tags stripped and entities decoded through
        // Html.fromHtml, or the title when the content is empty. The image is the first media
        // entry's small image, else the head title image. The H5 content URL fills three of the
        // parameters.
        Platform.ShareParams sp = OperationManagementTools.getShareParams(t.getHtmlTitle()
                , t.getH5ContentUrl(), t.getH5ContentUrl()
                , TextUtils.isEmpty(t.getHtmlContent()) ? t.getHtmlTitle() : Html.fromHtml(HtmlText.delHTMLTag(t.getHtmlContent())).toString()
                , t.getH5ContentUrl(), (t.getMediaUrls() == null || t.getMediaUrls().isEmpty()) ? t.getHtmlTitleImg() : t.getMediaUrls().get(0).getLittleImg());
        // A new popup replaces the previous reference on each call and is given the current
        // full-screen flag.
        sharePopuView = new CustorSharePopuView(mContext, sp, isVideoFullScreen);
        //设置分享的id
        sharePopuView.setShareID(id_2);
        sharePopuView.setShareType(0);
        sharePopuView.setBackInfoListener(new CustorSharePopuView.BackInfoListener() {
            @Override
            public void onBack(String info) {
                Toast.makeText(mContext, info, Toast.LENGTH_SHORT).show();
            }
        });
        sharePopuView.setOnDisMissListener(new CustorSharePopuView.onPPDisMissListener() {
            @Override
            public void onDissmiss() {//分享弹窗关闭
            }
        });
    }

    /**
     * 适配器管理
     */
    private void initViewPagerAdapter() {
        // The adapter is created once. Later calls rebuild both page objects and only notify the
        // existing adapter.
        viewList.clear();
        detailVideoView = new DetailVideoView(this, dataBean, id_2, pubTime, oldBean, oldAdapter, this);
        aboutVideoView = new AboutVideoView(this, dataBean, id_2, pubTime);
        viewList.add(detailVideoView);
        viewList.add(aboutVideoView);
        if (vpAdapter == null) {
            vpAdapter = new LiveDetailVPNewAdapter(viewList);
            vpDetailVideo.setAdapter(vpAdapter);
            vpDetailVideo.addOnPageChangeListener(new CustomBugViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    //界面当前选中
                    switch (position) {
                        case 0://视频详情
                            updateViewPagerTitle(true);
                            rlEditLayout.setVisibility(View.VISIBLE);
                            break;
                        case 1://相关视频
                            updateViewPagerTitle(false);
                            rlEditLayout.setVisibility(View.GONE);
                            break;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        } else {
            vpAdapter.notifyDataSetChanged();
        }
    }

    //点击事件管理
    @Override
    public void onClick(View view) {
        // Dispatches taps by view id; each branch checks its own preconditions.
        int i = view.getId();
        if (i == R.id.ivShare) {//分享
            shareMethoud();
        } else if (i == R.id.house) {//收藏
            // Collect needs loaded data and a logged-in user. The spinner replaces the icon until
            // operationMethod's callback restores it, and the current flag tells the request
            // whether the item is already collected.
            if (dataBean == null) return;
            if (!UserDataManager.isLogin()) {
                OperationManagementTools.noticeLogin(this);
                return;
            }
            prCollect.setVisibility(View.VISIBLE);
            ivHouse.setVisibility(View.GONE);
            operationMethod(3, dataBean.getDetailId(), dataBean.getIsCollect());

        } else if (i == R.id.etComments) {//评论
            checkIsLogin();
        } else if (i == R.id.llDetailVideo) {
            //视频详情
            updateViewPagerTitle(true);
            vpDetailVideo.setCurrentItem(0);
        } else if (i == R.id.llAboutVideo) {//相关视频
            updateViewPagerTitle(false);
            vpDetailVideo.setCurrentItem(1);
        } else if (i == R.id.commentNums) {//滚动到评论
            if (detailVideoView != null) {
                detailVideoView.srcollToComment();
            }
        } else if (R.id.iv_play == i) {
            //播放视频
            //视频源  webView，视频
            if (dataBean == null || dataBean.getHeadList() == null
                    || dataBean.getHeadList().getMediaUrls() == null || dataBean.getHeadList().getMediaUrls().isEmpty() ||
                    dataBean.getHeadList().getMediaUrls().get(0) == null
            ) {
                showToast("非常抱歉，暂无视频源...");
                return;
            }
            if (dataBean.getHeadList().getMediaUrls().get(0).getIsOurSource() == 2) {
                WebViewActivity.lauch(this, dataBean.getHeadList().getMediaUrls().get(0).getVideoUrl(),
                        dataBean.getHeadList().getMediaUrls().get(0).getVideoUrl(), "", "",
                        "", dataBean.getHeadList().getMediaUrls().get(0).getVideoUrl(), WebViewActivity.TYPE_VIDEO);
            } else {
                if (videoBean == null) {
                    showToast("非常抱歉，暂无视频源...");
                } else if (videoBean.getIsOurSource() == 2) {
                    WebViewActivity.lauch(this, videoBean.getVideo(),
                            videoBean.getVideo(), "", "",
                            "", videoBean.getVideo(), WebViewActivity.TYPE_VIDEO);
                } else {
                    playVideo(videoBean.getVideo(), videoBean.getIcon(), videoBean.getDesc());
                }
            }
        }
    }

    /**
     * 播放器分享
     */
    @Override
    public void showMore() {
        // The player's "more" button uses the same share flow as the bottom bar.
        shareMethoud();
    }

    /**
     * Opens the comment popup for logged-in users with a detail id, and asks others to log in.
     */
    private void checkIsLogin() {
        if (UserDataManager.isLogin()) {
            if (dataBean == null || TextUtils.isEmpty(dataBean.getDetailId()))
                return;
            // Kept in a field so onActivityResult, onBackPressed and onDestroy can reach it.
            window = new CustomCommentWindow(VideoDetailActivity.this, 21, 2, dataBean.getDetailId(), "");
            //添加PopWindow消失监听
            window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // When the popup closes, the soft keyboard is hidden and the window is set to
                    // keep it hidden.
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    View view = getWindow().peekDecorView();
                    if (null != imm && view != null) {
                        /**判断是否打开输入法popWindow消失输入法也消失，点击物理键盘返回键也会消失*/
                        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    }
                }
            });
            window.setCallBack(new CustomCommentWindow.ResultCallBack() {
                @Override
                public void resultCallBack(Intent data) {
                    // Text from the popup is published as a new comment (request code 2).
                    commitPush(data, 2);
                }
            });
        } else {
            OperationManagementTools.noticeLogin(this);
        }
    }

    /**
     * Only request codes 2 (comment) and 3 (reply) publish anything. The Intent must carry the
     * contentJson, detailId and commentId extras, and a null Intent does nothing.
     */
    private void commitPush(Intent data, int requestCode) {
        if (data == null)
            return;
        String datas = data.getStringExtra("contentJson");
        String detailid = data.getStringExtra("detailId");
        final String commentId = data.getStringExtra("commentId");

        if (requestCode == 2 || requestCode == 3) {
            NetWorkFactory_2.publishComment(this, detailid, pubTime, datas, commentId, "CMS", "", new RequestService.ObjectCallBack<IndexDetailComent>() {
                @Override
                public void onWin(BaseBean<IndexDetailComent> data) {
                    boolean isAnalySus = true;
                    if (data == null || data.getData() == null) {
                        isAnalySus = false;
                    }
                    if (isAnalySus) {
                        // On 2 the returned comment is added to the detail page's list. On 3 the
                        // thread of commentId is reloaded.
                        switch (requestCode) {
                            case 2://评论
                                showOperationSucceedToast("评论成功");
                                detailVideoView.setNewList(data.getData());
                                break;
                            case 3://回复
                                showOperationSucceedToast("回复成功");
                                if (detailVideoView != null)
                                    detailVideoView.refreshCommentList(commentId);
                                break;
                            default:
                                if (data != null) {
                                    showToast(data.getMsg());
                                }
                                break;
                        }
                    } else if (data != null) {
                        showToast(data.getMsg());
                    }
                }

                @Override
                public void onFailed(Throwable throwable, boolean b) {
                    // Shows the failure's message as a toast.
                    showToast(throwable.getMessage());
                }

                @Override
                public void onCancel(Callback.CancelledException e) {
                }

                @Override
                public void onDone() {
                }

                @Override
                public boolean onObjectCache(BaseBean<IndexDetailComent> bean) {
                    return false;
                }
            });
        }
    }

    /**
     * Does nothing when the UI can no longer be used. Otherwise it stops the spinner and picks the
     * icon: 0 is not collected, and any other value is collected.
     */
    private void changeCollectStatus() {
        if (!canUseUI()) {
            return;
        }
        prCollect.setVisibility(View.GONE);
        ivHouse.setVisibility(View.VISIBLE);
        if (dataBean.getIsCollect() == 0) {
            ivHouse.setImageResource(R.drawable.ic_comment_editor_collection);
        } else {
            ivHouse.setImageResource(R.drawable.ic_comment_collected_orange);
        }
    }

    /**
     * 收藏等操作
     *
     * @param type        操作类型（3收藏）
     * @param id          详情id
     * @param actionstate 某个操作的状态（1已操作，0未操作）
     */
    private void operationMethod(int type, final String id, int actionstate) {
        // On success changeViewStatus flips the local flag instead of reading state from the
        // server. On failure the icon returns unchanged and the message is shown.
        OperationManagementTools.userFarouriteAction(this, id, type, actionstate == 1, pubTime, new ActionCallBack() {
            @Override
            public void onSuccess(String message) {
                prCollect.setVisibility(View.GONE);
                ivHouse.setVisibility(View.VISIBLE);
                changeViewStatus();
            }

            @Override
            public void onFailed(String message) {
                prCollect.setVisibility(View.GONE);
                ivHouse.setVisibility(View.VISIBLE);
                showToast(message);
            }
        });
    }

    /**
     * 操作成功之后改变view状态
     */
    private void changeViewStatus() {
        // Example: isCollect 1 becomes 0; 0 or any other value becomes 1.
        if (dataBean.getIsCollect() == 1) {
            dataBean.setIsCollect(0);
        } else {
            dataBean.setIsCollect(1);
        }
        changeCollectStatus();
    }

    private void updateViewPagerTitle(boolean isDetail) {
        // The selected tab gets dark text and the yellow underline; the other gets grey text and
        // no underline.
        if (isDetail) {
            tvDetailVideo.setTextColor(ContextCompat.getColor(this, R.color.color_111111));
            tvDetailLine.setBackgroundResource(R.drawable.index_lines_yellow);
            tvAboutVideo.setTextColor(ContextCompat.getColor(this, R.color.textColor_666666));
            tvAboutLine.setBackgroundResource(0);
        } else {
            tvDetailVideo.setTextColor(ContextCompat.getColor(this, R.color.textColor_666666));
            tvDetailLine.setBackgroundResource(0);
            tvAboutVideo.setTextColor(ContextCompat.getColor(this, R.color.color_111111));
            tvAboutLine.setBackgroundResource(R.drawable.index_lines_yellow);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-OK results are dropped before reaching super. While a comment window exists it
        // receives every result and super is skipped. Otherwise an Intent with contentJson is
        // published with the result's request code, so only codes 2 and 3 post anything.
        if (resultCode != RESULT_OK) return;
        if (window != null) {
            window.onActivityResult(requestCode, resultCode, data);
            return;
        }
        if (data != null && data.hasExtra("contentJson")) {
            commitPush(data, requestCode);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back first dismisses the comment window. In full screen it returns to small mode instead
        // of leaving the screen.
        if (window != null) window.diss();
        if (mPlayerView != null && mPlayerView.isFullScreenMode()) {
            mPlayerView.changeScreenMode(AliyunScreenMode.Small, false);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // Playback pauses whenever the activity leaves the foreground; onResume hands control back
        // to the view.
        if (mPlayerView != null) {
            mPlayerView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPlayerView != null) {
            mPlayerView.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        if (window != null) window.diss();
        // The player view is released and set to null, so later null-checked callbacks skip it.
        if (mPlayerView != null) {
            mPlayerView.onDestroy();
            mPlayerView = null;
        }
        if (mReplyPopView != null) {
            mReplyPopView.dismiss();
        }
        super.onDestroy();
    }

    //    video*******************************************************************************************************************************
    @Override
    public void onFull() {//全屏
        // Full screen: swipe-back is turned off, the system UI is handled by the player view, the
        // player and cover fill their parent, the screen is kept on and the title bar margin is
        // recomputed.
        isVideoFullScreen = true;
        disableSwipeBack();
        mPlayerView.showSystemUI(true);
        MethodBean.setLayoutSize(mPlayerView, FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, true);

        MethodBean.setLayoutSize(ivCover, FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, true);
        MethodBean.keepScreenLongLight(this, true);//保持屏幕常亮
        changeVideoTitleBarTopMargin(true);
    }

    @Override
    public void onSmall() {//非全屏
        // Undoes onFull: swipe-back is back on, the player and cover return to videoLayoutHeight
        // and the screen may sleep again.
        isVideoFullScreen = false;
        enableSwipeBack();
        mPlayerView.showSystemUI(false);
        MethodBean.setLayoutSize(mPlayerView, 0,
                videoLayoutHeight);
        MethodBean.setLayoutSize(ivCover, 0,
                videoLayoutHeight);
        MethodBean.keepScreenLongLight(this, false);
        changeVideoTitleBarTopMargin(false);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // System bars follow the control bar in the current screen mode. The overlay title bar is
        // toggled only when no playback is running, and always opposite to the controls, so the
        // two are never shown together.
        if (visible) {
            if (mPlayerView != null) {
                mPlayerView.showSystemUI(mPlayerView.isFullScreenMode());
            }
        } else {
            if (mPlayerView != null) {
                mPlayerView.hideSystemUI(mPlayerView.isFullScreenMode());
            }
        }
        if (isPlayingComplete && titleBar != null) {
            titleBar.setVisibility(visible ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Built once by VideoPlayerManager from the application context, with autoplay, loop and mute
     * off.
     */
    private AliPlayer mPlayer;
    /**
     * Starts true. playVideo, setVideoSourceOnly and the first rendered frame clear it; completion
     * sets it again.
     */
    private boolean isPlayingComplete = true;//是否播放完成

    /**
     * 初始化视频播放器
     */
    private void initPlayer() {
        // The guard makes the second call in onCreate a no-op, so only one player is built.
        if (mPlayer != null) return;
        mPlayer = VideoPlayerManager.instance().buildAliPlayer(mContext.getApplicationContext());
        mPlayer.setAutoPlay(false);
        mPlayer.setLoop(false);
        mPlayer.setMute(false);
    }

    /**
     * Wires the player view's listeners to this activity, binds mPlayer and styles the control
     * bar.
     */
    private void initPlayerView() {
        mPlayerView.setOnShowMoreClickListener(this);
        mPlayerView.setNeverShowNetChangeTips(MethodBean.canMobileNetPlayVideo);
        mPlayerView.setOnNetTipsOptionClickListener(this);
        mPlayerView.setOnNetTipShownListener(new VideoTipsView.OnNetTipShownListener() {
            @Override
            public void onNetTipShown() {
                // When the mobile-network tip appears the play button is hidden, so only the tip's
                // options remain.
                if (ivPlay != null) {
                    ivPlay.setVisibility(View.GONE);
                }
            }
        });

        mPlayerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // On completion the player stops, the cover returns, and the title bar is shown
                // unless the player's own title bar is already visible.
                mPlayerView.stop();
                ivCover.setVisibility(View.VISIBLE);
                if (!mPlayerView.isTitleBarShown()) {
                    titleBar.setVisibility(View.VISIBLE);
                }
                isPlayingComplete = true;
            }
        });

        mPlayerView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo info) {
                // Any playback error brings back the overlay title bar.
                if (titleBar != null) {
                    titleBar.setVisibility(View.VISIBLE);
                }
            }
        });

        mPlayerView.initVideoView(mPlayer);
        mPlayerView.setControlVisibleChangedListener(this);
        mPlayerView.setAlwaysShowMoreButton(true);
        mPlayerView.setControlBarCanShow(true);
        mPlayerView.setPlayButtonImageRes(R.drawable.video_click_play_selector, R.drawable.video_click_pause_selector);
        mPlayerView.setBackButtonImageRes(R.drawable.video_back);
        // The play and back buttons are sized to 16 dp; the cast and "more" buttons get 16 dp
        // padding on every side.
        MethodBean.setLayoutSize(mPlayerView.getControlView().getPlayStateButton(), style_2.DP_16, style_2.DP_16);
        MethodBean.setLayoutSize(mPlayerView.getControlView().getBackButton(), style_2.DP_16, style_2.DP_16);
        MethodBean.setTextViewSize_28(mPlayerView.getControlView().getTitleTextView());
        mPlayerView.getControlView().getScreenCastButton().setPadding(style_2.DP_16, style_2.DP_16, style_2.DP_16, style_2.DP_16);
        mPlayerView.getControlView().getShowMoreButton().setPadding(style_2.DP_16, style_2.DP_16, style_2.DP_16, style_2.DP_16);
    }

    /**
     * Unlike setVideoSourceOnly, this also shows the view and its loading state, tags the content
     * id and publish time, and shows the small info bar. An empty URL shows a toast and returns.
     */
    private void playVideo(String videoUrl, String coverUrl, String title) {
        isPlayingComplete = false;
        if (TextUtils.isEmpty(videoUrl)) {
            ToastUtils.show(mContext, "暂时无法播放视频，请稍后再试");
            return;
        }
        mPlayerView.setVisibility(View.VISIBLE);
        mPlayerView.showLoading();
        UrlSource urlSource = mPlayerView.buildUrlSource(videoUrl,
                TextUtils.isEmpty(coverUrl) ? iconUrl : coverUrl, title);
        mPlayerView.setUrlSource(urlSource);
        mPlayerView.setContentId(id_2, pubTime);
        mPlayerView.hideOrShowSmallInfoBar(true);
    }

    /**
     * Used off Wi-Fi: the source is prepared through setUrlSourceOnly, while the cover and play
     * button stay in front.
     */
    private void setVideoSourceOnly(String videoUrl, String coverUrl, String title) {
        isPlayingComplete = false;
        if (mPlayerView != null) {
            UrlSource urlSource = mPlayerView.buildUrlSource(videoUrl,
                    TextUtils.isEmpty(coverUrl) ? iconUrl : coverUrl, title);
            mPlayerView.setUrlSourceOnly(urlSource);
        }
    }

    /**
     * 根据是否存在刘海屏或者水滴屏，调整内容区域边距
     */
    private void optimizeCutoutScreen() {
        // Runs after the decor view is attached, so root window insets are available for the
        // cutout check.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                LinearLayout llContent = findViewById(R.id.ll_content);
                // A cutout counts if the platform reports a DisplayCutout on API 28 and above, or
                // if NotchScreenUtil detects a notch on any version.
                hasCutout = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                        && getWindow().getDecorView().getRootWindowInsets().getDisplayCutout() != null)
                        || NotchScreenUtil.checkNotchScreen(getApplicationContext());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    // SHORT_EDGES lets the window draw into the cutout area on the short screen
                    // edges.
                    lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                    getWindow().setAttributes(lp);
                }
                // 视频区比边距多盖住内容一个状态栏高，内容以同高的顶内边距让出
                llContent.setPadding(0, style_2.statusBarHeight, 0, 0);
                // With a cutout the margin value is the full player height; without one it is the
                // player height minus the status bar height. Example: a 604 px player and a 72 px
                // status bar give 604 or 532.
                if (hasCutout) {
                    MethodBean.setMargin(llContent, 0, videoLayoutHeight,
                            0, 0);
                } else {
                    MethodBean.setMargin(llContent, 0, videoLayoutHeight - style_2.statusBarHeight,
                            0, 0);
                }
                // Applies the small-mode title bar margin and padding once the cutout state is
                // known.
                changeVideoTitleBarTopMargin(false);
            }
        });
    }

    /**
     * 根据是否全屏、是否存在刘海屏或者水滴屏，对控制栏的TitleBar的顶边距适配
     */
    private void changeVideoTitleBarTopMargin(boolean isFullScreen) {
        // Full screen: the title bar sits 16 dp down, and on cutout devices flVideo gets left
        // padding of one status bar height. Small mode: cutout devices get top padding of one
        // status bar height and no title margin; others get a 16 dp margin and no padding.
        if (mPlayerView == null) {
            return;
        }
        if (isFullScreen) {
            mPlayerView.setTitleBarTopMargin(style_2.DP_16);
            if (hasCutout) {
                flVideo.setPadding(style_2.statusBarHeight, 0, 0, 0);
            }
        } else {
            if (hasCutout) {
                mPlayerView.setTitleBarTopMargin(0);
                flVideo.setPadding(0, style_2.statusBarHeight, 0, 0);
            } else {
                mPlayerView.setTitleBarTopMargin(style_2.DP_16);
                flVideo.setPadding(0, 0, 0, 0);
            }
        }
    }

    @Override
    public boolean onContinuePlay() {
        // Always returns false.
        return false;
    }
}
