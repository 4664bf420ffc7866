/*
 * Mutable bean that describes one patch. PatchManager uses url and plugId to fetch it,
 * identification to name the saved file, and baseIdentification and md5 as the merge's source and
 * target names.
 */
package org.synebex.plugin;

/**
 * A patch to download and merge: from the local build baseIdentification to the build with
 * md5, for plug plugId.
 */
public class PatchDownloadData {
    private String url;
    /**
     * Names the rebuilt file and is the checksum the merge result is compared against.
     */
    private String md5;
    private String baseIdentification;
    /**
     * This is not the saved name itself: PatchManager appends .patch, so abc becomes abc.patch.
     */
    private String identification;
    private String plugId;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getBaseIdentification() {
        return baseIdentification;
    }

    public void setBaseIdentification(String baseIdentification) {
        this.baseIdentification = baseIdentification;
    }

    public String getIdentification() {
        return identification;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    public String getPlugId() {
        return plugId;
    }

    public void setPlugId(String plugId) {
        this.plugId = plugId;
    }
}
