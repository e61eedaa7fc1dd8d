/*
 * Builds a three-tab ranking screen: tab labels sit above a ViewPager whose pages are
 * RankingListTabView instances. Tapping a label or swiping a page both end in selectTab, which
 * restyles the labels and asks the chosen page to load its data. Tab indices 0, 1 and 2 index both
 * the labels and mViewList, so the two must stay in the same order. A separate square button opens
 * a contribution dialog for the given author, and the weekly tab is selected during construction.
 */
package com.norrilin.nnleraylib.lrnative.activity.circle.view;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.live.AuthorBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.circle.adapter.RankingPagerAdapter;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.view.ContributionListDialog;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 用途:排行榜view
 **/

public class RankingView extends BaseView implements View.OnClickListener {

    private LRTextView tvTabDaily, tvTabWeekly, tvTabFans;
    private int colorSelected, colorNormal;
    private ViewPager vpTabs;
    private List<BaseView> mViewList = new ArrayList<>();
    private FrameLayout flContributionList;
    /**
     * Index of the styled tab. It starts at 0, which equals TAB_DAILY, and this matters for the
     * early return in selectTab.
     */
    private int currentClick;
    private static final int TAB_DAILY = 0;
    private static final int TAB_WEEKLY = 1;
    private static final int TAB_FANS = 2;
    private AuthorBean authorBean;

    /**
     * Inflates the layout and reads both colours before initView, because initView ends by styling
     * the selected tab with them. authorBean may be null; each tab page and the dialog receive it
     * as is.
     */
    public RankingView(Activity activity, AuthorBean authorBean) {
        super(activity);
        this.authorBean = authorBean;
        rootView = View.inflate(activity, R.layout.view_ranking, null);
        colorSelected = ContextCompat.getColor(mContext, R.color.colorTextSelected);
        colorNormal = ContextCompat.getColor(mContext, R.color.color_9093a2);
        initView();
    }


    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Each label only moves the pager; the page change listener then restyles the labels and
        // loads data.
        int id = v.getId();
        if (id == R.id.tv_ranking_daily) { //日榜
            vpTabs.setCurrentItem(TAB_DAILY);
        } else if (id == R.id.tv_ranking_weekly) { //周榜
            vpTabs.setCurrentItem(TAB_WEEKLY);
        } else if (id == R.id.tv_ranking_fans) { //粉丝榜
            vpTabs.setCurrentItem(TAB_FANS);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mContributionListDialog != null)
            mContributionListDialog.dismiss();
    }

    private void initView() {
        LinearLayout llTab = findView(R.id.ll_tab);
        MethodBean.setMargin(llTab, style_2.DP_16, style_2.DP_20, style_2.DP_16, style_2.DP_16);

        tvTabDaily = findView(R.id.tv_ranking_daily);
        MethodBean.setTextViewSize_28(tvTabDaily);

        tvTabWeekly = findView(R.id.tv_ranking_weekly);
        MethodBean.setTextViewSize_28(tvTabWeekly);

        tvTabFans = findView(R.id.tv_ranking_fans);
        MethodBean.setTextViewSize_28(tvTabFans);

        // The page list must be filled before the adapter is built from it.
        initViewList();

        vpTabs = (ViewPager) findView(R.id.vp_tab);
        RankingPagerAdapter adapter = new RankingPagerAdapter(mViewList);
        vpTabs.setAdapter(adapter);

        flContributionList = (FrameLayout) rootView.findViewById(R.id.fl_contribution_list);
        MethodBean.setLayoutSize(flContributionList, style_2.DP_80,  style_2.DP_80);

        // Listeners are attached before the weekly item is set, and selectTab is also called
        // directly. If the listener has already handled position 1, this second call returns early
        // because currentClick is already 1.
        setListener();
        vpTabs.setCurrentItem(TAB_WEEKLY);
        selectTab(TAB_WEEKLY);
    }

    /**
     * 初始化List
     */
    private void initViewList() {
        // Rank types 1, 2 and 3 become pages 0, 1 and 2, matching TAB_DAILY, TAB_WEEKLY and
        // TAB_FANS.
        int[] rankType = new int[]{1, 2, 3};
        for (int i = 0; i < rankType.length; i++) {
            mViewList.add(new RankingListTabView(mContext, rankType[i], authorBean));
        }
    }

    private void setListener() {
        tvTabDaily.setOnClickListener(this);
        tvTabFans.setOnClickListener(this);
        tvTabWeekly.setOnClickListener(this);

        hasLoad = true;
        vpTabs.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        flContributionList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showContributionListDialog();
            }
        });
    }

    private void selectTab(int position) {
        // Repeat selections are ignored, so a page's initDatas runs only when the tab changes.
        // Because currentClick starts at 0, a first call with TAB_DAILY returns here without
        // styling or loading. Swiping from weekly to daily later does pass, since currentClick is
        // then 1.
        if (currentClick == position) return;
        currentClick = position;
        changeSelectedItem(currentClick);
        // position is used directly as an index into mViewList. An empty list skips the load, but
        // the labels have already been restyled.
        boolean isLoaded = mViewList != null && mViewList.size() > 0;
        if (isLoaded)
            mViewList.get(currentClick).initDatas();
    }


    /**
     * 改变选中的Item
     */
    private void changeSelectedItem(int tab) {
        // Exactly one label gets the highlight background and the selected colour, and the other
        // two are cleared. A value outside 0 to 2 changes nothing.
        if (tab == TAB_DAILY) {
            tvTabDaily.setBackgroundResource(R.drawable.bg_good_live_flag);
            tvTabWeekly.setBackground(null);
            tvTabFans.setBackground(null);
            tvTabDaily.setTextColor(colorSelected);
            tvTabWeekly.setTextColor(colorNormal);
            tvTabFans.setTextColor(colorNormal);
        } else if (tab == TAB_WEEKLY) {
            tvTabWeekly.setBackgroundResource(R.drawable.bg_good_live_flag);
            tvTabDaily.setBackground(null);
            tvTabFans.setBackground(null);
            tvTabDaily.setTextColor(colorNormal);
            tvTabWeekly.setTextColor(colorSelected);
            tvTabFans.setTextColor(colorNormal);
        } else if (tab == TAB_FANS) {
            tvTabFans.setBackgroundResource(R.drawable.bg_good_live_flag);
            tvTabDaily.setBackground(null);
            tvTabWeekly.setBackground(null);
            tvTabDaily.setTextColor(colorNormal);
            tvTabWeekly.setTextColor(colorNormal);
            tvTabFans.setTextColor(colorSelected);
        }
    }

    /**
     * 显示本期贡献值来源榜dialog
     */
    private void showContributionListDialog() {
        ContributionListDialog dialog = new ContributionListDialog();
        // A null author passes a null id to the dialog. mContext must be a BaseActivity, otherwise
        // the cast throws ClassCastException.
        dialog.show(authorBean == null ? null : authorBean.getId(), ((BaseActivity) mContext).getSupportFragmentManager(), "contribute");
    }

    /**
     * findViewById
     */
    private <T extends View> T findView(int id) {
        // The result type is inferred from the assignment target, so a wrong target type fails
        // with ClassCastException at the call site.
        return rootView.findViewById(id);
    }

    private ContributionListDialog mContributionListDialog;
}
