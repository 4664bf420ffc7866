/*
 * A single-method contract that a type-specific reader implements; it reports failure by throwing
 * the unchecked ParseFailure.
 */
package org.synebex.plugin;

import java.lang.reflect.Type;

/**
 * Turns a JSON value into an object of the given type.
 */
interface Deserializer {
    Object deserialize(JsonValue value, Type type, DeserializeContext context) throws ParseFailure;
}
