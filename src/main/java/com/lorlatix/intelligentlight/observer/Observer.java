/*
 * Callback contract in which a Subject passes itself and any values it notifies with.
 */
package com.lorlatix.intelligentlight.observer;

public interface Observer {

    void update(Subject subject, Object... args);
}
