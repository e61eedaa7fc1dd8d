/*
 * Shows the per-map log of one esports match, keyed by the match id passed in by launch, using map
 * entries that PushUtils holds for that id. onCreate reads the id and fetches the list, then
 * initView, then initLegendLayout. initView sizes the views, builds up to three map tabs and
 * selects the last map. setSelectSchedule fills the header and the shared mList for one map. Tab
 * clicks in onClick switch maps through setSelectSchedule, the help and close buttons toggle the
 * legend panel, and onDestroy clears the stored list for the match.
 */
package com.norrilin.nnleraylib.lrnative.activity.match;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.ConstantsBean;
import com.norrilin.nnleraylib.bean.match.DjfLiveDetailCatoryBean;
import com.norrilin.nnleraylib.bean.match.DjfLiveDetailDataBean;
import com.norrilin.nnleraylib.bean.match.GameEventBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.match.adapter.CsJournalAdapter;
import com.norrilin.nnleraylib.net.PushUtils;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.ArrayList;
import java.util.List;

public class CsJournalActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView rvJournal;
    private CsJournalAdapter journalAdapter;
    /**
     * The adapter keeps this same list object, so setSelectSchedule replaces its contents in place
     * rather than assigning a new list.
     */
    private List<GameEventBean> mList = new ArrayList<>();
    private ImageView ivHomeFirstGun, ivAwayFirstGun, ivHomeSecondGun, ivAwaySecondGun,
            ivHomeKill5, ivHomeKill10, ivAwayKill5, ivAwayKill10;
    private LRImageView ivHomeLogo, ivAwayLogo;
    private LRTextView tvHomeScore, tvAwayScore,
            tvFirstText, tvSecondText,
            tvHomeFirstNumber, tvAwayFirstNumber,
            tvHomeSecondNumber, tvAwaySecondNumber,
            tvHomeName, tvAwayName, tvJournal, tvStatus,
            tvLeftSchedule, tvLeftStatus,tvCenterSchedule, tvCenterStatus,tvRightSchedule, tvRightStatus;
    private String matchId;
    /**
     * Can be null or empty when PushUtils holds nothing for the match; initView and onClick both
     * check for that before indexing.
     */
    private List<DjfLiveDetailCatoryBean.ModeDataListBean> modeDataEventList;
    /**
     * Index into modeDataEventList of the map now shown; stays 0 when the list is empty, and
     * onClick compares against it to skip reselecting the same tab.
     */
    private int currentSchedule;
    private LinearLayout llLegend;
    private ImageView ivHelp;
    private LinearLayout layoutLeft,layoutCenter,layoutRight;

    /**
     * The extra key "matchId" must match the key onCreate reads back.
     */
    public static void launch(BaseActivity mContext,
                              String matchId) {
        Intent intent = new Intent(mContext, CsJournalActivity.class);
        intent.putExtra("matchId", matchId);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cs_journal);
        setStatusBarColor(mContext, R.color.white,true);
        // matchId and the list must be set before initView, because initView reads
        // modeDataEventList to build the tabs and select a map.
        matchId = getIntent().getStringExtra("matchId");
        modeDataEventList = PushUtils.I().getModeDataList(matchId);
        initView();
        // Runs after initView and assigns llLegend, which the help and close branches of onClick
        // depend on.
        initLegendLayout();
    }

    private void initView() {
        ivHomeFirstGun = findViewById(R.id.ivHomeFirstGun);
        ivAwayFirstGun = findViewById(R.id.ivAwayFirstGun);
        ivHomeSecondGun = findViewById(R.id.ivHomeSecondGun);
        ivAwaySecondGun = findViewById(R.id.ivAwaySecondGun);
        ivHomeKill5 = findViewById(R.id.ivHomeKill5);
        tvHomeScore = findViewById(R.id.tvHomeScore);
        tvAwayScore = findViewById(R.id.tvAwayScore);
        MethodBean.setTextViewSize_52(tvHomeScore);
        MethodBean.setTextViewSize_52(tvAwayScore);
        MethodBean.setMargin(tvHomeScore, style_2.DP_11, 0, 0, 0);
        MethodBean.setMargin(tvAwayScore, 0, 0, style_2.DP_11, 0);
        MethodBean.setViewMarginWithLinear(true, ivHomeKill5, style_2.DP_10, style_2.DP_10, 0, 0, style_2.DP_5, 0);
        ivHomeKill10 = findViewById(R.id.ivHomeKill10);
        MethodBean.setLayoutSize(ivHomeKill10, style_2.DP_10, style_2.DP_10);
        ivAwayKill5 = findViewById(R.id.ivAwayKill5);
        MethodBean.setLayoutSize(ivAwayKill5, style_2.DP_10, style_2.DP_10);
        ivAwayKill10 = findViewById(R.id.ivAwayKill10);
        MethodBean.setViewMarginWithLinear(true, ivAwayKill10, style_2.DP_10, style_2.DP_10, style_2.DP_5, 0, 0, 0);

        tvFirstText = findViewById(R.id.tvFirstText);
        MethodBean.setTextViewSize_28(tvFirstText);
        tvSecondText = findViewById(R.id.tvSecondText);
        MethodBean.setTextViewSize_28(tvSecondText);
        tvHomeFirstNumber = findViewById(R.id.tvHomeFirstNumber);
        MethodBean.setViewMarginWithLinear(true, tvHomeFirstNumber, style_2.DP_22, 0, style_2.DP_5, 0, 0, 0);
        tvAwayFirstNumber = findViewById(R.id.tvAwayFirstNumber);
        MethodBean.setViewMarginWithLinear(true, tvAwayFirstNumber, style_2.DP_22, 0, style_2.DP_5, 0, 0, 0);
        tvHomeSecondNumber = findViewById(R.id.tvHomeSecondNumber);
        MethodBean.setViewMarginWithLinear(true, tvHomeSecondNumber, style_2.DP_22, 0, style_2.DP_5, 0, 0, 0);
        tvAwaySecondNumber = findViewById(R.id.tvAwaySecondNumber);
        MethodBean.setViewMarginWithLinear(true, tvAwaySecondNumber, style_2.DP_22, 0, style_2.DP_5, 0, 0, 0);

        MethodBean.setLayoutSize(findViewById(R.id.viewHead), 0, style_2.DP_214);
        // The top margin adds the status bar height to 15dp so the top row sits below the status
        // bar.
        MethodBean.setMargin(findViewById(R.id.layoutTop), style_2.DP_9, style_2.statusBarHeight + style_2.DP_15, style_2.DP_9, 0);
        ImageView ivBack = findViewById(R.id.ivBack);
        MethodBean.setMargin(ivBack, style_2.DP_26, style_2.DP_26, style_2.DP_6, 0, 0, 0, true);
        ivBack.setPadding(style_2.DP_3, style_2.DP_3, style_2.DP_3, style_2.DP_3);
        ivBack.setOnClickListener(this);
        findViewById(R.id.ivShare).setOnClickListener(this);

        ivHelp = findViewById(R.id.ivHelp);
        MethodBean.setMargin(ivHelp, 0, 0, style_2.DP_14, style_2.DP_18);
        ivHelp.setOnClickListener(this);
        //关闭图例
        ImageView iv_close = findViewById(R.id.iv_close);
        MethodBean.setLayoutSize(iv_close, style_2.DP_23, -1);
        iv_close.setOnClickListener(this);
        layoutCenter = findViewById(R.id.layoutCenter);
        MethodBean.setViewMarginWithRelative(true, layoutCenter, style_2.DP_82, style_2.DP_28, style_2.DP_12, 0, style_2.DP_12, 0);
        tvCenterSchedule = findViewById(R.id.tvCenterSchedule);
        MethodBean.setTextViewSize_16(tvCenterSchedule);
        MethodBean.setLayoutSize(tvCenterSchedule, style_2.DP_45, style_2.DP_12);
        tvCenterStatus = findViewById(R.id.tvCenterStatus);
        MethodBean.setLayoutSize(tvCenterStatus, style_2.DP_55, style_2.DP_12);
        MethodBean.setTextViewSize_18(tvCenterStatus);
        layoutLeft = findViewById(R.id.layoutLeft);
        MethodBean.setLayoutSize(layoutLeft, style_2.DP_82, style_2.DP_28);
        tvLeftSchedule = findViewById(R.id.tvLeftSchedule);
        MethodBean.setTextViewSize_16(tvLeftSchedule);
        MethodBean.setLayoutSize(tvLeftSchedule, style_2.DP_45, style_2.DP_12);
        tvLeftStatus = findViewById(R.id.tvLeftStatus);
        MethodBean.setLayoutSize(tvLeftStatus, style_2.DP_55, style_2.DP_12);
        MethodBean.setTextViewSize_18(tvLeftStatus);
        layoutRight = findViewById(R.id.layoutRight);
        MethodBean.setLayoutSize(layoutRight, style_2.DP_82, style_2.DP_28);
        tvRightSchedule = findViewById(R.id.tvRightSchedule);
        MethodBean.setTextViewSize_16(tvRightSchedule);
        MethodBean.setLayoutSize(tvRightSchedule, style_2.DP_45, style_2.DP_12);
        tvRightStatus = findViewById(R.id.tvRightStatus);
        MethodBean.setLayoutSize(tvRightStatus, style_2.DP_55, style_2.DP_12);
        MethodBean.setTextViewSize_18(tvRightStatus);
        layoutLeft.setOnClickListener(this);
        layoutCenter.setOnClickListener(this);
        layoutRight.setOnClickListener(this);

        ivHomeLogo = findViewById(R.id.ivHomeLogo);
        MethodBean.setViewMarginWithRelative(true, ivHomeLogo, style_2.DP_60, style_2.DP_60, style_2.DP_14, style_2.DP_26, 0, 0);
        ivAwayLogo = findViewById(R.id.ivAwayLogo);
        MethodBean.setViewMarginWithRelative(true, ivAwayLogo, style_2.DP_60, style_2.DP_60, 0, 0, style_2.DP_14, 0);
        tvHomeName = findViewById(R.id.tvHomeName);
        MethodBean.setTextViewSize_30(tvHomeName);
        MethodBean.setViewMarginWithRelative(true, tvHomeName, style_2.DP_76, 0, style_2.DP_10, style_2.DP_6, 0, 0);
        tvAwayName = findViewById(R.id.tvAwayName);
        MethodBean.setTextViewSize_30(tvAwayName);
        MethodBean.setViewMarginWithRelative(true, tvAwayName, style_2.DP_76, 0, 0, style_2.DP_6, style_2.DP_10, 0);
        tvJournal = findViewById(R.id.tvJournal);
        MethodBean.setLayoutSize(tvJournal, 0, style_2.DP_32);
        tvJournal.setPadding(style_2.DP_13, 0, 0, 0);
        rvJournal = findViewById(R.id.rvJournal);
        // The helper sets up the RecyclerView for a vertical list; the adapter is attached below
        // with the still-empty mList.
        MethodBean.setRvNoExceptionVertical(rvJournal, mContext);
        tvStatus = findViewById(R.id.tvStatus);
        MethodBean.setTextViewSize_18(tvStatus);
        MethodBean.setLayoutSize(tvStatus, style_2.DP_84, style_2.DP_12);
        // The adapter is created before any data exists; setSelectSchedule fills mList and
        // notifies it.
        journalAdapter = new CsJournalAdapter(mContext, mList);
        rvJournal.setAdapter(journalAdapter);

        // Tabs by map count: one map shows only the center tab with entry 0; two show left (entry
        // 0) and center (entry 1); three add right (entry 2). With more than three, only the
        // center tab is filled, from entry 0.
        if (modeDataEventList != null && modeDataEventList.size() > 0) {
            // The last map is selected first; for example, three maps give currentSchedule 2, so
            // the right tab gets the selected background.
            currentSchedule = modeDataEventList.size() - 1;
            layoutLeft.setVisibility(View.GONE);
            layoutRight.setVisibility(View.GONE);
            if(modeDataEventList.size()==2){
                layoutLeft.setVisibility(View.VISIBLE);
                setTopScheduleText(modeDataEventList.get(0), tvLeftSchedule, tvLeftStatus);
                setTopScheduleText(modeDataEventList.get(1), tvCenterSchedule, tvCenterStatus);
            }else if(modeDataEventList.size()==3){
                layoutLeft.setVisibility(View.VISIBLE);
                setTopScheduleText(modeDataEventList.get(0), tvLeftSchedule, tvLeftStatus);
                setTopScheduleText(modeDataEventList.get(1), tvCenterSchedule, tvCenterStatus);
                layoutRight.setVisibility(View.VISIBLE);
                setTopScheduleText(modeDataEventList.get(2), tvRightSchedule, tvRightStatus);
            }else {
                setTopScheduleText(modeDataEventList.get(0), tvCenterSchedule, tvCenterStatus);
            }
            setSelectSchedule(currentSchedule);
            // Team logos and names come from entry 0 only and are not changed when another map is
            // selected.
            ivHomeLogo.loadImageWithDefault(modeDataEventList.get(0).getHomeLogo(), ConstantsBean.DEFEULT_HOMEICON);
            tvHomeName.setText(modeDataEventList.get(0).getHomeName());
            ivAwayLogo.loadImageWithDefault(modeDataEventList.get(0).getAwayLogo(), ConstantsBean.DEFEULT_AWAYICON);
            tvAwayName.setText(modeDataEventList.get(0).getAwayName());
        } else {
            layoutLeft.setVisibility(View.GONE);
            layoutRight.setVisibility(View.GONE);
            tvCenterSchedule.setText("第一局");
            tvCenterStatus.setText("未开始");
            layoutCenter.setBackgroundResource(R.drawable.icon_schedule_bg);
        }
    }

    /**
     * Needs a valid index into modeDataEventList whose getModeData() has at least one element,
     * since element 0 is read without a check. Section 0 fills the first-half row, section 1 the
     * second-half row, and section 2 only sets the kill icons.
     */
    private void setSelectSchedule(int position) {
        // Appending "" turns the numeric score into a String, so the text overload of setText is
        // used and the number is not taken as a resource id.
        tvHomeScore.setText(modeDataEventList.get(position).getHomeScore() + "");
        tvAwayScore.setText(modeDataEventList.get(position).getAwayScore() + "");
        tvStatus.setText(modeDataEventList.get(position).getMapEnName());
        List<DjfLiveDetailDataBean.SectionListBean> sectionList =
                modeDataEventList.get(position).getModeData().get(0).getSectionList();

        // Every half label, number and icon is reset first so nothing from the map shown before is
        // left when this map has fewer sections.
        tvFirstText.setText("上半场");
        tvHomeFirstNumber.setText("0");
        tvAwayFirstNumber.setText("0");
        tvSecondText.setText("下半场");
        tvHomeSecondNumber.setText("0");
        tvAwaySecondNumber.setText("0");
        ivHomeFirstGun.setVisibility(View.GONE);
        ivAwayFirstGun.setVisibility(View.GONE);
        ivHomeSecondGun.setVisibility(View.GONE);
        ivAwaySecondGun.setVisibility(View.GONE);
        ivHomeKill5.setVisibility(View.GONE);
        ivHomeKill10.setVisibility(View.GONE);
        ivAwayKill5.setVisibility(View.GONE);
        ivAwayKill10.setVisibility(View.GONE);

        if (sectionList != null) {
            if (sectionList.size() > 0) {
                tvFirstText.setText(sectionList.get(0).getKey());
                tvHomeFirstNumber.setText(sectionList.get(0).getHome());
                tvAwayFirstNumber.setText(sectionList.get(0).getAway());
                // For the half rows, only the first entry of each side's list is checked. Only "1"
                // and "16" show an icon; any other value leaves the icon hidden.
                if (sectionList.get(0).getHomeList() != null &&
                        sectionList.get(0).getHomeList().size() > 0) {
                    // For the half rows, only the first entry of each side's list is checked. Only
                    // "1" and "16" show an icon; any other value leaves the icon hidden.
                    if (sectionList.get(0).getHomeList().get(0).equals("1")) {
                        ivHomeFirstGun.setVisibility(View.VISIBLE);
                        ivHomeFirstGun.setImageResource(R.drawable.icon_blue_gun1);
                    } else if (sectionList.get(0).getHomeList().get(0).equals("16")) {
                        ivHomeFirstGun.setVisibility(View.VISIBLE);
                        ivHomeFirstGun.setImageResource(R.drawable.icon_blue_gun16);
                    }
                }
                if (sectionList.get(0).getAwayList() != null &&
                        sectionList.get(0).getAwayList().size() > 0) {
                    if (sectionList.get(0).getAwayList().get(0).equals("1")) {
                        ivAwayFirstGun.setVisibility(View.VISIBLE);
                        ivAwayFirstGun.setImageResource(R.drawable.icon_blue_gun1);
                    } else if (sectionList.get(0).getAwayList().get(0).equals("16")) {
                        ivAwayFirstGun.setVisibility(View.VISIBLE);
                        ivAwayFirstGun.setImageResource(R.drawable.icon_blue_gun16);
                    }
                }
            }
            // The second-half row is filled only when a second section exists; otherwise it keeps
            // the reset label and zero counts.
            if (sectionList.size() > 1) {
                tvSecondText.setText(sectionList.get(1).getKey());
                tvHomeSecondNumber.setText(sectionList.get(1).getHome());
                tvAwaySecondNumber.setText(sectionList.get(1).getAway());
                if (sectionList.get(1).getHomeList() != null &&
                        sectionList.get(1).getHomeList().size() > 0) {
                    if (sectionList.get(1).getHomeList().get(0).equals("1")) {
                        ivHomeSecondGun.setVisibility(View.VISIBLE);
                        ivHomeSecondGun.setImageResource(R.drawable.icon_blue_gun1);
                    } else if (sectionList.get(1).getHomeList().get(0).equals("16")) {
                        ivHomeSecondGun.setVisibility(View.VISIBLE);
                        ivHomeSecondGun.setImageResource(R.drawable.icon_blue_gun16);
                    }
                }
                if (sectionList.get(1).getAwayList() != null &&
                        sectionList.get(1).getAwayList().size() > 0) {
                    if (sectionList.get(1).getAwayList().get(0).equals("1")) {
                        ivAwaySecondGun.setVisibility(View.VISIBLE);
                        ivAwaySecondGun.setImageResource(R.drawable.icon_blue_gun1);
                    } else if (sectionList.get(1).getAwayList().get(0).equals("16")) {
                        ivAwaySecondGun.setVisibility(View.VISIBLE);
                        ivAwaySecondGun.setImageResource(R.drawable.icon_blue_gun16);
                    }
                }
            }
            // Unlike the half rows, every entry of section 2 is scanned, so a list such as ["5",
            // "10"] shows both the five-kill and the ten-kill icon for that side.
            if (sectionList.size() > 2) {
                if (sectionList.get(2).getHomeList() != null) {
                    for (String s : sectionList.get(2).getHomeList()) {
                        if (s.equals("5")) {
                            ivHomeKill5.setVisibility(View.VISIBLE);
                            ivHomeKill5.setImageResource(R.drawable.icon_cs_fivekills);
                        } else if (s.equals("10")) {
                            ivHomeKill10.setVisibility(View.VISIBLE);
                            ivHomeKill10.setImageResource(R.drawable.icon_cs_tenkills);
                        }
                    }
                }
                if (sectionList.get(2).getAwayList() != null) {
                    for (String s : sectionList.get(2).getAwayList()) {
                        if (s.equals("5")) {
                            ivAwayKill5.setVisibility(View.VISIBLE);
                            ivAwayKill5.setImageResource(R.drawable.icon_cs_fivekills);
                        } else if (s.equals("10")) {
                            ivAwayKill10.setVisibility(View.VISIBLE);
                            ivAwayKill10.setImageResource(R.drawable.icon_cs_tenkills);
                        }
                    }
                }
            }
        }

        // Clearing and refilling the shared list, then notifying, redraws the log for the chosen
        // map with the adapter it already has.
        mList.clear();
        mList.addAll(modeDataEventList.get(position).getModeData().get(0).getEventLogList());
        journalAdapter.notifyDataSetChanged();

        // The chosen tab gets the selected background and the other two the unselected one.
        // Positions above 2 match no branch and leave all three backgrounds as they were.
        if (position == 0) {
            layoutLeft.setBackgroundResource(R.drawable.icon_schedule_bg);
            layoutCenter.setBackgroundResource(R.drawable.icon_schedule_bg_un);
            layoutRight.setBackgroundResource(R.drawable.icon_schedule_bg_un);
        } else if (position == 1) {
            layoutLeft.setBackgroundResource(R.drawable.icon_schedule_bg_un);
            layoutCenter.setBackgroundResource(R.drawable.icon_schedule_bg);
            layoutRight.setBackgroundResource(R.drawable.icon_schedule_bg_un);
        } else if (position == 2) {
            layoutLeft.setBackgroundResource(R.drawable.icon_schedule_bg_un);
            layoutCenter.setBackgroundResource(R.drawable.icon_schedule_bg_un);
            layoutRight.setBackgroundResource(R.drawable.icon_schedule_bg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the list PushUtils holds for this match, paired with the getModeDataList call in
        // onCreate.
        PushUtils.I().clearModeDataList(matchId);
    }

    /**
     * Puts the map name into tv and a status label into tvStatus from getSingleStatus. Codes the
     * switch does not list leave tvStatus unchanged.
     */
    private void setTopScheduleText(DjfLiveDetailCatoryBean.ModeDataListBean modeData, LRTextView tv, LRTextView tvStatus) {
        tv.setText(modeData.getModeName());
        switch (modeData.getSingleStatus()) {
            case -1:
                tvStatus.setText("删除");
                break;
            case 1:
                tvStatus.setText("未开始");
                break;
            case 2:
                tvStatus.setText("进行中...");
                break;
            case 3:
                // For a finished map the scores pick the label. With 16 to 12, the home name plus
                // the win suffix is shown; with equal scores, the draw label.
                if (modeData.getHomeScore() > modeData.getAwayScore()) {
                    tvStatus.setText(modeData.getHomeName() + "胜");
                } else if (modeData.getHomeScore() < modeData.getAwayScore()) {
                    tvStatus.setText(modeData.getAwayName() + "胜");
                } else {
                    tvStatus.setText("平局");
                }
                break;
            case 11:
                tvStatus.setText("中断");
                break;
            case 12:
                tvStatus.setText("取消");
                break;
            case 13:
                tvStatus.setText("延期");
                break;
            case 14:
                tvStatus.setText("腰斩");
                break;
            case 15:
                tvStatus.setText("待定");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // ivShare also has this listener, but no branch matches its id, so its clicks do nothing
        // here.
        if (v.getId() == R.id.ivBack) {
            finish();
        }else if (v.getId() == R.id.ivHelp) {
            // The help button and the legend are shown one at a time; the close branch below
            // reverses this.
            llLegend.setVisibility(View.VISIBLE);
            ivHelp.setVisibility(View.GONE);
        }else if (v.getId() == R.id.iv_close) {
            ivHelp.setVisibility(View.VISIBLE);
            llLegend.setVisibility(View.GONE);
        }else if(v.getId()==R.id.layoutLeft){
            // Each tab branch returns early when that map is already shown, so the view is not
            // rebuilt for nothing.
            if(currentSchedule==0)return;
            currentSchedule = 0;
            setSelectSchedule(0);
        }else if(v.getId()==R.id.layoutCenter){
            if(currentSchedule==1)return;
            // The size check keeps a click on the only tab, or on the empty-data tab, from reading
            // index 1 of a list that is too short or null.
            if(modeDataEventList!=null&&modeDataEventList.size()>1) {
                currentSchedule = 1;
                setSelectSchedule(1);
            }
        }else if(v.getId()==R.id.layoutRight){
            // Left and right need no size check because initView makes them visible only when two
            // or three maps exist.
            if(currentSchedule==2)return;
            currentSchedule = 2;
            setSelectSchedule(2);
        }
    }

    /**
     * 初始化底部图例布局
     */
    private void initLegendLayout() {
        // The close button found below has the same size and listener as in initView; setting them
        // again here has the same effect.
        llLegend = findViewById(R.id.ll_legend);
        llLegend.setTag(true);
        MethodBean.setLayoutSize(llLegend, -1, style_2.DP_58);
        ImageView iv_close = findViewById(R.id.iv_close);
        MethodBean.setLayoutSize(iv_close, style_2.DP_23, -1);
        iv_close.setOnClickListener(this);
        MethodBean.setLayoutSize(findViewById(R.id.v_line), style_2.DP_0_5, -1);
        LinearLayout scoreLayout = findViewById(R.id.ll_legend_score);
        LinearLayout dragonLayout = findViewById(R.id.ll_legend_dragon);

        // Labels and icons pair by index, so each icon array must be at least as long as its label
        // array.
        String[] sorceLegend = new String[]{"退出游戏", "进入游戏", "击杀", "爆头", "自杀"};
        int[] sorceLegendIcon = new int[]{R.drawable.icon_game_exit,  R.drawable.icon_game_in,R.drawable.icon_game_kill,
                R.drawable.icon_game_blow,R.drawable.icon_game_own_kill};
        String[] dragonLegend = new String[]{"放置炸弹", "拆除炸弹", "胜利"};
        int[] dragonLegendIcon = new int[]{R.drawable.icon_game_place, R.drawable.icon_game_dismantle,R.drawable.icon_game_win};
        // The first row gets five entries and the second row three; fillLegendData pads both rows
        // to the same column count.
        fillLegendData(scoreLayout, sorceLegend, sorceLegendIcon, dragonLayout, dragonLegend, dragonLegendIcon);

    }
    /**
     * Always builds five cells per row whatever the array lengths, so a longer array is cut off
     * after five. A shorter one gets blank cells with weight 1 so the two rows keep matching
     * columns.
     */
    private void fillLegendData(LinearLayout scoreLayout, String[] sorceLegend, int[] sorceLegendIcon, LinearLayout dragonLayout, String[] dragonLegend, int[] dragonLegendIcon) {
        for (int i = 0; i < 5; i++) {
            LRTextView tv = new LRTextView(this);
            tv.setTextColor(0xffffffff);
            tv.setCompoundDrawablePadding(style_2.DP_10);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            MethodBean.setTextViewSize_24(tv);
            // Labels longer than two characters get weight 1.5 instead of 1; a four-character
            // label gets 1.5 and a two-character label keeps 1.
            float preweight = 1, prelinweight = 1;
            if (i < sorceLegend.length) {
                tv.setText(sorceLegend[i]);
                if (!TextUtils.isEmpty(sorceLegend[i]) && sorceLegend[i].length() > 2)
                    preweight = 1.5f;
                tv.setCompoundDrawablesWithIntrinsicBounds(getShownDrawable(sorceLegendIcon[i]), null, null, null);
            }
            LRTextView tvLinear = new LRTextView(this);
            tvLinear.setTextColor(0xffffffff);
            tvLinear.setCompoundDrawablePadding(style_2.DP_10);
            tvLinear.setGravity(Gravity.CENTER_VERTICAL);
            MethodBean.setTextViewSize_24(tvLinear);
            if (i < dragonLegend.length) {
                tvLinear.setText(dragonLegend[i]);
                if (!TextUtils.isEmpty(dragonLegend[i]) && dragonLegend[i].length() > 2)
                    prelinweight = 1.5f;
                tvLinear.setCompoundDrawablesWithIntrinsicBounds(getShownDrawable(dragonLegendIcon[i]), null, null, null);
            }

            // Zero width with a weight lets each row split its width by weight; -1 is
            // MATCH_PARENT, so each cell fills the row height.
            LinearLayout.LayoutParams preparams = new LinearLayout.LayoutParams(0, -1);
            LinearLayout.LayoutParams prelinparams = new LinearLayout.LayoutParams(0, -1);
            preparams.weight = preweight;
            preparams.gravity = Gravity.CENTER;
            preparams.leftMargin = style_2.DP_4;
            prelinparams.weight = prelinweight;
            prelinparams.gravity = Gravity.CENTER;
            prelinparams.leftMargin = style_2.DP_4;

            // Only the fifth cell gets an extra right margin, keeping the last column off the
            // row's right edge.
            if (i == 4) {
                preparams.rightMargin = style_2.DP_8;
                prelinparams.rightMargin = style_2.DP_8;
            }
            tv.setLayoutParams(preparams);
            scoreLayout.addView(tv);
            tvLinear.setLayoutParams(prelinparams);
            dragonLayout.addView(tvLinear);
        }
    }

    /**
     * Loads the icon with ContextCompat and sets 26dp square bounds. A null drawable from the load
     * skips setBounds and is returned as is.
     */
    private Drawable getShownDrawable(int resId) {
        Drawable pdDrawable = ContextCompat.getDrawable(this, resId);
        if (pdDrawable != null)
            pdDrawable.setBounds(0, 0, style_2.DP_26, style_2.DP_26);
        return pdDrawable;
    }
}
