/* Stand-in for the camera SDK (com.jwkj, com.p2p.core), which no registry serves: a camera is a device, so
 * this plain stand-in keeps the camera account and the user's cameras on the phone (SharedPreferences) and
 * opens a camera in a simple screen. It sends nothing anywhere.
 * Starts the camera session for the logged-in account (NpcCommon.mThreeNum). */
package com.p2p.core;

import android.content.Context;

import com.jwkj.P2PListener;
import com.jwkj.SettingListener;
import com.jwkj.global.NpcCommon;

public class P2PHandler {
    private static final P2PHandler INSTANCE = new P2PHandler();

    private P2PListener p2pListener;
    private SettingListener settingListener;
    private String account;

    public static P2PHandler getInstance() {
        return INSTANCE;
    }

    public void p2pInit(Context context, P2PListener p2pListener, SettingListener settingListener) {
        this.p2pListener = p2pListener;
        this.settingListener = settingListener;
        this.account = NpcCommon.mThreeNum;
    }
}
