/*
 * Event pairing a LinkageControl with an int position. Both are set in the constructor and either
 * can be replaced through its setter; nothing here ties the position to any list, so the receiver
 * decides what it indexes.
 */
package com.lorlatix.intelligentlight.domain;

import com.lorlatix.intelligentlight.mode.LinkageControl;

public class SelectDeviceEvent {
    private LinkageControl linkageControl;
    private int position;

    public SelectDeviceEvent(LinkageControl linkageControl, int position) {
        this.linkageControl = linkageControl;
        this.position = position;

    }

    public LinkageControl getLinkageControl() {
        return linkageControl;
    }

    public void setLinkageControl(LinkageControl linkageControl) {
        this.linkageControl = linkageControl;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
