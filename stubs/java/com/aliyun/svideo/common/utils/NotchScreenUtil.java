// Stand-in for Aliyun svideo common's NotchScreenUtil: the vendor notch checks it stands for can't run here, so it finds no vendor notch.
package com.aliyun.svideo.common.utils;

import android.content.Context;

public class NotchScreenUtil {
    public static boolean checkNotchScreen(Context context) {
        return false;
    }
}
