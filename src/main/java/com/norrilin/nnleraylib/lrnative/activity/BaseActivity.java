/*
 * Abstract base for the app's screens that layers shared overlays, dialogs and lifecycle plumbing
 * on top of AppCompatActivity. onCreate sets theme and status-bar flags, then attaches two
 * overlays to the window's decor view: a floating cast button driven by the UPnP cast manager, and
 * a FrameLayout that hosts sliding match-event cards. Broadcasts feed score cards, reward and
 * notification dialogs, push pop-ups and pay results into the screen. The base receiver lives from
 * onCreate to onDestroy, and the push receiver lives from onResume to onPause. Match cards share a
 * few vertical slots and a FIFO queue, so a new card waits until a slot frees.
 */
package com.norrilin.nnleraylib.lrnative.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.androidadvance.topsnackbar.TSnackbar;
import com.bumptech.glide.Glide;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;
import com.hjq.toast.ToastUtils;
import com.liuwei.android.upnpcast.NLUpnpCastManager;
import com.liuwei.android.upnpcast.controller.CastObject;
import com.liuwei.android.upnpcast.controller.ICastEventListener;
import com.liuwei.android.upnpcast.device.CastDevice;
import com.live.interfaces.LifeCycleListener;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.ConstantsBean;
import com.norrilin.nnleraylib.bean.LyBaseBean;
import com.norrilin.nnleraylib.bean.match.MatchAni;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.bean.match.MatchSettingBean;
import com.norrilin.nnleraylib.bean.match.TeamBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.bean.util.TimeUtils;
import com.norrilin.nnleraylib.event.PayResultEvent;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.interfaces.IPushOperations;
import com.norrilin.nnleraylib.lrnative.activity.circle.FishImageDetailsActivity;
import com.norrilin.nnleraylib.lrnative.activity.video.VideoPlayerActivity;
import com.norrilin.nnleraylib.lrnative.view.CustomDialogNew;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.PushUtils;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.BroadCastUtils;
import com.norrilin.nnleraylib.utlis.EasyPermissions;
import com.norrilin.nnleraylib.utlis.LRImgLoadUtil;
import com.norrilin.nnleraylib.utlis.LogUtils;
import com.norrilin.nnleraylib.utlis.NotificationUtils;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.utlis.SharePreUtil;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.CustomTitleBar;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;
import com.norrilin.nnleraylib.view.RewardDialog;
import com.norrilin.nnleraylib.view.remindialog.OnNegativeClickListener;
import com.norrilin.nnleraylib.view.remindialog.OnPositiveClickListener;
import com.norrilin.nnleraylib.view.remindialog.ReminderDialog;
import com.norrilin.nnleraylib.view.video.FloatingVideoManager;
import com.norrilin.nnleraylib.view.video.VideoPlayerManager;
import com.umeng.analytics.MobclickAgent;
import com.yhao.floatwindow.Miui;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import org.fourthline.cling.support.model.MediaInfo;
import org.fourthline.cling.support.model.PositionInfo;
import org.fourthline.cling.support.model.TransportInfo;
import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;
import org.xutils.common.Callback;

/**
 * Title：显示顶部信息的BaseActivity Describe：显示顶部信息的BaseActivity
 */
@ParallaxBack
public abstract class BaseActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks, IPushOperations {
    private ImageView back;
    private RelativeLayout baselayout;
    private View mView;
    /**
     * FIFO of cards waiting for a free slot. showTanKuang appends here while it is non-empty, so
     * later cards never overtake queued ones. nextAniView drains it one entry per freed slot.
     */
    private LinkedBlockingQueue<MatchAni> viewQueue = new LinkedBlockingQueue<>();
    /**
     * Listener from the latest checkPermission call. Each call replaces it, so permission results
     * go to whoever asked last.
     */
    private CheckPermListener mListener;
    /**
     * Created on the first qualifying reward broadcast and reused after that; finish dismisses it
     * and drops the reference.
     */
    private RewardDialog rewardDialog;
    private Dialog popNotifyDialog;
    private Dialog qsnLimitDialog;

    private static final long TOAST_TIME = 1500;

    /**
     * Paging window indices moved by loadMoveHeight: each call with start above zero shifts start
     * down by one and end up by one.
     */
    protected int start = 0;
    protected int end = 0;
    /**
     * Any non-zero value turns off the pre-Lollipop swipe-to-close gesture in dispatchTouchEvent.
     */
    protected int currentChildPage = 0;

    protected static int reSting = R.string.ask_again;

    private LRTextView titleView;

    private LRTextView righttext;
    /**
     * Main-thread Handler created in onCreate. It runs hideKeybord, the reward auto-dismiss, the
     * countdown timers and the network-time result, and onDestroy removes both timers from it.
     */
    public Handler myHandler;
    protected View nullSearch;
    private LRTextView leftText;
    /**
     * Empty by default; a non-empty value also turns off the custom swipe gesture in
     * dispatchTouchEvent.
     */
    protected String activityName = "";
    /**
     * Set to this in onCreate; several helpers return early while it is still null.
     */
    protected BaseActivity mContext;
    public SharePreUtil mShareUtil;

    protected String maxTime;
    protected String minTime;
    protected CustomDialogNew wrongView;

    /**
     * 加载框
     */
    private static Dialog loadingDialog;

    /**
     * 脚页的按钮
     */
    protected LRTextView footerTextView;
    /**
     * 脚页的图片
     */
    protected ImageView footerImageView;
    /**
     * 脚页的滚动条
     */
    protected ProgressBar footerProgressBar;
    /**
     * 头页的按钮
     */
    protected LRTextView headerTextView;
    /**
     * 头页的图片
     */
    protected ImageView headerImageView;
    /**
     * 头页的滚动条
     */
    protected ProgressBar headerProgressBar;

    /**
     * Gesture state for the pre-21 swipe-to-close. isOutScroll is cleared once a touch starts away
     * from the left edge, and isDragOut marks a drag that began near it. Both reset on ACTION_UP.
     */
    private boolean isOutScroll = true;
    private boolean isDragOut = false;

    /**
     * True between onResume and onPause; the score, notify and reward broadcast branches check it
     * before showing anything.
     */
    protected boolean isActivityShow;

    protected Dialog mDeviceDlg;
    protected View tvConnetedView = null;
    private ImageView tvDeviceName;
    private Switch autoPlayFloat;
    private Switch switchFloat;
    private LRTextView tvShowDeviceStatus;

    /**
     * Request code that checkPermission passes to EasyPermissions.
     */
    protected static final int RC_PERM = 123;
    /**
     * Loaded in initScoreTx with three raw clips, whose sound ids are kept in soundMap keyed by
     * resource id.
     */
    private SoundPool pool;
    private HashMap<Integer, Integer> soundMap = new HashMap<>();
    /**
     * One flag per card slot, where true means free. initScoreTx sizes the list; showTanKuang,
     * nextAniView and verAnimotion claim and release its entries.
     */
    private ArrayList<Boolean> positionList = new ArrayList<>();
    private FrameLayout flScorePop;
    /**
     * Pixel Y where cards start their slide, and the baseline that slot positions are measured
     * upward from; both are set in initScoreTx.
     */
    private float startY;
    private float firsrtBottomY;
    /**
     * Milliseconds a card stays on screen before its slot is freed.
     */
    private final long showDuration = 4 * 1000;
    /**
     * Time in ms at which the last scheduled card will start; showTanKuang uses it to keep card
     * starts at least 500 ms apart.
     */
    private long lastPostTime;

    public Snackbar mSnackbar;
    public static boolean canPlayList = true;
    protected LinearLayout llLoading;
    protected RelativeLayout rlNullData;
    protected LRTextView tvReload;
    protected RelativeLayout rlNoInternet;

    protected CustomTitleBar titleBar;
    protected List<LifeCycleListener> mLifeCycleListeners;//生命周期监听回调

    float downX;
    float downY;
    /**
     * Window decor view. The cast button and the card layer are added to it so they sit above the
     * content layout, and setXInit resets its horizontal offset.
     */
    ViewGroup decorView;

    protected StyleNumbers style_2 = StyleNumbers.getInstance();
    public void setCurrentChildPage(int currentChildPage) {
        this.currentChildPage = currentChildPage;
    }

    /**
     * Static, so the last connected device is shared by every screen and outlives activity
     * changes; onConnected sets it.
     */
    private static CastDevice deviceTv;
    /**
     * Puts the decor view back at x = 0, undoing any horizontal translation applied to it
     * elsewhere.
     */
    public void setXInit() {
        if (decorView != null) {
            decorView.setX(0);
        }
    }

    /**
     * Builds the bottom-sheet cast settings dialog once, then reuses it. Each call re-reads both
     * switches from preferences, so the dialog reflects values changed on other screens.
     * HIDE_FLOAT_TV defaults to false and AUTO_PLAY_TV defaults to true.
     */
    public void showTvSetting() {
        if (mDeviceDlg == null) {
            mDeviceDlg = new Dialog(this);
            View mMenu = LayoutInflater.from(mContext).inflate(R.layout.layout_tv_setting, null);
            switchFloat = (Switch) mMenu.findViewById(R.id.switchFloat);
            View floatLayout = mMenu.findViewById(R.id.floatLayout);
            // Tapping the whole row flips the switch, persists it, and immediately hides or shows
            // the floating cast button.
            floatLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switchFloat.setChecked(!switchFloat.isChecked());
                    mShareUtil.setValue("HIDE_FLOAT_TV", switchFloat.isChecked());
                    resetTvConetedView();
                }
            });
            autoPlayFloat = (Switch) mMenu.findViewById(R.id.autoPlayFloat);
            View autoPlayLayout = mMenu.findViewById(R.id.autoPlayLayout);
            autoPlayLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    autoPlayFloat.setChecked(!autoPlayFloat.isChecked());
                    mShareUtil.setValue("AUTO_PLAY_TV", autoPlayFloat.isChecked());
                }
            });
            RelativeLayout cancel = (RelativeLayout) mMenu.findViewById(R.id.tvCancel);
            // Stops playback before disconnecting, then refreshes the button; with no connection
            // it only shows a toast.
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (NLUpnpCastManager.getInstance().isConnected()) {
                        NLUpnpCastManager.getInstance().stop();
                        NLUpnpCastManager.getInstance().disconnect();
                        showToast("已断开");
                        resetTvConetedView();
                    } else {
                        showToast("当前没有连接任何投屏设备");
                    }
                }
            });
            tvShowDeviceStatus = (LRTextView) mMenu.findViewById(R.id.tv_quanxian);
            LRTextView finish = (LRTextView) mMenu.findViewById(R.id.tvFinish);
            finish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDeviceDlg.dismiss();
                }
            });
            // Full-width window pinned to the bottom with a transparent background, which gives
            // the dialog its bottom-sheet look.
            Window window = mDeviceDlg.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawableResource(R.color.transparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            DisplayMetrics dm = getResources().getDisplayMetrics();
            mDeviceDlg .setCancelable(true);
            lp.width = dm.widthPixels;
            window.setAttributes(lp);
            mDeviceDlg.setContentView(mMenu);
        }
        if (mDeviceDlg != null) {
            switchFloat.setChecked(mShareUtil.getValue("HIDE_FLOAT_TV", false));
            autoPlayFloat.setChecked(mShareUtil.getValue("AUTO_PLAY_TV", true));
            mDeviceDlg.show();
        }
    }

    /**
     * 添加Tv播放设备显示按钮
     */
    private void addTvDevice() {
        // Inflates the floating cast button, attaches it to the decor view, and registers
        // mBaseControlListener so connect and disconnect events refresh it; onDestroy undoes both.
        // Refreshing right away keeps the button hidden unless a device is already connected. It
        // needs decorView, mContext and mShareUtil, and the order of steps in onCreate sets all
        // three before this runs.
        tvConnetedView = LayoutInflater.from(mContext).inflate(R.layout.tv_device, null);
        tvDeviceName = (ImageView) tvConnetedView.findViewById(R.id.iv_tvDevice);
        View llDeviceTv = tvConnetedView.findViewById(R.id.ll_devicetv);
        llDeviceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTvSetting();
            }
        });
        decorView.addView(tvConnetedView);
        NLUpnpCastManager.getInstance().addCastEventListener(mBaseControlListener);

        if (!NLUpnpCastManager.getInstance().isConnected())
            resetTvConetedView();
        resetTvConetedView();
    }

    /**
     * Hides the cast button for screens that don't want it; a later resetTvConetedView, such as
     * the one in onResume, can show it again.
     */
    protected void hideConetedTvView() {
        if (tvConnetedView != null)
            tvConnetedView.setVisibility(View.GONE);
    }

    /**
     * Syncs the cast button and the settings dialog's status line with the cast manager. When
     * connected, it shows the stored device name, then hides the button if HIDE_FLOAT_TV is true
     * and shows it otherwise. When not connected, it hides the button and shows the idle message.
     * It requires tvConnetedView from addTvDevice, and overrides must call super.
     */
    @CallSuper
    protected void resetTvConetedView() {
        if (NLUpnpCastManager.getInstance().isConnected()) {
            if (tvShowDeviceStatus != null && deviceTv != null) {
                String deviceName = deviceTv.getName();
                tvShowDeviceStatus.setText(deviceName + " 已连接");
            }
            if (mShareUtil.getValue("HIDE_FLOAT_TV", false)) {
                tvConnetedView.setVisibility(View.GONE);
                return;
            }
            tvConnetedView.setVisibility(View.VISIBLE);
        } else {
            tvConnetedView.setVisibility(ImageView.GONE);
            if (tvShowDeviceStatus != null) {
                tvShowDeviceStatus.setText("当前没有连接任何投屏设备");
            }
        }
    }

    /**
     * Only connect and disconnect are acted on; every other cast event is ignored here.
     */
    private ICastEventListener mBaseControlListener = new ICastEventListener() {
        @Override
        public void onConnecting(CastDevice mCastDevice) {

        }

        @Override
        public void onConnected(CastDevice mCastDevice, TransportInfo transportInfo, MediaInfo mediaInfo, int currentPosition) {
            // Stores the device before refreshing so the status text can show its name, then hands
            // off to the onConnetTv hook.
            tvConnetedView.setVisibility(View.VISIBLE);
            deviceTv = mCastDevice;
            resetTvConetedView();
            onConnetTv();
        }

        @Override
        public void onCast(CastObject mCastObject) {

        }

        @Override
        public void onUpdatePositionInfo(PositionInfo mPositionInfo) {
        }

        @Override
        public void onPause() {
        }

        @Override
        public void onStop() {
        }

        @Override
        public void onDisconnect() {
            resetTvConetedView();
        }

        @Override
        public void onSeekTo(long mProgress) {
        }

        @Override
        public void onError(String error) {
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onVolume(int mProgress) {
        }

        @Override
        public void onBrightness(int mProgress) {
        }
    };

    /**
     * True while the activity is neither finishing nor destroyed; isDestroyed needs API 17.
     */
    public boolean canUseUI() {
        return !this.isFinishing() && !this.isDestroyed();
    }




    /**
     * A touch-down outside mSnackbar's bounds dismisses it, and the event then continues through
     * the rest of this method. Below API 21, on screens with an empty activityName and
     * currentChildPage 0, it also runs a swipe-right-to-close gesture. From API 21 on, events pass
     * straight to super.
     */
    @CallSuper
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mSnackbar != null && mSnackbar.isShown()) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                Rect rect = new Rect();
                mSnackbar.getView().getHitRect(rect);
                if (!rect.contains((int)ev.getX(),(int)ev.getY())) {
                    mSnackbar.dismiss();
                }
            }
        }

        if (TextUtils.isEmpty(activityName) && currentChildPage == 0) {
            if (Build.VERSION.SDK_INT >= 21) {
                return super.dispatchTouchEvent(ev);
            } else {// 增加手势滑出关闭的功能
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    downX = ev.getX();
                    downY = ev.getY();
                } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                    float abY = ev.getY();
                    float abX = ev.getX() - downX;
                    // A drag only counts if it started in the left tenth of the screen. For
                    // example, with WIDTH 1080 the touch-down must be at x 108 or less; otherwise
                    // the gesture is dropped for this touch.
                    if (!isDragOut && downX > WxApplication.WIDTH / 10) {
                        isOutScroll = false;
                        return super.dispatchTouchEvent(ev);
                    }
                    // Rightward moves of a qualifying drag are consumed, so child views don't
                    // scroll while the page is being pulled.
                    if (abX > 0 && isOutScroll) {
                        isDragOut = true;
                        return true;
                    }

                } else if (ev.getAction() == MotionEvent.ACTION_UP) {
                    float abX = ev.getX() - downX;
                    // Closes the screen when the finger travelled more than half the screen width,
                    // for example over 540 px with WIDTH 1080.
                    if (isOutScroll && abX > WxApplication.WIDTH / 2) {
                        finish();
                    }
                    isOutScroll = true;
                    isDragOut = false;
                }
                return super.dispatchTouchEvent(ev);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /*********** 使activity从透明转为不透明的方法 *****************/
    public static void convertActivityFromTranslucent(Activity activity) {
        // Calls the hidden Activity.convertFromTranslucent through reflection. If the lookup or
        // the call throws, the Throwable is swallowed and nothing changes.
        try {
            Method method = Activity.class.getDeclaredMethod("convertFromTranslucent");
            method.setAccessible(true);
            method.invoke(activity);
        } catch (Throwable t) {
        }
    }

    /**
     * Looks up the optional state views by id; a layout without them leaves the fields null, which
     * every show and hide method below tolerates. Each lookup has its own try, so one failed cast
     * doesn't skip the rest.
     */
    public void initUILoadingNull() {
        // 空数据布局
        try {
            rlNullData = (RelativeLayout) findViewById(R.id.ui_RlNull);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 无网络布局
        try {
            rlNoInternet = (RelativeLayout) findViewById(R.id.ui_RlNotInternet);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 正在加载布局
        try {
            llLoading = (LinearLayout) findViewById(R.id.ui_Loading);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 搜索结果为空
        try {
            nullSearch = findViewById(R.id.ui_search_null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /** 显示正在加载 */
    public void showUILoading() {
        // Each show method first hides all four state views, so at most one of loading, empty,
        // no-network and empty-search is visible at a time.
        hideAllUINullView();
        if (llLoading != null) {
            llLoading.setVisibility(LinearLayout.VISIBLE);
        }
    }
    /** 隐藏正在加载 */
    public void hideUILoading() {
        if (llLoading != null) {
            llLoading.setVisibility(LinearLayout.GONE);
        }
    }
    /** 显示空白数据 */
    public void showUINull() {
        hideAllUINullView();
        if (rlNullData != null) {
            rlNullData.setVisibility(RelativeLayout.VISIBLE);
        }
    }
    /** 隐藏空白数据 */
    public void hideUINull() {
        if (rlNullData != null) {
            rlNullData.setVisibility(RelativeLayout.GONE);
        }
    }
    /** 显示无网络连接 */
    public void showUINoInternet() {
        hideAllUINullView();
        if (rlNoInternet != null) {
            rlNoInternet.setVisibility(RelativeLayout.VISIBLE);
        }
    }
    /** 隐藏无网络连接 */
    public void hideUINoInternet() {
        if (rlNoInternet != null) {
            rlNoInternet.setVisibility(RelativeLayout.GONE);
        }
    }
    /** 显示搜索结果为空 */
    public void showUINoSearchResult() {
        hideAllUINullView();
        if (nullSearch != null) {
            nullSearch.setVisibility(RelativeLayout.VISIBLE);
        }
    }
    /** 隐藏搜索结果为空 */
    public void hideUINoSearchResult() {
        if (nullSearch != null) {
            nullSearch.setVisibility(RelativeLayout.GONE);
        }
    }
    /** 隐藏所有空View */
    public void hideAllUINullView() {
        hideUILoading();
        hideUINull();
        hideUINoInternet();
        hideUINoSearchResult();
    }

    /**
     * Registered in onCreate and unregistered in onDestroy, so it keeps receiving while the screen
     * is paused. The isActivityShow and isActivityTop checks stop background screens from
     * reacting.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) {
                return;
            }
            switch (intent.getAction()) {
                case "base_score_pop": {
                    // Score cards need the screen to be both visible and topmost, unlike the other
                    // cases, which accept either.
                    if (isActivityShow && isActivityTop()) {
                        showScoreTx(intent.getStringExtra("LIVEBEAN_KEY"));
                    }
                }
                break;
                case "base_notify_pop": {
                    // Offered only when system notifications are off; the last-shown time is
                    // recorded before the dialog opens.
                    if ((isActivityShow || isActivityTop()) && !NotificationUtils.isSysNotifyEnabled(mContext)) {
                        mShareUtil.updatePopNotifyLastTime();
                        showPopNotify();
                    }
                }
                break;
                case "base_reward_pop": {
                    if (isActivityShow || isActivityTop()) {
                        if (WxApplication.isLogin()) {
                            handleRewardBroadcast(intent);
                        }
                    }
                }
                break;
                case "weixin_pay_resp": {
                    // Relays the pay result code to EventBus subscribers; the code is -1 when the
                    // extra is missing.
                    int code = intent.getIntExtra("key_weixin_pay_respcode",-1);
                    EventBus.getDefault().post(new PayResultEvent(code));
                }
                break;
            }
        }
    };

    /**
     * Shows the reward dialog only when both title and content are non-empty, then schedules a
     * dismissal 2000 ms later. The delayed check does nothing if the dialog was already closed or
     * the activity has been destroyed.
     */
    private void handleRewardBroadcast(Intent intent) {
        String title = intent.getStringExtra("key_taskfinish_title");
        String content = intent.getStringExtra("key_taskfinish_content");
        if (!(TextUtils.isEmpty(title) || TextUtils.isEmpty(content))) {
            if (rewardDialog == null) {
                rewardDialog = new RewardDialog(mContext);
            }
            if (!isDestroyed()) {
                rewardDialog.show(title,content);
            }
            myHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (rewardDialog != null && rewardDialog.isShowing()) {
                        if (!isDestroyed()) {
                            rewardDialog.dismiss();
                        }
                    }
                }
            },2000);
        }
    }

    /**
     * 判断Activity是否是透明的或者浮动的主题,如果是浮动或者透明就不允许设置方向
     * @return
     */
    private boolean isTranslucentOrFloating(){
        // Reads the window style attributes through the internal styleable array and passes them
        // to ActivityInfo's hidden isTranslucentOrFloating method. Any reflection failure yields
        // false, in which case orientation requests go through.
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
     * 是否保持Activity自己的方向
     * @return
     */
    public boolean keepOrientationRequest() {
        // Override to return true when a translucent or floating screen on API 26 should still
        // apply orientation requests.
        return false;
    }

    /**
     * Sets screenOrientation in the activity's private ActivityInfo to UNSPECIFIED through
     * reflection, so the declared orientation no longer applies to this screen. Returns false if
     * the field can't be reached.
     */
    private boolean fixOrientation(){
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo activityInfo = (ActivityInfo) field.get(this);
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation){
        // Only API 26 exactly is filtered. On it, the request is dropped for translucent or
        // floating screens unless keepOrientationRequest opts in.
        if (Build.VERSION.SDK_INT==Build.VERSION_CODES.O && isTranslucentOrFloating() && !keepOrientationRequest()) {
            // 透明或浮动的Activity在8.0上不设置方向
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is chosen before super.onCreate so it is in place when the window is set up;
        // API 26 gets its own theme plus the orientation reset.
        if (Build.VERSION.SDK_INT==Build.VERSION_CODES.O) {
            setTheme(R.style.AppTheme_BaseO);
            fixOrientation();
        } else {
            setTheme(R.style.AppTheme_Base);
        }
        super.onCreate(savedInstanceState);
        // The list is created here; listeners added later through addLifeCycleListener receive the
        // callbacks that follow.
        mLifeCycleListeners = new ArrayList<>();
        for (LifeCycleListener listener : mLifeCycleListeners) {
            listener.onCreate();
        }
        FloatingVideoManager.instance().destroy(getClass());
        myHandler = new Handler();
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mContext = this;
        // wrongView is built up front from R.layout.wrong_layout so subclasses can show it without
        // inflating it themselves.
        this.wrongView = OperationManagementTools.customDialog(this, R.layout.wrong_layout);
        // API 19 and 20 get a translucent status bar. From API 21, that flag is cleared again in
        // favour of a transparent status-bar colour, full-screen layout and dark status-bar icons.
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // 不是视频播放界面则直接释放和隐藏
        if (!(this instanceof VideoPlayerActivity)) {
            VideoPlayerManager.instance().releaseVideoPlayer();
            VideoPlayerManager.instance().setLeaved(true);
        }

        // Must exist before addTvDevice, because resetTvConetedView reads HIDE_FLOAT_TV from it.
        mShareUtil = new SharePreUtil(this);

        // addTvDevice and initScoreTx both attach their overlays to decorView, so it has to be set
        // before they run.
        decorView = (ViewGroup)getWindow().getDecorView();
        addTvDevice();
        initScoreTx();
        // The actions come from the BroadCastUtils helpers; the receiver's switch decides what
        // each one does.
        IntentFilter filter = new IntentFilter();
        BroadCastUtils.addBaseNotifyPop(filter);
        BroadCastUtils.addBaseRewardPop(filter);
        BroadCastUtils.addWeixinPayResp(filter);
        registerReceiver(broadcastReceiver,filter);
    }

    protected void setFixAtionSize() {

    }

    /**
     * Forwards the event to the registered lifecycle listeners after the framework callback;
     * onStop and onRestart follow the same pattern.
     */
    @CallSuper
    @Override
    protected void onStart() {
        super.onStart();
        if (mLifeCycleListeners != null) {
            for (LifeCycleListener listener : mLifeCycleListeners) {
                listener.onStart();
            }
        }
    }

    @CallSuper
    @Override
    protected void onStop() {
        super.onStop();
        if (mLifeCycleListeners != null) {
            for (LifeCycleListener listener : mLifeCycleListeners) {
                listener.onStop();
            }
        }
    }

    @Override
    public void joinPushGroup() {
        // Only logs. onDestroy calls exitPushGroup, so overrides of that method run during
        // teardown.
        LogUtils.e("--- joinPushGroup()");
    }

    @Override
    public void exitPushGroup() {
        LogUtils.e("--- exitPushGroup()");
    }

    // 设置标题
    public void setTitles(String title) {
        // The content view must contain R.id.back_layout with the matching child. The container is
        // looked up once and cached for the other title-bar setters.
        if (baselayout == null) {
            baselayout = (RelativeLayout) findViewById(R.id.back_layout);
        }
        titleView = (LRTextView) baselayout.findViewById(R.id.title);
        titleView.setText(title);
    }

    // 设置右边文本
    public LRTextView setRightText(String title) {
        if (baselayout == null) {
            baselayout = (RelativeLayout) findViewById(R.id.back_layout);
        }
        righttext = (LRTextView) baselayout.findViewById(R.id.righttext);
        righttext.setText(title);
        return righttext;
    }

    // 设置左边文本
    public LRTextView setLeftText(String title) {
        if (baselayout == null) {
            baselayout = (RelativeLayout) findViewById(R.id.back_layout);
        }
        leftText = (LRTextView) baselayout.findViewById(R.id.lefttext);
        leftText.setText(title);
        return leftText;
    }

    // 设置返回
    public ImageView setBack() {
        // Wires the back icon to finish and returns it so callers can restyle it.
        if (baselayout == null) {
            baselayout = (RelativeLayout) findViewById(R.id.back_layout);
        }
        back = (ImageView) baselayout.findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        return back;
    }

    /**
     * Hides the empty, loading and no-network views, but leaves the empty-search view as it is.
     */
    protected void closeRefresh() {
        if (rlNullData != null) {
            rlNullData.setVisibility(View.GONE);
        }
        if (llLoading != null) {
            llLoading.setVisibility(View.GONE);
        }
        if (rlNoInternet != null) {
            rlNoInternet.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the outcome of checkPermission: superPermission when every permission is held,
     * accessSomePermission with the granted subset, and denidPermission with the refused ones.
     */
    public interface CheckPermListener {
        void superPermission();//有所有权限

        void accessSomePermission(List<String> perms);//有同意的权限

        void denidPermission(List<String> perms);//都没有同意
    }

    /**
     * 检查权限
     */
    public void checkPermission(boolean isReApply, CheckPermListener permListener,
                                int resString, @NonNull String... mPerms) {
        // Stores permListener first, then branches. If every permission is held, superPermission
        // is called at once. If some are missing and isReApply is true, EasyPermissions asks the
        // user under RC_PERM with resString as the rationale, and the answer arrives later through
        // onRequestPermissionsResult. Otherwise denidPermission receives every requested
        // permission, or null when none were passed.
        mListener = permListener;
        if (EasyPermissions.hasPermissions(this, mPerms)) {
            if (mListener != null) {
                mListener.superPermission();
            }
        } else {
            if (isReApply) {
                EasyPermissions.requestPermissions(BaseActivity.this,
                        getString(resString), RC_PERM, mPerms);
            } else {
                if (mListener != null) {
                    List<String> perms = null;
                    if (mPerms != null && mPerms.length > 0) {
                        perms = new ArrayList<>();
                        for (String perm : mPerms) {
                            perms.add(perm);
                        }
                    }
                    mListener.denidPermission(perms);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls back onPermissionsGranted,
        // onPermissionsAllGranted or onPermissionsDenied on this activity, and those forward to
        // mListener.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, BaseActivity.this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (mListener != null) {
            mListener.accessSomePermission(perms);
        }
    }

    @Override
    public void onPermissionsAllGranted() {
        if (mListener != null) {
            mListener.superPermission();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (mListener != null) {
            mListener.denidPermission(perms);
        }
    }

    public void requestPermsAgain(List<String> deniedPerms) {
        // Delegates to EasyPermissions with the settings prompt text and the button labels for the
        // given denied permissions.
        EasyPermissions.checkDeniedPermissionsNeverAskAgain(this,
                getString(R.string.perm_tip),
                R.string.setting, R.string.cancel, null,
                deniedPerms);
    }

    public void showToast(String text) {
        ToastUtils.show(text);
    }

    public void showOperationSucceedToast(String text) {
        // Prefixes the text with a fixed marker before showing it through ToastUtils.
        text = "tcmd:" + text;
        ToastUtils.show(text);
    }

    /** 隐藏系统软键盘 */
    public void hideKeybord() {
        // Posting to the handler defers the work to a later main-loop turn, after pending focus
        // changes. The keyboard is hidden only when the input method is active and some view has
        // focus, because its window token is needed.
        if (myHandler == null || mContext == null) {
            return;
        }
        myHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mContext == null) {
                    return;
                } else if (imm.isActive() && mContext != null
                        && mContext.getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(mContext.getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });
    }

    /**
     * 显示吐丝
     * @param resid
     */
    protected void showToast(int resid) {
        // Resolves the string resource and delegates to showToast(String); does nothing before
        // onCreate has set myHandler and mContext.
        if (myHandler == null || mContext == null) {
            return;
        }
        showToast(mContext.getResources().getString(resid));
    }

    /**
     * 软键盘管理类
     */
    protected InputMethodManager imm = null;

    protected int resultCount = 0;

    /**
     * 返回当前类
     */
    public void Back() {
        // Same as a system back press, so any onBackPressed override applies.
        onBackPressed();
    }

    /**
     * Unregisters the push receiver that onResume registers, keeping the two calls paired. It also
     * clears Glide's memory cache and lowers isActivityShow so broadcasts stop showing pop-ups;
     * the Umeng analytics pause mirrors the resume call.
     */
    protected void onPause() {
        WxApplication.isAppShow = false;
        isActivityShow = false;
        Glide.get(this).clearMemory();
        unregisterReceiver(socketPopupRecerver);
        super.onPause();

        if (mLifeCycleListeners != null) {
            for (LifeCycleListener listener : mLifeCycleListeners) {
                listener.onPause();
            }
        }
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {

        // Tears down what onCreate set up: the base receiver, the cast listener and the cast
        // button. It then removes both countdown runnables and closes the reward dialog. The
        // lifecycle list is nulled after its listeners get onDestroy, so later add calls are
        // ignored.
        unregisterReceiver(broadcastReceiver);
        exitPushGroup();
        NLUpnpCastManager.getInstance().removeCastEventListener(mBaseControlListener);
        removeDeviceView();
        if (myHandler != null) {
            myHandler.removeCallbacks(minuteTimer);
            myHandler.removeCallbacks(minuteTimer2);
        }
        Glide.get(this).clearMemory();
        if (rewardDialog != null && rewardDialog.isShowing()) {
            rewardDialog.dismiss();
        }
        if (mLifeCycleListeners != null) {
            for (LifeCycleListener listener : mLifeCycleListeners) {
                listener.onDestroy();
            }
            mLifeCycleListeners.clear();
            mLifeCycleListeners = null;
        }
        super.onDestroy();
    }

    private void removeDeviceView() {
        // Detaches the cast button that addTvDevice attached in onCreate.
        decorView.removeView(tvConnetedView);
    }

    /**
     * Filter for the push receiver, which is registered in onResume and removed in onPause.
     */
    IntentFilter intentFilter = new IntentFilter("pop");
    /**
     * Turns a "pop" broadcast into a top TSnackbar of indefinite length that closes on tap or
     * after 5 s. The p and id extras are required; t is the text, i the icon and dt the display
     * type, which defaults to 4. Tapping either the action or the bar opens the matching detail
     * screen through jumpToDetails.
     */
    private BroadcastReceiver socketPopupRecerver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (getWindow().getDecorView() == null) {
                return;
            }
            String action = intent.getAction();
            switch (action) {
                case "pop":
                    // Without both the p and id extras there is nothing to open, so nothing is
                    // shown.
                    if (TextUtils.isEmpty(intent.getStringExtra("p")) || TextUtils.isEmpty(intent.getStringExtra("id"))) {
                        return;
                    }
                    String publishDate = intent.getStringExtra("p");
                    String cid = intent.getStringExtra("id");
                    String titleContent = intent.getStringExtra("t");
                    String icon = intent.getStringExtra("i");
                    final int displayType = intent.getIntExtra("dt",4);
                    final TSnackbar snackbar = TSnackbar.make(getWindow().getDecorView(),intent.getStringExtra("t"),Snackbar.LENGTH_INDEFINITE);
                    snackbar.setAction("点击进入>>", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (snackbar.isShown()) {
                                snackbar.dismiss();
                            }
                            jumpToDetails(displayType,cid,publishDate,icon,titleContent);
                        }
                    });
                    View view = snackbar.getView();
                    // Recolours the bar and removes the library's default padding so the text
                    // fills it.
                    view.setBackgroundColor(getResources().getColor(R.color.color_fefefe));
                    //去掉原有的padding
                    view.setPadding(0, 0, 0, 0);
                    snackbar.setIconPadding(0);
                    view.setTop(0);
                    view.setBottom(0);
                    View snackbar_text_View = view.findViewById(com.androidadvance.topsnackbar.R.id.snackbar_text);
                    // The click handler, vibration and show call all sit inside this check, so no
                    // bar appears if the text view lookup fails.
                    if (snackbar_text_View instanceof TextView) {
                        TextView textView = (TextView) snackbar_text_View;
                        textView.setText(titleContent);
                        textView.setMaxLines(10);
                        textView.setTextColor(getResources().getColor(R.color.text_111111));
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (snackbar.isShown()) {
                                    snackbar.dismiss();
                                }
                                jumpToDetails(displayType,cid,publishDate,icon,titleContent);
                            }
                        });
                        Vibrator vibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);
                        // Vibrates for 3000 ms as the bar appears.
                        vibrator.vibrate(3 * 1000);
                        snackbar.show();
                        if (myHandler != null) {
                            // Dismisses the bar 5000 ms later if it is still on screen.
                            myHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    myHandler.removeCallbacks(this);
                                    if (snackbar.isShown()) {
                                        snackbar.dismiss();
                                    }
                                }
                            },5 * 1000);
                        }
                    }
            }
        }

        // Routes by display type. Type 6 opens image details, and 8, 9 and 10 open video details.
        // Anything else, including the default 4, opens the post details screen, which takes
        // publishDate and cid in that order.
        private void jumpToDetails(int displayType, String cid, String publishDate, String icon, String titleContent) {
            switch (displayType) {
                case 6:
                    FishImageDetailsActivity.lauch(mContext,cid,publishDate);
                    break;
                case 8:
                case 9:
                case 10:
                    VideoDetailActivity.lauch(mContext,cid,publishDate,icon,titleContent);
                    break;
                default:
                    DetailPostActivity2.lauch(mContext,publishDate,cid,0);
                    break;
            }
        }
    };

    /**
     * Seconds left in the countdown. minuteTimer and minuteTimer2 share it, and it is reset to 60
     * when either reaches zero.
     */
    private int MINUTES = 60;
    /**
     * Label the countdowns write to; a subclass must set it before posting either timer.
     */
    protected LRTextView tvCodeTime = null;

    /**
     * 每秒倒计时，结束后恢复为"重新获取"
     */
    protected Runnable minuteTimer = new Runnable() {
        @Override
        public void run() {
            // Each run decrements first, so the first tick after posting shows 59s. At zero the
            // label gets the retry text, is re-enabled, and the counter resets; otherwise the
            // runnable reposts itself one second later. Calling removeCallbacks first keeps only
            // one pending copy.
            MINUTES--;
            if (myHandler != null) {
                myHandler.removeCallbacks(BaseActivity.this.minuteTimer);
                if (MINUTES <= 0) {
                    tvCodeTime.setText("重新获取");
                    tvCodeTime.setEnabled(true);
                    tvCodeTime.setClickable(true);
                    MINUTES = 60;
                } else {
                    tvCodeTime.setText(MINUTES + "s");
                    myHandler.postDelayed(BaseActivity.this.minuteTimer, 1000);
                }
            }
        }
    };

    protected Runnable minuteTimer2 = new Runnable() {
        @Override
        public void run() {
            // Same countdown as minuteTimer, but during the count the label shows the retry text
            // with the remaining seconds in brackets.
            MINUTES--;
            if (myHandler != null) {
                myHandler.removeCallbacks(BaseActivity.this.minuteTimer2);
                if (MINUTES <= 0) {
                    tvCodeTime.setText("重新获取");
                    tvCodeTime.setEnabled(true);
                    tvCodeTime.setClickable(true);
                    MINUTES = 60;
                } else {
                    tvCodeTime.setText("重新获取（" + MINUTES + "s）");
                    myHandler.postDelayed(BaseActivity.this.minuteTimer2, 1000);
                }
            }
        }
    };

    protected boolean hasPause = false;

    @Override
    protected void onResume() {
        // Marks the screen visible and registers the push receiver before the framework callback.
        // The rest refreshes shared state: the cast button, the title bar, the app-visible flag,
        // the one-shot background-popup check, the Qsn limit and the server notification report.
        isActivityShow = true;
        Glide.with(this).resumeRequests();
        registerReceiver(socketPopupRecerver, intentFilter);
        super.onResume();

        if (mLifeCycleListeners != null) {
            for (LifeCycleListener listener : mLifeCycleListeners) {
                listener.onResume();
            }
        }
        MobclickAgent.onResume(this);

        resetTvConetedView();

        if (titleBar != null) {
            titleBar.getTitle().notifyData();
        }
        WxApplication.isAppShow = true;


        checkBackgroundActivityPermission();

        // Subclasses opt in through isQsnActivity; the dialog appears when
        // TimeUtils.isTimeQsnCanWatch returns false.
        if (isQsnActivity() && !TimeUtils.isTimeQsnCanWatch()) {
            showQsnLimit();
        }

        // After one successful report, the stored opened flag stops further calls.
        if (NotificationUtils.isSysNotifyEnabled(mContext) && WxApplication.isLogin()
                && !mShareUtil.isSystemNoticeOpened()) {
            tellServerNotificationEnable();
        }
    }

    /**
     * Override to return true for screens that are subject to the time check in onResume.
     */
    protected boolean isQsnActivity() {
        return false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        if (mLifeCycleListeners != null) {
            for (LifeCycleListener listener : mLifeCycleListeners) {
                listener.onReStart();
            }
        }
    }

    /**
     * Inflates a pull-to-refresh header in its idle state, with the logo shown and the spinner
     * hidden. Its parts are kept in the header fields so subclasses can switch them while
     * refreshing; each call replaces those fields.
     */
    public View createHeadView() {
        View headerView = View.inflate(BaseActivity.this, R.layout.layout_head, null);
        headerProgressBar = (ProgressBar) headerView.findViewById(R.id.pb_view);
        headerTextView = (LRTextView) headerView.findViewById(R.id.text_view);
        headerTextView.setText("下拉刷新");
        headerImageView = (ImageView) headerView.findViewById(R.id.image_view);
        headerImageView.setVisibility(View.VISIBLE);
        headerImageView.setImageResource(R.drawable.company_logo);
        headerProgressBar.setVisibility(View.GONE);
        return headerView;
    }

    /**
     * Load-more footer built the same way as the header, with its parts stored in the footer
     * fields.
     */
    public View createFooterView() {
        View footerView = LayoutInflater.from(this).inflate(R.layout.layout_footer, null);
        footerProgressBar = (ProgressBar) footerView.findViewById(R.id.footer_pb_view);
        footerImageView = (ImageView) footerView.findViewById(R.id.footer_image_view);
        footerTextView = (LRTextView) footerView.findViewById(R.id.footer_text_view);
        footerProgressBar.setVisibility(View.GONE);
        footerImageView.setVisibility(View.VISIBLE);
        footerImageView.setImageResource(R.drawable.company_logo);
        footerTextView.setText("上拉加载更多...");
        return footerView;
    }

    /**
     * After the next layout pass, the RecyclerView smoothly scrolls down by
     * MethodBean.calWidth(80); the listener removes itself, so this happens once. The start/end
     * shift runs immediately: start 3 and end 5 become 2 and 6, and at start 0 nothing changes.
     */
    protected void loadMoveHeight(final RecyclerView rv) {
        ViewTreeObserver vto = rv.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                rv.smoothScrollBy(0, MethodBean.calWidth(80));
            }
        });
        if (start > 0) {
            start--;
            end++;
        }
    }

    /**
     * Closes the reward and notification dialogs before the activity goes and drops them, so later
     * use recreates them.
     */
    @Override
    public void finish() {
        if (rewardDialog != null) {
            rewardDialog.dismiss();
            rewardDialog =null;
        }
        if (popNotifyDialog != null) {
            popNotifyDialog.cancel();
            popNotifyDialog = null;
        }
        super.finish();
    }

    /**
     * 从网络获取时间戳
     */
    protected void getNetTime(final NetTimeListener listener) {
        // Runs the request on a new thread and reads the response's Date header, with 5 s connect
        // and read timeouts. On success it stores that time in LyBaseBean.currentNetTime on the
        // main thread, but only if the activity is not destroyed. Any exception instead advances
        // the stored time by 60000 ms. In both cases the listener runs on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    URL url = new URL(com.norrilin.nnleraylib.net.Apiconst.toTestServer("http://www.time-source.example"));

                    URLConnection uc = url.openConnection();
                    uc.setReadTimeout(5 * 1000);// 5秒超时
                    uc.setConnectTimeout(5 * 1000);
                    uc.connect();
                    final long correctTime = uc.getDate();
                    if (myHandler != null && !isDestroyed()) {
                        myHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                LyBaseBean.currentNetTime = correctTime;
                                if (listener != null) {
                                    listener.onDone();
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    myHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            LyBaseBean.currentNetTime += 60 * 1000;
                            if (listener != null) {
                                listener.onDone();
                            }
                        }
                    });
                }

            }
        }).start();
    }

    /**
     * Called on the main thread after getNetTime has updated LyBaseBean.currentNetTime.
     */
    public interface NetTimeListener {
        void onDone();
    }

    /**
     * 透明状体栏
     *
     * @param activity
     * @param colorId
     */
    public static void setStatusBarColor(Activity activity, int colorId, boolean isBlackFont) {
        // On API 21 and above, makes the status bar transparent with content drawn under it, then
        // toggles the light-status-bar flag: isBlackFont true clears it, false sets it. API 19 and
        // 20 fall back to transparencyBar. Any exception is ignored.
        try {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(Color.TRANSPARENT);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

                View decorView = window.getDecorView();
                // Read after the reset above, so option starts from LAYOUT_STABLE combined with
                // LAYOUT_FULLSCREEN.
                int option = decorView.getSystemUiVisibility();
                if (isBlackFont) {
                    option &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    option |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decorView.setSystemUiVisibility(option);

            } else if (android.os.Build.VERSION.SDK_INT >= 19) {
                transparencyBar(activity);
            }
        } catch (Exception e) {
        }

    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @SuppressWarnings("unused")
    public static void transparencyBar(Activity activity) {
        // On API 21 and above, gives a transparent status bar with the layout behind it; on API 19
        // and 20, sets the translucent status flag; on older versions, changes nothing.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= 19) {
            activity.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

    }

    /**
     * Ignored for a null listener and after onDestroy, when the list is null. Duplicates are kept,
     * so a listener added twice gets each callback twice.
     */
    public void addLifeCycleListener(LifeCycleListener listener) {
        if (mLifeCycleListeners != null && listener != null) {
            mLifeCycleListeners.add(listener);
        }
    }

    public void addAllLifeCycleListener(List<LifeCycleListener> listeners) {
        if (mLifeCycleListeners != null && listeners != null) {
            mLifeCycleListeners.addAll(listeners);
        }
    }

    /**
     * Removes one occurrence of the listener; does nothing once the list has been nulled.
     */
    public void removeLifeCycleListener(LifeCycleListener listener) {
        if (mLifeCycleListeners != null) {
            mLifeCycleListeners.remove(listener);
        }
    }

    /**
     * Turns off the ParallaxBack swipe-back gesture for this screen; enableSwipeBack turns it on
     * again.
     */
    protected void disableSwipeBack() {
        ParallaxHelper.getParallaxBackLayout(this).setEnableGesture(false);
    }

    protected void enableSwipeBack() {
        ParallaxHelper.getParallaxBackLayout(this).setEnableGesture(true);
    }

    /**
     * Adds the card layer to the decor view and works out the slots, which stack upward from
     * firsrtBottomY in steps of style_2.DP_60. The space between that line and mid-screen sets the
     * slot count: height / DP_60, clamped to 3..5. For example, 2 gives 3 slots and 7 gives 5. It
     * also preloads three clips for playSound.
     */
    private void initScoreTx() {
        flScorePop = new FrameLayout(mContext);
        decorView.addView(flScorePop);
        startY = WxApplication.HEIGHT - MethodBean.dip2px(mContext,31);
        firsrtBottomY = WxApplication.HEIGHT - (style_2.DP_48 + MethodBean.dip2px(mContext,46));
        int midY = WxApplication.HEIGHT / 2;
        int height = (int)(firsrtBottomY - midY);
        int maxNum = Math.max(height / style_2.DP_60,3);
        int index = Math.min(maxNum,5);
        positionList.clear();
        for (int i = 0;i < index;i++) {
            positionList.add(true);
        }
        // Allows up to 5 streams at once on the music stream; each load returns the sound id that
        // play later needs.
        pool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        soundMap.put(R.raw.ftb,pool.load(mContext,R.raw.ftb,1));
        soundMap.put(R.raw.bkb_jinqiu,pool.load(mContext,R.raw.bkb_jinqiu,1));
        soundMap.put(R.raw.bkb_end,pool.load(mContext,R.raw.bkb_end,1));
    }

    /**
     * Handles an update for matchId, but only while this screen is visible and on top. It loads
     * the MatchSettingBean whose tabType equals the match's esCategory and shows a score card if
     * the score changed and score push is on. It then handles new stat icons, which are the tail
     * of newStatsIcons beyond the size of statsIcons. Once handled, newStatsIcons becomes
     * statsIcons and the bean is stored back. Any exception ends the update silently.
     */
    public void showScoreTx(final String matchId) {
        if (!isActivityShow || !isActivityTop()) {
            return;
        }
        if (TextUtils.isEmpty(matchId)) {
            return;
        }
        final MatchBean bean = PushUtils.I().getMatch(matchId);
        if (bean == null) {
            return;
        }
        try{
            final MatchSettingBean settingBean = LitePal.where("tabType = ?",bean.getEsCategory()+"").findFirst(MatchSettingBean.class);
            bean.setChange(false);
            // The score flag is cleared even when score push is off, so a later update won't
            // replay this change.
            if (bean.isScoreChange()) {
                bean.setScoreChange(false);
                if (settingBean.isScorePush()) {
                    showScorePop(bean);
                }
            }
            // With showMatchType 1 and a match whose isFav is not 1, new icons on both sides are
            // committed without any card, so they won't surface later either.
            if (settingBean.getShowMatchType() == 1 && bean.getIsFav() != 1) {
                if (bean.getHome() != null && bean.getHome().getNewStatsIcons() != null) {
                    bean.getHome().setStatsIcons(bean.getHome().getNewStatsIcons());
                    bean.getHome().setNewStatsIcons(null);
                }
                if (bean.getAway() != null && bean.getAway().getNewStatsIcons() != null) {
                    bean.getAway().setStatsIcons(bean.getAway().getNewStatsIcons());
                    bean.getAway().setNewStatsIcons(null);
                }
                PushUtils.I().setMatch(matchId,bean);
                return;
            }
            // Event cards run when isEventPop is on and either showMatchType is 0 or the match is
            // a favourite.
            if (settingBean.isEventPop() && ( settingBean.getShowMatchType() == 0 || (settingBean.getShowMatchType() == 1 & bean.getIsFav() == 1))) {
                if (bean != null) {
                    // Example: statsIcons of size 2 and newStatsIcons of size 4 pass this test,
                    // and subList(2, 4) yields the two newest icons. The home side is handled
                    // before the away side.
                    if (bean.getHome() != null && bean.getHome().getNewStatsIcons() != null && bean.getHome().getNewStatsIcons().size() > 0 && bean.getHome().getNewStatsIcons().size() > (bean.getHome().getStatsIcons() == null ? 0 : bean.getHome().getStatsIcons().size())) {
                        try {
                            for (String iconName : bean.getHome().getNewStatsIcons().subList((bean.getHome().getStatsIcons() == null ? 0 : bean.getHome().getStatsIcons().size()), bean.getHome().getNewStatsIcons().size())) {
                                String showName = "";
                                int iconRes = 0;
                                // A code yields a drawable and label only when its setting flag is
                                // on; 13 uses isFiveKills and 14 uses isTenKills. Unknown codes or
                                // disabled flags leave iconRes at 0, so no card is shown for them.
                                switch (iconName) {
                                    case "7"://一血
                                        if(settingBean.isOneBlood()) {
                                            iconRes = R.drawable.icon_one_xue_pop;
                                            showName = "一血";
                                        }
                                        break;
                                    case "11"://五杀
                                        if (settingBean.isFiveKills()) {
                                            iconRes = R.drawable.icon_five_kill_pop;
                                            showName = "先五杀";
                                        }
                                        break;
                                    case "6"://小龙
                                        if (settingBean.isXiaoLong()) {
                                            iconRes = R.drawable.icon_xiaolong_pop;
                                            showName = "首小龙";
                                        }
                                        break;
                                    case "8"://一塔
                                        if (settingBean.isOneTa()) {
                                            iconRes = R.drawable.icon_one_ta_pop;
                                            showName = "一塔";
                                        }
                                        break;
                                    case "15"://r1
                                        if (settingBean.isGun()) {
                                            iconRes = R.drawable.icon_r1_pop;
                                            showName = "R1";
                                        }
                                        break;
                                    case "17"://小局胜利
                                        if (settingBean.isWin()) {
                                            iconRes = R.drawable.icon_win_pop;
                                            showName = "小局胜利";
                                        }
                                        break;
                                    case "13"://先胜五回合
                                        if (settingBean.isFiveKills()) {
                                            iconRes = R.drawable.icon_first_five_kill_pop;
                                            showName = "先胜五回合";
                                        }
                                        break;
                                    case "12"://十杀
                                        if (settingBean.isTenKills()) {
                                            iconRes = R.drawable.icon_ten_kill_pop;
                                            showName = "先十杀";
                                        }
                                        break;
                                    case "5"://大龙
                                        if (settingBean.isDaLong()) {
                                            iconRes = R.drawable.icon_dalong_pop;
                                            showName = "首大龙";
                                        }
                                        break;
                                    case "14"://先胜十回合
                                        if (settingBean.isTenKills()) {
                                            iconRes = R.drawable.icon_first_ten_kill_pop;
                                            showName = "先胜十回合";
                                        }
                                        break;
                                    case "16"://R16
                                        if (settingBean.isGun16()) {
                                            iconRes = R.drawable.icon_r16_pop;
                                            showName = "R16";
                                        }
                                        break;
                                }
                                if (iconRes != 0) {
                                    showMatchPop(bean, showName, iconRes, true);
                                }
                            }
                        } catch (Exception e) {
                            return;
                        }
                        bean.getHome().setStatsIcons(bean.getHome().getNewStatsIcons());
                        bean.getHome().setNewStatsIcons(null);
                    }
                    // The away side repeats the same mapping with isHomeBefore false, which
                    // enlarges the away name and score on the card.
                    if (bean.getAway() != null && bean.getAway().getNewStatsIcons() != null && bean.getAway().getNewStatsIcons().size() > 0 && bean.getAway().getNewStatsIcons().size() > (bean.getAway().getStatsIcons() == null ? 0 : bean.getAway().getStatsIcons().size())) {
                        for (String iconName : bean.getAway().getNewStatsIcons().subList((bean.getAway().getStatsIcons() == null ? 0 : bean.getAway().getStatsIcons().size()), bean.getAway().getNewStatsIcons().size())) {
                            String showName = "";
                            int iconRes = 0;
                            switch (iconName) {
                                case "7"://一血
                                    if (settingBean.isOneBlood()) {
                                        iconRes = R.drawable.icon_one_xue_pop;
                                        showName = "一血";
                                    }
                                    break;
                                case "11"://五杀
                                    if (settingBean.isFiveKills()) {
                                        iconRes = R.drawable.icon_five_kill_pop;
                                        showName = "先五杀";
                                    }
                                    break;
                                case "6"://小龙
                                    if (settingBean.isXiaoLong()) {
                                        iconRes = R.drawable.icon_xiaolong_pop;
                                        showName = "首小龙";
                                    }
                                    break;
                                case "8"://一塔
                                    if (settingBean.isOneTa()) {
                                        iconRes = R.drawable.icon_one_ta_pop;
                                        showName = "一塔";
                                    }
                                    break;
                                case "15"://r1
                                    if (settingBean.isGun()) {
                                        iconRes = R.drawable.icon_r1_pop;
                                        showName = "R1";
                                    }
                                    break;
                                case "17"://小局胜利
                                    if (settingBean.isWin()) {
                                        iconRes = R.drawable.icon_win_pop;
                                        showName = "小局胜利";
                                    }
                                    break;
                                case "13"://先胜五回合
                                    if (settingBean.isFiveKills()) {
                                        iconRes = R.drawable.icon_first_five_kill_pop;
                                        showName = "先胜五回合";
                                    }
                                    break;
                                case "12"://十杀
                                    if (settingBean.isTenKills()) {
                                        iconRes = R.drawable.icon_ten_kill_pop;
                                        showName = "先十杀";
                                    }
                                    break;
                                case "5"://大龙
                                    if (settingBean.isDaLong()) {
                                        iconRes = R.drawable.icon_dalong_pop;
                                        showName = "首大龙";
                                    }
                                    break;
                                case "14"://先胜十回合
                                    if (settingBean.isTenKills()) {
                                        iconRes = R.drawable.icon_first_ten_kill_pop;
                                        showName = "先胜十回合";
                                    }
                                    break;
                                case "16"://R16
                                    if (settingBean.isGun16()) {
                                        iconRes = R.drawable.icon_r16_pop;
                                        showName = "R16";
                                    }
                                    break;
                            }
                            if (iconRes != 0) {
                                showMatchPop(bean, showName, iconRes, false);
                            }
                        }
                        bean.getAway().setStatsIcons(bean.getAway().getNewStatsIcons());
                        bean.getAway().setNewStatsIcons(null);
                    }
                    PushUtils.I().setMatch(matchId,bean);
                }
            } else if ((((bean.getHome() != null && bean.getHome().getNewStatsIcons() != null && bean.getHome().getNewStatsIcons().size() > (bean.getHome().getStatsIcons() == null ? 0 : bean.getHome().getStatsIcons().size())) || (bean.getAway() != null && bean.getAway().getNewStatsIcons() != null && bean.getAway().getNewStatsIcons().size() > (bean.getAway().getStatsIcons() == null ? 0 : bean.getAway().getStatsIcons().size()))))) {
                if (settingBean.isShock()) {
                    MethodBean.vibrateMatch(mContext);
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * Builds a score card. The leader's score gets size 36 and the other 28, and both get 28 on a
     * tie; for example, 2-1 enlarges the home score. A missing team counts as 0 in this
     * comparison. The card is queued with tab type 0.
     */
    protected void showScorePop(MatchBean bean) {
        View shadowView = View.inflate(mContext, R.layout.dj_game_score_pop,null);
        MethodBean.setLayoutSize(shadowView.findViewById(R.id.layout),style_2.DP_315,style_2.DP_49);
        LRTextView homeScore = (LRTextView)shadowView.findViewById(R.id.tvHomeScore);
        LRTextView awayScore = (LRTextView)shadowView.findViewById(R.id.tvAwayScore);
        LRImageView homeIcon = (LRImageView)shadowView.findViewById(R.id.ivHomeIcon);
        MethodBean.setViewMarginWithRelative(true,homeIcon,style_2.DP_19,style_2.DP_19,style_2.DP_28,style_2.DP_5,style_2.DP_10,0);
        LRImageView awayIcon = (LRImageView)shadowView.findViewById(R.id.ivAwayIcon);
        MethodBean.setViewMarginWithRelative(true,awayIcon,style_2.DP_19,style_2.DP_19,style_2.DP_10,style_2.DP_5,style_2.DP_28,0);
        LRTextView homeName = (LRTextView)shadowView.findViewById(R.id.tvHomeName);
        MethodBean.setTextViewSize_24(homeName);
        MethodBean.setViewMarginWithRelative(true,homeName,style_2.DP_55,0,style_2.DP_10,0,0,0);
        LRTextView awayName = (LRTextView)shadowView.findViewById(R.id.tvAwayName);
        MethodBean.setTextViewSize_24(awayName);
        MethodBean.setViewMarginWithRelative(true,awayName,style_2.DP_55,0,0,0,style_2.DP_10,0);
        int homeRound = 0;
        if (bean.getHome() != null) {
            homeRound = bean.getHome().getRoundScore();
            homeScore.setText(homeRound + "");
            homeName.setText(bean.getHome().getName());
            LRImgLoadUtil.loadInside(homeIcon, bean.getHome().getIcon(), ConstantsBean.DEFEULT_TEAM_ICON);
        }
        int awayRound = 0;
        if (bean.getAway() != null) {
            awayRound = bean.getAway().getRoundScore();
            awayScore.setText(awayRound + "");
            awayName.setText(bean.getAway().getName());
            LRImgLoadUtil.loadInside(awayIcon, bean.getAway().getIcon(), ConstantsBean.DEFEULT_TEAM_ICON);
        }
        if(homeRound > awayRound) {
            MethodBean.setTextViewSize_36(homeScore);
            MethodBean.setTextViewSize_28(awayScore);
        }else if (homeRound < awayRound) {
            MethodBean.setTextViewSize_28(homeScore);
            MethodBean.setTextViewSize_36(awayScore);
        }else{
            MethodBean.setTextViewSize_28(homeScore);
            MethodBean.setTextViewSize_28(awayScore);
        }
        showTanKuang(shadowView,0,bean.getEsCategory());
    }

    /**
     * Builds an event card with a game-type icon for esCategory 1 to 4 (other values keep the
     * layout default), the event icon and label, and both teams with their round scores.
     * isHomeBefore sets the scoring side to size 26 and the other side to 22. The card is queued
     * with tab type 1.
     */
    private void showMatchPop(MatchBean bean,String motion,int drawableRes,boolean isHomeBefore) {
        View shadowView = View.inflate(mContext, R.layout.dj_game_pop,null);
        MethodBean.setLayoutSize(shadowView.findViewById(R.id.layout),style_2.DP_315,style_2.DP_49);
        ImageView estype = (ImageView)shadowView.findViewById(R.id.ivGameType);
        MethodBean.setViewMarginWithRelative(true,estype,style_2.DP_13,style_2.DP_13,style_2.DP_12,0,style_2.DP_2,0);
        switch(bean.getEsCategory()) {
            case 2:
                estype.setImageResource(R.drawable.icon_estype_cs);
                break;
            case 3:
                estype.setImageResource(R.drawable.icon_estype_dota);
                break;
            case 1:
                estype.setImageResource(R.drawable.icon_estype_lol);
                break;
            case 4:
                estype.setImageResource(R.drawable.icon_estype_kog);
                break;
        }
        LRTextView matchTime = (LRTextView)shadowView.findViewById(R.id.tvTime);
        MethodBean.setTextViewSize_22(matchTime);
        ImageView ivMiao = (ImageView)shadowView.findViewById(R.id.ivMatchGif);
        Glide.with(mContext).load(R.drawable.miao).into(ivMiao);
        // During BP the animated image is hidden and a BP label replaces the match time, prefixed
        // by the current round name when there is one.
        if (bean.isBP()) {
            ivMiao.setVisibility(View.INVISIBLE);
            matchTime.setText(TextUtils.isEmpty(bean.getCurrentRoundName())
                    ? "BP中"
                    : bean.getCurrentRoundName() + " BP中");
        } else {
            ivMiao.setVisibility(View.VISIBLE);
            matchTime.setText(bean.postTime());
        }
        LRTextView home = (LRTextView)shadowView.findViewById(R.id.tvHomeName);
        MethodBean.setMargin(home,style_2.DP_13,style_2.DP_6,0,style_2.DP_3);
        LRTextView awayName = (LRTextView)shadowView.findViewById(R.id.tvAwayName);
        ImageView ivType = (ImageView)shadowView.findViewById(R.id.ivType);
        MethodBean.setViewMarginWithRelative(true,ivType,style_2.DP_15,style_2.DP_15,style_2.DP_162,0,style_2.DP_2,0);
        ivType.setPadding(style_2.DP_2,style_2.DP_2,style_2.DP_2,style_2.DP_2);
        ivType.setImageResource(drawableRes);
        LRTextView tvTypeName = (LRTextView)shadowView.findViewById(R.id.tvTypeName);
        MethodBean.setTextViewSize_22(tvTypeName);
        tvTypeName.setText(motion);
        LRTextView homeScore = (LRTextView)shadowView.findViewById(R.id.tvHomeScore);
        MethodBean.setTextViewSize_24(homeScore);
        MethodBean.setMargin(homeScore,0,style_2.DP_4,style_2.DP_10,style_2.DP_3);
        LRTextView awayScore = (LRTextView)shadowView.findViewById(R.id.tvAwayScore);
        MethodBean.setTextViewSize_24(awayScore);

        if (bean.getHome() != null) {
            home.setText(bean.getHome().getName());
            homeScore.setText(bean.getHome().getRoundScore() + "");
        }
        if (bean.getAway() != null) {
            awayName.setText(bean.getAway().getName());
            awayScore.setText(bean.getAway().getRoundScore() + "");
        }

        if (isHomeBefore) {
            MethodBean.setTextViewSize_26(home);
            MethodBean.setTextViewSize_26(homeScore);
            MethodBean.setTextViewSize_22(awayName);
            MethodBean.setTextViewSize_22(awayScore);
        } else {
            MethodBean.setTextViewSize_22(home);
            MethodBean.setTextViewSize_22(homeScore);
            MethodBean.setTextViewSize_26(awayName);
            MethodBean.setTextViewSize_26(awayScore);
        }
        showTanKuang(shadowView,1,bean.getEsCategory());
    }

    /**
     * Plays a clip preloaded in initScoreTx once, at full volume and normal rate; ids that were
     * not preloaded are ignored.
     */
    private void playSound(int resId) {
        if (pool != null && soundMap.containsKey(resId)) {
            int sound = soundMap.get(resId);
            pool.play(sound, 1, 1, 0, 0, 1);
        }
    }

    /**
     * Places a card in the lowest free slot after at least 200 ms and keeps starts 500 ms apart.
     * If the last start was 100 ms ago, the delay is 200 + 400 = 600 ms. An immediate second call
     * finds lastPostTime 600 ms ahead, so runningTime is -600 and the delay becomes 200 + 1100 =
     * 1300 ms. If cards are waiting or no slot is free, the card is queued.
     */
    private void showTanKuang(View view,int tabType,int esType) {
        final MatchAni matchAni = new MatchAni(view,tabType,esType);
        if (!viewQueue.isEmpty()) {
            viewQueue.offer(matchAni);
            return;
        }
        final int pos = getUseablePosition();
        if (pos >= 0) {

            // The slot is claimed now rather than when the delayed animation starts, so a card
            // arriving in between can't take it.
            positionList.set(pos,false);
            long direction = 200;
            long runningTime = System.currentTimeMillis() - lastPostTime;
            if (runningTime < 500) {
                direction += (500 - runningTime);
            }
            flScorePop.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    verAnimotion(matchAni,pos);
                }
            },direction);
            lastPostTime = System.currentTimeMillis() + direction;
        } else {
            viewQueue.offer(matchAni);
        }
    }

    /**
     * Index of the lowest free slot, or -1 when every slot is busy.
     */
    private int getUseablePosition() {
        int pos = -1;
        for (int i = 0;i < positionList.size();i++) {
            if (positionList.get(i)) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    /**
     * Gives the freed slot straight to the oldest queued card; with an empty queue the slot simply
     * stays free.
     */
    private void nextAniView(int pos) {
        if (!viewQueue.isEmpty()) {
            MatchAni matchAni = viewQueue.poll();
            positionList.set(pos,false);
            verAnimotion(matchAni,pos);
        }
    }

    /**
     * Loads the MatchSettingBean for the card's tab type. With event pops on, the card slides from
     * startY to its slot over 600 + 100·pos ms (pos 2 takes 800 ms), then after showDuration frees
     * its slot and pulls the next card. With pops off, the slot is freed at once. It vibrates when
     * shock is on, and exceptions are swallowed.
     */
    private void verAnimotion(final MatchAni matchAni,final int pos) {
        if (pos < 0 || matchAni.getView() == null) {
            return;
        }
        try{
            MatchSettingBean settingBean = LitePal.where("tabType = ?",matchAni.getTabType()+"").findFirst(MatchSettingBean.class);
            if (settingBean.isEventPop()) {
                flScorePop.addView(matchAni.getView());
                // Slot 0 sits one DP_60 step above firsrtBottomY, and each further slot is one
                // more step up.
                float endY = firsrtBottomY - style_2.DP_60 * (pos + 1);
                Animation animation = new TranslateAnimation(0,0,startY,endY);
                animation.setDuration(600 + (pos * 100));
                animation.setFillEnabled(true);
                animation.setFillAfter(true);
                matchAni.getView().setAnimation(animation);
                animation.startNow();
                flScorePop.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        flScorePop.removeView(matchAni.getView());
                        positionList.set(pos,true);
                        nextAniView(pos);
                    }
                },showDuration);
            } else {
                //不弹出时立即释放位置
                positionList.set(pos,true);
                nextAniView(pos);
            }
            if (settingBean.isShock()) {
                MethodBean.vibrateMatch(mContext);
            }
        }catch(Exception e) {
        }
    }

    /**
     * Reuses the dialog object but re-applies the layout, sizes and listeners on every call. Back
     * and outside touches can't close it: OK opens the system notification settings and dismisses
     * it, while No only dismisses it.
     */
    private void showPopNotify() {
        if (popNotifyDialog == null) {
            popNotifyDialog = new Dialog(mContext);
        }

        popNotifyDialog.setContentView(R.layout.layout_pop_notify);
        popNotifyDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        popNotifyDialog.setCanceledOnTouchOutside(false);
        popNotifyDialog.setCancelable(false);

        View rootView = popNotifyDialog.findViewById(R.id.ll_content);
        MethodBean.setLayoutSize(popNotifyDialog.findViewById(R.id.v_space),-1,style_2.DP_134);
        MethodBean.setLayoutSize(rootView,style_2.DP_281,style_2.DP_335);

        LRTextView tvTitle = ((LRTextView)popNotifyDialog.findViewById(R.id.tv_title));
        LRTextView tvContent = ((LRTextView)popNotifyDialog.findViewById(R.id.tv_content));
        MethodBean.setTextViewSize_28(tvTitle);
        MethodBean.setTextViewSize_24(tvContent);
        MethodBean.setLayoutMargin(tvTitle,0,0,0,0);
        MethodBean.setLayoutMargin(tvContent,0,style_2.DP_20,0,0);


        MethodBean.setTextViewSize_28(((TextView)popNotifyDialog.findViewById(R.id.btn_no)));
        MethodBean.setTextViewSize_28(((TextView)popNotifyDialog.findViewById(R.id.btn_ok)));

        MethodBean.setLayoutSize(rootView,style_2.DP_280,0);
        LinearLayout txtLayout = ((LinearLayout)popNotifyDialog.findViewById(R.id.ll_txt));
        txtLayout.setPadding(style_2.DP_29,0,style_2.DP_29,0);
        MethodBean.setLayoutSize(txtLayout,-1,-2);

        LRTextView btnOK = ((LRTextView)popNotifyDialog.findViewById(R.id.btn_ok));
        MethodBean.setMargin(btnOK,style_2.DP_180,style_2.DP_31,0,style_2.DP_29,0,0,true);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NotificationUtils.inSystemNotification(getPackageName(),mContext);
                popNotifyDialog.dismiss();
            }
        });

        LRTextView btnNo = ((LRTextView)popNotifyDialog.findViewById(R.id.btn_no));
        MethodBean.setMargin(btnNo,style_2.DP_180,style_2.DP_31,0,style_2.DP_10,0,0,true);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popNotifyDialog.dismiss();
            }
        });

        popNotifyDialog.show();
    }

    protected void test() {
        MatchBean bean = new MatchBean();
        TeamBean team = new TeamBean();
        team.setTeamName("女王公园巡游单双");
        team.setScore("43");
        team.setRed("2");
        bean.setHome(team);
        team = new TeamBean();
        team.setTeamName("布里斯托流浪反担保");
        team.setScore("52");
        team.setRed("5");
        bean.setAway(team);
        bean.setTStartTime(System.currentTimeMillis() - 45 * 60 * 1000);
        bean.setStatusAll(2);
        bean.setHasXjResult(true);
    }

    /**
     * One-shot reminder, shown only while the floating video window is up and the static flag is
     * still set. It clears the flag and stores checkBAP as false before showing, so no screen asks
     * again in this process. The positive button opens a settings screen through the helper.
     */
    private void checkBackgroundActivityPermission() {
        if (!MethodBean.checkBackgroundActivityPermission) {
            return;
        }
        if (!FloatingVideoManager.instance().isWindowShown()) {
            return;
        }
        MethodBean.checkBackgroundActivityPermission = false;
        mShareUtil.setValue("checkBAP", false);
        new ReminderDialog(BaseActivity.this)
                .setTitle("小窗视频点击查看详情功能")
                .setContent("此功能需要您在\"设置-权限管理\"中手动开启\"后台弹出界面\"权限。点击\"取消\"后小窗视频将无法在后台点击进入详情。")
                .setPositiveButtonText("转到设置")
                .setOnPositiveClickListener(new OnPositiveClickListener() {
                    @Override
                    public void onPositiveClick(Dialog dialog) {
                        dialog.dismiss();
                        Miui.goSetting(getApplicationContext());
                    }
                })
                .setOnNegativeClickListener(new OnNegativeClickListener() {
                    @Override
                    public void onNegativeClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * True when this activity is the last entry in the application's activity list.
     */
    protected boolean isActivityTop() {
        Activity activity = WxApplication.getInstance().mActivityList.getLast();
        return this == activity;
    }

    /**
     * Built once and reused. Back and outside touches can't close it: OK starts another activity
     * by class name while leaving this dialog open, and No dismisses it and exits the app. Calling
     * it while the dialog is already showing does nothing.
     */
    protected void showQsnLimit() {
        if (qsnLimitDialog == null) {
            qsnLimitDialog = new Dialog(mContext);

            qsnLimitDialog.setContentView(R.layout.dialog_qsnlimit);
            qsnLimitDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            qsnLimitDialog.setCanceledOnTouchOutside(false);
            qsnLimitDialog.setCancelable(false);

            View rootView = qsnLimitDialog.findViewById(R.id.ll_content);
            MethodBean.setLayoutSize(qsnLimitDialog.findViewById(R.id.v_space),-1,style_2.DP_125);
            MethodBean.setLayoutSize(rootView,style_2.DP_281,style_2.DP_335);

            LRTextView tvTitle = ((LRTextView)qsnLimitDialog.findViewById(R.id.tv_title));
            LRTextView tvContent = ((LRTextView)qsnLimitDialog.findViewById(R.id.tv_content));
            MethodBean.setTextViewSize_28(tvTitle);
            MethodBean.setTextViewSize_24(tvContent);
            MethodBean.setLayoutMargin(tvTitle,0,0,0,0);
            MethodBean.setLayoutMargin(tvContent,0,style_2.DP_15,0,0);

            MethodBean.setTextViewSize_28(((TextView)qsnLimitDialog.findViewById(R.id.btn_no)));
            MethodBean.setTextViewSize_28(((TextView)qsnLimitDialog.findViewById(R.id.btn_ok)));

            MethodBean.setLayoutSize(rootView,style_2.DP_280,0);
            LinearLayout txtLayout = ((LinearLayout)qsnLimitDialog.findViewById(R.id.ll_txt));
            txtLayout.setPadding(style_2.DP_29,0,style_2.DP_29,0);
            MethodBean.setLayoutSize(txtLayout,-1,-2);

            LRTextView btnOK = ((LRTextView)qsnLimitDialog.findViewById(R.id.btn_ok));
            MethodBean.setMargin(btnOK,style_2.DP_180,style_2.DP_31,0,style_2.DP_30,0,0,true);
            btnOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClassName(mContext,"valmenex.com.leray.my.activity.QsnActivity");
                    startActivity(intent);
                }
            });

            LRTextView btnNo = ((LRTextView)qsnLimitDialog.findViewById(R.id.btn_no));
            MethodBean.setMargin(btnNo,style_2.DP_180,style_2.DP_31,0,style_2.DP_15,0,0,true);
            btnNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    qsnLimitDialog.dismiss();
                    WxApplication.getInstance().exitApp();
                }
            });
        }
        if (!qsnLimitDialog.isShowing()){
            qsnLimitDialog.show();
        }
    }

    /**
     * Does nothing if the dialog was never created.
     */
    protected void disQsnLimitDialog() {
        if(qsnLimitDialog != null) {
            qsnLimitDialog.dismiss();
        }
    }

    /**
     * Sends the notification-enabled report. On success it stores the opened flag, so onResume
     * stops resending, and broadcasts the change. On failure the flag stays unset, so the next
     * onResume tries again.
     */
    private void tellServerNotificationEnable() {
        NetWorkFactory_2.sendESNoticeOpen(mContext, new RequestService.ObjectCallBack<Void>() {
            @Override
            public boolean onObjectCache(BaseBean<Void> objectBaseBean) {
                return false;
            }

            @Override
            public void onWin(BaseBean<Void> objectBaseBean) {
                if (mShareUtil != null) {
                    mShareUtil.setSystemNoticeOpened();
                }
                if (mContext != null) {
                    BroadCastUtils.sendSysnoticeOpened(mContext,new Intent());
                }
            }

            @Override
            public void onFailed(Throwable ex, boolean isNetError) {

            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public void onDone() {

            }
        });
    }

    /**
     * Hook that runs after a cast device connects and the button has been refreshed; empty by
     * default.
     */
    public void onConnetTv() {

    }
}
