/*
 * Holds the url, base directory and file name that PlugDownloader's second download overload uses;
 * the save path is basePath + baseDir + separator + fileName.
 */
package org.synebex.plugin;

public class PlugDownloadState {
    private String url;
    private String baseDir;
    private String fileName;

    public void setBaseDir(String baseDir) {
        this.baseDir = baseDir;
    }

    public String getBaseDir() {
        return baseDir;
    }

    public void setFileName(String fileInfo) {
        this.fileName = fileInfo;
    }

    public String getFileName() {
        return fileName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
