/*
 * Runnable posted by DownloadCallbackDispatcher for the start of a download. It passes the task's
 * id, url and save path, with the size captured when the event was raised, to the listener's
 * onStart, and does nothing if no listener is set.
 */
package org.synebex.plugin;

class StartNotifier implements Runnable {
    final DownloadCallbackDispatcher dispatcher;
    final DownloadTask download;
    final long size;

    StartNotifier(DownloadCallbackDispatcher dispatcher, DownloadTask download, long size) {
        this.dispatcher = dispatcher;
        this.download = download;
        this.size = size;
    }


    @Override
    public void run() {
        if (this.download.getListener() != null) {
            this.download
                    .getListener()
                    .onStart(this.download.getId(), this.download.getUrl(),
                            this.download.getSavePath(), size);
        }
    }
}
