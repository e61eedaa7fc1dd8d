/*
 * Horizontal RecyclerView whose one addition centres a given item by smooth-scrolling by the
 * distance between that item's centre and the list's centre.
 */
package com.norrilin.nnleraylib.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal tab list that can bring a tab to its centre.
 */
public class Custom_RecycleView extends RecyclerView {

    public Custom_RecycleView(Context context) {
        super(context);
    }

    public Custom_RecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Scrolls so the item at position sits in the middle. Returns false when that item is not
     * laid out (off screen), so the caller can scroll it into view first.
     */
    public boolean smoothToCenter(int position) {
        LayoutManager lm = getLayoutManager();
        // findViewByPosition only finds items that are currently laid out, and a list with no
        // layout manager is treated the same way.
        View item = lm == null ? null : lm.findViewByPosition(position);
        if (item == null) return false;
        int itemCenter = (item.getLeft() + item.getRight()) / 2;
        // A positive delta scrolls right. With a width of 1000 and an item spanning 800..1000, its
        // centre is 900, so the list scrolls by 400. Items left of the centre give a negative
        // delta.
        smoothScrollBy(itemCenter - getWidth() / 2, 0);
        return true;
    }
}
