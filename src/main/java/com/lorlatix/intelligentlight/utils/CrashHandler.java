/*
 * Installs itself once as the process-wide default uncaught-exception handler and keeps whatever
 * handler was there before. When a thread dies, it appends a timestamped header, the thread name
 * and the stack trace to crash.log in internal storage. It then passes the same thread and
 * exception on to the earlier handler, so the usual crash handling still follows.
 */
package com.lorlatix.intelligentlight.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * Writes an uncaught exception to files/crash.log, then lets the previous handler end the app.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";

    private final Context context;
    private final Thread.UncaughtExceptionHandler previous;

    private CrashHandler(Context context, Thread.UncaughtExceptionHandler previous) {
        this.context = context;
        this.previous = previous;
    }

    public static void init(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // A second init finds this handler already installed and returns, so it never wraps
        // itself.
        if (current instanceof CrashHandler) {
            return;
        }
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(context.getApplicationContext(), current));
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            File file = new File(context.getFilesDir(), "crash.log");
            // Append mode: each crash adds to the log rather than replacing it.
            PrintWriter out = new PrintWriter(new FileWriter(file, true));
            out.println("--- " + new java.util.Date() + " on " + thread.getName());
            ex.printStackTrace(out);
            out.close();
        } catch (Exception e) {
            Log.e(TAG, "cannot write crash.log", e);
        }
        // Null when no default handler existed at init; then logging is all that happens.
        if (previous != null) {
            previous.uncaughtException(thread, ex);
        }
    }
}
