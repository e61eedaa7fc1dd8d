/*
 * A lazily created singleton that passes config reads through to LiveConfig, so both always report
 * the same settings.
 */
package com.live.common;

import com.live.LiveConfig;
import com.live.bean.ConfigBean;

/**
 * The app-wide live settings.
 */
public class CommonAppConfig {
    private static CommonAppConfig sInstance;

    private CommonAppConfig() {
    }

    public static CommonAppConfig getInstance() {
        // Checks once outside the lock for the common case and again inside it, so two threads
        // racing on first use still build a single instance.
        if (sInstance == null) {
            synchronized (CommonAppConfig.class) {
                if (sInstance == null) {
                    sInstance = new CommonAppConfig();
                }
            }
        }
        return sInstance;
    }

    /**
     * The stored config, or null while none is stored.
     */
    public ConfigBean getConfig() {
        return LiveConfig.getInstance().getConfig();
    }
}
