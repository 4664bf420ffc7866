/*
 * Passes a changed ControlDevice to observers; as a SceneSubject it also inherits sceneNameChanege
 * for scene names.
 */
package com.lorlatix.intelligentlight.observer;

import com.lorlatix.intelligentlight.mode.ControlDevice;

/**
 * 接收连接设备
 */
public class ConnectSubject extends SceneSubject {
    public void connectDeviceChange(ControlDevice device) {
        notifyObservers(device);
    }
}
