/*
 * Unchecked, so parsing code can throw it through interfaces such as Deserializer.
 * DateFormatFailure narrows it to dates.
 */
package org.synebex.plugin;

/**
 * JSON that cannot be read into the wanted type.
 */
public class ParseFailure extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public ParseFailure(String message) {
        super(message);
    }

    public ParseFailure(String message, Throwable cause) {
        super(message, cause);
    }
}
