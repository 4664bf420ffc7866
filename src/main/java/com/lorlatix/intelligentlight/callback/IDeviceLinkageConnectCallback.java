/*
 * Same shape as the device connect callback, but passing a LinkageControl instead.
 */
package com.lorlatix.intelligentlight.callback;

import com.lorlatix.intelligentlight.mode.LinkageControl;

public interface IDeviceLinkageConnectCallback {

    void connectCallback(boolean b, LinkageControl linkageControl);
}
