// Stand-in for the Aliyun player UI's SVideoPlayerView: a short-video view over a stand-in AliPlayer (shows no picture); tap pauses or resumes, double tap is handed on.
package com.aliyun.vodplayerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.IPlayer;
import com.aliyun.vodplayerview.listener.NetChangeOptionsListener;
import com.aliyun.vodplayerview.view.tipsview.NetChangeView;

public class SVideoPlayerView extends FrameLayout {
    private final ProgressBar loadingView;
    private final GestureDetector gestureDetector;
    private AliPlayer player;
    private ImageView iconPlay;
    private SeekBar seekBar;
    private NetChangeView netChangeView;
    private boolean shouldShowNetChangeTips = true;
    private IPlayer.OnRenderingStartListener onFirstFrameStartListener;
    private NetChangeOptionsListener netChangeOptionsListener;
    private GestureCallback gestureCallback;

    public SVideoPlayerView(Context context) {
        this(context, null);
    }

    public SVideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingView = new ProgressBar(context);
        loadingView.setVisibility(GONE);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (isPaused()) start();
                else if (getPlayerState() == IPlayer.STATE_STARTED) pause();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (gestureCallback != null) gestureCallback.onDoubleTap(e);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    public void initVideoView(AliPlayer player) {
        setPlayer(player);
        if (player == null) return;
        player.setOnRenderingStartListener(() -> {
            hideLoading();
            if (iconPlay != null) iconPlay.setVisibility(GONE);
            if (onFirstFrameStartListener != null) onFirstFrameStartListener.onRenderingStart();
        });
        player.setOnErrorListener(info -> hideLoading());
    }

    public void setPlayer(AliPlayer player) {
        this.player = player;
    }

    public void start() {
        if (player == null) return;
        player.start();
        if (iconPlay != null) iconPlay.setVisibility(GONE);
    }

    public void pause() {
        if (player == null) return;
        player.pause();
        if (iconPlay != null && isPaused()) iconPlay.setVisibility(VISIBLE);
    }

    public void reset() {
        if (player != null) player.stop();
        hideLoading();
        if (netChangeView != null) removeView(netChangeView);
        netChangeView = null;
        if (seekBar != null) seekBar.setProgress(0);
    }

    public boolean isPaused() {
        return getPlayerState() == IPlayer.STATE_PAUSED;
    }

    /** The player's state, or IPlayer.STATE_NONE (-1) with no player. */
    public int getPlayerState() {
        return player == null ? IPlayer.STATE_NONE : player.getPlayerState();
    }

    public void onDestroy() {
        reset();
        player = null;
    }

    public void setIconPlay(ImageView iconPlay) {
        this.iconPlay = iconPlay;
    }

    public void setsVideoSeekBar(SeekBar seekBar) {
        this.seekBar = seekBar;
    }

    public void setGestureCallback(GestureCallback callback) {
        gestureCallback = callback;
    }

    public void setOnFirstFrameStartListener(IPlayer.OnRenderingStartListener l) {
        onFirstFrameStartListener = l;
    }

    public void setNetChangeOptionClickListener(NetChangeOptionsListener l) {
        netChangeOptionsListener = l;
    }

    public boolean shouldShowNetChangeTips() {
        return shouldShowNetChangeTips;
    }

    public void setShouldShowNetChangeTips(boolean show) {
        shouldShowNetChangeTips = show;
    }

    public void showMobileNetworkWarning(NetChangeView.OnNetChangeClickListener listener) {
        hideLoading();
        if (netChangeView != null) removeView(netChangeView);
        netChangeView = new NetChangeView(getContext());
        netChangeView.setOnNetChangeClickListener(new NetChangeView.OnNetChangeClickListener() {
            @Override
            public void onContinuePlay() {
                netChangeView = null;
                if (listener != null) listener.onContinuePlay();
            }

            @Override
            public void onStopPlay() {
                netChangeView = null;
                if (listener != null) listener.onStopPlay();
            }
        });
        addView(netChangeView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void showLoading() {
        loadingView.setVisibility(VISIBLE);
    }

    private void hideLoading() {
        loadingView.setVisibility(GONE);
    }

    public interface GestureCallback {
        void onDoubleTap(MotionEvent event);
    }
}
