/*
 * Generic reply contract; the type parameter fixes what getResult returns.
 */
package com.zenlavia.trust.net;

/**
 * The body of an HTTP reply, in the form the client gives it (a stream, or the text).
 */
public interface APHttpResponse<T> {
    T getResult();
}
