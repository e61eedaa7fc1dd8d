// Stand-in for hjq Toast's ToastUtils: shows texts as android.widget.Toast on the main thread, in a
// view made from the current IToastStyle, at the set gravity, after the interceptor has seen them.
package com.hjq.toast;

import android.app.Application;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.toast.style.ToastBlackStyle;

public final class ToastUtils {
    private static Application app;
    private static IToastStyle style;
    private static IToastInterceptor interceptor;
    private static int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    private static int xOffset;
    private static int yOffset;

    private ToastUtils() {
    }

    public static void init(Application application) {
        app = application;
        if (style == null) {
            style = new ToastBlackStyle(application);
        }
    }

    public static void initStyle(IToastStyle toastStyle) {
        style = toastStyle;
    }

    public static void setGravity(int g, int x, int y) {
        gravity = g;
        xOffset = x;
        yOffset = y;
    }

    public static void setToastInterceptor(IToastInterceptor toastInterceptor) {
        interceptor = toastInterceptor;
    }

    public static void show(CharSequence text) {
        if (app == null) {
            throw new IllegalStateException("ToastUtils.init(application) has not been called");
        }
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // A new Toast is built for each text, and the interceptor runs inside the posted task; hjq
        // Toast reuses one toast and asks the interceptor on the caller's thread before posting.
        new Handler(Looper.getMainLooper()).post(() -> {
            Toast toast = new Toast(app);
            TextView view = new TextView(app);
            view.setText(text);
            view.setTextColor(style.getTextColor());
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.getTextSize());
            view.setPadding(style.getPadding(), style.getPadding() / 2, style.getPadding(), style.getPadding() / 2);
            GradientDrawable background = new GradientDrawable();
            background.setColor(style.getBackgroundColor());
            background.setCornerRadius(style.getCornerRadius());
            view.setBackground(background);
            toast.setView(view);
            toast.setGravity(gravity, xOffset, yOffset);
            toast.setDuration(text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            if (interceptor == null || !interceptor.intercept(toast, text)) {
                toast.show();
            }
        });
    }
}
