/*
 * Runnable posted by DownloadCallbackDispatcher when a download completes. It calls onSuccess on
 * the primary listener and then on the secondary listener, each only if set, with the task's id,
 * url and save path.
 */
package org.synebex.plugin;

class SuccessNotifier implements Runnable {
    final DownloadCallbackDispatcher dispatcher;
    final DownloadTask download;

    SuccessNotifier(DownloadCallbackDispatcher dispatcher, DownloadTask download) {
        this.dispatcher = dispatcher;
        this.download = download;
    }

    @Override
    public void run() {
        if (this.download.getListener() != null) {
            this.download.getListener().onSuccess(this.download.getId(), this.download.getUrl(),
                    this.download.getSavePath());
        }
        // Independent of the first check, so a task with only a secondary listener is still
        // reported.
        if (this.download.getSecondaryListener() != null) {
            this.download.getSecondaryListener().onSuccess(this.download.getId(),
                    this.download.getUrl(), this.download.getSavePath());
        }
    }
}
