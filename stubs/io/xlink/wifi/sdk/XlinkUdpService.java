/* Stand-in for the xlink Wi-Fi SDK (io.xlink.wifi.sdk), which no registry serves: the SDK's local UDP
 * service, whose members carry obfuscated names. The app calls b().d() (SingleOutletActivity) before
 * checking a device's keep-alive; the call shape is kept and nothing is read into the names. The stand-in's
 * local traffic is all in XlinkAgent, so d() has nothing to do here. */
package io.xlink.wifi.sdk;

public class XlinkUdpService {
    private static final XlinkUdpService INSTANCE = new XlinkUdpService();

    public static XlinkUdpService b() {
        return INSTANCE;
    }

    public void d() {
    }
}
