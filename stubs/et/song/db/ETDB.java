/* Stand-in for the et.song IR remote library (et.song.*), which no registry serves: written from the
   app's callers only. ETDB: the SQLite store of the remotes (ETDevice), their code-table keys (ETKey)
   and their learned keys (ETKeyEx). Values always go in as parameters. */
package et.song.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ETDB extends SQLiteOpenHelper {
    public static final String TABLE_DEVICE = "ETDevice";
    public static final String TABLE_KEY = "ETKey";
    public static final String TABLE_KEY_EX = "ETKeyEx";

    private static ETDB sInstance;
    private final Context mContext;

    private ETDB(Context context) {
        super(context, "etdb.db", null, 1);
        mContext = context;
    }

    /** One store per application. */
    public static synchronized ETDB getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sInstance == null || sInstance.mContext != app) {
            sInstance = new ETDB(app);
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_DEVICE + " (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " gid INTEGER, name TEXT, type INTEGER, res INTEGER)");
        db.execSQL("CREATE TABLE " + TABLE_KEY + " (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " did INTEGER, key INTEGER, state INTEGER, value TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_KEY_EX + " (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " did INTEGER, key INTEGER, value TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public Cursor query(String table, String where, String... args) {
        return getReadableDatabase().query(table, null, where, args, null, null, "id");
    }

    /** Returns the new row id. */
    public int insert(String table, ContentValues values) {
        return (int) getWritableDatabase().insert(table, null, values);
    }

    public int update(String table, ContentValues values, String where, String... args) {
        return getWritableDatabase().update(table, values, where, args);
    }

    public int delete(String table, String where, String... args) {
        return getWritableDatabase().delete(table, where, args);
    }
}
