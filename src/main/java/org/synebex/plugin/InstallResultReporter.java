/*
 * Completes a downloaded plug install: tells the caller's OnInstallListener the result and reports
 * it to the server through SendDownloadInfoCmd, using the download state registered for the file's
 * URL. The report carries SUCCESS or FAIL, FAIL also carrying error code install_failed, and the
 * listener receives a code and message mapped by PlugInstaller.
 */
package org.synebex.plugin;

import com.zenlavia.trust.data.PlugDownloadState;
import com.zenlavia.trust.net.SendDownloadInfoCmd;
import com.zenlavia.trust.net.requests.SendDownloadInfoRequest;

import org.zenlavia.Bundle.installCallback;
import org.osgi.framework.Bundle;

class InstallResultReporter implements installCallback {
    final PlugDownloadListener downloadListener;
    final String url;

    InstallResultReporter(PlugDownloadListener downloadListener, String url) {
        this.downloadListener = downloadListener;
        this.url = url;
    }

    @Override
    public void callback(int result, Bundle bundle) {
        // Expects a state registered under this url, since its plug id, version, md5 and size fill
        // the report.
        PlugDownloadState downloadState = DownloadStateRegistry.getInstance().findByUrl(this.url);
        SendDownloadInfoCmd sendDownloadInfoCmd = new SendDownloadInfoCmd();
        SendDownloadInfoRequest request;
        // results 5 and 7 signal a successful install
        if(result != 5 && result != 7) {
            request = new SendDownloadInfoRequest(downloadState.getPulgId(), downloadState.getVersion(), "FAIL");
            request.setError_code("install_failed");
            this.downloadListener.installListener.onInstallFailuer(this.downloadListener.installer.mapInstallResult(result), this.downloadListener.plugInfo, this.downloadListener.installer.getInstallErrorMessage(result));
        } else {
            request = new SendDownloadInfoRequest(downloadState.getPulgId(), downloadState.getVersion(), "SUCCESS");
            this.downloadListener.installListener.onInstallSuccess(bundle, this.downloadListener.plugInfo);
        }

        // These fields are sent for both outcomes; the prior version comes from the installer's
        // scan of installed bundles.
        request.setMd5(downloadState.getMd5());
        request.setFile_size(downloadState.getTotalByte());
        request.setPrior_version(this.downloadListener.priorVersion);
        sendDownloadInfoCmd.sendDownladInfo(request);
    }
}
