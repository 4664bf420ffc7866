/*
 * Event holding one int position, set at construction with no setter, shaped like AddEventType.
 */
package com.lorlatix.intelligentlight.domain;

public class AddLightEvent {
    private int position;

    private void AddEventType() {
    }

    public AddLightEvent(int position) {

        this.position = position;
    }

    public int getPosition() {
        return position;
    }


}
