/*
 * Builds the emoji pager from the resource ids in R.array.rc_emoji_res, in array order, and resets
 * the caller's dot list to one entry per adapter page, with only the first entry true.
 */
package com.norrilin.nnleraylib.utlis;

import android.content.Context;
import android.content.res.TypedArray;

import com.norrilin.nnleraylib.R;

import java.util.ArrayList;
import java.util.List;

public class EmojiUtils {

    /**
     * The emoji pager over R.array.rc_emoji_res; points gets one entry per page (the first one
     * selected) for the page dots.
     */
    public static EmojiViewAdapter getEmojiAdapter(Context context, List<Boolean> points) {
        TypedArray array = context.getResources().obtainTypedArray(R.array.rc_emoji_res);
        List<Integer> res = new ArrayList<>();
        for (int i = 0; i < array.length(); i++)
            res.add(array.getResourceId(i, 0));
        // Recycled before the adapter is built, since the ids were already copied out.
        array.recycle();
        EmojiViewAdapter adapter = new EmojiViewAdapter(context, res);
        // Cleared first, so calling again does not append a second set of dots.
        points.clear();
        for (int i = 0; i < adapter.getCount(); i++)
            points.add(i == 0);
        return adapter;
    }
}
