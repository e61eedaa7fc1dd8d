/*
 * Hosts a full-screen WebView that shows in-app H5 pages and links them to native screens. Static
 * launchers build an Intent whose url, from and type extras decide in load() how the page is
 * reached: through the preHost prefix, as a relative path on the H5 server with extra query
 * parameters, as a plain web address, or handed to another app. Pages call native code by
 * navigating to valmenex links, which MyWebViewClient intercepts and routes in processLeyuUri.
 * Native code calls the page through evaluateYuliaoJS, which runs functions on the page's yuliao
 * object. Fields such as finalLoadUrl, lyH5Share, needRefresh and the progress flags are shared
 * between these callbacks, the broadcast receiver and the lifecycle methods.
 */
package com.norrilin.nnleraylib.lrnative.activity.find;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;

import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.LyH5Data;
import com.norrilin.nnleraylib.bean.LyH5Result;
import com.norrilin.nnleraylib.bean.LyH5Share;
import com.norrilin.nnleraylib.bean.user.UserBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.circle.SLivePlayerDetailsActivity2;
import com.norrilin.nnleraylib.lrnative.activity.my.AccountActivity;
import com.norrilin.nnleraylib.lrnative.activity.my.ChongzhiActivity;
import com.norrilin.nnleraylib.lrnative.activity.my.WalletDetailActivity;
import com.norrilin.nnleraylib.lrnative.activity.team.HomeTeamActivity;
import com.norrilin.nnleraylib.lrnative.activity.user.BindPhoneActivity;
import com.norrilin.nnleraylib.lrnative.share.CustorSharePopuView;
import com.norrilin.nnleraylib.lrnative.view.CustomPopupWindow;
import com.norrilin.nnleraylib.lrnative.view.MyWebview;
import com.norrilin.nnleraylib.net.Apiconst;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.NetworkUtil;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.BroadCastUtils;
import com.norrilin.nnleraylib.utlis.CertifiUtils;
import com.norrilin.nnleraylib.utlis.LogUtils;
import com.norrilin.nnleraylib.utlis.NotificationUtils;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.utlis.UserDataManager;
import com.norrilin.nnleraylib.view.LRTextView;
import com.norrilin.nnleraylib.view.WebProgress;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;
import java.util.Set;

import org.eclipse.jetty.util.UrlEncoded;
import org.xutils.common.Callback;

@ParallaxBack
public class YTWebViewActivity extends BaseActivity implements View.OnClickListener {
    private StyleNumbers style = StyleNumbers.getInstance();
    /**
     * Host names of valmenex links, matched in processLeyuUri after lowercasing; only goback and
     * open have branches there.
     */
    public static final String ACTION_OPEN = "open";
    public static final String ACTION_GOBACK = "goback";
    public static final String ACTION_PAY = "pay";
    public static final String ACTION_LOGIN = "login";
    /**
     * Values of the title parameter of a /app/shiftNav link; switchTitle maps each to a title-bar
     * layout numbered 0 to 3.
     */
    public final static String TITLE_EDITPAGE = "editPage";
    public final static String TITLE_TIPSINFO = "tipsInfo";
    public final static String TITLE_FILTERPAGE = "filterPage";
    public final static String TITLE_HIDESHARE = "hideShareIcon";

    /**
     * Targets carried in the uri parameter of a valmenex open link. A target starting with
     * URI_PREFIX_APP is compared with these exactly, except URI_ZHIFUBAO, which is matched as a
     * prefix. Any other target is treated as a page path or web address.
     */
    public static final String URI_PREFIX_APP = "/app/";
    public static final String URI_POSTMESSAGE = "/app/postMessage";
    public static final String URI_STATUSBAR = "/app/statusbar";
    public static final String URI_SHARE = "/app/share";
    public static final String URI_EXPERTFLOWSTATE = "/app/setExpertFlowState";
    public static final String URI_SIGNREMIND = "/app/setSignRemindState";
    public static final String URI_OPENINDEX = "/app/openindex";
    public static final String URI_BIND_PHONE = "/app/bind_phone";
    public static final String URI_SHARE_INVITE = "/app/share_Invite";
    public static final String URI_SHIFTNAV = "/app/shiftNav";
    public static final String URI_WATCHVIDEO = "/app/watch_video";
    public static final String URI_WATCHVIDEO1 = "/app/watch_video1";
    public static final String URI_FOLLOWLERAY = "/app/follow_leray";
    public static final String URI_ZHIFUBAO = "/app/openZhiFuBao";
    public static final String URI_FOLLOWTEAM = "/app/follow_team";
    public static final String URI_MYWALLET = "/app/myWallet";
    public static final String URI_FOLLOW_LIVE = "/app/follow_live";
    public static final String URI_FISHBA = "/app/fishba";
    public static final String URI_SYSTEM_SET = "/app/systemSettting";
    /**
     * Extra that a goback?refresh=1 link puts into the result Intent; onActivityResult in the
     * launching instance reloads its page when it is true.
     */
    public static final String RESULT_KEY_REFRESH = "result_key_refresh";
    /**
     * Value of the from extra that makes load() open url through preHost.
     */
    private static final int FROM_WEB = 2;
    /**
     * Values of the tab extra sent to CLASS_INDEXACTIVITY by the watch_video, watch_video1 and
     * fishba targets.
     */
    public static final int TAB_INDEXVIDEO = 2;
    public static final int TAB_SMALLVIDEO = 1;
    public static final int TAB_MATCH = 3;
    public static final int TAB_FISHBA = 4;
    /**
     * Scheme of links the page uses to call native code, checked with startsWith against the whole
     * link.
     */
    public static final String LEYU_PROTOCOL = "valmenex";
    public static final String CLASS_INDEXACTIVITY = "valmenex.com.leray.activity.IndexActivity";
    /**
     * Function names on the page's yuliao object, called through evaluateYuliaoJS.
     */
    public static final String NAV_HELP = "navHelp";
    public static final String BACK_REFRESH = "BackRefresh";
    public static final String OPENSCREEN = "OpenScreen";
    private final String TAG = "YTWebViewActivity";
    private final long progressDelay = 500;
    private ImageView iv_bgtop;
    private ImageView iv_back;
    private LRTextView tv_title;
    private LRTextView tv_name_left;
    private LRTextView tv_name_right;
    private RelativeLayout web_IvShare;
    private String url;
    private String title;
    private String titleUrl;
    private String titleKey;
    /**
     * Address actually handed to the WebView after load() has built it. Page-specific branches all
     * over the class test it with contains, so those branches match nothing until the first load
     * sets it.
     */
    private String finalLoadUrl = "";
    private String text;
    private String siteUrl;
    private String imageUrl;
    /**
     * Launch style from the type extra. YuTang (3) keeps the bar transparent for the page,
     * ZhengChang (1) shows the native title bar, and 0 also shows llLoading during the first load.
     */
    private int showType;
    /**
     * Pending file-chooser callbacks from the WebView; getImageWebView answers one of them and
     * nulls it, so each is answered only once.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;
    private EditText web_tv_title;
    private View rl_title, ll_title_match;
    private View web_title;
    private WebProgress progressbar;
    private MyWebview webview;
    private SmartRefreshLayout smartlayout;
    private View ll_FootTab, ll_BasketTab;
    private LRTextView tv_FootTab, tv_BasketTab;
    private View rootView;
    protected LinearLayout llLoading;

    protected RelativeLayout rlNotInternet;
    protected RelativeLayout rlNullData;

    /**
     * Registered in onCreate for the login, logout, payment, expert-follow and notice-opened
     * actions and unregistered in onDestroy; null intents are dropped before dispatch.
     */
    private BroadcastReceiver broadCast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            onBroadCastReceive(context, intent);
        }
    };

    /**
     * Dispatches on the action string. Login sends the user id to the page and asks it to refresh.
     * Logout opens the account screen only when this activity is on top, so stacked instances do
     * not each open one. The expert-follow JSON is passed to the page's BackRefresh, and a
     * notice-opened event refreshes only the attendance page.
     */
    protected void onBroadCastReceive(Context context, Intent intent) {
        String receiveAction = intent.getAction();
        switch (receiveAction) {
            case "LOGIN": {
                setH5UserInfo();
                h5BackRefresh();
            }
            break;
            case "LOGOUT":
                if (isActivityTop()) {
                    AccountActivity.lauch(mContext);
                }
                break;
            case "h5_expert_flow_change":
                String expertInfo = intent.getStringExtra("h5_key_expert_flow_change");
                evaluateYuliaoJS(BACK_REFRESH, expertInfo, null);
                break;
            case "sysnotice_opened":
                if (finalLoadUrl.contains("djyUserConfig/index.html#/pages/Member/MyWallet/AttendanceAward/AttendanceAward")) {
                    h5BackRefresh();
                }
                break;
        }
    }

    /**
     * Hides the bar and the loading view. It is posted 500 ms after a page finishes, and every
     * progress change cancels it, so it cannot fire while a load is still moving.
     */
    protected Runnable progressHide=new Runnable() {
        @Override
        public void run() {
            if( progressbar!=null ){
                progressbar.hide();
            }
            llLoading.setVisibility(View.GONE);
        }
    };
    /**
     * Opens a page in the plain style. The empty share fields, from 0 and type 1 send load() to
     * its direct-load or hand-off branch; an empty url does nothing.
     */
    public static void lauch(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, YTWebViewActivity.class);
        intent.putExtra("title", "");
        intent.putExtra("url", url);
        intent.putExtra("titleUrl", "");
        intent.putExtra("text", "");
        intent.putExtra("siteUrl", "");
        intent.putExtra("imageUrl", "");
        intent.putExtra("from", 0);
        intent.putExtra("type", 1);
        context.startActivity(intent);
    }

    /**
     * Values of the type extra; YuTang goes together with FROM_YUTANG for H5 server pages.
     */
    public static final int ZhengChang = 1;
    public static final int YuTang = 3;
    public static final int FROM_YUTANG = 4;

    /**
     * Opens a relative H5 page or a full address in the YuTang style, except the coin wallet page,
     * which goes to ChongzhiActivity instead. From an Activity the page starts for REQUEST_CODE,
     * so a goback?refresh=1 link in the child reloads the caller; from other contexts no result
     * comes back. A null uri does nothing.
     */
    public static void lauchYT(Context context, String uri) {
        if (uri != null) {
            if (uri.contains("djyUserConfig/index.html#/pages/Member/MyWallet/Happyfishmoney/Happyfishmoney")) {
                ChongzhiActivity.launch(context);
            } else {
                Intent intent = new Intent(context, YTWebViewActivity.class);
                intent.putExtra("url", uri);
                intent.putExtra("from", FROM_YUTANG);
                intent.putExtra("type", YuTang);
                if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
                } else {
                    context.startActivity(intent);
                }
            }
        }
    }

    /**
     * The shortcuts below each pass a fixed relative page path to lauchYT. load() later prefixes
     * the H5 server to it, and getYTTitle picks the native title from the same path.
     */
    public static void lauchQiandao(Context context) {
        String url_Page1 = "djyUserConfig/index.html#/pages/Member/MyWallet/AttendanceAward/AttendanceAward";
        YTWebViewActivity.lauchYT(context, url_Page1);
    }

    /**
     * Goes straight to ChongzhiActivity without any WebView.
     */
    public static void lauchWallet(Context context) {
        ChongzhiActivity.launch(context);
    }

    public static void lauchHongbao(Context context) {
        //红包
        String url_HongBao = "djyUserConfig/index.html#/pages/Member/MyWallet/MyRedBox/MyRedBox";
        YTWebViewActivity.lauchYT(context, url_HongBao);
    }

    public static void lauchJifen(Context context) {
        //积分
        String url_JiFen = "djyUserConfig/index.html#/pages/Member/MyWallet/MyPoints/MyPoints";
        YTWebViewActivity.lauchYT(context, url_JiFen);
    }

    public static void lauchLeyubi(Context context) {
        String url_CaiBi = "djyUserConfig/index.html#/pages/Member/MyWallet/MyLeYuBi/MyLeYuBi";
        YTWebViewActivity.lauchYT(context, url_CaiBi);
    }

    public static void lauchInvite(Context context) {
        //邀请好友
        String url_invite = "djyInviteFriend/index.html#/pages/Member/InviteFriend/InviteFriend";
        YTWebViewActivity.lauchYT(context, url_invite);
    }

    public static void lauchYuliaoOrder(Context context) {
        //预测订单
        String url_order = "djyUserConfig/index.html#/pages/Detail/OrderPage/OrderPage";
        YTWebViewActivity.lauchYT(context, url_order);
    }

    /**
     * The id is appended unencoded after the '#', so it lands in the page's hash route rather than
     * in the HTTP query.
     */
    public static void lauchYTExpertDetail(Context context, String expId) {
        String url = "tipsList/index.html#/pages/Detail/TipsExpert/TipsExpert?id=" + expId;
        YTWebViewActivity.lauchYT(context, url);
    }

    /**
     * Same as above with two parameters joined by '&'. Because the path now has a '?', loadYTUrl
     * appends its own parameters with '&'.
     */
    public static void lauchYTYuliaoDetail(Context context, String contentId, String publishDate) {
        String url = "tipsList/index.html#/pages/Detail/Unscramble/Unscramble?contentId=" + contentId + "&publishDate=" + publishDate;
        YTWebViewActivity.lauchYT(context, url);
    }

    public static void lauchLevelRule(Context context) {
        //等级规则
        String url_rule = "djyUserConfig/index.html#/pages/Member/MyWallet/LevelRule/LevelRule";
        YTWebViewActivity.lauchYT(context, url_rule);
    }

    /**
     * from selects the load branch. topDarkHeight is the page header height in device pixels sent
     * by a statusbar link, 0 until then. When needHideH5Bar is true, statusbar links are ignored
     * and setNavbarHeight is not sent. lastProgress is the highest progress shown so far, reset at
     * each load.
     */
    private int from = 0;
    private int topDarkHeight = 0;
    private boolean needHideH5Bar = true;
    private int lastProgress;

    /**
     * Reads the internal Window styleable through reflection and passes it to the hidden static
     * ActivityInfo.isTranslucentOrFloating to learn whether this activity's theme is translucent
     * or floating. Any reflection failure is printed and counts as false.
     */
    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    /**
     * On API 26 only, an orientation request from a translucent or floating activity is dropped,
     * since that release throws for such requests; every other case goes to the framework.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    /**
     * Order matters here. The orientation reset runs right after super, and the status-bar flags
     * are set before the layout is inflated. enableSlowWholeDocumentDraw must run before any
     * WebView is created, which happens in initView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // fixOrientation clears the orientation stored in mActivityInfo, so the same API 26 check
        // cannot fail during start.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            fixOrientation();
        }
        // KitKat gets a translucent status bar. From Lollipop that flag is cleared again in favour
        // of a transparent bar with the layout extending under it, so initView pads topView by the
        // status bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        titleUrl = getIntent().getStringExtra("titleUrl");
        text = getIntent().getStringExtra("text");
        siteUrl = getIntent().getStringExtra("siteUrl");
        imageUrl = getIntent().getStringExtra("imageUrl");
        from = getIntent().getIntExtra("from", 0);
        showType = getIntent().getIntExtra("type", 1);
        // Whole-document drawing lets getCaptureFile render the full guess page, including the
        // part off screen, into a bitmap for sharing.
        if (url != null && url.contains("guessActivity/index.html#/pages/GuessActivity/GuessActivity") &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebView.enableSlowWholeDocumentDraw();
        }
        setContentView(R.layout.activity_web_view_yt);
        videoview = (FrameLayout) findViewById(R.id.videoLayout);
        // Built from the raw extras; load() reads its url to choose between loading directly and
        // handing off to another app.
        shareParams = getShareParams(title, url, titleUrl, text, siteUrl, imageUrl);
        initView();
        MethodBean.keepScreenLongLight(this, true);
        // The receiver stays registered until onDestroy, so instances hidden lower in the stack
        // also react.
        IntentFilter intentFilter = new IntentFilter();
        BroadCastUtils.addLoginAction(intentFilter);
        BroadCastUtils.addLogoutAction(intentFilter);
        BroadCastUtils.addWeixinPayResp(intentFilter);
        BroadCastUtils.addH5ExpertFlowChange(intentFilter);
        BroadCastUtils.addSysnoticeOpened(intentFilter);
        BroadCastUtils.regist(this, broadCast, intentFilter);
    }

    /**
     * Copies the six values into a new Platform.ShareParams.
     */
    public static Platform.ShareParams getShareParams(String title, String url, String titleUrl, String text, String siteUrl, String imageUrl) {
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setTitle(title);
        shareParams.setUrl(url);
        shareParams.setTitleUrl(titleUrl);
        shareParams.setText(text);
        shareParams.setSiteUrl(siteUrl);
        shareParams.setImageUrl(imageUrl);
        return shareParams;
    }

    /**
     * Binds the views, styles the title bar by showType, creates the WebView in code and finally
     * calls load(). Every field that load() and getYTTitle use must therefore be set before the
     * last line.
     */
    private void initView() {
        iv_bgtop = (ImageView) findViewById(R.id.iv_bgtop);
        rootView = findViewById(R.id.rootView);
        llLoading = (LinearLayout) findViewById(R.id.llLoading);

        rlNotInternet = (RelativeLayout) findViewById(R.id.rlNoInternet);

        tvReload = (LRTextView) findViewById(R.id.tvReload);
        tvReload.setOnClickListener(this);
        rlNullData = (RelativeLayout) findViewById(R.id.rlNull);

        web_tv_title = (EditText) findViewById(R.id.webTvTitle);
        topView = (RelativeLayout) findViewById(R.id.topview);
        // The title bar sits under the transparent status bar, so it is padded by statusBarHeight
        // and made statusBarHeight plus 44 dp tall.
        topView.setPadding(0, style.statusBarHeight, 0, 0);
        MethodBean.setLayoutSize(topView, 0, style.statusBarHeight + MethodBean.dip2px(mContext, 44));

        rl_title = findViewById(R.id.rlTitle);
        tvRight = (LRTextView) findViewById(R.id.tvRight);
        ivShare = findViewById(R.id.ivShare);

        tv_title = (LRTextView) findViewById(R.id.tvTitle);
        tv_title.setMaxWidth(style.DP_300);
        web_IvShare = (RelativeLayout) findViewById(R.id.webIvShare);
        web_IvShare.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        MethodBean.setTextViewSize_32(tv_title);

        tv_name_left = (LRTextView) findViewById(R.id.tvNameLeft);
        tv_name_right = (LRTextView) findViewById(R.id.tvNameRight);
        MethodBean.setLayoutSize(tv_name_left, style.DP_142, 0);
        MethodBean.setLayoutSize(tv_name_right, style.DP_142, 0);
        MethodBean.setTextViewSize_26(tv_name_left);
        MethodBean.setTextViewSize_26(tv_name_right);
        ll_title_match = findViewById(R.id.ll_title_match);
        MethodBean.setLayoutSize(findViewById(R.id.ll_topmid), style.DP_61 * 2, style.DP_28);
        ll_FootTab = ll_title_match.findViewById(R.id.ll_FootTab);
        ll_BasketTab = ll_title_match.findViewById(R.id.ll_BasketTab);
        tv_FootTab = (LRTextView) ll_title_match.findViewById(R.id.tvFootTab);
        tv_BasketTab = (LRTextView) ll_title_match.findViewById(R.id.tvBasketTab);
        MethodBean.setTextViewSize_30(tv_FootTab);
        MethodBean.setTextViewSize_30(tv_BasketTab);
        ll_FootTab.setOnClickListener(this);
        ll_BasketTab.setOnClickListener(this);
        View ll_shuoming = ll_title_match.findViewById(R.id.ll_shuoming);
        MethodBean.setLayoutMargin(ll_shuoming, style.DP_10, 0, 0, 0);
        ll_shuoming.setPadding(0, 0, style.DP_5, 0);
        ll_shuoming.setOnClickListener(this);
        MethodBean.setLayoutSize(ll_title_match.findViewById(R.id.iv_shuoming), style.DP_18, style.DP_18);

        web_title = findViewById(R.id.webTitle);
        progressbar = (WebProgress) findViewById(R.id.progressbar);
        progressbar.setColor(ContextCompat.getColor(mContext, R.color.color_47a7ff));
        iv_back = (ImageView) findViewById(R.id.ivBack);
        // The back arrow runs the page-aware onBackPressed; webBack below finishes at once without
        // asking the page.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YTWebViewActivity.this.onBackPressed();
            }
        });
        View webback = findViewById(R.id.webBack);
        webback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Only YuTang and ZhengChang are styled; other types keep the layout defaults. In the
        // YuTang case the title bar stays hidden until load() picks a native title.
        switch (showType) {
            case YuTang:
                setStatusBarColor(mContext, Color.TRANSPARENT, false);
                break;
            case ZhengChang:
                rl_title.setVisibility(View.VISIBLE);
                topView.setVisibility(View.VISIBLE);
                topView.setBackgroundResource(R.drawable.jianbian_index_bg_white);
                tv_title.setText(title);
                tv_title.setTextColor(ContextCompat.getColor(mContext, R.color.color_222222));
                iv_back.setImageResource(R.drawable.icon_back_black);
                setStatusBarColor(mContext, Color.TRANSPARENT, false);
                break;
        }
        webViewContainer = (FrameLayout) findViewById(R.id.webViewContainer);
        // Created with the application context rather than the activity and added to
        // webViewContainer; clearWebView later detaches it from there before destroying it.
        webview = new MyWebview(getApplicationContext());
        // 取消垂直的滚动条
        webview.setVerticalScrollBarEnabled(false);
        // 取消水平的滚动条
        webview.setHorizontalScrollBarEnabled(false);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        webViewContainer.addView(webview, layoutParams);
        // Once a page header height is known, the status bar style flips when the page scrolls
        // past it. On the wallet home page the title fades in with the scroll: alpha is scrollY
        // divided by DP_50, clamped to 0..1, so with DP_50 at 150 px a scroll of 75 px gives 0.5.
        webview.setOnScrollListener(new MyWebview.IScrollListener() {
            @Override
            public void onScrollChanged(int scrollY) {
                if (topDarkHeight > 0) {
                    if (scrollY < topDarkHeight) {
                        BaseActivity.setStatusBarColor(mContext, Color.TRANSPARENT, true);
                    } else {
                        BaseActivity.setStatusBarColor(mContext, Color.TRANSPARENT, false);
                    }
                }
                if (finalLoadUrl.contains("djyUserConfig/index.html#/pages/Member/MyWallet/homepages/homepages")) {
                    float alpha = Math.max(Math.min(scrollY / (float) (style.DP_50), 1), 0);
                    tv_title.setAlpha(alpha);
                }
            }
        });
        webview.setLayerType(View.LAYER_TYPE_HARDWARE, null);//加快渲染
        // JavaScript and DOM storage carry the yuliao bridge and the H5 pages. Zoom is off and
        // text zoom is fixed at 100, so the system font size does not rescale pages.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setBuiltInZoomControls(false);
        webview.getSettings().setSupportZoom(false);
        webview.getSettings().setTextZoom(100);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            webview.setLayerType(View.LAYER_TYPE_HARDWARE, null);//加快渲染
        }
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setSaveFormData(true);
        webview.getSettings().setAllowFileAccess(false);//关闭webview中的File访问

        webview.getSettings().setGeolocationEnabled(true);
        webview.getSettings().setGeolocationDatabasePath("/data/data/valmenex.com.leray/databases/");
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setDatabaseEnabled(true);
        // With no cache, every load fetches fresh, matching the t timestamp that loadYTUrl
        // appends.
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        xwebchromeclient = new xWebChromeClient();
        webview.setWebChromeClient(xwebchromeclient);
        webview.setWebViewClient(new MyWebViewClient());
        web_tv_title.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                web_tv_title.setCursorVisible(hasFocus);
            }
        });
        // Pull-to-refresh and load-more are both turned off, so the refresh listener below runs
        // only if refresh is enabled again.
        smartlayout = (SmartRefreshLayout) findViewById(R.id.smartlayout);
        smartlayout.setEnableLoadMore(false);
        smartlayout.setEnableRefresh(false);//是否启用下拉刷新功能
        smartlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                load();
                refreshlayout.finishRefresh(500);
            }
        });
        load();
    }

    /**
     * The WebView's timers are paused together with the activity. pauseTimers acts on every
     * WebView in the process, which is why onResume and onDestroy resume them.
     */
    @Override
    protected void onPause() {
        if (webview != null) {
            webview.onPause();
            webview.pauseTimers();
        }
        super.onPause();
    }

    /**
     * needRefresh is set after opening screens that can change this page. The address list and
     * wallet home ask the page to refresh itself through BackRefresh, other pages are reloaded,
     * and the flag is cleared so this happens once per return.
     */
    @Override
    protected void onResume() {
        if (webview != null) {
            webview.onResume();
            webview.resumeTimers();
        }
        super.onResume();
        if (webview != null && needRefresh) {
            if (finalLoadUrl.contains("djyUserConfig/index.html#/pages/Member/MyWallet/MyBuyerAddress/MyBuyerAddress") || finalLoadUrl.contains("djyUserConfig/index.html#/pages/Member/MyWallet/homepages/homepages")) {
                h5BackRefresh();
            } else {
                webview.reload();
            }
            needRefresh = false;
        }
    }

    /**
     * Becomes true at the first onPageFinished and is never reset. After that it keeps the
     * progress bar hidden on later load() calls and makes onBackPressed ask the page.
     */
    private boolean isLoadFinish = false;

    /**
     * Chooses how to reach url from the from value. An empty url only hides the loading view.
     * FROM_WEB wraps the encoded url in preHost, and FROM_YUTANG builds a server address and a
     * native title. In all other cases web addresses load directly, and any other scheme is handed
     * to an installed app, with this screen closing either way.
     */
    private void load() {
        if (TextUtils.isEmpty(url)) {
            llLoading.setVisibility(View.GONE);
            return;
        }
        if (!isLoadFinish) {
            lastProgress = 0;
            progressbar.show();
            if (0 == showType) {
                llLoading.setVisibility(View.VISIBLE);
            }
        }
        webview.requestFocus();
        if (FROM_WEB == from) {
            // UrlEncoded.encodeString percent-encodes the address, so that '/' becomes %2F and the
            // whole address travels as the single url value of preHost.
            finalLoadUrl = preHost + UrlEncoded.encodeString(url, "utf-8");
            webview.loadUrl(finalLoadUrl);
        } else if (FROM_YUTANG == from) {
            // Relative paths get the H5 server prefix after one leading slash is dropped, so
            // /tipsList/index.html#/pages/Common/Expert/Expert becomes LY_H5_SERVER followed by
            // tipsList/index.html#/pages/Common/Expert/Expert.
            String newUrl = url;
            if (!newUrl.startsWith("http")) {
                if (newUrl.startsWith("/")) {
                    newUrl = newUrl.substring(1);
                }
                newUrl = Apiconst.LY_H5_SERVER + newUrl;
            }

            // getYTTitle returns an empty string for unknown pages, never null, so this path
            // always shows the native bar. For some pages it also shows tvRight or ivShare or
            // restyles the bar.
            String title = getYTTitle(newUrl);
            if (title != null) {
                needHideH5Bar = true;
                tv_title.setText(title);
                rl_title.setVisibility(View.VISIBLE);
                topView.setVisibility(View.VISIBLE);
            }
            // The YuLiaoInfo editor replaces the title with the ll_title_match tab pair and shows
            // a 筛选 button on tvRight.
            if (newUrl.contains("editTips/index.html#/pages/YuLiaoInfo/YuLiaoInfo")) {
                needHideH5Bar = true;
                tv_title.setVisibility(View.GONE);
                rl_title.setVisibility(View.VISIBLE);
                ll_title_match.setVisibility(View.VISIBLE);
                topView.setVisibility(View.VISIBLE);
                tvRight.setVisibility(View.VISIBLE);
                tvRight.setText("筛选");
            }
            // Title taps feed the counter in onClick that copies finalLoadUrl.
            tv_title.setOnClickListener(this);
            loadYTUrl(newUrl);
        } else if (TextUtils.isEmpty(shareParams.getUrl()) || shareParams.getUrl().toLowerCase().startsWith("http")) {
            finalLoadUrl = url;
            webview.loadUrl(finalLoadUrl);
        } else {
            // Other schemes are offered to the system. The screen closes whether an app opened the
            // link, none matched or parsing failed.
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                if (isInstall(intent)) {
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(this, "无法识别的第三方协议", Toast.LENGTH_LONG).show();
                    finish();
                }
            } catch (Exception e) {
                Toast.makeText(this, "无法识别的第三方协议", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    /**
     * islandport tracks the last orientation change: true for portrait, false for landscape, and
     * unchanged for any other value.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //land
            islandport = false;
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //port
            islandport = true;
        }
    }

    private LRTextView tvReload;

    /**
     * ivShare opens the share sheet only after the page has supplied lyH5Share.
     */
    @Override
    public void onClick(View v) {
        if (R.id.tvReload == v.getId()) {
            load();
        } else if (R.id.ivShare == v.getId()) {
            if (lyH5Share != null) {
                showShare();
            }
        } else if (R.id.webIvShare == v.getId()) {
            // Bottom popup offering to open url in a browser or copy it to the clipboard.
            CustomPopupWindow customPopupWindow = new CustomPopupWindow(YTWebViewActivity.this, R.layout.web_popup);
            customPopupWindow.setBackgroundDrawable(ContextCompat.getDrawable(YTWebViewActivity.this, R.color.color_ff505050));
            customPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            View ll_open_browser = customPopupWindow.getView(R.id.ll_open_browser);
            ll_open_browser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customPopupWindow.dismiss();
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    String cUrl = url;
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        cUrl = "http://" + url;
                    }
                    try {
                        Uri uri1 = Uri.parse(cUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri1);
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                }
            });
            customPopupWindow.getView(R.id.ll_copy_to_clip).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    cm.setPrimaryClip(ClipData.newPlainText("Label", url));
                    showToast("已复制到粘贴板");
                    customPopupWindow.dismiss();
                }
            });
        } else if (R.id.tvRight == v.getId()) {
            onTopRightClick();
        } else if (R.id.tvTitle == v.getId()) {
            // The first tap schedules a reset to zero after 1.5 s. Taps two to four do nothing,
            // and every tap after the fourth copies finalLoadUrl again until the reset runs.
            ++tapCount;
            if (tapCount == 1) {
                myHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tapCount = 0;
                    }
                }, 1500);
            } else if (tapCount > 4) {
                copyToClipboard(finalLoadUrl);
            }
        } else if (R.id.ll_FootTab == v.getId()) {
            // Tab styling is switched here, then the page's OpenScreen is called with 0 or 1.
            // Because the argument is an Integer, it goes through Gson and gives
            // yuliao.OpenScreen(0).
            ll_FootTab.setBackgroundResource(R.drawable.match_radio);
            ll_BasketTab.setBackgroundColor(Color.TRANSPARENT);
            tv_FootTab.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            tv_BasketTab.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
            evaluateYuliaoJS(OPENSCREEN, 0, null);
        } else if (R.id.ll_BasketTab == v.getId()) {
            ll_FootTab.setBackgroundColor(Color.TRANSPARENT);
            ll_BasketTab.setBackgroundResource(R.drawable.match_radio);
            tv_FootTab.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
            tv_BasketTab.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            evaluateYuliaoJS(OPENSCREEN, 1, null);
        } else if (R.id.ll_shuoming == v.getId()) {
            navHelp();
        }
    }

    /**
     * True when at least one activity matches the intent with the default category.
     */
    private boolean isInstall(Intent intent) {
        return getApplication().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    private RelativeLayout topView;
    private FrameLayout webViewContainer;
    private FrameLayout videoview;
    private LRTextView tvRight;
    private View ivShare;

    /**
     * Uses reflection to reset the orientation in the activity's stored ActivityInfo to
     * unspecified; returns false if the private field cannot be reached.
     */
    private boolean fixOrientation() {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Unregistering comes first so no broadcast reaches a destroyed page. Next the process-wide
     * WebView timers paused in onPause are resumed and the scroll listener is dropped. The WebView
     * is torn down before mContext is cleared.
     */
    @Override
    protected void onDestroy() {
        BroadCastUtils.unRegist(this, broadCast);
        if (webview != null) {
            webview.resumeTimers();
            webview.setOnScrollListener(null);
        }
        clearWebView(webview);
        mContext = null;
        super.onDestroy();
    }

    /**
     * Runs only on the main thread. The WebView is stopped, its pending messages are removed and
     * it is detached from webViewContainer and any other parent before destroy. Its clients are
     * cleared so no callback reaches the finishing activity.
     */
    private void clearWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return;
        }
        webView.stopLoading();
        if (webView.getHandler() != null) {
            webView.getHandler().removeCallbacksAndMessages(null);
        }
        webView.removeAllViews();
        if (webViewContainer != null) {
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

    public static final int REQUEST_CODE = 100;

    /**
     * Code 3 carries a picture-selector result; REQUEST_CODE carries the result of a child page
     * started by lauchYT.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 3:
                // 图片选择结果回调
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        if (selectList != null) {
                            // Each path is passed to getImageWebView. The first call answers and
                            // clears the pending callback, so later paths find no callback left.
                            for (int i = 0; i < selectList.size(); i++) {
                                getImageWebView(selectList.get(i).getPath());
                            }
                        }
                    }
                } else if (resultCode == RESULT_CANCELED) {
                    // Cancelling still answers the chooser with null; the WebView needs an answer
                    // before it opens another chooser.
                    getImageWebView(null);
                }
                break;
            // A child that finished through goback?refresh=1 makes this page reload.
            case REQUEST_CODE:
                if (data != null) {
                    boolean refresh = data.getBooleanExtra(RESULT_KEY_REFRESH, false);
                    if (refresh) {
                        load();
                    }
                }
                break;
        }
    }

    /**
     * Delivers a picked file to whichever chooser callback is pending, preferring the array form;
     * an empty path answers with null. Each callback is answered once and then cleared.
     */
    private void getImageWebView(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            Uri contentUri = getImageContentUri(mContext, new File(filePath));
            if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(new Uri[]{contentUri});
                uploadMessageAboveL = null;
            } else if (uploadMessage != null) {//5.0以下机型
                uploadMessage.onReceiveValue(contentUri);
                uploadMessage = null;
            }
        } else {
            if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
            } else if (uploadMessage != null) {//5.0以下机型
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
        }
    }

    /**
     * 将本地图片文件转换成可共webview使用的content://类型的Uri
     *
     * @param imageFile 本地图片文件
     * @return content://
     */
    public Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor
                    .getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    /**
     * Lets another object show the chooser: the Uri form serves the older openFileChooser entry
     * points, and the Uri[] form serves onShowFileChooser.
     */
    public interface OpenFileChooserCallBack {

        void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);

        void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback);
    }

    /**
     * islandport is true in portrait. xCustomView and xCustomViewCallback hold the fullscreen view
     * and its callback while one is shown; xCustomView is null otherwise.
     */
    private Boolean islandport = true;
    private xWebChromeClient xwebchromeclient = null;
    private View xCustomView;
    private WebChromeClient.CustomViewCallback xCustomViewCallback;

    /**
     * Chrome client handling fullscreen video, the progress bar, the page title and file choosing.
     */
    public class xWebChromeClient extends WebChromeClient {
        private OpenFileChooserCallBack mOpenFileChooserCallBack;

        public void setOpenFileChooserCallBack(OpenFileChooserCallBack fileChooserCallBack) {
            mOpenFileChooserCallBack = fileChooserCallBack;
        }

        /**
         * The WebView is hidden, and a second fullscreen request that arrives while one is shown
         * is refused at once through its own callback.
         */
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            webview.setVisibility(View.INVISIBLE);
            // if a view already exists then immediately terminate the new one
            if (xCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            videoview.addView(view);
            xCustomView = view;
            xCustomViewCallback = callback;
            videoview.setVisibility(View.VISIBLE);
        }

        /**
         * At 100 on a YuTang page the user id is sent once per activity, because setH5UserInfo
         * sets hasSetH5Info. Progress only moves forward and is capped at 90, so the sequence 30,
         * 20, 100 shows 30, 30, 90. Every change cancels a pending hide.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (newProgress == 100 && showType == YuTang && !hasSetH5Info) {
                setH5UserInfo();
            }
            if (newProgress > lastProgress) {
                newProgress = Math.min(90, newProgress);
                progressbar.setWebProgress(newProgress);
                lastProgress = newProgress;
            }
            myHandler.removeCallbacks(progressHide);//停止数据数据，保证进度条存在
        }

        /**
         * Shows the title bar again, restores the WebView, removes the fullscreen view from
         * videoview and tells the WebView through the saved callback. With no fullscreen view,
         * only topView is shown.
         */
        @Override
        public void onHideCustomView() {
            topView.setVisibility(View.VISIBLE);
            if (xCustomView == null) {
                return;
            }
            xCustomView.setVisibility(View.INVISIBLE);
            webview.setVisibility(View.VISIBLE);
            // Remove the custom view from its container.
            videoview.removeView(xCustomView);
            xCustomView = null;
            videoview.setVisibility(View.INVISIBLE);
            xCustomViewCallback.onCustomViewHidden();
        }

        /**
         * Replaces any title that load() set with the document's own title.
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            tv_title.setText(title);
        }

        /**
         * Handled only when a chooser handler is set; otherwise the default runs, which returns
         * false and shows no chooser.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            if (mOpenFileChooserCallBack != null) {
                mOpenFileChooserCallBack.showFileChooserCallBack(filePathCallback);
                return true;
            }
            return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }

        /**
         * These are not overrides: older WebViews find these methods by name in these three forms.
         * All three route to the handler with the accept type.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            if (mOpenFileChooserCallBack != null) {
                mOpenFileChooserCallBack.openFileChooserCallBack(uploadMsg, acceptType);
            }
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            openFileChooser(uploadMsg, "");
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openFileChooser(uploadMsg, acceptType);
        }

    }

    /**
     * Routes navigations and reacts to page loads and errors.
     */
    final class MyWebViewClient extends WebViewClient {

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            url = url.replaceAll("%2F", "/");
            LogUtils.e("YTWebViewActivity", "UrlLoading LOLLIPOP =" + url);
            if (onOverrideUrlLoading(view, url)) {
                return true;
            }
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
            } else {
                Uri uri = Uri.parse(url);
                String host = uri.getHost();
                if (url.startsWith(LEYU_PROTOCOL)) {
                    processLeyuUri(uri, host);
                    return true;
                } else if (url.startsWith("pptv")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (isInstall(intent)) {
                        startActivity(intent);
                        return true;
                    }
                    return super.shouldOverrideUrlLoading(view, request);
                } else {
                    return true;
                }
            }
            return false;
        }

        /**
         * Form used by older WebViews, with the same routing as above keyed on the string url.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            url = url.replaceAll("%2F", "/");
            LogUtils.e("YTWebViewActivity", "UrlLoading =" + url);
            if (onOverrideUrlLoading(view, url)) {
                return true;
            }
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
            } else {
                Uri uri = Uri.parse(url);
                String host = uri.getHost();
                if (url.startsWith(LEYU_PROTOCOL)) {
                    processLeyuUri(uri, host);
                    return true;
                } else if (url.startsWith("pptv")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (isInstall(intent)) {
                        startActivity(intent);
                        return true;
                    }
                    return super.shouldOverrideUrlLoading(view, url);
                } else {
                    return true;
                }
            }
        }

        /**
         * The host is lowercased before the switch, so goback and open match in any letter case.
         * Query values arrive already decoded by Uri.
         */
        private void processLeyuUri(Uri uri, String host) {
            if (!TextUtils.isEmpty(host)) {
                switch (host.toLowerCase()) {
                    case ACTION_GOBACK:
                        // Only refresh=1 sets the result; the activity finishes either way.
                        if ("1".equals(uri.getQueryParameter("refresh"))) {
                            Intent data = new Intent();
                            data.putExtra(RESULT_KEY_REFRESH, true);
                            setResult(RESULT_OK, data);
                        }
                        finish();
                        break;
                    case ACTION_OPEN:
                        String targetUri = uri.getQueryParameter("uri");
                        if (targetUri != null) {
                            if (targetUri.startsWith(URI_PREFIX_APP)) {
                                // postMessage passes the key to getH5RequestData, which asks the
                                // page which request to run.
                                if (URI_POSTMESSAGE.equals(targetUri)) {
                                    String key = uri.getQueryParameter("key");
                                    getH5RequestData(key);
                                } else if (URI_STATUSBAR.equals(targetUri)) {
                                    String height = uri.getQueryParameter("height");
                                    String width = uri.getQueryParameter("width");
                                    String white = uri.getQueryParameter("white");
                                    // The page height is scaled to device pixels as height times
                                    // WIDTH divided by width, in integer math: height 200, width
                                    // 375 and WIDTH 1080 give 576. If white is missing, parseInt
                                    // throws before topDarkHeight is assigned, and the catch
                                    // leaves everything unchanged.
                                    if (height != null && height.length() > 0 && width != null && width.length() > 0) {
                                        try {
                                            int hight = Integer.parseInt(height);
                                            int w = Integer.parseInt(width);
                                            int isW = Integer.parseInt(white);//0:黑色，1：白色
                                            if (!needHideH5Bar) {
                                                if (w > 0) {
                                                    topDarkHeight = hight * WxApplication.WIDTH / w;
                                                }
                                                if (topDarkHeight > 0 || isW > 0) {//需要改变状态栏颜色
                                                    BaseActivity.setStatusBarColor(mContext, Color.TRANSPARENT, true);
                                                }
                                            }
                                        } catch (NumberFormatException ne) {
                                            ne.printStackTrace();
                                        }
                                    }
                                } else if (URI_SHARE.equals(targetUri)) {
                                    // Types 0 to 3 share the fixed app message directly. Any other
                                    // value opens the share sheet, or on the guess page a
                                    // screenshot share.
                                    String shareType = uri.getQueryParameter("Type");
                                    if ("0".equals(shareType)) {
                                        shareDirect(0);
                                    } else if ("1".equals(shareType)) {
                                        shareDirect(1);
                                    } else if ("2".equals(shareType)) {
                                        shareDirect(2);
                                    } else if ("3".equals(shareType)) {
                                        shareDirect(3);
                                    } else {
                                        if (finalLoadUrl.contains("guessActivity/index.html#/pages/GuessActivity/GuessActivity")) {
                                            // On the guess page a screenshot of the WebView is
                                            // shared instead: the saved JPEG path goes to the
                                            // popup with share type 2.
                                            String filePath = getCaptureFile();
                                            if (!TextUtils.isEmpty(filePath)) {
                                                CustorSharePopuView shareSheet_t = new CustorSharePopuView(mContext, true, filePath);
                                                shareSheet_t.setShareType(2);
                                                if (lyH5Share != null) {
                                                    shareSheet_t.setShareID(lyH5Share.getId());
                                                }
                                            }
                                        } else {
                                            showShare();
                                        }
                                    }
                                } else if (URI_EXPERTFLOWSTATE.equals(targetUri)) {
                                    String expert_id = uri.getQueryParameter("expertId");
                                    String isFlow = uri.getQueryParameter("isFlow");
                                    // Gson writes the two fields as expertId and isFlow, and the
                                    // JSON goes out through BroadCastUtils; the receiver's
                                    // h5_expert_flow_change case forwards such payloads to the
                                    // page's BackRefresh.
                                    ExpertFlow flow = new ExpertFlow(expert_id, isFlow);
                                    String expertInfo = new Gson().toJson(flow);
                                    BroadCastUtils.sendH5ExpertFlowChange(mContext, expertInfo);
                                } else if (URI_SIGNREMIND.equals(targetUri)) {
                                    // The state parameter is read as a boolean, false when absent,
                                    // and stored under signremind_state.
                                    boolean remindSign = uri.getBooleanQueryParameter("state", false);
                                    mShareUtil.setValue("signremind_state", remindSign);
                                } else if (URI_OPENINDEX.equals(targetUri)) {
                                    Intent intent = new Intent();
                                    intent.setClassName(YTWebViewActivity.this.mContext, "valmenex.com.leray.activity.IndexActivity");
                                    mContext.startActivity(intent);
                                } else if (URI_BIND_PHONE.equals(targetUri)) {
                                    // needRefresh makes onResume refresh this page when the user
                                    // comes back.
                                    BindPhoneActivity.lauch(YTWebViewActivity.this.mContext);
                                    needRefresh = true;
                                } else if (URI_SHARE_INVITE.equals(targetUri)) {
                                    lauchInvite(YTWebViewActivity.this.mContext);
                                    needRefresh = true;
                                } else if (URI_SHIFTNAV.equals(targetUri)) {//切换标题
                                    // Values of title are listed in the TITLE_ constants; an
                                    // unknown or missing value leaves the bar unchanged.
                                    titleKey = uri.getQueryParameter("title");
                                    switchTitle();
                                } else if (URI_WATCHVIDEO.equals(targetUri)) {
                                    Intent intent = new Intent();
                                    intent.setClassName(YTWebViewActivity.this.mContext, CLASS_INDEXACTIVITY);
                                    intent.putExtra("tab", TAB_SMALLVIDEO);
                                    mContext.startActivity(intent);
                                } else if (URI_WATCHVIDEO1.equals(targetUri)) {
                                    Intent intent = new Intent();
                                    intent.setClassName(YTWebViewActivity.this.mContext, CLASS_INDEXACTIVITY);
                                    intent.putExtra("tab", TAB_INDEXVIDEO);
                                    mContext.startActivity(intent);
                                } else if (URI_FOLLOWLERAY.equals(targetUri)) {
                                    //权威专家页面
                                    String url = "tipsList/index.html#/pages/Common/Expert/Expert";
                                    YTWebViewActivity.lauchYT(YTWebViewActivity.this.mContext, url);
                                } else if (targetUri.startsWith(URI_ZHIFUBAO)) {
                                    String aliPayId = uri.getQueryParameter("appId");
                                    OperationManagementTools.launchAlipay(YTWebViewActivity.this.mContext, aliPayId);
                                } else if (URI_FOLLOWTEAM.equals(targetUri)) {
                                    //跳转到关注球队页面
                                    HomeTeamActivity.lauch(YTWebViewActivity.this.mContext);
                                } else if (URI_MYWALLET.equals(targetUri)) {
                                    //我的钱包
                                    YTWebViewActivity.lauchWallet(YTWebViewActivity.this.mContext);
                                } else if (URI_FOLLOW_LIVE.equals(targetUri)) {
                                    //关注直播
                                    String luckyBroId = uri.getQueryParameter("luckyBroId");
                                    String tabIndex = uri.getQueryParameter("tabIndex");
                                    if (TextUtils.isEmpty(luckyBroId)) {
                                        LiveAuthorMoreActivity.launch(YTWebViewActivity.this.mContext);
                                    } else {
                                        SLivePlayerDetailsActivity2.launch(YTWebViewActivity.this.mContext, luckyBroId, tabIndex);
                                    }
                                } else if (URI_FISHBA.equals(targetUri)) {
                                    Intent intent = new Intent();
                                    intent.setClassName(YTWebViewActivity.this.mContext, CLASS_INDEXACTIVITY);
                                    intent.putExtra("tab", TAB_FISHBA);
                                    mContext.startActivity(intent);
                                } else if (URI_SYSTEM_SET.equals(targetUri)) {
                                    NotificationUtils.inSystemNotification(getPackageName(), mContext);
                                }
                            } else {
                                // Non-app targets are pages. Every query parameter except uri is
                                // re-attached to the target, so uri=P&a=1&b=2 becomes P?a=1&b=2.
                                // Values are appended as decoded text, not encoded again.
                                StringBuilder builder = new StringBuilder();
                                Set<String> queryNameArray = uri.getQueryParameterNames();
                                for (String queryName : queryNameArray) {
                                    if ("uri".equals(queryName)) {
                                        continue;
                                    }
                                    String value = uri.getQueryParameter(queryName);
                                    if (builder.length() == 0) {
                                        builder.append("?");
                                    } else {
                                        builder.append("&");
                                    }
                                    builder.append(queryName + "=" + value);
                                }
                                targetUri = targetUri + builder;
                                // Absolute web addresses open in the plain style and anything else
                                // as an H5 server page. Address editing and points exchange set
                                // needRefresh so this page refreshes afterwards.
                                if (targetUri.startsWith("http:") || targetUri.startsWith("https:")) {
                                    lauch(YTWebViewActivity.this.mContext, targetUri);
                                } else {
                                    if (targetUri.contains("djyUserConfig/index.html#/pages/Member/MyWallet/MyBuyerAddress/AddOrEditBuyerAddress") ||
                                            targetUri.contains("djyUserConfig/index.html#/pages/Member/MyWallet/IntegralExchange/IntegralExchange")) {
                                        needRefresh = true;
                                    }
                                    lauchYT(YTWebViewActivity.this.mContext, targetUri);
                                }
                            }
                        }
                        break;
                }
            }
        }

        public void onPageStarted(WebView view, String s, Bitmap bitmap) {
            super.onPageStarted(view, s, bitmap);
        }

        /**
         * Marks the first load as done, shows the popup button and puts the launch url, not
         * finalLoadUrl, in the address field. Without network the bar is hidden at once. Otherwise
         * the hide waits 500 ms and is skipped while an H5 request runs, since that request's own
         * callbacks hide the bar.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            isLoadFinish = true;
            web_IvShare.setVisibility(View.VISIBLE);
            web_tv_title.setText(YTWebViewActivity.this.url);
            super.onPageFinished(view, url);
            if (!NetworkUtil.isNetworkAvailable(mContext)) {//没有网络
                progressbar.hide();
                lastProgress = 0;
                llLoading.setVisibility(View.GONE);
            }
            if (!networkLoading) {
                myHandler.postDelayed(progressHide, 500);
            }
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            llLoading.setVisibility(View.GONE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                LogUtils.e("YTWebViewActivity", "onReceivedError code=" + error.getErrorCode() + " ;" + error.getDescription());
            }
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            CertifiUtils.OnCertificateOfVerification(handler, view.getUrl());
        }
    }

    /**
     * Prefix for FROM_WEB loads; the encoded target address is appended as its url value.
     */
    private String preHost = "https://proxy.example?url=";
    /**
     * Set when a native screen opened from a link can change what this page shows; consumed in
     * onResume.
     */
    private boolean needRefresh = false;

    /**
     * Works as a two-step exchange. The page's getH5Message(key) returns the request as JSON,
     * which is parsed into LyH5Data and sent through NetWorkFactory_2. The reply goes back under
     * the same key through returnH5Result, and networkLoading stays true in between so
     * onPageFinished does not hide the bar early.
     */
    private void getH5RequestData(String key) {
        evaluateYuliaoJS("getH5Message", key, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                final LyH5Data data = LyH5Data.objectFromData(value);
                // Nothing is sent when the answer does not parse into a request with a url.
                if (data == null || data.getUrl() == null) {
                    return;
                }
                if (isNeedLogin(data)) {
                    AccountActivity.lauch(mContext);
                } else {
                    myHandler.removeCallbacks(progressHide);
                    networkLoading = true;
                    NetWorkFactory_2.sendH5Request(mContext, data, new RequestService.ObjectCallBack<JsonElement>() {
                        @Override
                        public void onWin(BaseBean<JsonElement> result) {
                            networkLoading = false;
                            returnH5Result(data.getKey(), result.toJson(JsonElement.class));
                            myHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if( progressbar!=null ){
                                        progressbar.hide();
                                    }
                                    llLoading.setVisibility(View.GONE);
                                }
                            },500);
                        }

                        @Override
                        public void onFailed(Throwable ex, boolean isOnCallback) {
                            LogUtils.e("YTWebViewActivity", "sendH5Request onFailed=" + ex.getMessage());
                            networkLoading = false;
                            // A no-network failure reaches the page as an envelope with code 500
                            // and that message; other failures send the raw exception message.
                            if (ex != null && "没有网络".equals(ex.getMessage())) {
                                BaseBean<JsonElement> baseBean = new BaseBean<JsonElement>();
                                baseBean.setCode(500);
                                baseBean.setMsg("没有网络");
                                returnH5Result(data.getKey(), baseBean.toJson(JsonElement.class));
                            } else {
                                returnH5Result(data.getKey(), ex.getMessage());
                            }
                            myHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if( progressbar!=null ){
                                        progressbar.hide();
                                    }
                                    llLoading.setVisibility(View.GONE);
                                }
                            },500);
                        }

                        @Override
                        public void onCancel(Callback.CancelledException cex) {

                        }

                        @Override
                        public void onDone() {

                        }

                        @Override
                        public boolean onObjectCache(BaseBean<JsonElement> result) {
                            return false;
                        }

                    });
                }
            }
        });
    }

    /**
     * lyH5Share holds the share and header data returned by hideH5Navbar; it is null until then,
     * and share actions do nothing without it. networkLoading is true while an H5 request is in
     * flight. hasSetH5Info is set by setH5UserInfo.
     */
    private LyH5Share lyH5Share;
    private boolean networkLoading;
    private boolean hasSetH5Info = false;

    /**
     * Only the UserFav request needs a login, and only while logged out; every other key goes
     * through. data.getUrl() must not be null, which getH5RequestData checks first.
     */
    public static boolean isNeedLogin(LyH5Data data) {
        boolean is = false;
        String key = data.getUrl();
        if (!UserDataManager.isLogin()) {
            switch (key) {
                case "UserFav":
                    is = true;
                    break;
            }
        }
        return is;
    }

    /**
     * Passed to setNavbarHeight as JSON with navbar and width, both read when the object is
     * created.
     */
    class DevicesInfo {
        public DevicesInfo() {
        }

        public int navbar = style.statusBarHeight;
        public int width = WxApplication.WIDTH;
    }


    /**
     * Calls the page's hideH5Navbar and keeps the returned share data. On the odds page it shows
     * both team names around a VS title. A name longer than 10 characters drops to size 20, and
     * one of 9 or 10 to size 22, so a 9-letter home name gets 22. On the guess page the share icon
     * shows when iconshow is 1.
     */
    private void setH5Info() {
        evaluateYuliaoJS("hideH5Navbar", null, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if (!TextUtils.isEmpty(value)) {
                    lyH5Share = LyH5Share.objectFromData(value);
                    if (lyH5Share != null) {
                        if (finalLoadUrl.contains("editTips/index.html#/pages/OddsInfo/OddsInfo")) {
                            if (!TextUtils.isEmpty(lyH5Share.getHomeTeamName()) && !TextUtils.isEmpty(lyH5Share.getAwayTeamName())) {
                                tv_title.setText("VS");
                                MethodBean.setTextViewSize_26(tv_title);
                                tv_name_left.setVisibility(View.VISIBLE);
                                tv_name_right.setVisibility(View.VISIBLE);
                                tv_name_left.setPadding(0, 0, style.DP_20, 0);
                                tv_name_right.setPadding(style.DP_20, 0, 0, 0);
                                tv_name_left.setText(lyH5Share.getHomeTeamName());
                                tv_name_right.setText(lyH5Share.getAwayTeamName());
                                if (lyH5Share.getHomeTeamName().length() > 10) {
                                    MethodBean.setTextViewSize_20(tv_name_left);
                                } else if (lyH5Share.getHomeTeamName().length() > 8) {
                                    MethodBean.setTextViewSize_22(tv_name_left);
                                }
                                if (lyH5Share.getAwayTeamName().length() > 10) {
                                    MethodBean.setTextViewSize_20(tv_name_right);
                                } else if (lyH5Share.getAwayTeamName().length() > 8) {
                                    MethodBean.setTextViewSize_22(tv_name_right);
                                }
                            }
                        }
                        if (finalLoadUrl.contains("guessActivity/index.html#/pages/GuessActivity/GuessActivity")) {
                            if (lyH5Share.getIconshow().equals("1")) {
                                ivShare.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        });
        // setNavbarHeight is sent only when needHideH5Bar is false.
        if (!needHideH5Bar) {
            evaluateYuliaoJS("setNavbarHeight", new DevicesInfo(), null);
        }
    }

    /**
     * Marks the info as sent even when logged out, so the automatic send at 100 percent progress
     * happens only once; login broadcasts call this again.
     */
    private void setH5UserInfo() {
        hasSetH5Info = true;
        UserBean userBean = UserDataManager.getInstance().getUserData();
        if (UserDataManager.isLogin() && userBean != null) {
            H5UserInfo user = new H5UserInfo();
            user.userId = userBean.getUserId();
            evaluateYuliaoJS("setH5UserInfo", user, null);
        }
    }

    /**
     * Gson writes this as a single userId field for setH5UserInfo.
     */
    class H5UserInfo {
        public String userId;
    }


    /**
     * Sends the result wrapped in LyH5Result through returnH5Results, then reloads the share and
     * header data 500 ms later through setH5Info.
     */
    private void returnH5Result(String key, String t) {
        evaluateYuliaoJS("returnH5Results", new LyH5Result(key, t), null);
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setH5Info();
            }
        }, 500);
    }

    private void navBackPage() {
        evaluateYuliaoJS("navBackPage", null, null);
    }

    private void navSaveDraft() {
        evaluateYuliaoJS("navSaveDraft", null, null);
    }

    private void h5BackRefresh() {
        evaluateYuliaoJS(BACK_REFRESH, null, null);
    }

    private void navHelp() {
        evaluateYuliaoJS(NAV_HELP, null, null);
    }

    /**
     * Builds a call on the page's yuliao object. null and the empty string give no argument, so
     * ("navHelp", null) runs javascript:yuliao.navHelp(). Other strings are single-quoted, so
     * "it's" becomes 'it\'s'. Any other object is sent as Gson JSON, and a DevicesInfo becomes
     * setNavbarHeight with navbar and width fields. The page's JSON-encoded return value reaches
     * callback when one is given.
     */
    protected void evaluateYuliaoJS(String fuc, Object obj, ValueCallback<String> callback) {
        if (obj == null) {
            obj = "";
        }
        String func = null;
        if (obj instanceof String) {
            if ("".equals(obj)) {
                func = fuc + "()";
            } else {
                // escape the text so it stays inside the single-quoted JS string
                String param = ((String) obj).replace("\\", "\\\\").replace("'", "\\'")
                        .replace("\n", "\\n").replace("\r", "\\r");
                func = fuc + "('" + param + "')";
            }
            LogUtils.e("YTWebViewActivity", "evaluateJavascript fuc=" + fuc + " ;param=" + (String) obj);
        } else {
            func = fuc + "(" + new Gson().toJson(obj) + ")";
            LogUtils.e("YTWebViewActivity", "evaluateJavascript fuc=" + fuc + " ;param=" + new Gson().toJson(obj));
        }
        String finalFunc = func;
        webview.evaluateJavascript("javascript:yuliao." + finalFunc, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                LogUtils.e("YTWebViewActivity", "evaluateJavascript fuc=" + fuc + " ;onReceiveValue=" + value);
                if (callback != null) {
                    callback.onReceiveValue(value);
                }
            }
        });
    }

    /**
     * Params built from the launch extras in onCreate, read by load() for its url. The share sheet
     * uses getShareParams() instead.
     */
    private Platform.ShareParams shareParams;

    /**
     * Uses the page's share data and needs lyH5Share. The share type is 2 on the guess page, 1 on
     * the invite page with the recommend code as id, and 3 elsewhere with the page's id.
     */
    private void showShare() {
        Platform.ShareParams shareParams = getShareParams();
        if (shareParams != null) {
            CustorSharePopuView shareSheet_t = new CustorSharePopuView(mContext, shareParams, true);
            if (finalLoadUrl != null) {
                if (finalLoadUrl.contains("guessActivity/index.html#/pages/GuessActivity/GuessActivity")) {
                    shareSheet_t.setShareID(lyH5Share.getId());
                    shareSheet_t.setShareType(2);
                } else if (finalLoadUrl.contains("djyInviteFriend/index.html#/pages/Member/InviteFriend/InviteFriend")) {
                    shareSheet_t.setShareID(lyH5Share.getRecommendCode());
                    shareSheet_t.setShareType(1);
                } else {
                    shareSheet_t.setShareID(lyH5Share.getId());
                    shareSheet_t.setShareType(3);
                }
            } else {
                shareSheet_t.setShareID(lyH5Share.getId());
                shareSheet_t.setShareType(3);
            }
            shareSheet_t.setBackInfoListener(new CustorSharePopuView.BackInfoListener() {
                @Override
                public void onBack(String info) {
                    mContext.showToast(info);
                }
            });
        }
    }

    /**
     * Measuring with UNSPECIFIED specs gives the WebView's full content size, so the bitmap covers
     * the whole page. It is drawn in RGB_565 and written as JPEG at quality 80 to ly_guess.jpg in
     * external storage, replacing the last file. Returns the path, or null for a zero size or a
     * write error.
     */
    private String getCaptureFile() {
        webview.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = webview.getMeasuredWidth();
        int height = webview.getMeasuredHeight();
        if (width > 0 && height > 0) {
            Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas();
            canvas.setBitmap(picture);
            webview.draw(canvas);
            File file = new File(Environment.getExternalStorageDirectory(), "ly_guess.jpg");
            try {
                if (file.exists()) {
                    file.delete();
                }
                FileOutputStream fos = new FileOutputStream(file);
                picture.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                fos.flush();
                fos.close();
                return file.getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * The page's share url is used as url, title url and site url alike; the result is null
     * without lyH5Share.
     */
    private Platform.ShareParams getShareParams() {
        Platform.ShareParams shareParams = null;
        if (lyH5Share != null) {
            String url = lyH5Share.getShareurl();
            shareParams = OperationManagementTools.getShareParams(lyH5Share.getTitle(), url, url, lyH5Share.getContent(), url, lyH5Share.getImageurl());
        }
        return shareParams;
    }

    /**
     * Shares a fixed app-download message rather than the page. Values 0 to 2 pick a channel, 3
     * copies the page's share url, and other values fall back to the share sheet. Share id and
     * type follow showShare's rules without the guess-page case.
     */
    private void shareDirect(int i) {
        if (lyH5Share == null) {
            return;
        }
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setTitle("推荐一个我天天用的电竞鱼App给你，你试试看");
        shareParams.setUrl("https://h5static.example/djySinglePage/index.html#/pages/DownloadAPP/downloadAPP");
        shareParams.setText("电竞资讯、比赛、视频、分析、数据一手掌握");
        shareParams.setTitleUrl("https://h5static.example/djySinglePage/index.html#/pages/DownloadAPP/downloadAPP");
        shareParams.setSiteUrl("https://h5static.example/djySinglePage/index.html#/pages/DownloadAPP/downloadAPP");

        CustorSharePopuView shareSheet_t = new CustorSharePopuView(mContext, shareParams);
        if (finalLoadUrl != null) {
            if (finalLoadUrl.contains("djyInviteFriend/index.html#/pages/Member/InviteFriend/InviteFriend")) {
                shareSheet_t.setShareID(lyH5Share.getRecommendCode());
                shareSheet_t.setShareType(1);
            } else {
                shareSheet_t.setShareID(lyH5Share.getId());
                shareSheet_t.setShareType(3);
            }
        } else {
            shareSheet_t.setShareID(lyH5Share.getId());
            shareSheet_t.setShareType(3);
        }
        shareSheet_t.setBackInfoListener(new CustorSharePopuView.BackInfoListener() {
            @Override
            public void onBack(String info) {
                showToast(info);
            }
        });
        if (i == 0) {
            shareSheet_t.shareToWechat();
        } else if (i == 1) {
            shareSheet_t.shareToWechatFriend();
        } else if (i == 2) {
            shareSheet_t.shareToQQ();
        } else if (i == 3) {
            copyToClipboard(lyH5Share.getShareurl());
        } else {
            showShare();
        }
    }

    /**
     * Title taps counted in onClick, reset 1.5 s after the first one.
     */
    private int tapCount;

    private void copyToClipboard(String content) {
        MethodBean.copyToClipboard(mContext, content);
        showToast("已复制到粘贴板");
    }

    /**
     * Once a page has loaded, the page decides through listenBackEvent. The activity finishes when
     * the answer is empty, contains null (for instance when the function returns nothing), or
     * contains true; any other answer leaves back handling to the page. Before the first load, the
     * default back runs.
     */
    @Override
    public void onBackPressed() {
        if (isLoadFinish) {
            evaluateYuliaoJS("listenBackEvent", null, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    if (TextUtils.isEmpty(value) || value.contains("null") || value.contains("true")) {
                        YTWebViewActivity.this.finish();
                    }
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Adds userAgent, baseLanguage, the current time as t and ver. With language 1, a path ending
     * Expert/Expert becomes Expert/Expert?userAgent=valmenex_app_android&baseLanguage=1&t=
     * followed by the time and &ver= followed by versionCode. Since the page paths carry their
     * route after '#', these parameters land in the hash part.
     */
    private void loadYTUrl(String url) {
        if (url != null) {
            //userAgent拼接
            if (!url.contains("userAgent")) {
                if (url.contains("?")) {
                    url += ("&" + "userAgent=" + "valmenex_app" + '_' + "android");
                } else {
                    url += ("?" + "userAgent=" + "valmenex_app" + '_' + "android");
                }
            }
            if (!url.contains("baseLanguage")) {
                url += ("&" + "baseLanguage=" + mShareUtil.getValue("textType", 1));
            }
            url += ("&t=" + System.currentTimeMillis()) + "&ver=" + versionCode;
        }
        webview.loadUrl(url);
        finalLoadUrl = url;
        LogUtils.e("YTWebViewActivity", "webView loadUrl=" + finalLoadUrl);
    }

    /**
     * Appended as ver by loadYTUrl to every H5 server address.
     */
    public static int versionCode;

    /**
     * Checks the address by substring in this order and returns the native title; for some pages
     * it also sets tvRight, ivShare or the bar styling. The first match wins. Unknown pages give
     * an empty title, and an add/edit address with neither type=1 nor type=2 falls through to the
     * remaining checks.
     */
    private String getYTTitle(String url) {
        if (url.contains("tipsList/index.html#/pages/Detail/Unscramble/Unscramble")) {
            ivShare.setVisibility(View.VISIBLE);
            return "解读详情";
        }
        if (url.contains("tipsList/index.html#/pages/Detail/TipsExpert/TipsExpert")) {
            return "专家详情";
        }
        if (url.contains("tipsList/index.html#/pages/Common/Expert/Expert")) {
            return "专家";
        }
        if (url.contains("djyUserConfig/index.html#/pages/Member/MyWallet/Happyfishmoney/Happyfishmoney")) {
            return "乐鱼币";
        }
        if (url.contains("djyUserConfig/index.html#/pages/Member/MyWallet/homepages/homepages")) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText("资金明细");
            topView.setBackgroundResource(R.drawable.bg_money_top);
            tv_title.setAlpha(0);
            return "我的钱包";
        }
        if (url.contains("djyUserConfig/index.html#/pages/Member/MyWallet/AttendanceAward/AttendanceAward")) {
            // The task center draws a DP_215-tall header image behind a transparent bar and a
            // transparent WebView.
            MethodBean.setLayoutSize(iv_bgtop, 0, style.DP_215);
            iv_bgtop.setImageResource(R.drawable.bg_taskcenter_top);
            topView.setBackgroundColor(Color.TRANSPARENT);
            tv_title.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            iv_back.setImageResource(R.drawable.icon_back_black);
            webview.setBackgroundColor(Color.TRANSPARENT);
            rootView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_F2F2F2));
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText("规则");
            return "任务中心";
        }
        if (url.contains("djyUserConfig/index.html#/pages/Member/MyWallet/MyRedBox/MyRedBox")) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText("红包记录");
            return "我的红包";
        }
        if (url.contains("djyUserConfig/index.html#/pages/Member/MyWallet/RedBoxHistory/RedBoxHistory")) {
            return "红包记录";
        }
        if (url.contains("djyUserConfig/index.html#/pages/Member/MyWallet/MyPoints/MyPoints")) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText("积分明细");
            return "我的积分";
        }
        if (url.contains("djyUserConfig/index.html#/pages/Member/MyWallet/integralDetail/integralDetail")) {
            return "积分明细";
        }
        if (url.contains("djyUserConfig/index.html#/pages/Member/MyWallet/MyBuyerAddress/MyBuyerAddress")) {
            return "收货地址";
        }
        if (url.contains("djyUserConfig/index.html#/pages/Member/MyWallet/MyBuyerAddress/AddOrEditBuyerAddress")) {
            if (url.contains("type=1")) {
                return "添加新收货地址";
            } else if (url.contains("type=2")) {
                tvRight.setVisibility(View.VISIBLE);
                tvRight.setText("删除");
                return "编辑收货地址";
            }
        }
        if (url.contains("djyUserConfig/index.html#/pages/Member/MyWallet/MyBill/MyBill")) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText("筛选");
            return "账单";
        }
        if (url.contains("djyUserConfig/index.html#/pages/Detail/OrderPage/OrderPage")) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText("筛选");
            return "订单";
        }
        if (url.contains("djyUserConfig/index.html#/pages/Member/MyWallet/IntegralExchange/IntegralExchange")) {
            return "兑换乐鱼币";
        }
        if (url.contains("djyInviteFriend/index.html#/pages/Member/InviteFriend/InviteFriend")) {
            return "邀请好友";
        }
        if (url.contains("djyInviteFriend/index.html#/pages/Member/InviteFriend/Rules")) {
            return "活动规则";
        }
        if (url.contains("djyUserConfig/index.html#/pages/Member/MyWallet/MyLeYuBi/MyLeYuBi")) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText("明细");
            return "乐鱼币";
        }
        if (url.contains("djyUserConfig/index.html#/pages/Member/MyWallet/LeYuBiDetail/LeYuBiDetail")) {
            return "乐鱼币明细";
        }
        if (url.contains("djyUserConfig/index.html#/pages/Member/MyWallet/MyCoupon/MyCoupon")) {
            return "我的优惠券";
        }
        if (url.contains("guessActivity/index.html#/pages/Receive/Receive")) {
            return "电竞鱼";
        }
        if (url.contains("djyUserConfig/index.html#/pages/Member/MyWallet/instructions/instructions")) {
            return "使用说明";
        }
        if (url.contains("editTips/index.html#/pages/PutSuccess/PutSuccess")) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText("规则");
            return "";
        }
        if (url.contains("editTips/index.html#/pages/OddsInfo/OddsInfo")) {
            topView.setBackgroundResource(R.drawable.bg_top_pl);
            tv_title.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            iv_back.setImageResource(R.drawable.icon_back_white);
            setStatusBarColor(mContext, Color.TRANSPARENT, true);
            return "";
        }
        if (url.contains("editTips/index.html#/pages/MatchOddsList/MatchOddsList")) {
            return "详情赔率";
        }
        if (url.contains("editTips/index.html#/pages/expertAgreement/expertAgreement")) {
            return "专家解读和推荐服务协议";
        }
        if (url.contains("guessActivity/index.html#/pages/GuessActivity/GuessActivity")) {
            return "猜豪门胜负 赢百万现金";
        }
        if (url.contains("djyUserConfig/index.html#/pages/Member/MyWallet/redPacketRule/redPacketRule")) {
            return "红包使用规则";
        }
        if (url.contains("djyUserConfig/index.html#/pages/Member/MyWallet/couponRule/couponRule")) {
            return "优惠券使用规则";
        }
        if (url.contains("djyUserConfig/index.html#/pages/Member/MyWallet/Recharge/Recharge")) {
            return "乐鱼币充值服务协议";
        }
        if (url.contains("djyUserConfig/index.html#/pages/Member/MyWallet/LevelRule/LevelRule")) {
            return "等级规则";
        }
        return "";
    }

    /**
     * Acts on the launch url, so it follows the page the activity was opened for, not later
     * navigation inside it. Each page for which getYTTitle showed tvRight has a branch here; the
     * bill branch does nothing.
     */
    private void onTopRightClick() {
        if (url.contains("djyUserConfig/index.html#/pages/Member/MyWallet/homepages/homepages")) {
            WalletDetailActivity.launch(mContext);
        } else if (url.contains("djyUserConfig/index.html#/pages/Member/MyWallet/MyRedBox/MyRedBox")) {
            //红包记录
            String url_Red = "djyUserConfig/index.html#/pages/Member/MyWallet/RedBoxHistory/RedBoxHistory";
            YTWebViewActivity.lauchYT(mContext, url_Red);
        } else if (url.contains("djyUserConfig/index.html#/pages/Member/MyWallet/MyPoints/MyPoints")) {
            //明细
            String url_point = "djyUserConfig/index.html#/pages/Member/MyWallet/integralDetail/integralDetail";
            YTWebViewActivity.lauchYT(mContext, url_point);
        } else if (url.contains("djyUserConfig/index.html#/pages/Member/MyWallet/MyBill/MyBill")) {
            //筛选
        } else if (url.contains("djyUserConfig/index.html#/pages/Member/MyWallet/MyBuyerAddress/AddOrEditBuyerAddress")) {
            evaluateYuliaoJS(OPENSCREEN, null, null);
        } else if (url.contains("djyUserConfig/index.html#/pages/Detail/OrderPage/OrderPage")) {
            evaluateYuliaoJS(OPENSCREEN, null, null);
        } else if (url.contains("djyUserConfig/index.html#/pages/Member/MyWallet/MyLeYuBi/MyLeYuBi")) {
            //乐鱼币明细
            String url_PointDetail = "djyUserConfig/index.html#/pages/Member/MyWallet/LeYuBiDetail/LeYuBiDetail";
            YTWebViewActivity.lauchYT(mContext, url_PointDetail);
        } else if (url.contains("editTips/index.html#/pages/YuLiaoInfo/YuLiaoInfo")) {
            //保存预料内容
            navSaveDraft();
        } else if (url.contains("editTips/index.html#/pages/PutSuccess/PutSuccess")) {
            evaluateYuliaoJS(OPENSCREEN, null, null);
        } else if (url.contains("djyUserConfig/index.html#/pages/Member/MyWallet/AttendanceAward/AttendanceAward")) {
            //查看任务细则
            String url_signRule = "djyUserConfig/index.html#/pages/Member/MyWallet/SignRule/SignRule";
            YTWebViewActivity.lauchYT(mContext, url_signRule);
        }
    }

    /**
     * Works in two steps: the title value becomes a number from 0 to 3, then that number sets up
     * the bar. 0 is editing with a save button, 1 is the tab pair with a filter button, 3 is a
     * plain filter title and 2 hides the share icon. Unknown values stay at -1 and change nothing.
     */
    private void switchTitle() {
        if (TextUtils.isEmpty(titleKey)) {
            return;
        }
        int key = -1;
        switch (titleKey) {
            case TITLE_EDITPAGE: {//编辑预料
                key = 0;
                break;
            }
            case TITLE_TIPSINFO: {//切换成筛选
                key = 1;
                break;
            }
            case TITLE_HIDESHARE: {//隐藏分享按钮
                key = 2;
                break;
            }
            case TITLE_FILTERPAGE: {//赛事筛选
                key = 3;
                break;
            }
        }
        switch (key) {
            case 0: {//编辑预料
                tv_title.setVisibility(View.VISIBLE);
                tv_title.setText("编辑鱼料内容");
                tvRight.setVisibility(View.VISIBLE);
                tvRight.setText("保存");
                ll_title_match.setVisibility(View.GONE);
                break;
            }
            case 1: {//详情页面筛选
                tv_title.setVisibility(View.GONE);
                tvRight.setVisibility(View.VISIBLE);
                tvRight.setText("筛选");
                ll_title_match.setVisibility(View.VISIBLE);
                break;
            }
            case 3: {//赛事筛选页面
                tv_title.setText("筛选");
                tv_title.setVisibility(View.VISIBLE);
                tvRight.setVisibility(View.GONE);
                ll_title_match.setVisibility(View.GONE);
                break;
            }
            case 2: {//隐藏分享按钮
                ivShare.setVisibility(View.GONE);
                break;
            }
        }
    }

    /**
     * Returns a fixed recharge list as JSON in a code, status, data and msg envelope, with a
     * different list when Apiconst.isDebug is set. Each item carries id, name, coin, price,
     * giveType and giveValue.
     */
    private String getDefaultCoinRechargeList() {
        if (Apiconst.isDebug) {
            return "{\n" +
                    "\t\"code\": 200,\n" +
                    "\t\"status\": 1,\n" +
                    "\t\"data\": {\n" +
                    "\t\t\"userCoin\": 0.0000,\n" +
                    "\t\t\"list\": [{\n" +
                    "\t\t\t\"id\": \"1254604012854972417\",\n" +
                    "\t\t\t\"name\": \"100乐鱼币\",\n" +
                    "\t\t\t\"coin\": 100.0000,\n" +
                    "\t\t\t\"price\": 0.1000,\n" +
                    "\t\t\t\"giveType\": 0,\n" +
                    "\t\t\t\"giveValue\": 0.0000\n" +
                    "\t\t}, {\n" +
                    "\t\t\t\"id\": \"1255781368676225026\",\n" +
                    "\t\t\t\"name\": \"测试商品\",\n" +
                    "\t\t\t\"coin\": 10.0000,\n" +
                    "\t\t\t\"price\": 12.0000,\n" +
                    "\t\t\t\"giveType\": 0,\n" +
                    "\t\t\t\"giveValue\": 0.0000\n" +
                    "\t\t}, {\n" +
                    "\t\t\t\"id\": \"1260468588435738625\",\n" +
                    "\t\t\t\"name\": \"666乐鱼币\",\n" +
                    "\t\t\t\"coin\": 666.0000,\n" +
                    "\t\t\t\"price\": 3.0000,\n" +
                    "\t\t\t\"giveType\": 0,\n" +
                    "\t\t\t\"giveValue\": 0.0000\n" +
                    "\t\t}, {\n" +
                    "\t\t\t\"id\": \"1684964654131\",\n" +
                    "\t\t\t\"name\": \"50乐鱼币\",\n" +
                    "\t\t\t\"coin\": 50.0000,\n" +
                    "\t\t\t\"price\": 0.0100,\n" +
                    "\t\t\t\"giveType\": 1,\n" +
                    "\t\t\t\"giveValue\": 0.5000\n" +
                    "\t\t}, {\n" +
                    "\t\t\t\"id\": \"1684964654132\",\n" +
                    "\t\t\t\"name\": \"88乐鱼币\",\n" +
                    "\t\t\t\"coin\": 88.0000,\n" +
                    "\t\t\t\"price\": 88.0000,\n" +
                    "\t\t\t\"giveType\": 1,\n" +
                    "\t\t\t\"giveValue\": 0.5000\n" +
                    "\t\t}, {\n" +
                    "\t\t\t\"id\": \"1684964654133\",\n" +
                    "\t\t\t\"name\": \"128乐鱼币\",\n" +
                    "\t\t\t\"coin\": 128.0000,\n" +
                    "\t\t\t\"price\": 128.0000,\n" +
                    "\t\t\t\"giveType\": 0,\n" +
                    "\t\t\t\"giveValue\": 0.0000\n" +
                    "\t\t}, {\n" +
                    "\t\t\t\"id\": \"1684964654134\",\n" +
                    "\t\t\t\"name\": \"288乐鱼币\",\n" +
                    "\t\t\t\"coin\": 288.0000,\n" +
                    "\t\t\t\"price\": 288.0000,\n" +
                    "\t\t\t\"giveType\": 0,\n" +
                    "\t\t\t\"giveValue\": 0.0000\n" +
                    "\t\t}, {\n" +
                    "\t\t\t\"id\": \"1684964654135\",\n" +
                    "\t\t\t\"name\": \"588乐鱼币\",\n" +
                    "\t\t\t\"coin\": 588.0000,\n" +
                    "\t\t\t\"price\": 588.0000,\n" +
                    "\t\t\t\"giveType\": 0,\n" +
                    "\t\t\t\"giveValue\": 0.0000\n" +
                    "\t\t}]\n" +
                    "\t},\n" +
                    "\t\"msg\": \"成功\"\n" +
                    "}";
        }
        return "{\n" +
                "\t\"code\": 200,\n" +
                "\t\"status\": 1,\n" +
                "\t\"data\": {\n" +
                "\t\t\"userCoin\": 0.0000,\n" +
                "\t\t\"list\": [{\n" +
                "\t\t\t\"id\": \"1684964654131\",\n" +
                "\t\t\t\"name\": \"6乐鱼币\",\n" +
                "\t\t\t\"coin\": 6.0000,\n" +
                "\t\t\t\"price\": 6.0000,\n" +
                "\t\t\t\"giveType\": 0,\n" +
                "\t\t\t\"giveValue\": 0.0000\n" +
                "\t\t}, {\n" +
                "\t\t\t\"id\": \"1684964654132\",\n" +
                "\t\t\t\"name\": \"30乐鱼币\",\n" +
                "\t\t\t\"coin\": 30.0000,\n" +
                "\t\t\t\"price\": 30.0000,\n" +
                "\t\t\t\"giveType\": 0,\n" +
                "\t\t\t\"giveValue\": 0.0000\n" +
                "\t\t}, {\n" +
                "\t\t\t\"id\": \"1684964654133\",\n" +
                "\t\t\t\"name\": \"98乐鱼币\",\n" +
                "\t\t\t\"coin\": 98.0000,\n" +
                "\t\t\t\"price\": 98.0000,\n" +
                "\t\t\t\"giveType\": 0,\n" +
                "\t\t\t\"giveValue\": 0.0000\n" +
                "\t\t}, {\n" +
                "\t\t\t\"id\": \"1684964654134\",\n" +
                "\t\t\t\"name\": \"198乐鱼币\",\n" +
                "\t\t\t\"coin\": 198.0000,\n" +
                "\t\t\t\"price\": 198.0000,\n" +
                "\t\t\t\"giveType\": 0,\n" +
                "\t\t\t\"giveValue\": 0.0000\n" +
                "\t\t}, {\n" +
                "\t\t\t\"id\": \"1684964654135\",\n" +
                "\t\t\t\"name\": \"698乐鱼币\",\n" +
                "\t\t\t\"coin\": 698.0000,\n" +
                "\t\t\t\"price\": 698.0000,\n" +
                "\t\t\t\"giveType\": 0,\n" +
                "\t\t\t\"giveValue\": 0.0000\n" +
                "\t\t}, {\n" +
                "\t\t\t\"id\": \"1684964654136\",\n" +
                "\t\t\t\"name\": \"998乐鱼币\",\n" +
                "\t\t\t\"coin\": 998.0000,\n" +
                "\t\t\t\"price\": 998.0000,\n" +
                "\t\t\t\"giveType\": 0,\n" +
                "\t\t\t\"giveValue\": 0.0000\n" +
                "\t\t}, {\n" +
                "\t\t\t\"id\": \"1684964654137\",\n" +
                "\t\t\t\"name\": \"1998乐鱼币\",\n" +
                "\t\t\t\"coin\": 1998.0000,\n" +
                "\t\t\t\"price\": 1998.0000,\n" +
                "\t\t\t\"giveType\": 0,\n" +
                "\t\t\t\"giveValue\": 0.0000\n" +
                "\t\t}, {\n" +
                "\t\t\t\"id\": \"1684964654138\",\n" +
                "\t\t\t\"name\": \"3998乐鱼币\",\n" +
                "\t\t\t\"coin\": 3998.0000,\n" +
                "\t\t\t\"price\": 3998.0000,\n" +
                "\t\t\t\"giveType\": 0,\n" +
                "\t\t\t\"giveValue\": 0.0000\n" +
                "\t\t}]\n" +
                "\t},\n" +
                "\t\"msg\": \"成功\"\n" +
                "}";
    }

    /**
     * Hook for subclasses, checked before the built-in routing in both shouldOverrideUrlLoading
     * forms; returning true consumes the link.
     */
    protected boolean onOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    /**
     * Payload of the expert-follow broadcast; Gson writes its two public fields.
     */
    class ExpertFlow {
        public ExpertFlow(String expertId, String isFlow) {
            this.expertId = expertId;
            this.isFlow = isFlow;
        }

        public String expertId;
        public String isFlow;
    }

}
