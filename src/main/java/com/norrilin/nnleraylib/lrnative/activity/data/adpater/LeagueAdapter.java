/*
 * Builds a league standings list with one row per team from mList, optionally followed by a row of
 * match-result dots and then a rule-text footer. Each extra row exists only while addDotView has
 * supplied a non-empty list or addFooterView a non-empty string. getItemCount and getItemViewType
 * both read that same state, so they must agree with each other and with onCreateViewHolder.
 * onCreateViewHolder stores the inflated footer or dot view in a field, and the ViewHolder
 * constructor compares against that field to decide how to set itself up. Team rows show rank,
 * name, icon, stats and an optional coloured rank tag, and tapping the team area opens that team's
 * screen.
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
import android.widget.RelativeLayout;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.ConstantsBean;
import com.norrilin.nnleraylib.bean.data.DataLeagueBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.CircleLayoutCreaterManager;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分榜适配器
 */

public class LeagueAdapter extends RecyclerView.Adapter {

    // 定义3个常量代表条目的类型编号
    private static final int TYPE_FOOTER = 0; //Footer的类型编号为0
    private static final int TYPE_NORMAL = 1; // Normal的类型编号为1
    private static final int TYPE_DOT = 2; // dot的类型编号为2

    /**
     * Listener handed to each new ViewHolder; while it is null, team rows get no item click
     * handler.
     */
    private MyItemClickListener mListener;
    private View footerView; // 底部
    private View dotView; // 底部点View
    private List<DataLeagueBean.LeagueMatchListDataBean.LeagueMatchListBean> mList; // 数据集合
    private Context mContext;
    /**
     * Rule text for the footer row; the empty default means there is no footer until addFooterView
     * sets some text.
     */
    private String strRule = ""; //rule
    /**
     * The adapter's own copy of the dot data, filled by addDotView; the dot row exists only while
     * this list is non-empty.
     */
    private List<DataLeagueBean.MatchResultBean> dotList = new ArrayList<>();
    private StyleNumbers style = StyleNumbers.getInstance();
    private String mRule; //rule

    /**
     * Keeps the caller's list itself rather than a copy, so the caller's changes appear once the
     * adapter is notified.
     */
    public LeagueAdapter(List<DataLeagueBean.LeagueMatchListDataBean.LeagueMatchListBean> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each extra type is inflated only while its row can exist. The field is assigned before
        // the holder is built because the ViewHolder constructor recognises footer and dot rows by
        // comparing itemView with footerView and dotView.
        if (!TextUtils.isEmpty(strRule) && viewType == TYPE_FOOTER) {
            footerView = View.inflate(parent.getContext(), R.layout.data_rvfooter, null);
            return new ViewHolder(footerView, mListener);
        } else if (dotList.size() > 0 && viewType == TYPE_DOT) {
            dotView = View.inflate(parent.getContext(), R.layout.rvleague_dot, null);
            return new ViewHolder(dotView, mListener);
        } else {
            View view = View.inflate(parent.getContext(), R.layout.data_player_requlareason_item, null);
            return new ViewHolder(view, mListener);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer and dot rows are refilled on each bind, so a recycled holder shows current data.
        if (getItemViewType(position) == TYPE_FOOTER) {
            ((LRTextView) holder.itemView.findViewById(R.id.tvRule)).setText(strRule);
        } else if (getItemViewType(position) == TYPE_DOT) {
            ((RecyclerView) holder.itemView.findViewById(R.id.rvDot)).setAdapter(CircleLayoutCreaterManager.getInstance().getDotListAdapter(mContext, dotList));
        } else {
            ((ViewHolder) holder).initData(mList.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the team rows plus one for each extra row in use. Example: 10 teams with rule
        // text and 3 dots gives 12; with only the rule text it gives 11.
        if (!TextUtils.isEmpty(strRule) && dotList.size() > 0) {
            return mList.size() + 2;
        } else if ((!TextUtils.isEmpty(strRule) && dotList.size() <= 0) || (TextUtils.isEmpty(strRule) && dotList.size() > 0)) {
            return mList.size() + 1;
        } else {
            return mList.size();
        }
    }

    /**
     * Only holders created after this call receive the listener, because it is read in the
     * ViewHolder constructor.
     */
    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mListener = listener;
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        private View mainlayout;
        private View tvLine;
        private MyItemClickListener listener;
        private LRTextView ranking;
        private LRTextView team;
        private LRTextView match;
        private LRTextView tvScoreLeague;
        private LRTextView hitrate;
        private LRTextView integral;
        private LRTextView tvInletOrOutle;
        private LRImageView teamIcon;
        private int whiteColor;
        private int blackColor;
        private LRTextView tvRankName;


        public ViewHolder(View itemView, MyItemClickListener listener) {
            super(itemView);
            // Footer and dot rows are first filled here, from the rule text and dot list as they
            // are now. They return before the team-row views are looked up, so those fields stay
            // null for them.
            if (itemView == footerView) {
                LRTextView tvRule = (LRTextView) footerView.findViewById(R.id.tvRule);
                MethodBean.setTextViewSize_26(tvRule);
                tvRule.setText(strRule);
                return;
            } else if (itemView == dotView) {
                RecyclerView rvDot = (RecyclerView) dotView.findViewById(R.id.rvDot);
                MethodBean.setRvHorizontalNoScroll(rvDot, mContext);
                rvDot.setAdapter(CircleLayoutCreaterManager.getInstance().getDotListAdapter(mContext, dotList));
                return;
            }
            // The item click reports the holder's adapter position as it is at click time.
            if (listener != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemClick(v, getAdapterPosition());
                    }
                });
            }

            ranking = (LRTextView) itemView.findViewById(R.id.tvRankingOf_B);
            MethodBean.setTextViewSize_30(ranking);
            MethodBean.setLayoutSize(ranking, style.DP_23, style.DP_23);
            team = (LRTextView) itemView.findViewById(R.id.teamtvshow);
            MethodBean.setMargin(team, style.DP_9, 0, 0, 0);
            MethodBean.setTextViewSize_30(team);
            match = (LRTextView) itemView.findViewById(R.id.tvMatch);
            MethodBean.setTextViewSize_28(match);
            tvScoreLeague = (LRTextView) itemView.findViewById(R.id.tvScoreLeague);
            MethodBean.setTextViewSize_28(tvScoreLeague);
            hitrate = (LRTextView) itemView.findViewById(R.id.tvHitrate);
            MethodBean.setTextViewSize_24(hitrate);
            integral = (LRTextView) itemView.findViewById(R.id.tvIntegral);
            MethodBean.setTextViewSize_28(integral);
            tvInletOrOutle = (LRTextView) itemView.findViewById(R.id.tvInletOrOutle);
            MethodBean.setTextViewSize_28(tvInletOrOutle);
            teamIcon = (LRImageView) itemView.findViewById(R.id.team_icon);
            MethodBean.setViewWidthAndHeightRelativeLayout(teamIcon, StyleNumbers.getInstance().DP_28, StyleNumbers.getInstance().DP_28);
            whiteColor = ContextCompat.getColor(mContext, R.color.white);
            blackColor = ContextCompat.getColor(mContext, R.color.text_111111);
            tvLine = itemView.findViewById(R.id.line);
            RelativeLayout rlTab = (RelativeLayout) itemView.findViewById(R.id.teamTabLayout);
            // Tapping the team area looks up the team id in mList at the holder's current
            // position, so the lookup follows rows that have moved since binding.
            rlTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OperationManagementTools.skipDataTeamActivity(mContext, 0, mList.get(getAdapterPosition()).getTeamId());
                }
            });

            mainlayout = itemView.findViewById(R.id.mainlayout);
            MethodBean.setLayoutSize(mainlayout, 0, style.DP_50);
            tvRankName = (LRTextView) itemView.findViewById(R.id.tv_rankname);
            MethodBean.setTextViewSize_24(tvRankName);
            MethodBean.setLayoutSize(tvRankName, 0, style.DP_18);
            tvRankName.setPadding(style.DP_8, 0, style.DP_8, 0);
        }

        /**
         * Fills a team row; getLeagueMatchData() must hold at least six entries. Index 0 goes to
         * match, indices 1 to 3 are joined with slashes (for example "7","2","1" shows "7/2/1"),
         * index 5 goes to integral and index 4 to tvInletOrOutle.
         */
        public void initData(DataLeagueBean.LeagueMatchListDataBean.LeagueMatchListBean bean, int position) {

            match.setText(bean.getLeagueMatchData().get(0));
            tvScoreLeague.setText(bean.getLeagueMatchData().get(1) + "/" + bean.getLeagueMatchData().get(2) + "/" + bean.getLeagueMatchData().get(3));
            integral.setText(bean.getLeagueMatchData().get(5));
            tvInletOrOutle.setText(bean.getLeagueMatchData().get(4));

            // Ranks "1" to "3" show a badge drawable with empty text; any other rank clears the
            // background and shows the rank string itself. getRank() must not be null.
            if (bean.getRank().equals("1")) {
                ranking.setBackgroundResource(R.drawable.icon_rank_1);
                ranking.setText("");
            } else if (bean.getRank().equals("2")) {
                ranking.setBackgroundResource(R.drawable.icon_rank_2);
                ranking.setText("");
            } else if (bean.getRank().equals("3")) {
                ranking.setBackgroundResource(R.drawable.icon_rank_3);
                ranking.setText("");
            } else {
                ranking.setBackgroundResource(0);
                ranking.setText(bean.getRank());
            }
            team.setText(bean.getTeamName());

            teamIcon.loadRoundImageWithDefault(bean.getTeamIcon(), ConstantsBean.DEFAULTE_TEAMICON);
            // The default background is set first so a recycled row never keeps another team's
            // colour. A rankNameColor that Color.parseColor rejects is ignored, and the default
            // stays.
            mainlayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_ebedee));
            if (!TextUtils.isEmpty(bean.getRankNameColor())) {
                try {
                    mainlayout.setBackgroundColor(Color.parseColor(bean.getRankNameColor()));
                } catch (Exception e) {
                }
            }


            // Without a rank name, the tag is hidden and the row has no top margin. With one, the
            // row gets a DP_9 top margin and the tag gets a rounded background in tabColor, or in
            // color_666666 when tabColor is empty or fails to parse.
            if (TextUtils.isEmpty(bean.getRankName())) {
                MethodBean.setLayoutMargin(mainlayout, 0, 0, 0, 0);
                tvRankName.setVisibility(View.GONE);
            } else {
                MethodBean.setLayoutMargin(mainlayout, 0, style.DP_9, 0, 0);
                tvRankName.setVisibility(View.VISIBLE);
                tvRankName.setText(bean.getRankName());
                GradientDrawable gradientDrawable_c = new GradientDrawable();
                gradientDrawable_c.setShape(GradientDrawable.RECTANGLE);
                gradientDrawable_c.setCornerRadius(style.DP_9);
                gradientDrawable_c.setColor(ContextCompat.getColor(mContext, R.color.color_666666));
                if (!TextUtils.isEmpty(bean.getTabColor())) {
                    try {
                        gradientDrawable_c.setColor(Color.parseColor(bean.getTabColor()));
                    } catch (Exception e) {
                    }
                }
                tvRankName.setBackground(gradientDrawable_c);
            }
        }
    }

    /**
     * Only stores the text; the footer appears or disappears after the caller notifies the
     * adapter. An empty string removes the footer row.
     */
    public void addFooterView(String strRule) {
        this.strRule = strRule;
    }

    /**
     * Copies the entries into dotList, so later changes to the passed list do not reach the
     * adapter. An empty list removes the dot row, and the caller must still notify the adapter.
     */
    public void addDotView(List<DataLeagueBean.MatchResultBean> list) {
        dotList.clear();
        dotList.addAll(list);
    }

    @Override
    public int getItemViewType(int position) {

        // With both extra rows, the footer is last and the dot row sits just before it. Example:
        // 10 teams give team rows at positions 0 to 9, dots at 10 and the footer at 11.
        if (!TextUtils.isEmpty(strRule) && dotList.size() > 0) {
            if (position == getItemCount() - 1 && !TextUtils.isEmpty(strRule)) {
                return TYPE_FOOTER;
            } else if (position == getItemCount() - 2 && dotList.size() > 0) {
                return TYPE_DOT;
            } else {
                return TYPE_NORMAL;
            }
        } else {
            // With at most one extra row, that row takes the last position. The footer is chosen
            // when rule text is set, otherwise the dot row when dots exist; with neither, every
            // position is a team row.
            if (position == getItemCount() - 1 && !TextUtils.isEmpty(strRule)) {
                return TYPE_FOOTER;
            } else if (position == getItemCount() - 1 && dotList.size() > 0) {
                return TYPE_DOT;
            } else {
                return TYPE_NORMAL;
            }
        }

    }
}
