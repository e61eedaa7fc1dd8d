// Stand-in for ShadowLayout: a frame that draws a rounded shadow of the given size and corner radius behind its children.
package com.lihang;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int mShadowLimit;
    private int mCornerRadius;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    /**
     * XML attributes are not read here, so shadow size and corner radius come only from the
     * setters, while the library's ShadowLayout also takes them from layout attributes.
     */
    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        paint.setColor(Color.WHITE);
    }

    public void setmShadowLimit(int shadowLimit) {
        mShadowLimit = shadowLimit;
        setPadding(shadowLimit, shadowLimit, shadowLimit, shadowLimit);
        invalidate();
    }

    public void setmCornerRadius(int cornerRadius) {
        mCornerRadius = cornerRadius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mShadowLimit > 0) paint.setShadowLayer(mShadowLimit, 0, 0, 0x33000000);
        else paint.clearShadowLayer();
        rect.set(mShadowLimit, mShadowLimit, getWidth() - mShadowLimit, getHeight() - mShadowLimit);
        canvas.drawRoundRect(rect, mCornerRadius, mCornerRadius, paint);
    }
}
