/*
 * Forwards an outlet-state Bundle to observers through the inherited notifyObservers.
 */
package com.lorlatix.intelligentlight.observer;

import android.os.Bundle;

public class OutletSubject extends Subject {
    public void outletStateChanege(Bundle bundle) {
        notifyObservers(bundle);
    }
}
