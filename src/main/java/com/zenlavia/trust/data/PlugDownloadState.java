/*
 * Mutable record of one download's progress, updated field by field as the download moves through
 * its states.
 */
package com.zenlavia.trust.data;

/**
 * State of one plug download, kept in DownloadStateRegistry under its url. state is one of
 * "start", "progress", "success", "failuer", "retry", "stop", "cancel".
 */
public class PlugDownloadState {
    private String version;
    private String pulgId;
    private String plug_name;
    private String md5;
    private String url;
    /**
     * A plain String with no check on its value, so any text is accepted. The listed values
     * include the spelling "failuer", which readers must match exactly.
     */
    private String state;
    private String filePath;
    /**
     * percent is stored on its own. Nothing here derives it from byteWritted and totalByte, so a
     * writer that updates progress should set all three together.
     */
    private float percent;
    private long byteWritted;
    private long totalByte;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getPulgId() {
        return pulgId;
    }

    public void setPulgId(String pulgId) {
        this.pulgId = pulgId;
    }

    public String getPlug_name() {
        return plug_name;
    }

    public void setPlug_name(String plug_name) {
        this.plug_name = plug_name;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public long getByteWritted() {
        return byteWritted;
    }

    public void setByteWritted(long byteWritted) {
        this.byteWritted = byteWritted;
    }

    public long getTotalByte() {
        return totalByte;
    }

    public void setTotalByte(long totalByte) {
        this.totalByte = totalByte;
    }
}
