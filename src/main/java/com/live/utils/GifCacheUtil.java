/*
 * Hands back a GIF file named name from the GIF_PATH directory, downloading it from url into that
 * directory only when no file of that name exists yet. The callback receives the file on success,
 * and null when the download fails or is cancelled.
 */
package com.live.utils;

import com.norrilin.nnleraylib.bean.ConstantsBean;
import com.norrilin.nnleraylib.interfaces.CommonCallback;

import java.io.File;

/*
    gif动画缓存工具类
 */
public class GifCacheUtil {

    public static void getFile(String name, String url, CommonCallback<File> commonCallback) {
        // Without a callback nothing is done, not even creating the cache directory.
        if (commonCallback == null) {
            return;
        }
        File cacheDir = new File(ConstantsBean.GIF_PATH);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        File file = new File(cacheDir, name);
        // An existing file is reused as is, with no check of its size or of the URL it came from.
        if (file.exists()) {
            commonCallback.callback(file);
        } else {
            new DownloadUtil().download(cacheDir.getPath(), name, url, new DownloadUtil.Callback() {
                @Override
                public void onSuccess(File file) {
                    commonCallback.callback(file);
                }

                @Override
                public void onError(Throwable ex) {
                    commonCallback.callback(null);
                }

                @Override
                public void onProgress(int current) {/*下载进度*/}
            });
        }
    }

}
