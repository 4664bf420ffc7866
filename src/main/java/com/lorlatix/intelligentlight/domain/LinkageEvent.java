/*
 * Event bundling a list of ControlDevice entries with a mode name. Both are fixed at construction
 * with no setters, though the list is returned by reference, so a receiver can still change its
 * contents.
 */
package com.lorlatix.intelligentlight.domain;

import com.lorlatix.intelligentlight.mode.ControlDevice;

import java.util.ArrayList;

/**
 * 联动
 */

public class LinkageEvent {

    private ArrayList<ControlDevice> controlDevicesList;
    private String modeName;

    public LinkageEvent(ArrayList<ControlDevice> controlDevicesList,String modeName) {
        this.controlDevicesList = controlDevicesList;
        this.modeName=modeName;
    }

    public ArrayList<ControlDevice> getControlDevicesList() {
        return controlDevicesList;
    }
    public String getModeName(){
        return modeName;
    }
}
