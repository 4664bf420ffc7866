package com.zenlavia.trust.net;

import com.zenlavia.trust.net.requests.SendDownloadInfoRequest;

import org.synebex.plugin.NetworkSettings;

/**
 * Reports a download or install result to the server; the reply is not used.
 */
public class SendDownloadInfoCmd extends BaseCmd {
    private static final String URL = "https://api.vendor.example/trust/v1/plugin/download_info.json";

    public SendDownloadInfoCmd() {
        super();
    }

    public void sendDownladInfo(SendDownloadInfoRequest request) {
        firePostCommand(NetworkSettings.getInstance().url(URL), request, new SendDownloadInfoListener(this));
    }
}
