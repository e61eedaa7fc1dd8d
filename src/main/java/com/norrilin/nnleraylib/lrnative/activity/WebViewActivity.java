package com.norrilin.nnleraylib.lrnative.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.lrnative.view.CustomPopupWindow;
import com.norrilin.nnleraylib.lrnative.view.X5WebView;
import com.norrilin.nnleraylib.view.LRTextView;
import com.norrilin.nnleraylib.view.WebProgress;

/**
 * Web page screen for links (type 1), video sources (type 2, whose player may go full screen in
 * landscape) and adverts (type 3). The bar shows the given title, or the page's own when none is
 * given and it is not kept; "more" offers opening in the browser and copying the link. The share
 * fields (titleUrl, text, siteUrl, imageUrl) are kept in the intent.
 */
public class WebViewActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Only TYPE_VIDEO changes behaviour in this class: pages of any other type are refused
     * full-screen views.
     */
    public static final int TYPE_LINK = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AD = 3;
    private X5WebView webView;
    private WebProgress progressbar;
    private LRTextView tvTitle;
    private FrameLayout videoLayout;
    /**
     * Non-null exactly while a full-screen view is shown; it blocks a second one and sends back
     * presses to hideCustomView.
     */
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private String url;
    private String title;
    private boolean keepTitle;

    public static void lauch(Context context, String url, String title, int type) {
        // Passes empty share fields and keepTitle false.
        lauch(context, url, title, "", "", "", "", type);
    }

    /** keepTitle: the bar keeps the given title instead of taking the page's. */
    public static void lauch(Context context, String url, String title, boolean keepTitle) {
        start(context, url, title, "", "", "", "", TYPE_LINK, keepTitle);
    }

    public static void lauch(Context context, String url, String title, String titleUrl, String text,
                             String siteUrl, String imageUrl, int type) {
        start(context, url, title, titleUrl, text, siteUrl, imageUrl, type, false);
    }

    public static void lauch4Ad(Context context, String url) {
        // An advert opens with an empty title, so the page's own title fills the bar.
        lauch(context, url, "", TYPE_AD);
    }

    private static void start(Context context, String url, String title, String titleUrl, String text,
                              String siteUrl, String imageUrl, int type, boolean keepTitle) {
        // A null or empty url opens nothing, so onCreate can call url.startsWith without a null
        // check when started from here.
        if (TextUtils.isEmpty(url)) return;
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("titleUrl", titleUrl);
        intent.putExtra("text", text);
        intent.putExtra("siteUrl", siteUrl);
        intent.putExtra("imageUrl", imageUrl);
        intent.putExtra("type", type);
        intent.putExtra("keepTitle", keepTitle);
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        keepTitle = getIntent().getBooleanExtra("keepTitle", false);
        final int type = getIntent().getIntExtra("type", TYPE_LINK);
        if (!url.startsWith("http://") && !url.startsWith("https://") && !url.contains("://")) {
            url = "http://" + url;
        }
        // Pushes the top bar below the status bar.
        findViewById(R.id.topview).setPadding(0, style_2.statusBarHeight, 0, 0);
        tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        progressbar = findViewById(R.id.progressbar);
        videoLayout = findViewById(R.id.videoLayout);
        webView = findViewById(R.id.webView);
        findViewById(R.id.ivBack).setOnClickListener(this);
        findViewById(R.id.webIvShare).setOnClickListener(this);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri uri = request.getUrl();
                String scheme = uri.getScheme();
                // Returning false lets the web view load http and https itself.
                if ("http".equals(scheme) || "https".equals(scheme)) return false;
                try {
                    // Other schemes go to whichever app handles them. With none installed,
                    // startActivity throws and a toast is shown instead. Either way true is
                    // returned, so the web view never tries to load the link.
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (Exception e) {
                    showToast("无法识别的第三方协议");
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressbar.setWebProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // The page's title is used only when none was passed and keepTitle is off.
                if (!keepTitle && TextUtils.isEmpty(title)) tvTitle.setText(pageTitle);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Non-video pages, and a second request while one is shown, are refused at once by
                // telling the page the view is hidden.
                if (type != TYPE_VIDEO || customView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                customView = view;
                customViewCallback = callback;
                videoLayout.addView(view);
                videoLayout.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the web view laid out beneath the video layer.
                webView.setVisibility(View.INVISIBLE);
                // Landscape for full screen; hideCustomView sets portrait back.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
            }
        });
        progressbar.show();
        webView.loadUrl(url);
    }

    private void hideCustomView() {
        // Returns at once when nothing is shown, so both the page's hide callback and a back press
        // can call it.
        if (customView == null) return;
        videoLayout.removeView(customView);
        videoLayout.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        // Cleared before the page is told, so any further hide call finds nothing to hide.
        customView = null;
        if (customViewCallback != null) customViewCallback.onCustomViewHidden();
        // Always back to portrait, whatever the orientation was before full screen.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivBack) {
            onBackPressed();
        } else if (v.getId() == R.id.webIvShare) {
            // A new popup is built on each tap of the more button.
            final CustomPopupWindow popupWindow = new CustomPopupWindow(this, R.layout.web_popup);
            popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            popupWindow.getView(R.id.ll_open_browser).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception ignored) {
                        // no browser installed
                    }
                }
            });
            popupWindow.getView(R.id.ll_copy_to_clip).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies the launch url, likewise not the current page.
                    cm.setPrimaryClip(ClipData.newPlainText("Label", url));
                    showToast("已复制到粘贴板");
                    popupWindow.dismiss();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Order matters: full screen is left first, then page history is walked, and only then
        // does the screen close.
        if (customView != null) {
            hideCustomView();
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onDestroy() {
        // Stops loading and drops the chrome client before destroying, so no progress or title
        // callback reaches the views of a finishing activity.
        webView.stopLoading();
        webView.setWebChromeClient(null);
        webView.destroy();
        super.onDestroy();
    }
}
