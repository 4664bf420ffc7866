/*
 * Request naming one plug to download by its id, version and download identification. Each value
 * stays null until its setter is called, because the no-argument constructor sets none of them.
 */
package com.zenlavia.trust.net.requests;

import com.zenlavia.trust.net.RequestBase;

/**
 * 插件下载请求
 * */

public class DownloadPlugRequest extends RequestBase {

    private String plug_id;
    private String identification;
    private String version;

    public DownloadPlugRequest() {
        super();
    }

    /**
     * 插件的唯一标识
     * */
    public String getPlug_id() {
        return plug_id;
    }

    /**
     * 插件版本
     * */
    public String getVersion() {
        return version;
    }

    /**
     * 插件下载标识
     * */
    public String getIdentification() {
        return identification;
    }

    public void setPlug_id(String plug_id) {
        this.plug_id = plug_id;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }
}
