/* Stand-in for WinnerMicro's one-shot smart-config SDK (com.winnermicro.smartconfig), which no registry
 * serves: a failed configuration round. */
package com.winnermicro.smartconfig;

public class OneShotException extends Exception {
    /** The configuration could not be sent. */
    public static final int ERROR_SEND = 1;

    private final int errorId;

    public OneShotException(int errorId, String message) {
        super(message);
        this.errorId = errorId;
    }

    public int getErrorID() {
        return errorId;
    }
}
