// Stand-in for Aliyun push's vivo channel: no vendor push channel here, registers nothing.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class VivoRegister {
    public static void register(Context context) {
    }
}
