/*
 * Keeps one shared floating window that plays a video through AliPlayer. show() releases any
 * earlier player, stores the URL and start position, builds the content view, player and window in
 * that order, then shows the window. Playback begins when the window's permission callback
 * succeeds, or on a later onShow once a permission result has arrived and the permission is held.
 * playVideo resolves the URL through a network request and feeds the first result to the player,
 * while the surface callbacks attach and detach the player's display. release drops only the
 * player and surface, whereas destroy also tears down the view, the listeners and the window.
 */
package com.norrilin.nnleraylib.view.video;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.IPlayer;
import com.aliyun.player.source.UrlSource;
import com.norrilin.nnleraylib.bean.BaseListBean;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.yhao.floatwindow.FloatWindow;
import com.yhao.floatwindow.PermissionListener;
import com.yhao.floatwindow.PermissionUtil;
import com.yhao.floatwindow.ViewStateListener;

import java.util.ArrayList;

import org.xutils.common.Callback;

public class FloatingVideoManager implements SurfaceHolder.Callback,
        ViewStateListener, FloatingVideoContentView.OnCloseClickListener, View.OnClickListener {

    private static final String TAG = FloatingVideoManager.class.getName();

    private FloatingVideoContentView mContentView;
    private AliPlayer mPlayer;
    private Intent mIntent; // 可由外部的 Activity 来提供, 点击悬浮窗到前台
    private PermissionListener mPermissionListener;
    private StyleNumbers style = StyleNumbers.I();

    private Context mContext;

    // 显示悬浮窗时不销毁悬浮窗的 Activity 类
    private Class[] mShownActivity;

    /**
     * Not cleared by release or destroy, so resetPlayer and onShow can replay the same video and
     * position.
     */
    private String mVideoUrl;
    private int mVideoProgress;
    /**
     * Cleared by show and set by both permission callbacks.
     */
    private boolean isOnPermissionResult = false;

    /**
     * Holder-class idiom: the instance is built when instance() first touches this class, and JVM
     * class initialisation makes that happen once.
     */
    private static class InstanceHolder {
        static FloatingVideoManager instance = new FloatingVideoManager();
    }

    private FloatingVideoManager() {
        // Windows, intents and players all use this context rather than an Activity.
        mContext = WxApplication.getInstance();
    }

    public static FloatingVideoManager instance() {
        return InstanceHolder.instance;
    }

    // ====================================================================
    // ====================  SurfaceHolder.Callback  ======================
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mPlayer != null) {
            // Rebinds the player to a newly created surface and redraws the current frame.
            mPlayer.setDisplay(holder);
            mPlayer.redraw();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (mPlayer != null) {
           mPlayer.redraw();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mPlayer != null) {
            // Detaches the player so it stops rendering into the destroyed surface.
            mPlayer.setDisplay(null);
        }
    }

    // ========================  end  ====================================
    // ====================================================================

    // ====================================================================
    // =========================  自定义界面点击  =========================

    /**
     * 关闭悬浮窗: 遮罩的关闭按钮
     *
     * @param v 关闭按钮
     */
    @Override
    public void onCloseClick(View v) {
        destroy();
    }

    /**
     * 根据外部传入的 Activity 到前台: 悬浮窗的点击事件
     *
     * @param v 悬浮窗
     */
    @Override
    public void onClick(View v) {
        if (mIntent == null) {
            return;
        }

        // setFlags replaces any flags already on the caller's intent; NEW_TASK is required when
        // starting an activity from a non-Activity context.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (mIntent.resolveActivity(mContext.getPackageManager()) != null) {
            if (mContentView != null) {
                // After a successful launch, further taps on the window no longer start an
                // activity.
                mContentView.setOnClickListener(null);
            }
            mContext.startActivity(mIntent);
        } else {
            Log.e(TAG, "Cannot resolve current intent");
        }
    }

    @Override
    public void onBackToDesktop() {

    }

    @Override
    public void onShow() {
        showLoading();
        if (mContentView != null) {
            mContentView.showMask();
        }
        // After a permission result, showing the window again restarts playback from the stored
        // URL and position.
        if (PermissionUtil.hasPermission(mContext) && isOnPermissionResult) {
            playVideo(mVideoUrl, mVideoProgress);
        }
    }

    @Override
    public void onHide() {
        // Hiding the window tears everything down, not only the player.
        destroy();
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onMoveAnimStart() {

    }

    @Override
    public void onMoveAnimEnd() {

    }

    @Override
    public void onPositionUpdate(int x, int y) {

    }

    // ========================  end  ====================================
    // ====================================================================

    public void hide() {
        // The player is released before the window is hidden.
        release();
        if (FloatWindow.get() != null) {
            FloatWindow.get().hide();
        }
    }

    public boolean isWindowShown() {
        return FloatWindow.get() != null && FloatWindow.get().isShowing();
    }

    public void resetPlayer() {
        release();
        if (mContentView != null) {
            mContentView.initSurface(this);
            // Without a content view no player is built, so playVideo's onWin finds a null player
            // and sets no source.
            initPlayer(null);
        }
        showLoading();
        playVideo(mVideoUrl, mVideoProgress);
    }

    public void setShownActivity(Class... activity) {
        mShownActivity = activity;
    }

    public void release() {
        hideLoading();
        if (mContentView != null) {
            mContentView.releaseSurface();
        }
        if (mPlayer != null) {
            mPlayer.setDisplay(null);
            mPlayer.release();
            mPlayer = null;
        }
    }

    public void destroy(Class activity) {
        // 判断当前显示悬浮窗的 activity
        if (mShownActivity != null) {
            for (Class c : mShownActivity) {
                // Classes are compared by identity; a null list always falls through to destroy.
                if (c == activity) {
                     // 如果是指定的 activity, 不销毁悬浮窗
                    return;
                }
            }
        }
        destroy();
    }

    public void destroy() {
        release();
        if (mContentView != null) {
            mContentView.destroyView();
            mContentView = null;
        }
        mPermissionListener = null;
        mIntent = null;
        FloatWindow.destroy();
    }

    public void show(String videoUrl, Intent intent) {
        show(videoUrl, 0, intent);
    }

    public void show(String videoUrl, int videoProgress, Intent intent) {
        // Reset so onShow does not start playback before this window's permission callback
        // arrives.
        isOnPermissionResult = false;
        // The old player is released even when the new URL is empty, and in that case the method
        // returns with the window untouched.
        release();

        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        mVideoUrl = videoUrl;
        mVideoProgress = videoProgress;
        init(null, intent);
        // FloatWindow.get() here returns the window just built in initFloatingView.
        FloatWindow.get().show();
    }

    public FloatingVideoManager setPermissionListener(PermissionListener permissionListener) {
        mPermissionListener = permissionListener;
        return this;
    }

    // ====================================================================
    // ========================  init videoView  ==========================

    private void init(AliPlayer player, Intent intent) {
        mIntent = intent;
        // Order matters: initPlayer reads the content view's surface holder, and the window wraps
        // the content view.
        initContentView();
        initPlayer(player);
        initFloatingView();
    }

    private void initContentView() {
        mContentView = new FloatingVideoContentView(mContext);
        mContentView.setOnClickListener(this);
        mContentView.setOnCloseClickListener(this);
        mContentView.initSurface(this);
    }

    private void initPlayer(AliPlayer player) {
        // A null argument builds a new player; otherwise the given one is used and gets these
        // listeners.
        if (player == null) {
            mPlayer = VideoPlayerManager.instance().buildAliPlayer(WxApplication.getInstance());
        } else {
            mPlayer = player;
        }
        mPlayer.setDisplay(mContentView.surfaceHolder());
        // The mask and loading indicator stay up until the first frame renders.
        mPlayer.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                if (mContentView != null) {
                    mContentView.hideMask();
                }
                hideLoading();
            }
        });
        mPlayer.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
                showLoading();
            }

            @Override
            public void onLoadingProgress(int i, float v) {

            }

            @Override
            public void onLoadingEnd() {
                hideLoading();
            }
        });
    }

    private void initFloatingView() {
        // Drops any window left from an earlier show before building a new one.
        FloatWindow.destroy();
        FloatWindow.with(mContext)
                .setView(mContentView)
                .setWidth(StyleNumbers.I().DP_230)
                .setHeight(StyleNumbers.I().DP_130)
                .setMoveType(2)
                .setPosition(85)
                .setY(-style.DP_100)
                .setMoveStyle(500L, new AccelerateDecelerateInterpolator())
                .setDesktopShow(true)
                .setViewStateListener(this)
                .setPermissionListener(new PermissionListener() {
                    @Override
                    public void onSuccess() {
                        // Set on failure too, so either outcome counts as a result for onShow; the
                        // failure path then destroys the manager.
                        isOnPermissionResult = true;
                        if (mPermissionListener != null) {
                            mPermissionListener.onSuccess();
                        }
                        showLoading();
                        playVideo(mVideoUrl, mVideoProgress);
                    }

                    @Override
                    public void onFail() {
                        isOnPermissionResult = true;
                        if (mPermissionListener != null) {
                            mPermissionListener.onFail();
                        }
                        destroy();
                    }
                })
                .build();
    }

    private void playVideo(String videoUrl, int progress) {
        ArrayList<String> list = new ArrayList<>();
        list.add(videoUrl);
        // The URL goes out as a one-element list, and the first element of the reply becomes the
        // source to play.
        NetWorkFactory_2.getMatchNewSource(mContext, list, new RequestService.ListCallBack<String>() {
            @Override
            public void onWin(BaseListBean<String> result) {
                if (result != null && result.getData() != null && result.getData().size() > 0) {
                    UrlSource urlSource = new UrlSource();
                    urlSource.setUri(result.getData().get(0));
                    // The player may have been released while the request was in flight, in which
                    // case the result is dropped.
                    if (mPlayer != null) {
                        if (mContentView != null) {
                            mContentView.hideMask();
                        }
                        mPlayer.setDataSource(urlSource);
                        mPlayer.setAutoPlay(true);
                        mPlayer.prepare();
                        // A start position of 0 still seeks; a negative position skips the seek.
                        if (progress >= 0) {
                            mPlayer.seekTo(progress);
                        }
                    }
                } else {
                    // A missing or empty result hides the window and releases the player.
                    hide();
                }
            }

            @Override
            public boolean onObjectCache(BaseListBean<String> result) {
                return false;
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                // On failure only the player and surface are released, and the window stays up.
                release();
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {
                hideLoading();
            }

            @Override
            public void onDone() {

            }
        });
    }

    private void showLoading() {
        // The null check matters because these run from async callbacks that can arrive after
        // destroy has cleared the view.
        if (mContentView != null) {
            mContentView.showLoading();
        }
    }

    private void hideLoading() {
        if (mContentView != null){
            mContentView.hideLoading();
        }
    }

    // ====================================================================
    // ========================  end  ==========================
}
