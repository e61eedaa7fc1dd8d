/*
 * Builds three overlays in code: a top title bar, a centred PlayerStateView, and a bottom bar with
 * the screen-mode button. showControls and hideControls are the only paths that flip the shared
 * shown flag and the bar visibility, and each notifies the visibility listener. When told the
 * video is playing, showControls also arms an auto-hide runnable on a main-thread handler. The
 * can-show flags and alwaysShowMoreButton are applied on every show, so changes take effect at the
 * next showControls; disallowing a bar, though, hides it at once.
 */
package com.norrilin.nnleraylib.view.video;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.aliyun.vodplayerview.view.interfaces.ViewAction;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.view.LRTextView;

/**
 * Controls over the video: a title bar (back, title, cast, more), the play/pause button in the
 * middle and a bottom bar with the screen-mode button. They hide by themselves a few seconds after
 * showing while the video plays.
 */
public class VideoControlView extends FrameLayout {
    /**
     * Milliseconds from showControls to the automatic hide.
     */
    private static final long AUTO_HIDE_DELAY = 5000;
    /**
     * Bound to the main looper, so the hide runs on the UI thread whichever thread posts it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LinearLayout titleBar;
    private final LinearLayout controlBar;
    private final ImageView backButton;
    private final ImageView screenCastButton;
    private final ImageView showMoreButton;
    private final ImageView screenModeButton;
    private final LRTextView titleTextView;
    private final PlayerStateView playStateButton;
    private boolean titleBarCanShow = true;
    private boolean controlBarCanShow = true;
    private boolean alwaysShowMoreButton;
    /**
     * Tracks whether showControls ran more recently than hideControls, whichever bars the can-show
     * flags let appear.
     */
    private boolean shown;
    private OnVisibilityChangedListener visibilityChangedListener;

    /**
     * Posted only by showControls with playing true; both show and hide remove any earlier post,
     * so the five seconds count from the latest show.
     */
    private final Runnable autoHide = new Runnable() {
        @Override
        public void run() {
            hideControls();
        }
    };

    public VideoControlView(Context context) {
        super(context);
        float dp = context.getResources().getDisplayMetrics().density;
        titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(0x66000000);
        backButton = new ImageView(context);
        titleTextView = new LRTextView(context);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setSingleLine(true);
        screenCastButton = new ImageView(context);
        screenCastButton.setImageResource(R.drawable.video_screen_cast);
        screenCastButton.setVisibility(GONE);
        showMoreButton = new ImageView(context);
        showMoreButton.setImageResource(R.drawable.video_more);
        titleBar.addView(backButton, new LinearLayout.LayoutParams(Math.round(40 * dp), Math.round(40 * dp)));
        // Zero width with weight 1 gives the title all the width the buttons leave.
        titleBar.addView(titleTextView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(screenCastButton, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        titleBar.addView(showMoreButton, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        playStateButton = new PlayerStateView(context);
        addView(playStateButton, new LayoutParams(Math.round(48 * dp), Math.round(48 * dp), Gravity.CENTER));

        controlBar = new LinearLayout(context);
        controlBar.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        screenModeButton = new ImageView(context);
        screenModeButton.setImageResource(R.drawable.video_screen_full);
        int p = Math.round(8 * dp);
        screenModeButton.setPadding(p, p, p, p);
        controlBar.addView(screenModeButton, new LinearLayout.LayoutParams(Math.round(40 * dp), Math.round(40 * dp)));
        addView(controlBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Starts hidden; shown is still false, so no listener call happens here.
        hideControls();
    }

    public PlayerStateView getPlayStateButton() {
        return playStateButton;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public LRTextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getScreenCastButton() {
        return screenCastButton;
    }

    public ImageView getShowMoreButton() {
        return showMoreButton;
    }

    ImageView getScreenModeButton() {
        return screenModeButton;
    }

    LinearLayout getTitleBar() {
        return titleBar;
    }

    void setTitleBarCanShow(boolean canShow) {
        titleBarCanShow = canShow;
        // Allowing a bar again does not show it; the next showControls does.
        if (!canShow) titleBar.setVisibility(GONE);
    }

    void setControlBarCanShow(boolean canShow) {
        controlBarCanShow = canShow;
        if (!canShow) controlBar.setVisibility(GONE);
    }

    void setAlwaysShowMoreButton(boolean always) {
        alwaysShowMoreButton = always;
        // The button is shown or hidden at once here, and showControls applies the same rule
        // again.
        showMoreButton.setVisibility(always ? VISIBLE : GONE);
    }

    void setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        visibilityChangedListener = listener;
    }

    boolean isTitleBarShown() {
        return titleBar.getVisibility() == VISIBLE;
    }

    boolean isControlsShown() {
        return shown;
    }

    /** Shows the controls; while playing they hide again after a few seconds. */
    void showControls(boolean playing) {
        shown = true;
        titleBar.setVisibility(titleBarCanShow ? VISIBLE : GONE);
        controlBar.setVisibility(controlBarCanShow ? VISIBLE : GONE);
        showMoreButton.setVisibility(alwaysShowMoreButton ? VISIBLE : GONE);
        playStateButton.show();
        // Clearing first means a show while paused also cancels a pending hide from an earlier
        // playing show.
        handler.removeCallbacks(autoHide);
        if (playing) handler.postDelayed(autoHide, AUTO_HIDE_DELAY);
        // The listener hears true on every call, even when the controls were already shown.
        if (visibilityChangedListener != null) visibilityChangedListener.onVisibilityChanged(true);
    }

    void hideControls() {
        boolean was = shown;
        shown = false;
        handler.removeCallbacks(autoHide);
        titleBar.setVisibility(GONE);
        controlBar.setVisibility(GONE);
        playStateButton.hide(ViewAction.HideType.Normal);
        // Reports false only on a change from shown to hidden, so repeated hides stay silent.
        if (was && visibilityChangedListener != null) visibilityChangedListener.onVisibilityChanged(false);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Keeps a pending hide from running on a detached view.
        handler.removeCallbacks(autoHide);
    }

    public enum PlayState {
        /**
         * Passed to PlayerStateView.setPlayState by the player view.
         */
        NotPlaying, Playing
    }

    public interface OnShowMoreClickListener {
        /**
         * Called by VideoPlayerView when the more button is tapped.
         */
        void showMore();
    }

    public interface OnVisibilityChangedListener {
        void onVisibilityChanged(boolean visible);
    }
}
