package org.synebex.plugin;

import android.content.Context;

import com.lorlatix.intelligentlight.Config;

import java.net.URL;

/**
 * Network settings of the plug client: Wi-Fi only downloads, and the server's address. With an
 * address set (e.g. "http://127.0.0.1:8080"), url() keeps a request's path and puts it on that
 * address; without one it is the request's own url, through Config.url.
 */
public class NetworkSettings {
    private static NetworkSettings instance;

    private Context context;
    private boolean onlyWifi;
    private String serverAddress;

    public static synchronized NetworkSettings getInstance() {
        if (instance == null) {
            instance = new NetworkSettings();
        }
        return instance;
    }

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

    public void setServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
    }

    public String url(String fixedUrl) {
        if (serverAddress == null) {
            return Config.url(fixedUrl);
        }
        try {
            return serverAddress + new URL(fixedUrl).getFile();
        } catch (java.net.MalformedURLException e) {
            throw new IllegalArgumentException(fixedUrl, e);
        }
    }
}
