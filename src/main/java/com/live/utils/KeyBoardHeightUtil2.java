/*
 * Works out the keyboard height on each global layout pass of the parent view by comparing the
 * visible window frame with the root view's height. start() registers this listener, and release()
 * removes it and drops the view and listener, after which start() does nothing. The listener hears
 * only about changes in the derived height, and the last height also drives isSoftInputShowed.
 */
package com.live.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.live.interfaces.KeyBoardHeightChangeListener;

/**
 * Watches the layout of a window's content view and tells the listener when the soft keyboard
 * opens, closes or changes height.
 */
public class KeyBoardHeightUtil2 implements ViewTreeObserver.OnGlobalLayoutListener {
    private View mParentView;
    private KeyBoardHeightChangeListener mListener;
    private final Rect mRect = new Rect();
    private int mLastHeight;
    private boolean mSoftInputShowed;

    public KeyBoardHeightUtil2(Context context, View parentView, KeyBoardHeightChangeListener listener) {
        mParentView = parentView;
        mListener = listener;
    }

    public void start() {
        if (mParentView != null) {
            mParentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }

    @Override
    public void onGlobalLayout() {
        if (mParentView == null) {
            return;
        }
        mParentView.getWindowVisibleDisplayFrame(mRect);
        int screenHeight = mParentView.getRootView().getHeight();
        // The keyboard takes whatever lies below the visible frame: a root 2000 px tall with a
        // visible bottom of 1200 gives 800.
        int keyBoardHeight = screenHeight - mRect.bottom;
        // Less than a fifth of the screen is the navigation bar, not a keyboard.
        if (keyBoardHeight < screenHeight / 5) {
            keyBoardHeight = 0;
        }
        // mLastHeight starts at 0, so layouts without a keyboard stay silent until one first
        // appears; a 2000 px root with bottom 1880 gives 120, which is below 400, so it becomes 0
        // and no call is made.
        if (keyBoardHeight != mLastHeight) {
            mLastHeight = keyBoardHeight;
            mSoftInputShowed = keyBoardHeight > 0;
            if (mListener != null) {
                // Passes the visible bottom and the height; a closed keyboard arrives as height 0.
                mListener.onKeyBoardHeightChanged(mRect.bottom, keyBoardHeight);
            }
        }
    }

    public boolean isSoftInputShowed() {
        return mSoftInputShowed;
    }

    public void release() {
        if (mParentView != null) {
            mParentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        mParentView = null;
        mListener = null;
    }
}
