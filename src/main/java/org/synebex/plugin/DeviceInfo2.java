/*
 * Process-wide holder of request data. Each field is a plain mutable static, so the value the host
 * last wrote is the one every reader sees.
 */
package org.synebex.plugin;

/**
 * Device and app data that every request carries. publicKey is the server's RSA public key
 * (base64 X.509) that signs requests; the host sets it.
 */
public class DeviceInfo2 {
    public static String appKey;
    public static String deviceId;
    public static String networkType;
    public static String publicKey;
    public static boolean debuggable;
    public static boolean debug;
}
