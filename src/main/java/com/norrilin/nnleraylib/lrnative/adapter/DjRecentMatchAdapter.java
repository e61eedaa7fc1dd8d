/*
 * Lists a team's recent matches: row 0 is a header with the team's name, icon and the win and lose
 * counts given to the constructor, and each later row shows one match from mList with its box,
 * team logo and name, and the score. Row sizes, margins and text sizes are set through MethodBean
 * with StyleNumbers dimensions when each holder is created, while onBindViewHolder picks the
 * binding by holder class. The row count equals mList's size, so the header takes the place of
 * mList's first element, which is never shown as a match.
 */
package com.norrilin.nnleraylib.lrnative.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.match.DjfLiveDetailDataBean;
import com.norrilin.nnleraylib.bean.match.TeamBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.math.BigDecimal;
import java.util.List;

public class DjRecentMatchAdapter extends RecyclerView.Adapter {


    private List<DjfLiveDetailDataBean.SectionHomeListBean.DataListBean> mList;
    private TeamBean dataBean;
    private int win;
    private int lose;
    private StyleNumbers style = StyleNumbers.I();

    public DjRecentMatchAdapter(List<DjfLiveDetailDataBean.SectionHomeListBean.DataListBean> mList, TeamBean dataBean, int win, int lose) {
        this.mList = mList;
        this.dataBean = dataBean;
        this.win = win;
        this.lose = lose;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only position 0 maps to view type 0, so it alone gets the header layout.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dj_recent_match_title, parent, false);
            return new DjRecentMatchTitleViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dj_recent_match_item, parent, false);
            return new DjRecentMatchViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header binds from the team bean and the counts, so mList.get(0) is never read.
        if (holder instanceof DjRecentMatchTitleViewHolder) {
            ((DjRecentMatchTitleViewHolder) holder).initDatas(dataBean, win, lose);
        } else if (holder instanceof DjRecentMatchViewHolder) {
            ((DjRecentMatchViewHolder) holder).initDatas(mList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Each position is its own view type, so a recycled holder is only reused for the same
     * position; any nonzero type means a match row.
     */
    @Override
    public int getItemViewType(int position) {
        //0:title, other:item
        return position;
    }

    public class DjRecentMatchViewHolder extends RecyclerView.ViewHolder {

        private LRTextView tvTeam;
        private LRImageView ivIcon;
        private LRTextView tvName;
        private LRTextView tvWinLose;

        public DjRecentMatchViewHolder(View itemView) {
            super(itemView);
            MethodBean.setLayoutSize(itemView, 0, style.DP_40);
            tvTeam = (LRTextView) itemView.findViewById(R.id.tvTeam);
            MethodBean.setTextViewSize_20(tvTeam);
            MethodBean.setMargin(tvTeam, style.DP_8, 0, style.DP_20, 0);
            ivIcon = (LRImageView) itemView.findViewById(R.id.ivIcon);
            MethodBean.setViewMarginWithRelative(true, ivIcon, style.DP_12, style.DP_15, 0, 0, style.DP_8, 0);
            tvName = (LRTextView) itemView.findViewById(R.id.tvName);
            MethodBean.setTextViewSize_20(tvName);
            tvWinLose = (LRTextView) itemView.findViewById(R.id.tvWinLose);
            MethodBean.setTextViewSize_24(tvWinLose);
            MethodBean.setMargin(tvWinLose, style.DP_7, 0, style.DP_7, 0);
        }

        public void initDatas(DjfLiveDetailDataBean.SectionHomeListBean.DataListBean bean) {
            tvName.setText(bean.getTeamEnName());
            ivIcon.loadImageWithDefault(bean.getTeamLogo(), R.drawable.default_head);
            tvTeam.setText(bean.getBox());
            // An empty or null score is shown and compared as 0, so a match without scores reads
            // 0:0 with no highlight.
            String homeScore = TextUtils.isEmpty(bean.getHomeScore()) ? "0" : bean.getHomeScore();
            String awayScore = TextUtils.isEmpty(bean.getAwayScore()) ? "0" : bean.getAwayScore();
            // Scores are compared as decimal numbers rather than strings, so 10 beats 9 and 2.0
            // ties with 2; a score that isn't a number makes BigDecimal throw
            // NumberFormatException.
            int scoreCompare = new BigDecimal(homeScore).compareTo(new BigDecimal(awayScore));
            SpannableString ss = new SpannableString(homeScore + ":" + awayScore);
            // A home win colors only the home score: for "3:1" the span runs from 0 to 1, covering
            // the "3".
            if (scoreCompare > 0) {
                ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(itemView.getContext(), R.color.color_F9504C)), 0, homeScore.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            } else if (scoreCompare < 0) {
                // An away win colors the part after the colon: for "1:12" the span starts at
                // homeScore.length() + 1 = 2 and ends at 4, covering "12"; a tie leaves the text
                // uncolored.
                ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(itemView.getContext(), R.color.color_F9504C)), homeScore.length() + 1, ss.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            tvWinLose.setText(ss);
        }
    }

    public class DjRecentMatchTitleViewHolder extends RecyclerView.ViewHolder {


        private LRImageView ivIcon;
        private LRTextView tvName;
        private LRTextView tvLose;
        private LRTextView tvWin;

        public DjRecentMatchTitleViewHolder(View itemView) {
            super(itemView);
            MethodBean.setLayoutSize(itemView, 0, style.DP_40);
            ivIcon = (LRImageView) itemView.findViewById(R.id.ivIcon);
            MethodBean.setViewMarginWithRelative(true, ivIcon, style.DP_24, style.DP_24, style.DP_6, 0, style.DP_4, 0);
            tvName = (LRTextView) itemView.findViewById(R.id.tvName);
            MethodBean.setTextViewSize_24(tvName);
            tvLose = (LRTextView) itemView.findViewById(R.id.tvLose);
            MethodBean.setTextViewSize_20(tvLose);
            tvWin = (LRTextView) itemView.findViewById(R.id.tvWin);
            MethodBean.setTextViewSize_20(tvWin);
        }

        public void initDatas(TeamBean bean, int win, int lose) {
            tvName.setText(bean.getName());
            // Appending to an empty string turns the count into text; passing a bare int to
            // setText would be read as a string resource id.
            tvWin.setText(win + "");
            tvLose.setText(lose + "");
            ivIcon.loadImageWithDefaultCenterInside(bean.getIcon(), R.drawable.default_head);
        }
    }
}
