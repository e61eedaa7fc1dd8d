/*
 * Shows a bottom popup listing the comments of one piece of content described by displayDatas,
 * with a bottom bar for share, collect, like and input. On creation it looks up and sizes the
 * views, renders title, like and collect state from displayDatas, and fetches the first comment
 * page. Pull-to-refresh and load-more call getComment, which pages using the post date of the last
 * loaded comment as minTime. Bar actions and reply taps inside the adapter go to the Callback, and
 * the host pushes results back through updateView, addComment and updateReply. closeRefresh ends
 * each request and shows the no-comment layout when commentsList is empty.
 */
package com.norrilin.nnleraylib.lrnative.activity.circle.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseListBean;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.index.IndexDetailComent;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.FishDynamicAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.DetailPostAdapter;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.IndexLayoutCreaterManager;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.BitmapProviderFactory;
import com.norrilin.nnleraylib.view.LRTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sum.slike.SuperLikeLayout;

import java.util.ArrayList;
import java.util.List;

public class CommentPopWindow extends BottomPopupView implements View.OnClickListener {

    /**
     * Root content container; its top margin of DP_125 leaves a gap above the sheet, and
     * getContentLayout hands it to the host.
     */
    private View contentLayout;
    private LRTextView tvTitle;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private BaseRecycleViewAdapter<IndexDetailComent> adapter;
    private View noCommentLayout;
    private View loadingLayout;

    private SuperLikeLayout superLikeLayout;
    private LRTextView tvLike;
    private ImageView ivCollect, ivLike;


    private StyleNumbers style = StyleNumbers.getInstance();
    private Context mContext;
    private Callback callback;

    private DisplayDatas displayDatas;


    /**
     * Paging cursor sent with the comment request: empty on refresh, otherwise the post date of
     * the last comment in commentsList.
     */
    private String minTime = "";
    /**
     * Same list instance the adapter renders; every mutation below is followed by a notify call.
     */
    private List<IndexDetailComent> commentsList = new ArrayList<>();

    /**
     * Only stores the arguments. Views are looked up in onCreate, so addComment, updateView and
     * closeRefresh must not run before the popup has been created, as their view fields are still
     * null then.
     */
    public CommentPopWindow(Context context, DisplayDatas datas) {
        super(context);
        this.mContext = context;
        this.displayDatas = datas;
    }


    public void setCallback(CommentPopWindow.Callback callback) {
        this.callback = callback;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_svideo_comment;
    }


    public View getContentLayout() {
        return contentLayout;
    }


    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected int getMaxHeight() {
        // Lets the sheet grow to the full window height.
        return XPopupUtils.getWindowHeight(getContext());
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // Views must exist before initData writes to them and before the comment response touches
        // the adapter. The loading layout stays visible until closeRefresh hides it after the
        // first response.
        initView();
        initData();
        loadingLayout.setVisibility(View.VISIBLE);
        getComment(true);
    }

    @Override
    protected void onDismiss() {


    }

    private void initView() {


        View llContent = findViewById(R.id.ll_top);
        tvTitle = (LRTextView) findViewById(R.id.tv_title);
        recyclerView = findViewById(R.id.recycler_view);

        View bottomLayout = findViewById(R.id.ll_bottom);
        View lay_share = findViewById(R.id.ll_share);
        View lay_collect = findViewById(R.id.ll_collect);
        View lay_like = findViewById(R.id.ll_like);
        View lay_input = findViewById(R.id.ll_input);
        noCommentLayout = findViewById(R.id.ll_nocomment);
        loadingLayout = findViewById(R.id.ui_Loading);

        //点赞动画
        superLikeLayout = (SuperLikeLayout) findViewById(R.id.super_like_layout);
        superLikeLayout.setProvider(BitmapProviderFactory.getHDProvider(mContext));

        ImageView iv_share = (ImageView) findViewById(R.id.iv_share);
        ivCollect = (ImageView) findViewById(R.id.iv_collect);
        ivLike = (ImageView) findViewById(R.id.iv_like);
        ImageView iv_emoji = (ImageView) findViewById(R.id.iv_emoji);
        ImageView iv_input = (ImageView) findViewById(R.id.iv_input);
        tvLike = (LRTextView) findViewById(R.id.tv_like);
        LRTextView tv_input = (LRTextView) findViewById(R.id.tv_input);

        //适配
        contentLayout = findViewById(R.id.ll_content);
        MethodBean.setLayoutMargin(contentLayout, 0, style.DP_125, 0, 0);
        MethodBean.setLayoutSize(llContent, 0, style.DP_45);
        MethodBean.setTextViewSize_32(tvTitle);
        MethodBean.setTextViewSize_24(tv_input);
        MethodBean.setTextViewSize_24(tvLike);
        MethodBean.setLayoutSize(bottomLayout, 0, style.DP_52);
        MethodBean.setLayoutSize(lay_share, style.DP_50, 0);
        MethodBean.setLayoutSize(lay_collect, style.DP_50, 0);
        MethodBean.setLayoutSize(lay_like, style.DP_50, 0);
        MethodBean.setLayoutSize(iv_share, style.DP_20, style.DP_20);
        MethodBean.setLayoutSize(ivCollect, style.DP_20, style.DP_20);
        MethodBean.setLayoutSize(ivLike, style.DP_20, style.DP_20);
        MethodBean.setLayoutSize(iv_emoji, style.DP_21, style.DP_21);
        MethodBean.setLayoutSize(iv_input, style.DP_16, style.DP_16);
        MethodBean.setLayoutMargin(lay_input, style.DP_15, style.DP_10, style.DP_15, style.DP_10);
        lay_input.setPadding(style.DP_10, 0, style.DP_10, 0);
        MethodBean.setLayoutMargin(tv_input, style.DP_5, 0, 0, 0);
        MethodBean.setRvNoExceptionVertical(recyclerView, mContext);

        // Builds the comment adapter over commentsList for this content; reply taps are forwarded
        // to the Callback's onReply when one is set, and like taps start the particle burst.
        adapter = IndexLayoutCreaterManager.getInstance().getCommentsAdapter(mContext, commentsList, displayDatas.getContentid(), displayDatas.getPubtime(),3, new DetailPostAdapter.PushCallBack() {
            @Override
            public void shouCommentWindow(int position, int type, String comment_id, String parent_id, String toUserId) {
                if (callback != null) callback.onReply(position, type, comment_id, parent_id, toUserId);
            }
        }, new FishDynamicAdapter.OnLikeListner() {
            @Override
            public void onLiikeListener(View view) {
                int[] location = new int[2];
                int[] lo = new int[2];
                view.getLocationOnScreen(location);//获取点击view在小屏幕坐标
                superLikeLayout.getLocationOnScreen(lo);//获取粒子view在小屏幕中的坐标
                // y is converted into the particle layout's coordinates by subtracting its
                // on-screen top, while x stays the view's on-screen horizontal center.
                int x = location[0] + view.getWidth() / 2 - 0;
                int y = location[1] - lo[1] + view.getHeight() / 2;
                superLikeLayout.launch(x, y);
            }
        });


        recyclerView.setAdapter(adapter);


        lay_share.setOnClickListener(this);
        lay_collect.setOnClickListener(this);
        lay_like.setOnClickListener(this);
        lay_input.setOnClickListener(this);
        iv_emoji.setOnClickListener(this);
        findViewById(R.id.ll_root).setOnClickListener(this);
        findViewById(R.id.ll_close).setOnClickListener(this);
        findViewById(R.id.ll_close).setPadding(style.DP_15, 0, style.DP_15, 0);
        MethodBean.setLayoutSize(findViewById(R.id.iv_close), style.DP_15, style.DP_15);

        //刷新加载更多
        refreshLayout = findViewById(R.id.smartrefreshlayout);
        // Load-more is not offered while the comments do not fill the list, so a short first page
        // cannot trigger an extra request.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getComment(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getComment(false);
            }
        });
    }

    /**
     * Re-renders bar and title state purely from displayDatas, so it can run again after
     * updateView or addComment. A count of 0 shows the bare title and blank like text instead of a
     * zero.
     */
    private void initData() {

        //收藏
        if (displayDatas.getIsFlow() == 1) {
            ivCollect.setImageResource(R.drawable.icon_collect_big_full);
        } else {
            ivCollect.setImageResource(R.drawable.icon_collect_b);
        }

        //点赞
        if (displayDatas.getIsLike() == 1) {
            ivLike.setImageResource(R.drawable.dynamic_islike);
            tvLike.setTextColor(ContextCompat.getColor(mContext,R.color.color_EA4728));
        } else {
            ivLike.setImageResource(R.drawable.dynamic_nolike);
            tvLike.setTextColor(ContextCompat.getColor(mContext,R.color.color_666666));
        }

        //评论
        if (displayDatas.getCommentCount() > 0) {
            tvTitle.setText("评论" + displayDatas.getCommentCount() + "条");
        } else {
            tvTitle.setText("评论");
        }

        //点赞
        if (displayDatas.getLikeCount() > 0) {
            tvLike.setText(String.valueOf(displayDatas.getLikeCount()));
        } else {
            tvLike.setText("");
        }
    }

    //回复
    public void updateReply(String id) {
        // Increments the answer count of the first comment whose id matches and redraws only that
        // row; an unknown id changes nothing.
        if (commentsList != null) {
            for (int i = 0; i < commentsList.size(); i++) {
                IndexDetailComent coment = commentsList.get(i);
                if (coment.getId().equals(id)) {
                    coment.setAnswerCount(coment.getAnswerCount() + 1);
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * Swaps the data behind the title and bar state only; the loaded comment list is left as it
     * is.
     */
    public void updateView(DisplayDatas datas) {
        this.displayDatas = datas;
        initData();
    }

    public void addComment(IndexDetailComent coment) {
        //评论
        initData();

        noCommentLayout.setVisibility(View.GONE);

        // The new comment goes to the top, and the list scrolls there so it is visible.
        commentsList.add(0, coment);
        adapter.notifyItemInserted(0);
        recyclerView.scrollToPosition(0);
        //最早发布时间
        minTime = commentsList.get(commentsList.size() - 1).getPostdate();
        // Hides the loading layout and sets the no-comment layout from the new list state.
        closeRefresh();
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.ll_share) {
            if (callback != null) callback.onShare();
        } else if (v.getId() == R.id.ll_collect) {
            if (callback != null) callback.onCollect();
        } else if (v.getId() == R.id.ll_like) {
            if (callback != null) callback.onLike();
        } else if (v.getId() == R.id.ll_input) {
            if (callback != null) callback.onInput(21);
        }else if (v.getId() == R.id.iv_emoji) {
            if (callback != null) callback.onInput(22);
        } else if (v.getId() == R.id.ll_root||v.getId() == R.id.ll_close) {
            // Tapping the outer root area or the close button dismisses the popup.
            this.dismiss();
        }

    }


    /**
     * Host hooks; every call site checks for a null callback, so without one the bar actions and
     * replies are simply dropped.
     */
    public interface Callback {

        //点赞回调
        void onLike();

        //收藏回调
        void onCollect();

        //分享回调
        void onShare();

        //输入回调，21为输入框，22为表情
        void onInput(int type);

        //评论回复
        void onReply(int position, int type, String comment_id, String parent_id, String toUserId);

    }


    //获取评论
    private void getComment(final boolean f5) {

        // A refresh drops the cursor, so the request is sent without a paging bound.
        if (f5) minTime = "";

        NetWorkFactory_2.getDetailDataComnments(mContext, displayDatas.getContentid(), displayDatas.getPubtime(), false, minTime, new RequestService.ListCallBack<IndexDetailComent>() {
            @Override
            public void onWin(BaseListBean<IndexDetailComent> result) {
                // Any non-empty list counts as a page; no response code is checked here.
                boolean iscanLoad = (result != null && result.getData() != null && result.getData().size() > 0);
                if (iscanLoad) {
                    noCommentLayout.setVisibility(View.GONE);
                    // The old list is cleared only once new comments have arrived, so an empty or
                    // failed refresh keeps the comments already shown.
                    if (f5) commentsList.clear();
                    commentsList.addAll(result.getData());
                    adapter.notifyDataSetChanged();

                    //最早发布时间
                    minTime = commentsList.get(commentsList.size() - 1).getPostdate();

                    refreshLayout.setNoMoreData(false);
                } else {
                    // An empty page marks no more data, which stops further load-more until a
                    // later response brings comments and clears the flag.
                    refreshLayout.setNoMoreData(true);
                }
                closeRefresh();
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                // A failure only ends the spinners; the list and cursor stay as they were, so a
                // retried load-more reuses the same minTime.
                closeRefresh();
            }

            @Override
            public void onCancel(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onDone() {

            }

            @Override
            public boolean onObjectCache(BaseListBean<IndexDetailComent> result) {
                return false;
            }
        });
    }

    /**
     * Ends both refresh and load-more since getComment serves both gestures, and hides the loading
     * layout.
     */
    private void closeRefresh() {
        loadingLayout.setVisibility(View.GONE);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        noCommentLayout.setVisibility(commentsList.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
