/*
 * ProgressInterceptor calls it whenever the whole percentage changes, ending with 100 when the
 * body is read to its end.
 */
package com.norrilin.nnleraylib.net;

/**
 * Download progress of one image, in percent.
 */
public interface ProgressListener {
    void onProgress(int progress);
}
