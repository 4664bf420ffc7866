package com.lorlatix.intelligentlight.ui.activity;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.ListView;

import com.lorlatix.intelligentlight.App;
import com.lorlatix.intelligentlight.AppStart;
import com.lorlatix.intelligentlight.GatewayFixture;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.mode.EFDevicePusher;
import com.lorlatix.intelligentlight.mode.dao.DaoUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.xutils.db.sqlite.WhereBuilder;

import standin.GatewayStandIn;

/** The window pusher screen against a pusher of the gateway stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PusherActivityTest {
    private static final String MAC = "00124B0001A10012";

    private GatewayFixture fixture;
    private GatewayStandIn.Unit pusher;

    @Before
    public void setUp() throws Exception {
        AppStart.useThisApplication();
        fixture = GatewayFixture.start().register();
        pusher = fixture.gateway.addSubDevice(GatewayStandIn.PUSHER, MAC);
        App.getInstance().setCurrentDevice(fixture.device());
    }

    @After
    public void tearDown() {
        fixture.stop();
    }

    /** As HomeFragment opens it; waits for the position it asks for and the gateway link. */
    private PusherActivity open() {
        pusher.state(100);
        EFDevicePusher row = new EFDevicePusher();
        row.setDeviceMac(MAC);
        row.setParentMac(GatewayFixture.GATEWAY_MAC);
        row.setDeviceType(0x12);
        row.setDeviceState(-1);
        DaoUtil.saveOrUpdate(row);
        Bundle bundle = new Bundle();
        bundle.putSerializable("pusher", row());
        PusherActivity screen = Robolectric.buildActivity(PusherActivity.class,
                DeviceScreens.forResult(PusherActivity.class, bundle)).setup().get();
        GatewayFixture.await("the pusher's position", () -> row().getDeviceState() == 100
                && fixture.device().isConnect());
        return screen;
    }

    private static EFDevicePusher row() {
        return DaoUtil.queryOne(EFDevicePusher.class, WhereBuilder.b("deviceMac", "=", MAC));
    }

    @Test
    public void closesStopsAndOpens() {
        PusherActivity screen = open();
        DeviceScreens.tap(screen.findViewById(R.id.pusher_wholeclose));
        GatewayFixture.await("the window closed", () -> pusher.state() == 0 && row().getDeviceState() == 0);
        DeviceScreens.tap(screen.findViewById(R.id.pusher_halfopen));
        GatewayFixture.await("the window half open", () -> pusher.state() == 50);
        // Pause shows only as the motion entry in the unit's store; the assertion after it checks
        // that the position stayed at the 50 the half-open tap reached.
        DeviceScreens.tap(screen.findViewById(R.id.pusher_pause));
        GatewayFixture.await("the window stopped", () -> "pause".equals(pusher.store.get("motion")));
        assertEquals(50, pusher.state());
        DeviceScreens.tap(screen.findViewById(R.id.pusher_wholeopen));
        GatewayFixture.await("the window open", () -> pusher.state() == 100);
    }

    @Test
    public void takesSpeedAndDirection() {
        PusherActivity screen = open();
        DeviceScreens.tap(screen.findViewById(R.id.pusher_speed));
        ListView speeds = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.widget_dialog_list);
        // Item 0 of the speed dialog is expected to reach the pusher as speed 1.
        speeds.performItemClick(null, 0, 0);
        GatewayFixture.await("the slow speed", () -> Integer.valueOf(1).equals(pusher.store.get("speed")));

        DeviceScreens.tap(screen.findViewById(R.id.sigle_direction_ib));
        GatewayFixture.await("the reversed direction", () -> pusher.direction() == 1);
    }
}
