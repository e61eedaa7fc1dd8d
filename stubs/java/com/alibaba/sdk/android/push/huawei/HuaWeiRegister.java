// Stand-in for Aliyun push's Huawei channel: no vendor push channel here, registers nothing.
package com.alibaba.sdk.android.push.huawei;

import android.app.Application;

public class HuaWeiRegister {
    public static void register(Application application) {
    }
}
