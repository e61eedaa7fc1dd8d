/*
 * Shows a horizontal strip of intelligence tabs and a feed list for the selected tab, both fed by
 * NetWorkFactory_2. The tab list is loaded lazily: the first request call finds no tabs, fetches
 * them, marks the first one as selected and calls request again, which then loads that tab's rows.
 * Paging reuses the base feed machinery: a refresh sends an empty time, a load-more sends the base
 * class's minTime, and the results go to feedCallBack.
 */
package com.norrilin.nnleraylib.lrnative.activity.match;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.index.IndexStartUp_2;
import com.norrilin.nnleraylib.bean.index.IndexTabsBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseFeedListActivity;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.IndexMatchTabAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;

import java.util.ArrayList;
import java.util.List;

/**
 * 智汇: the intelligence tabs across the top, and the chosen tab's rows below, page by page from
 * the oldest row shown.
 */
public class IntelligenceIActivity extends BaseFeedListActivity {
    /**
     * Shared with tabAdapter by reference, so the strip updates when this list is filled and
     * notifyDataSetChanged is called.
     */
    private final List<IndexTabsBean.DataBean> tabs = new ArrayList<>();
    private IndexMatchTabAdapter tabAdapter;
    /**
     * Index into tabs of the selected tab; it only has meaning once tabs is non-empty.
     */
    private int currentTab;

    public static void lauch(Context context) {
        context.startActivity(new Intent(context, IntelligenceIActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_intelligence;
    }

    @Override
    protected void initPage() {
        tvTitle.setText("智汇");
        RecyclerView rvTabs = (RecyclerView) findViewById(R.id.rvTabs);
        MethodBean.setRvHorizontal(rvTabs, mContext);
        tabAdapter = new IndexMatchTabAdapter(mContext, tabs, 0);
        tabAdapter.setItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The old tab's flag is cleared before the new one is set, so exactly one tab
                // stays marked; tapping the current tab clears and resets the same entry and still
                // reloads.
                tabs.get(currentTab).setClick(false);
                currentTab = position;
                tabs.get(currentTab).setClick(true);
                tabAdapter.notifyDataSetChanged();
                // The loading view is shown because the refresh replaces the list with another
                // tab's rows.
                llLoading.setVisibility(View.VISIBLE);
                request(true);
            }
        });
        rvTabs.setAdapter(tabAdapter);
    }

    @Override
    protected void request(final boolean isRefresh) {
        // An empty tab list also covers an earlier failed tab fetch, so any later request retries
        // the tabs first.
        if (tabs.isEmpty()) {
            NetWorkFactory_2.getIntelligenceTab(mContext, "", new RequestService.ObjectCallBack<IndexStartUp_2.IndexTabs>() {
                @Override
                public void onWin(BaseBean<IndexStartUp_2.IndexTabs> result) {
                    // Drops the answer if the screen can no longer be drawn to.
                    if (!canUseUI()) return;
                    if (result != null && result.getData() != null && result.getData().getTabsList() != null
                            && !result.getData().getTabsList().isEmpty()) {
                        tabs.addAll(result.getData().getTabsList());
                        currentTab = 0;
                        tabs.get(0).setClick(true);
                        tabAdapter.notifyDataSetChanged();
                        // Re-enters request with tabs now filled, so this call takes the data
                        // branch below and cannot loop.
                        request(true);
                    } else {
                        showFailed();
                    }
                }

                @Override
                public void onFailed(Throwable ex, boolean isOnCallback) {
                    if (canUseUI()) showFailed();
                }
            });
            return;
        }
        NetWorkFactory_2.getIntelligenceData(mContext, tabs.get(currentTab).getTabId(), isRefresh ? "" : minTime, feedCallBack(isRefresh));
    }
}
