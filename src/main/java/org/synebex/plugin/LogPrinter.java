/*
 * Printer that writes each line to the Android error log under the tag Log_trace; log hands its
 * messages to print with priority 6.
 */
package org.synebex.plugin;

import android.util.Log;
import android.util.Printer;

public class LogPrinter implements Printer {

    private static void print(int priority, Object... messages) {
    }

    public static void log(Object... messages) {
        print(6, messages);
    }

    @Override
    public void println(String s) {
        Log.e("Log_trace", s);
    }
}
