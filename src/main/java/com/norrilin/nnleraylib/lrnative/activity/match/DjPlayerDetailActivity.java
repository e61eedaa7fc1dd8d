/*
 * Shows one esports player's detail page: a collapsing header with the player's identity and
 * summary bars, then per-group lists of statistics, heroes, weapons and recent matches. launch
 * puts esType and the player id into the Intent, and onCreate reads them back before initView
 * builds the views and the adapters and calls getESPlayerData. That response stores dataBean,
 * picks the group at groupPos, fills the top block through setTopData, refills the shared lists
 * and calls getESPlayerMatch for that group's matches. The switch control flips dataType and
 * reloads from the network; choosing a group only changes groupPos and refills from the dataBean
 * already held.
 */
package com.norrilin.nnleraylib.lrnative.activity.match;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.BaseListBean;
import com.norrilin.nnleraylib.bean.KeyValueBean;
import com.norrilin.nnleraylib.bean.match.DjPlayerDetailDataBean;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.bean.match.TeamDetailsMatchBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.match.adapter.TeamDetailsMatchAdapter;
import com.norrilin.nnleraylib.lrnative.activity.team.view.FilterSelectionDialog;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.LRImgLoadUtil;
import com.norrilin.nnleraylib.utlis.NumberUtils;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.utlis.PlayerPositionUtil;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;
import com.norrilin.nnleraylib.view.progressindicator.CircleDrawMethod;
import com.norrilin.nnleraylib.view.progressindicator.PKIndicatorBar;
import com.norrilin.nnleraylib.view.progressindicator.SingleIndicatorBar;
import com.norrilin.nnleraylib.view.progressindicator.ThreeColorIndicatorBar;

import org.xutils.common.Callback;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the header and switch controls, and as the selection listener for
 * FilterSelectionDialog. All screen state lives in the fields below and is changed on these
 * callbacks.
 */
public class DjPlayerDetailActivity extends BaseActivity implements View.OnClickListener, FilterSelectionDialog.OnItemSelectedListener {
    /**
     * Intent extra key for the esType int; onCreate reads it with a default of 0, which is also
     * what the two-argument launch passes.
     */
    public static final String KEY_ESTYPE = "key_estype";
    public static final String KEY_PLAYERID = "key_playerid";

    /**
     * All four lists are set up by MethodBean.setRvVerticalNoScroll, so they appear to size to
     * their content inside the outer scrolling layout rather than scroll on their own.
     */
    private RecyclerView rvHero, rvArms, rvMatch, rvPlayerData;
    /**
     * The three generic adapters are built in initView over dataList, heroList and armsList. Each
     * convert method binds one row from the bean passed to it.
     */
    private BaseRecycleViewAdapter<DjPlayerDetailDataBean.PlayerDataListBean> dataAdapter;
    private BaseRecycleViewAdapter<DjPlayerDetailDataBean.PlayerHeroListBean> heroAdapter;
    private BaseRecycleViewAdapter<DjPlayerDetailDataBean.PlayerWeaponListBean> armsAdapter;
    private TeamDetailsMatchAdapter matchAdapter;
    /**
     * These list instances are handed to the adapters at construction. They must therefore be
     * changed in place with clear and addAll; assigning a new list would leave the adapters
     * showing the old one.
     */
    private List<DjPlayerDetailDataBean.PlayerHeroListBean> heroList = new ArrayList<>();
    private List<DjPlayerDetailDataBean.PlayerDataListBean> dataList = new ArrayList<>();
    private List<DjPlayerDetailDataBean.PlayerWeaponListBean> armsList = new ArrayList<>();
    private List<TeamDetailsMatchBean> matchList = new ArrayList<>();
    /**
     * Passed on to matchAdapter.setEsCategory and compared with 2 and 3 to choose which header
     * stats and sections appear.
     */
    private int esType;
    private String playerId;
    /**
     * groupPos indexes dataBean's group list and picks the group that every section shows.
     * dataType toggles between 0 and 1, is sent with both requests and chooses the switch-tip
     * label.
     */
    private int groupPos, dataType;
    /**
     * Stays null until a successful player-data response arrives. The follow click and the group
     * picker check it first; setTopData and onItemSelected assume it is already set.
     */
    private DjPlayerDetailDataBean dataBean;
    /**
     * winBar shows win rate. joinBar shows either the participation rate or, when esType is 2, the
     * headshot rate; setTopData chooses which.
     */
    private PKIndicatorBar winBar, joinBar;
    /**
     * Drawn with kills as its value, deaths as its second value, and kills plus deaths plus
     * assists as its maximum.
     */
    private ThreeColorIndicatorBar kdaBar;
    private LRTextView tvJoinPercent, tvWinPercent, tvKDATxt, tvKDAData, tvName, tvTopName, tvTopPosition, tvTopCountry, tvDataTitle, tvHeroTitle, tvMatchTitle, tvArmsTitle, tvSwitchTip, tvTopTeamName, tvSwitchTxt, tvArmsTxt, tvRankingValue, tvAdrValue, tvWinLose;
    private ImageView ivSwitch, ivSelect;
    private LRImageView ivHead, ivTopTeamIcon, ivTopCountry, ivTopFollow, ivTopPlayerHead;
    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    private LinearLayout layoutRanking, layoutAdr, layoutArms, layoutHero;
    private RelativeLayout layoutWin;
    private View viewArms, viewHero, divider1, llTopNameTeam;
    /**
     * Shows wins against wins plus losses; it is hidden in the esType 2 layout.
     */
    private SingleIndicatorBar winLoseBar;

    /**
     * Convenience entry that opens the page with esType 0.
     */
    public static void launch(Context context, String playerId) {
        launch(context, 0, playerId);
    }

    /**
     * Only the two extras are stored; every other piece of data is fetched after the activity
     * starts.
     */
    public static void launch(Context context, int esType, String playerId) {
        Intent intent = new Intent(context, DjPlayerDetailActivity.class);
        intent.putExtra(KEY_ESTYPE, esType);
        intent.putExtra(KEY_PLAYERID, playerId);
        context.startActivity(intent);
    }

    /**
     * Reads the extras before initView, because initView ends by sending the player-data request
     * that needs playerId.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dj_player_detail);
        setStatusBarColor(DjPlayerDetailActivity.this, Color.TRANSPARENT, true);
        // A missing extra gives esType 0, which matches neither 2 nor 3, so the page uses the
        // default layout with win and participation rates.
        esType = getIntent().getIntExtra(KEY_ESTYPE, 0);
        playerId = getIntent().getStringExtra(KEY_PLAYERID);
        // Runs before initView, so the empty-state handling is set up before the first request
        // calls showUILoading.
        initUILoadingNull();
        initView();
    }

    /**
     * Finds and sizes every view, connects the click listeners and builds the four adapters. It
     * then starts the first data load. It is called once from onCreate.
     */
    private void initView() {
        ivTopFollow = (LRImageView) findViewById(R.id.iv_top_follow);
        ivTopFollow.setOnClickListener(this);
        // Sizes and margins in this method come from style_2 dimension constants through
        // MethodBean helpers, rather than from the layout XML alone.
        MethodBean.setMargin(ivTopFollow, 0, 0, style_2.DP_15, 0);
        collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsingToolbar);
        initAppbarLayout();
        layoutAdr = (LinearLayout) findViewById(R.id.layoutAdr);
        layoutRanking = (LinearLayout) findViewById(R.id.layoutRanking);
        layoutAdr.setPadding(style_2.DP_5, 0, style_2.DP_12, 0);
        layoutRanking.setPadding(style_2.DP_5, 0, style_2.DP_12, 0);
        MethodBean.setViewMarginWithRelative(true, layoutRanking, 0, style_2.DP_26, 0, style_2.DP_14, 0, 0);
        MethodBean.setTextViewSize_26((TextView) findViewById(R.id.tvRanking));
        MethodBean.setTextViewSize_26((TextView) findViewById(R.id.tvAdr));
        // Fixes the collapsing area's height. initAppbarLayout's fade depends on the resulting
        // total scroll range.
        MethodBean.setLayoutSize(collapsingToolbarLayout, 0, style_2.DP_200);
        viewHero = findViewById(R.id.viewHero);
        View topbar = findViewById(R.id.topbar);
        MethodBean.setLayoutSize(topbar, 0, style_2.actionHeight_90);
        // Because onCreate makes the status bar transparent, the top bar is pushed down by
        // statusBarHeight so it sits below it.
        MethodBean.setLayoutMargin(topbar, 0, style_2.statusBarHeight, 0, 0);
        findViewById(R.id.ll_back).setOnClickListener(this);
        View viewBack = findViewById(R.id.iv_back);
        MethodBean.setLayoutSize(viewBack, style_2.DP_12, style_2.DP_20);
        MethodBean.setLayoutMargin(viewBack, style_2.DP_13, 0, style_2.DP_10, 0);
        tvSwitchTxt = (LRTextView) findViewById(R.id.tv_switch_txt);
        tvSwitchTxt.setOnClickListener(this);
        MethodBean.setTextViewSize_28(tvSwitchTxt);
        tvRankingValue = (LRTextView) findViewById(R.id.tvRankingValue);
        tvAdrValue = (LRTextView) findViewById(R.id.tvAdrValue);
        MethodBean.setTextViewSize_26(tvRankingValue);
        MethodBean.setTextViewSize_26(tvAdrValue);
        viewArms = findViewById(R.id.viewArms);
        layoutHero = (LinearLayout) findViewById(R.id.layoutHero);
        layoutArms = (LinearLayout) findViewById(R.id.layoutArms);
        tvDataTitle = (LRTextView) findViewById(R.id.tvDataTitle);
        MethodBean.setMargin(tvDataTitle, style_2.DP_15, style_2.DP_6, style_2.DP_15, style_2.DP_9);
        MethodBean.setTextViewSize_28(tvDataTitle);
        tvHeroTitle = (LRTextView) findViewById(R.id.tvHeroTitle);
        MethodBean.setMargin(tvHeroTitle, style_2.DP_15, style_2.DP_11, style_2.DP_15, style_2.DP_11);
        MethodBean.setTextViewSize_28(tvHeroTitle);
        ivSelect = (ImageView) findViewById(R.id.ivSelect);
        ivSelect.setOnClickListener(this);
        ivSwitch = (ImageView) findViewById(R.id.ivSwitch);
        ivSwitch.setOnClickListener(this);
        rvMatch = (RecyclerView) findViewById(R.id.rvMatch);
        MethodBean.setRvVerticalNoScroll(rvMatch, mContext);
        tvMatchTitle = (LRTextView) findViewById(R.id.tvMatchTitle);
        MethodBean.setMargin(tvMatchTitle, style_2.DP_15, style_2.DP_11, style_2.DP_15, style_2.DP_11);
        MethodBean.setTextViewSize_28(tvMatchTitle);
        tvArmsTitle = (LRTextView) findViewById(R.id.tvArmsTitle);
        MethodBean.setMargin(tvArmsTitle, style_2.DP_15, style_2.DP_11, style_2.DP_15, style_2.DP_11);
        MethodBean.setTextViewSize_28(tvArmsTitle);

        // The background image is DP_174 plus statusBarHeight tall, so it also fills the area
        // behind the transparent status bar.
        MethodBean.setLayoutSize((ImageView) findViewById(R.id.iv_background), -1, style_2.DP_174 + style_2.statusBarHeight);
        tvName = (LRTextView) findViewById(R.id.tv_name);
        MethodBean.setTextViewSize_32(tvName);
        tvTopPosition = (LRTextView) findViewById(R.id.tv_top_position);
        MethodBean.setTextViewSize_20(tvTopPosition);
        llTopNameTeam = findViewById(R.id.ll_top_name_team);
        tvTopName = (LRTextView) findViewById(R.id.tv_top_name);
        MethodBean.setMargin(tvTopName, -2, -2, style_2.DP_2, 0, 0, 0, true);
        tvTopTeamName = (LRTextView) findViewById(R.id.tv_top_team_name);
        ivHead = (LRImageView) findViewById(R.id.iv_head);
        ivTopPlayerHead = (LRImageView) findViewById(R.id.iv_top_head);
        ivTopCountry = (LRImageView) findViewById(R.id.iv_top_country);
        MethodBean.setMargin(ivTopCountry, style_2.DP_15, style_2.DP_10, 0, 0, style_2.DP_3, 0, true);
        tvSwitchTip = (LRTextView) findViewById(R.id.tv_switch_tip);
        MethodBean.setTextViewSize_26(tvSwitchTip);
        tvSwitchTip.setOnClickListener(this);
        MethodBean.setTextViewSize_22((TextView) findViewById(R.id.tvAttendance));
        MethodBean.setTextViewSize_22((TextView) findViewById(R.id.tvHeroTxt));
        MethodBean.setLayoutSize(findViewById(R.id.tvHeroTxt), style_2.DP_48, 0);
        MethodBean.setTextViewSize_22((TextView) findViewById(R.id.tvWinTxt));
        MethodBean.setTextViewSize_22((TextView) findViewById(R.id.tvKDTTxt));
        MethodBean.setTextViewSize_22((TextView) findViewById(R.id.tvArmsSort));
        MethodBean.setTextViewSize_22(tvArmsTxt = (LRTextView) findViewById(R.id.tvArmsTxt));
        MethodBean.setTextViewSize_22((TextView) findViewById(R.id.tvKillTxt));
        MethodBean.setTextViewSize_22((TextView) findViewById(R.id.tvKillPercent));
        layoutWin = (RelativeLayout) findViewById(R.id.layoutWin);
        // The win and participation blocks get the same size and top margin; only the
        // participation block gets an extra DP_15 margin.
        MethodBean.setViewMarginWithLinear(true, layoutWin, style_2.DP_67, style_2.DP_67, style_2.DP_27, 0, 0, 0);
        MethodBean.setViewMarginWithLinear(true, findViewById(R.id.layoutJoin), style_2.DP_67, style_2.DP_67, style_2.DP_27, 0, style_2.DP_15, 0);
        winBar = (PKIndicatorBar) findViewById(R.id.winBar);
        tvWinPercent = (LRTextView) findViewById(R.id.tvWinPercent);
        MethodBean.setTextViewSize_24(tvWinPercent);
        joinBar = (PKIndicatorBar) findViewById(R.id.joinBar);
        tvJoinPercent = (LRTextView) findViewById(R.id.tvJoinPercent);
        MethodBean.setTextViewSize_24(tvJoinPercent);

        // In a PKIndicatorBar the left part is the remainder (1 minus the rate) in a neutral
        // color. The right part is the rate itself in an accent color, matching the value order
        // used in setTopData.
        winBar.setLeftIndicatorColor(ContextCompat.getColor(mContext, R.color.color_e6e7eb));
        winBar.setRightIndicatorColor(ContextCompat.getColor(mContext, R.color.color_26b6c0));
        // A single CircleDrawMethod with a DP_7 indicator width is shared by winBar and joinBar.
        CircleDrawMethod circleDrawMethod = new CircleDrawMethod();
        circleDrawMethod.setIndicatorWidth(style_2.DP_7);
        winBar.setDrawMethod(circleDrawMethod);

        joinBar.setLeftIndicatorColor(ContextCompat.getColor(mContext, R.color.color_e6e7eb));
        joinBar.setRightIndicatorColor(ContextCompat.getColor(mContext, R.color.color_fe8d50));
        joinBar.setDrawMethod(circleDrawMethod);

        MethodBean.setMargin(findViewById(R.id.layoutBar), style_2.DP_15, 0, 0, 0);
        ivTopTeamIcon = (LRImageView) findViewById(R.id.iv_top_team_icon);
        MethodBean.setMargin(ivTopTeamIcon, style_2.DP_15, style_2.DP_10, 0, 0, style_2.DP_3, 0, true);
        tvTopCountry = (LRTextView) findViewById(R.id.tv_top_country);
        MethodBean.setTextViewSize_20(tvTopCountry);
        divider1 = findViewById(R.id.view1);

        // Both vertical dividers get the same size and margins. divider1 is later shown or hidden
        // together with the position label in setTopData.
        MethodBean.setMargin(divider1, style_2.DP_0_5, style_2.DP_10, style_2.DP_10, 0, style_2.DP_10, 0, true);
        MethodBean.setMargin(findViewById(R.id.view2), style_2.DP_0_5, style_2.DP_10, style_2.DP_10, 0, style_2.DP_10, 0, true);
        MethodBean.setMargin(findViewById(R.id.layoutSelect), style_2.DP_15, style_2.DP_12, style_2.DP_15, style_2.DP_5);
        MethodBean.setLayoutSize(ivHead, style_2.DP_55, style_2.DP_55);
        MethodBean.setLayoutSize(ivTopPlayerHead, style_2.DP_25, style_2.DP_25);
        MethodBean.setTextViewSize_20(tvTopTeamName);
        tvKDATxt = (LRTextView) findViewById(R.id.tvKDATxt);
        MethodBean.setTextViewSize_26(tvKDATxt);
        tvKDAData = (LRTextView) findViewById(R.id.tvKDAData);
        MethodBean.setTextViewSize_24(tvKDAData);
        tvWinLose = (LRTextView) findViewById(R.id.tvWinLose);
        MethodBean.setTextViewSize_26(tvWinLose);
        MethodBean.setMargin(tvWinLose, 0, style_2.DP_14, 0, 0);
        kdaBar = (ThreeColorIndicatorBar) findViewById(R.id.kdaBar);
        // Kills are drawn in the primary color, deaths in the secondary color, and the rest of the
        // bar uses the background color.
        kdaBar.setIndicatorColor(ContextCompat.getColor(mContext, R.color.color_26b6c0));
        kdaBar.setSecondaryIndicatorColor(ContextCompat.getColor(mContext, R.color.color_545e8e));
        kdaBar.setBgColor(ContextCompat.getColor(mContext, R.color.color_fe8d50));
        MethodBean.setMargin(kdaBar, 0, style_2.DP_4, 0, 0);
        winLoseBar = (SingleIndicatorBar) findViewById(R.id.winLoseBar);
        // The win part uses the accent color; the secondary color covers the losses.
        winLoseBar.setIndicatorColor(ContextCompat.getColor(mContext, R.color.color_26b6c0));
        winLoseBar.setSecondaryIndicatorColor(ContextCompat.getColor(mContext, R.color.color_e6e7eb));
        MethodBean.setMargin(winLoseBar, 0, style_2.DP_4, 0, 0);
        rvPlayerData = (RecyclerView) findViewById(R.id.rvPlayerData);
        MethodBean.setRvVerticalNoScroll(rvPlayerData, mContext);
        // Pads every statistics row by DP_14 on the left and right and DP_5 on top. The bottom is
        // DP_5 except on the last row, which gets DP_20 to leave room before the next section.
        rvPlayerData.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = style_2.DP_14;
                outRect.right = style_2.DP_14;
                outRect.top = style_2.DP_5;
                // dataAdapter is assigned just below, but offsets are only computed at layout
                // time, after the adapter is set, so the reference is filled by then.
                outRect.bottom = parent.getChildAdapterPosition(view) == dataAdapter.getItemCount() - 1 ? style_2.DP_20 : style_2.DP_5;
            }
        });
        // Each statistics row shows a key and a value text made of the main value, an optional
        // slash-separated second value and an optional parenthesized append part. Only the leading
        // value portion gets the dark color.
        dataAdapter = new BaseRecycleViewAdapter<DjPlayerDetailDataBean.PlayerDataListBean>(mContext, R.layout.dj_player_detail_data_item, dataList) {
            // One builder is shared by every bind of this adapter. It is filled in convert and
            // emptied at the end of it.
            private StringBuilder builder = new StringBuilder();

            @Override
            public void convert(BaseViewHolder holder, DjPlayerDetailDataBean.PlayerDataListBean bean) {
                // Padding and text sizes are applied again on each bind, because rows are recycled
                // and sizing is done in code rather than in the row layout.
                holder.getView(R.id.layout).setPadding(style_2.DP_12, style_2.DP_4, style_2.DP_13, style_2.DP_4);
                LRTextView tvText = (LRTextView) holder.getView(R.id.tvText);
                MethodBean.setTextViewSize_24(tvText);
                tvText.setText(bean.getKey());
                LRTextView tvCount = (LRTextView) holder.getView(R.id.tvCount);
                MethodBean.setTextViewSize_24(tvCount);
                // A value of exactly 0 is shown as "0.0". Any other value goes through
                // NumberUtils.keepNDecimals with a count of 0.
                String val = bean.getVal() == 0 ? "0.0" : NumberUtils.keepNDecimals(String.valueOf(bean.getVal()), 0);
                // When val1 is empty this part is an empty string. Otherwise it is a slash
                // followed by "0.0" for a zero value, or the value with trailing decimal zeros
                // removed.
                String val1 = TextUtils.isEmpty(bean.getVal1()) ? "" : "/" + (NumberUtils.toFloat(bean.getVal1()) == 0 ? "0.0" : NumberUtils.removeDecimalsLastZero(bean.getVal1()));
                // Only the row whose key equals "KAST" gets a percent sign right after the main
                // value.
                builder.append(val).append("KAST".equals(bean.getKey()) ? "%" : "").append(val1);
                // The length is taken before the parenthesized append part is added. This keeps
                // the color span below on the value and val1 only.
                int length = builder.length();
                boolean isPercent = false;
                // A key containing either of the two percentage marker substrings makes the append
                // values appear as percentages.
                if (bean.getKey().contains("率") || bean.getKey().contains("占比")) {
                    isPercent = true;
                }
                // For percentage rows the append is treated as a fraction. For example, "0.25"
                // gives v = 0.25, and v * 100 = 25.0 goes through removeDecimalsLastZero and then
                // gets a "%" sign.
                float v = NumberUtils.toFloat(bean.getAppend());
                // A zero append shows as "0.0%" in percentage rows and "0.0" otherwise. A
                // non-percentage append is shown from its original string, not from the parsed
                // float.
                String data1 = v == 0 ? (isPercent ? "0.0%" : "0.0") : (isPercent ? NumberUtils.removeDecimalsLastZero("" + (v * 100)) + "%" : NumberUtils.removeDecimalsLastZero(bean.getAppend()));
                String append1 = "";
                // The second append value is only added, after a slash, when the bean has one.
                // Percentage rows scale it by 100 the same way as the first.
                if (!TextUtils.isEmpty(bean.getAppend1())) {
                    append1 = "/" + (NumberUtils.toFloat(bean.getAppend1()) == 0 ? (isPercent ? "0.0%" : "0.0") : NumberUtils.removeDecimalsLastZero(isPercent ? "" + (NumberUtils.toFloat(bean.getAppend1()) * 100) : bean.getAppend1())) + "%";
                }
                // The parenthesized part appears only when the append field is non-null. Without
                // it, the text is just the value and val1.
                if (bean.getAppend() != null) {
                    builder.append("(").append(data1).append(append1).append(")");
                }
                // The span covers characters 0 to length, so any parenthesized part keeps the
                // TextView's own text color.
                SpannableString spannableString = new SpannableString(builder);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#191B25")), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvCount.setText(spannableString);
                // Clears the shared builder so the next bound row starts empty; leaving this out
                // would stack every row's text together.
                builder.setLength(0);
            }
        };
        rvPlayerData.setAdapter(dataAdapter);
        // On the first call dataType still holds its default 0, so the first label is set. onClick
        // updates this label after each toggle.
        if (dataType == 0) {
            tvSwitchTip.setText("按场次");
        } else {
            tvSwitchTip.setText("按赛事");
        }

        rvHero = (RecyclerView) findViewById(R.id.rvHero);
        MethodBean.setRvVerticalNoScroll(rvHero, mContext);
        // Each hero row shows the games played, the hero image and name, wins and losses, the win
        // rate, the KDA value and kills/deaths/assists.
        heroAdapter = new BaseRecycleViewAdapter<DjPlayerDetailDataBean.PlayerHeroListBean>(mContext, R.layout.dj_player_detail_hero_item, heroList) {
            @Override
            public void convert(BaseViewHolder holder, DjPlayerDetailDataBean.PlayerHeroListBean bean) {
                MethodBean.setLayoutSize(holder.getView(R.id.layout), 0, style_2.DP_38);
                LRTextView tvAttendance = (LRTextView) holder.getView(R.id.tvAttendance);
                MethodBean.setTextViewSize_24(tvAttendance);
                LRImageView ivHero = (LRImageView) holder.getView(R.id.ivHero);
                MethodBean.setLayoutSize(ivHero, style_2.DP_48, style_2.DP_28);
                LRTextView tvHeroName = (LRTextView) holder.getView(R.id.tvHeroName);
                MethodBean.setTextViewSize_24(tvHeroName);
                MethodBean.setMargin(tvHeroName, style_2.DP_6, 0, style_2.DP_6, 0);
                LRTextView tvWinTxt = (LRTextView) holder.getView(R.id.tvWinTxt);
                MethodBean.setTextViewSize_24(tvWinTxt);
                LRTextView tvKDTTxt = (LRTextView) holder.getView(R.id.tvKDTTxt);
                MethodBean.setTextViewSize_24(tvKDTTxt);
                LRTextView tvWinPercent = (LRTextView) holder.getView(R.id.tvWinPercent);
                MethodBean.setTextViewSize_24(tvWinPercent);
                LRTextView tvKDTTxtValue = (LRTextView) holder.getView(R.id.tvKDTTxtValue);
                MethodBean.setTextViewSize_24(tvKDTTxtValue);
                tvAttendance.setText(bean.getHeroPlayedCount() + "");
                // Reads dataBean while binding. Hero rows exist only after a successful response
                // has set dataBean, so it is non-null here. Dota 2 heroes use a rectangular image;
                // other categories use a round one.
                if (dataBean.getEsCategory() == MatchBean.ES_TYPE_DOTA2) {
                    LRImgLoadUtil.load(ivHero, bean.getHeroLogo(), R.drawable.nodata_4_3);
                } else {
                    LRImgLoadUtil.loadCircle(ivHero, bean.getHeroLogo(), R.drawable.user_icon);
                }
                tvHeroName.setText(bean.getHeroName());
                // "#.#" keeps at most one decimal and drops a trailing zero. A win rate of 0.6667
                // becomes 66.67, which formats to "66.7%", and a KDA of 3.0 shows as "3".
                DecimalFormat df = new DecimalFormat("#.#");
                tvWinPercent.setText(df.format(bean.getWinRate() * 100) + "%");
                // Shown as wins followed by "W-" and losses followed by "L", for example "3W-2L".
                tvWinTxt.setText(bean.getWinCount() + "W-" + bean.getLossCount() + "L");
                tvKDTTxtValue.setText(df.format(bean.getKda()));
                tvKDTTxt.setText(bean.getKill() + "/" + bean.getDie() + "/" + bean.getAssists());
            }
        };
        rvHero.setAdapter(heroAdapter);

        rvArms = (RecyclerView) findViewById(R.id.rvArms);
        MethodBean.setRvVerticalNoScroll(rvArms, mContext);
        // Each weapon row shows a rank, icon, name, kill count and kill share. A divider line sits
        // under every row except the last.
        armsAdapter = new BaseRecycleViewAdapter<DjPlayerDetailDataBean.PlayerWeaponListBean>(mContext, R.layout.player_detail_arms_item, armsList) {
            @Override
            public void convert(BaseViewHolder holder, DjPlayerDetailDataBean.PlayerWeaponListBean bean) {
                MethodBean.setLayoutSize(holder.getView(R.id.layoutArms), 0, style_2.DP_36);
                LRTextView tvArmsSort = (LRTextView) holder.getView(R.id.tvArmsSort);
                MethodBean.setTextViewSize_24(tvArmsSort);
                // The highlight color comes from the row's adapter position, while the number
                // shown comes from bean.getRank(). Positions 0 to 2 (rankings 1 to 3) get the
                // highlight color and later rows the plain one.
                int pos = holder.getAdapterPosition();
                int itemRanking = pos + 1;
                if (itemRanking > 3) {
                    tvArmsSort.setTextColor(ContextCompat.getColor(mContext, R.color.color_0b0a0a));
                } else {
                    tvArmsSort.setTextColor(ContextCompat.getColor(mContext, R.color.color_F9504C));
                }
                tvArmsSort.setText(bean.getRank() + "");
                LRImageView ivIcon = (LRImageView) holder.getView(R.id.ivIcon);
                MethodBean.setLayoutSize(ivIcon, style_2.DP_48, style_2.DP_28);
                // Loads the weapon logo through loadImageNoWH, unlike the hero rows, which use
                // load or loadCircle.
                LRImgLoadUtil.loadImageNoWH(mContext, bean.getLogo(), ivIcon);
                LRTextView tvName = (LRTextView) holder.getView(R.id.tvName);
                MethodBean.setTextViewSize_24(tvName);
                MethodBean.setMargin(tvName, style_2.DP_16, 0, style_2.DP_10, 0);
                tvName.setText(bean.getEnName());
                LRTextView tvKillTxt = (LRTextView) holder.getView(R.id.tvKillTxt);
                MethodBean.setTextViewSize_24(tvKillTxt);
                tvKillTxt.setText(bean.getKill() + "");
                LRTextView tvKillPercent = (LRTextView) holder.getView(R.id.tvKillPercent);
                MethodBean.setTextViewSize_24(tvKillPercent);
                // Multiplying by 100 and casting to int cuts off the decimals. A kill rate of
                // 0.456 shows as "45%".
                tvKillPercent.setText((int) (bean.getKillRate() * 100) + "%");
                View viewLine = holder.getView(R.id.viewLine);
                // Visibility is set in both branches because recycled rows may carry the state of
                // an earlier position.
                if (pos == armsList.size() - 1) {
                    viewLine.setVisibility(View.GONE);
                } else {
                    viewLine.setVisibility(View.VISIBLE);
                }
            }
        };
        rvArms.setAdapter(armsAdapter);

        // Starts the first load. matchAdapter is built just below, and the match request that uses
        // it is only sent from this request's success handler.
        getESPlayerData();

        // The match adapter shares matchList, which getESPlayerMatch replaces in place.
        matchAdapter = new TeamDetailsMatchAdapter(mContext, matchList, 1);
        matchAdapter.setIsRecent(true);
        matchAdapter.setEsCategory(esType);
        rvMatch.setAdapter(matchAdapter);

    }

    /**
     * Cross-fades the full header and the compact name-and-team bar as the app bar collapses.
     */
    private void initAppbarLayout() {
        RelativeLayout rlHeader = (RelativeLayout) findViewById(R.id.rl_header);
        appBarLayout = (AppBarLayout) findViewById(R.id.appbarlayout);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // Up to DP_56 of scroll the full header stays opaque and the compact bar stays
                // hidden. Beyond that point the fade runs linearly over the rest of the scroll
                // range.
                if (Math.abs(offset) > style_2.DP_56) {
                    float alpha1 = Math.abs(offset) - style_2.DP_56;
                    // alpha2 runs from 0 at DP_56 of scroll to 1 at full collapse. With DP_56 at
                    // 150 px and a total range of 450 px, an offset of -300 gives alpha1 = 150 and
                    // alpha2 = 150 / 300 = 0.5, so both views sit at half opacity.
                    float alpha2 = alpha1 * 1.0f / (appBarLayout.getTotalScrollRange() - style_2.DP_56);
                    rlHeader.setAlpha(1 - alpha2);
                    llTopNameTeam.setAlpha(alpha2);
                } else {
                    rlHeader.setAlpha(1f);
                    llTopNameTeam.setAlpha(0f);
                }
            }
        });
    }

    /**
     * Loads the recent matches for one group, using the current dataType. Each success replaces
     * matchList. Failure and cancel leave the list and the views unchanged.
     */
    private void getESPlayerMatch(String groupID) {
        NetWorkFactory_2.getESPlayerMatch(mContext, playerId, dataType, groupID, new RequestService.ListCallBack<TeamDetailsMatchBean>() {
            @Override
            public void onDone() {

            }

            @Override
            public void onWin(BaseListBean<TeamDetailsMatchBean> bean) {
                // Clears the list before adding, so results for an earlier group or dataType never
                // mix with the new ones.
                matchList.clear();
                matchList.addAll(bean.getData());
                // The matches title is hidden whenever the returned list is empty.
                if (matchList.size() <= 0) {
                    tvMatchTitle.setVisibility(View.GONE);
                } else {
                    tvMatchTitle.setVisibility(View.VISIBLE);
                }
                matchAdapter.notifyDataSetChanged();
                // A non-empty match list also clears the empty state. This can undo showUINull
                // when the player data had no other content.
                if (matchAdapter != null && matchAdapter.getItemCount() > 0) {
                    hideAllUINullView();
                }
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public boolean onObjectCache(BaseListBean<TeamDetailsMatchBean> data) {
                return false;
            }
        });
    }

    /**
     * Fills the header and the summary bars from dataBean and the group at groupPos. Callers must
     * have set dataBean and kept groupPos within the group list; getESPlayerData resets it to 0
     * when it is out of range.
     */
    private void setTopData() {
        setTeamFavStatus(dataBean.isFav());
        LRImgLoadUtil.loadCircle(ivHead, dataBean.getLogo(), R.drawable.user_icon);
        LRImgLoadUtil.loadCircle(ivTopPlayerHead, dataBean.getLogo(), R.drawable.user_icon);
        tvName.setText(dataBean.getName());
        // The compact header shows the name and the position name joined by a slash, whatever the
        // position name is.
        tvTopName.setText(dataBean.getName() + "/" + PlayerPositionUtil.getPositionName(dataBean.getEsCategory(), dataBean.getPosition()));
        String top_position = PlayerPositionUtil.getPositionName(dataBean.getEsCategory(), dataBean.getPosition());
        tvTopPosition.setText(top_position);
        // An empty position name hides the position label. divider1 then copies that visibility so
        // no divider is left with nothing beside it.
        tvTopPosition.setVisibility(TextUtils.isEmpty(top_position) ? View.GONE : View.VISIBLE);
        divider1.setVisibility(tvTopPosition.getVisibility());
        // A null country name becomes an empty string rather than being passed on to setText.
        tvTopCountry.setText(dataBean.getCountryName() == null ? "" : dataBean.getCountryName());
        ivTopCountry.loadImageWithDefault(dataBean.getCountryLogo());
        ivTopTeamIcon.loadImageWithDefault(dataBean.getTeamLogo());
        tvTopTeamName.setText(dataBean.getTeamName());
        // With no groups, the group-dependent header parts, such as the switch text, the KDA and
        // the bars, are left as they were.
        if (dataBean.getGroupDataList().size() > 0) {
            DjPlayerDetailDataBean.GroupDataListBean groupDataListBean = dataBean.getGroupDataList().get(groupPos);
            tvSwitchTxt.setText(groupDataListBean.getGroupName());
            tvKDATxt.setText("KDA" + groupDataListBean.getPlayerData().getKda());
            tvKDAData.setText(groupDataListBean.getPlayerData().getKill() + "/" + groupDataListBean.getPlayerData().getDie() + "/" + groupDataListBean.getPlayerData().getAssists());
            // Example: 10 kills, 5 deaths and 5 assists give value 10, second value 5 and maximum
            // 20.
            kdaBar.setValue(groupDataListBean.getPlayerData().getKill());
            kdaBar.setSecondValue(groupDataListBean.getPlayerData().getDie());
            kdaBar.setMaxValue(groupDataListBean.getPlayerData().getKill() + groupDataListBean.getPlayerData().getDie() + groupDataListBean.getPlayerData().getAssists());
            // Builds the win-loss text from the two counts and two fixed label characters, for
            // example 6 wins and 4 losses.
            tvWinLose.setText(groupDataListBean.getPlayerData().getWinCount() + "胜" + groupDataListBean.getPlayerData().getLossCount() + "负");
            winLoseBar.setValue(groupDataListBean.getPlayerData().getWinCount());
            // The maximum is wins plus losses, so 6 wins and 4 losses fill 6 of 10.
            winLoseBar.setMaxValue(groupDataListBean.getPlayerData().getWinCount() + groupDataListBean.getPlayerData().getLossCount());
            // "#.##" keeps up to two decimals. A rate of 0.4567 times 100 gives 45.67, shown as
            // "45.67%".
            DecimalFormat df = new DecimalFormat("#.##");
            tvArmsTxt.setText("武器");
            // When esType is 2, rating and ADR replace the win row and the win-loss bar, and
            // joinBar shows the headshot rate. Any other esType shows win rate and participation
            // rate instead.
            if (esType == 2) {
                layoutAdr.setVisibility(View.VISIBLE);
                layoutRanking.setVisibility(View.VISIBLE);
                layoutWin.setVisibility(View.GONE);
                tvWinLose.setVisibility(View.GONE);
                winLoseBar.setVisibility(View.GONE);
                // Rating and ADR are shown by plain string conversion, with no DecimalFormat
                // applied.
                tvRankingValue.setText(groupDataListBean.getPlayerData().getRating() + "");
                tvAdrValue.setText(groupDataListBean.getPlayerData().getAdr() + "");
                String males = df.format(groupDataListBean.getPlayerData().getHeadShotRate() * 100) + "%";
                // The exact BigDecimal of the double is compared with 1. Only the text is capped
                // at "100%" when the rate is above 1.
                if (new BigDecimal(groupDataListBean.getPlayerData().getHeadShotRate()).compareTo(new BigDecimal("1")) > 0) {
                    males = "100%";
                }
                // Left is the remainder and right is the rate. A headshot rate of 0.3 gives 0.7
                // and 0.3.
                joinBar.setValue((float) (1 - groupDataListBean.getPlayerData().getHeadShotRate()), (float) groupDataListBean.getPlayerData().getHeadShotRate());
                // The percentage is on the first line and a fixed label on the second. Only the
                // percentage part gets the dark color and the 28 px AbsoluteSizeSpan, which counts
                // in pixels because no dip flag is passed.
                SpannableString spannableString = new SpannableString(males + "\n爆头率");
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_191B25)), 0, males.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(28), 0, males.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvJoinPercent.setText(spannableString);
            } else {
                layoutAdr.setVisibility(View.GONE);
                layoutRanking.setVisibility(View.GONE);
                layoutWin.setVisibility(View.VISIBLE);
                tvWinLose.setVisibility(View.VISIBLE);
                winLoseBar.setVisibility(View.VISIBLE);
                // Same format as the headshot text: a win rate of 0.625 becomes "62.5%", and any
                // rate above 1 is shown as "100%".
                String females = df.format(groupDataListBean.getPlayerData().getWinRate() * 100) + "%";
                if (new BigDecimal(groupDataListBean.getPlayerData().getWinRate()).compareTo(new BigDecimal("1")) > 0) {
                    females = "100%";
                }
                // A win rate of 0.625 gives the left part 0.375 and the right part 0.625.
                winBar.setValue((float) (1 - groupDataListBean.getPlayerData().getWinRate()), (float) groupDataListBean.getPlayerData().getWinRate());
                SpannableString winSpan = new SpannableString(females + "\n胜率");
                winSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_191B25)), 0, females.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                winSpan.setSpan(new AbsoluteSizeSpan(28), 0, females.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvWinPercent.setText(winSpan);
                // The participation rate reuses joinBar and tvJoinPercent, the same views that
                // show the headshot rate when esType is 2.
                String males = df.format(groupDataListBean.getPlayerData().getWarRate() * 100) + "%";
                if (new BigDecimal(groupDataListBean.getPlayerData().getWarRate()).compareTo(new BigDecimal("1")) > 0) {
                    males = "100%";
                }
                // The bar gets the raw participation rate, as winBar does, split into remainder
                // and rate.
                joinBar.setValue((float) (1 - groupDataListBean.getPlayerData().getWarRate()), (float) groupDataListBean.getPlayerData().getWarRate());
                SpannableString joinSpan = new SpannableString(males + "\n参战率");
                joinSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_191B25)), 0, males.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                joinSpan.setSpan(new AbsoluteSizeSpan(28), 0, males.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvJoinPercent.setText(joinSpan);
            }
        }
    }

    /**
     * Loads the player's full data for the current dataType and rebuilds every section from the
     * group at groupPos. It is called on first display and after each dataType toggle.
     */
    private void getESPlayerData() {
        // Shows the loading state. A later showUINull or hideAllUINullView from the response
        // replaces it.
        showUILoading();
        NetWorkFactory_2.getESPlayerData(mContext, playerId, dataType, new RequestService.ObjectCallBack<DjPlayerDetailDataBean>() {
            @Override
            public void onDone() {

            }

            @Override
            public void onWin(BaseBean<DjPlayerDetailDataBean> bean) {
                // Only code 200 fills the page. Any other code shows the server message and the
                // empty view; onFailed shows only the empty view. onCancel changes nothing.
                if (bean.getCode() == 200) {
                    // Keeps the whole response so the group picker and onItemSelected can switch
                    // groups without a new request.
                    dataBean = bean.getData();
                    if (dataBean == null) {
                        showUINull();
                        return;
                    } else {
                        hideAllUINullView();
                    }
                    // A group count that shrank after a dataType toggle would leave groupPos out
                    // of range. For example, groupPos 3 with 2 groups falls back to 0.
                    if (groupPos >= bean.getData().getGroupDataList().size()) {
                        groupPos = 0;
                    }
                    // setTopData runs before the lists are refilled. It reads dataBean directly,
                    // not these lists.
                    setTopData();
                    dataList.clear();
                    heroList.clear();
                    armsList.clear();
                    if (bean.getData().getGroupDataList().size() > 0) {
                        // The match request is sent only when a group exists. With no groups the
                        // page shows the empty state and the three lists stay cleared.
                        getESPlayerMatch(bean.getData().getGroupDataList().get(groupPos).getGroupID());
                        dataList.addAll(dataBean.getGroupDataList().get(groupPos).getPlayerDataList());
                        heroList.addAll(dataBean.getGroupDataList().get(groupPos).getPlayerHeroList());
                        armsList.addAll(dataBean.getGroupDataList().get(groupPos).getPlayerWeaponList());
                    } else {
                        showUINull();
                    }
                    // The statistics list is refreshed without any visibility check.
                    dataAdapter.notifyDataSetChanged();
                    if (heroList.size() <= 0) {
                        layoutHero.setVisibility(View.GONE);
                        tvHeroTitle.setVisibility(View.GONE);
                        viewHero.setVisibility(View.GONE);
                    } else {
                        layoutHero.setVisibility(View.VISIBLE);
                        tvHeroTitle.setVisibility(View.VISIBLE);
                        viewHero.setVisibility(View.VISIBLE);
                    }
                    heroAdapter.notifyDataSetChanged();
                    // The weapons section is hidden when it has no rows, and also whenever esType
                    // is 3. armsAdapter is only told about the change when the section is visible.
                    if (armsList.size() <= 0 || esType == 3) {
                        layoutArms.setVisibility(View.GONE);
                        tvArmsTitle.setVisibility(View.GONE);
                        viewArms.setVisibility(View.GONE);
                        rvArms.setVisibility(View.GONE);
                    } else {
                        layoutArms.setVisibility(View.VISIBLE);
                        tvArmsTitle.setVisibility(View.VISIBLE);
                        viewArms.setVisibility(View.VISIBLE);
                        rvArms.setVisibility(View.VISIBLE);
                        armsAdapter.notifyDataSetChanged();
                    }
                } else {
                    // The server message is shown as a toast, and the page then switches to the
                    // empty state.
                    showToast(bean.getMsg());
                    showUINull();
                }
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                // A failed request leaves the previous dataBean and lists as they were; only the
                // empty state is shown.
                showUINull();
            }

            @Override
            public boolean onObjectCache(BaseBean<DjPlayerDetailDataBean> data) {
                return false;
            }
        });

    }


    /**
     * 设置球员关注状态
     */
    private void setTeamFavStatus(boolean isOn) {
        // Each of the two states maps to its own drawable: attention_blue when not followed,
        // bg_white_attend_al when followed.
        if (ivTopFollow != null) {
            ivTopFollow.setImageResource(!isOn ? R.drawable.attention_blue : R.drawable.bg_white_attend_al);
        }
    }


    /**
     * Handles back, follow, the dataType switch, and opening the group picker. The ids are matched
     * one by one, and any other view id is ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_back) {
            finish();
        } else if (v.getId() == R.id.iv_top_follow) {
            // Nothing can be followed before the first successful load, so the tap is ignored.
            if (dataBean == null) {
                return;
            }
            // The state at tap time is captured, so the final value and the failure text both
            // refer to it, even if dataBean changes before the response arrives.
            final boolean isOnFollow = dataBean.isFav();
            //是否关注
            NetWorkFactory_2.doESFavorite(mContext, dataBean.getPlayerId() + "", 18, isOnFollow, new RequestService.ObjectCallBack<Object>() {
                @Override
                public void onWin(BaseBean<Object> data) {
                    // Success needs code 200 and a non-null data payload. A 200 with no data
                    // counts as a failure and shows a toast.
                    if (data != null && data.getCode() == 200) {
                        if (data.getData() != null) {
                            // Stores the opposite of the captured state instead of toggling the
                            // current one, so a repeated response leads to the same result.
                            dataBean.setFav(!isOnFollow);
                            setTeamFavStatus(dataBean.isFav());
                        } else {
                            // When the server message is empty, one of two built-in failure texts
                            // is shown, chosen by whether the tap was an unfollow or a follow.
                            showToast(TextUtils.isEmpty(data.getMsg()) ? (isOnFollow ? "取消关注失败" : "关注失败") : data.getMsg());
                        }
                    } else {
                        // Also covers a null response body, using the same built-in fallback
                        // texts.
                        showToast(data == null || TextUtils.isEmpty(data.getMsg()) ? (isOnFollow ? "取消关注失败" : "关注失败") : data.getMsg());
                    }
                }

                @Override
                public void onDone() {

                }

                @Override
                public void onCancel(Callback.CancelledException cex) {

                }

                @Override
                public void onFailed(Throwable ex, boolean isOnCallback) {
                    // The exception's message is shown when present; otherwise the same fallback
                    // texts are used.
                    showToast(TextUtils.isEmpty(ex.getMessage()) ? (isOnFollow ? "取消关注失败" : "关注失败") : ex.getMessage());
                }

                @Override
                public boolean onObjectCache(BaseBean<Object> data) {
                    return false;
                }
            });
        } else if (v.getId() == R.id.ivSwitch || v.getId() == R.id.tv_switch_tip) {
            // dataType is flipped before the reload, because getESPlayerData and getESPlayerMatch
            // read the field when they send their requests.
            if (dataType == 0) {
                dataType = 1;
            } else {
                dataType = 0;
            }
            // Rebuilds the whole page from the network. groupPos is kept but reset to 0 if the new
            // response has fewer groups.
            getESPlayerData();
            // The label is set right away, without waiting for the reload to succeed.
            if (dataType == 0) {
                tvSwitchTip.setText("按场次");
            } else {
                tvSwitchTip.setText("按赛事");
            }
        } else if (v.getId() == R.id.ivSelect || v.getId() == R.id.tv_switch_txt) {
            // Without any loaded groups there is nothing to choose, so a toast is shown instead of
            // the picker.
            if (dataBean == null || dataBean.getGroupDataList() == null || dataBean.getGroupDataList().size() <= 0) {
                showToast("暂时其他可选场次");
                return;
            }
            // The picker gets the current groupPos along with the group list, and returns the
            // chosen index through onItemClick.
            OperationManagementTools.showPlayerSelectPickerView(mContext, "选择场次", groupPos, dataBean.getGroupDataList(), new MyItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // This path refreshes the top block, the matches, and the data, hero and arms
                    // lists for the chosen group, and recomputes the visibility of the hero and
                    // arms sections.
                    groupPos = position;
                    setTopData();
                    dataList.clear();
                    heroList.clear();
                    armsList.clear();
                    getESPlayerMatch(dataBean.getGroupDataList().get(groupPos).getGroupID());
                    dataList.addAll(dataBean.getGroupDataList().get(groupPos).getPlayerDataList());
                    heroList.addAll(dataBean.getGroupDataList().get(groupPos).getPlayerHeroList());
                    armsList.addAll(dataBean.getGroupDataList().get(groupPos).getPlayerWeaponList());
                    dataAdapter.notifyDataSetChanged();
                    int heroVisibility = heroList.size() <= 0 ? View.GONE : View.VISIBLE;
                    layoutHero.setVisibility(heroVisibility);
                    tvHeroTitle.setVisibility(heroVisibility);
                    viewHero.setVisibility(heroVisibility);
                    heroAdapter.notifyDataSetChanged();
                    int armsVisibility = (armsList.size() <= 0 || esType == 3) ? View.GONE : View.VISIBLE;
                    layoutArms.setVisibility(armsVisibility);
                    tvArmsTitle.setVisibility(armsVisibility);
                    viewArms.setVisibility(armsVisibility);
                    rvArms.setVisibility(armsVisibility);
                    armsAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Callback from FilterSelectionDialog. It refills the header, matches, statistics and heroes
     * from the cached dataBean for the chosen index.
     */
    @Override
    public void onItemSelected(View view, KeyValueBean value, int positioninPKGroup) {
        // The index is stored without a range check, so the caller must pass a position inside
        // dataBean's group list, and dataBean must already be loaded.
        groupPos = positioninPKGroup;
        setTopData();
        dataList.clear();
        heroList.clear();
        // The match request for the newly chosen group's id is sent before the local lists are
        // refilled.
        getESPlayerMatch(dataBean.getGroupDataList().get(groupPos).getGroupID());
        dataList.addAll(dataBean.getGroupDataList().get(groupPos).getPlayerDataList());
        heroList.addAll(dataBean.getGroupDataList().get(groupPos).getPlayerHeroList());
        dataAdapter.notifyDataSetChanged();
        heroAdapter.notifyDataSetChanged();
    }
}
