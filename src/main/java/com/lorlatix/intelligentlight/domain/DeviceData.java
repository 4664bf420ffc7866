/*
 * Pairs a ControlDevice with a byte array in public fields; the array reference is kept as passed,
 * so later changes by the caller show through.
 */
package com.lorlatix.intelligentlight.domain;

import com.lorlatix.intelligentlight.mode.ControlDevice;

public class DeviceData {
    public ControlDevice device;
    public byte[] bytes;
    public DeviceData(ControlDevice device, byte[] bytes){
        this.device = device;
        this.bytes = bytes;
    }
}
