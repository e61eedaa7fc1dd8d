// Stand-in for the Tencent live push SDK's TXLivePusher: keeps the pusher's state; captures, encodes and sends nothing.
package com.tencent.rtmp;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

public class TXLivePusher {
    private boolean previewing, screenCapture, pushing, paused;
    private String pushUrl, bgmPath;

    public TXLivePusher(Context context) {
    }

    public void startCameraPreview(View view) {
        previewing = true;
    }

    public void stopCameraPreview(boolean clearLastFrame) {
        previewing = false;
    }

    public void startScreenCapture() {
        screenCapture = true;
    }

    /** 0 when pushing has started, -1 without an address. */
    public int startPusher(String url) {
        if (TextUtils.isEmpty(url)) return -1;
        // Only records the address and reports success; nothing connects, whereas the SDK starts
        // pushing to it.
        pushUrl = url;
        pushing = true;
        paused = false;
        return 0;
    }

    public void pausePusher() {
        if (pushing) paused = true;
    }

    public void resumePusher() {
        paused = false;
    }

    public void stopPusher() {
        pushing = paused = screenCapture = false;
        pushUrl = null;
        stopBGM();
    }

    public boolean playBGM(String path) {
        if (TextUtils.isEmpty(path)) return false;
        // Only remembers the path and reports success; no music is played or mixed in, as the SDK
        // does.
        bgmPath = path;
        return true;
    }

    public boolean stopBGM() {
        bgmPath = null;
        return true;
    }
}
