/* Stand-in for the xlink Wi-Fi SDK (io.xlink.wifi.sdk), which no registry serves: result of
 * XlinkAgent.setDeviceAccessKey, on the main thread. */
package io.xlink.wifi.sdk.listener;

import io.xlink.wifi.sdk.XDevice;

public interface SetDeviceAccessKeyListener {
    void onSetLocalDeviceAccessKey(XDevice device, int code, int msgId);
}
