package com.lorlatix.intelligentlight.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.lorlatix.intelligentlight.GatewayFixture;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.mode.ControlDevice;
import com.lorlatix.intelligentlight.mode.EFDeviceOutlet;
import com.lorlatix.intelligentlight.mode.dao.DaoUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.GatewayStandIn;
import standin.GatewayTimers;

/** The power strip screen (four sockets, type 24) against the strip in the gateway stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SinglePowerStripActivityTest {
    private static final String MAC = "ACCF23B10018";
    private static final String OLD_MAC = "ACCF23B10009";

    private GatewayFixture fixture;
    private ControlDevice device;
    private GatewayStandIn.Device strip;

    @Before
    public void setUp() throws Exception {
        fixture = GatewayFixture.start();
        device = DeviceScreens.wifiDevice(fixture, GatewayStandIn.POWER_STRIP, MAC, ControlDevice.TYPE_PAI_POWER_STRIP, 0);
        strip = fixture.standIn.device(MAC);
    }

    @After
    public void tearDown() {
        fixture.stop();
    }

    /** Socket 2 of a strip whose socket 1 is on: only socket 2 changes, on the strip and on the screen. */
    @Test
    public void switchesOneSocket() {
        strip.state(2);
        final SinglePowerStripActivity screen = open();
        DeviceScreens.await("socket 1 shown on", () -> screen.findViewById(R.id.strip_1).isSelected());

        DeviceScreens.tap(screen.findViewById(R.id.strip_2));
        DeviceScreens.await("sockets 1 and 2 on", () -> strip.state() == 6 && screen.findViewById(R.id.strip_2).isSelected());
        DeviceScreens.tap(screen.findViewById(R.id.strip_2));
        DeviceScreens.await("socket 2 off again", () -> strip.state() == 2 && !screen.findViewById(R.id.strip_2).isSelected());
    }

    /**
     * An old strip (type 9, old layout), whose USB socket and energy rows show: USB on and off, a
     * reading of 21.05 kWh, then Reset clears it at the strip and the screen shows 0.
     */
    @Test
    public void oldStripSwitchesUsbAndReadsAndResetsTheEnergy() {
        ControlDevice old = DeviceScreens.wifiDevice(fixture, GatewayStandIn.OLD_POWER_STRIP, OLD_MAC, ControlDevice.TYPE_POWER_STRIP, 0);
        GatewayStandIn.Device oldStrip = fixture.standIn.device(OLD_MAC);
        oldStrip.state(4);
        oldStrip.store.put("energy", 21050);
        final SinglePowerStripActivity screen = open(old, OLD_MAC, 9);
        DeviceScreens.await("socket 2 shown on", () -> screen.findViewById(R.id.strip_2).isSelected());

        DeviceScreens.tap(screen.findViewById(R.id.strip_usb));
        DeviceScreens.await("USB on", () -> oldStrip.state() == 5 && screen.findViewById(R.id.strip_usb).isSelected());
        DeviceScreens.tap(screen.findViewById(R.id.strip_usb));
        DeviceScreens.await("USB off again", () -> oldStrip.state() == 4 && !screen.findViewById(R.id.strip_usb).isSelected());

        final TextView energy = (TextView) screen.findViewById(R.id.per_txt);
        DeviceScreens.tap(screen.findViewById(R.id.check_power_area));
        DeviceScreens.await("21.05 kWh shown", () -> energy.getText().toString().equals("21.0500KW*h"));
        DeviceScreens.tap(screen.findViewById(R.id.reset_power_area));
        DeviceScreens.await("0 kWh shown", () -> energy.getText().toString().equals("0.0000KW*h"));
        assertEquals(0, oldStrip.store.get("energy"));
    }

    /**
     * Two timers of the strip (an on and an off one), the first switched off and then deleted from the
     * list: the other stays, on the strip and in the list.
     */
    @Test
    public void deletesOneOfTwoTimers() {
        SinglePowerStripActivity screen = open();
        TimerScreens.tap(screen, R.id.timer_power_area);
        final AWPTimerActivity list = TimerScreens.next(screen, AWPTimerActivity.class).get();
        addTimer(list, R.id.ll_open);
        addTimer(list, R.id.ll_close);
        TimerScreens.await("two timers on the strip and in the list",
                () -> GatewayTimers.timers(strip).size() == 2 && TimerScreens.rows(list).getCount() == 2);
        TimerScreens.toggle(list, 0);
        TimerScreens.await("the first timer off", () -> GatewayTimers.timers(strip).get(0)[GatewayTimers.ON] == 0);

        TimerScreens.delete(list, 0);
        TimerScreens.await("the strip's answers to the delete", () -> deleteAnswers() == 2);
        TimerScreens.idle();
        assertEquals(1, GatewayTimers.timers(strip).size());
        assertEquals(1, TimerScreens.rows(list).getCount());
        assertFalse(ShadowToast.showedToast(list.getString(R.string.operator_error)));
    }

    private SinglePowerStripActivity open() {
        return open(device, MAC, 24);
    }

    private static SinglePowerStripActivity open(ControlDevice device, String mac, int type) {
        EFDeviceOutlet row = new EFDeviceOutlet();
        row.setDeviceMac(mac);
        row.setParentMac(mac);
        row.setDeviceType(type);
        DaoUtil.saveOrUpdate(row);
        Bundle bundle = new Bundle();
        bundle.putSerializable("device", device);
        bundle.putSerializable("outlet", row);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SinglePowerStripActivity.class);
        intent.putExtra("bundle", bundle);
        return Robolectric.buildActivity(SinglePowerStripActivity.class, intent).setup().get();
    }

    /** Adds a timer for socket 1 with the editor, as its user does: its on (ll_open) or off (ll_close) time. */
    private static void addTimer(AWPTimerActivity list, int time) {
        TimerScreens.tap(list, R.id.timer_add_iv);
        EWPTimerActivity editor = TimerScreens.next(list, EWPTimerActivity.class).get();
        TimerScreens.tap(editor, time);
        TimerScreens.tap(editor, R.id.right_title_tv);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        TimerScreens.await("the editor to send the timer", editor::isFinishing);
    }

    /** The strip's answers to a timer delete (operation 3) passed on to the screens so far. */
    private static int deleteAnswers() {
        int n = 0;
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            byte[] data = intent.getByteArrayExtra("data");
            if (data != null && data.length > 33 && data[0] == 0x03 && data[2] == GatewayStandIn.POWER_STRIP && data[33] == 3) {
                n++;
            }
        }
        return n;
    }
}
