/* Stand-in for the xlink Wi-Fi SDK (io.xlink.wifi.sdk), which no registry serves: the device bean the app
 * keeps in each ControlDevice. The connection state lives in XlinkAgent (keyed by MAC), so copies of a bean
 * (Gson, Serializable extras) read the same state. See XlinkAgent for the pipe contract. */
package io.xlink.wifi.sdk;

import java.io.Serializable;

public class XDevice implements Serializable {
    private static final long serialVersionUID = 1L;

    private String macAddress;
    private String productId;
    private int deviceId;
    private String deviceName;
    private int accessKey = -1;
    private int subKey;

    public XDevice(String macAddress, String productId, int deviceId, String deviceName) {
        this.macAddress = macAddress;
        this.productId = productId;
        this.deviceId = deviceId;
        this.deviceName = deviceName;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getProductId() {
        return productId;
    }

    public int getDeviceId() {
        return deviceId;
    }

    /** The app stores the device type code here ("13", "23", ...). */
    public String getDeviceName() {
        return deviceName;
    }

    /** -1 while no key has been set. */
    public int getAccessKey() {
        return accessKey;
    }

    void setAccessKey(int accessKey) {
        this.accessKey = accessKey;
    }

    public int getSubKey() {
        return subKey;
    }

    /** -1 never connected, 1 connected on the LAN, 3 connection lost (sic: the SDK's spelling). */
    public int getDevcieConnectStates() {
        return XlinkAgent.getInstance().stateOf(macAddress);
    }

    /** True once XlinkAgent.initDevice has taken this device. */
    public boolean isInit() {
        return XlinkAgent.getInstance().isInitialized(macAddress);
    }

    /** Asks the device whether it is still there; a change of state reaches onDeviceStateChanged. */
    public void checkKeepAlive() {
        XlinkAgent.getInstance().connect(this, null);
    }

    /** Takes the fields a scan reply brings for a device already known. */
    void update(XDevice other) {
        productId = other.productId;
        deviceId = other.deviceId;
        deviceName = other.deviceName;
    }

    @Override
    public String toString() {
        return "XDevice[" + macAddress + " " + productId + " " + deviceId + " " + deviceName + "]";
    }
}
