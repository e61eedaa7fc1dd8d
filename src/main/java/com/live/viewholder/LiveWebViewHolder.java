/*
 * A hidden WebView overlay for one url, which reaches processArguments through the base
 * constructor's varargs. show() loads the page on first display, and hide() only hides it, so the
 * page keeps its state. release(), or onDestroy after subscribing, destroys the WebView.
 */
package com.live.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norrilin.nnleraylib.R;

/**
 * An H5 page laid over the room, with a close button.
 */
public class LiveWebViewHolder extends AbsViewHolder {
    /**
     * Set by processArguments while the base constructor runs, so it must keep no initializer
     * here; one would run afterwards and reset the value.
     */
    private String mUrl;
    private WebView mWebView;
    private boolean mShowed;

    public LiveWebViewHolder(Context context, ViewGroup parentView, String url) {
        super(context, parentView, false, url);
        init();
    }

    @Override
    protected void processArguments(Object... args) {
        if (args.length > 0 && args[0] instanceof String) {
            mUrl = (String) args[0];
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_web;
    }

    @Override
    public void init() {
        mWebView = (WebView) findViewById(R.id.web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        mWebView.setWebViewClient(new WebViewClient());
        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        mContentView.setVisibility(View.GONE);
    }

    /**
     * Shows the page, loading it the first time.
     */
    public void show() {
        // getUrl() stays null until a load starts, so later show() calls don't reload the page.
        if (mWebView.getUrl() == null && mUrl != null) {
            mWebView.loadUrl(mUrl);
        }
        mContentView.setVisibility(View.VISIBLE);
        mShowed = true;
    }

    public void hide() {
        mContentView.setVisibility(View.GONE);
        mShowed = false;
    }

    public boolean isShowed() {
        return mShowed;
    }

    @Override
    public void release() {
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
    }

    @Override
    public void onDestroy() {
        release();
    }
}
