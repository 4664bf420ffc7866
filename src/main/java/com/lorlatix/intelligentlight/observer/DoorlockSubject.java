/*
 * Hands a state Bundle to observers via notifyObservers, using the method name
 * curtainsStateChanege.
 */
package com.lorlatix.intelligentlight.observer;

import android.os.Bundle;

public class DoorlockSubject extends Subject {
    public void curtainsStateChanege(Bundle bundle) {
        notifyObservers(bundle);
    }
}
