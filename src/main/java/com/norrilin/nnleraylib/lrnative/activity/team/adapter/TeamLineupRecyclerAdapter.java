/*
 * Shows a team's players in a RecyclerView list, each item with a round avatar, a name and, for
 * two game categories, a position label. The adapter keeps its own list, filled by the constructor
 * or replaced by setNewData, and each bind hands one player plus the current esCategory to the
 * ViewHolder. esCategory is read only at bind time, so setEsCategory should come before binding or
 * be followed by a refresh. Clicks report the player id as a string, and the position, to an
 * optional listener.
 */
package com.norrilin.nnleraylib.lrnative.activity.team.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.mainteam.DjfTeamDataBean;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.utlis.LRImgLoadUtil;
import com.norrilin.nnleraylib.utlis.PlayerPositionUtil;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.ArrayList;
import java.util.List;

public class TeamLineupRecyclerAdapter extends RecyclerView.Adapter<TeamLineupRecyclerAdapter.ViewHolder> {

    /**
     * Never null after construction; entries are added into this adapter-owned list, so later
     * changes to the caller's list only show after setNewData. getDataList returns this same list,
     * not a copy.
     */
    private List<DjfTeamDataBean.PlayerListBean> mData;
    private OnItemClickListener onItemClickListener;
    /**
     * Only MatchBean.ES_TYPE_LOL and ES_TYPE_DOTA2 make the holder show a position label; any
     * other value hides it.
     */
    private int esCategory;

    public TeamLineupRecyclerAdapter() {
        this(new ArrayList<DjfTeamDataBean.PlayerListBean>());
    }

    public TeamLineupRecyclerAdapter(List<DjfTeamDataBean.PlayerListBean> list) {
        // Field initializers give none, so mData is always null here and the check just creates
        // the list; a null or empty argument leaves it empty.
        if (mData == null)
            mData = new ArrayList<>();
        if (list != null && !list.isEmpty())
            mData.addAll(list);

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team_lineup_player, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder. initData(mData.get(position), esCategory);
        // A new listener is set on every bind and reads mData at the position captured then; with
        // no listener set, clicks do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view,
                            String.valueOf(mData.get(position).getPlayerId()),
                            position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public int getEsCategory() {
        return esCategory;
    }

    public void setEsCategory(int esCategory) {
        this.esCategory = esCategory;
    }

    /**
     * Clearing first means a null or empty list empties the view; notifyDataSetChanged then
     * redraws every item.
     */
    public void setNewData(List<DjfTeamDataBean.PlayerListBean> list) {
        mData.clear();
        if (list != null && !list.isEmpty())
            mData.addAll(list);
        notifyDataSetChanged();
    }

    public List<DjfTeamDataBean.PlayerListBean> getDataList() {
        return mData;
    }

    /**
     * Sizes its views once in the constructor, so a recycled holder keeps them and initData only
     * fills content.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private LRImageView ivPlayerIcon;
        private LRTextView tvPlayerName;
        private LRTextView tvPosition;
        private StyleNumbers style = StyleNumbers.I();

        public ViewHolder(View itemView) {
            super(itemView);
            // 重置宽高
            MethodBean.setMargin(itemView, computeItemWidth(5), -2, 0, 0, 0, 0, true);

            ivPlayerIcon = (LRImageView) itemView.findViewById(R.id.iv_player_icon);
            tvPlayerName = (LRTextView) itemView.findViewById(R.id.tv_player_name);
            tvPosition = (LRTextView) itemView.findViewById(R.id.tv_position);
            MethodBean.setLayoutSize(ivPlayerIcon, -1, style.DP_50);
            MethodBean.setTextViewSize_26(tvPlayerName);
            MethodBean.setMargin(tvPlayerName, -1, -2, 0, style.DP_4, 0, 0, true);
            MethodBean.setTextViewSize_22(tvPosition);
        }

        public void initData(DjfTeamDataBean.PlayerListBean data, int esCategory) {
            // Resets all three views, so a recycled holder shows nothing left from its previous
            // player.
            if (data == null) {
                tvPlayerName.setText("");
                tvPosition.setText("");
                ivPlayerIcon.setImageResource(R.drawable.place_holder_team_player_boy);
                return;
            }

            tvPlayerName.setText(data.getName());
            setPlayerPosition(data.getPositionInt(), esCategory);

            LRImgLoadUtil.loadCircle(ivPlayerIcon, data.getLogo(), R.drawable.place_holder_team_player_boy);
        }

        private void setPlayerPosition(int position, int esCategory) {
            // Both game branches do the same lookup by category and position.
            if (esCategory == MatchBean.ES_TYPE_LOL) {
                tvPosition.setText(PlayerPositionUtil.getPositionName(esCategory, position));
                tvPosition.setVisibility(View.VISIBLE);
            } else if (esCategory == MatchBean.ES_TYPE_DOTA2) {
                tvPosition.setText(PlayerPositionUtil.getPositionName(esCategory, position));
                tvPosition.setVisibility(View.VISIBLE);
            } else {
                tvPosition.setText("");
                // GONE rather than INVISIBLE, so the empty label takes no layout space.
                tvPosition.setVisibility(View.GONE);
            }
        }


        private int computeItemWidth(int number) {
            // Subtracts four DP_26 gaps and DP_28 from the screen width, divides by number in
            // float, and rounds; e.g. with WIDTH 1080, DP_26 78 and DP_28 84: (1080 - 312 - 84) /
            // 5 = 136.8, rounded to 137.
            int width = Math.round(((WxApplication.WIDTH - ((number - 1) * style.DP_26) * 1.0f - style.DP_28) / number));
            // Falls back to DP_50 only when rounding gives exactly 0, that is when the quotient
            // lies in [-0.5, 0.5).
            if (width == 0){
                width = style.DP_50;
            }
            return width;
        }
    }

    /**
     * 点击事件的监听器
     */
    public interface OnItemClickListener {
        /**
         * 当item被点击时的回调方法
         *
         * @param v        被点击的view
         * @param playerId 点击的选手信息
         * @param position 点击的位置
         */
        void onItemClick(View v, String playerId, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
