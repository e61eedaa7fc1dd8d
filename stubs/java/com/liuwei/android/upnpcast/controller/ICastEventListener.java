// Stand-in for UpnpCast's ICastEventListener: events of the cast connection and playback.
package com.liuwei.android.upnpcast.controller;

import com.liuwei.android.upnpcast.device.CastDevice;

import org.fourthline.cling.support.model.MediaInfo;
import org.fourthline.cling.support.model.PositionInfo;
import org.fourthline.cling.support.model.TransportInfo;

public interface ICastEventListener {
    void onConnecting(CastDevice device);

    void onConnected(CastDevice device, TransportInfo transportInfo, MediaInfo mediaInfo, int volume);

    void onDisconnect();

    void onCast(CastObject castObject);

    void onStart();

    void onPause();

    void onStop();

    void onSeekTo(long position);

    void onVolume(int volume);

    void onBrightness(int brightness);

    void onUpdatePositionInfo(PositionInfo positionInfo);

    void onError(String error);
}
