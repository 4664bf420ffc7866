/*
 * Runnable that reports a stopped download to the task's primary listener as onStop. It serves
 * both a stop() and an interrupted retry wait; with no listener there is no call.
 */
package org.synebex.plugin;

class PausedNotifier implements Runnable {
    final DownloadCallbackDispatcher dispatcher;
    final DownloadTask download;

    PausedNotifier(DownloadCallbackDispatcher dispatcher, DownloadTask download) {
        this.dispatcher = dispatcher;
        this.download = download;
    }

    @Override
    public void run() {
        if (this.download.getListener() != null) {
            this.download.getListener().onStop(this.download.getId(), this.download.getUrl(),
                    this.download.getSavePath());
        }
    }
}
