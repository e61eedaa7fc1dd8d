/*
 * lauch4ToCao packs a title, a url and three user fields into the intent. onCreate sets the title
 * bar, enables JavaScript and DOM storage, and loads the url with a POST carrying the user fields
 * as a form body rather than a GET. Back first walks the page history, and the web view is
 * destroyed with the activity.
 */
package com.norrilin.nnleraylib.lrnative.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.view.CustomTitleBar;

/**
 * The feedback board page: the user's nickname, avatar and id are posted to it, so the feedback
 * is signed by the user.
 */
public class WebView4TucaoActivity extends BaseActivity {
    private WebView webView;

    public static void lauch4ToCao(Context context, String title, String url, String nickName, String avatar, String openId) {
        Intent intent = new Intent(context, WebView4TucaoActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("nickname", nickName);
        intent.putExtra("avatar", avatar);
        intent.putExtra("openid", openId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_tucao);
        Intent intent = getIntent();
        CustomTitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setTitle(intent.getStringExtra("title"));
        titleBar.getBack().setImageResource(R.drawable.icon_back_black);
        titleBar.autoSize();
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        // Builds a url-encoded form body. Example: the nickname a b is sent as nickname=a%20b, and
        // a missing value sends an empty field.
        String postData = "nickname=" + encode(intent.getStringExtra("nickname"))
                + "&avatar=" + encode(intent.getStringExtra("avatar"))
                + "&openid=" + encode(intent.getStringExtra("openid"));
        // The encoded body is plain ASCII, so the default charset of getBytes does not change it.
        webView.postUrl(intent.getStringExtra("url"), postData.getBytes());
    }

    private static String encode(String value) {
        // Null becomes empty, so a missing extra never writes the text null into the body.
        return value == null ? "" : Uri.encode(value);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous page while there is one and closes the screen only at the
        // first page.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
