/*
 * Packs a pushed item's title, image, publish date, id and data type into a broadcast with the
 * action "pop", for a receiver to display.
 */
package com.norrilin.nnleraylib.utlis;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;

/**
 * Shows a pushed hot item over the open screen: BaseActivity's "pop" receiver puts up the bar that
 * opens the item.
 */
public class LerayUriUtils {
    public static void toastInfoMessage(Context context, LayoutInflater inflater, String title, String desc, String image, String pubDate, String cid, int dataType) {
        if (context == null)
            return;
        Intent intent = new Intent("pop");
        // An empty title falls back to desc. The extra keys t, i, p, id and dt must match what the
        // receiver reads.
        intent.putExtra("t", TextUtils.isEmpty(title) ? desc : title);
        intent.putExtra("i", image);
        intent.putExtra("p", pubDate);
        intent.putExtra("id", cid);
        intent.putExtra("dt", dataType);
        // Sent with sendBroadcast. A null context returns early, so nothing is sent.
        context.sendBroadcast(intent);
    }
}
