/*
 * Mutable holder of a device MAC address and a checked flag; fields start as null and false, and
 * each setter replaces one value without touching the other.
 */
package com.lorlatix.intelligentlight.domain;

/**
 * 闹钟中关联灯的设备的mac地址
 */
public class AlarmDialogEvent {

    private String deviceMac;
    private boolean isChecked;

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
