/*
 * Draws a copy of the current section header over the top of a RecyclerView after its rows are
 * drawn. Each frame it finds the nearest header row at or above the first visible row. It binds
 * that position into one cached view holder, measures and lays the holder out by hand, and draws
 * it. When the following header reaches it, the copy is shifted up. The adapter must report view
 * type -100 for header rows, and the holder comes from that same adapter.
 */
package com.norrilin.nnleraylib.lrnative.view;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Keeps the group header (rows of view type -100) of the first visible row drawn at the top of
 * the list; the next header pushes it up as it arrives.
 */
public class StickyItemDecoration extends RecyclerView.ItemDecoration {
    private static final int HEADER_TYPE = -100;
    /**
     * Created on the first draw and rebound for whichever header is current. It is never attached
     * to the list; it is only measured, laid out and drawn here.
     */
    private RecyclerView.ViewHolder headerHolder;

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null || parent.getChildCount() == 0) return;
        // Child 0 is the topmost laid-out row. If it has no adapter position, the value is -1 and
        // the walk below ends at once.
        int first = parent.getChildAdapterPosition(parent.getChildAt(0));
        // Walks back from the first visible row to the closest header. For example, with the first
        // visible row at 7 and headers at 0 and 5, the walk stops at 5.
        int header = first;
        while (header >= 0 && header < adapter.getItemCount() && adapter.getItemViewType(header) != HEADER_TYPE) header--;
        // If there is no header at or above the first row, or the row has no position, nothing is
        // drawn.
        if (header < 0 || header >= adapter.getItemCount()) return;
        View headerView = headerView(parent, adapter, header);
        int offset = 0;
        // Starts at 1 because child 0 lies under the sticky header. Only the first later header
        // found matters.
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            if (pos > header && pos < adapter.getItemCount() && adapter.getItemViewType(pos) == HEADER_TYPE) {
                // The incoming header pushes the sticky one up. With a header 120 px tall and the
                // next header's top at 80, the offset is -40.
                if (child.getTop() < headerView.getHeight()) offset = child.getTop() - headerView.getHeight();
                break;
            }
        }
        c.save();
        // The header is inset by the list's left padding but not its top padding, so it sits at
        // the very top of the list view.
        c.translate(parent.getPaddingLeft(), offset);
        headerView.draw(c);
        c.restore();
    }

    @SuppressWarnings("unchecked")
    private View headerView(RecyclerView parent, RecyclerView.Adapter adapter, int position) {
        if (headerHolder == null) {
            headerHolder = adapter.createViewHolder(parent, HEADER_TYPE);
        }
        View view = headerHolder.itemView;
        adapter.onBindViewHolder(headerHolder, position);
        // The width matches the list's content width. The height is left unspecified so the header
        // takes its natural height.
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }
}
