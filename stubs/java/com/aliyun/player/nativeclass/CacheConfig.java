// Stand-in for the Aliyun player SDK's CacheConfig: play cache settings, kept as given.
package com.aliyun.player.nativeclass;

public class CacheConfig {
    public boolean mEnable;
    public long mMaxDurationS;
    public String mDir;
    public int mMaxSizeMB;
}
