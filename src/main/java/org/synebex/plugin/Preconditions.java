/*
 * Non-instantiable helper. checkNotNull returns its argument, so a check can sit inside an
 * assignment.
 */
package org.synebex.plugin;

/**
 * Argument checks.
 */
final class Preconditions {
    private Preconditions() {
    }

    static <T> T checkNotNull(T obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }
}
