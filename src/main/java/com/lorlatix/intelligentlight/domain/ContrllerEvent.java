/*
 * Event pairing a DragGridView with a position in it; both are stored as given and can be replaced
 * through setters, so a receiver sees the values last set.
 */
package com.lorlatix.intelligentlight.domain;

import com.lorlatix.intelligentlight.ui.widget.DragGridView;

public class ContrllerEvent {
    private DragGridView mMDevices;
    /**
     * Stored as passed in; no range check against the grid's items is made here.
     */
    private int mPosition;

    public ContrllerEvent(DragGridView mDevices, int position) {
        mMDevices = mDevices;
        mPosition = position;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    public int getPosition() {
        return mPosition;
    }

    public DragGridView getMDevices() {
        return mMDevices;
    }

    public void setMDevices(DragGridView MDevices) {
        mMDevices = MDevices;
    }
}
