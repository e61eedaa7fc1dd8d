/*
 * Sends the user to this app's store listing through a market: link built from the package name,
 * and reports whether any installed app accepted it.
 */
package com.norrilin.nnleraylib.bean.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class MarketUtil {

    /**
     * Opens this app's page in an app store; false when no store app could be opened.
     */
    public static boolean openMarket(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        // Required when context is not an Activity, because starting an activity from outside an
        // activity without a new task fails.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
