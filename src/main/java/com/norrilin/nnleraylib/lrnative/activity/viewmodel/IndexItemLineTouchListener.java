/*
 * Item touch listener that detects single taps with a GestureDetector and maps the tap point to a
 * group header position in the list given to setDatas. findHeader first checks the row directly
 * under the finger. If that row is not a header, it walks back from the first visible row to the
 * nearest header and treats a tap within that header's height from the top as a tap on the sticky
 * copy. Subclasses receive the position in onHeaderClick. Until setDatas is called no position
 * counts as a header.
 */
package com.norrilin.nnleraylib.lrnative.activity.viewmodel;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import com.norrilin.nnleraylib.lrnative.view.StickyItemDecoration;

import java.util.List;

/**
 * Taps on a group header row (display type -100), or on the header the sticky decoration keeps at
 * the top of the list, are reported with the header's position in the data list.
 */
public abstract class IndexItemLineTouchListener implements RecyclerView.OnItemTouchListener {
    private final RecyclerView recyclerView;
    private final GestureDetector gestureDetector;
    /**
     * Indexed with adapter positions, so it must be the list the adapter currently shows.
     */
    private List<IndexDataBean.DisplaytypeBean> datas;

    public IndexItemLineTouchListener(final RecyclerView recyclerView, StickyItemDecoration stickyItemDecoration) {
        this.recyclerView = recyclerView;
        gestureDetector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int position = findHeader(e.getX(), e.getY());
                if (position >= 0) {
                    onHeaderClick(position);
                    return true;
                }
                return false;
            }
        });
    }

    public void setDatas(List<IndexDataBean.DisplaytypeBean> datas) {
        this.datas = datas;
    }

    protected abstract void onHeaderClick(int position);

    private boolean isHeader(int position) {
        // Header rows are those whose display type is -100. Out-of-range positions, including -1
        // (NO_POSITION), are never headers.
        return datas != null && position >= 0 && position < datas.size() && datas.get(position).getDisplayType() == -100;
    }

    private int findHeader(float x, float y) {
        View child = recyclerView.findChildViewUnder(x, y);
        if (child == null) return -1;
        // Can be NO_POSITION (-1) for a row that is being removed; isHeader rejects it.
        int position = recyclerView.getChildAdapterPosition(child);
        if (isHeader(position)) return position;
        // The sticky header covers the top of the list with the header of the first visible group.
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) return -1;
        int first = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        // Example: rows 0 and 10 are headers and rows 1–9 are items. If row 7 is the first
        // visible, the loop walks back to 0; a tap at y=30 with a header height of 40 then returns
        // 0.
        int header = first;
        while (header >= 0 && !isHeader(header)) header--;
        if (header < 0) return -1;
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(header);
        // When the group's header row has scrolled away it has no holder, so the height of the
        // first child on screen is used instead.
        int height = holder != null ? holder.itemView.getHeight() : 0;
        if (height == 0) {
            View top = recyclerView.getChildAt(0);
            height = top != null ? top.getHeight() : 0;
        }
        // y is measured from the RecyclerView's top edge, so this tests the band from the top down
        // to that height.
        return y <= height ? header : -1;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // The detector returns true only on the up event of a tap that hit a header. Only then
        // does the RecyclerView take the gesture away from its children; every other event passes
        // through untouched.
        return gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
