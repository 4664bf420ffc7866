package com.lorlatix.intelligentlight.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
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

import standin.GatewayStandIn;

/** The outlet screen (an outlet with energy metering, type 30) against the outlet in the gateway stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SingleOutletActivityTest {
    private static final String MAC = "ACCF23B1001E";

    private GatewayFixture fixture;
    private ControlDevice device;
    private GatewayStandIn.Device outlet;

    @Before
    public void setUp() throws Exception {
        fixture = GatewayFixture.start();
        device = DeviceScreens.wifiDevice(fixture, GatewayStandIn.PAI_OUTLET, MAC, ControlDevice.TYPE_WIFI_OUTLET, 0);
        outlet = fixture.standIn.device(MAC);
    }

    @After
    public void tearDown() {
        fixture.stop();
    }

    /** As HomeFragment opens it: "device" and "outlet" extras. */
    private SingleOutletActivity open() {
        EFDeviceOutlet row = new EFDeviceOutlet();
        row.setDeviceMac(MAC);
        row.setParentMac(MAC);
        row.setDeviceType(30);
        DaoUtil.saveOrUpdate(row);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleOutletActivity.class);
        intent.putExtra("device", device);
        intent.putExtra("outlet", row);
        return Robolectric.buildActivity(SingleOutletActivity.class, intent).setup().get();
    }

    @Test
    public void switchesOnAndOff() {
        final SingleOutletActivity screen = open();
        DeviceScreens.tap(screen.findViewById(R.id.sigle_device_ib));
        // The await also needs the button to be selected, so the screen must show the outlet's
        // answer, not only send the command.
        DeviceScreens.await("the outlet on", () -> outlet.state() == 1 && screen.findViewById(R.id.sigle_device_ib).isSelected());
        DeviceScreens.tap(screen.findViewById(R.id.sigle_switch_lb));
        DeviceScreens.await("the outlet off", () -> outlet.state() == 0);
    }

    @Test
    public void readsAndClearsTheEnergy() {
        // A stored energy of 1234 is expected on screen as 1234 / 1000 = 1.234 with the kw*h
        // suffix.
        outlet.store.put("energy", 1234);
        final SingleOutletActivity screen = open();
        final TextView energy = (TextView) screen.findViewById(R.id.per_txt);
        DeviceScreens.tap(screen.findViewById(R.id.check_power_area));
        DeviceScreens.await("1.234 kWh shown", () -> energy.getText().toString().equals("1.234kw*h"));

        DeviceScreens.tap(screen.findViewById(R.id.reset_power_area));
        // Confirming the reset dialog's positive button sends the clear; the reading is then
        // expected to go blank rather than show 0.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DeviceScreens.await("the energy cleared", () -> energy.getText().length() == 0);
        assertEquals(0, outlet.store.get("energy"));
    }
}
