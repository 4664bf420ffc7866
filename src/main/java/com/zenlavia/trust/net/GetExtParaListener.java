/*
 * Turns the reply to a GetExtParaCmd request into one of three callbacks on an
 * OnGetExtParaListener: onPara with a non-empty parameter map, onNoneData for an empty map, or
 * onFailure. Every callback is posted through the owning command's mHandler, so the caller is
 * never invoked from within these HTTP callbacks.
 */
package com.zenlavia.trust.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenlavia.trust.net.listeners.OnGetExtParaListener;

import java.util.Map;

class GetExtParaListener extends APSimpleHttpListener {
    final GetExtParaCmd cmd;
    final OnGetExtParaListener listener;

    /**
     * The command is held only for its mHandler. Both references are set once here and are final.
     */
    GetExtParaListener(GetExtParaCmd getExtParaCmd, OnGetExtParaListener onGetExtParaListener) {
        this.cmd = getExtParaCmd;
        this.listener = onGetExtParaListener;
    }

    @Override
    public void onFailure(int responseCode, APSimpleHttpResponse response, final String msg) {
        cmd.mHandler.post(new Runnable() {
            public void run() {
                listener.onFailure(msg);
            }
        });
    }

    @Override
    public void onSuccess(int responseCode, APSimpleHttpResponse response, String msg) {
        try {
            Gson gson = new GsonBuilder().create();
            // A null result, a missing return_msg or a null para map throws here or just below,
            // and the catch routes it to onFailure.
            final GetExtParaResponse reply = gson.fromJson(response.getResult(), GetExtParaResponse.class);
            if (GetExtParaResponse.RETURN_CODE_SUCCESS.equals(reply.getReturn_code())) {
                final Map<String, String> para = reply.getReturn_msg().getPara();
                // An empty map is not treated as an error: it produces onNoneData instead of
                // onPara with an empty map.
                if (para.size() > 0) {
                    cmd.mHandler.post(new Runnable() {
                        public void run() {
                            listener.onPara(para);
                        }
                    });
                } else {
                    cmd.mHandler.post(new Runnable() {
                        public void run() {
                            listener.onNoneData();
                        }
                    });
                }
            } else {
                cmd.mHandler.post(new Runnable() {
                    public void run() {
                        listener.onFailure(reply.getReturn_code());
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Reuses the failure path so parse errors are posted in the same way as transport
            // errors. String.valueOf turns a null exception message into the text null.
            onFailure(responseCode, response, String.valueOf(e.getMessage()));
        }
    }
}
