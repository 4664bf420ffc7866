/*
 * Posts a download report and does not wait for an answer. SendDownloadInfoListener receives the
 * reply and is given only this command.
 */
package com.zenlavia.trust.net;

import com.lorlatix.intelligentlight.Config;
import com.zenlavia.trust.net.requests.SendDownloadInfoRequest;

/**
 * Reports a download or install result to the server; the reply is not used.
 */
public class SendDownloadInfoCmd extends BaseCmd {
    private static final String URL = "https://api.vendor.example/trust/v1/plugin/download_info.json";

    public SendDownloadInfoCmd() {
        super();
    }

    /**
     * Returns at once; nothing is reported back to the caller.
     */
    public void sendDownladInfo(SendDownloadInfoRequest request) {
        firePostCommand(Config.url(URL), request, new SendDownloadInfoListener(this));
    }
}
