/*
 * Sends a changed scene name String to observers through notifyObservers.
 */
package com.lorlatix.intelligentlight.observer;

public class SceneSubject extends Subject {

    public void sceneNameChanege(String name) {
        notifyObservers(name);
    }

}
