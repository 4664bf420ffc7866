/* Stand-in for the app's devices on the LAN (the ZigBee gateway with its lamps, outlets and other
 * sub-devices, and the LeXin Wi-Fi lamps and outlets), which are hardware no registry serves. It
 * listens on 127.0.0.1 only, keeps each device's state, and answers the app's byte frames with
 * frames laid out as the app's decoders read them (utils.ByteUtils documents the layouts; the replies
 * are built with ByteUtils and Prefix).
 *
 * Endpoints (all UDP, 127.0.0.1):
 * - DEVICE_PORT 5876: frames from UdpClient; every reply goes to the sender's address, port APP_PORT
 *   9432 (where UdpClient listens). Frames starting 0xD1 (keep-alive), 0xD2, 0xF0, 0xFF are ignored.
 * - PIPE_PORT 5877: the xlink stand-in's pipe (contract at the top of XlinkAgent): "XLINK-SCAN <pid>"
 *   is answered with one "XLINK-DEVICE <mac> <pid> <deviceId> <typeCode>" per device of that product
 *   id, "XLINK-CONNECT <mac>" with "XLINK-CONNECTED <mac>" for a known device; any other datagram is
 *   a frame, answered like a UDP frame but to the sender itself. A device set pipe(false) answers
 *   nothing here (its xlink link is down; the app falls back to UDP).
 * - PROVISION_PORT 5878: Wi-Fi provisioning (contracts at the top of EsptouchTask and
 *   SmartConfigFactory). Each device added with pending() joins the network: "ESPTOUCH\n..." is
 *   answered "ESPTOUCH-DEVICE <mac> 127.0.0.1"; "ONESHOT\n..." makes it send its 6 MAC bytes to the
 *   sender's UDP port 65534. Until then it is absent from scans and discovery.
 *
 * Frames answered (new layout: [0] command, [1] 0, [2] device code, [3..6] tag, [7..26] phone,
 * [27..32] device MAC; a reply keeps the request's tag, phone and MAC):
 * - discovery append(40, SCAN_WIFI_DEVICE, phone): one 60-byte reply per device: [0..19] phone,
 *   [20] 0xFF, [22] type code, [23] permission, [24..26] version, [27..32] MAC; a Wi-Fi lamp adds
 *   [38] colour kind and [39] state, an outlet [34] state.
 * - gateway (0x1C) control, command 0x02, sub-device at [34] type and [35..42] MAC (all 0xFF: every
 *   lamp, or those of scene [44] when it is not 0): a lamp takes the light bytes at 45 (state, mode,
 *   luminance, last colour, colour kind, R, G, B); with [54] = 1 only the luminance and colour. It is
 *   on when the colour is not 000 or a mode is set (the state byte is not read). An outlet takes [44] as its state. Reply (80 bytes): the request's first 45
 *   bytes, then the lamp's new light bytes at 45, or the outlet's state at 44.
 * - gateway status, command 0x0C: [43] = 1 for one sub-device ([35..42]): 80 bytes, [45] permission,
 *   [46..53] its data (lamp: light bytes; outlet: state, lock, version; curtain or pusher: position,
 *   direction; other kinds: the last payload they were sent), [54..61] its MAC. [43] = 2 with lamp MACs from 45 (MAC 8,
 *   scene 1 each): the lamp list, command 0x12, [45] permission, [46] count, 10-byte records from 47
 *   (MAC, scene, state), 80 bytes or longer for more than three lamps. [43] = 2 without MACs (the
 *   permission query): command 0x0C, [45] permission, [46] 0.
 * - gateway search, command 0x12: one 80-byte reply per sub-device, [34] type, [35..42] MAC, [43] 1,
 *   [44] scene, [45] state.
 * - Wi-Fi lamp (0x17) or outlet (0x18, 0x19, 0x1E), 60-byte replies: status 0x0C gives [33]
 *   permission, [34..36] version, then a lamp's light bytes at 37 or an outlet's [37] state (a bit per
 *   socket on a strip), [38] lock; control 0x02 takes a lamp's light bytes at 33 (its state byte
 *   says on or off: the lamp screen keeps the colour when it turns the lamp off), or an outlet's
 *   socket mask [33] and state [34], and answers with the new values there. Energy: 0x0D answers
 *   [33..36] the energy in Wh, big-endian (store "energy", an Integer); 0x0E clears it and answers
 *   [33] 1 (0 when the phone may not). Firmware update 0x06 ([33..35] the new version): the device
 *   takes that version and answers [33] 3 (done), [34] 100 (percent); [33] 4, [34] 0 when the phone may not.
 * - set-top box IR controller (0x1A), control 0x02: with [33] operation 1 (send) it keeps the IR
 *   code ([35..36] its length, the code from 37) as data(); echoed like other frames.
 * - timers, command 0x03: kept and answered by GatewayTimers (layouts at its top).
 * - curtains, pushers, door locks and sensors (control 0x02, status 0x0C): GatewaySubDevices first
 *   (layouts at its top).
 * - linkage modes, command 0x10 to the gateway: kept, listed and run by GatewayLinkage; priority
 *   phones, query 0x0A and changes 0x0B: kept by GatewayPhones (layouts at their tops).
 * - a sub-device leaving a scene, command 0x13, and the old-layout UNGROUP_DEVICES frame (all lamps of a
 *   scene leave it; over the pipe, to the gateway whose link sent it): GatewayScenes (layouts at its top).
 * - any other new-layout frame to a known device: echoed (padded to 80 for the gateway, 60 for
 *   Wi-Fi devices) unless a handler given to on(command, handler) answers it.
 * - old Wi-Fi power strip (OLD_POWER_STRIP, type 9), old layout: [0] command, [1] 9, [2..21] phone,
 *   [22..27] MAC, payload from 28; replies keep [0..27]. Control CTL_POWER_STRIP ([28] the new state,
 *   a bit per socket, bit 0 USB) switches and answers nothing. Status REF_POWER_STRIP answers 36
 *   bytes: [28] state, [29] lock, [32] 0xFF when the phone may not control it, [33..35] version. Energy CHECK_POWER
 *   answers 40 bytes, [28..31] the energy in Wh; RESET_POWER clears it and answers the same way (the
 *   strip screen reads the reset's answer as a reading). Firmware FWUP_POWER_STRIP ([28..30] the new
 *   version) is kept and answered [0..1] the head, [2..7] MAC, [8] 100 (101 when the phone may not).
 *   Timers (store "oldTimers", slot to the 8 bytes state, type, 4 times, repeat, socket): TMR_POWER_STRIP
 *   [28] 1 adds at the first free slot, 2 changes slot [30], 3 deletes slot [29], each with the timer
 *   from [31]; GTMR_POWER_STRIP lists them. Answers: [0] 0x03, [28] operation (4 for the list), [29]
 *   count, [30] slot, [31..38] the timer, one per kept timer for the list, none when there is none;
 *   a delete answers the count left.
 * A phone whose permission is below 2 (phone(p, n)) changes nothing; its queries show the permission.
 * Other frames of the old layout (2-byte Prefix heads) are not answered, but for UNGROUP_DEVICES over the pipe.
 *
 * Use (a test or the start command): new GatewayStandIn(), addGateway(mac).addLamp(mac8) / addOutlet
 * / addSubDevice, addWifiDevice(code, mac), start(), then read state(), light(), or keep what later
 * parts need in each device's store map; stop() closes the sockets. All threads are daemons. */
package standin;

import com.lorlatix.intelligentlight.Config;
import com.lorlatix.intelligentlight.Prefix;
import com.lorlatix.intelligentlight.utils.ByteUtils;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class GatewayStandIn {
    public static final int DEVICE_PORT = 5876;
    public static final int APP_PORT = 9432;
    public static final int PIPE_PORT = 5877;
    public static final int PROVISION_PORT = 5878;
    public static final int ONESHOT_PORT = 65534;

    /** Device type codes ([2] of a frame, [22] of a discovery reply). */
    public static final int GATEWAY = 0x1C;
    public static final int WIFI_LAMP = 0x17;
    public static final int POWER_STRIP = 0x18;
    public static final int WIFI_OUTLET = 0x19;
    public static final int PAI_OUTLET = 0x1E;
    public static final int STB = 0x1A;
    public static final int OLD_POWER_STRIP = 9;
    /** Sub-device types of the gateway ([34]). */
    public static final int LAMP = 1;
    public static final int OUTLET = 2;
    public static final int CURTAIN = 7;
    public static final int PUSHER = 18;

    private static final int GATEWAY_FRAME = 80;
    private static final int WIFI_FRAME = 60;
    private static final InetAddress LOOPBACK = InetAddress.getLoopbackAddress();
    private static final String BROADCAST_MAC = "FFFFFFFFFFFFFFFF";

    /** Answers one command instead of the built-in answer. */
    public interface FrameHandler {
        /** The replies to send (none: an empty list), or null to leave the frame to the built-in answer. */
        List<byte[]> handle(Device device, byte[] frame);
    }

    private final Map<String, Device> devices = new LinkedHashMap<String, Device>();
    private final Map<Integer, FrameHandler> handlers = new ConcurrentHashMap<Integer, FrameHandler>();
    private final List<byte[]> received = new CopyOnWriteArrayList<byte[]>();
    /** Where each device's pipe link (the app's socket for it) was last heard from. */
    private final Map<String, SocketAddress> pipePeers = new ConcurrentHashMap<String, SocketAddress>();
    private final int devicePort;
    private final int appPort;
    private final int pipePort;
    private final int provisionPort;
    private DatagramSocket udp;
    private DatagramSocket pipe;
    private DatagramSocket provision;

    public GatewayStandIn() {
        this(DEVICE_PORT, APP_PORT, PIPE_PORT, PROVISION_PORT);
    }

    public GatewayStandIn(int devicePort, int appPort, int pipePort, int provisionPort) {
        this.devicePort = devicePort;
        this.appPort = appPort;
        this.pipePort = pipePort;
        this.provisionPort = provisionPort;
        on(0x03, new GatewayTimers());
        GatewaySubDevices subDevices = new GatewaySubDevices();
        on(0x02, subDevices);
        on(0x0C, subDevices);
        on(0x10, new GatewayLinkage(this));
        GatewayPhones phones = new GatewayPhones();
        on(GatewayPhones.QUERY, phones);
        on(GatewayPhones.CHANGE, phones);
        on(GatewayScenes.REMOVE, new GatewayScenes());
    }

    /** Binds the three endpoints on 127.0.0.1 and starts answering. */
    public synchronized GatewayStandIn start() throws IOException {
        try {
            udp = bind(devicePort);
            pipe = bind(pipePort);
            provision = bind(provisionPort);
        } catch (IOException e) {
            stop();
            throw e;
        }
        listen(udp, "udp");
        listen(pipe, "pipe");
        listen(provision, "provision");
        return this;
    }

    public synchronized void stop() {
        for (DatagramSocket s : new DatagramSocket[]{udp, pipe, provision}) {
            if (s != null) {
                s.close();
            }
        }
        udp = null;
        pipe = null;
        provision = null;
    }

    /** A ZigBee gateway (type 28) on the network. */
    public synchronized Device addGateway(String mac) {
        return add(new Device(GATEWAY, mac, Config.ZIG_PRODUCTID));
    }

    /** A LeXin Wi-Fi lamp (WIFI_LAMP), outlet (POWER_STRIP, OLD_POWER_STRIP, WIFI_OUTLET, PAI_OUTLET) or IR controller (STB) on the network. */
    public synchronized Device addWifiDevice(int code, String mac) {
        return add(new Device(code, mac, Config.WIFI_PRODUCTID_LEXIN));
    }

    /** A Wi-Fi device that joins the network only when the app provisions it (ESPTouch or one-shot). */
    public synchronized Device pending(int code, String mac) {
        Device d = addWifiDevice(code, mac);
        d.online = false;
        d.pending = true;
        return d;
    }

    private Device add(Device d) {
        d.deviceId = devices.size() + 1;
        devices.put(d.mac, d);
        return d;
    }

    public synchronized Device device(String mac) {
        return devices.get(mac);
    }

    public synchronized List<Device> devices() {
        return new ArrayList<Device>(devices.values());
    }

    /** Lets a later part answer a command ([0]) its own way (null: the built-in answer again); see FrameHandler. */
    public GatewayStandIn on(int command, FrameHandler handler) {
        if (handler == null) {
            handlers.remove(command);
        } else {
            handlers.put(command, handler);
        }
        return this;
    }

    /** Every frame received and answered so far (UDP and pipe), in order. */
    public List<byte[]> received() {
        return new ArrayList<byte[]>(received);
    }

    /** Sends a frame the device pushes by itself: over its pipe link when it has one, else by UDP. */
    public void push(String mac, byte[] frame) throws IOException {
        SocketAddress peer = pipePeers.get(mac);
        if (peer != null && pipe != null) {
            pipe.send(new DatagramPacket(frame, frame.length, peer));
        } else if (udp != null) {
            udp.send(new DatagramPacket(frame, frame.length, LOOPBACK, appPort));
        }
    }

    /* ------------------------------------------------------------------ sockets */

    private static DatagramSocket bind(int port) throws IOException {
        DatagramSocket s = new DatagramSocket(null);
        s.bind(new InetSocketAddress(LOOPBACK, port));
        return s;
    }

    private void listen(final DatagramSocket socket, final String kind) {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] buf = new byte[2048];
                while (!socket.isClosed()) {
                    DatagramPacket p = new DatagramPacket(buf, buf.length);
                    try {
                        socket.receive(p);
                        byte[] data = Arrays.copyOf(p.getData(), p.getLength());
                        if (kind.equals("udp")) {
                            onUdp(socket, p.getAddress(), data);
                        } else if (kind.equals("pipe")) {
                            onPipe(socket, p.getSocketAddress(), data);
                        } else {
                            onProvision(socket, p.getSocketAddress(), p.getAddress(), data);
                        }
                    } catch (IOException e) {
                        // closed by stop(), or one datagram that could not be answered
                    } catch (RuntimeException e) {
                        System.err.println("GatewayStandIn: " + e);
                    }
                }
            }
        }, "gateway-standin-" + kind);
        t.setDaemon(true);
        t.start();
    }

    private void onUdp(DatagramSocket socket, InetAddress from, byte[] data) throws IOException {
        int head = data.length == 0 ? 0 : data[0] & 0xff;
        if (head == 0xD1 || head == 0xD2 || head == 0xF0 || head == 0xFF) {
            return;
        }
        for (byte[] reply : answer(data)) {
            socket.send(new DatagramPacket(reply, reply.length, from, appPort));
        }
        received.add(data);
    }

    private void onPipe(DatagramSocket socket, SocketAddress from, byte[] data) throws IOException {
        String text = new String(data, StandardCharsets.UTF_8);
        if (text.startsWith("XLINK-SCAN ")) {
            String pid = text.substring("XLINK-SCAN ".length()).trim();
            for (Device d : devices()) {
                if (d.online && d.productId.equals(pid)) {
                    send(socket, from, "XLINK-DEVICE " + d.mac + " " + pid + " " + d.deviceId + " " + d.type);
                }
            }
        } else if (text.startsWith("XLINK-CONNECT ")) {
            String mac = text.substring("XLINK-CONNECT ".length()).trim();
            Device d = device(mac);
            if (d != null && d.online && d.pipe) {
                pipePeers.put(mac, from);
                send(socket, from, "XLINK-CONNECTED " + mac);
            }
        } else {
            if (data.length > 32) {
                String mac = ByteUtils.bytesToHexString(ByteUtils.arrayCopyBytes(data, 27, 6));
                Device d = device(mac);
                if (d != null && !d.pipe) {
                    return;
                }
                pipePeers.put(mac, from);
            }
            boolean ungroup = data.length > 32 && data[0] == Prefix.UNGROUP_DEVICES[0] && data[1] == Prefix.UNGROUP_DEVICES[1];
            for (byte[] reply : ungroup ? GatewayScenes.ungroup(pipeGateway(from), data) : answer(data)) {
                socket.send(new DatagramPacket(reply, reply.length, from));
            }
            received.add(data);
        }
    }

    /** The gateway whose pipe link a datagram came from (an old-layout frame names none), or null. */
    private Device pipeGateway(SocketAddress from) {
        for (Map.Entry<String, SocketAddress> e : pipePeers.entrySet()) {
            Device d = device(e.getKey());
            if (d != null && d.type == GATEWAY && e.getValue().equals(from)) {
                return d;
            }
        }
        return null;
    }

    private void onProvision(DatagramSocket socket, SocketAddress from, InetAddress fromIp, byte[] data)
            throws IOException {
        String[] lines = new String(data, StandardCharsets.UTF_8).split("\n");
        boolean esptouch = lines[0].equals("ESPTOUCH");
        if (!esptouch && !lines[0].equals("ONESHOT")) {
            return;
        }
        for (Device d : devices()) {
            if (!d.pending && !d.store.containsKey("ssid")) {
                continue;
            }
            synchronized (this) {
                d.pending = false;
                d.online = true;
                d.store.put("ssid", lines.length > 1 ? lines[1] : "");
                int pw = esptouch ? 3 : 2;
                d.store.put("password", lines.length > pw ? lines[pw] : "");
            }
            if (esptouch) {
                send(socket, from, "ESPTOUCH-DEVICE " + d.mac + " 127.0.0.1");
            } else {
                byte[] mac = ByteUtils.hexStringToBytes(d.mac);
                socket.send(new DatagramPacket(mac, mac.length, fromIp, ONESHOT_PORT));
            }
        }
    }

    private static void send(DatagramSocket socket, SocketAddress to, String text) throws IOException {
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        socket.send(new DatagramPacket(b, b.length, to));
    }

    /* ------------------------------------------------------------------ frames */

    /** The replies to one frame (none when it is not for a known device). */
    synchronized List<byte[]> answer(byte[] f) {
        if (f.length >= 22 && f[0] == Prefix.SCAN_WIFI_DEVICE[0] && f[1] == Prefix.SCAN_WIFI_DEVICE[1]) {
            return discovery(ByteUtils.arrayCopyBytes(f, 2, 20));
        }
        if (f.length >= 29 && f[1] == OLD_POWER_STRIP) {
            Device d = devices.get(ByteUtils.bytesToHexString(ByteUtils.arrayCopyBytes(f, 22, 6)));
            return d == null || !d.online || d.type != OLD_POWER_STRIP ? Collections.<byte[]>emptyList() : oldStrip(d, f);
        }
        if (f.length <= 33 || f[1] != 0) {
            return Collections.emptyList();
        }
        Device d = devices.get(ByteUtils.bytesToHexString(ByteUtils.arrayCopyBytes(f, 27, 6)));
        if (d == null || !d.online || (f[2] & 0xff) != d.type) {
            return Collections.emptyList();
        }
        FrameHandler handler = handlers.get(f[0] & 0xff);
        List<byte[]> custom = handler == null ? null : handler.handle(d, f);
        if (custom != null) {
            return custom;
        }
        return d.type == GATEWAY ? gateway(d, f) : wifi(d, f);
    }

    private List<byte[]> discovery(byte[] phone) {
        List<byte[]> out = new ArrayList<byte[]>();
        for (Device d : devices.values()) {
            if (!d.online) {
                continue;
            }
            byte[] r = ByteUtils.append(WIFI_FRAME, phone, new byte[]{(byte) 0xFF, 0, (byte) d.type,
                    (byte) d.permission(ascii(phone))}, d.version, ByteUtils.hexStringToBytes(d.mac));
            if (d.type == WIFI_LAMP) {
                r[38] = d.light[4];
                r[39] = d.light[0];
            } else if (d.type != GATEWAY) {
                r[34] = (byte) d.state;
            }
            out.add(r);
        }
        return out;
    }

    private List<byte[]> gateway(Device d, byte[] f) {
        int cmd = f[0] & 0xff;
        int target = ByteUtils.arrayCopyBytes(f, 43, 1)[0] & 0xff;
        int permission = d.permission(phoneOf(f));
        String subMac = ByteUtils.bytesToHexString(ByteUtils.arrayCopyBytes(f, 35, 8));
        Unit sub = d.subs.get(subMac);
        List<byte[]> out = new ArrayList<byte[]>();
        if (cmd == 0x02) {
            if (permission < 2) {
                return out;
            }
            if (BROADCAST_MAC.equals(subMac)) {
                int scene = f[44] & 0xff;
                for (Unit lamp : d.subs.values()) {
                    if (lamp.type == LAMP && (scene == 0 || lamp.scene == scene)) {
                        lamp.applyLight(f, 45, f.length > 54 && f[54] == 1);
                    }
                }
                out.add(ByteUtils.append(GATEWAY_FRAME, f));
            } else if (sub != null) {
                byte[] r = ByteUtils.append(GATEWAY_FRAME, ByteUtils.arrayCopyBytes(f, 0, 45));
                if (sub.type == LAMP) {
                    sub.applyLight(f, 45, f.length > 54 && f[54] == 1);
                    r = ByteUtils.replaceDatas(r, sub.light.clone(), 45);
                } else if (sub.type == OUTLET) {
                    sub.state = f[44] & 0xff;
                    r[44] = (byte) sub.state;
                } else {
                    sub.data = ByteUtils.arrayCopyBytes(f, 43, f.length - 43);
                    r = ByteUtils.append(GATEWAY_FRAME, f);
                }
                out.add(r);
            }
        } else if (cmd == 0x0C && target == 1 && sub != null) {
            out.add(ByteUtils.append(GATEWAY_FRAME, ByteUtils.arrayCopyBytes(f, 0, 43),
                    new byte[]{1, (byte) sub.scene, (byte) permission}, sub.statusData(),
                    ByteUtils.hexStringToBytes(sub.mac)));
        } else if (cmd == 0x0C && target == 2) {
            List<Unit> asked = new ArrayList<Unit>();
            for (int at = 45; at + 8 <= f.length; at += 9) {
                Unit lamp = d.subs.get(ByteUtils.bytesToHexString(ByteUtils.arrayCopyBytes(f, at, 8)));
                if (lamp != null && lamp.type == LAMP) {
                    asked.add(lamp);
                }
            }
            boolean list = f.length > 53 && !allZero(ByteUtils.arrayCopyBytes(f, 45, 8));
            byte[] records = new byte[0];
            for (Unit lamp : asked) {
                records = ByteUtils.appendAuto(records, ByteUtils.hexStringToBytes(lamp.mac),
                        new byte[]{(byte) lamp.scene, (byte) lamp.state});
            }
            byte[] head = ByteUtils.replaceDatas(ByteUtils.arrayCopyBytes(f, 0, 45), new byte[]{(byte) (list ? 0x12 : 0x0C)}, 0);
            out.add(ByteUtils.append(GATEWAY_FRAME, head, new byte[]{(byte) permission, (byte) asked.size()}, records));
        } else if (cmd == 0x12) {
            for (Unit s : d.subs.values()) {
                byte[] top = ByteUtils.arrayCopyBytes(f, 0, 33);
                out.add(ByteUtils.append(GATEWAY_FRAME, top, new byte[]{0, (byte) s.type},
                        ByteUtils.hexStringToBytes(s.mac), new byte[]{1, (byte) s.scene, (byte) s.state}));
            }
        } else if (cmd != 0x0C) {
            out.add(ByteUtils.append(GATEWAY_FRAME, f));
        }
        return out;
    }

    private List<byte[]> wifi(Device d, byte[] f) {
        int cmd = f[0] & 0xff;
        int permission = d.permission(phoneOf(f));
        byte[] top = ByteUtils.arrayCopyBytes(f, 0, 33);
        List<byte[]> out = new ArrayList<byte[]>();
        if (cmd == 0x0C) {
            byte[] data = d.type == WIFI_LAMP ? d.light.clone() : new byte[]{(byte) d.state, (byte) d.lock};
            out.add(ByteUtils.append(WIFI_FRAME, top, new byte[]{(byte) permission}, d.version, data));
        } else if (cmd == 0x02) {
            if (permission < 2) {
                return out;
            }
            if (d.type == WIFI_LAMP) {
                d.applyLight(f, 33, false);
                d.state(f[33]);
                out.add(ByteUtils.append(WIFI_FRAME, top, d.light.clone()));
            } else if (d.type == STB) {
                if (f[33] == 1 && f.length > 36) {
                    d.data = ByteUtils.arrayCopyBytes(f, 37, ((f[35] & 0xff) << 8) | (f[36] & 0xff));
                }
                out.add(ByteUtils.append(WIFI_FRAME, f));
            } else {
                int mask = f[33] & 0xff;
                int value = f[34] & 0xff;
                if (d.type == POWER_STRIP) {
                    d.state = (d.state & ~mask) | (value & mask);
                } else {
                    d.state = value;
                }
                out.add(ByteUtils.append(WIFI_FRAME, top, new byte[]{(byte) mask, (byte) d.state}));
            }
        } else if (cmd == 0x0D) {
            out.add(ByteUtils.append(WIFI_FRAME, top, energy(d)));
        } else if (cmd == 0x0E) {
            if (permission >= 2) {
                d.store.put("energy", 0);
            }
            out.add(ByteUtils.append(WIFI_FRAME, top, new byte[]{(byte) (permission >= 2 ? 1 : 0)}));
        } else if (cmd == 0x06) {
            if (permission >= 2) {
                d.version = ByteUtils.arrayCopyBytes(f, 33, 3);
            }
            out.add(ByteUtils.append(WIFI_FRAME, top, permission >= 2 ? new byte[]{3, 100} : new byte[]{4, 0}));
        } else {
            out.add(ByteUtils.append(WIFI_FRAME, f));
        }
        return out;
    }

    private List<byte[]> oldStrip(Device d, byte[] f) {
        int cmd = f[0] & 0xff;
        boolean may = d.permission(ascii(ByteUtils.arrayCopyBytes(f, 2, 20))) >= 2;
        byte[] top = ByteUtils.arrayCopyBytes(f, 0, 28);
        if (cmd == Prefix.CTL_POWER_STRIP[0]) {
            if (may) {
                d.state = f[28] & 0xff;
            }
            return Collections.emptyList();
        } else if (cmd == Prefix.RESET_POWER[0] && may) {
            d.store.put("energy", 0);
        } else if (cmd == Prefix.FWUP_POWER_STRIP[0]) {
            if (may) {
                d.version = ByteUtils.arrayCopyBytes(f, 28, 3);
            }
            return Collections.singletonList(ByteUtils.append(40, ByteUtils.arrayCopyBytes(f, 0, 2),
                    ByteUtils.hexStringToBytes(d.mac), new byte[]{(byte) (may ? 100 : 101)}));
        } else if (cmd == Prefix.GTMR_POWER_STRIP[0] || cmd == Prefix.TMR_POWER_STRIP[0]) {
            return oldTimers(d, f, may);
        }
        if (cmd == Prefix.CHECK_POWER[0] || cmd == Prefix.RESET_POWER[0]) {
            return Collections.singletonList(ByteUtils.append(40, top, energy(d)));
        }
        if (cmd == Prefix.REF_POWER_STRIP[0]) {
            return Collections.singletonList(ByteUtils.appendAuto(top,
                    new byte[]{(byte) d.state, (byte) d.lock, 0, 0, (byte) (may ? 0 : 0xFF)}, d.version));
        }
        return Collections.emptyList();
    }

    /** A type-9 strip's timers: store "oldTimers", slot to the 8 bytes from [31] of a TMR_POWER_STRIP frame. */
    @SuppressWarnings("unchecked")
    private List<byte[]> oldTimers(Device d, byte[] f, boolean may) {
        if (!d.store.containsKey("oldTimers")) {
            d.store.put("oldTimers", new ConcurrentSkipListMap<Integer, byte[]>());
        }
        Map<Integer, byte[]> timers = (Map<Integer, byte[]>) d.store.get("oldTimers");
        int op = f[0] == Prefix.GTMR_POWER_STRIP[0] ? 4 : f[28];
        int slot = op == 3 ? f[29] & 0xff : f[30] & 0xff;
        if (op < 1 || op > 4 || op != 4 && !may || (op == 2 || op == 3) && !timers.containsKey(slot)) {
            return Collections.emptyList();
        }
        if (op == 1) {
            slot = 1;
            while (timers.containsKey(slot)) {
                slot++;
            }
        }
        if (op == 1 || op == 2) {
            timers.put(slot, ByteUtils.arrayCopyBytes(f, 31, 8));
        } else if (op == 3) {
            timers.remove(slot);
        }
        byte[] top = ByteUtils.replaceDatas(ByteUtils.arrayCopyBytes(f, 0, 28), Prefix.TMR_POWER_STRIP, 0);
        List<byte[]> out = new ArrayList<byte[]>();
        for (Map.Entry<Integer, byte[]> t : timers.entrySet()) {
            if (op == 4 || op != 3 && t.getKey() == slot) {
                out.add(ByteUtils.appendAuto(top, new byte[]{(byte) op, (byte) timers.size(), t.getKey().byteValue()}, t.getValue()));
            }
        }
        if (op == 3) {
            out.add(ByteUtils.append(40, top, new byte[]{3, (byte) timers.size(), (byte) slot}));
        }
        return out;
    }

    /** The energy in store "energy" (Wh), as 4 big-endian bytes. */
    private static byte[] energy(Device d) {
        Object energy = d.store.get("energy");
        int wh = energy instanceof Number ? ((Number) energy).intValue() : 0;
        return new byte[]{(byte) (wh >> 24), (byte) (wh >> 16), (byte) (wh >> 8), (byte) wh};
    }

    private static String phoneOf(byte[] f) {
        return ascii(ByteUtils.arrayCopyBytes(f, 7, 20));
    }

    private static String ascii(byte[] b) {
        return new String(b, StandardCharsets.US_ASCII).trim();
    }

    private static boolean allZero(byte[] b) {
        for (byte x : b) {
            if (x != 0) {
                return false;
            }
        }
        return true;
    }

    /* ------------------------------------------------------------------ devices */

    /**
     * One device or sub-device and its state. Lamps keep their 8 light bytes (state, mode,
     * luminance, last colour, colour kind, R, G, B; the state is mirrored in state()); outlets their
     * state (a bit per socket on a strip) and lock; curtains and pushers state() as position and
     * direction; other kinds the last payload sent to them (data()). store holds anything a later
     * part needs kept (timers, linkage modes, phones, ...).
     */
    public static class Unit {
        public final int type;
        public final String mac;
        public final Map<String, Object> store = new ConcurrentHashMap<String, Object>();
        volatile int state;
        volatile int scene;
        volatile int lock;
        volatile int direction;
        final byte[] light = new byte[8];
        byte[] version = {1, 0, 0};
        volatile byte[] data = new byte[0];

        Unit(int type, String mac) {
            this.type = type;
            this.mac = mac;
        }

        public int state() {
            return state;
        }

        public synchronized Unit state(int state) {
            this.state = state;
            light[0] = (byte) state;
            return this;
        }

        public int scene() {
            return scene;
        }

        public Unit scene(int scene) {
            this.scene = scene;
            return this;
        }

        public int lock() {
            return lock;
        }

        public Unit lock(int lock) {
            this.lock = lock;
            return this;
        }

        public int direction() {
            return direction;
        }

        public Unit direction(int direction) {
            this.direction = direction;
            return this;
        }

        /** A copy of the light bytes. */
        public synchronized byte[] light() {
            return light.clone();
        }

        public byte[] data() {
            return data.clone();
        }

        public Unit version(int major, int minor, int patch) {
            version = new byte[]{(byte) major, (byte) minor, (byte) patch};
            return this;
        }

        /** Light bytes at `at`; see the class comment for what turns a lamp on. */
        synchronized void applyLight(byte[] f, int at, boolean brightness) {
            byte[] in = ByteUtils.arrayCopyBytes(f, at, 8);
            boolean colour = in[5] != 0 || in[6] != 0 || in[7] != 0;
            if (brightness) {
                light[2] = in[2];
                System.arraycopy(in, 5, light, 5, 3);
                light[0] = 1;
            } else {
                boolean on = colour || in[1] != 0;
                light[0] = (byte) (on ? 1 : 0);
                if (on) {
                    light[1] = in[1];
                    light[3] = in[3];
                    light[4] = in[4];
                    if (in[2] != 0) {
                        light[2] = in[2];
                    }
                    if (colour) {
                        System.arraycopy(in, 5, light, 5, 3);
                    }
                }
            }
            state = light[0];
        }

        /** The 8 data bytes of a status reply ([46..53]). */
        synchronized byte[] statusData() {
            switch (type) {
                case LAMP:
                    return light.clone();
                case OUTLET:
                    return ByteUtils.appendAuto(new byte[]{(byte) state, (byte) lock}, version);
                case CURTAIN:
                case PUSHER:
                    return new byte[]{(byte) state, (byte) direction};
                default:
                    return ByteUtils.append(8, ByteUtils.arrayCopyBytes(data, 1, Math.min(8, Math.max(0, data.length - 1))));
            }
        }
    }

    /** A device on the network: a gateway with its sub-devices, or a Wi-Fi lamp or outlet. */
    public static class Device extends Unit {
        final String productId;
        int deviceId;
        volatile boolean online = true;
        volatile boolean pending;
        volatile boolean pipe = true;
        private final Map<String, Integer> phones = new HashMap<String, Integer>();
        private volatile int permission = 2;
        final Map<String, Unit> subs = new LinkedHashMap<String, Unit>();

        Device(int type, String mac, String productId) {
            super(type, mac);
            this.productId = productId;
        }

        public Unit addLamp(String mac) {
            return addSubDevice(LAMP, mac);
        }

        public Unit addOutlet(String mac) {
            return addSubDevice(OUTLET, mac);
        }

        /** A sub-device of a gateway (type as in [34]: 1 lamp, 2 outlet, 3 switch, 7 curtain, 14 lock, 18 pusher, ...). */
        public synchronized Unit addSubDevice(int type, String mac) {
            Unit u = new Unit(type, mac);
            subs.put(mac, u);
            return u;
        }

        public synchronized Unit sub(String mac) {
            return subs.get(mac);
        }

        public synchronized List<Unit> subs() {
            return new ArrayList<Unit>(subs.values());
        }

        /** The permission one phone has (0/1 none, 2 full); phones not named get permission(int). */
        public synchronized Device phone(String phone, int permission) {
            phones.put(phone, permission);
            return this;
        }

        /** The permission of phones not named with phone(); 2 unless set. */
        public Device permission(int permission) {
            this.permission = permission;
            return this;
        }

        public synchronized int permission(String phone) {
            Integer p = phones.get(phone);
            return p == null ? permission : p;
        }

        public boolean online() {
            return online;
        }

        /** Without its xlink link (false): pipe connects and frames go unanswered; UDP still works. */
        public Device pipe(boolean answers) {
            this.pipe = answers;
            return this;
        }

        /** Off the network (false): no answers to anything, as if unplugged. */
        public Device online(boolean online) {
            this.online = online;
            return this;
        }
    }
}
