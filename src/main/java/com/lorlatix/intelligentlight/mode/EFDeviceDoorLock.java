/*
 * Door lock record for the xUtils table EFDeviceDoorLock that adds one integer result field to
 * EFDevice. All instances compare as equal, and clone recasts the EFDevice copy.
 */
package com.lorlatix.intelligentlight.mode;

import org.xutils.db.annotation.Table;

@Table(name = "EFDeviceDoorLock")
public class EFDeviceDoorLock extends EFDevice implements Cloneable
{

    /**
     * A plain int, so it reads 0 until setReturnRerult is called.
     */
    private int returnRerult;



    public int getReturnRerult() {
        return returnRerult;
    }

    public void setReturnRerult(int returnRerult) {
        this.returnRerult = returnRerult;
    }






    @Override
    public int compareTo(Object another) {
        return 0;
    }

    @Override
    public Object clone() throws CloneNotSupportedException
    {
        EFDeviceDoorLock dto = (EFDeviceDoorLock) super.clone();
        return dto;
    }

}
