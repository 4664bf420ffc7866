/*
 * Serializable holder for one device entry in a linkage, bundling its ControlDevice, type, MAC,
 * name, the isChecked and isSelect flags, a pid, a linkage mode and a parent MAC. The six-argument
 * constructor leaves pid and parentMac null and linkageMode 0. The nine-argument constructor sets
 * every field. The accessors do no validation.
 */
package com.lorlatix.intelligentlight.mode;

import java.io.Serializable;

public class LinkageControl implements Serializable{
    /**
     * Not transient, so when set, ControlDevice must itself be serializable or writing this object
     * fails.
     */
    private ControlDevice controlDevice;
    private int deviceType;
    private String deviceMac;
    private String deviceName;
    /**
     * The true default never survives construction, since both constructors assign isChecked from
     * their argument.
     */
    private boolean isChecked=true;
    private boolean isSelect;
    /**
     * Kept and handed out as the same array reference, so changing the array returned by getPid
     * also changes this object's pid.
     */
    private byte[] pid;
    private int linkageMode;
    private String parentMac;


    /**
     * Leaves pid, linkageMode and parentMac at their defaults; use the setters or the longer
     * constructor to fill them.
     */
    public LinkageControl(ControlDevice controlDevice, boolean isSelect, int deviceType, String deviceMac, String deviceName, boolean isChecked) {
        this.controlDevice = controlDevice;
        this.isSelect = isSelect;
        this.deviceType = deviceType;
        this.deviceMac = deviceMac;
        this.deviceName = deviceName;
        this.isChecked = isChecked;
    }

    public LinkageControl(ControlDevice controlDevice, boolean isSelect, int deviceType, String deviceMac, String deviceName, boolean isChecked, byte[] pid, int linkageMode, String parentMac) {
        this.controlDevice = controlDevice;
        this.isSelect = isSelect;
        this.deviceType = deviceType;
        this.deviceMac = deviceMac;
        this.deviceName = deviceName;
        this.isChecked = isChecked;
        this.pid = pid;
        this.linkageMode = linkageMode;
        this.parentMac = parentMac;
    }

    public String getParentMac() {
        return parentMac;
    }

    public void setParentMac(String parentMac) {
        this.parentMac = parentMac;
    }

    public int getLinkageMode() {
        return linkageMode;
    }

    public void setLinkageMode(int linkageMode) {
        this.linkageMode = linkageMode;
    }

    public byte[] getPid() {
        return pid;
    }

    public void setPid(byte[] pid) {
        this.pid = pid;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setControlDevice(ControlDevice controlDevice) {
        this.controlDevice = controlDevice;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public ControlDevice getControlDevice() {
        return controlDevice;
    }

    public boolean isSelect(){
        return isSelect;
    }
}
