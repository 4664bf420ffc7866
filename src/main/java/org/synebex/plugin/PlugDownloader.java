/*
 * Builds a DownloadTask from either a PlugInfo or a PlugDownloadState and hands it to the
 * DownloadManager. Both overloads check the listener and url, set a retry count of 10 and build
 * the save path under PathConfig.basePath. They then start the task with a mode chosen by onlyWifi
 * and enqueue it. setOnlyWifi only affects downloads started after it is called.
 */
package org.synebex.plugin;

import java.io.File;

public class PlugDownloader {
    private DownloadManager downloadManager;
    /**
     * Chooses the second argument to DownloadTask.start: 2 when true, 0 when false.
     */
    private boolean onlyWifi = false;
    /**
     * Overwritten by every download call, so it holds only the most recent listener.
     */
    private DownloadListener listener;


    public PlugDownloader() {
        downloadManager = DownloadManager.getInstance();
    }

    public void cancel() {
        // Calls stop on the manager from DownloadManager.getInstance(), not on any single task.
        downloadManager.stop();
    }

    public void download(PlugInfo plugInfo, DownloadListener downloadListener) {
        this.listener = downloadListener;
        // Checked before the try, so this exception reaches the caller; a null plugInfo also fails
        // here, with a NullPointerException.
        if (this.listener == null || plugInfo.getUrl() == null) {
            throw new IllegalArgumentException("DownloadListener or Url cannot be null");
        }
        try {
            DownloadTask download = new DownloadTask();
            download.setUrl(plugInfo.getUrl());
            download.setRetryCount(10);
            // The path is plain concatenation: basePath "/d/", baseDir "p" and identification
            // "a.apk" give "/d/p/a.apk" with "/" as separator. Any separator between basePath and
            // baseDir has to come from basePath itself.
            download.setSavePath(
                    PathConfig.basePath + plugInfo.getBaseDir() + File.separator + plugInfo
                            .getIdentification());
            download.setListener(downloadListener);
            if (onlyWifi) {
                download.start(PlugApp.getInstance().getContext(), 2);
            } else {
                download.start(PlugApp.getInstance().getContext(), 0);
            }
            downloadManager.enqueue(download);
        } catch (Exception e) {
            // Errors while building, starting or enqueuing are only printed, so the caller gets no
            // exception and the listener may get no call at all.
            e.printStackTrace();
        }
    }

    public void download(PlugDownloadState plugDownloadState, DownloadListener downloadListener) {
        this.listener = downloadListener;
        if (this.listener == null || plugDownloadState.getUrl() == null) {
            throw new IllegalArgumentException("DownloadListener or Url cannot be null");
        }
        try {
            DownloadTask download = new DownloadTask();
            download.setUrl(plugDownloadState.getUrl());
            download.setRetryCount(10);
            download.setSavePath(
                    PathConfig.basePath + plugDownloadState.getBaseDir() + File.separator
                            + plugDownloadState.getFileName());
            download.setListener(downloadListener);
            if (onlyWifi) {
                download.start(PlugApp.getInstance().getContext(), 2);
            } else {
                download.start(PlugApp.getInstance().getContext(), 0);
            }
            downloadManager.enqueue(download);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnlyWifi(boolean onlyWifi) {
        this.onlyWifi = onlyWifi;
    }
}
