// Stand-in for ShareSDK's PlatformDb: no one has signed in, so it holds no user, token or data.
package cn.sharesdk.framework;

public class PlatformDb {
    public String getUserId() {
        return "";
    }

    public String getToken() {
        return "";
    }

    public String get(String key) {
        return "";
    }

    public String exportData() {
        return "";
    }
}
