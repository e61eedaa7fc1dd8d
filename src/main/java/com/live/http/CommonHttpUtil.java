/*
 * Passes the config request straight to the LiveConfig singleton, which answers the callback from
 * the config it holds.
 */
package com.live.http;

import com.live.LiveConfig;
import com.live.bean.ConfigBean;
import com.norrilin.nnleraylib.interfaces.CommonCallback;

public class CommonHttpUtil {

    /**
     * Hands the stored live-room config to the callback; nothing is called back while none is stored.
     */
    public static void getConfig(CommonCallback<ConfigBean> callback) {
        LiveConfig.getInstance().getConfig(callback);
    }
}
