/* Stand-in for Espressif's ESPTouch SDK (com.espressif.iot.esptouch), which no registry serves: Wi-Fi
 * provisioning. Instead of encoding the SSID and password into broadcast packet lengths, it hands them to
 * the gateway stand-in on this machine, which then plays the device that joined the network.
 *
 * Provisioning contract (what the gateway stand-in answers):
 * - Requests go as UDP datagrams to 127.0.0.1:EsptouchTask.port (default 5878, the port the WinnerMicro
 *   stand-in uses too), from a socket bound to 127.0.0.1, once a second until the task ends. Text, UTF-8,
 *   fields on their own lines:  "ESPTOUCH\n<ssid>\n<bssid>\n<password>\n<0|1 ssid hidden>"
 * - Each provisioned device answers the datagram's source address with "ESPTOUCH-DEVICE <mac> <ip>":
 *   <mac> the device's MAC (12 hex digits, as the app writes MACs), <ip> its address (127.0.0.1 here).
 *   Repeated answers of one device count once. The stand-in may then list that device in its scan and
 *   discovery answers, so that the app's next scan finds it.
 * - executeForResults(n) returns when n devices have answered (n <= 0: no limit), on interrupt(), or after
 *   timeout ms (default 60000); with no device it returns one result whose isSuc() is false. Nothing
 *   leaves 127.0.0.1. */
package com.espressif.iot.esptouch;

import android.content.Context;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class EsptouchTask {
    /** UDP port of the gateway stand-in's provisioning endpoint on 127.0.0.1. */
    public static int port = 5878;
    /** How long a task runs at most (ms). */
    public static int timeout = 60000;

    private static final int RESEND_MS = 1000;
    private static final InetAddress LOOPBACK = InetAddress.getLoopbackAddress();

    private final byte[] request;
    private volatile boolean interrupted;
    private volatile DatagramSocket socket;

    public EsptouchTask(String apSsid, String apBssid, String apPassword, boolean isSsidHidden, Context context) {
        // The context is ignored here; the SDK uses it to find the phone's Wi-Fi address.
        request = ("ESPTOUCH\n" + apSsid + "\n" + apBssid + "\n" + apPassword + "\n" + (isSsidHidden ? 1 : 0))
                .getBytes(StandardCharsets.UTF_8);
    }

    /** Blocks until expectTaskResultCount devices answered (<= 0: no limit), interrupt() or the timeout. */
    public List<IEsptouchResult> executeForResults(int expectTaskResultCount) {
        List<IEsptouchResult> results = new ArrayList<>();
        List<String> macs = new ArrayList<>();
        long end = System.currentTimeMillis() + timeout;
        try (DatagramSocket s = new DatagramSocket(0, LOOPBACK)) {
            socket = s;
            long nextSend = 0;
            byte[] buf = new byte[256];
            while (!interrupted && System.currentTimeMillis() < end
                    && (expectTaskResultCount <= 0 || results.size() < expectTaskResultCount)) {
                long now = System.currentTimeMillis();
                if (now >= nextSend) {
                    s.send(new DatagramPacket(request, request.length, LOOPBACK, port));
                    nextSend = now + RESEND_MS;
                }
                s.setSoTimeout((int) Math.max(1, Math.min(nextSend, end) - now));
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                try {
                    s.receive(p);
                } catch (SocketTimeoutException e) {
                    continue;
                }
                String[] f = new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8).trim().split(" ");
                // only a literal IPv4 address, so that no name is looked up
                if (f.length == 3 && f[0].equals("ESPTOUCH-DEVICE") && !macs.contains(f[1])
                        && f[2].matches("\\d{1,3}(\\.\\d{1,3}){3}")) {
                    macs.add(f[1]);
                    results.add(new EsptouchResult(true, false, f[1], InetAddress.getByName(f[2])));
                }
            }
        } catch (IOException e) {
            // interrupt() closes the socket; anything else ends the task the same way
        } finally {
            socket = null;
        }
        if (results.isEmpty()) {
            results.add(new EsptouchResult(false, interrupted, null, null));
        }
        return results;
    }

    public void interrupt() {
        interrupted = true;
        DatagramSocket s = socket;
        if (s != null) {
            s.close();
        }
    }
}
