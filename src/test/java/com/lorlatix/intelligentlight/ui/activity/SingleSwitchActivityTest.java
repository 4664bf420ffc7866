package com.lorlatix.intelligentlight.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import com.lorlatix.intelligentlight.GatewayFixture;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.mode.EFDeviceSwitch;
import com.lorlatix.intelligentlight.mode.dao.DaoUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.xutils.db.sqlite.WhereBuilder;

import standin.GatewayStandIn;

/** The wall switch screen (a 3-channel ZigBee switch, type 3) against a switch of the gateway stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SingleSwitchActivityTest {
    private static final String MAC = "00124B0001A10003";
    private static final String MAC_TWO_WAY = "00124B0001A10004";

    private GatewayFixture fixture;
    private GatewayStandIn.Unit wallSwitch;

    @Before
    public void setUp() throws Exception {
        fixture = GatewayFixture.start().register();
        wallSwitch = fixture.gateway.addSubDevice(3, MAC);
    }

    @After
    public void tearDown() {
        fixture.stop();
    }

    /** As HomeFragment opens it ("switch" and "device" in a bundle): a tap switches that one channel. */
    @Test
    public void switchesOneChannel() {
        final SingleSwitchActivity screen = open(MAC, 3);

        DeviceScreens.tap(screen.findViewById(R.id.switch_channel_2));
        DeviceScreens.await("channel 2 on", () -> wallSwitch.data().length > 3 && wallSwitch.data()[2] == 1
                && screen.findViewById(R.id.switch_channel_2).isSelected());
        assertEquals(0, wallSwitch.data()[1]);
        assertEquals(0, wallSwitch.data()[3]);
        assertEquals(2, DaoUtil.queryOne(EFDeviceSwitch.class, WhereBuilder.b("deviceMac", "=", MAC)).getDeviceState());
    }

    /** A two-way switch (type 10): channel 1, then channel 3, leaves both on, at the switch and on the screen. */
    @Test
    public void twoWaySwitchKeepsChannelOneWhenChannelThreeIsTapped() {
        final GatewayStandIn.Unit twoWay = fixture.gateway.addSubDevice(10, MAC_TWO_WAY);
        final SingleSwitchActivity screen = open(MAC_TWO_WAY, 10);
        final View one = screen.findViewById(R.id.switch_channel_1);
        final View three = screen.findViewById(R.id.switch_channel_3);

        DeviceScreens.tap(one);
        DeviceScreens.await("channel 1 on", () -> twoWay.data().length > 3 && twoWay.data()[1] == 1 && one.isSelected());
        DeviceScreens.tap(three);
        DeviceScreens.await("channel 3 on", () -> twoWay.data()[3] == 1 && three.isSelected());
        assertEquals(1, twoWay.data()[1]);
        assertTrue(one.isSelected());
    }

    private SingleSwitchActivity open(String mac, int type) {
        EFDeviceSwitch row = new EFDeviceSwitch();
        row.setDeviceMac(mac);
        row.setParentMac(GatewayFixture.GATEWAY_MAC);
        row.setDeviceType(type);
        DaoUtil.saveOrUpdate(row);
        Bundle bundle = new Bundle();
        bundle.putSerializable("switch", row);
        bundle.putSerializable("device", fixture.device());
        return Robolectric.buildActivity(SingleSwitchActivity.class,
                DeviceScreens.forResult(SingleSwitchActivity.class, bundle)).setup().get();
    }
}
