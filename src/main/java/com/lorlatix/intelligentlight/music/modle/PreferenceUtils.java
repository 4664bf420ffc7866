/*
 * Reads and writes strings in one private preferences file that every caller shares. Writes use
 * apply, so they are saved to disk in the background, while a read right after a write already
 * sees the new value.
 */
package com.lorlatix.intelligentlight.music.modle;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Plain string settings of the music and scene screens.
 */
public class PreferenceUtils {
    private static final String PREFS = "music_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Null when the key was never written. */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static void setString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
