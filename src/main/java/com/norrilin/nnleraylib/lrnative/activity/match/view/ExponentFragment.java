/*
 * Shows a match's odds in four switchable kinds. The constructor fills llTop with one equal-width
 * text tab for each TABS entry, tagged with its index. A tap stores the index, recolours the tabs,
 * drops cached data and views and calls loadData again. loadData picks the request by tab: the
 * last tab fetches Betfair figures and draws them itself in showBetfair, and the others fetch
 * exponent data with the matching SECTION_TYPES value and go through showData to onData.
 */
package com.norrilin.nnleraylib.lrnative.activity.match.view;

import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.match.LiveDetailDataBean;
import com.norrilin.nnleraylib.bean.match.LiveMatchBetfairBean;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.IndexLayoutCreaterManager;
import com.norrilin.nnleraylib.view.LRTextView;

/**
 * 指数 tab of a football or basketball match: the companies' odds of the chosen kind (handicap,
 * 1X2, over/under; a row shows that company's changes) or the Betfair trading figures.
 */
public class ExponentFragment extends LiveSectionView implements View.OnClickListener {
    private static final String[] TABS = {"亚指", "欧指", "大小", "必发"};
    /** Odds kind sent for each of the first three tabs. */
    private static final int[] SECTION_TYPES = {1, 2, 3};
    /**
     * Index into TABS; 0 to 2 also index SECTION_TYPES (for example, tab 1, 欧指, sends 2), while 3
     * is the Betfair tab and never reaches that array.
     */
    private int currentTab = 0;
    /**
     * Last Betfair answer; cleared on every tab switch together with lastData.
     */
    private LiveMatchBetfairBean betfairBean;

    public ExponentFragment(BaseActivity context, MatchBean dataBean) {
        super(context, dataBean, 7);
        llTop.setVisibility(View.VISIBLE);
        for (int i = 0; i < TABS.length; i++) {
            LRTextView tab = new LRTextView(context);
            tab.setGravity(Gravity.CENTER);
            tab.setText(TABS[i]);
            tab.setTag(i);
            MethodBean.setTextViewSize_26(tab);
            tab.setOnClickListener(this);
            // Width 0 with weight 1 splits llTop equally among the four tabs.
            llTop.addView(tab, new LinearLayout.LayoutParams(0, style_2.DP_36, 1));
        }
        markTab();
    }

    private void markTab() {
        for (int i = 0; i < llTop.getChildCount(); i++) {
            ((TextView) llTop.getChildAt(i)).setTextColor(ContextCompat.getColor(mContext,
                    i == currentTab ? R.color.colorTextSelected : R.color.color_999999));
        }
    }

    @Override
    public void onClick(View v) {
        int tab = (Integer) v.getTag();
        // Tapping the tab already shown does nothing, so no request is repeated.
        if (tab == currentTab) {
            return;
        }
        currentTab = tab;
        markTab();
        // Cached results and drawn sections are cleared before loading, so the previous kind is
        // not shown under the new tab while the request runs.
        lastData = null;
        betfairBean = null;
        llSections.removeAllViews();
        llLoading.setVisibility(View.VISIBLE);
        loadData();
    }

    @Override
    public void loadData() {
        // Without a match there is nothing to ask for, so the refresh stops and the empty view is
        // shown.
        if (dataBean == null) {
            closeRefresh();
            rlNullData.setVisibility(View.VISIBLE);
            return;
        }
        // The last tab (index 3) is Betfair; it has its own request and drawing and never touches
        // SECTION_TYPES.
        if (currentTab == TABS.length - 1) {
            NetWorkFactory_2.getLiveMatchBetfair(mActivity, dataBean.getMatchId(), new RequestService.ObjectCallBack<LiveMatchBetfairBean>() {
                @Override
                public void onWin(BaseBean<LiveMatchBetfairBean> result) {
                    closeRefresh();
                    hasLoad = true;
                    betfairBean = result == null ? null : result.getData();
                    showBetfair();
                }

                @Override
                public void onFailed(Throwable ex, boolean isOnCallback) {
                    closeRefresh();
                    // On failure the previous betfairBean, if any, is drawn again; after a tab
                    // switch it is null and the empty view shows.
                    showBetfair();
                }
            });
            return;
        }
        // The factory's parameter names do not follow the request: they fill matchId, sportType
        // and sectionType.
        NetWorkFactory_2.getLiveDetailExponent(mContext, dataBean.getMatchId(), dataBean.getSportType(), SECTION_TYPES[currentTab], new RequestService.ObjectCallBack<LiveDetailDataBean>() {
            @Override
            public void onWin(BaseBean<LiveDetailDataBean> result) {
                closeRefresh();
                hasLoad = true;
                lastData = result == null ? null : result.getData();
                showData();
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                closeRefresh();
                showData();
            }
        });
    }

    @Override
    protected void onData(LiveDetailDataBean.ModeDataBean data) {
        addSection(null, IndexLayoutCreaterManager.getMatchCurrentOddsBeanAdapter(mActivity, data.getMatchCurrentOdds(),
                new MatchOutsIndexView.MatchOutIndexItemClickListener() {
                    @Override
                    public void onItemClick(int companyId, int sectionType) {
                        // The clicked company and odds kind come from the adapter, so each row
                        // opens its own change history.
                        MatchOutsIndexView.showOddsChange(mActivity, dataBean, companyId, sectionType);
                    }
                }));
    }

    private void showBetfair() {
        // Cleared first so that a repeated Betfair load replaces the rows instead of adding a
        // second section.
        llSections.removeAllViews();
        if (betfairBean != null && has(betfairBean.getList())) {
            // Uses the platform two-line layout: name and price on the first line, volume and
            // percent on the second.
            addSection(null, new BaseRecycleViewAdapter<LiveMatchBetfairBean.BetfairBean>(mActivity, android.R.layout.simple_list_item_2, betfairBean.getList()) {
                @Override
                public void convert(BaseViewHolder holder, LiveMatchBetfairBean.BetfairBean bean) {
                    ((TextView) holder.getView(android.R.id.text1)).setText(bean.getName() + "  " + bean.getPrice());
                    ((TextView) holder.getView(android.R.id.text2)).setText("成交量 " + bean.getVolume() + "  " + bean.getPercent());
                }
            });
        }
        // The empty view is decided by what was actually added, so a null answer and an empty list
        // both show it.
        rlNullData.setVisibility(llSections.getChildCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
