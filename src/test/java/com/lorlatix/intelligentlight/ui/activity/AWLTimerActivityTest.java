/*
 * Drives a Wi-Fi lamp's timers through the real screens under Robolectric. The lamp screen opens
 * the timer list, the list opens the editor, and each change is checked both in the list and in
 * the timers held by the fixture's lamp device. setUp registers the lamp everywhere the app looks
 * it up: DeviceManager, XlinkAgent, the DeviceInfo database and the EFDeviceLight table. This must
 * happen before any screen is built, because the lamp screen receives the stored row and the
 * managed device through its bundle. Rows appear only once the lamp answers, so each step waits
 * with TimerScreens.await rather than reading at once.
 */
package com.lorlatix.intelligentlight.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorlatix.intelligentlight.Config;
import com.lorlatix.intelligentlight.GatewayFixture;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.greendao.DeviceInfo;
import com.lorlatix.intelligentlight.greendao.DeviceInfoDB;
import com.lorlatix.intelligentlight.mode.ControlDevice;
import com.lorlatix.intelligentlight.mode.EFDeviceLight;
import com.lorlatix.intelligentlight.mode.EFTimer;
import com.lorlatix.intelligentlight.mode.dao.DaoUtil;
import com.lorlatix.intelligentlight.net.DeviceManager;
import com.lorlatix.intelligentlight.utils.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.xutils.db.sqlite.WhereBuilder;

import io.xlink.wifi.sdk.XDevice;
import io.xlink.wifi.sdk.XlinkAgent;
import standin.GatewayStandIn;
import standin.GatewayTimers;

/** Timers of a Wi-Fi lamp (type 23): the lamp keeps them, the list asks it for them. */
@RunWith(RobolectricTestRunner.class)
public class AWLTimerActivityTest {
    /**
     * One value serves as the light row's device and parent MAC, the DeviceInfo key and the key
     * the bundle's device is fetched by; all of them must match for the list to reach this lamp.
     */
    private static final String LAMP_MAC = "ACCF23B20001";

    /**
     * Started fresh for every test in setUp and stopped in tearDown, so no timer survives from one
     * test to the next.
     */
    private GatewayFixture fixture;
    /**
     * The fixture-side lamp whose timer table GatewayTimers reads; the assertions check it, not
     * the app's memory.
     */
    private GatewayStandIn.Device lamp;

    @Before
    public void setUp() throws Exception {
        fixture = GatewayFixture.start();
        // Added before the app-side records, so the lamp can answer as soon as the app contacts
        // it.
        lamp = fixture.standIn.addWifiDevice(GatewayStandIn.WIFI_LAMP, LAMP_MAC);
        // known to the app as the xlink scan and the LAN discovery leave a LeXin lamp
        XDevice xDevice = new XDevice(LAMP_MAC, Config.WIFI_PRODUCTID_LEXIN, 2, "23");
        DeviceManager.getInstance().addDevice(xDevice, ControlDevice.TYPE_WIFI_LIGHT);
        XlinkAgent.getInstance().initDevice(xDevice);
        DeviceInfo info = new DeviceInfo();
        info.setMacDress(LAMP_MAC);
        info.setDeviceType(23);
        info.setIsLEXIN(true);
        info.setPermission(2);
        // The row carries the phone number stored under user_phone in the app's preferences.
        info.setPhoneNumber(PreferenceHelper.readString("user_phone"));
        // The loopback address, the same IP ControlDeviceActivityTest sees discovery record for
        // the gateway.
        info.setDeviceIP("127.0.0.1");
        DeviceInfoDB.getInstance(RuntimeEnvironment.getApplication()).insertUser(info);
        EFDeviceLight light = new EFDeviceLight();
        light.setDeviceMac(LAMP_MAC);
        light.setParentMac(LAMP_MAC);
        light.setDeviceType(23);
        // Saved here so lampRow() can read it back for the lamp screen's bundle.
        DaoUtil.saveOrUpdate(light);
    }

    @After
    public void tearDown() {
        fixture.stop();
    }

    @Test
    public void lampTimerIsAddedListedSwitchedOffAndDeletedOnTheLamp() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("light", lampRow());
        bundle.putSerializable("device", DeviceManager.getInstance().getDevice(LAMP_MAC));
        bundle.putBoolean("isZigebee", false);
        // The bundle goes in both as the "bundle" extra and as top-level extras, so the light, the
        // device and isZigebee are found whichever way the screen reads them.
        Intent toLamp = new Intent(RuntimeEnvironment.getApplication(), SingleLampActivity.class)
                .putExtra("bundle", bundle).putExtras(bundle);
        SingleLampActivity lampScreen = Robolectric.buildActivity(SingleLampActivity.class, toLamp).setup().get();
        TimerScreens.tap(lampScreen, R.id.light_timer_switch_area);
        ActivityController<AWLTimerActivity> list = TimerScreens.next(lampScreen, AWLTimerActivity.class);
        // A newly added lamp holds no timers, so the list starts empty.
        assertEquals(0, TimerScreens.rows(list.get()).getCount());

        // add: on at the shown time, on a custom day; no day ticked is refused
        TimerScreens.tap(list.get(), R.id.edit_timer);
        EWLTimerActivity editor = TimerScreens.next(list.get(), EWLTimerActivity.class).get();
        TimerScreens.tap(editor, R.id.linear_open);
        TimerScreens.tap(editor, R.id.linear_repeat);
        // Item 4 of the repeat dialog opens the custom-day popup used below.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
        PopupWindow days = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Confirming with no day ticked must show the please_select toast, keep the popup open and
        // leave the repeat label at once.
        days.getContentView().findViewById(R.id.custom_con).performClick();
        assertEquals(editor.getString(R.string.please_select), ShadowToast.getTextOfLatestToast());
        assertTrue(days.isShowing());
        TextView repeat = editor.findViewById(R.id.txt_repeat_time);
        assertEquals(editor.getString(R.string.once), repeat.getText().toString());
        ((ListView) days.getContentView().findViewById(R.id.select_list)).performItemClick(null, 5, 5);
        days.getContentView().findViewById(R.id.custom_con).performClick();
        assertFalse(days.isShowing());
        TimerScreens.save(list.get(), editor, R.id.btn_comfirm);
        final AWLTimerActivity first = list.get();
        // The first activity is held in a final local for the lambda; the count is polled because
        // the row appears only after the lamp replies.
        TimerScreens.await("the lamp's answer in the list", () -> TimerScreens.rows(first).getCount() == 1);
        assertEquals(1, GatewayTimers.timers(lamp).size());
        assertEquals(1 << 5, GatewayTimers.timers(lamp).get(0)[GatewayTimers.REPEAT]);

        // listed from the lamp when the screen is opened again
        list.pause().stop().destroy();
        // Rebuilt from the first list's intent; the single row is again awaited, since the new
        // screen fills from the lamp's answer.
        list = Robolectric.buildActivity(AWLTimerActivity.class, list.getIntent()).setup();
        final AWLTimerActivity second = list.get();
        TimerScreens.await("the lamp's timer list", () -> TimerScreens.rows(second).getCount() == 1);

        // switched off on the lamp
        TimerScreens.toggle(second, 0);
        // Toggling row 0 must clear the lamp's ON field to 0, and the row's EFTimer must then
        // report getState() false.
        TimerScreens.await("the lamp to switch the timer off", () -> GatewayTimers.timers(lamp).get(0)[GatewayTimers.ON] == 0);
        assertFalse(((EFTimer) TimerScreens.rows(second).getItemAtPosition(0)).getState());

        // deleted on the lamp
        TimerScreens.delete(second, 0);
        // The lamp and the list are awaited separately because each update arrives on its own.
        TimerScreens.await("the lamp to delete the timer", () -> GatewayTimers.timers(lamp).isEmpty());
        TimerScreens.await("the list to drop the timer", () -> TimerScreens.rows(second).getCount() == 0);
    }

    /**
     * Reads back the row setUp saved; the bundle carries this stored copy, not the object built in
     * setUp.
     */
    private static EFDeviceLight lampRow() {
        return DaoUtil.queryOne(EFDeviceLight.class, WhereBuilder.b("deviceMac", "=", LAMP_MAC));
    }
}
