/*
 * An ImageView fixed to the red heart drawable; sOffsetY is static, so one value applies to every
 * heart.
 */
package com.live.widget;

import android.content.Context;
import android.widget.ImageView;

import com.norrilin.nnleraylib.R;

/**
 * One heart floating up when the room is lit.
 */
public class LiveLightView extends ImageView {
    /**
     * How far above the bottom of the room the hearts start, in px (set by LiveRoomViewHolder).
     */
    public static int sOffsetY;

    public LiveLightView(Context context) {
        super(context);
        setImageResource(R.drawable.ic_svideo_liked_red);
    }
}
