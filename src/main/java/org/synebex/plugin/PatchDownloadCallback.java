package org.synebex.plugin;

/**
 * Result of merging a patch: the path of the rebuilt plug file, or why it failed.
 */
public interface PatchDownloadCallback extends PatchCallback {
}
