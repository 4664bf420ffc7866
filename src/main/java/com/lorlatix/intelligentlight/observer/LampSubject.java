/*
 * Notifies observers of a lamp change, either as an int state or as a Bundle.
 */
package com.lorlatix.intelligentlight.observer;

import android.os.Bundle;

public class LampSubject extends Subject {

    public void lampStateChanege(int state) {
        notifyObservers(state);
    }

    public void lampStateChanege(Bundle bundle) {
        notifyObservers(bundle);
    }
}
