/*
 * Converts dp to pixels with the screen density read once at class load; 10 dp at density 2.75
 * gives 28.
 */
package com.live.utils;

import com.norrilin.nnleraylib.extend.WxApplication;

public class DpUtil {

    private static float scale = WxApplication.getInstance().getResources().getDisplayMetrics().density;

    public static int dp2px(int dp) {
        return (int) (dp * scale + 0.5f);
    }

}
