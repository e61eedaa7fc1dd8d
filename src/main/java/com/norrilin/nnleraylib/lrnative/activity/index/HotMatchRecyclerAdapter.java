/*
 * Binds match rows for the hot-match list: each row shows both teams, the competition, a box
 * value, and a status badge chosen by getStatusAll. HotMatchActivity fills the rows through
 * setNewData, reads them back with getItem, and sets one click listener through
 * setItemClickListener. Each holder sizes its views in code from the shared StyleNumbers values.
 * On every bind it rewires the row click and the badge click so recycled rows act on their current
 * match.
 */
package com.norrilin.nnleraylib.lrnative.activity.index;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.ConstantsBean;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.bean.match.TeamBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.utlis.LRImgLoadUtil;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.ArrayList;
import java.util.List;

public class HotMatchRecyclerAdapter extends RecyclerView.Adapter<HotMatchRecyclerAdapter.HotMatchViewHolder> {

    private MyItemClickListener listener;
    /**
     * Null until the first setNewData, so getItemCount returns 0 before then.
     */
    private List<MatchBean> mData;
    /**
     * StyleNumbers instance whose dimension fields size every holder's views.
     */
    private StyleNumbers style = StyleNumbers.I();
    private Context mContext;

    public HotMatchRecyclerAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public HotMatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent; the holder constructor then sets the row sizes and
        // margins in code.
        View view = View.inflate(mContext, R.layout.index_live_item, null);
        // The listener is passed in when the holder is created, so a holder keeps whichever
        // listener was set at that moment.
        return new HotMatchViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(HotMatchViewHolder holder, int position) {
        MatchBean bean = mData.get(position);
        holder.setDatas(bean);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setItemClickListener(MyItemClickListener l) {
        this.listener = l;
    }


    /**
     * An inner class, so each holder reads the adapter's style and mContext directly.
     */
    public class HotMatchViewHolder extends RecyclerView.ViewHolder {
        private LRImageView ivFirstTeamIcon;
        private LRImageView ivSecondTeamIcon;
        private LRTextView tvFirstTeamName;
        private LRTextView tvSecondTeamName;
        private LRTextView tvScore;
        private LRTextView tvDate;
        private LRTextView tvTime;
        private LRTextView tvMatchName;
        private LinearLayout llMatchTime;
        private LRTextView tvMatchStatus;
        private LRTextView tvMatchType;
        private View teamView;
        /**
         * The match currently bound; the reminder listener reads it when clicked, not when bound.
         */
        private MatchBean matchBean;
        private MyItemClickListener listener;

        public HotMatchViewHolder(View itemView, MyItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            // Fixes the row height at DP_101; the 0 passed for width is handled by
            // MethodBean.setLayoutSize.
            MethodBean.setLayoutSize(itemView.findViewById(R.id.rootView), 0, style.DP_101);
            MethodBean.setLayoutMargin(itemView.findViewById(R.id.ll_bottom), 0, style.DP_10, 0, 0);
            MethodBean.setLayoutSize(itemView.findViewById(R.id.rl_mid), style.DP_42, 0);
            teamView = itemView.findViewById(R.id.rlIndexLiveList);
            teamView.setPadding(style.DP_14, 0, style.DP_14, 0);
            MethodBean.setLayoutMargin(itemView.findViewById(R.id.rl_home), 0, style.DP_10, 0, style.DP_12);
            MethodBean.setLayoutMargin(itemView.findViewById(R.id.rl_away), 0, style.DP_10, 0, style.DP_12);

            ivFirstTeamIcon = (LRImageView) itemView.findViewById(R.id.ivFirstTeamIcon);
            ivSecondTeamIcon = (LRImageView) itemView.findViewById(R.id.ivSecondTeamIcon);
            MethodBean.setLayoutSize(ivFirstTeamIcon, style.DP_30, style.DP_30);
            MethodBean.setLayoutSize(ivSecondTeamIcon, style.DP_30, style.DP_30);
            tvFirstTeamName = (LRTextView) itemView.findViewById(R.id.tvFirstTeamName);
            MethodBean.setTextViewSize_24(tvFirstTeamName);
            tvSecondTeamName = (LRTextView) itemView.findViewById(R.id.tvSecondTeamName);
            MethodBean.setTextViewSize_24(tvSecondTeamName);
            tvScore = (LRTextView) itemView.findViewById(R.id.tvScore);
            MethodBean.setTextViewSize_28(tvScore);

            tvDate = (LRTextView) itemView.findViewById(R.id.tvMatchDate);
            tvTime = (LRTextView) itemView.findViewById(R.id.tvMatchTime);
            MethodBean.setTextViewSize_20(tvDate);
            MethodBean.setTextViewSize_26(tvTime);

            tvMatchName = (LRTextView) itemView.findViewById(R.id.tvMatchName);
            MethodBean.setTextViewSize_24(tvMatchName);
            MethodBean.setLayoutMargin(tvMatchName, style.DP_14, 0, style.DP_10, 0);
            llMatchTime = (LinearLayout) itemView.findViewById(R.id.llMatchTime);
            MethodBean.setLayoutMargin(llMatchTime, 0, 0, 0, style.DP_8);
            tvMatchStatus = (LRTextView) itemView.findViewById(R.id.tvMatchStatus);
            MethodBean.setLayoutSize(tvMatchStatus, style.DP_32, style.DP_16);
            MethodBean.setTextViewSize_18(tvMatchStatus);
            tvMatchStatus.setGravity(Gravity.CENTER);
            MethodBean.setLayoutMargin(tvMatchStatus, 0, 0, 0, style.DP_8);

            tvMatchType = (LRTextView) itemView.findViewById(R.id.tvMatchType);
            MethodBean.setTextViewSize_24(tvMatchType);
            MethodBean.setLayoutMargin(tvMatchType, 0, 0, style.DP_14, 0);
        }

        public void setDatas(final MatchBean bean) {
            // Set on every bind, and the position is read at click time, so a recycled or moved
            // row reports where it is now.
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, getAdapterPosition());
                    }
                }
            });
            this.matchBean = bean;
            // A null bean gets only the click listener; no other view is changed.
            if (matchBean == null) {

                return;
            }

            TeamBean home = matchBean.getHome();
            TeamBean away = matchBean.getAway();
            // Each team is filled only when present; a missing team leaves that side's icon and
            // name untouched.
            if (home != null) {
                LRImgLoadUtil.loadByDisplayType(ivFirstTeamIcon, home.getLogo(), 3, ConstantsBean.DEFEULT_HOMEICON);
                tvFirstTeamName.setText(home.getName());
            }
            if (away != null) {
                LRImgLoadUtil.loadByDisplayType(ivSecondTeamIcon, away.getLogo(), 3, ConstantsBean.DEFEULT_AWAYICON);
                tvSecondTeamName.setText(away.getName());
            }

            tvMatchName.setText(matchBean.getCompetetionName());
            tvMatchType.setText(matchBean.getBoxVal());
            // The score shows only when both teams exist. Example: home score 2 and away score 1
            // give "2-1"; otherwise it stays empty.
            String score = "";
            if (home != null && away != null)
                score = home.getScore() + "-" + away.getScore();


            // Clearing the listener first means a recycled row that once showed a not-started
            // match no longer sends a reminder; only case 1 sets it again.
            tvMatchStatus.setOnClickListener(null);
            // 1 shows the date and time with a reminder badge, 2 and 3 show the score with a live
            // or ended badge, and any other value hides both score and time and shows
            // exceptionDispaly() on the badge.
            switch (matchBean.getStatusAll()) {
                case 1://未开始，预约模式
                    tvScore.setVisibility(View.GONE);
                    llMatchTime.setVisibility(View.VISIBLE);
                    tvDate.setText(matchBean.getShowMatchDate());
                    tvTime.setText(matchBean.getBeginTimeNoDate());

                    tvMatchStatus.setText("提醒");
                    tvMatchStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_FFD100));

                    tvMatchStatus.setBackgroundResource(R.drawable.text_round_black);
                    tvMatchStatus.setOnClickListener(yuyueListener);
                    break;
                case 2://正在直播
                    tvScore.setText(score);
                    tvScore.setVisibility(View.VISIBLE);
                    llMatchTime.setVisibility(View.GONE);
                    tvMatchStatus.setText("直播");
                    tvMatchStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_160404));
                    tvMatchStatus.setBackgroundResource(R.drawable.text_round_47a7ff);
                    break;

                case 3:
                    tvScore.setText(score);
                    tvScore.setVisibility(View.VISIBLE);
                    llMatchTime.setVisibility(View.GONE);
                    tvMatchStatus.setText("结束");
                    tvMatchStatus.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    tvMatchStatus.setBackgroundResource(R.drawable.text_round_bac4cc);
                    break;
                default:
                    tvScore.setVisibility(View.GONE);
                    llMatchTime.setVisibility(View.GONE);
                    tvMatchStatus.setText(matchBean.exceptionDispaly());
                    tvMatchStatus.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    tvMatchStatus.setBackgroundResource(R.drawable.text_round_bac4cc);
                    break;
            }
        }

        /**
         * Built once per holder; it acts on matchBean at click time, so it follows whatever match
         * the row holds when tapped.
         */
        private View.OnClickListener yuyueListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                matchBean.sendYuyue(mContext, null);
            }
        };
    }
    public MatchBean getItem(int position) {
        // Positions outside 0 to size-1 give null. Example: with 5 rows, getItem(5) and
        // getItem(-1) both return null.
        return position>=0&&position<mData.size()? mData.get(position) : null;
    }
    /**
     * Replaces the current rows, so a refresh shows each match once. A null or empty list leaves
     * no rows, and the list is redrawn in full either way.
     */
    public void setNewData(List<MatchBean> datas) {
        // The list is created on first use, so callers never need to set it up before calling
        // this.
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.clear();
        if (datas != null && !datas.isEmpty()) mData.addAll(datas);
        notifyDataSetChanged();
    }
}
