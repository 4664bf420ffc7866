/*
 * Holder of an int type, zero until setType is called.
 */
package com.lorlatix.intelligentlight.domain;

public class SensorEvent {
    int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
