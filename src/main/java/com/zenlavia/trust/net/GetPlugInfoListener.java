/*
 * Maps the reply to a plugin list query onto OnGetPlugInfoListener callbacks. It calls onFoundData
 * with the list when records exist, onNoneData when the server reports zero records, and onFailure
 * otherwise. All callbacks are posted to GetPlugInfoCmd's mHandler, and the raw body and transport
 * errors are also written to the debug log.
 */
package com.zenlavia.trust.net;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenlavia.trust.data.PlugInfo;
import com.zenlavia.trust.net.listeners.OnGetPlugInfoListener;

import java.util.List;

class GetPlugInfoListener extends APSimpleHttpListener {
    final GetPlugInfoCmd cmd;
    final OnGetPlugInfoListener listener;

    GetPlugInfoListener(GetPlugInfoCmd getPlugInfoCmd, OnGetPlugInfoListener onGetPlugInfoListener) {
        this.cmd = getPlugInfoCmd;
        this.listener = onGetPlugInfoListener;
    }

    @Override
    public void onFailure(int responseCode, APSimpleHttpResponse response, final String msg) {
        cmd.mHandler.post(new Runnable() {
            public void run() {
                listener.onFailure(msg);
            }
        });

        Log.d("getpluginfoerror", msg);
    }

    @Override
    public void onSuccess(int responseCode, APSimpleHttpResponse response, String msg) {
        Log.d("getpluginfosuc", response.getResult());
        Gson gson = new GsonBuilder().create();
        try {
            GetPlugInfoResponse reply = gson.fromJson(response.getResult(), GetPlugInfoResponse.class);
            // Data is delivered only when return_code is SUCCESS and records_number is positive. A
            // SUCCESS reply with a null return_msg throws here and ends in the catch.
            if (GetPlugInfoResponse.RETURN_CODE_SUCCESS.equals(reply.getReturn_code()) && reply.getReturn_msg().records_number > 0) {
                final List<PlugInfo> list = reply.getReturn_msg().getList();
                cmd.mHandler.post(new Runnable() {
                    public void run() {
                        listener.onFoundData(list);
                    }
                });
            } else if (reply.getReturn_msg() == null || reply.getReturn_msg().getRecords_number() != 0) {
                // The server's err_detail is used when present. The early return stops the fixed
                // fallback message from also being posted.
                if (reply.getErr_detail() != null) {
                    cmd.mHandler.post(new Runnable() {
                        public void run() {
                            listener.onFailure(reply.getErr_detail());
                        }
                    });
                    return;
                }
                cmd.mHandler.post(new Runnable() {
                    public void run() {
                        listener.onFailure("服务器返回错误!");
                    }
                });
            } else {
                cmd.mHandler.post(new Runnable() {
                    public void run() {
                        listener.onNoneData();
                    }
                });
            }
        } catch (Exception e) {
            // Any parse or access error is posted as the same fixed failure text that is used when
            // err_detail is missing.
            e.printStackTrace();
            cmd.mHandler.post(new Runnable() {
                public void run() {
                    listener.onFailure("服务器返回错误!");
                }
            });
        }
    }
}
