/*
 * Turns a reply stream into text on first use and caches it, so the stream is read at most once.
 */
package com.zenlavia.trust.net;

import java.io.InputStream;

import org.synebex.plugin.AndroidUtils;

/**
 * A reply body as text. The stream is read (UTF-8) on the first getResult and the text kept,
 * so getResult can be called more than once.
 */
public class APSimpleHttpResponse implements APHttpResponse<String> {
    private InputStream inputStream;
    private String result;

    public APSimpleHttpResponse(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    /**
     * Synchronized so two first calls cannot both read the one stream; the second waits and gets
     * the cached text.
     */
    @Override
    public synchronized String getResult() {
        if (result == null) {
            result = AndroidUtils.readStream(inputStream);
            // The stream is consumed and no longer needed.
            inputStream = null;
        }
        return result;
    }
}
