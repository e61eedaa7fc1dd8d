/*
 * Shows a play or pause icon for a video player and hides itself when told to or on a timer.
 * setPlayState and reset record the state, then updatePlayStateBtn chooses the icon and
 * visibility. Not playing shows the play icon, while playing shows the pause icon and can hide the
 * button at once. hideDelay schedules a hide five seconds later through a Handler that holds the
 * view weakly.
 */
package com.norrilin.nnleraylib.view.video;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.aliyun.vodplayerview.theme.ITheme;
import com.aliyun.vodplayerview.theme.Theme;
import com.aliyun.vodplayerview.view.interfaces.ViewAction;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.norrilin.nnleraylib.R;

import java.lang.ref.WeakReference;

/**
 * 播放/暂停按钮
 */
public class PlayerStateView extends AppCompatImageView implements ITheme, ViewAction {

    /**
     * 播放和暂停按钮资源，默认显示播放按钮
     */
    private int mPlayRes = R.drawable.alivc_playstate_play;
    /**
     * Changing either resource does not refresh the icon; the new one shows at the next state
     * update.
     */
    private int mPauseRes = R.drawable.alivc_playstate_pause;

    /**
     * Starts as NotPlaying, matching the play icon set by init.
     */
    private VideoControlView.PlayState mPlayState = VideoControlView.PlayState.NotPlaying;

    public PlayerStateView(Context context) {
        super(context);
        init(context);
    }

    public PlayerStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PlayerStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 处理与ControlView的显示状态
     */
    private HideHandler mHideHandler = new HideHandler(this);
    /**
     * In milliseconds, as sendEmptyMessageDelayed expects.
     */
    private static final long AUTO_HIDE_DELAY = 5000;
    private static final int WHAT_HIDE = 1011;
    private void init(Context context) {
        setImageDrawable(ContextCompat.getDrawable(context, mPlayRes));
    }

    /*收到消息时，若按钮仍显示则隐藏它
   */
    private static class HideHandler extends Handler {
        /**
         * Weak so a pending hide message does not keep the view alive; once the view is collected
         * the message does nothing.
         */
        private WeakReference<PlayerStateView> controlViewWeakReference;

        /**
         * A Handler built without a Looper binds to the calling thread's looper; it is created
         * with the view, so messages run on the thread that built the view.
         */
        public HideHandler(PlayerStateView controlview) {
            this.controlViewWeakReference = new WeakReference<>(controlview);
        }

        @Override
        public void handleMessage(Message msg) {
            PlayerStateView controlView = controlViewWeakReference.get();
            // The message code is not checked, so any message hides a view that is still shown.
            if (controlView != null && controlView.isShown()) {
                controlView.hide(HideType.Normal);
            }
            super.handleMessage(msg);
        }
    }

    /**
     * 重置播放状态按钮
     */
    @Override
    public void reset() {
        mPlayState = VideoControlView.PlayState.NotPlaying;
        // The not-playing branch ignores autoHide and shows the button.
        updatePlayStateBtn(true);
    }

    /**
     * 显示按钮
     */
    @Override
    public void show() {
        setVisibility(VISIBLE );
    }

    @Override
    public void hide(HideType type) {
            // The hide type is ignored, and the view is always set to GONE.
            setVisibility(GONE);
    }


    //延迟隐藏，重复调用会重新计时
    public void hideDelay(){
        // Removing the pending message first restarts the five-second wait on every call.
        mHideHandler.removeMessages(WHAT_HIDE);
        mHideHandler.sendEmptyMessageDelayed(WHAT_HIDE, AUTO_HIDE_DELAY);
    }

    /**
     * 设置播放和暂停两种按钮资源
     * @param playRes 播放资源
     * @param pauseRes 暂停资源
     */
    public void setPlayButtonImageRes(int playRes, int pauseRes) {
        mPlayRes = playRes;
        mPauseRes = pauseRes;
    }

    /**
     * 设置播放按钮资源
     * @param playRes
     */
    public void setPlayRes(int playRes) {
        mPlayRes = playRes;
    }
    /**
     * 设置暂停按钮资源
     * @param pauseRes
     */
    public void setPauseRes(int pauseRes) {
        mPauseRes = pauseRes;
    }

    /**
     * 设置播放状态
     * @param state
     * @param autoHide 状态为播放时，是否自动隐藏
     */
    public void setPlayState(VideoControlView.PlayState state,boolean autoHide) {
        mPlayState = state;
        updatePlayStateBtn(autoHide);
    }

    /**
     * 根据播放状态，更新按钮显示
     * @param autoHide
     */
    private void updatePlayStateBtn(boolean autoHide) {
        // States other than NotPlaying and Playing leave the icon and visibility unchanged.
        if (mPlayState == VideoControlView.PlayState.NotPlaying) {
            setImageResource(mPlayRes);
            show();
        } else if (mPlayState == VideoControlView.PlayState.Playing) {
            setImageResource(mPauseRes);
            //只有播放时才能自动隐藏
            if (autoHide) {
                // Hides immediately; with autoHide false the pause icon stays visible until hide
                // or hideDelay is called.
                hide(HideType.Normal);
            }
        }
    }


    @Override
    public void setTheme(Theme theme) {

    }

    @Override
    public void setScreenModeStatus(AliyunScreenMode mode) {

    }
}
