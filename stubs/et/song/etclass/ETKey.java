/* Stand-in for the et.song IR remote library (et.song.*), which no registry serves: written from the
   app's callers only. ETKey: one key of a remote with its code; state 1 learned, 2 from a brand's
   code set, 3 from a code-table row. */
package et.song.etclass;

import android.content.ContentValues;

import et.song.db.ETDB;
import et.song.tool.ETTool;

public class ETKey {
    private int mID;
    private int mDID;
    private int mKey;
    private int mState;
    private byte[] mValue;

    public ETKey(int key, int state, byte[] value) {
        mKey = key;
        mState = state;
        mValue = value;
    }

    ETKey(int id, int did, int key, int state, byte[] value) {
        this(key, state, value);
        mID = id;
        mDID = did;
    }

    public int GetKey() {
        return mKey;
    }

    public byte[] GetValue() {
        return mValue;
    }

    public void SetValue(byte[] value) {
        mValue = value;
    }

    public void SetState(int state) {
        mState = state;
    }

    void SetDID(int did) {
        mDID = did;
    }

    void Inster(ETDB db) {
        mID = db.insert(ETDB.TABLE_KEY, values());
    }

    public void Update(ETDB db) {
        db.update(ETDB.TABLE_KEY, values(), "id = ?", String.valueOf(mID));
    }

    private ContentValues values() {
        ContentValues cv = new ContentValues();
        cv.put("did", mDID);
        cv.put("key", mKey);
        cv.put("state", mState);
        cv.put("value", ETTool.BytesToHexString(mValue));
        return cv;
    }
}
