/*
 * Provides one blank-string test. trim() also strips tabs and line breaks, so such text counts as
 * empty.
 */
package com.lorlatix.intelligentlight.utils;

public class StringUtils {

    /** Null, empty or only blanks. */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
