/*
 * Base for API commands. firePostCommand sends a POST through a new APURLContHttpClient on each
 * call and stores it in httpClient.
 */
package com.zenlavia.trust.net;

import android.os.Handler;
import android.os.Looper;

public class BaseCmd {
    protected APHttpClient httpClient;
    protected Handler mHandler;

    public BaseCmd() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    protected void firePostCommand(String url, APHttpRequest request, APHttpListener listener) {
        try {

            httpClient = new APURLContHttpClient();
            httpClient.doPost(url, request, listener);

        } catch (Exception e) {
            // Exceptions here are only printed, and the listener gets no callback.
            e.printStackTrace();
        }
    }

}
