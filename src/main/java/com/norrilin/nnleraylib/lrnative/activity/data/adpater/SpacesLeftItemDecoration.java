/*
 * No offset is stored; the left gap is read from StyleNumbers each time an item is laid out.
 */
package com.norrilin.nnleraylib.lrnative.activity.data.adpater;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norrilin.nnleraylib.utlis.StyleNumbers;

/**
 * Leaves a gap on the left of every item but the first of a horizontal list.
 */
public class SpacesLeftItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position 0 gets no gap, and neither does a view being removed (position -1). So a row of
        // three items gets two DP_4 gaps.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = StyleNumbers.I().DP_4;
        }
    }
}
