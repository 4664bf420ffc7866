package com.lorlatix.intelligentlight.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class DeviceInfo {
    @Id
    private Long id;

    private String macDress;

    private int deviceType;

    private boolean isLEXIN;

    private int permission;

    private String deviceVersion;

    private String phoneNumber;

    private int colorDeviceType;

    private int toggleState;

    private String deviceIP;

@Generated(hash = 913516861)
public DeviceInfo(Long id, String macDress, int deviceType, boolean isLEXIN,
        int permission, String deviceVersion, String phoneNumber,
        int colorDeviceType, int toggleState, String deviceIP) {
    this.id = id;
    this.macDress = macDress;
    this.deviceType = deviceType;
    this.isLEXIN = isLEXIN;
    this.permission = permission;
    this.deviceVersion = deviceVersion;
    this.phoneNumber = phoneNumber;
    this.colorDeviceType = colorDeviceType;
    this.toggleState = toggleState;
    this.deviceIP = deviceIP;
}

@Generated(hash = 2103684104)
public DeviceInfo() {
}

public Long getId() {
    return this.id;
}

public void setId(Long id) {
    this.id = id;
}

public String getMacDress() {
    return this.macDress;
}

public void setMacDress(String macDress) {
    this.macDress = macDress;
}

public int getDeviceType() {
    return this.deviceType;
}

public void setDeviceType(int deviceType) {
    this.deviceType = deviceType;
}

public boolean getIsLEXIN() {
    return this.isLEXIN;
}

public void setIsLEXIN(boolean isLEXIN) {
    this.isLEXIN = isLEXIN;
}

public int getPermission() {
    return this.permission;
}

public void setPermission(int permission) {
    this.permission = permission;
}

public String getDeviceVersion() {
    return this.deviceVersion;
}

public void setDeviceVersion(String deviceVersion) {
    this.deviceVersion = deviceVersion;
}

public String getPhoneNumber() {
    return this.phoneNumber;
}

public void setPhoneNumber(String phoneNumber) {
    this.phoneNumber = phoneNumber;
}

public int getColorDeviceType() {
    return this.colorDeviceType;
}

public void setColorDeviceType(int colorDeviceType) {
    this.colorDeviceType = colorDeviceType;
}

public int getToggleState() {
    return this.toggleState;
}

public void setToggleState(int toggleState) {
    this.toggleState = toggleState;
}

public String getDeviceIP() {
    return this.deviceIP;
}

public void setDeviceIP(String deviceIP) {
    this.deviceIP = deviceIP;
}

}
