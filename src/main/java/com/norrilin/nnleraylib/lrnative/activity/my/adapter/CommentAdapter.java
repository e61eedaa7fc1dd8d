/*
 * Shows a RecyclerView list of notifications about likes, comments, replies and mentions, one row
 * per list item, and lets the user delete an entry by long-pressing its row. onBindViewHolder
 * first blanks the row's texts through setEntry, then initData fills avatar, name, time and two
 * text lines according to the item's comment type. Tapping the avatar launches PersonalActivity
 * for the item's at-user; tapping the row sends an update broadcast and opens the post detail.
 * Long-press shows a confirmation dialog whose confirm button sends the delete request; on success
 * the item is removed from the list given to the constructor and the remove listener is told once
 * the list is empty.
 */
package com.norrilin.nnleraylib.lrnative.activity.my.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.ConstantsBean;
import com.norrilin.nnleraylib.bean.index.IndexDetailPageBean;
import com.norrilin.nnleraylib.bean.user.CommentToMeBean;
import com.norrilin.nnleraylib.bean.user.UserBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.my.CommentToMeView;
import com.norrilin.nnleraylib.lrnative.activity.user.PersonalActivity;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.BroadCastUtils;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.view.CommonNoticeDialog;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.List;

import org.xutils.common.Callback;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentHolder> {
    /**
     * Held by reference, not copied, so a successful delete also removes the item from the
     * caller's list.
     */
    private List<CommentToMeBean.ListBean> mList;
    /**
     * Codes matched against getCommentType(): codes 0 and 1 show the like icon, codes 2 to 4 show
     * the current comment text.
     */
    private static final int DIANZAN_WENZHANG = 0;//点赞原文章
    private static final int DIANZAN_COMMENT = 1;//点赞评论
    private static final int COMMENT = 2;//评论了
    private static final int REPLAY = 3;//回复了自己
    private static final int A_T = 4;//@了
    /**
     * Used to inflate rows, launch activities, build the dialog and show toasts.
     */
    private Activity mContext;
    /**
     * May be null; it is called only when a successful delete leaves the list empty.
     */
    private CommentToMeView.RemoveListener listener;

    public CommentAdapter(Activity context, List<CommentToMeBean.ListBean> list){
        this.mContext = context;
        this.mList = list;
    }
    @Override
    public CommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No parent is passed to inflate, so the XML root's layout parameters are not applied to
        // the row.
        View view = View.inflate(mContext, R.layout.item_atme_first,null);
        return new CommentHolder(view);
    }

    @Override
    public void onBindViewHolder(CommentHolder holder, final int position) {
        // The texts must be cleared before initData, because several branches set tvLastComment
        // only under a condition, and a recycled holder would otherwise keep the previous row's
        // text.
        holder.setEntry();
        holder.initData(mList.get(position));
    }

    @Override
    public int getItemCount() {
        // Shrinks as deletes succeed, and notifyDataSetChanged then rebinds the rows.
        return mList.size();
    }

    /**
     * Replaces any listener set before.
     */
    public void setRemoveListener(CommentToMeView.RemoveListener removeListener){
        this.listener = removeListener;
    }
    /**
     * Holds the views of one row and the item currently bound to it.
     */
    class CommentHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private LRImageView ivIcon;
        private LRTextView tvName;
        private LRTextView tvCommentTime;
        private LRTextView tvCurrentComment;
        private LRTextView tvLastComment;
        private final RelativeLayout rlContentCount;
        private LRTextView tvCommentNums;
        /**
         * Reassigned on every bind, so itemLisner always opens the item now shown rather than the
         * one first bound.
         */
        private CommentToMeBean.ListBean dataBean;
        private ImageView ivDz;
        private View rootView;

        public CommentHolder(View view) {
            super(view);
            ivIcon = (LRImageView) view.findViewById(R.id.ivCommentIcon);
            ivDz = (ImageView) view.findViewById(R.id.ivDz);
            ivIcon.setOnClickListener(this);
            tvName = (LRTextView) view.findViewById(R.id.tvCommentName);
            // Text sizes are applied once per holder, since holders are reused across binds.
            MethodBean.setTextViewSize_26(tvName);
            tvCommentTime = (LRTextView) view.findViewById(R.id.tvCommentTime);
            MethodBean.setTextViewSize_22(tvCommentTime);
            tvCurrentComment = (LRTextView) view.findViewById(R.id.tvCurrentComment);
            MethodBean.setTextViewSize_30(tvCurrentComment);
            tvLastComment = (LRTextView) view.findViewById(R.id.tvLastComment);
            MethodBean.setTextViewSize_22(tvLastComment);
            rlContentCount = (RelativeLayout) view.findViewById(R.id.rlContentCount);
            tvCommentNums = (LRTextView) view.findViewById(R.id.tvCommentNums);
            rootView = view.findViewById(R.id.atme_rootview);
            MethodBean.setTextViewSize_22(tvCommentNums);
        }

        /**
         * Resets visibilities, picks the user to display, then builds two summaries:
         * tvCurrentComment for the comment itself and tvLastComment for what it refers to.
         */
        public void initData(final CommentToMeBean.ListBean dataBean) {
          tvCurrentComment.setText("");
            this.dataBean = dataBean;
            // Replaces the holder's own listener set in the constructor; the launch happens only
            // when the at-user exists and has a non-empty id.
            ivIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(dataBean.getAtUser()!=null&&!TextUtils.isEmpty(dataBean.getAtUser().getUserId())){
                        PersonalActivity.lauch(mContext,dataBean.getAtUser().getUserId());
                    }
                }
            });
            rootView.setOnClickListener(itemLisner);
            rootView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // getAdapterPosition is read at press time, so it reflects rows removed after
                    // this bind.
                    showPopupWindow(getAdapterPosition(), v);
                    // Returning true consumes the long press, so the row's click listener does not
                    // also fire.
                    return true;
                }
            });
            // Everything optional starts hidden because holders are recycled; each case below
            // shows only what it needs.
            ivDz.setVisibility(View.INVISIBLE);
            tvCurrentComment.setVisibility(View.INVISIBLE);
            rlContentCount.setVisibility(View.GONE);
            // Collects the summary of content pieces, one label or text per piece.
            String comment = "";
            // The at-user takes precedence; the comment's author is the fallback, and if both are
            // null the name stays blank from setEntry.
            UserBean user = dataBean.getAtUser();
            if(user == null && dataBean.getCommentData()!=null){
                user = dataBean.getCommentData().getUser();
            }
            if(user != null){
                ivIcon.loadRoundImageWithDefault(user.getHeadImageUrl(), ConstantsBean.DEFEULT_ICON);
                tvName.setText(user.getNickName());
            }
            // Any comment type other than 0 to 4 fills only avatar, name and time.
            switch (dataBean.getCommentType()){
                case DIANZAN_WENZHANG:
                    ivDz.setVisibility(View.VISIBLE);
                    // For a liked article only the first content piece is summarized, and only if
                    // it is non-null.
                    if(dataBean.getContentDatas()!=null&&dataBean.getContentDatas().size()>0&&dataBean.getContentDatas().get(0)!=null){
                        IndexDetailPageBean.ContentDatasBean datasBean = dataBean.getContentDatas().get(0);
                        // Type 1 appends the piece's text, types 2, 3 and 4 append a bracketed
                        // placeholder label, and any other type adds nothing; for example a type 3
                        // piece gives "[动图]".
                        switch (datasBean.getType()){
                            case 2:
                                comment = comment + "[图片]";
                                break;
                            case 1:
                                comment = comment + datasBean.getContent();
                                break;
                            case 3:
                                comment = comment + "[动图]";
                                break;
                            case 4:
                                comment = comment + "[视频]";
                                break;
                        }
                        // The title is used only when the summary came out empty and a title
                        // exists; for example a first piece of unknown type 7 with title "Hi"
                        // shows "Hi".
                        if(TextUtils.isEmpty(comment) && !TextUtils.isEmpty(dataBean.getTitle())){
                            tvLastComment.setText(dataBean.getTitle());
                        }else {
                            tvLastComment.setText(comment);
                        }

                    }else {
                        // With no content pieces and no title, tvLastComment stays blank.
                        if(!TextUtils.isEmpty(dataBean.getTitle())){
                            tvLastComment.setText(dataBean.getTitle());
                        }
                    }
                    break;
                case DIANZAN_COMMENT:
                    ivDz.setVisibility(View.VISIBLE);
                    // For a liked comment every piece is concatenated in order; for example text
                    // "Nice" followed by a type 2 piece gives "Nice[图片]".
                    if(dataBean.getCommentData()!=null&&dataBean.getCommentData().getContentDatas()!=null&&dataBean.getCommentData().getContentDatas().size()>0){
                        for(int i =0;i<dataBean.getCommentData().getContentDatas().size();i++){
                            IndexDetailPageBean.ContentDatasBean adapterBean = dataBean.getCommentData().getContentDatas().get(i);
                            switch (adapterBean.getType()){
                                case 2:
                                    comment = comment + "[图片]";
                                    break;
                                case 1:
                                    comment = comment + adapterBean.getContent();
                                    break;
                                case 3:
                                    comment = comment + "[动图]";
                                    break;
                                case 4:
                                    comment = comment + "[视频]";
                                    break;
                            }
                        }
                        if(TextUtils.isEmpty(comment) && !TextUtils.isEmpty(dataBean.getTitle())){
                            tvLastComment.setText(dataBean.getTitle());
                        }else {
                            tvLastComment.setText(comment);
                        }
                    }else {
                        if(!TextUtils.isEmpty(dataBean.getTitle())){
                            tvLastComment.setText(dataBean.getTitle());
                        }
                    }
                    break;
                // Comment, reply and mention share one path: tvCurrentComment shows all pieces of
                // commentData joined the same way as above.
                case COMMENT:
                case REPLAY:
                case A_T:
                    tvCurrentComment.setVisibility(View.VISIBLE);
                    if(dataBean.getCommentData() != null && dataBean.getCommentData().getContentDatas() != null&&dataBean.getCommentData().getContentDatas().size()>0){
                        for(int i = 0;i<dataBean.getCommentData().getContentDatas().size();i++){
                            IndexDetailPageBean.ContentDatasBean dataBean1 = dataBean.getCommentData().getContentDatas().get(i);
                            switch (dataBean1.getType()){
                                case 2:
                                    comment = comment + "[图片]";
                                    break;
                                case 1:
                                    comment = comment + dataBean1.getContent();
                                    break;
                                case 3:
                                    comment = comment + "[动图]";
                                    break;
                                case 4:
                                    comment = comment + "[视频]";
                                    break;
                            }
                        }
                        tvCurrentComment.setText(comment);
                        // Only a reply shows the counter row and takes its second line from the
                        // replied-to comment.
                        if(dataBean.getCommentType() == REPLAY) {
                            // For example a content count of 3 shows "还有3个回复 >"; zero or a missing
                            // user keeps the counter hidden.
                            if(user != null && user.getContentCount()>0){
                                tvCommentNums.setText("还有"+user.getContentCount()+"个回复 >");
                                rlContentCount.setVisibility(View.VISIBLE);
                            }else {
                                rlContentCount.setVisibility(View.GONE);
                            }
                            String content = dataBean.getReplyCommentData().getContent();
                            // An empty reply text falls back to the title; otherwise the text is
                            // shown, even if the title is empty too.
                            if(TextUtils.isEmpty(content) && !TextUtils.isEmpty(dataBean.getTitle())){
                                tvLastComment.setText(dataBean.getTitle());
                            }else {
                                tvLastComment.setText(content);
                            }
                        }
                        else {
                            // For comments and mentions the second line summarizes only the first
                            // piece of the item's own content.
                            if(dataBean.getContentDatas() != null && dataBean.getContentDatas().size() > 0&&dataBean.getContentDatas().get(0)!=null){
                                IndexDetailPageBean.ContentDatasBean dataBean1 = dataBean.getContentDatas().get(0);
                                // Cleared so the current comment text built above is not prepended
                                // to this summary.
                                comment = "";
                                switch (dataBean1.getType()){
                                    case 2:
                                        comment = comment + "[图片]";
                                        break;
                                    case 1:
                                        comment = comment + dataBean1.getContent();
                                        break;
                                    case 3:
                                        comment = comment + "[动图]";
                                        break;
                                    case 4:
                                        comment = comment + "[视频]";
                                        break;
                                }
                                if(TextUtils.isEmpty(comment) && !TextUtils.isEmpty(dataBean.getTitle())){
                                    tvLastComment.setText(dataBean.getTitle());
                                }else {
                                    tvLastComment.setText(comment);
                                }
                            }else{
                                if(!TextUtils.isEmpty(dataBean.getTitle())){
                                    tvLastComment.setText(dataBean.getTitle());
                                }
                            }
                        }

                    }else {
                        // Without commentData pieces tvCurrentComment stays visible but blank, and
                        // the second line gets only the title, if any.
                        if(!TextUtils.isEmpty(dataBean.getTitle())){
                            tvLastComment.setText(dataBean.getTitle());
                        }
                    }
                    break;
            }
            // Set for every comment type, including unknown ones.
            tvCommentTime.setText(dataBean.getAddTime());
        }
        /**
         * Clears the five text views of the row; visibility is reset separately in initData.
         */
        public void setEntry(){
        tvCommentNums.setText("");
        tvCommentTime.setText("");
        tvCurrentComment.setText("");
        tvLastComment.setText("");
        tvName.setText("");
        }

        @Override
        public void onClick(View v) {
        }

        /**
         * Reads dataBean at click time, so it uses the item from the latest bind; the update
         * broadcast is sent before the detail activity starts.
         */
        private View.OnClickListener itemLisner = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BroadCastUtils.sendUpdateNotice(mContext);
                OperationManagementTools.skipDetailPostActivity(mContext,dataBean.getPubTime(),dataBean.getContentId(), 0);
            }
        };

    }



    /**
     * position is the adapter position captured at the long press; the dialog only confirms or
     * dismisses.
     */
    private void showPopupWindow(final int position, View view) {
        final CommonNoticeDialog dialog = new CommonNoticeDialog(mContext);
        dialog.setContent("是否删除？")
                .setLeftContent("取消")
                .setOnLeftClickListener(new CommonNoticeDialog.OnDialogClickListener() {
                    @Override
                    public void OnClick(View view) {
                        dialog.dismiss();
                    }
                })
                .setRightContent("确定")
                .setOnRightClickListener(new CommonNoticeDialog.OnDialogClickListener() {
                    @Override
                    public void OnClick(View view) {
                        // The item is looked up again at confirm time, and its contentId
                        // identifies what the server deletes.
                        delMeComment(mList.get(position).getContentId(),position);
                        dialog.dismiss();
                    }
                }).show();
    }

    private void delMeComment(String string,final int position) {
        // The item is captured before the request so removal goes by object rather than index, and
        // still hits the right row if positions shift while the request is running.
        final CommentToMeBean.ListBean item = mList.get(position);
        NetWorkFactory_2.delMeCommemt(mContext, string, new RequestService.ObjectCallBack<BaseBean>() {
            @Override
            public void onWin(BaseBean<BaseBean> indexInfo) {
                // Only code 200 counts as success; any other code leaves the list untouched and
                // shows the server's message.
                if(indexInfo.getCode() == 200){
                    mList.remove(item);
                    notifyDataSetChanged();
                    // allRemove fires only when this removal emptied the list and a listener is
                    // set.
                    if(mList.size() == 0 && listener!=null){
                        listener.allRemove();
                    }
                }else {
                    Toast.makeText(mContext,indexInfo.getMsg(),Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailed(Throwable e, boolean b) {
                // A failed request shows the exception message and leaves the list as it was.
                Toast.makeText(mContext,e.getMessage(),Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Callback.CancelledException e) {

            }

            @Override
            public void onDone() {

            }

            @Override
            public boolean onObjectCache(BaseBean<BaseBean> indexInfo) {
                return false;
            }
        });
    }

}
