/*
 * An eagerly created singleton that holds one current VideoPlayerView at a time. Setting a
 * different player destroys the old one, and each new player clears the complete and leaved flags.
 * The player view reports completion through onComplete. resumeVideoPlayer checks both flags, so a
 * finished video, or one the user left, is not resumed.
 */
package com.norrilin.nnleraylib.view.video;

import android.content.Context;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.norrilin.nnleraylib.bean.ConstantsBean;

/**
 * Keeps the one inline video playing in the app: its view, its list position (kept after a
 * release so the row can be redrawn), its source, whether it ran to the end and whether the user
 * left its page for another screen.
 */
public class VideoPlayerManager {
    private static final VideoPlayerManager INSTANCE = new VideoPlayerManager();
    private VideoPlayerView currentPlayer;
    /**
     * -1 until a player is set; releaseVideoPlayer leaves it unchanged.
     */
    private int currentPosition = -1;
    private UrlSource source;
    private boolean complete;
    private boolean leaved;

    public static VideoPlayerManager instance() {
        return INSTANCE;
    }

    /** A player with the app's cache and network settings. */
    public AliPlayer buildAliPlayer(Context context) {
        AliPlayer player = AliPlayerFactory.createAliPlayer(context);
        CacheConfig cacheConfig = new CacheConfig();
        cacheConfig.mEnable = true;
        // Caching is enabled under ConstantsBean.CATCH_PATH_VIDEO, with the duration and size caps
        // set below.
        cacheConfig.mDir = ConstantsBean.CATCH_PATH_VIDEO;
        cacheConfig.mMaxDurationS = 500;
        cacheConfig.mMaxSizeMB = 200;
        player.setCacheConfig(cacheConfig);
        PlayerConfig config = player.getConfig();
        config.mNetworkTimeout = 5000;
        config.mNetworkRetryCount = 2;
        player.setConfig(config);
        // With auto play on, a prepared source starts without a separate start call.
        player.setAutoPlay(true);
        return player;
    }

    public void setCurrentVideoPlayer(VideoPlayerView player, int position) {
        // Passing the same player again keeps it alive; only a different one is destroyed.
        if (currentPlayer != null && currentPlayer != player) currentPlayer.onDestroy();
        currentPlayer = player;
        currentPosition = position;
        complete = false;
        leaved = false;
    }

    public VideoPlayerView getCurrentVideoPlayer() {
        return currentPlayer;
    }

    public void setSource(UrlSource source) {
        this.source = source;
    }

    public int getCurrentVideoPlayerPosition() {
        return currentPosition;
    }

    public boolean isCurrentPlaying() {
        return currentPlayer != null && currentPlayer.isPlaying();
    }

    public boolean isComplete() {
        return complete;
    }

    public boolean isLeaved() {
        return leaved;
    }

    public void setLeaved(boolean leaved) {
        this.leaved = leaved;
    }

    void onComplete(VideoPlayerView player) {
        // Completion from a view that is no longer current is ignored.
        if (player == currentPlayer) complete = true;
    }

    public void pauseVideoPlayer() {
        if (currentPlayer != null) currentPlayer.pause();
    }

    /** Back on the page: play on (when play is true) where the paused video stopped. */
    public void resumeVideoPlayer(boolean play) {
        // All four conditions must hold, and VideoPlayerView.onResume then restarts only if its
        // last pause caught it playing.
        if (currentPlayer != null && !leaved && !complete && play) currentPlayer.onResume();
    }

    public void stopVideoPlayer() {
        if (currentPlayer != null) currentPlayer.stop();
    }

    public void releaseVideoPlayer() {
        if (currentPlayer != null) currentPlayer.onDestroy();
        // The view is dropped but the position is kept, so callers can still find its row.
        currentPlayer = null;
        source = null;
    }
}
