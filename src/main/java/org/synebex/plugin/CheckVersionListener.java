/*
 * Receives the server's version-check answer for one bundle and, when a newer version is offered,
 * installs it through the updater's PlugInstaller, with UpdateInstallListener relaying the outcome
 * as update events. Failures reach the OnUpdataListener with codes: 1 for a failed check, 11 for
 * an empty answer, 12 when the installed version is already current, 10 for an exception while
 * comparing.
 */
package org.synebex.plugin;

import com.zenlavia.trust.common.data.InstallProperties;
import com.zenlavia.trust.common.listeners.OnUpdataListener;
import com.zenlavia.trust.data.PlugInfo;
import com.zenlavia.trust.net.listeners.OnCheckVersionListener;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

import org.osgi.framework.Bundle;

class CheckVersionListener implements OnCheckVersionListener {
    final PlugUpdater updater;
    final OnUpdataListener updateListener;
    final Bundle bundle;
    final InstallProperties installProperties;

    CheckVersionListener(PlugUpdater plugUpdater, OnUpdataListener updateListener, Bundle bundle, InstallProperties installProperties) {
        this.updater = plugUpdater;
        this.updateListener = updateListener;
        this.bundle = bundle;
        this.installProperties = installProperties;
    }

    @Override
    public void onFailure(String s) {
        this.updateListener.onUpdataFailuer(1, null, "check version info fail:" + s);
    }

    @Override
    public void onSuccess(List<PlugInfo> plugInfos) {
        // Only the first PlugInfo is used; later entries are ignored.
        if(plugInfos.size() <= 0) {
            this.updateListener.onUpdataFailuer(11, null, "newer version no fond");
        } else {
            try {
                // The offered version is compared with the bundle's version text; compareVersion
                // is true only when strictly newer, so an equal version reports code 12 together
                // with the offered PlugInfo.
                if(!this.updater.compareVersion(plugInfos.get(0).getVersion(), String.valueOf(this.bundle.getVersion()))) {
                    this.updateListener.onUpdataFailuer(12, plugInfos.get(0), "version is up-to-date");
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                StringWriter stringWriter = new StringWriter();
                e.printStackTrace(new PrintWriter(stringWriter));
                this.updateListener.onUpdataFailuer(10, null, stringWriter.toString());
            }

            this.updater.installHelper.install(plugInfos.get(0), this.installProperties, new UpdateInstallListener(this));
        }

    }
}
