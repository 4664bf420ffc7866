/* Stand-in for the xlink Wi-Fi SDK (io.xlink.wifi.sdk), which no registry serves: result of
 * XlinkAgent.sendPipeData, called on the main thread. */
package io.xlink.wifi.sdk.listener;

import io.xlink.wifi.sdk.XDevice;

public abstract class SendPipeListener {
    /** code: 0 sent, 10 device not connected, another value a send error; msgId as sendPipeData returned. */
    public abstract void onSendLocalPipeData(XDevice device, int code, int msgId);
}
