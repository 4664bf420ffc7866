/*
 * Camera record for the xUtils table EFCamera. compareTo returns 0 for any argument, so it imposes
 * no ordering, and clone recasts the EFDevice copy.
 */
package com.lorlatix.intelligentlight.mode;

import org.xutils.db.annotation.Table;

/**
 * MIO摄像头
 */
@Table(name = "EFCamera")
public class EFCamera extends EFDevice implements Cloneable {
    @Override
    public int compareTo(Object another)
    {
        return 0;
    }

    @Override
    public Object clone() throws CloneNotSupportedException
    {
        EFCamera dto = (EFCamera) super.clone();
        return dto;
    }
}
