/*
 * Holds one timer while the user edits it, and turns it into the byte bodies that device frames
 * carry and the text that the timer list shows. The type and time fields feed getTimerData and
 * getZigTimerData. repeatType and customList feed getRepeatData, and its inverse setRepeatData
 * parses a repeat byte read back from a device. The edited flags tell an untouched timer from a
 * set one. equals and hashCode compare timers by what they do rather than by slot.
 */
package com.lorlatix.intelligentlight.mode;

import org.xutils.x;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.utils.ByteUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One device timer. type 1 switches on at the open time, type 2 off at the close time (-1 until
 * the user picks a side). repeatType: 10 once, 11 every day, 12 working days, 13 weekend, 14 the
 * days in customList (0 = Monday ... 6 = Sunday). number and count are the timer's 1-based slot
 * and the device's timer total as the device reports them; a negative count is an error code
 * (-1 failed, -2 too many timers, -3 overlaps another timer). singleTage is a 4-byte tag made
 * when the timer is created, by which the new outlets tell timers apart.
 */
public class EFTimer implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final int REPEAT_ONCE = 10;
    public static final int REPEAT_EVERY_DAY = 11;
    public static final int REPEAT_WORKING_DAY = 12;
    public static final int REPEAT_WEEKEND = 13;
    public static final int REPEAT_CUSTOM = 14;

    /** Week bits of the repeat byte: bit 0 Monday ... bit 6 Sunday. */
    private static final int WEEK_ALL = 0x7F;
    /**
     * Monday to Friday are bits 0 to 4 (0x1F); Saturday and Sunday are bits 5 and 6 (0x60).
     */
    private static final int WEEK_WORKING = 0x1F;
    private static final int WEEK_END = 0x60;

    protected int type = -1;
    protected int openHour;
    protected int openMinute;
    protected int closeHour;
    protected int closeMinute;
    /**
     * A new timer runs once until the user picks a repeat.
     */
    private int repeatType = REPEAT_ONCE;
    private List<Integer> customList;
    private int number;
    private int count;
    /**
     * A new timer starts enabled; getTimerData sends this as 1 or 0.
     */
    private boolean state = true;
    private boolean openEdited;
    private boolean closeEdited;
    /**
     * Taken from the clock when the object is built, so each new timer gets its own tag; a
     * deserialized timer keeps the tag it was saved with.
     */
    private byte[] singleTage = ByteUtils.getSystemTimeBytes(System.currentTimeMillis());

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getOpenHour() {
        return openHour;
    }

    public void setOpenHour(int openHour) {
        this.openHour = openHour;
    }

    public int getOpenMinute() {
        return openMinute;
    }

    public void setOpenMinute(int openMinute) {
        this.openMinute = openMinute;
    }

    public int getCloseHour() {
        return closeHour;
    }

    public void setCloseHour(int closeHour) {
        this.closeHour = closeHour;
    }

    public int getCloseMinute() {
        return closeMinute;
    }

    public void setCloseMinute(int closeMinute) {
        this.closeMinute = closeMinute;
    }

    public int getRepeatType() {
        return repeatType;
    }

    public void setRepeatType(int repeatType) {
        this.repeatType = repeatType;
    }

    public List<Integer> getCustomList() {
        return customList;
    }

    public void setCustomList(List<Integer> customList) {
        this.customList = customList;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /** On (true) or paused. */
    public boolean getState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public boolean isOpenEdited() {
        return openEdited;
    }

    public void setOpenEdited(boolean openEdited) {
        this.openEdited = openEdited;
    }

    public boolean isCloseEdited() {
        return closeEdited;
    }

    public void setCloseEdited(boolean closeEdited) {
        this.closeEdited = closeEdited;
    }

    /** True while neither time has been touched, so there is nothing to send. */
    public boolean notEdit() {
        return !openEdited && !closeEdited;
    }

    public byte[] getSingleTage() {
        return singleTage;
    }

    public void setSingleTage(byte[] singleTage) {
        this.singleTage = singleTage;
    }

    /** One byte of week bits for the repeat setting. */
    public byte[] getRepeatData() {
        // Maps the repeat kind to week bits; REPEAT_ONCE and any unknown kind give 0, which
        // setRepeatData reads back as once.
        int bits;
        switch (repeatType) {
            case REPEAT_EVERY_DAY:
                bits = WEEK_ALL;
                break;
            case REPEAT_WORKING_DAY:
                bits = WEEK_WORKING;
                break;
            case REPEAT_WEEKEND:
                bits = WEEK_END;
                break;
            case REPEAT_CUSTOM:
                bits = 0;
                if (customList != null) {
                    for (Integer day : customList) {
                        if (day != null && day >= 0 && day < 7) {
                            // A duplicate day sets the same bit only once, and days outside 0 to 6
                            // are dropped. For example, [0, 2, 4] gives 1|4|16 = 0x15, which is
                            // Monday, Wednesday and Friday.
                            bits |= 1 << day;
                        }
                    }
                }
                break;
            default:
                bits = 0;
                break;
        }
        return new byte[]{(byte) bits};
    }

    /** Sets repeatType and customList from a repeat byte read from a device. */
    public void setRepeatData(int bits) {
        // The high bit is ignored, so 0x80 on its own reads as once.
        bits &= WEEK_ALL;
        customList = null;
        // Presets are checked first, so a custom choice that equals a preset comes back as that
        // preset: a 0x60 byte from a custom Saturday and Sunday becomes REPEAT_WEEKEND.
        if (bits == 0) {
            repeatType = REPEAT_ONCE;
        } else if (bits == WEEK_ALL) {
            repeatType = REPEAT_EVERY_DAY;
        } else if (bits == WEEK_WORKING) {
            repeatType = REPEAT_WORKING_DAY;
        } else if (bits == WEEK_END) {
            repeatType = REPEAT_WEEKEND;
        } else {
            repeatType = REPEAT_CUSTOM;
            customList = new ArrayList<Integer>();
            // Rebuilds the list in ascending day order without duplicates, whatever order the days
            // were picked in.
            for (int day = 0; day < 7; day++) {
                if ((bits & (1 << day)) != 0) {
                    customList.add(day);
                }
            }
        }
    }

    /**
     * Body of the old Wi-Fi timer frames, after the operation byte: count, number, state, type,
     * open hour, open minute, close hour, close minute, repeat.
     */
    public byte[] getTimerData() {
        // count and number are cut to their low byte, and state becomes 1 for on or 0 for paused.
        return ByteUtils.appendAuto(new byte[]{(byte) count, (byte) number, (byte) (state ? 1 : 0)},
                ByteUtils.getBytes(type, openHour, openMinute, closeHour, closeMinute), getRepeatData());
    }

    /** Body of the ZigBee timer frames: type and the four time fields, then the repeat byte. */
    public byte[] getZigTimerData() {
        // Carries no count, slot or state byte, unlike getTimerData.
        return ByteUtils.append(6, ByteUtils.getBytes(type, openHour, openMinute, closeHour, closeMinute),
                getRepeatData());
    }

    public String getOpenTimeText() {
        // Each field has two digits, so 7 and 5 give 07:05.
        return String.format("%1$02d:%2$02d", openHour, openMinute);
    }

    public String getCloseTimeText() {
        return String.format("%1$02d:%2$02d", closeHour, closeMinute);
    }

    public String getRepeatText() {
        switch (repeatType) {
            case REPEAT_EVERY_DAY:
                return x.app().getResources().getString(R.string.every_day);
            case REPEAT_WORKING_DAY:
                return x.app().getResources().getString(R.string.working_day);
            case REPEAT_WEEKEND:
                return x.app().getResources().getString(R.string.weekend);
            case REPEAT_CUSTOM:
                return getCustomText();
            // REPEAT_ONCE and any unknown kind show the once label.
            default:
                return x.app().getResources().getString(R.string.once);
        }
    }

    /** The chosen week days, in the order of R.array.week_array. */
    public String getCustomText() {
        StringBuilder text = new StringBuilder();
        if (customList != null) {
            String[] days = x.app().getResources().getStringArray(R.array.week_array);
            // Days appear in list order, not sorted, separated by single spaces; null or
            // out-of-range entries are skipped, and an empty or null list gives an empty string.
            for (Integer day : customList) {
                if (day == null || day < 0 || day >= days.length) {
                    continue;
                }
                if (text.length() > 0) {
                    text.append(' ');
                }
                text.append(days[day]);
            }
        }
        return text.toString();
    }

    /** The list row: the time the timer acts at and its repeat. */
    public String getAllText(int deviceType) {
        StringBuilder allText = new StringBuilder();
        // Only the acting side is shown: an on timer shows its open time, an off timer its close
        // time.
        if (type == 1) {
            allText.append(x.app().getResources().getString(R.string.timer_open)).append(':')
                    .append(getOpenTimeText());
        } else if (type == 2) {
            allText.append(x.app().getResources().getString(R.string.timer_close)).append(':')
                    .append(getCloseTimeText());
        }
        // A timer whose type is still -1 gets an empty string with no repeat text; EFSwitchTimer
        // checks this length.
        if (allText.length() > 0) {
            allText.append(" | ").append(getRepeatText());
        }
        return allText.toString();
    }

    /** Same action at the same time on the same days (slot, state and tag are not compared). */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EFTimer)) {
            return false;
        }
        EFTimer t = (EFTimer) o;
        if (type != t.type || repeatType != t.repeatType) {
            return false;
        }
        // Only the time of the acting side is compared, so the unused pair of fields may differ.
        if (type == 1 && (openHour != t.openHour || openMinute != t.openMinute)) {
            return false;
        }
        if (type == 2 && (closeHour != t.closeHour || closeMinute != t.closeMinute)) {
            return false;
        }
        // Custom days are compared as week bits, so [0, 1] and [1, 0], or a list with a repeated
        // day, count as the same; the other repeat kinds ignore customList.
        return repeatType != REPEAT_CUSTOM || getRepeatData()[0] == t.getRepeatData()[0];
    }

    @Override
    public int hashCode() {
        // Uses the acting side's minute of the day. For example, an on timer at 07:30 every day
        // gives a time of 450 and a hash of (1*31+11)*31+450 = 1752.
        int time = type == 2 ? closeHour * 60 + closeMinute : openHour * 60 + openMinute;
        return (type * 31 + repeatType) * 31 + time;
    }
}
