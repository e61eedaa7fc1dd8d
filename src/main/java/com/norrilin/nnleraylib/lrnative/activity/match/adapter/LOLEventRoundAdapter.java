/*
 * Shows one chip per round of a match in a RecyclerView, each labelled with the round name and a
 * result text whose colour depends on which side won. When the list is null or empty, the adapter
 * reports a single placeholder row instead. The highlighted round is kept in mSelectedItem.
 * setSelectedItem sends the integer payloads 110 and 111 through notifyItemChanged, so the payload
 * overload of onBindViewHolder swaps only backgrounds instead of rebinding the row. Clicks on a
 * row other than the highlighted one are forwarded to the OnItemClickListener, but the highlight
 * itself moves only through setSelectedItem.
 */
package com.norrilin.nnleraylib.lrnative.activity.match.adapter;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.match.DjfLiveDetailCatoryBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.ArrayList;
import java.util.List;

public class LOLEventRoundAdapter extends RecyclerView.Adapter<LOLEventRoundAdapter.ViewHolder> {

    /**
     * View type for the placeholder row; normal rows get the superclass default type, so the two
     * never collide.
     */
    private static final int NO_DATA = -1;

    private List<DjfLiveDetailCatoryBean.ModeDataListBean> mData;

    /**
     * Index of the highlighted round, or -1 when none is highlighted; setNewData does not reset
     * it.
     */
    private int mSelectedItem = -1;

    private OnItemClickListener mItemClickListener;

    @Override
    public int getItemViewType(int position) {
        // Every position reports NO_DATA while the list is null or empty, which is the one-row
        // placeholder state that getItemCount produces.
        return (mData == null || mData.isEmpty()) ? NO_DATA : super.getItemViewType(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_round_record, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        // A missing or null payload means a full bind; the superclass overload delegates to the
        // two-argument onBindViewHolder below.
        if (payloads.isEmpty() || payloads.get(0) == null) {
            super.onBindViewHolder(holder, position, payloads);
        } else if (payloads.get(0) instanceof Integer) {
            // setSelectedItem sends 111 for the newly highlighted row and 110 for the row it
            // replaces; any other integer only refreshes the holder's stored selection index.
            int what = (int) payloads.get(0);
            if (what == 111) {
                holder.changeSelectedState(true);
            } else if (what == 110) {
                holder.changeSelectedState(false);
            }
            holder.setSelectedItem(mSelectedItem);
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The click handler keeps the position from bind time. A click on the highlighted row is
        // ignored; any other click shows the unselected background at once and passes getItem's
        // result, which is null for the placeholder row, to the listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position != mSelectedItem) {
                    v.setBackgroundResource(R.drawable.bg_game_round_unselected);
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(v, getItem(position), position);
                    }
                }
            }
        });
        // The placeholder row is bound with null data, which makes initData fall back to its
        // default texts.
        if (getItemViewType(position) == NO_DATA) {
            holder.initData(null, 0);
        } else {
            holder.initData(mData.get(position), mSelectedItem);
        }
    }

    @Override
    public int getItemCount() {
        // One row stands in for an empty list so the placeholder is visible: 0 items give 1 row, 5
        // items give 5 rows.
        return (mData == null || mData.isEmpty()) ? 1 : mData.size();
    }

    public DjfLiveDetailCatoryBean.ModeDataListBean getItem(int position) {

        // Returns null for negative indexes, indexes past the end and the placeholder position.
        if (position >= 0 && mData != null && !mData.isEmpty() && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    /**
     * A null list is ignored and the current rows stay. An empty list clears to the placeholder.
     * Elements are copied into the adapter's own list, so later edits to the caller's list show
     * only after another call.
     */
    public void setNewData(List<DjfLiveDetailCatoryBean.ModeDataListBean> data) {
        if (data == null) {
            return;
        }
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.clear();
        if (!data.isEmpty()) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setSelectedItem(int position) {
        if (position == mSelectedItem){
            return;
        }
        // Indexes outside the current list are ignored and the highlight stays. Moving from 2 to 4
        // sends 110 to row 2 and 111 to row 4, then stores 4. The field can be written after the
        // notify calls because the rebinds run on a later layout pass, where the payload bind
        // reads the new value.
        if (position >= 0 && mData != null && !mData.isEmpty() && position < mData.size()) {
            if (mSelectedItem >= 0) {
                notifyItemChanged(mSelectedItem, 110);
            }
            notifyItemChanged(position, 111);
            mSelectedItem = position;
        }

    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private LRTextView tvRound, tvResult;
        private int selectedItem;

        private DjfLiveDetailCatoryBean.ModeDataListBean data;

        public ViewHolder(View itemView) {
            super(itemView);
            StyleNumbers style = StyleNumbers.I();
            // -2 matches ViewGroup.LayoutParams.WRAP_CONTENT for the width, with a fixed DP_28
            // height and a DP_82 minimum width so short labels still give a tappable chip.
            MethodBean.setLayoutSize(itemView, -2, style.DP_28);
            itemView.setMinimumWidth(style.DP_82);
            tvRound = itemView.findViewById(R.id.tv_round);
            tvResult = itemView.findViewById(R.id.tv_result);
            tvRound.setText("第一局");
            tvResult.setText("未开赛");
            MethodBean.setTextViewSize_16(tvRound);
            MethodBean.setTextViewSize_18(tvResult);
            MethodBean.setMargin(tvResult, -1, -1, style.DP_10, 0, style.DP_10, 0, true);
        }

        /**
         * In the placeholder case, the text "第一局" appears only at adapter position 0 and other
         * positions are blank; the result reads "未开赛" and the background is the selected one
         * whatever the selection index holds.
         */
        public void initData(DjfLiveDetailCatoryBean.ModeDataListBean data, int selectedItem) {
            this.selectedItem = selectedItem;
            if (data == null) {
                if (getAdapterPosition() == 0) {
                    tvRound.setText("第一局");
                } else {
                    tvRound.setText("");
                }
                tvResult.setText("未开赛");
                itemView.setBackgroundResource(R.drawable.bg_game_round_selected);
                return;
            }
            this.data = data;
            this.tvRound.setText(data.getModeName());
            setStatus();
            // The row is drawn highlighted when the index passed in, which is mSelectedItem at
            // bind time, equals this holder's adapter position.
            changeSelectedState(selectedItem == getAdapterPosition());
        }

        public int getSelectedItem() {
            return selectedItem;
        }

        public void setSelectedItem(int selectedItem) {
            this.selectedItem = selectedItem;
        }

        public void changeSelectedState(boolean seleted) {
            itemView.setBackgroundResource(seleted ? R.drawable.bg_game_round_selected : R.drawable.bg_game_round_unselected);
        }

        /**
         * singleStatus 2 shows "进行中", 3 is a finished round, and any other value falls back to
         * "未开赛". For 3, exactly one of the two win flags must be true to name a winner with "胜";
         * both or neither shows "已结束" in white.
         */
        private void setStatus() {
            tvResult.setTextColor(Color.WHITE);
            String result;
            switch (data.getSingleStatus()) {
                case 2:
                    result = "进行中";
                    break;
                case 3:
                    if (data.isHomeWin() && !data.isAwayWin()) {
                        result = data.getHomeShownEnName() + "胜";
                        tvResult.setTextColor(getResultTextColor(data.getHomeSide(), true));
                    } else if (!data.isHomeWin() && data.isAwayWin()) {
                        result = data.getAwayShownEnName() + "胜";
                        tvResult.setTextColor(getResultTextColor(data.getHomeSide(), false));
                    } else {
                        result = "已结束";
                        tvResult.setTextColor(Color.WHITE);
                    }
                    break;
                default:
                    result = "未开赛";
                    break;
            }

            tvResult.setText(result);
        }

        /**
         * Gives color_4D87FC when homeSide is 0 and the home side won, or homeSide is 1 and the
         * away side won; every other case, including other homeSide values, gives color_C33F3C.
         * Example: homeSide 1 with an away win passes isHomeWin false, so the result is
         * color_4D87FC.
         */
        private int getResultTextColor(int homeSide, boolean isHomeWin) {

            return ContextCompat.getColor(WxApplication.getInstance(), (homeSide == 0 && isHomeWin) || (homeSide == 1 && !isHomeWin) ? R.color.color_4D87FC : R.color.color_C33F3C);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(View view, DjfLiveDetailCatoryBean.ModeDataListBean item, int position);
    }

    public void setItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
}
