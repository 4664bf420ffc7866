/*
 * Picks the SharedPreferences getter or putter by the runtime type of the default or value.
 * Anything that is not an Integer, Boolean, Float or Long is treated as a String.
 */
package com.lorlatix.intelligentlight.music.util;

import android.content.SharedPreferences;

/**
 * Typed get and put over one SharedPreferences; the type follows the default or the value.
 */
public class SpUtil {
    private final SharedPreferences sp;

    public SpUtil(SharedPreferences sp) {
        this.sp = sp;
    }

    /** A String, Integer, Boolean, Float or Long, as the default is; the default when absent. */
    public Object get(String key, Object def) {
        if (def instanceof Integer) {
            return sp.getInt(key, (Integer) def);
        } else if (def instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) def);
        } else if (def instanceof Float) {
            return sp.getFloat(key, (Float) def);
        } else if (def instanceof Long) {
            return sp.getLong(key, (Long) def);
        }
        // Any other default, such as a String, is read as a String through toString. A null
        // default gives null when the key is absent. SharedPreferences throws ClassCastException
        // when the key holds a different type than the default's.
        return sp.getString(key, def == null ? null : def.toString());
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor e = sp.edit();
        if (value instanceof Integer) {
            e.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            e.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            e.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            e.putLong(key, (Long) value);
        } else {
            // Other types are saved as their toString. A null value removes the key, as putString
            // does with null.
            e.putString(key, value == null ? null : value.toString());
        }
        // apply saves in the background. The new value can be read at once.
        e.apply();
    }
}
