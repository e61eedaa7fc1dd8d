/*
 * Builds the home page for a team or a player: a tab strip (RecyclerView) above a
 * NoScrollBugViewpager of TeamDataView pages. When the bean's id is "-1", no tabs are built and a
 * prompt layout is shown instead; its button opens EditHomeTeamActivity. Otherwise initView fills
 * two parallel lists, tab labels and pages, whose sets and order depend on getTeamOrPlayer and
 * getSportType. Tapping a tab moves the pager, and each page change goes through selectPos, which
 * moves the highlight, releases video and loads that page. No page data is loaded at construction;
 * callers invoke initData for the current page.
 */
package com.norrilin.nnleraylib.lrnative.activity.team.view;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.match.TeamBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.team.EditHomeTeamActivity;
import com.norrilin.nnleraylib.lrnative.activity.team.adapter.HomeTeamFollowAdapter;
import com.norrilin.nnleraylib.lrnative.activity.team.adapter.TeamDataViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.lrnative.view.CustomBugViewPager;
import com.norrilin.nnleraylib.view.LRTextView;
import com.norrilin.nnleraylib.view.NoScrollBugViewpager;
import com.norrilin.nnleraylib.view.video.VideoPlayerManager;

import java.util.ArrayList;
import java.util.List;

/**
 * description：球队首页子页
 */

public class HomeView extends BaseView {
    /**
     * Root inflated from hometeam_basketteam and returned by getView.
     */
    private View mViewRoot;
    /**
     * Tab labels, parallel to mHomeViewlist. Both lists must keep the same length and order,
     * because the tab click and selectPos use one position for both.
     */
    private List<TeamBean.TabsBean> mTabList = new ArrayList<>();
    private List<TeamDataView> mHomeViewlist = new ArrayList<>();
    private HomeTeamFollowAdapter mTabAdapter;
    private TeamDataViewAdapter viewAdapter;
    /**
     * Index of the highlighted tab and the shown page. It starts at 0 to match the first tab,
     * which initView marks clicked.
     */
    private int currentPos = 0;
    private NoScrollBugViewpager homeTeamVp;
    private TeamBean mData;
    private RelativeLayout rlNullHomeTeam;
    private Activity context;
    /**
     * Passed unchanged to EditHomeTeamActivity when no home team is set.
     */
    private List<TeamBean> mAttList;

    /**
     * initView runs here, so all views and lists exist before initData or getView can be called.
     */
    public HomeView(Activity context, TeamBean bean,List<TeamBean> mAttList) {
        super(context);
        mData = bean;
        this.context = context;
        this.mAttList = mAttList;
        initView();
    }

    public void initData() {
        // A "-1" id shows the no-home-team prompt. Otherwise the page at currentPos loads its
        // data, and the empty-data layout is shown when no such page exists.
        if (mData.getId().equals("-1")) {
            rlNullHomeTeam.setVisibility(View.VISIBLE);
        } else if (mHomeViewlist.size() > currentPos) {
            mHomeViewlist.get(currentPos).initData();
        } else {
            rlNullData.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        mViewRoot = View.inflate(getContext(), R.layout.hometeam_basketteam, null);
        RelativeLayout uiHomeTeam = mViewRoot.findViewById(R.id.uiHomeTeam);
        // These status layouts are looked up inside uiHomeTeam and assigned to fields not declared
        // in this class, so they belong to BaseView.
        rlNullData = (RelativeLayout) uiHomeTeam.findViewById(R.id.ui_RlNull);
        llLoading = (LinearLayout) uiHomeTeam.findViewById(R.id.ui_Loading);
        rlNoInternet = (RelativeLayout) uiHomeTeam.findViewById(R.id.ui_RlNotInternet);

        rlNullHomeTeam = (RelativeLayout) mViewRoot.findViewById(R.id.rlNullHomeTeamLayout);
        LRTextView tvSelectHomeTeam = (LRTextView) mViewRoot.findViewById(R.id.tvSelectHomeTeam);
        tvSelectHomeTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the edit screen with null, the followed list and 5; the cast requires the
                // hosting Activity to be a BaseActivity.
                EditHomeTeamActivity.lauch((BaseActivity) context, null,mAttList,5);
            }
        });
        RecyclerView homeTeamNav = (RecyclerView) mViewRoot.findViewById(R.id.hometeam_menu);
        MethodBean.setViewWidthAndHeightRelativeLayout(homeTeamNav, 0, style_2.find_style_74);
        homeTeamVp = (NoScrollBugViewpager) mViewRoot.findViewById(R.id.hometeam_menu_bottom_vp);
        final DisplayMetrics dm = new DisplayMetrics();
        ((BaseActivity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        if (mData.getId().equals("-1")) {
            rlNullHomeTeam.setVisibility(View.VISIBLE);
        } else {
            // Each label bean is created once here and added below in the order that each case
            // needs.
            TeamBean.TabsBean zl_item = new TeamBean.TabsBean();
            zl_item.setTabName("资料");
            TeamBean.TabsBean sj_item = new TeamBean.TabsBean();
            sj_item.setTabName("数据");
            TeamBean.TabsBean nld_item = new TeamBean.TabsBean();
            nld_item.setTabName("能力值");
            TeamBean.TabsBean sj_zq_item = new TeamBean.TabsBean();
            sj_zq_item.setTabName("赛季");
            TeamBean.TabsBean dt_item = new TeamBean.TabsBean();
            dt_item.setTabName("动态");
            TeamBean.TabsBean quanzi_item = new TeamBean.TabsBean();
            quanzi_item.setTabName("圈子");
            TeamBean.TabsBean sc_item = new TeamBean.TabsBean();
            sc_item.setTabName("赛程");
            TeamBean.TabsBean qd_item = new TeamBean.TabsBean();
            qd_item.setTabName("球员");
            // Both lists are cleared so that the rebuild starts empty and the two stay aligned.
            mTabList.clear();
            mHomeViewlist.clear();
            // Four cases by getTeamOrPlayer (0 or other) and getSportType (0 or other): the team
            // cases build six tabs and the player cases five. In every case the k-th label is
            // paired with the k-th TeamDataView. The third constructor argument is 0 when
            // getSportType is 0 and 1 otherwise; the fifth is 0 for a team and 1 for a player.
            if (mData.getTeamOrPlayer() == 0) {
                //球队
                if (mData.getSportType() == 0) {
                    mTabList.add(dt_item);
                    mTabList.add(sc_item);
                    mTabList.add(sj_item);
                    mTabList.add(qd_item);
                    mTabList.add(quanzi_item);
                    mTabList.add(zl_item);

                    mHomeViewlist.add(new TeamDataView(mContext, 0, 0, mData.getId(), 0, mData.getCommunityId(), "", ""));
                    mHomeViewlist.add(new TeamDataView(mContext, 2, 0, mData.getId(), 0, mData.getCommunityId(), "", ""));
                    mHomeViewlist.add(new TeamDataView(mContext, 4, 0, mData.getId(), 0, mData.getCommunityId(), "", ""));
                    mHomeViewlist.add(new TeamDataView(mContext, 5, 0, mData.getId(), 0, mData.getCommunityId(), "", ""));
                    mHomeViewlist.add(new TeamDataView(mContext, 1, 0, mData.getId(), 0, mData.getCommunityId(), "", ""));
                    mHomeViewlist.add(new TeamDataView(mContext, 6, 0, mData.getId(), 0, mData.getCommunityId(), "", ""));

                } else {
                    mTabList.add(zl_item);
                    mTabList.add(sj_item);
                    mTabList.add(sc_item);
                    mTabList.add(qd_item);
                    mTabList.add(dt_item);
                    mTabList.add(quanzi_item);

                    mHomeViewlist.add(new TeamDataView(mContext, 6, 1, mData.getId(), 0, mData.getCommunityId(), "", ""));
                    mHomeViewlist.add(new TeamDataView(mContext, 4, 1, mData.getId(), 0, mData.getCommunityId(), "", ""));
                    mHomeViewlist.add(new TeamDataView(mContext, 2, 1, mData.getId(), 0, mData.getCommunityId(), "", ""));
                    mHomeViewlist.add(new TeamDataView(mContext, 5, 1, mData.getId(), 0, mData.getCommunityId(), "", ""));
                    mHomeViewlist.add(new TeamDataView(mContext, 0, 1, mData.getId(), 0, mData.getCommunityId(), "", ""));
                    mHomeViewlist.add(new TeamDataView(mContext, 1, 1, mData.getId(), 0, mData.getCommunityId(), "", ""));
                }
            } else {
                //球员
                if (mData.getSportType() == 0) {
                    mTabList.add(zl_item);
                    mTabList.add(sj_item);
                    mTabList.add(nld_item);
                    mTabList.add(dt_item);
                    mTabList.add(quanzi_item);

                    mHomeViewlist.add(new TeamDataView(mContext, 6, 0, mData.getId(), 1, mData.getCommunityId(), "", ""));
                    mHomeViewlist.add(new TeamDataView(mContext, 4, 0, mData.getId(), 1, mData.getCommunityId(), "", ""));
                    mHomeViewlist.add(new TeamDataView(mContext, 9, 0, mData.getId(), 1, mData.getCommunityId(), "", ""));
                    mHomeViewlist.add(new TeamDataView(mContext, 0, 0, mData.getId(), 1, mData.getCommunityId(), "", ""));
                    mHomeViewlist.add(new TeamDataView(mContext, 1, 0, mData.getId(), 1, mData.getCommunityId(), "", ""));

                } else {
                    mTabList.add(zl_item);
                    mTabList.add(sj_item);
                    mTabList.add(sj_zq_item);
                    mTabList.add(dt_item);
                    mTabList.add(quanzi_item);

                    mHomeViewlist.add(new TeamDataView(mContext, 6, 1, mData.getId(), 1, mData.getCommunityId(), "", ""));
                    mHomeViewlist.add(new TeamDataView(mContext, 4, 1, mData.getId(), 1, mData.getCommunityId(), "", ""));
                    mHomeViewlist.add(new TeamDataView(mContext, 8, 1, mData.getId(), 1, mData.getCommunityId(), "", ""));
                    mHomeViewlist.add(new TeamDataView(mContext, 0, 1, mData.getId(), 1, mData.getCommunityId(), "", ""));
                    mHomeViewlist.add(new TeamDataView(mContext, 1, 1, mData.getId(), 1, mData.getCommunityId(), "", ""));
                }
            }
            // The column count for the tab grid is taken from mData.getTabs(), not from mTabList.
            MethodBean.setRvGridLayout(homeTeamNav, context, mData.getTabs().size());
            // The first tab starts highlighted, matching currentPos 0 and the pager's first page.
            if (mTabList.size() > 0) {
                mTabList.get(0).setClick(true);
            }
            // A tab tap only moves the pager; highlighting and loading happen in onPageSelected,
            // so every page change takes one path.
            mTabAdapter = new HomeTeamFollowAdapter(mTabList, context, new MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    homeTeamVp.setCurrentItem(postion);
                }
            });
            homeTeamNav.setAdapter(mTabAdapter);
            viewAdapter = new TeamDataViewAdapter(mHomeViewlist);
            homeTeamVp.setAdapter(viewAdapter);
            homeTeamVp.addOnPageChangeListener(new CustomBugViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    selectPos(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }


    /**
     * Clears the old highlight before currentPos changes, because the old index is lost
     * afterwards; then it refreshes the strip and loads the new page. For example, moving from 0
     * to 2 unclicks tab 0, clicks tab 2 and calls initData on page 2.
     */
    private void selectPos(int pos) {
        notifyReleaseVideo();
        mTabList.get(currentPos).setClick(false);
        currentPos = pos;
        mTabList.get(pos).setClick(true);
        mTabAdapter.notifyDataSetChanged();
        mHomeViewlist.get(currentPos).initData();
    }

    @Override
    public View getView() {
        return mViewRoot;
    }

    @Override
    public void notifyReleaseVideo() {
        // Stops the shared player, then asks the page at the pager's current item to release its
        // own video. The guard skips this step when the pager is missing, or when the list is
        // empty or shorter than the current index, as on the "-1" page where the lists are never
        // filled.
        VideoPlayerManager.instance().releaseVideoPlayer();
        if (null != homeTeamVp && null != mHomeViewlist && !mHomeViewlist.isEmpty() && homeTeamVp.getCurrentItem() < mHomeViewlist.size() && null != mHomeViewlist.get(homeTeamVp.getCurrentItem())) {
            mHomeViewlist.get(homeTeamVp.getCurrentItem()).notifyReleaseVideo();
        }
    }
}
