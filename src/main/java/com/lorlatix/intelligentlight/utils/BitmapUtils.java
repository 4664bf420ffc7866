/*
 * Decodes a drawable resource into a Bitmap with 16-bit RGB_565 pixels and a subsampling factor
 * the caller chooses.
 */
package com.lorlatix.intelligentlight.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtils {

    /**
     * 加载图片
     */
    public static Bitmap getBimapForId(Resources res, int resId,
                                       int inSampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inSampleSize = inSampleSize;
        // inJustDecodeBounds is reset before decoding, so the call returns pixels, not just
        // bounds. An inSampleSize of 2 gives half the width and height.
        options.inJustDecodeBounds = false;
        Bitmap bmp = BitmapFactory.decodeResource(res, resId, options);
        return bmp;
    }
}
