/* Stand-in for the camera SDK (com.jwkj, com.p2p.core), which no registry serves: a camera is a device, so
 * this plain stand-in keeps the camera account and the user's cameras on the phone (SharedPreferences) and
 * opens a camera in a simple screen. It sends nothing anywhere.
 * The camera session needs no start here: p2pInit does nothing. */
package com.p2p.core;

import android.content.Context;

import com.jwkj.P2PListener;
import com.jwkj.SettingListener;

public class P2PHandler {
    private static final P2PHandler INSTANCE = new P2PHandler();

    public static P2PHandler getInstance() {
        return INSTANCE;
    }

    public void p2pInit(Context context, P2PListener p2pListener, SettingListener settingListener) {
    }
}
