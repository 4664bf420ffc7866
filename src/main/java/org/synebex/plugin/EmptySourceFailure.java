/*
 * Runnable that PatchApplier posts to its main-thread handler to report a missing local source
 * through callback.onFail with a fixed message.
 */
package org.synebex.plugin;

class EmptySourceFailure implements Runnable {
    final PatchApplier applier;
    final PatchCallback callback;

    EmptySourceFailure(PatchApplier applier, PatchCallback callback) {
        this.applier = applier;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onFail("local packagesource is null");
    }
}
