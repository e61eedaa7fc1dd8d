/*
 * Reports connectivity changes to registered listeners. One shared receiver instance, once
 * registered for the connectivity broadcast, reads the active network on each delivery. It then
 * calls every listener with the network kind, the connected flag, the subtype and the state
 * ordinal. The list is copy-on-write, so a listener may remove itself during a callback without
 * breaking the loop.
 */
package com.norrilin.nnleraylib.utlis;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Receiver of the connectivity broadcast (registered by IndexActivity) that tells its listeners
 * about each change of network.
 */
public class NetworkChange extends BroadcastReceiver {
    public static final int NET_NONE = 0;
    public static final int NET_WIFI = 1;
    public static final int NET_MOBILE = 2;

    /**
     * A single instance, so the receiver that gets registered and the listener list that callers
     * change are the same object.
     */
    private static final NetworkChange INSTANCE = new NetworkChange();
    private final List<OnNetWorkChange> listeners = new CopyOnWriteArrayList<>();

    public static NetworkChange getInstance() {
        return INSTANCE;
    }

    public void setOnNetWorkChange(OnNetWorkChange listener) {
        // Null and duplicate listeners are ignored, so no listener is called twice per change.
        if (listener != null && !listeners.contains(listener))
            listeners.add(listener);
    }

    public void delOnNetWorkChange(OnNetWorkChange listener) {
        listeners.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null ConnectivityManager is treated the same as having no network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        // Any connected type other than Wi-Fi is reported as NET_MOBILE.
        int netType = !connected ? NET_NONE : info.getType() == ConnectivityManager.TYPE_WIFI ? NET_WIFI : NET_MOBILE;
        int subType = connected ? info.getSubtype() : 0;
        // When disconnected, the level is the DISCONNECTED ordinal, not 0.
        int level = connected ? info.getState().ordinal() : NetworkInfo.State.DISCONNECTED.ordinal();
        // callBackStaus is always 1 here, and connectStaus is 1 or 0.
        for (OnNetWorkChange listener : listeners)
            listener.onChange(1, netType, connected ? 1 : 0, subType, level);
    }

    public interface OnNetWorkChange {
        /**
         * @param callBackStaus     1: the network changed
         * @param netType           NET_NONE, NET_WIFI or NET_MOBILE
         * @param connectStaus      1 connected, 0 not
         * @param connectServerType the network's subtype
         * @param netLevel          the network's state
         */
        void onChange(int callBackStaus, int netType, int connectStaus, int connectServerType, int netLevel);
    }
}
