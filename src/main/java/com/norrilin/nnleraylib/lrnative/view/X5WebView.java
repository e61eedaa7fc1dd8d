/*
 * Configures an android WebView once in its constructor so pages can run scripts, use DOM storage
 * and fit the screen.
 */
package com.norrilin.nnleraylib.lrnative.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView with JavaScript and DOM storage on that keeps page navigation inside itself.
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        this(context, null);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport honours the page's viewport meta width, and overview mode zooms out to
        // show the whole width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // A default WebViewClient makes link taps load in this view instead of leaving it.
        setWebViewClient(new WebViewClient());
    }
}
