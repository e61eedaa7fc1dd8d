/*
 * Sends messages to Log.e, under the default tag or a given one, only while the static sDeBug flag
 * is on; setDeBug turns it on, and it starts off.
 */
package com.norrilin.nnleraylib.view.livegift.utils;

import android.util.Log;

public class L {

    public static boolean sDeBug;
    private static final String TAG = "log--->";

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (sDeBug) {
            Log.e(tag, msg);
        }
    }

    public static void setDeBug(boolean debug) {
        sDeBug = debug;
    }

}
