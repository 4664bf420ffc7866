/*
 * Posts a plug-list request. GetPlugInfoListener, given this command and the caller's listener,
 * parses the reply and reports it.
 */
package com.zenlavia.trust.net;

import com.lorlatix.intelligentlight.Config;
import com.zenlavia.trust.data.PlugInfo;
import com.zenlavia.trust.net.listeners.OnGetPlugInfoListener;
import com.zenlavia.trust.net.requests.GetPlugInfoRequest;

import java.util.List;

/**
 * Asks the server for the list of plugs.
 */
public class GetPlugInfoCmd extends BaseCmd {
    private static final String URL = "https://api.vendor.example/trust/v1/plugin/info.json";

    public void getPlugInfoList(GetPlugInfoRequest request, OnGetPlugInfoListener listener) {
        firePostCommand(Config.url(URL), request, new GetPlugInfoListener(this, listener));
    }

    /**
     * Declares only the shape of the reply's return_msg: a record count and the list of plugs.
     */
    static class ResponseStructure {
        static class ReturnMsg {
            /**
             * Package-private, so code in this package can read it without the getter.
             */
            int records_number;
            private List<PlugInfo> list;

            public int getRecords_number() {
                return records_number;
            }

            public List<PlugInfo> getList() {
                return list;
            }
        }
    }
}
