/*
 * Exercises the scene screen with app start-up, the gateway and an IR controller all running on
 * GatewayStandIn. setUp creates a scene named Living room and puts the fixture's lamp in it, both
 * at the gateway and in its row. It also adds a second lamp that stays out, then opens the screen
 * as the home tab's scene tile does and waits until exactly one lamp is listed. Tests drive the
 * screen's buttons, dialogs and popup menus and check the gateway's units and the database rows.
 * tearDown stops the fixture before the app start.
 */
package com.lorlatix.intelligentlight.ui.activity;

import static com.lorlatix.intelligentlight.GatewayFixture.GATEWAY_MAC;
import static com.lorlatix.intelligentlight.GatewayFixture.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorlatix.intelligentlight.App;
import com.lorlatix.intelligentlight.AppStart;
import com.lorlatix.intelligentlight.GatewayFixture;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.mode.EFDeviceLight;
import com.lorlatix.intelligentlight.mode.EFDeviceYaoKong;
import com.lorlatix.intelligentlight.mode.EFScene;
import com.lorlatix.intelligentlight.mode.dao.DaoUtil;
import com.lorlatix.intelligentlight.music.modle.StringTools;
import com.lorlatix.intelligentlight.ui.activity.music.ZigbeeSceneActivity;
import com.lorlatix.intelligentlight.ui.fragment.HomeFragmentDropTest;
import com.lorlatix.intelligentlight.ui.widget.DragGridView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.xutils.db.sqlite.WhereBuilder;

import java.io.IOException;

import et.song.remotestar.ActivityMain;
import et.song.remotestar.IrController;
import standin.GatewayStandIn;

/** One scene with the gateway stand-in: the fixture's lamp is in it, a second lamp is not. */
@RunWith(RobolectricTestRunner.class)
public class SubSceneActivityTest {
    /**
     * Started first, so the fixture attaches to its gateway rather than starting one of its own.
     */
    private AppStart start;
    private GatewayFixture fixture;
    private GatewayStandIn.Unit otherLamp;
    private EFScene room;
    private SubSceneActivity scene;
    private DragGridView lamps;

    @Before
    public void setUp() throws IOException {
        start = AppStart.standIns();
        fixture = GatewayFixture.on(start.gateway).register();
        StringTools.setDefultScene(RuntimeEnvironment.getApplication()); // as the first start leaves them
        room = new EFScene();
        room.setSceneName("Living room");
        DaoUtil.saveOrUpdate(room);
        // The lamp joins the scene at the gateway and in its row, so both sides agree before the
        // screen reads them.
        fixture.lamp.scene(room.getId());
        EFDeviceLight lamp = fixture.lampRow();
        lamp.setSceneId(room.getId());
        DaoUtil.saveOrUpdate(lamp);
        // The second lamp's row has no scene id set, which keeps it out of the scene and lets the
        // ON/OFF test check that it stays at 0.
        otherLamp = fixture.gateway.addLamp("00124B0001A10003");
        EFDeviceLight other = new EFDeviceLight();
        other.setDeviceMac(otherLamp.mac);
        other.setParentMac(GATEWAY_MAC);
        other.setDeviceType(1);
        DaoUtil.saveOrUpdate(other);
        // as the home screen's scene tile opens it, with its one gateway as the current device
        App.getInstance().setCurrentDevice(fixture.device());
        Bundle bundle = new Bundle();
        bundle.putSerializable("scene", room);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubSceneActivity.class)
                .putExtra("bundle", bundle).putExtras(bundle);
        scene = Robolectric.buildActivity(SubSceneActivity.class, intent).setup().get();
        lamps = (DragGridView) scene.findViewById(R.id.scene_light_gridview);
        // A count of one shows the second lamp was left out of the list.
        await("the scene's lamp listed", () -> lamps.getCount() == 1);
    }

    @After
    public void tearDown() {
        fixture.stop();
        start.stop();
    }

    /** ON and OFF switch the scene's lamps only, and its lamp row keeps the state. */
    @Test
    public void sceneLampsGoOnAndOff() {
        scene.findViewById(R.id.light_tv_on).performClick();
        await("the scene's lamp on", () -> fixture.lamp.state() == 1 && fixture.lampRow().getDeviceState() == 1);
        // The other lamp staying off shows that ON went to the scene's lamps only, not to every
        // lamp.
        assertEquals(0, otherLamp.state());

        scene.findViewById(R.id.light_tv_off).performClick();
        await("the scene's lamp off", () -> fixture.lamp.state() == 0 && fixture.lampRow().getDeviceState() == 0);
    }

    /** A long press on the title renames the scene. */
    @Test
    public void sceneIsRenamed() {
        scene.findViewById(R.id.title_tv).performLongClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.widget_dialog_edit)).setText("Bedroom");
        rename.findViewById(R.id.widget_dialog_ok).performClick();

        assertEquals("Bedroom", ((TextView) scene.findViewById(R.id.title_tv)).getText().toString());
        // The new name must reach the stored scene as well as the title.
        assertEquals("Bedroom", DaoUtil.queryOne(EFScene.class, WhereBuilder.b("id", "=", room.getId())).getSceneName());
    }

    /** Delete in a lamp's menu takes the lamp out of the scene, at the gateway and in its row. */
    @Test
    public void lampIsRemovedFromTheScene() {
        // A click on the first cell opens its popup menu, which is then the latest popup window.
        lamps.performItemClick(null, 0, 0);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.delete).performClick();

        // Both the gateway's scene for the lamp and the row's scene id must return to 0.
        await("the lamp out of the scene", () -> fixture.lamp.scene() == 0 && fixture.lampRow().getSceneId() == 0);
        assertEquals(0, lamps.getCount());
    }

    /**
     * The home tab's gateway tile dragged onto a scene's tile leaves the home grid; the scene, opened
     * from the home tab, shows it, and its tile, tapped by the gateway's main number, opens the gateway scene.
     */
    @Test
    @Config(qualifiers = "w360dp-h1200dp")
    public void gatewayDraggedIntoTheSceneOpensTheGatewayScene() {
        HomeActivitys home = start.loggedIn();
        final GridView homeGateways = (GridView) home.findViewById(R.id.bridge_gridview);
        final GridView scenes = (GridView) home.findViewById(R.id.scene_gridview);
        await("the gateway and the scenes on the home tab", () -> homeGateways.getCount() == 1 && scenes.getCount() > 1);
        // Lets pending main-thread work finish before the drag reads child views of the grids.
        shadowOf(Looper.getMainLooper()).idle();
        HomeFragmentDropTest.drag(home, homeGateways.getChildAt(0), scenes.getChildAt(1));
        await("the gateway out of the home grid", () -> homeGateways.getCount() == 0);

        DeviceScreens.allowClick();
        // The started intent is then built into a SubSceneActivity by AppStart.next.
        scenes.performItemClick(scenes.getChildAt(1), 1, 1);
        SubSceneActivity opened = AppStart.next(home, SubSceneActivity.class);
        final DragGridView bridges = (DragGridView) opened.findViewById(R.id.scene_bridge_gridview);
        await("the gateway tile in the scene", () -> bridges.getCount() == 1);
        DeviceScreens.allowClick();
        bridges.performItemClick(null, 0, 0);
        final Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the one found is kept in
        // next[0] for the check below instead of being asked for again.
        await("the gateway scene opened", () -> (next[0] = shadowOf(opened).getNextStartedActivity()) != null);
        assertEquals(ZigbeeSceneActivity.class.getName(), next[0].getComponent().getClassName());
        await("the wait dialog closed", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Refresh reads the scene lamp's state and closes its wait dialog. */
    @Test
    public void refreshReadsTheLampAndCloses() {
        // Sets the lamp on at the gateway only, so the row changes only if refresh reads the
        // gateway.
        fixture.lamp.state(1);
        scene.findViewById(R.id.refresh).performClick();
        await("the lamp's state read", () -> fixture.lampRow().getDeviceState() == 1);
        await("the wait dialog closed", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** With two IR controllers in the scene, Delete on the second one's own cell takes only that one out. */
    @Test
    public void controllerDeletedFromSceneIsTheOneLongPressed() throws Exception {
        // The first controller is written straight into the database with the scene's id. The
        // second is made through the IR wizard so it has a TV remote.
        EFDeviceYaoKong first = new EFDeviceYaoKong();
        first.setDeviceMac("ACCF23A1B2C4");
        first.setDeviceType(26);
        first.setSceneId(room.getId());
        DaoUtil.saveOrUpdate(first);
        IrController ir = IrController.on(start.gateway);
        ActivityMain wizard = ir.wizard(); // a TV remote on the second one, so the scene shows its controllers
        // Picks the first device kind and the first brand, then saves, which stores the controller
        // row for IrController.MAC.
        IrController.tap((GridView) wizard.findViewById(R.id.grid), 0);
        IrController.tap((ListView) wizard.findViewById(R.id.list_brand), 0);
        wizard.findViewById(R.id.button_save).performClick();
        EFDeviceYaoKong second = DaoUtil.queryOne(EFDeviceYaoKong.class, WhereBuilder.b("deviceMac", "=", IrController.MAC));
        second.setSceneId(room.getId());
        DaoUtil.saveOrUpdate(second);
        // A second screen built from the same intent reads the database again, so it lists both
        // controllers.
        SubSceneActivity opened = Robolectric.buildActivity(SubSceneActivity.class, scene.getIntent()).setup().get();
        final ListView controllers = (ListView) opened.findViewById(R.id.scene_telecontroller_gridview);
        await("both controllers listed", () -> controllers.getChildCount() == 2);

        // Long-presses the first cell of the second controller's own grid, so the menu acts on
        // that controller.
        IrController.longPress((GridView) controllers.getChildAt(1).findViewById(R.id.list_teledevices_item), 0);
        // Item 1 of the menu is Delete; the positive button then confirms it.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        IrController.idle();

        // The second controller's scene id drops to 0 while the first keeps the room's id, showing
        // only the pressed one was taken out.
        assertEquals(0, DaoUtil.queryOne(EFDeviceYaoKong.class, WhereBuilder.b("deviceMac", "=", IrController.MAC)).getSceneId());
        assertEquals(room.getId(), DaoUtil.queryOne(EFDeviceYaoKong.class, WhereBuilder.b("deviceMac", "=", first.getDeviceMac())).getSceneId());
    }
}
