/*
 * Outlet and power strip row that adds firmwareVersion and lock columns to EFDevice. limits and
 * position have no @Column and live only in memory, so a row loaded from the table has them at 0.
 */
package com.lorlatix.intelligentlight.mode;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * An outlet or power strip: ZigBee outlet (2), Wi-Fi outlets (4, 25, 30), power strips (9, 24).
 * For a strip, deviceState holds one bit per socket and position the socket last switched.
 */
@Table(name = "EFDeviceOutlet")
public class EFDeviceOutlet extends EFDevice implements Cloneable {
    private static final long serialVersionUID = 1L;

    @Column(name = "firmwareVersion")
    private String firmwareVersion;
    @Column(name = "lock")
    private int lock;

    /**
     * Not persisted; it stays 0 until a caller sets it.
     */
    private int limits;
    private int position;

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public int getLock() {
        return lock;
    }

    public void setLock(int lock) {
        this.lock = lock;
    }

    /** Permission the device reported for this phone (0/1 none, 2 full). */
    public int getLimits() {
        return limits;
    }

    public void setLimits(int limits) {
        this.limits = limits;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Shallow Object.clone; all fields are primitives or strings, so the copy is independent.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
