/*
 * Forwards a pusher-state Bundle to observers through the inherited notifyObservers.
 */
package com.lorlatix.intelligentlight.observer;

import android.os.Bundle;

public class PusherSubject extends Subject {
    public void pusherStateChanege(Bundle bundle) {
        notifyObservers(bundle);
    }
}
