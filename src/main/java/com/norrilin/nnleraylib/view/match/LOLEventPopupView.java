/*
 * Shows a full-screen popup with one match's per-round event data: team header and scores, round
 * tabs, five picked-role slots per team, dragon icons, an event timeline and a legend that slides
 * in and out. Callers pass data through show or setData before the popup is created. onCreate then
 * builds every view in initView and fills them in initData. initData either feeds the round list
 * to the tab adapter or, when there are no rounds, builds one round from the match bean.
 * mCurrentData is the shared state that setTeamInfo and setEventList read. Tapping a round tab
 * replaces it and draws the header, sections and timeline again.
 */
package com.norrilin.nnleraylib.view.match;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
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

import com.live.utils.ToastUtil;
import com.lxj.xpopup.core.BasePopupView;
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
 * Handles its own clicks: back, share, question and legend close through onClick, and round tab
 * selection through onItemClick.
 */
public class LOLEventPopupView extends BasePopupView implements View.OnClickListener, LOLEventRoundAdapter.OnItemClickListener {

    /**
     * Kept as the activity because it is used for inflating, loading drawables, building layout
     * managers and creating the share popup.
     */
    private BaseActivity mContext;

    private ImageView ivBack;
    private ImageView ivShare;
    private LRTextView tvTime;
    private LRImageView ivHomeIcon;
    private LRImageView ivAwayIcon;
    private LRTextView tvHomeName;
    private LRTextView tvAwayName;
    private LRTextView tvHomeScore;
    private LRTextView tvAwayScore;
    private LinearLayout llHomeScore;
    private LinearLayout llAwayScore;
    /**
     * The tag of this view holds a Boolean that toggleLegendView reads and flips: true means the
     * legend is on screen at translationX 0, false means it has slid off to the right.
     */
    private LinearLayout llLegend;



    /**
     * Supplies the DP_ pixel sizes and the status bar height used for every margin, padding, icon
     * bound and text offset in this class.
     */
    private StyleNumbers style = StyleNumbers.I();

    /**
     * Whole-match payload stored by setData; initData only reads its mode event list, one entry
     * per round.
     */
    private DjfLiveDetailCatoryBean mData;
    /**
     * Source of the share content and of the fallback round that setEmptyData builds when mData
     * has no rounds.
     */
    private MatchBean matchBean;

    private LOLEventRoundAdapter mEventRoundAdapter;
    private LOLEventRecyclerAdapter mEventAdapter;
    /**
     * Round list handed to the tab adapter; in the fallback case it is created here and holds the
     * single synthetic round.
     */
    private List<DjfLiveDetailCatoryBean.ModeDataListBean> mDataList;
    /**
     * Round currently shown; set by setRoundTabData, onItemClick or setEmptyData, and
     * setCurrentData draws nothing while it is null.
     */
    private DjfLiveDetailCatoryBean.ModeDataListBean mCurrentData;
    /**
     * Each picked flow holds the five prebuilt slots from initPickedRolesLayout, and
     * setPickedRolesIcon only swaps images inside them, never adds views.
     */
    private FlowLayout flowHomePicked;
    private FlowLayout flowAwayPicked;
    /**
     * Dragon flows are cleared and refilled with small icons each time setDragon runs for a round.
     */
    private FlowLayout flowHomeAttr;
    private FlowLayout flowAwayAttr;


    public LOLEventPopupView(@NonNull BaseActivity context) {
        super(context);
        this.mContext = context;
    }


    /**
     * Only stores the references and refreshes nothing, so it has to run before onCreate for
     * initData to see the data.
     */
    public void setData(DjfLiveDetailCatoryBean data,MatchBean matchBean) {
        this.mData = data;
        this.matchBean = matchBean;
    }

    @Override
    protected int getPopupLayoutId() {
        return R.layout.activity_lol_event;
    }

    /**
     * initView must run before initData because initData writes into the views and adapters
     * created there.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
        initData();
        // Posted after llLegend exists; since its tag starts true, this first toggle slides the
        // legend off screen after half a second.
        llLegend.postDelayed(new Runnable() {
            @Override
            public void run() {
                toggleLegendView();
            }
        },500);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.iv_back) {
            dismiss();
        } else if (vId == R.id.iv_share) {
            // Sharing is skipped unless the match and both teams are present, because the title is
            // built as "Home VS Away" and the image is the home logo.
            if (matchBean!=null&&matchBean.getHome()!=null&&matchBean.getAway()!=null) {
                Platform.ShareParams shareParams = OperationManagementTools.getShareParams(
                        matchBean.getCompetetionName(),
                        matchBean.getShareH5Url(),
                        matchBean.getShareH5Url(),
                        matchBean.getHome().getName() + " VS " + matchBean.getAway().getName(),
                        matchBean.getShareH5Url(),
                        matchBean.getHome().getLogo());
                CustorSharePopuView shareView = new CustorSharePopuView(mContext,shareParams,true);
                shareView.setShareID(matchBean.getContentId());
                shareView.setShareType(5);
                shareView.setBackInfoListener(new CustorSharePopuView.BackInfoListener() {
                    @Override
                    public void onBack(String msg) {
                        ToastUtil.show(msg);
                    }
                });
            }
        } else if (vId == R.id.iv_question || vId == R.id.iv_close) {
            toggleLegendView();
        }
    }

    /**
     * Moves the tab highlight first, then swaps mCurrentData and redraws the header, sections and
     * timeline for the tapped round.
     */
    @Override
    public void onItemClick(View view, DjfLiveDetailCatoryBean.ModeDataListBean t, int position) {
        if (mEventRoundAdapter != null) {
            mEventRoundAdapter.setSelectedItem(position);
            mCurrentData = t;
            setCurrentData();
        }
    }


    /**
     * Stores the data before the base show so it is in place when onCreate runs initData.
     */
    public BasePopupView show(DjfLiveDetailCatoryBean data,MatchBean matchBean) {
        setData(data,matchBean);
        return super.show();
    }

    /**
     * Builds the fixed layout once: title bar with round tabs, team header, picked-role slots,
     * key-event label, timeline list, question icon and legend; mEventAdapter created here is
     * later fed by setEventList.
     */
    private void initView() {
        initTitleBarView();
        initTeamInfoView();
        initPickedRolesLayout();

        LRTextView tvKeyEvent = findViewById(R.id.tv_key_event);
        MethodBean.setTextViewSize_26(tvKeyEvent);
        tvKeyEvent.setPadding(style.DP_13, style.DP_7, style.DP_14, style.DP_6);

        RecyclerView rvEvent = findViewById(R.id.rv_events);
        rvEvent.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvEvent.setAdapter(mEventAdapter = new LOLEventRecyclerAdapter());
        // The timeline decoration adds spacing around items and draws the vertical connector lines
        // between them.
        rvEvent.addItemDecoration(new EventRecyclerItemDecoration());

        ImageView ivQuestion = findViewById(R.id.iv_question);
        MethodBean.setMargin(ivQuestion, style.DP_20, style.DP_20,
                0, 0, style.DP_14, style.DP_18, true);
        ivQuestion.setOnClickListener(this);

        initLegendLayout();
    }

    private void initTitleBarView() {
        FrameLayout flTitleBar = findViewById(R.id.fl_title_bar);
        // The status bar height is added to the 18dp top value so the title bar sits below the
        // status bar.
        MethodBean.setMargin(flTitleBar, -1, style.DP_28,
                0, style.DP_18 + style.statusBarHeight, 0, 0, true);

        ivBack = findViewById(R.id.iv_back);
        MethodBean.setMargin(ivBack, style.DP_26, style.DP_26,
                style.DP_10, style.DP_3, 0, 0, true);
        ivBack.setOnClickListener(this);

        ivShare = findViewById(R.id.iv_share);
        MethodBean.setMargin(ivShare, style.DP_20, style.DP_20,
                0, style.DP_3, style.DP_15, 0, true);
        ivShare.setOnClickListener(this);

        RecyclerView rvRound = findViewById(R.id.rv_round);
        rvRound.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // Each tab gets 6dp on both sides, so two neighbouring tabs end up 12dp apart.
        rvRound.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = style.DP_6;
                outRect.right = style.DP_6;
            }
        });
        rvRound.setAdapter(mEventRoundAdapter = new LOLEventRoundAdapter());
        // Tab clicks arrive in onItemClick on this popup.
        mEventRoundAdapter.setItemClickListener(this);
    }

    private void initTeamInfoView() {
        RelativeLayout rlTeamInfo = findViewById(R.id.rl_team_info);
        MethodBean.setMargin(rlTeamInfo, style.DP_14, 0, style.DP_15, 0);

        tvTime = findViewById(R.id.tv_time);
        MethodBean.setTextViewSize_30(tvTime);
        MethodBean.setMargin(tvTime, 0, style.DP_16, 0, 0);

        ImageView ivVs = findViewById(R.id.iv_img_fight);
        MethodBean.setMargin(ivVs, style.DP_26, style.DP_26,
                style.DP_8, style.DP_7, style.DP_8, 0, true);

        ivHomeIcon = findViewById(R.id.iv_home_icon);
        MethodBean.setMargin(ivHomeIcon, style.DP_60, style.DP_60,
                0, style.DP_10, style.DP_9, 0, true);
        ivHomeIcon.setPadding(style.DP_1, style.DP_1, style.DP_1, style.DP_1);
        tvHomeName = findViewById(R.id.tv_home_name);
        MethodBean.setTextViewSize_30(tvHomeName);
        MethodBean.setMargin(tvHomeName, 0, style.DP_10, 0, 0);
        tvHomeScore = findViewById(R.id.tv_home_score);
        MethodBean.setTextViewSize(tvHomeScore, 25f);

        ivAwayIcon = findViewById(R.id.iv_away_icon);
        MethodBean.setMargin(ivAwayIcon, style.DP_60, style.DP_60,
                style.DP_9, style.DP_10, 0, 0, true);
        ivAwayIcon.setPadding(style.DP_1, style.DP_1, style.DP_1, style.DP_1);
        tvAwayName = findViewById(R.id.tv_away_name);
        MethodBean.setTextViewSize_30(tvAwayName);
        MethodBean.setMargin(tvAwayName, 0, style.DP_10, 0, 0);
        tvAwayScore = findViewById(R.id.tv_away_score);
        MethodBean.setTextViewSize(tvAwayScore, 25f);

        initScoreItems();

        initDragonAttributeLayout();

    }

    /**
     * Styles at most the first three children of each score row; the index checks skip positions a
     * row does not have, and any children past three keep their layout styling.
     */
    private void initScoreItems() {
        llHomeScore = findViewById(R.id.ll_home_score);
        llAwayScore = findViewById(R.id.ll_away_score);
        for (int i = 0; i < 3; i++) {
            if (i < llHomeScore.getChildCount()) {
                LRTextView tvHomeScoreItem = (LRTextView) llHomeScore.getChildAt(i);
                setScoreItemStyle(tvHomeScoreItem);
            }
            if (i < llAwayScore.getChildCount()) {
                LRTextView tvAwayScore = (LRTextView) llAwayScore.getChildAt(i);
                setScoreItemStyle(tvAwayScore);
            }
        }
    }

    /**
     * Null guard so a missing child does not stop the styling loop.
     */
    private void setScoreItemStyle(LRTextView tv) {
        if (tv == null) return;
        MethodBean.setTextViewSize_22(tv);
        MethodBean.setMargin(tv, 0, 0, 0, style.DP_2);
        tv.setCompoundDrawablePadding(style.DP_4);
    }

    /**
     * Both dragon rows are capped at one row with 3dp spacing; the away row lays out right to left
     * so it mirrors the home row.
     */
    private void initDragonAttributeLayout() {
        flowHomeAttr = findViewById(R.id.flow_home_attr);
        flowHomeAttr.setFlow(true);
        flowHomeAttr.setMaxRows(1);
        flowHomeAttr.setChildSpacing(style.DP_3);
        // Any placeholder children from the layout are dropped so only icons added by setDragon
        // appear.
        flowHomeAttr.removeAllViews();

        flowAwayAttr = findViewById(R.id.flow_away_attr);
        flowAwayAttr.setFlow(true);
        flowAwayAttr.setRtl(true);
        flowAwayAttr.setMaxRows(1);
        flowHomeAttr.setChildSpacingForLastRow(style.DP_3);
        flowAwayAttr.setChildSpacing(style.DP_3);
        flowAwayAttr.removeAllViews();
    }

    /**
     * Creates the picked-role slots once; later rounds only change the images inside them.
     */
    private void initPickedRolesLayout() {
        LinearLayout llPickedRoles = findViewById(R.id.ll_picked_roles);
        MethodBean.setMargin(llPickedRoles, -1, -2,
                style.DP_14, style.DP_8, style.DP_15, style.DP_8, true);


        LRTextView tvPicked = findViewById(R.id.tv_picked);
        MethodBean.setTextViewSize_28(tvPicked);
        MethodBean.setMargin(tvPicked, style.DP_36, style.DP_20,
                style.DP_10, 0, style.DP_10, 0, true);
        flowHomePicked = this.findViewById(R.id.flow_home_picked_roles);
        flowHomePicked.setChildSpacing(style.DP_2);
        flowHomePicked.setMaxRows(1);
        flowHomePicked.setRowVerticalGravity(Gravity.CENTER);
        flowHomePicked.removeAllViews();

        flowAwayPicked = this.findViewById(R.id.flow_away_picked_roles);
        flowAwayPicked.setChildSpacing(style.DP_2);
        flowAwayPicked.setMaxRows(1);
        flowAwayPicked.setRowVerticalGravity(Gravity.CENTER);
        flowAwayPicked.removeAllViews();

        // Five slots per team: home numbers run 1 to 5 and away numbers run 5 to 1, so for i = 0
        // home shows "1" and away shows "5".
        for (int i = 0; i < 5; i++) {
            View homeView = createBanPickView(flowHomePicked, true);
            View awayView = createBanPickView(flowAwayPicked, true);
            ((TextView) homeView.findViewById(R.id.tv_index)).setText(String.valueOf(i + 1));
            ((TextView) awayView.findViewById(R.id.tv_index)).setText(String.valueOf(5 - i));
            // This 17dp sizing call comes after the 20dp sizing call inside createBanPickView.
            MethodBean.setLayoutSize(homeView, style.DP_17, style.DP_17);
            MethodBean.setLayoutSize(awayView, style.DP_17, style.DP_17);
        }
    }

    /**
     * Inflates one slot with no root, adds it to the parent so it gets the parent's layout params,
     * then styles its index label with a white letter-P icon.
     */
    private View createBanPickView(ViewGroup parent, boolean isPick) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_bp, null);
        parent.addView(view);
        if (isPick) {
            MethodBean.setMargin(view, style.DP_20, style.DP_20, 0, 0, 0, 0, true);
        } else {
            MethodBean.setMargin(view, style.DP_20, style.DP_20, 0, 0, 0, 0, true);
        }
        TextView tvIndex = view.findViewById(R.id.tv_index);
        MethodBean.setTextViewSize_14(tvIndex);
        tvIndex.setCompoundDrawablePadding(style.DP_1);
        tvIndex.setTextColor(Color.parseColor("#FFFFFF"));
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_letter_p);
        if (drawable != null) {
            // The icon is 7dp wide and its top and bottom are both moved up by 1.5dp, which raises
            // it relative to the index text.
            drawable.setBounds(0, -style.DP_1_5, style.DP_7, style.DP_8 - style.DP_1_5);
        }
        // setCompoundDrawables uses the bounds set above; if the drawable could not be loaded, no
        // icon is shown.
        tvIndex.setCompoundDrawables(drawable, null, null, null);
        view.setBackground(null);
        return view;
    }


    /**
     * The legend starts marked as shown (tag true) and is 58dp tall, with a 23dp close icon and a
     * 0.5dp divider.
     */
    private void initLegendLayout() {
        llLegend  = findViewById(R.id.ll_legend);
        llLegend.setTag(true);
        MethodBean.setLayoutSize(llLegend, ViewGroup.LayoutParams.MATCH_PARENT, style.DP_58);
        ImageView ivClose = findViewById(R.id.iv_close);
        MethodBean.setLayoutSize(ivClose, style.DP_23, ViewGroup.LayoutParams.MATCH_PARENT);
        ivClose.setOnClickListener(this);
        View vLine = findViewById(R.id.v_line);
        MethodBean.setLayoutSize(vLine, style.DP_0_5, ViewGroup.LayoutParams.MATCH_PARENT);

        LinearLayout llLegendScore =  findViewById(R.id.ll_legend_score);
        LinearLayout llLegendDragon =  findViewById(R.id.ll_legend_dragon);

        // Two rows of five label and icon pairs; fillLegendData reads indexes 0 to 4, so each
        // array here needs at least five entries.
        fillLegendData(llLegendScore, new String[]{"推塔", "水晶", "小龙", "大龙", "峡谷先锋"},
                new int[]{R.drawable.ic_first_tower_26, R.drawable.ic_core_white_26, R.drawable.ic_small_dragon_white_26, R.drawable.ic_big_dragon_white_26, R.drawable.ic_poineer_white_26},
                llLegendDragon, new String[]{"风龙", "土龙", "水龙", "火龙", "远古巨龙"},
                new int[]{R.drawable.ic_wind_dragon_26, R.drawable.ic_earth_dragon_26, R.drawable.ic_water_dragon_26, R.drawable.ic_fire_dragon_26, R.drawable.ic_ancient_dragon_26});
    }

    /**
     * An absent or empty round list falls back to setEmptyData; otherwise the tabs pick a default
     * round and it is drawn.
     */
    private void initData() {
        if (mData == null || mData.getModeDataEventList() == null || mData.getModeDataEventList().isEmpty()) {
            setEmptyData();
            return;
        }
        mDataList = mData.getModeDataEventList();
        setRoundTabData();
        setCurrentData();
    }

    /**
     * Does nothing when no round is selected, for example when setEmptyData returned early because
     * matchBean was null.
     */
    private void setCurrentData() {
        if (mCurrentData != null) {
            setTeamInfo();
            setEventList();
        }
    }

    /**
     * Returns the index of the first round whose singleStatus is 2, or 0 if none is; for statuses
     * [3, 3, 2, 1] it returns 2, and it returns -1 for an empty list.
     */
    private int findDefaultShownData() {
        if (mDataList == null || mDataList.isEmpty()) return -1;
        int index = 0;
        for (DjfLiveDetailCatoryBean.ModeDataListBean m : mDataList) {
            if (m != null && m.getSingleStatus() == 2) {
                //选中进行中数据
                index = mDataList.indexOf(m);
                break;
            }
        }
        return index;
    }

    /**
     * Builds five equal-weight columns in each legend row, and the last column of each row is
     * weighted a bit more heavily.
     */
    private void fillLegendData(LinearLayout llScoreLegend, String[] scoreTitles, int[] scoreIcons,
                                LinearLayout llDragonLegend, String[] dragonTitles, int[] dragonIcons) {
        for (int i = 0; i < 5; i++) {
            LRTextView tvScore = new LRTextView(mContext);
            MethodBean.setTextViewSize_24(tvScore);
            tvScore.setTextColor(Color.WHITE);
            tvScore.setText(scoreTitles[i]);
            tvScore.setCompoundDrawablePadding(style.DP_10);
            tvScore.setGravity(Gravity.CENTER_VERTICAL);
            Drawable scoreDrawable = getShownDrawable(scoreIcons[i]);
            tvScore.setCompoundDrawablesWithIntrinsicBounds(scoreDrawable, null, null, null);

            LRTextView tvDragon = new LRTextView(mContext);
            MethodBean.setTextViewSize_24(tvDragon);
            tvDragon.setTextColor(Color.WHITE);
            tvDragon.setText(dragonTitles[i]);
            tvDragon.setCompoundDrawablePadding(style.DP_10);
            tvDragon.setGravity(Gravity.CENTER_VERTICAL);
            Drawable dragonDrawable = getShownDrawable(dragonIcons[i]);
            tvDragon.setCompoundDrawablesWithIntrinsicBounds(dragonDrawable, null, null, null);

            // Width 0 with a weight lets the LinearLayout split the row's width by weight instead
            // of by content.
            LinearLayout.LayoutParams scoreParam = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            LinearLayout.LayoutParams dragonParam = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            scoreParam.weight = 1;
            scoreParam.gravity = Gravity.CENTER;
            scoreParam.leftMargin = style.DP_4;

            dragonParam.weight = 1;
            dragonParam.gravity = Gravity.CENTER;
            dragonParam.leftMargin = style.DP_4;
            // The last column has weight 1.2 against 1 for the other four, so it gets 1.2/5.2,
            // about 23% of the shared width, against about 19% each, plus an 8dp right margin.
            if (i == 4) {
                scoreParam.weight = 1.2f;
                dragonParam.weight = 1.2f;
                scoreParam.rightMargin = style.DP_8;
                dragonParam.rightMargin = style.DP_8;
            }

            tvScore.setLayoutParams(scoreParam);
            tvDragon.setLayoutParams(dragonParam);

            llScoreLegend.addView(tvScore);
            llDragonLegend.addView(tvDragon);
        }

    }

    /**
     * Loads a drawable with 26dp square bounds; the null check covers a drawable that cannot be
     * loaded.
     */
    private Drawable getShownDrawable(int resId) {
        Drawable drawable = ContextCompat.getDrawable(mContext, resId);
        if (drawable != null) {
            drawable.setBounds(0, 0, style.DP_26, style.DP_26);
        }
        return drawable;
    }


    /**
     * Dragon icons are 8dp square images added to the dragon flow rows.
     */
    private View getDragonView(int icId) {
        ImageView iv = new ImageView(mContext);
        MethodBean.setLayoutSize(iv, style.DP_8, style.DP_8, true);
        iv.setImageResource(icId);
        return iv;
    }

    /**
     * A tag that is not a Boolean counts as hidden, so the next toggle shows the legend.
     */
    private void toggleLegendView() {
        boolean isShown = llLegend.getTag() instanceof Boolean ?  !((Boolean) llLegend.getTag()) : true;

        // Showing moves the legend to translationX 0, and hiding moves it right by one screen
        // width, over 200ms.
        llLegend.animate().translationX(isShown ? 0 : HeightUtils.getScreenWidth(mContext))
                .setDuration(200).start();
        // The tag is flipped right away, not when the animation ends, so a quick second tap sends
        // the legend back the other way.
        llLegend.setTag(isShown);
    }


    /**
     * Both callers make sure mDataList is non-empty, so findDefaultShownData returns a valid index
     * here and the adapter has an item at that position.
     */
    private void setRoundTabData() {
        mEventRoundAdapter.setNewData(mDataList);
        int index = findDefaultShownData();
        mEventRoundAdapter.setSelectedItem(index);
        mCurrentData = mEventRoundAdapter.getItem(index);
    }


    /**
     * Names, logos, scores and time come from the round itself, while section-based rows (scores,
     * dragons, picks) come only from its first modeData entry.
     */
    private void setTeamInfo() {
        tvHomeName.setText(mCurrentData.getActualHomeName());
        LRImgLoadUtil.loadCircle(ivHomeIcon, mCurrentData.getHomeLogo(), R.drawable.defaut_head_icon);
        tvHomeScore.setText(String.valueOf(mCurrentData.getHomeScore()));

        tvAwayName.setText(mCurrentData.getActualAwayName());
        LRImgLoadUtil.loadCircle(ivAwayIcon, mCurrentData.getAwayLogo(), R.drawable.defaut_head_icon);
        tvAwayScore.setText(String.valueOf(mCurrentData.getAwayScore()));

        tvTime.setText(mCurrentData.getTimes());

        // Rounds without mode data, such as the one built by setEmptyData, skip the section rows
        // and keep what those views already show.
        if (mCurrentData.getModeData() != null && !mCurrentData.getModeData().isEmpty() && mCurrentData.getModeData().get(0) != null) {
            DjfLiveDetailDataBean modeData = mCurrentData.getModeData().get(0);
            setScoreData(llHomeScore, modeData.getSectionList(), 1);
            setScoreData(llAwayScore, modeData.getSectionList(), 2);
            setDragon(modeData.getSectionList());
            setPickedRoles(modeData.getSectionList());
        }

        setTeamColor(mCurrentData.getHomeSide(), mCurrentData.getAwaySide());
    }

    /**
     * Both colors are looked up from homeSide, with the boolean choosing the home or away color.
     * The home icon gets the away-styled background when homeSide is 1, and the away icon gets the
     * home-styled one when awaySide is 0.
     */
    private void setTeamColor(int homeSide, int awaySide) {
        int homeColor = TeamPositionColor.getSideColor(homeSide, true);
        int awayColor = TeamPositionColor.getSideColor(homeSide, false);

        Drawable ivHomeBg = homeSide == 1 ? ContextCompat.getDrawable(mContext, R.drawable.bg_event_away_team_icon)
                : ContextCompat.getDrawable(mContext, R.drawable.bg_event_home_team_icon);

        Drawable ivAwayBg = awaySide == 0 ? ContextCompat.getDrawable(mContext, R.drawable.bg_event_home_team_icon)
                : ContextCompat.getDrawable(mContext, R.drawable.bg_event_away_team_icon);



        setTopDragonNumColor(llHomeScore, homeColor);
        setTopDragonNumColor(llAwayScore, awayColor);

        tvHomeScore.setTextColor(homeColor);
        tvAwayScore.setTextColor(awayColor);


        ivHomeIcon.setBackground(ivHomeBg);
        ivAwayIcon.setBackground(ivAwayBg);
    }
    /**
     * Casts every child to TextView, so the score rows must contain only text views.
     */
    private void setTopDragonNumColor(LinearLayout group, int color) {
        for (int i = 0; i < group.getChildCount(); i++) {
            TextView tv = (TextView) group.getChildAt(i);
            tv.setTextColor(color);
        }
    }

    /**
     * Child i of the row shows section i: type 1 reads the home value and type 2 the away value.
     * The list must therefore be non-null and have at least as many entries as the row has
     * children, in matching order.
     */
    private void setScoreData(LinearLayout linearLayout, List<DjfLiveDetailDataBean.SectionListBean> sectionList, int type) {
        if (linearLayout == null) return;
        String num = "0";
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            LRTextView textView = (LRTextView) linearLayout.getChildAt(i);
            if (textView != null) {
                if (type == 1) {
                    num = sectionList.get(i).getHome();
                } else if (type == 2) {
                    num = sectionList.get(i).getAway();
                }
                // An empty value shows "0"; any other value is passed to NumberUtils.keepNDecimals
                // with 0.
                textView.setText(TextUtils.isEmpty(num) ? "0" : NumberUtils.keepNDecimals(num, 0));
            }
        }
    }

    /**
     * Clears both rows first so switching rounds does not stack icons; when no "DragonIcons"
     * section exists, both rows stay empty.
     */
    private void setDragon(List<DjfLiveDetailDataBean.SectionListBean> sectionList) {
        flowHomeAttr.removeAllViews();
        flowAwayAttr.removeAllViews();
        if (sectionList == null || sectionList.isEmpty()) return;
        DjfLiveDetailDataBean.SectionListBean sectionListBean = findDesireSectionData(sectionList, "DragonIcons");
        if (sectionListBean == null) return;
        List<String> homeList = sectionListBean.getHomeList();
        List<String> awayList = sectionListBean.getAwayList();

        setDragonIcon(flowHomeAttr, homeList);
        setDragonIcon(flowAwayAttr, awayList);
    }

    /**
     * Each entry is a numeric dragon code; empty or non-digit entries are skipped, and codes other
     * than the five cases add no icon.
     */
    private void setDragonIcon(FlowLayout flowLayout, List<String> dragons) {
        if (dragons == null || dragons.isEmpty()) return;
        for (String attr : dragons) {
            if (!TextUtils.isEmpty(attr)&&TextUtils.isDigitsOnly(attr)) {
                int type = Integer.parseInt(attr);
                // 2火 3水 4土 5风 7远古
                switch (type) {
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
    }

    /**
     * Reads the section keyed "Pick"; returning early leaves whatever images the slots already
     * hold.
     */
    private void setPickedRoles(List<DjfLiveDetailDataBean.SectionListBean> sectionList) {
        if (sectionList == null || sectionList.isEmpty()) return;
        DjfLiveDetailDataBean.SectionListBean sectionListBean = findDesireSectionData(sectionList, "Pick");
        if (sectionListBean == null) return;
        List<String> homePicked = sectionListBean.getHomeList();
        List<String> awayPicked = sectionListBean.getAwayList();

        setPickedRolesIcon(flowHomePicked, homePicked);
        setPickedRolesIcon(flowAwayPicked, awayPicked);
    }

    /**
     * Slot i loads URL i and slots past the list are cleared: with three picks, slots 0 to 2 load
     * images and slots 3 and 4 are emptied. An empty or null list returns without touching any
     * slot.
     */
    private void setPickedRolesIcon(FlowLayout flowLayout, List<String> pickList) {
        if (flowLayout == null) return;
        if (pickList == null || pickList.isEmpty()) return;
        int size = flowLayout.getChildCount();
        for (int i = 0; i < size; i++) {
            View child = flowLayout.getChildAt(i);
            LRImageView iv = child.findViewById(R.id.iv_roles);
            if (iv != null) {
                if (i < pickList.size()) {
                    LRImgLoadUtil.load(iv, pickList.get(i), 0);
                } else {
                    iv.setImageDrawable(null);
                }
            }
        }
    }


    /**
     * Shows the first modeData entry's event log; a round with status 3 gets one extra end event
     * appended.
     */
    private void setEventList() {
        if (mCurrentData.getModeData() == null || mCurrentData.getModeData().isEmpty() || mCurrentData.getModeData().get(0) == null)
            return;
        // Copies into a new list so the appended end event is not added to the bean's own event
        // list.
        List<GameEventBean> list = new ArrayList<>(mCurrentData.getModeData().get(0).getEventLogList());
        if (mCurrentData.getSingleStatus() == 3) {
            // The end marker has side 1 for a home win, 2 for an away win, and no side set when
            // neither flag is true; its time is the round's time.
            GameEventBean event = new GameEventBean();
            event.setEnd(true);

            if (mCurrentData.isHomeWin()) {
                event.setSide(1);
            } else if (mCurrentData.isAwayWin()) {
                event.setSide(2);
            }

            event.setEndTime(mCurrentData.getTimes());
            list.add(event);

            // Team sides and logos are passed to the adapter only for rounds with status 3.
            mEventAdapter.setHomeData(mCurrentData.getHomeSide(), mCurrentData.getHomeLogo());
            mEventAdapter.setAwayData(mCurrentData.getAwaySide(), mCurrentData.getAwayLogo());
        }
        mEventAdapter.setNewData(list);
    }

    /**
     * Returns the first non-null section whose key equals keyName, or null; calling equals on
     * keyName means a section with a null key never matches.
     */
    private DjfLiveDetailDataBean.SectionListBean findDesireSectionData(List<DjfLiveDetailDataBean.SectionListBean> sectionList, String keyName) {
        for (DjfLiveDetailDataBean.SectionListBean data : sectionList) {
            if (data != null && keyName.equals(data.getKey())) {
                return data;
            }
        }
        return null;
    }

    /**
     * Builds one round from matchBean when the detail data has no rounds: ids and scores go
     * through NumberUtils.toInt and the status is copied from getStatusAll.
     */
    private void setEmptyData() {
        if (matchBean == null) return;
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
        mCurrentData.setSingleStatus(matchBean.getStatusAll());
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        // The synthetic round gets a fixed tab label so the tab adapter has a name to show.
        mCurrentData.setModeName("第一局");
        mDataList.add(mCurrentData);
        // Goes through setRoundTabData so the single tab is selected and mCurrentData is read back
        // from the adapter. Only the header is drawn, because this round has no mode data for
        // setEventList.
        setRoundTabData();
        setTeamInfo();
    }

    /**
     * Gives timeline items vertical spacing and draws a gray connector line with end dots under
     * each visible item.
     */
    private static class EventRecyclerItemDecoration extends RecyclerView.ItemDecoration {

        private Paint mPaint;
        private StyleNumbers style = StyleNumbers.I();
        private int mTopSpacing;
        private int mBottomSpacing;
        private int mItemSpacing;


        public EventRecyclerItemDecoration() {
            mPaint = new Paint();
            mPaint.setStyle(Paint.Style.FILL);
            // The 0.5dp stroke width sets the thickness of the lines; the FILL style also fills
            // the end dots.
            mPaint.setStrokeWidth(style.DP_0_5);
            mPaint.setColor(Color.parseColor("#D4D4D4"));
            mTopSpacing = style.DP_8;
            mBottomSpacing = style.DP_8;
            mItemSpacing = style.DP_20;
        }

        @Override
        public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.onDrawOver(c, parent, state);
            for (int i = 0; i < parent.getChildCount(); i++) {
                View view = parent.getChildAt(i);
                if (parent.getAdapter() == null) continue;
                if (parent.getAdapter() instanceof LOLEventRecyclerAdapter){
                    int position = parent.getChildAdapterPosition(view);
                    if (parent.getAdapter().getItemViewType(position) == 2) return;
                }
                if (view != null) {
                    // Centres the line on the item, shifted 0.5dp left: an item with left 0 and
                    // width 300 gives 150 minus DP_0_5.
                    float baseX = view.getLeft() + view.getWidth() / 2f - style.DP_0_5;
                    float startY = view.getBottom();
                    // The line is 40dp long, which matches the gap between items: 20dp bottom
                    // offset of one item plus 20dp top offset of the next.
                    float stopY = view.getBottom() + style.DP_40;
                    c.drawLine(baseX, startY, baseX, stopY, mPaint);
                    c.drawCircle(baseX, startY, style.DP_1, mPaint);
                    c.drawCircle(baseX, stopY, style.DP_1, mPaint);
                }
            }
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildAdapterPosition(view);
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
    }
}
