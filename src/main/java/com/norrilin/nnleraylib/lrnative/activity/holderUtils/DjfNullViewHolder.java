/*
 * Holder that binds nothing, keeping every initData hook as the base class's no-op.
 */
package com.norrilin.nnleraylib.lrnative.activity.holderUtils;

import android.view.View;

public class DjfNullViewHolder extends DjfViewHoler {
    public DjfNullViewHolder(View itemView) {
        super(itemView);
    }
}
