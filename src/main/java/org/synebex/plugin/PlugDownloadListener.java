/*
 * Carries a plug through download and then install: progress and download failure go straight to
 * the OnInstallListener, and a finished download is installed as a bundle file from its saved
 * path. The final result reaches InstallResultReporter, which is given the download URL so it can
 * find the registered download state.
 */
package org.synebex.plugin;

import com.zenlavia.trust.PlugManager;
import com.zenlavia.trust.common.data.InstallProperties;
import com.zenlavia.trust.common.listeners.OnInstallListener;
import com.zenlavia.trust.data.PlugInfo;
import com.zenlavia.trust.net.listeners.OnDownloadPlugListener;

import org.zenlavia.Bundle.InstallBundler;
import org.zenlavia.Bundle.InstallInfo;
import org.osgi.framework.BundleContext;

class PlugDownloadListener extends OnDownloadPlugListener {
    final PlugInstaller installer;
    final InstallProperties installProperties;
    final OnInstallListener installListener;
    final PlugInfo plugInfo;
    final String priorVersion;

    PlugDownloadListener(PlugInstaller plugInstaller, InstallProperties installProperties, OnInstallListener installListener, PlugInfo plugInfo, String priorVersion) {
        this.installer = plugInstaller;
        this.installProperties = installProperties;
        this.installListener = installListener;
        this.plugInfo = plugInfo;
        this.priorVersion = priorVersion;
    }

    @Override
    public void onFailure(String s) {
        this.installListener.onDownloadFailure(s);
    }

    @Override
    public void onProgress(int progress, String downedBytes, String total, long bytesWritten, long totalSize) {
        // The parent's progress handling runs first, then the listener gets the byte counts with
        // this plug's info.
        super.onProgress(progress, downedBytes, total, bytesWritten, totalSize);
        this.installListener.onDownloadProgress(downedBytes, total, bytesWritten, totalSize, this.plugInfo);
    }

    @Override
    public void onSuccess(String url, String apkFilePath) {
        try {
            BundleContext bundleContext = PlugManager.getInstance().getBundleContext();
            InstallBundler installBundler = new InstallBundler(bundleContext);
            // Install options come from the caller's InstallProperties, with only the file path
            // added from the download.
            InstallInfo installInfo = this.installProperties.toInstallInfo();
            installInfo.setApkFilePath(apkFilePath);
            installBundler.installBundleFile(installInfo, new InstallResultReporter(this, url));
        } catch (Exception e) {
            // Any exception while starting the install is reported as code 10 with the stack trace
            // as the message.
            this.installer.reportFailure(e, this.installListener);
        }

    }
}
