/*
 * Shows a short toast from any thread, switching to the main looper when needed.
 */
package com.lorlatix.intelligentlight.music.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class CommonUtil {

    /** A short toast, shown on the main thread whatever thread asks. */
    public static void showToast(final Context context, final String text) {
        // On the main thread the toast is shown at once. From other threads it is posted to the
        // main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
