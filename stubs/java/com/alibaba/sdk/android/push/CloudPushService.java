// Stand-in for Aliyun push's CloudPushService: there is no push service here, so register answers onFailed and no device id exists.
package com.alibaba.sdk.android.push;

import android.content.Context;

public class CloudPushService {
    public void register(Context context, CommonCallback callback) {
        if (callback != null) callback.onFailed("-1", "no push service");
    }

    public String getDeviceId() {
        return null;
    }
}
