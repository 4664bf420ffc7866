/*
 * Wall switch timer that adds a channel choice to EFTimer. It puts the channel into the ZigBee
 * body and appends the channel's name to the list text.
 */
package com.lorlatix.intelligentlight.mode;

import org.xutils.x;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.utils.ByteUtils;

/**
 * Timer for a ZigBee wall switch; controlType picks the channel (1 to 3) or all channels (4).
 */
public class EFSwitchTimer extends EFTimer {
    private static final long serialVersionUID = 1L;

    public static final int CTL_1 = 1;
    public static final int CTL_2 = 2;
    public static final int CTL_3 = 3;
    public static final int CTL_ALL = 4;

    /**
     * Defaults to all channels, so an untouched timer drives every channel.
     */
    private int controlType = CTL_ALL;

    public int getControlType() {
        return controlType;
    }

    public void setControlType(int controlType) {
        this.controlType = controlType;
    }

    /** Type and time fields, the channel byte, then the repeat byte. */
    public byte[] getZigSwitchTimerData() {
        byte[] timeBytes = ByteUtils.getBytes(type, openHour, openMinute, closeHour, closeMinute);
        // Unlike getZigTimerData, the channel byte sits between the five time fields and the
        // repeat byte; the & 0xff keeps only its low byte.
        return ByteUtils.append(6, timeBytes, new byte[]{(byte) (controlType & 0xff)}, getRepeatData());
    }

    @Override
    public String getAllText(int deviceType) {
        String text = super.getAllText(deviceType);
        // type 11 is a one-channel switch: no channel to name
        if (text.length() > 0 && deviceType != 11) {
            // Only a timer with a chosen side has text, so type -1 stays empty with no channel
            // suffix. For example, an on timer at 07:30 every day on channel 2 gives the on label,
            // 07:30, the every-day label and the channel-2 label, joined by " | ".
            text = text + " | " + getControlText(deviceType);
        }
        return text;
    }

    private String getControlText(int deviceType) {
        switch (controlType) {
            case CTL_1:
                return x.app().getResources().getString(R.string.switch_1);
            case CTL_2:
                return x.app().getResources().getString(R.string.switch_2);
            case CTL_3:
                // the 2-channel switch (type 10) drives its second channel as channel 3
                return x.app().getResources().getString(deviceType == 10 ? R.string.switch_2 : R.string.switch_3);
            case CTL_ALL:
                return x.app().getResources().getString(R.string.switch_all);
            // An out-of-range channel appends an empty name after the separator.
            default:
                return "";
        }
    }
}
