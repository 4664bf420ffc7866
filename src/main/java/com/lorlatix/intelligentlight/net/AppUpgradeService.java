/*
 * Given a "downloadUrl" extra, downloads an APK into the external cache directory, or the internal
 * one when that is unavailable, on a ThreadManger worker. An ongoing progress notification is
 * posted each time the whole percentage changes. When the download ends, the notification is
 * cancelled, the package installer is opened only on success, and the service stops itself in
 * either case. The volatile downloading flag makes any start ignored while a download runs, and
 * START_NOT_STICKY keeps the system from restarting the service after it is killed.
 */
package com.lorlatix.intelligentlight.net;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a new app version (extra "downloadUrl") in the background, showing the progress in
 * a notification, then opens the package installer with it.
 */
public class AppUpgradeService extends Service {
    private static final String TAG = "AppUpgradeService";
    /**
     * One fixed id, so each progress notify replaces the previous one and the single cancel
     * removes it.
     */
    private static final int NOTIFICATION_ID = 0x5550;
    private static final String APK_NAME = "IntelligentLight.apk";

    /**
     * Set on the calling thread before the worker starts, and cleared by the worker when the
     * transfer ends.
     */
    private volatile boolean downloading;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final String url = intent == null ? null : intent.getStringExtra("downloadUrl");
        // With no intent, no extra, or a download already running, nothing is started.
        if (url == null || downloading) {
            return START_NOT_STICKY;
        }
        downloading = true;
        ThreadManger.execute(new Runnable() {
            @Override
            public void run() {
                // The fixed file name means each download overwrites the previous file.
                File apk = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(), APK_NAME);
                boolean ok = download(url, apk);
                // Cleared before the installer opens, so a new start can begin another download.
                downloading = false;
                NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                manager.cancel(NOTIFICATION_ID);
                if (ok) {
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
                    // A service is not an activity, so NEW_TASK is needed to start one from this
                    // context.
                    install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(install);
                }
                stopSelf();
            }
        });
        return START_NOT_STICKY;
    }

    private boolean download(String url, File target) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            // Any code other than 200, redirects included, counts as a failure.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                LogUtil.e(TAG, "download " + url + ": HTTP " + conn.getResponseCode());
                return false;
            }
            // getContentLength gives -1 when the length is unknown, and the percentage then stays
            // 0.
            long total = conn.getContentLength();
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buf = new byte[8192];
                long done = 0;
                int lastPercent = -1;
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    done += n;
                    // Example: total 2,000,000 and done 1,010,000 give 50. The long arithmetic
                    // keeps done * 100 from overflowing.
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    // Notifying only on a change caps a download of known length at 101
                    // notifications, and one of unknown length at a single one.
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        progress(percent);
                    }
                }
            } finally {
                // The streams are closed whether the copy finishes or throws; an IOException
                // anywhere ends in the catch below and returns false.
                in.close();
                out.close();
            }
            return true;
        } catch (IOException e) {
            LogUtil.e(TAG, "download " + url + ": " + e.getMessage());
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void progress(int percent) {
        // A determinate bar out of 100.
        Notification notification = new Notification.Builder(this)
                .setSmallIcon(R.drawable.ic_launcher_efamily)
                .setContentTitle(getString(R.string.app_name))
                .setProgress(100, percent, false)
                .setOngoing(true)
                .build();
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, notification);
    }
}
