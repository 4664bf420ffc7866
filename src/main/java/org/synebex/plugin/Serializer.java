package org.synebex.plugin;

/**
 * Marks a type that turns objects of T into JSON values.
 */
interface Serializer<T> {
}
