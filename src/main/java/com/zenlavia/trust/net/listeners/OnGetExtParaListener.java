/*
 * Three outcomes of an extra-parameter request: a map, no data, or a failure.
 */
package com.zenlavia.trust.net.listeners;

import java.util.Map;

/**
 * Result of asking a plug's extra parameters, on the main thread.
 */
public interface OnGetExtParaListener {
    void onPara(Map<String, String> para);

    void onNoneData();

    void onFailure(String message);
}
