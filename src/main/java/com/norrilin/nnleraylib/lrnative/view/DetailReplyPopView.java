/*
 * Shows a bottom sheet for one comment and its replies. The head comment sits at adapter position
 * 0 and replies follow from position 1, loaded page by page through
 * NetWorkFactory_2.getDetailReplyData with minTime as the paging cursor. Callers configure it
 * through the chainable setters before it is created, because onCreate reads bean and dataBean and
 * binds the share listener once. Tapping the comment field or a reply's comment action builds a
 * CustomCommentWindow whose result Intent flows into commitPush, which posts the text and inserts
 * the returned reply at position 1. The bottom bar shows the detail's comment count and a collect
 * toggle; after the server call succeeds, the toggle flips dataBean's collect flag and reports it
 * to OnCollectionStateChangedListener.
 */
package com.norrilin.nnleraylib.lrnative.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.index.DetailReplyBean;
import com.norrilin.nnleraylib.bean.index.IndexDetailComent;
import com.norrilin.nnleraylib.bean.index.IndexDetailPageBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.DetailReplyRecyclerAdapter;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.FishDynamicAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.DetailPostAdapter;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.utlis.UserDataManager;
import com.norrilin.nnleraylib.view.BitmapProviderFactory;
import com.norrilin.nnleraylib.view.LRTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sum.slike.SuperLikeLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * Implements OnClickListener itself so the close button, comment field and collect area share one
 * onClick dispatcher keyed by view id.
 */
public class DetailReplyPopView extends BottomPopupView implements View.OnClickListener {
    /**
     * Most recently built reply window; each call of showReplyEditor or the adapter's push
     * callback replaces it.
     */
    private CustomCommentWindow window;

    private View.OnClickListener mShareButtonClickListener;
    /**
     * Shared dimension table whose DP_ values size and pad the views set up in initView and
     * initEditorView.
     */
    private StyleNumbers style = StyleNumbers.I();
    /**
     * Host activity, used for network calls, the soft-keyboard service, login prompts and as the
     * reply window's context.
     */
    private BaseActivity mContext;
    /**
     * Head comment whose replies are shown; when it is null, onCreate and initData load nothing
     * and showReplyEditor returns early.
     */
    private IndexDetailComent bean;
    private DetailReplyRecyclerAdapter replyAdapter;
    private RecyclerView rePlyRv;
    /**
     * pubTime starts null and is passed to the reply fetch, publishComment and the follow action.
     * minTime starts empty and is the paging cursor: it is replaced by the server's minTime after
     * each page that returns replies, and reset to empty on refresh.
     */
    private String pubTime,minTime = "";
    private SuperLikeLayout superLikeLayout;
    private SmartRefreshLayout refreshLayout;
    private ImageView ivHouse;
    private LRTextView tvReplyCount;// 回复数量

    private ProgressBar prCollect;
    private View rlEditLayout;

    /**
     * Selects the action type that collectDetail sends.
     */
    private int contentType;
    /**
     * Detail page data. It supplies the detail id for fetching and posting, and the comment count
     * and collect flag for the bottom bar; it is updated in place when collecting toggles.
     */
    private IndexDetailPageBean.DataBean dataBean;
    private View flComment;
    private LRTextView tvCount;

    private OnCollectionStateChangedListener onCollectionStateChangedListener;
    private OnCommentCountChangedListener mCommentCountChangedListener;
    /**
     * Passed to every CustomCommentWindow as its third argument and read when each window is
     * built, so changing it after showing still affects later windows.
     */
    private int pushType;

    public DetailReplyPopView(BaseActivity context) {
        super(context);
        this.mContext=context;

    }

    public DetailReplyPopView setPushType(int pushType) {
        this.pushType = pushType;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_view_comment_reply_list;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
        initEditorView();
        setEditorInfo();
        if(bean!=null){
            replyAdapter.addDataItem(bean);
            initData(true);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_x) {
            dismiss();
        } else if (id == R.id.etComments) {
            showReplyEditor();
        } else if (id == R.id.house || id == R.id.rlhouse) {
            //收藏
            if (UserDataManager.isLogin()) {
                // Swaps the icon for the progress spinner until operationMethod's callback
                // restores it.
                prCollect.setVisibility(View.VISIBLE);
                ivHouse.setVisibility(View.GONE);
                collectDetail();
            } else {
                OperationManagementTools.noticeLogin(mContext);
            }
        }
    }

    /**
     * These setters return this so calls chain. Values that onCreate reads (bean, dataBean, share
     * listener) take effect only if set before onCreate runs.
     */
    public DetailReplyPopView setBean(IndexDetailComent bean) {
        this.bean = bean;
        return this;
    }

    public DetailReplyPopView setContentType(int contentType) {
        this.contentType = contentType;
        return this;
    }

    public DetailReplyPopView setPubTime(String pubTime) {
        this.pubTime = pubTime;
        return this;
    }
    public DetailReplyPopView setMinTime(String minTime) {
        this.minTime = minTime;
        return this;
    }
    public DetailReplyPopView setDataBean(IndexDetailPageBean.DataBean dataBean) {
        this.dataBean = dataBean;
        return this;
    }

    public DetailReplyPopView setShareButtonClickListener(View.OnClickListener mShareButtonClickListener) {
        this.mShareButtonClickListener = mShareButtonClickListener;
        return this;
    }

    public DetailReplyPopView setOnCollectionStateChangedListener(OnCollectionStateChangedListener onCollectionStateChangedListener) {
        this.onCollectionStateChangedListener = onCollectionStateChangedListener;
        return this;
    }

    public DetailReplyPopView setCommentCountChangedListener(OnCommentCountChangedListener commentCountChangedListener) {
        this.mCommentCountChangedListener = commentCountChangedListener;
        return this;
    }

    /**
     * Needs the views found by initEditorView, so it can only be called after onCreate. It always
     * ends with the spinner gone and the icon visible, showing the collected image when isCollect
     * is true.
     */
    public void changeCollectStatus(boolean isCollect) {
        prCollect.setVisibility(View.GONE);
        ivHouse.setVisibility(View.VISIBLE);
        if (isCollect) {
            ivHouse.setImageResource(R.drawable.ic_comment_collected_orange);
        } else {
            ivHouse.setImageResource(R.drawable.ic_comment_editor_collection);
        }
    }

    /**
     * Requires a login and a head comment; dataBean must be non-null here and carry a non-empty
     * detail id.
     */
    public void showReplyEditor() {
        if (UserDataManager.isLogin()) {
            //显示评论弹窗
            if (bean==null||TextUtils.isEmpty(dataBean.getDetailId())) return;
            //首次回复
            String name = "";
            // The target name stays empty when the comment's author has the current user's
            // nickname, so replying to one's own comment names no one. For example, author "A" and
            // current user "B" gives name "A".
            if (bean.getUser() != null) {
                if (!bean.getUser().getNickName().equals(UserDataManager.getInstance().getUserData().getNickName())) {
                    name = bean.getUser().getNickName();
                }
            }
            // The window gets the detail id and the head comment's id; its result Intent goes to
            // commitPush with isReply false.
            window = new CustomCommentWindow(mContext, 21, pushType, dataBean.getDetailId(), name, bean.getId());
            window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // On dismiss, the soft keyboard is hidden and the activity window's soft input
                    // state is set to always hidden, so the keyboard stays closed when focus
                    // returns.
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    //隐藏软键盘
                    View view = mContext.getWindow().peekDecorView();
                    if (imm != null && view != null) {
                        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        mContext.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    }
                }
            });
            window.setCallBack(new CustomCommentWindow.ResultCallBack() {
                @Override
                public void resultCallBack(Intent intent) {
                    //提交评论
                 commitPush(intent,false);
                }
            });
        } else {
            OperationManagementTools.noticeLogin(mContext);
        }
    }

    private void initView() {

        // Fixes the content panel to full width (-1 is MATCH_PARENT) and a height computed by
        // calDesign from 510.
        MethodBean.setLayoutSize( findViewById(R.id.ll_content),-1, MethodBean.calDesign(510f));

        superLikeLayout = findViewById(R.id.super_like_layout);
        // The like animation layer draws from the HD bitmap provider; the adapter's like listener
        // launches it.
        superLikeLayout.setProvider(BitmapProviderFactory.getHDProvider(mContext));
        refreshLayout=findViewById(R.id.refresh_layout);
        rePlyRv=findViewById(R.id.reply_rv);
        MethodBean.setRvNoExceptionVertical(rePlyRv,mContext);
        // Pull-to-refresh stays off and load-more starts off; initData turns load-more on once a
        // response shows there is data.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                   initData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                   // Refresh restarts paging by clearing the cursor before a full reload.
                   minTime="";
                   initData(true);
            }
        });
        ImageView iv_x=findViewById(R.id.iv_x);
        MethodBean.setLayoutSize(iv_x,style.DP_32,style.DP_32);
        iv_x.setOnClickListener(this);

        tvReplyCount=findViewById(R.id.tv_reply_count);
        MethodBean.setTextViewSize_28(tvReplyCount);
        tvReplyCount.setPadding(style.DP_15,style.DP_22,style.DP_16,style.DP_17);
        // Shows the count carried by the passed bean until a reply is posted, or 0 when there is
        // no bean.
        setReplyCount(bean!=null?bean.getAnswerCount():0);
        initAdapter();
    }

    private void initEditorView() {
        rlEditLayout = findViewById(R.id.edit_layout);
        // The bottom bar gets full width and a fixed height.
        MethodBean.setLayoutSize(rlEditLayout, ViewGroup.LayoutParams.MATCH_PARENT, style.DP_47);
        MethodBean.setLayoutSize(findViewById(R.id.v_line), ViewGroup.LayoutParams.MATCH_PARENT,style.DP_0_5,true); // 线条粗细 0.5
        MethodBean.setMargin( findViewById(R.id.detail_CommentLayout), ViewGroup.LayoutParams.MATCH_PARENT,style.DP_32,style.DP_16,0,style.DP_25,0,true);
        final LRTextView edBottom = findViewById(R.id.etComments);
        MethodBean.setTextViewSize_18(edBottom);
        edBottom.setOnClickListener(this);
        // A send, done or Enter key-down with non-empty text only shows a toast. Returning true
        // consumes every editor action, including ones that match none of these.
        edBottom.setOnEditorActionListener(new TextView.OnEditorActionListener() {   // 键盘发送监听点击事件
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // 发送、完成或回车键按下
                if (i == EditorInfo.IME_ACTION_SEND ||
                        i == EditorInfo.IME_ACTION_DONE ||
                        (keyEvent != null && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode() && KeyEvent.ACTION_DOWN == keyEvent.getAction())) {
                    String reply = edBottom.getText().toString();
                    if(!TextUtils.isEmpty(reply)){
                        showToast("发送情报");
                    }
                }

                return true;
            }

        });


        //评论图片按钮
        ImageView ivComment= findViewById(R.id.commentNums);
        MethodBean.setMargin( ivComment, style.DP_22,style.DP_22,0,0,style.DP_24,0,true);
        ivComment.setOnClickListener(this);

        //评论数量
        flComment = findViewById(R.id.flComment);
        MethodBean.setMargin( flComment, ViewGroup.LayoutParams.WRAP_CONTENT,style.DP_14,style.DP_13,-style.DP_5,0,0,true);
        flComment.setMinimumWidth(style.DP_18);

        tvCount = findViewById(R.id.comment_count);
        MethodBean.setTextViewSize_18(tvCount);

        //收藏图片按钮 house
        RelativeLayout rlHouseLayout= findViewById(R.id.rlhouse);
        MethodBean.setMargin( rlHouseLayout, style.DP_22,style.DP_22,0,0,style.DP_24,0,true);
        ivHouse= findViewById(R.id.house);
        rlHouseLayout.setOnClickListener(this);

        prCollect = findViewById(R.id.prCollect);

        //分享
        ImageView ivShare = findViewById(R.id.ivShare);
        MethodBean.setMargin( ivShare, style.DP_22,style.DP_22,0,0,style.DP_20,0,true);
        // Binds whatever listener is set at this moment, so setting one after onCreate leaves this
        // button unchanged.
        ivShare.setOnClickListener(mShareButtonClickListener);
    }


    /**
     * With isLoadData true, the whole list is rebuilt from the first page; with false, the next
     * page is appended using the current minTime cursor. The adapter's loading flag is set here
     * and cleared in both onWin and onFailed.
     */
    private void initData(final boolean isLoadData) {
        if(bean==null)return;
        replyAdapter.isLoading(true);

        // dataBean must be non-null. The request carries the head comment id, the cursor, the
        // detail id and pubTime.
        NetWorkFactory_2.getDetailReplyData(mContext, bean.getId(), minTime, dataBean.getDetailId(), pubTime
                , new RequestService.ObjectCallBack<DetailReplyBean>() {
                    @Override
                    public void onWin(BaseBean<DetailReplyBean> bean) {
                        closeRefresh();
                        // ishasData only checks that a payload arrived, while isReplyData also
                        // needs at least one reply. First loads decide with ishasData; load-more
                        // decides with isReplyData.
                        boolean ishasData = bean != null && bean.getData() != null;
                        boolean isReplyData = bean != null && bean.getData() != null
                                && bean.getData().getReplyData() != null
                                && bean.getData().getReplyData().size() != 0;
                        replyAdapter.isLoading(false);
                        if (isLoadData) {
                            if(refreshLayout!=null){
                                // After a first load, load-more is allowed whenever a payload came
                                // back, even one with no replies.
                                refreshLayout.setEnableLoadMore(ishasData);
                            }
                            if (ishasData) {
                                List<IndexDetailComent> datas = new ArrayList<>();
                                // The rebuilt list keeps the head comment at index 0: the server's
                                // copy when one is provided, otherwise the locally passed bean.
                                replyAdapter.clearData();
                                if (bean.getData().getCommentInfo() == null) {
                                    // The callback parameter shadows the field, so the outer
                                    // instance is named to reach the passed comment.
                                    datas.add(DetailReplyPopView.this.bean);
                                } else {
                                    datas.add(bean.getData().getCommentInfo());
                                    // Copies the refreshed author onto the local bean, which
                                    // showReplyEditor later reads for the nickname check.
                                    DetailReplyPopView.this.bean.setUser(bean.getData().getCommentInfo().getUser());//用于更新
                                }
                                if (bean.getData().getReplyData() != null) {
                                    datas.addAll(bean.getData().getReplyData());
                                }
                                if (bean.getData().getCommentInfo() != null) {
                                    replyAdapter.setLikedUserList(bean.getData().getCommentInfo().getLikeUserLogo());
                                    replyAdapter.setDetailContentId(bean.getData().getCommentInfo().getContentMainId());
                                }
                                replyAdapter.setNewData(datas);
                            } else replyAdapter.notifyDataSetChanged();
                        } else {
                            if(refreshLayout!=null){
                                refreshLayout.setEnableLoadMore(isReplyData);
                            }
                            // Load-more appends the page. An empty page turns load-more off and
                            // tells the user there is no more data.
                            if (isReplyData) replyAdapter.addData(bean.getData().getReplyData());
                            else {
                                replyAdapter.notifyDataSetChanged();
                                showToast("暂无更多数据");
                            }
                        }
                        // The cursor only moves when replies arrived, so an empty page leaves
                        // minTime as it was for the next attempt.
                        if (isReplyData) {
                            minTime = bean.getData().getMinTime();
                        }
                    }

                    @Override
                    public void onFailed(Throwable ex, boolean isOnCallback) {
                        // On failure the list keeps its rows; only the spinners and the loading
                        // flag are reset.
                        closeRefresh();
                        replyAdapter.isLoading(false);
                        replyAdapter.notifyDataSetChanged();
                        if (replyAdapter!=null){
                            int itemCount = replyAdapter.getItemCount();
                        }
                    }

                    @Override
                    public void onCancel(Callback.CancelledException cex) {

                    }

                    @Override
                    public void onDone() {

                    }
                    @Override
                    public boolean onObjectCache(BaseBean<DetailReplyBean> bean) {
                        return false;
                    }
                });
    }


    /**
     * Wires the adapter's callbacks: reply-to-reply windows, the like animation and follow
     * buttons.
     */
    private void initAdapter() {
        replyAdapter = new DetailReplyRecyclerAdapter();
        replyAdapter.setPushCallback(new DetailPostAdapter.PushCallBack() {
            @Override
            public void shouCommentWindow(int pushType, int viewType, String detailId, String name, String headId) {
                //二次评论
                window = new CustomCommentWindow(mContext, pushType, DetailReplyPopView.this.pushType, detailId, name, headId);
                window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        //隐藏软键盘
                        View view = mContext.getWindow().peekDecorView();
                        if (imm != null && view != null) {
                            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            mContext.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                        }
                    }
                });
                window.setCallBack(new CustomCommentWindow.ResultCallBack() {
                    @Override
                    public void resultCallBack(Intent intent) {
                        //提交评论
                        commitPush(intent,true);
                    }
                });
            }
        });
        replyAdapter.setOnLikeClickListener(new FishDynamicAdapter.OnLikeListner() {
            @Override
            public void onLiikeListener(View btn) {
                // Converts the tapped button's centre into a launch point for the like layer: y is
                // made relative to the layer, while x stays a screen x. For example, a 40x40
                // button at screen (100, 800) with the layer at screen y 200 launches at (120,
                // 620).
                int[] start = new int[2];
                int[] end = new int[2];

                btn.getLocationOnScreen(start);
                superLikeLayout.getLocationOnScreen(end);
                int startX = start[0] + (btn.getWidth() /2);
                int startY = start[1] -  end[1] + (btn.getHeight() / 2);
                superLikeLayout.launch(startX, startY);
            }
        });
        replyAdapter.setFollowButtonClickListener(new DetailReplyRecyclerAdapter.OnFollowButtonClickListener() {
            @Override
            public void onFollowButtonClick(final View view, String userId, final int followStatus) {
                //关注按钮
                attendUser(userId, followStatus);
            }
        });

        rePlyRv.setAdapter(replyAdapter);
    }
    /**
     * Posts the text from the reply window's Intent and, on success, inserts the returned reply
     * directly under the head comment. A null Intent does nothing.
     */
    private void commitPush(Intent intent, boolean isReply){
        if (intent == null) {
            return;
        }
        String commentContent = intent.getStringExtra("contentJson");
        String detailId = intent.getStringExtra("detailId");
        final String firstCommentUerId = intent.getStringExtra("commentId");
        String commentId = intent.getStringExtra("commentId");
        RequestService.ObjectCallBack objectCallBack = new RequestService.ObjectCallBack<IndexDetailComent>() {
            @Override
            public void onWin(BaseBean<IndexDetailComent> bean) {
                boolean isGoodData = bean != null && bean.getData() != null;
                if (isGoodData) {
                    // If the head row's author id equals the commentId extra, that row's answer
                    // count grows by one, for example from 4 to 5.
                    if(replyAdapter.getItem(0)!=null&&replyAdapter.getItem(0).getUser()!=null){
                        if (replyAdapter.getItem(0).getUser().getUserId().equals(firstCommentUerId)) {
                            replyAdapter.getItem(0).setAnswerCount(replyAdapter.getItem(0).getAnswerCount() + 1);
                        }
                    }

                    // Inserting at 1 keeps the head comment at 0 and shows the newest reply first;
                    // the range notify rebinds the rows after it.
                    replyAdapter.addDataItem(1, bean.getData());
                    replyAdapter.notifyItemRangeChanged(1,replyAdapter.getReplyCount());
                    showOperationSucceedToast("评论成功");
                    // The header count is recomputed from the adapter's reply count rather than
                    // incremented.
                    setReplyCount(replyAdapter.getReplyCount());
                } else if (bean != null) {
                    showToast(bean.getMsg());
                }
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                showToast(ex.getMessage());
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public void onDone() {

            }
            @Override
            public boolean onObjectCache(BaseBean<IndexDetailComent> bean) {
                return false;
            }

        };
        //评论 第一次评论 commentId为空，二次评论commentId不为空
        NetWorkFactory_2.publishComment(mContext, detailId, pubTime, commentContent, bean.getId(), "CMS", isReply?bean.getId():"", objectCallBack);

    }
    /**
     * Shows the count badge only for positive counts and caps it: 42 shows "42", 1200 shows
     * "999+", and 0 hides it. INVISIBLE rather than GONE keeps its space in the bar. The collect
     * icon is also set from dataBean, and left untouched when dataBean is null.
     */
    private void setEditorInfo() {
        if (dataBean != null) {
            if (dataBean.getCount()>0) {
                flComment.setVisibility(View.VISIBLE);
                if (dataBean.getCount() > 999) {
                    tvCount.setText("999+");
                } else tvCount.setText(""+dataBean.getCount());
            } else {
                flComment.setVisibility(View.INVISIBLE);
            }
            changeCollectStatus(dataBean.getIsCollect() == 1);
        } else {
            flComment.setVisibility(View.INVISIBLE);
        }
    }

    private List<String> initLikedUsers(List<IndexDetailComent> data) {
        if(data==null)return null;
        List<String> users = new ArrayList<>(3);
        for (IndexDetailComent bean:
                data){
            if(bean.getUser()==null)continue;
            users.add(bean.getUser().getHeadImageUrl());
            if(users.size()>=3)
                return users;
        }
        return null;
    }


    /**
     * dataBean must be non-null. The publish time comes from the head list when present; otherwise
     * null is sent.
     */
    private void collectDetail() {
        prCollect.setVisibility(View.VISIBLE);
        ivHouse.setVisibility(View.GONE);
        String creatTime = null;
        if(dataBean.getHeadList()!=null)creatTime = dataBean.getHeadList().getPubTime();
        String detailId = dataBean.getDetailId();
        // Maps contentType to an action type: 1 or 4 send 4, 5 sends 3, and anything else sends 2.
        // For example, contentType 5 calls operationMethod(3, ...).
        switch (contentType) {
            case 1:
            case 4:
                operationMethod(4, detailId, dataBean.getIsCollect(), creatTime);
                break;
            case 5:
                operationMethod(3, detailId, dataBean.getIsCollect(), creatTime);
                break;
            default:
                operationMethod(2, detailId, dataBean.getIsCollect(), creatTime);
                break;
        }
    }


    /**
     * Sends the collect state as it was before the toggle (isCollect == 1). On success the local
     * flag flips; on failure the icon returns and the error message is toasted.
     */
    private void operationMethod(final int type, String valueId, int isCollect, String createTime) {
        OperationManagementTools.userFarouriteAction(mContext, valueId, type, isCollect == 1, createTime, new ActionCallBack() {
            @Override
            public void onSuccess(String successMessage) {
                prCollect.setVisibility(View.INVISIBLE);
                ivHouse.setVisibility(View.VISIBLE);
                changeViewStatus(type);
            }

            @Override
            public void onFailed(String errorMessage) {
                prCollect.setVisibility(View.INVISIBLE);
                ivHouse.setVisibility(View.VISIBLE);
                showToast(errorMessage);
            }
        });
    }

    private void changeViewStatus( int type) {
        //收藏状态更改
        boolean isCollect = false;
        // Toggles the local flag between 1 and 0, where any value other than 1 becomes 1, then
        // redraws the icon and tells the listener the new state.
        if (dataBean.getIsCollect() == 1) dataBean.setIsCollect(0);
        else dataBean.setIsCollect(1);
        if (dataBean.getIsCollect() == 1) isCollect = true;
        else isCollect = false;
        changeCollectStatus(isCollect);
        if (onCollectionStateChangedListener != null) {
            onCollectionStateChangedListener.onCollectionStateChanged(isCollect);
        }
    }

    /**
     * Follow uses action type 201 and passes pubTime as the time. Success rebinds only row 0, with
     * a payload, so the head row can refresh without rebinding the list.
     */
    private void attendUser(String userId, int followStatus) {
        OperationManagementTools.userFarouriteAction(mContext, userId, 201, followStatus==1, pubTime, new ActionCallBack() {
            @Override
            public void onSuccess(String successMessage) {
                if (replyAdapter != null) {
                    replyAdapter.notifyItemChanged(0, 1111);
                }
            }

            @Override
            public void onFailed(String errorMessage) {
                showToast(errorMessage);
            }
        });
    }

    private void showToast(String com) {
        ToastUtils.show(com);
    }

    private void setReplyCount(int count) {
        // Negative counts are shown as 0.
        if (count < 0) count = 0;
        tvReplyCount.setText(count+ "条回复");
    }
    private void closeRefresh() {
        // Ends both refresh and load-more, so one helper serves either kind of request.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }
    private void showOperationSucceedToast(String collect) {
        // Prepends a fixed prefix to the message before showing it.
        ToastUtils.show("tcmd:"+collect);
    }


    /**
     * Receives the new collect state after a successful toggle.
     */
    public interface OnCollectionStateChangedListener {
        void onCollectionStateChanged(boolean isCollect);
    }

    public interface OnCommentCountChangedListener {
        void onCommentCountChanged(int count);
    }

}
