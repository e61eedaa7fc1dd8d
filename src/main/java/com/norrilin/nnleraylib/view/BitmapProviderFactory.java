/*
 * Supplies a BitmapProvider for the slike like animation that picks a random picture from the
 * rc_emoji_res drawables. The decoded bitmaps are cached in a static list on the first call and
 * shared by every provider returned later. Each provider has its own Random.
 */
package com.norrilin.nnleraylib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.norrilin.nnleraylib.R;
import com.sum.slike.BitmapProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Pictures for the like burst: the app's emoji set, decoded once at full size.
 */
public class BitmapProviderFactory {
    /**
     * Static and cleared nowhere here, so the decoded bitmaps stay in memory for the life of the
     * process.
     */
    private static List<Bitmap> hdBitmaps;

    public static BitmapProvider getHDProvider(Context context) {
        if (hdBitmaps == null) {
            hdBitmaps = new ArrayList<>();
            TypedArray array = context.getResources().obtainTypedArray(R.array.rc_emoji_res);
            for (int i = 0; i < array.length(); i++) {
                // decodeResource returns null for drawables it cannot decode as bitmaps, such as
                // XML drawables. Those are skipped, so the list may be shorter than the array.
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), array.getResourceId(i, 0));
                if (bitmap != null) hdBitmaps.add(bitmap);
            }
            array.recycle();
        }
        final List<Bitmap> bitmaps = hdBitmaps;
        final Random random = new Random();
        return new BitmapProvider() {
            @Override
            public Bitmap getRandomBitmap() {
                // An empty list gives null.
                return bitmaps.isEmpty() ? null : bitmaps.get(random.nextInt(bitmaps.size()));
            }
        };
    }
}
