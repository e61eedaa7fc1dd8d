/*
 * Passes the message to LogUtils.e as an error under the tag LerayLogReport.
 */
package com.norrilin.nnleraylib.net;

import com.norrilin.nnleraylib.utlis.LogUtils;

/**
 * Reports an error the app caught. No crash-report service is part of the build, so the report
 * goes to the log.
 */
public class LerayLogReport {
    public static void postToBugly(String message) {
        LogUtils.e("LerayLogReport", message);
    }
}
