/*
 * Each call to setLikeAnimation adds a new heart image at the given margins and plays four
 * property animations on it together for 800 ms. The image is removed when the set ends. Hearts
 * from quick repeated taps overlap, and no state is shared between them.
 */
package com.norrilin.nnleraylib.lrnative.activity.circle.svideo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.utlis.StyleNumbers;

/**
 * Plays a heart at the tapped point of a short video: it grows, rises and fades, then goes away.
 */
public class LikeRelativeLayout extends RelativeLayout {

    public LikeRelativeLayout(Context context) {
        super(context);
    }

    public LikeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * left and top are this layout's own coordinates, truncated to int. They place the heart's
     * top-left corner, not its centre, so a caller that wants the heart centred on a tap must
     * first subtract half of the size.
     */
    public void setLikeAnimation(float left, float top) {
        final ImageView heart = new ImageView(getContext());
        heart.setImageResource(R.drawable.ic_svideo_liked_red);
        // One size serves as both the heart's width and height and as the rise distance of the
        // animation below.
        int size = StyleNumbers.I().DP_40;
        LayoutParams params = new LayoutParams(size, size);
        params.leftMargin = (int) left;
        params.topMargin = (int) top;
        addView(heart, params);
        AnimatorSet set = new AnimatorSet();
        // The heart scales from 0.6 to 1.4 about its pivot while translationY lifts it by its own
        // size. With DP_40 it rises 40 dp and goes from opaque to clear over the same 800 ms.
        set.playTogether(ObjectAnimator.ofFloat(heart, "scaleX", 0.6f, 1.4f),
                ObjectAnimator.ofFloat(heart, "scaleY", 0.6f, 1.4f),
                ObjectAnimator.ofFloat(heart, "translationY", 0f, -size),
                ObjectAnimator.ofFloat(heart, "alpha", 1f, 0f));
        set.setDuration(800);
        // Removing the view when the set ends keeps finished hearts from piling up in the layout.
        // The final local lets the listener reach this call's own heart.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(heart);
            }
        });
        set.start();
    }
}
