/*
 * Callback for a long press on a list row, returning a boolean result.
 */
package com.norrilin.nnleraylib.lrnative.adapter;

import android.view.View;

public interface MyItemLongClickListener {
    boolean onItemLongClick(View view, int postion);
}
