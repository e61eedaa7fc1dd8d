/*
 * Shows one comment at the top of a list with its replies below, fetched in pages from the server
 * by comment id, detail id and publish time. Row 0 of dataList holds the comment itself. A refresh
 * rebuilds the list around it, paging up appends replies using minTime as the cursor, and a reply
 * posted here goes in at row 1. showCommentWindow checks login, opens the input window and
 * remembers which comment is being answered; the window's result comes back through commitPush,
 * which posts it and updates the list. A reply row that has replies of its own opens another
 * instance of this screen.
 */
package com.norrilin.nnleraylib.lrnative.activity.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.king.view.superswiperefreshlayout.SuperSwipeRefreshLayout;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.index.DetailReplyBean;
import com.norrilin.nnleraylib.bean.index.IndexDetailComent;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.DetailPostAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.lrnative.view.CustomCommentWindow;
import com.norrilin.nnleraylib.lrnative.view.VerticalSwipeRefreshLayout;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.IndexLayoutCreaterManager;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.utlis.UserDataManager;
import com.norrilin.nnleraylib.view.BitmapProviderFactory;
import com.sum.slike.SuperLikeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A comment and its replies on a page of their own: replies load page by page, and the user can
 * reply to the comment or to any reply (after login).
 */
public class DetailReplyActivity extends BaseActivity {
    /**
     * Shared with replyAdapter by reference, so it is changed in place and then notified. Index 0
     * is the comment being shown; the rest are replies in the order they arrived.
     */
    private final List<IndexDetailComent> dataList = new ArrayList<>();
    private BaseRecycleViewAdapter<IndexDetailComent> replyAdapter;
    private VerticalSwipeRefreshLayout svReply;
    /**
     * Comes from the intent. When it is null the screen shows only the empty view and makes no
     * request, since initData and commitPush read its id.
     */
    private IndexDetailComent bean;
    private String detailID, pubTime;
    private CustomCommentWindow window;
    private SuperLikeLayout superLikeLayout;
    /**
     * Id of the comment that the open input window answers. commitPush posts under it, and falls
     * back to the top comment's id while it is still null.
     */
    private String replyCommentId;

    public static void lauch(Context context, IndexDetailComent bean, String detailId, String pubTime) {
        Intent intent = new Intent(context, DetailReplyActivity.class);
        intent.putExtra("bean", bean);
        intent.putExtra("detailId", detailId);
        intent.putExtra("pubTime", pubTime);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_reply);
        bean = (IndexDetailComent) getIntent().getSerializableExtra("bean");
        detailID = getIntent().getStringExtra("detailId");
        pubTime = getIntent().getStringExtra("pubTime");
        llLoading = (LinearLayout) findViewById(R.id.ui_Loading);
        rlNullData = (RelativeLayout) findViewById(R.id.ui_RlNull);
        svReply = (VerticalSwipeRefreshLayout) findViewById(R.id.verComment);
        svReply.setDirection(SuperSwipeRefreshLayout.Direction.BOTH);
        svReply.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener2() {
            @Override
            public void onRefresh() {
                // Resetting the cursor means that, if this refresh brings no replies, the next
                // page up also starts from the top rather than from an old position.
                minTime = "";
                initData(true);
            }

            @Override
            public void onUpLoad() {
                initData(false);
            }
        });
        superLikeLayout = (SuperLikeLayout) findViewById(R.id.super_like_layout);
        superLikeLayout.setProvider(BitmapProviderFactory.getHDProvider(mContext));
        RecyclerView rePlyRv = (RecyclerView) findViewById(R.id.reply_rv);
        MethodBean.setRvNoExceptionVertical(rePlyRv, mContext);
        replyAdapter = IndexLayoutCreaterManager.getInstance().getCommentsAdapter(mContext, dataList, detailID, pubTime, 3, new DetailPostAdapter.PushCallBack() {
            @Override
            public void shouCommentWindow(int type, int topic, String detailID, String contentText, String commentId) {
                showCommentWindow(type, topic, contentText, commentId);
            }
        }, new FishDynamicAdapter.OnLikeListner() {
            @Override
            public void onLiikeListener(View view) {
                int[] location = new int[2];
                int[] layoutLocation = new int[2];
                view.getLocationOnScreen(location);
                superLikeLayout.getLocationOnScreen(layoutLocation);
                // The animation starts at the centre of the tapped view, with y made relative to
                // superLikeLayout while x stays in screen terms. For example, a view 40 px high at
                // screen y 500 over a layout at screen y 100 gives 500 - 100 + 20 = 420.
                superLikeLayout.launch(location[0] + view.getWidth() / 2, location[1] - layoutLocation[1] + view.getHeight() / 2);
            }
        });
        replyAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Row 0 is the comment this screen already shows, so a tap on it does nothing. A
                // reply opens a new screen only when it has replies of its own, with that reply as
                // the new top comment.
                if (position > 0 && dataList.get(position).getAnswerCount() > 0) {
                    lauch(mContext, dataList.get(position), detailID, pubTime);
                }
            }
        });
        rePlyRv.setAdapter(replyAdapter);
        findViewById(R.id.rlCommentLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bottom bar answers the top comment itself, so its id becomes replyCommentId.
                if (bean != null) showCommentWindow(21, 3, "", bean.getId());
            }
        });
        // Without a comment there is nothing to ask for. Returning here keeps initData from
        // reading a null bean.
        if (bean == null) {
            rlNullData.setVisibility(View.VISIBLE);
            return;
        }
        // The comment from the intent shows at once, before the replies arrive.
        dataList.add(bean);
        replyAdapter.notifyDataSetChanged();
        llLoading.setVisibility(View.VISIBLE);
        initData(true);
    }

    private void showCommentWindow(int type, final int topic, String contentText, String commentId) {
        // Without login the user is sent to log in and no window is made, so window and
        // replyCommentId keep their old values.
        if (!UserDataManager.isLogin()) {
            OperationManagementTools.noticeLogin(mContext);
            return;
        }
        replyCommentId = commentId;
        // A new window is made for each request, and the field keeps it so onActivityResult can
        // pass results on to it.
        window = new CustomCommentWindow(mContext, type, topic, detailID, contentText, commentId);
        window.setCallBack(new CustomCommentWindow.ResultCallBack() {
            @Override
            public void resultCallBack(Intent intent) {
                commitPush(intent);
            }
        });
    }

    private void initData(final boolean isRefresh) {
        NetWorkFactory_2.getDetailReplyData(mContext, bean.getId(), isRefresh ? "" : minTime, detailID, pubTime, new RequestService.ObjectCallBack<DetailReplyBean>() {
            @Override
            public void onWin(BaseBean<DetailReplyBean> data) {
                if (!canUseUI()) return;
                // closeRefresh runs on every reply, which ends the spinner and shows the empty
                // view when nothing is held.
                closeRefresh();
                boolean dataOk = data != null && data.getData() != null;
                // replyOk needs at least one reply; an empty reply list counts as no more data.
                boolean replyOk = dataOk && data.getData().getReplyData() != null && data.getData().getReplyData().size() > 0;
                // A refresh with no data leaves the list as it was. A refresh with data replaces
                // everything, using the server's copy of the comment when one is sent and the
                // intent's bean otherwise.
                if (isRefresh && dataOk) {
                    dataList.clear();
                    dataList.add(data.getData().getCommentInfo() == null ? bean : data.getData().getCommentInfo());
                    if (replyOk) dataList.addAll(data.getData().getReplyData());
                    replyAdapter.notifyDataSetChanged();
                } else if (!isRefresh) {
                    if (replyOk) {
                        dataList.addAll(data.getData().getReplyData());
                        replyAdapter.notifyDataSetChanged();
                    } else {
                        // A page up with no replies, or with a null reply, shows "暂无更多数据" and
                        // keeps the list.
                        showToast("暂无更多数据");
                    }
                }
                // The cursor moves only when replies came, so a page that returns nothing is asked
                // for again with the same minTime on the next pull.
                if (replyOk) minTime = data.getData().getMinTime();
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                // A failed request only closes the refresh. The list and minTime stay, so the same
                // page can be tried again.
                if (canUseUI()) closeRefresh();
            }
        });
    }

    private void commitPush(Intent data) {
        // data is the window's result intent; null means there is nothing to post.
        if (data == null) return;
        String pushJson = data.getStringExtra("contentJson");
        String detailId = data.getStringExtra("detailId");
        // The detail id comes from the window's result, not the field. The reply is posted under
        // the comment being answered, or under the top comment if none was chosen.
        NetWorkFactory_2.publishComment(mContext, detailId, pubTime, pushJson, bean.getId(), "CMS", replyCommentId == null ? bean.getId() : replyCommentId, new RequestService.ObjectCallBack<IndexDetailComent>() {
            @Override
            public void onWin(BaseBean<IndexDetailComent> result) {
                if (result != null && result.getData() != null) {
                    // On success the top comment's count goes up by one, for example from 4 to 5,
                    // and the new reply goes into row 1 directly under it, so it shows without a
                    // reload.
                    dataList.get(0).setAnswerCount(dataList.get(0).getAnswerCount() + 1);
                    dataList.add(1, result.getData());
                    replyAdapter.notifyDataSetChanged();
                    showOperationSucceedToast("评论成功");
                } else if (result != null) {
                    showToast(result.getMsg());
                }
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                showToast(ex.getMessage());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed on to the last comment window made, if there is one.
        if (window != null) window.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void closeRefresh() {
        super.closeRefresh();
        svReply.setRefreshing(false);
        // The empty view follows the list. For example, with no comment from the intent the list
        // stays empty and rlNullData stays visible.
        rlNullData.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
