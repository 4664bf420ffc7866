/* Stand-in for the et.song IR remote library (et.song.*), which no registry serves: written from the
   app's callers only. ETDevice: one remote (name, group, device type, icon) with its keys. */
package et.song.etclass;

import android.content.ContentValues;

import et.song.db.ETDB;

import java.util.ArrayList;
import java.util.List;

public class ETDevice {
    protected int mID;
    protected int mGID;
    protected String mName;
    protected int mType;
    protected int mRes;
    protected List<ETKey> mKeys = new ArrayList<ETKey>();
    protected List<ETKeyEx> mKeysEx = new ArrayList<ETKeyEx>();

    public ETDevice() {
    }

    public int GetID() {
        return mID;
    }

    public void SetGID(int gid) {
        mGID = gid;
    }

    public String GetName() {
        return mName;
    }

    public void SetName(String name) {
        mName = name;
    }

    public int GetType() {
        return mType;
    }

    public void SetType(int type) {
        mType = type;
    }

    public int GetRes() {
        return mRes;
    }

    public void SetRes(int res) {
        mRes = res;
    }

    public void AddKey(ETKey key) {
        mKeys.add(key);
    }

    /** The key of that number, or null. */
    public ETKey GetKeyByValue(int key) {
        for (ETKey k : mKeys) {
            if (k.GetKey() == key) {
                return k;
            }
        }
        return null;
    }

    /** The code of that key from the code table (or learned into it), or null. */
    public byte[] GetKeyValue(int key) {
        ETKey k = GetKeyByValue(key);
        return k == null ? null : k.GetValue();
    }

    /** The learned code of that key, or null. */
    public byte[] GetKeyValueEx(int key) {
        for (ETKeyEx k : mKeysEx) {
            if (k.GetKey() == key) {
                return k.GetValue();
            }
        }
        return null;
    }

    /** Keeps a learned key, in place of an earlier one of the same number. */
    public void SetKeyEx(ETKeyEx key) {
        for (int i = mKeysEx.size() - 1; i >= 0; i--) {
            if (mKeysEx.get(i).GetKey() == key.GetKey()) {
                mKeysEx.remove(i);
            }
        }
        mKeysEx.add(key);
    }

    /** Stores the remote and its keys; the remote gets its new id. */
    public void Inster(ETDB db) {
        mID = db.insert(ETDB.TABLE_DEVICE, values());
        for (ETKey k : mKeys) {
            k.SetDID(mID);
            k.Inster(db);
        }
        for (ETKeyEx k : mKeysEx) {
            k.SetDID(mID);
            k.Inster(db);
        }
    }

    /** Stores name, group, type and icon. */
    public void Update(ETDB db) {
        db.update(ETDB.TABLE_DEVICE, values(), "id = ?", String.valueOf(mID));
    }

    /** Removes the remote with its keys. */
    public void Delete(ETDB db) {
        String id = String.valueOf(mID);
        db.delete(ETDB.TABLE_KEY, "did = ?", id);
        db.delete(ETDB.TABLE_KEY_EX, "did = ?", id);
        db.delete(ETDB.TABLE_DEVICE, "id = ?", id);
    }

    private ContentValues values() {
        ContentValues cv = new ContentValues();
        cv.put("gid", mGID);
        cv.put("name", mName);
        cv.put("type", mType);
        cv.put("res", mRes);
        return cv;
    }
}
