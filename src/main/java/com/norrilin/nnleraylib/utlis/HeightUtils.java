/*
 * Screen measurements for layout code. Navigation-bar presence and height are delegated to
 * WxApplication, and the screen width is read from the default display's metrics.
 */
package com.norrilin.nnleraylib.utlis;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.norrilin.nnleraylib.extend.WxApplication;

public class HeightUtils {

    public static boolean isNavigationBarExist(Activity activity) {
        return WxApplication.isNavigationBarExist(activity);
    }

    public static int getNavigationHeight(Activity activity) {
        return WxApplication.getNavigationBarHeight(activity);
    }

    public static int getScreenWidth(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        // Reads the default display's metrics, so the width is in real pixels for the display, not
        // a design width.
        manager.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }
}
