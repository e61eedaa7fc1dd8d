/*
 * Shows the user's comments in a list that pages backwards in time. A refresh sends an empty
 * minTime and replaces the rows when the answer arrives, while a pull up sends the minTime from
 * the last answer and appends. Pull-down, pull-up, a tap on the empty view and the constructor all
 * go through initDatas, whose callback both fills mDataList and decides whether the empty view
 * shows. The adapter shares mDataList and reports through RemoveListener when its deletions empty
 * it.
 */
package com.norrilin.nnleraylib.lrnative.activity.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.king.view.superswiperefreshlayout.SuperSwipeRefreshLayout;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.user.CommentToMeBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.my.adapter.CommentAdapter;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.lrnative.view.VerticalSwipeRefreshLayout;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;

import java.util.ArrayList;
import java.util.List;

/**
 * "My comments" page of PublishActivity: the user's comments, newest first, paged by minTime; a
 * comment can be deleted from its row. Being the first page, it loads itself when created.
 */
public class CommentToMeView extends BaseView {
    /**
     * Told when the last row has been deleted.
     */
    public interface RemoveListener {
        void allRemove();
    }

    /**
     * Sent as the type argument of every request this view makes.
     */
    private static final int TYPE_MY_COMMENT = 0;
    private VerticalSwipeRefreshLayout refreshLayout;
    /**
     * Owned here and handed to CommentAdapter, so rows added or cleared here and rows the adapter
     * deletes are one list; it is only changed in place, never replaced.
     */
    private final List<CommentToMeBean.ListBean> mDataList = new ArrayList<>();
    private CommentAdapter adapter;

    public CommentToMeView(BaseActivity context) {
        super(context);
        rootView = View.inflate(context, R.layout.layout_view_common_recycle, null);
        rlNullData = rootView.findViewById(R.id.ui_RlNull);
        llLoading = rootView.findViewById(R.id.ui_Loading);
        // Tapping the empty view retries with a fresh first page and shows the loading view
        // meanwhile.
        rlNullData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llLoading.setVisibility(View.VISIBLE);
                initDatas(true);
            }
        });
        refreshLayout = rootView.findViewById(R.id.verCommon);
        // BOTH enables pull-down (onRefresh) and pull-up (onUpLoad) on the same layout.
        refreshLayout.setDirection(SuperSwipeRefreshLayout.Direction.BOTH);
        refreshLayout.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener2() {
            @Override
            public void onRefresh() {
                initDatas(true);
            }

            @Override
            public void onUpLoad() {
                initDatas(false);
            }
        });
        RecyclerView recyclerView = rootView.findViewById(R.id.rvCommon);
        MethodBean.setRvNoExceptionVertical(recyclerView, context);
        adapter = new CommentAdapter(context, mDataList);
        // The adapter calls this after its last row is removed, so the empty view shows without
        // another request.
        adapter.setRemoveListener(new RemoveListener() {
            @Override
            public void allRemove() {
                rlNullData.setVisibility(View.VISIBLE);
            }
        });
        recyclerView.setAdapter(adapter);
        // Loads at once instead of waiting to be selected, with the loading view up until the
        // first answer.
        showLoading();
        initDatas(true);
    }

    @Override
    public void initDatas(final boolean isRefresh) {
        // An empty minTime asks for the newest comments; later pages pass the cursor the previous
        // answer returned.
        if (isRefresh) {
            minTime = "";
        }
        NetWorkFactory_2.getToMeComment(mContext, minTime, TYPE_MY_COMMENT, new RequestService.ObjectCallBack<CommentToMeBean>() {
            @Override
            public void onWin(BaseBean<CommentToMeBean> result) {
                closeRefresh();
                hasLoad = true;
                boolean hasData = result != null && result.getData() != null && result.getData().getList() != null
                        && result.getData().getList().size() > 0;
                // Old rows stay on screen until the answer arrives and are dropped only then, so a
                // refresh never shows a blank list in between.
                if (isRefresh) {
                    mDataList.clear();
                }
                if (hasData) {
                    mDataList.addAll(result.getData().getList());
                    // Only a non-empty page moves the cursor, so after an empty later page another
                    // pull up asks from the same point again.
                    minTime = result.getData().getMinTime();
                } else if (!isRefresh) {
                    showToast("暂无更多数据");
                }
                adapter.notifyDataSetChanged();
                rlNullData.setVisibility(mDataList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                // A failure keeps whatever rows are shown; the empty view appears only when
                // nothing was loaded.
                closeRefresh();
                rlNullData.setVisibility(mDataList.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void closeRefresh() {
        super.closeRefresh();
        // Stops the spinner for both directions, on success and on failure alike.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public View getView() {
        return rootView;
    }
}
