/*
 * Holds a context until release(), which drops it so this object no longer references the screen's
 * context.
 */
package com.live.utils;

import android.content.Context;

/**
 * Belongs to one live screen and is let go with it.
 */
public class ProcessImageUtil {
    private Context mContext;

    public ProcessImageUtil(Context context) {
        mContext = context;
    }

    public void release() {
        mContext = null;
    }
}
