/*
 * Adds a LiveLightView near the lower right corner for each play call and runs an AnimatorSet on
 * it that moves it up, drifts it sideways and fades it out. The set's end listener removes the
 * view, and mAnimators holds the running sets so that release can cancel them.
 */
package com.live.presenter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.live.widget.LiveLightView;
import com.norrilin.nnleraylib.utlis.StyleNumbers;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Floats a heart up from the lower right of the room each time the room is lit.
 */
public class LiveLightAnimPresenter {
    private static final long DURATION = 2000;
    private final Context mContext;
    private final ViewGroup mParent;
    private final StyleNumbers style = StyleNumbers.getInstance();
    private final List<AnimatorSet> mAnimators = new ArrayList<>();
    private final Random mRandom = new Random();

    public LiveLightAnimPresenter(Context context, ViewGroup parent) {
        mContext = context;
        mParent = parent;
    }

    public void play() {
        if (mParent == null) {
            return;
        }
        final LiveLightView view = new LiveLightView(mContext);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(style.DP_30, style.DP_30);
        params.gravity = Gravity.BOTTOM | Gravity.END;
        params.rightMargin = style.DP_30;
        // The static LiveLightView.sOffsetY is added to the DP_60 bottom margin.
        params.bottomMargin = style.DP_60 + LiveLightView.sOffsetY;
        mParent.addView(view, params);
        // The heart rises half the parent height, or DP_300 before the parent is laid out.
        float height = mParent.getHeight() > 0 ? mParent.getHeight() / 2f : style.DP_300;
        final AnimatorSet set = new AnimatorSet();
        // nextFloat() - 0.5 lies in [-0.5, 0.5), so the sideways drift stays between -DP_30 and
        // just under DP_30.
        set.playTogether(ObjectAnimator.ofFloat(view, "translationY", 0, -height),
                ObjectAnimator.ofFloat(view, "translationX", 0, (mRandom.nextFloat() - 0.5f) * style.DP_60),
                ObjectAnimator.ofFloat(view, "alpha", 1f, 0f));
        set.setDuration(DURATION);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mParent.removeView(view);
                mAnimators.remove(set);
            }
        });
        mAnimators.add(set);
        set.start();
    }

    public void release() {
        // Loops over a copy because cancelling a running set calls onAnimationEnd, which removes
        // the view and removes the set from mAnimators during the loop.
        for (AnimatorSet set : new ArrayList<>(mAnimators)) {
            set.cancel();
        }
        mAnimators.clear();
    }
}
