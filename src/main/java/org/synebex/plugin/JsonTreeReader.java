/*
 * Adds name-to-value promotion on the reader itself, with no argument.
 */
package org.synebex.plugin;

import java.io.IOException;

/**
 * A JsonReader over an already parsed tree.
 */
abstract class JsonTreeReader extends JsonReader {
    abstract void promoteNameToValue() throws IOException;
}
