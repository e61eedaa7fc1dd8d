/*
 * Checks for and requests the permission to draw overlay windows, choosing a method by API level.
 * On API 23 and up, Settings.canDrawOverlays answers directly; below 23, the app-ops check is made
 * by reflection. After the user returns from the settings screen, API 26 and levels below 23 use a
 * probe that adds and then removes a zero-size overlay view. requestAlertWindowPermission opens
 * the system overlay settings page for this package, and the result comes back through
 * onActivityResult with the given request code, where the OnActivityResult variant is the check
 * documented for use.
 */
package com.norrilin.nnleraylib.utlis;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import java.lang.reflect.Method;

/**
 * 描述：权限
 */
public class PermissionUtil {

    /**
     * 判断悬浮窗口权限
     */
    public static boolean hasDrawOverlaysPermission(Context context) {
        if (Build.VERSION.SDK_INT >= 23) {
            return Settings.canDrawOverlays(context);
        } else {
            return hasDrawOverPermissionToM(context);
        }
    }

    /**
     * 判断悬浮窗口权限，来自onactivityresult回调
     */
    public static boolean hasDrawOverlaysPermissionOnActivityResult(Context context) {
        // API 26 alone takes the view probe here; every other level from 23 up uses
        // canDrawOverlays.
        if (Build.VERSION.SDK_INT == 26) {
            return hasDrawOverPermissionForO(context);
        } else if (Build.VERSION.SDK_INT >= 23) {
            return Settings.canDrawOverlays(context);
        } else {
            return hasDrawOverPermissionForO(context);
        }
    }


    /**
     * 6.0以下的版本使用反射获取
     */
    public static boolean hasDrawOverPermissionToM(Context context)  {
        boolean hasPermission = false;
        try {
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // checkOp is looked up by reflection, so any failure, whether the method is absent or
            // the call throws, falls into the catch and yields false.
            Method method = AppOpsManager.class.getMethod("checkOp", int.class, int.class, String.class);
            // 24: OP_SYSTEM_ALERT_WINDOW
            int result = (int) method.invoke(appOpsManager, 24, Binder.getCallingUid(), context.getApplicationContext().getPackageName());
            hasPermission = result == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            hasPermission = false;
        }
        return hasPermission;
    }

    /**
     * 跳转到悬浮窗口权限设置界面
     */
    public static void requestAlertWindowPermission(Activity context, int requestCode) {
        // The overlay settings action does not exist below API 23, so the method returns without
        // starting anything and no activity result arrives.
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        // The package: URI makes the settings screen open on this app's own entry.
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * 尝试添加一个悬浮 View 来判断是否有悬浮窗口权限
     */
    private static boolean hasDrawOverPermissionForO(Context context) {
        try {
            WindowManager mgr = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (mgr == null) return false; //getSystemService might return null
            View viewToAdd = new View(context);
            WindowManager.LayoutParams params;
            // TYPE_APPLICATION_OVERLAY is the overlay window type required from API 26; older
            // levels use TYPE_SYSTEM_ALERT.
            if (Build.VERSION.SDK_INT >= 26) {
                params = new WindowManager.LayoutParams(0, 0, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSPARENT);
            } else {
                params = new WindowManager.LayoutParams(0, 0, WindowManager.LayoutParams.TYPE_SYSTEM_ALERT, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSPARENT);

            }
            viewToAdd.setLayoutParams(params);
            // addView throws when the permission is missing, which lands in the catch and returns
            // false; on success the view is removed at once, so nothing stays on screen.
            mgr.addView(viewToAdd, params);
            mgr.removeView(viewToAdd);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


}
