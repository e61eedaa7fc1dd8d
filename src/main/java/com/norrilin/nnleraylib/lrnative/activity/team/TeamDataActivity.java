/*
 * Displays one esports team's detail screen: a collapsing header with the team's logo and key
 * facts, a toolbar with a follow toggle, and three swipeable pages reached through a horizontal
 * tab strip. onCreate reads the team id and category from the launching intent, builds every view,
 * then requests the team info; a good reply fills the header, and any failure shows dashes
 * instead. Tabs and pages share index order, so tapping tab i moves the pager to page i. Each page
 * change calls changeClick, which highlights the tab, starts the page's loading if needed and
 * centers the tab. mInfoBean holds the loaded team and gates the follow action.
 */
package com.norrilin.nnleraylib.lrnative.activity.team;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.ConstantsBean;
import com.norrilin.nnleraylib.bean.index.IndexTabsBean;
import com.norrilin.nnleraylib.bean.mainteam.ESTeamInfoBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.bean.util.TimeUtils;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.match.adapter.LiveDetailTabAdapter;
import com.norrilin.nnleraylib.lrnative.activity.match.adapter.LiveVpAdapter;
import com.norrilin.nnleraylib.lrnative.activity.match.view.TeamDetailsMatchView;
import com.norrilin.nnleraylib.lrnative.activity.match.view.TeamDetailsZiLiaoView;
import com.norrilin.nnleraylib.lrnative.activity.team.view.TeamDetailDataView;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.lrnative.view.ActionCallBack;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.LRImgLoadUtil;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.view.Custom_RecycleView;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.ArrayList;
import java.util.List;

public class TeamDataActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Null when the intent carries no "teamId"; initData then shows placeholders without making a
     * request.
     */
    private String teamId;
    /**
     * Starts from the intent (0 by default) and is overwritten by the server's value in
     * setTeamInfo.
     */
    private int esCategory;
    private Toolbar toolbar;
    private LRImageView ivBack;
    private LRImageView ivFav;
    private LRImageView ivLogo, ivToolbarLogo;
    private LRTextView tvToolbarName;

    /**
     * Null until a successful team-info reply; onClick refuses the follow action while it is null.
     */
    private ESTeamInfoBean mInfoBean;
    private LRTextView tvSortWorld;
    private LRTextView tvScore;
    private LRTextView tvArea;
    private LRTextView tvEstablishedDate;
    private Custom_RecycleView rvTab;
    private CardView cvInfo;
    private LiveDetailTabAdapter tabAdapter;
    /**
     * Tab order here matches viewList order; both lists are indexed by the same position.
     */
    private List<IndexTabsBean.DataBean> mTabList = new ArrayList<>();
    public ViewPager mViewpager;
    public LiveVpAdapter vpAdapter;
    public List<BaseView> viewList = new ArrayList<>();
    /**
     * Index of the highlighted tab; starting at 0 makes the first changeClick(0) clear and re-set
     * the same entry.
     */
    private int lastSelectedPosition = 0;



    /**
     * Opens the screen with category 0.
     */
    public static void launch(Context context, String teamId) {
        launch(context, teamId, 0);
    }

    public static void launch(Context context, String teamId, int esCategory) {
        Intent intent = new Intent(context, TeamDataActivity.class);
        intent.putExtra("teamId", teamId);
        intent.putExtra("esCategory", esCategory);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_data);

        // Extras are read only when present, so a missing one leaves the field at its default
        // (null id, category 0).
        if (getIntent().hasExtra("teamId")) {
            teamId = getIntent().getStringExtra("teamId");
        }

        if (getIntent().hasExtra("esCategory")) {
            esCategory = getIntent().getIntExtra("esCategory", 0);
        }

        this.setStatusBarColor(this, 0, true);

        // initView must run before initData, because the reply callbacks write into views that
        // initView looks up.
        initView();
        initData();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_back) {
            onBackPressed();
        } else if (viewId == R.id.iv_fav) {
            // The follow state comes from the loaded team, so before a successful reply a tap only
            // shows an "operation failed" toast.
            if (mInfoBean == null) {
                showToast("操作失败");
                return;
            }

            doFavAction();
        }
    }

    private void initView() {
        AppBarLayout appbar = findViewById(R.id.app_layout);
        // Fades the info card out and the toolbar logo in once the header has collapsed past
        // DP_56.
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the bar is expanded and reaches minus the total scroll
                // range when it is fully collapsed.
                if (Math.abs(verticalOffset) > style_2.DP_56) {
                    // Alpha runs linearly from 0 at DP_56 to 1 at full collapse; for example, with
                    // DP_56 at 56, a range of 256 and an offset of -156, alpha is
                    // (156-56)/(256-56) = 0.5, so card and logo are both half visible.
                    float alpha = (Math.abs(verticalOffset) - style_2.DP_56) * 1.0f / (appBarLayout.getTotalScrollRange() - style_2.DP_56);
                    cvInfo.setAlpha(1.0f - alpha);
                    ivToolbarLogo.setAlpha(alpha);
                } else {
                    cvInfo.setAlpha(1.0f);
                    ivToolbarLogo.setAlpha(0.0f);
                }

                // Shifts the toolbar logo down by the scroll still remaining: a full range lower
                // when expanded, reaching its resting place as the bar closes.
                ivToolbarLogo.setTranslationY((appbar.getTotalScrollRange() + verticalOffset));
            }
        });

        initTeamInfoView();
        initToolbarView();
        // mTabList must be filled before the adapter is created and before changeClick(0) reads
        // index 0.
        initTabList();

        rvTab = findViewById(R.id.rvLiveDetail_Tab);
        MethodBean.setRvHorizontal(rvTab, mContext);
        tabAdapter = new LiveDetailTabAdapter(this,mTabList);
        tabAdapter.setItemClickListener(new MyItemClickListener(){

            @Override
            public void onItemClick(View view, int position) {
                // Only moves the pager; highlighting and loading follow through onPageSelected.
                mViewpager.setCurrentItem(position);
            }
        });
        rvTab.setAdapter(tabAdapter);

        mViewpager =  findViewById(R.id.vp_tab);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Records the shown page in currentChildPage before updating the tab strip.
                currentChildPage = position;
                changeClick(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }


        });

        // The pages must exist before changeClick(0), which reads viewList and tabAdapter; the
        // explicit call marks the first tab and loads the first page without waiting for a page
        // change.
        initViewList();
        changeClick(0);
    }

    private void initTeamInfoView() {
        LRImageView ivBg = findViewById(R.id.iv_bg);

        LinearLayout llCell1 = findViewById(R.id.ll_cell_1);
        LinearLayout llCell2 = findViewById(R.id.ll_cell_2);

        ivLogo = findViewById(R.id.iv_team_logo);
        tvSortWorld = findViewById(R.id.tv_sort_world);
        tvScore = findViewById(R.id.tv_ti_score);
        tvArea = findViewById(R.id.tv_area);
        tvEstablishedDate = findViewById(R.id.tv_established_date);

        // Both the background height and the card's top margin add statusBarHeight, so the header
        // keeps its size measured below the status bar.
        MethodBean.setLayoutSize(ivBg, -1, style_2.DP_134 + style_2.statusBarHeight);

        cvInfo = findViewById(R.id.cv_info);
        MethodBean.setMargin(cvInfo, -1, -2, style_2.DP_15, style_2.DP_90 + style_2.statusBarHeight, style_2.DP_15, style_2.DP_8, true);

        MethodBean.setMargin(ivLogo, style_2.DP_60, style_2.DP_60, style_2.DP_14, style_2.DP_10, style_2.DP_4, style_2.DP_10, true);

        MethodBean.setMargin(llCell1, -1, -2, style_2.DP_8, 0, style_2.DP_8, 0, true);
        llCell1.setPadding(style_2.DP_8, style_2.DP_4, style_2.DP_8, style_2.DP_4);

        MethodBean.setMargin(llCell2, -1, -2, style_2.DP_8, 0, style_2.DP_8, 0, true);
        llCell2.setPadding(style_2.DP_8, style_2.DP_4, style_2.DP_8, style_2.DP_4);

        MethodBean.setTextViewSize_20(tvSortWorld);
        MethodBean.setMargin(tvSortWorld, 0, -2, 0, 0, style_2.DP_4, 0, true);
        MethodBean.setTextViewSize_20(tvScore);
        MethodBean.setMargin(tvScore, 0, -2, style_2.DP_4, 0, 0, 0, true);

        MethodBean.setTextViewSize_20(tvArea);
        MethodBean.setMargin(tvArea, 0, -2, 0, 0, style_2.DP_4, 0, true);
        MethodBean.setTextViewSize_20(tvEstablishedDate);
        MethodBean.setMargin(tvEstablishedDate, 0, -2, style_2.DP_4, 0, 0, 0, true);
    }

    private void initToolbarView() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setContentInsetsAbsolute(style_2.DP_8, style_2.DP_16);
        // Pushes the toolbar down by the status bar height.
        MethodBean.setMargin(toolbar, 0, style_2.statusBarHeight, 0, 0);

        ivToolbarLogo = findViewById(R.id.iv_toolbar_team_logo);
        MethodBean.setMargin(ivToolbarLogo, style_2.DP_29, style_2.DP_29, 0, 0, style_2.DP_8, 0, true);

        tvToolbarName = findViewById(R.id.tv_toolbar_team_name);
        MethodBean.setTextViewSize_28(tvToolbarName);

        ivBack = findViewById(R.id.iv_back);
        MethodBean.setLayoutSize(ivBack, style_2.DP_20, style_2.DP_20);
        ivBack.setOnClickListener(this);

        ivFav = findViewById(R.id.iv_fav);
        MethodBean.setLayoutSize(ivFav, style_2.DP_47, style_2.DP_20);
        ivFav.setOnClickListener(this);

        LinearLayout llInfo = findViewById(R.id.ll_info);
        MethodBean.setMargin(llInfo, 0, 0, style_2.DP_54, 0);
    }

    private void initTabList() {
        // Each tab's type equals its position: 0 for data, 1 for matches, 2 for the profile page.
        IndexTabsBean.DataBean tabBean = new IndexTabsBean.DataBean();
        tabBean.setTabName("数据");
        tabBean.setType(0);
        mTabList.add(tabBean);

        tabBean = new IndexTabsBean.DataBean();
        tabBean.setTabName("比赛");
        tabBean.setType(1);
        mTabList.add(tabBean);

        tabBean = new IndexTabsBean.DataBean();
        tabBean.setTabName("资料");
        tabBean.setType(2);
        mTabList.add(tabBean);
    }

    private void initViewList() {
        // Each page receives the team id and category as they stand now, before the team-info
        // reply arrives.
        TeamDetailDataView teamDataView = new TeamDetailDataView(mContext, teamId, esCategory);

        TeamDetailsMatchView teamMatchView = new TeamDetailsMatchView(mContext, teamId, esCategory);
        TeamDetailsZiLiaoView teamZiLiaoView = new TeamDetailsZiLiaoView(mContext, teamId, esCategory);

        viewList.add(teamDataView);
        viewList.add(teamMatchView);
        viewList.add(teamZiLiaoView);
        vpAdapter = new LiveVpAdapter(viewList);
        mViewpager.setAdapter(vpAdapter);
    }

    private void initData() {
        // Without an id, no request is made and the header shows placeholders.
        if (TextUtils.isEmpty(teamId)) {
            this.setEmptyData();
        } else {
            NetWorkFactory_2.getESTeamInfo(mContext, teamId, new RequestService.ObjectCallBack<ESTeamInfoBean>() {
                @Override
                public void onWin(BaseBean<ESTeamInfoBean> response) {
                    // A missing reply, any code other than 200, or a missing payload is treated as
                    // empty.
                    if (response == null || response.getCode() != 200 || response.getData() == null) {
                        setEmptyData();
                    } else {
                        setTeamInfo(response.getData());
                    }
                }

                @Override
                public void onFailed(Throwable error, boolean isOnCallback) {
                    // Network errors also fall back to placeholders.
                    setEmptyData();
                }

                @Override
                public void onCancel(org.xutils.common.Callback.CancelledException cancelledException) {
                }

                @Override
                public void onDone() {
                }

                @Override
                public boolean onObjectCache(BaseBean<ESTeamInfoBean> response) {
                    return false;
                }
            });
        }
    }

    private void changeClick(int position){
        // The previous tab's flag is cleared before the new one is set, so exactly one tab is
        // marked; notifyDataSetChanged then redraws the strip.
        mTabList.get(lastSelectedPosition).setClick(false);
        lastSelectedPosition = position;
        mTabList.get(position).setClick(true);
        tabAdapter.notifyDataSetChanged();

        // Only a page whose hasLoad is false shows its loader and starts initDatas; a page already
        // reporting hasLoad is left as is.
        if (!viewList.get(position).hasLoad) {
            viewList.get(position).showLoading();
            viewList.get(position).initDatas();
        }
        // Centers the chosen tab in the strip 100 ms later.
        rvTab.postDelayed(new Runnable() {
            @Override
            public void run() {
                rvTab.smoothToCenter(position);
            }
        }, 100);
    }

    private void setTeamInfo(ESTeamInfoBean pInfoBean) {
        mInfoBean = pInfoBean;
        // Replaces the intent's category with the server's; the pages built in initViewList keep
        // the value they were given.
        esCategory = mInfoBean.getEsCategory();
        LRImgLoadUtil.load(ivLogo, mInfoBean.getLogo(), ConstantsBean.DEFEULT_TEAM_ICON);

        LRImgLoadUtil.load(ivToolbarLogo, mInfoBean.getLogo(), ConstantsBean.DEFEULT_TEAM_ICON);

        tvToolbarName.setText(mInfoBean.getShownName());

        // String.valueOf turns a null country name into "null", which setInfoText shows as "-",
        // just as it does for zero or empty values.
        setInfoText(tvSortWorld, "世界排名", String.valueOf(mInfoBean.getWorldRank()));
        setInfoText(tvScore, "TI积分", String.valueOf(mInfoBean.getScore()));
        setInfoText(tvArea, "所在地区", String.valueOf(mInfoBean.getCountryName()));
        setInfoText(tvEstablishedDate, "成立时间", TimeUtils.getYmd(mInfoBean.getMakeTime()));

        // Maps the boolean to setTeamFavStatus's 0/1 code.
        this.setTeamFavStatus(mInfoBean.isFav() ? 1 : 0);

        // Only the data page receives the team's shown name.
        for (BaseView baseView : this.viewList) {
            if (baseView != null && baseView instanceof TeamDetailDataView) {
                ((TeamDetailDataView) baseView).setTeamName(this.mInfoBean.getShownName());
            }
        }
    }

    private void setInfoText(LRTextView textView, String key, String value) {
        if (TextUtils.isEmpty(key)) {
            key = "";
        }
        // Empty, "0" and "null" all become "-", so a rank or score of 0 displays as a dash.
        if (TextUtils.isEmpty(value) || "0".equals(value) || "null".equals(value)) {
            value = "-";
        }

        // The key length is taken before appending, marking where the black span starts.
        int keyLength = key.length();

        key = key + "  " + value;

        SpannableStringBuilder spannable = new SpannableStringBuilder(key);
        // Colors the two spaces and the value black, while the key keeps the view's own color; for
        // example, "世界排名" with rank 12 gives "世界排名  12", key length 4, span 4 to 8.
        spannable.setSpan(new ForegroundColorSpan(Color.BLACK), keyLength, spannable.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        textView.setText(spannable);
    }

    /**
     * 0 shows the not-followed icon and any other value the followed one; nothing happens before
     * ivFav is found.
     */
    private void setTeamFavStatus(int pFavStatus) {
        if (ivFav != null) {
            if (0 == pFavStatus) {
                ivFav.setImageResource(R.drawable.attention_blue);
            } else {
                ivFav.setImageResource(R.drawable.attent_ok);
            }
        }
    }

    private void setEmptyData() {
        // Placeholders: the default logo, a blank name, and every fact shown as "-" because null
        // values pass the empty check.
        ivLogo.setImageResource(com.norrilin.nnleraylib.R.drawable.defaut_head_icon);
        ivToolbarLogo.setImageResource(com.norrilin.nnleraylib.R.drawable.defaut_head_icon);
        tvToolbarName.setText("");
        this.setInfoText(tvSortWorld, "世界排名", null);
        this.setInfoText(tvScore, "TI积分", null);
        this.setInfoText(tvArea, "所在地区", null);
        this.setInfoText(tvEstablishedDate, "成立时间", null);
    }

    private void doFavAction() {
        // Captures the current state, so a followed team is unfollowed and any other is followed;
        // mInfoBean is non-null here because onClick checks it.
        final boolean isCancel = mInfoBean.isFav();

        OperationManagementTools.esTeamPlayerFav(this, mInfoBean.getId(), 17, isCancel, new ActionCallBack() {
            @Override
            public void onSuccess(String pMessage) {
                // The local state flips only after the server confirms, then the icon is redrawn.
                mInfoBean.setFav(!isCancel);
                setTeamFavStatus(mInfoBean.isFav() ? 1 : 0);
            }

            @Override
            public void onFailed(String pMessage) {
                // Prefers the server's message; otherwise the toast says that unfollowing or
                // following failed.
                showToast(TextUtils.isEmpty(pMessage) ? (isCancel ? "取消关注失败" : "关注失败") : pMessage);
            }
        });
    }
}
