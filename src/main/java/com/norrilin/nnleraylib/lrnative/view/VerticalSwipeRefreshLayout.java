/*
 * Filters touch interception for a pull-to-refresh container. Each gesture starts fresh on
 * ACTION_DOWN. Once a move has travelled further sideways than both the touch slop and its
 * vertical distance, the gesture is marked horizontal. From then until the next down, the layout
 * refuses to intercept it. Everything else, including the down itself, is decided by the parent
 * class.
 */
package com.norrilin.nnleraylib.lrnative.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.king.view.superswiperefreshlayout.SuperSwipeRefreshLayout;

/**
 * Refresh layout that reacts only to vertical drags: a drag that is mostly horizontal is left to
 * the children (pagers, horizontal lists).
 */
public class VerticalSwipeRefreshLayout extends SuperSwipeRefreshLayout {
    private final int touchSlop;
    private float downX, downY;
    private boolean horizontal;

    public VerticalSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The scaled touch slop in px for this display: the distance a finger may wander before it
        // counts as a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                horizontal = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                // With a slop of 16 px, dx 20 and dy 10 marks the gesture horizontal, while dx 20
                // and dy 25 goes to super. Once the flag is set, every later move of the gesture
                // skips interception.
                if (horizontal || (dx > touchSlop && dx > Math.abs(ev.getY() - downY))) {
                    horizontal = true;
                    return false;
                }
                break;
        }
        // The down event still reaches super so it can record its own start point.
        return super.onInterceptTouchEvent(ev);
    }
}
