// Stand-in for hjq Toast's ToastBlackStyle: white text on a translucent black rounded box.
package com.hjq.toast.style;

import android.content.Context;

import com.hjq.toast.IToastStyle;

public class ToastBlackStyle implements IToastStyle {
    private final float density;

    public ToastBlackStyle(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public int getBackgroundColor() {
        return 0x88000000;
    }

    @Override
    public int getTextColor() {
        return 0xEEFFFFFF;
    }

    @Override
    public float getTextSize() {
        return 14;
    }

    @Override
    public int getCornerRadius() {
        return (int) (6 * density);
    }

    @Override
    public int getPadding() {
        return (int) (12 * density);
    }
}
