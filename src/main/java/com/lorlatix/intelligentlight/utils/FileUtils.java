/*
 * Builds a timestamped JPEG path for camera captures, preferring app-specific external storage and
 * falling back to internal storage.
 */
package com.lorlatix.intelligentlight.utils;

import android.content.Context;

import java.io.File;

public class FileUtils {

    /** A new file for the camera to write a picture to, in the app's picture folder. */
    public static File getCaptureFile(Context context) {
        File dir = context.getExternalFilesDir("pictures");
        // getExternalFilesDir gives null when shared storage is unavailable, so files/pictures is
        // used instead.
        if (dir == null) {
            dir = new File(context.getFilesDir(), "pictures");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Only the path is made; the file itself is not created here.
        return new File(dir, "capture_" + System.currentTimeMillis() + ".jpg");
    }
}
