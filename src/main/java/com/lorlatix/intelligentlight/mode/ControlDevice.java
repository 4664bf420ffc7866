/*
 * Wraps one xlink device that the phone reaches directly, together with the app category chosen
 * when it was found. The MAC is copied out of the XDevice at construction and again on every
 * non-null setxDevice, so getMacAddress keeps answering even when the XDevice is gone or was not
 * restored. isConnect reads the live state from the XDevice on every call instead of caching it.
 * getTypeText turns the category into the label used in lists, and falls back to the bare MAC.
 */
package com.lorlatix.intelligentlight.mode;

import org.xutils.x;
import com.lorlatix.intelligentlight.R;

import java.io.Serializable;

import io.xlink.wifi.sdk.XDevice;

/**
 * A device the phone talks to directly (gateway, Wi-Fi lamp, outlet, ...), wrapping its xlink
 * XDevice. The MAC and the app category are plain fields, so the object still answers them after
 * a Gson round trip.
 */
public class ControlDevice implements Serializable {
    private static final long serialVersionUID = 1L;

    /** App categories (getType()). */
    public static final int TYPE_CONTROL = 0;
    public static final int TYPE_WIFI_LIGHT = 1;
    public static final int TYPE_WIFI_OUTLET = 2;
    public static final int TYPE_TELE = 3;
    public static final int TYPE_COMPOSITE = 4;
    public static final int TYPE_POWER_STRIP = 5;
    public static final int TYPE_WIFI_BRIDGE = 6;
    public static final int TYPE_PAI_POWER_STRIP = 7;
    public static final int TYPE_STB = 8;

    private XDevice xDevice;
    private String macAddress;
    private int type;
    private boolean subscribe;
    private boolean protocol;

    /**
     * xDevice must not be null here, because its MAC is read at once; the category stays fixed for
     * the object's life, since there is no setter for it.
     */
    public ControlDevice(XDevice xDevice, int type) {
        this.xDevice = xDevice;
        this.macAddress = xDevice.getMacAddress();
        this.type = type;
    }

    public XDevice getXDevice() {
        return xDevice;
    }

    /**
     * Passing null clears the device but keeps the last MAC, so the object still identifies itself
     * while isConnect answers false.
     */
    public void setxDevice(XDevice xDevice) {
        this.xDevice = xDevice;
        if (xDevice != null) {
            macAddress = xDevice.getMacAddress();
        }
    }

    public String getMacAddress() {
        return macAddress;
    }

    public int getType() {
        return type;
    }

    /** True while the xlink link to the device is up (state 1); -1 never connected, 3 lost. */
    public boolean isConnect() {
        if (xDevice == null) {
            return false;
        }
        // Only -1 and 3 count as down; every other state reads as connected.
        int state = xDevice.getDevcieConnectStates();
        return state != -1 && state != 3;
    }

    public boolean isSubscribe() {
        return subscribe;
    }

    public void setSubscribe(boolean subscribe) {
        this.subscribe = subscribe;
    }

    /** Set once the device has been given its access key through the new protocol. */
    public void setProtocol(boolean protocol) {
        this.protocol = protocol;
    }

    /** The category name shown in device lists. */
    public String getTypeText() {
        int res;
        switch (type) {
            case TYPE_CONTROL:
                res = R.string.type_text_control;
                break;
            case TYPE_WIFI_LIGHT:
                res = R.string.type_text_wifi_light;
                break;
            case TYPE_WIFI_OUTLET:
                res = R.string.type_text_wifi_outlet;
                break;
            case TYPE_TELE:
                res = R.string.type_text_tele;
                break;
            case TYPE_COMPOSITE:
                res = R.string.type_text_composite;
                break;
            // Both power strip categories share one label.
            case TYPE_POWER_STRIP:
            case TYPE_PAI_POWER_STRIP:
                res = R.string.type_text_power_strip;
                break;
            case TYPE_WIFI_BRIDGE:
                res = R.string.type_text_wifi_bridge;
                break;
            case TYPE_STB:
                res = R.string.type_text_stb;
                break;
            // An unknown category gets no label, only the MAC without brackets.
            default:
                return macAddress;
        }
        // For example, a Wi-Fi lamp reads as its localized label followed by the MAC in round
        // brackets.
        return x.app().getResources().getString(res) + "(" + macAddress + ")";
    }
}
