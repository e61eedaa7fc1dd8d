/*
 * Hosts an H5 page in a WebView and bridges it to native code through functions on the page's
 * `yuliao` object. The constructor builds the WebView, `initDatas` loads the tagged URL, and each
 * finished page receives the logged-in user's info. Links in the custom scheme with host `open`
 * either start another web activity or, for `/app/postMessage`, run a round trip. That round trip
 * pulls a request description from the page, sends it natively, and returns the result keyed by
 * the page's key. `networkLoading` and the shared `progressHide` runnable decide when the progress
 * bar hides. `onDestroy` tears the WebView down on the main thread.
 */
package com.norrilin.nnleraylib.lrnative.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.LyH5Data;
import com.norrilin.nnleraylib.bean.LyH5Result;
import com.norrilin.nnleraylib.bean.LyH5Share;
import com.norrilin.nnleraylib.bean.user.UserBean;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.lrnative.activity.find.YTWebViewActivity;
import com.norrilin.nnleraylib.lrnative.activity.my.AccountActivity;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.NetworkUtil;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.CertifiUtils;
import com.norrilin.nnleraylib.utlis.LogUtils;
import com.norrilin.nnleraylib.utlis.SharePreUtil;
import com.norrilin.nnleraylib.utlis.UserDataManager;
import com.norrilin.nnleraylib.view.WebProgress;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Date;

import org.xutils.common.Callback;

/**
 * A page-style view wrapping one WebView. All calls into the page go through `evaluateYuliaoJS`,
 * and results come back asynchronously through `ValueCallback`s.
 */
public class YTView extends BaseView {
    private final String TAG = "YTView";
    private MyWebview webView;
    private FrameLayout webViewContainer;
    private WebProgress progressBar;

    private int lastProgress;
    private Handler myHandler;
    private boolean needRefresh=false;
    private String loadUrl;//加载url地址
    private String finalLoadUrl;//实际加载的地址
    private boolean isLoadFinish=false;
    /**
     * Set once the page sends a `/app/postMessage` link. From then on `setH5UserInfo` stops
     * pushing user info on later page loads.
     */
    private boolean hasSetRegTime;
    /**
     * True while a native request started by `getH5RequestData` is in flight. `onPageFinished`
     * reads it so it won't schedule a hide, leaving the request callbacks to hide the bar.
     */
    private boolean networkLoading;
    private Date currentDate;
    /**
     * Filled from the value the page returns to `hideH5Navbar` after each returned request result.
     */
    private LyH5Share lyH5Share;
    /**
     * Delay in milliseconds before the progress bar is hidden, used by both page-finish and
     * request-completion paths.
     */
    private final long progressDelay=500;


    /**
     * `rootView` must be inflated before `initView`, which looks up the progress bar and container
     * inside it. `new Handler()` binds to the constructing thread's looper, so this must run on a
     * thread with a looper.
     */
    public YTView(Activity mContext,String url) {
        super(mContext);
        this.loadUrl = url;
        rootView = View.inflate(mContext, R.layout.layout_ytview, null);
        myHandler = new Handler();
        initView();
    }

    @Override
    public View getView() {
        return rootView;
    }

    private void initView() {
        progressBar = (WebProgress) rootView.findViewById(R.id.progressbar);
        webViewContainer = (FrameLayout)rootView.findViewById(R.id.webViewContainer);
        // Built with the application context rather than the activity and added to the container
        // in code. `clearWebView` therefore detaches it explicitly.
        webView = new MyWebview(mContext.getApplicationContext());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        webViewContainer.addView(webView, lp);

        webView.setVerticalScrollBarEnabled(false); //垂直不显示
        webView.setHorizontalScrollBarEnabled(false);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // JavaScript must be on for the `evaluateJavascript` calls that make up the whole
        // native–page bridge.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);// 不显示缩放按钮
        webView.getSettings().setSupportZoom(false);// 不支持缩放
        webView.getSettings().setTextZoom(100);//强制固定大小
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            //允许混合内容
            webView.getSettings().setMixedContentMode(
                    WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        webView.getSettings().setUseWideViewPort(true);//使用宽视口
        webView.getSettings().setLoadWithOverviewMode(true);//自适应屏幕

        webView.getSettings().setSaveFormData(true);// 保存表单数据
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setGeolocationEnabled(true);//启用地理定位
        //H5本地存储
        webView.getSettings().setDomStorageEnabled(true); //开启 DOM storage API 功能
        webView.getSettings().setDatabaseEnabled(true);   //开启 database storage API 功能
        // Caching is disabled. Together with the `t` timestamp added in `loadYTUrl`, every load
        // fetches fresh content.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new MyWebViewClient());
    }


    @Override
    public void initDatas() {
        // Marks this view as loaded before the first load starts.
        hasLoad = true;
        loadYTUrl(loadUrl);
    }


    private void loadYTUrl(String url) {
        if (url != null) {
            if (!url.contains("userAgent")) {
                if (url.contains("?"))
                    url = url + "&userAgent=valmenex_app_android";
                else
                    url = url + "?userAgent=valmenex_app_android";
            }
            if (!url.contains("baseLanguage")) {
                url = url + "&baseLanguage=" + new SharePreUtil(mContext).getValue("textType",1);
            }
            url = url + "&t=" + System.currentTimeMillis()+"&ver="+YTWebViewActivity.versionCode;

        }

        webView.loadUrl(url);
        // Records the URL as actually loaded, including the per-load timestamp.
        finalLoadUrl = url;
        LogUtils.e(TAG, "webView loadUrl=" + finalLoadUrl);
    }

    //网络请求
    private void getH5RequestData(String data){
        evaluateYuliaoJS("getH5Message", data, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(final String value) {
                // `value` is the JSON-encoded return of the page function. With no parse result or
                // no URL, nothing is sent and the progress bar is left as is.
                LyH5Data lyH5Data = LyH5Data.objectFromData(value);
                if (lyH5Data != null && lyH5Data.getUrl() != null) {
                    if (YTWebViewActivity.isNeedLogin(lyH5Data)) {
                        AccountActivity.lauch(mContext);
                        return;
                    }
                    // Cancels any hide already scheduled by `onPageFinished`, so the bar stays up
                    // for the length of the request.
                    myHandler.removeCallbacks(progressHide);

                    networkLoading =true;
                    NetWorkFactory_2.sendH5Request(mContext, lyH5Data, new RequestService.ObjectCallBack<JsonElement>() {

                        @Override
                        public void onWin(BaseBean<JsonElement> baseBean) {
                            networkLoading =false;
                            // Sends the whole response, serialized as JSON, back to the page under
                            // the same key the request came with.
                            returnH5Result(lyH5Data.getKey(), baseBean.toJson(JsonElement.class));
                            myHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (progressBar != null)
                                        progressBar.hide();
                                }
                            }, progressDelay);
                        }

                        @Override
                        public void onFailed(Throwable throwable, boolean b) {
                            LogUtils.e(TAG,"sendH5Request onFailed="+throwable.getMessage());
                            networkLoading =false;
                            // The no-network case is turned into a JSON envelope with code 500, so
                            // the page can parse it like a normal response. Any other failure
                            // sends the raw exception message instead.
                            if(throwable!=null&&"没有网络".equals(throwable.getMessage())){
                                BaseBean<JsonElement> baseBean = new BaseBean();
                                baseBean.setCode(500);
                                baseBean.setMsg("没有网络");
                                returnH5Result(lyH5Data.getKey(), baseBean.toJson(JsonElement.class));
                            }else {
                                returnH5Result(lyH5Data.getKey(), throwable.getMessage());
                            }
                            myHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (progressBar != null)
                                        progressBar.hide();
                                }
                            }, progressDelay);
                        }

                        @Override
                        public void onCancel(Callback.CancelledException e) {

                        }

                        @Override
                        public void onDone() {

                        }

                        @Override
                        public boolean onObjectCache(BaseBean<JsonElement> baseBean) {
                            return false;
                        }
                    });
                }
            }
        });
    }

    //网络请求结果
    private void returnH5Result(String key, String result) {
        // `LyH5Result` is an object, so it reaches the page as a Gson JSON literal. Half a second
        // later `setH5Info` asks the page for its share data.
        evaluateYuliaoJS("returnH5Results", new LyH5Result(key, result), null);
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setH5Info();
            }
        },500);
    }

    /**
     * Builds `yuliao.<fuc>(arg)` and runs it in the page. A null or empty argument gives `fuc()`.
     * A string is wrapped in single quotes. Any other object becomes a JSON literal, e.g. an
     * `H5Date` with date 1700 gives `searchH5Data({"date":1700})`. The optional callback receives
     * the page function's JSON-encoded return value.
     */
    protected void evaluateYuliaoJS(final String fuc, Object o, final ValueCallback<String> callback) {
        String js;
        if (o == null) {
            o = "";
        }
        if (o instanceof String) {
            if ("".equals(o)) {
                js = fuc + "()";
            } else {
                // 转义参数，避免破坏JS字符串字面量
                String escaped = ((String) o).replace("\\", "\\\\").replace("'", "\\'")
                        .replace("\n", "\\n").replace("\r", "\\r");
                js = fuc + "('" + escaped + "')";
            }
            LogUtils.e(TAG,"evaluateJavascript fuc="+fuc+ " ;param="+  o);
        } else {
            js = fuc + "(" + new Gson().toJson(o) + ")";
            LogUtils.e(TAG,"evaluateJavascript fuc="+fuc+ " ;param="+ new Gson().toJson(o));
        }

        // `evaluateJavascript` is a WebView call, so this method must be called on the main
        // thread.
        webView.evaluateJavascript("javascript:yuliao." + js, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                LogUtils.e(TAG,"evaluateJavascript fuc="+fuc+ " ;onReceiveValue="+ value);
                if (callback != null) {
                    callback.onReceiveValue(value);
                }
            }
        });
    }


    /**
     * A page function that returns nothing still yields the text `null`, which is non-empty and so
     * is passed to `objectFromData`.
     */
    private void setH5Info() {
        evaluateYuliaoJS("hideH5Navbar", null, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if (!TextUtils.isEmpty(value)) {
                    lyH5Share = LyH5Share.objectFromData(value);
                }
            }
        });
    }

    /**
     * `date` must not be null. Its epoch milliseconds are sent to `searchH5Data`, and the same
     * date is kept for `getCurrentDate`.
     */
    public void setTime(Date date) {
        this.currentDate =date;
        H5Date h5Date =new H5Date();
        h5Date.date =date.getTime();
        evaluateYuliaoJS("searchH5Data", h5Date, null);
    }
    public Date getCurrentDate()
    {
        return currentDate;
    }

    public WebView getWebView() {
        return webView;
    }
    /**
     * Gson serializes the public field, so the page sees the key `date`.
     */
    class H5Date{
        public long date;
    }


    final class MyWebViewClient extends WebViewClient {

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString().replaceAll("%2F", "/");
            LogUtils.e(TAG, "UrlLoading LOLLIPOP =" + url);
            if (url.startsWith("http")) {
                try {
                    URI uri = new URI(url);
                    // Links whose host is in `blacklistMap` are swallowed by returning true. A URI
                    // that fails to parse skips this check and still loads.
                    if (WxApplication.blacklistMap.get(uri.getHost()) != null) {
                        return true;
                    }
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
                view.loadUrl(url);
                return false;
            }

            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            // The custom-scheme links are never loaded; they are handled natively as commands.
            if (url.startsWith("valmenex")) {
                processLeyuUri(uri, host);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, request);
        }

        /**
         * Older platforms call this string overload. Its logic mirrors the request-based version
         * above and must be kept in step with it.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            url = url.replaceAll("%2F", "/");
            LogUtils.e(TAG, "UrlLoading =" + url);
            if (url.startsWith("http")) {
                try {
                    URI uri = new URI(url);
                    if (WxApplication.blacklistMap.get(uri.getHost()) != null) {
                        return true;
                    }
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
                view.loadUrl(url);
                return false;
            }

            Uri uri = Uri.parse(url);
            String host = uri.getHost();

            if (url.startsWith("valmenex")) {
                processLeyuUri(uri, host);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        /**
         * Only host `open` (case-insensitive) does anything. Its `uri` parameter chooses between
         * the in-page request round trip and opening a new web activity. Other `/app/` paths are
         * ignored.
         */
        private void processLeyuUri(Uri uri, String host) {
            if (!TextUtils.isEmpty(host)) {
                switch (host.toLowerCase()) {
                    case "open":
                        String leyuUri = uri.getQueryParameter("uri");
                        if (leyuUri != null) {
                            if (leyuUri.startsWith("/app/")) {
                                if ("/app/postMessage".equals(leyuUri)) {
                                    hasSetRegTime = true;
                                    String key = uri.getQueryParameter("key");
                                    getH5RequestData(key );
                                }
                            } else {
                                // The remaining query parameters are re-appended to the target,
                                // skipping `uri`. Example: `uri=/pages/a&id=5` yields
                                // `/pages/a?id=5`, which goes to `lauchYT`. An `http:` or `https:`
                                // target goes to `lauch` instead.
                                StringBuilder param = new StringBuilder();
                                for (String key :uri.getQueryParameterNames()) {
                                    if("uri".equals(key)){
                                        continue;
                                    }
                                    String value =uri.getQueryParameter(key);
                                    if (param.length() == 0) {
                                        param.append("?");
                                    } else {
                                        param.append("&");
                                    }
                                    param.append(key + "=" + value);
                                }
                                leyuUri = leyuUri + param;
                                if (leyuUri.startsWith("http:") || leyuUri.startsWith("https:")){
                                    YTWebViewActivity.lauch(mContext,leyuUri);
                                }else {
                                    YTWebViewActivity.lauchYT(mContext,leyuUri);
                                }


                            }
                        }
                        break;
                }
            }

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        /**
         * Each finished page gets the user info. The bar hides at once when there is no network.
         * Otherwise its hide is delayed unless a native request owns it.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            isLoadFinish = true;
            setH5UserInfo();
            super.onPageFinished(view, url);
            if (!NetworkUtil.isNetworkAvailable(mContext)) {
                progressBar.hide();
                lastProgress =0;
            }
            if(!networkLoading){
                myHandler.postDelayed(progressHide, progressDelay);
            }


        }


        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // `WebResourceError.getErrorCode` and `getDescription` exist only from API 23, so
            // logging is limited to those platforms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                LogUtils.e(TAG, "onReceivedError code=" + error.getErrorCode() + " ;" + error.getDescription());
            }
            super.onReceivedError(view, request, error);
        }

        /**
         * `super` is not called, so whether the page proceeds or is cancelled is decided entirely
         * by `CertifiUtils` for the current page URL.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            CertifiUtils.OnCertificateOfVerification(handler, view.getUrl());
        }
    }


    /**
     * Serialized with Gson for `setH5UserInfo`; the field names become the JSON keys the page
     * reads.
     */
    class H5UserInfo {
        public String userId;
        public String registerDate;
    }

    /**
     * Runs on every page finish until a postMessage link has been seen, and only for a logged-in
     * user with stored data.
     */
    private void setH5UserInfo(){
        if (hasSetRegTime) {
            return;
        }
        UserBean bean = UserDataManager.getInstance().getUserData();
        if (UserDataManager.isLogin() && bean != null) {
            H5UserInfo userInfo = new H5UserInfo();
            userInfo.userId = bean.getUserId();
            String regTime = bean.getRegTime();
            // A 10-character registration time is treated as seconds and padded to milliseconds.
            // For example, `1700000000` becomes `1700000000000`. Other lengths pass through
            // unchanged.
            if (regTime != null && regTime.length() == 10) {
                regTime = regTime + "000";
            }
            userInfo.registerDate = regTime;

            evaluateYuliaoJS("setH5UserInfo", userInfo, null);
        }

    }

    /**
     * Kept as one shared instance so `getH5RequestData` can cancel a pending hide with
     * `removeCallbacks`.
     */
    protected Runnable progressHide = new Runnable() {
        @Override
        public void run() {
            if (progressBar != null) {
                progressBar.hide();
            }
        }
    };

    @Override
    public void onDestroy() {
        // The WebView is released before the base class finishes its own teardown.
        clearWebView(webView);
        super.onDestroy();
    }

    /**
     * Does nothing off the main thread. There it stops loading, drops queued messages, detaches
     * the WebView from its container and parent, and clears its clients and history. `destroy`
     * runs last, once the view is out of the hierarchy.
     */
    private void clearWebView(WebView webView) {
        if (webView == null)
            return;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return;
        }
        webView.stopLoading();
        final Handler handler = webView.getHandler();
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        webView.removeAllViews();
        if (null != webViewContainer) {
            webViewContainer.removeAllViews();
        }
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null) {
            parent.removeView(webView);
        }
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.setTag(null);
        webView.clearHistory();
        webView.destroy();
    }
}
