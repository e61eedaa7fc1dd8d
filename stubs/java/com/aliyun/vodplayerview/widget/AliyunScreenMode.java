// Stand-in for the Aliyun player UI's AliyunScreenMode: small or full screen.
package com.aliyun.vodplayerview.widget;

public enum AliyunScreenMode {
    Small, Full
}
