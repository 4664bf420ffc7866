/* Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: the failure handed to an
   HTTP callback: the HTTP status's message, or the cause of a request that failed before a reply. */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    /**
     * exceptionCode is dropped in this stub, unlike xUtils, which keeps it for getExceptionCode.
     */
    public HttpException(int exceptionCode, String message) {
        super(message);
    }

    public HttpException(Throwable cause) {
        super(cause);
    }
}
