/*
 * Small stateless helpers for converting screen units, filling a resource string and joining clock
 * text.
 */
package com.lorlatix.intelligentlight.utils;

import android.content.Context;

public class LightTool {

    public static int dip2px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dp * scale + 0.5f);
    }

    /** The string resId with text put in its %s. */
    public static String getTransStr(Context context, int resId, String text) {
        return context.getString(resId, text);
    }

    /** "HH:MM" from an hour and a minute already padded by the caller. */
    public static String setTimerFormat(String hour, String minute) {
        return hour + ":" + minute;
    }
}
