package com.norrilin.nnleraylib.utlis;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.ConstantsBean;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.index.IndexDetailPageBean;
import com.norrilin.nnleraylib.bean.match.TeamBean;
import com.norrilin.nnleraylib.bean.user.CommentToMeBean;
import com.norrilin.nnleraylib.bean.user.UserBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.bean.util.TimeUtils;
import com.norrilin.nnleraylib.lrnative.activity.match.DjPlayerDetailActivity;
import com.norrilin.nnleraylib.lrnative.activity.team.TeamDataActivity;
import com.norrilin.nnleraylib.lrnative.activity.user.PersonalActivity;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.lrnative.view.ActionCallBack;
import com.norrilin.nnleraylib.lrnative.view.CustomPopupWindow;
import com.norrilin.nnleraylib.view.FollowButton;
import com.norrilin.nnleraylib.view.IconTextView;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;
import java.util.List;

/**
 * Builds list adapters for search results, follow and fan lists, and mention and like
 * notifications. All sizes come from the shared StyleNumbers instance.
 */
public class IndexLayoutCreaterManager {


    /**
     * 搜索的队伍or球员
     *
     * @param orMatchSearchBean 队伍、球员
     * @param keyword            搜索的 关键字（标红）
     */
    public BaseRecycleViewAdapter<DisplayDatas > getTeamOrPlayer(List<DisplayDatas> orMatchSearchBean, Context context, final String keyword) {

        return new BaseRecycleViewAdapter<DisplayDatas>(context, R.layout.index_teamorplayer, orMatchSearchBean) {

            @Override
            public void convert(BaseViewHolder holder, final DisplayDatas tempDate1) {


                // A new TeamOrPlayerHolder is made on every bind, so the shared click listener
                // always reads this bind's dataBean and indexPos. A recycled view never acts on
                // the row it showed before.
                TeamOrPlayerHolder popHolder = new TeamOrPlayerHolder();
                holder.setSubHolder(popHolder);
                popHolder.indexPos = holder.getAdapterPosition();
                popHolder.dataBean = tempDate1;//直接源头数据赋值
                if (popHolder.dataBean.getTeamOrPlayer() != null) {
                    final TeamBean date = popHolder.dataBean.getTeamOrPlayer();

                    LRImageView ivIcon = (LRImageView) holder.getView(R.id.ivTeamOrPlayer_Icon);
                    IconTextView tvIcon = (IconTextView) holder.getView(R.id.tvTeamOrPlayer_Icon);
                    // The icon and the follow button share one listener, which picks the action by
                    // view id.
                    ivIcon.setOnClickListener(popHolder.itemClick);// 重点
                    // 0 marks a team and uses the team logo as the default. Any other value uses
                    // the player default icon.
                    if (date.getTeamOrPlayer()==0){
                        ivIcon.loadRoundImageWithDefault(date.getLogo(),R.drawable.team_logo);
                    }else {
                        ivIcon.loadRoundImageWithDefault(date.getLogo(), ConstantsBean.DEFAULTE_PLARICON);
                    }

                    LRTextView txTeamName = (LRTextView) holder.getView(R.id.tvTeamOrPlayer_Name);

                    if (!TextUtils.isEmpty(date.getName())){
                        // The match ignores case. Only a name that contains the keyword gets the
                        // highlighted HTML, and the keyword must be non-null or toLowerCase
                        // throws.
                        if (date.getName().toLowerCase().contains(keyword.toLowerCase())){
                            txTeamName.setText(Html.fromHtml(MethodBean.getSearchHtml(date.getName(), keyword)));
                        }else {
                            txTeamName.setText(date.getName());
                        }
                    }else {
                        // An empty name clears the text so a recycled row does not show the
                        // previous name.
                        txTeamName.setText("");
                    }

                    LRTextView txTeamAddress = (LRTextView) holder.getView(R.id.tvTeamOrPlayer_Address);
                    txTeamAddress.setText(date.getDesc());
                    FollowButton btFollow = (FollowButton) holder.getView(R.id.btn_follow);
                    btFollow.setVisibility(View.VISIBLE);
                    // -2 is the value of ViewGroup.LayoutParams.WRAP_CONTENT, so the button width
                    // follows its content.
                    MethodBean.setLayoutSize(btFollow, -2, style_2.DP_27);
                    btFollow.setPadding(style_2.DP_7,0,style_2.DP_7,0);
                    btFollow.setIconSize(style_2.DP_8,  style_2.DP_8);
                    btFollow.setOnClickListener(popHolder.itemClick);// 重点
                    btFollow.setChecked(date.getIsAttention()==1);

                }
            }

            class TeamOrPlayerHolder {
                public DisplayDatas dataBean;
                public LRImageView ivLike;
                public LRTextView tvLike;
                public ProgressBar pbLike;
                public CustomPopupWindow popupWindow;
                public int indexPos = 0;


                public View.OnClickListener itemClick = new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        final TeamBean tempBean = dataBean.getTeamOrPlayer();

                        int i = v.getId();
                        // Clicks do nothing without a team/player or with an empty id, since both
                        // actions need the id.
                        if (tempBean == null || TextUtils.isEmpty(tempBean.getId())) {
                            return;
                        } else if (i == R.id.btn_follow) {//操作：关注

                            // 0 为队伍，其余为球员
                            int OperType = tempBean.getTeamOrPlayer() == 0 ? 17 : 18;

                            // The fourth argument is the followed state before this click
                            // (isAttention == 1).
                            OperationManagementTools.esTeamPlayerFav(mContext, tempBean.getId(),OperType, tempBean.getIsAttention() == 1, new ActionCallBack() {

                                @Override
                                public void onSuccess(String result) {

                                    // tempBean is the object held in the adapter's list, read at
                                    // click time, so flipping the flag here changes the source
                                    // data. The notifyItemChanged rebind then shows the new state
                                    // through setChecked.
                                    if (tempBean.getIsAttention() == 1) {
                                        dataBean.getTeamOrPlayer().setIsAttention(0);
                                    } else {
                                        dataBean.getTeamOrPlayer().setIsAttention(1);
                                    }
                                    notifyItemChanged(indexPos);
                                    Toast.makeText(mContext, result, Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onFailed(String error) {
                                    Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
                                }
                            });

                        } else if (i == R.id.ivTeamOrPlayer_Icon) {//操作：点击图标
                            // 1 opens the player detail page and 0 opens the team page.
                            if (tempBean.getTeamOrPlayer()==1) {
                                DjPlayerDetailActivity.launch(mContext, tempBean.getId());
                            } else if (tempBean.getTeamOrPlayer()==0) {
                                TeamDataActivity.launch(mContext, tempBean.getId());
                            }
                        }

                    }
                };
            }
        };
    }


    private static StyleNumbers style_2 = StyleNumbers.getInstance();
    /**
     * 关注列表的条目item布局
     */
    public static BaseRecycleViewAdapter<UserBean> getGuanzhuAdapter(final Context context, List<UserBean> userBeanList, final boolean typeBase, final MyItemClickListener guanzhuListener){

        BaseRecycleViewAdapter itemAdapter = new BaseRecycleViewAdapter<UserBean>(context, R.layout.item_attention_player, userBeanList) {

            @Override
            public void convert(final BaseViewHolder holder, final UserBean dataBean) {

                holder.getView(R.id.cicle_rootview).setPadding(style_2.DP_15,style_2.DP_15,style_2.DP_15,style_2.DP_15);
                LRTextView tvName = (LRTextView)holder.getView(R.id.tvAttentionPlayerName);
                MethodBean.setTextViewSize_30(tvName);
                tvName.setText(dataBean.getNickName());
                LRTextView tvDes = (LRTextView)holder.getView(R.id.tvDes);
                MethodBean.setTextViewSize_22(tvDes);
                // typeBase true is the fans list, which shows the follow time. False is the
                // following list, which shows the signature, or blank when there is none.
                if (typeBase){//粉丝
                    tvDes.setText(TimeUtils.getComentTime(dataBean.getFlowTime(),0));
                }else {//关注
                    String des = dataBean.getSignaTure();
                    if (TextUtils.isEmpty(des)){
                        tvDes.setText("");
                    }else {
                        tvDes.setText(dataBean.getSignaTure());
                    }
                }
                LRImageView headImg = (LRImageView)holder.getView(R.id.ivAttentionPlayerHead);
                final IconTextView tvIcon = (IconTextView)holder.getView(R.id.tvIcon);
                MethodBean.setLayoutSize(headImg,style_2.DP_44,style_2.DP_44);
                MethodBean.setLayoutSize(tvIcon,style_2.DP_44,style_2.DP_44);
                // The letter icon starts hidden so a recycled row does not keep it. It appears
                // only when the head image fails to load.
                tvIcon.setVisibility(View.GONE);
                headImg.loadCircleHeadWithListener(dataBean.getHeadImageUrl(), new RequestListener() {

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                        tvIcon.setVisibility(View.VISIBLE);
                        tvIcon.setIconText(dataBean.getNickName());
                        // Returning true tells Glide the failure is handled, so it sets no error
                        // drawable on the target. The letter icon is shown in its place. Returning
                        // false in onResourceReady lets Glide set the image as usual.
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                });

                LRTextView atLayout = (LRTextView)holder.getView(R.id.rlAttentLayout);
                MethodBean.setLayoutSize(atLayout, style_2.DP_60,style_2.DP_27);
                MethodBean.setTextViewSize_26(atLayout);

                // isLogin is checked first so the current user's data is read only when logged in.
                // The row's getUserId() must be non-null. INVISIBLE hides the button on the user's
                // own row but keeps its space, so the layout does not shift.
                if (UserDataManager.isLogin() && dataBean.getUserId().equals(UserDataManager.getInstance().getUserData().getUserId())){//自己
                    atLayout.setVisibility(View.INVISIBLE);
                }else {
                    atLayout.setVisibility(View.VISIBLE);
                    // 0 is not followed, and 1 and 2 both show as selected. In the fans list
                    // (typeBase) either state reads as mutual follow.
                    switch (dataBean.getIsFlow()){
                        //0未关注  1关注  2互相关注
                        case 0:
                            atLayout.setSelected(false);
                            atLayout.setText(typeBase?"关注TA":"+ 关注");
                            atLayout.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                            break;
                        case 1:
                            atLayout.setSelected(true);
                            atLayout.setText(typeBase?"已互关":"已关注");
                            atLayout.setTextColor(ContextCompat.getColor(mContext,R.color.color_999999));
                            break;
                        case 2:
                            atLayout.setSelected(true);
                            atLayout.setText(typeBase?"已互关":"已关注");
                            atLayout.setTextColor(ContextCompat.getColor(mContext,R.color.color_999999));
                            break;
                    }
                }

                //关注
                atLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (guanzhuListener!=null){
                            // The position is read at click time, not captured at bind, so it
                            // follows any moves since binding. With a null listener the click is
                            // ignored.
                            guanzhuListener.onItemClick(v,holder.getAdapterPosition());
                        }

                    }
                });

                //点击看个人详情
                holder.getView(R.id.cicle_rootview).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        PersonalActivity.lauch(mContext,dataBean.getUserId());
                    }
                });

            }
        };

        return itemAdapter;
    }

    /**
     * 谁提到我的列表
     * @param showType 2：提到我
     */
    public static BaseRecycleViewAdapter<CommentToMeBean.ListBean> getToMeAdapter(Context context, List<CommentToMeBean.ListBean> toMeBeans, final int showType) {

        BaseRecycleViewAdapter toMeAapter = new BaseRecycleViewAdapter<CommentToMeBean.ListBean>(context, R.layout.item_like_com_atme, toMeBeans) {
            @Override
            public void convert(BaseViewHolder holder, final CommentToMeBean.ListBean toMeBean) {

                holder.getView(R.id.rootView).setPadding(style_2.DP_13, style_2.DP_18, style_2.DP_13, 0);
                MethodBean.setLayoutSize(holder.getView(R.id.ll_head), style_2.DP_48, style_2.DP_48);//head
                MethodBean.setLayoutSize(holder.getView(R.id.ll_article), style_2.DP_51, 0);//文章
                MethodBean.setLayoutMargin(holder.getView(R.id.ll_mid), style_2.DP_10, 0, style_2.DP_12, style_2.DP_8);//评论

                final LRImageView ivUserIcon = (LRImageView) holder.getView(R.id.ivUserIcon);
                final IconTextView tvUserIcon = (IconTextView) holder.getView(R.id.tvUserIcon);
                LRTextView tvArticleMsg = (LRTextView) holder.getView(R.id.tv_article);
                LRImageView ivVideo = (LRImageView) holder.getView(R.id.iv_article);
                LRTextView tvName = (LRTextView) holder.getView(R.id.tv_name);
                LRTextView tvContent = (LRTextView) holder.getView(R.id.tv_contentToMe);

                //我回复的评论文本
                View myData = holder.getView(R.id.ll_mycontent);
                LRTextView tvMyName = (LRTextView) holder.getView(R.id.tv_myname);
                LRTextView tvMyContent = (LRTextView) holder.getView(R.id.tv_mycontent);
                myData.setPadding(style_2.DP_5, style_2.DP_10, style_2.DP_5, style_2.DP_10);
                MethodBean.setLayoutMargin(myData, 0, style_2.DP_8, 0, style_2.DP_3);
                MethodBean.setLayoutMargin(tvMyName, 0, 0, 0, style_2.DP_4);

                LRTextView tvTime = (LRTextView) holder.getView(R.id.tv_time);

                MethodBean.setTextViewSize_28(tvArticleMsg);
                MethodBean.setLayoutSize(ivVideo, style_2.DP_51, style_2.DP_51);
                MethodBean.setTextViewSize_28(tvName);
                MethodBean.setTextViewSize_28(tvContent);
                MethodBean.setTextViewSize_28(tvMyName);
                MethodBean.setTextViewSize_28(tvMyContent);
                MethodBean.setTextViewSize_24(tvTime);

                // Every view is reset first, because the row may be recycled and the steps below
                // set text and visibility only on some branches.
                tvUserIcon.setVisibility(View.GONE);
                ivUserIcon.setVisibility(View.GONE);
                tvName.setText("");
                tvContent.setText("");
                tvMyName.setText("");
                tvMyContent.setText("");
                tvTime.setText("");
                tvArticleMsg.setText("");

                String contentMyName = "";
                String contentMy = "";
                String content = "";
                UserBean user = null;

                //0赞了你的文章   1赞了你的评论
                int type = toMeBean.getCommentType();

                //评论 或 回复
                UserBean reply = toMeBean.getAtUser();
                if (toMeBean.getReplyCommentData() != null) {
                    // When reply data is present, its getUser() must be non-null.
                    contentMyName = toMeBean.getReplyCommentData().getUser().getNickName();
                    contentMy = toMeBean.getReplyCommentData().getContent();
                }

                if (toMeBean.getCommentData() != null) {

                    user = toMeBean.getCommentData().getUser();
                    // With no @-user the entry is a plain comment, so the comment's author is the
                    // person shown.
                    if (reply == null) {//评论
                        reply = user;
                    }

                    List<IndexDetailPageBean.ContentDatasBean> contentDatas = toMeBean.getCommentData().getContentDatas();
                    if (contentDatas != null && contentDatas.size() > 0) {
                        // Parts are joined in list order: type 1 adds its text, 2, 4 and 3 add a
                        // bracketed placeholder, and other types are skipped. Example: text "Hi"
                        // followed by an image gives "Hi[图片]".
                        for (int k = 0; k < contentDatas.size(); k++) {
                            IndexDetailPageBean.ContentDatasBean bean = contentDatas.get(k);
                            int contentType = bean.getType();
                            switch (contentType) {
                                case 1:
                                    content = content + bean.getContent();
                                    break;
                                case 2:
                                    content = content + "[图片]";
                                    break;
                                case 4:
                                    content = content + "[视频]";
                                    break;
                                case 3:
                                    content = content + "[动图]";
                                    break;
                                default:
                                    break;

                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(toMeBean.getTitle())){
                            content = toMeBean.getTitle();
                        }
                    }

                    //赞评论
                    if (type == 1) {
                        contentMyName = user.getNickName();
                        contentMy = content;
                    }
                }

                final  String strName;
                final IconTextView fTvUserIcon=tvUserIcon;
                if (reply != null) {
                    //评论人
                    strName = reply.getNickName();
                    tvName.setText(strName);

                    // A letter avatar is used when there is no head image URL but there is a name.
                    // Otherwise the image is loaded, and the letter avatar becomes the fallback if
                    // loading fails.
                    if (TextUtils.isEmpty(reply.getHeadImageUrl()) && !TextUtils.isEmpty(strName)) {
                        tvUserIcon.setVisibility(View.VISIBLE);
                        tvUserIcon.setIconText(strName);

                    } else {
                        ivUserIcon.setVisibility(View.VISIBLE);
                        ivUserIcon.loadCircleHeadWithListener(reply.getHeadImageUrl(), new RequestListener() {

                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                                fTvUserIcon.setVisibility(View.VISIBLE);
                                fTvUserIcon.setIconText(strName);

                                return true;
                            }

                            @Override
                            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        });
                    }
                }

                // The quoted block shows when either the name or the text is non-empty.
                myData.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(contentMyName) || !TextUtils.isEmpty(contentMy)) {
                    myData.setVisibility(View.VISIBLE);
                    tvMyName.setText(contentMyName);
                    tvMyContent.setText(contentMy);
                }

                // Likes on an article (0) or comment (1) show a fixed phrase, and the other types
                // show the assembled content. Type 0 always hides the quoted block, even if reply
                // data filled it.
                if (type == 0) {
                    tvContent.setText("赞了你的文章");
                    myData.setVisibility(View.GONE);
                } else if (type == 1) {
                    tvContent.setText("赞了你的评论");
                } else {
                    tvContent.setText(content);
                }

                // Mention lists (showType 2) draw @-names in blue, and the others use the dark
                // text color.
                if (showType == 2) {
                    //@我
                    tvContent.setAtColor(R.color.color_47a7ff);
                } else {
                    tvContent.setAtColor(R.color.color_2C3039);
                }


                tvTime.setText(TimeUtils.getComentTime(toMeBean.getAddTime(),0));
                // The title is set only when non-empty; otherwise it stays blank from the reset
                // above.
                if (!TextUtils.isEmpty(toMeBean.getTitle())) {
                    tvArticleMsg.setText(toMeBean.getTitle());
                }

                // This final copy of the shown user is for the click listener; if it is null, a
                // click on the head does nothing.
                final UserBean myUser = reply;
                holder.getView(R.id.ll_head).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (myUser != null) {
                            PersonalActivity.lauch(mContext, myUser.getUserId());
                        }
                    }
                });

                holder.getView(R.id.ll_article).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The cast needs mContext to be an Activity; any other Context throws
                        // ClassCastException on click.
                        BroadCastUtils.sendUpdateNotice((Activity) mContext);
                        OperationManagementTools.skipDetailPostActivity(mContext, toMeBean.getPubTime(), toMeBean.getContentId(), 0);
                    }
                });

                holder.getView(R.id.ll_mid).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        BroadCastUtils.sendUpdateNotice((Activity) mContext);
                        OperationManagementTools.skipDetailPostActivity(mContext, toMeBean.getPubTime(), toMeBean.getContentId(), 0);
                    }
                });
            }
        };

        return toMeAapter;
    }

}
