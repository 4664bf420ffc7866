/*
 * Delivers download lifecycle events to listeners on the thread of a given Handler. Each notify
 * method wraps its arguments in a small Runnable and passes it to a HandlerExecutor, which posts
 * it. The listener is therefore called later, on the handler's looper, in the order the events
 * were raised.
 */
package org.synebex.plugin;

import android.os.Handler;

import java.util.concurrent.Executor;

public class DownloadCallbackDispatcher {
    /**
     * Posting executor built from the constructor's handler; every notify method goes through it.
     */
    private final Executor executor;

    public DownloadCallbackDispatcher(Handler handler) {
        this.executor = new HandlerExecutor(this, handler);
    }

    protected void notifyRetry(DownloadTask download) {
        this.executor.execute(new RetryNotifier(this, download));
    }

    protected void notifyFailed(DownloadTask download, int statusCode, String errMsg) {
        this.executor.execute(new FailedNotifier(this, download, statusCode, errMsg));
    }

    protected void notifyStart(DownloadTask download, long totalSize) {
        this.executor.execute(new StartNotifier(this, download, totalSize));
    }

    /**
     * finished and totalSize are copied into the runnable at this point, so a queued update keeps
     * these values even if progress moves on before it runs.
     */
    protected void notifyProgress(DownloadTask download, long finished, long totalSize) {
        this.executor.execute(new ProgressNotifier(this, download, finished, totalSize));
    }

    protected void notifySuccess(DownloadTask download) {
        this.executor.execute(new SuccessNotifier(this, download));
    }

    protected void notifyPaused(DownloadTask download) {
        this.executor.execute(new PausedNotifier(this, download));
    }

    protected void notifyCanceled(DownloadTask download) {
        this.executor.execute(new CanceledNotifier(this, download));
    }
}
