/* Stand-in for the et.song IR remote library (et.song.*), which no registry serves: written from the
   app's callers only. ETDevicePower: a power remote, keys 0x2B01 (on) and 0x2B02 (off). */
package et.song.etclass;

import et.song.jni.ir.ETIR;

public class ETDevicePower extends ETDevice {
    public static final int TYPE = 0x2B00;

    ETDevicePower() {
    }

    /** A power remote whose two keys carry the codes of code set row. */
    public ETDevicePower(int row) {
        mType = TYPE;
        for (int key = TYPE + 1; key <= TYPE + 2; key++) {
            AddKey(new ETKey(key, 3, ETIR.SearchCode(TYPE, row, key & 0xFF)));
        }
    }
}
