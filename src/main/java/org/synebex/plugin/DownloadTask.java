/*
 * Runnable that fetches one url over HttpURLConnection into savePath and reports each stage
 * through a DownloadCallbackDispatcher. start() must run before run(): it stores the Context for
 * the Wi-Fi check and builds the dispatcher on a main-looper Handler, and run() uses both. run()
 * wraps download() in a retry loop. A stop flag set from another thread ends both the loop and the
 * byte copy.
 */
package org.synebex.plugin;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Downloads one url to savePath. An I/O error is retried up to retryCount times; an HTTP status
 * other than 200 fails at once. Events go to the listener on the main thread.
 */
public class DownloadTask implements Runnable {
    /**
     * Shared counter, so ids are unique within the process and start at 1.
     */
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    /**
     * Assigned at construction; listeners use it to tell concurrent tasks apart.
     */
    private final int id = NEXT_ID.getAndIncrement();
    private String url;
    private String savePath;
    private int retryCount;
    private DownloadListener listener;
    private DownloadListener secondaryListener;
    private Context context;
    /**
     * 0 allows any network and 2 allows Wi-Fi only. Any other value behaves like 0, because run()
     * tests only for 2.
     */
    private int netMode;
    private DownloadCallbackDispatcher dispatcher;
    /**
     * volatile because stop() writes it from another thread while run() reads it on a pool thread.
     */
    private volatile boolean stopped;

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public DownloadListener getListener() {
        return listener;
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public DownloadListener getSecondaryListener() {
        return secondaryListener;
    }

    /**
     * Readies the task to run: netMode 0 downloads on any network, 2 on Wi-Fi only.
     * DownloadManager.enqueue then runs it.
     */
    public void start(Context context, int netMode) {
        this.context = context;
        this.netMode = netMode;
        this.dispatcher = new DownloadCallbackDispatcher(new Handler(Looper.getMainLooper()));
    }

    void stop() {
        stopped = true;
    }

    @Override
    public void run() {
        // The refusal comes before any connection is made; the failure carries status 0 and is
        // never retried.
        if (netMode == 2 && !onWifi()) {
            dispatcher.notifyFailed(this, 0, "download allowed on Wi-Fi only");
            return;
        }
        // attempt counts failures so far. With retryCount 2, the first try and two retries run,
        // three attempts at most: attempt 2 fails, 2 >= 2, onFailure.
        for (int attempt = 0; ; attempt++) {
            try {
                download();
                // download() also returns normally after a non-200 status or a stop, since both
                // end without throwing, so neither case is retried.
                return;
            } catch (IOException e) {
                // Tested before the retry check, so once stop() has run, any I/O error ends as
                // onStop rather than as a retry or a failure.
                if (stopped) {
                    dispatcher.notifyPaused(this);
                    return;
                }
                // A retryCount of 0 or less allows one attempt only.
                if (attempt >= retryCount) {
                    dispatcher.notifyFailed(this, 0, String.valueOf(e));
                    return;
                }
                dispatcher.notifyRetry(this);
                // Waits one second between attempts; an interrupt during the wait is reported as a
                // stop.
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ie) {
                    dispatcher.notifyPaused(this);
                    return;
                }
            }
        }
    }

    private void download() throws IOException {
        // Each attempt opens a fresh connection and starts the file again from byte 0.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // 10 s to connect and 20 s between reads. A timeout is an IOException, so it goes through
        // run()'s retry logic.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(20000);
        try {
            int status = connection.getResponseCode();
            // Any status other than 200, including other 2xx codes, ends the attempt as a failure
            // without throwing.
            if (status != HttpURLConnection.HTTP_OK) {
                dispatcher.notifyFailed(this, status, "http status " + status);
                return;
            }
            // -1 when the server sends no length; the value is passed unchanged to onStart and
            // onProgress.
            long total = connection.getContentLength();
            File file = new File(savePath);
            // Creates missing folders above the file. The mkdirs result is not checked, so a
            // failure shows up when the output stream opens.
            file.getParentFile().mkdirs();
            dispatcher.notifyStart(this, total);
            InputStream in = connection.getInputStream();
            // Truncates any earlier partial file, so every attempt rewrites the file from the
            // start.
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                long written = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    // Checked once per chunk, so a stop takes effect within one 8 KB buffer; the
                    // partial file stays on disk.
                    if (stopped) {
                        dispatcher.notifyPaused(this);
                        return;
                    }
                    out.write(buffer, 0, n);
                    written += n;
                    // Reported after every chunk. For example, three full chunks give written
                    // values of 8192, 16384 and 24576.
                    dispatcher.notifyProgress(this, written, total);
                }
            } finally {
                out.close();
                in.close();
            }
            // Reached only when the stream ended without a stop.
            dispatcher.notifySuccess(this);
        } finally {
            connection.disconnect();
        }
    }

    private boolean onWifi() {
        // Needs the Context from start(). No active network, or a network whose type is not Wi-Fi,
        // counts as not on Wi-Fi.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
