/*
 * Opens the set-top box screen for a saved box row and checks that tapping volume up delivers the
 * matching IR code to the controller in GatewayStandIn. setUp starts a fresh GatewayFixture and a
 * Wi-Fi ControlDevice for MAC before each test, and tearDown stops it, so every test gets its own
 * gateway.
 */
package com.lorlatix.intelligentlight.ui.activity;

import static org.junit.Assert.assertArrayEquals;

import android.content.Intent;

import com.lorlatix.intelligentlight.GatewayFixture;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.mode.ControlDevice;
import com.lorlatix.intelligentlight.mode.EFDeviceSTB;
import com.lorlatix.intelligentlight.mode.dao.DaoUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import et.song.jni.ir.ETIR;
import standin.GatewayStandIn;

/** The set-top box screen against the box's IR controller (type 26) in the gateway stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SingleSTBActivityTest {
    /**
     * One MAC serves as the controller device's MAC and as both the box's own and parent MAC, so
     * the box row points back at the controller it is sent through.
     */
    private static final String MAC = "ACCF23B1001A";

    private GatewayFixture fixture;
    private ControlDevice device;

    @Before
    public void setUp() throws Exception {
        fixture = GatewayFixture.start();
        device = DeviceScreens.wifiDevice(fixture, GatewayStandIn.STB, MAC, ControlDevice.TYPE_STB, 0);
    }

    @After
    public void tearDown() {
        fixture.stop();
    }

    /** As HomeFragment opens it ("device", "outlet"): a key sends the box's IR code for it. */
    @Test
    public void sendsAKey() {
        EFDeviceSTB box = new EFDeviceSTB();
        box.setDeviceMac(MAC);
        box.setParentMac(MAC);
        box.setDeviceType(26);
        // The control code 0x0102 is the same value later passed to ETIR.SearchCode, so the
        // expected bytes are derived from the box's own code.
        box.setControlcode(0x0102);
        DaoUtil.saveOrUpdate(box);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleSTBActivity.class);
        intent.putExtra("device", device);
        intent.putExtra("outlet", box);
        SingleSTBActivity screen = Robolectric.buildActivity(SingleSTBActivity.class, intent).setup().get();

        DeviceScreens.tap(screen.findViewById(R.id.stb_volume_up));
        final byte[] volumeUp = ETIR.SearchCode(0x4000, 0x0102, 0x0B);
        final GatewayStandIn.Device controller = fixture.standIn.device(MAC);
        // Polls until the controller's last received data equals the expected bytes, instead of
        // checking once right after the tap.
        DeviceScreens.await("the volume-up code at the controller", () -> Arrays.equals(volumeUp, controller.data()));
    }
}
