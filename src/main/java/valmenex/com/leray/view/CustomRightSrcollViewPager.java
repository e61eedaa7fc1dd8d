/*
 * Records the touch-down point. On each move it lets ViewPager intercept only once the horizontal
 * distance reaches the touch slop and is at least twice the vertical distance. Both touch handlers
 * turn an IllegalArgumentException from ViewPager into a "not handled" result.
 */
package valmenex.com.leray.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Pager of score lists that turns pages only on a clearly sideways drag, so vertical scrolling of
 * the lists is never taken for a page turn; ViewPager's multi-touch bug is swallowed.
 */
public class CustomRightSrcollViewPager extends ViewPager {
    private final int touchSlop;
    private float downX, downY;

    public CustomRightSrcollViewPager(Context context) {
        this(context, null);
    }

    public CustomRightSrcollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = ev.getX();
                downY = ev.getY();
            } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
                float dx = Math.abs(ev.getX() - downX), dy = Math.abs(ev.getY() - downY);
                // Example: with a slop of 16, dx 30 and dy 20, 30 is below 40, so the child list
                // keeps the gesture; dx 50 would let ViewPager decide.
                if (dx < touchSlop || dx < dy * 2) return false;
            }
            // Down and other actions reach ViewPager unchanged, so its own drag state stays in
            // step.
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
