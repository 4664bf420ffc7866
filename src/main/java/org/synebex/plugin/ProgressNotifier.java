/*
 * Runnable that DownloadCallbackDispatcher posts to deliver one progress update. When it runs, it
 * reads id, url and save path from the task and passes them, with the counts captured at
 * construction, to the listener's onProgress.
 */
package org.synebex.plugin;

class ProgressNotifier implements Runnable {
    final DownloadCallbackDispatcher dispatcher;
    final DownloadTask download;
    final long current;
    final long total;

    ProgressNotifier(DownloadCallbackDispatcher dispatcher, DownloadTask download, long finished,
                     long totalSize) {
        this.dispatcher = dispatcher;
        this.download = download;
        this.current = finished;
        this.total = totalSize;
    }

    @Override
    public void run() {
        // A task without a listener drops the update silently.
        if (this.download.getListener() != null) {
            this.download.getListener()
                    .onProgress(this.download.getId(), this.download.getUrl(),
                            this.download.getSavePath(), current, total);
        }
    }
}
