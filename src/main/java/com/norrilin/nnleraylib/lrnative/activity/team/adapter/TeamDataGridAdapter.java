/*
 * Shows key/value pairs in a grid that can collapse to its first collapsingItemCount entries and
 * expand to all of them. getItemCount works out the row count from the list size, the collapse
 * limit and the expanded flag, and onBindViewHolder gives rows below the limit a different
 * background from the rows seen only when expanded. changeExpandState flips the flag, refreshes
 * the grid, and then tells an optional listener the new state.
 */
package com.norrilin.nnleraylib.lrnative.activity.team.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.KeyValueBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.ArrayList;
import java.util.List;

public class TeamDataGridAdapter extends RecyclerView.Adapter<TeamDataGridAdapter.ViewHolder> {

    private List<KeyValueBean> mData;
    /**
     * Starts collapsed, and with the collapse limit at its default of 0 the grid shows no rows
     * until the limit is set or the grid is expanded.
     */
    private boolean expanded = false;
    private int collapsingItemCount;
    private OnExpandStateChangedListener onExpandStateChangedListener;

    public TeamDataGridAdapter() {
        this(new ArrayList<>());
    }

    /**
     * A null list becomes an empty one, but a non-null list is kept as is, so a later setNewData
     * clears and refills the caller's list.
     */
    public TeamDataGridAdapter(List<KeyValueBean> mData) {
        this.mData = mData;
        if (this.mData == null) {
            this.mData = new ArrayList<>();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(
                LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_team_data_grid, viewGroup, false)
        );
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // Rows below the collapse limit are those shown in both states; the rest appear only when
        // expanded and get the other background.
        if (i < collapsingItemCount) {
            viewHolder.itemView.setBackgroundResource(R.drawable.bg_team_data_grid_item_shown);
        } else {
            viewHolder.itemView.setBackgroundResource(R.drawable.bg_team_data_grid_item_hiden);
        }
        viewHolder.tvType.setText(TextUtils.isEmpty(mData.get(i).getKey()) ? "" : mData.get(i).getKey());
        viewHolder.tvData.setText(TextUtils.isEmpty(mData.get(i).getVal()) ? "" : mData.get(i).getVal());
    }

    @Override
    public int getItemCount() {
        // When there are fewer items than the limit, all of them fit collapsed and the flag has no
        // effect: 4 items with a limit of 6 give 4 rows either way, while 10 items give 6
        // collapsed and 10 expanded.
        if (this.mData.size() < collapsingItemCount) {
            return this.mData.size();
        }
        return expanded ? this.mData.size() : collapsingItemCount;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Only stores the flag, with no notify call, so the list keeps its old row count until
     * something refreshes it, as changeExpandState does.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public int getCollapsingItemCount() {
        return collapsingItemCount;
    }

    /**
     * 设置折叠后的显示条目数
     */
    public void setCollapsingItemCount(int collapsingItemCount) {
        this.collapsingItemCount = collapsingItemCount;
    }

    public void setNewData(List<KeyValueBean> mData) {
        this.mData.clear();
        if (mData != null && !mData.isEmpty()) {
            this.mData.addAll(mData);
        }
        notifyDataSetChanged();
    }

    public void changeExpandState() {
        setExpanded(!isExpanded());
        // The refresh runs before the listener, so the listener is called after the grid has been
        // told of the new state, and it receives that state as its argument.
        notifyDataSetChanged();
        if (onExpandStateChangedListener != null) {
            onExpandStateChangedListener.onExpandStateChanged(isExpanded());
        }
    }

    public OnExpandStateChangedListener getOnExpandStateChangedListener() {
        return onExpandStateChangedListener;
    }

    public void setOnExpandStateChangedListener(OnExpandStateChangedListener onExpandStateChangedListener) {
        this.onExpandStateChangedListener = onExpandStateChangedListener;
    }

    public interface OnExpandStateChangedListener {
        void onExpandStateChanged(boolean expanded);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        LRTextView tvData;
        private LRTextView tvType;
        private StyleNumbers style = StyleNumbers.I();

        ViewHolder(View itemView) {
            super(itemView);
            tvData = itemView.findViewById(R.id.tv_data_value);
            tvType = itemView.findViewById(R.id.tv_data_type);

            MethodBean.setTextViewSize_28(tvData);
            MethodBean.setMargin(tvData, -2, -2, style.DP_4, style.DP_8, style.DP_4, style.DP_3, true);

            MethodBean.setTextViewSize_24(tvType);
            MethodBean.setMargin(tvType, -2, -2, style.DP_4, 0, style.DP_4, style.DP_10, true);
        }
    }
}
