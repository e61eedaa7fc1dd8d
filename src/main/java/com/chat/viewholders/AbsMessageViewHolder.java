/*
 * Base holder for message rows. style stays null until a subclass calls initView, so size lookups
 * must come after that call.
 */
package com.chat.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norrilin.nnleraylib.utlis.StyleNumbers;

/**
 * Row of a message list; initView() makes the sizes (style) ready for the subclass.
 */
public abstract class AbsMessageViewHolder extends RecyclerView.ViewHolder {
    protected StyleNumbers style;

    public AbsMessageViewHolder(View itemView) {
        super(itemView);
    }

    protected void initView() {
        style = StyleNumbers.getInstance();
    }
}
