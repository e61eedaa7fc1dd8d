/*
 * Binds one comment of a detail page into a row: author name, avatar, home-team logo, identity
 * badge, like button and count, reply button, post time and a body list drawn by a nested
 * multi-type adapter. initData stores the comment, detail content id and row index in fields that
 * every click listener reads at click time, so the listeners always act on the most recent bind.
 * Likes go through OperationManagementTools.clickLike and flip the like state and count locally on
 * success. The options icon opens a reused CustomPopupWindow offering like, reply, report and, for
 * the comment's own author, delete. Results leave the row through callbacks set by chainable
 * setters: reply listener, PushCallBack, item-changed listener and like listener.
 */
package com.norrilin.nnleraylib.lrnative.activity.holderUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.ConstantsBean;
import com.norrilin.nnleraylib.bean.index.IconBean;
import com.norrilin.nnleraylib.bean.index.IndexDetailComent;
import com.norrilin.nnleraylib.bean.index.IndexDetailPageBean.ContentDatasBean;
import com.norrilin.nnleraylib.bean.match.TeamBean;
import com.norrilin.nnleraylib.bean.user.UserBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.bean.util.TimeUtils;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.lrnative.activity.ImageActivity;
import com.norrilin.nnleraylib.lrnative.activity.user.PersonalActivity;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.DetailReplyActivity;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.FishDynamicAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.lrnative.adapter.DetailPostAdapter;
import com.norrilin.nnleraylib.lrnative.view.ActionCallBack;
import com.norrilin.nnleraylib.lrnative.view.CustomPopupWindow;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.BroadCastUtils;
import com.norrilin.nnleraylib.utlis.IndexLayoutCreaterManager;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.utlis.UserDataManager;
import com.norrilin.nnleraylib.utlis.ViewUtils;
import com.norrilin.nnleraylib.view.ExpandableTextView;
import com.norrilin.nnleraylib.view.IconTextView;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;
import com.norrilin.nnleraylib.view.MultiItemBaseRecycleViewAdapter;
import com.norrilin.nnleraylib.view.MultiItemTypeSupport;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class NewsDetailCommentHolder extends BaseViewHolder {
    /**
     * Comment of the current bind. Every listener dereferences it when tapped, not when created,
     * so a recycled row acts on whatever initData stored last.
     */
    private IndexDetailComent dataBean;
    private LinearLayout rlLike;//背景底色框
    /**
     * Popup background whose width is switched between the delete and no-delete layouts;
     * reassigned from the shared popup each time it opens.
     */
    private LinearLayout llLikeShow;//弹窗背景
    public LRImageView ivLike;//点赞图标
    public LRTextView tvLike;//点赞数
    /**
     * Id of the detail content the comment belongs to; sent with like, reply, report and the
     * delete broadcast.
     */
    private String detaiContentID;
    private DetailPostAdapter.OnCommentReplyClickListener mCommentReplyClickListener;

    /**
     * Called after a successful delete with the popup's stored index, so the owner can rebind that
     * row in its deleted state.
     */
    public interface OnItemChangedListener {
        void onItemChanged(int position);
    }

    private LRImageView ivIcon;//头像
    private IconTextView tvUserIcon;//头像设置文字
    public ImageView ivShenFen;//大V标识
    public LRImageView ivHome;//主队Icon
    private RecyclerView rvCommentContent;
    private LRTextView tvUserName;
    private ImageView ivOptions;//其他按钮
    private LRTextView tvTypeTitle;//评论的跟帖还是回复
    private View tvLine;//评论线条
    private LRTextView tvTime;//时间
    private LRTextView tvComment;//回复按钮

    /**
     * Created on the first options tap and reused after that. It carries the bean and index it was
     * last opened for, and the delete, like and reply handlers read these back from it instead of
     * from the holder.
     */
    public CustomPopupWindow popupWindow;

    private StyleNumbers style = StyleNumbers.I();

    private FishDynamicAdapter.OnLikeListner mOnLikeClickListener;

    private Context mContext;
    /**
     * Row index from initData; passed to the reply listener and the popup, and a delete broadcast
     * is sent only when it is 0 or 1.
     */
    public int indexPos = 0;//当前索引位置

    private OnItemChangedListener mItemChangedListener;

    /**
     * Views are looked up and styled once per holder here; data arrives later through initData.
     */
    public NewsDetailCommentHolder(Context mContext, View itemView) {
        super(mContext, itemView, null);
        this.mContext = mContext;
        initView();
    }

    public IndexDetailComent getDataBean() {
        return dataBean;
    }

    /**
     * Setters return this for chaining. initData overwrites dataBean, detaiContentID and indexPos,
     * so values set through these three setters last only until the next initData.
     */
    public NewsDetailCommentHolder setDataBean(IndexDetailComent dataBean) {
        this.dataBean = dataBean;
        return this;
    }

    public String getDetailContentID() {
        return detaiContentID;
    }

    public NewsDetailCommentHolder setDetailContentID(String detaiContentID) {
        this.detaiContentID = detaiContentID;
        return this;
    }

    public String getPubTime() {
        return pubTime;
    }

    /**
     * Publish time passed to the reply listener and to DetailReplyActivity.lauch; initData does
     * not set it, so it must be set separately.
     */
    public NewsDetailCommentHolder setPubTime(String pubTime) {
        this.pubTime = pubTime;
        return this;
    }

    public int getType() {
        return type;
    }

    public NewsDetailCommentHolder setType(int type) {
        this.type = type;
        return this;
    }

    public String getCommentTypeTitle() {
        return commentTypeTitle;
    }

    /**
     * Not set by initData and read inside it, so it must be set before initData. A non-empty title
     * shows the section heading and its divider; null or empty hides both.
     */
    public NewsDetailCommentHolder setCommentTypeTitle(String commentTypeTitle) {
        this.commentTypeTitle = commentTypeTitle;
        return this;
    }

    private String pubTime;
    private int type;
    private String commentTypeTitle;//评论区对应的类型(跟帖、回复)

    public int getIndexPos() {
        return indexPos;
    }

    public NewsDetailCommentHolder setIndexPos(int indexPos) {
        this.indexPos = indexPos;
        return this;
    }

    /**
     * Fields are stored before the null check; on a null comment the method returns and every view
     * keeps what the previous bind put there.
     */
    public void initData(final IndexDetailComent dataBean, final String detailId, final int indexPos) {
        this.detaiContentID = detailId;
        this.dataBean = dataBean;
        this.indexPos = indexPos;
        if (dataBean == null) return;

        // Author row, like state and body are bound first; the remaining steps set the section
        // heading, reply button, time and reply click.
        setUserInfo();
        setLikeInfo();

        setCommentContent();
        ivOptions.setOnClickListener(itemClick);

        if (!TextUtils.isEmpty(commentTypeTitle)) {
            tvTypeTitle.setText(commentTypeTitle);
            tvTypeTitle.setVisibility(View.VISIBLE);
            tvLine.setVisibility(View.VISIBLE);
        } else {
            tvTypeTitle.setVisibility(View.GONE);
            tvLine.setVisibility(View.GONE);
        }

        //已删除,隐藏回复按钮
        if (dataBean.isDelete() == 1) {
            tvComment.setVisibility(View.GONE);
        }
        //未删除,判断回复按钮显示的内容和背景色
        else {
            tvComment.setVisibility(View.VISIBLE);
            // Worked example: 0 answers shows "回复" with no background (resource 0); 5 answers
            // shows "5 回复" on the rounded fill background.
            tvComment.setText(dataBean.getAnswerCount() == 0 ? "回复" : dataBean.getAnswerCount() + " 回复");
            tvComment.setBackgroundResource(dataBean.getAnswerCount() == 0 ? 0 : R.drawable.rectangle_fill_eff3f7_corner_32);
        }

        // TimeUtils.getComentTime formats the post date with style 2, and a centred dot separator
        // is appended for whatever follows the time.
        tvTime.setText(TimeUtils.getComentTime(dataBean.getPostdate(), 2) + "  ·  ");


        // With answers and a reply listener, the tap is handed to the listener. Otherwise the row
        // either opens the reply screen or asks PushCallBack to open the comment input.
        tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //条目含有回复
                if (dataBean.getAnswerCount() > 0 && mCommentReplyClickListener != null) {
                    mCommentReplyClickListener.onCommentReplyClick(dataBean, detaiContentID, pubTime, indexPos);
                }
                else {
                    // The input hint stays empty when replying to one's own comment or when nobody
                    // is logged in; otherwise it is the author's nickname.
                    String textHint = "";
                    UserBean userBean = dataBean.getUser();
                    if ((userBean != null) && UserDataManager.getInstance().getUserData() != null
                            && (!userBean.getNickName().equals(UserDataManager.getInstance().getUserData().getNickName()))) {
                        textHint = userBean.getNickName();
                    }
                    // True when the row is shown inside DetailReplyActivity; decides between
                    // launching that screen and opening the input directly.
                    boolean isDetailReply = (Activity) mContext instanceof DetailReplyActivity;
                    // Reached with answers only when no reply listener was set: outside the reply
                    // screen it launches DetailReplyActivity, inside it opens the input for this
                    // comment.
                    if (dataBean.getAnswerCount() > 0) {
                        //不在回复界面时跳转到回复界面，否则直接弹框回复
                        if (!isDetailReply) {
                            DetailReplyActivity.lauch(mContext, dataBean, detailId, pubTime);
                        } else if (pushCallBack != null) {
                            pushCallBack.shouCommentWindow(21, 3, detaiContentID, textHint, dataBean.getId());
                        }
                    }
                    //无回复(弹窗式评论)
                    else if (pushCallBack != null) {
                        int typeReply = 3;
                        // Inside the reply screen only the row at adapter position 0 keeps reply
                        // type 3; any other row, say position 2, sends 6. Outside the screen it is
                        // always 3.
                        if (isDetailReply && getAdapterPosition() != 0) typeReply = 6;
                        pushCallBack.shouCommentWindow(21, typeReply, detaiContentID, textHint, dataBean.getId());
                    }
                }
            }
        });
    }

    //赞操作
    private View.OnClickListener mLikeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //已删除
            if (dataBean.isDelete() == 1) {
                Toast.makeText(mContext, "已删除评论，不可进行操作", Toast.LENGTH_SHORT).show();
                return;
            }
            //已登录
            if (UserDataManager.isLogin()) {
                // The spinner replaces the heart while the request runs; both the success and
                // failure callbacks swap them back.
                pbLike.setVisibility(View.VISIBLE);
                ivLike.setVisibility(View.GONE);
                OperationManagementTools.clickLike(mContext, detaiContentID, dataBean.getPublishDate(), dataBean.getId(), new ActionCallBack() {
                    @Override
                    public void onSuccess(String str) {
                        pbLike.setVisibility(View.GONE);
                        ivLike.setVisibility(View.VISIBLE);
                        //点赞
                        if (dataBean.getIsLike() == 0) {
                            dataBean.setIsLike(1);
                            int tempLike = dataBean.getLikeCount();
                            tempLike = (tempLike >= 0) ? tempLike : 0;
                            dataBean.setLikeCount(tempLike + 1);
                            tvLike.setText("" + dataBean.getLikeCount());
                            ivLike.loadImageWithDefault("", R.drawable.dynamic_islike);
                            // The like listener is told only when a like is added, never on
                            // unlike.
                            if (mOnLikeClickListener != null) {
                                mOnLikeClickListener.onLiikeListener(ivLike);
                            }
                        }
                        //取消点赞
                        else {
                            dataBean.setIsLike(0);
                            int tempLike = dataBean.getLikeCount() - 1;
                            tempLike = (tempLike >= 0) ? tempLike : 0;
                            dataBean.setLikeCount(tempLike);
                            tvLike.setText("" + dataBean.getLikeCount());
                            ivLike.loadImageWithDefault("", R.drawable.dynamic_nolike);
                        }
                    }

                    @Override
                    public void onFailed(String str) {
                        pbLike.setVisibility(View.GONE);
                        ivLike.setVisibility(View.VISIBLE);
                        // The failure message from clickLike is shown as is and the like state is
                        // left unchanged.
                        Toast.makeText(mContext, str, Toast.LENGTH_SHORT).show();
                    }
                });
            }
            //未登录
            else {
                // Without a login the spinner is hidden and the login prompt shown; no request is
                // sent.
                pbLike.setVisibility(View.GONE);
                OperationManagementTools.noticeLogin(mContext);
            }
        }
    };

    //弹窗以及举报操作
    private View.OnClickListener itemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (dataBean.isDelete() == 1) return;
            // The popup opens only when the first content item is text. Index 0 is read only when
            // contentDatas is non-null and non-empty.
            if (dataBean != null && dataBean.getContentDatas() != null && !dataBean.getContentDatas().isEmpty()
                    && dataBean.getContentDatas().get(0).getType() == 1) {
                // The popup view is inflated once per holder; later opens only refresh the bean
                // and index it carries.
                if (popupWindow == null) {
                    View view = View.inflate(mContext, R.layout.layout_like_popup, null);
                    view.measure(0, 0);
                    itemView.getMeasuredHeight();
                    popupWindow = new CustomPopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setFocusable(true);
                }
                popupWindow.setDataBean(dataBean);
                popupWindow.setIndexPos(indexPos);
                // A popup still showing from an earlier tap is dismissed before being shown again
                // at the new place.
                if (popupWindow.isShowing()) popupWindow.dismiss();

                // Each open installs fresh click listeners on the popup's views, replacing those
                // set the previous time.
                RelativeLayout rlDel = (RelativeLayout) popupWindow.getView(R.id.rlDel);
                rlDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Takes the bean from the popup, which is the comment the popup was opened
                        // for, not necessarily the holder's current dataBean.
                        final IndexDetailComent currentItem = popupWindow.getDataBean();

                        NetWorkFactory_2.delMeCommemt(mContext, currentItem.getId(), new
                                RequestService.ObjectCallBack<BaseBean>() {
                                    @Override
                                    public void onWin(BaseBean<BaseBean> response) {
                                        // Only code 200 counts as deleted; any other code shows
                                        // the server message and keeps the comment as it is.
                                        if (response.getCode() == 200) {
                                            int popIndex = popupWindow.getIndexPos();
                                            //索引为0或1时发送删除广播
                                            if (popIndex == 0 || popIndex == 1) {
                                                Intent intent = new Intent();
                                                intent.putExtra("pos", popIndex);
                                                intent.putExtra("contentId", detaiContentID);
                                                BroadCastUtils.sendCommentDelete(mContext, intent);
                                            }
                                            // Marks the bean deleted before notifying, so the
                                            // rebind hides the reply button and the body adapter
                                            // draws the deleted placeholder.
                                            currentItem.setDelete(1);
                                            if (mItemChangedListener != null)
                                                mItemChangedListener.onItemChanged(popupWindow.getIndexPos());
                                        } else {
                                            Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
                                        }

                                    }

                                    @Override
                                    public void onFailed(Throwable ex, boolean isOnCallback) {
                                        // Network failure only shows the exception message;
                                        // nothing else changes.
                                        Toast.makeText(mContext, ex.getMessage(), Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public boolean onObjectCache(BaseBean<BaseBean> result) {
                                        return false;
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

                llLikeShow = (LinearLayout) popupWindow.getView(R.id.llLikeShow);
                // Delete is offered only when the author's user id equals the logged-in user's. No
                // author, no login or an empty id hides it, and the popup narrows from 196dp to
                // 152dp wide; height stays 46dp.
                if (dataBean.getUser() == null || UserDataManager.getInstance().getUserData() == null ||
                        TextUtils.isEmpty(dataBean.getUser().getUserId()) || !dataBean.getUser().getUserId().equals(
                        UserDataManager.getInstance().getUserData().getUserId()))
                {

                    rlDel.setVisibility(View.GONE);
                    MethodBean.setViewWidthAndHeightRelativeLayout(llLikeShow, MethodBean.dip2px(mContext, 152),
                            MethodBean.dip2px(mContext, 46));
                } else {
                    rlDel.setVisibility(View.VISIBLE);
                    MethodBean.setViewWidthAndHeightRelativeLayout(llLikeShow, MethodBean.dip2px(mContext, 196),
                            MethodBean.dip2px(mContext, 46));
                }

                LRTextView tvLikePop = (LRTextView) popupWindow.getView(R.id.tvLike);
                tvLikePop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The popup is closed first, then the like is applied to the popup's bean,
                        // mirroring the row's like button.
                        popupWindow.dismiss();
                        final IndexDetailComent currentItem = popupWindow.getDataBean();
                        if (currentItem == null) return;
                        //未登录
                        if (!UserDataManager.isLogin()) {
                            OperationManagementTools.noticeLogin(mContext);
                        }
                        //已登录
                        else if (UserDataManager.isLogin()) {
                            // Same spinner swap as the row's like button; both callbacks restore
                            // the heart.
                            pbLike.setVisibility(View.VISIBLE);
                            ivLike.setVisibility(View.GONE);
                            OperationManagementTools.clickLike(mContext, detaiContentID, currentItem.getPublishDate(),
                                    currentItem.getId(), new ActionCallBack() {
                                        @Override
                                        public void onSuccess(String str) {
                                            pbLike.setVisibility(View.GONE);
                                            ivLike.setVisibility(View.VISIBLE);
                                            //点赞
                                            if (currentItem.getIsLike() == 0) {
                                                currentItem.setIsLike(1);
                                                currentItem.setLikeCount(currentItem.getLikeCount() + 1);
                                                tvLike.setText("" + currentItem.getLikeCount());
                                                ivLike.setImageResource(R.drawable.dynamic_islike);
                                                if (mOnLikeClickListener != null) {
                                                    mOnLikeClickListener.onLiikeListener(ivLike);
                                                }
                                            }
                                            //取消点赞
                                            else {
                                                currentItem.setIsLike(0);
                                                currentItem.setLikeCount(currentItem.getLikeCount() - 1);
                                                tvLike.setText("" + currentItem.getLikeCount());
                                                ivLike.setImageResource(R.drawable.dynamic_nolike);
                                            }
                                        }

                                        @Override
                                        public void onFailed(String str) {
                                            pbLike.setVisibility(View.GONE);
                                            ivLike.setVisibility(View.VISIBLE);
                                            Toast.makeText(mContext, str, Toast.LENGTH_SHORT).show();
                                        }
                                    });
                        }
                        //未登录
                        else {
                            pbLike.setVisibility(View.GONE);
                            OperationManagementTools.noticeLogin(mContext);
                        }
                    }
                });

                final LRTextView tvReply = (LRTextView) popupWindow.getView(R.id.tvReply);
                final LRTextView tvReplyLine = (LRTextView) popupWindow.getView(R.id.tvReplyLine);
                // Reply and its divider are forced visible on every open.
                tvReply.setVisibility(View.VISIBLE);
                tvReplyLine.setVisibility(View.VISIBLE);
                tvReply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                        //判断登录态
                        if (!UserDataManager.isLogin()) OperationManagementTools.noticeLogin(mContext);
                        //已登录 监听回调
                        else {
                            IndexDetailComent datas = popupWindow.getDataBean();
                            // No popup bean or no author means the tap does nothing further after
                            // dismissing.
                            if (datas == null || datas.getUser() == null) return;
                            String commentId = popupWindow.getDataBean().getId();
                            String textHint = "";
                            //判断是否是自己的回复
                            if (UserDataManager.isLogin() && !popupWindow.getDataBean().getUser().getNickName().equals(UserDataManager.getInstance().getUserData().getNickName())) {
                                textHint = popupWindow.getDataBean().getUser().getNickName();
                            }
                            if (pushCallBack != null) {
                                // Always reply type 3 here, with the popup bean's id as the target
                                // comment.
                                pushCallBack.shouCommentWindow(21, 3, detaiContentID, textHint, commentId);
                            }
                        }
                    }
                });

                LRTextView tvReport = (LRTextView) popupWindow.getView(R.id.tvReport);
                tvReport.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        // The report popup receives the holder's current dataBean id, anchored at
                        // the tapped view.
                        IndexLayoutCreaterManager.showPopupWindow(mContext, v, 1, detaiContentID, "", dataBean.getId(), "", null);
                    }
                });

                // The row's on-screen position places the popup: x is half the screen width minus
                // calWidth(150), and y is calWidth(90) above the row's top edge.
                int[] location = new int[2];
                itemView.getLocationOnScreen(location);
                popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, WxApplication.WIDTH / 2 -
                        MethodBean.calWidth(150), location[1] - MethodBean.calWidth(90));
            }
        }
    };

    /**
     * Reply listener used by the reply button when the comment already has answers; without it
     * that tap falls back to launching the reply screen.
     */
    public NewsDetailCommentHolder setCommentReplyClickListener
            (DetailPostAdapter.OnCommentReplyClickListener mCommentReplyClickListener) {
        this.mCommentReplyClickListener = mCommentReplyClickListener;
        return this;
    }

    /**
     * Opens the comment input. Every call site checks for null, so without it the input-opening
     * branches do nothing.
     */
    private DetailPostAdapter.PushCallBack pushCallBack;

    public NewsDetailCommentHolder setPushCallBack(DetailPostAdapter.PushCallBack pushCallBack) {
        this.pushCallBack = pushCallBack;
        return this;
    }

    /**
     * Receives the row index after a successful delete.
     */
    public NewsDetailCommentHolder setItemChangedListener(OnItemChangedListener mItemChangedListener) {
        this.mItemChangedListener = mItemChangedListener;
        return this;
    }

    /**
     * Told with the heart view each time a like is added, from the row button or the popup.
     */
    public NewsDetailCommentHolder setOnLikeClickListener(FishDynamicAdapter.OnLikeListner mOnLikeClickListener) {
        this.mOnLikeClickListener = mOnLikeClickListener;
        return this;
    }

    /**
     * Finds and styles every view once per holder: text sizes, margins and paddings come from
     * StyleNumbers and MethodBean.
     */
    private void initView() {
        tvTypeTitle = (com.norrilin.nnleraylib.view.LRTextView) itemView.findViewById(R.id.comment_title);
        MethodBean.setTextViewSize_34(tvTypeTitle);
        MethodBean.setMargin(tvTypeTitle, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                style.DP_16, style.DP_23, style.DP_16, style.DP_16, true);
        tvLine = itemView.findViewById(R.id.tvPostDetailNewLine);

        RelativeLayout rl_item = (RelativeLayout) itemView.findViewById(R.id.rl_item);
        rl_item.setPadding(style.DP_16, 0, style.DP_16, 0);

        // The popup built here is a local that shadows the field; only its llLikeShow is kept, and
        // the field stays null until the first options tap builds its own.
        View view = View.inflate(mContext, R.layout.layout_like_popup, null);
        view.measure(0, 0);
        CustomPopupWindow popupWindow = new CustomPopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        llLikeShow = (LinearLayout) popupWindow.getView(R.id.llLikeShow);


        // rlLike is the whole like area; it takes mLikeClickListener in setLikeInfo on each bind.
        rlLike = (LinearLayout) itemView.findViewById(R.id.llLike);
        ivLike = (LRImageView) itemView.findViewById(R.id.ivLike);
        tvLike = (com.norrilin.nnleraylib.view.LRTextView) itemView.findViewById(R.id.goodtvshow);
        MethodBean.setTextViewSize_22(tvLike);

        // The spinner shown in place of the heart while a like request runs.
        pbLike = (ProgressBar) itemView.findViewById(R.id.pbLike);

        tvComment = (LRTextView) itemView.findViewById(R.id.comment_reply);
        MethodBean.setTextViewSize_22(tvComment);
        ivIcon = (com.norrilin.nnleraylib.view.LRImageView) itemView.findViewById(R.id.user_icon);
        tvUserIcon = (com.norrilin.nnleraylib.view.IconTextView) itemView.findViewById(R.id.tvUserIcon);
        // The text avatar starts hidden and is shown only when the avatar image fails to load.
        tvUserIcon.setVisibility(View.GONE);
        ivHome = (LRImageView) itemView.findViewById(R.id.ivHomeTeam);
        ivShenFen = (ImageView) itemView.findViewById(R.id.ivZhuanjia);
        tvUserName = (com.norrilin.nnleraylib.view.LRTextView) itemView.findViewById(R.id.user_name);
        MethodBean.setTextViewSize_24(tvUserName);
        MethodBean.setLayoutMargin(tvUserName, style.DP_8, 0, 0, 0);

        ivOptions = (ImageView) itemView.findViewById(R.id.iv_options);
        // Holds the comment body; setCommentContent gives it a new adapter on every bind.
        rvCommentContent = (RecyclerView) itemView.findViewById(R.id.rvCommentContent);
        MethodBean.setMargin(rvCommentContent, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                0, style.DP_10, style.DP_16, style.DP_16, true);
        MethodBean.setRvVerticalNoScroll(rvCommentContent, mContext);
        //跟帖时间
        tvTime = (LRTextView) itemView.findViewById(R.id.time);
        MethodBean.setTextViewSize_22(tvTime);
        MethodBean.setMargin(tvTime, 0, 0, 0, style.DP_20);
    }

    /**
     * Skipped entirely when the comment has no author, so the name, avatar and badges keep the
     * previous bind's values.
     */
    private void setUserInfo() {
        //头像数据
        if (dataBean.getUser() != null) {
            UserBean userBean = dataBean.getUser();
            tvUserName.setNoChanged(true);
            tvUserName.setText(userBean.getNickName());

            // Name and avatar both open the author's profile, reading dataBean at tap time.
            tvUserName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dataBean != null && dataBean.getUser() != null) {
                        PersonalActivity.lauch(mContext, dataBean.getUser().getUserId());
                    }

                }
            });

            //球队标志
            if (dataBean.getUser().getHomeTeam() == null || TextUtils.isEmpty(dataBean.getUser().getHomeTeam().getLogo()) ||
                    TextUtils.isEmpty(dataBean.getUser().getHomeTeam().getTeamId()) || dataBean.getUser().getHomeTeam().getTeamId().equals("-1")) {
                ivHome.setVisibility(View.GONE);
            } else {
                TeamBean team = userBean.getHomeTeam();
                ivHome.loadImageWithDefault(team.getLogo(), ConstantsBean.DEFEULT_HOMEICON);
                ivHome.setVisibility(View.VISIBLE);
            }

            //设置身份标志
            ivShenFen.setImageDrawable(null);
            switch (userBean.getUserType()) {
                case 1:
                    ivShenFen.setImageResource(R.drawable.shiming);
                    break;
                case 2:
                    ivShenFen.setImageResource(R.drawable.zhuanjiarenzheng);

                    break;
            }

            // On failure the listener shows the text avatar built from the nickname and returns
            // true so Glide skips its own error handling; on success it returns false so Glide
            // sets the image.
            ivIcon.loadCircleHeadWithListener(dataBean.getUser().getHeadImageUrl(), new RequestListener() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                    tvUserIcon.setVisibility(View.VISIBLE);
                    tvUserIcon.setIconText18(dataBean.getUser().getNickName());
                    return true;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            });

            ivIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dataBean != null && dataBean.getUser() != null) {

                        PersonalActivity.lauch(mContext, dataBean.getUser().getUserId());
                    }
                }
            });
        }
    }


    //点赞状态
    public ProgressBar pbLike;

    /**
     * Heart icon follows isLike: 1 shows liked, anything else unliked.
     */
    private void setLikeInfo() {
        if (dataBean.getIsLike() == 1) {
            ivLike.loadImageWithDefault("", R.drawable.dynamic_islike);
        } else {
            ivLike.loadImageWithDefault("", R.drawable.dynamic_nolike);
        }
        rlLike.setOnClickListener(mLikeClickListener);


        // A negative count is corrected in the bean itself, so -3 is stored and shown as 0.
        if (dataBean.getLikeCount() < 0) {
            dataBean.setLikeCount(0);
        }
        tvLike.setText(dataBean.getLikeCount() + "");
    }


    //回复区
    private void setCommentContent() {
        // Builds a new display list on every bind from the bean's content items, then hands it to
        // a new body adapter.
        List<ContentDatasBean> newConntenslist = new ArrayList<>();
        //将原数据整理,保留图片回复在下面的样式
        if (dataBean.getContentDatas() != null && dataBean.getContentDatas().size() > 0) {
            for (int i = 0; i < dataBean.getContentDatas().size(); i++) {
                ContentDatasBean contentDatasBean = dataBean.getContentDatas().get(i);
                // Only the first item is added unconditionally. Every later item gets in only when
                // it is examined as the "next" of its predecessor. A first text item is added as a
                // copy, so that merging into it leaves dataBean's own item as it came.
                if (i == 0) newConntenslist.add(contentDatasBean.getType() == 1 ? contentDatasBean.copy() : contentDatasBean);
                ContentDatasBean nextDatas = null;
                if (i + 1 < dataBean.getContentDatas().size()) {
                    nextDatas = dataBean.getContentDatas().get(i + 1);
                }
                if (nextDatas != null) {
                    // Consecutive text items are merged into the last kept one, joined by "<br/>".
                    // A text item that follows a non-text item is dropped. For example [text A,
                    // text B, image, text C] becomes ["A<br/>B", image]. The merged text is
                    // written into the copy of the first bean, not into the object held in
                    // dataBean's list, so a later bind merges the original parts again and none
                    // of them repeats.
                    if (nextDatas.getType() == newConntenslist.get(newConntenslist.size() - 1).getType() && newConntenslist.get(newConntenslist.size() - 1).getType() == 1) {
                        newConntenslist.get(newConntenslist.size() - 1).setContent(newConntenslist.get(newConntenslist.size() - 1).getContent() + "<br/>" + nextDatas.getContent());
                        continue;
                    }
                    if (nextDatas.getType() == 1) {
                        continue;
                    }
                    newConntenslist.add(nextDatas);
                }

            }
        }

        // The delete flag is captured by the adapter, so a deleted comment renders its placeholder
        // without changing the content list.
        MultiItemBaseRecycleViewAdapter<ContentDatasBean> adapter = getDetailPostCommentAdapter(mContext,
                newConntenslist,
                itemClick, dataBean.isDelete());
        rvCommentContent.setAdapter(adapter);

    }

    /**
     * View type is the content type. Type 1 uses the text layout, 10 the video grid layout, and
     * every other type the image layout.
     */
    private MultiItemBaseRecycleViewAdapter<ContentDatasBean> getDetailPostCommentAdapter(final Context mContext, final List<
            ContentDatasBean> data, final View.OnClickListener itemClick, final int delete) {
        return new MultiItemBaseRecycleViewAdapter<ContentDatasBean>(mContext, data, true, new MultiItemTypeSupport
                <ContentDatasBean>() {


            @Override
            public int getLayoutId(int viewType) {
                // A deleted comment forces the text layout for every row, whatever its type, so
                // the placeholder text view exists.
                if (delete == 1) viewType = 1;
                switch (viewType) {
                    case 1:
                        return R.layout.comment_txt;
                    case 10:
                        return R.layout.index_videolayout;
                }

                return R.layout.detail_commentlayout;
            }

            @Override
            public int getItemViewType(int position, ContentDatasBean bean) {
                return bean.getType();
            }
        }) {


            @Override
            public void convert(BaseViewHolder holder, final ContentDatasBean o) {
                // On a deleted comment, the first row shows the grey "评论已删除" text in place of the
                // content.
                if (delete == 1 && holder.getAdapterPosition() == 0) {
                    ExpandableTextView textView = holder.getView(R.id.tvContentText);
                    MethodBean.setTextViewSize_28(textView);
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_ababab));
                    textView.setText("评论已删除");
                    return;
                }
                // Any exception while binding a row is caught and ignored, leaving that row as
                // inflated.
                try {
                    switch (o.getType()) {
                        // 文本
                        case 1:
                            // The text view is cleared before updateForRecyclerView so a recycled
                            // row cannot show old text; the original string is kept in
                            // shareContent.
                            ExpandableTextView textView = holder.getView(R.id.tvContentText);
                            textView.setText("");
                            MethodBean.setSpecialClick(textView, holder.getConvertView());
                            MethodBean.setTextViewSize_28(textView);
                            textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_111111));
                            textView.updateForRecyclerView(o.getContent(), 0, 0);
                            o.shareContent = textView.getOrignalString();
                            textView.setLineSpacing(ViewUtils.dip2px(mContext, 5), 1f);
                            textView.setFocusable(false);
                            break;
                        // Types 2 and 3 and any type other than 1 and 10 bind as an image, loading
                        // the icon with the default image and value 12.
                        case 2:
                        case 3://静态gif展示
                        default:
                            if (o == null && o.getBigImageUrl().equals("")) return;
                            final LRImageView imageLoadView = holder.getView(R.id.ivDetailPost);
                            imageLoadView.setVisibility(View.VISIBLE);
                            imageLoadView.loadImageWithDefault(o.getIcon(), ConstantsBean.DEFAULTE_IMAGE, 12);

                            //GIF动画图片显示gif标签
                            if (o.getType() == 3) {
                                final LRImageView ivGifTag = holder.getView(R.id.ivGifTag);
                                ivGifTag.setVisibility(View.VISIBLE);
                                ivGifTag.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ivGifTag.setVisibility(View.GONE);
                                        imageLoadView.loadCenterInside(o.getGif());
                                    }
                                });
                            }
                            //大图预览
                            imageLoadView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Type 3 opens the gif URL and type 2 opens the big image, or
                                    // the icon when no big image is set; both pass the whole list
                                    // through contentToString. Other types do nothing.
                                    switch (o.getType()) {
                                        case 3:
                                            ImageActivity.lauch(mContext, o.getGif(), OperationManagementTools.contentToString(data));
                                            break;
                                        case 2:
                                            String url_ = TextUtils.isEmpty(o.getBigImageUrl()) ? o.getIcon() : o.getBigImageUrl();
                                            ImageActivity.lauch(mContext, url_, OperationManagementTools.contentToString(data));
                                            break;
                                    }
                                }
                            });
                            break;
                        case 10:
                            // The video grid binds only when there are icon URLs. Two images use
                            // two columns and any other count three, so four images form rows of
                            // three and one.
                            if (o.getIconUrls() != null && o.getIconUrls().size() > 0) {
                                RecyclerView rv_video = holder.getView(R.id.index_video_rv);
                                int spanCount = 3;
                                if (o.getIconUrls().size() == 2) {
                                    spanCount = 2;
                                }
                                // Width is set to style.commentRv_Width and height is passed as 0.
                                MethodBean.setViewWidthAndHeightLinearLayout(rv_video, style.commentRv_Width, 0);
                                MethodBean.setRvGridLayout(rv_video, mContext, spanCount);
                                rv_video.setAdapter(getCommentImageAdapter(mContext, o.getIconUrls()));
                            }
                            break;
                    }
                } catch (Exception e) {

                }
            }
        };
    }

    /**
     * Nested grid adapter for a content item's icons. multiList holds every big image URL in icon
     * order, passed to the image viewer so it can page through the set.
     */
    private BaseRecycleViewAdapter<IconBean> getCommentImageAdapter(final Context mContext, final List<IconBean> iconUrls) {
        final List<String> multiList = new ArrayList<>();
        for (IconBean iconBean : iconUrls) {
            multiList.add(iconBean.getBigImageUrl());
        }
        return new BaseRecycleViewAdapter<IconBean>(mContext, R.layout.comment_layout, iconUrls) {
            @Override
            public void convert(BaseViewHolder holder, final IconBean iconBean) {
                RelativeLayout rlSomeImgLayout = holder.getView(R.id.rlSomeImgLayout);
                final LRImageView ivDetailPost = holder.getView(R.id.ivDetailPost);
                LRImageView ivGifTag = holder.getView(R.id.ivGifTag);
                // INVISIBLE rather than GONE keeps the tag's space in the tile.
                if (iconBean.getIsGif() == 1) {
                    ivGifTag.setVisibility(View.VISIBLE);
                } else {
                    ivGifTag.setVisibility(View.INVISIBLE);
                }
                rlSomeImgLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the viewer on this icon's big image within the full list.
                        OperationManagementTools.jumpToImageActivity(mContext, iconBean.getBigImageUrl(), multiList);
                    }
                });
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlSomeImgLayout.getLayoutParams();
                // Square tiles are sized by image count: two images use commentImage_Width2, three
                // use commentImage_Width3, and any other count keeps the layout params unchanged.
                switch (iconUrls.size()) {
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
                // The tile loads the icon through LRImageView.getRealLoadImage with 300 by 300,
                // while a tap opens the big image URL.
                ivDetailPost.loadImageWithDefault(LRImageView.getRealLoadImage(iconBean.getIcon(), 300, 300), ConstantsBean.DEFAULTE_IMAGE);
            }
        };
    }
}
