/* Stand-in for the et.song IR remote library (et.song.*), which no registry serves: written from the
   app's callers only. ETGroup: the remotes of one group (group 0 the home screen, else a scene). */
package et.song.etclass;

import android.content.Context;
import android.database.Cursor;

import et.song.db.ETDB;
import et.song.global.ETGlobal;
import et.song.tool.ETTool;

import java.util.ArrayList;
import java.util.List;

public class ETGroup {
    private List<ETDevice> mItems = new ArrayList<ETDevice>();

    public ETGroup() {
    }

    /** Loads the remotes of group gid, oldest first. */
    public ETGroup(Context context, int gid) {
        ETDB db = ETDB.getInstance(context);
        Cursor c = db.query(ETDB.TABLE_DEVICE, "gid = ?", String.valueOf(gid));
        try {
            while (c.moveToNext()) {
                mItems.add(read(db, c));
            }
        } finally {
            c.close();
        }
    }

    public List<ETDevice> getItems() {
        return mItems;
    }

    /** The remote of that id with its keys (an ETDevicePower for power and DIY remotes), or null. */
    public ETDevice Load2(ETDB db, int id) {
        Cursor c = db.query(ETDB.TABLE_DEVICE, "id = ?", String.valueOf(id));
        try {
            return c.moveToFirst() ? read(db, c) : null;
        } finally {
            c.close();
        }
    }

    private static ETDevice read(ETDB db, Cursor c) {
        int type = c.getInt(c.getColumnIndexOrThrow("type"));
        // DIY remotes have learned keys only and are worked like a power remote
        ETDevice d = type == ETDevicePower.TYPE || type == ETGlobal.TYPE_DIY ? new ETDevicePower() : new ETDevice();
        d.mID = c.getInt(c.getColumnIndexOrThrow("id"));
        d.mGID = c.getInt(c.getColumnIndexOrThrow("gid"));
        d.mName = c.getString(c.getColumnIndexOrThrow("name"));
        d.mType = type;
        d.mRes = c.getInt(c.getColumnIndexOrThrow("res"));
        String did = String.valueOf(d.mID);
        Cursor k = db.query(ETDB.TABLE_KEY, "did = ?", did);
        try {
            while (k.moveToNext()) {
                d.mKeys.add(new ETKey(k.getInt(k.getColumnIndexOrThrow("id")), d.mID,
                        k.getInt(k.getColumnIndexOrThrow("key")), k.getInt(k.getColumnIndexOrThrow("state")),
                        ETTool.HexStringToBytes(k.getString(k.getColumnIndexOrThrow("value")))));
            }
        } finally {
            k.close();
        }
        Cursor x = db.query(ETDB.TABLE_KEY_EX, "did = ?", did);
        try {
            while (x.moveToNext()) {
                d.mKeysEx.add(new ETKeyEx(d.mID, x.getInt(x.getColumnIndexOrThrow("key")),
                        ETTool.HexStringToBytes(x.getString(x.getColumnIndexOrThrow("value")))));
            }
        } finally {
            x.close();
        }
        return d;
    }
}
