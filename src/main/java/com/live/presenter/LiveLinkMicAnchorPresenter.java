/*
 * Keeps at most one AliPlayer and one SurfaceView for the other anchor's stream.
 * onLinkMicAnchorPlayUrl closes any previous pair, adds a new surface to the container and
 * prepares the player with autoplay. The surface callbacks attach the player's display when the
 * surface exists and detach it when the surface goes away; onLinkMicAnchorClose and release free
 * both.
 */
package com.live.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.source.UrlSource;

/**
 * Link between two anchors: plays the other anchor's stream in a small window of the room.
 */
public class LiveLinkMicAnchorPresenter {
    private final Context mContext;
    private final ViewGroup mContainer;
    private AliPlayer mPlayer;
    private SurfaceView mSurfaceView;

    public LiveLinkMicAnchorPresenter(Context context, ViewGroup container) {
        mContext = context;
        mContainer = container;
    }

    public boolean isLinkMic() {
        // True from a successful onLinkMicAnchorPlayUrl until the next close.
        return mPlayer != null;
    }

    /**
     * @param playUrl   the other anchor's stream
     * @param pkPlayUrl the same stream for a PK, used when there is no plain one
     */
    public void onLinkMicAnchorPlayUrl(String playUrl, String pkPlayUrl) {
        String url = TextUtils.isEmpty(playUrl) ? pkPlayUrl : playUrl;
        // With no url from either parameter, or no container, any current link is left running.
        if (TextUtils.isEmpty(url) || mContainer == null) {
            return;
        }
        // The old player and surface are freed first, so a second url replaces the link instead of
        // stacking a second player.
        onLinkMicAnchorClose();
        mPlayer = AliPlayerFactory.createAliPlayer(mContext);
        mSurfaceView = new SurfaceView(mContext);
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (mPlayer != null) {
                    // The player can only draw once the surface exists, so the display is set here
                    // rather than right after creation.
                    mPlayer.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (mPlayer != null) {
                    // Detaching here keeps the player from drawing to a surface that no longer
                    // exists.
                    mPlayer.setDisplay(null);
                }
            }
        });
        mContainer.addView(mSurfaceView);
        UrlSource source = new UrlSource();
        source.setUri(url);
        mPlayer.setDataSource(source);
        // With autoplay on, prepare() alone starts playback; no later start call is needed.
        mPlayer.setAutoPlay(true);
        mPlayer.prepare();
    }

    public void onLinkMicAnchorClose() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        if (mSurfaceView != null) {
            // mSurfaceView is only created after the container null check, so mContainer is not
            // null here.
            mContainer.removeView(mSurfaceView);
            mSurfaceView = null;
        }
    }

    public void release() {
        onLinkMicAnchorClose();
    }
}
