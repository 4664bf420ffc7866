/* Stand-in for the et.song IR remote library (et.song.*), which no registry serves: written from the
   app's callers only. ETIR: in the library a native call that turns (device family, code set, key)
   into the code the IR controller emits. Here the code set number is the data (it comes from the
   app's code tables and list.db) and the frame is built from it in NEC style. */
package et.song.jni.ir;

public class ETIR {

    /**
     * The IR frame for one key of one code set: {family, set high, set low, key, ~key}, family being
     * the high byte of the device type (0x20 TV, 0x2B power, ...), the set number as the NEC address
     * and the key (1..255) as the NEC command followed by its complement. Null for a key of 0 or
     * out of range, or a negative set.
     */
    public static byte[] SearchCode(int deviceType, int codeIndex, int key) {
        if (key < 1 || key > 0xFF || codeIndex < 0 || codeIndex > 0xFFFF) {
            return null;
        }
        return new byte[] {(byte) (deviceType >> 8), (byte) (codeIndex >> 8), (byte) codeIndex,
                (byte) key, (byte) ~key};
    }
}
