/*
 * Vertical row layout manager from MethodBean whose smoothScrollToPosition builds a new
 * LinearSmoothScroller on each call. That scroller snaps the target row's top to the list's top,
 * instead of stopping as soon as the row becomes visible. All other scrolling is inherited
 * unchanged.
 */
package com.norrilin.nnleraylib.lrnative.view;

import android.content.Context;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;

import com.norrilin.nnleraylib.bean.util.MethodBean;

/**
 * Vertical LinearLayoutManager whose smoothScrollToPosition brings the target row to the top; rows fill the width.
 */
public class LinearLayoutManagerWithSmoothScroller extends MethodBean.RowsLayoutManager {

    public LinearLayoutManagerWithSmoothScroller(Context context) {
        super(context, VERTICAL);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                // SNAP_TO_START aligns the target's top with the list's top whether the scroll
                // goes up or down.
                return SNAP_TO_START;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
