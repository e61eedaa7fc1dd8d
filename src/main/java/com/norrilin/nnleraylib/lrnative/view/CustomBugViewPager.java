/*
 * ViewPager that wraps both touch entry points in try/catch. When the parent's handling throws
 * IllegalArgumentException, the event is reported as not handled (false) and the pager keeps
 * working instead of throwing. The constructors only pass through to ViewPager, so it can be
 * created in code or inflated from XML.
 */
package com.norrilin.nnleraylib.lrnative.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that swallows the "pointerIndex out of range" IllegalArgumentException a multi-touch
 * gesture can raise inside ViewPager's touch handling.
 */
public class CustomBugViewPager extends ViewPager {

    public CustomBugViewPager(Context context) {
        super(context);
    }

    public CustomBugViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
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
