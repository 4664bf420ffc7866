/* Stand-in part: the gateway's curtains, window pushers, door locks and sensors (hardware no registry
 * serves), for GatewayStandIn, which hands this handler the gateway's control frames (command 0x02) and
 * status queries (0x0C) first; anything else it returns to GatewayStandIn's own answer.
 *
 * A control frame names one sub-device at [34] type, [35..42] MAC, then:
 * - curtain (7) or pusher (18): [43] 1, [44] command kind, [45] value (see EFDeviceCurtains): kind 1
 *   moves (0x0A open: position 100, 0x0B close: 0, 0x0C pause: the position stays), 2 goes to the
 *   position [45] (percent), 3 asks for the position, 4 sets the speed, 5 the direction. The position
 *   is state(), the direction direction(); store "speed" keeps the speed and "motion" the last move
 *   ("open", "close", "pause" or "position"). Reply (80 bytes): the request; to a query [44] 3,
 *   [45] position, [46] direction.
 * - door lock (14): [43] 0, [44] PIN length, [45..55] the PIN, one digit a byte. It opens (state() 1)
 *   when the digits are its PIN (store "pin", a String of digits; a lock with none opens for no one),
 *   else it stays locked (state() 0); store "unlocks" counts the openings. Reply (80 bytes): the
 *   request's first 45 bytes, [45] state, [46] result (1 opened, 0 refused). A lock sleeps between
 *   commands, so status queries (0x0C) to it go unanswered.
 * - sensor (19 body-IR, 20 smoke, 21 gas): [43] 1, [44] alarm push interval (1 30 s, 2 1 min, 3 5 min,
 *   4 no push), kept in store "interval". Reply (80 bytes): the request with [47] 1 (0 when refused).
 * A phone without full permission changes nothing: a sensor answers [47] 0, the others nothing. */
package standin;

import com.lorlatix.intelligentlight.utils.ByteUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GatewaySubDevices implements GatewayStandIn.FrameHandler {
    public static final int LOCK = 14;
    public static final int BODY_SENSOR = 19;
    public static final int SMOKE_SENSOR = 20;
    public static final int GAS_SENSOR = 21;

    private static final int FRAME = 80;

    @Override
    public List<byte[]> handle(GatewayStandIn.Device d, byte[] f) {
        GatewayStandIn.Unit unit = d.sub(ByteUtils.bytesToHexString(ByteUtils.arrayCopyBytes(f, 35, 8)));
        if (unit == null) {
            return null;
        }
        boolean sensor = unit.type >= BODY_SENSOR && unit.type <= GAS_SENSOR;
        boolean motor = unit.type == GatewayStandIn.CURTAIN || unit.type == GatewayStandIn.PUSHER;
        if (!sensor && !motor && unit.type != LOCK) {
            return null;
        }
        int cmd = f[0] & 0xff;
        if (cmd == 0x0C) {
            return unit.type == LOCK ? Collections.<byte[]>emptyList() : null;
        }
        if (cmd != 0x02) {
            return null;
        }
        String phone = new String(ByteUtils.arrayCopyBytes(f, 7, 20), StandardCharsets.US_ASCII).trim();
        boolean allowed = d.permission(phone) >= 2;
        List<byte[]> out = new ArrayList<byte[]>();
        if (sensor) {
            if (allowed) {
                unit.store.put("interval", ByteUtils.arrayCopyBytes(f, 44, 1)[0] & 0xff);
            }
            byte[] r = ByteUtils.append(FRAME, f);
            r[47] = (byte) (allowed ? 1 : 0);
            out.add(r);
        } else if (allowed && motor) {
            out.add(motor(unit, f));
        } else if (allowed) {
            out.add(unlock(unit, f));
        }
        return out;
    }

    private static byte[] motor(GatewayStandIn.Unit unit, byte[] f) {
        byte[] r = ByteUtils.append(FRAME, f);
        int kind = r[44] & 0xff;
        int value = r[45] & 0xff;
        synchronized (unit) {
            if (kind == 1) {
                if (value == 0x0A) {
                    unit.state = 100;
                    unit.store.put("motion", "open");
                } else if (value == 0x0B) {
                    unit.state = 0;
                    unit.store.put("motion", "close");
                } else if (value == 0x0C) {
                    unit.store.put("motion", "pause");
                }
            } else if (kind == 2) {
                unit.state = value;
                unit.store.put("motion", "position");
            } else if (kind == 3) {
                r[45] = (byte) unit.state;
                r[46] = (byte) unit.direction;
            } else if (kind == 4) {
                unit.store.put("speed", value);
            } else if (kind == 5) {
                unit.direction = value;
            }
        }
        return r;
    }

    private static byte[] unlock(GatewayStandIn.Unit unit, byte[] f) {
        int len = ByteUtils.arrayCopyBytes(f, 44, 1)[0] & 0xff;
        StringBuilder typed = new StringBuilder();
        for (byte b : ByteUtils.arrayCopyBytes(f, 45, Math.min(len, 11))) {
            typed.append(b & 0xff);
        }
        Object pin = unit.store.get("pin");
        boolean open = pin != null && pin.toString().length() > 0 && pin.toString().equals(typed.toString());
        synchronized (unit) {
            unit.state = open ? 1 : 0;
            if (open) {
                Object n = unit.store.get("unlocks");
                unit.store.put("unlocks", n instanceof Integer ? (Integer) n + 1 : 1);
            }
        }
        return ByteUtils.append(FRAME, ByteUtils.arrayCopyBytes(f, 0, 45),
                new byte[]{(byte) (open ? 1 : 0), (byte) (open ? 1 : 0)});
    }
}
