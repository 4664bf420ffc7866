/*
 * Single-field bean. installBundleFile opens the path as a plain file, so it must name a readable
 * file on the device.
 */
package org.zenlavia.Bundle;

/**
 * What to install: the path of the downloaded plug file.
 */
public class InstallInfo {
    private String apkFilePath;

    public String getApkFilePath() {
        return apkFilePath;
    }

    public void setApkFilePath(String apkFilePath) {
        this.apkFilePath = apkFilePath;
    }
}
