/*
 * Report of one plug download's outcome: the constructor fixes the plug id, version and result
 * string, and the other values are optional details. OnDownloadPlugListener builds one with result
 * FAIL and fills in the error code, message, file size and md5 from the tracked download state.
 */
package com.zenlavia.trust.net.requests;

import com.zenlavia.trust.net.RequestBase;

public class SendDownloadInfoRequest extends RequestBase {
    public SendDownloadInfoRequest(String plug_id, String version, String result) {
        super();
        this.plug_id = plug_id;
        this.result = result;
        this.version = version;
    }
    /**
     * Fields other than the three set by the constructor stay null, or 0 for file_size, until
     * their setters run.
     */
    private String plug_id;
    private String	result;
    private String	error_code;
    private String	error_msg;
    private String	md5;
    private long	file_size;
    private String	version;
    /**
     * OnDownloadPlugListener never sets this, so its failure reports carry it as null.
     */
    private String prior_version;

    public String getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public long getFile_size() {
        return file_size;
    }

    public String getMd5() {
        return md5;
    }

    public String getPlug_id() {
        return plug_id;
    }

    public String getPrior_version() {
        return prior_version;
    }

    public String getResult() {
        return result;
    }

    public String getVersion() {
        return version;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public void setFile_size(long file_size) {
        this.file_size = file_size;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setPlug_id(String plug_id) {
        this.plug_id = plug_id;
    }

    public void setPrior_version(String prior_version) {
        this.prior_version = prior_version;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
