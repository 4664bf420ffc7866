/*
 * Extends EFTimer with a channel selector, controlType, which defaults to CTL_ALL, and turns one
 * timer into a byte payload and a display line. getZigSwitchTimerData passes the inherited type
 * and open and close times, then the channel byte, then the repeat bytes from getRepeatData to
 * ByteUtils.append in that order. getAllText shows the open or close time, chosen by type, and
 * then adds a channel label from getControlText.
 */
package com.lorlatix.intelligentlight.mode;

import com.lorlatix.intelligentlight.App;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.utils.ByteUtils;

public class EFPusherTimer extends EFTimer {
    private static final long serialVersionUID = -2962934642515315185L;

	public static final int CTL_1=1;
    public static final int CTL_2=2;
    public static final int CTL_3=3;
    public static final int CTL_ALL=4;

    private int controlType=CTL_ALL;

    public int getControlType() {
        return controlType;
    }

    public void setControlType(int controlType) {
        this.controlType = controlType;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public byte[] getZigSwitchTimerData() {
        byte[] timeBytes=ByteUtils.getBytes(type, openHour, openMinute, closeHour, closeMinute);
        byte[] repeatBytes=getRepeatData();
        // Only the low 8 bits of controlType are kept; the CTL_ values 1 to 4 all fit in one byte
        // unchanged.
        byte[] whitchBytes=new byte[]{(byte)(controlType &0xff)};
        byte[] data=ByteUtils.append(6, timeBytes, whitchBytes, repeatBytes);
        return data;
    }

    @Override
    public String getAllText(int deviceType) {
        StringBuilder allText=new StringBuilder();
        // Type 1 shows the open time and type 2 the close time; for example, type 1 with 7:05
        // gives the timer_open string, a colon and 07:05, with both parts zero-padded to two
        // digits.
        if(type==1){
            allText.append(String.format("%1$s%2$02d:%3$02d", App.getAppResources().getString(R.string.timer_open)+":", openHour,openMinute));
        }else if(type==2){
            allText.append(String.format("%1$s%2$02d:%3$02d", App.getAppResources().getString(R.string.timer_close)+":", closeHour,closeMinute));
        }
        // The channel suffix is added only when a time was written, so any other type returns an
        // empty string.
        if(allText.length()>0){
            // device type 11 shows no channel text
            if(deviceType!=11){
                allText.append(" | ");
                allText.append(getControlText(deviceType));
            }

        }
        return allText.toString();
    }

    private String getControlText(int deviceType){
        String text="";
        // A controlType outside 1 to 4 matches no case and yields an empty label, so the line ends
        // in " | " with nothing after it.
        switch (controlType){
            case CTL_1:
                text=App.getAppResources().getString(R.string.switch_1);
                break;
            case CTL_2:
                text=App.getAppResources().getString(R.string.switch_2);
                break;
            case CTL_3:
                // device type 10 labels its third channel as switch 2
                if(deviceType==10)
                    text=App.getAppResources().getString(R.string.switch_2);
                else
                    text=App.getAppResources().getString(R.string.switch_3);
                break;
            case CTL_ALL:
                text=App.getAppResources().getString(R.string.switch_all);
                break;
        }
        return text;
    }
}
