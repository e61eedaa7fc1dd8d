/*
 * Binds one section of a match-detail list. The section has a header with the section name and the
 * home and away team names and icons, plus a nested vertical list with one comparison row per
 * statistic. The constructor looks up and sizes every view once. initData runs on each bind: it
 * picks the side colors for the list position from TeamInfoData, then either builds a fresh row
 * adapter over the section list or clears the header and shows the empty layout. Each row shows a
 * home-versus-away bar, or, when the statistic has sub-options, one bar for the selected option
 * with a picker whose choice is stored back into the data bean.
 */
package com.norrilin.nnleraylib.lrnative.activity.holderUtils;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.ConstantsBean;
import com.norrilin.nnleraylib.bean.match.DjfLiveDetailDataBean;
import com.norrilin.nnleraylib.bean.match.DjfLiveDetailTeamInfoBean;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.utlis.TeamInfoData;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;
import com.norrilin.nnleraylib.view.progressindicator.SingleIndicatorBar;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class HistoricalDataHolder extends DjfViewHoler {

    /**
     * 空布局
     */
    private LinearLayout layoutNull;
    private ImageView ivNullIcon;
    private LRTextView tvNull;


    /**
     * Header views; initData fills them from the section name and the match's home and away teams.
     */
    private LRTextView tvSectionName;
    /**
     * Nested list of statistic rows; initData replaces its adapter on every bind, or sets it to
     * null when there is no data.
     */
    private RecyclerView rvLiveData;
    private LRImageView iconHomeHead;
    private LRImageView iconAwayHead;
    private LRTextView tvHomeName;
    private LRTextView tvAwayName;


    /**
     * Looks up each child view once and applies fixed text sizes and margins through MethodBean,
     * so initData only has to set content and visibility.
     */
    public HistoricalDataHolder(View itemView) {
        super(itemView);

        layoutNull = (LinearLayout) itemView.findViewById(R.id.layoutNull);
        ivNullIcon = (ImageView) itemView.findViewById(R.id.ivNullIcon);
        tvNull = (LRTextView) itemView.findViewById(R.id.tvNull);

        MethodBean.setTextViewSize_28(tvNull);


        tvSectionName = (LRTextView) itemView.findViewById(R.id.tvSectionName);
        MethodBean.setTextViewSize_34(tvSectionName);
        MethodBean.setViewMarginWithRelative(true, tvSectionName, 0,
                style.DP_46, style.DP_15, 0, style.DP_15, 0);


        rvLiveData = (RecyclerView) itemView.findViewById(R.id.rvLiveData);


        iconHomeHead = (LRImageView) itemView.findViewById(R.id.iconHomeHead);
        MethodBean.setViewMarginWithRelative(true, iconHomeHead,
                style.DP_24,
                style.DP_24,
                style.DP_60,
                style.DP_2,
                style.DP_8,
                style.DP_7);

        iconAwayHead = (LRImageView) itemView.findViewById(R.id.iconAwayHead);
        MethodBean.setViewMarginWithRelative(true, iconAwayHead,
                style.DP_24,
                style.DP_24,
                style.DP_8,
                0,
                style.DP_60,
                0);

        tvHomeName = (LRTextView) itemView.findViewById(R.id.tvHomeName);
        MethodBean.setTextViewSize_28(tvHomeName);
        MethodBean.setMargin(tvHomeName, 0, 0, style.DP_10, 0);

        tvAwayName = (LRTextView) itemView.findViewById(R.id.tvAwayName);
        MethodBean.setTextViewSize_28(tvAwayName);
        MethodBean.setMargin(tvAwayName, style.DP_10, 0, 0, 0);

        // Set up once here, before initData attaches any adapter to the nested list.
        MethodBean.setRvVerticalNoScroll(rvLiveData, mContext);

    }



    /**
     * Fills the header and row list for one section; position selects the team colors, and
     * matchBean may be null, in which case names are blanked and default icons shown.
     */
    @Override
    public void initData(final DjfLiveDetailDataBean dataBean, final MatchBean matchBean, int position) {

        int colorLeftSide;
        int colorRightSide;

        // Team colors are looked up by this holder's list position; when TeamInfoData has nothing
        // for it, the fixed left and right color resources are used instead.
        DjfLiveDetailTeamInfoBean bean = TeamInfoData.instance().getTeamInfo(position);
        if (bean != null) {
            colorLeftSide = bean.getLeftSideColor(itemView.getContext());
            colorRightSide = bean.getRightSideColor(itemView.getContext());
        } else {
            colorLeftSide = ContextCompat.getColor(mContext, R.color.colorLeftSide);
            colorRightSide = ContextCompat.getColor(mContext, R.color.colorRightSide);
        }


        // A null or empty section list takes the else branch, which clears the header and shows
        // the empty layout.
        if (dataBean.getSectionList() != null && dataBean.getSectionList().size() > 0) {
            layoutNull.setVisibility(View.GONE);

            // When the team is missing, the name and icon are reset explicitly, because the holder
            // is reused and would otherwise keep the previous bind's values.
            if (matchBean != null && matchBean.getHome() != null){
                tvHomeName.setText(matchBean.getHome().getName());
                iconHomeHead.loadImageWithDefaultCenterInside(matchBean.getHome().getIcon(), ConstantsBean.DEFEULT_HOMEICON);
            }else {
                tvHomeName.setText("");
                iconHomeHead.loadImageWithDefault("", ConstantsBean.DEFEULT_HOMEICON);
            }

            if (matchBean != null && matchBean.getAway() != null){
                tvAwayName.setText(matchBean.getAway().getName());
                iconAwayHead.loadImageWithDefaultCenterInside(matchBean.getAway().getIcon(), ConstantsBean.DEFEULT_AWAYICON);
            }else {
                tvAwayName.setText("");
                iconAwayHead.loadImageWithDefault("", ConstantsBean.DEFEULT_AWAYICON);
            }

            // Final copies so the anonymous adapter below can capture the colors chosen above.
            final int finalColorLeftSide = colorLeftSide;
            final int finalColorRightSide = colorRightSide;
            // A new adapter is built on every bind over the section list itself, so row clicks
            // that change a section's select position change the same objects initData receives.
            BaseRecycleViewAdapter baseRecycleViewAdapter = new BaseRecycleViewAdapter<DjfLiveDetailDataBean.SectionListBean>(mContext,
                    R.layout.historical_statistics_item, dataBean.getSectionList()) {
                @Override
                public void convert(BaseViewHolder viewholder, final DjfLiveDetailDataBean.SectionListBean sectionListBean) {
                    // viewholder.getAdapterPosition() position 代表当前滑动view的位置

                    MethodBean.setViewMarginWithLinear(true, viewholder.getView(R.id.layoutTop),
                            0,
                            style.DP_21,
                            style.DP_15,
                            style.DP_8,
                            style.DP_15,
                            0);

                    // Text sizes and margins are reapplied on each row bind, since rows come from
                    // a layout without these runtime sizes.
                    final LRTextView tvTechnologTitle = viewholder.getView(R.id.tvTechnologTitle);
                    MethodBean.setTextViewSize_24(tvTechnologTitle);

                    final LRTextView tvHomeScore = viewholder.getView(R.id.tvHomeScore);
                    MethodBean.setTextViewSize_24(tvHomeScore);

                    final LRTextView tvAwayScore = viewholder.getView(R.id.tvAwayScore);
                    MethodBean.setTextViewSize_24(tvAwayScore);


                    ImageView ivAwayWin = viewholder.getView(R.id.ivAwayWin);
                    MethodBean.setLayoutSize(ivAwayWin, style.DP_12, style.DP_12);
                    LRTextView tvAwayWinCount = viewholder.getView(R.id.tvAwayWinCount);
                    MethodBean.setTextViewSize_20(tvAwayWinCount);
                    MethodBean.setMargin(tvAwayWinCount, style.DP_4, 0, style.DP_10, 0);

                    ImageView ivAwayLose = viewholder.getView(R.id.ivAwayLose);
                    MethodBean.setLayoutSize(ivAwayLose, style.DP_12, style.DP_12);
                    LRTextView tvAwayLoseCount = viewholder.getView(R.id.tvAwayLoseCount);
                    MethodBean.setMargin(tvAwayLoseCount, style.DP_4, 0, style.DP_10, 0);
                    MethodBean.setTextViewSize_20(tvAwayLoseCount);

                    ImageView ivHomeWin = viewholder.getView(R.id.ivHomeWin);
                    MethodBean.setViewMarginWithRelative(true, ivHomeWin, style.DP_12, style.DP_12, style.DP_10, 0, style.DP_4, 0);
                    LRTextView tvHomeWinCount = viewholder.getView(R.id.tvHomeWinCount);
                    MethodBean.setTextViewSize_20(tvHomeWinCount);


                    ImageView ivHomeLose = viewholder.getView(R.id.ivHomeLose);
                    MethodBean.setViewMarginWithRelative(true, ivHomeLose, style.DP_12, style.DP_12, style.DP_10, 0, style.DP_4, 0);
                    LRTextView tvHomeLoseCount = viewholder.getView(R.id.tvHomeLoseCount);
                    MethodBean.setTextViewSize_20(tvHomeLoseCount);


                    // Element 0 of the away list is the win count and element 1 the lose count; a
                    // one-element list shows "0" for losses, and a null or empty list hides all
                    // four away views.
                    if (sectionListBean.getAwayList() != null && sectionListBean.getAwayList().size() > 0) {
                        ivAwayWin.setVisibility(View.VISIBLE);
                        tvAwayWinCount.setVisibility(View.VISIBLE);
                        ivAwayLose.setVisibility(View.VISIBLE);
                        tvAwayLoseCount.setVisibility(View.VISIBLE);
                        if (sectionListBean.getAwayList().size() > 1) {
                            tvAwayLoseCount.setText(sectionListBean.getAwayList().get(1));
                        } else {
                            tvAwayLoseCount.setText("0");
                        }
                        tvAwayWinCount.setText(sectionListBean.getAwayList().get(0));
                    } else {
                        ivAwayWin.setVisibility(View.GONE);
                        tvAwayWinCount.setVisibility(View.GONE);
                        ivAwayLose.setVisibility(View.GONE);
                        tvAwayLoseCount.setVisibility(View.GONE);
                    }

                    // Same rule for the home list: element 0 is wins, element 1 is losses
                    // (defaulting to "0"), and a null or empty list hides the home views.
                    if (sectionListBean.getHomeList() != null && sectionListBean.getHomeList().size() > 0) {
                        ivHomeWin.setVisibility(View.VISIBLE);
                        tvHomeWinCount.setVisibility(View.VISIBLE);
                        ivHomeLose.setVisibility(View.VISIBLE);
                        tvHomeLoseCount.setVisibility(View.VISIBLE);
                        if (sectionListBean.getHomeList().size() > 1) {
                            tvHomeLoseCount.setText(sectionListBean.getHomeList().get(1));
                        } else {
                            tvHomeLoseCount.setText("0");
                        }
                        tvHomeWinCount.setText(sectionListBean.getHomeList().get(0));
                    } else {
                        ivHomeWin.setVisibility(View.GONE);
                        tvHomeWinCount.setVisibility(View.GONE);
                        ivHomeLose.setVisibility(View.GONE);
                        tvHomeLoseCount.setVisibility(View.GONE);
                    }

                    final SingleIndicatorBar indicatorBar = viewholder.getView(R.id.indicatorBar);
                    // Only the last row gets a bottom margin (DP_20) under its bar, so the list
                    // ends with space below it; every other row resets it to 0 because the row
                    // view may be reused.
                    if (viewholder.getAdapterPosition() == (dataBean.getSectionList().size() - 1)) {
                        MethodBean.setViewMarginWithLinear(true, indicatorBar,
                                0,
                                style.DP_4,
                                style.DP_15,
                                0,
                                style.DP_15,
                                style.DP_20);
                    } else {
                        MethodBean.setViewMarginWithLinear(true, indicatorBar,
                                0,
                                style.DP_4,
                                style.DP_15,
                                0,
                                style.DP_15,
                                0);
                    }

                    // An empty or null value counts as 0; a non-numeric string makes Float.valueOf
                    // throw NumberFormatException, which is not caught here.
                    final float homeValue;
                    if (TextUtils.isEmpty(sectionListBean.getHome())) {
                        homeValue = 0;
                    } else {
                        homeValue = Float.valueOf(sectionListBean.getHome());
                    }
                    final float awayValue;
                    if (TextUtils.isEmpty(sectionListBean.getAway())) {
                        awayValue = 0;
                    } else {
                        awayValue = Float.valueOf(sectionListBean.getAway());
                    }


                    // The sign of i picks the bar layout below: positive when home is larger,
                    // negative when away is larger, zero when equal.
                    BigDecimal bigHomeValue = new BigDecimal(homeValue);
                    BigDecimal bigAwayValue = new BigDecimal(awayValue);
                    int i = bigHomeValue.compareTo(bigAwayValue);
                    // Formats with at most two decimals and no trailing zeros, e.g. 0.4567 * 100
                    // gives "45.67" and 0.5 * 100 gives "50".
                    final DecimalFormat myformat = new DecimalFormat("#.##");
                    // The dropdown icon and click listener are cleared first because a row that
                    // last showed a sub-option statistic may be reused for a plain one.
                    tvTechnologTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    tvTechnologTitle.setOnClickListener(null);
                    tvTechnologTitle.setText(sectionListBean.getKey());
                    // Statistics with a sub-option list show one value only: the home score is
                    // hidden and the bar shows the selected option as a fraction filled from the
                    // left.
                    if (sectionListBean.getKvList() != null && sectionListBean.getKvList().size() > 0) {
                        tvHomeScore.setVisibility(View.GONE);
                        indicatorBar.setDirection(0);
                        indicatorBar.setIndicatorColor(ContextCompat.getColor(mContext, R.color.color_ffca3b));
                        indicatorBar.setSecondaryIndicatorColor(ContextCompat.getColor(mContext, R.color.color_e6e7eb));

                        // Max is 1, so option values are fractions; a value of 0.35 fills 35% of
                        // the bar and shows "35%" on the away side.
                        indicatorBar.setMaxValue((float) 1);
                        indicatorBar.setValue(sectionListBean.getKvList().get(sectionListBean.getSelectPosition()).getValue());
                        // The section is read again through the row's adapter position;
                        // getSelectPosition must be a valid index into the option list or get
                        // throws.
                        tvAwayScore.setText(myformat.format(dataBean.getSectionList().get(viewholder.getAdapterPosition()).getKvList().get(dataBean.getSectionList().get(viewholder.getAdapterPosition()).getSelectPosition()).getValue() * 100)+"%");
                        tvTechnologTitle.setText(sectionListBean.getKey() + ">" + dataBean.getSectionList().get(viewholder.getAdapterPosition()).getKvList().get(dataBean.getSectionList().get(viewholder.getAdapterPosition()).getSelectPosition()).getKey());
                        tvTechnologTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.icon_pull_down, 0);
                        // Tapping the title opens a picker seeded with the current selection and
                        // the option list; the position is read at click time, so it matches the
                        // row as it is then.
                        tvTechnologTitle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                OperationManagementTools.showHistoricalPickerView(mContext, sectionListBean.getKey(), dataBean.getSectionList().get(viewholder.getAdapterPosition()).getSelectPosition(), dataBean.getSectionList().get(viewholder.getAdapterPosition()).getKvList(), new MyItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int pos) {
                                        // On a pick the bar, the stored select position, the
                                        // "key>option" title and the percent text are all updated
                                        // together, so a later rebind reproduces the same state
                                        // from the data bean.
                                        indicatorBar.setValue(dataBean.getSectionList().get(viewholder.getAdapterPosition()).getKvList().get(pos).getValue());
                                        dataBean.getSectionList().get(viewholder.getAdapterPosition()).setSelectPosition(pos);
                                        tvTechnologTitle.setText(sectionListBean.getKey() + ">" + dataBean.getSectionList().get(viewholder.getAdapterPosition()).getKvList().get(pos).getKey());
                                        tvAwayScore.setText(myformat.format(dataBean.getSectionList().get(viewholder.getAdapterPosition()).getKvList().get(pos).getValue()* 100) + "%");
                                    }
                                });
                            }
                        });
                    } else {
                        // Home larger: the bar fills from the left in the left side color, with
                        // value home out of home + away; e.g. home 0.6 and away 0.4 fill 60% of
                        // the bar.
                        if (i > 0) {
                            // 左边
                            indicatorBar.setDirection(0);
                            indicatorBar.setIndicatorColor(finalColorLeftSide);
                            indicatorBar.setSecondaryIndicatorColor(ContextCompat.getColor(mContext, R.color.color_e6e7eb));

                            indicatorBar.setValue(homeValue);
                            indicatorBar.setMaxValue(homeValue + awayValue);
                        } else if (i < 0) {
                            // 右边
                            indicatorBar.setDirection(1);
                            indicatorBar.setIndicatorColor(finalColorRightSide);
                            indicatorBar.setSecondaryIndicatorColor(ContextCompat.getColor(mContext, R.color.color_e6e7eb));

                            indicatorBar.setValue(awayValue);
                            indicatorBar.setMaxValue(homeValue + awayValue);
                        } else {
                            // 等于,显示完整进度条

                            indicatorBar.setDirection(0);
                            // Equal values: the filled half uses the left color and the rest the
                            // right color, so e.g. 0.5 and 0.5 give a bar split evenly between the
                            // two team colors.
                            indicatorBar.setIndicatorColor(finalColorLeftSide);
                            indicatorBar.setSecondaryIndicatorColor(finalColorRightSide);

                            indicatorBar.setValue(homeValue);
                            indicatorBar.setMaxValue(homeValue + awayValue);
                        }
                        tvHomeScore.setVisibility(View.VISIBLE);
                        // When both values are 0 the equal branch above has set a max of 0; this
                        // resets the secondary color to grey and shows "0%" on both sides instead
                        // of a split bar.
                        if (homeValue == 0 && awayValue == 0) {
                            tvHomeScore.setText("0%");
                            tvAwayScore.setText("0%");
                            indicatorBar.setSecondaryIndicatorColor(ContextCompat.getColor(mContext, R.color.color_e6e7eb));
                        } else {
                            // A zero side is written as "0%" directly; other values are scaled by
                            // 100 and formatted with myformat.
                            if (homeValue == 0) {
                                tvHomeScore.setText("0%");
                            } else {
                                tvHomeScore.setText(myformat.format(homeValue * 100) + "%");
                            }
                            if (awayValue == 0) {
                                tvAwayScore.setText("0%");
                            } else {
                                tvAwayScore.setText(myformat.format(awayValue * 100) + "%");
                            }
                        }
                    }
                }
            };
            // Attached after the header is filled; rows bind lazily as the nested list lays them
            // out.
            rvLiveData.setAdapter(baseRecycleViewAdapter);

        } else {
            // No sections: the row list, both names and both icons are cleared so nothing from the
            // previous bind stays visible, and the empty layout is shown with a "no data yet"
            // message.
            rvLiveData.setAdapter(null);
            tvHomeName.setText("");
            iconHomeHead.loadImageWithDefault("", ConstantsBean.DEFEULT_HOMEICON);
            tvAwayName.setText("");
            iconAwayHead.loadImageWithDefault("", ConstantsBean.DEFEULT_AWAYICON);
            layoutNull.setVisibility(View.VISIBLE);
            tvNull.setText("暂无数据");
        }

        // Set in both branches, so the section title shows even when the section has no rows.
        tvSectionName.setText(dataBean.getSectionName());

    }
}
