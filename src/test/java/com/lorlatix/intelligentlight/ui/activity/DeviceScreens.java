/*
 * Registers a Wi-Fi device in each place the app looks it up, drives the main looper until a
 * condition holds, taps views past xUtils' click throttle, and builds the intent a screen opened
 * for a result receives. The class keeps no state of its own. Its methods act on the app's
 * singletons, DeviceInfoDB and the main looper of the Robolectric test that calls them. wifiDevice
 * therefore has to run after the app and its database are set up.
 */
package com.lorlatix.intelligentlight.ui.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.lorlatix.intelligentlight.Config;
import com.lorlatix.intelligentlight.GatewayFixture;
import com.lorlatix.intelligentlight.greendao.DeviceInfo;
import com.lorlatix.intelligentlight.greendao.DeviceInfoDB;
import com.lorlatix.intelligentlight.mode.ControlDevice;
import com.lorlatix.intelligentlight.net.DeviceManager;
import com.lorlatix.intelligentlight.utils.PreferenceHelper;

import org.robolectric.RuntimeEnvironment;
import org.xutils.x;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import io.xlink.wifi.sdk.XDevice;
import io.xlink.wifi.sdk.XlinkAgent;

/** What the device screen tests share: Wi-Fi devices known to the app, and the screens' launch intents. */
final class DeviceScreens {
    private DeviceScreens() {
    }

    /**
     * A LeXin Wi-Fi device (type code) in the fixture's stand-in, known to the app as the xlink scan
     * and the UDP discovery leave it: in DeviceManager with its category, and in DeviceInfoDB
     * (IP 127.0.0.1, full permission, colour kind for a lamp).
     */
    static ControlDevice wifiDevice(GatewayFixture fixture, int code, String mac, int category, int colourKind) {
        // The fixture learns of the device before the app's lists do. The object returned at the
        // end is looked up again by MAC, so it is whatever DeviceManager stored, not the xDevice
        // built here.
        fixture.standIn.addWifiDevice(code, mac);
        XDevice xDevice = new XDevice(mac, Config.WIFI_PRODUCTID_LEXIN, code, String.valueOf(code));
        DeviceManager.getInstance().addDevice(xDevice, category);
        XlinkAgent.getInstance().initDevice(xDevice);
        DeviceInfo info = new DeviceInfo();
        info.setMacDress(mac);
        info.setDeviceType(code);
        info.setIsLEXIN(true);
        info.setPermission(2);
        info.setDeviceVersion("1.0.0");
        info.setColorDeviceType(colourKind);
        // The row is stamped with whatever phone is saved under "user_phone" at this moment, so
        // call this only after that key has been written.
        info.setPhoneNumber(PreferenceHelper.readString("user_phone"));
        info.setDeviceIP("127.0.0.1");
        DeviceInfoDB.getInstance(x.app()).insertUser(info);
        return DeviceManager.getInstance().getDevice(mac);
    }

    /** Runs the main looper, its clock going on 50 ms a turn, until the condition holds (10 s at most). */
    static void await(String what, Callable<Boolean> condition) {
        // The 10 s deadline is wall-clock time, while idleFor moves only the looper's clock. A
        // wait for 30 s of looper time takes 600 turns of 50 ms, so it needs at least 6 s of real
        // sleep and can still finish within the deadline.
        long end = System.currentTimeMillis() + 10000;
        try {
            // The condition is checked before any turn, so one that already holds returns without
            // running the looper at all.
            while (!condition.call()) {
                assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                // The short real sleep lets work on other threads move on between turns of the
                // main looper.
                Thread.sleep(10);
            }
        } catch (Exception e) {
            // A timeout from assertTrue is an Error and passes through this catch unchanged. Only
            // exceptions thrown by the condition, or an interrupted sleep, are wrapped here with
            // the description.
            throw new AssertionError(what, e);
        }
    }

    /**
     * Taps a view as a user does, well after any tap before. (xUtils' @Event drops a click within
     * 300 ms of the last one, by a static clock reading that outlives a test while each test's
     * clock starts again, so the last reading is cleared first.)
     */
    static void tap(View view) {
        allowClick();
        view.performClick();
    }

    /** Clears xUtils' last click reading, so that the next click or item click counts (see tap). */
    static void allowClick() {
        try {
            // The throttle reading is a static field of a nested xUtils class, so it is read by
            // its binary name and set with a null instance. If the field is missing, the
            // ReflectiveOperationException becomes an IllegalStateException.
            Field last = Class.forName("org.xutils.view.EventListenerManager$DynamicHandler").getDeclaredField("lastClickTime");
            last.setAccessible(true);
            // Zero makes the last click look long past, so the next click is more than 300 ms
            // after it.
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The intent BaseActivity.showActivityForResult builds: the bundle under "bundle" and as extras. */
    static Intent forResult(Class<?> screen, Bundle bundle) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // The bundle goes in twice, nested under "bundle" and spread as top-level extras, so a
        // screen reading either form finds its arguments.
        intent.putExtra("bundle", bundle);
        intent.putExtras(bundle);
        return intent;
    }
}
