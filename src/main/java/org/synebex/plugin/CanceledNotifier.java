/*
 * Runnable that reports a canceled download to the task's primary listener as onCancel, passing
 * the task's id, url and save path. When the task has no listener it does nothing.
 */
package org.synebex.plugin;

class CanceledNotifier implements Runnable {
    final DownloadCallbackDispatcher dispatcher;
    final DownloadTask download;

    CanceledNotifier(DownloadCallbackDispatcher dispatcher, DownloadTask download) {
        this.dispatcher = dispatcher;
        this.download = download;
    }

    @Override
    public void run() {
        if (this.download.getListener() != null) {
            this.download.getListener().onCancel(this.download.getId(), this.download.getUrl(),
                    this.download.getSavePath());
        }
    }
}
