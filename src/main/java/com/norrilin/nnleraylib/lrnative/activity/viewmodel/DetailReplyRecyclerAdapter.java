/*
 * Drives a RecyclerView for one comment's detail page. Entry 0 of the data list is the comment
 * itself, drawn as a header with a follow button, a liked count and liker avatars; every later
 * entry is a reply drawn as a reply row. When the list holds at most the header, one extra
 * placeholder row shows either a loading view or an empty notice, chosen by the isLoading flag. On
 * each bind the adapter hands its like listener and push callback to the holder, then initData
 * runs setUserInfo, setLikedInfo and setContentData in that order. Holders like, delete, report
 * and reply to comments through network helpers and a per-holder popup, and write the results back
 * into the bound bean in place.
 */
package com.norrilin.nnleraylib.lrnative.activity.viewmodel;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.ConstantsBean;
import com.norrilin.nnleraylib.bean.index.IconBean;
import com.norrilin.nnleraylib.bean.index.IndexDetailComent;
import com.norrilin.nnleraylib.bean.index.IndexDetailPageBean;
import com.norrilin.nnleraylib.bean.match.TeamBean;
import com.norrilin.nnleraylib.bean.user.UserBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.bean.util.TimeUtils;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.lrnative.activity.ImageActivity;
import com.norrilin.nnleraylib.lrnative.activity.user.PersonalActivity;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.lrnative.adapter.DetailPostAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.LeRayViewHolder;
import com.norrilin.nnleraylib.lrnative.view.ActionCallBack;
import com.norrilin.nnleraylib.lrnative.view.CustomPopupWindow;
import com.norrilin.nnleraylib.lrnative.view.PileLayout;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.IndexLayoutCreaterManager;
import com.norrilin.nnleraylib.utlis.LRImgLoadUtil;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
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

public class DetailReplyRecyclerAdapter extends
        RecyclerView.Adapter<DetailReplyRecyclerAdapter.BaseReplyViewHolder> {

    /**
     * Payload value recognized by the payload-aware onBindViewHolder: it flips the stored follow
     * flag of that position's user and restyles only the follow button instead of rebinding the
     * whole row.
     */
    public static final int CHANGE_FOLLOW_STATE = 1111;
    /**
     * View types: HEADER is returned for position 0, NULL_DATA for the placeholder row, and reply
     * rows use type 0.
     */
    static final int HEADER = 1;
    static final int NULL_DATA = 2;

    /**
     * Entry 0 is the comment shown in the header and entries from index 1 on are its replies, so
     * adapter positions and list indexes match, apart from the placeholder row, which has no
     * entry.
     */
    private List<IndexDetailComent> mData = new ArrayList<>();
    private String detailContentId;
    private OnFollowButtonClickListener mFollowButtonClickListener;
    private DetailPostAdapter.PushCallBack mPushCallback;
    private FishDynamicAdapter.OnLikeListner mOnLikeClickListener;
    /**
     * Read only when the placeholder row binds: true shows the loading view, false the empty
     * notice. Setting it redraws nothing by itself.
     */
    private boolean isLoading;
    /**
     * The same list object is handed to the header holder on bind, so setLikedUserList changes
     * what the header draws at its next bind without swapping references.
     */
    private List<String> likedUserList = new ArrayList<>(3); // 帖子点赞用户列表

    /**
     * Takes effect the next time the placeholder row binds; a visible placeholder switches only
     * after the adapter is notified.
     */
    public void isLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    @Override
    public BaseReplyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and reply rows inflate their own layouts here, while the placeholder holder
        // inflates its layout itself from the parent.
        if (viewType == HEADER) {
            return new CommentDetailViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_details_post_reply_header,
                    parent, false));
        } else if(viewType == NULL_DATA) { // 空数据
            return new EmptyViewHolder(parent);
        } else {
            return new CommentReplyContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_details_post_reply_list,
                    parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        if(position == 0) { // 头部
            return HEADER;
        } else {
            // A row after the header is a reply only while at least one reply exists; with only
            // the header present, position 1 is the placeholder. For example, one entry gives
            // [HEADER, NULL_DATA] and three entries give [HEADER, 0, 0].
            return mData.size() > 1 ? 0 : NULL_DATA;
        }
    }

    @Override
    public void onBindViewHolder(BaseReplyViewHolder holder, int position, List<Object> payloads) {
        // Only a non-null first payload takes this path. An empty payload list falls back to the
        // full bind, and any payload other than CHANGE_FOLLOW_STATE is ignored without binding
        // anything.
        if (!payloads.isEmpty() && payloads.get(0) != null) {
            Object payload = payloads.get(0);
            if (payload instanceof Integer && (Integer) payload == CHANGE_FOLLOW_STATE) {
                // The cast relies on this payload being sent only for the header position, since
                // only CommentDetailViewHolder has the follow button.
                CommentDetailViewHolder detailHolder = (CommentDetailViewHolder) holder;
                // 用户关注状态有改变
                int isFlow = mData.get(position).getUser().getIsFlow() == 1? 0 : 1;
                mData.get(position).getUser().setIsFlow(isFlow);
                detailHolder.setFollowState();
            }

        } else {
            // The base implementation forwards to the two-argument onBindViewHolder below.
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public void onBindViewHolder(BaseReplyViewHolder holder, final int position) {

        // Callbacks are pushed into the holder on every bind, before initData wires click
        // handlers, so a recycled holder always uses the adapter's current listeners.
        holder.setOnLikeClickListener(mOnLikeClickListener);
        holder.setPushCallback(mPushCallback);

        if(getItemViewType(position) == HEADER) {
            CommentDetailViewHolder commentHolder = (CommentDetailViewHolder) holder;
            // Must be assigned before initData, because setLikedInfo builds the liker avatars from
            // this list during that call.
            commentHolder.likedUsers = likedUserList;
            // The listener is replaced on each bind and only reports the user id and the current
            // follow flag; the flag itself changes only when the CHANGE_FOLLOW_STATE payload bind
            // runs.
            commentHolder.tvFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mFollowButtonClickListener != null && mData.get(position) != null
                            && mData.get(position).getUser() != null) {
                        UserBean userBean = mData.get(position).getUser();
                        mFollowButtonClickListener.onFollowButtonClick(v, userBean.getUserId(), userBean.getIsFlow());
                    }
                }
            });
        }

        // The placeholder row has no data entry and gets only the loading flag; every other row
        // binds the entry at the same index.
        if(getItemViewType(position) != NULL_DATA) {
            holder.initData(mData.get(position), detailContentId);
        } else {
            ((EmptyViewHolder)holder).initData(isLoading);
        }

    }

    @Override
    public int getItemCount() {
        // The row count is the entry count once replies exist, otherwise one more for the
        // placeholder: 0 entries give 1 row, 1 entry gives 2 rows, 4 entries give 4 rows.
        if (mData.size() > 1) {
            return mData.size();
        } else {
            return mData.size() + 1;
        }
    }

    /**
     * Returns the raw entry count, which includes the header comment at index 0; a header with
     * four replies gives 5.
     */
    public int getReplyCount() {
        return mData.size();
    }

    public void setFollowButtonClickListener(OnFollowButtonClickListener buttonClickListener) {
        mFollowButtonClickListener = buttonClickListener;
    }

    public void setPushCallback(DetailPostAdapter.PushCallBack pushCallback) {
        mPushCallback = pushCallback;
    }

    public void setOnLikeClickListener(FishDynamicAdapter.OnLikeListner onLikeClickListener) {
        mOnLikeClickListener = onLikeClickListener;
    }

    /**
     * Positions outside the list return null, which includes the placeholder position, since it
     * has no entry.
     */
    public IndexDetailComent getItem(int position) {
        if(position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    public void clear() {
        // clearData does not notify, so the redraw here is what makes the cleared state visible.
        clearData();
        notifyDataSetChanged();
    }

    /**
     * Empties the list without notifying; callers using it alone must refresh the adapter
     * themselves, as clear does.
     */
    public void clearData() {
        mData.clear();
    }

    public void setLikedUserList(List<String> likedUserIcons) {
        // The contents are copied into the existing list instead of replacing it, keeping the
        // header holder's reference valid. Null or empty input leaves the list empty, and nothing
        // is redrawn here.
        likedUserList.clear();
        if(likedUserIcons != null && !likedUserIcons.isEmpty()) {
            likedUserList.addAll(likedUserIcons);
        }
    }

    public void setNewData(List<IndexDetailComent> datas) {
        // Null or empty input leaves an empty list; the full redraw covers the placeholder row
        // appearing or disappearing.
        mData.clear();
        if(datas != null && !datas.isEmpty()) {
            mData.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void addDataItem(IndexDetailComent itemData) {
        // Inserts before the current last entry, or at 0 when the list is empty. For example, with
        // 3 entries the new one goes to index 2 and the previous last entry moves to index 3.
        int position = mData.isEmpty() ? 0 : mData.size() - 1;
        addDataItem(position, itemData);
    }

    public void addDataItem(int position, IndexDetailComent itemData) {
        if(itemData == null) {
            return;
        }
        // The size before insertion decides which notification is sent; position must lie between
        // 0 and the current size or List.add throws.
        int oldSize = mData.size();
        mData.add(position, itemData);
        // With replies already listed, the row is announced as inserted at its position. While no
        // reply is listed, the empty-state row gives way to it instead, so the whole list is redrawn.
        if (oldSize > 1) {
            notifyItemInserted(position);
        } else {
            notifyDataSetChanged();
        }
    }

    public void addData(List<IndexDetailComent> datas) {
        if(datas == null || datas.isEmpty()) {
            return;
        }
        int oldSize = mData.size();
        mData.addAll(datas);
        // Notifies an insertion of `datas.size()` rows starting at the old entry count. A null or
        // empty list returns before anything is touched. While no reply is listed, the empty-state
        // row gives way to the replies instead, so the whole list is redrawn.
        if (oldSize > 1) {
            notifyItemRangeInserted(oldSize, datas.size());
        } else {
            notifyDataSetChanged();
        }
    }

    public String getDetailContentId() {
        return detailContentId;
    }

    /**
     * The content id is handed to every holder on bind and used by their like, reply and report
     * requests; a new id reaches rows only when they bind again.
     */
    public void setDetailContentId(String detailContentId) {
        this.detailContentId = detailContentId;
    }

    // 更新用户的关注状态
    public interface OnFollowButtonClickListener {
        /**
         * curIsFlow is the follow flag as stored before any change; the receiver decides what the
         * new state is.
         */
        void onFollowButtonClick(View v, String userId, int curIsFlow);
    }

    /**
     * Placeholder row holding a loading view and an empty-data view, with exactly one of them
     * visible after initData.
     */
    static class EmptyViewHolder extends BaseReplyViewHolder {

        protected LinearLayout llLoading;
        protected RelativeLayout rlNullData;

        public EmptyViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.ui_loading_null, parent, false));
            initView();
        }

        @Override
        protected void initView() {
            MethodBean.setMargin(itemView, -1, -1, 0,0,0,0, true);
            llLoading = (LinearLayout) itemView.findViewById(R.id.ui_Loading);
            rlNullData = (RelativeLayout) itemView.findViewById(R.id.ui_RlNull);
        }

        public void initData(boolean isLoading) {
            // Both views are hidden first so a reused holder never shows both at once.
            llLoading.setVisibility(View.GONE);
            rlNullData.setVisibility(View.GONE);
            if(isLoading) {
                llLoading.setVisibility(View.VISIBLE);
            } else {
                rlNullData.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Reply row: the shared comment layout plus a reply button that opens the comment window for
     * this reply.
     */
    static class CommentReplyContentViewHolder extends BaseReplyViewHolder {

        private LRTextView tvReply;

        public CommentReplyContentViewHolder(View itemView) {
            super(itemView);
            tvReply = (LRTextView) itemView.findViewById(R.id.comment_reply);
        }

        @Override
        protected void setContentData() {
            super.setContentData();
            // The listener is reinstalled whenever setContentData runs, so it always reads the
            // dataBean bound at that time.
            tvReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!UserDataManager.isLogin()) {
                        OperationManagementTools.noticeLogin(mContext);
                    } else {
                        if (dataBean.getUser() != null) {
                            // The nickname stays empty when the reply's author has the same
                            // nickname as the logged-in user; otherwise it carries the author's
                            // nickname, and the author's user id is passed either way.
                            String nickName = "";
                            if (UserDataManager.isLogin()) {
                                if (!dataBean.getUser().getNickName().equals(UserDataManager.getInstance().getUserData().getNickName())) {
                                    nickName = dataBean.getUser().getNickName();
                                }
                            }
                            String userId = dataBean.getUser().getUserId();
                            // Nothing happens without a push callback. This button passes the
                            // codes 21 and 6, while the popup's reply action passes 21 and 3.
                            if(mPushCallback != null) {
                                mPushCallback.shouCommentWindow(21, 6, detailContentId, nickName, userId);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Header row for the comment itself: the shared layout plus a follow button, a liked count
     * text and up to three liker avatars.
     */
    static class CommentDetailViewHolder extends BaseReplyViewHolder {

        /**
         * These views are assigned in initView, which the base constructor calls; the fields carry
         * no initializers, since an initializer would run after that call and overwrite the
         * assigned views.
         */
        private LRTextView tvFollow; // 关注
        /**
         * Points at the adapter's likedUserList, assigned by the adapter before each bind.
         */
        private List<String> likedUsers;
        private LRTextView tvLikedCount;
        private PileLayout plLikedUsers;

        public CommentDetailViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void setUserInfo() {
            // The base class fills name, team logo and badge first; the follow button is then
            // styled from the same user bean.
            super.setUserInfo();
            setFollowState();
        }

        @Override
        public void initView() {
            // Runs during the base constructor. super.initView must come first, because the extra
            // sizing below works on tvUserName and rvCommentContent, which it looks up.
            super.initView();
            MethodBean.setTextViewSize_32(tvUserName);
            MethodBean.setMargin(tvUserName, style.DP_12, 0, 0, 0);
            // 关注
            tvFollow = (LRTextView) itemView.findViewById(R.id.tv_follow);
            MethodBean.setTextViewSize_28(tvFollow);
            MethodBean.setMargin(tvFollow, style.DP_54, style.DP_28, 0, style.DP_4, 0, style.DP_4, true);
            MethodBean.setMargin(rvCommentContent, -1, -2, 0,style.DP_10,0,0, true);
            plLikedUsers = (PileLayout) itemView.findViewById(R.id.pl_liked_users);
            MethodBean.setLayoutSize(plLikedUsers, -2, style.DP_24, true);
            tvLikedCount = (LRTextView) itemView.findViewById(R.id.tv_liked_count);
            MethodBean.setTextViewSize_22(tvLikedCount);

            // The divider and the all-comments title are only sized here and not kept as fields,
            // since no later step touches them.
            View divider = itemView.findViewById(R.id.v_divider);
            MethodBean.setLayoutMargin(divider, style.DP_16, style.DP_22, style.DP_16, 0);
            LRTextView tvAllComment = (LRTextView) itemView.findViewById(R.id.tv_all_comment);
            MethodBean.setMargin(tvAllComment, style.DP_16, style.DP_20, style.DP_16, 0);
        }

        @Override
        protected void setLikedInfo() {
            super.setLikedInfo();
            // Both the text and the avatar count follow the comment's like count, not the size of
            // the liker URL list.
            tvLikedCount.setText(dataBean.getLikeCount() + " 人赞过");
            setLikedUsersHeadIcon(dataBean.getLikeCount());
        }

        protected void setFollowState() {
            if(dataBean.getUser() != null) {
                // The button is hidden only on the logged-in user's own comment; a logged-out
                // viewer always sees it, because the id match requires a login.
                if(dataBean.getUser().getUserId() != null
                        && UserDataManager.isLogin()
                        && dataBean.getUser().getUserId().equals(UserDataManager.getInstance().getUserData().getUserId())) {
                    tvFollow.setVisibility(View.GONE);
                } else { // 非当前用户的评论
                    tvFollow.setVisibility(View.VISIBLE);
                    // A flag of 1 shows the followed text, colour and background; any other value
                    // shows the follow text and the other style.
                    boolean isFollow = dataBean.getUser().getIsFlow() == 1;
                    if (isFollow) {
                        tvFollow.setText("已关注");
                        tvFollow.setTextColor(ContextCompat.getColor(mContext, R.color.color_8f93a1));
                        tvFollow.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rectangle_fill_ebeef4_corner_16));
                    } else {
                        tvFollow.setText("关注");
                        tvFollow.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        tvFollow.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rectangle_fill_ffc11a_corner_16));
                    }
                }
            }
        }

        private void setLikedUsersHeadIcon(int likeCount) {
            // Old avatars are removed first because the holder may carry views from an earlier
            // bind.
            plLikedUsers.removeAllViews();
            if(likeCount <= 0) {
                return;
            }

            // At most three avatars are shown, and URLs are taken from likedUsers by index, with
            // missing ones passed as null alongside the user_icon drawable. For example, likeCount
            // 5 with two URLs gives three avatars, the third loaded with a null URL.
            int useHeadIconCount = likeCount > 3 ? 3 : likeCount;
            LayoutInflater inflater = LayoutInflater.from(mContext);
            for (int i = 0; i < useHeadIconCount; i++) {
                View headIconView =inflater.inflate(R.layout.item_liked_user_list, plLikedUsers,false);
                MethodBean.setLayoutSize(headIconView, style.DP_24,style.DP_24);
                LRImageView ivUserIcon = (LRImageView)headIconView.findViewById(R.id.iv_user_icon);
                MethodBean.setLayoutSize(ivUserIcon, style.DP_20,style.DP_20);
                String likedUserIcon = likedUsers != null && !likedUsers.isEmpty()
                        && i < likedUsers.size() ? likedUsers.get(i) : null;
                LRImgLoadUtil.loadCircleCropEtag(ivUserIcon, likedUserIcon, R.drawable.user_icon);
                plLikedUsers.addView(headIconView);
            }
            // The right margin is only added when at least one avatar was inflated.
            int rightMargin = plLikedUsers.getChildCount() > 0 ? style.DP_8 : 0;
            MethodBean.setMargin(plLikedUsers, -2, style.DP_24, 0,0, rightMargin, 0, true);
        }

    }

    /**
     * Shared row logic for the header and replies. Views are looked up once in initView, and each
     * initData rebinds user info, like state and content for the given comment. The popup and its
     * listeners live per holder and are re-pointed at the current comment each time it opens.
     */
    abstract static class BaseReplyViewHolder extends LeRayViewHolder {

        RelativeLayout rlItem;
        LRImageView ivUserIcon;
        IconTextView tvUserIcon;
        ImageView ivShenfen;
        LRImageView ivHomeTeam; // 主队logo
        LRTextView tvUserName;
        RecyclerView rvCommentContent;
        LRTextView tvTime;
        // 评论点赞
        LRTextView tvGoodShow;
        LRImageView ivLike;
        ProgressBar pbLike;
        LinearLayout llLike;

        LinearLayout llLikeShow;
        private ImageView ivPop; // 评论弹框三个点
        public CustomPopupWindow popupWindow;

        /**
         * Set on each bind and cleared by release; click handlers read it at click time, so they
         * act on whatever comment is bound then.
         */
        IndexDetailComent dataBean;
        String detailContentId;
        /**
         * Adapter position captured at bind time and handed to the popup; it changes only when the
         * row binds again.
         */
        int indexPos;

        /**
         * Both callbacks are supplied by the adapter on every bind, before initData runs.
         */
        DetailPostAdapter.PushCallBack mPushCallback;
        FishDynamicAdapter.OnLikeListner mOnLikeClickListener;

        public BaseReplyViewHolder(View itemView) {
            super(itemView);
            // Called from this constructor, so subclass overrides of initView run before the
            // subclass's own constructor body.
            initView();
        }

        public void initData(IndexDetailComent data, String detailContentId) {
            // Visibility of the fallback initials, team logo and badge is reset first, so the
            // steps below only switch on what the new comment needs.
            resetView();
            this.dataBean = data;
            this.detailContentId = detailContentId;
            // Captured here so the popup can later be given this row's position.
            this.indexPos = getAdapterPosition();
            tvUserName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dataBean != null && dataBean.getUser() != null) {
                        PersonalActivity.lauch(mContext, dataBean.getUser().getUserId());
                    }
                }
            });
            // For the header this order matters: setUserInfo styles the follow button,
            // setLikedInfo draws the liker avatars from likedUsers, and setContentData last
            // rebuilds the content list, clamps the like count, writes the count text and loads
            // the avatar.
            setUserInfo();
            setLikedInfo();
            setContentData();
        }

        protected void setUserInfo() {
            if (dataBean.getUser() != null) {
                UserBean user = dataBean.getUser();
                tvUserName.setNoChanged(true);
                tvUserName.setText(user.getNickName());
                // The team logo is shown only with a non-empty logo, a non-empty team id and an id
                // other than "-1"; in every other case it stays hidden.
                if (dataBean.getUser().getHomeTeam() != null
                        && !TextUtils.isEmpty(dataBean.getUser().getHomeTeam().getLogo())
                        && !TextUtils.isEmpty(dataBean.getUser().getHomeTeam().getTeamId())
                        && !dataBean.getUser().getHomeTeam().getTeamId().equals("-1")) {
                    TeamBean teamBean = user.getHomeTeam();
                    LRImgLoadUtil.loadEtag(ivHomeTeam, teamBean.getLogo(), ConstantsBean.DEFEULT_HOMEICON);
                    ivHomeTeam.setVisibility(View.VISIBLE);
                } else {
                    ivHomeTeam.setVisibility(View.GONE);
                }
                // The badge drawable is cleared first so a recycled row does not keep the previous
                // user's badge. Only user types 1 and 2 get one, and only they show the badge view
                // that resetView hid.
                ivShenfen.setImageDrawable(null);
                switch (user.getUserType()) {
                    case 1:
                        ivShenfen.setVisibility(View.VISIBLE);
                        ivShenfen.setImageResource(R.drawable.shiming);
                        break;
                    case 2:
                        ivShenfen.setVisibility(View.VISIBLE);
                        ivShenfen.setImageResource(R.drawable.zhuanjiarenzheng);
                        break;
                }
            }
        }

        protected void setLikedInfo() {
            // Only a flag of 1 draws the liked icon; the count text itself is written later in
            // setContentData.
            if (dataBean.getIsLike() == 1) {
                ivLike.setImageResource(R.drawable.dynamic_islike);
            } else {
                ivLike.setImageResource(R.drawable.dynamic_nolike);
            }
            llLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A deleted comment only gets a toast and sends no request.
                    if(dataBean.isDelete() == 1) {
                        Toast.makeText(mContext, "已删除评论，不可进行操作", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (UserDataManager.isLogin()) {
                        // While the request runs the spinner replaces the heart; both callbacks
                        // swap them back.
                        pbLike.setVisibility(View.VISIBLE);
                        ivLike.setVisibility(View.GONE);
                        OperationManagementTools.clickLike(mContext, detailContentId, dataBean.getPostdate(), dataBean.getId(), new ActionCallBack() {
                            @Override
                            public void onSuccess(String params) {
                                pbLike.setVisibility(View.GONE);
                                ivLike.setVisibility(View.VISIBLE);
                                // The local state is toggled from the bean's flag rather than from
                                // the response: 0 becomes liked and any other value becomes
                                // unliked. Counts are floored at zero, so a stored -1 that is
                                // liked becomes 1 and a stored 0 that is unliked stays 0.
                                if (dataBean.getIsLike() == 0) {
                                    dataBean.setIsLike(1);
                                    int likeCount = dataBean.getLikeCount();
                                    likeCount = likeCount < 0 ? 0 : likeCount;
                                    dataBean.setLikeCount(likeCount + 1);
                                    tvGoodShow.setText(dataBean.getLikeCount() + "");
                                    ivLike.setImageResource(R.drawable.dynamic_islike);
                                    // The like listener is told only about a new like, never about
                                    // an unlike.
                                    if(mOnLikeClickListener != null) {
                                        mOnLikeClickListener.onLiikeListener(ivLike);
                                    }
                                } else {
                                    dataBean.setIsLike(0);
                                    int likeCount = dataBean.getLikeCount() - 1;
                                    likeCount = likeCount < 0 ? 0 : likeCount;
                                    dataBean.setLikeCount(likeCount);
                                    tvGoodShow.setText(dataBean.getLikeCount() + "");
                                    ivLike.setImageResource(R.drawable.dynamic_nolike);
                                }
                            }

                            @Override
                            public void onFailed(String message) {
                                pbLike.setVisibility(View.GONE);
                                ivLike.setVisibility(View.VISIBLE);
                                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        // Logged-out users get the login prompt and no request is sent.
                        pbLike.setVisibility(View.GONE);
                        OperationManagementTools.noticeLogin(mContext);
                    }
                }
            });
        }

        /**
         * Shared click handler installed on ivPop; it opens the action popup only for a comment
         * that is not deleted and whose first content entry is text (type 1), and does nothing
         * otherwise.
         */
        View.OnClickListener itemClick = new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                if(dataBean.isDelete() == 1) {
                    return;
                }
                if (dataBean != null && dataBean.getContentDatas() != null && !dataBean.getContentDatas().isEmpty()
                        && dataBean.getContentDatas().get(0).getType() == 1) {
                    // The popup is built once per holder and reused, so its bean and position are
                    // refreshed on every open and its buttons act on the comment currently bound.
                    if (popupWindow == null) {
                        View view1 = View.inflate(mContext, R.layout.layout_like_popup, null);
                        view1.measure(0, 0);
                        int windowHeight = v.getMeasuredHeight();
                        popupWindow = new CustomPopupWindow(view1, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                        popupWindow.setOutsideTouchable(true);
                        popupWindow.setFocusable(true);
                    }
                    popupWindow.setDataBean(dataBean);
                    popupWindow.setIndexPos(indexPos);
                    // An already open popup is closed before its buttons are rewired and it is
                    // shown again.
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }

                    final RelativeLayout rlDelReply = (RelativeLayout)popupWindow.getView(R.id.rlDel);
                    rlDelReply.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The popup's bean is read at tap time, which is the comment it was
                            // last opened for.
                            final IndexDetailComent currentItem = popupWindow.getDataBean();
                            NetWorkFactory_2.delMeCommemt(mContext, currentItem.getId(),
                                    new RequestService.ObjectCallBack<BaseBean>() {
                                        @Override
                                        public void onWin(BaseBean<BaseBean> baseBean) {
                                            // Only code 200 marks the comment deleted locally, closes
                                            // the popup and redraws this row's content, which then
                                            // shows the deleted notice. Any other code shows the
                                            // server message and leaves the item unchanged.
                                            if(baseBean.getCode() == 200) {
                                                currentItem.setDelete(1);
                                                popupWindow.dismiss();
                                                setContentData();
                                            } else {
                                                Toast.makeText(mContext, baseBean.getMsg(), Toast.LENGTH_SHORT).show();
                                            }
                                        }

                                        @Override
                                        public boolean onObjectCache(BaseBean<BaseBean> baseBean) {
                                            return false;
                                        }

                                        @Override
                                        public void onFailed(Throwable throwable, boolean b) {
                                            // On a network failure the item is left untouched and
                                            // only the error message is shown.
                                            Toast.makeText(mContext, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onCancel(Callback.CancelledException e) {}

                                        @Override
                                        public void onDone() {}
                                    });
                        }
                    });

                    llLikeShow = (LinearLayout) popupWindow.getView(R.id.llLikeShow);
                    if(dataBean.getUser() != null
                            && UserDataManager.getInstance().getUserData() != null
                            && !TextUtils.isEmpty(dataBean.getUser().getUserId())
                            && dataBean.getUser().getUserId().equals(UserDataManager.getInstance().getUserData().getUserId())) {
                        // 只有当前用户的评论，可以删除
                        rlDelReply.setVisibility(View.VISIBLE);
                        // The button strip is 196dp wide with the delete button and 152dp without
                        // it, 46dp high either way.
                        MethodBean.setViewWidthAndHeightRelativeLayout(llLikeShow, MethodBean.dip2px(mContext, 196), MethodBean.dip2px(mContext, 46));
                    } else {
                        rlDelReply.setVisibility(View.GONE);
                        MethodBean.setViewWidthAndHeightRelativeLayout(llLikeShow, MethodBean.dip2px(mContext, 152), MethodBean.dip2px(mContext, 46));
                    }

                    LRTextView tvLike = (LRTextView) popupWindow.getView(R.id.tvLike);
                    tvLike.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            popupWindow.dismiss();
                            // The popup is dismissed before its bean is read, so a missing bean
                            // simply closes it.
                            final IndexDetailComent currentItem = popupWindow.getDataBean();
                            if (currentItem == null) {
                                return;
                            }
                            if (!UserDataManager.isLogin()) {
                                OperationManagementTools.noticeLogin(mContext);
                            } else {
                                if (UserDataManager.isLogin()) {
                                    pbLike.setVisibility(View.VISIBLE);
                                    ivLike.setVisibility(View.GONE);
                                    // Unlike the heart button, which passes getPostdate, this
                                    // request passes getPublishDate as the date argument.
                                    OperationManagementTools.clickLike(mContext, detailContentId, currentItem.getPublishDate(), currentItem.getId(), new ActionCallBack() {
                                        @Override
                                        public void onSuccess(String params) {
                                            pbLike.setVisibility(View.GONE);
                                            ivLike.setVisibility(View.VISIBLE);
                                            // Toggles on the bean's own flag, 0 to liked and
                                            // anything else to unliked, changing the count by one
                                            // either way and redrawing this row's count and heart.
                                            if (currentItem.getIsLike() == 0) {
                                                currentItem.setIsLike(1);
                                                currentItem.setLikeCount(currentItem.getLikeCount() + 1);
                                                tvGoodShow.setText(currentItem.getLikeCount() + "");
                                                ivLike.setImageResource(R.drawable.dynamic_islike);
                                                if(mOnLikeClickListener != null) {
                                                    mOnLikeClickListener.onLiikeListener(ivLike);
                                                }
                                            } else {
                                                currentItem.setIsLike(0);
                                                currentItem.setLikeCount(currentItem.getLikeCount() - 1);
                                                tvGoodShow.setText(currentItem.getLikeCount() + "");
                                                ivLike.setImageResource(R.drawable.dynamic_nolike);
                                            }
                                        }

                                        @Override
                                        public void onFailed(String message) {
                                            pbLike.setVisibility(View.GONE);
                                            ivLike.setVisibility(View.VISIBLE);
                                            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                } else {
                                    pbLike.setVisibility(View.GONE);
                                    OperationManagementTools.noticeLogin(mContext);
                                }
                            }
                        }
                    });
                    final LRTextView tvReplyCount = (LRTextView) popupWindow.getView(R.id.tvReply);
                    final LRTextView tvLine = (LRTextView) popupWindow.getView(R.id.tvReplyLine);
                    // The reply entry and its separator are made visible on every open.
                    tvReplyCount.setVisibility(View.VISIBLE);
                    tvLine.setVisibility(View.VISIBLE);
                    tvReplyCount.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow.dismiss();
                            if (!UserDataManager.isLogin()) {
                                OperationManagementTools.noticeLogin(mContext);
                            } else {
                                // The nickname rule matches the reply row's button, but this
                                // action opens the comment window with codes 21 and 3.
                                if (popupWindow.getDataBean() != null && popupWindow.getDataBean().getUser() != null) {
                                    String nickName = "";
                                    if (UserDataManager.isLogin()) {
                                        if (!popupWindow.getDataBean().getUser().getNickName().equals(UserDataManager.getInstance().getUserData().getNickName())) {
                                            nickName = popupWindow.getDataBean().getUser().getNickName();
                                        }
                                    }
                                    String userId = popupWindow.getDataBean().getUser().getUserId();
                                    if(mPushCallback != null) {
                                        mPushCallback.shouCommentWindow(21, 3, detailContentId, nickName, userId);
                                    }
                                }
                            }
                        }
                    });
                    LRTextView tvjuBao = (LRTextView) popupWindow.getView(R.id.tvReport);
                    tvjuBao.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow.dismiss();
                            // Reports the comment bound to the row at tap time, using dataBean
                            // rather than the popup's bean.
                            IndexLayoutCreaterManager.showPopupWindow(mContext, v, 1, detailContentId, "", dataBean.getId(), "", null);
                        }
                    });
                    // The popup is placed at x = WxApplication.WIDTH / 2 minus calWidth(150), and
                    // calWidth(45) above the tapped view's top edge on screen.
                    int[] location = new int[2];
                    v.getLocationOnScreen(location);
                    int rightIndex = WxApplication.WIDTH / 2 - MethodBean.calWidth(150);
                    popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, rightIndex, location[1] - MethodBean.calWidth(45));
                }

            }
        };

        @Override
        public void release() {
            // Pending Glide requests on both image views are cleared and dataBean is dropped; the
            // username and avatar click handlers check for a null bean and then do nothing.
            super.release();
            if (ivUserIcon != null) {
                Glide.with(mContext).clear(ivUserIcon);
            }
            if (ivHomeTeam != null) {
                Glide.with(mContext).clear(ivHomeTeam);
            }
            dataBean = null;
        }

        protected void setContentData() {
            // The popup listener is installed again on every content bind.
            ivPop.setOnClickListener(itemClick);
            // Adjacent text entries (type 1) are folded into one, joined with "<br/>". For
            // example, [text A, text B, image] becomes [text "A<br/>B", image]. The first entry is
            // always kept, and non-text entries are appended as they come. A first text entry is kept
            // as a copy, so the folding leaves dataBean's own entry as it came and a later bind
            // folds the original parts again.
            List<IndexDetailPageBean.ContentDatasBean> contentDatas = new ArrayList<>();
            if (dataBean.getContentDatas() != null && dataBean.getContentDatas().size() > 0) {
                // 相邻的文字段合并成一段
                for (int i = 0; i < dataBean.getContentDatas().size(); ) {
                    IndexDetailPageBean.ContentDatasBean preBean = dataBean.getContentDatas().get(i);
                    if (i == 0) {
                        contentDatas.add(preBean.getType() == 1 ? preBean.copy() : preBean);
                    }
                    IndexDetailPageBean.ContentDatasBean nextBean = null;
                    i++;
                    if (i < dataBean.getContentDatas().size()) {
                        nextBean = dataBean.getContentDatas().get(i);
                    }
                    if (nextBean != null) {
                        if (nextBean.getType() == contentDatas.get((contentDatas.size() - 1)).getType() && contentDatas.get((contentDatas.size() - 1)).getType() == 1) {
                            contentDatas.get((contentDatas.size() - 1)).setContent(contentDatas.get((contentDatas.size() - 1)).getContent() + "<br/>" + nextBean.getContent());
                        } else {
                            if (nextBean.getType() != 1) {
                                contentDatas.add(nextBean);
                            }
                        }
                    }
                }
            }
            // A new inner adapter is built on every call from the folded list and the current
            // delete flag, so after a delete succeeds, calling this again redraws the row as the
            // deleted notice.
            MultiItemBaseRecycleViewAdapter adapterComment = getDetailPostCommentAdapter(mContext, contentDatas, itemClick, dataBean.isDelete());
            MethodBean.setRvVerticalNoScroll(rvCommentContent, mContext);
            rvCommentContent.setAdapter(adapterComment);

            // A negative count is written back as 0 in the bean, so later like toggles start from
            // zero.
            if (dataBean.getLikeCount() < 0) {
                dataBean.setLikeCount(0);
            }
            tvGoodShow.setText(dataBean.getLikeCount() + "");
            tvTime.setText(TimeUtils.getComentTime(dataBean.getPostdate(), 2));

            ivUserIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dataBean != null && dataBean.getUser() != null) {
                        PersonalActivity.lauch(mContext, dataBean.getUser().getUserId());
                    }
                }
            });
            // 头像加载失败  显示默认
            if(dataBean.getUser() != null) {
                // On a failed avatar load the initials view shows the nickname instead; returning
                // true tells Glide the failure is handled, and returning false on success lets
                // Glide set the image as usual.
                LRImgLoadUtil.loadCircle(ivUserIcon, dataBean.getUser().getHeadImageUrl(), new RequestListener() {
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
            }
        }

        protected void resetView() {
            // Undoes what an earlier bind may have switched on; called at the start of each
            // initData.
            tvUserIcon.setVisibility(View.GONE);
            ivHomeTeam.setVisibility(View.GONE);
            ivShenfen.setVisibility(View.GONE);
        }


        protected void initView() {
            // Called once from the constructor; every later bind reuses these views and the sizes
            // taken from the holder's style dimensions.
            rlItem = (RelativeLayout)itemView.findViewById(R.id.rl_item);
            rlItem.setPadding(style.DP_16, 0, style.DP_16, 0);
            ivPop = (ImageView) itemView.findViewById(R.id.ivPop);
            ivUserIcon = (LRImageView) itemView.findViewById(R.id.user_icon);
            MethodBean.setLayoutSize(ivUserIcon, style.DP_33, style.DP_33);
            tvUserIcon = (IconTextView) itemView.findViewById(R.id.tvUserIcon);
            MethodBean.setLayoutSize(tvUserIcon, style.DP_33, style.DP_33, true);
            tvUserName = (LRTextView) itemView.findViewById(R.id.user_name);
            MethodBean.setTextViewSize_32(tvUserName);
            MethodBean.setMargin(tvUserName, style.DP_12, 0, 0, 0);
            // Caps the name's width at WxApplication.WIDTH minus style.DP_130.
            tvUserName.setMaxWidth(WxApplication.WIDTH - style.DP_130);
            ivHomeTeam = (LRImageView) itemView.findViewById(R.id.ivHomeTeam);
            MethodBean.setMargin(ivHomeTeam, style.DP_12, style.DP_12, style.DP_4, 0, 0, 0, true);
            ivShenfen = (ImageView) itemView.findViewById(R.id.ivZhuanjia);
            MethodBean.setMargin(ivShenfen, style.DP_12, style.DP_12, style.DP_4, 0, 0, 0, true);
            rvCommentContent = (RecyclerView) itemView.findViewById(R.id.rvCommentContent);
            // The layout manager is set once here, while setContentData only swaps the adapter.
            rvCommentContent.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            MethodBean.setMargin(rvCommentContent, -1, -2, 0,style.DP_10,0,0, true);
            tvTime = (LRTextView) itemView.findViewById(R.id.time);
            MethodBean.setTextViewSize_22(tvTime);
            llLike = (LinearLayout) itemView.findViewById(R.id.llLike);
            ivLike = (LRImageView) itemView.findViewById(R.id.ivLike);
            pbLike = (ProgressBar) itemView.findViewById(R.id.pbLike);
            tvGoodShow = (LRTextView) itemView.findViewById(R.id.goodtvshow);
            MethodBean.setTextViewSize_22(tvGoodShow);
        }

        /**
         * 帖子详情页评论的数据适配器
         */
        protected MultiItemBaseRecycleViewAdapter getDetailPostCommentAdapter(final Context context, final List<IndexDetailPageBean.ContentDatasBean> data, final View.OnClickListener itemClick, final int isDelete) {
            // The delete flag is fixed when the adapter is built, so a change to the bean shows
            // only after setContentData builds a new adapter.
            final int delete = isDelete;
            final MultiItemBaseRecycleViewAdapter adapter = new MultiItemBaseRecycleViewAdapter<IndexDetailPageBean.ContentDatasBean>(context, data, true,
                    new MultiItemTypeSupport<IndexDetailPageBean.ContentDatasBean>() {
                        @Override
                        public int getLayoutId(int itemType) {
                            int type = itemType;
                            // For a deleted comment every entry inflates the text layout, so the
                            // deleted notice can be written into tvContentText at position 0.
                            if(isDelete == 1) {
                                type = 1;
                            }
                            // Type 1 uses the text layout, type 10 the image grid layout, and
                            // every other type the single image layout.
                            switch (type) {
                                case 1:
                                    return R.layout.comment_txt;
                                case 10:
                                    return R.layout.index_videolayout;
                                default:
                                    return R.layout.detail_commentlayout;
                            }
                        }

                        @Override
                        public int getItemViewType(int position, IndexDetailPageBean.ContentDatasBean contentBean) {
                            // The entry's content type is its view type, which getLayoutId above
                            // maps to a layout.
                            return contentBean.getType();
                        }
                    }) {

                private boolean clickTxt = true;

                @Override
                public void convert(final BaseViewHolder holder, final IndexDetailPageBean.ContentDatasBean contentBean) {

                    // 评论已删除   显示内容
                    if(delete == 1 && holder.getAdapterPosition() == 0) {
                        holder.itemView.setOnClickListener(null);
                        ExpandableTextView tvText = (ExpandableTextView) holder.getView(R.id.tvContentText);
                        MethodBean.setTextViewSize_28(tvText);
                        tvText.setTextColor(ContextCompat.getColor(mContext, R.color.color_ababab));
                        tvText.setText("评论已删除");
                        return;
                    }

                    // Any exception while filling an entry is caught and dropped, leaving that
                    // entry as it was inflated.
                    try {
                        switch (contentBean.getType()) {
                            case 1:
                                ExpandableTextView tvText = (ExpandableTextView) holder.getView(R.id.tvContentText);
                                // The text is cleared before the expandable view is refilled,
                                // since holders are reused.
                                tvText.setText("");
                                MethodBean.setSpecialClick(tvText, holder.getConvertView());
                                MethodBean.setTextViewSize_28(tvText);
                                tvText.setTextColor(ContextCompat.getColor(mContext, R.color.color_111111));
                                tvText.updateForRecyclerView(contentBean.getContent(), 0, 0);
                                // The full text as the view holds it is stored on the bean as
                                // shareContent.
                                contentBean.shareContent = tvText.getOrignalString();
                                tvText.setLineSpacing(ViewUtils.dip2px(mContext, 5), 1);
                                tvText.setFocusable(false);
                                break;
                            case 10:
                                if (contentBean.getIconUrls() != null && contentBean.getIconUrls().size() > 0) {
                                    // 图片列表
                                    RecyclerView rvIcon = (RecyclerView) holder.getView(R.id.index_video_rv);
                                    // Two images use two columns and any other count uses three: 2
                                    // images make one row of two, 4 images a row of three plus
                                    // one.
                                    int spanCount = 3;
                                    if(contentBean.getIconUrls().size() == 2) {
                                        spanCount = 2;
                                    }
                                    MethodBean.setViewWidthAndHeightLinearLayout(rvIcon, BaseReplyViewHolder.this.style.commentRv_Width, 0);
                                    MethodBean.setRvGridLayout(rvIcon, mContext, spanCount);
                                    BaseRecycleViewAdapter<IconBean> adapter = getCommentImageAdapter(context, contentBean.getIconUrls());
                                    rvIcon.setAdapter(adapter);
                                }
                                break;
                            default:
                                if (contentBean == null && contentBean.getBigImageUrl().equals("")) {
                                    return;
                                }
                                final LRImageView imageLoadView = (LRImageView) holder.getView(R.id.ivDetailPost);
                                imageLoadView.setVisibility(View.VISIBLE);
                                // The thumbnail comes from getIcon; the big image URL is only used
                                // when the image is tapped.
                                imageLoadView.loadImageWithDefault(contentBean.getIcon(), ConstantsBean.DEFAULTE_IMAGE, 12);
                                // GIF entries (type 3) show a tag; tapping it hides the tag and
                                // loads the animated image into the same view.
                                if (contentBean.getType() == 3) {
                                    final LRImageView ivGifTag = (LRImageView) holder.getView(R.id.ivGifTag);
                                    ivGifTag.setVisibility(View.VISIBLE);
                                    ivGifTag.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ivGifTag.setVisibility(View.GONE);
                                            imageLoadView.loadCenterInside(contentBean.getGif());
                                        }
                                    });
                                }

                                imageLoadView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Type 2 opens the big image, or the thumbnail when no big
                                        // URL exists, and type 3 opens the GIF; both pass the
                                        // whole folded list to ImageActivity, and other types
                                        // ignore the tap.
                                        int type = contentBean.getType();
                                        switch (type) {
                                            case 2:
                                                String content = contentBean.getBigImageUrl();
                                                if (TextUtils.isEmpty(contentBean.getBigImageUrl())) {
                                                    content = contentBean.getIcon();
                                                }
                                                ImageActivity.lauch(mContext, content, OperationManagementTools.contentToString(data));
                                                break;
                                            case 3:
                                                ImageActivity.lauch(mContext, contentBean.getGif(), OperationManagementTools.contentToString(data));
                                                break;
                                        }
                                    }
                                });
                                break;

                        }
                    } catch (Exception e) {
                    }

                }
            };

            return adapter;
        }

        /**
         * 帖子图片列表
         * @param iconUrls 图片数据
         */
        protected BaseRecycleViewAdapter<IconBean> getCommentImageAdapter(final Context mContext,
                                                                          final List<IconBean> iconUrls) {
            // Big image URLs in display order, built once per adapter and passed with every tap so
            // the viewer receives all images of the entry.
            final List<String> multiList = new ArrayList<>();
            for (IconBean iconBean : iconUrls) {
                multiList.add(iconBean.getBigImageUrl());
            }
            BaseRecycleViewAdapter adapter = new BaseRecycleViewAdapter<IconBean>(mContext, R.layout.comment_layout, iconUrls) {
                @Override
                public void convert(BaseViewHolder holder, final IconBean iconBean) {
                    RelativeLayout rlImAge = (RelativeLayout) holder.getView(R.id.rlSomeImgLayout);
                    LRImageView ivIcon = (LRImageView) holder.getView(R.id.ivDetailPost);
                    LRImageView ivGifTag = (LRImageView) holder.getView(R.id.ivGifTag);

                    // A non-GIF hides the tag with INVISIBLE, which keeps its layout space.
                    if (iconBean.getIsGif() == 1) {
                        ivGifTag.setVisibility(View.VISIBLE);
                    } else {
                        ivGifTag.setVisibility(View.INVISIBLE);
                    }

                    rlImAge.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OperationManagementTools.jumpToImageActivity(mContext, iconBean.getBigImageUrl(), multiList);
                        }
                    });
                    // Cells are squared to the two-image or three-image width only for those
                    // counts; any other count keeps the size given by the layout.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlImAge.getLayoutParams();
                    switch (iconUrls.size()) {
                        case 2:
                            layoutParams.height = BaseReplyViewHolder.this.style.commentImage_Width2;
                            layoutParams.width = BaseReplyViewHolder.this.style.commentImage_Width2;
                            break;
                        case 3:
                            layoutParams.height = BaseReplyViewHolder.this.style.commentImage_Width3;
                            layoutParams.width = BaseReplyViewHolder.this.style.commentImage_Width3;
                            break;
                    }
                    rlImAge.setLayoutParams(layoutParams);

                    // The thumbnail asks getRealLoadImage for a 300 by 300 version of the icon
                    // URL.
                    String ivIcon1 = LRImageView.getRealLoadImage(iconBean.getIcon(),300, 300);
                    ivIcon.loadImageWithDefault(ivIcon1, ConstantsBean.DEFAULTE_IMAGE);
                }
            };
            return adapter;
        }

        /**
         * Set by the adapter before each bind; the like handlers read it at click time.
         */
        public void setOnLikeClickListener(FishDynamicAdapter.OnLikeListner onLikeClickListener) {
            this.mOnLikeClickListener = onLikeClickListener;
        }

        public void setPushCallback(DetailPostAdapter.PushCallBack pushCallback) {
            mPushCallback = pushCallback;
        }
    }
}
