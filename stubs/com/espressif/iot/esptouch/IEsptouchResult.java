/* Stand-in for Espressif's ESPTouch SDK (com.espressif.iot.esptouch), which no registry serves: one result
 * of EsptouchTask.executeForResults (see EsptouchTask for the contract with the gateway stand-in). */
package com.espressif.iot.esptouch;

import java.net.InetAddress;

public interface IEsptouchResult {
    /** True when a device answered. */
    boolean isSuc();

    /** The device's MAC as it answered, or null. */
    String getBssid();

    /** True when the task was interrupted before any device answered. */
    boolean isCancelled();

    /** The device's address, or null. */
    InetAddress getInetAddress();
}
