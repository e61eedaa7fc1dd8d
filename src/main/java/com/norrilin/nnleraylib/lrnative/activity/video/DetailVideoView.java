/*
 * Builds and drives the scrolling body of a video detail screen: the publisher header, content
 * blocks, tags, like and report buttons, the publisher's circles, the newest comments and two
 * share buttons. The constructor stores the page data and callbacks, inflates and wires the views
 * and adapters, then fills them from the data bean. updateData and pull-to-refresh re-run the same
 * fill without any network call. Likes and follows go through OperationManagementTools; when the
 * server answers, the flags on that same bean are toggled, and later redraws read them. Comments
 * arrive through the comment window callback, forResult or setNewList, and older pages load from a
 * time cursor taken from the last held comment.
 */
package com.norrilin.nnleraylib.lrnative.activity.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.luck.picture.lib.dialog.CustomDialog;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.BaseListBean;
import com.norrilin.nnleraylib.bean.ConstantsBean;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.index.IndexDetailComent;
import com.norrilin.nnleraylib.bean.index.IndexDetailPageBean;
import com.norrilin.nnleraylib.bean.match.TeamBean;
import com.norrilin.nnleraylib.bean.user.UserBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.ImageActivity;
import com.norrilin.nnleraylib.lrnative.activity.circle.adapter.DetailCommentAdapter;
import com.norrilin.nnleraylib.lrnative.activity.circle.adapter.DetailPublisherCircleAdapter;
import com.norrilin.nnleraylib.lrnative.activity.search.SearchActivity;
import com.norrilin.nnleraylib.lrnative.activity.user.PersonalActivity;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.FishDynamicAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.DetailPostAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.lrnative.view.ActionCallBack;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.lrnative.view.CustomCommentWindow;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.IndexLayoutCreaterManager;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.utlis.ShareListener;
import com.norrilin.nnleraylib.utlis.UserDataManager;
import com.norrilin.nnleraylib.view.BitmapProviderFactory;
import com.norrilin.nnleraylib.view.CustomListView;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;
import com.norrilin.nnleraylib.view.MultiItemBaseRecycleViewAdapter;
import com.norrilin.nnleraylib.view.XCFlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sum.slike.SuperLikeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.common.Callback;

//详情页content界面
public class DetailVideoView extends BaseView implements View.OnClickListener {

    /**
     * Holds the publisher's home team logo; it is hidden on each header redraw when the user has
     * no home team.
     */
    private LRImageView ivHome;//主场队or客场队
    /**
     * Cleared on every header redraw and then set from the user type, so unknown types show no
     * icon.
     */
    private ImageView ivShenFen;//身份标识
    private ScrollView video_details;
    private SmartRefreshLayout verRefresh;
    private RecyclerView ivNewsCommentRv;//最新评论列表
    private LRTextView tvSourceFrom;
    private LRImageView ivUserHead;
    private LRTextView tvDetailTitle;
    private LRTextView tvUserName;
    private LRTextView tvDetailPubtime;
    private LRTextView tvDetailAttetion;
    private RecyclerView rvDetailPostContent;
    private XCFlowLayout flowLayout;
    private LinearLayout llReportArticle;
    private View rlDetailLike;
    private ImageView ivDetailLike;
    private LRTextView tvDetailLike;//点赞文本
    private CustomListView lvAttentionCircle;
    private LRTextView tvNewCommentTitle;
    private View commentsLineView;
    /**
     * Overlay that plays like animations; launch coordinates are measured from its top edge.
     */
    private SuperLikeLayout superLikeLayout;
    private View rlDetailReport;
    private LRTextView tvDetailReport;
    private ImageView ivDetailReport;
    private DetailCommentAdapter newCommentsAdapter;//最新评论适配器
    private DetailPublisherCircleAdapter publisherCircleAdapter;//发布者的其他圈子适配器
    /**
     * Page data that follow and like toggles change in place and that every redraw reads, so it
     * holds the shown state; when it is null, initData does nothing.
     */
    private IndexDetailPageBean.DataBean dataBean;
    private List<IndexDetailComent> newsCommentsList;//最新评论列表
    private List<IndexDetailPageBean.ContentDatasBean> contentBeanList;//文章内容列表
    private MultiItemBaseRecycleViewAdapter<IndexDetailPageBean.ContentDatasBean> contentAdapter;//文章内容适配器
    /**
     * Working copy of the head's like users, created lazily and refilled on each initLikePart,
     * then edited by updateLikeList.
     */
    private List<UserBean> likeUserList;//喜欢用户列表
    /**
     * Used for loading more comments, for the comment adapter and for share reporting, while
     * clicks and the report menu use dataBean.getDetailId instead.
     */
    private String contentId;//文章ID
    /**
     * Only read by initLikePart, and nothing in this class changes it, so the tag row is cleared
     * on every rebind.
     */
    private int page = 1;//评论页数
    /**
     * Like changes are mirrored back to the opening screen only when both oldBean and oldAdapter
     * are non-null.
     */
    private RecyclerView.Adapter oldAdapter; //推荐\\个人中心 文章列表评论，点击时需刷新数据
    private DisplayDatas oldBean; //推荐\\个人中心 文章列表评论，点击时需刷新数据
    private List<DisplayDatas> aboutList;//详情相关列表
    /**
     * Set each time the comment adapter asks for a window and never reset here, so once set,
     * forResult always forwards to it.
     */
    private CustomCommentWindow window;//评论弹窗
    private List<IndexDetailPageBean.DataBean.HeadListBean.CommunityBean> communityBeanList;//发布者圈子列表
    /**
     * Big image URLs of all image blocks, filled once on the first image click and reused
     * afterwards.
     */
    private ArrayList<String> imageList;
    private CustomDialog mDialog;
    /**
     * Sent along with every like, follow, comment and load-more request made here.
     */
    private String pubTime;
    private RelativeLayout rlNewestCommentNotData, rlNewestCommentHaveData;
    private DetailPostAdapter.OnCommentReplyClickListener onReplyClickListener;


    public DetailVideoView(Activity activity, IndexDetailPageBean.DataBean dataBean
            , String contentID, String pubTime, DisplayDatas oldBean, RecyclerView.Adapter oldAdapter
            , DetailPostAdapter.OnCommentReplyClickListener onReplyClickListener) {
        super(activity);
        // The lists are created before initView because initAllAdapter passes newsCommentsList and
        // contentBeanList to the adapters.
        this.newsCommentsList = new ArrayList<>();
        this.contentBeanList = new ArrayList<>();
        this.aboutList = new ArrayList<>();
        this.imageList = new ArrayList<>();
        this.dataBean = dataBean;
        this.contentId = contentID;
        this.pubTime = pubTime;
        this.oldBean = oldBean;
        this.oldAdapter = oldAdapter;
        this.onReplyClickListener = onReplyClickListener;
        // initView must run first since initData writes into the views and adapters it sets up; a
        // null dataBean leaves them unfilled until updateData.
        initView();
        initData();
    }

    private void initView() {
        // The inflated layout gets a bottom margin of style_2.DP_48 before any child lookups.
        rootView = View.inflate(mContext, R.layout.layout_detailvideo_view, null);
        MethodBean.setMargin(rootView, 0, 0, 0, style_2.DP_48);
        ivHome = (LRImageView) rootView.findViewById(R.id.ivHomeTeam);
        ivShenFen = (ImageView) rootView.findViewById(R.id.ivZhuanjia);
        video_details = (ScrollView) rootView.findViewById(R.id.video_details);
        verRefresh = (SmartRefreshLayout) rootView.findViewById(R.id.smartRefresh);
        verRefresh.setEnableRefresh(true);//是否启用下拉刷新功能
        verRefresh.setEnableLoadMore(true);//是否启用上拉加载功能
        verRefresh.setEnableNestedScroll(true);//开启NestedScrolling支持
        // Refresh re-reads the current dataBean instead of fetching and ends the spinner after a
        // 500 ms delay. Load more fetches another page of comments, and its callback ends the
        // load-more state through closeRefresh.
        verRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
                verRefresh.finishRefresh(500);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                moreComment();
            }
        });

        ivNewsCommentRv = (RecyclerView) rootView.findViewById(R.id.newsCommentRv);//最新评论列表
        MethodBean.setRvVerticalNoScroll(ivNewsCommentRv, mContext);
        LRTextView tvReportArticle = (LRTextView) rootView.findViewById(R.id.tvReportArticle);
        MethodBean.setTextViewSize_18(tvReportArticle);//举报文章
        tvSourceFrom = (LRTextView) rootView.findViewById(R.id.tvSourceFrom);
        MethodBean.setTextViewSize_18(tvSourceFrom);
        tvSourceFrom.setOnClickListener(this);
        ivUserHead = (LRImageView) rootView.findViewById(R.id.ivDetailUserHead);
        ivUserHead.setOnClickListener(this);
        tvDetailTitle = (LRTextView) rootView.findViewById(R.id.tvDetailTitle);
        MethodBean.setTextViewSize_46(tvDetailTitle);
        tvUserName = (LRTextView) rootView.findViewById(R.id.tvDetailUserName);
        MethodBean.setMargin(rootView.findViewById(R.id.rl_name), 0, 0, style_2.DP_16, 0);
        tvDetailPubtime = (LRTextView) rootView.findViewById(R.id.tvDetailPubdate);
        tvDetailAttetion = (LRTextView) rootView.findViewById(R.id.tvDetailAttetion);
        MethodBean.setTextViewSize_24(tvDetailAttetion);
        tvDetailAttetion.setOnClickListener(this);
        rvDetailPostContent = (RecyclerView) rootView.findViewById(R.id.rvDetailPostContent);//文章内容列表
        MethodBean.setRvVerticalNoScroll(rvDetailPostContent, mContext);
        rlNewestCommentNotData = (RelativeLayout) rootView.findViewById(R.id.rlDetailPostNotComment);
        rlNewestCommentHaveData = (RelativeLayout) rootView.findViewById(R.id.rlNewestCommentHaveData);
        // Adapters are bound as soon as both recycler views are found, before the remaining views
        // are looked up.
        initAllAdapter();
        flowLayout = (XCFlowLayout) rootView.findViewById(R.id.flDetail);
        llReportArticle = (LinearLayout) rootView.findViewById(R.id.llReportArticle);
        llReportArticle.setOnClickListener(this);
        rlDetailLike = rootView.findViewById(R.id.rlDetailLike);
        ivDetailLike = (ImageView) rootView.findViewById(R.id.ivDetailLike);
        tvDetailLike = (LRTextView) rootView.findViewById(R.id.tvDetailLike);
        MethodBean.setTextViewSize_22(tvDetailLike);
        rlDetailLike.setOnClickListener(this);
        lvAttentionCircle = (CustomListView) rootView.findViewById(R.id.rvAttentionCircle);
        tvNewCommentTitle = (LRTextView) rootView.findViewById(R.id.newsComment_title);
        tvNewCommentTitle.setText("最新评论");
        commentsLineView = rootView.findViewById(R.id.newsComment_line);
        rootView.findViewById(R.id.rlDetail_pyq).setOnClickListener(this);
        rootView.findViewById(R.id.rlDetail_wx).setOnClickListener(this);
        superLikeLayout = (SuperLikeLayout) rootView.findViewById(R.id.super_like_layout);
        // The like overlay takes its bitmaps from the HD provider of BitmapProviderFactory.
        superLikeLayout.setProvider(BitmapProviderFactory.getHDProvider(mContext));
        rlDetailLike=rootView.findViewById(R.id.rlDetailLike);
        rlDetailReport=rootView.findViewById(R.id.rlDetailReport);
        rlDetailReport.setOnClickListener(this);
        tvDetailReport=(LRTextView)rootView.findViewById(R.id.tvDetailReport);
        MethodBean.setTextViewSize_22(tvDetailReport);
        ivDetailReport=(ImageView) rootView.findViewById(R.id.ivDetailReport);
        TextView tvDetail_pyq = (TextView) rootView.findViewById(R.id.tvDetail_pyq);
        MethodBean.setTextViewSize_22(tvDetail_pyq);
        TextView tvDetail_wx = (TextView) rootView.findViewById(R.id.tvDetail_wx);
        MethodBean.setTextViewSize_22(tvDetail_wx);
    }
    /**
     * Replaces only the stored field; the comment adapter already received the earlier value in
     * initAllAdapter and is not updated here.
     */
    public void setOnReplyClickListener(DetailPostAdapter.OnCommentReplyClickListener onReplyClickListener){
        this.onReplyClickListener=onReplyClickListener;
    }
    @Override
    public void onClick(View v) {
        // Dispatches by view id; follow and like need a logged-in user and otherwise show the
        // login notice.
        int id = v.getId();
        if (id == R.id.tvDetailAttetion) {
            if (!UserDataManager.isLogin()) {
                OperationManagementTools.noticeLogin(mContext);
                return;
            }
            // Following needs the publisher, so a missing bean, head or user ends the click
            // silently; the current follow flag is passed along with the request.
            if (dataBean == null || dataBean.getHeadList() == null || dataBean.getHeadList().getUser() == null)
                return;
            operationMethod(201, dataBean.getHeadList().getUser().getUserId(),
                    dataBean.getHeadList().getUser().getIsFlow());
        }else if(id==R.id.ivDetailUserHead){
            // The profile opens only when the publisher is known; otherwise the tap does nothing.
            if (dataBean!=null&&dataBean.getHeadList()!=null&&dataBean.getHeadList().getUser()!=null)
            PersonalActivity.lauch(mContext,dataBean.getHeadList().getUser().getUserId());
        }else if(id==R.id.llReportArticle||id==R.id.rlDetailReport){
            // Both report views anchor the menu to llReportArticle, and the id and publish time
            // fall back to empty strings when the bean or head is missing.
            String contentId="";
            if (dataBean!=null){
                contentId=dataBean.getDetailId();
            }
            String pubStr="";
            if (dataBean!=null&&dataBean.getHeadList()!=null){
                pubStr=dataBean.getHeadList().getPubTime();
            }
            IndexLayoutCreaterManager.showPopupWindow(mContext,llReportArticle, 2, contentId, pubStr,"","",null);
        }else if (id == R.id.rlDetailLike) {
            // No like request is made without a detail id.
            if (dataBean==null||TextUtils.isEmpty(dataBean.getDetailId()))
                return;
            if (UserDataManager.isLogin()){
                OperationManagementTools.clickLike(mContext,dataBean.getDetailId(), pubTime,"", new ActionCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        // updateLikeList flips isLike first, so a value of 1 here means the tap
                        // just added a like; removing a like plays no animation.
                        updateLikeList();
                        if (dataBean!=null&&dataBean.getHeadList()!=null&&dataBean.getHeadList().getIsLike()==1){
                            int[] startLocation = new int[2];// 一个整型数组，用来存储按钮的在屏幕的X、Y坐标
                            v.getLocationOnScreen(startLocation);//获取点击按钮在屏幕中的X、Y坐标
                            int[] endLocation = new int[2];// 一个整型数组，用来存储点赞动画层的在屏幕的X、Y坐标
                            superLikeLayout.getLocationOnScreen(endLocation);//获取点赞动画层在屏幕中的X、Y坐标
                            // x is the button's centre on screen, and y is its centre measured
                            // from the overlay's top. Example: an 80x60 button at screen (300,
                            // 1200) with the overlay at screen y 100 gives x 340 and y 1130.
                            int x = startLocation[0] + v.getWidth() / 2;
                            int y = startLocation[1] - endLocation[1] + v.getHeight() / 2;
                            superLikeLayout.launch(x, y);
                        }
                    }
                    @Override
                    public void onFailed(String msg) {
                        showToast("操作失败");
                    }
                });
            }else {
                OperationManagementTools.noticeLogin(mContext);
            }

        }else if(id==R.id.rlDetail_pyq){
            // rlDetail_pyq shares to WechatMoments, while rlDetail_wx below shares to Wechat.
            shareToWechatFriend();
        }else if( id==R.id.rlDetail_wx){
            shareToWechat();
        }
    }
    /**
     * 操作服务器，关注，取消关注
     *
     * @param type
     * @param battingUserId
     */
    private void operationMethod(final int type, final String battingUserId, int isFlow) {
        // Only a flag of exactly 1 counts as followed.
        final boolean isFlowUser = isFlow == 1 ? true : false;
        // On success, changeViewStatus flips the local flag and the button text; on failure, the
        // message from the callback is shown.
        OperationManagementTools.userFarouriteAction(mContext, battingUserId, type,
                isFlowUser, pubTime, new ActionCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        changeViewStatus();
                    }

                    @Override
                    public void onFailed(String msg) {
                        showToast(msg);
                    }
                });
    }

    /**
     * Posts a comment typed in the comment window. Only request codes 2 and 3 send anything, and
     * other codes are ignored. For code 3, the comment whose id equals commentId gets its answer
     * count raised by one and its row redrawn.
     */
    private void commitPush(Intent intent, final int requestCode) {
        if (intent == null)
            return;
        // All three values come from the result intent's extras under these keys.
        String pushContent = intent.getStringExtra("contentJson");
        final String detailId = intent.getStringExtra("detailId");
        final String commentId = intent.getStringExtra("commentId");
        if (requestCode == 2 || requestCode == 3) {
            //评论接口
            NetWorkFactory_2.publishComment(mContext, detailId, pubTime, pushContent, commentId, "CMS", "", new RequestService.ObjectCallBack<IndexDetailComent>() {
                @Override
                public void onWin(BaseBean<IndexDetailComent> result) {
                    if (result!=null&&result.getData()!=null){
                        if (requestCode == 3){//回复码
                            for(int i=0;i<newsCommentsList.size();i++){
                                if (newsCommentsList.get(i).getId().equals(commentId)){
                                    newsCommentsList.get(i).setAnswerCount(newsCommentsList.get(i).getAnswerCount()+1);
                                    if (newCommentsAdapter!=null) {
                                        newCommentsAdapter.notifyItemChanged(i);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // The server message is shown for any non-null result, whether or not it
                    // carried data.
                    if (result != null) {
                        showToast(result.getMsg());
                    }
                }

                @Override
                public void onFailed(Throwable throwable, boolean b) {
                    // A failed request shows the throwable's own message.
                    showToast(throwable.getMessage());
                }

                @Override
                public void onCancel(Callback.CancelledException e) {

                }

                @Override
                public void onDone() {

                }

                @Override
                public boolean onObjectCache(BaseBean<IndexDetailComent> baseBean) {
                    return false;
                }
            });
        }
    }

    /**
     * Flips the follow flag in dataBean and the button text without reading the response; it
     * assumes the head and user exist, which onClick checked before the request.
     */
    private void changeViewStatus() {
        if (dataBean.getHeadList().getUser().getIsFlow() == 1) {//取消关注
            dataBean.getHeadList().getUser().setIsFlow(0);
            tvDetailAttetion.setText("+ 关注");
        } else {
            dataBean.getHeadList().getUser().setIsFlow(1);
            tvDetailAttetion.setText("已关注");

        }
    }



    /**
     * 点赞
     */
    private void updateLikeList() {
        // userData is the logged-in user; this runs only after a successful like call made while
        // logged in.
        UserBean userData = UserDataManager.getInstance().getUserData((BaseActivity) mContext);
        // Unlike sets the flag to 0 and lowers the count by one but never below zero, so 5 becomes
        // 4. At a count of 0 it stays 0, and the opening screen's entry is not touched.
        if (dataBean.getHeadList().getIsLike() == 1) {//已点赞
            dataBean.getHeadList().setIsLike(0);
            if (dataBean.getHeadList().getLikeCount() > 0) {
                dataBean.getHeadList().setLikeCount(dataBean.getHeadList().getLikeCount() - 1);
                if (oldBean != null && oldAdapter != null) {
                    oldBean.setIsLike(0);
                    oldBean.setLikeCount(dataBean.getHeadList().getLikeCount());
                    oldAdapter.notifyDataSetChanged();
                }
            }
            // The current user's position is looked up in the head's like users, and that same
            // index is removed from likeUserList behind a size check; the head's own list is left
            // as is.
            if (dataBean.getHeadList().getLikeUsers() != null)
                for (int i = 0; i < dataBean.getHeadList().getLikeUsers().size(); i++) {
                    if (dataBean.getHeadList().getLikeUsers().get(i).getUserId().equals(userData.getUserId())) {
                        if (likeUserList.size() > i)
                            likeUserList.remove(i);
                        break;
                    }
                }
        } else {
            // Like sets the flag to 1, raises the count by one and mirrors both into the opening
            // screen's entry. A new UserBean with the user's id, nickname and avatar is then added
            // to both lists. The head's like list is non-null because initLikePart sets an empty
            // one when none was sent.
            dataBean.getHeadList().setIsLike(1);
            dataBean.getHeadList().setLikeCount(dataBean.getHeadList().getLikeCount() + 1);
            if (oldBean != null && oldAdapter != null) {
                oldBean.setIsLike(1);
                oldBean.setLikeCount(dataBean.getHeadList().getLikeCount());
                oldAdapter.notifyDataSetChanged();
            }
            UserBean userBean = new UserBean();
            userBean.setUserId(userData.getUserId());
            userBean.setNickName(userData.getNickName());
            userBean.setHeadImageUrl(userData.getHeadImageUrl());
            dataBean.getHeadList().getLikeUsers().add(userBean);
            likeUserList.add(userBean);
        }
        // Redraws the like button from the new flag and count.
        setTextLike();
    }

    /**
     * The fill order is header, content blocks, the tags, likes, circles and report part, then
     * comments, which also resets the load-more cursor.
     */
    private void initData() {
        if (dataBean == null)
            return;
        notiftyHeader();
        notiftyContentAdapter();
        initLikePart();
        notiftyCommentAdapter();
    }

    /**
     * 刷新评论适配器
     */
    private void notiftyCommentAdapter() {
        // A non-empty list replaces the held comments and shows the comment block. An empty or
        // null list shows the placeholder and hides the title, line and list, leaving the held
        // list unchanged.
        if (dataBean.getNewCommentsList() != null && dataBean.getNewCommentsList().size() > 0) {
            ivNewsCommentRv.setVisibility(View.VISIBLE);
            tvNewCommentTitle.setVisibility(View.VISIBLE);
            commentsLineView.setVisibility(View.VISIBLE);
            rlNewestCommentNotData.setVisibility(View.GONE);
            newsCommentsList.clear();
            newsCommentsList.addAll(dataBean.getNewCommentsList());
            // minTime takes the postdate of the last comment and is the cursor moreComment sends
            // for the next page.
            minTime = newsCommentsList.get(newsCommentsList.size() - 1).getPostdate();
            newCommentsAdapter.notifyDataSetChanged();
        } else {
            rlNewestCommentNotData.setVisibility(View.VISIBLE);
            ivNewsCommentRv.setVisibility(View.GONE);
            tvNewCommentTitle.setVisibility(View.GONE);
            commentsLineView.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新文章内容适配器
     */
    private void notiftyContentAdapter() {
        // Content is replaced only when the new bean has blocks; otherwise the old blocks stay.
        if (dataBean.getContentDatas() != null && dataBean.getContentDatas().size() > 0) {
            contentBeanList.clear();
            contentBeanList.addAll(dataBean.getContentDatas());
            // This one-shot layout listener is added before the notify so it sees the layout that
            // follows. It removes itself, then scrolls the ScrollView back to the top once the new
            // content is laid out.
            rvDetailPostContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    rvDetailPostContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    video_details.smoothScrollTo(0, 0);
                }
            });
            contentAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 返回视图
     */
    @Override
    public View getView() {
        return rootView;
    }

    /**
     * 关闭刷新
     */
    @Override
    public void closeRefresh() {
        // Ends both the pull-to-refresh and the load-more states, so callers need not know which
        // one was running.
        super.closeRefresh();
        verRefresh.finishRefresh();
        verRefresh.finishLoadMore();
    }

    /**
     * 刷新头部
     */
    private void notiftyHeader() {
        // Each text field is set only when non-empty, so an empty value keeps what was shown
        // before; with a null head nothing here changes.
        if (dataBean.getHeadList() != null) {
            if (dataBean.getHeadList().getUser() != null) {
                //发布人头像
                if (!TextUtils.isEmpty(dataBean.getHeadList().getUser().getHeadImageUrl())) {
                    ivUserHead.loadRoundImageQuickly(dataBean.getHeadList().getUser().getHeadImageUrl(), ConstantsBean.DEFAULTE_USERICON);
                }
                //发布人姓名
                if (!TextUtils.isEmpty(dataBean.getHeadList().getUser().getNickName())) {
                    tvUserName.setText(dataBean.getHeadList().getUser().getNickName());
                }
                //发布时间
                if (!TextUtils.isEmpty(dataBean.getHeadList().getPubTime())) {
                    tvDetailPubtime.setText(dataBean.getHeadList().getPubTime());
                }
                //标题内容
                if (!TextUtils.isEmpty(dataBean.getHeadList().getHtmlTitle())) {
                    tvDetailTitle.setText(dataBean.getHeadList().getHtmlTitle());
                }
                //是否关注
                if (dataBean.getHeadList().getUser().getIsFlow() == 1) {//已关注
                    tvDetailAttetion.setText("已关注");
                } else {
                    tvDetailAttetion.setText("+ 关注");
                }
                //主队球队
                if (dataBean.getHeadList().getUser().getHomeTeam() != null) {
                    TeamBean teamBean = dataBean.getHeadList().getUser().getHomeTeam();
                    ivHome.loadImageQuickly(teamBean.getLogo());
                    ivHome.setVisibility(View.VISIBLE);
                } else {
                    ivHome.setVisibility(View.GONE);
                }
                //身份标识
                ivShenFen.setImageDrawable(null);
                // The icon was cleared just above, so any user type other than 1 or 2 leaves it
                // empty rather than keeping the previous icon.
                switch (dataBean.getHeadList().getUser().getUserType()) {
                    case 1://实名认证
                        ivShenFen.setImageResource(R.drawable.shiming);
                        break;
                    case 2://专家认证
                        ivShenFen.setImageResource(R.drawable.zhuanjiarenzheng);
                        break;
                }
            }
            // The source name is written whenever a head exists, even when it has no user.
            tvSourceFrom.setText(dataBean.getHeadList().getSrcName());
        }
    }

    /**
     * 初始化所有适配器
     */
    private void initAllAdapter() {
        // The content adapter comes from IndexLayoutCreaterManager with the shared
        // contentBeanList, the value 32 and a share listener that does nothing.
        contentAdapter =  IndexLayoutCreaterManager.getInstance()
                .getInstanceContentDetails(mContext, contentBeanList,
                        32, new ShareListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
        rvDetailPostContent.setAdapter(contentAdapter);
        contentAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Positions outside the current list are ignored.
                if (position >= 0 && contentBeanList != null && contentBeanList.size() > position) {
                    //非文本且已加载成功时才处理点击，否则刷新该项重试
                    if (contentBeanList.get(position).getType() != 1 && contentBeanList.get(position).isLoadSuccess()) {
                        //是不是图片，是图片再点击才有效
                        int type = contentBeanList.get(position).getType();
                        // Only types 2 and 3 open the image viewer; other loaded non-text types do
                        // nothing.
                        if (type == 2 || type == 3) {
                            //处理图片点击事件
                            if (imageList.size() == 0) {
                                // The gallery is built from every type 2 or 3 block, in order,
                                // only while imageList is empty, so later clicks reuse the first
                                // build.
                                for (int j = 0; j < contentBeanList.size(); j++) {
                                    if (contentBeanList.get(j).getType() == 2 || contentBeanList.get(j).getType() == 3) {
                                        imageList.add(contentBeanList.get(j).getBigImageUrl());
                                    }
                                }
                            }
                            // The viewer gets the clicked block's big image URL together with the
                            // whole gallery.
                            ImageActivity.lauch(mContext, contentBeanList.get(position).getBigImageUrl(), imageList);
                        }

                    } else {
                        contentAdapter.notifyItemChanged(position);
                    }


                }
            }
        });
        // The comment adapter was given newsCommentsList, so each change to that list here is
        // followed by a notify on this adapter. mPushCallback and mOnLikeListener are field
        // initializers, so they are already set when the constructor body reaches this point.
        newCommentsAdapter = new DetailCommentAdapter(mContext, R.layout.item_detailpost_comment, newsCommentsList)
                .setDetailContentID(contentId)
                .setType(3)
                .setPubTime(pubTime)
                .setPushCallBack(mPushCallback)
                .setOnLikeClickListener(mOnLikeListener)
                .setCommentReplyClickListener(onReplyClickListener);
        ivNewsCommentRv.setAdapter(newCommentsAdapter);
    }

    /**
     * 更新数据
     *
     * @param bean
     */
    public void updateData(IndexDetailPageBean.DataBean bean) {
        // Replaces the bean and redraws everything from it; a null bean redraws nothing.
        this.dataBean = bean;
        initData();
    }


    /**
     * 初始化喜欢部分
     */
    private void initLikePart() {
        // Without a head, none of the tags, likes, circles or buttons in this part change.
        if (dataBean.getHeadList() != null) {
            //初始化标签
            if (page == 1)
                flowLayout.removeAllViews();
            if (dataBean.getHeadList().getTags() != null) {
                // Each tag chip is 20 dp tall with a 10 dp right margin, and one params object is
                // shared by all chips.
                ViewGroup.MarginLayoutParams layoutParam = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        MethodBean.dip2px(mContext, 20));
                layoutParam.rightMargin = MethodBean.dip2px(mContext, 10);


                for (int i = 0; i < dataBean.getHeadList().getTags().size(); i++) {
                    View view = View.inflate(mContext, R.layout.detail_tab, null);
                    LRTextView tvDetailTab = (LRTextView) view.findViewById(R.id.tvDetailTab);
                    tvDetailTab.setText(dataBean.getHeadList().getTags().get(i));
                    MethodBean.setTextViewSize_20(tvDetailTab);
                    // On tap, the tag text is read again from the current dataBean by this index.
                    final int tagIndex = i;
                    tvDetailTab.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SearchActivity.lauch(mContext, dataBean.getHeadList().getTags().get(tagIndex));


                        }
                    });
                    flowLayout.addView(view, layoutParam);
                }
                // The row height is set to the flow layout's line count times 20 dp, so three
                // lines give 60 dp.
                ViewGroup.LayoutParams lineParams = flowLayout.getLayoutParams();
                lineParams.height = flowLayout.getLines() * MethodBean.dip2px(mContext, 20);
                flowLayout.setLayoutParams(lineParams);
            }
            //初始化喜欢用户
            if (likeUserList == null)
                likeUserList = new ArrayList<>();
            likeUserList.clear();
            if (dataBean.getHeadList() != null) {
                // A missing like list is replaced in the bean with an empty one so updateLikeList
                // can add to it.
                if (dataBean.getHeadList().getLikeUsers() == null)
                    dataBean.getHeadList().setLikeUsers(new ArrayList<UserBean>());
                likeUserList.addAll(dataBean.getHeadList().getLikeUsers());
            }
            //发布者圈子适配器
            if (communityBeanList == null)
                communityBeanList = new ArrayList<>();
            communityBeanList.clear();
            if (dataBean.getHeadList().getCommunityList() != null)
                communityBeanList.addAll(dataBean.getHeadList().getCommunityList());
            // The circle adapter is built on first use with the publisher's id, which needs a user
            // in the head, and is only notified afterwards. With no circles, an existing adapter
            // is not notified.
            if (communityBeanList.size() > 0) {
                if (publisherCircleAdapter == null) {
                    publisherCircleAdapter = new DetailPublisherCircleAdapter(mContext, communityBeanList, dataBean.getHeadList().getUser().getUserId());
                    lvAttentionCircle.setAdapter(publisherCircleAdapter);
                } else {
                    publisherCircleAdapter.notifyDataSetChanged();
                }
            }
            // The like and report buttons are restyled last, after the like list is ready.
            setTextLike();
            setReportButton();
        }
    }

    /**
     * 设置文本喜欢背景色
     */
    private void setTextLike() {
        // Only flags 0 and 1 change the style, so any other value keeps the previous one; the
        // count text is rewritten either way.
        switch (dataBean.getHeadList().getIsLike()) {
            case 0://未点赞
                ivDetailLike.setBackground(ContextCompat.getDrawable(mContext, R.drawable.detailpost_notlike));
                rlDetailLike.setBackground(ContextCompat.getDrawable(mContext, R.drawable.detail_like_radius_bg));
                tvDetailLike.setTextColor(ContextCompat.getColor(mContext, R.color.color_393939));
                break;
            case 1://点赞
                ivDetailLike.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_thumb_up_white));
                rlDetailLike.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rectangle_fill_ff6f29_corner_14));
                tvDetailLike.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                break;
        }
        tvDetailLike.setText(dataBean.getHeadList().getLikeCount() + "");
    }

    private void setReportButton() {
        // When reportMethond returns true for this detail id, the report button takes the same
        // filled background and white text the like button uses when liked; otherwise it gets the
        // grey outlined style.
        if (IndexLayoutCreaterManager.reportMethond(2, dataBean.getDetailId(), "",""))
        {
            ivDetailReport.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_report_white_small));
            rlDetailReport.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rectangle_fill_ff6f29_corner_14));
            tvDetailReport.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        }
        else
        {
            ivDetailReport.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_report_gray_small));
            rlDetailReport.setBackground(ContextCompat.getDrawable(mContext, R.drawable.detail_like_radius_bg));
            tvDetailReport.setTextColor(ContextCompat.getColor(mContext, R.color.color_393939));
        }

    }



    /**
     * Puts a new comment at the top and shows the comment block; minTime is left alone because the
     * last held comment does not change. Does nothing when the list or adapter is missing.
     */
    public void setNewList(IndexDetailComent indexDetailComent) {
        if (newsCommentsList!=null&&newCommentsAdapter!=null){
            this.newsCommentsList.add(0,indexDetailComent);
            newCommentsAdapter.notifyDataSetChanged();
            rlNewestCommentNotData.setVisibility(View.GONE);
            ivNewsCommentRv.setVisibility(View.VISIBLE);
            tvNewCommentTitle.setVisibility(View.VISIBLE);
            commentsLineView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载更多评论
     */
    private void moreComment() {
        // Requests comments for contentId with the value 5 and the cursor minTime. A non-empty
        // page is appended, the opening screen's adapter is notified when given, and the cursor
        // moves to the new last comment. An empty or null page shows a no-more-data toast, and
        // both outcomes and failures close the refresh states first.
        NetWorkFactory_2.getMoreDetailData(mContext, 5, contentId,
                pubTime, minTime, new RequestService.ListCallBack<IndexDetailComent>() {
                    @Override
                    public void onWin(BaseListBean<IndexDetailComent> result) {
                        closeRefresh();
                        boolean actionStatus = false;//操作状态
                        if (result != null && result.getData() != null && result.getData().size() > 0) {
                            actionStatus = true;
                        }
                        if (actionStatus) {
                            newsCommentsList.addAll(result.getData());
                            newCommentsAdapter.notifyDataSetChanged();
                            if (oldBean != null && oldAdapter != null) {
                                oldAdapter.notifyDataSetChanged();
                            }
                            minTime = newsCommentsList.get(newsCommentsList.size() - 1).getPostdate();
                        } else {
                            showToast("暂无更多数据");
                        }
                    }

                    @Override
                    public void onFailed(Throwable throwable, boolean b) {
                        closeRefresh();
                    }

                    @Override
                    public void onCancel(Callback.CancelledException e) {

                    }

                    @Override
                    public void onDone() {

                    }

                    @Override
                    public boolean onObjectCache(BaseListBean<IndexDetailComent> baseListBean) {
                        return false;
                    }
                });
    }

    /**
     * 刷新评论列表
     *
     * @param commentId
     */
    public void refreshCommentList(String commentId) {
        // Raises the answer count of every comment whose id equals commentId, not just the first
        // match, and redraws each one.
        for(int i=0;i<newsCommentsList.size();i++){
            if (newsCommentsList.get(i).getId().equals(commentId)){
                newsCommentsList.get(i).setAnswerCount(newsCommentsList.get(i).getAnswerCount()+1);
                newCommentsAdapter.notifyItemChanged(i);
            }
        }
    }
    /**
     * Scrolls the page toward its end. When fullScroll returns true it is called a second time;
     * otherwise the ScrollView is moved to a y of minus the refresh layout's height.
     */
    public  void srcollToComment(){
        rlNewestCommentHaveData.getHeight();
        int comm_list=verRefresh.getHeight();
        boolean isOk=video_details.fullScroll(ScrollView.FOCUS_DOWN);//直接到底部
        if (isOk) {
            video_details.fullScroll(ScrollView.FOCUS_DOWN);//直接到底部
        } else {
            video_details.scrollTo(0, -comm_list);
        }
    }
    /**
     * 评论回调
     */
    private DetailPostAdapter.PushCallBack mPushCallback = new DetailPostAdapter.PushCallBack() {
        @Override
        public void shouCommentWindow(final int pushType, final int type, String detailId, String status, String is_hot) {
            // A new window is made for each request and kept in window so forResult can forward
            // activity results to it. Its callback passes the result to commitPush with type as
            // the request code, so only types 2 and 3 post anything.
            window = new CustomCommentWindow(mContext, pushType, type, detailId, status, is_hot);
            window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override

                public void onDismiss() {
                    //隐藏软键盘
                    InputMethodManager inputManagers = (InputMethodManager) mContext
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    // When the window closes, the keyboard is hidden through the activity's decor
                    // view and the window is set to keep it hidden; this casts mContext to
                    // BaseActivity.
                    View localView = ((BaseActivity) mContext).getWindow().peekDecorView();
                    if (inputManagers != null && localView != null) {
                        inputManagers.hideSoftInputFromWindow(localView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        ((BaseActivity) mContext).getWindow().setSoftInputMode(
                                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    }
                }
            });
            window.setCallBack(new CustomCommentWindow.ResultCallBack() {
                @Override
                public void resultCallBack(Intent intent) {
                    commitPush(intent, type);
                }
            });
        }
    };


    /**
     * 点赞回调
     */
    private FishDynamicAdapter.OnLikeListner mOnLikeListener = new FishDynamicAdapter.OnLikeListner() {
        @Override
        public void onLiikeListener(View v) {
            int[] startLocation = new int[2];// 一个整型数组，用来存储按钮的在屏幕的X、Y坐标
            v.getLocationOnScreen(startLocation);//获取点击按钮在屏幕中的X、Y坐标
            int[] endLocation = new int[2];// 一个整型数组，用来存储点赞动画层的在屏幕的X、Y坐标
            superLikeLayout.getLocationOnScreen(endLocation);//获取点赞动画层在屏幕中的X、Y坐标
            // Uses the same centre calculation as the detail like button: x is the button's screen
            // centre, and y is its centre relative to the overlay's top.
            int x = startLocation[0] + v.getWidth() / 2;
            int y = startLocation[1] - endLocation[1] + v.getHeight() / 2;
            superLikeLayout.launch(x, y);
        }
    };

    @Override
    public void forResult(int requestCode, int resultCode, Intent data) {
        super.forResult(requestCode, resultCode, data);
        // After a comment window has been made, every result goes to it; before that, a result
        // carrying contentJson is posted directly with requestCode as the comment type.
        if (window != null)
            window.onActivityResult(requestCode, resultCode, data);
        else {
            if (data != null && data.hasExtra("contentJson"))
                commitPush(data, requestCode);
        }

    }

    /**
     * 分享到微信
     */
    private void shareToWechat() {
        // A completed share shows a toast and reports code 2; errors are mapped to a message by
        // showInfo, and cancels are ignored.
        Platform plat_s = ShareSDK.getPlatform(Wechat.NAME);
        plat_s.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                showInfo(throwable);
            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
                shareSuccess(2);
            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        });
        plat_s.share(getShareParams());
    }

    /**
     * 分享朋友圈
     */
    private void shareToWechatFriend() {
        // Same flow as shareToWechat but on the WechatMoments platform, reporting code 4.
        Platform plat_s = ShareSDK.getPlatform(WechatMoments.NAME);
        plat_s.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                showInfo(throwable);
            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
                shareSuccess(4);
            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        });
        plat_s.share(getShareParams());
    }

    private void showInfo(Throwable throwable) {
        // The message is picked by the throwable's simple class name, and any class not listed
        // gives the generic failure text.
        String className = throwable.getClass().getSimpleName();
        String message = "分享失败";
        switch (className) {
            case "WechatClientNotExistException":
                message = "请先安装微信...";
                break;
            case "SinalWeboClientNotExistException":
                message = "请先安装新浪...";
                break;
            case "QQClientNotExistException":
                message = "请先安装QQ...";
                break;
            case "QQZoneClientNotExistException":
                message = "请先安装QQ空間...";
                break;
        }
        showToast(message);
    }

    private Platform.ShareParams getShareParams() {
        Platform.ShareParams sp = new Platform.ShareParams();
        // Without a head, only the site name and the share type are set.
        if (dataBean != null && dataBean.getHeadList() != null) {
            IndexDetailPageBean.DataBean.HeadListBean headResult = dataBean.getHeadList();
            sp.setTitle(headResult.getHtmlTitle());
            sp.setUrl(headResult.getWebUrl());
            sp.setTitleUrl(headResult.getH5ContentUrl());
            // The text is the HTML content converted to plain text by Html.fromHtml, or the title
            // when there is no content.
            if (TextUtils.isEmpty(headResult.getHtmlContent())) {
                sp.setText(headResult.getHtmlTitle());
            } else
                sp.setText(Html.fromHtml(headResult.getHtmlContent()).toString());
            sp.setImageUrl(headResult.getHtmlTitleImg());
            sp.setSiteUrl(headResult.getWebUrl());
        }
        sp.setSite("示例App");
        // The share type is fixed at 4 whatever the content holds.
        sp.setShareType(4);
        return sp;
    }

    /**
     * 分享成功回调
     */
    private void shareSuccess(int shareParty) {
        // Reported only for a non-empty contentId, which is the id given to the constructor,
        // passing 0 and the platform code chosen by the caller.
        if (!TextUtils.isEmpty(contentId))
            NetWorkFactory_2.shareSuccess(mContext, contentId, 0, shareParty);
    }
}
