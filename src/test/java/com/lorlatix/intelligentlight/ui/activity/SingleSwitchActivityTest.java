/*
 * Drives the wall switch screen against sub-devices added to the gateway in GatewayStandIn and
 * checks the switch's channel data, the screen's selected state and the stored row. open writes
 * the EFDeviceSwitch row and builds the screen from a bundle, as HomeFragment does. The two-way
 * test holds back the gateway's handling of frames of kind 12, then uses controlAfter to wait for
 * a later control answer before tapping again.
 */
package com.lorlatix.intelligentlight.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.lorlatix.intelligentlight.GatewayFixture;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.mode.EFDeviceSwitch;
import com.lorlatix.intelligentlight.mode.dao.DaoUtil;
import com.lorlatix.intelligentlight.utils.ByteUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.xutils.db.sqlite.WhereBuilder;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import standin.GatewayStandIn;

/** The wall switch screen (a 3-channel ZigBee switch, type 3) against a switch of the gateway stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SingleSwitchActivityTest {
    private static final String MAC = "00124B0001A10003";
    private static final String MAC_TWO_WAY = "00124B0001A10004";

    private GatewayFixture fixture;
    /**
     * The type-3 switch added in setUp; the tests read one entry per channel from index 1 to 3 of
     * its data().
     */
    private GatewayStandIn.Unit wallSwitch;

    @Before
    public void setUp() throws Exception {
        fixture = GatewayFixture.start().register();
        wallSwitch = fixture.gateway.addSubDevice(3, MAC);
    }

    @After
    public void tearDown() {
        fixture.stop();
    }

    /** As HomeFragment opens it ("switch" and "device" in a bundle): a tap switches that one channel. */
    @Test
    public void switchesOneChannel() {
        final SingleSwitchActivity screen = open(MAC, 3);

        DeviceScreens.tap(screen.findViewById(R.id.switch_channel_2));
        // The length check keeps the reads of indexes 1 to 3 in range while the switch has no
        // channel data yet, and the screen's selected state must catch up too.
        DeviceScreens.await("channel 2 on", () -> wallSwitch.data().length > 3 && wallSwitch.data()[2] == 1
                && screen.findViewById(R.id.switch_channel_2).isSelected());
        assertEquals(0, wallSwitch.data()[1]);
        assertEquals(0, wallSwitch.data()[3]);
        // With only channel 2 on, the stored row's state is 2.
        assertEquals(2, DaoUtil.queryOne(EFDeviceSwitch.class, WhereBuilder.b("deviceMac", "=", MAC)).getDeviceState());
    }

    /**
     * A two-way switch (type 10): channel 1, then channel 3, leaves both on, at the switch and on the screen,
     * though the gateway's answer over the pipe to the screen's status query (the switch still off) comes
     * after channel 1 was sent, just before its answer to channel 1.
     */
    @Test
    public void twoWaySwitchKeepsChannelOneWhenChannelThreeIsTapped() throws InterruptedException {
        final GatewayStandIn.Unit twoWay = fixture.gateway.addSubDevice(10, MAC_TWO_WAY);
        // Stays -1 until the held-back query arrives, is -2 while its handler sleeps, then holds
        // the size of received() when it wakes, which controlAfter scans from.
        final AtomicInteger lateStatus = new AtomicInteger(-1);
        fixture.standIn.on(12, (device, frame) -> {
            if (Thread.currentThread().getName().endsWith("pipe")) {
                lateStatus.set(-2);
                try {
                    // The 800 ms pause lets the channel 1 tap go out while this answer is held
                    // back, so it arrives just before the answer to channel 1.
                    Thread.sleep(800);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                lateStatus.set(fixture.standIn.received().size());
            }
            return null;
        });
        final SingleSwitchActivity screen = open(MAC_TWO_WAY, 10);
        final View one = screen.findViewById(R.id.switch_channel_1);
        final View three = screen.findViewById(R.id.switch_channel_3);

        // Waits until the held-back query is being handled before tapping, so channel 1 is sent
        // inside the 800 ms window.
        DeviceScreens.await("the status query at the gateway", () -> lateStatus.get() == -2);
        DeviceScreens.tap(one);
        DeviceScreens.await("the answer to channel 1 after the late status", () -> lateStatus.get() >= 0 && controlAfter(lateStatus.get()));
        // Gives the late answers time to arrive and the main looper a chance to apply them before
        // the state is asserted.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, twoWay.data()[1]);
        assertTrue(one.isSelected());
        DeviceScreens.tap(three);
        DeviceScreens.await("channel 3 on", () -> twoWay.data()[3] == 1 && three.isSelected());
        assertEquals(1, twoWay.data()[1]);
        assertTrue(one.isSelected());
    }

    /** Whether the gateway has answered a control frame (head 0x02) about the two-way switch after frame `index`. */
    private boolean controlAfter(int index) {
        List<byte[]> received = fixture.standIn.received();
        for (int n = index + 1; n < received.size(); n++) {
            byte[] frame = received.get(n);
            if (frame.length > 43 && frame[0] == 0x02
                    && MAC_TWO_WAY.equals(ByteUtils.bytesToHexString(ByteUtils.arrayCopyBytes(frame, 35, 8)))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Saves the row before the screen is built so it is in the database when the screen starts;
     * the bundle carries the same row under "switch" and the gateway under "device".
     */
    private SingleSwitchActivity open(String mac, int type) {
        EFDeviceSwitch row = new EFDeviceSwitch();
        row.setDeviceMac(mac);
        row.setParentMac(GatewayFixture.GATEWAY_MAC);
        row.setDeviceType(type);
        DaoUtil.saveOrUpdate(row);
        Bundle bundle = new Bundle();
        bundle.putSerializable("switch", row);
        bundle.putSerializable("device", fixture.device());
        return Robolectric.buildActivity(SingleSwitchActivity.class,
                DeviceScreens.forResult(SingleSwitchActivity.class, bundle)).setup().get();
    }
}
