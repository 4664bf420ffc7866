package com.lorlatix.intelligentlight.ui.activity;


import android.os.Bundle;
import android.widget.ListView;

import com.lorlatix.intelligentlight.App;
import com.lorlatix.intelligentlight.AppStart;
import com.lorlatix.intelligentlight.GatewayFixture;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.mode.EFDeviceCurtains;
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

/** The curtain screen against a curtain of the gateway stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SingleCurtainsActivityTest {
    private static final String MAC = "00124B0001A10007";

    private GatewayFixture fixture;
    private GatewayStandIn.Unit curtain;

    @Before
    public void setUp() throws Exception {
        AppStart.useThisApplication();
        fixture = GatewayFixture.start().register();
        curtain = fixture.gateway.addSubDevice(GatewayStandIn.CURTAIN, MAC);
        App.getInstance().setCurrentDevice(fixture.device());
    }

    @After
    public void tearDown() {
        fixture.stop();
    }

    /** As HomeFragment opens it; waits for the position it asks for and the gateway link. */
    private SingleCurtainsActivity open() {
        curtain.state(50);
        EFDeviceCurtains row = new EFDeviceCurtains();
        row.setDeviceMac(MAC);
        row.setParentMac(GatewayFixture.GATEWAY_MAC);
        row.setDeviceType(7);
        row.setDeviceState(-1);
        DaoUtil.saveOrUpdate(row);
        Bundle bundle = new Bundle();
        bundle.putSerializable("curtains", row());
        SingleCurtainsActivity screen = Robolectric.buildActivity(SingleCurtainsActivity.class,
                DeviceScreens.forResult(SingleCurtainsActivity.class, bundle)).setup().get();
        GatewayFixture.await("the curtain's position", () -> row().getDeviceState() == 50
                && fixture.device().isConnect());
        return screen;
    }

    private static EFDeviceCurtains row() {
        return DaoUtil.queryOne(EFDeviceCurtains.class, WhereBuilder.b("deviceMac", "=", MAC));
    }

    @Test
    public void opensHalfOpensAndCloses() {
        SingleCurtainsActivity screen = open();
        // Open and close are also awaited in the row, so the screen's handling of the curtain's
        // answer is covered as well as the command it sends.
        DeviceScreens.tap(screen.findViewById(R.id.sigle_whole_open_ll));
        GatewayFixture.await("the curtain open", () -> curtain.state() == 100 && row().getDeviceState() == 100);
        DeviceScreens.tap(screen.findViewById(R.id.sigle_whole_close_ll));
        GatewayFixture.await("the curtain closed", () -> curtain.state() == 0 && row().getDeviceState() == 0);
        DeviceScreens.tap(screen.findViewById(R.id.sigle_half_open_ll));
        GatewayFixture.await("the curtain half open", () -> curtain.state() == 50);
    }

    @Test
    public void takesSpeedAndDirection() {
        SingleCurtainsActivity screen = open();
        DeviceScreens.tap(screen.findViewById(R.id.sigle_speed_rl));
        ListView speeds = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.widget_dialog_list);
        // Item 2 of the speed dialog is expected to reach the curtain as speed 3.
        speeds.performItemClick(null, 2, 2);
        GatewayFixture.await("the fast speed", () -> Integer.valueOf(3).equals(curtain.store.get("speed")));

        DeviceScreens.tap(screen.findViewById(R.id.sigle_direction_ib));
        // Direction must show both at the unit and as the button's selected state, so the screen
        // has to reflect the answer, not only send the command.
        GatewayFixture.await("the reversed direction", () -> curtain.direction() == 1
                && screen.findViewById(R.id.sigle_direction_ib).isSelected());
    }
}
