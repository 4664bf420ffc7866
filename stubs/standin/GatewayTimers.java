/* Stand-in part: the timers the app's devices keep (hardware no registry serves), for GatewayStandIn,
 * which answers every timer frame (command 0x03) with this handler.
 *
 * A timer is kept as the 15-byte body ByteUtils.getPowerStripBytes writes: [0] operation, [1] count,
 * [2] number (the 1-based slot), [3..6] tag, [7] on, [8] type, [9..12] open hour, open minute, close
 * hour, close minute, [13] repeat, [14] socket. Where the body sits in a frame:
 * - Wi-Fi lamp or outlet: at 33; the timers are kept in the device's store.
 * - gateway, one sub-device ([35..42] its MAC): at 43; kept in the sub-device's store.
 * - gateway, a scene ([35..42] all 0xFF, [43] 2, [44] scene): at 45; kept in the gateway's store per scene.
 * Operations: 1 adds (a timer whose tag is kept already is replaced), 2 and 6 change the kept timer
 * with the same tag (else the same number), 3 deletes the one with the same tag (the others move up a
 * slot; a delete whose timer is no longer kept deletes nothing), 4 lists. The
 * reply (60 bytes for a Wi-Fi device, 80 for the gateway) is the request's bytes before the body and
 * then a body with the operation, the count of timers now kept and the slot: the added, changed or
 * deleted timer (count -1 when there was none to change; slot 0 when there was none to delete), or for a list one reply per timer
 * (a single one with count 0 when none). A phone without full permission changes and lists nothing. */
package standin;

import com.lorlatix.intelligentlight.utils.ByteUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class GatewayTimers implements GatewayStandIn.FrameHandler {
    /** Offsets in a kept body. */
    public static final int NUMBER = 2;
    public static final int ON = 7;
    public static final int TYPE = 8;
    public static final int REPEAT = 13;

    private static final int BODY = 15;
    private static final String KEY = "timers";

    /** The timers one Wi-Fi device or gateway sub-device keeps (copies of the bodies, in slot order). */
    public static List<byte[]> timers(GatewayStandIn.Unit unit) {
        return copy(kept(unit, KEY));
    }

    /** The timers a gateway keeps for one scene. */
    public static List<byte[]> sceneTimers(GatewayStandIn.Device gateway, int scene) {
        return copy(kept(gateway, KEY + "_scene_" + scene));
    }

    @Override
    public List<byte[]> handle(GatewayStandIn.Device d, byte[] f) {
        GatewayStandIn.Unit unit = d;
        String key = KEY;
        int at = 33;
        int frameLen = 60;
        if (d.type == GatewayStandIn.GATEWAY) {
            frameLen = 80;
            String sub = ByteUtils.bytesToHexString(ByteUtils.arrayCopyBytes(f, 35, 8));
            if ("FFFFFFFFFFFFFFFF".equals(sub)) {
                key = KEY + "_scene_" + (ByteUtils.arrayCopyBytes(f, 44, 1)[0] & 0xff);
                at = 45;
            } else {
                unit = d.sub(sub);
                at = 43;
            }
        }
        String phone = new String(ByteUtils.arrayCopyBytes(f, 7, 20), StandardCharsets.US_ASCII).trim();
        if (unit == null || d.permission(phone) < 2) {
            return Collections.emptyList();
        }
        byte[] head = ByteUtils.arrayCopyBytes(f, 0, at);
        byte[] body = ByteUtils.arrayCopyBytes(f, at, BODY);
        int op = body[0] & 0xff;
        List<byte[]> timers = kept(unit, key);
        List<byte[]> out = new ArrayList<byte[]>();
        synchronized (timers) {
            int i = find(timers, body, op != 1 && op != 3);
            byte[] answer = body;
            if (op == 1) {
                if (i < 0) {
                    timers.add(body);
                } else {
                    timers.set(i, body);
                }
            } else if (op == 2 || op == 6) {
                if (i >= 0) {
                    byte[] old = timers.get(i);
                    System.arraycopy(body, ON, old, ON, BODY - ON);
                    answer = old;
                }
            } else if (op == 3) {
                if (i >= 0) {
                    answer = timers.remove(i);
                }
            } else if (op == 4) {
                for (int n = 0; n < timers.size(); n++) {
                    out.add(reply(head, timers.get(n), op, timers.size(), n + 1, frameLen));
                }
                if (timers.isEmpty()) {
                    out.add(reply(head, body, op, 0, 0, frameLen));
                }
                return out;
            } else {
                return Collections.emptyList();
            }
            for (int n = 0; n < timers.size(); n++) {
                timers.get(n)[NUMBER] = (byte) (n + 1);
            }
            boolean missing = i < 0 && (op == 2 || op == 6);
            int slot = op == 1 ? timers.indexOf(body) + 1 : i < 0 ? 0 : answer[NUMBER] & 0xff;
            out.add(reply(head, answer, op, missing ? -1 : timers.size(), missing ? 0 : slot, frameLen));
        }
        return out;
    }

    /** The kept timer with the body's tag, else (byNumber) with its number; -1 when none. */
    private static int find(List<byte[]> timers, byte[] body, boolean byNumber) {
        byte[] tag = Arrays.copyOfRange(body, 3, 7);
        for (int n = 0; n < timers.size(); n++) {
            if (Arrays.equals(tag, Arrays.copyOfRange(timers.get(n), 3, 7))) {
                return n;
            }
        }
        int number = body[NUMBER] & 0xff;
        return byNumber && number > 0 && number <= timers.size() ? number - 1 : -1;
    }

    private static byte[] reply(byte[] head, byte[] body, int op, int count, int number, int frameLen) {
        byte[] b = body.clone();
        b[0] = (byte) op;
        b[1] = (byte) count;
        b[NUMBER] = (byte) number;
        return ByteUtils.append(frameLen, head, b);
    }

    @SuppressWarnings("unchecked")
    private static List<byte[]> kept(GatewayStandIn.Unit unit, String key) {
        synchronized (unit.store) {
            Object list = unit.store.get(key);
            if (list == null) {
                list = new ArrayList<byte[]>();
                unit.store.put(key, list);
            }
            return (List<byte[]>) list;
        }
    }

    private static List<byte[]> copy(List<byte[]> timers) {
        List<byte[]> out = new ArrayList<byte[]>();
        synchronized (timers) {
            for (byte[] t : timers) {
                out.add(t.clone());
            }
        }
        return out;
    }
}
