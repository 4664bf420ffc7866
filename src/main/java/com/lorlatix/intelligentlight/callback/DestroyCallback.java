/*
 * Single-method callback whose destroy() takes no arguments and returns nothing.
 */
package com.lorlatix.intelligentlight.callback;

public interface DestroyCallback {
    void destroy();
}
