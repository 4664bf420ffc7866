package com.lorlatix.intelligentlight.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlatix.intelligentlight.GatewayFixture;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.mode.ControlDevice;
import com.lorlatix.intelligentlight.mode.EFDeviceOutlet;
import com.lorlatix.intelligentlight.mode.dao.DaoUtil;
import com.lorlatix.intelligentlight.net.DeviceManager;
import com.lorlatix.intelligentlight.utils.TimerUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Map;

import net.simonvt.numberpicker.NumberPicker;
import standin.AccountStandIn;
import standin.GatewayStandIn;
import standin.GatewayTimers;
import standin.UpdateStandIn;
import standin.WebStandIn;

/** The power strip screen (four sockets: type 24, and the old type 9) against the strips in the gateway stand-in. */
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
     * reading of 21.05 kWh that stays when socket 2 is switched on, then Reset clears it at the strip
     * and the screen shows 0.
     */
    @Test
    public void oldStripSwitchesUsbAndReadsAndResetsTheEnergy() throws InterruptedException {
        GatewayStandIn.Device oldStrip = oldStrip();
        oldStrip.store.put("energy", 21050);
        final SinglePowerStripActivity screen = openOld();

        DeviceScreens.tap(screen.findViewById(R.id.strip_usb));
        DeviceScreens.await("USB on", () -> oldStrip.state() == 3 && screen.findViewById(R.id.strip_usb).isSelected());
        DeviceScreens.tap(screen.findViewById(R.id.strip_usb));
        DeviceScreens.await("USB off again", () -> oldStrip.state() == 2 && !screen.findViewById(R.id.strip_usb).isSelected());

        final TextView energy = (TextView) screen.findViewById(R.id.per_txt);
        DeviceScreens.tap(screen.findViewById(R.id.check_power_area));
        DeviceScreens.await("21.05 kWh shown", () -> energy.getText().toString().equals("21.0500KW*h"));
        DeviceScreens.tap(screen.findViewById(R.id.strip_2));
        DeviceScreens.await("socket 2 on", () -> oldStrip.state() == 6 && screen.findViewById(R.id.strip_2).isSelected());
        Thread.sleep(300);
        TimerScreens.idle();
        assertEquals("21.0500KW*h", energy.getText().toString());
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
        addTimer(list, R.id.ll_open, 7, 0, 0, 0);
        addTimer(list, R.id.ll_close, 22, 0, 0, 0);
        TimerScreens.await("two timers on the strip and in the list",
                () -> GatewayTimers.timers(strip).size() == 2 && TimerScreens.rows(list).getCount() == 2);
        TimerScreens.toggle(list, 0);
        TimerScreens.await("the first timer off", () -> GatewayTimers.timers(strip).get(0)[GatewayTimers.ON] == 0);

        TimerScreens.delete(list, 0);
        TimerScreens.await("the strip's answers to the delete", () -> deleteAnswers() == 1);
        TimerScreens.idle();
        assertEquals(1, GatewayTimers.timers(strip).size());
        assertEquals(1, TimerScreens.rows(list).getCount());
        assertFalse(ShadowToast.showedToast(list.getString(R.string.operator_error)));
    }

    /** A listed timer tapped opens its editor with the timer's own on time on the wheels, not the time now. */
    @Test
    public void editorShowsTheStoredTimeOfATappedTimer() {
        int hour = (TimerUtils.getCurHour() + 2) % 24;
        int minute = (TimerUtils.getCurMin() + 30) % 60;
        SinglePowerStripActivity screen = open();
        TimerScreens.tap(screen, R.id.timer_power_area);
        AWPTimerActivity list = TimerScreens.next(screen, AWPTimerActivity.class).get();
        addTimer(list, R.id.ll_open, hour, minute, 0, 0);
        TimerScreens.await("the timer listed", () -> TimerScreens.rows(list).getCount() == 1);

        ListView rows = TimerScreens.rows(list);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        EWPTimerActivity editor = TimerScreens.next(list, EWPTimerActivity.class).get();
        assertEquals(hour, ((NumberPicker) editor.findViewById(R.id.hour_picker)).getValue());
        assertEquals(minute, ((NumberPicker) editor.findViewById(R.id.minute_picker)).getValue());
    }

    /**
     * Two timers added to an old strip, then the first one's switch tapped: the first is turned off
     * at the strip, the second stays on.
     */
    @Test
    public void oldStripSwitchesTheFirstOfTwoNewTimers() {
        GatewayStandIn.Device oldStrip = oldStrip();
        SinglePowerStripActivity screen = openOld();
        TimerScreens.tap(screen, R.id.timer_power_area);
        AWPTimerActivity list = TimerScreens.next(screen, AWPTimerActivity.class).get();
        addTimer(list, R.id.ll_open, 7, 0, 0, 0);
        addTimer(list, R.id.ll_close, 22, 0, 0, 0);
        TimerScreens.await("two timers on the strip and in the list",
                () -> oldTimers(oldStrip).size() == 2 && TimerScreens.rows(list).getCount() == 2);

        TimerScreens.toggle(list, 0);
        TimerScreens.await("a timer switched off at the strip",
                () -> oldTimers(oldStrip).get(1)[0] == 0 || oldTimers(oldStrip).get(2)[0] == 0);
        assertArrayEquals(new byte[]{0, 1}, new byte[]{oldTimers(oldStrip).get(1)[0], oldTimers(oldStrip).get(2)[0]});
    }

    /**
     * An old strip's timers: Save with no time set is refused; socket 2 on at 07:30 on weekdays and all
     * off at 23:00 every day are kept at the strip and listed, and listed again when the list opens
     * again; deleting the first leaves the second, whose switch then turns it off at the strip.
     */
    @Test
    public void oldStripKeepsListsAndDeletesTimers() {
        GatewayStandIn.Device oldStrip = oldStrip();
        SinglePowerStripActivity screen = openOld();
        TimerScreens.tap(screen, R.id.timer_power_area);
        AWPTimerActivity list = TimerScreens.next(screen, AWPTimerActivity.class).get();
        TimerScreens.tap(list, R.id.timer_add_iv);
        EWPTimerActivity editor = TimerScreens.next(list, EWPTimerActivity.class).get();
        TimerScreens.tap(editor, R.id.right_title_tv);
        assertEquals(editor.getString(R.string.please_edit_timer), ShadowToast.getTextOfLatestToast());
        editor.finish();

        addTimer(list, R.id.ll_open, 7, 30, 2, 2);
        addTimer(list, R.id.ll_close, 23, 0, 1, 5);
        TimerScreens.await("two timers on the strip and in the list",
                () -> oldTimers(oldStrip).size() == 2 && TimerScreens.rows(list).getCount() == 2);
        byte[] first = oldTimers(oldStrip).get(1);
        assertArrayEquals(new byte[]{1, 7, 30, 0x1F, 4}, new byte[]{first[1], first[2], first[3], first[6], first[7]});
        byte[] second = oldTimers(oldStrip).get(2);
        assertArrayEquals(new byte[]{2, 23, 0, 0x7F, 31}, new byte[]{second[1], second[4], second[5], second[6], second[7]});

        list.finish();
        TimerScreens.tap(screen, R.id.timer_power_area);
        AWPTimerActivity again = TimerScreens.next(screen, AWPTimerActivity.class).get();
        TimerScreens.await("both listed again", () -> TimerScreens.rows(again).getCount() == 2);
        TimerScreens.delete(again, 0);
        TimerScreens.await("the first deleted at the strip and from the list",
                () -> oldTimers(oldStrip).keySet().equals(Collections.singleton(2)) && TimerScreens.rows(again).getCount() == 1);
        TimerScreens.toggle(again, 0);
        TimerScreens.await("the second switched off at the strip", () -> oldTimers(oldStrip).get(2)[0] == 0);
    }

    /**
     * An old strip's firmware upgrade from its name menu: 1.0.0 goes to the 1.0.2 the update server
     * gives, the upgrade ends in the success message, and asked again the strip is at the latest.
     */
    @Test
    public void oldStripFirmwareUpgradeEndsAtTheLatestVersion() throws IOException {
        WebStandIn web = new WebStandIn(AccountStandIn.PORT).start();
        try {
            new UpdateStandIn(web).publishFirmware("/WM_fwup/SWA2/version.txt", "1.0.2");
            oldStrip();
            final SinglePowerStripActivity screen = openOld();
            upgrade(screen);
            DeviceScreens.await("the success message",
                    () -> screen.getString(R.string.FirmWare_Upgrade_Success).equals(ShadowToast.getTextOfLatestToast()));

            final SinglePowerStripActivity again = openOld();
            upgrade(again);
            DeviceScreens.await("the latest version said",
                    () -> again.getString(R.string.version_tip).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            web.stop();
        }
    }

    /** An upgrade asked while the update server can't be reached says so, not that the strip is current. */
    @Test
    public void upgradeWithoutTheUpdateServerSaysTheServerFailed() {
        oldStrip();
        final SinglePowerStripActivity screen = openOld();
        upgrade(screen);
        DeviceScreens.await("the failure said", () -> screen.getString(
                R.string.connection_server_failed_please_check_network_connection).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Firmware upgrade, the second row of the name menu. */
    private static void upgrade(SinglePowerStripActivity screen) {
        DeviceScreens.tap(screen.findViewById(R.id.name_custom_area));
        ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.widget_dialog_list);
        menu.performItemClick(menu.getAdapter().getView(1, null, menu), 1, 1);
    }

    /** An old strip (type 9) known to the app, socket 1 on. */
    private GatewayStandIn.Device oldStrip() {
        DeviceScreens.wifiDevice(fixture, GatewayStandIn.OLD_POWER_STRIP, OLD_MAC, ControlDevice.TYPE_POWER_STRIP, 0);
        fixture.standIn.device(OLD_MAC).state(2);
        return fixture.standIn.device(OLD_MAC);
    }

    /** The old strip's screen, once its status has come. */
    private static SinglePowerStripActivity openOld() {
        final SinglePowerStripActivity screen = open(DeviceManager.getInstance().getDevice(OLD_MAC), OLD_MAC, 9);
        DeviceScreens.await("socket 1 shown on", () -> screen.findViewById(R.id.strip_1).isSelected());
        return screen;
    }

    @SuppressWarnings("unchecked")
    private static Map<Integer, byte[]> oldTimers(GatewayStandIn.Device strip) {
        return (Map<Integer, byte[]>) strip.store.get("oldTimers");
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

    /**
     * Adds a timer with the editor, as its user does: its on (ll_open) or off (ll_close) time turned
     * to hour:minute, then the repeat and the socket picked by their rows in the editor's lists.
     */
    private static void addTimer(AWPTimerActivity list, int side, int hour, int minute, int repeat, int socket) {
        TimerScreens.tap(list, R.id.timer_add_iv);
        EWPTimerActivity editor = TimerScreens.next(list, EWPTimerActivity.class).get();
        TimerScreens.tap(editor, side);
        turn(editor.findViewById(R.id.hour_picker), hour);
        turn(editor.findViewById(R.id.minute_picker), minute);
        TimerScreens.tap(editor, R.id.fl_repeat);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(repeat);
        TimerScreens.tap(editor, R.id.right_title_tv);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(socket);
        TimerScreens.await("the editor to send the timer", editor::isFinishing);
    }

    /** Turns a picker's wheel to value, as a fling that stops there does (its listener told). */
    private static void turn(NumberPicker picker, int value) {
        try {
            Method set = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
            set.setAccessible(true);
            set.invoke(picker, value, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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
