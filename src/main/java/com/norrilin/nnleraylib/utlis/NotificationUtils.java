/*
 * Builds and posts match notifications and push notifications, and prompts the user to turn
 * notifications on when they are off. Each send method picks a builder path by SDK level: API 26
 * and up uses the channel-aware Notification.Builder with channel id_2, and older versions use the
 * plain builder. The build methods fill a RemoteViews layout with a message, attach a
 * PendingIntent to the target screen, and hand the unbuilt Notification.Builder to an
 * OnMatchNotiftyListener. The send methods' listeners then build it and post it through the lazily
 * fetched NotificationManager under a random id. On API 26 and up, createNotificationChannel must
 * run before any send so that channel id_2 exists.
 */
package com.norrilin.nnleraylib.utlis;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.design.widget.Snackbar;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RemoteViews;

import com.alibaba.fastjson.JSON;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.index.IndexTabsBean;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.match.DjfLiveActivity;
import com.norrilin.nnleraylib.lrnative.activity.match.LiveActivity;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.List;
import java.util.Random;

/**
 * A ContextWrapper, so getSystemService and getPackageName resolve against the wrapped context
 * passed to the constructor.
 */
public class NotificationUtils extends ContextWrapper {
    /**
     * Holds the most recent notification built by sendNotification or sendAlibaNotifiTion; each
     * send overwrites it.
     */
    public Notification notification;
    private int notificationNum = 1;
    private Context mContext;
    /**
     * Package used to resolve the layouts of the push RemoteViews, instead of the wrapped
     * context's own package.
     */
    public static final String PACKAGE_NAME = "com.syriza.sports";
    /**
     * Channel id passed to both the channel and every API 26+ builder; on older builders it is
     * only used as ticker text.
     */
    public static final String id_2 = "1";
    public static final String name = "syriza_notification";

    /**
     * Returns a fresh instance on every call, so the cached NotificationManager is not shared
     * between callers.
     */
    public static NotificationUtils getI(Context base) {
        return new NotificationUtils(base);
    }

    /**
     * The same context is kept in mContext, because the match methods cast it to BaseActivity and
     * the PendingIntents are created from it.
     */
    public NotificationUtils(Context base) {
        super(base);
        mContext = base;
    }

    /**
     * Registers channel id_2 under the name in `name`; it needs API 26, since NotificationChannel
     * exists only there, and re-registering the same id is harmless to the system.
     */
    public void createNotificationChannel() {
        // Importance 4 is NotificationManager.IMPORTANCE_HIGH, which allows heads-up display.
        NotificationChannel notificationChannel = new NotificationChannel(id_2, name, 4);
        notificationChannel.enableVibration(true);
        // Pattern values alternate off and on durations in milliseconds, starting with a 100 ms
        // wait.
        notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
        getManager().createNotificationChannel(notificationChannel);
    }

    private NotificationManager manager;

    /**
     * Fetches the system NotificationManager once and reuses it for later calls on this instance.
     */
    private NotificationManager getManager() {
        if (manager == null) {
            manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return manager;
    }

    /**
     * Builds a match notification for API 26 and up: it loads the live-detail tabs through
     * CacheManager, then builds the same kind of builder whether that load succeeds or fails. type
     * 1 means started, 2 means ended, and any other value gives the booked-match-started text. The
     * result goes to listener only if it is non-null.
     */
    public void getChannelNotification(final MatchBean dataBean, final int type, final OnMatchNotiftyListener listener) {
        // Called on dataBean before reading home and away, so those accessors see data parsed from
        // the bean's JSON.
        dataBean.getInfoFromJson();
        // mContext must be a BaseActivity here, or the cast throws ClassCastException; everything
        // below runs in the callback, not before this method returns.
        CacheManager.getLiveDetailTab((BaseActivity) mContext, new CacheManager.LiveTabListener() {
            @Override
            public void onDone(List<IndexTabsBean.DataBean> dataBeans) {
                RemoteViews mRemoteViews = new RemoteViews(getPackageName(), R.layout.notification);
                // Team names are used only when both home and away are present; otherwise a
                // generic message without names is shown.
                if (dataBean.getHome() != null && dataBean.getAway() != null) {
                    String notifyStr = "您预约的比赛 " + dataBean.getHome().getName() + " VS "
                            + dataBean.getAway().getName() + " 已经开始了,点击进入>>>";
                    // Example: home "A", away "B", type 2 gives "比赛 A VS B 已经结束了,点击进入>>>"; type 0
                    // or 5 keeps the booked-match-started text set above.
                    switch (type) {
                        case 0:
                            break;
                        case 1:
                            notifyStr = "比赛 " + dataBean.getHome().getName() + " VS "
                                    + dataBean.getAway().getName() + " 已经开始了,点击进入>>>";
                            break;
                        case 2:
                            notifyStr = "比赛 " + dataBean.getHome().getName() + " VS "
                                    + dataBean.getAway().getName() + " 已经结束了,点击进入>>>";
                            break;
                        default:
                            break;
                    }
                    mRemoteViews.setTextViewText(R.id.tvNotification, notifyStr);
                } else {
                    // Without both teams, type 1 and 2 get generic started or ended texts, and
                    // every other type falls to the default booked-match text.
                    String notifyStr;
                    switch (type) {
                        case 1:
                            notifyStr = "有新比赛已经开始,点击进入>>>";
                            break;
                        case 2:
                            notifyStr = "有新比赛已经结束,点击进入>>>";
                            break;
                        default:
                            notifyStr = "您预约的比赛已经开始了,点击进入>>>";
                            break;
                    }
                    mRemoteViews.setTextViewText(R.id.tvNotification, notifyStr);
                }
                // Collects content id, sport type and the match bean into the Weex detail payload.
                LiveActivity.ForWeexMatchDetail forWeexMatchDetail = new LiveActivity.ForWeexMatchDetail();
                forWeexMatchDetail.setContentId(dataBean.getContentId());
                forWeexMatchDetail.setSportType(dataBean.getSportType());
                forWeexMatchDetail.setMatchDic(dataBean);
                // Tabs are attached only when the cache returned a non-empty list; null or empty
                // leaves the payload without tabs.
                if (dataBeans != null && dataBeans.size() > 0) {
                    LiveActivity.ForWeexMatchDetail.TabWeexMatch tabWeexMatch = new LiveActivity.ForWeexMatchDetail.TabWeexMatch();
                    tabWeexMatch.setTabsCount(dataBeans.size());
                    tabWeexMatch.setTabsList(dataBeans);
                    forWeexMatchDetail.setMatchDetailTabs(tabWeexMatch);
                }
                JSON.toJSONString(forWeexMatchDetail);

                Intent matchIntent = new Intent(mContext, DjfLiveActivity.class);
                matchIntent.putExtra("MatchHeaderBean", dataBean);
                // A random request code gives each notification its own PendingIntent, so
                // FLAG_UPDATE_CURRENT does not overwrite the MatchHeaderBean extra of an earlier,
                // still-visible notification.
                PendingIntent matchPendingIntent = PendingIntent.getActivity(mContext, getRequestCode(), matchIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                // The two-argument Builder constructor exists only from API 26, which is why
                // sendNotification routes older devices to getNotification_25.
                Notification.Builder builder = new Notification.Builder(mContext, id_2).setContent(mRemoteViews)
                    .setDefaults(Notification.DEFAULT_SOUND).setSmallIcon(R.drawable.app_logo)
                    .setAutoCancel(true).setContentIntent(matchPendingIntent);
                // Repeats the channel id already given to the constructor.
                builder.setChannelId(id_2);
                if (listener != null) {
                    listener.onDone(builder);
                }
            }

            @Override
            public void onError() {
                // Error path: the cached tabs could not be loaded, so the same text and intent are
                // built but the payload gets no tabs.
                RemoteViews mRemoteViews = new RemoteViews(getPackageName(), R.layout.notification);
                if (dataBean.getHome() != null && dataBean.getAway() != null) {
                    String notifyStr = "您预约的比赛 " + dataBean.getHome().getName() + " VS "
                            + dataBean.getAway().getName() + " 已经开始了,点击进入>>>";
                    switch (type) {
                        case 0:
                            break;
                        case 1:
                            notifyStr = "比赛 " + dataBean.getHome().getName() + " VS "
                                    + dataBean.getAway().getName() + " 已经开始了,点击进入>>>";
                            break;
                        case 2:
                            notifyStr = "比赛 " + dataBean.getHome().getName() + " VS "
                                    + dataBean.getAway().getName() + " 已经结束了,点击进入>>>";
                            break;
                        default:
                            break;
                    }
                    mRemoteViews.setTextViewText(R.id.tvNotification, notifyStr);
                } else {
                    String notifyStr;
                    switch (type) {
                        case 1:
                            notifyStr = "有新比赛已经开始,点击进入>>>";
                            break;
                        case 2:
                            notifyStr = " 有新比赛已经结束,点击进入>>>";
                            break;
                        default:
                            notifyStr = "您预约的比赛已经开始了,点击进入>>>";
                            break;
                    }
                    mRemoteViews.setTextViewText(R.id.tvNotification, notifyStr);
                }
                // Same payload as in onDone, never with tabs.
                LiveActivity.ForWeexMatchDetail forWeexMatchDetail = new LiveActivity.ForWeexMatchDetail();
                forWeexMatchDetail.setContentId(dataBean.getContentId());
                forWeexMatchDetail.setSportType(dataBean.getSportType());
                forWeexMatchDetail.setMatchDic(dataBean);
                JSON.toJSONString(forWeexMatchDetail);

                Intent matchIntent = new Intent(mContext, DjfLiveActivity.class);
                matchIntent.putExtra("MatchHeaderBean", dataBean);
                PendingIntent matchPendingIntent = PendingIntent.getActivity(mContext, getRequestCode(), matchIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                Notification.Builder builder = new Notification.Builder(mContext, id_2).setContent(mRemoteViews)
                    .setDefaults(Notification.DEFAULT_SOUND).setSmallIcon(R.drawable.app_logo)
                    .setAutoCancel(true).setContentIntent(matchPendingIntent);
                builder.setChannelId(id_2);
                if (listener != null) {
                    listener.onDone(builder);
                }
            }
        });
    }

    /**
     * Posts a push notification from title, content and push_ext, choosing the channel builder on
     * API 26+ and the legacy builder below; both listeners build the notification and post it
     * under a random id.
     */
    public void sendAlibaNotifiTion(final String title, final String content, final String push_ext) {
        // Version 26 is where Notification.Builder gained its channel constructor.
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            getAlibaChannelNotification(title, content, push_ext, new OnMatchNotiftyListener() {
                @Override
                public void onDone(Notification.Builder builder) {
                    // Each call seeds a new Random from the clock, so the id comes from the
                    // current millisecond.
                    Random random = getRandom();
                    notification = builder.build();
                    getManager().notify(random.nextInt(), notification);
                }
            });
        } else {
            getAlibaNotification_25(title, content, push_ext, new OnMatchNotiftyListener() {
                @Override
                public void onDone(Notification.Builder builder) {
                    Random random = getRandom();
                    notification = builder.build();
                    getManager().notify(random.nextInt(), notification);
                }
            });
        }
    }

    /**
     * API 26+ push builder: opens the index screen with push_ext, shows the title if it is
     * non-empty, otherwise the content, and hands the builder to listener.
     */
    private void getAlibaChannelNotification(String title, String content, String push_ext, final OnMatchNotiftyListener listener) {
        Intent intent = getIndexIntent(push_ext);
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, getRequestCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Uses the aliba_notification layout, unlike the legacy path, which uses the match layout.
        RemoteViews mRemoteViews = new RemoteViews(PACKAGE_NAME, R.layout.aliba_notification);
        // A null or empty title falls back to content; if content is also null, it is passed to
        // changeF2J as is.
        if (!TextUtils.isEmpty(title)) {
            String ftmStr = ExpressionUtil.changeF2J(title);
            // Text always goes through ExpressionUtil.changeF2J, but when
            // LRTextView.currentTxtType is 2 it is replaced by changeJ2F applied to the original
            // text.
            if (LRTextView.currentTxtType == 2) {
                ftmStr = ExpressionUtil.changeJ2F(title);
            }
            mRemoteViews.setTextViewText(R.id.tvNotification, ftmStr);
        } else {
            String ftmStr = ExpressionUtil.changeF2J(content);
            if (LRTextView.currentTxtType == 2) {
                ftmStr = ExpressionUtil.changeJ2F(content);
            }
            mRemoteViews.setTextViewText(R.id.tvNotification, ftmStr);
        }
        Notification.Builder builder = new Notification.Builder(mContext, id_2).setContent(mRemoteViews)
            .setDefaults(Notification.DEFAULT_SOUND).setSmallIcon(R.drawable.app_logo)
            .setAutoCancel(true).setContentIntent(pendingIntent);
        builder.setChannelId(id_2);
        if (listener != null) {
            listener.onDone(builder);
        }
    }

    /**
     * Targets the index activity by class name string with the wrapped context's package, carrying
     * push_ext under "key_push_ext"; the class must exist in that package for the PendingIntent to
     * launch.
     */
    private Intent getIndexIntent(String push_ext) {
        Intent intent = new Intent();
        // The class is named by string, so renaming the activity breaks this only at runtime.
        intent.setClassName(mContext, "valmenex.com.leray.activity.IndexActivity");
        intent.putExtra("key_push_ext", push_ext);
        return intent;
    }

    /**
     * Pre-26 version of the push builder: same text choice and index intent, but it uses the
     * notification layout and no channel.
     */
    public void getAlibaNotification_25(final String title, final String content, final String push_ext, final OnMatchNotiftyListener listener) {
        RemoteViews mRemoteViews = new RemoteViews(PACKAGE_NAME, R.layout.notification);
        if (!TextUtils.isEmpty(title)) {
            String ftmStr = ExpressionUtil.changeF2J(title);
            if (LRTextView.currentTxtType == 2) {
                ftmStr = ExpressionUtil.changeJ2F(title);
            }
            mRemoteViews.setTextViewText(R.id.tvNotification, ftmStr);
        } else {
            String ftmStr = ExpressionUtil.changeF2J(content);
            if (LRTextView.currentTxtType == 2) {
                ftmStr = ExpressionUtil.changeJ2F(content);
            }
            mRemoteViews.setTextViewText(R.id.tvNotification, ftmStr);
        }

        Intent intent = getIndexIntent(push_ext);
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, getRequestCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The one-argument Builder works on older APIs; here id_2 is only ticker text, not a
        // channel.
        Notification.Builder builder = new Notification.Builder(mContext).setTicker(id_2).setContent(mRemoteViews)
            .setDefaults(Notification.DEFAULT_SOUND).setSmallIcon(R.drawable.app_logo)
            .setAutoCancel(true).setContentIntent(pendingIntent);
        if (listener != null) {
            listener.onDone(builder);
        }
    }

    /**
     * Pre-26 counterpart of getChannelNotification, with the same type-to-text rules, but here the
     * message also goes through changeF2J or changeJ2F before display.
     */
    public void getNotification_25(final MatchBean dataBean, final int type, final OnMatchNotiftyListener listener) {
        dataBean.getInfoFromJson();
        CacheManager.getLiveDetailTab((BaseActivity) mContext, new CacheManager.LiveTabListener() {
            @Override
            public void onDone(List<IndexTabsBean.DataBean> dataBeans) {
                RemoteViews mRemoteViews = new RemoteViews(getPackageName(), R.layout.notification);
                if (dataBean.getHome() != null && dataBean.getAway() != null) {
                    String notifyStr = "您预约的比赛 " + dataBean.getHome().getName() + " VS "
                            + dataBean.getAway().getName() + " 已经开始了,点击进入>>>";
                    switch (type) {
                        case 0:
                            break;
                        case 1:
                            notifyStr = "比赛 " + dataBean.getHome().getName() + " VS "
                                    + dataBean.getAway().getName() + " 已经开始了,点击进入>>>";
                            break;
                        case 2:
                            notifyStr = "比赛 " + dataBean.getHome().getName() + " VS "
                                    + dataBean.getAway().getName() + " 已经结束了,点击进入>>>";
                            break;
                        default:
                            break;
                    }
                    // Conversion depends on the global LRTextView.currentTxtType at the moment the
                    // cache callback runs, not when this method was called.
                    String ftmStr = ExpressionUtil.changeF2J(notifyStr);
                    if (LRTextView.currentTxtType == 2) {
                        ftmStr = ExpressionUtil.changeJ2F(notifyStr);
                    }
                    mRemoteViews.setTextViewText(R.id.tvNotification, ftmStr);
                } else {
                    String notifyStr;
                    switch (type) {
                        case 1:
                            notifyStr = "有新比赛已经开始,点击进入>>>";
                            break;
                        case 2:
                            notifyStr = " 有新比赛已经结束,点击进入>>>";
                            break;
                        default:
                            notifyStr = "您预约的比赛已经开始了,点击进入>>>";
                            break;
                    }
                    String ftmStr = ExpressionUtil.changeF2J(notifyStr);
                    if (LRTextView.currentTxtType == 2) {
                        ftmStr = ExpressionUtil.changeJ2F(notifyStr);
                    }
                    mRemoteViews.setTextViewText(R.id.tvNotification, ftmStr);
                }

                Intent matchIntent = new Intent(mContext, DjfLiveActivity.class);
                matchIntent.putExtra("MatchHeaderBean", dataBean);
                PendingIntent matchPendingIntent = PendingIntent.getActivity(mContext, getRequestCode(), matchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                // Success path builds no Weex payload; the notification carries only the
                // MatchHeaderBean extra.
                Notification.Builder builder = new Notification.Builder(mContext).setTicker(id_2)
                    .setContent(mRemoteViews)
                    .setDefaults(Notification.DEFAULT_SOUND).setSmallIcon(R.drawable.app_logo)
                    .setAutoCancel(true).setContentIntent(matchPendingIntent);
                if (listener != null) {
                    listener.onDone(builder);
                }
            }

            @Override
            public void onError() {
                // Error path matches onDone, but also builds the Weex payload and sets the when
                // time on the builder.
                RemoteViews mRemoteViews = new RemoteViews(getPackageName(), R.layout.notification);
                if (dataBean.getHome() != null && dataBean.getAway() != null) {
                    String notifyStr = "您预约的比赛 " + dataBean.getHome().getName() + " VS "
                            + dataBean.getAway().getName() + " 已经开始了,点击进入>>>";
                    switch (type) {
                        case 0:
                            break;
                        case 1:
                            notifyStr = "比赛 " + dataBean.getHome().getName() + " VS "
                                    + dataBean.getAway().getName() + " 已经开始了,点击进入>>>";
                            break;
                        case 2:
                            notifyStr = "比赛 " + dataBean.getHome().getName() + " VS "
                                    + dataBean.getAway().getName() + " 已经结束了,点击进入>>>";
                            break;
                        default:
                            break;
                    }
                    String ftmStr = ExpressionUtil.changeF2J(notifyStr);
                    if (LRTextView.currentTxtType == 2) {
                        ftmStr = ExpressionUtil.changeJ2F(notifyStr);
                    }
                    mRemoteViews.setTextViewText(R.id.tvNotification, ftmStr);
                } else {
                    String notifyStr;
                    switch (type) {
                        case 1:
                            notifyStr = "有新比赛已经开始,点击进入>>>";
                            break;
                        case 2:
                            notifyStr = " 有新比赛已经结束,点击进入>>>";
                            break;
                        default:
                            notifyStr = "您预约的比赛已经开始了,点击进入>>>";
                            break;
                    }
                    String ftmStr = ExpressionUtil.changeF2J(notifyStr);
                    if (LRTextView.currentTxtType == 2) {
                        ftmStr = ExpressionUtil.changeJ2F(notifyStr);
                    }
                    mRemoteViews.setTextViewText(R.id.tvNotification, ftmStr);
                }
                LiveActivity.ForWeexMatchDetail forWeexMatchDetail = new LiveActivity.ForWeexMatchDetail();
                forWeexMatchDetail.setContentId(dataBean.getContentId());
                forWeexMatchDetail.setSportType(dataBean.getSportType());
                forWeexMatchDetail.setMatchDic(dataBean);
                JSON.toJSONString(forWeexMatchDetail);
                Intent matchIntent = new Intent(mContext, DjfLiveActivity.class);
                matchIntent.putExtra("MatchHeaderBean", dataBean);

                PendingIntent matchPendingIntent = PendingIntent.getActivity(mContext, getRequestCode(), matchIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                // setWhen stamps the notification with the current time, which only this branch
                // sets explicitly.
                Notification.Builder builder = new Notification.Builder(mContext).setTicker(id_2).setContent(mRemoteViews)
                    .setDefaults(Notification.DEFAULT_SOUND).setWhen(System.currentTimeMillis()).setSmallIcon(R.drawable.app_logo)
                    .setAutoCancel(true).setContentIntent(matchPendingIntent);
                if (listener != null) {
                    listener.onDone(builder);
                }
            }
        });
    }

    /**
     * Entry point for match notifications. Posting happens asynchronously once CacheManager
     * reports back, and each notification gets a fresh random id, so repeated calls show separate
     * notifications rather than replacing one.
     */
    public void sendNotification(MatchBean dataBean, int type) {
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            getChannelNotification(dataBean, type, new OnMatchNotiftyListener() {
                @Override
                public void onDone(Notification.Builder builder) {
                    notification = builder.build();
                    getManager().notify(getRandom().nextInt(), notification);
                }
            });
        } else {
            getNotification_25(dataBean, type, new OnMatchNotiftyListener() {
                @Override
                public void onDone(Notification.Builder builder) {
                    notification = builder.build();
                    getManager().notify(getRandom().nextInt(), notification);
                }
            });
        }
    }

    /**
     * Shows an indefinite Snackbar with a custom view when the app's notifications are disabled,
     * and does nothing when they are enabled; packageName is what the settings screen opens.
     */
    public static void MySettingAction(final String packageName, final BaseActivity mContext) {
        // NotificationManagerCompat answers for every API level, including those before channels.
        if (!NotificationManagerCompat.from(mContext).areNotificationsEnabled()) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.notification_layout, null);
            //创建snackerBar视图
            final Snackbar bar = Snackbar.make(mContext.getWindow().getDecorView(), "", Snackbar.LENGTH_INDEFINITE);
            // The off button only closes the bar and leaves settings untouched.
            view.findViewById(R.id.btn_off).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bar.dismiss();
                }
            });
            // The confirm button opens the app's system settings first, then dismisses the bar.
            view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    inSystemNotification(packageName, mContext);
                    bar.dismiss();
                }
            });
            // The bar is stored on the activity so the activity can reach it later; the field is
            // cleared again in onDismissed.
            mContext.mSnackbar = bar;
            Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) mContext.mSnackbar.getView();
            layout.setBackgroundColor(mContext.getResources().getColor(R.color.color_fefefe));
            // The Snackbar's own message and action views are removed, so only the inflated
            // notification_layout is visible.
            layout.removeAllViews();
            layout.addView(view);
            // Clears mContext.mSnackbar only if it still points at this bar, so a newer bar stored
            // later is not lost when this one is dismissed.
            mContext.mSnackbar.addCallback(new Snackbar.Callback() {
                @Override
                public void onDismissed(Snackbar snackbar, int event) {
                    super.onDismissed(snackbar, event);
                    if (mContext.mSnackbar == snackbar) {
                        mContext.mSnackbar = null;
                    }
                }
            });
            // 显示
            mContext.mSnackbar.show();
        }
    }

    /**
     * 跳转到系统软件管理信息界面
     */
    public static void inSystemNotification(String packageName, Context context) {
        // Opens the system app-details screen for packageName, where the user can change
        // notification settings.
        Intent localIntent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK lets this start even when context is not an Activity.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From API 9 the public APPLICATION_DETAILS_SETTINGS action takes a package: Uri; the else
        // branch targets the settings app's class directly with the package name as an extra.
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", packageName, null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", packageName);
        }
        context.startActivity(localIntent);
    }

    /**
     * True when the user allows notifications for this app; it is the same check MySettingAction
     * uses to decide whether to show its bar.
     */
    public static boolean isSysNotifyEnabled(final Context mContext) {
        return NotificationManagerCompat.from(mContext).areNotificationsEnabled();
    }

    /**
     * Returns a new generator seeded with the current time in milliseconds on every call.
     */
    private static Random getRandom() {
        return new Random(System.currentTimeMillis());
    }

    /**
     * One random int taken from a freshly seeded generator, used as the PendingIntent request
     * code.
     */
    private static int getRequestCode() {
        return getRandom().nextInt();
    }

    /**
     * Callback receiving a configured but unbuilt builder; the receiver decides when to call
     * build() and how to post it.
     */
    public interface OnMatchNotiftyListener {
        void onDone(Notification.Builder builder);
    }
}
