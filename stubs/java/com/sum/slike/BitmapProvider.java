// Stand-in for SuperLike's bitmap provider: supplies the pictures a like burst is drawn with.
package com.sum.slike;

import android.graphics.Bitmap;

public interface BitmapProvider {
    Bitmap getRandomBitmap();
}
