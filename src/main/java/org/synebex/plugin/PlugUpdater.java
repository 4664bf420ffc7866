/*
 * Checks the server for a newer version of one installed bundle and, through CheckVersionListener,
 * installs it with its own PlugInstaller. compareVersion decides whether an offered version counts
 * as newer.
 */
package org.synebex.plugin;

import com.zenlavia.trust.common.data.InstallProperties;
import com.zenlavia.trust.common.listeners.OnUpdataListener;
import com.zenlavia.trust.net.CheckVersionCmd;
import com.zenlavia.trust.net.requests.CheckVersionRequest;

import java.util.HashMap;
import java.util.Map;

import org.osgi.framework.Bundle;

public class PlugUpdater {
    PlugInstaller installHelper = new PlugInstaller();

    public void checkUpdate(Bundle bundle, InstallProperties installProperties, OnUpdataListener onUpdateListener) {
        CheckVersionCmd checkVersionCmd = new CheckVersionCmd();
        Map<String, String> plugsVersion = new HashMap<>();
        String plugId = bundle.getHeaders().get("plug_id");
        String version = String.valueOf(bundle.getVersion());
        plugsVersion.put(plugId, version);
        // The request holds a single entry keyed by the bundle's plug_id header, and asks for
        // diff, icon, info and parameter data in the answer.
        CheckVersionRequest request = new CheckVersionRequest(plugsVersion);
        request.setNeed_diff(true);
        request.setNeed_icon(true);
        request.setNeed_info(true);
        request.setNeed_para(true);
        checkVersionCmd.checkPlugVersion(request, new CheckVersionListener(this, onUpdateListener, bundle, installProperties));

    }

    public void checkUpdate(Bundle bundle, OnUpdataListener onUpdateListener) {
        InstallProperties properties = new InstallProperties();
        checkUpdate(bundle, properties, onUpdateListener);
    }

    /**
     * Compares dot-separated segments left to right; within a segment the longer text wins and
     * equal lengths compare as strings, which orders plain digits without leading zeros
     * numerically. Example: 1.10 against 1.9 gives true by length; 1.2.1 against 1.2 gives true by
     * having more segments; equal versions give false. Either argument null throws.
     */
    public boolean compareVersion(String newVersion, String oldVersion) throws Exception {
        if(newVersion != null && oldVersion != null) {
            String[] newVersions = newVersion.split("\\.");
            String[] oldVersions = oldVersion.split("\\.");

            for(int i = 0; i < Math.min(newVersions.length, oldVersions.length); ++i) {
                if(newVersions[i].length() > oldVersions[i].length()) {
                    return true;
                }

                if(newVersions[i].length() < oldVersions[i].length()) {
                    return false;
                }

                if(!newVersions[i].equals(oldVersions[i])) {
                    return newVersions[i].compareTo(oldVersions[i]) > 0;
                }
            }

            return newVersions.length > oldVersions.length;
        } else {
            throw new Exception("compareVersion error:illegal params.");
        }
    }
}
