/*
 * updateApk starts this service, downloads with xUtils into locaUri, and turns each callback into
 * a broadcast. When the request finishes the service is stopped again. The service does no work
 * itself; it only keeps the process started while the download runs.
 */
package valmenex.com.leray.receiver;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.norrilin.nnleraylib.utlis.BroadCastUtils;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;

/**
 * Downloads the new APK to locaUri and reports each step with the LOAD_APP broadcast (status 3
 * progress, 2 done, 1 failed); the service keeps the app running while the download lasts.
 */
public class LoadingService extends Service {
    /**
     * Must hold the target file path before updateApk runs, because it is read when the request is
     * built.
     */
    public static String locaUri;

    public static Callback.Cancelable updateApk(final Context context, String url) {
        // The application context outlives the calling screen, which the callbacks and the stop
        // call below may outlast.
        final Context appContext = context.getApplicationContext();
        appContext.startService(new Intent(appContext, LoadingService.class));
        RequestParams params = new RequestParams(url);
        params.setSaveFilePath(locaUri);
        // With auto-rename off, the file is written under the given name.
        params.setAutoRename(false);
        return x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                BroadCastUtils.sendLoadAppTotal(appContext, total, current, 3);
            }

            @Override
            public void onSuccess(File result) {
                BroadCastUtils.sendLoadAppTotal(appContext, result.length(), result.length(), 2);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failure sends -1 for both sizes.
                BroadCastUtils.sendLoadAppTotal(appContext, -1, -1, 1);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancel alike, so the service is stopped in every
                // case.
                appContext.stopService(new Intent(appContext, LoadingService.class));
            }
        });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Not sticky, so the system does not restart the service if it kills the process.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
