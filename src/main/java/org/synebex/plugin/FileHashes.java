/*
 * Computes an MD5 hex string for a file and compares it with an expected value. md5 streams the
 * file through MessageDigest and turns the digest into lowercase hex with toHex. checkMd5
 * upper-cases that result before comparing, and every error ends as null or false rather than an
 * exception.
 */
package org.synebex.plugin;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;

public class FileHashes {
    private static final String TAG = "SignUtils";

    /**
     * Returns null if the file cannot be opened or read, because the exception is only printed.
     */
    public static String md5(File file) {
        String value = null;
        FileInputStream in = null;

        try {
            in = new FileInputStream(file);
            MessageDigest digest = MessageDigest.getInstance("MD5");

            byte[] buf = new byte[8192];
            int read;
            // read returns -1 at end of stream, which ends the loop; reading in 8192-byte chunks
            // keeps memory use flat for large files.
            while ((read = in.read(buf)) > 0) {
                digest.update(buf, 0, read);
            }

            buf = digest.digest();
            value = toHex(buf);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

        return value;
    }

    private static String toHex(byte[] buf) {
        char[] hexDigits_value = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        char[] str = new char[buf.length * 2];
        int k = 0;

        for (int i = 0; i < buf.length; ++i) {
            byte byte0 = buf[i];
            // Each byte gives two chars, high nibble first: for 0xAB, byte0 >>> 4 & 15 is 10 ('a')
            // and byte0 & 15 is 11 ('b'), giving "ab". The & 15 after the shift drops the sign
            // bits that appear when a negative byte is promoted to int.
            str[k++] = hexDigits_value[byte0 >>> 4 & 15];
            str[k++] = hexDigits_value[byte0 & 15];
        }

        return String.valueOf(str);
    }

    /**
     * md5Value must be non-empty uppercase hex to match, because the computed hash is upper-cased
     * and compared with case-sensitive equals. An empty value, an unreadable file (null from md5)
     * or any other error yields false.
     */
    public static boolean checkMd5(File file, String md5Value) {
        boolean flag = false;

        try {
            if (TextUtils.isEmpty(md5Value)) {
                throw new RuntimeException("md5 cannot be empty");
            }

            String fileMd5 = md5(file).toUpperCase();
            Log.d(TAG, String.format("file\'s md5=%s, real md5=%s", new Object[]{fileMd5, md5Value}));
            flag = md5Value.equals(fileMd5);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return flag;
    }

    public static boolean checkMd5(String filePath, String md5Value) {
        return checkMd5(new File(filePath), md5Value);
    }

}
