/*
 * Runnable posted by PatchApplier that reports any failed patch step through callback.onFail with
 * one fixed message.
 */
package org.synebex.plugin;

class PatchFailure implements Runnable {
    final PatchApplier applier;
    final PatchCallback callback;

    PatchFailure(PatchApplier applier, PatchCallback callback) {
        this.applier = applier;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onFail("patch fail");
    }
}
