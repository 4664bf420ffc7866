/*
 * Carries a tapped linkage tile's control, its position in the list and whether the tap adds a
 * linkage, all fixed at construction.
 */
package com.lorlatix.intelligentlight.domain;

import com.lorlatix.intelligentlight.mode.LinkageControl;

/**
 * Posted when a device tile of the linkage editor is tapped.
 */
public class AddLinkageEvent {
    private final LinkageControl linkageControl;
    private final int position;
    /**
     * Read through isAddLinkage; the event has no setters, so a subscriber cannot change it.
     */
    private final boolean addLinkage;

    public AddLinkageEvent(LinkageControl linkageControl, int position, boolean addLinkage) {
        this.linkageControl = linkageControl;
        this.position = position;
        this.addLinkage = addLinkage;
    }

    public LinkageControl getLinkageControl() {
        return linkageControl;
    }

    public int getPosition() {
        return position;
    }

    public boolean isAddLinkage() {
        return addLinkage;
    }
}
