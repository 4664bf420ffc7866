/*
 * Decodes a bitmap from a path or byte array in two passes. A bounds-only pass picks a
 * power-of-two subsample, then the real decode is scaled exactly to fit and rotated with one
 * matrix. EXIF orientation is read only from a path, so byte-array input turns only by the
 * caller's degrees.
 */
package com.lorlatix.intelligentlight.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;

import java.io.IOException;

public class ImageUtil {
    private static final String TAG = "ImageUtil";

    /**
     * Loads a picture from path (or from data when path is null), scaled down so neither side
     * exceeds maxSide, turned upright from its EXIF tag when autoRotate is set, then turned by
     * degrees more. Null when nothing can be decoded.
     */
    public static Bitmap getResizedImage(String path, byte[] data, int maxSide, boolean autoRotate, int degrees) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Fills outWidth and outHeight without allocating pixels; a size of zero or less means
        // nothing could be decoded.
        opts.inJustDecodeBounds = true;
        decode(path, data, opts);
        if (opts.outWidth <= 0 || opts.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        // Doubles the subsample while one more halving would still leave the long side at least
        // maxSide. For example, 4000x3000 with maxSide 1200 stops at 2, since 4000/4 = 1000 <
        // 1200. A maxSide of zero or less skips scaling.
        while (maxSide > 0 && Math.max(opts.outWidth, opts.outHeight) / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        // Fresh options, so the real decode is not bounds-only.
        opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        Bitmap bmp = decode(path, data, opts);
        if (bmp == null) {
            return null;
        }
        float scale = 1f;
        int longest = Math.max(bmp.getWidth(), bmp.getHeight());
        // Continuing the example, a long side of 2000 gives a scale of 0.6, which brings it to
        // 1200.
        if (maxSide > 0 && longest > maxSide) {
            scale = maxSide / (float) longest;
        }
        int rotate = degrees;
        if (autoRotate && path != null) {
            rotate += exifDegrees(path);
        }
        // With no scaling and a net turn of a whole multiple of 360, the decoded bitmap is
        // returned without a copy.
        if (scale == 1f && rotate % 360 == 0) {
            return bmp;
        }
        Matrix m = new Matrix();
        m.postScale(scale, scale);
        m.postRotate(rotate);
        Bitmap out = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, true);
        // createBitmap can hand back its source, so the source is recycled only when a new bitmap
        // was made.
        if (out != bmp) {
            bmp.recycle();
        }
        return out;
    }

    private static Bitmap decode(String path, byte[] data, BitmapFactory.Options opts) {
        if (path != null) {
            return BitmapFactory.decodeFile(path, opts);
        }
        if (data != null) {
            return BitmapFactory.decodeByteArray(data, 0, data.length, opts);
        }
        return null;
    }

    private static int exifDegrees(String path) {
        try {
            int o = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (o) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                // Mirrored and transposed orientations also count as 0.
                default:
                    return 0;
            }
        } catch (IOException e) {
            Log.d(TAG, "no exif: " + path);
            // Unreadable EXIF counts as no rotation.
            return 0;
        }
    }
}
