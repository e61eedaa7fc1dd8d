/*
 * Splits one gap size across the left and right insets of each column, so that every column ends
 * up the same width and every gap, inner and outer, is the same size.
 */
package com.norrilin.nnleraylib.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Even gaps for a staggered grid of spanCount columns: space between columns and rows and at the
 * outer edges.
 */
public class CustomStaggeredItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int spanCount;

    public CustomStaggeredItemDecoration(int space, int spanCount) {
        this.space = space;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Items whose layout params are not staggered-grid params are treated as column 0.
        int column = 0;
        if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        }
        // With space 30 and spanCount 3, columns get left/right of 30/10, 20/20 and 10/30, so each
        // inner gap is 10+20=30 and each edge is 30. The division is integer division.
        outRect.left = space - column * space / spanCount;
        outRect.right = (column + 1) * space / spanCount;
        // Only the first spanCount adapter positions get a top inset; every item gets a bottom
        // inset, so row gaps come from the row above.
        outRect.top = parent.getChildAdapterPosition(view) < spanCount ? space : 0;
        outRect.bottom = space;
    }
}
