/*
 * Application subclass whose onCreate runs once per process, before any activity, and sets up the
 * common app context, Alibaba push with its Huawei, Xiaomi and vivo channels, the notification
 * channel, activity tracking, screen metrics, the WeChat API, toasts and location. Most app-wide
 * state sits in public static fields that any class can read or write, such as screen sizes, the
 * login token, caches and flags. Every created activity stays in mActivityList until it is
 * destroyed, which lets exitApp finish them all before it releases PushUtils.
 */
package com.norrilin.nnleraylib.extend;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.huawei.HuaWeiRegister;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.alibaba.sdk.android.push.register.VivoRegister;
import com.baidu.location.BDLocation;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;
import com.hjq.toast.ToastUtils;
import com.hjq.toast.style.ToastBlackStyle;
import com.live.common.CommonAppContext;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.user.UserBean;
import com.norrilin.nnleraylib.net.PushUtils;
import com.norrilin.nnleraylib.utlis.LocationService;
import com.norrilin.nnleraylib.utlis.LogUtils;
import com.norrilin.nnleraylib.utlis.NotificationUtils;
import com.norrilin.nnleraylib.utlis.SharePreUtil;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.utlis.UserDataManager;
import com.norrilin.nnleraylib.utlis.ViewUtils;
import com.norrilin.nnleraylib.view.OperationSucceedToastInterceptor;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class WxApplication extends Application {
    public static boolean isXQM = false;


    /**
     * Returns the instance stored in onCreate, or null if the application's onCreate has not yet
     * reached that assignment.
     */
    public static WxApplication getInstance() {
        return instance;
    }

    public IWXAPI getiWXapi() {
        return iWXapi;
    }

    private static WxApplication instance;

    public static File DIR_CACHE;
    public static final int CACHE_SIZE_BYTES = 10 * 1024 * 1024;
    // 全局缓存
    public static Map<String, String> WX_PAGE_CACHE = new HashMap<>();
    private CommonAppContext commonAppContext;

    public static Uri indexActivityUri;
    public static String indexPushJson;
    //首页切换
    public static boolean isIndexLive = false;
    //上次打开过首页 是否为主activity 影响关闭逻辑
    public static boolean isMainActivityShowed = false;
    //话题单场code
    public static String singleCode = "";
    public static volatile boolean isAppShow = true;

    //屏幕宽度
    public static int WIDTH = 0;
    //屏幕高度
    public static int HEIGHT = 0;

    public static int DENSITYDPI=0;

    //底部导航栏
    public static int tabBarBottomHeight = 0;

    //首页内容区域高度 = 屏幕高度 - 底部导航栏高度
    public static int indexContentHeight = 0;
    //上下滑动部分内容高度 需要减去顶部bar的高度
    public static int topbarHeight = 0;

    public static String IMEI = "";
    public static String ANDROID_ID = "";

    public static String userToken = "";
    public static String userId = "";

    /**
     * The lifecycle callbacks from initLifecycle add activities in creation order and remove them
     * on destroy; exitApp walks the list.
     */
    public final LinkedList<Activity> mActivityList = new LinkedList<>();


    /**
     * Returns true at once if userToken is non-empty; otherwise it falls back to the stored user
     * from UserDataManager and caches that user's token. Example: with userToken empty, a stored
     * user gives true with the token copied in, and no stored user gives false. The copied token
     * is not checked, so true is returned even when the stored token is empty.
     */
    public static boolean isLogin() {
        if (TextUtils.isEmpty(userToken)) {
            UserBean userData = UserDataManager.getInstance().getUserData();
            if (userData == null) {
                return false;
            } else {
                userToken = userData.getUserToken();
            }
        }
        return true;
    }

    public static Map<String, String> blacklistMap = new HashMap<>();
    public static Map<String, String> customMap = new HashMap<>();

    public static boolean isWifi = false;
    public static boolean isOnline = false;

    public static final String KEY_PUSH_EXT = "key_push_ext";
    public static boolean isQsnOpen = false;
    public static boolean isAppTest = true;

    private IWXAPI iWXapi;

    public LocationService locationService;

    public BDLocation locationInfo;

    //状态栏高度
    public static int ACTION_HEIGHT = 0;

    /**
     * Activity.finish only requests closing, and the onActivityDestroyed removals arrive later
     * through the main looper, so when this runs on the main thread the loop does not see the list
     * change under it.
     */
    public void exitApp() {
        for (Activity activity : mActivityList) {
            activity.finish();
        }

        PushUtils.I().release();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        CommonAppContext.sInstance = this;
        commonAppContext = new CommonAppContext();
        commonAppContext.onCreate();

        // Assigned after commonAppContext.onCreate, so any getInstance call made from inside that
        // step returns null.
        instance = this;
        initCloudChannel(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationUtils.getI(this).createNotificationChannel();
        }
        registerActivityLifecycleCallbacks(ParallaxHelper.getInstance());

        initLifecycle();


        WIDTH = getResources().getDisplayMetrics().widthPixels;
        HEIGHT = getResources().getDisplayMetrics().heightPixels;
        DENSITYDPI= getResources().getDisplayMetrics().densityDpi;


        // Looks up the system status_bar_height dimen by name; an identifier of 0 would make
        // getDimensionPixelSize throw Resources.NotFoundException, which nothing here catches.
        ACTION_HEIGHT = this.getResources().getDimensionPixelSize(getResources().getIdentifier("status_bar_height", "dimen", "android"));

        ViewUtils.init(this);

        iWXapi = WXAPIFactory.createWXAPI(this, null);
        iWXapi.registerApp("YOUR_WECHAT_APP_ID");

        ToastUtils.init(this);

        ToastUtils.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, 100);

        initToastInterceptor();

        initLocation();


        // isQsnOpen is true exactly when SharePreUtil returns a non-empty getQsnPwd value, and it
        // is read once at startup.
        isQsnOpen = !TextUtils.isEmpty(new SharePreUtil(this).getQsnPwd());
    }

    private void initLocation() {
        // 定位初始化
        locationService = new LocationService(getApplicationContext());

    }

    private final static String NAVIGATION = "navigationBarBackground";

    //判断底部是否有导航栏
    public static boolean isNavigationBarExist(Activity activity) {
        // Checks only the decor view's direct children and returns true at the first child whose
        // id resolves to the entry name navigationBarBackground; a bar that is not yet attached
        // when this runs is reported as absent.
        ViewGroup vp = (ViewGroup) activity.getWindow().getDecorView();
        if (vp != null) {
            for (int i = 0; i < vp.getChildCount(); i++) {
                vp.getChildAt(i).getContext().getPackageName();

                // Children without an id (-1, View.NO_ID) are skipped because getResourceEntryName
                // would throw for them.
                if (vp.getChildAt(i).getId() != -1) {
                    if (NAVIGATION.equals(activity.getResources().getResourceEntryName(vp.getChildAt(i).getId()))) {
                        return true;
                    }
                }

            }
        }
        return false;
    }

    /**
     * Memoises into the static bottomBarHeight, so only the first call reads the system
     * navigation_bar_height dimen and later calls return the cached value for any activity.
     * Example: a dimen of 126 px is cached as 126, while a lookup that throws leaves -1 and caches
     * 130 instead. A value read as 0 is also cached, since only -1 triggers the fallback.
     */
    public static int getNavigationBarHeight(Activity activity) {
        if (-1 != bottomBarHeight) {
            return bottomBarHeight;
        }


        // A missing dimen gives identifier 0, and getDimensionPixelSize then throws
        // Resources.NotFoundException, which the empty catch swallows.
        try {
            Resources resources = activity.getResources();
            int id = resources.getIdentifier("navigation_bar_height",
                    "dimen", "android");
            //获取NavigationBar的高度
            bottomBarHeight = resources.getDimensionPixelSize(id);
        } catch (Exception e) {

        }

        // 默认安全距离 130 刘海屏幕
        if (-1 == bottomBarHeight) {
            bottomBarHeight = 130;
        }
        return bottomBarHeight;
    }

    //底部固定位置高度  决定性数字
    public static int bottomBarHeight = -1;

    /**
     * Installs a global interceptor that shows the custom view centred for a short duration at a y
     * offset of StyleNumbers' DP_217, with a black style for the toasts it lets through. Inflating
     * with a null parent means the layout root's own layout params are ignored.
     */
    private void initToastInterceptor() {
        /**
         * 自定义全局ToastStyle
         */
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.toast_operation_succeed, null);

        ToastUtils.setToastInterceptor(new OperationSucceedToastInterceptor().setDuration(Toast.LENGTH_SHORT).setView(view).setGravity(Gravity.CENTER)
                .setYOffset(StyleNumbers.I().DP_217)
                .setUnintercepStyle(new ToastBlackStyle(getApplicationContext())));
    }


    private void initLifecycle() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mActivityList.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                mActivityList.remove(activity);
            }
        });
    }

    /**
     * Registration with the Alibaba push service completes asynchronously, and its callbacks only
     * log, with the device id on success, so a failure does not stop startup. The vendor
     * registrations below run without waiting for that result.
     */
    private void initCloudChannel(Context applicationContext) {
        PushServiceFactory.init(applicationContext);
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.register(applicationContext, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                LogUtils.e("ali", "init cloudchannel success" + " id=" + pushService.getDeviceId());
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                LogUtils.e("ali", "init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });
        //华为
        HuaWeiRegister.register(this);

        //小米
        MiPushRegister.register(applicationContext, "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY");
        //vivo
        VivoRegister.register(applicationContext);
    }


}
