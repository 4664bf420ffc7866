package com.lorlatix.intelligentlight.zigbee;

import static com.lorlatix.intelligentlight.GatewayFixture.GATEWAY_MAC;
import static com.lorlatix.intelligentlight.GatewayFixture.LAMP_MAC;
import static org.junit.Assert.assertEquals;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.lorlatix.intelligentlight.App;
import com.lorlatix.intelligentlight.Config;
import com.lorlatix.intelligentlight.GatewayFixture;
import com.lorlatix.intelligentlight.Prefix;
import com.lorlatix.intelligentlight.adapter.EFLightAdapter;
import com.lorlatix.intelligentlight.greendao.DeviceInfo;
import com.lorlatix.intelligentlight.greendao.DeviceInfoDB;
import com.lorlatix.intelligentlight.mode.ControlDevice;
import com.lorlatix.intelligentlight.mode.EFChoice;
import com.lorlatix.intelligentlight.mode.EFDeviceLight;
import com.lorlatix.intelligentlight.mode.dao.DaoUtil;
import com.lorlatix.intelligentlight.net.DeviceManager;
import com.lorlatix.intelligentlight.net.UdpClient;
import com.lorlatix.intelligentlight.ui.BaseActivity;
import com.lorlatix.intelligentlight.utils.ByteUtils;
import com.lorlatix.intelligentlight.utils.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.xlink.wifi.sdk.XDevice;
import io.xlink.wifi.sdk.XlinkAgent;
import io.xlink.wifi.sdk.listener.ScanDeviceListener;

@RunWith(RobolectricTestRunner.class)
public class ZigbeeManagerTest {
    private GatewayFixture fixture;
    private final List<byte[]> replies = new CopyOnWriteArrayList<byte[]>();

    /** A screen of the app (BaseActivity keeps it on App's activity stack). */
    public static class Screen extends BaseActivity {
        @Override
        protected void init() {
        }
    }

    @Before
    public void setUp() throws IOException {
        fixture = GatewayFixture.start();
        App.getAppContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                replies.add(intent.getByteArrayExtra("data"));
            }
        }, new IntentFilter(Config.BROADCAST_RECVPIPE), Context.RECEIVER_NOT_EXPORTED);
    }

    @After
    public void tearDown() {
        fixture.stop();
    }

    /** The gateway found by discovery turns a lamp on for ZigbeeManager, and its status reply reads on. */
    @Test
    public void discoveredGatewayTurnsLampOnAndItsStatusReadsOn() {
        // discovery as ControlDeviceActivity.scan does it: a UDP scan and an xlink scan
        UdpClient udp = UdpClient.getInstance();
        udp.connectSocket(0);
        udp.sendData(1, Config.host("255.255.255.255"),
                ByteUtils.append(0x28, Prefix.SCAN_WIFI_DEVICE, ByteUtils.getPhonenumberBytes()), null);
        XlinkAgent.getInstance().start();
        XlinkAgent.getInstance().scanDeviceByProductId(Config.ZIG_PRODUCTID, new ScanDeviceListener() {
            @Override
            public void onGotDeviceByScan(XDevice device) {
                DeviceManager.getInstance().addDevice(device, ControlDevice.TYPE_CONTROL);
                XlinkAgent.getInstance().initDevice(device);
            }
        });
        GatewayFixture.await("the gateway found",
                () -> info() != null && DeviceManager.getInstance().getDevice(GATEWAY_MAC) != null);
        assertEquals(28, info().getDeviceType());
        assertEquals("127.0.0.1", info().getDeviceIP());

        // the lamp as a ZigBee search stores it
        EFDeviceLight lamp = new EFDeviceLight();
        lamp.setDeviceMac(LAMP_MAC);
        lamp.setParentMac(GATEWAY_MAC);
        lamp.setDeviceType(1);
        DaoUtil.saveOrUpdate(lamp);

        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        ZigbeeManager manager = ZigbeeManager.getIntant(screen, 0);
        manager.turnLight(lamp, new EFLightAdapter(screen));
        GatewayFixture.await("the lamp on", () -> fixture.lamp.state() == 1);

        manager.relashZigbeeLightState(ByteUtils.getPhonenumberBytes(),
                ByteUtils.appendAuto(ByteUtils.hexStringToBytes(LAMP_MAC), new byte[]{0}));
        GatewayFixture.await("the lamp's status", () -> reportedState() != null);
        assertEquals(1, (int) reportedState());
    }

    /**
     * With the gateway's xlink link down, a lamp still turns on over UDP, and the UDP reply (caught
     * while the app listens with another buffer size) marks it on in the app.
     */
    @Test
    public void lampTurnsOnOverUdpWhenTheXlinkLinkIsDown() {
        fixture.register();
        fixture.gateway.pipe(false);
        UdpClient.getInstance().connectSocket(0);
        EFDeviceLight lamp = fixture.lampRow();
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        ZigbeeManager.getIntant(screen, 0).turnLight(lamp, new EFLightAdapter(screen));
        GatewayFixture.await("the lamp marked on", () -> lamp.getDeviceState() == 1);
        assertEquals(1, fixture.lamp.state());
    }

    /** A colour model the user saved earlier (read back from its JSON) turns the lamps to its colour. */
    @Test
    public void savedColourModelIsApplied() {
        fixture.register();
        PreferenceHelper.write("model_0", "[{\"key\":\"Mine\",\"value\":16711680}]");
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        ZigbeeManager manager = ZigbeeManager.getIntant(screen, 0);
        List<EFChoice> models = manager.initModelData(new ArrayList<EFChoice>());
        int position = models.size() - 1;
        manager.lightModeDialog(position, models.get(position), false, 0);
        GatewayFixture.await("the lamp red", () -> (fixture.lamp.light()[5] & 0xff) == 255);
        assertEquals(0, fixture.lamp.light()[6]);
    }

    /** A colour chosen in scene 2, through the manager that scene 1's first call built, reaches scene 2's lamps. */
    @Test
    public void colourGoesToTheSceneItIsChosenIn() {
        fixture.register();
        fixture.lamp.scene(2);
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        EFChoice red = new EFChoice();
        red.setKey("Mine");
        red.setValue(16711680);
        ZigbeeManager.getIntant(screen, 1).lightModeDialog(5, red, false, 2);
        GatewayFixture.await("the lamp red", () -> (fixture.lamp.light()[5] & 0xff) == 255);
    }

    private static DeviceInfo info() {
        return DeviceInfoDB.getInstance(App.getAppContext()).queryUserList(GATEWAY_MAC);
    }

    /** The lamp's state in the newest lamp list the app received, null before one came. */
    private Integer reportedState() {
        for (int i = replies.size() - 1; i >= 0; i--) {
            for (EFDeviceLight light : ByteUtils.decodeLampStatus(replies.get(i))) {
                if (light.getDeviceMac().equals(LAMP_MAC)) {
                    return light.getDeviceState();
                }
            }
        }
        return null;
    }
}
