/*
 * Shows one match as a card: team names, team icons, a kick-off time and a score row whose colours
 * mark the side that is ahead. The constructor finds each view once and sizes it through
 * MethodBean and the inherited style values. initData then fills the card from a MatchBean. It
 * handles a null match, and each missing team, through the reset helpers. Once real data is bound,
 * changeScoreTextStyle compares the two score strings and colours them. The score row starts
 * invisible and is shown by initData only when a non-null match arrives.
 */
package com.norrilin.nnleraylib.lrnative.activity.holderUtils;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.bean.match.TeamBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.bean.util.TimeUtils;
import com.norrilin.nnleraylib.lrnative.adapter.LeRayViewHolder;
import com.norrilin.nnleraylib.utlis.LRImgLoadUtil;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

/**
 * 描述：赛程赛果
 */
public class ScheduledMatchViewHolder extends LeRayViewHolder {

    /**
     * Last match passed to initData. It may be null, and only initData writes it.
     */
    private MatchBean mData;
    private CardView cardItem;
    private LRImageView ivHomeTeam;
    private LRTextView tvHomeName;
    private LRTextView tvDatetime;
    private LinearLayout llScore;
    private TextView tvHomeScore;
    private TextView tvGuestScore;
    private LRImageView ivGuestTeam;
    private LRTextView tvGuestName;

    /**
     * 加载布局并创建 holder
     */
    public static ScheduledMatchViewHolder build(Context mContext, ViewGroup parent, boolean attachToRoot) {
        // Inflates item_live_schedule into the parent and hands the root view to the constructor,
        // which looks up every child view by id.
        return new ScheduledMatchViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_live_schedule, parent, attachToRoot));
    }

    public ScheduledMatchViewHolder(View itemView) {
        super(itemView);
        cardItem = itemView.findViewById(R.id.card_item);
        cardItem.setRadius(style.DP_4);
        cardItem.setCardElevation(0);

        MethodBean.setMargin(cardItem, style.DP_12, style.DP_8, style.DP_12, 0);

        LinearLayout llHomeTeam = itemView.findViewById(R.id.ll_home_team);
        MethodBean.setMargin(llHomeTeam, 0, -2, style.DP_16, style.DP_16, style.DP_12, style.DP_16, true);
        ivHomeTeam = itemView.findViewById(R.id.iv_home_team);
        MethodBean.setLayoutSize(ivHomeTeam, style.DP_35, style.DP_35);


        tvHomeName = itemView.findViewById(R.id.home_name);
        MethodBean.setMargin(tvHomeName, -1, -2, 0, style.DP_8, 0, 0, true);
        MethodBean.setTextViewSize_26(tvHomeName);

        tvDatetime = itemView.findViewById(R.id.tv_datetime);
        MethodBean.setTextViewSize_24(tvDatetime);
        MethodBean.setMargin(tvDatetime, -2, -2, 0, style.DP_18, 0, 0, true);

        llScore = itemView.findViewById(R.id.ll_score);
        MethodBean.setMargin(llScore, style.DP_15, 0, style.DP_15, 0);
        // Hidden until a non-null match is bound, so an empty card shows no placeholder score row.
        // INVISIBLE keeps the row's space in the layout.
        llScore.setVisibility(View.INVISIBLE);

        tvHomeScore = itemView.findViewById(R.id.tv_home_score);
        MethodBean.setTextViewSize_68(tvHomeScore);
        // Only the home score is preset here; the guest score keeps whatever text the layout gives
        // it until initData or resetGuestInfo runs.
        tvHomeScore.setText("0");

        LRTextView tvSeparator = itemView.findViewById(R.id.tv_separator);
        MethodBean.setMargin(tvSeparator, style.DP_4, 0, style.DP_4, 0);
        MethodBean.setTextViewSize_68(tvSeparator);

        tvGuestScore = itemView.findViewById(R.id.tv_guest_score);
        MethodBean.setTextViewSize_68(tvGuestScore);


        LinearLayout llGuestTeam = itemView.findViewById(R.id.ll_guest_team);
        MethodBean.setMargin(llGuestTeam, style.DP_12, style.DP_16, style.DP_16, style.DP_16);
        ivGuestTeam = itemView.findViewById(R.id.iv_guest_team);
        MethodBean.setLayoutSize(ivGuestTeam, style.DP_35, style.DP_35);

        tvGuestName = itemView.findViewById(R.id.guest_name);
        MethodBean.setTextViewSize_26(tvGuestName);
        MethodBean.setMargin(tvGuestName, -1, -2, 0, style.DP_8, 0, 0, true);

    }




    @Override
    public void release() {
        super.release();
    }

    /**
     * A null match resets both sides and hides the time and the score row. Otherwise each side is
     * filled or reset on its own. The two score strings stay null for a missing side, and the
     * comparison then counts that side as 0.
     */
    public void initData(MatchBean data) {
        mData = data;

        if (mData == null) {
            resetHomeTeamInfo();
            resetGuestInfo();
            resetOtherInfo();
        } else {
            String homeScore = null;
            String guestScore = null;
            TeamBean home = mData.getHome();
            if (home != null) {
                homeScore = mData.getHome().getScore();
                tvHomeName.setText(mData.getHome().getName());
                tvHomeScore.setText(homeScore);
                LRImgLoadUtil.load(ivHomeTeam, mData.getHome().getIcon(), R.drawable.user_icon);
            } else {
                resetHomeTeamInfo();
            }

            if (mData.getAway() != null) {
                guestScore = mData.getAway().getScore();
                tvGuestName.setText(mData.getAway().getName());
                tvGuestScore.setText(guestScore);
                LRImgLoadUtil.load(ivGuestTeam, mData.getAway().getIcon(), R.drawable.user_icon);
            } else {
                resetGuestInfo();
            }

            // Reparses the match date from the full timestamp pattern into a shorter month-day
            // hour-minute pattern. The result for input in any other shape depends on TimeUtils.
            tvDatetime.setText(TimeUtils.formatStringDate(mData.getMatchDate(), "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm"));

            // Shown for any non-null match, even when both teams are missing and both sides were
            // reset.
            llScore.setVisibility(View.VISIBLE);

            // Runs after the texts are set, so its colours replace the ones left by a reset
            // helper.
            changeScoreTextStyle(homeScore, guestScore);
        }

    }

    /**
     * Restores the home side to an empty name, a "0" score, the placeholder icon and the
     * non-leading colour. This is needed because holders are reused and would otherwise keep the
     * previous match's values.
     */
    private void resetHomeTeamInfo() {
        tvHomeName.setText("");
        tvHomeScore.setText("0");
        ivHomeTeam.setImageResource(R.drawable.user_icon);
        tvHomeScore.setTextColor(Color.parseColor("#9393AC"));
    }

    private void resetGuestInfo() {
        tvGuestName.setText("");
        tvGuestScore.setText("0");
        ivGuestTeam.setImageResource(R.drawable.user_icon);
        tvGuestScore.setTextColor(Color.parseColor("#9393AC"));
    }

    /**
     * Called only for a null match: clears the time and hides the whole score row.
     */
    private void resetOtherInfo() {
        tvDatetime.setText("");
        llScore.setVisibility(View.INVISIBLE);
    }

    /**
     * 状态为 2 或 3 时显示比分，否则隐藏
     */
    private void setMatchStatus(int status) {
        if (status == 2 || status == 3) {
            llScore.setVisibility(View.VISIBLE);
        } else {
            llScore.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Parses both scores as integers. A null, empty or non-numeric string counts as 0. For
     * example, "3" against "1" turns home black and guest #9393AC. "2" against "x" is read as 2
     * against 0, so home is black. "1" against "1" gives both #9393AC.
     */
    private void changeScoreTextStyle(String homeScore, String guestScore) {
        int homeScoreInt = 0;
        int guestScoreInt = 0;
        try {
            if (!TextUtils.isEmpty(homeScore)) {
                homeScoreInt = Integer.parseInt(homeScore);
            }
        } catch (NumberFormatException nfe) {
        }

        try {
            if (!TextUtils.isEmpty(guestScore)) {
                guestScoreInt = Integer.parseInt(guestScore);
            }
        } catch (NumberFormatException nfe) {
        }

        // The higher score is drawn in black and the other in #9393AC; a tie uses #9393AC for
        // both.
        if (homeScoreInt > guestScoreInt) {
            tvHomeScore.setTextColor(Color.BLACK);
            tvGuestScore.setTextColor(Color.parseColor("#9393AC"));
        } else if (homeScoreInt < guestScoreInt) {
            tvGuestScore.setTextColor(Color.BLACK);
            tvHomeScore.setTextColor(Color.parseColor("#9393AC"));
        } else {
            int color = Color.parseColor("#9393AC");
            tvGuestScore.setTextColor(color);
            tvHomeScore.setTextColor(color);
        }
    }


}
