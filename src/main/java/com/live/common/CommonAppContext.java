/*
 * A static holder for the Application, plus a start step that hands it to both libraries.
 */
package com.live.common;

import android.app.Application;

import org.litepal.LitePal;
import org.xutils.x;

/**
 * Start of the shared libraries, run first by the Application's onCreate (WxApplication): the
 * HTTP client (xUtils) and the local database (LitePal).
 */
public class CommonAppContext {
    /**
     * The running Application, set before onCreate.
     */
    public static Application sInstance;

    /**
     * sInstance must be set before this runs, since both init calls receive it.
     */
    public void onCreate() {
        x.Ext.init(sInstance);
        LitePal.initialize(sInstance);
    }
}
