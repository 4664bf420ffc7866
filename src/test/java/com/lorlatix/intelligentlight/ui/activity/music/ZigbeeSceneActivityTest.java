/*
 * Opens the all-devices scene screen with one stored gateway, follows its tile into that gateway's
 * own scene screen and switches its lamps on, checking the lamp's state at the fixture's gateway.
 * setUp saves the gateway row, has the gateway keep the user's phone and sets the current device
 * before any screen is built.
 */
package com.lorlatix.intelligentlight.ui.activity.music;

import static com.lorlatix.intelligentlight.GatewayFixture.GATEWAY_MAC;
import static com.lorlatix.intelligentlight.GatewayFixture.await;
import static org.robolectric.Shadows.shadowOf;

import com.lorlatix.intelligentlight.App;
import com.lorlatix.intelligentlight.AppStart;
import com.lorlatix.intelligentlight.GatewayFixture;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.mode.EFBridge;
import com.lorlatix.intelligentlight.mode.dao.DaoUtil;
import com.lorlatix.intelligentlight.ui.activity.MainSceneActivity;
import com.lorlatix.intelligentlight.ui.widget.DragGridView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import standin.GatewayPhones;

@RunWith(RobolectricTestRunner.class)
public class ZigbeeSceneActivityTest {
    private GatewayFixture fixture;

    @Before
    public void setUp() throws IOException {
        AppStart.useThisApplication();
        fixture = GatewayFixture.start().register();
        // The gateway's own row: device MAC and parent MAC are both the fixture's gateway MAC.
        EFBridge bridge = new EFBridge();
        bridge.setDeviceMac(GATEWAY_MAC);
        bridge.setParentMac(GATEWAY_MAC);
        bridge.setDeviceType(28);
        DaoUtil.saveOrUpdate(bridge);
        // the user's phone is one the gateway keeps, not its main number
        GatewayPhones.keep(fixture.gateway, "13900000000", GatewayFixture.PHONE);
        App.getInstance().setCurrentDevice(fixture.device());
    }

    @After
    public void tearDown() {
        fixture.stop();
    }

    /** The gateway's tile in the all-devices scene opens the gateway's scene, whose ON reaches its lamps. */
    @Test
    public void gatewayTileOpensItsSceneAndItsLampsGoOn() {
        final MainSceneActivity all = Robolectric.buildActivity(MainSceneActivity.class).setup().get();
        final DragGridView gateways = (DragGridView) all.findViewById(R.id.scene_bridge_gridview);
        // The grid fills after the screen is built, so the test waits for the single tile instead
        // of asserting the count at once.
        await("the gateway listed", () -> gateways.getCount() == 1);
        // No view is passed; position 0 and id 0 pick the only tile.
        gateways.performItemClick(null, 0, 0);
        await("the gateway's scene opened", () -> shadowOf(all).peekNextStartedActivity() != null);

        // Builds the scene activity from the intent the tile click left pending on the first
        // screen.
        ZigbeeSceneActivity gatewayScene = AppStart.next(all, ZigbeeSceneActivity.class);
        final DragGridView lamps = (DragGridView) gatewayScene.findViewById(R.id.scene_light_gridview);
        await("its lamp listed", () -> lamps.getCount() == 1);
        gatewayScene.findViewById(R.id.light_tv_on).performClick();
        // Waits on the lamp's own state at the gateway, so a pass shows the ON command reached the
        // gateway, not only that the screen changed.
        await("the lamp on", () -> fixture.lamp.state() == 1);
    }
}
