/*
 * A lazily made, process-wide holder of the private preferences file "live", opened through the
 * application instance, so getInstance() needs WxApplication to exist first.
 */
package com.live.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.norrilin.nnleraylib.extend.WxApplication;

/**
 * The live part's own stored values (the "config" string, the beauty switch, ...).
 */
public class SpUtil {
    private static final String SP_NAME = "live";
    private static SpUtil sInstance;
    private SharedPreferences mSharedPreferences;

    private SpUtil() {
        mSharedPreferences = WxApplication.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static SpUtil getInstance() {
        if (sInstance == null) {
            synchronized (SpUtil.class) {
                if (sInstance == null) {
                    sInstance = new SpUtil();
                }
            }
        }
        return sInstance;
    }

    /**
     * "" when nothing is stored under key.
     */
    public String getStringValue(String key) {
        return mSharedPreferences.getString(key, "");
    }

    public boolean getBooleanValue(String key) {
        // An absent key reads as false.
        return mSharedPreferences.getBoolean(key, false);
    }

    public void setBooleanValue(String key, boolean value) {
        // apply() updates the in-memory values at once, so the next read sees the new value; it
        // writes to disk in the background and reports no failure.
        mSharedPreferences.edit().putBoolean(key, value).apply();
    }
}
