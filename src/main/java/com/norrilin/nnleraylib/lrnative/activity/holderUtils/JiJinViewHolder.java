/*
 * Inherits all drawing, filling and tap handling from ProspectViewHolder unchanged.
 */
package com.norrilin.nnleraylib.lrnative.activity.holderUtils;

import android.view.View;

/**
 * 基金: the fund section, drawn as the other titled strips.
 */
public class JiJinViewHolder extends ProspectViewHolder {

    public JiJinViewHolder(View view) {
        super(view);
    }
}
