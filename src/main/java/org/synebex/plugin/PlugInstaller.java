/*
 * Installs plug bundles into the framework's OSGi BundleContext, either by download or from app
 * assets, and turns raw installer results into listener codes and messages. install first scans
 * installed bundles: a bundle with the same plug_id and version ends the call with success and no
 * download; otherwise a download starts and PlugDownloadListener carries it on to install. Asset
 * installs go straight to the bundle installer with AssetInstallCallback. Setup exceptions are
 * reported as code 10 with the stack trace text.
 */
package org.synebex.plugin;

import android.content.Context;

import com.zenlavia.trust.PlugManager;
import com.zenlavia.trust.common.data.InstallProperties;
import com.zenlavia.trust.common.listeners.OnInstallListener;
import com.zenlavia.trust.data.PlugInfo;
import com.zenlavia.trust.net.DownloadPlugCmd;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import org.zenlavia.Bundle.InstallBundler;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

public class PlugInstaller {

    /**
     * Passes results 0 to 3, 8 and 9 through unchanged and folds every other value into 10; for
     * example 5 or 7 give 10.
     */
    final int mapInstallResult(int result) {
        int code;
        switch(result) {
            case 0:
                code = 0;
                break;
            case 1:
                code = 1;
                break;
            case 2:
                code = 2;
                break;
            case 3:
                code = 3;
                break;
            case 8:
                code = 8;
                break;
            case 9:
                code = 9;
                break;
            default:
                code = 10;
        }

        return code;
    }

    /**
     * Prints the stack trace and also sends it as the message, with code 10 and no PlugInfo.
     */
    void reportFailure(Exception e, OnInstallListener onInstallListener) {
        e.printStackTrace();
        StringWriter stringWriter = new StringWriter();
        e.printStackTrace(new PrintWriter(stringWriter));
        onInstallListener.onInstallFailuer(10, null, stringWriter.toString());
    }

    /**
     * Message for each raw result; results 4 to 7 and any unlisted value share the unknown-error
     * text.
     */
    String getInstallErrorMessage(int result) {
        String errorMessage;
        switch(result) {
            case 0:
                errorMessage = "no symbolic name";
                break;
            case 1:
                errorMessage = "already installed last version";
                break;
            case 2:
                errorMessage = "version format wrong";
                break;
            case 3:
                errorMessage = "can not install same version";
                break;
            case 4:
            case 5:
            case 6:
            case 7:
            default:
                errorMessage = "unknow error";
                break;
            case 8:
                errorMessage = "plugs in one app should no more then 20";
                break;
            case 9:
                errorMessage = "already install from assets";
        }

        return errorMessage;
    }

    public void install(PlugInfo plugInfo, InstallProperties installProperties, OnInstallListener onInstallListener) {
        // version of the last installed bundle that carries a plug id, reported as the prior version
        String latestVersion = null;

        try {
            BundleContext bundleContext = PlugManager.getInstance().getBundleContext();
            Bundle[] bundles = bundleContext.getBundles();

            // Only bundles with a plug_id header are compared or recorded; a match needs both plug
            // id and version text to equal the requested ones exactly.
            for(Bundle bundle : bundles) {
                String version = String.valueOf(bundle.getVersion());
                String plugId = bundle.getHeaders().get("plug_id");
                LogPrinter.log("plugId:" + plugId);
                LogPrinter.log("version:" + version);
                if(plugId != null && version != null) {
                    if (plugId.equals(plugInfo.getPlug_id()) && version.equals(plugInfo.getVersion())) {
                        onInstallListener.onInstallSuccess(bundle, plugInfo);
                        return;
                    }

                    // Overwritten for each later bundle in getBundles order, so the value need not
                    // belong to this plug: bundles A at 1.0 then B at 2.0 give 2.0 even when
                    // installing A.
                    latestVersion = version;
                }
            }
        } catch (Exception e) {
            this.reportFailure(e, onInstallListener);
        }

        // Reached when no exact match was found; the listener then sees download progress before
        // any install result.
        DownloadPlugCmd downloadPlugCmd = new DownloadPlugCmd();
        downloadPlugCmd.downloadPlug(plugInfo, new PlugDownloadListener(this, installProperties, onInstallListener, plugInfo, latestVersion));
    }

    /**
     * Same as the full install, with default InstallProperties.
     */
    public void install(PlugInfo plugInfo, OnInstallListener onInstallListener) {
        InstallProperties installProperties = new InstallProperties();
        this.install(plugInfo, installProperties, onInstallListener);
    }

    public void installFromAssets(String assetDir, String assetFileName, InstallProperties installProperties, OnInstallListener onInstallListener) {
        try {
            BundleContext bundleContext = PlugManager.getInstance().getBundleContext();
            InstallBundler installBundler = new InstallBundler(bundleContext);
            installBundler.installForAssets(assetDir, assetFileName, installProperties.toInstallInfo(), new AssetInstallCallback(this, onInstallListener));
        } catch (Exception e) {
            this.reportFailure(e, onInstallListener);
        }

    }

    public void installFromAssets(String assetDir, String assetFileName, OnInstallListener onInstallListener) {
        InstallProperties installProperties = new InstallProperties();
        this.installFromAssets(assetDir, assetFileName, installProperties, onInstallListener);
    }

    /**
     * Maps the plug_id header to version text for every bundle; bundles without plug_id share the
     * null key, and a later bundle with the same id replaces an earlier one.
     */
    public Map<String, String> getInstalledVersions(Context context) {
        Map<String, String> plugVersionMap = new HashMap<>();

        BundleContext bundleContext = PlugManager.getInstance().getBundleContext();
        Bundle[] bundles = bundleContext.getBundles();

        for(Bundle bundle : bundles) {
            String version = String.valueOf(bundle.getVersion());
            String plugId = bundle.getHeaders().get("plug_id");
            plugVersionMap.put(plugId, version);
        }

        return plugVersionMap;
    }
}
