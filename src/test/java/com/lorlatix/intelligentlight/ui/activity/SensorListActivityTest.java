package com.lorlatix.intelligentlight.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorlatix.intelligentlight.AppStart;
import com.lorlatix.intelligentlight.GatewayFixture;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.mode.EFDeviceSensor;
import com.lorlatix.intelligentlight.utils.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import standin.GatewayStandIn;
import standin.GatewaySubDevices;

/** The sensor list against two sensors of the gateway stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SensorListActivityTest {
    private static final String SMOKE_MAC = "00124B0001A10014";
    private static final String BODY_MAC = "00124B0001A10013";

    private GatewayFixture fixture;
    private GatewayStandIn.Unit smoke;

    @Before
    public void setUp() throws Exception {
        AppStart.useThisApplication();
        fixture = GatewayFixture.start().register();
        // Only the smoke sensor's unit is kept, because only its interval is read later; the body
        // sensor just has to exist at the gateway for the second row.
        smoke = fixture.gateway.addSubDevice(GatewaySubDevices.SMOKE_SENSOR, SMOKE_MAC);
        fixture.gateway.addSubDevice(GatewaySubDevices.BODY_SENSOR, BODY_MAC);
    }

    @After
    public void tearDown() {
        fixture.stop();
    }

    private static EFDeviceSensor sensor(int type, String mac, String name) {
        EFDeviceSensor s = new EFDeviceSensor();
        s.setDeviceType(type);
        s.setDeviceMac(mac);
        s.setParentMac(GatewayFixture.GATEWAY_MAC);
        s.setDeviceName(name);
        return s;
    }

    /** As HomeFragment opens it: every sensor as JSON; lists them, switches one off, sets its interval. */
    @Test
    public void listsTogglesAndSetsTheInterval() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SensorListActivity.class);
        intent.putExtra("sensorGson", new Gson().toJson(Arrays.asList(
                sensor(20, SMOKE_MAC, "kitchen"), sensor(19, BODY_MAC, "hall"))));
        SensorListActivity screen = Robolectric.buildActivity(SensorListActivity.class, intent).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.listview_alarm);
        // populateItems() lays out the adapter's rows so that getChildCount() and getChildAt() can
        // reach them.
        shadowOf(list).populateItems();
        assertEquals(2, list.getChildCount());
        View row = list.getChildAt(0);
        // Row 0 is the kitchen smoke sensor, the first entry in the JSON list; its label is the
        // smoke sensor string followed by the sensor's name in brackets.
        assertEquals(screen.getString(R.string.Smoke_sensors) + "(kitchen)",
                ((TextView) row.findViewById(R.id.item_alarm_tv)).getText().toString());

        Switch enabled = (Switch) row.findViewById(R.id.item_alarm_switchButton);
        assertTrue(enabled.isChecked());
        enabled.performClick();
        // The preference key is the sensor's name, and the default true means a missing key would
        // read as enabled, so false here proves the switch wrote it.
        assertFalse(PreferenceHelper.readBoolean("kitchen", true));
        // Lays the list out again so that row 0 is rebuilt from the changed setting before its
        // warning view is checked.
        shadowOf(list).populateItems();
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.item_alarm_warning).getVisibility());

        list.getChildAt(0).findViewById(R.id.item_alarm_setAlarm_rl).performClick();
        // Item 2 of the interval dialog is expected to reach the sensor as interval value 3.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        GatewayFixture.await("the five-minute interval", () -> Integer.valueOf(3).equals(smoke.store.get("interval")));
    }
}
