// Stand-in for xUtils3's LogUtil: writes to android.util.Log under the caller's class name.
package org.xutils.common.util;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {
    }

    public static void e(String content) {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        String tag = trace.length > 1 ? trace[1].getClassName() : "LogUtil";
        // Logs every time; xUtils3 logs only when debug mode is on.
        Log.e(tag.substring(tag.lastIndexOf('.') + 1), content);
    }
}
