/*
 * FutureTask that keeps the original Runnable or Callable so tasks can be ordered by it. compareTo
 * defers to the wrapped task when both wrap the same Comparable class and otherwise reports
 * equality, so a queue ordered by Comparable can hold mixed tasks.
 */
package org.synebex.plugin;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class PriorityFutureTask<V> extends FutureTask<V> implements Comparable {
    /**
     * FutureTask does not expose what it wraps, so the wrapped object is kept here for comparison.
     */
    private final Object task;

    public PriorityFutureTask(Runnable runnable, V result) {
        super(runnable, result);
        task = runnable;
    }

    public PriorityFutureTask(Callable<V> c) {
        super(c);
        task = c;
    }

    public int compareTask(PriorityFutureTask torun) {
        int result = 0;
        if (this == torun) {
            result = 0;
        } else if (torun == null) {
            // A null comparand sorts after this task.
            result = -1;
        } else {
            // If classes are not the same or not Comparable
            // consider them as equal!
            if (task.getClass().equals(torun.task.getClass())
                    && task instanceof Comparable) {
                result = ((Comparable) task).compareTo(torun.task);
            }
        }
        return result;
    }

    @Override
    public int compareTo(Object task) {
        // The cast means any argument that is not a PriorityFutureTask throws ClassCastException.
        return compareTask((PriorityFutureTask) task);
    }

}
