/*
 * Shows a home-versus-away lineup win-rate section. initData builds a two-item list, home section
 * first and away second, and binds it to an outer vertical list. For each team row, the outer
 * adapter sets the team icon and name from MatchBean. It then gives that row its own inner adapter
 * over the section's data list, with one row per hero. Side values from TeamInfoData choose the
 * icons and bar colours, so a side gets the same look in the header and in its bars.
 */
package com.norrilin.nnleraylib.lrnative.activity.holderUtils;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.match.DjfLiveDetailDataBean;
import com.norrilin.nnleraylib.bean.match.DjfLiveDetailTeamInfoBean;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.utlis.TeamInfoData;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;
import com.norrilin.nnleraylib.view.progressindicator.SingleIndicatorBar;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

//主客队阵容胜率统计
public class DetailsZhenRongStatisticsHolder3 extends DjfViewHoler {
    /**
     * Placeholder container, made visible with a no-data text when initData has nothing to list.
     */
    private LinearLayout layoutNull;
    private ImageView ivNullIcon;
    private LRTextView tvNull;
    /**
     * Outer list holding one row per team.
     */
    private RecyclerView rvLiveData;

    public DetailsZhenRongStatisticsHolder3(View itemView) {
        super(itemView);
        layoutNull = itemView.findViewById(R.id.layoutNull);
        ivNullIcon = itemView.findViewById(R.id.ivNullIcon);
        tvNull = itemView.findViewById(R.id.tvNull);
        MethodBean.setTextViewSize_28(tvNull);
        rvLiveData = itemView.findViewById(R.id.rvLiveData);
        MethodBean.setRvVerticalNoScroll(rvLiveData, mContext);
    }

    /**
     * Builds the two-section list and attaches the outer adapter. matchId is only used per row to
     * look up side info. matchBean may be null, and then team names are left blank.
     */
    @Override
    public void initData(DjfLiveDetailDataBean dataBean, MatchBean matchBean, int matchId) {
        List<DjfLiveDetailDataBean.SectionHomeListBean> dataSource = new ArrayList<>();
        // Home is added first and away second, because the row binder treats adapter position 0 as
        // home and every other position as away.
        dataSource.add(dataBean.getSectionHomeList());
        dataSource.add(dataBean.getSectionAwayList());
        if (dataSource.size() <= 0) {
            layoutNull.setVisibility(View.VISIBLE);
            tvNull.setText("暂无数据");
            return;
        }
        BaseRecycleViewAdapter adapter = new BaseRecycleViewAdapter<DjfLiveDetailDataBean.SectionHomeListBean>(mContext, R.layout.zhenrong_statistics_item_2, dataSource) {
            @Override
            public void convert(BaseViewHolder holder, DjfLiveDetailDataBean.SectionHomeListBean item) {
                // Side info is looked up again on every bind of a team row, so a value stored
                // later in TeamInfoData shows on the next rebind.
                DjfLiveDetailTeamInfoBean teamInfo = TeamInfoData.instance().getTeamInfo(matchId);
                // Without team info, home defaults to side 0 and away to side 1. With these
                // defaults the home row gets the plain icon and the left colour, and the away row
                // gets icon_1 and the right colour.
                int homeSide = 0;
                int awaySide = 1;
                if (teamInfo != null) {
                    homeSide = teamInfo.getHomeSide();
                    awaySide = teamInfo.getAwaySide();
                }

                MethodBean.setLayoutSize(holder.getView(R.id.layoutTop), 0, style.DP_40);
                holder.getView(R.id.layoutTop).setPadding(style.DP_15, 0, style.DP_15, 0);
                ImageView ivIcon = holder.getView(R.id.ivIcon);
                LRTextView tvName = holder.getView(R.id.tvName);
                MethodBean.setTextViewSize_24(tvName);

                MethodBean.setMargin(tvName, style.DP_7, 0, style.DP_10, 0);

                LRTextView tvCurrentText = holder.getView(R.id.tvCurrentText);
                MethodBean.setTextViewSize_24(tvCurrentText);
                MethodBean.setLayoutSize(tvCurrentText, style.DP_80, 0);

                LRTextView tvAllText = holder.getView(R.id.tvAllText);
                MethodBean.setTextViewSize_24(tvAllText);
                MethodBean.setViewMarginWithLinear(true, tvAllText, style.DP_80, 0, style.DP_40, 0, 0, 0);
                boolean isHome = false;
                // The side is chosen by position, which depends on the home-then-away order built
                // in initData.
                if (holder.getAdapterPosition() == 0) {
                    isHome = true;
                    // The icon follows the side value, not the home/away role: home shows icon_1
                    // only for side 1, and away shows the plain icon only for side 0.
                    ivIcon.setImageResource(homeSide == 1 ? R.drawable.ic_home_team_data_icon_1 : R.drawable.ic_home_team_data_icon);
                    if (matchBean != null && matchBean.getHome() != null) {
                        tvName.setText(matchBean.getHome().getName());
                    } else {
                        tvName.setText("");
                    }
                } else {
                    ivIcon.setImageResource(awaySide == 0 ? R.drawable.ic_home_team_data_icon : R.drawable.ic_home_team_data_icon_1);
                    if (matchBean != null && matchBean.getAway() != null) {
                        tvName.setText(matchBean.getAway().getName());
                    } else {
                        tvName.setText("");
                    }
                }
                RecyclerView rvZhenRong = holder.getView(R.id.rvZhenRong);
                MethodBean.setRvVerticalNoScroll(rvZhenRong, mContext);

                // isHome, homeSide and awaySide are reassigned above, so the anonymous inner
                // adapter cannot capture them directly; it captures these final copies instead.
                final boolean finalIsHome = isHome;
                final int finalHomeSide = homeSide;
                final int finalAwaySide = awaySide;
                // A new inner adapter over this section's heroes is created on every bind of a
                // team row. Its convert parameters shadow the outer holder and item.
                rvZhenRong.setAdapter(new BaseRecycleViewAdapter<DjfLiveDetailDataBean.SectionHomeListBean.DataListBean>(mContext, R.layout.zhenrong2_item, item.getDataList()) {
                    @Override
                    public void convert(BaseViewHolder holder, DjfLiveDetailDataBean.SectionHomeListBean.DataListBean item) {
                        holder.itemView.setPadding(style.DP_15, 0, style.DP_15, 0);
                        MethodBean.setLayoutSize(holder.itemView, 0, style.DP_48);
                        LRImageView ivTeamIcon = holder.getView(R.id.ivTeamIcon);
                        MethodBean.setLayoutSize(ivTeamIcon, style.DP_28, style.DP_28);
                        ivTeamIcon.loadImageWithDefault(item.getHeroLogo());
                        LRTextView tvTeamName = holder.getView(R.id.tvTeamName);
                        MethodBean.setTextViewSize_20(tvTeamName);
                        MethodBean.setMargin(tvTeamName, style.DP_11, 0, style.DP_10, 0);
                        tvTeamName.setText(item.getHeroName());
                        LinearLayout layoutList = holder.getView(R.id.layoutList);
                        MethodBean.setMargin(layoutList, style.DP_11, style.DP_3, style.DP_10, 0);
                        MethodBean.setLayoutSize(holder.getView(R.id.viewLine), 0, style.DP_7);
                        // Removes icons from the previous bind, since rows are reused and the loop
                        // below only appends.
                        layoutList.removeAllViews();
                        List<Integer> wins = item.getWins();
                        if (wins != null) {
                            // Stops once five icons are shown, and a value of 1 means win while
                            // anything else means lose. For example, [1,0,1,1,0,1] shows win,
                            // lose, win, win, lose and skips the sixth.
                            for (Integer win : item.getWins()) {
                                if(layoutList.getChildCount() == 5)break;
                                ImageView ivResult = new ImageView(mContext);
                                ivResult.setImageResource(win == 1?R.drawable.icon_win:R.drawable.icon_lose);
                                layoutList.addView(ivResult);
                                MethodBean.setViewMarginWithLinear(true,ivResult,style.DP_12,style.DP_12,style.DP_4,0,0,0);
                            }
                        }
                        RelativeLayout layoutCurrent = holder.getView(R.id.layoutCurrent);
                        MethodBean.setLayoutSize(layoutCurrent, style.DP_80, 0);
                        LRTextView tvCurrent = holder.getView(R.id.tvCurrentText);
                        MethodBean.setTextViewSize_20(tvCurrent);
                        // Keeps at most two decimals and drops trailing zeros, so 0.56789 shows as
                        // 56.79% and 0.5 as 50%.
                        DecimalFormat df = new DecimalFormat("#.##");
                        LRTextView tvCurrentPercent = holder.getView(R.id.tvCurrentPercent);
                        MethodBean.setTextViewSize_20(tvCurrentPercent);
                        tvCurrentPercent.setText(df.format(item.getWinRate() * 100.0) + "%");

                        SingleIndicatorBar barCurrent = holder.getView(R.id.barCurrent);
                        MethodBean.setViewMarginWithRelative(true,barCurrent,0,style.DP_4,0,style.DP_5,0,0);
                        // Zero games would give the bar a zero maximum, so the total is forced to
                        // 1. With 0 wins and 0 losses the label reads 0/1 and the bar is empty;
                        // with 3 wins and 2 losses it reads 3/5.
                        int currentTotal = item.getWinCount() + item.getLossCount();
                        if(currentTotal == 0)currentTotal = 1;
                        barCurrent.setValue(item.getWinCount());
                        tvCurrent.setText(item.getWinCount()+"/"+currentTotal);
                        barCurrent.setMaxValue(currentTotal);

                        RelativeLayout layoutTotal = holder.getView(R.id.layoutTotal);
                        MethodBean.setViewMarginWithLinear(true,layoutTotal,style.DP_80,0,style.DP_40,0,0,0);
                        LRTextView tvTotalText = holder.getView(R.id.tvTotalText);
                        MethodBean.setTextViewSize_20(tvTotalText);
                        LRTextView tvTotalPercent = holder.getView(R.id.tvTotalPercent);
                        MethodBean.setTextViewSize_20(tvTotalPercent);
                        tvTotalPercent.setText(df.format(item.getWinRateTotal() * 100.0) + "%");
                        SingleIndicatorBar barTotal = holder.getView(R.id.barTotal);
                        MethodBean.setViewMarginWithRelative(true,barTotal,0,style.DP_4,0,style.DP_5,0,0);
                        // Bar colour uses the same side rule as the header icon: home gets the
                        // right colour when its side is 1, and away gets the left colour when its
                        // side is 0.
                        if (finalIsHome) {
                            int color = ContextCompat.getColor(itemView.getContext(), finalHomeSide == 1 ? R.color.colorRightSide : R.color.colorLeftSide);
                            barCurrent.setIndicatorColor(color);
                            barTotal.setIndicatorColor(color);
                        } else {
                            int color = ContextCompat.getColor(itemView.getContext(), finalAwaySide == 0 ? R.color.colorLeftSide : R.color.colorRightSide);
                            barCurrent.setIndicatorColor(color);
                            barTotal.setIndicatorColor(color);
                        }
                        // Same zero guard, applied to the all-time counts; for example, 7 wins and
                        // 3 losses label 7/10.
                        int total = item.getLossCountTotal() + item.getWinCountTotal();
                        if(total==0)total = 1;
                        tvTotalText.setText(item.getWinCountTotal()+"/"+total);
                        barTotal.setMaxValue(total);
                        barTotal.setValue(item.getWinCountTotal());
                    }
                });
            }
        };
        rvLiveData.setAdapter(adapter);
    }
}
