/*
 * Callback contract for updating a plug, reporting download progress or failure, then the update
 * result.
 */
package com.zenlavia.trust.common.listeners;

import com.zenlavia.trust.data.PlugInfo;

import org.osgi.framework.Bundle;

/**
 * Progress and result of updating an installed plug bundle.
 */
public interface OnUpdataListener {
    void onDownloadFailure(String message);

    void onDownloadProgress(String url, String filePath, long written, long total, PlugInfo plugInfo);

    /**
     * code gives a numeric failure reason alongside the message.
     */
    void onUpdataFailuer(int code, PlugInfo plugInfo, String message);

    void onUpdataSuccess(Bundle bundle, PlugInfo plugInfo);
}
