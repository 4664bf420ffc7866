/*
 * Posts an extra-parameter request and hands the reply to GetExtParaListener, together with this
 * command and the caller's listener.
 */
package com.zenlavia.trust.net;

import com.lorlatix.intelligentlight.Config;
import com.zenlavia.trust.net.listeners.OnGetExtParaListener;
import com.zenlavia.trust.net.requests.GetExtParasRequest;

import java.util.Map;

/**
 * Asks the server for a plug's extra parameters.
 */
public class GetExtParaCmd extends BaseCmd {
    private static final String URL = "https://api.vendor.example/trust/v1/plugin/ext_para.json";

    public void getExtParas(GetExtParasRequest request, OnGetExtParaListener listener) {
        firePostCommand(Config.url(URL), request, new GetExtParaListener(this, listener));
    }

    /**
     * Declares only the parameter map of the reply's return_msg; no envelope fields are declared
     * here.
     */
    static class ResponseStructure {
        static class ReturnMsg {
            private Map<String, String> para;

            public Map<String, String> getPara() {
                return para;
            }
        }
    }
}
