/*
 * Describes one plugin package: a download url, a baseDir under PathConfig.basePath and three file
 * names. PlugDownloader saves to identification. PatchApplier reads sourceName and targetName from
 * baseDir and writes its output to identification. The fields are package-private, so classes in
 * this package can also set them directly.
 */
package org.synebex.plugin;

public class PlugInfo {
    String url;
    String identification;
    String baseDir;
    String sourceName;
    String targetName;

    public void setBaseDir(String baseDir) {
        this.baseDir = baseDir;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public String getBaseDir() {
        return baseDir;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getTargetName() {
        return targetName;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getIdentification() {
        return identification;
    }

    public String getUrl() {
        return url;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
