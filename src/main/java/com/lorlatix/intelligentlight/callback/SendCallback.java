/*
 * ISendCallback with every hook left empty, so a subclass overrides only the stages it needs and
 * ignores the rest.
 */
package com.lorlatix.intelligentlight.callback;

public class SendCallback  implements ISendCallback{
    @Override
    public void onSendPre() {
    }
    @Override
    public void onSendStart() {
    }
    @Override
    public void onSendEnd(boolean success) {

    }

    @Override
    public void onSendCancel() {

    }
}
