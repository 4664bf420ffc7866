/* Stand-in for the xlink Wi-Fi SDK (io.xlink.wifi.sdk), which no registry serves: result of
 * XlinkAgent.connectDevice, on the main thread (for the app's DeviceManager). */
package io.xlink.wifi.sdk.listener;

import io.xlink.wifi.sdk.XDevice;

public interface ConnectDeviceListener {
    /** code: 0 connected, XlinkAgent.CODE_TIMEOUT (-100) when the device did not answer. */
    void onConnectDevice(XDevice device, int code);
}
