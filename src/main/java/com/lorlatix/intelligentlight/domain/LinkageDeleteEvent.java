/*
 * Event carrying one mode name string, given at construction and replaceable later through
 * setModeName.
 */
package com.lorlatix.intelligentlight.domain;

public class LinkageDeleteEvent {
    private String modeName;

    public LinkageDeleteEvent(String modeName) {
        this.modeName = modeName;
    }

    public void setModeName(String modeName) {
        this.modeName = modeName;
    }

    public String getModeName() {
        return modeName;
    }
}
