/*
 * Copies bundled data into the app's files directory. One method copies a named asset file and the
 * other writes drawable resources out as JPEG files. Both pass their work as a Runnable to
 * ThreadManger.execute and return without waiting for it. Callers therefore can't rely on the
 * files existing right after the call. A file that already exists is left as it is.
 */
package com.lorlatix.intelligentlight.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.lorlatix.intelligentlight.net.ThreadManger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 拷贝数据库
 */
public class AssetsUtils {
    public static void loadDB(final String db, final Context context) {
        ThreadManger.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // db names both the asset and the file made under getFilesDir(). A missing
                    // asset throws an IOException, which is caught below and only printed.
                    InputStream is = context.getAssets().open(db);
                    File file = new File(context.getFilesDir(), db);
                    if (!file.exists()) {
                        // If the copy throws part way, the streams are closed and the partial file
                        // is removed, so later calls copy it again.
                        FileOutputStream out = new FileOutputStream(file);
                        boolean copied = false;
                        try {
                            // The buffer is 10 KB. read reports how many bytes it filled, which
                            // may be fewer than the buffer holds, so only that many are written.
                            byte[] bs = new byte[10 * 1024];
                            int read = -1;
                            while ((read = is.read(bs)) != -1) {
                                out.write(bs, 0, read);
                            }
                            // Closing inside the try means a failure while flushing on close
                            // counts as a failed copy too.
                            out.close();
                            copied = true;
                        } finally {
                            if (!copied) {
                                try {
                                    out.close();
                                } catch (IOException ignored) {
                                }
                                file.delete();
                            }
                            // The asset stream is closed whether or not the copy succeeded.
                            is.close();
                        }
                    }
                } catch (IOException e) {
                    // Failures are only printed, and the caller gets no signal that the copy
                    // failed.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Writes each drawable as backgroud_picture<n>.jpg (n its position) into the app's files
     * directory on a worker thread, only when no file of that name exists yet.
     */
    public static void loadPictures(final int[] ids, final Context context) {
        ThreadManger.execute(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < ids.length; i++) {
                    // Names come from the array position, not the resource id. Reordering ids
                    // leaves the existing files under their old names, with different content than
                    // expected.
                    File file = new File(context.getFilesDir(), "backgroud_picture" + i + ".jpg");
                    if (!file.exists()) {
                        try {
                            FileOutputStream out = new FileOutputStream(file);
                            // The drawable is decoded at full size (sample size 1) and written as
                            // JPEG at quality 90. An IOException here is printed and the loop goes
                            // on to the next id.
                            BitmapUtils.getBimapForId(context.getResources(), ids[i], 1).compress(Bitmap.CompressFormat.JPEG, 90, out);
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }
}
