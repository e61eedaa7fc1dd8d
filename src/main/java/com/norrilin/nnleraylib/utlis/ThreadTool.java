/*
 * Runs background tasks on a shared cached thread pool reached through I(). executeSafe creates
 * the pool on first use, and again after release, so a release followed by executeSafe still
 * works. release interrupts running tasks through shutdownNow. Both methods synchronize on the
 * instance, so a task is never handed to a pool that release has already shut down.
 */
package com.norrilin.nnleraylib.utlis;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background threads for the push connection and its queues. release() stops them; the next
 * executeSafe starts a new pool.
 */
public class ThreadTool {
    private static final ThreadTool INSTANCE = new ThreadTool();
    private ExecutorService executor;

    public static ThreadTool I() {
        return INSTANCE;
    }

    public synchronized void executeSafe(Runnable runnable) {
        if (executor == null || executor.isShutdown())
            executor = Executors.newCachedThreadPool();
        executor.execute(runnable);
    }

    public synchronized void release() {
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }
}
