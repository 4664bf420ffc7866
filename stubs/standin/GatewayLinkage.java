/* Stand-in part: the linkage ("one-touch") modes a ZigBee gateway keeps and runs (hardware no registry
 * serves), for GatewayStandIn, which hands this handler the gateway's linkage frames (command 0x10).
 *
 * A linkage frame is the gateway head naming no sub-device, then [43] operation and [44..47] the
 * mode's id (ByteUtils.sendLexinZigbeeLinkageDataTop has the layout):
 * - 1 keeps a mode: [48] flag (1: armed), [49] mode type (1 click, 2 door lock, 3 sensor), [51] the
 *   count of its devices, [52] this device's place (1-based), [53..60] the lock or sensor that
 *   triggers it, and from 63 the device part: 0, type, MAC (8; a lamp entry names all lamps, FF..FF),
 *   then the bytes a control frame (command 0x02) carries from 43. A device's frame replaces the one
 *   kept at its place and places past the count are dropped (a count of 0 empties the list), so a mode
 *   sent again replaces the kept one whatever order its frames arrive in (the app sends each from its
 *   own worker thread).
 * - 2 arms or disarms it: [48] 1 armed, 0 not; [51] the type of the triggering device, [52..59] its MAC.
 * - 3 deletes it.
 * - 4 lists the modes: replies of 110 bytes, the request's first 44 bytes, then up to three 17-byte
 *   records from 44: [0..3] id, [4] armed, [5] mode type, [6] device count, [7..14] trigger MAC; one
 *   reply with no record when it keeps none.
 * - 5 asks what one mode does: one 90-byte reply per device, the device's kept frame with the
 *   request's first 48 bytes (so [43] 5, the asking phone and tag); none for an unknown mode.
 * - 6 runs it: each device gets its control frame, as if the app had sent it (lamps, outlets,
 *   curtains ... change as GatewayStandIn and its parts keep them).
 * Other operations, and every frame to a Wi-Fi device, are left to GatewayStandIn. Replies to 1, 2, 3
 * and 6 are the request padded to 90 bytes. A phone without full permission changes nothing and gets
 * no reply. */
package standin;

import com.lorlatix.intelligentlight.utils.ByteUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class GatewayLinkage implements GatewayStandIn.FrameHandler {
    private static final String KEY = "linkage";
    private static final int FRAME = 90;
    private static final int LIST_FRAME = 110;
    private static final int RECORDS = 3;
    private static final int DEVICE = 63;

    private final GatewayStandIn standIn;

    GatewayLinkage(GatewayStandIn standIn) {
        this.standIn = standIn;
    }

    /** One mode as the gateway keeps it. */
    public static class Mode {
        final byte[] id;
        volatile int type;
        volatile boolean armed;
        volatile String trigger;
        final TreeMap<Integer, byte[]> devices = new TreeMap<Integer, byte[]>();

        Mode(byte[] id) {
            this.id = id;
        }

        public String id() {
            return ByteUtils.bytesToHexString(id);
        }

        public int type() {
            return type;
        }

        public boolean armed() {
            return armed;
        }

        /** The lock or sensor that triggers it (hex MAC), or null. */
        public String trigger() {
            return trigger;
        }

        /** The MACs of its devices, in place order (a lamp entry is FFFFFFFFFFFFFFFF). */
        public synchronized List<String> devices() {
            List<String> out = new ArrayList<String>();
            for (byte[] f : devices.values()) {
                out.add(ByteUtils.bytesToHexString(ByteUtils.arrayCopyBytes(f, DEVICE + 2, 8)));
            }
            return out;
        }

        /** The control bytes kept for one device (what a control frame carries from 43), or null. */
        public synchronized byte[] control(String mac) {
            for (byte[] f : devices.values()) {
                if (mac.equals(ByteUtils.bytesToHexString(ByteUtils.arrayCopyBytes(f, DEVICE + 2, 8)))) {
                    return ByteUtils.arrayCopyBytes(f, DEVICE + 10, f.length - DEVICE - 10);
                }
            }
            return null;
        }
    }

    /** The modes a gateway keeps, in the order they were added. */
    public static List<Mode> modes(GatewayStandIn.Unit gateway) {
        return new ArrayList<Mode>(kept(gateway).values());
    }

    @SuppressWarnings("unchecked")
    private static synchronized Map<String, Mode> kept(GatewayStandIn.Unit gateway) {
        Object modes = gateway.store.get(KEY);
        if (modes == null) {
            modes = Collections.synchronizedMap(new LinkedHashMap<String, Mode>());
            gateway.store.put(KEY, modes);
        }
        return (Map<String, Mode>) modes;
    }

    @Override
    public List<byte[]> handle(GatewayStandIn.Device d, byte[] f) {
        if (d.type != GatewayStandIn.GATEWAY || f.length < 44) {
            return null;
        }
        int operation = f[43] & 0xff;
        if (operation < 1 || operation > 6) {
            return null;
        }
        if (d.permission(new String(ByteUtils.arrayCopyBytes(f, 7, 20), StandardCharsets.US_ASCII).trim()) < 2) {
            return Collections.emptyList();
        }
        byte[] id = ByteUtils.arrayCopyBytes(f, 44, 4);
        Map<String, Mode> modes = kept(d);
        Mode mode = modes.get(ByteUtils.bytesToHexString(id));
        List<byte[]> out = new ArrayList<byte[]>();
        switch (operation) {
            case 1:
                if (mode == null) {
                    mode = new Mode(id);
                    modes.put(mode.id(), mode);
                }
                synchronized (mode) {
                    int count = f[51] & 0xff;
                    int place = f[52] & 0xff;
                    mode.type = f[49] & 0xff;
                    mode.armed = f[48] == 1;
                    mode.trigger = trigger(ByteUtils.arrayCopyBytes(f, 53, 8));
                    mode.devices.tailMap(count, false).clear();
                    if (count > 0 && f.length > DEVICE + 10) {
                        mode.devices.put(place, f.clone());
                    }
                }
                break;
            case 2:
                if (mode != null) {
                    mode.armed = f[48] == 1;
                    mode.trigger = trigger(ByteUtils.arrayCopyBytes(f, 52, 8));
                }
                break;
            case 3:
                modes.remove(ByteUtils.bytesToHexString(id));
                break;
            case 4:
                return list(f, new ArrayList<Mode>(modes.values()));
            case 5:
                if (mode != null) {
                    synchronized (mode) {
                        for (byte[] kept : mode.devices.values()) {
                            out.add(ByteUtils.append(FRAME, ByteUtils.replaceDatas(kept, ByteUtils.arrayCopyBytes(f, 0, 48), 0)));
                        }
                    }
                }
                return out;
            case 6:
                if (mode != null) {
                    run(d, f, mode);
                }
                break;
            default:
                break;
        }
        out.add(ByteUtils.append(FRAME, f));
        return out;
    }

    private static String trigger(byte[] mac) {
        for (byte b : mac) {
            if (b != 0) {
                return ByteUtils.bytesToHexString(mac);
            }
        }
        return null;
    }

    private static List<byte[]> list(byte[] f, List<Mode> modes) {
        List<byte[]> out = new ArrayList<byte[]>();
        byte[] head = ByteUtils.arrayCopyBytes(f, 0, 44);
        byte[] records = new byte[0];
        for (int i = 0; i < modes.size(); i++) {
            Mode m = modes.get(i);
            byte[] trigger = m.trigger == null ? new byte[8] : ByteUtils.hexStringToBytes(m.trigger);
            records = ByteUtils.appendAuto(records, m.id, new byte[]{(byte) (m.armed ? 1 : 0), (byte) m.type,
                    (byte) m.devices.size()}, ByteUtils.append(8, trigger), new byte[2]);
            if ((i + 1) % RECORDS == 0 || i == modes.size() - 1) {
                out.add(ByteUtils.append(LIST_FRAME, head, records));
                records = new byte[0];
            }
        }
        if (out.isEmpty()) {
            out.add(ByteUtils.append(LIST_FRAME, head));
        }
        return out;
    }

    /** Sends each device of the mode its control frame: command 2, the asking phone's head, the device, its bytes at 43. */
    private void run(GatewayStandIn.Device d, byte[] f, Mode mode) {
        List<byte[]> frames = new ArrayList<byte[]>();
        synchronized (mode) {
            for (byte[] kept : mode.devices.values()) {
                byte[] control = ByteUtils.appendAuto(new byte[]{2}, ByteUtils.arrayCopyBytes(f, 1, 32),
                        ByteUtils.arrayCopyBytes(kept, DEVICE, 10), ByteUtils.arrayCopyBytes(kept, DEVICE + 10, kept.length - DEVICE - 10));
                frames.add(Arrays.copyOf(control, Math.max(control.length, 80)));
            }
        }
        for (byte[] control : frames) {
            standIn.answer(control);
        }
    }
}
