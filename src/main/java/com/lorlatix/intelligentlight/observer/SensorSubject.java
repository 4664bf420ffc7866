/*
 * Forwards a sensor-state Bundle to observers, using the method name pusherStateChanege.
 */
package com.lorlatix.intelligentlight.observer;

import android.os.Bundle;

public class SensorSubject extends Subject {
    public void pusherStateChanege(Bundle bundle) {
        notifyObservers(bundle);
    }
}
