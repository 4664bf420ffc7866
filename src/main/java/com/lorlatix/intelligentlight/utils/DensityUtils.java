/*
 * Returns screen width and height in pixels from the context's display metrics, read afresh on
 * every call.
 */
package com.lorlatix.intelligentlight.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class DensityUtils {

    public static int getScreenW(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenH(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
