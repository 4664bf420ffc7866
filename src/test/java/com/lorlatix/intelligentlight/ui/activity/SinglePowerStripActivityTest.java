package com.lorlatix.intelligentlight.ui.activity;

import android.content.Intent;
import android.os.Bundle;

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

import standin.GatewayStandIn;

/** The power strip screen (four sockets, type 24) against the strip in the gateway stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SinglePowerStripActivityTest {
    private static final String MAC = "ACCF23B10018";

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
        EFDeviceOutlet row = new EFDeviceOutlet();
        row.setDeviceMac(MAC);
        row.setParentMac(MAC);
        row.setDeviceType(24);
        DaoUtil.saveOrUpdate(row);
        Bundle bundle = new Bundle();
        bundle.putSerializable("device", device);
        bundle.putSerializable("outlet", row);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SinglePowerStripActivity.class);
        intent.putExtra("bundle", bundle);
        final SinglePowerStripActivity screen = Robolectric.buildActivity(SinglePowerStripActivity.class, intent).setup().get();
        DeviceScreens.await("socket 1 shown on", () -> screen.findViewById(R.id.strip_1).isSelected());

        DeviceScreens.tap(screen.findViewById(R.id.strip_2));
        DeviceScreens.await("sockets 1 and 2 on", () -> strip.state() == 6 && screen.findViewById(R.id.strip_2).isSelected());
        DeviceScreens.tap(screen.findViewById(R.id.strip_2));
        DeviceScreens.await("socket 2 off again", () -> strip.state() == 2 && !screen.findViewById(R.id.strip_2).isSelected());
    }
}
