/*
 * Shows an author's content as a paged list with a tab switch, where page 0 and any other page are
 * kept in separate filtered lists, and it also handles the author's follow button. The constructor
 * inflates the layout, and initViews wires the RecyclerView, adapter, spacing and load-more before
 * firing the first request. Tab clicks, load-more and the adapter's empty-view retry all go
 * through initData, which sends the userId, the minTime cursor and the selected page to the
 * server. Responses pass through setData into the per-tab filtered list and then into mListData,
 * the list the adapter renders, while failures and empty pages go to showEmptyContent. Follow
 * clicks call OperationManagementTools and report the new state to an optional
 * FollowButtonUpdateCallback.
 */
package com.norrilin.nnleraylib.lrnative.activity.circle.view;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import com.norrilin.nnleraylib.bean.live.AuthorBean;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.LiveAnchorIntroAdapter;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.LiveDetailAuthorInfoHolder;
import com.norrilin.nnleraylib.lrnative.activity.my.AccountActivity;
import com.norrilin.nnleraylib.lrnative.view.ActionCallBack;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class IntroductionView extends BaseView implements OnLoadMoreListener, LiveDetailAuthorInfoHolder.OnTabClickListener,LiveDetailAuthorInfoHolder.OnFollowButtonClickListener {

    private RecyclerView rvUserContent;
    private LiveAnchorIntroAdapter mAdapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Sent to the server as the tab index, and decides which filtered list a response feeds: 0
     * uses mMomentList, any other value uses mVideoList.
     */
    private int currentSelectedPage = 0;
    /**
     * The same list instance is handed to the adapter, so it is mutated in place and every change
     * must be followed by a notify call.
     */
    private List<IndexDataBean.DisplaytypeBean> mListData = new ArrayList<>();
    /**
     * Holds only entries whose displayDatas is non-empty and accumulates across pages; only its
     * emptiness is checked, to decide between showing rows and the empty state.
     */
    private List<IndexDataBean.DisplaytypeBean> mMomentList = new ArrayList<>();
    private List<IndexDataBean.DisplaytypeBean> mVideoList = new ArrayList<>();
    /**
     * True makes the next initData start over with an empty cursor and a cleared list; onLoadMore
     * sets it false and onTabClick sets it back to true.
     */
    private boolean isRefresh = true;
    private AuthorBean mAuthorInfo;

    public IntroductionView(Activity context, AuthorBean authorBean) {
        super(context);
        this.mAuthorInfo = authorBean;
        // Inflated without a parent; the host attaches rootView through getView.
        rootView = LayoutInflater.from(context).inflate(R.layout.introduction_view, null, false);
        initViews();
    }

    private void initViews() {
        rvUserContent = rootView.findViewById(R.id.rv_user_content);
        rvUserContent.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mAdapter = new LiveAnchorIntroAdapter(mContext, mListData);
        // Retrying from the empty view shows the adapter's loading state and repeats the request
        // with the current tab and the current isRefresh value.
        mAdapter.setNullClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdapter.showLoading(true);
                initData();
            }
        });
        mAdapter.setAuthorBean(mAuthorInfo);
        rvUserContent.setAdapter(mAdapter);
        rvUserContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every row gets DP_2 top and bottom; adapter position 0 gets DP_15 on each side
                // and all later rows get DP_8.
                int position = parent.getChildAdapterPosition(view);
                outRect.top = style_2.DP_2;
                outRect.bottom = style_2.DP_2;
                if (position == 0) {
                    outRect.left = style_2.DP_15;
                    outRect.right = style_2.DP_15;
                } else {
                    outRect.left = style_2.DP_8;
                    outRect.right = style_2.DP_8;
                }
            }
        });
        mAdapter.setOnTabClickListener(this);
        mAdapter.setFollowButtonClickListener(this);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        // Pull-to-refresh is off, so switching tabs is the only path that resets the list.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(this);
        // The first request runs during construction, so the AuthorBean passed in must be
        // non-null, because initData reads its userId without a check.
        initData();
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Keeps the existing rows and the stored minTime, so the request asks for the page after
        // the last one received.
        isRefresh = false;
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the filtered lists are emptied here; mListData is left to the adapter.
        if (mVideoList != null) {
            mVideoList.clear();
        }
        if (mMomentList != null) {
            mMomentList.clear();
        }
    }

    /**
     * 切换tab
     * @param position
     */
    @Override
    public void onTabClick(int position) {
        // Resets paging for the tab that was clicked, then clears and reloads.
        isRefresh = true;
        currentSelectedPage = position;
        initData();
    }

    @Override
    public void onFollowButtonClick(View followButton) {
        // A user who is not logged in is sent to the account screen, and no request is made.
        if (!WxApplication.isLogin()){
            AccountActivity.lauch(mContext);
            return;
        }
        if (mAuthorInfo == null) {
            return;
        }
        // An isFlow value of 1 means the author is already followed, so the request cancels the
        // follow; on success the button is set to the opposite, for example isFlow 1 gives
        // isCancle true and the button is updated to false.
        final boolean isCancle = mAuthorInfo.getIsFlow() == 1;
        //false:添加关注  true:取消关注
        OperationManagementTools.userFarouriteAction(mContext, mAuthorInfo.getUserId(), 201, isCancle, "", new ActionCallBack() {
            @Override
            public void onSuccess(String msg) {
                mAdapter.updateFollowButton(!isCancle);
                // The external callback is told only after a successful server call, never on
                // failure.
                if (mFollowButtonUpdatedCallback != null) {
                    mFollowButtonUpdatedCallback.onFollowButtonUpdated(!isCancle);
                }
            }

            @Override
            public void onFailed(String error) {
                showToast(error);
            }
        });
    }

    @Override
    public void closeRefresh() {
        // Called first in both onWin and onFailed, so the load-more animation and the adapter's
        // loading state end whatever the outcome.
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
        if (mAdapter != null) {
            mAdapter.showLoading(false);
        }
    }

    /**
     * Lets a host sync the button with state it learned elsewhere, without sending a request.
     */
    public void updateFollowButton(boolean isFollowed) {
        if (mAdapter != null) {
            mAdapter.updateFollowButton(isFollowed);
        }
    }

    private FollowButtonUpdateCallback mFollowButtonUpdatedCallback;
    public interface FollowButtonUpdateCallback {
        void onFollowButtonUpdated(boolean isFollowed);
    }

    public void setFollowButtonUpdatedCallback(FollowButtonUpdateCallback followButtonUpdatedCallback) {
        mFollowButtonUpdatedCallback = followButtonUpdatedCallback;
    }

    private void initData() {
        if (isRefresh) {
            // Because showEmptyContent and a missing maxTime can both switch load-more off or mark
            // no more data, a fresh load turns them back on.
            minTime = "";
            clearData();
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setNoMoreData(false);
        }
        NetWorkFactory_2.getESAuthorCont(mContext, mAuthorInfo.getUserId(), minTime, currentSelectedPage, new RequestService.ObjectCallBack<IndexDataBean>() {
            @Override
            public void onWin(BaseBean<IndexDataBean> response) {
                closeRefresh();
                // A null response, a non-200 code or null data all count as empty.
                boolean noBg = (response == null || response.getCode() != 200 || response.getData() == null);
                if (!noBg) {
                    setData(response.getData().getList());
                    // An empty maxTime is treated as the last page and stops load-more; otherwise
                    // minTime becomes the cursor for the next load-more request.
                    if (TextUtils.isEmpty(response.getData().getMaxTime())) {
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        minTime = response.getData().getMinTime();
                    }
                } else {
                    showEmptyContent();
                }
            }

            @Override
            public boolean onObjectCache(BaseBean<IndexDataBean> cache) {
                return false;
            }

            @Override
            public void onFailed(Throwable errMessage, boolean isOnCallBack) {
                closeRefresh();
                showEmptyContent();
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public void onDone() {

            }
        });

    }

    private void setMomentData(List<IndexDataBean.DisplaytypeBean> datas) {
        // oldSize is where new rows start: with 10 rows present and 5 arriving, rows 10 through 14
        // are reported as inserted.
        int oldSize = mListData.size();
        for (IndexDataBean.DisplaytypeBean model : datas) {
            // 解决有时会出现displayDatas为null的问题
            if (model.getDisplayDatas() != null && model.getDisplayDatas().size() > 0) {
                mMomentList.add(model);
            }
        }
        if (mMomentList.isEmpty()) {
            showEmptyContent();
            return;
        }
        mAdapter.setNoData(false);
        // The whole page is appended to the shown list, while the filtered list only decides
        // whether anything is shown; once an earlier page passed the filter, later pages are
        // appended even if none of their entries pass.
        mListData.addAll(datas);
        if (isRefresh) {
            mAdapter.notifyDataSetChanged();
        } else {
            // Load-more reports only the appended range, so the scroll position stays put; a
            // refresh redraws everything.
            mAdapter.notifyItemRangeInserted(oldSize, datas.size());
        }
    }

    /**
     * Same flow as setMomentData, for any page other than 0, using mVideoList as the filter
     * record.
     */
    private void setVideoData(List<IndexDataBean.DisplaytypeBean> datas) {
        int oldSize = mListData.size();
        for (IndexDataBean.DisplaytypeBean model : datas) {
            // 解决有时会出现displayDatas为null的问题
            if (model.getDisplayDatas() != null && model.getDisplayDatas().size() > 0) {
                mVideoList.add(model);
            }
        }
        if (mVideoList.isEmpty()) {
            showEmptyContent();
            return;
        }
        mAdapter.setNoData(false);
        mListData.addAll(datas);
        if (isRefresh) {
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter.notifyItemRangeInserted(oldSize, datas.size());
        }
    }

    private void setData(List<IndexDataBean.DisplaytypeBean> datas) {
        // A null or empty page never reaches the per-tab methods and goes straight to the empty
        // handling.
        boolean displayEmpty = (datas == null || datas.isEmpty());
        if (!displayEmpty) {
            if (currentSelectedPage == 0) {
                setMomentData(datas);
            } else {
                setVideoData(datas);
            }
        } else {
            showEmptyContent();
        }
    }

    private void showEmptyContent() {
        // With no rows, the adapter shows its no-data view and load-more is disabled; with rows
        // already shown, only the no-more-data mark is set, so the existing content stays.
        if (mListData.isEmpty()) {
            mAdapter.setNoData(true);
            refreshLayout.setEnableLoadMore(false);
        } else {
            if (refreshLayout == null) {
                if (isRefresh) {
                    showToast("没有更多数据了");
                }
            } else {
                refreshLayout.setNoMoreData(true);
            }
        }

    }

    private void clearData() {
        // Only the current tab's filtered list is cleared; the other tab's list keeps its entries
        // until that tab is refreshed.
        if (currentSelectedPage == 0) {
            mMomentList.clear();
        } else {
            mVideoList.clear();
        }
        mListData.clear();
        mAdapter.notifyDataSetChanged();
    }

}
