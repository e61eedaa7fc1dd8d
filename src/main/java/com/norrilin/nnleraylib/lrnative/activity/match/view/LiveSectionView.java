/*
 * Builds a detail tab from one live detail answer. loadData asks getLiveDetailData for the match
 * and the subclass's modeType, keeps the answer in lastData and calls showData, which clears
 * llSections and lets the subclass's onData add sections through addSection. Keeping lastData lets
 * subclasses patch part of it from pushed data and call showData again without a request.
 * initDatas loads only once; later loads come from pull to refresh or direct loadData calls, and
 * each section is a non-scrolling RecyclerView so the whole column scrolls inside the refresh
 * layout.
 */
package com.norrilin.nnleraylib.lrnative.activity.match.view;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.match.LiveDetailDataBean;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.view.LRTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * Base of the football and basketball detail tabs that show one live detail answer as a column of
 * titled sections. A subclass turns the answer of its mode type into sections in onData; pull to
 * refresh and reloads ask the server again.
 */
public abstract class LiveSectionView extends BaseView {
    protected BaseActivity mActivity;
    protected MatchBean dataBean;
    protected LinearLayout llTop;
    protected LinearLayout llSections;
    protected SmartRefreshLayout refreshLayout;
    /**
     * The last good answer; a failed or empty later answer keeps it on screen instead of clearing
     * the sections.
     */
    protected LiveDetailDataBean lastData;
    /**
     * Live detail mode sent with each request, fixed by the subclass constructor (for example 9,
     * 12 or 14).
     */
    private int modeType;

    public LiveSectionView(BaseActivity context, MatchBean dataBean, int modeType) {
        super(context);
        this.mActivity = context;
        this.dataBean = dataBean;
        this.modeType = modeType;
        rootView = View.inflate(context, R.layout.live_section_view, null);
        llTop = (LinearLayout) rootView.findViewById(R.id.llTop);
        llSections = (LinearLayout) rootView.findViewById(R.id.llSections);
        llLoading = (LinearLayout) rootView.findViewById(R.id.ui_Loading);
        rlNullData = (RelativeLayout) rootView.findViewById(R.id.ui_RlNull);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                loadData();
            }
        });
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void initDatas() {
        // Once data has loaded, showing the tab again makes no request and only stops any refresh
        // animation.
        if (hasLoad) {
            closeRefresh();
            return;
        }
        loadData();
    }

    /**
     * Asks for this tab's live detail again; onData rebuilds the sections from the answer.
     */
    public void loadData() {
        // Without a match nothing can be requested, so the empty view shows at once.
        if (dataBean == null) {
            closeRefresh();
            rlNullData.setVisibility(View.VISIBLE);
            return;
        }
        NetWorkFactory_2.getLiveDetailData(mContext, dataBean.getMatchId(), dataBean.getSportType(), modeType, "", new RequestService.ObjectCallBack<LiveDetailDataBean>() {
            @Override
            public void onWin(BaseBean<LiveDetailDataBean> result) {
                closeRefresh();
                if (result != null && result.getData() != null && result.getData().getModeData() != null) {
                    hasLoad = true;
                    lastData = result.getData();
                    showData();
                } else if (lastData == null) {
                    rlNullData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                closeRefresh();
                if (lastData == null) {
                    rlNullData.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Rebuilds the sections from lastData; the empty view shows when no section was added.
     */
    protected void showData() {
        // Sections are rebuilt from scratch each time, so onData must add every section it wants
        // on each call.
        llSections.removeAllViews();
        if (lastData != null && lastData.getModeData() != null) {
            onData(lastData.getModeData());
        }
        // Decided by the views actually added, not by the answer: an answer whose sections all had
        // no items still shows the empty view.
        rlNullData.setVisibility(llSections.getChildCount() == 0 ? View.VISIBLE : View.GONE);
    }

    protected abstract void onData(LiveDetailDataBean.ModeDataBean data);

    /**
     * Shared null-or-empty test that subclasses use to choose whether to add a section.
     */
    protected static boolean has(List<?> list) {
        return list != null && !list.isEmpty();
    }

    /**
     * Adds a title, when there is one, and a list laid out in full under it. A null adapter (no
     * data for the section) adds nothing.
     */
    protected void addSection(String title, RecyclerView.Adapter adapter) {
        // A section with zero items also adds nothing, so a title never stands alone without its
        // list.
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        if (!TextUtils.isEmpty(title)) {
            LRTextView tvTitle = new LRTextView(mContext);
            MethodBean.setTextViewSize_28(tvTitle);
            tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            tvTitle.setPadding(style_2.DP_15, style_2.DP_10, style_2.DP_15, style_2.DP_5);
            tvTitle.setText(title);
            llSections.addView(tvTitle);
        }
        RecyclerView recyclerView = new RecyclerView(mContext);
        // The list lays out all its rows itself, since the outer refresh layout does the
        // scrolling.
        MethodBean.setRvVerticalNoScroll(recyclerView, mContext);
        recyclerView.setAdapter(adapter);
        llSections.addView(recyclerView);
    }

    @Override
    public void setRefreshEnabled(boolean enable) {
        super.setRefreshEnabled(enable);
        refreshLayout.setEnableRefresh(enable);
    }

    @Override
    public void closeRefresh() {
        super.closeRefresh();
        // Cleared here because every request path in this class ends in closeRefresh.
        isLoading = false;
        refreshLayout.finishRefresh();
    }
}
