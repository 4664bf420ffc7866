/*
 * Contract for sending form requests by GET or POST, with the reply going to a listener.
 */
package com.zenlavia.trust.net;

/**
 * Sends a request to a url and reports the reply to the listener.
 */
interface APHttpClient {
    void doGet(String url, APHttpRequest request, APHttpListener listener);

    void doPost(String url, APHttpRequest request, APHttpListener listener);
}
