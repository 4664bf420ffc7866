/* Stand-in for the et.song IR remote library (et.song.*), which no registry serves: written from the
   app's callers only. ETKeyEx: a key learned from another remote; it takes the place of the table
   key of the same number. */
package et.song.etclass;

import android.content.ContentValues;

import et.song.db.ETDB;
import et.song.tool.ETTool;

public class ETKeyEx {
    private int mDID;
    private int mKey;
    private byte[] mValue;

    public ETKeyEx() {
    }

    ETKeyEx(int did, int key, byte[] value) {
        mDID = did;
        mKey = key;
        mValue = value;
    }

    public int GetKey() {
        return mKey;
    }

    public byte[] GetValue() {
        return mValue;
    }

    public void SetDID(int did) {
        mDID = did;
    }

    public void SetKey(int key) {
        mKey = key;
    }

    public void SetValue(byte[] value) {
        mValue = value;
    }

    /** Stores the key, replacing an earlier learned code of the same key of the same remote. */
    public void Inster(ETDB db) {
        db.delete(ETDB.TABLE_KEY_EX, "did = ? AND key = ?", String.valueOf(mDID), String.valueOf(mKey));
        ContentValues cv = new ContentValues();
        cv.put("did", mDID);
        cv.put("key", mKey);
        cv.put("value", ETTool.BytesToHexString(mValue));
        db.insert(ETDB.TABLE_KEY_EX, cv);
    }
}
