/*
 * Rounds bitmap corners for Glide: transform passes the source to cornersCrop, which paints it
 * through a clamped shader onto a bitmap of the same size and can square the corners chosen in
 * setExceptCorner. The radius and the four flags feed updateDiskCacheKey, equals and hashCode, so
 * transforms with the same settings share cached results, and setExceptCorner must be called
 * before the transform is used.
 */
package com.norrilin.nnleraylib.utlis;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that redraws the source with rounded corners onto a new ARGB_8888 bitmap of
 * the same size. setExceptCorner keeps the chosen corners square.
 */
public class CornerTransform extends BitmapTransformation {
    /**
     * Corner radius in pixels of the result bitmap, used on both axes.
     */
    private float radius;
    private boolean exceptLeftTop, exceptRightTop, exceptLeftBottom, exceptRightBottom;

    /**
     * Every corner is rounded until setExceptCorner says otherwise.
     */
    public CornerTransform(Context context, float radius) {
        this.radius = radius;
    }

    /**
     * true keeps that corner square.
     */
    public void setExceptCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.exceptLeftTop = leftTop;
        this.exceptRightTop = rightTop;
        this.exceptLeftBottom = leftBottom;
        this.exceptRightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored, so the result always keeps the source's own
        // dimensions.
        return cornersCrop(pool, toTransform);
    }

    private Bitmap cornersCrop(BitmapPool pool, Bitmap source) {
        // A null source gives null.
        if (source == null) return null;

        // A pooled bitmap of exactly this size is reused when available; otherwise a new one is
        // allocated.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        // The rectangle matches the source bounds, so the shader maps pixels one-to-one and the
        // clamped edges never show.
        float w = source.getWidth(), h = source.getHeight();
        RectF rectF = new RectF(0f, 0f, w, h);
        canvas.drawRoundRect(rectF, radius, radius, paint);
        // Corners kept square are painted over with a plain quarter rectangle.
        if (exceptLeftTop) canvas.drawRect(0, 0, radius, radius, paint);
        // Example: with width 200 and radius 16, the top-right corner is squared by the rectangle
        // from x 184 to 200 and y 0 to 16.
        if (exceptRightTop) canvas.drawRect(w - radius, 0, w, radius, paint);
        if (exceptLeftBottom) canvas.drawRect(0, h - radius, radius, h, paint);
        if (exceptRightBottom) canvas.drawRect(w - radius, h - radius, w, h, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The key text joins the class name, the radius and the four flags; any new setting must
        // be added here and in equals and hashCode, or images cut differently would share a cache
        // entry.
        messageDigest.update((getClass().getName() + radius + exceptLeftTop + exceptRightTop + exceptLeftBottom + exceptRightBottom).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CornerTransform)) return false;
        CornerTransform other = (CornerTransform) o;
        return radius == other.radius && exceptLeftTop == other.exceptLeftTop && exceptRightTop == other.exceptRightTop
                && exceptLeftBottom == other.exceptLeftBottom && exceptRightBottom == other.exceptRightBottom;
    }

    @Override
    public int hashCode() {
        // Built from the same text as the disk-cache key, so equal transforms hash alike.
        return (getClass().getName() + radius + exceptLeftTop + exceptRightTop + exceptLeftBottom + exceptRightBottom).hashCode();
    }
}
