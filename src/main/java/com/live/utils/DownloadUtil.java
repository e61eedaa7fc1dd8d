/*
 * Downloads a URL to a local file with an xUtils GET request and keeps at most one tracked request
 * per target path in a static map shared by every instance. download makes sure the directory
 * exists, then downloadFile cancels any live request recorded for the same path, starts the new
 * one and records its Cancelable under that path. The success, error, cancel and finish callbacks
 * each remove the path entry, and release cancels whatever is still recorded and empties the map.
 */
package com.live.utils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback.Cancelable;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

/*
    下载工具类
 */
public class DownloadUtil {
    /**
     * Keyed by the full save path built in download, so two downloads to the same file share one
     * entry.
     */
    private static HashMap<String, Cancelable> requestMap = new HashMap<>();

    public interface Callback {
        void onSuccess(File file);

        void onError(Throwable th);

        void onProgress(int i);
    }


    /**
     * The path is fileDir, the platform separator and name joined as text, for example
     * "/cache/gif" and "a.gif" give "/cache/gif/a.gif".
     */
    public void download(String fileDir, String name, String url, Callback callback) {
        File file = new File(fileDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        downloadFile(file.getPath() + File.separator + name, url, callback);
    }

    /**
     * Cancels only requests not already cancelled, then drops every entry, including finished ones
     * whose callbacks have not yet removed themselves.
     */
    public static void release() {
        for (Map.Entry<String, Cancelable> entry : requestMap.entrySet()) {
            if (entry != null) {
                Cancelable request = requestMap.get(entry.getKey());
                if (request != null && !request.isCancelled()) {
                    request.cancel();
                }
            }
        }
        requestMap.clear();
    }

    private void downloadFile(final String path, String url, final Callback callback) {
        RequestParams params = new RequestParams(url);
        // With auto-rename off the result is written exactly at path instead of a name taken from
        // the server response.
        params.setAutoRename(false);
        params.setMethod(HttpMethod.GET);
        params.setSaveFilePath(path);

        // A running request for the same path is cancelled first, so two transfers do not write
        // the same file at once.
        if (requestMap.containsKey(path)) {
            Cancelable request = requestMap.get(path);
            if (request != null && !request.isCancelled()) {
                request.cancel();
            }
        }

        Cancelable cancelable = x.http().get(params, new org.xutils.common.Callback.ProgressCallback<File>() {
            @Override
            public void onSuccess(File result) {
                LogUtil.e(Thread.currentThread().getName());
                LogUtil.e("Path=" + result.getAbsolutePath());
                if (callback != null) callback.onSuccess(result);
                requestMap.remove(path);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                requestMap.remove(path);
                if (callback != null) callback.onError(ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                requestMap.remove(path);
                if (callback != null) callback.onError(cex);
            }

            @Override
            public void onFinished() {
                requestMap.remove(path);
            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // The value passed on is the byte count so far, not a percentage: 1048576 bytes
                // loaded is reported as 1048576.
                if (callback != null && isDownloading) callback.onProgress((int) current);
            }
        });
        // The entry is stored after the request is started, replacing any earlier Cancelable
        // recorded for this path.
        requestMap.put(path, cancelable);
    }
}
