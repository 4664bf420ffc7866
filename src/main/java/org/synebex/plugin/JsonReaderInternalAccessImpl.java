/*
 * Lets a reader positioned on an object member name treat that name as a value by rewriting its
 * peeked state. Tree readers do this themselves. For a plain JsonReader, the pending token is
 * peeked if needed, and one of three name states is switched to its value counterpart; any other
 * state throws.
 */
package org.synebex.plugin;

import java.io.IOException;

final class JsonReaderInternalAccessImpl extends JsonReaderInternalAccess {
    @Override public void promoteNameToValue(JsonReader reader) throws IOException {
        if (reader instanceof JsonTreeReader) {
            ((JsonTreeReader) reader).promoteNameToValue();
            return;
        }
        int p = reader.peeked;
        // A peeked value of 0 forces doPeek, so the remapping below sees the real next token.
        if (p == 0) {
            p = reader.doPeek();
        }
        // a peeked name state becomes the matching value state
        if (p == 13) {
            reader.peeked = 9;
        } else if (p == 12) {
            reader.peeked = 8;
        } else if (p == 14) {
            reader.peeked = 10;
        } else {
            throw new IllegalStateException("Expected a name but was "
                    + reader.locationString() + "  at line "
                    + reader.getLineNumber() + " column " + reader.getColumnNumber());
        }
    }
}
