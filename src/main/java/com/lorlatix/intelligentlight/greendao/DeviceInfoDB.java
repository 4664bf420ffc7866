/*
 * Keeps one SQLite row of device facts per MAC, behind a per-application singleton. Its methods
 * are synchronized, so callers on several threads take turns. Writes go through values() and reads
 * through read(), and read() must follow the order of COLUMNS. The UNIQUE constraint on the MAC
 * column is what lets insertUser replace a device's earlier row.
 */
package com.lorlatix.intelligentlight.greendao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The DeviceInfo table (protocol facts per device MAC: type code, IP, permission, version,
 * state), kept in its own SQLite file as the greenDAO table DEVICE_INFO was. A MAC has at most
 * one row.
 */
public class DeviceInfoDB {
    /**
     * Package-private, so other classes in this package can name the same file.
     */
    static final String DB_NAME = "device_info.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "DEVICE_INFO";
    /**
     * read() takes values by position, so this order must match it index for index.
     */
    private static final String[] COLUMNS = {"_id", "MAC_DRESS", "DEVICE_TYPE", "IS_LEXIN", "PERMISSION",
            "DEVICE_VERSION", "PHONE_NUMBER", "COLOR_DEVICE_TYPE", "TOGGLE_STATE", "DEVICE_IP"};

    /**
     * Replaced when a different application context asks for it, so only one instance is live at a
     * time.
     */
    private static DeviceInfoDB instance;
    private final Context context;
    private final SQLiteOpenHelper helper;

    private DeviceInfoDB(Context context) {
        this.context = context;
        helper = new SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " MAC_DRESS TEXT UNIQUE, DEVICE_TYPE INTEGER NOT NULL, IS_LEXIN INTEGER NOT NULL,"
                        + " PERMISSION INTEGER NOT NULL, DEVICE_VERSION TEXT, PHONE_NUMBER TEXT,"
                        + " COLOR_DEVICE_TYPE INTEGER NOT NULL, TOGGLE_STATE INTEGER NOT NULL, DEVICE_IP TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** One instance per application context. */
    public static synchronized DeviceInfoDB getInstance(Context context) {
        // Falls back to the given context when getApplicationContext returns null.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // The comparison is by reference, so the usual case, the same application context, reuses
        // the instance.
        if (instance == null || instance.context != app) {
            instance = new DeviceInfoDB(app);
        }
        return instance;
    }

    private static ContentValues values(DeviceInfo info) {
        ContentValues v = new ContentValues();
        v.put("MAC_DRESS", info.getMacDress());
        v.put("DEVICE_TYPE", info.getDeviceType());
        // SQLite has no boolean type, so the LeXin flag is stored as 1 or 0 and read back as
        // non-zero.
        v.put("IS_LEXIN", info.getIsLEXIN() ? 1 : 0);
        v.put("PERMISSION", info.getPermission());
        v.put("DEVICE_VERSION", info.getDeviceVersion());
        v.put("PHONE_NUMBER", info.getPhoneNumber());
        v.put("COLOR_DEVICE_TYPE", info.getColorDeviceType());
        v.put("TOGGLE_STATE", info.getToggleState());
        v.put("DEVICE_IP", info.getDeviceIP());
        return v;
    }

    private static DeviceInfo read(Cursor c) {
        return new DeviceInfo(c.getLong(0), c.getString(1), c.getInt(2), c.getInt(3) != 0, c.getInt(4),
                c.getString(5), c.getString(6), c.getInt(7), c.getInt(8), c.getString(9));
    }

    /** Adds the device, or overwrites the row of its MAC; sets its id. */
    public synchronized void insertUser(DeviceInfo info) {
        // CONFLICT_REPLACE deletes any row with the same MAC before inserting, so the device gets
        // a new _id instead of keeping the old one.
        long id = helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values(info),
                SQLiteDatabase.CONFLICT_REPLACE);
        // insertWithOnConflict returns -1 on failure; the info's id is then left as it was.
        if (id != -1) {
            info.setId(id);
        }
    }

    /** Writes the row with the info's id (or, without an id, the row of its MAC). */
    public synchronized void updateUser(DeviceInfo info) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // A device read from the table carries its _id. One built by hand and not yet inserted has
        // a null id, so it is matched by MAC instead.
        if (info.getId() != null) {
            db.update(TABLE, values(info), "_id = ?", new String[]{String.valueOf(info.getId())});
        } else {
            db.update(TABLE, values(info), "MAC_DRESS = ?", new String[]{info.getMacDress()});
        }
    }

    /** The row of a MAC, or null. */
    public synchronized DeviceInfo queryUserList(String mac) {
        if (mac == null) {
            return null;
        }
        Cursor c = helper.getReadableDatabase().query(TABLE, COLUMNS, "MAC_DRESS = ?", new String[]{mac},
                null, null, null);
        try {
            // MAC_DRESS is UNIQUE, so the first row is the only one.
            return c.moveToFirst() ? read(c) : null;
        } finally {
            c.close();
        }
    }

    /** Every row, in the order they were added. */
    public synchronized List<DeviceInfo> queryUserList() {
        List<DeviceInfo> list = new ArrayList<DeviceInfo>();
        // Ordered by _id; because a replaced device gets a new id, it moves to the end of the
        // list.
        Cursor c = helper.getReadableDatabase().query(TABLE, COLUMNS, null, null, null, null, "_id");
        try {
            while (c.moveToNext()) {
                list.add(read(c));
            }
        } finally {
            c.close();
        }
        return list;
    }

    public synchronized void deleteUser(String mac) {
        helper.getWritableDatabase().delete(TABLE, "MAC_DRESS = ?", new String[]{mac});
    }

    public synchronized void deleteAll() {
        // Empties the table but keeps the table and its AUTOINCREMENT sequence, so new ids
        // continue from the old highest.
        helper.getWritableDatabase().delete(TABLE, null, null);
    }
}
