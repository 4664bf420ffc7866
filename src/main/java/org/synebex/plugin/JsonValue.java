/*
 * Base type for parsed values; each subclass decides its own string form.
 */
package org.synebex.plugin;

/**
 * A JSON value.
 */
public abstract class JsonValue {
    public abstract String getAsString();
}
