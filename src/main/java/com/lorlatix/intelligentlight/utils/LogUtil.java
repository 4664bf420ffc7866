/*
 * Wraps the platform log so that the one public DEBUG switch turns all output on or off.
 */
package com.lorlatix.intelligentlight.utils;

import android.util.Log;

/**
 * The app's log; DEBUG off silences it.
 */
public class LogUtil {
    public static boolean DEBUG = true;

    public static void e(String tag, String msg) {
        if (DEBUG) {
            // String.valueOf turns a null msg into the text "null" before it reaches Log.
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }
}
