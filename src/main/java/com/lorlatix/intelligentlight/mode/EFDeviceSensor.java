/*
 * Motion sensor record for the xUtils table EFDeviceSensor, plus static helpers that wrap a
 * sensing-time code in a one-byte payload. Each instance adds a direction int and a checked flag.
 * All instances compare as equal, and clone recasts the EFDevice copy.
 */
package com.lorlatix.intelligentlight.mode;

import org.xutils.db.annotation.Table;

/**
 * 人体感应模板
 */
@Table(name = "EFDeviceSensor")
public class EFDeviceSensor extends EFDevice implements Cloneable
{
    /*-----------------------设备接口状态--------------------------*/
    public static final int STATE_ON = 0x1;
    /**
     * On/off interface state values. Nothing in this class reads them.
     */
    public static final int STATE_OFF = 0x0;
    /*-----------------------设备接口状态--------------------------*/


    /*--------------------------感应时间--------------------------------*/
    public static final byte THIRTY_SECONDE = 0x01;
    /**
     * Sensing-time codes run from 0x01 to 0x04, and CANCEL (0x04) shares one code space with the
     * three durations.
     */
    public static final byte ONE_MINUTE = 0x02;
    public static final byte FIVE_MINUTES = 0x03;
    public static final byte CANCEL = 0x04;
    /**
     * Each helper allocates a new array per call, so a caller can change the byte without
     * affecting later calls. For example, this one returns {0x01}.
     */
    public static byte[] getSensorAlarmTimeThirtySecond()
    {
        byte[] byteTime = new byte[1];
        byteTime[0] = THIRTY_SECONDE;
        return byteTime;
    }
    public static byte[] getSensorAlarmTimeOneMinute()
    {
        byte[] byteTime = new byte[1];
        byteTime[0] = ONE_MINUTE;
        return byteTime;
    }
    public static byte[] getSensorAlarmTimeFiveMinutes()
    {
        byte[] byteTime = new byte[1];
        byteTime[0] = FIVE_MINUTES;
        return byteTime;
    }
    public static byte[] getSensorAlarmTimeCancelMinutes()
    {
        byte[] byteTime = new byte[1];
        byteTime[0] = CANCEL;
        return byteTime;
    }
    /*--------------------------感应时间--------------------------------*/

    private int direction;
    /**
     * Its accessors drop the "is" prefix and are named isCheckde() and setCheckde().
     */
    private boolean isCheckde;

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public boolean isCheckde() {
        return isCheckde;
    }

    public void setCheckde(boolean checkde) {
        isCheckde = checkde;
    }

    @Override
    public int compareTo(Object another)
    {
        return 0;
    }

    @Override
    public Object clone() throws CloneNotSupportedException
    {
        EFDeviceSensor dto = (EFDeviceSensor) super.clone();
        return dto;
    }
}
