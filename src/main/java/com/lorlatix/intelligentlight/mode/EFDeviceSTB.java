/*
 * Set-top box record for the xUtils table EFDeviceSTB that holds control state as ints beside a
 * firmware version string. Unlike the other models here, it overrides neither compareTo nor clone,
 * so it keeps whatever EFDevice defines for both.
 */
package com.lorlatix.intelligentlight.mode;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "EFDeviceSTB")
public class EFDeviceSTB extends EFDevice{
    /**
     * Intended values for on/off int fields such as toggleState. No setter checks against them, so
     * any int is accepted.
     */
    public static final int STATE_ON = 0x1;
    public static final int STATE_OFF = 0x0;

    /**
     * The only field in this class with an explicit column name annotation.
     */
    @Column(name = "firmwareVersion")
    private String firmwareVersion;

    private int controlcode;

    private int Capslock;

    private int toggleState;

    private int isSilence;

    private int isMouseMode;

    /**
     * Starts at 1 rather than 0, so a new instance reports speed 1 until setSpeed is called.
     */
    private int speed = 1;

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getControlcode() {
        return controlcode;
    }
    public void setControlcode(int controlcode) {
        this.controlcode = controlcode;
    }
    public int getCapslock() {
        return Capslock;
    }
    public void setCapslock(int capslock) {
        Capslock = capslock;
    }
    public int getToggleState() {
        return toggleState;
    }
    public void setToggleState(int toggleState) {
        this.toggleState = toggleState;
    }
    public int getIsSilence() {
        return isSilence;
    }
    public void setIsSilence(int isSilence) {
        this.isSilence = isSilence;
    }
    public int getIsMouseMode() {
        return isMouseMode;
    }

    public void setIsMouseMode(int isMouseMode) {
        this.isMouseMode = isMouseMode;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }


}
