/*
 * Broadcasts an integer lamp state to observers through the inherited notifyObservers.
 */
package com.lorlatix.intelligentlight.observer;

public class AllLampSubject extends Subject {

    public void lampStateChanege(int state) {
        notifyObservers(state);
    }

}
