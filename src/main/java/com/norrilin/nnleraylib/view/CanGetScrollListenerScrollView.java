/*
 * A ScrollView that reports its new vertical scroll offset to one registered listener on every
 * scroll position change.
 */
package com.norrilin.nnleraylib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CanGetScrollListenerScrollView extends ScrollView {
    private OnScrollChangedListener mListener = null;

    public CanGetScrollListenerScrollView(Context context) {
        super(context);
    }

    public CanGetScrollListenerScrollView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public CanGetScrollListenerScrollView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only t, the new scrollY, is forwarded. The horizontal and old offsets are dropped.
        if (mListener != null) {
            mListener.onScrollChanged(t);// 这里我们用的接口回调传递scrollY的值
        }
    }

    /**
     * Replaces rather than adds: only one listener is held, and passing null stops the callbacks.
     */
    public void addOnScrollChangedListener(OnScrollChangedListener listener) {
        this.mListener = listener;
    }


    /**
     * Passes through to ScrollView without any change.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(int y);
    }
}
