/*
 * Callback contract for installing a plug: download progress or failure first, then the bundle
 * install result.
 */
package com.zenlavia.trust.common.listeners;

import com.zenlavia.trust.data.PlugInfo;

import org.osgi.framework.Bundle;

/**
 * Progress and result of installing a plug: download first, then the bundle install.
 */
public interface OnInstallListener {
    void onDownloadFailure(String message);

    /**
     * written and total are byte counts for the file at url being saved to filePath.
     */
    void onDownloadProgress(String url, String filePath, long written, long total, PlugInfo plugInfo);

    void onInstallFailuer(int code, PlugInfo plugInfo, String message);

    void onInstallSuccess(Bundle bundle, PlugInfo plugInfo);
}
