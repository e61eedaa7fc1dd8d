package com.norrilin.nnleraylib.utlis;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.norrilin.nnleraylib.bean.index.IndexDetailComent;
import com.norrilin.nnleraylib.bean.index.IndexDetailPageBean;
import com.norrilin.nnleraylib.bean.match.TeamBean;
import com.norrilin.nnleraylib.bean.user.UserBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.bean.util.TimeUtils;
import com.norrilin.nnleraylib.extend.WxApplication;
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
import com.norrilin.nnleraylib.view.IconTextView;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;
import com.norrilin.nnleraylib.view.MultiItemBaseRecycleViewAdapter;
import java.util.ArrayList;
import java.util.List;
import org.xutils.common.Callback;

public class IndexLayoutCreaterManager {


    /**
     * Builds the adapter for a comment list using the no-margin row layout. type 3 turns position
     * 0 into a head row with an "all replies" header. detaiContentID is passed to the like, reply,
     * delete and report calls, and pubTime to the reply page. pushCallBack opens the comment input
     * window.
     */
    public BaseRecycleViewAdapter<IndexDetailComent> getCommentsAdapterNoMargin(final Context context, final List<IndexDetailComent> comments, final String detaiContentID, final String pubTime, final int type, final DetailPostAdapter.PushCallBack pushCallBack, final FishDynamicAdapter.OnLikeListner onLikeListner) {
        BaseRecycleViewAdapter<IndexDetailComent> indexDetailComentBaseRecycleViewAdapter = new BaseRecycleViewAdapter<IndexDetailComent>(context, R.layout.hotcommentlayout_no_margin, comments) {
            @Override
            public void convert(final BaseViewHolder holder, final IndexDetailComent hotCommentsListBean) {

                CommentHolder cHolder = new CommentHolder();
                holder.setSubHolder(holder);
                cHolder.dataBean = hotCommentsListBean;
                // The position is captured at bind time. The popup uses it later to refresh this
                // row after a delete and to choose the reply branch.
                cHolder.indexPos = holder.getAdapterPosition();
                LRTextView tvLine = holder.getView(R.id.tvPostDetailNewLine);
                cHolder.tvLine = tvLine;
                // The divider is hidden on the last row only. The check uses the adapter position
                // taken at bind time.
                if ((comments.size() - 1) == cHolder.indexPos) {
                    cHolder.tvLine.setVisibility(View.GONE);
                } else {
                    cHolder.tvLine.setVisibility(View.VISIBLE);
                }
                // In type 3, position 0 is drawn as a white head row with the reply summary
                // hidden. Every other row, in any type, shows the summary only when answerCount is
                // above 0.
                if (type == 3) {
                    if (holder.getAdapterPosition() == 0) {
                        holder.getView(R.id.llRoot).setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                        holder.getView(R.id.comment_layout).setVisibility(View.GONE);
                    } else if (hotCommentsListBean.getAnswerCount() > 0) {
                        holder.getView(R.id.comment_layout).setBackgroundColor(ContextCompat.getColor(context, R.color.f8f8f8));
                        holder.getView(R.id.comment_layout).setVisibility(View.VISIBLE);
                        LRTextView reply = holder.getView(R.id.comment_reply);
                        LRTextView rplyName = holder.getView(R.id.commentName);
                        MethodBean.setTextViewSize_24(reply);
                        MethodBean.setTextViewSize_24(rplyName);
                        rplyName.setVisibility(View.GONE);
                        if (hotCommentsListBean.getReply() != null && hotCommentsListBean.getReply().getUser() != null) {
                            rplyName.setVisibility(View.VISIBLE);
                            // With more than one reply, the name gets "等人回复：". For example,
                            // answerCount 3 gives "Nick等人回复：" and "共3人回复>".
                            if (hotCommentsListBean.getAnswerCount() > 1) {
                                rplyName.setText(hotCommentsListBean.getReply().getUser().getNickName() + "等人回复：");
                            } else {
                                rplyName.setText(hotCommentsListBean.getReply().getUser().getNickName() + "回复：");
                            }
                        }
                        reply.setText("共" + hotCommentsListBean.getAnswerCount() + "人回复>");
                    } else {
                        holder.getView(R.id.comment_layout).setVisibility(View.GONE);
                    }
                } else {
                    if (hotCommentsListBean.getAnswerCount() > 0) {
                        holder.getView(R.id.comment_layout).setBackgroundColor(ContextCompat.getColor(context, R.color.f8f8f8));
                        holder.getView(R.id.comment_layout).setVisibility(View.VISIBLE);
                        LRTextView reply = holder.getView(R.id.comment_reply);
                        LRTextView rplyName = holder.getView(R.id.commentName);
                        MethodBean.setTextViewSize_24(reply);
                        MethodBean.setTextViewSize_24(rplyName);
                        // The name line starts hidden and is shown only when the reply and its
                        // user are present. The count line is set either way.
                        rplyName.setVisibility(View.GONE);
                        if (hotCommentsListBean.getReply() != null && hotCommentsListBean.getReply().getUser() != null) {
                            rplyName.setVisibility(View.VISIBLE);

                            if (hotCommentsListBean.getAnswerCount() > 1) {
                                rplyName.setText(hotCommentsListBean.getReply().getUser().getNickName() + "等人回复：");
                            } else {
                                rplyName.setText(hotCommentsListBean.getReply().getUser().getNickName() + "回复：");
                            }
                        }
                        reply.setText("共" + hotCommentsListBean.getAnswerCount() + "人回复>");
                    } else {
                        holder.getView(R.id.comment_layout).setVisibility(View.GONE);
                    }
                }


                LinearLayout llLike = holder.getView(R.id.llLike);
                final LRImageView ivLike = holder.getView(R.id.ivLike);
                cHolder.ivLike = ivLike;
                final LRTextView tvLike = holder.getView(R.id.goodtvshow);
                MethodBean.setTextViewSize_18(tvLike);
                cHolder.tvLike = tvLike;
                tvLike.setText(hotCommentsListBean.getLikeCount() + "");
                final ProgressBar pbLike = holder.getView(R.id.pbLike);
                cHolder.pbLike = pbLike;
                LinearLayout llAllComment = holder.getView(R.id.llAllComment);
                cHolder.llAllComment = llAllComment;
                LRTextView tvBottomLine = holder.getView(R.id.tvBottomLine);
                cHolder.tvBottomLine = tvBottomLine;
                LRTextView allReplay = holder.getView(R.id.allReplay_tv);
                cHolder.allReplay_tv = allReplay;
                LRImageView ivHome = holder.getView(R.id.ivHomeTeam);
                cHolder.ivHome = ivHome;
                ImageView ivShenFen = holder.getView(R.id.ivZhuanjia);
                cHolder.ivShenFen = ivShenFen;
                LRTextView userName = holder.getView(R.id.user_name);
                MethodBean.setTextViewSize_20(userName);

                userName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (hotCommentsListBean != null && hotCommentsListBean.getUser() != null) {
                            PersonalActivity.lauch(mContext, hotCommentsListBean.getUser().getUserId());
                        }
                    }
                });
                if (cHolder.dataBean.getUser() != null) {
                    UserBean userBean = cHolder.dataBean.getUser();
                    userName.setNoChanged(true);
                    userName.setText(userBean.getNickName());

                    // The home-team logo shows only when the team is present, its logo and teamId
                    // are non-empty, and teamId is not "-1". Otherwise the icon is hidden.
                    if (cHolder.dataBean.getUser().getHomeTeam() != null && !TextUtils.isEmpty(cHolder.dataBean.getUser().getHomeTeam().getLogo()) && !TextUtils.isEmpty(cHolder.dataBean.getUser().getHomeTeam().getTeamId()) && !cHolder.dataBean.getUser().getHomeTeam().getTeamId().equals("-1")) {
                        TeamBean team = userBean.getHomeTeam();
                        LRImgLoadUtil.loadInsideEtag(cHolder.ivHome, team.getLogo(), ConstantsBean.DEFEULT_HOMEICON);
                        cHolder.ivHome.setVisibility(View.VISIBLE);
                    } else {
                        cHolder.ivHome.setVisibility(View.GONE);
                    }
                    // The badge is cleared before the switch so a recycled row does not keep the
                    // previous user's badge. A userType other than 1 or 2 shows no badge.
                    cHolder.ivShenFen.setImageDrawable(null);
                    switch (userBean.getUserType()) {
                        case 1:
                            cHolder.ivShenFen.setImageResource(R.drawable.shiming);
                            break;
                        case 2:
                            cHolder.ivShenFen.setImageResource(R.drawable.zhuanjiarenzheng);
                            break;
                    }
                }


                //设置点赞状态
                if (hotCommentsListBean.getIsLike() == 1) {
                    ivLike.setImageResource(R.drawable.dynamic_islike);
                } else {
                    ivLike.setImageResource(R.drawable.dynamic_nolike);
                }
                llLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A deleted comment refuses likes and shows a toast, without calling the
                        // server.
                        if (hotCommentsListBean.isDelete() == 1) {
                            Toast.makeText(mContext, "已删除评论，不可进行操作", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (UserDataManager.isLogin()) {
                            // The progress bar replaces the like icon while the request is in
                            // flight. Both the success and failure callbacks swap them back.
                            cHolder.pbLike.setVisibility(View.VISIBLE);
                            cHolder.ivLike.setVisibility(View.GONE);
                            OperationManagementTools.clickLike(mContext, detaiContentID, hotCommentsListBean.getPublishDate(), hotCommentsListBean.getId(), new ActionCallBack() {
                                @Override
                                public void onSuccess(String ress) {
                                    cHolder.pbLike.setVisibility(View.GONE);
                                    cHolder.ivLike.setVisibility(View.VISIBLE);
                                    // The like state is flipped from the local isLike value, not
                                    // from the response. Liking a comment whose stored count is
                                    // negative sets the count to 1. Unliking never lets it go
                                    // below 0.
                                    if (hotCommentsListBean.getIsLike() == 0) {
                                        //赞
                                        hotCommentsListBean.setIsLike(1);
                                        int likeCount = hotCommentsListBean.getLikeCount();
                                        hotCommentsListBean.setLikeCount(likeCount < 0 ? 0 + 1 : hotCommentsListBean.getLikeCount() + 1);
                                        tvLike.setText(hotCommentsListBean.getLikeCount() + "");
                                        ivLike.setImageResource(R.drawable.dynamic_islike);
                                        // onLikeListner is called only after a successful like,
                                        // never after an unlike.
                                        if (onLikeListner != null) {
                                            onLikeListner.onLiikeListener(cHolder.ivLike);
                                        }
                                    } else {
                                        //取消赞
                                        hotCommentsListBean.setIsLike(0);
                                        int likeCount = hotCommentsListBean.getLikeCount() - 1;
                                        hotCommentsListBean.setLikeCount(likeCount < 0 ? 0 : likeCount);
                                        tvLike.setText(hotCommentsListBean.getLikeCount() + "");
                                        ivLike.setImageResource(R.drawable.dynamic_nolike);
                                    }
                                }

                                @Override
                                public void onFailed(String errorRes) {
                                    pbLike.setVisibility(View.GONE);
                                    ivLike.setVisibility(View.VISIBLE);
                                    Toast.makeText(mContext, errorRes, Toast.LENGTH_SHORT).show();
                                }
                            });
                        } else {
                            // A user who is not logged in gets the login notice, and no request is
                            // sent.
                            pbLike.setVisibility(View.GONE);
                            OperationManagementTools.noticeLogin(mContext);
                        }

                    }
                });
                RecyclerView rvCommentContent = holder.getView(R.id.rvCommentContent);
                List<IndexDetailPageBean.ContentDatasBean> datas = new ArrayList<>();
                if (hotCommentsListBean.getContentDatas() != null && hotCommentsListBean.getContentDatas().size() > 0) {
                    // The content items are folded into a new list. The first item is always kept.
                    // A type-1 item that follows a kept type-1 item is appended to it after
                    // "<br/>". A type-1 item that follows any other type is dropped, and items of
                    // any other type are kept as they are. For example, types [1,1,2,1] with
                    // contents a,b,c,d give ["a<br/>b", c], and d is dropped.
                    for (int i = 0; i < hotCommentsListBean.getContentDatas().size(); ) {
                        IndexDetailPageBean.ContentDatasBean bean = hotCommentsListBean.getContentDatas().get(i);
                        if (i == 0) {
                            datas.add(bean);
                        }
                        IndexDetailPageBean.ContentDatasBean nextBean = null;
                        i++;
                        if (i < hotCommentsListBean.getContentDatas().size()) {
                            nextBean = hotCommentsListBean.getContentDatas().get(i);
                        }
                        if (nextBean != null) {
                            //相邻两条类型都是1
                            if (nextBean.getType() == datas.get(datas.size() - 1).getType() && datas.get(datas.size() - 1).getType() == 1) {
                                //之前最后一条加入换行
                                datas.get(datas.size() - 1).setContent(datas.get(datas.size() - 1).getContent() + "<br/>" + nextBean.getContent());
                            } else if (nextBean.getType() == 1) {
                                //不加入

                            } else {
                                //类型不是1的直接加入
                                datas.add(nextBean);
                            }
                        }
                    }
                }

                // The deleted flag is passed to the content adapter together with the row tap
                // handler.
                MultiItemBaseRecycleViewAdapter adapter = getDetailPostCommentAdapter(context, datas, cHolder.itemClick, hotCommentsListBean.isDelete());
                MethodBean.setRvVerticalNoScroll(rvCommentContent, context);
                rvCommentContent.setAdapter(adapter);
                // A tap anywhere on the row goes to the same handler that opens the action popup.
                holder.getView(R.id.llRoot).setOnClickListener(cHolder.itemClick);
                // A negative stored like count is reset to 0 on the bean. The like text is then
                // rewritten, so it never shows a negative number.
                if (hotCommentsListBean.getLikeCount() < 0) {
                    hotCommentsListBean.setLikeCount(0);
                }
                holder.setText(R.id.goodtvshow, hotCommentsListBean.getLikeCount() + "");
                LRTextView time = holder.getView(R.id.time);
                MethodBean.setTextViewSize_18(time);
                time.setText(TimeUtils.getComentTime(hotCommentsListBean.getPostdate(), 0));
                // The reply summary opens the reply page only when the comment has replies. The
                // content id and publish time are passed along.
                holder.getView(R.id.comment_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (hotCommentsListBean.getAnswerCount() > 0) {
                            DetailReplyActivity.lauch(mContext, hotCommentsListBean, detaiContentID, pubTime);
                        }
                    }
                });
                // Only the type-3 head row shows the "全部回复(n)" header, and it hides the bottom
                // line. Every other row shows the bottom line.
                if (holder.getAdapterPosition() == 0 && type == 3) {
                    llAllComment.setVisibility(View.VISIBLE);
                    tvBottomLine.setVisibility(View.GONE);
                    cHolder.allReplay_tv.setText("全部回复(" + hotCommentsListBean.getAnswerCount() + ")");
                } else {
                    tvBottomLine.setVisibility(View.VISIBLE);
                    llAllComment.setVisibility(View.GONE);
                }
                LRImageView user_icon = holder.getView(R.id.user_icon);
                IconTextView textView = (IconTextView) holder.getView(R.id.tvUserIcon);
                user_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (hotCommentsListBean != null && hotCommentsListBean.getUser() != null) {
                            PersonalActivity.lauch(mContext, hotCommentsListBean.getUser().getUserId());
                        }
                    }
                });
                if (hotCommentsListBean.getUser() != null) {
                    // If the avatar fails to load, a text icon built from the nickname is shown.
                    // Returning true marks the failure as handled by this listener. Returning
                    // false on success lets Glide set the loaded image.
                    LRImgLoadUtil.loadCircleImageWithListenerEtag(user_icon, hotCommentsListBean.getUser().getHeadImageUrl(), new RequestListener() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                            textView.setVisibility(View.VISIBLE);
                            textView.setIconText18(hotCommentsListBean.getUser().getNickName());
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    });
                }
            }

            // A new holder is made on every bind. It keeps references to this row's views and
            // lazily owns the action popup for the row.
            class CommentHolder {
                public IndexDetailComent dataBean;
                public LRImageView ivLike;
                public ProgressBar pbLike;
                public LRTextView tvLike;
                public CustomPopupWindow popupWindow;
                private LRTextView tvLine;
                public int indexPos = 0;
                public LinearLayout llLikeShow;
                public LinearLayout llAllComment;
                public LRTextView tvBottomLine;
                public LRTextView allReplay_tv;
                public LRImageView ivHome;
                public ImageView ivShenFen;
                /**
                 * Row tap handler. A deleted comment opens nothing. The action popup opens only
                 * when the comment's first content item has type 1.
                 */
                public View.OnClickListener itemClick = new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        if (dataBean.isDelete() == 1) {
                            return;
                        }
                        if (dataBean != null && dataBean.getContentDatas().get(0).getType() == 1) {
                            if (popupWindow == null) {
                                View contentView = View.inflate(context, R.layout.layout_like_popup, null);
                                // Measuring with 0 for both specs measures the popup content
                                // unconstrained, before the popup is built with wrap_content size.
                                contentView.measure(0, 0);
                                int height = view.getMeasuredHeight();
                                popupWindow = new CustomPopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                                // Outside-touchable and focusable are both set so a touch outside
                                // the popup dismisses it.
                                popupWindow.setOutsideTouchable(true);
                                popupWindow.setFocusable(true);
                            }
                            // The popup is created once per holder and reused. The bean and row
                            // index are stored on it here, and the click handlers read them back
                            // at click time.
                            popupWindow.setDataBean(dataBean);
                            popupWindow.setIndexPos(indexPos);
                            // A popup that is still showing is dismissed before it is shown again
                            // at the new position.
                            if (popupWindow.isShowing()) {
                                popupWindow.dismiss();
                            }

                            RelativeLayout rlDel = popupWindow.getView(R.id.rlDel);
                            rlDel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    final IndexDetailComent currentItem = popupWindow.getDataBean();
                                    NetWorkFactory_2.delMeCommemt(mContext, currentItem.getId(), new RequestService.ObjectCallBack<BaseBean>() {
                                        @Override
                                        public void onWin(BaseBean<BaseBean> obj) {
                                            // Only code 200 marks the comment deleted.
                                            // notifyItemChanged on the stored index rebinds the
                                            // row so it shows its deleted state. Any other code
                                            // shows the server message instead.
                                            if (obj.getCode() == 200) {
                                                currentItem.setDelete(1);
                                                notifyItemChanged(popupWindow.getIndexPos());
                                            } else {
                                                Toast.makeText(mContext, obj.getMsg(), Toast.LENGTH_SHORT).show();
                                            }
                                        }

                                        @Override
                                        public boolean onObjectCache(BaseBean<BaseBean> cacheObj) {
                                            return false;
                                        }

                                        @Override
                                        public void onDone() {

                                        }

                                        @Override
                                        public void onFailed(Throwable arg0, boolean arg1) {
                                            Toast.makeText(mContext, arg0.getMessage(), Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onCancel(Callback.CancelledException e) {

                                        }
                                    });
                                }
                            });
                            llLikeShow = popupWindow.getView(R.id.llLikeShow);
                            // The delete entry is shown only when the comment author's non-empty
                            // userId equals the logged-in user's id. The popup box is 196dp wide
                            // with delete and 152dp without it, and 46dp tall in both cases.
                            if (dataBean.getUser() != null && UserDataManager.getInstance().getUserData() != null && !TextUtils.isEmpty(dataBean.getUser().getUserId()) && dataBean.getUser().getUserId().equals(UserDataManager.getInstance().getUserData().getUserId())) {
                                rlDel.setVisibility(View.VISIBLE);
                                MethodBean.setViewWidthAndHeightRelativeLayout(llLikeShow, MethodBean.dip2px(mContext, 196), MethodBean.dip2px(mContext, 46));
                            } else {
                                rlDel.setVisibility(View.GONE);
                                MethodBean.setViewWidthAndHeightRelativeLayout(llLikeShow, MethodBean.dip2px(mContext, 152), MethodBean.dip2px(mContext, 46));
                            }
                            LRTextView tvPopupLike = popupWindow.getView(R.id.tvLike);
                            tvPopupLike.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The popup is dismissed first. A null bean then ends the
                                    // action.
                                    popupWindow.dismiss();
                                    IndexDetailComent currentItem = popupWindow.getDataBean();
                                    if (currentItem == null) {
                                        return;
                                    }
                                    if (!UserDataManager.isLogin()) {
                                        OperationManagementTools.noticeLogin(context);
                                    } else {
                                        if (UserDataManager.isLogin()) {
                                            // The progress bar and like icon toggled here belong
                                            // to the row this holder was bound to.
                                            pbLike.setVisibility(View.VISIBLE);
                                            ivLike.setVisibility(View.GONE);
                                            OperationManagementTools.clickLike(mContext, detaiContentID, currentItem.getPublishDate(), currentItem.getId(), new ActionCallBack() {
                                                @Override
                                                public void onSuccess(String ress) {
                                                    pbLike.setVisibility(View.GONE);
                                                    ivLike.setVisibility(View.VISIBLE);
                                                    if (currentItem.getIsLike() == 0) {
                                                        //赞
                                                        currentItem.setIsLike(1);
                                                        currentItem.setLikeCount(currentItem.getLikeCount() + 1);
                                                        tvLike.setText(currentItem.getLikeCount() + "");
                                                        ivLike.setImageResource(R.drawable.dynamic_islike);
                                                        if (onLikeListner != null) {
                                                            onLikeListner.onLiikeListener(ivLike);
                                                        }
                                                    } else {
                                                        //取消赞
                                                        currentItem.setIsLike(0);
                                                        currentItem.setLikeCount(currentItem.getLikeCount() - 1);
                                                        tvLike.setText(currentItem.getLikeCount() + "");
                                                        ivLike.setImageResource(R.drawable.dynamic_nolike);
                                                    }
                                                }

                                                @Override
                                                public void onFailed(String errorRes) {
                                                    pbLike.setVisibility(View.GONE);
                                                    ivLike.setVisibility(View.VISIBLE);
                                                    Toast.makeText(mContext, errorRes, Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                        } else {
                                            pbLike.setVisibility(View.GONE);
                                            OperationManagementTools.noticeLogin(mContext);
                                        }
                                    }
                                }
                            });
                            LRTextView tvReply = popupWindow.getView(R.id.tvReply);
                            LRTextView tvReplyLine = popupWindow.getView(R.id.tvReplyLine);
                            tvReply.setVisibility(View.VISIBLE);
                            tvReplyLine.setVisibility(View.VISIBLE);
                            tvReply.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Replying needs a login. A missing bean or author does
                                    // nothing.
                                    popupWindow.dismiss();
                                    if (!UserDataManager.isLogin()) {
                                        OperationManagementTools.noticeLogin(context);
                                    } else {
                                        if (popupWindow.getDataBean() == null || popupWindow.getDataBean().getUser() == null) {

                                        } else {
                                            String reqDataId = popupWindow.getDataBean().getId();
                                            // For type 3, the head row (indexPos 0) opens the
                                            // comment window with an empty name and this comment's
                                            // id. For other types this branch does nothing. Every
                                            // other type-3 row opens it with the author's userId
                                            // instead.
                                            if (indexPos == 0 || type != 3) {
                                                if (type == 3) {
                                                    if (pushCallBack != null) {
                                                        pushCallBack.shouCommentWindow(21, 3, detaiContentID, "", reqDataId);
                                                    }
                                                }
                                            } else {
                                                String replyName = "";
                                                // The author's nickname is used as the reply name
                                                // only when it differs from the logged-in user's own
                                                // nickname. Otherwise the name stays empty.
                                                if (UserDataManager.isLogin() && !popupWindow.getDataBean().getUser().getNickName().equals(UserDataManager.getInstance().getUserData().getNickName())) {
                                                    replyName = popupWindow.getDataBean().getUser().getNickName();
                                                }
                                                String userId = popupWindow.getDataBean().getUser().getUserId();
                                                if (pushCallBack != null) {
                                                    pushCallBack.shouCommentWindow(21, 3, detaiContentID, replyName, userId);
                                                }
                                            }
                                        }
                                    }
                                }
                            });
                            LRTextView tvReport = popupWindow.getView(R.id.tvReport);
                            tvReport.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    popupWindow.dismiss();
                                    // Reporting opens the shared popup with type 1, the content
                                    // id, and this comment's id.
                                    IndexLayoutCreaterManager.showPopupWindow(mContext, v, 1, detaiContentID, "", dataBean.getId(), "", null);
                                }
                            });
                            int[] array = new int[2];
                            view.getLocationOnScreen(array);
                            // Shows the popup with gravity 0 at an absolute screen position. x is
                            // half the screen width minus calWidth(150). y is calWidth(90) above
                            // the tapped view's top edge on screen, because array[1] is its screen
                            // y.
                            popupWindow.showAtLocation(view, 0, WxApplication.WIDTH / 2 - MethodBean.calWidth(150), array[1] - MethodBean.calWidth(90));
                        }
                    }
                };
            }

        };
        return indexDetailComentBaseRecycleViewAdapter;
    }

}
