/*
 * Callback reporting a boolean outcome together with the ControlDevice it concerns.
 */
package com.lorlatix.intelligentlight.callback;

import com.lorlatix.intelligentlight.mode.ControlDevice;

public interface IDeviceConnectCallback {


    void connectCallback(boolean b, ControlDevice controlDevice);
}
