/* Stand-in for WinnerMicro's one-shot smart-config SDK (com.winnermicro.smartconfig), which no registry
 * serves: the UDP configuration run that SmartConfigFactory hands out (contract there). */
package com.winnermicro.smartconfig;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

class UdpSmartConfig implements ISmartConfig {
    static final int ROUND_MS = 500;

    private final Context context;
    private final Object lock = new Object();
    private boolean stopped;

    UdpSmartConfig(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean startConfig(String password) throws OneShotException {
        byte[] data = ("ONESHOT\n" + ssid() + "\n" + password).getBytes(StandardCharsets.UTF_8);
        InetAddress loopback = InetAddress.getLoopbackAddress();
        try (DatagramSocket s = new DatagramSocket(0, loopback)) {
            s.send(new DatagramPacket(data, data.length, loopback, SmartConfigFactory.port));
        } catch (IOException e) {
            throw new OneShotException(OneShotException.ERROR_SEND, e.toString());
        }
        synchronized (lock) {
            long end = System.currentTimeMillis() + ROUND_MS;
            long left;
            while (!stopped && (left = end - System.currentTimeMillis()) > 0) {
                try {
                    lock.wait(left);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
            return !stopped;
        }
    }

    @Override
    public void stopConfig() {
        synchronized (lock) {
            stopped = true;
            lock.notifyAll();
        }
    }

    private String ssid() {
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm == null ? null : wm.getConnectionInfo();
        String ssid = info == null ? null : info.getSSID();
        if (ssid != null && ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid == null ? "" : ssid;
    }
}
