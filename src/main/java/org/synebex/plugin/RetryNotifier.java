/*
 * Runnable posted by DownloadCallbackDispatcher that tells the task's listener, if any, that a
 * retry is happening. It passes the task's id, url and save path as read at run time.
 */
package org.synebex.plugin;

class RetryNotifier implements Runnable {
    final DownloadCallbackDispatcher dispatcher;
    final DownloadTask download;

    RetryNotifier(DownloadCallbackDispatcher dispatcher, DownloadTask download) {
        this.dispatcher = dispatcher;
        this.download = download;
    }

    @Override
    public void run() {
        if (this.download.getListener() != null) {
            this.download
                    .getListener()
                    .onRetry(this.download.getId(), this.download.getUrl(),
                            this.download.getSavePath());
        }
    }
}
