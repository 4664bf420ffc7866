/*
 * Abstract base shared by token readers. Subclasses fill peeked in doPeek and report the current
 * position through the location methods for error messages.
 */
package org.synebex.plugin;

import java.io.IOException;

/**
 * A JSON token reader. peeked holds the kind of the next token once peeked (0 when not yet):
 * 8/9/10 a single-quoted, double-quoted or unquoted string value, 12/13/14 the same for a name.
 */
abstract class JsonReader {
    int peeked = 0;

    abstract int doPeek() throws IOException;

    abstract String locationString();

    abstract int getLineNumber();

    abstract int getColumnNumber();
}
