/*
 * Forwards a switch-state Bundle to observers through the inherited notifyObservers call.
 */
package com.lorlatix.intelligentlight.observer;

import android.os.Bundle;

public class BridgeSubject extends Subject {
    public void switchStateChanege(Bundle bundle) {
        notifyObservers(bundle);
    }
}
