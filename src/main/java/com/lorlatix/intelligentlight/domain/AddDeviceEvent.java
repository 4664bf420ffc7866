/*
 * Event carrying a list of ControlDevice entries; the getter returns the same list reference that
 * was passed to the constructor.
 */
package com.lorlatix.intelligentlight.domain;

import com.lorlatix.intelligentlight.mode.ControlDevice;

import java.util.ArrayList;

public class AddDeviceEvent {
    private ArrayList<ControlDevice> mList;

    public AddDeviceEvent( ArrayList<ControlDevice> mList) {
        this.mList = mList;
    }

    public ArrayList<ControlDevice> getmList() {
        return mList;
    }
}
