/*
 * The gap is converted from dp to pixels once, when the decoration is built. Each row's offset is
 * then chosen by comparing its adapter position with the adapter's count at layout time.
 */
package com.norrilin.nnleraylib.lrnative.activity.circle.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * Leaves a gap of the given dp under each row but the last.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpacesItemDecoration(Context context, int spaceDp) {
        // Example: 10 dp at density 3 gives 30 px. The int cast drops any fraction.
        space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spaceDp, context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view being removed has position -1, which is below count - 1, so it still gets the
        // gap.
        int position = parent.getChildAdapterPosition(view);
        if (parent.getAdapter() != null && position < parent.getAdapter().getItemCount() - 1) {
            outRect.bottom = space;
        }
    }
}
