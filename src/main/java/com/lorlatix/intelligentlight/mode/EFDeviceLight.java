/*
 * Lamp row that adds a firmwareVersion column to EFDevice. It keeps unannotated fields for colour,
 * mode, brightness, last colour and colour device type. xUtils does not write these to the table,
 * so they read as defaults after a load.
 */
package com.lorlatix.intelligentlight.mode;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A lamp: ZigBee (type 1), old Wi-Fi (5) or LeXin Wi-Fi (23). Only the state columns are stored;
 * colour, mode and brightness come from the device each time.
 */
@Table(name = "EFDeviceLight")
public class EFDeviceLight extends EFDevice implements Cloneable {
    private static final long serialVersionUID = 1L;

    @Column(name = "firmwareVersion")
    private String firmwareVersion;

    private byte[] colorRGB;
    private int mode;
    private int luminance;
    private int lastColor;
    private int colorDeviceType;

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public byte[] getColorRGB() {
        return colorRGB;
    }

    /**
     * The array is kept as given, not copied, so later changes by the caller show through.
     */
    public void setColorRGB(byte[] colorRGB) {
        this.colorRGB = colorRGB;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getLuminance() {
        return luminance;
    }

    public void setLuminance(int luminance) {
        this.luminance = luminance;
    }

    public int getLastColor() {
        return lastColor;
    }

    public void setLastColor(int lastColor) {
        this.lastColor = lastColor;
    }

    public int getColorDeviceType() {
        return colorDeviceType;
    }

    public void setColorDeviceType(int colorDeviceType) {
        this.colorDeviceType = colorDeviceType;
    }

    /**
     * The copy is shallow: colorRGB is the same array in both objects, so writing into it changes
     * both.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
