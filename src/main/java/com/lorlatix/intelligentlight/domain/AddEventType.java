/*
 * Event holding one int position, fixed by the constructor and exposed only through a getter.
 */
package com.lorlatix.intelligentlight.domain;

public class AddEventType {
    private int position;

    private void AddEventType() {
    }

    public AddEventType(int position) {

        this.position = position;
    }

    public int getPosition() {
        return position;
    }


}
