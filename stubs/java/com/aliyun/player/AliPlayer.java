// Stand-in for the Aliyun player SDK's AliPlayer: decodes and shows nothing, but keeps its play state and calls its listeners in order.
package com.aliyun.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;

public class AliPlayer implements IPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private UrlSource source;
    private int state = STATE_IDLE;
    private int generation;
    private boolean released, preparing, startWhenPrepared, rendered;
    private boolean autoPlay, loop, mute, hardwareDecoder;
    private long position;
    private PlayerConfig config = new PlayerConfig();
    private CacheConfig cacheConfig;
    private SurfaceHolder display;
    private ScaleMode scaleMode;
    private OnPreparedListener onPreparedListener;
    /**
     * This stub never calls onCompletion, so play never ends, while the real player calls it when
     * the media finishes.
     */
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;
    private OnRenderingStartListener onRenderingStartListener;
    private OnLoadingStatusListener onLoadingStatusListener;

    AliPlayer(Context context) {
    }

    public void setDataSource(UrlSource source) {
        this.source = source;
    }

    /** Prepares on the main thread's next turn: onLoadingBegin now, then onLoadingEnd, onPrepared and, with auto play, the start. */
    public void prepare() {
        if (released) return;
        final int token = ++generation;
        state = STATE_IDLE;
        preparing = true;
        rendered = false;
        position = 0;
        if (onLoadingStatusListener != null) onLoadingStatusListener.onLoadingBegin();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (released || token != generation) return;
                preparing = false;
                if (onLoadingStatusListener != null) onLoadingStatusListener.onLoadingEnd();
                if (source == null || TextUtils.isEmpty(source.getUri())) {
                    state = STATE_ERROR;
                    if (onErrorListener != null) onErrorListener.onError(new ErrorInfo("no source to play"));
                    return;
                }
                state = STATE_PREPARED;
                if (onPreparedListener != null) onPreparedListener.onPrepared();
                if (token != generation || state != STATE_PREPARED) return;
                if (autoPlay || startWhenPrepared) {
                    startWhenPrepared = false;
                    start();
                    if (autoPlay && onInfoListener != null) onInfoListener.onInfo(new InfoBean(InfoCode.AutoPlayStart));
                }
            }
        });
    }

    public void start() {
        if (released) return;
        if (preparing) {
            startWhenPrepared = true;
        } else if (state == STATE_PREPARED || state == STATE_PAUSED || state == STATE_STARTED) {
            state = STATE_STARTED;
            if (!rendered) {
                rendered = true;
                if (onRenderingStartListener != null) onRenderingStartListener.onRenderingStart();
            }
        }
    }

    public void pause() {
        if (state == STATE_STARTED) state = STATE_PAUSED;
        startWhenPrepared = false;
    }

    public void stop() {
        generation++;
        preparing = startWhenPrepared = rendered = false;
        if (state != STATE_IDLE) state = STATE_STOPPED;
    }

    public void release() {
        stop();
        released = true;
        onPreparedListener = null;
        onCompletionListener = null;
        onErrorListener = null;
        onInfoListener = null;
        onRenderingStartListener = null;
        onLoadingStatusListener = null;
    }

    public int getPlayerState() {
        return state;
    }

    /**
     * Empty here, while the real player redraws its current picture on the surface.
     */
    public void redraw() {
    }

    /**
     * Only stores the position, which nothing here reads, while the real player moves playback to
     * it.
     */
    public void seekTo(long positionMs) {
        position = positionMs;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * Kept but never read, since play here never reaches an end to loop from.
     */
    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void enableHardwareDecoder(boolean enable) {
        hardwareDecoder = enable;
    }

    public void setDisplay(SurfaceHolder holder) {
        display = holder;
    }

    public void setScaleMode(ScaleMode mode) {
        scaleMode = mode;
    }

    public PlayerConfig getConfig() {
        return config;
    }

    public void setConfig(PlayerConfig config) {
        this.config = config;
    }

    public void setCacheConfig(CacheConfig cacheConfig) {
        this.cacheConfig = cacheConfig;
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        onPreparedListener = l;
    }

    public void setOnCompletionListener(OnCompletionListener l) {
        onCompletionListener = l;
    }

    public void setOnErrorListener(OnErrorListener l) {
        onErrorListener = l;
    }

    public void setOnInfoListener(OnInfoListener l) {
        onInfoListener = l;
    }

    public void setOnRenderingStartListener(OnRenderingStartListener l) {
        onRenderingStartListener = l;
    }

    public void setOnLoadingStatusListener(OnLoadingStatusListener l) {
        onLoadingStatusListener = l;
    }
}
