/*
 * Builds one gateway with a lamp and an outlet inside a GatewayStandIn as soon as the fixture is
 * constructed, and on register() writes the same gateway into the app's device list, the xlink
 * agent, the DeviceInfoDB table and the lamp and outlet tables. Until register() is called the app
 * itself has no record of the gateway. device() and lampRow() read back what the app holds now.
 * stop() stops the GatewayStandIn only when start() created it, and await() pumps the main looper
 * for tests that wait on replies arriving from other threads.
 */
package com.lorlatix.intelligentlight;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorlatix.intelligentlight.greendao.DeviceInfo;
import com.lorlatix.intelligentlight.greendao.DeviceInfoDB;
import com.lorlatix.intelligentlight.mode.ControlDevice;
import com.lorlatix.intelligentlight.mode.EFDeviceLight;
import com.lorlatix.intelligentlight.mode.EFDeviceOutlet;
import com.lorlatix.intelligentlight.mode.dao.DaoUtil;
import com.lorlatix.intelligentlight.net.DeviceManager;
import com.lorlatix.intelligentlight.net.UdpClient;
import com.lorlatix.intelligentlight.utils.PreferenceHelper;

import org.xutils.db.sqlite.WhereBuilder;

import java.io.IOException;
import java.util.concurrent.Callable;

import io.xlink.wifi.sdk.XDevice;
import io.xlink.wifi.sdk.XlinkAgent;
import standin.GatewayStandIn;

/**
 * One gateway (type 28) with a lamp and an outlet in the gateway stand-in, and, after register(),
 * known to the app as discovery and a ZigBee search leave it: in DeviceManager (category control),
 * DeviceInfoDB (type 28, IP 127.0.0.1, full permission) and the lamp / outlet tables, with the
 * user's phone set. Use start() for a stand-in of its own, or on(standIn) for one already running
 * (AppStart.gateway); stop() stops what it started.
 */
public class GatewayFixture {
    public static final String PHONE = "13800000000";
    public static final String GATEWAY_MAC = "ACCF23A10001";
    public static final String LAMP_MAC = "00124B0001A10001";
    public static final String OUTLET_MAC = "00124B0001A10002";

    public final GatewayStandIn standIn;
    public final GatewayStandIn.Device gateway;
    public final GatewayStandIn.Unit lamp;
    public final GatewayStandIn.Unit outlet;
    /**
     * True only for start(); it keeps stop() from stopping a GatewayStandIn that on() received
     * from its caller.
     */
    private final boolean own;

    private GatewayFixture(GatewayStandIn standIn, boolean own) {
        this.standIn = standIn;
        this.own = own;
        gateway = standIn.addGateway(GATEWAY_MAC);
        lamp = gateway.addLamp(LAMP_MAC);
        outlet = gateway.addOutlet(OUTLET_MAC);
        // The phone is written only when none is stored, so an earlier sign-in keeps its own
        // phone; register() later copies whatever phone is stored into the DeviceInfo row.
        if (PreferenceHelper.readString("user_phone") == null) {
            PreferenceHelper.write("user_phone", PHONE);
        }
    }

    public static GatewayFixture start() throws IOException {
        return new GatewayFixture(new GatewayStandIn().start(), true);
    }

    public static GatewayFixture on(GatewayStandIn standIn) {
        return new GatewayFixture(standIn, false);
    }

    public GatewayFixture register() {
        // The type string "28" here and setDeviceType(28) below give the gateway the same type in
        // both stores.
        XDevice xDevice = new XDevice(GATEWAY_MAC, Config.ZIG_PRODUCTID, 1, "28");
        // device() reads this entry back from DeviceManager by GATEWAY_MAC.
        DeviceManager.getInstance().addDevice(xDevice, ControlDevice.TYPE_CONTROL);
        XlinkAgent.getInstance().initDevice(xDevice);
        DeviceInfo info = new DeviceInfo();
        info.setMacDress(GATEWAY_MAC);
        info.setDeviceType(28);
        info.setIsLEXIN(true);
        info.setPermission(2);
        info.setDeviceVersion("1.0.0");
        info.setPhoneNumber(PreferenceHelper.readString("user_phone"));
        // The loopback address sends the app's local traffic for this gateway to the
        // GatewayStandIn running on 127.0.0.1.
        info.setDeviceIP("127.0.0.1");
        DeviceInfoDB.getInstance(App.getAppContext()).insertUser(info);
        EFDeviceLight light = new EFDeviceLight();
        light.setDeviceMac(LAMP_MAC);
        // Each row names GATEWAY_MAC as its parent, tying the lamp (type 1) and the outlet (type
        // 2) to this gateway.
        light.setParentMac(GATEWAY_MAC);
        light.setDeviceType(1);
        DaoUtil.saveOrUpdate(light);
        EFDeviceOutlet socket = new EFDeviceOutlet();
        socket.setDeviceMac(OUTLET_MAC);
        socket.setParentMac(GATEWAY_MAC);
        socket.setDeviceType(2);
        DaoUtil.saveOrUpdate(socket);
        return this;
    }

    public ControlDevice device() {
        return DeviceManager.getInstance().getDevice(GATEWAY_MAC);
    }

    public EFDeviceLight lampRow() {
        // Queried fresh on every call, so a test sees what the app has saved to the lamp's row
        // since register().
        return DaoUtil.queryOne(EFDeviceLight.class, WhereBuilder.b("deviceMac", "=", LAMP_MAC));
    }

    /** Stops the stand-in if this fixture started it, and closes the app's UDP socket. */
    public void stop() {
        if (own) {
            standIn.stop();
        }
        UdpClient.getInstance().disConnectSocket();
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void await(String what, Callable<Boolean> condition) {
        // Wall-clock time, not the looper's clock: idle() runs only what is already due and does
        // not advance the scheduler's time.
        long end = System.currentTimeMillis() + 10000;
        try {
            // The condition is checked before the first idle, so one that already holds returns at
            // once without running the looper.
            while (!condition.call()) {
                // The first check after 10 s fails; AssertionError is an Error, not an Exception,
                // so it passes the catch below unwrapped.
                assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
                shadowOf(Looper.getMainLooper()).idle();
                // The pause gives other threads time to post their replies to the main looper
                // between passes.
                Thread.sleep(10);
            }
        } catch (Exception e) {
            // An exception thrown by the condition ends the wait at once, as a failure named by
            // what.
            throw new AssertionError(what, e);
        }
    }
}
