/*
 * Shows the event timeline of one esports match, one game at a time, from a category bean and a
 * match bean passed as Intent extras. onCreate builds every view first: the title bar with game
 * tabs, the team header, the picked-hero rows, the event list and the legend panel. initData then
 * either loads the games from the category bean or, when there are none, builds one game from the
 * match bean. Both paths go through setRoundTabData, which picks the shown game into mCurrentData,
 * and setCurrentData draws it. A tab tap swaps mCurrentData and draws again, and the legend's
 * shown or hidden state lives in its view tag.
 */
package com.norrilin.nnleraylib.lrnative.activity.match;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;

import com.nex3z.flowlayout.FlowLayout;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.TeamPositionColor;
import com.norrilin.nnleraylib.bean.match.DjfLiveDetailCatoryBean;
import com.norrilin.nnleraylib.bean.match.DjfLiveDetailDataBean;
import com.norrilin.nnleraylib.bean.match.GameEventBean;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.match.adapter.LOLEventRecyclerAdapter;
import com.norrilin.nnleraylib.lrnative.activity.match.adapter.LOLEventRoundAdapter;
import com.norrilin.nnleraylib.lrnative.share.CustorSharePopuView;
import com.norrilin.nnleraylib.utlis.HeightUtils;
import com.norrilin.nnleraylib.utlis.LRImgLoadUtil;
import com.norrilin.nnleraylib.utlis.NumberUtils;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 电竞 事件历程界面
 */
public class LOLEventActivity extends BaseActivity implements View.OnClickListener, LOLEventRoundAdapter.OnItemClickListener {

    /**
     * Both keys are written by launch and read back in onCreate, so they must stay equal across
     * the two.
     */
    private static final String EXTRA_EVENT_DATA = "eventData";
    private static final String EXTRA_MATCH_BEAN = "matchBean";

    /**
     * Stays null when the extra is missing, and initData then falls back to setEmptyData.
     */
    private DjfLiveDetailCatoryBean mData;
    private MatchBean matchBean;
    /**
     * Null until a game is chosen, and setCurrentData draws nothing while it is null.
     */
    private DjfLiveDetailCatoryBean.ModeDataListBean mCurrentData; //当前界面展示的数据
    /**
     * Filled from mData, or created holding a single built game in setEmptyData, so it is
     * non-empty whenever setRoundTabData runs.
     */
    private List<DjfLiveDetailCatoryBean.ModeDataListBean> mDataList; //各局数据

    /**
     * Stores both beans under the extra keys, and onCreate reads them back with
     * getSerializableExtra.
     */
    public static void launch(Context context, DjfLiveDetailCatoryBean catoryBean, MatchBean matchBean) {
        Intent intent = new Intent(context, LOLEventActivity.class);
        intent.putExtra(EXTRA_EVENT_DATA, catoryBean);
        intent.putExtra(EXTRA_MATCH_BEAN, matchBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lol_event);
        setStatusBarColor(this, 0, true);
        if (getIntent().hasExtra(EXTRA_EVENT_DATA)) {
            mData = (DjfLiveDetailCatoryBean) getIntent().getSerializableExtra(EXTRA_EVENT_DATA);
        }
        if (getIntent().hasExtra(EXTRA_MATCH_BEAN)) {
            matchBean = (MatchBean) getIntent().getSerializableExtra(EXTRA_MATCH_BEAN);
        }
        // initView must run first, because initData writes into the views and adapters that
        // initView creates.
        initView();
        initData();

        // The legend starts with tag true (shown), so this first toggle flips it to false and
        // slides it off screen 500 ms after creation.
        llLegend.postDelayed(new Runnable() {
            @Override
            public void run() {
                toggleLegendView();
            }
        }, 500);
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.iv_back) { //退出当前界面
            onBackPressed();
        } else if (vid == R.id.iv_share) {
            // Sharing needs the match and both teams, because the share text is built as "home VS
            // away" from their names. Otherwise the tap does nothing.
            if (matchBean != null && matchBean.getHome() != null && matchBean.getAway() !=null) {
                Platform.ShareParams sharp = OperationManagementTools.getShareParams(
                        matchBean.getCompetetionName(),
                        matchBean.getShareH5Url(),
                        matchBean.getShareH5Url(),
                        matchBean.getHome().getName() + " VS " + matchBean.getAway().getName(),
                        matchBean.getShareH5Url(),
                        matchBean.getHome().getLogo());
                CustorSharePopuView r = new CustorSharePopuView(this, sharp, true);
                r.setShareID(matchBean.getContentId());
                r.setShareType(5);
                // The popup's callback message is only shown as a toast.
                r.setBackInfoListener(new CustorSharePopuView.BackInfoListener() {
                    @Override
                    public void onBack(String s) {
                        showToast(s);
                    }
                });
            }
        } else if (vid == R.id.iv_question || vid == R.id.iv_close) { //展示或隐藏 图例说明
            // The question icon and the legend's close icon run the same toggle, so either one
            // opens or closes the panel.
            toggleLegendView();
        }
    }

    @Override
    public void onItemClick(View view, DjfLiveDetailCatoryBean.ModeDataListBean data, int position) { //选择某局数据
        // The adapter exists once initView has run. The tap moves the tab highlight and redraws
        // the header and the events from the tapped game, and mDataList stays unchanged.
        if (mEventRoundAdapter != null) {
            mEventRoundAdapter.setSelectedItem(position);
            mCurrentData = data;
            setCurrentData();
        }
    }

    private LOLEventRoundAdapter mEventRoundAdapter; //某局数据列表 适配器
    private LRTextView tvTime; //比赛对抗时长
    private LOLEventRecyclerAdapter mEventAdapter; //事件历程表 适配器

    private LRImageView ivHomeIcon; //主队icon
    private LRTextView tvHomeName, tvHomeScore; //主队名称、总比分
    /**
     * Each child is cast to LRTextView in setScoreData and to TextView in setTopDragonNumColor, so
     * it must be a text view.
     */
    private LinearLayout llHomeScore;
    private FlowLayout flowHomeAttr; //主队 龙类型

    private LRImageView ivAwayIcon; //客队icon
    private LRTextView tvAwayName, tvAwayScore; //客队名称、总比分
    private LinearLayout llAwayScore;
    private FlowLayout flowAwayAttr; //客队 龙类型

    /**
     * Each row holds the five slots created in initPickedRolesLayout, and setPickedRolesIcon only
     * swaps their images.
     */
    private FlowLayout flowHomePicked, flowAwayPicked; //主、客队 选用 英雄

    /**
     * Its Boolean tag records whether the panel is currently on screen.
     */
    private LinearLayout llLegend; //图例说明

    private void initView() {
        initTitleBarView(); //标题栏

        initTeamInfoView(); //队伍信息

        initPickedRolesLayout(); //选用英雄

        LRTextView tvTitle = findViewById(R.id.tv_key_event);
        MethodBean.setTextViewSize_26(tvTitle);
        tvTitle.setPadding(style_2.DP_13, style_2.DP_7, style_2.DP_14, style_2.DP_6);

        RecyclerView rvMain = findViewById(R.id.rv_events);
        rvMain.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mEventAdapter = new LOLEventRecyclerAdapter();
        rvMain.setAdapter(mEventAdapter);
        // Spaces the event items and draws the connecting line between them.
        rvMain.addItemDecoration(new EventRecyclerItemDecoration());

        ImageView ivQuestion = findViewById(R.id.iv_question);
        MethodBean.setMargin(ivQuestion, style_2.DP_20, style_2.DP_20, 0, 0, style_2.DP_14, style_2.DP_18, true);
        ivQuestion.setOnClickListener(this);

        initLegendLayout(); //图例说明
    }

    private ImageView ivBack, ivShare;

    private void initTitleBarView() {
        FrameLayout flTitle = findViewById(R.id.fl_title_bar);
        // The top offset adds the status bar height to the base 18dp value.
        MethodBean.setMargin(flTitle, -1, style_2.DP_28, 0, style_2.DP_18 + style_2.statusBarHeight, 0, 0, true);

        ivBack = findViewById(R.id.iv_back);
        MethodBean.setMargin(ivBack, style_2.DP_26, style_2.DP_26, style_2.DP_10, style_2.DP_3, 0, 0, true);
        ivBack.setOnClickListener(this);

        ivShare = findViewById(R.id.iv_share);
        MethodBean.setMargin(ivShare, style_2.DP_20, style_2.DP_20, 0, style_2.DP_3, style_2.DP_15, 0, true);
        ivShare.setOnClickListener(this);

        RecyclerView rvHead = findViewById(R.id.rv_round);
        rvHead.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // Each game tab gets 6dp on both sides, so neighbouring tabs sit 12dp apart.
        rvHead.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = style_2.DP_6;
                outRect.right = style_2.DP_6;
            }
        });
        // The tab adapter reports taps back through onItemClick.
        mEventRoundAdapter = new LOLEventRoundAdapter();
        rvHead.setAdapter(mEventRoundAdapter);
        mEventRoundAdapter.setItemClickListener(this);
    }

    private void initTeamInfoView() {
        RelativeLayout rlTeamInfo = findViewById(R.id.rl_team_info);
        MethodBean.setMargin(rlTeamInfo, style_2.DP_14, 0, style_2.DP_15, 0);

        tvTime = findViewById(R.id.tv_time);
        MethodBean.setTextViewSize_30(tvTime);
        MethodBean.setMargin(tvTime, 0, style_2.DP_16, 0, 0);

        ImageView ivFight = findViewById(R.id.iv_img_fight);
        MethodBean.setMargin(ivFight, style_2.DP_26, style_2.DP_26, style_2.DP_8, style_2.DP_7, style_2.DP_8, 0, true);

        ivHomeIcon = findViewById(R.id.iv_home_icon);
        MethodBean.setMargin(ivHomeIcon, style_2.DP_60, style_2.DP_60, 0, style_2.DP_10, style_2.DP_9, 0, true);
        ivHomeIcon.setPadding(style_2.DP_1, style_2.DP_1, style_2.DP_1, style_2.DP_1);
        tvHomeName = findViewById(R.id.tv_home_name);
        MethodBean.setTextViewSize_30(tvHomeName);
        MethodBean.setMargin(tvHomeName, 0, style_2.DP_10, 0, 0);
        tvHomeScore = findViewById(R.id.tv_home_score);
        MethodBean.setTextViewSize(tvHomeScore, 25);

        ivAwayIcon = findViewById(R.id.iv_away_icon);
        MethodBean.setMargin(ivAwayIcon, style_2.DP_60, style_2.DP_60, style_2.DP_9, style_2.DP_10, 0, 0, true);
        ivAwayIcon.setPadding(style_2.DP_1, style_2.DP_1, style_2.DP_1, style_2.DP_1);
        tvAwayName = findViewById(R.id.tv_away_name);
        MethodBean.setTextViewSize_30(tvAwayName);
        MethodBean.setMargin(tvAwayName, 0, style_2.DP_10, 0, 0);
        tvAwayScore = findViewById(R.id.tv_away_score);
        MethodBean.setTextViewSize(tvAwayScore, 25);

        initScoreItems();

        initDragonAttributeLayout();
    }

    /**
     * Styles at most the first three children of each score row. The index checks skip any missing
     * child, and children past the third keep their layout style.
     */
    private void initScoreItems() {
        llHomeScore = findViewById(R.id.ll_home_score);
        llAwayScore = findViewById(R.id.ll_away_score);
        for (int i = 0; i < 3; i ++) {
            if (i < llHomeScore.getChildCount()) {
                LRTextView tv = (LRTextView) llHomeScore.getChildAt(i);
                setScoreItemStyle(tv);
            }
            if (i < llAwayScore.getChildCount()) {
                LRTextView tv = (LRTextView) llAwayScore.getChildAt(i);
                setScoreItemStyle(tv);
            }
        }
    }

    private void setScoreItemStyle(LRTextView tv) {
        if (tv == null) {
            return;
        }
        MethodBean.setTextViewSize_22(tv);
        MethodBean.setMargin(tv, 0, 0, 0, style_2.DP_2);
        tv.setCompoundDrawablePadding(style_2.DP_4);
    }

    /**
     * Both rows are emptied here, and setDragon fills them again for each shown game.
     */
    private void initDragonAttributeLayout() { //龙类型
        flowHomeAttr = findViewById(R.id.flow_home_attr);
        flowHomeAttr.setFlow(true);
        flowHomeAttr.setMaxRows(1);
        flowHomeAttr.setChildSpacing(style_2.DP_3);
        flowHomeAttr.removeAllViews();

        flowAwayAttr = findViewById(R.id.flow_away_attr);
        flowAwayAttr.setFlow(true);
        // The away row lays out right to left, so its icons grow from the right edge and mirror
        // the home row.
        flowAwayAttr.setRtl(true);
        flowAwayAttr.setMaxRows(1);
        flowHomeAttr.setChildSpacingForLastRow(style_2.DP_3);
        flowAwayAttr.setChildSpacing(style_2.DP_3);
        flowAwayAttr.removeAllViews();
    }

    private void initPickedRolesLayout() {
        LinearLayout llRoleLayout = findViewById(R.id.ll_picked_roles);
        MethodBean.setMargin(llRoleLayout, -1, -2, style_2.DP_14, style_2.DP_8, style_2.DP_15, style_2.DP_8, true);

        LRTextView tvRoleTitle = findViewById(R.id.tv_picked);
        MethodBean.setTextViewSize_28(tvRoleTitle);
        MethodBean.setMargin(tvRoleTitle, style_2.DP_36, style_2.DP_20, style_2.DP_10, 0, style_2.DP_10, 0, true);

        flowHomePicked = findViewById(R.id.flow_home_picked_roles);
        flowHomePicked.setChildSpacing(style_2.DP_2);
        flowHomePicked.setMaxRows(1);
        flowHomePicked.setRowVerticalGravity(Gravity.CENTER);
        flowHomePicked.removeAllViews();

        flowAwayPicked = findViewById(R.id.flow_away_picked_roles);
        flowAwayPicked.setChildSpacing(style_2.DP_2);
        flowAwayPicked.setMaxRows(1);
        flowAwayPicked.setRowVerticalGravity(Gravity.CENTER);
        flowAwayPicked.removeAllViews();

        // Builds five slots per team. Home slots are labelled 1 to 5 and away slots 5 to 1, so
        // with roles filled by child index, away role 0 sits in the slot labelled 5.
        for (int i = 0; i < 5; i ++) {
            View vHome = createBanPickView(flowHomePicked, true);
            View vAway = createBanPickView(flowAwayPicked, true);
            TextView tvHomeIndex = vHome.findViewById(R.id.tv_index);
            tvHomeIndex.setText(String.valueOf(i + 1));
            TextView tvAwayIndex = vAway.findViewById(R.id.tv_index);
            tvAwayIndex.setText(String.valueOf(5 - i));

            MethodBean.setLayoutSize(vHome, style_2.DP_17, style_2.DP_17);
            MethodBean.setLayoutSize(vAway, style_2.DP_17, style_2.DP_17);
        }
    }

    private View createBanPickView(ViewGroup parent, boolean isLeft) {
        // Inflated without a root and then added, so the view carries the parent's layout params
        // when setMargin adjusts them.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_bp, null);
        parent.addView(view);
        if (isLeft) {
            MethodBean.setMargin(view, style_2.DP_20, style_2.DP_20, 0, 0, 0, 0, true);
        } else {
            MethodBean.setMargin(view, style_2.DP_20, style_2.DP_20, 0, 0, 0, 0, true);
        }
        TextView tvIndex = view.findViewById(R.id.tv_index);
        MethodBean.setTextViewSize_14(tvIndex);
        tvIndex.setCompoundDrawablePadding(style_2.DP_1);
        tvIndex.setTextColor(Color.parseColor("#FFFFFF"));
        Drawable leftIcon = ContextCompat.getDrawable(mContext, R.drawable.ic_letter_p);
        if (null != leftIcon) { //左侧Icon
            // The 7 by 8 dp icon spans -1.5dp to 6.5dp vertically, so it sits 1.5dp higher than a
            // zero-based box would.
            leftIcon.setBounds(0, -style_2.DP_1_5, style_2.DP_7, style_2.DP_8 - style_2.DP_1_5);
        }
        // setCompoundDrawables keeps the bounds set above. A null drawable leaves the left side
        // empty.
        tvIndex.setCompoundDrawables(leftIcon, null, null, null);

        view.setBackground(null);
        return view;
    }

    private void initLegendLayout() {
        llLegend = findViewById(R.id.ll_legend);
        // true marks the panel as shown. toggleLegendView reads this, and onCreate's delayed
        // toggle hides it.
        llLegend.setTag(true);
        MethodBean.setLayoutSize(llLegend, -1, style_2.DP_58);
        ImageView ivClose = findViewById(R.id.iv_close);
        MethodBean.setLayoutSize(ivClose, style_2.DP_23, -1);
        ivClose.setOnClickListener(this);
        View viewLine = findViewById(R.id.v_line);
        MethodBean.setLayoutSize(viewLine, style_2.DP_0_5, -1);

        LinearLayout llScore = findViewById(R.id.ll_legend_score);
        LinearLayout llDragon = findViewById(R.id.ll_legend_dragon);

        // Texts and icons pair by index. fillLegendData reads exactly five of each, so every array
        // needs at least five entries.
        String[] scoreText = {"推塔", "水晶", "小龙", "大龙", "峡谷先锋"};
        int[] scoreIcons = {R.drawable.ic_first_tower_26,
                R.drawable.ic_core_white_26,
                R.drawable.ic_small_dragon_white_26,
                R.drawable.ic_big_dragon_white_26,
                R.drawable.ic_poineer_white_26};
        String[] dragonText = {"风龙", "土龙", "水龙", "火龙", "远古巨龙"};
        int[] dragonIcons = {R.drawable.ic_wind_dragon_26,
                R.drawable.ic_earth_dragon_26,
                R.drawable.ic_water_dragon_26,
                R.drawable.ic_fire_dragon_26,
                R.drawable.ic_ancient_dragon_26};

        fillLegendData(llScore, scoreText, scoreIcons, llDragon, dragonText, dragonIcons);
    }

    private void initData() {
        // Falls back to setEmptyData on a missing bean or a null or empty game list. setEmptyData
        // also returns early when there is no match bean, which leaves the screen unfilled.
        if (null == mData || mData.getModeDataEventList() == null || mData.getModeDataEventList().isEmpty()) {
            setEmptyData(); //展示空数据
        } else {
            mDataList = mData.getModeDataEventList();
            setRoundTabData(); //填充 某局数据 列表的 数据
            setCurrentData(); //填充 要展示的数据
        }
    }

    /**
     * Both steps read mCurrentData, so the null check guards them.
     */
    private void setCurrentData() {
        if (mCurrentData != null) { //填充 根据要展示的数据 展示界面
            setTeamInfo();
            setEventList();
        }
    }

    /**
     * Returns -1 only for a null or empty list, and index 0 otherwise. A game with status 2 also
     * yields 0, so the first game is always shown first, and the callers never reach -1 because
     * they pass a non-empty list.
     */
    private int findDefaultShownData() {
        if (mDataList == null || mDataList.isEmpty()) {
            return -1;
        }
        for (DjfLiveDetailCatoryBean.ModeDataListBean data : mDataList) {
            if (data != null) {
                if (data.getSingleStatus() == 2) {
                    return 0;
                }
            }
        }
        return 0;
    }

    /**
     * Builds five label and icon entries in each of the two rows, matched by index across the
     * three arrays of each row.
     */
    private void fillLegendData(LinearLayout l1, String[] s1, int[] d1, LinearLayout l2, String[] s2, int[] d2) {
        for (int i = 0; i < 5; i ++) {
            LRTextView lr = new LRTextView(this);
            MethodBean.setTextViewSize_24(lr);
            lr.setTextColor(Color.WHITE);
            lr.setText(s1[i]);
            lr.setCompoundDrawablePadding(style_2.DP_10);
            lr.setGravity(Gravity.CENTER_VERTICAL);
            lr.setCompoundDrawablesWithIntrinsicBounds(getShownDrawable(d1[i]), null, null, null);

            LRTextView lr2 = new LRTextView(this);
            MethodBean.setTextViewSize_24(lr2);
            lr2.setTextColor(Color.WHITE);
            lr2.setText(s2[i]);
            lr2.setCompoundDrawablePadding(style_2.DP_10);
            lr2.setGravity(Gravity.CENTER_VERTICAL);
            lr2.setCompoundDrawablesWithIntrinsicBounds(getShownDrawable(d2[i]), null, null, null);

            // Width 0 with a weight divides the row's free width. The first four get weight 1 and
            // the fifth gets 1.2, so of a total of 5.2 the last takes about 23% and each other
            // about 19%.
            LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(0, -1);
            LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(0, -1);
            param1.weight = 1;
            param1.gravity = Gravity.CENTER;
            param1.leftMargin = style_2.DP_4;
            param2.weight = 1;
            param2.gravity = Gravity.CENTER;
            param2.leftMargin = style_2.DP_4;
            // The fifth labels have four characters, against two for the others, and also get an
            // 8dp right margin to end the row.
            if (i == 4) {
                param1.weight = 1.2f;
                param2.weight = 1.2f;
                param1.rightMargin = style_2.DP_8;
                param2.rightMargin = style_2.DP_8;
            }
            lr.setLayoutParams(param1);
            lr2.setLayoutParams(param2);

            l1.addView(lr);
            l2.addView(lr2);
        }
    }

    /**
     * Returns null when the resource can't be loaded, and the callers then show no icon.
     */
    private Drawable getShownDrawable(int resId) { //获取iconDrawable
        Drawable drawable = ContextCompat.getDrawable(this, resId);
        if (null != drawable) { //左侧Icon
            drawable.setBounds(0, 0, style_2.DP_26, style_2.DP_26);
        }
        return drawable;
    }

    /**
     * An 8dp square icon used for each dragon in the team rows.
     */
    private View getDragonView(int resId) {
        ImageView dragon = new ImageView(this);
        MethodBean.setLayoutSize(dragon, style_2.DP_8, style_2.DP_8, true);
        dragon.setImageResource(resId);
        return dragon;
    }

    private void toggleLegendView() {
        boolean isShownNow = true;
        // The tag holds the current state, which the code then flips. A missing or non-Boolean tag
        // leaves isShownNow true, so the panel slides in.
        if (llLegend.getTag() instanceof Boolean) { //当前是否在显示图例
            isShownNow = !((boolean) llLegend.getTag());
        }
        // Shown means translationX 0. Hidden means a shift of one full screen width to the right,
        // animated over 200 ms.
        llLegend.animate().translationX(isShownNow ? 0 : HeightUtils.getScreenWidth(this)).setDuration(200).start();
        llLegend.setTag(isShownNow);
    }

    /**
     * The callers only run this with a non-empty mDataList, so the default index is 0 here and
     * getItem gets a valid position.
     */
    private void setRoundTabData() {
        mEventRoundAdapter.setNewData(mDataList);

        int defaultShownIndex = findDefaultShownData();
        mEventRoundAdapter.setSelectedItem(defaultShownIndex);
        // mCurrentData is taken back from the adapter at the selected index, so the highlighted
        // tab and the drawn data agree.
        mCurrentData = mEventRoundAdapter.getItem(defaultShownIndex);
    }

    /**
     * Requires a non-null mCurrentData, which setCurrentData checks and setEmptyData sets just
     * before.
     */
    private void setTeamInfo() {
        tvHomeName.setText(mCurrentData.getActualHomeName());
        LRImgLoadUtil.loadCircle(ivHomeIcon, mCurrentData.getHomeLogo(), R.drawable.defaut_head_icon);
        tvHomeScore.setText(String.valueOf(mCurrentData.getHomeScore()));
        tvAwayName.setText(mCurrentData.getActualAwayName());
        LRImgLoadUtil.loadCircle(ivAwayIcon, mCurrentData.getAwayLogo(), R.drawable.defaut_head_icon);
        tvAwayScore.setText(String.valueOf(mCurrentData.getAwayScore()));
        tvTime.setText(mCurrentData.getTimes());

        // Only the first mode-data entry is read. Without one, the score, dragon and pick rows
        // keep whatever they showed before.
        if (mCurrentData.getModeData() != null && !mCurrentData.getModeData().isEmpty()) {
            DjfLiveDetailDataBean dataBean = mCurrentData.getModeData().get(0);
            if (dataBean != null) {
                setScoreData(llHomeScore, dataBean.getSectionList(), 1); //主队得分情况
                setScoreData(llAwayScore, dataBean.getSectionList(), 2); //客队得分情况
                setDragon(dataBean.getSectionList());
                setPickedRoles(dataBean.getSectionList());
            }
        }

        setTeamColor(mCurrentData.getHomeSide(), mCurrentData.getAwaySide());
    }

    /**
     * Colours the score row children and the total score of each team with the value from
     * TeamPositionColor, and picks each logo background from the side values.
     */
    private void setTeamColor(int homeSide, int awaySide) {
        int homeTeamColor = TeamPositionColor.getSideColor(homeSide, true);
        int awayTeamColor = TeamPositionColor.getSideColor(homeSide, false);
        Drawable homeTeamBg = homeSide == 1 ? ContextCompat.getDrawable(mContext, R.drawable.bg_event_away_team_icon)
                : ContextCompat.getDrawable(mContext, R.drawable.bg_event_home_team_icon);
        Drawable awayTeamBg = awaySide == 0 ? ContextCompat.getDrawable(mContext, R.drawable.bg_event_home_team_icon)
                : ContextCompat.getDrawable(mContext, R.drawable.bg_event_away_team_icon);

        setTopDragonNumColor(llHomeScore, homeTeamColor);
        setTopDragonNumColor(llAwayScore, awayTeamColor);
        tvHomeScore.setTextColor(homeTeamColor);
        tvAwayScore.setTextColor(awayTeamColor);
        ivHomeIcon.setBackground(homeTeamBg);
        ivAwayIcon.setBackground(awayTeamBg);
    }

    /**
     * Gives every child of the row the same colour, casting each one to TextView.
     */
    private void setTopDragonNumColor(LinearLayout llScore, int colorValue) {
        for (int i = 0; i < llScore.getChildCount(); i ++) {
            ((TextView)llScore.getChildAt(i)).setTextColor(colorValue);
        }
    }

    /**
     * Side 1 reads the home value and side 2 the away value. The child at index i reads section i,
     * and a child with no matching section shows "0".
     */
    private void setScoreData(LinearLayout llScore, List<DjfLiveDetailDataBean.SectionListBean> listBeans, int side) { //侧 1主 2客
        if (llScore == null) {
            return;
        }
        String rstVal = "0";
        for (int i = 0; i < llScore.getChildCount(); i ++) {
            LRTextView lr = ((LRTextView) llScore.getChildAt(i));
            if (lr != null) {
                if (listBeans == null || i >= listBeans.size()) {
                    rstVal = "0";
                } else if (side == 1) {
                    rstVal = listBeans.get(i).getHome();
                } else if (side == 2) {
                    rstVal = listBeans.get(i).getAway();
                }
                // An empty or null value shows as "0", and any other value is shown with no
                // decimal places.
                lr.setText(TextUtils.isEmpty(rstVal) ? "0" : NumberUtils.keepNDecimals(rstVal, 0));
            }
        }
    }

    private void setDragon(List<DjfLiveDetailDataBean.SectionListBean> listBeans) {
        // Cleared first so that switching games never piles icons up. When the section is missing,
        // both rows stay empty.
        flowHomeAttr.removeAllViews();
        flowAwayAttr.removeAllViews();
        if (listBeans == null || listBeans.isEmpty()) {
            return;
        }
        // Uses the first section keyed "DragonIcons".
        DjfLiveDetailDataBean.SectionListBean bean = findDesireSectionData(listBeans, "DragonIcons");
        if (null == bean) {
            return;
        }
        List<String> homeImgKey = bean.getHomeList(); //主队 龙类型
        List<String> awayImgKey = bean.getAwayList(); //客队 龙类型
        setDragonIcon(flowHomeAttr, homeImgKey);
        setDragonIcon(flowAwayAttr, awayImgKey);
    }

    /**
     * Appends one icon per usable key to the given row. The row must already be empty, which
     * setDragon ensures.
     */
    private void setDragonIcon(FlowLayout flowLayout, List<String> keys) {
        if (keys == null || keys.isEmpty()) {
            return;
        }
        for (String key : keys) {
            // Skips empty and non-digit keys, so "x" or "-2" add nothing. A digit key must also
            // fit in an int for parseInt.
            if (TextUtils.isEmpty(key) || !TextUtils.isDigitsOnly(key)) {
                continue;
            }
            // Codes 2, 3, 4, 5 and 7 map to fire, water, earth, wind and ancient. Others such as 1
            // or 6 add nothing, so keys ["2", "6", "7"] give a fire icon and then an ancient icon.
            switch (Integer.parseInt(key)) {
                case 2:
                    flowLayout.addView(getDragonView(R.drawable.ic_fire_dragon));
                    break;
                case 3:
                    flowLayout.addView(getDragonView(R.drawable.ic_water_dragon));
                    break;
                case 4:
                    flowLayout.addView(getDragonView(R.drawable.ic_earth_dragon));
                    break;
                case 5:
                    flowLayout.addView(getDragonView(R.drawable.ic_wind_dragon));
                    break;
                case 7:
                    flowLayout.addView(getDragonView(R.drawable.ic_ancient_dragon));
                    break;
            }
        }
    }

    private void setPickedRoles(List<DjfLiveDetailDataBean.SectionListBean> listBeans) {
        if (listBeans != null && !listBeans.isEmpty()) {
            // Uses the first section keyed "Pick". Without it, the slots keep their previous
            // images.
            DjfLiveDetailDataBean.SectionListBean bean = findDesireSectionData(listBeans, "Pick");
            if (null == bean) {
                return;
            }
            List<String> homeRoleList = bean.getHomeList(); //主队选用英雄
            List<String> awayRoleList = bean.getAwayList(); //客队选用英雄
            setPickedRolesIcon(flowHomePicked, homeRoleList);
            setPickedRolesIcon(flowAwayPicked, awayRoleList);
        }
    }

    /**
     * Loads role i into slot i. With three roles, slots 0 to 2 get images and slots 3 and 4 are
     * cleared. A null or empty role list returns before the loop and leaves every slot as it was.
     */
    private void setPickedRolesIcon(FlowLayout flowLayout, List<String> roles) {
        if (flowLayout == null) {
            return;
        }
        if (roles == null || roles.isEmpty()) {
            return;
        }
        for (int i = 0; i < flowLayout.getChildCount(); i ++) {
            LRImageView iv = flowLayout.getChildAt(i).findViewById(R.id.iv_roles);
            if (iv == null) {
                continue;
            }
            if (i < roles.size()) {
                LRImgLoadUtil.load(iv, roles.get(i), 0);
            } else {
                iv.setImageDrawable(null);
            }
        }
    }

    private void setEventList() {
        if (mCurrentData.getModeData() != null && !mCurrentData.getModeData().isEmpty()) {
            DjfLiveDetailDataBean dataBean = mCurrentData.getModeData().get(0);
            if (dataBean != null) {
                // Copied into a new list so that the added end marker never lands in the bean's
                // own list.
                List<GameEventBean> eventBeans = new ArrayList<>(dataBean.getEventLogList());
                // Status 3 appends a marker after the real events, with side 1 for a home win and
                // side 2 for an away win, and no side set otherwise. Its end time is the game
                // duration.
                if (mCurrentData.getSingleStatus() == 3) { //已结束 添加结束时间虚拟数据
                    GameEventBean bean = new GameEventBean();
                    bean.setEnd(true);
                    if (mCurrentData.isHomeWin()) {
                        bean.setSide(1);
                    } else if (mCurrentData.isAwayWin()) {
                        bean.setSide(2);
                    }
                    bean.setEndTime(mCurrentData.getTimes());
                    eventBeans.add(bean);
                    // The adapter gets the sides and logos of both teams only in this ended case.
                    mEventAdapter.setHomeData(mCurrentData.getHomeSide(), mCurrentData.getHomeLogo());
                    mEventAdapter.setAwayData(mCurrentData.getAwaySide(), mCurrentData.getAwayLogo());
                }
                mEventAdapter.setNewData(eventBeans);
            }
        }
    }

    /**
     * Returns the first non-null section whose key equals the given key, or null when none
     * matches, so a duplicate key is ignored after its first match. Calling equals on the key lets
     * a section with a null key simply fail to match.
     */
    private DjfLiveDetailDataBean.SectionListBean findDesireSectionData(List<DjfLiveDetailDataBean.SectionListBean> list, String key) {
        DjfLiveDetailDataBean.SectionListBean res = null;
        for (DjfLiveDetailDataBean.SectionListBean bean : list) {
            if (bean == null) {
                continue;
            }
            if (key.equals(bean.getKey())) {
                res = bean;
                break;
            }
        }
        return res;
    }

    /**
     * Builds one game from the match bean's team fields, converting ids and scores with
     * NumberUtils.toInt. A missing home or away side leaves those fields at their defaults.
     */
    private void setEmptyData() {
        if (matchBean == null) {
            return;
        }
        mCurrentData = new DjfLiveDetailCatoryBean.ModeDataListBean();
        if (matchBean.getHome() != null) {
            mCurrentData.setHomeId(NumberUtils.toInt(matchBean.getHome().getId()));
            mCurrentData.setHomeName(matchBean.getHome().getName());
            mCurrentData.setHomeEnName(matchBean.getHome().getEngName());
            mCurrentData.setHomeShortName(matchBean.getHome().getShortName());
            mCurrentData.setHomeLogo(matchBean.getHome().getLogo());
            mCurrentData.setHomeScore(NumberUtils.toInt(matchBean.getHome().getScore()));
            mCurrentData.setHomeWin(matchBean.getHome().isIsWin());
        }
        if (matchBean.getAway() != null) {
            mCurrentData.setAwayId(NumberUtils.toInt(matchBean.getAway().getId()));
            mCurrentData.setAwayName(matchBean.getAway().getName());
            mCurrentData.setAwayEnName(matchBean.getAway().getEngName());
            mCurrentData.setAwayShortName(matchBean.getAway().getShortName());
            mCurrentData.setAwayLogo(matchBean.getAway().getLogo());
            mCurrentData.setAwayScore(NumberUtils.toInt(matchBean.getAway().getScore()));
            mCurrentData.setAwayWin(matchBean.getAway().isIsWin());
        }
        // The game takes the whole match's status, so a status of 3 is read as finished elsewhere.
        mCurrentData.setSingleStatus(matchBean.getStatusAll());
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        mCurrentData.setModeName("第一局");
        mDataList.add(mCurrentData);
        // Selects this single game at index 0 and takes it back from the adapter as mCurrentData.
        // setEventList is skipped because the built game has no mode data.
        setRoundTabData(); //填充 某局数据 列表的 数据
        setTeamInfo();
    }

    /**
     * Spaces the event items and draws a grey 0.5dp line with 1dp end dots between them. It uses
     * its own StyleNumbers instance because it is static.
     */
    private static class EventRecyclerItemDecoration extends RecyclerView.ItemDecoration {

        private StyleNumbers style = StyleNumbers.I();
        private Paint mPaint;
        private int mTopSpacing, mBottomSpacing, mItemSpacing;

        public EventRecyclerItemDecoration() {
            mPaint = new Paint();
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setStrokeWidth(style.DP_0_5);
            mPaint.setColor(Color.parseColor("#D4D4D4"));
            mTopSpacing = style.DP_8;
            mBottomSpacing = style.DP_8;
            mItemSpacing = style.DP_20;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildAdapterPosition(view);
            // The first item gets 8dp on top and 20dp below, the item whose position equals the
            // attached child count minus one gets 20dp on top and 8dp below, and the rest get 20dp
            // on both. Two neighbours are therefore 20 + 20 = 40dp apart, the length of the drawn
            // line.
            if (position == 0) {
                outRect.top = mTopSpacing;
                outRect.bottom = mItemSpacing;
            } else if (position == parent.getChildCount() - 1) {
                outRect.top = mItemSpacing;
                outRect.bottom = mBottomSpacing;
            } else {
                outRect.top = mItemSpacing;
                outRect.bottom = mItemSpacing;
            }
            outRect.left = style.DP_14;
            outRect.right = style.DP_15;
        }

        @Override
        public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.onDrawOver(c, parent, state);
            // Draws from each attached child's bottom edge, centred on the child, a 40dp line
            // reaching the next item's top, with a dot at each end.
            for (int i = 0; i < parent.getChildCount(); i ++) {
                View v = parent.getChildAt(i);
                if (null == parent.getAdapter()) {
                    continue;
                }
                if (parent.getAdapter() instanceof LOLEventRecyclerAdapter) {
                    int position = parent.getChildAdapterPosition(v);
                    // Type 2 is the end marker. return stops the whole pass, so neither that child
                    // nor any child after it gets a line.
                    if (parent.getAdapter().getItemViewType(position) == 2) { //游戏结束是 不展示虚线
                        return;
                    }
                }
                if (v != null) {
                    // The x position is moved left by the stroke width from the child's centre.
                    float lineX = v.getLeft() + v.getWidth() / 2f - style.DP_0_5;
                    c.drawLine(lineX, v.getBottom(), lineX, v.getBottom() + style.DP_40, mPaint);
                    c.drawCircle(lineX, v.getBottom(), style.DP_1, mPaint);
                    c.drawCircle(lineX, v.getBottom() + style.DP_40, style.DP_1, mPaint);
                }
            }
        }
    }
}
