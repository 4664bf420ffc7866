/*
 * Entity that xUtils maps to the HongWaiDevice table, holding a device's MAC, name, MID and type
 * columns through plain getters and setters.
 */
package com.lorlatix.intelligentlight.mode;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "HongWaiDevice")
public class HongWaiDevice extends EntityBase {
	@Column(name = "DeviceMac")
	private String macDevice;
	@Column(name = "DeviceName")
	private String deviceName;
	@Column(name = "MID")
	private int mID;
	@Column(name = "type")
	private int type;

	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getMacDevice() {
		return macDevice;
	}

	public void setMacDevice(String macDevice) {
		this.macDevice = macDevice;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public int getmID() {
		return mID;
	}

	public void setmID(int mID) {
		this.mID = mID;
	}

	/**
	 * Returns 0 for any argument, so a sort treats every instance as equal to every other.
	 */
	@Override
	public int compareTo(Object another) {
		return 0;
	}

}
