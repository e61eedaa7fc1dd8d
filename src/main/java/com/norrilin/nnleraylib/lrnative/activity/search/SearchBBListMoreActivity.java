/*
 * Lists every post found for the search words, paged by the time cursor minTime rather than by
 * page number. initData asks for posts older than the last cursor, or for the newest ones on
 * refresh, and hands the answer's list to showResults. A non-200 or empty answer counts as a
 * failure and keeps the rows shown.
 */
package com.norrilin.nnleraylib.lrnative.activity.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.HeadlinesAdapter;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.IndexLayoutCreaterManager;

import java.util.ArrayList;
import java.util.List;

/**
 * All the posts found for the searched words, drawn as feed rows with the words marked; a later
 * page goes on from the oldest one shown.
 */
public class SearchBBListMoreActivity extends BaseSearchMoreActivity<IndexDataBean.DisplaytypeBean> {
    private final List<IndexDataBean.DisplaytypeBean> mList = new ArrayList<>();

    public static void lauch(Context context, String titleName, String searchKey) {
        lauch(context, SearchBBListMoreActivity.class, titleName, searchKey);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // rvSearchMore is already set when the base onCreate calls this, and the adapter marks
        // searchKey in the rows.
        HeadlinesAdapter adapter = new HeadlinesAdapter(mContext, mList, rvSearchMore, IndexLayoutCreaterManager.IN_SEARCH, null, false);
        adapter.setCurrentSearch(searchKey);
        return adapter;
    }

    @Override
    protected List<IndexDataBean.DisplaytypeBean> getList() {
        return mList;
    }

    @Override
    protected void initData(final boolean isRefresh) {
        NetWorkFactory_2.getSearchBbs(mContext, searchKey, "", isRefresh ? "" : minTime, isRefresh, new RequestService.ObjectCallBack<IndexDataBean>() {
            @Override
            public void onWin(BaseBean<IndexDataBean> result) {
                // Answers arriving after the screen can no longer use its views are dropped.
                if (!canUseUI()) return;
                if (result == null || result.getCode() != 200 || result.getData() == null) {
                    showFailed();
                    return;
                }
                // The cursor is taken before showResults, so the next pull up continues from this
                // answer; an answer without one keeps the previous cursor.
                if (result.getData().getMinTime() != null) minTime = result.getData().getMinTime();
                showResults(result.getData().getList(), isRefresh);
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                if (canUseUI()) showFailed();
            }
        });
    }
}
