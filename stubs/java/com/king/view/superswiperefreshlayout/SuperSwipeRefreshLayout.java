// Stand-in for SuperSwipeRefreshLayout: a FrameLayout around its content that calls its listener
// when the content, already at its top (or bottom), is dragged down (or up) past a threshold, in
// the directions allowed by setDirection; setRefreshing(false) ends it.
package com.king.view.superswiperefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SuperSwipeRefreshLayout extends FrameLayout {

    public enum Direction {
        TOP, BOTTOM, BOTH
    }

    public interface OnRefreshListener {
        void onRefresh(Direction direction);
    }

    public interface OnRefreshListener2 {
        void onRefresh();

        void onUpLoad();
    }

    private Direction direction = Direction.TOP;
    private OnRefreshListener listener;
    private OnRefreshListener2 listener2;
    private boolean refreshing;
    private Direction dragging;
    private final int touchSlop;
    private final float threshold;
    private float downY;
    private float offset;

    public SuperSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = 60 * getResources().getDisplayMetrics().density;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setOnRefreshListener(OnRefreshListener2 listener) {
        this.listener2 = listener;
    }

    /**
     * Only sets the flag, which blocks new pulls. Nothing is shown, unlike the library, which
     * shows its refresh indicator while refreshing.
     */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    private Direction pull(float dy) {
        if (refreshing || getChildCount() == 0) {
            return null;
        }
        View content = getChildAt(0);
        if (dy > touchSlop && direction != Direction.BOTTOM && !content.canScrollVertically(-1)) {
            return Direction.TOP;
        }
        if (dy < -touchSlop && direction != Direction.TOP && !content.canScrollVertically(1)) {
            return Direction.BOTTOM;
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            offset = 0;
            dragging = null;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && dragging == null) {
            dragging = pull(ev.getY() - downY);
        }
        return dragging != null || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragging == null) {
            return onInterceptTouchEvent(ev) || ev.getActionMasked() == MotionEvent.ACTION_DOWN;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                offset = dragging == Direction.TOP ? Math.max(0, dy) : Math.min(0, dy);
                for (int i = 0; i < getChildCount(); i++) {
                    getChildAt(i).setTranslationY(offset / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                Direction d = dragging;
                dragging = null;
                for (int i = 0; i < getChildCount(); i++) {
                    getChildAt(i).setTranslationY(0);
                }
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(offset) >= threshold) {
                    refreshing = true;
                    if (listener != null) {
                        listener.onRefresh(d);
                    }
                    if (listener2 != null) {
                        if (d == Direction.TOP) {
                            listener2.onRefresh();
                        } else {
                            listener2.onUpLoad();
                        }
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
