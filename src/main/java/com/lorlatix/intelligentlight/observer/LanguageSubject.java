/*
 * Signals observers of a language change with no arguments attached.
 */
package com.lorlatix.intelligentlight.observer;

public class LanguageSubject extends Subject {
    public void languageChanege() {
        notifyObservers();
    }
}
