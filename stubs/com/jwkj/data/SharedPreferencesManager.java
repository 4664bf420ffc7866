/* Stand-in for the camera SDK (com.jwkj, com.p2p.core), which no registry serves: a camera is a device, so
 * this plain stand-in keeps the camera account and the user's cameras on the phone (SharedPreferences) and
 * opens a camera in a simple screen. It sends nothing anywhere.
 * The SDK's small preference store. */
package com.jwkj.data;

import android.content.Context;

public class SharedPreferencesManager {
    private static final String RECENT_FILE = "jwkj_recent";
    private static final SharedPreferencesManager INSTANCE = new SharedPreferencesManager();

    public static SharedPreferencesManager getInstance() {
        return INSTANCE;
    }

    /** 0 when the key was never written. */
    public int getIntData(Context context, String fileName, String key) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getInt(key, 0);
    }

    public void putIntData(Context context, String fileName, String key, int value) {
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public void putData(Context context, String fileName, String key, String value) {
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public void putRecentLoginType(Context context, int type) {
        putIntData(context, RECENT_FILE, "recentLoginType", type);
    }
}
