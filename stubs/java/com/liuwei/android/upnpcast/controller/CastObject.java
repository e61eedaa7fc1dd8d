// Stand-in for UpnpCast's CastObject: what to cast (url, id, name).
package com.liuwei.android.upnpcast.controller;

public class CastObject {
    private final String url;
    private final String id;
    private final String name;

    private CastObject(String url, String id, String name) {
        this.url = url;
        this.id = id;
        this.name = name;
    }

    public static CastObject newInstance(String url, String id, String name) {
        return new CastObject(url, id, name);
    }
}
