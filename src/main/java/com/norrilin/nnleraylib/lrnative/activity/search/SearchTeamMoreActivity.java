/*
 * Lists the teams and players found for the search words, asking by page number. Each TeamBean in
 * the answer is wrapped in a DisplayDatas row, the form the adapter from IndexLayoutCreaterManager
 * draws. The rows go to showResults, which clears on refresh and appends otherwise.
 */
package com.norrilin.nnleraylib.lrnative.activity.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.norrilin.nnleraylib.bean.BaseListBean;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.match.TeamBean;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.IndexLayoutCreaterManager;

import java.util.ArrayList;
import java.util.List;

/**
 * All the teams and players found for the searched words, page by page, each with its follow
 * button, as the search results draw them.
 */
public class SearchTeamMoreActivity extends BaseSearchMoreActivity<DisplayDatas> {
    private final List<DisplayDatas> mList = new ArrayList<>();

    public static void lauch(Context context, String titleName, String searchKey) {
        lauch(context, SearchTeamMoreActivity.class, titleName, searchKey);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // The adapter is built over mList, so rows appended by showResults show without a new
        // adapter.
        return IndexLayoutCreaterManager.getInstance().getTeamOrPlayer(mList, mContext, searchKey);
    }

    @Override
    protected List<DisplayDatas> getList() {
        return mList;
    }

    @Override
    protected void initData(final boolean isRefresh) {
        NetWorkFactory_2.getSearchTeamOrPlayer(mContext, searchKey, isRefresh ? 1 : page, new RequestService.ListCallBack<TeamBean>() {
            @Override
            public void onWin(BaseListBean<TeamBean> result) {
                if (!canUseUI()) return;
                // A null answer or null data leaves rows empty, which showResults treats as an
                // empty page: the empty view after a refresh, a toast after a later page.
                List<DisplayDatas> rows = new ArrayList<>();
                if (result != null && result.getData() != null) {
                    for (TeamBean team : result.getData()) {
                        DisplayDatas row = new DisplayDatas();
                        row.setTeamOrPlayer(team);
                        rows.add(row);
                    }
                }
                showResults(rows, isRefresh);
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                if (canUseUI()) showFailed();
            }
        });
    }
}
