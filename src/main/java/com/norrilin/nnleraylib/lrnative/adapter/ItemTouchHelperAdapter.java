/*
 * Contract for touch-driven list edits: onItemMove exchanges data between two holders,
 * onItemDissmiss removes one holder's data, and the other two take a single holder.
 */
package com.norrilin.nnleraylib.lrnative.adapter;

import android.support.v7.widget.RecyclerView;

public interface ItemTouchHelperAdapter {
    //数据交换的方法
    void onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder);

    //数据清除的方法
    void onItemDissmiss(RecyclerView.ViewHolder myViewHolder);

    void onItemSelect(RecyclerView.ViewHolder viewHolder);

    void onItemClear(RecyclerView.ViewHolder viewHolder);

}
