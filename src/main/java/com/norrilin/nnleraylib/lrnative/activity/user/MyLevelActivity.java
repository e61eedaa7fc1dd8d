/*
 * Shows the signed-in user's level screen: avatar, nickname, current level, the experience still
 * needed for the next level and a progress bar, plus five privilege tiles and four upgrade-task
 * rows. onCreate takes one snapshot of the user from UserDataManager, initView sizes every view
 * and wires the click listeners, and setInfo fills in the profile and then asks the server for the
 * next-level thresholds. When that request succeeds, updateLevel writes the remaining-experience
 * text and the percentage. Tapping a privilege tile opens a full-screen popup with a five-page
 * pager and a dot indicator that follows the current page.
 */
package com.norrilin.nnleraylib.lrnative.activity.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ProgressBar;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.adapter.BaseViewPagerAdapter;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.menu.ItemTabBean;
import com.norrilin.nnleraylib.bean.user.ESExpByLevelBean;
import com.norrilin.nnleraylib.bean.user.UserBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.find.YTWebViewActivity;
import com.norrilin.nnleraylib.lrnative.activity.my.AccountActivity;
import com.norrilin.nnleraylib.lrnative.activity.user.view.LevelPrivilegePop;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.lrnative.view.CustomDimPopupWindow;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.UserDataManager;
import com.norrilin.nnleraylib.view.CustomTitleBar;
import com.norrilin.nnleraylib.view.IconTextView;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的等级
 */

public class MyLevelActivity extends BaseActivity implements View.OnClickListener{

    /**
     * These view fields are assigned only in initView, and setInfo and updateLevel write to them,
     * so initView must run before either of those.
     */
    private LRImageView ivUserIcon;
    private IconTextView userIconText;
    private LRTextView tvName, tvLevelNeed;
    private ProgressBar progressBar;
    private LRTextView tvLevel, tvLevelPercent;

    /**
     * This is a snapshot of the user taken once in onCreate. updateLevel also reads its exp, so
     * experience gained after the screen opens does not show until the activity is recreated.
     */
    private UserBean userInfo;

    /**
     * Opens the screen only for a logged-in user and sends anyone else to the account screen.
     * Without that check setInfo would return early on a null user and leave the header empty.
     */
    public static void launch(Context context){
        if (UserDataManager.isLogin()) {
            context.startActivity(new Intent(context, MyLevelActivity.class));
        } else {
            AccountActivity.lauch(context);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView has to come before initView, because every findViewById call there
        // depends on the inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_level);
        userInfo = UserDataManager.getInstance().getUserData();
        setStatusBarColor(this,0,true);
        initView();
        setInfo();
    }

    private void initView() {
        // The top block's height adds the status bar height to DP_228 minus DP_25, so the header
        // reaches up under the status bar that was just made see-through.
        MethodBean.setLayoutSize(findViewById(R.id.ll_top),0,style_2.statusBarHeight + style_2.DP_228 - style_2.DP_25);

        CustomTitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setTitle("我的等级");
        titleBar.setTitleColor(ContextCompat.getColor(mContext, R.color.white));
        titleBar.setBackImg(ContextCompat.getDrawable(mContext, R.drawable.icon_back_white));
        titleBar.setRightImg(ContextCompat.getDrawable(mContext, R.drawable.wenhao_white), style_2.DP_20, style_2.DP_20);
        // A transparent title bar lets the header background show through. Its right-hand
        // question-mark icon opens the level rules screen.
        titleBar.setBackground(Color.TRANSPARENT);
        titleBar.setRightClickListener(new CustomTitleBar.RightClickListener() {
            @Override
            public void OnRightClickListener(LRTextView rightTitle) {
                LevelRuleActivity.launch(mContext);
            }
        });
        titleBar.autoSize();

        View viewHead = findViewById(R.id.ll_head);
        // The avatar frame is DP_54 square with DP_1 padding on every side, which leaves a thin
        // ring around the circular image.
        MethodBean.setLayoutSize(viewHead, style_2.DP_54, style_2.DP_54);
        viewHead.setPadding(style_2.DP_1, style_2.DP_1, style_2.DP_1, style_2.DP_1);
        ivUserIcon = findViewById(R.id.ivUserIcon);
        userIconText = findViewById(R.id.tv_usericon);
        tvName = findViewById(R.id.tv_name);
        MethodBean.setTextViewSize_32(tvName);
        // Capping the width keeps a long nickname from pushing past the header.
        tvName.setMaxWidth(style_2.DP_250);
        tvLevelNeed = findViewById(R.id.tv_level_need);
        MethodBean.setTextViewSize_26(tvLevelNeed);
        MethodBean.setLayoutMargin(tvLevelNeed, 0, style_2.DP_9, 0, style_2.DP_11);
        // The progress row and the bar share the DP_244 width, so the level and percent labels
        // under the bar line up with its ends.
        MethodBean.setLayoutSize(findViewById(R.id.ll_progress), style_2.DP_244, 0);
        progressBar = findViewById(R.id.pb_level);
        MethodBean.setLayoutSize(progressBar, style_2.DP_244, style_2.DP_7);
        MethodBean.setLayoutMargin(progressBar, 0, 0, 0, style_2.DP_5);
        tvLevel = findViewById(R.id.tv_level);
        MethodBean.setTextViewSize_26(tvLevel);
        tvLevelPercent = findViewById(R.id.tv_level_percent);
        MethodBean.setTextViewSize_26(tvLevelPercent);

        // 特权
        MethodBean.setLayoutMargin(findViewById(R.id.ll_title_privilege), 0, style_2.DP_25, 0, style_2.DP_15);
        MethodBean.setTextViewSize_34(findViewById(R.id.tv_privilege));
        // The five privilege tiles follow one pattern: title size and margin, level-caption size,
        // and a click listener on the tile container. onClick maps the tiles, in this order, to
        // popup pages 0 to 4.
        MethodBean.setLayoutSize(findViewById(R.id.ll_privilege1), 0, style_2.DP_82);
        MethodBean.setTextViewSize_32(findViewById(R.id.tv_sfxz));
        MethodBean.setLayoutMargin(findViewById(R.id.tv_sfxz), 0, style_2.DP_4, 0, style_2.DP_1_5);
        MethodBean.setTextViewSize_24(findViewById(R.id.tv_sfxz_level));
        findViewById(R.id.ll_sfxz).setOnClickListener(this);
        MethodBean.setTextViewSize_32(findViewById(R.id.tv_zslh));
        MethodBean.setLayoutMargin(findViewById(R.id.tv_zslh), 0, style_2.DP_4, 0, style_2.DP_1_5);
        MethodBean.setTextViewSize_24(findViewById(R.id.tv_zslh_level));
        findViewById(R.id.ll_zslh).setOnClickListener(this);
        MethodBean.setTextViewSize_32(findViewById(R.id.tv_zsgj));
        MethodBean.setLayoutMargin(findViewById(R.id.tv_zsgj), 0, style_2.DP_4, 0, style_2.DP_1_5);
        MethodBean.setTextViewSize_24(findViewById(R.id.tv_zsgj_level));
        findViewById(R.id.ll_zsgj).setOnClickListener(this);
        MethodBean.setLayoutSize(findViewById(R.id.ll_privilege2), 0, style_2.DP_82);
        MethodBean.setTextViewSize_32(findViewById(R.id.tv_dzlw));
        MethodBean.setLayoutMargin(findViewById(R.id.tv_dzlw), 0, style_2.DP_4, 0, style_2.DP_1_5);
        MethodBean.setTextViewSize_24(findViewById(R.id.tv_dzlw_level));
        findViewById(R.id.ll_dzlw).setOnClickListener(this);
        MethodBean.setTextViewSize_32(findViewById(R.id.tv_wait));
        MethodBean.setLayoutMargin(findViewById(R.id.tv_wait), 0, style_2.DP_4, 0, style_2.DP_1_5);
        MethodBean.setTextViewSize_24(findViewById(R.id.tv_wait_level));
        findViewById(R.id.ll_wait).setOnClickListener(this);

        // 升级
        MethodBean.setLayoutMargin(findViewById(R.id.ll_title_upgrade), 0, style_2.DP_15, 0, style_2.DP_10);
        MethodBean.setTextViewSize_34(findViewById(R.id.tv_upgrade));

        // The four upgrade rows share one pattern: a DP_59 icon, a DP_64 by DP_31 button with its
        // own listener, and title and description sizes.
        MethodBean.setLayoutSize(findViewById(R.id.iv_sendgift), style_2.DP_59, style_2.DP_59);
        MethodBean.setLayoutMargin(findViewById(R.id.iv_sendgift), style_2.DP_4, 0, 0, 0);
        MethodBean.setLayoutSize(findViewById(R.id.btn_sendgift), style_2.DP_64, style_2.DP_31);
        MethodBean.setLayoutMargin(findViewById(R.id.btn_sendgift), style_2.DP_5, 0, style_2.DP_12, 0);
        MethodBean.setTextViewSize_26(findViewById(R.id.btn_sendgift));
        findViewById(R.id.btn_sendgift).setOnClickListener(this);
        MethodBean.setTextViewSize_30(findViewById(R.id.title_sendgift));
        MethodBean.setTextViewSize_24(findViewById(R.id.desc_sendgift));

        MethodBean.setLayoutSize(findViewById(R.id.iv_watchlive), style_2.DP_59, style_2.DP_59);
        MethodBean.setLayoutMargin(findViewById(R.id.iv_watchlive), style_2.DP_4, 0, 0, 0);
        MethodBean.setLayoutSize(findViewById(R.id.btn_watchlive), style_2.DP_64, style_2.DP_31);
        MethodBean.setLayoutMargin(findViewById(R.id.btn_watchlive), style_2.DP_5, 0, style_2.DP_12, 0);
        MethodBean.setTextViewSize_26(findViewById(R.id.btn_watchlive));
        findViewById(R.id.btn_watchlive).setOnClickListener(this);
        MethodBean.setTextViewSize_30(findViewById(R.id.title_watchlive));
        MethodBean.setTextViewSize_24(findViewById(R.id.desc_watchlive));

        MethodBean.setLayoutSize(findViewById(R.id.iv_sharelive), style_2.DP_59, style_2.DP_59);
        MethodBean.setLayoutMargin(findViewById(R.id.iv_sharelive), style_2.DP_4, 0, 0, 0);
        MethodBean.setLayoutSize(findViewById(R.id.btn_sharelive), style_2.DP_64, style_2.DP_31);
        MethodBean.setLayoutMargin(findViewById(R.id.btn_sharelive), style_2.DP_5, 0, style_2.DP_12, 0);
        MethodBean.setTextViewSize_26(findViewById(R.id.btn_sharelive));
        findViewById(R.id.btn_sharelive).setOnClickListener(this);
        MethodBean.setTextViewSize_30(findViewById(R.id.title_sharelive));
        MethodBean.setTextViewSize_24(findViewById(R.id.desc_sharelive));

        MethodBean.setLayoutSize(findViewById(R.id.iv_moretask), style_2.DP_59, style_2.DP_59);
        MethodBean.setLayoutMargin(findViewById(R.id.iv_moretask), style_2.DP_4, 0, 0, 0);
        MethodBean.setLayoutSize(findViewById(R.id.btn_moretask), style_2.DP_64, style_2.DP_31);
        MethodBean.setLayoutMargin(findViewById(R.id.btn_moretask), style_2.DP_5, 0, style_2.DP_12, 0);
        MethodBean.setTextViewSize_26(findViewById(R.id.btn_moretask));
        findViewById(R.id.btn_moretask).setOnClickListener(this);
        MethodBean.setTextViewSize_30(findViewById(R.id.title_moretask));
        MethodBean.setTextViewSize_24(findViewById(R.id.desc_moretask));

        // Vertical margins go only on the second and fourth rows, which spaces all four rows
        // evenly without margins on the first or last.
        MethodBean.setLayoutMargin(findViewById(R.id.ll_watchlive), 0, style_2.DP_16, 0, style_2.DP_16);
        MethodBean.setLayoutMargin(findViewById(R.id.ll_moretask), 0, style_2.DP_16, 0, style_2.DP_16);
    }

    /**
     * Fills the header from the user snapshot and then starts the level request. With no user it
     * returns at once, so no request is sent.
     */
    private void setInfo() {
        if (userInfo == null) {
            return;
        }
        String strName = userInfo.getNickName();
        // A null or empty nickname becomes "", so neither the text view nor the fallback letter
        // icon ever gets null.
        if (TextUtils.isEmpty(userInfo.getNickName())){
            strName = "";
        }
        tvName.setText(strName);
        // A copy of the name that the anonymous listener can capture, because strName is
        // reassigned above and so is not effectively final.
        String finalStrName = strName;
        // A letter avatar is used only when there is no image URL but there is a name. Every other
        // case tries to load the URL, and the letter icon appears if that load fails.
        if (TextUtils.isEmpty(userInfo.getHeadImageUrl()) && !TextUtils.isEmpty(strName)){
            userIconText.setVisibility(View.VISIBLE);
            userIconText.setIconText(strName);
        }else {
            ivUserIcon.loadCircleHeadWithListener(userInfo.getHeadImageUrl(), new RequestListener() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                    // Returning true tells Glide the failure is handled, so it does not also apply
                    // its own error handling to the target. The letter icon stands in for the
                    // image instead.
                    userIconText.setVisibility(View.VISIBLE);
                    userIconText.setIconText(finalStrName);
                    return true;
                }
                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    // Returning false lets Glide put the loaded image into the view as usual.
                    return false;
                }
            });
        }
        // 请求后续级别
        tvLevel.setText("Lv." + userInfo.getLevel());
        // The next-level figures are fetched for the user's current level. Until they arrive, the
        // experience text and the bar keep whatever the layout gives them.
        getLevelExp(userInfo.getLevel());
    }

    /**
     * Only a successful response with non-null data updates the screen. Failure, completion and
     * cancel do nothing, so a failed request leaves the level-need text and the bar unchanged.
     */
    private void getLevelExp(int level){
        NetWorkFactory_2.getESExpByLevel(mContext, level, new RequestService.ObjectCallBack<ESExpByLevelBean>() {
            @Override
            public void onWin(BaseBean<ESExpByLevelBean> baseBean) {
                if (baseBean != null && baseBean.getData() != null){
                    updateLevel(baseBean.getData());
                }
            }

            @Override
            public boolean onObjectCache(BaseBean<ESExpByLevelBean> result) {
                return false;
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onDone() {

            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }
        });
    }

    private void updateLevel(ESExpByLevelBean levelBean) {
        // The remaining experience is the next threshold minus the user's total. For example,
        // nextValue 500 and exp 320 give "180", so the text reads 还需要180经验值到达LV5 when the next
        // level is 5.
        String exp = String.valueOf(levelBean.getNextValue() - userInfo.getExp());
        String level = "LV" + levelBean.getNextLevel();
        SpannableString ss = new SpannableString("还需要" + exp + "经验值到达" + level);
        // The span starts at 3 because the prefix 还需要 is three characters long, so only the digits
        // are coloured. With "180" that covers characters 3 to 6.
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_ff6600)), 3, 3 + exp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The second span colours just the trailing level label, measured back from the end of the
        // string.
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_ff6600)), ss.length() - level.length(), ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvLevelNeed.setText(ss);

        // needExp is the width of the current level's band, from its starting threshold to the
        // next one.
        long needExp = levelBean.getNextValue() - levelBean.getValue(); // 等级提升需要的经验值
        // This guard skips the division when the band is zero or negative, and then the bar and
        // percent stay as they were.
        if (needExp > 0){
            // 升级提升需要的经验 = 总经验值 - 当前等级总经验值
            int progress = (int) ((userInfo.getExp() - levelBean.getValue()) * 100L / needExp);
            // The result is clamped to 0 to 99, so experience below the band shows 0% and the bar
            // never reads 100%. For example, exp 520 in that band would give 110, which shows as
            // 99%.
            progress = Math.max(0, progress);
            progress = Math.min(99, progress);
            progressBar.setProgress(progress);
            tvLevelPercent.setText(progress + "%");
        }
    }

    @Override
    public void onClick(View v) {
        // The privilege tiles open the popup at their own page. The sign-in button opens the
        // sign-in web page.
        int id = v.getId();
        if (id == R.id.ll_sfxz){
            showPrivilege(0);
        }else if (id == R.id.ll_zslh){
            showPrivilege(1);
        }else if (id == R.id.ll_zsgj){
            showPrivilege(2);
        }else if (id == R.id.ll_dzlw){
            showPrivilege(3);
        }else if (id == R.id.ll_wait){
            showPrivilege(4);
        }else if (id == R.id.btn_sendgift){
        }else if (id == R.id.btn_watchlive){
        }else if (id == R.id.btn_sharelive){
        }else if (id == R.id.btn_moretask){
            // 签到
            YTWebViewActivity.lauchQiandao(mContext);
        }
    }

    /**
     * Builds and shows the privilege popup. defaultPage must be 0 to 4, because
     * rvList.get(defaultPage) throws for any other index.
     */
    private void showPrivilege(int defaultPage) {
        // RecyclerView的bean对象
        final List<ItemTabBean> rvList = new ArrayList<>();
        // There is one indicator entry per pager page. The count must match viewList, because
        // onPageSelected uses the page position to index rvList.
        for (int i = 0; i < 5; i++) {
            ItemTabBean bean = new ItemTabBean();
            rvList.add(bean);
        }
        // The starting dot is marked before the adapter first binds. For page 0, setCurrentItem
        // causes no page change, so onPageSelected would never mark it.
        rvList.get(defaultPage).setClick(true);

        final CustomDimPopupWindow popupWindow = new CustomDimPopupWindow(mContext, R.layout.pop_level_privilege);
        popupWindow.setAnimationStyle(0);
        final ViewPager viewpager = popupWindow.getView(R.id.viewpager);
        MethodBean.setLayoutMargin(viewpager, 0, style_2.DP_194, 0, 0);
        MethodBean.setLayoutSize(viewpager, 0, style_2.DP_253);
        RecyclerView recyclerView = popupWindow.getView(R.id.recycler_view);
        // A horizontal, non-scrolling list serves as the page-dot indicator under the pager.
        MethodBean.setRvHorizontalNoScroll(recyclerView, mContext);
        MethodBean.setLayoutMargin(recyclerView, 0, style_2.DP_20, 0, 0);
        MethodBean.setLayoutSize(recyclerView, 0, style_2.DP_6);
        recyclerView.setAdapter(new BaseRecycleViewAdapter<ItemTabBean>(mContext, R.layout.item_rv_level_privilege, rvList) {
            @Override
            public void convert(BaseViewHolder holder, ItemTabBean item) {
                // The selected dot is DP_10 wide and white, and the others are DP_6 wide and grey.
                // Each dot has DP_3 of space on either side.
                View view = holder.getView(R.id.view);
                MethodBean.setLayoutMargin(view, MyLevelActivity.this.style_2.DP_3, 0, MyLevelActivity.this.style_2.DP_3, 0);
                if (item.isClick()) {
                    MethodBean.setLayoutSize(view, MyLevelActivity.this.style_2.DP_10, 0);
                    view.setBackgroundColor(Color.WHITE);
                } else {
                    MethodBean.setLayoutSize(view, MyLevelActivity.this.style_2.DP_6, 0);
                    view.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_dbdbdb));
                }
            }
        });

        // Every page shares this listener, so any page's close control dismisses the whole popup.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        };
        // The pages are built in tile order, so page i matches indicator entry i and the tile that
        // asked for it.
        final List<View> viewList = new ArrayList<>();
        viewList.add(new LevelPrivilegePop(mContext, 0, listener));
        viewList.add(new LevelPrivilegePop(mContext, 1, listener));
        viewList.add(new LevelPrivilegePop(mContext, 2, listener));
        viewList.add(new LevelPrivilegePop(mContext, 3, listener));
        viewList.add(new LevelPrivilegePop(mContext, 4, listener));
        viewpager.setAdapter(new BaseViewPagerAdapter(viewList));
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Exactly one entry is marked on each change. notifyDataSetChanged then rebinds
                // all five dots so their widths and colours update.
                for (int i = 0; i < rvList.size(); i++) {
                    rvList.get(i).setClick(position == i);
                }
                recyclerView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The listener is registered before this call, so jumping to a non-zero start page also
        // moves the indicator.
        viewpager.setCurrentItem(defaultPage);

        // Tapping the root view outside the content closes the popup.
        popupWindow.setClickDismiss(R.id.rootView);
        // The popup is anchored to the window's decor view and shown full screen, covering the
        // whole activity.
        popupWindow.showFullScreen(getWindow().getDecorView());
    }

}
