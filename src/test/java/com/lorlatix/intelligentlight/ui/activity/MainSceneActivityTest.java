/*
 * Tests MainSceneActivity against GatewayFixture. Before each test the fixture is started and
 * registered, the gateway's tile is stored, the gateway becomes the current device, and the screen
 * opens; setUp waits until the lamp grid lists one lamp. Each test clicks or sets a control, then
 * polls with GatewayFixture.await until fixture.lamp, and where checked the lamp's stored row from
 * fixture.lampRow, show the change. The app's commands and replies arrive asynchronously, so a
 * plain assertion right after the click could run too early. tearDown stops the fixture after
 * every test.
 */
package com.lorlatix.intelligentlight.ui.activity;

import static com.lorlatix.intelligentlight.GatewayFixture.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.SeekBar;

import com.lorlatix.intelligentlight.App;
import com.lorlatix.intelligentlight.AppStart;
import com.lorlatix.intelligentlight.GatewayFixture;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.mode.EFBridge;
import com.lorlatix.intelligentlight.ui.activity.music.ZigbeeSceneActivity;
import com.lorlatix.intelligentlight.ui.widget.AllLightView;
import com.lorlatix.intelligentlight.ui.widget.DragGridView;
import com.lorlatix.intelligentlight.ui.widget.MyColorPickerView;
import com.lorlatix.intelligentlight.utils.ByteUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

/** The all-devices scene with the gateway stand-in: its lamp follows the scene's controls; the gateway's tile opens its scene. */
@RunWith(RobolectricTestRunner.class)
public class MainSceneActivityTest {
    private GatewayFixture fixture;
    private MainSceneActivity scene;

    @Before
    public void setUp() throws IOException {
        AppStart.useThisApplication();
        fixture = GatewayFixture.start().register();
        // the gateway's tile, as the home screen keeps it
        EFBridge bridge = new EFBridge();
        bridge.setDeviceType(13);
        bridge.setDeviceMac(GatewayFixture.GATEWAY_MAC);
        bridge.setParentMac(GatewayFixture.GATEWAY_MAC);
        // Storing the bridge is what gives the bridge grid the single tile that
        // gatewayTileOpensTheGatewayScene waits for.
        ByteUtils.updateBridge(bridge);
        // the home screen's scene tile with one gateway makes it the current device
        App.getInstance().setCurrentDevice(fixture.device());
        scene = Robolectric.buildActivity(MainSceneActivity.class).setup().get();
        final DragGridView lamps = (DragGridView) scene.findViewById(R.id.scene_light_gridview);
        // Waiting here means every test starts with the lamp listed. Any count other than 1 makes
        // setUp time out with "the lamp listed".
        await("the lamp listed", () -> lamps.getCount() == 1);
    }

    @After
    public void tearDown() {
        fixture.stop();
    }

    /** ON and OFF switch the gateway's lamps, and the lamp row keeps the new state. */
    @Test
    public void allLampsGoOnAndOff() {
        scene.findViewById(R.id.light_tv_on).performClick();
        // The wait needs both the lamp and the app's row to agree, so a lamp that switched without
        // the app storing the reply still fails.
        await("the lamp on", () -> fixture.lamp.state() == 1 && fixture.lampRow().getDeviceState() == 1);

        scene.findViewById(R.id.light_tv_off).performClick();
        await("the lamp off", () -> fixture.lamp.state() == 0 && fixture.lampRow().getDeviceState() == 0);
    }

    /** The brightness bar and a colour picked with the all-lights marker reach the lamps. */
    @Test
    public void lampsTakeBrightnessAndColour() {
        ((SeekBar) scene.findViewById(R.id.scene_light_sigle_sb)).setProgress(100);
        await("brightness 100", () -> fixture.lamp.light()[2] == 100);

        // the all-lights icon dropped on the palette, then let go over red
        MyColorPickerView palette = (MyColorPickerView) scene.findViewById(R.id.scene_color_imageview);
        // The marker is added to the palette so that the view passed to the listener is a child of
        // the palette, as a dropped icon would be.
        AllLightView marker = new AllLightView(scene);
        palette.addView(marker);
        // The listener is called directly with the release flag set, skipping the drag gestures on
        // the palette itself.
        scene.mColorChangedListenner.onColorChanged(250, 20, 0, marker, true);
        // The byte is masked because 250 stored as a signed byte reads -6; masking with 0xff gives
        // back 250.
        await("the lamp red", () -> (fixture.lamp.light()[5] & 0xff) == 250 && fixture.lamp.light()[6] == 20);
        // Setting a colour also leaves the lamp switched on.
        assertEquals(1, fixture.lamp.state());
    }

    /** A preset light mode picked in the mode list is applied to the lamps. */
    @Test
    public void lightModeIsApplied() {
        scene.findViewById(R.id.make_add_model_but).performClick();
        Dialog modes = ShadowDialog.getLatestDialog();
        ((ListView) modes.findViewById(R.id.widget_dialog_list)).performItemClick(null, 2, 2);
        await("the relax mode", () -> fixture.lamp.light()[1] == 2);
        assertEquals(1, fixture.lamp.state());
    }

    /** Refresh reads the lamp's state from the gateway into its row. */
    @Test
    public void refreshReadsLampStatus() {
        // Only the lamp's side changes, so the row can reach state 1 only by the refresh reading
        // it back.
        fixture.lamp.state(1);
        scene.findViewById(R.id.refresh_btn).performClick();
        await("the lamp's state read", () -> fixture.lampRow().getDeviceState() == 1);
    }

    /** The gateway's tile, tapped by its main number, opens the gateway scene and closes the wait dialog. */
    @Test
    public void gatewayTileOpensTheGatewayScene() {
        DragGridView bridges = (DragGridView) scene.findViewById(R.id.scene_bridge_gridview);
        await("the gateway tile listed", () -> bridges.getCount() == 1);
        bridges.performItemClick(null, 0, 0);
        // A one-element array lets the lambda store the intent, since a captured local must be
        // effectively final.
        final Intent[] opened = new Intent[1];
        // getNextStartedActivity removes the intent from the queue, so it is kept the moment it
        // appears rather than fetched again.
        await("the gateway scene opened", () -> (opened[0] = shadowOf(scene).getNextStartedActivity()) != null);
        assertEquals(ZigbeeSceneActivity.class.getName(), opened[0].getComponent().getClassName());
        // The latest dialog is the wait dialog the tile tap showed, so this waits for it to be
        // dismissed once the gateway scene opens.
        await("the wait dialog closed", () -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
