// Stand-in for UpnpCast's NLDeviceRegistryListener: the listener for found and lost devices.
package com.liuwei.android.upnpcast;

import com.liuwei.android.upnpcast.device.CastDevice;

public class NLDeviceRegistryListener {
    public interface OnRegistryDeviceListener {
        void onDeviceAdded(CastDevice device);

        void onDeviceRemoved(CastDevice device);
    }
}
