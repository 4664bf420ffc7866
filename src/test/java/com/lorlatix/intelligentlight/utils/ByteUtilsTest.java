/*
 * Builds device frames with the same ByteUtils encoders the screens use and checks that the
 * ByteUtils decoders read the same values back: lamp control, status and list frames, curtain
 * position replies, outlet and power-strip timers, a Wi-Fi discovery reply and the priority-phone
 * list reply. Each frame is joined by ByteUtils.append to a fixed length, with small int runs made
 * by the b helper. Some bytes are then overwritten in place where the device would fill them in.
 * The phone written in setUp is shared state: getPhonenumberBytes puts it into frames, and
 * isMyMeassage rejects a frame once the stored phone changes.
 */
package com.lorlatix.intelligentlight.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.lorlatix.intelligentlight.Prefix;
import com.lorlatix.intelligentlight.mode.ControlDevice;
import com.lorlatix.intelligentlight.mode.EFDeviceCurtains;
import com.lorlatix.intelligentlight.mode.EFDeviceLight;
import com.lorlatix.intelligentlight.mode.EFPowerStripTimer;
import com.lorlatix.intelligentlight.mode.EFTimer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import io.xlink.wifi.sdk.XDevice;

/**
 * Frames built the way the screens build them decode back through the decoders the screens call.
 */
@RunWith(RobolectricTestRunner.class)
public class ByteUtilsTest {
    private static final String PHONE = "13800001111";
    private static final String GATEWAY = "ACCF23A1B2C3";
    private static final String LAMP = "00124B0001020304";

    /**
     * Runs before each test because discoveryReplyAndMacFormat changes the stored phone, and every
     * other test builds frames that must carry this one.
     */
    @Before
    public void setUp() {
        PreferenceHelper.write("user_phone", PHONE);
    }

    /**
     * Lets a run of bytes be written as int literals such as 0xF0, with no byte casts.
     */
    private static byte[] b(int... v) {
        return ByteUtils.getBytes(v);
    }

    /** ZigbeeManager.turnLight's frame, a status reply and a lamp list all read back per lamp. */
    @Test
    public void gatewayLampFramesDecodeBack() {
        EFDeviceLight light = new EFDeviceLight();
        light.setDeviceState(1);
        light.setMode(3);
        light.setLuminance(80);
        light.setLastColor(5);
        light.setColorRGB(b(0x10, 0x20, 0xF0));
        // Head 2, the addressing block, then 1 and the scene 7 before the light bytes; append
        // yields exactly 80 bytes, which the length check below relies on.
        byte[] control = ByteUtils.append(80, b(2), ByteUtils.sendLeXinZigbeeDataTop(GATEWAY, LAMP, 1),
                b(1), b(7), ByteUtils.getLightDataLeXin(light), b(0), b(0));

        assertEquals(80, control.length);
        assertTrue(ByteUtils.isMyMeassage(control));
        // The gateway MAC is read from bytes 27 to 32, so the addressing block must put it at
        // offset 27.
        assertEquals(GATEWAY, ByteUtils.bytesToHexString(ByteUtils.arrayCopyBytes(control, 27, 6)));
        EFDeviceLight echo = ByteUtils.decodeSigZigLamp(control);
        assertEquals(LAMP, echo.getDeviceMac());
        assertEquals(GATEWAY, echo.getParentMac());
        assertEquals(7, echo.getSceneId());
        assertEquals(1, echo.getDeviceState());
        assertEquals(3, echo.getMode());
        assertEquals(80, echo.getLuminance());
        assertArrayEquals(b(0x10, 0x20, 0xF0), echo.getColorRGB());

        // status reply to sendZigbeeOC: permission at 45, light bytes from 46
        light.setDeviceState(0);
        byte[] status = ByteUtils.append(80, b(0x0C), ByteUtils.sendLeXinZigbeeDataTop(GATEWAY, LAMP, 1),
                b(1, 0, 2), ByteUtils.getLightDataLeXin(light));
        // Only the state differs from the control frame, so reading 0 shows the state comes from
        // this frame's own offset.
        assertEquals(0, ByteUtils.decodeSigZigLamp(status).getDeviceState());

        ControlDevice gw = new ControlDevice(new XDevice(GATEWAY, "p", 1, "28"), 0);
        // A list of two lamps: each entry is a MAC and two bytes, and the second of those is read
        // as the state, 1 for the first lamp and 0 for the second.
        byte[] list = ByteUtils.append(130, b(0x0C), ByteUtils.sendLeXinZigbeeRelash(gw), b(2, 0, 2, 2),
                ByteUtils.hexStringToBytes(LAMP), b(7, 1), ByteUtils.hexStringToBytes("00124B00010203FF"), b(0, 0));
        List<EFDeviceLight> lamps = ByteUtils.decodeLeXinLampStatus(list);
        assertEquals(2, lamps.size());
        assertEquals(LAMP, lamps.get(0).getDeviceMac());
        assertEquals(1, lamps.get(0).getDeviceState());
        assertEquals("00124B00010203FF", lamps.get(1).getDeviceMac());
        assertEquals(0, lamps.get(1).getDeviceState());
        list[0] = 0x12; // the home tab reads the same list under head 18
        assertEquals(2, ByteUtils.decodeLampStatus(list).size());
        // The control frame's head is 2, not a list head, so decodeLampStatus finds no lamps in
        // it.
        assertTrue(ByteUtils.decodeLampStatus(control).isEmpty());

        byte[] curtain = ByteUtils.append(80, b(2), ByteUtils.sendLeXinZigbeeDataTop(GATEWAY, LAMP, 7), b(1),
                EFDeviceCurtains.queryLocation());
        curtain[45] = 60; // the motor fills in position and direction
        curtain[46] = 1;
        EFDeviceCurtains c = ByteUtils.decodeSigZigCurtain(curtain);
        assertEquals(60, c.getDeviceState());
        assertEquals(1, c.getDirection());

        // an old gateway's reply: type at 28, MAC at 29, the curtain's data from 37
        byte[] old = ByteUtils.append(41, Prefix.CTL_ZIG_CUR, ByteUtils.getPhonenumberBytes(),
                ByteUtils.hexStringToBytes(GATEWAY), b(7), ByteUtils.hexStringToBytes(LAMP), EFDeviceCurtains.queryLocation());
        // Bytes 38 and 39, just after the curtain data starts at 37, are read as position 40 and
        // direction 1. These are the same fields the newer layout keeps at 45 and 46.
        old[38] = 40;
        old[39] = 1;
        EFDeviceCurtains oldCurtain = ByteUtils.decodeSigZigCurtain(old);
        assertEquals(LAMP, oldCurtain.getDeviceMac());
        assertEquals(40, oldCurtain.getDeviceState());
        assertEquals(1, oldCurtain.getDirection());
    }

    /** A timer sent by the outlet timer screens comes back from the device as the same timer. */
    @Test
    public void timersDecodeBack() {
        EFTimer timer = new EFTimer();
        timer.setType(1);
        timer.setOpenHour(7);
        timer.setOpenMinute(30);
        timer.setRepeatType(14);
        timer.setCustomList(Arrays.asList(0, 2, 4));
        timer.setNumber(3);
        timer.setState(false);
        byte[] mac = ByteUtils.hexStringToBytes(GATEWAY);
        // Head 3, the outlet prefix, the time, the phone and the MAC come before the timer bytes,
        // whose operation byte is at 33.
        byte[] frame = ByteUtils.append(60, b(3), Prefix.REF_LEXIN_OUTLET,
                ByteUtils.getSystemTimeBytes(System.currentTimeMillis()), ByteUtils.getPhonenumberBytes(), mac,
                ByteUtils.getPowerStripBytes(1, 0, 0, timer));
        assertEquals(1, frame[33]); // the operation byte the screens read
        frame[34] = 4; // the device reports its timer count

        EFTimer back = ByteUtils.decodeTimer(frame);
        assertEquals(timer, back);
        assertEquals(Arrays.asList(0, 2, 4), back.getCustomList());
        assertEquals(3, back.getNumber());
        // The count comes from byte 34 as set above, not from the timer that was sent.
        assertEquals(4, back.getCount());
        assertFalse(back.getState());
        assertTrue(back.isOpenEdited());
        assertTrue(ByteUtils.isSameTime(timer.getSingleTage(), back.getSingleTage()));
        // The count is read as a signed byte: -3 comes back as -3, not 253.
        frame[34] = -3;
        assertEquals(-3, ByteUtils.decodeTimer(frame).getCount());

        // The older layout has no time block: prefix, phone, MAC, one byte 2 and the timer's own
        // data. It still decodes to an equal timer.
        byte[] old = ByteUtils.append(40, Prefix.TMR_OUTLET, ByteUtils.getPhonenumberBytes(), mac,
                ByteUtils.int2OneByte(2), timer.getTimerData());
        assertEquals(timer, ByteUtils.decodeTimer(old));

        EFPowerStripTimer strip = new EFPowerStripTimer();
        strip.setType(2);
        strip.setCloseHour(23);
        strip.setControlType(3);
        // A fixed time of 1 is enough here, since only the control type and the close hour are
        // checked.
        byte[] stripFrame = ByteUtils.append(60, b(3), Prefix.REF_PAI_OUTLET,
                ByteUtils.getSystemTimeBytes(1L), ByteUtils.getPhonenumberBytes(), mac,
                ByteUtils.getPowerStripBytes(2, 0, 0, strip));
        EFPowerStripTimer stripBack = ByteUtils.decodePowerStripTimer(stripFrame);
        assertEquals(3, stripBack.getControlType());
        assertEquals(23, stripBack.getCloseHour());

        // A frame headed 0xFE and otherwise empty decodes to null.
        assertNull(ByteUtils.decodeTimer(ByteUtils.append(60, b(0xFE))));
    }

    /** A Wi-Fi discovery reply passes UdpClient's phone check and names its device by the MAC format the tables use. */
    @Test
    public void discoveryReplyAndMacFormat() {
        // The reply opens with 20 phone bytes, then 0xFF at 20 and the type 0x1C at 22. The
        // colon-separated MAC is still parsed into the six bytes decodeWifiDevice reads.
        byte[] reply = ByteUtils.append(60, ByteUtils.getPhonenumberBytes(), b(0xFF, 0, 0x1C, 2, 1, 0, 3),
                ByteUtils.hexStringToBytes("ac:cf:23:a1:b2:c3"));
        // trim drops the fill bytes at or below space that follow the shorter phone number.
        assertEquals(PHONE, new String(ByteUtils.arrayCopyBytes(reply, 0, 20)).trim().toLowerCase());
        assertEquals((byte) 0xFF, reply[20]);
        Bundle device = ByteUtils.decodeWifiDevice(reply);
        // The MAC comes back in upper case with no colons, the form the tables use.
        assertEquals(GATEWAY, device.getString("deviceMac"));
        assertEquals(0x1C, device.getInt("deviceType"));
        // A single hex digit is read as one zero-padded byte, so a gives 0A.
        assertEquals("0A", ByteUtils.bytesToHexString(ByteUtils.hexStringToBytes("a")));

        byte[] mine = ByteUtils.append(60, b(2), ByteUtils.sendLeXinZigbeeDataTop(GATEWAY, LAMP, 1));
        // The frame was built for the old phone, so once the stored phone changes it no longer
        // counts as this phone's.
        PreferenceHelper.write("user_phone", "13900002222");
        assertFalse(ByteUtils.isMyMeassage(mine));
    }

    /** The gateway's priority-phone list: result, listed phone and end of list. */
    @Test
    public void phoneMatchReply() {
        ControlDevice gw = new ControlDevice(new XDevice(GATEWAY, "p", 1, "28"), 0);
        // Head 0x0A and the refresh block come first, then 1, 2, 1 and the listed phone, from
        // which the result 1 and the end flag are read.
        byte[] last = ByteUtils.append(70, b(0x0A), ByteUtils.sendLeXinZigbeeRelash(gw), b(1, 2, 1),
                "13900002222".getBytes());
        assertEquals(1, ByteUtils.chaeckMatchResult(last));
        assertEquals("13900002222", ByteUtils.subPhoneNumber(last));
        assertTrue(ByteUtils.checkEnd(last));
        // checkEnd reads byte 45, so a zero there marks the list as not yet ended.
        last[45] = 0;
        assertFalse(ByteUtils.checkEnd(last));
    }
}
