/* Stand-in for Espressif's ESPTouch SDK (com.espressif.iot.esptouch), which no registry serves: the
 * result EsptouchTask hands back. */
package com.espressif.iot.esptouch;

import java.net.InetAddress;

class EsptouchResult implements IEsptouchResult {
    private final boolean suc;
    /**
     * Set once in the constructor here, while the SDK's result marks cancellation later through a
     * setter.
     */
    private final boolean cancelled;
    private final String bssid;
    private final InetAddress address;

    EsptouchResult(boolean suc, boolean cancelled, String bssid, InetAddress address) {
        this.suc = suc;
        this.cancelled = cancelled;
        this.bssid = bssid;
        this.address = address;
    }

    @Override
    public boolean isSuc() {
        return suc;
    }

    @Override
    public String getBssid() {
        return bssid;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public InetAddress getInetAddress() {
        return address;
    }
}
