/*
 * Shows a per-player comparison panel for a match: mode tabs, the two teams, one featured player
 * per side with up to two smaller avatars, win/loss counts with a pie chart, one bar row per
 * statistic, and up to three heroes per side. The constructor inflates the layout, initView finds
 * and sizes every view and wires the listeners, and initDatas fetches the match detail once. Its
 * success callback stores the whole response in catoryBean, picks the mode at playerPos into
 * modeDataListBean, then calls setTopInfo and setPlayerData. After that, tab clicks, avatar
 * rotation and the play-times popup change playerPos, homePlayerPos, awayPlayerPos or timesPos and
 * call setPlayerData again, which rebuilds the panel from the data already held, with no further
 * request.
 */
package com.norrilin.nnleraylib.lrnative.activity.match.view;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.match.DjfLiveDetailCatoryBean;
import com.norrilin.nnleraylib.bean.match.DjfLiveDetailDataBean;
import com.norrilin.nnleraylib.bean.match.DjfLivePlayerBean;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.match.DjPlayerDetailActivity;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.lrnative.view.CustomDimPopupWindow;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.NumberUtils;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;
import com.norrilin.nnleraylib.view.progressindicator.CircleDrawMethod;
import com.norrilin.nnleraylib.view.progressindicator.PKDrawMethod;
import com.norrilin.nnleraylib.view.progressindicator.PKIndicatorBar;
import com.norrilin.nnleraylib.view.progressindicator.ProportionalDrawMethod;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * View for one match, built from the match bean and a category value that is passed on to the
 * player detail screen. All the state it keeps is in the fields below, and setPlayerData reads
 * that state again on every redraw.
 */
public class DjfDotaPlayerView extends BaseView {

    /**
     * The hosting activity. It is used for inflating views, resolving colors, launching the player
     * detail screen and anchoring the popup window.
     */
    private BaseActivity mContext;
    /**
     * The match being shown. Only its match id is read, as the key of the detail request.
     */
    private MatchBean dataBean;

    private View dataView;
    private LRTextView tvPos1, tvPos2, tvPos3, tvPos4, tvPos5;
    private LRImageView ivHomeLogo, ivAwayLogo, ivHomePosPlayer, ivAwayPosPlayer;
    private View vHomeExchange, vAwayExchange;
    private View llData, llHero;
    private LRImageView ivHomeHero1, ivHomeHero2, ivHomeHero3, ivAwayHero1, ivAwayHero2, ivAwayHero3;
    private LRTextView tvHomeHero1, tvHomeHero2, tvHomeHero3, tvAwayHero1, tvAwayHero2, tvAwayHero3;
    private LRTextView tvHomeName, tvAwayName, tvHomePosName, tvAwayPosName;
    private LRImageView ivHomeTb1, ivHomeTb2, ivAwayTb1, ivAwayTb2;
    private LRTextView tvHomeWin, tvHomeLose, tvAwayWin, tvAwayLose;
    private LRTextView tvHomePercent, tvAwayPercent, tvPlayTimes;
    private PKIndicatorBar pieBar;
    private LinearLayout chartLayout;
    /**
     * The whole response from the last successful request. It is null until onWin stores it, and
     * the tab listener returns early while it is null.
     */
    private DjfLiveDetailCatoryBean catoryBean;
    /**
     * The mode currently selected from catoryBean's list. It is the only data source for
     * setTopInfo and setPlayerData.
     */
    private DjfLiveDetailCatoryBean.ModeDataListBean modeDataListBean;
    /**
     * Colors for the left and right ends of the bars and the pie. onWin swaps them when the mode's
     * home side is 1, and setPlayerData applies them again on every redraw.
     */
    private int leftLineColor, rightLineColor;
    /**
     * Text colors for a mode tab in its normal and its selected state.
     */
    private int posColorNormal, posColorClick;
    /**
     * A single draw method shared by every statistic bar row that setPlayerData adds.
     */
    private PKDrawMethod lineDrawMethod;

    /**
     * Category value forwarded unchanged to DjPlayerDetailActivity.launch on every player click.
     */
    private int esCategory;
    /**
     * Index of the selected mode tab, matching the tags 0–4 on the tabs. It starts at 2, so the
     * third mode is shown first. initDatas falls back to the first mode when the list is shorter.
     */
    private int playerPos = 2;
    /**
     * Index into each player's PlayerModeData list, chosen from the play-times popup. Both sides
     * use the same index, and it is not reset when the mode tab changes. A side whose list has
     * timesPos entries or fewer shows no statistics.
     */
    private int timesPos = 0;
    /**
     * Which player of each side fills the large slot. The rotate listeners only increment these.
     * setPlayerData wraps them to the size of each side's player list.
     */
    private int homePlayerPos = 0, awayPlayerPos = 0;
    /**
     * The current mode's player lists, stored as fields so the small-avatar click listeners read
     * them when tapped.
     */
    private List<DjfLivePlayerBean> homePlayers, awayPlayers;

    /**
     * Builds the view and starts loading straight away. The panel stays empty until the request's
     * onWin callback fires.
     */
    public DjfDotaPlayerView(BaseActivity mContext, MatchBean dataBean, int esCategory) {
        super(mContext);
        this.mContext = mContext;
        this.dataBean = dataBean;
        this.esCategory = esCategory;
        // rootView is inherited from BaseView and must be inflated before initView, because every
        // view lookup below runs against it.
        rootView = View.inflate(mContext, R.layout.djf_dotaplayer_view, null);

        // initView must run before initDatas, because the request callback writes to views that
        // initView looks up.
        initView();
        initDatas(true);
    }

    /**
     * Finds every view once, applies the size and margin constants from style_2, and wires the
     * click listeners that never change. Data is not touched here, so these views show their
     * layout defaults until setPlayerData runs.
     */
    private void initView() {
        // Default colors for the two sides. onWin may swap them once the mode's home side is
        // known.
        leftLineColor = ContextCompat.getColor(mContext, R.color.colorLeftSide);
        rightLineColor = ContextCompat.getColor(mContext, R.color.colorRightSide);
        lineDrawMethod = new ProportionalDrawMethod(true);
        posColorNormal = ContextCompat.getColor(mContext, R.color.text_9093A2);
        posColorClick = ContextCompat.getColor(mContext, R.color.colorTextSelected);
        // Inherited empty-state view, made visible when the response has no modes.
        rlNullData = rootView.findViewById(R.id.ui_RlNull);


        dataView = rootView.findViewById(R.id.dataview);
        dataView.setPadding(style_2.DP_15, style_2.DP_15, style_2.DP_15, style_2.DP_15);
        MethodBean.setLayoutSize(dataView.findViewById(R.id.ll_tab), 0, style_2.DP_32);
        tvPos1 = dataView.findViewById(R.id.tv_pos1);
        tvPos2 = dataView.findViewById(R.id.tv_pos2);
        tvPos3 = dataView.findViewById(R.id.tv_pos3);
        tvPos4 = dataView.findViewById(R.id.tv_pos4);
        tvPos5 = dataView.findViewById(R.id.tv_pos5);
        MethodBean.setTextViewSize_28(tvPos1);
        MethodBean.setTextViewSize_28(tvPos2);
        MethodBean.setTextViewSize_28(tvPos3);
        MethodBean.setTextViewSize_28(tvPos4);
        MethodBean.setTextViewSize_28(tvPos5);

        // Shared listener for the five mode tabs. Each tab's index comes from its tag, set just
        // below.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps before data has arrived, and taps on a tab with no matching mode.
                // For example, with three modes, tapping the fourth tab (tag 3) does nothing.
                if (catoryBean == null || (int) v.getTag() >= catoryBean.getModeDataList().size()) {
                    return;
                }
                // Clears all five tabs first and then highlights only the tapped one, so exactly
                // one tab looks selected.
                tvPos1.setBackground(null);
                tvPos2.setBackground(null);
                tvPos3.setBackground(null);
                tvPos4.setBackground(null);
                tvPos5.setBackground(null);
                tvPos1.setTextColor(posColorNormal);
                tvPos2.setTextColor(posColorNormal);
                tvPos3.setTextColor(posColorNormal);
                tvPos4.setTextColor(posColorNormal);
                tvPos5.setTextColor(posColorNormal);
                v.setBackgroundResource(R.drawable.bg_good_live_flag);
                ((TextView) v).setTextColor(posColorClick);
                // Switches to a mode that is already in catoryBean without a new request.
                // setTopInfo is not called again, so the team logos and names stay as the first
                // load set them.
                playerPos = (int) v.getTag();
                modeDataListBean = catoryBean.getModeDataList().get(playerPos);
                setPlayerData();
            }
        };
        // The tags 0 to 4 are the indexes into the mode list that the shared listener reads.
        tvPos1.setTag(0);
        tvPos2.setTag(1);
        tvPos3.setTag(2);
        tvPos4.setTag(3);
        tvPos5.setTag(4);
        tvPos1.setOnClickListener(listener);
        tvPos2.setOnClickListener(listener);
        tvPos3.setOnClickListener(listener);
        tvPos4.setOnClickListener(listener);
        tvPos5.setOnClickListener(listener);

        MethodBean.setLayoutMargin(dataView.findViewById(R.id.ll_team), 0, style_2.DP_15, 0, style_2.DP_15);
        ivHomeLogo = dataView.findViewById(R.id.iv_homelogo);
        tvHomeName = dataView.findViewById(R.id.tv_homename);
        ivAwayLogo = dataView.findViewById(R.id.iv_awaylogo);
        tvAwayName = dataView.findViewById(R.id.tv_awayname);
        MethodBean.setLayoutSize(ivHomeLogo, style_2.DP_24, style_2.DP_24);
        MethodBean.setLayoutSize(ivAwayLogo, style_2.DP_24, style_2.DP_24);
        MethodBean.setTextViewSize_28(tvHomeName);
        MethodBean.setTextViewSize_28(tvAwayName);
        MethodBean.setLayoutMargin(tvHomeName, style_2.DP_5, 0, 0, 0);
        MethodBean.setLayoutMargin(tvAwayName, 0, 0, style_2.DP_5, 0);
        tvHomeName.setMaxWidth(style_2.DP_100);
        tvAwayName.setMaxWidth(style_2.DP_100);

        llData = dataView.findViewById(R.id.ll_data);
        MethodBean.setLayoutSize(llData, 0, style_2.DP_70);
        MethodBean.setLayoutMargin(llData, 0, 0, 0, style_2.DP_3);
        //左侧大选手
        MethodBean.setLayoutSize(ivHomePosPlayer = dataView.findViewById(R.id.iv_homeplayer), style_2.DP_32, style_2.DP_32);
        //中间交换
        MethodBean.setLayoutSize(vHomeExchange = dataView.findViewById(R.id.iv_home_exchange), style_2.DP_12, style_2.DP_12);
        MethodBean.setLayoutSize(dataView.findViewById(R.id.rl_homeplayer), style_2.DP_39, style_2.DP_39);
        //右侧大选手
        MethodBean.setLayoutSize(ivAwayPosPlayer = dataView.findViewById(R.id.iv_awayplayer), style_2.DP_32, style_2.DP_32);
        MethodBean.setLayoutSize(vAwayExchange = dataView.findViewById(R.id.iv_away_exchange), style_2.DP_12, style_2.DP_12);
        // The exchange icons stay hidden until setPlayerData finds a side with two or more
        // players.
        vHomeExchange.setVisibility(View.GONE);
        vAwayExchange.setVisibility(View.GONE);
        MethodBean.setLayoutSize(dataView.findViewById(R.id.rl_awayplayer), style_2.DP_39, style_2.DP_39);
        //左右侧大选手名称
        tvHomePosName = dataView.findViewById(R.id.tv_home_pname);
        tvAwayPosName = dataView.findViewById(R.id.tv_away_pname);
        MethodBean.setTextViewSize_22(tvHomePosName);
        MethodBean.setTextViewSize_22(tvAwayPosName);
        tvHomePosName.setMaxWidth(style_2.DP_60);
        tvAwayPosName.setMaxWidth(style_2.DP_60);
        //4个小选手
        ivHomeTb1 = dataView.findViewById(R.id.iv_home_tb1);
        ivHomeTb2 = dataView.findViewById(R.id.iv_home_tb2);
        ivAwayTb1 = dataView.findViewById(R.id.iv_away_tb1);
        ivAwayTb2 = dataView.findViewById(R.id.iv_away_tb2);
        MethodBean.setLayoutSize(ivHomeTb1, style_2.DP_16, style_2.DP_16);
        MethodBean.setLayoutSize(ivHomeTb2, style_2.DP_16, style_2.DP_16);
        MethodBean.setLayoutSize(ivAwayTb1, style_2.DP_16, style_2.DP_16);
        MethodBean.setLayoutSize(ivAwayTb2, style_2.DP_16, style_2.DP_16);
        MethodBean.setLayoutMargin(ivHomeTb1, style_2.DP_5, 0, style_2.DP_5, 0);
        MethodBean.setLayoutMargin(ivAwayTb1, style_2.DP_5, 0, style_2.DP_5, 0);

        // Rotation listeners only step a counter; setPlayerData wraps it to the size of the side.
        // They stay on the exchange icons, while setPlayerData replaces the listener on every
        // small avatar it shows with one that opens that player's detail screen. After a redraw,
        // only the exchange icon rotates a side whose small avatars are visible.
        View.OnClickListener homeTbListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homePlayerPos++;
                setPlayerData();
            }
        };
        View.OnClickListener awayTbListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                awayPlayerPos++;
                setPlayerData();
            }
        };
        vHomeExchange.setOnClickListener(homeTbListener);
        ivHomeTb1.setOnClickListener(homeTbListener);
        ivHomeTb2.setOnClickListener(homeTbListener);
        vAwayExchange.setOnClickListener(awayTbListener);
        ivAwayTb1.setOnClickListener(awayTbListener);
        ivAwayTb2.setOnClickListener(awayTbListener);
        //左侧胜负
        tvHomeWin = dataView.findViewById(R.id.tv_homewin);
        tvHomeLose = dataView.findViewById(R.id.tv_homelose);
        MethodBean.setLayoutSize(dataView.findViewById(R.id.iv_homewin), style_2.DP_12, style_2.DP_12);
        MethodBean.setLayoutSize(dataView.findViewById(R.id.iv_homelose), style_2.DP_12, style_2.DP_12);
        MethodBean.setLayoutMargin(dataView.findViewById(R.id.iv_homewin), 0, 0, style_2.DP_3, 0);
        MethodBean.setLayoutMargin(dataView.findViewById(R.id.iv_homelose), style_2.DP_8, 0, style_2.DP_3, 0);
        MethodBean.setTextViewSize_20(tvHomeWin);
        MethodBean.setTextViewSize_20(tvHomeLose);
        //右侧胜负
        tvAwayWin = dataView.findViewById(R.id.tv_awaywin);
        tvAwayLose = dataView.findViewById(R.id.tv_awaylose);
        MethodBean.setLayoutSize(dataView.findViewById(R.id.iv_awaywin), style_2.DP_12, style_2.DP_12);
        MethodBean.setLayoutSize(dataView.findViewById(R.id.iv_awaylose), style_2.DP_12, style_2.DP_12);
        MethodBean.setLayoutMargin(dataView.findViewById(R.id.iv_awaywin), 0, 0, style_2.DP_3, 0);
        MethodBean.setLayoutMargin(dataView.findViewById(R.id.iv_awaylose), style_2.DP_8, 0, style_2.DP_3, 0);
        MethodBean.setTextViewSize_20(tvAwayWin);
        MethodBean.setTextViewSize_20(tvAwayLose);
        //胜率
        tvHomePercent = dataView.findViewById(R.id.tv_homepercent);
        tvAwayPercent = dataView.findViewById(R.id.tv_awaypercent);
        MethodBean.setTextViewSize_24(tvHomePercent);
        MethodBean.setTextViewSize_24(tvAwayPercent);
        //饼状图
        pieBar = dataView.findViewById(R.id.piechart);
        MethodBean.setLayoutSize(pieBar, style_2.DP_70, style_2.DP_70);
        CircleDrawMethod md = new CircleDrawMethod();
        md.setIndicatorWidth(style_2.DP_7);
        pieBar.setDrawMethod(md);
        MethodBean.setTextViewSize_28((TextView) dataView.findViewById(R.id.tv_chartname));
        //对阵场次
        tvPlayTimes = dataView.findViewById(R.id.tv_playtimes);
        MethodBean.setTextViewSize_22(tvPlayTimes);
        MethodBean.setLayoutMargin(tvPlayTimes, 0, 0, style_2.DP_6, 0);
        View playTimesMore = dataView.findViewById(R.id.ll_playtimes);
        MethodBean.setLayoutSize(playTimesMore, style_2.DP_60, style_2.DP_20);

        MethodBean.setLayoutMargin(tvHomePercent, 0, style_2.DP_15, style_2.DP_5, 0);
        MethodBean.setLayoutMargin(tvAwayPercent, style_2.DP_5, style_2.DP_15, 0, 0);
        MethodBean.setLayoutMargin(dataView.findViewById(R.id.ll_homewinlose), 0, 0, style_2.DP_5, style_2.DP_15);
        MethodBean.setLayoutMargin(dataView.findViewById(R.id.ll_awaywinlose), style_2.DP_5, 0, 0, style_2.DP_15);

        // Opens the play-times popup, or shows a "no more matches" toast when no mode is selected
        // or no entries are found.
        playTimesMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (modeDataListBean == null) {
                    showToast("没有更多场次");
                    return;
                }
                // The popup entries come from the first home player's PlayerModeData when it is
                // non-empty, and otherwise from the first away player's. Their order defines the
                // timesPos values that the popup can set.
                List<DjfLivePlayerBean.PlayerModeData> list = new ArrayList<>();
                if (modeDataListBean.getHomePlayers() != null && modeDataListBean.getHomePlayers().size() > 0 &&
                        modeDataListBean.getHomePlayers().get(0).getPlayerModeData() != null && modeDataListBean.getHomePlayers().get(0).getPlayerModeData().size() > 0) {
                    list.addAll(modeDataListBean.getHomePlayers().get(0).getPlayerModeData());
                } else if (modeDataListBean.getAwayPlayers() != null && modeDataListBean.getAwayPlayers().size() > 0 &&
                        modeDataListBean.getAwayPlayers().get(0).getPlayerModeData() != null && modeDataListBean.getAwayPlayers().get(0).getPlayerModeData().size() > 0) {
                    list.addAll(modeDataListBean.getAwayPlayers().get(0).getPlayerModeData());
                }
                if (list.size() <= 0) {
                    showToast("没有更多场次");
                    return;
                }
                showTimes(list);
            }
        });


        // Container for the statistic bar rows. setPlayerData empties it before adding rows, so
        // rows never pile up across redraws.
        chartLayout = dataView.findViewById(R.id.ll_line);


        //英雄视图
        llHero = dataView.findViewById(R.id.ll_hero);
        MethodBean.setLayoutSize(llHero, 0, style_2.DP_45);
        MethodBean.setLayoutMargin(llHero, 0, style_2.DP_20, 0, 0);
        LRTextView tv_usual = dataView.findViewById(R.id.tv_changyong);
        LRTextView tv_winlose = dataView.findViewById(R.id.tv_winlose);
        MethodBean.setLayoutMargin(tv_winlose, 0, 0, 0, style_2.DP_6);
        MethodBean.setTextViewSize_24(tv_usual);
        MethodBean.setTextViewSize_24(tv_winlose);
        ivHomeHero1 = dataView.findViewById(R.id.iv_home_hero1);
        ivHomeHero2 = dataView.findViewById(R.id.iv_home_hero2);
        ivHomeHero3 = dataView.findViewById(R.id.iv_home_hero3);
        tvHomeHero1 = dataView.findViewById(R.id.tv_home_hero1);
        tvHomeHero2 = dataView.findViewById(R.id.tv_home_hero2);
        tvHomeHero3 = dataView.findViewById(R.id.tv_home_hero3);
        ivAwayHero1 = dataView.findViewById(R.id.iv_away_hero1);
        ivAwayHero2 = dataView.findViewById(R.id.iv_away_hero2);
        ivAwayHero3 = dataView.findViewById(R.id.iv_away_hero3);
        tvAwayHero1 = dataView.findViewById(R.id.tv_away_hero1);
        tvAwayHero2 = dataView.findViewById(R.id.tv_away_hero2);
        tvAwayHero3 = dataView.findViewById(R.id.tv_away_hero3);
        MethodBean.setLayoutSize(ivHomeHero1, style_2.DP_24, style_2.DP_24);
        MethodBean.setLayoutSize(ivHomeHero2, style_2.DP_24, style_2.DP_24);
        MethodBean.setLayoutSize(ivHomeHero3, style_2.DP_24, style_2.DP_24);
        MethodBean.setLayoutSize(ivAwayHero1, style_2.DP_24, style_2.DP_24);
        MethodBean.setLayoutSize(ivAwayHero2, style_2.DP_24, style_2.DP_24);
        MethodBean.setLayoutSize(ivAwayHero3, style_2.DP_24, style_2.DP_24);
        MethodBean.setTextViewSize_24(tvHomeHero1);
        MethodBean.setTextViewSize_24(tvHomeHero2);
        MethodBean.setTextViewSize_24(tvHomeHero3);
        MethodBean.setTextViewSize_24(tvAwayHero1);
        MethodBean.setTextViewSize_24(tvAwayHero2);
        MethodBean.setTextViewSize_24(tvAwayHero3);

        // Placeholder shown instead of the data, player and hero sections when neither side has
        // players.
        View rlNull = dataView.findViewById(R.id.rlNull);
        MethodBean.setLayoutSize(rlNull, 0, style_2.DP_375);

    }

    /**
     * Fills the tab labels and the team header from the loaded data. It needs both catoryBean and
     * modeDataListBean to be set, so onWin calls it only after choosing the mode.
     */
    private void setTopInfo() {
        List<DjfLiveDetailCatoryBean.ModeDataListBean> list = catoryBean.getModeDataList();
        if (list == null || list.size() == 0) {
            return;
        }
        // Labels only as many tabs as there are modes, up to five. Any further tabs keep their
        // layout text, and the tab listener refuses them.
        tvPos1.setText(list.get(0).getModeName());
        if (list.size() > 1) {
            tvPos2.setText(list.get(1).getModeName());
        }
        if (list.size() > 2) {
            tvPos3.setText(list.get(2).getModeName());
        }
        if (list.size() > 3) {
            tvPos4.setText(list.get(3).getModeName());
        }
        if (list.size() > 4) {
            tvPos5.setText(list.get(4).getModeName());
        }
        // The team_logo drawable is shown when no logo can be loaded.
        ivHomeLogo.loadImageWithDefaultCenterInside(modeDataListBean.getHomeLogo(), R.drawable.team_logo);
        ivAwayLogo.loadImageWithDefaultCenterInside(modeDataListBean.getAwayLogo(), R.drawable.team_logo);
        tvHomeName.setText(modeDataListBean.getHomeName());
        tvAwayName.setText(modeDataListBean.getAwayName());
    }


    /**
     * Redraws everything below the tabs from modeDataListBean, homePlayerPos, awayPlayerPos and
     * timesPos. It runs after the first load, a tab change, a rotation and a popup pick. It
     * therefore starts by resetting every view it may fill, so nothing from the previous mode or
     * player is left behind.
     */
    private void setPlayerData() {
        vHomeExchange.setVisibility(View.GONE);
        vAwayExchange.setVisibility(View.GONE);
        ivHomeTb1.setVisibility(View.GONE);
        ivHomeTb2.setVisibility(View.GONE);
        ivAwayTb1.setVisibility(View.GONE);
        ivAwayTb2.setVisibility(View.GONE);
        // Removes the previous bar rows, because the loop below appends a new row for each
        // statistic.
        chartLayout.removeAllViews();

        // Shows all sections again in case an earlier redraw hid them for a mode without players.
        llData.setVisibility(View.VISIBLE);
        chartLayout.setVisibility(View.VISIBLE);
        llHero.setVisibility(View.VISIBLE);
        dataView.findViewById(R.id.rlNull).setVisibility(View.GONE);

        // Sets blank avatars, names and click listeners, so a side with no usable player is not
        // left showing or opening an earlier one.
        ivHomePosPlayer.loadRoundImageWithDefault("", R.drawable.user_icon);
        tvHomePosName.setText("");
        ivHomePosPlayer.setOnClickListener(null);
        ivAwayPosPlayer.loadRoundImageWithDefault("", R.drawable.user_icon);
        tvAwayPosName.setText("");
        ivAwayPosPlayer.setOnClickListener(null);

        // Heroes default to a placeholder image and "0/0", and the hero loop later overwrites only
        // the positions it has data for.
        ivHomeHero1.loadImageWithDefault("", R.drawable.default_img_circle);
        tvHomeHero1.setText("0/0");
        ivHomeHero2.loadImageWithDefault("", R.drawable.default_img_circle);
        tvHomeHero2.setText("0/0");
        ivHomeHero3.loadImageWithDefault("", R.drawable.default_img_circle);
        tvHomeHero3.setText("0/0");
        ivAwayHero1.loadImageWithDefault("", R.drawable.default_img_circle);
        tvAwayHero1.setText("0/0");
        ivAwayHero2.loadImageWithDefault("", R.drawable.default_img_circle);
        tvAwayHero2.setText("0/0");
        ivAwayHero3.loadImageWithDefault("", R.drawable.default_img_circle);
        tvAwayHero3.setText("0/0");

        homePlayers = modeDataListBean.getHomePlayers();
        awayPlayers = modeDataListBean.getAwayPlayers();
        // Nothing to compare when both sides are null or empty, so only the placeholder is shown
        // and no statistics are computed.
        if ((homePlayers == null || homePlayers.isEmpty()) && (awayPlayers == null || awayPlayers.isEmpty())) {
            //两边都没有选手
            llData.setVisibility(View.GONE);
            chartLayout.setVisibility(View.GONE);
            llHero.setVisibility(View.GONE);
            dataView.findViewById(R.id.rlNull).setVisibility(View.VISIBLE);
            return;
        }

        // Collected from the featured home player: sectionList holds the statistic rows (type 15
        // sections) and sectionHomeList holds the heroes (type 16 sections). They remain null if
        // that player has no entry at timesPos.
        List<DjfLiveDetailDataBean.SectionListBean> sectionList = null;
        DjfLiveDetailDataBean.SectionHomeListBean sectionHomeList = null;
        String groupName = "";
        if (homePlayers != null) {
            // With two players, homePlayerPos is wrapped modulo 2, and the small avatar shows the
            // other player. For example, position 1 puts player 0 in the small slot.
            if (homePlayers.size() == 2) {
                homePlayerPos = homePlayerPos % 2;
                vHomeExchange.setVisibility(View.VISIBLE);
                ivHomeTb1.setVisibility(View.VISIBLE);
                final int tb1Pos = (homePlayerPos + 1) % 2;
                if (homePlayers.get(tb1Pos) != null) {
                    ivHomeTb1.loadRoundImageWithDefault(homePlayers.get(tb1Pos).getLogo(), R.drawable.user_icon);
                }
                ivHomeTb1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (homePlayers.get(tb1Pos) != null) {
                            DjPlayerDetailActivity.launch(mContext, esCategory, homePlayers.get(tb1Pos).getPlayerId());
                        }
                    }
                });
            } else if (homePlayers.size() >= 3) {
                // With three or more players, only indexes 0 to 2 take part. The featured index is
                // wrapped modulo 3, and the small avatars show the next two in cyclic order. For
                // example, homePlayerPos 4 becomes 1, so tb1 shows player 2 and tb2 shows player
                // 0.
                homePlayerPos = homePlayerPos % 3;
                vHomeExchange.setVisibility(View.VISIBLE);
                ivHomeTb1.setVisibility(View.VISIBLE);
                ivHomeTb2.setVisibility(View.VISIBLE);
                final int tb1Pos = (homePlayerPos + 1) % 3;
                if (homePlayers.get(tb1Pos) != null) {
                    ivHomeTb1.loadRoundImageWithDefault(homePlayers.get(tb1Pos).getLogo(), R.drawable.user_icon);
                }
                ivHomeTb1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (homePlayers.get(tb1Pos) != null) {
                            DjPlayerDetailActivity.launch(mContext, esCategory, homePlayers.get(tb1Pos).getPlayerId());
                        }
                    }
                });
                final int tb2Pos = (homePlayerPos + 2) % 3;
                if (homePlayers.get(tb2Pos) != null) {
                    ivHomeTb2.loadRoundImageWithDefault(homePlayers.get(tb2Pos).getLogo(), R.drawable.user_icon);
                }
                ivHomeTb2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (homePlayers.get(tb2Pos) != null) {
                            DjPlayerDetailActivity.launch(mContext, esCategory, homePlayers.get(tb2Pos).getPlayerId());
                        }
                    }
                });
            }

            // A one-player side always shows its only player; the bound check keeps the index
            // inside the list.
            if (homePlayers.size() == 1) {
                homePlayerPos = 0;
            }
            if (homePlayers.size() > homePlayerPos) {
                final DjfLivePlayerBean homePlayer = homePlayers.get(homePlayerPos);
                if (homePlayer != null) {
                    ivHomePosPlayer.loadRoundImageWithDefault(homePlayer.getLogo(), R.drawable.user_icon);
                    tvHomePosName.setText(homePlayer.getName());
                    ivHomePosPlayer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DjPlayerDetailActivity.launch(mContext, esCategory, homePlayer.getPlayerId());
                        }
                    });
                    // Reads the entry at timesPos, if this player has one. Its group name labels
                    // the play-times button, and the loop keeps the last type 15 and the last type
                    // 16 section it meets.
                    if (homePlayer.getPlayerModeData() != null && homePlayer.getPlayerModeData().size() > timesPos) {
                        DjfLivePlayerBean.PlayerModeData playerModeData = homePlayer.getPlayerModeData().get(timesPos);
                        groupName = playerModeData.getGroupName();
                        for (DjfLiveDetailDataBean bean : playerModeData.getModeData()) {
                            if (bean.getSectionType() == 15) {
                                sectionList = bean.getSectionList();
                            } else if (bean.getSectionType() == 16) {
                                sectionHomeList = bean.getSectionHomeList();
                            }
                        }
                    }

                }
            }
        }

        // Same selection for the away side, into separate variables so the rows can pair home and
        // away values by key.
        List<DjfLiveDetailDataBean.SectionListBean> sectionAwayList = null;
        DjfLiveDetailDataBean.SectionHomeListBean sectionAwayHomeList = null;
        if (awayPlayers != null) {
            // Same wrapping as for the home side: modulo 2 with two players, modulo 3 with three
            // or more.
            if (awayPlayers.size() == 2) {
                awayPlayerPos = awayPlayerPos % 2;
                vAwayExchange.setVisibility(View.VISIBLE);
                ivAwayTb1.setVisibility(View.VISIBLE);
                final int tb1Pos = (awayPlayerPos + 1) % 2;
                if (awayPlayers.get(tb1Pos) != null) {
                    ivAwayTb1.loadRoundImageWithDefault(awayPlayers.get(tb1Pos).getLogo(), R.drawable.user_icon);
                }
                ivAwayTb1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (awayPlayers.get(tb1Pos) != null) {
                            DjPlayerDetailActivity.launch(mContext, esCategory, awayPlayers.get(tb1Pos).getPlayerId());
                        }
                    }
                });
            } else if (awayPlayers.size() >= 3) {
                awayPlayerPos = awayPlayerPos % 3;
                vAwayExchange.setVisibility(View.VISIBLE);
                ivAwayTb1.setVisibility(View.VISIBLE);
                ivAwayTb2.setVisibility(View.VISIBLE);
                final int tb1Pos = (awayPlayerPos + 1) % 3;
                if (awayPlayers.get(tb1Pos) != null) {
                    ivAwayTb1.loadRoundImageWithDefault(awayPlayers.get(tb1Pos).getLogo(), R.drawable.user_icon);
                }
                ivAwayTb1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (awayPlayers.get(tb1Pos) != null) {
                            DjPlayerDetailActivity.launch(mContext, esCategory, awayPlayers.get(tb1Pos).getPlayerId());
                        }
                    }
                });
                final int tb2Pos = (awayPlayerPos + 2) % 3;
                if (awayPlayers.get(tb2Pos) != null) {
                    ivAwayTb2.loadRoundImageWithDefault(awayPlayers.get(tb2Pos).getLogo(), R.drawable.user_icon);
                }
                ivAwayTb2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (awayPlayers.get(tb2Pos) != null) {
                            DjPlayerDetailActivity.launch(mContext, esCategory, awayPlayers.get(tb2Pos).getPlayerId());
                        }
                    }
                });
            }


            // A one-player side shows that player whatever the counter holds, and the size check
            // keeps the index inside the list.
            if (awayPlayers.size() == 1) {
                awayPlayerPos = 0;
            }
            if (awayPlayers.size() > awayPlayerPos) {
                final DjfLivePlayerBean awayPlayer = awayPlayers.get(awayPlayerPos);
                if (awayPlayer != null) {
                    ivAwayPosPlayer.loadRoundImageWithDefault(awayPlayer.getLogo(), R.drawable.user_icon);
                    tvAwayPosName.setText(awayPlayer.getName());
                    ivAwayPosPlayer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DjPlayerDetailActivity.launch(mContext, esCategory, awayPlayer.getPlayerId());
                        }
                    });
                    if (awayPlayer.getPlayerModeData() != null && awayPlayer.getPlayerModeData().size() > timesPos) {
                        DjfLivePlayerBean.PlayerModeData playerModeData = awayPlayer.getPlayerModeData().get(timesPos);
                        // This overwrites the home group name, so when both sides have an entry
                        // the label shows the away side's group name.
                        groupName = playerModeData.getGroupName();
                        for (DjfLiveDetailDataBean bean : playerModeData.getModeData()) {
                            if (bean.getSectionType() == 15) {
                                sectionAwayList = bean.getSectionList();
                            } else if (bean.getSectionType() == 16) {
                                // The away hero list is read through getSectionAwayList of the
                                // type 16 section, and has the same bean type as the home hero
                                // list, so the hero code below treats both sides alike.
                                sectionAwayHomeList = bean.getSectionAwayList();
                            }
                        }
                    }
                }
            }
        }

        // Falls back to the "all" label when no group name was found on either side.
        tvPlayTimes.setText(TextUtils.isEmpty(groupName) ? "全部" : groupName);
        // Counters stay 0 unless the win-count and loss-count rows are present and parse.
        float homeWin = 0;
        float homeLose = 0;
        float awayWin = 0;
        float awayLose = 0;

        // Rows are driven only by the home player's section list, and the away value is looked up
        // by the same key. Keys that only the away side has never appear. With no home section
        // list, no rows are added and the win and loss counters stay 0.
        if (sectionList != null) {
            for (DjfLiveDetailDataBean.SectionListBean bean : sectionList) {
                String key = bean.getKey();
                switch (key) {
                    // The "player" key is skipped and produces no row.
                    case "player":
                        break;
                    // The win-count row feeds the counters and the pie instead of a bar row. If
                    // the home value parses but the away value does not, homeWin keeps its new
                    // value and awayWin stays 0.
                    case "胜利数":
                        String awayWinValue = getAwayValue(sectionAwayList, bean.getKey());
                        try {
                            homeWin = Float.parseFloat(bean.getHome());
                            awayWin = Float.parseFloat(awayWinValue);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        break;
                    // The loss-count row is handled the same way, filling homeLose and awayLose.
                    case "失败数":
                        String awayLoseValue = getAwayValue(sectionAwayList, bean.getKey());
                        try {
                            homeLose = Float.parseFloat(bean.getHome());
                            awayLose = Float.parseFloat(awayLoseValue);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        break;
                        // Every other key becomes one three-text bar row: the key name in the
                        // center, home on the left, away on the right, and a proportional bar
                        // between them.
                        default:
                            View bar3Layout = LayoutInflater.from(mContext).inflate(R.layout.layout_3data_bar, null);
                            View v = bar3Layout.findViewById(R.id.ll_content);
                            MethodBean.setLayoutSize(v, 0, style_2.DP_35);
                            LRTextView tvLeft = bar3Layout.findViewById(R.id.tv_left);
                            LRTextView tvLeft2 = bar3Layout.findViewById(R.id.tv_left2);
                            LRTextView tvCenter = bar3Layout.findViewById(R.id.tv_center);
                            LRTextView tvRight = bar3Layout.findViewById(R.id.tv_right);
                            LRTextView tvRight2 = bar3Layout.findViewById(R.id.tv_right2);

                            MethodBean.setTextViewSize_24(tvLeft);
                            MethodBean.setTextViewSize_24(tvCenter);
                            MethodBean.setTextViewSize_24(tvRight);

                            MethodBean.setTextViewSize_20(tvLeft2);
                            MethodBean.setTextViewSize_20(tvRight2);

                            PKIndicatorBar bar = bar3Layout.findViewById(R.id.bar);
                            MethodBean.setLayoutSize(bar, 0, style_2.DP_4);
                            bar.setLeftIndicatorColor(leftLineColor);
                            bar.setRightIndicatorColor(rightLineColor);
                            bar.setDrawMethod(lineDrawMethod);

                            String name = bean.getKey();
                            // Both values are formatted with one decimal, then parsed back to
                            // floats for the bar. A value that fails to parse draws as 0 but is
                            // still shown as text.
                            String homeValueF = NumberUtils.keepNDecimalsHalfup(bean.getHome(), 1);
                            String awayValue = getAwayValue(sectionAwayList, name);
                            String awayValueF = NumberUtils.keepNDecimalsHalfup(awayValue, 1);
                            float f1 = 0, f2 = 0;
                            try {
                                f1 = Float.parseFloat(homeValueF);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            try {
                                f2 = Float.parseFloat(awayValueF);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            tvCenter.setText(name);
                            // The participation-rate row gets a percent sign after parsing, so the
                            // bar still receives plain numbers.
                            if ("参战率".equals(name)) {
                                homeValueF += "%";
                                awayValueF += "%";
                            }
                            tvLeft.setText(homeValueF);
                            tvRight.setText(awayValueF);
                            bar.setValue(f1, f2);

                            // Rows appear in the same order as the home section list.
                            chartLayout.addView(bar3Layout);
                            break;
                }
            }
        }

        // The counts are shown with no decimals.
        tvHomeWin.setText(NumberUtils.keepNDecimalsHalfup(homeWin, 0));
        tvHomeLose.setText(NumberUtils.keepNDecimalsHalfup(homeLose, 0));
        tvAwayWin.setText(NumberUtils.keepNDecimalsHalfup(awayWin, 0));
        tvAwayLose.setText(NumberUtils.keepNDecimalsHalfup(awayLose, 0));

        // Win rate per side is wins / (wins + losses) * 100. For example, 3 wins and 1 loss give
        // 75, shown as "75%". When the total is 0 the percentage stays 0, which avoids the NaN
        // that 0/0 would give.
        float homePercent = 0, awayPercent = 0;
        float homeTotal = homeWin + homeLose;
        if (homeTotal > 0) {
            homePercent = homeWin / homeTotal * 100;
        }
        float awayTotal = awayWin + awayLose;
        if (awayTotal > 0) {
            awayPercent = awayWin / awayTotal * 100;
        }
        tvHomePercent.setText(NumberUtils.keepNDecimalsHalfup(homePercent, 0) + "%");
        tvAwayPercent.setText(NumberUtils.keepNDecimalsHalfup(awayPercent, 0) + "%");
        // Colors are applied on every redraw because onWin may have swapped leftLineColor and
        // rightLineColor after initView.
        pieBar.setLeftIndicatorColor(leftLineColor);
        pieBar.setRightIndicatorColor(rightLineColor);
        pieBar.setValue(homePercent, awayPercent);

        // A side counts as empty when its hero section, or the section's data list, is null or
        // empty.
        boolean homeHeroEmpty = sectionHomeList == null || sectionHomeList.getDataList() == null || sectionHomeList.getDataList().isEmpty();
        boolean awayHeroEmpty = sectionAwayHomeList == null || sectionAwayHomeList.getDataList() == null || sectionAwayHomeList.getDataList().isEmpty();
        // The hero row is hidden only when both sides are empty. If only one side is empty, that
        // side keeps the placeholder images and "0/0" set earlier.
        if (homeHeroEmpty && awayHeroEmpty) {
            llHero.setVisibility(View.GONE);
        } else {
            if (!homeHeroEmpty) {
                List<DjfLiveDetailDataBean.SectionHomeListBean.DataListBean> dataList = sectionHomeList.getDataList();
                // At most the first three heroes are shown, each labeled wins/losses, for example
                // "5/2".
                if (dataList.size() > 0) {
                    ivHomeHero1.loadImageWithDefault(dataList.get(0).getHeroLogo(), R.drawable.default_img_circle);
                    tvHomeHero1.setText(dataList.get(0).getWinCount() + "/" + dataList.get(0).getLossCount());
                }
                if (dataList.size() > 1) {
                    ivHomeHero2.loadImageWithDefault(dataList.get(1).getHeroLogo(), R.drawable.default_img_circle);
                    tvHomeHero2.setText(dataList.get(1).getWinCount() + "/" + dataList.get(1).getLossCount());
                }
                if (dataList.size() > 2) {
                    ivHomeHero3.loadImageWithDefault(dataList.get(2).getHeroLogo(), R.drawable.default_img_circle);
                    tvHomeHero3.setText(dataList.get(2).getWinCount() + "/" + dataList.get(2).getLossCount());
                }
            }
            if (!awayHeroEmpty) {
                List<DjfLiveDetailDataBean.SectionHomeListBean.DataListBean> dataList = sectionAwayHomeList.getDataList();
                if (dataList.size() > 0) {
                    ivAwayHero1.loadImageWithDefault(dataList.get(0).getHeroLogo(), R.drawable.default_img_circle);
                    tvAwayHero1.setText(dataList.get(0).getWinCount() + "/" + dataList.get(0).getLossCount());
                }
                if (dataList.size() > 1) {
                    ivAwayHero2.loadImageWithDefault(dataList.get(1).getHeroLogo(), R.drawable.default_img_circle);
                    tvAwayHero2.setText(dataList.get(1).getWinCount() + "/" + dataList.get(1).getLossCount());
                }
                if (dataList.size() > 2) {
                    ivAwayHero3.loadImageWithDefault(dataList.get(2).getHeroLogo(), R.drawable.default_img_circle);
                    tvAwayHero3.setText(dataList.get(2).getWinCount() + "/" + dataList.get(2).getLossCount());
                }
            }
        }
    }

    /**
     * Returns the away value of the first away row whose key equals the given one. It is a linear
     * search, so with duplicate keys the first match wins.
     */
    private String getAwayValue(List<DjfLiveDetailDataBean.SectionListBean> sectionAwayList, String key) {
        if (sectionAwayList != null) {
            for (DjfLiveDetailDataBean.SectionListBean bean : sectionAwayList) {
                if (bean.getKey().equals(key)) {
                    return bean.getAway();
                }
            }
        }
        // With no list or no match, the result is "0.0", so callers parse it to 0 and the away
        // side draws as zero.
        return "0.0";
    }

    /**
     * Opens a full-screen popup listing the given entries by group name. Picking one stores its
     * index in timesPos and redraws, and cancel just dismisses the popup.
     */
    private void showTimes(List<DjfLivePlayerBean.PlayerModeData> listBeans) {
        CustomDimPopupWindow pop = new CustomDimPopupWindow(mContext, R.layout.pop_game_playtimes);
        RecyclerView rvView = (RecyclerView) pop.getView(R.id.rvView);
        MethodBean.setRvSmoothVertical(rvView, mContext);
        BaseRecycleViewAdapter<DjfLivePlayerBean.PlayerModeData> adapter = new BaseRecycleViewAdapter<DjfLivePlayerBean.PlayerModeData>(mContext, R.layout.dota_player_select_item, listBeans) {
            @Override
            public void convert(BaseViewHolder holder, DjfLivePlayerBean.PlayerModeData item) {
                LRTextView title = (LRTextView) holder.getView(R.id.tvSessions);
                MethodBean.setTextViewSize_32(title);
                MethodBean.setLayoutSize(title, 0, style_2.DP_55);
                // Marks the entry whose adapter position equals the current timesPos, so the popup
                // shows which one is active.
                if (timesPos == holder.getAdapterPosition()) {
                    title.setTextColor(ContextCompat.getColor(mContext, R.color.color_47a7ff));
                } else {
                    title.setTextColor(Color.BLACK);
                }
                title.setText(item.getGroupName());
            }
        };
        rvView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // The popup is dismissed first, then the index is stored and the panel rebuilt.
                // The index is applied to every player's list, not only to the one the popup was
                // built from.
                pop.dismiss();
                timesPos = pos;
                setPlayerData();
            }
        });

        LRTextView tvCancel = (LRTextView) pop.getView(R.id.tv_cancel);
        MethodBean.setLayoutSize(tvCancel, 0, style_2.DP_55);
        MethodBean.setTextViewSize_32(tvCancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });

        pop.setClickDismiss(R.id.rootView);
        // The popup is shown against the activity window's decor view.
        pop.showFullScreen(mContext.getWindow().getDecorView());
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void initDatas(boolean isRefresh) {
        NetWorkFactory_2.getESMatchDetail(mContext, dataBean.getMatchId(), 19, new RequestService.ObjectCallBack<DjfLiveDetailCatoryBean>() {
            @Override
            public void onWin(BaseBean<DjfLiveDetailCatoryBean> objectBaseBean) {
                // Counts the response as usable only when it has a non-empty mode list. Otherwise
                // the empty-state view is shown.
                boolean notNull = objectBaseBean != null && objectBaseBean.getData() != null && objectBaseBean.getData().getModeDataList() != null && objectBaseBean.getData().getModeDataList().size() > 0;

                if (notNull) {
                    catoryBean = objectBaseBean.getData();
                    // The default third tab may not exist in a short mode list. In that case the
                    // selection falls back to the first mode, and the highlight moves from the
                    // third tab to the first.
                    if (playerPos >= catoryBean.getModeDataList().size()) {
                        playerPos = 0;
                        tvPos3.setBackground(null);
                        tvPos3.setTextColor(posColorNormal);
                        tvPos1.setBackgroundResource(R.drawable.bg_good_live_flag);
                        tvPos1.setTextColor(posColorClick);
                    }
                    modeDataListBean = catoryBean.getModeDataList().get(playerPos);
                    // When getHomeSide() returns 1, the home side takes the right-side color and
                    // the red exchange icon, and the away side takes the left-side color and the
                    // blue icon. Otherwise the defaults apply.
                    if (modeDataListBean.getHomeSide() == 1) {
                        leftLineColor = ContextCompat.getColor(mContext, R.color.colorRightSide);
                        ((ImageView) vHomeExchange).setImageResource(R.drawable.icon_exchange_red);
                        rightLineColor = ContextCompat.getColor(mContext, R.color.colorLeftSide);
                        ((ImageView) vAwayExchange).setImageResource(R.drawable.icon_exchange_blue);
                    } else {
                        rightLineColor = ContextCompat.getColor(mContext, R.color.colorRightSide);
                        ((ImageView) vAwayExchange).setImageResource(R.drawable.icon_exchange_red);
                        leftLineColor = ContextCompat.getColor(mContext, R.color.colorLeftSide);
                        ((ImageView) vHomeExchange).setImageResource(R.drawable.icon_exchange_blue);
                    }
                    // modeDataListBean and the colors are set above, so the header and the panel
                    // can now be filled in that order.
                    setTopInfo();
                    setPlayerData();
                } else {
                    rlNullData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public boolean onObjectCache(BaseBean<DjfLiveDetailCatoryBean> objectBaseBean) {
                return false;
            }

            @Override
            public void onCancel(Callback.CancelledException e) {

            }

            @Override
            public void onFailed(Throwable e, boolean b) {

            }

            @Override
            public void onDone() {

            }
        });

    }

}
