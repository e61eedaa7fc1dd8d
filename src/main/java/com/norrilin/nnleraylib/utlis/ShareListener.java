/*
 * Callback for a share action, handed the view that was tapped.
 */
package com.norrilin.nnleraylib.utlis;

import android.view.View;

public interface ShareListener {
    void onClick(View view);
}
