/*
 * Static helpers for a plug framework on Android: reading manifest metadata and streams, finding a
 * plug's newest local file by MD5, gathering device details (IMEI, network type, last GPS
 * position) behind runtime permission checks, and hashing plus RSA-encrypting strings.
 * requestPermission asks for each permission and, where one is already granted, fills DeviceInfo2
 * at once through requestPermissionIfNeeded; fetchDeviceInfo does the same fetch for a single id.
 * encryptData chains md5Hex, toHex, rsaEncrypt and base64Encode. Hex output is always uppercase,
 * so it lines up with the uppercased identifications that resolveIdentification compares against.
 */
package org.synebex.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.widget.Toast;

import com.zenlavia.trust.PlugManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Scanner;

import javax.crypto.Cipher;

public class AndroidUtils {

    /**
     * Reads a string entry from the application's manifest metadata. A missing key shows a toast
     * and throws IllegalArgumentException, so a caller gets either a non-null value or an
     * exception.
     */
    public static String getMetaDataString(Context context, String key) {
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = null;

        try {
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 128);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String value = applicationInfo.metaData.getString(key);
        if (value == null) {
            Toast.makeText(PlugManager.getInstance().getContext(), "can not find " + key + " please set it in manifest",
                    1).show();
            throw new IllegalArgumentException(key + "can not be null, please set in manifest");
        }
        return value;
    }

    /**
     * Returns the stream's text decoded as UTF-8 with line breaks removed, since lines are
     * appended without separators: "a\nb\n" yields "ab". The stream is closed here, and a close
     * failure is only printed.
     */
    public static String readStream(InputStream inputStream) {
        if (inputStream == null) {
            throw new NullPointerException("inputstream is null");
        } else {
            Scanner scanner = new Scanner(inputStream, "UTF-8");
            StringBuffer buffer = new StringBuffer();

            while (scanner.hasNextLine()) {
                String line = scanner.nextLine();
                buffer.append(line);
            }

            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return buffer.toString();
        }
    }

    /**
     * Looks in the plug's directory under PathConfig.rootDir for a file whose uppercase MD5 is in
     * dstMd5List and which is also the newest entry there. dstMd5List must hold uppercase hashes
     * for contains to match. Returns null when the directory is missing or unreadable, holds only
     * a single subdirectory, or no file qualifies.
     */
    public static String findMatchingFile(String srcMd5, List<String> dstMd5List) {
        String path = PathConfig.rootDir + srcMd5;
        File[] fileList = (new File(path)).listFiles();
        if (fileList != null && (fileList.length != 1 || !fileList[0].isDirectory())) {
            for (File f : fileList) {
                if (f.isDirectory()) {
                    continue;
                }

                String fileName = FileHashes.md5(f);
                fileName = fileName.toUpperCase();
                if (dstMd5List.contains(fileName)) {
                    long lastTime = f.lastModified();

                    // The newest time is taken over all entries, directories included, so a
                    // matching file loses to a newer subdirectory too. Example: a match modified
                    // at 100 beside another entry at 200 gives lastTime 200, so it is skipped; on
                    // a tie, the first matching file in list order wins.
                    for (File f1 : fileList) {
                        if (f1.lastModified() > lastTime) {
                            lastTime = f1.lastModified();
                        }
                    }

                    // only the most recently modified file counts as a match
                    if (lastTime == f.lastModified()) {
                        return fileName;
                    }
                }
            }
            return null;
        } else {
            return null;
        }
    }

    /**
     * The identification (MD5) of the newest local file of the plug, if it is one of the
     * comma-separated identifications given; else null.
     */
    public static String resolveIdentification(String plugId, String identification) {
        // A null list means nothing to compare, so the directory is never read.
        if (identification == null) {
            return null;
        }
        // Runs before the lookup, which builds its path from PathConfig.rootDir.
        PathConfig.resolve();
        // Input is uppercased to match the uppercase hashes findMatchingFile computes; entries are
        // split on bare commas, so "a, b" keeps the space in the second entry and that entry never
        // matches.
        return findMatchingFile(plugId, Arrays.asList(identification.toUpperCase().split(",")));
    }

    /**
     * Fetches the device detail for one permission id, using the same ids as requestPermission: 1
     * stores the IMEI and 2 the network type in DeviceInfo2, 3 reads the location; any other id
     * does nothing.
     */
    public static void fetchDeviceInfo(int permissionId, Activity activity) {
        if (permissionId == 1) {
            DeviceInfo2.deviceId = getImei(activity);
        } else if (permissionId == 2) {
            DeviceInfo2.networkType = getNetworkType(activity);
        } else if (permissionId == 3) {
            getLocation(activity);
        }

    }

    /**
     * When the permission is missing, the request is asynchronous and nothing is fetched here;
     * otherwise the matching detail is read immediately. Id 4 has no fetch branch, so it only ever
     * triggers a request.
     */
    private static void requestPermissionIfNeeded(Activity activity, String permission, int permissionId) {
        if (ActivityCompat.checkSelfPermission(activity, permission) != 0) {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, permissionId);
        } else if (permissionId == 1) {
            DeviceInfo2.deviceId = getImei(activity);
        } else if (permissionId == 2) {
            DeviceInfo2.networkType = getNetworkType(activity);
        } else if (permissionId == 3) {
            getLocation(activity);
        }

    }

    /**
     * The key is a Base64 X.509 public key parsed as RSA. PKCS#1 v1.5 padding caps the input at
     * the key size in bytes minus 11, which the 32-character hex digest from encryptData fits; the
     * padding is random, so the same input encrypts differently on each call.
     */
    public static byte[] rsaEncrypt(byte[] source, String publicKey) throws Exception {
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(base64Decode(publicKey));
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(keySpec);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(1, key);
        return cipher.doFinal(source);
    }

    public static String base64Encode(byte[] source) {
        return Base64.encodeToString(source, 0);
    }

    /**
     * On API 23 and above the runtime permission is checked first and null returned if it is
     * missing; below that, permissions are granted at install time, so the id is read directly.
     * Also null when no telephony service exists.
     */
    public static String getImei(Context context) {
        if (Build.VERSION.SDK_INT >= 23 &&
                ActivityCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") != 0) {
            return null;
        } else {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
            return telephonyManager == null ? null : telephonyManager.getDeviceId();
        }
    }

    /**
     * Encrypts the uppercase MD5 hex of the data rather than the data itself, so the receiver gets
     * only the digest. The text is turned to bytes with the platform charset. Null data, a bad key
     * or any crypto failure is printed and yields null.
     */
    public static String encryptData(String data, String publicKey) {
        String encryptData = null;
        try {
            String md5Data = md5Hex(data.getBytes());
            byte[] encryptBytes = rsaEncrypt(md5Data.getBytes(), publicKey);
            encryptData = base64Encode(encryptBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return encryptData;
    }

    /**
     * Returns the 32-character uppercase hex MD5 of the bytes, or null if the platform offers no
     * MD5.
     */
    public static String md5Hex(byte[] data) {
        String md5Data = null;

        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            md5Data = toHex(messageDigest.digest(data)).toUpperCase();
        } catch (NoSuchAlgorithmException e) {
        }

        return md5Data;
    }

    /**
     * Returns null without permission or service, "-" when no network is connected, "WIFI" for
     * connection type 1, "2G", "3G" or "4G" by subtype for type 0, and "?" for any other type or
     * unlisted subtype.
     */
    public static String getNetworkType(Context context) {
        String networkType = null;
        if (Build.VERSION.SDK_INT >= 23 &&
                ActivityCompat.checkSelfPermission(context, "android.permission.ACCESS_NETWORK_STATE") != 0) {
            return null;
        } else {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            if (connectivityManager == null) {
                return null;
            } else {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                    if (activeNetworkInfo.getType() == 1) {
                        networkType = "WIFI";
                    } else if (activeNetworkInfo.getType() == 0) {
                        // Subtypes outside the lists, such as 0 or 16, fall to the default and
                        // give "?"; the default label sitting before case 13 does not change which
                        // case matches.
                        switch (activeNetworkInfo.getSubtype()) {
                            case 1:
                            case 2:
                            case 4:
                            case 7:
                            case 11:
                                networkType = "2G";
                                break;
                            case 3:
                            case 5:
                            case 6:
                            case 8:
                            case 9:
                            case 10:
                            case 12:
                            case 14:
                            case 15:
                                networkType = "3G";
                                break;
                            default:
                                networkType = "?";
                                break;
                            case 13:
                                networkType = "4G";
                        }
                    } else {
                        networkType = "?";
                    }
                } else {
                    networkType = "-";
                }

                return networkType;
            }
        }
    }

    /**
     * Each byte becomes two digits, high nibble first. Masking before the shift stops sign
     * extension: byte -1 gives (0xFF & 0xF0) >> 4 = 15 and 0xFF & 15 = 15, so "FF" rather than a
     * negative index.
     */
    private static String toHex(byte[] source) {
        StringBuilder builder = new StringBuilder();

        for (byte b : source) {
            builder.append(HEX_DIGITS[(b & 240) >> 4]);
            builder.append(HEX_DIGITS[b & 15]);
        }

        return builder.toString();
    }

    /**
     * Either fine or coarse permission is enough to pass the check. Only the GPS provider's cached
     * fix is read, with no new request, so the result is null when that provider has no last fix;
     * otherwise it is "latitude,longitude" in Java double text.
     */
    public static String getLocation(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService("location");
        String location;
        if (Build.VERSION.SDK_INT >= 23 &&
                ActivityCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") != 0 &&
                ActivityCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
            return null;
        } else {
            Location lastKnownLocation;
            // A SecurityException becomes null, covering cases the permission check above lets
            // through.
            try {
                lastKnownLocation = locationManager.getLastKnownLocation("gps");
            } catch (SecurityException e) {
                return null;
            }
            location = lastKnownLocation == null ? null : lastKnownLocation.getLatitude() + "," + lastKnownLocation.getLongitude();
            return location;
        }
    }

    /**
     * A pattern formats the current time in the default locale and time zone; null gives the raw
     * epoch milliseconds as a decimal string.
     */
    public static String formatNow(String pattern) {
        if (pattern != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
            return dateFormat.format(new Date(System.currentTimeMillis()));
        } else {
            return "" + System.currentTimeMillis();
        }
    }

    public static byte[] base64Decode(String data) {
        return Base64.decode(data, 0);
    }

    /**
     * Asks in turn for phone state, network state, fine location and external storage write under
     * ids 1 to 4, of which fetchDeviceInfo handles 1 to 3. Before API 23 nothing is requested or
     * fetched, since permissions are granted at install.
     */
    public static void requestPermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= 23) {
            requestPermissionIfNeeded(activity, "android.permission.READ_PHONE_STATE", 1);
            requestPermissionIfNeeded(activity, "android.permission.ACCESS_NETWORK_STATE", 2);
            requestPermissionIfNeeded(activity, "android.permission.ACCESS_FINE_LOCATION", 3);
            requestPermissionIfNeeded(activity, "android.permission.WRITE_EXTERNAL_STORAGE", 4);
        }

    }

    /**
     * Uppercase digits, so toHex already returns uppercase text.
     */
    private static final char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

}
