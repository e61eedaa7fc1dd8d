// Stand-in for ShareSDK's Platform: shares nothing; share() answers onError with "client not installed" for the platform.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;

public class Platform {
    public static final int SHARE_WEBPAGE = 4; // callers also pass 4 for a web page
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_EMOJI = 3;
    private static final int ACTION_SHARE = 1;
    private static final int ACTION_USER_INFOR = 8;
    private final PlatformDb db = new PlatformDb();
    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void share(ShareParams params) {
        fail(ACTION_SHARE);
    }

    // sign-in: nothing signs in, the answer is the same "client not installed" error
    public void showUser(String account) {
        fail(ACTION_USER_INFOR);
    }

    private void fail(int action) {
        final PlatformActionListener l = listener;
        if (l == null) return;
        // Every name other than QQ, QZone and SinaWeibo, including Wechat and WechatMoments, gets
        // the WeChat not-installed error.
        final Throwable error = QQ.NAME.equals(name) ? new QQClientNotExistException()
                : QZone.NAME.equals(name) ? new QQZoneClientNotExistException()
                : SinaWeibo.NAME.equals(name) ? new SinalWeboClientNotExistException()
                : new WechatClientNotExistException();
        new Handler(Looper.getMainLooper()).post(() -> l.onError(this, action, error));
    }

    static class WechatClientNotExistException extends Exception {
    }

    static class QQClientNotExistException extends Exception {
    }

    static class QQZoneClientNotExistException extends Exception {
    }

    static class SinalWeboClientNotExistException extends Exception {
    }

    public static class ShareParams {
        private int shareType;
        private String title, titleUrl, text, url, imageUrl, imagePath, site, siteUrl;
        private Bitmap imageData;
        private String[] imageArray;

        public int getShareType() {
            return shareType;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }

        public void setImageArray(String[] imageArray) {
            this.imageArray = imageArray;
        }

        public void setSite(String site) {
            this.site = site;
        }

        public void setSiteUrl(String siteUrl) {
            this.siteUrl = siteUrl;
        }
    }
}
