/*
 * Runnable that carries a failure's status and message to the task's primary listener as
 * onFailure. The status is the server's HTTP code, or 0 when DownloadTask failed before or outside
 * an HTTP reply. Without a listener it does nothing.
 */
package org.synebex.plugin;

class FailedNotifier implements Runnable {
    final DownloadCallbackDispatcher dispatcher;
    final DownloadTask download;
    final int statusCode;
    final String message;

    FailedNotifier(DownloadCallbackDispatcher dispatcher, DownloadTask download, int statusCode, String message) {
        this.dispatcher = dispatcher;
        this.download = download;
        this.statusCode = statusCode;
        this.message = message;
    }

    @Override
    public void run() {
        if (this.download.getListener() != null) {
            this.download.getListener().onFailure(this.download.getId(), this.download.getUrl(),
                    this.download.getSavePath(), statusCode, message);
        }
    }
}
