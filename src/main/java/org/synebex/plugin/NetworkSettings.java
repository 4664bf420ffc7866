/*
 * Lazily created, process-wide singleton that holds the host Context and the Wi-Fi-only flag.
 * PatchManager reads the flag for each download, and PlugApp returns the Context stored here.
 */
package org.synebex.plugin;

import android.content.Context;

/**
 * Network settings of the plug client: Wi-Fi only downloads.
 */
public class NetworkSettings {
    private static NetworkSettings instance;

    private Context context;
    private boolean onlyWifi;

    public static synchronized NetworkSettings getInstance() {
        if (instance == null) {
            instance = new NetworkSettings();
        }
        return instance;
    }

    /**
     * Until this runs, getContext, and so PlugApp.getContext, returns null.
     */
    public void init(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setOnlyWifi(boolean onlyWifi) {
        this.onlyWifi = onlyWifi;
    }

    public boolean isOnlyWifi() {
        return onlyWifi;
    }
}
