/*
 * Binds a list of competition honor records into a RecyclerView, one row per record with a rank
 * icon, a rank label, a background chosen by the ranking string, the bonus and the competition
 * name. Every view type is built as ItemViewHolder, and getDataIndex maps adapter positions
 * straight to list indexes, so row n shows element n. The adapter keeps the list object it is
 * given rather than a copy, so setNewData and addData change that list in place and then notify
 * the RecyclerView.
 */
package com.norrilin.nnleraylib.lrnative.activity.team.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.match.TeamDetailsZiLiaoBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.ArrayList;
import java.util.List;

public class CompetitionRecordsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int HEADER = -1;

    private List<TeamDetailsZiLiaoBean.TeamHonorListBean> mData;

    public CompetitionRecordsAdapter(List<TeamDetailsZiLiaoBean.TeamHonorListBean> data) {
        this.mData = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so each row gets the honor item layout whatever its type.
        return new ItemViewHolder(parent, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type check skips binding for any holder that is not an ItemViewHolder; with the
        // onCreateViewHolder above, every holder passes it.
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).initData(mData.get(getDataIndex(position)));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be built with null and filled later
        // through setNewData.
        return mData == null ? 0 : mData.size();
    }

    public int getDataCount() {
        return getItemCount();
    }

    /**
     * Clears and refills the list object given to the constructor (a new list if that was null),
     * so the caller's list changes too. Null or empty input leaves zero rows.
     */
    public void setNewData(List<TeamDetailsZiLiaoBean.TeamHonorListBean> mData) {
        if (this.mData == null) {
            this.mData = new ArrayList<>();
        } else if (mData != this.mData) {
            this.mData.clear();
        }
        // When the argument is the adapter's own list, it is neither cleared above nor added here,
        // so its contents stay as they are and only the refresh below runs.
        if (mData != null && mData != this.mData && !mData.isEmpty()) {
            this.mData.addAll(mData);
        }
        notifyDataSetChanged();
    }

    public void addData(List<TeamDetailsZiLiaoBean.TeamHonorListBean> mData) {
        if (mData != null && !mData.isEmpty()) {
            // The old count is read before addAll so the reported range starts where the new rows
            // land: with 4 rows and 3 new items this reports 3 inserts from position 4.
            int startIndex = getItemCount();
            this.mData.addAll(mData);
            notifyItemRangeInserted(startIndex, mData.size());
        }
    }

    /**
     * Adapter position equals list index, which onBindViewHolder relies on when it reads mData.
     */
    public int getDataIndex(int position) {
        return position;
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(ViewGroup viewGroup, boolean attachToRoot) {
            // Inflates the header layout, pads it, and sets the text size of each LRTextView that
            // is a direct child of the root; nested text views keep what the layout defines.
            super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.header_competition_hornor, viewGroup, attachToRoot));
            StyleNumbers style = StyleNumbers.I();
            itemView.setPadding(style.DP_8, style.DP_4, style.DP_8, style.DP_4);
            if (itemView instanceof ViewGroup && ((ViewGroup) itemView).getChildCount() > 0) {
                int count = ((ViewGroup) itemView).getChildCount();
                for (int i = 0; i < count; i++) {
                    View v = ((ViewGroup) itemView).getChildAt(i);
                    if (v instanceof LRTextView) {
                        MethodBean.setTextViewSize_24((LRTextView) v);
                    }
                }
            }
        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private StyleNumbers style = StyleNumbers.I();
        private ImageView ivRank;
        private LRTextView tvRank, tvJiangJin, tvName;

        public ItemViewHolder(ViewGroup viewGroup, boolean attachToRoot) {
            super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_competition_honor_list, viewGroup, attachToRoot));
            ivRank = itemView.findViewById(R.id.iv_rank);
            tvRank = itemView.findViewById(R.id.tv_rank);
            tvJiangJin = itemView.findViewById(R.id.tv_jiangjin);
            tvName = itemView.findViewById(R.id.tv_name);

            // The icon size and the three text sizes are fixed once per holder, so binding only
            // has to set content.
            MethodBean.setLayoutSize(ivRank, style.DP_20, style.DP_20);
            MethodBean.setTextViewSize_28(tvRank);
            MethodBean.setTextViewSize_26(tvJiangJin);
            MethodBean.setTextViewSize_26(tvName);
        }

        /**
         * Ranking strings are compared exactly, so "1" and "1st" both get the first-place icon,
         * label and background, while a value such as "01" falls to the last branch.
         */
        public void initData(TeamDetailsZiLiaoBean.TeamHonorListBean team) {
            // 排名样式
            // 1. 1/1st冠军
            // 2. 2/2nd亚军
            // 3. 3/3-4th季军
            // 4. 其他名次
            if (team.getRanking().equals("1") || team.getRanking().equals("1st")) {
                ivRank.setImageResource(R.drawable.icon_team_rank_1);
                tvRank.setText("冠军");
                itemView.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.bg_team_sort_guanjun));
            } else if (team.getRanking().equals("2") || team.getRanking().equals("2nd")) {
                ivRank.setImageResource(R.drawable.icon_team_rank_2);
                tvRank.setText("亚军");
                itemView.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.bg_team_sort_yajun));
            } else if (team.getRanking().equals("3") || team.getRanking().equals("3-4th")) {
                ivRank.setImageResource(R.drawable.icon_team_rank_3);
                tvRank.setText("季军");
                itemView.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.bg_team_sort_jijun));
            } else {
                ivRank.setImageResource(R.drawable.icon_team_rank_no);
                itemView.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.bg_team_sort_other));
                // Below the top three, text already ending in "th" or "名" is shown unchanged and
                // anything else gets "名" appended: "5" becomes "5名", while "5-8th" stays as it is.
                if (team.getRanking().endsWith("th")) {
                    tvRank.setText(team.getRanking());
                } else if (team.getRanking().endsWith("名")) {
                    tvRank.setText(team.getRanking());
                } else {
                    tvRank.setText(team.getRanking() + "名");
                }
            }
            // An empty or null bonus shows as "0" rather than a blank field.
            tvJiangJin.setText(TextUtils.isEmpty(team.getBonus()) ? "0" : team.getBonus());
            tvName.setText(team.getCompetetionName());
        }
    }
}
