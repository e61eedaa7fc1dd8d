// Stand-in for the Aliyun player SDK's IPlayer: the player's listener types, scale modes and play states.
package com.aliyun.player;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;

public interface IPlayer {
    int STATE_NONE = -1, STATE_IDLE = 0, STATE_PREPARED = 1, STATE_STARTED = 2, STATE_PAUSED = 3, STATE_STOPPED = 4, STATE_ERROR = 5;

    /**
     * Only aspect fill here, while the real enum also has fit and stretch-to-view modes.
     */
    enum ScaleMode { SCALE_ASPECT_FILL }

    interface OnPreparedListener { void onPrepared(); }

    interface OnCompletionListener { void onCompletion(); }

    interface OnErrorListener { void onError(ErrorInfo errorInfo); }

    interface OnInfoListener { void onInfo(InfoBean infoBean); }

    interface OnRenderingStartListener { void onRenderingStart(); }

    interface OnLoadingStatusListener {
        void onLoadingBegin();

        void onLoadingProgress(int percent, float netSpeed);

        void onLoadingEnd();
    }
}
