/* Stand-in for the camera SDK (com.jwkj, com.p2p.core), which no registry serves: a camera is a device, so
 * this plain stand-in keeps the camera account and the user's cameras on the phone (SharedPreferences) and
 * opens a camera in a simple screen. It sends nothing anywhere.
 * The SDK's global state: the logged-in account's id. */
package com.jwkj.global;

public class NpcCommon {
    public static String mThreeNum;
}
