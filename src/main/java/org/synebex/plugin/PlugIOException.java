/*
 * IOException subtype that carries only a message; catching it separates these errors from other
 * IOExceptions.
 */
package org.synebex.plugin;

import java.io.IOException;

public final class PlugIOException extends IOException {
    private static final long serialVersionUID = 1L;

    public PlugIOException(String message) {
        super(message);
    }
}
