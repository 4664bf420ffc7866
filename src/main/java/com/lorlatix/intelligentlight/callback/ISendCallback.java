/*
 * Hooks for the stages of a send: pre, start, end with a success flag, and cancel.
 */
package com.lorlatix.intelligentlight.callback;

public interface ISendCallback {
    void onSendPre();
    void onSendStart();
    void onSendEnd(boolean success);
    void onSendCancel();
}
