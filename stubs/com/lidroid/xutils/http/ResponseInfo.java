/* Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: a successful HTTP reply
   as handed to a callback, the body in result. */
package com.lidroid.xutils.http;

import org.apache.http.HttpResponse;

public final class ResponseInfo<T> {

    /** The reply body. */
    public T result;
    /** The HTTP status code, or 0 when response is null. */
    public final int statusCode;
    public final boolean resultFormCache;

    public ResponseInfo(HttpResponse response, T result, boolean resultFormCache) {
        this.result = result;
        this.resultFormCache = resultFormCache;
        this.statusCode = response != null && response.getStatusLine() != null
                ? response.getStatusLine().getStatusCode() : 0;
    }
}
