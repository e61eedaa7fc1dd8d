/*
 * Listeners live in a static map keyed by URL string; callers add one before loading and remove it
 * afterwards. intercept runs the request and looks up the listener for the request's URL. If one
 * exists, it wraps the body so every read updates a percentage and calls the listener when that
 * percentage changes.
 */
package com.norrilin.nnleraylib.net;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * OkHttp interceptor in Glide's network stack (see LyAppGlideModule): reports the download
 * progress of each image URL to the listener registered for it.
 */
public class ProgressInterceptor implements Interceptor {
    /**
     * Concurrent because image loads and the callers that add and remove listeners can run on
     * different threads. There is one listener per URL, and a later add replaces the earlier one.
     */
    private static final Map<String, ProgressListener> LISTENER_MAP = new ConcurrentHashMap<>();

    public static void addListener(String url, ProgressListener listener) {
        if (url != null && listener != null)
            LISTENER_MAP.put(url, listener);
    }

    public static void removeListener(String url) {
        if (url != null)
            LISTENER_MAP.remove(url);
    }

    public static void removeListener(String url, int hashCode) {
        // Removes under the key LRImgLoadUtil builds from the URL and hash code. That must be the
        // same key that was passed to addListener.
        removeListener(com.norrilin.nnleraylib.utlis.LRImgLoadUtil.getRealLoadUrl4Lisener(url, hashCode));
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // The key must equal the request URL string exactly. With no listener, the response passes
        // through untouched.
        ProgressListener listener = LISTENER_MAP.get(chain.request().url().toString());
        if (listener == null || response.body() == null)
            return response;
        return response.newBuilder().body(new ProgressResponseBody(response.body(), listener)).build();
    }

    private static class ProgressResponseBody extends ResponseBody {
        private final ResponseBody body;
        private final BufferedSource source;

        ProgressResponseBody(ResponseBody body, final ProgressListener listener) {
            this.body = body;
            // This is -1 when the length is unknown.
            final long total = body.contentLength();
            source = Okio.buffer(new ForwardingSource(body.source()) {
                long read;
                // The last percentage reported, so a listener never hears the same value twice in
                // a row.
                int last = -1;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long n = super.read(sink, byteCount);
                    if (n > 0)
                        read += n;
                    // End of stream always reports 100. Otherwise 500 of 2000 bytes gives 25, and
                    // an unknown length stays at 0 until the end.
                    int progress = n == -1 ? 100 : total > 0 ? (int) (read * 100 / total) : 0;
                    if (progress != last) {
                        last = progress;
                        // Called on whichever thread is reading the body.
                        listener.onProgress(progress);
                    }
                    return n;
                }
            });
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            return source;
        }
    }
}
