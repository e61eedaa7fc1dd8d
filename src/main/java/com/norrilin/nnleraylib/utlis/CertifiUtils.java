/*
 * Answers every SSL error by calling cancel on the handler, so the page load stops; a null handler
 * returns without doing anything.
 */
package com.norrilin.nnleraylib.utlis;

import android.webkit.SslErrorHandler;

/**
 * Decides a page's SSL error: the load is cancelled for every page, those of the app's own H5 or
 * API server included.
 */
public class CertifiUtils {
    public static void OnCertificateOfVerification(SslErrorHandler handler, String url) {
        if (handler == null)
            return;
        handler.cancel();
    }
}
