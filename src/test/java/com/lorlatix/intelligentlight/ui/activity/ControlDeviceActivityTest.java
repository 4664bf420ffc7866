/*
 * Robolectric tests of the gateway list screen (ControlDeviceActivity) against a GatewayFixture
 * that is started before each test and stopped after it. Each test drives the screen by tapping
 * views, then polls with GatewayFixture.await until the list adapter, DeviceInfoDB or the screen's
 * finishing state show the expected outcome. The connect test scans, waits for the gateway to be
 * both listed and stored, then taps its row and expects RESULT_OK with the device connected. The
 * Wi-Fi test fakes the phone's SSID, runs AddWifiActivity from the intent the list screen started,
 * hands its result back to the list, and pumps the main looper until the new lamp appears.
 */
package com.lorlatix.intelligentlight.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.lorlatix.intelligentlight.AppStart;
import com.lorlatix.intelligentlight.Config;
import com.lorlatix.intelligentlight.GatewayFixture;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.greendao.DeviceInfo;
import com.lorlatix.intelligentlight.greendao.DeviceInfoDB;
import com.lorlatix.intelligentlight.mode.ControlDevice;
import com.lorlatix.intelligentlight.net.DeviceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;
import org.xutils.x;

import java.time.Duration;

import io.xlink.wifi.sdk.XDevice;

import standin.GatewayStandIn;

/** The gateway list: scanning finds the gateway stand-in, a tap connects it; Wi-Fi setup adds a device. */
@RunWith(RobolectricTestRunner.class)
public class ControlDeviceActivityTest {
    /**
     * MAC of the Wi-Fi lamp that fixture.standIn holds as pending; only the rescan after
     * provisioning should put it in the list.
     */
    private static final String NEW_LAMP_MAC = "ACCF23B10099";

    private GatewayFixture fixture;
    private ControlDeviceActivity screen;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        AppStart.useThisApplication();
        // Built before the activity so the screen's setup already runs with the fixture up;
        // tearDown stops it.
        fixture = GatewayFixture.start();
        screen = Robolectric.buildActivity(ControlDeviceActivity.class).setup().get();
        list = (ListView) screen.findViewById(R.id.control_devices_list);
    }

    @After
    public void tearDown() {
        fixture.stop();
    }

    /**
     * Linear scan of the adapter comparing each item's MAC; false on an empty list, and every item
     * is cast to ControlDevice.
     */
    private boolean listed(String mac) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (mac.equals(((ControlDevice) list.getAdapter().getItem(i)).getMacAddress())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same scan as listed, but returns the index of the first match, or -1 when the MAC is absent.
     */
    private int position(String mac) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (mac.equals(((ControlDevice) list.getAdapter().getItem(i)).getMacAddress())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void scanFindsTheGatewayAndATapConnectsIt() throws InterruptedException {
        DeviceScreens.tap(screen.findViewById(R.id.control_btn_scan));
        // Wall-clock time of the scan tap, used below to wait out the click filter.
        long scanned = System.currentTimeMillis();
        GatewayFixture.await("the gateway listed and discovered", () -> listed(GatewayFixture.GATEWAY_MAC)
                && DeviceInfoDB.getInstance(x.app()).queryUserList(GatewayFixture.GATEWAY_MAC) != null);
        DeviceInfo info = DeviceInfoDB.getInstance(x.app()).queryUserList(GatewayFixture.GATEWAY_MAC);
        // These are the values the gateway's discovery reply left in DeviceInfoDB, not ones the
        // test wrote.
        assertEquals(28, info.getDeviceType());
        assertEquals("127.0.0.1", info.getDeviceIP());

        // Looked up only after the await, since the row does not exist before discovery lists it.
        int at = position(GatewayFixture.GATEWAY_MAC);
        // xUtils' @Event drops a click within 300 ms (real time) of the scan tap, as a double tap
        Thread.sleep(Math.max(0, scanned + 310 - System.currentTimeMillis()));
        list.performItemClick(null, at, at);
        // The screen finishing is what signals a completed connect; the result code and connection
        // state are checked after.
        GatewayFixture.await("the gateway connected", () -> screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(true, DeviceManager.getInstance().getDevice(GatewayFixture.GATEWAY_MAC).isConnect());
    }

    /** Scanning again for a gateway the app already knows still stores what its discovery reply says. */
    @Test
    public void rescanOfAKnownGatewayStoresItsDiscovery() {
        // Registers the gateway as a known TYPE_CONTROL device first, so the scan meets a MAC
        // already in DeviceManager.
        DeviceManager.getInstance().addDevice(new XDevice(GatewayFixture.GATEWAY_MAC, Config.ZIG_PRODUCTID, 1, "28"),
                ControlDevice.TYPE_CONTROL);
        DeviceScreens.tap(screen.findViewById(R.id.control_btn_scan));
        GatewayFixture.await("the gateway discovered",
                () -> DeviceInfoDB.getInstance(x.app()).queryUserList(GatewayFixture.GATEWAY_MAC) != null);
    }

    /** Add Wi-Fi device: the SSID and typed password reach the new lamp, and the rescan lists it. */
    @Test
    public void wifiSetupProvisionsADeviceThatTheRescanFinds() throws InterruptedException {
        // The lamp's store later records the ssid and password that provisioning sent to it.
        GatewayStandIn.Device lamp = fixture.standIn.pending(GatewayStandIn.WIFI_LAMP, NEW_LAMP_MAC);
        // Robolectric's WifiManager shadow is made to report SSID "home", which the final
        // assertions expect to reach the lamp.
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("home");
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE))
                .setConnectionInfo(wifi);

        DeviceScreens.tap(screen.findViewById(R.id.add_wifi_im));
        // This same intent builds AddWifiActivity here and is passed back with receiveResult
        // below.
        Intent started = shadowOf(screen).getNextStartedActivityForResult().intent;
        AddWifiActivity addWifi = Robolectric.buildActivity(AddWifiActivity.class, started).setup().get();
        ((EditText) addWifi.findViewById(R.id.add_wifi_psw_et)).setText("secret99");
        DeviceScreens.tap(addWifi.findViewById(R.id.add_wifi_start_btn));
        GatewayFixture.await("the device provisioned", () -> addWifi.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(addWifi).getResultCode());
        assertEquals("home", lamp.store.get("ssid"));
        assertEquals("secret99", lamp.store.get("password"));

        // Robolectric does not return results between activities on its own, so the result is
        // delivered to the list screen by hand.
        shadowOf(screen).receiveResult(started, Activity.RESULT_OK, null);
        // Ten-second deadline; each round advances the main looper 100 ms and sleeps 20 ms of real
        // time so background work can post back, and the assert fails once the deadline passes.
        long end = System.currentTimeMillis() + 10000;
        while (!listed(NEW_LAMP_MAC)) {
            assertTrue("timed out waiting for the new lamp in the list", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
