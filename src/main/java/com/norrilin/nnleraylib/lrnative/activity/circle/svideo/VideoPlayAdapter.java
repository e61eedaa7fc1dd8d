/*
 * Attaching the adapter installs a PagerSnapHelper and two listeners, and both listeners lead to
 * checkPage. checkPage finds the snapped child and compares its adapter position with the
 * remembered one. If they differ, it reports onPageOut for the old page and then onPageSelected
 * for the new one. currentPosition and currentView are the shared state: -1 and null until a first
 * page is found. Subclasses supply only the two callbacks.
 */
package com.norrilin.nnleraylib.lrnative.activity.circle.svideo;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A one-page-at-a-time list of videos: pages snap into place, and each settled page change is told
 * as the old page going out and the new one being selected.
 */
public abstract class VideoPlayAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    /**
     * -1 means no page has been chosen yet. The layout listener keeps calling checkPage until this
     * changes.
     */
    private int currentPosition = -1;
    private View currentView;

    public abstract void onPageSelected(int itemPosition, View view);

    public abstract void onPageOut(int itemPosition, View view);

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // attachToRecyclerView throws if a fling listener is already set, so in that case the
        // helper is not attached. checkPage still uses it to find the centred child.
        if (recyclerView.getOnFlingListener() == null) {
            snapHelper.attachToRecyclerView(recyclerView);
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // Only settled scrolls are counted, so a page passed during a fling never gets
                // onPageSelected.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkPage(rv);
                }
            }
        });
        recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                // Layout changes only matter before the first page is chosen. The first layout
                // gives the snap helper a child to find, so the opening page is selected without
                // any scroll.
                if (currentPosition < 0) checkPage(recyclerView);
            }
        });
    }

    /**
     * Called by the host after it scrolled to a page itself.
     */
    public void checkPage(RecyclerView recyclerView) {
        // checkPage returns with no callback in four cases: the manager is not linear, nothing is
        // snapped, the child has no adapter position (-1), or it is already the current page.
        // Repeated calls therefore report nothing new.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (!(manager instanceof LinearLayoutManager)) return;
        View view = snapHelper.findSnapView(manager);
        if (view == null) return;
        int position = recyclerView.getChildAdapterPosition(view);
        if (position < 0 || position == currentPosition) return;
        // Example: settling on page 3 after page 2 calls onPageOut(2, oldView) and then
        // onPageSelected(3, newView). On the very first page only onPageSelected runs.
        if (currentView != null && currentPosition >= 0) {
            onPageOut(currentPosition, currentView);
        }
        currentPosition = position;
        currentView = view;
        onPageSelected(position, view);
    }
}
