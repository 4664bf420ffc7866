/*
 * Common stored columns for every device table. Each concrete subclass adds a @Table name and its
 * own columns, and id comes from EntityBase. Subclasses read deviceState in their own way, such as
 * a percent for curtains or one bit per channel for switches.
 */
package com.lorlatix.intelligentlight.mode;

import org.xutils.db.annotation.Column;

/**
 * Fields every device row shares. deviceMac is the upper-case hex MAC (ByteUtils.bytesToHexString);
 * parentMac is the MAC of the gateway or Wi-Fi module that carries the device.
 */
public abstract class EFDevice extends EntityBase implements Cloneable {
    private static final long serialVersionUID = 1L;

    @Column(name = "deviceMac")
    private String deviceMac;
    @Column(name = "parentMac")
    private String parentMac;
    /**
     * Numeric type code, such as 1 for a ZigBee lamp or 7 for curtains, as the subclass comments
     * list them.
     */
    @Column(name = "deviceType")
    private int deviceType;
    @Column(name = "deviceState")
    private int deviceState;
    /**
     * Holds the id of the EFScene the device belongs to.
     */
    @Column(name = "sceneId")
    private int sceneId;
    @Column(name = "deviceName")
    private String deviceName;

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public String getParentMac() {
        return parentMac;
    }

    public void setParentMac(String parentMac) {
        this.parentMac = parentMac;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getDeviceState() {
        return deviceState;
    }

    public void setDeviceState(int deviceState) {
        this.deviceState = deviceState;
    }

    public int getSceneId() {
        return sceneId;
    }

    public void setSceneId(int sceneId) {
        this.sceneId = sceneId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
