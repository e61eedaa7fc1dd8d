/*
 * Adds one TextView per danmu to the parent and slides it across with its own animator, which
 * removes the view when it ends. Lines rotate through mLine, and running animators are kept in
 * mAnimators so that release can cancel them.
 */
package com.live.presenter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.live.bean.LiveDanMuBean;
import com.norrilin.nnleraylib.utlis.StyleNumbers;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs danmus across the upper part of the room, right to left, over three lines in turn.
 */
public class LiveDanmuPresenter {
    private static final int LINE_COUNT = 3;
    private static final long DURATION = 8000;
    private final Context mContext;
    private final ViewGroup mParent;
    private final StyleNumbers style = StyleNumbers.getInstance();
    private final List<ObjectAnimator> mAnimators = new ArrayList<>();
    /**
     * Next line to use, always 0, 1 or 2; it wraps, so the fourth danmu returns to the top line.
     */
    private int mLine;

    public LiveDanmuPresenter(Context context, ViewGroup parent) {
        mContext = context;
        mParent = parent;
    }

    public void showDanmu(LiveDanMuBean bean) {
        if (bean == null || mParent == null) {
            return;
        }
        final TextView tv = new TextView(mContext);
        tv.setTextColor(Color.WHITE);
        tv.setShadowLayer(2, 1, 1, Color.BLACK);
        tv.setSingleLine(true);
        // When there is no nickname, only the content is shown, without a "name: " prefix.
        tv.setText(bean.getUserNiceName() == null ? bean.getContent() : bean.getUserNiceName() + ": " + bean.getContent());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = style.DP_100 + mLine * style.DP_30;
        mLine = (mLine + 1) % LINE_COUNT;
        mParent.addView(tv, params);
        // Before the parent is laid out its width is 0, so a width of DP_375 is used instead.
        float width = mParent.getWidth() > 0 ? mParent.getWidth() : style.DP_375;
        // Moves from one parent width to the right to one width to the left over 8 s at constant
        // speed, so a text no wider than the parent enters and leaves fully off screen.
        final ObjectAnimator animator = ObjectAnimator.ofFloat(tv, "translationX", width, -width);
        animator.setDuration(DURATION);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mParent.removeView(tv);
                mAnimators.remove(animator);
            }
        });
        mAnimators.add(animator);
        animator.start();
    }

    /**
     * Starts again from the first line.
     */
    public void reset() {
        mLine = 0;
    }

    /**
     * Stops and removes every running danmu.
     */
    public void release() {
        // Loops over a copy because cancel() on a running animator calls onAnimationEnd, which
        // removes the view and removes the animator from mAnimators during the loop.
        for (ObjectAnimator animator : new ArrayList<>(mAnimators)) {
            animator.cancel();
        }
        mAnimators.clear();
    }
}
