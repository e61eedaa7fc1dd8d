// Stand-in for UpnpCast's NLUpnpCastManager: there is no network renderer here: search finds no device, never connected, connect and cast answer onError.
package com.liuwei.android.upnpcast;

import android.content.Context;

import com.liuwei.android.upnpcast.controller.CastObject;
import com.liuwei.android.upnpcast.controller.ICastEventListener;
import com.liuwei.android.upnpcast.device.CastDevice;

import java.util.ArrayList;
import java.util.List;

public class NLUpnpCastManager {
    public static final String DEVICE_TYPE_DMR = "MediaRenderer";
    private static final NLUpnpCastManager INSTANCE = new NLUpnpCastManager();
    private final List<ICastEventListener> castListeners = new ArrayList<>();
    private final List<NLDeviceRegistryListener.OnRegistryDeviceListener> registryListeners = new ArrayList<>();
    private boolean bound;

    public static NLUpnpCastManager getInstance() {
        return INSTANCE;
    }

    /**
     * Only sets a flag; no service is started or bound here, unlike the library, which binds its
     * UPnP service.
     */
    public void bindUpnpCastService(Context context) {
        bound = true;
    }

    public void unbindUpnpCastService(Context context) {
        bound = false;
    }

    /** Finds nothing: no device is ever added. */
    public void search(String deviceType, int maxSeconds) {
    }

    public void connect(CastDevice device) {
        error("no cast device can be reached");
    }

    public void disconnect() {
    }

    public boolean isConnected() {
        return false;
    }

    public void cast(CastObject castObject) {
        error("not connected to a cast device");
    }

    public void stop() {
    }

    public void addCastEventListener(ICastEventListener l) {
        if (!castListeners.contains(l)) castListeners.add(l);
    }

    public void removeCastEventListener(ICastEventListener l) {
        castListeners.remove(l);
    }

    public void addRegistryDeviceListener(NLDeviceRegistryListener.OnRegistryDeviceListener l) {
        if (!registryListeners.contains(l)) registryListeners.add(l);
    }

    public void removeRegistryListener(NLDeviceRegistryListener.OnRegistryDeviceListener l) {
        registryListeners.remove(l);
    }

    private void error(String message) {
        for (ICastEventListener l : new ArrayList<>(castListeners)) l.onError(message);
    }
}
