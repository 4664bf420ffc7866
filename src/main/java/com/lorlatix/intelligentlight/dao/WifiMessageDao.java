/*
 * Stores one password per Wi-Fi network name in a small SQLite table, opened lazily through
 * SQLiteOpenHelper on the first query or write.
 */
package com.lorlatix.intelligentlight.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lorlatix.intelligentlight.domain.WifiMessageInfo;

/**
 * Wi-Fi passwords the user typed for provisioning, by network name (SSID).
 */
public class WifiMessageDao {
    private static final String DB_NAME = "wifi_message.db";
    private static final String TABLE = "wifi_message";

    private final SQLiteOpenHelper helper;

    public WifiMessageDao(Context context) {
        // Using the application context keeps the helper from holding on to an activity.
        helper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // With name as the primary key there is one row per SSID, which insert's replace
                // relies on.
                db.execSQL("CREATE TABLE " + TABLE + " (name TEXT PRIMARY KEY, password TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** The password stored for the network, or null. */
    public String queryType(String name) {
        if (name == null) {
            return null;
        }
        // The name is bound as a parameter, so any SSID text is matched literally.
        Cursor c = helper.getReadableDatabase().query(TABLE, new String[]{"password"}, "name = ?",
                new String[]{name}, null, null, null);
        try {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }

    public void insert(WifiMessageInfo info) {
        ContentValues v = new ContentValues();
        v.put("name", info.name);
        v.put("password", info.passWord);
        // REPLACE overwrites the row of an existing name, so insert also works as an upsert.
        helper.getWritableDatabase().insertWithOnConflict(TABLE, null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void updata(WifiMessageInfo info) {
        ContentValues v = new ContentValues();
        v.put("password", info.passWord);
        // Changes nothing when the name has no row yet; insert covers that case.
        helper.getWritableDatabase().update(TABLE, v, "name = ?", new String[]{info.name});
    }
}
