/*
 * Process-wide singleton that queues DownloadTasks on a fixed pool of two threads with an
 * unbounded queue. It tracks every enqueued task until that task finishes, so stop() can flag all
 * of them.
 */
package org.synebex.plugin;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Runs download tasks, two at a time; stop() stops the queued and running ones.
 */
public class DownloadManager {
    private static DownloadManager instance;

    private final PausableThreadPoolExecutor executor = new PausableThreadPoolExecutor(2, 2, 60,
            TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    /**
     * Holds each task from enqueue until its run ends, queued tasks included; it is synchronized
     * because pool threads add and remove while stop iterates.
     */
    private final Set<DownloadTask> tasks = Collections.synchronizedSet(new HashSet<DownloadTask>());

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    public void enqueue(final DownloadTask task) {
        tasks.add(task);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } finally {
                    // The remove is in finally, so a task that throws still leaves the set.
                    tasks.remove(task);
                }
            }
        });
    }

    public void stop() {
        // Iterating a synchronizedSet needs a lock on the set itself; without it, a concurrent
        // remove could throw ConcurrentModificationException.
        synchronized (tasks) {
            for (DownloadTask task : tasks) {
                // stop() only sets the flag: a task that is still queued runs later and reports a
                // stop at its first read.
                task.stop();
            }
        }
    }
}
