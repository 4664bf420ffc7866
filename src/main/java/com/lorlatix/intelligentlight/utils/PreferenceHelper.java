/*
 * Keeps app settings and login data in two separate private SharedPreferences files, both reached
 * through the xUtils application context, so that context must be set up before any call. Reads
 * return a default when the key is absent. Writes use apply(), which updates memory at once and
 * saves to disk in the background. clean() clears only the settings file, which is why the login
 * values live in the other one.
 */
package com.lorlatix.intelligentlight.utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.xutils.x;

/**
 * The app's settings ("user_phone", background pictures, saved colours, ...). Login data (xlink
 * app id and auth key per phone) is kept apart, so clean() leaves the login alone.
 */
public class PreferenceHelper {
    private static final String PREFS = "intelligentlight_prefs";
    private static final String LOGIN_PREFS = "intelligentlight_login";

    private static SharedPreferences prefs() {
        return x.app().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static SharedPreferences loginPrefs() {
        return x.app().getSharedPreferences(LOGIN_PREFS, Context.MODE_PRIVATE);
    }

    public static String readString(String key) {
        return prefs().getString(key, null);
    }

    public static String readString(String key, String def) {
        return prefs().getString(key, def);
    }

    /**
     * A missing key reads as 0, so a stored 0 and an absent key look the same to the caller.
     */
    public static int readInt(String key) {
        return prefs().getInt(key, 0);
    }

    public static int readInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    public static boolean readBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    /** A null value removes the key. */
    public static void write(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void write(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static void write(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    /** Clears the settings (not the login data). */
    public static void clean() {
        prefs().edit().clear().apply();
    }

    /**
     * As with readInt, a missing login key reads as 0.
     */
    public static int readLoginInt(String key) {
        return loginPrefs().getInt(key, 0);
    }

    public static String readLoginString(String key) {
        return loginPrefs().getString(key, null);
    }

    public static void writeLogin(String key, int value) {
        loginPrefs().edit().putInt(key, value).apply();
    }

    public static void writeLogin(String key, String value) {
        loginPrefs().edit().putString(key, value).apply();
    }
}
