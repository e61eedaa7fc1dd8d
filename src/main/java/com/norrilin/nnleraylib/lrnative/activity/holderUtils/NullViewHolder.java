/*
 * Binds nothing to its view, so the outer list can still create a row for such display types.
 */
package com.norrilin.nnleraylib.lrnative.activity.holderUtils;

import android.view.View;

import com.norrilin.nnleraylib.lrnative.adapter.LeRayViewHolder;

/**
 * An empty row for a display type this version does not know.
 */
public class NullViewHolder extends LeRayViewHolder {

    public NullViewHolder(View view) {
        super(view);
    }
}
