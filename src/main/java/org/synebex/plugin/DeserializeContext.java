package org.synebex.plugin;

/**
 * Context handed to a deserializer.
 */
public interface DeserializeContext {
}
