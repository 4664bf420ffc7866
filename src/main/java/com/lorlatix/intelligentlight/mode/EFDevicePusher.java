/*
 * Pusher row with a direction column. Every command helper forwards to EFDeviceCurtains, so both
 * motors get byte-identical payloads, and a change to a curtain command also changes the pusher's.
 */
package com.lorlatix.intelligentlight.mode;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A ZigBee window pusher (type 18). It takes the curtain commands (speed is shared, see
 * EFDeviceCurtains.getSpeedBytes) and adds pause.
 */
@Table(name = "EFDevicePusher")
public class EFDevicePusher extends EFDevice implements Cloneable {
    private static final long serialVersionUID = 1L;

    /** 0 normal, 1 reversed. */
    @Column(name = "direction")
    private int direction;

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public static byte[] queryLocation() {
        return EFDeviceCurtains.queryLocation();
    }

    public static byte[] getWholeOpenBytes() {
        return EFDeviceCurtains.getWholeOpenBytes();
    }

    public static byte[] getWholeCloseBytes() {
        return EFDeviceCurtains.getWholeCloseBytes();
    }

    /**
     * Uses the same low-byte cast as the curtain version, so a percent from 0 to 100 passes
     * unchanged.
     */
    public static byte[] getLocOpenBytes(int location) {
        return EFDeviceCurtains.getLocOpenBytes(location);
    }

    public static byte[] getDirectionBytes(int direction) {
        return EFDeviceCurtains.getDirectionBytes(direction);
    }

    /**
     * Built here rather than in EFDeviceCurtains: {0x01, 0x0C}, the move kind with the pause
     * value.
     */
    public static byte[] getPauseBytes() {
        return new byte[]{EFDeviceCurtains.KIND_MOVE, EFDeviceCurtains.MOVE_PAUSE};
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
