/*
 * Collects the fixed byte pieces that device frames are assembled from, grouped by command. Each
 * array is one shared instance: callers copy its bytes into a frame, and writing into an array
 * would change every frame built from it afterwards. Several constants hold equal bytes in
 * separate arrays, so they compare equal only by content, for example with Arrays.equals, and
 * never with ==.
 */
package com.lorlatix.intelligentlight;

/**
 * The byte pieces device frames are built from (ByteUtils.append / appendAuto). The values are
 * this app's protocol choice, kept here in one place; ByteUtils documents the frame layouts.
 *
 * - REF_*: group (0x00) and device code, the bytes 1..2 of a "new" frame after its one command
 *   byte: [cmd][0x00][code][time 4][phone 20][MAC 6]...
 * - Old-style command heads: 2 bytes, command then device kind, followed by the user's phone (20)
 *   or a MAC. Commands: 0x02 control, 0x03 timer, 0x05 delay timer, 0x06 firmware upgrade,
 *   0x08 delete ZigBee timer, 0x09 read timers, 0x0A phone match / permission, 0x0C status,
 *   0x0D read energy, 0x0E reset energy, 0x11 Wi-Fi scan, 0x12 ZigBee search, 0x13 ungroup,
 *   0x14 group, 0x15 colour loop, 0x16 single bind / status. Device kinds follow the EFDevice
 *   types (0x01 ZigBee lamp, 0x02 outlet, 0x03 switch, 0x04 Wi-Fi outlet, 0x05 Wi-Fi lamp,
 *   0x06 IR, 0x07 curtain, 0x08 composite, 0x09 power strip, 0x0C Wi-Fi bridge, 0x12 pusher).
 * - TMR_ZIG_SENSOR: 3 bytes (alarm command 0x17, group, sensor kind), then time(4) and phone(20).
 * - BROACAST_DATA: 10 bytes, the all-devices address (8 x 0xFF) with group marker 2 and scene 0.
 * - NEW_ZIGBEE_REFLASH: the 10 zero bytes (33..42) of a gateway frame that names no sub-device.
 * - Colours: 3 bytes R, G, B. TYPE_ZIGBEE_*: 4-byte linkage ids of the built-in modes.
 */
public class Prefix {

    /* new frames: group + device code */
    public static final byte[] REF_LIGHT_LEXIN = {0x00, 0x17};
    /**
     * Device codes run from 0x17 to 0x1C and then 0x1E; no constant here uses 0x1D.
     */
    public static final byte[] REF_PAI_OUTLET = {0x00, 0x18};
    public static final byte[] REF_LEXIN_OUTLET = {0x00, 0x19};
    public static final byte[] REF_NEW_STB = {0x00, 0x1A};
    public static final byte[] REF_NEW_TELECONTROLER = {0x00, 0x1B};
    public static final byte[] REF_NEW_ZIGBEE = {0x00, 0x1C};
    public static final byte[] REF_PAI_LEXIN_OUTLET = {0x00, 0x1E};

    /* control */
    public static final byte[] CHANGE_COLOR_DEVICES = {0x02, 0x01};
    /**
     * Like CHANGE_COLOR_DEVICES above (kind 0x01, the ZigBee lamp), each control head pairs
     * command 0x02 with the device kind it names, here 0x02, the outlet.
     */
    public static final byte[] CTL_ZIG_OUTLET = {0x02, 0x02};
    public static final byte[] CTL_ZIG_SWITCH = {0x02, 0x03};
    public static final byte[] CTL_OUTLET = {0x02, 0x04};
    public static final byte[] CTL_WIFI_LIGHT = {0x02, 0x05};
    public static final byte[] CTL_TELECONTROLLER = {0x02, 0x06};
    public static final byte[] CTL_ZIG_CUR = {0x02, 0x07};
    public static final byte[] CTL_POWER_STRIP = {0x02, 0x09};

    /* timers */
    public static final byte[] ADD_NEW_TIMER = {0x03, 0x01};
    /**
     * ADD_NEW_TIMER above is the timer head for kind 0x01, the ZigBee lamp, although its name does
     * not say so.
     */
    public static final byte[] TMR_ZIG_OUTLET = {0x03, 0x02};
    public static final byte[] TMR_ZIG_SWITCH = {0x03, 0x03};
    public static final byte[] TMR_OUTLET = {0x03, 0x04};
    public static final byte[] TMR_WIFI_LIGHT = {0x03, 0x05};
    public static final byte[] TMR_POWER_STRIP = {0x03, 0x09};
    /**
     * Kind 0x12 is the pusher, so this head and DEL_ZIG_PUSHER are the only timer heads with a
     * kind above 0x09.
     */
    public static final byte[] TMR_ZIG_PUSHER = {0x03, 0x12};
    /**
     * Command 0x05 with kind 0x01 is the delay timer of ZigBee lamps.
     */
    public static final byte[] TIME_DEVICES = {0x05, 0x01};
    /** Deletes a scene timer (old gateway): then phone, BROACAST_DATA, scene id, the ZigBee timer body. */
    public static final byte[] DEL_NEW_TIMER = {0x08, 0x01};
    public static final byte[] DEL_ZIG_OUTLET = {0x08, 0x02};
    public static final byte[] DEL_ZIG_SWITCH = {0x08, 0x03};
    public static final byte[] DEL_ZIG_PUSHER = {0x08, 0x12};
    /**
     * The GTMR_ heads use command 0x09, which reads timers back, for the Wi-Fi outlet (0x04), the
     * Wi-Fi lamp (0x05) and the power strip (0x09).
     */
    public static final byte[] GTMR_OUTLET = {0x09, 0x04};
    public static final byte[] GTMR_WIFI_LIGHT = {0x09, 0x05};
    public static final byte[] GTMR_POWER_STRIP = {0x09, 0x09};
    /**
     * This head is three bytes long, unlike the two-byte heads, so code that measures or strips a
     * head must use its length rather than 2.
     */
    public static final byte[] TMR_ZIG_SENSOR = {0x17, 0x00, 0x13};

    /* firmware upgrade */
    public static final byte[] FWUP_OUTLET = {0x06, 0x04};
    public static final byte[] FWUP_WIFI_LAMP = {0x06, 0x05};
    public static final byte[] FWUP_TELECONTROLLER = {0x06, 0x06};
    public static final byte[] FWUP_COMPOSITE_DEVICE = {0x06, 0x08};
    public static final byte[] FWUP_POWER_STRIP = {0x06, 0x09};
    public static final byte[] FWUP_WIFI_BRIDGE = {0x06, 0x0C};

    /* phones and permission */
    public static final byte[] MATCH_PHONE = {0x0A, 0x6D};
    /**
     * The phone heads all use command 0x0A and differ only in their second byte, which is not one
     * of the device kinds listed in the class comment.
     */
    public static final byte[] GET_COMPOSITECONTROLLER = {0x0A, 0x63};
    public static final byte[] EXCHANGE_PHONE = {0x0A, 0x65};
    public static final byte[] REG_PHONE = {0x0A, 0x72};
    public static final byte[] GET_TELECONTROLLER = {0x0A, 0x74};
    public static final byte[] UNREG_PHONE = {0x0A, 0x75};

    /* status and energy */
    public static final byte[] UPDATE_LIGHT = {0x0C, 0x01};
    /**
     * Despite its REF_ prefix, this is an old-style status head (command 0x0C, Wi-Fi outlet kind
     * 0x04), not one of the new-frame group and code pairs.
     */
    public static final byte[] REF_OUTLET = {0x0C, 0x04};
    public static final byte[] UPDATE_WIFI_LIGHT = {0x0C, 0x05};
    public static final byte[] REF_POWER_STRIP = {0x0C, 0x09};
    /**
     * Energy read (0x0D) and energy reset (0x0E) exist here only for the power strip, kind 0x09.
     */
    public static final byte[] CHECK_POWER = {0x0D, 0x09};
    public static final byte[] RESET_POWER = {0x0E, 0x09};

    /* search, groups, binding */
    public static final byte[] SCAN_WIFI_DEVICE = {0x11, (byte) 0xFF};
    /**
     * BIND_DEVICES and SEARCH_DEVICES_RETURN share command 0x12, ZigBee search, and differ only in
     * the second byte.
     */
    public static final byte[] BIND_DEVICES = {0x12, 0x01};
    public static final byte[] SEARCH_DEVICES_RETURN = {0x12, 0x02};
    public static final byte[] UNGROUP_DEVICES = {0x13, 0x01};
    public static final byte[] GROUP_DEVICES = {0x14, 0x01};
    public static final byte[] LOOP_DEVICES = {0x15, 0x01};
    public static final byte[] SIG_BIND = {0x16, 0x01};

    public static final byte[] BROACAST_DATA = {(byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF,
            (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, 0x02, 0x00};
    public static final byte[] NEW_ZIGBEE_REFLASH = new byte[10];

    /* colours */
    public static final byte[] COLOR_ON = {(byte) 0xFF, (byte) 0xFF, (byte) 0xFF};
    public static final byte[] COLOR_OFF = {0x00, 0x00, 0x00};
    /**
     * NONE holds the same three bytes as COLOR_ON and NONE_LEXIN, so matching a colour by content
     * cannot tell these three apart.
     */
    public static final byte[] NONE = {(byte) 0xFF, (byte) 0xFF, (byte) 0xFF};
    public static final byte[] READ_MODEL = {(byte) 0xFF, (byte) 0xFF, 0x01};
    /**
     * Differs from READ_MODEL only in its green byte.
     */
    public static final byte[] READ_MODEL_YELLOW = {(byte) 0xFF, (byte) 0xC8, 0x01};
    public static final byte[] RELAX_MODEL = {(byte) 0xFF, 0x32, 0x01};
    public static final byte[] ROMANTIC_MODEL = {(byte) 0xFF, 0x01, (byte) 0xFF};
    /* the LeXin presets: SingleLampActivity names a lamp's mode from these colours */
    public static final byte[] NONE_LEXIN = {(byte) 0xFF, (byte) 0xFF, (byte) 0xFF};
    /**
     * This and the other LeXin presets hold the same bytes as the like-named presets above, each
     * kept as its own array.
     */
    public static final byte[] READ_MODEL_LEXIN = {(byte) 0xFF, (byte) 0xFF, 0x01};
    public static final byte[] RELAX_MODEL_LEXIN = {(byte) 0xFF, 0x32, 0x01};
    public static final byte[] ROMANTIC_MODEL_LEXIN = {(byte) 0xFF, 0x01, (byte) 0xFF};

    /* built-in linkage modes */
    public static final byte[] TYPE_ZIGBEE_HOME = {0x48, 0x4F, 0x4D, 0x45};
    /**
     * Each linkage id is four bytes long, one byte more than a colour.
     */
    public static final byte[] TYPE_ZIGBEE_WORK = {0x57, 0x4F, 0x52, 0x4B};
    public static final byte[] TYPE_ZIGBEE_SLEEP = {0x53, 0x4C, 0x45, 0x50};
}
