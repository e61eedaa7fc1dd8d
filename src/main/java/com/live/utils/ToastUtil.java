/*
 * Shows short toasts on the application context, so callers need no activity.
 */
package com.live.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.norrilin.nnleraylib.extend.WxApplication;

public class ToastUtil {

    /**
     * Shows a short toast; empty text shows nothing.
     */
    public static void show(String s) {
        if (TextUtils.isEmpty(s)) {
            return;
        }
        // Toast.makeText needs a thread with a Looper, normally the main thread.
        Toast.makeText(WxApplication.getInstance(), s, Toast.LENGTH_SHORT).show();
    }
}
