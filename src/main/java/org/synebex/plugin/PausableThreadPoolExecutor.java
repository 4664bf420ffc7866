/*
 * Worker threads check a shared paused flag under pauseLock before every task and sleep on the
 * unpaused condition until the flag clears. Work created through submit or invokeAll becomes
 * PriorityFutureTask instances. A work queue that orders elements by Comparable can therefore rank
 * them.
 */
package org.synebex.plugin;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Thread pool executor whose workers wait before running a task while it is
 * paused. Tasks are wrapped in PriorityFutureTask.
 */
public class PausableThreadPoolExecutor extends ThreadPoolExecutor
    implements TaskExecutor {

    /**
     * Guarded by pauseLock; workers re-check it in a loop, so a spurious wake-up cannot start a
     * task while paused.
     */
    private boolean paused;
    private ReentrantLock pauseLock = new ReentrantLock();
    private Condition unpaused = pauseLock.newCondition();

    public PausableThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime,
                                      TimeUnit unit, BlockingQueue<Runnable> workQueue) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
    }

    @Override
    protected void beforeExecute(Thread t, Runnable r) {
        // The wait happens on the worker thread just before the task runs, so a task already taken
        // from the queue waits rather than being skipped.
        super.beforeExecute(t, r);
        pauseLock.lock();
        try {
            while (paused) unpaused.await();
        } catch (InterruptedException ie) {
            // On interrupt the wait ends and the worker's interrupt flag is set again, so the task
            // runs without waiting further and can still see the interrupt.
            t.interrupt();
        } finally {
            pauseLock.unlock();
        }
    }

    /**
     * Only the submit and invokeAll/invokeAny paths go through newTaskFor; a Runnable passed
     * straight to execute reaches the queue unwrapped.
     */
    @Override
    protected <T> RunnableFuture<T> newTaskFor(Runnable runnable, T value) {
        return new PriorityFutureTask<T>(runnable, value);
    }

    @Override
    protected <T> RunnableFuture<T> newTaskFor(Callable<T> callable) {
        return new PriorityFutureTask<T>(callable);
    }

}
