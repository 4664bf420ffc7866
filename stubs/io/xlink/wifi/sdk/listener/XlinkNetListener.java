/* Stand-in for the xlink Wi-Fi SDK (io.xlink.wifi.sdk), which no registry serves: the app-wide listener
 * (App implements it). XlinkAgent calls it on the main thread. */
package io.xlink.wifi.sdk.listener;

import io.xlink.wifi.sdk.XDevice;
import io.xlink.wifi.sdk.bean.DataPoint;
import io.xlink.wifi.sdk.bean.EventNotify;

import java.util.List;

public interface XlinkNetListener {
    void onStart(int code);

    void onLogin(int code);

    void onLocalDisconnect(int code);

    void onDisconnect(int code);

    void onRecvPipeData(short pipeId, XDevice device, byte[] data);

    void onRecvPipeSyncData(short pipeId, XDevice device, byte[] data);

    void onDeviceStateChanged(XDevice device, int state);

    void onDataPointUpdate(XDevice device, List<DataPoint> dataPoints, int type);

    void onEventNotify(EventNotify eventNotify);
}
