/*
 * Wall switch row with no columns beyond EFDevice; it exists for its own table and a public clone.
 */
package com.lorlatix.intelligentlight.mode;

import org.xutils.db.annotation.Table;

/**
 * A ZigBee wall switch (types 3, 10, 11); deviceState holds one bit per channel.
 */
@Table(name = "EFDeviceSwitch")
public class EFDeviceSwitch extends EFDevice implements Cloneable {
    private static final long serialVersionUID = 1L;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
