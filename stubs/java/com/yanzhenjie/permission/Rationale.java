// Stand-in for AndPermission's Rationale (kept on the request; the stand-in asks no questions).
package com.yanzhenjie.permission;

import android.content.Context;

public interface Rationale<T> {
    void showRationale(Context context, T data, RequestExecutor executor);
}
