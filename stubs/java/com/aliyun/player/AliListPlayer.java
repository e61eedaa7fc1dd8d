// Stand-in for the Aliyun player SDK's AliListPlayer: keeps url per id and prepares the one moved to.
package com.aliyun.player;

import android.content.Context;

import com.aliyun.player.source.UrlSource;

import java.util.HashMap;
import java.util.Map;

public class AliListPlayer extends AliPlayer {
    private final Map<String, String> urls = new HashMap<>();

    AliListPlayer(Context context) {
        super(context);
    }

    public void addUrl(String url, String uid) {
        urls.put(uid, url);
    }

    public void moveTo(String uid) {
        UrlSource source = new UrlSource();
        source.setUri(urls.get(uid));
        stop();
        setDataSource(source);
        prepare();
    }
}
