/*
 * Hands a curtain-state Bundle to observers through the inherited notifyObservers.
 */
package com.lorlatix.intelligentlight.observer;

import android.os.Bundle;

public class CurtainsSubject extends Subject {
    public void curtainsStateChanege(Bundle bundle) {
        notifyObservers(bundle);
    }

}
