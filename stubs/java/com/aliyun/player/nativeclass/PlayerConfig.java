// Stand-in for the Aliyun player SDK's PlayerConfig: network and buffer settings, kept as given.
package com.aliyun.player.nativeclass;

public class PlayerConfig {
    public int mNetworkTimeout;
    public int mNetworkRetryCount;
    public int mMaxDelayTime;
    public int mMaxBufferDuration;
    public int mHighBufferDuration;
    public int mStartBufferDuration;
    public boolean mClearFrameWhenStop;
}
