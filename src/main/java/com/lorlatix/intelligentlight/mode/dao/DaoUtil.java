/*
 * Static entry point to the single app database: getDb opens it lazily, and every other method
 * runs one DbManager call through it. Errors never reach callers as exceptions. Each is logged,
 * then reads return an empty list or null, counted writes return 0 and the rest return nothing, so
 * a caller cannot tell a failure from an empty result.
 */
package com.lorlatix.intelligentlight.mode.dao;

import android.util.Log;

import org.xutils.DbManager;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's xUtils database (device, scene and linkage tables). Each call maps to one DbManager
 * call; a database error is logged and reads then return an empty list or null.
 */
public class DaoUtil {
    private static final String TAG = "DaoUtil";
    public static final String DB_NAME = "intelligentlight.db";
    private static final int DB_VERSION = 1;

    /**
     * Cached manager and the folder it was opened in; both change only inside the synchronized
     * getDb.
     */
    private static DbManager db;
    private static File dbDir;

    private DaoUtil() {
    }

    /** The database in the app's database folder; needs x.Ext.init(app) to have run (App.onCreate). */
    public static synchronized DbManager getDb() {
        File dir = x.app().getDatabasePath(DB_NAME).getParentFile();
        // Reopens whenever the database folder path differs from the cached one, not only on first
        // use.
        if (db == null || !dir.equals(dbDir)) {
            // Creates the folder first so the database file can be opened there; the result is
            // ignored, since an existing folder also returns false.
            dir.mkdirs();
            DbManager.DaoConfig config = new DbManager.DaoConfig()
                    .setDbDir(dir)
                    .setDbName(DB_NAME)
                    .setDbVersion(DB_VERSION)
                    .setAllowTransaction(true);
            db = x.getDb(config);
            dbDir = dir;
        }
        return db;
    }

    public static <T> List<T> getAllList(Class<T> clazz) {
        try {
            List<T> list = getDb().findAll(clazz);
            // A null result becomes an empty list, so callers always get a list they can iterate.
            return list == null ? new ArrayList<T>() : list;
        } catch (DbException e) {
            Log.e(TAG, "getAllList " + clazz.getSimpleName(), e);
            return new ArrayList<T>();
        }
    }

    public static <T> List<T> getAllList(Class<T> clazz, WhereBuilder where) {
        try {
            List<T> list = getDb().selector(clazz).where(where).findAll();
            return list == null ? new ArrayList<T>() : list;
        } catch (DbException e) {
            Log.e(TAG, "getAllList " + clazz.getSimpleName(), e);
            return new ArrayList<T>();
        }
    }

    /** The first row that matches, or null. */
    public static <T> T queryOne(Class<T> clazz, WhereBuilder where) {
        try {
            // findFirst is used, so when several rows match, the others are ignored.
            return getDb().selector(clazz).where(where).findFirst();
        } catch (DbException e) {
            Log.e(TAG, "queryOne " + clazz.getSimpleName(), e);
            return null;
        }
    }

    /** Inserts a row with id 0 (and sets its id), otherwise replaces the row with that id. */
    public static void saveOrUpdate(Object entity) {
        try {
            getDb().saveOrUpdate(entity);
        } catch (DbException e) {
            Log.e(TAG, "saveOrUpdate", e);
        }
    }

    /** Writes only the named columns of the row with the entity's id. */
    public static void update(Object entity, String... columns) {
        try {
            getDb().update(entity, columns);
        } catch (DbException e) {
            Log.e(TAG, "update", e);
        }
    }

    public static int update(Class<?> clazz, WhereBuilder where, KeyValue... values) {
        try {
            // Returns the number of rows changed; 0 means an error as well as no match.
            return getDb().update(clazz, where, values);
        } catch (DbException e) {
            Log.e(TAG, "update " + clazz.getSimpleName(), e);
            return 0;
        }
    }

    public static void delete(Object entity) {
        try {
            getDb().delete(entity);
        } catch (DbException e) {
            Log.e(TAG, "delete", e);
        }
    }

    public static int delete(Class<?> clazz, WhereBuilder where) {
        try {
            // Returns the number of rows removed; 0 covers both no match and an error.
            return getDb().delete(clazz, where);
        } catch (DbException e) {
            Log.e(TAG, "delete " + clazz.getSimpleName(), e);
            return 0;
        }
    }

    public static void deleteById(Class<?> clazz, Object id) {
        try {
            getDb().deleteById(clazz, id);
        } catch (DbException e) {
            Log.e(TAG, "deleteById " + clazz.getSimpleName(), e);
        }
    }

    /** Adds a column of the entity to an existing table; a column that exists already is left alone. */
    public static void addColumn(Class<?> clazz, String column) {
        try {
            // A missing table is skipped because it is built later with all current columns; only
            // tables created before the column existed need the new one.
            if (getDb().getTable(clazz).tableIsExist()) {
                getDb().addColumn(clazz, column);
            }
        } catch (DbException e) {
            // A failure, such as adding a column that is already there, is only logged at debug
            // level.
            Log.d(TAG, "addColumn " + column + ": " + e.getMessage());
        }
    }

    /** Drops every table; they are created again on the next write. */
    public static void dropDb() {
        try {
            // Removes every table and its rows; the cached manager stays in place for the next
            // call.
            getDb().dropDb();
        } catch (DbException e) {
            Log.e(TAG, "dropDb", e);
        }
    }
}
