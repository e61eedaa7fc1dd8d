/*
 * Interceptor for the toast library, set up through chainable setters. Text starting with the
 * prefix is shown with the prefix removed in a fresh Toast built from the configured view,
 * duration, gravity and y-offset, and true is returned. Any other toast whose view is a TextView
 * is restyled from the optional uninterceptStyle, and false is returned so it shows as usual.
 */
package com.norrilin.nnleraylib.view;

import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.toast.IToastInterceptor;
import com.hjq.toast.IToastStyle;

/**
 * Shows texts sent as "tcmd:<text>" (operation succeeded) in the app's own toast view with the
 * prefix removed; every other toast keeps the plain style set here.
 */
public class OperationSucceedToastInterceptor implements IToastInterceptor {
    private static final String PREFIX = "tcmd:";
    /**
     * Defaults: a short toast in the centre with no y-offset.
     */
    private int duration = Toast.LENGTH_SHORT;
    private View view;
    private int gravity = Gravity.CENTER;
    private int yOffset;
    /**
     * Optional. When null, plain toasts are left unstyled.
     */
    private IToastStyle uninterceptStyle;

    public OperationSucceedToastInterceptor setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public OperationSucceedToastInterceptor setView(View view) {
        this.view = view;
        return this;
    }

    public OperationSucceedToastInterceptor setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public OperationSucceedToastInterceptor setYOffset(int yOffset) {
        this.yOffset = yOffset;
        return this;
    }

    public OperationSucceedToastInterceptor setUnintercepStyle(IToastStyle style) {
        this.uninterceptStyle = style;
        return this;
    }

    @Override
    public boolean intercept(Toast toast, CharSequence text) {
        String s = text.toString();
        // Without a configured view, prefixed text falls through and is shown as an ordinary
        // toast, prefix included.
        if (s.startsWith(PREFIX) && view != null) {
            TextView tv = view.findViewById(android.R.id.message);
            // For "tcmd:Saved" the message view gets "Saved". The view only needs a TextView with
            // android.R.id.message; without one, the text is not set.
            if (tv != null) tv.setText(s.substring(PREFIX.length()));
            // The same view is reused for every prefixed toast, and a view can have only one
            // parent, so it is detached from the last toast's window first.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // Uses the application context so the toast does not hold the view's screen context.
            Toast own = new Toast(view.getContext().getApplicationContext());
            own.setView(view);
            own.setDuration(duration);
            own.setGravity(gravity, 0, yOffset);
            own.show();
            return true;
        }
        // instanceof also rules out a null view, so toasts with custom or missing views are left
        // untouched.
        if (uninterceptStyle != null && toast.getView() instanceof TextView) {
            TextView tv = (TextView) toast.getView();
            tv.setTextColor(uninterceptStyle.getTextColor());
            // Style text sizes are read as sp, and corner radii as pixels through
            // GradientDrawable.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, uninterceptStyle.getTextSize());
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(uninterceptStyle.getBackgroundColor());
            bg.setCornerRadius(uninterceptStyle.getCornerRadius());
            tv.setBackground(bg);
        }
        return false;
    }
}
