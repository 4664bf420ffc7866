/*
 * Gson target for the plugin download reply. return_code means success only when it equals
 * RETURN_CODE_SUCCESS; return_msg then holds the PlugDownloadInfo, and err_detail carries the
 * server's explanation on some failures. Field names must match the JSON keys exactly.
 */
package com.zenlavia.trust.net;

import com.zenlavia.trust.data.PlugDownloadInfo;
import com.zenlavia.trust.net.requests.GsonStruct;

class DownloadPlugResponse extends GsonStruct {
    static final String RETURN_CODE_SUCCESS = "SUCCESS";
    private String err_detail;
    private String return_code;
    private PlugDownloadInfo return_msg;

    public String getErr_detail() {
        return this.err_detail;
    }

    public String getReturn_code() {
        return this.return_code;
    }

    public PlugDownloadInfo getReturn_msg() {
        return this.return_msg;
    }

    public void setErr_detail(String err_detail) {
        this.err_detail = err_detail;
    }

    public void setReturn_code(String return_code) {
        this.return_code = return_code;
    }

    public void setReturn_msg(PlugDownloadInfo return_msg) {
        this.return_msg = return_msg;
    }
}
