// Stand-in for the Aliyun player UI's SVideoPlayerManager: remembers the one short-video view playing and its list position.
package com.aliyun.vodplayerview.view.manager;

import com.aliyun.vodplayerview.widget.SVideoPlayerView;

public class SVideoPlayerManager {
    private static final SVideoPlayerManager INSTANCE = new SVideoPlayerManager();
    private SVideoPlayerView current;
    private int position = -1;

    public static SVideoPlayerManager instance() {
        return INSTANCE;
    }

    /** The view that played before stops: one video plays at a time. */
    public void setCurrentVideoPlayer(SVideoPlayerView view, int position) {
        if (current != null && current != view) current.reset();
        current = view;
        this.position = position;
    }

    public int getCurrentVideoPlayerPosition() {
        return position;
    }

    public void pauseVideoPlayer() {
        if (current != null) current.pause();
    }

    public void resumeVideoPlayer() {
        if (current != null && current.isPaused()) current.start();
    }

    public void releaseVideoPlayer() {
        if (current != null) current.onDestroy();
        current = null;
        position = -1;
    }
}
