/*
 * Shows the replies to one comment in a bottom-sheet dialog and lets the user add a reply. The
 * caller passes the comment, detail id and publish time through show. When the dialog is then
 * created, it builds the views, puts that comment at the head of the list and requests the first
 * page. Pull-down refresh restarts paging from an empty minTime cursor, while pull-up loads the
 * next page from the cursor saved after the last page that had replies. Both the bottom reply bar
 * and the adapter's reply callback open a CustomCommentWindow, whose result is published and
 * inserted just below the head comment.
 */
package com.norrilin.nnleraylib.lrnative.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.hjq.toast.ToastUtils;
import com.king.view.superswiperefreshlayout.SuperSwipeRefreshLayout;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.index.DetailReplyBean;
import com.norrilin.nnleraylib.bean.index.IndexDetailComent;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.user.PersonalActivity;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.DetailReplyActivity;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.FishDynamicAdapter;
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

import org.xutils.common.Callback;

public class DetailReplyDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    /**
     * Position 0 holds the comment being answered (the server's copy, or the passed bean as
     * fallback), and every later position is a reply. The adapter is built over this same list
     * instance, so each change to it must be followed by notifyDataSetChanged.
     */
    private List<IndexDetailComent> dataList = new ArrayList<>();
    private RecyclerView rePlyRv;
    private VerticalSwipeRefreshLayout svReply;
    /**
     * minTime is the paging cursor sent with each request; an empty string asks for the first
     * page.
     */
    protected String maxTime, minTime;
    protected RelativeLayout rlNullData, rlNoInternet;
    protected LinearLayout llLoading;
    private BaseRecycleViewAdapter<IndexDetailComent> replyAdapter;
    /**
     * The comment whose replies are shown. The five-argument show sets it, and initView reads it
     * while the dialog is being created, so it must be set before that happens.
     */
    private IndexDetailComent bean;
    private String detailID, pubTime;
    /**
     * Holds the most recently opened comment window; each new open replaces it.
     */
    private CustomCommentWindow window;

    public DetailReplyDialogFragment() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The views are built here, so the inflated layout becomes the bottom sheet's content;
        // initView already reads bean, detailID and pubTime at this point.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.activity_detail_reply, null, false);
        initView(contentView);
        dialog.setContentView(contentView);
        return dialog;
    }

    /**
     * The fields are assigned before show so they are in place when the framework later calls
     * onCreateDialog. Calling the two-argument show directly leaves bean null, and the dialog then
     * shows only the empty view.
     */
    public void show(FragmentManager manager, String tag, IndexDetailComent bean, String detailID, String pubTime) {
        this.bean = bean;
        this.detailID = detailID;
        this.pubTime = pubTime;
        show(manager, tag);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The reply bar answers the head comment itself: it passes bean's id as the target
        // comment, an empty content text and the constants 21 and 3, and its result is published
        // with topType 3. Logged-out users get the login notice instead.
        if (id == R.id.rlCommentLayout) {
            if (bean == null) {
                return;
            }
            if (UserDataManager.isLogin()) {
                window = new CustomCommentWindow(getActivity(), 21, 3, detailID, "", bean.getId());
                window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // When the window closes, the keyboard is hidden through the activity's
                        // decor view and the soft input mode is set to always hidden, so the
                        // keyboard does not return when the window regains focus. Nothing happens
                        // if either the manager or the decor view is missing.
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        View v = getActivity().getWindow().peekDecorView();
                        if (imm != null && null != v) {
                            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                        }
                    }
                });
                window.setCallBack(new CustomCommentWindow.ResultCallBack() {
                    @Override
                    public void resultCallBack(Intent intent) {
                        commitPush(intent, 3);
                    }
                });
            } else {
                OperationManagementTools.noticeLogin(getActivity());
            }
        } else if (id == R.id.user_icon) {
            // Uses the head comment's author; nothing happens when that comment has no user.
            if (bean.getUser() != null) {
                PersonalActivity.lauch(getActivity(), bean.getUser().getUserId());
            }
        }
    }

    private SuperLikeLayout superLikeLayout;

    private void initView(View v) {
        llLoading = v.findViewById(R.id.ui_Loading);
        rlNullData = v.findViewById(R.id.ui_RlNull);
        // Tapping the empty view retries from the first page.
        rlNullData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                minTime = "";
                initData(true);
            }
        });
        superLikeLayout = ((SuperLikeLayout) v.findViewById(R.id.super_like_layout));
        superLikeLayout.setProvider(BitmapProviderFactory.getHDProvider(getActivity()));
        svReply = (VerticalSwipeRefreshLayout) v.findViewById(R.id.verComment);
        rePlyRv = (RecyclerView) v.findViewById(R.id.reply_rv);
        MethodBean.setRvNoExceptionVertical(rePlyRv, getActivity());
        // BOTH enables pull-down refresh and pull-up loading, handled by the two callbacks below.
        svReply.setDirection(SuperSwipeRefreshLayout.Direction.BOTH);
        svReply.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener2() {
            @Override
            public void onRefresh() {
                // Refresh resets the cursor, so the server returns the first page and the list is
                // rebuilt.
                minTime = "";
                initData(true);
            }

            @Override
            public void onUpLoad() {
                // Loading more keeps minTime, so the request continues from the cursor saved by
                // the last page that had replies.
                initData(false);
            }
        });
        RelativeLayout rlCommentLayout = (RelativeLayout) v.findViewById(R.id.rlCommentLayout);
        rlCommentLayout.setOnClickListener(this);
        // The adapter must exist before the head comment is added and notified below.
        initAdapter();
        // The passed comment is shown at once, before the network answers. Without a bean, the
        // empty view is shown and no request is made.
        if (bean != null) {
            dataList.add(bean);
            replyAdapter.notifyDataSetChanged();
            initData(true);
        } else {
            rlNullData.setVisibility(View.VISIBLE);
        }

    }

    private void initData(final boolean isRefresh) {
        if (bean != null) {
            NetWorkFactory_2.getDetailReplyData(getContext(), bean.getId(), minTime, detailID, pubTime, new RequestService.ObjectCallBack<DetailReplyBean>() {
                @Override
                public void onWin(BaseBean<DetailReplyBean> data) {
                    closeRefresh();
                    // dataOk needs only a payload. dateReplyOk also needs a non-empty reply list,
                    // and it decides both load-more success and whether the cursor moves.
                    final boolean dataOk = data != null && data.getData() != null;
                    final boolean dateReplyOk = dataOk && data.getData().getReplyData() != null && data.getData().getReplyData().size() != 0;
                    // A refresh rebuilds the list: for a response with comment info C and replies
                    // R1, R2, the list becomes C, R1, R2. With no comment info, the passed bean
                    // takes position 0. A refresh whose payload is missing shows the empty view
                    // but keeps the old rows.
                    if (isRefresh) {
                        if (dataOk) {
                            rlNullData.setVisibility(View.GONE);
                            dataList.clear();
                            if (data.getData().getCommentInfo() == null) {//如果该评论已被删除 第一位就放咋能进来的bean
                                dataList.add(bean);
                            } else {
                                dataList.add(data.getData().getCommentInfo());
                            }
                            if (data.getData().getReplyData() != null) {
                                dataList.addAll(data.getData().getReplyData());
                            }
                            replyAdapter.notifyDataSetChanged();
                        } else {
                            rlNullData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Load-more appends the page after the existing rows. An empty or missing
                        // page only shows a toast and leaves the list as it was.
                        if (dateReplyOk) {
                            dataList.addAll(data.getData().getReplyData());
                            replyAdapter.notifyDataSetChanged();
                        } else {
                            showToast("暂无更多数据");
                        }
                    }
                    // After an empty page the cursor is left unchanged, so a later pull-up repeats
                    // the same request.
                    if (dateReplyOk) {
                        minTime = data.getData().getMinTime();
                    }
                }

                @Override
                public void onFailed(Throwable ex, boolean isOnCallback) {
                    closeRefresh();
                    // On failure, existing rows stay visible; the empty view appears only when
                    // nothing has been loaded.
                    if (dataList == null || dataList.size() <= 0) {
                        rlNullData.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onCancel(Callback.CancelledException cex) {

                }

                @Override
                public boolean onObjectCache(BaseBean<DetailReplyBean> bean) {
                    return false;
                }

                @Override
                public void onDone() {

                }
            });
        } else {
            rlNullData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both success and failure call this first, so the loading indicator and the refresh spinner
     * stop whatever the outcome.
     */
    protected void closeRefresh() {
        llLoading.setVisibility(View.GONE);
        if (svReply.isRefreshing()) {
            svReply.setRefreshing(false);
        }
    }

    private void showToast(String info) {
        ToastUtils.show(info);
    }

    private void initAdapter() {
        // The adapter receives this same dataList instance, so edits to the list are what it
        // draws; the constant 3 is passed through unchanged.
        replyAdapter = IndexLayoutCreaterManager.getInstance().getCommentsAdapter(getActivity(), dataList, detailID, pubTime, 3, new DetailPostAdapter.PushCallBack() {
            @Override
            public void shouCommentWindow(final int type, final int topic, final String detailID, final String contentText, final String commentId) {

                // Rows ask for a comment window with their own type, topic, target and text, and
                // the result is published with that row's topic as topType.
                window = new CustomCommentWindow(getActivity(), type, topic, detailID, contentText, commentId);
                window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        View v = getActivity().getWindow().peekDecorView();
                        if (imm != null && null != v) {
                            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                        }
                    }
                });
                window.setCallBack(new CustomCommentWindow.ResultCallBack() {
                    @Override
                    public void resultCallBack(Intent intent) {
                        commitPush(intent, topic);
                    }
                });
            }
        }, new FishDynamicAdapter.OnLikeListner() {
            @Override
            public void onLiikeListener(View view) {
                // Computes where the like animation starts. x is the tapped view's horizontal
                // screen centre, and y is its vertical centre measured from the top of
                // superLikeLayout. For a view at screen (100, 500), 40 wide and 20 high, with the
                // layout's top at 300: x = 100 + 20 = 120 and y = 500 - 300 + 10 = 210.
                int[] location = new int[2];
                int[] loc_int = new int[2];
                view.getLocationOnScreen(location);//获取点击控件在window上的位置 x y
                superLikeLayout.getLocationOnScreen(loc_int);//获取显示点赞的布局在window上的位置 x y
                int dimen = view.getWidth();//获取被点击控件的宽
                int height = view.getHeight();//被点击空间的高
                int x = location[0] + dimen / 2;
                int y = location[1] - loc_int[1] + height / 2;
                superLikeLayout.launch(x, y);
            }
        });
        rePlyRv.setAdapter(replyAdapter);
        replyAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only rows that already have replies open a further reply screen; taps on rows
                // with zero answers are ignored.
                if (dataList.get(position).getAnswerCount() > 0) {
                    DetailReplyActivity.lauch(getActivity(), dataList.get(position), detailID, pubTime);
                }
            }
        });
    }


    /**
     * Publishes the text returned by a comment window and shows it in place; a null result does
     * nothing.
     */
    private void commitPush(Intent data, int topType) {
        if (data == null) {
            return;
        }
        // Content, detail id and comment id come from the window's result intent, while pubTime
        // and the parent id come from this fragment's fields.
        String pushJson = data.getStringExtra("contentJson");
        String detailId = data.getStringExtra("detailId");
        final String commentId = data.getStringExtra("commentId");
        String subpubTime = data.getStringExtra("commentId");
        NetWorkFactory_2.publishComment(getActivity(), detailId, pubTime, pushJson, bean.getId(), "CMS", commentId, new RequestService.ObjectCallBack<IndexDetailComent>() {
            @Override
            public void onWin(BaseBean<IndexDetailComent> data) {
                boolean isPushSucceed = data != null && data.getData() != null;
                if (isPushSucceed) {
                    // The head comment's answer count goes up by one only when its author's user
                    // id equals the commentId extra; otherwise only the new row is added.
                    if (dataList.get(0) != null && dataList.get(0).getUser() != null && dataList.get(0).getUser().getUserId().equals(commentId)) {
                        dataList.get(0).setAnswerCount(dataList.get(0).getAnswerCount() + 1);//只有在刚刚进入这个页面你回帖的时候才+1
                    }
                    // The new reply goes to index 1, directly under the head comment, so it
                    // appears first among the replies: the rows C, R1 become C, N, R1.
                    dataList.add(1, data.getData());
                    replyAdapter.notifyDataSetChanged();
                    showOperationSucceedToast("评论成功");
                } else if (data != null) {
                    showToast(data.getMsg());
                }
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                // Failures show the exception's message as a toast.
                showToast(ex.getMessage());
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }


            @Override
            public boolean onObjectCache(BaseBean<IndexDetailComent> bean) {
                return false;
            }

            @Override
            public void onDone() {

            }

        });
    }

    private void showOperationSucceedToast(String content) {
        // Success messages go through this helper rather than showToast, which adds a fixed prefix
        // before the text reaches ToastUtils.
        ToastUtils.show("tcmd:" + content);
    }
}
