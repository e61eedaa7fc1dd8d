/*
 * Queues the users who enter the room and shows them one at a time in a single reused TextView.
 * Each animation's end starts the next one through showNext, and mShowing tells enterRoom whether
 * that chain is already running. cancelAnim stops the chain, resetAnimView hides the view, and
 * release also removes it from the parent.
 */
package com.live.presenter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.live.bean.LiveEnterRoomBean;
import com.norrilin.nnleraylib.utlis.StyleNumbers;

import java.util.LinkedList;

/**
 * Shows "xxx 进入直播间" sliding in for each user entering the room, one after another.
 */
public class LiveEnterRoomAnimPresenter {
    private static final long DURATION = 2500;
    private final Context mContext;
    private final ViewGroup mParent;
    private final StyleNumbers style = StyleNumbers.getInstance();
    private final LinkedList<LiveEnterRoomBean> mQueue = new LinkedList<>();
    private TextView mAnimView;
    private ObjectAnimator mAnimator;
    /**
     * True from the moment an entry starts until the queue runs empty or cancelAnim runs; while it
     * is true, enterRoom only queues.
     */
    private boolean mShowing;

    public LiveEnterRoomAnimPresenter(Context context, View contentView) {
        mContext = context;
        // If the content view is not a ViewGroup, mParent stays null and enterRoom ignores every
        // user.
        mParent = contentView instanceof ViewGroup ? (ViewGroup) contentView : null;
    }

    public void enterRoom(LiveEnterRoomBean bean) {
        if (bean == null || mParent == null) {
            return;
        }
        mQueue.add(bean);
        if (!mShowing) {
            showNext();
        }
    }

    private void showNext() {
        LiveEnterRoomBean bean = mQueue.poll();
        // An empty queue ends the chain and clears mShowing, so the next enterRoom starts it
        // again.
        if (bean == null) {
            mShowing = false;
            return;
        }
        mShowing = true;
        if (mAnimView == null) {
            mAnimView = new TextView(mContext);
            mAnimView.setTextColor(Color.WHITE);
            mAnimView.setBackgroundColor(0x66000000);
            mAnimView.setPadding(style.DP_10, style.DP_4, style.DP_10, style.DP_4);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = style.DP_160;
            mParent.addView(mAnimView, params);
        }
        // Made visible again because resetAnimView may have hidden it between users.
        mAnimView.setVisibility(View.VISIBLE);
        mAnimView.setText(bean.getNickName() + " 进入直播间");
        float width = mParent.getWidth() > 0 ? mParent.getWidth() : style.DP_375;
        // The four values are spaced evenly over the animation: the view slides in over the first
        // third, rests at 0 over the middle third and leaves to the left in the last third. The
        // default easing bends these times, so they are not exactly 833 ms each.
        mAnimator = ObjectAnimator.ofFloat(mAnimView, "translationX", width, 0, 0, -width);
        mAnimator.setDuration(DURATION);
        mAnimator.addListener(new AnimatorListenerAdapter() {
            // A cancel calls onAnimationCancel and then onAnimationEnd. Without this per-animator
            // flag, cancelAnim would start the next user.
            private boolean mCancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!mCancelled) {
                    showNext();
                }
            }
        });
        mAnimator.start();
    }

    /**
     * Stops the running animation; the queued users are not shown.
     */
    public void cancelAnim() {
        // The queue is cleared first, so even if an end callback reached showNext it would find
        // nothing.
        mQueue.clear();
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        mShowing = false;
    }

    /**
     * Hides the animated view and puts it back to its start.
     */
    public void resetAnimView() {
        if (mAnimView != null) {
            mAnimView.setTranslationX(0);
            mAnimView.setVisibility(View.GONE);
        }
    }

    /**
     * After release, mAnimView is null, so a later enterRoom builds and adds a new view.
     */
    public void release() {
        cancelAnim();
        if (mAnimView != null && mParent != null) {
            mParent.removeView(mAnimView);
        }
        mAnimView = null;
    }
}
