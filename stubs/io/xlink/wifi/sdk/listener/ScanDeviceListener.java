/* Stand-in for the xlink Wi-Fi SDK (io.xlink.wifi.sdk), which no registry serves: one call per device
 * that answers XlinkAgent.scanDeviceByProductId, on the main thread. */
package io.xlink.wifi.sdk.listener;

import io.xlink.wifi.sdk.XDevice;

public interface ScanDeviceListener {
    void onGotDeviceByScan(XDevice device);
}
