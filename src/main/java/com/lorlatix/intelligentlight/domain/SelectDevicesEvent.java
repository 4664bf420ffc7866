/*
 * Event wrapping one list of ControlDevice entries; the final field keeps the reference fixed,
 * though the returned list itself stays mutable.
 */
package com.lorlatix.intelligentlight.domain;

import com.lorlatix.intelligentlight.mode.ControlDevice;

import java.util.ArrayList;

public class SelectDevicesEvent {
    private final ArrayList<ControlDevice> controlDevices;

    public SelectDevicesEvent(ArrayList<ControlDevice> controlDevices) {
        this.controlDevices = controlDevices;
    }

    public ArrayList<ControlDevice> getControlDevices() {
        return controlDevices;
    }
}
