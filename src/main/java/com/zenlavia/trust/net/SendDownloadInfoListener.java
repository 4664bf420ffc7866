/*
 * Completion listener for the download reports sent by SendDownloadInfoCmd. Both callbacks are
 * empty, so the result of a report is not acted on, whether it succeeds or fails.
 */
package com.zenlavia.trust.net;

class SendDownloadInfoListener extends APSimpleHttpListener {
    final SendDownloadInfoCmd cmd;

    SendDownloadInfoListener(SendDownloadInfoCmd sendDownloadInfoCmd) {
        this.cmd = sendDownloadInfoCmd;
    }

    @Override
    public void onFailure(int responseCode, APSimpleHttpResponse response, String msg) {
    }

    @Override
    public void onSuccess(int responseCode, APSimpleHttpResponse response, String msg) {
    }
}
