/*
 * Every ExecutorService method forwards straight to the wrapped TaskExecutor, so lifecycle, submit
 * and invoke calls behave exactly as the delegate's do. The one exception is execute, which casts
 * the delegate to Executor and swallows whatever it throws.
 */
package org.synebex.plugin;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Supplies as ExecutorService, while actually wrapping another
 * TaskExecutor
 */
class TaskExecutorWrapper extends AbstractExecutorService implements TaskExecutor {

  /**
   * Never null-checked; a null delegate makes every method throw except execute, which only prints
   * the error.
   */
  private final TaskExecutor delegate;

  TaskExecutorWrapper(TaskExecutor delegate) {
    this.delegate = delegate;
  }

  @Override
  public boolean awaitTermination(long timeout, TimeUnit unit)
      throws InterruptedException {
    return delegate.awaitTermination(timeout, unit);
  }

  @Override
  public void execute(Runnable runnable) {
    // A rejection, or a delegate that is not an Executor, is printed and dropped, so the caller
    // cannot tell the task never ran.
    try {
      ((java.util.concurrent.Executor) delegate).execute(runnable);
    }catch (Exception e){
      e.printStackTrace();
    }
  }

  @Override
  public <T> List<Future<T>> invokeAll(
      Collection<? extends Callable<T>> tasks) throws InterruptedException {
    return delegate.invokeAll(tasks);
  }

  @Override
  public <T> List<Future<T>> invokeAll(
      Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit)
      throws InterruptedException {
    return delegate.invokeAll(tasks, timeout, unit);
  }

  @Override
  public <T> T invokeAny(Collection<? extends Callable<T>> tasks)
      throws InterruptedException, ExecutionException {
    return delegate.invokeAny(tasks);
  }

  @Override
  public <T> T invokeAny(Collection<? extends Callable<T>> tasks,
      long timeout, TimeUnit unit) throws InterruptedException,
      ExecutionException, TimeoutException {
    return delegate.invokeAny(tasks, timeout, unit);
  }

  @Override
  public boolean isShutdown() {
    return delegate.isShutdown();
  }

  @Override
  public boolean isTerminated() {
    return delegate.isTerminated();
  }

  @Override
  public void shutdown() {
    delegate.shutdown();
  }

  @Override
  public List<Runnable> shutdownNow() {
    return delegate.shutdownNow();
  }

  @Override
  public Future<?> submit(Runnable task) {
    // submit is forwarded rather than built on execute, so exceptions from the delegate's submit
    // reach the caller, unlike those from execute.
    return delegate.submit(task);
  }

  @Override
  public <T> Future<T> submit(Runnable task, T result) {
    return delegate.submit(task, result);
  }

  @Override
  public <T> Future<T> submit(Callable<T> task) {
    return delegate.submit(task);
  }

}
