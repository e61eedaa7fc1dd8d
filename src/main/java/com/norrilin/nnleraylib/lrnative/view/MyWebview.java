/*
 * Extends WebView to report each scroll change's new vertical offset to one optional listener set
 * through setOnScrollListener; the constructors only pass through to WebView.
 */
package com.norrilin.nnleraylib.lrnative.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class MyWebview extends WebView {
    private IScrollListener mScrollListener;

    public MyWebview(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
    }

    public MyWebview(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public MyWebview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public MyWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyWebview(Context context) {
        super(context);
    }
    public void onDestroyMyWebview() {

    }
    public void setOnScrollListener(IScrollListener scrollListener) {
        mScrollListener = scrollListener;
    }
    /**
     * The superclass runs first. Only the new top offset t is forwarded, so a purely horizontal
     * scroll still triggers a call carrying an unchanged y.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollListener != null) {
            mScrollListener.onScrollChanged(t);
        }
    }

    /**
     * Receives the view's new vertical scroll offset, in pixels.
     */
    public interface IScrollListener {
        void onScrollChanged(int scrollY);
    }
}
