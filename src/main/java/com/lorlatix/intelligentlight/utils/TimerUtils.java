/*
 * Builds the clock bytes sent to devices and the hour/minute delay bytes for timers. Every
 * current-time method goes through timeData, so they all share one layout, and the power-strip
 * form is a slice of it. timerBetween turns a wall-clock target into a delay from now and wraps
 * past midnight. Its Calendar overload lets a fixed "now" be passed in.
 */
package com.lorlatix.intelligentlight.utils;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Clock data for the device frames. Devices keep the phone's local time, sent as
 * year-2000, month (1-12), day, hour, minute, second, weekday (1 Monday ... 7 Sunday).
 */
public class TimerUtils {

    public static int getCurHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static int getCurMin() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    /** The current time, 7 bytes (time sync of a gateway, timer list requests). */
    public static byte[] getCurTimeData() {
        return timeData(Calendar.getInstance());
    }

    /** The current time appended to ZigBee timer frames (same 7 bytes). */
    public static byte[] getZigCurTimeData() {
        return timeData(Calendar.getInstance());
    }

    /** The current time for the power strip: hour, minute, second, weekday. */
    public static byte[] getCurPowerTimeData() {
        byte[] t = timeData(Calendar.getInstance());
        // Indices 3 to 6 of timeData hold the hour, minute, second and weekday.
        return new byte[]{t[3], t[4], t[5], t[6]};
    }

    static byte[] timeData(Calendar c) {
        // Calendar counts Sunday as 1 through Saturday as 7. Subtracting 1 gives Monday 1 and
        // Sunday 0, and Sunday is then moved to 7.
        int week = c.get(Calendar.DAY_OF_WEEK) - 1; // Sunday 0
        if (week == 0) {
            week = 7;
        }
        // Calendar's MONTH is 0-based, hence the +1.
        return new byte[]{
                (byte) (c.get(Calendar.YEAR) - 2000),
                (byte) (c.get(Calendar.MONTH) + 1),
                (byte) c.get(Calendar.DAY_OF_MONTH),
                (byte) c.get(Calendar.HOUR_OF_DAY),
                (byte) c.get(Calendar.MINUTE),
                (byte) c.get(Calendar.SECOND),
                (byte) week};
    }

    /**
     * Delay from now until the clock time in text ("HH:MM", the first two numbers in it; a time
     * already past today counts for tomorrow): hours, minutes, then 1 to switch on or 0 to switch
     * off.
     */
    public static byte[] timerBetween(String text, boolean isOn) {
        return timerBetween(text, isOn, Calendar.getInstance());
    }

    static byte[] timerBetween(String text, boolean isOn, Calendar now) {
        // Only runs of digits are read, so any separator works. A missing hour or minute reads as
        // 0.
        Matcher m = Pattern.compile("\\d+").matcher(text);
        int hour = m.find() ? Integer.parseInt(m.group()) : 0;
        int minute = m.find() ? Integer.parseInt(m.group()) : 0;
        // The modulo steps keep the target within one day. For example, "25:70" becomes 1:10,
        // which is 70 minutes.
        int target = (hour % 24) * 60 + (minute % 60);
        int current = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        int delay = target - current;
        // Example: a target of 07:30 (450) at 22:15 (1335) gives -885, plus 1440 gives 555, which
        // is sent as 9 h 15 min. A target equal to now gives 0, not a full day.
        if (delay < 0) {
            delay += 24 * 60;
        }
        return new byte[]{(byte) (delay / 60), (byte) (delay % 60), (byte) (isOn ? 1 : 0)};
    }
}
