/*
 * Reads string resources through the application, not the caller's context.
 */
package com.live.utils;

import com.norrilin.nnleraylib.extend.WxApplication;

public class WordUtil {

    public static String getString(int res) {
        return WxApplication.getInstance().getResources().getString(res);
    }
}
