/*
 * Callback set for DownloadTask. Every method gets the task's id, url and path, so one listener
 * can serve several tasks at once.
 */
package org.synebex.plugin;

/**
 * Events of one download task, on the main thread. path is the file being written.
 */
public interface DownloadListener {
    void onStart(int id, String url, String path, long size);

    void onProgress(int id, String url, String path, long written, long total);

    void onSuccess(int id, String url, String path);

    /**
     * status is the HTTP status, or 0 when a Wi-Fi refusal or an I/O failure ended the task.
     */
    void onFailure(int id, String url, String path, int status, String message);

    void onRetry(int id, String url, String path);

    void onStop(int id, String url, String path);

    void onCancel(int id, String url, String path);
}
