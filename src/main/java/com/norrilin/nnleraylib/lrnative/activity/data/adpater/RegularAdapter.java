/*
 * Fills a league standings list from mList plus up to three optional extra rows switched on by
 * addHeaderView, addWestView and addFootView. Those setters only store fields without notifying,
 * so changes show on the next full refresh, and getItemCount and getItemViewType derive the row
 * layout from which fields are set. onCreateViewHolder keeps each extra row's inflated view in a
 * field, and the ViewHolder constructor compares its itemView with those fields by identity to
 * decide which children to set up. onBindViewHolder fills only standings rows, shifting the data
 * index by one when a header is present.
 */
package com.norrilin.nnleraylib.lrnative.activity.data.adpater;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.ConstantsBean;
import com.norrilin.nnleraylib.bean.data.DataLeagueBean;
import com.norrilin.nnleraylib.bean.index.IndexTabsBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.List;

/**
 * League standings with up to three optional extra rows: a header at position 0, a west table row
 * just before the footer (or last when there is none), and a rule footer at the last position. Each extra row that is
 * present adds one to the item count.
 */
public class RegularAdapter extends RecyclerView.Adapter {
    /**
     * View type ids: TYPE_Rv marks the west row, TYPE_Tv the rule footer, TYPE_HEADER the header
     * and TYPE_NORMAL a standings row.
     */
    private static int TYPE_Rv = 0;
    private List<DataLeagueBean.LeagueMatchListDataBean.LeagueMatchListBean> mList;
    private Context mContext;
    private static int TYPE_Tv = 1;
    private static int TYPE_NORMAL = 2;
    private static int TYPE_HEADER = 3;
    /**
     * Footer text; null or empty means there is no footer row.
     */
    private String strRule = null;
    /**
     * Header labels; null means no header row, and when non-empty the header reads indices 0 to 5.
     */
    private List<String> mHeaderList;
    private IndexTabsBean.DataBean mTabBean;
    //赛季战绩
    private DataLeagueBean.LeagueMatchListDataWestBean westBean;
    private StyleNumbers style = StyleNumbers.getInstance();

    public RegularAdapter(List<DataLeagueBean.LeagueMatchListDataBean.LeagueMatchListBean> list,
                          Context context,
                          IndexTabsBean.DataBean tabBean) {
        mList = list;
        mContext = context;
        mTabBean = tabBean;
    }

    /**
     * Each holds the most recently inflated view of its kind; they are assigned before the
     * matching ViewHolder is built, because its constructor tells the kinds apart by comparing
     * itemView against them.
     */
    private View mRvView;
    private View mTvView;
    private View mHeanderView;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate;
        // Each branch re-checks the field behind its type, so a type whose field has been cleared
        // falls back to the standings layout.
        if (null != westBean && i == TYPE_Rv) {
            //首部
            mRvView = View.inflate(viewGroup.getContext(), R.layout.data_westintegral_rv, null);
            return new ViewHolder(mRvView);
        } else if (!TextUtils.isEmpty(strRule) && i == TYPE_Tv) {
            //尾部
            mTvView = View.inflate(viewGroup.getContext(), R.layout.data_rvfooter, null);
            return new ViewHolder(mTvView);
        } else if (null != mHeaderList && i == TYPE_HEADER) {
            //头部
            mHeanderView = View.inflate(viewGroup.getContext(), R.layout.data_westintegral_rv, null);
            return new ViewHolder(mHeanderView);
        } else {
            inflate = View.inflate(viewGroup.getContext(), R.layout.data_basket_regular, null);
        }
        return new ViewHolder(inflate);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // Extra rows get no data here because their content was set in the ViewHolder constructor;
        // only a west or header row at position 0 has its llRegular margins zeroed.
        if (TYPE_Tv == getItemViewType(i) || TYPE_Rv == getItemViewType(i) || TYPE_HEADER == getItemViewType(i)) {
            if (i == 0) {
                if (TYPE_Rv == getItemViewType(i) || TYPE_HEADER == getItemViewType(i)) {
                    if (holder.llRegular != null)
                        MethodBean.setLayoutMargin(holder.llRegular, 0, 0, 0, 0);
                }
            }
        } else {
            // With a header at position 0, data rows start at 1, so position 1 binds mList.get(0).
            if (null != mHeaderList) {
                holder.initData(mList.get(i -1));
            } else {
                holder.initData(mList.get(i ));
            }
        }
    }

    /**
     * Checked in this order: the footer wins at the last position, then the west row just before
     * the footer (or last when there is none), then the header at 0.
     */
    @Override
    public int getItemViewType(int position) {
        // Example with five teams and all three extras: the count is 8, position 7 is the footer,
        // 6 the west row, 0 the header and 1 to 5 standings rows; without the footer the count is
        // 7 and the west row moves to 6.
        if (position == getItemCount() - 1 && !TextUtils.isEmpty(strRule)) {
            return TYPE_Tv;
        } else if (position == getItemCount() - (TextUtils.isEmpty(strRule) ? 1 : 2) && null != westBean) {
            return TYPE_Rv;
        } else if (position == 0 && null != mHeaderList) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        // 至少一个附加视图
        int addFootView = TextUtils.isEmpty(strRule) && null == westBean && null == mHeaderList ? 0 : 1;
        // 至少两个附加视图
        int addRVHeaderView = ( !TextUtils.isEmpty(strRule) && null != westBean) ||
                (!TextUtils.isEmpty(strRule) && null != mHeaderList) ||
                (null != westBean && null != mHeaderList)
                ? 1 : 0;
        // 三个附加视图都有
        int addTabView = !TextUtils.isEmpty(strRule) && null != westBean && null != mHeaderList ? 1 : 0;
        // The three flags count how many extras are set, checked from most to fewest; e.g. a
        // footer and a header with five teams gives 5 + 2 = 7 rows.
        if (addTabView != 0) {
            return mList.size() + 3;
        } else if (addRVHeaderView != 0) {
            return mList.size() + 2;
        } else if (addFootView != 0) {
            return mList.size() + 1;
        }
        return mList.size();
    }

    /**
     * Stores the footer text only; the ViewHolder reads it when the footer view is created, so it
     * must be set before that row is built.
     */
    public void addFootView(String strRule) {
        this.strRule = strRule;
    }

    /**
     * The west row's ViewHolder reads this bean's header and list when it is created, so the bean
     * must be set before that row is built.
     */
    public void addWestView(DataLeagueBean.LeagueMatchListDataWestBean westBean) {
        this.westBean = westBean;
    }

    public void addHeaderView(List<String> headerList) {
        this.mHeaderList = headerList;
    }


    private class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Only the standings branch of the constructor assigns these, and only the west and header
         * branches assign llRegular; other holders leave them null.
         */
        private LRTextView ranking, team, match, win, hitrate, integral, tvRankName, tvLine;
        private LRImageView teamIcon;
        private int blackColor, whiteColor;
        private View mainlayout;
        /*东西部*/
        private View llRegular;

        public ViewHolder(View itemView) {
            super(itemView);
            whiteColor = ContextCompat.getColor(mContext, R.color.white);
            if (itemView == mTvView) {
                LRTextView tvRule = mTvView.findViewById(R.id.tvRule);
                MethodBean.setTextViewSize_24(tvRule);
                // The rule text goes through MethodBean.str4HtmlImg and is appended to tvRule
                // once, when this holder is created; later binds do not touch it.
                tvRule.append(MethodBean.str4HtmlImg(strRule, tvRule));
            } else if (itemView == mRvView) {
                llRegular = mRvView.findViewById(R.id.llRegular);
                LRTextView tvTeamName = mRvView.findViewById(R.id.tvTeamName);
                MethodBean.setTextViewSize_32(tvTeamName);

                LRTextView tvRegularRank = mRvView.findViewById(R.id.tvRegularRank);
                MethodBean.setTextViewSize_26(tvRegularRank);
                LRTextView tvRegularIntegral = mRvView.findViewById(R.id.tvRegularIntegral);
                MethodBean.setTextViewSize_26(tvRegularIntegral);
                LRTextView tvRegularHitrate = mRvView.findViewById(R.id.tvRegularHitrate);
                MethodBean.setTextViewSize_26(tvRegularHitrate);
                LRTextView tvRegularWin = mRvView.findViewById(R.id.tvRegularWin);
                MethodBean.setTextViewSize_26(tvRegularWin);
                LRTextView tvRegularMatch = mRvView.findViewById(R.id.tvRegularMatch);
                MethodBean.setTextViewSize_26(tvRegularMatch);

                // Column labels come from indices 1 to 5 of the west bean's header list, with 2
                // and 3 joined as "a/b", so a non-empty list needs at least six entries; the title
                // cell takes mHeaderList's first entry when present.
                List<String> lData = westBean.getLeagueMatchHeader();
                boolean rvHeadShow = westBean != null && null != lData && lData.size() > 0;
                if (rvHeadShow) {
                    if (null != mHeaderList && mHeaderList.size() > 0)
                        tvTeamName.setText(mHeaderList.get(0));
                    tvRegularRank.setText("战队");
                    tvRegularMatch.setText(lData.get(1));
                    tvRegularWin.setText(lData.get(2) + "/" + lData.get(3));
                    tvRegularHitrate.setText(lData.get(4));
                    tvRegularIntegral.setText(lData.get(5));
                }

                RecyclerView rv_west = mRvView.findViewById(R.id.rv_west);
                MethodBean.setRvVerticalNoScroll(rv_west, mContext);
                boolean isShowWest = westBean.getLeagueMatchList() != null && westBean.getLeagueMatchList().size() > 0;
                if (isShowWest) {
                    westBean.getLeagueMatchList();
                }
            } else if (itemView == mHeanderView) {
                llRegular = mHeanderView.findViewById(R.id.llRegular);
                LRTextView tvTeamName = mHeanderView.findViewById(R.id.tvTeamName);
                MethodBean.setTextViewSize_32(tvTeamName);

                LRTextView tvRegularRank = mHeanderView.findViewById(R.id.tvRegularRank);
                MethodBean.setTextViewSize_26(tvRegularRank);
                LRTextView tvRegularIntegral = mHeanderView.findViewById(R.id.tvRegularIntegral);
                MethodBean.setTextViewSize_26(tvRegularIntegral);
                LRTextView tvRegularHitrate = mHeanderView.findViewById(R.id.tvRegularHitrate);
                MethodBean.setTextViewSize_26(tvRegularHitrate);
                LRTextView tvRegularWin = mHeanderView.findViewById(R.id.tvRegularWin);
                MethodBean.setTextViewSize_26(tvRegularWin);
                LRTextView tvRegularMatch = mHeanderView.findViewById(R.id.tvRegularMatch);
                MethodBean.setTextViewSize_26(tvRegularMatch);

                // Same column mapping as the west row, with the title from index 0 and labels from
                // indices 1 to 5, so a non-empty list needs at least six entries.
                boolean headerShow = mHeaderList != null && mHeaderList.size() > 0;
                if (headerShow) {
                    tvTeamName.setText(mHeaderList.get(0));
                    tvRegularRank.setText("战队");
                    tvRegularMatch.setText(mHeaderList.get(1));
                    tvRegularWin.setText(mHeaderList.get(2) + "/" + mHeaderList.get(3));
                    tvRegularHitrate.setText(mHeaderList.get(4));
                    tvRegularIntegral.setText(mHeaderList.get(5));
                }
            } else {
                // Standings row: each child is looked up and sized once here, so initData only
                // sets text, colors and visibility.
                ranking = itemView.findViewById(R.id.tvRankingOf_B);
                MethodBean.setTextViewSize_30(ranking);
                MethodBean.setLayoutSize(ranking, style.DP_23, style.DP_23);
                team = itemView.findViewById(R.id.teamtvshow);
                MethodBean.setTextViewSize_30(team);
                MethodBean.setMargin(team, style.DP_9, 0, 0, 0);
                match = itemView.findViewById(R.id.tvMatch);
                MethodBean.setTextViewSize_28(match);
                win = itemView.findViewById(R.id.tvWin);
                MethodBean.setTextViewSize_28(win);
                hitrate = itemView.findViewById(R.id.tvHitrate);
                MethodBean.setTextViewSize_28(hitrate);
                integral = itemView.findViewById(R.id.tvIntegral);
                MethodBean.setTextViewSize_28(integral);
                teamIcon = itemView.findViewById(R.id.team_icon);
                MethodBean.setLayoutSize(teamIcon, style.DP_28, style.DP_28);
                blackColor = ContextCompat.getColor(mContext, R.color.text_111111);

                tvLine = itemView.findViewById(R.id.line);
                mainlayout = itemView.findViewById(R.id.mainlayout);
                MethodBean.setLayoutSize(mainlayout, 0, style.DP_50);

                tvRankName = itemView.findViewById(R.id.tv_rankname);
                MethodBean.setTextViewSize_24(tvRankName);
                MethodBean.setLayoutSize(tvRankName, 0, style.DP_18);
                tvRankName.setPadding(style.DP_8, 0, style.DP_8, 0);
            }
        }

        /**
         * Set on every bind because holders are recycled; a tap opens the team page with the tab's
         * sport type and this row's team id.
         */
        public void initData(DataLeagueBean.LeagueMatchListDataBean.LeagueMatchListBean dataList) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OperationManagementTools.skipDataTeamActivity(mContext,
                            mTabBean.getSportType(), dataList.getTeamId());
                }
            });
            //战队数据
            if (dataList.getLeagueMatchData() != null && dataList.getLeagueMatchData().size() > 0) {
                if (dataList.getLeagueMatchData().size() > 0 && !TextUtils.isEmpty(dataList.getLeagueMatchData().get(0))) {
                    match.setText(dataList.getLeagueMatchData().get(0));
                }
                String win1 = "-";
                if (dataList.getLeagueMatchData().size() > 1 && !TextUtils.isEmpty(dataList.getLeagueMatchData().get(1))) {
                    win1 = dataList.getLeagueMatchData().get(1);
                }
                String win2 = "-";
                if (dataList.getLeagueMatchData().size() > 2 && !TextUtils.isEmpty(dataList.getLeagueMatchData().get(2))) {
                    win2 = dataList.getLeagueMatchData().get(2);
                }
                win.setText(win1 + "/" + win2);
                if (dataList.getLeagueMatchData().size() > 3 && !TextUtils.isEmpty(dataList.getLeagueMatchData().get(3))) {
                    hitrate.setText(dataList.getLeagueMatchData().get(3));
                } else {
                    hitrate.setText("-");
                }
                if (dataList.getLeagueMatchData().size() > 4 && !TextUtils.isEmpty(dataList.getLeagueMatchData().get(4))) {
                    integral.setText(dataList.getLeagueMatchData().get(4));
                } else {
                    integral.setText("-");
                }
            }
            // Rank strings "1" to "3" show medal drawables with no text; any other rank shows as
            // text with the background cleared, since a recycled holder may carry a medal.
            if (dataList.getRank().equals("1")) {
                ranking.setBackgroundResource(R.drawable.icon_rank_1);
                ranking.setText("");
            } else if (dataList.getRank().equals("2")) {
                ranking.setBackgroundResource(R.drawable.icon_rank_2);
                ranking.setText("");
            } else if (dataList.getRank().equals("3")) {
                ranking.setBackgroundResource(R.drawable.icon_rank_3);
                ranking.setText("");
            } else {
                ranking.setBackgroundResource(0);
                ranking.setText(dataList.getRank());
            }
            team.setText(dataList.getTeamName());
            teamIcon.loadDataHeaderRound(dataList.getTeamIcon(), ConstantsBean.DEFAULTE_ICON);
            // Hides the divider on the last adapter position; when a footer or west row is last,
            // no standings row matches here.
            if (getAdapterPosition() == getItemCount() - 1) {
                tvLine.setVisibility(View.GONE);
            }

            // The default background is set first, then the server color if it parses;
            // Color.parseColor throws IllegalArgumentException on a malformed string, and the
            // catch keeps the default.
            mainlayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_ebedee));
            if (!TextUtils.isEmpty(dataList.getRankNameColor())) {
                try {
                    mainlayout.setBackgroundColor(Color.parseColor(dataList.getRankNameColor()));
                } catch (Exception e) {
                    // 颜色格式无效时保留默认颜色
                }
            }
            // Rows without a rank name drop the top margin and hide the tag; otherwise a DP_9 top
            // margin makes room for a rounded tag colored by tabColor, which stays grey when
            // tabColor is empty or fails to parse.
            if (TextUtils.isEmpty(dataList.getRankName())) {
                MethodBean.setLayoutMargin(mainlayout, 0, 0, 0, 0);
                tvRankName.setVisibility(View.GONE);
            } else {
                MethodBean.setLayoutMargin(mainlayout, 0, style.DP_9, 0, 0);
                tvRankName.setVisibility(View.VISIBLE);
                tvRankName.setText(dataList.getRankName());
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                gradientDrawable.setCornerRadius(style.DP_9);
                gradientDrawable.setColor(ContextCompat.getColor(mContext, R.color.color_666666));
                if (!TextUtils.isEmpty(dataList.getTabColor())) {
                    try {
                        gradientDrawable.setColor(Color.parseColor(dataList.getTabColor()));
                    } catch (Exception e) {
                        // 颜色格式无效时保留默认颜色
                    }
                }
                tvRankName.setBackground(gradientDrawable);
            }
        }
    }
}
