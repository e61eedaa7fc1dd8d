// Stand-in for the Aliyun player UI's AliyunVodPlayerView: a player view over the stand-in AliPlayer (shows no picture) with controls, loading, mobile-network tip and screen modes.
package com.aliyun.vodplayerview.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.source.UrlSource;
import com.aliyun.vodplayerview.listener.OnRePlayListener;
import com.aliyun.vodplayerview.listener.OnStoppedListener;
import com.aliyun.vodplayerview.theme.ITheme;
import com.aliyun.vodplayerview.theme.Theme;
import com.aliyun.vodplayerview.view.control.ControlView;
import com.aliyun.vodplayerview.view.tipsview.NetChangeView;

public class AliyunVodPlayerView extends FrameLayout implements ITheme {
    private final AliPlayer player;
    private final ControlView controlView;
    private final ProgressBar loadingView;
    private NetChangeView netTipsView;
    private UrlSource source;
    private AliyunScreenMode screenMode = AliyunScreenMode.Small;
    private Theme theme;
    private boolean neverShowNetTips, alwaysHideInfoBar, titleBarCanShow = true, nativeLog = true, pausedByStop;
    private int netLoadingResId;
    private boolean netLoadingShow;
    private IPlayer.OnPreparedListener onPreparedListener;
    private IPlayer.OnErrorListener onErrorListener;
    private IPlayer.OnInfoListener onInfoListener;
    private OnStoppedListener onStoppedListener;
    private OnNetTipsOptionClickListener onNetTipsOptionClickListener;
    private OnFullSmallListener onFullSmallListener;
    private OnShowHideListener onShowHideListener;
    private OnOrientationChangeListener orientationChangeListener;
    private NetConnectedListener netConnectedListener;
    private OnPlayerViewClickListener onPlayerViewClickListener;
    private OnPreparingListener onPreparingListener;
    private OnRePlayListener onRePlayListener;

    public AliyunVodPlayerView(Context context) {
        this(context, null);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        player = AliPlayerFactory.createAliPlayer(context);
        player.setOnPreparedListener(() -> {
            if (onPreparedListener != null) onPreparedListener.onPrepared();
        });
        player.setOnErrorListener(info -> {
            hideLoading();
            if (onErrorListener != null) onErrorListener.onError(info);
        });
        player.setOnInfoListener(info -> {
            if (onInfoListener != null) onInfoListener.onInfo(info);
        });
        controlView = new ControlView(context);
        controlView.getScreenModeBtn().setOnClickListener(v ->
                changeScreenMode(isFullScreenMode() ? AliyunScreenMode.Small : AliyunScreenMode.Full, false));
        addView(controlView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        loadingView = new ProgressBar(context);
        loadingView.setVisibility(GONE);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(v -> {
            boolean show = controlView.getVisibility() != VISIBLE;
            controlView.setVisibility(show ? VISIBLE : GONE);
            if (onShowHideListener != null) {
                if (show) onShowHideListener.onShow();
                else onShowHideListener.onHide();
            }
        });
    }

    /** Plays the source; on a mobile network it first shows the tip unless told never to. */
    public void setLocalSource(UrlSource source) {
        this.source = source;
        if (onPreparingListener != null) onPreparingListener.onPreparing();
        if (neverShowNetTips || !onMobileNetwork()) {
            play();
            return;
        }
        hideLoading();
        if (netTipsView != null) removeView(netTipsView);
        netTipsView = new NetChangeView(getContext());
        netTipsView.setOnNetChangeClickListener(new NetChangeView.OnNetChangeClickListener() {
            @Override
            public void onContinuePlay() {
                netTipsView = null;
                if (onNetTipsOptionClickListener == null || !onNetTipsOptionClickListener.onContinuePlay()) play();
            }

            @Override
            public void onStopPlay() {
                netTipsView = null;
                if (onNetTipsOptionClickListener == null || !onNetTipsOptionClickListener.onStopPlay()) stop();
            }
        });
        addView(netTipsView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void play() {
        player.stop();
        player.setDataSource(source);
        player.prepare();
    }

    private boolean onMobileNetwork() {
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public void setAutoPlay(boolean autoPlay) {
        player.setAutoPlay(autoPlay);
    }

    public void setPlayingCache(boolean enable, String saveDir, int maxDuration, long maxSize) {
        CacheConfig config = new CacheConfig();
        config.mEnable = enable;
        config.mDir = saveDir;
        config.mMaxDurationS = maxDuration;
        config.mMaxSizeMB = (int) maxSize;
        player.setCacheConfig(config);
    }

    public void stop() {
        player.stop();
        pausedByStop = false;
        hideLoading();
        if (onStoppedListener != null) onStoppedListener.onStop();
    }

    public boolean isPlaying() {
        return player.getPlayerState() == IPlayer.STATE_STARTED;
    }

    public void onResume() {
        if (pausedByStop) {
            pausedByStop = false;
            player.start();
        }
    }

    public void onStop() {
        if (isPlaying()) {
            player.pause();
            pausedByStop = true;
        }
    }

    public void onDestroy() {
        player.release();
        if (netTipsView != null) removeView(netTipsView);
        netTipsView = null;
    }

    /** The view handles no key itself: true lets the page act on it. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return true;
    }

    public void changeScreenMode(AliyunScreenMode mode, boolean isReverse) {
        if (mode == screenMode) return;
        screenMode = mode;
        boolean full = mode == AliyunScreenMode.Full;
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(!full ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    : isReverse ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        if (onFullSmallListener != null) {
            if (full) onFullSmallListener.onfull();
            else onFullSmallListener.onSmall();
        }
        if (orientationChangeListener != null) orientationChangeListener.orientationChange(isReverse, mode);
    }

    public AliyunScreenMode getScreenMode() {
        return screenMode;
    }

    public boolean isFullScreenMode() {
        return screenMode == AliyunScreenMode.Full;
    }

    public void hideSystemUI(boolean isFull) {
        if (isFull) {
            setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    public void showSystemUI(boolean isFull) {
        setSystemUiVisibility(isFull ? View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                : View.SYSTEM_UI_FLAG_VISIBLE);
    }

    @Override
    public void setTheme(Theme theme) {
        // Only stores the theme and restyles nothing, unlike the library's view, which passes the
        // theme on to its child views that implement ITheme.
        this.theme = theme;
    }

    public ControlView getControView() {
        return controlView;
    }

    public void showLoading() {
        loadingView.setVisibility(VISIBLE);
    }

    public void hideLoading() {
        loadingView.setVisibility(GONE);
    }

    public void setNetLoadingResId(int resId, boolean show) {
        netLoadingResId = resId;
        netLoadingShow = show;
    }

    public void setAlwaysHideInfoBar(boolean hide) {
        alwaysHideInfoBar = hide;
    }

    public void setTitleBarCanShow(boolean canShow) {
        titleBarCanShow = canShow;
    }

    public void setNeverShowNetTipsView(boolean never) {
        neverShowNetTips = never;
    }

    public void disableNativeLog() {
        nativeLog = false;
    }

    public void setOnPreparedListener(IPlayer.OnPreparedListener l) {
        onPreparedListener = l;
    }

    public void setOnErrorListener(IPlayer.OnErrorListener l) {
        onErrorListener = l;
    }

    public void setOnInfoListener(IPlayer.OnInfoListener l) {
        onInfoListener = l;
    }

    public void setOnStoppedListener(OnStoppedListener l) {
        onStoppedListener = l;
    }

    public void setOnShowMoreClickListener(ControlView.OnShowMoreClickListener l) {
        controlView.setOnShowMoreClickListener(l);
    }

    public void setOnNetTipsOptionClickListener(OnNetTipsOptionClickListener l) {
        onNetTipsOptionClickListener = l;
    }

    public void setOnFullSmallListener(OnFullSmallListener l) {
        onFullSmallListener = l;
    }

    public void setOnShowHideListener(OnShowHideListener l) {
        onShowHideListener = l;
    }

    public void setOrientationChangeListener(OnOrientationChangeListener l) {
        orientationChangeListener = l;
    }

    public void setNetConnectedListener(NetConnectedListener l) {
        netConnectedListener = l;
    }

    public void setmOnPlayerViewClickListener(OnPlayerViewClickListener l) {
        onPlayerViewClickListener = l;
    }

    public void setmOnPreparingListener(OnPreparingListener l) {
        onPreparingListener = l;
    }

    public void setmOnRePlayListener(OnRePlayListener l) {
        onRePlayListener = l;
    }

    public enum PlayViewType {}

    public interface NetConnectedListener {
        void onReNetConnected(boolean isReconnect);

        void onNetUnConnected();
    }

    public interface OnFullSmallListener {
        void onfull();

        void onSmall();
    }

    /** true = the page handled the choice and the view does nothing more. */
    public interface OnNetTipsOptionClickListener {
        boolean onContinuePlay();

        boolean onStopPlay();
    }

    public interface OnOrientationChangeListener {
        void orientationChange(boolean from, AliyunScreenMode currentMode);
    }

    public interface OnPlayerViewClickListener {
        void onClick(AliyunScreenMode screenMode, PlayViewType viewType);
    }

    public interface OnPreparingListener {
        void onPreparing();
    }

    public interface OnShowHideListener {
        void onShow();

        void onHide();
    }
}
