/*
 * Gives every chat row, the last one included, a DP_4 bottom offset and no other margins.
 */
package com.live.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norrilin.nnleraylib.utlis.StyleNumbers;

/**
 * Leaves a small gap below each chat line of a live room.
 */
public class LiveRoomChatItemDecorator extends RecyclerView.ItemDecoration {
    /**
     * Read once per decorator from StyleNumbers.
     */
    private final int mSpace = StyleNumbers.getInstance().DP_4;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, mSpace);
    }
}
