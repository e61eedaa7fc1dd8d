/*
 * Binds the rows of a post-detail list in a RecyclerView: a header with author and circle, body
 * blocks (text, image, GIF, video or a media strip), a bottom bar with topics, tags, likes, report
 * and reward, related items, comments and an empty-comment row. Each DetailPostBean's view type, 1
 * to 6, picks both the layout in onCreateViewHolder and the binder in onBindViewHolder. The host
 * hands in page data through setDataBean, setContentId, setContentBeanList and the listener
 * setters, and binders read those fields when rows bind. Binding the header sets showReward, which
 * the bottom row then reads. Video rows use the inner ViewHolder, which plays through the shared
 * VideoPlayerManager and is released on detach or on a payload of 10001.
 */
package com.norrilin.nnleraylib.lrnative.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.IPlayer;
import com.aliyun.player.source.UrlSource;
import com.aliyun.vodplayerview.listener.OnScreenModeClickListener;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.ConstantsBean;
import com.norrilin.nnleraylib.bean.ThirdShareBean;
import com.norrilin.nnleraylib.bean.circle.AllCircleDetailListBean;
import com.norrilin.nnleraylib.bean.index.DetailPostBean;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.index.IconBean;
import com.norrilin.nnleraylib.bean.index.IndexDetailComent;
import com.norrilin.nnleraylib.bean.index.IndexDetailPageBean;
import com.norrilin.nnleraylib.bean.user.UserBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.bean.util.TimeUtils;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.lrnative.activity.ImageActivity;
import com.norrilin.nnleraylib.lrnative.activity.WebViewActivity;
import com.norrilin.nnleraylib.lrnative.activity.circle.HuatiDetailActivity;
import com.norrilin.nnleraylib.lrnative.activity.circle.adapter.DetailPublisherCircleAdapter;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.NewsDetailCommentHolder;
import com.norrilin.nnleraylib.lrnative.activity.search.SearchActivity;
import com.norrilin.nnleraylib.lrnative.activity.user.PersonalActivity;
import com.norrilin.nnleraylib.lrnative.activity.video.VideoPlayerActivity;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.DetailCommentMultiImageAdapter;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.FishDynamicAdapter;
import com.norrilin.nnleraylib.lrnative.view.ActionCallBack;
import com.norrilin.nnleraylib.lrnative.view.CustomPopupWindow;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.CacheManager;
import com.norrilin.nnleraylib.utlis.HtmlText;
import com.norrilin.nnleraylib.utlis.IndexLayoutCreaterManager;
import com.norrilin.nnleraylib.utlis.LRImgLoadUtil;
import com.norrilin.nnleraylib.utlis.LoadImageWithZip;
import com.norrilin.nnleraylib.utlis.NumberUtils;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.utlis.ShareListener;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.utlis.UserDataManager;
import com.norrilin.nnleraylib.utlis.ViewUtils;
import com.norrilin.nnleraylib.view.CustomListView;
import com.norrilin.nnleraylib.view.ExpandableTextView;
import com.norrilin.nnleraylib.view.FollowButton;
import com.norrilin.nnleraylib.view.IconTextView;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;
import com.norrilin.nnleraylib.view.MultiItemBaseRecycleViewAdapter;
import com.norrilin.nnleraylib.view.MultiItemTypeSupport;
import com.norrilin.nnleraylib.view.XCFlowLayout;
import com.norrilin.nnleraylib.view.video.VideoControlView;
import com.norrilin.nnleraylib.view.video.VideoPlayerManager;
import com.norrilin.nnleraylib.view.video.VideoPlayerView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * Keeps the caller's list by reference, so positions index straight into it and any change to that
 * list needs a matching notify call from the host.
 */
public class DetailPostAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    //集合
    private List<DetailPostBean> list;
    //上下文对象
    private Context mContext;
    //新闻内容详情
    private IndexDetailPageBean.DataBean dataBean;
    //动态适配
    private StyleNumbers style = StyleNumbers.getInstance();
    //标签布局的高度
    private int flowLayoutH = style.DP_25;
    //顶部图片布局的高度
    private int llTopPicH = style.DP_25;
    //监听点赞
    private FishDynamicAdapter.OnLikeListner onLikeListner;
    //监听点击回调
    private View.OnClickListener onClickListener;
    //分享监听
    private ShareListener shareListener;
    //是否显示打赏功能
    private boolean showReward;

    //头布局的高度
    private int headHeight;
    /**
     * Holds the report label from the most recently bound bottom row so the host can update it
     * through getTvReportArticle; it stays null until a bottom row has been bound.
     */
    private LRTextView tvReportArticle;

    //初始化数据
    public DetailPostAdapter(Context mContext, List<DetailPostBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * The same listener plays the like animation for inline comment likes and is handed to each
     * NewsDetailCommentHolder.
     */
    public void setOnLikeListner(FishDynamicAdapter.OnLikeListner onLikeListner) {
        this.onLikeListner = onLikeListner;
    }

    //自定义监听
    public void setOnClickListener(View.OnClickListener onClickListener) {
        // One listener receives clicks from the avatar, follow button, circle title, like, report,
        // reward and share buttons, and gets the clicked view itself.
        this.onClickListener = onClickListener;
    }

    /**
     * Passed to every video holder and called from its "more" button with the player view.
     */
    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    //设置头布局数据
    public void setDataBean(IndexDetailPageBean.DataBean dataBean) {
        this.dataBean = dataBean;
    }//内容详情,提供给图片查看

    /**
     * contentBeanList is a private copy of the post body; imageList holds the image URLs derived
     * from it and is passed to the image viewer so it can page through all of the post's images.
     */
    private List<IndexDetailPageBean.ContentDatasBean> contentBeanList = new ArrayList<>();
    private ArrayList<String> imageList = new ArrayList<>();

    /**
     * Replaces both lists on every call, so repeated calls never pile up entries; a null argument
     * leaves the copy empty.
     */
    public void setContentBeanList(List<IndexDetailPageBean.ContentDatasBean> contentBeanList) {
        this.contentBeanList.clear();
        if (contentBeanList != null) {
            this.contentBeanList.addAll(contentBeanList);
        }
        imageList.clear();
        ArrayList<String> listOption = OperationManagementTools.contentToString(contentBeanList);
        imageList.addAll(listOption);
    }

    public LRTextView getTvReportArticle() {
        return tvReportArticle;
    }

    /**
     * Returns 0 until the header's global-layout listener has seen a height above zero.
     */
    public int getHeadHeight() {
        return headHeight;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = R.layout.index_information;
        switch (viewType) {
            case 1:
                layout = R.layout.detailpost_header;
                break;
            case 2:
                layout = R.layout.detailpost_content_item;
                // Inflated with a null root, so the layout's own root layout params are not
                // generated against the RecyclerView.
                return new ViewHolder(mContext, LayoutInflater.from(mContext).inflate(layout, null, false), parent);
            case 3:
                layout = R.layout.detailpost_content_bottom;
                break;
            case 4:
                layout = R.layout.detailpost_related;
                break;
            case 5:
                layout = R.layout.item_detailpost_comment;
                // Inflated against the parent with attach set to false, so the root keeps layout
                // params built for the RecyclerView without being added to it.
                return new NewsDetailCommentHolder(mContext, LayoutInflater.from(mContext).inflate(layout, parent, false));
            case 6:
                layout = R.layout.detailpost_nocomment;
                break;
        }
        return BaseViewHolder.get(mContext, null, layout);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty() || payloads.get(0) == null) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            if (payloads.get(0) instanceof Integer && (Integer) payloads.get(0) == 10001) {
                if (holder instanceof ViewHolder) {
                    ViewHolder holder1 = (ViewHolder) holder;
                    holder1.releasePlayer();
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Dispatches on the same getViewType value that getItemViewType returns, so each binder
        // always meets the holder type built for it.
        DetailPostBean bean = list.get(position);
        switch (bean.getViewType()) {
            case 1:
                setHeader(holder, bean.getHeadListBean());
                break;
            case 2:
                setContentItem(holder, bean.getContentDisplayDatas());
                break;
            case 3:
                setBottom(holder, bean.getHeadListBean());
                break;
            case 4:
                setRelated(holder, bean);
                break;
            case 5:
                // The comment row takes the adapter's contentId field, so setContentId must be
                // called before comment rows bind or they receive null.
                setComment(holder, bean, contentId, position);
                break;
            case 6:
                setNoComment(holder);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position).getViewType();
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        if (holder instanceof ViewHolder) {
            ViewHolder holder1 = (ViewHolder) holder;
            //移除播放视图
            holder1.releasePlayer();
        }
        super.onViewDetachedFromWindow(holder);
    }

    private String contentId;

    /**
     * pubtime is later handed to inline video players and comment holders together with contentId.
     */
    public void setContentId(String contentId, String pubtime) {
        this.contentId = contentId;
        this.pubtime = pubtime;
    }

    /**
     * Binds the title, author block and circle row; all clickable parts share onClickListener. It
     * also sets showReward for the bottom row, so headers must bind before the bottom row for the
     * reward button to match the author.
     */
    private void setHeader(BaseViewHolder holder, IndexDetailPageBean.DataBean.HeadListBean bean) {
        LRTextView tvDetailTitle = holder.getView(R.id.tvDetailTitle);
        MethodBean.setTextViewSize_44(tvDetailTitle);
        //头布局部分
        LRImageView ivDetailUserHead = holder.getView(R.id.ivDetailUserHead);
        ivDetailUserHead.setOnClickListener(onClickListener);
        IconTextView tvDetailIcon = holder.getView(R.id.tvDetailIcon);
        tvDetailIcon.setOnClickListener(onClickListener);
        LRTextView tvDetailUserName = holder.getView(R.id.tvDetailUserName);
        FollowButton tvDetailAttetion = holder.getView(R.id.tvDetailAttetion);
        MethodBean.setTextViewSize_28(tvDetailAttetion);
        MethodBean.setLayoutSize(tvDetailAttetion, -2, style.DP_28);
        tvDetailAttetion.setCompoundDrawablePadding(style.DP_4);
        tvDetailAttetion.setPadding(style.DP_14, 0, style.DP_14, 0);
        tvDetailAttetion.setIconSize(style.DP_10, style.DP_10);

        tvDetailAttetion.setOnClickListener(onClickListener);
        LRImageView ivHomeTeam = holder.getView(R.id.ivHomeTeam);
        ImageView ivZhuanjia = holder.getView(R.id.ivZhuanjia);
        LRTextView tvDetailPubdate = holder.getView(R.id.tvDetailPubdate);
        View rlDetailCircleTitle = holder.getView(R.id.rlDetailCircleTitle);
        rlDetailCircleTitle.setOnClickListener(onClickListener);
        LRImageView ivDetailCircleTitleLogo = holder.getView(R.id.ivDetailCircleTitleLogo);
        LRTextView tvDetailCircleTitleName = holder.getView(R.id.tvDetailCircleTitleName);

        if (bean != null) {
            //标题
            if (!TextUtils.isEmpty(bean.getHtmlTitle())) {
                tvDetailTitle.setText(bean.getHtmlTitle());
            } else {
                tvDetailTitle.setVisibility(View.GONE);
            }
            //头像
            if (bean.getUser() != null) {
                UserBean userBean = bean.getUser();
                // Only author type 2 turns the reward row on; setBottom reads this flag later.
                if (userBean.getUserType() == 2) {
                    showReward = true;
                } else {
                    showReward = false;
                }
                if (!TextUtils.isEmpty(userBean.getHeadImageUrl())) {
                    // On a failed avatar load the text icon is shown with the nickname; returning
                    // true tells Glide the failure is handled, so the target's error handling is
                    // skipped.
                    ivDetailUserHead.loadCircleHeadWithListener(userBean.getHeadImageUrl(), new RequestListener() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                            tvDetailIcon.setVisibility(View.VISIBLE);
                            tvDetailIcon.setIconText26(userBean.getNickName());
                            return true;//自己处理加载失败
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    });
                }
                //关注按钮可见性
                if (UserDataManager.isLogin() && UserDataManager.getInstance().getUserData().getUserId().equals(userBean.getUserId())) {
                    tvDetailAttetion.setVisibility(View.INVISIBLE);
                } else {
                    tvDetailAttetion.setVisibility(View.VISIBLE);
                }
                //名字
                if (!TextUtils.isEmpty(userBean.getNickName())) {
                    tvDetailUserName.setText(userBean.getNickName());
                }
                //球队
                if (userBean.getHomeTeam() != null) {
                    ivHomeTeam.loadImageQuickly(userBean.getHomeTeam().getLogo());
                    ivHomeTeam.setVisibility(View.VISIBLE);
                } else {
                    ivHomeTeam.setVisibility(View.GONE);
                }
                //用户视图
                ivZhuanjia.setImageDrawable(null);
                switch (userBean.getUserType()) {
                    case 0:
                    /*免费用户*/
                        break;
                    case 1:
                    /*实名认证*/
                        ivZhuanjia.setImageResource(R.drawable.shiming);
                        break;
                    case 2:
                    /*专家认证*/
                        ivZhuanjia.setImageResource(R.drawable.zhuanjiarenzheng);
                        break;
                }
                //发布时间
                tvDetailPubdate.setText(TimeUtils.getMDhm(bean.getPubTime()) + "  阅读" + (bean.getHitCount() == null ? "0" : NumberUtils.formatBigNum(bean.getHitCount())));
                //关注按钮
                switch (userBean.getUserType()) {
                    case 0:
                        //免费
                        tvDetailAttetion.setFollowText("关注");
                        tvDetailAttetion.setFollowedText("已关注");
                        tvDetailAttetion.setChecked(userBean.getIsFlow() == 1 ? true : false);
                        break;
                    case 1:
                        //实名
                        tvDetailAttetion.setFollowText("关注");
                        tvDetailAttetion.setFollowedText("已关注");
                        tvDetailAttetion.setChecked(userBean.getIsFlow() == 1 ? true : false);
                        break;
                    case 2:
                        //专家
                        tvDetailAttetion.setFollowText("订阅");
                        tvDetailAttetion.setFollowedText("已订阅");
                        tvDetailAttetion.setChecked(userBean.getIsFlow() == 1 ? true : false);
                        break;
                }

            }
            //加载圈子
            AllCircleDetailListBean communityInfo = bean.getCommunityInfo();
            // The circle row is shown only when community info exists and has a non-empty name.
            if (communityInfo != null && !TextUtils.isEmpty(communityInfo.getCircleName())) {
                //当圈子不为空的时候显示
                rlDetailCircleTitle.setVisibility(View.VISIBLE);
                ivDetailCircleTitleLogo.loadRoundImageWithDefault(communityInfo.getCirclePic(), ConstantsBean.DEFAULTE_ICON);
                tvDetailCircleTitleName.setText(communityInfo.getCircleName());
            } else {
                rlDetailCircleTitle.setVisibility(View.GONE);
            }
        }

        View rootView = holder.getView(R.id.rootView);
        // Records the header height once layout gives a positive value, then removes itself so
        // later layouts do not update it. Each bind adds one new listener, which stays attached
        // until a non-zero height is seen.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (rootView.getHeight() > 0) {
                    rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    headHeight = rootView.getHeight();
                }
            }
        });
    }

    /**
     * 设置新闻文章内容布局
     *
     * @param holder
     * @param
     */
    private void setContentItem(BaseViewHolder holder, IndexDetailPageBean.ContentDatasBean bean) {
        if (bean != null) {
            //隐藏不需要的组件
            holder.getView(R.id.tvContentText).setVisibility(View.GONE);//文字内容
            holder.getView(R.id.index_video_rv).setVisibility(View.GONE);//多媒体集合
            holder.getView(R.id.layout_imageview).setVisibility(View.GONE);//单图
            //请求重新布局
            holder.getView(R.id.index_video_rv).requestLayout();
            holder.getView(R.id.layout_imageview).requestLayout();
            holder.getView(R.id.tvContentText).requestLayout();
            int type = bean.getType();
            switch (type) {
                case 1: //文字内容
                    holder.getView(R.id.tvContentText).setVisibility(View.VISIBLE);
                    setContentText(holder, bean);
                    break;
                case 10://多媒体显示
                    holder.getView(R.id.index_video_rv).setVisibility(View.VISIBLE);
                    RecyclerView rvMediaUrls = holder.getView(R.id.index_video_rv);
                    MethodBean.setRvHorizontal(rvMediaUrls, mContext);
                    // The strip gets a fresh DetailCommentMultiImageAdapter on every bind.
                    rvMediaUrls.setAdapter(new DetailCommentMultiImageAdapter(mContext, bean.getMediaUrls()));
                    break;
                default:
                    //显示图像布局
                    holder.getView(R.id.layout_imageview).setVisibility(View.VISIBLE);
                    //显示其中的一个（图片，视频，多图）或者其他
                    setContentImageView(holder, bean);
                    //图片点击事件
                    holder.getView(R.id.layout_imageview).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (bean.getType()) {
                                case 2:
                                    if (!TextUtils.isEmpty(bean.getBigImageUrl())) {
                                        //查看网络图片
                                        OperationManagementTools.jumpToImageActivity(mContext, bean.getBigImageUrl(),imageList);
                                    } else {
                                        //查看网络图片
                                        OperationManagementTools.jumpToImageActivity(mContext, bean.getIcon(),imageList);
                                    }
                                    break;
                                case 3:
                                    //查看动图
                                    OperationManagementTools.jumpToImageActivity(mContext, bean.getGif(),imageList);
                                    break;
                            }
                        }
                    });
                    break;
            }
        }
    }

    //文本加载
    private void setContentText(BaseViewHolder holder, IndexDetailPageBean.ContentDatasBean bean) {
        LRTextView tvContentText = holder.getView(R.id.tvContentText);
        tvContentText.setText("");
        // On ACTION_UP the touch is forwarded as a click on the whole row; returning false lets
        // the text view still handle the touch itself.
        tvContentText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    holder.getConvertView().performClick();
                }
                return false;
            }
        });
        // Adds 5 dp of extra line spacing on top of a 1.5 multiplier.
        tvContentText.setLineSpacing(ViewUtils.dip2px(mContext, 5), 1.5f);
        MethodBean.setTextViewSize_32(tvContentText);
        MethodBean.setViewMarginWithRelative(false, tvContentText, 0, 0, 0, 0, 0, style.detailpost_60);
        tvContentText.setClickWeb(true);
        tvContentText.setText(bean.getContent());
        tvContentText.setLinlClick(holder.getConvertView());
        // shareContent is taken from the rendered text after setText, so it holds the displayed
        // string rather than the raw content.
        bean.shareContent = tvContentText.getText().toString();
        tvContentText.setFocusable(false);
    }

    //图片数据的加载
    private void setContentImageView(BaseViewHolder holder, IndexDetailPageBean.ContentDatasBean bean) {
        //为视频，动图，静图做个适配，如果bigimageurl为null 则用 icon ,gif应该也有icon(动图封面)
        if (TextUtils.isEmpty(bean.getBigImageUrl())) {
            if (TextUtils.isEmpty(bean.getGif())) {
                bean.setBigImageUrl(bean.getIcon());
            } else {
                bean.setBigImageUrl(bean.getGif());
            }
        }

        //内容正文的图片
        LRImageView ivDetailPost = holder.getView(R.id.ivDetailPost);
        //进度条
        DonutProgress donutProgress = holder.getView(R.id.donut_progress);
        //将其隐藏
        donutProgress.setVisibility(View.GONE);
        //将其显示
        ivDetailPost.setVisibility(View.VISIBLE);
        //请求重新布局
        holder.getView(R.id.rl_detailimg).requestLayout();
        //时长
        LRTextView tvVideoLength = holder.getView(R.id.tv_video_length);
        MethodBean.setTextViewSize_20(tvVideoLength);
        //描述
        LRTextView tvMultides = holder.getView(R.id.tv_multides);
        MethodBean.setTextViewSize_22(tvMultides);
        //先隐藏时长
        tvVideoLength.setText("");
        tvVideoLength.setVisibility(View.GONE);
        // Video rows always take the fixed video size. Other types are sized to the single-image
        // defaults only on the bean's first bind; after that the size is left as the image
        // callback or an earlier bind set it.
        switch (bean.getType()) {
            case 4:
                //视频
                if (!TextUtils.isEmpty(bean.getTotalSeconds())) {
                    tvVideoLength.setVisibility(View.VISIBLE);
                    tvVideoLength.setText(bean.getTotalSeconds());
                } else {
                    tvVideoLength.setVisibility(View.GONE);
                }
                holder.getView(R.id.ivPlayIcon).setVisibility(View.VISIBLE);//播放按钮
                MethodBean.setLayoutSize(holder.getView(R.id.rlDetailPostLayout), style.singleVideoWidth, style.DP_200);
                MethodBean.setLayoutSize(ivDetailPost, style.singleVideoWidth, style.DP_200);
                bean.setFirst(false);
                break;
            default:
                if (bean.isFirst()) {
                    MethodBean.setLayoutSize(holder.getView(R.id.rlDetailPostLayout), style.singleImageWidth, style.singleImageHeigt);
                    MethodBean.setLayoutSize(ivDetailPost, style.singleImageWidth, style.singleImageHeigt);
                    bean.setFirst(false);
                }
                break;
        }
        // Hides the duration for any type whose totalSeconds is empty, video included.
        if (TextUtils.isEmpty(bean.getTotalSeconds())) {
            tvVideoLength.setVisibility(View.GONE);
        }

        //简介
        tvMultides.setText("");
        // The description gets a "▲ " prefix; only video rows keep it visible, because every other
        // branch below hides it again.
        String multides = "";
        if (!TextUtils.isEmpty(bean.getDesc())) {
            multides = "▲ " + bean.getDesc();
        }
        if (TextUtils.isEmpty(multides)) {
            tvMultides.setVisibility(View.GONE);
        } else {
            tvMultides.setVisibility(View.VISIBLE);
            tvMultides.setText(multides);
        }

        // Java matches cases by value, so the default branch placed first still only runs for
        // types other than 2, 3 and 4.
        switch (bean.getType()) {
            default:
                donutProgress.setVisibility(View.GONE);
                ivDetailPost.loadImageWithDefault(LRImageView.getRealLoadImage(bean.getBigImageUrl(), 750, 500), ConstantsBean.DEFAULTE_IMAGE, 6);
                tvMultides.setVisibility(View.GONE);
                break;
            case 2:
                //图片
                //单图
                tvMultides.setVisibility(View.GONE);
                LoadImageWithZip.initDonutProgressParams(donutProgress, mContext);
                tvMultides.setVisibility(View.GONE);
                holder.getView(R.id.jcDetailPlayer).setVisibility(View.GONE);
                donutProgress.setVisibility(View.VISIBLE);
                // Progress updates are posted to the progress view so they run on the UI thread
                // whichever thread reports them.
                ivDetailPost.loadImg(bean.getBigImageUrl(), 6, new LRImageView.LoadImgListenerBack() {
                    @Override
                    public void onProgress(int progress) {
                        if (donutProgress != null) {
                            donutProgress.post(new Runnable() {
                                @Override
                                public void run() {
                                    donutProgress.setProgress(progress);
                                    donutProgress.setDonut_progress(progress + "");
                                }
                            });
                        }
                    }

                    @Override
                    public void onDone(int width, int height) {
                        donutProgress.setVisibility(View.GONE);
                        // A zero width or height skips resizing, which also avoids dividing by
                        // zero.
                        if (width == 0 || height == 0) {
                            return;
                        }
                        //按宽高比缩放
                        float proportion = (float) width / height;//宽高比
                        // The aspect ratio is clamped to at least 0.5 to cap tall images. Example:
                        // 1000 x 4000 gives 0.25, raised to 0.5; if WIDTH is 1080 and dip2px(26)
                        // is 78, the width is 1002 and the height 1002 / 0.5 = 2004 instead of
                        // 4008.
                        proportion = Math.max(proportion, 0.5f);//为了不至于让图片过长
                        int proportionCover = WxApplication.WIDTH - MethodBean.dip2px(mContext, 26);
                        int proportionHeigt = (int) (proportionCover / proportion);
                        //设置图片的比例
                        MethodBean.setLayoutSize(holder.getView(R.id.rlDetailPostLayout), proportionCover, proportionHeigt);
                        MethodBean.setLayoutSize(ivDetailPost, proportionCover, proportionHeigt);
                        holder.getView(R.id.rlDetailPostLayout).invalidate();
                    }

                    @Override
                    public void onFail() {
                        donutProgress.setVisibility(View.GONE);
                    }
                });
                //图片 点击事件
                ivDetailPost.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Falls back to the icon when the big-image URL is empty, the same rule as
                        // the layout click above.
                        String url = TextUtils.isEmpty(bean.getBigImageUrl()) ? bean.getIcon() : bean.getBigImageUrl();
                        //查看网络图片
                        ImageActivity.lauch(mContext, url, imageList);
                    }
                });
                break;
            case 3:
                // The GIF tag is hidden in body rows because the animated image loads straight
                // away.
                holder.getView(R.id.ivGifTag).setVisibility(View.GONE);
                //动态图
                LoadImageWithZip.initDonutProgressParams(donutProgress, mContext);
                tvMultides.setVisibility(View.GONE);
                holder.getView(R.id.jcDetailPlayer).setVisibility(View.GONE);
                donutProgress.setVisibility(View.VISIBLE);
                // Loads the GIF URL itself rather than the big-image URL chosen above.
                ivDetailPost.loadImg(bean.getGif(), 6, new LRImageView.LoadImgListenerBack() {
                    @Override
                    public void onProgress(int progress) {
                        donutProgress.post(new Runnable() {
                            @Override
                            public void run() {
                                donutProgress.setProgress(progress);
                                donutProgress.setDonut_progress(progress + "");
                            }
                        });
                    }

                    @Override
                    public void onDone(int width, int height) {
                        donutProgress.setVisibility(View.GONE);
                        if (width == 0 || height == 0) {
                            return;
                        }

                        //缩放gif
                        float proportion = (float) width / height;//宽高比
                        int proportionCover = WxApplication.WIDTH - MethodBean.dip2px(mContext, 26);
                        int proportionHeigt = (int) (proportionCover / proportion);
                        //设置动图的比例
                        MethodBean.setLayoutSize(holder.getView(R.id.rlDetailPostLayout), proportionCover, proportionHeigt);
                        MethodBean.setLayoutSize(ivDetailPost, proportionCover, proportionHeigt);
                        holder.getView(R.id.rlDetailPostLayout).invalidate();
                    }

                    @Override
                    public void onFail() {
                        donutProgress.setVisibility(View.GONE);
                    }
                });
                ivDetailPost.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //查看动图
                        ImageActivity.lauch(mContext, bean.getGif(), imageList);
                    }
                });
                break;
            case 4:
                // Only the video-capable holder gets video setup; other holders leave type 4
                // unbound here.
                if (holder instanceof ViewHolder) {
                    ViewHolder holder1 = (ViewHolder) holder;
                    holder1.initVideoData(bean);
                    holder1.setShareListener(shareListener);
                    // When the holder reports a position, that row is rebound without payload,
                    // which runs initVideoData again and puts that row back into cover state.
                    holder1.setVideoStateChangedListener(new OnVideoStateChangedListener() {
                        @Override
                        public void onVideoStateChanged(int position) {
                            notifyItemChanged(position);
                        }
                    });
                    // Share data is rebuilt from dataBean on every bind, so it follows the latest
                    // setDataBean call.
                    holder1.setShareData(getShareParams());
                }
                break;
        }
    }

    /**
     * 获取page 参数，分享点击回调，需要传入分享参数
     *
     * @return 分享参数
     */
    private ThirdShareBean getShareParams() {
        ThirdShareBean shareParams = new ThirdShareBean();
        if (dataBean != null && dataBean.getHeadList() != null) {
            IndexDetailPageBean.DataBean.HeadListBean headListBean = dataBean.getHeadList();
            shareParams.setTitle(headListBean.getHtmlTitle());
            shareParams.setContentUrl(headListBean.getWebUrl());
            shareParams.setTitleUrl(headListBean.getH5ContentUrl());
            if (TextUtils.isEmpty(headListBean.getHtmlContent())) {
                shareParams.setContent(headListBean.getHtmlTitle());
            } else {
                shareParams.setContent(Html.fromHtml(HtmlText.delHTMLTag(headListBean.getHtmlContent())).toString());
            }
            shareParams.setIconUrl(headListBean.getHtmlTitleImg());
        }
        shareParams.setSite("电竞鱼应用");
        shareParams.setShareType(4);
        return shareParams;
    }

    //底部布局：话题、标签、圈子、点赞、举报、打赏
    private void setBottom(BaseViewHolder holder, IndexDetailPageBean.DataBean.HeadListBean bean) {
        //话题布局
        XCFlowLayout llTopPic = holder.getView(R.id.llTopPic);
        MethodBean.setLayoutMargin(llTopPic, style.data_style_26, 0, style.data_style_26, 0);
        //标签布局
        XCFlowLayout flDetail = holder.getView(R.id.flDetail);
        MethodBean.setLayoutMargin(flDetail, style.data_style_26, style.DP_5, style.data_style_26, 0);
        CustomListView rvAttentionCircle = holder.getView(R.id.rvAttentionCircle);
        View rlDetailCircle = holder.getView(R.id.rlDetailCircle);
        LRTextView tvDetailLike = holder.getView(R.id.tvDetailLike);
        MethodBean.setTextViewSize_22(tvDetailLike);
        ImageView ivDetailLike = holder.getView(R.id.ivDetailLike);
        View rlDetailLike = holder.getView(R.id.rlDetailLike);
        rlDetailLike.setOnClickListener(onClickListener);
        View rlDetailReport = holder.getView(R.id.rlDetailReport);
        rlDetailReport.setOnClickListener(onClickListener);
        LRTextView tvDetailReport = holder.getView(R.id.tvDetailReport);
        ImageView ivDetailReport = holder.getView(R.id.ivDetailReport);
        MethodBean.setTextViewSize_22(tvDetailReport);
        MethodBean.setTextViewSize_22((LRTextView) holder.getView(R.id.tvDetail_pyq));
        MethodBean.setTextViewSize_22((LRTextView) holder.getView(R.id.tvDetail_wx));
        rlDetailReport.setOnClickListener(onClickListener);
        LRTextView tvSourceFrom = holder.getView(R.id.tvSourceFrom);
        MethodBean.setTextViewSize_18(tvSourceFrom);
        // The field is replaced on every bottom-row bind and starts invisible; the host's listener
        // decides when to show it.
        tvReportArticle = holder.getView(R.id.tvReportArticle);
        tvReportArticle.setVisibility(View.INVISIBLE);
        MethodBean.setTextViewSize_18(tvReportArticle);
        tvReportArticle.setOnClickListener(onClickListener);
        //打赏
        View llReward = holder.getView(R.id.ll_reward);
        View btnReward = holder.getView(R.id.btn_reward);
        MethodBean.setLayoutSize(llReward, 0, style.DP_73);
        MethodBean.setLayoutSize(btnReward, style.DP_111, style.DP_36);
        MethodBean.setLayoutSize(holder.getView(R.id.iv_reward), style.DP_24, style.DP_24);
        LRTextView tvReward = holder.getView(R.id.tv_reward);
        MethodBean.setTextViewSize_30(tvReward);
        MethodBean.setLayoutMargin(tvReward, style.DP_12, 0, 0, 0);
        btnReward.setOnClickListener(onClickListener);
        // Visibility follows showReward from the last header bind.
        llReward.setVisibility(showReward ? View.VISIBLE : View.GONE);
        holder.getView(R.id.rlDetail_pyq).setOnClickListener(onClickListener);
        holder.getView(R.id.rlDetail_wx).setOnClickListener(onClickListener);
        // Both flow layouts are emptied before refilling so a recycled row does not stack old
        // chips on new ones.
        flDetail.removeAllViews();
        flDetail.setSpecLineH(style.DP_25);
        llTopPic.removeAllViews();
        llTopPic.setSpecLineH(style.DP_25);
        if (bean != null) {
            //话题
            if (bean.getTopic() != null) {
                // Each topic gets its own params object and is drawn as "#topic#"; empty topic
                // strings are skipped, and a tap opens the topic page.
                for (int i = 0; i < bean.getTopic().size(); i++) {
                    ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, style.DP_25);
                    params.rightMargin = style.DP_10;
                    if (!TextUtils.isEmpty(bean.getTopic().get(i))) {
                        View topicView = View.inflate(mContext, R.layout.index_toppic_tag, null);
                        LRTextView tvTopic = topicView.findViewById(R.id.tag_item);
                        tvTopic.setNoChanged(true);
                        tvTopic.setHtColor(R.color.color_47a7ff);
                        tvTopic.setText("#" + bean.getTopic().get(i) + "#");
                        MethodBean.setTextViewSize_20(tvTopic);
                        // The loop index is copied into a final local so each click handler keeps
                        // its own topic.
                        final int position = i;
                        tvTopic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                HuatiDetailActivity.lauch(mContext, bean.getTopic().get(position));
                            }
                        });
                        llTopPic.addView(topicView, params);
                    }
                }
            }
            //标签
            if (bean.getTags() != null) {
                // One params object is reused for every tag view; each tag tap opens search with
                // that tag's text.
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, style.DP_20);
                params.rightMargin = style.DP_10;
                params.topMargin = style.DP_5;
                for (int i = 0; i < bean.getTags().size(); i++) {
                    View tagView = View.inflate(mContext, R.layout.detail_tab, null);
                    LRTextView tvTag = tagView.findViewById(R.id.tvDetailTab);
                    tvTag.setText(bean.getTags().get(i));
                    MethodBean.setTextViewSize_20(tvTag);
                    final int position = i;
                    tvTag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SearchActivity.lauch(mContext, bean.getTags().get(position));
                        }
                    });
                    flDetail.addView(tagView, params);
                }
            }
            //发布者的圈子
            if (bean.getCommunityList() != null && bean.getCommunityList().size() > 0) {
                rlDetailCircle.setVisibility(View.VISIBLE);
                rvAttentionCircle.setAdapter(new DetailPublisherCircleAdapter(mContext, bean.getCommunityList(), bean.getUser().getNickName()));
            } else {
                rlDetailCircle.setVisibility(View.GONE);
            }
            //点赞
            tvDetailLike.setText(bean.getLikeCount() + "次");
            // isLike 0 gives the outlined style and 1 the filled orange style; any other value
            // keeps the previous style.
            switch (bean.getIsLike()) {
                case 0:
                    ivDetailLike.setBackground(ContextCompat.getDrawable(mContext, R.drawable.detailpost_notlike));
                    rlDetailLike.setBackground(ContextCompat.getDrawable(mContext, R.drawable.detail_like_radius_bg));
                    tvDetailLike.setTextColor(ContextCompat.getColor(mContext, R.color.color_393939));
                    break;
                case 1:
                    ivDetailLike.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_thumb_up_white));
                    rlDetailLike.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rectangle_fill_ff6f29_corner_14));
                    tvDetailLike.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    break;
            }
            //举报
            if (IndexLayoutCreaterManager.reportMethond(2, dataBean != null ? dataBean.getDetailId() : "", "", "")) {
                ivDetailReport.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_report_white_small));
                rlDetailReport.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rectangle_fill_ff6f29_corner_14));
                tvDetailReport.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tvReportArticle.setText("已举报！");
            } else {
                ivDetailReport.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_report_gray_small));
                rlDetailReport.setBackground(ContextCompat.getDrawable(mContext, R.drawable.detail_like_radius_bg));
                tvDetailReport.setTextColor(ContextCompat.getColor(mContext, R.color.color_393939));
                tvReportArticle.setText("举报文章");
            }
            //来源
            tvSourceFrom.setText(bean.getSrcName());
        }
    }

    /**
     * Video row holder: shows a cover with a play icon until a tap builds a player, and puts the
     * cover back when the player is released. It also handles fullscreen, the "more" button and
     * the mobile-network prompt.
     */
    private class ViewHolder extends BaseViewHolder implements OnScreenModeClickListener,
            VideoControlView.OnShowMoreClickListener, VideoPlayerView.OnNetTipsOptionClickListener {

        private VideoPlayerView mPlayerView;
        private AliPlayer mPlayer;

        // 获取布局中的视频播放区域
        private RelativeLayout rlDetailPost;
        // 获取布局中的Cover封面区域
        private RelativeLayout rlCover;
        // 获取布局中的Cover封面图片区域
        private LRImageView ivCover;
        // 获取布局中的PlayIcon图片区域
        private ImageView ivPlay;
        // 获取布局中的 视频时长区域
        private LRTextView tvVideoLength;
        //上下文对象
        private Context mContext;
        private ShareListener mShareListener;
        private ThirdShareBean mShareBean;
        private OnVideoStateChangedListener mVideoStateChangedListener;
        private IndexDetailPageBean.ContentDatasBean mDataBean;

        /**
         * The net-tips listener set here is replaced by the holder itself in initPlayerView once
         * playback starts; both set the global mobile-play flag on continue.
         */
        public ViewHolder(Context context, View itemView, ViewGroup parent) {
            super(context, itemView, parent);
            tvVideoLength = itemView.findViewById(R.id.tv_video_length);
            MethodBean.setTextViewSize_20(tvVideoLength);
            // 获取布局中的Cover区域
            rlCover = itemView.findViewById(R.id.rlDetailPostLayout);
            rlCover.setVisibility(View.VISIBLE);
            mContext = context;
            // 获取布局中的Cover图片区域
            ivCover = itemView.findViewById(R.id.ivDetailPost);
            // A placeholder image fills the cover until initVideoData loads the real cover.
            ivCover.setImageResource(R.drawable.nodata);
            // 获取布局中的PlayIcon图片区域
            ivPlay = itemView.findViewById(R.id.ivPlayIcon);
            // rlCover and rlDetailPost both hold the same rlDetailPostLayout view.
            rlDetailPost = itemView.findViewById(R.id.rlDetailPostLayout);
            mPlayerView = itemView.findViewById(R.id.jcDetailPlayer);
            mPlayerView.setOnNetTipsOptionClickListener(new VideoPlayerView.OnNetTipsOptionClickListener() {
                @Override
                public boolean onContinuePlay() {
                    MethodBean.canMobileNetPlayVideo = true;
                    return false;
                }

                @Override
                public boolean onStopPlay() {
                    return true;
                }
            });
            mPlayerView.setOnScreenModeClickListener(this);
        }

        @Override
        public boolean onScreenModeClick(View view) {
            if (mShareBean != null) {
                //全屏模式，跳转到全屏页面播放
                VideoPlayerActivity.launch(mContext, mShareBean.getShareId(), mShareBean);
            } else {
                VideoPlayerActivity.launch(mContext);
            }
            return true;
        }

        @Override
        public void showMore() {
            if (mShareListener != null) {
                mShareListener.onClick(mPlayerView);
            }
        }

        @Override
        public boolean onContinuePlay() {
            MethodBean.canMobileNetPlayVideo = true;
            return false;
        }

        @Override
        public boolean onStopPlay() {
            if (mVideoStateChangedListener != null)
                //移除播放界面
                mVideoStateChangedListener.onVideoStateChanged(getAdapterPosition());
            if (mPlayerView != null) mPlayerView.onStop();
            return true;
        }

        public void setShareData(ThirdShareBean shareData) {
            mShareBean = shareData;
        }

        public void setVideoStateChangedListener(OnVideoStateChangedListener videoStateChangedListener) {
            mVideoStateChangedListener = videoStateChangedListener;
        }

        /**
         * Resets the row to cover state on every bind: player hidden, cover and duration shown. A
         * cover tap is routed through the play icon so both reach playVideo.
         */
        public void initVideoData(IndexDetailPageBean.ContentDatasBean bean) {
            mDataBean = bean;
            mPlayerView.setVisibility(View.GONE);
            /*封面样式*/
            rlDetailPost.setVisibility(View.VISIBLE);
            tvVideoLength.setVisibility(View.VISIBLE);

            // Falls back to the icon when the big-image URL is empty.
            String imgUrl = TextUtils.isEmpty(bean.getBigImageUrl()) ? bean.getIcon() : bean.getBigImageUrl();
            ivCover.loadImageWithDefault(LRImageView.getRealLoadImage(imgUrl, 750, 500), ConstantsBean.DEFAULTE_IMAGE, 6);
            //封面的点击与播放点击跳转机制。
            ivCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ivPlay.performClick();//等同于播放点击
                }
            });
            ivPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playVideo(bean);//播放视频
                }
            });
        }

        public void setShareListener(ShareListener shareListener) {
            mShareListener = shareListener;
        }

        /**
         * 释放播放器
         */
        public void releasePlayer() {
            if (mPlayerView != null) {
                mPlayerView.pause();
                mPlayerView.onDestroy();
                mPlayerView.setVisibility(View.GONE);
            }
            if (mDataBean != null && mDataBean.getType() == 4) {
                if (ivCover != null) {
                    ivCover.setVisibility(View.VISIBLE);
                }
                if (rlCover != null) {
                    rlCover.setVisibility(View.VISIBLE);
                    rlCover.requestLayout();
                }
                if (ivPlay != null) {
                    ivPlay.setVisibility(View.VISIBLE);
                }
            }
            if (mPlayer != null) {
                mPlayer.release();
            }
        }

        /**
         * 初始化视频播放视图
         */
        private void initPlayerView() {
            mPlayerView.setOnShowMoreClickListener(this);
            mPlayerView.setOnNetTipsOptionClickListener(this);
            //初始化自动播放的标志位
            mPlayerView.setNeverShowNetChangeTips(MethodBean.canMobileNetPlayVideo);
            mPlayerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                @Override
                public void onPrepared() {
                    // The play icon stays visible until the player is prepared, then the loading
                    // animation and icon are hidden.
                    mPlayerView.hideLoading();//隐藏加载动画
                    ivPlay.setVisibility(View.GONE);
                }
            });
            mPlayer = VideoPlayerManager.instance().buildAliPlayer(mContext);
            mPlayer.setLoop(false);
            mPlayerView.initVideoView(mPlayer);
            mPlayerView.hideOrShowSmallInfoBar(true);
            mPlayerView.setAlwaysShowMoreButton(true);
            mPlayerView.setTitleBarCanShow(false);
            mPlayerView.setControlVisibleChangedListener(new VideoControlView.OnVisibilityChangedListener() {
                @Override
                public void onVisibilityChanged(boolean visible) {
                    // The duration label is shown only while the control bar is hidden, so the two
                    // never overlap.
                    tvVideoLength.setVisibility(visible ? View.GONE : View.VISIBLE);
                }
            });
            mPlayerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
                @Override
                public void onCompletion() {
                    releasePlayer();//释放播放器
                    //播放完成的时候，重置播放器在VideoPlayerManager的位置
                    VideoPlayerManager.instance().releaseVideoPlayer();
                    // Repeats the cover restore that releasePlayer does, but without its type
                    // check.
                    mPlayerView.setVisibility(View.GONE);
                    ivPlay.setVisibility(View.VISIBLE);
                    rlDetailPost.setVisibility(View.VISIBLE);
                }
            });
            mPlayerView.setControlBarCanShow(true);
            mPlayerView.setPlayButtonSize(style.DP_42, style.DP_42);
            mPlayerView.setPlayButtonImageRes(R.drawable.play, R.drawable.video_click_pause_selector);
            mPlayerView.setBackButtonImageRes(R.drawable.video_back);
            MethodBean.setLayoutSize(mPlayerView.getControlView().getPlayStateButton(), style.DP_16, style.DP_16);
            MethodBean.setLayoutSize(mPlayerView.getControlView().getBackButton(), style.DP_16, style.DP_16);
            MethodBean.setTextViewSize_28(mPlayerView.getControlView().getTitleTextView());
            mPlayerView.getControlView().getScreenCastButton().setPadding(style.DP_16, style.DP_16, style.DP_16, style.DP_16);
            mPlayerView.getControlView().getShowMoreButton().setPadding(style.DP_16, style.DP_16, style.DP_16, style.DP_16);
            // -1 matches ViewGroup.LayoutParams.MATCH_PARENT, so the player spans the row at 200
            // dp high.
            MethodBean.setLayoutSize(mPlayerView, -1, style.DP_200);

        }

        /**
         * 隐藏先前的播放栏目，并开始准备资源
         */
        private void playVideo(IndexDetailPageBean.ContentDatasBean bean) {
            if (bean.getIsOurSource() == 1) {
                // The cover block is hidden and the player shown before the player is built, so
                // loading shows in the player's own area.
                rlDetailPost.setVisibility(View.GONE);
                mPlayerView.setVisibility(View.VISIBLE);
                initPlayerView();//初始化播放器视图
                // The cover image uses the same big-image-or-icon fallback as initVideoData.
                UrlSource urlSource = mPlayerView.buildUrlSource(bean.getVideo(), TextUtils.isEmpty(bean.getBigImageUrl()) ? bean.getIcon() : bean.getBigImageUrl(), bean.getDesc());
                mPlayerView.setUrlSource(urlSource);
                mPlayerView.setContentId(contentId, pubtime);
                mPlayerView.showLoading();//显示加载动画
                // A recorded position above -1 that differs from this row means another row holds
                // the shared player; that row is rebound into cover state. The check must come
                // before setCurrentVideoPlayer, which overwrites the position. Example: playing at
                // 3, tap at 5, so row 3 is rebound and 5 is recorded.
                if (mVideoStateChangedListener != null && VideoPlayerManager.instance().getCurrentVideoPlayerPosition() > -1 && VideoPlayerManager.instance().getCurrentVideoPlayerPosition() != getAdapterPosition()) {
                    //这里需要处理 即播放时，一旦选定播放，前一个播放视频就需要停止释放播放器
                    mVideoStateChangedListener.onVideoStateChanged(VideoPlayerManager.instance().getCurrentVideoPlayerPosition());
                }
                VideoPlayerManager.instance().setCurrentVideoPlayer(mPlayerView, getAdapterPosition());
                // The source is handed over only after this row has been recorded as the current
                // player.
                VideoPlayerManager.instance().setSource(urlSource);
            } else if (bean.getIsOurSource() == 2) {
                WebViewActivity.lauch(mContext, bean.getVideo(), bean.getDesc(), WebViewActivity.TYPE_VIDEO);
            } else {
                String url = bean.getVideo();
                if (TextUtils.isEmpty(url)) return;
                if (!(url.startsWith("http://") || url.startsWith("https://"))) {
                    url = "http://" + url;
                }
                try {
                    //非我方视频源时，采用系统播放器播放视频
                    Uri uri = Uri.parse(url);
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    // startActivity throws when no app can handle the intent; the empty catch
                    // turns that into a tap that does nothing.
                    mContext.startActivity(it);
                } catch (Exception e) {
                }
            }

        }

    }

    /**
     * Video Page滑动过程中，ItemView回收的时候，动态监听列表，更新视频状态
     */
    public interface OnVideoStateChangedListener {
        void onVideoStateChanged(int releasePosition);
    }


    private String pubtime;

    /**
     * Sizes and fills a related-item row from its DisplayDatas and saves that model through
     * CacheManager on every bind. A tap jumps to the item and rebinds the row so its clicked
     * colour updates; a null display model leaves the views empty.
     */
    private void setRelated(BaseViewHolder holder, DetailPostBean bean) {
        DisplayDatas displayDatas = bean.getRelatedDisplayDatas();
        LRTextView newsTitle = holder.getView(R.id.news_title);
        MethodBean.setTextViewSize_32(newsTitle);
        View rlInformationBottom = holder.getView(R.id.rlInformationBottom);
        MethodBean.setLayoutSize(rlInformationBottom, 0, style.index_140);
        MethodBean.setLayoutMargin(rlInformationBottom, style.index_comment_26, style.index_30, style.dip13, style.index_30);
        LinearLayout llBigpicTag = holder.getView(R.id.llBigpicTag);
        LRImageView newsIcon = holder.getView(R.id.news_icon);
        MethodBean.setLayoutSize(newsIcon, style.index_210, style.index_140);
        MethodBean.setLayoutMargin(newsIcon, style.dip13, style.index_30, style.index_comment_26, style.index_30);
        LRTextView tvComment = holder.getView(R.id.new_comment);
        MethodBean.setTextViewSize_26(tvComment);
        ImageView review = holder.getView(R.id.review);
        MethodBean.setItemReView(review, 4);
        LinearLayout llComment = holder.getView(R.id.ll_comment);
        llComment.setVisibility(View.INVISIBLE);
        MethodBean.setMargin(llComment, 0, style.DP_1, 0, 0);
        View ivVideoIcon = holder.getView(R.id.ivVideoIcon);
        MethodBean.setLayoutSize(ivVideoIcon, style.index_46, style.index_46);
        ivVideoIcon.setVisibility(View.INVISIBLE);
        LRTextView tvTitle = holder.getView(R.id.title);
        MethodBean.setTextViewSize_34(tvTitle);
        MethodBean.setMargin(tvTitle, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, style.DP_16, style.DP_23, style.DP_16, style.DP_16, true);
        View tvPostDetailNewLine = holder.getView(R.id.tvPostDetailNewLine);
        if (displayDatas != null) {
            String typeTitle = bean.getTypeTitle();
            // The section title and its divider are shown or hidden together depending on
            // typeTitle.
            if (!TextUtils.isEmpty(typeTitle)) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(typeTitle);
                tvPostDetailNewLine.setVisibility(View.VISIBLE);
            } else {
                tvTitle.setVisibility(View.GONE);
                tvPostDetailNewLine.setVisibility(View.GONE);
            }

            CacheManager.saveIndexItemModel(displayDatas);
            OperationManagementTools.changeClickColor(mContext, displayDatas.isCLick(), newsTitle);
            newsTitle.setText(MethodBean.searchSeting(displayDatas.getTitle(), 5, ""));
            LRImgLoadUtil.loadByDisplayType(newsIcon, displayDatas.getIconUrl(), 4);
            String comment = "";
            // A count of "0" hides the comment block; any other value is shown as it is.
            if (displayDatas.getComments().equals("0")) {
                llComment.setVisibility(View.INVISIBLE);
            } else {
                comment = displayDatas.getComments();
                llComment.setVisibility(View.VISIBLE);
            }
            tvComment.setText(comment);

            if (llBigpicTag != null) {
                llBigpicTag.removeAllViews();
            }
            if (displayDatas.getTags() != null || !TextUtils.isEmpty(displayDatas.getContentTag())) {
                MethodBean.setIndexSearchTags(llBigpicTag, displayDatas.getTags(), displayDatas.getContentTag(), mContext, 5, "", displayDatas.getTopic(), "");
            } else {
                MethodBean.setIndexSearchTags(llBigpicTag, null, displayDatas.getContentTag(), mContext, 5, "", displayDatas.getTopic(), "");
            }
            // act values 8, 9 and 10 show the video icon; every other act hides it.
            if (displayDatas.getAct() == 10 || displayDatas.getAct() == 9 || displayDatas.getAct() == 8) {//这个是针对视频头条和视频来处理
                ivVideoIcon.setVisibility(View.VISIBLE);
            } else {
                ivVideoIcon.setVisibility(View.GONE);
            }
            View rlSpecialLayout = holder.getView(R.id.rlSpecialLayout);
            rlSpecialLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OperationManagementTools.jumpToView(mContext, displayDatas,DetailPostAdapter.this);
                    // Uses the layout position at click time, so the right row repaints even after
                    // rows have moved.
                    notifyItemChanged(holder.getLayoutPosition());//修改点击样式
                }
            });
        }
    }


    /**
     * Opens the comment input; it is called here for replies and passed on to every comment
     * holder.
     */
    private PushCallBack pushCallBack;

    public void setPushCallBack(PushCallBack pushCallBack) {
        this.pushCallBack = pushCallBack;
    }

    public interface PushCallBack {
        void shouCommentWindow(int actionId, int type, String contentId, String topicId, String genRecordId);
    }

    private OnCommentReplyClickListener mCommentReplyClickListener;

    public void setOnCommentReplyClickListener(OnCommentReplyClickListener commentReplyClickListener) {
        mCommentReplyClickListener = commentReplyClickListener;
    }

    public interface OnCommentReplyClickListener {
        public void onCommentReplyClick(IndexDetailComent bean, String contentId, String pubtime, int position);
    }

    /**
     * Binds a comment row directly: author, like toggle, reply count, merged content and an action
     * popup. It reads dataBean and its head list, so setDataBean must come first. A new popup
     * window is created on every bind.
     */
    private void setComment(BaseViewHolder holder, DetailPostBean bean) {
        //评论
        IndexDetailComent beans = bean.getComment();
        final String detaiContentID = dataBean.getDetailId();
        final String pubTime = dataBean.getHeadList().getPubTime();
        // The position is captured at bind time and later used to rebind the row after a delete.
        final int indexPos = holder.getAdapterPosition();
        final View inflate = View.inflate(mContext, R.layout.layout_like_popup, null);
        // measure(0, 0) is an UNSPECIFIED spec, so the popup content is measured at its natural
        // size.
        inflate.measure(0, 0);
        final CustomPopupWindow popupWindow = new CustomPopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        RelativeLayout rlItem = holder.getView(R.id.rl_item);
        rlItem.setPadding(style.DP_16, 0, style.DP_16, 0);
        final LinearLayout llLikeShow = popupWindow.getView(R.id.llLikeShow);

        final LinearLayout llLike = holder.getView(R.id.llLike);
        final LRImageView ivLike = holder.getView(R.id.ivLike);
        final LRTextView tvLike = holder.getView(R.id.goodtvshow);
        MethodBean.setTextViewSize_22(tvLike);
        tvLike.setText(beans.getLikeCount() + "");
        final ProgressBar pbLike = holder.getView(R.id.pbLike);

        LRTextView tvCommentReply = holder.getView(R.id.comment_reply);
        MethodBean.setTextViewSize_22(tvCommentReply);
        LRImageView ivHomeTeam = holder.getView(R.id.ivHomeTeam);
        ImageView ivZhuanjia = holder.getView(R.id.ivZhuanjia);
        LRTextView tvUserName = holder.getView(R.id.user_name);
        MethodBean.setTextViewSize_24(tvUserName);
        MethodBean.setLayoutMargin(tvUserName, style.DP_8, 0, 0, 0);
        LRTextView tvCommentTitle = holder.getView(R.id.comment_title);
        MethodBean.setTextViewSize_34(tvCommentTitle);
        MethodBean.setMargin(tvCommentTitle, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, style.DP_16, style.DP_23, style.DP_16, style.DP_16, true);

        ImageView ivOptions = (ImageView) holder.getView(R.id.iv_options);
        // Opens the popup only for comments that are not deleted and whose first content item is
        // text. Each open rewires the delete, like, reply and report handlers and records the
        // comment and its position in the popup.
        final View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (beans.isDelete() == 1) {
                    return;
                }
                //仅文本评论弹出操作窗口
                if (beans == null || beans.getContentDatas() == null || beans.getContentDatas().isEmpty()
                        || beans.getContentDatas().get(0).getType() != 1) {
                    return;
                }
                popupWindow.setDataBean(beans);
                popupWindow.setIndexPos(indexPos);
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                //是否显示删除
                RelativeLayout rlDel = popupWindow.getView(R.id.rlDel);
                rlDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final IndexDetailComent beans = popupWindow.getDataBean();
                        //删除评论
                        NetWorkFactory_2.delMeCommemt(mContext, beans.getId(), new RequestService.ObjectCallBack<BaseBean>() {
                            @Override
                            public boolean onObjectCache(BaseBean<BaseBean> cache) {
                                return false;
                            }

                            @Override
                            public void onWin(BaseBean<BaseBean> result) {
                                if (result.getCode() == 200) {
                                    beans.setDelete(1);
                                    notifyItemChanged(popupWindow.getIndexPos());
                                } else {
                                    Toast.makeText(mContext, result.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailed(Throwable err, boolean isOnCallback) {
                                Toast.makeText(mContext, err.getMessage(), Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onCancel(Callback.CancelledException cex) {

                            }

                            @Override
                            public void onDone() {

                            }
                        });
                    }
                });
                // The delete option is shown only when the logged-in user wrote the comment; the
                // popup is 196 dp wide with it and 152 dp without, always 46 dp high.
                if (beans.getUser() == null || UserDataManager.getInstance().getUserData() == null
                        || TextUtils.isEmpty(beans.getUser().getUserId()) || !beans.getUser().getUserId().equals(UserDataManager.getInstance().getUserData().getUserId())) {
                    rlDel.setVisibility(View.GONE);
                    MethodBean.setViewWidthAndHeightRelativeLayout(llLikeShow, MethodBean.dip2px(mContext, 152), MethodBean.dip2px(mContext, 46));
                } else {
                    rlDel.setVisibility(View.VISIBLE);
                    MethodBean.setViewWidthAndHeightRelativeLayout(llLikeShow, MethodBean.dip2px(mContext, 196), MethodBean.dip2px(mContext, 46));
                }

                //点赞
                LRTextView tvPopupLike = popupWindow.getView(R.id.tvLike);
                // The popup like button closes the popup first. On success it flips isLike: 0
                // becomes 1 with count + 1 and the animation, and anything else becomes 0 with
                // count - 1.
                tvPopupLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        final IndexDetailComent beans = popupWindow.getDataBean();
                        if (beans == null)
                            return;
                        if (!UserDataManager.isLogin()) {
                            OperationManagementTools.noticeLogin(mContext);
                        } else if (UserDataManager.isLogin()) {
                            //显示加载状态
                            pbLike.setVisibility(View.VISIBLE);//进度条
                            ivLike.setVisibility(View.GONE);//图标
                            OperationManagementTools.clickLike(mContext, detaiContentID, beans.getPublishDate(), beans.getId(), new ActionCallBack() {
                                @Override
                                public void onSuccess(String response) {
                                    //进度条
                                    pbLike.setVisibility(View.GONE);//进度条
                                    ivLike.setVisibility(View.VISIBLE);//图标
                                    if (beans.getIsLike() == 0) {
                                        beans.setIsLike(1);
                                        beans.setLikeCount(beans.getLikeCount() + 1);
                                        tvLike.setText(beans.getLikeCount() + "");
                                        ivLike.loadImageWithDefault("", R.drawable.dynamic_islike);//切换按钮
                                        if (onLikeListner != null) {
                                            //点赞动画播放
                                            onLikeListner.onLiikeListener(ivLike);
                                        }
                                    } else {
                                        beans.setIsLike(0);
                                        beans.setLikeCount(beans.getLikeCount() - 1);
                                        tvLike.setText(beans.getLikeCount() + "");
                                        ivLike.loadImageWithDefault("", R.drawable.dynamic_nolike);//切换按钮
                                    }
                                }

                                @Override
                                public void onFailed(String errorMsg) {
                                    pbLike.setVisibility(View.GONE);
                                    ivLike.setVisibility(View.VISIBLE);
                                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                                }
                            });
                        } else {
                            pbLike.setVisibility(View.GONE);
                            OperationManagementTools.noticeLogin(mContext);
                        }
                    }
                });


                //回复
                LRTextView tvReply = popupWindow.getView(R.id.tvReply);

                LRTextView tvReplyLine = popupWindow.getView(R.id.tvReplyLine);
                tvReply.setVisibility(View.VISIBLE);
                tvReplyLine.setVisibility(View.VISIBLE);
                // Requires login and a comment with a user, then asks the host to open the comment
                // input with the comment id as the reply target.
                tvReply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        if (!UserDataManager.isLogin()) {
                            OperationManagementTools.noticeLogin(mContext);
                        } else if (popupWindow.getDataBean() != null && popupWindow.getDataBean().getUser() != null) {
                            final String replyIds = popupWindow.getDataBean().getId();/*评论ID*/
                            if (pushCallBack != null) {
                                pushCallBack.shouCommentWindow(21, 3, detaiContentID, "", replyIds);
                            }
                        }
                    }
                });
                LRTextView tvReport = popupWindow.getView(R.id.tvReport);
                tvReport.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        IndexLayoutCreaterManager.showPopupWindow(mContext, v, 1, detaiContentID, "", beans.getId(), "", null);
                    }
                });
                // Gravity 0 places the popup at absolute screen coordinates: centred from half the
                // app width minus calWidth(150), and calWidth(90) above the tapped view's top.
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                popupWindow.showAtLocation(v, 0, (WxApplication.WIDTH / 2) - MethodBean.calWidth(150), location[1] - MethodBean.calWidth(90));
            }
        };
        //加载弹窗
        ivOptions.setOnClickListener(onClickListener);
        if (beans != null) {
            View tvPostDetailNewLine = holder.getView(R.id.tvPostDetailNewLine);
            String typeTitle = bean.getTypeTitle();
            if (!TextUtils.isEmpty(typeTitle)) {
                tvCommentTitle.setText(typeTitle);
                tvCommentTitle.setVisibility(View.VISIBLE);
                tvPostDetailNewLine.setVisibility(View.VISIBLE);
            } else {
                tvCommentTitle.setVisibility(View.GONE);
                tvPostDetailNewLine.setVisibility(View.GONE);
            }

            // The reply button gets a rounded background only when the comment has answers.
            tvCommentReply.setBackgroundResource(beans.getAnswerCount() == 0 ? 0 : R.drawable.rectangle_fill_eff3f7_corner_32);
            tvCommentReply.setText(beans.getAnswerCount() + " 回复");
            //用户布局
            tvUserName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (beans != null && beans.getUser() != null) {
                        PersonalActivity.lauch(mContext, beans.getUser().getUserId());
                    }
                }
            });
            if (beans.getUser() != null) {
                UserBean user = beans.getUser();
                tvUserName.setNoChanged(true);
                tvUserName.setText(user.getNickName());

                // The home-team icon is hidden when there is no team, no logo, no team id, or a
                // team id of "-1".
                if (beans.getUser().getHomeTeam() == null || TextUtils.isEmpty(beans.getUser().getHomeTeam().getLogo()) || TextUtils.isEmpty(beans.getUser().getHomeTeam().getTeamId()) || beans.getUser().getHomeTeam().getTeamId().equals("-1")) {
                    ivHomeTeam.setVisibility(View.GONE);
                } else {
                    ivHomeTeam.loadImageWithDefault(user.getHomeTeam().getLogo(), ConstantsBean.DEFEULT_HOMEICON);
                    ivHomeTeam.setVisibility(View.VISIBLE);
                }
                //用户视图
                ivZhuanjia.setImageDrawable(null);
                switch (user.getUserType()) {
                    case 0:
                        /*免费用户*/
                        break;
                    case 1:
                        /*实名认证*/
                        ivZhuanjia.setImageResource(R.drawable.shiming);
                        break;
                    case 2:
                        /*专家认证*/
                        ivZhuanjia.setImageResource(R.drawable.zhuanjiarenzheng);
                        break;
                }
            }

            //点赞图标
            if (beans.getIsLike() == 1) {
                ivLike.loadImageWithDefault("", R.drawable.dynamic_islike);
            } else {
                ivLike.loadImageWithDefault("", R.drawable.dynamic_nolike);
            }
            final LRImageView finalIvLike = ivLike;
            // Deleted comments only show a toast, and logged-out users get the login prompt. On
            // success the count is clamped: from -2 when liking, it becomes 0 then 1; from 0 when
            // unliking, it stays 0.
            llLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (beans.isDelete() == 1) {
                        Toast.makeText(mContext, "已删除评论，不可进行操作", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (UserDataManager.isLogin()) {
                        //显示加载状态
                        pbLike.setVisibility(View.VISIBLE);//进度条
                        finalIvLike.setVisibility(View.GONE);//图标
                        OperationManagementTools.clickLike(mContext, detaiContentID, beans.getPublishDate(), beans.getId(), new ActionCallBack() {
                            @Override
                            public void onSuccess(String response) {
                                //进度条
                                pbLike.setVisibility(View.GONE);//进度条
                                finalIvLike.setVisibility(View.VISIBLE);//图标
                                if (beans.getIsLike() == 0) {
                                    beans.setIsLike(1);
                                    beans.setLikeCount(beans.getLikeCount() >= 0 ? beans.getLikeCount() : 0);
                                    beans.setLikeCount(beans.getLikeCount() + 1);
                                    tvLike.setText(beans.getLikeCount() + "");
                                    finalIvLike.loadImageWithDefault("", R.drawable.dynamic_islike);//切换按钮
                                    if (onLikeListner != null) {
                                        //点赞动画播放
                                        onLikeListner.onLiikeListener(finalIvLike);
                                    }
                                } else {
                                    beans.setIsLike(0);
                                    beans.setLikeCount(beans.getLikeCount() - 1 >= 0 ? beans.getLikeCount() - 1 : 0);
                                    tvLike.setText(beans.getLikeCount() + "");
                                    finalIvLike.loadImageWithDefault("", R.drawable.dynamic_nolike);//切换按钮
                                }
                            }

                            @Override
                            public void onFailed(String errorMsg) {
                                pbLike.setVisibility(View.GONE);
                                finalIvLike.setVisibility(View.VISIBLE);
                                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                            }
                        });

                    } else {
                        pbLike.setVisibility(View.GONE);
                        OperationManagementTools.noticeLogin(mContext);
                    }

                }
            });

            //内容集合
            RecyclerView rvCommentContent = holder.getView(R.id.rvCommentContent);
            MethodBean.setMargin(rvCommentContent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, style.DP_10, style.DP_16, style.DP_16, true);
            List<IndexDetailPageBean.ContentDatasBean> contentDatasBeans = new ArrayList<>();
            if (beans.getContentDatas() != null && beans.getContentDatas().size() > 0) {
                // Merges the comment's content list before it is shown. The first item is always
                // taken. Each following text item is joined onto the last taken item with "<br/>"
                // while that item is text. A following non-text item is appended on its own. A
                // text item that comes right after a non-text item is not taken. Example: [text A,
                // text B, image, text C] becomes [text "A<br/>B", image]. A first text item is taken
                // as a copy, so the joining leaves the comment's own item as it came.
                for (int i = 0; i < beans.getContentDatas().size(); i++) {
                    IndexDetailPageBean.ContentDatasBean contentDatasBean = beans.getContentDatas().get(i);
                    if (i == 0) {
                        contentDatasBeans.add(contentDatasBean.getType() == 1 ? contentDatasBean.copy() : contentDatasBean);
                    }
                    IndexDetailPageBean.ContentDatasBean contentDatasBean1 = null;
                    if (i + 1 < beans.getContentDatas().size()) {
                        contentDatasBean1 = beans.getContentDatas().get(i + 1);
                    }
                    if (contentDatasBean1 != null) {
                        //相邻且都是文本时合并，非文本时单独添加
                        if (contentDatasBean1.getType() == contentDatasBeans.get(contentDatasBeans.size() - 1).getType() && contentDatasBeans.get(contentDatasBeans.size() - 1).getType() == 1) {
                            contentDatasBeans.get(contentDatasBeans.size() - 1).setContent(contentDatasBeans.get(contentDatasBeans.size() - 1).getContent() + "<br/>" + contentDatasBean1.getContent());
                        } else {
                            if (contentDatasBean1.getType() != 1) {
                                contentDatasBeans.add(contentDatasBean1);
                            }
                        }
                    }
                }
            }
            // The merged list goes to a vertical adapter with scrolling turned off, so the comment
            // grows to the height of its content inside the outer list.
            final MultiItemBaseRecycleViewAdapter<IndexDetailPageBean.ContentDatasBean> adapter = getDetailPostCommentAdapter(mContext, contentDatasBeans, onClickListener, beans.isDelete());
            MethodBean.setRvVerticalNoScroll(rvCommentContent, mContext);//竖向禁止滚动
            rvCommentContent.setAdapter(adapter);
            // A negative like count is stored as 0, and the label set earlier is overwritten with
            // that value.
            if (beans.getLikeCount() < 0) {
                beans.setLikeCount(0);
            }
            holder.setText(R.id.goodtvshow, beans.getLikeCount() + "");
            final LRTextView tvTime = holder.getView(R.id.time);
            MethodBean.setTextViewSize_22(tvTime);
            MethodBean.setMargin(tvTime, 0, 0, 0, style.DP_20);
            tvTime.setText(TimeUtils.getComentTime(beans.getPostdate(), 0) + "  ·  ");
            //回复点击处
            tvCommentReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The reply list opens only when there are answers and a listener is set; it
                    // gets the comment, detail id, publish time and bind position.
                    if (beans.getAnswerCount() > 0 && mCommentReplyClickListener != null) {
                        //显示回复列表
                        mCommentReplyClickListener.onCommentReplyClick(beans, detaiContentID, pubTime, indexPos);
                    }
                }
            });

            //评论头像
            LRImageView ivUserIcon = holder.getView(R.id.user_icon);
            IconTextView tvTextIcon = holder.getView(R.id.tvUserIcon);
            tvTextIcon.setVisibility(View.GONE);
            ivUserIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (beans != null && beans.getUser() != null) {
                        PersonalActivity.lauch(mContext, beans.getUser().getUserId());
                    }
                }
            });
            if (beans.getUser() != null) {
                // When the avatar fails to load, the nickname text icon is shown instead.
                ivUserIcon.loadCircleHeadWithListener(beans.getUser().getHeadImageUrl(), new RequestListener() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                        tvTextIcon.setVisibility(View.VISIBLE);
                        tvTextIcon.setIconText18(beans.getUser().getNickName());
                        return true;//自己处理加载失败
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                });
            }
        }
    }

    /**
     * The binder used for type-5 rows. It stores contentId, wires every callback into the holder
     * and then calls initData, so the holder already has its listeners and pubtime when it binds
     * the comment; holder changes come back as notifyItemChanged.
     */
    private void setComment(BaseViewHolder holder, DetailPostBean bean, String contentId, int position) {
        this.contentId = contentId;
        if (holder instanceof NewsDetailCommentHolder) {
            NewsDetailCommentHolder holder1 = (NewsDetailCommentHolder) holder;
            holder1.setCommentReplyClickListener(mCommentReplyClickListener);
            holder1.setCommentTypeTitle(bean.getTypeTitle());
            holder1.setOnLikeClickListener(onLikeListner);
            holder1.setPushCallBack(pushCallBack);
            holder1.setPubTime(pubtime);
            holder1.setItemChangedListener(new NewsDetailCommentHolder.OnItemChangedListener() {
                @Override
                public void onItemChanged(int pos) {
                    notifyItemChanged(pos);
                }
            });
            holder1.initData(bean.getComment(), contentId, position);
        }
    }

    /**
     * The no-comment row only restyles its title; the text comes from the layout.
     */
    private void setNoComment(BaseViewHolder holder) {
        LRTextView tvCommentTitle = holder.getView(R.id.comment_title);
        MethodBean.setTextViewSize_34(tvCommentTitle);
        MethodBean.setMargin(tvCommentTitle, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, style.DP_16, style.DP_23, style.DP_16, style.DP_16, true);
    }

    /**
     * Builds the adapter for a comment's content items. Types 1 and 10 get their own layouts and
     * other types detail_commentlayout; a deleted comment forces the text layout for every item.
     * Exceptions while binding an item are caught and ignored.
     */
    private MultiItemBaseRecycleViewAdapter<IndexDetailPageBean.ContentDatasBean> getDetailPostCommentAdapter(final Context mContext, final List<IndexDetailPageBean.ContentDatasBean> contentDatas, final View.OnClickListener onClickListener, int isDelete) {
        final int delete = isDelete;
        final MultiItemBaseRecycleViewAdapter<IndexDetailPageBean.ContentDatasBean> sampleAdapter = new MultiItemBaseRecycleViewAdapter<IndexDetailPageBean.ContentDatasBean>(mContext, contentDatas, true, new MultiItemTypeSupport<IndexDetailPageBean.ContentDatasBean>() {
            @Override
            public int getLayoutId(int itemType) {
                int layout = R.layout.detail_commentlayout;
                if (delete == 1) {
                    itemType = 1;
                }
                switch (itemType) {
                    case 1:
                        layout = R.layout.comment_txt;
                        break;
                    case 10:
                        layout = R.layout.index_videolayout;
                        break;
                }
                return layout;
            }

            @Override
            public int getItemViewType(int position, IndexDetailPageBean.ContentDatasBean bean) {
                return bean.getType();
            }
        }) {

            private boolean clickTxt = true;//默认可以点击文本


            @Override
            public void convert(BaseViewHolder holder, final IndexDetailPageBean.ContentDatasBean bean) {
                // A deleted comment shows a grey "deleted" notice in the first position instead of
                // its content.
                if (delete == 1 && holder.getAdapterPosition() == 0) {
                    //如果已经删除
                    ExpandableTextView tvContentText = holder.getView(R.id.tvContentText);
                    MethodBean.setTextViewSize_28(tvContentText);
                    tvContentText.setTextColor(ContextCompat.getColor(mContext, R.color.color_ababab));
                    tvContentText.setText("评论已删除");
                    return;
                }
                try {
                    int type = bean.getType();
                    switch (type) {
                        case 1:
                            //文本
                            ExpandableTextView tvContentText = holder.getView(R.id.tvContentText);
                            tvContentText.setText("");
                            MethodBean.setSpecialClick(tvContentText, holder.getConvertView());
                            MethodBean.setTextViewSize_28(tvContentText);
                            tvContentText.setTextColor(ContextCompat.getColor(mContext, R.color.color_111111));
                            tvContentText.updateForRecyclerView(bean.getContent(), 0, 0);
                            // shareContent keeps the view's original string as set by
                            // updateForRecyclerView.
                            bean.shareContent = tvContentText.getOrignalString();
                            tvContentText.setLineSpacing(ViewUtils.dip2px(mContext, 5), 1.0f);
                            tvContentText.setFocusable(false);
                            break;
                        default:
                            if (bean == null && bean.getBigImageUrl().equals("")) {
                                return;
                            }
                            final LRImageView imageLoadView = holder.getView(R.id.ivDetailPost);
                            imageLoadView.setVisibility(View.VISIBLE);
                            // The static icon is loaded first; for GIFs a tap on the tag hides it
                            // and loads the animated GIF in place.
                            imageLoadView.loadImageWithDefault(bean.getIcon(), ConstantsBean.DEFAULTE_IMAGE, 12);
                            if (bean.getType() == 3/*是否是动图*/) {
                                final LRImageView ivGifTag = holder.getView(R.id.ivGifTag);
                                ivGifTag.setVisibility(View.VISIBLE);
                                ivGifTag.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        ivGifTag.setVisibility(View.GONE);//图标
                                        imageLoadView.loadCenterInside(bean.getGif());
                                    }
                                });
                            }
                            imageLoadView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    switch (bean.getType()) {
                                        case 2:
                                            //查看网络图片
                                            String url = TextUtils.isEmpty(bean.getBigImageUrl()) ? bean.getIcon() : bean.getBigImageUrl();
                                            // The viewer gets the URL list built from this
                                            // comment's merged items, not the post's image list.
                                            ImageActivity.lauch(mContext, url, OperationManagementTools.contentToString(contentDatas));
                                            break;
                                        case 3:
                                            //查看动图
                                            ImageActivity.lauch(mContext, bean.getGif(), OperationManagementTools.contentToString(contentDatas));
                                            break;
                                    }
                                }
                            });
                            break;
                        case 10: {
                            //多张图片
                            if (bean.getIconUrls() != null && bean.getIconUrls().size() > 0) {
                                RecyclerView rvCommentImages = holder.getView(R.id.index_video_rv);
                                int spanCount = 3;
                                if (bean.getIconUrls().size() == 2) {
                                    spanCount = 2;
                                }
                                MethodBean.setViewWidthAndHeightLinearLayout(rvCommentImages, style.commentRv_Width, 0);
                                MethodBean.setRvGridLayout(rvCommentImages, mContext, spanCount);
                                rvCommentImages.setAdapter(getCommentImageAdapter(mContext, bean.getIconUrls()));
                            }
                        }
                        break;
                    }
                } catch (Exception e) {

                }
            }
        };
        return sampleAdapter;
    }


    /**
     * Builds the grid adapter for a comment's images. The big-image URL list is built once and
     * passed to the viewer on each tap, so the viewer pages through all of the comment's images.
     */
    private BaseRecycleViewAdapter<IconBean> getCommentImageAdapter(final Context mContext, final List<IconBean> contentBeans) {
        //大图地址集合
        final List<String> multiList = new ArrayList<>();
        for (IconBean contentBean : contentBeans) {
            multiList.add(contentBean.getBigImageUrl());
        }
        BaseRecycleViewAdapter adapter = new BaseRecycleViewAdapter<IconBean>(mContext, R.layout.comment_layout, contentBeans) {
            @Override
            public void convert(BaseViewHolder holder, final IconBean iconBean) {
                RelativeLayout rlSomeImgLayout = holder.getView(R.id.rlSomeImgLayout);
                final LRImageView ivDetailPost = holder.getView(R.id.ivDetailPost);
                LRImageView ivGifTag = holder.getView(R.id.ivGifTag);

                if (iconBean.getIsGif() == 1) {
                    ivGifTag.setVisibility(View.VISIBLE);
                } else {
                    ivGifTag.setVisibility(View.INVISIBLE);
                }

                rlSomeImgLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OperationManagementTools.jumpToImageActivity(mContext, iconBean.getBigImageUrl(), multiList);
                    }
                });
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlSomeImgLayout.getLayoutParams();
                //设置宽高，根据多张图片个数
                switch (contentBeans.size()) {
                    case 2:
                        params.height = style.commentImage_Width2;
                        params.width = style.commentImage_Width2;
                        break;
                    case 3:
                        params.height = style.commentImage_Width3;
                        params.width = style.commentImage_Width3;
                        break;
                }
                rlSomeImgLayout.setLayoutParams(params);
                // Thumbnails are requested at 300 x 300 through getRealLoadImage, with the default
                // image shown until they load.
                ivDetailPost.loadImageWithDefault(LRImageView.getRealLoadImage(iconBean.getIcon(), 300, 300), ConstantsBean.DEFAULTE_IMAGE);

            }
        };
        return adapter;
    }


    /**
     * Drops the adapter's context reference; binders here use mContext, so call this only after
     * the list will no longer bind. The ViewHolder and the comment adapters keep their own
     * references.
     */
    public void release() {
        mContext = null;
    }
}
