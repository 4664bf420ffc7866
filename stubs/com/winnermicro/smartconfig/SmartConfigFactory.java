/* Stand-in for WinnerMicro's one-shot smart-config SDK (com.winnermicro.smartconfig), which no registry
 * serves: Wi-Fi provisioning. Instead of encoding the SSID and password into broadcast packets, it hands
 * them to the gateway stand-in on this machine, which then plays the device that joined the network.
 *
 * Provisioning contract (what the gateway stand-in answers):
 * - Each ISmartConfig.startConfig(password) call sends one UDP datagram to 127.0.0.1:SmartConfigFactory.port
 *   (default 5878, the port the ESPTouch stand-in uses too) from a socket bound to 127.0.0.1, then waits
 *   ROUND_MS (500 ms) or until stopConfig(). Text, UTF-8, fields on their own lines:
 *   "ONESHOT\n<ssid>\n<password>", the SSID being the one the Context's WifiManager reports (quotes removed).
 * - A provisioned device announces itself as the app expects: it sends its 6 MAC bytes (raw) to UDP port
 *   65534 of the request's source address (127.0.0.1), where HomeFragment's UdpHelper listens. The app
 *   listens only about 3 s after the first request, so the stand-in should answer at once. It may then list
 *   that device in its scan and discovery answers, so that the app's next scan finds it.
 * - startConfig returns true after a round, false once stopConfig() has been called; a failed send throws
 *   OneShotException with ERROR_SEND. Nothing leaves 127.0.0.1. */
package com.winnermicro.smartconfig;

import android.content.Context;

public class SmartConfigFactory {
    /** UDP port of the gateway stand-in's provisioning endpoint on 127.0.0.1. */
    public static int port = 5878;

    public ISmartConfig createSmartConfig(ConfigType type, Context context) {
        return new UdpSmartConfig(context);
    }
}
