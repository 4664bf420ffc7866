/*
 * Runnable posted by PatchApplier to the main thread; it passes the file path captured at
 * construction to callback.onSuccess.
 */
package org.synebex.plugin;

class PatchSuccess implements Runnable {
    final PatchApplier applier;
    final PatchCallback callback;
    final String path;

    PatchSuccess(PatchApplier applier, PatchCallback callback, String path) {
        this.applier = applier;
        this.callback = callback;
        this.path = path;
    }

    @Override
    public void run() {
        callback.onSuccess(path);
    }
}
