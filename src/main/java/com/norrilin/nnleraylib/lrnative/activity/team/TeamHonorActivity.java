/*
 * Shows a team's honors: a header with first-, second- and third-place counts and the team logo,
 * above a paged list of competition records loaded from the network. onCreate reads the team id,
 * builds the views, shows the loading state and requests page 1. Pull-to-refresh resets to page 1,
 * and load-more advances the page. The shared fields page and isRefresh tell the response callback
 * whether to pass the list to setNewData or addData, and whether to roll the page back on failure.
 * The share button builds its title and icon from the last successful response.
 */
package com.norrilin.nnleraylib.lrnative.activity.team;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.sharesdk.framework.Platform;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.match.TeamDetailsZiLiaoBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.team.adapter.CompetitionRecordsAdapter;
import com.norrilin.nnleraylib.lrnative.share.CustorSharePopuView;
import com.norrilin.nnleraylib.net.Apiconst;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.LRImgLoadUtil;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.xutils.common.Callback;

import java.util.ArrayList;

/**
 * 团队奖杯
 */
public class TeamHonorActivity extends BaseActivity implements View.OnClickListener, OnRefreshLoadMoreListener {

    private ConstraintLayout clHeader;
    private SmartRefreshLayout refreshLayout;
    private CompetitionRecordsAdapter mAdapter;
    /**
     * One-based number of the page most recently requested; it is raised before a load-more
     * request and lowered again if that request fails.
     */
    private int page = 1;
    /**
     * True while the pending request is the first load or a pull-to-refresh; setShownData and
     * onFailed read it to choose between setNewData and addData, and to decide whether to roll the
     * page back.
     */
    private boolean isRefresh = true;
    private LRTextView tvChampionNum, tvSecondNum, tvThirdNum;
    private String teamId;
    /**
     * Last successful response, null until one arrives; share() then falls back to the default
     * title and an empty icon.
     */
    private TeamDetailsZiLiaoBean mData;
    private LRImageView ivTeamIcon;

    public static void launch(Context context, String teamId) {
        Intent intent = new Intent(context, TeamHonorActivity.class);
        // Stored under the same "teamId" key that onCreate checks for.
        intent.putExtra("teamId", teamId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_honor);
        setStatusBarColor(this, Color.TRANSPARENT, true);
        if (getIntent().hasExtra("teamId")) {
            // Without this extra, teamId stays null for both the request and the share link.
            teamId = getIntent().getStringExtra("teamId");
        }
        // initView must run before initData, because the response callback uses mAdapter and
        // refreshLayout, which initView assigns.
        initView();
        showUILoading();
        initData(page);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        this.isRefresh = false;
        // For example, page goes from 1 to 2; if that request fails, onFailed sets it back to 1.
        page++;
        initData(page);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // page returns to 1, so the next load-more asks for page 2.
        refreshlayout.setNoMoreData(true);
        this.isRefresh = true;
        this.page = 1;
        initData(1);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_back) {
            onBackPressed();
        } else if (i == R.id.iv_share) {
            share();
        }
    }

    private void share() {
        // Shared link points to the H5 server's open-app page with this team's id as a query
        // parameter.
        String shareUrl = Apiconst.LY_H5_SERVER + "openApp/index.html#/pages/openApp/openApp?teamId=" + teamId;
        String title = "赛事荣誉分享";
        if (mData != null && !TextUtils.isEmpty(mData.getTeamName())) {
            title = mData.getTeamName();
        }
        String icon = "";
        if (mData != null && !TextUtils.isEmpty(mData.getTeamLogo())) {
            icon = mData.getTeamLogo();
        }
        Platform.ShareParams params = OperationManagementTools.getShareParams(title, shareUrl, shareUrl, "", "", icon);
        // Share result messages from the popup are reported back through showToast; share type 3
        // and the team id are passed along.
        CustorSharePopuView mCustorPopuView = new CustorSharePopuView(mContext, params, true);
        mCustorPopuView.setBackInfoListener(new CustorSharePopuView.BackInfoListener() {
            @Override
            public void onBack(String message) {
                showToast(message);
            }
        });
        mCustorPopuView.setShareType(3);
        mCustorPopuView.setShareID(teamId);
    }

    private void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The status bar is made transparent in onCreate, so the toolbar is moved down by the
        // status bar height to stay below it.
        MethodBean.setMargin(toolbar, 0, style_2.statusBarHeight, 0, 0);
        toolbar.setPadding(0, style_2.DP_6,0,style_2.DP_6);
        initUILoadingNull();

        initAppbarLayout();

        initHeaderView();

        RecyclerView rv = findViewById(R.id.rv_data);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Each item gets DP_14 side insets and DP_6 top and bottom insets, so two neighbouring
        // items end up 2 × DP_6 apart.
        rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = style_2.DP_14;
                outRect.top = style_2.DP_6;
                outRect.bottom = style_2.DP_6;
                outRect.right = style_2.DP_14;
            }
        });
        // The adapter starts empty; until the first page arrives, getDataCount() is 0, which makes
        // a failure or an empty response show the empty view.
        mAdapter = new CompetitionRecordsAdapter(new ArrayList<>());
        rv.setAdapter(mAdapter);

        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setNestedScrollingEnabled(true);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        ImageView ivBack = findViewById(R.id.iv_back);
        MethodBean.setLayoutSize(ivBack, style_2.DP_32, style_2.DP_32);
        ivBack.setPadding(style_2.DP_6, style_2.DP_6, style_2.DP_6, style_2.DP_6);
        ivBack.setOnClickListener(this);

        ImageView ivShare = findViewById(R.id.iv_share);
        MethodBean.setMargin(ivShare, style_2.DP_32, style_2.DP_32, 0, 0, style_2.DP_8, 0, true);
        ivShare.setPadding(style_2.DP_8, style_2.DP_8, style_2.DP_8, style_2.DP_8);
        ivShare.setOnClickListener(this);

        ImageView ivBack2 = findViewById(R.id.iv_background);
        // Background height includes statusBarHeight so it reaches behind the transparent status
        // bar.
        MethodBean.setLayoutSize(ivBack2, 0, style_2.DP_109 + style_2.statusBarHeight);

        FrameLayout flIcon = findViewById(R.id.fl_team_icon);
        // The team icon frame's top margin also adds statusBarHeight, so it keeps its place
        // relative to the background on any status bar height.
        MethodBean.setMargin(flIcon, style_2.DP_68, style_2.DP_68, 0, style_2.DP_72 + style_2.statusBarHeight, 0, 0, true);
        ivTeamIcon = findViewById(R.id.iv_team_icon);
        MethodBean.setMargin(ivTeamIcon, style_2.DP_9, style_2.DP_9, style_2.DP_9, style_2.DP_9);

        //奖杯组
        LRTextView tvChampion = findViewById(R.id.tv_champion);
        MethodBean.setTextViewSize_30(tvChampion);
        MethodBean.setMargin(tvChampion, 0, 0, 0, style_2.DP_10);
        LRTextView tvSecond = findViewById(R.id.tv_second);
        MethodBean.setTextViewSize_30(tvSecond);
        MethodBean.setMargin(tvSecond, 0, 0, 0, style_2.DP_10);
        LRTextView tvThird = findViewById(R.id.tv_third);
        MethodBean.setTextViewSize_30(tvThird);
        MethodBean.setMargin(tvThird, 0, 0, 0, style_2.DP_10);
        FrameLayout flChampion = findViewById(R.id.fl_champion);
        MethodBean.setMargin(flChampion, style_2.DP_48, style_2.DP_52, 0, style_2.DP_40, 0, 0, true);
        FrameLayout flSecond = findViewById(R.id.fl_second);
        MethodBean.setMargin(flSecond, style_2.DP_48, style_2.DP_52, 0, 0, style_2.DP_34, 0, true);
        FrameLayout flThird = findViewById(R.id.fl_third);
        MethodBean.setMargin(flThird, style_2.DP_48, style_2.DP_52, style_2.DP_34, 0, 0, 0, true);
        tvChampionNum = findViewById(R.id.tv_champion_num);
        MethodBean.setTextViewSize_46(tvChampionNum);
        MethodBean.setMargin(tvChampionNum, 0, 0, 0, style_2.DP_4);
        tvSecondNum = findViewById(R.id.tv_second_num);
        MethodBean.setTextViewSize_46(tvSecondNum);
        MethodBean.setMargin(tvSecondNum, 0, 0, 0, style_2.DP_4);
        tvThirdNum = findViewById(R.id.tv_third_num);
        MethodBean.setTextViewSize_46(tvThirdNum);
        MethodBean.setMargin(tvThirdNum, 0, 0, 0, style_2.DP_4);
    }

    private void initAppbarLayout() {
        clHeader = findViewById(R.id.cl_header);
        MethodBean.setMargin(clHeader, 0, 0, 0, style_2.DP_14);
        AppBarLayout appbarlayout = findViewById(R.id.app_layout);
        appbarlayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The header stays fully opaque for the first DP_56 of collapse, then fades
                // linearly to 0 at full collapse. Example: with a total scroll range of 3 × DP_56
                // and an offset of 2 × DP_56, progress = (2 − 1) / (3 − 1) = 0.5, so alpha is 0.5.
                if (Math.abs(verticalOffset) > style_2.DP_56){
                    float progress = (Math.abs(verticalOffset) - style_2.DP_56) * 1f / (appBarLayout.getTotalScrollRange() - style_2.DP_56);
                    clHeader.setAlpha(1 - progress);
                }else {
                    clHeader.setAlpha(1);
                }
            }
        });
    }

    private void initHeaderView() {
        LinearLayout headerView = findViewById(R.id.v_header);
        MethodBean.setMargin(headerView, -1, -2, style_2.DP_14, 0, style_2.DP_14, 0, true);
        headerView.setPadding(style_2.DP_8, style_2.DP_4, style_2.DP_8, style_2.DP_4);
        // Only LRTextView children get the size-24 text style; other children are left as laid
        // out.
        if (headerView.getChildCount() > 0) {
            int childCount = headerView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = headerView.getChildAt(i);
                if (childAt instanceof LRTextView) {
                    LRTextView childTextView = (LRTextView) childAt;
                    MethodBean.setTextViewSize_24(childTextView);
                }
            }
        }
    }

    private void initData(int page) {
        NetWorkFactory_2.getESTeamHonor(mContext, teamId, page, new RequestService.ObjectCallBack<TeamDetailsZiLiaoBean>()  {
            @Override
            public boolean onObjectCache(BaseBean<TeamDetailsZiLiaoBean> result) {
                return false;
            }

            @Override
            public void onWin(BaseBean<TeamDetailsZiLiaoBean> result) {
                // Success needs a non-null result, code 200 and non-null data. Anything else
                // disables load-more and shows either the empty view or the no-more-data footer,
                // depending on whether items are already listed.
                if (result != null && result.getCode() == 200 && result.getData() != null) {
                    setShownData(result.getData());
                } else {
                    refreshLayout.setEnableLoadMore(false);
                    if (mAdapter.getDataCount() == 0) {
                        showUINull();
                    } else {
                        if (refreshLayout != null) {
                            refreshLayout.setNoMoreData(true);
                        }
                    }
                }
            }

            @Override
            public void onCancel(Callback.CancelledException e) {

            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                // Only a failed load-more rolls the page back, so the next load-more asks for the
                // same page again. Example: page 3 fails, page goes back to 2, and the next
                // load-more requests 3 again.
                if (!isRefresh && TeamHonorActivity.this.page > 1) {
                    TeamHonorActivity.this.page--;
                }
                // Items that are already listed stay visible after a failure; the empty view
                // appears only when nothing was ever loaded.
                if (mAdapter.getDataCount() == 0) {
                    showUINull();
                }
            }

            @Override
            public void onDone() {
                // Both the refresh and the load-more indicators are finished whichever one started
                // the request, and the loading view shown in onCreate is hidden.
                stopRefreshLoadMore();
                hideUILoading();
            }
        });
    }

    private void setShownData(TeamDetailsZiLiaoBean data) {
        mData = data;
        // The counts and the logo are updated only from a non-empty honor list, so an empty page
        // leaves the header as the last non-empty response set it.
        if (data.getTeamHonorList() != null && !data.getTeamHonorList().isEmpty()) {
            // Load-more is turned back on here because an earlier empty or failed response may
            // have turned it off.
            refreshLayout.setEnableLoadMore(true);
            if (isRefresh) {
                mAdapter.setNewData(data.getTeamHonorList());
            } else {
                mAdapter.addData(data.getTeamHonorList());
            }
            tvChampionNum.setText(String.valueOf(data.getChampion()));
            tvSecondNum.setText(String.valueOf(data.getRunnerUp()));
            tvThirdNum.setText(String.valueOf(data.getThirdPlace()));
            LRImgLoadUtil.loadCircle(ivTeamIcon, data.getTeamLogo(), R.drawable.ic_live_detail_team_icon);
        } else {
            refreshLayout.setEnableLoadMore(false);
            // An empty page with nothing listed shows the empty view; an empty page after earlier
            // items shows the no-more-data footer instead.
            if (mAdapter.getDataCount() == 0) {
                showUINull();
            } else {
                if (refreshLayout != null) {
                    refreshLayout.setNoMoreData(true);
                }
            }
        }
    }

    private void stopRefreshLoadMore() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

}
