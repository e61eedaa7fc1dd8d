/*
 * Pager built on CustomBugViewPager whose touch overrides both return false. It never intercepts a
 * child's gesture and never consumes one itself, so swipes do nothing and pages move only from
 * code.
 */
package com.norrilin.nnleraylib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.norrilin.nnleraylib.lrnative.view.CustomBugViewPager;

/**
 * Pager that ignores swipes (pages change only through setCurrentItem) and never lets ViewPager's
 * multi-touch bug escape.
 */
public class NoScrollBugViewpager extends CustomBugViewPager {

    public NoScrollBugViewpager(Context context) {
        super(context);
    }

    public NoScrollBugViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // False lets every gesture through to the child pages.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
