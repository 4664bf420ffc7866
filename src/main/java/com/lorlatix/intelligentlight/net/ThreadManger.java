/*
 * Wraps one static cached thread pool: idle threads are reused, and new ones are created on demand
 * with no upper limit. Each thread is named "worker-N" from a process-wide counter and marked
 * daemon. execute hands work to the pool, which is never shut down.
 */
package com.lorlatix.intelligentlight.net;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's worker threads (device sends, file copies). Daemon threads, so they never keep the
 * process alive.
 */
public class ThreadManger {
    private static final AtomicInteger count = new AtomicInteger();
    private static final ExecutorService pool = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            // The counter starts at 0, so the first thread is worker-1.
            Thread t = new Thread(r, "worker-" + count.incrementAndGet());
            t.setDaemon(true);
            return t;
        }
    });

    private ThreadManger() {
    }

    public static void execute(Runnable runnable) {
        pool.execute(runnable);
    }
}
