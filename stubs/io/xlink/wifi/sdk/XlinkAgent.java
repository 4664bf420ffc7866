/* Stand-in for the xlink Wi-Fi SDK (io.xlink.wifi.sdk), which no registry serves: the agent the app uses to
 * start the local service, log in, scan for devices, connect to them and send them its byte frames ("pipe").
 * It has no cloud: login and subscribe succeed locally, and everything it sends goes to a gateway stand-in
 * on this machine (standin.GatewayStandIn). Nothing leaves 127.0.0.1.
 *
 * Pipe contract (what the gateway stand-in answers):
 * - All datagrams go to 127.0.0.1:XlinkAgent.pipePort (default 5877), sent from sockets bound to 127.0.0.1.
 *   The stand-in sends each answer to the source address of the datagram it answers.
 * - A datagram that starts with the ASCII text "XLINK-" is a request, UTF-8 text, fields split by one space:
 *     "XLINK-SCAN <productId>"   -> one "XLINK-DEVICE <mac> <productId> <deviceId> <deviceName>" per device of
 *                                   that product id (none when it has none); deviceName is the app's device
 *                                   type code ("13", "28", "23", ...; the rest of the line), deviceId an int.
 *                                   Replies are collected for scanTime ms (default 1000).
 *     "XLINK-CONNECT <mac>"      -> "XLINK-CONNECTED <mac>" when the stand-in is (or serves) that device. No
 *                                   answer within connectTimeout ms (default 2000) means not connected.
 *   <mac> is passed through unchanged: the app's hex MAC string, as ByteUtils writes it.
 * - Any other datagram is a pipe frame: the app's bytes unchanged. Each device has its own socket, so every
 *   datagram the stand-in sends back to that socket (other than XLINK-CONNECTED) is a reply from that device
 *   and goes to every XlinkNetListener.onRecvPipeData((short) 0, device, bytes). App drops replies of 20 bytes
 *   or fewer.
 *
 * Results the app reads:
 * - sendPipeData: SendPipeListener.onSendLocalPipeData(device, 0, msgId) once the frame is sent to a connected
 *   device, 10 when the device is not connected (connectDevice first), CODE_SEND_FAILED when the socket fails.
 * - connectDevice / XDevice.checkKeepAlive: the device's state becomes 1 (connected) and onDeviceStateChanged
 *   gets -3 (online); when a connected device stops answering, its state becomes 3 and onDeviceStateChanged
 *   gets -2 (offline). XDevice.getDevcieConnectStates() is -1 until the first successful connect.
 * - scanDeviceByProductId returns -4 until start() has been called, else 0.
 * - start() and login() call onStart(0) and onLogin(0).
 * All listener calls run on the main thread; the sockets' threads are daemons. init(Context) (App.onCreate)
 * starts a fresh agent: no listeners, devices or sessions from before. */
package io.xlink.wifi.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import io.xlink.wifi.sdk.listener.ConnectDeviceListener;
import io.xlink.wifi.sdk.listener.ScanDeviceListener;
import io.xlink.wifi.sdk.listener.SendPipeListener;
import io.xlink.wifi.sdk.listener.SetDeviceAccessKeyListener;
import io.xlink.wifi.sdk.listener.SubscribeDeviceListener;
import io.xlink.wifi.sdk.listener.XlinkNetListener;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class XlinkAgent {
    private static final String TAG = "XlinkAgent";

    /** UDP port of the gateway stand-in's pipe endpoint on 127.0.0.1. */
    public static int pipePort = 5877;
    /** How long connect waits for XLINK-CONNECTED (ms). */
    public static int connectTimeout = 2000;
    /** How long a scan collects XLINK-DEVICE replies (ms). */
    public static int scanTime = 1000;

    public static final int CODE_NOT_CONNECTED = 10;
    public static final int CODE_TIMEOUT = -100;
    public static final int CODE_LOCAL_NOT_STARTED = -4;
    public static final int CODE_SEND_FAILED = -1;

    static final int STATE_NEW = -1;
    static final int STATE_CONNECTED = 1;
    static final int STATE_LOST = 3;
    private static final int CHANGE_ONLINE = -3;
    private static final int CHANGE_OFFLINE = -2;

    private static final String REQUEST = "XLINK-";
    private static final InetAddress LOOPBACK = InetAddress.getLoopbackAddress();

    private static XlinkAgent instance;
    private static volatile boolean debug;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<XlinkNetListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, Link> links = new ConcurrentHashMap<>();
    private final AtomicInteger msgIds = new AtomicInteger();
    private volatile boolean started;
    private volatile boolean loggedIn;

    /** Starts the SDK for an application: a fresh agent, with no listeners, devices or sessions. */
    public static synchronized void init(Context context) {
        if (instance != null) {
            instance.removeAllDevice();
        }
        instance = new XlinkAgent();
    }

    public static void debug(boolean on) {
        debug = on;
    }

    public static synchronized XlinkAgent getInstance() {
        if (instance == null) {
            instance = new XlinkAgent();
        }
        return instance;
    }

    public void addXlinkListener(XlinkNetListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Starts the local (LAN) service. */
    public int start() {
        started = true;
        main.post(() -> {
            for (XlinkNetListener l : listeners) {
                l.onStart(0);
            }
        });
        return 0;
    }

    /** Cloud login; there is no cloud here, so it succeeds. */
    public int login(int appId, String authKey) {
        loggedIn = true;
        main.post(() -> {
            for (XlinkNetListener l : listeners) {
                l.onLogin(0);
            }
        });
        return 0;
    }

    public boolean isConnectedLocal() {
        return started;
    }

    public boolean isConnectedOuterNet() {
        return loggedIn;
    }

    /** Takes a device into the agent's list, so it can be connected and its replies reach the listeners. */
    public void initDevice(XDevice device) {
        if (device != null && device.getMacAddress() != null) {
            link(device).init = true;
        }
    }

    public void removeAllDevice() {
        for (Link link : links.values()) {
            link.close();
        }
        links.clear();
    }

    /** Asks the stand-in for the devices of productId; each answer reaches listener.onGotDeviceByScan. */
    public int scanDeviceByProductId(String productId, final ScanDeviceListener listener) {
        if (!started) {
            return CODE_LOCAL_NOT_STARTED;
        }
        final DatagramSocket socket;
        try {
            socket = new DatagramSocket(0, LOOPBACK);
            send(socket, text(REQUEST + "SCAN " + productId));
        } catch (IOException e) {
            log("scan: " + e);
            return CODE_SEND_FAILED;
        }
        Thread t = new Thread(() -> {
            long end = System.currentTimeMillis() + scanTime;
            byte[] buf = new byte[512];
            try {
                long left;
                while ((left = end - System.currentTimeMillis()) > 0) {
                    socket.setSoTimeout((int) left);
                    DatagramPacket p = new DatagramPacket(buf, buf.length);
                    try {
                        socket.receive(p);
                    } catch (SocketTimeoutException e) {
                        break;
                    }
                    final XDevice found = parseDevice(new String(p.getData(), 0, p.getLength(),
                            StandardCharsets.UTF_8));
                    if (found != null && listener != null) {
                        main.post(() -> listener.onGotDeviceByScan(found));
                    }
                }
            } catch (IOException e) {
                log("scan: " + e);
            } finally {
                socket.close();
            }
        }, "xlink-scan");
        t.setDaemon(true);
        t.start();
        return 0;
    }

    /** Connects to the device: see the contract above. Returns 0 once the request is under way. */
    public int connectDevice(XDevice device, ConnectDeviceListener listener) {
        return connect(device, listener);
    }

    public int sendPipeData(XDevice device, byte[] data, final SendPipeListener listener) {
        final int msgId = msgIds.incrementAndGet();
        final XDevice target = device;
        Link link = device == null ? null : links.get(String.valueOf(device.getMacAddress()));
        int result;
        if (link == null || link.state != STATE_CONNECTED) {
            result = CODE_NOT_CONNECTED;
        } else {
            try {
                link.send(data);
                result = 0;
            } catch (IOException e) {
                log("send: " + e);
                result = CODE_SEND_FAILED;
            }
        }
        final int code = result;
        if (listener != null) {
            main.post(() -> listener.onSendLocalPipeData(target, code, msgId));
        }
        return msgId;
    }

    public int setDeviceAccessKey(final XDevice device, int accessKey, final SetDeviceAccessKeyListener listener) {
        final int msgId = msgIds.incrementAndGet();
        device.setAccessKey(accessKey);
        Link link = links.get(String.valueOf(device.getMacAddress()));
        if (link != null) {
            link.device.setAccessKey(accessKey);
        }
        if (listener != null) {
            main.post(() -> listener.onSetLocalDeviceAccessKey(device, 0, msgId));
        }
        return msgId;
    }

    /** Cloud subscription; there is no cloud here, so it succeeds. */
    public int subscribeDevice(final XDevice device, int subKey, final SubscribeDeviceListener listener) {
        final int msgId = msgIds.incrementAndGet();
        if (listener != null) {
            main.post(() -> listener.onSubscribeDevice(device, 0));
        }
        return msgId;
    }

    int stateOf(String mac) {
        Link link = mac == null ? null : links.get(mac);
        return link == null ? STATE_NEW : link.state;
    }

    boolean isInitialized(String mac) {
        Link link = mac == null ? null : links.get(mac);
        return link != null && link.init;
    }

    int connect(final XDevice device, final ConnectDeviceListener listener) {
        if (device == null || device.getMacAddress() == null) {
            return CODE_SEND_FAILED;
        }
        final Link link = link(device);
        Thread t = new Thread(() -> {
            CountDownLatch answer = link.pending();
            boolean ok;
            try {
                link.send(text(REQUEST + "CONNECT " + device.getMacAddress()));
                ok = answer.await(connectTimeout, TimeUnit.MILLISECONDS);
            } catch (IOException | InterruptedException e) {
                log("connect: " + e);
                ok = false;
            }
            final int before = link.state;
            if (ok) {
                link.state = STATE_CONNECTED;
            } else if (before != STATE_NEW) {
                link.state = STATE_LOST;
            }
            final boolean connected = ok;
            main.post(() -> {
                if (listener != null) {
                    listener.onConnectDevice(device, connected ? 0 : CODE_TIMEOUT);
                }
                if (connected != (before == STATE_CONNECTED)) {
                    for (XlinkNetListener l : listeners) {
                        l.onDeviceStateChanged(link.device, connected ? CHANGE_ONLINE : CHANGE_OFFLINE);
                    }
                }
            });
        }, "xlink-connect");
        t.setDaemon(true);
        t.start();
        return 0;
    }

    /** The agent's entry for this MAC, holding the newest bean the app gave for it. */
    private Link link(XDevice device) {
        synchronized (links) {
            Link link = links.get(device.getMacAddress());
            if (link == null) {
                link = new Link(device);
                links.put(device.getMacAddress(), link);
            } else {
                link.device = device;
            }
            return link;
        }
    }

    /** "XLINK-DEVICE <mac> <productId> <deviceId> <deviceName>"; a device already known keeps its bean. */
    private XDevice parseDevice(String line) {
        String[] f = line.trim().split(" ", 5);
        if (f.length < 5 || !f[0].equals(REQUEST + "DEVICE")) {
            return null;
        }
        int deviceId;
        try {
            deviceId = Integer.parseInt(f[3]);
        } catch (NumberFormatException e) {
            return null;
        }
        XDevice found = new XDevice(f[1], f[2], deviceId, f[4]);
        Link link = links.get(f[1]);
        if (link != null) {
            link.device.update(found);
            return link.device;
        }
        return found;
    }

    private static byte[] text(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    private static void send(DatagramSocket socket, byte[] data) throws IOException {
        socket.send(new DatagramPacket(data, data.length, LOOPBACK, pipePort));
    }

    private static boolean isRequest(byte[] data, String word) {
        byte[] w = text(REQUEST + word);
        return data.length >= w.length && Arrays.equals(Arrays.copyOf(data, w.length), w);
    }

    private static void log(String msg) {
        if (debug) {
            Log.d(TAG, msg);
        }
    }

    /** One device: its own loopback socket, whose incoming datagrams are that device's replies. */
    private final class Link {
        volatile XDevice device;
        volatile int state = STATE_NEW;
        volatile boolean init;
        private CountDownLatch answer;
        private DatagramSocket socket;

        Link(XDevice device) {
            this.device = device;
        }

        void send(byte[] data) throws IOException {
            XlinkAgent.send(socket(), data);
        }

        /** The latch XLINK-CONNECTED opens; connects under way at once share it. */
        synchronized CountDownLatch pending() {
            if (answer == null || answer.getCount() == 0) {
                answer = new CountDownLatch(1);
            }
            return answer;
        }

        private synchronized void answered() {
            if (answer != null) {
                answer.countDown();
            }
        }

        private synchronized DatagramSocket socket() throws SocketException {
            if (socket == null || socket.isClosed()) {
                final DatagramSocket s = new DatagramSocket(0, LOOPBACK);
                socket = s;
                Thread t = new Thread(() -> receive(s), "xlink-" + device.getMacAddress());
                t.setDaemon(true);
                t.start();
            }
            return socket;
        }

        private void receive(DatagramSocket s) {
            byte[] buf = new byte[2048];
            while (!s.isClosed()) {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                try {
                    s.receive(p);
                } catch (IOException e) {
                    break;
                }
                final byte[] data = Arrays.copyOf(p.getData(), p.getLength());
                if (isRequest(data, "CONNECTED")) {
                    answered();
                    continue;
                }
                final XDevice from = device;
                main.post(() -> {
                    for (XlinkNetListener l : listeners) {
                        l.onRecvPipeData((short) 0, from, data);
                    }
                });
            }
        }

        synchronized void close() {
            if (socket != null) {
                socket.close();
            }
        }
    }
}
