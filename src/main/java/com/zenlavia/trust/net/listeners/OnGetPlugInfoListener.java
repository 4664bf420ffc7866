/*
 * Three outcomes of a plug-list request: the plugs found, no data, or a failure message.
 */
package com.zenlavia.trust.net.listeners;

import com.zenlavia.trust.data.PlugInfo;

import java.util.List;

/**
 * Result of asking the plug list, on the main thread.
 */
public interface OnGetPlugInfoListener {
    void onFoundData(List<PlugInfo> plugInfos);

    void onNoneData();

    void onFailure(String message);
}
