/*
 * Holds a list of ControlDevice entries and a list of MAC address strings, through plain getters
 * and setters that store the given lists by reference.
 */
package com.lorlatix.intelligentlight.mode;

import java.util.List;

public class TeleControl_model {
	private List<ControlDevice> mDevicesList;
	private List<String> mMacList;

	public List<ControlDevice> getmDevicesList() {
		return mDevicesList;
	}

	public void setmDevicesList(List<ControlDevice> mDevicesList) {
		this.mDevicesList = mDevicesList;
	}

	public List<String> getmMacList() {
		return mMacList;
	}

	public void setmMacList(List<String> mMacList) {
		this.mMacList = mMacList;
	}
}
