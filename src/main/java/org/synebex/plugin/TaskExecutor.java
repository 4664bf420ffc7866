/*
 * Interface that also holds one shared four-thread pool with an unbounded queue, created when the
 * interface is first initialized. The static execute method is the way to submit work to it.
 */
package org.synebex.plugin;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * An executor service of the plug library; execute(task) runs a task on the shared background
 * pool.
 */
public interface TaskExecutor extends ExecutorService {
    Executor BACKGROUND = new PausableThreadPoolExecutor(4, 4, 60, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());

    static <R extends Runnable> void execute(R task) {
        BACKGROUND.execute(task);
    }
}
