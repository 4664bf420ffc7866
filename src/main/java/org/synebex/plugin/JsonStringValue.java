/*
 * Immutable JsonValue that wraps one Java string; getAsString returns it unchanged, and a null is
 * stored as given.
 */
package org.synebex.plugin;

/**
 * A JSON string.
 */
public class JsonStringValue extends JsonValue {
    private final String value;

    public JsonStringValue(String value) {
        this.value = value;
    }

    @Override
    public String getAsString() {
        return value;
    }
}
