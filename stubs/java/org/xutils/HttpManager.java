// Stand-in for xUtils3's HTTP manager: sends each request with OkHttp on a background thread and
// calls the callback on the main thread (String body, or File when a save path is set).
package org.xutils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class HttpManager {
    /**
     * No cookie jar is set, so cookies are not kept between requests, unlike xUtils3, which stores
     * them by default.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "xutils-http");
        t.setDaemon(true);
        return t;
    });

    HttpManager() {
    }

    /**
     * Only get and post are offered; xUtils3's request and the synchronous getSync and postSync
     * are absent.
     */
    public <T> Callback.Cancelable get(RequestParams params, Callback.CommonCallback<T> callback) {
        return request(HttpMethod.GET, params, callback);
    }

    public <T> Callback.Cancelable post(RequestParams params, Callback.CommonCallback<T> callback) {
        return request(HttpMethod.POST, params, callback);
    }

    @SuppressWarnings("unchecked")
    private <T> Callback.Cancelable request(HttpMethod method, RequestParams params, Callback.CommonCallback<T> callback) {
        Task<T> task = new Task<>(method, params, callback);
        if (callback instanceof Callback.ProgressCallback) {
            task.main.post(() -> ((Callback.ProgressCallback<T>) callback).onWaiting());
        }
        POOL.execute(task);
        return task;
    }

    private static final class Task<T> implements Callback.Cancelable, Runnable {
        final Handler main = new Handler(Looper.getMainLooper());
        final HttpMethod method;
        final RequestParams params;
        final Callback.CommonCallback<T> callback;
        volatile boolean cancelled;
        volatile Call call;
        boolean finished; // main thread only

        Task(HttpMethod method, RequestParams params, Callback.CommonCallback<T> callback) {
            this.method = method;
            this.params = params;
            this.callback = callback;
        }

        @Override
        public void cancel() {
            if (cancelled) {
                return;
            }
            cancelled = true;
            Call c = call;
            if (c != null) {
                c.cancel();
            }
            finish(() -> callback.onCancelled(new Callback.CancelledException("cancelled by user")));
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }

        private void finish(Runnable last) {
            main.post(() -> {
                if (finished) {
                    return;
                }
                finished = true;
                try {
                    last.run();
                } finally {
                    callback.onFinished();
                }
            });
        }

        @SuppressWarnings("unchecked")
        private void deliver(Object result) {
            finish(() -> {
                try {
                    callback.onSuccess((T) result);
                } catch (Throwable t) {
                    Log.e("xUtils", "callback failed for " + params.getUri(), t);
                    callback.onError(t, true);
                }
            });
        }

        @Override
        @SuppressWarnings("unchecked")
        public void run() {
            if (cancelled) {
                return;
            }
            if (callback instanceof Callback.ProgressCallback) {
                main.post(() -> ((Callback.ProgressCallback<T>) callback).onStarted());
            }
            try {
                OkHttpClient client = CLIENT.newBuilder()
                        .connectTimeout(params.getConnectTimeout(), TimeUnit.MILLISECONDS)
                        .readTimeout(params.getReadTimeout(), TimeUnit.MILLISECONDS)
                        .build();
                call = client.newCall(buildRequest());
                if (cancelled) {
                    return;
                }
                // The request is made once; xUtils3 retries a failed request by default.
                try (Response response = call.execute()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("response code " + response.code() + " for " + params.getUri());
                    }
                    // The result is always a String or File cast to T; unlike xUtils3, nothing is
                    // parsed into a JSONObject or bean, so any other T fails inside onSuccess and
                    // reaches onError with isOnCallback true.
                    Object result = params.getSaveFilePath() != null ? save(response.body()) : response.body().string();
                    if (cancelled) {
                        return;
                    }
                    deliver(result);
                }
            } catch (Throwable t) {
                if (!cancelled) {
                    finish(() -> callback.onError(t, false));
                }
            }
        }

        private Request buildRequest() throws Exception {
            HttpMethod m = params.getMethod() != null ? params.getMethod() : method;
            boolean hasFile = false;
            for (Map.Entry<String, Object> e : params.getParams()) {
                hasFile |= e.getValue() instanceof File;
            }
            boolean paramsInQuery = m == HttpMethod.GET || (params.getBodyContent() != null && !hasFile);
            StringBuilder url = new StringBuilder(params.getUri());
            if (paramsInQuery) {
                for (Map.Entry<String, Object> e : params.getParams()) {
                    url.append(url.indexOf("?") < 0 ? '?' : '&').append(URLEncoder.encode(e.getKey(), "UTF-8"))
                            .append('=').append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
                }
            }
            Request.Builder builder = new Request.Builder().url(url.toString());
            for (Map.Entry<String, String> h : params.getHeaders().entrySet()) {
                builder.header(h.getKey(), h.getValue());
            }
            if (m == HttpMethod.GET) {
                return builder.get().build();
            }
            RequestBody body;
            MediaType json = MediaType.parse("application/json;charset=utf-8");
            if (hasFile) {
                MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (Map.Entry<String, Object> e : params.getParams()) {
                    if (e.getValue() instanceof File) {
                        File f = (File) e.getValue();
                        multipart.addFormDataPart(e.getKey(), f.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), f));
                    } else {
                        multipart.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
                    }
                }
                body = multipart.build();
            } else if (params.getBodyContent() != null) {
                body = RequestBody.create(params.isAsJsonContent() ? json : MediaType.parse("text/plain;charset=utf-8"), params.getBodyContent());
            } else if (params.isAsJsonContent()) {
                JSONObject object = new JSONObject();
                for (Map.Entry<String, Object> e : params.getParams()) {
                    object.put(e.getKey(), e.getValue());
                }
                body = RequestBody.create(json, object.toString());
            } else {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, Object> e : params.getParams()) {
                    form.add(e.getKey(), String.valueOf(e.getValue()));
                }
                body = form.build();
            }
            return builder.post(body).build();
        }

        @SuppressWarnings("unchecked")
        private File save(ResponseBody body) throws IOException {
            File target = new File(params.getSaveFilePath());
            File parent = target.getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                throw new IOException("cannot create " + parent);
            }
            // Every download writes a fresh .tmp file from byte zero; xUtils3 by default resumes a
            // partial file with a Range request.
            File temp = new File(target.getPath() + ".tmp");
            long total = body.contentLength();
            long current = 0;
            long reported = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) != -1; ) {
                    if (cancelled) {
                        throw new IOException("cancelled");
                    }
                    out.write(buf, 0, n);
                    current += n;
                    // Progress is posted once per 64 KiB written, not on xUtils3's time interval.
                    if (callback instanceof Callback.ProgressCallback && current - reported >= 65536) {
                        reported = current;
                        long now = current;
                        main.post(() -> ((Callback.ProgressCallback<T>) callback).onLoading(total, now, true));
                    }
                }
            }
            if (callback instanceof Callback.ProgressCallback) {
                long done = current;
                main.post(() -> ((Callback.ProgressCallback<T>) callback).onLoading(total < 0 ? done : total, done, true));
            }
            if (target.exists() && !target.delete() || !temp.renameTo(target)) {
                throw new IOException("cannot write " + target);
            }
            return target;
        }
    }
}
