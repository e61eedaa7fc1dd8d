/*
 * All binding and playback come from HomeBigImageVideoHolder. Only the constructor and a listener
 * type taking a position are declared here.
 */
package com.norrilin.nnleraylib.lrnative.activity.holderUtils;

import android.view.View;

/**
 * The big video row of lists outside the home video tab; it binds and plays as the home one does.
 */
public class BigImageVideoHolder extends HomeBigImageVideoHolder {

    public BigImageVideoHolder(View view) {
        super(view);
    }

    public interface OnVideoStateChangedListener {
        void onVideoStateChanged(int position);
    }
}
