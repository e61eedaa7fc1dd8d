// Stand-in for FloatWindow's PermissionUtil: the overlay permission as the system reports it.
package com.yhao.floatwindow;

import android.content.Context;
import android.provider.Settings;

public final class PermissionUtil {
    private PermissionUtil() {
    }

    /**
     * Checks only canDrawOverlays, an API 23 call; FloatWindow also handles older releases.
     */
    public static boolean hasPermission(Context context) {
        return Settings.canDrawOverlays(context);
    }
}
