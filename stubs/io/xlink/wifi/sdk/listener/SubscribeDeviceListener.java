/* Stand-in for the xlink Wi-Fi SDK (io.xlink.wifi.sdk), which no registry serves: result of
 * XlinkAgent.subscribeDevice, on the main thread. */
package io.xlink.wifi.sdk.listener;

import io.xlink.wifi.sdk.XDevice;

public interface SubscribeDeviceListener {
    void onSubscribeDevice(XDevice device, int code);
}
