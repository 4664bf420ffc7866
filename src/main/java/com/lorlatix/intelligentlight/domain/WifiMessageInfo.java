/*
 * Serializable pair of a network name and password, both kept in public fields.
 */
package com.lorlatix.intelligentlight.domain;

import java.io.Serializable;

public class WifiMessageInfo implements Serializable {
    public String name;
    public String passWord;

    /**
     * Equality compares only name, so two entries with the same name but different passwords count
     * as equal.
     */
    @Override
    public boolean equals(Object o) {
        return name.equals(((WifiMessageInfo) o).name);
    }

    @Override
    public String toString() {
        return "WifiMessageInfo{" +
                ", name='" + name + '\'' +
                ", passWord='" + passWord + '\'' +
                '}';
    }
}
