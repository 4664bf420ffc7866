/*
 * Gateway record for the xUtils table EFBridge. All instances compare as equal, and clone returns
 * the EFDevice copy cast back to EFBridge.
 */
package com.lorlatix.intelligentlight.mode;

import org.xutils.db.annotation.Table;

/**
 * 网关模板
 */
@Table(name = "EFBridge")
public class EFBridge extends EFDevice implements Cloneable
{
    @Override
    public int compareTo(Object another)
    {
        return 0;
    }

    @Override
    public Object clone() throws CloneNotSupportedException
    {
        EFBridge dto = (EFBridge) super.clone();
        return dto;
    }
}
