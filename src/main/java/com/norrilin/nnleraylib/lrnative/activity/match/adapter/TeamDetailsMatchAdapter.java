/*
 * Shows a team's matches grouped by date and competition, as a list of groups that each hold a
 * nested list of matches. Each match row can hold a third-level list of its rounds. The isRecent
 * flag decides what a match row's button does. When it is set, the button expands or collapses the
 * round list. When it is not set, the button toggles a favorite through a network call that needs
 * a logged-in user. displayType picks one of two round-row layouts, and esCategory changes how
 * each layout fills its stats. Taps on a match, a round or the equipment grid all go through
 * gotoMatchDetail, which builds a MatchBean and opens DjfLiveActivity. isRecent and esCategory are
 * read at bind and click time, so they should be set before the rows bind.
 */
package com.norrilin.nnleraylib.lrnative.activity.match.adapter;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.ConstantsBean;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.bean.match.TeamBean;
import com.norrilin.nnleraylib.bean.match.TeamDetailsMatchBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.bean.util.TimeUtils;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.match.DjfLiveActivity;
import com.norrilin.nnleraylib.lrnative.activity.my.AccountActivity;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.net.PushUtils;
import com.norrilin.nnleraylib.utlis.BroadCastUtils;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.utlis.YuYueCallBack;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;
import com.norrilin.nnleraylib.view.progressindicator.ThreeColorIndicatorBar;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Outer adapter with one item per TeamDetailsMatchBean group. Binding is delegated to the holder,
 * which builds new nested adapters each time it binds.
 */
public class TeamDetailsMatchAdapter extends RecyclerView.Adapter<TeamDetailsMatchAdapter.TeamDetailsMatchViewHolder> {
    /**
     * Used for launching screens, resolving colors, showing toasts and creating the ImageViews
     * added to the round rows.
     */
    private BaseActivity mContext;
    /**
     * Held by reference, not copied, so callers that change it must notify this adapter. A null
     * list is treated as empty.
     */
    private List<TeamDetailsMatchBean> mList;
    /**
     * Compared against MatchBean.ES_TYPE_LOL and ES_TYPE_CS_GO inside the round rows. It stays 0
     * until setEsCategory is called.
     */
    private int esCategory;
    /**
     * Switches ivOpen between an expand arrow and a favorite toggle, and decides whether a body
     * tap can expand a row. It is read at bind and at click time.
     */
    private boolean isRecent;
    /**
     * Shared StyleNumbers instance that supplies every DP_ pixel size used for sizes, margins and
     * paddings here.
     */
    private StyleNumbers style = StyleNumbers.I();
    /**
     * A value of 1 selects the player_match_record_item round layout; any other value selects
     * team_match_item2.
     */
    private int displayType;

    /**
     * isRecent starts false and esCategory starts 0; only the setters change them.
     */
    public TeamDetailsMatchAdapter(BaseActivity context, List<TeamDetailsMatchBean> list, int displayType) {
        this.mContext = context;
        this.mList = list;
        this.displayType = displayType;
    }

    @Override
    public TeamDetailsMatchViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the item view itself, and a view that
        // already has a parent cannot be added again.
        return new TeamDetailsMatchViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.team_details_match_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(TeamDetailsMatchViewHolder teamDetailsMatchViewHolder, int i) {
        // All binding work happens in the holder's initDatas.
        teamDetailsMatchViewHolder.initDatas(mList.get(i));
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Holds one group row: a header text and the nested match list, whose adapter is replaced on
     * every bind.
     */
    class TeamDetailsMatchViewHolder extends RecyclerView.ViewHolder {
        private LRTextView tvComptionName;
        private RecyclerView rvData;
        /**
         * Set to true when a favorite request starts and back to false on success or failure.
         */
        private boolean isLoading;

        public TeamDetailsMatchViewHolder(View itemView) {
            super(itemView);
            tvComptionName = itemView.findViewById(R.id.tvComptionName);
            // Text size and padding are set once, when the holder is created, because holders are
            // reused and initDatas does not repeat them.
            MethodBean.setTextViewSize_22(tvComptionName);
            tvComptionName.setPadding(style.DP_15, 0, style.DP_15, 0);
            rvData = itemView.findViewById(R.id.rvData);
            // The layout manager is set on the nested list here, before initDatas gives it an
            // adapter.
            MethodBean.setRvVerticalNoScroll(rvData, itemView.getContext());
        }

        /**
         * Creates a fresh adapter each time, so its isOpenMap starts empty and expanded matches
         * show collapsed again after the group row is rebound.
         */
        public void initDatas(TeamDetailsMatchBean matchBean) {
            tvComptionName.setText(TimeUtils.getMd(matchBean.getMatchDate()) + "&nbsp;&nbsp;&nbsp;&nbsp;" + matchBean.getComptionName());
            // The anonymous adapter captures matchBean, so click handlers can look up the match at
            // the holder's current adapter position.
            rvData.setAdapter(new BaseRecycleViewAdapter<TeamDetailsMatchBean.MatchListBean>(mContext, R.layout.team_match_item1, matchBean.getMatchList()) {
                // Expanded state of each match row, keyed by adapter position
                private HashMap<String, Boolean> isOpenMap = new HashMap<>();

                @Override
                public void convert(BaseViewHolder holder, TeamDetailsMatchBean.MatchListBean listBean) {
                    // Runs for every match row bind on a reused view. For that reason, every
                    // image, visibility and listener is set again here rather than relying on
                    // earlier state.
                    RelativeLayout layoutBody = holder.getView(R.id.layoutBody);
                    layoutBody.setPadding(style.DP_15, 0, style.DP_5, 0);
                    MethodBean.setLayoutSize(layoutBody, 0, style.DP_49);
                    LRTextView tvTime = holder.getView(R.id.tvTime);
                    MethodBean.setTextViewSize_28(tvTime);

                    LRTextView tvHomeName = holder.getView(R.id.tvHomeName);
                    MethodBean.setTextViewSize_28(tvHomeName);
                    LRImageView ivHomeIcon = holder.getView(R.id.ivHomeIcon);
                    MethodBean.setViewMarginWithRelative(true, ivHomeIcon, style.DP_24, style.DP_24, style.DP_8, 0, style.DP_16, 0);

                    LRTextView tvScore = holder.getView(R.id.tvScore);
                    MethodBean.setTextViewSize_36(tvScore);
                    LRTextView tvAwayName = holder.getView(R.id.tvAwayName);
                    MethodBean.setTextViewSize_28(tvAwayName);
                    LRImageView ivAwayIcon = holder.getView(R.id.ivAwayIcon);
                    MethodBean.setViewMarginWithRelative(true, ivAwayIcon, style.DP_24, style.DP_24, style.DP_16, 0, style.DP_8, 0);

                    ImageView ivOpen = holder.getView(R.id.ivOpen);
                    MethodBean.setLayoutSize(ivOpen, style.DP_30, style.DP_30);
                    // A new listener replaces the old one on each bind, capturing this row's
                    // holder and listBean.
                    ivOpen.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // In recent mode the button is the expand arrow. Otherwise it is the
                            // favorite star, which needs a logged-in user.
                            if (isRecent) {
                                // Reads the match by holder.getAdapterPosition() from matchBean. A
                                // match with a null or empty round list opens the detail screen
                                // with position -1 instead of toggling.
                                if (matchBean.getMatchList().get(holder.getAdapterPosition()).getRoundList() == null || matchBean.getMatchList().get(holder.getAdapterPosition()).getRoundList().size() <= 0 || !isRecent) {
                                    gotoMatchDetail(listBean, -1);
                                    return;
                                }
                                // A missing key counts as collapsed, so the first tap on a row
                                // stores true. Keys are the position as a string, for example "3"
                                // for the fourth match.
                                if (isOpenMap.containsKey("" + holder.getAdapterPosition())) {
                                    if (isOpenMap.get("" + holder.getAdapterPosition())) {
                                        isOpenMap.put("" + holder.getAdapterPosition(), false);
                                    } else
                                        isOpenMap.put("" + holder.getAdapterPosition(), true);
                                } else {
                                    isOpenMap.put("" + holder.getAdapterPosition(), true);
                                }
                                // Rebinds every row of this nested adapter, so convert redraws the
                                // arrow and the round list visibility from isOpenMap.
                                notifyDataSetChanged();
                            } else {
                                // Logged-out users are sent to AccountActivity and no request is
                                // made.
                                if (WxApplication.isLogin()) {
                                    isLoading = true;
                                    // Passes the current favorite state; the success callback then
                                    // flips it locally.
                                    setMatchFav(listBean.isIsFav(), listBean.getMatchID(), listBean.getMatchDate());
                                } else AccountActivity.lauch(mContext);
                            }
                        }

                        // Checks login again, since this method can be reached only through the
                        // click above but calls the network on its own.
                        private void setMatchFav(boolean fav, int matchId, String matchDate) {
                            if (!WxApplication.isLogin()) {
                                AccountActivity.lauch(mContext);
                                return;
                            }
                            // The request receives the state before the tap. On success a match
                            // that was a favorite becomes unfavorited, and the reverse, with the
                            // icon switched to match.
                            OperationManagementTools.sendESMatchFav(mContext, fav, "" + matchId, matchDate, new YuYueCallBack() {
                                @Override
                                public void success(String tag, boolean isSuccess) {
                                    if (fav) {
                                        listBean.setIsFav(false);
                                        ivOpen.setImageResource(R.drawable.icon_team_match_collect_un);
                                        // The key is the match ID with "2" appended, for example
                                        // 815 becomes "8152". The same key is used for both
                                        // broadcasts, the PushUtils lookup and the intent extra,
                                        // so all of them must keep building it the same way.
                                        BroadCastUtils.sendRemoveAttention(mContext, listBean.getMatchID() + "2");
                                    } else {
                                        listBean.setIsFav(true);
                                        ivOpen.setImageResource(R.drawable.icon_collect_small);
                                        BroadCastUtils.sendAddMatchYuyue(mContext, listBean.getMatchID() + "2");
                                    }
                                    // Keeps a cached MatchBean in PushUtils in step, stored as 1
                                    // or 0. This step is skipped when that match is not cached.
                                    MatchBean mb = PushUtils.I().getMatch(listBean.getMatchID() + "2");
                                    if (mb != null) mb.setIsFav(listBean.isIsFav() ? 1 : 0);
                                    // Broadcasts the match key under LIVEBEAN_KEY so other screens
                                    // can refresh that match.
                                    Intent intent = new Intent();
                                    intent.putExtra("LIVEBEAN_KEY", listBean.getMatchID() + "2");
                                    BroadCastUtils.sendMatchAction(mContext, intent);
                                    isLoading = false;
                                }

                                @Override
                                public void failed(String tag, boolean isSuccess) {
                                    // On failure the favorite flag and icon are left unchanged,
                                    // and tag is shown as the toast text.
                                    isLoading = false;
                                    Toast.makeText(mContext, tag, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });
                    RecyclerView roundRecyclerView = holder.getView(R.id.rvData);
                    // The round list sits inside the match row and is configured on every bind.
                    MethodBean.setRvVerticalNoScroll(roundRecyclerView, itemView.getContext());
                    tvTime.setText(TimeUtils.getHm(listBean.getMatchDate()));
                    // Scores default to 0, so a row with a missing team still shows a score such
                    // as "0-0" or "2-0".
                    int homeScore = 0, awayScore = 0;
                    if (listBean.getHome() != null) {
                        homeScore = listBean.getHome().getScore();
                        tvHomeName.setText(listBean.getHome().getName());
                        ivHomeIcon.loadImageWithDefault(listBean.getHome().getLogo(), ConstantsBean.DEFAULTE_TEAM_HOME);
                    }
                    if (listBean.getAway() != null) {
                        awayScore = listBean.getAway().getScore();
                        tvAwayName.setText(listBean.getAway().getName());
                        ivAwayIcon.loadImageWithDefault(listBean.getAway().getLogo(), ConstantsBean.DEFAULTE_TEAM_HOME);
                    }
                    tvScore.setText(homeScore + "-" + awayScore);
                    // In recent mode the arrow shows only when rounds exist. The round list is
                    // visible only when isOpenMap holds true for this position; a missing key or
                    // false shows it collapsed.
                    if (isRecent) {
                        ivOpen.setPadding(style.DP_11, style.DP_13, style.DP_11, style.DP_13);
                        ivOpen.setImageResource(R.drawable.icon_pull_down);
                        // A null or empty round list hides the arrow entirely.
                        ivOpen.setVisibility(listBean.getRoundList() == null || listBean.getRoundList().isEmpty() ? View.GONE : View.VISIBLE);
                        if (isOpenMap.containsKey("" + holder.getAdapterPosition())) {
                            if (isOpenMap.get("" + holder.getAdapterPosition())) {
                                ivOpen.setImageResource(R.drawable.icon_pull_up);
                                roundRecyclerView.setVisibility(View.VISIBLE);
                            } else {
                                ivOpen.setImageResource(R.drawable.icon_pull_down);
                                roundRecyclerView.setVisibility(View.GONE);
                            }
                        } else {
                            ivOpen.setImageResource(R.drawable.icon_pull_down);
                            roundRecyclerView.setVisibility(View.GONE);
                        }
                    } else {
                        // In favorite mode the icon follows the bean's isIsFav, so a rebind after
                        // a successful toggle shows the new state.
                        ivOpen.setPadding(style.DP_10, style.DP_10, style.DP_10, style.DP_10);
                        if (listBean.isIsFav()) ivOpen.setImageResource(R.drawable.icon_collect_small);
                        else ivOpen.setImageResource(R.drawable.icon_team_match_collect_un);
                    }
                    // A body tap follows the same expand rule as the arrow in recent mode. Outside
                    // recent mode it always opens the detail screen.
                    layoutBody.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Because !isRecent is part of this test, favorite mode always opens
                            // the match detail with position -1.
                            if (matchBean.getMatchList().get(holder.getAdapterPosition()).getRoundList() == null || matchBean.getMatchList().get(holder.getAdapterPosition()).getRoundList().size() <= 0 || !isRecent) {
                                gotoMatchDetail(listBean, -1);
                                return;
                            }

                            if (isOpenMap.containsKey("" + holder.getAdapterPosition())) {
                                if (isOpenMap.get("" + holder.getAdapterPosition())) {
                                    isOpenMap.put("" + holder.getAdapterPosition(), false);
                                } else
                                    isOpenMap.put("" + holder.getAdapterPosition(), true);
                            } else {
                                isOpenMap.put("" + holder.getAdapterPosition(), true);
                            }
                            notifyDataSetChanged();
                        }
                    });
                    MethodBean.setMargin(roundRecyclerView, style.DP_15, 0, style.DP_15, 0);
                    // One decoration instance is shared by all round lists. Removing it before
                    // adding it keeps a reused RecyclerView from stacking a second copy, which
                    // would double the offsets.
                    roundRecyclerView.removeItemDecoration(decoration);
                    roundRecyclerView.addItemDecoration(decoration);
                    // Player record layout. The else branch below uses the team round layout.
                    if (displayType == 1) {
                        BaseRecycleViewAdapter<TeamDetailsMatchBean.MatchListBean.RoundListBean> roundAdapter;
                        // A new round adapter is built on every match bind over
                        // listBean.getRoundList().
                        roundAdapter = new BaseRecycleViewAdapter<TeamDetailsMatchBean.MatchListBean.RoundListBean>(mContext, R.layout.player_match_record_item, listBean.getRoundList()) {
                            @Override
                            public void convert(BaseViewHolder holder1, TeamDetailsMatchBean.MatchListBean.RoundListBean roundListBean) {
                                MethodBean.setLayoutSize(holder1.getView(R.id.layoutBg), 0, style.DP_46);
                                LRTextView tvWinLost = holder1.getView(R.id.tvWinLost);
                                MethodBean.setTextViewSize_18(tvWinLost);
                                MethodBean.setLayoutSize(tvWinLost, style.DP_30, style.DP_13);
                                LRTextView tvGame = holder1.getView(R.id.tvGame);
                                MethodBean.setTextViewSize_20(tvGame);
                                LRImageView mImageView = holder1.getView(R.id.ivIcon);
                                LRTextView tvName = holder1.getView(R.id.tvName);
                                MethodBean.setTextViewSize_26(tvName);
                                LRTextView tvKDATxt = holder1.getView(R.id.tvKDATxt);
                                MethodBean.setTextViewSize_20(tvKDATxt);
                                LRTextView tvKDTValue = holder1.getView(R.id.tvKDTValue);
                                MethodBean.setTextViewSize_20(tvKDTValue);
                                LinearLayout layoutText = holder1.getView(R.id.layoutText);
                                RecyclerView rvIcon = holder1.getView(R.id.rvIcon);
                                // For CS:GO the equipment grid is replaced by two text cells.
                                if (esCategory == MatchBean.ES_TYPE_CS_GO) {
                                    rvIcon.setVisibility(View.GONE);
                                    layoutText.setVisibility(View.VISIBLE);
                                    LRTextView ivText1 = layoutText.findViewById(R.id.ivText1);
                                    LRTextView ivText2 = layoutText.findViewById(R.id.ivText2);
                                    MethodBean.setTextViewSize_18(ivText1);
                                    MethodBean.setTextViewSize_18(ivText2);
                                    MethodBean.setLayoutSize(ivText1, style.DP_40, style.DP_31);
                                    MethodBean.setViewMarginWithLinear(true, ivText2, style.DP_40, style.DP_31, style.DP_4, 0, 0, 0);

                                    // The color and 12dp size spans cover only the length of the
                                    // value's string form. For example, a rating of 1.25 gives
                                    // "1.25\nRating", and only its first 4 characters are styled.
                                    // The true argument makes 12 a dip size.
                                    Spannable span = new SpannableString(roundListBean.getRating() + "\nRating");
                                    span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_0b0a0a)), 0, ("" + roundListBean.getRating()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    span.setSpan(new AbsoluteSizeSpan(12, true), 0, ("" + roundListBean.getRating()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    ivText1.setText(span);

                                    // The second cell takes the adr value, styled the same way and
                                    // ending in the same "\nRating" text.
                                    Spannable span2 = new SpannableString(roundListBean.getAdr() + "\nRating");
                                    span2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_0b0a0a)), 0, ("" + roundListBean.getAdr()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    span2.setSpan(new AbsoluteSizeSpan(12, true), 0, ("" + roundListBean.getAdr()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    ivText2.setText(span2);
                                } else {
                                    layoutText.setVisibility(View.GONE);
                                    rvIcon.setVisibility(View.VISIBLE);
                                    // The equipment icons are laid out in three columns.
                                    MethodBean.setRvGridLayoutNoScroll(rvIcon, mContext, 3);
                                    // Copies the equipment into a new list; null equipment gives
                                    // an empty grid.
                                    List<TeamDetailsMatchBean.MatchListBean.RoundListBean.EquipmentsBean> equipments = new ArrayList<>();
                                    if (roundListBean.getEquipments() != null) {
                                        for (int i = 0; i < roundListBean.getEquipments().size(); i++) {
                                            equipments.add(roundListBean.getEquipments().get(i));
                                        }
                                    }
                                    // Returning true consumes every touch on the grid, so the
                                    // nested grid handles no scrolling or clicks itself. On
                                    // release it opens the detail screen with this round's
                                    // position.
                                    rvIcon.setOnTouchListener(new View.OnTouchListener() {
                                        @Override
                                        public boolean onTouch(View v, MotionEvent event) {
                                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                                gotoMatchDetail(listBean, holder1.getAdapterPosition());
                                            }
                                            return true;
                                        }
                                    });
                                    rvIcon.setAdapter(new BaseRecycleViewAdapter<TeamDetailsMatchBean.MatchListBean.RoundListBean.EquipmentsBean>(mContext, R.layout.match_record_equipment_item, equipments) {
                                        @Override
                                        public void convert(BaseViewHolder holder2, TeamDetailsMatchBean.MatchListBean.RoundListBean.EquipmentsBean equipmentsBean) {
                                            LRImageView ivIcon1 = holder2.getView(R.id.ivIcon);
                                            // Column 0 (position % 3 == 0) gets 0 instead of DP_3
                                            // in the first margin argument. The first row
                                            // (positions 0 to 2) gets 0 instead of DP_1 in the
                                            // second. Position 4, for example, falls in column 1
                                            // of row 2 and gets DP_3 and DP_1.
                                            if (holder2.getAdapterPosition() % 3 == 0) {
                                                if (holder2.getAdapterPosition() <= 2)
                                                    MethodBean.setViewMarginWithRelative(true, ivIcon1, style.DP_17, style.DP_17, 0, 0, 0, 0);
                                                else
                                                    MethodBean.setViewMarginWithRelative(true, ivIcon1, style.DP_17, style.DP_17, 0, style.DP_1, 0, 0);
                                            } else {
                                                if (holder2.getAdapterPosition() <= 2)
                                                    MethodBean.setViewMarginWithRelative(true, ivIcon1, style.DP_17, style.DP_17, style.DP_3, 0, 0, 0);
                                                else
                                                    MethodBean.setViewMarginWithRelative(true, ivIcon1, style.DP_17, style.DP_17, style.DP_3, style.DP_1, 0, 0);
                                            }
                                            ivIcon1.loadImageWithDefault(equipmentsBean.getLogo(), R.drawable.shape_e6e7eb_conner_2);
                                        }
                                    });
                                }
                                // The three colors of the indicator bar are set on every bind.
                                ThreeColorIndicatorBar bar = holder1.getView(R.id.bar);
                                bar.setIndicatorColor(ContextCompat.getColor(mContext, R.color.color_26b6c0));
                                bar.setSecondaryIndicatorColor(ContextCompat.getColor(mContext, R.color.color_545e8e));
                                bar.setBgColor(ContextCompat.getColor(mContext, R.color.color_fe8d50));

                                MethodBean.setLayoutSize(mImageView, style.DP_56, style.DP_33);
                                // Sizes the hero image and the text block next to it; LoL and
                                // CS:GO override the image below.
                                MethodBean.setViewMarginWithLinear(true, holder1.getView(R.id.layout), style.DP_116, 0, style.DP_5, 0, style.DP_5, 0);
                                LRTextView tvCsValue = holder1.getView(R.id.tvCsValue);
                                MethodBean.setTextViewSize_20(tvCsValue);
                                LinearLayout layoutSpells = holder1.getView(R.id.layoutSpells);
                                // Cleared here because only the CS:GO branch fills it, and a
                                // reused row could otherwise keep old text.
                                tvCsValue.setText("");
                                tvKDATxt.setText("KDA" + roundListBean.getKda());
                                tvKDATxt.setTextColor(ContextCompat.getColor(mContext, R.color.color_0b0a0a));
                                tvKDTValue.setText(roundListBean.getKill() + "/" + roundListBean.getDie() + "/" + roundListBean.getAssists());
                                // If kill, die and assists are all 0, the bar shows a fixed 10 and
                                // 10 out of 30. Otherwise it shows kill and die out of their sum
                                // with assists; for example, 5/3/7 gives 5 and 3 of 15.
                                if (roundListBean.getKill() == 0 && roundListBean.getAssists() == 0 && roundListBean.getDie() == 0) {
                                    bar.setValue(10);
                                    bar.setSecondValue(10);
                                    bar.setMaxValue(30);
                                } else {
                                    bar.setValue(roundListBean.getKill());
                                    bar.setSecondValue(roundListBean.getDie());
                                    bar.setMaxValue(roundListBean.getKill() + roundListBean.getDie() + roundListBean.getAssists());
                                }
                                tvName.setText(roundListBean.getHeroName());
                                // LoL shows the spells and a 33x33 circular hero icon. CS:GO hides
                                // the icon and replaces the name and KDA texts. Other categories
                                // load a plain hero image.
                                if (esCategory == MatchBean.ES_TYPE_LOL) {
                                    layoutSpells.setVisibility(View.VISIBLE);
                                    MethodBean.setLayoutSize(mImageView, style.DP_33, style.DP_33);
                                    mImageView.loadCircleWithBorder(roundListBean.getHeroLogo(), ConstantsBean.DEFAULTE_PLARICON, 0, R.color.white);
                                } else if (esCategory == MatchBean.ES_TYPE_CS_GO) {
                                    mImageView.setVisibility(View.GONE);
                                    tvCsValue.setText(roundListBean.getKill() + "/" + roundListBean.getDie());
                                    DecimalFormat df = new DecimalFormat("#.#");
                                    // A die value of 0 prints "K/D0" without dividing. The "#.#"
                                    // pattern keeps at most one decimal digit, so 1.5 prints as
                                    // "1.5" and 2.0 prints as "2".
                                    tvName.setText("K/D" + df.format(roundListBean.getDie() == 0 ? 0 : roundListBean.getKill() / roundListBean.getDie()));
                                    tvKDATxt.setTextColor(ContextCompat.getColor(mContext, R.color.color_9093a2));
                                    // In CS:GO the KDA label becomes an AVG label in a different
                                    // color, and the kill/die/assists text is cleared.
                                    tvKDATxt.setText("AVG-" + roundListBean.getAvg());
                                    tvKDTValue.setText("");
                                    // With both kill and die at 0 the bar shows fixed 10 and
                                    // 10 out of 20. Otherwise the maximum is kill plus die; for
                                    // example, 12 and 8 give 20.
                                    if (roundListBean.getKill() == 0 && roundListBean.getDie() == 0) {
                                        bar.setValue(10);
                                        bar.setSecondValue(10);
                                        bar.setMaxValue(20);
                                    } else {
                                        bar.setValue(roundListBean.getKill());
                                        bar.setSecondValue(roundListBean.getDie());
                                        bar.setMaxValue(roundListBean.getKill() + roundListBean.getDie());
                                    }
                                } else {
                                    mImageView.loadImageWithDefault(roundListBean.getHeroLogo());
                                }
                                // The two spell icons are sized on every bind before the spell
                                // data is checked.
                                LRImageView ivSpells1 = holder1.getView(R.id.ivSpells1);
                                MethodBean.setViewMarginWithLinear(true, ivSpells1, style.DP_13, style.DP_13, style.DP_3, 0, style.DP_1, 0);
                                LRImageView ivSpells2 = holder1.getView(R.id.ivSpells2);
                                MethodBean.setViewMarginWithLinear(true, ivSpells2, style.DP_13, style.DP_13, style.DP_3, style.DP_4, style.DP_1, 0);
                                // Only the first two spells are used. The second icon shows only
                                // when there are at least two. With no spells the whole spell
                                // layout is hidden.
                                if (roundListBean.getSpells() != null && roundListBean.getSpells().size() > 0) {
                                    ivSpells1.loadCircleWithBorder(roundListBean.getSpells().get(0).getLogo(), ConstantsBean.DEFAULTE_PLARICON, 0, R.color.white);
                                    if (roundListBean.getSpells().size() > 1) {
                                        ivSpells2.setVisibility(View.VISIBLE);
                                        ivSpells2.loadCircleWithBorder(roundListBean.getSpells().get(1).getLogo(), ConstantsBean.DEFAULTE_PLARICON, 0, R.color.white);
                                    } else
                                        ivSpells2.setVisibility(View.GONE);
                                } else layoutSpells.setVisibility(View.GONE);
                                // The win flag picks both the label text and its background
                                // drawable.
                                if (roundListBean.isIsWin()) {
                                    tvWinLost.setText("胜利");
                                    tvWinLost.setBackgroundResource(R.drawable.shape_ffca3b_corner_17);
                                } else {
                                    tvWinLost.setText("失败");
                                    tvWinLost.setBackgroundResource(R.drawable.shape_c5c7cc_conner_17);
                                }
                                tvGame.setText(roundListBean.getRoundName());
                            }
                        };
                        roundRecyclerView.setAdapter(roundAdapter);
                        // Tapping a round opens the match detail at that round's position.
                        roundAdapter.setOnItemClickListener(new MyItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                gotoMatchDetail(listBean, position);
                            }
                        });

                    } else {
                        // Team round layout, used for any displayType other than 1.
                        BaseRecycleViewAdapter<TeamDetailsMatchBean.MatchListBean.RoundListBean> roundAdapter;
                        roundAdapter = new BaseRecycleViewAdapter<TeamDetailsMatchBean.MatchListBean.RoundListBean>(mContext, R.layout.team_match_item2, listBean.getRoundList()) {
                            @Override
                            public void convert(BaseViewHolder holder1, TeamDetailsMatchBean.MatchListBean.RoundListBean roundListBean) {
                                // Fixes the row height at DP_34 and sets the margins of the label,
                                // round name and arrow.
                                MethodBean.setLayoutSize(holder1.itemView, 0, style.DP_34);
                                LRTextView tvWinLost = holder1.getView(R.id.tvWinLost);
                                MethodBean.setTextViewSize_18(tvWinLost);
                                MethodBean.setViewMarginWithRelative(true, tvWinLost, style.DP_30, style.DP_13, style.DP_8, style.DP_2, style.DP_15, 0);
                                LRTextView tvGame = holder1.getView(R.id.tvGame);
                                MethodBean.setTextViewSize_20(tvGame);
                                MethodBean.setViewMarginWithRelative(true, tvGame, style.DP_32, 0, style.DP_7, 0, style.DP_14, style.DP_2);
                                LRTextView tvScore = holder1.getView(R.id.tvScore);
                                MethodBean.setTextViewSize_26(tvScore);
                                MethodBean.setViewMarginWithRelative(true, holder1.getView(R.id.ivRight), style.DP_6, style.DP_11, style.DP_16, 0, style.DP_7, 0);

                                if (roundListBean.isIsWin()) {
                                    tvWinLost.setText("胜利");
                                    tvWinLost.setBackgroundResource(R.drawable.shape_ffca3b_corner_17);
                                } else {
                                    tvWinLost.setText("失败");
                                    tvWinLost.setBackgroundResource(R.drawable.shape_c5c7cc_conner_17);
                                }
                                tvGame.setText(roundListBean.getRoundName());
                                // Shows the round's own home and away scores, for example "16-12".
                                tvScore.setText(roundListBean.getHomeScore() + "-" + roundListBean.getAwayScore());
                                LinearLayout layout = holder1.getView(R.id.layoutIcon);
                                MethodBean.setLayoutSize(layout, style.DP_150, 0);
                                // The icon strip is rebuilt on each bind. Without clearing it, a
                                // reused row would gain another set of icons every time it binds.
                                layout.removeAllViews();
                                // Four icons are added for every round, whatever the category; LoL
                                // adds a fifth and a sixth below.
                                ImageView ivIcon1 = new ImageView(mContext);
                                layout.addView(ivIcon1);
                                MethodBean.setLayoutSize(ivIcon1, style.DP_11, style.DP_12);
                                ImageView ivIcon2 = new ImageView(mContext);
                                layout.addView(ivIcon2);
                                MethodBean.setViewMarginWithLinear(true, ivIcon2, style.DP_11, style.DP_12, style.DP_8, 0, 0, 0);
                                ImageView ivIcon3 = new ImageView(mContext);
                                layout.addView(ivIcon3);
                                MethodBean.setViewMarginWithLinear(true, ivIcon3, style.DP_11, style.DP_12, style.DP_8, 0, 0, 0);
                                ImageView ivIcon4 = new ImageView(mContext);
                                layout.addView(ivIcon4);
                                MethodBean.setViewMarginWithLinear(true, ivIcon4, style.DP_11, style.DP_12, style.DP_8, 0, 0, 0);

                                // When statsIcons is null the icons are added but no image is set,
                                // so the strip stays blank.
                                if (roundListBean.getStatsIcons() != null) {
                                    if (esCategory == MatchBean.ES_TYPE_LOL) {
                                        ImageView ivIcon5 = new ImageView(mContext);
                                        layout.addView(ivIcon5);
                                        MethodBean.setViewMarginWithLinear(true, ivIcon5, style.DP_11, style.DP_12, style.DP_8, 0, 0, 0);
                                        ImageView ivIcon6 = new ImageView(mContext);
                                        layout.addView(ivIcon6);
                                        MethodBean.setViewMarginWithLinear(true, ivIcon6, style.DP_11, style.DP_12, style.DP_8, 0, 0, 0);
                                        // Every slot starts with its "un" drawable. Each listed
                                        // code then switches one slot to its other drawable: "7"
                                        // slot 1, "8" slot 2, "11" slot 3, "12" slot 4, "6" slot
                                        // 5, "5" slot 6. Unknown codes are ignored, and repeats
                                        // set the same image again.
                                        ivIcon1.setImageResource(R.drawable.icon_lol_un_di);
                                        ivIcon2.setImageResource(R.drawable.icon_lol_un_ta);
                                        ivIcon3.setImageResource(R.drawable.icon_lol_un_fivekills);
                                        ivIcon4.setImageResource(R.drawable.icon_lol_un_tenkills);
                                        ivIcon5.setImageResource(R.drawable.icon_lol_un_xiao);
                                        ivIcon6.setImageResource(R.drawable.icon_lol_un_dalong);
                                        if (roundListBean.getStatsIcons() != null) {
                                            for (String statsIcon : roundListBean.getStatsIcons()) {
                                                if (statsIcon.equals("7"))
                                                    ivIcon1.setImageResource(R.drawable.icon_lol_di);
                                                else if (statsIcon.equals("8"))
                                                    ivIcon2.setImageResource(R.drawable.icon_lol_ta);
                                                else if (statsIcon.equals("11"))
                                                    ivIcon3.setImageResource(R.drawable.icon_lol_fivekills);
                                                else if (statsIcon.equals("12"))
                                                    ivIcon4.setImageResource(R.drawable.icon_lol_tenkills);
                                                else if (statsIcon.equals("6"))
                                                    ivIcon5.setImageResource(R.drawable.icon_lol_xiao);
                                                else if (statsIcon.equals("5"))
                                                    ivIcon6.setImageResource(R.drawable.icon_lol_dalong);
                                            }
                                        }
                                    } else if (esCategory == MatchBean.ES_TYPE_CS_GO) {
                                        // For CS:GO the four slots start with "un" drawables, and
                                        // the codes "15", "16", "13" and "14" switch slots 1, 2, 3
                                        // and 4.
                                        ivIcon1.setImageResource(R.drawable.icon_cs_un_gun);
                                        ivIcon2.setImageResource(R.drawable.icon_cs_un_gun16);
                                        ivIcon3.setImageResource(R.drawable.icon_cs_un_fivekills);
                                        ivIcon4.setImageResource(R.drawable.icon_cs_un_tenkills);
                                        if (roundListBean.getStatsIcons() != null) {
                                            for (String statsIcon : roundListBean.getStatsIcons()) {
                                                if (statsIcon.equals("13"))
                                                    ivIcon3.setImageResource(R.drawable.icon_cs_fivekills);
                                                else if (statsIcon.equals("15"))
                                                    ivIcon1.setImageResource(R.drawable.icon_cs_gun);
                                                else if (statsIcon.equals("16"))
                                                    ivIcon2.setImageResource(R.drawable.icon_cs_gun16);
                                                else if (statsIcon.equals("14"))
                                                    ivIcon4.setImageResource(R.drawable.icon_cs_tenkills);
                                            }
                                        }
                                    } else {
                                        // Any other category uses the first four LoL slots and the
                                        // codes "7", "8", "11" and "12" only.
                                        ivIcon1.setImageResource(R.drawable.icon_lol_un_di);
                                        ivIcon2.setImageResource(R.drawable.icon_lol_un_ta);
                                        ivIcon3.setImageResource(R.drawable.icon_lol_un_fivekills);
                                        ivIcon4.setImageResource(R.drawable.icon_lol_un_tenkills);
                                        for (String statsIcon : roundListBean.getStatsIcons()) {
                                            if (statsIcon.equals("7"))
                                                ivIcon1.setImageResource(R.drawable.icon_lol_di);
                                            else if (statsIcon.equals("8"))
                                                ivIcon2.setImageResource(R.drawable.icon_lol_ta);
                                            else if (statsIcon.equals("11"))
                                                ivIcon3.setImageResource(R.drawable.icon_lol_fivekills);
                                            else if (statsIcon.equals("12"))
                                                ivIcon4.setImageResource(R.drawable.icon_lol_tenkills);
                                        }
                                    }
                                }
                            }
                        };
                        roundRecyclerView.setAdapter(roundAdapter);
                        // Tapping a round opens the match detail at that round's position.
                        roundAdapter.setOnItemClickListener(new MyItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                gotoMatchDetail(listBean, position);
                            }
                        });
                    }
                }
            });
        }

        /**
         * Copies the match list entry into a new MatchBean. Numeric IDs and scores become strings
         * through + "", and each team is set only when present. A null entry launches the screen
         * with a null bean. position is -1 for match-level taps and the round index for round
         * taps.
         */
        private void gotoMatchDetail(TeamDetailsMatchBean.MatchListBean temp, int position) {
            MatchBean mb = null;
            if (temp != null) {
                mb = new MatchBean();
                mb.setMatchId(temp.getMatchID() + "");
                mb.setEsCategory(temp.getEsCategory());
                if (temp.getHome() != null) {
                    TeamBean home = new TeamBean();
                    home.setName(temp.getHome().getName());
                    home.setId(temp.getHome().getId() + "");
                    home.setLogo(temp.getHome().getLogo());
                    home.setScore(temp.getHome().getScore() + "");
                    mb.setHome(home);
                }
                if (temp.getAway() != null) {
                    TeamBean away = new TeamBean();
                    away.setName(temp.getAway().getName());
                    away.setId(temp.getAway().getId() + "");
                    away.setLogo(temp.getAway().getLogo());
                    away.setScore(temp.getAway().getScore() + "");
                    mb.setAway(away);
                }
                // Passes the current round along so the detail screen receives it with the rest of
                // the match.
                mb.setCurrentRound(temp.getCurrentRound());
            }
            DjfLiveActivity.lauch(mContext, mb, position);
        }
    }

    /**
     * Shared by every round list through the remove-then-add in convert, and sets only the bottom
     * offset of each round row.
     */
    private RecyclerView.ItemDecoration decoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Adds DP_7 below a child whose adapter position equals the parent's current child
            // count, and DP_4 below every other child.
            if (parent.getChildAdapterPosition(view) == parent.getChildCount()) {
                outRect.bottom = style.DP_7;
            } else {
                outRect.bottom = style.DP_4;
            }
        }
    };

    /**
     * Read in convert and in the click handlers. The list is not refreshed here, so rows already
     * bound keep the old mode until they rebind.
     */
    public void setIsRecent(boolean isRecent) {
        this.isRecent = isRecent;
    }

    /**
     * Read only while round rows bind, so rows already bound keep their old category layout until
     * they rebind.
     */
    public void setEsCategory(int esCategory) {
        this.esCategory = esCategory;
    }
}
