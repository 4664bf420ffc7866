/*
 * Callback pair for CheckVersionCmd, which posts exactly one of the two for each reply it handles.
 */
package com.zenlavia.trust.net.listeners;

import com.zenlavia.trust.data.PlugInfo;

import java.util.List;

/**
 * Result of a version check, on the main thread: the plugs with a newer version (an empty list
 * when there is none), or the failure message.
 */
public interface OnCheckVersionListener {
    void onSuccess(List<PlugInfo> plugInfos);

    void onFailure(String message);
}
