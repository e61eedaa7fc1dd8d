/*
 * Shows per-tab match notification settings as a column of switch rows. The rows shown, and their
 * labels and icons, depend on an integer tab type passed in the launching intent. Switch states
 * live in one MatchSettingBean row that LitePal finds by that tab type. onCreate reads the extras,
 * initViews sizes every row and registers listeners, then initDatas loads or creates the bean and
 * adapts the rows. The event-pop switch acts as a master: setData dims and locks the dependent
 * rows when it is off. Every switch change and every choice in the match-type popup writes into
 * the shared bean and saves it at once.
 */
package valmenex.com.leray.match.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.norrilin.nnleraylib.bean.match.MatchSettingBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.view.CustomPopupWindow;
import com.norrilin.nnleraylib.view.CustomTitleBar;
import com.norrilin.nnleraylib.view.LRTextView;

import valmenex.com.leray.R;

import org.litepal.LitePal;

/**
 * Serves as the click listener for the match-type label and the push row. It is also the single
 * checked-change listener for all twelve switches, which it tells apart by view id.
 */
public class MatchSetingActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * The settings row for the current tabType. Every handler changes and saves this one instance,
     * and initDatas assigns it before any switch is set from code.
     */
    private MatchSettingBean setBean;
    /**
     * Used as the title-bar text and passed on to the push settings screen.
     */
    private String tabName;
    /**
     * Decides which rows initDatas reveals or hides and which rows setData toggles and syncs. It
     * is 0 when the extra is missing, which matches none of the cases 1 to 4, so the layout's own
     * row visibility is left as it is.
     */
    private int tabType;


    private LinearLayout displayAllNicLayout, eventPopLayout, shockPopLayout, winLayout, oneBloodLayout, oneTaLayout, fiveKillsLayout, tenKillsLayout, gunLayout, gun16Layout,
            xiaoLongLayout, daLongLayout, matchLayout;
    private Switch switchDisplayAllNic, switchEventPop, switchShock, switchWin, switchOneBlood, switchOneTa, switchFiveKills,
            switchTenKills, switchGun, switchGun16, switchXiaoLong, switchDaLong;
    private LRTextView tvDisplayAllNic, tvEventPop, tvShock, tvWin, tvOneBlood, tvOneTa, tvFiveKills, tvTenKills, tvGun, tvGun16,
            tvXiaoLong, tvDaLong, tvMatch, tvMatchTex, tvPush;
    /**
     * Starts this screen with the tab type and title stored as extras. The key strings must match
     * the ones onCreate reads back.
     */
    public static void lauch(BaseActivity activity, int tabType, String tabName) {
        activity.startActivity(new Intent(activity, MatchSetingActivity.class)
                .putExtra("tabType", tabType).putExtra("tabName", tabName));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_setting);
        // The extras are read before initViews because the title bar needs tabName and initDatas,
        // called at the end of initViews, queries by tabType.
        tabName = getIntent().getStringExtra("tabName");
        tabType = getIntent().getIntExtra("tabType", 0);
        initViews();
    }

    /**
     * Finds and sizes each row, then wires the listeners. initDatas runs last because it relies on
     * every view field already being assigned.
     */
    private void initViews() {
        titleBar = (CustomTitleBar) findViewById(R.id.barScoreSeting);
        titleBar.setTitle(tabName);
        titleBar.getBack().setImageResource(R.drawable.icon_back_black);
        titleBar.autoSize();


        displayAllNicLayout = (LinearLayout) findViewById(R.id.displayAllNicLayout);
        // Every row gets the same horizontal padding and switch size. The rows differ only in the
        // sixth margin argument, which is either DP_9 or DP_0_5, as shockPopLayout below shows.
        MethodBean.setViewMarginWithLinear(true, displayAllNicLayout, 0, style_2.DP_50, 0, style_2.DP_9, 0, 0);
        displayAllNicLayout.setPadding(style_2.DP_15, 0, style_2.DP_15, 0);
        tvDisplayAllNic = (LRTextView) findViewById(R.id.tvDisplayAllNic);
        MethodBean.setTextViewSize_28(tvDisplayAllNic);
        switchDisplayAllNic = (Switch) findViewById(R.id.switchDisplayAllNic);
        MethodBean.setLayoutSize(switchDisplayAllNic, style_2.DP_50, style_2.DP_25);
        eventPopLayout = (LinearLayout) findViewById(R.id.eventPopLayout);
        MethodBean.setViewMarginWithLinear(true, eventPopLayout, 0, style_2.DP_50, 0, style_2.DP_9, 0, 0);
        eventPopLayout.setPadding(style_2.DP_15, 0, style_2.DP_15, 0);
        tvEventPop = (LRTextView) findViewById(R.id.tvEventPop);
        MethodBean.setTextViewSize_28(tvEventPop);
        switchEventPop = (Switch) findViewById(R.id.switchEventPop);
        MethodBean.setLayoutSize(switchEventPop, style_2.DP_50, style_2.DP_25);
        shockPopLayout = (LinearLayout) findViewById(R.id.shockPopLayout);
        MethodBean.setViewMarginWithLinear(true, shockPopLayout, 0, style_2.DP_50, 0, style_2.DP_0_5, 0, 0);
        shockPopLayout.setPadding(style_2.DP_15, 0, style_2.DP_15, 0);
        tvShock = (LRTextView) findViewById(R.id.tvShock);
        MethodBean.setTextViewSize_28(tvShock);
        switchShock = (Switch) findViewById(R.id.switchShock);
        MethodBean.setLayoutSize(switchShock, style_2.DP_50, style_2.DP_25);
        winLayout = (LinearLayout) findViewById(R.id.winLayout);
        MethodBean.setViewMarginWithLinear(true, winLayout, 0, style_2.DP_50, 0, style_2.DP_9, 0, 0);
        winLayout.setPadding(style_2.DP_15, 0, style_2.DP_15, 0);
        tvWin = (LRTextView) findViewById(R.id.tvWin);
        MethodBean.setTextViewSize_28(tvWin);
        switchWin = (Switch) findViewById(R.id.switchWin);
        MethodBean.setLayoutSize(switchWin, style_2.DP_50, style_2.DP_25);
        oneBloodLayout = (LinearLayout) findViewById(R.id.oneBloodLayout);
        MethodBean.setViewMarginWithLinear(true, oneBloodLayout, 0, style_2.DP_50, 0, style_2.DP_0_5, 0, 0);
        oneBloodLayout.setPadding(style_2.DP_15, 0, style_2.DP_15, 0);
        tvOneBlood = (LRTextView) findViewById(R.id.tvOneBlood);
        MethodBean.setTextViewSize_28(tvOneBlood);
        switchOneBlood = (Switch) findViewById(R.id.switchOneBlood);
        MethodBean.setLayoutSize(switchOneBlood, style_2.DP_50, style_2.DP_25);
        oneTaLayout = (LinearLayout) findViewById(R.id.oneTaLayout);
        MethodBean.setViewMarginWithLinear(true, oneTaLayout, 0, style_2.DP_50, 0, style_2.DP_0_5, 0, 0);
        oneTaLayout.setPadding(style_2.DP_15, 0, style_2.DP_15, 0);
        tvOneTa = (LRTextView) findViewById(R.id.tvOneTa);
        MethodBean.setTextViewSize_28(tvOneTa);
        switchOneTa = (Switch) findViewById(R.id.switchOneTa);
        MethodBean.setLayoutSize(switchOneTa, style_2.DP_50, style_2.DP_25);
        fiveKillsLayout = (LinearLayout) findViewById(R.id.fiveKillsLayout);
        MethodBean.setViewMarginWithLinear(true, fiveKillsLayout, 0, style_2.DP_50, 0, style_2.DP_0_5, 0, 0);
        fiveKillsLayout.setPadding(style_2.DP_15, 0, style_2.DP_15, 0);
        tvFiveKills = (LRTextView) findViewById(R.id.tvFiveKills);
        MethodBean.setTextViewSize_28(tvFiveKills);
        switchFiveKills = (Switch) findViewById(R.id.switchFiveKills);
        MethodBean.setLayoutSize(switchFiveKills, style_2.DP_50, style_2.DP_25);
        tenKillsLayout = (LinearLayout) findViewById(R.id.tenKillsLayout);
        MethodBean.setViewMarginWithLinear(true, tenKillsLayout, 0, style_2.DP_50, 0, style_2.DP_0_5, 0, 0);
        tenKillsLayout.setPadding(style_2.DP_15, 0, style_2.DP_15, 0);
        tvTenKills = (LRTextView) findViewById(R.id.tvTenKills);
        MethodBean.setTextViewSize_28(tvTenKills);
        switchTenKills = (Switch) findViewById(R.id.switchTenKills);
        MethodBean.setLayoutSize(switchTenKills, style_2.DP_50, style_2.DP_25);
        gunLayout = (LinearLayout) findViewById(R.id.gunLayout);
        MethodBean.setViewMarginWithLinear(true, gunLayout, 0, style_2.DP_50, 0, style_2.DP_0_5, 0, 0);
        gunLayout.setPadding(style_2.DP_15, 0, style_2.DP_15, 0);
        tvGun = (LRTextView) findViewById(R.id.tvGun);
        MethodBean.setTextViewSize_28(tvGun);
        switchGun = (Switch) findViewById(R.id.switchGun);
        MethodBean.setLayoutSize(switchGun, style_2.DP_50, style_2.DP_25);
        gun16Layout = (LinearLayout) findViewById(R.id.gun16Layout);
        MethodBean.setViewMarginWithLinear(true, gun16Layout, 0, style_2.DP_50, 0, style_2.DP_0_5, 0, 0);
        gun16Layout.setPadding(style_2.DP_15, 0, style_2.DP_15, 0);
        tvGun16 = (LRTextView) findViewById(R.id.tvGun16);
        MethodBean.setTextViewSize_28(tvGun16);
        switchGun16 = (Switch) findViewById(R.id.switchGun16);
        MethodBean.setLayoutSize(switchGun16, style_2.DP_50, style_2.DP_25);
        xiaoLongLayout = (LinearLayout) findViewById(R.id.xiaoLongLayout);
        MethodBean.setViewMarginWithLinear(true, xiaoLongLayout, 0, style_2.DP_50, 0, style_2.DP_0_5, 0, 0);
        xiaoLongLayout.setPadding(style_2.DP_15, 0, style_2.DP_15, 0);
        tvXiaoLong = (LRTextView) findViewById(R.id.tvXiaoLong);
        MethodBean.setTextViewSize_28(tvXiaoLong);
        switchXiaoLong = (Switch) findViewById(R.id.switchXiaoLong);
        MethodBean.setLayoutSize(switchXiaoLong, style_2.DP_50, style_2.DP_25);
        daLongLayout = (LinearLayout) findViewById(R.id.daLongLayout);
        MethodBean.setViewMarginWithLinear(true, daLongLayout, 0, style_2.DP_50, 0, style_2.DP_0_5, 0, 0);
        daLongLayout.setPadding(style_2.DP_15, 0, style_2.DP_15, 0);
        tvDaLong = (LRTextView) findViewById(R.id.tvDaLong);
        MethodBean.setTextViewSize_28(tvDaLong);
        switchDaLong = (Switch) findViewById(R.id.switchDaLong);
        MethodBean.setLayoutSize(switchDaLong, style_2.DP_50, style_2.DP_25);
        matchLayout = (LinearLayout) findViewById(R.id.matchLayout);
        MethodBean.setViewMarginWithLinear(true, matchLayout, 0, style_2.DP_50, 0, style_2.DP_9, 0, 0);
        matchLayout.setPadding(style_2.DP_15, 0, style_2.DP_15, 0);
        tvMatch = (LRTextView) findViewById(R.id.tvMatch);
        MethodBean.setTextViewSize_28(tvMatch);
        tvMatchTex = (LRTextView) findViewById(R.id.tvMatchTex);
        MethodBean.setTextViewSize_28(tvMatchTex);
        // Only the value text of the match row is clickable, not the whole row. setData enables or
        // disables this view along with the dependent switches.
        tvMatchTex.setOnClickListener(this);

        // The push row is styled like the others but has no switch. Tapping it opens the push
        // settings screen through onClick.
        tvPush = (LRTextView) findViewById(R.id.tvPush);
        MethodBean.setTextViewSize_28(tvPush);
        MethodBean.setViewMarginWithLinear(true, tvPush, 0, style_2.DP_50, 0, style_2.DP_9, 0, 0);
        tvPush.setPadding(style_2.DP_15, 0, style_2.DP_15, 0);
        tvPush.setOnClickListener(this);

        // These listeners are registered before initDatas runs. So any setChecked call in setData
        // that actually changes a switch's state reaches onCheckedChanged, which saves the bean.
        switchDisplayAllNic.setOnCheckedChangeListener(this);
        switchEventPop.setOnCheckedChangeListener(this);
        switchShock.setOnCheckedChangeListener(this);
        switchWin.setOnCheckedChangeListener(this);
        switchOneBlood.setOnCheckedChangeListener(this);
        switchOneTa.setOnCheckedChangeListener(this);
        switchFiveKills.setOnCheckedChangeListener(this);
        switchTenKills.setOnCheckedChangeListener(this);
        switchGun.setOnCheckedChangeListener(this);
        switchGun16.setOnCheckedChangeListener(this);
        switchXiaoLong.setOnCheckedChangeListener(this);
        switchDaLong.setOnCheckedChangeListener(this);
        initDatas();
    }

    private void initDatas() {
        // Returns the first stored row whose tabType column matches, or null when there is none.
        // The int is concatenated into a string because LitePal takes its placeholder arguments as
        // strings.
        setBean = LitePal.where("tabType = ?", tabType + "").findFirst(MatchSettingBean.class);
        if (setBean != null) {
            // setData applies the stored master state and copies the bean into the switches. The
            // setChecked that follows repeats this for the event-pop switch. For tab type 4 it is
            // the only place that switch is synced, because setData returns early for that type.
            setData(setBean.isEventPop());
            switchEventPop.setChecked(setBean.isEventPop());
        } else {
            // With no stored row, a fresh bean tagged with this tab type is used. setData is not
            // called here, so the rows keep their layout alpha, clickability and checked state.
            // Nothing is saved until the user changes a setting.
            setBean = new MatchSettingBean();
            setBean.setTabType(tabType);
        }
        // Types 1 to 3 make extra rows visible and type 4 hides rows; any other value changes
        // nothing. For example, type 2 reveals the two gun rows and gives the five and ten rows
        // their own labels and icons.
        if (tabType == 3) {
            oneBloodLayout.setVisibility(View.VISIBLE);
            oneTaLayout.setVisibility(View.VISIBLE);
            tvFiveKills.setText("先五杀");
            tvFiveKills.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_match_setting_fivekills, 0, 0, 0);
            tvTenKills.setText("先十杀");
            tvTenKills.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_match_setting_tenkills, 0, 0, 0);
        } else if (tabType == 2) {
            gun16Layout.setVisibility(View.VISIBLE);
            gunLayout.setVisibility(View.VISIBLE);
            tvFiveKills.setText("先五");
            tvFiveKills.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_match_setting_five_cs, 0, 0, 0);
            tvTenKills.setText("先十");
            tvTenKills.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_match_setting_ten_cs, 0, 0, 0);
        } else if (tabType == 1) {
            oneBloodLayout.setVisibility(View.VISIBLE);
            oneTaLayout.setVisibility(View.VISIBLE);
            xiaoLongLayout.setVisibility(View.VISIBLE);
            daLongLayout.setVisibility(View.VISIBLE);
            tvFiveKills.setText("先五杀");
            tvFiveKills.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_match_setting_fivekills, 0, 0, 0);
            tvTenKills.setText("先十杀");
            tvTenKills.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_match_setting_tenkills, 0, 0, 0);
        } else if (tabType == 4) {
            eventPopLayout.setVisibility(View.GONE);
            shockPopLayout.setVisibility(View.GONE);
            winLayout.setVisibility(View.GONE);
            fiveKillsLayout.setVisibility(View.GONE);
            tenKillsLayout.setVisibility(View.GONE);
            matchLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the master state to the dependent rows, then copies the bean's flags into the
     * switches. When isEnable is false, the five, ten, shock, win and match rows, plus the rows
     * specific to the current type, drop to 0.8 alpha and stop taking taps. The display-all-nic
     * and event-pop switches stay usable. It is called from initDatas and whenever the event-pop
     * switch changes.
     */
    private void setData(boolean isEnable) {
        if (isEnable) {
            fiveKillsLayout.setAlpha(1f);
            switchFiveKills.setClickable(true);
            // Type 1 gets the oneBlood and oneTa rows like type 3, plus the xiaoLong and daLong
            // rows. Type 2 gets the two gun rows instead.
            if (tabType == 3 || tabType == 1) {
                oneBloodLayout.setAlpha(1f);
                switchOneBlood.setClickable(true);
                oneTaLayout.setAlpha(1f);
                switchOneTa.setClickable(true);
                if (tabType == 1) {
                    daLongLayout.setAlpha(1f);
                    switchDaLong.setClickable(true);
                    xiaoLongLayout.setAlpha(1f);
                    switchXiaoLong.setClickable(true);
                }
            } else if (tabType == 2) {
                gunLayout.setAlpha(1f);
                switchGun.setClickable(true);
                gun16Layout.setAlpha(1f);
                switchGun16.setClickable(true);
            }
            shockPopLayout.setAlpha(1f);
            switchShock.setClickable(true);
            tenKillsLayout.setAlpha(1f);
            switchTenKills.setClickable(true);
            winLayout.setAlpha(1f);
            switchWin.setClickable(true);

            matchLayout.setAlpha(1f);
            tvMatchTex.setClickable(true);
            tvMatchTex.setEnabled(true);
        } else {
            fiveKillsLayout.setAlpha(0.8f);
            switchFiveKills.setClickable(false);
            if (tabType == 3 || tabType == 1) {
                oneBloodLayout.setAlpha(0.8f);
                switchOneBlood.setClickable(false);
                oneTaLayout.setAlpha(0.8f);
                switchOneTa.setClickable(false);
                if (tabType == 1) {
                    daLongLayout.setAlpha(0.8f);
                    switchDaLong.setClickable(false);
                    xiaoLongLayout.setAlpha(0.8f);
                    switchXiaoLong.setClickable(false);
                }
            } else if (tabType == 2) {
                gunLayout.setAlpha(0.8f);
                switchGun.setClickable(false);
                gun16Layout.setAlpha(0.8f);
                switchGun16.setClickable(false);
            }
            shockPopLayout.setAlpha(0.8f);
            switchShock.setClickable(false);
            tenKillsLayout.setAlpha(0.8f);
            switchTenKills.setClickable(false);
            winLayout.setAlpha(0.8f);
            switchWin.setClickable(false);

            matchLayout.setAlpha(0.8f);
            tvMatchTex.setClickable(false);
            tvMatchTex.setEnabled(false);
        }
        // Only the event-pop switch re-enters setData from onCheckedChanged. Setting that switch
        // to the value the bean already holds raises no new event, so the recursion stops after
        // one level.
        switchDisplayAllNic.setChecked(setBean.isShowAllNic());
        // For type 4 only the display-all-nic switch is synced. The other switches keep whatever
        // state they have, since their rows are hidden.
        if (tabType == 4) return;
        // Making a switch unclickable does not block these calls from code, so locked switches
        // still show their stored values.
        switchEventPop.setChecked(setBean.isEventPop());
        switchFiveKills.setChecked(setBean.isFiveKills());
        if (tabType == 3 || tabType == 1) {
            switchOneBlood.setChecked(setBean.isOneBlood());
            switchOneTa.setChecked(setBean.isOneTa());
            if (tabType == 1) {
                switchDaLong.setChecked(setBean.isDaLong());
                switchXiaoLong.setChecked(setBean.isXiaoLong());
            }
        } else if (tabType == 2) {
            switchGun.setChecked(setBean.isGun());
            switchGun16.setChecked(setBean.isGun16());
        }
        switchShock.setChecked(setBean.isShock());
        switchTenKills.setChecked(setBean.isTenKills());
        switchWin.setChecked(setBean.isWin());

        // showMatchType 0 and 1 correspond to the two popup choices. Any other value leaves the
        // label's current text in place.
        if (setBean.getShowMatchType() == 0) {
            tvMatchTex.setText("全部比赛");
        } else if (setBean.getShowMatchType() == 1) {
            tvMatchTex.setText("仅关注比赛");
        }
    }

    /**
     * Routes taps on the two clickable text views. The switches are handled in onCheckedChanged
     * instead.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvMatchTex) {
            showSelectPopupWindow();
        } else if (v.getId() == R.id.tvPush) {
            // The arguments go in name-then-type order here, the reverse of this class's own
            // lauch.
            MatchPushSettingActivity.lauch(mContext, tabName, tabType);
        }
    }

    /**
     * Builds a new full-screen choice sheet on each call and highlights the current showMatchType.
     * A choice updates the bean, the row label and storage together.
     */
    private void showSelectPopupWindow() {
        View contentView = View.inflate(mContext, R.layout.layout_match_select_pop, null);
        final CustomPopupWindow popupWindow = new CustomPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // Turning clipping off lets the popup window extend past the screen bounds.
        popupWindow.setClippingEnabled(false);
        LRTextView tvPopMatch = (LRTextView) contentView.findViewById(R.id.tvMatch);
        MethodBean.setTextViewSize_26(tvPopMatch);
        MethodBean.setLayoutSize(tvPopMatch, 0, style_2.DP_28);
        LRTextView tvAllMatch = (LRTextView) contentView.findViewById(R.id.tvAllMatch);
        MethodBean.setTextViewSize_26(tvAllMatch);
        MethodBean.setLayoutSize(tvAllMatch, 0, style_2.DP_40);
        LRTextView tvAttentMatch = (LRTextView) contentView.findViewById(R.id.tvAttentMatch);
        MethodBean.setTextViewSize_26(tvAttentMatch);
        MethodBean.setLayoutSize(tvAttentMatch, 0, style_2.DP_40);
        LRTextView tvCancel = (LRTextView) contentView.findViewById(R.id.tvCancel);
        MethodBean.setTextViewSize_26(tvCancel);
        MethodBean.setLayoutSize(tvCancel, 0, style_2.DP_37);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Colours the current choice blue and the other grey. A value other than 0 or 1 leaves
        // both entries in their layout colours.
        if (setBean.getShowMatchType() == 0) {
            tvAllMatch.setTextColor(ContextCompat.getColor(mContext, R.color.color_3999f1));
            tvAttentMatch.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
        } else if (setBean.getShowMatchType() == 1) {
            tvAllMatch.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            tvAttentMatch.setTextColor(ContextCompat.getColor(mContext, R.color.color_3999f1));
        }
        tvAllMatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both choice handlers set the bean, recolour the two entries, update the label
                // and save before dismissing. Reopening the sheet therefore highlights the new
                // choice.
                setBean.setShowMatchType(0);
                tvAllMatch.setTextColor(ContextCompat.getColor(mContext, R.color.color_3999f1));
                tvAttentMatch.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                tvMatchTex.setText("全部比赛");
                setBean.save();
                popupWindow.dismiss();
            }
        });
        tvAttentMatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBean.setShowMatchType(1);
                tvAllMatch.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                tvAttentMatch.setTextColor(ContextCompat.getColor(mContext, R.color.color_3999f1));
                tvMatchTex.setText("仅关注比赛");
                setBean.save();
                popupWindow.dismiss();
            }
        });
        // Outside touches are turned off, so a tap outside the sheet does not close it; the cancel
        // entry or one of the two choices does.
        popupWindow.setAnimationStyle(R.style.popmenu_bottomup);
        popupWindow.setOutsideTouchable(false);
        // titleBar only supplies the window to attach to. Gravity.BOTTOM with zero offsets puts
        // the sheet at the bottom of that window.
        popupWindow.showAtLocation(titleBar, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Copies one switch's new state into the matching bean field, then saves the whole bean. It
     * runs both for user taps and for setChecked calls from code that change a switch's state.
     * LitePal's save inserts the row the first time and updates it afterwards.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.switchDisplayAllNic:
                setBean.setShowAllNic(isChecked);
                break;
            case R.id.switchEventPop:
                setBean.setEventPop(isChecked);
                // Changing the master switch reapplies the enabled or dimmed look to the dependent
                // rows. It also re-syncs every switch from the bean.
                setData(isChecked);
                break;
            case R.id.switchShock:
                setBean.setShock(isChecked);
                break;
            case R.id.switchWin:
                setBean.setWin(isChecked);
                break;
            case R.id.switchOneBlood:
                setBean.setOneBlood(isChecked);
                break;
            case R.id.switchOneTa:
                setBean.setOneTa(isChecked);
                break;
            case R.id.switchFiveKills:
                setBean.setFiveKills(isChecked);
                break;
            case R.id.switchTenKills:
                setBean.setTenKills(isChecked);
                break;
            case R.id.switchGun:
                setBean.setGun(isChecked);
                break;
            case R.id.switchGun16:
                setBean.setGun16(isChecked);
                break;
            case R.id.switchXiaoLong:
                setBean.setXiaoLong(isChecked);
                break;
            case R.id.switchDaLong:
                setBean.setDaLong(isChecked);
                break;
            default:
                break;
        }
        // Runs after every branch, including default. So a new bean created in initDatas is first
        // written to storage on the first change.
        setBean.save();
    }
}
