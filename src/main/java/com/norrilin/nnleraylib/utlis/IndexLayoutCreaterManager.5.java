package com.norrilin.nnleraylib.utlis;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.match.LiveDetailDataBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.view.LRTextView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers that build list adapters and pick resources for the match scene views.
 */
public class IndexLayoutCreaterManager {

    /**
     * Shared dimension values used for every padding, margin and size set below.
     */
    private static StyleNumbers style_2 = StyleNumbers.getInstance();

    /**
     * 比赛场景数据 -- 球队 -- 技术统计
     * @param mContext
     * @param teamTechnologyList
     * @param tabPostion
     */
    public static BaseRecycleViewAdapter<LiveDetailDataBean.TeamTechnologyAnalysisBean> getSceneTeamTechnologyAdapter(Context mContext, List<LiveDetailDataBean.TeamTechnologyAnalysisBean> teamTechnologyList, final int tabPostion){
        // 角球数据单独取出, 不进入列表 (取最后一条)
        final LiveDetailDataBean.TeamTechnologyAnalysisBean[] finalConnerKickBean = {null};
        final List<LiveDetailDataBean.TeamTechnologyAnalysisBean> teamTechnologyAnalysis = new ArrayList<>();
        // The corner-kick row is pulled out of the list and never shown as a row of its own. With
        // several such rows the last one wins. The one-element array lets the anonymous adapter
        // below read the row the loop found. Every bean needs a non-null key, since equals is
        // called on it.
        for (LiveDetailDataBean.TeamTechnologyAnalysisBean teamTechnologyAnalysisBean : teamTechnologyList){
            if (teamTechnologyAnalysisBean.getTechnologyKey().equals("CornerKickInfo")){
                finalConnerKickBean[0] = teamTechnologyAnalysisBean;
            } else {
                teamTechnologyAnalysis.add(teamTechnologyAnalysisBean);
            }
        }
        // The adapter is bound to the filtered list, so positions and the "last row" check below
        // count rows without the corner-kick entry.
        BaseRecycleViewAdapter<LiveDetailDataBean.TeamTechnologyAnalysisBean> adapter = new BaseRecycleViewAdapter<LiveDetailDataBean.TeamTechnologyAnalysisBean>(mContext, R.layout.scene_team_technology_item, teamTechnologyAnalysis) {

            // Holders are recycled, so every margin, padding, visibility and colour is set on each
            // bind rather than left from a previous row.
            @Override
            public void convert(BaseViewHolder holder, LiveDetailDataBean.TeamTechnologyAnalysisBean technologyAnalysisBean) {

                View viewLine = holder.getView(R.id.viewLine);
                int position = holder.getAdapterPosition();
                MethodBean.setLayoutMargin(viewLine, 0, style_2.DP_16, 0, 0);
                // Padding rule: the first row gets a top of DP_10 and the others DP_16. The last
                // row gets a bottom of DP_16 and the others 0. Only the last row hides the
                // divider.
                if (position == teamTechnologyAnalysis.size()-1){
                    // 最后一条数据
                    if (position == 0){
                        // 第一条且也是最后一条数据
                        holder.itemView.setPadding(style_2.DP_15, style_2.DP_10, style_2.DP_15, style_2.DP_16);
                    } else {
                        holder.itemView.setPadding(style_2.DP_15, style_2.DP_16, style_2.DP_15, style_2.DP_16);
                    }
                    viewLine.setVisibility(View.GONE);
                }else {
                    viewLine.setVisibility(View.VISIBLE);
                    if (position == 0){
                        // 第一条数据
                        holder.itemView.setPadding(style_2.DP_15, style_2.DP_10, style_2.DP_15, 0);
                    } else {
                        holder.itemView.setPadding(style_2.DP_15, style_2.DP_16, style_2.DP_15, 0);
                    }
                }
                // This must come after the position block so that ControlRate hides its divider
                // wherever it sits in the list.
                if (technologyAnalysisBean.getTechnologyKey().equals("ControlRate")){
                    // 控球率
                    viewLine.setVisibility(View.GONE);
                }
                View layoutOrdinary = holder.getView(R.id.layoutOrdinary);
                View layoutHalf = holder.getView(R.id.layoutHalf);
                View layoutProgress = holder.getView(R.id.layoutProgress);
                MethodBean.setLayoutMargin(layoutProgress, 0, style_2.DP_6, 0, style_2.DP_6);
                // The progress bar is hidden by default and shown again only for ControlRate in
                // the ordinary layout. In half mode it stays hidden.
                layoutProgress.setVisibility(View.GONE);
                // When tabPostion is 32 the half layout replaces the ordinary one. Other tab
                // values use the ordinary layout.
                if (tabPostion == 32){
                    // 分上下半场显示
                    layoutHalf.setVisibility(View.VISIBLE);
                    layoutOrdinary.setVisibility(View.GONE);
                    LRTextView viewLine2 = (LRTextView) holder.getView(R.id.tvTechnologyName2);
                    MethodBean.setViewWidthAndHeightRelativeLayout(viewLine2, style_2.DP_120, 0);
                    MethodBean.setTextViewSize_24(viewLine2);
                    viewLine2.setText(technologyAnalysisBean.getTechnologyName());
                    LRTextView tvHomeFirstHalf = (LRTextView) holder.getView(R.id.tvHomeFirstHalf);
                    LRTextView tvHomeSecondHalf = (LRTextView) holder.getView(R.id.tvHomeSecondHalf);
                    MethodBean.setTextViewSize_26(tvHomeSecondHalf);
                    MethodBean.setTextViewSize_26(tvHomeFirstHalf);
                    LRTextView tvAwayFirstHalf = (LRTextView) holder.getView(R.id.tvAwayFirstHalf);
                    MethodBean.setTextViewSize_26(tvAwayFirstHalf);
                    LRTextView tvAwaySecondHalf = (LRTextView) holder.getView(R.id.tvAwaySecondHalf);
                    MethodBean.setTextViewSize_26(tvAwaySecondHalf);
                    String tvHomeFirstHalfNumber = "0"; // 主队上半场
                    String tvAwayFirstHalfNumber = "0"; // 客队上半场
                    String tvHomeSecondHalfNumber = "0"; // 主队下半场
                    String tvAwaySecondHalfNumber = "0"; // 客队下半场
                    // Each side's text is "first,second", for example "2,1", which shows 上半场2球 and
                    // 下半场1球. Without a comma both halves show 0, and an empty part such as ",1"
                    // counts as "0".
                    if (!TextUtils.isEmpty(technologyAnalysisBean.getHomeTechnologyDes()) && technologyAnalysisBean.getHomeTechnologyDes().contains(",")){
                        String[] homeHalfArr = technologyAnalysisBean.getHomeTechnologyDes().split(",");
                        tvHomeFirstHalfNumber = TextUtils.isEmpty(homeHalfArr[0])?"0":homeHalfArr[0];
                        tvHomeSecondHalfNumber = TextUtils.isEmpty(homeHalfArr[1])?"0":homeHalfArr[1];
                        tvHomeFirstHalf.setText("上半场" + tvHomeFirstHalfNumber + "球");
                        tvHomeSecondHalf.setText("下半场" + tvHomeSecondHalfNumber + "球");
                    } else {
                        tvHomeFirstHalf.setText("上半场0球");
                        tvHomeSecondHalf.setText("下半场0球");
                    }
                    if (!TextUtils.isEmpty(technologyAnalysisBean.getAwayTechnologyDes()) && technologyAnalysisBean.getAwayTechnologyDes().contains(",")){
                        String[] homeHalfArr = technologyAnalysisBean.getAwayTechnologyDes().split(",");
                        tvAwayFirstHalfNumber = TextUtils.isEmpty(homeHalfArr[0])?"0":homeHalfArr[0];
                        tvAwaySecondHalfNumber = TextUtils.isEmpty(homeHalfArr[1])?"0":homeHalfArr[1];
                        tvAwayFirstHalf.setText("上半场" + tvAwayFirstHalfNumber + "球");
                        tvAwaySecondHalf.setText("下半场" + tvAwaySecondHalfNumber + "球");
                    } else {
                        tvAwayFirstHalf.setText("上半场0球");
                        tvAwaySecondHalf.setText("下半场0球");
                    }
                    String  technologyKey = technologyAnalysisBean.getTechnologyKey();
                    // Both half values go through BigDecimal, so they must be numeric strings.
                    // Anything else throws NumberFormatException during the bind.
                    int resultOne = new BigDecimal(tvHomeFirstHalfNumber).compareTo(new BigDecimal(tvAwayFirstHalfNumber));
                    // Colour rule per half: the larger value is orange (ff8600) and the smaller
                    // one is black (color_111111). HalfFumble is reversed because fewer is better.
                    // A tie makes both sides orange.
                    if (resultOne > 0){
                        // 主队大于客队
                        if ("HalfFumble".equals(technologyKey)){
                            // 失球, 小的比较好, 字体为黑色
                            tvHomeFirstHalf.setTextColor(ContextCompat.getColor(mContext, R.color.color_111111));
                            tvAwayFirstHalf.setTextColor(ContextCompat.getColor(mContext, R.color.ff8600));
                        } else {
                            tvHomeFirstHalf.setTextColor(ContextCompat.getColor(mContext, R.color.ff8600));
                            tvAwayFirstHalf.setTextColor(ContextCompat.getColor(mContext, R.color.color_111111));
                        }
                    } else if (resultOne < 0){
                        // 主队小于客队
                        if ("HalfFumble".equals(technologyKey)){
                            // 失球, 小的比较好, 字体为橘黄色
                            tvHomeFirstHalf.setTextColor(ContextCompat.getColor(mContext, R.color.ff8600));
                            tvAwayFirstHalf.setTextColor(ContextCompat.getColor(mContext, R.color.color_111111));
                        } else {
                            tvHomeFirstHalf.setTextColor(ContextCompat.getColor(mContext, R.color.color_111111));
                            tvAwayFirstHalf.setTextColor(ContextCompat.getColor(mContext, R.color.ff8600));
                        }
                    } else {
                        tvHomeFirstHalf.setTextColor(ContextCompat.getColor(mContext, R.color.ff8600));
                        tvAwayFirstHalf.setTextColor(ContextCompat.getColor(mContext, R.color.ff8600));
                    }

                    // The second half uses the same rule as the first half, compared on its own.
                    int resultTwo = new BigDecimal(tvHomeSecondHalfNumber).compareTo(new BigDecimal(tvAwaySecondHalfNumber));
                    if (resultTwo > 0){
                        // 主队大于客队
                        if ("HalfFumble".equals(technologyKey)){
                            // 失球, 小的比较好, 字体为黑色
                            tvHomeSecondHalf.setTextColor(ContextCompat.getColor(mContext, R.color.color_111111));
                            tvAwaySecondHalf.setTextColor(ContextCompat.getColor(mContext, R.color.ff8600));
                        } else {
                            tvHomeSecondHalf.setTextColor(ContextCompat.getColor(mContext, R.color.ff8600));
                            tvAwaySecondHalf.setTextColor(ContextCompat.getColor(mContext, R.color.color_111111));
                        }
                    } else if (resultTwo < 0){
                        // 主队小于客队
                        if ("HalfFumble".equals(technologyKey)){
                            // 失球, 小的比较好, 字体为橘黄色
                            tvHomeSecondHalf.setTextColor(ContextCompat.getColor(mContext, R.color.ff8600));
                            tvAwaySecondHalf.setTextColor(ContextCompat.getColor(mContext, R.color.color_111111));
                        } else {
                            tvHomeSecondHalf.setTextColor(ContextCompat.getColor(mContext, R.color.color_111111));
                            tvAwaySecondHalf.setTextColor(ContextCompat.getColor(mContext, R.color.ff8600));
                        }
                    } else {
                        tvHomeSecondHalf.setTextColor(ContextCompat.getColor(mContext, R.color.ff8600));
                        tvAwaySecondHalf.setTextColor(ContextCompat.getColor(mContext, R.color.ff8600));
                    }

                } else {
                    layoutHalf.setVisibility(View.GONE);
                    layoutOrdinary.setVisibility(View.VISIBLE);
                    LRTextView viewLine1 = (LRTextView) holder.getView(R.id.tvTechnologyName1);
                    viewLine1.setText(technologyAnalysisBean.getTechnologyName());
                    MethodBean.setViewWidthAndHeightRelativeLayout(viewLine1, style_2.DP_120, 0);
                    MethodBean.setTextViewSize_24(viewLine1);
                    LRTextView tvHomeTechnologyDes = (LRTextView) holder.getView(R.id.tvHomeTechnologyDes);
                    MethodBean.setTextViewSize_32(tvHomeTechnologyDes);
                    LRTextView tvAwayTechnologyDes = (LRTextView) holder.getView(R.id.tvAwayTechnologyDes);
                    MethodBean.setTextViewSize_32(tvAwayTechnologyDes);
                    if (technologyAnalysisBean.getTechnologyKey().equals("ControlRate")){
                        // 控球率
                        DecimalFormat decimalFormat = new DecimalFormat("#.0");
                        String homeFormat;
                        if (TextUtils.isEmpty(technologyAnalysisBean.getHomeTechnologyDes())){
                            homeFormat = "0";
                        } else {
                            homeFormat = "" + decimalFormat.format((Float.valueOf(technologyAnalysisBean.getHomeTechnologyDes())*100));
                        }
                        String awayFormat;
                        if (TextUtils.isEmpty(technologyAnalysisBean.getAwayTechnologyDes())){
                            awayFormat = "0";
                        } else {
                            awayFormat = "" + decimalFormat.format(Float.valueOf(technologyAnalysisBean.getAwayTechnologyDes())*100);
                        }
                        // A trailing ".0" is cut, so "0.55" gives 55.0 and shows "55%".
                        if (homeFormat.endsWith(".0")){
                            homeFormat = homeFormat.substring(0, homeFormat.indexOf(".0"));
                        }
                        if (awayFormat.endsWith(".0")){
                            awayFormat = awayFormat.substring(0, awayFormat.indexOf(".0"));
                        }
                        tvHomeTechnologyDes.setText(homeFormat + "%");
                        tvAwayTechnologyDes.setText(awayFormat + "%");
                    } else {
                        // 其他数据
                        if (technologyAnalysisBean.getTechnologyKey().equals("ScoringEfficiency") || technologyAnalysisBean.getTechnologyKey().equals("MissedShots")){
                            tvHomeTechnologyDes.setText(technologyAnalysisBean.getHomeTechnologyDes() + "次/球");
                            tvAwayTechnologyDes.setText(technologyAnalysisBean.getAwayTechnologyDes() + "次/球");
                        } else {
                            tvHomeTechnologyDes.setText(technologyAnalysisBean.getHomeTechnologyDes() + "次");
                            tvAwayTechnologyDes.setText(technologyAnalysisBean.getAwayTechnologyDes() + "次");
                        }
                    }

                    LRTextView tvConnerHome = (LRTextView) holder.getView(R.id.tvConnerHome);
                    MethodBean.setTextViewSize_22(tvConnerHome);
                    LRTextView tvConnerAway = (LRTextView) holder.getView(R.id.tvConnerAway);
                    MethodBean.setTextViewSize_22(tvConnerAway);
                    // When tabPostion is 33 no corner text is shown. Both values reset to black
                    // before the comparison recolours them.
                    if (tabPostion == 33){
                        // 没有角球数据
                        tvConnerHome.setVisibility(View.GONE);
                        tvConnerAway.setVisibility(View.GONE);
                        tvHomeTechnologyDes.setTextColor(ContextCompat.getColor(mContext, R.color.color_111111));
                        tvAwayTechnologyDes.setTextColor(ContextCompat.getColor(mContext, R.color.color_111111));
                        // The raw description strings go to BigDecimal here, so every key shown in
                        // this tab needs numeric values on both sides.
                        int result = new BigDecimal(technologyAnalysisBean.getHomeTechnologyDes()).compareTo(new BigDecimal(technologyAnalysisBean.getAwayTechnologyDes()));
                        // In this tab only Foul and Bookings count the smaller value as better.
                        // The larger-is-better rule applies to every other key, and a tie makes
                        // both sides orange.
                        if (technologyAnalysisBean.getTechnologyKey().equals("Foul") || technologyAnalysisBean.getTechnologyKey().equals("Bookings")){
                            // 犯规, 判罚 , 数字少的比较好
                            if (result > 0){
                                // 主队大于客队 客队的数值比较好，字体为橘黄色
                                tvHomeTechnologyDes.setTextColor(ContextCompat.getColor(mContext, R.color.color_111111));
                                tvAwayTechnologyDes.setTextColor(ContextCompat.getColor(mContext, R.color.ff8600));
                            } else if (result < 0){
                                // 主队小于客队 主队的数值比较好，字体为橘黄色
                                tvHomeTechnologyDes.setTextColor(ContextCompat.getColor(mContext, R.color.ff8600));
                                tvAwayTechnologyDes.setTextColor(ContextCompat.getColor(mContext, R.color.color_111111));
                            } else {
                                // 主队等于客队
                                tvHomeTechnologyDes.setTextColor(ContextCompat.getColor(mContext, R.color.ff8600));
                                tvAwayTechnologyDes.setTextColor(ContextCompat.getColor(mContext, R.color.ff8600));
                            }
                        } else {
                            if (result > 0){
                                // 主队大于客队 主队的数值比较好，字体为橘黄色
                                tvHomeTechnologyDes.setTextColor(ContextCompat.getColor(mContext, R.color.ff8600));
                                tvAwayTechnologyDes.setTextColor(ContextCompat.getColor(mContext, R.color.color_111111));
                            } else if (result < 0){
                                // 主队小于客队 客队的数值比较好，字体为橘黄色
                                tvHomeTechnologyDes.setTextColor(ContextCompat.getColor(mContext, R.color.color_111111));
                                tvAwayTechnologyDes.setTextColor(ContextCompat.getColor(mContext, R.color.ff8600));
                            } else {
                                // 主队等于客队
                                tvHomeTechnologyDes.setTextColor(ContextCompat.getColor(mContext, R.color.ff8600));
                                tvAwayTechnologyDes.setTextColor(ContextCompat.getColor(mContext, R.color.ff8600));
                            }
                        }
                        
                    } else {
                        // When tabPostion is 31, every row shows the corner-kick summary taken
                        // from the extracted row. In other tabs the summary is hidden.
                        if (tabPostion == 31){
                            tvConnerHome.setVisibility(View.VISIBLE);
                            tvConnerAway.setVisibility(View.VISIBLE);
                            // 角球数据
                            if (finalConnerKickBean[0] != null && !TextUtils.isEmpty(finalConnerKickBean[0].getHomeTechnologyDes()) && finalConnerKickBean[0].getHomeTechnologyDes().contains(",")){
                                String[] homeCorner = finalConnerKickBean[0].getHomeTechnologyDes().split(",");
                                String tvHomeGet = TextUtils.isEmpty(homeCorner[0])?"0":homeCorner[0]; // 主队得角
                                String tvHomeLose = TextUtils.isEmpty(homeCorner[1])?"0":homeCorner[1]; // 主队失角
                                tvConnerHome.setText("得角" + tvHomeGet + "个 失角" + tvHomeLose + "个");
                            } else {
                                tvConnerHome.setText("得角0个 失角0个");
                            }
                            if (finalConnerKickBean[0] != null && !TextUtils.isEmpty(finalConnerKickBean[0].getAwayTechnologyDes()) && finalConnerKickBean[0].getAwayTechnologyDes().contains(",")){
                                String[] awayCorner = finalConnerKickBean[0].getAwayTechnologyDes().split(",");
                                String tvAwayGet = TextUtils.isEmpty(awayCorner[0])?"0":awayCorner[0]; // 客队得角
                                String tvAwayLose = TextUtils.isEmpty(awayCorner[1])?"0":awayCorner[1]; // 客队失角
                                tvConnerAway.setText("得角" + tvAwayGet + "个 失角" + tvAwayLose + "个");
                            } else {
                                tvConnerAway.setText("得角0个 失角0个");
                            }
                        } else {
                            tvConnerHome.setVisibility(View.GONE);
                            tvConnerAway.setVisibility(View.GONE);
                        }
                        // Outside tab 33, BigDecimal also needs numeric description strings on
                        // both sides.
                        int result = new BigDecimal(technologyAnalysisBean.getHomeTechnologyDes()).compareTo(new BigDecimal(technologyAnalysisBean.getAwayTechnologyDes()));
                        // Outside tab 33, the smaller-is-better keys are ShootedTimes and
                        // ScoringEfficiency. Foul and Bookings fall into the larger-is-better
                        // branch here.
                        if (technologyAnalysisBean.getTechnologyKey().equals("ShootedTimes") || technologyAnalysisBean.getTechnologyKey().equals("ScoringEfficiency")){
                            // 数字小的比较好
                            if (result > 0){
                                // 主队大于客队 客队的数值比较好，字体为橘黄色
                                tvHomeTechnologyDes.setTextColor(ContextCompat.getColor(mContext, R.color.color_111111));
                                tvAwayTechnologyDes.setTextColor(ContextCompat.getColor(mContext, R.color.ff8600));
                            } else if (result < 0){
                                // 主队小于客队 主队的数值比较好，字体为橘黄色
                                tvHomeTechnologyDes.setTextColor(ContextCompat.getColor(mContext, R.color.ff8600));
                                tvAwayTechnologyDes.setTextColor(ContextCompat.getColor(mContext, R.color.color_111111));
                            } else {
                                // 主队等于客队
                                tvHomeTechnologyDes.setTextColor(ContextCompat.getColor(mContext, R.color.ff8600));
                                tvAwayTechnologyDes.setTextColor(ContextCompat.getColor(mContext, R.color.ff8600));
                            }
                        } else {
                            if (result > 0){
                                // 主队大于客队 主队的数值比较好，字体为橘黄色
                                tvHomeTechnologyDes.setTextColor(ContextCompat.getColor(mContext, R.color.ff8600));
                                tvAwayTechnologyDes.setTextColor(ContextCompat.getColor(mContext, R.color.color_111111));
                            } else if (result < 0){
                                // 主队小于客队 客队的数值比较好，字体为橘黄色
                                tvHomeTechnologyDes.setTextColor(ContextCompat.getColor(mContext, R.color.color_111111));
                                tvAwayTechnologyDes.setTextColor(ContextCompat.getColor(mContext, R.color.ff8600));
                            } else {
                                // 主队等于客队
                                tvHomeTechnologyDes.setTextColor(ContextCompat.getColor(mContext, R.color.ff8600));
                                tvAwayTechnologyDes.setTextColor(ContextCompat.getColor(mContext, R.color.ff8600));
                            }
                        }
                    }
                    // Only ControlRate in the ordinary layout shows the progress bar. Its share is
                    // handed to the bean, which sizes the home and away bars.
                    if (technologyAnalysisBean.getTechnologyKey().equals("ControlRate")){
                        layoutProgress.setVisibility(View.VISIBLE);
                        // 设置中间值的宽和高
                        View viewCenter = holder.getView(R.id.viewCenter);
                        // The centre marker is fixed at DP_8 by DP_4 before the bean sets the bar
                        // shares.
                        MethodBean.setViewWidthAndHeightRelativeLayout(viewCenter, style_2.DP_8, style_2.DP_4);
                        // 设置百分比
                        technologyAnalysisBean.setLinearLayoutFloat(holder.getView(R.id.homeProgress), holder.getView(R.id.awayProgress));
                    }
                }
            }
        };
        return adapter;
    }

    /**
     * 根据状态码获取图标
     */
    public static int getGameStatusImage(int statuCode){
        // Any code without a case, including anything outside 2 to 9, falls back to icon_game_in.
        // Code 3 maps to the same icon explicitly.
        int resource = R.drawable.icon_game_in;
        switch (statuCode){
            case 2:
                resource = R.drawable.icon_game_win;
                break;
            case 3:
                resource = R.drawable.icon_game_in;
                break;
            case 4:
                resource = R.drawable.icon_game_exit;
                break;
            case 5:
                resource = R.drawable.icon_game_own_kill;
                break;
            case 6:
                resource = R.drawable.icon_game_place;
                break;
            case 7:
                resource = R.drawable.icon_game_blow;
                break;
            case 8:
                resource = R.drawable.icon_game_kill;
                break;
            case 9:
                resource = R.drawable.icon_game_dismantle;
                break;
        }
        return resource;
    }

}
