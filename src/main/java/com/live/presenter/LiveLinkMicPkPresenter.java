/*
 * Shows PK state in one lazily built TextView in the container: "PK中" at the start, then the
 * result at the end. A delayed close removes the view three seconds after the result. The left
 * anchor's uid, kept from the start, decides which side won.
 */
package com.live.presenter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * PK between two linked anchors: shows that a PK is running and, at its end, who won.
 */
public class LiveLinkMicPkPresenter {
    private static final long RESULT_TIME = 3000;
    private final Context mContext;
    private final ViewGroup mContainer;
    private final Handler mHandler = new Handler();
    private TextView mPkView;
    /**
     * Set by onLinkMicPkStart and cleared on close; a winner compared after a close counts as the
     * right side.
     */
    private String mLeftUid;

    public LiveLinkMicPkPresenter(Context context, ViewGroup container) {
        mContext = context;
        mContainer = container;
    }

    /**
     * @param leftUid the anchor shown on the left side of the PK
     */
    public void onLinkMicPkStart(String leftUid) {
        mLeftUid = leftUid;
        showText("PK中");
    }

    /**
     * @param winUid the winner; empty for a draw
     */
    public void onLinkMicPkEnd(String winUid) {
        String text;
        // Both an empty uid and "0" count as a draw.
        if (TextUtils.isEmpty(winUid) || "0".equals(winUid)) {
            text = "平局";
        } else if (winUid.equals(mLeftUid)) {
            text = "左方胜利";
        } else {
            text = "右方胜利";
        }
        showText(text);
        // The result stays for RESULT_TIME, then the view is removed; onLinkMicPkClose drops this
        // pending close if it runs first.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onLinkMicPkClose();
            }
        }, RESULT_TIME);
    }

    public void onLinkMicPkClose() {
        // Removes the pending delayed close, so a close called early does not run a second time
        // later.
        mHandler.removeCallbacksAndMessages(null);
        if (mPkView != null && mContainer != null) {
            mContainer.removeView(mPkView);
        }
        mPkView = null;
        mLeftUid = null;
    }

    private void showText(String text) {
        if (mContainer == null) {
            return;
        }
        // The view is built once and reused for the start text and the result, centred at the top
        // of the container.
        if (mPkView == null) {
            mPkView = new TextView(mContext);
            mPkView.setTextColor(Color.WHITE);
            mPkView.setBackgroundColor(0x99FF4C6A);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            mContainer.addView(mPkView, params);
        }
        mPkView.setText(text);
    }

    public void release() {
        onLinkMicPkClose();
    }
}
