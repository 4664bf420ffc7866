/*
 * Music device record for the xUtils table EFDeviceMusic. compareTo ties every pair, and clone
 * returns the EFDevice copy cast to EFDeviceMusic.
 */
package com.lorlatix.intelligentlight.mode;

import org.xutils.db.annotation.Table;

@Table(name = "EFDeviceMusic")
public class EFDeviceMusic extends EFDevice implements Cloneable
{
    @Override
    public int compareTo(Object another)
    {
        return 0;
    }

    @Override
    public Object clone() throws CloneNotSupportedException
    {
        EFDeviceMusic dto = (EFDeviceMusic) super.clone();
        return dto;
    }
}
