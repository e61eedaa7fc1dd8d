/*
 * Tunes the default animator so additions run 200 ms and removals 120 ms; other timings stay at
 * their defaults.
 */
package com.norrilin.nnleraylib.animator;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * List animator for fast-moving lists (chat): new rows fade in, changed rows are redrawn in place
 * without a cross-fade.
 */
public class FadeItemAnimator extends DefaultItemAnimator {
    public FadeItemAnimator() {
        setSupportsChangeAnimations(false);
        setAddDuration(200);
        setRemoveDuration(120);
    }
}
