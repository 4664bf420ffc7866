/*
 * Drives the home tab's Wi-Fi setup from the "+" menu through to the device grid. Before signing
 * in, the test registers a pending lamp with the gateway object from AppStart and sets the
 * shadowed Wi-Fi and connectivity services to report a connected network. It then opens the popup
 * menu, picks its first row, checks that the dialog shows the SSID, types a password and confirms.
 * After that it advances the main looper in 300 ms steps until the lamp's MAC appears in the grid.
 * The lamp's own store must hold the SSID and password the dialog sent.
 */
package com.lorlatix.intelligentlight.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlatix.intelligentlight.AppStart;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.mode.EFDeviceLight;
import com.lorlatix.intelligentlight.ui.activity.HomeActivitys;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;

import standin.GatewayStandIn;

/** The home tab's "+" menu, Wi-Fi setup: the typed password provisions a new lamp, which then shows in the grid. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentWifiTest {
    /**
     * shows() compares grid items against this with String.equals, so a MAC in another letter case
     * or with separators would never match.
     */
    private static final String LAMP_MAC = "ACCF23D10077";
    private AppStart start;

    @Before
    public void setUp() throws Exception {
        // A fresh AppStart for each test; tearDown stops it, so no gateway or login state carries
        // into the next test.
        start = AppStart.standIns();
    }

    @After
    public void tearDown() {
        start.stop();
    }

    @Test
    public void wifiSetupProvisionsALampThatShowsInTheGrid() throws InterruptedException {
        long t0 = System.currentTimeMillis();
        // The pending lamp is kept so its store can be read at the end, where the setup dialog
        // must have written ssid and password.
        GatewayStandIn.Device lamp = start.gateway.pending(GatewayStandIn.WIFI_LAMP, LAMP_MAC);
        // Must run before the home screen starts, so the setup dialog finds a connected network
        // named "home" when it opens.
        onWifi("home");
        HomeActivitys home = start.loggedIn();
        final GridView lights = (GridView) home.findViewById(R.id.light_gridview);

        System.out.println("TIMING login " + (System.currentTimeMillis() - t0));
        Tabs.click(home.findViewById(R.id.home_add));
        // The "+" shows a PopupWindow rather than a dialog, so the menu's ListView is taken from
        // the latest popup recorded by the application shadow.
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Row 0 is built directly from the adapter and clicked, so this only works while the click
        // handler sits on the row view itself and not on the ListView's item-click listener.
        menu.getAdapter().getView(0, null, menu).performClick();
        // Runs the queued main-looper work so the setup dialog is showing before
        // getLatestAlertDialog is read.
        Tabs.idle();
        AlertDialog setup = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("home", ((TextView) setup.findViewById(R.id.tv_quikscan)).getText().toString());
        ((EditText) setup.findViewById(R.id.dialog_text_psw)).setText("secret99");
        setup.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // the setup runs its 45 s progress while the phone sends the password and scans
        System.out.println("TIMING confirm " + (System.currentTimeMillis() - t0));
        // Each pass moves the looper clock 300 ms and sleeps only 20 ms of real time, so the 45 s
        // progress takes about 150 passes, or roughly 3 s of sleep, well inside this 30 s
        // wall-clock limit.
        long end = System.currentTimeMillis() + 30000;
        int n = 0;
        while (!shows(lights, LAMP_MAC)) {
            // The deadline is checked against real time, not the looper clock, so a lamp that
            // never appears fails here and does not loop forever.
            assertTrue("timed out waiting for the new lamp in the grid", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            // The real sleep gives the worker threads that send the password and scan time to run
            // between looper steps.
            Thread.sleep(20);
            // Every tenth pass logs elapsed time, the lamp's stored ssid and the grid's row count,
            // which shows whether provisioning or the grid refresh is the step that stalls.
            if (++n % 10 == 0) System.out.println("TIMING loop " + n + " " + (System.currentTimeMillis() - t0) + " ssid=" + lamp.store.get("ssid") + " rows=" + lights.getAdapter().getCount());
        }
        System.out.println("TIMING done " + (System.currentTimeMillis() - t0));
        assertEquals("home", lamp.store.get("ssid"));
        assertEquals("secret99", lamp.store.get("password"));
    }

    /** The phone on the Wi-Fi network ssid. */
    private static void onWifi(String ssid) {
        // Both services must report Wi-Fi: WifiManager supplies the SSID and BSSID, and
        // ConnectivityManager marks the TYPE_WIFI network as CONNECTED.
        Context app = RuntimeEnvironment.getApplication();
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID(ssid);
        shadowOf(wifi).setBSSID("02:00:00:00:00:01");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(
                ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * A linear scan that returns false on an empty grid; every item is cast to EFDeviceLight, so
     * an item of any other type would throw ClassCastException instead of being skipped.
     */
    private static boolean shows(GridView grid, String mac) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (mac.equals(((EFDeviceLight) grid.getAdapter().getItem(i)).getDeviceMac())) {
                return true;
            }
        }
        return false;
    }
}
