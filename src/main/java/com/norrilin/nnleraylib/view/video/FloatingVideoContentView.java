/*
 * Builds its layers in code, bottom to top: the surface, a mask with a close button in its top end
 * corner, then a centred loading ring. The mask starts visible and the ring hidden, and the host
 * switches them with the show and hide methods. initSurface registers the host's
 * SurfaceHolder.Callback and remembers it so releaseSurface can take it off. destroyView tears
 * everything down so the view can be dropped.
 */
package com.norrilin.nnleraylib.view.video;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.norrilin.nnleraylib.R;

/**
 * Content of the floating video window: the video surface, a dark mask with a close button shown
 * until the first frame, and a loading ring.
 */
public class FloatingVideoContentView extends FrameLayout {
    /**
     * Not final, because destroyView sets it to null; surfaceHolder then returns null.
     */
    private SurfaceView surfaceView;
    private final View mask;
    private final ProgressBar loading;
    private OnCloseClickListener onCloseClickListener;
    private SurfaceHolder.Callback surfaceCallback;

    public FloatingVideoContentView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        FrameLayout maskLayout = new FrameLayout(context);
        maskLayout.setBackgroundColor(0x99000000);
        ImageView close = new ImageView(context);
        close.setImageResource(R.drawable.video_float_close);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing until a listener is set.
                if (onCloseClickListener != null) onCloseClickListener.onCloseClick(v);
            }
        });
        // 24 dp in pixels: at density 2.0 the button is 48 px square.
        int size = (int) (24 * context.getResources().getDisplayMetrics().density);
        maskLayout.addView(close, new LayoutParams(size, size, Gravity.TOP | Gravity.END));
        mask = maskLayout;
        // Added after the surface, so the mask draws over the video.
        addView(mask, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loading = new ProgressBar(context);
        loading.setVisibility(GONE);
        addView(loading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void initSurface(SurfaceHolder.Callback callback) {
        surfaceCallback = callback;
        surfaceView.getHolder().addCallback(callback);
    }

    public SurfaceHolder surfaceHolder() {
        return surfaceView == null ? null : surfaceView.getHolder();
    }

    /** The player gives up the surface: its callback no longer hears of it. */
    public void releaseSurface() {
        if (surfaceView != null && surfaceCallback != null) surfaceView.getHolder().removeCallback(surfaceCallback);
        // Cleared even when no surface is left, so a second call does nothing.
        surfaceCallback = null;
    }

    public void destroyView() {
        // Runs before surfaceView is cleared, because removing the callback needs the holder.
        releaseSurface();
        removeAllViews();
        surfaceView = null;
        onCloseClickListener = null;
        setOnClickListener(null);
    }

    public void setOnCloseClickListener(OnCloseClickListener listener) {
        onCloseClickListener = listener;
    }

    public void showMask() {
        mask.setVisibility(VISIBLE);
    }

    public void hideMask() {
        mask.setVisibility(GONE);
    }

    public void showLoading() {
        loading.setVisibility(VISIBLE);
    }

    public void hideLoading() {
        loading.setVisibility(GONE);
    }

    public interface OnCloseClickListener {
        /**
         * Receives the close image view that was tapped.
         */
        void onCloseClick(View v);
    }
}
