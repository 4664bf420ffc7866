/*
 * Adapts the bundle installer's callback for an asset install to an OnInstallListener, turning the
 * raw result into the listener's code and message through PlugInstaller.
 */
package org.synebex.plugin;

import com.zenlavia.trust.common.listeners.OnInstallListener;

import org.zenlavia.Bundle.installCallback;
import org.osgi.framework.Bundle;

class AssetInstallCallback implements installCallback {
    final PlugInstaller installer;
    final OnInstallListener installListener;

    AssetInstallCallback(PlugInstaller installer, OnInstallListener installListener) {
        this.installer = installer;
        this.installListener = installListener;
    }

    @Override
    public void callback(int result, Bundle bundle) {
        // results 5 and 7 signal a successful install
        if(result != 7 && result != 5) {
            // An asset install has no PlugInfo, so null is passed; for example result 4 becomes
            // code 10 with "unknow error".
            this.installListener.onInstallFailuer(this.installer.mapInstallResult(result), null, this.installer.getInstallErrorMessage(result));
        } else {
            this.installListener.onInstallSuccess(bundle, null);
        }

    }
}
