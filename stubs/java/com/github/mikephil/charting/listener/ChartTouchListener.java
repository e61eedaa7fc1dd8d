// Stand-in for MPAndroidChart's ChartTouchListener (only its gesture kinds are used).
package com.github.mikephil.charting.listener;

public abstract class ChartTouchListener {
    public enum ChartGesture {
        /**
         * Lacks MPAndroidChart's drag, zoom and rotate kinds.
         */
        NONE, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING
    }
}
