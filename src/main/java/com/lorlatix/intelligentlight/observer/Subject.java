/*
 * A list of observers guarded by its own lock. attach ignores null and anything already attached;
 * detach removes an observer. notifyObservers snapshots the list under the lock and calls each
 * observer outside it, so observers may attach or detach during a notification, and the change
 * takes effect on the next one.
 */
package com.lorlatix.intelligentlight.observer;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's subjects: observers attach and get update(this, args) for each change.
 */
public abstract class Subject {
    private final List<Observer> observers = new ArrayList<Observer>();

    public void attach(Observer observer) {
        synchronized (observers) {
            if (observer != null && !observers.contains(observer)) {
                observers.add(observer);
            }
        }
    }

    public void detach(Observer observer) {
        synchronized (observers) {
            observers.remove(observer);
        }
    }

    /** Calls every observer attached now; one may detach itself while being called. */
    public void notifyObservers(Object... args) {
        List<Observer> copy;
        synchronized (observers) {
            copy = new ArrayList<Observer>(observers);
        }
        for (Observer o : copy) {
            // args goes over as one array. An observer attached during this loop is not called
            // this round, and one detached is still called.
            o.update(this, args);
        }
    }
}
