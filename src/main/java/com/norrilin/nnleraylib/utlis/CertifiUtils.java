package com.norrilin.nnleraylib.utlis;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;

import com.norrilin.nnleraylib.net.Apiconst;

/**
 * Decides a page's SSL error: pages of the app's own H5 or API server go on, any other page is
 * cancelled.
 */
public class CertifiUtils {
    public static void OnCertificateOfVerification(SslErrorHandler handler, String url) {
        if (handler == null)
            return;
        String host = TextUtils.isEmpty(url) ? null : Uri.parse(url).getHost();
        if (host != null && (host.equals(Uri.parse(Apiconst.LY_H5_SERVER).getHost()) || host.equals(Uri.parse(Apiconst.INDEXBASE_URL).getHost())))
            handler.proceed();
        else
            handler.cancel();
    }
}
