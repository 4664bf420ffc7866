/*
 * Shows toasts from any thread and offers hex dumps and network checks, all on the xUtils
 * application context. Every toast call goes through show(). It draws the toast at once on the
 * main thread, and from any other thread it posts to one main-looper Handler that is created
 * lazily and then reused.
 */
package com.lorlatix.intelligentlight.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import org.xutils.x;

/**
 * Toasts and network checks used around the xlink calls (the app context is xUtils' x.app()).
 * Toasts may be asked for from any thread; they are shown on the main thread.
 */
public class XlinkUtils {
    private static Handler mainHandler;

    public static void shortTips(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void shortTips(int resId) {
        show(x.app().getString(resId), Toast.LENGTH_SHORT);
    }

    public static void longTips(int resId) {
        show(x.app().getString(resId), Toast.LENGTH_LONG);
    }

    private static void show(final String text, final int duration) {
        final Context context = x.app();
        if (text == null) {
            return;
        }
        // Toasts need a Looper thread, so only the main thread shows them directly.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, duration).show();
            return;
        }
        // The class lock keeps two background threads from each creating a Handler.
        synchronized (XlinkUtils.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, duration).show();
            }
        });
    }

    /** Bytes as upper-case hex pairs separated by spaces, e.g. "0A 1C FF", for logs and matching. */
    public static String getHexBinString(byte[] data) {
        if (data == null) {
            return "";
        }
        // Three chars per byte (two hex digits and a space) is enough capacity up front.
        StringBuilder sb = new StringBuilder(data.length * 3);
        for (int i = 0; i < data.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            // Masking with 0xff stops sign extension, so the byte -1 prints as FF.
            sb.append(String.format("%02X", data[i] & 0xff));
        }
        return sb.toString();
    }

    /** Any network is up. */
    public static boolean isConnected() {
        return NetUtils.isNetConnected(x.app());
    }

    /** The phone is on Wi-Fi (the LAN path to the devices). */
    public static boolean isWifi() {
        return NetUtils.isWifiConnected(x.app());
    }
}
