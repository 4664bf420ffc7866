/*
 * Plain mutable bean that PatchManager.downloadFull copies into a PlugInfo: url is fetched, plugId
 * becomes the base folder and identification becomes the file name.
 */
package org.synebex.plugin;

/**
 * A whole plug file to download, kept under its identification in the plug's folder.
 */
public class FullDownloadData {
    private String url;
    private String identification;
    private String plugId;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Used unchanged as the saved file's name, unlike a patch's identification, which gets a
     * .patch suffix.
     */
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
