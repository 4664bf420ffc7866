/*
 * Relays events from an update's install to the OnUpdataListener held by the CheckVersionListener:
 * download progress and failure pass on unchanged, and install success or failure becomes update
 * success or failure with the same code, PlugInfo and message.
 */
package org.synebex.plugin;

import com.zenlavia.trust.common.listeners.OnInstallListener;
import com.zenlavia.trust.data.PlugInfo;

import org.osgi.framework.Bundle;

class UpdateInstallListener implements OnInstallListener {
    final CheckVersionListener checkListener;

    UpdateInstallListener(CheckVersionListener checkListener) {
        this.checkListener = checkListener;
    }

    @Override
    public void onDownloadFailure(String s) {
        this.checkListener.updateListener.onDownloadFailure(s);
    }

    @Override
    public void onDownloadProgress(String url, String filePath, long downSize, long totalSize, PlugInfo plugInfo) {
        // Arguments keep the same order they arrive in.
        this.checkListener.updateListener.onDownloadProgress(url, filePath, downSize, totalSize, plugInfo);
    }

    @Override
    public void onInstallFailuer(int resultCode, PlugInfo plugInfo, String s) {
        this.checkListener.updateListener.onUpdataFailuer(resultCode, plugInfo, s);
    }

    @Override
    public void onInstallSuccess(Bundle bundle, PlugInfo plugInfo) {
        this.checkListener.updateListener.onUpdataSuccess(bundle, plugInfo);
    }
}
