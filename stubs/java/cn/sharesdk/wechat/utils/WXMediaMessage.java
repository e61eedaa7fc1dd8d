// Stand-in for ShareSDK's WXMediaMessage: a message from WeChat and its media object.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
    public Object mediaObject;
}
