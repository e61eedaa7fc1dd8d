// Stand-in for FloatWindow's Miui helper: whether the device is a Xiaomi one, and its settings page.
package com.yhao.floatwindow;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

public final class Miui {
    private Miui() {
    }

    public static boolean rom() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** Whether MIUI lets the app start activities from the background; other systems always do. */
    public static boolean checkAllowedStartActivityInBackground(Context context) {
        if (!rom()) {
            return true;
        }
        try {
            android.app.AppOpsManager ops = (android.app.AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            java.lang.reflect.Method check = android.app.AppOpsManager.class.getMethod("checkOpNoThrow", int.class, int.class, String.class);
            return (Integer) check.invoke(ops, 10021, android.os.Process.myUid(), context.getPackageName()) == android.app.AppOpsManager.MODE_ALLOWED;
        } catch (ReflectiveOperationException e) {
            return true;
        }
    }

    public static void goSetting(Context context) {
        // Opens the generic app details page; the library's MIUI helper opens MIUI's own
        // permission editor instead.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
