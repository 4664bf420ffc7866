/*
 * Forwards a switch-state Bundle to observers through the inherited notifyObservers.
 */
package com.lorlatix.intelligentlight.observer;

import android.os.Bundle;

public class SwitchSubject extends Subject {
    public void switchStateChanege(Bundle bundle) {
        notifyObservers(bundle);
    }
}
