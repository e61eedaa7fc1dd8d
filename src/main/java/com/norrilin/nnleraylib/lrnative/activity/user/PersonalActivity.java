/*
 * Shows another user's profile page, opened with a user id (and optionally a starting tab) through
 * the static launch helpers. onCreate reads the extras, initView sizes and wires every view, and
 * initData fetches the profile; the success callback stores the user and tab list, then runs
 * initPersonInfo before initViewPager, because both read that shared state. Each tab returned by
 * the server becomes one CirclePublishView page whose data loads the first time its tab is
 * selected. The follow buttons go through attentPreson, which updates the user's follow flag and
 * redraws both buttons with setFlowState. The toolbar fades in as the app bar collapses.
 */
package com.norrilin.nnleraylib.lrnative.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.adapter.BaseViewPagerAdapter;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.circle.CirclePersonalMainPageBean;
import com.norrilin.nnleraylib.bean.menu.ItemTabBean;
import com.norrilin.nnleraylib.bean.user.UserBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.ImageActivity;
import com.norrilin.nnleraylib.lrnative.activity.user.view.CirclePublishView;
import com.norrilin.nnleraylib.lrnative.view.ActionCallBack;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.BlurTransformation;
import com.norrilin.nnleraylib.utlis.BroadCastUtils;
import com.norrilin.nnleraylib.utlis.IndexLayoutCreaterManager;
import com.norrilin.nnleraylib.utlis.LRImgLoadUtil;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.utlis.StringUtil;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.utlis.UserDataManager;
import com.norrilin.nnleraylib.utlis.ViewUtils;
import com.norrilin.nnleraylib.view.IconTextView;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * 他人主页
 */
public class PersonalActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Starts fully transparent; its alpha is driven by the app bar's offset listener set up in
     * initView.
     */
    private Toolbar toolbar;
    private LRImageView ivHeaderIcon, ivBackGround, ivHeader;
    private IconTextView tvHeaderIcon, tvHeader;
    private LRTextView tvHeaderTitle, ivHeaderAttent,tvName, tvAccount, tvExplain, tvPub, tvAttent, tvFans, tvTabPub, tvTabAttent, tvTabFans
            , tvLinePub, tvLineAttent, tvLineFans,tvPubCount,tvAttentCount,tvFansCount;
    /**
     * llBottom stays hidden until initPersonInfo finds that the profile is not the logged-in
     * user's; renzhenView is only shown for user types 1 and 2.
     */
    private View llBottom,renzhenView;
    private RelativeLayout headLayout,rlHeaderShare,rlShare;
    private LRTextView ivAttent;
    private ViewPager vpPersonal;


    /**
     * Filled from the response's tabs; it drives both the count labels in initPersonInfo and the
     * pages built in initViewPager.
     */
    private List<ItemTabBean> mTabList = new ArrayList<>();

    /**
     * Index of the last page passed to selectTab.
     */
    private int currentPos = 0;

    /**
     * Holds one page per entry of mTabList, in the same order, so a list index equals the
     * ViewPager position and the case numbers in selectTab.
     */
    private List<CirclePublishView> viewList = new ArrayList<>();
    /**
     * After onCreate, only one of these two is set; the other stays null. Both are passed to the
     * profile request.
     */
    private String personId,personName;

    private UserBean userBean;
    /**
     * The whole profile response from the last successful load.
     */
    private CirclePersonalMainPageBean mainBean;
    /**
     * Page to open once the pages exist; initViewPager reads it once and then resets it to 0.
     */
    private int firstTab;

    /**
     * Passes only the id, so the page opens at the first tab.
     */
    public static void lauch(Context context, String personId) {
        Intent intent = new Intent(context, PersonalActivity.class);
        intent.putExtra("id", personId);
        context.startActivity(intent);
    }
    /**
     * Also passes tab 2, so the third page is opened after loading, but only when the server
     * returns at least three tabs.
     */
    public static void lauchFans(Context context, String personId) {
        Intent intent = new Intent(context, PersonalActivity.class);
        intent.putExtra("id", personId);
        intent.putExtra("tab",2);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_page);
        initUILoadingNull();
        // An id that contains '@' is treated as a name with every '@' removed, for example "@fish"
        // becomes "fish", and the field personId stays null. Any other value is stored as the id.
        String personId = getIntent().getStringExtra("id");
        if (personId.contains("@")) {
            personName = personId.replace("@", "");
        } else {
            this.personId = personId;
        }
        // 0 is the default and means no page switch after loading.
        firstTab = getIntent().getIntExtra("tab", 0);
        // initView must run first, because the network callbacks started by initData write into
        // the views it looks up.
        initView();
        initData();
    }

    private void initView() {
        // Both top bars get the action-bar height and are pushed below the status bar.
        MethodBean.setLayoutSize(findViewById(R.id.ll_top), 0, style_2.actionHeight_90);
        MethodBean.setLayoutMargin(findViewById(R.id.ll_top), 0, style_2.statusBarHeight, 0, 0);
        MethodBean.setLayoutSize(findViewById(R.id.ll_top_toobar), 0, style_2.actionHeight_90);
        MethodBean.setLayoutMargin(findViewById(R.id.ll_top_toobar), 0, style_2.statusBarHeight, 0, 0);
        MethodBean.setLayoutSize(findViewById(R.id.ivBack), ViewUtils.actionleftImgWidth_21, ViewUtils.actionleftImgHight_39);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        RelativeLayout rlBackLayout = (RelativeLayout) findViewById(R.id.rlBackLayout);
        ImageView ivBack_black = (ImageView) findViewById(R.id.iv_back_black);
        MethodBean.setLayoutSize(ivBack_black, ViewUtils.actionleftImgWidth_21, ViewUtils.actionleftImgHight_39);
        ivHeaderIcon = (LRImageView) findViewById(R.id.ivHeaderIcon);
        ivHeaderIcon.setOnClickListener(this);
        tvHeaderIcon = (IconTextView) findViewById(R.id.tvHeaderIcon);
        headLayout = (RelativeLayout) findViewById(R.id.headLayout);
        tvHeader = (IconTextView) findViewById(R.id.tvHeader);
        tvHeaderTitle = (LRTextView) findViewById(R.id.tvHeaderTitle);
        rlHeaderShare = (RelativeLayout) findViewById(R.id.rlHeaderShare);
        rlShare = (RelativeLayout) findViewById(R.id.rlShare);
        ivHeaderAttent = (LRTextView) findViewById(R.id.ivHeaderAttent);
        MethodBean.setLayoutSize(ivHeaderAttent,style_2.DP_60,style_2.DP_27);
        MethodBean.setTextViewSize_26(ivHeaderAttent);
        ivHeaderAttent.setVisibility(View.GONE);
        llBottom= findViewById(R.id.ll_bottom);
        llBottom.setVisibility(View.GONE);
        ivAttent = (LRTextView) findViewById(R.id.ivAttent);
        MethodBean.setTextViewSize_30(ivAttent);
        rlHeaderShare.setOnClickListener(this);
        rlShare.setOnClickListener(this);
        ivHeaderAttent.setOnClickListener(this);
        rlBackLayout.setOnClickListener(this);
        findViewById(R.id.rlBackLayout2).setOnClickListener(this);
        ivBack_black.setOnClickListener(this);
        toolbar.setAlpha(0);
        AppBarLayout mAppBarLayout = (AppBarLayout)findViewById(R.id.app_layout);
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // Offset i is zero when expanded and grows negative while collapsing, so alpha
                // rises from 0. For example, if DP_90 + DP_58 is 148px and i is -74, the alpha is
                // 0.5.
                float alpha = Math.abs((float) i / (style_2.DP_90+ style_2.DP_58));
                toolbar.setAlpha(alpha);
            }
        });
        ivBackGround = (LRImageView) findViewById(R.id.ivBackGround);
        // The blurred background spans the status bar, the action bar and the same DP_90 + DP_58
        // block used for the toolbar fade.
        MethodBean.setLayoutSize(ivBackGround, 0, style_2.statusBarHeight + style_2.actionHeight_90 + style_2.DP_90+style_2.DP_58);
        ivHeader = (LRImageView) findViewById(R.id.ivHeader);
        ivHeader.setOnClickListener(this);
        tvName = (LRTextView) findViewById(R.id.tvName);
        tvAccount = (LRTextView) findViewById(R.id.tvAccount);
        tvExplain = (LRTextView) findViewById(R.id.tvExplain);

        tvPubCount = (LRTextView) findViewById(R.id.tvPubCount);
        tvPub = (LRTextView) findViewById(R.id.tvPub);
        tvAttentCount= (LRTextView) findViewById(R.id.tvAttentCount);
        tvAttent = (LRTextView) findViewById(R.id.tvAttent);
        tvFansCount = (LRTextView) findViewById(R.id.tvFansCount);
        tvFans = (LRTextView) findViewById(R.id.tvFans);
        renzhenView = findViewById(R.id.ivHeader_tag);
        MethodBean.setTextViewSize_30(tvAttentCount);
        MethodBean.setTextViewSize_30(tvPubCount);
        MethodBean.setTextViewSize_30(tvFansCount);
        MethodBean.setTextViewSize_30(tvName);
        MethodBean.setTextViewSize_20(tvAccount);
        MethodBean.setTextViewSize_22(tvExplain);
        MethodBean.setTextViewSize_22(tvPub);
        MethodBean.setTextViewSize_22(tvAttent);
        MethodBean.setTextViewSize_22(tvFans);
        MethodBean.setTextViewSize_30(tvHeaderTitle);
        MethodBean.setLayoutSize(headLayout, style_2.DP_70, style_2.DP_70);
        MethodBean.setLayoutSize(ivHeader, style_2.DP_61, style_2.DP_61);
        MethodBean.setLayoutSize(tvHeader, style_2.DP_61, style_2.DP_61);
        MethodBean.setLayoutSize(findViewById(R.id.ll_count), 0, style_2.DP_90);
        MethodBean.setLayoutMargin(findViewById(R.id.ll_count), 0, style_2.DP_58, 0, 0);
        findViewById(R.id.ll_count).setPadding(0,style_2.DP_45, 0,0);
        MethodBean.setLayoutSize(findViewById(R.id.rlPresonLayout), 0, style_2.DP_70);
        // A top margin of DP_58 - DP_35 places the avatar row relative to the count block laid out
        // above.
        MethodBean.setLayoutMargin(findViewById(R.id.rlPresonLayout), style_2.DP_13, style_2.DP_58-style_2.DP_35, style_2.DP_13, 0);
        LinearLayout llTabsLayout = (LinearLayout) findViewById(R.id.llTabsLayout);
        MethodBean.setLayoutSize(llTabsLayout, 0, style_2.DP_44);
        MethodBean.setLayoutMargin(llTabsLayout, 0, style_2.DP_7, 0, style_2.DP_1);

        tvTabPub = (LRTextView) findViewById(R.id.tvTabPub);
        // The publish tab starts at the selected size (32); the other two tabs start at the
        // unselected size (26).
        MethodBean.setTextViewSize_32(tvTabPub);
        // Underline width is the measured width of "发表" at size 32 minus DP_5, with a floor of
        // DP_10. For example, text measuring 40px with DP_5 = 5 gives 35. The same width is reused
        // for all three underlines.
        int width = (int) tvTabPub.getPaint().measureText("发表")- StyleNumbers.I().DP_5;
        if (width < StyleNumbers.I().DP_10){
            width = StyleNumbers.I().DP_10;
        }
        tvLinePub = (LRTextView) findViewById(R.id.tvLinePub);
        MethodBean.setViewMarginWithRelative(true, tvLinePub, width, style_2.DP_4, 0, StyleNumbers.getInstance().DP_4, 0, 0);
        findViewById(R.id.rlTab_Pub).setOnClickListener(this);

        tvTabAttent = (LRTextView) findViewById(R.id.tvTabAttent);
        MethodBean.setTextViewSize_26(tvTabAttent);
        tvLineAttent = (LRTextView) findViewById(R.id.tvLineAttent);
        MethodBean.setViewMarginWithRelative(true, tvLineAttent, width, style_2.DP_4, 0, StyleNumbers.getInstance().DP_4, 0, 0);
        findViewById(R.id.rlTab_Attent).setOnClickListener(this);

        tvTabFans = (LRTextView) findViewById(R.id.tvTabFans);
        MethodBean.setTextViewSize_26(tvTabFans);
        tvLineFans = (LRTextView) findViewById(R.id.tvLineFans);
        MethodBean.setViewMarginWithRelative(true, tvLineFans, width, style_2.DP_4, 0, StyleNumbers.getInstance().DP_4, 0, 0);
        findViewById(R.id.rlTab_Fans).setOnClickListener(this);

        vpPersonal = (ViewPager) findViewById(R.id.vpPersonal);
        // Every page change, whether swiped or set with setCurrentItem, goes through selectTab, so
        // tab styling and lazy loading stay in step with the pager.
        vpPersonal.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        findViewById(R.id.ivAttent).setOnClickListener(this);

        findViewById(R.id.ll_bottom_chat).setOnClickListener(this);
        MethodBean.setLayoutSize(findViewById(R.id.iv_chat), style_2.DP_15, style_2.DP_15);
        LRTextView tv_chat = (LRTextView) findViewById(R.id.tv_chat);
        MethodBean.setTextViewSize_30(tv_chat);
        MethodBean.setLayoutMargin(tv_chat, style_2.DP_3, 0, 0, 0);

    }

    /**
     * First resets all tabs, then enlarges the chosen tab's title and shows its underline.
     * Positions outside 0–2 only get the reset. Position must be below viewList.size(), because
     * the page is read from the list afterwards.
     */
    private void selectTab(int position) {
        setNotClickTabs();
        currentPos = position;
        switch (position) {
            case 0:
                MethodBean.setTextViewSize_32(tvTabPub);
                tvLinePub.setVisibility(View.VISIBLE);
                break;
            case 1:
                MethodBean.setTextViewSize_32(tvTabAttent);
                tvLineAttent.setVisibility(View.VISIBLE);
                break;
            case 2:
                MethodBean.setTextViewSize_32(tvTabFans);
                tvLineFans.setVisibility(View.VISIBLE);
                break;
        }
        // A page's data is requested only the first time it is selected, tracked by the page's own
        // hasLoad flag. Returning to a page does not reload it.
        if (!viewList.get(position).hasLoad) {
            viewList.get(position).showLoading();
            viewList.get(position).initData(true);
        }
    }

    /**
     * Requires userBean to be set: each page is created from its tab's type and the profile's user
     * id.
     */
    private void initViewPager(){
        viewList.clear();
        for (ItemTabBean tabBean : mTabList) {
            viewList.add(new CirclePublishView(mContext,tabBean.getType(),userBean.getUserId()));
        }
        vpPersonal.setAdapter(new BaseViewPagerAdapter(viewList));
       // Page 0 is styled and loaded here directly, rather than waiting for the page-change
       // listener. An empty tab list leaves the pager blank and never calls selectTab.
       if (!viewList.isEmpty()) {
           selectTab(0);
       }
       // A requested tab is honoured only within 1..size-1. For example, lauchFans with three tabs
       // gives 2 < 3, so the pager jumps there and the listener runs selectTab(2). With two tabs,
       // the request is ignored.
       if (firstTab > 0&&firstTab<viewList.size()){
           vpPersonal.setCurrentItem(firstTab);
       }
        // Resetting here means any later rebuild opens at the first page.
        firstTab = 0;
    }

    private void initData() {
        NetWorkFactory_2.getCirclePersonData(mContext, personId, personName, new RequestService.ObjectCallBack<CirclePersonalMainPageBean>() {
            @Override
            public boolean onObjectCache(BaseBean<CirclePersonalMainPageBean> baseBean) {
                return false;
            }

            @Override
            public void onWin(BaseBean<CirclePersonalMainPageBean> data) {
                closeRefresh();
                // A null wrapper and null data are treated alike as "user not found".
                boolean hasData = data != null && data.getData() != null;
                CirclePersonalMainPageBean pageBean = hasData ? data.getData() : null;
                if(hasData) {
                    // Order matters: userBean and mTabList must be filled before initPersonInfo,
                    // which reads both, and before initViewPager, which builds the pages from
                    // them.
                    mainBean = pageBean;
                    userBean = pageBean.getUser();
                    mTabList.addAll(pageBean.getTabs());
                    initPersonInfo();
                    initViewPager();
                }else{
                    showToast("暂时找不到用户");
                    // rlNullData is the empty-state view set up through the base activity's
                    // loading helpers.
                    rlNullData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                // Failure only stops the refresh indicator; unlike the no-data case, no toast or
                // empty-state view is shown.
                closeRefresh();
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public void onDone() {

            }
        });
    }

    private void setFlowState() {
        // Only a flag of exactly 1 counts as already following. Any other value shows the "+ 关注"
        // prompt. Both follow buttons are always redrawn together so they never disagree.
        if (userBean.getIsFlow() != 1) {
            ivHeaderAttent.setText("+ 关注");
            ivHeaderAttent.setBackgroundResource(R.drawable.rectangle_fill_ffc11a_corner_16);
            ivHeaderAttent.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            ivAttent.setText("+ 关注");
            ivAttent.setBackgroundResource(R.drawable.shape_white_conner_16);
            ivAttent.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        } else {
            ivHeaderAttent.setText("已关注");
            ivHeaderAttent.setBackgroundResource(R.drawable.rectangle_fill_e9ebec_corner_16);
            ivHeaderAttent.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
            ivAttent.setText("已关注");
            ivAttent.setBackgroundResource(R.drawable.shape_white_conner_16);
            ivAttent.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
        }
    }
    private void initPersonInfo() {
       if (userBean == null){
        return;
    }
        // The profile counts as the viewer's own only when someone is logged in and the ids are
        // equal. Then share, follow and the bottom chat bar are hidden; ivHeaderAttent stays
        // hidden in both branches.
        if (UserDataManager.isLogin() && userBean.getUserId().equals(UserDataManager.getInstance().getUserData().getUserId())) {
            rlHeaderShare.setVisibility(View.GONE);
            rlShare.setVisibility(View.GONE);
            ivHeaderAttent.setVisibility(View.GONE);
            llBottom.setVisibility(View.GONE);
        } else {
            rlHeaderShare.setVisibility(View.VISIBLE);
            rlShare.setVisibility(View.VISIBLE);
            ivHeaderAttent.setVisibility(View.GONE);
            llBottom.setVisibility(View.VISIBLE);
            setFlowState();
        }

        // With an image URL, the text avatars are hidden and loading starts. If loading fails, a
        // text avatar built from the nickname and a blurred colour background are shown instead.
        // Returning true tells Glide that the failure was handled by the listener.
        if (!TextUtils.isEmpty(userBean.getHeadImageUrl())) {
            tvHeaderIcon.setVisibility(View.GONE);
            tvHeader.setVisibility(View.GONE);
            ivHeader.loadCircleHeadWithListener(userBean.getHeadImageUrl(), new RequestListener() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target target, boolean b) {
                    tvHeader.setIconText(userBean.getNickName());
                    tvHeader.setVisibility(View.VISIBLE);
                    LRImgLoadUtil.loadLocal(ivBackGround, StringUtil.getHeadBgColor(userBean.getNickName()),new BlurTransformation(180,2));
                    return true;
                }

                @Override
                public boolean onResourceReady(Object o, Object model, Target target, DataSource dataSource, boolean b) {
                    // Once the avatar loads, the same URL is loaded blurred as the page
                    // background. Returning false lets Glide set the image itself.
                    LRImgLoadUtil.load(ivBackGround, userBean.getHeadImageUrl(), 0, new Transformation[]{new BlurTransformation(180)});
                    return false;
                }

            });
            // Same fallback for the small toolbar avatar, but its failure path leaves the
            // background alone.
            ivHeaderIcon.loadCircleHeadWithListener(userBean.getHeadImageUrl(), new RequestListener() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target target, boolean b) {
                    tvHeaderIcon.setIconText26(userBean.getNickName());
                    tvHeaderIcon.setVisibility(View.VISIBLE);
                    return true;
                }
                @Override
                public boolean onResourceReady(Object o, Object model, Target target, DataSource dataSource, boolean b) {
                    return false;
                }
            });
        } else {
            // Without a URL, both text avatars and the colour background are set at once, with no
            // network load.
            tvHeaderIcon.setVisibility(View.VISIBLE);
            tvHeader.setVisibility(View.VISIBLE);
            tvHeaderIcon.setIconText26(userBean.getNickName());
            tvHeader.setIconText(userBean.getNickName());
            LRImgLoadUtil.loadLocal(ivBackGround, StringUtil.getHeadBgColor(userBean.getNickName()),new BlurTransformation(180,2));
        }
        tvName.setText(userBean.getNickName());
        tvHeaderTitle.setText(userBean.getNickName());
        // The badge is only ever made visible here; other user types keep whatever visibility the
        // layout gives it.
        if (userBean.getUserType() ==1||userBean.getUserType()==2){
            renzhenView.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(userBean.getSignaTure())){
            tvExplain.setText("用户很懒,没有留下信息");
        }else{
            tvExplain.setText(userBean.getSignaTure());
        }
        // Despite the name, this builds the location-plus-fish-age line. For example, province
        // "A", city "B" and fish age "3天" give "A  B  鱼龄:3天". An empty city gives "未知  " and drops
        // the province; an empty fish age gives "鱼龄: 0天".
        String age;
        if (TextUtils.isEmpty(userBean.getCity())) {
            age = "未知  ";
        } else {
            age = userBean.getProvince() + "  " + userBean.getCity() + "  ";
        }
        if (TextUtils.isEmpty(userBean.getFishAge())){
            age +="鱼龄: 0天";
        }else{
            age +="鱼龄:"+userBean.getFishAge();
        }
        tvAccount.setText(age);
        // Counts are matched to the header labels by exact tab title; tabs with any other title
        // are skipped.
        if (mTabList.size()>0){
            for (ItemTabBean tabBean : mTabList) {
                if (tabBean.getTitle().equals("发表")){
                    tvPubCount.setText(tabBean.getCount());
                }else if(tabBean.getTitle().equals("关注")){
                    tvAttentCount.setText(tabBean.getCount());
                }else if(tabBean.getTitle().equals("粉丝")){
                    tvFansCount.setText(tabBean.getCount());
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Tab clicks only move the pager; styling and loading then happen through the page-change
        // listener.
        if (v.getId() == R.id.rlTab_Attent) {
            vpPersonal.setCurrentItem(1);
        } else if (v.getId() == R.id.rlTab_Fans) {
            vpPersonal.setCurrentItem(2);
        } else if (v.getId() == R.id.rlTab_Pub) {
            vpPersonal.setCurrentItem(0);
        } else if (v.getId() == R.id.rlBackLayout
                ||v.getId() == R.id.rlBackLayout2
                ||v.getId() == R.id.iv_back_black) {
            finish();
        } else if (v.getId() == R.id.rlShare
                || v.getId() == R.id.rlHeaderShare) {
            // Passes an empty user id if the profile has not loaded yet.
            IndexLayoutCreaterManager.showPopupWindow(this, v, 3, "", "", "", userBean != null ? userBean.getUserId() : "",null);
        } else if (v.getId() == R.id.ivHeaderAttent|| v.getId() == R.id.ivAttent) {
            // Clicks before the profile loads do nothing. A followed user needs a confirmation
            // dialog before unfollowing, while following happens at once.
            if (userBean != null) {
              if(userBean.getIsFlow()==1){
                  MethodBean.showDialog("是否取消关注？", mContext, new MethodBean.DialogLisenter() {
                      @Override
                      public void onYes() {
                          // userBean is checked again when the dialog is confirmed, because the
                          // confirmation happens later than the click.
                          if (userBean==null){
                              showToast("用户信息获取出错！");
                              return;
                          }
                          attentPreson(true);
                      }
                      @Override
                      public void onNot() {
                      }
                  });
              }else{
                  attentPreson(false);
              }
            }
        } else if (v.getId() == R.id.ivHeader||v.getId() == R.id.ivHeaderIcon) {
            // Opens the full image view with the avatar URL, only after the profile has loaded.
            if (userBean!=null) {
                ImageActivity.lauch(mContext,userBean.getHeadImageUrl(),null);
            }
        } else if (v.getId() == R.id.ll_bottom_chat) {
            if (userBean!=null) {
                // Starts a chat with the loaded user; before loading, the click is ignored.
                ChatDetailActivity.launch(mContext, userBean);
            }
        }
    }

    /**
     * 关注
     */
    private void attentPreson(final boolean isCancel) {
        // Sends the follow or unfollow request for the current userBean, which callers must have
        // checked is non-null. On success, the local flag is set to 2 after unfollowing or 1 after
        // following, the change is broadcast with the new state, both buttons are redrawn and the
        // server's message is shown. On failure, only the message is shown and the local state is
        // unchanged.
        OperationManagementTools.userFarouriteAction(mContext, userBean.getUserId(), 201, isCancel, "", new ActionCallBack() {
            @Override
            public void onSuccess(String result) {
               if (isCancel) {
                    userBean.setIsFlow(2);
                    BroadCastUtils.sendRefreshFishGz(mContext, userBean.getUserId(),false);
                }else{
                   userBean.setIsFlow(1);
                   BroadCastUtils.sendRefreshFishGz(mContext, userBean.getUserId(),true);
                }
                setFlowState();
                showToast(result);
            }

            @Override
            public void onFailed(String message) {
                showToast(message);
            }
        });
    }

    /**
     * 设置tabs不选中
     */
    private void setNotClickTabs() {
        // Puts every tab back to the unselected size 26 with no underline; selectTab calls this
        // before highlighting a single tab.
        MethodBean.setTextViewSize_26(tvTabAttent);
        MethodBean.setTextViewSize_26(tvTabFans);
        MethodBean.setTextViewSize_26(tvTabPub);
        tvLineAttent.setVisibility(View.GONE);
        tvLineFans.setVisibility(View.GONE);
        tvLinePub.setVisibility(View.GONE);
    }

}
