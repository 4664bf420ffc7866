package org.synebex.plugin;

/**
 * Receives the outcome of PatchApplier.applyPatch: a file path on success, or a message on
 * failure.
 */
public interface PatchCallback {
    void onSuccess(String path);

    void onFail(String message);
}
