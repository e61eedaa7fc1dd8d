// Stand-in for UpnpCast's CastDevice: a found cast device and its name (the stand-in search finds none).
package com.liuwei.android.upnpcast.device;

public class CastDevice {
    private String name;

    /**
     * Always null here, as nothing sets name; the library gives the device's own name.
     */
    public String getName() {
        return name;
    }
}
