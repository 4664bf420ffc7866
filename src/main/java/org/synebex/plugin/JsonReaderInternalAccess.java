/*
 * Abstract bridge with one operation that is applied to a given JsonReader from outside it.
 */
package org.synebex.plugin;

import java.io.IOException;

/**
 * Lets a reader take the name it has peeked as a value.
 */
abstract class JsonReaderInternalAccess {
    public abstract void promoteNameToValue(JsonReader reader) throws IOException;
}
