/*
 * Supplies the HTTP client and wraps listeners that adapt its replies.
 */
package com.zenlavia.trust.net;

/**
 * Makes HTTP clients and the listeners that adapt their replies.
 */
interface APHttpFactory {
    APHttpClient getHttpClient();

    APHttpListener getHttpListener(APHttpListener listener);
}
