/*
 * The interface has a single method, so a lambda can implement it.
 */
package com.norrilin.nnleraylib.utlis;

import android.view.View;

/**
 * A tap in the emoji pager: the emoji is number page * 20 + position of the emoji arrays; the
 * delete key comes with position and row -1.
 */
public interface EmojiClickListener {
    void onEmojiMap(View view, int page, int position, int row);
}
