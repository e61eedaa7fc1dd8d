package com.norrilin.nnleraylib.utlis;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.match.FilterMatchBean;
import com.norrilin.nnleraylib.bean.match.LiveDetailDataBean.MatchCurrentOddsBean;
import com.norrilin.nnleraylib.bean.match.LiveDetailDataBean.OddsDatasBean;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.match.view.MatchOutsIndexView.MatchOutIndexItemClickListener;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.view.LRTextView;
import java.util.ArrayList;
import java.util.List;

public class IndexLayoutCreaterManager {
    /**
     * Every row takes its dimensions from this one shared StyleNumbers instance.
     */
    private static StyleNumbers style_2 = StyleNumbers.getInstance();

    /**
     * 根据足球事件获取图标
     */
    public static int getFootLiveImage(int type) {
        // Event types without their own case fall back to the generic messages icon.
        int imageId = R.drawable.icon_messages;
        switch (type) {
            case 0://进球
                imageId = R.drawable.icon_jinqiu;
                break;
            case 1://点球
                imageId = R.drawable.icon_penaltykick;
                break;
            case 2://乌龙
                imageId = R.drawable.icon_owngoal;
                break;
            case 3://黄卡
                imageId = R.drawable.live_yellowcard;
                break;
            case 4://红卡
                imageId = R.drawable.live_recard;
                break;
            case 5://点球未进
                imageId = R.drawable.icon_punish;
                break;
            case 8://扑点成功
                imageId = R.drawable.icon_fumble;
                break;
            case 10://角球
                imageId = R.drawable.icon_corner;
                break;
            // Types 13, 101 and 102 all map to the substitution icon.
            case 13://换人
            case 101:
            case 102:
                imageId = R.drawable.icon_swap_in_out;
                break;
            case 103://助攻
                imageId = R.drawable.icon_zhugong;
                break;
        }
        return imageId;
    }

    /**
     * 赔率
     */
    public static BaseRecycleViewAdapter<MatchCurrentOddsBean> getMatchCurrentOddsBeanAdapter(final BaseActivity context, List<MatchCurrentOddsBean> data, final MatchOutIndexItemClickListener clickListener) {
        // Each item is one odds group. It has a title header and a nested list with one row per
        // entry in getOddsDatas().
        BaseRecycleViewAdapter<MatchCurrentOddsBean> adapter = new BaseRecycleViewAdapter<MatchCurrentOddsBean>(context, R.layout.match_outs_index_item, data) {
            @Override
            public void convert(BaseViewHolder holder, final MatchCurrentOddsBean matchCurrentOddsBean) {
                // 类型文字
                LRTextView tvLiveDetailType = (LRTextView) holder.getView(R.id.tvLiveDetailTitle);
                MethodBean.setLayoutSize(tvLiveDetailType, 0, style_2.DP_32);
                MethodBean.setTextViewSize_28(tvLiveDetailType);
                tvLiveDetailType.setPadding(style_2.DP_13, 0, style_2.DP_13, 0);
                tvLiveDetailType.setText(matchCurrentOddsBean.getOddsName());
                //比赛时间
                LRTextView tvTime = (LRTextView) holder.getView(R.id.tvTime);
                MethodBean.setLayoutSize(tvTime, style_2.DP_42, 0);
                MethodBean.setTextViewSize_20(tvTime);
                LRTextView tvScore = (LRTextView) holder.getView(R.id.tvScore);
                MethodBean.setLayoutSize(tvScore, style_2.DP_42, 0);
                MethodBean.setTextViewSize_20(tvScore);
                MethodBean.setTextViewSize_20((TextView) holder.getView(R.id.tvFirst));
                MethodBean.setTextViewSize_20((TextView) holder.getView(R.id.tvNameLy));
                final RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recycler_view);
                // The nested list is set to vertical and non-scrolling, so it is laid out inside
                // the outer row.
                MethodBean.setRvVerticalNoScroll(recyclerView, mContext);
                final View layoutType = holder.getView(R.id.layoutType);
                MethodBean.setLayoutSize(layoutType, 0, style_2.DP_20);
                // Both visibility states are set because outer holders are reused across odds
                // types.
                if (matchCurrentOddsBean.getOddsType() == 3) {
                    layoutType.setVisibility(View.GONE);
                } else {
                    layoutType.setVisibility(View.VISIBLE);
                }

                // A new inner adapter is built each time an outer row is bound. Its rows come from
                // that row's getOddsDatas(), and the convert code reads the same list again to
                // find the last row.
                BaseRecycleViewAdapter<OddsDatasBean> innerAdapter = new BaseRecycleViewAdapter<OddsDatasBean>(context, R.layout.outs_index_data_item, matchCurrentOddsBean.getOddsDatas()) {
                    @Override
                    public void convert(BaseViewHolder holder, OddsDatasBean data) {
                        View line = holder.getView(R.id.line);
                        line.setVisibility(View.VISIBLE);
                        View line1 = holder.getView(R.id.line1);
                        // line1 shows only under the last odds row. Both states are set on every
                        // bind because recycled holders keep the visibility left by an earlier
                        // row.
                        if (holder.getAdapterPosition() == matchCurrentOddsBean.getOddsDatas().size() - 1) {
                            line1.setVisibility(View.VISIBLE);
                        } else {
                            line1.setVisibility(View.GONE);
                        }
                        View layoutType = holder.getView(R.id.layoutType);
                        MethodBean.setLayoutSize(holder.itemView, 0, style_2.DP_29);
                        View layoutTypeConner = holder.getView(R.id.layoutTypeConner);
                        // Odds type 3 uses the layoutTypeConner block and hides layoutType. Every
                        // other type does the reverse. The outer header row hides its layoutType
                        // for the same type, so header and rows stay in step.
                        if (matchCurrentOddsBean.getOddsType() == 3) {
                            // In type 3 the first row drops its top divider. In other types the
                            // divider was set visible above, so it shows on every row.
                            if (holder.getAdapterPosition() == 0) {
                                line.setVisibility(View.GONE);
                            }
                            layoutTypeConner.setVisibility(View.VISIBLE);
                            layoutType.setVisibility(View.GONE);
                            LRTextView tvFirst = (LRTextView) holder.getView(R.id.tvFirst);
                            MethodBean.setTextViewSize_22(tvFirst);
                            MethodBean.setLayoutSize(tvFirst, style_2.DP_46, 0);
                            LRTextView tvNameLy = (LRTextView) holder.getView(R.id.tvNameLy);
                            MethodBean.setTextViewSize_22(tvNameLy);
                            MethodBean.setLayoutSize(tvNameLy, style_2.DP_46, 0);
                            LRTextView tvFirstConner1 = (LRTextView) holder.getView(R.id.tvFirstConner1);
                            MethodBean.setTextViewSize_22(tvFirstConner1);
                            MethodBean.setViewMarginWithLinear(true, tvFirstConner1, style_2.DP_37, 0, style_2.DP_5, 0, style_2.DP_5, 0);
                            // Empty or null odds values are shown as "0" here and in every column
                            // below.
                            tvFirstConner1.setText(TextUtils.isEmpty(data.getStHome()) ? "0" : data.getStHome());
                            LRTextView tvFirstConner2 = (LRTextView) holder.getView(R.id.tvFirstConner2);
                            MethodBean.setTextViewSize_22(tvFirstConner2);
                            tvFirstConner2.setText(TextUtils.isEmpty(data.getStFlat()) ? "0" : data.getStFlat());
                            LRTextView tvFirstConner3 = (LRTextView) holder.getView(R.id.tvFirstConner3);
                            MethodBean.setTextViewSize_22(tvFirstConner3);
                            MethodBean.setViewMarginWithLinear(true, tvFirstConner3, style_2.DP_37, 0, style_2.DP_5, 0, style_2.DP_5, 0);
                            tvFirstConner3.setText(TextUtils.isEmpty(data.getStAway()) ? "0" : data.getStAway());
                            LRTextView tvNameLyConner1 = (LRTextView) holder.getView(R.id.tvNameLyConner1);
                            MethodBean.setTextViewSize_22(tvNameLyConner1);
                            MethodBean.setViewMarginWithLinear(true, holder.getView(R.id.layoutNameLyConner1), style_2.DP_37, 0, style_2.DP_5, 0, style_2.DP_5, 0);
                            tvNameLyConner1.setText(TextUtils.isEmpty(data.getInstHome()) ? "0" : data.getInstHome());
                            LRTextView tvNameLyConner2 = (LRTextView) holder.getView(R.id.tvNameLyConner2);
                            MethodBean.setTextViewSize_22(tvNameLyConner2);
                            tvNameLyConner2.setText(TextUtils.isEmpty(data.getInstFlat()) ? "0" : data.getInstFlat());
                            LRTextView tvNameLyConner3 = (LRTextView) holder.getView(R.id.tvNameLyConner3);
                            MethodBean.setTextViewSize_22(tvNameLyConner3);
                            MethodBean.setViewMarginWithLinear(true, holder.getView(R.id.layoutNameLyConner3), style_2.DP_37, 0, style_2.DP_5, 0, style_2.DP_5, 0);
                            tvNameLyConner3.setText(TextUtils.isEmpty(data.getInstAway()) ? "0" : data.getInstAway());
                            ImageView ivNameLyConner1 = (ImageView) holder.getView(R.id.ivNameLyConner1);
                            MethodBean.setLayoutSize(ivNameLyConner1, style_2.DP_5_5, style_2.DP_8_5);
                            ImageView ivNameLyConner2 = (ImageView) holder.getView(R.id.ivNameLyConner2);
                            MethodBean.setLayoutSize(ivNameLyConner2, style_2.DP_5_5, style_2.DP_8_5);
                            ImageView ivNameLyConner3 = (ImageView) holder.getView(R.id.ivNameLyConner3);
                            MethodBean.setLayoutSize(ivNameLyConner3, style_2.DP_5_5, style_2.DP_8_5);
                            currentType(tvNameLyConner1, ivNameLyConner1, data.getInstHomeRiseOrfall());
                            currentType(tvNameLyConner2, ivNameLyConner2, data.getInstFlatRiseOrfall());
                            currentType(tvNameLyConner3, ivNameLyConner3, data.getInstAwayRiseOrfall());
                        } else {
                            layoutTypeConner.setVisibility(View.GONE);
                            layoutType.setVisibility(View.VISIBLE);
                            //默认
                            LRTextView tvTime = (LRTextView) holder.getView(R.id.tvTime);
                            MethodBean.setTextViewSize_22(tvTime);
                            // A numeric elapsed time gets a minute mark, for example "67" becomes
                            // "67'". Text values are shown as they are, and some of them get their
                            // own colour below.
                            tvTime.setText(NumberUtils.isNumeric(data.getTimeElapsed()) ? data.getTimeElapsed() + "'" : data.getTimeElapsed());
                            if (data.getTimeElapsed().equals("中")) {
                                tvTime.setTextColor(ContextCompat.getColor(mContext, R.color.color_50abff));
                            } else if (data.getTimeElapsed().equals("早")) {
                                tvTime.setTextColor(ContextCompat.getColor(mContext, R.color.color_2ac430));
                            } else if (data.getTimeElapsed().equals("未")) {
                                tvTime.setTextColor(ContextCompat.getColor(mContext, R.color.color_fb4b4b));
                            } else {
                                tvTime.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
                            }
                            LRTextView tvScore = (LRTextView) holder.getView(R.id.tvScore);
                            MethodBean.setTextViewSize_22(tvScore);
                            // Each missing score is shown as blank rather than "0". When both are
                            // missing the text is just "-" and is drawn grey.
                            String score = (TextUtils.isEmpty(data.getHomeScore()) ? "" : data.getHomeScore()) + "-" + (TextUtils.isEmpty(data.getAwayScore()) ? "" : data.getAwayScore());
                            if (score.equals("-")) {
                                tvScore.setTextColor(ContextCompat.getColor(mContext, R.color.color_c0c0c0));
                            } else {
                                tvScore.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                            }
                            tvScore.setText(score);
                            MethodBean.setLayoutSize(tvTime, style_2.DP_42, 0);
                            MethodBean.setLayoutSize(tvScore, style_2.DP_42, 0);
                            LRTextView tvFirst = (LRTextView) holder.getView(R.id.tvFirst1);
                            MethodBean.setTextViewSize_22(tvFirst);
                            MethodBean.setViewMarginWithLinear(true, tvFirst, style_2.DP_37, 0, style_2.DP_5, 0, style_2.DP_5, 0);
                            tvFirst.setText(TextUtils.isEmpty(data.getStHome()) ? "0" : data.getStHome());
                            LRTextView tvFirst2 = (LRTextView) holder.getView(R.id.tvFirst2);
                            MethodBean.setTextViewSize_22(tvFirst2);
                            tvFirst2.setText(TextUtils.isEmpty(data.getStFlat()) ? "0" : data.getStFlat());
                            LRTextView tvFirst3 = (LRTextView) holder.getView(R.id.tvFirst3);
                            MethodBean.setTextViewSize_22(tvFirst3);
                            MethodBean.setViewMarginWithLinear(true, tvFirst3, style_2.DP_37, 0, style_2.DP_5, 0, style_2.DP_5, 0);
                            tvFirst3.setText(TextUtils.isEmpty(data.getStAway()) ? "0" : data.getStAway());
                            LRTextView tvNameLy1 = (LRTextView) holder.getView(R.id.tvNameLy1);
                            MethodBean.setTextViewSize_22(tvNameLy1);
                            MethodBean.setViewMarginWithLinear(true, holder.getView(R.id.layoutNameLy1), style_2.DP_37, 0, style_2.DP_5, 0, style_2.DP_5, 0);
                            LRTextView tvNameLy2 = (LRTextView) holder.getView(R.id.tvNameLy2);
                            MethodBean.setTextViewSize_22(tvNameLy2);
                            LRTextView tvNameLy3 = (LRTextView) holder.getView(R.id.tvNameLy3);
                            MethodBean.setTextViewSize_22(tvNameLy3);
                            MethodBean.setViewMarginWithLinear(true, holder.getView(R.id.layoutNameLy3), style_2.DP_37, 0, style_2.DP_5, 0, style_2.DP_5, 0);
                            // A sealed row hides the home and away columns and uses the middle
                            // column for the "封盘" label in red. The unsealed branch makes the
                            // columns visible again, and currentType resets the middle colour, so
                            // a recycled row does not stay sealed.
                            if (data.isIsSeal()) {
                                tvNameLy1.setVisibility(View.GONE);
                                tvNameLy3.setVisibility(View.GONE);
                                tvNameLy2.setTextColor(ContextCompat.getColor(mContext, R.color.color_fb4b4b));
                                tvNameLy2.setText("封盘");
                            } else {
                                tvNameLy1.setVisibility(View.VISIBLE);
                                tvNameLy3.setVisibility(View.VISIBLE);
                                tvNameLy1.setText(TextUtils.isEmpty(data.getInstHome()) ? "0" : data.getInstHome());
                                tvNameLy2.setText(TextUtils.isEmpty(data.getInstFlat()) ? "0" : data.getInstFlat());
                                tvNameLy3.setText(TextUtils.isEmpty(data.getInstAway()) ? "0" : data.getInstAway());
                                ImageView ivNameLy1 = (ImageView) holder.getView(R.id.ivNameLy1);
                                MethodBean.setLayoutSize(ivNameLy1, style_2.DP_5_5, style_2.DP_8_5);
                                ImageView ivNameLy2 = (ImageView) holder.getView(R.id.ivNameLy2);
                                MethodBean.setLayoutSize(ivNameLy2, style_2.DP_5_5, style_2.DP_8_5);
                                ImageView ivNameLy3 = (ImageView) holder.getView(R.id.ivNameLy3);
                                MethodBean.setLayoutSize(ivNameLy3, style_2.DP_5_5, style_2.DP_8_5);
                                currentType(tvNameLy1, ivNameLy1, data.getInstHomeRiseOrfall());
                                currentType(tvNameLy2, ivNameLy2, data.getInstFlatRiseOrfall());
                                currentType(tvNameLy3, ivNameLy3, data.getInstAwayRiseOrfall());
                            }
                        }
                    }

                    // The rise/fall flag picks the arrow and text colour. -1 shows the decline
                    // icon with a green text colour, 1 shows the rise icon with a red one. 0 and
                    // any other value hide the arrow and use the default text colour.
                    private void currentType(LRTextView tvNameLy1, ImageView ivNameLy1, int stRiseOrfall) {
                        switch (stRiseOrfall) {
                            case -1:
                                ivNameLy1.setVisibility(View.VISIBLE);
                                ivNameLy1.setBackground(ContextCompat.getDrawable(mContext, R.drawable.decline));
                                tvNameLy1.setTextColor(ContextCompat.getColor(mContext, R.color.color_22ac38));
                                break;
                            case 0:
                                ivNameLy1.setVisibility(View.GONE);
                                tvNameLy1.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                                break;
                            case 1:
                                ivNameLy1.setVisibility(View.VISIBLE);
                                ivNameLy1.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rise));
                                tvNameLy1.setTextColor(ContextCompat.getColor(mContext, R.color.ff3b4a));
                                break;
                            default:
                                ivNameLy1.setVisibility(View.GONE);
                                tvNameLy1.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                                break;
                        }
                    }
                };
                // The adapter is attached to the nested RecyclerView before the click listener is
                // set on it.
                recyclerView.setAdapter(innerAdapter);
                innerAdapter.setOnItemClickListener(new MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, final int position) {
                        //点击子列表
                        if (clickListener != null) {
                            // The inner position indexes the row's getOddsDatas(). The callback
                            // gets that row's company ID and the outer row's section type, and it
                            // is skipped when no listener was passed in.
                            clickListener.onItemClick(matchCurrentOddsBean.getOddsDatas().get(position).getCompanyId(), matchCurrentOddsBean.getSectionType());
                        }
                    }
                });
            }

        };
        return adapter;
    }

    /**
     * 把赛事过滤成集合。
     */
    public static List<FilterMatchBean> filterMatchData(List<MatchBean> data) {
        // A null or empty input gives null, not an empty list, so callers must check for null.
        if (data == null || data.size() == 0) {
            return null;
        }
        // This is a working copy because the grouping loop removes items as it goes.
        List<MatchBean> temp = new ArrayList<>();//临时数据存放
        temp.addAll(data);
        List<FilterMatchBean> filterData = new ArrayList<>();
        for (int i = 0; i < temp.size(); i++) {
            FilterMatchBean filterMatchBean = new FilterMatchBean();
            filterMatchBean.setTitle(temp.get(i).getCompetetionName());
            filterMatchBean.setCompetitionID(temp.get(i).getCompetitionID());
            List<MatchBean> data2 = new ArrayList<>();
            data2.add(temp.get(i));
            // Only matches whose getStatusAll() is 2 add to the group's live count. The first
            // match of the group is counted here.
            int onLiveCount = temp.get(i).getStatusAll() == 2 ? 1 : 0;
            for (int j = i + 1; j < temp.size(); j++) {
                // Matches with the same competition ID join the first one's group, so groups keep
                // the order in which each competition first appears. For IDs A,B,A,C,B the result
                // is A(2), B(2), C(1).
                if (temp.get(i).getCompetitionID() == temp.get(j).getCompetitionID()) {//如果是相同的赛事，归入同一组
                    data2.add(temp.get(j));
                    if (temp.get(j).getStatusAll() == 2) {
                        onLiveCount++;
                    }
                    // The grouped match is taken out of the working copy so the outer loop never
                    // starts a second group for the same competition. Only the copy shrinks; the
                    // caller's list is left as it was.
                    temp.remove(j);//删除临时集合中的数据
                    // After the removal the next item has moved down into index j, so j is stepped
                    // back to check it on the next pass.
                    j--;//抵消此次循环体的加1
                }
            }
            filterMatchBean.setOnLiveCount(onLiveCount);//设置直播的个数
            filterMatchBean.setMatchList(data2);
            filterData.add(filterMatchBean);
        }
        return filterData;
    }
}
