/* Stand-in for the nbhope smart-home library (cn.nbhope.smarthomelib), which no registry serves:
   frames a JSON command for the music socket. A frame is a 7-byte header and the UTF-8 JSON: bytes
   0-1 'H' 'P', byte 2 the version (1), bytes 3-4 zero, bytes 5-6 the JSON length, big-endian. */
package cn.nbhope.smarthomelib.app.uitls;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public class AppUItls {
    public static final int HEADER_LENGTH = 7;

    /** The buffer's array is exactly one frame. */
    public static ByteBuffer sendPacket(String json) {
        byte[] body = json.getBytes(Charset.forName("UTF-8"));
        ByteBuffer buffer = ByteBuffer.allocate(HEADER_LENGTH + body.length);
        buffer.put((byte) 'H').put((byte) 'P').put((byte) 1).put((byte) 0).put((byte) 0);
        buffer.putShort((short) body.length);
        buffer.put(body);
        return buffer;
    }
}
