/*
 * Forwards a set-top-box state Bundle to observers through notifyObservers.
 */
package com.lorlatix.intelligentlight.observer;

import android.os.Bundle;

public class STBSubject extends Subject {
    public void stbStateChanege(Bundle bundle) {
        notifyObservers(bundle);
    }

}
