/*
 * Reads the SSID of the current Wi-Fi connection, strips its quotes, and returns null for any
 * missing or placeholder value.
 */
package com.lorlatix.intelligentlight.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class WifiUtils {

    /** SSID of the Wi-Fi the phone is on, without quotes; null when there is none. */
    public static String getWifiSSID(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wm == null) {
            return null;
        }
        WifiInfo info = wm.getConnectionInfo();
        if (info == null || info.getSSID() == null) {
            return null;
        }
        String ssid = info.getSSID();
        // The length check keeps a lone quote mark from being cut into an invalid substring.
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        // "<unknown ssid>" is the text the platform gives when no SSID is known.
        if (ssid.length() == 0 || "<unknown ssid>".equals(ssid)) {
            return null;
        }
        return ssid;
    }
}
