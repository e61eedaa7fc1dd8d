/*
 * Lists per-map team statistics, one expandable row per map. Each row shows the map cover, name,
 * win rate, up to five recent results as win or lose icons and a use count; a click on the row
 * toggles a hidden section with round, pistol and first-five figures plus a CT/T win-rate bar. The
 * adapter copies incoming items into its own list, and each ViewHolder owns both the expanded flag
 * and the click handling that toggles it.
 */
package com.norrilin.nnleraylib.lrnative.activity.team.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nex3z.flowlayout.FlowLayout;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.mainteam.DjfTeamDataBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.utlis.LRImgLoadUtil;
import com.norrilin.nnleraylib.utlis.NumberUtils;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;
import com.norrilin.nnleraylib.view.progressindicator.PKIndicatorBar;
import com.norrilin.nnleraylib.view.progressindicator.ProportionalDrawMethod;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TeamDataMapAdapter extends RecyclerView.Adapter<TeamDataMapAdapter.ViewHolder> {

    /**
     * Owned by the adapter: the constructor and setNewData copy elements into it, so a caller's
     * list is never cleared or changed here.
     */
    private List<DjfTeamDataBean.TeamDataListBean.TeamMapListBean> mData = new ArrayList<>();

    public TeamDataMapAdapter() {
        this(new ArrayList<DjfTeamDataBean.TeamDataListBean.TeamMapListBean>());
    }

    public TeamDataMapAdapter(List<DjfTeamDataBean.TeamDataListBean.TeamMapListBean> mData) {
        if (mData != null && !mData.isEmpty()) {
            this.mData.addAll(mData);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_team_detail_map, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.initData(mData.get(i));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setNewData(List<DjfTeamDataBean.TeamDataListBean.TeamMapListBean> mData) {
        this.mData.clear();
        if (mData != null && !mData.isEmpty()) {
            this.mData.addAll(mData);
        }
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Full-width colon placed between each label and value; setStyleText also searches for it
         * to find where the colored part begins.
         */
        private static final String TXT_SEPARATOR = "：";

        StyleNumbers style = StyleNumbers.I();

        private LRImageView ivMap;
        private LRTextView tvMapName, tvWinProb;
        private LRTextView tvUseCount;
        private ImageView ivArrow;
        private FlowLayout flScore;

        /**
         * Held per holder, not per item: a holder reused for another map keeps the state from its
         * last toggle, and initData applies that state to the new row.
         */
        private boolean expanded;
        private LinearLayout llTextData, llChartData;
        private LRTextView tvRound, tvGunRate, tvWinFive, tvWinRate, tvRateData;
        private PKIndicatorBar indicatorBar;

        public ViewHolder(View itemView) {
            super(itemView);
            MethodBean.setLayoutSize((RelativeLayout) itemView.findViewById(R.id.rl_item), -1, style.DP_61);
            ivMap = itemView.findViewById(R.id.iv_map);
            tvMapName = itemView.findViewById(R.id.tv_map_name);
            MethodBean.setTextViewSize_22(tvMapName);
            MethodBean.setMargin(tvMapName, -2, style.DP_19, style.DP_12, style.DP_8, 0, 0, true);
            tvMapName.setPadding(style.DP_6, 0, style.DP_6, 0);
            tvMapName.setMinWidth(style.DP_55);

            tvWinProb = itemView.findViewById(R.id.tv_win_prob);
            MethodBean.setTextViewSize_22(tvWinProb);
            MethodBean.setMargin(tvWinProb, -2, style.DP_19, style.DP_12, 0, style.DP_8, 0, true);
            tvWinProb.setPadding(style.DP_6, 0, style.DP_6, 0);
            tvWinProb.setMinWidth(style.DP_55);

            LinearLayout llScore = itemView.findViewById(R.id.ll_score);
            MethodBean.setMargin(llScore, -2, style.DP_19, 0, style.DP_8, 0, 0, true);
            llScore.setMinimumWidth(style.DP_116);
            llScore.setPadding(style.DP_6, 0, style.DP_6, 0);

            LRTextView tvLatestScore = itemView.findViewById(R.id.tv_latest_score);
            MethodBean.setTextViewSize_22(tvLatestScore);
            flScore = itemView.findViewById(R.id.fl_score);
            // Result icons are kept to a single non-wrapping row with small gaps between them.
            flScore.setFlow(false);
            flScore.setMaxRows(1);
            flScore.setChildSpacing(style.DP_2_5);

            ivArrow = itemView.findViewById(R.id.iv_expand);
            ivArrow.setRotation(0);
            MethodBean.setMargin(ivArrow, style.DP_7, style.DP_4, 0, 0, 0, style.DP_10, true);

            tvUseCount = itemView.findViewById(R.id.tv_map_use_count);
            MethodBean.setTextViewSize_22(tvUseCount);
            MethodBean.setLayoutSize(tvUseCount, -2, style.DP_19);
            tvUseCount.setPadding(style.DP_6, 0, style.DP_6, 0);
            tvUseCount.setMinWidth(style.DP_55);

            // The expandable section's views are looked up and sized here, before any binding,
            // because initData writes into them.
            initExpendedView();
        }

        @Override
        public void onClick(View v) {
            changeExpendedState();
        }

        public void initData(DjfTeamDataBean.TeamDataListBean.TeamMapListBean team) {
            // A null item leaves the row's old content in place and removes the click listener, so
            // that row cannot be toggled.
            if (team == null) {
                itemView.setOnClickListener(null);
                return;
            }
            itemView.setOnClickListener(this);
            LRImgLoadUtil.loadRoundedCorners(ivMap, team.getMapCover(), 0, StyleNumbers.I().DP_3);
            tvMapName.setText(team.getShownName());

            // The win, pistol, first-five and CT/T rates go through NumberUtils.toPercentageNum
            // for display, while the round average is kept to one decimal.
            tvWinProb.setText(String.format(Locale.getDefault(), "地图胜率%s%s", TXT_SEPARATOR, NumberUtils.toPercentageNum(team.getWinRate())));

            setLatestRecords(team.getRecord());

            tvUseCount.setText(String.format(Locale.getDefault(), "使用次数%s%s", TXT_SEPARATOR, team.getUseCount()));

            setStyleText(tvRound, "场均回合", NumberUtils.keepNDecimals(team.getRoundRate(), 1));
            setStyleText(tvGunRate, "手枪局胜率", NumberUtils.toPercentageNum(team.getPistolRate()));
            setStyleText(tvWinFive, "先胜五轮", NumberUtils.toPercentageNum(team.getFirstFiveRate()));

            setCTRateDataText(NumberUtils.toPercentageNum(team.getCtWinRate()), NumberUtils.toPercentageNum(team.gettWinRate()));
            // The bar is fed the raw strings parsed as floats, not the formatted text shown beside
            // it.
            setCTRate(team.getCtWinRate(), team.gettWinRate());

            // Visibility follows the holder's flag, and the chart section always mirrors the text
            // section.
            llTextData.setVisibility(expanded ? View.VISIBLE : View.GONE);
            llChartData.setVisibility(llTextData.getVisibility());
            ivArrow.setRotation(0);
        }

        public void changeExpendedState() {
            expanded = !expanded;
            llTextData.setVisibility(expanded ? View.VISIBLE : View.GONE);
            llChartData.setVisibility(llTextData.getVisibility());
            // Only the arrow is animated, flipping it about the X axis over 240 ms; the two
            // sections show or hide at once.
            ivArrow.animate()
                    .setDuration(240)
                    .rotationX(expanded ? 180 : 0)
                    .start();
        }

        private void initExpendedView() {
            llTextData = itemView.findViewById(R.id.ll_text_data);
            llChartData = itemView.findViewById(R.id.ll_chart_data);
            MethodBean.setMargin(llTextData, -1, -2, style.DP_6, style.DP_7, style.DP_6, style.DP_3, true);
            MethodBean.setMargin(llChartData, -1, -2, style.DP_6, 0, style.DP_6, style.DP_8, true);

            tvRound = itemView.findViewById(R.id.tv_round);
            MethodBean.setTextViewSize_22(tvRound);
            tvGunRate = itemView.findViewById(R.id.tv_gun_rate);
            MethodBean.setTextViewSize_22(tvGunRate);
            tvWinFive = itemView.findViewById(R.id.tv_win_five);
            MethodBean.setTextViewSize_22(tvWinFive);

            tvWinRate = itemView.findViewById(R.id.tv_win_rate);
            MethodBean.setTextViewSize_24(tvWinRate);
            tvRateData = itemView.findViewById(R.id.tv_rate_data);
            MethodBean.setTextViewSize_24(tvRateData);

            indicatorBar = itemView.findViewById(R.id.sib_rate);
            // The bar draws with a ProportionalDrawMethod set to order 1, and its values arrive
            // later through setCTRate.
            ProportionalDrawMethod dm = new ProportionalDrawMethod();
            dm.setOrder(1);
            indicatorBar.setDrawMethod(dm);
            MethodBean.setMargin(indicatorBar, 0, style.DP_4, style.DP_6, 0, style.DP_6, 0, true);
        }

        private void setLatestRecords(List<Integer> records) {
            flScore.removeAllViews();
            if (records == null || records.isEmpty()) {
                return;
            }
            // At most five results are shown in list order: a list of 8 yields icons for the first
            // 5, a list of 3 yields 3.
            for (int i = 0; i < 5 && i < records.size(); i++) {
                flScore.addView(getRecordIcon(records.get(i)));
            }
        }

        private LRImageView getRecordIcon(int result) {
            LRImageView img = new LRImageView(itemView.getContext());
            img.setLayoutParams(new ViewGroup.LayoutParams(StyleNumbers.I().DP_10, StyleNumbers.I().DP_10));
            // Only 1 counts as a win; any other value shows the lose icon.
            if (result == 1) {
                // win
                img.setImageResource(R.drawable.icon_win);
            } else {
                // lose
                img.setImageResource(R.drawable.icon_lose);
            }
            return img;
        }

        private void setStyleText(LRTextView textView, String titleText, String valueText) {
            setStyleText(textView, titleText, valueText, false);
        }

        /**
         * Builds "title：value", adding "%" when hasUnit is set, and colors everything from the
         * separator to the end while the title keeps the view's own color. For "场均回合" and "12.5"
         * the text is "场均回合：12.5" and the span covers "：12.5".
         */
        private void setStyleText(LRTextView textView, String titleText, String valueText, boolean hasUnit) {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(TextUtils.isEmpty(titleText) ? "" : titleText)
                    .append(TXT_SEPARATOR)
                    .append(TextUtils.isEmpty(valueText) ? "" : valueText);
            if (hasUnit) {
                ssb.append("%");
            }
            // indexOf finds the first separator, so a title that itself contains "：" makes the
            // colored part start inside the title.
            int index = ssb.toString().indexOf(TXT_SEPARATOR);

            ForegroundColorSpan fcsTitle = new ForegroundColorSpan(Color.parseColor("#0B0A0A"));
            // SPAN_EXCLUSIVE_INCLUSIVE makes text appended at the end later take the same color.
            ssb.setSpan(fcsTitle, index, ssb.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            textView.setText(ssb);
        }

        /**
         * Writes "ct/t", showing an empty value as "0", and colors the part before the slash with
         * one color and the part after it with another; for "60" and "40" the spans cover "60" and
         * "40".
         */
        private void setCTRateDataText(String ctRate, String tRate) {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(TextUtils.isEmpty(ctRate) ? "0" : ctRate)
                    .append("/")
                    .append(TextUtils.isEmpty(tRate) ? "0" : tRate);
            // The first slash splits the two colors, so a slash inside ctRate would end the first
            // color early.
            int separatorIndex = ssb.toString().indexOf("/");
            ForegroundColorSpan fcsCT = new ForegroundColorSpan(Color.parseColor("#6C80DA"));
            ForegroundColorSpan fcsT = new ForegroundColorSpan(Color.parseColor("#FFCB3E"));
            ssb.setSpan(fcsCT, 0, separatorIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            ssb.setSpan(fcsT, separatorIndex + 1, ssb.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            tvRateData.setText(ssb);
        }

        private void setCTRate(String ct, String t) {
            // Any value that isNumericFloat rejects becomes 0, so the bar always gets two numbers.
            float vCT = NumberUtils.isNumericFloat(ct) ? Float.parseFloat(ct) : 0;
            float vT = NumberUtils.isNumericFloat(t) ? Float.parseFloat(t) : 0;
            indicatorBar.setValue(vCT, vT);
        }
    }
}
