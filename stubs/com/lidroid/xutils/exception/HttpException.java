/* Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: the failure handed to an
   HTTP callback, with the HTTP status code when there was one. */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    private int exceptionCode;

    public HttpException(int exceptionCode, String message) {
        super(message);
        this.exceptionCode = exceptionCode;
    }

    public HttpException(Throwable cause) {
        super(cause);
    }

    /** The HTTP status code, or 0 when the request failed before a reply. */
    public int getExceptionCode() {
        return exceptionCode;
    }
}
