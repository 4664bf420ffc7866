/*
 * Event with public fields for a device type, a device state and a ControlDevice; the constructor
 * takes type before state, the reverse of the field order.
 */
package com.lorlatix.intelligentlight.domain;

import com.lorlatix.intelligentlight.mode.ControlDevice;

public class LinkageUpdateEvent {
    public int devicestate;
    public int deviceType;
    public ControlDevice device;

    public LinkageUpdateEvent( int deviceType,int devicestate,ControlDevice device) {
        this.devicestate = devicestate;
        this.deviceType = deviceType;
        this.device = device;
    }
}
