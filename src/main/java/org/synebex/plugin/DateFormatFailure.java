/*
 * A ParseFailure subtype for date text that matches no known format, carrying a message and a
 * cause.
 */
package org.synebex.plugin;

/**
 * A date text in none of the known formats.
 */
public class DateFormatFailure extends ParseFailure {
    private static final long serialVersionUID = 1L;

    public DateFormatFailure(String message, Throwable cause) {
        super(message, cause);
    }
}
