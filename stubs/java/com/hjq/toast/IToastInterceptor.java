// Stand-in for hjq Toast's interceptor type: sees every text before ToastUtils shows it; returning
// true means the interceptor has dealt with it (e.g. shown its own toast) and ToastUtils shows nothing.
package com.hjq.toast;

import android.widget.Toast;

public interface IToastInterceptor {
    boolean intercept(Toast toast, CharSequence text);
}
