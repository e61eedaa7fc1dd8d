/*
 * Forwards the menu taps of FunctionMenuViewHolder to a listener set from outside, passing along
 * the tapped view and its position.
 */
package com.norrilin.nnleraylib.lrnative.activity.holderUtils;

import android.view.View;

import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;

/**
 * A row of icons (a game's data entries); a tap is told to the listener with the icon's place.
 */
public class IconMenuViewHolder extends FunctionMenuViewHolder {
    private MyItemClickListener onItemClickListener;

    public IconMenuViewHolder(View view) {
        super(view);
    }

    public void setOnItemClickListener(MyItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void onMenuClick(View v, int position) {
        // Until a listener is set, taps are dropped.
        if (onItemClickListener != null) onItemClickListener.onItemClick(v, position);
    }
}
