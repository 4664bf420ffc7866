package com.lorlatix.intelligentlight.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lorlatix.intelligentlight.App;
import com.lorlatix.intelligentlight.Config;
import com.lorlatix.intelligentlight.GatewayFixture;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.mode.ControlDevice;
import com.lorlatix.intelligentlight.mode.EFDeviceLight;
import com.lorlatix.intelligentlight.mode.dao.DaoUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.xutils.db.sqlite.WhereBuilder;

import java.time.Duration;

import standin.CloudStandIn;
import standin.GatewayStandIn;

/** The Wi-Fi lamp screen (a LeXin colour lamp, type 23) against the lamp in the gateway stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SingleLampActivityTest {
    private static final String MAC = "ACCF23B10017";

    private GatewayFixture fixture;
    private ControlDevice device;
    private GatewayStandIn.Device lamp;

    @Before
    public void setUp() throws Exception {
        fixture = GatewayFixture.start();
        device = DeviceScreens.wifiDevice(fixture, GatewayStandIn.WIFI_LAMP, MAC, ControlDevice.TYPE_WIFI_LIGHT, 2);
        lamp = fixture.standIn.device(MAC);
    }

    @After
    public void tearDown() {
        fixture.stop();
    }

    /**
     * As HomeFragment opens it: the lamp row, its device, not ZigBee; waits for the status it asks for
     * by UDP and by xlink, both answers (a later one would put the screen back to the lamp's old colour).
     */
    private SingleLampActivity open() {
        EFDeviceLight light = new EFDeviceLight();
        light.setDeviceMac(MAC);
        light.setParentMac(MAC);
        light.setDeviceType(23);
        // -1 marks the row as not yet read, so the first await ends only once the lamp's status
        // has been written to it.
        light.setDeviceState(-1);
        DaoUtil.saveOrUpdate(light);
        Bundle bundle = new Bundle();
        bundle.putSerializable("light", row());
        bundle.putSerializable("device", device);
        bundle.putBoolean("isZigebee", false);
        SingleLampActivity screen = Robolectric.buildActivity(SingleLampActivity.class,
                DeviceScreens.forResult(SingleLampActivity.class, bundle)).setup().get();
        DeviceScreens.await("the lamp's status", () -> row().getDeviceState() != -1);
        // The row changing proves only the first answer; the test also waits for the second, so
        // that it cannot land after a tap.
        DeviceScreens.await("both answers to the status query", () -> statusAnswers() == 2);
        // Runs whatever the broadcasts queued on the main thread, so the screen has applied the
        // status before the first tap.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** The lamp's answers to a status query (head 0x0C) passed on to the screens so far. */
    private static int statusAnswers() {
        int n = 0;
        // Counts every broadcast sent so far rather than only new ones, so the total never drops
        // while waiting.
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            byte[] data = intent.getByteArrayExtra("data");
            // The action and null checks come before data[0], so a broadcast without data is
            // skipped instead of throwing.
            if (Config.BROADCAST_RECVPIPE.equals(intent.getAction()) && data != null && data[0] == 0x0C) {
                n++;
            }
        }
        return n;
    }

    private static EFDeviceLight row() {
        return DaoUtil.queryOne(EFDeviceLight.class, WhereBuilder.b("deviceMac", "=", MAC));
    }

    @Test
    public void turnsOffAndOn() {
        // The lamp starts on, so the first tap, off, is a real change at the lamp.
        lamp.state(1);
        SingleLampActivity screen = open();
        DeviceScreens.tap(screen.findViewById(R.id.light_tv_off));
        DeviceScreens.await("the lamp off", () -> lamp.state() == 0);
        DeviceScreens.tap(screen.findViewById(R.id.light_tv_on));
        DeviceScreens.await("the lamp on", () -> lamp.state() == 1);
    }

    @Test
    public void takesAColourAndABrightness() {
        lamp.state(1);
        SingleLampActivity screen = open();
        DeviceScreens.tap(screen.findViewById(R.id.profile_image1));
        // Bytes 5, 6 and 7 should be 0xFF, 0 and 0 for the red preset; the & 0xff turns the signed
        // byte -1 back into 255 so it can equal 0xFF.
        DeviceScreens.await("the first preset colour (red)", () -> (lamp.light()[5] & 0xff) == 0xFF
                && lamp.light()[6] == 0 && lamp.light()[7] == 0);

        SeekBar brightness = (SeekBar) screen.findViewById(R.id.light_sigle_sb);
        brightness.setProgress(100);
        // The stop-tracking call is made by hand because a real drag ends with it; progress 100 is
        // expected to reach byte 2 as 40.
        shadowOf(brightness).getOnSeekBarChangeListener().onStopTrackingTouch(brightness);
        DeviceScreens.await("luminance 40 %", () -> lamp.light()[2] == 40);
    }

    /** A preset mode reaches the lamp and stays: the lamp's answer, shown on the screen, sends nothing back. */
    @Test
    public void takesAMode() {
        lamp.state(1);
        SingleLampActivity screen = open();
        DeviceScreens.tap(screen.findViewById(R.id.light_scene_mode_area));
        ListView modes = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.widget_dialog_list);
        modes.performItemClick(null, 1, 1);
        DeviceScreens.await("the reading mode", () -> lamp.light()[1] == 1);
        // Runs the main looper one second ahead so that anything the lamp's answer triggers has
        // run before byte 1 and the label are checked again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, lamp.light()[1]);
        assertEquals("Reading", ((TextView) screen.findViewById(R.id.tv_light_model)).getText().toString());
    }

    /** Opening the screen reads the lamp: its state and firmware go to the lamp's row. */
    @Test
    public void refreshesItsStatus() {
        lamp.state(1);
        // version(1, 2, 3) is expected to reach the row as the dotted string 1.2.3.
        lamp.version(1, 2, 3);
        open();
        assertEquals(1, row().getDeviceState());
        assertEquals("1.2.3", row().getFirmwareVersion());
    }

    /** "More", rename: the new name goes to the device cloud, the screen and the lamp's row. */
    @Test
    public void isRenamed() throws Exception {
        final CloudStandIn cloud = CloudStandIn.start(CloudStandIn.PORT)
                .addDevice(Config.WIFI_PRODUCTID_LEXIN, GatewayStandIn.WIFI_LAMP, MAC, "Lamp");
        try {
            // Set before open() so that the screen has a token when it calls the device cloud.
            App.getInstance().setAccessToken("token");
            final SingleLampActivity screen = open();
            DeviceScreens.tap(screen.findViewById(R.id.navigation_more_iv));
            ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            // Row 0 of the More popup is the rename entry.
            menu.performItemClick(null, 0, 0);
            Dialog rename = ShadowDialog.getLatestDialog();
            ((EditText) rename.findViewById(R.id.widget_dialog_edit)).setText("Desk lamp");
            DeviceScreens.tap(rename.findViewById(R.id.widget_dialog_ok));
            DeviceScreens.await("the name on the screen",
                    () -> "Desk lamp".equals(((TextView) screen.findViewById(R.id.title_tv)).getText().toString()));
            assertEquals("Desk lamp", cloud.name(MAC));
            assertEquals("Desk lamp", row().getDeviceName());
        } finally {
            cloud.stop();
        }
    }
}
