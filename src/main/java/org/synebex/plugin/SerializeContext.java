package org.synebex.plugin;

/**
 * Context handed to a serializer.
 */
public interface SerializeContext {
}
