/*
 * Shows one HomeView page per followed team or player in a ViewPager, with a horizontal tab strip
 * over the same list, mAttList. loadTeams fills mAttList, showTeams rebuilds the pages and the
 * pager, and selectTab keeps the tab highlight, the current page, video release and the page's
 * data load in step. Pager swipes and tab taps both end in selectTab. With nothing followed, a
 * single placeholder page is shown and the strip is hidden; the edit button opens
 * EditHomeTeamActivity, and a RESULT_OK from it reloads the list.
 */
package com.norrilin.nnleraylib.lrnative.activity.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.mainteam.HomeTeamTabsBean;
import com.norrilin.nnleraylib.bean.match.TeamBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.match.adapter.LiveVpAdapter;
import com.norrilin.nnleraylib.lrnative.activity.team.view.HomeView;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.view.CustomTitleBar;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的主队: one home page (HomeView) per team or player the user follows, chosen from a tab strip.
 * With none followed, the page offers to choose them (EditHomeTeamActivity); the list is asked
 * for again when that screen saved a change.
 */
public class HomeTeamActivity extends BaseActivity {
    /**
     * Request code of the edit screen; onActivityResult reloads only for this code together with
     * RESULT_OK.
     */
    public static final int REQUEST_EDIT = 5;
    private List<TeamBean> mAttList = new ArrayList<>();
    /**
     * One page per entry of mAttList in the same order, or a single placeholder page when that
     * list is empty; the pager adapter and selectTab index into it by position.
     */
    private List<BaseView> viewList = new ArrayList<>();
    private BaseRecycleViewAdapter<TeamBean> tabAdapter;
    private ViewPager vpPager;
    private RecyclerView rvTab;
    private LinearLayout llLoading;
    /**
     * Position of the page now selected; set to -1 after a rebuild so the next selectTab is never
     * taken for a repeat.
     */
    private int currentPos;

    public static void lauch(Context context) {
        context.startActivity(new Intent(context, HomeTeamActivity.class));
    }

    /**
     * HomeView sizes its tab strip from the team's tab list, which the answer may leave out: a
     * team page has six tabs, a player page five.
     */
    public static void ensureTabs(TeamBean team) {
        if (team.getTabs() != null && !team.getTabs().isEmpty()) {
            return;
        }
        List<TeamBean.TabsBean> tabs = new ArrayList<>();
        // Example: a team (getTeamOrPlayer() == 0) with no tabs gets six empty TabsBean entries,
        // and anything else gets five; an existing non-empty list is left alone.
        int count = team.getTeamOrPlayer() == 0 ? 6 : 5;
        for (int i = 0; i < count; i++) {
            tabs.add(new TeamBean.TabsBean());
        }
        team.setTabs(tabs);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_pager);
        titleBar = (CustomTitleBar) findViewById(R.id.barTitle);
        titleBar.setTitle("我的主队");
        titleBar.autoSize();
        titleBar.setTvRightText("编辑", new CustomTitleBar.RightClickListener() {
            @Override
            public void OnRightClickListener(LRTextView rightTV) {
                // No home team is passed, so the edit screen starts from the current list alone.
                EditHomeTeamActivity.lauch(mContext, null, mAttList, REQUEST_EDIT);
            }
        });
        llLoading = (LinearLayout) findViewById(R.id.ui_Loading);
        ((RelativeLayout) findViewById(R.id.ui_RlNull)).setVisibility(View.GONE);
        rvTab = (RecyclerView) findViewById(R.id.rvTab);
        MethodBean.setRvHorizontal(rvTab, mContext);
        tabAdapter = new BaseRecycleViewAdapter<TeamBean>(mContext, R.layout.data_topmenu_item, mAttList) {
            @Override
            public void convert(BaseViewHolder holder, TeamBean bean) {
                LRTextView menuTxt = (LRTextView) holder.getView(R.id.text_menu);
                MethodBean.setTextViewSize_28(menuTxt);
                menuTxt.setPadding(style_2.DP_15, 0, style_2.DP_15, 0);
                menuTxt.setText(bean.getName());
                // isClick marks the selected tab; selectTab sets it, and notifyDataSetChanged
                // redraws the strip.
                menuTxt.setTextColor(ContextCompat.getColor(mContext, bean.isClick() ? R.color.colorTextSelected : R.color.color_8d939e));
                menuTxt.setBackgroundResource(bean.isClick() ? R.drawable.bg_good_live_flag : 0);
            }
        };
        tabAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Moving the pager fires onPageSelected, which does the selection work.
                vpPager.setCurrentItem(position);
            }
        });
        rvTab.setAdapter(tabAdapter);
        vpPager = (ViewPager) findViewById(R.id.vpPager);
        vpPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        loadTeams();
    }

    private void loadTeams() {
        llLoading.setVisibility(View.VISIBLE);
        NetWorkFactory_2.getHomeTeamTabs(mContext, new RequestService.ObjectCallBack<HomeTeamTabsBean>() {
            @Override
            public void onWin(BaseBean<HomeTeamTabsBean> result) {
                llLoading.setVisibility(View.GONE);
                mAttList.clear();
                if (result != null && result.getData() != null && result.getData().getList() != null) {
                    mAttList.addAll(result.getData().getList());
                }
                showTeams();
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                // On failure the previous list is kept and the pages are rebuilt from it.
                llLoading.setVisibility(View.GONE);
                showTeams();
            }
        });
    }

    private void showTeams() {
        // Videos of the pages about to be dropped are released first.
        for (BaseView view : viewList) {
            view.notifyReleaseVideo();
        }
        viewList.clear();
        if (mAttList.isEmpty()) {
            // The placeholder gets id "-1", which EditHomeTeamActivity ignores when it is given as
            // home team.
            TeamBean none = new TeamBean();
            none.setId("-1");
            viewList.add(new HomeView(mContext, none, mAttList));
            rvTab.setVisibility(View.GONE);
        } else {
            rvTab.setVisibility(View.VISIBLE);
            for (TeamBean team : mAttList) {
                // Flags from an earlier selection are cleared so that only the tab picked next is
                // marked.
                team.setClick(false);
                ensureTabs(team);
                viewList.add(new HomeView(mContext, team, mAttList));
            }
        }
        tabAdapter.notifyDataSetChanged();
        vpPager.setAdapter(new LiveVpAdapter(viewList));
        currentPos = -1;
        // Called directly so that the first page is marked and loaded after every rebuild.
        selectTab(0);
    }

    private void selectTab(int position) {
        // Repeats and positions outside the pages are ignored.
        if (position == currentPos || position < 0 || position >= viewList.size()) {
            return;
        }
        if (currentPos >= 0) {
            viewList.get(currentPos).notifyReleaseVideo();
            // The placeholder page has no entry in mAttList, hence the size checks before a tab
            // flag is touched.
            if (currentPos < mAttList.size()) {
                mAttList.get(currentPos).setClick(false);
            }
        }
        currentPos = position;
        if (position < mAttList.size()) {
            mAttList.get(position).setClick(true);
        }
        tabAdapter.notifyDataSetChanged();
        ((HomeView) viewList.get(position)).initData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_EDIT && resultCode == RESULT_OK) {
            loadTeams();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the visible page's video is released when the screen goes to the background.
        if (currentPos >= 0 && currentPos < viewList.size()) {
            viewList.get(currentPos).notifyReleaseVideo();
        }
    }
}
