/*
 * Power strip timer that reuses the EFTimer body and appends the socket byte, both for adding and
 * for deleting a timer.
 */
package com.lorlatix.intelligentlight.mode;

import com.lorlatix.intelligentlight.utils.ByteUtils;

/**
 * Timer for a power strip; controlType is the socket it drives (1 to 4, 5 the USB port).
 */
public class EFPowerStripTimer extends EFTimer {
    private static final long serialVersionUID = 1L;

    /**
     * Defaults to the first socket, so a timer made without a choice drives socket 1.
     */
    private int controlType = 1;

    public int getControlType() {
        return controlType;
    }

    public void setControlType(int controlType) {
        this.controlType = controlType;
    }

    /** The common timer body followed by the socket byte. */
    @Override
    public byte[] getTimerData() {
        return ByteUtils.appendAuto(super.getTimerData(), new byte[]{(byte) controlType});
    }

    /** Delete body of the old strip: the timer body without its count byte, whose place the slot the caller sends takes. */
    public byte[] getDeleteTimerData() {
        // Built from getTimerData, so the socket byte is kept at the end.
        byte[] data = getTimerData();
        return ByteUtils.arrayCopyBytes(data, 1, data.length - 1);
    }
}
