/*
 * Wraps an AliPlayer handed in by initVideoView, such as one from
 * VideoPlayerManager.buildAliPlayer. Above its SurfaceView it stacks a cover image,
 * VideoControlView, a loading ring and VideoTipsView, with later children drawing on top. The
 * surface callbacks attach and detach the player's display as the surface comes and goes, so the
 * player may be attached before or after the surface exists. setUrlSource either plays at once or,
 * off Wi-Fi, first shows the tips view, whose buttons lead to play() or stop() unless the host
 * claims the choice. Player callbacks update the loading ring, cover and play-state button, then
 * forward to the host's listeners.
 */
package com.norrilin.nnleraylib.view.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.vodplayerview.listener.OnScreenModeClickListener;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.NetworkUtil;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.LRImgLoadUtil;
import com.norrilin.nnleraylib.view.LRImageView;

/**
 * Inline / full-screen video player over an AliPlayer: surface, cover picture, loading ring,
 * mobile-data notice and controls. Playing a source with a content id set reports one view of it
 * (api/VisitVideo) at its first frame.
 */
public class VideoPlayerView extends FrameLayout implements SurfaceHolder.Callback {
    private final SurfaceView surfaceView;
    private final LRImageView coverView;
    private final ProgressBar loadingView;
    private final VideoTipsView tipsView;
    private final VideoControlView controlView;
    /**
     * Null before initVideoView and after onDestroy; every method checks for that and does nothing
     * then.
     */
    private AliPlayer player;
    /**
     * Holds the last source given; start() replays it through setUrlSource when the player is in
     * any state but paused, prepared or started.
     */
    private UrlSource source;
    /**
     * A null contentId turns the visit report off; both values are sent as given.
     */
    private String contentId, pubTime;
    /**
     * Cleared by each new source, so every source reports at most one visit.
     */
    private boolean visitReported;
    private boolean neverShowNetChangeTips;
    /**
     * Kept so changeScreenMode can apply the inline title-bar rule again when leaving full screen.
     */
    private boolean hideSmallInfoBar;
    /**
     * Set by pause when the video was playing, and consumed by onResume.
     */
    private boolean resumeOnResume;
    /**
     * Changed only by changeScreenMode, which ignores requests for the current mode.
     */
    private AliyunScreenMode screenMode = AliyunScreenMode.Small;
    private IPlayer.OnPreparedListener onPreparedListener;
    private IPlayer.OnCompletionListener onCompletionListener;
    private IPlayer.OnErrorListener onErrorListener;
    private IPlayer.OnRenderingStartListener onFirstFrameStartListener;
    private VideoControlView.OnShowMoreClickListener onShowMoreClickListener;
    private OnNetTipsOptionClickListener onNetTipsOptionClickListener;
    private OnFullSmallListener onFullSmallListener;
    private OnScreenModeClickListener onScreenModeClickListener;
    private VideoTipsView.OnNetTipShownListener onNetTipShownListener;

    public VideoPlayerView(Context context) {
        this(context, null);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF000000);
        surfaceView = new SurfaceView(context);
        // Registered in the constructor, before any player exists; the callbacks below check for a
        // player.
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        coverView = new LRImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        coverView.setVisibility(GONE);
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        controlView = new VideoControlView(context);
        addView(controlView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loadingView = new ProgressBar(context);
        loadingView.setVisibility(GONE);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        tipsView = new VideoTipsView(context);
        tipsView.setVisibility(GONE);
        // Added last, so the mobile-data notice covers the controls and the loading ring.
        addView(tipsView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // isPlaying decides whether the controls, once shown, start the auto-hide timer.
                if (controlView.isControlsShown()) controlView.hideControls();
                else controlView.showControls(isPlaying());
            }
        });
        controlView.getPlayStateButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPlaying()) pause();
                else start();
                // Read after the toggle, so pausing leaves the controls up with no auto-hide
                // timer.
                controlView.showControls(isPlaying());
            }
        });
        controlView.getBackButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // In full screen, back returns to inline mode; otherwise it goes to the Activity,
                // and with a non-Activity context it does nothing.
                if (isFullScreenMode()) changeScreenMode(AliyunScreenMode.Small, false);
                else if (getContext() instanceof Activity) ((Activity) getContext()).onBackPressed();
            }
        });
        controlView.getShowMoreButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onShowMoreClickListener != null) onShowMoreClickListener.showMore();
            }
        });
        controlView.getScreenModeButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A host listener returning true takes the click over; otherwise the view toggles
                // its own mode.
                if (onScreenModeClickListener != null && onScreenModeClickListener.onScreenModeClick(v)) return;
                changeScreenMode(isFullScreenMode() ? AliyunScreenMode.Small : AliyunScreenMode.Full, false);
            }
        });
        tipsView.continueButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tipsView.setVisibility(GONE);
                // The notice is hidden first, and play() skips the Wi-Fi check, so the notice is
                // not shown again. A host listener returning true handles continuing itself.
                if (onNetTipsOptionClickListener == null || !onNetTipsOptionClickListener.onContinuePlay()) play();
            }
        });
        tipsView.stopButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tipsView.setVisibility(GONE);
                // Same pattern: with no listener, or when it returns false, the view stops.
                if (onNetTipsOptionClickListener == null || !onNetTipsOptionClickListener.onStopPlay()) stop();
            }
        });
    }

    /** Attaches the player whose state and listeners this view follows. */
    public void initVideoView(AliPlayer aliPlayer) {
        player = aliPlayer;
        // The surface may already be valid; if not, surfaceCreated sets the display once it is.
        if (surfaceView.getHolder().getSurface() != null && surfaceView.getHolder().getSurface().isValid()) {
            player.setDisplay(surfaceView.getHolder());
        }
        // Each player listener first updates this view, then calls the host listener held in the
        // field when the event fires, so hosts may set theirs before or after this call.
        player.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                hideLoading();
                if (onPreparedListener != null) onPreparedListener.onPrepared();
            }
        });
        player.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                hideLoading();
                coverView.setVisibility(GONE);
                // The first frame is where the cover goes away and the single visit for this
                // source is reported.
                controlView.getPlayStateButton().setPlayState(VideoControlView.PlayState.Playing, true);
                reportVisit();
                if (onFirstFrameStartListener != null) onFirstFrameStartListener.onRenderingStart();
            }
        });
        player.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
                showLoading();
            }

            @Override
            public void onLoadingProgress(int percent, float netSpeed) {
            }

            @Override
            public void onLoadingEnd() {
                hideLoading();
            }
        });
        player.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                controlView.getPlayStateButton().setPlayState(VideoControlView.PlayState.NotPlaying, false);
                // Lets the manager mark completion, which it accepts only from its current view.
                VideoPlayerManager.instance().onComplete(VideoPlayerView.this);
                if (onCompletionListener != null) onCompletionListener.onCompletion();
            }
        });
        player.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                hideLoading();
                controlView.getPlayStateButton().setPlayState(VideoControlView.PlayState.NotPlaying, false);
                if (onErrorListener != null) onErrorListener.onError(errorInfo);
            }
        });
    }

    /**
     * Besides building the source, sets the title text and, when coverUrl is not null, loads the
     * cover at once with no size or rounding.
     */
    public UrlSource buildUrlSource(String url, String coverUrl, String title) {
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(url);
        urlSource.setTitle(title);
        controlView.getTitleTextView().setText(title);
        if (coverUrl != null) setCoverUri(coverUrl, 0, 0, 0);
        return urlSource;
    }

    /** Sets the source and plays it, after the mobile-data notice when that applies. */
    public void setUrlSource(UrlSource urlSource) {
        source = urlSource;
        visitReported = false;
        // Off Wi-Fi, with the notice allowed, the source is only stored; the player is not touched
        // until a notice button is tapped.
        if (!neverShowNetChangeTips && !NetworkUtil.isWifi(getContext())) {
            hideLoading();
            tipsView.setVisibility(VISIBLE);
            if (onNetTipShownListener != null) onNetTipShownListener.onNetTipShown();
            return;
        }
        play();
    }

    /** Sets the source without playing; the play button starts it. */
    public void setUrlSourceOnly(UrlSource urlSource) {
        source = urlSource;
        visitReported = false;
        // With no player yet, the source is only stored. Otherwise the player gets the source
        // without prepare, and a later tap lands in start(), whose state check sends it through
        // setUrlSource.
        if (player != null) player.setDataSource(urlSource);
    }

    private void play() {
        // Needs both a player and a source; otherwise nothing happens and no loading ring is
        // shown.
        if (player == null || source == null) return;
        showLoading();
        // Stopping before setting the source means every play starts the source again from the
        // beginning.
        player.stop();
        player.setDataSource(source);
        player.prepare();
        player.start();
        controlView.getPlayStateButton().setPlayState(VideoControlView.PlayState.Playing, true);
    }

    private void start() {
        if (player == null) return;
        int state = player.getPlayerState();
        // Paused or prepared resumes in place, and started does nothing. Any other state, such as
        // stopped or failed, replays the stored source, including the notice check.
        if (state == IPlayer.STATE_PAUSED || state == IPlayer.STATE_PREPARED) {
            player.start();
            controlView.getPlayStateButton().setPlayState(VideoControlView.PlayState.Playing, true);
        } else if (state != IPlayer.STATE_STARTED) {
            setUrlSource(source);
        }
    }

    public boolean isPlaying() {
        // Only STARTED counts, so a player that is still preparing reads as not playing.
        return player != null && player.getPlayerState() == IPlayer.STATE_STARTED;
    }

    public void setContentId(String contentId, String pubTime) {
        this.contentId = contentId;
        this.pubTime = pubTime;
    }

    private void reportVisit() {
        // visitReported is set before the request, so a failed request is not sent again for this
        // source.
        if (visitReported || contentId == null) return;
        visitReported = true;
        // The response is ignored.
        NetWorkFactory_2.visitVideo(getContext(), contentId, pubTime, 1, new RequestService.ObjectCallBack<BaseBean>() {
            @Override
            public void onWin(BaseBean<BaseBean> result) {
            }
        });
    }

    public void pause() {
        // Read before player.pause(), which would make it false. A second pause, as when onStop
        // follows an earlier pause, clears it again, so onResume then does not restart.
        resumeOnResume = isPlaying();
        if (player != null) player.pause();
        controlView.getPlayStateButton().setPlayState(VideoControlView.PlayState.NotPlaying, false);
    }

    public void onResume() {
        if (resumeOnResume) start();
        // Cleared either way, so one pause leads to at most one restart.
        resumeOnResume = false;
    }

    public void onStop() {
        pause();
    }

    public void stop() {
        // A stopped video is never restarted by a later onResume.
        resumeOnResume = false;
        if (player != null) player.stop();
        hideLoading();
        controlView.getPlayStateButton().setPlayState(VideoControlView.PlayState.NotPlaying, false);
    }

    /** Stops and lets the player go; the view shows its cover again. */
    public void onDestroy() {
        stop();
        if (player != null) {
            // The display is detached before release. The player reference is then dropped, so any
            // later call does nothing until initVideoView runs again.
            player.setDisplay(null);
            player.release();
            player = null;
        }
    }

    public void reset() {
        // Keeps the player and source; the cover comes back only when an image was loaded into it.
        stop();
        tipsView.setVisibility(GONE);
        controlView.hideControls();
        controlView.getPlayStateButton().reset();
        if (coverView.getDrawable() != null) coverView.setVisibility(VISIBLE);
    }

    public void setCoverUri(String coverUrl, int width, int height, int radius) {
        // The cover shows at once, before the image loads, and stays until the first frame hides
        // it.
        coverView.setVisibility(VISIBLE);
        // A positive radius picks the rounded-corner loader; both loaders pass R.drawable.nodata.
        if (radius > 0) LRImgLoadUtil.loadRoundedCorners(coverView, coverUrl, R.drawable.nodata, width, height, radius);
        else LRImgLoadUtil.load(coverView, coverUrl, R.drawable.nodata, width, height);
    }

    public void showLoading() {
        loadingView.setVisibility(VISIBLE);
    }

    public void hideLoading() {
        loadingView.setVisibility(GONE);
    }

    public void hideAllControlView() {
        // Leaves the cover and the player's state as they are.
        controlView.hideControls();
        hideLoading();
        tipsView.setVisibility(GONE);
    }

    public VideoControlView getControlView() {
        return controlView;
    }

    /** true hides the title bar while the player is small (inline). */
    public void hideOrShowSmallInfoBar(boolean hide) {
        hideSmallInfoBar = hide;
        // Inline with hide true, the bar is not allowed; in full screen it stays allowed, and
        // changeScreenMode applies the rule again on each switch.
        controlView.setTitleBarCanShow(!hide || isFullScreenMode());
    }

    public void setTitleBarCanShow(boolean canShow) {
        controlView.setTitleBarCanShow(canShow);
    }

    public boolean isTitleBarShown() {
        return controlView.isTitleBarShown();
    }

    public void setControlBarCanShow(boolean canShow) {
        controlView.setControlBarCanShow(canShow);
    }

    public void setAlwaysShowMoreButton(boolean always) {
        controlView.setAlwaysShowMoreButton(always);
    }

    /**
     * The cast holds because the title bar was added to the FrameLayout-based VideoControlView
     * with its LayoutParams.
     */
    public void setTitleBarTopMargin(int topMargin) {
        ((LayoutParams) controlView.getTitleBar().getLayoutParams()).topMargin = topMargin;
        controlView.getTitleBar().requestLayout();
    }

    public void setPlayButtonImageRes(int playRes, int pauseRes) {
        controlView.getPlayStateButton().setPlayButtonImageRes(playRes, pauseRes);
        // Updates the image at once to match the current state, showing pauseRes while playing.
        controlView.getPlayStateButton().setImageResource(isPlaying() ? pauseRes : playRes);
    }

    public void setPlayButtonSize(int width, int height) {
        // Same cast as for the title bar: the button sits in VideoControlView with FrameLayout
        // parameters.
        LayoutParams lp = (LayoutParams) controlView.getPlayStateButton().getLayoutParams();
        lp.width = width;
        lp.height = height;
        controlView.getPlayStateButton().requestLayout();
    }

    public void setBackButtonImageRes(int res) {
        controlView.getBackButton().setImageResource(res);
    }

    public void setNeverShowNetChangeTips(boolean never) {
        neverShowNetChangeTips = never;
    }

    public boolean isFullScreenMode() {
        return screenMode == AliyunScreenMode.Full;
    }

    /** Switches between inline and landscape full screen; the host resizes the view in onFull / onSmall. */
    public void changeScreenMode(AliyunScreenMode mode, boolean isReverse) {
        // The same mode returns early, so listeners and orientation change only on a real switch.
        if (mode == screenMode) return;
        screenMode = mode;
        Activity activity = getContext() instanceof Activity ? (Activity) getContext() : null;
        boolean full = mode == AliyunScreenMode.Full;
        if (activity != null) {
            // isReverse matters only for full screen; inline always asks for portrait.
            activity.setRequestedOrientation(full
                    ? (isReverse ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                    : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        controlView.getScreenModeButton().setImageResource(full ? R.drawable.video_screen_small : R.drawable.video_screen_full);
        // Full screen always allows the title bar; inline allows it unless
        // hideOrShowSmallInfoBar(true) was called.
        controlView.setTitleBarCanShow(full || !hideSmallInfoBar);
        if (onFullSmallListener != null) {
            if (full) onFullSmallListener.onFull();
            else onFullSmallListener.onSmall();
        }
    }

    /** Shows the status and navigation bars again (in full screen the layout stays behind them). */
    public void showSystemUI(boolean isFullScreen) {
        if (!(getContext() instanceof Activity)) return;
        View decor = ((Activity) getContext()).getWindow().getDecorView();
        // Both variants keep the stable layout flags, so content does not jump when the bars
        // reappear; inline also asks for dark status-bar icons.
        decor.setSystemUiVisibility(isFullScreen
                ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                : View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Hides the status (and in full screen the navigation) bar. */
    public void hideSystemUI(boolean isFullScreen) {
        if (!(getContext() instanceof Activity)) return;
        View decor = ((Activity) getContext()).getWindow().getDecorView();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN;
        // Immersive sticky lets a swipe reveal the bars briefly without clearing these flags.
        if (isFullScreen) flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decor.setSystemUiVisibility(flags);
    }

    public void setOnPreparedListener(IPlayer.OnPreparedListener l) {
        onPreparedListener = l;
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener l) {
        onCompletionListener = l;
    }

    public void setOnErrorListener(IPlayer.OnErrorListener l) {
        onErrorListener = l;
    }

    public void setOnFirstFrameStartListener(IPlayer.OnRenderingStartListener l) {
        onFirstFrameStartListener = l;
    }

    public void setOnShowMoreClickListener(VideoControlView.OnShowMoreClickListener l) {
        onShowMoreClickListener = l;
    }

    public void setOnNetTipsOptionClickListener(OnNetTipsOptionClickListener l) {
        onNetTipsOptionClickListener = l;
    }

    public void setOnFullSmallListener(OnFullSmallListener l) {
        onFullSmallListener = l;
    }

    public void setOnScreenModeClickListener(OnScreenModeClickListener l) {
        onScreenModeClickListener = l;
    }

    public void setOnNetTipShownListener(VideoTipsView.OnNetTipShownListener l) {
        onNetTipShownListener = l;
    }

    public void setControlVisibleChangedListener(VideoControlView.OnVisibilityChangedListener l) {
        controlView.setOnVisibilityChangedListener(l);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Attaches the display as soon as the surface exists; surfaceChanged then calls redraw to
        // repaint the current frame after a size change.
        if (player != null) player.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (player != null) player.redraw();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Detaching here keeps the player from holding a surface that no longer exists.
        if (player != null) player.setDisplay(null);
    }

    /** The view's full / small screen change, for the host to resize. */
    public interface OnFullSmallListener {
        /**
         * Called after the orientation and the screen-mode button image have been updated.
         */
        void onFull();

        void onSmall();
    }

    /** The mobile-data notice's choices; returning true means the host handled it. */
    public interface OnNetTipsOptionClickListener {
        /**
         * Called after the notice is hidden; false lets the view play or stop by itself.
         */
        boolean onContinuePlay();

        boolean onStopPlay();
    }
}
