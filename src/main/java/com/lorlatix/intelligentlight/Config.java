package com.lorlatix.intelligentlight;

import java.net.URI;

/**
 * App-wide constants: the broadcast actions the device layer sends, the xlink product ids, and
 * the one address setting. HOST (system property intelligentlight.host) redirects every fixed
 * outside address; unset, the code's own addresses are used.
 */
public class Config {

    /** Every device reply, with extras "device-mac", "request_code_key" and "data" (byte[]). */
    public static final String BROADCAST_RECVPIPE = "com.lorlatix.intelligentlight.BROADCAST_RECVPIPE";
    public static final String BROADCAST_ON_LOGIN = "com.lorlatix.intelligentlight.BROADCAST_ON_LOGIN";
    public static final String BROADCAST_ON_START = "com.lorlatix.intelligentlight.BROADCAST_ON_START";
    /** An xlink connection state change, with extras "device-mac" and "status". */
    public static final String BROADCAST_DEVICE_CHANGED = "com.lorlatix.intelligentlight.BROADCAST_DEVICE_CHANGED";
    public static final String BROADCAST_DATAPOINT_RECV = "com.lorlatix.intelligentlight.BROADCAST_DATAPOINT_RECV";
    /** Signature permission the pipe receivers require, so only this app can send them replies. */
    public static final String PERMISSION_RECVPIPE = "com.lorlatix.intelligentlight.permission.RECVPIPE";

    /** xlink product ids: ZigBee gateways, the old Wi-Fi devices and the LeXin Wi-Fi devices. */
    public static final String ZIG_PRODUCTID = "1c0000000000000000000000000000a1";
    public static final String WIFI_PRODUCTID = "050000000000000000000000000000a2";
    public static final String WIFI_PRODUCTID_LEXIN = "170000000000000000000000000000a3";

    public static String HOST = System.getProperty("intelligentlight.host");

    /** An IP or host name the code fixes: HOST when set, else fixed. */
    public static String host(String fixed) {
        return HOST == null ? fixed : HOST;
    }

    /**
     * A URL the code fixes: with HOST set, http://HOST:port/path?query, the port being the URL's
     * own or 8080; else fixed unchanged.
     */
    public static String url(String fixed) {
        if (HOST == null || fixed == null) {
            return fixed;
        }
        URI uri = URI.create(fixed);
        int port = uri.getPort() == -1 ? 8080 : uri.getPort();
        String path = uri.getRawPath();
        if (path == null || path.length() == 0) {
            path = "/";
        }
        StringBuilder sb = new StringBuilder("http://").append(HOST).append(':').append(port).append(path);
        if (uri.getRawQuery() != null) {
            sb.append('?').append(uri.getRawQuery());
        }
        return sb.toString();
    }
}
